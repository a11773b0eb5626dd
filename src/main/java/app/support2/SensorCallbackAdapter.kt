package app.support2

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

import sensors.SensorObserver

class SensorCallbackAdapter(
    val callback: SensorObserver
) : SensorEventListener {
    /**
     * Only the first three values are forwarded, so this suits sensors that report x, y and z.
     */
    override fun onSensorChanged(event: SensorEvent) {
        (callback.listener as (Float, Float, Float) -> Any?)(event.values[0], event.values[1], event.values[2])
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }
}
