package app.task;

import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import listener.EmptyDialogListener;

/** Sets the texts of dialog messages. */
public final class MediaStoreHelper {

    public static void setMessageText(TextView view, CharSequence text) {
        view.setText(text);
    }

    public static void setMessageTextWithLink(TextView view, CharSequence text, EmptyDialogListener listener) {
        view.setText(text);
        Linkify.addLinks(view, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
