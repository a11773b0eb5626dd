/*
 * Holds color resource ids as public static int fields on an abstract class, which has no methods,
 * so other code reads them by class and field name. The fields are not final, so they are not
 * compile-time constants: they cannot serve as switch case labels, and any code can reassign one,
 * changing what every later reader in the same class loader sees. From top to bottom each id is
 * strictly larger than the one above it, and the order follows the names sorted as text. This puts
 * gray_10 before gray_2, and puts each md_ hue's 50 shade after its 400 shade. Nothing enforces
 * these orderings; they hold only because of the values written here.
 */
package app.core;

// Color resource ids.
public abstract class ColorResources {
	/**
	 * The first and smallest id is 2131099681, and every field below holds a larger value. No two
	 * fields share an id, so an id found here maps back to at most one name. This field is
	 * separate from md_black (2131100497), so code that compares ids must choose one of the two
	 * explicitly.
	 */
	public static int black = 2131099681;
    /**
     * Ids are not consecutive: black is 2131099681 and this field is 2131099690, a step of 9. Code
     * must not move from one field to the next by adding 1.
     */
    public static int button_text_color_selector = 2131099690;
    /**
     * The three colorControlHighlight_gray ids differ only by suffix. They take the consecutive
     * values 2131099697 to 2131099699 because no other name falls between them in text order.
     */
    public static int colorControlHighlight_gray = 2131099697;
    public static int colorControlHighlight_gray_focused = 2131099698;
    public static int colorControlHighlight_gray_pressed = 2131099699;
    /**
     * Starts ten colorPrimaryLight_ ids. Their suffixes are applications, calendar, contacts,
     * home, leisures, messages, phone, phonesms, photos and web, and the same suffixes recur in
     * the colorPrimary_, primaryDarkColor_ and gradient groups. Code that picks colors by suffix
     * needs one field from each group, and a new suffix has to be added to all of them.
     */
    public static int colorPrimaryLight_applications = 2131099700;
    public static int colorPrimaryLight_calendar = 2131099701;
    public static int colorPrimaryLight_contacts = 2131099702;
    public static int colorPrimaryLight_home = 2131099703;
    public static int colorPrimaryLight_leisures = 2131099704;
    public static int colorPrimaryLight_messages = 2131099705;
    public static int colorPrimaryLight_phone = 2131099706;
    public static int colorPrimaryLight_phonesms = 2131099707;
    public static int colorPrimaryLight_photos = 2131099708;
    public static int colorPrimaryLight_web = 2131099709;
    /**
     * colorPrimary_ sorts after colorPrimaryLight_ because an uppercase L comes before an
     * underscore in text order. So this group takes 2131099710 to 2131099719, following the Light
     * group rather than preceding it.
     */
    public static int colorPrimary_applications = 2131099710;
    public static int colorPrimary_calendar = 2131099711;
    public static int colorPrimary_contacts = 2131099712;
    public static int colorPrimary_home = 2131099713;
    public static int colorPrimary_leisures = 2131099714;
    public static int colorPrimary_messages = 2131099715;
    public static int colorPrimary_phone = 2131099716;
    public static int colorPrimary_phonesms = 2131099717;
    public static int colorPrimary_photos = 2131099718;
    public static int colorPrimary_web = 2131099719;
    public static int color_button_selector_white = 2131099720;
    /**
     * This id is 2131099732, twelve above color_button_selector_white, so the sequence skips
     * values here too.
     */
    public static int default_text_color = 2131099732;
    /**
     * The gradient ids split into startColor, middleColor and endColor sets. Start and end each
     * have plain, focused and pressed variants, while middle has only plain ones. A three-stop
     * gradient for a focused or pressed state therefore has no dedicated middle id in this class.
     */
    public static int gradient_endColor_applications = 2131099779;
    public static int gradient_endColor_calendar = 2131099780;
    public static int gradient_endColor_contacts = 2131099781;
    /**
     * Each focused and pressed set holds eleven ids: the ten section suffixes plus
     * photos_transparent. Only the photos suffix has this second variant, and it appears at every
     * gradient stop.
     */
    public static int gradient_endColor_focused_applications = 2131099782;
    public static int gradient_endColor_focused_calendar = 2131099783;
    public static int gradient_endColor_focused_contacts = 2131099784;
    public static int gradient_endColor_focused_home = 2131099785;
    public static int gradient_endColor_focused_leisures = 2131099786;
    public static int gradient_endColor_focused_messages = 2131099787;
    public static int gradient_endColor_focused_phone = 2131099788;
    public static int gradient_endColor_focused_phonesms = 2131099789;
    public static int gradient_endColor_focused_photos = 2131099790;
    public static int gradient_endColor_focused_photos_transparent = 2131099791;
    public static int gradient_endColor_focused_web = 2131099792;
    /**
     * The plain end colors resume here because home sorts after focused_. As a result the plain
     * set is split: applications to contacts are 2131099779 to 2131099781, and home onward starts
     * at 2131099793.
     */
    public static int gradient_endColor_home = 2131099793;
    public static int gradient_endColor_leisures = 2131099794;
    public static int gradient_endColor_messages = 2131099795;
    public static int gradient_endColor_phone = 2131099796;
    public static int gradient_endColor_phonesms = 2131099797;
    public static int gradient_endColor_photos = 2131099798;
    public static int gradient_endColor_photos_transparent = 2131099799;
    /**
     * Eleven pressed end ids follow, from 2131099800 to 2131099810. They come before
     * gradient_endColor_web only because pressed_ sorts before web.
     */
    public static int gradient_endColor_pressed_applications = 2131099800;
    public static int gradient_endColor_pressed_calendar = 2131099801;
    public static int gradient_endColor_pressed_contacts = 2131099802;
    public static int gradient_endColor_pressed_home = 2131099803;
    public static int gradient_endColor_pressed_leisures = 2131099804;
    public static int gradient_endColor_pressed_messages = 2131099805;
    public static int gradient_endColor_pressed_phone = 2131099806;
    public static int gradient_endColor_pressed_phonesms = 2131099807;
    public static int gradient_endColor_pressed_photos = 2131099808;
    public static int gradient_endColor_pressed_photos_transparent = 2131099809;
    public static int gradient_endColor_pressed_web = 2131099810;
    public static int gradient_endColor_web = 2131099811;
    /**
     * Eleven middleColor ids, 2131099812 to 2131099822, one for each section suffix plus
     * photos_transparent. They contain no focused or pressed entries.
     */
    public static int gradient_middleColor_applications = 2131099812;
    public static int gradient_middleColor_calendar = 2131099813;
    public static int gradient_middleColor_contacts = 2131099814;
    public static int gradient_middleColor_home = 2131099815;
    public static int gradient_middleColor_leisures = 2131099816;
    public static int gradient_middleColor_messages = 2131099817;
    public static int gradient_middleColor_phone = 2131099818;
    public static int gradient_middleColor_phonesms = 2131099819;
    public static int gradient_middleColor_photos = 2131099820;
    public static int gradient_middleColor_photos_transparent = 2131099821;
    public static int gradient_middleColor_web = 2131099822;
    /**
     * The startColor sets mirror the endColor sets in shape and in split: applications to contacts
     * here, the focused set next, then home onward at 2131099837.
     */
    public static int gradient_startColor_applications = 2131099823;
    public static int gradient_startColor_calendar = 2131099824;
    public static int gradient_startColor_contacts = 2131099825;
    public static int gradient_startColor_focused_applications = 2131099826;
    public static int gradient_startColor_focused_calendar = 2131099827;
    public static int gradient_startColor_focused_contacts = 2131099828;
    public static int gradient_startColor_focused_home = 2131099829;
    public static int gradient_startColor_focused_leisures = 2131099830;
    public static int gradient_startColor_focused_messages = 2131099831;
    public static int gradient_startColor_focused_phone = 2131099832;
    public static int gradient_startColor_focused_phonesms = 2131099833;
    public static int gradient_startColor_focused_photos = 2131099834;
    public static int gradient_startColor_focused_photos_transparent = 2131099835;
    public static int gradient_startColor_focused_web = 2131099836;
    public static int gradient_startColor_home = 2131099837;
    public static int gradient_startColor_leisures = 2131099838;
    public static int gradient_startColor_messages = 2131099839;
    public static int gradient_startColor_phone = 2131099840;
    public static int gradient_startColor_phonesms = 2131099841;
    public static int gradient_startColor_photos = 2131099842;
    public static int gradient_startColor_photos_transparent = 2131099843;
    /**
     * Eleven pressed start ids, 2131099844 to 2131099854, matching the pressed end set suffix for
     * suffix.
     */
    public static int gradient_startColor_pressed_applications = 2131099844;
    public static int gradient_startColor_pressed_calendar = 2131099845;
    public static int gradient_startColor_pressed_contacts = 2131099846;
    public static int gradient_startColor_pressed_home = 2131099847;
    public static int gradient_startColor_pressed_leisures = 2131099848;
    public static int gradient_startColor_pressed_messages = 2131099849;
    public static int gradient_startColor_pressed_phone = 2131099850;
    public static int gradient_startColor_pressed_phonesms = 2131099851;
    public static int gradient_startColor_pressed_photos = 2131099852;
    public static int gradient_startColor_pressed_photos_transparent = 2131099853;
    public static int gradient_startColor_pressed_web = 2131099854;
    public static int gradient_startColor_web = 2131099855;
    /**
     * Seventeen gray_ ids in text order. gray_1 is 2131099856, gray_10 is 2131099857 and gray_2 is
     * 2131099865. Deriving gray_n by adding n minus 1 to gray_1 gives the wrong field, so map each
     * name to its field explicitly.
     */
    public static int gray_1 = 2131099856;
    public static int gray_10 = 2131099857;
    public static int gray_11 = 2131099858;
    public static int gray_12 = 2131099859;
    public static int gray_13 = 2131099860;
    /**
     * gray_13_5 sits between gray_13 and gray_14, and gray_14_50 and gray_14_75 follow gray_14.
     * The trailing parts of these names do not form a single integer sequence that code could loop
     * over.
     */
    public static int gray_13_5 = 2131099861;
    public static int gray_14 = 2131099862;
    public static int gray_14_50 = 2131099863;
    public static int gray_14_75 = 2131099864;
    public static int gray_2 = 2131099865;
    public static int gray_3 = 2131099866;
    public static int gray_4 = 2131099867;
    public static int gray_5 = 2131099868;
    public static int gray_6 = 2131099869;
    public static int gray_7 = 2131099870;
    public static int gray_8 = 2131099871;
    public static int gray_9 = 2131099872;
    /**
     * These two ids are separate from the colorControlHighlight_gray_focused and _pressed ids
     * above. Changing one group leaves the other as it is.
     */
    public static int highlight_focused = 2131099873;
    public static int highlight_pressed = 2131099874;
    /**
     * The even and odd ids are consecutive, 2131099882 and 2131099883. That odd equals even plus
     * one holds only because of these two values.
     */
    public static int list_item_even = 2131099882;
    public static int list_item_odd = 2131099883;
    /**
     * The md_ palette starts here after a jump of 600 from list_item_odd (2131099883 to
     * 2131100483). This is the largest gap between neighbouring fields in the class.
     */
    public static int md_amber_100 = 2131100483;
    public static int md_amber_200 = 2131100484;
    public static int md_amber_300 = 2131100485;
    public static int md_amber_400 = 2131100486;
    /**
     * md_amber_50 (2131100487) falls between md_amber_400 and md_amber_500 because 50 sorts after
     * 400 as text. The same placement holds for every md_ hue, so sorting these ids does not give
     * shade order.
     */
    public static int md_amber_50 = 2131100487;
    public static int md_amber_500 = 2131100488;
    public static int md_amber_600 = 2131100489;
    public static int md_amber_700 = 2131100490;
    public static int md_amber_800 = 2131100491;
    public static int md_amber_900 = 2131100492;
    /**
     * Most hues carry fourteen fields: ten numbered shades plus a100, a200, a400 and a700.
     * md_blue_grey, md_brown and md_grey have only the ten numbered shades. Code that expects an
     * a-variant for every hue will find no such field for those three.
     */
    public static int md_amber_a100 = 2131100493;
    public static int md_amber_a200 = 2131100494;
    public static int md_amber_a400 = 2131100495;
    public static int md_amber_a700 = 2131100496;
    /**
     * md_black and md_white are the only md_ fields without a hue and shade. Text order places
     * md_black between the amber and blue hues.
     */
    public static int md_black = 2131100497;
    public static int md_blue_100 = 2131100498;
    public static int md_blue_200 = 2131100499;
    public static int md_blue_300 = 2131100500;
    public static int md_blue_400 = 2131100501;
    public static int md_blue_50 = 2131100502;
    public static int md_blue_500 = 2131100503;
    public static int md_blue_600 = 2131100504;
    public static int md_blue_700 = 2131100505;
    public static int md_blue_800 = 2131100506;
    public static int md_blue_900 = 2131100507;
    public static int md_blue_a100 = 2131100508;
    public static int md_blue_a200 = 2131100509;
    public static int md_blue_a400 = 2131100510;
    public static int md_blue_a700 = 2131100511;
    /**
     * md_blue_grey_ follows md_blue_a700 because g sorts after a. The two blue families interleave
     * by name only at this boundary.
     */
    public static int md_blue_grey_100 = 2131100512;
    public static int md_blue_grey_200 = 2131100513;
    public static int md_blue_grey_300 = 2131100514;
    public static int md_blue_grey_400 = 2131100515;
    public static int md_blue_grey_50 = 2131100516;
    public static int md_blue_grey_500 = 2131100517;
    public static int md_blue_grey_600 = 2131100518;
    public static int md_blue_grey_700 = 2131100519;
    public static int md_blue_grey_800 = 2131100520;
    public static int md_blue_grey_900 = 2131100521;
    /**
     * md_brown has ten shades, 2131100522 to 2131100531, and no a-variants, so it ends four ids
     * sooner than a full hue would.
     */
    public static int md_brown_100 = 2131100522;
    public static int md_brown_200 = 2131100523;
    public static int md_brown_300 = 2131100524;
    public static int md_brown_400 = 2131100525;
    public static int md_brown_50 = 2131100526;
    public static int md_brown_500 = 2131100527;
    public static int md_brown_600 = 2131100528;
    public static int md_brown_700 = 2131100529;
    public static int md_brown_800 = 2131100530;
    public static int md_brown_900 = 2131100531;
    public static int md_cyan_100 = 2131100532;
    public static int md_cyan_200 = 2131100533;
    public static int md_cyan_300 = 2131100534;
    public static int md_cyan_400 = 2131100535;
    public static int md_cyan_50 = 2131100536;
    public static int md_cyan_500 = 2131100537;
    public static int md_cyan_600 = 2131100538;
    public static int md_cyan_700 = 2131100539;
    public static int md_cyan_800 = 2131100540;
    public static int md_cyan_900 = 2131100541;
    public static int md_cyan_a100 = 2131100542;
    public static int md_cyan_a200 = 2131100543;
    public static int md_cyan_a400 = 2131100544;
    public static int md_cyan_a700 = 2131100545;
    public static int md_deep_orange_100 = 2131100546;
    public static int md_deep_orange_200 = 2131100547;
    public static int md_deep_orange_300 = 2131100548;
    public static int md_deep_orange_400 = 2131100549;
    public static int md_deep_orange_50 = 2131100550;
    public static int md_deep_orange_500 = 2131100551;
    public static int md_deep_orange_600 = 2131100552;
    public static int md_deep_orange_700 = 2131100553;
    public static int md_deep_orange_800 = 2131100554;
    public static int md_deep_orange_900 = 2131100555;
    public static int md_deep_orange_a100 = 2131100556;
    public static int md_deep_orange_a200 = 2131100557;
    public static int md_deep_orange_a400 = 2131100558;
    public static int md_deep_orange_a700 = 2131100559;
    public static int md_deep_purple_100 = 2131100560;
    public static int md_deep_purple_200 = 2131100561;
    public static int md_deep_purple_300 = 2131100562;
    public static int md_deep_purple_400 = 2131100563;
    public static int md_deep_purple_50 = 2131100564;
    public static int md_deep_purple_500 = 2131100565;
    public static int md_deep_purple_600 = 2131100566;
    public static int md_deep_purple_700 = 2131100567;
    public static int md_deep_purple_800 = 2131100568;
    public static int md_deep_purple_900 = 2131100569;
    public static int md_deep_purple_a100 = 2131100570;
    public static int md_deep_purple_a200 = 2131100571;
    public static int md_deep_purple_a400 = 2131100572;
    public static int md_deep_purple_a700 = 2131100573;
    public static int md_green_100 = 2131100574;
    public static int md_green_200 = 2131100575;
    public static int md_green_300 = 2131100576;
    public static int md_green_400 = 2131100577;
    public static int md_green_50 = 2131100578;
    public static int md_green_500 = 2131100579;
    public static int md_green_600 = 2131100580;
    public static int md_green_700 = 2131100581;
    public static int md_green_800 = 2131100582;
    public static int md_green_900 = 2131100583;
    public static int md_green_a100 = 2131100584;
    public static int md_green_a200 = 2131100585;
    public static int md_green_a400 = 2131100586;
    public static int md_green_a700 = 2131100587;
    /**
     * md_grey also has only the ten numbered shades, 2131100588 to 2131100597. It is separate from
     * the gray_ group above, which has different names and ids.
     */
    public static int md_grey_100 = 2131100588;
    public static int md_grey_200 = 2131100589;
    public static int md_grey_300 = 2131100590;
    public static int md_grey_400 = 2131100591;
    public static int md_grey_50 = 2131100592;
    public static int md_grey_500 = 2131100593;
    public static int md_grey_600 = 2131100594;
    public static int md_grey_700 = 2131100595;
    public static int md_grey_800 = 2131100596;
    public static int md_grey_900 = 2131100597;
    public static int md_indigo_100 = 2131100598;
    public static int md_indigo_200 = 2131100599;
    public static int md_indigo_300 = 2131100600;
    public static int md_indigo_400 = 2131100601;
    public static int md_indigo_50 = 2131100602;
    public static int md_indigo_500 = 2131100603;
    public static int md_indigo_600 = 2131100604;
    public static int md_indigo_700 = 2131100605;
    public static int md_indigo_800 = 2131100606;
    public static int md_indigo_900 = 2131100607;
    public static int md_indigo_a100 = 2131100608;
    public static int md_indigo_a200 = 2131100609;
    public static int md_indigo_a400 = 2131100610;
    public static int md_indigo_a700 = 2131100611;
    public static int md_light_blue_100 = 2131100612;
    public static int md_light_blue_200 = 2131100613;
    public static int md_light_blue_300 = 2131100614;
    public static int md_light_blue_400 = 2131100615;
    public static int md_light_blue_50 = 2131100616;
    public static int md_light_blue_500 = 2131100617;
    public static int md_light_blue_600 = 2131100618;
    public static int md_light_blue_700 = 2131100619;
    public static int md_light_blue_800 = 2131100620;
    public static int md_light_blue_900 = 2131100621;
    public static int md_light_blue_a100 = 2131100622;
    public static int md_light_blue_a200 = 2131100623;
    public static int md_light_blue_a400 = 2131100624;
    public static int md_light_blue_a700 = 2131100625;
    public static int md_light_green_100 = 2131100626;
    public static int md_light_green_200 = 2131100627;
    public static int md_light_green_300 = 2131100628;
    public static int md_light_green_400 = 2131100629;
    public static int md_light_green_50 = 2131100630;
    public static int md_light_green_500 = 2131100631;
    public static int md_light_green_600 = 2131100632;
    public static int md_light_green_700 = 2131100633;
    public static int md_light_green_800 = 2131100634;
    public static int md_light_green_900 = 2131100635;
    public static int md_light_green_a100 = 2131100636;
    public static int md_light_green_a200 = 2131100637;
    public static int md_light_green_a400 = 2131100638;
    public static int md_light_green_a700 = 2131100639;
    public static int md_lime_100 = 2131100640;
    public static int md_lime_200 = 2131100641;
    public static int md_lime_300 = 2131100642;
    public static int md_lime_400 = 2131100643;
    public static int md_lime_50 = 2131100644;
    public static int md_lime_500 = 2131100645;
    public static int md_lime_600 = 2131100646;
    public static int md_lime_700 = 2131100647;
    public static int md_lime_800 = 2131100648;
    public static int md_lime_900 = 2131100649;
    public static int md_lime_a100 = 2131100650;
    public static int md_lime_a200 = 2131100651;
    public static int md_lime_a400 = 2131100652;
    public static int md_lime_a700 = 2131100653;
    public static int md_orange_100 = 2131100654;
    public static int md_orange_200 = 2131100655;
    public static int md_orange_300 = 2131100656;
    public static int md_orange_400 = 2131100657;
    public static int md_orange_50 = 2131100658;
    public static int md_orange_500 = 2131100659;
    public static int md_orange_600 = 2131100660;
    public static int md_orange_700 = 2131100661;
    public static int md_orange_800 = 2131100662;
    public static int md_orange_900 = 2131100663;
    public static int md_orange_a100 = 2131100664;
    public static int md_orange_a200 = 2131100665;
    public static int md_orange_a400 = 2131100666;
    public static int md_orange_a700 = 2131100667;
    public static int md_pink_100 = 2131100668;
    public static int md_pink_200 = 2131100669;
    public static int md_pink_300 = 2131100670;
    public static int md_pink_400 = 2131100671;
    public static int md_pink_50 = 2131100672;
    public static int md_pink_500 = 2131100673;
    public static int md_pink_600 = 2131100674;
    public static int md_pink_700 = 2131100675;
    public static int md_pink_800 = 2131100676;
    public static int md_pink_900 = 2131100677;
    public static int md_pink_a100 = 2131100678;
    public static int md_pink_a200 = 2131100679;
    public static int md_pink_a400 = 2131100680;
    public static int md_pink_a700 = 2131100681;
    public static int md_purple_100 = 2131100682;
    public static int md_purple_200 = 2131100683;
    public static int md_purple_300 = 2131100684;
    public static int md_purple_400 = 2131100685;
    public static int md_purple_50 = 2131100686;
    public static int md_purple_500 = 2131100687;
    public static int md_purple_600 = 2131100688;
    public static int md_purple_700 = 2131100689;
    public static int md_purple_800 = 2131100690;
    public static int md_purple_900 = 2131100691;
    public static int md_purple_a100 = 2131100692;
    public static int md_purple_a200 = 2131100693;
    public static int md_purple_a400 = 2131100694;
    public static int md_purple_a700 = 2131100695;
    public static int md_red_100 = 2131100696;
    public static int md_red_200 = 2131100697;
    public static int md_red_300 = 2131100698;
    public static int md_red_400 = 2131100699;
    public static int md_red_50 = 2131100700;
    public static int md_red_500 = 2131100701;
    public static int md_red_600 = 2131100702;
    public static int md_red_700 = 2131100703;
    public static int md_red_800 = 2131100704;
    public static int md_red_900 = 2131100705;
    public static int md_red_a100 = 2131100706;
    public static int md_red_a200 = 2131100707;
    public static int md_red_a400 = 2131100708;
    public static int md_red_a700 = 2131100709;
    public static int md_teal_100 = 2131100710;
    public static int md_teal_200 = 2131100711;
    public static int md_teal_300 = 2131100712;
    public static int md_teal_400 = 2131100713;
    public static int md_teal_50 = 2131100714;
    public static int md_teal_500 = 2131100715;
    public static int md_teal_600 = 2131100716;
    public static int md_teal_700 = 2131100717;
    public static int md_teal_800 = 2131100718;
    public static int md_teal_900 = 2131100719;
    public static int md_teal_a100 = 2131100720;
    public static int md_teal_a200 = 2131100721;
    public static int md_teal_a400 = 2131100722;
    public static int md_teal_a700 = 2131100723;
    /**
     * md_white lies between the teal and yellow hues by text order, just as md_black lies between
     * amber and blue.
     */
    public static int md_white = 2131100724;
    public static int md_yellow_100 = 2131100725;
    public static int md_yellow_200 = 2131100726;
    public static int md_yellow_300 = 2131100727;
    public static int md_yellow_400 = 2131100728;
    public static int md_yellow_50 = 2131100729;
    public static int md_yellow_500 = 2131100730;
    public static int md_yellow_600 = 2131100731;
    public static int md_yellow_700 = 2131100732;
    public static int md_yellow_800 = 2131100733;
    public static int md_yellow_900 = 2131100734;
    public static int md_yellow_a100 = 2131100735;
    public static int md_yellow_a200 = 2131100736;
    public static int md_yellow_a400 = 2131100737;
    /**
     * The last md_ id is 2131100738. The md_ span from 2131100483 holds 256 fields on 256
     * consecutive values, with no gaps inside it.
     */
    public static int md_yellow_a700 = 2131100738;
    /**
     * The panel_background_ ids begin after a gap of 59 from md_yellow_a700. They continue the
     * ascending order without a break up to stroke_darker.
     */
    public static int panel_background_black = 2131100797;
    public static int panel_background_blue = 2131100798;
    public static int panel_background_border = 2131100799;
    public static int panel_background_border_transparent = 2131100800;
    public static int panel_background_gray = 2131100801;
    public static int panel_background_light_blue = 2131100802;
    public static int panel_background_middle_gray = 2131100803;
    /**
     * Suffixes such as _alpha, _lighter and _transparent combine here, and each combination is its
     * own id. No variant can be derived from another by arithmetic on the values.
     */
    public static int panel_background_middle_gray_alpha = 2131100804;
    public static int panel_background_middle_gray_lighter = 2131100805;
    public static int panel_background_middle_gray_lighter_alpha = 2131100806;
    public static int panel_background_middle_gray_lighter_transparent = 2131100807;
    public static int panel_background_middle_gray_transparent = 2131100808;
    public static int panel_background_stroke = 2131100809;
    public static int panel_background_stroke_darker = 2131100810;
    /**
     * Ten primaryDarkColor_ ids, 2131100812 to 2131100821, with the same suffixes as
     * colorPrimary_. The value 2131100811 between stroke_darker and this group is skipped.
     */
    public static int primaryDarkColor_applications = 2131100812;
    public static int primaryDarkColor_calendar = 2131100813;
    public static int primaryDarkColor_contacts = 2131100814;
    public static int primaryDarkColor_home = 2131100815;
    public static int primaryDarkColor_leisures = 2131100816;
    public static int primaryDarkColor_messages = 2131100817;
    public static int primaryDarkColor_phone = 2131100818;
    public static int primaryDarkColor_phonesms = 2131100819;
    public static int primaryDarkColor_photos = 2131100820;
    public static int primaryDarkColor_web = 2131100821;
    /**
     * After primaryDarkColor_web the values jump by 15, to 2131100836. The two shared_ ids that
     * follow are consecutive.
     */
    public static int shared_application_background_video = 2131100836;
    public static int shared_highlight_foreground_color_selector = 2131100837;
    public static int title_text_color = 2131100844;
    /**
     * transparent and white_transparent are separate ids, 2131100847 and 2131100849, with white in
     * between because of text order.
     */
    public static int transparent = 2131100847;
    public static int white = 2131100848;
    /**
     * The largest id is 2131100849, which is 16382798 below Integer.MAX_VALUE. Adding more than
     * that to any field here overflows the int to a negative value.
     */
    public static int white_transparent = 2131100849;
}
