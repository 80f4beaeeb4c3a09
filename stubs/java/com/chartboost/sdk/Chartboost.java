/*
 * Stand-in for the Chartboost ad service (not rebuilt here): each call is logged, and as the
 * stand-in shows no ad, back is never taken by an ad on screen.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;

public final class Chartboost {
    private static final String TAG = "Chartboost";
    private static ChartboostDelegate delegate;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.i(TAG, "startWithAppId " + appId);
    }

    public static void setLoggingLevel(CBLogging.Level level) {
        Log.i(TAG, "setLoggingLevel " + level);
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
        Log.i(TAG, "setDelegate");
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    /** True only while an ad is on screen; the stand-in shows none. */
    public static boolean onBackPressed() {
        Log.i(TAG, "onBackPressed");
        return false;
    }
}
