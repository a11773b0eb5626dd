package com.seldelin.shared.calendar.provider.model;

import android.database.Cursor;
import android.provider.CalendarContract;

import app.account.CalendarAccounts;
import com.seldelin.shared.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The calendars of the selected account, read once and kept until the account changes or a
 * reload.
 */
public final class CalendarRegistry {
    private static String accountName;
    private static CalendarRegistry current;

    private final Map<Long, Integer> colors = new HashMap<>();

    public static synchronized void setAccount(String name) {
        accountName = name;
        current = null;
    }

    public static synchronized CalendarRegistry getCurrent() {
        if (current == null) {
            current = new CalendarRegistry();
            current.reload();
        }
        return current;
    }

    public synchronized void reload() {
        colors.clear();
        String account = accountName != null ? accountName : CalendarAccounts.getSelectedName();
        if (account == null) {
            return;
        }
        try (Cursor cursor = BaseApplication.instance.getContentResolver().query(
                CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_COLOR},
                CalendarContract.Calendars.ACCOUNT_NAME + "=?", new String[]{account}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                colors.put(cursor.getLong(0), cursor.getInt(1));
            }
        }
    }

    public synchronized int getCalendarColor(long calendarId) {
        Integer color = colors.get(calendarId);
        return color == null ? 0 : color;
    }
}
