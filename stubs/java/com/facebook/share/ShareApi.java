/*
 * Stand-in for Facebook's share API (a sign-in service, not rebuilt here): with publish_actions
 * granted it posts the link as the signed-in user, logging what it posts; without, the share fails.
 */
package com.facebook.share;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;

import org.json.JSONObject;

public final class ShareApi {
    private static final String TAG = "ShareApi";
    private static int posts;

    /** On success the callback hears the new post's id. */
    public static void share(ShareLinkContent content, FacebookCallback<String> callback) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null || !token.getPermissions().contains("publish_actions")) {
            Log.i(TAG, "share failed: publish_actions not granted");
            if (callback != null) {
                callback.onError(new FacebookException("publish_actions not granted"));
            }
            return;
        }
        JSONObject me = token.getAccount().optJSONObject("me");
        String userId = me == null ? "me" : me.optString("id", "me");
        String postId = userId + "_" + (++posts);
        Log.i(TAG, "posted " + postId + " as " + userId + ": " + content);
        if (callback != null) {
            callback.onSuccess(postId);
        }
    }
}
