package com.calnovik.captainslots2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as Android starts it, with Robolectric as the Android host: journeygame through
 * create, start and resume, then pause, stop and destroy, printing the app's log to stdout.
 * Run it with: mvn -B test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(journeygame.class).create().start().resume().pause().stop().destroy();
	}
}
