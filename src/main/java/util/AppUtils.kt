package util

import core.StartupListener

/** Marks the end of the application's start and tells its listener. */
object AppUtils {
    @JvmStatic
    var initialized = false
        private set

    @JvmStatic
    fun initialize(started: Boolean, listener: StartupListener) {
        initialized = started
        if (started) listener.onStarted()
    }
}
