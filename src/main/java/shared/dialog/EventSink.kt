package shared.dialog

import com.seldelin.shared.activity.BaseActivity

/** The action of a dialog button. */
fun interface EventSink {
    fun onEvent(activity: BaseActivity)
}
