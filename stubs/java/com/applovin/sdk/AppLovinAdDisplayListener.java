/* Stand-in for the AppLovin ad service's display callback (not rebuilt here). */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
