/*
 * Holds integer color resource identifiers for the recommend widget, one public static final int
 * per color. Their names end in a rom13_5, rom14_0 or rom15_0 suffix. Code passes these values as
 * keys to resource lookups; they are not color values themselves.
 */
package com.torviria.widget.recommend;

public final class R$color {
    public static final int torviria_recommend_background_color_pad_rom13_5 = 2131494063;

    public static final int torviria_recommend_background_color_pad_rom15_0 = 2131494064;

    public static final int torviria_recommend_background_color_rom13_5 = 2131494065;

    public static final int torviria_recommend_background_color_rom14_0 = 2131494066;

    public static final int torviria_recommend_background_color_rom15_0 = 2131494067;

    public static final int torviria_recommend_item_click_color_rom15_0 = 2131494068;

    public static final int torviria_recommend_item_text_color_rom13_5 = 2131494069;

    public static final int torviria_recommend_item_text_color_rom15_0 = 2131494070;

    public static final int torviria_recommend_list_item_normal_bg_color_rom13_5 = 2131494071;

    public static final int torviria_recommend_list_item_press_bg_color_rom13_5 = 2131494072;

    public static final int torviria_recommend_title_text_color_rom13_5 = 2131494073;

    public static final int torviria_recommend_title_text_color_rom14_0 = 2131494074;
    
    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private R$color() {
    }
}
