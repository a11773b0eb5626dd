package app.support2

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.WindowManager

object OverlayPermissions {

    /**
     * Before O_MR1, canDrawOverlays can report false even when the permission was just granted. In
     * that case, actually adding a view proves whether drawing is allowed.
     */
    @JvmStatic
    fun canDrawOverlays(context: Context) =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            when {
                Settings.canDrawOverlays(context) -> true
                else -> {
                    var view: View? = null
                    try {
                        val windowManager: WindowManager = context.getSystemService("window")
                            as WindowManager
                        val params: WindowManager.LayoutParams
                        val OVERLAY_TYPE = if (Build.VERSION.SDK_INT >=
                            Build.VERSION_CODES.O
                        ) {
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        } else {
                            @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                        }

                        // A 0x0, non-focusable, non-touchable window stays invisible and never
                        // takes input during the probe.
                        params = WindowManager.LayoutParams(
                            0, 0,
                            OVERLAY_TYPE,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                                WindowManager.LayoutParams
                                    .FLAG_NOT_TOUCHABLE,
                            PixelFormat.TRANSPARENT
                        )
                        view = View(context)
                        view.layoutParams = params
                        try {
                            // Looper.prepare throws if the thread already has a Looper, so the
                            // exception is ignored.
                            Looper.prepare()
                        } catch (ex: Exception) {
                            // ignored if this thread already has a Looper
                        }

                        // If addView fails, the permission is missing and the outer catch returns
                        // false.
                        windowManager.addView(view, params)
                        windowManager.removeView(view)
                        true
                    } catch (e: Exception) {
                        // ignore
                        false
                    }
                }
            }
        } else Settings.canDrawOverlays(context)
}
