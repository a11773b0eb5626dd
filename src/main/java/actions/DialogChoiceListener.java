package actions;

import android.support.v4.media.session.f_2;

import com.seldelin.shared.activity.BaseActivity;

import shared.dialog.EventSink;

/**
 * Stores the answer a dialog button stands for; kind 4 is the consent to send bug reports, which
 * f_2.getBugReportConsent() reads.
 */
public final class DialogChoiceListener implements EventSink {
    public final int value;
    public final int kind;

    public DialogChoiceListener(int value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onEvent(BaseActivity activity) {
        if (kind == 4) {
            f_2.preferences().edit().putInt("PREF_P_019", value).apply();
        }
    }
}
