/*
 * Holds named int identifiers for the views of the home screen's initial fragment, its settings
 * dialog and its menu. Views are paired with their text, notification indicators, or portrait and
 * landscape variants. The class only stores values; no two fields share one.
 */
package app.home;

/**
 * Abstract with no abstract methods, so it cannot be instantiated; the fields are static but not
 * final, so they cannot be switch case labels and may be reassigned.
 */
public abstract class ViewIds {
    /**
     * Settings entries come as menu items and dialog views; the action-bar visibility view has a
     * separate icon entry.
     */
    public static int menu_item_home_initial_fragment_settings_dialog_select_user = 2131296608;
    public static int home_initial_fragment_dialog_settings_action_bar_visibility_icon = 2131296505;
    public static int menu_item_home_initial_fragment_show_hide_action_bar = 2131296609;
    public static int home_initial_fragment_dialog_settings_action_bar_visibility = 2131296504;
    public static int home_initial_fragment_dialog_settings_android_settings_button = 2131296506;
    public static int home_initial_fragment_dialog_settings_clear_frame_button = 2131296543;
    public static int menu_item_home_initial_fragment_system_settings = 2131296610;

    /**
     * Each menu button has a matching _text entry. Messages, calendar and phone also have
     * notification indicators, a separate sms indicator sits beside the phone one, and the phone
     * button has an extra image view.
     */
    public static int home_menu_button_applications = 2131296513;
    public static int home_menu_button_applications_text = 2131296514;
    public static int home_menu_button_contacts = 2131296519;
    public static int home_menu_button_contacts_text = 2131296520;
    public static int home_menu_button_messages = 2131296523;
    public static int home_menu_message_notification_indicator = 2131296535;
    public static int home_menu_button_messages_text = 2131296524;
    public static int home_menu_button_calendar = 2131296515;
    public static int home_menu_calendar_notification_indicator = 2131296534;
    public static int home_menu_button_calendar_text = 2131296516;
    public static int home_menu_button_phone = 2131296525;
    public static int home_menu_phone_notification_indicator = 2131296536;
    public static int home_menu_sms_notification_indicator = 2131296537;
    public static int home_menu_button_phone_imageview = 2131296526;
    public static int home_menu_button_phone_text = 2131296527;
    public static int home_menu_button_web = 2131296532;
    public static int home_menu_button_web_text = 2131296533;

    public static int home_button_music_text = 2131296493;
    /**
     * Camera and settings buttons each have a portrait and a landscape entry, declared apart from
     * each other.
     */
    public static int home_menu_button_camera_portrait = 2131296518;
    public static int home_initial_fragment_portrait_bottom_bar_app_icon = 2131296509;
    public static int home_initial_fragment_portrait_bottom_bar_app_shortcut = 2131296511;
    public static int home_initial_fragment_portrait_bottom_bar_app_name = 2131296510;
    public static int home_menu_button_camera_landscape = 2131296517;
    public static int home_menu_button_settings_portrait = 2131296531;

    /**
     * The landscape app-and-music area has a shortcut container, an icon and a text, plus a music
     * view, a circular progress bar and a play-pause button.
     */
    public static int home_initial_fragment_app_and_music_app_shortcut_icon_landscape = 2131296494;
    public static int home_initial_fragment_app_and_music_app_shortcut_landscape = 2131296495;
    public static int home_initial_fragment_app_and_music_app_shortcut_text_landscape = 2131296496;
    public static int home_initial_fragment_app_and_music_music_landscape = 2131296498;
    public static int home_initial_fragment_app_and_music_circular_progressBar = 2131296497;
    public static int home_initial_fragment_app_and_music_play_pause_button = 2131296499;
    public static int home_menu_button_settings_landscape = 2131296530;

    /**
     * The weather widget has a parent view and a text in both orientations, one shared background,
     * and a separate landscape relative layout.
     */
    public static int home_initial_fragment_weather_relative_layout_landscape = 2131296512;
    public static int home_weather_widget_parent_view_landscape = 2131296539;
    public static int home_weather_widget_parent_view_portrait = 2131296540;
    public static int home_weather_widget_background = 2131296538;
    public static int home_weather_widget_text_landscape = 2131296541;
    public static int home_weather_widget_text_portrait = 2131296542;

    public static int home_menu_button_leisures = 2131296521;
    public static int home_menu_button_leisures_text = 2131296522;
    public static int home_menu_button_photos = 2131296528;
    public static int home_menu_button_photos_text = 2131296529;

    /**
     * The frame and the image inside it are separate entries.
     */
    public static int home_initial_fragment_frame_image = 2131296508;
    public static int home_initial_fragment_frame = 2131296507;

    /**
     * The calendar area has a header and a list, and each list item has a title and an alarm icon.
     */
    public static int home_initial_fragment_calendar_header = 2131296500;
    public static int home_initial_fragment_calendar_list = 2131296501;
    public static int home_initial_fragment_calendar_list_item_title = 2131296503;
    public static int home_initial_fragment_calendar_list_item_alarm_icon = 2131296502;
}
