/*
 * Stand-in for the AppsFlyer attribution service (not rebuilt here): each event that would be
 * sent is logged with its values, the customer user id, the key and the currency.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static String appsFlyerKey;
    private static String currencyCode;
    private static String customerUserId;
    private static boolean useHttpFallback;

    public static void setAppsFlyerKey(String key) {
        appsFlyerKey = key;
    }

    public static void setCurrencyCode(String code) {
        currencyCode = code;
    }

    public static void setUseHTTPFalback(boolean fallback) {
        useHttpFallback = fallback;
    }

    public static void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public static void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        send(eventName, eventValues);
    }

    /** Tracks the install. */
    public static void sendTracking(Context context) {
        send("install", null);
    }

    private static void send(String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, "event " + eventName + " values=" + eventValues + " customerUserId=" + customerUserId
                + " key=" + appsFlyerKey + " currency=" + currencyCode + " httpFallback=" + useHttpFallback);
    }
}
