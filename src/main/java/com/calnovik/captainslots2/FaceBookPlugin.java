/*
 * Bridges Facebook login, Graph requests, link sharing and game requests to native game code. The
 * constructor reads a resource flag and, only when it is on, initializes the SDK, stores itself as
 * the static instance and registers login and game-request callbacks on one CallbackManager.
 * Static entry points check the flag, then hop to the UI thread through the stored Activity.
 * Results go back through runNativeCallback, which queues nativeCallback on the Cocos2d-x GL
 * thread with an action code and a string. A user-info request chains into picture, friends and
 * invitable-friends requests, each started when the previous one succeeds.
 */
package com.calnovik.captainslots2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

public class FaceBookPlugin extends SDKConfigInterface {
    static final String TAG = "FaceBook";


    /**
     * Action codes sent as cbIndex to nativeCallback so the native side can tell which result
     * arrived. Code 0 follows a successful login, and codes 3, 4, 5 and 6 follow the user-info,
     * picture, friends and invitable-friends requests.
     */
    private static int FBACTION_LOGIN = 0;
    private static int FBACTION_CHECK_LOGIN = 1;
    private static int FBACTION_LOGOUT = 2;
    private static int FBACTION_GET_USER_INFO = 3;
    private static int FBACTION_GET_USER_IMG_URL = 4;
    private static int FBACTION_GET_FRIENDS = 5;
    private static int FBACTION_GET_INVITABLE_FRIENDS = 6;

    /**
     * Set only in the constructor, and only when the flag is on. Static methods reach mActivity
     * and the dialogs through it, and their enable check keeps them from using it before it is
     * set.
     */
    private static FaceBookPlugin sInstance;
    private Activity mActivity = null;
    /**
     * One manager shared by the login and game-request callbacks; results reach those callbacks
     * only after onActivityResult forwards them here.
     */
    private static CallbackManager mCallbackManager;
    private static ShareDialog mShareDialog;
    private GameRequestDialog mRequestDialog;

    private static final String PERMISSION = "publish_actions";

    /**
     * Remembers a share that has to wait for publish permission; handlePendingAction consumes it
     * after a successful login.
     */
    private PendingAction mPendingAction = PendingAction.NONE;

