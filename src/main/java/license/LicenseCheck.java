package license;

import android.content.Intent;

import com.seldelin.shared.SeldelinBaseApps;
import com.seldelin.shared.activity.BaseActivity;

/**
 * Asks the licence app to check this app's licence; it answers with the broadcast that
 * LicenseResultReceiver handles.
 */
public final class LicenseCheck {
    /** Set once the licence app has answered that this app is licensed. */
    public static boolean licensed;

    public static void verify(BaseActivity activity) {
        SeldelinBaseApps.startService(new Intent("com.seldelin.intent.action.license.check")
                .setPackage(SeldelinBaseApps.LICENSE.getPackageName())
                .putExtra("com.seldelin.intent.extra.license.check.package", activity.getPackageName()), activity);
    }
}
