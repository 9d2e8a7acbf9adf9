/*
 * Launches GameActivity through its whole lifecycle and checks what start-up leaves: the telephony
 * id in PreferenceUtil, notification resource ids in PreferenceHelper, one registered
 * NetworkChangeReceiver and a first network report to the game. Teardown must unregister the
 * receiver, clear GameActivity.appActivity and log onContextStop under the Facebook event logger's
 * tag.
 */
package com.games.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.games.activities.GameActivity;
import com.games.utils.preference.PreferenceHelper;
import com.games.utils.preference.PreferenceUtil;
import com.ixranix.NetworkChangeReceiver;
import com.sun.vip.club.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;

/** Launching the game screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	/**
	 * Counts only the registered receivers that are NetworkChangeReceiver instances, so
	 * registering twice would show as 2.
	 */
	private int networkReceivers() {
		int count = 0;
		for (ShadowApplication.Wrapper wrapper : shadowOf(GameTest.app()).getRegisteredReceivers()) {
			if (wrapper.broadcastReceiver instanceof NetworkChangeReceiver) count++;
		}
		return count;
	}

	@Test
	public void launchStoresIdsAndReportsNetworkThenCleansUp() {
		TelephonyManager telephony = (TelephonyManager) GameTest.app().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setDeviceId("356938035643809");
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		GameActivity activity = controller.get();

		assertEquals("356938035643809", PreferenceUtil.getInstance(activity).getdeviceId());
		// Both ids are read with a default of 0, so a key that start-up did not write fails as 0.
		assertEquals(R.layout.layout_custome_notify, PreferenceHelper.getInstance(activity).getInt("R_layoutId", 0));
		assertEquals(R.id.noti_content, PreferenceHelper.getInstance(activity).getInt("R_noti_contentId", 0));
		assertEquals(1, networkReceivers());
		// The first report is 2, the value that NetworkChangeTest gets when only mobile is
		// connected.
		assertEquals(Arrays.asList("onChangeNetwork(2)"), GameTest.game());

		// A pause and resume adds no report, so the game log still holds only the launch's line.
		controller.pause().resume();
		assertEquals(1, GameTest.game().size());
		controller.pause().stop().destroy();
		// After destroy, no NetworkChangeReceiver is left registered.
		assertEquals(0, networkReceivers());
		assertNull(GameActivity.appActivity);
		assertTrue(GameTest.log("AppEventsLogger").contains("onContextStop"));
	}
}
