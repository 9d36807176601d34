/*
 * On each broadcast it receives, builds a notification from NotificationHelper's channel builder
 * and posts it through that helper's manager.
 */
package com.college.icp_routine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationHelper notificationHelper = new NotificationHelper(context);
        NotificationCompat.Builder nb = notificationHelper.getChannelNotification();
        // The fixed id 1 means each new alarm replaces a still-shown earlier notification rather
        // than adding another.
        notificationHelper.getManager().notify(1, nb.build());

    }
}
