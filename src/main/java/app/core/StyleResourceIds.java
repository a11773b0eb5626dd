/*
 * Gives readable names to int identifiers, one mutable public static int per entry, in an abstract
 * class with no methods or instance state. Names are sorted with uppercase before lowercase, and
 * the values climb in that same order.
 */
package app.core;

public abstract class StyleResourceIds {

    /**
     * This field comes first because uppercase letters sort before lowercase ones. Its value,
     * 2131951927, sits far below the next field's 2131952780, the widest gap between neighbours in
     * the class.
     */
    public static int NoWindowAnimationStyle = 2131951927;

    public static int backspace_edit_text_layout_clear_button = 2131952780;

    public static int buttonsPanel_button_icon = 2131952781;

    public static int buttonsPanel_button_icon_vertical = 2131952782;

    public static int buttonsPanel_button_text = 2131952783;

    /**
     * The gap from buttonsPanel_button_text at 2131952783 to this field at 2131952787 shows that
     * neighbouring names need not have neighbouring values.
     */
    public static int buttonsPanel_title = 2131952787;

    public static int clearable_edit_text_layout = 2131952788;

    public static int clearable_edit_text_layout_clear_button = 2131952789;

    public static int clearable_edit_text_layout_edit = 2131952790;

    public static int clearable_edit_text_layout_icon = 2131952791;

    /**
     * The com_seldelin_ entries hold style and theme identifiers with dots in their resource
     * names replaced by underscores, which Java field names need. Renaming the resource means
     * renaming the field to match.
     */
    public static int com_seldelin_style_Activity_TextInputStyle = 2131952793;

    public static int com_seldelin_style_ImageButton = 2131952794;

    public static int com_seldelin_style_TextView = 2131952795;

    public static int com_seldelin_theme_ActionBar = 2131952796;

    public static int com_seldelin_theme_Activity = 2131952797;

    public static int com_seldelin_theme_Activity_GrayControls = 2131952798;

    public static int com_seldelin_theme_CustomDialogTheme = 2131952799;

    public static int com_seldelin_theme_Transparent = 2131952800;

    public static int com_seldelin_theme_Transparent_old = 2131952801;

    public static int datePicker = 2131952802;

    public static int default_bold_text = 2131952803;

    public static int default_bold_text_white = 2131952804;

    public static int default_text = 2131952805;

    public static int default_text_white = 2131952806;

    public static int navbar_title_text = 2131952812;

    /**
     * The panel_ fields run without a gap from 2131952813 to 2131952840. A new panel_ name sorted
     * into the middle could not keep both name order and rising values unless later values
     * changed.
     */
    public static int panel_button = 2131952813;

    public static int panel_button_area_style_horizontal = 2131952814;

    public static int panel_button_area_style_vertical = 2131952815;

    public static int panel_button_black = 2131952816;

    public static int panel_button_gray = 2131952817;

    public static int panel_button_gray_next_bottom = 2131952818;

    public static int panel_button_gray_next_right = 2131952819;

    public static int panel_button_layout_style = 2131952820;

    public static int panel_button_layout_style_no_click = 2131952821;

    public static int panel_button_layout_style_vertical = 2131952822;

    public static int panel_button_layout_style_vertical_no_click = 2131952823;

    public static int panel_button_layout_style_vertical_spacer = 2131952824;

    public static int panel_button_next = 2131952825;

    public static int panel_button_next_bottom = 2131952826;

    public static int panel_button_next_bottom_right = 2131952827;

    public static int panel_button_next_right = 2131952828;

    public static int panel_button_text = 2131952829;

    public static int panel_button_title = 2131952830;

    public static int panel_button_title_horizontal = 2131952831;

    public static int panel_button_title_vertical = 2131952832;

    public static int panel_button_white = 2131952833;

    public static int panel_frame_style = 2131952834;

    public static int panel_simple = 2131952835;

    public static int panel_space_horizontal = 2131952836;

    public static int panel_space_vertical = 2131952837;

    public static int panel_style = 2131952838;

    public static int panel_style_vertical = 2131952839;

    public static int panel_title = 2131952840;
}
