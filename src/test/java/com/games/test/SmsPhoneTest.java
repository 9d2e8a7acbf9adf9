/*
 * Checks that gtin opens an SMS composer for result with request code 8002, that a cancelled
 * result reaches the game as ongtinpt(1), and that callPhone starts the dialer with a tel: URI.
 */
package com.games.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.games.activities.GameActivity;
import com.games.helper.game.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** The SMS composer's result reaches the game; callPhone dials. */
@RunWith(RobolectricTestRunner.class)
public class SmsPhoneTest {
	@Test
	public void smsResultReachesGameAndPhoneDials() {
		GameActivity activity = GameTest.launch();
		GameHelper.gtin("8088", "NAP 50000");
		ShadowActivity.IntentForResult sms = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(8002, sms.requestCode);
		assertEquals(Intent.ACTION_SENDTO, sms.intent.getAction());
		assertEquals("smsto:8088", sms.intent.getDataString());
		assertEquals("NAP 50000", sms.intent.getStringExtra("sms_body"));
		// Feeding the result back through the shadow runs the activity's result handling for
		// request 8002; even a cancelled result with no data yields ongtinpt(1).
		shadowOf(activity).receiveResult(sms.intent, Activity.RESULT_CANCELED, null);
		assertEquals(Arrays.asList("ongtinpt(1)"), GameTest.game());

		// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
		GameHelper.callPhone("19001234");
		Intent dial = GameTest.nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:19001234", dial.getDataString());
	}
}
