/*
 * Sends GCM receive broadcasts, takes the service start that GcmReceiver makes and runs
 * GCMNotificationIntentService's handler on it. It then checks the tapped notification's link and
 * that GameHelper.getGCMID returns the same id twice.
 */
package com.games.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;

import com.games.helper.game.GameHelper;
import com.oblario.gcm.GCMNotificationIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A GCM data message reaches the service through GcmReceiver; getGCMID keeps one id. */
@RunWith(RobolectricTestRunner.class)
public class GcmPushTest {
	/**
	 * PushFormatsTest reuses this to deliver its typed GCM messages.
	 */
	static void deliver(Intent message) {
		GameTest.app().sendBroadcast(message.setAction("com.google.android.c2dm.intent.RECEIVE"));
		// GameTest.game idles the main looper, which lets the broadcast reach GcmReceiver before
		// the started service is read.
		GameTest.game();
		Intent service = shadowOf(GameTest.app()).getNextStartedService();
		// The started service is only recorded, so the test builds the intent service from its
		// intent and calls the handler directly.
		Robolectric.buildIntentService(GCMNotificationIntentService.class, service).handleIntent();
	}

	@Test
	public void messageShowsNotificationAndIdIsKept() {
		GameTest.launch();
		deliver(new Intent().putExtra("message", "Weekend#Bonus table open#https://example.com/table"));
		deliver(new Intent().putExtra("message", "Tonight#Jackpot doubled#https://example.com/jackpot"));

		// The second message keeps the first notification, and each one keeps its own link.
		Notification first = GameTest.shown("Sun Vip Club|Bonus table open");
		// The tap intent carries the link inside a bundle extra named bundle, under the key link.
		Bundle tap = shadowOf(first.contentIntent).getSavedIntent().getBundleExtra("bundle");
		assertEquals("https://example.com/table", tap.getString("link"));

		// The id must start with the app's package and a colon, and a second call must return the
		// identical id.
		String id = GameHelper.getGCMID();
		assertTrue(id, id.startsWith("com.sun.vip.club:"));
		assertEquals(id, GameHelper.getGCMID());
	}
}
