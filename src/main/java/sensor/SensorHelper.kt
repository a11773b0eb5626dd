package sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import app.support2.SensorCallbackAdapter
import com.seldelin.lib.orientation.Orientation
import sensors.SensorObserver
import java.lang.ref.WeakReference

/**
 * Feeds the accelerometer to the orientation helper while a sensor orientation is requested.
 */
class SensorHelper(
    private val contextRef: WeakReference<Context>,
    val requested: () -> Orientation,
    onChanged: (Float, Float, Float) -> Unit
) {
    /** The sensor manager while listening, else null. */
    var manager: Any? = null

    val listener = SensorCallbackAdapter(SensorObserver(onChanged))

    fun start() {
        val sensorManager = contextRef.get()?.getSystemService(SensorManager::class.java) ?: return
        sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL)
        manager = sensorManager
    }
}
