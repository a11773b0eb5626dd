package app.launcher;

import android.content.SharedPreferences;
import android.support.v4.media.session.f_2;

import com.seldelin.shared.activity.BaseActivity;

import shared.dialog.EventSink;


/**
 * The "never" answer of the default-home prompt: it clears the stored flag.
 */
public class PromptResetCallback implements EventSink {


    public boolean isSearchable(CharSequence text) {
        return false;
    }

    public static PromptResetCallback INSTANCE;

    @Override
    public void onEvent(BaseActivity activity) {
        SharedPreferences prefs = f_2.preferences();
        prefs.edit().putBoolean("PREF_P_002", false).apply();
    }
}
