/*
 * Cocos2d-x host activity that loads the native library, starts the ad, attribution, Facebook and
 * billing wrappers in onCreate, and forwards lifecycle events to them. Chartboost receives start,
 * pause, resume, back and destroy events, while activity results go to the Facebook plugin and
 * then to Google Play. A launch counts as the first one when no uuid is stored in preferences yet,
 * and only then is AppsFlyer install tracking sent.
 */
package com.calnovik.captainslots2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class journeygame extends Cocos2dxActivity {
	
	static {
        // Runs when the class loads, before any native method such as puchaseSuccess or
        // nativeCallback can be called.
        System.loadLibrary("cocos2dcpp");
    }
	// Debugging tag
	private static final String TAG = "Chartboost";
	
	private SharedPreferences setting;
	private String uuid;
	private DeviceUuidFactory mDeviceUuidFactory;
	
	private FaceBookPlugin mFBPlugin;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setmDeviceUuidFactory(new DeviceUuidFactory(this.getContext()));
        mFBPlugin= new FaceBookPlugin(this);
        chartBoostSDK.initChartBoost(this);
        AppLovinSDK.initAppLovinSDK(this);
        // Must come before install, which needs the stored context and the switch this call reads.
        appsFlyerSDK.init(this);
        // Must be assigned before isfirstLaunch, which reads and writes these preferences.
        setting=this.getPreferences(MODE_PRIVATE);
        boolean isFirst=this.isfirstLaunch();
        if(isFirst){
        	appsFlyerSDK.install();
        }
        googlePlaySDK.init(this);
    }
	
	@Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Asks for an RGB565 color buffer with no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
	
	@Override
    protected void onStart() {
        super.onStart();
        chartBoostSDK.onStart();
    } 
	
	@Override
    protected void onPause() {
        super.onPause();
        chartBoostSDK.onPause();
    } 
	
	@Override
    protected void onResume() {
        super.onResume();
        chartBoostSDK.onResume();
    } 
	
	@Override
   public void onBackPressed() {
           // chartBoostSDK returns false when it is disabled, so the default back handling still
           // runs.
           if (!chartBoostSDK.onBackPressed())
           {
               // No Chartboost view handled the back press
               super.onBackPressed();
           }
   }
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        chartBoostSDK.onDestroy();
    } 
	
	
	@Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		Log.d(TAG, "onActivityResult("+requestCode+","+responseCode+","+intent);
		// The Facebook plugin always sees the result; Google Play then reports whether it consumed
		// it, and only unhandled results reach super.
		mFBPlugin.onActivityResult(requestCode, responseCode, intent);
		boolean result = googlePlaySDK.onActivityResult(requestCode, responseCode, intent);
		if (result == false) {
			super.onActivityResult(requestCode, responseCode, intent);
		}
	}
	
	/**
	 * The first call with no stored uuid saves a random one and returns true; later launches find
	 * it and return false. Clearing the app's preferences makes the next launch count as first
	 * again.
	 */
	public boolean isfirstLaunch()
    {
		boolean firstLaunch=false;
		uuid = setting.getString("uuid", null);
        if(uuid == null)
        {
               uuid = "" + UUID.randomUUID();
               setting.edit().putString("uuid", uuid).commit();
               firstLaunch=true;
        }
		return firstLaunch;
    }
	
	

	public DeviceUuidFactory getmDeviceUuidFactory() {
		return mDeviceUuidFactory;
	}

	public void setmDeviceUuidFactory(DeviceUuidFactory mDeviceUuidFactory) {
		this.mDeviceUuidFactory = mDeviceUuidFactory;
	}
	
	
}
