/*
 * Maps each named dimension entry to a fixed int identifier. Every member is a public static final
 * int with a literal initializer, and there are no methods or instance state. Callers read a field
 * by name and pass the number on to whatever looks the entry up; nothing here computes or checks
 * anything. Because each initializer is a constant expression, the Java compiler copies the number
 * into every class that reads a field, so changing a value here only reaches readers that are
 * recompiled. All 360 values are distinct and, apart from the first field, run upward in
 * declaration order.
 */
package com.vivo.assistant.express;

/**
 * Final and with no declared constructor, so Java supplies a public no-argument one, but an
 * instance would carry nothing because every field is static; the class only serves as a
 * namespace. The fields are constant variables with distinct values, so they can be used as case
 * labels in a switch. Two labels for different fields can never collide, since no two fields share
 * a number.
 */
public final class R$dimen {
    /**
     * Declared first, but its value sits between two later fields:
     * abc_text_size_title_material_toolbar holds 2131361872 and about_icon_margin_top_split holds
     * 2131361874. Declaration order is therefore neither name order (abc sorts before about) nor
     * value order. Any code that walks these fields must look them up by name rather than
     * position, and Class.getDeclaredFields gives no order guarantee anyway.
     */
    public static final int about_icon_margin_top = 2131361873;
    /**
     * Starts an unbroken run of 81 fields from 2131361792 to 2131361872, each exactly one above
     * the field before it. For example, abc_action_bar_content_inset_with_nav is 2131361792 + 1 =
     * 2131361793, and the 81st field, abc_text_size_title_material_toolbar, is 2131361792 + 80.
     * The run lets a reader check a value by counting lines, but callers must still use the field,
     * never arithmetic on a neighbour.
     */
    public static final int abc_action_bar_content_inset_material = 2131361792;
    public static final int abc_action_bar_content_inset_with_nav = 2131361793;
    public static final int abc_action_bar_default_height_material = 2131361794;
    public static final int abc_action_bar_default_padding_end_material = 2131361795;
    public static final int abc_action_bar_default_padding_start_material = 2131361796;
    public static final int abc_action_bar_elevation_material = 2131361797;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131361798;
    public static final int abc_action_bar_overflow_padding_end_material = 2131361799;
    public static final int abc_action_bar_overflow_padding_start_material = 2131361800;
    public static final int abc_action_bar_stacked_max_height = 2131361801;
    public static final int abc_action_bar_stacked_tab_max_width = 2131361802;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131361803;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131361804;
    public static final int abc_action_button_min_height_material = 2131361805;
    public static final int abc_action_button_min_width_material = 2131361806;
    public static final int abc_action_button_min_width_overflow_material = 2131361807;
    /**
     * These button-bar entries are consecutive ints, 2131361808 and 2131361809. Passing one where
     * the other was meant still compiles and still resolves to a real entry, so a mix-up shows
     * only in behaviour and never as an error.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131361808;
    public static final int abc_alert_dialog_button_dimen = 2131361809;
    public static final int abc_button_inset_horizontal_material = 2131361810;
    public static final int abc_button_inset_vertical_material = 2131361811;
    public static final int abc_button_padding_horizontal_material = 2131361812;
    public static final int abc_button_padding_vertical_material = 2131361813;
    public static final int abc_cascading_menus_min_smallest_width = 2131361814;
    public static final int abc_config_prefDialogWidth = 2131361815;
    public static final int abc_control_corner_material = 2131361816;
    public static final int abc_control_inset_material = 2131361817;
    public static final int abc_control_padding_material = 2131361818;
    public static final int abc_dialog_corner_radius_material = 2131361819;
    public static final int abc_dialog_fixed_height_major = 2131361820;
    public static final int abc_dialog_fixed_height_minor = 2131361821;
    public static final int abc_dialog_fixed_width_major = 2131361822;
    public static final int abc_dialog_fixed_width_minor = 2131361823;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131361824;
    public static final int abc_dialog_list_padding_top_no_title = 2131361825;
    public static final int abc_dialog_min_width_major = 2131361826;
    public static final int abc_dialog_min_width_minor = 2131361827;
    public static final int abc_dialog_padding_material = 2131361828;
    public static final int abc_dialog_padding_top_material = 2131361829;
    public static final int abc_dialog_title_divider_material = 2131361830;
    /**
     * The _dark and _light suffixes give two separate constants, 2131361831 and 2131361832. The
     * same two names without the abc_ prefix appear further down as disabled_alpha_material_dark
     * and disabled_alpha_material_light, holding 2131362150 and 2131362151. They are different
     * fields with different numbers, not aliases, so swapping a prefixed name for an unprefixed
     * one selects another entry.
     */
    public static final int abc_disabled_alpha_material_dark = 2131361831;
    public static final int abc_disabled_alpha_material_light = 2131361832;
    public static final int abc_dropdownitem_icon_width = 2131361833;
    public static final int abc_dropdownitem_text_padding_left = 2131361834;
    public static final int abc_dropdownitem_text_padding_right = 2131361835;
    public static final int abc_edit_text_inset_bottom_material = 2131361836;
    public static final int abc_edit_text_inset_horizontal_material = 2131361837;
    public static final int abc_edit_text_inset_top_material = 2131361838;
    public static final int abc_floating_window_z = 2131361839;
    public static final int abc_list_item_height_large_material = 2131361840;
    public static final int abc_list_item_height_material = 2131361841;
    public static final int abc_list_item_height_small_material = 2131361842;
    public static final int abc_list_item_padding_horizontal_material = 2131361843;
    public static final int abc_panel_menu_list_width = 2131361844;
    public static final int abc_progress_bar_height_material = 2131361845;
    public static final int abc_search_view_preferred_height = 2131361846;
    public static final int abc_search_view_preferred_width = 2131361847;
    public static final int abc_seekbar_track_background_height_material = 2131361848;
    public static final int abc_seekbar_track_progress_height_material = 2131361849;
    public static final int abc_select_dialog_padding_start_material = 2131361850;
    /**
     * Three size variants in a row: big 2131361851, medium 2131361852, small 2131361853. Each
     * variant is its own int, so choosing one is done entirely by the caller naming it; this class
     * offers no mapping from a size word to a value.
     */
    public static final int abc_star_big = 2131361851;
    public static final int abc_star_medium = 2131361852;
    public static final int abc_star_small = 2131361853;
    public static final int abc_switch_padding = 2131361854;
    public static final int abc_text_size_body_1_material = 2131361855;
    public static final int abc_text_size_body_2_material = 2131361856;
    public static final int abc_text_size_button_material = 2131361857;
    public static final int abc_text_size_caption_material = 2131361858;
    public static final int abc_text_size_display_1_material = 2131361859;
    public static final int abc_text_size_display_2_material = 2131361860;
    public static final int abc_text_size_display_3_material = 2131361861;
    public static final int abc_text_size_display_4_material = 2131361862;
    public static final int abc_text_size_headline_material = 2131361863;
    public static final int abc_text_size_large_material = 2131361864;
    public static final int abc_text_size_medium_material = 2131361865;
    public static final int abc_text_size_menu_header_material = 2131361866;
    public static final int abc_text_size_menu_material = 2131361867;
    public static final int abc_text_size_small_material = 2131361868;
    public static final int abc_text_size_subhead_material = 2131361869;
    public static final int abc_text_size_subtitle_material_toolbar = 2131361870;
    public static final int abc_text_size_title_material = 2131361871;
    public static final int abc_text_size_title_material_toolbar = 2131361872;
    /**
     * The about_icon_margin_top_split value, 2131361874, follows right after the first field's
     * 2131361873, so 2131361792 through 2131361907 are all used exactly once. A new run of 34
     * consecutive fields starts here and ends at anniversary_count_text_size = 2131361907, since
     * 2131361874 + 33 = 2131361907.
     */
    public static final int about_icon_margin_top_split = 2131361874;
    public static final int action_bar_size = 2131361875;
    public static final int agenda_check_margin_end = 2131361876;
    public static final int agenda_check_margin_start = 2131361877;
    public static final int agenda_check_margin_top = 2131361878;
    public static final int agenda_day_padding_height_diff = 2131361879;
    public static final int agenda_divider_top = 2131361880;
    public static final int agenda_fragment_calendar_type_height = 2131361881;
    public static final int agenda_header_height = 2131361882;
    public static final int agenda_img_width = 2131361883;
    public static final int agenda_info_image_radius = 2131361884;
    public static final int agenda_info_location_text_size = 2131361885;
    /**
     * The fling pair keeps separate constants for the down and up directions, 2131361886 and
     * 2131361887. A caller handling both directions has to read both fields, because nothing here
     * relates one to the other.
     */
    public static final int agenda_list_fling_down_threshold = 2131361886;
    public static final int agenda_list_fling_up_threshold = 2131361887;
    public static final int agenda_list_item_height = 2131361888;
    public static final int agenda_list_item_padding_top = 2131361889;
    public static final int agenda_list_notify_selection_y = 2131361890;
    public static final int agenda_list_notify_selection_y_down = 2131361891;
    public static final int agenda_map_height = 2131361892;
    public static final int agenda_map_margin_top = 2131361893;
    public static final int agenda_map_width = 2131361894;
    public static final int agenda_month_title_size = 2131361895;
    /**
     * Java names are case-sensitive, so the mixed case in agenda_title_TextSize and
     * agenda_title_second_TextSize must be written exactly as declared. Recasing or renaming any
     * field here breaks every reader at compile time. Keeping the name and changing only the
     * number instead leaves readers that are not recompiled still holding the old value.
     */
    public static final int agenda_title_TextSize = 2131361896;
    public static final int agenda_title_second_TextSize = 2131361897;
    public static final int agenda_year_title_size = 2131361898;
    public static final int almanac_infos_text_size = 2131361899;
    public static final int ani_bottom = 2131361900;
    public static final int ani_clip_bottom = 2131361901;
    public static final int ani_clip_right = 2131361902;
    public static final int ani_clip_top = 2131361903;
    public static final int ani_left = 2131361904;
    public static final int ani_right = 2131361905;
    public static final int ani_top = 2131361906;
    public static final int anniversary_count_text_size = 2131361907;
    /**
     * The run breaks here: the field above holds 2131361907 and this one 2131361909. A run of 58
     * consecutive fields follows up to box_year_day_y_compare_multiwind_off = 2131361966, since
     * 2131361909 + 57 = 2131361966. Code must never derive one identifier by adding to another
     * across a break like this.
     */
    public static final int appcompat_dialog_background_inset = 2131361909;
    public static final int assistant_common_card_radius = 2131361910;
    public static final int assistant_common_card_radius_level_four = 2131361911;
    public static final int assistant_common_card_radius_level_one = 2131361912;
    public static final int assistant_common_card_radius_level_three = 2131361913;
    public static final int attendees_bt_no_reply_padding_bottom = 2131361914;
    public static final int attendees_bt_reply_padding_end = 2131361915;
    public static final int attendees_bt_reply_padding_start = 2131361916;
    /**
     * Another name whose spelling and camel case must be matched exactly, unlike the underscore
     * style around it. It holds 2131361917, in sequence with its neighbours.
     */
    public static final int bbkDailogItemHeight = 2131361917;
    /**
     * Each bbk_ unit width (ampm, date, hour, minute, month, year, day) has a plain entry followed
     * by suffixed variants such as _full_12, _full_24 and _full_24_nex. Every suffix is a distinct
     * consecutive int; for example, bbk_hour_width is 2131361929 and bbk_hour_width_full_24_nex is
     * 2131361932. Selecting a variant is left to the caller, so this class has no fallback from a
     * suffixed name to the plain one.
     */
    public static final int bbk_ampm_width = 2131361918;
    public static final int bbk_ampm_width_full_12 = 2131361919;
    public static final int bbk_ampm_width_full_24 = 2131361920;
    public static final int bbk_ampm_width_full_24_nex = 2131361921;
    public static final int bbk_date_width = 2131361922;
    public static final int bbk_date_width_full_12 = 2131361923;
    public static final int bbk_date_width_full_24 = 2131361924;
    public static final int bbk_date_width_full_24_nex = 2131361925;
    public static final int bbk_day_width = 2131361926;
    public static final int bbk_day_width_full = 2131361927;
    public static final int bbk_day_width_full_nex = 2131361928;
    public static final int bbk_hour_width = 2131361929;
    public static final int bbk_hour_width_full_12 = 2131361930;
    public static final int bbk_hour_width_full_24 = 2131361931;
    public static final int bbk_hour_width_full_24_nex = 2131361932;
    public static final int bbk_minute_width = 2131361933;
    public static final int bbk_minute_width_full_12 = 2131361934;
    public static final int bbk_minute_width_full_24 = 2131361935;
    public static final int bbk_minute_width_full_24_nex = 2131361936;
    public static final int bbk_month_width = 2131361937;
    public static final int bbk_month_width_full = 2131361938;
    public static final int bbk_month_width_full_nex = 2131361939;
    public static final int bbk_year_width = 2131361940;
    public static final int bbk_year_width_full = 2131361941;
    public static final int bbk_year_width_full_nex = 2131361942;
    public static final int bg_agenda_attendees_reply_radius_width = 2131361943;
    public static final int bg_card_radius_sophisticated = 2131361944;
    public static final int bg_event_info_radius_smooth = 2131361945;
    public static final int bg_quick_create_event_button_radius_width = 2131361946;
    public static final int bg_quick_create_event_radius_normal = 2131361947;
    public static final int bg_quick_create_event_radius_resolute = 2131361948;
    public static final int bg_quick_create_event_radius_smooth = 2131361949;
    public static final int bg_quick_create_event_radius_sophisticated = 2131361950;
    public static final int bg_view_type_menu_radius_resolute = 2131361951;
    public static final int bg_view_type_menu_radius_smooth = 2131361952;
    public static final int birthday_count_text_size = 2131361953;
    public static final int blurViewCorner = 2131361954;
    public static final int blurViewRadius = 2131361955;
    public static final int bottom_del_btn_height = 2131361956;
    public static final int bottom_linear_menu_view_height = 2131361957;
    public static final int bottom_toolbar_height = 2131361958;
    public static final int box_bounds = 2131361959;
    public static final int box_line_width = 2131361960;
    public static final int box_select_bounds_left_delta = 2131361961;
    public static final int box_select_bounds_top_delta = 2131361962;
    public static final int box_y_space = 2131361963;
    public static final int box_y_space_grid = 2131361964;
    public static final int box_year_day_y_compare = 2131361965;
    public static final int box_year_day_y_compare_multiwind_off = 2131361966;
    /**
     * The run breaks again, from 2131361966 to 2131361969, and 12 consecutive fields follow up to
     * calendar_small_font = 2131361980 (2131361969 + 11).
     */
    public static final int bus_left_title_max_width = 2131361969;
    public static final int buttomlinetexttab_item_minheight = 2131361970;
    public static final int buttomlinetexttab_item_minwidth = 2131361971;
    public static final int calendar_fragment_bottom_margin = 2131361972;
    public static final int calendar_fragment_top_margin = 2131361973;
    /**
     * Three height entries differ only by suffix: plain 2131361974, _50 at 2131361975 and _new at
     * 2131361976. The _50 suffix is part of the name only, and the int value holds no 50 of any
     * kind.
     */
    public static final int calendar_item_height = 2131361974;
    public static final int calendar_item_height_50 = 2131361975;
    public static final int calendar_item_height_new = 2131361976;
    public static final int calendar_middle_font = 2131361977;
    public static final int calendar_middle_font_fixed = 2131361978;
    public static final int calendar_multi_item_height = 2131361979;
    public static final int calendar_small_font = 2131361980;
    /**
     * After calendar_small_font = 2131361980 the next value is 2131361984. The 24 fields from here
     * run consecutively to cardview_default_radius = 2131362007, since 2131361984 + 23 =
     * 2131362007.
     */
    public static final int card_content_text_size = 2131361984;
    public static final int card_content_title_text_size = 2131361985;
    public static final int card_divider_height = 2131361986;
    public static final int card_divider_height_romfour = 2131361987;
    public static final int card_info_tips_size = 2131361988;
    public static final int card_item_half_padding = 2131361989;
    public static final int card_list_padding = 2131361990;
    public static final int card_list_start_end_padding = 2131361991;
    public static final int card_min_height = 2131361992;
    public static final int card_padding = 2131361993;
    public static final int card_padding_bottom = 2131361994;
    public static final int card_padding_vertical = 2131361995;
    public static final int card_radius_rom5 = 2131361996;
    public static final int card_title_content_padding = 2131361997;
    public static final int card_title_icon_height = 2131361998;
    public static final int card_title_icon_size = 2131361999;
    public static final int card_title_icon_width = 2131362000;
    public static final int card_type_icon_height = 2131362001;
    public static final int card_type_margin_start = 2131362002;
    public static final int card_type_text_size = 2131362003;
    public static final int card_view_corner_radius = 2131362004;
    public static final int cardview_compat_inset_shadow = 2131362005;
    public static final int cardview_default_elevation = 2131362006;
    public static final int cardview_default_radius = 2131362007;
    /**
     * This is the widest break in the class, from 2131362007 to 2131362026, a difference of 19. It
     * begins the longest run: 129 consecutive fields ending at draw_x_space = 2131362154, since
     * 2131362026 + 128 = 2131362154.
     */
    public static final int chip_height = 2131362026;
    public static final int chip_padding = 2131362027;
    public static final int chip_padding_left = 2131362028;
    public static final int chip_text_size = 2131362029;
    public static final int circlebar_widget_center_icon_width = 2131362030;
    public static final int circlebar_widget_margin_bottom = 2131362031;
    public static final int circlebar_widget_margin_end = 2131362032;
    public static final int circlebar_widget_width = 2131362033;
    public static final int circlebar_widget_width_min = 2131362034;
    /**
     * The uppercase X in circlebar_widget_width_min_2X1 is part of the name and must be matched
     * exactly. Its value, 2131362035, sits between circlebar_widget_width_min and
     * circlebar_widget_width_min_new.
     */
    public static final int circlebar_widget_width_min_2X1 = 2131362035;
    public static final int circlebar_widget_width_min_new = 2131362036;
    public static final int circlebar_widget_width_new = 2131362037;
    public static final int city_tour_card_button_height = 2131362038;
    public static final int city_tour_card_button_margin_bottom = 2131362039;
    public static final int city_tour_card_button_margin_start = 2131362040;
    public static final int city_tour_card_button_padding_start_end = 2131362041;
    public static final int city_tour_card_button_textsize = 2131362042;
    public static final int city_tour_card_button_width = 2131362043;
    public static final int city_tour_card_height = 2131362044;
    public static final int city_tour_card_margin_bottom = 2131362045;
    public static final int city_tour_card_margin_start_end = 2131362046;
    public static final int city_tour_card_slogan_margin_bottom = 2131362047;
    public static final int city_tour_card_slogan_margin_start = 2131362048;
    public static final int city_tour_card_slogan_textsize = 2131362049;
    public static final int city_tour_card_view_card_elevation = 2131362050;
    public static final int city_tour_card_view_radius = 2131362051;
    public static final int clock_face_margin_start = 2131362052;
    public static final int clock_heads_up_notification_radius = 2131362053;
    public static final int clock_heads_up_notification_stroke_width = 2131362054;
    public static final int color_round_width = 2131362055;
    public static final int common_textsize = 2131362056;
    public static final int compat_button_inset_horizontal_material = 2131362057;
    public static final int compat_button_inset_vertical_material = 2131362058;
    public static final int compat_button_padding_horizontal_material = 2131362059;
    public static final int compat_button_padding_vertical_material = 2131362060;
    public static final int compat_control_corner_material = 2131362061;
    public static final int compat_notification_large_icon_max_height = 2131362062;
    public static final int compat_notification_large_icon_max_width = 2131362063;
    public static final int compose_editor_padding_left = 2131362064;
    public static final int compose_editor_padding_right = 2131362065;
    public static final int constellation_start_size = 2131362066;
    public static final int contacts_list_title_text_size = 2131362067;
    public static final int context_menu_text_size = 2131362068;
    /**
     * Referenced as course_create_margin_ottom exactly as written, value 2131362069. It is a
     * distinct field from the course_overview_ entries that follow.
     */
    public static final int course_create_margin_ottom = 2131362069;
    public static final int course_overview_add_plus_line_height = 2131362070;
    public static final int course_overview_add_radius = 2131362071;
    public static final int course_overview_add_rect_line_width = 2131362072;
    public static final int course_overview_content_view_width = 2131362073;
    public static final int course_overview_grid_divider_height = 2131362074;
    public static final int course_overview_session_divider_height = 2131362075;
    public static final int course_overview_session_divider_text_size = 2131362076;
    public static final int course_overview_session_height = 2131362077;
    public static final int course_overview_session_margin_end = 2131362078;
    public static final int course_overview_session_margin_start = 2131362079;
    public static final int course_overview_session_width = 2131362080;
    public static final int course_overview_week_height = 2131362081;
    public static final int course_overview_week_width = 2131362082;
    public static final int course_week_text_padding_bottom = 2131362083;
    public static final int course_week_text_padding_end = 2131362084;
    public static final int course_week_text_padding_start = 2131362085;
    public static final int course_week_text_padding_top = 2131362086;
    public static final int custom_ringtone_tab_selector_width_size = 2131362087;
    public static final int custom_title_height = 2131362088;
    public static final int custom_title_text_size = 2131362089;
    public static final int data_source_text_size = 2131362090;
    public static final int data_source_text_size_new = 2131362091;
    public static final int date_divider_size = 2131362092;
    public static final int date_picker_padding_end = 2131362093;
    /**
     * Each vos7_0 variant sits one above its base name: date_picker_padding_end is 2131362093 and
     * date_picker_padding_end_vos7_0 is 2131362094; the start pair is 2131362095 and 2131362096.
     * Choosing the variant is up to the caller.
     */
    public static final int date_picker_padding_end_vos7_0 = 2131362094;
    public static final int date_picker_padding_start = 2131362095;
    public static final int date_picker_padding_start_vos7_0 = 2131362096;
    public static final int daysmatter_title_textsize_s = 2131362097;
    public static final int def_drawer_elevation = 2131362098;
    public static final int default_dimension = 2131362099;
    /**
     * The design_ block runs from here, 2131362100, to design_textinput_caption_translate_y at
     * 2131362147, which is 48 fields in sequence. Several names mention elevation, alpha or text
     * size, but the Java type of every field is plain int, so the kind of value an entry holds is
     * not enforced here.
     */
    public static final int design_appbar_elevation = 2131362100;
    public static final int design_bottom_navigation_active_item_max_width = 2131362101;
    public static final int design_bottom_navigation_active_item_min_width = 2131362102;
    public static final int design_bottom_navigation_active_text_size = 2131362103;
    public static final int design_bottom_navigation_elevation = 2131362104;
    public static final int design_bottom_navigation_height = 2131362105;
    public static final int design_bottom_navigation_icon_size = 2131362106;
    public static final int design_bottom_navigation_item_max_width = 2131362107;
    public static final int design_bottom_navigation_item_min_width = 2131362108;
    public static final int design_bottom_navigation_label_padding = 2131362109;
    public static final int design_bottom_navigation_margin = 2131362110;
    public static final int design_bottom_navigation_shadow_height = 2131362111;
    public static final int design_bottom_navigation_text_size = 2131362112;
    public static final int design_bottom_sheet_elevation = 2131362113;
    public static final int design_bottom_sheet_modal_elevation = 2131362114;
    public static final int design_bottom_sheet_peek_height_min = 2131362115;
    public static final int design_fab_border_width = 2131362116;
    public static final int design_fab_elevation = 2131362117;
    public static final int design_fab_image_size = 2131362118;
    public static final int design_fab_size_mini = 2131362119;
    public static final int design_fab_size_normal = 2131362120;
    public static final int design_fab_translation_z_hovered_focused = 2131362121;
    public static final int design_fab_translation_z_pressed = 2131362122;
    public static final int design_navigation_elevation = 2131362123;
    public static final int design_navigation_icon_padding = 2131362124;
    public static final int design_navigation_icon_size = 2131362125;
    public static final int design_navigation_item_horizontal_padding = 2131362126;
    public static final int design_navigation_item_icon_padding = 2131362127;
    public static final int design_navigation_item_vertical_padding = 2131362128;
    public static final int design_navigation_max_width = 2131362129;
    public static final int design_navigation_padding_bottom = 2131362130;
    public static final int design_navigation_separator_vertical_padding = 2131362131;
    public static final int design_snackbar_action_inline_max_width = 2131362132;
    /**
     * Despite alpha in its name, this is the same kind of int identifier as its neighbours,
     * 2131362133. Nothing in this class ties a field to a unit or a range of values.
     */
    public static final int design_snackbar_action_text_color_alpha = 2131362133;
    public static final int design_snackbar_background_corner_radius = 2131362134;
    public static final int design_snackbar_elevation = 2131362135;
    public static final int design_snackbar_extra_spacing_horizontal = 2131362136;
    public static final int design_snackbar_max_width = 2131362137;
    public static final int design_snackbar_min_width = 2131362138;
    public static final int design_snackbar_padding_horizontal = 2131362139;
    public static final int design_snackbar_padding_vertical = 2131362140;
    public static final int design_snackbar_padding_vertical_2lines = 2131362141;
    public static final int design_snackbar_text_size = 2131362142;
    public static final int design_tab_max_width = 2131362143;
    public static final int design_tab_scrollable_min_width = 2131362144;
    public static final int design_tab_text_size = 2131362145;
    public static final int design_tab_text_size_2line = 2131362146;
    public static final int design_textinput_caption_translate_y = 2131362147;
    public static final int detail_content_padding = 2131362148;
    public static final int dialog_picker_margin = 2131362149;
    /**
     * These unprefixed names duplicate the abc_ pair earlier in the class by suffix but hold the
     * new numbers 2131362150 and 2131362151. Both pairs coexist, so either can be read without
     * affecting the other.
     */
    public static final int disabled_alpha_material_dark = 2131362150;
    public static final int disabled_alpha_material_light = 2131362151;
    public static final int divider_height = 2131362152;
    public static final int dock_button_width_max = 2131362153;
    public static final int draw_x_space = 2131362154;
    /**
     * After draw_x_space = 2131362154 the sequence skips to 2131362156. The 10 fields from here
     * run consecutively to empty_img_margin_top = 2131362165, since 2131362156 + 9 = 2131362165.
     */
    public static final int edit_event_no_delete_padding_bottom = 2131362156;
    public static final int edit_event_padding_bottom = 2131362157;
    public static final int edit_tab_indicator_height = 2131362158;
    public static final int edit_tab_indicator_margin = 2131362159;
    public static final int edit_tab_indicator_margin_small = 2131362160;
    public static final int edit_tab_indicator_width = 2131362161;
    public static final int edit_tab_indicator_width_small = 2131362162;
    public static final int empty_animbutton_margin_top = 2131362163;
    public static final int empty_bg_margin_top = 2131362164;
    public static final int empty_img_margin_top = 2131362165;
    /**
     * The value jumps from 2131362165 to 2131362171. This field and en_year_month_x_space
     * (2131362172) form a two-field run.
     */
    public static final int empty_txtsize_small = 2131362171;
    public static final int en_year_month_x_space = 2131362172;
    /**
     * The last run starts at 2131362178, six above the field before it. It ends at
     * event_info_title_text_size = 2131362186, which is 9 fields in all (2131362178 + 8). That
     * final value is the highest in the class and the lowest is 2131361792. All values are
     * positive and well below Integer.MAX_VALUE (2147483647), so none overflow an int.
     */
    public static final int event_bg_radius = 2131362178;
    public static final int event_bounds = 2131362179;
    public static final int event_color_radius = 2131362180;
    public static final int event_edittext_padding = 2131362181;
    public static final int event_info_desc_text_size = 2131362182;
    public static final int event_info_height = 2131362183;
    public static final int event_info_time_text_size = 2131362184;
    public static final int event_info_title_padding_start = 2131362185;
    /**
     * Closes the class with its 360th field. The ten runs hold 1, 81, 34, 58, 12, 24, 129, 10, 2
     * and 9 fields, and adding a field means picking a number no other field uses so that the
     * values stay distinct.
     */
    public static final int event_info_title_text_size = 2131362186;
}
