/*
 * Long-press handler for the app shortcut tile. If the APPLICATIONS app is missing, it opens the
 * app's store page and does not consume the press. It also does not consume the press when the
 * activity is finishing or destroyed. Otherwise it opens the shortcut chooser with the view's tag
 * as the current selection. Returning true consumes the long press, so no click follows it.
 */
package app.home.tasks;

import android.view.View;

import app.util.ActivityUtils;
import app.shortcut.ShortcutsHolder;
import app.util.AppInstallHelper;
import com.seldelin.home.HomeActivity;
import com.seldelin.home.fragments.HomeInitialFragment;
import com.seldelin.shared.SeldelinBaseApps;

public final class ShortcutLongClickListener implements View.OnLongClickListener {
    public final HomeInitialFragment fragment;

    public ShortcutLongClickListener(HomeInitialFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        if (!SeldelinBaseApps.APPLICATIONS.isInstalled()) {
            AppInstallHelper.openPlayStore(SeldelinBaseApps.APPLICATIONS.getPackageName(), this.fragment.getActivity());
            return false;
        }
        HomeActivity activity = (HomeActivity) this.fragment.getActivity();
        if (ActivityUtils.isFinishingOrDestroyed(activity)) {
            return false;
        }
        // The tag must be a String or null; any other type makes the cast throw.
        ShortcutsHolder.showShortcutChooser((String) view.getTag(), activity);
        return true;
    }
}
