/*
 * Reads single setting values from a content provider. Each key object carries its own query URI
 * and a name used in error reports. Both readers query the application's content resolver and read
 * column 0 only when the cursor holds exactly one row. In every other case they return null, and
 * on any exception they also report it with the key's name. The cursor is closed on every path.
 */
package app.provider;

import android.database.Cursor;
import android.net.Uri;

import com.seldelin.shared.BaseApplication;

import io.IoUtils;
import app.task.DayData;

public abstract class SettingsStore {

    public static final Uri CONTENT_URI = Uri.parse("content://com.seldelin.home");
    public static final Integer VALUE_UNSET = -2;
    public static final Integer VALUE_NONE = -1;
    public static final DayData KEY_INSTALLATION = new DayData("installation");
    public static final DayData KEY_ACCOUNT = new DayData("account");
    public static final DayData KEY_ACTIONBAR = new DayData("actionbar");
    public static final DayData KEY_TYPE = new DayData("type");
    public static final DayData KEY_SEND_CRASH_REPORT = new DayData("allow_send_crash_report");

    public static Integer readInt(DayData key) {
        Cursor cursor = null;
        try {
            cursor = BaseApplication.instance.getApplicationContext()
                .getContentResolver().query((Uri) key.uri, null, null, null, null, null);
            // For example, a cursor with zero or two rows gives null rather than the value in its
            // first row.
            return (cursor == null || cursor.getCount() != 1 || !cursor.moveToFirst())
                ? null : cursor.getInt(0);
        } catch (Exception e) {
            BaseApplication.reportError(e, "getInt ".concat((String) key.name));
        } finally {
            // This runs after the return value has been read, so the value is already taken out of
            // the cursor before the cursor is closed.
            IoUtils.closeQuietly(cursor);
        }

        return null;
    }

    public static String readString(DayData key) {
        Cursor cursor = null;
        try {
            cursor = BaseApplication.instance.getApplicationContext()
                .getContentResolver().query((Uri) key.uri, null, null, null, null, null);
            return (cursor == null || cursor.getCount() != 1 || !cursor.moveToFirst())
                ? null : cursor.getString(0);
        } catch (Exception e) {
            BaseApplication.reportError(e, "getString ".concat((String) key.name));
        } finally {
            IoUtils.closeQuietly(cursor);
        }

        return null;
    }
}
