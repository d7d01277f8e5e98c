/*
 * Maps each color resource name of the app package to its integer resource ID, one public static
 * final int per name, so that code can pass a compiler-checked constant to the Android resource
 * lookups instead of a bare number. Nothing here runs: the class holds only constants plus a
 * private constructor, so there is no state, no call order and no instance to manage. The ints are
 * keys, not colors; the color or color state list behind a key is produced at run time by handing
 * it to the resource APIs, which resolve it for the current configuration. Field names carry no
 * meaning to the code, so a numbered or hex-looking suffix in a name tells nothing about the ID or
 * about the color it resolves to.
 */
package com.vivo.assistant.travelpolymer;

/**
 * Being final, with its only constructor private, the class can be neither subclassed nor
 * instantiated from outside, so every use is a static field read such as R$color.black, and no
 * subclass can add or hide a field of the same name.
 */
public final class R$color {

    /**
     * The lowest value here, 2131492864, is 0x7F0C0000 in hexadecimal; in the Android resource ID
     * layout the top byte is the package, the next byte the resource type and the low 16 bits the
     * entry index, here 0. Subtracting 2131492864 from a later field gives its entry index, for
     * example abc_tint_default below: 2131492884 − 2131492864 = 20.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131492864;

    /**
     * The _dark and _light variants above and here are two separate entries, 2131492864 and
     * 2131492865; nothing in this class looks at the theme, so whichever code reads them must pick
     * the one it wants.
     */
    public static final int abc_background_cache_hint_selector_material_light = 2131492865;

    public static final int abc_btn_colored_borderless_text_material = 2131492866;

    /**
     * Every field is a compile-time constant, so javac copies the literal, here 2131492867, into
     * each class that reads abc_btn_colored_text_material; changing the number here without
     * recompiling those readers leaves them holding the old ID and looking up the wrong resource.
     */
    public static final int abc_btn_colored_text_material = 2131492867;

    public static final int abc_color_highlight_material = 2131492868;

    public static final int abc_decor_view_status_guard = 2131492869;

    public static final int abc_decor_view_status_guard_light = 2131492870;

    public static final int abc_hint_foreground_material_dark = 2131492871;

    public static final int abc_hint_foreground_material_light = 2131492872;

    /**
     * Because the fields are constant expressions, they can serve as case labels in a switch over
     * a resource ID, for instance matching 2131492873 for
     * abc_primary_text_disable_only_material_dark; that only compiles while the fields stay static
     * final with literal initializers.
     */
    public static final int abc_primary_text_disable_only_material_dark = 2131492873;

    public static final int abc_primary_text_disable_only_material_light = 2131492874;

    public static final int abc_primary_text_material_dark = 2131492875;

    public static final int abc_primary_text_material_light = 2131492876;

    /**
     * abc_search_url_text takes 2131492877, and its _normal, _pressed and _selected companions
     * below take the next three IDs, 2131492878 to 2131492880; the link between them exists in the
     * names only, so each is looked up on its own, and no field here is derived from another.
     */
    public static final int abc_search_url_text = 2131492877;

    public static final int abc_search_url_text_normal = 2131492878;

    public static final int abc_search_url_text_pressed = 2131492879;

    public static final int abc_search_url_text_selected = 2131492880;

    public static final int abc_secondary_text_material_dark = 2131492881;

    public static final int abc_secondary_text_material_light = 2131492882;

    public static final int abc_tint_btn_checkable = 2131492883;

    /**
     * Entry 20, 2131492884, sits in the middle of a run of ten abc_tint_ and abc_secondary_ IDs
     * that climb by exactly one each, from 2131492881 to 2131492888; adjacency like this holds
     * only where the shown numbers show it, and breaks a few lines below.
     */
    public static final int abc_tint_default = 2131492884;

    public static final int abc_tint_edittext = 2131492885;

    public static final int abc_tint_seek_thumb = 2131492886;

    public static final int abc_tint_spinner = 2131492887;

    public static final int abc_tint_switch_track = 2131492888;

    /**
     * accent_material_dark is 2131492889 and accent_material_light 2131492890, entry indexes 25
     * and 26; the next field jumps well past them.
     */
    public static final int accent_material_dark = 2131492889;

    public static final int accent_material_light = 2131492890;

    /**
     * The step from accent_material_light at 2131492890 to add_stroke_color at 2131492898 skips
     * the seven IDs 2131492891 to 2131492897, none of which has a field in this class; adding one
     * to an ID therefore does not reach the next field. Entry index here: 2131492898 − 2131492864
     * = 34.
     */
    public static final int add_stroke_color = 2131492898;

    public static final int address_favorite_search_bg_color = 2131492899;

    public static final int agreement_text_color = 2131492900;

    public static final int agreement_title_color = 2131492901;

    /**
     * ai_common_text_color is 2131492902 and ai_common_text_color_pressed 2131492903; a pressed
     * look built from these needs the caller to choose between the two IDs, since this class holds
     * no selector logic, only the keys.
     */
    public static final int ai_common_text_color = 2131492902;

    public static final int ai_common_text_color_pressed = 2131492903;

    public static final int air_port_history_color = 2131492904;

    public static final int all_ticket_bg_normal = 2131492905;

    public static final int all_ticket_bg_pressed = 2131492906;

    /**
     * The androidx_core_ fields take 2131492907 and 2131492908 with no gap, entry indexes 43 and
     * 44; they are keys like the rest, and reading them has no side effect.
     */
    public static final int androidx_core_ripple_material_light = 2131492907;

    public static final int androidx_core_secondary_text_default_material_light = 2131492908;

    public static final int animbutton_background = 2131492909;

    public static final int app_recommend_tips_color = 2131492910;

    public static final int applet_card_defalut_image_color = 2131492911;

    public static final int arrow_icon_bg = 2131492912;

    public static final int assistant_common__secondary_color = 2131492913;

    public static final int assistant_common_primary_color = 2131492914;

    public static final int assistant_common_primary_color_night = 2131492915;

    public static final int atomic_top_indicator_color = 2131492916;

    /**
     * background_floating_material_dark is 2131492918 while atomic_top_indicator_color above is
     * 2131492916, so one ID, 2131492917, has no field; entry index here is 54.
     */
    public static final int background_floating_material_dark = 2131492918;

    public static final int background_floating_material_light = 2131492919;

    public static final int background_material_dark = 2131492920;

    public static final int background_material_light = 2131492921;

    /**
     * The fields from here to black take 2131492922 through 2131492928 without a break, seven
     * consecutive entries whose names share no common prefix, which shows the numbering follows
     * the whole resource list rather than any one feature.
     */
    public static final int baidu_taxi_hint_time = 2131492922;

    public static final int bar_divider_color = 2131492923;

    public static final int base_os_time_title = 2131492924;

    public static final int bbk_text_color = 2131492925;

    public static final int bind_banner_bg = 2131492926;

    public static final int bind_text_color = 2131492927;

    /**
     * black is the ID 2131492928, which is 0x7F0C0040, not a color; handing it directly to a call
     * that expects an ARGB int, such as Paint.setColor, would treat 0x7F0C0040 as the color bits.
     * It has to go through Resources.getColor or ContextCompat.getColor first to become a color.
     */
    public static final int black = 2131492928;

    public static final int black_10_color = 2131492929;

    public static final int black_12_color = 2131492930;

    public static final int black_20_color = 2131492931;

    public static final int black_30_color = 2131492932;

    public static final int black_35_color = 2131492933;

    public static final int black_36_color = 2131492934;

    public static final int black_40_color = 2131492935;

    public static final int black_45_color = 2131492936;

    public static final int black_48_color = 2131492937;

    public static final int black_49_color = 2131492938;

    /**
     * black_4_color gets 2131492939, one above black_49_color at 2131492938 and ten above
     * black_10_color at 2131492929, so the number inside a name says nothing about where its ID
     * falls; order among these fields is by name text, not by the number the name contains.
     */
    public static final int black_4_color = 2131492939;

    public static final int black_50_color = 2131492940;

    public static final int black_60_color = 2131492941;

    public static final int black_7_color = 2131492942;

    public static final int black_80_color = 2131492943;

    public static final int black_90_color = 2131492944;

    public static final int blue = 2131492945;

    public static final int blue_100_color = 2131492946;

    /**
     * blue_2868E0 is entry 83, ID 2131492947; the hex-looking part is only part of the name, and
     * whatever color the resource table holds for it is what a lookup returns, so editing the name
     * would not change the color.
     */
    public static final int blue_2868E0 = 2131492947;

    public static final int blue_30_color = 2131492948;

    public static final int blue_90_color = 2131492949;

    public static final int blue_color_selector = 2131492950;

    public static final int blue_light = 2131492951;

    /**
     * book_ticket_buy_date_text_color is 2131492953 while blue_light above is 2131492951, so
     * 2131492952 has no field in this class.
     */
    public static final int book_ticket_buy_date_text_color = 2131492953;

    public static final int book_ticket_buy_fail_text_color = 2131492954;

    public static final int book_ticket_buy_success_text_color = 2131492955;

    public static final int book_ticket_buying_text_color = 2131492956;

    public static final int book_ticket_train_no_text_color = 2131492957;

    public static final int bright_foreground_disabled_material_dark = 2131492958;

    public static final int bright_foreground_disabled_material_light = 2131492959;

    public static final int bright_foreground_inverse_material_dark = 2131492960;

    public static final int bright_foreground_inverse_material_light = 2131492961;

    public static final int bright_foreground_material_dark = 2131492962;

    public static final int bright_foreground_material_light = 2131492963;

    public static final int btn_cancel_color = 2131492964;

    public static final int btn_ctrip_bind_bg = 2131492965;

    public static final int btn_more_color = 2131492966;

    public static final int btn_more_header_color = 2131492967;

    public static final int btn_sport_rank_color = 2131492968;

    public static final int bus_data_source_text_color = 2131492969;

    public static final int bus_direction_change_color = 2131492970;

    public static final int bus_divider_color = 2131492971;

    public static final int bus_divider_gray_color = 2131492972;

    public static final int bus_item_divider_bg = 2131492973;

    public static final int bus_route_search_bg_color = 2131492974;

    public static final int bus_select_station_text_color = 2131492975;

    /**
     * button_material_dark at 2131492978 follows bus_select_station_text_color at 2131492975,
     * skipping 2131492976 and 2131492977; entry index here is 2131492978 − 2131492864 = 114.
     */
    public static final int button_material_dark = 2131492978;

    public static final int button_material_light = 2131492979;

    public static final int calendar_smaller_text = 2131492980;

    public static final int cancel_red = 2131492981;

    public static final int car_blue = 2131492982;

    public static final int car_code_color = 2131492983;

    /**
     * car_gray is 2131492986 while car_code_color above is 2131492983, skipping two IDs, and
     * car_orange below at 2131492988 skips one more, so even names that look like members of one
     * set of car_ colors do not sit on consecutive numbers.
     */
    public static final int car_gray = 2131492986;

    public static final int car_orange = 2131492988;

    public static final int car_red = 2131492989;

    /**
     * From card_bg at 2131492990 through color_1affffff's predecessor the IDs run without a break
     * up to 2131493016; card_bg itself is entry 126.
     */
    public static final int card_bg = 2131492990;

    public static final int card_big_text_color = 2131492991;

    public static final int card_color_scene_service = 2131492992;

    public static final int card_content_text_color = 2131492993;

    public static final int card_divider_bg_color = 2131492994;

    public static final int card_expand_bg = 2131492995;

    public static final int card_expand_divider_bg = 2131492996;

    public static final int card_small_text_color = 2131492997;

    public static final int card_title_text_color = 2131492998;

    public static final int card_title_text_color_new = 2131492999;

    public static final int cardpop_text_color = 2131493000;

    public static final int cardview_dark_background = 2131493001;

    public static final int cardview_light_background = 2131493002;

    public static final int cardview_shadow_end_color = 2131493003;

    public static final int cardview_shadow_start_color = 2131493004;

    public static final int checkbox_part_checked = 2131493005;

    public static final int checkbox_part_unchecked = 2131493006;

    public static final int checkbox_partforpicture_checked = 2131493007;

    public static final int checkbox_partforpicture_unchecked = 2131493008;

    public static final int checkbox_themeable_attribute_color = 2131493009;

    /**
     * colorAccent, colorPrimary and colorPrimaryDark are color resource IDs 2131493010 to
     * 2131493012; they are looked up like every other field here and are separate from any theme
     * attribute of a similar name, which is read through a different mechanism.
     */
    public static final int colorAccent = 2131493010;

    public static final int colorPrimary = 2131493011;

    public static final int colorPrimaryDark = 2131493012;

    public static final int color_000000 = 2131493013;

    public static final int color_00000000 = 2131493014;

    public static final int color_05000000 = 2131493015;

    public static final int color_08000000 = 2131493016;

    /**
     * color_1affffff is 2131493020 while color_08000000 above is 2131493016, skipping three IDs,
     * and color_33000000 below jumps again to 2131493024; these color_ fields are the most
     * scattered stretch near the top of the class.
     */
    public static final int color_1affffff = 2131493020;

    public static final int color_33000000 = 2131493024;

    public static final int color_33FFFFFF = 2131493025;

    public static final int color_3f4c8d = 2131493028;

    /**
     * color_4C000000 at 2131493036 follows color_3f4c8d at 2131493028, a skip of seven IDs, and
     * the next field, color_4D000000, is 2131493037.
     */
    public static final int color_4C000000 = 2131493036;

    public static final int color_4D000000 = 2131493037;

    /**
     * color_4D579CF8 is 2131493046, nine above color_4D000000 at 2131493037, and color_66000000
     * below is 2131493061, fifteen higher still; entry index here is 182.
     */
    public static final int color_4D579CF8 = 2131493046;

    public static final int color_66000000 = 2131493061;

    /**
     * color_82A5FF is 2131493065 and color_FF82A5FF further down is 2131493102, 37 apart; the two
     * names are different keys and cannot stand in for one another, whatever colors the resource
     * table gives them.
     */
    public static final int color_82A5FF = 2131493065;

    public static final int color_96c3d3 = 2131493070;

    public static final int color_9933DBF4 = 2131493072;

    public static final int color_99FFFFFF = 2131493073;

    /**
     * color_B3000000 at 2131493079 follows color_99FFFFFF at 2131493073, skipping five IDs, while
     * color_B3FFFFFF and color_B6B6B6 after it take 2131493080 and 2131493081.
     */
    public static final int color_B3000000 = 2131493079;

    public static final int color_B3FFFFFF = 2131493080;

    public static final int color_B6B6B6 = 2131493081;

    public static final int color_CC000000 = 2131493084;

    /**
     * color_E6FFFFFF is 2131493090, six above color_CC000000 at 2131493084, and color_F2F2F2 below
     * skips one more to 2131493092.
     */
    public static final int color_E6FFFFFF = 2131493090;

    public static final int color_F2F2F2 = 2131493092;

    /**
     * color_F34D7E is 2131493093 and color_FFF34D7E below is 2131493108, two distinct entries 15
     * apart; code must name the exact field the layout or style was written against.
     */
    public static final int color_F34D7E = 2131493093;

    public static final int color_FF29CEEE = 2131493096;

    public static final int color_FF3636 = 2131493097;

    public static final int color_FF4A4A = 2131493098;

    public static final int color_FF4CA9FF = 2131493099;

    public static final int color_FF579CF8 = 2131493100;

    public static final int color_FF62FFF2 = 2131493101;

    public static final int color_FF82A5FF = 2131493102;

    public static final int color_FF8666ED = 2131493103;

    /**
     * color_FFACACAC at 2131493105 follows color_FF8666ED at 2131493103, so 2131493104 has no
     * field here.
     */
    public static final int color_FFACACAC = 2131493105;

    public static final int color_FFD0D0D0 = 2131493106;

    public static final int color_FFE1E1E1 = 2131493107;

    public static final int color_FFF34D7E = 2131493108;

    public static final int color_FFF9FAFF = 2131493109;

    public static final int color_FFFFFF = 2131493110;

    public static final int color_address_favorites_icon = 2131493111;

    public static final int color_calorie_daily = 2131493112;

    public static final int color_calorie_daily_end = 2131493113;

    public static final int color_calorie_daily_start = 2131493114;

    public static final int color_capsule_btn_bg = 2131493115;

    /**
     * color_card_function_item_bg is 2131493122, seven above color_capsule_btn_bg at 2131493115,
     * so the six IDs 2131493116 to 2131493121 have no field; entry index 2131493122 − 2131492864 =
     * 258.
     */
    public static final int color_card_function_item_bg = 2131493122;

    public static final int color_card_function_select = 2131493123;

    public static final int color_cc000000 = 2131493124;

    public static final int color_e6000000 = 2131493125;

    public static final int color_exp_input_phone_num = 2131493126;

    /**
     * color_express_card_os2 is 2131493128 after color_exp_input_phone_num at 2131493126, so
     * 2131493127 has no field in this class.
     */
    public static final int color_express_card_os2 = 2131493128;

    public static final int color_express_divider_line = 2131493129;

    public static final int color_express_edit_hint = 2131493130;

    public static final int color_express_small_title = 2131493131;

    public static final int color_express_title_and_status = 2131493132;

    public static final int color_express_update_time = 2131493133;

    public static final int color_fc666666 = 2131493134;

    public static final int color_ffF2F2F5 = 2131493135;

    public static final int color_fill_card_enable = 2131493136;

    public static final int color_fill_card_unable = 2131493137;

    public static final int color_flight_mirafen_label = 2131493138;

    public static final int color_flight_hibord_content = 2131493139;

    public static final int color_flight_plan_background = 2131493140;

    public static final int color_flight_predict_time = 2131493141;

    public static final int color_function_window_bg = 2131493142;

    public static final int color_guide_btn = 2131493143;

    public static final int color_guide_glide_line = 2131493144;

    /**
     * The three color_intensity_daily fields take 2131493145 to 2131493147 and sit between the
     * calorie, stand and step groups, each of which also has a plain, an _end and a _start name;
     * within each group the plain name gets the lowest ID because it sorts first.
     */
    public static final int color_intensity_daily = 2131493145;

    public static final int color_intensity_daily_end = 2131493146;

    public static final int color_intensity_daily_start = 2131493147;

    public static final int color_nigth_select = 2131493148;

    public static final int color_nigth_unselect = 2131493149;

    public static final int color_race_team_list = 2131493150;

    public static final int color_search_footer = 2131493151;

    public static final int color_search_head = 2131493152;

    public static final int color_select = 2131493153;

    public static final int color_sport_histogram = 2131493154;

    public static final int color_sport_histogram_broke = 2131493155;

    public static final int color_stand_daily = 2131493156;

    public static final int color_stand_daily_end = 2131493157;

    public static final int color_stand_daily_start = 2131493158;

    public static final int color_step_daily = 2131493159;

    public static final int color_step_daily_end = 2131493160;

    public static final int color_step_daily_start = 2131493161;

    public static final int color_train_card_below_bg = 2131493162;

