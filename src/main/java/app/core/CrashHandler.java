/*
 * Installed as a thread's uncaught-exception handler, it stores a pending report for crashes that
 * pass CrashFilter.isReportable and a few extra rules, then hands the crash on to the handler it
 * wraps. The report is saved through PortalClient.savePendingReport under a fixed tag, with the
 * ThrottleGate classification and the crashing thread's name, instead of being sent right away.
 */
package app.core;

import android.content.res.Resources;
import android.os.DeadSystemException;

import androidx.activity.s_2;

import app.support.PortalClient;
import com.seldelin.shared.BaseApplication;
import app.util.ThrottleGate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    /**
     * Saving comes before delegation, so the report is stored even if the previous handler never
     * returns.
     */
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        if (CrashFilter.isReportable(throwable)) {
            boolean reportable = true;
            String message = throwable.getMessage();
            if (message != null) {
                message = message.toLowerCase(Locale.US);
            }
            // Because the message is lower-cased, the finalizer-timeout match ignores case; such
            // crashes are skipped.
            if (message != null && message.contains(".finalize() timed out after 10 seconds")) {
                reportable = false;
            } else if (throwable instanceof DeadSystemException) {
                reportable = false;
            }
            if (reportable) {
                List<Throwable> causes = new ArrayList<>();
                Throwable current = throwable;
                while (current != null && !causes.contains(current)) {
                    causes.add(current);
                    current = current.getCause();
                }
                // Innermost throwable of the cause chain
                Throwable tail = causes.isEmpty() ? null : (Throwable) s_2.fromEnd(1, causes);
                BaseApplication app;
                // Missing resources are not reported when the application says to ignore them
                if (!(tail instanceof Resources.NotFoundException) || (app = BaseApplication.instance) == null
                        || !app.ignoresMissingResources()) {
                    String name = thread.getName();
                    PortalClient.savePendingReport(ThrottleGate.classify(throwable),
                            "BaseApplication.UncaughtException",
                            throwable.getMessage(),
                            name);
                }
            }
        }
        // Without a previous handler nothing else runs after the report is saved.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
