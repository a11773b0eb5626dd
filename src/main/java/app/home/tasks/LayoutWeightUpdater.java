/*
 * Runnable that reapplies LinearLayout parameters to an ImageView in one of two layouts picked by
 * source. Source 0 sets weight 17 with a top margin and a bottom margin from a "negative"
 * dimension. Any other source sets weight 16, a different top margin and no bottom margin. Margins
 * come from the resources of the HomeInitialFragment held as the panel's target.
 */
package app.home.tasks;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.home.tasks.AppLabelsTask;
import app.core.ScaleDimens;
import com.seldelin.home.fragments.HomeInitialFragment;

public final class LayoutWeightUpdater implements Runnable {
    public final AppLabelsTask panel;
    public final LinearLayout.LayoutParams params;
    public final ImageView view;
    public final int source;

    public LayoutWeightUpdater(AppLabelsTask panel, LinearLayout.LayoutParams params, ImageView view, int kind) {
        this.source = kind;
        this.panel = panel;
        this.params = params;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.source) {
            case 0:
            {

                // The params object passed in is changed directly, so any view that shares it sees
                // the new values. setLayoutParams is still called so the view takes them up and
                // lays itself out again.
                LinearLayout.LayoutParams lp = this.params;
                lp.weight = 17.0F;
                // The cast fails with ClassCastException if panel.target is not a
                // HomeInitialFragment, and getResources needs the fragment to be attached.
                Fragment frag = (HomeInitialFragment) panel.target;
                lp.topMargin = frag.getResources().getDimensionPixelOffset(ScaleDimens.panel_padding_one_time);
                lp.bottomMargin = frag.getResources().getDimensionPixelOffset(ScaleDimens.panel_padding_one_times_negative);
                this.view.setLayoutParams(lp);
                break;
            }

            default:
            {

                LinearLayout.LayoutParams lp = this.params;
                lp.weight = 16.0F;
                lp.topMargin = ((HomeInitialFragment) panel.target).getResources().getDimensionPixelOffset(ScaleDimens.panel_padding_five_tenth);
                // The bottom margin is reset to 0 so a margin left by the source 0 branch does not
                // carry over when switching layouts.
                lp.bottomMargin = 0;
                this.view.setLayoutParams(lp);
                break;
            }
        }
    }
}