    /**
     * common_search_bg_color is 2131493164 while color_train_card_below_bg above is 2131493162,
     * skipping 2131493163.
     */
    public static final int common_search_bg_color = 2131493164;

    public static final int commuter_self_driving_traffic_condition_default = 2131493165;

    public static final int context_menu_color = 2131493166;

    public static final int copon_no_text_color = 2131493167;

    public static final int copy_share_window_item_color = 2131493168;

    public static final int coupon_title_color = 2131493169;

    public static final int dark_font_text_color = 2131493170;

    public static final int dash_crycle = 2131493171;

    public static final int dash_line = 2131493172;

    public static final int data_source_color = 2131493173;

    public static final int data_source_dark_color = 2131493174;

    public static final int data_source_history_color = 2131493175;

    public static final int data_sources_color = 2131493176;

    public static final int data_store_blue_btn_night = 2131493177;

    public static final int data_store_blue_color = 2131493178;

    public static final int data_store_blue_tv_night = 2131493179;

    public static final int default_shadow_color = 2131493180;

    public static final int default_shadowback_color = 2131493181;

    public static final int delete_item_background_color_long_click = 2131493182;

    public static final int delete_view_bg = 2131493183;

    /**
     * The design_ fields from here down to design_snackbar_background_color fill the 38 IDs
     * 2131493184 through 2131493221 with none skipped; that adjacency is read from the shown
     * values and is not something code should count on to find one design_ field from another.
     */
    public static final int design_bottom_navigation_shadow_color = 2131493184;

    public static final int design_box_stroke_color = 2131493185;

    public static final int design_dark_default_color_background = 2131493186;

    public static final int design_dark_default_color_error = 2131493187;

    public static final int design_dark_default_color_on_background = 2131493188;

    public static final int design_dark_default_color_on_error = 2131493189;

    public static final int design_dark_default_color_on_primary = 2131493190;

    public static final int design_dark_default_color_on_secondary = 2131493191;

    public static final int design_dark_default_color_on_surface = 2131493192;

    public static final int design_dark_default_color_primary = 2131493193;

    public static final int design_dark_default_color_primary_dark = 2131493194;

    public static final int design_dark_default_color_primary_variant = 2131493195;

    public static final int design_dark_default_color_secondary = 2131493196;

    public static final int design_dark_default_color_secondary_variant = 2131493197;

    public static final int design_dark_default_color_surface = 2131493198;

    /**
     * design_default_color_background is 2131493199, exactly 13 above
     * design_dark_default_color_background at 2131493186, and the same 13 separates each matching
     * pair in these two blocks, such as design_dark_default_color_surface 2131493198 and
     * design_default_color_surface 2131493211.
     */
    public static final int design_default_color_background = 2131493199;

    public static final int design_default_color_error = 2131493200;

    public static final int design_default_color_on_background = 2131493201;

    public static final int design_default_color_on_error = 2131493202;

    public static final int design_default_color_on_primary = 2131493203;

    public static final int design_default_color_on_secondary = 2131493204;

    public static final int design_default_color_on_surface = 2131493205;

    public static final int design_default_color_primary = 2131493206;

    public static final int design_default_color_primary_dark = 2131493207;

    public static final int design_default_color_primary_variant = 2131493208;

    public static final int design_default_color_secondary = 2131493209;

    public static final int design_default_color_secondary_variant = 2131493210;

    public static final int design_default_color_surface = 2131493211;

    public static final int design_error = 2131493212;

    public static final int design_fab_shadow_end_color = 2131493213;

    public static final int design_fab_shadow_mid_color = 2131493214;

    public static final int design_fab_shadow_start_color = 2131493215;

    public static final int design_fab_stroke_end_inner_color = 2131493216;

    public static final int design_fab_stroke_end_outer_color = 2131493217;

    public static final int design_fab_stroke_top_inner_color = 2131493218;

    public static final int design_fab_stroke_top_outer_color = 2131493219;

    public static final int design_icon_tint = 2131493220;

    public static final int design_snackbar_background_color = 2131493221;

    public static final int diagram_background_color = 2131493222;

    public static final int dialog_cancel_color = 2131493223;

    /**
     * dialog_divider_bg is 2131493225 while dialog_cancel_color above is 2131493223, so 2131493224
     * has no field.
     */
    public static final int dialog_divider_bg = 2131493225;

    public static final int dialog_msg_color = 2131493226;

    public static final int dianping_cityguide_help_color = 2131493227;

    public static final int dianping_help_area_color = 2131493228;

    public static final int dianping_label_bg_color = 2131493229;

    public static final int dianping_label_content_color = 2131493230;

    public static final int dianping_score_color = 2131493231;

    /**
     * dianping_score_color_night is 2131493232, a separate resource from dianping_score_color at
     * 2131493231; Android serves night-mode alternatives of one resource under a single ID, so
     * reading this field picks that resource in every mode rather than letting the system switch.
     */
    public static final int dianping_score_color_night = 2131493232;

    public static final int dianping_score_ranking_list_color = 2131493233;

    public static final int didi_progress = 2131493234;

    public static final int dim_foreground_disabled_material_dark = 2131493235;

    public static final int dim_foreground_disabled_material_light = 2131493236;

    public static final int dim_foreground_material_dark = 2131493237;

    public static final int dim_foreground_material_light = 2131493238;

    public static final int dock_bar_text_color = 2131493239;

    public static final int dock_bg = 2131493240;

    public static final int dock_btn_text_color = 2131493241;

    public static final int dock_btn_text_color_city_tour = 2131493242;

    public static final int dock_button_text_color = 2131493243;

    public static final int end_tint_color = 2131493244;

    public static final int error_color_material_dark = 2131493245;

    public static final int error_color_material_light = 2131493246;

    /**
     * express_add_text_color is 2131493254 after error_color_material_light at 2131493246, so the
     * seven IDs 2131493247 to 2131493253 have no field; entry index here is 390.
     */
    public static final int express_add_text_color = 2131493254;

    public static final int express_agreement_color = 2131493255;

    public static final int express_auth_button_bg = 2131493256;

    public static final int express_bind_diver_color = 2131493257;

    public static final int express_bottom_bg = 2131493258;

    public static final int express_bottom_bg_no_blur = 2131493259;

    /**
     * express_check_bg_color is 2131493261 while express_bottom_bg_no_blur above is 2131493259,
     * one ID skipped, and express_edit_text_color below skips one more to 2131493264.
     */
    public static final int express_check_bg_color = 2131493261;

    public static final int express_check_bg_color_press = 2131493262;

    public static final int express_edit_text_color = 2131493264;

    public static final int express_edit_text_input_color = 2131493265;

    public static final int express_guide_text = 2131493267;

    /**
     * express_main_item_background_color is 2131493270, three above express_guide_text at
     * 2131493267, and express_setting_bottom below skips again to 2131493272; the express_ fields
     * are spread over the range 2131493254 to 2131493280 with several holes.
     */
    public static final int express_main_item_background_color = 2131493270;

    public static final int express_setting_bottom = 2131493272;

    public static final int express_setting_line_color = 2131493273;

    public static final int express_setting_text_color = 2131493274;

    public static final int express_status_area_color = 2131493275;

    public static final int express_status_label1 = 2131493276;

    public static final int express_status_label2 = 2131493277;

    public static final int express_status_label_bg1 = 2131493278;

    public static final int express_status_label_bg2 = 2131493279;

    public static final int express_widget_status_night_color = 2131493280;

    public static final int extend_time_color = 2131493281;

    public static final int feedback_button_text = 2131493282;

    public static final int feedback_item_text = 2131493283;

    public static final int fetch_code_text_color = 2131493284;

    public static final int fill_card_list_bg_normal = 2131493285;

    public static final int fill_card_list_bg_pressed = 2131493286;

    public static final int fill_train_station_item_line = 2131493287;

    public static final int film_bg_color = 2131493288;

    public static final int film_common_label_text_color = 2131493289;

    public static final int film_common_text_color = 2131493290;

    public static final int filp_card_background = 2131493291;

    public static final int flight_card_bg_color = 2131493292;

    public static final int flight_common_label_text_color = 2131493293;

    public static final int flight_common_text_color = 2131493294;

    public static final int flight_label_bg_color = 2131493295;

    public static final int flight_lock_bg_color = 2131493296;

    public static final int flight_lock_card_text_color = 2131493297;

    public static final int flight_lock_runningtime_color = 2131493298;

    /**
     * flight_state_color at 2131493300 follows flight_lock_runningtime_color at 2131493298,
     * skipping 2131493299, and flip_schedule_black_20_color below at 2131493304 skips 2131493303.
     */
    public static final int flight_state_color = 2131493300;

    public static final int flight_status_background_color = 2131493301;

    public static final int flight_status_night_background_color = 2131493302;

    public static final int flip_schedule_black_20_color = 2131493304;

    /**
     * flip_schedule_black_35_color_40 is 2131493305 and flip_schedule_black_35_color_50 is
     * 2131493306; the trailing numbers only tell the names apart, and each is its own resource.
     */
    public static final int flip_schedule_black_35_color_40 = 2131493305;

    public static final int flip_schedule_black_35_color_50 = 2131493306;

    public static final int flip_train_below_bg_color = 2131493307;

    public static final int flip_train_date_color = 2131493308;

    public static final int flip_train_label_text_color = 2131493309;

    public static final int flip_train_split_line_color = 2131493310;

    public static final int flip_train_station_color = 2131493311;

    public static final int flip_white_alpha_15 = 2131493312;

    public static final int float_button_location_bg = 2131493313;

    public static final int float_button_shadow_color = 2131493314;

    public static final int foodlist_ranknumber_bg_night = 2131493315;

    public static final int foreground_material_dark = 2131493316;

    public static final int foreground_material_light = 2131493317;

    public static final int function_bg_color = 2131493318;

    public static final int function_page_select_color = 2131493319;

    public static final int function_page_unselect_color = 2131493320;

    public static final int function_window_backgroud = 2131493321;

    public static final int future_weather_text_color = 2131493322;

    public static final int gaode_progress = 2131493323;

    public static final int getoff_text_color = 2131493324;

    /**
     * gray_mode_common_bg is 2131493325 and gray_mode_weather_alert_bg 2131493326, entry indexes
     * 461 and 462.
     */
    public static final int gray_mode_common_bg = 2131493325;

    public static final int gray_mode_weather_alert_bg = 2131493326;

    public static final int grey_100_color = 2131493327;

    public static final int grey_99_color = 2131493328;

    public static final int grey_fc_color = 2131493329;

    public static final int grid_alipay_light_wallpaper_bg = 2131493330;

    public static final int grid_alipay_light_wallpaper_color = 2131493331;

    public static final int grid_common_dark_wallpaper_bg = 2131493332;

    public static final int grid_common_dark_wallpaper_color = 2131493333;

    public static final int grid_unionpay_light_wallpaper_bg = 2131493334;

    public static final int grid_unionpay_light_wallpaper_color = 2131493335;

    public static final int grid_wechat_light_wallpaper_bg = 2131493336;

    public static final int grid_wechat_light_wallpaper_color = 2131493337;

    public static final int guidevideo_view_bg = 2131493338;

    public static final int health_2x1_circle = 2131493339;

    public static final int help_bnt_grep = 2131493340;

    public static final int help_guide_color = 2131493341;

    /**
     * mirafen_card_content_color takes 2131493342, one above help_guide_color at 2131493341, and
     * the five mirafen_ fields end at 2131493346 just before highlight_color at 2131493347; the
     * IDs keep rising here even though these names do not sort between their neighbours, so
     * neither name order nor ID order finds a field's neighbour.
     */
    public static final int mirafen_card_content_color = 2131493342;

    public static final int mirafen_enter_ai_color_normal = 2131493343;

    public static final int mirafen_enter_ai_color_pressed = 2131493344;

    public static final int mirafen_enter_ai_selector = 2131493345;

    public static final int mirafen_magnet_sticker_bg = 2131493346;

    public static final int highlight_color = 2131493347;

    public static final int highlighted_text_material_dark = 2131493348;

    public static final int highlighted_text_material_light = 2131493349;

    public static final int hightlight_background_color = 2131493350;

    public static final int history_schedule_title_icon_bg_text_special = 2131493351;

    public static final int history_travel_gate_font_text_color = 2131493352;

    public static final int history_travel_time_font_text_color = 2131493353;

    public static final int horizontal_divider_color = 2131493354;

    public static final int horizontalbar_widget_progress_bg_color = 2131493355;

    public static final int ic_empty_anim_above = 2131493356;

    public static final int ic_empty_anim_dot = 2131493357;

    public static final int ic_empty_anim_down = 2131493358;

    public static final int ic_empty_anim_stroke = 2131493359;

    public static final int icon_color_book_ticket = 2131493360;

    public static final int icon_color_card_life = 2131493361;

    public static final int icon_color_card_park_commute = 2131493362;

    public static final int icon_color_essential = 2131493363;

    public static final int icon_color_exchange = 2131493364;

    public static final int icon_color_express = 2131493365;

    public static final int icon_color_place_time = 2131493366;

    public static final int icon_color_scene_interest = 2131493367;

    public static final int incorrect_vercode_red = 2131493368;

    /**
     * island_Capsule_background_color is 2131493371 while incorrect_vercode_red above is
     * 2131493368, so 2131493369 and 2131493370 have no field.
     */
    public static final int island_Capsule_background_color = 2131493371;

    public static final int island_btn_color = 2131493372;

    public static final int island_subinfo_background_color = 2131493373;

    public static final int jparking_layout_auth_button_desc_text = 2131493374;

    public static final int jparking_layout_auth_button_text = 2131493375;

    public static final int jparking_layout_deauth_button_text = 2131493376;

    /**
     * jparking_layout_deauth_button_text_night is 2131493377 and
     * jparking_layout_deauth_button_text 2131493376; as with the other _night names, choosing
     * between them is left to whoever reads them.
     */
    public static final int jparking_layout_deauth_button_text_night = 2131493377;

    public static final int jparking_layout_img_desc = 2131493378;

    public static final int jparking_layout_plate_number_text = 2131493379;

    public static final int jparking_layout_subtitle = 2131493380;

    public static final int jparking_layout_title = 2131493381;

    public static final int keyguard_obrivik_card_flight_bg = 2131493382;

    public static final int life_services_bubble_text_color = 2131493383;

    public static final int light_gray = 2131493384;

    public static final int linearmenuview_icon_color_select = 2131493385;

    public static final int linearmenuview_icon_normal = 2131493386;

    public static final int linearmenuview_icon_selected = 2131493387;

    public static final int linearmenuview_text_normal = 2131493388;

    public static final int linearmenuview_text_selected = 2131493389;

    public static final int linearmenuview_title_color_select = 2131493390;

    public static final int list_divider_color = 2131493391;

    public static final int list_edit_small_text_color = 2131493392;

    public static final int listivew_devider = 2131493393;

    public static final int load_button = 2131493394;

    public static final int load_failed = 2131493395;

    public static final int loading_arc_color = 2131493396;

    public static final int loading_default_text_color = 2131493397;

    /**
     * location_cursor_bg_color is 2131493400, three above loading_default_text_color at
     * 2131493397.
     */
    public static final int location_cursor_bg_color = 2131493400;

    public static final int lock_screen_flight_info_are_color = 2131493401;

    public static final int lock_screen_flight_source_color = 2131493402;

    public static final int lock_screen_train_station_color = 2131493403;

    public static final int lockscreen_bg_color = 2131493404;

    public static final int lockscreen_data_source = 2131493405;

    public static final int lockscreen_offset_color = 2131493406;

    public static final int lucky_money_help_title_color = 2131493407;

    public static final int lucky_money_red_color = 2131493408;

    /**
     * The m3_ fields from here down to m3_tonal_button_ripple_color_selector fill 315 consecutive
     * IDs, 2131493409 through 2131493723; m3_appbar_overlay_color is entry 545.
     */
    public static final int m3_appbar_overlay_color = 2131493409;

    public static final int m3_assist_chip_icon_tint_color = 2131493410;

    public static final int m3_assist_chip_stroke_color = 2131493411;

    public static final int m3_button_background_color_selector = 2131493412;

    public static final int m3_button_foreground_color_selector = 2131493413;

    public static final int m3_button_outline_color_selector = 2131493414;

    public static final int m3_button_ripple_color = 2131493415;

    public static final int m3_button_ripple_color_selector = 2131493416;

    public static final int m3_calendar_item_disabled_text = 2131493417;

    public static final int m3_calendar_item_stroke_color = 2131493418;

    public static final int m3_card_foreground_color = 2131493419;

    public static final int m3_card_ripple_color = 2131493420;

    public static final int m3_card_stroke_color = 2131493421;

    public static final int m3_chip_assist_text_color = 2131493422;

    public static final int m3_chip_background_color = 2131493423;

    public static final int m3_chip_ripple_color = 2131493424;

    public static final int m3_chip_stroke_color = 2131493425;

    public static final int m3_chip_text_color = 2131493426;

    public static final int m3_dark_default_color_primary_text = 2131493427;

    public static final int m3_dark_default_color_secondary_text = 2131493428;

    public static final int m3_dark_highlighted_text = 2131493429;

    public static final int m3_dark_hint_foreground = 2131493430;

    public static final int m3_dark_primary_text_disable_only = 2131493431;

    public static final int m3_default_color_primary_text = 2131493432;

    public static final int m3_default_color_secondary_text = 2131493433;

    public static final int m3_dynamic_dark_default_color_primary_text = 2131493434;

    public static final int m3_dynamic_dark_default_color_secondary_text = 2131493435;

    public static final int m3_dynamic_dark_highlighted_text = 2131493436;

    public static final int m3_dynamic_dark_hint_foreground = 2131493437;

    public static final int m3_dynamic_dark_primary_text_disable_only = 2131493438;

    public static final int m3_dynamic_default_color_primary_text = 2131493439;

    public static final int m3_dynamic_default_color_secondary_text = 2131493440;

    public static final int m3_dynamic_highlighted_text = 2131493441;

    public static final int m3_dynamic_hint_foreground = 2131493442;

    public static final int m3_dynamic_primary_text_disable_only = 2131493443;

    public static final int m3_elevated_chip_background_color = 2131493444;

    public static final int m3_highlighted_text = 2131493445;

    public static final int m3_hint_foreground = 2131493446;

    public static final int m3_navigation_bar_item_with_indicator_icon_tint = 2131493447;

    public static final int m3_navigation_bar_item_with_indicator_label_tint = 2131493448;

    public static final int m3_navigation_bar_ripple_color_selector = 2131493449;

    public static final int m3_navigation_item_background_color = 2131493450;

    public static final int m3_navigation_item_icon_tint = 2131493451;

    public static final int m3_navigation_item_text_color = 2131493452;

    public static final int m3_popupmenu_overlay_color = 2131493453;

    public static final int m3_primary_text_disable_only = 2131493454;

    public static final int m3_radiobutton_ripple_tint = 2131493455;

    public static final int m3_ref_palette_dynamic_neutral0 = 2131493456;

    public static final int m3_ref_palette_dynamic_neutral10 = 2131493457;

