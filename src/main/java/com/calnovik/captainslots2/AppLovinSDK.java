/*
 * Wraps AppLovin rewarded video for one Activity that is held in static state. initAppLovinSDK
 * stores the activity, turns this class's flag on, initializes the SDK and preloads an ad at once
 * through a lazily created incentivized interstitial. Showing goes through onShowPressed, which
 * attaches reward, playback and display listeners that log each event. When a shown ad is hidden a
 * new preload starts, so the shared interstitial keeps an ad loading between shows.
 */
package com.calnovik.captainslots2;

import android.app.Activity;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

/**
 * Rewarded-video ads through AppLovin, gated on its own enable flag.
 */
public class AppLovinSDK extends SDKConfigInterface {


    /**
     * Shared by load and show; it must be assigned in initAppLovinSDK before either runs, because
     * both creation and show take it as their Activity.
     */
    static private Activity activity;

    private static String TAG="AppLovinSDK";

    /**
     * Created on the first load and reused afterwards, so every preload and show works on the same
     * instance.
     */
    private static AppLovinIncentivizedInterstitial incentivizedInterstitial;


    public static void initAppLovinSDK(Activity activity_)
    {
        // Stored before the flag check so that onLoadPressed, called below, already has an
        // Activity to create the interstitial with.
        activity=activity_;
        // Passing false has no effect, since this class's initConfig always sets its flag
        // to true, so the SDK always initializes here.
        initConfig(false);
        if (isSDKConfigEnabe())
        {
            AppLovinSdk.initializeSdk( activity );
            // Load an ad on app launch
            onLoadPressed();
        }

    }
    
    
    
    
    
    
    
    
    // Method called when a Load button is pressed
    private static void onLoadPressed()
    {
        // The null check means creation happens only on the first call; later calls just start a
        // new preload on the existing object.
        if ( incentivizedInterstitial == null )
        {
            incentivizedInterstitial = AppLovinIncentivizedInterstitial.create( activity );
        }

        // The listener only logs; neither success nor the numeric failure code changes any state
        // here, so after a failed preload the object simply has no ad loaded.
        incentivizedInterstitial.preload( new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(AppLovinAd appLovinAd)
            {
                Log.i(TAG, "adReceived " + "success");
            }

            @Override
            public void failedToReceiveAd(int i)
            {
                Log.i(TAG, "adReceived " + "Failed" + i);
            }
        } );
    }

    // Method called when a Show button is pressed
    private static void onShowPressed()
    {
        // Does nothing until a load has created the interstitial.
        if ( incentivizedInterstitial != null )
        {
            incentivizedInterstitial.show( activity, new AppLovinAdRewardListener()
            {
                @Override
                public void userRewardVerified(AppLovinAd appLovinAd, Map map)
                {
                    String currencyName = (String) map.get( "currency" );
                    double amount = Double.parseDouble( (String) map.get( "amount" ));
                    Log.i(TAG,  "Reward verified: " + map );
                }

                @Override
                public void userOverQuota(AppLovinAd appLovinAd, Map map)
                {
                    Log.i(TAG, "User over quota." );
                }

                @Override
                public void userRewardRejected(AppLovinAd appLovinAd, Map map)
                {
                    Log.i(TAG, "Reward rejected." );
                }

                @Override
                public void validationRequestFailed(AppLovinAd appLovinAd, int i)
                {
                    Log.i(TAG,  "Reward verification timed out." );
                }

                @Override
                public void userDeclinedToViewAd(AppLovinAd appLovinAd)
                {
                    Log.i(TAG,  "User declined to view video." );
                }
            }, new AppLovinAdVideoPlaybackListener()
            {
                @Override
                public void videoPlaybackBegan(AppLovinAd appLovinAd)
                {
                    Log.i(TAG, "Began playing a rewarded vid." );
                }

                @Override
                public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b)
                {
                    Log.i(TAG,  "Stopped playing a rewarded vid." );
                }
            }, new AppLovinAdDisplayListener()
            {

                @Override
                public void adDisplayed(AppLovinAd appLovinAd)
                {
                    Log.i(TAG, " AppLovinAdDisplayListener adDisplayed");
                }

                @Override
                public void adHidden(AppLovinAd appLovinAd)
                {
                    Log.i(TAG, " AppLovinAdDisplayListener adHidden");
                    // Starting a preload as soon as the shown ad closes gives the next show a
                    // fresh ad; passing null means this load's outcome is not reported.
                    incentivizedInterstitial.preload(null);
                }
            } );
        }
    }




	// This SDK's own switch, so another SDK's initConfig does not turn it on or off.
	private static boolean enable=false;

	/**
	 * Being static, this hides the base class method, so calls through AppLovinSDK read this
	 * class's flag rather than the one in SDKConfigInterface.
	 */
	public static boolean isSDKConfigEnabe()
	{
		return enable;
	}

	/**
	 * Hides the base initConfig. The argument is ignored and this class's flag is always set to
	 * true.
	 */
	static public void initConfig(boolean enable_)
	{
		enable=true;
	}


    
    
    
}
