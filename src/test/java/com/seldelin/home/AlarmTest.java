package com.seldelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v4.media.session.f_2;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.seldelin.home.receiver.EventAlarmReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    static final String EXTRA = "com.seldelin.intent.extra.calendar.event.wakeup.alarm.";

    /** WorkManager keeps its instance in a static field: each test gets one of its own. */
    @Before
    public void workManagerOfThisTest() {
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }

    @Before
    public void fakeCalendarProvider() {
        new CalendarTest().fakeCalendarProvider();
    }

    @After
    public void clearEvents() {
        new CalendarTest().clearEvents();
    }

    static List<WorkInfo> afterACalendarChange(Application app) throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        app.getContentResolver().notifyChange(CalendarContract.Events.CONTENT_URI, null);
        WorkManager workManager = WorkManager.getInstance(app);
        HomeScreenTest.settle(() -> {
            try {
                List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork("MANAGE_IN_DAY_ALARMS_WORKER_WORK_NAME").get();
                return !infos.isEmpty() && infos.get(0).getState().isFinished();
            } catch (Exception e) {
                return false;
            }
        });
        return workManager.getWorkInfosForUniqueWork("MANAGE_IN_DAY_ALARMS_WORKER_WORK_NAME").get();
    }

    @Test
    public void aCalendarChangeSetsOneAlarmPerReminderStillAhead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CalendarTest.selectAccount();
        long begin = System.currentTimeMillis() + 120000L;
        FakeCalendarProvider.addEvent(7, "Doctor", begin, 1);
        FakeCalendarProvider.addEvent(8, "Passed", begin, 5);
        assertEquals(WorkInfo.State.SUCCEEDED, afterACalendarChange(app).get(0).getState());

        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(begin - 60000L, alarms.get(0).getTriggerAtMs());
        Intent broadcast = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals(EventAlarmReceiver.class.getName(), broadcast.getComponent().getClassName());
        assertEquals(7L, broadcast.getLongExtra(EXTRA + "event.id", 0));
        assertEquals(begin, broadcast.getLongExtra(EXTRA + "instance.begin", 0));
    }

    @Test
    public void withoutAnAccountNoAlarmIsSet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FakeCalendarProvider.addEvent(7, "Doctor", System.currentTimeMillis() + 120000L, 1);
        assertEquals(WorkInfo.State.FAILED, afterACalendarChange(app).get(0).getState());
        assertTrue(shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
    }

    static void alarm(Application app, long event, long instance, long begin) {
        app.sendBroadcast(new Intent("com.seldelin.intent.action.calendar.event.wakeup.alarm")
                .setClass(app, EventAlarmReceiver.class)
                .putExtra(EXTRA + "event.id", event).putExtra(EXTRA + "instance.id", instance)
                .putExtra(EXTRA + "instance.begin", begin).putExtra(EXTRA + "instance.end", begin + 3600000L));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAlarmNotifiesAndTheHomeScreenShowsTheEventOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CalendarTest.selectAccount();
        long begin = CalendarTest.today(10);
        FakeCalendarProvider.addEvent(7, "Doctor", begin, 15);
        alarm(app, 7, 70, begin);

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(70);
        assertEquals("Doctor", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("HOME_EVENT_ALARM_CHANNEL_ID", notification.getChannelId());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, f_2.loadPendingCalendarInfos().size());

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent(home)).setup();
        HomeActivity activity = controller.get();
        HomeScreenTest.settle(() -> activity.calendarInstanceDialog != null);
        assertNotNull(activity.calendarInstanceDialog);
        assertEquals("Doctor", shadowOf(activity.calendarInstanceDialog).getTitle());
        assertTrue(f_2.loadPendingCalendarInfos().isEmpty());
        assertTrue(!activity.getIntent().hasExtra(EXTRA + "event.id"));

        activity.calendarInstanceDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();
        HomeScreenTest.settle(() -> activity.calendarInstanceDialog != null);
        assertNull(activity.calendarInstanceDialog);

        // the wake lock is released, and a second alarm keeps the first one's event
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        FakeCalendarProvider.addEvent(8, "Dentist", begin, 15);
        alarm(app, 8, 80, begin);
        assertEquals(70L, shadowOf(notification.contentIntent).getSavedIntent().getLongExtra(EXTRA + "instance.id", 0));
    }
}
