/*
 * Holds the integer IDs of dimension resources, one public static final int per named entry, so
 * that code can pass a named constant to an Android resource lookup instead of a bare number.
 * Every value shares the upper half 0x7F0A and differs only in the low 16 bits. Those bits rise in
 * file order from 0x0000 to 0x028C, with gaps between some groups. The class has no methods, no
 * mutable state and no call order; readers simply reference the constants.
 */
package com.vivo.assistant.devdatasync;

/**
 * Final and made only of static final int fields initialised with literals, so each field is a
 * compile-time constant that Java copies into every class that reads it. If a value here changes,
 * any class compiled against the old value keeps the old number until it is recompiled too. In the
 * shared prefix 0x7F0A, the top byte 0x7F is the package byte Android gives an app's own
 * resources. As a signed int the first value, 0x7F0A0000, is 127 * 16777216 + 10 * 65536 =
 * 2131361792, which is positive, so comparisons and sorting need no unsigned handling.
 */
public final class R$dimen {
    /**
     * First run of this class: the abc_ entries on the following lines take every low value from
     * 0x0000 through 0x0050 with no holes, 81 IDs in all. Inside this run an ID equals the base
     * plus its position. For example, abc_action_bar_stacked_tab_max_width is 0x7F0A0000 + 10 =
     * 0x7F0A000A. That arithmetic holds only inside this run and must not be carried past its end.
     */
    public static final int abc_action_bar_content_inset_material = 0x7F0A0000;
    public static final int abc_action_bar_content_inset_with_nav = 0x7F0A0001;
    public static final int abc_action_bar_default_height_material = 0x7F0A0002;
    public static final int abc_action_bar_default_padding_end_material = 0x7F0A0003;
    public static final int abc_action_bar_default_padding_start_material = 0x7F0A0004;
    public static final int abc_action_bar_elevation_material = 0x7F0A0005;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7F0A0006;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7F0A0007;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7F0A0008;
    public static final int abc_action_bar_stacked_max_height = 0x7F0A0009;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7F0A000A;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7F0A000B;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7F0A000C;
    public static final int abc_action_button_min_height_material = 0x7F0A000D;
    public static final int abc_action_button_min_width_material = 0x7F0A000E;
    public static final int abc_action_button_min_width_overflow_material = 0x7F0A000F;
    public static final int abc_alert_dialog_button_bar_height = 0x7F0A0010;
    public static final int abc_alert_dialog_button_dimen = 0x7F0A0011;
    public static final int abc_button_inset_horizontal_material = 0x7F0A0012;
    public static final int abc_button_inset_vertical_material = 0x7F0A0013;
    public static final int abc_button_padding_horizontal_material = 0x7F0A0014;
    public static final int abc_button_padding_vertical_material = 0x7F0A0015;
    public static final int abc_cascading_menus_min_smallest_width = 0x7F0A0016;
    public static final int abc_config_prefDialogWidth = 0x7F0A0017;
    public static final int abc_control_corner_material = 0x7F0A0018;
    public static final int abc_control_inset_material = 0x7F0A0019;
    public static final int abc_control_padding_material = 0x7F0A001A;
    public static final int abc_dialog_corner_radius_material = 0x7F0A001B;
    public static final int abc_dialog_fixed_height_major = 0x7F0A001C;
    public static final int abc_dialog_fixed_height_minor = 0x7F0A001D;
    public static final int abc_dialog_fixed_width_major = 0x7F0A001E;
    public static final int abc_dialog_fixed_width_minor = 0x7F0A001F;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7F0A0020;
    public static final int abc_dialog_list_padding_top_no_title = 0x7F0A0021;
    public static final int abc_dialog_min_width_major = 0x7F0A0022;
    public static final int abc_dialog_min_width_minor = 0x7F0A0023;
    public static final int abc_dialog_padding_material = 0x7F0A0024;
    public static final int abc_dialog_padding_top_material = 0x7F0A0025;
    public static final int abc_dialog_title_divider_material = 0x7F0A0026;
    public static final int abc_disabled_alpha_material_dark = 0x7F0A0027;
    public static final int abc_disabled_alpha_material_light = 0x7F0A0028;
    public static final int abc_dropdownitem_icon_width = 0x7F0A0029;
    public static final int abc_dropdownitem_text_padding_left = 0x7F0A002A;
    public static final int abc_dropdownitem_text_padding_right = 0x7F0A002B;
    public static final int abc_edit_text_inset_bottom_material = 0x7F0A002C;
    public static final int abc_edit_text_inset_horizontal_material = 0x7F0A002D;
    public static final int abc_edit_text_inset_top_material = 0x7F0A002E;
    public static final int abc_floating_window_z = 0x7F0A002F;
    public static final int abc_list_item_height_large_material = 0x7F0A0030;
    public static final int abc_list_item_height_material = 0x7F0A0031;
    public static final int abc_list_item_height_small_material = 0x7F0A0032;
    public static final int abc_list_item_padding_horizontal_material = 0x7F0A0033;
    public static final int abc_panel_menu_list_width = 0x7F0A0034;
    public static final int abc_progress_bar_height_material = 0x7F0A0035;
    public static final int abc_search_view_preferred_height = 0x7F0A0036;
    public static final int abc_search_view_preferred_width = 0x7F0A0037;
    public static final int abc_seekbar_track_background_height_material = 0x7F0A0038;
    public static final int abc_seekbar_track_progress_height_material = 0x7F0A0039;
    public static final int abc_select_dialog_padding_start_material = 0x7F0A003A;
    public static final int abc_star_big = 0x7F0A003B;
    public static final int abc_star_medium = 0x7F0A003C;
    public static final int abc_star_small = 0x7F0A003D;
    public static final int abc_switch_padding = 0x7F0A003E;
    public static final int abc_text_size_body_1_material = 0x7F0A003F;
    public static final int abc_text_size_body_2_material = 0x7F0A0040;
    public static final int abc_text_size_button_material = 0x7F0A0041;
    public static final int abc_text_size_caption_material = 0x7F0A0042;
    public static final int abc_text_size_display_1_material = 0x7F0A0043;
    public static final int abc_text_size_display_2_material = 0x7F0A0044;
    public static final int abc_text_size_display_3_material = 0x7F0A0045;
    public static final int abc_text_size_display_4_material = 0x7F0A0046;
    public static final int abc_text_size_headline_material = 0x7F0A0047;
    public static final int abc_text_size_large_material = 0x7F0A0048;
    public static final int abc_text_size_medium_material = 0x7F0A0049;
    public static final int abc_text_size_menu_header_material = 0x7F0A004A;
    public static final int abc_text_size_menu_material = 0x7F0A004B;
    public static final int abc_text_size_small_material = 0x7F0A004C;
    public static final int abc_text_size_subhead_material = 0x7F0A004D;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7F0A004E;
    public static final int abc_text_size_title_material = 0x7F0A004F;
    public static final int abc_text_size_title_material_toolbar = 0x7F0A0050;
    /**
     * The run above ends at 0x0050, and this value jumps to 0x0053, so 0x0051 and 0x0052 belong to
     * no constant in this class. Code must therefore look IDs up by name and never derive one by
     * adding an offset to a neighbour.
     */
    public static final int action_bar_size = 0x7F0A0053;
    /**
     * A larger jump, from 0x0053 to 0x0075, is a distance of 0x22 = 34 values. The gaps show that
     * numeric closeness between two constants says nothing about whether the values in between are
     * names defined here.
     */
    public static final int appcompat_dialog_background_inset = 0x7F0A0075;
    /**
     * The four card_radius IDs 0x0076 to 0x0079 are contiguous but follow the spelling of the
     * names rather than any level number. The plain name gets 0x0076, then level_four gets 0x0077,
     * level_one 0x0078 and level_three 0x0079. A level's ID cannot be computed from its number, so
     * pick the named field.
     */
    public static final int assistant_common_card_radius = 0x7F0A0076;
    public static final int assistant_common_card_radius_level_four = 0x7F0A0077;
    public static final int assistant_common_card_radius_level_one = 0x7F0A0078;
    public static final int assistant_common_card_radius_level_three = 0x7F0A0079;
    /**
     * The name is kept exactly as it stands, because callers reference this identifier. Its value,
     * 0x007D, sits four above the previous 0x0079.
     */
    public static final int bbkDailogItemHeight = 0x7F0A007D;
    /**
     * These two adjacent IDs, 0x00A2 and 0x00A3, differ by exactly one, like every neighbour
     * inside a contiguous run.
     */
    public static final int blurViewCorner = 0x7F0A00A2;
    public static final int blurViewRadius = 0x7F0A00A3;
    /**
     * Three consecutive IDs, 0x00B1 to 0x00B3, follow a jump of 0x0E from 0x00A3.
     */
    public static final int bus_left_title_max_width = 0x7F0A00B1;
    public static final int buttomlinetexttab_item_minheight = 0x7F0A00B2;
    public static final int buttomlinetexttab_item_minwidth = 0x7F0A00B3;
    /**
     * The card_ run spans 0x00C0 to 0x00D4 but is not contiguous: 0x00C5, 0x00C8, 0x00CA, 0x00CB
     * and 0x00CD have no name here. For instance, card_list_start_end_padding is 0x00C7 while the
     * next field, card_padding, is 0x00C9, two apart.
     */
    public static final int card_content_text_size = 0x7F0A00C0;
    public static final int card_content_title_text_size = 0x7F0A00C1;
    public static final int card_divider_height = 0x7F0A00C2;
    public static final int card_divider_height_romfour = 0x7F0A00C3;
    public static final int card_info_tips_size = 0x7F0A00C4;
    public static final int card_list_padding = 0x7F0A00C6;
    public static final int card_list_start_end_padding = 0x7F0A00C7;
    public static final int card_padding = 0x7F0A00C9;
    public static final int card_radius_rom5 = 0x7F0A00CC;
    public static final int card_title_icon_height = 0x7F0A00CE;
    public static final int card_title_icon_size = 0x7F0A00CF;
    public static final int card_title_icon_width = 0x7F0A00D0;
    public static final int card_type_icon_height = 0x7F0A00D1;
    public static final int card_type_margin_start = 0x7F0A00D2;
    public static final int card_type_text_size = 0x7F0A00D3;
    public static final int card_view_corner_radius = 0x7F0A00D4;
    /**
     * These three IDs continue directly from the 0x00D4 just above, covering 0x00D5 through
     * 0x00D7.
     */
    public static final int cardview_compat_inset_shadow = 0x7F0A00D5;
    public static final int cardview_default_elevation = 0x7F0A00D6;
    public static final int cardview_default_radius = 0x7F0A00D7;
    /**
     * Eight contiguous IDs run from 0x00EE to 0x00F5, and the variants with suffixes such as _min,
     * _min_2X1 and _new sort after their base name. Each suffix is a separate resource with its
     * own ID, not a modifier applied to the base value.
     */
    public static final int circlebar_widget_center_icon_width = 0x7F0A00EE;
    public static final int circlebar_widget_margin_bottom = 0x7F0A00EF;
    public static final int circlebar_widget_margin_end = 0x7F0A00F0;
    public static final int circlebar_widget_width = 0x7F0A00F1;
    public static final int circlebar_widget_width_min = 0x7F0A00F2;
    public static final int circlebar_widget_width_min_2X1 = 0x7F0A00F3;
    public static final int circlebar_widget_width_min_new = 0x7F0A00F4;
    public static final int circlebar_widget_width_new = 0x7F0A00F5;
    /**
     * The city_tour_ run holds 14 IDs from 0x00F6 to 0x0103 and crosses a byte boundary along the
     * way. After 0x7F0A00FF the next value is 0x7F0A0100: the carry stays inside the low 16 bits
     * and never touches the 0x7F0A prefix.
     */
    public static final int city_tour_card_button_height = 0x7F0A00F6;
    public static final int city_tour_card_button_margin_bottom = 0x7F0A00F7;
    public static final int city_tour_card_button_margin_start = 0x7F0A00F8;
    public static final int city_tour_card_button_padding_start_end = 0x7F0A00F9;
    public static final int city_tour_card_button_textsize = 0x7F0A00FA;
    public static final int city_tour_card_button_width = 0x7F0A00FB;
    public static final int city_tour_card_height = 0x7F0A00FC;
    public static final int city_tour_card_margin_bottom = 0x7F0A00FD;
    public static final int city_tour_card_margin_start_end = 0x7F0A00FE;
    public static final int city_tour_card_slogan_margin_bottom = 0x7F0A00FF;
    public static final int city_tour_card_slogan_margin_start = 0x7F0A0100;
    public static final int city_tour_card_slogan_textsize = 0x7F0A0101;
    public static final int city_tour_card_view_card_elevation = 0x7F0A0102;
    public static final int city_tour_card_view_radius = 0x7F0A0103;
    /**
     * Single ID 0x0104, directly after the run above; the compat_ entries that follow resume at
     * 0x0109.
     */
    public static final int clock_face_margin_start = 0x7F0A0104;
    /**
     * Seven contiguous IDs from 0x0109 to 0x010F. They are distinct from the abc_ entries with
     * similar names near the top; for example, abc_button_inset_horizontal_material is 0x0012, so
     * the two cannot be swapped for each other.
     */
    public static final int compat_button_inset_horizontal_material = 0x7F0A0109;
    public static final int compat_button_inset_vertical_material = 0x7F0A010A;
    public static final int compat_button_padding_horizontal_material = 0x7F0A010B;
    public static final int compat_button_padding_vertical_material = 0x7F0A010C;
    public static final int compat_control_corner_material = 0x7F0A010D;
    public static final int compat_notification_large_icon_max_height = 0x7F0A010E;
    public static final int compat_notification_large_icon_max_width = 0x7F0A010F;
    /**
     * These two IDs, 0x0112 and 0x0114, are two apart, with no name here for 0x0113.
     */
    public static final int constellation_start_size = 0x7F0A0112;
    public static final int context_menu_text_size = 0x7F0A0114;
    /**
     * Four contiguous IDs from 0x0128 to 0x012B; each _new variant is the value right after its
     * base name.
     */
    public static final int custom_title_height = 0x7F0A0128;
    public static final int custom_title_text_size = 0x7F0A0129;
    public static final int data_source_text_size = 0x7F0A012A;
    public static final int data_source_text_size_new = 0x7F0A012B;
    /**
     * These two IDs, 0x0132 and 0x0133, lead straight into the design_ run, which starts at
     * 0x0134.
     */
    public static final int def_drawer_elevation = 0x7F0A0132;
    public static final int default_dimension = 0x7F0A0133;
    /**
     * The design_ run is unbroken from 0x0134 to 0x0163: 0x0163 - 0x0134 = 0x2F = 47, so 48 IDs.
     * Within it, position arithmetic works. For example, design_fab_border_width is 0x0144 =
     * 0x0134 + 16, the 17th entry.
     */
    public static final int design_appbar_elevation = 0x7F0A0134;
    public static final int design_bottom_navigation_active_item_max_width = 0x7F0A0135;
    public static final int design_bottom_navigation_active_item_min_width = 0x7F0A0136;
    public static final int design_bottom_navigation_active_text_size = 0x7F0A0137;
    public static final int design_bottom_navigation_elevation = 0x7F0A0138;
    public static final int design_bottom_navigation_height = 0x7F0A0139;
    public static final int design_bottom_navigation_icon_size = 0x7F0A013A;
    public static final int design_bottom_navigation_item_max_width = 0x7F0A013B;
    public static final int design_bottom_navigation_item_min_width = 0x7F0A013C;
    public static final int design_bottom_navigation_label_padding = 0x7F0A013D;
    public static final int design_bottom_navigation_margin = 0x7F0A013E;
    public static final int design_bottom_navigation_shadow_height = 0x7F0A013F;
    public static final int design_bottom_navigation_text_size = 0x7F0A0140;
    public static final int design_bottom_sheet_elevation = 0x7F0A0141;
    public static final int design_bottom_sheet_modal_elevation = 0x7F0A0142;
    public static final int design_bottom_sheet_peek_height_min = 0x7F0A0143;
    public static final int design_fab_border_width = 0x7F0A0144;
    public static final int design_fab_elevation = 0x7F0A0145;
    public static final int design_fab_image_size = 0x7F0A0146;
    public static final int design_fab_size_mini = 0x7F0A0147;
    public static final int design_fab_size_normal = 0x7F0A0148;
    public static final int design_fab_translation_z_hovered_focused = 0x7F0A0149;
    public static final int design_fab_translation_z_pressed = 0x7F0A014A;
    public static final int design_navigation_elevation = 0x7F0A014B;
    public static final int design_navigation_icon_padding = 0x7F0A014C;
    public static final int design_navigation_icon_size = 0x7F0A014D;
    public static final int design_navigation_item_horizontal_padding = 0x7F0A014E;
    public static final int design_navigation_item_icon_padding = 0x7F0A014F;
    public static final int design_navigation_item_vertical_padding = 0x7F0A0150;
    public static final int design_navigation_max_width = 0x7F0A0151;
    public static final int design_navigation_padding_bottom = 0x7F0A0152;
    public static final int design_navigation_separator_vertical_padding = 0x7F0A0153;
    public static final int design_snackbar_action_inline_max_width = 0x7F0A0154;
    public static final int design_snackbar_action_text_color_alpha = 0x7F0A0155;
    public static final int design_snackbar_background_corner_radius = 0x7F0A0156;
    public static final int design_snackbar_elevation = 0x7F0A0157;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7F0A0158;
    public static final int design_snackbar_max_width = 0x7F0A0159;
    public static final int design_snackbar_min_width = 0x7F0A015A;
    public static final int design_snackbar_padding_horizontal = 0x7F0A015B;
    public static final int design_snackbar_padding_vertical = 0x7F0A015C;
    public static final int design_snackbar_padding_vertical_2lines = 0x7F0A015D;
    public static final int design_snackbar_text_size = 0x7F0A015E;
    public static final int design_tab_max_width = 0x7F0A015F;
    public static final int design_tab_scrollable_min_width = 0x7F0A0160;
    public static final int design_tab_text_size = 0x7F0A0161;
    public static final int design_tab_text_size_2line = 0x7F0A0162;
    public static final int design_textinput_caption_translate_y = 0x7F0A0163;
    /**
     * These IDs, 0x0166 and 0x0167, carry the same names as abc_disabled_alpha_material_dark and
     * _light without the prefix. Those two are 0x0027 and 0x0028, so each pair names four separate
     * resources that must not be mixed up.
     */
    public static final int disabled_alpha_material_dark = 0x7F0A0166;
    public static final int disabled_alpha_material_light = 0x7F0A0167;
    /**
     * Single ID 0x0169, two above the previous 0x0167.
     */
    public static final int dock_button_width_max = 0x7F0A0169;
    /**
     * Three contiguous IDs, 0x0173 to 0x0175, after a gap of ten values.
     */
    public static final int empty_animbutton_margin_top = 0x7F0A0173;
    public static final int empty_bg_margin_top = 0x7F0A0174;
    public static final int empty_img_margin_top = 0x7F0A0175;
    /**
     * These two IDs, 0x019C and 0x019D, follow a gap of 0x27 = 39 values from 0x0175.
     */
    public static final int expand_card_items_margin = 0x7F0A019C;
    public static final int expand_card_state_view_margin_top = 0x7F0A019D;
    /**
     * From here to flip_card_item_margin_start the IDs are unbroken from 0x01A2 to 0x01B6, which
     * is 21 values across several name prefixes. A run can therefore cross prefix boundaries, and
     * shared prefixes do not mark where a run starts or stops.
     */
    public static final int fab_margin = 0x7F0A01A2;
    public static final int faq_list_item_height = 0x7F0A01A3;
    public static final int faq_list_item_height_4 = 0x7F0A01A4;
    public static final int faq_more_help_indicator_padding_left_offset_rom9 = 0x7F0A01A5;
    public static final int fastscroll_default_thickness = 0x7F0A01A6;
    public static final int fastscroll_margin = 0x7F0A01A7;
    public static final int fastscroll_minimum_range = 0x7F0A01A8;
    public static final int fill_card_item_category_margin = 0x7F0A01A9;
    public static final int fill_card_item_height = 0x7F0A01AA;
    public static final int fill_card_item_padding_end = 0x7F0A01AB;
    public static final int fill_card_item_padding_start = 0x7F0A01AC;
    public static final int fill_card_item_test_size = 0x7F0A01AD;
    public static final int film_common_text_size = 0x7F0A01AE;
    public static final int fixed_four_two_card_icon_radius = 0x7F0A01AF;
    public static final int fixed_four_two_card_icon_size = 0x7F0A01B0;
    public static final int fixed_four_two_card_poster_height = 0x7F0A01B1;
    public static final int fixed_four_two_card_poster_width = 0x7F0A01B2;
    public static final int fixed_two_two_card_icon_radius = 0x7F0A01B3;
    public static final int fixed_two_two_card_icon_size = 0x7F0A01B4;
    public static final int flight_common_text_size = 0x7F0A01B5;
    public static final int flip_card_item_margin_start = 0x7F0A01B6;
    /**
     * After 0x01B6 the values become sparse: 0x01BB, 0x01C1, 0x01C2 and 0x01C4 are spread with
     * holes between them.
     */
    public static final int four_dock_buttons_width = 0x7F0A01BB;
    public static final int function_page_dot_size = 0x7F0A01C1;
    public static final int function_page_dot_space = 0x7F0A01C2;
    public static final int future_weather_text_size = 0x7F0A01C4;
    /**
     * Two contiguous IDs, 0x01C6 and 0x01C7, are the last values below 0x0200.
     */
    public static final int globaltheme_moveboolbutton_bottompadding = 0x7F0A01C6;
    public static final int globaltheme_moveboolbutton_toppadding = 0x7F0A01C7;
    /**
     * The mirafen_ run, 0x0200 to 0x0208, comes after globaltheme_ and before highlight_ in the
     * file. Values keep rising in file order from 0x01C7 to 0x0200 to 0x0209, so reading the
     * fields top to bottom still gives ascending IDs.
     */
    public static final int mirafen_card_height = 0x7F0A0200;
    public static final int mirafen_card_icon_size = 0x7F0A0201;
    public static final int mirafen_card_margin_bottom = 0x7F0A0202;
    public static final int mirafen_card_seprator_margin = 0x7F0A0203;
    public static final int mirafen_enter_ai_size = 0x7F0A0204;
    public static final int mirafen_more_event_height = 0x7F0A0205;
    public static final int mirafen_more_event_margin_bottom = 0x7F0A0206;
    public static final int mirafen_more_event_margin_top = 0x7F0A0207;
    public static final int mirafen_type_seprator_size = 0x7F0A0208;
    /**
     * Seven contiguous IDs from 0x0209 to 0x020F continue right after the mirafen_ run, with no
     * hole between 0x0208 and 0x0209.
     */
    public static final int highlight_alpha_material_colored = 0x7F0A0209;
    public static final int highlight_alpha_material_dark = 0x7F0A020A;
    public static final int highlight_alpha_material_light = 0x7F0A020B;
    public static final int hint_alpha_material_dark = 0x7F0A020C;
    public static final int hint_alpha_material_light = 0x7F0A020D;
    public static final int hint_pressed_alpha_material_dark = 0x7F0A020E;
    public static final int hint_pressed_alpha_material_light = 0x7F0A020F;
    /**
     * The horizontalbar_widget_ run is unbroken from 0x0216 to 0x022A: 0x022A - 0x0216 = 0x14 =
     * 20, so 21 IDs. Each _V2 name takes the value directly after its base name. For example,
     * ..._enhance_height_max is 0x021E and ..._enhance_height_max_V2 is 0x021F.
     */
    public static final int horizontalbar_widget_icon_container_enhance_bottom_margin = 0x7F0A0216;
    public static final int horizontalbar_widget_icon_container_enhance_top_margin = 0x7F0A0217;
    public static final int horizontalbar_widget_icon_container_top_margin = 0x7F0A0218;
    public static final int horizontalbar_widget_margin_start_end = 0x7F0A0219;
    public static final int horizontalbar_widget_progress_bar_thick = 0x7F0A021A;
    public static final int horizontalbar_widget_progress_indicator_above_height_max = 0x7F0A021B;
    public static final int horizontalbar_widget_progress_indicator_above_top_margin = 0x7F0A021C;
    public static final int horizontalbar_widget_progress_indicator_above_width_max = 0x7F0A021D;
    public static final int horizontalbar_widget_progress_indicator_enhance_height_max = 0x7F0A021E;
    public static final int horizontalbar_widget_progress_indicator_enhance_height_max_V2 = 0x7F0A021F;
    public static final int horizontalbar_widget_progress_indicator_enhance_top_margin = 0x7F0A0220;
    public static final int horizontalbar_widget_progress_indicator_enhance_top_margin_V2 = 0x7F0A0221;
    public static final int horizontalbar_widget_progress_indicator_enhance_width_max = 0x7F0A0222;
    public static final int horizontalbar_widget_progress_indicator_enhance_width_max_V2 = 0x7F0A0223;
    public static final int horizontalbar_widget_progress_indicator_height_max = 0x7F0A0224;
    public static final int horizontalbar_widget_progress_indicator_top_margin = 0x7F0A0225;
    public static final int horizontalbar_widget_progress_indicator_width_max = 0x7F0A0226;
    public static final int horizontalbar_widget_progress_node_enhance_size = 0x7F0A0227;
    public static final int horizontalbar_widget_progress_node_enhance_size_V2 = 0x7F0A0228;
    public static final int horizontalbar_widget_progress_node_size = 0x7F0A0229;
    public static final int horizontalbar_widget_progress_node_size_mini = 0x7F0A022A;
    /**
     * Single ID 0x022B, continuing the run above by one.
     */
    public static final int hotel_item_margin_top = 0x7F0A022B;
    /**
     * This starts an unbroken run from 0x0235 to 0x0248 that spans the item_touch_helper_,
     * jovi_iot_, jparking_ and life_services_ prefixes: 0x0248 - 0x0235 = 0x13 = 19, so 20 IDs.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7F0A0235;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7F0A0236;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7F0A0237;
    public static final int jovi_iot_item_height = 0x7F0A0238;
    public static final int jovi_iot_item_image_width = 0x7F0A0239;
    public static final int jovi_iot_item_width = 0x7F0A023A;
    public static final int jparking_auth_button_desc_margin_bottom = 0x7F0A023B;
    public static final int jparking_auth_button_margin_bottom = 0x7F0A023C;
    public static final int jparking_auth_button_margin_start_end = 0x7F0A023D;
    public static final int jparking_auth_text_padding_top_and_bottom = 0x7F0A023E;
    public static final int jparking_deauth_text_padding_top_and_bottom = 0x7F0A023F;
    public static final int jparking_layout_img_desc_margin_top = 0x7F0A0240;
    public static final int jparking_layout_img_margin_top = 0x7F0A0241;
    public static final int jparking_layout_margin_start_and_end = 0x7F0A0242;
    public static final int jparking_layout_subtitle_margin_top = 0x7F0A0243;
    public static final int jparking_layout_title_margin_top = 0x7F0A0244;
    public static final int life_services_long_bubble_text_margin_start = 0x7F0A0245;
    public static final int life_services_long_bubble_text_margin_top = 0x7F0A0246;
    public static final int life_services_short_bubble_text_padding_top = 0x7F0A0247;
    public static final int life_services_short_bubble_text_size = 0x7F0A0248;
    /**
     * The linearmenuview_ run holds 19 contiguous IDs from 0x024F to 0x0261, and
     * list_divider_height just after it extends the sequence to 0x0262. Mixed-case names such as
     * pop_horizontalOffset sort among the others by their exact spelling.
     */
    public static final int linearmenuview_icon_size = 0x7F0A024F;
    public static final int linearmenuview_item_button_minsize = 0x7F0A0250;
    public static final int linearmenuview_item_space = 0x7F0A0251;
    public static final int linearmenuview_item_title_buttom_padding = 0x7F0A0252;
    public static final int linearmenuview_item_title_right_padding = 0x7F0A0253;
    public static final int linearmenuview_padding_end = 0x7F0A0254;
    public static final int linearmenuview_padding_start = 0x7F0A0255;
    public static final int linearmenuview_pop_horizontalOffset = 0x7F0A0256;
    public static final int linearmenuview_pop_item_icon_paddingend = 0x7F0A0257;
    public static final int linearmenuview_pop_item_icon_size = 0x7F0A0258;
    public static final int linearmenuview_pop_item_maxWidth = 0x7F0A0259;
    public static final int linearmenuview_pop_item_minHeight = 0x7F0A025A;
    public static final int linearmenuview_pop_item_minWidth = 0x7F0A025B;
    public static final int linearmenuview_pop_item_padding_buttom = 0x7F0A025C;
    public static final int linearmenuview_pop_item_padding_end = 0x7F0A025D;
    public static final int linearmenuview_pop_item_padding_start = 0x7F0A025E;
    public static final int linearmenuview_pop_item_padding_top = 0x7F0A025F;
    public static final int linearmenuview_pop_item_text_paddingstart = 0x7F0A0260;
    public static final int linearmenuview_pop_verticalOffset = 0x7F0A0261;
    public static final int list_divider_height = 0x7F0A0262;
    /**
     * These IDs go from 0x0271 to 0x0277 with no holes, and the logistics_ entry is the last of
     * them. Names that look misspelled are used exactly as written, because callers must match the
     * field identifier.
     */
    public static final int lockscreen_datasource_testsize = 0x7F0A0271;
    public static final int lockscreen_flight_tips = 0x7F0A0272;
    public static final int lockscreen_margin_top = 0x7F0A0273;
    public static final int lockscreen_small_testsize = 0x7F0A0274;
    public static final int lockscreen_testsize = 0x7F0A0275;
    public static final int lockscreen_time_testsize = 0x7F0A0276;
    public static final int logistics_timeline_padding = 0x7F0A0277;
    /**
     * The final run is the m3_ entries from 0x027B to 0x028C: 0x028C - 0x027B = 0x11 = 17, so 18
     * contiguous IDs. Taken together with the earlier values, this means every ID in the class
     * lies in the closed range 0x7F0A0000 to 0x7F0A028C.
     */
    public static final int m3_alert_dialog_action_bottom_padding = 0x7F0A027B;
    public static final int m3_alert_dialog_action_top_padding = 0x7F0A027C;
    public static final int m3_alert_dialog_corner_size = 0x7F0A027D;
    public static final int m3_alert_dialog_elevation = 0x7F0A027E;
    public static final int m3_alert_dialog_icon_margin = 0x7F0A027F;
    public static final int m3_alert_dialog_icon_size = 0x7F0A0280;
    public static final int m3_alert_dialog_title_bottom_margin = 0x7F0A0281;
    public static final int m3_appbar_expanded_title_margin_bottom = 0x7F0A0282;
    public static final int m3_appbar_expanded_title_margin_horizontal = 0x7F0A0283;
    public static final int m3_appbar_scrim_height_trigger = 0x7F0A0284;
    public static final int m3_appbar_scrim_height_trigger_large = 0x7F0A0285;
    public static final int m3_appbar_scrim_height_trigger_medium = 0x7F0A0286;
    public static final int m3_appbar_size_compact = 0x7F0A0287;
    public static final int m3_appbar_size_large = 0x7F0A0288;
    public static final int m3_appbar_size_medium = 0x7F0A0289;
    public static final int m3_badge_horizontal_offset = 0x7F0A028A;
    public static final int m3_badge_radius = 0x7F0A028B;
    /**
     * Highest value in the class, 0x7F0A028C, which is 652 above the base 0x7F0A0000. Because of
     * the gaps, that number is larger than the count of constants, so it must not be used as a
     * size for arrays indexed by position.
     */
    public static final int m3_badge_vertical_offset = 0x7F0A028C;
}
