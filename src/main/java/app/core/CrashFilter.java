/*
 * Decides whether a throwable is worth reporting and sends the ones that pass to
 * PortalClient.logReport, together with a ThrottleGate classification, the package name and the
 * current thread name. isReportable drops a fixed set of system and platform failures, matched by
 * type, by message text, or by the innermost cause. report and reportWithDetails differ only in
 * the details text and the final flag they pass. reportPreviousCrash sends a report stored in
 * shared preferences and then clears it.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.DeadSystemException;
import android.view.WindowManager;

import androidx.activity.s_2;

import app.support.PortalClient;
import com.seldelin.shared.BaseApplication;
import app.util.ThrottleGate;
import android.content.SharedPreferences;
import android.support.v4.media.session.f_2;

import java.security.cert.CertificateNotYetValidException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CrashFilter {
    /**
     * Created lazily by getInstance and never reset here; the instance it makes always has type 0.
     */
    public static CrashFilter instance;
    public final int type;

    public CrashFilter(int type) {
        this.type = type;
    }

    public static synchronized CrashFilter getInstance() {
        if (instance == null) {
            instance = new CrashFilter(0);
        }
        return instance;
    }

    /**
     * Returns false for null. The message is lowered with Locale.US, so the contains checks ignore
     * case whatever the device locale is.
     */
    public static boolean isReportable(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        String message = throwable.getMessage();
        if (message != null) {
            message = message.toLowerCase(Locale.US);
        }
        if (throwable instanceof WindowManager.BadTokenException) {
            return false;
        }
        boolean isSecurity = throwable instanceof SecurityException;
        if (isSecurity && message != null && message.contains("permission denial")) {
            return false;
        }
        if ((throwable instanceof IllegalArgumentException) && message != null && message.contains("the name must not be empty")) {
            return false;
        }
        if (throwable instanceof CertificateNotYetValidException) {
            return false;
        }
        if (throwable instanceof DeadSystemException) {
            return false;
        }
        if (throwable instanceof DeadObjectException) {
            return false;
        }
        if ((throwable instanceof InternalError) && message != null && message.contains("thread starting during runtime shutdown")) {
            return false;
        }
        // Walks getCause until it reaches null or a throwable already in the list, so a cyclic
        // cause chain ends the loop instead of running forever.
        List<Throwable> causes = new ArrayList<>();
        Throwable current = throwable;
        while (current != null && !causes.contains(current)) {
            causes.add(current);
            current = current.getCause();
        }
        // Innermost throwable of the cause chain
        Throwable tail = causes.isEmpty() ? null : (Throwable) s_2.fromEnd(1, causes);
        // Since throwable is non-null, the list always holds at least one entry. Only the tail is
        // checked: an IllegalStateException wrapping a DeadObjectException gives the chain [ISE,
        // DOE] and returns false, but the same exception in the middle of a longer chain does not.
        if (tail != null) {
            if (tail instanceof DeadSystemException) {
                return false;
            }
            if (tail instanceof DeadObjectException) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the throwable's own message as the details and always passes true as the final flag.
     */
    public static void report(String tag, Throwable throwable) {
        if (isReportable(throwable)) {
            PortalClient.logReport(
                ThrottleGate.classify(throwable),
                tag,
                throwable.getMessage(),
                BaseApplication.instance.getPackageName(),
                Thread.currentThread().getName(),
                true
            );
        }
    }

    /**
     * Same filter and classification as report, but the caller supplies the details text and the
     * final flag.
     */
    public static void reportWithDetails(Throwable throwable, String tag, String details, boolean flag) {
        if (isReportable(throwable)) {
            PortalClient.logReport(
                ThrottleGate.classify(throwable),
                tag,
                details,
                BaseApplication.instance.getPackageName(),
                Thread.currentThread().getName(),
                flag
            );
        }
    }

    /**
     * Sends the report that CrashHandler saved in the previous run, then removes it.
     */
    public static void reportPreviousCrash() {
        SharedPreferences preferences = f_2.preferences();
        String trace = preferences.getString("PREF_P_007", null);
        // Only the trace key decides whether anything is sent; the other three values may be null
        // and are passed as they are.
        if (trace == null) {
            return;
        }
        PortalClient.logReport(trace, preferences.getString("PREF_P_005", null),
                preferences.getString("PREF_P_006", null), BaseApplication.instance.getPackageName(),
                preferences.getString("PREF_P_004", null), false);
        // Removal comes after logReport, so if that call throws, the stored report stays in place
        // for the next call. commit writes synchronously.
        preferences.edit().remove("PREF_P_007").remove("PREF_P_004").remove("PREF_P_005")
                .remove("PREF_P_006").commit();
    }
}
