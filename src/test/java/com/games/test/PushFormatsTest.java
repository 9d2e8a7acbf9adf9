/*
 * Sends two Firebase pushes in different body formats and two GCM messages that carry a message
 * type. It checks the title and text each push shows and that the typed GCM messages show nothing.
 */
package com.games.test;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.services.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push message formats, and the GCM message types that show nothing. */
@RunWith(RobolectricTestRunner.class)
public class PushFormatsTest {
	@Test
	public void formatsAndIgnoredTypes() {
		GameTest.launch();
		// A body without # shows under the app name as its title, and with one # the part before
		// it becomes the title and the part after it the text, with no link part needed.
		for (String body : new String[] { "Come back and play", "Big win#Claim it now" }) {
			Intent push = new Intent(GameTest.app(), MyFirebaseMessagingService.class).putExtra("gcm.notification.body", body);
			Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
		}
		GameTest.shown("Sun Vip Club|Come back and play");
		GameTest.shown("Big win|Claim it now");

		// Clearing the earlier notifications makes the count below cover only the GCM messages.
		GameTest.app().getSystemService(android.app.NotificationManager.class).cancelAll();
		// Both messages carry a valid body, so an empty tray shows that the send_error and
		// deleted_messages types alone suppress them.
		GcmPushTest.deliver(new Intent().putExtra("message_type", "send_error").putExtra("message", "a#b"));
		GcmPushTest.deliver(new Intent().putExtra("message_type", "deleted_messages").putExtra("message", "a#b"));
		assertEquals(0, GameTest.notifications().size());
	}
}
