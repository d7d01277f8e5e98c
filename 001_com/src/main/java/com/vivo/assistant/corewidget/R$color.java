/*
 * Maps color resource names to the integer IDs that Android resource lookups take, such as
 * Context.getColor or Resources.getColor. The class holds only constants: no state, no methods and
 * no call order. Each value follows the platform's 0xPPTTEEEE resource ID layout. The top byte is
 * the package (0x7F), the next byte is the type slot, which is 0x0C for every constant here, and
 * the low 16 bits are the entry. Because every field is a public static final int with a literal
 * initializer, it is a compile-time constant that javac copies into each class that reads it.
 */
package com.vivo.assistant.corewidget;

/**
 * Final with a private constructor, so the class can be neither subclassed nor instantiated. Its
 * fields are reached only as R$color.name, and none of them change at run time.
 */
public final class R$color {
  /**
   * Worked decode of the first ID: 0x7F0C0000 splits into package 0x7F, type 0x0C and entry
   * 0x0000. In decimal it is 2131492864, which is how it appears if an int ID is printed in a log.
   * Because the top byte 0x7F is below 0x80, every ID in this class is a positive int.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7F0C0000;

  public static final int abc_background_cache_hint_selector_material_light = 0x7F0C0001;

  public static final int abc_btn_colored_borderless_text_material = 0x7F0C0002;

  public static final int abc_btn_colored_text_material = 0x7F0C0003;

  public static final int abc_color_highlight_material = 0x7F0C0004;

  public static final int abc_decor_view_status_guard = 0x7F0C0005;

  public static final int abc_decor_view_status_guard_light = 0x7F0C0006;

  public static final int abc_hint_foreground_material_dark = 0x7F0C0007;

  public static final int abc_hint_foreground_material_light = 0x7F0C0008;

  public static final int abc_primary_text_disable_only_material_dark = 0x7F0C0009;

  public static final int abc_primary_text_disable_only_material_light = 0x7F0C000A;

  public static final int abc_primary_text_material_dark = 0x7F0C000B;

  public static final int abc_primary_text_material_light = 0x7F0C000C;

  public static final int abc_search_url_text = 0x7F0C000D;

  public static final int abc_search_url_text_normal = 0x7F0C000E;

  public static final int abc_search_url_text_pressed = 0x7F0C000F;

  public static final int abc_search_url_text_selected = 0x7F0C0010;

  public static final int abc_secondary_text_material_dark = 0x7F0C0011;

  public static final int abc_secondary_text_material_light = 0x7F0C0012;

  public static final int abc_tint_btn_checkable = 0x7F0C0013;

  public static final int abc_tint_default = 0x7F0C0014;

  public static final int abc_tint_edittext = 0x7F0C0015;

  public static final int abc_tint_seek_thumb = 0x7F0C0016;

  public static final int abc_tint_spinner = 0x7F0C0017;

  public static final int abc_tint_switch_track = 0x7F0C0018;

  public static final int accent_material_dark = 0x7F0C0019;

  public static final int accent_material_light = 0x7F0C001A;

  /**
   * The entry jumps from 0x001A on the line above to 0x0022 here, so the low 16 bits are not a
   * dense index. Never compute one color's ID by adding an offset to a neighbour's; always name
   * the field.
   */
  public static final int add_stroke_color = 0x7F0C0022;

  public static final int address_favorite_search_bg_color = 0x7F0C0023;

  public static final int agreement_text_color = 0x7F0C0024;

  public static final int agreement_title_color = 0x7F0C0025;

  public static final int ai_common_text_color = 0x7F0C0026;

  public static final int ai_common_text_color_pressed = 0x7F0C0027;

  public static final int air_port_history_color = 0x7F0C0028;

  public static final int all_ticket_bg_normal = 0x7F0C0029;

  public static final int all_ticket_bg_pressed = 0x7F0C002A;

  public static final int androidx_core_ripple_material_light = 0x7F0C002B;

  public static final int androidx_core_secondary_text_default_material_light = 0x7F0C002C;

  public static final int animbutton_background = 0x7F0C002D;

  public static final int app_recommend_tips_color = 0x7F0C002E;

  public static final int applet_card_defalut_image_color = 0x7F0C002F;

  public static final int arrow_icon_bg = 0x7F0C0030;

  public static final int assistant_common__secondary_color = 0x7F0C0031;

  public static final int assistant_common_primary_color = 0x7F0C0032;

  public static final int assistant_common_primary_color_night = 0x7F0C0033;

  public static final int atomic_top_indicator_color = 0x7F0C0034;

  public static final int background_floating_material_dark = 0x7F0C0036;

  public static final int background_floating_material_light = 0x7F0C0037;

  public static final int background_material_dark = 0x7F0C0038;

  public static final int background_material_light = 0x7F0C0039;

  public static final int baidu_taxi_hint_time = 0x7F0C003A;

  public static final int bar_divider_color = 0x7F0C003B;

  public static final int base_os_time_title = 0x7F0C003C;

  public static final int bbk_text_color = 0x7F0C003D;

  public static final int bind_banner_bg = 0x7F0C003E;

  public static final int bind_text_color = 0x7F0C003F;

  /**
   * Example: 0x7F0C0040 has entry 0x40 = 64 and is 2131492928 in decimal (2131492864 + 64).
   * Passing this int to a color lookup returns a resolved color value, not the ID itself, so the
   * two must not be mixed up in int parameters.
   */
  public static final int black = 0x7F0C0040;

  public static final int black_10_color = 0x7F0C0041;

  public static final int black_12_color = 0x7F0C0042;

  public static final int black_20_color = 0x7F0C0043;

  public static final int black_30_color = 0x7F0C0044;

  public static final int black_35_color = 0x7F0C0045;

  public static final int black_36_color = 0x7F0C0046;

  public static final int black_40_color = 0x7F0C0047;

  public static final int black_45_color = 0x7F0C0048;

  public static final int black_48_color = 0x7F0C0049;

  public static final int black_49_color = 0x7F0C004A;

  public static final int black_4_color = 0x7F0C004B;

  public static final int black_50_color = 0x7F0C004C;

  public static final int black_60_color = 0x7F0C004D;

  public static final int black_7_color = 0x7F0C004E;

  public static final int black_80_color = 0x7F0C004F;

  public static final int black_90_color = 0x7F0C0050;

  public static final int blue = 0x7F0C0051;

  public static final int blue_100_color = 0x7F0C0052;

  public static final int blue_2868E0 = 0x7F0C0053;

  public static final int blue_30_color = 0x7F0C0054;

  public static final int blue_90_color = 0x7F0C0055;

  public static final int blue_color_selector = 0x7F0C0056;

  public static final int blue_light = 0x7F0C0057;

  public static final int book_ticket_buy_date_text_color = 0x7F0C0059;

  public static final int book_ticket_buy_fail_text_color = 0x7F0C005A;

  public static final int book_ticket_buy_success_text_color = 0x7F0C005B;

  public static final int book_ticket_buying_text_color = 0x7F0C005C;

  public static final int book_ticket_train_no_text_color = 0x7F0C005D;

  public static final int bright_foreground_disabled_material_dark = 0x7F0C005E;

  public static final int bright_foreground_disabled_material_light = 0x7F0C005F;

  public static final int bright_foreground_inverse_material_dark = 0x7F0C0060;

  public static final int bright_foreground_inverse_material_light = 0x7F0C0061;

  public static final int bright_foreground_material_dark = 0x7F0C0062;

  public static final int bright_foreground_material_light = 0x7F0C0063;

  public static final int btn_cancel_color = 0x7F0C0064;

  public static final int btn_ctrip_bind_bg = 0x7F0C0065;

  public static final int btn_more_color = 0x7F0C0066;

  public static final int btn_more_header_color = 0x7F0C0067;

  public static final int btn_sport_rank_color = 0x7F0C0068;

  public static final int bus_data_source_text_color = 0x7F0C0069;

  public static final int bus_direction_change_color = 0x7F0C006A;

  public static final int bus_divider_color = 0x7F0C006B;

  public static final int bus_divider_gray_color = 0x7F0C006C;

  public static final int bus_item_divider_bg = 0x7F0C006D;

  public static final int bus_route_search_bg_color = 0x7F0C006E;

  public static final int bus_select_station_text_color = 0x7F0C006F;

  public static final int button_material_dark = 0x7F0C0072;

  public static final int button_material_light = 0x7F0C0073;

  public static final int calendar_smaller_text = 0x7F0C0074;

  public static final int cancel_red = 0x7F0C0075;

  public static final int car_blue = 0x7F0C0076;

  public static final int car_code_color = 0x7F0C0077;

  public static final int car_gray = 0x7F0C007A;

  public static final int car_orange = 0x7F0C007C;

  public static final int car_red = 0x7F0C007D;

  public static final int card_bg = 0x7F0C007E;

  public static final int card_big_text_color = 0x7F0C007F;

  public static final int card_color_scene_service = 0x7F0C0080;

  public static final int card_content_text_color = 0x7F0C0081;

  public static final int card_divider_bg_color = 0x7F0C0082;

  public static final int card_expand_bg = 0x7F0C0083;

  public static final int card_expand_divider_bg = 0x7F0C0084;

  public static final int card_small_text_color = 0x7F0C0085;

  public static final int card_title_text_color = 0x7F0C0086;

  public static final int card_title_text_color_new = 0x7F0C0087;

  public static final int cardpop_text_color = 0x7F0C0088;

  public static final int cardview_dark_background = 0x7F0C0089;

  public static final int cardview_light_background = 0x7F0C008A;

  public static final int cardview_shadow_end_color = 0x7F0C008B;

  public static final int cardview_shadow_start_color = 0x7F0C008C;

  public static final int checkbox_part_checked = 0x7F0C008D;

  public static final int checkbox_part_unchecked = 0x7F0C008E;

  public static final int checkbox_partforpicture_checked = 0x7F0C008F;

  public static final int checkbox_partforpicture_unchecked = 0x7F0C0090;

  public static final int checkbox_themeable_attribute_color = 0x7F0C0091;

  /**
   * Field names mix camelCase such as colorAccent with snake_case; both are ordinary identifiers.
   * Resources.getIdentifier finds a resource by its string name rather than through these fields.
   * A rename made only to the Java field therefore does not change the name that such a lookup
   * needs.
   */
  public static final int colorAccent = 0x7F0C0092;

  public static final int colorPrimary = 0x7F0C0093;

  public static final int colorPrimaryDark = 0x7F0C0094;

  public static final int color_000000 = 0x7F0C0095;

  public static final int color_00000000 = 0x7F0C0096;

  public static final int color_05000000 = 0x7F0C0097;

  public static final int color_08000000 = 0x7F0C0098;

  /**
   * Names are case-sensitive, so a lower-case and an upper-case spelling are separate constants
   * with separate IDs. For example, color_CC000000 below is 0x7F0C00DC while color_cc000000 is
   * 0x7F0C0104, and the two are not interchangeable.
   */
  public static final int color_1affffff = 0x7F0C009C;

  public static final int color_33000000 = 0x7F0C00A0;

  public static final int color_33FFFFFF = 0x7F0C00A1;

  public static final int color_3f4c8d = 0x7F0C00A4;

  public static final int color_4C000000 = 0x7F0C00AC;

  public static final int color_4D000000 = 0x7F0C00AD;

  public static final int color_4D579CF8 = 0x7F0C00B6;

  public static final int color_66000000 = 0x7F0C00C5;

  public static final int color_82A5FF = 0x7F0C00C9;

  public static final int color_96c3d3 = 0x7F0C00CE;

  public static final int color_9933DBF4 = 0x7F0C00D0;

  public static final int color_99FFFFFF = 0x7F0C00D1;

  public static final int color_B3000000 = 0x7F0C00D7;

  public static final int color_B3FFFFFF = 0x7F0C00D8;

  public static final int color_B6B6B6 = 0x7F0C00D9;

  public static final int color_CC000000 = 0x7F0C00DC;

  public static final int color_E6FFFFFF = 0x7F0C00E2;

  public static final int color_F2F2F2 = 0x7F0C00E4;

  public static final int color_F34D7E = 0x7F0C00E5;

  public static final int color_FF29CEEE = 0x7F0C00E8;

  public static final int color_FF3636 = 0x7F0C00E9;

  public static final int color_FF4A4A = 0x7F0C00EA;

  public static final int color_FF4CA9FF = 0x7F0C00EB;

  public static final int color_FF579CF8 = 0x7F0C00EC;

  public static final int color_FF62FFF2 = 0x7F0C00ED;

  public static final int color_FF82A5FF = 0x7F0C00EE;

  public static final int color_FF8666ED = 0x7F0C00EF;

  public static final int color_FFACACAC = 0x7F0C00F1;

  public static final int color_FFD0D0D0 = 0x7F0C00F2;

  public static final int color_FFE1E1E1 = 0x7F0C00F3;

  public static final int color_FFF34D7E = 0x7F0C00F4;

  public static final int color_FFF9FAFF = 0x7F0C00F5;

  public static final int color_FFFFFF = 0x7F0C00F6;

  public static final int color_address_favorites_icon = 0x7F0C00F7;

  public static final int color_calorie_daily = 0x7F0C00F8;

  public static final int color_calorie_daily_end = 0x7F0C00F9;

  public static final int color_calorie_daily_start = 0x7F0C00FA;

  public static final int color_capsule_btn_bg = 0x7F0C00FB;

  public static final int color_card_function_item_bg = 0x7F0C0102;

  public static final int color_card_function_select = 0x7F0C0103;

  /**
   * Shares its letters, apart from case, with color_CC000000 (0x7F0C00DC) but has entry 0x0104.
   * Choosing the wrong one silently yields a different resource rather than a compile error.
   */
  public static final int color_cc000000 = 0x7F0C0104;

  public static final int color_e6000000 = 0x7F0C0105;

  public static final int color_exp_input_phone_num = 0x7F0C0106;

  public static final int color_express_card_os2 = 0x7F0C0108;

  public static final int color_express_divider_line = 0x7F0C0109;

  public static final int color_express_edit_hint = 0x7F0C010A;

  public static final int color_express_small_title = 0x7F0C010B;

  public static final int color_express_title_and_status = 0x7F0C010C;

  public static final int color_express_update_time = 0x7F0C010D;

  public static final int color_fc666666 = 0x7F0C010E;

  public static final int color_ffF2F2F5 = 0x7F0C010F;

  public static final int color_fill_card_enable = 0x7F0C0110;

  public static final int color_fill_card_unable = 0x7F0C0111;

  public static final int color_flight_mirafen_label = 0x7F0C0112;

  public static final int color_flight_hibord_content = 0x7F0C0113;

  public static final int color_flight_plan_background = 0x7F0C0114;

  public static final int color_flight_predict_time = 0x7F0C0115;

  public static final int color_function_window_bg = 0x7F0C0116;

  public static final int color_guide_btn = 0x7F0C0117;

  public static final int color_guide_glide_line = 0x7F0C0118;

  public static final int color_intensity_daily = 0x7F0C0119;

  public static final int color_intensity_daily_end = 0x7F0C011A;

  public static final int color_intensity_daily_start = 0x7F0C011B;

  public static final int color_nigth_select = 0x7F0C011C;

  public static final int color_nigth_unselect = 0x7F0C011D;

  public static final int color_race_team_list = 0x7F0C011E;

  public static final int color_search_footer = 0x7F0C011F;

  public static final int color_search_head = 0x7F0C0120;

  public static final int color_select = 0x7F0C0121;

  public static final int color_sport_histogram = 0x7F0C0122;

  public static final int color_sport_histogram_broke = 0x7F0C0123;

  public static final int color_stand_daily = 0x7F0C0124;

  public static final int color_stand_daily_end = 0x7F0C0125;

  public static final int color_stand_daily_start = 0x7F0C0126;

  public static final int color_step_daily = 0x7F0C0127;

  public static final int color_step_daily_end = 0x7F0C0128;

  public static final int color_step_daily_start = 0x7F0C0129;

  public static final int color_train_card_below_bg = 0x7F0C012A;

  public static final int common_search_bg_color = 0x7F0C012C;

  public static final int commuter_self_driving_traffic_condition_default = 0x7F0C012D;

  public static final int context_menu_color = 0x7F0C012E;

  public static final int copon_no_text_color = 0x7F0C012F;

  public static final int copy_share_window_item_color = 0x7F0C0130;

  public static final int coupon_title_color = 0x7F0C0131;

  public static final int dark_font_text_color = 0x7F0C0132;

  public static final int dash_crycle = 0x7F0C0133;

  public static final int dash_line = 0x7F0C0134;

  public static final int data_source_color = 0x7F0C0135;

  public static final int data_source_dark_color = 0x7F0C0136;

  public static final int data_source_history_color = 0x7F0C0137;

  public static final int data_sources_color = 0x7F0C0138;

  public static final int data_store_blue_btn_night = 0x7F0C0139;

  public static final int data_store_blue_color = 0x7F0C013A;

  public static final int data_store_blue_tv_night = 0x7F0C013B;

  public static final int default_shadow_color = 0x7F0C013C;

  public static final int default_shadowback_color = 0x7F0C013D;

  public static final int delete_item_background_color_long_click = 0x7F0C013E;

  public static final int delete_view_bg = 0x7F0C013F;

  public static final int design_bottom_navigation_shadow_color = 0x7F0C0140;

  public static final int design_box_stroke_color = 0x7F0C0141;

  public static final int design_dark_default_color_background = 0x7F0C0142;

  public static final int design_dark_default_color_error = 0x7F0C0143;

  public static final int design_dark_default_color_on_background = 0x7F0C0144;

  public static final int design_dark_default_color_on_error = 0x7F0C0145;

  public static final int design_dark_default_color_on_primary = 0x7F0C0146;

  public static final int design_dark_default_color_on_secondary = 0x7F0C0147;

  public static final int design_dark_default_color_on_surface = 0x7F0C0148;

  public static final int design_dark_default_color_primary = 0x7F0C0149;

  public static final int design_dark_default_color_primary_dark = 0x7F0C014A;

  public static final int design_dark_default_color_primary_variant = 0x7F0C014B;

  public static final int design_dark_default_color_secondary = 0x7F0C014C;

  public static final int design_dark_default_color_secondary_variant = 0x7F0C014D;

  public static final int design_dark_default_color_surface = 0x7F0C014E;

  public static final int design_default_color_background = 0x7F0C014F;

  public static final int design_default_color_error = 0x7F0C0150;

  public static final int design_default_color_on_background = 0x7F0C0151;

  public static final int design_default_color_on_error = 0x7F0C0152;

  public static final int design_default_color_on_primary = 0x7F0C0153;

  public static final int design_default_color_on_secondary = 0x7F0C0154;

  public static final int design_default_color_on_surface = 0x7F0C0155;

  public static final int design_default_color_primary = 0x7F0C0156;

  public static final int design_default_color_primary_dark = 0x7F0C0157;

  public static final int design_default_color_primary_variant = 0x7F0C0158;

  public static final int design_default_color_secondary = 0x7F0C0159;

  public static final int design_default_color_secondary_variant = 0x7F0C015A;

  public static final int design_default_color_surface = 0x7F0C015B;

  public static final int design_error = 0x7F0C015C;

  public static final int design_fab_shadow_end_color = 0x7F0C015D;

  public static final int design_fab_shadow_mid_color = 0x7F0C015E;

  public static final int design_fab_shadow_start_color = 0x7F0C015F;

  public static final int design_fab_stroke_end_inner_color = 0x7F0C0160;

  public static final int design_fab_stroke_end_outer_color = 0x7F0C0161;

  public static final int design_fab_stroke_top_inner_color = 0x7F0C0162;

  public static final int design_fab_stroke_top_outer_color = 0x7F0C0163;

  public static final int design_icon_tint = 0x7F0C0164;

  public static final int design_snackbar_background_color = 0x7F0C0165;

  public static final int diagram_background_color = 0x7F0C0166;

