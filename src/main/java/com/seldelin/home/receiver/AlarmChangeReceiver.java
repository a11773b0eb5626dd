package com.seldelin.home.receiver;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;


/**
 * Handles an alarm-related broadcast once, then unregisters itself.
 */
public class AlarmChangeReceiver
        extends BroadcastReceiver {

    /**
     * Receive a broadcast
     *
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(
                Context.ALARM_SERVICE
        );
        // canScheduleExactAlarms is only called from Android S onward.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager.canScheduleExactAlarms();
        }
        // unregisterReceiver throws if the receiver was not registered dynamically; that failure
        // is ignored.
        try {
            context.unregisterReceiver(this);
        } catch (Exception ex) {
        }
    }
}
