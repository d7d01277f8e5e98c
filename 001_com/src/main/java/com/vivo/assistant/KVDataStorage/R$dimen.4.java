/*
 * Holds a fixed table of named int identifiers whose names describe paddings, sizes, heights,
 * widths, offsets and text sizes for vtablayout and vtoolbar views, in variants tagged rom and
 * vos. The class has no methods, no instances in use and no mutable state, so nothing here runs
 * and no call order applies; other code only reads these names. Every value is a compile-time
 * constant, and the list is ordered twice over: the names run in character order and the values
 * rise strictly from top to bottom. No two entries share a value.
 */
package com.vivo.assistant.KVDataStorage;

/**
 * Only public static final int fields with literal initializers live here, which makes each one a
 * compile-time constant that javac copies into any class that reads it. A class compiled against
 * an old value keeps that old number until it is recompiled, so a change to any literal below
 * reaches callers only after they are rebuilt too. Being final, the class cannot be subclassed,
 * and since no field can be reassigned it is the same for every reader on any thread.
 */
public final class R$dimen {
    /**
     * The first value, 0x7f0a095e, equals 2131364190 in decimal: 0x7f0a0000 is 2131361792 and
     * 0x095e adds 2398. Every value in the table stays below 2147483647, the largest int, so all
     * of them are positive when read as Java ints.
     */
    public static final int torviria_vsmartrefresh_progress_padding = 0x7f0a095e;
    public static final int torviria_vsmartrefresh_progress_size = 0x7f0a095f;
    /**
     * A name that extends another sorts right after it, so progress_size at 0x7f0a095f is followed
     * by progress_size_vos7_0 at 0x7f0a0960. Within a run each value is exactly one more than the
     * value above it, so moving a name breaks the rising sequence unless the values are renumbered
     * with it.
     */
    public static final int torviria_vsmartrefresh_progress_size_vos7_0 = 0x7f0a0960;
    public static final int torviria_vsmartrefresh_progress_track_thickness = 0x7f0a0961;
    public static final int torviria_vsmartrefresh_progress_track_thickness_vos7_0 = 0x7f0a0962;
    /**
     * The vtablayout_4 names come before vtablayout_ambient because digit characters sort before
     * letters. That is why this entry, 0x7f0a0963, and the fifteen that follow it precede the
     * ambient_light entries.
     */
    public static final int torviria_vtablayout_4_content_padding_landscape = 0x7f0a0963;
    public static final int torviria_vtablayout_4_subtitle_content_padding_end = 0x7f0a0964;
    public static final int torviria_vtablayout_4_subtitle_content_padding_start = 0x7f0a0965;
    public static final int torviria_vtablayout_4_subtitle_tab_padding = 0x7f0a0966;
    public static final int torviria_vtablayout_4_subtitle_tab_scrollable_padding = 0x7f0a0967;
    public static final int torviria_vtablayout_4_subtitle_tab_scrollable_padding_rom14_0 = 0x7f0a0968;
    /**
     * The rom14_0 and rom16_0 variants of the same base name sit on neighbouring values,
     * 0x7f0a0968 and 0x7f0a0969. Each variant is its own constant with its own value, so code that
     * picks a variant has to name it exactly.
     */
    public static final int torviria_vtablayout_4_subtitle_tab_scrollable_padding_rom16_0 = 0x7f0a0969;
    public static final int torviria_vtablayout_4_tab_padding_landscape = 0x7f0a096a;
    public static final int torviria_vtablayout_4_title_content_padding_end = 0x7f0a096b;
    public static final int torviria_vtablayout_4_title_content_padding_end_pad_rom14_0 = 0x7f0a096c;
    public static final int torviria_vtablayout_4_title_content_padding_end_rom14_0 = 0x7f0a096d;
    public static final int torviria_vtablayout_4_title_content_padding_start = 0x7f0a096e;
    public static final int torviria_vtablayout_4_title_content_padding_start_pad_rom14_0 = 0x7f0a096f;
    public static final int torviria_vtablayout_4_title_content_padding_start_rom14_0 = 0x7f0a0970;
    public static final int torviria_vtablayout_4_title_tab_padding_end = 0x7f0a0971;
    public static final int torviria_vtablayout_4_title_tab_padding_end_rom14_0 = 0x7f0a0972;
    public static final int torviria_vtablayout_4_title_tab_padding_end_rom16_0 = 0x7f0a0973;
    public static final int torviria_vtablayout_4_title_tab_padding_start = 0x7f0a0974;
    public static final int torviria_vtablayout_4_title_tab_padding_start_rom14_0 = 0x7f0a0975;
    public static final int torviria_vtablayout_4_title_tab_padding_start_rom16_0 = 0x7f0a0976;
    /**
     * At 0x7f0a0977 the a-words begin, right after the last vtablayout_4 entry at 0x7f0a0976. The
     * ambient_light names here and the max and min ambient_light_radius names further down are far
     * apart because the sort looks at the whole name, and those two start with max and min.
     */
    public static final int torviria_vtablayout_ambient_light_blur_radius = 0x7f0a0977;
    public static final int torviria_vtablayout_ambient_light_height = 0x7f0a0978;
    public static final int torviria_vtablayout_button_item_middle_corner_size = 0x7f0a0979;
    public static final int torviria_vtablayout_button_item_min_height = 0x7f0a097a;
    public static final int torviria_vtablayout_button_item_min_height_rom16_0 = 0x7f0a097b;
    public static final int torviria_vtablayout_button_item_min_width = 0x7f0a097c;
    public static final int torviria_vtablayout_button_item_normal_text_size = 0x7f0a097d;
    public static final int torviria_vtablayout_button_item_pad_min_width = 0x7f0a097e;
    public static final int torviria_vtablayout_button_item_padding_start_end = 0x7f0a097f;
    public static final int torviria_vtablayout_button_item_start_end_corner_size = 0x7f0a0980;
    public static final int torviria_vtablayout_button_item_start_end_corner_size_large = 0x7f0a0981;
    public static final int torviria_vtablayout_button_item_start_end_corner_size_medium = 0x7f0a0982;
    public static final int torviria_vtablayout_button_item_start_end_corner_size_small = 0x7f0a0983;
    public static final int torviria_vtablayout_collapse_icon_width_rom16_0 = 0x7f0a0984;
    public static final int torviria_vtablayout_collapse_icon_width_vos7_0 = 0x7f0a0985;
    public static final int torviria_vtablayout_collapse_padding_bottom_rom16_0 = 0x7f0a0986;
    public static final int torviria_vtablayout_coordinator_main_height_rom16_0 = 0x7f0a0987;
    public static final int torviria_vtablayout_coordinator_main_height_vos7_0 = 0x7f0a0988;
    /**
     * Suffixes compare one character at a time, so rom13_5 sorts before rom15_0 and vos5_0 before
     * vos6_0. In the divider group that gives drawable_padding_rom13_5 at 0x7f0a0989 and then
     * height_pad_rom15_0, height_rom13_5, height_vos5_0 and height_vos6_0 at 0x7f0a098a to
     * 0x7f0a098d, because pad_ is compared before rom.
     */
    public static final int torviria_vtablayout_divider_drawable_padding_rom13_5 = 0x7f0a0989;
    public static final int torviria_vtablayout_divider_height_pad_rom15_0 = 0x7f0a098a;
    public static final int torviria_vtablayout_divider_height_rom13_5 = 0x7f0a098b;
    public static final int torviria_vtablayout_divider_height_vos5_0 = 0x7f0a098c;
    public static final int torviria_vtablayout_divider_height_vos6_0 = 0x7f0a098d;
    public static final int torviria_vtablayout_expand_icon_width_rom16_0 = 0x7f0a098e;
    public static final int torviria_vtablayout_expand_icon_width_vos7_0 = 0x7f0a098f;
    public static final int torviria_vtablayout_expand_padding_bottom_rom16_0 = 0x7f0a0990;
    public static final int torviria_vtablayout_first_icon_height = 0x7f0a0991;
    public static final int torviria_vtablayout_first_icon_padding_end = 0x7f0a0992;
    public static final int torviria_vtablayout_first_icon_padding_end_landscape = 0x7f0a0993;
    public static final int torviria_vtablayout_first_icon_width = 0x7f0a0994;
    public static final int torviria_vtablayout_icon_padding = 0x7f0a0995;
    public static final int torviria_vtablayout_icon_padding_start_end_landscape = 0x7f0a0996;
    public static final int torviria_vtablayout_inner_stroke_width = 0x7f0a0997;
    /**
     * The name sorts by its literal characters, underscores included, so it comes before
     * item_indicator_expand at 0x7f0a0999 and after inner_stroke_width at 0x7f0a0997. Code has to
     * reference it with exactly this spelling.
     */
    public static final int torviria_vtablayout_item_indicator_collapse_height_rom_16_0 = 0x7f0a0998;
    public static final int torviria_vtablayout_item_indicator_expand_height_rom_16_0 = 0x7f0a0999;
    public static final int torviria_vtablayout_item_indicator_height_rom13_0 = 0x7f0a099a;
    public static final int torviria_vtablayout_item_indicator_height_rom14_0 = 0x7f0a099b;
    public static final int torviria_vtablayout_item_indicator_height_rom16_0 = 0x7f0a099c;
    public static final int torviria_vtablayout_item_indicator_height_vos5_0 = 0x7f0a099d;
    public static final int torviria_vtablayout_item_indicator_height_vos7_0 = 0x7f0a099e;
    public static final int torviria_vtablayout_item_indicator_max_width_rom16_0 = 0x7f0a099f;
    public static final int torviria_vtablayout_item_indicator_max_width_vos7_0 = 0x7f0a09a0;
    public static final int torviria_vtablayout_item_indicator_min_width_rom16_0 = 0x7f0a09a1;
    public static final int torviria_vtablayout_item_indicator_min_width_vos7_0 = 0x7f0a09a2;
    public static final int torviria_vtablayout_item_indicator_offset = 0x7f0a09a3;
    public static final int torviria_vtablayout_item_indicator_offset_rom16_0 = 0x7f0a09a4;
    public static final int torviria_vtablayout_item_indicator_radius_rom16_0 = 0x7f0a09a5;
    public static final int torviria_vtablayout_item_indicator_shadow_rom16_0 = 0x7f0a09a6;
    /**
     * The normal_text_size entries take three neighbouring values, 0x7f0a09a7 for the base name
     * and then rom15_0 and rom16_0. The select_text_size group repeats this pattern at 0x7f0a09ab
     * to 0x7f0a09ad, after the segment_indicator entry at 0x7f0a09aa, since normal sorts before
     * segment and segment before select.
     */
    public static final int torviria_vtablayout_item_normal_text_size = 0x7f0a09a7;
    public static final int torviria_vtablayout_item_normal_text_size_rom15_0 = 0x7f0a09a8;
    public static final int torviria_vtablayout_item_normal_text_size_rom16_0 = 0x7f0a09a9;
    public static final int torviria_vtablayout_item_segment_indicator_height_rom13_0 = 0x7f0a09aa;
    public static final int torviria_vtablayout_item_select_text_size = 0x7f0a09ab;
    public static final int torviria_vtablayout_item_select_text_size_rom15_0 = 0x7f0a09ac;
    public static final int torviria_vtablayout_item_select_text_size_rom16_0 = 0x7f0a09ad;
    public static final int torviria_vtablayout_item_subtitle_indicator_max_width_rom16_0 = 0x7f0a09ae;
    public static final int torviria_vtablayout_item_subtitle_indicator_max_width_vos7_0 = 0x7f0a09af;
    public static final int torviria_vtablayout_item_title_collapse_normal_text_size_rom16_0 = 0x7f0a09b0;
    public static final int torviria_vtablayout_item_title_collapse_normal_text_size_vos7_0 = 0x7f0a09b1;
    public static final int torviria_vtablayout_item_title_collapse_select_text_size_rom16_0 = 0x7f0a09b2;
    public static final int torviria_vtablayout_item_title_collapse_select_text_size_vos7_0 = 0x7f0a09b3;
    /**
     * The word expend is part of the identifier as written, and it sorts after collapse, so the
     * four expend entries take 0x7f0a09b4 to 0x7f0a09b7 right after the four collapse entries at
     * 0x7f0a09b0 to 0x7f0a09b3.
     */
    public static final int torviria_vtablayout_item_title_expend_normal_text_size_rom16_0 = 0x7f0a09b4;
    public static final int torviria_vtablayout_item_title_expend_normal_text_size_vos7_0 = 0x7f0a09b5;
    public static final int torviria_vtablayout_item_title_expend_select_text_size_rom16_0 = 0x7f0a09b6;
    public static final int torviria_vtablayout_item_title_expend_select_text_size_vos7_0 = 0x7f0a09b7;
    public static final int torviria_vtablayout_item_title_normal_text_min_size_rom16_0 = 0x7f0a09b8;
    public static final int torviria_vtablayout_item_title_normal_text_size = 0x7f0a09b9;
    public static final int torviria_vtablayout_item_title_normal_text_size_rom14_0 = 0x7f0a09ba;
    public static final int torviria_vtablayout_item_title_normal_text_size_rom16_0 = 0x7f0a09bb;
    public static final int torviria_vtablayout_item_title_select_text_min_size_rom16_0 = 0x7f0a09bc;
    public static final int torviria_vtablayout_item_title_select_text_size = 0x7f0a09bd;
    public static final int torviria_vtablayout_item_title_select_text_size_rom14_0 = 0x7f0a09be;
    public static final int torviria_vtablayout_item_title_select_text_size_rom16_0 = 0x7f0a09bf;
    public static final int torviria_vtablayout_main_height_rom16_0 = 0x7f0a09c0;
    public static final int torviria_vtablayout_mask_view_height = 0x7f0a09c1;
    public static final int torviria_vtablayout_mask_view_width = 0x7f0a09c2;
    public static final int torviria_vtablayout_max_ambient_light_radius = 0x7f0a09c3;
    public static final int torviria_vtablayout_min_ambient_light_radius = 0x7f0a09c4;
    /**
     * The padding_end_two_icon, padding_no_icon and padding_one_icon names take 0x7f0a09c5,
     * 0x7f0a09c6 and 0x7f0a09c7. Here e sorts before n and n before o, which is also why the max
     * and min ambient_light_radius entries above precede them.
     */
    public static final int torviria_vtablayout_padding_end_two_icon = 0x7f0a09c5;
    public static final int torviria_vtablayout_padding_no_icon = 0x7f0a09c6;
    public static final int torviria_vtablayout_padding_one_icon = 0x7f0a09c7;
    public static final int torviria_vtablayout_second_icon_height = 0x7f0a09c8;
    public static final int torviria_vtablayout_second_icon_width = 0x7f0a09c9;
    public static final int torviria_vtablayout_segment_item_min_width = 0x7f0a09ca;
    public static final int torviria_vtablayout_segment_item_normal_text_size = 0x7f0a09cb;
    public static final int torviria_vtablayout_segment_item_select_text_size = 0x7f0a09cc;
    public static final int torviria_vtablayout_segment_tab_padding = 0x7f0a09cd;
    public static final int torviria_vtablayout_sub_icon_width_rom16_0 = 0x7f0a09ce;
    public static final int torviria_vtablayout_tab_scrollable_min_width = 0x7f0a09cf;
    public static final int torviria_vtablayout_title_bottom_padding_rom16_0 = 0x7f0a09d0;
    public static final int torviria_vtablayout_title_bottom_padding_vos7_0 = 0x7f0a09d1;
    public static final int torviria_vtablayout_title_tab_padding_start_end_rom16_0 = 0x7f0a09d2;
    public static final int torviria_vtablayout_title_tab_padding_start_end_vos7_0 = 0x7f0a09d3;
    public static final int torviria_vtablayout_toolbar_content_padding_end_rom16_0 = 0x7f0a09d4;
    public static final int torviria_vtablayout_toolbar_content_padding_start_rom16_0 = 0x7f0a09d5;
    public static final int torviria_vtablayout_toolbar_tab_padding_end_rom16_0 = 0x7f0a09d6;
    public static final int torviria_vtablayout_toolbar_tab_padding_start_rom16_0 = 0x7f0a09d7;
    /**
     * This is the last vtablayout value, 0x7f0a09d8. Counting from 0x7f0a095e gives 0x9d8 minus
     * 0x95e plus one, which is 123 constants, one for each line from progress_padding down to
     * here.
     */
    public static final int torviria_vtablayout_vertical_offset_padding_end = 0x7f0a09d8;
    /**
     * The vtoolbar run starts at 0x7f0a0a01, higher than the value above, so the whole table still
     * rises from top to bottom. From here to the end every value goes up by exactly one: 0x0a6d
     * minus 0x0a01 plus one is 109 constants.
     */
    public static final int torviria_vtoolbar_button_text_size_max_rom16_0 = 0x7f0a0a01;
    public static final int torviria_vtoolbar_button_text_size_max_vos7 = 0x7f0a0a02;
    public static final int torviria_vtoolbar_button_text_size_min_rom16_0 = 0x7f0a0a03;
    public static final int torviria_vtoolbar_button_text_size_min_vos7 = 0x7f0a0a04;
    public static final int torviria_vtoolbar_button_text_size_rom13_5 = 0x7f0a0a05;
    public static final int torviria_vtoolbar_button_text_size_vos6 = 0x7f0a0a06;
    /**
     * The doubled word heightheight is part of the identifier as written and must be matched
     * exactly. Its rom16_0 and vos7_0 forms take 0x7f0a0a07 and 0x7f0a0a08, the same rom-then-vos
     * pairing the collapsed entries down to 0x7f0a0a1a follow.
     */
    public static final int torviria_vtoolbar_collapsed_logoview_heightheight_rom16_0 = 0x7f0a0a07;
    public static final int torviria_vtoolbar_collapsed_logoview_heightheight_vos7_0 = 0x7f0a0a08;
    public static final int torviria_vtoolbar_collapsed_logoview_icon_size_rom16_0 = 0x7f0a0a09;
    public static final int torviria_vtoolbar_collapsed_logoview_icon_size_vos7_0 = 0x7f0a0a0a;
    public static final int torviria_vtoolbar_collapsed_menuitem_icon_size_rom16_0 = 0x7f0a0a0b;
    public static final int torviria_vtoolbar_collapsed_menuitem_icon_size_vos7_0 = 0x7f0a0a0c;
    public static final int torviria_vtoolbar_collapsed_menuitem_text_size_max_rom16_0 = 0x7f0a0a0d;
    public static final int torviria_vtoolbar_collapsed_menuitem_text_size_max_vos7_0 = 0x7f0a0a0e;
    public static final int torviria_vtoolbar_collapsed_menuitem_text_size_min_rom16_0 = 0x7f0a0a0f;
    public static final int torviria_vtoolbar_collapsed_menuitem_text_size_min_vos7_0 = 0x7f0a0a10;
    public static final int torviria_vtoolbar_collapsed_menuitem_view_height_rom16_0 = 0x7f0a0a11;
    public static final int torviria_vtoolbar_collapsed_menuitem_view_height_vos7_0 = 0x7f0a0a12;
    public static final int torviria_vtoolbar_collapsed_menuitem_view_width_rom16_0 = 0x7f0a0a13;
    public static final int torviria_vtoolbar_collapsed_menuitem_view_width_vos7_0 = 0x7f0a0a14;
    public static final int torviria_vtoolbar_collapsed_subtitle_text_size_rom16_0 = 0x7f0a0a15;
    public static final int torviria_vtoolbar_collapsed_subtitle_text_size_vos7_0 = 0x7f0a0a16;
    public static final int torviria_vtoolbar_collapsed_symbol_font_size_rom16_0 = 0x7f0a0a17;
    public static final int torviria_vtoolbar_collapsed_symbol_font_size_vos7_0 = 0x7f0a0a18;
    public static final int torviria_vtoolbar_collapsed_title_text_size_rom16_0 = 0x7f0a0a19;
    public static final int torviria_vtoolbar_collapsed_title_text_size_vos7_0 = 0x7f0a0a1a;
    public static final int torviria_vtoolbar_content_inset_start_with_navigation_rom13_5 = 0x7f0a0a1b;
    /**
     * The rom11_0 entries sort under default_height_level, which comes before default_height_rom
     * because l precedes r. That gives them 0x7f0a0a1c and 0x7f0a0a1d, ahead of the plain rom
     * heights.
     */
    public static final int torviria_vtoolbar_default_height_level_first_rom11_0 = 0x7f0a0a1c;
    public static final int torviria_vtoolbar_default_height_level_second_rom11_0 = 0x7f0a0a1d;
    public static final int torviria_vtoolbar_default_height_rom12 = 0x7f0a0a1e;
    public static final int torviria_vtoolbar_default_height_rom13_5 = 0x7f0a0a1f;
    public static final int torviria_vtoolbar_default_height_rom16_0 = 0x7f0a0a20;
    /**
     * Order here is by characters, not by the number in the suffix, so rom4_5 at 0x7f0a0a21 comes
     * after rom16_0 at 0x7f0a0a20, because 4 is compared with 1 and is larger. Likewise rom9 at
     * 0x7f0a0a22 ends the rom list, so a value's position says nothing about which rom number is
     * newer.
     */
    public static final int torviria_vtoolbar_default_height_rom4_5 = 0x7f0a0a21;
    public static final int torviria_vtoolbar_default_height_rom9 = 0x7f0a0a22;
    /**
     * The dp figures in these five names are part of the identifiers; the constants hold only the
     * values 0x7f0a0a23 to 0x7f0a0a27, not those sizes. In the same way, type_56dp and type_60dp
     * use a rom14_0 suffix yet still sort after the rom16_0 entries, because 5 and 6 sort after 4.
     */
    public static final int torviria_vtoolbar_default_height_type_44dp_rom16_0 = 0x7f0a0a23;
    public static final int torviria_vtoolbar_default_height_type_45dp_rom16_0 = 0x7f0a0a24;
    public static final int torviria_vtoolbar_default_height_type_49dp_rom16_0 = 0x7f0a0a25;
    public static final int torviria_vtoolbar_default_height_type_56dp_rom14_0 = 0x7f0a0a26;
    public static final int torviria_vtoolbar_default_height_type_60dp_rom14_0 = 0x7f0a0a27;
    public static final int torviria_vtoolbar_default_height_vos5_0 = 0x7f0a0a28;
    public static final int torviria_vtoolbar_default_height_vos7_0 = 0x7f0a0a29;
    public static final int torviria_vtoolbar_edit_center_margin_topbottom_rom13_5 = 0x7f0a0a2a;
    public static final int torviria_vtoolbar_edit_end_padding_rom13_5 = 0x7f0a0a2b;
    public static final int torviria_vtoolbar_edit_padding_startend_vos5_0 = 0x7f0a0a2c;
    public static final int torviria_vtoolbar_edit_start_padding_rom13_5 = 0x7f0a0a2d;
    public static final int torviria_vtoolbar_edit_start_padding_vos5_0 = 0x7f0a0a2e;
    public static final int torviria_vtoolbar_editbtn_delta_veroffset_rom13_5 = 0x7f0a0a2f;
    /**
     * The editmode names sort after the edit_ and editbtn names because the character m sorts
     * after both _ and b. The title_text_size entries end at rom15_0 on 0x7f0a0a38.
     */
    public static final int torviria_vtoolbar_editmode_btn_icon_widthheight_rom14_0 = 0x7f0a0a30;
    public static final int torviria_vtoolbar_editmode_button_min_height_rom16_0 = 0x7f0a0a31;
    public static final int torviria_vtoolbar_editmode_button_min_height_vos7_0 = 0x7f0a0a32;
    public static final int torviria_vtoolbar_editmode_padding_startend_vos6_0 = 0x7f0a0a33;
    public static final int torviria_vtoolbar_editmode_title_minwidth_rom13_5 = 0x7f0a0a34;
    public static final int torviria_vtoolbar_editmode_title_text_size_max_rom16_0 = 0x7f0a0a35;
    public static final int torviria_vtoolbar_editmode_title_text_size_min_rom16_0 = 0x7f0a0a36;
    public static final int torviria_vtoolbar_editmode_title_text_size_rom13_5 = 0x7f0a0a37;
    public static final int torviria_vtoolbar_editmode_title_text_size_rom15_0 = 0x7f0a0a38;
    public static final int torviria_vtoolbar_expanded_logoview_icon_size_rom16_0 = 0x7f0a0a39;
    public static final int torviria_vtoolbar_expanded_logoview_icon_size_vos7_0 = 0x7f0a0a3a;
    public static final int torviria_vtoolbar_expanded_logoview_widthheight_rom16_0 = 0x7f0a0a3b;
    public static final int torviria_vtoolbar_expanded_logoview_widthheight_vos7_0 = 0x7f0a0a3c;
    public static final int torviria_vtoolbar_expanded_menuitem_icon_size_rom16_0 = 0x7f0a0a3d;
    public static final int torviria_vtoolbar_expanded_menuitem_icon_size_vos7_0 = 0x7f0a0a3e;
    public static final int torviria_vtoolbar_expanded_menuitem_text_size_max_rom16_0 = 0x7f0a0a3f;
    public static final int torviria_vtoolbar_expanded_menuitem_text_size_max_vos7_0 = 0x7f0a0a40;
    public static final int torviria_vtoolbar_expanded_menuitem_text_size_min_rom16_0 = 0x7f0a0a41;
    public static final int torviria_vtoolbar_expanded_menuitem_text_size_min_vos7_0 = 0x7f0a0a42;
    public static final int torviria_vtoolbar_expanded_menuitem_view_height_rom16_0 = 0x7f0a0a43;
    public static final int torviria_vtoolbar_expanded_menuitem_view_height_vos7_0 = 0x7f0a0a44;
    public static final int torviria_vtoolbar_expanded_menuitem_view_width_rom16_0 = 0x7f0a0a45;
    public static final int torviria_vtoolbar_expanded_menuitem_view_width_vos7_0 = 0x7f0a0a46;
    public static final int torviria_vtoolbar_expanded_subtitle_text_size_rom16_0 = 0x7f0a0a47;
    public static final int torviria_vtoolbar_expanded_subtitle_text_size_vos7_0 = 0x7f0a0a48;
    public static final int torviria_vtoolbar_expanded_symbol_font_size_rom16_0 = 0x7f0a0a49;
    public static final int torviria_vtoolbar_expanded_symbol_font_size_vos7_0 = 0x7f0a0a4a;
    /**
     * The rom16_10 suffix on the three expanded_title entries is matched as written. The max,
     * middle and min entries at 0x7f0a0a4b to 0x7f0a0a50 each pair a rom16_10 form with a vos7_0
     * form.
     */
    public static final int torviria_vtoolbar_expanded_title_text_size_max_rom16_10 = 0x7f0a0a4b;
    public static final int torviria_vtoolbar_expanded_title_text_size_max_vos7_0 = 0x7f0a0a4c;
    public static final int torviria_vtoolbar_expanded_title_text_size_middle_rom16_10 = 0x7f0a0a4d;
    public static final int torviria_vtoolbar_expanded_title_text_size_middle_vos7_0 = 0x7f0a0a4e;
    public static final int torviria_vtoolbar_expanded_title_text_size_min_rom16_10 = 0x7f0a0a4f;
    public static final int torviria_vtoolbar_expanded_title_text_size_min_vos7_0 = 0x7f0a0a50;
    /**
     * The first_title entries come before horizontal_ because f sorts before h. The two offset
     * names take 0x7f0a0a51 and 0x7f0a0a52, then the five first_title_text_size variants run from
     * 0x7f0a0a53 to 0x7f0a0a57.
     */
    public static final int torviria_vtoolbar_first_title_and_subtitle_offset_rom13_5 = 0x7f0a0a51;
    public static final int torviria_vtoolbar_first_title_and_subtitle_offset_rom14_0 = 0x7f0a0a52;
    public static final int torviria_vtoolbar_first_title_text_size_rom13_5 = 0x7f0a0a53;
    public static final int torviria_vtoolbar_first_title_text_size_rom14_0 = 0x7f0a0a54;
    public static final int torviria_vtoolbar_first_title_text_size_rom15_0 = 0x7f0a0a55;
    public static final int torviria_vtoolbar_first_title_text_size_vos5_0 = 0x7f0a0a56;
    public static final int torviria_vtoolbar_first_title_text_size_vos7_0 = 0x7f0a0a57;
    public static final int torviria_vtoolbar_horizontal_divider_height_rom13_5 = 0x7f0a0a58;
    public static final int torviria_vtoolbar_horizontal_divider_height_rom15_0 = 0x7f0a0a59;
    public static final int torviria_vtoolbar_horizontal_divider_height_vos5_0 = 0x7f0a0a5a;
    public static final int torviria_vtoolbar_horizontal_divider_height_vos7_0 = 0x7f0a0a5b;
    public static final int torviria_vtoolbar_horizontal_line_height_rom13_5 = 0x7f0a0a5c;
    public static final int torviria_vtoolbar_icon_search_size_rom13_5 = 0x7f0a0a5d;
    /**
     * Within the internaltoolbar group, marginend names come before marginstart names and
     * _landstyle_ forms come before the plain base forms. That gives the four marginend entries
     * 0x7f0a0a5e to 0x7f0a0a61 and the two marginstart entries 0x7f0a0a62 and 0x7f0a0a63.
     */
    public static final int torviria_vtoolbar_internaltoolbar_marginend_base_landstyle_rom13_5 = 0x7f0a0a5e;
    public static final int torviria_vtoolbar_internaltoolbar_marginend_base_landstyle_vos5_0 = 0x7f0a0a5f;
    public static final int torviria_vtoolbar_internaltoolbar_marginend_base_rom13_5 = 0x7f0a0a60;
    public static final int torviria_vtoolbar_internaltoolbar_marginend_base_vos5_0 = 0x7f0a0a61;
    public static final int torviria_vtoolbar_internaltoolbar_marginstart_base_rom13_5 = 0x7f0a0a62;
    public static final int torviria_vtoolbar_internaltoolbar_marginstart_base_vos5_0 = 0x7f0a0a63;
    public static final int torviria_vtoolbar_landstyle_margin_between_title_and_subtitle_rom13_5 = 0x7f0a0a64;
    public static final int torviria_vtoolbar_landstyle_menu_item_margin_parent_rom13_5 = 0x7f0a0a65;
    public static final int torviria_vtoolbar_landstyle_menu_item_margin_rom13_5 = 0x7f0a0a66;
    public static final int torviria_vtoolbar_landstyle_menu_item_margin_vos5_0 = 0x7f0a0a67;
    /**
     * The mixed-case textSize words are part of the names. In this group second_subtitle sorts
     * before second_title, so the subtitle entry takes 0x7f0a0a68 and the three title entries
     * follow at 0x7f0a0a69 to 0x7f0a0a6b.
     */
    public static final int torviria_vtoolbar_landstyle_second_subtitle_textSize_rom13_5 = 0x7f0a0a68;
    public static final int torviria_vtoolbar_landstyle_second_title_textSize_rom13_5 = 0x7f0a0a69;
    public static final int torviria_vtoolbar_landstyle_second_title_textSize_rom14_0 = 0x7f0a0a6a;
    public static final int torviria_vtoolbar_landstyle_second_title_textSize_with_subtitle_rom14_0 = 0x7f0a0a6b;
    public static final int torviria_vtoolbar_landstyle_vtoolbar_height_rom13_5 = 0x7f0a0a6c;
    /**
     * The final value, 0x7f0a0a6d, equals 2131364461 in decimal: 2131361792 plus 0x0a6d, which is
     * 2669. A new name added to this table has to keep the values rising and unique, or two names
     * would share one identifier.
     */
    public static final int torviria_vtoolbar_landstyle_vtoolbar_height_vos5_0 = 0x7f0a0a6d;
}
