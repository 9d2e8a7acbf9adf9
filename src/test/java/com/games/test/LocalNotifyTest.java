/*
 * Schedules one local notification an hour ahead with GameHelper.addNotify, then checks the
 * alarm's type and trigger time. It fires the alarm and checks the single notification's icon,
 * ticker and custom layout text.
 */
package com.games.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;

import com.games.helper.game.GameHelper;
import com.sun.vip.club.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** addNotify schedules an alarm; when it fires, the message is shown as a notification. */
@RunWith(RobolectricTestRunner.class)
public class LocalNotifyTest {
	@Test
	public void alarmFiresNotification() throws Exception {
		GameTest.launch();
		// before and after bracket the call, so the trigger must fall between each reading plus
		// 3600000 ms, for example a window 2 ms wide if the call takes 2 ms.
		long before = System.currentTimeMillis();
		GameHelper.addNotify(3600000L, "Your free spins are ready");
		long after = System.currentTimeMillis();

		AlarmManager alarms = (AlarmManager) GameTest.app().getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// RTC_WAKEUP means the trigger is a wall-clock time and the alarm wakes the device.
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertTrue(alarm.getTriggerAtMs() >= before + 3600000L && alarm.getTriggerAtMs() <= after + 3600000L);

		// Firing the PendingIntent delivers what the alarm would deliver, and exactly one
		// notification must appear, with the app name as its title.
		alarm.operation.send();
		Notification notification = GameTest.notifications().get(0);
		assertEquals(1, GameTest.notifications().size());
		assertEquals(R.mipmap.ic_launcher, notification.icon);
		assertEquals("Sun Vip Club", notification.tickerText);
		assertEquals("Sun Vip Club|Your free spins are ready", GameTest.shown(notification));
	}
}
