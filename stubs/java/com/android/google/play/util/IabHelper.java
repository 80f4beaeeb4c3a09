/*
 * Stand-in for the in-app billing helper and the Play store behind it (Google Play billing, not
 * rebuilt here). The store answers every purchase unpaid; only a test's own call to setStorePays
 * makes it pay. A paid purchase stays owned until it is consumed.
 */
package com.android.google.play.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_NOT_PAID = -1003;
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
    public static final String EXTRA_SKU = "sku";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private static final String TAG = "IabHelper";
    private static boolean storePays = false;
    private static final List<Purchase> owned = new ArrayList<>();
    private static int orders;

    private boolean debugLogging;
    private int pendingRequestCode = -1;
    private String pendingSku;
    private String pendingPayload;
    private OnIabPurchaseFinishedListener pendingListener;

    /**
     * This stub ignores the context and the key, whereas the real helper keeps them to bind the
     * billing service and to check purchase signatures.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests alone: whether the store takes payment for the purchases that follow. */
    public static void setStorePays(boolean pays) {
        storePays = pays;
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    /**
     * Setup succeeds at once and calls back before returning, whereas the real helper binds the
     * billing service and may report failure.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        log("Setup successful.");
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    /**
     * The listener runs on the calling thread before this returns, whereas the real helper queries
     * on a background thread and requires setup to be done first.
     */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
                new Inventory(owned));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String payload) {
        log("Launching buy intent for " + sku);
        pendingRequestCode = requestCode;
        pendingSku = sku;
        pendingPayload = payload;
        pendingListener = listener;
        activity.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra(EXTRA_SKU, sku), requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (pendingListener == null || requestCode != pendingRequestCode) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = pendingListener;
        pendingListener = null;
        if (resultCode != Activity.RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else if (!storePays) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_NOT_PAID, "Purchase not paid: " + pendingSku), null);
        } else {
            Purchase purchase = new Purchase(String.format("GPA.%04d", ++orders), pendingSku, pendingPayload);
            owned.add(purchase);
            log("Purchase successful: " + purchase.getOriginalJson());
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        }
        return true;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        if (owned.remove(purchase)) {
            log("Successfully consumed sku: " + purchase.getSku());
            listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
        } else {
            listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku()));
        }
    }

    private void log(String message) {
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }
}
