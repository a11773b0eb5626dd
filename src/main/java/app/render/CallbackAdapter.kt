/*
 * Routes two framework callbacks to the object passed as target, with the integer kind fixed at
 * construction choosing the action. onActivityResult acts only when kind is 9: it copies a picked
 * app's package and class into both shortcut slots of a HomeInitialFragment. onEvent opens the
 * store page for kind 6 and otherwise asks a SettingsServiceInterface for the write-settings
 * permission. Each branch casts target without checking, so its type must match the kind.
 */
package app.render

import android.app.Activity
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.settings.remote.SettingsServiceInterface
import app.util.AppInstallHelper
import com.seldelin.home.fragments.HomeInitialFragment
import com.seldelin.shared.BaseApplication
import com.seldelin.shared.SeldelinBaseApps
import com.seldelin.shared.activity.BaseActivity
import shared.dialog.EventSink

/**
 * Callback adapter whose behaviour is selected by [kind]; [target] is the object it works on.
 */
class CallbackAdapter(
    val kind: Int,
    val target: Any?,
) : EventSink, ActivityResultCallback<ActivityResult> {

    /**
     * Any kind other than 9 makes this a no-op.
     */
    override fun onActivityResult(o: ActivityResult) {
        val target = this.target
        when (kind) {
            9 -> {
                val fragment = target as HomeInitialFragment
                val result = o as ActivityResult
                // -1 is Activity.RESULT_OK, so a cancelled pick leaves the shortcuts untouched. On
                // success the Intent is read with !!, which sits outside the try below.
                if (result.resultCode == -1) {
                    val data = result.data!!
                    val packageName = data.getStringExtra("com.seldelin.intent.extra.applications.select.app.shortcut.package")
                    val className = data.getStringExtra("com.seldelin.intent.extra.applications.select.app.shortcut.class")
                    // TextUtils.isEmpty treats null and "" alike, so both extras must be present
                    // and non-empty. A result carrying only one of them is ignored.
                    if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
                        try {
                            // The same package and class pair goes into the first slot and then
                            // the second. If the first call throws, the second is skipped, and the
                            // exception is reported together with the Intent's contents.
                            val launcher = fragment.appShortcuts
                            launcher.setAppShortcut(
                                packageName, className,
                                launcher.firstLayout,
                                launcher.firstIcon,
                                launcher.firstLabel
                            )
                            launcher.setAppShortcut(
                                packageName, className,
                                launcher.secondLayout,
                                launcher.secondIcon,
                                launcher.secondLabel
                            )
                        } catch (e: Exception) {
                            BaseApplication.reportException(e, "selectAppShortcutLauncher", "data:$data")
                        }
                    }
                }
            }
        }
    }

    override fun onEvent(activity: BaseActivity) {
        when (kind) {
            // Every kind other than 6 takes the settings branch below, so target must then be a
            // SettingsServiceInterface.
            6 -> AppInstallHelper.openPlayStore(SeldelinBaseApps.HOME.packageName, target as Activity)
            else -> {
                val service = target as SettingsServiceInterface
                // Any Throwable, including Errors, is reported instead of propagating to the
                // caller.
                try {
                    service.requestWriteSettingsPermission()
                } catch (throwable: Throwable) {
                    BaseApplication.reportError("displayQuickSettings", throwable)
                }
            }
        }
    }

}