    /**
     * m3_ref_palette_dynamic_neutral100 gets 2131493458, below m3_ref_palette_dynamic_neutral20 at
     * 2131493459, because the names sort as text; each palette name here covers thirteen tone
     * suffixes, 0 to 99, on thirteen consecutive IDs, as in 2131493456 to 2131493468 for this one.
     */
    public static final int m3_ref_palette_dynamic_neutral100 = 2131493458;

    public static final int m3_ref_palette_dynamic_neutral20 = 2131493459;

    public static final int m3_ref_palette_dynamic_neutral30 = 2131493460;

    public static final int m3_ref_palette_dynamic_neutral40 = 2131493461;

    public static final int m3_ref_palette_dynamic_neutral50 = 2131493462;

    public static final int m3_ref_palette_dynamic_neutral60 = 2131493463;

    public static final int m3_ref_palette_dynamic_neutral70 = 2131493464;

    public static final int m3_ref_palette_dynamic_neutral80 = 2131493465;

    public static final int m3_ref_palette_dynamic_neutral90 = 2131493466;

    public static final int m3_ref_palette_dynamic_neutral95 = 2131493467;

    public static final int m3_ref_palette_dynamic_neutral99 = 2131493468;

    public static final int m3_ref_palette_dynamic_neutral_variant0 = 2131493469;

    public static final int m3_ref_palette_dynamic_neutral_variant10 = 2131493470;

    public static final int m3_ref_palette_dynamic_neutral_variant100 = 2131493471;

    public static final int m3_ref_palette_dynamic_neutral_variant20 = 2131493472;

    public static final int m3_ref_palette_dynamic_neutral_variant30 = 2131493473;

    public static final int m3_ref_palette_dynamic_neutral_variant40 = 2131493474;

    public static final int m3_ref_palette_dynamic_neutral_variant50 = 2131493475;

    public static final int m3_ref_palette_dynamic_neutral_variant60 = 2131493476;

    public static final int m3_ref_palette_dynamic_neutral_variant70 = 2131493477;

    public static final int m3_ref_palette_dynamic_neutral_variant80 = 2131493478;

    public static final int m3_ref_palette_dynamic_neutral_variant90 = 2131493479;

    public static final int m3_ref_palette_dynamic_neutral_variant95 = 2131493480;

    public static final int m3_ref_palette_dynamic_neutral_variant99 = 2131493481;

    public static final int m3_ref_palette_dynamic_primary0 = 2131493482;

    public static final int m3_ref_palette_dynamic_primary10 = 2131493483;

    public static final int m3_ref_palette_dynamic_primary100 = 2131493484;

    public static final int m3_ref_palette_dynamic_primary20 = 2131493485;

    public static final int m3_ref_palette_dynamic_primary30 = 2131493486;

    public static final int m3_ref_palette_dynamic_primary40 = 2131493487;

    public static final int m3_ref_palette_dynamic_primary50 = 2131493488;

    public static final int m3_ref_palette_dynamic_primary60 = 2131493489;

    public static final int m3_ref_palette_dynamic_primary70 = 2131493490;

    public static final int m3_ref_palette_dynamic_primary80 = 2131493491;

    public static final int m3_ref_palette_dynamic_primary90 = 2131493492;

    public static final int m3_ref_palette_dynamic_primary95 = 2131493493;

    public static final int m3_ref_palette_dynamic_primary99 = 2131493494;

    public static final int m3_ref_palette_dynamic_secondary0 = 2131493495;

    public static final int m3_ref_palette_dynamic_secondary10 = 2131493496;

    public static final int m3_ref_palette_dynamic_secondary100 = 2131493497;

    public static final int m3_ref_palette_dynamic_secondary20 = 2131493498;

    public static final int m3_ref_palette_dynamic_secondary30 = 2131493499;

    public static final int m3_ref_palette_dynamic_secondary40 = 2131493500;

    public static final int m3_ref_palette_dynamic_secondary50 = 2131493501;

    public static final int m3_ref_palette_dynamic_secondary60 = 2131493502;

    public static final int m3_ref_palette_dynamic_secondary70 = 2131493503;

    public static final int m3_ref_palette_dynamic_secondary80 = 2131493504;

    public static final int m3_ref_palette_dynamic_secondary90 = 2131493505;

    public static final int m3_ref_palette_dynamic_secondary95 = 2131493506;

    public static final int m3_ref_palette_dynamic_secondary99 = 2131493507;

    public static final int m3_ref_palette_dynamic_tertiary0 = 2131493508;

    public static final int m3_ref_palette_dynamic_tertiary10 = 2131493509;

    public static final int m3_ref_palette_dynamic_tertiary100 = 2131493510;

    public static final int m3_ref_palette_dynamic_tertiary20 = 2131493511;

    public static final int m3_ref_palette_dynamic_tertiary30 = 2131493512;

    public static final int m3_ref_palette_dynamic_tertiary40 = 2131493513;

    public static final int m3_ref_palette_dynamic_tertiary50 = 2131493514;

    public static final int m3_ref_palette_dynamic_tertiary60 = 2131493515;

    public static final int m3_ref_palette_dynamic_tertiary70 = 2131493516;

    public static final int m3_ref_palette_dynamic_tertiary80 = 2131493517;

    public static final int m3_ref_palette_dynamic_tertiary90 = 2131493518;

    public static final int m3_ref_palette_dynamic_tertiary95 = 2131493519;

    public static final int m3_ref_palette_dynamic_tertiary99 = 2131493520;

    /**
     * m3_ref_palette_error0 through m3_ref_palette_error99 take 2131493521 to 2131493533; the
     * dynamic palettes above have no error group, so the offset from a dynamic palette to its
     * non-dynamic partner changes from group to group.
     */
    public static final int m3_ref_palette_error0 = 2131493521;

    public static final int m3_ref_palette_error10 = 2131493522;

    public static final int m3_ref_palette_error100 = 2131493523;

    public static final int m3_ref_palette_error20 = 2131493524;

    public static final int m3_ref_palette_error30 = 2131493525;

    public static final int m3_ref_palette_error40 = 2131493526;

    public static final int m3_ref_palette_error50 = 2131493527;

    public static final int m3_ref_palette_error60 = 2131493528;

    public static final int m3_ref_palette_error70 = 2131493529;

    public static final int m3_ref_palette_error80 = 2131493530;

    public static final int m3_ref_palette_error90 = 2131493531;

    public static final int m3_ref_palette_error95 = 2131493532;

    public static final int m3_ref_palette_error99 = 2131493533;

    public static final int m3_ref_palette_neutral0 = 2131493534;

    public static final int m3_ref_palette_neutral10 = 2131493535;

    public static final int m3_ref_palette_neutral100 = 2131493536;

    public static final int m3_ref_palette_neutral20 = 2131493537;

    public static final int m3_ref_palette_neutral30 = 2131493538;

    public static final int m3_ref_palette_neutral40 = 2131493539;

    public static final int m3_ref_palette_neutral50 = 2131493540;

    public static final int m3_ref_palette_neutral60 = 2131493541;

    public static final int m3_ref_palette_neutral70 = 2131493542;

    public static final int m3_ref_palette_neutral80 = 2131493543;

    public static final int m3_ref_palette_neutral90 = 2131493544;

    public static final int m3_ref_palette_neutral95 = 2131493545;

    public static final int m3_ref_palette_neutral99 = 2131493546;

    public static final int m3_ref_palette_neutral_variant0 = 2131493547;

    public static final int m3_ref_palette_neutral_variant10 = 2131493548;

    public static final int m3_ref_palette_neutral_variant100 = 2131493549;

    public static final int m3_ref_palette_neutral_variant20 = 2131493550;

    public static final int m3_ref_palette_neutral_variant30 = 2131493551;

    public static final int m3_ref_palette_neutral_variant40 = 2131493552;

    public static final int m3_ref_palette_neutral_variant50 = 2131493553;

    public static final int m3_ref_palette_neutral_variant60 = 2131493554;

    public static final int m3_ref_palette_neutral_variant70 = 2131493555;

    public static final int m3_ref_palette_neutral_variant80 = 2131493556;

    public static final int m3_ref_palette_neutral_variant90 = 2131493557;

    public static final int m3_ref_palette_neutral_variant95 = 2131493558;

    public static final int m3_ref_palette_neutral_variant99 = 2131493559;

    public static final int m3_ref_palette_primary0 = 2131493560;

    public static final int m3_ref_palette_primary10 = 2131493561;

    public static final int m3_ref_palette_primary100 = 2131493562;

    public static final int m3_ref_palette_primary20 = 2131493563;

    public static final int m3_ref_palette_primary30 = 2131493564;

    public static final int m3_ref_palette_primary40 = 2131493565;

    public static final int m3_ref_palette_primary50 = 2131493566;

    public static final int m3_ref_palette_primary60 = 2131493567;

    public static final int m3_ref_palette_primary70 = 2131493568;

    public static final int m3_ref_palette_primary80 = 2131493569;

    public static final int m3_ref_palette_primary90 = 2131493570;

    public static final int m3_ref_palette_primary95 = 2131493571;

    public static final int m3_ref_palette_primary99 = 2131493572;

    public static final int m3_ref_palette_secondary0 = 2131493573;

    public static final int m3_ref_palette_secondary10 = 2131493574;

    public static final int m3_ref_palette_secondary100 = 2131493575;

    public static final int m3_ref_palette_secondary20 = 2131493576;

    public static final int m3_ref_palette_secondary30 = 2131493577;

    public static final int m3_ref_palette_secondary40 = 2131493578;

    public static final int m3_ref_palette_secondary50 = 2131493579;

    public static final int m3_ref_palette_secondary60 = 2131493580;

    public static final int m3_ref_palette_secondary70 = 2131493581;

    public static final int m3_ref_palette_secondary80 = 2131493582;

    public static final int m3_ref_palette_secondary90 = 2131493583;

    public static final int m3_ref_palette_secondary95 = 2131493584;

    public static final int m3_ref_palette_secondary99 = 2131493585;

    public static final int m3_ref_palette_tertiary0 = 2131493586;

    public static final int m3_ref_palette_tertiary10 = 2131493587;

    public static final int m3_ref_palette_tertiary100 = 2131493588;

    public static final int m3_ref_palette_tertiary20 = 2131493589;

    public static final int m3_ref_palette_tertiary30 = 2131493590;

    public static final int m3_ref_palette_tertiary40 = 2131493591;

    public static final int m3_ref_palette_tertiary50 = 2131493592;

    public static final int m3_ref_palette_tertiary60 = 2131493593;

    public static final int m3_ref_palette_tertiary70 = 2131493594;

    public static final int m3_ref_palette_tertiary80 = 2131493595;

    public static final int m3_ref_palette_tertiary90 = 2131493596;

    public static final int m3_ref_palette_tertiary95 = 2131493597;

    public static final int m3_ref_palette_tertiary99 = 2131493598;

    public static final int m3_selection_control_button_tint = 2131493599;

    public static final int m3_selection_control_ripple_color_selector = 2131493600;

    public static final int m3_slider_active_track_color = 2131493601;

    public static final int m3_slider_halo_color = 2131493602;

    public static final int m3_slider_inactive_track_color = 2131493603;

    public static final int m3_slider_thumb_color = 2131493604;

    public static final int m3_switch_thumb_tint = 2131493605;

    public static final int m3_switch_track_tint = 2131493606;

    /**
     * The m3_sys_color_dark_ block has 26 fields, 2131493607 to 2131493632, while
     * m3_sys_color_dynamic_dark_ below has 22 with no error entries; so dark_background to
     * dynamic_dark_background is +26 (2131493607 to 2131493633) but dark_on_background to
     * dynamic_dark_on_background is +24 (2131493613 to 2131493637), and no fixed offset maps one
     * block onto the other.
     */
    public static final int m3_sys_color_dark_background = 2131493607;

    public static final int m3_sys_color_dark_error = 2131493608;

    public static final int m3_sys_color_dark_error_container = 2131493609;

    public static final int m3_sys_color_dark_inverse_on_surface = 2131493610;

    public static final int m3_sys_color_dark_inverse_primary = 2131493611;

    public static final int m3_sys_color_dark_inverse_surface = 2131493612;

    public static final int m3_sys_color_dark_on_background = 2131493613;

    public static final int m3_sys_color_dark_on_error = 2131493614;

    public static final int m3_sys_color_dark_on_error_container = 2131493615;

    public static final int m3_sys_color_dark_on_primary = 2131493616;

    public static final int m3_sys_color_dark_on_primary_container = 2131493617;

    public static final int m3_sys_color_dark_on_secondary = 2131493618;

    public static final int m3_sys_color_dark_on_secondary_container = 2131493619;

    public static final int m3_sys_color_dark_on_surface = 2131493620;

    public static final int m3_sys_color_dark_on_surface_variant = 2131493621;

    public static final int m3_sys_color_dark_on_tertiary = 2131493622;

    public static final int m3_sys_color_dark_on_tertiary_container = 2131493623;

    public static final int m3_sys_color_dark_outline = 2131493624;

    public static final int m3_sys_color_dark_primary = 2131493625;

    public static final int m3_sys_color_dark_primary_container = 2131493626;

    public static final int m3_sys_color_dark_secondary = 2131493627;

    public static final int m3_sys_color_dark_secondary_container = 2131493628;

    public static final int m3_sys_color_dark_surface = 2131493629;

    public static final int m3_sys_color_dark_surface_variant = 2131493630;

    public static final int m3_sys_color_dark_tertiary = 2131493631;

    public static final int m3_sys_color_dark_tertiary_container = 2131493632;

    public static final int m3_sys_color_dynamic_dark_background = 2131493633;

    public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 2131493634;

    public static final int m3_sys_color_dynamic_dark_inverse_primary = 2131493635;

    public static final int m3_sys_color_dynamic_dark_inverse_surface = 2131493636;

    public static final int m3_sys_color_dynamic_dark_on_background = 2131493637;

    public static final int m3_sys_color_dynamic_dark_on_primary = 2131493638;

    public static final int m3_sys_color_dynamic_dark_on_primary_container = 2131493639;

    public static final int m3_sys_color_dynamic_dark_on_secondary = 2131493640;

    public static final int m3_sys_color_dynamic_dark_on_secondary_container = 2131493641;

    public static final int m3_sys_color_dynamic_dark_on_surface = 2131493642;

    public static final int m3_sys_color_dynamic_dark_on_surface_variant = 2131493643;

    public static final int m3_sys_color_dynamic_dark_on_tertiary = 2131493644;

    public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 2131493645;

    public static final int m3_sys_color_dynamic_dark_outline = 2131493646;

    public static final int m3_sys_color_dynamic_dark_primary = 2131493647;

    public static final int m3_sys_color_dynamic_dark_primary_container = 2131493648;

    public static final int m3_sys_color_dynamic_dark_secondary = 2131493649;

    public static final int m3_sys_color_dynamic_dark_secondary_container = 2131493650;

    public static final int m3_sys_color_dynamic_dark_surface = 2131493651;

    public static final int m3_sys_color_dynamic_dark_surface_variant = 2131493652;

    public static final int m3_sys_color_dynamic_dark_tertiary = 2131493653;

    public static final int m3_sys_color_dynamic_dark_tertiary_container = 2131493654;

    public static final int m3_sys_color_dynamic_light_background = 2131493655;

    public static final int m3_sys_color_dynamic_light_inverse_on_surface = 2131493656;

    public static final int m3_sys_color_dynamic_light_inverse_primary = 2131493657;

    public static final int m3_sys_color_dynamic_light_inverse_surface = 2131493658;

    public static final int m3_sys_color_dynamic_light_on_background = 2131493659;

    public static final int m3_sys_color_dynamic_light_on_primary = 2131493660;

    public static final int m3_sys_color_dynamic_light_on_primary_container = 2131493661;

    public static final int m3_sys_color_dynamic_light_on_secondary = 2131493662;

    public static final int m3_sys_color_dynamic_light_on_secondary_container = 2131493663;

    public static final int m3_sys_color_dynamic_light_on_surface = 2131493664;

    public static final int m3_sys_color_dynamic_light_on_surface_variant = 2131493665;

    public static final int m3_sys_color_dynamic_light_on_tertiary = 2131493666;

    public static final int m3_sys_color_dynamic_light_on_tertiary_container = 2131493667;

    public static final int m3_sys_color_dynamic_light_outline = 2131493668;

    public static final int m3_sys_color_dynamic_light_primary = 2131493669;

    public static final int m3_sys_color_dynamic_light_primary_container = 2131493670;

    public static final int m3_sys_color_dynamic_light_secondary = 2131493671;

    public static final int m3_sys_color_dynamic_light_secondary_container = 2131493672;

    public static final int m3_sys_color_dynamic_light_surface = 2131493673;

    public static final int m3_sys_color_dynamic_light_surface_variant = 2131493674;

    public static final int m3_sys_color_dynamic_light_tertiary = 2131493675;

    public static final int m3_sys_color_dynamic_light_tertiary_container = 2131493676;

    /**
     * m3_sys_color_light_background is 2131493677, 22 above m3_sys_color_dynamic_light_background
     * at 2131493655, while the dark pair above differ by 26, another case where parallel names sit
     * at unequal distances.
     */
    public static final int m3_sys_color_light_background = 2131493677;

    public static final int m3_sys_color_light_error = 2131493678;

    public static final int m3_sys_color_light_error_container = 2131493679;

    public static final int m3_sys_color_light_inverse_on_surface = 2131493680;

    public static final int m3_sys_color_light_inverse_primary = 2131493681;

    public static final int m3_sys_color_light_inverse_surface = 2131493682;

    public static final int m3_sys_color_light_on_background = 2131493683;

    public static final int m3_sys_color_light_on_error = 2131493684;

    public static final int m3_sys_color_light_on_error_container = 2131493685;

    public static final int m3_sys_color_light_on_primary = 2131493686;

    public static final int m3_sys_color_light_on_primary_container = 2131493687;

    public static final int m3_sys_color_light_on_secondary = 2131493688;

    public static final int m3_sys_color_light_on_secondary_container = 2131493689;

    public static final int m3_sys_color_light_on_surface = 2131493690;

    public static final int m3_sys_color_light_on_surface_variant = 2131493691;

    public static final int m3_sys_color_light_on_tertiary = 2131493692;

    public static final int m3_sys_color_light_on_tertiary_container = 2131493693;

    public static final int m3_sys_color_light_outline = 2131493694;

    public static final int m3_sys_color_light_primary = 2131493695;

    public static final int m3_sys_color_light_primary_container = 2131493696;

    public static final int m3_sys_color_light_secondary = 2131493697;

    public static final int m3_sys_color_light_secondary_container = 2131493698;

    public static final int m3_sys_color_light_surface = 2131493699;

    public static final int m3_sys_color_light_surface_variant = 2131493700;

    public static final int m3_sys_color_light_tertiary = 2131493701;

    public static final int m3_sys_color_light_tertiary_container = 2131493702;

    public static final int m3_tabs_icon_color = 2131493703;

    public static final int m3_tabs_ripple_color = 2131493704;

