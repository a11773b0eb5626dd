package com.seldelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;
import android.support.v4.media.session.f_2;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldelin.home.fragments.HomeInitialFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

import app.home.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    @Before
    public void fakeCalendarProvider() {
        Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
    }

    @After
    public void clearEvents() {
        FakeCalendarProvider.instances.clear();
        FakeCalendarProvider.reminders.clear();
    }

    static long today(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The selection first: adding the account makes the app check it against the accounts. */
    static void selectAccount() {
        f_2.preferences().edit().putString("PREF_004", "ann@gmail.com").commit();
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("ann@gmail.com", "com.google"));
    }

    static View row(HomeInitialFragment fragment, int position) {
        return fragment.accountAdapter.getView(position, null, new FrameLayout(fragment.requireContext()));
    }

    static String title(HomeInitialFragment fragment, int position) {
        return ((TextView) row(fragment, position).findViewById(ViewIds.home_initial_fragment_calendar_list_item_title)).getText().toString();
    }

    static HomeInitialFragment home(HomeActivity activity) {
        return (HomeInitialFragment) activity.findFragmentByTag(HomeInitialFragment.class.getName());
    }

    @Test
    public void todaysEventsOfTheSelectedAccountAreListedInOrderWithTheirTimes() throws Exception {
        selectAccount();
        FakeCalendarProvider.addEvent(2, "Doctor", today(14), 30);
        FakeCalendarProvider.addEvent(1, "Coffee", today(9), null);
        FakeCalendarProvider.addEvent(3, "Tomorrow", today(9) + 86400000L, null);
        HomeActivity activity = HomeScreenTest.start();
        HomeInitialFragment fragment = home(activity);
        HomeScreenTest.settle(() -> fragment.accountAdapter.getCount() == 2);
        assertEquals(2, fragment.accountAdapter.getCount());
        assertEquals("9:00 AM Coffee", title(fragment, 0).replace('\u202f', ' '));
        assertEquals("2:00 PM Doctor", title(fragment, 1).replace('\u202f', ' '));
        assertEquals(View.VISIBLE, row(fragment, 1).findViewById(ViewIds.home_initial_fragment_calendar_list_item_alarm_icon).getVisibility());

        row(fragment, 1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("content://com.android.calendar/events/2", opened.getDataString());
    }

    @Test
    public void withoutAnAccountTheRowAsksForOneAndTheChosenOneIsKept() throws Exception {
        FakeCalendarProvider.addEvent(1, "Coffee", today(9), null);
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        shadowOf(accounts).addAccount(new Account("bob@gmail.com", "com.google"));
        shadowOf(accounts).addAccount(new Account("ann@gmail.com", "com.google"));
        HomeActivity activity = HomeScreenTest.start();
        HomeInitialFragment fragment = home(activity);
        HomeScreenTest.settle(() -> fragment.accountAdapter.getCount() == 1);
        assertEquals("No account chosen: tap here", title(fragment, 0));
        row(fragment, 0).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(request.intent.getComponent().getClassName().endsWith("ChooseTypeAndAccountActivity"));

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertNull(f_2.preferences().getString("PREF_004", null));

        row(fragment, 0).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "ann@gmail.com"));
        HomeScreenTest.settle(() -> title(fragment, 0).contains("Coffee"));
        assertEquals("ann@gmail.com", f_2.preferences().getString("PREF_004", null));
        assertTrue(title(fragment, 0).endsWith("Coffee"));
    }

    @Test
    public void aCalendarChangeRefreshesTheList() throws Exception {
        selectAccount();
        HomeActivity activity = HomeScreenTest.start();
        HomeInitialFragment fragment = home(activity);
        HomeScreenTest.settle(() -> fragment.accountAdapter.getCount() == 1);
        assertEquals("No event today", title(fragment, 0));

        FakeCalendarProvider.addEvent(1, "Coffee", today(9), null);
        activity.getContentResolver().notifyChange(CalendarContract.Events.CONTENT_URI, null);
        HomeScreenTest.settle(() -> title(fragment, 0).contains("Coffee"));
        assertTrue(title(fragment, 0).endsWith("Coffee"));
    }
}
