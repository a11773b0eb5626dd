/*
 * Base dialog fragment that inflates a fixed one-button layout and checks that its message, panel,
 * title and yes button exist. It fills them from a DialogViewModel that the activity holds under
 * the dialog's tag. The title hides when unset, and the message gets a link when a target is set.
 * The yes button runs the model's yes action through DialogButtonClickListener. Subclasses supply
 * the tag and cannot override view creation.
 */
package shared.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.core.LayoutIds
import app.core.ViewIds
import app.task.MediaStoreHelper
import com.seldelin.shared.widget.DialogLayout
import java.lang.ref.WeakReference

abstract class OneButtonDialog : DialogFragment(), DialogContract {

    /**
     * Final, so every subclass gets this layout; any missing child view throws instead of showing
     * a partial dialog.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(
            LayoutIds.shared_dialog_one_button,
            container,
            false
        )
        // Throws ClassCastException if the layout root is not a DialogLayout.
        val dialogLayout = view as DialogLayout

        // Required child views are looked up in order; the id of the first missing one is reported.
        var missingId = ViewIds.shared_dialog_one_button_message
        val message = view.findViewById<View>(missingId) as AppCompatTextView?
        if (message != null) {
            missingId = ViewIds.shared_dialog_one_button_panel
            // The panel is only checked for presence and is not used afterwards.
            if ((view.findViewById<View>(missingId) as LinearLayout?) != null) {
                missingId = ViewIds.shared_dialog_one_button_title
                val title = view.findViewById<View>(missingId) as AppCompatTextView?
                if (title != null) {
                    missingId = ViewIds.shared_dialog_one_button_yes_button
                    val yesButton = view.findViewById<View>(missingId) as AppCompatButton?
                    if (yesButton != null) {
                        val requireActivity = requireActivity()
                        // The model is scoped to the activity under this dialog's tag. It must be
                        // filled under that key before the
                        // dialog is shown, and it outlives recreation of this fragment.
                        val dialogViewModel =
                            ViewModelProvider(requireActivity)[getDialogTag(), DialogViewModel::class.java]

                        // A null title removes the title view from layout with GONE; otherwise the
                        // title is made visible and given the text.
                        if (dialogViewModel.title == null) {
                            title.setVisibility(View.GONE)
                        } else {
                            title.setVisibility(View.VISIBLE)
                            title.setText(dialogViewModel.title)
                        }

                        // Lets a long message scroll inside its own text view.
                        message.setMovementMethod(ScrollingMovementMethod())
                        val linkTarget = dialogViewModel.linkTarget
                        if (linkTarget == null) {
                            MediaStoreHelper.setMessageText(message, dialogViewModel.message)
                        } else {
                            WeakReference(dialog)
                            MediaStoreHelper.setMessageTextWithLink(
                                message,
                                dialogViewModel.message,
                                linkTarget
                            )
                        }

                        val yesButtonText = dialogViewModel.yesButtonText
                        // With no text in the model, the button keeps the label from the layout.
                        if (yesButtonText != null) {
                            yesButton.setText(yesButtonText)
                        }
                        // The listener gets this fragment along with the action, so a click can
                        // act on the dialog that raised it.
                        yesButton.setOnClickListener(DialogButtonClickListener(this, dialogViewModel.yesAction))
                        return dialogLayout
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then names the first missing
        // view. For example, a missing title reports the title id because the message and panel
        // were already found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
