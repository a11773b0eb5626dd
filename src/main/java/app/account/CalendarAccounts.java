package app.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.support.v4.media.session.f_2;

import com.seldelin.shared.BaseApplication;

/**
 * The Google accounts of the device and the one selected for the calendar and contacts.
 */
public final class CalendarAccounts {

    public static Account[] getGoogleAccounts() {
        return AccountManager.get(BaseApplication.instance).getAccountsByType("com.google");
    }

    /** The name of the selected account, or null. */
    public static String getSelectedName() {
        return f_2.j("PREF_004");
    }

    /**
     * With find, the selected account when it is on the device, or null. With clear, a stored name
     * whose account is gone is removed.
     */
    public static Account findSelected(boolean find, boolean clear) {
        String name = getSelectedName();
        for (Account account : getGoogleAccounts()) {
            if (account.name.equals(name)) {
                return find ? account : null;
            }
        }
        if (clear && name != null) {
            f_2.preferences().edit().remove("PREF_004").commit();
        }
        return null;
    }
}