  public static final int dialog_cancel_color = 0x7F0C0167;

  public static final int dialog_divider_bg = 0x7F0C0169;

  public static final int dialog_msg_color = 0x7F0C016A;

  public static final int dianping_cityguide_help_color = 0x7F0C016B;

  public static final int dianping_help_area_color = 0x7F0C016C;

  public static final int dianping_label_bg_color = 0x7F0C016D;

  public static final int dianping_label_content_color = 0x7F0C016E;

  public static final int dianping_score_color = 0x7F0C016F;

  public static final int dianping_score_color_night = 0x7F0C0170;

  public static final int dianping_score_ranking_list_color = 0x7F0C0171;

  public static final int didi_progress = 0x7F0C0172;

  public static final int dim_foreground_disabled_material_dark = 0x7F0C0173;

  public static final int dim_foreground_disabled_material_light = 0x7F0C0174;

  public static final int dim_foreground_material_dark = 0x7F0C0175;

  public static final int dim_foreground_material_light = 0x7F0C0176;

  public static final int dock_bar_text_color = 0x7F0C0177;

  public static final int dock_bg = 0x7F0C0178;

  public static final int dock_btn_text_color = 0x7F0C0179;

  public static final int dock_btn_text_color_city_tour = 0x7F0C017A;

  public static final int dock_button_text_color = 0x7F0C017B;

  public static final int end_tint_color = 0x7F0C017C;

  public static final int error_color_material_dark = 0x7F0C017D;

  public static final int error_color_material_light = 0x7F0C017E;

  public static final int express_add_text_color = 0x7F0C0186;

  public static final int express_agreement_color = 0x7F0C0187;

  public static final int express_auth_button_bg = 0x7F0C0188;

  public static final int express_bind_diver_color = 0x7F0C0189;

  public static final int express_bottom_bg = 0x7F0C018A;

  public static final int express_bottom_bg_no_blur = 0x7F0C018B;

  public static final int express_check_bg_color = 0x7F0C018D;

  public static final int express_check_bg_color_press = 0x7F0C018E;

  public static final int express_edit_text_color = 0x7F0C0190;

  public static final int express_edit_text_input_color = 0x7F0C0191;

  public static final int express_guide_text = 0x7F0C0193;

  public static final int express_main_item_background_color = 0x7F0C0196;

  public static final int express_setting_bottom = 0x7F0C0198;

  public static final int express_setting_line_color = 0x7F0C0199;

  public static final int express_setting_text_color = 0x7F0C019A;

  public static final int express_status_area_color = 0x7F0C019B;

  public static final int express_status_label1 = 0x7F0C019C;

  public static final int express_status_label2 = 0x7F0C019D;

  public static final int express_status_label_bg1 = 0x7F0C019E;

  public static final int express_status_label_bg2 = 0x7F0C019F;

  public static final int express_widget_status_night_color = 0x7F0C01A0;

  public static final int extend_time_color = 0x7F0C01A1;

  public static final int feedback_button_text = 0x7F0C01A2;

  public static final int feedback_item_text = 0x7F0C01A3;

  public static final int fetch_code_text_color = 0x7F0C01A4;

  public static final int fill_card_list_bg_normal = 0x7F0C01A5;

  public static final int fill_card_list_bg_pressed = 0x7F0C01A6;

  public static final int fill_train_station_item_line = 0x7F0C01A7;

  public static final int film_bg_color = 0x7F0C01A8;

  public static final int film_common_label_text_color = 0x7F0C01A9;

  public static final int film_common_text_color = 0x7F0C01AA;

  public static final int filp_card_background = 0x7F0C01AB;

  public static final int flight_card_bg_color = 0x7F0C01AC;

  public static final int flight_common_label_text_color = 0x7F0C01AD;

  public static final int flight_common_text_color = 0x7F0C01AE;

  public static final int flight_label_bg_color = 0x7F0C01AF;

  public static final int flight_lock_bg_color = 0x7F0C01B0;

  public static final int flight_lock_card_text_color = 0x7F0C01B1;

  public static final int flight_lock_runningtime_color = 0x7F0C01B2;

  public static final int flight_state_color = 0x7F0C01B4;

  public static final int flight_status_background_color = 0x7F0C01B5;

  public static final int flight_status_night_background_color = 0x7F0C01B6;

  public static final int flip_schedule_black_20_color = 0x7F0C01B8;

  public static final int flip_schedule_black_35_color_40 = 0x7F0C01B9;

  public static final int flip_schedule_black_35_color_50 = 0x7F0C01BA;

  public static final int flip_train_below_bg_color = 0x7F0C01BB;

  public static final int flip_train_date_color = 0x7F0C01BC;

  public static final int flip_train_label_text_color = 0x7F0C01BD;

  public static final int flip_train_split_line_color = 0x7F0C01BE;

  public static final int flip_train_station_color = 0x7F0C01BF;

  public static final int flip_white_alpha_15 = 0x7F0C01C0;

  public static final int float_button_location_bg = 0x7F0C01C1;

  public static final int float_button_shadow_color = 0x7F0C01C2;

  public static final int foodlist_ranknumber_bg_night = 0x7F0C01C3;

  public static final int foreground_material_dark = 0x7F0C01C4;

  public static final int foreground_material_light = 0x7F0C01C5;

  public static final int function_bg_color = 0x7F0C01C6;

  public static final int function_page_select_color = 0x7F0C01C7;

  public static final int function_page_unselect_color = 0x7F0C01C8;

  public static final int function_window_backgroud = 0x7F0C01C9;

  public static final int future_weather_text_color = 0x7F0C01CA;

  public static final int gaode_progress = 0x7F0C01CB;

  public static final int getoff_text_color = 0x7F0C01CC;

  public static final int gray_mode_common_bg = 0x7F0C01CD;

  public static final int gray_mode_weather_alert_bg = 0x7F0C01CE;

  public static final int grey_100_color = 0x7F0C01CF;

  public static final int grey_99_color = 0x7F0C01D0;

  public static final int grey_fc_color = 0x7F0C01D1;

  public static final int grid_alipay_light_wallpaper_bg = 0x7F0C01D2;

  public static final int grid_alipay_light_wallpaper_color = 0x7F0C01D3;

  public static final int grid_common_dark_wallpaper_bg = 0x7F0C01D4;

  public static final int grid_common_dark_wallpaper_color = 0x7F0C01D5;

  public static final int grid_unionpay_light_wallpaper_bg = 0x7F0C01D6;

  public static final int grid_unionpay_light_wallpaper_color = 0x7F0C01D7;

  public static final int grid_wechat_light_wallpaper_bg = 0x7F0C01D8;

  public static final int grid_wechat_light_wallpaper_color = 0x7F0C01D9;

  public static final int guidevideo_view_bg = 0x7F0C01DA;

  public static final int health_2x1_circle = 0x7F0C01DB;

  public static final int help_bnt_grep = 0x7F0C01DC;

  public static final int help_guide_color = 0x7F0C01DD;

  /**
   * Entry 0x01DE falls between 0x01DD above and 0x01E3 below even though the names around it are
   * not in alphabetical order. In this class the ID sequence, not the name order, is what ascends.
   */
  public static final int mirafen_card_content_color = 0x7F0C01DE;

  public static final int mirafen_enter_ai_color_normal = 0x7F0C01DF;

  public static final int mirafen_enter_ai_color_pressed = 0x7F0C01E0;

  public static final int mirafen_enter_ai_selector = 0x7F0C01E1;

  public static final int mirafen_magnet_sticker_bg = 0x7F0C01E2;

  public static final int highlight_color = 0x7F0C01E3;

  public static final int highlighted_text_material_dark = 0x7F0C01E4;

  public static final int highlighted_text_material_light = 0x7F0C01E5;

  public static final int hightlight_background_color = 0x7F0C01E6;

  public static final int history_schedule_title_icon_bg_text_special = 0x7F0C01E7;

  public static final int history_travel_gate_font_text_color = 0x7F0C01E8;

  public static final int history_travel_time_font_text_color = 0x7F0C01E9;

  public static final int horizontal_divider_color = 0x7F0C01EA;

  public static final int horizontalbar_widget_progress_bg_color = 0x7F0C01EB;

  public static final int ic_empty_anim_above = 0x7F0C01EC;

  public static final int ic_empty_anim_dot = 0x7F0C01ED;

  public static final int ic_empty_anim_down = 0x7F0C01EE;

  public static final int ic_empty_anim_stroke = 0x7F0C01EF;

  public static final int icon_color_book_ticket = 0x7F0C01F0;

  public static final int icon_color_card_life = 0x7F0C01F1;

  public static final int icon_color_card_park_commute = 0x7F0C01F2;

  public static final int icon_color_essential = 0x7F0C01F3;

  public static final int icon_color_exchange = 0x7F0C01F4;

  public static final int icon_color_express = 0x7F0C01F5;

  public static final int icon_color_place_time = 0x7F0C01F6;

  public static final int icon_color_scene_interest = 0x7F0C01F7;

  public static final int incorrect_vercode_red = 0x7F0C01F8;

  public static final int island_Capsule_background_color = 0x7F0C01FB;

  public static final int island_btn_color = 0x7F0C01FC;

  public static final int island_subinfo_background_color = 0x7F0C01FD;

  public static final int jparking_layout_auth_button_desc_text = 0x7F0C01FE;

  public static final int jparking_layout_auth_button_text = 0x7F0C01FF;

  public static final int jparking_layout_deauth_button_text = 0x7F0C0200;

  public static final int jparking_layout_deauth_button_text_night = 0x7F0C0201;

  public static final int jparking_layout_img_desc = 0x7F0C0202;

  public static final int jparking_layout_plate_number_text = 0x7F0C0203;

  public static final int jparking_layout_subtitle = 0x7F0C0204;

  public static final int jparking_layout_title = 0x7F0C0205;

  public static final int keyguard_obrivik_card_flight_bg = 0x7F0C0206;

  public static final int life_services_bubble_text_color = 0x7F0C0207;

  public static final int light_gray = 0x7F0C0208;

  public static final int linearmenuview_icon_color_select = 0x7F0C0209;

  public static final int linearmenuview_icon_normal = 0x7F0C020A;

  public static final int linearmenuview_icon_selected = 0x7F0C020B;

  public static final int linearmenuview_text_normal = 0x7F0C020C;

  public static final int linearmenuview_text_selected = 0x7F0C020D;

  public static final int linearmenuview_title_color_select = 0x7F0C020E;

  public static final int list_divider_color = 0x7F0C020F;

  public static final int list_edit_small_text_color = 0x7F0C0210;

  public static final int listivew_devider = 0x7F0C0211;

  public static final int load_button = 0x7F0C0212;

  public static final int load_failed = 0x7F0C0213;

  public static final int loading_arc_color = 0x7F0C0214;

  public static final int loading_default_text_color = 0x7F0C0215;

  public static final int location_cursor_bg_color = 0x7F0C0218;

  public static final int lock_screen_flight_info_are_color = 0x7F0C0219;

  public static final int lock_screen_flight_source_color = 0x7F0C021A;

  public static final int lock_screen_train_station_color = 0x7F0C021B;

  public static final int lockscreen_bg_color = 0x7F0C021C;

  public static final int lockscreen_data_source = 0x7F0C021D;

  public static final int lockscreen_offset_color = 0x7F0C021E;

  public static final int lucky_money_help_title_color = 0x7F0C021F;

  public static final int lucky_money_red_color = 0x7F0C0220;

  /**
   * The m3_ group starts here at 0x7F0C0221 and runs to m3_tonal_button_ripple_color_selector at
   * 0x7F0C035B. Its numbered palette series below are ordered by string comparison of the names,
   * not by the number in the name.
   */
  public static final int m3_appbar_overlay_color = 0x7F0C0221;

  public static final int m3_assist_chip_icon_tint_color = 0x7F0C0222;

  public static final int m3_assist_chip_stroke_color = 0x7F0C0223;

  public static final int m3_button_background_color_selector = 0x7F0C0224;

  public static final int m3_button_foreground_color_selector = 0x7F0C0225;

  public static final int m3_button_outline_color_selector = 0x7F0C0226;

  public static final int m3_button_ripple_color = 0x7F0C0227;

  public static final int m3_button_ripple_color_selector = 0x7F0C0228;

  public static final int m3_calendar_item_disabled_text = 0x7F0C0229;

  public static final int m3_calendar_item_stroke_color = 0x7F0C022A;

  public static final int m3_card_foreground_color = 0x7F0C022B;

  public static final int m3_card_ripple_color = 0x7F0C022C;

  public static final int m3_card_stroke_color = 0x7F0C022D;

  public static final int m3_chip_assist_text_color = 0x7F0C022E;

  public static final int m3_chip_background_color = 0x7F0C022F;

  public static final int m3_chip_ripple_color = 0x7F0C0230;

  public static final int m3_chip_stroke_color = 0x7F0C0231;

  public static final int m3_chip_text_color = 0x7F0C0232;

  public static final int m3_dark_default_color_primary_text = 0x7F0C0233;

  public static final int m3_dark_default_color_secondary_text = 0x7F0C0234;

  public static final int m3_dark_highlighted_text = 0x7F0C0235;

  public static final int m3_dark_hint_foreground = 0x7F0C0236;

  public static final int m3_dark_primary_text_disable_only = 0x7F0C0237;

  public static final int m3_default_color_primary_text = 0x7F0C0238;

  public static final int m3_default_color_secondary_text = 0x7F0C0239;

  public static final int m3_dynamic_dark_default_color_primary_text = 0x7F0C023A;

  public static final int m3_dynamic_dark_default_color_secondary_text = 0x7F0C023B;

  public static final int m3_dynamic_dark_highlighted_text = 0x7F0C023C;

  public static final int m3_dynamic_dark_hint_foreground = 0x7F0C023D;

  public static final int m3_dynamic_dark_primary_text_disable_only = 0x7F0C023E;

  public static final int m3_dynamic_default_color_primary_text = 0x7F0C023F;

  public static final int m3_dynamic_default_color_secondary_text = 0x7F0C0240;

  public static final int m3_dynamic_highlighted_text = 0x7F0C0241;

  public static final int m3_dynamic_hint_foreground = 0x7F0C0242;

  public static final int m3_dynamic_primary_text_disable_only = 0x7F0C0243;

  public static final int m3_elevated_chip_background_color = 0x7F0C0244;

  public static final int m3_highlighted_text = 0x7F0C0245;

  public static final int m3_hint_foreground = 0x7F0C0246;

  public static final int m3_navigation_bar_item_with_indicator_icon_tint = 0x7F0C0247;

  public static final int m3_navigation_bar_item_with_indicator_label_tint = 0x7F0C0248;

  public static final int m3_navigation_bar_ripple_color_selector = 0x7F0C0249;

  public static final int m3_navigation_item_background_color = 0x7F0C024A;

  public static final int m3_navigation_item_icon_tint = 0x7F0C024B;

  public static final int m3_navigation_item_text_color = 0x7F0C024C;

  public static final int m3_popupmenu_overlay_color = 0x7F0C024D;

  public static final int m3_primary_text_disable_only = 0x7F0C024E;

  public static final int m3_radiobutton_ripple_tint = 0x7F0C024F;

  /**
   * Worked ordering: neutral0 is 0x0250, neutral10 is 0x0251, neutral100 is 0x0252 and neutral20
   * is 0x0253. Code that loops over IDs expecting 0, 10, 20, 30 would therefore pick up neutral100
   * third. Look up each tone by its field instead.
   */
  public static final int m3_ref_palette_dynamic_neutral0 = 0x7F0C0250;

  public static final int m3_ref_palette_dynamic_neutral10 = 0x7F0C0251;

  public static final int m3_ref_palette_dynamic_neutral100 = 0x7F0C0252;

  public static final int m3_ref_palette_dynamic_neutral20 = 0x7F0C0253;

  public static final int m3_ref_palette_dynamic_neutral30 = 0x7F0C0254;

  public static final int m3_ref_palette_dynamic_neutral40 = 0x7F0C0255;

  public static final int m3_ref_palette_dynamic_neutral50 = 0x7F0C0256;

  public static final int m3_ref_palette_dynamic_neutral60 = 0x7F0C0257;

  public static final int m3_ref_palette_dynamic_neutral70 = 0x7F0C0258;

  public static final int m3_ref_palette_dynamic_neutral80 = 0x7F0C0259;

  public static final int m3_ref_palette_dynamic_neutral90 = 0x7F0C025A;

  public static final int m3_ref_palette_dynamic_neutral95 = 0x7F0C025B;

  public static final int m3_ref_palette_dynamic_neutral99 = 0x7F0C025C;

  public static final int m3_ref_palette_dynamic_neutral_variant0 = 0x7F0C025D;

  public static final int m3_ref_palette_dynamic_neutral_variant10 = 0x7F0C025E;

  public static final int m3_ref_palette_dynamic_neutral_variant100 = 0x7F0C025F;

  public static final int m3_ref_palette_dynamic_neutral_variant20 = 0x7F0C0260;

  public static final int m3_ref_palette_dynamic_neutral_variant30 = 0x7F0C0261;

  public static final int m3_ref_palette_dynamic_neutral_variant40 = 0x7F0C0262;

  public static final int m3_ref_palette_dynamic_neutral_variant50 = 0x7F0C0263;

  public static final int m3_ref_palette_dynamic_neutral_variant60 = 0x7F0C0264;

  public static final int m3_ref_palette_dynamic_neutral_variant70 = 0x7F0C0265;

  public static final int m3_ref_palette_dynamic_neutral_variant80 = 0x7F0C0266;

  public static final int m3_ref_palette_dynamic_neutral_variant90 = 0x7F0C0267;

  public static final int m3_ref_palette_dynamic_neutral_variant95 = 0x7F0C0268;

  public static final int m3_ref_palette_dynamic_neutral_variant99 = 0x7F0C0269;

  public static final int m3_ref_palette_dynamic_primary0 = 0x7F0C026A;

  public static final int m3_ref_palette_dynamic_primary10 = 0x7F0C026B;

  public static final int m3_ref_palette_dynamic_primary100 = 0x7F0C026C;

  public static final int m3_ref_palette_dynamic_primary20 = 0x7F0C026D;

  public static final int m3_ref_palette_dynamic_primary30 = 0x7F0C026E;

  public static final int m3_ref_palette_dynamic_primary40 = 0x7F0C026F;

  public static final int m3_ref_palette_dynamic_primary50 = 0x7F0C0270;

  public static final int m3_ref_palette_dynamic_primary60 = 0x7F0C0271;

  public static final int m3_ref_palette_dynamic_primary70 = 0x7F0C0272;

  public static final int m3_ref_palette_dynamic_primary80 = 0x7F0C0273;

  public static final int m3_ref_palette_dynamic_primary90 = 0x7F0C0274;

  public static final int m3_ref_palette_dynamic_primary95 = 0x7F0C0275;

  public static final int m3_ref_palette_dynamic_primary99 = 0x7F0C0276;

  public static final int m3_ref_palette_dynamic_secondary0 = 0x7F0C0277;

  public static final int m3_ref_palette_dynamic_secondary10 = 0x7F0C0278;

  public static final int m3_ref_palette_dynamic_secondary100 = 0x7F0C0279;

  public static final int m3_ref_palette_dynamic_secondary20 = 0x7F0C027A;

  public static final int m3_ref_palette_dynamic_secondary30 = 0x7F0C027B;

  public static final int m3_ref_palette_dynamic_secondary40 = 0x7F0C027C;

  public static final int m3_ref_palette_dynamic_secondary50 = 0x7F0C027D;

  public static final int m3_ref_palette_dynamic_secondary60 = 0x7F0C027E;

  public static final int m3_ref_palette_dynamic_secondary70 = 0x7F0C027F;

  public static final int m3_ref_palette_dynamic_secondary80 = 0x7F0C0280;

  public static final int m3_ref_palette_dynamic_secondary90 = 0x7F0C0281;

