package shared.dialog

import androidx.lifecycle.ViewModel
import listener.EmptyDialogListener

/** The texts and actions of one dialog, kept by the activity under the dialog's tag. */
class DialogViewModel : ViewModel() {
    var title: String? = null
    var message: String? = null
    var yesAction: EventSink? = null
    var yesButtonText: String? = null
    var noAction: EventSink? = null
    var noButtonText: String? = null
    var linkTarget: EmptyDialogListener? = null
}
