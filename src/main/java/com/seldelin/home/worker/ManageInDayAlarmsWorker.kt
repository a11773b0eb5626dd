/*
 * Runs as WorkManager work to rebuild the alarms for the day's calendar event reminders. It first
 * cancels EventAlarmReceiver broadcasts by request code, counting up from 0 until no matching
 * PendingIntent exists. It then loads the current day's data and schedules one alarm for each
 * future reminder of each instance, again numbering codes from 0. The contiguous codes are what
 * let a later run's cancel loop find every alarm. enqueue submits the worker as unique one-time
 * work with KEEP.
 */
package com.seldelin.home.worker

import android.app.AlarmManager
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_NO_CREATE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.app.PendingIntent.getBroadcast
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.seldelin.home.receiver.EventAlarmReceiver
import com.seldelin.shared.BaseApplication
import com.seldelin.shared.calendar.provider.model.Instance
import com.seldelin.shared.calendar.provider.model.InstanceQuery
import app.account.CalendarAccounts

import app.task.DayData

import java.util.Date
import java.util.concurrent.TimeUnit

class ManageInDayAlarmsWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        val applicationContext = applicationContext
        // With no selected account, the worker fails before cancelling, so any alarms already set
        // stay in place.
        if (CalendarAccounts.getSelectedName() == null) {
            return Result.failure()
        }
        // cancel all pending alarms to replace them with new ones
        try {
            var i = 0
            val am = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(BaseApplication.instance, EventAlarmReceiver::class.java)
                .setAction("com.seldelin.intent.action.calendar.event.wakeup.alarm")
            // FLAG_NO_CREATE returns null when no PendingIntent exists for that code. Intent
            // matching ignores extras, so this bare action-and-component intent matches scheduled
            // ones. For example, with codes 0, 1 and 2 present, three alarms are cancelled and the
            // loop stops at 3.
            while (true) {
                val pi = getBroadcast(
                    BaseApplication.instance,
                    i++,
                    intent,
                    FLAG_NO_CREATE or FLAG_IMMUTABLE
                ) ?: break
                am.cancel(pi)
            }
        } catch (e: Exception) {
            // cancelling is best effort
        }
        // set new alarms
        val am: AlarmManager
        val dayData: DayData
        // A failure to load the day's data fails the work after the old alarms were already
        // cancelled.
        try {
            am = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            dayData = InstanceQuery.loadDayData(Date())
        } catch (e: Exception) {
            return Result.failure()
        }
        val remindersPerEvent = dayData.reminders
        var now: Long
        var wakeUpTime: Long

        try {
            var i = 0
            for (instance in dayData.instances) {
                // Only events with an entry in the reminder map get alarms; instances without
                // reminders are skipped.
                if (remindersPerEvent.indexOfKey(instance.eventId) > -1) {
                    for (reminder in remindersPerEvent[instance.eventId]) {
                        // A reminder's minutes are subtracted from the instance start. For
                        // example, a 10:00 begin with a 15-minute reminder gives 15 × 60000 =
                        // 900000 ms earlier, which is 09:45.
                        wakeUpTime = instance.begin - reminder.minutes * 60_000L

                        // Wake-up times already past are skipped without using a request code, so
                        // the codes stay contiguous.
                        now = System.currentTimeMillis()
                        if (wakeUpTime > now) {
                            scheduleEventAlarm(am, wakeUpTime, instance, i++)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Alarms scheduled before the exception stay set even though the work reports failure.
            return Result.failure()
        }
        return Result.success()
    }

    companion object {

        /**
         * @param manager used to schedule the alarm
         * @param millis time at which the alarm goes off
         * @param instance of event to schedule
         * @param requestCode of pi
         */
        @JvmStatic
        fun scheduleEventAlarm(
            manager: AlarmManager,
            millis: Long,
            instance: Instance,
            requestCode: Int
        ) {
            // The extras carry the event and instance identity for the receiver. Because extras do
            // not change PendingIntent identity, FLAG_UPDATE_CURRENT replaces the extras on an
            // existing intent with the same code.
            val alarmIntent = Intent(BaseApplication.instance, EventAlarmReceiver::class.java)
                .setAction("com.seldelin.intent.action.calendar.event.wakeup.alarm")
                .putExtra(
                    "com.seldelin.intent.extra.calendar.event.wakeup.alarm.event.id",
                    instance.eventId
                )
                .putExtra(
                    "com.seldelin.intent.extra.calendar.event.wakeup.alarm.instance.id",
                    instance.id
                )
                .putExtra(
                    "com.seldelin.intent.extra.calendar.event.wakeup.alarm.instance.begin",
                    instance.begin
                )
                .putExtra(
                    "com.seldelin.intent.extra.calendar.event.wakeup.alarm.instance.end",
                    instance.end
                )
            // From API 31, exact alarms need canScheduleExactAlarms(). Without it, setWindow lets
            // the alarm fire anywhere from millis to millis + 600000 ms.
            if (SDK_INT >= 31) {
                if (manager.canScheduleExactAlarms()) {
                    manager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        millis,
                        getBroadcast(
                            BaseApplication.instance,
                            requestCode,
                            alarmIntent,
                            FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
                        )
                    )
                } else {
                    manager.setWindow(
                        AlarmManager.RTC_WAKEUP,
                        millis,
                        TimeUnit.MINUTES.toMillis(10),
                        getBroadcast(
                            BaseApplication.instance,
                            requestCode,
                            alarmIntent,
                            FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
                        )
                    )
                }
            } else {
                // Below API 31, alarms are always exact and still fire while the device is idle.
                manager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    millis,
                    getBroadcast(
                        BaseApplication.instance,
                        requestCode,
                        alarmIntent,
                        FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
                    )
                )
            }
        }

        @JvmStatic
        fun enqueue(context: BaseApplication) {
            fun <P : Worker> setupEnqueueFor(
                context: BaseApplication,
                worker: Class<P>,
                unique: String,
                policy: ExistingWorkPolicy
            ) {
                WorkManager.getInstance(context).beginUniqueWork(
                    unique,
                    policy,
                    listOf(
                        OneTimeWorkRequest.Builder(worker)
                            .build()
                    )
                ).enqueue()
            }

            // With KEEP, a request made while this unique work is pending or running is ignored
            // instead of restarting it.
            setupEnqueueFor(
                context,
                ManageInDayAlarmsWorker::class.java,
                "MANAGE_IN_DAY_ALARMS_WORKER_WORK_NAME",
                ExistingWorkPolicy.KEEP
            )
        }

    }
}
