package license;

import com.seldelin.shared.SeldelinBaseApps;

/**
 * The licence state during the trial, when the licence app's signature does not match this app's.
 */
public final class LicenseStatus {

    /** A licence app that is installed but not signed as this app is refused. */
    public static boolean needsDialog() {
        return SeldelinBaseApps.LICENSE.isInstalled();
    }
}
