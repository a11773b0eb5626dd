package com.seldelin.shared.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.f_2;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.seldelin.shared.license.LicenseType;

import settings.SettingsFragment;

/**
 * Base of the app's screens: a fragments container under the navigation bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Licence type found by the last check. */
    public static int cachedLicenseType = LicenseType.NOT_DEFINED_YET.type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.shared_base_activity);
        findViewById(ViewIds.shared_navBar_button_settings).setOnClickListener(v -> {
            SettingsFragment<?> fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.displayQuickSettings();
            }
        });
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
        findViewById(ViewIds.shared_navBar_relative_layout).setVisibility(f_2.h() ? View.VISIBLE : View.GONE);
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
