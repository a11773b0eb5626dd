/*
 * Groups attribute identifiers by component. Each int[] lists one component's attribute ids in
 * ascending order, and the int fields after it, named array_attribute, give each attribute's
 * position in that array. A lookup reads array[indexField], so an array and its index fields must
 * change together. Everything is a mutable public static on an abstract class with no methods, so
 * writing into an array or reassigning an index changes every later lookup.
 */
package app.core;

public abstract class StyleableResourceIds {

    /**
     * The three index fields below (0, 1 and 2) cover this array's three entries exactly. For
     * example, dominantMeasurement is 2, which selects 2130968655, the third id.
     */
    public static int[] AspectRatioImageView = {2130968653, 2130968654, 2130968655};

    public static int AspectRatioImageView_aspectRatioImageView_aspectRatio = 0;

    public static int AspectRatioImageView_aspectRatioImageView_aspectRatioEnabled = 1;

    public static int AspectRatioImageView_aspectRatioImageView_dominantMeasurement = 2;

    public static int[] ClearableEditTextLayout = {2130968821};

    public static int ClearableEditTextLayout_clearableEditTextLayout_display_clear_button_only_when_focused = 0;

    public static int[] FATextView = {2130969090};

    public static int FATextView_faTextView_contentDescription = 0;

    /**
     * Inserting an id between maxTextSizeFactor (index 1) and shadowRadius (index 2) would push
     * shadowRadius, text, textColor and textLine2 up by one, to 3 through 6. Any index left
     * unchanged would then read its neighbour's id.
     */
    public static int[] FitCenteredTextView = {2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116};

    public static int FitCenteredTextView_fitCenteredTextView_maxCharacters = 0;

    public static int FitCenteredTextView_fitCenteredTextView_maxTextSizeFactor = 1;

    public static int FitCenteredTextView_fitCenteredTextView_shadowRadius = 2;

    public static int FitCenteredTextView_fitCenteredTextView_text = 3;

    public static int FitCenteredTextView_fitCenteredTextView_textColor = 4;

    public static int FitCenteredTextView_fitCenteredTextView_textLine2 = 5;

    public static int[] FixedAspectRatioFrameLayout = {2130969117, 2130969118};

    public static int FixedAspectRatioFrameLayout_fixedAspectRatioFrameLayout_aspectRatioHeight = 0;

    public static int FixedAspectRatioFrameLayout_fixedAspectRatioFrameLayout_aspectRatioWidth = 1;

    public static int[] FontFitTextView = {2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160};

    public static int FontFitTextView_fontFitTextView_maxFontSize = 0;

    public static int FontFitTextView_fontFitTextView_padding = 1;

    public static int FontFitTextView_fontFitTextView_padding_bottom = 2;

    public static int FontFitTextView_fontFitTextView_padding_end = 3;

    public static int FontFitTextView_fontFitTextView_padding_start = 4;

    public static int FontFitTextView_fontFitTextView_padding_top = 5;

    /**
     * Thirteen ids, indexed 0 to 12 by the mli_ fields below in name order. mli_shape_type at 12
     * is the last valid index; an index of 13 would throw ArrayIndexOutOfBoundsException.
     */
    public static int[] MaterialLetterIcon = {2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545};

    public static int MaterialLetterIcon_mli_border = 0;

    public static int MaterialLetterIcon_mli_border_color = 1;

    public static int MaterialLetterIcon_mli_border_size = 2;

    public static int MaterialLetterIcon_mli_initials = 3;

    public static int MaterialLetterIcon_mli_initials_number = 4;

    public static int MaterialLetterIcon_mli_letter = 5;

    public static int MaterialLetterIcon_mli_letter_color = 6;

    public static int MaterialLetterIcon_mli_letter_size = 7;

    public static int MaterialLetterIcon_mli_letters_number = 8;

    public static int MaterialLetterIcon_mli_round_rect_rx = 9;

