package toast;

import android.widget.Toast;

import com.seldelin.shared.BaseApplication;

/** Shows toasts from any thread; duration 1 is long, else short. */
public final class ToastHelper {

    public static void showToast(int duration, String text) {
        app.core.TaskExecutor.runOnMainThread(() -> Toast.makeText(BaseApplication.instance, text,
                duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
    }
}
