package com.seldelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.media.session.f_2;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.seldelin.home.widget.FitCenteredTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.home.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {
    static final String PICK = "com.seldelin.intent.extra.applications.select.app.shortcut.";

    @Before
    public void applicationsAppInstalled() {
        HomeScreenTest.install("com.seldelin.applications");
    }

    static View tile(HomeActivity activity) {
        return activity.findViewById(ViewIds.home_initial_fragment_portrait_bottom_bar_app_shortcut);
    }

    static FitCenteredTextView label(HomeActivity activity) {
        return activity.findViewById(ViewIds.home_initial_fragment_portrait_bottom_bar_app_name);
    }

    static ShadowActivity.IntentForResult nextPick(HomeActivity activity) throws Exception {
        HomeScreenTest.settle(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void aPickedAppIsStoredShownAndATapLaunchesIt() throws Exception {
        ActivityInfo radio = new ActivityInfo();
        radio.packageName = "com.example.radio";
        radio.name = "com.example.radio.Main";
        radio.nonLocalizedLabel = "Radio";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(radio);
        f_2.preferences().edit().putBoolean("PREF_P_018", true).commit();
        HomeActivity activity = HomeScreenTest.start();

        tile(activity).performLongClick();
        ShadowActivity.IntentForResult pick = nextPick(activity);
        assertEquals("com.seldelin.applications", pick.intent.getComponent().getPackageName());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PICK + "package", "com.example.radio").putExtra(PICK + "class", "com.example.radio.Main"));
        assertEquals("com.example.radio", f_2.j("PREF_P_008"));
        assertEquals("Radio", label(activity).text);

        shadowOf(activity).clearNextStartedActivities();
        tile(activity).performClick();
        HomeScreenTest.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.radio", "com.example.radio.Main"), launch.getComponent());
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void anEmptyTileTapAsksToPick() throws Exception {
        f_2.preferences().edit().putBoolean("PREF_P_018", true).commit();
        HomeActivity activity = HomeScreenTest.start();
        tile(activity).performClick();
        assertEquals("com.seldelin.applications", nextPick(activity).intent.getComponent().getPackageName());
    }

    @Test
    public void aFailedLaunchResetsTheTile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        f_2.saveAppShortcut("com.example.gone", "com.example.gone.Main", "Gone", "android.resource://com.example.gone/0");
        shadowOf(app).checkActivities(true);
        HomeActivity activity = HomeScreenTest.start();
        assertEquals("Gone", label(activity).text);
        tile(activity).performClick();
        HomeScreenTest.settle(() -> "".equals(f_2.j("PREF_P_008")) && !"Gone".equals(label(activity).text));
        assertEquals("", f_2.j("PREF_P_008"));
        assertEquals("Choose", label(activity).text);
    }

    @Test
    public void theFirstLongPressExplainsAndItsOkOpensThePicker() throws Exception {
        HomeActivity activity = HomeScreenTest.start();
        tile(activity).performLongClick();
        HomeScreenTest.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("SetAppShortCutDialog") != null);
        DialogFragment explanation = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SetAppShortCutDialog");
        Button ok = explanation.requireView().findViewById(app.core.ViewIds.shared_dialog_one_button_yes_button);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        assertTrue(f_2.preferences().getBoolean("PREF_P_018", false));
        assertEquals("com.seldelin.applications", nextPick(activity).intent.getComponent().getPackageName());
    }

    static DialogFragment changeDialog(HomeActivity activity) throws Exception {
        tile(activity).performLongClick();
        HomeScreenTest.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("ChangeAppShortCutDialog") != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ChangeAppShortCutDialog");
    }

    @Test
    public void aLongPressOnATileHoldingAnAppAsksBeforeThePickerOpens() throws Exception {
        f_2.saveAppShortcut("com.example.radio", "com.example.radio.Main", "Radio", "android.resource://com.example.radio/0");
        HomeActivity activity = HomeScreenTest.start();
        DialogFragment change = changeDialog(activity);
        TextView message = change.requireView().findViewById(app.core.ViewIds.shared_dialog_two_buttons_message);
        assertEquals("This tile already opens an app. Choose another one?", message.getText().toString());
        change.requireView().findViewById(app.core.ViewIds.shared_dialog_two_buttons_no_button).performClick();
        HomeScreenTest.settle(() -> false);
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
        assertEquals("com.example.radio", f_2.j("PREF_P_008"));

        changeDialog(activity).requireView().findViewById(app.core.ViewIds.shared_dialog_two_buttons_yes_button).performClick();
        assertEquals("com.seldelin.applications", nextPick(activity).intent.getComponent().getPackageName());
    }
}
