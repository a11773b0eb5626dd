package window

import android.graphics.PixelFormat
import android.view.Surface
import android.view.View
import android.view.WindowManager
import com.seldelin.lib.orientation.Orientation

/**
 * Applies an orientation to the whole screen through an invisible overlay view whose window asks
 * for it.
 */
class WindowHelper {
    var view: View? = null
    var windowManager: WindowManager? = null

    /** Whether the overlay holds an orientation. */
    var locked = false

    fun setOrientation(orientation: Orientation) {
        val params = WindowManager.LayoutParams(0, 0, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            PixelFormat.TRANSLUCENT)
        params.screenOrientation = orientation.value
        if (locked) {
            windowManager!!.updateViewLayout(view, params)
        } else {
            windowManager!!.addView(view, params)
            locked = true
        }
    }

    /** The orientation the display shows now, for a device that stands upright in portrait. */
    fun currentOrientation(): Orientation = when (windowManager!!.defaultDisplay.rotation) {
        Surface.ROTATION_90 -> Orientation.LANDSCAPE
        Surface.ROTATION_180 -> Orientation.REVERSE_PORTRAIT
        Surface.ROTATION_270 -> Orientation.REVERSE_LANDSCAPE
        else -> Orientation.PORTRAIT
    }
}
