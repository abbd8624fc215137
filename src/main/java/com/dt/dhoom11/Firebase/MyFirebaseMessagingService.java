/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification that opens
 * MainActivity when tapped. onMessageReceived takes the title and body from the notification part,
 * overrides them from the data payload, and passes them to showNotification. showNotification
 * posts a notification under a random id. On Android 8 and later it then creates a sound or silent
 * channel from the session setting, and it posts a channel-bound version under the same id.
 * showNotification reads session, so onMessageReceived must set it first.
 */
package com.dt.dhoom11.Firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dt.dhoom11.Activity.MainActivity;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";
    UserSessionManager session;
    /**
     * These are instance fields, so values from an earlier message on the same service instance
     * remain when a later message supplies none.
     */
    String id, message;
    String title = "dhoom11";
    Bitmap bitmap;
    int notificationId = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        AppUtils.showLog(TAG, remoteMessage.toString());

        session = new UserSessionManager(this);


        id = remoteMessage.getMessageId();


        if (remoteMessage.getNotification() != null) {

            message = remoteMessage.getNotification().getBody();
            title = remoteMessage.getNotification().getTitle();
            AppUtils.showLog(TAG, message);
            AppUtils.showLog(TAG, title);
        }


        // The data payload is a map holding "title" and "message".
        try {
            JSONObject ob = new JSONObject(remoteMessage.getData());

            // getString throws when a key is missing. Because title is replaced before message is
            // read, a payload with only "title" keeps the notification body as the message.
            title = ob.getString("title");
            message = ob.getString("message");

            AppUtils.showLog(TAG, message);
            AppUtils.showLog(TAG, title);


        } catch (JSONException e) {
            e.printStackTrace();
        }



        // When the image is null, both builds below take the text-only path.
        showNotification(message, title, bitmap);

    }


    public void showNotification(String message, String title, Bitmap image) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent;
        PendingIntent contentIntent;

        notificationIntent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity is brought forward and the
        // activities above it are removed, instead of a new copy being stacked.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);


        CharSequence contentTitle = title;
        CharSequence contentText = message;

        int icon = R.drawable.logo_dhoom11;
        long when = System.currentTimeMillis();

        Uri alarmSound = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.notification_sound);


        Notification notification;
        if (image != null) {
            notification = new NotificationCompat.Builder(this)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setContentIntent(contentIntent)
                    .setSmallIcon(icon)
                    .setWhen(when)
                    .setSound(alarmSound)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image))
                    .build();

        } else {
            notification = new NotificationCompat.Builder(this)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setContentIntent(contentIntent)
                    .setSmallIcon(icon)
                    .setWhen(when)
                    .setSound(alarmSound)
                    .build();
        }

        // Auto-cancel removes the notification when tapped. The sound is set on the field because
        // these defaults include vibration and lights but not sound.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        notification.sound = alarmSound;
        Random rand = new Random();


        // nextInt(101) gives 0 to 100 inclusive.
        notificationId = rand.nextInt(101);


        // The second notify below reuses notificationId, so its notification replaces this one.
        notificationManager.notify(notificationId, notification);


        // From Android 8 on the channel, not the notification, makes the sound: one channel with it,
        // one without, chosen by the user's session setting.
        String channelId = getResources().getString(R.string.notification_channel_id) + (session.isNotificationSound() ? "" : "_silent");
        // Creating a channel whose id already exists keeps the sound it was first created with, so
        // the silent setting needs its own id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(session.isNotificationSound() ? alarmSound : null, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        // FLAG_UPDATE_CURRENT updates the PendingIntent that shares request code 0 and this
        // intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(message);


        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setSmallIcon(R.drawable.logo);
        mBuilder.setContentTitle(title);
        // Before Android 8 this priority governs display; from Android 8 on, the channel's
        // IMPORTANCE_HIGH does.
        mBuilder.setPriority(Notification.PRIORITY_MAX);
        mBuilder.setStyle(bigText);


         if (session.isNotificationSound()) {
            mBuilder.setSound(alarmSound);
        }

        mBuilder.setAutoCancel(true);
        // Each setStyle replaces the previous one, including the BigTextStyle, so the style with
        // bigPicture is the one kept.
        if (image != null) {
            mBuilder.setLargeIcon(image);
            mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigLargeIcon(image));
            mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image));
        }


        AppUtils.showLog(TAG, message);
        AppUtils.showLog(TAG, title);
        AppUtils.showLog(TAG, mBuilder.toString());


        // setContentText stays on mBuilder, and the notification posted is the separate build on
        // the next line.
        mBuilder.setContentText(message).build();

        notificationManager.notify(notificationId, mBuilder.build());
    }

}
