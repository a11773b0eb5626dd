/*
 * Carries out the follow-up for a home screen prompt and handles the result of the app-shortcut
 * picker. The action code fixed at construction decides what onConfirm does: open the system sync
 * settings for the calendar provider, refresh the home fragment with the activity's current state,
 * or open the overlay permission screen. onActivityResult takes a package and class name from a
 * successful result and writes them into both shortcut slots of the home fragment. Any failure
 * while writing them is reported to BaseApplication.
 */
package app.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.result.ActivityResult
import app.prompt.PromptListener
import androidx.activity.result.ActivityResultCallback
import com.seldelin.home.HomeActivity
import com.seldelin.home.fragments.HomeInitialFragment
import com.seldelin.shared.BaseApplication

class HomeActivityListener(val activity: HomeActivity, val action :Int) : PromptListener, ActivityResultCallback<ActivityResult> {

    override fun onConfirm() {
        when (action) {
            OPEN_SYNC_SETTINGS -> {
                val intent = Intent(Settings.ACTION_SYNC_SETTINGS)
                // The authorities extra narrows the sync settings screen to the calendar provider.
                intent.putExtra("authorities", arrayOf("com.android.calendar"))
                activity.startActivity(intent)
            }
            REFRESH_HOME -> {
                // If no fragment is attached under its class-name tag, the method returns without
                // refreshing anything.
                val fragment: HomeInitialFragment = activity
                    .findFragmentByTag(HomeInitialFragment::class.java.name) as HomeInitialFragment?
                    ?: return
                fragment.refresh(activity.homeState)
            }
            else -> {
                // Any code other than 0 or 1 lands here, OPEN_OVERLAY_SETTINGS included. The first
                // attempt targets this package's own overlay entry. If starting that throws, the
                // generic overlay screen is tried, and if that also throws, a toast is shown.
                try {
                    val i = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    i.data = Uri.parse("package:" + activity.packageName)
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(i)
                }
                catch (er : Exception) {
                    try {
                        val i = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(i)
                    }
                    catch (er2 : Exception) {
                        Toast.makeText(activity, "could_not_open_setting", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val i: Intent? = result.data
            if (i != null) {
                val packageName =
                    i.getStringExtra("com.seldelin.intent.extra.applications.select.app.shortcut.package")
                val className =
                    i.getStringExtra("com.seldelin.intent.extra.applications.select.app.shortcut.class")
                // Both extras must be non-empty and the visible fragment must be the home
                // fragment; otherwise the result is dropped silently.
                if (!TextUtils.isEmpty(packageName)
                    && !TextUtils.isEmpty(className)
                    && activity.currentFragment is HomeInitialFragment
                ) {
                    val fragment = activity.currentFragment as HomeInitialFragment
                    try {
                        // The same app goes into the first and then the second slot. If the first
                        // call throws, the second is skipped and the package and class are
                        // reported.
                        fragment.appShortcuts
                            .setAppShortcut(packageName, className, fragment.appShortcuts.firstLayout,
                                fragment.appShortcuts.firstIcon, fragment.appShortcuts.firstLabel)
                        fragment.appShortcuts
                            .setAppShortcut(packageName, className, fragment.appShortcuts.secondLayout,
                                fragment.appShortcuts.secondIcon, fragment.appShortcuts.secondLabel)
                    } catch (error: Exception) {
                        BaseApplication.reportException(error, "selectAppShortcutLauncher",
                            ("appShortcutPackage:" + packageName + ",  appShortcutClass:"
                                    + className))
                    }
                }
            }
        }
    }

    companion object {
        const val OPEN_SYNC_SETTINGS : Int = 0
        const val REFRESH_HOME : Int = 1
        const val OPEN_OVERLAY_SETTINGS : Int = 2
    }
}