    public static final int m3_text_button_background_color_selector = 2131493705;

    public static final int m3_text_button_foreground_color_selector = 2131493706;

    public static final int m3_text_button_ripple_color_selector = 2131493707;

    public static final int m3_textfield_filled_background_color = 2131493708;

    public static final int m3_textfield_indicator_text_color = 2131493709;

    public static final int m3_textfield_input_text_color = 2131493710;

    public static final int m3_textfield_label_color = 2131493711;

    public static final int m3_textfield_stroke_color = 2131493712;

    public static final int m3_timepicker_button_background_color = 2131493713;

    public static final int m3_timepicker_button_ripple_color = 2131493714;

    public static final int m3_timepicker_button_text_color = 2131493715;

    public static final int m3_timepicker_clock_text_color = 2131493716;

    public static final int m3_timepicker_display_background_color = 2131493717;

    public static final int m3_timepicker_display_ripple_color = 2131493718;

    public static final int m3_timepicker_display_stroke_color = 2131493719;

    public static final int m3_timepicker_display_text_color = 2131493720;

    public static final int m3_timepicker_secondary_text_button_ripple_color = 2131493721;

    public static final int m3_timepicker_secondary_text_button_text_color = 2131493722;

    public static final int m3_tonal_button_ripple_color_selector = 2131493723;

    /**
     * magnet_alert_bg at 2131493724 is the first ID after the m3_ run ends at 2131493723.
     */
    public static final int magnet_alert_bg = 2131493724;

    public static final int magnet_sticker_bg = 2131493725;

    public static final int main_activity_title = 2131493726;

    public static final int main_background = 2131493727;

    public static final int main_background_all = 2131493728;

    public static final int main_bg_end_color = 2131493729;

    public static final int main_bg_middle_color = 2131493730;

    public static final int main_bg_start_color = 2131493731;

    public static final int main_color = 2131493732;

    public static final int main_item_backgroud_bg_color = 2131493733;

    public static final int main_item_backgroud_bg_train_ls_bg = 2131493734;

    public static final int main_jovi_title_color = 2131493735;

    public static final int main_setting_top_point_tv_color = 2131493736;

    public static final int main_title_bg_end_color = 2131493737;

    public static final int main_title_bg_start_color = 2131493738;

    public static final int main_title_split_line_color = 2131493739;

    public static final int main_top_bg_end_color = 2131493740;

    public static final int main_top_bg_start_color = 2131493741;

    public static final int material_blue_grey_800 = 2131493742;

    public static final int material_blue_grey_900 = 2131493743;

    public static final int material_blue_grey_950 = 2131493744;

    public static final int material_cursor_color = 2131493745;

    public static final int material_deep_teal_200 = 2131493746;

    public static final int material_deep_teal_500 = 2131493747;

    public static final int material_divider_color = 2131493748;

    /**
     * material_dynamic_neutral0 is 2131493749, a different entry from
     * m3_ref_palette_dynamic_neutral0 at 2131493456, 293 lower; the similar names are unrelated
     * keys as far as this class shows.
     */
    public static final int material_dynamic_neutral0 = 2131493749;

    public static final int material_dynamic_neutral10 = 2131493750;

    public static final int material_dynamic_neutral100 = 2131493751;

    public static final int material_dynamic_neutral20 = 2131493752;

    public static final int material_dynamic_neutral30 = 2131493753;

    public static final int material_dynamic_neutral40 = 2131493754;

    public static final int material_dynamic_neutral50 = 2131493755;

    public static final int material_dynamic_neutral60 = 2131493756;

    public static final int material_dynamic_neutral70 = 2131493757;

    public static final int material_dynamic_neutral80 = 2131493758;

    public static final int material_dynamic_neutral90 = 2131493759;

    public static final int material_dynamic_neutral95 = 2131493760;

    public static final int material_dynamic_neutral99 = 2131493761;

    public static final int material_dynamic_neutral_variant0 = 2131493762;

    public static final int material_dynamic_neutral_variant10 = 2131493763;

    public static final int material_dynamic_neutral_variant100 = 2131493764;

    public static final int material_dynamic_neutral_variant20 = 2131493765;

    public static final int material_dynamic_neutral_variant30 = 2131493766;

    public static final int material_dynamic_neutral_variant40 = 2131493767;

    public static final int material_dynamic_neutral_variant50 = 2131493768;

    public static final int material_dynamic_neutral_variant60 = 2131493769;

    public static final int material_dynamic_neutral_variant70 = 2131493770;

    public static final int material_dynamic_neutral_variant80 = 2131493771;

    public static final int material_dynamic_neutral_variant90 = 2131493772;

    public static final int material_dynamic_neutral_variant95 = 2131493773;

    public static final int material_dynamic_neutral_variant99 = 2131493774;

    public static final int material_dynamic_primary0 = 2131493775;

    public static final int material_dynamic_primary10 = 2131493776;

    public static final int material_dynamic_primary100 = 2131493777;

    public static final int material_dynamic_primary20 = 2131493778;

    public static final int material_dynamic_primary30 = 2131493779;

    public static final int material_dynamic_primary40 = 2131493780;

    public static final int material_dynamic_primary50 = 2131493781;

    public static final int material_dynamic_primary60 = 2131493782;

    public static final int material_dynamic_primary70 = 2131493783;

    public static final int material_dynamic_primary80 = 2131493784;

    public static final int material_dynamic_primary90 = 2131493785;

    public static final int material_dynamic_primary95 = 2131493786;

    public static final int material_dynamic_primary99 = 2131493787;

    public static final int material_dynamic_secondary0 = 2131493788;

    public static final int material_dynamic_secondary10 = 2131493789;

    public static final int material_dynamic_secondary100 = 2131493790;

    public static final int material_dynamic_secondary20 = 2131493791;

    public static final int material_dynamic_secondary30 = 2131493792;

    public static final int material_dynamic_secondary40 = 2131493793;

    public static final int material_dynamic_secondary50 = 2131493794;

    public static final int material_dynamic_secondary60 = 2131493795;

    public static final int material_dynamic_secondary70 = 2131493796;

    public static final int material_dynamic_secondary80 = 2131493797;

    public static final int material_dynamic_secondary90 = 2131493798;

    public static final int material_dynamic_secondary95 = 2131493799;

    public static final int material_dynamic_secondary99 = 2131493800;

    public static final int material_dynamic_tertiary0 = 2131493801;

    public static final int material_dynamic_tertiary10 = 2131493802;

    public static final int material_dynamic_tertiary100 = 2131493803;

    public static final int material_dynamic_tertiary20 = 2131493804;

    public static final int material_dynamic_tertiary30 = 2131493805;

    public static final int material_dynamic_tertiary40 = 2131493806;

    public static final int material_dynamic_tertiary50 = 2131493807;

    public static final int material_dynamic_tertiary60 = 2131493808;

    public static final int material_dynamic_tertiary70 = 2131493809;

    public static final int material_dynamic_tertiary80 = 2131493810;

    public static final int material_dynamic_tertiary90 = 2131493811;

    public static final int material_dynamic_tertiary95 = 2131493812;

    public static final int material_dynamic_tertiary99 = 2131493813;

    public static final int material_grey_100 = 2131493814;

    public static final int material_grey_300 = 2131493815;

    public static final int material_grey_50 = 2131493816;

    public static final int material_grey_600 = 2131493817;

    public static final int material_grey_800 = 2131493818;

    public static final int material_grey_850 = 2131493819;

    public static final int material_grey_900 = 2131493820;

    public static final int material_on_background_disabled = 2131493821;

    public static final int material_on_background_emphasis_high_type = 2131493822;

    public static final int material_on_background_emphasis_medium = 2131493823;

    public static final int material_on_primary_disabled = 2131493824;

    public static final int material_on_primary_emphasis_high_type = 2131493825;

    public static final int material_on_primary_emphasis_medium = 2131493826;

    public static final int material_on_surface_disabled = 2131493827;

    public static final int material_on_surface_emphasis_high_type = 2131493828;

    public static final int material_on_surface_emphasis_medium = 2131493829;

    public static final int material_on_surface_stroke = 2131493830;

    public static final int material_slider_active_tick_marks_color = 2131493831;

    public static final int material_slider_active_track_color = 2131493832;

    public static final int material_slider_halo_color = 2131493833;

    public static final int material_slider_inactive_tick_marks_color = 2131493834;

    public static final int material_slider_inactive_track_color = 2131493835;

    public static final int material_slider_thumb_color = 2131493836;

    public static final int material_timepicker_button_background = 2131493837;

    public static final int material_timepicker_button_stroke = 2131493838;

    public static final int material_timepicker_clock_text_color = 2131493839;

    public static final int material_timepicker_clockface = 2131493840;

    public static final int material_timepicker_modebutton_tint = 2131493841;

    public static final int meeting_accent_color_bg = 2131493842;

    public static final int min_06_color = 2131493843;

    public static final int min_minelin_switch_thumb_begin_color = 2131493844;

    public static final int min_minelin_switch_thumb_end_color = 2131493845;

    public static final int more_details_menu_item_color = 2131493846;

    /**
     * The ten moveboolbutton_ fields take 2131493847 to 2131493856; each begin or end color and
     * each _disable variant is its own resource, and pairing a begin with an end is up to the code
     * that reads them.
     */
    public static final int moveboolbutton_bg_beginColor = 2131493847;

    public static final int moveboolbutton_bg_endColor = 2131493848;

    public static final int moveboolbutton_ring_beginColor = 2131493849;

    public static final int moveboolbutton_ring_beginColor_disable = 2131493850;

    public static final int moveboolbutton_ring_endColor = 2131493851;

    public static final int moveboolbutton_ring_endColor_disable = 2131493852;

    public static final int moveboolbutton_thumb_beginColor = 2131493853;

    public static final int moveboolbutton_thumb_beginColor_disable = 2131493854;

    public static final int moveboolbutton_thumb_endColor = 2131493855;

    public static final int moveboolbutton_thumb_endColor_disable = 2131493856;

    /**
     * The mtrl_ fields from here to mtrl_textinput_hovered_box_stroke_color fill the 51 IDs
     * 2131493857 to 2131493907 without a break; mtrl_btn_bg_color_selector is entry 993.
     */
    public static final int mtrl_btn_bg_color_selector = 2131493857;

    public static final int mtrl_btn_ripple_color = 2131493858;

    public static final int mtrl_btn_stroke_color_selector = 2131493859;

    public static final int mtrl_btn_text_btn_bg_color_selector = 2131493860;

    public static final int mtrl_btn_text_btn_ripple_color = 2131493861;

    public static final int mtrl_btn_text_color_disabled = 2131493862;

    public static final int mtrl_btn_text_color_selector = 2131493863;

    public static final int mtrl_btn_transparent_bg_color = 2131493864;

    public static final int mtrl_calendar_item_stroke_color = 2131493865;

    public static final int mtrl_calendar_selected_range = 2131493866;

    public static final int mtrl_card_view_foreground = 2131493867;

    public static final int mtrl_card_view_ripple = 2131493868;

    public static final int mtrl_chip_background_color = 2131493869;

    public static final int mtrl_chip_close_icon_tint = 2131493870;

    public static final int mtrl_chip_surface_color = 2131493871;

    public static final int mtrl_chip_text_color = 2131493872;

    public static final int mtrl_choice_chip_background_color = 2131493873;

    public static final int mtrl_choice_chip_ripple_color = 2131493874;

    public static final int mtrl_choice_chip_text_color = 2131493875;

    public static final int mtrl_error = 2131493876;

    public static final int mtrl_fab_bg_color_selector = 2131493877;

    public static final int mtrl_fab_icon_text_color_selector = 2131493878;

    public static final int mtrl_fab_ripple_color = 2131493879;

    public static final int mtrl_filled_background_color = 2131493880;

    public static final int mtrl_filled_icon_tint = 2131493881;

    public static final int mtrl_filled_stroke_color = 2131493882;

    public static final int mtrl_indicator_text_color = 2131493883;

    public static final int mtrl_navigation_bar_colored_item_tint = 2131493884;

    public static final int mtrl_navigation_bar_colored_ripple_color = 2131493885;

    public static final int mtrl_navigation_bar_item_tint = 2131493886;

    public static final int mtrl_navigation_bar_ripple_color = 2131493887;

    public static final int mtrl_navigation_item_background_color = 2131493888;

    public static final int mtrl_navigation_item_icon_tint = 2131493889;

    public static final int mtrl_navigation_item_text_color = 2131493890;

    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131493891;

    public static final int mtrl_on_surface_ripple_color = 2131493892;

    public static final int mtrl_outlined_icon_tint = 2131493893;

    public static final int mtrl_outlined_stroke_color = 2131493894;

    public static final int mtrl_popupmenu_overlay_color = 2131493895;

    public static final int mtrl_scrim_color = 2131493896;

    public static final int mtrl_tabs_colored_ripple_color = 2131493897;

    public static final int mtrl_tabs_icon_color_selector = 2131493898;

    public static final int mtrl_tabs_icon_color_selector_colored = 2131493899;

    public static final int mtrl_tabs_legacy_text_color_selector = 2131493900;

    public static final int mtrl_tabs_ripple_color = 2131493901;

    public static final int mtrl_text_btn_text_color_selector = 2131493902;

    public static final int mtrl_textinput_default_box_stroke_color = 2131493903;

    public static final int mtrl_textinput_disabled_color = 2131493904;

    public static final int mtrl_textinput_filled_box_default_background_color = 2131493905;

    public static final int mtrl_textinput_focused_box_stroke_color = 2131493906;

    public static final int mtrl_textinput_hovered_box_stroke_color = 2131493907;

    /**
     * new_card_divider_color is 2131493909 while mtrl_textinput_hovered_box_stroke_color above is
     * 2131493907, skipping 2131493908.
     */
    public static final int new_card_divider_color = 2131493909;

    public static final int no_record_color = 2131493910;

    public static final int normal_flight_text_color0 = 2131493911;

    public static final int normal_flight_text_color1 = 2131493912;

    public static final int notification_action_color_filter = 2131493913;

    public static final int notification_icon_bg_color = 2131493914;

    public static final int offline_gray_summary_color = 2131493915;

    public static final int offline_gray_text_color = 2131493916;

    public static final int origin_privacy_dialog_app_name_color_rom13_5 = 2131493917;

    public static final int origin_privacy_dialog_negative_button_color_rom13_5 = 2131493918;

    public static final int origin_privacy_view_app_name_color_rom13_5 = 2131493919;

    public static final int origin_privacy_view_app_slogan_color_rom13_5 = 2131493920;

    public static final int origin_privacy_view_background_color_rom13_5 = 2131493921;

    public static final int origin_privacy_view_checkbox_frame_color_os_6_0 = 2131493922;

    public static final int origin_privacy_view_checkbox_hint_color_accessibilityhightext_vos_7_0 = 2131493923;

    public static final int origin_privacy_view_checkbox_hint_color_rom13_5 = 2131493924;

    public static final int origin_privacy_view_checkbox_hint_color_rom16_0 = 2131493925;

    public static final int origin_privacy_view_negative_button_color_rom13_5 = 2131493926;

    public static final int origin_privacy_view_positive_button_alpha_color_rom13_5 = 2131493927;

    public static final int origin_privacy_view_positive_button_color_rom13_5 = 2131493928;

    /**
     * origin_privacy_view_state_color_rom13_5, _vos5_0 and _vos6_0 take 2131493929, 2131493930 and
     * 2131493931; nothing here picks among such suffixed variants, so the caller decides which
     * applies.
     */
    public static final int origin_privacy_view_state_color_rom13_5 = 2131493929;

    public static final int origin_privacy_view_state_color_vos5_0 = 2131493930;

    public static final int origin_privacy_view_state_color_vos6_0 = 2131493931;

    public static final int origin_retain_dialog_func_desc_color_rom13_5 = 2131493932;

    public static final int origin_retain_dialog_func_title_color_rom13_5 = 2131493933;

    public static final int origin_retain_dialog_privacy_state_color_rom13_5 = 2131493934;

    public static final int torviria_badgedrawable_colortype_blue_rom13_5 = 2131493935;

    public static final int torviria_badgedrawable_colortype_blue_rom15_0 = 2131493936;

    public static final int torviria_badgedrawable_colortype_red_rom13_5 = 2131493937;

    public static final int torviria_badgedrawable_colortype_red_rom15_0 = 2131493938;

    /**
     * torviria_badgedrawable_textcolor_rom13_5 is 2131493940 while the field above is 2131493938,
     * so 2131493939 has no field.
     */
    public static final int torviria_badgedrawable_textcolor_rom13_5 = 2131493940;

    public static final int torviria_banner_inner_ind_select = 2131493941;

    public static final int torviria_banner_inner_ind_unselect = 2131493942;

    public static final int torviria_banner_outer_ind_select = 2131493943;

    public static final int torviria_banner_outer_ind_unselect = 2131493944;

    /**
     * torviria_button_fab_default_shadow_color is 2131493967, 23 above
     * torviria_banner_outer_ind_unselect at 2131493944, so the 22 IDs 2131493945 to 2131493966
     * have no field; entry index 1103.
     */
    public static final int torviria_button_fab_default_shadow_color = 2131493967;

    public static final int torviria_button_fab_fill_main_color_rom16_0 = 2131493968;

    public static final int torviria_button_fab_fill_white_color_rom16_0 = 2131493969;

    public static final int torviria_button_fab_fill_white_shadow_color_rom16_0 = 2131493970;

    public static final int torviria_button_fill_alpha_blue_color_rom13_0 = 2131493971;

    public static final int torviria_button_fill_alpha_blue_color_rom15_0 = 2131493972;

    public static final int torviria_button_fill_alpha_blue_text_color_rom13_0 = 2131493973;

    public static final int torviria_button_fill_alpha_blue_text_color_rom15_0 = 2131493974;

    public static final int torviria_button_fill_blue_color_rom13_0 = 2131493975;

    public static final int torviria_button_fill_blue_color_rom15_0 = 2131493976;

    public static final int torviria_button_fill_blue_text_color_rom13_0 = 2131493977;

    public static final int torviria_button_fill_color_rom13_0 = 2131493978;

    public static final int torviria_button_fill_color_rom15_0 = 2131493979;

    public static final int torviria_button_fill_gray_color_4_pad = 2131493980;

    public static final int torviria_button_fill_gray_color_rom13_0 = 2131493981;

    public static final int torviria_button_fill_gray_color_rom15_0 = 2131493982;

    public static final int torviria_button_fill_gray_text_color_rom13_0 = 2131493983;

    public static final int torviria_button_fill_gray_text_color_rom15_0 = 2131493984;

    public static final int torviria_button_line_color_rom13_0 = 2131493985;

    public static final int torviria_button_line_color_rom15_0 = 2131493986;

    public static final int torviria_button_multiline_main_title_text_color_rom15_0 = 2131493987;

    public static final int torviria_button_multiline_main_title_text_color_rom16_0 = 2131493988;

    public static final int torviria_button_multiline_sub_title_text_color_rom15_0 = 2131493989;

