/*
 * Runnable that performs one of four actions on the home fragment, chosen by action. 0 reloads
 * calendar instances, 1 refreshes the frame image, 2 refreshes the activity's navigation bar, and
 * any other value resets the account list to a single "not selected" entry. Action 0 does blocking
 * queries and hands UI work back to the main thread through TaskExecutor. It sends either the
 * loaded instances or a new task of this class with action 3, so the class serves both the
 * background side and the UI side.
 */
package app.home.tasks;

import android.app.Activity;
import android.view.View;

import app.core.StringResourceIds;
import app.core.TaskExecutor;
import com.seldelin.home.fragments.FrameImageHelper;
import com.seldelin.home.fragments.HomeInitialFragment;
import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.activity.BaseActivity;
import com.seldelin.shared.calendar.provider.model.InstanceQuery;
import com.seldelin.shared.calendar.provider.model.SelectAccountInstance;
import app.account.CalendarAccounts;

import java.util.ArrayList;
import java.util.Date;

public final class FragmentActionTask implements Runnable {
    public final HomeInitialFragment fragment;
    public final int action;

    public FragmentActionTask(HomeInitialFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Today's instances are queried only when a selected calendar account is found.
                // Otherwise the reset branch is queued on the main thread, since action 3 falls
                // into the default case.
                if (CalendarAccounts.findSelected(true, false) != null) {
                    try {
                        ArrayList list = InstanceQuery.queryInstances(new Date(), true);
                        TaskExecutor.runOnMainThread(new ModeRunnable(17, fragment, list));
                    } catch (Exception e) {
                        String message = e.getMessage();
                        // Errors whose message contains "nullselfAttendeeStatus" are dropped
                        // silently. All others, including those with a null message, are reported
                        // under "updateCalendarWidget". Nothing is posted to the UI in either
                        // case.
                        if (message == null || !message.contains("nullselfAttendeeStatus")) {
                            BaseApplication.reportError("updateCalendarWidget", e);
                        }
                    }
                } else {
                    TaskExecutor.runOnMainThread(new FragmentActionTask(fragment, 3));
                }
                break;
            case 1:
                FrameImageHelper imageHelper = fragment.frameImageHelper;
                if (imageHelper != null) {
                    imageHelper.refreshFrameImage();
                }
                break;
            case 2:
                Activity activity = fragment.getActivity();
                // Skips the update when the fragment has no activity or the activity is finishing
                // or destroyed, so a closing window is never touched.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    ((BaseActivity) fragment.getActivity()).updateNavigationBar();
                }
                break;
            default:
                // Runs only while the fragment is added and the list exists. The list is replaced
                // by one placeholder entry built from a string resource, the adapter is notified,
                // and the events view is hidden with INVISIBLE.
                if (fragment.isAdded() && fragment.accountInstances != null) {
                    fragment.accountInstances.clear();
                    fragment.accountInstances.add(new SelectAccountInstance(BaseApplication.instance.getString(StringResourceIds.shared_activity_account_not_selected_short)));
                    fragment.accountAdapter.notifyDataSetChanged();
                    View view = fragment.calendarEventsView;
                    if (view != null) {
                        view.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                break;
        }
    }
}
