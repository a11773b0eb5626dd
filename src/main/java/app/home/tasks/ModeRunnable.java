package app.home.tasks;

import android.view.View;

import app.core.StringResourceIds;

import com.seldelin.home.fragments.HomeInitialFragment;
import com.seldelin.shared.calendar.provider.model.EmptyInstance;

import java.util.ArrayList;

/**
 * Kind 17: shows today's instances in the home screen's calendar list, or an empty row.
 */
public final class ModeRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ModeRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        HomeInitialFragment fragment = (HomeInitialFragment) target;
        if (!fragment.isAdded() || fragment.accountInstances == null) {
            return;
        }
        fragment.accountInstances.clear();
        fragment.accountInstances.addAll((ArrayList) payload);
        if (fragment.accountInstances.isEmpty()) {
            fragment.accountInstances.add(new EmptyInstance(fragment.getString(StringResourceIds.shared_calendar_no_event_text)));
        }
        fragment.accountAdapter.notifyDataSetChanged();
        if (fragment.calendarEventsView != null) {
            fragment.calendarEventsView.setVisibility(View.VISIBLE);
        }
    }
}
