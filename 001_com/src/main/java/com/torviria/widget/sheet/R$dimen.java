/*
 * Holds integer resource IDs for the sheet widget's dimensions as static final constants in a
 * holder that other classes cannot instantiate. The IDs are only handles, and the pixel values
 * come from resource lookups such as getDimensionPixelOffset.
 */
package com.torviria.widget.sheet;

public final class R$dimen {
    /**
     * The design_ and mtrl_ entries share their names with Material Components resources, not with
     * the torviria_sheet_ set.
     */
    public static final int design_bottom_sheet_peek_height_min = 2131362115;
    public static final int mtrl_min_touch_target_size = 2131362808;
    public static final int torviria_sheet_button_center_des_margin_top_rom16_0 = 2131363652;
    public static final int torviria_sheet_button_center_des_rom15_0 = 2131363653;
    public static final int torviria_sheet_button_center_title_margin_start_rom15_0 = 2131363654;
    public static final int torviria_sheet_button_center_title_rom15_0 = 2131363655;
    public static final int torviria_sheet_button_close_margin_start_rom15_0 = 2131363656;
    /**
     * Entries with a version suffix such as rom16_0 sit beside rom14_0 ones, and each suffix is a
     * distinct ID, so swapping one name for another changes which resource is loaded.
     */
    public static final int torviria_sheet_button_height_rom16_0 = 2131363657;
    public static final int torviria_sheet_button_maxwidth_rom14_0 = 2131363658;
    public static final int torviria_sheet_button_top_rom14_0 = 2131363659;
    public static final int torviria_sheet_center_close_icon_left_rom16_0 = 2131363660;
    public static final int torviria_sheet_center_icon_left_rom16_0 = 2131363661;
    /**
     * The four corner_radius_leve entries without a suffix share names with the R.dimen values
     * VCustomRoundRectLayout.updateCornerRadius picks from. When the merged ROM version is at
     * least 14 but below 15 and followSystemRadius is on, system fillet levels 0 to 3 map to leve0
     * through leve3.
     */
    public static final int torviria_sheet_corner_radius_leve0 = 2131363662;
    /**
     * The fos15_0 variants of leve0 and leve1 are separate IDs, not the ones picked in that
     * switch.
     */
    public static final int torviria_sheet_corner_radius_leve0_fos15_0 = 2131363663;
    /**
     * leve1 is also the starting value before that switch, and the choice for the large-corner
     * style on the other-ROM path, where leve0 is the last fallback.
     */
    public static final int torviria_sheet_corner_radius_leve1 = 2131363664;
    public static final int torviria_sheet_corner_radius_leve1_fos15_0 = 2131363665;
    public static final int torviria_sheet_corner_radius_leve2 = 2131363666;
    public static final int torviria_sheet_corner_radius_leve3 = 2131363667;
    public static final int torviria_sheet_handle_bar_height_rom14_0 = 2131363668;
    public static final int torviria_sheet_handle_bar_margin_rom14_0 = 2131363669;
    public static final int torviria_sheet_handle_bar_width_rom14_0 = 2131363670;
    public static final int torviria_sheet_hotspot_height_rom14_0 = 2131363671;
    public static final int torviria_sheet_hotspot_width_rom14_0 = 2131363672;
    public static final int torviria_sheet_image_height_rom14_0 = 2131363673;
    public static final int torviria_sheet_image_width_rom14_0 = 2131363674;
    public static final int torviria_sheet_margin_top_rom14_0 = 2131363675;
    /**
     * The max_width entries are separate IDs per suffix (fos14_0, fos15_0, pad variants, vos,
     * rom14_0, rom16_0), and nothing in this class chooses between them.
     */
    public static final int torviria_sheet_max_width_fos14_0 = 2131363676;
    public static final int torviria_sheet_max_width_fos15_0 = 2131363677;
    public static final int torviria_sheet_max_width_pad_fos15_0 = 2131363678;
    public static final int torviria_sheet_max_width_pad_rom14_0 = 2131363679;
    public static final int torviria_sheet_max_width_pad_vos = 2131363680;
    public static final int torviria_sheet_max_width_rom14_0 = 2131363681;
    public static final int torviria_sheet_max_width_rom16_0 = 2131363682;
    public static final int torviria_sheet_max_width_vos = 2131363683;
    public static final int torviria_sheet_min_height_rom14_0 = 2131363684;
    public static final int torviria_sheet_title_des_margin_top_rom16_0 = 2131363685;
    public static final int torviria_sheet_title_des_top_rom16_0 = 2131363686;
    public static final int torviria_sheet_title_height_rom14_0 = 2131363687;
    public static final int torviria_sheet_title_imagebutton_start_rom14_0 = 2131363688;
    public static final int torviria_sheet_title_margin_12_rom14_0 = 2131363689;
    public static final int torviria_sheet_title_margin_13_rom14_0 = 2131363690;
    public static final int torviria_sheet_title_margin_17_rom14_0 = 2131363691;
    public static final int torviria_sheet_title_margin_3_rom14_0 = 2131363692;
    public static final int torviria_sheet_title_margin_4_rom14_0 = 2131363693;
    public static final int torviria_sheet_title_margin_5_rom14_0 = 2131363694;
    public static final int torviria_sheet_title_margin_63_rom14_0 = 2131363695;
    public static final int torviria_sheet_title_margin_6_rom14_0 = 2131363696;
    public static final int torviria_sheet_title_margin_8_rom14_0 = 2131363697;
    public static final int torviria_sheet_title_margin_end_rom14_0 = 2131363698;
    public static final int torviria_sheet_title_margin_start_rom14_0 = 2131363699;
    public static final int torviria_sheet_title_margin_top_rom14_0 = 2131363700;

    /**
     * Private constructor keeps other classes from creating instances, so only the static IDs are
     * meant to be read.
     */
    private R$dimen() {
    }
}
