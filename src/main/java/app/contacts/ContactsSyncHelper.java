package app.contacts;

import android.accounts.Account;
import android.content.ContentResolver;
import android.os.Bundle;
import android.provider.ContactsContract;

import app.account.CalendarAccounts;

/**
 * Keeps the contacts of the selected account in sync.
 */
public final class ContactsSyncHelper {
    private static Account account;

    /** Forgets the account the last sync was asked for. */
    public static void resetCache() {
        account = null;
    }

    /** Asks for a sync of the selected account's contacts, once per account. */
    public static void refresh() {
        Account selected = CalendarAccounts.findSelected(true, false);
        if (selected != null && !selected.equals(account)) {
            account = selected;
            ContentResolver.requestSync(selected, ContactsContract.AUTHORITY, new Bundle());
        }
    }
}
