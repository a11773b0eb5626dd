package app.launcher;

import android.content.SharedPreferences;
import android.support.v4.media.session.f_2;

import com.seldelin.shared.activity.BaseActivity;

import shared.dialog.EventSink;

import menu.MenuCallback;
import menu.MenuModel;

/**
 * Menu callbacks do nothing; the event only clears a stored flag.
 */
public class PromptResetCallback implements MenuCallback, EventSink {
    @Override
    public boolean onSubMenuOpened(MenuModel menu) {
        return false;
    }

    @Override
    public void onMenuClosed(MenuModel menu, boolean allMenusClosed) {
    }

    public boolean isSearchable(CharSequence text) {
        return false;
    }

    public static PromptResetCallback INSTANCE;

    @Override
    public void onEvent(BaseActivity activity) {
        SharedPreferences prefs = f_2.k();
        prefs.edit().putBoolean("PREF_P_002", false).apply();
    }
}