  public static final int m3_ref_palette_dynamic_secondary95 = 0x7F0C0282;

  public static final int m3_ref_palette_dynamic_secondary99 = 0x7F0C0283;

  public static final int m3_ref_palette_dynamic_tertiary0 = 0x7F0C0284;

  public static final int m3_ref_palette_dynamic_tertiary10 = 0x7F0C0285;

  public static final int m3_ref_palette_dynamic_tertiary100 = 0x7F0C0286;

  public static final int m3_ref_palette_dynamic_tertiary20 = 0x7F0C0287;

  public static final int m3_ref_palette_dynamic_tertiary30 = 0x7F0C0288;

  public static final int m3_ref_palette_dynamic_tertiary40 = 0x7F0C0289;

  public static final int m3_ref_palette_dynamic_tertiary50 = 0x7F0C028A;

  public static final int m3_ref_palette_dynamic_tertiary60 = 0x7F0C028B;

  public static final int m3_ref_palette_dynamic_tertiary70 = 0x7F0C028C;

  public static final int m3_ref_palette_dynamic_tertiary80 = 0x7F0C028D;

  public static final int m3_ref_palette_dynamic_tertiary90 = 0x7F0C028E;

  public static final int m3_ref_palette_dynamic_tertiary95 = 0x7F0C028F;

  public static final int m3_ref_palette_dynamic_tertiary99 = 0x7F0C0290;

  public static final int m3_ref_palette_error0 = 0x7F0C0291;

  public static final int m3_ref_palette_error10 = 0x7F0C0292;

  public static final int m3_ref_palette_error100 = 0x7F0C0293;

  public static final int m3_ref_palette_error20 = 0x7F0C0294;

  public static final int m3_ref_palette_error30 = 0x7F0C0295;

  public static final int m3_ref_palette_error40 = 0x7F0C0296;

  public static final int m3_ref_palette_error50 = 0x7F0C0297;

  public static final int m3_ref_palette_error60 = 0x7F0C0298;

  public static final int m3_ref_palette_error70 = 0x7F0C0299;

  public static final int m3_ref_palette_error80 = 0x7F0C029A;

  public static final int m3_ref_palette_error90 = 0x7F0C029B;

  public static final int m3_ref_palette_error95 = 0x7F0C029C;

  public static final int m3_ref_palette_error99 = 0x7F0C029D;

  public static final int m3_ref_palette_neutral0 = 0x7F0C029E;

  public static final int m3_ref_palette_neutral10 = 0x7F0C029F;

  public static final int m3_ref_palette_neutral100 = 0x7F0C02A0;

  public static final int m3_ref_palette_neutral20 = 0x7F0C02A1;

  public static final int m3_ref_palette_neutral30 = 0x7F0C02A2;

  public static final int m3_ref_palette_neutral40 = 0x7F0C02A3;

  public static final int m3_ref_palette_neutral50 = 0x7F0C02A4;

  public static final int m3_ref_palette_neutral60 = 0x7F0C02A5;

  public static final int m3_ref_palette_neutral70 = 0x7F0C02A6;

  public static final int m3_ref_palette_neutral80 = 0x7F0C02A7;

  public static final int m3_ref_palette_neutral90 = 0x7F0C02A8;

  public static final int m3_ref_palette_neutral95 = 0x7F0C02A9;

  public static final int m3_ref_palette_neutral99 = 0x7F0C02AA;

  public static final int m3_ref_palette_neutral_variant0 = 0x7F0C02AB;

  public static final int m3_ref_palette_neutral_variant10 = 0x7F0C02AC;

  public static final int m3_ref_palette_neutral_variant100 = 0x7F0C02AD;

  public static final int m3_ref_palette_neutral_variant20 = 0x7F0C02AE;

  public static final int m3_ref_palette_neutral_variant30 = 0x7F0C02AF;

  public static final int m3_ref_palette_neutral_variant40 = 0x7F0C02B0;

  public static final int m3_ref_palette_neutral_variant50 = 0x7F0C02B1;

  public static final int m3_ref_palette_neutral_variant60 = 0x7F0C02B2;

  public static final int m3_ref_palette_neutral_variant70 = 0x7F0C02B3;

  public static final int m3_ref_palette_neutral_variant80 = 0x7F0C02B4;

  public static final int m3_ref_palette_neutral_variant90 = 0x7F0C02B5;

  public static final int m3_ref_palette_neutral_variant95 = 0x7F0C02B6;

  public static final int m3_ref_palette_neutral_variant99 = 0x7F0C02B7;

  public static final int m3_ref_palette_primary0 = 0x7F0C02B8;

  public static final int m3_ref_palette_primary10 = 0x7F0C02B9;

  public static final int m3_ref_palette_primary100 = 0x7F0C02BA;

  public static final int m3_ref_palette_primary20 = 0x7F0C02BB;

  public static final int m3_ref_palette_primary30 = 0x7F0C02BC;

  public static final int m3_ref_palette_primary40 = 0x7F0C02BD;

  public static final int m3_ref_palette_primary50 = 0x7F0C02BE;

  public static final int m3_ref_palette_primary60 = 0x7F0C02BF;

  public static final int m3_ref_palette_primary70 = 0x7F0C02C0;

  public static final int m3_ref_palette_primary80 = 0x7F0C02C1;

  public static final int m3_ref_palette_primary90 = 0x7F0C02C2;

  public static final int m3_ref_palette_primary95 = 0x7F0C02C3;

  public static final int m3_ref_palette_primary99 = 0x7F0C02C4;

  public static final int m3_ref_palette_secondary0 = 0x7F0C02C5;

  public static final int m3_ref_palette_secondary10 = 0x7F0C02C6;

  public static final int m3_ref_palette_secondary100 = 0x7F0C02C7;

  public static final int m3_ref_palette_secondary20 = 0x7F0C02C8;

  public static final int m3_ref_palette_secondary30 = 0x7F0C02C9;

  public static final int m3_ref_palette_secondary40 = 0x7F0C02CA;

  public static final int m3_ref_palette_secondary50 = 0x7F0C02CB;

  public static final int m3_ref_palette_secondary60 = 0x7F0C02CC;

  public static final int m3_ref_palette_secondary70 = 0x7F0C02CD;

  public static final int m3_ref_palette_secondary80 = 0x7F0C02CE;

  public static final int m3_ref_palette_secondary90 = 0x7F0C02CF;

  public static final int m3_ref_palette_secondary95 = 0x7F0C02D0;

  public static final int m3_ref_palette_secondary99 = 0x7F0C02D1;

  public static final int m3_ref_palette_tertiary0 = 0x7F0C02D2;

  public static final int m3_ref_palette_tertiary10 = 0x7F0C02D3;

  public static final int m3_ref_palette_tertiary100 = 0x7F0C02D4;

  public static final int m3_ref_palette_tertiary20 = 0x7F0C02D5;

  public static final int m3_ref_palette_tertiary30 = 0x7F0C02D6;

  public static final int m3_ref_palette_tertiary40 = 0x7F0C02D7;

  public static final int m3_ref_palette_tertiary50 = 0x7F0C02D8;

  public static final int m3_ref_palette_tertiary60 = 0x7F0C02D9;

  public static final int m3_ref_palette_tertiary70 = 0x7F0C02DA;

  public static final int m3_ref_palette_tertiary80 = 0x7F0C02DB;

  public static final int m3_ref_palette_tertiary90 = 0x7F0C02DC;

  public static final int m3_ref_palette_tertiary95 = 0x7F0C02DD;

  public static final int m3_ref_palette_tertiary99 = 0x7F0C02DE;

  public static final int m3_selection_control_button_tint = 0x7F0C02DF;

  public static final int m3_selection_control_ripple_color_selector = 0x7F0C02E0;

  public static final int m3_slider_active_track_color = 0x7F0C02E1;

  public static final int m3_slider_halo_color = 0x7F0C02E2;

  public static final int m3_slider_inactive_track_color = 0x7F0C02E3;

  public static final int m3_slider_thumb_color = 0x7F0C02E4;

  public static final int m3_switch_thumb_tint = 0x7F0C02E5;

  public static final int m3_switch_track_tint = 0x7F0C02E6;

  public static final int m3_sys_color_dark_background = 0x7F0C02E7;

  public static final int m3_sys_color_dark_error = 0x7F0C02E8;

  public static final int m3_sys_color_dark_error_container = 0x7F0C02E9;

  public static final int m3_sys_color_dark_inverse_on_surface = 0x7F0C02EA;

  public static final int m3_sys_color_dark_inverse_primary = 0x7F0C02EB;

  public static final int m3_sys_color_dark_inverse_surface = 0x7F0C02EC;

  public static final int m3_sys_color_dark_on_background = 0x7F0C02ED;

  public static final int m3_sys_color_dark_on_error = 0x7F0C02EE;

  public static final int m3_sys_color_dark_on_error_container = 0x7F0C02EF;

  public static final int m3_sys_color_dark_on_primary = 0x7F0C02F0;

  public static final int m3_sys_color_dark_on_primary_container = 0x7F0C02F1;

  public static final int m3_sys_color_dark_on_secondary = 0x7F0C02F2;

  public static final int m3_sys_color_dark_on_secondary_container = 0x7F0C02F3;

  public static final int m3_sys_color_dark_on_surface = 0x7F0C02F4;

  public static final int m3_sys_color_dark_on_surface_variant = 0x7F0C02F5;

  public static final int m3_sys_color_dark_on_tertiary = 0x7F0C02F6;

  public static final int m3_sys_color_dark_on_tertiary_container = 0x7F0C02F7;

  public static final int m3_sys_color_dark_outline = 0x7F0C02F8;

  public static final int m3_sys_color_dark_primary = 0x7F0C02F9;

  public static final int m3_sys_color_dark_primary_container = 0x7F0C02FA;

  public static final int m3_sys_color_dark_secondary = 0x7F0C02FB;

  public static final int m3_sys_color_dark_secondary_container = 0x7F0C02FC;

  public static final int m3_sys_color_dark_surface = 0x7F0C02FD;

  public static final int m3_sys_color_dark_surface_variant = 0x7F0C02FE;

  public static final int m3_sys_color_dark_tertiary = 0x7F0C02FF;

  public static final int m3_sys_color_dark_tertiary_container = 0x7F0C0300;

  public static final int m3_sys_color_dynamic_dark_background = 0x7F0C0301;

  public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7F0C0302;

  public static final int m3_sys_color_dynamic_dark_inverse_primary = 0x7F0C0303;

  public static final int m3_sys_color_dynamic_dark_inverse_surface = 0x7F0C0304;

  public static final int m3_sys_color_dynamic_dark_on_background = 0x7F0C0305;

  public static final int m3_sys_color_dynamic_dark_on_primary = 0x7F0C0306;

  public static final int m3_sys_color_dynamic_dark_on_primary_container = 0x7F0C0307;

  public static final int m3_sys_color_dynamic_dark_on_secondary = 0x7F0C0308;

  public static final int m3_sys_color_dynamic_dark_on_secondary_container = 0x7F0C0309;

  public static final int m3_sys_color_dynamic_dark_on_surface = 0x7F0C030A;

  public static final int m3_sys_color_dynamic_dark_on_surface_variant = 0x7F0C030B;

  public static final int m3_sys_color_dynamic_dark_on_tertiary = 0x7F0C030C;

  public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7F0C030D;

  public static final int m3_sys_color_dynamic_dark_outline = 0x7F0C030E;

  public static final int m3_sys_color_dynamic_dark_primary = 0x7F0C030F;

  public static final int m3_sys_color_dynamic_dark_primary_container = 0x7F0C0310;

  public static final int m3_sys_color_dynamic_dark_secondary = 0x7F0C0311;

  public static final int m3_sys_color_dynamic_dark_secondary_container = 0x7F0C0312;

  public static final int m3_sys_color_dynamic_dark_surface = 0x7F0C0313;

  public static final int m3_sys_color_dynamic_dark_surface_variant = 0x7F0C0314;

  public static final int m3_sys_color_dynamic_dark_tertiary = 0x7F0C0315;

  public static final int m3_sys_color_dynamic_dark_tertiary_container = 0x7F0C0316;

  public static final int m3_sys_color_dynamic_light_background = 0x7F0C0317;

  public static final int m3_sys_color_dynamic_light_inverse_on_surface = 0x7F0C0318;

  public static final int m3_sys_color_dynamic_light_inverse_primary = 0x7F0C0319;

  public static final int m3_sys_color_dynamic_light_inverse_surface = 0x7F0C031A;

  public static final int m3_sys_color_dynamic_light_on_background = 0x7F0C031B;

  public static final int m3_sys_color_dynamic_light_on_primary = 0x7F0C031C;

  public static final int m3_sys_color_dynamic_light_on_primary_container = 0x7F0C031D;

  public static final int m3_sys_color_dynamic_light_on_secondary = 0x7F0C031E;

  public static final int m3_sys_color_dynamic_light_on_secondary_container = 0x7F0C031F;

  public static final int m3_sys_color_dynamic_light_on_surface = 0x7F0C0320;

  public static final int m3_sys_color_dynamic_light_on_surface_variant = 0x7F0C0321;

  public static final int m3_sys_color_dynamic_light_on_tertiary = 0x7F0C0322;

  public static final int m3_sys_color_dynamic_light_on_tertiary_container = 0x7F0C0323;

  public static final int m3_sys_color_dynamic_light_outline = 0x7F0C0324;

  public static final int m3_sys_color_dynamic_light_primary = 0x7F0C0325;

  public static final int m3_sys_color_dynamic_light_primary_container = 0x7F0C0326;

  public static final int m3_sys_color_dynamic_light_secondary = 0x7F0C0327;

  public static final int m3_sys_color_dynamic_light_secondary_container = 0x7F0C0328;

  public static final int m3_sys_color_dynamic_light_surface = 0x7F0C0329;

  public static final int m3_sys_color_dynamic_light_surface_variant = 0x7F0C032A;

  public static final int m3_sys_color_dynamic_light_tertiary = 0x7F0C032B;

  public static final int m3_sys_color_dynamic_light_tertiary_container = 0x7F0C032C;

  public static final int m3_sys_color_light_background = 0x7F0C032D;

  public static final int m3_sys_color_light_error = 0x7F0C032E;

  public static final int m3_sys_color_light_error_container = 0x7F0C032F;

  public static final int m3_sys_color_light_inverse_on_surface = 0x7F0C0330;

  public static final int m3_sys_color_light_inverse_primary = 0x7F0C0331;

  public static final int m3_sys_color_light_inverse_surface = 0x7F0C0332;

  public static final int m3_sys_color_light_on_background = 0x7F0C0333;

  public static final int m3_sys_color_light_on_error = 0x7F0C0334;

  public static final int m3_sys_color_light_on_error_container = 0x7F0C0335;

  public static final int m3_sys_color_light_on_primary = 0x7F0C0336;

  public static final int m3_sys_color_light_on_primary_container = 0x7F0C0337;

  public static final int m3_sys_color_light_on_secondary = 0x7F0C0338;

  public static final int m3_sys_color_light_on_secondary_container = 0x7F0C0339;

  public static final int m3_sys_color_light_on_surface = 0x7F0C033A;

  public static final int m3_sys_color_light_on_surface_variant = 0x7F0C033B;

  public static final int m3_sys_color_light_on_tertiary = 0x7F0C033C;

  public static final int m3_sys_color_light_on_tertiary_container = 0x7F0C033D;

  public static final int m3_sys_color_light_outline = 0x7F0C033E;

  public static final int m3_sys_color_light_primary = 0x7F0C033F;

  public static final int m3_sys_color_light_primary_container = 0x7F0C0340;

  public static final int m3_sys_color_light_secondary = 0x7F0C0341;

  public static final int m3_sys_color_light_secondary_container = 0x7F0C0342;

  public static final int m3_sys_color_light_surface = 0x7F0C0343;

  public static final int m3_sys_color_light_surface_variant = 0x7F0C0344;

  public static final int m3_sys_color_light_tertiary = 0x7F0C0345;

  public static final int m3_sys_color_light_tertiary_container = 0x7F0C0346;

  public static final int m3_tabs_icon_color = 0x7F0C0347;

  public static final int m3_tabs_ripple_color = 0x7F0C0348;

  public static final int m3_text_button_background_color_selector = 0x7F0C0349;

  public static final int m3_text_button_foreground_color_selector = 0x7F0C034A;

  public static final int m3_text_button_ripple_color_selector = 0x7F0C034B;

  public static final int m3_textfield_filled_background_color = 0x7F0C034C;

  public static final int m3_textfield_indicator_text_color = 0x7F0C034D;

  public static final int m3_textfield_input_text_color = 0x7F0C034E;

  public static final int m3_textfield_label_color = 0x7F0C034F;

  public static final int m3_textfield_stroke_color = 0x7F0C0350;

  public static final int m3_timepicker_button_background_color = 0x7F0C0351;

  public static final int m3_timepicker_button_ripple_color = 0x7F0C0352;

  public static final int m3_timepicker_button_text_color = 0x7F0C0353;

  public static final int m3_timepicker_clock_text_color = 0x7F0C0354;

  public static final int m3_timepicker_display_background_color = 0x7F0C0355;

  public static final int m3_timepicker_display_ripple_color = 0x7F0C0356;

  public static final int m3_timepicker_display_stroke_color = 0x7F0C0357;

  public static final int m3_timepicker_display_text_color = 0x7F0C0358;

  public static final int m3_timepicker_secondary_text_button_ripple_color = 0x7F0C0359;

  public static final int m3_timepicker_secondary_text_button_text_color = 0x7F0C035A;

  public static final int m3_tonal_button_ripple_color_selector = 0x7F0C035B;

  public static final int magnet_alert_bg = 0x7F0C035C;

  public static final int magnet_sticker_bg = 0x7F0C035D;

  public static final int main_activity_title = 0x7F0C035E;

  public static final int main_background = 0x7F0C035F;

  public static final int main_background_all = 0x7F0C0360;

  public static final int main_bg_end_color = 0x7F0C0361;

  public static final int main_bg_middle_color = 0x7F0C0362;

  public static final int main_bg_start_color = 0x7F0C0363;

  public static final int main_color = 0x7F0C0364;

  public static final int main_item_backgroud_bg_color = 0x7F0C0365;

  public static final int main_item_backgroud_bg_train_ls_bg = 0x7F0C0366;

  public static final int main_jovi_title_color = 0x7F0C0367;

  public static final int main_setting_top_point_tv_color = 0x7F0C0368;

  public static final int main_title_bg_end_color = 0x7F0C0369;

  public static final int main_title_bg_start_color = 0x7F0C036A;

  public static final int main_title_split_line_color = 0x7F0C036B;

  public static final int main_top_bg_end_color = 0x7F0C036C;

  public static final int main_top_bg_start_color = 0x7F0C036D;

  public static final int material_blue_grey_800 = 0x7F0C036E;

  public static final int material_blue_grey_900 = 0x7F0C036F;

  public static final int material_blue_grey_950 = 0x7F0C0370;

  public static final int material_cursor_color = 0x7F0C0371;

  public static final int material_deep_teal_200 = 0x7F0C0372;

  public static final int material_deep_teal_500 = 0x7F0C0373;

  public static final int material_divider_color = 0x7F0C0374;

  /**
   * The material_dynamic_ series uses the same string ordering: neutral100 at 0x0377 comes before
   * neutral20 at 0x0378. Do not step through this range by ID to walk tones in numeric order.
   */
  public static final int material_dynamic_neutral0 = 0x7F0C0375;

  public static final int material_dynamic_neutral10 = 0x7F0C0376;

  public static final int material_dynamic_neutral100 = 0x7F0C0377;

  public static final int material_dynamic_neutral20 = 0x7F0C0378;

  public static final int material_dynamic_neutral30 = 0x7F0C0379;

  public static final int material_dynamic_neutral40 = 0x7F0C037A;

