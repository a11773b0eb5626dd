package screen;

import android.view.View;
import android.view.ViewGroup;

/**
 * Drops the listeners of a view tree that is being torn down.
 */
public final class ViewCleaner {

    public static void clean(View view) {
        view.setOnClickListener(null);
        view.setOnTouchListener(null);
        if (view instanceof ViewGroup && !(view instanceof android.widget.AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clean(group.getChildAt(i));
            }
        }
    }
}
