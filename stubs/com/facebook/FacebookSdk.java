/*
 * Stand-in for the Facebook SDK's entry point; the real SDK needs an app id registered with
 * Facebook and its servers. It only records the application context it is set up with.
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
	public static void sdkInitialize(Context context) {
		Log.i("FacebookSdk", "initialized for " + context.getApplicationContext().getPackageName());
	}
}
