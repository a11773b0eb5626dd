/*
 * BroadcastReceiver tied to the home fragment, with action picking the reaction. Action 0 reads
 * the connection state boolean extra from a non-null intent. Any other action starts the navbar
 * title refresh on the background pool under the name "updateNavbarTitle".
 */
package app.home.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.TaskExecutor;
import com.seldelin.home.fragments.HomeInitialFragment;

public final class FragmentReceiver extends BroadcastReceiver {
    public final HomeInitialFragment fragment;
    public final int action;

    public FragmentReceiver(HomeInitialFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.action) {
            case 0:
                if (intent != null) {
                    boolean connected = intent.getExtras().getBoolean("com.seldelin.intent.extra.messages.connection.status.state");
                }
                break;
            default:
                HomeInitialFragment fragment1 = this.fragment;
                // Mode 0 of FragmentUpdateTask runs the license and title logic. force set to true
                // makes it post a navigation bar refresh even when the license type is already
                // known.
                TaskExecutor.executeOnPool("updateNavbarTitle", new FragmentUpdateTask(fragment1, true, 0), false);
                break;
        }
    }
}