  public static final int material_dynamic_neutral50 = 0x7F0C037B;

  public static final int material_dynamic_neutral60 = 0x7F0C037C;

  public static final int material_dynamic_neutral70 = 0x7F0C037D;

  public static final int material_dynamic_neutral80 = 0x7F0C037E;

  public static final int material_dynamic_neutral90 = 0x7F0C037F;

  public static final int material_dynamic_neutral95 = 0x7F0C0380;

  public static final int material_dynamic_neutral99 = 0x7F0C0381;

  public static final int material_dynamic_neutral_variant0 = 0x7F0C0382;

  public static final int material_dynamic_neutral_variant10 = 0x7F0C0383;

  public static final int material_dynamic_neutral_variant100 = 0x7F0C0384;

  public static final int material_dynamic_neutral_variant20 = 0x7F0C0385;

  public static final int material_dynamic_neutral_variant30 = 0x7F0C0386;

  public static final int material_dynamic_neutral_variant40 = 0x7F0C0387;

  public static final int material_dynamic_neutral_variant50 = 0x7F0C0388;

  public static final int material_dynamic_neutral_variant60 = 0x7F0C0389;

  public static final int material_dynamic_neutral_variant70 = 0x7F0C038A;

  public static final int material_dynamic_neutral_variant80 = 0x7F0C038B;

  public static final int material_dynamic_neutral_variant90 = 0x7F0C038C;

  public static final int material_dynamic_neutral_variant95 = 0x7F0C038D;

  public static final int material_dynamic_neutral_variant99 = 0x7F0C038E;

  public static final int material_dynamic_primary0 = 0x7F0C038F;

  public static final int material_dynamic_primary10 = 0x7F0C0390;

  public static final int material_dynamic_primary100 = 0x7F0C0391;

  public static final int material_dynamic_primary20 = 0x7F0C0392;

  public static final int material_dynamic_primary30 = 0x7F0C0393;

  public static final int material_dynamic_primary40 = 0x7F0C0394;

  public static final int material_dynamic_primary50 = 0x7F0C0395;

  public static final int material_dynamic_primary60 = 0x7F0C0396;

  public static final int material_dynamic_primary70 = 0x7F0C0397;

  public static final int material_dynamic_primary80 = 0x7F0C0398;

  public static final int material_dynamic_primary90 = 0x7F0C0399;

  public static final int material_dynamic_primary95 = 0x7F0C039A;

  public static final int material_dynamic_primary99 = 0x7F0C039B;

  public static final int material_dynamic_secondary0 = 0x7F0C039C;

  public static final int material_dynamic_secondary10 = 0x7F0C039D;

  public static final int material_dynamic_secondary100 = 0x7F0C039E;

  public static final int material_dynamic_secondary20 = 0x7F0C039F;

  public static final int material_dynamic_secondary30 = 0x7F0C03A0;

  public static final int material_dynamic_secondary40 = 0x7F0C03A1;

  public static final int material_dynamic_secondary50 = 0x7F0C03A2;

  public static final int material_dynamic_secondary60 = 0x7F0C03A3;

  public static final int material_dynamic_secondary70 = 0x7F0C03A4;

  public static final int material_dynamic_secondary80 = 0x7F0C03A5;

  public static final int material_dynamic_secondary90 = 0x7F0C03A6;

  public static final int material_dynamic_secondary95 = 0x7F0C03A7;

  public static final int material_dynamic_secondary99 = 0x7F0C03A8;

  public static final int material_dynamic_tertiary0 = 0x7F0C03A9;

  public static final int material_dynamic_tertiary10 = 0x7F0C03AA;

  public static final int material_dynamic_tertiary100 = 0x7F0C03AB;

  public static final int material_dynamic_tertiary20 = 0x7F0C03AC;

  public static final int material_dynamic_tertiary30 = 0x7F0C03AD;

  public static final int material_dynamic_tertiary40 = 0x7F0C03AE;

  public static final int material_dynamic_tertiary50 = 0x7F0C03AF;

  public static final int material_dynamic_tertiary60 = 0x7F0C03B0;

  public static final int material_dynamic_tertiary70 = 0x7F0C03B1;

  public static final int material_dynamic_tertiary80 = 0x7F0C03B2;

  public static final int material_dynamic_tertiary90 = 0x7F0C03B3;

  public static final int material_dynamic_tertiary95 = 0x7F0C03B4;

  public static final int material_dynamic_tertiary99 = 0x7F0C03B5;

  public static final int material_grey_100 = 0x7F0C03B6;

  public static final int material_grey_300 = 0x7F0C03B7;

  public static final int material_grey_50 = 0x7F0C03B8;

  public static final int material_grey_600 = 0x7F0C03B9;

  public static final int material_grey_800 = 0x7F0C03BA;

  public static final int material_grey_850 = 0x7F0C03BB;

  public static final int material_grey_900 = 0x7F0C03BC;

  public static final int material_on_background_disabled = 0x7F0C03BD;

  public static final int material_on_background_emphasis_high_type = 0x7F0C03BE;

  public static final int material_on_background_emphasis_medium = 0x7F0C03BF;

  public static final int material_on_primary_disabled = 0x7F0C03C0;

  public static final int material_on_primary_emphasis_high_type = 0x7F0C03C1;

  public static final int material_on_primary_emphasis_medium = 0x7F0C03C2;

  public static final int material_on_surface_disabled = 0x7F0C03C3;

  public static final int material_on_surface_emphasis_high_type = 0x7F0C03C4;

  public static final int material_on_surface_emphasis_medium = 0x7F0C03C5;

  public static final int material_on_surface_stroke = 0x7F0C03C6;

  public static final int material_slider_active_tick_marks_color = 0x7F0C03C7;

  public static final int material_slider_active_track_color = 0x7F0C03C8;

  public static final int material_slider_halo_color = 0x7F0C03C9;

  public static final int material_slider_inactive_tick_marks_color = 0x7F0C03CA;

  public static final int material_slider_inactive_track_color = 0x7F0C03CB;

  public static final int material_slider_thumb_color = 0x7F0C03CC;

  public static final int material_timepicker_button_background = 0x7F0C03CD;

  public static final int material_timepicker_button_stroke = 0x7F0C03CE;

  public static final int material_timepicker_clock_text_color = 0x7F0C03CF;

  public static final int material_timepicker_clockface = 0x7F0C03D0;

  public static final int material_timepicker_modebutton_tint = 0x7F0C03D1;

  public static final int meeting_accent_color_bg = 0x7F0C03D2;

  public static final int min_06_color = 0x7F0C03D3;

  public static final int min_minelin_switch_thumb_begin_color = 0x7F0C03D4;

  public static final int min_minelin_switch_thumb_end_color = 0x7F0C03D5;

  public static final int more_details_menu_item_color = 0x7F0C03D6;

  public static final int moveboolbutton_bg_beginColor = 0x7F0C03D7;

  public static final int moveboolbutton_bg_endColor = 0x7F0C03D8;

  public static final int moveboolbutton_ring_beginColor = 0x7F0C03D9;

  public static final int moveboolbutton_ring_beginColor_disable = 0x7F0C03DA;

  public static final int moveboolbutton_ring_endColor = 0x7F0C03DB;

  public static final int moveboolbutton_ring_endColor_disable = 0x7F0C03DC;

  public static final int moveboolbutton_thumb_beginColor = 0x7F0C03DD;

  public static final int moveboolbutton_thumb_beginColor_disable = 0x7F0C03DE;

  public static final int moveboolbutton_thumb_endColor = 0x7F0C03DF;

  public static final int moveboolbutton_thumb_endColor_disable = 0x7F0C03E0;

  public static final int mtrl_btn_bg_color_selector = 0x7F0C03E1;

  public static final int mtrl_btn_ripple_color = 0x7F0C03E2;

  public static final int mtrl_btn_stroke_color_selector = 0x7F0C03E3;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7F0C03E4;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7F0C03E5;

  public static final int mtrl_btn_text_color_disabled = 0x7F0C03E6;

  public static final int mtrl_btn_text_color_selector = 0x7F0C03E7;

  public static final int mtrl_btn_transparent_bg_color = 0x7F0C03E8;

  public static final int mtrl_calendar_item_stroke_color = 0x7F0C03E9;

  public static final int mtrl_calendar_selected_range = 0x7F0C03EA;

  public static final int mtrl_card_view_foreground = 0x7F0C03EB;

  public static final int mtrl_card_view_ripple = 0x7F0C03EC;

  public static final int mtrl_chip_background_color = 0x7F0C03ED;

  public static final int mtrl_chip_close_icon_tint = 0x7F0C03EE;

  public static final int mtrl_chip_surface_color = 0x7F0C03EF;

  public static final int mtrl_chip_text_color = 0x7F0C03F0;

  public static final int mtrl_choice_chip_background_color = 0x7F0C03F1;

  public static final int mtrl_choice_chip_ripple_color = 0x7F0C03F2;

  public static final int mtrl_choice_chip_text_color = 0x7F0C03F3;

  public static final int mtrl_error = 0x7F0C03F4;

  public static final int mtrl_fab_bg_color_selector = 0x7F0C03F5;

  public static final int mtrl_fab_icon_text_color_selector = 0x7F0C03F6;

  public static final int mtrl_fab_ripple_color = 0x7F0C03F7;

  public static final int mtrl_filled_background_color = 0x7F0C03F8;

  public static final int mtrl_filled_icon_tint = 0x7F0C03F9;

  public static final int mtrl_filled_stroke_color = 0x7F0C03FA;

  public static final int mtrl_indicator_text_color = 0x7F0C03FB;

  public static final int mtrl_navigation_bar_colored_item_tint = 0x7F0C03FC;

  public static final int mtrl_navigation_bar_colored_ripple_color = 0x7F0C03FD;

  public static final int mtrl_navigation_bar_item_tint = 0x7F0C03FE;

  public static final int mtrl_navigation_bar_ripple_color = 0x7F0C03FF;

  public static final int mtrl_navigation_item_background_color = 0x7F0C0400;

  public static final int mtrl_navigation_item_icon_tint = 0x7F0C0401;

  public static final int mtrl_navigation_item_text_color = 0x7F0C0402;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7F0C0403;

  public static final int mtrl_on_surface_ripple_color = 0x7F0C0404;

  public static final int mtrl_outlined_icon_tint = 0x7F0C0405;

  public static final int mtrl_outlined_stroke_color = 0x7F0C0406;

  public static final int mtrl_popupmenu_overlay_color = 0x7F0C0407;

  public static final int mtrl_scrim_color = 0x7F0C0408;

  public static final int mtrl_tabs_colored_ripple_color = 0x7F0C0409;

  public static final int mtrl_tabs_icon_color_selector = 0x7F0C040A;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7F0C040B;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7F0C040C;

  public static final int mtrl_tabs_ripple_color = 0x7F0C040D;

  public static final int mtrl_text_btn_text_color_selector = 0x7F0C040E;

  public static final int mtrl_textinput_default_box_stroke_color = 0x7F0C040F;

  public static final int mtrl_textinput_disabled_color = 0x7F0C0410;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7F0C0411;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7F0C0412;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7F0C0413;

  public static final int new_card_divider_color = 0x7F0C0415;

  public static final int no_record_color = 0x7F0C0416;

  public static final int normal_flight_text_color0 = 0x7F0C0417;

  public static final int normal_flight_text_color1 = 0x7F0C0418;

  public static final int notification_action_color_filter = 0x7F0C0419;

  public static final int notification_icon_bg_color = 0x7F0C041A;

  public static final int offline_gray_summary_color = 0x7F0C041B;

  public static final int offline_gray_text_color = 0x7F0C041C;

  public static final int origin_privacy_dialog_app_name_color_rom13_5 = 0x7F0C041D;

  public static final int origin_privacy_dialog_negative_button_color_rom13_5 = 0x7F0C041E;

  public static final int origin_privacy_view_app_name_color_rom13_5 = 0x7F0C041F;

  public static final int origin_privacy_view_app_slogan_color_rom13_5 = 0x7F0C0420;

  public static final int origin_privacy_view_background_color_rom13_5 = 0x7F0C0421;

  public static final int origin_privacy_view_checkbox_frame_color_os_6_0 = 0x7F0C0422;

  /**
   * The suffix _vos_7_0 here differs from the _vos7_0 spelling used by other names in this class.
   * Each spelling is its own field, so code must use the exact identifier shown.
   */
  public static final int origin_privacy_view_checkbox_hint_color_accessibilityhightext_vos_7_0 = 0x7F0C0423;

  public static final int origin_privacy_view_checkbox_hint_color_rom13_5 = 0x7F0C0424;

  public static final int origin_privacy_view_checkbox_hint_color_rom16_0 = 0x7F0C0425;

  public static final int origin_privacy_view_negative_button_color_rom13_5 = 0x7F0C0426;

  public static final int origin_privacy_view_positive_button_alpha_color_rom13_5 = 0x7F0C0427;

  public static final int origin_privacy_view_positive_button_color_rom13_5 = 0x7F0C0428;

  public static final int origin_privacy_view_state_color_rom13_5 = 0x7F0C0429;

  public static final int origin_privacy_view_state_color_vos5_0 = 0x7F0C042A;

  public static final int origin_privacy_view_state_color_vos6_0 = 0x7F0C042B;

  public static final int origin_retain_dialog_func_desc_color_rom13_5 = 0x7F0C042C;

  public static final int origin_retain_dialog_func_title_color_rom13_5 = 0x7F0C042D;

  public static final int origin_retain_dialog_privacy_state_color_rom13_5 = 0x7F0C042E;

  /**
   * The torviria_ names start here at 0x7F0C042F and continue, with gaps, up to 0x7F0C06AA. Many
   * of them differ only in a trailing suffix, and each suffix is a separate constant with its own
   * ID.
   */
  public static final int torviria_badgedrawable_colortype_blue_rom13_5 = 0x7F0C042F;

  public static final int torviria_badgedrawable_colortype_blue_rom15_0 = 0x7F0C0430;

  public static final int torviria_badgedrawable_colortype_red_rom13_5 = 0x7F0C0431;

  public static final int torviria_badgedrawable_colortype_red_rom15_0 = 0x7F0C0432;

  /**
   * The entry skips from 0x0432 to 0x0434 here, another point where the low 16 bits are not
   * contiguous.
   */
  public static final int torviria_badgedrawable_textcolor_rom13_5 = 0x7F0C0434;

  public static final int torviria_banner_inner_ind_select = 0x7F0C0435;

  public static final int torviria_banner_inner_ind_unselect = 0x7F0C0436;

  public static final int torviria_banner_outer_ind_select = 0x7F0C0437;

  public static final int torviria_banner_outer_ind_unselect = 0x7F0C0438;

  /**
   * Entry 0x044F follows 0x0438 on the line above, a jump of 0x17 = 23. IDs here cannot be derived
   * by counting declarations.
   */
  public static final int torviria_button_fab_default_shadow_color = 0x7F0C044F;

  public static final int torviria_button_fab_fill_main_color_rom16_0 = 0x7F0C0450;

  public static final int torviria_button_fab_fill_white_color_rom16_0 = 0x7F0C0451;

  public static final int torviria_button_fab_fill_white_shadow_color_rom16_0 = 0x7F0C0452;

  public static final int torviria_button_fill_alpha_blue_color_rom13_0 = 0x7F0C0453;

  public static final int torviria_button_fill_alpha_blue_color_rom15_0 = 0x7F0C0454;

  public static final int torviria_button_fill_alpha_blue_text_color_rom13_0 = 0x7F0C0455;

  public static final int torviria_button_fill_alpha_blue_text_color_rom15_0 = 0x7F0C0456;

  public static final int torviria_button_fill_blue_color_rom13_0 = 0x7F0C0457;

  public static final int torviria_button_fill_blue_color_rom15_0 = 0x7F0C0458;

  public static final int torviria_button_fill_blue_text_color_rom13_0 = 0x7F0C0459;

  public static final int torviria_button_fill_color_rom13_0 = 0x7F0C045A;

  public static final int torviria_button_fill_color_rom15_0 = 0x7F0C045B;

  public static final int torviria_button_fill_gray_color_4_pad = 0x7F0C045C;

  public static final int torviria_button_fill_gray_color_rom13_0 = 0x7F0C045D;

  public static final int torviria_button_fill_gray_color_rom15_0 = 0x7F0C045E;

  public static final int torviria_button_fill_gray_text_color_rom13_0 = 0x7F0C045F;

  public static final int torviria_button_fill_gray_text_color_rom15_0 = 0x7F0C0460;

  public static final int torviria_button_line_color_rom13_0 = 0x7F0C0461;

  public static final int torviria_button_line_color_rom15_0 = 0x7F0C0462;

  public static final int torviria_button_multiline_main_title_text_color_rom15_0 = 0x7F0C0463;

  public static final int torviria_button_multiline_main_title_text_color_rom16_0 = 0x7F0C0464;

  public static final int torviria_button_multiline_sub_title_text_color_rom15_0 = 0x7F0C0465;

  public static final int torviria_button_multiline_sub_title_text_color_rom16_0 = 0x7F0C0466;

  public static final int torviria_button_shadow_color_end_rom13_0 = 0x7F0C0467;

  public static final int torviria_button_state_default_text_color_rom16_0 = 0x7F0C0468;

  public static final int torviria_button_state_fill_color_rom14_0 = 0x7F0C0469;

  public static final int torviria_button_state_fill_color_rom15_0 = 0x7F0C046A;

  public static final int torviria_button_state_fill_color_rom16_0 = 0x7F0C046B;

  public static final int torviria_button_stroke_color_rom13_0 = 0x7F0C046C;

  public static final int torviria_button_stroke_color_rom15_0 = 0x7F0C046D;

  public static final int torviria_button_sub_title_rom15_0 = 0x7F0C046E;

  public static final int torviria_button_vivo_blue_rom13_0 = 0x7F0C046F;

  public static final int torviria_button_vivo_blue_rom15_0 = 0x7F0C0470;

  public static final int torviria_dialog_background = 0x7F0C0471;

  public static final int torviria_dialog_btn_default_text_color = 0x7F0C0472;

  public static final int torviria_dialog_btn_del = 0x7F0C0473;

  public static final int torviria_dialog_btn_del_no_fill = 0x7F0C0474;

  public static final int torviria_dialog_btn_text_color = 0x7F0C0475;

  public static final int torviria_dialog_button_divider = 0x7F0C0476;

  public static final int torviria_dialog_content_description_rom13_5 = 0x7F0C0477;

  public static final int torviria_dialog_content_description_rom15_0 = 0x7F0C0478;

  public static final int torviria_dialog_divider_default_rom13_0 = 0x7F0C0479;

  public static final int torviria_dialog_item_background_selector_color_rom15_0 = 0x7F0C047A;

  public static final int torviria_dialog_list_item_background_pressed = 0x7F0C047B;

  public static final int torviria_dialog_list_main_item_text_color_rom13_5 = 0x7F0C047C;

  public static final int torviria_dialog_list_main_item_text_color_rom15_0 = 0x7F0C047D;

  public static final int torviria_dialog_list_sub_item_text_color_rom13_5 = 0x7F0C047E;

  public static final int torviria_dialog_list_sub_item_text_color_rom15_0 = 0x7F0C047F;

  public static final int torviria_dialog_list_sub_item_text_color_rom16_0 = 0x7F0C0480;

  public static final int torviria_dialog_message_text_color = 0x7F0C0481;

  public static final int torviria_dialog_progress_text = 0x7F0C0482;

  public static final int torviria_dialog_scrollbar_color_rom13_5 = 0x7F0C0483;

  public static final int torviria_dialog_select_item_divider = 0x7F0C0484;

  public static final int torviria_dialog_title_color = 0x7F0C0485;

  public static final int torviria_dialog_transparent = 0x7F0C0486;

  public static final int torviria_dialog_transport_text_color = 0x7F0C0487;

  public static final int torviria_divider_default_rom13_0 = 0x7F0C0488;

