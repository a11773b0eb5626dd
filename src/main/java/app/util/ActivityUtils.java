package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Checks on an activity's state and its focus.
 */
public final class ActivityUtils {

    /** True when the activity is null, finishing or destroyed. */
    public static boolean isFinishingOrDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** The activity behind a view's context, or null. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Gives the window the focus when no view holds it. */
    public static void ensureFocus(Activity activity) {
        if (!isFinishingOrDestroyed(activity) && activity.getCurrentFocus() == null) {
            View decor = activity.getWindow().getDecorView();
            decor.setFocusable(true);
            decor.requestFocus();
        }
    }
}
