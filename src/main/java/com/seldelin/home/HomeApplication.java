/*
 * Sets up the application process. On creation it builds notification channels named after the
 * license type, listens for accounts of type com.google and queues two startup tasks. When memory
 * runs low it empties Fresco's memory caches. createNotificationChannels is static and reads
 * BaseApplication.instance, and onCreate calls it right after super.onCreate.
 */
package com.seldelin.home;

import android.accounts.AccountManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.media.session.f_2;

import compat.Api26Compat;
import androidx.work.Configuration;

import app.core.TaskExecutor;
import app.home.ApplicationAccountsListener;
import app.home.HomeStartupTask;
import app.home.StringIds;

import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.license.LicenseType;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.Arrays;

public class HomeApplication extends com.seldelin.shared.BaseApplication implements Configuration.Provider {

    /**
     * Starts as NOT_DEFINED_YET. While it holds that value, createNotificationChannels asks
     * f_2.p() on each call and never stores the answer.
     */
    public static int cachedLicenseType = LicenseType.NOT_DEFINED_YET.type;

    /**
     * Static and shared, built once when the class loads, holding both account actions.
     */
    public static final IntentFilter accountIntentFilter = new IntentFilter();

    static {
        accountIntentFilter.addAction("com.seldelin.intent.action.account.changed");
        accountIntentFilter.addAction("com.seldelin.intent.action.account.tobe.changed");
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        createNotificationChannels();

        // Account listeners filtered by account type need API 26, so older releases skip this
        // step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26Compat.addAccountsListener(AccountManager.get(this), new ApplicationAccountsListener(), new String[]{"com.google"});
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Task 0 runs only on API 26 and later, task 1 on every release, and both are handed
            // to the pool.
            TaskExecutor.executeOnPool("registerBroadcastReceiver", new HomeStartupTask(this, 0), false);
        }
        TaskExecutor.executeOnPool("Start services", new HomeStartupTask(this, 1), false);
    }

    /**
     * Channel names follow the license type, so that each branded build shows its own app name.
     * UNA, SELDELIN and any unknown type all use home_app_name.
     */
    public static void createNotificationChannels() {
        String homeAppName;
        int myLicenseType = cachedLicenseType;
        if (myLicenseType == LicenseType.NOT_DEFINED_YET.type)
            myLicenseType = f_2.p();
        if (myLicenseType == LicenseType.DANEW.type) {
            homeAppName =
                    BaseApplication.instance.getString(StringIds.home_initial_fragment_navbar_title_danew);
        } else if (myLicenseType == LicenseType.UNA.type) {
            homeAppName =
                    BaseApplication.instance.getString(StringIds.home_app_name);
        } else if (myLicenseType == LicenseType.DALTONER.type) {
            homeAppName =
                    BaseApplication.instance.getString(StringIds.home_initial_fragment_navbar_title_daltoner);
        } else if (myLicenseType == LicenseType.MOBIHO.type) {
            homeAppName =
                    BaseApplication.instance.getString(StringIds.home_initial_fragment_navbar_title_mobiho);
        } else if (myLicenseType == LicenseType.SELDELIN.type) {
            homeAppName =
                    BaseApplication.instance.getString(StringIds.home_app_name);
        } else {
            homeAppName =
                    BaseApplication.instance.getString(StringIds.home_app_name);
        }

        // Create the notification channels
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = BaseApplication.instance.getSystemService(
                    NotificationManager.class);
            // Without a NotificationManager, no channel is created and no error is raised.
            if (notificationManager != null) {
                // The event alarm channel vibrates, while the media player channel makes no sound
                // and shows no badge. Both are registered in one call, and registering an existing
                // channel id again updates its name.
                NotificationChannel channel = Api26Compat.createEventAlarmChannel(homeAppName);
                Api26Compat.enableVibration(channel);
                NotificationChannel channelMediaPlayer = Api26Compat.createMediaPlayerChannel(
                        homeAppName);
                Api26Compat.disableSound(
                        channelMediaPlayer);
                Api26Compat.hideBadge(channelMediaPlayer);

                notificationManager.createNotificationChannels(Arrays.asList(channel, channelMediaPlayer));
            }
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // TRIM_MEMORY_UI_HIDDEN and every higher level, such as background and complete, empty
        // Fresco's in-memory image caches. Any exception is swallowed, so trimming can't crash the
        // process.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            try {
                Fresco.getImagePipeline().clearMemoryCaches();
            } catch (Exception e) {
                //Ignore
            }
        }
    }

    /** WorkManager starts on demand, with its default settings. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
