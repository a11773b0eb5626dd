/*
 * Starts the home screen through a brief enable and disable of this activity's own component.
 * onCreate enables the component from getHomeComponent, starts a home intent, disables the
 * component again and sends a second home intent. The static block records whether a
 * brand-specific home intent flag is present and lists three system resolver activities.
 */
package com.seldelin.home;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.seldelin.shared.BaseApplication;

import java.lang.reflect.Field;

public class HomeChooser extends Activity {
    public static final boolean isHuaweiHomeIntent;
    public static final ComponentName[] resolverActivities;
    public static ComponentName homeComponent;
    public static boolean resolverSuppressed = false;

    static {
        // Stays false on other brands, and on the matching brand ends true only if the field
        // exists, can be read and holds a non-zero value.
        boolean mIsHuaweiHomeIntent = false;

        // Huawei devices may define an extra home intent flag, looked up via reflection
        if ("huawei".equalsIgnoreCase(Build.BRAND)) {
            mIsHuaweiHomeIntent = true;
            int mFlag = 0;
            try {
                Field intentFlagField = null;
                try {
                    intentFlagField = Intent.class.getField("FLAG_HW_HOME_INTENT_FROM_SYSTEM");
                    intentFlagField.setAccessible(true);

                } catch (NoSuchFieldException | SecurityException ex) {
                    // do nothing
                }

                if (intentFlagField != null)
                    mFlag = (int) intentFlagField.getInt(Intent.class);

            } catch (Exception ex) {
                // do nothing
            }

            if (mFlag == 0)
                mIsHuaweiHomeIntent = false;
        }

        isHuaweiHomeIntent = mIsHuaweiHomeIntent;

        // unflattenFromString splits each string at the slash into package and class, and a
        // leading dot in the class is relative to the package.
        resolverActivities = new ComponentName[]{
                ComponentName.unflattenFromString("android/com.android.internal.app.ResolverActivity"),
                ComponentName.unflattenFromString("com.huawei.android.internal.app/.HwResolverActivity"),
                ComponentName.unflattenFromString("android/com.android.internal.app.ResolverActivityEx")
        };
    }

    /**
     * Create an intent for the home screen
     */
    public static Intent createHomeIntent() {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN, null);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return homeIntent;
    }

    /**
     * Get the ComponentName of the HomeChooser
     */
    public static ComponentName getHomeComponent() {
        // Built lazily on the first call and cached in the static field, and it needs
        // BaseApplication.instance to be set.
        if (homeComponent == null) {
            homeComponent = new ComponentName(BaseApplication.instance.getPackageName(), HomeChooser.class.getName());
        }

        return homeComponent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getApplicationContext();
        final PackageManager p = getPackageManager();

        // enable this component and start the home intent
        p.setComponentEnabledSetting(getHomeComponent(),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        final Intent homeIntent = createHomeIntent();
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(homeIntent);

        // disable this component again
        p.setComponentEnabledSetting(getHomeComponent(),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        // start the home intent once more
        final Intent resendIntent = createHomeIntent();
        // MULTIPLE_TASK together with NEW_TASK makes this launch start a fresh task rather than
        // reuse an existing one.
        resendIntent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(resendIntent);
    }
}
