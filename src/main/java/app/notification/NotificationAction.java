package app.notification;

import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

/** Notification action which invokes PendingIntent. */
public final class NotificationAction {
  /** Icon identifier for this Action. */
  public int iconResource;

  public final CharSequence title;
  public final boolean contextual;

  /** Icon for the action to be displayed in the notification. */
  public IconCompat icon;

  /** Intent to be invoked by the action. */
  public final PendingIntent actionIntent;
  /** Extra information for an action. */
  public final Bundle extras;
  public boolean active;

  /**
   * Create an action which when invoked will raise the given intent.
   * @param iconResource icon drawable to display for this action
   * @param title text description of the action
   * @param intent intent to launch when the action is selected.
   */
  public NotificationAction(int iconResource, String title, PendingIntent intent) {
    // A zero resource id means no icon, so icon stays null and iconResource keeps its default of
    // zero.
    IconCompat icon = iconResource == 0 ? null : IconCompat.a(iconResource);
    Bundle extras = new Bundle();
    this.active = true;
    this.icon = icon;
    if (icon != null) {
      int type = icon.a;
      // A type of -1 means the kind is not stored on the wrapper and has to be read from the
      // wrapped platform icon.
      if (type == -1) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 28) {
          type = androidx.core.widget.k_2.n(icon.b);
        } else {
          // Before API 28 the type is read reflectively; any reflective failure leaves the type at
          // -1, so no resource id is recorded.
          try {
            Object invR = icon.b;
            Method m = invR.getClass().getMethod("getType");
            type = (int) m.invoke(invR);
          } catch (IllegalAccessException e) {
            Objects.toString(icon.b);
            type = -1;
          } catch (InvocationTargetException e) {
            Objects.toString(icon.b);
            type = -1;
          } catch (NoSuchMethodException e) {
            Objects.toString(icon.b);
            type = -1;
          }
        }
      }
      // Only a resource-backed icon (type 2) has a resource id to copy into iconResource.
      if (type == 2) {
        this.iconResource = icon.b();
      }
    }
    // The title is passed through TextLimiter before it is stored.
    this.title = TextLimiter.limit(title);
    this.actionIntent = intent;
    this.extras = extras;
    this.contextual = true;
    this.active = true;
  }
}
