package com.seldelin.home.receiver;

import org.greenrobot.eventbus.EventBus;

import android.accounts.Account;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.media.session.f_2;

import app.core.SmallTask;

import com.seldelin.shared.calendar.provider.model.CalendarRegistry;

import app.account.CalendarAccounts;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.home.MaintenanceTask;

import app.events.AccountChangedEvent;

import app.account.AccountChangeRequest;

import app.contacts.ContactsSyncHelper;

/**
 * Reacts to account-change broadcasts by handing the work to a background thread while the
 * broadcast is kept open with goAsync.
 */
public class AccountChangeReceiver
        extends BroadcastReceiver {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Receive a broadcast
     *
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent carries no action, so there is nothing to dispatch.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        // The "tobe.changed" and "changed" actions differ only in the second argument of
        // AccountChangeRequest, 0 versus 1.
        if ("com.seldelin.intent.action.account.tobe.changed".equals(action)) {
            // Without the name extra no request is built and goAsync is never called.
            if (intent.hasExtra(
                    "com.seldelin.intent.extra.account.tobe.changed.name"
            )) {
                String account_name = intent.getStringExtra(
                        "com.seldelin.intent.extra.account.tobe.changed.name"
                );
                // The PendingResult is passed to the task so the broadcast stays alive until that
                // task finishes with it.
                final PendingResult pendingResult = goAsync();
                AccountChangeRequest request = new AccountChangeRequest(
                        account_name, 0
                );
                // Each broadcast creates its own single-thread executor, so two broadcasts may run
                // concurrently.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(
                        new SmallTask(
                                5, request, pendingResult
                        )
                );
                executor.shutdown();
            }
        } else if ("com.seldelin.intent.action.account.changed".equals(action)) {
            if (intent.hasExtra(
                    "com.seldelin.intent.extra.account.changed.name"
            )) {
                String account_name = intent.getStringExtra(
                        "com.seldelin.intent.extra.account.changed.name"
                );
                final PendingResult pendingResult = goAsync();
                AccountChangeRequest request = new AccountChangeRequest(
                        account_name, 1
                );
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(
                        new SmallTask(
                                5, request, pendingResult
                        )
                );
                executor.shutdown();
            }
        } else if ("android.accounts.LOGIN_ACCOUNTS_CHANGED".equals(action)) {
            // The system account broadcast is only handled below Android O; it carries no extra.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O
            ) {
                final PendingResult pendingResult = goAsync();
                MaintenanceTask maintenanceTask = new MaintenanceTask(
                        MaintenanceTask.LOGIN_ACCOUNTS_CHANGED
                );
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(
                        new SmallTask(
                                5, maintenanceTask, pendingResult
                        )
                );
                executor.shutdown();
            }
        }
    }

    /**
     * Keeps the stored account selection consistent with the accounts that exist on the device.
     */
    public static void reconcileAccounts() {
        Account selectedAccount = CalendarAccounts.findSelected(true, false);
        if (
                selectedAccount != null
        ) {
            Account[] accounts = CalendarAccounts.getGoogleAccounts();
            // A selected account and a non-empty list are both needed before a match is possible.
            if (accounts != null && accounts.length > 0) {
                boolean selectedAccount_found = false;

                for (Account account : accounts) {
                    if (account.equals(selectedAccount)) {
                        selectedAccount_found = true;
                        break;
                    }
                }

                // If the selected account is still present, dependent caches are refreshed and the
                // method returns without the final CalendarAccounts.findSelected call.
                if (selectedAccount_found) {
                    ContactsSyncHelper.resetCache();
                    ContactsSyncHelper.refresh();
                    // Exceptions from the calendar reload or event post are swallowed, so the
                    // early return still happens.
                    try {
                        CalendarRegistry.setAccount(selectedAccount.name);
                        CalendarRegistry.getCurrent().reload();
                        EventBus.getDefault().post(
                                new AccountChangedEvent()
                        );
                    } catch (Exception ex) {
                    }
                    return;
                }
            } else {
                // No accounts at all: the stored selection is removed and listeners are told the
                // account changed.
                SharedPreferences.Editor editor = f_2.preferences().edit();
                editor.remove("PREF_004");
                // commit writes synchronously, so the preference is gone before the event is
                // posted.
                editor.commit();
                EventBus.getDefault().post(
                        new AccountChangedEvent()
                );
            }
        } else {
            // No selected account: the same clearing path as when the device has no accounts.
            SharedPreferences.Editor editor = f_2.preferences().edit();
            editor.remove("PREF_004");
            editor.commit();
            EventBus.getDefault().post(
                    new AccountChangedEvent()
            );
        }
        // Reached when the selected account is missing from a non-empty list, and after both
        // clearing paths.
        CalendarAccounts.findSelected(false, true);
    }
}
