package com.seldelin.home;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test double of the calendar provider: one calendar, the events added with {@link #addEvent},
 * their reminders, and instances within the asked time range, sorted by start.
 */
public class FakeCalendarProvider extends ContentProvider {
    static final List<Map<String, Object>> instances = new ArrayList<>();
    static final List<Map<String, Object>> reminders = new ArrayList<>();

    static void addEvent(long eventId, String title, long begin, Integer reminderMinutes) {
        Map<String, Object> row = new HashMap<>();
        row.put(CalendarContract.Instances._ID, eventId * 10);
        row.put(CalendarContract.Instances.CALENDAR_ID, 1L);
        row.put(CalendarContract.Instances.ORGANIZER, "ann@gmail.com");
        row.put(CalendarContract.Instances.TITLE, title);
        row.put(CalendarContract.Instances.EVENT_TIMEZONE, "UTC");
        row.put(CalendarContract.Instances.HAS_ALARM, reminderMinutes == null ? 0 : 1);
        row.put(CalendarContract.Instances.ALL_DAY, 0);
        row.put(CalendarContract.Instances.EVENT_ID, eventId);
        row.put(CalendarContract.Instances.BEGIN, begin);
        row.put(CalendarContract.Instances.END, begin + 3600000L);
        row.put(CalendarContract.Instances.DISPLAY_COLOR, 0xFF3366CC);
        instances.add(row);
        if (reminderMinutes != null) {
            Map<String, Object> reminder = new HashMap<>();
            reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
            reminder.put(CalendarContract.Reminders.MINUTES, reminderMinutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            reminders.add(reminder);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        List<String> path = uri.getPathSegments();
        if (path.get(0).equals("calendars")) {
            Map<String, Object> row = new HashMap<>();
            row.put(CalendarContract.Calendars._ID, 1L);
            row.put(CalendarContract.Calendars.OWNER_ACCOUNT, "ann@gmail.com");
            row.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
            row.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF3366CC);
            add(cursor, projection, row);
        } else if (path.get(0).equals("instances")) {
            long from = Long.parseLong(path.get(2));
            long to = Long.parseLong(path.get(3));
            instances.stream()
                    .filter(row -> (long) row.get(CalendarContract.Instances.BEGIN) >= from
                            && (long) row.get(CalendarContract.Instances.BEGIN) <= to)
                    .filter(row -> selection == null || !selection.contains(CalendarContract.Instances.EVENT_ID)
                            || row.get(CalendarContract.Instances.EVENT_ID).toString().equals(args[0]))
                    .sorted(Comparator.comparingLong(row -> (long) row.get(CalendarContract.Instances.BEGIN)))
                    .forEach(row -> add(cursor, projection, row));
        } else if (path.get(0).equals("reminders")) {
            reminders.stream().filter(row -> row.get(CalendarContract.Reminders.EVENT_ID).toString().equals(args[0]))
                    .forEach(row -> add(cursor, projection, row));
        }
        return cursor;
    }

    private static void add(MatrixCursor cursor, String[] projection, Map<String, Object> row) {
        Object[] values = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            values[i] = row.get(projection[i]);
        }
        cursor.addRow(values);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
