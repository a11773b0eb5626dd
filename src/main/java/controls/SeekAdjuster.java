package controls;

import android.view.View;
import android.widget.SeekBar;

import settings.QuickSettingsController;

/**
 * The quick settings step buttons: 0 and 1 lower and raise the volume, 2 and 3 the brightness.
 * The seek bar's listener applies the new value.
 */
public final class SeekAdjuster implements View.OnClickListener {
    public final QuickSettingsController controller;
    public final SeekBar seekBar;
    public final int mode;

    public SeekAdjuster(QuickSettingsController controller, SeekBar seekBar, int mode) {
        this.controller = controller;
        this.seekBar = seekBar;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        int step = mode == 0 || mode == 2 ? -1 : 1;
        if (mode >= 2) {
            step *= Math.max(1, seekBar.getMax() / 20);
        }
        seekBar.setProgress(Math.max(0, Math.min(seekBar.getMax(), seekBar.getProgress() + step)));
    }
}
