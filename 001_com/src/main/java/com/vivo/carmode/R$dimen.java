/*
 * Maps dimension resource names to fixed int identifiers, so Java code can refer to a dimension by
 * a constant and resolve its real value at run time through the platform's Resources lookup, for
 * example getDimensionPixelSize(id). The class holds no state and no methods. Every member is a
 * public static final int whose hex value follows the Android resource ID layout: top byte package
 * (0x7f), next byte type (0x0a), and low two bytes the entry index. Names run in ASCII order and
 * most indices rise with them. Several carmode_ entries take their indices from a separate higher
 * block.
 */
package com.vivo.carmode;

/**
 * Being final, the class can't be subclassed, and callers read its fields statically. Each field
 * is a compile-time constant, so the int is copied into every class that reads it when that class
 * is built. Changing a number here without rebuilding those callers leaves them holding the old
 * ID.
 */
public final class R$dimen {
    /**
     * Worked decode: 0x7f0a0000 splits into package 0x7f, type 0x0a and entry 0x0000, which makes
     * this entry index 0. Every field below shares the same top two bytes, so only the low 16 bits
     * tell the entries apart.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0a0000;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f0a0001;
    public static final int abc_action_bar_default_height_material = 0x7f0a0002;
    public static final int abc_action_bar_default_padding_end_material = 0x7f0a0003;
    public static final int abc_action_bar_default_padding_start_material = 0x7f0a0004;
    public static final int abc_action_bar_elevation_material = 0x7f0a0005;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0a0006;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0a0007;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0a0008;
    public static final int abc_action_bar_stacked_max_height = 0x7f0a0009;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0a000a;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0a000b;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0a000c;
    public static final int abc_action_button_min_height_material = 0x7f0a000d;
    public static final int abc_action_button_min_width_material = 0x7f0a000e;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0a000f;
    public static final int abc_alert_dialog_button_bar_height = 0x7f0a0010;
    public static final int abc_alert_dialog_button_dimen = 0x7f0a0011;
    public static final int abc_button_inset_horizontal_material = 0x7f0a0012;
    public static final int abc_button_inset_vertical_material = 0x7f0a0013;
    public static final int abc_button_padding_horizontal_material = 0x7f0a0014;
    public static final int abc_button_padding_vertical_material = 0x7f0a0015;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f0a0016;
    public static final int abc_config_prefDialogWidth = 0x7f0a0017;
    public static final int abc_control_corner_material = 0x7f0a0018;
    public static final int abc_control_inset_material = 0x7f0a0019;
    public static final int abc_control_padding_material = 0x7f0a001a;
    public static final int abc_dialog_corner_radius_material = 0x7f0a001b;
    public static final int abc_dialog_fixed_height_major = 0x7f0a001c;
    public static final int abc_dialog_fixed_height_minor = 0x7f0a001d;
    public static final int abc_dialog_fixed_width_major = 0x7f0a001e;
    public static final int abc_dialog_fixed_width_minor = 0x7f0a001f;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0a0020;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f0a0021;
    public static final int abc_dialog_min_width_major = 0x7f0a0022;
    public static final int abc_dialog_min_width_minor = 0x7f0a0023;
    public static final int abc_dialog_padding_material = 0x7f0a0024;
    public static final int abc_dialog_padding_top_material = 0x7f0a0025;
    public static final int abc_dialog_title_divider_material = 0x7f0a0026;
    /**
     * The _dark and _light pair get indices 0x0027 and 0x0028 because "d" sorts before "l". Index
     * order comes from the name, not from any relation between the two values.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f0a0027;
    public static final int abc_disabled_alpha_material_light = 0x7f0a0028;
    public static final int abc_dropdownitem_icon_width = 0x7f0a0029;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0a002a;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0a002b;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0a002c;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0a002d;
    public static final int abc_edit_text_inset_top_material = 0x7f0a002e;
    public static final int abc_floating_window_z = 0x7f0a002f;
    public static final int abc_list_item_height_large_material = 0x7f0a0030;
    public static final int abc_list_item_height_material = 0x7f0a0031;
    public static final int abc_list_item_height_small_material = 0x7f0a0032;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0a0033;
    public static final int abc_panel_menu_list_width = 0x7f0a0034;
    public static final int abc_progress_bar_height_material = 0x7f0a0035;
    public static final int abc_search_view_preferred_height = 0x7f0a0036;
    public static final int abc_search_view_preferred_width = 0x7f0a0037;
    public static final int abc_seekbar_track_background_height_material = 0x7f0a0038;
    public static final int abc_seekbar_track_progress_height_material = 0x7f0a0039;
    public static final int abc_select_dialog_padding_start_material = 0x7f0a003a;
    /**
     * The big, medium and small stars run 0x003b, 0x003c, 0x003d in alphabetical order. A higher
     * index therefore says nothing about a larger size.
     */
    public static final int abc_star_big = 0x7f0a003b;
    public static final int abc_star_medium = 0x7f0a003c;
    public static final int abc_star_small = 0x7f0a003d;
    public static final int abc_switch_padding = 0x7f0a003e;
    /**
     * Digit suffixes sort as characters, so body_1 (0x003f) comes before body_2 (0x0040) and
     * display_1 to display_4 follow in order. A name ending _10 would sort between _1 and _2, not
     * after _4.
     */
    public static final int abc_text_size_body_1_material = 0x7f0a003f;
    public static final int abc_text_size_body_2_material = 0x7f0a0040;
    public static final int abc_text_size_button_material = 0x7f0a0041;
    public static final int abc_text_size_caption_material = 0x7f0a0042;
    public static final int abc_text_size_display_1_material = 0x7f0a0043;
    public static final int abc_text_size_display_2_material = 0x7f0a0044;
    public static final int abc_text_size_display_3_material = 0x7f0a0045;
    public static final int abc_text_size_display_4_material = 0x7f0a0046;
    public static final int abc_text_size_headline_material = 0x7f0a0047;
    public static final int abc_text_size_large_material = 0x7f0a0048;
    public static final int abc_text_size_medium_material = 0x7f0a0049;
    public static final int abc_text_size_menu_header_material = 0x7f0a004a;
    public static final int abc_text_size_menu_material = 0x7f0a004b;
    public static final int abc_text_size_small_material = 0x7f0a004c;
    public static final int abc_text_size_subhead_material = 0x7f0a004d;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0a004e;
    public static final int abc_text_size_title_material = 0x7f0a004f;
    public static final int abc_text_size_title_material_toolbar = 0x7f0a0050;
    /**
     * about_ follows every abc_ name because "c" (0x63) sorts before "o" (0x6f) at the third
     * character. That is why the index simply continues at 0x0051 after
     * abc_text_size_title_material_toolbar at 0x0050.
     */
    public static final int about_icon_margin_top = 0x7f0a0051;
    public static final int about_icon_margin_top_split = 0x7f0a0052;
    public static final int action_bar_size = 0x7f0a0053;
    public static final int agenda_check_margin_end = 0x7f0a0054;
    public static final int agenda_check_margin_start = 0x7f0a0055;
    public static final int agenda_check_margin_top = 0x7f0a0056;
    public static final int agenda_day_padding_height_diff = 0x7f0a0057;
    public static final int agenda_divider_top = 0x7f0a0058;
    public static final int agenda_fragment_calendar_type_height = 0x7f0a0059;
    public static final int agenda_header_height = 0x7f0a005a;
    public static final int agenda_img_width = 0x7f0a005b;
    public static final int agenda_info_image_radius = 0x7f0a005c;
    public static final int agenda_info_location_text_size = 0x7f0a005d;
    /**
     * fling_down (0x005e) precedes fling_up (0x005f) only by spelling. Code that wants the
     * threshold for one direction must name that field and not rely on the neighbouring index.
     */
    public static final int agenda_list_fling_down_threshold = 0x7f0a005e;
    public static final int agenda_list_fling_up_threshold = 0x7f0a005f;
    public static final int agenda_list_item_height = 0x7f0a0060;
    public static final int agenda_list_item_padding_top = 0x7f0a0061;
    public static final int agenda_list_notify_selection_y = 0x7f0a0062;
    public static final int agenda_list_notify_selection_y_down = 0x7f0a0063;
    public static final int agenda_map_height = 0x7f0a0064;
    public static final int agenda_map_margin_top = 0x7f0a0065;
    public static final int agenda_map_width = 0x7f0a0066;
    public static final int agenda_month_title_size = 0x7f0a0067;
    /**
     * Upper-case letters inside names are kept exactly as they stand. Callers must match this
     * spelling character for character, and renaming the field breaks every reference at build
     * time.
     */
    public static final int agenda_title_TextSize = 0x7f0a0068;
    public static final int agenda_title_second_TextSize = 0x7f0a0069;
    public static final int agenda_year_title_size = 0x7f0a006a;
    public static final int almanac_infos_text_size = 0x7f0a006b;
    public static final int ani_bottom = 0x7f0a006c;
    public static final int ani_clip_bottom = 0x7f0a006d;
    public static final int ani_clip_right = 0x7f0a006e;
    public static final int ani_clip_top = 0x7f0a006f;
    public static final int ani_left = 0x7f0a0070;
    public static final int ani_right = 0x7f0a0071;
    public static final int ani_top = 0x7f0a0072;
    public static final int anniversary_count_text_size = 0x7f0a0073;
    public static final int app_icon_size = 0x7f0a0074;
    public static final int appcompat_dialog_background_inset = 0x7f0a0075;
    public static final int assistant_common_card_radius = 0x7f0a0076;
    public static final int assistant_common_card_radius_level_four = 0x7f0a0077;
    public static final int assistant_common_card_radius_level_one = 0x7f0a0078;
    public static final int assistant_common_card_radius_level_three = 0x7f0a0079;
    public static final int attendees_bt_no_reply_padding_bottom = 0x7f0a007a;
    public static final int attendees_bt_reply_padding_end = 0x7f0a007b;
    public static final int attendees_bt_reply_padding_start = 0x7f0a007c;
    /**
     * This name sorts ahead of bbk_ampm_width because "D" (0x44) is lower than "_" (0x5f) in
     * ASCII. That gives it index 0x007d even though its spelling looks unlike the bbk_ group that
     * follows.
     */
    public static final int bbkDailogItemHeight = 0x7f0a007d;
    public static final int bbk_ampm_width = 0x7f0a007e;
    public static final int bbk_ampm_width_full_12 = 0x7f0a007f;
    public static final int bbk_ampm_width_full_24 = 0x7f0a0080;
    /**
     * A longer name that starts with a shorter one sorts right after it: _full_24 takes 0x0080 and
     * _full_24_nex takes 0x0081. The same pattern repeats for the date, hour, minute, day, month
     * and year widths below.
     */
    public static final int bbk_ampm_width_full_24_nex = 0x7f0a0081;
    public static final int bbk_date_width = 0x7f0a0082;
    public static final int bbk_date_width_full_12 = 0x7f0a0083;
    public static final int bbk_date_width_full_24 = 0x7f0a0084;
    public static final int bbk_date_width_full_24_nex = 0x7f0a0085;
    public static final int bbk_day_width = 0x7f0a0086;
    public static final int bbk_day_width_full = 0x7f0a0087;
    public static final int bbk_day_width_full_nex = 0x7f0a0088;
    public static final int bbk_hour_width = 0x7f0a0089;
    public static final int bbk_hour_width_full_12 = 0x7f0a008a;
    public static final int bbk_hour_width_full_24 = 0x7f0a008b;
    public static final int bbk_hour_width_full_24_nex = 0x7f0a008c;
    public static final int bbk_minute_width = 0x7f0a008d;
    public static final int bbk_minute_width_full_12 = 0x7f0a008e;
    public static final int bbk_minute_width_full_24 = 0x7f0a008f;
    public static final int bbk_minute_width_full_24_nex = 0x7f0a0090;
    public static final int bbk_month_width = 0x7f0a0091;
    public static final int bbk_month_width_full = 0x7f0a0092;
    public static final int bbk_month_width_full_nex = 0x7f0a0093;
    public static final int bbk_year_width = 0x7f0a0094;
    public static final int bbk_year_width_full = 0x7f0a0095;
    public static final int bbk_year_width_full_nex = 0x7f0a0096;
    public static final int bg_agenda_attendees_reply_radius_width = 0x7f0a0097;
    public static final int bg_card_radius_sophisticated = 0x7f0a0098;
    public static final int bg_event_info_radius_smooth = 0x7f0a0099;
    public static final int bg_quick_create_event_button_radius_width = 0x7f0a009a;
    public static final int bg_quick_create_event_radius_normal = 0x7f0a009b;
    public static final int bg_quick_create_event_radius_resolute = 0x7f0a009c;
    public static final int bg_quick_create_event_radius_smooth = 0x7f0a009d;
    public static final int bg_quick_create_event_radius_sophisticated = 0x7f0a009e;
    public static final int bg_view_type_menu_radius_resolute = 0x7f0a009f;
    public static final int bg_view_type_menu_radius_smooth = 0x7f0a00a0;
    /**
     * In birthday_ then blurView, "i" (0x69) sorts before "l" (0x6c). blurViewCorner and
     * blurViewRadius then take the next two indices, 0x00a2 and 0x00a3.
     */
    public static final int birthday_count_text_size = 0x7f0a00a1;
    public static final int blurViewCorner = 0x7f0a00a2;
    public static final int blurViewRadius = 0x7f0a00a3;
    public static final int bottom_del_btn_height = 0x7f0a00a4;
    public static final int bottom_linear_menu_view_height = 0x7f0a00a5;
    public static final int bottom_toolbar_height = 0x7f0a00a6;
    public static final int box_bounds = 0x7f0a00a7;
    public static final int box_line_width = 0x7f0a00a8;
    public static final int box_select_bounds_left_delta = 0x7f0a00a9;
    public static final int box_select_bounds_top_delta = 0x7f0a00aa;
    public static final int box_y_space = 0x7f0a00ab;
    public static final int box_y_space_grid = 0x7f0a00ac;
    public static final int box_year_day_y_compare = 0x7f0a00ad;
    public static final int box_year_day_y_compare_multiwind_off = 0x7f0a00ae;
    public static final int bt_margin_bottom = 0x7f0a00af;
    public static final int bt_margin_bottom_with_navigation_bar = 0x7f0a00b0;
    public static final int bus_left_title_max_width = 0x7f0a00b1;
    public static final int buttomlinetexttab_item_minheight = 0x7f0a00b2;
    public static final int buttomlinetexttab_item_minwidth = 0x7f0a00b3;
    public static final int calendar_fragment_bottom_margin = 0x7f0a00b4;
    public static final int calendar_fragment_top_margin = 0x7f0a00b5;
    public static final int calendar_item_height = 0x7f0a00b6;
    /**
     * The suffix _50 (0x00b7) sorts before _new (0x00b8) because "5" (0x35) is lower than "n"
     * (0x6e). The plain calendar_item_height takes 0x00b6 because it is a prefix of both.
     */
    public static final int calendar_item_height_50 = 0x7f0a00b7;
    public static final int calendar_item_height_new = 0x7f0a00b8;
    public static final int calendar_middle_font = 0x7f0a00b9;
    public static final int calendar_middle_font_fixed = 0x7f0a00ba;
    public static final int calendar_multi_item_height = 0x7f0a00bb;
    public static final int calendar_small_font = 0x7f0a00bc;
    /**
     * car_mode_ names sit before card_ and before carmode_ because "_" (0x5f) is lower than "d"
     * (0x64) and "m" (0x6d). So car_mode_ and carmode_ fields are separate entries with separate
     * indices, 0x00bd to 0x00bf here.
     */
    public static final int car_mode_main_quick_way_horizontal_height = 0x7f0a00bd;
    public static final int car_mode_main_quick_way_portrait_height = 0x7f0a00be;
    public static final int car_mode_main_quick_way_portrait_height_for_foldable_nex = 0x7f0a00bf;
    public static final int card_content_text_size = 0x7f0a00c0;
    public static final int card_content_title_text_size = 0x7f0a00c1;
    public static final int card_divider_height = 0x7f0a00c2;
    /**
     * A suffixed variant lands directly after its base name, so card_divider_height is 0x00c2 and
     * card_divider_height_romfour is 0x00c3. The two are distinct entries with no shared value
     * implied by the ID.
     */
    public static final int card_divider_height_romfour = 0x7f0a00c3;
    public static final int card_info_tips_size = 0x7f0a00c4;
    public static final int card_item_half_padding = 0x7f0a00c5;
    public static final int card_list_padding = 0x7f0a00c6;
    public static final int card_list_start_end_padding = 0x7f0a00c7;
    public static final int card_min_height = 0x7f0a00c8;
    public static final int card_padding = 0x7f0a00c9;
    public static final int card_padding_bottom = 0x7f0a00ca;
    public static final int card_padding_vertical = 0x7f0a00cb;
    public static final int card_radius_rom5 = 0x7f0a00cc;
    public static final int card_title_content_padding = 0x7f0a00cd;
    public static final int card_title_icon_height = 0x7f0a00ce;
    public static final int card_title_icon_size = 0x7f0a00cf;
    public static final int card_title_icon_width = 0x7f0a00d0;
    public static final int card_type_icon_height = 0x7f0a00d1;
    public static final int card_type_margin_start = 0x7f0a00d2;
    public static final int card_type_text_size = 0x7f0a00d3;
    public static final int card_view_corner_radius = 0x7f0a00d4;
    /**
     * cardview_ follows card_view_corner_radius because "_" (0x5f) is lower than "v" (0x76). The
     * underscore and non-underscore spellings are therefore two different entries.
     */
    public static final int cardview_compat_inset_shadow = 0x7f0a00d5;
    public static final int cardview_default_elevation = 0x7f0a00d6;
    public static final int cardview_default_radius = 0x7f0a00d7;
    /**
     * The entry index comes from the high block, not the main run: 0x0cdd = 12*256 + 13*16 + 13 =
     * 3293. Its alphabetical neighbours hold 0x00d7 and 0x00d9, so position in this listing does
     * not track the value.
     */
    public static final int carmode_card_main_icon_des_text_size = 0x7f0a0cdd;
    /**
     * These three margins return to the main run at 0x00d9 to 0x00db, between entries drawn from
     * the high block. Anyone looking up a field by its number has to search both ranges.
     */
    public static final int carmode_empty_margin_top_fold_state = 0x7f0a00d9;
    public static final int carmode_empty_margin_top_not_fold_state_landscape = 0x7f0a00da;
    public static final int carmode_empty_margin_top_not_fold_state_portrait = 0x7f0a00db;
    /**
     * The floating-ball background, default position and icon fields take 0x0cde to 0x0ce1. These
     * continue the high block that starts at 0x0cdd, even though the lines in between belong to
     * the main run.
     */
    public static final int carmode_floating_ball_bg_expand_height = 0x7f0a0cde;
    public static final int carmode_floating_ball_bg_height = 0x7f0a0cdf;
    public static final int carmode_floating_ball_bg_width = 0x7f0a0ce0;
    public static final int carmode_floating_ball_default_position_y = 0x7f0a0ce1;
    /**
     * The horizontal icon margin is 0x00e0 in the main run, while the vertical margin on the next
     * line is 0x0ce2. Two fields adjacent by name can be about 3000 indices apart, so no code
     * should derive one ID from another by adding an offset.
     */
    public static final int carmode_floating_ball_icon_margin_horizontal = 0x7f0a00e0;
    public static final int carmode_floating_ball_icon_margin_vertical = 0x7f0a0ce2;
    public static final int carmode_floating_ball_icon_size = 0x7f0a0ce3;
    public static final int carmode_floating_ball_margin = 0x7f0a0ce4;
    public static final int carmode_fold_landscape_margin_end_with_toast_thumb = 0x7f0a00e4;
    public static final int carmode_fold_landscape_margin_start = 0x7f0a00e5;
    /**
     * These three take 0x0ce5, 0x0ce6 and 0x0ce7. The last is the largest value in the class,
     * entry 0x0ce7 = 12*256 + 14*16 + 7 = 3303.
     */
    public static final int carmode_main_bottom_margin_bottom = 0x7f0a0ce5;
    public static final int carmode_main_page_landscape_margin_start = 0x7f0a0ce6;
    public static final int carmode_main_page_landscape_margin_start_hole_screen = 0x7f0a0ce7;
    /**
     * The user-agreement margin drops back to 0x00e9 in the main run. After it, every remaining
     * field in the class follows that run in name order.
     */
    public static final int carmode_user_agreement_recyclerview_margin = 0x7f0a00e9;
    public static final int chip_height = 0x7f0a00ea;
    public static final int chip_padding = 0x7f0a00eb;
    public static final int chip_padding_left = 0x7f0a00ec;
    public static final int chip_text_size = 0x7f0a00ed;
    public static final int circlebar_widget_center_icon_width = 0x7f0a00ee;
    public static final int circlebar_widget_margin_bottom = 0x7f0a00ef;
    public static final int circlebar_widget_margin_end = 0x7f0a00f0;
    public static final int circlebar_widget_width = 0x7f0a00f1;
    public static final int circlebar_widget_width_min = 0x7f0a00f2;
    /**
     * _2X1 (0x00f3) sorts before _new (0x00f4) because "2" (0x32) is lower than "n" (0x6e). The
     * bare _min (0x00f2) precedes both as their common prefix.
     */
    public static final int circlebar_widget_width_min_2X1 = 0x7f0a00f3;
    public static final int circlebar_widget_width_min_new = 0x7f0a00f4;
    public static final int circlebar_widget_width_new = 0x7f0a00f5;
    public static final int city_tour_card_button_height = 0x7f0a00f6;
    public static final int city_tour_card_button_margin_bottom = 0x7f0a00f7;
    public static final int city_tour_card_button_margin_start = 0x7f0a00f8;
    public static final int city_tour_card_button_padding_start_end = 0x7f0a00f9;
    public static final int city_tour_card_button_textsize = 0x7f0a00fa;
    public static final int city_tour_card_button_width = 0x7f0a00fb;
    public static final int city_tour_card_height = 0x7f0a00fc;
    public static final int city_tour_card_margin_bottom = 0x7f0a00fd;
    /**
     * This line and the next two show the carry across a byte: 0x00fe = 254, 0x00ff = 255, 0x0100
     * = 256. The type byte stays 0x0a because the entry index is a full 16-bit field, which can
     * run up to 0xffff = 65535.
     */
    public static final int city_tour_card_margin_start_end = 0x7f0a00fe;
    public static final int city_tour_card_slogan_margin_bottom = 0x7f0a00ff;
    public static final int city_tour_card_slogan_margin_start = 0x7f0a0100;
    public static final int city_tour_card_slogan_textsize = 0x7f0a0101;
    public static final int city_tour_card_view_card_elevation = 0x7f0a0102;
    public static final int city_tour_card_view_radius = 0x7f0a0103;
    public static final int clock_face_margin_start = 0x7f0a0104;
    public static final int clock_heads_up_notification_radius = 0x7f0a0105;
    public static final int clock_heads_up_notification_stroke_width = 0x7f0a0106;
    public static final int color_round_width = 0x7f0a0107;
    public static final int common_textsize = 0x7f0a0108;
    public static final int compat_button_inset_horizontal_material = 0x7f0a0109;
    public static final int compat_button_inset_vertical_material = 0x7f0a010a;
    public static final int compat_button_padding_horizontal_material = 0x7f0a010b;
    public static final int compat_button_padding_vertical_material = 0x7f0a010c;
    public static final int compat_control_corner_material = 0x7f0a010d;
    public static final int compat_notification_large_icon_max_height = 0x7f0a010e;
    public static final int compat_notification_large_icon_max_width = 0x7f0a010f;
    public static final int compose_editor_padding_left = 0x7f0a0110;
    public static final int compose_editor_padding_right = 0x7f0a0111;
    public static final int constellation_start_size = 0x7f0a0112;
    public static final int contacts_list_title_text_size = 0x7f0a0113;
    public static final int context_menu_text_size = 0x7f0a0114;
    /**
     * The name is used exactly as it stands. The field name and the resource name it stands for
     * have to stay identical, so editing the spelling here alone disconnects callers from the
     * entry they mean.
     */
    public static final int course_create_margin_ottom = 0x7f0a0115;
    public static final int course_overview_add_plus_line_height = 0x7f0a0116;
    public static final int course_overview_add_radius = 0x7f0a0117;
    public static final int course_overview_add_rect_line_width = 0x7f0a0118;
    public static final int course_overview_content_view_width = 0x7f0a0119;
    public static final int course_overview_grid_divider_height = 0x7f0a011a;
    public static final int course_overview_session_divider_height = 0x7f0a011b;
    public static final int course_overview_session_divider_text_size = 0x7f0a011c;
    public static final int course_overview_session_height = 0x7f0a011d;
    public static final int course_overview_session_margin_end = 0x7f0a011e;
    public static final int course_overview_session_margin_start = 0x7f0a011f;
    public static final int course_overview_session_width = 0x7f0a0120;
    public static final int course_overview_week_height = 0x7f0a0121;
    public static final int course_overview_week_width = 0x7f0a0122;
    public static final int course_week_text_padding_bottom = 0x7f0a0123;
    public static final int course_week_text_padding_end = 0x7f0a0124;
    public static final int course_week_text_padding_start = 0x7f0a0125;
    public static final int course_week_text_padding_top = 0x7f0a0126;
    public static final int custom_ringtone_tab_selector_width_size = 0x7f0a0127;
    public static final int custom_title_height = 0x7f0a0128;
    public static final int custom_title_text_size = 0x7f0a0129;
    public static final int data_source_text_size = 0x7f0a012a;
    public static final int data_source_text_size_new = 0x7f0a012b;
    public static final int date_divider_size = 0x7f0a012c;
    public static final int date_picker_padding_end = 0x7f0a012d;
    /**
     * The _vos7_0 variant (0x012e) sits right after the plain _end (0x012d), and the start pair
     * repeats the pattern at 0x012f and 0x0130. Each is its own entry, so the caller has to choose
     * which one to read.
     */
    public static final int date_picker_padding_end_vos7_0 = 0x7f0a012e;
    public static final int date_picker_padding_start = 0x7f0a012f;
    public static final int date_picker_padding_start_vos7_0 = 0x7f0a0130;
    public static final int daysmatter_title_textsize_s = 0x7f0a0131;
    public static final int def_drawer_elevation = 0x7f0a0132;
    public static final int default_dimension = 0x7f0a0133;
    /**
     * The design_ run packs many related sizes at consecutive indices from 0x0134 to 0x0163. Each
     * one is resolved separately; nothing here groups them apart from the shared name prefix.
     */
    public static final int design_appbar_elevation = 0x7f0a0134;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f0a0135;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f0a0136;
    public static final int design_bottom_navigation_active_text_size = 0x7f0a0137;
    public static final int design_bottom_navigation_elevation = 0x7f0a0138;
    public static final int design_bottom_navigation_height = 0x7f0a0139;
    public static final int design_bottom_navigation_icon_size = 0x7f0a013a;
    public static final int design_bottom_navigation_item_max_width = 0x7f0a013b;
    public static final int design_bottom_navigation_item_min_width = 0x7f0a013c;
    public static final int design_bottom_navigation_label_padding = 0x7f0a013d;
    public static final int design_bottom_navigation_margin = 0x7f0a013e;
    public static final int design_bottom_navigation_shadow_height = 0x7f0a013f;
    public static final int design_bottom_navigation_text_size = 0x7f0a0140;
    public static final int design_bottom_sheet_elevation = 0x7f0a0141;
    public static final int design_bottom_sheet_modal_elevation = 0x7f0a0142;
    public static final int design_bottom_sheet_peek_height_min = 0x7f0a0143;
    public static final int design_fab_border_width = 0x7f0a0144;
    public static final int design_fab_elevation = 0x7f0a0145;
    public static final int design_fab_image_size = 0x7f0a0146;
    public static final int design_fab_size_mini = 0x7f0a0147;
    public static final int design_fab_size_normal = 0x7f0a0148;
    public static final int design_fab_translation_z_hovered_focused = 0x7f0a0149;
    public static final int design_fab_translation_z_pressed = 0x7f0a014a;
    public static final int design_navigation_elevation = 0x7f0a014b;
    public static final int design_navigation_icon_padding = 0x7f0a014c;
    public static final int design_navigation_icon_size = 0x7f0a014d;
    public static final int design_navigation_item_horizontal_padding = 0x7f0a014e;
    public static final int design_navigation_item_icon_padding = 0x7f0a014f;
    public static final int design_navigation_item_vertical_padding = 0x7f0a0150;
    public static final int design_navigation_max_width = 0x7f0a0151;
    public static final int design_navigation_padding_bottom = 0x7f0a0152;
    public static final int design_navigation_separator_vertical_padding = 0x7f0a0153;
    public static final int design_snackbar_action_inline_max_width = 0x7f0a0154;
    /**
     * Whatever the name suggests, this ID carries type byte 0x0a like every other field here. It
     * therefore refers to an entry in the same dimension table as its neighbours.
     */
    public static final int design_snackbar_action_text_color_alpha = 0x7f0a0155;
    public static final int design_snackbar_background_corner_radius = 0x7f0a0156;
    public static final int design_snackbar_elevation = 0x7f0a0157;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f0a0158;
    public static final int design_snackbar_max_width = 0x7f0a0159;
    public static final int design_snackbar_min_width = 0x7f0a015a;
    public static final int design_snackbar_padding_horizontal = 0x7f0a015b;
    public static final int design_snackbar_padding_vertical = 0x7f0a015c;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f0a015d;
    public static final int design_snackbar_text_size = 0x7f0a015e;
    public static final int design_tab_max_width = 0x7f0a015f;
    public static final int design_tab_scrollable_min_width = 0x7f0a0160;
    public static final int design_tab_text_size = 0x7f0a0161;
    public static final int design_tab_text_size_2line = 0x7f0a0162;
    public static final int design_textinput_caption_translate_y = 0x7f0a0163;
    public static final int detail_content_padding = 0x7f0a0164;
    public static final int dialog_picker_margin = 0x7f0a0165;
    /**
     * These share their wording with abc_disabled_alpha_material_dark and _light but hold
     * different IDs: 0x0166 and 0x0167 against 0x0027 and 0x0028. They are separate entries, so
     * swapping one field for the other changes which resource is read.
     */
    public static final int disabled_alpha_material_dark = 0x7f0a0166;
    public static final int disabled_alpha_material_light = 0x7f0a0167;
    public static final int divider_height = 0x7f0a0168;
    public static final int dock_button_width_max = 0x7f0a0169;
    public static final int draw_x_space = 0x7f0a016a;
    public static final int driver_mode_explanation_padding_bottom = 0x7f0a016b;
    /**
     * This closes the main run at entry 0x016c = 1*256 + 6*16 + 12 = 364, while the carmode_ high
     * block reaches 0x0ce7. A range check such as id <= 0x7f0a016c would wrongly reject the
     * carmode_ IDs above.
     */
    public static final int edit_event_no_delete_padding_bottom = 0x7f0a016c;

}
