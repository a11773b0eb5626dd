/*
 * Maps image and background names to fixed int ids, held as public static fields of an abstract
 * holder class, so other code writes DrawableIds.name instead of the number. Nothing is computed:
 * each value is a literal. The fields are declared in ascending numeric order, and every value
 * lies between 2131230839 and 2131231229. There are no methods and no instance; the only state is
 * these static ints, which every reader shares for as long as the class is loaded.
 */
package app.core;

/**
 * Declared abstract so it cannot be created with new; every member is static, so no instance is
 * needed to reach any id.
 */
public abstract class DrawableIds {

    /**
     * The fields are static but not final, so they are not compile-time constants. A reader gets
     * whatever the field holds at that moment, and the number is not copied into callers when they
     * compile. A switch case label cannot name them, and an assignment anywhere in the program
     * changes the id for every later reader.
     */
    public static int applications_color = 2131230839;
    /**
     * Each state variant takes the next number after its base: applications_color is 2131230839,
     * _pressed is 2131230840 and _selector is 2131230841. The navbar trio repeats this from
     * 2131230842 to 2131230844.
     */
    public static int applications_color_pressed = 2131230840;
    public static int applications_color_selector = 2131230841;
    public static int applications_navbar_color = 2131230842;
    public static int applications_navbar_color_pressed = 2131230843;
    public static int applications_navbar_color_selector = 2131230844;
    /**
     * The numbers are not contiguous: arrow_right is 2131230846 but background is 2131230849. The
     * id of a neighbouring name therefore cannot be found by adding 1 to another; read each one
     * from its own field.
     */
    public static int arrow_left = 2131230845;
    public static int arrow_right = 2131230846;
    public static int background = 2131230849;
    public static int brightness_high_gray_48dp = 2131230850;
    public static int brightness_high_white_48dp = 2131230851;
    public static int brightness_low_white_48dp = 2131230852;
    /**
     * The calendar block mirrors the applications block above, with the same six names in the same
     * order, from 2131230861 to 2131230866.
     */
    public static int calendar_color = 2131230861;
    public static int calendar_color_pressed = 2131230862;
    public static int calendar_color_selector = 2131230863;
    public static int calendar_navbar_color = 2131230864;
    public static int calendar_navbar_color_pressed = 2131230865;
    public static int calendar_navbar_color_selector = 2131230866;
    /**
     * These two names are written with underscores and are ordinary Java identifiers. They hold
     * 2131230867 and 2131230868 in the same sequence as every other field.
     */
    public static int com_android_vending = 2131230867;
    public static int com_google_android_googlequicksearchbox = 2131230868;
    /**
     * Order follows the values, not the alphabet: this ripple entry, at 2131230894, sits between
     * com_google_android_googlequicksearchbox and fas_sliders_h because its number falls there.
     */
    public static int seldelin_ripple = 2131230894;
    public static int fas_sliders_h = 2131230895;
    public static int fas_sliders_h_48 = 2131230896;
    public static int fas_user = 2131230897;
    public static int fas_volume_down = 2131230898;
    public static int fas_volume_up = 2131230899;
    /**
     * The gray group has disabled and focused variants besides pressed and selector, numbered from
     * 2131230902 to 2131230906. gray_navbar_color follows at 2131230907 and has no variants of its
     * own.
     */
    public static int gray_color = 2131230902;
    public static int gray_color_disabled = 2131230903;
    public static int gray_color_focused = 2131230904;
    public static int gray_color_pressed = 2131230905;
    public static int gray_color_selector = 2131230906;
    public static int gray_navbar_color = 2131230907;
    /**
     * The home navbar trio follows the same base, pressed, selector order as the other navbar
     * colours, at 2131230949 to 2131230951.
     */
    public static int home_navbar_color = 2131230949;
    public static int home_navbar_color_pressed = 2131230950;
    public static int home_navbar_color_selector = 2131230951;
    public static int html_hr_gray = 2131230959;
    /**
     * The _48dp and _24dp endings are only part of the names; the code ties no size to them, and
     * each is just another int.
     */
    public static int ic_brightness_3_gray_48dp = 2131230962;
    public static int ic_brightness_3_white_48dp = 2131230963;
    public static int ic_brightness_low_white_48dp = 2131230964;
    public static int ic_event_white_24dp = 2131230973;
    public static int ic_format_size_white_48dp = 2131230974;
    public static int ic_screen_lock_landscape_white_24dp = 2131230983;
    public static int ic_screen_lock_portrait_white_24dp = 2131230984;
    public static int ic_screen_rotation_white_24dp = 2131230985;
    public static int ic_screen_unspecified_oblique_white_24dp = 2131230986;
    public static int ic_screen_unspecified_white_24dp = 2131230987;
    /**
     * The Wi-Fi icons come in pairs for each level, with the connected_no_internet form one below
     * the plain form. For level 0_4 these are 2131230989 and 2131230990, and the pattern runs to
     * 4_4 at 2131230997 and 2131230998. The not-connected and off icons close the run at
     * 2131230999 and 2131231000.
     */
    public static int ic_wifi_0_4_connected_no_internet_white_24dp = 2131230989;
    public static int ic_wifi_0_4_white_24dp = 2131230990;
    public static int ic_wifi_1_4_connected_no_internet_white_24dp = 2131230991;
    public static int ic_wifi_1_4_white_24dp = 2131230992;
    public static int ic_wifi_2_4_connected_no_internet_white_24dp = 2131230993;
    public static int ic_wifi_2_4_white_24dp = 2131230994;
    public static int ic_wifi_3_4_connected_no_internet_white_24dp = 2131230995;
    public static int ic_wifi_3_4_white_24dp = 2131230996;
    public static int ic_wifi_4_4_connected_no_internet_white_24dp = 2131230997;
    public static int ic_wifi_4_4_white_24dp = 2131230998;
    public static int ic_wifi_not_connected_white_24dp = 2131230999;
    public static int ic_wifi_off_white_24dp = 2131231000;
    public static int iizee = 2131231001;
    public static int image_border = 2131231002;
    public static int list_view_item_even_background_selector = 2131231004;
    public static int list_view_item_odd_background_selector = 2131231005;
    public static int logo_512 = 2131231006;
    /**
     * The navbar block is one unbroken run of values, from 2131231065 to 2131231097, in
     * declaration order.
     */
    public static int navbar_background = 2131231065;
    public static int navbar_button_background = 2131231066;
    public static int navbar_button_background_first = 2131231067;
    public static int navbar_button_background_first_background_selector = 2131231068;
    public static int navbar_button_background_first_pressed = 2131231069;
    public static int navbar_button_background_pressed = 2131231070;
    public static int navbar_button_background_selector = 2131231071;
    public static int navbar_button_background_selector_square = 2131231072;
    public static int navbar_button_background_square = 2131231073;
    public static int navbar_button_background_square_pressed = 2131231074;
    public static int navbar_button_background_square_selector = 2131231075;
    public static int navbar_button_icon_home = 2131231076;
    public static int navbar_button_icon_info = 2131231077;
    public static int navbar_button_icon_web_bookmark_add = 2131231078;
    public static int navbar_button_web_browser_back = 2131231079;
    public static int navbar_button_web_browser_forward = 2131231080;
    public static int navbar_button_web_browser_reload = 2131231081;
    /**
     * navbar_clear_text, _2, _3 and _old are four distinct ids, 2131231082 to 2131231085. The
     * suffix carries no meaning the code uses.
     */
    public static int navbar_clear_text = 2131231082;
    public static int navbar_clear_text_2 = 2131231083;
    public static int navbar_clear_text_3 = 2131231084;
    public static int navbar_clear_text_old = 2131231085;
    /**
     * These navbar_ic_signal_wifi bar icons, 2131231086 to 2131231091, share no value with the
     * ic_wifi_ icons above, which run from 2131230989 to 2131231000. A name from one set cannot
     * stand in for one from the other by number.
     */
    public static int navbar_ic_signal_wifi_0_bar_white_48dp = 2131231086;
    public static int navbar_ic_signal_wifi_1_bar_white_48dp = 2131231087;
    public static int navbar_ic_signal_wifi_2_bar_white_48dp = 2131231088;
    public static int navbar_ic_signal_wifi_3_bar_white_48dp = 2131231089;
    public static int navbar_ic_signal_wifi_4_bar_white_48dp = 2131231090;
    public static int navbar_ic_signal_wifi_off_white_48dp = 2131231091;
    /**
     * The connected_no_internet id with no suffix, 2131231092, is distinct from its numbered forms
     * _1 to _4, which are 2131231093 to 2131231096.
     */
    public static int navbar_ic_signal_wifi_statusbar_connected_no_internet = 2131231092;
    public static int navbar_ic_signal_wifi_statusbar_connected_no_internet_1 = 2131231093;
    public static int navbar_ic_signal_wifi_statusbar_connected_no_internet_2 = 2131231094;
    public static int navbar_ic_signal_wifi_statusbar_connected_no_internet_3 = 2131231095;
    public static int navbar_ic_signal_wifi_statusbar_connected_no_internet_4 = 2131231096;
    public static int navbar_ic_signal_wifi_statusbar_not_connected = 2131231097;
    /**
     * Each section panel follows base, focused, pressed, selector in that order: for applications
     * these are 2131231112, 2131231113, 2131231114 and 2131231115. Calendar, contacts, leisures,
     * messages, phone and web repeat the same four-step pattern.
     */
    public static int panel_background_applications = 2131231112;
    public static int panel_background_applications_focused = 2131231113;
    public static int panel_background_applications_pressed = 2131231114;
    public static int panel_background_applications_selector = 2131231115;
    public static int panel_background_black = 2131231116;
    public static int panel_background_calendar = 2131231117;
    public static int panel_background_calendar_focused = 2131231118;
    public static int panel_background_calendar_pressed = 2131231119;
    public static int panel_background_calendar_selector = 2131231120;
    public static int panel_background_contacts = 2131231121;
    public static int panel_background_contacts_focused = 2131231122;
    public static int panel_background_contacts_pressed = 2131231123;
    public static int panel_background_contacts_selector = 2131231124;
    public static int panel_background_gradient = 2131231125;
    public static int panel_background_gradient_selector = 2131231126;
    /**
     * The gray panels span 2131231127 to 2131231140. gray_selector, at 2131231140, comes after the
     * light variants because of its value, not its name.
     */
    public static int panel_background_gray = 2131231127;
    public static int panel_background_gray_11 = 2131231128;
    public static int panel_background_gray_gradient = 2131231129;
    public static int panel_background_gray_gradient_dark = 2131231130;
    public static int panel_background_gray_gradient_dark_disable = 2131231131;
    public static int panel_background_gray_gradient_dark_focused = 2131231132;
    public static int panel_background_gray_gradient_dark_pressed = 2131231133;
    public static int panel_background_gray_gradient_dark_selector = 2131231134;
    public static int panel_background_gray_gradient_transparent = 2131231135;
    public static int panel_background_gray_light = 2131231136;
    public static int panel_background_gray_light_disabled = 2131231137;
    /**
     * This name is spelled focussed, while other fields use focused; a reference must match the
     * spelling exactly or it will not compile.
     */
    public static int panel_background_gray_light_focussed = 2131231138;
    public static int panel_background_gray_light_selector = 2131231139;
    public static int panel_background_gray_selector = 2131231140;
    public static int panel_background_home = 2131231141;
    public static int panel_background_leisures = 2131231142;
    public static int panel_background_leisures_focused = 2131231143;
    public static int panel_background_leisures_pressed = 2131231144;
    public static int panel_background_leisures_selector = 2131231145;
    public static int panel_background_messages = 2131231146;
    public static int panel_background_messages_focused = 2131231147;
    public static int panel_background_messages_pressed = 2131231148;
    public static int panel_background_messages_selector = 2131231149;
    public static int panel_background_phone = 2131231150;
    public static int panel_background_phone_focused = 2131231151;
    public static int panel_background_phone_pressed = 2131231152;
    public static int panel_background_phone_selector = 2131231153;
    /**
     * Photos is the only section with a _transparent form of each of its base, focused, pressed
     * and selector ids. These are interleaved by value between 2131231154 and 2131231161.
     */
    public static int panel_background_photos = 2131231154;
    public static int panel_background_photos_focused = 2131231155;
    public static int panel_background_photos_focused_transparent = 2131231156;
    public static int panel_background_photos_pressed = 2131231157;
    public static int panel_background_photos_pressed_transparent = 2131231158;
    public static int panel_background_photos_selector = 2131231159;
    public static int panel_background_photos_selector_transparent = 2131231160;
    public static int panel_background_photos_transparent = 2131231161;
    public static int panel_background_transparent = 2131231162;
    public static int panel_background_uniform = 2131231163;
    public static int panel_background_web = 2131231164;
    public static int panel_background_web_focused = 2131231165;
    public static int panel_background_web_pressed = 2131231166;
    public static int panel_background_web_selector = 2131231167;
    public static int panel_background_white = 2131231168;
    public static int panel_fine_border_gray = 2131231169;
    public static int picture_emergency = 2131231170;
    /**
     * seek_bar and seek_bar_white, then seek_thumb and seek_thumb_small, form two pairs of
     * adjacent ids: 2131231172 and 2131231173, then 2131231174 and 2131231175.
     */
    public static int seek_bar = 2131231172;
    public static int seek_bar_white = 2131231173;
    public static int seek_thumb = 2131231174;
    public static int seek_thumb_small = 2131231175;
    public static int shadow_down = 2131231176;
    public static int shadow_right = 2131231177;
    /**
     * The shared_ block runs without a gap from 2131231178 here to shared_world_icon at
     * 2131231216.
     */
    public static int shared_applications_app_stub_image = 2131231178;
    public static int shared_background_pattern = 2131231179;
    public static int shared_background_tile = 2131231180;
    public static int shared_big_button_about_seldelin = 2131231181;
    public static int shared_big_button_debug_mode = 2131231182;
    /**
     * Each button colour has its base and pressed ids side by side: blue 2131231183 and
     * 2131231184, green 2131231185 and 2131231186, yellow 2131231187 and 2131231188. The three
     * selectors follow together as 2131231189, 2131231190 and 2131231191 rather than beside their
     * colour.
     */
    public static int shared_button_background_color_blue = 2131231183;
    public static int shared_button_background_color_blue_pressed = 2131231184;
    public static int shared_button_background_color_green = 2131231185;
    public static int shared_button_background_color_green_pressed = 2131231186;
    public static int shared_button_background_color_yellow = 2131231187;
    public static int shared_button_background_color_yellow_pressed = 2131231188;
    public static int shared_button_background_selector_blue = 2131231189;
    public static int shared_button_background_selector_green = 2131231190;
    public static int shared_button_background_selector_yellow = 2131231191;
    public static int shared_button_backspace = 2131231192;
    public static int shared_button_call = 2131231193;
    public static int shared_button_gradient_background = 2131231194;
    public static int shared_button_gradient_background_selector = 2131231195;
    public static int shared_button_skype_call = 2131231196;
    public static int shared_button_whatsapp_call = 2131231197;
    public static int shared_button_write_message = 2131231198;
    public static int shared_contact_no_picture = 2131231199;
    public static int shared_highlight_foreground_selector = 2131231200;
    public static int shared_list_item_delete_icon = 2131231201;
    /**
     * shared_pause and shared_play (2131231210 and 2131231211) are separate ids from
     * shared_media_player_button_pause and _play (2131231202 and 2131231203). Swapping one name
     * for the other changes the image id a caller gets.
     */
    public static int shared_media_player_button_pause = 2131231202;
    public static int shared_media_player_button_play = 2131231203;
    public static int shared_media_player_button_stop = 2131231204;
    public static int shared_messages_connected_ko = 2131231205;
    public static int shared_messages_connected_ok = 2131231206;
    public static int shared_next_icon = 2131231207;
    /**
     * The star overlay and its _disable form are adjacent ids, 2131231208 and 2131231209.
     */
    public static int shared_overlay_icon_big_star = 2131231208;
    public static int shared_overlay_icon_big_star_disable = 2131231209;
    public static int shared_pause = 2131231210;
    public static int shared_play = 2131231211;
    public static int shared_previous_icon = 2131231212;
    public static int shared_selection_list_view_handle = 2131231213;
    public static int shared_transparent_background_always_transparent_selector = 2131231214;
    public static int shared_transparent_background_transparent_selector = 2131231215;
    public static int shared_world_icon = 2131231216;
    /**
     * Each text selection handle has a _material id and an _mtrl_alpha id: left 2131231220 and
     * 2131231221, middle 2131231222 and 2131231223, right 2131231224 and 2131231225.
     */
    public static int text_cursor_material = 2131231219;
    public static int text_select_handle_left_material = 2131231220;
    public static int text_select_handle_left_mtrl_alpha = 2131231221;
    public static int text_select_handle_middle_material = 2131231222;
    public static int text_select_handle_middle_mtrl_alpha = 2131231223;
    public static int text_select_handle_right_material = 2131231224;
    public static int text_select_handle_right_mtrl_alpha = 2131231225;
    /**
     * web_progress is the last and highest id here, 2131231229. The range of this class does not
     * overlap the values in LayoutIds or ViewIds, so an int from here never equals one of theirs.
     */
    public static int web_progress = 2131231229;
}
