/*
 * Handles incoming GCM intents and turns chat-style push messages into notifications.
 * onHandleIntent keeps only regular messages that carry a "message" extra and passes its text to
 * sendNotification. sendNotification splits the text into title, content and link, builds a custom
 * RemoteViews notification from resource ids that GameActivity saved in preferences, and attaches
 * a PendingIntent that reopens GameActivity with the link in its "bundle" extra. At the end the
 * intent is handed back to GcmReceiver.completeWakefulIntent.
 */
package com.oblario.gcm;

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

import java.util.Random;

public class GCMNotificationIntentService extends IntentService {
	public static final int NOTIFICATION_ID = 1;
	private NotificationManager mNotificationManager;
	NotificationCompat.Builder builder;

	public static final String TAG = "GCMNotiIntentService";

	public GCMNotificationIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

		String messageType = gcm.getMessageType(intent);
		// Send-error and deleted message types post nothing; only MESSAGE_TYPE_MESSAGE with a
		// non-null "message" extra leads to a notification.
		if (!extras.isEmpty()) 
			{
			if (!GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) 
			{
				if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) 
				{
				} 
				else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
					// If it's a regular GCM message, do some work.
					if (extras.get("message")!=null) {
						// Concatenating with "" turns any extra type into its string form before
						// splitting.
						sendNotification(extras.get("message") + "");
					}
				}
			}
		}
		GcmReceiver.completeWakefulIntent(intent);
	}

	@SuppressLint("NewApi")
	private void sendNotification(String msg) {
		Log.d(TAG, "Preparing to send notification...: " + msg);
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// message format: title#content#link
		String []arr=msg.split("#");
		String link="",content="";
		String title=arr[0];
		if(arr.length>1)
			content=arr[1];
		if(arr.length>2)
			link=arr[2];
		Intent it = new Intent(this, GameActivity.class);
		Bundle b = new Bundle();
		b.putString("link", link);
		it.putExtra("bundle", b);
		// A new request code each time, so each notification keeps its own link.
		PendingIntent contentIntent = PendingIntent.getActivity(
				getApplicationContext(), new Random().nextInt(), it,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Context context = getApplicationContext();
		PreferenceHelper prf = PreferenceHelper.getInstance(context);
		// All ids default to 0 when GameActivity.initNotify has not stored them, and the getString
		// and RemoteViews calls below need real ids.
		int icId = prf.getInt("R_icon", 0);
		int tickerTextId = prf.getInt("R_tickerTextId", 0);
		int layoutId = prf.getInt("R_layoutId", 0);
		int noti_ivId = prf.getInt("R_noti_ivId", 0);
		int noti_titleId = prf.getInt("R_noti_titleId", 0);
		int tv_tvtId = prf.getInt("R_tv_tvtId", 0);
		int noti_contentId = prf.getInt("R_noti_contentId", 0);

		// Build notification
		long when = System.currentTimeMillis();
		Notification notification = new Notification();
		notification.icon = icId;
		notification.tickerText = context.getResources().getString(tickerTextId);

		// The timestamp is set 500 ms after the current time.
		notification.when = when+500;

		RemoteViews contentView = new RemoteViews(getPackageName(), layoutId);
		contentView.setImageViewResource(noti_ivId, icId);
		contentView.setTextViewText(noti_titleId, getApplicationContext().getResources().getString(tv_tvtId));
		contentView.setTextViewText(noti_contentId, content);
		notification.contentView = contentView;
		// The expanded view exists only from API 16, and it reuses the same collapsed layout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			notification.bigContentView = contentView;
		}
		notification.contentIntent = contentIntent;
		// A new id each time, so a new notification does not replace the ones before.
		int id = new Random().nextInt();
		// hide the notification after its selected
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// Set default lights and sound
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.defaults |= Notification.DEFAULT_SOUND;

		// Random ids and auto-cancel mean each push stacks as its own entry and disappears once
		// tapped.
		mNotificationManager.notify(id, notification);
		Log.d(TAG, "Notification sent successfully.");
	}

}
