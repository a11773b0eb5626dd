package com.seldelin.home.fragments;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.annotation.NonNull;

import app.account.AccountChangeRequest;
import app.core.TaskExecutor;
import app.home.LayoutIds;
import app.home.StringIds;
import app.home.ViewIds;
import app.home.tasks.AppLabelsTask;
import app.home.tasks.CalendarAdapter;
import app.home.tasks.FragmentActionTask;
import app.home.tasks.FragmentClickListener;
import app.home.tasks.FragmentReceiver;
import app.home.tasks.FragmentUpdateTask;
import app.home.tasks.PlaceholderBase;
import app.home.tasks.ShortcutLongClickListener;
import app.notification.PermissionChecker;
import app.shortcut.ShortcutsHolder;
import app.util.AppInstallHelper;
import app.weather.WeatherWidgetController;

import app.account.CalendarAccounts;
import com.seldelin.home.widget.FitCenteredTextView;
import com.seldelin.intent.Constants;
import com.seldelin.shared.SeldelinBaseApps;
import com.seldelin.shared.activity.BaseActivity;
import com.seldelin.shared.calendar.provider.model.Instance;
import com.seldelin.shared.widget.DialogLayout;

import java.util.ArrayList;

import dialogs.DialogHelper;
import settings.SettingsFragment;

/**
 * The home screen: eight app buttons with badges, today's calendar, weather, photo frame, music
 * tile and the app-shortcut tile, laid out by HomeLayout.
 */
public class HomeInitialFragment extends SettingsFragment<PlaceholderBase> {
    public static final int REQUEST_PICK_PHOTO = 2;
    public static final int REQUEST_SELECT_ACCOUNT = 3;

    public FitCenteredTextView primaryBadge;
    public FitCenteredTextView secondaryBadge;
    public FitCenteredTextView tertiaryBadge;
    public FrameImageHelper frameImageHelper;
    public ArrayList accountInstances;
    public BaseAdapter accountAdapter;
    public View calendarEventsView;
    public FragmentReceiver navbarTitleReceiver;
    public FragmentReceiver messagesReceiver;
    public String navbarTitle;
    public ShortcutsHolder appShortcuts;
    public MediaPlayerHelper mediaPlayerHelper;
    public WeatherWidgetController weatherController;
    public Dialog settingsDialog;

    @Override
    public Class<?> getViewModelClass() {
        return PlaceholderBase.class;
    }

    @Override
    public String getNavbarTitle() {
        return navbarTitle;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.home_initial_fragment, container, false);
        bindAppButton(root, ViewIds.home_menu_button_calendar, SeldelinBaseApps.CALENDAR);
        bindAppButton(root, ViewIds.home_menu_button_messages, SeldelinBaseApps.MESSAGES);
        bindAppButton(root, ViewIds.home_menu_button_contacts, SeldelinBaseApps.CONTACTS);
        bindAppButton(root, ViewIds.home_menu_button_phone, SeldelinBaseApps.PHONESMS);
        bindAppButton(root, ViewIds.home_menu_button_web, SeldelinBaseApps.WEB);
        bindAppButton(root, ViewIds.home_menu_button_photos, SeldelinBaseApps.PHOTOS);
        bindAppButton(root, ViewIds.home_menu_button_leisures, SeldelinBaseApps.LEISURES);
        bindAppButton(root, ViewIds.home_menu_button_applications, SeldelinBaseApps.APPLICATIONS);
        primaryBadge = root.findViewById(ViewIds.home_menu_phone_notification_indicator);
        secondaryBadge = root.findViewById(ViewIds.home_menu_message_notification_indicator);
        tertiaryBadge = root.findViewById(ViewIds.home_menu_sms_notification_indicator);

        accountInstances = new ArrayList();
        accountAdapter = new CalendarAdapter(accountInstances, this);
        ((ListView) root.findViewById(ViewIds.home_initial_fragment_calendar_list)).setAdapter(accountAdapter);
        calendarEventsView = root.findViewById(ViewIds.home_initial_fragment_calendar_header);

        frameImageHelper = new FrameImageHelper();
        frameImageHelper.imageView = root.findViewById(ViewIds.home_initial_fragment_frame_image);
        root.findViewById(ViewIds.home_initial_fragment_frame).setOnClickListener(new FragmentClickListener(this, 3));

