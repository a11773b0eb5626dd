/*
 * Picks one small job by the integer kind: 19 refreshes alarms, calendar data and the home widget,
 * 21 binds two shortcut slots, 22 shows a text view, 26 asks about sending bug reports, and 24
 * runs a wrapped Runnable with crash reporting. Any other kind does nothing, since the when has no
 * else branch.
 */
package androidx.activity

import android.view.View
import app.contacts.selector.DelayedContentObserver
import actions.DialogChoiceListener
import app.core.CrashFilter
import app.core.StringResourceIds
import app.util.ActivityUtils
import app.util.AppInstallHelper
import com.seldelin.shared.activity.LicenseResultReceiver
import listener.EmptyDialogListener
import util.DialogSettings
import com.seldelin.home.HomeActivity
import com.seldelin.home.fragments.HomeInitialFragment
import com.seldelin.home.worker.ManageInDayAlarmsWorker
import com.seldelin.shared.BaseApplication
import com.seldelin.shared.activity.BaseActivity
import com.seldelin.shared.calendar.provider.model.CalendarRegistry
import java.lang.ref.WeakReference
import app.shortcut.ShortcutsHolder
import com.seldelin.home.widget.FitCenteredTextView

/**
 * Runs one of many small tasks chosen by kind on its target; a kind paired with the wrong type of
 * target fails with ClassCastException when run.
 */
public class k_2(@JvmField public val kind: Int, @JvmField public val target: Any?) : Runnable {
      override public fun run() {
        when (kind) {
          19 -> {
            val observer = target as DelayedContentObserver
            // The worker is enqueued before the activity check, so it is scheduled even when the
            // activity has been collected.
            ManageInDayAlarmsWorker.enqueue(BaseApplication.instance)
            // The activity is held weakly; if it was collected, get returns null and the rest of
            // this branch is skipped.
            val act: BaseActivity? = (observer.activityRef as WeakReference<*>).get() as HomeActivity?
            if (act != null) {
              try {
                // A failed reload is swallowed so the fragment lookup and widget update below
                // still run.
                CalendarRegistry.getCurrent().reload()
              } catch (e: Exception) {
              }
              // The fragment is found by its class name used as tag; if none is attached, nothing
              // is updated.
              val fragment = act.findFragmentByTag(HomeInitialFragment::class.java.name)
                  as HomeInitialFragment?
              if (fragment != null) {
                fragment.updateCalendarWidget()
              }
            }
          }
          21 -> {
            val holder = target as ShortcutsHolder
            holder.bind(holder.firstLayout, holder.firstIcon, holder.firstLabel)
            holder.bind(holder.secondLayout, holder.secondIcon, holder.secondLabel)
          }
          22 -> {
            (target as FitCenteredTextView).visibility = View.VISIBLE
          }
          26 -> {
            val activity = (target as LicenseResultReceiver).activityRef.get()
            // The dialog is shown only while the activity is neither finishing nor destroyed.
            if (!ActivityUtils.isFinishingOrDestroyed(activity)) {
              AppInstallHelper.showDialogWithState(
                DialogSettings(),
                activity!!,
                BaseApplication.instance.getString(StringResourceIds.shared_allow_send_bug_report_title),
                BaseApplication.instance.getString(StringResourceIds.shared_allow_send_bug_report_message),
                DialogChoiceListener(1, 4),
                BaseApplication.instance.getString(StringResourceIds.shared_yes),
                DialogChoiceListener(0, 4),
                BaseApplication.instance.getString(StringResourceIds.shared_no),
                EmptyDialogListener()
              )
            }
          }
          24 -> {
            // Any Throwable, errors included, is caught and reported under this label instead of
            // leaving run.
            try {
              (target as Runnable).run()
            } catch (objThrowable: Throwable) {
              CrashFilter.getInstance()
              CrashFilter.report("runAndSendExceptionIfNeeded", objThrowable)
            }
          }
        }
      }
  }
