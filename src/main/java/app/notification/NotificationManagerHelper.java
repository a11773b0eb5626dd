/*
 * Looks up the platform NotificationManager once from the given context and keeps it in a final
 * field for reuse.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationManagerHelper {
  static {
    new HashSet<>();
  }

  public final NotificationManager notificationManager;

  public NotificationManagerHelper(Context context) {
    notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

}
