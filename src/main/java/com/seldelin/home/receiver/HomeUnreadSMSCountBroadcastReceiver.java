package com.seldelin.home.receiver;

import android.content.Intent;

import com.seldelin.home.HomeActivity;
import com.seldelin.home.fragments.HomeInitialFragment;
import com.seldelin.shared.activity.BaseActivity;
import com.seldelin.shared.receiver.BroadcastReceiverWithActivityRef;
import com.seldelin.shared.receiver.BroadcastReceiverWithRef;

import app.home.tasks.BadgeCountUpdater;

import app.core.TaskExecutor;

import settings.SettingsFragment;

/**
 * Passes the unread SMS count to the home fragment's badge, but only while that fragment is
 * showing.
 */
public class HomeUnreadSMSCountBroadcastReceiver extends BroadcastReceiverWithActivityRef<HomeActivity>{

    public static final int DEFAULT_COUNT = 0;

    public HomeUnreadSMSCountBroadcastReceiver(HomeActivity activity, BroadcastReceiverWithRef.ThreadHint threadHint) {
        super(activity, threadHint);
    }

    @Override
    public final void onReceiveActivity(HomeActivity activityRef, Intent intent) {
        HomeActivity activity = (HomeActivity) activityRef;
        try {
            // -1 stands for a response that carried no count.
            int count = intent.getIntExtra(
                    "com.seldelin.intent.extra.phonesms.unread_sms_count.response" +
                            ".count",
                    -1
            );
            SettingsFragment<?> fragment =
                    activity.getCurrentFragment();
            if (fragment instanceof HomeInitialFragment) {
                HomeInitialFragment initialFragment =
                        (HomeInitialFragment) fragment;

                // The badge is updated on the main thread because the receiver may run on a
                // background thread.
                TaskExecutor.runOnMainThread(
                        new BadgeCountUpdater(
                                initialFragment,
                                count,
                                2
                        )
                );
            }
        } catch (Exception ex) {
        }
    }
}
