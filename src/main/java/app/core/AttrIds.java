/*
 * Holds a flat table of named int values as public static fields that other code reads by name.
 * The class declares no methods, so it serves only as a namespace. No field is final, so each is a
 * mutable class variable rather than a compile-time constant: Java does not inline it into
 * callers, it cannot appear as a switch case label, and an assignment anywhere changes what every
 * later reader sees. The names are listed alphabetically, and their values rise in the same order.
 */
package app.core;

/**
 * Declared abstract with only static members, so it is never instantiated; each field is reached
 * as AttrIds.name and keeps its value unless some code assigns to it.
 */
public abstract class AttrIds {
    /**
     * Values rise strictly from each field to the next, and no two fields share a value, but
     * nothing in this class checks that, so a new entry can break the order or repeat a value
     * unnoticed.
     */
    public static int SizableCheckBox_drawableSizeDivider = 2130968578;
    public static int TextViewShadowDips_shadowRadius = 2130968579;
    public static int aspectRatioImageView_aspectRatio = 2130968653;
    public static int aspectRatioImageView_aspectRatioEnabled = 2130968654;
    public static int aspectRatioImageView_dominantMeasurement = 2130968655;
    public static int cacheColorHint = 2130968754;
    public static int clearableEditTextLayout_display_clear_button_only_when_focused = 2130968821;
    public static int colorAccentCompat = 2130968849;
    public static int colorPrimaryCompat = 2130968882;
    public static int colorPrimaryDarkCompat = 2130968885;
    public static int colorSecondaryCompat = 2130968893;
    public static int colorTertiaryCompat = 2130968910;
    public static int columnWidth = 2130968914;
    public static int drawSelectorOnTop = 2130969012;
    public static int faTextView_contentDescription = 2130969090;
    /**
     * The fields that share a name prefix, like these six, hold runs of consecutive values with no
     * gaps between them.
     */
    public static int fitCenteredTextView_maxCharacters = 2130969111;
    public static int fitCenteredTextView_maxTextSizeFactor = 2130969112;
    public static int fitCenteredTextView_shadowRadius = 2130969113;
    public static int fitCenteredTextView_text = 2130969114;
    public static int fitCenteredTextView_textColor = 2130969115;
    public static int fitCenteredTextView_textLine2 = 2130969116;
    /**
     * These two take adjacent values, width one above height, so code that reads them by name need
     * not care about their order.
     */
    public static int fixedAspectRatioFrameLayout_aspectRatioHeight = 2130969117;
    public static int fixedAspectRatioFrameLayout_aspectRatioWidth = 2130969118;
    public static int fontFitTextView_maxFontSize = 2130969155;
    public static int fontFitTextView_padding = 2130969156;
    public static int fontFitTextView_padding_bottom = 2130969157;
    public static int fontFitTextView_padding_end = 2130969158;
    public static int fontFitTextView_padding_start = 2130969159;
    public static int fontFitTextView_padding_top = 2130969160;
    public static int gravity = 2130969180;
    public static int gridViewStyle = 2130969181;
    public static int horizontalSpacing = 2130969221;
    public static int listSelector = 2130969455;
    /**
     * The thirteen fields with this prefix take thirteen consecutive values, from this first one
     * through the shape type field.
     */
    public static int mli_border = 2130969533;
    public static int mli_border_color = 2130969534;
    public static int mli_border_size = 2130969535;
    public static int mli_initials = 2130969536;
    public static int mli_initials_number = 2130969537;
    public static int mli_letter = 2130969538;
    public static int mli_letter_color = 2130969539;
    public static int mli_letter_size = 2130969540;
    public static int mli_letters_number = 2130969541;
    public static int mli_round_rect_rx = 2130969542;
    public static int mli_round_rect_ry = 2130969543;
    public static int mli_shape_color = 2130969544;
    public static int mli_shape_type = 2130969545;
    public static int numberOfColumns = 2130969610;
    public static int numberOfRows = 2130969611;
    /**
     * The fields from here down keep the rising order, but most neighbours are not consecutive, so
     * no value can be worked out from its neighbour.
     */
    public static int resizing_text_min_size = 2130969711;
    public static int roundImageView_padding = 2130969723;
    public static int roundImageView_radius = 2130969724;
    public static int rowHeight = 2130969735;
    public static int scrollDirectionLandscape = 2130969742;
    public static int scrollDirectionPortrait = 2130969743;
    public static int scrollingCache = 2130969744;
    public static int smoothScrollbar = 2130969807;
    public static int squarebutton_horizontal_padding = 2130969825;
    public static int squarebutton_vertical_padding = 2130969826;
    public static int squareimagebutton_horizontal_padding = 2130969827;
    public static int squareimagebutton_vertical_padding = 2130969828;
    public static int squareimageview_horizontal_padding = 2130969829;
    public static int squareimageview_vertical_padding = 2130969830;
    public static int squaretextview_horizontal_padding = 2130969831;
    public static int squaretextview_vertical_padding = 2130969832;
    public static int stackFromBottom = 2130969834;
    public static int stretchMode = 2130969857;
    public static int transcriptMode = 2130970077;
    public static int verticalSpacing = 2130970098;
}
