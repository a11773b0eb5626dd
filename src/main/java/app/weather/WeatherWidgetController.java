/*
 * Hosts a widget from an external weather app inside the home fragment, in a portrait frame and a
 * landscape frame that each show a text placeholder until a widget view is attached. Taps go
 * through WeatherClickListener to onWidgetClick, which prompts installation, binds a new widget,
 * or forwards the tap into the hosted one. Binding runs through bindWidget, then configureWidget
 * or createWidgetView; the system bind and configure screens are started for a result, which
 * returns to the fragment under per-orientation request codes. Each orientation keeps its widget
 * id in shared preferences and its own AppWidgetHost, which recreateHost and removeWidgetViews
 * rebuild.
 */
package app.weather;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.media.session.f_2;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.k_2;

import app.core.SmallTask;

import appwidget.WidgetHost;
import app.core.StringResourceIds;
import app.core.TaskExecutor;
import app.home.StringIds;
import app.home.ViewIds;
import app.home.tasks.FragmentUpdateTask;

import com.seldelin.home.appwidget.MyAppWidgetHostView;
import com.seldelin.home.fragments.HomeInitialFragment;
import com.seldelin.home.widget.FitCenteredTextView;
import com.seldelin.shared.BaseApplication;

import java.util.ArrayList;
import java.util.Date;

import text.StringUtils;
import app.util.ThrottleGate;
import toast.ToastHelper;
import app.util.AppInstallHelper;

public final class WeatherWidgetController {
    public HomeInitialFragment fragment;
    public FrameLayout landscapeParent;
    public FrameLayout portraitParent;
    public final AppWidgetManager widgetManager;
    public FitCenteredTextView portraitText;
    public FitCenteredTextView landscapeText;
    /**
     * Replaced by recreateHost, so code that needs the live host must read this field again after
     * a rebuild.
     */
    public WidgetHost portraitHost;
    public WidgetHost landscapeHost;
    /**
     * Set to the current time in milliseconds on every bindWidget call and checked by
     * refreshIfStale against a 120000 window.
     */
    public long lastUpdateTime = 0L;
    /**
     * This class sets only its initial 0; createWidgetView passes it to ThrottleGate.allow.
     */
    public long lastCreateTime  = 0L;

    /**
     * Each looked-up view must exist in fragmentRoot, because listeners are attached to them
     * immediately. Both hosts start listening here so that bound widgets receive updates as soon
     * as the controller exists.
     */
    public WeatherWidgetController(HomeInitialFragment fragment, View fragmentRoot) {
        this.fragment = fragment;
        this.portraitParent = fragmentRoot.findViewById(ViewIds.home_weather_widget_parent_view_portrait);
        this.landscapeParent = fragmentRoot.findViewById(ViewIds.home_weather_widget_parent_view_landscape);
        this.portraitText = fragmentRoot.findViewById(ViewIds.home_weather_widget_text_portrait);
        this.landscapeText = fragmentRoot.findViewById(ViewIds.home_weather_widget_text_landscape);

        this.portraitParent.setOnClickListener(new WeatherClickListener(this, 0));
        this.landscapeParent.setOnClickListener(new WeatherClickListener(this, 1));
        // The landscape relative layout uses action 2, which behaves like the landscape frame.
        fragmentRoot.findViewById(ViewIds.home_initial_fragment_weather_relative_layout_landscape).setOnClickListener(new WeatherClickListener(this, 2));

        // Each orientation gets its own host number, and recreateHost reuses the same numbers, so
        // a rebuilt host matches the one it replaces.
        this.widgetManager = AppWidgetManager.getInstance(fragment.getActivity());
        this.portraitHost = new WidgetHost(fragment.getActivity(),12345);
        this.landscapeHost = new WidgetHost(fragment.getActivity(),12346);
        this.portraitHost.startListening();
        this.landscapeHost.startListening();
    }

    /**
     * Puts empty lists under the platform's custom-info and custom-extras keys of a widget pick
     * intent, so no custom picker entries are added.
     */
    public static void addCustomExtras(Intent intent) {
        intent.putParcelableArrayListExtra("customInfo", new ArrayList());
        intent.putParcelableArrayListExtra("customExtras", new ArrayList());
    }

