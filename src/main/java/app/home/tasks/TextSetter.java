/*
 * Runnable that sets a fixed string on a plain TextView when run. Type 0 uses the one-argument
 * setText, and any other type uses the two-argument overload with a null second argument.
 */
package app.home.tasks;

import android.widget.TextView;

public final class TextSetter implements Runnable {
    public final TextView view;
    public final int type;
    public final String text;

    public TextSetter(TextView view, String text, int type) {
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
            default:
                this.view.setText(this.text, null);
                break;
        }
    }
}
