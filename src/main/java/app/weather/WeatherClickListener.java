/*
 * Forwards a view click to WeatherWidgetController.onWidgetClick, picking the orientation flag
 * from an action code fixed at construction.
 */
package app.weather;

import android.view.View;

public final class WeatherClickListener implements View.OnClickListener {
    public final WeatherWidgetController controller;
    public final int action;

    public WeatherClickListener(WeatherWidgetController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // Only action 0 passes true; 1, 2 and any other value pass false, so both landscape
        // targets behave alike.
        switch (this.action) {
            case 0:
                controller.onWidgetClick(true);
                return;
            case 1:
                controller.onWidgetClick(false);
                return;
            default: // case 2:
                controller.onWidgetClick(false);
        }
    }
}
