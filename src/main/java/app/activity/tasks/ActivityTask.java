/*
 * Runs one of many small actions against a BaseActivity, chosen by an integer mode that is fixed
 * when the task is built. The actions cover screen orientation, focus, keyboard visibility, the
 * network-error, license and sync dialogs, runtime permission requests, service binding and
 * messaging, restarting the activity, the home-app check and the wifi button icon. Only the
 * three-argument constructor keeps the requested mode; its byte argument is never read. Mode 14
 * posts a new mode-15 task through TaskExecutor.runOnMainThread. Mode 3 sleeps for two seconds
 * before it messages the bound service, or it falls back to running the activity's helperCallback
 * on a pool.
 */
package app.activity.tasks;

import android.Manifest;
import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.Message;
import android.os.RemoteException;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.SeldelinBaseApps;
import com.seldelin.shared.activity.BaseActivity;

import app.account.CalendarAccounts;

import java.util.ArrayList;

import app.core.DrawableIds;
import app.core.StringResourceIds;
import app.core.TaskExecutor;

import app.notification.PermissionChecker;

import dialogs.DialogHelper;


import app.util.AppInstallHelper;

import app.util.ActivityUtils;
import app.home.HomeActivityListener;
import com.seldelin.home.HomeActivity;
import app.util.RequiredPermissions;
import androidx.core.app.ActivityCompat;

import license.LicenseStatus;

public final class ActivityTask implements Runnable
{
    /**
     * Selects the switch branch in run. Values 0 to 19 have their own cases, and any other value
     * falls to the default branch, which dismisses the license dialog.
     */
    public final int mode;
    /**
     * Every branch reads or changes this activity. Its serviceConnection, wifiButton and dialogs
     * are shared with the activity's own code.
     */
    public final BaseActivity activity;

    /**
     * Constructor; always runs the orientation task.
     */
    public ActivityTask(BaseActivity inActivity, int inMode)
    {
        mode = 0;
        activity = inActivity;
    }

