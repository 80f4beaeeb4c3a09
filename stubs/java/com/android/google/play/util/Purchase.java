/*
 * Stand-in for a store purchase (Google Play billing, not rebuilt here). The stand-in store signs
 * nothing, so the signature is empty.
 */
package com.android.google.play.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String sku;
    private final String developerPayload;
    private final String originalJson;

    Purchase(String orderId, String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
        try {
            originalJson = new JSONObject().put("orderId", orderId).put("productId", sku)
                    .put("developerPayload", developerPayload).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getSku() {
        return sku;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return "";
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
