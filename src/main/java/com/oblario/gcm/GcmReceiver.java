package com.oblario.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives GCM messages and hands them to GCMNotificationIntentService, holding a wake lock until
 * the service calls completeWakefulIntent.
 */
public class GcmReceiver extends WakefulBroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// The message goes explicitly to the service in this package, whatever component the
		// broadcast named.
		ComponentName comp = new ComponentName(context.getPackageName(),
				GCMNotificationIntentService.class.getName());
		// The wake lock is held until the service calls completeWakefulIntent with this intent;
		// without it the device may sleep mid-handling.
		startWakefulService(context, intent.setComponent(comp));
	}
}
