package com.seldelin.home;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.CalendarContract;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.contacts.selector.DelayedContentObserver;
import app.core.StringResourceIds;
import app.core.TaskExecutor;
import app.core.ViewIds;
import app.home.HomeActivityListener;
import app.home.HomeActivityTask;
import app.home.HomeAccountsListener;

import com.seldelin.home.fragments.HomeInitialFragment;
import com.seldelin.home.receiver.ApplicationsBroadcastReceiver;
import com.seldelin.home.receiver.HomeUnreadSMSCountBroadcastReceiver;
import com.seldelin.intent.Constants;
import com.seldelin.shared.SeldelinBaseApps;
import com.seldelin.shared.activity.BaseActivity;
import com.seldelin.shared.navigation.NavigationItem;
import com.seldelin.shared.receiver.BroadcastReceiverWithRef;
import com.seldelin.shared.receiver.ReceiverUnregisterObserver;

import android.accounts.AccountManager;

import app.notification.PermissionChecker;
import dialogs.DialogHelper;
import shared.dialog.TwoButtonsDialog;

import java.lang.ref.WeakReference;

/**
 * The home screen: the launcher activity that shows HomeInitialFragment.
 */
public class HomeActivity extends BaseActivity {

    /** Package changes that refresh the app buttons. */
    public static final IntentFilter APPLICATIONS_INTENT_FILTER = new IntentFilter();

    static {
        APPLICATIONS_INTENT_FILTER.addAction(Intent.ACTION_PACKAGE_ADDED);
        APPLICATIONS_INTENT_FILTER.addAction(Intent.ACTION_PACKAGE_REMOVED);
        APPLICATIONS_INTENT_FILTER.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        APPLICATIONS_INTENT_FILTER.addAction(Intent.ACTION_PACKAGE_REPLACED);
        APPLICATIONS_INTENT_FILTER.addAction(Intent.ACTION_PACKAGE_CHANGED);
        APPLICATIONS_INTENT_FILTER.addDataScheme("package");
    }

    /** The prompt that asks to make this app the default home app. */
    public static class DefaultHomeDialogListener extends TwoButtonsDialog {
        @Override
        public String getDialogTag() {
            return "DefaultHomeDialog";
        }
    }

    /** The "never / later" prompt shown when the first one is cancelled. */
    public static class SetDefaultHomeListener extends TwoButtonsDialog {
        @Override
        public String getDialogTag() {
            return "SetDefaultHomeDialog";
        }
    }

    /** The navigation item of the shown screen. */
    public static class NavigationViewModel extends ViewModel {
        public NavigationItem current;

        public NavigationItem currentNavigationItem() {
            return current;
        }
    }

    public boolean isAskingForDefaultLauncher;
    public boolean launcherCheckPending;
    public boolean appShortcutDialogRequested;
    public ApplicationsBroadcastReceiver applicationsReceiver;
    public Dialog calendarInstanceDialog;
    public Object homeState;
    public NavigationViewModel viewModel;
    public HomeAccountsListener accountsListener;
    public ActivityResultLauncher<Intent> appShortcutLauncher;
    public DelayedContentObserver calendarObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(NavigationViewModel.class);
        viewModel.current = new NavigationItem(0, HomeInitialFragment.class.getName());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(ViewIds.shared_base_activity_fragments_container, new HomeInitialFragment(),
                            HomeInitialFragment.class.getName())
                    .commit();
        }
        appShortcutLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new HomeActivityListener(this, HomeActivityListener.REFRESH_HOME));
        TaskExecutor.executeOnPool("registerApplicationsReceiver", new HomeActivityTask(this, HomeActivityTask.REGISTER_APPLICATIONS_RECEIVER), false);
        HomeUnreadSMSCountBroadcastReceiver smsReceiver =
                new HomeUnreadSMSCountBroadcastReceiver(this, BroadcastReceiverWithRef.ThreadHint.UI_THREAD);
        PermissionChecker.registerReceiver(this, smsReceiver,
                new IntentFilter("com.seldelin.intent.action.phonesms.unread_sms_count.response"));
        getLifecycle().addObserver(new ReceiverUnregisterObserver(smsReceiver));
        accountsListener = new HomeAccountsListener(this);
        AccountManager.get(this).addOnAccountsUpdatedListener(accountsListener, null, false);
        calendarObserver = new DelayedContentObserver(DelayedContentObserver.startThread(), 1000L, true, 0L, null);
        calendarObserver.activityRef = new WeakReference<>(this);
        getContentResolver().registerContentObserver(CalendarContract.CONTENT_URI, true, calendarObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TaskExecutor.executeOnPool("homeResume", new HomeActivityTask(this, HomeActivityTask.RESUME), false);
        TaskExecutor.executeOnPool("askDefaultLauncher", new HomeActivityTask(this, HomeActivityTask.ASK_DEFAULT_LAUNCHER), false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 33333) {
            isAskingForDefaultLauncher = false;
        }
    }

    @Override
    protected void onDestroy() {
        if (applicationsReceiver != null) {
            getApplicationContext().unregisterReceiver(applicationsReceiver);
            applicationsReceiver = null;
        }
        AccountManager.get(this).removeOnAccountsUpdatedListener(accountsListener);
        getContentResolver().unregisterContentObserver(calendarObserver);
        calendarObserver.release();
        super.onDestroy();
    }

    /** Rereads the state the home screen shows. */
    public void refreshState() {
        homeState = getIntent();
    }

    /** Asks for the permission to draw over other apps. */
    public Dialog createDialog() {
        return DialogHelper.createDialog(this, null, getString(StringResourceIds.permission_request_title),
                new HomeActivityListener(this, HomeActivityListener.OPEN_OVERLAY_SETTINGS), null, true);
    }

    /** Lets the user pick the shortcut tile's app in the Applications app. */
    public void selectAppShortCut() {
        appShortcutLauncher.launch(SeldelinBaseApps.APPLICATIONS.createIntent(Constants.ACTION_APPLICATIONS_SELECT_APP_SHORTCUT));
    }
}