  public static final int torviria_divider_default_rom15_0 = 0x7F0C0489;

  public static final int torviria_divider_default_vos5_0 = 0x7F0C048A;

  public static final int torviria_divider_default_vos6_0 = 0x7F0C048B;

  public static final int torviria_fab_shadow_color_rom13_0 = 0x7F0C048C;

  public static final int torviria_g2_color_rom16_0 = 0x7F0C048D;

  public static final int torviria_g5_color_rom16_0 = 0x7F0C048E;

  public static final int torviria_g6_color_rom16_0 = 0x7F0C048F;

  public static final int torviria_indicatorSelectedColor_black_rom13_0 = 0x7F0C0490;

  public static final int torviria_indicatorSelectedColor_white_rom13_0 = 0x7F0C0491;

  public static final int torviria_indicatorUnselectedColor_black_rom13_0 = 0x7F0C0492;

  public static final int torviria_indicatorUnselectedColor_white_rom13_0 = 0x7F0C0493;

  public static final int torviria_list_item_selector_background = 0x7F0C0494;

  public static final int torviria_loading_desc_rom14_0 = 0x7F0C0495;

  public static final int torviria_loading_desc_rom15_0 = 0x7F0C0496;

  public static final int torviria_pad_sheet_close_icon_color_rom15_0 = 0x7F0C0497;

  public static final int torviria_padtablet_vlistpopupwindow_item_normal_text_color_light_rom13_0 = 0x7F0C0498;

  public static final int torviria_preference_edit_text_cursor_color_rom13_5 = 0x7F0C0499;

  public static final int torviria_preference_edit_text_cursor_color_rom15 = 0x7F0C049A;

  public static final int torviria_progressbar_circle_color_rom14_0 = 0x7F0C049B;

  public static final int torviria_progressbar_circle_color_rom15_0 = 0x7F0C049C;

  public static final int torviria_progressbar_color_internet_center_light_rom12 = 0x7F0C049D;

  public static final int torviria_progressbar_color_progressbar_bottom_light_rom12 = 0x7F0C049E;

  public static final int torviria_progressbar_horizontal_background_rom13_5 = 0x7F0C049F;

  public static final int torviria_progressbar_horizontal_background_rom14_0 = 0x7F0C04A0;

  public static final int torviria_progressbar_horizontal_background_rom15_0 = 0x7F0C04A1;

  public static final int torviria_progressbar_horizontal_background_rom16_0 = 0x7F0C04A2;

  public static final int torviria_progressbar_horizontal_background_vos4_0 = 0x7F0C04A3;

  public static final int torviria_progressbar_horizontal_background_vos7_0 = 0x7F0C04A4;

  public static final int torviria_progressbar_horizontal_progress_rom13_5 = 0x7F0C04A5;

  public static final int torviria_progressbar_horizontal_progress_rom15_0 = 0x7F0C04A6;

  public static final int torviria_progressbar_horizontal_progress_vos4_0 = 0x7F0C04A7;

  public static final int torviria_progressbar_horizontal_progress_vos7_0 = 0x7F0C04A8;

  public static final int torviria_progressbar_horizontal_second_color_rom13_5 = 0x7F0C04A9;

  public static final int torviria_progressbar_horizontal_second_color_rom15_0 = 0x7F0C04AA;

  public static final int torviria_progressbar_horizontal_second_color_vos7_0 = 0x7F0C04AB;

  public static final int torviria_progressbar_horizontal_second_vos4_0 = 0x7F0C04AC;

  public static final int torviria_progressbar_point_color_rom14_0 = 0x7F0C04AD;

  public static final int torviria_progressbar_point_color_rom15_0 = 0x7F0C04AE;

  public static final int torviria_selection_checkbox_background_color_rom13_5 = 0x7F0C04BB;

  public static final int torviria_selection_checkbox_frame_color_rom13_5 = 0x7F0C04BC;

  public static final int torviria_selection_checkbox_frame_color_rom15_0 = 0x7F0C04BD;

  public static final int torviria_selection_checkbox_frame_color_rom16_0 = 0x7F0C04BE;

  public static final int torviria_selection_checkbox_tick_color_night_rom14_0 = 0x7F0C04BF;

  public static final int torviria_selection_checkbox_tick_color_rom13_5 = 0x7F0C04C0;

  public static final int torviria_selection_disable_text_color_rom13_5 = 0x7F0C04C1;

  public static final int torviria_selection_radio_background_color_rom13_5 = 0x7F0C04C2;

  public static final int torviria_selection_radio_frame_color_rom13_5 = 0x7F0C04C3;

  public static final int torviria_selection_radio_frame_color_rom15_0 = 0x7F0C04C4;

  public static final int torviria_selection_radio_frame_color_rom16_0 = 0x7F0C04C5;

  public static final int torviria_selection_text_color_rom13_5 = 0x7F0C04C6;

  public static final int torviria_selection_text_color_select_rom13_5 = 0x7F0C04C7;

  public static final int torviria_sheet_close_icon_color_rom14_0 = 0x7F0C04C8;

  public static final int torviria_sheet_close_icon_color_rom15_0 = 0x7F0C04C9;

  public static final int torviria_sheet_divider_color_rom15_0 = 0x7F0C04CA;

  public static final int torviria_sheet_handle_bar_color_rom14_0 = 0x7F0C04CB;

  public static final int torviria_sheet_handle_bar_color_rom15_0 = 0x7F0C04CC;

  public static final int torviria_sheet_layout_card_color_rom14_0 = 0x7F0C04CD;

  public static final int torviria_sheet_layout_color_rom14_0 = 0x7F0C04CE;

  public static final int torviria_sheet_shadow_color_rom14_0 = 0x7F0C04CF;

  public static final int torviria_sheet_text_center_title_color_rom14_0 = 0x7F0C04D0;

  public static final int torviria_sheet_text_description_color_rom14_0 = 0x7F0C04D1;

  public static final int torviria_sheet_text_description_color_rom15_0 = 0x7F0C04D2;

  public static final int torviria_sheet_text_description_talkback_color_rom15_0 = 0x7F0C04D3;

  public static final int torviria_sheet_text_title_color_rom14_0 = 0x7F0C04D4;

  public static final int torviria_sheet_text_title_color_rom15_0 = 0x7F0C04D5;

  public static final int torviria_sheet_text_title_color_rom16_0 = 0x7F0C04D6;

  public static final int torviria_timepicker_boolbuttondatedialog_lunartext_color_rom14_0 = 0x7F0C04D7;

  public static final int torviria_timepicker_tabselector_text_color_rom13_5 = 0x7F0C04D8;

  public static final int torviria_vbannertip_background_color = 0x7F0C04D9;

  public static final int torviria_vbannertip_background_color_card_rom14_0 = 0x7F0C04DA;

  public static final int torviria_vbannertip_background_color_rom14_0 = 0x7F0C04DB;

  public static final int torviria_vbannertip_clickable_drawable_color_rom14_0 = 0x7F0C04DC;

  public static final int torviria_vbannertip_customwidget_color_material18_rom14_0 = 0x7F0C04DD;

  public static final int torviria_vbannertip_customwidget_color_rom14_0 = 0x7F0C04DE;

  public static final int torviria_vbannertip_customwidget_color_rom16_0 = 0x7F0C04DF;

  public static final int torviria_vbannertip_link_text_color_rom14_0 = 0x7F0C04E0;

  public static final int torviria_vbannertip_scroll_thumb_color_rom16_0 = 0x7F0C04E1;

  public static final int torviria_vbannertip_title_text_color_rom14_0 = 0x7F0C04E2;

  public static final int torviria_vbannertip_title_text_color_rom16_0 = 0x7F0C04E3;

  public static final int torviria_vblank_assist_text_color_rom13_5 = 0x7F0C04E4;

  public static final int torviria_vblank_assist_text_color_rom15_0 = 0x7F0C04E5;

  public static final int torviria_vblank_assist_text_color_rom16_0 = 0x7F0C04E6;

  public static final int torviria_vblank_assist_text_color_vos6_0 = 0x7F0C04E7;

  public static final int torviria_vblank_background_color_vos5_0 = 0x7F0C04E8;

  /**
   * This field (0x7F0C04E9) and the one two lines down (0x7F0C04EA) differ only by an underscore
   * before 7_0. They are distinct constants, and swapping one for the other compiles without error
   * but selects a different resource.
   */
  public static final int torviria_vblank_text_color_accessibilityhightext_vos7_0 = 0x7F0C04E9;

  public static final int torviria_vblank_text_color_accessibilityhightext_vos_7_0 = 0x7F0C04EA;

  public static final int torviria_vblank_text_color_rom13_5 = 0x7F0C04EB;

  public static final int torviria_vblank_text_color_rom16_0 = 0x7F0C04EC;

  public static final int torviria_vblank_text_color_vos6_0 = 0x7F0C04ED;

  public static final int torviria_vblur_linearlayout_divider_color_rom13_0 = 0x7F0C04EE;

  public static final int torviria_vblur_linearlayout_divider_color_rom15_0 = 0x7F0C04EF;

  public static final int torviria_vclickdrawable_background_rom13_5 = 0x7F0C04F0;

  public static final int torviria_vclickdrawable_background_rom15_0 = 0x7F0C04F1;

  public static final int torviria_vclickdrawable_background_vos5 = 0x7F0C04F2;

  public static final int torviria_vclickdrawable_background_vos6 = 0x7F0C04F3;

  public static final int torviria_vclickdrawable_card_bg_default_dark_rom15_0 = 0x7F0C04F4;

  public static final int torviria_vclickdrawable_card_bg_default_light_rom15_0 = 0x7F0C04F5;

  /**
   * The originui_ names sit inside the torviria_ range at 0x04F6 to 0x04F9 and keep the ascending
   * ID order. A name prefix alone does not bound an ID range here.
   */
  public static final int originui_vclickdrawable_card_bg_gray_140_190_dark_rom15_0 = 0x7F0C04F6;

  public static final int originui_vclickdrawable_card_bg_gray_140_190_light_rom15_0 = 0x7F0C04F7;

  public static final int originui_vclickdrawable_card_bg_gray_190_255_dark_rom15_0 = 0x7F0C04F8;

  public static final int originui_vclickdrawable_card_bg_gray_190_255_light_rom15_0 = 0x7F0C04F9;

  public static final int torviria_vclickdrawable_card_click_background = 0x7F0C04FA;

  public static final int torviria_vclickdrawable_card_click_background_global_theme = 0x7F0C04FB;

  public static final int torviria_vclickdrawable_card_default_background = 0x7F0C04FC;

  public static final int torviria_vclickdrawable_item_high_light_background_rom13_5 = 0x7F0C04FD;

  public static final int torviria_vclickdrawable_item_high_light_background_rom15_0 = 0x7F0C04FE;

  public static final int torviria_vcomponents_moveboolbutton_bg_beginColor_high_contrast_mode_vos7_0 = 0x7F0C04FF;

  public static final int torviria_vcomponents_moveboolbutton_bg_beginColor_rom13_5 = 0x7F0C0500;

  public static final int torviria_vcomponents_moveboolbutton_bg_beginColor_rom14_0 = 0x7F0C0501;

  public static final int torviria_vcomponents_moveboolbutton_bg_beginColor_rom15_0 = 0x7F0C0502;

  public static final int torviria_vcomponents_moveboolbutton_bg_endColor_rom13_5 = 0x7F0C0503;

  public static final int torviria_vcomponents_moveboolbutton_bg_endColor_rom14_0 = 0x7F0C0504;

  public static final int torviria_vcomponents_moveboolbutton_bg_endColor_rom15_0 = 0x7F0C0505;

  public static final int torviria_vcomponents_moveboolbutton_loading_beginColor_rom15_0 = 0x7F0C0506;

  public static final int torviria_vcomponents_moveboolbutton_loading_endColor_rom15_0 = 0x7F0C0507;

  public static final int torviria_vcomponents_moveboolbutton_loading_ring_endColor_rom15_0 = 0x7F0C0508;

  public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_disable_rom13_5 = 0x7F0C0509;

  public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_high_contrast_mode_vos7_0 = 0x7F0C050A;

  public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_rom13_5 = 0x7F0C050B;

  public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_rom14_0 = 0x7F0C050C;

  public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_rom15_0 = 0x7F0C050D;

  public static final int torviria_vcomponents_moveboolbutton_ring_endColor_disable_rom13_5 = 0x7F0C050E;

  public static final int torviria_vcomponents_moveboolbutton_ring_endColor_rom13_5 = 0x7F0C050F;

  public static final int torviria_vcomponents_moveboolbutton_ring_endColor_rom14_0 = 0x7F0C0510;

  public static final int torviria_vcomponents_moveboolbutton_ring_endColor_rom15_0 = 0x7F0C0511;

  public static final int torviria_vcomponents_moveboolbutton_thumb_beginColor_disable_rom13_5 = 0x7F0C0512;

  public static final int torviria_vcomponents_moveboolbutton_thumb_beginColor_rom13_5 = 0x7F0C0513;

  public static final int torviria_vcomponents_moveboolbutton_thumb_beginColor_rom14_0 = 0x7F0C0514;

  public static final int torviria_vcomponents_moveboolbutton_thumb_beginColor_rom15_0 = 0x7F0C0515;

  public static final int torviria_vcomponents_moveboolbutton_thumb_endColor_disable_rom13_5 = 0x7F0C0516;

  public static final int torviria_vcomponents_moveboolbutton_thumb_endColor_rom13_5 = 0x7F0C0517;

  public static final int torviria_vcomponents_moveboolbutton_thumb_endColor_rom14_0 = 0x7F0C0518;

  public static final int torviria_vcomponents_moveboolbutton_thumb_endColor_rom15_0 = 0x7F0C0519;

  public static final int torviria_vcomponents_vmoveboolbutton_bg_beginColor_vos6_0 = 0x7F0C051A;

  public static final int torviria_vcomponents_vmoveboolbutton_bg_beginColor_vos7_0 = 0x7F0C051B;

  public static final int torviria_vcomponents_vmoveboolbutton_bg_endColor_vos6_0 = 0x7F0C051C;

  public static final int torviria_vcomponents_vmoveboolbutton_bg_endColor_vos7_0 = 0x7F0C051D;

  public static final int torviria_vcomponents_vmoveboolbutton_material_color = 0x7F0C051E;

  public static final int torviria_vcomponents_vmoveboolbutton_ring_beginColor_vos6_0 = 0x7F0C051F;

  public static final int torviria_vcomponents_vmoveboolbutton_ring_beginColor_vos7_0 = 0x7F0C0520;

  public static final int torviria_vcomponents_vmoveboolbutton_ring_endColor_vos6_0 = 0x7F0C0521;

  public static final int torviria_vcomponents_vmoveboolbutton_ring_endColor_vos7_0 = 0x7F0C0522;

  public static final int torviria_vcomponents_vmoveboolbutton_thumb_beginColor_vos6_0 = 0x7F0C0523;

  public static final int torviria_vcomponents_vmoveboolbutton_thumb_beginColor_vos7_0 = 0x7F0C0524;

  public static final int torviria_vcomponents_vmoveboolbutton_thumb_endColor_vos6_0 = 0x7F0C0525;

  public static final int torviria_vcomponents_vmoveboolbutton_thumb_endColor_vos7_0 = 0x7F0C0526;

  public static final int torviria_vcomponents_vos5moveboolbutton_bg_beginColor_vos5_0 = 0x7F0C0527;

  public static final int torviria_vcomponents_vos5moveboolbutton_bg_endColor_vos5_0 = 0x7F0C0528;

  public static final int torviria_vcomponents_vos5moveboolbutton_ring_beginColor_vos5_0 = 0x7F0C0529;

  public static final int torviria_vcomponents_vos5moveboolbutton_ring_endColor_vos5_0 = 0x7F0C052A;

  public static final int torviria_vcomponents_vos5moveboolbutton_thumb_beginColor_vos5_0 = 0x7F0C052B;

  public static final int torviria_vcomponents_vos5moveboolbutton_thumb_endColor_vos5_0 = 0x7F0C052C;

  public static final int torviria_vcoordinatorlayout_collapsesubtitle_textcolor_vos5_0 = 0x7F0C052D;

  public static final int torviria_vcoordinatorlayout_collapsetitle_textcolor_vos5_0 = 0x7F0C052E;

  public static final int torviria_vcoordinatorlayout_expandedsubtitle_textcolor_vos5_0 = 0x7F0C052F;

  public static final int torviria_vcoordinatorlayout_expandedtitle_textcolor_vos5_0 = 0x7F0C0530;

  public static final int torviria_vdialog_btn_default_text_color = 0x7F0C0531;

  public static final int torviria_vedittext_bg_solid_disenable_rom13_5 = 0x7F0C0532;

  public static final int torviria_vedittext_bg_solid_disenable_rom15_0 = 0x7F0C0533;

  public static final int torviria_vedittext_bg_solid_red_rom13_5 = 0x7F0C0534;

  public static final int torviria_vedittext_bg_solid_red_rom15_0 = 0x7F0C0535;

  public static final int torviria_vedittext_bg_solid_rom13_5 = 0x7F0C0536;

  public static final int torviria_vedittext_bg_solid_rom15_0 = 0x7F0C0537;

  public static final int torviria_vedittext_bg_stroke_rom13_5 = 0x7F0C0538;

  public static final int torviria_vedittext_bg_stroke_rom15_0 = 0x7F0C0539;

  public static final int torviria_vedittext_edittext_bg_disable_solid_rom13_5 = 0x7F0C053A;

  public static final int torviria_vedittext_edittext_bg_normal_solid_rom13_5 = 0x7F0C053B;

  public static final int torviria_vedittext_edittext_bg_normal_solid_rom16_0 = 0x7F0C053C;

  public static final int torviria_vedittext_edittext_bg_normal_stroke_rom13_5 = 0x7F0C053D;

  public static final int torviria_vedittext_hintcolor_rom13_5 = 0x7F0C053E;

  public static final int torviria_vedittext_hintcolor_rom15_0 = 0x7F0C053F;

  public static final int torviria_vedittext_hintcolor_rom16_0 = 0x7F0C0540;

  public static final int torviria_vedittext_line_color_red_rom13_5 = 0x7F0C0541;

  public static final int torviria_vedittext_padtablet_hintcolor_rom13_5 = 0x7F0C0542;

  public static final int torviria_vedittext_padtablet_hintcolor_rom15_0 = 0x7F0C0543;

  public static final int torviria_vedittext_padtablet_textcolor_rom13_0 = 0x7F0C0544;

  public static final int torviria_vedittext_round_textcolor_hint_normal_rom13_5 = 0x7F0C0545;

  public static final int torviria_vedittext_round_textcolor_rom13_5 = 0x7F0C0546;

  public static final int torviria_vedittext_textcolor_rom13_5 = 0x7F0C0547;

  public static final int torviria_vedittext_textcolor_rom15_0 = 0x7F0C0548;

  public static final int torviria_minelin_preference_edit_hint_text_color_rom13_5 = 0x7F0C0549;

  public static final int torviria_minelin_preference_edit_hint_text_color_rom15_0 = 0x7F0C054A;

  public static final int torviria_minelin_preference_edit_text_bottom_line_rom13_5 = 0x7F0C054B;

  public static final int torviria_minelin_preference_edit_text_bottom_line_rom16_0 = 0x7F0C054C;

  public static final int torviria_vindexbar_active_color_pad_rom15_0 = 0x7F0C054D;

  public static final int torviria_vindexbar_active_color_rom14_0 = 0x7F0C054E;

  public static final int torviria_vindexbar_active_color_rom15_0 = 0x7F0C054F;

  public static final int torviria_vindexbar_hover_color_rom14_0 = 0x7F0C0550;

  public static final int torviria_vindexbar_text_color = 0x7F0C0551;

  public static final int torviria_vindexbar_text_color_rom15_0 = 0x7F0C0552;

