/*
 * Runs as a sticky started service that puts itself in the foreground with a notification whose
 * tap opens the HOME app through an immutable PendingIntent, then cancels that notification. Each
 * start command repeats this, but a null intent, as on a sticky restart, returns at once.
 */
package com.seldelin.home.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.seldelin.shared.SeldelinBaseApps;

public class LauncherService extends Service {
  @Override
  public final int onStartCommand(Intent intent, int flags, int startId) {
    if (intent == null) return START_STICKY;

    // FLAG_UPDATE_CURRENT with request code 0 makes repeated starts update one matching
    // PendingIntent rather than add new ones.
    PendingIntent pendingIntent =
        PendingIntent.getActivity(
            this,
            0,
            SeldelinBaseApps.HOME.createIntent().setFlags(335609856),
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "HOME_MEDIA_PLAYER_CHANNEL_ID");
    builder.setContentIntent(pendingIntent);

    // Id 1 is passed to startForeground, and the same id is cancelled right after.
    startForeground(1, builder.build());

    final NotificationManager notificationManager =
        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

    // The cancel is skipped when the manager lookup returns null.
    if (notificationManager != null) notificationManager.cancel(1);

    return START_STICKY;
  }

  @Override
  public final IBinder onBind(Intent intent) {
    // Binding yields no interface.
    return null;
  }
}
