/*
 * Covers the two ways the app posts a notification. A pushed data message is handled by
 * MyFirebaseMessagingService, which bumps the unread counter and posts on admin_channel with a tap
 * that opens the main screen. The daily reminder runs from the boot broadcast, through
 * SendDataService and AlarmManager, to a notification on the reminder channel.
 */
package com.college.icp_routine;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushAndReminderTest {

    private static NotificationManager notifications() {
        return (NotificationManager) TestData.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushMessageCountsAndNotifiesWithTitleAndMessage() throws Exception {
        TestData.saveGroup("L1A", "groups");
        // Starting from 2 shows that the service adds one to the stored counter rather than
        // resetting it.
        TestData.app().getSharedPreferences("counter", Context.MODE_PRIVATE).edit().putInt("counter", 2).commit();

        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // handleIntent receives the same RECEIVE intent the system would deliver. Extras outside
        // the google. prefix become the message data, and "from" names the group's topic.
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "m1").putExtra("from", "/topics/L1A")
                .putExtra("title", "Exam moved").putExtra("message", "Now in room 4"));

        // 2 plus one message gives 3.
        assertEquals(3, TestData.app().getSharedPreferences("counter", Context.MODE_PRIVATE).getInt("counter", 0));
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("admin_channel", notification.getChannelId());
        assertEquals("Exam moved", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Now in room 4", notification.extras.getString(Notification.EXTRA_TEXT));
        // The saved target of the content intent shows that a tap opens BottomNavigationActivity.
        assertEquals(BottomNavigationActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // with two notifications showing, tapping one leaves the other able to open the app
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "m2").putExtra("from", "/topics/L1A").putExtra("title", "Lab closed"));
        // Sending a cancelled PendingIntent throws CanceledException. Getting through the loop
        // therefore shows that neither notification's tap intent was cancelled by the other.
        for (Notification each : shadowOf(notifications()).getAllNotifications()) {
            each.contentIntent.send();
        }
    }

    @Test
    public void bootSchedulesDailyReminderThatPostsNotificationOne() {
        // Boot is simulated as a system broadcast. The app answers by starting SendDataService,
        // which Robolectric captures rather than runs.
        TestData.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        Intent service = shadowOf(TestData.app()).getNextStartedService();
        assertEquals(SendDataService.class.getName(), service.getComponent().getClassName());

        // Running the captured intent through create() and startCommand() executes onStartCommand,
        // which registers the alarm.
        Robolectric.buildService(SendDataService.class, service).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) TestData.app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // Firing the alarm delivers its broadcast to AlarmReceiver. The reminder is then looked up
        // by notification id 1 on the channel NotificationHelper uses.
        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        Notification reminder = shadowOf(notifications()).getNotification(1);
        assertNotNull(reminder);
        assertEquals("notification", reminder.getChannelId());
    }
}
