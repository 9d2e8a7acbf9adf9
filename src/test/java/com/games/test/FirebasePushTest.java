package com.games.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;

import com.games.activities.GameActivity;
import com.services.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A Firebase push becomes a notification; tapping it opens the game, which opens the link. */
@RunWith(RobolectricTestRunner.class)
public class FirebasePushTest {
	@Test
	public void pushShowsNotificationWhoseTapOpensLink() {
		GameTest.launch();
		// The body is title#text#link, split on #.
		for (String body : new String[] { "Jackpot#Double coins tonight#https://example.com/event", "Free spins#Today#https://example.com/spins" }) {
			Intent push = new Intent(GameTest.app(), MyFirebaseMessagingService.class).putExtra("gcm.notification.body", body);
			// The service is started directly rather than through a real Firebase delivery.
			Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
		}

		// The second push keeps the first notification, and each one keeps its own link.
		Notification first = GameTest.shown("Jackpot|Double coins tonight");
		// The tap intent saved in the notification opens GameActivity.
		Intent tap = shadowOf(first.contentIntent).getSavedIntent();
		Robolectric.buildActivity(GameActivity.class, tap).setup();
		// The game screen starts a view intent for the link it was handed.
		Intent opened = GameTest.nextStarted();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Uri.parse("https://example.com/event"), opened.getData());
	}
}
