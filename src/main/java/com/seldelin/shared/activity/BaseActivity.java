package com.seldelin.shared.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.core.LayoutIds;
import app.core.ViewIds;

/**
 * Base of the app's screens: a fragments container under the navigation bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.shared_base_activity);
    }

    public boolean isActivityOk() {
        return !isFinishing() && !isDestroyed();
    }

    public Fragment findFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public View getFragmentContainer() {
        return findViewById(ViewIds.shared_base_activity_fragments_container);
    }
}
