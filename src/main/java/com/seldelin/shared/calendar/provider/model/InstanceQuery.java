package com.seldelin.shared.calendar.provider.model;

import android.accounts.Account;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.util.LongSparseArray;
import android.provider.CalendarContract;

import app.account.CalendarAccounts;
import com.seldelin.shared.BaseApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.task.DayData;

/**
 * Reads the selected account's calendar instances.
 */
public final class InstanceQuery {

    /** The calendars of the selected account. */
    public static CalendarInfo[] queryCalendars() {
        ArrayList<CalendarInfo> calendars = new ArrayList<>();
        Account account = CalendarAccounts.findSelected(true, false);
        if (account != null) {
            try (Cursor cursor = BaseApplication.instance.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.OWNER_ACCOUNT,
                            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL},
                    CalendarContract.Calendars.ACCOUNT_NAME + "=? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + "=?",
                    new String[]{account.name, account.type}, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    calendars.add(new CalendarInfo(cursor.getLong(0), cursor.getString(1), cursor.getInt(2)));
                }
            }
        }
        return calendars.toArray(new CalendarInfo[0]);
    }

    /** The day's instances of the selected account's calendars, by start time. */
    public static ArrayList<Instance> queryInstances(Date day, boolean visibleOnly) {
        CalendarInfo[] calendars = queryCalendars();
        ArrayList<Instance> instances = new ArrayList<>();
        if (calendars.length == 0) {
            return instances;
        }
        Calendar start = Calendar.getInstance();
        start.setTime(day);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, start.getTimeInMillis());
        ContentUris.appendId(builder, end.getTimeInMillis() - 1);
        StringBuilder selection = new StringBuilder(CalendarContract.Instances.CALENDAR_ID + " IN (");
        String[] args = new String[calendars.length];
        for (int i = 0; i < calendars.length; i++) {
            selection.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(calendars[i].calendarId);
        }
        selection.append(')');
        if (visibleOnly) {
            selection.append(" AND ").append(CalendarContract.Instances.VISIBLE).append("=1");
        }
        try (Cursor cursor = BaseApplication.instance.getContentResolver().query(builder.build(),
                Instance.PROJECTION_FULL, selection.toString(), args, CalendarContract.Instances.BEGIN)) {
            while (cursor != null && cursor.moveToNext()) {
                Instance instance = Instance.fromCursor(cursor, calendars);
                if (instance != null) {
                    instances.add(instance);
                }
            }
        }
        return instances;
    }

    /** The instance of the event that starts at begin, or null. */
    public static Instance findInstance(long begin, long end, long eventId) {
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, begin);
        ContentUris.appendId(builder, end);
        try (Cursor cursor = BaseApplication.instance.getContentResolver().query(builder.build(), Instance.PROJECTION_FULL,
                CalendarContract.Instances.EVENT_ID + "=? AND " + CalendarContract.Instances.BEGIN + "=?",
                new String[]{String.valueOf(eventId), String.valueOf(begin)}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Instance.fromCursor(cursor, queryCalendars());
            }
        }
        return null;
    }

    /** The day's visible instances and the reminders of their events. */
    public static DayData loadDayData(Date day) {
        ArrayList<Instance> instances = queryInstances(day, true);
        LongSparseArray<List<Reminder>> reminders = new LongSparseArray<>();
        for (Instance instance : instances) {
            if (reminders.indexOfKey(instance.getEventId()) >= 0) {
                continue;
            }
            ArrayList<Reminder> list = new ArrayList<>();
            try (Cursor cursor = BaseApplication.instance.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI,
                    new String[]{CalendarContract.Reminders.MINUTES, CalendarContract.Reminders.METHOD},
                    CalendarContract.Reminders.EVENT_ID + "=?", new String[]{String.valueOf(instance.getEventId())}, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    Reminder reminder = new Reminder();
                    reminder.eventId = instance.getEventId();
                    reminder.minutes = cursor.getInt(0);
                    reminder.method = Reminder.ReminderMethod.fromInteger(cursor.getInt(1));
                    list.add(reminder);
                }
            }
            if (!list.isEmpty()) {
                reminders.put(instance.getEventId(), list);
            }
        }
        return new DayData(instances, reminders);
    }
}
