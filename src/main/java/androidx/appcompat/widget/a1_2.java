package androidx.appcompat.widget;

import android.app.role.RoleManager;
import android.content.Intent;

/** RoleManager calls of API 29 and later. */
public final class a1_2 {

    public static boolean r(RoleManager roleManager) {
        return roleManager.isRoleAvailable(RoleManager.ROLE_HOME);
    }

    public static Intent c(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME);
    }
}
