package com.calnovik.captainslots2;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

public class chartBoostSDK extends SDKConfigInterface {
	// Debugging tag
	private static final String TAG = "ChartBoost";
	private static Activity activity ;
	
	public static void initChartBoost(Activity activity_)
    {
		activity=activity_;
		initConfig(false);
		if(isSDKConfigEnabe()){
		Chartboost.startWithAppId(activity, activity.getResources().getString(R.string.appId),
				activity.getResources().getString(R.string.appSignature));
		Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		Chartboost.setDelegate(delegate);
		Chartboost.onCreate(activity);
		}
    }
	
	public static void onStart()
    {
		if(isSDKConfigEnabe()){
			Chartboost.onStart(activity);
		}
    }
	
	public static void onPause()
    {
		if(isSDKConfigEnabe()){
			Chartboost.onPause(activity);
		}
    }
	
	public static void onResume()
    {
		if(isSDKConfigEnabe()){
			Chartboost.onResume(activity);
		}
    }
	
	public static boolean onBackPressed()
    {
		if(isSDKConfigEnabe()){
		   return Chartboost.onBackPressed();
		}else{
			return false;
		}
    }
	
	public static void onDestroy()
    {
		if(isSDKConfigEnabe()){
			Chartboost.onDestroy(activity);
		}
    }
	
	private static ChartboostDelegate delegate = new ChartboostDelegate() {

        /**
         * Called after an interstitial has been displayed on the screen.
         * @param location The name of the location to show an interstitial.
         */

        @Override
        public void didDisplayInterstitial(String location) {
            Log.i(TAG, "DID DISPLAY INTERSTITIAL: " + ((location == null) ? "null" : location));
        }

        /**
         * Called after an interstitial has been closed.
         * @param location The name of the location to show an interstitial.
         */

        @Override
        public void didCloseInterstitial(String location) {
            Log.i(TAG, "DID CLOSE INTERSTITIAL: " + ((location == null) ? "null" : location));
        }

        /**
         * Called after an interstitial has been dismissed.
         * @param location The name of the location to show an interstitial.
         */
        @Override
        public void didDismissInterstitial(String location) {
            Log.i(TAG, "DID DISMISS INTERSTITIAL: " + ((location == null) ? "null" : location));
        }

        /**
         * Called after  an interstitial has been clicked.
         * @param location The name of the location to show an interstitial.
         */
        @Override
        public void didClickInterstitial(String location) {
            Log.i(TAG, "DID CLICK INTERSTITIAL: " + ((location == null) ? "null" : location));
        }

        /**
         * Passes in the error type of Chartboost showInterstitial()
         * @param CBImpressionError is an enum that specifies the error type of showInterstitial()
         */
        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            Log.i(TAG,"DID FAIL TO LOAD INTERSTITIAL '" + ((location == null) ? "null" : location) + " Error: " + error.name() );
            Toast.makeText(activity.getApplicationContext(), "INTERSTITIAL '" + location + "' REQUEST FAILED - " + error.name(), Toast.LENGTH_SHORT).show();
        }

