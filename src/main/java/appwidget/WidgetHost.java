package appwidget;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import com.seldelin.home.appwidget.MyAppWidgetHostView;

/**
 * Hosts the weather widget in MyAppWidgetHostView views.
 */
public final class WidgetHost extends AppWidgetHost {

    public WidgetHost(Context context, int hostId) {
        super(context, hostId);
    }

    @Override
    protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
        return new MyAppWidgetHostView(context);
    }
}
