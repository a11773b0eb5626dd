package app.core;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;

import app.calendar.CalendarInfo;

import com.seldelin.home.HomeActivity;
import com.seldelin.home.fragments.HomeInitialFragment;
import com.seldelin.shared.calendar.provider.model.Instance;
import com.seldelin.shared.calendar.provider.model.InstanceQuery;

import java.util.ArrayList;

/**
 * Runs one of the app's small tasks chosen by kind, with target and argument as its arguments.
 */
public final class SmallTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SmallTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                // Runs the task, then ends the broadcast that was kept open for it.
                try {
                    ((Runnable) target).run();
                } finally {
                    if (argument != null) {
                        ((BroadcastReceiver.PendingResult) argument).finish();
                    }
                }
                break;
            case 13:
                showCalendarInstance((HomeActivity) target, (CalendarInfo) argument);
                break;
            case 14: {
                // The accounts changed: the selected one is checked and the calendar list reloaded.
                com.seldelin.home.receiver.AccountChangeReceiver.reconcileAccounts();
                HomeInitialFragment fragment = (HomeInitialFragment) ((HomeActivity) target).findFragmentByTag(HomeInitialFragment.class.getName());
                if (fragment != null && fragment.isAdded()) {
                    fragment.updateCalendarWidget();
                }
                break;
            }
            case 18:
                // Applies the label and icon changes collected off the main thread.
                for (Object change : (ArrayList) argument) {
                    ((Runnable) change).run();
                }
                break;
            case 19:
                ((ViewGroup) target).removeView((View) argument);
                break;
            default:
                // A named pool task: any throwable is reported, never rethrown.
                try {
                    ((Runnable) argument).run();
                } catch (Throwable t) {
                    CrashFilter.report((String) target, t);
                }
                break;
        }
    }

    /** Shows a pending calendar event in a dialog on the home screen and drops it from the list. */
    private static void showCalendarInstance(HomeActivity activity, CalendarInfo info) {
        ArrayList pending = android.support.v4.media.session.f_2.loadPendingCalendarInfos();
        pending.removeIf(item -> ((CalendarInfo) item).instanceId == info.instanceId && ((CalendarInfo) item).begin == info.begin);
        android.support.v4.media.session.f_2.savePendingCalendarInfos(pending);
        String when = DateUtils.formatDateRange(activity, info.begin, info.end, DateUtils.FORMAT_SHOW_TIME);
        Instance instance = InstanceQuery.findInstance(info.begin, info.end, info.eventId);
        String title = instance != null ? instance.getTitle() : activity.getString(StringResourceIds.shared_app_name_calendar_label);
        TaskExecutor.runOnMainThread(() -> {
            if (!activity.isActivityOk() || activity.calendarInstanceDialog != null) {
                return;
            }
            activity.calendarInstanceDialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(when)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(dialog -> activity.calendarInstanceDialog = null)
                    .show();
        });
    }
}
