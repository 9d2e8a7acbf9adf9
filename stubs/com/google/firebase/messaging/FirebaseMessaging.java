/*
 * Stand-in for Firebase Cloud Messaging's topic client (not served here). It keeps the topics it
 * is given and writes each subscription to Android's log, tag "FirebaseMessaging".
 */
package com.google.firebase.messaging;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
	private static FirebaseMessaging mInstance;
	private final Set<String> topics = new LinkedHashSet<String>();

	public static synchronized FirebaseMessaging getInstance() {
		if (mInstance == null) {
			mInstance = new FirebaseMessaging();
		}
		return mInstance;
	}

	public synchronized void subscribeToTopic(String topic) {
		if (topics.add(topic)) {
			Log.i("FirebaseMessaging", "subscribed to topic " + topic);
		}
	}
}
