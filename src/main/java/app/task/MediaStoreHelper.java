package app.task;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;

import app.io.IoUtils;
import listener.EmptyDialogListener;

/**
 * Sets the texts of dialog messages, holds the wake lock of a calendar alarm and copies files into
 * the media store.
 */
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

    /** Copies the content into a new download of the media store; its uri, or null on failure. */
    public static Uri copyToMediaStore(Context context, Uri source, String name, String mimeType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        Uri target = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        if (target == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = context.getContentResolver().openOutputStream(target)) {
            IoUtils.copy(in, out);
            return target;
        } catch (Exception e) {
            context.getContentResolver().delete(target, null, null);
            return null;
        }
    }
}
