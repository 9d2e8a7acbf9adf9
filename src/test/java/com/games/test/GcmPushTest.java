package com.games.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.games.helper.game.GameHelper;
import com.oblario.gcm.GCMNotificationIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J5: a GCM data message reaches the service through GcmReceiver; getGCMID keeps one id. */
@RunWith(RobolectricTestRunner.class)
public class GcmPushTest {
	static void deliver(Intent message) {
		GameTest.app().sendBroadcast(message.setAction("com.google.android.c2dm.intent.RECEIVE"));
		GameTest.game();
		Intent service = shadowOf(GameTest.app()).getNextStartedService();
		Robolectric.buildIntentService(GCMNotificationIntentService.class, service).handleIntent();
	}

	@Test
	public void messageShowsNotificationAndIdIsKept() {
		GameTest.launch();
		deliver(new Intent().putExtra("message", "Weekend#Bonus table open#https://example.com/table"));

		assertEquals("Sun Vip Club|Bonus table open", GameTest.shown(GameTest.notifications().get(0)));
		Bundle tap = shadowOf(GameTest.notifications().get(0).contentIntent).getSavedIntent().getBundleExtra("bundle");
		assertEquals("https://example.com/table", tap.getString("link"));

		String id = GameHelper.getGCMID();
		assertTrue(id, id.startsWith("com.sun.vip.club:"));
		assertEquals(id, GameHelper.getGCMID());
	}
}
