/*
 * Stand-in for Facebook's login manager (a sign-in service, not rebuilt here). A login starts the
 * Facebook login screen for result; an OK result carries the signed-in account's Graph data as
 * JSON (EXTRA_ACCOUNT) and makes a token with the asked permissions current. A login with no
 * account in its result, on top of a signed-in one, keeps that account and adds the permissions.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Read and publish logins run alike here, though Facebook's manager throws FacebookException when
 * one asks for permissions of the other kind. An OK result grants the last login's asked
 * permissions; without an account in it, the current token's account and permissions carry over,
 * and with no token the callback gets an error.
 */
public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_ACCOUNT = "account";
    public static final int REQUEST_CODE = 0xface;

    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;
    private DefaultAudience defaultAudience = DefaultAudience.FRIENDS;
    private Collection<String> askedPermissions = new ArrayList<>();

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
        callbackManager.register(REQUEST_CODE, this::onActivityResult);
    }

    public LoginManager setDefaultAudience(DefaultAudience defaultAudience) {
        this.defaultAudience = defaultAudience;
        return this;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    private void logIn(Activity activity, Collection<String> permissions) {
        askedPermissions = permissions;
        Intent intent = new Intent(ACTION_LOGIN)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions))
                .putExtra("audience", defaultAudience.name());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private void onActivityResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel();
            return;
        }
        AccessToken signedIn = AccessToken.getCurrentAccessToken();
        String account = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
        Set<String> permissions = new HashSet<>(askedPermissions);
        JSONObject graph;
        try {
            if (account != null) {
                graph = new JSONObject(account);
            } else if (signedIn != null) {
                graph = signedIn.getAccount();
                permissions.addAll(signedIn.getPermissions());
            } else {
                throw new FacebookException("No account signed in");
            }
        } catch (JSONException | FacebookException e) {
            callback.onError(new FacebookException(e.getMessage()));
            return;
        }
        AccessToken token = new AccessToken(permissions, graph);
        AccessToken.setCurrentAccessToken(token);
        callback.onSuccess(new LoginResult(token));
    }
}
