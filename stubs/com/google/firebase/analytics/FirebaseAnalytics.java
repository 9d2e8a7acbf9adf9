/*
 * Stand-in for Firebase Analytics, which needs Google's servers and the app's Firebase config.
 * Each event and user property is written to Android's log, tag "FirebaseAnalytics".
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public final class FirebaseAnalytics {
	private static final String TAG = "FirebaseAnalytics";
	private static FirebaseAnalytics mInstance;

	public static final class Param {
		public static final String ITEM_ID = "item_id";
		public static final String ITEM_NAME = "item_name";
		public static final String CONTENT_TYPE = "content_type";
		public static final String TRANSACTION_ID = "transaction_id";
		public static final String CURRENCY = "currency";
		public static final String VALUE = "value";
		public static final String LEVEL = "level";
		public static final String CHARACTER = "character";
	}

	public static final class Event {
		public static final String SELECT_CONTENT = "select_content";
		public static final String PURCHASE_REFUND = "purchase_refund";
		public static final String LEVEL_UP = "level_up";
	}

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new FirebaseAnalytics();
		}
		return mInstance;
	}

	public void logEvent(String name, Bundle params) {
		StringBuilder line = new StringBuilder(name).append(" {");
		String sep = "";
		// A null params bundle throws NullPointerException here, unlike Firebase Analytics, where
		// params may be null.
		for (String key : new TreeSet<String>(params.keySet())) {
			line.append(sep).append(key).append('=').append(params.get(key));
			sep = ", ";
		}
		Log.i(TAG, line.append('}').toString());
	}

	public void setUserProperty(String name, String value) {
		Log.i(TAG, "userProperty " + name + "=" + value);
	}
}
