/*
 * Holds one fixed int identifier for each color name, as public static final int fields in a
 * single class, and nothing here runs beyond loading constants. Callers read a field by name and
 * pass the number on. All 396 values share the upper half 0x7f0c, and their lower half rises by
 * exactly one per declaration, from 0x0000 at the first field to 0x018b at the last, so every
 * value is distinct. No state is shared and no call order matters, since every field is a
 * compile-time constant.
 */
package com.vivo.assistant;

/**
 * Declared final with only static constants, so it works as a namespace: no instance carries data
 * and no subclass can add fields. The dollar sign is part of the class name, so source that refers
 * to it must spell it R$color exactly.
 */
public final class R$color {
    /**
     * First entry, with low half 0x0000, which is 2131492864 as a decimal int. Each field is a
     * constant variable set from a literal, so the Java compiler copies the number into every
     * class that reads it instead of loading it from here. Changing a value without recompiling
     * all readers therefore leaves them with the old number. The same property lets any field here
     * serve as a switch case label.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0c0000;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0c0001;
    public static final int abc_btn_colored_borderless_text_material = 0x7f0c0002;
    public static final int abc_btn_colored_text_material = 0x7f0c0003;
    public static final int abc_color_highlight_material = 0x7f0c0004;
    public static final int abc_decor_view_status_guard = 0x7f0c0005;
    public static final int abc_decor_view_status_guard_light = 0x7f0c0006;
    public static final int abc_hint_foreground_material_dark = 0x7f0c0007;
    public static final int abc_hint_foreground_material_light = 0x7f0c0008;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0c0009;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0c000a;
    public static final int abc_primary_text_material_dark = 0x7f0c000b;
    public static final int abc_primary_text_material_light = 0x7f0c000c;
    public static final int abc_search_url_text = 0x7f0c000d;
    public static final int abc_search_url_text_normal = 0x7f0c000e;
    public static final int abc_search_url_text_pressed = 0x7f0c000f;
    public static final int abc_search_url_text_selected = 0x7f0c0010;
    public static final int abc_secondary_text_material_dark = 0x7f0c0011;
    public static final int abc_secondary_text_material_light = 0x7f0c0012;
    public static final int abc_tint_btn_checkable = 0x7f0c0013;
    public static final int abc_tint_default = 0x7f0c0014;
    public static final int abc_tint_edittext = 0x7f0c0015;
    public static final int abc_tint_seek_thumb = 0x7f0c0016;
    public static final int abc_tint_spinner = 0x7f0c0017;
    public static final int abc_tint_switch_track = 0x7f0c0018;
    /**
     * The low half counts declarations from zero. This is the 26th field, so its value is
     * 0x7f0c0000 + 25 = 0x7f0c0019. Inserting a field above it with the next number would give two
     * fields the same value unless every later value moves up by one.
     */
    public static final int accent_material_dark = 0x7f0c0019;
    public static final int accent_material_light = 0x7f0c001a;
    public static final int activity_express_background = 0x7f0c001b;
    public static final int activity_express_polymerization_background = 0x7f0c001c;
    public static final int activity_express_search_view_background = 0x7f0c001d;
    public static final int activity_express_status_type_divider = 0x7f0c001e;
    public static final int activity_express_tab_color_not_selected = 0x7f0c001f;
    public static final int activity_express_tab_color_selected = 0x7f0c0020;
    public static final int activity_express_tab_color_selected_gray = 0x7f0c0021;
    public static final int add_stroke_color = 0x7f0c0022;
    public static final int address_favorite_search_bg_color = 0x7f0c0023;
    public static final int agreement_text_color = 0x7f0c0024;
    public static final int agreement_title_color = 0x7f0c0025;
    public static final int ai_common_text_color = 0x7f0c0026;
    public static final int ai_common_text_color_pressed = 0x7f0c0027;
    public static final int air_port_history_color = 0x7f0c0028;
    public static final int all_ticket_bg_normal = 0x7f0c0029;
    public static final int all_ticket_bg_pressed = 0x7f0c002a;
    public static final int androidx_core_ripple_material_light = 0x7f0c002b;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f0c002c;
    public static final int animbutton_background = 0x7f0c002d;
    public static final int app_recommend_tips_color = 0x7f0c002e;
    public static final int applet_card_defalut_image_color = 0x7f0c002f;
    public static final int arrow_icon_bg = 0x7f0c0030;
    /**
     * The double underscore is part of the name, so a reference spelled with a single underscore
     * does not compile against this class.
     */
    public static final int assistant_common__secondary_color = 0x7f0c0031;
    public static final int assistant_common_primary_color = 0x7f0c0032;
    public static final int assistant_common_primary_color_night = 0x7f0c0033;
    public static final int atomic_top_indicator_color = 0x7f0c0034;
    public static final int background_content_cover = 0x7f0c0035;
    public static final int background_floating_material_dark = 0x7f0c0036;
    public static final int background_floating_material_light = 0x7f0c0037;
    public static final int background_material_dark = 0x7f0c0038;
    public static final int background_material_light = 0x7f0c0039;
    public static final int baidu_taxi_hint_time = 0x7f0c003a;
    public static final int bar_divider_color = 0x7f0c003b;
    public static final int base_os_time_title = 0x7f0c003c;
    public static final int bbk_text_color = 0x7f0c003d;
    public static final int bind_banner_bg = 0x7f0c003e;
    public static final int bind_text_color = 0x7f0c003f;
    /**
     * This field holds the identifier 0x7f0c0040, not a color. Its low half, 0x40 = 64, is its
     * zero-based position in the run. As a signed int it is 2131492864 + 64 = 2131492928. It is
     * positive because the top byte 0x7f is below 0x80, and the same holds for every field up to
     * 2131493259 for the last one.
     */
    public static final int black = 0x7f0c0040;
    public static final int black_10_color = 0x7f0c0041;
    public static final int black_12_color = 0x7f0c0042;
    public static final int black_20_color = 0x7f0c0043;
    public static final int black_30_color = 0x7f0c0044;
    public static final int black_35_color = 0x7f0c0045;
    public static final int black_36_color = 0x7f0c0046;
    public static final int black_40_color = 0x7f0c0047;
    public static final int black_45_color = 0x7f0c0048;
    public static final int black_48_color = 0x7f0c0049;
    public static final int black_49_color = 0x7f0c004a;
    public static final int black_4_color = 0x7f0c004b;
    public static final int black_50_color = 0x7f0c004c;
    public static final int black_60_color = 0x7f0c004d;
    public static final int black_7_color = 0x7f0c004e;
    public static final int black_80_color = 0x7f0c004f;
    public static final int black_90_color = 0x7f0c0050;
    public static final int blue = 0x7f0c0051;
    public static final int blue_100_color = 0x7f0c0052;
    /**
     * The hex digits 2868E0 belong to the identifier only. The field's value 0x7f0c0053 carries
     * none of them, so reading this number as an RGB value gives a color unrelated to the name.
     */
    public static final int blue_2868E0 = 0x7f0c0053;
    public static final int blue_30_color = 0x7f0c0054;
    public static final int blue_90_color = 0x7f0c0055;
    public static final int blue_color_selector = 0x7f0c0056;
    public static final int blue_light = 0x7f0c0057;
    public static final int bluetooth_hint_text_color = 0x7f0c0058;
    public static final int book_ticket_buy_date_text_color = 0x7f0c0059;
    public static final int book_ticket_buy_fail_text_color = 0x7f0c005a;
    public static final int book_ticket_buy_success_text_color = 0x7f0c005b;
    public static final int book_ticket_buying_text_color = 0x7f0c005c;
    public static final int book_ticket_train_no_text_color = 0x7f0c005d;
    public static final int bright_foreground_disabled_material_dark = 0x7f0c005e;
    public static final int bright_foreground_disabled_material_light = 0x7f0c005f;
    public static final int bright_foreground_inverse_material_dark = 0x7f0c0060;
    public static final int bright_foreground_inverse_material_light = 0x7f0c0061;
    public static final int bright_foreground_material_dark = 0x7f0c0062;
    public static final int bright_foreground_material_light = 0x7f0c0063;
    public static final int btn_cancel_color = 0x7f0c0064;
    public static final int btn_ctrip_bind_bg = 0x7f0c0065;
    public static final int btn_more_color = 0x7f0c0066;
    public static final int btn_more_header_color = 0x7f0c0067;
    public static final int btn_sport_rank_color = 0x7f0c0068;
    public static final int bus_data_source_text_color = 0x7f0c0069;
    public static final int bus_direction_change_color = 0x7f0c006a;
    public static final int bus_divider_color = 0x7f0c006b;
    public static final int bus_divider_gray_color = 0x7f0c006c;
    public static final int bus_item_divider_bg = 0x7f0c006d;
    public static final int bus_route_search_bg_color = 0x7f0c006e;
    public static final int bus_select_station_text_color = 0x7f0c006f;
    public static final int button_express_detail_bg_pressed_false = 0x7f0c0070;
    public static final int button_express_detail_bg_pressed_true = 0x7f0c0071;
    public static final int button_material_dark = 0x7f0c0072;
    public static final int button_material_light = 0x7f0c0073;
    public static final int calendar_smaller_text = 0x7f0c0074;
    public static final int cancel_red = 0x7f0c0075;
    public static final int car_blue = 0x7f0c0076;
    public static final int car_code_color = 0x7f0c0077;
    public static final int car_dialog_title = 0x7f0c0078;
    public static final int car_drag_icon = 0x7f0c0079;
    public static final int car_gray = 0x7f0c007a;
    public static final int car_notification_color = 0x7f0c007b;
    public static final int car_orange = 0x7f0c007c;
    public static final int car_red = 0x7f0c007d;
    public static final int card_bg = 0x7f0c007e;
    public static final int card_big_text_color = 0x7f0c007f;
    public static final int card_color_scene_service = 0x7f0c0080;
    public static final int card_content_text_color = 0x7f0c0081;
    public static final int card_divider_bg_color = 0x7f0c0082;
    public static final int card_expand_bg = 0x7f0c0083;
    public static final int card_expand_divider_bg = 0x7f0c0084;
    public static final int card_small_text_color = 0x7f0c0085;
    public static final int card_title_text_color = 0x7f0c0086;
    public static final int card_title_text_color_new = 0x7f0c0087;
    public static final int cardpop_text_color = 0x7f0c0088;
    public static final int cardview_dark_background = 0x7f0c0089;
    public static final int cardview_light_background = 0x7f0c008a;
    public static final int cardview_shadow_end_color = 0x7f0c008b;
    public static final int cardview_shadow_start_color = 0x7f0c008c;
    public static final int checkbox_part_checked = 0x7f0c008d;
    public static final int checkbox_part_unchecked = 0x7f0c008e;
    public static final int checkbox_partforpicture_checked = 0x7f0c008f;
    public static final int checkbox_partforpicture_unchecked = 0x7f0c0090;
    public static final int checkbox_themeable_attribute_color = 0x7f0c0091;
    /**
     * Names mix camelCase and underscore styles, and Java matches them exactly and
     * case-sensitively. colorAccent and the color_ fields below are therefore unrelated fields
     * despite the shared prefix.
     */
    public static final int colorAccent = 0x7f0c0092;
    public static final int colorPrimary = 0x7f0c0093;
    public static final int colorPrimaryDark = 0x7f0c0094;
    /**
     * color_000000 holds 0x7f0c0095 = 2131493013, not zero, and is distinct from black at
     * 0x7f0c0040. Two names that suggest the same shade still map to separate identifiers, so
     * swapping one for the other changes which entry a reader refers to.
     */
    public static final int color_000000 = 0x7f0c0095;
    /**
     * Its name spells eight zeros, but the value is 0x7f0c0096. A test that treats zero as meaning
     * no color will not see this field as zero.
     */
    public static final int color_00000000 = 0x7f0c0096;
    public static final int color_05000000 = 0x7f0c0097;
    public static final int color_08000000 = 0x7f0c0098;
    public static final int color_169BA8 = 0x7f0c0099;
    public static final int color_1C1C1C = 0x7f0c009a;
    public static final int color_1D2237 = 0x7f0c009b;
    public static final int color_1affffff = 0x7f0c009c;
    public static final int color_22A9AA = 0x7f0c009d;
    public static final int color_282828 = 0x7f0c009e;
    public static final int color_294EA1 = 0x7f0c009f;
    public static final int color_33000000 = 0x7f0c00a0;
    public static final int color_33FFFFFF = 0x7f0c00a1;
    public static final int color_378FC6 = 0x7f0c00a2;
    public static final int color_3DD1FF = 0x7f0c00a3;
    public static final int color_3f4c8d = 0x7f0c00a4;
    public static final int color_41C3E3 = 0x7f0c00a5;
    public static final int color_423DAF = 0x7f0c00a6;
    public static final int color_4450B8 = 0x7f0c00a7;
    public static final int color_44AFFE = 0x7f0c00a8;
    public static final int color_45D5EE = 0x7f0c00a9;
    public static final int color_486180 = 0x7f0c00aa;
    public static final int color_48D7B3 = 0x7f0c00ab;
    public static final int color_4C000000 = 0x7f0c00ac;
    /**
     * This field sits right after color_4C000000, and the two names differ by one digit. Their
     * values, 0x7f0c00ac and 0x7f0c00ad, also differ by one, but only because they are adjacent
     * declarations. The digits in the names play no part.
     */
    public static final int color_4D000000 = 0x7f0c00ad;
    public static final int color_4D169BA8 = 0x7f0c00ae;
    public static final int color_4D294EA1 = 0x7f0c00af;
    public static final int color_4D3DD1FF = 0x7f0c00b0;
    public static final int color_4D423DAF = 0x7f0c00b1;
    public static final int color_4D45D5EE = 0x7f0c00b2;
    public static final int color_4D486180 = 0x7f0c00b3;
    public static final int color_4D506EE5 = 0x7f0c00b4;
    public static final int color_4D5748FD = 0x7f0c00b5;
    public static final int color_4D579CF8 = 0x7f0c00b6;
    public static final int color_4D6AFFBB = 0x7f0c00b7;
    public static final int color_4D7951FF = 0x7f0c00b8;
    public static final int color_4D9236B7 = 0x7f0c00b9;
    public static final int color_4D93BCD0 = 0x7f0c00ba;
    public static final int color_4D987D45 = 0x7f0c00bb;
    public static final int color_4DA37EFF = 0x7f0c00bc;
    public static final int color_4DD3EE79 = 0x7f0c00bd;
    public static final int color_4DD81F49 = 0x7f0c00be;
    public static final int color_4DEC1F56 = 0x7f0c00bf;
    public static final int color_4DFFAA86 = 0x7f0c00c0;
    public static final int color_506EE5 = 0x7f0c00c1;
    public static final int color_506FFD = 0x7f0c00c2;
    public static final int color_5748FD = 0x7f0c00c3;
    public static final int color_65849F = 0x7f0c00c4;
    public static final int color_66000000 = 0x7f0c00c5;
    public static final int color_6AFFBB = 0x7f0c00c6;
    public static final int color_7951FF = 0x7f0c00c7;
    public static final int color_80000000 = 0x7f0c00c8;
    public static final int color_82A5FF = 0x7f0c00c9;
    public static final int color_8CB3C8 = 0x7f0c00ca;
    public static final int color_9236B7 = 0x7f0c00cb;
    public static final int color_9356D1 = 0x7f0c00cc;
    public static final int color_93BCD0 = 0x7f0c00cd;
    public static final int color_96c3d3 = 0x7f0c00ce;
    public static final int color_987D45 = 0x7f0c00cf;
    public static final int color_9933DBF4 = 0x7f0c00d0;
    public static final int color_99FFFFFF = 0x7f0c00d1;
    public static final int color_A074F5 = 0x7f0c00d2;
    public static final int color_A37EFF = 0x7f0c00d3;
    public static final int color_A6FFFFFF = 0x7f0c00d4;
    public static final int color_B1AD5B = 0x7f0c00d5;
    public static final int color_B2B2B2 = 0x7f0c00d6;
    public static final int color_B3000000 = 0x7f0c00d7;
    public static final int color_B3FFFFFF = 0x7f0c00d8;
    public static final int color_B6B6B6 = 0x7f0c00d9;
    public static final int color_B83086 = 0x7f0c00da;
    public static final int color_CBDE72 = 0x7f0c00db;
    /**
     * This field and color_cc000000 further down differ only in letter case. Java treats them as
     * two separate fields, with values 0x7f0c00dc (220th position from zero) and 0x7f0c0104
     * (260th). A use site with the wrong case therefore compiles and picks the other identifier
     * without any error.
     */
    public static final int color_CC000000 = 0x7f0c00dc;
    public static final int color_CC1D2237 = 0x7f0c00dd;
    public static final int color_D1D1D1 = 0x7f0c00de;
    public static final int color_D3EE79 = 0x7f0c00df;
    public static final int color_D7204C = 0x7f0c00e0;
    public static final int color_D81F49 = 0x7f0c00e1;
    public static final int color_E6FFFFFF = 0x7f0c00e2;
    public static final int color_EC1F56 = 0x7f0c00e3;
    public static final int color_F2F2F2 = 0x7f0c00e4;
    public static final int color_F34D7E = 0x7f0c00e5;
    public static final int color_F6696F = 0x7f0c00e6;
    public static final int color_FB927D = 0x7f0c00e7;
    public static final int color_FF29CEEE = 0x7f0c00e8;
    public static final int color_FF3636 = 0x7f0c00e9;
    public static final int color_FF4A4A = 0x7f0c00ea;
    public static final int color_FF4CA9FF = 0x7f0c00eb;
    public static final int color_FF579CF8 = 0x7f0c00ec;
    public static final int color_FF62FFF2 = 0x7f0c00ed;
    public static final int color_FF82A5FF = 0x7f0c00ee;
    public static final int color_FF8666ED = 0x7f0c00ef;
    public static final int color_FFAA86 = 0x7f0c00f0;
    public static final int color_FFACACAC = 0x7f0c00f1;
    public static final int color_FFD0D0D0 = 0x7f0c00f2;
    public static final int color_FFE1E1E1 = 0x7f0c00f3;
    public static final int color_FFF34D7E = 0x7f0c00f4;
    public static final int color_FFF9FAFF = 0x7f0c00f5;
    public static final int color_FFFFFF = 0x7f0c00f6;
    public static final int color_address_favorites_icon = 0x7f0c00f7;
    /**
     * Three related fields take three consecutive identifiers, 0x00f8 to 0x00fa. The _end entry is
     * declared before _start, so list order says nothing about which of them is used first.
     */
    public static final int color_calorie_daily = 0x7f0c00f8;
    public static final int color_calorie_daily_end = 0x7f0c00f9;
    public static final int color_calorie_daily_start = 0x7f0c00fa;
    public static final int color_capsule_btn_bg = 0x7f0c00fb;
    public static final int color_car_about_text = 0x7f0c00fc;
    public static final int color_car_add_line = 0x7f0c00fd;
    public static final int color_car_add_title = 0x7f0c00fe;
    public static final int color_car_btn_arrow = 0x7f0c00ff;
    public static final int color_car_call_refuse_text = 0x7f0c0100;
    public static final int color_car_message_text = 0x7f0c0101;
    public static final int color_card_function_item_bg = 0x7f0c0102;
    public static final int color_card_function_select = 0x7f0c0103;
    public static final int color_cc000000 = 0x7f0c0104;
    public static final int color_e6000000 = 0x7f0c0105;
    public static final int color_exp_input_phone_num = 0x7f0c0106;
    public static final int color_express_btn_arrow = 0x7f0c0107;
    public static final int color_express_card_os2 = 0x7f0c0108;
    public static final int color_express_divider_line = 0x7f0c0109;
    public static final int color_express_edit_hint = 0x7f0c010a;
    public static final int color_express_small_title = 0x7f0c010b;
    public static final int color_express_title_and_status = 0x7f0c010c;
    public static final int color_express_update_time = 0x7f0c010d;
    public static final int color_fc666666 = 0x7f0c010e;
    public static final int color_ffF2F2F5 = 0x7f0c010f;
    public static final int color_fill_card_enable = 0x7f0c0110;
    public static final int color_fill_card_unable = 0x7f0c0111;
    /**
     * Declaration order is not alphabetical here, since this entry comes before
     * color_flight_hibord_content. Values follow declaration order rather than name order: this
     * one is 0x7f0c0112, low half 274. A field's number therefore cannot be derived from where its
     * name would sort.
     */
    public static final int color_flight_mirafen_label = 0x7f0c0112;
    public static final int color_flight_hibord_content = 0x7f0c0113;
    public static final int color_flight_plan_background = 0x7f0c0114;
    public static final int color_flight_predict_time = 0x7f0c0115;
    public static final int color_function_window_bg = 0x7f0c0116;
    public static final int color_guide_btn = 0x7f0c0117;
    public static final int color_guide_glide_line = 0x7f0c0118;
    public static final int color_intensity_daily = 0x7f0c0119;
    public static final int color_intensity_daily_end = 0x7f0c011a;
    public static final int color_intensity_daily_start = 0x7f0c011b;
    public static final int color_nigth_select = 0x7f0c011c;
    public static final int color_nigth_unselect = 0x7f0c011d;
    public static final int color_race_team_list = 0x7f0c011e;
    public static final int color_search_footer = 0x7f0c011f;
    public static final int color_search_head = 0x7f0c0120;
    public static final int color_select = 0x7f0c0121;
    public static final int color_sport_histogram = 0x7f0c0122;
    public static final int color_sport_histogram_broke = 0x7f0c0123;
    public static final int color_stand_daily = 0x7f0c0124;
    public static final int color_stand_daily_end = 0x7f0c0125;
    public static final int color_stand_daily_start = 0x7f0c0126;
    public static final int color_step_daily = 0x7f0c0127;
    public static final int color_step_daily_end = 0x7f0c0128;
    public static final int color_step_daily_start = 0x7f0c0129;
    public static final int color_train_card_below_bg = 0x7f0c012a;
    public static final int common_btn_blue_color = 0x7f0c012b;
    public static final int common_search_bg_color = 0x7f0c012c;
    public static final int commuter_self_driving_traffic_condition_default = 0x7f0c012d;
    public static final int context_menu_color = 0x7f0c012e;
    public static final int copon_no_text_color = 0x7f0c012f;
    public static final int copy_share_window_item_color = 0x7f0c0130;
    public static final int coupon_title_color = 0x7f0c0131;
    public static final int dark_font_text_color = 0x7f0c0132;
    public static final int dash_crycle = 0x7f0c0133;
    public static final int dash_line = 0x7f0c0134;
    public static final int data_source_color = 0x7f0c0135;
    public static final int data_source_dark_color = 0x7f0c0136;
    public static final int data_source_history_color = 0x7f0c0137;
    public static final int data_sources_color = 0x7f0c0138;
    public static final int data_store_blue_btn_night = 0x7f0c0139;
    public static final int data_store_blue_color = 0x7f0c013a;
    public static final int data_store_blue_tv_night = 0x7f0c013b;
    public static final int default_shadow_color = 0x7f0c013c;
    public static final int default_shadowback_color = 0x7f0c013d;
    public static final int delete_item_background_color_long_click = 0x7f0c013e;
    public static final int delete_view_bg = 0x7f0c013f;
    public static final int design_bottom_navigation_shadow_color = 0x7f0c0140;
    public static final int design_box_stroke_color = 0x7f0c0141;
    /**
     * This block of thirteen dark fields, 0x7f0c0142 through 0x7f0c014e, comes directly before the
     * matching non-dark block that starts at 0x7f0c014f.
     */
    public static final int design_dark_default_color_background = 0x7f0c0142;
    public static final int design_dark_default_color_error = 0x7f0c0143;
    public static final int design_dark_default_color_on_background = 0x7f0c0144;
    public static final int design_dark_default_color_on_error = 0x7f0c0145;
    public static final int design_dark_default_color_on_primary = 0x7f0c0146;
    public static final int design_dark_default_color_on_secondary = 0x7f0c0147;
    public static final int design_dark_default_color_on_surface = 0x7f0c0148;
    public static final int design_dark_default_color_primary = 0x7f0c0149;
    public static final int design_dark_default_color_primary_dark = 0x7f0c014a;
    public static final int design_dark_default_color_primary_variant = 0x7f0c014b;
    public static final int design_dark_default_color_secondary = 0x7f0c014c;
    public static final int design_dark_default_color_secondary_variant = 0x7f0c014d;
    public static final int design_dark_default_color_surface = 0x7f0c014e;
    /**
     * The light and dark variants are separate fields with separate identifiers.
     * design_dark_default_color_background is 0x7f0c0142 and this one is 0x7f0c014f, thirteen
     * apart because the thirteen dark fields lie between them. Any arithmetic that moves from one
     * variant to the other depends on both blocks keeping the same length and order.
     */
    public static final int design_default_color_background = 0x7f0c014f;
    public static final int design_default_color_error = 0x7f0c0150;
    public static final int design_default_color_on_background = 0x7f0c0151;
    public static final int design_default_color_on_error = 0x7f0c0152;
    public static final int design_default_color_on_primary = 0x7f0c0153;
    public static final int design_default_color_on_secondary = 0x7f0c0154;
    public static final int design_default_color_on_surface = 0x7f0c0155;
    public static final int design_default_color_primary = 0x7f0c0156;
    public static final int design_default_color_primary_dark = 0x7f0c0157;
    public static final int design_default_color_primary_variant = 0x7f0c0158;
    public static final int design_default_color_secondary = 0x7f0c0159;
    public static final int design_default_color_secondary_variant = 0x7f0c015a;
    public static final int design_default_color_surface = 0x7f0c015b;
    public static final int design_error = 0x7f0c015c;
    public static final int design_fab_shadow_end_color = 0x7f0c015d;
    public static final int design_fab_shadow_mid_color = 0x7f0c015e;
    public static final int design_fab_shadow_start_color = 0x7f0c015f;
    public static final int design_fab_stroke_end_inner_color = 0x7f0c0160;
    public static final int design_fab_stroke_end_outer_color = 0x7f0c0161;
    public static final int design_fab_stroke_top_inner_color = 0x7f0c0162;
    public static final int design_fab_stroke_top_outer_color = 0x7f0c0163;
    public static final int design_icon_tint = 0x7f0c0164;
    public static final int design_snackbar_background_color = 0x7f0c0165;
    public static final int diagram_background_color = 0x7f0c0166;
    public static final int dialog_cancel_color = 0x7f0c0167;
    public static final int dialog_content_tv_color = 0x7f0c0168;
    public static final int dialog_divider_bg = 0x7f0c0169;
    public static final int dialog_msg_color = 0x7f0c016a;
    public static final int dianping_cityguide_help_color = 0x7f0c016b;
    public static final int dianping_help_area_color = 0x7f0c016c;
    public static final int dianping_label_bg_color = 0x7f0c016d;
    public static final int dianping_label_content_color = 0x7f0c016e;
    public static final int dianping_score_color = 0x7f0c016f;
    public static final int dianping_score_color_night = 0x7f0c0170;
    public static final int dianping_score_ranking_list_color = 0x7f0c0171;
    public static final int didi_progress = 0x7f0c0172;
    public static final int dim_foreground_disabled_material_dark = 0x7f0c0173;
    public static final int dim_foreground_disabled_material_light = 0x7f0c0174;
    public static final int dim_foreground_material_dark = 0x7f0c0175;
    public static final int dim_foreground_material_light = 0x7f0c0176;
    public static final int dock_bar_text_color = 0x7f0c0177;
    public static final int dock_bg = 0x7f0c0178;
    public static final int dock_btn_text_color = 0x7f0c0179;
    public static final int dock_btn_text_color_city_tour = 0x7f0c017a;
    public static final int dock_button_text_color = 0x7f0c017b;
    public static final int end_tint_color = 0x7f0c017c;
    /**
     * Paired _dark and _light fields sit next to each other and differ by exactly one, as here
     * (0x017d and 0x017e) and at the top of the class (0x0000 and 0x0001). Arithmetic such as
     * adding one to move between them holds only while no field is declared between the pair.
     */
    public static final int error_color_material_dark = 0x7f0c017d;
    public static final int error_color_material_light = 0x7f0c017e;
    public static final int error_status_tips_text_color = 0x7f0c017f;
    public static final int error_status_title_text_color = 0x7f0c0180;
    public static final int exp_first_title_text = 0x7f0c0181;
    public static final int exp_second_title_text = 0x7f0c0182;
    public static final int express_activity_bg = 0x7f0c0183;
    public static final int express_activity_card_btn_text_color_pressed_false = 0x7f0c0184;
    public static final int express_activity_card_btn_text_color_pressed_true = 0x7f0c0185;
    public static final int express_add_text_color = 0x7f0c0186;
    public static final int express_agreement_color = 0x7f0c0187;
    public static final int express_auth_button_bg = 0x7f0c0188;
    public static final int express_bind_diver_color = 0x7f0c0189;
    public static final int express_bottom_bg = 0x7f0c018a;
    /**
     * Last field, with low half 0x018b = 395. The run therefore covers 396 identifiers from
     * 0x7f0c0000 to 0x7f0c018b with no gaps or repeats.
     */
    public static final int express_bottom_bg_no_blur = 0x7f0c018b;
}
