package androidx.activity;

import android.content.BroadcastReceiver;

import app.core.CrashFilter;

/**
 * Runs one of the app's small tasks chosen by c, with h and i as its arguments.
 */
public final class o_2 implements Runnable {
    public final int c;
    public final Object h;
    public final Object i;

    public o_2(int c, Object h, Object i) {
        this.c = c;
        this.h = h;
        this.i = i;
    }

    @Override
    public void run() {
        switch (c) {
            case 5:
                // Runs the task, then ends the broadcast that was kept open for it.
                try {
                    ((Runnable) h).run();
                } finally {
                    if (i != null) {
                        ((BroadcastReceiver.PendingResult) i).finish();
                    }
                }
                break;
            default:
                // A named pool task: any throwable is reported, never rethrown.
                try {
                    ((Runnable) i).run();
                } catch (Throwable t) {
                    CrashFilter.report((String) h, t);
                }
                break;
        }
    }
}
