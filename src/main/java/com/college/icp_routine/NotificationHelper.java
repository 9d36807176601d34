/*
 * Wraps a context to hand out the notification manager and a ready-made reminder builder. Callers
 * take the builder, may add more settings to it, then post it through getManager().
 */
package com.college.icp_routine;

import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.core.app.NotificationCompat;

/**
 * Builds the daily routine reminder on the "notification" channel that BottomNavigationActivity
 * creates.
 */
public class NotificationHelper extends ContextWrapper {
    private static final String CHANNEL_ID = "notification";
    private NotificationManager mManager;

    public NotificationHelper(Context base) {
        super(base);
    }

    /**
     * Looks up the system service on the first call and reuses the same instance afterwards.
     */
    public NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * Returns an unbuilt builder. Its channel id has to match a channel that already exists, and
     * the boot test expects the reminder on "notification" with id 1.
     */
    public NotificationCompat.Builder getChannelNotification() {
        return new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(getString(R.string.reminder_title))
                .setContentText(getString(R.string.reminder_text))
                .setSmallIcon(R.drawable.informatics);
    }
}
