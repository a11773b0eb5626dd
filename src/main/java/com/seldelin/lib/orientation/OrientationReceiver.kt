/*
 * Handles a broadcast by creating the OrientationHelper singleton on its own one-thread executor,
 * using goAsync so the broadcast stays open until that work ends.
 */
package com.seldelin.lib.orientation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import java.util.concurrent.Executors

class OrientationReceiver : BroadcastReceiver() {

    private val tag = OrientationReceiver::class.simpleName.toString()

    override fun onReceive(context: Context, intent: Intent) {
        var pendingResult: BroadcastReceiver.PendingResult? = goAsync()

        // Work off the main thread and finish the asynchronous broadcast afterwards
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            try {
                OrientationHelper.getInstance(context)
            } catch (e: Exception) {
                Log.e(tag, "Failed to handle orientation broadcast", e)
            } finally {
                // finish runs even if creation throws; the logged exception is the only other
                // trace of the failure.
                pendingResult?.finish()
                pendingResult = null
            }
        }
        // shutdown accepts no new tasks but still lets the queued one run.
        executor.shutdown()
    }

    companion object {

        const val REQUEST_CODE = 0
    }
}
