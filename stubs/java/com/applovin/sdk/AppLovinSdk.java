/* Stand-in for the AppLovin ad service's SDK (not rebuilt here): initialization is logged. */
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public final class AppLovinSdk {
    public static void initializeSdk(Context context) {
        Log.i("AppLovinSdk", "initializeSdk " + context.getPackageName());
    }
}
