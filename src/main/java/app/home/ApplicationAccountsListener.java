/*
 * Reacts to any account update by submitting a MaintenanceTask built with the ACCOUNTS_UPDATED
 * code to the TaskExecutor pool under a fixed label.
 */
package app.home;

import android.accounts.Account;
import android.accounts.OnAccountsUpdateListener;

import app.core.TaskExecutor;

public final class ApplicationAccountsListener implements OnAccountsUpdateListener {
    @Override
    public final void onAccountsUpdated(final Account[] accounts) {
        // The array is not forwarded.
        TaskExecutor.executeOnPool("OnAccountsUpdatedListener", new MaintenanceTask(MaintenanceTask.ACCOUNTS_UPDATED), false);
    }
}
