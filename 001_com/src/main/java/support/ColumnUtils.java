package support;

import com.torviria.widget.button.R;

/**
 * Resource ids the button helper reads its default colours, sizes, font weights and
 * announcements from.
 */
public final class ColumnUtils {
    private ColumnUtils() {
    }

    /** Theme (main) colour: stroke, fill and text of the default button. */
    public static int getMainColorRes() {
        return R.color.torviria_button_vivo_blue_rom15_0;
    }

    /** Text colour of a filled (draw type 1) button. */
    public static int getFillStyleColorRes() {
        return R.color.torviria_button_fill_blue_text_color_rom13_0;
    }

    public static int getGreyFillColorRes() {
        return R.color.torviria_button_fill_gray_color_rom15_0;
    }

    /** The grey fill of older ROM styles, also taken as a grey (not customised) fill. */
    public static int getAltGreyFillColorRes() {
        return R.color.torviria_button_fill_gray_color_rom13_0;
    }

    public static int getPadGreyFillColorRes() {
        return R.color.torviria_button_fill_gray_color_4_pad;
    }

    public static int getSecondaryFillColorRes() {
        return R.color.torviria_button_fill_alpha_blue_color_rom15_0;
    }

    public static int getTertiaryFillColorRes() {
        return R.color.torviria_button_state_fill_color_rom15_0;
    }

    public static int getTextColorRes() {
        return R.color.torviria_button_fill_gray_text_color_rom15_0;
    }

    public static int getSecondaryTextColorRes() {
        return R.color.torviria_button_fill_alpha_blue_text_color_rom15_0;
    }

    public static int getTertiaryTextColorRes() {
        return R.color.torviria_button_state_default_text_color_rom16_0;
    }

    /** Main title colour when a sub title is shown under it. */
    public static int getTextColorWithSubRes() {
        return R.color.torviria_button_multiline_main_title_text_color_rom15_0;
    }

    public static int getSubTextColorRes() {
        return R.color.torviria_button_multiline_sub_title_text_color_rom15_0;
    }

    public static int getFontWeightRes() {
        return R.integer.torviria_button_text_font_rom13_0;
    }

    public static int getSubFontWeightRes() {
        return R.integer.torviria_button_sub_text_font_rom13_0;
    }

    /** Minimum height of a large (size 4) button: the pad size, the download (draw type 4) size with its text, or the phone size. */
    public static int getMinHeightRes(boolean isPad, int drawType) {
        if (isPad) {
            return R.dimen.torviria_button_xl_min_height_4_pad;
        }
        return drawType == 4 ? R.dimen.torviria_button_xl_min_height_text_rom13_0
                : R.dimen.torviria_button_xl_min_height_rom15_0;
    }

    public static int getDownloadPaddingVerticalRes() {
        return R.dimen.torviria_button_l_xl_down_padding_top_bottom;
    }

    public static int getFadingEdgeLengthRes() {
        return R.dimen.torviria_button_fading_edge_length_rom15_0;
    }

    /** Smallest text size of medium and large buttons on one line. */
    public static int getLargeTextMinSizeRes() {
        return R.dimen.torviria_button_m_l_xl_min_text_size_rom15_0;
    }

    /** Smallest text size of medium and large buttons laid out in a row. */
    public static int getLargeTextMinSizeRowRes() {
        return R.dimen.torviria_button_m_l_xl_row_min_text_size_rom15_0;
    }

    public static int getTextMinSizeRes() {
        return R.dimen.torviria_button_s_min_text_size_rom15_0;
    }

    public static int getTextMinSizeRowRes() {
        return R.dimen.torviria_button_s_row_min_text_size_rom15_0;
    }

    public static int getSubTextMaxSizeRes() {
        return R.dimen.torviria_button_sub_text_size_rom15_0;
    }

    public static int getSubTextMinSizeRes() {
        return R.dimen.torviria_button_min_sub_text_size_rom15_0;
    }

    public static int getSelectedAnnounceRes() {
        return R.string.torviria_accessibility_selection_select_state;
    }

    public static int getUnselectedAnnounceRes() {
        return R.string.torviria_accessibility_selection_unselect_state;
    }

    /** Corner radius of a state button. */
    public static int getStateFilletRes() {
        return R.dimen.torviria_button_state_fillet_rom15_0;
    }

    /** Corner radius of one item of a state button group. */
    public static int getStateItemFilletRes() {
        return R.dimen.torviria_button_state_single_fillet_rom15_0;
    }

    /** Corner radius of a small (size 1) button. */
    public static int getFilletSize1Res() {
        return R.dimen.torviria_button_s_radius_rom15_0;
    }

    /** Corner radius of a medium (size 2) button. */
    public static int getFilletSize2Res() {
        return R.dimen.torviria_button_m_radius_rom15_0;
    }

    /** Corner radius of large (size 3 and 4) buttons. */
    public static int getFilletSize3Res() {
        return R.dimen.torviria_button_l_radius_rom15_0;
    }
}
