/*
 * Runnable that limits an AppCompatTextView to one line when mode is 0 and to two lines for any
 * other mode, so the change can be posted as a deferred UI step.
 */
package app.home.tasks;

import androidx.appcompat.widget.AppCompatTextView;

public final class MaxLinesSetter implements Runnable {
    public final AppCompatTextView view;
    public final int mode;

    public MaxLinesSetter(AppCompatTextView view, int kind) {
        this.mode = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.view.setMaxLines(1);
                break;
            default:
                this.view.setMaxLines(2);
                break;
        }
    }
}
