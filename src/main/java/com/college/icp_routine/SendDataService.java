/*
 * Works out the next 7:00 in local time and registers a repeating wake-up alarm that broadcasts to
 * AlarmReceiver once a day, all within a single start command.
 */
package com.college.icp_routine;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Calendar;

/**
 * Started by MyAppReciever at boot: schedules AlarmReceiver as a daily alarm, then stops itself.
 */
public class SendDataService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The reminder goes off every morning at 7:00, starting with the next one to come.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Example: started at 9:30, today's 7:00 has already passed, so the first alarm is
        // tomorrow at 7:00. Started at 6:00, the first alarm is today at 7:00.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // AlarmManager first cancels any alarm set for an equal PendingIntent, so starting this
        // service again replaces the schedule rather than adding a second alarm.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        // The alarm stays registered with AlarmManager after the service stops. START_NOT_STICKY
        // keeps the system from restarting the service if it is killed.
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
