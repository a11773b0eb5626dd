/*
 * An ease-out curve f(v) = (v-1)^5 + 1, which rises fast and flattens near the end. Both mode
 * branches compute the same value.
 */
package app.ui2;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {

    public final int mode;

    public QuinticEaseOutInterpolator(int mode) {
        this.mode = mode;
    }

    @Override
    public final float getInterpolation(float v) {
        switch (mode) {
            case 0:
                {
                    // For example, v=0.5 gives -0.03125+1 = 0.96875, v=0 gives 0 and v=1 gives 1.
                    float shifted = v - 1.0f;
                    return shifted * shifted * shifted * shifted * shifted + 1.0f;
                }
            default:
                {
                    float shifted = v - 1.0f;
                    return shifted * shifted * shifted * shifted * shifted + 1.0f;
                }
        }
    }
}
