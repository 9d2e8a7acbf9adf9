/*
 * Schedules and shows a delayed local notification. setAlarm wraps a message in a bundle and sets
 * a one-shot wake-up alarm that later broadcasts to this receiver. onReceive unwraps the message
 * and builds the same custom-layout notification as the cloud-message service, with resource ids
 * read from PreferenceHelper under "R_" keys. cancelAlarm rebuilds a matching PendingIntent to
 * drop a pending alarm.
 */
package com.ixranix;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.games.utils.preference.PreferenceHelper;

import java.util.Random;

public class NotifyReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent != null) {
			Bundle bundle = intent.getBundleExtra("bundle");
			// Broadcasts without the bundle, or with an empty one, post nothing.
			if (bundle != null && !bundle.isEmpty()) {
				String msg = bundle.getString("msg_not");
				NotificationManager mNotificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				int icon = 0;
				int tickerTextId = 0;
				int layoutId = 0;
				int noti_ivId = 0;
				int noti_titleId = 0;
				int tv_tvtId = 0;
				int noti_contentId = 0;
				/* Load R file ids */
				PreferenceHelper prf = PreferenceHelper.getInstance(context);
				// Ids default to 0 when they were never stored, and getString with 0 throws, so
				// these keys must be written before an alarm fires.
				icon = prf.getInt("R_icon", 0);
				tickerTextId = prf.getInt("R_tickerTextId", 0);
				layoutId = prf.getInt("R_layoutId", 0);
				noti_ivId = prf.getInt("R_noti_ivId", 0);
				noti_titleId = prf.getInt("R_noti_titleId", 0);
				tv_tvtId = prf.getInt("R_tv_tvtId", 0);
				noti_contentId = prf.getInt("R_noti_contentId", 0);
				/* End Load R file ids */

				long when = System.currentTimeMillis();
				Notification notification = new Notification();
				notification.icon = icon;
				notification.tickerText = context.getResources().getString(
						tickerTextId);
				notification.when = when;

				RemoteViews contentView = new RemoteViews(
						context.getPackageName(), layoutId);
				contentView.setImageViewResource(noti_ivId, icon);
				contentView.setTextViewText(noti_titleId, context.getApplicationContext()
						.getResources().getString(tv_tvtId));
				contentView.setTextViewText(noti_contentId, msg);

				notification.contentView = contentView;
				// The expanded view needs API 16, so older systems show only the compact one.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					notification.bigContentView = contentView;
				}

				Random r = new Random(100000);
				int notifyId = r.nextInt();

				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				notification.defaults |= Notification.DEFAULT_LIGHTS;
				notification.defaults |= Notification.DEFAULT_SOUND;
				mNotificationManager.notify(notifyId, notification);
			}
		}

	}

	/**
	 * time is a delay in milliseconds from now, not a clock time; for example, 60000 fires about a
	 * minute later.
	 */
	public void setAlarm(Context context, long time, String msg) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(context, NotifyReceiver.class);
		Bundle bundle = new Bundle();
		bundle.putString("msg_not", msg);
		i.putExtra("bundle", bundle);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses the matching PendingIntent with the new
		// message, so a second setAlarm replaces the first alarm and its message.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		// RTC_WAKEUP wakes the device when the alarm is due.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, pi);
	}

	/**
	 * PendingIntent matching ignores extras, so an intent with the same target and request code 0
	 * finds the alarm set by setAlarm without rebuilding its bundle.
	 */
	public void cancelAlarm(Context context) {
		Intent intent = new Intent(context, NotifyReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent,
				0);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}
}
