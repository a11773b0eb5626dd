package app.ui;

/**
 * Kind 19: while a LongPressTouchListener's view stays pressed, repeats its click every press
 * delay.
 */
public final class RepeatClickTask implements Runnable {
    public final int kind;
    public final Object target;

    public RepeatClickTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        LongPressTouchListener listener = (LongPressTouchListener) target;
        if (listener.pressedView != null) {
            listener.handler.postDelayed(this, listener.pressDelay);
            listener.clickListener.onClick(listener.pressedView);
        }
    }
}
