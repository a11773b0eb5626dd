package android.support.v4.media.session;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.license.LicenseType;

/**
 * The application's preferences helper.
 */
public final class f_2 {

    /** The application's main preferences. */
    public static SharedPreferences k() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
    }

    /** 1 when the user allowed sending bug reports. */
    public static int i() {
        return k().getInt("PREF_P_019", 0);
    }

    /** The stored licence type, NOT_DEFINED_YET when none is stored. */
    public static int p() {
        return k().getInt("PREF_P_020", LicenseType.NOT_DEFINED_YET.type);
    }

    public static String j(String key) {
        return k().getString(key, null);
    }

    public static void v(String key, String value) {
        k().edit().putString(key, value).apply();
    }
}
