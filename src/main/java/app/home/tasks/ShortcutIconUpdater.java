/*
 * Runnable that resets a shortcut tile to its default state. It sets the label from two string
 * resources, sets the default shortcut drawable, and clears the content description. It does this
 * only while the owner's fragment exists and its activity is not finishing or destroyed.
 * ShortcutLaunchTask posts it to the main thread after clearing an unlaunchable shortcut.
 */
package app.home.tasks;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.util.ActivityUtils;
import app.home.DrawableIds;
import app.home.StringIds;
import app.shortcut.ShortcutsHolder;
import com.seldelin.home.widget.FitCenteredTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ShortcutIconUpdater implements Runnable {
    public final SimpleDraweeView iconView;
    public final FitCenteredTextView label;
    public final int mode;
    public final ShortcutsHolder owner;
    public final View view;

    public ShortcutIconUpdater(ShortcutsHolder owner, View view, FitCenteredTextView label, SimpleDraweeView iconView, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
        this.label = label;
        this.iconView = iconView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches run identical steps, so the value of mode does not change what happens.
        if (this.mode != 0) {
            Fragment fragment = this.owner.getFragment();
            if (fragment != null && !ActivityUtils.isFinishingOrDestroyed(fragment.getActivity())) {
                String part1 = fragment.getString(StringIds.home_initial_fragment_app_shortcut_part1);
                String part2 = fragment.getString(StringIds.home_initial_fragment_app_shortcut_part2);
                // No title is passed; the label is built from the two resource parts.
                ShortcutsHolder.bindShortcutLabel(this.view, null, this.label, part1, part2);
                Uri uri = com.facebook.common.util.UriUtil.getUriForResourceId(DrawableIds.home_icon_app_shortcut);
                // The tag holds the URI of the image last set, so the drawable is only reloaded
                // when it actually changes.
                if (!uri.equals(this.iconView.getTag())) {
                    this.iconView.setActualImageResource(DrawableIds.home_icon_app_shortcut);
                    this.iconView.setTag(uri);
                }
                // The default tile has no content description, unlike a chosen shortcut, which
                // uses its title.
                this.iconView.setContentDescription(null);
            }
        } else {
            Fragment fragment = this.owner.getFragment();
            if (fragment != null && !ActivityUtils.isFinishingOrDestroyed(fragment.getActivity())) {
                String part1 = fragment.getString(StringIds.home_initial_fragment_app_shortcut_part1);
                String part2 = fragment.getString(StringIds.home_initial_fragment_app_shortcut_part2);
                ShortcutsHolder.bindShortcutLabel(this.view, null, this.label, part1, part2);
                Uri uri = com.facebook.common.util.UriUtil.getUriForResourceId(DrawableIds.home_icon_app_shortcut);
                if (!uri.equals(this.iconView.getTag())) {
                    this.iconView.setActualImageResource(DrawableIds.home_icon_app_shortcut);
                    this.iconView.setTag(uri);
                }
                this.iconView.setContentDescription(null);
            }
        }
    }
}
