/*
 * Holds int ids for screen, fragment and dialog layouts as static fields of an abstract class,
 * read elsewhere as LayoutIds.name. The values climb from 2131492934 to 2131493033, and every
 * entry after the first is consecutive from 2131493007.
 */
package app.core;

public abstract class LayoutIds {
    /**
     * This entry stands apart at 2131492934; the next value, 2131493007, is 73 higher.
     */
    public static int material_square_layout_example = 2131492934;
    public static int shared_base_activity = 2131493007;
    public static int shared_browser_fragment = 2131493008;
    /**
     * Dialogs come as a base layout plus _natural_landscape and _natural_portrait forms. For
     * example, shared_dialog_one_button is 2131493009, its landscape form 2131493010 and its
     * portrait form 2131493011. The input and wait dialogs have only the two oriented forms.
     */
    public static int shared_dialog_one_button = 2131493009;
    public static int shared_dialog_one_button_natural_landscape = 2131493010;
    public static int shared_dialog_one_button_natural_portrait = 2131493011;
    public static int shared_dialog_three_buttons = 2131493012;
    public static int shared_dialog_three_buttons_natural_landscape = 2131493013;
    public static int shared_dialog_three_buttons_natural_portrait = 2131493014;
    public static int shared_dialog_two_buttons = 2131493015;
    public static int shared_dialog_two_buttons_input_natural_landscape = 2131493016;
    public static int shared_dialog_two_buttons_input_natural_portrait = 2131493017;
    public static int shared_dialog_two_buttons_natural_landscape = 2131493018;
    public static int shared_dialog_two_buttons_natural_portrait = 2131493019;
    public static int shared_dialog_wait_with_progress_indicator_natural_landscape = 2131493020;
    public static int shared_dialog_wait_with_progress_indicator_natural_portrait = 2131493021;
    public static int shared_empty_fragment = 2131493022;
    public static int shared_navbar = 2131493023;
    public static int shared_navbar_applications = 2131493024;
    public static int shared_navbar_calendar = 2131493025;
    public static int shared_navbar_new = 2131493026;
    public static int shared_selector_fragment = 2131493027;
    public static int shared_selector_fragment_list_item = 2131493028;
    public static int shared_selector_fragment_list_item_contact = 2131493029;
    public static int shared_selector_grid_fragment = 2131493030;
    public static int shared_settings = 2131493031;
    /**
     * shared_video_view and shared_web_view are also names in ViewIds, where they hold 2131296838
     * and 2131296839 instead of 2131493032 and 2131493033. The class name in a reference decides
     * which id it gets.
     */
    public static int shared_video_view = 2131493032;
    public static int shared_web_view = 2131493033;
}
