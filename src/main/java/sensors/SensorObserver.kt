package sensors

/** Holds the function that takes an accelerometer's x, y and z. */
class SensorObserver(val listener: (Float, Float, Float) -> Unit)
