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
import android.graphics.Rect
import android.net.Uri
import android.os.Build

import androidx.appcompat.widget.a1_2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.work.b_2

import com.seldelin.shared.BaseApplication
import com.seldelin.shared.SeldelinBaseApps
import com.seldelin.shared.activity.BaseActivity
import com.facebook.soloader.SoLoader

import compat.ApiCompat
import app.core.CrashFilter
import app.core.StringResourceIds
import shared.dialog.DialogViewModel
import shared.dialog.EventSink
import shared.dialog.TwoButtonsDialog
import listener.EmptyDialogListener
import app.task.LicenseCheckResult
import toast.ToastHelper

import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object AppInstallHelper {

    @JvmField
    var delegate: CrashFilter? = null
    const val DEFAULT_FLAGS = 0

    @JvmStatic
    fun isPackageInstalled(packageName: String): Boolean {
        return getInstalledPackageInfo(packageName) != null
    }

    @JvmStatic
    fun isDefaultLauncher(context: Context): Boolean {
        // On Q and later the role check decides whenever the guard passes. Otherwise the HOME
        // intent resolution below is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = context.getSystemService(RoleManager::class.java)
            if (a1_2.r(roleManager)) {
                return ApiCompat.isHomeRoleHeld(roleManager)
            }
        }
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_HOME)

        // MATCH_DEFAULT_ONLY resolves to the chosen home app. With no default set, the system
        // chooser resolves instead, so the package check fails and this returns false.
        val resolveInfo = BaseApplication.instance.packageManager
            .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return resolveInfo?.activityInfo != null
                && BaseApplication.instance.packageName == resolveInfo.activityInfo.packageName
    }

    @JvmStatic
    fun appendObjectIdentity(builder: StringBuilder, obj: Any?) {
        if (obj == null) {
            builder.append("null")
            return
        }
        var name = obj.javaClass.simpleName
        // Anonymous classes have an empty simple name, so the last segment of the binary name is
        // used instead. For example, a.b.Foo$1 becomes Foo$1.
        if (name.length <= 0) {
            name = obj.javaClass.name
            val lastDot = name.lastIndexOf('.')
            if (lastDot > 0) {
                name = name.substring(lastDot + 1)
            }
        }
        builder.append(name)
        builder.append('{')
        // The identity hash is written in hex, so two distinct instances with equal toString
        // output still differ.
        builder.append(Integer.toHexString(System.identityHashCode(obj)))
    }

    @JvmStatic
    fun createMarketIntent(packageName: String?): Intent {
        // A null packageName becomes the literal text "null" in the URI.
        val uri = Uri.parse("market://details?id=$packageName")
        val marketIntent = Intent(Intent.ACTION_VIEW, uri)

        val resolveInfoList: List<ResolveInfo> = BaseApplication.instance.packageManager
            .queryIntentActivities(marketIntent, 0)

        // The store's own activity is pinned when it is present, so no chooser appears. If it is
        // missing, a web URL is used instead.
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
    fun computeHalfOffset(start: Float, size: Float, offsetCount: Int): Float {
        // Start 10, size 20 and a positive count give 20. A count of 0 or less returns start
        // unchanged.
        if (offsetCount > 0) {
            return size / 2f + start
        }
        return start
    }

    @JvmStatic
    fun initDelegate(newDelegate: CrashFilter?) {
        val alreadyInitialized: Boolean
        synchronized(AppInstallHelper::class.java) {
            alreadyInitialized = delegate != null
        }

        // A second call while a delegate is already set returns without changing it. The throw
        // below fires only if another thread set the delegate between the two locked blocks.
        if (!alreadyInitialized) {
            synchronized(AppInstallHelper::class.java) {
                if (delegate != null) {
                    throw IllegalStateException("Cannot re-initialize NativeLoader.")
                }
                delegate = newDelegate
            }
        }
    }

    @JvmStatic
    fun getLeadingOffset(start: Float, offset: Float, size: Float,offsetCount: Int): Float {
        // When offsetCount is positive, start is ignored and the result is offset plus half the
        // size.
        if (offsetCount > 0) {
            return size / 2f + offset
        }
        return start
    }

    @JvmStatic
    fun computeSpacedOffset(start: Float, offset: Float, offsetCount: Int): Float {
        // Offsets are added between items, not before the first one. Start 10, offset 8 and count
        // 3 give 26, and counts 0 and 1 both give start.
        return (offset * max(0, offsetCount - 1)) + start
    }

    @JvmStatic
    fun getGapInDirection(
        direction: Int,
        destRect: Rect,
        otherRect: Rect
    ): Int {
        val srcEdge: Int
        val destEdge: Int

        when (direction) {
            android.view.View.FOCUS_LEFT -> {
                srcEdge = destRect.left
                destEdge = otherRect.right
            }

            android.view.View.FOCUS_RIGHT -> {
                srcEdge = otherRect.left
                destEdge = destRect.right
            }

            android.view.View.FOCUS_UP -> {
                srcEdge = destRect.top
                destEdge = otherRect.bottom
            }

            android.view.View.FOCUS_DOWN -> {
                srcEdge = otherRect.top
                destEdge = destRect.bottom
            }

            else -> {
                throw IllegalArgumentException(
                    "direction must be one of "
                            + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
            }
        }

        // This is the gap between facing edges, clamped at 0 when they overlap or touch. For
        // FOCUS_LEFT, destRect.left 100 and otherRect.right 60 give 40.
        return max(0, srcEdge - destEdge)
    }

    @JvmStatic
    fun overlapsInDirection(direction: Int, src: Rect, dest: Rect): Boolean {
        return when (direction) {
            // The edge tests are inclusive, so rects that only touch on the cross axis still count
            // as in the beam.
            android.view.View.FOCUS_LEFT,
            android.view.View.FOCUS_RIGHT -> dest.bottom >= src.top && dest.top <= src.bottom
            android.view.View.FOCUS_UP,
            android.view.View.FOCUS_DOWN -> dest.right >= src.left && dest.left <= src.right
            else -> throw IllegalArgumentException(
                "direction must be one of "
                        + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
            )
        }
    }

    @JvmStatic
    fun isInDirection(direction: Int, src: Rect, dest: Rect): Boolean {
        return when (direction) {
            // Both edges of dest must lie further in the direction than src's edges. Partial
            // overlap along the axis is allowed.
            android.view.View.FOCUS_LEFT -> (src.right > dest.right || src.left >= dest.right)
                    && src.left > dest.left
            android.view.View.FOCUS_RIGHT -> (src.left < dest.left || src.right <= dest.left)
                    && src.right < dest.right
            android.view.View.FOCUS_UP -> (src.bottom > dest.bottom || src.top >= dest.bottom)
                    && src.top > dest.top
            android.view.View.FOCUS_DOWN -> (src.top < dest.top || src.bottom <= dest.top)
                    && src.bottom < dest.bottom
            else -> throw IllegalArgumentException(
                "direction must be one of "
                        + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
            )
        }
    }

    /**
     * Whether destCandidate beats mostCandidate as the next focus target from srcRect
     * in the given direction, judged by which of them lies in the source's beam.
     */
    @JvmStatic
    fun isBetterFocusCandidate(
        direction: Int,
        srcRect: Rect,
        destCandidate: Rect,
        mostCandidate: Rect
    ): Boolean {
        val beamBeats1 = overlapsInDirection(direction, srcRect, destCandidate)
        val beamBeats2 = overlapsInDirection(direction, srcRect, mostCandidate)

        // Only a beam candidate facing a non-beam rival can win. Every other pairing returns
        // false.
        if (!beamBeats2 && beamBeats1) {
            // A second candidate that does not lie ahead in the direction always loses
            val mostCandidateAhead = when (direction) {
                android.view.View.FOCUS_LEFT -> srcRect.left >= mostCandidate.right
                android.view.View.FOCUS_UP -> srcRect.top >= mostCandidate.bottom
                android.view.View.FOCUS_RIGHT -> srcRect.right <= mostCandidate.left
                android.view.View.FOCUS_DOWN -> srcRect.bottom <= mostCandidate.top
                else -> throw IllegalArgumentException(
                    "direction must be one of "
                            + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
            }
            if (!mostCandidateAhead) {
                return true
            }

            // Left and right return true straight away once the second candidate lies ahead and
            // outside the beam. Up and down go on to weigh the gap against the second candidate's
            // far edge.
            if (direction != android.view.View.FOCUS_LEFT && direction != android.view.View.FOCUS_RIGHT) {
                val gap = getGapInDirection(direction, srcRect, destCandidate)
                // Distance to the far edge of the second candidate
                val farEdgeDistance = when (direction) {
                    android.view.View.FOCUS_LEFT -> srcRect.left - mostCandidate.left
                    android.view.View.FOCUS_UP -> srcRect.top - mostCandidate.top
                    android.view.View.FOCUS_RIGHT -> mostCandidate.right - srcRect.right
                    android.view.View.FOCUS_DOWN -> mostCandidate.bottom - srcRect.bottom
                    else -> throw IllegalArgumentException(
                        "direction must be one of "
                                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                    )
                }
                // The far edge distance is floored at 1, so a zero gap always wins. Example for
                // FOCUS_DOWN: with srcRect.bottom 100, destCandidate.top 130 and
                // mostCandidate.bottom 160, the check is 30 < 60, which is true.
                return gap < max(1, farEdgeDistance)
            }
            return true
        }
        return false
    }

    /** Finds the distance on the minor axis  */
    @JvmStatic
    fun getMinorAxisDistance(direction: Int, src: Rect, dest: Rect): Int {
        // This is the distance between centers on the cross axis, using integer halves. For
        // FOCUS_UP, lefts 0 and 80 with widths 100 and 40 give |50 - 100| = 50.
        return when (direction) {
            android.view.View.FOCUS_UP,
            android.view.View.FOCUS_DOWN -> abs(
                src.left + src.width() / 2 - (dest.left + dest.width() / 2)
            )
            android.view.View.FOCUS_LEFT,
            android.view.View.FOCUS_RIGHT -> abs(
                src.top + src.height() / 2 - (dest.top + dest.height() / 2)
            )
            else -> throw IllegalArgumentException(
                "direction must be one of "
                        + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
            )
        }
    }

    @JvmStatic
    fun getInstalledPackageInfo(packageName: String?): PackageInfo? {
        // A package that is not installed yields null rather than an exception.
        return try {
            BaseApplication.instance.packageManager.getPackageInfo(
                packageName,
                0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    @JvmStatic
    fun isDialogShowing(activity: FragmentActivity, dialogTag: String?): Boolean {
        val fragment = activity.supportFragmentManager.findFragmentByTag(dialogTag)
        if (fragment is DialogFragment) {
            val d = fragment.dialog
            // A dialog that is being removed or has no window yet counts as not showing. A missing
            // tag or a non-dialog fragment also returns false.
            return d != null && d.isShowing && !fragment.isRemoving
        }
        return false
    }

    @JvmStatic
    fun loadLibrary(libraryName: String): Boolean {
        val localDelegate: CrashFilter?
        synchronized(AppInstallHelper::class.java) {
            if (delegate == null) {
                throw IllegalStateException(
                    "NativeLoader has not been initialized.  To use standard native " +
                            "library loading, call NativeLoader.init(new SystemDelegate())."
                )
            }
            // The delegate is copied under the lock, so the rest of the load runs without holding
            // the class monitor.
            localDelegate = delegate
        }

        // Only delegate type 3 goes through SoLoader. Every other type falls back to the plain
        // system loader and reports true.
        if (localDelegate!!.type == 3) {
            var loadedBySystem: Boolean? = null
            if (SoLoader.d == null) {
                val lock = SoLoader.c
                lock.readLock().lock()
                try {
                    if (SoLoader.d == null) {
                        if ("http://www.android.com/" == System.getProperty("java.vendor.url")) {
                            if (!SoLoader.i()) {
                                throw IllegalStateException("SoLoader.init() not yet called")
                            }
                        } else {
                            // Not running on Android: hand the library to the system loader
                            synchronized(SoLoader::class.java) {
                                val alreadyLoaded = SoLoader.h.contains(libraryName)
                                if (!alreadyLoaded) {
                                    System.loadLibrary(libraryName)
                                }
                                loadedBySystem = !alreadyLoaded
                            }
                        }
                    }
                } finally {
                    lock.readLock().unlock()
                }
            }
            // This is non-null only after the non-Android branch ran. It is true when this call
            // loaded the library and false when it was already listed.
            loadedBySystem?.let { return it }

            if (!SoLoader.k) {
                return loadLibrary(libraryName)
            }

            if (SoLoader.n != 2) {
            }
            val soName = System.mapLibraryName(libraryName)
            var retry = 0

            do {
                try {
                    return SoLoader.j(soName, libraryName, 0, null)
                } catch (e: UnsatisfiedLinkError) {
                    val count = SoLoader.e.get()
                    val lock = SoLoader.c
                    lock.writeLock().lock()

                    try {
                        // Setting retry to 1 keeps the do-while looping. Setting it to 0 ends the
                        // loop after this attempt.
                        retry = if (SoLoader.g != null && SoLoader.g.c()) {
                            SoLoader.e.getAndIncrement()
                            1
                        } else {
                            0
                        }
                    } catch (ioErr: IOException) {
                        throw RuntimeException(ioErr)
                    } finally {
                        lock.writeLock().unlock()
                    }

                    // A retry happens only if the counter moved under the write lock. If it still
                    // equals the value read before locking, the original link error is rethrown.
                    if (SoLoader.e.get() == count) {
                        throw e
                    }
                }
            } while (retry != 0)

            return false
        } else {
            System.loadLibrary(libraryName)
            return true
        }
    }

    @JvmStatic
    fun openPlayStore(packageName: String?, activity: Activity?) {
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

            try {
                val intent: Intent = Intent("android.intent.action.VIEW")
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                intent.setPackage("com.android.vending")
                if (activity != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    activity.startActivity(intent)
                } else {
                    // Starting an activity from the application context requires
                    // FLAG_ACTIVITY_NEW_TASK. The activity branch leaves it out.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApplication.instance.startActivity(intent)
                }
            } catch (e: ActivityNotFoundException) {
                // This is the fallback when the store app cannot handle the web link directly. It
                // prefers the store's market handler and otherwise uses a plain browser link.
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
            BaseApplication.logError("PackageInfoHelper.openPlayStore", e)
        }
    }

    @JvmStatic
    fun createThreadPool(daemon: Boolean): ExecutorService {
        val factory: ThreadFactory = b_2(daemon)
        // The pool size is cores minus one, clamped to 2..4. For example, 1 core gives 2 threads,
        // 4 cores give 3, and 8 cores give 4.
        val threadCount =
            max(2, min(Runtime.getRuntime().availableProcessors() - 1, 4))
        return Executors.newFixedThreadPool(threadCount, factory)
    }

    @JvmStatic
    fun handleActivityNotFound(
        intent: Intent?,
        exception: RuntimeException?,
        activity: FragmentActivity?
    ): Boolean {
        var throwable: Throwable? = exception

        // The whole cause chain is walked, so a wrapped ActivityNotFoundException is also caught.
        // Only known apps that are not installed are redirected to the store.
        while (throwable != null) {
            if (throwable is ActivityNotFoundException) {
                // The intent must be non-null whenever the cause chain holds an
                // ActivityNotFoundException.
                val packageName = intent!!.`package`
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
        // This skips the call if the same tagged dialog is already up, so no duplicate is stacked.
        if (isDialogShowing(
                activity,
                dialog.getDialogTag()
            )
        ) return
        val provider = LicenseCheckResult(
            activity.viewModelStore, activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        )
        val key = dialog.getDialogTag()
        // The view model is keyed by the dialog tag, so each tag keeps its own texts and callbacks
        // across recreation.
        val viewModel =
            provider.getViewModel(DialogViewModel::class, key)
        viewModel.primaryText = primary
        viewModel.secondaryText = secondary
        viewModel.tertiaryText = tertiary
        viewModel.primaryButtonCallback = primaryCallback
        viewModel.tertiaryButtonText = dismissHint
        viewModel.secondaryButtonCallback = secondaryCallback
        viewModel.tertiaryButtonCallback = emptyDialogListener
        // Back presses and outside touches do not dismiss the dialog.
        dialog.isCancelable = false
        dialog.show(activity.supportFragmentManager, dialog.getDialogTag())
    }
}
