/*
 * Sets up the process when the application starts: crash handling, a Fresco image pipeline whose
 * disk cache is sized from the heap memory class, and background cleanup of the shared folder.
 * onCreate stores the application in the companion's instance first, because placeholder,
 * isSamePackage and isHomeApp read it later. The companion also holds resource ids and thin
 * reporting helpers that forward to CrashFilter.
 */
package com.seldelin.shared

import android.os.Environment
import android.app.ActivityManager
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.f_2
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.common.internal.Suppliers
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import common.ContextHolder
import config.AppConfig
import app.core.CrashFilter
import app.core.CrashHandler
import core.StartupListener
import app.core.TaskExecutor
import util.AppUtils

open class BaseApplication : Application(), AppConfig, ContextHolder {

    override val fileLoggingEnabled = true

    override val crashReportingEnabled = true

    var memoryClass = 0

    override fun onCreate() {
        super.onCreate()
        // Must come first: any code in this method or elsewhere that reads the lateinit instance
        // before this line throws UninitializedPropertyAccessException.
        instance = this

        synchronized(CrashFilter::class.java) {
            val defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            // The previous default handler is handed to CrashHandler before the new one replaces
            // it.
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(defaultExceptionHandler))

            // The previous crash is reported on the pool only when f_2.getBugReportConsent()
            // returns 1.
            if (f_2.getBugReportConsent() == 1) {
                // Report the crash of a previous run
                TaskExecutor.executeOnPool("Report previous crash", { CrashFilter.reportPreviousCrash() }, false)
            }
        }
        TaskExecutor.mainHandler = Handler(Looper.getMainLooper())

        // Image Loading
        try {
            val applicationInfo: ApplicationInfo =
                packageManager.getPackageInfo(packageName, 0).applicationInfo!!
            // Apps that ask for a large heap use largeMemoryClass; all others use memoryClass. If
            // the package info can't be found, 16 is used.
            if (applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP ==
                    ApplicationInfo.FLAG_LARGE_HEAP) {
                memoryClass = (getSystemService(ACTIVITY_SERVICE) as ActivityManager).largeMemoryClass
            } else {
                memoryClass = (getSystemService(ACTIVITY_SERVICE) as ActivityManager).memoryClass
            }
        } catch (exception: PackageManager.NameNotFoundException) {
            memoryClass = 16
        }
        val memoryLimit = memoryClass.toLong()
        val builder = DiskCacheConfig.newBuilder(this).apply {
            setBaseDirectoryPathSupplier(Suppliers.of(cacheDir))
            // All three cache limits scale with memoryClass; for example, 16 gives 83_886_080,
            // then 16_777_216, then 8_388_608 bytes.
            setMaxCacheSize(memoryLimit * 5_242_880L)
            setMaxCacheSizeOnLowDiskSpace(memoryLimit * 1_048_576L)
            // memoryLimit / 2 is integer division, so a memory class of 17 gives 8 * 1_048_576
            // bytes.
            setMaxCacheSizeOnVeryLowDiskSpace(memoryLimit / 2 * 1_048_576L)
            setVersion(3)
        }
        val diskCacheConfig = builder.build()

        val imagePipelineConfig = ImagePipelineConfig.newBuilder(this).apply {
            setMainDiskCacheConfig(diskCacheConfig)
            setDownsampleEnabled(true)
            // Java memory with native code off: a configuration that works on every device
            setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            experiment().setNativeCodeDisabled(true)
        }.build()
        Fresco.initialize(this, imagePipelineConfig)

        // Clear the shared folder content in the background
        try {
            // Any exception thrown while scheduling the cleanup is swallowed, so startup goes on.
            TaskExecutor.executeOnPool("clearSharedFolderContent", { SharedFolder.clearContent() }, true)
        } catch (ignore: Exception) {
        }

        AppUtils.initialize(true, StartupListener())
    }

    /** Whether a missing resource is a crash not worth reporting. */
    open fun ignoresMissingResources(): Boolean = false

    /** Whether the screens ask for the manifest's missing permissions (ActivityTask 4). */
    @JvmField
    val permissionCheckEnabled = false

    /** Whether a screen needs the home app installed (ActivityTask 8); not this home app itself. */
    @JvmField
    val homeAppEnabled = false

    /** Whether the shared external storage is mounted for writing. */
    fun canUseExternalStorage(): Boolean = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    var homeFlag: Boolean? = null

    val isHomeApp: Boolean
        get() {
            // The package comparison runs once; after that the cached homeFlag is returned.
            // Setting homeFlag from outside overrides the check.
            if (homeFlag == null) {
                homeFlag = isSamePackage(SeldelinBaseApps.HOME)
            }
            return homeFlag!!
        }

    /**
     * Each read builds a new mutated copy from the drawable's constant state, so changing one copy
     * leaves the others untouched. placeholderResId must be set to a real drawable first.
     */
    val placeholder: Drawable
        get() = instance.getResources()
                .getDrawable(placeholderResId, null).constantState!!.newDrawable().mutate()

    /** A fresh button background: slate with a ripple when pressed, green while disabled. */
    val rippleBackground: Drawable
        get() = RippleDrawable(ColorStateList.valueOf(Color.LTGRAY), InsetDrawable(StateListDrawable().apply {
            // The disabled state has to be added before the empty state array, because
            // StateListDrawable uses the first match and the empty array matches every state.
            addState(intArrayOf(-android.R.attr.state_enabled), ColorDrawable(0xFF2E7D32.toInt()))
            addState(intArrayOf(), ColorDrawable(0xFF455A64.toInt()))
        }, 6), null)

    companion object {
        // Set in onCreate; reading it before then throws.
        lateinit var instance: BaseApplication
        @JvmField
        var appNameResId = 0
        @JvmField
        var appIconResId = 0
        @JvmField
        var appThemeResId = 0
        @JvmField
        var placeholderResId = 0

        @JvmStatic
        fun isSamePackage(application: SeldelinBaseApps): Boolean {
            return application.getPackageName() == instance.packageName
        }

        // @JvmOverloads also gives Java callers a two-argument form with payload null.
        @JvmStatic
        @JvmOverloads
        fun reportException(e: Exception, message: String?, payload: String? = null) {
            CrashFilter.reportWithDetails(e, message, payload, true)
        }

        @JvmStatic
		fun reportError(payload: String?, t: Throwable) {
            CrashFilter.report(payload, t)
        }

        // Uses the exception's own message as the payload and passes false, where reportException
        // passes true.
        @JvmStatic
        fun reportError(e: Exception, message: String?) {
            CrashFilter.reportWithDetails(
                e, message, e.message, false
            )
        }
    }
}
