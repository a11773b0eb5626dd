package compat;

import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Platform calls of API 26 and later, kept apart from their callers.
 */
public final class Api26Compat {

    public static void addAccountsListener(AccountManager accountManager, OnAccountsUpdateListener listener, String[] accountTypes) {
        accountManager.addOnAccountsUpdatedListener(listener, null, false, accountTypes);
    }

    /** The channel of the calendar event alarms. */
    public static NotificationChannel createEventAlarmChannel(String name) {
        return new NotificationChannel("HOME_EVENT_ALARM_CHANNEL_ID", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    /** The channel of the media player. */
    public static NotificationChannel createMediaPlayerChannel(String name) {
        return new NotificationChannel("HOME_MEDIA_PLAYER_CHANNEL_ID", name, NotificationManager.IMPORTANCE_LOW);
    }

    public static void disableSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}
