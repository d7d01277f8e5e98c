/*
 * Holds integer dimension resource identifiers for the recommend widget. They cover container
 * margins and corner radius, content padding, list item height, padding, text size and line
 * height, and title margin, padding and text size. Their names carry rom13_5, rom14_0 or rom15_0
 * suffixes. Each value is a key for a resource lookup, not a pixel size.
 */
package com.torviria.widget.recommend;

public final class R$dimen {
    public static final int torviria_recommend_container_corner_radius_rom13_5 = 2131363540;

    public static final int torviria_recommend_container_margin_bottom_rom13_5 = 2131363541;

    public static final int torviria_recommend_container_margin_start_end_pad_rom13_5 = 2131363542;

    public static final int torviria_recommend_container_margin_start_end_rom13_5 = 2131363543;

    public static final int torviria_recommend_container_margin_start_end_rom15_0 = 2131363544;

    public static final int torviria_recommend_container_margin_top_rom13_5 = 2131363545;

    public static final int torviria_recommend_container_margin_top_rom15_0 = 2131363546;

    public static final int torviria_recommend_content_padding_bottom_rom13_5 = 2131363547;

    public static final int torviria_recommend_content_padding_top_bottom_rom14_0 = 2131363548;

    public static final int torviria_recommend_content_padding_top_rom13_5 = 2131363549;

    /**
     * These four corner radius entries are default, large, medium and small. VRecommendView passes
     * R.dimen entries with the same names in the order small, default, medium, large to a
     * level-based radius lookup.
     */
    public static final int torviria_recommend_corner_radius_default_rom13_5 = 2131363550;

    public static final int torviria_recommend_corner_radius_large_rom13_5 = 2131363551;

    public static final int torviria_recommend_corner_radius_medium_rom13_5 = 2131363552;

    public static final int torviria_recommend_corner_radius_small_rom13_5 = 2131363553;

    public static final int torviria_recommend_list_item_min_height_rom13_5 = 2131363554;

    public static final int torviria_recommend_list_item_padding_start_end_rom13_5 = 2131363555;

    public static final int torviria_recommend_list_item_padding_start_end_rom15_0 = 2131363556;

    public static final int torviria_recommend_list_item_padding_top_bottom_rom13_5 = 2131363557;

    public static final int torviria_recommend_list_item_padding_top_bottom_rom14_0 = 2131363558;

    public static final int torviria_recommend_list_item_text_line_height_rom13_5 = 2131363559;

    public static final int torviria_recommend_list_item_text_size_rom13_5 = 2131363560;

    public static final int torviria_recommend_title_margin_top_rom13_5 = 2131363561;

    public static final int torviria_recommend_title_padding_start_end_rom13_5 = 2131363562;

    public static final int torviria_recommend_title_padding_start_end_rom15_0 = 2131363563;

    public static final int torviria_recommend_title_text_size_rom13_5 = 2131363564;
    
    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private R$dimen() {
      
    }
}
