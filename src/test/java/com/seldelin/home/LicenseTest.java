package com.seldelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.seldelin.shared.activity.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LicenseTest {
    static final String RESULT = "com.seldelin.intent.extra.license.check.result";

    /** The check runs at most once a minute for the whole process: each test starts afresh. */
    @Before
    public void noCheckYet() {
        BaseActivity.licenseCheckState.lastCheckTime = 0;
    }

    static File stamp() {
        return RuntimeEnvironment.getApplication().getFileStreamPath("selectedAccountAppPreference");
    }

    @Test
    public void aFirstRunInsideTheTrialStampsAndShowsNoDialog() throws Exception {
        HomeActivity activity = HomeScreenTest.start();
        HomeScreenTest.settle(() -> stamp().exists() && stamp().length() > 9);
        long stamped = Long.parseLong(new String(Files.readAllBytes(stamp().toPath())).substring(9));
        assertTrue(Math.abs(System.currentTimeMillis() - stamped) < 60000L);
        HomeScreenTest.settle(() -> false);
        assertFalse(activity.getLicenseDialog().isShowing());
    }

    @Test
    public void aStampOlderThanSixWeeksShowsTheDialogThatNoTapDismisses() throws Exception {
        Files.write(stamp().toPath(), ("PREF_008 " + (System.currentTimeMillis() - 43 * 86400000L)).getBytes());
        HomeActivity activity = HomeScreenTest.start();
        HomeScreenTest.settle(() -> activity.getLicenseDialog().isShowing());
        AlertDialog dialog = (AlertDialog) activity.getLicenseDialog();
        assertTrue(dialog.isShowing());
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                button.performClick();
            }
        }
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theLicenceAppsAnswerShowsOrHidesTheDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        Signature key = new Signature("0a1b2c3d");
        PackageInfo licence = new PackageInfo();
        licence.packageName = "com.seldelin.license";
        licence.signatures = new Signature[]{key};
        packages.installPackage(licence);
        packages.getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{key};

        HomeActivity activity = HomeScreenTest.start();
        HomeScreenTest.settle(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals("com.seldelin.license", shadowOf(app).getNextStartedService().getPackage());
        assertFalse(stamp().exists());

        app.sendBroadcast(new Intent("com.seldelin.intent.action.license.check.result").putExtra(RESULT, 1).putExtra(RESULT + ".code", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getLicenseDialog().isShowing());
        app.sendBroadcast(new Intent("com.seldelin.intent.action.license.check.result").putExtra(RESULT, 0).putExtra(RESULT + ".code", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getLicenseDialog().isShowing());
    }
}
