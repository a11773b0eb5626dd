/*
 * Supplies the outline of a ShapeableImageView by reading three of its fields. It returns without
 * setting anything while the view's r field is null. Otherwise it builds a j_2 from r once, caches
 * it in the view's q field, rounds the view's k rectangle into integer bounds, applies those
 * bounds, and copies the resulting outline.
 */
package app.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import w8.j_2;

public final class ShapeOutlineProvider extends ViewOutlineProvider {

    /**
     * Reused on every call rather than allocated per outline request.
     */
    public final Rect bounds = new Rect();
    public final ShapeableImageView view;

    public ShapeOutlineProvider(ShapeableImageView view) {
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        if (this.view.r == null) {
            return;
        }
        if (this.view.q == null) {
            // Created lazily on first use and kept in the view, so later calls reuse it.
            this.view.q = new j_2(this.view.r);
        }
        RectF destination = this.view.k;
        // RectF.round rounds each edge to the nearest integer; for example, 10.6 becomes 11.
        destination.round(this.bounds);
        this.view.q.setBounds(this.bounds);
        this.view.q.getOutline(outline);
    }
}
