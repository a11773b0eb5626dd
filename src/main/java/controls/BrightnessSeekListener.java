package controls;

import android.os.RemoteException;
import android.widget.SeekBar;

import app.settings.remote.SettingsServiceInterface;

import com.seldelin.shared.BaseApplication;

import services.SettingsServices;
import settings.QuickSettingsController;

/**
 * Sets the screen brightness from the quick settings seek bar through the settings service.
 */
public final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final QuickSettingsController controller;

    public BrightnessSeekListener(QuickSettingsController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SettingsServiceInterface service = SettingsServices.getSettingsService(true, null);
        if (service != null) {
            try {
                service.setBrightness(progress);
            } catch (RemoteException e) {
                BaseApplication.reportError("setBrightness", e);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
