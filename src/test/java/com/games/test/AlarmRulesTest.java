/*
 * Schedules two local notifications through GameHelper.addNotify and reads the alarm queue through
 * Robolectric's shadow. One alarm must remain, firing it must show the second message, and
 * NotifyReceiver.cancelAlarm must empty the queue.
 */
package com.games.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.games.helper.game.GameHelper;
import com.ixranix.NotifyReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** A second addNotify replaces the first alarm and its message; cancelAlarm removes the alarm. */
@RunWith(RobolectricTestRunner.class)
public class AlarmRulesTest {
	@Test
	public void secondAlarmReplacesFirstAndCancelRemovesIt() throws Exception {
		GameTest.launch();
		GameHelper.addNotify(60000L, "first");
		GameHelper.addNotify(120000L, "second");
		ShadowAlarmManager alarms = shadowOf((AlarmManager) GameTest.app().getSystemService(Context.ALARM_SERVICE));
		// Two calls leave one alarm, so the second call replaces the first instead of adding to
		// it.
		assertEquals(1, alarms.getScheduledAlarms().size());

		// Sending the alarm's PendingIntent delivers what the alarm would deliver when it goes
		// off, and the text shown is the second message.
		alarms.getNextScheduledAlarm().operation.send();
		assertEquals("Sun Vip Club|second", GameTest.shown(GameTest.notifications().get(0)));

		new NotifyReceiver().cancelAlarm(GameTest.app());
		assertEquals(0, alarms.getScheduledAlarms().size());
	}
}
