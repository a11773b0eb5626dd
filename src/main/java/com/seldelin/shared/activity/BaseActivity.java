package com.seldelin.shared.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.media.session.f_2;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.activity.tasks.ActivityTask;
import app.core.LayoutIds;
import app.core.StringResourceIds;
import app.core.TaskExecutor;
import app.core.ViewIds;
import app.notification.PermissionChecker;
import app.task.BackgroundTask;
import checks.CheckState;
import dialogs.DialogHelper;

import com.seldelin.shared.license.LicenseType;

import services.SettingsServices;
import settings.SettingsFragment;

/**
 * Base of the app's screens: a fragments container under the navigation bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Licence type found by the last check. */
    public static int cachedLicenseType = LicenseType.NOT_DEFINED_YET.type;
    /** The licence check of all screens: at most one a minute. */
    public static final CheckState licenseCheckState = new CheckState();

    public final HelperConnection serviceConnection = new HelperConnection();
    /** Run when the helper service is not bound: binds it. */
    public final Runnable helperCallback = new ActivityTask(this, 7, (byte) 0);
    /** The navigation bar's wifi icon, when the bar has one. */
    public ImageView wifiButton;
    public LicenseResultReceiver licenseResultReceiver;
    private Dialog licenseDialog;
    private Dialog networkErrorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.shared_base_activity);
        // Bound now, so that the quick settings panel finds the service when it first opens.
        SettingsServices.getSettingsService(true, null);
        findViewById(ViewIds.shared_navBar_button_settings).setOnClickListener(v -> {
            SettingsFragment<?> fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.displayQuickSettings();
            }
        });
        licenseResultReceiver = new LicenseResultReceiver(this);
        PermissionChecker.registerReceiver(this, licenseResultReceiver,
                new IntentFilter("com.seldelin.intent.action.license.check.result"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        BackgroundTask licenseCheck = new BackgroundTask(1, licenseCheckState, this);
        TaskExecutor.executeOnPool("checkLicense", licenseCheck::call, false);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(licenseResultReceiver);
        super.onDestroy();
    }

    /** The dialog that tells that this app's licence is missing; it cannot be cancelled. */
    public Dialog getLicenseDialog() {
        if (licenseDialog == null) {
            licenseDialog = DialogHelper.createDialog(this, null, getString(StringResourceIds.shared_activity_bad_license), null, null, false);
        }
        return licenseDialog;
    }

    public Dialog getNetworkErrorDialog() {
        if (networkErrorDialog == null) {
            networkErrorDialog = DialogHelper.createDialog(this, null, getString(StringResourceIds.shared_no_network_dialog), null, null, true);
        }
        return networkErrorDialog;
    }

    public boolean isActivityOk() {
        return !isFinishing() && !isDestroyed();
    }

    public Fragment findFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The screen shown in the fragments container, or null. */
    public SettingsFragment<?> getCurrentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.shared_base_activity_fragments_container);
        return fragment instanceof SettingsFragment ? (SettingsFragment<?>) fragment : null;
    }

    /** Shows the current screen's title in the navigation bar, which the user may hide. */
    public void updateNavigationBar() {
        findViewById(ViewIds.shared_navBar_relative_layout).setVisibility(f_2.isNavigationBarShown() ? View.VISIBLE : View.GONE);
        TextView title = findViewById(ViewIds.shared_navBar_title);
        SettingsFragment<?> fragment = getCurrentFragment();
        if (title != null && fragment != null && fragment.getNavbarTitle() != null) {
            title.setText(fragment.getNavbarTitle());
        }
    }

    public void hideSoftKeyboard(boolean clearFocus) {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            if (clearFocus) {
                focus.clearFocus();
            }
        }
    }

    public View getFragmentContainer() {
        return findViewById(ViewIds.shared_base_activity_fragments_container);
    }
}
