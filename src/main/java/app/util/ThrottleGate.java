package app.util;

import android.os.Looper;
import android.util.Log;

/**
 * Thread and timing checks, and the text of a throwable for reports.
 */
public final class ThrottleGate {

    /** Threads of the app's own schedulers. */
    public static final java.util.concurrent.ThreadFactory threadFactory = java.util.concurrent.Executors.defaultThreadFactory();

    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** The stack trace of the throwable with its causes. */
    public static String classify(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    /** True once the interval has passed since the given time. */
    public static boolean allow(long lastTime, long interval) {
        return System.currentTimeMillis() - lastTime >= interval;
    }
}
