package com.seldelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.support.v4.media.session.f_2;

import com.seldelin.home.fragments.HomeInitialFragment;
import com.seldelin.home.receiver.AccountChangeReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    static void accountChanged(Application app, String name) throws Exception {
        HomeScreenTest.settle(() -> shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof AccountChangeReceiver));
        app.sendBroadcast(new Intent("com.seldelin.intent.action.account.changed")
                .putExtra("com.seldelin.intent.extra.account.changed.name", name));
    }

    @Test
    public void aChangedBroadcastSelectsAnAccountOfTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(AccountManager.get(app)).addAccount(new Account("bob@gmail.com", "com.google"));
        accountChanged(app, "bob@gmail.com");
        HomeScreenTest.settle(() -> "bob@gmail.com".equals(f_2.j("PREF_004")));
        assertEquals("bob@gmail.com", f_2.j("PREF_004"));
    }

    @Test
    public void aChangedBroadcastForAnAccountThatIsGoneClearsTheSelection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CalendarTest.selectAccount();
        accountChanged(app, "gone@gmail.com");
        HomeScreenTest.settle(() -> f_2.j("PREF_004") == null);
        assertNull(f_2.j("PREF_004"));
    }

    @Test
    public void removingTheSelectedAccountClearsItAndTheHomeScreenAsksForOne() throws Exception {
        CalendarTest.selectAccount();
        HomeActivity activity = HomeScreenTest.start();
        HomeInitialFragment fragment = CalendarTest.home(activity);
        AccountManager.get(activity).removeAccountExplicitly(new Account("ann@gmail.com", "com.google"));
        HomeScreenTest.settle(() -> f_2.j("PREF_004") == null && fragment.accountAdapter.getCount() == 1
                && CalendarTest.title(fragment, 0).startsWith("No account"));
        assertNull(f_2.j("PREF_004"));
        assertEquals("No account chosen: tap here", CalendarTest.title(fragment, 0));
    }
}
