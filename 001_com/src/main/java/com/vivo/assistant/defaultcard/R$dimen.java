/*
 * Holds int constants that name dimension entries for a tab layout and a toolbar, one public
 * static final field per entry, with no methods and no state that changes. Every field is a
 * compile-time constant, so a class that reads one gets the number copied into its own bytecode
 * when it is compiled, and changing a value here does nothing for that class until it is
 * recompiled too. Within each of two runs the values rise by exactly one from field to field, so
 * no two fields hold the same number. Many names come in groups that differ only in a trailing
 * suffix, and nothing here picks among them.
 */
package com.vivo.assistant.defaultcard;

// Generated dimension resource IDs for the torviria VTabLayout and VToolbar dimensions.
public final class R$dimen {
    /**
     * Max and min widths come as separate fields for each suffix. Their values follow the
     * alphabetical order of the names, not the sizes they refer to, so the lower ID here says
     * nothing about which width is smaller.
     */
    public static final int torviria_vtablayout_item_indicator_max_width_rom16_0 = 0x7f0a099f;
    public static final int torviria_vtablayout_item_indicator_max_width_vos7_0 = 0x7f0a09a0;
    public static final int torviria_vtablayout_item_indicator_min_width_rom16_0 = 0x7f0a09a1;
    public static final int torviria_vtablayout_item_indicator_min_width_vos7_0 = 0x7f0a09a2;
    /**
     * This entry has no suffix and has a suffixed twin just below. The two IDs, 0x7f0a09a3 and
     * 0x7f0a09a4, are one apart only because their names sort next to each other. A caller that
     * wants either variant must name that exact field.
     */
    public static final int torviria_vtablayout_item_indicator_offset = 0x7f0a09a3;
    public static final int torviria_vtablayout_item_indicator_offset_rom16_0 = 0x7f0a09a4;
    public static final int torviria_vtablayout_item_indicator_radius_rom16_0 = 0x7f0a09a5;
    public static final int torviria_vtablayout_item_indicator_shadow_rom16_0 = 0x7f0a09a6;
    /**
     * Normal and select text sizes each come in a plain form and two suffixed forms. That makes
     * six separate IDs, and each name maps to exactly one value.
     */
    public static final int torviria_vtablayout_item_normal_text_size = 0x7f0a09a7;
    public static final int torviria_vtablayout_item_normal_text_size_rom15_0 = 0x7f0a09a8;
    public static final int torviria_vtablayout_item_normal_text_size_rom16_0 = 0x7f0a09a9;
    /**
     * Only one suffix exists for this segment indicator height. A lookup by this field gets just
     * the one entry.
     */
    public static final int torviria_vtablayout_item_segment_indicator_height_rom13_0 = 0x7f0a09aa;
    public static final int torviria_vtablayout_item_select_text_size = 0x7f0a09ab;
    public static final int torviria_vtablayout_item_select_text_size_rom15_0 = 0x7f0a09ac;
    public static final int torviria_vtablayout_item_select_text_size_rom16_0 = 0x7f0a09ad;
    public static final int torviria_vtablayout_item_subtitle_indicator_max_width_rom16_0 = 0x7f0a09ae;
    public static final int torviria_vtablayout_item_subtitle_indicator_max_width_vos7_0 = 0x7f0a09af;
    /**
     * Collapse and expend title sizes pair off by suffix, and each suffix variant has both a
     * normal and a select field. Swapping normal for select, or rom16_0 for vos7_0, silently
     * yields another valid ID rather than an error, so a mistake here shows up only at runtime.
     */
    public static final int torviria_vtablayout_item_title_collapse_normal_text_size_rom16_0 = 0x7f0a09b0;
    public static final int torviria_vtablayout_item_title_collapse_normal_text_size_vos7_0 = 0x7f0a09b1;
    public static final int torviria_vtablayout_item_title_collapse_select_text_size_rom16_0 = 0x7f0a09b2;
    public static final int torviria_vtablayout_item_title_collapse_select_text_size_vos7_0 = 0x7f0a09b3;
    public static final int torviria_vtablayout_item_title_expend_normal_text_size_rom16_0 = 0x7f0a09b4;
    public static final int torviria_vtablayout_item_title_expend_normal_text_size_vos7_0 = 0x7f0a09b5;
    public static final int torviria_vtablayout_item_title_expend_select_text_size_rom16_0 = 0x7f0a09b6;
    public static final int torviria_vtablayout_item_title_expend_select_text_size_vos7_0 = 0x7f0a09b7;
    /**
     * The min_size fields sort right before the plain size fields because "min" comes before
     * "size" at the point where the names part. The two are distinct IDs, not one value with a
     * bound.
     */
    public static final int torviria_vtablayout_item_title_normal_text_min_size_rom16_0 = 0x7f0a09b8;
    public static final int torviria_vtablayout_item_title_normal_text_size = 0x7f0a09b9;
    public static final int torviria_vtablayout_item_title_normal_text_size_rom14_0 = 0x7f0a09ba;
    public static final int torviria_vtablayout_item_title_normal_text_size_rom16_0 = 0x7f0a09bb;
    public static final int torviria_vtablayout_item_title_select_text_min_size_rom16_0 = 0x7f0a09bc;
    public static final int torviria_vtablayout_item_title_select_text_size = 0x7f0a09bd;
    public static final int torviria_vtablayout_item_title_select_text_size_rom14_0 = 0x7f0a09be;
    public static final int torviria_vtablayout_item_title_select_text_size_rom16_0 = 0x7f0a09bf;
    public static final int torviria_vtablayout_main_height_rom16_0 = 0x7f0a09c0;
    /**
     * The mask view has one height and one width field, and neither has a suffix. The ambient
     * light radius below again puts max before min purely by name order.
     */
    public static final int torviria_vtablayout_mask_view_height = 0x7f0a09c1;
    public static final int torviria_vtablayout_mask_view_width = 0x7f0a09c2;
    public static final int torviria_vtablayout_max_ambient_light_radius = 0x7f0a09c3;
    public static final int torviria_vtablayout_min_ambient_light_radius = 0x7f0a09c4;
    /**
     * Padding comes in three fields named by icon count. Code that picks a padding by icon count
     * must map that count to one of these three IDs itself, because this class holds no table
     * linking them.
     */
    public static final int torviria_vtablayout_padding_end_two_icon = 0x7f0a09c5;
    public static final int torviria_vtablayout_padding_no_icon = 0x7f0a09c6;
    public static final int torviria_vtablayout_padding_one_icon = 0x7f0a09c7;
    public static final int torviria_vtablayout_second_icon_height = 0x7f0a09c8;
    public static final int torviria_vtablayout_second_icon_width = 0x7f0a09c9;
    /**
     * The segment item fields have no suffixed variants. Their values are consecutive, 0x7f0a09ca
     * through 0x7f0a09cd, together with the segment tab padding.
     */
    public static final int torviria_vtablayout_segment_item_min_width = 0x7f0a09ca;
    public static final int torviria_vtablayout_segment_item_normal_text_size = 0x7f0a09cb;
    public static final int torviria_vtablayout_segment_item_select_text_size = 0x7f0a09cc;
    public static final int torviria_vtablayout_segment_tab_padding = 0x7f0a09cd;
    public static final int torviria_vtablayout_sub_icon_width_rom16_0 = 0x7f0a09ce;
    /**
     * Start/end and bottom padding for the title tab each pair a rom16_0 field with a vos7_0
     * field. The toolbar paddings further down come only with rom16_0.
     */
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
     * This is the last tab-layout field, at 0x7f0a09d8. That is 57 above the first one,
     * 0x7f0a099f, which matches the 58 tab-layout fields stepping by one.
     */
    public static final int torviria_vtablayout_vertical_offset_padding_end = 0x7f0a09d8;
    /**
     * The toolbar run starts here at 0x7f0a0a01. From here each field is one more than the one
     * before, through 0x7f0a0aa7 at the end of the class, which is 166 fields further on.
     */
    public static final int torviria_vtoolbar_button_text_size_max_rom16_0 = 0x7f0a0a01;
    public static final int torviria_vtoolbar_button_text_size_max_vos7 = 0x7f0a0a02;
    public static final int torviria_vtoolbar_button_text_size_min_rom16_0 = 0x7f0a0a03;
    public static final int torviria_vtoolbar_button_text_size_min_vos7 = 0x7f0a0a04;
    public static final int torviria_vtoolbar_button_text_size_rom13_5 = 0x7f0a0a05;
    public static final int torviria_vtoolbar_button_text_size_vos6 = 0x7f0a0a06;
    /**
     * Java resolves fields by their exact, case-sensitive name. This field and its twin must be
     * referenced spelled just as declared, and a differently spelled reference is a compile error,
     * not a fallback.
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
     * level_first and level_second are two separate IDs under one suffix. Only these two level
     * fields appear here.
     */
    public static final int torviria_vtoolbar_default_height_level_first_rom11_0 = 0x7f0a0a1c;
    public static final int torviria_vtoolbar_default_height_level_second_rom11_0 = 0x7f0a0a1d;
    /**
     * Default height variants sort by characters, not by the numbers in their suffixes. So rom12
     * comes before rom13_5 and rom16_0, those come before rom4_5 and rom9, and the vos fields come
     * last. Their IDs run 0x7f0a0a1e to 0x7f0a0a22 in that order.
     */
    public static final int torviria_vtoolbar_default_height_rom12 = 0x7f0a0a1e;
    public static final int torviria_vtoolbar_default_height_rom13_5 = 0x7f0a0a1f;
    public static final int torviria_vtoolbar_default_height_rom16_0 = 0x7f0a0a20;
    public static final int torviria_vtoolbar_default_height_rom4_5 = 0x7f0a0a21;
    public static final int torviria_vtoolbar_default_height_rom9 = 0x7f0a0a22;
    /**
     * This field's value is 0x7f0a0a23, which is 2131364387 in decimal, not 44. The number inside
     * a name has no arithmetic link to the field's value, so code must never read a size from an
     * ID.
     */
    public static final int torviria_vtoolbar_default_height_type_44dp_rom16_0 = 0x7f0a0a23;
    public static final int torviria_vtoolbar_default_height_type_45dp_rom16_0 = 0x7f0a0a24;
    public static final int torviria_vtoolbar_default_height_type_49dp_rom16_0 = 0x7f0a0a25;
    public static final int torviria_vtoolbar_default_height_type_56dp_rom14_0 = 0x7f0a0a26;
    public static final int torviria_vtoolbar_default_height_type_60dp_rom14_0 = 0x7f0a0a27;
    public static final int torviria_vtoolbar_default_height_vos5_0 = 0x7f0a0a28;
    public static final int torviria_vtoolbar_default_height_vos7_0 = 0x7f0a0a29;
    /**
     * The edit-mode fields mix suffixes freely: some exist only for rom13_5, some only for vos5_0,
     * and some for both. Each one is still a standalone ID that any code can read.
     */
    public static final int torviria_vtoolbar_edit_center_margin_topbottom_rom13_5 = 0x7f0a0a2a;
    public static final int torviria_vtoolbar_edit_end_padding_rom13_5 = 0x7f0a0a2b;
    public static final int torviria_vtoolbar_edit_padding_startend_vos5_0 = 0x7f0a0a2c;
    public static final int torviria_vtoolbar_edit_start_padding_rom13_5 = 0x7f0a0a2d;
    public static final int torviria_vtoolbar_edit_start_padding_vos5_0 = 0x7f0a0a2e;
    public static final int torviria_vtoolbar_editbtn_delta_veroffset_rom13_5 = 0x7f0a0a2f;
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
     * The expanded title size comes in max, middle and min for two suffixes. The name order max,
     * middle, min happens to match alphabetical order, which is why their IDs climb from
     * 0x7f0a0a4b to 0x7f0a0a50 in that sequence.
     */
    public static final int torviria_vtoolbar_expanded_title_text_size_max_rom16_10 = 0x7f0a0a4b;
    public static final int torviria_vtoolbar_expanded_title_text_size_max_vos7_0 = 0x7f0a0a4c;
    public static final int torviria_vtoolbar_expanded_title_text_size_middle_rom16_10 = 0x7f0a0a4d;
    public static final int torviria_vtoolbar_expanded_title_text_size_middle_vos7_0 = 0x7f0a0a4e;
    public static final int torviria_vtoolbar_expanded_title_text_size_min_rom16_10 = 0x7f0a0a4f;
    public static final int torviria_vtoolbar_expanded_title_text_size_min_vos7_0 = 0x7f0a0a50;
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
     * The landstyle variant sorts before the plain one because "landstyle" comes before "rom" and
     * "vos" at the point where the names part. Each landstyle/plain pair therefore has the
     * landstyle ID two below the plain ID with the same suffix.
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
     * The mixed-case textSize in these names is part of the field name. Writing textsize would not
     * compile, since Java treats the two spellings as different identifiers.
     */
    public static final int torviria_vtoolbar_landstyle_second_subtitle_textSize_rom13_5 = 0x7f0a0a68;
    public static final int torviria_vtoolbar_landstyle_second_title_textSize_rom13_5 = 0x7f0a0a69;
    public static final int torviria_vtoolbar_landstyle_second_title_textSize_rom14_0 = 0x7f0a0a6a;
    public static final int torviria_vtoolbar_landstyle_second_title_textSize_with_subtitle_rom14_0 = 0x7f0a0a6b;
    public static final int torviria_vtoolbar_landstyle_vtoolbar_height_rom13_5 = 0x7f0a0a6c;
    public static final int torviria_vtoolbar_landstyle_vtoolbar_height_vos5_0 = 0x7f0a0a6d;
    public static final int torviria_vtoolbar_log_marginend_rom13_5 = 0x7f0a0a6e;
    public static final int torviria_vtoolbar_logo_widthheight_rom13_5 = 0x7f0a0a6f;
    public static final int torviria_vtoolbar_margin_between_navigation_and_title_landstyle_rom13_5 = 0x7f0a0a70;
    public static final int torviria_vtoolbar_margin_between_navigation_and_title_rom13_5 = 0x7f0a0a71;
    public static final int torviria_vtoolbar_margin_between_navigation_and_title_vos5_0 = 0x7f0a0a72;
    public static final int torviria_vtoolbar_margin_between_navigation_and_title_vos6_0 = 0x7f0a0a73;
    public static final int torviria_vtoolbar_margin_between_navigation_and_title_vos7_0 = 0x7f0a0a74;
    /**
     * All of these are constant expressions with distinct values, so they can serve as case labels
     * in one switch without a duplicate-label error. For example, 0x7f0a0a75 and 0x7f0a0a76 here
     * are both valid labels side by side.
     */
    public static final int torviria_vtoolbar_menu_item_height_rom13_5 = 0x7f0a0a75;
    public static final int torviria_vtoolbar_menu_item_height_rom16_0 = 0x7f0a0a76;
    public static final int torviria_vtoolbar_menu_item_height_vos5_0 = 0x7f0a0a77;
    public static final int torviria_vtoolbar_menu_item_height_vos7_0 = 0x7f0a0a78;
    public static final int torviria_vtoolbar_menu_item_iconsize_landstyle_rom13_5 = 0x7f0a0a79;
    public static final int torviria_vtoolbar_menu_item_iconsize_landstyle_rom16_0 = 0x7f0a0a7a;
    public static final int torviria_vtoolbar_menu_item_iconsize_landstyle_vos7_0 = 0x7f0a0a7b;
    /**
     * The needbg and landstyle icon sizes are separate fields from the plain icon size for the
     * same suffix. For rom16_0 that gives three IDs: 0x7f0a0a7a, 0x7f0a0a7c and 0x7f0a0a7f.
     */
    public static final int torviria_vtoolbar_menu_item_iconsize_needbg_rom16_0 = 0x7f0a0a7c;
    public static final int torviria_vtoolbar_menu_item_iconsize_needbg_vos7_0 = 0x7f0a0a7d;
    public static final int torviria_vtoolbar_menu_item_iconsize_rom13_5 = 0x7f0a0a7e;
    public static final int torviria_vtoolbar_menu_item_iconsize_rom16_0 = 0x7f0a0a7f;
    public static final int torviria_vtoolbar_menu_item_iconsize_vos7_0 = 0x7f0a0a80;
    public static final int torviria_vtoolbar_menu_item_margin_parent_rom13_5 = 0x7f0a0a81;
    public static final int torviria_vtoolbar_menu_item_margin_rom13_5 = 0x7f0a0a82;
    public static final int torviria_vtoolbar_menu_item_text_padding_start_end_rom13_5 = 0x7f0a0a83;
    public static final int torviria_vtoolbar_menu_item_text_padding_start_end_vos5_0 = 0x7f0a0a84;
    public static final int torviria_vtoolbar_menu_item_text_padding_top_bottom_rom13_5 = 0x7f0a0a85;
    public static final int torviria_vtoolbar_menu_item_text_padding_top_bottom_vos5_0 = 0x7f0a0a86;
    public static final int torviria_vtoolbar_menu_item_width_rom13_5 = 0x7f0a0a87;
    /**
     * This suffix is rom16 without _0, so it is not the same name as the rom16_0 fields elsewhere.
     * It sorts after rom13_5 and before vos5_0, which places it at 0x7f0a0a88.
     */
    public static final int torviria_vtoolbar_menu_item_width_rom16 = 0x7f0a0a88;
    public static final int torviria_vtoolbar_menu_item_width_vos5_0 = 0x7f0a0a89;
    public static final int torviria_vtoolbar_menu_item_width_vos7_0 = 0x7f0a0a8a;
    public static final int torviria_vtoolbar_menu_text_linespacingextra_rom13_5 = 0x7f0a0a8b;
    public static final int torviria_vtoolbar_menu_text_linespacingextra_vos5_0 = 0x7f0a0a8c;
    public static final int torviria_vtoolbar_menu_txt_marqueen_fade_length_rom16_0 = 0x7f0a0a8d;
    /**
     * The suffix romvos7_0 sorts after rom16_0 because the letter v comes after the digit 1. That
     * is why it takes the higher ID, 0x7f0a0a8e.
     */
    public static final int torviria_vtoolbar_menu_txt_marqueen_fade_length_romvos7_0 = 0x7f0a0a8e;
    public static final int torviria_vtoolbar_menu_uimode_bg_padding_bottom_vos5_0 = 0x7f0a0a8f;
    public static final int torviria_vtoolbar_menu_uimode_bg_padding_startend_vos5_0 = 0x7f0a0a90;
    public static final int torviria_vtoolbar_menu_uimode_bg_padding_top_vos5_0 = 0x7f0a0a91;
    public static final int torviria_vtoolbar_menu_uimode_bg_strokewidth_rom14_0 = 0x7f0a0a92;
    /**
     * The icon and txt background paddings each have bottom, startend and top for both rom14_0 and
     * vos7_0, which is six fields per group. The single strokewidth field above covers rom14_0
     * only.
     */
    public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_bottom_rom14_0 = 0x7f0a0a93;
    public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_bottom_vos7_0 = 0x7f0a0a94;
    public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_startend_rom14_0 = 0x7f0a0a95;
    public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_startend_vos7_0 = 0x7f0a0a96;
    public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_top_rom14_0 = 0x7f0a0a97;
    public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_top_vos7_0 = 0x7f0a0a98;
    public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_bottom_rom14_0 = 0x7f0a0a99;
    public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_bottom_vos7_0 = 0x7f0a0a9a;
    public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_startend_rom14_0 = 0x7f0a0a9b;
    public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_startend_vos7_0 = 0x7f0a0a9c;
    public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_top_rom14_0 = 0x7f0a0a9d;
    public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_top_vos7_0 = 0x7f0a0a9e;
    public static final int torviria_vtoolbar_menu_view_vertical_offset_rom13_5 = 0x7f0a0a9f;
    /**
     * Max height for the navigation menu view button appears only with rom13_5. Code that reads it
     * under another style still gets this one ID.
     */
    public static final int torviria_vtoolbar_navigation_menuview_button_maxheight_rom13_5 = 0x7f0a0aa0;
    public static final int torviria_vtoolbar_navigationview_minheight_landstyle_rom13_5 = 0x7f0a0aa1;
    public static final int torviria_vtoolbar_navigationview_minheight_landstyle_vos5_0 = 0x7f0a0aa2;
    public static final int torviria_vtoolbar_navigationview_minheight_rom13_5 = 0x7f0a0aa3;
    public static final int torviria_vtoolbar_navigationview_minheight_vos5_0 = 0x7f0a0aa4;
    public static final int torviria_vtoolbar_navigationview_minwidth_landstyle_rom13_5 = 0x7f0a0aa5;
    public static final int torviria_vtoolbar_navigationview_minwidth_landstyle_vos5_0 = 0x7f0a0aa6;
    /**
     * This is the highest value in the class, 0x7f0a0aa7. It differs from the field two above only
     * by the landstyle part of the name, so the two are separate IDs and the caller must choose
     * between them.
     */
    public static final int torviria_vtoolbar_navigationview_minwidth_rom13_5 = 0x7f0a0aa7;
}
