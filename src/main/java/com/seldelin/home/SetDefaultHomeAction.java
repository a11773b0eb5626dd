package com.seldelin.home;

import com.seldelin.shared.activity.BaseActivity;

import app.callback.EventSink;
import app.core.StringResourceIds;
import app.dialog.AppInstallHelper;
import app.home.StringIds;
import app.listener.NeverAskListener;

/**
 * Asks the user to make this app the default home screen. "Never" suppresses the prompt, and
 * "Later" simply dismisses it.
 */
public final class SetDefaultHomeAction implements EventSink {

    @Override
    public final void handle(BaseActivity activity) {
        // A null activity means there is nowhere to show the dialog, so nothing happens.
        if (activity != null) {
            AppInstallHelper.showDialog(new HomeActivity.SetDefaultHomeListener(), activity, activity.getString(StringIds.home_initial_fragment_set_default_home_screen),
                    activity.getString(StringIds.home_initial_fragment_set_default_home_screen_ask_again_next_time),
                    new NeverAskListener(), activity.getString(StringResourceIds.shared_never), null,
                    activity.getString(StringResourceIds.shared_later), null);
        }
    }
}
