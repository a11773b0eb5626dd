/*
 * Hosts an app widget with no padding and passes size ranges straight into the widget's options.
 */
package com.seldelin.home.appwidget;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.Bundle;

public class MyAppWidgetHostView extends AppWidgetHostView {

    public MyAppWidgetHostView(Context context) {
        super(context);
    }

    @Override
    public void setAppWidget(int appWidgetId, AppWidgetProviderInfo info) {
        super.setAppWidget(appWidgetId, info);
        // Runs after super.setAppWidget, which applies the platform's default widget padding, so
        // the widget fills the whole view.
        setPadding(0, 0, 0, 0);
    }

    @Override
    public final void updateAppWidgetSize(Bundle newOptions, int minWidth, int minHeight, int maxWidth, int maxHeight) {
        // store the size range in the given options and apply them
        newOptions.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, minWidth);
        newOptions.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, minHeight);
        newOptions.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, maxWidth);
        newOptions.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, maxHeight);
        // The sizes are stored as given with no padding subtracted, newOptions is modified in
        // place, and a null bundle throws.
        updateAppWidgetOptions(newOptions);
    }
}
