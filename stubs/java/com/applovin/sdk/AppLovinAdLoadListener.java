/* Stand-in for the AppLovin ad service's load callback (not rebuilt here). */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
