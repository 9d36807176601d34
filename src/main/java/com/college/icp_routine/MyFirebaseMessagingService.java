/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification. Each call first
 * bumps a message counter kept in shared preferences. It then makes sure the notification channel
 * exists on Android 8.0 and later, and posts a notification whose title and text come from the
 * message's data payload. Tapping the notification opens BottomNavigationActivity with a
 * menuFragment extra.
 */
package com.college.icp_routine;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The same id names the channel in setupChannels and in the builder, so notifications land in
     * that channel.
     */
    private final String ADMIN_CHANNEL_ID = "admin_channel";

    /**
     * An in-memory copy of the saved count, refreshed before each increment.
     */
    private int counter = 0;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Load, increment, save: with 4 saved, the count becomes 5 and 5 is written back. apply()
        // writes to disk in the background.
        loadCounter();
        counter++;
        saveCounter();

        final Intent i = new Intent(this, BottomNavigationActivity.class);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //For API 26+ create notification channel
        int notificationId = new Random().nextInt(3000);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            setupChannels(notificationManager);
        }

        // With CLEAR_TOP, if BottomNavigationActivity is already in the task, the activities above
        // it are closed and it is brought forward.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("menuFragment", "favoritesMenuItem");
        // Each notification's id is its request code, so each has its own PendingIntent.
        // FLAG_ONE_SHOT lets it fire only once.
        final PendingIntent pi = PendingIntent.getActivity(this, notificationId, i, PendingIntent.FLAG_ONE_SHOT);

        //Now we create the notification
        final Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.informatics);
        final Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, ADMIN_CHANNEL_ID)
                .setSmallIcon(R.drawable.informatics)
                .setLargeIcon(bitmap1)
                .setContentTitle(remoteMessage.getData().get("title"))
                .setContentText(remoteMessage.getData().get("message"))
                .setAutoCancel(true)
                .setSound(notificationSoundUri)
                .setContentIntent(pi);



        //Set notification color to match your app color template
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // The random id, from 0 to 2999, usually differs per message, so new notifications sit
        // beside older ones instead of replacing them.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Runs on every message. Creating a channel whose id already exists does not reset settings
     * the user has changed.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupChannels(NotificationManager notificationManager) {
        CharSequence adminChannelName = "New notification";
        String adminChannelDescription = "Device to devie notification";

        NotificationChannel adminChannel;
        adminChannel = new NotificationChannel(ADMIN_CHANNEL_ID, adminChannelName, NotificationManager.IMPORTANCE_HIGH);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }
    }

    /**
     * Writes counter under key "counter" in the counter preferences file.
     */
    public void saveCounter(){
        SharedPreferences mPrefs = getSharedPreferences("counter",MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = mPrefs.edit();
        preferencesEditor.putInt("counter", counter);
        preferencesEditor.apply();
    }

    /**
     * Reads the saved count, which is 0 when none is stored.
     */
    public void loadCounter(){
        SharedPreferences sharedPreferences = getSharedPreferences("counter",MODE_PRIVATE);
        counter = sharedPreferences.getInt("counter",0);
        System.out.println("GOt shared is :"+ counter);
    }
}
