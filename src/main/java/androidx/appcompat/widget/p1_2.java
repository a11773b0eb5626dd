package androidx.appcompat.widget;

import app.ui.LongPressTouchListener;

/**
 * Kind 19: while a LongPressTouchListener's view stays pressed, repeats its click every press
 * delay.
 */
public final class p1_2 implements Runnable {
    public final int c;
    public final Object h;

    public p1_2(int c, Object h) {
        this.c = c;
        this.h = h;
    }

    @Override
    public void run() {
        LongPressTouchListener listener = (LongPressTouchListener) h;
        if (listener.pressedView != null) {
            listener.handler.postDelayed(this, listener.pressDelay);
            listener.clickListener.onClick(listener.pressedView);
        }
    }
}
