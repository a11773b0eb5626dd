/*
 * Serves as the base fragment for settings screens, adding failure-tolerant activity launches, a
 * quick settings dialog and an activity-scoped view model. Activity launches that throw a
 * RuntimeException are offered to AppInstallHelper.handleActivityNotFound, and only a refusal
 * reaches the caller. The quick settings dialog goes through a QuickSettingsController held in
 * quickSettingsDialog. displayQuickSettings creates the controller and builds the dialog once,
 * then only re-shows it. The orientation buttons, back handling and onDestroyView dismiss the
 * dialog. onCreate fills viewModel only when getViewModelClass names a class.
 */
package settings

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.render.CallbackAdapter

import com.seldelin.shared.BaseApplication
import com.seldelin.shared.activity.BaseActivity

import app.util.ActivityUtils
import common.ContextHolder

import controls.BrightnessSeekListener
import controls.SeekAdjuster
import controls.VolumeSeekListener

import dialogs.DialogHelper

import app.util.AppInstallHelper

import settings.QuickSettingsController

import app.activity.tasks.ScreenUtils
import screen.ViewCleaner

import services.SettingsServices

import app.core.LayoutIds
import app.core.StringResourceIds
import app.core.ViewIds

import text.StringUtils

import app.ui.LongPressTouchListener

/**
 * Needed because the class overrides the deprecated startActivityForResult and calls the
 * deprecated setBackgroundDrawable on the orientation buttons.
 */
@Suppress("DEPRECATION")
open class SettingsFragment<VM : SettingsFragment.SettingsViewModel> : Fragment() {
    /**
     * Open and empty so subclasses can add state; onCreate creates instances through the
     * activity's default factory, so a subclass needs a constructor that factory supports.
     */
    open class SettingsViewModel : ViewModel()

    /**
     * Assigned only in onCreate and only when getViewModelClass returns a class; otherwise it
     * stays null for the fragment's life.
     */
    var viewModel: SettingsViewModel? = null

    /**
     * Controller of the quick settings dialog; created when the dialog is first displayed.
     */
    var quickSettingsDialog: QuickSettingsController? = null

    /**
     * Nothing in this class assigns it; getNavbarTitle returns it unless overridden.
     */
    var pendingTitle: String? = null

    /**
     * The base fragment has no view, so onDestroyView finds view null unless a subclass inflates
     * one here.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = null

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
    }

    /**
     * The title the navigation bar shows for this screen.
     */
    open fun getNavbarTitle(): String? = pendingTitle

