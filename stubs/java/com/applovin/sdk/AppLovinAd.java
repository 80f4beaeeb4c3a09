/* Stand-in for an AppLovin ad (the ad service is not rebuilt here). */
package com.applovin.sdk;

public interface AppLovinAd {
}
