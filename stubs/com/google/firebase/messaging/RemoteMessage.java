/*
 * Stand-in for Firebase Cloud Messaging's message, read from the extras of the intent that
 * delivers it; the notification body is the "gcm.notification.body" extra.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
	private final Bundle extras;

	RemoteMessage(Bundle extras) {
		this.extras = extras;
	}

	public Notification getNotification() {
		return extras.containsKey("gcm.notification.body") ? new Notification(extras) : null;
	}

	public static class Notification {
		private final Bundle extras;

		Notification(Bundle extras) {
			this.extras = extras;
		}

		public String getBody() {
			return extras.getString("gcm.notification.body");
		}
	}
}
