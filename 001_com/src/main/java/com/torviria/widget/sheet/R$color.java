/*
 * Holds integer resource IDs for the sheet widget's colors as static final constants. Names end in
 * suffixes such as rom14_0, rom15_0 and rom16_0, used as they stand, and each suffixed entry is
 * its own ID.
 */
package com.torviria.widget.sheet;

public final class R$color {
    public static final int torviria_pad_sheet_close_icon_color_rom15_0 = 2131494039;
    public static final int torviria_sheet_close_icon_color_rom14_0 = 2131494088;
    public static final int torviria_sheet_close_icon_color_rom15_0 = 2131494089;
    public static final int torviria_sheet_divider_color_rom15_0 = 2131494090;
    public static final int torviria_sheet_handle_bar_color_rom14_0 = 2131494091;
    public static final int torviria_sheet_handle_bar_color_rom15_0 = 2131494092;
    /**
     * This entry and the next share names with the R.color colors that
     * VCustomRoundRectLayout.setViewDefaultColor applies, card color when backgroundCardStyle is
     * set and plain layout color otherwise.
     */
    public static final int torviria_sheet_layout_card_color_rom14_0 = 2131494093;
    public static final int torviria_sheet_layout_color_rom14_0 = 2131494094;
    public static final int torviria_sheet_shadow_color_rom14_0 = 2131494095;
    public static final int torviria_sheet_text_center_title_color_rom14_0 = 2131494096;
    public static final int torviria_sheet_text_description_color_rom14_0 = 2131494097;
    public static final int torviria_sheet_text_description_color_rom15_0 = 2131494098;
    public static final int torviria_sheet_text_description_talkback_color_rom15_0 = 2131494099;
    public static final int torviria_sheet_text_title_color_rom14_0 = 2131494100;
    public static final int torviria_sheet_text_title_color_rom15_0 = 2131494101;
    public static final int torviria_sheet_text_title_color_rom16_0 = 2131494102;

    /**
     * Private, so other classes cannot create an instance and only the static IDs are read.
     */
    private R$color() {
    }
}
