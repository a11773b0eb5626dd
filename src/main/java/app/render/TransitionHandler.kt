/*
 * Acts as a small multipurpose callback chosen by kind. It forwards transition events to a
 * listener, always passes as a condition, clamps absolute corner sizes and supplies a constant.
 * Kinds 11 to 14 select start, end, cancel or pause, and every other kind resumes.
 */
package app.render

import androidx.transition.Transition
import com.google.android.material.textfield.v_2
import common.Condition
import common.ValueSupplier
import shapes.AbsoluteCorner
import shapes.ClampedCorner
import shapes.CornerMeasure
import shapes.CornerSizeOperator
import transitions.TransitionCallbacks
import transitions.TransitionNotifier

class TransitionHandler(
    val kind: Int,
) : ValueSupplier, Condition, v_2, CornerSizeOperator, TransitionNotifier {

    /**
     * isReverse is never consulted; only kind decides which listener method runs.
     */
    override fun notifyListener(listener: TransitionCallbacks, transition: Transition?, isReverse: Boolean) {
        when (kind) {
            13 -> listener.onCancel(transition)
            11 -> listener.onStart(transition)
            12 -> listener.onEnd(transition)
            14 -> listener.onPause()
            else -> listener.onResume()
        }
    }

    override fun apply(o: Any): Boolean = true

    /**
     * Only AbsoluteCorner values are wrapped, keeping the same size; other corner types are
     * returned unchanged.
     */
    override fun transform(cornerSize: CornerMeasure): CornerMeasure =
        if (cornerSize is AbsoluteCorner) ClampedCorner(cornerSize.size) else cornerSize

    override fun get(): Any {
        return when (kind) {
            0 -> 2
            else -> 3
        }
    }
}
