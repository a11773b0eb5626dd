package app.util;

import android.content.pm.PackageManager;

import com.seldelin.shared.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;

/** The permissions that the manifest asks for. */
public final class RequiredPermissions {

    public static ArrayList<String> getRequiredPermissions() throws PackageManager.NameNotFoundException {
        String[] requested = BaseApplication.instance.getPackageManager().getPackageInfo(
                BaseApplication.instance.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        return requested == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(requested));
    }
}
