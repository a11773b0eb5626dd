package core

/** Told by AppUtils once the application's start work is done. */
open class StartupListener {
    open fun onStarted() {}
}
