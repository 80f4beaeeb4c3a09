/*
 * Checks what starting journeygame sets up and how it passes on lifecycle events, back presses and
 * activity results. One start is expected to put the Cocos2dx GL view first in the content view
 * and to store a device id. It also initialises Facebook, Chartboost, AppLovin, AppsFlyer and
 * billing. A second start keeps the id and does not track the install again. Boolean resources can
 * switch parts off; a test shows this by wrapping the context so that one flag reads false.
 */
package com.calnovik.captainslots2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class JourneyGameTest {

	private static String deviceId(Context context) {
		// Reads the same preferences file and key that DeviceUuidFactory writes; null means no id
		// has been stored yet.
		return context.getSharedPreferences("device_id", Context.MODE_PRIVATE).getString("device_id", null);
	}

	@Test
	public void startShowsTheGlViewGivesTheDeviceItsIdAndSetsUpEveryPart() {
		journeygame game = Robolectric.buildActivity(journeygame.class).setup().get();

		ViewGroup content = game.findViewById(android.R.id.content);
		assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
		String id = deviceId(game);
		assertNotNull(id);
		assertTrue(Logs.of("FacebookSdk").contains("sdkInitialize com.calnovik.captainslots2"));
		assertTrue(Logs.of("Chartboost").contains("startWithAppId YOUR_CHARTBOOST_APP_ID"));
		assertTrue(Logs.of("AppLovinSdk").contains("initializeSdk"));
		assertTrue(Logs.of("AppsFlyer").contains("init"));
		assertTrue(Logs.of("IabHelper").contains("Setup successful."));

		Robolectric.buildActivity(journeygame.class).setup();
		// The second start finds the stored id and keeps it, so the first value is still there.
		assertEquals(id, deviceId(game));
	}

	@Test
	public void aSwitchedOffPartLeavesTheOthersOn() {
		journeygame game = Robolectric.buildActivity(journeygame.class).setup().get();
		Resources res = game.getResources();
		Resources appsFlyerOff = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
			@Override
			public boolean getBoolean(int id) {
				// Answers false for the AppsFlyer flag alone and defers to the real resources for
				// every other id.
				return id != R.bool.AppsFlyer && super.getBoolean(id);
			}
		};
		// init runs again with the wrapped context, so AppsFlyer reads its flag as off while
		// Chartboost keeps the setup that activity start gave it.
		appsFlyerSDK.init(new ContextWrapper(game) {
			@Override
			public Resources getResources() {
				return appsFlyerOff;
			}
		});

		appsFlyerSDK.tutorial();
		chartBoostSDK.onPause();

		assertFalse(Logs.of("AppsFlyerLib").contains("event tutorial"));
		// Chartboost still receives the pause, and its last logged line is onPause.
		assertTrue(Logs.of("Chartboost").endsWith("onPause\n"));
	}

	@Test
	public void onlyTheFirstLaunchTracksTheInstall() {
		Robolectric.buildActivity(journeygame.class).setup();
		assertEquals(1, Logs.count("AppsFlyerLib", "event install"));

		Robolectric.buildActivity(journeygame.class).setup();
		// The install event is sent once, on the first start, and the second start adds none.
		assertEquals(1, Logs.count("AppsFlyerLib", "event install"));
	}

	@Test
	public void lifecycleReachesChartboostAndBackWithNoAdFinishes() {
		ActivityController<journeygame> controller = Robolectric.buildActivity(journeygame.class).setup();
		controller.pause().resume();
		// Chartboost's onBackPressed returns false because no ad is on screen, so the back press
		// falls through and the activity finishes.
		controller.get().onBackPressed();

		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		// The regex drops the setup lines to leave only the lifecycle order; the stop step adds no
		// line of its own.
		assertEquals("onCreate\nonStart\nonResume\nonPause\nonResume\nonBackPressed\nonPause\nonDestroy\n",
				Logs.of("Chartboost").replaceAll("(?m)^(startWith|setLogging|setDelegate).*\n", ""));
	}

	@Test
	public void aResultThatNeitherFacebookNorBillingTakesGoesToTheActivity() {
		journeygame game = Robolectric.buildActivity(journeygame.class).setup().get();
		// Neither Facebook login nor billing answers to this action, sent with request code 42.
		Intent other = new Intent("other.SCREEN");
		game.startActivityForResult(other, 42);

		shadowOf(game).receiveResult(other, Activity.RESULT_OK, new Intent());

		// The result is logged under Chartboost with code 42 and RESULT_OK, which is -1, while the
		// Facebook and native logs stay empty.
		assertTrue(Logs.of("Chartboost").contains("onActivityResult(42,-1,"));
		assertEquals("", Logs.of("FaceBook"));
		assertEquals("", Logs.of("cocos2dcpp"));
	}
}
