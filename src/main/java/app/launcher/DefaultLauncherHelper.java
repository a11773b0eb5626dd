/*
 * Handles an event by trying, in order, several ways to let the user pick the default home app.
 * Every launch uses the same request code, so the activity can handle the result in one place. On
 * API 29 and later it first asks the role manager. If that is unavailable or throws, and the
 * HomeChooser flag is set, it tries the preferred-settings action and stops there whether or not
 * that launch works. Otherwise it resolves a HomeChooser home intent and keeps it only if a listed
 * resolver activity handles it; if not, it opens the home settings screen.
 */
package app.launcher;

import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import compat.ApiCompat;

import com.seldelin.home.HomeChooser;
import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.activity.BaseActivity;

import app.core.CrashFilter;

import shared.dialog.EventSink;

/**
 * Asks to become the default home app: the HOME role on API 29+, otherwise the Huawei preferred
 * settings, the HomeChooser sequence or the home settings, with request code 33333.
 */
public final class DefaultLauncherHelper implements EventSink {

    @Override
    public void onEvent(BaseActivity activity) {
        // A null activity does nothing, since every later step needs it for the package manager
        // and to start activities.
        if (activity != null) {
            boolean huaweiHome = HomeChooser.isHuaweiHomeIntent;
            PackageManager packageManager = activity.getApplicationContext().getPackageManager();
            if (Build.VERSION.SDK_INT >= 29) {
                RoleManager roleManager = activity.getSystemService(RoleManager.class);
                // A failing role request is reported and falls through to the older paths instead
                // of ending the method.
                if (ApiCompat.isHomeRoleAvailable(roleManager)) {
                    try {
                        activity.startActivityForResult(ApiCompat.createHomeRoleRequest(roleManager), 33333);
                        return;
                    } catch (Exception e) {
                        CrashFilter.getInstance();
                        CrashFilter.report("selectDefaultLauncher:REQUEST_CODE_DEFAULT_LAUNCHER", e);
                    }
                }
            }

            boolean preferredSettings;
            if (HomeChooser.isHuaweiHomeIntent) {
                preferredSettings = true;
            } else {
                preferredSettings = false;
            }

            Intent intent;
            if (preferredSettings) {
                intent = new Intent("com.android.settings.PREFERRED_SETTINGS");
                intent.setFlags(268468224);
                // The preferred-settings action is tried only when some activity resolves it. A
                // launch failure there is reported and ends the method without trying the later
                // fallbacks.
                if (packageManager.resolveActivity(intent, 0) != null) {
                    try {
                        activity.startActivityForResult(intent, 33333);
                        return;
                    } catch (Exception e) {
                        CrashFilter.getInstance();
                        CrashFilter.report("selectDefaultLauncher:alternateIntent", e);
                        return;
                    }
                }
            }

            // The home component's enabled setting is changed before the home intent is resolved,
            // and changed again before whichever intent was chosen is launched.
            packageManager.setComponentEnabledSetting(HomeChooser.getHomeComponent(), 1, 1);
            intent = HomeChooser.createHomeIntent();

            // fall back to the home settings screen unless the home intent opens a known resolver
            boolean useHomeSettings;
            resolve:
            {
                ComponentName resolved;
                try {
                    // If resolving throws, the home settings screen is used.
                    resolved = intent.resolveActivity(packageManager);
                } catch (Exception e) {
                    useHomeSettings = true;
                    break resolve;
                }

                if (resolved != null) {
                    ComponentName[] resolvers = HomeChooser.resolverActivities;
                    int count = resolvers.length;

                    for (int index = 0; index < count; ++index) {
                        if (resolved.equals(resolvers[index])) {
                            useHomeSettings = false;
                            break resolve;
                        }
                    }

                    // An unexpected resolver is reported only while resolverSuppressed is false,
                    // and the flag is then set so repeats go unreported. A null resolution skips
                    // the report but still falls back to home settings.
                    if (!HomeChooser.resolverSuppressed) {
                        Exception error = new Exception(resolved.toString());
                        BaseApplication.reportError(error, "IsNotResolverActivity!");
                        HomeChooser.resolverSuppressed = true;
                    }
                }

                useHomeSettings = true;
            }

            if (useHomeSettings) {
                intent = new Intent("android.settings.HOME_SETTINGS");
                intent.setFlags(268435456);
            }

            packageManager.setComponentEnabledSetting(HomeChooser.getHomeComponent(), 2, 1);

            // Failures of the final launch are reported and otherwise ignored.
            try {
                activity.startActivityForResult(intent, 33333);
            } catch (Exception e) {
                CrashFilter.getInstance();
                CrashFilter.report("selectDefaultLauncher:REQUEST_CODE_DEFAULT_LAUNCHER", e);
            }

        }
    }
}
