package app.home

import android.os.RemoteException
import android.support.v4.media.session.f_2
import android.text.format.DateUtils
import app.frames.FrameLoaderRegistry
import app.refs.References
import app.remote.SettingsServiceConnector
import app.settings.remote.SettingsServiceInterface
import com.seldelin.home.receiver.AccountChangeReceiver
import com.seldelin.shared.BaseApplication
import com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.a_2
import java.io.File
import java.util.Date

class MaintenanceTask(val action : Int) : Runnable {

    override fun run() {
        when (action) {
            ACTION_TASK1 -> {
                AccountChangeReceiver.reconcileAccounts()
            }
            ACTION_TASK2 -> AccountChangeReceiver.reconcileAccounts()
            ACTION_TASK3 -> {
                val shareFolder = File(BaseApplication.instance.filesDir, "shared")
                f_2.f(shareFolder, true)
            }
            ACTION_TASK4 -> {
                // The wallpaper URI is fetched from the settings service only when none is stored
                // locally.
                val wallpaperUri =
                    f_2.j("PREF_P_025")
                if (wallpaperUri == null) {
                    val service: SettingsServiceInterface? = SettingsServiceConnector.getService(true, null)
                    if (service != null) {
                        try {
                            val serviceWallpaperUri: String? = service.getWallpaperUri()
                            // Read again after the remote call so a value stored meanwhile is not
                            // overwritten.
                            if (f_2
                                    .j("PREF_P_025") == null && serviceWallpaperUri != null
                            ) {
                                f_2.v(
                                    "PREF_P_025", serviceWallpaperUri)
                            }
                        } catch (error: RemoteException) {
                            error.message
                        }
                    }
                }
            }
            ACTION_TASK5 -> {
                // getAndSet(0) reads and resets each counter atomically, so every two-second
                // period starts from zero.
                val size: Float = a_2.a.getAndSet(0).toFloat()
                val loadingSize: Float = a_2.b.getAndSet(0).toFloat()
                val loadingBgSize: Float = a_2.c.getAndSet(0).toFloat()
                val totalSize = size + loadingSize + loadingBgSize

                if (totalSize > 0) {
                    val cachePercentage = size / totalSize
                    val hits = a_2.d
                    // Example: sizes 70/20/10 give a loading share of 0.2 (not above 0.25) but a
                    // background share of 0.1 (not above 0.1), so neither limit is crossed. Hit
                    // counts are then added only when cached frames exceed 98%. When a limit is
                    // crossed, the counts are subtracted instead.
                    if (!(loadingSize / totalSize > 0.25f) && !(loadingBgSize / totalSize > 0.1f)) {
                        if (cachePercentage > 0.98f) {
                            for ((key, value) in hits) {
                                a_2.a(key, value.toInt())
                            }
                        }
                    } else {
                        for ((key, value) in hits) {
                            a_2.a(key, -value.toInt())
                        }
                    }
                    hits.clear()
                }
                // Reposts itself, so this check repeats every 2 s.
                a_2.e.value.postDelayed(a_2.f, 2000)
            }
            else -> {
                // Loaders unused for over 10 s have their frame bitmaps closed and are removed.
                val expiredTime: Long = System.currentTimeMillis() - 10 * DateUtils.SECOND_IN_MILLIS

                // release the buffered frames of the loaders unused since then
                val activityStopped = Date(expiredTime)
                synchronized(FrameLoaderRegistry.loaders) {
                    // filterValues returns a copy, so removing from the map while looping over it
                    // does not invalidate the loop.
                    val iterator = FrameLoaderRegistry.loaders.filterValues { it.lastUsed.compareTo(activityStopped) < 0 }

                    for ((key, referenceCountedIds) in iterator) {
                        val es = referenceCountedIds.loader
                        val frames = es.bufferFramesHash
                        for (esr in frames.values) {
                            References.closeSafely(esr.bitmapRef)
                        }
                        frames.clear()
                        // -1 means no frame is buffered for this loader.
                        es.lastFrame = -1
                        FrameLoaderRegistry.loaders.remove(key)
                    }
                }
                a_2.e.value.postDelayed(a_2.g, 10 * DateUtils.SECOND_IN_MILLIS)
            }
        }
    }

    companion object {
        private const val ACTION_TASK1 : Int = 0
        private const val ACTION_TASK2 : Int = 1
        private const val ACTION_TASK3 : Int = 2
        private const val ACTION_TASK4 : Int = 3
        private const val ACTION_TASK5 : Int = 4
    }
}
