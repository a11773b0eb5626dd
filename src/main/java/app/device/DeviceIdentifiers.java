package app.device;

import android.provider.Settings;

import com.seldelin.shared.BaseApplication;

/**
 * The device identifiers the licence check compares.
 */
public final class DeviceIdentifiers {
    /** Number of identifiers the check reads. */
    public static int count = 1;

    /** The device's Android id, or null when it cannot be read. */
    public static String readIdentifier() {
        return Settings.Secure.getString(BaseApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
