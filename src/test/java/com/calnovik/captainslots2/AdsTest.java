/*
 * Drives the ad code through the game activity and reads the results back from the Android log.
 * The AppLovin rewarded video is loaded at start-up, shown on the call the native side would make,
 * and loaded again when it closes. The Chartboost delegate that the app registered is fetched and
 * fed events directly. Each test builds a fresh journeygame first, so the ad setup being checked
 * is the one that activity start ran.
 */
package com.calnovik.captainslots2;

import static org.junit.Assert.*;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Before
	public void start() {
		Robolectric.buildActivity(journeygame.class).setup();
	}

	/** The native side calls the private onShowPressed through JNI, which ignores Java access. */
	private static void showPressed() throws Exception {
		// getDeclaredMethod finds the private static method, setAccessible lifts the access check,
		// and invoke with a null target calls it statically.
		Method onShowPressed = AppLovinSDK.class.getDeclaredMethod("onShowPressed");
		onShowPressed.setAccessible(true);
		onShowPressed.invoke(null);
	}

	@Test
	public void rewardedVideoIsPreloadedShownRewardedAndTheNextOnePreloaded() throws Exception {
		// This line comes from the preload done while the activity started, before any show.
		assertTrue(Logs.of("AppLovinSDK").contains("adReceived success"));

		showPressed();
		String shown = Logs.of("AppLovinSDK");
		assertTrue(shown.contains("adDisplayed"));
		assertTrue(shown.contains("Reward verified: "));
		assertTrue(shown.contains("adHidden"));

		showPressed();
		// Showing a ready ad uses it up, so a second verified reward proves that another ad was
		// loaded when the first one closed.
		assertEquals("the ad preloaded on close shows", 2, Logs.count("AppLovinSDK", "Reward verified: "));
	}

	@Test
	public void chartboostDelegateLogsEachEventAndToastsFailures() throws Exception {
		// The delegate is read from Chartboost's private static field, which holds whatever
		// setDelegate last received during activity start.
		Field registered = Chartboost.class.getDeclaredField("delegate");
		registered.setAccessible(true);
		ChartboostDelegate delegate = (ChartboostDelegate) registered.get(null);

		delegate.didCacheInterstitial("Home");
		assertTrue(Logs.of("ChartBoost").contains("DID CACHE INTERSTITIAL 'Home"));

		delegate.didFailToLoadInterstitial("Home", CBError.CBImpressionError.NO_AD_FOUND);
		// Matching the latest toast shows that the failure reached the screen and not only the
		// log.
		assertEquals("INTERSTITIAL 'Home' REQUEST FAILED - NO_AD_FOUND", ShadowToast.getTextOfLatestToast());

		delegate.didFailToRecordClick("http://ad", CBError.CBClickError.URI_INVALID);
		assertEquals("FAILED TO RECORD CLICK http://ad, error: URI_INVALID", ShadowToast.getTextOfLatestToast());
	}
}
