/*
 * Turns an incoming cloud message into a system notification. onHandleIntent asks
 * GoogleCloudMessaging for the message type, passes only a plain message with a "message" extra to
 * sendNotification, and then releases the wake lock taken by the receiver that started it.
 * sendNotification splits the text on '#', puts the third part in a nested bundle for
 * GameActivity, and builds a custom-layout notification. The resource ids for that notification
 * come from PreferenceHelper under "R_" keys, so those ids must be stored before any message
 * arrives.
 */
package com.games.helper.gcm;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.games.activities.GameActivity;
import com.games.utils.preference.PreferenceHelper;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.oblario.gcm.GcmReceiver;

import java.util.Random;

public class GCMNotificationIntentService extends IntentService {

	public static final int NOTIFICATION_ID = 1;
	NotificationCompat.Builder builder;

	private NotificationManager mNotificationManager;
	public static final String TAG = "GCMNotiIntentService";

	public GCMNotificationIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);

		if (!extras.isEmpty()) {
			// Send-error and deleted notices fall through with no action, and they still reach the
			// wake-lock release below.
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) {
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {
				if (extras.get("message") != null) {
					// String concatenation turns whatever object the extra holds into its text
					// form.
					sendNotification("" + extras.get("message"));
				}
			}
		}
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmReceiver.completeWakefulIntent(intent);
	}

	// Put the message into a notification and post it.
	@SuppressLint("NewApi")
	private void sendNotification(String msg) {
		Log.d(TAG, "Preparing to send notification...: " + msg);

		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		/*Content: title#text#link*/
		String contentTV = "";
		String link = "";
		String contentTitle = "";

		
		// Example: "Sale#Half price" gives two parts, so the body is "Half price" and the link
		// stays empty; split drops trailing empty parts, so "Sale##" yields only one part.
		String[] arMsg = msg.split("#");
		contentTitle = arMsg[0];
		if(arMsg.length > 1){
			contentTV = arMsg[1];
		}
		if(arMsg.length > 2){
			link = arMsg[2];
		}
		
		Intent intent = new Intent(this, GameActivity.class);
		Bundle bundle = new Bundle();
		// The link travels inside a bundle stored under "bundle", so the activity must unwrap that
		// bundle to find it.
		bundle.putString("link", link);
		intent.putExtra("bundle", bundle);
		// A new request code each time, so each notification keeps its own link.
		PendingIntent contentIntent = PendingIntent.getActivity(
				this.getApplicationContext(), new Random().nextInt(),
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Context context = this.getApplicationContext();
		/* Load R file ids */
		PreferenceHelper prf = PreferenceHelper.getInstance(context);
		// Each id falls back to 0 when it was never stored, and getString with 0 throws, so these
		// keys must be written before a message arrives.
		int icon = prf.getInt("R_icon", 0);
		int tickerTextId = prf.getInt("R_tickerTextId", 0);
		int layoutId = prf.getInt("R_layoutId", 0);
		int noti_ivId = prf.getInt("R_noti_ivId", 0);
		int noti_titleId = prf.getInt("R_noti_titleId", 0);
		int tv_tvtId = prf.getInt("R_tv_tvtId", 0);
		int noti_contentId = prf.getInt("R_noti_contentId", 0);
		/* End Load R file ids */

		long when = System.currentTimeMillis();
		Notification notification = new Notification();
		notification.icon = icon;
		notification.tickerText = context.getResources().getString(
				tickerTextId);
		// The timestamp is set half a second after the current time.
		notification.when = when + 500;

		RemoteViews contentView = new RemoteViews(getPackageName(), layoutId);
		contentView.setImageViewResource(noti_ivId, icon);
		contentView.setTextViewText(noti_titleId, getApplicationContext().getResources().getString(tv_tvtId));
		contentView.setTextViewText(noti_contentId, contentTV);

		notification.contentView = contentView;
		// bigContentView exists only from API 16, so older systems get the compact view alone; the
		// same layout fills both views.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			notification.bigContentView = contentView;
		}

		notification.contentIntent = contentIntent;

		// A new id each time, so a new notification does not replace the ones before.
		int notifyId = new Random().nextInt();

		// Tapping dismisses the notification, and the system default light and sound are added to
		// whatever defaults it already has.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.defaults |= Notification.DEFAULT_SOUND;
		mNotificationManager.notify(notifyId, notification);
		Log.d(TAG, "Notification sent successfully.");
	}
	
}
