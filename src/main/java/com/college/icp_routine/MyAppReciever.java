/*
 * Starts SendDataService through the application context each time this receiver gets a broadcast.
 */
package com.college.icp_routine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyAppReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent myService = new Intent(context.getApplicationContext(), SendDataService.class);
        context.getApplicationContext().startService(myService);
    }
}
