/*
 * Click handler for the app shortcut tile that keeps the tile's container, label and icon views.
 * If the owner has no fragment, the click is ignored. If the APPLICATIONS app is not installed,
 * its store page opens instead. Otherwise ShortcutLaunchTask in mode 0 runs on the pool under the
 * name "AppShortCutHelper.onClick".
 */
package app.home.tasks;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.core.TaskExecutor;
import app.shortcut.ShortcutsHolder;
import app.util.AppInstallHelper;
import com.seldelin.home.widget.FitCenteredTextView;
import com.seldelin.shared.SeldelinBaseApps;
import com.seldelin.shared.widget.gesture.LinearLayoutWithGesture;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ShortcutClickListener implements View.OnClickListener {
    public final SimpleDraweeView icon;
    public final LinearLayoutWithGesture gesture;
    public final FitCenteredTextView label;
    public final ShortcutsHolder owner;

    public ShortcutClickListener(ShortcutsHolder owner, LinearLayoutWithGesture gesture, FitCenteredTextView label, SimpleDraweeView icon) {
        this.owner = owner;
        this.gesture = gesture;
        this.label = label;
        this.icon = icon;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Fragment fragment = this.owner.getFragment();
        if (fragment == null) {
            return;
        }
        if (!SeldelinBaseApps.APPLICATIONS.isInstalled()) {
            AppInstallHelper.openPlayStore(SeldelinBaseApps.APPLICATIONS.getPackageName(), fragment.getActivity());
        } else {
            // Mode 0 tries to launch the stored shortcut and falls back to resetting the tile. It
            // reads views through this listener's fields.
            TaskExecutor.executeOnPool("AppShortCutHelper.onClick", new ShortcutLaunchTask(this, this.gesture, this.label, this.icon, 0), false);
        }
    }
}
