/*
 * Runnable that binds a chosen shortcut's title and icon URI to its tile. It runs only while the
 * owner's fragment exists and its activity is alive. The title is used as the label text and as
 * the icon's content description.
 */
package app.home.tasks;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.util.ActivityUtils;
import app.shortcut.ShortcutsHolder;
import com.seldelin.home.widget.FitCenteredTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ShortcutLabelLoader implements Runnable {
    public final SimpleDraweeView iconView;
    public final String iconUri;
    public final FitCenteredTextView label;
    public final ShortcutsHolder owner;
    public final String title;
    public final View view;

    public ShortcutLabelLoader(ShortcutsHolder owner, View view, String title, FitCenteredTextView label, String iconUri, SimpleDraweeView iconView) {
        this.owner = owner;
        this.view = view;
        this.title = title;
        this.label = label;
        this.iconUri = iconUri;
        this.iconView = iconView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Fragment fragment = this.owner.getFragment();
        if (fragment != null && !ActivityUtils.isFinishingOrDestroyed(fragment.getActivity())) {
            // The title goes both as the tag-like first text argument and as the label part, with
            // no second part.
            ShortcutsHolder.bindShortcutLabel(this.view, this.title, this.label, this.title, null);
            // iconUri must be non-null because equals is called on it. The tag stores the last URI
            // set, so an unchanged icon is not reloaded.
            if (!this.iconUri.equals(this.iconView.getTag())) {
                this.iconView.setImageURI(this.iconUri);
                this.iconView.setTag(this.iconUri);
            }
            this.iconView.setContentDescription(this.title);
        }
    }
}