        mediaPlayerHelper = new MediaPlayerHelper();
        mediaPlayerHelper.titleText = root.findViewById(ViewIds.home_button_music_text);
        mediaPlayerHelper.playPauseButton = root.findViewById(ViewIds.home_initial_fragment_app_and_music_play_pause_button);
        mediaPlayerHelper.bufferingIndicator = root.findViewById(ViewIds.home_initial_fragment_app_and_music_circular_progressBar);
        setClickListener(root, ViewIds.home_initial_fragment_app_and_music_music_landscape, this::onMusicTap, null);
        setClickListener(root, ViewIds.home_initial_fragment_app_and_music_play_pause_button, this::onMusicTap, null);

        weatherController = new WeatherWidgetController(this, root);
        appShortcuts = new ShortcutsHolder(this, root);
        ShortcutLongClickListener longClickListener = new ShortcutLongClickListener(this);
        setClickListener(root, ViewIds.home_initial_fragment_portrait_bottom_bar_app_shortcut, null, longClickListener);
        setClickListener(root, ViewIds.home_initial_fragment_app_and_music_app_shortcut_landscape, null, longClickListener);
        setClickListener(root, ViewIds.home_menu_button_camera_portrait, new FragmentClickListener(this, 0), null);
        setClickListener(root, ViewIds.home_menu_button_camera_landscape, new FragmentClickListener(this, 0), null);
        setClickListener(root, ViewIds.home_menu_button_settings_portrait, new FragmentClickListener(this, 1), null);
        setClickListener(root, ViewIds.home_menu_button_settings_landscape, new FragmentClickListener(this, 2), null);
        return root;
    }

    private static void setClickListener(View root, int id, View.OnClickListener click, View.OnLongClickListener longClick) {
        View view = root.findViewById(id);
        if (view != null) {
            if (click != null) {
                view.setOnClickListener(click);
            }
            if (longClick != null) {
                view.setOnLongClickListener(longClick);
            }
        }
    }

    /** A tap opens the sibling app, or its store page when it is not installed. */
    private void bindAppButton(View root, int id, SeldelinBaseApps app) {
        root.findViewById(id).setOnClickListener(v -> {
            SeldelinBaseApps target = app == SeldelinBaseApps.PHONESMS && !app.isInstalled()
                    && SeldelinBaseApps.PHONE.isInstalled() ? SeldelinBaseApps.PHONE : app;
            if (target.isInstalled()) {
                Intent intent = target.createIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivitySafely(intent);
            } else {
                AppInstallHelper.openPlayStore(target.getPackageName(), getActivity());
            }
        });
    }

    /**
     * The play button toggles play in the Leisures app while the player has a media; otherwise,
     * and on the tile, the Leisures app opens to pick music or a radio, as the player last played.
     */
    private void onMusicTap(View v) {
        SeldelinBaseApps leisures = SeldelinBaseApps.LEISURES;
        if (!leisures.isInstalled()) {
            AppInstallHelper.openPlayStore(leisures.getPackageName(), getActivity());
        } else if (v == mediaPlayerHelper.playPauseButton && mediaPlayerHelper.hasMediaUri) {
            requireContext().sendBroadcast(new Intent(Constants.ACTION_MEDIAPLAYER_TOGGLE_PLAY).setPackage(leisures.getPackageName()));
        } else {
            startActivitySafely(leisures.createIntent(Constants.ACTION_LEISURES_MUSIC_PICK)
                    .putExtra(mediaPlayerHelper.mediaType == MediaPlayerHelper.MediaType.MUSIC
                            ? Constants.ACTION_LEISURES_MUSIC_PICK_MUSIC : Constants.ACTION_LEISURES_MUSIC_PICK_RADIO, true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = requireActivity();
        PermissionChecker.registerReceiver(activity, frameImageHelper, new IntentFilter("com.seldelin.intent.action.home.image"));
        PermissionChecker.registerReceiver(activity, mediaPlayerHelper, new IntentFilter("com.seldelin.intent.action.mediaplayer.status"));
        messagesReceiver = new FragmentReceiver(this, 0);
        PermissionChecker.registerReceiver(activity, messagesReceiver, new IntentFilter("com.seldelin.intent.action.messages.connection.status"));
        TaskExecutor.executeOnPool("updateNavbarTitle", new FragmentUpdateTask(this, true, 0), false);
        updateAppsButtonText();
        updateCalendarWidget();
        frameImageHelper.updateFramePictureInLandscape();
        weatherController.refreshIfStale(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE);
        TaskExecutor.runOnMainThread(new k_2(21, appShortcuts));
    }

    @Override
    public void onPause() {
        Activity activity = requireActivity();
        activity.unregisterReceiver(frameImageHelper);
        activity.unregisterReceiver(mediaPlayerHelper);
        activity.unregisterReceiver(messagesReceiver);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PICK_PHOTO) {
            frameImageHelper.copyImageFromUri(true, data.getData());
        } else if (requestCode == REQUEST_SELECT_ACCOUNT) {
            new AccountChangeRequest(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME), 1).run();
            updateCalendarWidget();
        } else if (requestCode >= 12341 && requestCode <= 12344) {
            boolean portrait = requestCode == 12341 || requestCode == 12343;
            AppWidgetProviderInfo info = weatherController.findProvider(portrait
                    ? "com.dvtonder.chronus.widgets.WeatherWidgetProvider"
                    : "com.dvtonder.chronus.widgets.ClockPlusWeatherWidgetProvider");
            if (requestCode <= 12342) {
                weatherController.configureWidget(info, data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1), data, portrait);
            } else {
                weatherController.createWidgetView(info, data, portrait);
            }
        }
    }

    public void launchCamera() {
        startActivitySafely(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The home settings: account choice, title bar, photo and Android's settings. */
    public void displaySettingsDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.home_initial_fragment_dialog_settings, null);
        settingsDialog = DialogHelper.showCustomDialog(requireActivity(), view, true, false);
        view.findViewById(ViewIds.menu_item_home_initial_fragment_settings_dialog_select_user).setOnClickListener(v -> {
            settingsDialog.dismiss();
            doSelectAccount();
        });
        TextView actionBar = view.findViewById(ViewIds.home_initial_fragment_dialog_settings_action_bar_visibility);
        actionBar.setText(f_2.isNavigationBarShown() ? StringIds.home_initial_fragment_settings_dialog_hide_action_bar
                : StringIds.home_initial_fragment_settings_dialog_show_action_bar);
        actionBar.setOnClickListener(v -> {
            settingsDialog.dismiss();
            f_2.preferences().edit().putBoolean("PREF_P_001", !f_2.isNavigationBarShown()).apply();
            ((BaseActivity) requireActivity()).updateNavigationBar();
        });
        view.findViewById(ViewIds.home_initial_fragment_dialog_settings_clear_frame_button)
                .setOnClickListener(new FragmentClickListener(this, 4));
        view.findViewById(ViewIds.home_initial_fragment_dialog_settings_android_settings_button).setOnClickListener(v -> {
            settingsDialog.dismiss();
            startActivitySafely(new Intent(Settings.ACTION_SETTINGS));
        });
        settingsDialog.show();
    }

    /** Clears the photo of the frame, which shows the default picture again. */
    public void updateFrameImage(Uri imageUri) {
        if (imageUri == null) {
            FrameImageHelper.getLocalCopyFile().delete();
            FrameImageHelper.clearImageCache();
            frameImageHelper.updateFramePictureInLandscape();
        } else {
            frameImageHelper.copyImageFromUri(true, imageUri);
        }
    }

    /** Asks for the Google account whose calendar the home screen shows. */
    public void doSelectAccount() {
        Account selected = CalendarAccounts.findSelected(true, false);
        startActivityForResultSafely(AccountManager.newChooseAccountIntent(selected, null,
                new String[]{"com.google"}, null, null, null, null), REQUEST_SELECT_ACCOUNT);
    }

    /** Opens the event in the calendar app, or today's page when it is null. */
    public void openInstance(Instance instance) {
        Intent intent;
        if (instance == null) {
            Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon().appendPath("time");
            ContentUris.appendId(builder, System.currentTimeMillis());
            intent = new Intent(Intent.ACTION_VIEW).setData(builder.build());
        } else {
            intent = new Intent(Intent.ACTION_VIEW)
                    .setData(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, instance.getEventId()))
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, instance.getBegin())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, instance.getEnd());
        }
        startActivitySafely(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the weather app. */
    public void displayWeatherSettings(View view) {
        startActivitySafely(requireActivity().getPackageManager().getLaunchIntentForPackage("com.dvtonder.chronus"));
    }

    /** Refreshes the app buttons' labels off the main thread. */
    public void updateAppsButtonText() {
        TaskExecutor.executeOnPool("updateAppsButtonText", new AppLabelsTask(getView(), this), false);
    }

    /** Reloads today's events off the main thread. */
    public void updateCalendarWidget() {
        TaskExecutor.executeOnPool("updateCalendarWidget", new FragmentActionTask(this, 0), false);
    }

    /** Rebinds the views from the activity's state. */
    public void refresh(Object homeState) {
        updateAppsButtonText();
        updateCalendarWidget();
    }
}
