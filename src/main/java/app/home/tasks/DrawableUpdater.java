/*
 * Runnable that swaps the image of an ImageView between two home menu drawables. The drawables are
 * loaded from the resources of the HomeInitialFragment held as the panel's target. Mode 0 picks
 * the phone drawable, and every other mode picks the phone-and-internet drawable.
 */
package app.home.tasks;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.home.tasks.AppLabelsTask;
import app.home.DrawableIds;
import com.seldelin.home.fragments.HomeInitialFragment;

public final class DrawableUpdater implements Runnable {
    public final AppLabelsTask panel;
    public final ImageView view;
    public final int mode;

    public DrawableUpdater(AppLabelsTask panel, ImageView view, int kind) {
        this.mode = kind;
        this.panel = panel;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
            {

                // The cast assumes panel.target is a HomeInitialFragment; any other target throws
                // ClassCastException when the task runs. Fragment.getResources also needs the
                // fragment to be attached at that moment.
                HomeInitialFragment frag = (HomeInitialFragment) panel.target;
                Drawable drawable = frag.getResources().getDrawable(DrawableIds.home_app_menu_phone);
                this.view.setImageDrawable(drawable);
                break;
            }

            default:
            {

                HomeInitialFragment frag = (HomeInitialFragment) panel.target;
                Drawable drawable = frag.getResources().getDrawable(DrawableIds.home_app_menu_phone_internet);
                this.view.setImageDrawable(drawable);
                break;
            }
        }
    }
}
