package com.seldelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.media.session.f_2;
import android.view.View;
import android.widget.SeekBar;

import com.seldelin.home.settings.SettingsService;
import com.seldelin.shared.license.LicenseType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.home.ViewIds;
import app.settings.remote.SettingsServiceInterface;
import app.settings.remote.SettingsServiceProxy;
import services.SettingsServices;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Android binds the service to the one the manifest names; Robolectric is handed its binder. */
    static IBinder settingsService(Application app) {
        IBinder binder = Robolectric.buildService(SettingsService.class).create().get().onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.seldelin.home", SettingsService.class.getName()), binder);
        return binder;
    }

    static void canWriteSettings(Application application, boolean allowed) {
        shadowOf(application.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), application.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void theSettingsDialogTogglesTheTitleBar() throws Exception {
        HomeActivity activity = HomeScreenTest.start();
        activity.findViewById(ViewIds.home_menu_button_settings_portrait).performClick();
        View dialog = ShadowDialog.getLatestDialog().findViewById(ViewIds.home_initial_fragment_dialog_settings_action_bar_visibility);
        assertEquals("Hide the title bar", ((android.widget.TextView) dialog).getText().toString());
        dialog.performClick();
        assertFalse(f_2.isNavigationBarShown());
        assertEquals(View.GONE, activity.findViewById(app.core.ViewIds.shared_navBar_relative_layout).getVisibility());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void quickSettingsOpenWithTheDevicesValuesAndWriteThemThroughTheService() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // A fresh process: no connection kept from an earlier test
        ReflectionHelpers.setStaticField(SettingsServices.class, "service", null);
        ReflectionHelpers.setStaticField(SettingsServices.class, "binding", false);
        canWriteSettings(application, true);
        Settings.System.putInt(application.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 77);
        HomeActivity activity = HomeScreenTest.start();
        activity.findViewById(app.core.ViewIds.shared_navBar_button_settings).performClick();
        SeekBar brightness = ShadowDialog.getLatestDialog().findViewById(app.core.ViewIds.shared_settings_main_panel_brightness_seekbar);
        assertEquals(77, brightness.getProgress());
        brightness.setProgress(120);
        assertEquals(120, Settings.System.getInt(application.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        View landscape = ShadowDialog.getLatestDialog().findViewById(app.core.ViewIds.shared_settings_main_panel_orientation_button_landscape);
        assertEquals(View.VISIBLE, ((View) landscape.getParent().getParent()).getVisibility());
        landscape.performClick();
        assertEquals(0, SettingsServices.getSettingsService(false, null).getOrientation());
    }

    @Test
    public void aSiblingAppsTransactionsGetTheStubsReplies() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SettingsServiceProxy proxy = new SettingsServiceProxy();
        proxy.remote = settingsService(application);
        canWriteSettings(application, false);
        assertFalse(proxy.canWriteSettings());
        assertEquals(-1, proxy.setBrightness(80));
        canWriteSettings(application, true);
        assertEquals(80, proxy.setBrightness(80));
        assertEquals(80, proxy.getScreenBrightness());
        proxy.setOrientation(1);
        assertEquals(1, proxy.getOrientation());
    }

    @Test
    public void eachProviderPathAnswersItsValue() {
        Application app = RuntimeEnvironment.getApplication();
        f_2.preferences().edit().putString("PREF_004", "ann@gmail.com").putBoolean("PREF_P_001", false).commit();
        f_2.saveLicenseType(LicenseType.DANEW.type);
        assertEquals("ann@gmail.com", value(app, "account"));
        assertEquals("0", value(app, "actionbar"));
        assertEquals(String.valueOf(LicenseType.DANEW.type), value(app, "type"));
        assertEquals(value(app, "installation"), value(app, "installation"));
        assertTrue(value(app, "installation").length() > 8);
        try (Cursor unknown = app.getContentResolver().query(Uri.parse("content://com.seldelin.home/other"), null, null, null, null)) {
            assertEquals(0, unknown.getCount());
        }
    }

    static String value(Application app, String path) {
        try (Cursor cursor = app.getContentResolver().query(Uri.parse("content://com.seldelin.home/" + path), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(0);
        }
    }
}