  public static final int torviria_vindexbar_text_color_rom16_0 = 0x7F0C0553;

  public static final int torviria_vindexbar_tmbtoast_bground_color = 0x7F0C0554;

  public static final int torviria_vindexbar_tmbtoast_bground_color_compare = 0x7F0C0555;

  public static final int torviria_vindexbar_tmbtoast_bground_color_compare_rom_15_0 = 0x7F0C0556;

  public static final int torviria_vindexbar_tmbtoast_bground_color_rom_15_0 = 0x7F0C0557;

  public static final int torviria_vindexbar_tmbtoast_text_color = 0x7F0C0558;

  /**
   * Entry 0x056D follows 0x0558 on the line above, a jump of 0x15 = 21.
   */
  public static final int torviria_vlist_text_type_color_rom13_0 = 0x7F0C056D;

  public static final int torviria_vlistitem_arrow_color_accessbility_vos7_0 = 0x7F0C056E;

  public static final int torviria_vlistitem_arrow_color_rom13_0 = 0x7F0C056F;

  public static final int torviria_vlistitem_arrow_color_rom15_0 = 0x7F0C0570;

  public static final int torviria_vlistitem_arrow_color_rom16_0 = 0x7F0C0571;

  public static final int torviria_vlistitem_arrow_color_vos7_0 = 0x7F0C0572;

  public static final int torviria_vlistitem_badge_color_rom13_0 = 0x7F0C0573;

  public static final int torviria_vlistitem_badge_color_rom14_0 = 0x7F0C0574;

  public static final int torviria_vlistitem_content_title_color_rom13_0 = 0x7F0C0575;

  public static final int torviria_vlistitem_content_title_color_rom14_0 = 0x7F0C0576;

  public static final int torviria_vlistitem_content_title_color_rom16_0 = 0x7F0C0577;

  public static final int torviria_vlistitem_divider_color = 0x7F0C0578;

  public static final int torviria_vlistitem_heading_content_title_color_rom13_0 = 0x7F0C0579;

  public static final int torviria_vlistitem_heading_title_color_rom13_0 = 0x7F0C057A;

  public static final int torviria_vlistitem_heading_title_color_rom15_0 = 0x7F0C057B;

  public static final int torviria_vlistitem_heading_title_color_rom16_0 = 0x7F0C057C;

  public static final int torviria_vlistitem_subtitle_color_rom13_0 = 0x7F0C057D;

  public static final int torviria_vlistitem_subtitle_color_rom16_0 = 0x7F0C057E;

  public static final int torviria_vlistitem_summary_color_pad_rom13_0 = 0x7F0C057F;

  public static final int torviria_vlistitem_summary_color_rom13_0 = 0x7F0C0580;

  public static final int torviria_vlistitem_summary_color_rom15_0 = 0x7F0C0581;

  public static final int torviria_vlistitem_summary_color_rom16_0 = 0x7F0C0582;

  public static final int torviria_vlistitem_summary_color_vos7_0 = 0x7F0C0583;

  public static final int torviria_vlistitem_text_type_color_normal_rom13_0 = 0x7F0C0584;

  public static final int torviria_vlistitem_text_type_color_normal_rom15_0 = 0x7F0C0585;

  public static final int torviria_vlistitem_text_type_color_pressed_rom13_0 = 0x7F0C0586;

  public static final int torviria_vlistpopupwindow_group_divider_color_rom13_0 = 0x7F0C0587;

  public static final int torviria_vlistpopupwindow_group_divider_color_rom15_0 = 0x7F0C0588;

  public static final int torviria_vlistpopupwindow_item_background_selector_color_noglobaltheme_rom13_0 = 0x7F0C0589;

  public static final int torviria_vlistpopupwindow_item_background_selector_color_noglobaltheme_rom15_0 = 0x7F0C058A;

  public static final int torviria_vlistpopupwindow_item_background_selector_color_rom13_0 = 0x7F0C058B;

  public static final int torviria_vlistpopupwindow_item_mark_color_rom13_5 = 0x7F0C058C;

  public static final int torviria_vlistpopupwindow_item_normal_text_color_light_rom13_0 = 0x7F0C058D;

  public static final int torviria_vlistpopupwindow_item_normal_text_color_light_rom15_0 = 0x7F0C058E;

  public static final int torviria_vlistpopupwindow_menu_background_rom13_0 = 0x7F0C058F;

  public static final int torviria_vlistpopupwindow_menu_background_rom15_0 = 0x7F0C0590;

  public static final int torviria_vlistpopupwindow_normal_group_divider_color_rom15_0 = 0x7F0C0591;

  public static final int torviria_vlistpopupwindow_popup_background_shadow_color_rom13_0 = 0x7F0C0592;

  public static final int torviria_vlistpopupwindow_popup_background_shadow_color_rom15_0 = 0x7F0C0593;

  public static final int torviria_vlistpopupwindow_scrollbar_thumbDrawable_color_rom13_5 = 0x7F0C0594;

  /**
   * Entry 0x05A7 follows 0x0594 on the line above, a jump of 0x13 = 19.
   */
  public static final int torviria_vmoveboolbutton_bg_begin_color_rom13_5 = 0x7F0C05A7;

  public static final int torviria_vmoveboolbutton_bg_end_color_rom13_5 = 0x7F0C05A8;

  public static final int torviria_vmoveboolbutton_globaltheme_loadingColor_rom14_0 = 0x7F0C05A9;

  public static final int torviria_vmoveboolbutton_globaltheme_loadingColor_vos5_0 = 0x7F0C05AA;

  public static final int torviria_vmoveboolbutton_ring_begin_color_rom13_5 = 0x7F0C05AB;

  public static final int torviria_vmoveboolbutton_ring_end_color_rom13_5 = 0x7F0C05AC;

  public static final int torviria_vmoveboolbutton_thumb_begin_color_rom13_5 = 0x7F0C05AD;

  public static final int torviria_vmoveboolbutton_thumb_end_color_rom13_5 = 0x7F0C05AE;

  public static final int torviria_vpageindicator_BackgroundColor_rom14_0 = 0x7F0C05AF;

  public static final int torviria_vpageindicator_text_color = 0x7F0C05B0;

  public static final int torviria_vprogressbar_circle_color_fos14_0 = 0x7F0C05B1;

  public static final int torviria_vprogressbar_horizontal_background_fos14_0 = 0x7F0C05B2;

  public static final int torviria_vprogressbar_horizontal_progress_fos14_0 = 0x7F0C05B3;

  public static final int torviria_vprogressbar_horizontal_second_fos14_0 = 0x7F0C05B4;

  public static final int torviria_vrecyclerview_item_high_light_background_rom13_5 = 0x7F0C05B5;

  public static final int torviria_vrecyclerview_item_high_light_background_rom15_0 = 0x7F0C05B6;

  /**
   * Entry 0x05DC follows 0x05B6 on the line above, a jump of 0x26 = 38.
   */
  public static final int torviria_vsmartrefresh_center_button_color_rom15_0 = 0x7F0C05DC;

  public static final int torviria_vsmartrefresh_center_text_color_rom15_0 = 0x7F0C05DD;

  public static final int torviria_vsmartrefresh_center_text_color_rom16_0 = 0x7F0C05DE;

  public static final int torviria_vsmartrefresh_progressbar_indicator_color_rom15_0 = 0x7F0C05DF;

  public static final int torviria_vsmartrefresh_progressbar_thickness_color_rom15_0 = 0x7F0C05E0;

  public static final int torviria_vspinner_arrow_color_rom13_0 = 0x7F0C05E1;

  public static final int torviria_vspinner_divider_color_rom13_0 = 0x7F0C05E2;

  public static final int torviria_vspinner_divider_color_rom15_0 = 0x7F0C05E3;

  public static final int torviria_vspinner_highlight_color_rom13_0 = 0x7F0C05E4;

  public static final int torviria_vspinner_highlight_color_rom15_0 = 0x7F0C05E5;

  public static final int torviria_vspinner_item_background_selector_color_rom13_0 = 0x7F0C05E6;

  public static final int torviria_vspinner_item_disable_text_color_rom13_0 = 0x7F0C05E7;

  public static final int torviria_vspinner_item_normal_text_color_rom13_0 = 0x7F0C05E8;

  public static final int torviria_vspinner_item_normal_text_color_rom15_0 = 0x7F0C05E9;

  public static final int torviria_vspinner_list_item_selector_color_rom13_0 = 0x7F0C05EA;

  public static final int torviria_vspinner_menu_background_rom13_0 = 0x7F0C05EB;

  public static final int torviria_vspinner_normal_divider_color_rom15_0 = 0x7F0C05EC;

  public static final int torviria_vspinner_popup_shadow_color_rom13_0 = 0x7F0C05ED;

  public static final int torviria_vspinner_scrollbar_thumbDrawable_color_rom13_0 = 0x7F0C05EE;

  public static final int torviria_vtablayout_bg_card_color_rom13_0 = 0x7F0C05EF;

  public static final int torviria_vtablayout_bg_color_rom13_0 = 0x7F0C05F0;

  public static final int torviria_vtablayout_bg_color_vos5_0 = 0x7F0C05F1;

  public static final int torviria_vtablayout_bg_color_vos6_0 = 0x7F0C05F2;

  public static final int torviria_vtablayout_bg_color_vos7_0 = 0x7F0C05F3;

  public static final int torviria_vtablayout_border_inner_stroke_color_dark_side = 0x7F0C05F4;

  public static final int torviria_vtablayout_border_inner_stroke_color_dark_side2 = 0x7F0C05F5;

  public static final int torviria_vtablayout_border_inner_stroke_color_light_side = 0x7F0C05F6;

  public static final int torviria_vtablayout_button_item_normal_color_rom15_0 = 0x7F0C05F7;

  public static final int torviria_vtablayout_button_item_normal_text_color_rom15_0 = 0x7F0C05F8;

  public static final int torviria_vtablayout_button_item_select_color_rom15_0 = 0x7F0C05F9;

  public static final int torviria_vtablayout_divider_color_rom13_0 = 0x7F0C05FA;

  public static final int torviria_vtablayout_icon_bg_color_rom13_0 = 0x7F0C05FB;

  public static final int torviria_vtablayout_icon_bg_color_rom15_0 = 0x7F0C05FC;

  public static final int torviria_vtablayout_icon_bg_mask_color_rom13_0 = 0x7F0C05FD;

  public static final int torviria_vtablayout_icon_fill_color_rom16_0 = 0x7F0C05FE;

  public static final int torviria_vtablayout_item_indicator_color_rom13_0 = 0x7F0C05FF;

  public static final int torviria_vtablayout_item_normal_color_rom13_0 = 0x7F0C0600;

  public static final int torviria_vtablayout_item_normal_color_rom15_0 = 0x7F0C0601;

  public static final int torviria_vtablayout_item_segment_indicator_color_rom13_0 = 0x7F0C0602;

  public static final int torviria_vtablayout_item_select_color_rom13_0 = 0x7F0C0603;

  public static final int torviria_vtablayout_item_select_color_rom15_0 = 0x7F0C0604;

  public static final int torviria_vtablayout_item_select_color_rom16_0 = 0x7F0C0605;

  public static final int torviria_vtablayout_segment_back_color_rom13_0 = 0x7F0C0606;

  public static final int torviria_vtablayout_segment_item_normal_color_rom15_0 = 0x7F0C0607;

  public static final int torviria_vtablayout_segment_item_select_color_rom15_0 = 0x7F0C0608;

  public static final int torviria_vtablayout_tab_item_color_rom13_0 = 0x7F0C0609;

  public static final int torviria_vtablayout_tab_segment_item_color_rom13_0 = 0x7F0C060A;

  public static final int torviria_vtimepicker_curtain_color_rom13_5 = 0x7F0C060B;

  public static final int torviria_vtimepicker_indicator_color_rom13_5 = 0x7F0C060C;

  public static final int torviria_vtimepicker_item_text_color_rom13_5 = 0x7F0C060D;

  public static final int torviria_vtimepicker_item_text_color_rom15_0 = 0x7F0C060E;

  public static final int torviria_vtimepicker_item_text_color_rom16_0 = 0x7F0C060F;

  public static final int torviria_vtimepicker_item_text_color_vos5_0 = 0x7F0C0610;

  public static final int torviria_vtimepicker_item_text_color_vos6_0 = 0x7F0C0611;

  public static final int torviria_vtimepicker_item_text_color_vos7_0 = 0x7F0C0612;

  public static final int torviria_vtimepicker_selected_item_text_color_ramless_vos6_0 = 0x7F0C0613;

  public static final int torviria_vtimepicker_selected_item_text_color_rom13_5 = 0x7F0C0614;

  public static final int torviria_vtimepicker_selected_item_text_color_rom16_0 = 0x7F0C0615;

  public static final int torviria_vtimepicker_selected_item_text_color_vos6_0 = 0x7F0C0616;

  public static final int torviria_vtimepicker_selected_item_text_color_vos7_0 = 0x7F0C0617;

  public static final int torviria_vtimepicker_tabindicator_background_color_rom14_0 = 0x7F0C0618;

  public static final int torviria_vtimepicker_tabindicator_text_selected_rom14_0 = 0x7F0C0619;

  public static final int torviria_vtimepicker_tabindicator_text_unselected_rom14_0 = 0x7F0C061A;

  public static final int torviria_vtipscard_bg_color_rom_15_0 = 0x7F0C061B;

  public static final int torviria_vtipscard_bg_solid_color = 0x7F0C061C;

  public static final int torviria_vtipscard_bg_stroke_color = 0x7F0C061D;

  public static final int torviria_vtipscard_bg_stroke_color_rom_15_0 = 0x7F0C061E;

  public static final int torviria_vtipscard_close_button_color = 0x7F0C061F;

  public static final int torviria_vtipscard_close_button_color_rom15_0 = 0x7F0C0620;

  public static final int torviria_vtipscard_close_button_color_rom16_0 = 0x7F0C0621;

  public static final int torviria_vtipscard_close_button_color_rom_15_0 = 0x7F0C0622;

  public static final int torviria_vtipscard_global_theme_bg_color = 0x7F0C0623;

  public static final int torviria_vtipscard_horizontal_content_color = 0x7F0C0624;

  public static final int torviria_vtipscard_horizontal_content_color_rom15_0 = 0x7F0C0625;

  public static final int torviria_vtipscard_horizontal_content_color_rom16_0 = 0x7F0C0626;

  public static final int torviria_vtipscard_horizontal_content_color_rom_15_0 = 0x7F0C0627;

  public static final int torviria_vtipscard_learn_more_color = 0x7F0C0628;

  public static final int torviria_vtipscard_learn_more_color_rom_15_0 = 0x7F0C0629;

  public static final int torviria_vtipscard_title_color = 0x7F0C062A;

  /**
   * Entry 0x063E follows 0x062A on the line above, a jump of 0x14 = 20.
   */
  public static final int torviria_vtoolbar_background_color_black_style_nonight_cardstyle_rom15_0 = 0x7F0C063E;

  public static final int torviria_vtoolbar_background_color_black_style_nonight_rom15_0 = 0x7F0C063F;

  public static final int torviria_vtoolbar_background_color_black_style_rom15_0 = 0x7F0C0640;

  public static final int torviria_vtoolbar_background_color_white_style_nonight_cardstyle_rom15_0 = 0x7F0C0641;

  public static final int torviria_vtoolbar_background_color_white_style_nonight_rom15_0 = 0x7F0C0642;

  public static final int torviria_vtoolbar_background_color_white_style_rom15_0 = 0x7F0C0643;

  public static final int torviria_vtoolbar_circle_color_black_style_nonight_rom14_0 = 0x7F0C0644;

  public static final int torviria_vtoolbar_circle_color_black_style_nonight_rom15_0 = 0x7F0C0645;

  public static final int torviria_vtoolbar_circle_color_black_style_rom14_0 = 0x7F0C0646;

  public static final int torviria_vtoolbar_circle_color_black_style_rom15_0 = 0x7F0C0647;

  public static final int torviria_vtoolbar_circle_color_white_style_nonight_rom14_0 = 0x7F0C0648;

  public static final int torviria_vtoolbar_circle_color_white_style_nonight_rom15_0 = 0x7F0C0649;

  public static final int torviria_vtoolbar_circle_color_white_style_rom14_0 = 0x7F0C064A;

  public static final int torviria_vtoolbar_circle_color_white_style_rom15_0 = 0x7F0C064B;

  public static final int torviria_vtoolbar_divider_color_black_style_nonight_rom13_5 = 0x7F0C064C;

  public static final int torviria_vtoolbar_divider_color_black_style_nonight_rom15_0 = 0x7F0C064D;

  public static final int torviria_vtoolbar_divider_color_black_style_nonight_vos5_0 = 0x7F0C064E;

  public static final int torviria_vtoolbar_divider_color_black_style_nonight_vos6_0 = 0x7F0C064F;

  public static final int torviria_vtoolbar_divider_color_rom13_5 = 0x7F0C0650;

  public static final int torviria_vtoolbar_divider_color_rom15_0 = 0x7F0C0651;

  public static final int torviria_vtoolbar_divider_color_vos5_0 = 0x7F0C0652;

  public static final int torviria_vtoolbar_divider_color_vos6_0 = 0x7F0C0653;

  public static final int torviria_vtoolbar_divider_color_white_style_nonight_rom13_5 = 0x7F0C0654;

  public static final int torviria_vtoolbar_divider_color_white_style_nonight_rom15_0 = 0x7F0C0655;

  public static final int torviria_vtoolbar_divider_color_white_style_nonight_vos5_0 = 0x7F0C0656;

  public static final int torviria_vtoolbar_divider_color_white_style_nonight_vos6_0 = 0x7F0C0657;

  public static final int torviria_vtoolbar_divider_color_white_style_rom13_5 = 0x7F0C0658;

  public static final int torviria_vtoolbar_divider_color_white_style_rom15_0 = 0x7F0C0659;

  public static final int torviria_vtoolbar_divider_color_white_style_vos5_0 = 0x7F0C065A;

  public static final int torviria_vtoolbar_divider_color_white_style_vos6_0 = 0x7F0C065B;

  public static final int torviria_vtoolbar_horizontal_line_color_black_style_nonight_rom13_5 = 0x7F0C065C;

  public static final int torviria_vtoolbar_horizontal_line_color_light_rom13_5 = 0x7F0C065D;

  public static final int torviria_vtoolbar_horizontal_line_color_white_style_nonight_rom13_5 = 0x7F0C065E;

  public static final int torviria_vtoolbar_horizontal_line_color_white_style_rom13_5 = 0x7F0C065F;

  public static final int torviria_vtoolbar_menu_icon_color_black_style_nonight_rom13_5 = 0x7F0C0660;

  public static final int torviria_vtoolbar_menu_icon_color_black_style_nonight_rom15_0 = 0x7F0C0661;

  public static final int torviria_vtoolbar_menu_icon_color_black_style_nonight_rom16_0 = 0x7F0C0662;

  public static final int torviria_vtoolbar_menu_icon_color_black_style_nonight_vos5_0 = 0x7F0C0663;

  public static final int torviria_vtoolbar_menu_icon_color_rom13_5 = 0x7F0C0664;

  public static final int torviria_vtoolbar_menu_icon_color_rom15_0 = 0x7F0C0665;

  public static final int torviria_vtoolbar_menu_icon_color_rom16_0 = 0x7F0C0666;

  public static final int torviria_vtoolbar_menu_icon_color_vos5_0 = 0x7F0C0667;

  public static final int torviria_vtoolbar_menu_icon_color_white_style_nonight_rom13_5 = 0x7F0C0668;

  public static final int torviria_vtoolbar_menu_icon_color_white_style_nonight_rom15_0 = 0x7F0C0669;

  public static final int torviria_vtoolbar_menu_icon_color_white_style_nonight_rom16_0 = 0x7F0C066A;

