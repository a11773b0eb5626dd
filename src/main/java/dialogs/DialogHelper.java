package dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.prompt.PromptListener;

import com.seldelin.shared.activity.BaseActivity;

import shared.dialog.EventSink;

/**
 * Plain message, confirmation and custom-view dialogs.
 */
public final class DialogHelper {

    /** A message dialog whose OK, shown only when it is cancelable, runs the listener. */
    public static Dialog createDialog(Activity activity, String title, String message, PromptListener listener,
                                      DialogInterface.OnDismissListener onDismiss, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setCancelable(cancelable).setOnDismissListener(onDismiss);
        // A dialog that the user may not cancel offers no button that would dismiss it.
        if (cancelable) {
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                if (listener != null) {
                    listener.onConfirm();
                }
            });
        }
        return builder.create();
    }

    /** An OK/Cancel dialog whose OK hands the activity to the action. */
    public static Dialog showConfirmDialog(Activity activity, String title, String message, EventSink action,
                                           DialogInterface.OnDismissListener onDismiss, boolean cancelable) {
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setOnDismissListener(onDismiss)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (action != null && activity instanceof BaseActivity) {
                        action.onEvent((BaseActivity) activity);
                    }
                }).create();
    }

    /** A dialog showing the view, over the whole screen when fullScreen is set. */
    public static Dialog showCustomDialog(Activity activity, View view, boolean cancelable, boolean fullScreen) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        if (fullScreen && window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }
}