    /**
     * Executor.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void run()
    {
        // Several modes do the same thing. Modes 7 and 10 both bind the service, modes 13, 15, 18
        // and 19 show the license dialog, and modes 16, 17 and the default hide it.
        switch (mode)
        {
            case 0:
            {
                // Orientation is changed only while isActivityOk holds; otherwise the activity is
                // left as it is.
                if (activity.isActivityOk())
                {
                    //Apply orientation setting.
                    // Setting 1 forces portrait and setting 2 follows the sensor. Every other
                    // value, including unknown ones, locks the current orientation instead.
                    int oMode = ScreenUtils.getOrientationMode();

                    if (oMode == 1)
                    {
                        //Always portrait.
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    else if (oMode == 2)
                    {
                        //Follow sensor.
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    }
                    else
                    {
                        //Otherwise lock orientation.
                        ScreenUtils.lockOrientation(activity, 250);
                    }
                }

                break;
            }

            case 1:
            {
                //Ensure focus.
                ActivityUtils.ensureFocus(activity);
                break;
            }

            // Checking isShowing first means that running this task again while the dialog is
            // visible does not call show a second time.
            case 2:
            {
                //Show network error.
                if (!activity.getNetworkErrorDialog().isShowing())
                {
                    activity.getNetworkErrorDialog().show();
                }

                break;
            }

            case 3:
            {
                try
                {
                    // Blocks the calling thread for two seconds. An interrupt only ends the wait
                    // early, and the task goes on to the bound check.
                    Thread.sleep(2000);
                }
                catch (@NonNull InterruptedException e)
                {
                    //Do nothing.
                }

                // Only a bound connection is tried; when it is unbound, control goes straight to
                // the pool fallback below.
                if (activity.serviceConnection.bound)
                {
                    // Create message.
                    final Message msg = Message.obtain(null, 1, 0, 0);

                    try
                    {
                        // Send message to service.
                        activity.serviceConnection.messenger.send(msg);
                        // Returning after a successful send is what skips the pool fallback after
                        // the try block.
                        return;
                    }
                    catch (@NonNull DeadObjectException e)
                    {
                        // DeadObjectException is a subclass of RemoteException, so Java requires
                        // it to be caught first. Here the connection is marked unbound and bound
                        // again, and execution still falls through to the pool fallback.
                        activity.serviceConnection.bound = false;
                        activity.serviceConnection.bind(activity);
                    }
                    catch (@NonNull RemoteException e)
                    {
                        // Do nothing, we'll take the whole service task route.
                    }
                }

                // Reached when the connection was not bound or the send threw. The helper callback
                // is then run on the named pool instead of going through the service.
                TaskExecutor.executeOnPool("pool-3-thread-3", activity.helperCallback, false);
                break;
            }

            case 4:
            {
                //Check permissions.
                try
                {
                    // When permissionCheckEnabled is false, nothing is requested. Any exception in
                    // this block is reported and not rethrown.
                    if (BaseApplication.instance.permissionCheckEnabled)
                    {
                        ArrayList<String> missingPermissions = new ArrayList<>();
                        ArrayList<String> requiredPermissions = RequiredPermissions.getRequiredPermissions();

                        // For example, a denied READ_EXTERNAL_STORAGE is added on API 30 but
                        // skipped on API 33. A denied permission whose name starts with
                        // com.seldelin is never added.
                        for (@NonNull String perm : requiredPermissions)
                        {
                            // A permission is requested only if it is not granted, is not an
                            // app-specific com.seldelin permission, and is not
                            // FOREGROUND_SERVICE. On API 31 and above the two external-storage
                            // permissions are also skipped.
                            if (PermissionChecker.checkSelfPermission(activity, perm)
                                != PackageManager.PERMISSION_GRANTED
                                && !perm.startsWith("com.seldelin")
                                && !Manifest.permission.FOREGROUND_SERVICE.equals(perm)
                                && (Build.VERSION.SDK_INT < 31
                                || !Manifest.permission.READ_EXTERNAL_STORAGE.equals(perm)
                                && !Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(perm)))
                            {
                                //Storage permissions are not requested from Android 12 on.
                                missingPermissions.add(perm);
                            }
                        }

                        // No request is made when every required permission is granted or skipped.
                        if (!missingPermissions.isEmpty())
                        {
                            // Request code 123 comes back to the activity in
                            // onRequestPermissionsResult, together with the names requested here.
                            ActivityCompat.requestPermissions(activity, missingPermissions.toArray
                            (
                                new String[missingPermissions.size()]
                            ), 123);
                        }
                    }
                }
                catch (@NonNull Exception e)
                {
                    BaseApplication.reportError("BaseActivity.isSelected", e);
                }

                break;
            }

            case 5:
            {
                //Check if account is still syncable.

                @Nullable Account account = CalendarAccounts.findSelected(true, false);
                // With no selected account, this mode does nothing.
                if (account != null)
                {
                    // getIsSyncable returns a positive value when syncable, 0 when not and a
                    // negative value when unknown. Because the test is <= 0, an unknown state also
                    // counts, and a failure for either the contacts or the calendar authority is
                    // enough to show the message.
                    if
                    (
                        ContentResolver.getIsSyncable(account,
                            ContactsContract.AUTHORITY) <= 0
                        || ContentResolver.getIsSyncable(account,
                            CalendarContract.AUTHORITY) <= 0
                    )
                    {
                        //Tell user.
                        String message = activity.getString
                        (
                            StringResourceIds.shared_calendar_account_not_syncable,
                            CalendarAccounts.getSelectedName()
                        );
                        // The cast requires this mode to run on a HomeActivity; for any other
                        // BaseActivity it throws ClassCastException.
                        HomeActivityListener dialogClickListener = new HomeActivityListener((HomeActivity) activity, HomeActivityListener.OPEN_SYNC_SETTINGS);

                        // The dialog is built and shown only while the activity is neither
                        // finishing nor destroyed.
                        if (!ActivityUtils.isFinishingOrDestroyed(activity))
                        {
                            DialogHelper.createDialog(
                                activity,
                                null,
                                message,
                                dialogClickListener,
                                null, true
                            ).show();
                        }
                    }
                }

                break;
            }

            case 6:
            {
                //Restart activity.
                Intent intent = activity.getIntent();

                // Reuses the activity's own intent, so the restarted instance gets the same action
                // and extras, with the new flags added.
                int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;

                flags |= Intent.FLAG_ACTIVITY_NO_ANIMATION;
                intent.addFlags(flags);

                // Passing 0 for both animations before finish, before startActivity and after it
                // keeps the restart free of visible exit and enter transitions.
                activity.overridePendingTransition(0, 0);
                activity.finish();

                activity.overridePendingTransition(0, 0);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);

                break;
            }

            case 7:
            {
                activity.serviceConnection.bind(activity);
                break;
            }

            case 8:
            {
                //Check if home app is installed.
                if (BaseApplication.instance.homeAppEnabled)
                {
                    // Only checked when homeAppEnabled is set.
                    SeldelinBaseApps home_app = SeldelinBaseApps.HOME;
                    // When the home package is missing, the store page for it is opened and this
                    // activity finishes.
                    if (!AppInstallHelper.isPackageInstalled(home_app.getPackageName()))
                    {
                        AppInstallHelper.openPlayStore(home_app.getPackageName(), activity);
                        activity.finish();
                    }
                }

                break;
            }

            case 9:
            {
                //Visually inform the user about the current wifi state.
                if (!ActivityUtils.isFinishingOrDestroyed(activity) && activity.wifiButton != null)
                {
                    // Null means the state is unknown because ACCESS_WIFI_STATE is not granted.
                    Boolean wifi_enabled = null;
                    Boolean wifi_connected = null;
                    WifiManager wm = null;

                    if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_WIFI_STATE)
                        == PackageManager.PERMISSION_GRANTED)
                    {
                        wm = (WifiManager) BaseApplication.instance.getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);

                        // wm is assigned only here. The signal-level branch below needs
                        // wifi_enabled to be TRUE, which can only happen after this line, so wm is
                        // non-null there.
                        wifi_enabled = wm.isWifiEnabled();
                    }

                    // Without the wifi-state permission, the not-connected icon is shown as the
                    // error state.
                    if (wifi_enabled == null)
                    {
                        //Error.
                        activity.wifiButton.setImageResource(DrawableIds.ic_wifi_not_connected_white_24dp);
                    }
                    else if (Boolean.FALSE.equals(wifi_enabled))
                    {
                        //Wifi disabled.
                        activity.wifiButton.setImageResource(DrawableIds.ic_wifi_off_white_24dp);
                    }
                    else if (Boolean.TRUE.equals(wifi_enabled))
                    {
                        //Wifi enabled.
                        if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_NETWORK_STATE)
                            == PackageManager.PERMISSION_GRANTED)
                        {
                            ConnectivityManager cm = (ConnectivityManager) BaseApplication.instance
                                .getSystemService(Context.CONNECTIVITY_SERVICE);

                            //Wifi network connected?
                            NetworkInfo wifi_info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                            // A missing NetworkInfo for TYPE_WIFI is treated the same as a
                            // disconnected network.
                            if (wifi_info == null || !wifi_info.isConnected())
                            {
                                //Disabled.
                                wifi_connected = false;
                            }
                            else
                            {
                                //Enabled.
                                wifi_connected = true;
                            }
                        }

                        // If ACCESS_NETWORK_STATE is denied, wifi_connected stays null, neither
                        // branch runs, and the icon keeps its previous image.
                        if (Boolean.TRUE.equals(wifi_connected))
                        {
                            //Wifi enabled, network found: the icon follows the signal level.
                            switch (WifiManager.calculateSignalLevel(wm.getConnectionInfo().getRssi(), 5))
                            {
                                case 0:
                                {
                                    //Weak.
                                    activity.wifiButton.setImageResource(DrawableIds.ic_wifi_0_4_white_24dp);
                                    break;
                                }

                                case 1:
                                {
                                    //Weak.
                                    activity.wifiButton.setImageResource(DrawableIds.ic_wifi_1_4_white_24dp);
                                    break;
                                }

                                case 2:
                                {
                                    //Medium.
                                    activity.wifiButton.setImageResource(DrawableIds.ic_wifi_2_4_white_24dp);
                                    break;
                                }

                                case 3:
                                {
                                    //Strong.
                                    activity.wifiButton.setImageResource(DrawableIds.ic_wifi_3_4_white_24dp);
                                    break;
                                }

                                default:
                                {
                                    //Excellent.
                                    activity.wifiButton.setImageResource(DrawableIds.ic_wifi_4_4_white_24dp);
                                    break;
                                }
                            }
                        }
                        else if (Boolean.FALSE.equals(wifi_connected))
                        {
                            //Wifi enabled, network disconnected.
                            activity.wifiButton.setImageResource(DrawableIds.ic_wifi_not_connected_white_24dp);
                        }
                    }
                }

                break;
            }

            case 10:
            {
                activity.serviceConnection.bind(activity);
                break;
            }

            case 11:
            {
                //Show keyboard.
                View view = activity.getCurrentFocus();
                // With no focused view there is nothing to attach the keyboard to, so nothing
                // happens.
                if (view != null)
                {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService
                    (
                        Context.INPUT_METHOD_SERVICE
                    );
                    if (inputManager != null)
                    {
                        // Flags 0 ask for the keyboard with no extra show options.
                        inputManager.showSoftInput(view, 0);
                    }
                }

                break;
            }

            case 12:
            {
                //Hide keyboard.
                View view = activity.getFragmentContainer();
                // The keyboard is hidden through the fragment container's window token, so this
                // works even when no view has focus.
                if (view != null)
                {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService
                    (
                        Context.INPUT_METHOD_SERVICE
                    );
                    if (inputManager != null)
                    {
                        // Flags 0 hide the keyboard regardless of how it was shown.
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }

                break;
            }

            case 13:
            {
                //Show license dialog.
                if (!ActivityUtils.isFinishingOrDestroyed(activity) && !activity.getLicenseDialog().isShowing())
                {
                    // Guarded like mode 15, so a finishing activity or an already visible dialog
                    // is left alone.
                    activity.getLicenseDialog().show();
                }

                break;
            }

            case 14:
            {
                //Check license state and show the dialog on the main thread if needed.
                try
                {
                    // Any exception from the license check is swallowed, and then no dialog is
                    // shown.
                    if (LicenseStatus.needsDialog())
                    {
                        // The three-argument constructor is used so that mode 15 is kept; the
                        // two-argument constructor would store mode 0 instead. The byte value only
                        // selects the constructor.
                        TaskExecutor.runOnMainThread(new ActivityTask(activity, 15, (byte) 0));
                    }
                }
                catch (@NonNull Exception e)
                {
                    //Ignore.
                }

                break;
            }

            case 15:
            {
                //Show license dialog.
                if (!ActivityUtils.isFinishingOrDestroyed(activity) && !activity.getLicenseDialog().isShowing())
                {
                    activity.getLicenseDialog().show();
                }

                break;
            }

            case 16:
            {
                //Hide license dialog.
                if (activity.getLicenseDialog().isShowing())
                {
                    // Dismisses only a dialog that is showing. There is no finishing check here,
                    // unlike the show branches.
                    activity.getLicenseDialog().dismiss();
                }

                break;
            }

            case 17:
            {
                //Hide license dialog.
                if (activity.getLicenseDialog().isShowing())
                {
                    activity.getLicenseDialog().dismiss();
                }

                break;
            }

            case 18:
            {
                //Show license dialog.
                if (!ActivityUtils.isFinishingOrDestroyed(activity) && !activity.getLicenseDialog().isShowing())
                {
                    activity.getLicenseDialog().show();
                }

                break;
            }

            case 19:
            {
                //Show license dialog.
                if (!ActivityUtils.isFinishingOrDestroyed(activity) && !activity.getLicenseDialog().isShowing())
                {
                    activity.getLicenseDialog().show();
                }

                break;
            }

            default:
            {
                //Hide license dialog.
                if (activity.getLicenseDialog().isShowing())
                {
                    activity.getLicenseDialog().dismiss();
                }

                break;
            }
        }
    }

    /**
     * Constructor for the given task mode.
     */
    public ActivityTask(BaseActivity inActivity, int inMode, byte unused)
    {
        // Stores inMode unchanged, so any value is accepted; values outside 0 to 19 run the
        // default branch.
        mode = inMode;
        activity = inActivity;
    }
}