  public static final int torviria_vtoolbar_menu_icon_color_white_style_nonight_vos5_0 = 0x7F0C066B;

  public static final int torviria_vtoolbar_menu_icon_color_white_style_rom13_5 = 0x7F0C066C;

  public static final int torviria_vtoolbar_menu_icon_color_white_style_rom15_0 = 0x7F0C066D;

  public static final int torviria_vtoolbar_menu_icon_color_white_style_rom16_0 = 0x7F0C066E;

  public static final int torviria_vtoolbar_menu_icon_color_white_style_vos5_0 = 0x7F0C066F;

  public static final int torviria_vtoolbar_menu_text_color_black_style_nonight_rom13_5 = 0x7F0C0670;

  public static final int torviria_vtoolbar_menu_text_color_black_style_nonight_vos5_0 = 0x7F0C0671;

  public static final int torviria_vtoolbar_menu_text_color_ramless_black_style_nonight_vos5_0 = 0x7F0C0672;

  public static final int torviria_vtoolbar_menu_text_color_ramless_vos5_0 = 0x7F0C0673;

  public static final int torviria_vtoolbar_menu_text_color_rom13_5 = 0x7F0C0674;

  public static final int torviria_vtoolbar_menu_text_color_vos5_0 = 0x7F0C0675;

  public static final int torviria_vtoolbar_menu_text_color_white_style_bgsolid_rom13_5 = 0x7F0C0676;

  public static final int torviria_vtoolbar_menu_text_color_white_style_nonight_rom13_5 = 0x7F0C0677;

  public static final int torviria_vtoolbar_menu_text_color_white_style_nonight_vos5_0 = 0x7F0C0678;

  public static final int torviria_vtoolbar_menu_text_color_white_style_rom13_5 = 0x7F0C0679;

  public static final int torviria_vtoolbar_menu_text_color_white_style_vos5_0 = 0x7F0C067A;

  public static final int torviria_vtoolbar_padtablet_background_color_black_style_nonight_rom13_5 = 0x7F0C067B;

  public static final int torviria_vtoolbar_padtablet_background_color_black_style_rom13_5 = 0x7F0C067C;

  public static final int torviria_vtoolbar_padtablet_background_color_white_style_nonight_rom13_5 = 0x7F0C067D;

  public static final int torviria_vtoolbar_padtablet_background_color_white_style_rom13_5 = 0x7F0C067E;

  public static final int torviria_vtoolbar_point_color_black_style_nonight_rom14_0 = 0x7F0C067F;

  public static final int torviria_vtoolbar_point_color_black_style_nonight_rom15_0 = 0x7F0C0680;

  public static final int torviria_vtoolbar_point_color_black_style_rom14_0 = 0x7F0C0681;

  public static final int torviria_vtoolbar_point_color_black_style_rom15_0 = 0x7F0C0682;

  public static final int torviria_vtoolbar_point_color_white_style_nonight_rom14_0 = 0x7F0C0683;

  public static final int torviria_vtoolbar_point_color_white_style_nonight_rom15_0 = 0x7F0C0684;

  public static final int torviria_vtoolbar_point_color_white_style_rom14_0 = 0x7F0C0685;

  public static final int torviria_vtoolbar_point_color_white_style_rom15_0 = 0x7F0C0686;

  public static final int torviria_vtoolbar_subtitle_text_color_black_style_nonight_rom13_5 = 0x7F0C0687;

  public static final int torviria_vtoolbar_subtitle_text_color_black_style_nonight_rom15_0 = 0x7F0C0688;

  public static final int torviria_vtoolbar_subtitle_text_color_black_style_nonight_rom16_0 = 0x7F0C0689;

  public static final int torviria_vtoolbar_subtitle_text_color_black_style_nonight_vos7_0 = 0x7F0C068A;

  public static final int torviria_vtoolbar_subtitle_text_color_rom13_5 = 0x7F0C068B;

  public static final int torviria_vtoolbar_subtitle_text_color_rom15_0 = 0x7F0C068C;

  public static final int torviria_vtoolbar_subtitle_text_color_rom16_0 = 0x7F0C068D;

  public static final int torviria_vtoolbar_subtitle_text_color_vos7_0 = 0x7F0C068E;

  public static final int torviria_vtoolbar_subtitle_text_color_white_style_nonight_rom13_5 = 0x7F0C068F;

  public static final int torviria_vtoolbar_subtitle_text_color_white_style_nonight_rom15_0 = 0x7F0C0690;

  public static final int torviria_vtoolbar_subtitle_text_color_white_style_nonight_rom16_0 = 0x7F0C0691;

  public static final int torviria_vtoolbar_subtitle_text_color_white_style_nonight_vos7_0 = 0x7F0C0692;

  public static final int torviria_vtoolbar_subtitle_text_color_white_style_rom13_5 = 0x7F0C0693;

  public static final int torviria_vtoolbar_subtitle_text_color_white_style_rom15_0 = 0x7F0C0694;

  public static final int torviria_vtoolbar_subtitle_text_color_white_style_rom16_0 = 0x7F0C0695;

  public static final int torviria_vtoolbar_subtitle_text_color_white_style_vos7_0 = 0x7F0C0696;

  public static final int torviria_vtoolbar_text_icon_color_vos6_0 = 0x7F0C0697;

  public static final int torviria_vtoolbar_title_text_color_black_style_nonight_rom13_5 = 0x7F0C0698;

  public static final int torviria_vtoolbar_title_text_color_black_style_nonight_rom15_0 = 0x7F0C0699;

  public static final int torviria_vtoolbar_title_text_color_black_style_nonight_rom16_0 = 0x7F0C069A;

  public static final int torviria_vtoolbar_title_text_color_black_style_nonight_vos5_0 = 0x7F0C069B;

  public static final int torviria_vtoolbar_title_text_color_ramless_black_style_nonight_vos5_0 = 0x7F0C069C;

  public static final int torviria_vtoolbar_title_text_color_ramless_vos5_0 = 0x7F0C069D;

  public static final int torviria_vtoolbar_title_text_color_rom13_5 = 0x7F0C069E;

  public static final int torviria_vtoolbar_title_text_color_rom15_0 = 0x7F0C069F;

  public static final int torviria_vtoolbar_title_text_color_rom16_0 = 0x7F0C06A0;

  public static final int torviria_vtoolbar_title_text_color_vos5_0 = 0x7F0C06A1;

  public static final int torviria_vtoolbar_title_text_color_white_style_nonight_rom13_5 = 0x7F0C06A2;

  public static final int torviria_vtoolbar_title_text_color_white_style_nonight_rom15_0 = 0x7F0C06A3;

  public static final int torviria_vtoolbar_title_text_color_white_style_nonight_rom16_0 = 0x7F0C06A4;

  public static final int torviria_vtoolbar_title_text_color_white_style_nonight_vos5_0 = 0x7F0C06A5;

  public static final int torviria_vtoolbar_title_text_color_white_style_rom13_5 = 0x7F0C06A6;

  public static final int torviria_vtoolbar_title_text_color_white_style_rom15_0 = 0x7F0C06A7;

  public static final int torviria_vtoolbar_title_text_color_white_style_rom16_0 = 0x7F0C06A8;

  public static final int torviria_vtoolbar_title_text_color_white_style_vos5_0 = 0x7F0C06A9;

  public static final int torviria_vtoolbar_vertical_line_color_rom13_5 = 0x7F0C06AA;

  /**
   * Entry 0x06AD follows 0x06AA, the last torviria_ ID, on the line above.
   */
  public static final int os4_normal_system_primary_color = 0x7F0C06AD;

  public static final int os4_normal_system_primary_color_page = 0x7F0C06AE;

  public static final int os4_normal_system_primary_color_page_unselected = 0x7F0C06AF;

  public static final int outside_bg_circle_color = 0x7F0C06B0;

  public static final int page_title_button_text_color = 0x7F0C06B1;

  public static final int page_title_button_text_enable_color = 0x7F0C06B2;

  public static final int parking_assistant_schematic_diagram_add_widget_color = 0x7F0C06B3;

  public static final int parking_assistant_schematic_diagram_text_color = 0x7F0C06B4;

  public static final int parking_img_bg_color = 0x7F0C06B5;

  public static final int pay_block_bg = 0x7F0C06BD;

  public static final int pay_block_bg_night = 0x7F0C06BE;

  public static final int pay_qr_code_bg = 0x7F0C06BF;

  public static final int pay_wechat_bg = 0x7F0C06C0;

  public static final int payment_method_setting_description = 0x7F0C06C1;

  public static final int payment_method_subtitle = 0x7F0C06C2;

  public static final int payment_method_title = 0x7F0C06C3;

  public static final int performance_date_color = 0x7F0C06C4;

  public static final int picker_text_color_light = 0x7F0C06C5;

  public static final int picker_text_color_pressed = 0x7F0C06C6;

  public static final int polymeric_more_text_color = 0x7F0C06C7;

  public static final int popitem_textcolor = 0x7F0C06C8;

  public static final int possible_result_points = 0x7F0C06C9;

  public static final int power_state_bg = 0x7F0C06CA;

  public static final int power_state_bg_night = 0x7F0C06CB;

  public static final int preference_bg_rom40 = 0x7F0C06CC;

  public static final int preference_bg_rom5 = 0x7F0C06CD;

  public static final int preference_bg_rom90 = 0x7F0C06CE;

  public static final int preference_card_background_rom15_0 = 0x7F0C06CF;

  public static final int preference_card_bg_os5 = 0x7F0C06D0;

  public static final int preference_fallback_accent_color = 0x7F0C06D1;

  public static final int preference_selected_background_color = 0x7F0C06D2;

  public static final int preference_title_color = 0x7F0C06D3;

  public static final int preference_upgrade_arrow_view = 0x7F0C06D4;

  public static final int primary_dark_material_dark = 0x7F0C06D5;

  public static final int primary_dark_material_light = 0x7F0C06D6;

  public static final int primary_material_dark = 0x7F0C06D7;

  public static final int primary_material_light = 0x7F0C06D8;

  public static final int primary_text_dark_disable_only = 0x7F0C06D9;

  public static final int primary_text_default_material_dark = 0x7F0C06DA;

  public static final int primary_text_default_material_light = 0x7F0C06DB;

  public static final int primary_text_disabled_material_dark = 0x7F0C06DC;

  public static final int primary_text_disabled_material_light = 0x7F0C06DD;

  public static final int privacy_icon_color = 0x7F0C06DE;

  public static final int privacy_text_selector = 0x7F0C06DF;

  public static final int purple_200 = 0x7F0C06E0;

  public static final int purple_500 = 0x7F0C06E1;

  public static final int purple_700 = 0x7F0C06E2;

  public static final int race_attention_color = 0x7F0C06E3;

  public static final int race_divider_color = 0x7F0C06E4;

  public static final int race_divider_gray_color = 0x7F0C06E5;

  public static final int race_lose_color = 0x7F0C06E6;

  public static final int race_not_start_color = 0x7F0C06E7;

  public static final int race_processing_color = 0x7F0C06E8;

  public static final int race_setting_item_bg = 0x7F0C06E9;

  public static final int race_small_card_title_color = 0x7F0C06EA;

  public static final int race_status_color = 0x7F0C06EB;

  public static final int race_win_color = 0x7F0C06EC;

  public static final int radiobutton_themeable_attribute_color = 0x7F0C06ED;

  public static final int railway_arrow_icon_bg = 0x7F0C06EE;

  public static final int railway_suspended_page_content = 0x7F0C06EF;

  public static final int railway_text_white_color = 0x7F0C06F0;

  public static final int repeat_selected_bg = 0x7F0C06F1;

  public static final int replace_arc_color = 0x7F0C06F2;

  public static final int result_text = 0x7F0C06F3;

  public static final int result_view = 0x7F0C06F4;

  public static final int ripple_material_dark = 0x7F0C06F5;

  public static final int ripple_material_light = 0x7F0C06F6;

  public static final int scan_four_corner = 0x7F0C06F8;

  public static final int schedule_black_12_color = 0x7F0C06FA;

  public static final int schedule_black_20_color = 0x7F0C06FB;

  public static final int schedule_black_30_color = 0x7F0C06FC;

  public static final int schedule_black_35_color = 0x7F0C06FD;

  public static final int schedule_black_36_color = 0x7F0C06FE;

  public static final int schedule_black_45_color = 0x7F0C06FF;

  public static final int schedule_black_48_color = 0x7F0C0700;

  public static final int schedule_black_49_color = 0x7F0C0701;

  public static final int schedule_black_50_color = 0x7F0C0702;

  public static final int schedule_card_airport_color = 0x7F0C0703;

  public static final int schedule_card_color66 = 0x7F0C0704;

  public static final int schedule_card_des_text_color = 0x7F0C0705;

  public static final int schedule_card_des_text_color_special = 0x7F0C0706;

  public static final int schedule_card_detail_text_color = 0x7F0C0707;

  public static final int schedule_card_detail_text_color_special = 0x7F0C0708;

  public static final int schedule_card_expend_color = 0x7F0C0709;

  public static final int schedule_card_from_text_color = 0x7F0C070A;

  public static final int schedule_card_from_text_color_special = 0x7F0C070B;

  public static final int schedule_card_info_color = 0x7F0C070C;

  public static final int schedule_card_location_text_color = 0x7F0C070D;

  public static final int schedule_card_location_text_color_special = 0x7F0C070E;

  public static final int schedule_card_source = 0x7F0C070F;

  public static final int schedule_card_source_color = 0x7F0C0710;

  public static final int schedule_card_special99 = 0x7F0C0711;

  public static final int schedule_card_time_description_color = 0x7F0C0712;

  public static final int schedule_card_title_text_color = 0x7F0C0713;

  public static final int schedule_default_bg = 0x7F0C0714;

  public static final int schedule_first_card_source = 0x7F0C0715;

  public static final int schedule_history_all = 0x7F0C0716;

  public static final int schedule_line_last_card_color = 0x7F0C0717;

  public static final int schedule_line_normal_color = 0x7F0C0718;

  public static final int schedule_small_card_time_text_color = 0x7F0C0719;

  public static final int schedule_small_card_time_text_color_special = 0x7F0C071A;

  public static final int schedule_state_ground = 0x7F0C071B;

  public static final int schedule_obrivik_card_des_text_color = 0x7F0C071C;

  public static final int schedule_obrivik_card_detail_text_color = 0x7F0C071D;

  public static final int schedule_obrivik_card_from_text_color = 0x7F0C071E;

  public static final int schedule_obrivik_card_location_text_color = 0x7F0C071F;

  public static final int schedule_obrivik_small_card_time_text_color = 0x7F0C0720;

  public static final int schedule_obrivik_title_icon_bg_text_blue = 0x7F0C0721;

  public static final int schedule_template_schedule_status_bg = 0x7F0C0722;

  public static final int schedule_title_icon_bg_hotel = 0x7F0C0723;

  public static final int schedule_title_icon_bg_text_blue = 0x7F0C0724;

  public static final int schedule_title_icon_bg_text_special = 0x7F0C0725;

  public static final int schedule_title_swap_history = 0x7F0C0726;

  public static final int schedule_title_swap_history_line_color = 0x7F0C0727;

  public static final int schedule_todo_bg = 0x7F0C0728;

  public static final int score_color = 0x7F0C0729;

  public static final int score_color_night = 0x7F0C072A;

  public static final int scroll_curtain_color = 0x7F0C072B;

  public static final int scroll_indicator_color = 0x7F0C072C;

  public static final int scroll_item_color_light = 0x7F0C072D;

  public static final int scroll_item_text_color = 0x7F0C072E;

  public static final int scroll_selected_item_text_color = 0x7F0C072F;

  public static final int search_bg_color = 0x7F0C0730;

  public static final int secondary_text_default_material_dark = 0x7F0C0731;

  public static final int secondary_text_default_material_light = 0x7F0C0732;

  public static final int secondary_text_disabled_material_dark = 0x7F0C0733;

  public static final int secondary_text_disabled_material_light = 0x7F0C0734;

  public static final int selected_item_color_light = 0x7F0C0735;

  public static final int selector_feedback_item_bg = 0x7F0C0736;

  public static final int setting_btn_bottom_text = 0x7F0C0737;

  public static final int setting_card_bg = 0x7F0C0738;

  public static final int shade_end_color = 0x7F0C0739;

  public static final int shade_start_color = 0x7F0C073A;

  public static final int shadow_color_end = 0x7F0C073B;

  public static final int shadow_default_color = 0x7F0C073C;

  public static final int shadow_lock_travel_default_color = 0x7F0C073D;

  public static final int shadow_lockscreen_color = 0x7F0C073E;

  public static final int share_ai_tile_color = 0x7F0C073F;

  public static final int skin_check_distance_color = 0x7F0C0742;

  public static final int solidColor = 0x7F0C0743;

  public static final int split_color = 0x7F0C0744;

  public static final int sport_cal_text = 0x7F0C0745;

  public static final int sport_card_distance_color = 0x7F0C0746;

  public static final int sport_card_space_color = 0x7F0C0747;

  public static final int sport_card_title_color = 0x7F0C0748;

  public static final int sport_circle_end_color = 0x7F0C0749;

  public static final int sport_circle_start_color = 0x7F0C074A;

  public static final int sport_head_start_color = 0x7F0C074B;

  public static final int sport_histroy_title_tx = 0x7F0C074C;

  public static final int sport_little_circle_arc_end = 0x7F0C074D;

  public static final int sport_little_circle_arc_start = 0x7F0C074E;

  public static final int sport_little_circle_bg = 0x7F0C074F;

  public static final int sport_little_circle_pointer = 0x7F0C0750;

  public static final int sport_main_btn_color = 0x7F0C0751;

  public static final int sport_main_card_bg_color = 0x7F0C0752;

  public static final int sport_no_records_text_color = 0x7F0C0753;

  public static final int sport_notification_btn_text_color = 0x7F0C0754;

  public static final int sport_notification_text_color = 0x7F0C0755;

  public static final int sport_page_bg = 0x7F0C0756;

  public static final int sport_rank_text_color = 0x7F0C0757;

  public static final int sport_rank_text_color_pressed = 0x7F0C0758;

  public static final int sport_ratido_btn_bg = 0x7F0C0759;

  public static final int sport_ratido_btn_bg_pressed = 0x7F0C075A;

  public static final int sport_record_card_color = 0x7F0C075B;

  public static final int sport_sticker_sport_state_color = 0x7F0C075C;

  public static final int sport_trend_color = 0x7F0C075D;

  public static final int spring_webview_bg = 0x7F0C075E;

  public static final int status_bar_card_content_text_color = 0x7F0C075F;

  public static final int status_flight_abnormal_color = 0x7F0C0760;

  public static final int status_flight_cancel_color = 0x7F0C0761;

  public static final int status_flight_normal_color = 0x7F0C0762;

  public static final int status_text = 0x7F0C0763;

  public static final int strokeColor = 0x7F0C0764;

  public static final int sub_title_color = 0x7F0C0765;

  public static final int subway_alipay_background = 0x7F0C0766;

  public static final int subway_alipay_background_night = 0x7F0C0767;

  public static final int subway_alipay_bg = 0x7F0C0768;

  public static final int subway_alipay_bg_new = 0x7F0C0769;

  public static final int subway_alipay_bg_night = 0x7F0C076A;

  public static final int subway_alipay_bg_night_new = 0x7F0C076B;

  public static final int subway_alipay_new_bg = 0x7F0C076C;

  public static final int subway_alipay_new_bg_night = 0x7F0C076D;

  public static final int subway_bg_sim = 0x7F0C076E;

  public static final int subway_wechat_background = 0x7F0C076F;

  public static final int subway_wechat_background_night = 0x7F0C0770;

  public static final int subway_wechat_bg = 0x7F0C0771;

  public static final int subway_wechat_bg_new = 0x7F0C0772;

  public static final int subway_wechat_bg_night = 0x7F0C0773;

