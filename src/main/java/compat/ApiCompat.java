package compat;

import android.app.role.RoleManager;

/** RoleManager calls of API 29 and later. */
public final class ApiCompat {

    public static boolean isHomeRoleHeld(RoleManager roleManager) {
        return roleManager.isRoleHeld(RoleManager.ROLE_HOME);
    }
}
