/*
 * Forwards account updates to a HomeActivity: each callback submits a SmallTask carrying code 14,
 * the activity and the new account array to the TaskExecutor pool.
 */
package app.home;

import android.accounts.Account;
import android.accounts.OnAccountsUpdateListener;

import app.core.SmallTask;

import com.seldelin.home.HomeActivity;

import app.core.TaskExecutor;

public final class HomeAccountsListener implements OnAccountsUpdateListener {
    public final HomeActivity activity;

    public HomeAccountsListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAccountsUpdated(final Account[] accounts) {
        // getClass() makes a null activity throw a NullPointerException before any task is queued.
        activity.getClass();

        TaskExecutor.executeOnPool("onAccountsUpdateListener", new SmallTask(14, activity, accounts), false);
    }
}
