package com.seldelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.role.RoleManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.media.session.f_2;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.core.ViewIds;
import app.launcher.DefaultLauncherHelper;

@RunWith(RobolectricTestRunner.class)
public class DefaultHomePromptTest {

    static final String PROMPT = "DefaultHomeDialog";

    @Before
    public void homeRoleAvailableButNotHeld() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(RoleManager.class))
                .addAvailableRole(RoleManager.ROLE_HOME);
    }

    static DialogFragment dialog(HomeActivity activity, String tag) throws Exception {
        HomeScreenTest.settle(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void promptShowsOnceAnHourUntilNever() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        DialogFragment prompt = dialog(activity, PROMPT);
        assertNotNull(prompt);
        assertTrue(f_2.preferences().getLong("PREF_P_003", -1L) > System.currentTimeMillis() - 60000L);

        // Cancel asks "never or later"; "never" turns the prompt off.
        prompt.requireView().findViewById(ViewIds.shared_dialog_two_buttons_no_button).performClick();
        DialogFragment never = dialog(activity, "SetDefaultHomeDialog");
        never.requireView().findViewById(ViewIds.shared_dialog_two_buttons_yes_button).performClick();
        assertFalse(f_2.preferences().getBoolean("PREF_P_002", true));

        f_2.preferences().edit().putLong("PREF_P_003", System.currentTimeMillis() - 7200000L).commit();
        controller.pause().resume();
        assertNull(dialog(activity, PROMPT));
    }

    @Test
    public void noPromptWithinTheHour() throws Exception {
        f_2.preferences().edit().putLong("PREF_P_003", System.currentTimeMillis() - 600000L).commit();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(dialog(activity, PROMPT));
    }

    @Test
    public void okRequestsTheHomeRole() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        dialog(activity, PROMPT).requireView().findViewById(ViewIds.shared_dialog_two_buttons_yes_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(33333, request.requestCode);
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.intent.getAction());
    }

    @Test
    public void withoutTheRoleTheHomeSettingsOpenAndTheChooserEndsDisabled() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(RoleManager.class))
                .removeAvailableRole(RoleManager.ROLE_HOME);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        new DefaultLauncherHelper().onEvent(activity);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(33333, request.requestCode);
        assertEquals("android.settings.HOME_SETTINGS", request.intent.getAction());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                activity.getPackageManager().getComponentEnabledSetting(HomeChooser.getHomeComponent()));
    }

    @Test
    public void homeChooserResolvesHomeTwiceAndEndsDisabled() {
        HomeChooser chooser = Robolectric.buildActivity(HomeChooser.class).create().get();
        Intent first = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent second = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(first.hasCategory(Intent.CATEGORY_HOME) && second.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(((first.getFlags() | second.getFlags()) & Intent.FLAG_ACTIVITY_MULTIPLE_TASK) != 0);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                chooser.getPackageManager().getComponentEnabledSetting(HomeChooser.getHomeComponent()));
    }
}