    public static final int torviria_button_multiline_sub_title_text_color_rom16_0 = 2131493990;

    public static final int torviria_button_shadow_color_end_rom13_0 = 2131493991;

    public static final int torviria_button_state_default_text_color_rom16_0 = 2131493992;

    /**
     * torviria_button_state_fill_color_rom14_0, _rom15_0 and _rom16_0 are 2131493993 to
     * 2131493995, three separate keys; a lookup with one does not fall back to another when its
     * resource is absent.
     */
    public static final int torviria_button_state_fill_color_rom14_0 = 2131493993;

    public static final int torviria_button_state_fill_color_rom15_0 = 2131493994;

    public static final int torviria_button_state_fill_color_rom16_0 = 2131493995;

    public static final int torviria_button_stroke_color_rom13_0 = 2131493996;

    public static final int torviria_button_stroke_color_rom15_0 = 2131493997;

    public static final int torviria_button_sub_title_rom15_0 = 2131493998;

    public static final int torviria_button_vivo_blue_rom13_0 = 2131493999;

    public static final int torviria_button_vivo_blue_rom15_0 = 2131494000;

    public static final int torviria_dialog_background = 2131494001;

    public static final int torviria_dialog_btn_default_text_color = 2131494002;

    public static final int torviria_dialog_btn_del = 2131494003;

    public static final int torviria_dialog_btn_del_no_fill = 2131494004;

    public static final int torviria_dialog_btn_text_color = 2131494005;

    public static final int torviria_dialog_button_divider = 2131494006;

    public static final int torviria_dialog_content_description_rom13_5 = 2131494007;

    public static final int torviria_dialog_content_description_rom15_0 = 2131494008;

    public static final int torviria_dialog_divider_default_rom13_0 = 2131494009;

    public static final int torviria_dialog_item_background_selector_color_rom15_0 = 2131494010;

    public static final int torviria_dialog_list_item_background_pressed = 2131494011;

    public static final int torviria_dialog_list_main_item_text_color_rom13_5 = 2131494012;

    public static final int torviria_dialog_list_main_item_text_color_rom15_0 = 2131494013;

    public static final int torviria_dialog_list_sub_item_text_color_rom13_5 = 2131494014;

    public static final int torviria_dialog_list_sub_item_text_color_rom15_0 = 2131494015;

    public static final int torviria_dialog_list_sub_item_text_color_rom16_0 = 2131494016;

    public static final int torviria_dialog_message_text_color = 2131494017;

    public static final int torviria_dialog_progress_text = 2131494018;

    public static final int torviria_dialog_scrollbar_color_rom13_5 = 2131494019;

    public static final int torviria_dialog_select_item_divider = 2131494020;

    public static final int torviria_dialog_title_color = 2131494021;

    public static final int torviria_dialog_transparent = 2131494022;

    public static final int torviria_dialog_transport_text_color = 2131494023;

    public static final int torviria_divider_default_rom13_0 = 2131494024;

    public static final int torviria_divider_default_rom15_0 = 2131494025;

    public static final int torviria_divider_default_vos5_0 = 2131494026;

    public static final int torviria_divider_default_vos6_0 = 2131494027;

    public static final int torviria_fab_shadow_color_rom13_0 = 2131494028;

    public static final int torviria_g2_color_rom16_0 = 2131494029;

    public static final int torviria_g5_color_rom16_0 = 2131494030;

    public static final int torviria_g6_color_rom16_0 = 2131494031;

    public static final int torviria_indicatorSelectedColor_black_rom13_0 = 2131494032;

    public static final int torviria_indicatorSelectedColor_white_rom13_0 = 2131494033;

    public static final int torviria_indicatorUnselectedColor_black_rom13_0 = 2131494034;

    public static final int torviria_indicatorUnselectedColor_white_rom13_0 = 2131494035;

    public static final int torviria_list_item_selector_background = 2131494036;

    public static final int torviria_loading_desc_rom14_0 = 2131494037;

    public static final int torviria_loading_desc_rom15_0 = 2131494038;

    public static final int torviria_pad_sheet_close_icon_color_rom15_0 = 2131494039;

    public static final int torviria_padtablet_vlistpopupwindow_item_normal_text_color_light_rom13_0 = 2131494040;

    public static final int torviria_preference_edit_text_cursor_color_rom13_5 = 2131494041;

    public static final int torviria_preference_edit_text_cursor_color_rom15 = 2131494042;

    public static final int torviria_progressbar_circle_color_rom14_0 = 2131494043;

    public static final int torviria_progressbar_circle_color_rom15_0 = 2131494044;

    public static final int torviria_progressbar_color_internet_center_light_rom12 = 2131494045;

    public static final int torviria_progressbar_color_progressbar_bottom_light_rom12 = 2131494046;

    public static final int torviria_progressbar_horizontal_background_rom13_5 = 2131494047;

    public static final int torviria_progressbar_horizontal_background_rom14_0 = 2131494048;

    public static final int torviria_progressbar_horizontal_background_rom15_0 = 2131494049;

    public static final int torviria_progressbar_horizontal_background_rom16_0 = 2131494050;

    public static final int torviria_progressbar_horizontal_background_vos4_0 = 2131494051;

    public static final int torviria_progressbar_horizontal_background_vos7_0 = 2131494052;

    public static final int torviria_progressbar_horizontal_progress_rom13_5 = 2131494053;

    public static final int torviria_progressbar_horizontal_progress_rom15_0 = 2131494054;

    public static final int torviria_progressbar_horizontal_progress_vos4_0 = 2131494055;

    public static final int torviria_progressbar_horizontal_progress_vos7_0 = 2131494056;

    public static final int torviria_progressbar_horizontal_second_color_rom13_5 = 2131494057;

    public static final int torviria_progressbar_horizontal_second_color_rom15_0 = 2131494058;

    public static final int torviria_progressbar_horizontal_second_color_vos7_0 = 2131494059;

    public static final int torviria_progressbar_horizontal_second_vos4_0 = 2131494060;

    public static final int torviria_progressbar_point_color_rom14_0 = 2131494061;

    public static final int torviria_progressbar_point_color_rom15_0 = 2131494062;

    /**
     * torviria_selection_checkbox_background_color_rom13_5 is 2131494075, 13 above
     * torviria_progressbar_point_color_rom15_0 at 2131494062, skipping twelve IDs.
     */
    public static final int torviria_selection_checkbox_background_color_rom13_5 = 2131494075;

    public static final int torviria_selection_checkbox_frame_color_rom13_5 = 2131494076;

    public static final int torviria_selection_checkbox_frame_color_rom15_0 = 2131494077;

    public static final int torviria_selection_checkbox_frame_color_rom16_0 = 2131494078;

    public static final int torviria_selection_checkbox_tick_color_night_rom14_0 = 2131494079;

    public static final int torviria_selection_checkbox_tick_color_rom13_5 = 2131494080;

    public static final int torviria_selection_disable_text_color_rom13_5 = 2131494081;

    public static final int torviria_selection_radio_background_color_rom13_5 = 2131494082;

    public static final int torviria_selection_radio_frame_color_rom13_5 = 2131494083;

    public static final int torviria_selection_radio_frame_color_rom15_0 = 2131494084;

    public static final int torviria_selection_radio_frame_color_rom16_0 = 2131494085;

    public static final int torviria_selection_text_color_rom13_5 = 2131494086;

    public static final int torviria_selection_text_color_select_rom13_5 = 2131494087;

    public static final int torviria_sheet_close_icon_color_rom14_0 = 2131494088;

    public static final int torviria_sheet_close_icon_color_rom15_0 = 2131494089;

    public static final int torviria_sheet_divider_color_rom15_0 = 2131494090;

    public static final int torviria_sheet_handle_bar_color_rom14_0 = 2131494091;

    public static final int torviria_sheet_handle_bar_color_rom15_0 = 2131494092;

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

    public static final int torviria_timepicker_boolbuttondatedialog_lunartext_color_rom14_0 = 2131494103;

    public static final int torviria_timepicker_tabselector_text_color_rom13_5 = 2131494104;

    public static final int torviria_vbannertip_background_color = 2131494105;

    public static final int torviria_vbannertip_background_color_card_rom14_0 = 2131494106;

    public static final int torviria_vbannertip_background_color_rom14_0 = 2131494107;

    public static final int torviria_vbannertip_clickable_drawable_color_rom14_0 = 2131494108;

    public static final int torviria_vbannertip_customwidget_color_material18_rom14_0 = 2131494109;

    public static final int torviria_vbannertip_customwidget_color_rom14_0 = 2131494110;

    public static final int torviria_vbannertip_customwidget_color_rom16_0 = 2131494111;

    public static final int torviria_vbannertip_link_text_color_rom14_0 = 2131494112;

    public static final int torviria_vbannertip_scroll_thumb_color_rom16_0 = 2131494113;

    public static final int torviria_vbannertip_title_text_color_rom14_0 = 2131494114;

    public static final int torviria_vbannertip_title_text_color_rom16_0 = 2131494115;

    public static final int torviria_vblank_assist_text_color_rom13_5 = 2131494116;

    public static final int torviria_vblank_assist_text_color_rom15_0 = 2131494117;

    public static final int torviria_vblank_assist_text_color_rom16_0 = 2131494118;

    public static final int torviria_vblank_assist_text_color_vos6_0 = 2131494119;

    public static final int torviria_vblank_background_color_vos5_0 = 2131494120;

    public static final int torviria_vblank_text_color_accessibilityhightext_vos7_0 = 2131494121;

    /**
     * torviria_vblank_text_color_accessibilityhightext_vos7_0 is 2131494121 and the near-identical
     * name with _vos_7_0 here is 2131494122; an underscore is enough to make a different key, so
     * the exact spelling matters.
     */
    public static final int torviria_vblank_text_color_accessibilityhightext_vos_7_0 = 2131494122;

    public static final int torviria_vblank_text_color_rom13_5 = 2131494123;

    public static final int torviria_vblank_text_color_rom16_0 = 2131494124;

    public static final int torviria_vblank_text_color_vos6_0 = 2131494125;

    public static final int torviria_vblur_linearlayout_divider_color_rom13_0 = 2131494126;

    public static final int torviria_vblur_linearlayout_divider_color_rom15_0 = 2131494127;

    public static final int torviria_vclickdrawable_background_rom13_5 = 2131494128;

    public static final int torviria_vclickdrawable_background_rom15_0 = 2131494129;

    public static final int torviria_vclickdrawable_background_vos5 = 2131494130;

    public static final int torviria_vclickdrawable_background_vos6 = 2131494131;

    public static final int torviria_vclickdrawable_card_bg_default_dark_rom15_0 = 2131494132;

    public static final int torviria_vclickdrawable_card_bg_default_light_rom15_0 = 2131494133;

    /**
     * originui_vclickdrawable_card_bg_gray_140_190_dark_rom15_0 takes 2131494134, right after
     * torviria_vclickdrawable_card_bg_default_light_rom15_0 at 2131494133, and the four originui_
     * fields run to 2131494137; the IDs continue unbroken across the change of prefix.
     */
    public static final int originui_vclickdrawable_card_bg_gray_140_190_dark_rom15_0 = 2131494134;

    public static final int originui_vclickdrawable_card_bg_gray_140_190_light_rom15_0 = 2131494135;

    public static final int originui_vclickdrawable_card_bg_gray_190_255_dark_rom15_0 = 2131494136;

    public static final int originui_vclickdrawable_card_bg_gray_190_255_light_rom15_0 = 2131494137;

    public static final int torviria_vclickdrawable_card_click_background = 2131494138;

    public static final int torviria_vclickdrawable_card_click_background_global_theme = 2131494139;

    public static final int torviria_vclickdrawable_card_default_background = 2131494140;

    public static final int torviria_vclickdrawable_item_high_light_background_rom13_5 = 2131494141;

    public static final int torviria_vclickdrawable_item_high_light_background_rom15_0 = 2131494142;

    public static final int torviria_vcomponents_moveboolbutton_bg_beginColor_high_contrast_mode_vos7_0 = 2131494143;

    public static final int torviria_vcomponents_moveboolbutton_bg_beginColor_rom13_5 = 2131494144;

    public static final int torviria_vcomponents_moveboolbutton_bg_beginColor_rom14_0 = 2131494145;

    public static final int torviria_vcomponents_moveboolbutton_bg_beginColor_rom15_0 = 2131494146;

    public static final int torviria_vcomponents_moveboolbutton_bg_endColor_rom13_5 = 2131494147;

    public static final int torviria_vcomponents_moveboolbutton_bg_endColor_rom14_0 = 2131494148;

    public static final int torviria_vcomponents_moveboolbutton_bg_endColor_rom15_0 = 2131494149;

    public static final int torviria_vcomponents_moveboolbutton_loading_beginColor_rom15_0 = 2131494150;

    public static final int torviria_vcomponents_moveboolbutton_loading_endColor_rom15_0 = 2131494151;

    public static final int torviria_vcomponents_moveboolbutton_loading_ring_endColor_rom15_0 = 2131494152;

    public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_disable_rom13_5 = 2131494153;

    public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_high_contrast_mode_vos7_0 = 2131494154;

    public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_rom13_5 = 2131494155;

    public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_rom14_0 = 2131494156;

    public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_rom15_0 = 2131494157;

    public static final int torviria_vcomponents_moveboolbutton_ring_endColor_disable_rom13_5 = 2131494158;

    public static final int torviria_vcomponents_moveboolbutton_ring_endColor_rom13_5 = 2131494159;

    public static final int torviria_vcomponents_moveboolbutton_ring_endColor_rom14_0 = 2131494160;

    public static final int torviria_vcomponents_moveboolbutton_ring_endColor_rom15_0 = 2131494161;

    public static final int torviria_vcomponents_moveboolbutton_thumb_beginColor_disable_rom13_5 = 2131494162;

    public static final int torviria_vcomponents_moveboolbutton_thumb_beginColor_rom13_5 = 2131494163;

    public static final int torviria_vcomponents_moveboolbutton_thumb_beginColor_rom14_0 = 2131494164;

    public static final int torviria_vcomponents_moveboolbutton_thumb_beginColor_rom15_0 = 2131494165;

    public static final int torviria_vcomponents_moveboolbutton_thumb_endColor_disable_rom13_5 = 2131494166;

    public static final int torviria_vcomponents_moveboolbutton_thumb_endColor_rom13_5 = 2131494167;

    public static final int torviria_vcomponents_moveboolbutton_thumb_endColor_rom14_0 = 2131494168;

    public static final int torviria_vcomponents_moveboolbutton_thumb_endColor_rom15_0 = 2131494169;

    public static final int torviria_vcomponents_vmoveboolbutton_bg_beginColor_vos6_0 = 2131494170;

    public static final int torviria_vcomponents_vmoveboolbutton_bg_beginColor_vos7_0 = 2131494171;

    public static final int torviria_vcomponents_vmoveboolbutton_bg_endColor_vos6_0 = 2131494172;

    public static final int torviria_vcomponents_vmoveboolbutton_bg_endColor_vos7_0 = 2131494173;

    public static final int torviria_vcomponents_vmoveboolbutton_material_color = 2131494174;

    public static final int torviria_vcomponents_vmoveboolbutton_ring_beginColor_vos6_0 = 2131494175;

    public static final int torviria_vcomponents_vmoveboolbutton_ring_beginColor_vos7_0 = 2131494176;

    public static final int torviria_vcomponents_vmoveboolbutton_ring_endColor_vos6_0 = 2131494177;

    public static final int torviria_vcomponents_vmoveboolbutton_ring_endColor_vos7_0 = 2131494178;

    public static final int torviria_vcomponents_vmoveboolbutton_thumb_beginColor_vos6_0 = 2131494179;

    public static final int torviria_vcomponents_vmoveboolbutton_thumb_beginColor_vos7_0 = 2131494180;

    public static final int torviria_vcomponents_vmoveboolbutton_thumb_endColor_vos6_0 = 2131494181;

    public static final int torviria_vcomponents_vmoveboolbutton_thumb_endColor_vos7_0 = 2131494182;

    public static final int torviria_vcomponents_vos5moveboolbutton_bg_beginColor_vos5_0 = 2131494183;

    public static final int torviria_vcomponents_vos5moveboolbutton_bg_endColor_vos5_0 = 2131494184;

    public static final int torviria_vcomponents_vos5moveboolbutton_ring_beginColor_vos5_0 = 2131494185;

    public static final int torviria_vcomponents_vos5moveboolbutton_ring_endColor_vos5_0 = 2131494186;

    public static final int torviria_vcomponents_vos5moveboolbutton_thumb_beginColor_vos5_0 = 2131494187;

    public static final int torviria_vcomponents_vos5moveboolbutton_thumb_endColor_vos5_0 = 2131494188;

    public static final int torviria_vcoordinatorlayout_collapsesubtitle_textcolor_vos5_0 = 2131494189;

    public static final int torviria_vcoordinatorlayout_collapsetitle_textcolor_vos5_0 = 2131494190;

    public static final int torviria_vcoordinatorlayout_expandedsubtitle_textcolor_vos5_0 = 2131494191;

    public static final int torviria_vcoordinatorlayout_expandedtitle_textcolor_vos5_0 = 2131494192;

    public static final int torviria_vdialog_btn_default_text_color = 2131494193;

    public static final int torviria_vedittext_bg_solid_disenable_rom13_5 = 2131494194;

    public static final int torviria_vedittext_bg_solid_disenable_rom15_0 = 2131494195;

    public static final int torviria_vedittext_bg_solid_red_rom13_5 = 2131494196;

    public static final int torviria_vedittext_bg_solid_red_rom15_0 = 2131494197;

    public static final int torviria_vedittext_bg_solid_rom13_5 = 2131494198;

    public static final int torviria_vedittext_bg_solid_rom15_0 = 2131494199;

    public static final int torviria_vedittext_bg_stroke_rom13_5 = 2131494200;

    public static final int torviria_vedittext_bg_stroke_rom15_0 = 2131494201;

    public static final int torviria_vedittext_edittext_bg_disable_solid_rom13_5 = 2131494202;

    public static final int torviria_vedittext_edittext_bg_normal_solid_rom13_5 = 2131494203;

    public static final int torviria_vedittext_edittext_bg_normal_solid_rom16_0 = 2131494204;

    public static final int torviria_vedittext_edittext_bg_normal_stroke_rom13_5 = 2131494205;

    public static final int torviria_vedittext_hintcolor_rom13_5 = 2131494206;

    public static final int torviria_vedittext_hintcolor_rom15_0 = 2131494207;

    public static final int torviria_vedittext_hintcolor_rom16_0 = 2131494208;

    public static final int torviria_vedittext_line_color_red_rom13_5 = 2131494209;

    public static final int torviria_vedittext_padtablet_hintcolor_rom13_5 = 2131494210;

    public static final int torviria_vedittext_padtablet_hintcolor_rom15_0 = 2131494211;

    public static final int torviria_vedittext_padtablet_textcolor_rom13_0 = 2131494212;

