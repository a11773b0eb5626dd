package androidx.activity;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;

import app.core.TaskExecutor;
import app.weather.WeatherWidgetController;

/**
 * Recreates the weather widget view for a stored widget id.
 */
public final class WidgetRebindTask implements Runnable {
    public final WeatherWidgetController controller;
    public final String providerClassName;
    public final int appWidgetId;

    public WidgetRebindTask(WeatherWidgetController controller, String providerClassName, int appWidgetId) {
        this.controller = controller;
        this.providerClassName = providerClassName;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public void run() {
        AppWidgetProviderInfo info = controller.findProvider(providerClassName);
        if (info == null) {
            return;
        }
        boolean portrait = "com.dvtonder.chronus.widgets.WeatherWidgetProvider".equals(providerClassName);
        Intent data = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        TaskExecutor.runOnMainThread(() -> {
            controller.lastCreateTime = System.currentTimeMillis();
            controller.removeWidgetViews(portrait);
            controller.createWidgetView(info, data, portrait);
        });
    }
}