    public FaceBookPlugin(Activity activity){

        mActivity=activity;
        // Must follow the mActivity assignment, since initConfig reads resources through
        // mActivity.
        initConfig();
        if (isSDKConfigEnabe())
        {

            sInstance = this;

            Context context = activity.getApplicationContext();
            FacebookSdk.sdkInitialize(context);


            // Created before the registrations below, which both attach to it.
            mCallbackManager = CallbackManager.Factory.create();


            LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    Log.i(TAG, "Login " + "onSuccess :" );
                    // Reports the login to native code with action code 0 and an empty string,
                    // then runs any share that FBShare queued while permission was being asked.
                    FaceBookPlugin.runNativeCallback(FBACTION_LOGIN, "");

                    handlePendingAction();

                }

                @Override
                public void onCancel() {
                    Log.i(TAG, "Login " + "onCancel :");

                }

                @Override
                public void onError(FacebookException error) {
                    Log.i(TAG, "Login " + "error  :" + error.toString());

                }
            });


            mShareDialog = new ShareDialog(activity);
            mRequestDialog = new GameRequestDialog(activity);
            // Game request results are only logged; cancel and error do nothing.
            mRequestDialog.registerCallback(mCallbackManager, new FacebookCallback<GameRequestDialog.Result>() {
                public void onSuccess(GameRequestDialog.Result result) {
                    // Request sent.

                    String strResult= result.toString();
                    Log.i(TAG, "Game Request Result: "+strResult);
                }

                public void onCancel() {
                    // Request was canceled.
                }

                public void onError(FacebookException error) {

                }
            });


        }

    }

    public  void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (isSDKConfigEnabe())
        {
            // Skipped when the flag is off, because mCallbackManager is then never created.
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    static public boolean checkLogin() {
        boolean bRet = false;

        if (isSDKConfigEnabe())
        {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();

            Log.i(TAG, "FacebookSdk isLogin:" + accessToken);

            // Logged in means a current access token exists; the method returns false whenever the
            // flag is off.
            bRet = (accessToken != null);
        }

        return bRet;
    }

    static public void login(final int cbIndex, String scope) {
        if (isSDKConfigEnabe())
        {
            Log.i(TAG, "FacebookSdk login :");

            // The login UI is started on the UI thread, so the work is posted through the stored
            // Activity.
            sInstance.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sInstance.FBLogin();
                }
            });
        }
    }

    private void FBLogin() {
        if (isSDKConfigEnabe())
        {
            // Clearing the pending action keeps a plain login from running a stale share in the
            // onSuccess callback.
            mPendingAction = PendingAction.NONE;
            LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList("public_profile","user_friends", "email"));
        }
    }

    static public void logout(final int cbIndex) {
        if (isSDKConfigEnabe())
        {
            sInstance.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sInstance.FBLogout();
                }
            });
        }
    }

    private  void FBLogout() {
        if (isSDKConfigEnabe())
        {
            Log.i(TAG, "Logout");
            // 这个方法是让代码清除FacebookSdk.AccessToken 对象来达到注销的效果
            LoginManager.getInstance().logOut();
        }
    }

    public static void getUserInfo() {
        if (isSDKConfigEnabe())
        {
            Log.i(TAG, "getUserInfo");

            final AccessToken accessToken = AccessToken.getCurrentAccessToken();

            if (accessToken != null) {
                // The granted permissions are turned into text here for logging and passed along
                // to FBRequest.
                String strPermission = accessToken.getPermissions().toString();
                Log.i(TAG, "Request: /me/ Permission: " + strPermission);
                sInstance.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sInstance.FBRequest("/me/", strPermission);
                    }
                });
            }
        }

    }

    private void FBRequest(String strRequest, String strPermission) {
        // Only the path is forwarded; the permission text goes no further.
        FBGraphPathRequest(strRequest);
    }


    private static void FBGraphPathRequest(String strGraphPath) {
        if (isSDKConfigEnabe())
        {
            Log.i(TAG, "FBGraphPathRequest: " + strGraphPath);

            Bundle params = new Bundle();
            // if you want to add some field, you can do like this
             params.putString("fields", "id,name,email");

            // The request always targets "me" with the fields set above, and the path argument
            // appears only in the log. The callback runs when the executeAsync call at the end
            // completes.
            GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "me", params, null, new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                    Log.i(TAG, "FBGraphPathRequest onCompleted ");
                    FacebookRequestError error = response.getError();
                    // An error ends the chain here: no native callback is sent, and the picture,
                    // friends and invitable-friends requests never start.
                    if (error != null) {
                        Log.i(TAG, error.toString());
                    } else if (response != null) {
                        try {
                            JSONObject jsonObject = response.getJSONObject();
                            String strResponse = jsonObject.toString();
                            Log.i(TAG, "FBGraphPathRequest response: " + strResponse);
                            // Sends the user JSON as action 3, then starts the picture request.
                            // Any exception while reading the response is caught and printed,
                            // which also stops the chain.
                            FaceBookPlugin.runNativeCallback(FBACTION_GET_USER_INFO, strResponse);
                            FaceBookPlugin.requestImgUrl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });


            request.executeAsync();
        }
    }

    public static void requestImgUrl() {
        if (isSDKConfigEnabe())
        {
            sInstance.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FaceBookPlugin.FBGraphPathRequestImgUrl();
                }
            });
        }
    }

    private static void FBGraphPathRequestImgUrl() {
        if (isSDKConfigEnabe())
        {
            final String strImgUrl=null;
            Log.i(TAG, "FBGraphPathRequest userImagUrl: " + strImgUrl);

            Bundle paramsBundle = new Bundle();
            // Asks Graph for the large profile picture, which comes back inside the "me" object.
            paramsBundle.putString("fields", "picture.type(large)");
            GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "me", paramsBundle, null, new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                    Log.i(TAG, "FBGraphPathRequest onCompleted: " + strImgUrl);
                    FacebookRequestError error = response.getError();
                    if (error != null) {
                        Log.i(TAG, error.toString());
                    } else if (response != null) {
                        try {
                            JSONObject jsonObject = response.getJSONObject();
                            String strResponse = jsonObject.toString();
                            Log.i(TAG, "FBGraphPathRequest userImagUrl: " + strResponse);
                            // Sends the picture JSON as action 4, then moves on to the friends
                            // list.
                            FaceBookPlugin.runNativeCallback(FBACTION_GET_USER_IMG_URL, strResponse);
                            FaceBookPlugin.getFriends();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });


            request.executeAsync();
        }
    }

    /**
     * Returns true only when the flag is on, a token exists and its granted permissions include
     * the given name.
     */
    static private boolean hasPermission(String permission) {
        boolean bRet=false;
        if (isSDKConfigEnabe())
        {
            AccessToken token = AccessToken.getCurrentAccessToken();

            if( token != null && token.getPermissions().contains(permission) )
            {
                bRet=true;
            }
        }

        return bRet;
    }

    static public void getFriends() {
        if (isSDKConfigEnabe())
        {
            sInstance.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FaceBookPlugin.FBgetFriends();
                }
            });
        }
    }

    static public void FBgetFriends() {
        if (isSDKConfigEnabe())
        {
            final String strFrientList = null;
            Log.i(TAG, "FBgetFriends: " + strFrientList);

            Bundle bundle = new Bundle();
            // 这边限制最多获取 10000 个好友
            bundle.putString("limit", "10000");

            // Lists the current user's friends with the limit set above; on success the body goes
            // out as action 5 and the invitable-friends request starts.
            GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "me/friends", bundle, null, new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                    Log.i(TAG, "FBgetFriends onCompleted: " + strFrientList);
                    FacebookRequestError error = response.getError();
                    if (error != null) {
                        Log.i(TAG, error.toString());
                    } else if (response != null) {
                        try {
                            JSONObject jsonObject = response.getJSONObject();
                            String strResponse = jsonObject.toString();
                            Log.i(TAG, "FBgetFriends response: " + strResponse);
                            FaceBookPlugin.runNativeCallback(FBACTION_GET_FRIENDS, strResponse);
                            FaceBookPlugin.getInvitableFriends();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });


            request.executeAsync();
        }
    }

    static public void getInvitableFriends() {
        if (isSDKConfigEnabe())
        {
            sInstance.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FaceBookPlugin.FBGetInvitableFriends();
                }
            });
        }
    }

    static public void FBGetInvitableFriends() {
        if (isSDKConfigEnabe())
        {
            final String strFrientList = null;
            Log.i(TAG, "getInvitableFriends: " + strFrientList);

            Bundle bundle = new Bundle();
            // 这边限制最多获取 10000 个好友
            bundle.putString("limit", "10000");

            // Last step of the chain: the body goes out as action 6 and nothing further is
            // started.
            GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "me/invitable_friends", bundle, null, new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                    Log.i(TAG, "getInvitableFriends onCompleted: " + strFrientList);
                    FacebookRequestError error = response.getError();
                    if (error != null) {
                        Log.i(TAG, error.toString());
                    } else if (response != null) {
                        try {
                            JSONObject jsonObject = response.getJSONObject();
                            String strResponse = jsonObject.toString();
                            Log.i(TAG, "getInvitableFriends response: " + strResponse);
                            FaceBookPlugin.runNativeCallback(FBACTION_GET_INVITABLE_FRIENDS, strResponse);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });


            request.executeAsync();
        }
    }

    public static void shareData(final String contentURL_,final String contentTitle_,final String imageURL_,final String contentDescription_) {
        if (isSDKConfigEnabe())
        {
            Log.i(TAG, "shareData");
            sInstance.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sInstance.FBShare(contentURL_, contentTitle_, imageURL_, contentDescription_);
                }
            });
        }

    }

    private String[] strArrayShare;
    private void FBShare(String contentURL,String contentTitle,String imageURL,String contentDescription)
    {
        Log.i(TAG, "shareData contentURL: "+contentURL);
        Log.i(TAG, "shareData contentTitle: "+contentTitle);
        Log.i(TAG, "shareData imageURL: "+imageURL);
        Log.i(TAG, "shareData contentDescription: "+contentDescription);
        // Kept in a field because the share may run later, after the publish-permission login. The
        // order url, title, image, description is what sharelinkContent indexes.
        strArrayShare= new String[]{contentURL, contentTitle, imageURL, contentDescription};
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // With publish_actions already granted, the share runs at once. Otherwise the pending
        // action is set and a publish-permission login starts, and its onSuccess callback then
        // calls handlePendingAction.
        if (accessToken != null && hasPermission("publish_actions"))
        {
            Log.i(TAG, "shareData onCompleted hasPermission ");

            mPendingAction = PendingAction.POST_SHARE;

            handlePendingAction();
        }
        else {
            mPendingAction = PendingAction.POST_SHARE;
            Log.i(TAG, "shareData onCompleted has no  Permission ");

            LoginManager.getInstance().setDefaultAudience(DefaultAudience.FRIENDS).logInWithPublishPermissions(mActivity, Arrays.asList(PERMISSION));
        }


    }

    protected void handlePendingAction() {
        // Reading the pending action and resetting it before the switch means each queued share
        // runs once, even if another login success arrives later.
        PendingAction previouslyPendingAction = mPendingAction;
        mPendingAction = PendingAction.NONE;
        Log.i(TAG, "shareData handlePendingAction "+previouslyPendingAction.toString());
        switch (previouslyPendingAction) {
            case NONE:
                break;
            case POST_SHARE:
                sharelinkContent();
                break;
            case POST_SHARE_PENDING:
                sharelinkContent();
                break;
        }
    }

    private  void sharelinkContent() {
        Log.i(TAG, "shareData onCompleted hasPermission ");


        // The indexes match the array built in FBShare: 0 is the content URL, 1 the title, 2 the
        // image URL and 3 the description.
        ShareLinkContent shareContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(strArrayShare[0]))
                .setContentTitle(strArrayShare[1])
                .setContentDescription(strArrayShare[3])
                .setImageUrl(Uri.parse(strArrayShare[2])).build();
        // Posts directly through the Graph API with no callback, so success or failure is not
        // reported to native code.
        ShareApi.share(shareContent, null);

        Log.i(TAG, "ShareApi "+ null);
    }

    public static void inviteFriends(String[] strArray)
    {
        if (isSDKConfigEnabe())
        {
            Log.i(TAG, "inviteFriends");
            sInstance.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FaceBookPlugin.sInstance.FBinviteFriends(strArray);
                }
            });
        }

    }

    private  void FBinviteFriends( String[] strArray)
    {




        // Builds the recipient list from the array's text. For {"a","b"}, Arrays.toString gives
        // "[a, b]" and the substring below drops the brackets, leaving "a, b".
        String newString= Arrays.toString(strArray);

        Log.i(TAG, "newString"+newString);

        newString = newString.substring(1, newString.length() - 1);
        Log.i(TAG, "newString newString"+newString);

        String message="Come and play Captain Slots - Deep Treasures, the ultimate slots and casino experience with me!";
        String title="Friend Invite";
        GameRequestContent.ActionType actionType= GameRequestContent.ActionType.TURN;
        // A TURN game request with a fixed message and title, addressed to the joined list. It is
        // shown through the dialog created in the constructor, and its result reaches the callback
        // registered there.
        GameRequestContent content= new GameRequestContent.Builder().setMessage(message).setTitle(title).setTo(newString).setActionType(actionType).build();
        sInstance.mRequestDialog.show(content);
    }

    public static void runNativeCallback(final int cbIndex, final String params) {

        if (isSDKConfigEnabe())
        {
            // Queuing on the GL view runs the native method on the renderer thread rather than on
            // the thread that produced the result.
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
                @Override
                public void run(){
                    FaceBookPlugin.nativeCallback(cbIndex, params);
                }
            });
        }

    }

    private enum PendingAction {
        NONE,
        POST_SHARE,
        POST_SHARE_PENDING
    }

    /**
     * Implemented in native code; cbIndex is one of the FBACTION codes and params is the string
     * that goes with it.
     */
    public static native void nativeCallback(int cbIndex, String params);

   
	// This SDK's own switch, so another SDK's initConfig does not turn it on or off.
	private static boolean enable=false;

	/**
	 * Static, so it hides the base class method and reads this class's own flag.
	 */
	public static boolean isSDKConfigEnabe()
	{
		return enable;
	}

	/**
	 * Needs mActivity to be set, so it can only run after the constructor has stored the Activity.
	 */
	public  void initConfig() {
		// Reads the FaceBook boolean resource into this class's own flag.
		enable=mActivity.getResources().getBoolean(R.bool.FaceBook);
	}


}