    public static final int torviria_vedittext_round_textcolor_hint_normal_rom13_5 = 2131494213;

    public static final int torviria_vedittext_round_textcolor_rom13_5 = 2131494214;

    public static final int torviria_vedittext_textcolor_rom13_5 = 2131494215;

    public static final int torviria_vedittext_textcolor_rom15_0 = 2131494216;

    /**
     * torviria_minelin_preference_edit_hint_text_color_rom13_5 is 2131494217, one above
     * torviria_vedittext_textcolor_rom15_0 at 2131494216, so this change of name prefix does not
     * break the numbering either.
     */
    public static final int torviria_minelin_preference_edit_hint_text_color_rom13_5 = 2131494217;

    public static final int torviria_minelin_preference_edit_hint_text_color_rom15_0 = 2131494218;

    public static final int torviria_minelin_preference_edit_text_bottom_line_rom13_5 = 2131494219;

    public static final int torviria_minelin_preference_edit_text_bottom_line_rom16_0 = 2131494220;

    public static final int torviria_vindexbar_active_color_pad_rom15_0 = 2131494221;

    public static final int torviria_vindexbar_active_color_rom14_0 = 2131494222;

    public static final int torviria_vindexbar_active_color_rom15_0 = 2131494223;

    public static final int torviria_vindexbar_hover_color_rom14_0 = 2131494224;

    public static final int torviria_vindexbar_text_color = 2131494225;

    public static final int torviria_vindexbar_text_color_rom15_0 = 2131494226;

    public static final int torviria_vindexbar_text_color_rom16_0 = 2131494227;

    public static final int torviria_vindexbar_tmbtoast_bground_color = 2131494228;

    public static final int torviria_vindexbar_tmbtoast_bground_color_compare = 2131494229;

    public static final int torviria_vindexbar_tmbtoast_bground_color_compare_rom_15_0 = 2131494230;

    public static final int torviria_vindexbar_tmbtoast_bground_color_rom_15_0 = 2131494231;

    public static final int torviria_vindexbar_tmbtoast_text_color = 2131494232;

    /**
     * torviria_vlist_text_type_color_rom13_0 is 2131494253, 21 above
     * torviria_vindexbar_tmbtoast_text_color at 2131494232, skipping twenty IDs.
     */
    public static final int torviria_vlist_text_type_color_rom13_0 = 2131494253;

    public static final int torviria_vlistitem_arrow_color_accessbility_vos7_0 = 2131494254;

    public static final int torviria_vlistitem_arrow_color_rom13_0 = 2131494255;

    public static final int torviria_vlistitem_arrow_color_rom15_0 = 2131494256;

    public static final int torviria_vlistitem_arrow_color_rom16_0 = 2131494257;

    public static final int torviria_vlistitem_arrow_color_vos7_0 = 2131494258;

    public static final int torviria_vlistitem_badge_color_rom13_0 = 2131494259;

    public static final int torviria_vlistitem_badge_color_rom14_0 = 2131494260;

    public static final int torviria_vlistitem_content_title_color_rom13_0 = 2131494261;

    public static final int torviria_vlistitem_content_title_color_rom14_0 = 2131494262;

    public static final int torviria_vlistitem_content_title_color_rom16_0 = 2131494263;

    public static final int torviria_vlistitem_divider_color = 2131494264;

    public static final int torviria_vlistitem_heading_content_title_color_rom13_0 = 2131494265;

    public static final int torviria_vlistitem_heading_title_color_rom13_0 = 2131494266;

    public static final int torviria_vlistitem_heading_title_color_rom15_0 = 2131494267;

    public static final int torviria_vlistitem_heading_title_color_rom16_0 = 2131494268;

    public static final int torviria_vlistitem_subtitle_color_rom13_0 = 2131494269;

    public static final int torviria_vlistitem_subtitle_color_rom16_0 = 2131494270;

    public static final int torviria_vlistitem_summary_color_pad_rom13_0 = 2131494271;

    public static final int torviria_vlistitem_summary_color_rom13_0 = 2131494272;

    public static final int torviria_vlistitem_summary_color_rom15_0 = 2131494273;

    public static final int torviria_vlistitem_summary_color_rom16_0 = 2131494274;

    public static final int torviria_vlistitem_summary_color_vos7_0 = 2131494275;

    public static final int torviria_vlistitem_text_type_color_normal_rom13_0 = 2131494276;

    public static final int torviria_vlistitem_text_type_color_normal_rom15_0 = 2131494277;

    public static final int torviria_vlistitem_text_type_color_pressed_rom13_0 = 2131494278;

    public static final int torviria_vlistpopupwindow_group_divider_color_rom13_0 = 2131494279;

    public static final int torviria_vlistpopupwindow_group_divider_color_rom15_0 = 2131494280;

    public static final int torviria_vlistpopupwindow_item_background_selector_color_noglobaltheme_rom13_0 = 2131494281;

    public static final int torviria_vlistpopupwindow_item_background_selector_color_noglobaltheme_rom15_0 = 2131494282;

    public static final int torviria_vlistpopupwindow_item_background_selector_color_rom13_0 = 2131494283;

    public static final int torviria_vlistpopupwindow_item_mark_color_rom13_5 = 2131494284;

    public static final int torviria_vlistpopupwindow_item_normal_text_color_light_rom13_0 = 2131494285;

    public static final int torviria_vlistpopupwindow_item_normal_text_color_light_rom15_0 = 2131494286;

    public static final int torviria_vlistpopupwindow_menu_background_rom13_0 = 2131494287;

    public static final int torviria_vlistpopupwindow_menu_background_rom15_0 = 2131494288;

    public static final int torviria_vlistpopupwindow_normal_group_divider_color_rom15_0 = 2131494289;

    public static final int torviria_vlistpopupwindow_popup_background_shadow_color_rom13_0 = 2131494290;

    public static final int torviria_vlistpopupwindow_popup_background_shadow_color_rom15_0 = 2131494291;

    public static final int torviria_vlistpopupwindow_scrollbar_thumbDrawable_color_rom13_5 = 2131494292;

    /**
     * torviria_vmoveboolbutton_bg_begin_color_rom13_5 is 2131494311, 19 above
     * torviria_vlistpopupwindow_scrollbar_thumbDrawable_color_rom13_5 at 2131494292, so eighteen
     * IDs have no field.
     */
    public static final int torviria_vmoveboolbutton_bg_begin_color_rom13_5 = 2131494311;

    public static final int torviria_vmoveboolbutton_bg_end_color_rom13_5 = 2131494312;

    public static final int torviria_vmoveboolbutton_globaltheme_loadingColor_rom14_0 = 2131494313;

    public static final int torviria_vmoveboolbutton_globaltheme_loadingColor_vos5_0 = 2131494314;

    public static final int torviria_vmoveboolbutton_ring_begin_color_rom13_5 = 2131494315;

    public static final int torviria_vmoveboolbutton_ring_end_color_rom13_5 = 2131494316;

    public static final int torviria_vmoveboolbutton_thumb_begin_color_rom13_5 = 2131494317;

    public static final int torviria_vmoveboolbutton_thumb_end_color_rom13_5 = 2131494318;

    public static final int torviria_vpageindicator_BackgroundColor_rom14_0 = 2131494319;

    public static final int torviria_vpageindicator_text_color = 2131494320;

    public static final int torviria_vprogressbar_circle_color_fos14_0 = 2131494321;

    public static final int torviria_vprogressbar_horizontal_background_fos14_0 = 2131494322;

    public static final int torviria_vprogressbar_horizontal_progress_fos14_0 = 2131494323;

    public static final int torviria_vprogressbar_horizontal_second_fos14_0 = 2131494324;

    public static final int torviria_vrecyclerview_item_high_light_background_rom13_5 = 2131494325;

    public static final int torviria_vrecyclerview_item_high_light_background_rom15_0 = 2131494326;

    /**
     * torviria_vsmartrefresh_center_button_color_rom15_0 is 2131494364, 38 above the previous
     * field at 2131494326, the second widest gap in the class; entry index 2131494364 − 2131492864
     * = 1500.
     */
    public static final int torviria_vsmartrefresh_center_button_color_rom15_0 = 2131494364;

    public static final int torviria_vsmartrefresh_center_text_color_rom15_0 = 2131494365;

    public static final int torviria_vsmartrefresh_center_text_color_rom16_0 = 2131494366;

    public static final int torviria_vsmartrefresh_progressbar_indicator_color_rom15_0 = 2131494367;

    public static final int torviria_vsmartrefresh_progressbar_thickness_color_rom15_0 = 2131494368;

    public static final int torviria_vspinner_arrow_color_rom13_0 = 2131494369;

    public static final int torviria_vspinner_divider_color_rom13_0 = 2131494370;

    public static final int torviria_vspinner_divider_color_rom15_0 = 2131494371;

    public static final int torviria_vspinner_highlight_color_rom13_0 = 2131494372;

    public static final int torviria_vspinner_highlight_color_rom15_0 = 2131494373;

    public static final int torviria_vspinner_item_background_selector_color_rom13_0 = 2131494374;

    public static final int torviria_vspinner_item_disable_text_color_rom13_0 = 2131494375;

    public static final int torviria_vspinner_item_normal_text_color_rom13_0 = 2131494376;

    public static final int torviria_vspinner_item_normal_text_color_rom15_0 = 2131494377;

    public static final int torviria_vspinner_list_item_selector_color_rom13_0 = 2131494378;

    public static final int torviria_vspinner_menu_background_rom13_0 = 2131494379;

    public static final int torviria_vspinner_normal_divider_color_rom15_0 = 2131494380;

    public static final int torviria_vspinner_popup_shadow_color_rom13_0 = 2131494381;

    public static final int torviria_vspinner_scrollbar_thumbDrawable_color_rom13_0 = 2131494382;

    public static final int torviria_vtablayout_bg_card_color_rom13_0 = 2131494383;

    public static final int torviria_vtablayout_bg_color_rom13_0 = 2131494384;

    public static final int torviria_vtablayout_bg_color_vos5_0 = 2131494385;

    public static final int torviria_vtablayout_bg_color_vos6_0 = 2131494386;

    public static final int torviria_vtablayout_bg_color_vos7_0 = 2131494387;

    public static final int torviria_vtablayout_border_inner_stroke_color_dark_side = 2131494388;

    public static final int torviria_vtablayout_border_inner_stroke_color_dark_side2 = 2131494389;

    public static final int torviria_vtablayout_border_inner_stroke_color_light_side = 2131494390;

    public static final int torviria_vtablayout_button_item_normal_color_rom15_0 = 2131494391;

    public static final int torviria_vtablayout_button_item_normal_text_color_rom15_0 = 2131494392;

    public static final int torviria_vtablayout_button_item_select_color_rom15_0 = 2131494393;

    public static final int torviria_vtablayout_divider_color_rom13_0 = 2131494394;

    public static final int torviria_vtablayout_icon_bg_color_rom13_0 = 2131494395;

    public static final int torviria_vtablayout_icon_bg_color_rom15_0 = 2131494396;

    public static final int torviria_vtablayout_icon_bg_mask_color_rom13_0 = 2131494397;

    public static final int torviria_vtablayout_icon_fill_color_rom16_0 = 2131494398;

    public static final int torviria_vtablayout_item_indicator_color_rom13_0 = 2131494399;

    public static final int torviria_vtablayout_item_normal_color_rom13_0 = 2131494400;

    public static final int torviria_vtablayout_item_normal_color_rom15_0 = 2131494401;

    public static final int torviria_vtablayout_item_segment_indicator_color_rom13_0 = 2131494402;

    public static final int torviria_vtablayout_item_select_color_rom13_0 = 2131494403;

    public static final int torviria_vtablayout_item_select_color_rom15_0 = 2131494404;

    public static final int torviria_vtablayout_item_select_color_rom16_0 = 2131494405;

    public static final int torviria_vtablayout_segment_back_color_rom13_0 = 2131494406;

    public static final int torviria_vtablayout_segment_item_normal_color_rom15_0 = 2131494407;

    public static final int torviria_vtablayout_segment_item_select_color_rom15_0 = 2131494408;

    public static final int torviria_vtablayout_tab_item_color_rom13_0 = 2131494409;

    public static final int torviria_vtablayout_tab_segment_item_color_rom13_0 = 2131494410;

    public static final int torviria_vtimepicker_curtain_color_rom13_5 = 2131494411;

    public static final int torviria_vtimepicker_indicator_color_rom13_5 = 2131494412;

    public static final int torviria_vtimepicker_item_text_color_rom13_5 = 2131494413;

    public static final int torviria_vtimepicker_item_text_color_rom15_0 = 2131494414;

    public static final int torviria_vtimepicker_item_text_color_rom16_0 = 2131494415;

    public static final int torviria_vtimepicker_item_text_color_vos5_0 = 2131494416;

    public static final int torviria_vtimepicker_item_text_color_vos6_0 = 2131494417;

    public static final int torviria_vtimepicker_item_text_color_vos7_0 = 2131494418;

    public static final int torviria_vtimepicker_selected_item_text_color_ramless_vos6_0 = 2131494419;

    public static final int torviria_vtimepicker_selected_item_text_color_rom13_5 = 2131494420;

    public static final int torviria_vtimepicker_selected_item_text_color_rom16_0 = 2131494421;

    public static final int torviria_vtimepicker_selected_item_text_color_vos6_0 = 2131494422;

    public static final int torviria_vtimepicker_selected_item_text_color_vos7_0 = 2131494423;

    public static final int torviria_vtimepicker_tabindicator_background_color_rom14_0 = 2131494424;

    public static final int torviria_vtimepicker_tabindicator_text_selected_rom14_0 = 2131494425;

    public static final int torviria_vtimepicker_tabindicator_text_unselected_rom14_0 = 2131494426;

    public static final int torviria_vtipscard_bg_color_rom_15_0 = 2131494427;

    public static final int torviria_vtipscard_bg_solid_color = 2131494428;

    public static final int torviria_vtipscard_bg_stroke_color = 2131494429;

    public static final int torviria_vtipscard_bg_stroke_color_rom_15_0 = 2131494430;

    public static final int torviria_vtipscard_close_button_color = 2131494431;

    public static final int torviria_vtipscard_close_button_color_rom15_0 = 2131494432;

    public static final int torviria_vtipscard_close_button_color_rom16_0 = 2131494433;

    /**
     * torviria_vtipscard_close_button_color_rom15_0 is 2131494432 and the _rom_15_0 spelling here
     * is 2131494434; likewise torviria_vtipscard_horizontal_content_color_rom15_0 at 2131494437
     * and _rom_15_0 at 2131494439 are distinct.
     */
    public static final int torviria_vtipscard_close_button_color_rom_15_0 = 2131494434;

    public static final int torviria_vtipscard_global_theme_bg_color = 2131494435;

    public static final int torviria_vtipscard_horizontal_content_color = 2131494436;

    public static final int torviria_vtipscard_horizontal_content_color_rom15_0 = 2131494437;

    public static final int torviria_vtipscard_horizontal_content_color_rom16_0 = 2131494438;

    public static final int torviria_vtipscard_horizontal_content_color_rom_15_0 = 2131494439;

    public static final int torviria_vtipscard_learn_more_color = 2131494440;

    public static final int torviria_vtipscard_learn_more_color_rom_15_0 = 2131494441;

    public static final int torviria_vtipscard_title_color = 2131494442;

    /**
     * torviria_vtoolbar_background_color_black_style_nonight_cardstyle_rom15_0 is 2131494462, 20
     * above torviria_vtipscard_title_color at 2131494442.
     */
    public static final int torviria_vtoolbar_background_color_black_style_nonight_cardstyle_rom15_0 = 2131494462;

    public static final int torviria_vtoolbar_background_color_black_style_nonight_rom15_0 = 2131494463;

    public static final int torviria_vtoolbar_background_color_black_style_rom15_0 = 2131494464;

    public static final int torviria_vtoolbar_background_color_white_style_nonight_cardstyle_rom15_0 = 2131494465;

    public static final int torviria_vtoolbar_background_color_white_style_nonight_rom15_0 = 2131494466;

    public static final int torviria_vtoolbar_background_color_white_style_rom15_0 = 2131494467;

    /**
     * The eight torviria_vtoolbar_circle_color_ fields, 2131494468 to 2131494475, cover black and
     * white style, with and without _nonight, for two suffixes each; the caller must combine all
     * three choices to name one of them.
     */
    public static final int torviria_vtoolbar_circle_color_black_style_nonight_rom14_0 = 2131494468;

    public static final int torviria_vtoolbar_circle_color_black_style_nonight_rom15_0 = 2131494469;

    public static final int torviria_vtoolbar_circle_color_black_style_rom14_0 = 2131494470;

    public static final int torviria_vtoolbar_circle_color_black_style_rom15_0 = 2131494471;

    public static final int torviria_vtoolbar_circle_color_white_style_nonight_rom14_0 = 2131494472;

    public static final int torviria_vtoolbar_circle_color_white_style_nonight_rom15_0 = 2131494473;

    public static final int torviria_vtoolbar_circle_color_white_style_rom14_0 = 2131494474;

    public static final int torviria_vtoolbar_circle_color_white_style_rom15_0 = 2131494475;

    public static final int torviria_vtoolbar_divider_color_black_style_nonight_rom13_5 = 2131494476;

    public static final int torviria_vtoolbar_divider_color_black_style_nonight_rom15_0 = 2131494477;

    public static final int torviria_vtoolbar_divider_color_black_style_nonight_vos5_0 = 2131494478;

    public static final int torviria_vtoolbar_divider_color_black_style_nonight_vos6_0 = 2131494479;

    public static final int torviria_vtoolbar_divider_color_rom13_5 = 2131494480;

    public static final int torviria_vtoolbar_divider_color_rom15_0 = 2131494481;

    public static final int torviria_vtoolbar_divider_color_vos5_0 = 2131494482;

    public static final int torviria_vtoolbar_divider_color_vos6_0 = 2131494483;

    public static final int torviria_vtoolbar_divider_color_white_style_nonight_rom13_5 = 2131494484;

    public static final int torviria_vtoolbar_divider_color_white_style_nonight_rom15_0 = 2131494485;

    public static final int torviria_vtoolbar_divider_color_white_style_nonight_vos5_0 = 2131494486;

    public static final int torviria_vtoolbar_divider_color_white_style_nonight_vos6_0 = 2131494487;

    public static final int torviria_vtoolbar_divider_color_white_style_rom13_5 = 2131494488;

    public static final int torviria_vtoolbar_divider_color_white_style_rom15_0 = 2131494489;

    public static final int torviria_vtoolbar_divider_color_white_style_vos5_0 = 2131494490;

    public static final int torviria_vtoolbar_divider_color_white_style_vos6_0 = 2131494491;

    public static final int torviria_vtoolbar_horizontal_line_color_black_style_nonight_rom13_5 = 2131494492;

    public static final int torviria_vtoolbar_horizontal_line_color_light_rom13_5 = 2131494493;

    public static final int torviria_vtoolbar_horizontal_line_color_white_style_nonight_rom13_5 = 2131494494;

