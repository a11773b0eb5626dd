package app.render

import accessibility.ViewCommand
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.b0_2
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import app.database.OpenHelper
import app.database.OpenHelperConfigBuilder
import app.database.OpenHelperFactory
import app.launcher.StreamWriter
import app.launcher.UriFilter
import app.settings.remote.SettingsServiceInterface
import app.util.AppInstallHelper
import com.seldelin.home.fragments.HomeInitialFragment
import com.seldelin.home.widget.FitCenteredTextView
import com.seldelin.shared.BaseApplication
import com.seldelin.shared.SeldelinBaseApps
import com.seldelin.shared.widget.gesture.LinearLayoutWithGesture
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import common.ByteSink
import common.Condition
import java.io.IOException
import java.io.InputStream
import preparation.FramePreparer
import results.ResultCallback
import shared.dialog.EventSink
import streams.StreamCloser

/**
 * Callback adapter whose behaviour is selected by [kind]; [target] is the object it works on.
 */
class CallbackAdapter(
    val kind: Int,
    val target: Any?,
) : OpenHelperFactory, Condition, ViewCommand, EventSink, StreamWriter, ResultCallback {

    /**
     * The target must be a Context. The name and callback come from the incoming configuration,
     * and the helper is then built only from the builder's output.
     */
    override fun create(configuration: com.google.android.material.internal.a_2): OpenHelper {
        val context = target as Context
        val builder = OpenHelperConfigBuilder(context)
        builder.name = configuration.d as String?
        builder.callback = configuration.e as b0_2
        builder.noBackupDirectory = true
        builder.useNoBackupDirectory = true
        val configuration1 = builder.build()
        return FrameworkSQLiteOpenHelper(
            configuration1.c as Context,
            configuration1.d as String?,
            configuration1.e as b0_2,
            configuration1.a,
            configuration1.b
        )
    }

    /**
     * The target must be a Uri. The result is true exactly when the given filter matches it.
     */
    override fun apply(o: Any): Boolean {
        val filter = o as UriFilter
        return filter.matches(target as Uri)
    }

    override fun onResult(o: Any) {
        val target = this.target
        when (kind) {
            9 -> {
                val fragment = target as HomeInitialFragment
                val result = o as ActivityResult
                // -1 is Activity.RESULT_OK. Any other code, including a cancel, leaves both
                // shortcut slots unchanged.
                if (result.resultCode == -1) {
                    // This is read before the try, so a missing Intent is not passed to
                    // reportException.
                    val data = result.data!!
                    val packageName = data.getStringExtra("com.seldelin.intent.extra.applications.select.app.shortcut.package")
                    val className = data.getStringExtra("com.seldelin.intent.extra.applications.select.app.shortcut.class")
                    // Both extras must be non-empty. A null or "" value for either one skips
                    // binding without any report.
                    if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
                        try {
                            val launcher = fragment.appShortcuts
                            // The same package and class are bound to both the first and the
                            // second slot.
                            launcher.bindShortcut(
                                packageName, className,
                                launcher.firstContainer as LinearLayoutWithGesture,
                                launcher.firstIcon as SimpleDraweeView,
                                launcher.firstLabel as FitCenteredTextView
                            )
                            launcher.bindShortcut(
                                packageName, className,
                                launcher.secondContainer as LinearLayoutWithGesture,
                                launcher.secondIcon as SimpleDraweeView,
                                launcher.secondLabel as FitCenteredTextView
                            )
                        } catch (e: Exception) {
                            // A failure in either bind is reported together with the whole Intent.
                            // If the second bind throws, the first one stays bound.
                            BaseApplication.reportException(e, "selectAppShortcutLauncher", "data:$data")
                        }
                    }
                }
            }
            else -> (target as FramePreparer).handleResult(o as Boolean)
        }
    }

    override fun onEvent() {
        when (kind) {
            // Kind 6 opens the store page for the home package with an Activity target. Every
            // other kind treats the target as the settings service.
            6 -> AppInstallHelper.openPlayStore(SeldelinBaseApps.HOME.packageName, target as Activity)
            else -> {
                val service = target as SettingsServiceInterface
                try {
                    service.requestWriteSettingsPermission()
                } catch (throwable: Throwable) {
                    BaseApplication.logError("displayQuickSettings", throwable)
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun write(output: ByteSink) {
        val input = target as InputStream
        // Data is copied in 4096-byte chunks. For example, a 10000-byte stream is written as 4096,
        // 4096 and 1808 bytes.
        val buffer = ByteArray(4096)
        while (true) {
            val length = input.read(buffer)
            // Only -1 ends the copy. A zero-length read writes nothing and the loop continues.
            if (-1 == length) break
            output.write(buffer, 0, length)
        }
        // This runs only after the loop ends normally. An IOException from read or write
        // propagates without reaching this close.
        StreamCloser.closeQuietly(input)
    }

    override fun perform(view: View?): Boolean {
        // The view argument is ignored. The result comes only from the drag handle target.
        return (target as BottomSheetDragHandleView).b()
    }
}
