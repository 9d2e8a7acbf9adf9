package com.games.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.games.activities.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app: Robolectric plays the device and Android, launching GameActivity through its
 * whole life with Android's log on the console. Not a test; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		// Sends Android's log to the console so the run shows what the app does.
		ShadowLog.stream = System.out;
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Set before create, since the launch reads the device id from the telephony service.
		shadowOf(telephony).setDeviceId("356938035643809");
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).create();
		// Printed after create, once onCreate has run.
		System.out.println("stored device id: " + GameActivity.getDeviceId_2());
		// Runs the rest of the life cycle so teardown code runs too.
		game.start().resume().pause().stop().destroy();
	}
}
