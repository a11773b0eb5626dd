/*
 * Gathers named int identifiers for the home screen's images in one class; the class only stores
 * values and has no behavior. The fields form groups: headers with their pressed, focused and
 * selector states, big buttons, app-menu icons, count badges and single icons.
 */
package app.home;

/**
 * Declared abstract so the holder itself cannot be instantiated; it has no abstract methods and no
 * instance members.
 */
public abstract class DrawableIds {
    /**
     * These fields are static but not final, so they are not compile-time constants: they cannot
     * serve as switch case labels, and any code may reassign them at run time. No two fields here
     * share a value, so no name aliases another's identifier.
     */
    public static int home_portrait_header_background = 2131230956;
    public static int home_portrait_header_background_selector = 2131230958;
    public static int home_portrait_header_background_pressed = 2131230957;
    public static int weather_widget_night = 2131231228;
    /**
     * The header entries come in fours: a base image, its pressed and focused states, and a
     * selector that sits alongside them.
     */
    public static int home_panel_header = 2131230952;
    public static int home_panel_header_pressed = 2131230954;
    public static int home_panel_header_focused = 2131230953;
    public static int home_panel_header_selector = 2131230955;
    public static int soline = 2131231217;
    public static int home_event_reminder = 2131230929;
    public static int home_alarm_icon = 2131230908;
    public static int home_alarm_icon_act = 2131230909;
    public static int home_alarm_icon_inac = 2131230910;
    public static int home_big_button_thermometer = 2131230928;
    public static int home_big_button_select_user = 2131230927;
    public static int home_big_button_android_settings = 2131230920;
    public static int home_big_button_rotation_on = 2131230926;
    public static int home_big_button_rotation_off = 2131230925;
    public static int home_big_button_navbar = 2131230924;
    public static int home_big_button_import_contacts_from_sim_card = 2131230923;
    public static int home_big_button_check_update = 2131230921;
    public static int home_big_button_enter_license = 2131230922;
    public static int home_app_menu_phone = 2131230916;
    public static int home_app_menu_phone_internet = 2131230917;
    public static int home_app_menu_contacts = 2131230913;
    public static int home_app_menu_messages = 2131230915;
    public static int home_app_menu_calendar = 2131230912;
    public static int home_app_menu_applications = 2131230911;
    public static int home_app_menu_photo = 2131230918;
    public static int home_app_menu_leisures = 2131230914;
    public static int home_app_menu_web = 2131230919;
    /**
     * The message badge has a normal, a gray and a selector entry; the calendar badge has only
     * one.
     */
    public static int home_initial_fragment_badge_calendar_count = 2131230945;
    public static int home_initial_fragment_badge_message_count = 2131230946;
    public static int home_initial_fragment_badge_message_count_gray = 2131230947;
    public static int home_initial_fragment_badge_message_count_selector = 2131230948;
    public static int seldelin_quiz = 2131230893;
    public static int home_icon_camera = 2131230931;
    public static int home_icon_music = 2131230942;
    public static int home_icon_radio = 2131230943;
    public static int home_icon_settings = 2131230944;
    /**
     * The base entry is followed by eight numbered entries and a separate animation-list entry.
     */
    public static int home_icon_domivie = 2131230932;
    public static int home_icon_domivie_001 = 2131230933;
    public static int home_icon_domivie_002 = 2131230934;
    public static int home_icon_domivie_003 = 2131230935;
    public static int home_icon_domivie_004 = 2131230936;
    public static int home_icon_domivie_005 = 2131230937;
    public static int home_icon_domivie_006 = 2131230938;
    public static int home_icon_domivie_007 = 2131230939;
    public static int home_icon_domivie_008 = 2131230940;
    public static int home_icon_domivie_animation_list = 2131230941;
    public static int home_icon_app_shortcut = 2131230930;
}
