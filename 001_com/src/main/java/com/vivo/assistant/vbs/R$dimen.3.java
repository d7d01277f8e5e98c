/*
 * Holds int resource identifiers for dimension resources whose names begin with
 * torviria_vtablayout and torviria_vtoolbar, one public static final field per dimension. A caller
 * passes a field to an Android Resources lookup such as getDimension or getDimensionPixelSize, and
 * that lookup returns the value for the current device configuration. The class has no methods and
 * no state beyond these constants. Each field is a compile-time constant, so javac copies its
 * value into every class that reads it, and a changed value only reaches those classes once they
 * are recompiled.
 */
package com.vivo.assistant.vbs;

public final class R$dimen {
    /**
     * Indicator width bounds come as a _rom16_0 and a _vos7_0 variant of the same measure. Each
     * variant has its own id, so a lookup by one never returns the other's value, and the name
     * passed at the call site alone decides which one is read.
     */
    public static final int torviria_vtablayout_item_indicator_max_width_rom16_0 = 0x7f0a099f;
    public static final int torviria_vtablayout_item_indicator_max_width_vos7_0 = 0x7f0a09a0;
    public static final int torviria_vtablayout_item_indicator_min_width_rom16_0 = 0x7f0a09a1;
    public static final int torviria_vtablayout_item_indicator_min_width_vos7_0 = 0x7f0a09a2;
    /**
     * The unsuffixed offset and the _rom16_0 offset are distinct entries with distinct ids.
     * Swapping one for the other at a call site changes which dimension is resolved, even though
     * the two names differ only by suffix.
     */
    public static final int torviria_vtablayout_item_indicator_offset = 0x7f0a09a3;
    public static final int torviria_vtablayout_item_indicator_offset_rom16_0 = 0x7f0a09a4;
    public static final int torviria_vtablayout_item_indicator_radius_rom16_0 = 0x7f0a09a5;
    public static final int torviria_vtablayout_item_indicator_shadow_rom16_0 = 0x7f0a09a6;
    /**
     * Normal and select text sizes each appear unsuffixed and with _rom15_0 and _rom16_0 suffixes,
     * giving three ids per role. Within the vtablayout entries each value is one more than the one
     * above it, in the sorted order of the names; for example, the three normal sizes here are
     * 0x7f0a09a7, 0x7f0a09a8 and 0x7f0a09a9.
     */
    public static final int torviria_vtablayout_item_normal_text_size = 0x7f0a09a7;
    public static final int torviria_vtablayout_item_normal_text_size_rom15_0 = 0x7f0a09a8;
    public static final int torviria_vtablayout_item_normal_text_size_rom16_0 = 0x7f0a09a9;
    public static final int torviria_vtablayout_item_segment_indicator_height_rom13_0 = 0x7f0a09aa;
    public static final int torviria_vtablayout_item_select_text_size = 0x7f0a09ab;
    public static final int torviria_vtablayout_item_select_text_size_rom15_0 = 0x7f0a09ac;
    public static final int torviria_vtablayout_item_select_text_size_rom16_0 = 0x7f0a09ad;
    /**
     * The subtitle indicator max width pairs _rom16_0 with _vos7_0, like the indicator widths
     * above, but it is a separate resource with ids of its own.
     */
    public static final int torviria_vtablayout_item_subtitle_indicator_max_width_rom16_0 = 0x7f0a09ae;
    public static final int torviria_vtablayout_item_subtitle_indicator_max_width_vos7_0 = 0x7f0a09af;
    /**
     * Collapse and expend title text sizes split first by normal and select state and then by the
     * _rom16_0 and _vos7_0 suffixes. That gives four ids for each of the two layouts, eight in all
     * from here to the expend select entries.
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
     * Min sizes sit beside the normal and select title sizes and exist only with the _rom16_0
     * suffix. The plain title sizes below also come unsuffixed and with _rom14_0, so each role has
     * three size ids plus one min id.
     */
    public static final int torviria_vtablayout_item_title_normal_text_min_size_rom16_0 = 0x7f0a09b8;
    public static final int torviria_vtablayout_item_title_normal_text_size = 0x7f0a09b9;
    public static final int torviria_vtablayout_item_title_normal_text_size_rom14_0 = 0x7f0a09ba;
    public static final int torviria_vtablayout_item_title_normal_text_size_rom16_0 = 0x7f0a09bb;
    public static final int torviria_vtablayout_item_title_select_text_min_size_rom16_0 = 0x7f0a09bc;
    public static final int torviria_vtablayout_item_title_select_text_size = 0x7f0a09bd;
    public static final int torviria_vtablayout_item_title_select_text_size_rom14_0 = 0x7f0a09be;
    public static final int torviria_vtablayout_item_title_select_text_size_rom16_0 = 0x7f0a09bf;
    /**
     * A getDimensionPixelSize lookup on this id returns whole pixels for the device density, while
     * getDimension returns the unrounded float.
     */
    public static final int torviria_vtablayout_main_height_rom16_0 = 0x7f0a09c0;
    /**
     * Mask view height and width are separate ids, so sizing a view by both takes two lookups.
     */
    public static final int torviria_vtablayout_mask_view_height = 0x7f0a09c1;
    public static final int torviria_vtablayout_mask_view_width = 0x7f0a09c2;
    /**
     * Max and min ambient light radius are read through separate ids. Nothing in this class links
     * the pair, so any ordering between the two values rests on the resource data alone.
     */
    public static final int torviria_vtablayout_max_ambient_light_radius = 0x7f0a09c3;
    public static final int torviria_vtablayout_min_ambient_light_radius = 0x7f0a09c4;
    /**
     * Padding entries name an icon count: two, no and one. Because names sort alphabetically,
     * padding_end_two_icon comes before padding_no_icon and padding_one_icon and has the lowest id
     * of the three, 0x7f0a09c5.
     */
    public static final int torviria_vtablayout_padding_end_two_icon = 0x7f0a09c5;
    public static final int torviria_vtablayout_padding_no_icon = 0x7f0a09c6;
    public static final int torviria_vtablayout_padding_one_icon = 0x7f0a09c7;
    /**
     * Second icon height and width are independent ids, so changing one resource leaves the other
     * untouched.
     */
    public static final int torviria_vtablayout_second_icon_height = 0x7f0a09c8;
    public static final int torviria_vtablayout_second_icon_width = 0x7f0a09c9;
    /**
     * Segment item min width and its normal and select text sizes are unsuffixed, as is the
     * segment tab padding that follows. They form one group without per-suffix variants.
     */
    public static final int torviria_vtablayout_segment_item_min_width = 0x7f0a09ca;
    public static final int torviria_vtablayout_segment_item_normal_text_size = 0x7f0a09cb;
    public static final int torviria_vtablayout_segment_item_select_text_size = 0x7f0a09cc;
    public static final int torviria_vtablayout_segment_tab_padding = 0x7f0a09cd;
    public static final int torviria_vtablayout_sub_icon_width_rom16_0 = 0x7f0a09ce;
    /**
     * Tab scrollable min width is a single unsuffixed id.
     */
    public static final int torviria_vtablayout_tab_scrollable_min_width = 0x7f0a09cf;
    /**
     * Title bottom padding and title tab start/end padding each come as a _rom16_0 and a _vos7_0
     * form, with the _rom16_0 id first because "r" sorts before "v".
     */
    public static final int torviria_vtablayout_title_bottom_padding_rom16_0 = 0x7f0a09d0;
    public static final int torviria_vtablayout_title_bottom_padding_vos7_0 = 0x7f0a09d1;
    public static final int torviria_vtablayout_title_tab_padding_start_end_rom16_0 = 0x7f0a09d2;
    public static final int torviria_vtablayout_title_tab_padding_start_end_vos7_0 = 0x7f0a09d3;
    /**
     * Toolbar content padding and toolbar tab padding exist only in _rom16_0 form and keep start
     * and end apart, so each side needs its own lookup.
     */
    public static final int torviria_vtablayout_toolbar_content_padding_end_rom16_0 = 0x7f0a09d4;
    public static final int torviria_vtablayout_toolbar_content_padding_start_rom16_0 = 0x7f0a09d5;
    public static final int torviria_vtablayout_toolbar_tab_padding_end_rom16_0 = 0x7f0a09d6;
    public static final int torviria_vtablayout_toolbar_tab_padding_start_rom16_0 = 0x7f0a09d7;
    /**
     * This is the last vtablayout entry. The 58 vtablayout ids run one apart from 0x7f0a099f up to
     * this one, 0x7f0a09d8.
     */
    public static final int torviria_vtablayout_vertical_offset_padding_end = 0x7f0a09d8;
    /**
     * The vtoolbar entries also count up by one per entry, from 0x7f0a0a01 to 0x7f0a0aa7, which is
     * 167 ids in sorted name order. Button text size has max and min bounds for _rom16_0 and
     * _vos7, plus single sizes tagged _rom13_5 and _vos6.
     */
    public static final int torviria_vtoolbar_button_text_size_max_rom16_0 = 0x7f0a0a01;
    public static final int torviria_vtoolbar_button_text_size_max_vos7 = 0x7f0a0a02;
    public static final int torviria_vtoolbar_button_text_size_min_rom16_0 = 0x7f0a0a03;
    public static final int torviria_vtoolbar_button_text_size_min_vos7 = 0x7f0a0a04;
    public static final int torviria_vtoolbar_button_text_size_rom13_5 = 0x7f0a0a05;
    public static final int torviria_vtoolbar_button_text_size_vos6 = 0x7f0a0a06;
    /**
     * Collapsed logoview, menuitem, subtitle, symbol font and title entries each pair a _rom16_0
     * form with a _vos7_0 form. The ids sit next to each other, with _rom16_0 first.
     */
    public static final int torviria_vtoolbar_collapsed_logoview_heightheight_rom16_0 = 0x7f0a0a07;
    public static final int torviria_vtoolbar_collapsed_logoview_heightheight_vos7_0 = 0x7f0a0a08;
    public static final int torviria_vtoolbar_collapsed_logoview_icon_size_rom16_0 = 0x7f0a0a09;
    public static final int torviria_vtoolbar_collapsed_logoview_icon_size_vos7_0 = 0x7f0a0a0a;
    public static final int torviria_vtoolbar_collapsed_menuitem_icon_size_rom16_0 = 0x7f0a0a0b;
    public static final int torviria_vtoolbar_collapsed_menuitem_icon_size_vos7_0 = 0x7f0a0a0c;
    /**
     * Collapsed menu item text has max and min bounds, kept apart from the view height and width
     * entries that follow.
     */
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
    /**
     * Content inset with navigation exists only in the _rom13_5 form.
     */
    public static final int torviria_vtoolbar_content_inset_start_with_navigation_rom13_5 = 0x7f0a0a1b;
    /**
     * Default height comes in many forms: level_first and level_second under _rom11_0, then
     * _rom12, _rom13_5, _rom16_0, _rom4_5, _rom9 and two vos forms. Names compare character by
     * character, so _rom4_5 (0x7f0a0a21) follows _rom16_0 (0x7f0a0a20), and id order does not
     * follow the numbers inside the suffixes.
     */
    public static final int torviria_vtoolbar_default_height_level_first_rom11_0 = 0x7f0a0a1c;
    public static final int torviria_vtoolbar_default_height_level_second_rom11_0 = 0x7f0a0a1d;
    public static final int torviria_vtoolbar_default_height_rom12 = 0x7f0a0a1e;
    public static final int torviria_vtoolbar_default_height_rom13_5 = 0x7f0a0a1f;
    public static final int torviria_vtoolbar_default_height_rom16_0 = 0x7f0a0a20;
    public static final int torviria_vtoolbar_default_height_rom4_5 = 0x7f0a0a21;
    public static final int torviria_vtoolbar_default_height_rom9 = 0x7f0a0a22;
    /**
     * The typed default heights carry a dp figure in the name (44, 45, 49, 56, 60). That figure is
     * only text; the value a lookup returns comes from the resource data, not from the name.
     */
    public static final int torviria_vtoolbar_default_height_type_44dp_rom16_0 = 0x7f0a0a23;
    public static final int torviria_vtoolbar_default_height_type_45dp_rom16_0 = 0x7f0a0a24;
    public static final int torviria_vtoolbar_default_height_type_49dp_rom16_0 = 0x7f0a0a25;
    public static final int torviria_vtoolbar_default_height_type_56dp_rom14_0 = 0x7f0a0a26;
    public static final int torviria_vtoolbar_default_height_type_60dp_rom14_0 = 0x7f0a0a27;
    public static final int torviria_vtoolbar_default_height_vos5_0 = 0x7f0a0a28;
    public static final int torviria_vtoolbar_default_height_vos7_0 = 0x7f0a0a29;
    /**
     * Edit entries mix _rom13_5 and _vos5_0 forms. Under _rom13_5, start padding and end padding
     * are separate, while _vos5_0 has a combined startend padding and a start padding.
     */
    public static final int torviria_vtoolbar_edit_center_margin_topbottom_rom13_5 = 0x7f0a0a2a;
    public static final int torviria_vtoolbar_edit_end_padding_rom13_5 = 0x7f0a0a2b;
    public static final int torviria_vtoolbar_edit_padding_startend_vos5_0 = 0x7f0a0a2c;
    public static final int torviria_vtoolbar_edit_start_padding_rom13_5 = 0x7f0a0a2d;
    public static final int torviria_vtoolbar_edit_start_padding_vos5_0 = 0x7f0a0a2e;
    public static final int torviria_vtoolbar_editbtn_delta_veroffset_rom13_5 = 0x7f0a0a2f;
    /**
     * A widthheight entry is a single id for a value whose name covers both width and height.
     */
    public static final int torviria_vtoolbar_editmode_btn_icon_widthheight_rom14_0 = 0x7f0a0a30;
    /**
     * Edit mode button min height pairs _rom16_0 with _vos7_0, while the startend padding below
     * exists only as _vos6_0.
     */
    public static final int torviria_vtoolbar_editmode_button_min_height_rom16_0 = 0x7f0a0a31;
    public static final int torviria_vtoolbar_editmode_button_min_height_vos7_0 = 0x7f0a0a32;
    public static final int torviria_vtoolbar_editmode_padding_startend_vos6_0 = 0x7f0a0a33;
    public static final int torviria_vtoolbar_editmode_title_minwidth_rom13_5 = 0x7f0a0a34;
    /**
     * Edit mode title text size has max and min bounds under _rom16_0 and single sizes under
     * _rom13_5 and _rom15_0, four ids in all.
     */
    public static final int torviria_vtoolbar_editmode_title_text_size_max_rom16_0 = 0x7f0a0a35;
    public static final int torviria_vtoolbar_editmode_title_text_size_min_rom16_0 = 0x7f0a0a36;
    public static final int torviria_vtoolbar_editmode_title_text_size_rom13_5 = 0x7f0a0a37;
    public static final int torviria_vtoolbar_editmode_title_text_size_rom15_0 = 0x7f0a0a38;
    /**
     * Expanded logoview, menuitem, subtitle and symbol font entries mirror the collapsed ones
     * above, each as a _rom16_0 and _vos7_0 pair.
     */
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
     * Expanded title text size has three levels, max, middle and min. The rom forms carry
     * _rom16_10 rather than the _rom16_0 used by their neighbours, and a call site must spell the
     * suffix exactly, because each name is its own constant.
     */
    public static final int torviria_vtoolbar_expanded_title_text_size_max_rom16_10 = 0x7f0a0a4b;
    public static final int torviria_vtoolbar_expanded_title_text_size_max_vos7_0 = 0x7f0a0a4c;
    public static final int torviria_vtoolbar_expanded_title_text_size_middle_rom16_10 = 0x7f0a0a4d;
    public static final int torviria_vtoolbar_expanded_title_text_size_middle_vos7_0 = 0x7f0a0a4e;
    public static final int torviria_vtoolbar_expanded_title_text_size_min_rom16_10 = 0x7f0a0a4f;
    public static final int torviria_vtoolbar_expanded_title_text_size_min_vos7_0 = 0x7f0a0a50;
    /**
     * First title entries vary by suffix. Title-and-subtitle offset has _rom13_5 and _rom14_0
     * forms, and text size has five forms across rom and vos suffixes.
     */
    public static final int torviria_vtoolbar_first_title_and_subtitle_offset_rom13_5 = 0x7f0a0a51;
    public static final int torviria_vtoolbar_first_title_and_subtitle_offset_rom14_0 = 0x7f0a0a52;
    public static final int torviria_vtoolbar_first_title_text_size_rom13_5 = 0x7f0a0a53;
    public static final int torviria_vtoolbar_first_title_text_size_rom14_0 = 0x7f0a0a54;
    public static final int torviria_vtoolbar_first_title_text_size_rom15_0 = 0x7f0a0a55;
    public static final int torviria_vtoolbar_first_title_text_size_vos5_0 = 0x7f0a0a56;
    public static final int torviria_vtoolbar_first_title_text_size_vos7_0 = 0x7f0a0a57;
    /**
     * Horizontal divider height has four variants: _rom13_5, _rom15_0, _vos5_0 and _vos7_0.
     * Horizontal line height below has only _rom13_5.
     */
    public static final int torviria_vtoolbar_horizontal_divider_height_rom13_5 = 0x7f0a0a58;
    public static final int torviria_vtoolbar_horizontal_divider_height_rom15_0 = 0x7f0a0a59;
    public static final int torviria_vtoolbar_horizontal_divider_height_vos5_0 = 0x7f0a0a5a;
    public static final int torviria_vtoolbar_horizontal_divider_height_vos7_0 = 0x7f0a0a5b;
    public static final int torviria_vtoolbar_horizontal_line_height_rom13_5 = 0x7f0a0a5c;
    public static final int torviria_vtoolbar_icon_search_size_rom13_5 = 0x7f0a0a5d;
    /**
     * Internal toolbar marginend has base and landstyle forms under both _rom13_5 and _vos5_0,
     * while marginstart has only base forms, six ids in all.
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
     * These names use a capital S in textSize. Java field names are case-sensitive, so references
     * must match that spelling exactly.
     */
    public static final int torviria_vtoolbar_landstyle_second_subtitle_textSize_rom13_5 = 0x7f0a0a68;
    public static final int torviria_vtoolbar_landstyle_second_title_textSize_rom13_5 = 0x7f0a0a69;
    public static final int torviria_vtoolbar_landstyle_second_title_textSize_rom14_0 = 0x7f0a0a6a;
    public static final int torviria_vtoolbar_landstyle_second_title_textSize_with_subtitle_rom14_0 = 0x7f0a0a6b;
    /**
     * Landstyle toolbar height has _rom13_5 and _vos5_0 forms, separate from the default heights
     * above.
     */
    public static final int torviria_vtoolbar_landstyle_vtoolbar_height_rom13_5 = 0x7f0a0a6c;
    public static final int torviria_vtoolbar_landstyle_vtoolbar_height_vos5_0 = 0x7f0a0a6d;
    public static final int torviria_vtoolbar_log_marginend_rom13_5 = 0x7f0a0a6e;
    public static final int torviria_vtoolbar_logo_widthheight_rom13_5 = 0x7f0a0a6f;
    /**
     * Margin between navigation and title has five ids: a landstyle _rom13_5 form and plain
     * _rom13_5, _vos5_0, _vos6_0 and _vos7_0 forms.
     */
    public static final int torviria_vtoolbar_margin_between_navigation_and_title_landstyle_rom13_5 = 0x7f0a0a70;
    public static final int torviria_vtoolbar_margin_between_navigation_and_title_rom13_5 = 0x7f0a0a71;
    public static final int torviria_vtoolbar_margin_between_navigation_and_title_vos5_0 = 0x7f0a0a72;
    public static final int torviria_vtoolbar_margin_between_navigation_and_title_vos6_0 = 0x7f0a0a73;
    public static final int torviria_vtoolbar_margin_between_navigation_and_title_vos7_0 = 0x7f0a0a74;
    /**
     * Menu item height has four variants, two rom and two vos, each resolved by its own id.
     */
    public static final int torviria_vtoolbar_menu_item_height_rom13_5 = 0x7f0a0a75;
    public static final int torviria_vtoolbar_menu_item_height_rom16_0 = 0x7f0a0a76;
    public static final int torviria_vtoolbar_menu_item_height_vos5_0 = 0x7f0a0a77;
    public static final int torviria_vtoolbar_menu_item_height_vos7_0 = 0x7f0a0a78;
    /**
     * Menu item icon size splits into landstyle, needbg and plain families, each with its own
     * suffix set, eight ids from here down.
     */
    public static final int torviria_vtoolbar_menu_item_iconsize_landstyle_rom13_5 = 0x7f0a0a79;
    public static final int torviria_vtoolbar_menu_item_iconsize_landstyle_rom16_0 = 0x7f0a0a7a;
    public static final int torviria_vtoolbar_menu_item_iconsize_landstyle_vos7_0 = 0x7f0a0a7b;
    public static final int torviria_vtoolbar_menu_item_iconsize_needbg_rom16_0 = 0x7f0a0a7c;
    public static final int torviria_vtoolbar_menu_item_iconsize_needbg_vos7_0 = 0x7f0a0a7d;
    public static final int torviria_vtoolbar_menu_item_iconsize_rom13_5 = 0x7f0a0a7e;
    public static final int torviria_vtoolbar_menu_item_iconsize_rom16_0 = 0x7f0a0a7f;
    public static final int torviria_vtoolbar_menu_item_iconsize_vos7_0 = 0x7f0a0a80;
    public static final int torviria_vtoolbar_menu_item_margin_parent_rom13_5 = 0x7f0a0a81;
    public static final int torviria_vtoolbar_menu_item_margin_rom13_5 = 0x7f0a0a82;
    /**
     * Text padding is split into start_end and top_bottom, each under _rom13_5 and _vos5_0.
     */
    public static final int torviria_vtoolbar_menu_item_text_padding_start_end_rom13_5 = 0x7f0a0a83;
    public static final int torviria_vtoolbar_menu_item_text_padding_start_end_vos5_0 = 0x7f0a0a84;
    public static final int torviria_vtoolbar_menu_item_text_padding_top_bottom_rom13_5 = 0x7f0a0a85;
    public static final int torviria_vtoolbar_menu_item_text_padding_top_bottom_vos5_0 = 0x7f0a0a86;
    public static final int torviria_vtoolbar_menu_item_width_rom13_5 = 0x7f0a0a87;
    /**
     * This menu item width uses _rom16 without the _0 that nearby entries carry, so a reference
     * must use this exact name.
     */
    public static final int torviria_vtoolbar_menu_item_width_rom16 = 0x7f0a0a88;
    public static final int torviria_vtoolbar_menu_item_width_vos5_0 = 0x7f0a0a89;
    public static final int torviria_vtoolbar_menu_item_width_vos7_0 = 0x7f0a0a8a;
    public static final int torviria_vtoolbar_menu_text_linespacingextra_rom13_5 = 0x7f0a0a8b;
    public static final int torviria_vtoolbar_menu_text_linespacingextra_vos5_0 = 0x7f0a0a8c;
    /**
     * Marquee fade length pairs _rom16_0 with _romvos7_0, and each is its own id.
     */
    public static final int torviria_vtoolbar_menu_txt_marqueen_fade_length_rom16_0 = 0x7f0a0a8d;
    public static final int torviria_vtoolbar_menu_txt_marqueen_fade_length_romvos7_0 = 0x7f0a0a8e;
    /**
     * The uimode background paddings for top, bottom and startend exist only under _vos5_0, and
     * the stroke width below only under _rom14_0.
     */
    public static final int torviria_vtoolbar_menu_uimode_bg_padding_bottom_vos5_0 = 0x7f0a0a8f;
    public static final int torviria_vtoolbar_menu_uimode_bg_padding_startend_vos5_0 = 0x7f0a0a90;
    public static final int torviria_vtoolbar_menu_uimode_bg_padding_top_vos5_0 = 0x7f0a0a91;
    public static final int torviria_vtoolbar_menu_uimode_bg_strokewidth_rom14_0 = 0x7f0a0a92;
    /**
     * Icon background and text background paddings each have bottom, startend and top entries in
     * _rom14_0 and _vos7_0 pairs, twelve ids from here down.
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
    public static final int torviria_vtoolbar_navigation_menuview_button_maxheight_rom13_5 = 0x7f0a0aa0;
    /**
     * Navigation view min height and min width each have landstyle and plain forms under _rom13_5
     * and _vos5_0.
     */
    public static final int torviria_vtoolbar_navigationview_minheight_landstyle_rom13_5 = 0x7f0a0aa1;
    public static final int torviria_vtoolbar_navigationview_minheight_landstyle_vos5_0 = 0x7f0a0aa2;
    public static final int torviria_vtoolbar_navigationview_minheight_rom13_5 = 0x7f0a0aa3;
    public static final int torviria_vtoolbar_navigationview_minheight_vos5_0 = 0x7f0a0aa4;
    public static final int torviria_vtoolbar_navigationview_minwidth_landstyle_rom13_5 = 0x7f0a0aa5;
    public static final int torviria_vtoolbar_navigationview_minwidth_landstyle_vos5_0 = 0x7f0a0aa6;
    /**
     * This is the highest id in the list, 0x7f0a0aa7. Resources resolves a lookup by id alone, so
     * every field here must keep a distinct value; in the Android build these ids come from the
     * resource tool.
     */
    public static final int torviria_vtoolbar_navigationview_minwidth_rom13_5 = 0x7f0a0aa7;
}
