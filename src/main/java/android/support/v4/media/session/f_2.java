package android.support.v4.media.session;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import app.support.DeviceIdentity;

import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.license.LicenseType;

/**
 * The application's preferences helper.
 */
public final class f_2 {

    /** The application's main preferences. */
    public static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
    }

    /** Whether the navigation bar is shown above the screens. */
    public static boolean isNavigationBarShown() {
        return preferences().getBoolean("PREF_P_001", true);
    }

    /** 1 when the user allowed sending bug reports. */
    public static int getBugReportConsent() {
        return preferences().getInt("PREF_P_019", 0);
    }

    /** The stored licence type, NOT_DEFINED_YET when none is stored. */
    public static int p() {
        return preferences().getInt("PREF_P_020", LicenseType.NOT_DEFINED_YET.type);
    }

    public static String j(String key) {
        return preferences().getString(key, null);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static void saveLicenseType(int type) {
        preferences().edit().putInt("PREF_P_020", type).apply();
    }

    /** Stores the app-shortcut tile's app: package, class, label and icon. */
    public static void saveAppShortcut(String packageName, String className, String label, String icon) {
        preferences().edit().putString("PREF_P_008", packageName).putString("PREF_P_009", className)
                .putString("PREF_P_010", label).putString("PREF_P_011", icon).apply();
    }

    /** The calendar events waiting to be shown on the home screen. */
    public static ArrayList loadPendingCalendarInfos() {
        File file = new File(BaseApplication.instance.getFilesDir(), "pendingCalendarInfos");
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (ArrayList) in.readObject();
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    public static void savePendingCalendarInfos(ArrayList infos) {
        File file = new File(BaseApplication.instance.getFilesDir(), "pendingCalendarInfos");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(infos);
        } catch (Exception e) {
            BaseApplication.reportError("storePendingCalendarInfos", e);
        }
    }

    /** Writes the text to the file, replacing what it held. */
    public static void E(File file, String text) throws java.io.IOException {
        DeviceIdentity.writeFile(file, text);
    }

    /** The text the file holds, or null when it cannot be read. */
    public static String s(File file) throws java.io.IOException {
        return DeviceIdentity.readFile(file);
    }

    /** Creates "name.ext" ("name" without ext) in the folder, or "name (n).ext" when taken. */
    public static File createUniqueFile(File folder, String name, String ext) {
        try {
            String suffix = ext.isEmpty() ? "" : "." + ext;
            File file = new File(folder, name + suffix);
            for (int n = 1; !file.createNewFile(); n++) {
                file = new File(folder, name + " (" + n + ")" + suffix);
            }
            return file;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
