package shared.dialog

import android.view.View
import androidx.fragment.app.DialogFragment
import com.seldelin.shared.activity.BaseActivity

/** Dismisses the dialog, then runs the button's action. */
class DialogButtonClickListener(private val dialog: DialogFragment, private val action: EventSink?) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val activity = dialog.requireActivity() as BaseActivity
        dialog.dismiss()
        action?.onEvent(activity)
    }
}
