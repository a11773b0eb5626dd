/*
 * Dialog event handler for choosing a shortcut. When persistFlag is set, it commits true under
 * "PREF_P_018" in the SharedPreferences that f_2.preferences() returns; any failure there is
 * swallowed so the selection still goes ahead. For a HomeActivity it then clears
 * launcherCheckPending and calls selectAppShortCut. Any other activity type gets only the
 * preference write.
 */
package app.home.tasks;

import android.content.SharedPreferences;
import android.support.v4.media.session.f_2;

import com.seldelin.home.HomeActivity;
import com.seldelin.shared.activity.BaseActivity;
import shared.dialog.EventSink;

public final class ShortcutSelectionCallback implements EventSink {
    public final boolean persistFlag;

    public ShortcutSelectionCallback(boolean persistFlag) {
        this.persistFlag = persistFlag;
    }

    @Override
    public final void onEvent(BaseActivity baseActivity) {
        if (this.persistFlag) {
            try {
                SharedPreferences preferences = f_2.preferences();
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("PREF_P_018", true);
                // commit writes synchronously, so the flag is stored before the selection starts.
                edit.commit();
            } catch (Exception e) {
            }
        }
        if (baseActivity instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) baseActivity;
            activity.launcherCheckPending = false;
            activity.selectAppShortCut();
        }
    }
}