        /**
         * Called before an interstitial will be displayed on the screen.
         * @param location The name of the location to show an interstitial.
         * @return boolean Whether the impression will be allowed. Default is {@code true}.
         * You can dynamically disable impression based on your internal business logic.
         */
        @Override
        public boolean shouldDisplayInterstitial(String location) {
            Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + ((location == null) ? "null" : location) );
            return true;
        }

        /**
         * Called after an interstitial has been loaded from the Chartboost API
         * servers and cached locally.
         * @param location The name of the location to show an interstitial.
         */
        @Override
        public void didCacheInterstitial(String location) {
            Log.i(TAG, "DID CACHE INTERSTITIAL '" + ((location == null) ? "null" : location));
        }

        /**
         * Called before a video has been displayed on the screen.
         * @param location The name of the location to show an interstitial.
         */
        @Override
        public void willDisplayVideo(String location) {
            Log.i(TAG, String.format("WILL DISPLAY VIDEO '%s",location));
        }

        /**
         * Called after a rewarded video has been viewed completely and user is eligible for reward.
         * @param location The name of the location to show an interstitial.
         */
        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            Log.i(TAG, String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d", ((location == null) ? "null" : location), reward));
        }

        /**
         * Called after a video has been dismissed. This is different from didCloseInterstitial (which is
         * only called after a interstitial is dismissed), and didCloseRewardedVideo (which may only be
         * called when certain conditions are met by the user viewing the ad).
         * @param location The name of the location to show an interstitial.
         */
        @Override
        public void didDismissRewardedVideo(String location) {
            Log.i(TAG, String.format("DID DISMISS REWARDED VIDEO '%s'", ((location == null) ? "null" : location )));
        }

        /**
         * Called after a rewarded video has been closed.
         * @param location The name of the location to show an interstitial.
         */
        @Override
        public void didCloseRewardedVideo(String location) {
            Log.i(TAG, String.format("DID CLOSE REWARDED VIDEO '%s'", ((location == null) ? "null" : location)));
        }

        /**
         * Called after a rewarded video has been clicked.
         * @param location The name of the location to show an interstitial.
         */
        @Override
        public void didClickRewardedVideo(String location) {
            Log.i(TAG, String.format("DID CLICK REWARDED VIDEO '%s'", ((location == null) ? "null" : location)));
        }

        /**
         * Called after a rewarded video has been cached.
         * @param location The name of the location to show an interstitial.
         */
        @Override
        public void didCacheRewardedVideo(String location) {
            Log.i(TAG, String.format("DID CACHE REWARDED VIDEO: '%s'", ((location == null) ? "null" : location)));
        }

        /**
         * Called before a rewarded video has been displayed on the screen.
         * @param location The name of the location to show an interstitial.
         * @returns boolean Whether to allow display of rewarded video. Default is {@code true}.
         */
        @Override
        public boolean shouldDisplayRewardedVideo(String location) {
            Log.i(TAG, String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", ((location == null) ? "null" : location)));
            return true;
        }

        /**
         * Called after a rewarded video has been displayed on the screen.
         * @param location The name of the location to show an interstitial.
         */
        @Override
        public void didDisplayRewardedVideo(String location) {
            Log.i(TAG, String.format("DID DISPLAY REWARDED VIDEO '%s' FOR REWARD", location));
        }

        /**
         * Passes in the error type of Chartboost showRewardedVideo()
         * @param CBImpressionError is an enum that specifies the error type of showRewardedVideo()
         */
        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            Log.i(TAG, String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error: " + "" +
                    " %s", ((location == null) ? "null" : location),error.name()));
            Toast.makeText(activity.getApplicationContext(),
                    String.format("DID FAIL TO LOAD REWARDED VIDEO '%s' because %s",location, error.name()), Toast.LENGTH_SHORT).show();
        }

        /**
         * Called before an interstitial is requested.
         * @param location The name of the location to show an interstitial.
         * @return boolean Whether the request will be allowed.
         */
        @Override
        public boolean shouldRequestInterstitial(String location) {
            Log.i(TAG,"SHOULD REQUEST INTERSTITIAL '" + ((location == null) ? "null" : location));
            return true;
        }

        @Override
        public boolean shouldRequestMoreApps(String location) {
            Log.i(TAG,"SHOULD REQUEST MORE APPS: " + ((location == null) ? "null" : location));
            return true;
        }

        @Override
        public boolean shouldDisplayMoreApps(String location) {
            Log.i(TAG,"SHOULD DISPLAY MORE APPS: " + ((location == null) ? "null" : location));
            return true;
        }

        @Override
        public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
            Log.i(TAG,"DID FAIL TO LOAD MOREAPPS " + ((location == null) ? "null" : location) + " Error: " + error.name());
            Toast.makeText(activity.getApplicationContext(), "MORE APPS REQUEST FAILED - " + error.name(), Toast.LENGTH_SHORT).show();
        }

        /**
         * Called after MoreApps has been closed.
         * @param location The name of the location to show an interstitial.
         */
        @Override
        public void didCloseMoreApps(String location) {
            Log.i(TAG,"DID CLOSE MORE APPS: " + ((location == null) ? "null" : location));
        }

        /**
         * Called after MoreApps has been clicked.
         * @param location The name of the location to show an interstitial.
         */
        @Override
        public void didClickMoreApps(String location) {
            Log.i(TAG,"DID CLICK MORE APPS: " + ((location == null) ? "null" : location));
        }

        /**
         * Called after MoreApps has been displayed on the screen.
         * @param location The name of the location to show an interstitial.
         */

        @Override
        public void didDisplayMoreApps(String location) {
            Log.i(TAG,"DID DISPLAY MORE APPS: " + ((location == null) ? "null" : location));
        }

        /**
         * Called after MoreApps has been cached.
         * @param location The name of the location to show an interstitial.
         */
        @Override
        public void didCacheMoreApps(String location) {
            Log.i(TAG,"DID CACHE MORE APPS: " + ((location == null) ? "null" : location));
        }

        /**
         * Called after an MoreApps has been dismissed.
         * @param location The name of the location to show an interstitial.
         */
        @Override
        public void didDismissMoreApps(String location) {
            Log.i(TAG, "DID DISMISS MORE APPS " + ((location == null) ? "null" : location));
        }

        /**
         * Called when an attempt to record a Chartboost ad click fails
         * @param error type of click recording error
         */
        @Override
        public void didFailToRecordClick(String uri, CBError.CBClickError error) {
            Log.i(TAG, "DID FAILED TO RECORD CLICK " + ((uri != null) ? uri : "null") + ", error: " + error.name());
            Toast.makeText(activity.getApplicationContext(), "FAILED TO RECORD CLICK " + (uri == null ? "null" : uri) + ", error: " + error.name(), Toast.LENGTH_SHORT).show();
        }
    };
	
	
	// This SDK's own switch, so another SDK's initConfig does not turn it on or off.
	private static boolean enable=false;

	public static boolean isSDKConfigEnabe()
	{
		return enable;
	}

	public static void initConfig(boolean enabe) {
		enable=activity.getResources().getBoolean(R.bool.ChartBoost);
	}
}
