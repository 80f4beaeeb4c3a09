/*
 * Runs the Facebook plugin's static calls against a started journeygame. The test plays the
 * Facebook app's part by answering the login activity the plugin starts, using an account given as
 * JSON keyed by graph path. What the plugin hands to the native side is read back from the
 * cocos2dcpp log as nativeCallback lines, each with an index and a payload. The tests cover login
 * and logout, a cancelled login, the profile chain, a chain cut short, sharing that first asks for
 * publish permission, and game requests. The session is cleared after each test so none carries
 * into the next.
 */
package com.calnovik.captainslots2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.share.widget.GameRequestDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FaceBookPluginTest {
	/**
	 * Maps graph paths to their answers: me with id, name, email and picture, and the friends and
	 * invitable friends lists with one id each.
	 */
	private static final String ACCOUNT = "{\"me\":{\"id\":\"7\",\"name\":\"Ann\",\"email\":\"ann@example.com\","
			+ "\"picture\":{\"data\":{\"url\":\"http://img/7\"}}},"
			+ "\"me/friends\":{\"data\":[{\"id\":\"8\"}]},"
			+ "\"me/invitable_friends\":{\"data\":[{\"id\":\"9\"}]}}";

	private journeygame game;

	@Before
	public void start() {
		game = Robolectric.buildActivity(journeygame.class).setup().get();
	}

	@After
	public void signOut() {
		LoginManager.getInstance().logOut();
	}

	/** Answers the login screen that the plugin started, as the Facebook app would. */
	private Intent answerLogin(int resultCode, String account) {
		// Takes the next activity the game started for a result; it must be the pending login, or
		// the action check fails.
		ShadowActivity.IntentForResult login = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(LoginManager.ACTION_LOGIN, login.intent.getAction());
		// A null account sends back an empty result with no account extra.
		shadowOf(game).receiveResult(login.intent, resultCode,
				account == null ? new Intent() : new Intent().putExtra(LoginManager.EXTRA_ACCOUNT, account));
		return login.intent;
	}

	@Test
	public void loginWithReadPermissionsIsHeardByTheNativeSideThenLogoutEndsIt() {
		FaceBookPlugin.login(0, "");
		Intent login = answerLogin(Activity.RESULT_OK, ACCOUNT);

		// Login asks for exactly these three read permissions, in this order.
		assertEquals(Arrays.asList("public_profile", "user_friends", "email"),
				login.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS));
		// A successful login reaches the native side as index 0 with an empty payload.
		assertEquals("nativeCallback(0, )\n", Logs.of("cocos2dcpp"));
		assertTrue(FaceBookPlugin.checkLogin());

		FaceBookPlugin.logout(0);
		assertFalse(FaceBookPlugin.checkLogin());
	}

	@Test
	public void aCancelledLoginSignsNobodyIn() {
		FaceBookPlugin.login(0, "");
		answerLogin(Activity.RESULT_CANCELED, null);

		assertFalse(FaceBookPlugin.checkLogin());
		assertEquals("", Logs.of("cocos2dcpp"));
		assertTrue(Logs.of("FaceBook").contains("Login onCancel"));
	}

	@Test
	public void profileChainHandsEachStepToTheNativeSideUnderItsIndex() {
		FaceBookPlugin.getUserInfo();
		// Before any login there is no access token, so the chain sends nothing at all.
		assertEquals("no token sends nothing", "", Logs.of("cocos2dcpp"));

		FaceBookPlugin.login(0, "");
		answerLogin(Activity.RESULT_OK, ACCOUNT);
		FaceBookPlugin.getUserInfo();

		// Each graph answer goes out under its own index, 3 to 6, in the order me, picture,
		// friends, invitable friends. The slashes in the picture url come back escaped, as JSON
		// writes them.
		assertEquals("nativeCallback(0, )\n"
				+ "nativeCallback(3, {\"id\":\"7\",\"name\":\"Ann\",\"email\":\"ann@example.com\"})\n"
				+ "nativeCallback(4, {\"picture\":{\"data\":{\"url\":\"http:\\/\\/img\\/7\"}}})\n"
				+ "nativeCallback(5, {\"data\":[{\"id\":\"8\"}]})\n"
				+ "nativeCallback(6, {\"data\":[{\"id\":\"9\"}]})\n", Logs.of("cocos2dcpp"));
	}

	@Test
	public void aFailedStepEndsTheProfileChain() {
		FaceBookPlugin.login(0, "");
		// This account answers only me, with an id, so the friends request finds no answer and
		// fails.
		answerLogin(Activity.RESULT_OK, "{\"me\":{\"id\":\"7\"}}");
		FaceBookPlugin.getUserInfo();

		String sent = Logs.of("cocos2dcpp");
		assertTrue(sent.contains("nativeCallback(4, "));
		assertFalse(sent.contains("nativeCallback(5, "));
		assertFalse(sent.contains("nativeCallback(6, "));
		assertTrue(Logs.of("FaceBook").contains("FacebookRequestError"));
	}

	@Test
	public void shareWithoutPublishPermissionLogsInForItThenPosts() {
		FaceBookPlugin.login(0, "");
		answerLogin(Activity.RESULT_OK, ACCOUNT);

		FaceBookPlugin.shareData("http://game/link", "Title", "http://game/img.png", "Desc");
		// The plugin holds only read permissions, so sharing starts a second login instead of
		// posting, and nothing is posted until that login is answered.
		assertEquals("", Logs.of("ShareApi"));
		Intent publishLogin = answerLogin(Activity.RESULT_OK, null);

		// The second login asks for publish_actions alone; once it returns, the post goes out as
		// user 7 with the share's fields.
		assertEquals(Arrays.asList("publish_actions"), publishLogin.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS));
		assertTrue(Logs.of("ShareApi").contains(
				" as 7: link=http://game/link, title=Title, description=Desc, image=http://game/img.png"));

		FaceBookPlugin.shareData("http://game/again", "T", "http://game/i.png", "D");
		// With the permission now held, a second share starts no login activity.
		assertNull("with the permission it posts at once", shadowOf(game).getNextStartedActivityForResult());
		assertTrue(Logs.of("ShareApi").contains(" as 7: link=http://game/again"));
	}

	@Test
	public void inviteOpensAGameRequestToTheGivenIdsAndLogsItsResult() {
		FaceBookPlugin.inviteFriends(new String[] {"12", "34"});

		ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(GameRequestDialog.ACTION_GAME_REQUEST, request.intent.getAction());
		shadowOf(game).receiveResult(request.intent, Activity.RESULT_OK,
				new Intent().putExtra(GameRequestDialog.EXTRA_REQUEST_ID, "r1"));
		// The logged result pairs the request id returned by the dialog with the ids that were
		// passed in.
		assertTrue(Logs.of("FaceBook").contains("Game Request Result: {request: r1, to: [12, 34]}"));
	}
}
