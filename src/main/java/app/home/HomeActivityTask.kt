/*
 * Runs one home screen job, chosen by the action code fixed at construction, so callers can post
 * it to the main thread or a pool as a plain Runnable. Several actions chain into others:
 * ASK_DEFAULT_LAUNCHER posts SHOW_DEFAULT_HOME_DIALOG, CHOOSE_APP_SHORTCUT posts
 * SHOW_APP_SHORTCUT_DIALOG, and RESUME may post SHOW_ACCOUNT_NOT_SYNCABLE. RESUME does most of the
 * work: it asks the phone app for its unread SMS count, refreshes activity state, counts missed
 * calls into the home badge, refreshes contacts sync and opens a waiting calendar alarm dialog. A
 * time stamp saved when the default-home dialog appears limits how often ASK_DEFAULT_LAUNCHER
 * prompts again.
 */
package app.home

import android.Manifest
import android.accounts.Account
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.provider.CalendarContract
import android.provider.CallLog
import android.support.v4.media.session.f_2
import app.launcher.DefaultLauncherHelper
import app.account.CalendarAccounts
import app.calendar.CalendarInfo
import app.core.CrashFilter
import app.core.SmallTask
import app.core.StringResourceIds
import app.core.TaskExecutor
import dialogs.DialogHelper
import app.util.AppInstallHelper
import app.home.tasks.ShortcutSelectionCallback
import app.home.tasks.SetAppShortcutDialog
import app.home.tasks.BadgeCountUpdater
import app.io.IoUtils
import app.notification.PermissionChecker
import shared.dialog.DialogViewModel
import androidx.lifecycle.ViewModelProvider
import app.prompt.PromptListener
import app.contacts.ContactsSyncHelper
import app.util.ActivityUtils
import com.seldelin.home.HomeActivity
import com.seldelin.home.SetDefaultHomeAction
import com.seldelin.home.fragments.HomeInitialFragment
import com.seldelin.home.receiver.ApplicationsBroadcastReceiver
import com.seldelin.shared.BaseApplication
import com.seldelin.shared.SeldelinBaseApps
import java.lang.ref.WeakReference

class HomeActivityTask(val activity: HomeActivity, val action : Int) : Runnable {

