package com.seldelin.home.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.media.session.f_2;

import app.data.SharedDataPaths;

import app.support.DeviceIdentity;

import app.account.CalendarAccounts;

/**
 * Serves read-only values shared with other apps under the authority "com.seldelin.home"; each
 * matched path yields a cursor with a single "_id" column.
 */
public class SharedDataContentProvider extends ContentProvider {

    /**
     * Built once in the static block; an unmatched URI returns NO_MATCH so query falls through the
     * switch.
     */
    public static final UriMatcher uriMatcher;
    /**
     * Column names for every cursor this provider returns, regardless of the projection the caller
     * passes.
     */
    public final String[] projection = {"_id"};

    private static final int INDEX_INSTALL_ID = 1;
    private static final int INDEX_EVENT_ALARM_CHANNEL_PERMISSION = 2;
    private static final int INDEX_CALENDAR_PERMISSION = 3;
    private static final int INDEX_SELECTED_CALENDAR_SERVICE = 4;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.seldelin.home", (String) SharedDataPaths.INSTALL_ID.path, INDEX_INSTALL_ID);
        uriMatcher.addURI("com.seldelin.home", (String) SharedDataPaths.EVENT_ALARM_CHANNEL.path, INDEX_EVENT_ALARM_CHANNEL_PERMISSION);
        uriMatcher.addURI("com.seldelin.home", (String) SharedDataPaths.CALENDAR_PERMISSION.path, INDEX_CALENDAR_PERMISSION);
        uriMatcher.addURI("com.seldelin.home", (String) SharedDataPaths.SELECTED_CALENDAR_SERVICE.path, INDEX_SELECTED_CALENDAR_SERVICE);
    }

    @Override
    public final boolean onCreate() {
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Initial capacity 0; every match adds one row at most, so an unknown URI yields an empty
        // cursor rather than null.
        MatrixCursor returnCursor = new MatrixCursor(
                this.projection, 0
        );

        switch (uriMatcher.match(uri)) {
            case INDEX_INSTALL_ID:
                returnCursor.addRow(
                        new String[]{
                                DeviceIdentity.getInstallId()
                        }
                );
                break;
            case INDEX_EVENT_ALARM_CHANNEL_PERMISSION:
                returnCursor.addRow(
                        new String[]{
                                CalendarAccounts.getSelectedName()
                        }
                );
                break;
            // Stored as 1 or 0 because a cursor column holds no boolean type.
            case INDEX_CALENDAR_PERMISSION:
                returnCursor.addRow(
                        new Integer[]{
                                f_2.isNavigationBarShown() ? 1 : 0
                        }
                );
                break;
            case INDEX_SELECTED_CALENDAR_SERVICE:
                returnCursor.addRow(
                        new Integer[]{
                                f_2.p()
                        }
                );
                break;
        }
        return returnCursor;
    }

    @Override
    public final String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    /**
     * Writes are not supported: insert, delete and update change nothing and report no result.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

}
