package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.support.v4.media.session.f_2;

import app.support.PortalClient;
import com.seldelin.home.HomeApplication;
import com.seldelin.stubs.ReportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    private ReportServer server;

    @Before
    public void pointAtStandIn() throws Exception {
        server = new ReportServer();
        System.setProperty("seldelin.report.url", server.url());
        PortalClient.lastReportTime = 0;
    }

    @After
    public void stop() {
        System.clearProperty("seldelin.report.url");
        server.close();
    }

    private void awaitReports(int count) throws InterruptedException {
        for (int i = 0; i < 100 && server.reports.size() < count; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void withConsentACrashIsSentOnTheNextStartThenCleared() throws Exception {
        SharedPreferences preferences = f_2.preferences();
        preferences.edit().putInt("PREF_P_019", 1).commit();
        new CrashHandler(null).uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertTrue(preferences.contains("PREF_P_007"));

        ((HomeApplication) RuntimeEnvironment.getApplication()).onCreate();
        awaitReports(1);
        assertEquals(1, server.reports.size());
        assertEquals("BaseApplication.UncaughtException", server.reports.get(0).get("tag"));
        assertEquals("boom", server.reports.get(0).get("message"));
        assertTrue(server.reports.get(0).get("trace").contains("IllegalStateException"));
        assertEquals("com.seldelin.home", server.reports.get(0).get("package"));
        assertTrue(!preferences.contains("PREF_P_007"));
        assertEquals(1, server.reports.size());
    }

    @Test
    public void withoutConsentNothingIsSent() throws Exception {
        CrashFilter.report("tag", new RuntimeException("no consent"));
        Thread.sleep(500);
        assertEquals(0, server.reports.size());
    }

    @Test
    public void aSecondReportWithinAMinuteIsOnlySaved() throws Exception {
        f_2.preferences().edit().putInt("PREF_P_019", 1).commit();
        CrashFilter.report("first", new RuntimeException("one"));
        CrashFilter.report("second", new RuntimeException("two"));
        awaitReports(1);
        Thread.sleep(300);
        assertEquals(1, server.reports.size());
        assertEquals("first", server.reports.get(0).get("tag"));
        assertEquals("second", f_2.preferences().getString("PREF_P_005", null));
        assertEquals("two", f_2.preferences().getString("PREF_P_006", null));
    }
}
