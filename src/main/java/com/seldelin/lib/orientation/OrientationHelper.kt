/*
 * Sets a window's screen orientation from a requested mode, either directly or by following the x,
 * y, z readings that a SensorHelper delivers. requestOrientation records the mode. Modes that use
 * the sensor start it, but only while the device is interactive; other modes stop it and go
 * straight to WindowHelper. Each reading comes back through onSensorChanged, which turns it into a
 * quarter-turn Rotation and then into a concrete window orientation. The orientation field is
 * shared by both paths, and init must give WindowHelper its view and window manager before any
 * request.
 */
package com.seldelin.lib.orientation

import android.content.Context
import android.hardware.SensorManager
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.PowerManager
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
import java.lang.ref.WeakReference
import kotlin.math.PI
import sensor.SensorHelper
import window.WindowHelper

class OrientationHelper(private val contextRef: WeakReference<Context>) {

    internal val windowHelper: WindowHelper

    internal val sensorHelper: SensorHelper

    /**
     * Starts as INVALID, so the first request for any other mode never takes the early return in
     * requestOrientation.
     */
    var orientation: Orientation = Orientation.INVALID

    var fixed = false

    /**
     * contextRef.get()!! throws if the context is already gone, so the helper can only be built
     * while its context is alive.
     */
    init {
        windowHelper = WindowHelper()

        // A context just for the right display
        val displayContext = contextRef.get()!!.let { context ->
            context.createDisplayContext(context.getSystemService(DisplayManager::class.java)!!.getDisplay(Display.DEFAULT_DISPLAY)).let {
                // On API 30 and above the display context is turned into an overlay window
                // context; below that the display context itself is used for the view and
                // WindowManager.
                if (SDK_INT >= Build.VERSION_CODES.R) {
                    it.createWindowContext(TYPE_APPLICATION_OVERLAY, null)
                } else {
                    it
                }
            }
        }

        windowHelper.view = View(displayContext)
        windowHelper.windowManager = displayContext.getSystemService(WindowManager::class.java)!!

        // The lambda reads the orientation property on every call, so SensorHelper always sees the
        // latest requested mode rather than a copy taken here.
        sensorHelper = SensorHelper(contextRef, { orientation },
                ::onSensorChanged)
    }

    fun requestOrientation(orientation: Orientation, fixed: Boolean) {
        // A repeated request is skipped only while the window is locked; an unlocked window with
        // the same mode and flag is set up again.
        if (this.orientation == orientation && windowHelper.locked && this.fixed == fixed) {
            return
        }

        this.orientation = orientation
        this.fixed = fixed

        if (orientation.usesSensor()) {
            // Enable free orientation to detect the landscape/portrait window orientation
            if (!windowHelper.locked) {
                windowHelper.setOrientation(Orientation.UNSPECIFIED)
            }

            when (val powerManager = contextRef.get()?.getSystemService(PowerManager::class.java)) {
                null -> {
                    // How could the context be garbage collected at this point and is retrieved as `null`?
                }

                else -> {
                    // Only start the sensor while the device is interactive
                    if (powerManager.isInteractive) {
                        sensorHelper.start()
                    }
                }
            }
        } else {
            // Unregisters the listener from the current manager, if there is one, and clears the
            // manager, so later readings no longer reach onSensorChanged until the sensor is
            // started again.
            sensorHelper.apply {
                (manager as SensorManager?)?.let {
                    it.unregisterListener(listener)
                }
                manager = null
            }

            windowHelper.setOrientation(orientation)
        }
    }

