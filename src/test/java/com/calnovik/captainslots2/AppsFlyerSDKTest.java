/*
 * Calls the game's AppsFlyer tracking methods after a normal activity start. Sent events are
 * checked under the AppsFlyerLib tag, where each line carries the event name, values, customer
 * user id, key and currency. Refused input is checked by its error line under the AppsFlyer tag
 * instead.
 */
package com.calnovik.captainslots2;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerSDKTest {

	@Before
	public void start() {
		Robolectric.buildActivity(journeygame.class).setup();
	}

	@Test
	public void loginSetsTheCustomerIdAndSendsBothEmails() {
		appsFlyerSDK.login("server", "user", "fb@example.com", "g@example.com");

		String sent = Logs.of("AppsFlyerLib");
		// The customer user id joins server and user with an underscore, and the two emails are
		// joined by a comma into one value.
		assertTrue(sent, sent.contains("event login values={email=fb@example.com,g@example.com} customerUserId=server_user"
				+ " key=YOUR_APPSFLYER_DEV_KEY currency=USD"));
	}

	@Test
	public void loginWithAnEmptyIdIsRefusedAndLogged() {
		// A single blank counts as an empty id, so no login event is sent and an error is logged
		// instead.
		appsFlyerSDK.login("server", " ", "fb@example.com", "g@example.com");

		assertFalse(Logs.of("AppsFlyerLib").contains("event login"));
		assertTrue(Logs.of("AppsFlyer").contains("login error=AppsFlyer.login Exception"));
	}

	@Test
	public void levelAndTutorialAreTracked() {
		appsFlyerSDK.level(3);
		appsFlyerSDK.tutorial();

		String sent = Logs.of("AppsFlyerLib");
		assertTrue(sent.contains("event level3 values=null"));
		assertTrue(sent.contains("event tutorial values=null"));
	}

	@Test
	public void checkoutSendsRevenueContentCurrencyAndTheShortenedOrderId() {
		// Eleven copies of ten characters make 110 characters, so the assertion below shows that
		// only the first 100 are sent, ending where the map's next entry begins.
		String longOrderId = "123456789-".repeat(11);
		appsFlyerSDK.checkout(longOrderId, "coins", "coins_100", "4.99");

		String sent = Logs.of("AppsFlyerLib");
		assertTrue(sent.contains("event checkout"));
		assertTrue(sent.contains("af_revenue=4.99"));
		assertTrue(sent.contains("af_content_type=coins"));
		assertTrue(sent.contains("af_content_id=coins_100"));
		assertTrue(sent.contains("af_currency=USD"));
		assertTrue(sent.contains("order_id=" + longOrderId.substring(0, 100) + ","));
	}

	@Test
	public void aChargeThatIsNotANumberIsLogged() {
		// The string "free" can't be read as a revenue number, so nothing is sent and the failure
		// is logged.
		appsFlyerSDK.checkout("order-1", "coins", "coins_100", "free");

		assertFalse(Logs.of("AppsFlyerLib").contains("event checkout"));
		assertTrue(Logs.of("AppsFlyer").contains("purchase error"));
	}
}