    override fun run() {

        when (action) {
            SHOW_DEFAULT_HOME_DIALOG -> {
                // The dialog is shown unconditionally here. The checks for whether this app is
                // already the default launcher happen in ASK_DEFAULT_LAUNCHER before that branch
                // posts this action.
                AppInstallHelper.showDialogWithState(
                    HomeActivity.DefaultHomeDialogListener(), activity,
                    activity.getString(StringIds.home_initial_fragment_set_default_home_screen),
                    activity.getString(StringIds.home_initial_fragment_set_default_home_screen_msg),
                    DefaultLauncherHelper(),
                    activity.getString(StringResourceIds.shared_ok),
                    SetDefaultHomeAction(),
                    activity.getString(StringResourceIds.shared_cancel),
                    null)
                // The prompt time is stored for the hourly limit in the fifth action.
                f_2.preferences().edit().putLong(
                    "PREF_P_003",
                    System.currentTimeMillis()
                ).apply()
            }
            SHOW_ACCOUNT_NOT_SYNCABLE -> {
                val message: String = activity.getString(
                    StringResourceIds.shared_calendar_account_not_syncable,
                    CalendarAccounts.getSelectedName()
                )
                // Confirming this dialog opens the system sync settings through
                // HomeActivityListener. The dialog is not built if the activity is finishing or
                // destroyed.
                val listener: PromptListener = HomeActivityListener(activity, HomeActivityListener.OPEN_SYNC_SETTINGS)
                if (!ActivityUtils.isFinishingOrDestroyed(activity)) {
                    DialogHelper.createDialog(activity, null,
                        message, listener, null, true).show()
                }
            }
            SHOW_OVERLAY_PERMISSION_DIALOG -> {
                activity.createDialog().show()
            }
            REGISTER_APPLICATIONS_RECEIVER -> {
                // The receiver holds the activity only through a WeakReference, so registering it
                // does not keep a finished activity reachable from the receiver. The receiver is
                // also stored on the activity.
                activity.applicationsReceiver = ApplicationsBroadcastReceiver()
                activity.applicationsReceiver!!.activityRef = WeakReference(activity)
                PermissionChecker.registerReceiver(activity.applicationContext, activity.applicationsReceiver,
                    HomeActivity.APPLICATIONS_INTENT_FILTER)
            }
            ASK_DEFAULT_LAUNCHER -> {
                // PREF_P_002 defaults to true, so prompting is allowed until that flag is written
                // as false. The activity's in-progress flag blocks a second prompt while one is
                // pending.
                if (!activity.isAskingForDefaultLauncher && f_2.preferences().getBoolean("PREF_P_002", true)) {
                    // A stored value of -1 means no prompt was ever recorded. For example, a
                    // prompt stored at 10:00 blocks until 11:00; at 10:59 the difference is
                    // 3540000 ms, below 3600000, and nothing happens.
                    val lastAsked: Long = f_2.preferences().getLong("PREF_P_003", -1L)
                    // ask again at most once an hour
                    if (lastAsked == -1L || System.currentTimeMillis() - lastAsked >= 3600000L) {
                        // no prompt on ChromeOS (ARC)
                        val features = arrayOf("org.chromium.arc", "org.chromium.arc.device_management")
                        val packageManager: PackageManager =
                            BaseApplication.instance.applicationContext.packageManager
                        // The return ends the whole run, so on a device with either ARC feature
                        // the dialog is never posted.
                        for (feature in features) {
                            if (packageManager.hasSystemFeature(feature)) {
                                return
                            }
                        }
                        // The in-progress flag is read again just before posting. The dialog is
                        // queued on the main thread only if this app is not already the default
                        // launcher.
                        if (!activity.isAskingForDefaultLauncher && !AppInstallHelper.isDefaultLauncher(activity)) {
                            TaskExecutor.runOnMainThread(HomeActivityTask(activity, SHOW_DEFAULT_HOME_DIALOG))
                        }
                    }
                }
            }
            RESUME -> {
                // count holds the missed-call total for the badge. It stays 0 when no calendar
                // account is selected, the call log permission is missing, or the query fails.
                var count = 0
                var c: Cursor? = null
                val context: Context = activity.applicationContext
                val apps = SeldelinBaseApps.PHONESMS
                if (apps.isEnabled) {
                    val i = Intent("com.seldelin.intent.action.phonesms.unread_sms_count.request") // sent to the phone app only
                    i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                    // The explicit component sends the request to a single receiver class in the
                    // phone app's package. FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast match
                    // that app even while it is in the stopped state.
                    i.component = ComponentName(apps.packageName,
                        apps.packageName + ".receiver.RequestUnreadSMSCountBroadcastReceiver")
                    context.sendBroadcast(i)
                }
                activity.refreshState()

                // The badge is updated only when the home fragment is the current navigation item
                // and is also found under its class-name tag.
                if (!ActivityUtils.isFinishingOrDestroyed(activity) &&
                    HomeInitialFragment::class.java.name == activity.viewModel.currentNavigationItem()?.className) {
                    val fragment: HomeInitialFragment? = activity
                        .findFragmentByTag(HomeInitialFragment::class.java.name)
                            as HomeInitialFragment?
                    if (fragment != null) {
                        // missed calls count
                        if (CalendarAccounts.findSelected(true, false) != null &&
                            PermissionChecker.checkSelfPermission(BaseApplication.instance, Manifest.permission.READ_CALL_LOG) ==
                            PackageManager.PERMISSION_GRANTED) {
                            try {
                                // The selection keeps missed calls (type 3) not yet marked as seen
                                // (new=1), and the row count becomes the badge number. For
                                // example, four matching rows give a count of 4.
                                c = BaseApplication.instance.contentResolver
                                    .query(CallLog.Calls.CONTENT_URI,
                                        arrayOf(CallLog.Calls.TYPE, CallLog.Calls.NEW),
                                        "type=3 AND new=1", null, null)
                                // An empty cursor has a count of 0, which never exceeds the
                                // starting count, so the badge stays 0.
                                if (c != null && c!!.isBeforeFirst) {
                                    if (c!!.count > count) {
                                        count = c!!.count
                                    }
                                }
                            }
                            catch (er : Exception) {
                                // the count stays 0
                            }
                            finally {
                                // Runs on success and failure alike, so the cursor is closed
                                // whichever way the query ends.
                                IoUtils.closeQuietly(c)
                            }
                        }
                        // Posted on the main thread even when the count is still 0.
                        TaskExecutor.runOnMainThread(BadgeCountUpdater(fragment, count, 0))
                    }
                }

                ContactsSyncHelper.refresh()

                // Only in landscape is the selected calendar account checked. getIsSyncable
                // returns 0 when the account is not syncable and a negative value when that is
                // unknown; both cases queue the not-syncable dialog on the UI thread.
                if (BaseApplication.instance.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    val calendarUser: Account? = CalendarAccounts.findSelected(true, false)
                    if (calendarUser != null && ContentResolver.getIsSyncable(calendarUser, CalendarContract.AUTHORITY) <= 0) {
                        activity.runOnUiThread(HomeActivityTask(activity, SHOW_ACCOUNT_NOT_SYNCABLE))
                    }
                }
                // Display event if one is waiting
                val intent: Intent = activity.intent
                // A wakeup alarm intent that carries an event id takes priority. Otherwise, the
                // first stored pending entry, if any, is shown.
                if (intent.action != null && intent.action ==
                    "com.seldelin.intent.action.calendar.event.wakeup.alarm"
                    && intent.hasExtra("com.seldelin.intent.extra.calendar.event.wakeup.alarm.event.id")
                ) {
                    // Skipped while a calendar dialog is already open. The extras are then left in
                    // place for a later resume.
                    if (activity.calendarInstanceDialog == null) {

                        /* an event id is associated with the intent */
                        val eventId: Long = intent.getLongExtra("com.seldelin.intent.extra.calendar.event.wakeup.alarm.event.id", 0)
                        val instanceId: Long = intent.getLongExtra("com.seldelin.intent.extra.calendar.event.wakeup.alarm.instance.id", 0)
                        val begin: Long = intent.getLongExtra("com.seldelin.intent.extra.calendar.event.wakeup.alarm.instance.begin", 0)
                        val end: Long = intent.getLongExtra("com.seldelin.intent.extra.calendar.event.wakeup.alarm.instance.end", 0)
                        val notificationId: Int = intent.getIntExtra("com.seldelin.intent.extra.calendar.event.wakeup.alarm.notification.id", 0)
                        // The extras are removed after being read, so a later resume with the same
                        // intent does not show the same alarm again.
                        intent.removeExtra("com.seldelin.intent.extra.calendar.event.wakeup.alarm.event.id")
                        intent.removeExtra("com.seldelin.intent.extra.calendar.event.wakeup.alarm.instance.id")
                        intent.removeExtra("com.seldelin.intent.extra.calendar.event.wakeup.alarm.instance.begin")
                        intent.removeExtra("com.seldelin.intent.extra.calendar.event.wakeup.alarm.instance.end")
                        intent.removeExtra("com.seldelin.intent.extra.calendar.event.wakeup.alarm.notification.id")
                        // Any extra absent from the intent reads as 0.
                        val info = CalendarInfo(eventId, instanceId, begin, end, notificationId)
                        TaskExecutor.executeOnPool("showCalendarInstanceDialog",
                            SmallTask(13, activity, info), false)
                    }
                } else {
                    val pendingInstances: List<*> = f_2.loadPendingCalendarInfos()
                    if (pendingInstances.size > 0) {
                        // Only the first pending entry is shown per resume, and its item is cast
                        // to CalendarInfo.
                        val info: CalendarInfo = pendingInstances[0] as CalendarInfo
                        TaskExecutor.executeOnPool("showCalendarInstanceDialog",
                            SmallTask(13, activity, info), false)
                    }
                }
            }
            CHOOSE_APP_SHORTCUT -> {
                try {
                    var showLauncherDialog = false
                    try {
                        // A failed read of PREF_P_018 counts as false, which leads to the
                        // explanation dialog path.
                        showLauncherDialog = f_2.preferences().getBoolean("PREF_P_018", false)
                    } catch (error : Exception) {
                    }
                    if (showLauncherDialog) {
                        activity.selectAppShortCut()
                    } else if (!activity.appShortcutDialogRequested) {
                        // The flag is set before posting, so later runs do not queue a second
                        // explanation dialog while it stays true.
                        activity.appShortcutDialogRequested = true
                        TaskExecutor.runOnMainThread(HomeActivityTask(activity, SHOW_APP_SHORTCUT_DIALOG))
                    }
                } catch (error : Exception) {
                    CrashFilter.report("displayAppShortcutDialog", error)
                }
            }
            else -> {
                // Any action value not listed above, including SHOW_APP_SHORTCUT_DIALOG, shows the
                // app shortcut explanation dialog.
                val dialog = SetAppShortcutDialog()
                val title: String = BaseApplication.instance.getString(StringIds.home_initial_fragment_app_shortcut_title)
                val message: String = BaseApplication.instance.getString(StringIds.home_initial_fragment_app_shortcut_explanation_message)
                val yesAction = ShortcutSelectionCallback(true)
                // The tag check avoids adding a second copy of the dialog. The texts and callback
                // are stored in a DialogViewModel under the same tag in the activity's
                // ViewModelStore, which keeps them across configuration changes.
                if (!AppInstallHelper.isDialogShowing(activity, "SetAppShortCutDialog")) {
                    val def = ViewModelProvider(activity.viewModelStore,
                        activity.defaultViewModelProviderFactory)
                    val configuration = def.get("SetAppShortCutDialog",
                        DialogViewModel::class.java)
                    configuration.title = title
                    configuration.message = message
                    configuration.linkTarget = null
                    configuration.yesAction = yesAction
                    configuration.noAction = null
                    // The dialog cannot be dismissed by back or outside taps.
                    // ShortcutSelectionCallback(true) is its only action, and no negative action
                    // is set.
                    dialog.isCancelable = false
                    dialog.show(activity.supportFragmentManager, "SetAppShortCutDialog")
                }
            }
        }
    }

    /**
     * Codes 0 to 7 select the branch in run. Any other value behaves like
     * SHOW_APP_SHORTCUT_DIALOG.
     */
    companion object {
        const val SHOW_DEFAULT_HOME_DIALOG : Int = 0
        const val SHOW_ACCOUNT_NOT_SYNCABLE : Int = 1
        const val SHOW_OVERLAY_PERMISSION_DIALOG : Int = 2
        const val REGISTER_APPLICATIONS_RECEIVER : Int = 3
        const val ASK_DEFAULT_LAUNCHER : Int = 4
        const val RESUME : Int = 5
        const val CHOOSE_APP_SHORTCUT : Int = 6
        const val SHOW_APP_SHORTCUT_DIALOG : Int = 7
    }
}
