/*
 * Drives the game's Google Play billing code against IabHelper, answering the store's purchase
 * screen and switching whether the store takes payment. A paid purchase is reported to the native
 * side and then consumed. An unpaid one sends nothing and leaves nothing owned. IabHelper keeps
 * owned purchases in a static list, so they outlive an activity within a run; the
 * setup-consumption test relies on this. The store is set back to unpaid after each test.
 */
package com.calnovik.captainslots2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.google.play.util.IabHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GooglePlaySDKTest {
	private journeygame game;

	@Before
	public void start() {
		game = Robolectric.buildActivity(journeygame.class).setup().get();
	}

	@After
	public void storeAnswersUnpaidAgain() {
		IabHelper.setStorePays(false);
	}

	/** Answers the store's purchase screen with OK, as the store app would. */
	private Intent payAtTheStore() {
		ShadowActivity.IntentForResult purchase = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(IabHelper.ACTION_PURCHASE, purchase.intent.getAction());
		shadowOf(game).receiveResult(purchase.intent, Activity.RESULT_OK, new Intent());
		return purchase.intent;
	}

	private int ownedPurchases() {
		int[] owned = new int[1];
		// queryInventoryAsync calls its listener before returning, so the one-element array is
		// already filled when it is read; the array lets the lambda write the count.
		googlePlaySDK.mHelper.queryInventoryAsync((result, inventory) -> owned[0] = inventory.getAllPurchases().size());
		return owned[0];
	}

	@Test
	public void aPurchaseTheStoreAnswersUnpaidSendsNothing() {
		googlePlaySDK.purchaseConsumption("coins_100");
		// The purchase screen carries the sku that was bought.
		assertEquals("coins_100", payAtTheStore().getStringExtra(IabHelper.EXTRA_SKU));

		assertEquals("", Logs.of("cocos2dcpp"));
		assertEquals(0, ownedPurchases());
	}

	@Test
	public void aPaidPurchaseReachesTheNativeSideAndIsConsumed() {
		IabHelper.setStorePays(true);
		googlePlaySDK.purchaseConsumption("coins_100");
		payAtTheStore();

		String sent = Logs.of("cocos2dcpp");
		// The order number is matched with \d+ because IabHelper's order counter is static and
		// keeps counting across tests. The purchase JSON is sent first, then nativeCallback(0,
		// null).
		assertTrue(sent, sent.matches("puchaseSuccess\\(\\{\"orderId\":\"GPA\\.\\d+\",\"productId\":\"coins_100\","
				+ "\"developerPayload\":\"\"\\}, \\)\nnativeCallback\\(0, null\\)\n"));
		assertTrue(Logs.of("GooglePlay").contains("End consumption flow."));
		// Consumption removes the purchase from the owned list, so none remain.
		assertEquals(0, ownedPurchases());
	}

	@Test
	public void anOwnedPurchaseFoundAtSetupIsConsumed() {
		IabHelper.setStorePays(true);
		// Bought straight through the helper with an empty listener, so the game's own flow never
		// consumes it and it stays owned.
		googlePlaySDK.mHelper.launchPurchaseFlow(game, "gems", 7, (result, purchase) -> { }, "");
		payAtTheStore();
		assertEquals(1, ownedPurchases());

		// Starting a second activity runs billing setup again, which finds the owned purchase and
		// consumes it.
		Robolectric.buildActivity(journeygame.class).setup();

		assertTrue(Logs.of("GooglePlay").contains("We have comsumption. Consuming it."));
		assertEquals(0, ownedPurchases());
	}

	@Test
	public void rateOpensTheStorePageOrToastsWhenNoStoreCanOpenIt() {
		googlePlaySDK.launchMarketForRate();
		assertEquals("market://details?id=com.calnovik.captainslots2",
				shadowOf(game).getNextStartedActivity().getDataString());

		// With checkActivities on, Robolectric refuses an activity no installed app can handle, so
		// the second rate call fails and the toast is shown.
		shadowOf(game.getApplication()).checkActivities(true);
		googlePlaySDK.launchMarketForRate();
		assertEquals(" Sorry, Not able to open!", ShadowToast.getTextOfLatestToast());
	}
}
