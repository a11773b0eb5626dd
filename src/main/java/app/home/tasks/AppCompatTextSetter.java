/*
 * Runnable that applies a fixed string to an AppCompatTextView when it runs, so the text can be
 * built elsewhere and posted to the thread that owns the view. The type value only picks the
 * setText overload.
 */
package app.home.tasks;

import androidx.appcompat.widget.AppCompatTextView;

public final class AppCompatTextSetter implements Runnable {
    public final AppCompatTextView view;
    public final int type;
    public final String text;

    public AppCompatTextSetter(AppCompatTextView view, String text, int type) {
        this.type = type;
        this.view = view;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.view.setText(this.text);
                break;
            case 1:
                this.view.setText(this.text);
                break;
            default:
                // Any type other than 0 or 1 lands here. For example, type 2 uses the two-argument
                // setText with a null second argument.
                this.view.setText(this.text, null);
                break;
        }
    }
}