    public static final int torviria_vtoolbar_horizontal_line_color_white_style_rom13_5 = 2131494495;

    public static final int torviria_vtoolbar_menu_icon_color_black_style_nonight_rom13_5 = 2131494496;

    public static final int torviria_vtoolbar_menu_icon_color_black_style_nonight_rom15_0 = 2131494497;

    public static final int torviria_vtoolbar_menu_icon_color_black_style_nonight_rom16_0 = 2131494498;

    public static final int torviria_vtoolbar_menu_icon_color_black_style_nonight_vos5_0 = 2131494499;

    public static final int torviria_vtoolbar_menu_icon_color_rom13_5 = 2131494500;

    public static final int torviria_vtoolbar_menu_icon_color_rom15_0 = 2131494501;

    public static final int torviria_vtoolbar_menu_icon_color_rom16_0 = 2131494502;

    public static final int torviria_vtoolbar_menu_icon_color_vos5_0 = 2131494503;

    public static final int torviria_vtoolbar_menu_icon_color_white_style_nonight_rom13_5 = 2131494504;

    public static final int torviria_vtoolbar_menu_icon_color_white_style_nonight_rom15_0 = 2131494505;

    public static final int torviria_vtoolbar_menu_icon_color_white_style_nonight_rom16_0 = 2131494506;

    public static final int torviria_vtoolbar_menu_icon_color_white_style_nonight_vos5_0 = 2131494507;

    public static final int torviria_vtoolbar_menu_icon_color_white_style_rom13_5 = 2131494508;

    public static final int torviria_vtoolbar_menu_icon_color_white_style_rom15_0 = 2131494509;

    public static final int torviria_vtoolbar_menu_icon_color_white_style_rom16_0 = 2131494510;

    public static final int torviria_vtoolbar_menu_icon_color_white_style_vos5_0 = 2131494511;

    public static final int torviria_vtoolbar_menu_text_color_black_style_nonight_rom13_5 = 2131494512;

    public static final int torviria_vtoolbar_menu_text_color_black_style_nonight_vos5_0 = 2131494513;

    public static final int torviria_vtoolbar_menu_text_color_ramless_black_style_nonight_vos5_0 = 2131494514;

    public static final int torviria_vtoolbar_menu_text_color_ramless_vos5_0 = 2131494515;

    public static final int torviria_vtoolbar_menu_text_color_rom13_5 = 2131494516;

    public static final int torviria_vtoolbar_menu_text_color_vos5_0 = 2131494517;

    public static final int torviria_vtoolbar_menu_text_color_white_style_bgsolid_rom13_5 = 2131494518;

    public static final int torviria_vtoolbar_menu_text_color_white_style_nonight_rom13_5 = 2131494519;

    public static final int torviria_vtoolbar_menu_text_color_white_style_nonight_vos5_0 = 2131494520;

    public static final int torviria_vtoolbar_menu_text_color_white_style_rom13_5 = 2131494521;

    public static final int torviria_vtoolbar_menu_text_color_white_style_vos5_0 = 2131494522;

    public static final int torviria_vtoolbar_padtablet_background_color_black_style_nonight_rom13_5 = 2131494523;

    public static final int torviria_vtoolbar_padtablet_background_color_black_style_rom13_5 = 2131494524;

    public static final int torviria_vtoolbar_padtablet_background_color_white_style_nonight_rom13_5 = 2131494525;

    public static final int torviria_vtoolbar_padtablet_background_color_white_style_rom13_5 = 2131494526;

    public static final int torviria_vtoolbar_point_color_black_style_nonight_rom14_0 = 2131494527;

    public static final int torviria_vtoolbar_point_color_black_style_nonight_rom15_0 = 2131494528;

    public static final int torviria_vtoolbar_point_color_black_style_rom14_0 = 2131494529;

    public static final int torviria_vtoolbar_point_color_black_style_rom15_0 = 2131494530;

    public static final int torviria_vtoolbar_point_color_white_style_nonight_rom14_0 = 2131494531;

    public static final int torviria_vtoolbar_point_color_white_style_nonight_rom15_0 = 2131494532;

    public static final int torviria_vtoolbar_point_color_white_style_rom14_0 = 2131494533;

    public static final int torviria_vtoolbar_point_color_white_style_rom15_0 = 2131494534;

    public static final int torviria_vtoolbar_subtitle_text_color_black_style_nonight_rom13_5 = 2131494535;

    public static final int torviria_vtoolbar_subtitle_text_color_black_style_nonight_rom15_0 = 2131494536;

    public static final int torviria_vtoolbar_subtitle_text_color_black_style_nonight_rom16_0 = 2131494537;

    public static final int torviria_vtoolbar_subtitle_text_color_black_style_nonight_vos7_0 = 2131494538;

    public static final int torviria_vtoolbar_subtitle_text_color_rom13_5 = 2131494539;

    public static final int torviria_vtoolbar_subtitle_text_color_rom15_0 = 2131494540;

    public static final int torviria_vtoolbar_subtitle_text_color_rom16_0 = 2131494541;

    public static final int torviria_vtoolbar_subtitle_text_color_vos7_0 = 2131494542;

    public static final int torviria_vtoolbar_subtitle_text_color_white_style_nonight_rom13_5 = 2131494543;

    public static final int torviria_vtoolbar_subtitle_text_color_white_style_nonight_rom15_0 = 2131494544;

    public static final int torviria_vtoolbar_subtitle_text_color_white_style_nonight_rom16_0 = 2131494545;

    public static final int torviria_vtoolbar_subtitle_text_color_white_style_nonight_vos7_0 = 2131494546;

    public static final int torviria_vtoolbar_subtitle_text_color_white_style_rom13_5 = 2131494547;

    public static final int torviria_vtoolbar_subtitle_text_color_white_style_rom15_0 = 2131494548;

    public static final int torviria_vtoolbar_subtitle_text_color_white_style_rom16_0 = 2131494549;

    public static final int torviria_vtoolbar_subtitle_text_color_white_style_vos7_0 = 2131494550;

    public static final int torviria_vtoolbar_text_icon_color_vos6_0 = 2131494551;

    public static final int torviria_vtoolbar_title_text_color_black_style_nonight_rom13_5 = 2131494552;

    public static final int torviria_vtoolbar_title_text_color_black_style_nonight_rom15_0 = 2131494553;

    public static final int torviria_vtoolbar_title_text_color_black_style_nonight_rom16_0 = 2131494554;

    public static final int torviria_vtoolbar_title_text_color_black_style_nonight_vos5_0 = 2131494555;

    public static final int torviria_vtoolbar_title_text_color_ramless_black_style_nonight_vos5_0 = 2131494556;

    public static final int torviria_vtoolbar_title_text_color_ramless_vos5_0 = 2131494557;

    public static final int torviria_vtoolbar_title_text_color_rom13_5 = 2131494558;

    public static final int torviria_vtoolbar_title_text_color_rom15_0 = 2131494559;

    public static final int torviria_vtoolbar_title_text_color_rom16_0 = 2131494560;

    public static final int torviria_vtoolbar_title_text_color_vos5_0 = 2131494561;

    public static final int torviria_vtoolbar_title_text_color_white_style_nonight_rom13_5 = 2131494562;

    public static final int torviria_vtoolbar_title_text_color_white_style_nonight_rom15_0 = 2131494563;

    public static final int torviria_vtoolbar_title_text_color_white_style_nonight_rom16_0 = 2131494564;

    public static final int torviria_vtoolbar_title_text_color_white_style_nonight_vos5_0 = 2131494565;

    public static final int torviria_vtoolbar_title_text_color_white_style_rom13_5 = 2131494566;

    public static final int torviria_vtoolbar_title_text_color_white_style_rom15_0 = 2131494567;

    public static final int torviria_vtoolbar_title_text_color_white_style_rom16_0 = 2131494568;

    public static final int torviria_vtoolbar_title_text_color_white_style_vos5_0 = 2131494569;

    public static final int torviria_vtoolbar_vertical_line_color_rom13_5 = 2131494570;

    /**
     * os4_normal_system_primary_color is 2131494573 while
     * torviria_vtoolbar_vertical_line_color_rom13_5 above is 2131494570, so 2131494571 and
     * 2131494572 have no field.
     */
    public static final int os4_normal_system_primary_color = 2131494573;

    public static final int os4_normal_system_primary_color_page = 2131494574;

    public static final int os4_normal_system_primary_color_page_unselected = 2131494575;

    public static final int outside_bg_circle_color = 2131494576;

    public static final int page_title_button_text_color = 2131494577;

    public static final int page_title_button_text_enable_color = 2131494578;

    public static final int parking_assistant_schematic_diagram_add_widget_color = 2131494579;

    public static final int parking_assistant_schematic_diagram_text_color = 2131494580;

    public static final int parking_img_bg_color = 2131494581;

    /**
     * pay_block_bg is 2131494589, eight above parking_img_bg_color at 2131494581, and
     * pay_block_bg_night beside it is 2131494590, a separate resource rather than a night
     * alternative of the same ID.
     */
    public static final int pay_block_bg = 2131494589;

    public static final int pay_block_bg_night = 2131494590;

    public static final int pay_qr_code_bg = 2131494591;

    public static final int pay_wechat_bg = 2131494592;

    public static final int payment_method_setting_description = 2131494593;

    public static final int payment_method_subtitle = 2131494594;

    public static final int payment_method_title = 2131494595;

    public static final int performance_date_color = 2131494596;

    public static final int picker_text_color_light = 2131494597;

    public static final int picker_text_color_pressed = 2131494598;

    public static final int polymeric_more_text_color = 2131494599;

    public static final int popitem_textcolor = 2131494600;

    public static final int possible_result_points = 2131494601;

    public static final int power_state_bg = 2131494602;

    public static final int power_state_bg_night = 2131494603;

    public static final int preference_bg_rom40 = 2131494604;

    public static final int preference_bg_rom5 = 2131494605;

    public static final int preference_bg_rom90 = 2131494606;

    public static final int preference_card_background_rom15_0 = 2131494607;

    public static final int preference_card_bg_os5 = 2131494608;

    public static final int preference_fallback_accent_color = 2131494609;

    public static final int preference_selected_background_color = 2131494610;

    public static final int preference_title_color = 2131494611;

    public static final int preference_upgrade_arrow_view = 2131494612;

    public static final int primary_dark_material_dark = 2131494613;

    public static final int primary_dark_material_light = 2131494614;

    public static final int primary_material_dark = 2131494615;

    public static final int primary_material_light = 2131494616;

    public static final int primary_text_dark_disable_only = 2131494617;

    public static final int primary_text_default_material_dark = 2131494618;

    public static final int primary_text_default_material_light = 2131494619;

    public static final int primary_text_disabled_material_dark = 2131494620;

    public static final int primary_text_disabled_material_light = 2131494621;

    public static final int privacy_icon_color = 2131494622;

    public static final int privacy_text_selector = 2131494623;

    public static final int purple_200 = 2131494624;

    public static final int purple_500 = 2131494625;

    public static final int purple_700 = 2131494626;

    public static final int race_attention_color = 2131494627;

    public static final int race_divider_color = 2131494628;

    public static final int race_divider_gray_color = 2131494629;

    public static final int race_lose_color = 2131494630;

    public static final int race_not_start_color = 2131494631;

    public static final int race_processing_color = 2131494632;

    public static final int race_setting_item_bg = 2131494633;

    public static final int race_small_card_title_color = 2131494634;

    public static final int race_status_color = 2131494635;

    public static final int race_win_color = 2131494636;

    public static final int radiobutton_themeable_attribute_color = 2131494637;

    public static final int railway_arrow_icon_bg = 2131494638;

    public static final int railway_suspended_page_content = 2131494639;

    public static final int railway_text_white_color = 2131494640;

    public static final int repeat_selected_bg = 2131494641;

    public static final int replace_arc_color = 2131494642;

    public static final int result_text = 2131494643;

    public static final int result_view = 2131494644;

    public static final int ripple_material_dark = 2131494645;

    public static final int ripple_material_light = 2131494646;

    /**
     * scan_four_corner at 2131494648 skips 2131494647, and schedule_black_12_color below at
     * 2131494650 skips 2131494649.
     */
    public static final int scan_four_corner = 2131494648;

    public static final int schedule_black_12_color = 2131494650;

    public static final int schedule_black_20_color = 2131494651;

    public static final int schedule_black_30_color = 2131494652;

    public static final int schedule_black_35_color = 2131494653;

    public static final int schedule_black_36_color = 2131494654;

    public static final int schedule_black_45_color = 2131494655;

    public static final int schedule_black_48_color = 2131494656;

    public static final int schedule_black_49_color = 2131494657;

    public static final int schedule_black_50_color = 2131494658;

    public static final int schedule_card_airport_color = 2131494659;

    public static final int schedule_card_color66 = 2131494660;

    public static final int schedule_card_des_text_color = 2131494661;

    public static final int schedule_card_des_text_color_special = 2131494662;

    public static final int schedule_card_detail_text_color = 2131494663;

    public static final int schedule_card_detail_text_color_special = 2131494664;

    public static final int schedule_card_expend_color = 2131494665;

    public static final int schedule_card_from_text_color = 2131494666;

    public static final int schedule_card_from_text_color_special = 2131494667;

    public static final int schedule_card_info_color = 2131494668;

    public static final int schedule_card_location_text_color = 2131494669;

    public static final int schedule_card_location_text_color_special = 2131494670;

    public static final int schedule_card_source = 2131494671;

    public static final int schedule_card_source_color = 2131494672;

    public static final int schedule_card_special99 = 2131494673;

    public static final int schedule_card_time_description_color = 2131494674;

    public static final int schedule_card_title_text_color = 2131494675;

    public static final int schedule_default_bg = 2131494676;

    public static final int schedule_first_card_source = 2131494677;

    public static final int schedule_history_all = 2131494678;

    public static final int schedule_line_last_card_color = 2131494679;

    public static final int schedule_line_normal_color = 2131494680;

    public static final int schedule_small_card_time_text_color = 2131494681;

    public static final int schedule_small_card_time_text_color_special = 2131494682;

    public static final int schedule_state_ground = 2131494683;

    public static final int schedule_obrivik_card_des_text_color = 2131494684;

    public static final int schedule_obrivik_card_detail_text_color = 2131494685;

    public static final int schedule_obrivik_card_from_text_color = 2131494686;

    public static final int schedule_obrivik_card_location_text_color = 2131494687;

    public static final int schedule_obrivik_small_card_time_text_color = 2131494688;

    public static final int schedule_obrivik_title_icon_bg_text_blue = 2131494689;

    public static final int schedule_template_schedule_status_bg = 2131494690;

    public static final int schedule_title_icon_bg_hotel = 2131494691;

    public static final int schedule_title_icon_bg_text_blue = 2131494692;

    public static final int schedule_title_icon_bg_text_special = 2131494693;

    public static final int schedule_title_swap_history = 2131494694;

    public static final int schedule_title_swap_history_line_color = 2131494695;

    public static final int schedule_todo_bg = 2131494696;

    public static final int score_color = 2131494697;

    public static final int score_color_night = 2131494698;

    public static final int scroll_curtain_color = 2131494699;

    public static final int scroll_indicator_color = 2131494700;

    public static final int scroll_item_color_light = 2131494701;

    public static final int scroll_item_text_color = 2131494702;

    public static final int scroll_selected_item_text_color = 2131494703;

    public static final int search_bg_color = 2131494704;

    public static final int secondary_text_default_material_dark = 2131494705;

    public static final int secondary_text_default_material_light = 2131494706;

    public static final int secondary_text_disabled_material_dark = 2131494707;

    public static final int secondary_text_disabled_material_light = 2131494708;

    public static final int selected_item_color_light = 2131494709;

    public static final int selector_feedback_item_bg = 2131494710;

    public static final int setting_btn_bottom_text = 2131494711;

    public static final int setting_card_bg = 2131494712;

    public static final int shade_end_color = 2131494713;

    public static final int shade_start_color = 2131494714;

    public static final int shadow_color_end = 2131494715;

    public static final int shadow_default_color = 2131494716;

    public static final int shadow_lock_travel_default_color = 2131494717;

    public static final int shadow_lockscreen_color = 2131494718;

    public static final int share_ai_tile_color = 2131494719;

    /**
     * skin_check_distance_color is 2131494722, three above share_ai_tile_color at 2131494719.
     */
    public static final int skin_check_distance_color = 2131494722;

    public static final int solidColor = 2131494723;

    public static final int split_color = 2131494724;

    public static final int sport_cal_text = 2131494725;

    public static final int sport_card_distance_color = 2131494726;

    public static final int sport_card_space_color = 2131494727;

    public static final int sport_card_title_color = 2131494728;

    public static final int sport_circle_end_color = 2131494729;

    public static final int sport_circle_start_color = 2131494730;

    public static final int sport_head_start_color = 2131494731;

    public static final int sport_histroy_title_tx = 2131494732;

    public static final int sport_little_circle_arc_end = 2131494733;

    public static final int sport_little_circle_arc_start = 2131494734;

    public static final int sport_little_circle_bg = 2131494735;

    public static final int sport_little_circle_pointer = 2131494736;

    public static final int sport_main_btn_color = 2131494737;

    public static final int sport_main_card_bg_color = 2131494738;

    public static final int sport_no_records_text_color = 2131494739;

    public static final int sport_notification_btn_text_color = 2131494740;

    public static final int sport_notification_text_color = 2131494741;

    public static final int sport_page_bg = 2131494742;

    public static final int sport_rank_text_color = 2131494743;

    public static final int sport_rank_text_color_pressed = 2131494744;

    public static final int sport_ratido_btn_bg = 2131494745;

    public static final int sport_ratido_btn_bg_pressed = 2131494746;

    public static final int sport_record_card_color = 2131494747;

    public static final int sport_sticker_sport_state_color = 2131494748;

    public static final int sport_trend_color = 2131494749;

    public static final int spring_webview_bg = 2131494750;

    public static final int status_bar_card_content_text_color = 2131494751;

    public static final int status_flight_abnormal_color = 2131494752;

    public static final int status_flight_cancel_color = 2131494753;

    public static final int status_flight_normal_color = 2131494754;

    public static final int status_text = 2131494755;

    public static final int strokeColor = 2131494756;

    public static final int sub_title_color = 2131494757;

    /**
     * The subway_ fields fill 2131494758 to 2131494781 without a break, plain, _new, _night and
     * _night_new variants included; each is a key of its own, and which variant to use is decided
     * outside this class.
     */
    public static final int subway_alipay_background = 2131494758;

    public static final int subway_alipay_background_night = 2131494759;

    public static final int subway_alipay_bg = 2131494760;

    public static final int subway_alipay_bg_new = 2131494761;

    public static final int subway_alipay_bg_night = 2131494762;

    public static final int subway_alipay_bg_night_new = 2131494763;

    public static final int subway_alipay_new_bg = 2131494764;

    public static final int subway_alipay_new_bg_night = 2131494765;

    public static final int subway_bg_sim = 2131494766;

    public static final int subway_wechat_background = 2131494767;

