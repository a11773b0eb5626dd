package com.seldelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.seldelin.home.service.LauncherService;
import com.seldelin.lib.orientation.OrientationHelper;
import com.seldelin.lib.orientation.OrientationReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    static final Uri FILES = Uri.parse("content://com.seldelin.home.AppFileProvider");

    static int count(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(FILES, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void aFileCreatedThroughTheProviderIsListedOpenedAndDeleted() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("ACTION__CREATE_NEW_FILE", true);
        values.put("FILE_NAME", "shopping:list.txt");
        Uri created = resolver.insert(FILES, values);
        assertEquals("content://com.seldelin.home.AppFileProvider/shopping_list.txt", created.toString());
        assertEquals("shopping_list (1).txt", resolver.insert(FILES, values).getLastPathSegment());
        values.put("FILE_NAME", "notes");
        assertEquals("notes", resolver.insert(FILES, values).getLastPathSegment());
        values.put("FILE_NAME", "v1.2.txt");
        resolver.insert(FILES, values);
        assertEquals("v1.2 (1).txt", resolver.insert(FILES, values).getLastPathSegment());
        try (Cursor cursor = resolver.query(FILES, null, null, null, null)) {
            assertEquals(5, cursor.getCount());
        }
        try (OutputStream out = resolver.openOutputStream(created)) {
            out.write("milk".getBytes());
        }
        try (InputStream in = resolver.openInputStream(created)) {
            assertEquals("milk", new String(in.readAllBytes()));
        }
        assertEquals(1, resolver.delete(created, null, null));
        assertEquals(4, count(resolver));
        try {
            resolver.delete(Uri.parse(FILES + "/..%2Fsecret.txt"), null, null);
            fail("a path outside the folder is refused");
        } catch (SecurityException expected) {
        }
    }

    @Test
    public void theLauncherServicesNotificationOpensTheHomeScreen() {
        LauncherService service = Robolectric.buildService(LauncherService.class, new Intent()).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotEquals(0, shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(service.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void theOrientationReceiverStartsItsHelper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field instance = OrientationHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, OrientationReceiver.class));
        HomeScreenTest.settle(() -> {
            try {
                return instance.get(null) != null;
            } catch (IllegalAccessException e) {
                return false;
            }
        });
        OrientationHelper helper = (OrientationHelper) instance.get(null);
        assertNotNull(helper);
        assertNull(helper.getSensorHelper$seldelin_home().getManager());
    }
}
