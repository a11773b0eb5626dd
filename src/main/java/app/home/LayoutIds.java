/*
 * Keeps named int identifiers for the home screen's initial-fragment layouts and their parts, plus
 * two settings-dialog variants, one without the navbar toggle.
 */
package app.home;

/**
 * The fields are static but not final, so readers see whatever value is current; all nine values
 * are distinct.
 */
public abstract class LayoutIds {
    public static int home_initial_fragment_app_and_music = 2131492910;
    public static int home_initial_fragment_portrait_bottom_bar = 2131492916;
    public static int home_initial_fragment_weather = 2131492917;
    public static int home_initial_fragment = 2131492909;

    public static int home_initial_fragment_parameters = 2131492915;
    public static int home_initial_fragment_calendar = 2131492911;
    public static int home_initial_fragment_calendar_list_item = 2131492912;
    public static int home_initial_fragment_dialog_settings = 2131492913;
    public static int home_initial_fragment_dialog_settings_no_navbar_toggle = 2131492914;
}