    /**
     * Readings are handled in two stages: first the window is snapped into the requested family by
     * the sign of one axis, then later readings pick the exact orientation from the angle of x and
     * y.
     */
    internal fun onSensorChanged(x: Float, y: Float, z: Float) {
        // the window orientation does not match the requested sensor orientation yet
        if ((orientation == Orientation.SENSOR_PORTRAIT && !windowHelper.currentOrientation().isPortrait) ||
                (orientation == Orientation.SENSOR_LANDSCAPE && !windowHelper.currentOrientation()
                        .isLandscape)
        ) {
            // Only the sign is used here: under SENSOR_LANDSCAPE, x = 3 gives LANDSCAPE and x = 0
            // gives REVERSE_LANDSCAPE. The flat-device check below is not applied on this path.
            if (orientation == Orientation.SENSOR_LANDSCAPE) {
                windowHelper.setOrientation(when {
                    x > 0 -> Orientation.LANDSCAPE
                    else -> Orientation.REVERSE_LANDSCAPE
                })
            } else {
                windowHelper.setOrientation(when {
                    y > 0 -> Orientation.PORTRAIT
                    else -> Orientation.REVERSE_PORTRAIT
                })
            }
            return
        }

        // skip while the device lies flat, when `z` dominates
        if (Math.abs(z) <= Math.abs(x) || Math.abs(z) <= Math.abs(y)) {
            // angle of `x` and `y` as a fraction of a full turn
            var ratio = Math.atan((x / y).toDouble()).toFloat() / (2 * PI)
            // atan gives a ratio in (-0.25, 0.25). Adding 0.5 when y <= 0 moves it into (0.25,
            // 0.75], and adding 1 when y > 0 and ratio <= 0 moves it into (0.75, 1]. Example: x =
            // 9.8, y = 1 gives 0.234 (ROTATION_90); x = -9.8, y = 1 gives 0.766 (ROTATION_270); x
            // = 0, y = -9.8 gives 0.5 (ROTATION_180).
            if (y <= 0) {
                ratio += .5
            } else if (ratio <= 0) {
                ++ratio
            }

            // read and decipher rotation
            val rotation = when {
                ratio < .125 -> Rotation.ROTATION_0
                ratio < .375 -> Rotation.ROTATION_90
                ratio < .625 -> Rotation.ROTATION_180
                // Ratios of 0.875 and above, including exactly 1 from x = 0 with y > 0, wrap back
                // to ROTATION_0.
                ratio < .875 -> Rotation.ROTATION_270
                else -> Rotation.ROTATION_0
            }

            // handle set orientation
            when (orientation) {
                Orientation.SENSOR_PORTRAIT, Orientation.SENSOR_LANDSCAPE -> {
                    val newOrientation = when (rotation) {
                        Rotation.ROTATION_0 -> Orientation.PORTRAIT
                        Rotation.ROTATION_90 -> Orientation.LANDSCAPE
                        Rotation.ROTATION_180 -> Orientation.REVERSE_PORTRAIT
                        Rotation.ROTATION_270 -> Orientation.REVERSE_LANDSCAPE
                    }
                    // Under SENSOR_PORTRAIT a landscape result is ignored, and under
                    // SENSOR_LANDSCAPE a portrait result is ignored, so the window stays within
                    // the requested family.
                    if (windowHelper.currentOrientation() != newOrientation) {
                        if (orientation == Orientation.SENSOR_PORTRAIT) {
                            if (newOrientation.isPortrait) {
                                windowHelper.setOrientation(newOrientation)
                            }
                        } else if (orientation == Orientation.SENSOR_LANDSCAPE && newOrientation.isLandscape) {
                            windowHelper.setOrientation(newOrientation)
                        }
                    }
                }

                Orientation.SENSOR_LIE_LEFT -> {
                    // Maps each rotation to the orientation a quarter turn away from the upright
                    // mapping, for example ROTATION_0 gives REVERSE_LANDSCAPE instead of PORTRAIT.
                    val newOrientation = when (rotation) {
                        Rotation.ROTATION_0 -> Orientation.REVERSE_LANDSCAPE
                        Rotation.ROTATION_90 -> Orientation.PORTRAIT
                        Rotation.ROTATION_180 -> Orientation.LANDSCAPE
                        Rotation.ROTATION_270 -> Orientation.REVERSE_PORTRAIT
                    }
                    if (windowHelper.currentOrientation() != newOrientation) {
                        windowHelper.setOrientation(newOrientation)
                    }
                }

                Orientation.SENSOR_LIE_RIGHT -> {
                    // Uses the opposite quarter turn from SENSOR_LIE_LEFT, so ROTATION_0 gives
                    // LANDSCAPE.
                    val newOrientation = when (rotation) {
                        Rotation.ROTATION_0 -> Orientation.LANDSCAPE
                        Rotation.ROTATION_90 -> Orientation.REVERSE_PORTRAIT
                        Rotation.ROTATION_180 -> Orientation.REVERSE_LANDSCAPE
                        Rotation.ROTATION_270 -> Orientation.PORTRAIT
                    }
                    if (windowHelper.currentOrientation() != newOrientation) {
                        windowHelper.setOrientation(newOrientation)
                    }
                }

                Orientation.SENSOR_HEADSTAND -> {
                    // Uses a half turn from the upright mapping, so ROTATION_0 gives
                    // REVERSE_PORTRAIT and ROTATION_180 gives PORTRAIT.
                    val newOrientation = when (rotation) {
                        Rotation.ROTATION_0 -> Orientation.REVERSE_PORTRAIT
                        Rotation.ROTATION_90 -> Orientation.REVERSE_LANDSCAPE
                        Rotation.ROTATION_180 -> Orientation.PORTRAIT
                        Rotation.ROTATION_270 -> Orientation.LANDSCAPE
                    }
                    if (windowHelper.currentOrientation() != newOrientation) {
                        windowHelper.setOrientation(newOrientation)
                    }
                }

                else -> {}
            }
        }
    }

    // Rotation of the device in quarter turns
    enum class Rotation {
        ROTATION_0,
        ROTATION_90,
        ROTATION_180,
        ROTATION_270
    }

    companion object {

        @Volatile
        private var instance: OrientationHelper? = null

        fun getInstance(context: Context): OrientationHelper {
            // Double-checked locking on the volatile field. Only the first caller's application
            // context is kept, and later contexts are ignored.
            return instance ?: synchronized(this) {
                instance ?: OrientationHelper(WeakReference(context.applicationContext)).also { instance = it }
            }
        }
    }
}
