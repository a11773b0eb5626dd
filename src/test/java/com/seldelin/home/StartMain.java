package com.seldelin.home;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The README's start command: the application starts in Robolectric and what it made is printed. */
@RunWith(RobolectricTestRunner.class)
public class StartMain {

    @Test
    public void start() throws Exception {
        HomeApplication app = (HomeApplication) RuntimeEnvironment.getApplication();
        Thread.sleep(1000);
        for (NotificationChannel channel : app.getSystemService(NotificationManager.class).getNotificationChannels()) {
            System.out.println("channel: " + channel.getId() + " \"" + channel.getName() + "\"");
        }
        shadowOf(app).getRegisteredReceivers().forEach(w ->
                System.out.println("receiver: " + w.broadcastReceiver.getClass().getName()));
        shadowOf(app).getBroadcastIntents().forEach(i -> System.out.println("broadcast: " + i));
    }
}
