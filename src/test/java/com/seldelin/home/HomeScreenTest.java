package com.seldelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.media.session.f_2;
import android.widget.TextView;

import com.seldelin.shared.license.LicenseType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.home.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** Lets the pool threads and the main looper run until done, or five seconds have passed. */
    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Opens the home screen as the launcher does. */
    static HomeActivity start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
    }

    static String text(HomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheLabelsOfTheEightButtons() throws Exception {
        install("com.seldelin.calendar");
        HomeActivity activity = start();
        int[] others = {ViewIds.home_menu_button_messages_text, ViewIds.home_menu_button_contacts_text,
                ViewIds.home_menu_button_phone_text, ViewIds.home_menu_button_web_text,
                ViewIds.home_menu_button_photos_text, ViewIds.home_menu_button_leisures_text,
                ViewIds.home_menu_button_applications_text};
        settle(() -> text(activity, ViewIds.home_menu_button_applications_text).length() > 0);
        assertEquals("Calendar", text(activity, ViewIds.home_menu_button_calendar_text));
        for (int id : others) {
            assertEquals("Download", text(activity, id));
        }
    }

    @Test
    public void tapOpensAnInstalledAppOrTheStorePageOfAMissingOne() {
        install("com.seldelin.calendar");
        HomeActivity activity = start();
        activity.findViewById(ViewIds.home_menu_button_calendar).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.seldelin.calendar.CalendarActivity", opened.getComponent().getClassName());

        activity.findViewById(ViewIds.home_menu_button_messages).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.seldelin.messages"));
    }

    @Test
    public void aSeldelinPackageChangeRefreshesTheLabels() throws Exception {
        HomeActivity activity = start();
        settle(() -> text(activity, ViewIds.home_menu_button_messages_text).equals("Download"));
        install("com.seldelin.messages");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,
                Uri.parse("package:com.seldelin.messages")));
        settle(() -> text(activity, ViewIds.home_menu_button_messages_text).equals("Messages"));
        assertEquals("Messages", text(activity, ViewIds.home_menu_button_messages_text));
    }

    @Test
    public void theStoredLicenceTypePicksTheTitle() throws Exception {
        HomeApplication.cachedLicenseType = LicenseType.NOT_DEFINED_YET.type;
        f_2.saveLicenseType(LicenseType.MOBIHO.type);
        HomeActivity activity = start();
        settle(() -> text(activity, app.core.ViewIds.shared_navBar_title).length() > 0);
        assertEquals("Mobiho Home", text(activity, app.core.ViewIds.shared_navBar_title));
    }
}
