package app.task;

import android.os.PowerManager;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import listener.EmptyDialogListener;

/** Sets the texts of dialog messages, and holds the wake lock of a calendar alarm. */
public final class MediaStoreHelper {
    public static PowerManager.WakeLock wakeLock;

    /** Releases the wake lock if it is held, then forgets it. */
    public static void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
    }

    public static void setMessageText(TextView view, CharSequence text) {
        view.setText(text);
    }

    public static void setMessageTextWithLink(TextView view, CharSequence text, EmptyDialogListener listener) {
        view.setText(text);
        Linkify.addLinks(view, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
