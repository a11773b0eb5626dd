/*
 * Responds to an event by showing a dialog that asks the user to set the default home screen, with
 * never and later choices.
 */
package com.seldelin.home;

import com.seldelin.shared.activity.BaseActivity;

import shared.dialog.EventSink;
import app.core.StringResourceIds;
import app.util.AppInstallHelper;
import app.home.StringIds;
import app.launcher.PromptResetCallback;

public final class SetDefaultHomeAction implements EventSink {

    @Override
    public final void onEvent(BaseActivity activity) {
        // A null activity means no dialog is shown.
        if (activity != null) {
            AppInstallHelper.showDialogWithState(new HomeActivity.SetDefaultHomeListener(), activity, activity.getString(StringIds.home_initial_fragment_set_default_home_screen),
                    activity.getString(StringIds.home_initial_fragment_set_default_home_screen_ask_again_next_time),
                    new PromptResetCallback(), activity.getString(StringResourceIds.shared_never), null,
                    activity.getString(StringResourceIds.shared_later), null);
        }
    }
}
