/*
 * Stand-in for Facebook's game request dialog (a sign-in service, not rebuilt here): show starts
 * the game request screen for result; an OK result carries the request id (EXTRA_REQUEST_ID).
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Show starts the request screen for result; an OK result with data gives the callback the
 * returned request id and the shown recipient ids, trimmed, with blanks dropped. Unlike
 * Facebook's, Result here has no getters.
 */
public final class GameRequestDialog {
    public static final String ACTION_GAME_REQUEST = "com.facebook.GAME_REQUEST";
    public static final String EXTRA_REQUEST_ID = "request";
    public static final int REQUEST_CODE = 0xface + 7;

    private final Activity activity;
    private FacebookCallback<Result> callback;
    private GameRequestContent shown;

    public GameRequestDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        this.callback = callback;
        callbackManager.register(REQUEST_CODE, this::onActivityResult);
    }

    public void show(GameRequestContent content) {
        shown = content;
        activity.startActivityForResult(
                new Intent(ACTION_GAME_REQUEST).putExtra("content", content.toString()), REQUEST_CODE);
    }

    private void onActivityResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onCancel();
            return;
        }
        List<String> recipients = new ArrayList<>();
        for (String id : shown.getTo().split(",")) {
            if (!id.trim().isEmpty()) {
                recipients.add(id.trim());
            }
        }
        callback.onSuccess(new Result(data.getStringExtra(EXTRA_REQUEST_ID), recipients));
    }

    public static final class Result {
        private final String requestId;
        private final List<String> requestRecipients;

        Result(String requestId, List<String> requestRecipients) {
            this.requestId = requestId;
            this.requestRecipients = requestRecipients;
        }

        @Override
        public String toString() {
            return "{request: " + requestId + ", to: " + requestRecipients + "}";
        }
    }
}