    public static int MaterialLetterIcon_mli_round_rect_ry = 10;

    public static int MaterialLetterIcon_mli_shape_color = 11;

    public static int MaterialLetterIcon_mli_shape_type = 12;

    public static int[] ResizingText = {2130969711};

    public static int ResizingText_resizing_text_min_size = 0;

    public static int[] RoundImageView = {2130969723, 2130969724};

    public static int RoundImageView_roundImageView_padding = 0;

    public static int RoundImageView_roundImageView_radius = 1;

    /**
     * SizableCheckBox and TextViewShadowDips hold the two lowest ids in the class, 2130968578 and
     * 2130968579. Their index fields repeat the array name with a capital after the underscore,
     * where most others use a lowercase attribute prefix.
     */
    public static int[] SizableCheckBox = {2130968578};

    public static int SizableCheckBox_SizableCheckBox_drawableSizeDivider = 0;

    /**
     * Each of the four Square arrays holds two adjacent ids, with horizontal padding at index 0
     * and vertical padding at index 1. SquareButton, for example, has 2130969825 and 2130969826.
     */
    public static int[] SquareButton = {2130969825, 2130969826};

    public static int SquareButton_squarebutton_horizontal_padding = 0;

    public static int SquareButton_squarebutton_vertical_padding = 1;

    public static int[] SquareImageButton = {2130969827, 2130969828};

    public static int SquareImageButton_squareimagebutton_horizontal_padding = 0;

    public static int SquareImageButton_squareimagebutton_vertical_padding = 1;

    public static int[] SquareImageView = {2130969829, 2130969830};

    public static int SquareImageView_squareimageview_horizontal_padding = 0;

    public static int SquareImageView_squareimageview_vertical_padding = 1;

    public static int[] SquareTextView = {2130969831, 2130969832};

    public static int SquareTextView_squaretextview_horizontal_padding = 0;

    public static int SquareTextView_squaretextview_vertical_padding = 1;

    public static int[] TextViewShadowDips = {2130968579};

    public static int TextViewShadowDips_TextViewShadowDips_shadowRadius = 0;

    /**
     * These attribute names carry no component prefix, and the ids spread from 2130968754 to
     * 2130970077. They still ascend, and the indexes follow the alphabetical order of the field
     * names, so cacheColorHint is 0 and transcriptMode is 8.
     */
    public static int[] TwoWayAbsListView = {2130968754, 2130969012, 2130969455, 2130969742, 2130969743, 2130969744, 2130969807, 2130969834, 2130970077};

    public static int TwoWayAbsListView_cacheColorHint = 0;

    public static int TwoWayAbsListView_drawSelectorOnTop = 1;

    public static int TwoWayAbsListView_listSelector = 2;

    public static int TwoWayAbsListView_scrollDirectionLandscape = 3;

    public static int TwoWayAbsListView_scrollDirectionPortrait = 4;

    public static int TwoWayAbsListView_scrollingCache = 5;

    public static int TwoWayAbsListView_smoothScrollbar = 6;

    public static int TwoWayAbsListView_stackFromBottom = 7;

    public static int TwoWayAbsListView_transcriptMode = 8;

    /**
     * Eight ids, indexed 0 to 7. numberOfColumns (3) and numberOfRows (4) select the adjacent ids
     * 2130969610 and 2130969611.
     */
    public static int[] TwoWayGridView = {2130968914, 2130969180, 2130969221, 2130969610, 2130969611, 2130969735, 2130969857, 2130970098};

    public static int TwoWayGridView_columnWidth = 0;

    public static int TwoWayGridView_gravity = 1;

    public static int TwoWayGridView_horizontalSpacing = 2;

    public static int TwoWayGridView_numberOfColumns = 3;

    public static int TwoWayGridView_numberOfRows = 4;

    public static int TwoWayGridView_rowHeight = 5;

    public static int TwoWayGridView_stretchMode = 6;

    public static int TwoWayGridView_verticalSpacing = 7;
}
