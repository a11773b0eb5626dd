package com.seldelin.home.receiver;

import app.calendar.CalendarInfo;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.PowerManager;
import android.support.v4.media.session.f_2;
import android.text.format.DateUtils;

import androidx.core.app.NotificationCompat;

import app.task.MediaStoreHelper;

import com.seldelin.home.HomeActivity;
import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.calendar.provider.model.Instance;
import com.seldelin.shared.calendar.provider.model.InstanceQuery;

import app.core.DrawableIds;
import app.core.StringResourceIds;

import java.util.ArrayList;

/**
 * Turns a calendar alarm broadcast into a notification for one event instance, then brings the
 * home activity to the front.
 */
public class EventAlarmReceiver extends BroadcastReceiver {

    /**
     * Receive a broadcast
     *
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */
    @Override
    @SuppressLint("InvalidWakeLockTag")
    @SuppressWarnings("deprecation")
    public final void onReceive(Context context, Intent intent) {
        PowerManager powerManager;
        try {

            // Drops any wake lock still held before a new one is taken, so only one is held at a
            // time.
            MediaStoreHelper.releaseWakeLock();

            powerManager = (PowerManager) BaseApplication.instance.getSystemService(Context.POWER_SERVICE);
            // Turns the screen on and keeps it on briefly after release, which ends this method.
            int flag = PowerManager.FULL_WAKE_LOCK |
                    PowerManager.ACQUIRE_CAUSES_WAKEUP |
                    PowerManager.ON_AFTER_RELEASE;
            MediaStoreHelper.wakeLock = powerManager.newWakeLock(flag, "WakeLocker:com.seldelin.shared.notification.wakelock");
            MediaStoreHelper.wakeLock.acquire();

            // A missing extra reads as 0, which the next check treats as absent.
            long eid = intent.getLongExtra("com.seldelin.intent.extra.calendar.event.wakeup.alarm.event.id", 0L);
            long iid = intent.getLongExtra("com.seldelin.intent.extra.calendar.event.wakeup.alarm.instance.id", 0L);
            long ibegin = intent.getLongExtra("com.seldelin.intent.extra.calendar.event.wakeup.alarm.instance.begin", 0L);
            long iend = intent.getLongExtra("com.seldelin.intent.extra.calendar.event.wakeup.alarm.instance.end", 0L);

            // All four ids and times must be present; any 0 ends the receiver without a
            // notification.
            if (!(eid == 0L || iid == 0L || ibegin == 0L || iend == 0L)) { //the values we need cannot be left 0

                Intent contentIntent = new Intent(
                        BaseApplication.instance,
                        HomeActivity.class
                );
                contentIntent.setAction(
                        "com.seldelin.intent.action.calendar.event.wakeup.alarm"
                );
                contentIntent.putExtra(
                        "com.seldelin.intent.extra.calendar.event.wakeup.alarm.event.id",
                        eid
                );
                contentIntent.putExtra(
                        "com.seldelin.intent.extra.calendar.event.wakeup.alarm.instance.id",
                        iid
                );
                contentIntent.putExtra(
                        "com.seldelin.intent.extra.calendar.event.wakeup.alarm.instance.begin",
                        ibegin
                );
                contentIntent.putExtra(
                        "com.seldelin.intent.extra.calendar.event.wakeup.alarm.instance.end",
                        iend
                );
                // The instance id, cut to int, is both the notification id and the id stored in
                // the activity intent. An iid above Integer.MAX_VALUE keeps only its low 32 bits.
                int id = (int) iid;
                contentIntent.putExtra(
                        "com.seldelin.intent.extra.calendar.event.wakeup.alarm.notification.id",
                        id
                );
                // NEW_TASK is required to start an activity from a receiver's context.
                contentIntent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NO_ANIMATION
                );

                Instance instance = InstanceQuery.findInstance(
                        ibegin, iend, eid
                );
                // The exception is created but never thrown; a missing instance just ends the
                // receiver quietly.
                if (instance == null) {
                    new RuntimeException("Could not retrieve instance of event!");
                    return;
                }

                String when;
                if (
                        instance.isAllDay()) {
                    // An all-day event shows a "today" label instead of a time.
                    when = context.getString(StringResourceIds.shared_today);
                } else {
                    // Begin is passed as both start and end, so only the start time is shown.
                    when = DateUtils.formatDateRange(
                            BaseApplication.instance, ibegin, ibegin,
                            DateUtils.FORMAT_SHOW_TIME |
                                    DateUtils.FORMAT_NO_NOON |
                                    DateUtils.FORMAT_NO_MIDNIGHT
                    );
                }
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                        BaseApplication.instance,
                        "HOME_EVENT_ALARM_CHANNEL_ID"
                );
                notificationBuilder.setSmallIcon(DrawableIds.ic_event_white_24dp);
                notificationBuilder.setContentTitle(instance.getTitle());
                notificationBuilder.setContentText(when);
                // The default notification sound, played with notification audio attributes.
                notificationBuilder.setSound(RingtoneManager.getDefaultUri(
                        RingtoneManager.TYPE_NOTIFICATION
                ));
                notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);
                notificationBuilder.setCategory(Notification.CATEGORY_EVENT);
                // The notification id as request code keeps each alarm's own extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        BaseApplication.instance
                        , id,
                        contentIntent,
                        PendingIntent.FLAG_IMMUTABLE
                                | PendingIntent.FLAG_UPDATE_CURRENT
                );
                notificationBuilder.setContentIntent(pendingIntent);
                notificationBuilder.setAutoCancel(true);

                // The new instance is added to the stored list before the notification is shown.
                ArrayList calendarInfos = f_2.loadPendingCalendarInfos();
                calendarInfos.add(
                        new CalendarInfo(
                                eid,
                                iid,
                                ibegin,
                                iend,
                                id
                        )
                );
                f_2.savePendingCalendarInfos(calendarInfos);

                NotificationManager notificationManager = (NotificationManager) BaseApplication.instance.getSystemService(
                        Context.NOTIFICATION_SERVICE
                );
                if (notificationManager != null) {
                    notificationManager.notify(id, notificationBuilder.build());
                }
                // The activity is started even when no notification manager is available.
                context.startActivity(contentIntent);
            }
        } catch (Exception ex) {
        } finally {
            MediaStoreHelper.releaseWakeLock();
        }
    }
}
