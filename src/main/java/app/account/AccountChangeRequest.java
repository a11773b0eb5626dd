package app.account;

import android.support.v4.media.session.f_2;

import com.seldelin.home.receiver.AccountChangeReceiver;

/**
 * An account change: with mode 1 the account was chosen (in another app, or in this app's account
 * chooser) and is selected here; with mode 0 it is about to change, so the stored one is checked
 * again.
 */
public final class AccountChangeRequest implements Runnable {
    public final String name;
    public final int mode;

    public AccountChangeRequest(String name, int mode) {
        this.name = name;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 1) {
            f_2.preferences().edit().putString("PREF_004", name).commit();
        }
        AccountChangeReceiver.reconcileAccounts();
    }
}