    /**
     * Depth-first search that clicks the first nested ViewGroup with a click listener, used to
     * forward a tap on the frame into the hosted widget. Only ViewGroup children are tried, and
     * each group is clicked before its own children. Returns false for an empty group or when no
     * group accepts the click.
     */
    public static boolean clickFirstClickable(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                String viewText = childAt.toString();
                int indexOf = viewText.indexOf("app:id/");
                if (indexOf != -1) {
                    viewText = viewText.substring(indexOf + 7);
                }
                // The text is cut after the first "app:id/" if present, otherwise the whole
                // toString is searched; any "clock" in it skips the child together with its whole
                // subtree.
                if (!viewText.contains("clock")) {
                    ViewGroup viewGroupChild = (ViewGroup) childAt;
                    // callOnClick returns true only when a listener is attached, which ends the
                    // search at the first handled group.
                    if (viewGroupChild.callOnClick()) {
                        return true;
                    }
                    if (clickFirstClickable(viewGroupChild)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Ensures the orientation has a bound widget id, then shows it. A stored id the manager no
     * longer knows, or a failed lookup, is treated as -1. In that case a new id is allocated and
     * saved, then either bound silently and configured, or sent to the system bind-permission
     * screen. A valid stored id skips binding and configuration and goes straight to
     * createWidgetView.
     */
    public void bindWidget(final AppWidgetProviderInfo info, final boolean isPortrait) {
        final AppWidgetManager appWidgetManager = this.widgetManager;
        String widgetIdKey = isPortrait ? "WIDGET_ID_PORTRAIT" : "WIDGET_ID_LANDSCAPE";
        final AppWidgetHost appWidgetHost = isPortrait ? this.portraitHost : this.landscapeHost;
        int appWidgetId = -1;
        // Records the attempt time that refreshIfStale throttles on.
        this.lastUpdateTime = new Date().getTime();
        try {
            SharedPreferences prefs = f_2.preferences();
            appWidgetId = prefs.getInt(widgetIdKey, -1);
            // An unknown id is cleared from preferences at once, so later calls do not retry it.
            if (appWidgetId != -1) {
                AppWidgetProviderInfo widgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
                if (widgetInfo != null) {
                    widgetInfo.toString();
                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt(widgetIdKey, -1);
                    editor.commit();
                    appWidgetId = -1;
                }
            }
        } catch (Exception e) {
            // Any failure while reading preferences or widget info falls through to allocating a
            // fresh id.
            appWidgetId = -1;
        }
        if (appWidgetId == -1) {
            // The host is rebuilt before allocation, and the new id is saved before binding, so a
            // later call finds it even if binding waits for user approval.
            recreateHost(isPortrait);
            appWidgetId = appWidgetHost.allocateAppWidgetId();
            SharedPreferences.Editor editor = f_2.preferences().edit();
            editor.putInt(widgetIdKey, appWidgetId);
            editor.commit();

            // Min and max both take the frame's dp size, pinning the widget to the frame; for a
            // 360 by 180 dp frame the width keys hold 360 and the height keys 180.
            Pair getWidgetSize = this.getWidgetSizeDp(isPortrait);
            Bundle options = new Bundle();
            options.putInt("appWidgetMinWidth", (Integer) getWidgetSize.first);
            options.putInt("appWidgetMaxWidth", (Integer) getWidgetSize.first);
            options.putInt("appWidgetMinHeight", (Integer) getWidgetSize.second);
            options.putInt("appWidgetMaxHeight", (Integer) getWidgetSize.second);
            // bindAppWidgetIdIfAllowed succeeds without asking when the app already has bind
            // permission. The pick-style intent built here only carries the id and extras on to
            // configureWidget.
            if (appWidgetManager.bindAppWidgetIdIfAllowed(appWidgetId, info.provider)) {
                Intent intent = new Intent("android.appwidget.action.APPWIDGET_PICK");
                intent.putExtra("appWidgetId", appWidgetId);
                intent.putExtra("appWidgetProvider", info.provider);
                if (info.getProfile() == null) {
                    intent.putExtra("appWidgetProviderProfile", Process.myUserHandle());
                }
                intent.putExtra("appWidgetOptions", options);
                addCustomExtras(intent);
                this.configureWidget(info, appWidgetId, intent, isPortrait);
                return;
            }
            // Without permission, the system bind screen is started; its result returns to the
            // fragment under request code 12341 for portrait or 12342 for landscape.
            Intent intent = new Intent("android.appwidget.action.APPWIDGET_BIND");
            intent.putExtra("appWidgetId", appWidgetId);
            intent.putExtra("appWidgetProvider", info.provider);
            if (info.getProfile() == null) {
                intent.putExtra("appWidgetProviderProfile", Process.myUserHandle());
            }
            intent.putExtra("appWidgetOptions", options);
            this.fragment.startActivityForResult(intent, isPortrait ? 12341 : 12342);
            return;
        }
        // Reached only with a still-valid stored id: the same options and intent are built, but no
        // bind or configure step runs.
        Pair getWidgetSize = this.getWidgetSizeDp(isPortrait);
        Bundle options = new Bundle();
        options.putInt("appWidgetMinWidth", (Integer) getWidgetSize.first);
        options.putInt("appWidgetMaxWidth", (Integer) getWidgetSize.first);
        options.putInt("appWidgetMinHeight", (Integer) getWidgetSize.second);
        options.putInt("appWidgetMaxHeight", (Integer) getWidgetSize.second);
        Intent intent = new Intent("android.appwidget.action.APPWIDGET_PICK");
        intent.putExtra("appWidgetId", appWidgetId);
        intent.putExtra("appWidgetProvider", info.provider);
        if (info.getProfile() == null) {
            intent.putExtra("appWidgetProviderProfile", Process.myUserHandle());
        }
        intent.putExtra("appWidgetOptions", options);
        addCustomExtras(intent);
        this.createWidgetView(info, intent, isPortrait);
    }

    /**
     * Exceptions from stopping or deleting the old host are swallowed, so a broken host is still
     * replaced. The new host uses the same number as in the constructor and listens right away.
     */
    public void recreateHost(boolean isPortrait) {
        if (isPortrait) {
            try {
                this.portraitHost.stopListening();
                this.portraitHost.deleteHost();
            } catch (Exception e) {
            }
        } else {
            try {
                this.landscapeHost.stopListening();
                this.landscapeHost.deleteHost();
            } catch (Exception e) {
            }
        }
        if (isPortrait) {
            this.portraitHost = new WidgetHost(this.fragment.getActivity(),12345);
            this.portraitHost.startListening();
        } else {
            this.landscapeHost = new WidgetHost(this.fragment.getActivity(), 12346);
            this.landscapeHost.startListening();
        }
    }

    /**
     * Creates the widget view for the id carried in the intent's appWidgetId extra, adds it to the
     * orientation's frame and hides the text placeholder. The provider class name, chosen per
     * orientation, serves as the fallback lookup when info is null (that case is also reported as
     * an error) and is passed to WidgetRebindTask.
     */
    public void createWidgetView(AppWidgetProviderInfo info, Intent clockPlus, final boolean isPortrait) {
        View textView;
        FrameLayout parent;
        AppWidgetHost appWidgetHost = isPortrait ? this.portraitHost : this.landscapeHost;
        parent = getParentLayout(isPortrait);
        textView = isPortrait ? this.portraitText : this.landscapeText;

        String clazz = isPortrait ? "com.dvtonder.chronus.widgets.WeatherWidgetProvider" : "com.dvtonder.chronus.widgets.ClockPlusWeatherWidgetProvider";
        if (info == null) {
            info = this.findProvider(clazz);
            BaseApplication.reportError("doCreateWidget", new Exception("Null appWidgetProviderInfo!"));
        }

        // The default of -1 covers an intent without the extra; such an id also keeps the rebind
        // task from being submitted.
        int appWidgetId = clockPlus.getExtras().getInt("appWidgetId", -1);

        // The cast requires the host to create MyAppWidgetHostView instances, otherwise it throws
        // ClassCastException; the view is built with the application context, not the activity.
        MyAppWidgetHostView widgetHostView = (MyAppWidgetHostView) appWidgetHost.createView(this.fragment.getActivity().getApplicationContext(), appWidgetId, info);
        Pair widgetSizeDp = getWidgetSizeDp(isPortrait);
        Bundle options = new Bundle();
        options.putInt("appWidgetMinWidth", (Integer) widgetSizeDp.first);
        options.putInt("appWidgetMaxWidth",(Integer) widgetSizeDp.first);
        options.putInt("appWidgetMinHeight", (Integer) widgetSizeDp.second);
        options.putInt("appWidgetMaxHeight", (Integer) widgetSizeDp.second);
        // Overwrites the min sizes on the caller's provider info with the frame size in dp before
        // attaching it, so that object keeps the new values afterwards.
        info.minWidth = (Integer) widgetSizeDp.first;
        info.minHeight = (Integer) widgetSizeDp.second;
        widgetHostView.setAppWidget(appWidgetId, info);
        parent.addView(widgetHostView);
        textView.setVisibility(View.GONE);

        String metaDataKey = isPortrait ? "com.dvtonder.chronus.widgets.WeatherWidgetProvider" : "com.dvtonder.chronus.widgets.ClockPlusWeatherWidgetProvider";

        // Submits WidgetRebindTask to the pool only when ThrottleGate.allow accepts lastCreateTime
        // against a 30000 window and the id is not -1.
        if (ThrottleGate.allow(lastCreateTime, 30000L) && appWidgetId != -1) {
            TaskExecutor.executeOnPool("Widget id", new androidx.activity.WidgetRebindTask(this,
                    metaDataKey, appWidgetId), false);
        }

        // Passing the same dp values as min and max asks the provider to lay out for exactly the
        // frame's size.
        widgetHostView.updateAppWidgetSize(
                options,
                options.getInt("appWidgetMinWidth"),
                options.getInt("appWidgetMinHeight"),
                options.getInt("appWidgetMaxWidth"),
                options.getInt("appWidgetMaxHeight")
        );
    }

    /**
     * Tears down the orientation's hosted widget: frees each hosted widget id, removes every child
     * view, rebuilds the host and shows the placeholder text again. It can be called from any
     * thread, since view changes are posted to the main thread when called off it. A null or empty
     * frame leaves everything unchanged, including the host.
     */
    public void removeWidgetViews(boolean isPortrait) {
        ViewGroup parentLayout = getParentLayout(isPortrait);
        View textView = isPortrait ? this.portraitText : this.landscapeText;
        AppWidgetHost appWidgetHost = isPortrait ? this.portraitHost : this.landscapeHost;
        if (parentLayout != null && parentLayout.getChildCount() > 0) {
            // Each child is read once from the last, so off the main thread each removal is posted
            // once.
            for (int i = parentLayout.getChildCount() - 1; i >= 0; i--) {
                View v = parentLayout.getChildAt(i);
                if (v instanceof AppWidgetHostView) {
                    // The id is freed before its view is removed; children that are not widget
                    // host views are removed without freeing anything.
                    appWidgetHost.deleteAppWidgetId(((AppWidgetHostView) v).getAppWidgetId());
                }
                if(!ThrottleGate.isUiThread()) {
                    TaskExecutor.runOnMainThread(new SmallTask(19, parentLayout, v));
                } else {
                    parentLayout.removeView(v);
                }
            }
            // The host is rebuilt after the ids are deleted, so the next bind starts from a fresh
            // host.
            this.recreateHost(isPortrait);
            if(!ThrottleGate.isUiThread()) {
                TaskExecutor.runOnMainThread(new k_2(22, textView));
            } else {
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    public FrameLayout getParentLayout(boolean isPortrait) {
        return isPortrait ? this.portraitParent : this.landscapeParent;
    }

    /**
     * Converts the frame's pixel size to dp using the physical xdpi and ydpi rather than the
     * density bucket: 720 px wide at xdpi 320 gives 720 / 2.0 = 360 dp. Before layout the frame
     * reports 0, so the result is 0 by 0. The Pair holds Integer values that callers cast back.
     */
    public Pair getWidgetSizeDp(boolean isPortrait) {
        View layout = this.getParentLayout(isPortrait);
        DisplayMetrics displayMetrics = this.fragment.getResources().getDisplayMetrics();
        int widthDp = (int)Math.round((double)((float)layout.getWidth() / (displayMetrics.xdpi / 160.0F)));
        int heightDp = (int)Math.round((double)((float)layout.getHeight() / (displayMetrics.ydpi / 160.0F)));
        return new Pair(widthDp, heightDp);
    }

    /**
     * Shows a toast from the install-message resource, filled with the app name and the weather
     * label joined by a space, then calls AppInstallHelper.openPlayStore with the weather app's
     * package name.
     */
    public void showInstallPrompt() {
        Context appContext = BaseApplication.instance;
        String weatherString = BaseApplication.instance.getString(StringIds.home_initial_fragment_weather);
        String installText = appContext.getString(StringResourceIds.shared_install_app_toast_message, StringUtils.concat("Chronus", " ", weatherString));
        ToastHelper.showToast(1, installText);
        AppInstallHelper.openPlayStore("com.dvtonder.chronus", this.fragment.getActivity());
    }

    /**
     * Returns the first installed provider whose package is the weather app's and whose class name
     * equals clazz. When the app is missing, nothing matches, or the lookup throws, it clears both
     * orientations' widget views, resets both stored ids to -1 and returns null. A failed search
     * therefore also cleans up both frames.
     */
    public AppWidgetProviderInfo findProvider(String clazz) {
        try {
            if(AppInstallHelper.isPackageInstalled("com.dvtonder.chronus")) {
                for (AppWidgetProviderInfo providerInfo : this.widgetManager.getInstalledProviders()) {
                    if ("com.dvtonder.chronus".equals(providerInfo.provider.getPackageName())
                            && clazz.equals(providerInfo.provider.getClassName())) {
                        return providerInfo;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        removeWidgetViews(true);
        removeWidgetViews(false);
        SharedPreferences.Editor editor = f_2.preferences().edit();
        editor.putInt("WIDGET_ID_PORTRAIT", -1);
        editor.putInt("WIDGET_ID_LANDSCAPE", -1);
        editor.commit();
        return null;
    }

    /**
     * Entry point for taps on either frame. If the weather app is absent, the frame is cleared and
     * the install prompt shown. With an empty frame, a provider is looked up and bound, falling
     * back to the prompt when none is found. With a hosted widget, the tap is forwarded into it,
     * and if no nested group takes it the fragment's weather settings open.
     */
    public void onWidgetClick(boolean isPortrait) {
        AppWidgetProviderInfo info;
        ViewGroup parentLayout = this.getParentLayout(isPortrait);
        if (!AppInstallHelper.isPackageInstalled("com.dvtonder.chronus")) {
            try {
                // Teardown failures are ignored so that the install prompt still appears.
                this.removeWidgetViews(isPortrait);
            } catch (Exception ignored) {}
            this.showInstallPrompt();
        } else if (parentLayout != null) {
            if (parentLayout.getChildCount() == 0) {
                info = findProvider(isPortrait
                        ? "com.dvtonder.chronus.widgets.WeatherWidgetProvider"
                        : "com.dvtonder.chronus.widgets.ClockPlusWeatherWidgetProvider");
                if (info != null) {
                    this.bindWidget(info, isPortrait);
                } else {
                    this.showInstallPrompt();
                }
            } else if (!clickFirstClickable(parentLayout)) {
                this.fragment.displayWeatherSettings(null);
            }

        }
    }

    /**
     * Starts the provider's configuration activity when it declares one, with the same pinned dp
     * size options; its result returns to the fragment under 12343 for portrait or 12344 for
     * landscape. Without a configure activity, the view is created at once from alternate, which
     * must carry the appWidgetId extra.
     */
    public void configureWidget(AppWidgetProviderInfo info, int appWidgetId, Intent alternate, boolean isPortrait) {
        if (info.configure != null) {
            Intent intent = new Intent("android.appwidget.action.APPWIDGET_CONFIGURE");
            intent.setComponent(info.configure);
            intent.putExtra("appWidgetId", appWidgetId);
            addCustomExtras(intent);
            Pair widgetSize = this.getWidgetSizeDp(isPortrait);
            Bundle options = new Bundle();
            options.putInt("appWidgetMinWidth", (Integer) widgetSize.first);
            options.putInt("appWidgetMaxWidth", (Integer) widgetSize.first);
            options.putInt("appWidgetMinHeight", (Integer) widgetSize.second);
            options.putInt("appWidgetMaxHeight", (Integer) widgetSize.second);
            intent.putExtra("appWidgetOptions", options);
            this.fragment.startActivityForResult(intent, isPortrait ? 12343 : 12344);
        } else {
            this.createWidgetView(info, alternate,isPortrait);
        }
    }

    /**
     * Posts a FragmentUpdateTask with argument 1 to the main thread unless ThrottleGate.allow
     * rejects lastUpdateTime against a 120000 window; bindWidget refreshes lastUpdateTime on every
     * call.
     */
    public void refreshIfStale(final boolean isPortrait) {
        if (!ThrottleGate.allow(this.lastUpdateTime, 120000L)) {
            return;
        }
        TaskExecutor.runOnMainThread(new FragmentUpdateTask(this, isPortrait, 1));
    }
}
