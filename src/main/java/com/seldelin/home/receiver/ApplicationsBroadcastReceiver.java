package com.seldelin.home.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import mediaplayer.MediaPlayerActivityNames;

import com.seldelin.home.HomeActivity;
import com.seldelin.home.fragments.HomeInitialFragment;
import com.seldelin.shared.SeldelinBaseApps;
import com.seldelin.shared.activity.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * Refreshes the home screen's apps button on package changes and forwards package broadcasts to
 * the Applications app when it is installed.
 */
public class ApplicationsBroadcastReceiver
        extends BroadcastReceiver {

    /**
     * Weak so the receiver does not keep the activity alive; a cleared reference skips the UI
     * update.
     */
    public WeakReference/*<HomeActivity>*/ activityRef;

    /**
     * Receive a broadcast
     *
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            String dataString = intent.getDataString();
            // Only changes to packages whose data string contains "com.seldelin." touch the
            // button text.
            if (!TextUtils.isEmpty(dataString) && dataString.contains("com.seldelin.")) {
                BaseActivity activity = (HomeActivity) activityRef.get();
                if (activity != null) {
                    //if the update comes from own package
                    HomeInitialFragment homeInitialFragment = (HomeInitialFragment) activity
                            .findFragmentByTag(HomeInitialFragment.class.getName());
                    if (homeInitialFragment != null) {
                        homeInitialFragment.updateAppsButtonText();
                    }
                }
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            SeldelinBaseApps accSrvc = SeldelinBaseApps.APPLICATIONS;
            if (accSrvc.isInstalled()) {
                // Rewrites the action prefix, e.g. "android.intent.action.PACKAGE_ADDED" becomes
                // "com.seldelin.intent.action.PACKAGE_ADDED".
                if (action.startsWith("android.intent.action.PACKAGE_")) {
                    action = action.replace("android", "com.seldelin");
                }

                // Changes to the Applications package itself are not forwarded to it.
                if (!"package:com.seldelin.applications".equals(dataString)) {
                    Intent localIntent = new Intent(action);
                    // An explicit component limits delivery to that one receiver.
                    localIntent.setComponent(
                            new ComponentName(
                                    accSrvc.getPackageName()
                                    , MediaPlayerActivityNames.receiverClassName
                            )
                    );

                    localIntent.setData(intent.getData());
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        localIntent.putExtras(extras);
                    }
                    context.sendBroadcast(localIntent);
                }
            }
        } catch (Exception ex) {
        }
    }
}
