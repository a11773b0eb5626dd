/*
 * Static helpers built on PackageManager: they check whether a package is installed, whether this
 * app is the default home app, and open a package's store page. A known package that is not
 * installed can also be turned into a store visit when launching it fails. handleActivityNotFound
 * walks an exception's cause chain, checks the package with getInstalledPackageInfo, then calls
 * openPlayStore, which falls back to createMarketIntent. showDialogWithState uses isDialogShowing
 * to avoid duplicate dialogs, then stores the dialog's texts and callbacks in a ViewModel keyed by
 * the dialog tag before showing it.
 */
package app.util

import android.app.Activity
import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.seldelin.shared.BaseApplication
import com.seldelin.shared.SeldelinBaseApps
import com.seldelin.shared.activity.BaseActivity

import compat.ApiCompat
import app.core.StringResourceIds
import shared.dialog.DialogViewModel
import shared.dialog.EventSink
import shared.dialog.TwoButtonsDialog
import listener.EmptyDialogListener
import androidx.lifecycle.ViewModelProvider
import toast.ToastHelper



object AppInstallHelper {


    /**
     * A missing package gives false instead of an exception, because getInstalledPackageInfo maps
     * NameNotFoundException to null.
     */
    @JvmStatic
    fun isPackageInstalled(packageName: String): Boolean {
        return getInstalledPackageInfo(packageName) != null
    }

    @JvmStatic
    fun isDefaultLauncher(context: Context): Boolean {
        // From Q on, RoleManager answers directly when the home role is available; otherwise, and
        // below Q, the check falls through to resolving the HOME intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = context.getSystemService(RoleManager::class.java)
            if (ApiCompat.isHomeRoleAvailable(roleManager)) {
                return ApiCompat.isHomeRoleHeld(roleManager)
            }
        }
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_HOME)

        val resolveInfo = BaseApplication.instance.packageManager
            .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // The app counts as the default launcher only when the activity that resolves HOME belongs
        // to this app's own package.
        return resolveInfo?.activityInfo != null
                && BaseApplication.instance.packageName == resolveInfo.activityInfo.packageName
    }

    @JvmStatic
    fun createMarketIntent(packageName: String?): Intent {
        val uri = Uri.parse("market://details?id=$packageName")
        val marketIntent = Intent(Intent.ACTION_VIEW, uri)

        val resolveInfoList: List<ResolveInfo> = BaseApplication.instance.packageManager
            .queryIntentActivities(marketIntent, 0)

        // The first resolver from the Play Store package wins; no other store app is ever chosen.
        for (resolveInfo in resolveInfoList) {
            if (resolveInfo.activityInfo.applicationInfo.packageName == "com.android.vending") {
                val activityInfo = resolveInfo.activityInfo
                marketIntent.setComponent(
                    ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
                )
                return marketIntent
            }
        }

        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        )
    }

    @JvmStatic
    fun getInstalledPackageInfo(packageName: String?): PackageInfo? {
        // A null name returns null before PackageManager is called, so callers treat null and
        // not-installed the same way.
        return try {
            BaseApplication.instance.packageManager.getPackageInfo(
                packageName ?: return null,
                0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    @JvmStatic
    fun isDialogShowing(activity: FragmentActivity, dialogTag: String?): Boolean {
        // A dialog on its way out (isRemoving) counts as not showing, so a new one with the same
        // tag may be shown.
        val fragment = activity.supportFragmentManager.findFragmentByTag(dialogTag)
        if (fragment is DialogFragment) {
            val d = fragment.dialog
            return d != null && d.isShowing && !fragment.isRemoving
        }
        return false
    }

    @JvmStatic
    fun openPlayStore(packageName: String?, activity: Activity?) {
        // All failures, including those from the fallback launch, end in reportError and are never
        // rethrown to the caller.
        try {
            val apps = SeldelinBaseApps.get(packageName)
            // The toast is shown only for packages known to SeldelinBaseApps. Unknown packages
            // still open the store without it.
            if (apps != null) {
                ToastHelper.showToast(
                    1,
                    BaseApplication.instance.getString(
                        StringResourceIds.shared_install_app_toast_message,
                        "'" + apps.appName + "'"
                    )
                )
            }

            // The first attempt uses the https URL restricted to the Play Store package; if that
            // package is absent, ActivityNotFoundException selects the createMarketIntent path.
            try {
                val intent: Intent = Intent("android.intent.action.VIEW")
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                intent.setPackage("com.android.vending")
                if (activity != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    activity.startActivity(intent)
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApplication.instance.startActivity(intent)
                }
            } catch (e: ActivityNotFoundException) {
                val intent: Intent = createMarketIntent(packageName)
                if (activity != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    activity.startActivity(intent)
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApplication.instance.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            BaseApplication.reportError("PackageInfoHelper.openPlayStore", e)
        }
    }

    @JvmStatic
    fun handleActivityNotFound(
        intent: Intent?,
        exception: RuntimeException?,
        activity: FragmentActivity?
    ): Boolean {
        var throwable: Throwable? = exception

        // The cause chain is walked so an ActivityNotFoundException wrapped in another exception
        // is still found.
        while (throwable != null) {
            if (throwable is ActivityNotFoundException) {
                val packageName = intent!!.`package`
                // Returns true only after opening the store for a known, uninstalled package. For
                // installed or unknown packages the loop continues and ends in false, so the
                // caller keeps handling the original exception.
                if (SeldelinBaseApps.contains(packageName)) {
                    val installed = getInstalledPackageInfo(packageName) != null
                    if (!installed) {
                        openPlayStore(packageName, activity)
                        return true
                    }
                }
            }
            throwable = throwable.cause
        }

        return false
    }

    @JvmStatic
    fun showDialogWithState(
        dialog: TwoButtonsDialog,
        activity: BaseActivity,
        primary: String,
        secondary: String,
        primaryCallback: EventSink?,
        tertiary: String,
        secondaryCallback: EventSink?,
        dismissHint: String,
        emptyDialogListener: EmptyDialogListener?
    ) {
        // If a dialog with this tag is already visible, the call does nothing and the existing
        // dialog's data is left untouched.
        if (isDialogShowing(
                activity,
                dialog.getDialogTag()
            )
        ) return
        // ViewModelProvider returns the same DialogViewModel for the same key within this
        // activity's store, so a repeat call overwrites the earlier values. That instance also
        // survives configuration changes.
        val provider = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory)
        val key = dialog.getDialogTag()
        val viewModel =
            provider.get(key, DialogViewModel::class.java)
        // Parameters map to fields by position: primary sets title, secondary sets message,
        // tertiary sets yesButtonText, dismissHint sets noButtonText, and emptyDialogListener sets
        // linkTarget.
        viewModel.title = primary
        viewModel.message = secondary
        viewModel.yesAction = primaryCallback
        viewModel.yesButtonText = tertiary
        viewModel.noAction = secondaryCallback
        viewModel.noButtonText = dismissHint
        viewModel.linkTarget = emptyDialogListener
        // Not cancelable, so the back key and outside taps do not dismiss the dialog.
        dialog.isCancelable = false
        dialog.show(activity.supportFragmentManager, dialog.getDialogTag())
    }
}
