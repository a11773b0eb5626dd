package util

import core.StartupListener

/** Marks the end of the application's start and tells its listener. */
object AppUtils {
    @JvmStatic
    fun initialize(started: Boolean, listener: StartupListener) {
        if (started) listener.onStarted()
    }
}
