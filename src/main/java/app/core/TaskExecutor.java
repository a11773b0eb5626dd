/*
 * Moves work onto the right thread. executeOnPool wraps a task and queues it on one of two
 * fixed-size pools. runOnMainThread either runs a Runnable at once or posts it to mainHandler, and
 * failures on either path go to CrashFilter.report.
 */
package app.core;

import android.os.Handler;

import app.util.ThrottleGate;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TaskExecutor {

    public static final ThreadPoolExecutor sharedPool;

    public static final ThreadPoolExecutor exclusivePool;

    /**
     * mainHandler is not assigned here. It must be set before runOnMainThread is called off the UI
     * thread; otherwise the post throws, and the failure is only reported.
     */
    public static Handler mainHandler;

    static {
        // Core and maximum sizes are equal and the queue is unbounded, so as configured each pool
        // never grows past 10 or 6 threads. Extra tasks wait in the queue instead of being
        // rejected, and the 10-second keep-alive retires no thread unless core threads are allowed
        // to time out.
        sharedPool = new ThreadPoolExecutor(10, 10, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        exclusivePool = new ThreadPoolExecutor(6, 6, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }

    /**
     * A null task is dropped without any report; exclusive picks the 6-thread pool over the
     * 10-thread one.
     */
    public static void executeOnPool(String taskName, Runnable task, boolean exclusive) {
        if (task == null) {
            return;
        }
        (exclusive ? exclusivePool : sharedPool).execute(new SmallTask(20, taskName, task));
    }

    public static void runOnMainThread(Runnable runnable) {
        // Already on the UI thread: run directly, otherwise hand over to the main handler
        if (ThrottleGate.isUiThread()) {
            try {
                runnable.run();
            } catch (Throwable th) {
                CrashFilter.getInstance().getClass();
                CrashFilter.report("runAndSendExceptionIfNeeded", th);
            }
        } else {
            try {
                mainHandler.post(new androidx.activity.k_2(24, runnable));
            } catch (Exception e) {
                CrashFilter.getInstance().getClass();
                CrashFilter.report("runInUIThread", e);
            }
        }
    }
}
