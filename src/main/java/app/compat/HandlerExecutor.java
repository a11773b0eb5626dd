/*
 * Adapts an Android Handler to the Executor interface, so each submitted Runnable is queued to run
 * on the thread behind that handler.
 */
package app.compat;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    // Variant selector; every variant posts to the handler the same way.
    public final int mode;
    public final Handler handler;

    public HandlerExecutor(final Handler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void execute(final Runnable runnable) {
        // Calling getClass() throws a NullPointerException for a null runnable before anything is
        // posted.
        runnable.getClass();

        // post returns false when the handler's looper is exiting, and that refusal becomes a
        // RejectedExecutionException.
        if (!handler.post(runnable)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
