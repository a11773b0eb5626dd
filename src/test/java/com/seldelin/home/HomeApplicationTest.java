package com.seldelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v4.media.session.f_2;

import org.robolectric.RuntimeEnvironment;

import app.core.CrashHandler;
import com.seldelin.home.receiver.AccountChangeReceiver;
import com.seldelin.shared.license.LicenseType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class HomeApplicationTest {

    @Test
    public void startCreatesChannelsRegistersReceiverAndAsksMediaPlayer() throws Exception {
        HomeApplication app = (HomeApplication) RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        NotificationChannel alarms = manager.getNotificationChannel("HOME_EVENT_ALARM_CHANNEL_ID");
        assertNotNull(alarms);
        assertEquals("Seldelin Home", alarms.getName().toString());
        assertEquals(2, manager.getNotificationChannels().size());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        ShadowApplication shadow = shadowOf(app);
        HomeScreenTest.settle(() -> shadow.getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof AccountChangeReceiver));
        assertTrue(shadow.getRegisteredReceivers().stream().anyMatch(w ->
                w.broadcastReceiver instanceof AccountChangeReceiver
                        && w.intentFilter.hasAction("com.seldelin.intent.action.account.changed")
                        && w.intentFilter.hasAction("com.seldelin.intent.action.account.tobe.changed")));
        HomeScreenTest.settle(() -> !shadow.getBroadcastIntents().isEmpty());
        Intent status = shadow.getBroadcastIntents().get(0);
        assertEquals("com.seldelin.intent.action.mediaplayer.request_status", status.getAction());
        assertEquals("com.seldelin.leisures", status.getComponent().getPackageName());
    }

    @Test
    public void channelNameFollowsTheStoredLicenceType() {
        HomeApplication app = (HomeApplication) RuntimeEnvironment.getApplication();
        f_2.preferences().edit().putInt("PREF_P_020", LicenseType.DANEW.type).commit();
        HomeApplication.createNotificationChannels();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals("Danew Home",
                manager.getNotificationChannel("HOME_EVENT_ALARM_CHANNEL_ID").getName().toString());
    }

    @Test
    public void crashHandlerWithoutPreviousHandlerSavesTheReport() {
        new CrashHandler(null).uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals("boom", f_2.preferences().getString("PREF_P_006", null));
        assertTrue(f_2.preferences().getString("PREF_P_007", "").contains("IllegalStateException"));
    }
}
