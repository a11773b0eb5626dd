/*
 * Receives account-change broadcasts and passes the changed account's name to a background task,
 * using goAsync so the broadcast stays pending while that task runs. Broadcasts without the name
 * extra are ignored.
 */
package com.seldelin.shared.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.SmallTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.AccountChangeTask;

public class AccountChangeReceiver extends BroadcastReceiver {
    
    /* *****
     * constants
     * ***** */
    public static final int DEFAULT_FLAG = 0;
    
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        
        if (intent.hasExtra("com.seldelin.intent.extra.account.changed.name")) {
            final String name = intent.getStringExtra("com.seldelin.intent.extra.account.changed.name");
            // goAsync lets the work outlive onReceive; the PendingResult is handed to the task
            // together with the work.
            final PendingResult result = goAsync();
            // handle the change on a background thread
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new SmallTask(5, new AccountChangeTask(name, 2), result));
            // shutdown still lets the one queued task run, then lets the thread end. A fresh
            // executor is created for each broadcast.
            executor.shutdown();
        }
    }
    
}
