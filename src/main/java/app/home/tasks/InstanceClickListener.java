/*
 * Click handler that CalendarAdapter creates for one row position. It resolves the fragment
 * through the adapter's weak reference and reads the instance at that position when clicked.
 * Account-selection items start account selection, empty placeholders open with null, and any
 * other instance is opened directly. If the fragment has been collected, the click does nothing.
 */
package app.home.tasks;

import android.view.View;

import com.seldelin.home.fragments.HomeInitialFragment;
import com.seldelin.shared.calendar.provider.model.EmptyInstance;
import com.seldelin.shared.calendar.provider.model.Instance;
import com.seldelin.shared.calendar.provider.model.SelectAccountInstance;

public final class InstanceClickListener implements View.OnClickListener {
    public final CalendarAdapter adapter;
    public final int position;

    public InstanceClickListener(CalendarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        HomeInitialFragment fragment = adapter.fragment.get();
        if (fragment != null) {
            // The instance is read at click time, so it reflects the list's current contents at
            // this position.
            Instance instance = (Instance) adapter.instances.get(this.position);
            if (instance instanceof SelectAccountInstance) {
                fragment.doSelectAccount();
            } else if (instance instanceof EmptyInstance) {
                fragment.openInstance(null);
            } else {
                fragment.openInstance(instance);
            }
        }
    }
}
