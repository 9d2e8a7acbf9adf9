/*
 * Stand-in for Facebook's app events logger; the real one sends events to Facebook's servers.
 * This one writes each call to Android's log, tag "AppEventsLogger".
 */
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
	private static final String TAG = "AppEventsLogger";
	private final String packageName;

	private AppEventsLogger(String packageName) {
		this.packageName = packageName;
	}

	public static void activateApp(Context context) {
		Log.i(TAG, "activateApp " + context.getPackageName());
	}

	public static void onContextStop() {
		Log.i(TAG, "onContextStop");
	}

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger(context.getPackageName());
	}

	public void logEvent(String eventName) {
		Log.i(TAG, "logEvent " + eventName + " for " + packageName);
	}
}