    /**
     * Starts the activity; a failure is passed to [AppInstallHelper.handleActivityNotFound]
     * and rethrown only if it is not handled there.
     */
    @Deprecated("Deprecated in Java")
    final override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        try {
            super.startActivityForResult(intent, requestCode, options)
        } catch (e: RuntimeException) {
            // Any RuntimeException is offered, not only ActivityNotFoundException; a false return
            // means the helper did not deal with it, so the original exception propagates.
            if (!AppInstallHelper.handleActivityNotFound(intent, e, activity))
                throw e
        }
    }

    /**
     * The null default means onCreate creates no view model.
     */
    open fun getViewModelClass(): Class<*>? = null

    /**
     * Subclasses may override
     */
    open fun onOptionChanged(option: Int, enabled: Boolean) {
        // OVERRIDE ME
    }

    /**
     * Starts the activity through the host; a failure is passed to
     * [AppInstallHelper.handleActivityNotFound] and rethrown only if it is not handled there.
     * @param intent See [Activity.startActivity].
     */
    final fun startActivitySafely(intent: Intent?) {
        // Thrown before the try, so a null intent reaches the caller directly and is never offered
        // to the helper, unlike in startActivityForResultSafely.
        if (intent == null) throw ActivityNotFoundException()
        try {
            val host = this.activity
            // Caught just below like a failed launch, so a detached fragment is also offered to
            // the helper.
            if (host == null) throw IllegalStateException("Fragment $this not attached to Activity")
            host.startActivity(intent, null)
        } catch (e: RuntimeException) {
            // If the helper refuses, the rethrown e is caught by the inner catch and offered a
            // second time; only a second refusal, or an exception the helper throws twice,
            // escapes.
            try {
                if (!AppInstallHelper.handleActivityNotFound(intent, e, activity))
                    throw e
            } catch (e: RuntimeException) {
                if (!AppInstallHelper.handleActivityNotFound(intent, e, activity))
                    throw e
            }
        }
    }

    /**
     * @param intent See [Activity.startActivityForResult]
     * @param requestCode See [Activity.startActivityForResult]
     */
    final fun startActivityForResultSafely(intent: Intent?, requestCode: Int) {
        try {
            // Thrown inside the try, so a null intent is offered to the helper with intent still
            // null.
            if (intent == null) throw ActivityNotFoundException()
            // Goes through the override above, which already consults the helper; anything it
            // rethrows is offered again by this catch.
            this.startActivityForResult(intent, requestCode, null)
        } catch (e: RuntimeException) {
            if (!AppInstallHelper.handleActivityNotFound(intent, e, activity))
                throw e
        }
    }

    /**
     * Subclasses may override
     */
    open fun dateClicked() {
        // OVERRIDE ME
    }

    /**
     * Dismisses the quick settings dialog, if any, and drops its controller.
     */
    open fun dismissQuickSettingsDialog() {
        // The dialog field is cleared before the controller is dropped, so the next
        // displayQuickSettings builds both anew.
        quickSettingsDialog?.apply {
            dialog?.let {
                it.dismiss()
                dialog = null
            }
            quickSettingsDialog = null
        }
    }

    /**
     * Shows the quick settings dialog (volume, brightness and orientation), creating it first if needed.
     */
    open fun displayQuickSettings() {
        // Created lazily and reused afterwards; the activity it captures here is the one
        // activityRef later yields.
        if (null == quickSettingsDialog)
            quickSettingsDialog = QuickSettingsController(activity)
        val currentDialogRef = quickSettingsDialog!!
        val layout = LayoutIds.shared_settings

        // The activity is necessary for the dialog's window token.
        val activity = currentDialogRef.activityRef.get()
        // Without a live activity nothing is shown, but the controller is kept for the next call.
        if (ActivityUtils.isFinishingOrDestroyed(activity))
            return

        val systemService = SettingsServices.getSettingsService(true, null)
        if (systemService != null) {
            try {
                // Without the permission to write system settings, ask for it first.
                if (!systemService.canWriteSettings()) {
                    // Returns without building the dialog, so after the prompt the user has to
                    // open quick settings again.
                    QuickSettingsController.promptWriteSettings(activity, systemService)
                    return
                }
            } catch (e: NoSuchMethodError) {
                // The method is missing in the installed version: offer an update instead.
                val title = BaseApplication.instance.getString(StringResourceIds.shared_update_noun)
                val message = BaseApplication.instance.getString(StringResourceIds.shared_update_app_toast_message, BaseApplication.instance.getString(StringResourceIds.shared_app_name_seldelin))
                val list = CallbackAdapter(6, activity)
                // Checked again right before showing, because the confirm dialog needs a live
                // activity window.
                if (ActivityUtils.isFinishingOrDestroyed(activity))
                    return
                DialogHelper.showConfirmDialog(activity, title, message, list, null, false).show()
                return
            } catch (e: Throwable) {
                // Other failures are only reported, and the dialog is still built below.
                BaseApplication.reportError("displayQuickSettings_2", e)
            }
        }

        // The dialog is built once per controller, and every seek bar position and orientation
        // label is read only here, so a later re-show keeps the values from build time.
        if (currentDialogRef.dialog == null) {
            val currentDialogRef1 = SettingsServices.getSettingsService(false, null)
            // Read the maximum brightness for the seek bar
            if (currentDialogRef1 != null)
                try {
                    // A static on the controller; if the service is null or the call fails it
                    // keeps its previous value, which becomes the brightness bar's maximum.
                    QuickSettingsController.maxBrightness = currentDialogRef1.maxBrightness
                } catch (e: RemoteException) {
                    // ignored
                }
            val v = LayoutInflater.from(activity).inflate(layout, null)
            // Used only to pick the application whose ripple background the orientation buttons
            // get.
            val context: ContextHolder = if (activity is ContextHolder)
                activity else BaseApplication.instance

            // The labelled run blocks only group code; nothing returns to their labels.
            run volume@{
                val settings_main_panel_volume_layout: View? = v.findViewById(ViewIds.shared_settings_main_panel_volume_layout)
                if (settings_main_panel_volume_layout != null) {
                    settings_main_panel_volume_layout.visibility = View.VISIBLE
                    // Once the volume layout exists, its seek bar and both buttons are required; a
                    // missing one throws NullPointerException.
                    val seekBar = v.findViewById<SeekBar>(ViewIds.shared_settings_main_panel_volume_seekbar)!!
                    // Get max and current volume from audio manager, and set them via UI
                    val audioManager = BaseApplication.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                    if (audioManager != null) {
                        // With a stream maximum of 15 and a current volume of 7, the bar shows 7
                        // of 15; without an AudioManager it keeps its layout defaults.
                        seekBar.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                        seekBar.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    }
                    seekBar.setOnSeekBarChangeListener(VolumeSeekListener());
                    // Long-press buttons
                    val musicDown: View? = v.findViewById(ViewIds.shared_settings_main_panel_volume_music_down)
                    // Each long-press button gets a SeekAdjuster built on the same controller and
                    // seek bar, so holding it moves the bar the user can also drag.
                    val musicDownListener = LongPressTouchListener(SeekAdjuster(currentDialogRef, seekBar, 0))
                    musicDown!!.setOnTouchListener(musicDownListener);

                    val musicUp: View? = v.findViewById(ViewIds.shared_settings_main_panel_volume_music_up)
                    val musicUpListener = LongPressTouchListener(SeekAdjuster(currentDialogRef, seekBar, 1))
                    musicUp!!.setOnTouchListener(musicUpListener);
                }
            }

            // Text size and day/night mode options are hidden
            v.findViewById<View>(ViewIds.shared_settings_main_panel_text_size_layout)?.also {
                it.visibility = View.GONE
            }

            v.findViewById<View>(ViewIds.shared_settings_main_panel_day_night_mode_layout)?.also {
                it.visibility = View.GONE
            }

            // Fetched again with false; if null, brightness and orientation keep their layout
            // defaults.
            val systemService = SettingsServices.getSettingsService(false, null)
            run brightness@{
                val brightnessLayout: View? = v.findViewById<View>(ViewIds.shared_settings_main_panel_brightness_layout)!!
                if (brightnessLayout != null) {
                    brightnessLayout.visibility = View.VISIBLE

                    val seekBar = v.findViewById<SeekBar>(ViewIds.shared_settings_main_panel_brightness_seekbar)!!
                    // The maximum is set before the progress because SeekBar clamps progress to
                    // the current max.
                    seekBar.max = QuickSettingsController.maxBrightness
                    // Set current value; -1 means unknown
                    if (systemService != null) {
                        try {
                            val abc = systemService.screenBrightness
                            // A value of -1 leaves the bar at its layout default.
                            if (-1 != abc) {
                                seekBar.progress = abc
                            }
                        } catch (e: RemoteException) {
                            // ignored
                        }
                    }

                    // Listen to seek bar's changes
                    seekBar.setOnSeekBarChangeListener(BrightnessSeekListener(currentDialogRef));
                    // Long-press buttons
                    val brightnessDown: View? = v.findViewById(ViewIds.shared_settings_main_panel_brightness_down)
                    val brightnessDownListener = LongPressTouchListener(SeekAdjuster(currentDialogRef, seekBar, 2))
                    brightnessDown!!.setOnTouchListener(brightnessDownListener);
                    val brightnessUp: View = v.findViewById<View>(ViewIds.shared_settings_main_panel_brightness_up)!!
                    val brightnessUpListener = LongPressTouchListener(SeekAdjuster(currentDialogRef, seekBar, 3))
                    brightnessUp.setOnTouchListener(brightnessUpListener);
                }
            }

            val orientationLayout: View? = v.findViewById(ViewIds.shared_settings_main_panel_orientation_layout)
            if (orientationLayout != null) {
                // Orientation options are hidden on low-RAM devices (API 29+) and when ScreenUtils.isSmallScreen()
                if (Build.VERSION.SDK_INT >= 29
                        && BaseApplication.instance.packageManager.hasSystemFeature(PackageManager.FEATURE_RAM_LOW) || ScreenUtils.isSmallScreen())
                    // The && binds tighter than ||, so small screens hide the options on every API
                    // level, while low RAM hides them only from API 29.
                    orientationLayout.visibility = View.GONE
                else {
                    orientationLayout.visibility = View.VISIBLE
                    // Landscape orientation
                    val landscapeButton = v.findViewById<View>(ViewIds.shared_settings_main_panel_orientation_button_landscape)!!
                    // Resolves to BaseApplication.instance whenever context is not itself a
                    // BaseApplication.
                    val application = context as? BaseApplication ?: BaseApplication.instance
                    landscapeButton.setBackgroundDrawable(application.rippleBackground)
                    // Portrait orientation
                    val portraitButton = v.findViewById<View>(ViewIds.shared_settings_main_panel_orientation_button_portrait)!!
                    portraitButton.setBackgroundDrawable(application.rippleBackground)
                    // Automatic orientation
                    val automaticButton = v.findViewById<View>(ViewIds.shared_settings_main_panel_orientation_button_automatic)!!
                    automaticButton.setBackgroundDrawable(application.rippleBackground)
                    // Unspecified orientation
                    val unspecifiedButton = v.findViewById<View>(ViewIds.shared_settings_main_panel_orientation_button_unspecified)!!
                    unspecifiedButton.setBackgroundDrawable(application.rippleBackground)
                    // Each handler applies its orientation and dismisses the dialog while keeping
                    // the controller.
                    landscapeButton.setOnClickListener { orientationLandscape(it) }
                    portraitButton.setOnClickListener { orientationPortrait(it) }
                    automaticButton.setOnClickListener { orientationAutomatic(it) }
                    unspecifiedButton.setOnClickListener { orientationUnspecified(it) }
                    // Set text; the button of the current mode is disabled
                    val orientationText: TextView = v.findViewById<AppCompatTextView>(ViewIds.shared_settings_main_panel_orientation_text)!!
                    if (systemService != null) {
                        try {
                            // The codes match those the orientation methods pass to
                            // applyOrientation: 0 landscape, 1 portrait, 10 automatic; any other
                            // value, including -1, is treated as unspecified and shown as
                            // deactivated.
                            val orientation = systemService.orientation
                            var term = BaseApplication.instance.getString(StringResourceIds.orientation)
                            // In portrait the mode follows the label after ": "; otherwise every
                            // colon in the label becomes a line break, which puts the mode on its
                            // own line.
                            term = if (ScreenUtils.isPortrait()) StringUtils.append(term, ": ") else StringUtils.replace(term, ":", "\n")
                            when (orientation) {
                                0 -> {
                                    // The button of the current mode is disabled so it cannot be
                                    // picked again.
                                    landscapeButton.isEnabled = false
                                    orientationText.text = StringUtils.append(term, BaseApplication.instance.getString(StringResourceIds.auto_rotate_landscape))
                                }
                                1 -> {
                                    portraitButton.isEnabled = false
                                    orientationText.text = StringUtils.append(term, BaseApplication.instance.getString(StringResourceIds.auto_rotate_portrait))
                                }
                                10 -> {
                                    automaticButton.isEnabled = false
                                    orientationText.text = StringUtils.append(term, BaseApplication.instance.getString(StringResourceIds.auto_rotate_rotation))
                                }
                                else -> {
                                    unspecifiedButton.isEnabled = false
                                    orientationText.text = StringUtils.append(term, BaseApplication.instance.getString(StringResourceIds.deactivated))
                                }
                            }
                        } catch (e: RemoteException) {
                            // ignored
                        }
                    }
                }
            }

            // Stored on the controller so later calls re-show this dialog and the dismiss paths
            // can find it.
            currentDialogRef.dialog = DialogHelper.showCustomDialog(activity, v, true, true)

            // Tapping the panel behind the controls closes the dialog through the controller
            // rather than this fragment.
            v.findViewById<View>(ViewIds.shared_settings_background_panel)!!.setOnClickListener {
                currentDialogRef.dismissSettingsDialog()
            }
        }
        // Reached after building and on later calls alike; a hidden dialog is shown again as it
        // was built.
        if (!currentDialogRef.dialog.isShowing)
            currentDialogRef.dialog.show()
    }

    /**
     * @return true while the quick settings dialog is showing
     */
    open fun handleBackPressed(): Boolean {
        // Only reports the state; dismissing is left to onBackPressed.
        quickSettingsDialog?.apply {
            dialog?.let {
                if (it.isShowing)
                    return true
            }
        }
        return false
    }

    /**
     * Subclasses may override
     */
    open fun navigationItemOfCurrentFragmentClicked() {
        // OVERRIDE ME
    }

    /**
     * @see handleBackPressed
     */
    open fun onBackPressed() {
        // Dismisses whether or not the dialog is showing, and drops the controller.
        dismissQuickSettingsDialog()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The dialog is dismissed before the view is cleaned so it does not outlive the fragment's
        // view.
        if (quickSettingsDialog != null)
            dismissQuickSettingsDialog()
        // Exceptions from ViewCleaner are swallowed so super.onDestroyView always runs.
        try {
            val view = view
            if (view != null)
                ViewCleaner.clean(view)
        } catch (ignored: Exception) {
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        // The next line casts the host to BaseActivity on every resume; a host of another type
        // throws ClassCastException, and a null host throws as well.
        super.onResume()
        (activity as BaseActivity).updateNavigationBar()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Sets the automatic screen orientation and closes the quick settings dialog.
     *
     * @param v the View which has called this method.
     */
    open fun orientationAutomatic(v: View?) {
        quickSettingsDialog?.apply {
            // Unlike dismissQuickSettingsDialog, the controller is kept with a null dialog, so the
            // next displayQuickSettings reuses it and builds a fresh dialog.
            applyOrientation(10, v)
            dialog?.let {
                it.dismiss()
                dialog = null
            }
        }
    }

    /**
     * Sets the landscape screen orientation and closes the quick settings dialog.
     *
     * @param v the View which has called this method.
     */
    open fun orientationLandscape(v: View?) {
        quickSettingsDialog?.apply {
            // Code 0 is the value the dialog maps to landscape.
            applyOrientation(0, v)
            dialog?.let {
                it.dismiss()
                dialog = null
            }
        }
    }

    /**
     * Sets the portrait screen orientation and closes the quick settings dialog.
     *
     * @param v the View which has called this method.
     */
    open fun orientationPortrait(v: View?) {
        quickSettingsDialog?.apply {
            // Code 1 is the value the dialog maps to portrait.
            applyOrientation(1, v)
            dialog?.let {
                it.dismiss()
                dialog = null
            }
        }
    }

    /**
     * Sets the "unspecified" screen orientation and closes the quick settings dialog.
     *
     * @param v the View which has called this method.
     */
    open fun orientationUnspecified(v: View?) {
        quickSettingsDialog?.apply {
            // Code -1 falls into the dialog's else branch, which marks unspecified.
            applyOrientation(-1, v)
            dialog?.let {
                it.dismiss()
                dialog = null
            }
        }
    }

    /**
     * Subclasses may override
     */
    open fun timeClicked() {
        // Goes through startActivitySafely, so a device without a date settings screen is handled
        // by the helper.
        startActivitySafely(Intent(Settings.ACTION_DATE_SETTINGS))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to the hosting activity
        getViewModelClass()?.let {
            // requireActivity throws IllegalStateException when the fragment is not attached.
            val activity: ComponentActivity = requireActivity()
            // Uses the activity's store, so the instance outlives this fragment and is shared with
            // other users of the same key in that activity.
            val viewModelProvider = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory)
            val kotlinClass = it.kotlin
            // qualifiedName is null for local and anonymous classes, which are rejected here.
            val qualifiedName = kotlinClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key uses the same default-key prefix ViewModelProvider uses for a class; the
            // result is cast to SettingsViewModel, so a class not extending it throws
            // ClassCastException.
            viewModel = viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, kotlinClass.java as Class<ViewModel>) as SettingsViewModel
        }
    }
}
