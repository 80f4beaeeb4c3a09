/*
 * Stand-in for AppLovin's rewarded video (the ad service is not rebuilt here). preload makes an ad
 * ready; show plays a ready ad through to its end and uses it up. The reward is the stand-in's
 * own: 10 coins a video.
 */
package com.applovin.adview;

import android.app.Activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;
import java.util.Map;

public class AppLovinIncentivizedInterstitial {
    private AppLovinAd readyAd;

    public static AppLovinIncentivizedInterstitial create(Activity activity) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        readyAd = new AppLovinAd() { };
        if (listener != null) {
            listener.adReceived(readyAd);
        }
    }

    public void show(Activity activity, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener videoListener, AppLovinAdDisplayListener displayListener) {
        AppLovinAd ad = readyAd;
        if (ad == null) {
            return;
        }
        readyAd = null;
        displayListener.adDisplayed(ad);
        videoListener.videoPlaybackBegan(ad);
        videoListener.videoPlaybackEnded(ad, 100, true);
        Map<String, String> reward = new HashMap<>();
        reward.put("currency", "coins");
        reward.put("amount", "10");
        rewardListener.userRewardVerified(ad, reward);
        displayListener.adHidden(ad);
    }
}
