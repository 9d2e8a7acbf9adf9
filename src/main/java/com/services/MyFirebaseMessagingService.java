/*
 * Turns incoming Firebase Cloud Messaging notification bodies into custom-layout system
 * notifications that open GameActivity. onMessageReceived passes any non-null body to
 * sendNotification. sendNotification reads the icon, layout and view resource ids from
 * PreferenceHelper, so those ints must be stored before a message arrives. The body is split on
 * '#' into title, text and an optional link, and the link reaches GameActivity inside a Bundle
 * extra named "bundle".
 */
package com.services;

import android.annotation.SuppressLint;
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
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService{
    public static final String TAG = "FCM";
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Any exception while building or posting the notification is caught and printed here, so
        // a failure never leaves the messaging callback.
        try {
            if(remoteMessage.getNotification() != null) {
                if(remoteMessage.getNotification().getBody() != null){
                    sendNotification(remoteMessage.getNotification().getBody());
                }
            }
        } catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    private void sendNotification(String msg) {
        Log.d(TAG, "Preparing to send notification...: " + msg);
        Context context = getApplicationContext();
        PreferenceHelper prf = PreferenceHelper.getInstance(context);

        // Resource ids come from preferences under these keys rather than from R, and each
        // defaults to 0 when its key is absent.
        int R_icon = prf.getInt("R_icon", 0);
        int R_tickerTextId = prf.getInt("R_tickerTextId", 0);
        int R_layoutId = prf.getInt("R_layoutId", 0);
        int R_noti_ivId = prf.getInt("R_noti_ivId", 0);
        int R_noti_titleId = prf.getInt("R_noti_titleId", 0);
        int R_tv_tvtId = prf.getInt("R_tv_tvtId", 0);
        int R_noti_contentId = prf.getInt("R_noti_contentId", 0);

        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        // Message format: "text" or "title#text" or "title#text#link"
        String arr[] = msg.split("#");
        String link = "";
        String title = getApplicationContext().getResources().getString(R_tv_tvtId);
        // Example: "Hi#Welcome#page" gives title "Hi", message "Welcome" and link "page". A plain
        // "Welcome" keeps the resource title and an empty link. Pieces after the third are
        // ignored.
        String message = arr[0];
        if(arr.length > 1)
        {
            title = arr[0];
            message = arr[1];
        }
        if(arr.length > 2)
        {
            link = arr[2];
        }

        Intent it = new Intent(this, GameActivity.class);

        Bundle b = new Bundle();
        // An empty string is stored when there is no link part, so the key is always present in
        // the bundle.
        b.putString("link", link);

        it.putExtra("bundle", b);

        // A new request code each time, so each notification keeps its own link.
        PendingIntent contentIntent = PendingIntent.getActivity(
                getApplicationContext(), new Random().nextInt(),
                it, PendingIntent.FLAG_UPDATE_CURRENT);

        long when = System.currentTimeMillis();

        Notification notification = new Notification();
        notification.icon = R_icon;
        notification.tickerText = context.getResources().getString(R_tickerTextId);
        notification.when = when + 500;

        // The same RemoteViews fills the collapsed view and, from Jelly Bean on, the expanded view
        // as well.
        RemoteViews contentView = new RemoteViews(getPackageName(), R_layoutId);
        contentView.setImageViewResource(R_noti_ivId, R_icon);
        contentView.setTextViewText(R_noti_titleId, title);
        contentView.setTextViewText(R_noti_contentId, message);

        notification.contentView = contentView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification.bigContentView = contentView;
        }
        notification.contentIntent = contentIntent;

        // A new id each time, so a new notification does not replace the ones before.
        int notifyId = new Random().nextInt();

        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_SOUND;
        // Send the notification.
        mNotificationManager.notify(notifyId, notification);

        Log.d(TAG, "Notification sent successfully.");
    }
}