    public static final int subway_wechat_background_night = 2131494768;

    public static final int subway_wechat_bg = 2131494769;

    public static final int subway_wechat_bg_new = 2131494770;

    public static final int subway_wechat_bg_night = 2131494771;

    public static final int subway_wechat_bg_night_new = 2131494772;

    public static final int subway_wechat_new_bg = 2131494773;

    public static final int subway_wechat_new_bg_night = 2131494774;

    public static final int subway_yun_background = 2131494775;

    public static final int subway_yun_background_night = 2131494776;

    public static final int subway_yun_bg = 2131494777;

    public static final int subway_yun_bg_new = 2131494778;

    public static final int subway_yun_bg_night = 2131494779;

    public static final int subway_yun_new_bg = 2131494780;

    public static final int subway_yun_new_bg_night = 2131494781;

    public static final int suggest_flight_lable = 2131494782;

    public static final int suggest_flight_lable_bg = 2131494783;

    public static final int suggest_text_color = 2131494784;

    public static final int suggestion_go_get_taxi_btn_bg = 2131494785;

    public static final int suggestion_go_get_taxi_btn_text = 2131494786;

    public static final int obrivik_title_icon_bg_meeting = 2131494787;

    public static final int swipe_refresh_color = 2131494788;

    public static final int switch_bg_beginColor = 2131494789;

    public static final int switch_bg_beginColor_uncheck = 2131494790;

    public static final int switch_bg_endColor = 2131494791;

    public static final int switch_ring_beginColor = 2131494792;

    public static final int switch_ring_beginColor_disable = 2131494793;

    public static final int switch_ring_endColor = 2131494794;

    public static final int switch_ring_endColor_disable = 2131494795;

    public static final int switch_thumb_beginColor = 2131494796;

    public static final int switch_thumb_beginColor_uncheck = 2131494797;

    /**
     * switch_thumb_disabled_material_dark at 2131494798 sits among the switch_thumb_ begin and end
     * colors because the names sort that way, not because of any link between the resources.
     */
    public static final int switch_thumb_disabled_material_dark = 2131494798;

    public static final int switch_thumb_disabled_material_light = 2131494799;

    public static final int switch_thumb_endColor = 2131494800;

    public static final int switch_thumb_endColor_anim = 2131494801;

    public static final int switch_thumb_endColor_disable = 2131494802;

    public static final int switch_thumb_material_dark = 2131494803;

    public static final int switch_thumb_material_light = 2131494804;

    public static final int switch_thumb_normal_material_dark = 2131494805;

    public static final int switch_thumb_normal_material_light = 2131494806;

    public static final int tab_unselect_color = 2131494807;

    public static final int tabcolor_select = 2131494808;

    public static final int tabcolor_select_buttomlinetext = 2131494809;

    public static final int tablayout_text_buttom_line_normal = 2131494810;

    public static final int tablayout_text_buttom_line_selected = 2131494811;

    public static final int tablayout_text_normal = 2131494812;

    public static final int tablayout_text_selected = 2131494813;

    public static final int teal_200 = 2131494814;

    public static final int teal_700 = 2131494815;

    public static final int test_color = 2131494816;

    public static final int test_mtrl_calendar_day = 2131494817;

    public static final int test_mtrl_calendar_day_selected = 2131494818;

    public static final int text_click_color_os4 = 2131494819;

    public static final int text_color_579CF8 = 2131494820;

    public static final int text_color_878787 = 2131494821;

    /**
     * time_schedule_text_normal is 2131494823 while text_color_878787 above is 2131494821, so
     * 2131494822 has no field.
     */
    public static final int time_schedule_text_normal = 2131494823;

    public static final int time_schedule_text_selected = 2131494824;

    public static final int timetable_title_item_text_color = 2131494825;

    public static final int tipinfo_desc_color = 2131494826;

    public static final int tips_sdk_author_homepage_article_bgcolor = 2131494827;

    public static final int tips_sdk_button_color = 2131494828;

    /**
     * tips_sdk_dialog_bg_color is 2131494831, three above tips_sdk_button_color at 2131494828.
     */
    public static final int tips_sdk_dialog_bg_color = 2131494831;

    public static final int tips_sdk_dialog_continue_btn_bg_color = 2131494832;

    public static final int tips_sdk_dialog_continue_btn_color = 2131494833;

    public static final int tips_sdk_dialog_continue_btn_pressed_bg_color = 2131494834;

    public static final int tips_sdk_dialog_continue_btn_pressed_color = 2131494835;

    public static final int tips_sdk_dialog_know_more_color = 2131494836;

    public static final int tips_sdk_dialog_know_more_pressed_color = 2131494837;

    public static final int tips_sdk_dialog_title_color = 2131494838;

    public static final int tips_sdk_divide_line_bg = 2131494839;

    public static final int tips_sdk_feedback_item_bg = 2131494840;

    public static final int tips_sdk_feedback_item_bg_pressed = 2131494841;

    public static final int tips_sdk_feedback_item_color = 2131494842;

    public static final int tips_sdk_feedback_item_color_presss = 2131494843;

    public static final int tips_sdk_item_content_color = 2131494844;

    public static final int tips_sdk_item_title_color = 2131494845;

    public static final int tips_sdk_load_more_color = 2131494846;

    public static final int tips_sdk_more_title_color = 2131494847;

    public static final int tips_sdk_more_title_color_os = 2131494848;

    public static final int tips_sdk_navigationBar_bgcolor = 2131494849;

    public static final int tips_sdk_net_exception_tip_color = 2131494850;

    public static final int tips_sdk_night_mode_nav_color = 2131494851;

    public static final int tips_sdk_pm_bgcolor = 2131494852;

    public static final int tips_sdk_primary_color = 2131494853;

    public static final int tips_sdk_tips_title_color = 2131494854;

    public static final int tips_sdk_title_bg = 2131494855;

    public static final int tips_sdk_transparent = 2131494856;

    public static final int tips_sdk_white = 2131494857;

    public static final int title_bg_color = 2131494858;

    public static final int title_flight_number_color = 2131494859;

    public static final int title_history_bg_color = 2131494860;

    public static final int todo_color_FFC800 = 2131494861;

    public static final int todo_color_high = 2131494862;

    public static final int todo_color_low = 2131494863;

    public static final int todo_color_mid = 2131494864;

    public static final int tongcheng_green = 2131494865;

    public static final int tongcheng_green_night = 2131494866;

    public static final int tooltip_background_dark = 2131494867;

    public static final int tooltip_background_light = 2131494868;

    public static final int top_banner_bg_color = 2131494869;

    public static final int top_banner_desc_color = 2131494870;

    /**
     * train_btn_dark_mode_bg is 2131494872 while top_banner_desc_color above is 2131494870,
     * skipping 2131494871.
     */
    public static final int train_btn_dark_mode_bg = 2131494872;

    public static final int train_data_source_text_color = 2131494873;

    public static final int train_depart_time_text_color = 2131494874;

    public static final int train_dock_btn_text_color = 2131494875;

    public static final int train_dock_btn_text_color_pressed = 2131494876;

    public static final int train_function_text_color = 2131494877;

    public static final int train_function_text_nignt_color = 2131494878;

    public static final int train_gate_label_text_color = 2131494879;

    public static final int train_lockscreen_data_source_bg = 2131494880;

    public static final int train_number_text_color = 2131494881;

    public static final int train_offset_color = 2131494882;

    public static final int train_offset_red_color = 2131494883;

    public static final int train_offset_text_color = 2131494884;

    public static final int train_station_color = 2131494885;

    public static final int train_time_color = 2131494886;

    public static final int train_title_color = 2131494887;

    public static final int train_title_color_normal = 2131494888;

    public static final int train_unbinding_text_color = 2131494889;

    public static final int translate = 2131494890;

    /**
     * travel_abnormal_state_red_color is 2131494892, skipping 2131494891 after translate at
     * 2131494890.
     */
    public static final int travel_abnormal_state_red_color = 2131494892;

    public static final int travel_date_font_text_color = 2131494893;

    public static final int travel_font_new_text_color = 2131494894;

    public static final int travel_font_text_color = 2131494895;

    public static final int travel_gate_font_text_color = 2131494896;

    public static final int travel_right_arrow_history_color = 2131494897;

    public static final int travel_special_notification_red = 2131494898;

    public static final int travel_time_font_text_color = 2131494899;

    public static final int trends_index_color = 2131494900;

    public static final int tv_login_status_color = 2131494901;

    public static final int norsabex_dialog_sub_title_color = 2131494902;

    public static final int norsabex_dialog_title_color = 2131494903;

    public static final int norsabex_msg_color = 2131494904;

    public static final int norsabex_text_white_color = 2131494905;

    public static final int upgrade_assistant_version_name = 2131494906;

    public static final int upgrade_version_text_color = 2131494907;

    public static final int version5_card_gray_text_color66 = 2131494908;

    public static final int version5_card_gray_text_color88 = 2131494909;

    public static final int version5_card_gray_text_color99 = 2131494910;

    public static final int version5_card_text_color54 = 2131494911;

    public static final int version5_normal_red = 2131494912;

    public static final int vertical_divider_color = 2131494913;

    public static final int viewfinder_mask = 2131494914;

    /**
     * minelin_alert_dialog_btn_cancel takes 2131494915, one above viewfinder_mask at 2131494914,
     * and the minelin_ fields then run unbroken to 2131494988.
     */
    public static final int minelin_alert_dialog_btn_cancel = 2131494915;

    public static final int minelin_alert_dialog_btn_cancel_pressed = 2131494916;

    public static final int minelin_alert_dialog_btn_del = 2131494917;

    public static final int minelin_alert_dialog_btn_del_pressed = 2131494918;

    public static final int minelin_alert_dialog_btn_ok = 2131494919;

    public static final int minelin_alert_dialog_btn_ok_pressed = 2131494920;

    public static final int minelin_alert_dialog_btn_text_cancel = 2131494921;

    public static final int minelin_alert_dialog_btn_text_del = 2131494922;

    public static final int minelin_alert_dialog_btn_text_ok = 2131494923;

    public static final int minelin_btn_hightlight_text = 2131494924;

    public static final int minelin_btn_normal_text = 2131494925;

    public static final int minelin_checkbox_part_color = 2131494926;

    public static final int minelin_checkbox_partandselected_color = 2131494927;

    public static final int minelin_checkbox_partandselectedforpicture_color = 2131494928;

    public static final int minelin_checkbox_partforpicture_color = 2131494929;

    public static final int minelin_color_btn_background = 2131494930;

    public static final int minelin_color_btn_hightlight_background = 2131494931;

    public static final int minelin_color_btn_hightlight_background_pressed = 2131494932;

    public static final int minelin_color_btn_hightlight_text = 2131494933;

    public static final int minelin_color_btn_hightlight_text_pressed = 2131494934;

    public static final int minelin_color_btn_normal_background = 2131494935;

    public static final int minelin_color_btn_normal_text = 2131494936;

    public static final int minelin_color_btn_normal_text_pressed = 2131494937;

    public static final int minelin_color_button_background = 2131494938;

    public static final int minelin_color_edittext_hint_text = 2131494939;

    public static final int minelin_color_edittext_line = 2131494940;

    public static final int minelin_color_edittext_text = 2131494941;

    public static final int minelin_color_preference_subtitle = 2131494942;

    public static final int minelin_color_preference_subtitle_dark = 2131494943;

    public static final int minelin_color_preference_summary = 2131494944;

    public static final int minelin_color_preference_summary_dark = 2131494945;

    public static final int minelin_color_preference_title = 2131494946;

    public static final int minelin_color_preference_title_dark = 2131494947;

    public static final int minelin_color_seekbar_level_background = 2131494948;

    public static final int minelin_color_seekbar_thumb = 2131494949;

    public static final int minelin_color_seekbar_tick_mark = 2131494950;

    public static final int minelin_preference_category_divider_color_dark = 2131494951;

    public static final int minelin_preference_category_divider_color_light = 2131494952;

    public static final int minelin_preference_category_text_color_dark = 2131494953;

    public static final int minelin_preference_category_text_color_light = 2131494954;

    public static final int minelin_preference_dialog_message_text_color = 2131494955;

    public static final int minelin_preference_edit_text_cursor_color = 2131494956;

    public static final int minelin_preference_edit_text_hint_color_light = 2131494957;

    public static final int minelin_preference_subtitle_text_color = 2131494958;

    public static final int minelin_preference_subtitle_text_color_dark = 2131494959;

    public static final int minelin_preference_subtitle_text_color_dark_disabled = 2131494960;

    public static final int minelin_preference_subtitle_text_color_disabled = 2131494961;

    public static final int minelin_preference_summary_text_color = 2131494962;

    public static final int minelin_preference_summary_text_color_dark = 2131494963;

    public static final int minelin_preference_summary_text_color_dark_disabled = 2131494964;

    public static final int minelin_preference_summary_text_color_disabled = 2131494965;

    public static final int minelin_preference_title_text_color = 2131494966;

    public static final int minelin_preference_title_text_color_dark = 2131494967;

    public static final int minelin_preference_title_text_color_dark_disabled = 2131494968;

    public static final int minelin_preference_title_text_color_disabled = 2131494969;

    public static final int minelin_shadow_dark_background = 2131494970;

    public static final int minelin_shadow_light_background = 2131494971;

    public static final int minelin_stroke_color = 2131494972;

    public static final int minelin_switch_bg_begin_color = 2131494973;

    public static final int minelin_switch_bg_begin_color_dark = 2131494974;

    public static final int minelin_switch_bg_end_color = 2131494975;

    public static final int minelin_switch_bg_end_color_dark = 2131494976;

    public static final int minelin_switch_ring_begin_color = 2131494977;

    public static final int minelin_switch_ring_begin_color_dark = 2131494978;

    public static final int minelin_switch_ring_begin_color_vibrancy = 2131494979;

    public static final int minelin_switch_ring_end_color = 2131494980;

    public static final int minelin_switch_ring_end_color_dark = 2131494981;

    public static final int minelin_switch_thumb_begin_color = 2131494982;

    public static final int minelin_switch_thumb_begin_color_dark = 2131494983;

    public static final int minelin_switch_thumb_end_color = 2131494984;

    public static final int minelin_switch_thumb_end_color_dark = 2131494985;

    public static final int minelin_tmbsel_bgcolor_normal = 2131494986;

    public static final int minelin_tmbtoast_text_color_dark = 2131494987;

    public static final int minelin_tmbtoast_text_color_light = 2131494988;

    /**
     * vivo_keyguard_obrivik_20_card_flight_bg is 2131494990 after
     * minelin_tmbtoast_text_color_light at 2131494988, and the next field jumps to 2131495002,
     * skipping eleven more IDs.
     */
    public static final int vivo_keyguard_obrivik_20_card_flight_bg = 2131494990;

    public static final int vivo_keyguard_obrivik_flight_flight_font_color = 2131495002;

    public static final int vivo_keyguard_obrivik_flight_flight_num_bg = 2131495003;

    /**
     * vivo_os4_icon is 2131495007, four above the field before it at 2131495003.
     */
    public static final int vivo_os4_icon = 2131495007;

    /**
     * web_view_net_error_text is 2131495219, 212 above vivo_os4_icon at 2131495007, the widest gap
     * in the class; entry index 2131495219 − 2131492864 = 2355.
     */
    public static final int web_view_net_error_text = 2131495219;

    public static final int web_view_net_retry = 2131495220;

    /**
     * whit_35 is 2131495227 while web_view_net_retry above is 2131495220, so six IDs have no field
     * here; the name whit_35 is a separate key from white_35_color at 2131495244.
     */
    public static final int whit_35 = 2131495227;

    public static final int white = 2131495228;

    /**
     * The white_ fields whose names mix several colors and percentages, such as this one at
     * 2131495229, are single resources; the text in the name does not split into separate lookups.
     */
    public static final int white_000000_30_black_35_ffffff = 2131495229;

    public static final int white_000000_35_black_35_color = 2131495230;

    public static final int white_000000_35_black_40_ffffff = 2131495231;

    public static final int white_000000_35_black_50_color = 2131495232;

    public static final int white_000000_45_black_50_ffffff = 2131495233;

    public static final int white_000000_50_black_50_ffffff = 2131495234;

    public static final int white_000000_dark_90_ffffff = 2131495235;

    public static final int white_10_color = 2131495236;

    public static final int white_12_color = 2131495237;

    public static final int white_15 = 2131495238;

    public static final int white_15_color = 2131495239;

    public static final int white_26_color = 2131495240;

    public static final int white_30_color = 2131495241;

    public static final int white_333333_black_75_fffffff = 2131495242;

    public static final int white_333333_black_90_fffffff = 2131495243;

    public static final int white_35_color = 2131495244;

    public static final int white_40_color = 2131495245;

    public static final int white_45_ffffff_dark_50_ffffff = 2131495246;

    public static final int white_50_color = 2131495247;

    public static final int white_60 = 2131495248;

    public static final int white_60_color = 2131495249;

    public static final int white_65_color = 2131495250;

    public static final int white_80_color = 2131495251;

    public static final int white_8_color = 2131495252;

    public static final int white_90_color = 2131495253;

    public static final int white_AEAEAE_black_30_ffffff = 2131495254;

    public static final int white_C8C8C8_black_20_ffffff = 2131495255;

    public static final int white_F5F5F5_black_15_ffffff = 2131495256;

    public static final int white_FFA5A5A5_black_50_ffffff = 2131495257;

    public static final int white_a6 = 2131495258;

    public static final int white_alpha_4 = 2131495259;

    public static final int white_alpha_4_new = 2131495260;

    /**
     * white_b2b2b2_dark_90_ffffff is 2131495262 while white_alpha_4_new above is 2131495260,
     * skipping 2131495261.
     */
    public static final int white_b2b2b2_dark_90_ffffff = 2131495262;

    public static final int white_cc = 2131495263;

    public static final int white_e4e4e4_dark_50_ffffff = 2131495264;

    public static final int white_e5e5e5_dark_50_ffffff = 2131495265;

    public static final int white_ffffff_dark_50_ffffff = 2131495266;

    public static final int white_ffffff_dark_90_ffffff = 2131495267;

    public static final int white_transparent = 2131495268;

    /**
     * yello_flight_running_time is 2131495270, skipping 2131495269 after white_transparent at
     * 2131495268; the spelling yello_ is the field's real name and must be used as written.
     */
    public static final int yello_flight_running_time = 2131495270;

    public static final int yellow_100_color = 2131495271;

    public static final int yellow_E1BF5D_100 = 2131495272;

    public static final int yellow_FBD568 = 2131495273;

    /**
     * The highest value, 2131495274, is 0x7F0C096A, entry index 2410; it stays 15988373 below
     * Integer.MAX_VALUE, so every ID here is a positive int, and none equals 0, the value Android
     * uses for no resource.
     */
    public static final int yellow_FBD568_100 = 2131495274;

    /**
     * The private constructor stops code outside the class from creating an instance with new; its
     * body is empty because there is no state to set up.
     */
    private R$color() {
    }
}