  public static final int subway_wechat_bg_night_new = 0x7F0C0774;

  public static final int subway_wechat_new_bg = 0x7F0C0775;

  public static final int subway_wechat_new_bg_night = 0x7F0C0776;

  public static final int subway_yun_background = 0x7F0C0777;

  public static final int subway_yun_background_night = 0x7F0C0778;

  public static final int subway_yun_bg = 0x7F0C0779;

  public static final int subway_yun_bg_new = 0x7F0C077A;

  public static final int subway_yun_bg_night = 0x7F0C077B;

  public static final int subway_yun_new_bg = 0x7F0C077C;

  public static final int subway_yun_new_bg_night = 0x7F0C077D;

  public static final int suggest_flight_lable = 0x7F0C077E;

  public static final int suggest_flight_lable_bg = 0x7F0C077F;

  public static final int suggest_text_color = 0x7F0C0780;

  public static final int suggestion_go_get_taxi_btn_bg = 0x7F0C0781;

  public static final int suggestion_go_get_taxi_btn_text = 0x7F0C0782;

  public static final int obrivik_title_icon_bg_meeting = 0x7F0C0783;

  public static final int swipe_refresh_color = 0x7F0C0784;

  public static final int switch_bg_beginColor = 0x7F0C0785;

  public static final int switch_bg_beginColor_uncheck = 0x7F0C0786;

  public static final int switch_bg_endColor = 0x7F0C0787;

  public static final int switch_ring_beginColor = 0x7F0C0788;

  public static final int switch_ring_beginColor_disable = 0x7F0C0789;

  public static final int switch_ring_endColor = 0x7F0C078A;

  public static final int switch_ring_endColor_disable = 0x7F0C078B;

  public static final int switch_thumb_beginColor = 0x7F0C078C;

  public static final int switch_thumb_beginColor_uncheck = 0x7F0C078D;

  public static final int switch_thumb_disabled_material_dark = 0x7F0C078E;

  public static final int switch_thumb_disabled_material_light = 0x7F0C078F;

  public static final int switch_thumb_endColor = 0x7F0C0790;

  public static final int switch_thumb_endColor_anim = 0x7F0C0791;

  public static final int switch_thumb_endColor_disable = 0x7F0C0792;

  public static final int switch_thumb_material_dark = 0x7F0C0793;

  public static final int switch_thumb_material_light = 0x7F0C0794;

  public static final int switch_thumb_normal_material_dark = 0x7F0C0795;

  public static final int switch_thumb_normal_material_light = 0x7F0C0796;

  public static final int tab_unselect_color = 0x7F0C0797;

  public static final int tabcolor_select = 0x7F0C0798;

  public static final int tabcolor_select_buttomlinetext = 0x7F0C0799;

  public static final int tablayout_text_buttom_line_normal = 0x7F0C079A;

  public static final int tablayout_text_buttom_line_selected = 0x7F0C079B;

  public static final int tablayout_text_normal = 0x7F0C079C;

  public static final int tablayout_text_selected = 0x7F0C079D;

  public static final int teal_200 = 0x7F0C079E;

  public static final int teal_700 = 0x7F0C079F;

  public static final int test_color = 0x7F0C07A0;

  public static final int test_mtrl_calendar_day = 0x7F0C07A1;

  public static final int test_mtrl_calendar_day_selected = 0x7F0C07A2;

  public static final int text_click_color_os4 = 0x7F0C07A3;

  public static final int text_color_579CF8 = 0x7F0C07A4;

  public static final int text_color_878787 = 0x7F0C07A5;

  public static final int time_schedule_text_normal = 0x7F0C07A7;

  public static final int time_schedule_text_selected = 0x7F0C07A8;

  public static final int timetable_title_item_text_color = 0x7F0C07A9;

  public static final int tipinfo_desc_color = 0x7F0C07AA;

  public static final int tips_sdk_author_homepage_article_bgcolor = 0x7F0C07AB;

  public static final int tips_sdk_button_color = 0x7F0C07AC;

  public static final int tips_sdk_dialog_bg_color = 0x7F0C07AF;

  public static final int tips_sdk_dialog_continue_btn_bg_color = 0x7F0C07B0;

  public static final int tips_sdk_dialog_continue_btn_color = 0x7F0C07B1;

  public static final int tips_sdk_dialog_continue_btn_pressed_bg_color = 0x7F0C07B2;

  public static final int tips_sdk_dialog_continue_btn_pressed_color = 0x7F0C07B3;

  public static final int tips_sdk_dialog_know_more_color = 0x7F0C07B4;

  public static final int tips_sdk_dialog_know_more_pressed_color = 0x7F0C07B5;

  public static final int tips_sdk_dialog_title_color = 0x7F0C07B6;

  public static final int tips_sdk_divide_line_bg = 0x7F0C07B7;

  public static final int tips_sdk_feedback_item_bg = 0x7F0C07B8;

  public static final int tips_sdk_feedback_item_bg_pressed = 0x7F0C07B9;

  public static final int tips_sdk_feedback_item_color = 0x7F0C07BA;

  public static final int tips_sdk_feedback_item_color_presss = 0x7F0C07BB;

  public static final int tips_sdk_item_content_color = 0x7F0C07BC;

  public static final int tips_sdk_item_title_color = 0x7F0C07BD;

  public static final int tips_sdk_load_more_color = 0x7F0C07BE;

  public static final int tips_sdk_more_title_color = 0x7F0C07BF;

  public static final int tips_sdk_more_title_color_os = 0x7F0C07C0;

  public static final int tips_sdk_navigationBar_bgcolor = 0x7F0C07C1;

  public static final int tips_sdk_net_exception_tip_color = 0x7F0C07C2;

  public static final int tips_sdk_night_mode_nav_color = 0x7F0C07C3;

  public static final int tips_sdk_pm_bgcolor = 0x7F0C07C4;

  public static final int tips_sdk_primary_color = 0x7F0C07C5;

  public static final int tips_sdk_tips_title_color = 0x7F0C07C6;

  public static final int tips_sdk_title_bg = 0x7F0C07C7;

  public static final int tips_sdk_transparent = 0x7F0C07C8;

  public static final int tips_sdk_white = 0x7F0C07C9;

  public static final int title_bg_color = 0x7F0C07CA;

  public static final int title_flight_number_color = 0x7F0C07CB;

  public static final int title_history_bg_color = 0x7F0C07CC;

  public static final int todo_color_FFC800 = 0x7F0C07CD;

  public static final int todo_color_high = 0x7F0C07CE;

  public static final int todo_color_low = 0x7F0C07CF;

  public static final int todo_color_mid = 0x7F0C07D0;

  public static final int tongcheng_green = 0x7F0C07D1;

  public static final int tongcheng_green_night = 0x7F0C07D2;

  public static final int tooltip_background_dark = 0x7F0C07D3;

  public static final int tooltip_background_light = 0x7F0C07D4;

  public static final int top_banner_bg_color = 0x7F0C07D5;

  public static final int top_banner_desc_color = 0x7F0C07D6;

  public static final int train_btn_dark_mode_bg = 0x7F0C07D8;

  public static final int train_data_source_text_color = 0x7F0C07D9;

  public static final int train_depart_time_text_color = 0x7F0C07DA;

  public static final int train_dock_btn_text_color = 0x7F0C07DB;

  public static final int train_dock_btn_text_color_pressed = 0x7F0C07DC;

  public static final int train_function_text_color = 0x7F0C07DD;

  public static final int train_function_text_nignt_color = 0x7F0C07DE;

  public static final int train_gate_label_text_color = 0x7F0C07DF;

  public static final int train_lockscreen_data_source_bg = 0x7F0C07E0;

  public static final int train_number_text_color = 0x7F0C07E1;

  public static final int train_offset_color = 0x7F0C07E2;

  public static final int train_offset_red_color = 0x7F0C07E3;

  public static final int train_offset_text_color = 0x7F0C07E4;

  public static final int train_station_color = 0x7F0C07E5;

  public static final int train_time_color = 0x7F0C07E6;

  public static final int train_title_color = 0x7F0C07E7;

  public static final int train_title_color_normal = 0x7F0C07E8;

  public static final int train_unbinding_text_color = 0x7F0C07E9;

  public static final int translate = 0x7F0C07EA;

  public static final int travel_abnormal_state_red_color = 0x7F0C07EC;

  public static final int travel_date_font_text_color = 0x7F0C07ED;

  public static final int travel_font_new_text_color = 0x7F0C07EE;

  public static final int travel_font_text_color = 0x7F0C07EF;

  public static final int travel_gate_font_text_color = 0x7F0C07F0;

  public static final int travel_right_arrow_history_color = 0x7F0C07F1;

  public static final int travel_special_notification_red = 0x7F0C07F2;

  public static final int travel_time_font_text_color = 0x7F0C07F3;

  public static final int trends_index_color = 0x7F0C07F4;

  public static final int tv_login_status_color = 0x7F0C07F5;

  public static final int norsabex_dialog_sub_title_color = 0x7F0C07F6;

  public static final int norsabex_dialog_title_color = 0x7F0C07F7;

  public static final int norsabex_msg_color = 0x7F0C07F8;

  public static final int norsabex_text_white_color = 0x7F0C07F9;

  public static final int upgrade_assistant_version_name = 0x7F0C07FA;

  public static final int upgrade_version_text_color = 0x7F0C07FB;

  public static final int version5_card_gray_text_color66 = 0x7F0C07FC;

  public static final int version5_card_gray_text_color88 = 0x7F0C07FD;

  public static final int version5_card_gray_text_color99 = 0x7F0C07FE;

  public static final int version5_card_text_color54 = 0x7F0C07FF;

  public static final int version5_normal_red = 0x7F0C0800;

  public static final int vertical_divider_color = 0x7F0C0801;

  public static final int viewfinder_mask = 0x7F0C0802;

  /**
   * The minelin_ block begins here at 0x7F0C0803, directly after viewfinder_mask at 0x7F0C0802,
   * and runs to 0x7F0C084C.
   */
  public static final int minelin_alert_dialog_btn_cancel = 0x7F0C0803;

  public static final int minelin_alert_dialog_btn_cancel_pressed = 0x7F0C0804;

  public static final int minelin_alert_dialog_btn_del = 0x7F0C0805;

  public static final int minelin_alert_dialog_btn_del_pressed = 0x7F0C0806;

  public static final int minelin_alert_dialog_btn_ok = 0x7F0C0807;

  public static final int minelin_alert_dialog_btn_ok_pressed = 0x7F0C0808;

  public static final int minelin_alert_dialog_btn_text_cancel = 0x7F0C0809;

  public static final int minelin_alert_dialog_btn_text_del = 0x7F0C080A;

  public static final int minelin_alert_dialog_btn_text_ok = 0x7F0C080B;

  public static final int minelin_btn_hightlight_text = 0x7F0C080C;

  public static final int minelin_btn_normal_text = 0x7F0C080D;

  public static final int minelin_checkbox_part_color = 0x7F0C080E;

  public static final int minelin_checkbox_partandselected_color = 0x7F0C080F;

  public static final int minelin_checkbox_partandselectedforpicture_color = 0x7F0C0810;

  public static final int minelin_checkbox_partforpicture_color = 0x7F0C0811;

  public static final int minelin_color_btn_background = 0x7F0C0812;

  public static final int minelin_color_btn_hightlight_background = 0x7F0C0813;

  public static final int minelin_color_btn_hightlight_background_pressed = 0x7F0C0814;

  public static final int minelin_color_btn_hightlight_text = 0x7F0C0815;

  public static final int minelin_color_btn_hightlight_text_pressed = 0x7F0C0816;

  public static final int minelin_color_btn_normal_background = 0x7F0C0817;

  public static final int minelin_color_btn_normal_text = 0x7F0C0818;

  public static final int minelin_color_btn_normal_text_pressed = 0x7F0C0819;

  public static final int minelin_color_button_background = 0x7F0C081A;

  public static final int minelin_color_edittext_hint_text = 0x7F0C081B;

  public static final int minelin_color_edittext_line = 0x7F0C081C;

  public static final int minelin_color_edittext_text = 0x7F0C081D;

  public static final int minelin_color_preference_subtitle = 0x7F0C081E;

  public static final int minelin_color_preference_subtitle_dark = 0x7F0C081F;

  public static final int minelin_color_preference_summary = 0x7F0C0820;

  public static final int minelin_color_preference_summary_dark = 0x7F0C0821;

  public static final int minelin_color_preference_title = 0x7F0C0822;

  public static final int minelin_color_preference_title_dark = 0x7F0C0823;

  public static final int minelin_color_seekbar_level_background = 0x7F0C0824;

  public static final int minelin_color_seekbar_thumb = 0x7F0C0825;

  public static final int minelin_color_seekbar_tick_mark = 0x7F0C0826;

  public static final int minelin_preference_category_divider_color_dark = 0x7F0C0827;

  public static final int minelin_preference_category_divider_color_light = 0x7F0C0828;

  public static final int minelin_preference_category_text_color_dark = 0x7F0C0829;

  public static final int minelin_preference_category_text_color_light = 0x7F0C082A;

  public static final int minelin_preference_dialog_message_text_color = 0x7F0C082B;

  public static final int minelin_preference_edit_text_cursor_color = 0x7F0C082C;

  public static final int minelin_preference_edit_text_hint_color_light = 0x7F0C082D;

  public static final int minelin_preference_subtitle_text_color = 0x7F0C082E;

  public static final int minelin_preference_subtitle_text_color_dark = 0x7F0C082F;

  public static final int minelin_preference_subtitle_text_color_dark_disabled = 0x7F0C0830;

  public static final int minelin_preference_subtitle_text_color_disabled = 0x7F0C0831;

  public static final int minelin_preference_summary_text_color = 0x7F0C0832;

  public static final int minelin_preference_summary_text_color_dark = 0x7F0C0833;

  public static final int minelin_preference_summary_text_color_dark_disabled = 0x7F0C0834;

  public static final int minelin_preference_summary_text_color_disabled = 0x7F0C0835;

  public static final int minelin_preference_title_text_color = 0x7F0C0836;

  public static final int minelin_preference_title_text_color_dark = 0x7F0C0837;

  public static final int minelin_preference_title_text_color_dark_disabled = 0x7F0C0838;

  public static final int minelin_preference_title_text_color_disabled = 0x7F0C0839;

  public static final int minelin_shadow_dark_background = 0x7F0C083A;

  public static final int minelin_shadow_light_background = 0x7F0C083B;

  public static final int minelin_stroke_color = 0x7F0C083C;

  public static final int minelin_switch_bg_begin_color = 0x7F0C083D;

  public static final int minelin_switch_bg_begin_color_dark = 0x7F0C083E;

  public static final int minelin_switch_bg_end_color = 0x7F0C083F;

  public static final int minelin_switch_bg_end_color_dark = 0x7F0C0840;

  public static final int minelin_switch_ring_begin_color = 0x7F0C0841;

  public static final int minelin_switch_ring_begin_color_dark = 0x7F0C0842;

  public static final int minelin_switch_ring_begin_color_vibrancy = 0x7F0C0843;

  public static final int minelin_switch_ring_end_color = 0x7F0C0844;

  public static final int minelin_switch_ring_end_color_dark = 0x7F0C0845;

  public static final int minelin_switch_thumb_begin_color = 0x7F0C0846;

  public static final int minelin_switch_thumb_begin_color_dark = 0x7F0C0847;

  public static final int minelin_switch_thumb_end_color = 0x7F0C0848;

  public static final int minelin_switch_thumb_end_color_dark = 0x7F0C0849;

  public static final int minelin_tmbsel_bgcolor_normal = 0x7F0C084A;

  public static final int minelin_tmbtoast_text_color_dark = 0x7F0C084B;

  public static final int minelin_tmbtoast_text_color_light = 0x7F0C084C;

  public static final int vivo_keyguard_obrivik_20_card_flight_bg = 0x7F0C084E;

  public static final int vivo_keyguard_obrivik_flight_flight_font_color = 0x7F0C085A;

  public static final int vivo_keyguard_obrivik_flight_flight_num_bg = 0x7F0C085B;

  public static final int vivo_os4_icon = 0x7F0C085F;

  /**
   * The largest jump in this class falls here: from 0x085F on the line above to 0x0933, a step of
   * 0xD4 = 212 entries.
   */
  public static final int web_view_net_error_text = 0x7F0C0933;

  public static final int web_view_net_retry = 0x7F0C0934;

  public static final int whit_35 = 0x7F0C093B;

  /**
   * Worked decode: 0x7F0C093C has entry 0x093C = 2364, so it is 2131495228 in decimal.
   */
  public static final int white = 0x7F0C093C;

  public static final int white_000000_30_black_35_ffffff = 0x7F0C093D;

  public static final int white_000000_35_black_35_color = 0x7F0C093E;

  public static final int white_000000_35_black_40_ffffff = 0x7F0C093F;

  public static final int white_000000_35_black_50_color = 0x7F0C0940;

  public static final int white_000000_45_black_50_ffffff = 0x7F0C0941;

  public static final int white_000000_50_black_50_ffffff = 0x7F0C0942;

  public static final int white_000000_dark_90_ffffff = 0x7F0C0943;

  public static final int white_10_color = 0x7F0C0944;

  public static final int white_12_color = 0x7F0C0945;

  /**
   * white_15 (0x0946) and white_15_color (0x0947) are separate constants with adjacent IDs. One
   * cannot stand in for the other.
   */
  public static final int white_15 = 0x7F0C0946;

  public static final int white_15_color = 0x7F0C0947;

  public static final int white_26_color = 0x7F0C0948;

  public static final int white_30_color = 0x7F0C0949;

  public static final int white_333333_black_75_fffffff = 0x7F0C094A;

  public static final int white_333333_black_90_fffffff = 0x7F0C094B;

  public static final int white_35_color = 0x7F0C094C;

  public static final int white_40_color = 0x7F0C094D;

  public static final int white_45_ffffff_dark_50_ffffff = 0x7F0C094E;

  public static final int white_50_color = 0x7F0C094F;

  public static final int white_60 = 0x7F0C0950;

  public static final int white_60_color = 0x7F0C0951;

  public static final int white_65_color = 0x7F0C0952;

  public static final int white_80_color = 0x7F0C0953;

  public static final int white_8_color = 0x7F0C0954;

  public static final int white_90_color = 0x7F0C0955;

  public static final int white_AEAEAE_black_30_ffffff = 0x7F0C0956;

  public static final int white_C8C8C8_black_20_ffffff = 0x7F0C0957;

  public static final int white_F5F5F5_black_15_ffffff = 0x7F0C0958;

  public static final int white_FFA5A5A5_black_50_ffffff = 0x7F0C0959;

  public static final int white_a6 = 0x7F0C095A;

  public static final int white_alpha_4 = 0x7F0C095B;

  public static final int white_alpha_4_new = 0x7F0C095C;

  public static final int white_b2b2b2_dark_90_ffffff = 0x7F0C095E;

  public static final int white_cc = 0x7F0C095F;

  public static final int white_e4e4e4_dark_50_ffffff = 0x7F0C0960;

  public static final int white_e5e5e5_dark_50_ffffff = 0x7F0C0961;

  public static final int white_ffffff_dark_50_ffffff = 0x7F0C0962;

  public static final int white_ffffff_dark_90_ffffff = 0x7F0C0963;

  public static final int white_transparent = 0x7F0C0964;

  public static final int yello_flight_running_time = 0x7F0C0966;

  public static final int yellow_100_color = 0x7F0C0967;

  public static final int yellow_E1BF5D_100 = 0x7F0C0968;

  public static final int yellow_FBD568 = 0x7F0C0969;

  /**
   * The highest ID in this class: 0x7F0C096A, entry 0x096A = 2410, decimal 2131495274.
   */
  public static final int yellow_FBD568_100 = 0x7F0C096A;

  /**
   * Private and empty, so no instance can be made; all access goes through the static constants.
   */
  private R$color() {}
}
