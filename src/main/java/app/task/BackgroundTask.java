package app.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.activity.tasks.ActivityTask;
import app.core.TaskExecutor;

import checks.ActivityUtils;
import checks.CheckState;
import license.LicenseCheck;

import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.SeldelinBaseApps;
import com.seldelin.shared.activity.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Callable that runs the throttled license check on a CheckState source; mode 0, a query of the
 * Room database, is not part of this app.
 */
public final class BackgroundTask implements Callable {
    public final Object source;
    public final int mode;
    public final Object argument;

    public BackgroundTask(final int mode, final Object source, final Object argument) {
        this.mode = mode;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public Object call() {
        // Each mode casts source and argument to its own types, so the constructor's mode must
        // match the objects passed in, or a ClassCastException is thrown here.
        switch (mode) {
            default: {
                // Result 1 means skipped or passed, and 2 means the signature did not match; an
                // exception also yields 1.
                final CheckState state = (CheckState) this.source;
                int result = 1;
                try {
                    // A check already in progress on this state makes the call return at once, so
                    // checks never overlap.
                    if (state.checking) {
                        return 1;
                    }
                    final long now = System.currentTimeMillis();
                    // Throttle: at most one check per 60000 ms (one minute); a check at t=100000
                    // blocks repeats until t=160000.
                    if (state.lastCheckTime > now - 60000L) {
                        return 1;
                    }
                    // Stamped before the work runs, so a failing check still starts the one-minute
                    // cooldown.
                    state.lastCheckTime = now;
                    state.checking = true;
                    if (!isLicenseSignatureValid()) {
                        result = 2;
                        checkLicenseState();
                        return result;
                    }
                    LicenseCheck.verify((BaseActivity) argument);
                    return result;
                } catch (Exception ex) {
                    BaseApplication.reportError("BaseActivity.heck", ex);
                    return result;
                } finally {
                    // Always cleared, including on early returns and exceptions, so one failure
                    // cannot block later checks.
                    state.checking = false;
                }
            }
        }
    }

    /**
     * True only when this app and the LICENSE package are signed with matching keys; a missing
     * package or any error gives false.
     */
    public static boolean isLicenseSignatureValid() {
        try {
            final PackageManager packageManager = BaseApplication.instance.getPackageManager();
            final PackageInfo packageInfo = packageManager.getPackageInfo(SeldelinBaseApps.LICENSE.getPackageName(), 0);
            final PackageInfo packageInfo2 = packageManager.getPackageInfo(BaseApplication.instance.getPackageName(), 0);
            final int val = BaseApplication.instance.getPackageManager().checkSignatures(packageInfo2.packageName, packageInfo.packageName);
            if (val == PackageManager.SIGNATURE_MATCH) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        } catch (Exception e) {
            e.getMessage();
        }
        return false;
    }

    /**
     * Walks every SeldelinBaseApps package and reads a shared timestamp file from each; it
     * stops at the first package whose stamp is out of range.
     */
    public void checkLicenseState() {
        final long now = System.currentTimeMillis();
        final SeldelinBaseApps[] apps = SeldelinBaseApps.values();
        boolean licenseExpired = false;
        for (final SeldelinBaseApps app : apps) {
            if (licenseExpired) {
                break;
            }
            final String packageName = app.getPackageName();
            try {
                // CONTEXT_IGNORE_SECURITY lets this app reach the other package's files; a package
                // that is not installed is skipped through NameNotFoundException.
                final Context otherContext = BaseApplication.instance.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                final File file = otherContext.getFileStreamPath("selectedAccountAppPreference");
                if (!file.exists()) {
                    try {
                        // Only a file created by this call gets stamped, so an existing stamp is
                        // never overwritten.
                        if (file.createNewFile()) {
                            final String hash = "PREF_008 " + ActivityUtils.encodeTimestamp(now);
                            android.support.v4.media.session.f_2.E(file, hash);
                        }
                    }catch( final IOException | SecurityException e) {
                        e.getMessage();
                    }
                } else {
                    // Skips the 9-character "PREF_008 " prefix that was written above; a shorter
                    // file throws and that package is treated as not expired.
                    final String fileContent = android.support.v4.media.session.f_2.s(file).substring(9);
                    final Date oldestDate = new Date(ActivityUtils.decodeTimestamp(fileContent));
                    // Upper bound: now plus 86400000 ms (24 hours).
                    final Date oldestInvalid = new Date(new Date().getTime() + (60000L * 60 * 24));

                    final int compared = oldestInvalid.compareTo(oldestDate);

                    // stored date lies more than a day in the future
                    if (compared < 0) {
                        licenseExpired = true;
                        // The loop breaks on its next pass, so this ends the scan.
                        continue;
                    }
                    // stored date is more than six weeks old
                    final Date minimalAcceptable = new Date(new Date().getTime() -
                            (60000L * 60 * 24 * 7 * 6));
                    final int compared2 = oldestDate.compareTo(minimalAcceptable);
                    if (compared2 < 0) {
                        licenseExpired = true;
                    }
                }
            } catch (final PackageManager.NameNotFoundException ex) {
            } catch (final Exception e) {
                // An unreadable or malformed file counts as not expired and the scan moves on.
                licenseExpired = false;
            }
        }
        final BaseActivity activity = (BaseActivity) this.argument;
        if (licenseExpired) {
            // Task 13 runs on the main thread when a stamp is out of range; otherwise task 14 goes
            // to the pool.
            TaskExecutor.runOnMainThread(new ActivityTask(activity, 13, (byte) 0));
        } else {
            TaskExecutor.executeOnPool("pool-3-thread-2", new ActivityTask(activity, 14, (byte) 0), false);
        }
    }
}
