package settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.RemoteException;
import android.view.View;

import app.render.CallbackAdapter;
import app.settings.remote.SettingsServiceInterface;

import com.seldelin.shared.BaseApplication;

import dialogs.DialogHelper;
import services.SettingsServices;

import java.lang.ref.WeakReference;

/**
 * Controller of the quick settings dialog (volume, brightness and orientation).
 */
public final class QuickSettingsController {
    /** Highest brightness the settings service reports. */
    public static int maxBrightness = 255;

    public final WeakReference<Activity> activityRef;
    public Dialog dialog;

    public QuickSettingsController(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /** Asks the user to let the settings service write the system settings. */
    public static void promptWriteSettings(Activity activity, SettingsServiceInterface service) {
        DialogHelper.showConfirmDialog(activity,
                BaseApplication.instance.getString(app.core.StringResourceIds.permission_request_title),
                BaseApplication.instance.getString(app.core.StringResourceIds.permit_write_settings),
                new CallbackAdapter(0, service), null, true).show();
    }

    /** Sets the orientation through the settings service (0 landscape, 1 portrait, 10 automatic, else unspecified). */
    public void applyOrientation(int orientation, View view) {
        SettingsServiceInterface service = SettingsServices.getSettingsService(true, null);
        if (service != null) {
            try {
                service.setOrientation(orientation);
            } catch (RemoteException e) {
                BaseApplication.reportError("applyOrientation", e);
            }
        }
    }

    public void dismissSettingsDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
