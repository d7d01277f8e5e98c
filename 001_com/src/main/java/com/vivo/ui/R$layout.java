/*
 * Holds int constants that each name one layout resource, so other code can pick a layout through
 * a symbolic field rather than a raw number. Every field is public static final with a literal
 * initializer, which makes each one a compile-time constant: javac copies the value into any class
 * that reads it, so a class compiled against one set of values keeps them until it is itself
 * recompiled. The class holds no mutable state and runs no logic, and there is no call order to
 * respect; fields are read directly, for example R$layout.activity_main.
 */
package com.vivo.ui;

/**
 * Declared final with only a private constructor, so the class cannot be subclassed or
 * instantiated from outside and acts purely as a namespace for static reads. The dollar sign is an
 * ordinary identifier character in Java, so source code writes the class name exactly as R$layout.
 */
public final class R$layout {
    /**
     * The first 28 fields, from abc_action_bar_title_item to abc_tooltip, take the values
     * 2130903040 to 2130903067 one apart with none skipped. Because 2130903040 is the smallest
     * value in the class, no field here is 0 or negative, so 0 can serve a caller as a "no layout"
     * marker without clashing with any ID.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_menu_item_layout = 2130903042;
    public static final int abc_action_menu_layout = 2130903043;
    public static final int abc_action_mode_bar = 2130903044;
    public static final int abc_action_mode_close_item_material = 2130903045;
    public static final int abc_activity_chooser_view = 2130903046;
    public static final int abc_activity_chooser_view_list_item = 2130903047;
    public static final int abc_alert_dialog_button_bar_material = 2130903048;
    public static final int abc_alert_dialog_material = 2130903049;
    public static final int abc_alert_dialog_title_material = 2130903050;
    public static final int abc_cascading_menu_item_layout = 2130903051;
    public static final int abc_dialog_title_material = 2130903052;
    public static final int abc_expanded_menu_layout = 2130903053;
    public static final int abc_list_menu_item_checkbox = 2130903054;
    public static final int abc_list_menu_item_icon = 2130903055;
    public static final int abc_list_menu_item_layout = 2130903056;
    public static final int abc_list_menu_item_radio = 2130903057;
    public static final int abc_popup_menu_header_item_layout = 2130903058;
    public static final int abc_popup_menu_item_layout = 2130903059;
    public static final int abc_screen_content_include = 2130903060;
    public static final int abc_screen_simple = 2130903061;
    public static final int abc_screen_simple_overlay_action_mode = 2130903062;
    public static final int abc_screen_toolbar = 2130903063;
    public static final int abc_search_dropdown_item_icons_2line = 2130903064;
    public static final int abc_search_view = 2130903065;
    public static final int abc_select_dialog_material = 2130903066;
    public static final int abc_tooltip = 2130903067;
    /**
     * Continues directly from abc_tooltip: 2130903067 is followed by 2130903068, and the run goes
     * on one apart through activity_atomic_notification_settings at 2130903074. Field names and
     * alphabetical order say nothing certain about the numbers, so always refer to the field
     * itself rather than to a position in this list.
     */
    public static final int action_dock_bar = 2130903068;
    public static final int activity_address_favorites = 2130903069;
    public static final int activity_address_favorites_edit = 2130903070;
    public static final int activity_address_favorites_order = 2130903071;
    public static final int activity_app_suggest_settings = 2130903072;
    public static final int activity_app_suggest_settings_list = 2130903073;
    public static final int activity_atomic_notification_settings = 2130903074;
    /**
     * No field in this class holds 2130903075 or 2130903076, so the values jump from 2130903074 to
     * 2130903077 here. For that reason an ID must never be computed by adding an offset to a
     * neighbouring field: activity_atomic_notification_settings + 1 lands on a number no field
     * holds, not on activity_envelope.
     */
    public static final int activity_envelope = 2130903077;
    /**
     * Another jump, this time over three values (2130903078 to 2130903080). From here through
     * activity_main the values run one apart again, from 2130903081 up to 2130903087.
     */
    public static final int activity_flip_schedule = 2130903081;
    public static final int activity_gtoffline_notice = 2130903082;
    public static final int activity_home_settings = 2130903083;
    public static final int activity_jovi_suggestion_settings = 2130903084;
    public static final int activity_location_gaode = 2130903085;
    public static final int activity_lock_screen_obrivik = 2130903086;
    /**
     * Since each field is a constant expression, it can be used as a case label in a switch over
     * an int, for example case R$layout.activity_main, which matches 2130903087. Such a switch
     * compiles only because no two fields in this class share a value, which holds for every value
     * here.
     */
    public static final int activity_main = 2130903087;
    /**
     * The values jump from 2130903087 to 2130903091, and the fields from here through
     * activity_settings_details then run one apart up to 2130903097.
     */
    public static final int activity_plate_number = 2130903091;
    public static final int activity_polymeric = 2130903092;
    public static final int activity_schedule_main_all = 2130903093;
    public static final int activity_settings_base = 2130903094;
    /**
     * This field's value, 2130903095, is distinct from activity_settings_base at 2130903094 even
     * though the two names share a prefix. A shared prefix does not make fields interchangeable;
     * each field refers to its own resource.
     */
    public static final int activity_settings_base_anroidu = 2130903095;
    public static final int activity_settings_blur_base = 2130903096;
    public static final int activity_settings_details = 2130903097;
    /**
     * The values jump from 2130903097 to 2130903101, and jump again to 2130903103 on the next
     * field, so neighbouring declarations do not imply neighbouring numbers.
     */
    public static final int activity_vtool_bar = 2130903101;
    public static final int add_widget_dialog_sustom_img = 2130903103;
    public static final int address_favorites_dropdown_item_1line = 2130903104;
    /**
     * 2130903105 is skipped between address_favorites_dropdown_item_1line and this field. The next
     * three fields then continue one apart up to 2130903109.
     */
    public static final int app_suggest_setting_add_widget_item = 2130903106;
    public static final int app_suggest_setting_tips = 2130903107;
    public static final int app_suggest_setting_tips2 = 2130903108;
    public static final int app_suggestion_setting_add_widget_vp = 2130903109;
    /**
     * Two jumps follow in quick succession: from 2130903109 to 2130903112 here, then to 2130903115
     * on authorization_datasync_item. From that field the run continues one apart through
     * base_card_view at 2130903122.
     */
    public static final int assistant_norsabex_flip_card_flight = 2130903112;
    public static final int authorization_datasync_item = 2130903115;
    public static final int authorization_management_common_item = 2130903116;
    public static final int authorization_management_layout = 2130903117;
    public static final int authorization_management_sport_item = 2130903118;
    public static final int authorization_options_item = 2130903119;
    public static final int authorization_options_layout = 2130903120;
    public static final int base_card_title_layout = 2130903121;
    public static final int base_card_view = 2130903122;
    /**
     * The value just below this one, 2130903123, belongs to base_os_card_view, which is declared
     * as the very last field of the class. Declaration order therefore does not match numeric
     * order, so code must not treat this field list as sorted by value or run a binary search over
     * it.
     */
    public static final int base_os_title_view = 2130903124;
    public static final int bind_banner_layout = 2130903125;
    /**
     * birthday_22_layout (2130903126) and birthday_42_layout (2130903127) differ only in the
     * number inside their names, yet each holds its own ID. Nothing in this class connects the
     * two, so any choice between such variants is left to the caller.
     */
    public static final int birthday_22_layout = 2130903126;
    public static final int birthday_42_layout = 2130903127;
    public static final int blur_fragment_recyclerview = 2130903128;
    public static final int bottom_gridview_preference = 2130903129;
    /**
     * Part of a run that is unbroken from bind_banner_layout at 2130903125 up to
     * car_bt_disconnect_dialog at 2130903136. Each field in the run is one above the previous
     * field.
     */
    public static final int calendar_date_picker = 2130903130;
    public static final int calendar_guide_card_layout = 2130903131;
    public static final int calendar_guide_card_nex_layout = 2130903132;
    public static final int capability_area_base_card_view = 2130903133;
    public static final int capability_area_card_content_layout = 2130903134;
    public static final int capability_item_function_layout = 2130903135;
    public static final int car_bt_disconnect_dialog = 2130903136;
    /**
     * 15 values, 2130903137 through 2130903151, are held by no field, so this field sits at
     * 2130903152 right after car_bt_disconnect_dialog at 2130903136. The run from here through
     * common_dialog_template continues one apart up to 2130903161.
     */
    public static final int center_image_preference = 2130903152;
    public static final int checkin_custom_vbutton_preference = 2130903153;
    public static final int child_top_appbarlayout = 2130903154;
    public static final int child_top_appbarlayout_tablayout = 2130903155;
    public static final int child_top_viewstub_inflateview_vsarchview = 2130903156;
    public static final int child_top_viewstub_inflateview_vtablyout = 2130903157;
    public static final int child_top_viewstub_inflateview_vtablyout_icon = 2130903158;
    public static final int child_top_viewstub_inflateview_vtoolbar = 2130903159;
    public static final int child_top_vtoolbar = 2130903160;
    public static final int common_dialog_template = 2130903161;
    /**
     * The values jump from 2130903161 to 2130903164 here. From this field a long run follows, one
     * apart and with none skipped, up to 2130903196 on dialog_button_loading.
     */
    public static final int crgecent_bind_layout = 2130903164;
    public static final int crgecent_main_guide_card_layout = 2130903165;
    public static final int crgecent_main_guide_fold_card_layout = 2130903166;
    public static final int ctrip_bind_layout = 2130903167;
    public static final int ctrip_grab_base_card_title_layout = 2130903168;
    public static final int ctrip_grab_base_card_view = 2130903169;
    public static final int ctrip_grab_card_layout = 2130903170;
    /**
     * custom_dialog at 2130903171 is distinct from common_dialog_template at 2130903161, even
     * though both names mention a dialog. Each field maps to exactly one number, and each number
     * in this class is held by only one field.
     */
    public static final int custom_dialog = 2130903171;
    public static final int custom_item_btn = 2130903172;
    public static final int custom_item_btn_more = 2130903173;
    public static final int custom_item_obrivik_btn = 2130903174;
    public static final int custom_item_obrivik_btn_more = 2130903175;
    public static final int custom_obrivik_item_btn = 2130903176;
    public static final int custom_obrivik_item_btn_more = 2130903177;
    public static final int custom_vbutton_preference = 2130903178;
    public static final int damai_card_view_layout = 2130903179;
    /**
     * The design_ fields take 2130903180 through 2130903194, one apart, inside the larger run that
     * starts at crgecent_bind_layout. Adding or removing a field here changes no other value,
     * because each value is a literal rather than something computed from a neighbour.
     */
    public static final int design_bottom_navigation_item = 2130903180;
    public static final int design_bottom_sheet_dialog = 2130903181;
    public static final int design_layout_snackbar = 2130903182;
    public static final int design_layout_snackbar_include = 2130903183;
    public static final int design_layout_tab_icon = 2130903184;
    public static final int design_layout_tab_text = 2130903185;
    public static final int design_menu_item_action_area = 2130903186;
    public static final int design_navigation_item = 2130903187;
    public static final int design_navigation_item_header = 2130903188;
    public static final int design_navigation_item_separator = 2130903189;
    public static final int design_navigation_item_subheader = 2130903190;
    public static final int design_navigation_menu = 2130903191;
    public static final int design_navigation_menu_item = 2130903192;
    public static final int design_text_input_end_icon = 2130903193;
    public static final int design_text_input_start_icon = 2130903194;
    public static final int dest_weather_card_layout = 2130903195;
    public static final int dialog_button_loading = 2130903196;
    /**
     * 2130903197 and 2130903198 are skipped before this field. Two more values are skipped before
     * dropdown_item_1line, which takes 2130903203.
     */
    public static final int dingtalk_setting_info = 2130903199;
    public static final int drag_sort_preference_list_view = 2130903200;
    public static final int dropdown_item_1line = 2130903203;
    public static final int empty_card_layout = 2130903204;
    public static final int envelope_detail_layout = 2130903205;
    public static final int envelope_screen_head = 2130903206;
    public static final int essential_card_layout = 2130903207;
    public static final int essential_item_layout = 2130903208;
    public static final int expand_button = 2130903209;
    public static final int expand_card_divider = 2130903210;
    /**
     * 23 values, 2130903211 through 2130903233, are held by no field, so this field sits at
     * 2130903234 after expand_card_divider at 2130903210. The fields from here through
     * film_card_obrivik_details_item then run one apart up to 2130903243.
     */
    public static final int fill_card_item_divider = 2130903234;
    public static final int fill_flight_card_dialog_item_layout = 2130903235;
    public static final int fill_flight_card_layout = 2130903236;
    public static final int fill_train_card_layout = 2130903237;
    public static final int fill_train_station_dialog_layout = 2130903238;
    public static final int fill_train_station_item = 2130903239;
    public static final int film_card_details_item = 2130903240;
    public static final int film_card_layout = 2130903241;
    public static final int film_card_layout_obrivik = 2130903242;
    public static final int film_card_obrivik_details_item = 2130903243;
    /**
     * A cluster of short jumps comes next: 2130903243 to 2130903246 here, 2130903247 to 2130903252
     * on flight_obrivik_item, 2130903253 to 2130903259 on function_icon_viewpager_item, and
     * 2130903261 to 2130903266 on hotel_card_layout_obrivik.
     */
    public static final int flight_item = 2130903246;
    public static final int flight_item_polymeric = 2130903247;
    public static final int flight_obrivik_item = 2130903252;
    public static final int flip_meeting_view = 2130903253;
    public static final int function_icon_viewpager_item = 2130903259;
    public static final int future_weather_item = 2130903260;
    public static final int guide_permission_background = 2130903261;
    public static final int hotel_card_layout_obrivik = 2130903266;
    public static final int image_frame = 2130903267;
    /**
     * 2130903268 is skipped before this field. The run that starts here, at 2130903269, continues
     * one apart through jparking_authorize_layout at 2130903284.
     */
    public static final int invalid_text_view = 2130903269;
    public static final int invalid_text_view_polymeric = 2130903270;
    public static final int item_app = 2130903271;
    public static final int item_custom_repeat = 2130903272;
    public static final int item_information_display = 2130903273;
    public static final int item_scope = 2130903274;
    public static final int item_setting_banner = 2130903275;
    public static final int item_weekday_display = 2130903276;
    /**
     * The six jovi_suggest_ fields that follow each hold their own value from 2130903277 to
     * 2130903282, with names that pair a layout with a variant ending in without_title or
     * withou_title. Those suffixes must be written exactly as declared, because the field name is
     * the only way to reach its ID.
     */
    public static final int jovi_suggest_big_layout = 2130903277;
    public static final int jovi_suggest_big_layout_without_title = 2130903278;
    public static final int jovi_suggest_head_layout = 2130903279;
    public static final int jovi_suggest_head_layout_withou_title = 2130903280;
    public static final int jovi_suggest_small_layout = 2130903281;
    public static final int jovi_suggest_small_layout_without_title = 2130903282;
    public static final int jovi_suggestion_head = 2130903283;
    public static final int jparking_authorize_layout = 2130903284;
    /**
     * 2130903285 is skipped here, and later 2130903290, 2130903291 and 2130903299 are skipped too.
     * The address-favorites, refresh-header and main-header fields all sit between 2130903286 and
     * 2130903302.
     */
    public static final int layout_address_favorites_edit_item = 2130903286;
    public static final int layout_address_favorites_order_item = 2130903287;
    public static final int layout_address_favorites_rename_dialog = 2130903288;
    public static final int layout_address_favorites_tips_item = 2130903289;
    public static final int layout_classic_refresh_header = 2130903292;
    public static final int layout_float_redbag = 2130903293;
    public static final int layout_list_head = 2130903294;
    public static final int layout_list_head_lazy_inflate = 2130903295;
    public static final int layout_main_header = 2130903296;
    public static final int layout_main_nex_empty = 2130903297;
    public static final int layout_main_normal_empty = 2130903298;
    public static final int layout_schedule_main_diversion = 2130903300;
    public static final int layout_schedule_main_empty_invisible = 2130903301;
    public static final int layout_schedule_main_norsabex = 2130903302;
    /**
     * 15 values, 2130903303 through 2130903317, are held by no field, so this field sits at
     * 2130903318 right after layout_schedule_main_norsabex at 2130903302. The linearmenuview_
     * fields then run one apart up to 2130903324.
     */
    public static final int linearmenuview_icon_only_item = 2130903318;
    public static final int linearmenuview_pop_menu_item_end = 2130903319;
    public static final int linearmenuview_pop_menu_item_first = 2130903320;
    public static final int linearmenuview_pop_menu_item_mid = 2130903321;
    public static final int linearmenuview_pop_menu_item_padding = 2130903322;
    public static final int linearmenuview_title_buttom_item = 2130903323;
    public static final int linearmenuview_title_right_item = 2130903324;
    public static final int lucky_money_help_detail_layout = 2130903326;
    /**
     * This field begins the longest unbroken run in the class: 81 fields, through
     * lv_service_card_trafficwidget_42_v2, that take every value from 2130903328 to 2130903408.
     * Within this run the suffixes 21, 22 and 42, and the variants ending in _new, are separate
     * resources; for example lv_service_card_chartlayout_21 is 2130903347 and
     * lv_service_card_chartlayout_21_new is 2130903348.
     */
    public static final int lv_service_card_21 = 2130903328;
    public static final int lv_service_card_22 = 2130903329;
    public static final int lv_service_card_42 = 2130903330;
    public static final int lv_service_card_atomic_enhance_42 = 2130903331;
    public static final int lv_service_card_atomic_progress_42 = 2130903332;
    public static final int lv_service_card_baselayout_21 = 2130903333;
    public static final int lv_service_card_baselayout_22 = 2130903334;
    public static final int lv_service_card_baselayout_42 = 2130903335;
    public static final int lv_service_card_big_icon_layout_21 = 2130903336;
    public static final int lv_service_card_capsulebtn = 2130903337;
    public static final int lv_service_card_chart_layout_listtext_circlebar_22 = 2130903338;
    public static final int lv_service_card_chart_layout_listtext_circlebar_22_new = 2130903339;
    public static final int lv_service_card_chart_layout_listtext_circlebar_42 = 2130903340;
    public static final int lv_service_card_chart_layout_listtext_circlebar_42_new = 2130903341;
    public static final int lv_service_card_chart_layout_text_circlebar_21 = 2130903342;
    public static final int lv_service_card_chart_layout_text_circlebar_21_new = 2130903343;
    public static final int lv_service_card_chart_layout_text_circlebar_42 = 2130903344;
    public static final int lv_service_card_chart_sub_layout_text_horizontalbar = 2130903345;
    public static final int lv_service_card_chart_sub_layout_text_pipupbar = 2130903346;
    public static final int lv_service_card_chartlayout_21 = 2130903347;
    public static final int lv_service_card_chartlayout_21_new = 2130903348;
    public static final int lv_service_card_chartlayout_22 = 2130903349;
    public static final int lv_service_card_chartlayout_22_new = 2130903350;
    public static final int lv_service_card_chartlayout_42 = 2130903351;
    public static final int lv_service_card_chartlayout_42_new = 2130903352;
    public static final int lv_service_card_chartlayout_sub = 2130903353;
    public static final int lv_service_card_doublelistlayout_21 = 2130903354;
    public static final int lv_service_card_doublelistlayout_22 = 2130903355;
    public static final int lv_service_card_doublelistlayout_42 = 2130903356;
    public static final int lv_service_card_emptylayout_21 = 2130903357;
    public static final int lv_service_card_emptylayout_22 = 2130903358;
    public static final int lv_service_card_end_22 = 2130903359;
    public static final int lv_service_card_eventwidget = 2130903360;
    public static final int lv_service_card_grid_layout_22 = 2130903361;
    public static final int lv_service_card_gridbtn_horizontal = 2130903362;
    public static final int lv_service_card_gridbtn_vertical = 2130903363;
    public static final int lv_service_card_gridlayout_21 = 2130903364;
    public static final int lv_service_card_gridlayout_22 = 2130903365;
    public static final int lv_service_card_gridlayout_42 = 2130903366;
    public static final int lv_service_card_iconbtn = 2130903367;
    public static final int lv_service_card_image = 2130903368;
    public static final int lv_service_card_image_auto_ratio = 2130903369;
    public static final int lv_service_card_image_fixed_ratio = 2130903370;
    public static final int lv_service_card_image_full_widget = 2130903371;
    public static final int lv_service_card_image_guide = 2130903372;
    public static final int lv_service_card_image_layout_22 = 2130903373;
    public static final int lv_service_card_image_layout_42 = 2130903374;
    public static final int lv_service_card_imagewidget = 2130903375;
    public static final int lv_service_card_labelwidget = 2130903376;
    public static final int lv_service_card_list_btn_layout_22 = 2130903377;
    public static final int lv_service_card_list_btn_layout_42 = 2130903378;
    public static final int lv_service_card_listlayout_21 = 2130903379;
    public static final int lv_service_card_listlayout_22 = 2130903380;
    public static final int lv_service_card_listlayout_42 = 2130903381;
    public static final int lv_service_card_multi_text_btnlayout_22 = 2130903382;
    public static final int lv_service_card_multi_text_layout_22 = 2130903383;
    public static final int lv_service_card_multi_text_layout_42 = 2130903384;
    public static final int lv_service_card_new_baselayout_22 = 2130903385;
    public static final int lv_service_card_new_baselayout_42 = 2130903386;
    public static final int lv_service_card_new_image_fixed = 2130903387;
    public static final int lv_service_card_new_image_full = 2130903388;
    public static final int lv_service_card_new_image_layout_22 = 2130903389;
    public static final int lv_service_card_new_image_layout_42 = 2130903390;
    public static final int lv_service_card_one_text = 2130903391;
    public static final int lv_service_card_small_icon_layout_21 = 2130903392;
    public static final int lv_service_card_start_22 = 2130903393;
    public static final int lv_service_card_state_btnlayout = 2130903394;
    public static final int lv_service_card_statewidget = 2130903395;
    public static final int lv_service_card_statewidget_new = 2130903396;
    public static final int lv_service_card_sublayout_multicol_42 = 2130903397;
    public static final int lv_service_card_sublayout_textimg_22 = 2130903398;
    public static final int lv_service_card_sublayout_textimg_42 = 2130903399;
    public static final int lv_service_card_switchbtn = 2130903400;
    public static final int lv_service_card_text_btnlayout_22 = 2130903401;
    public static final int lv_service_card_textdoublelistwidget = 2130903402;
    public static final int lv_service_card_textdoubletextwidget = 2130903403;
    public static final int lv_service_card_textlistwidget = 2130903404;
    public static final int lv_service_card_textwidget = 2130903405;
    public static final int lv_service_card_trafficwidget_22 = 2130903406;
    public static final int lv_service_card_trafficwidget_42 = 2130903407;
    public static final int lv_service_card_trafficwidget_42_v2 = 2130903408;
    /**
     * Continues straight on from the run above: 2130903408 is followed by 2130903409. The values
     * then stay one apart through nex_custom_obrivik_item_btn at 2130903461, a run of 53 fields.
     */
    public static final int m3_alert_dialog = 2130903409;
    public static final int m3_alert_dialog_actions = 2130903410;
    public static final int m3_alert_dialog_title = 2130903411;
    public static final int main_city_list_item = 2130903412;
    public static final int main_custom_list_item_btn = 2130903413;
    public static final int main_custom_list_item_title = 2130903414;
    public static final int main_setting_top_image_preference = 2130903415;
    public static final int material_chip_input_combo = 2130903416;
    public static final int material_clock_display = 2130903417;
    public static final int material_clock_display_divider = 2130903418;
    public static final int material_clock_period_toggle = 2130903419;
    public static final int material_clock_period_toggle_land = 2130903420;
    public static final int material_clockface_textview = 2130903421;
    public static final int material_clockface_view = 2130903422;
    public static final int material_radial_view_group = 2130903423;
    public static final int material_textinput_timepicker = 2130903424;
    public static final int material_time_chip = 2130903425;
    public static final int material_time_input = 2130903426;
    public static final int material_timepicker = 2130903427;
    public static final int material_timepicker_dialog = 2130903428;
    public static final int material_timepicker_textinput_display = 2130903429;
    public static final int meeting_card_time_view = 2130903430;
    /**
     * The mtrl_ fields take 2130903431 through 2130903459, one apart. m3_alert_dialog (2130903409)
     * and mtrl_alert_dialog (2130903431) have similar names but different values, so they cannot
     * stand in for each other.
     */
    public static final int mtrl_alert_dialog = 2130903431;
    public static final int mtrl_alert_dialog_actions = 2130903432;
    public static final int mtrl_alert_dialog_title = 2130903433;
    public static final int mtrl_alert_select_dialog_item = 2130903434;
    public static final int mtrl_alert_select_dialog_multichoice = 2130903435;
    public static final int mtrl_alert_select_dialog_singlechoice = 2130903436;
    public static final int mtrl_calendar_day = 2130903437;
    public static final int mtrl_calendar_day_of_week = 2130903438;
    public static final int mtrl_calendar_days_of_week = 2130903439;
    public static final int mtrl_calendar_horizontal = 2130903440;
    public static final int mtrl_calendar_month = 2130903441;
    public static final int mtrl_calendar_month_labeled = 2130903442;
    public static final int mtrl_calendar_month_navigation = 2130903443;
    public static final int mtrl_calendar_months = 2130903444;
    public static final int mtrl_calendar_vertical = 2130903445;
    public static final int mtrl_calendar_year = 2130903446;
    public static final int mtrl_layout_snackbar = 2130903447;
    public static final int mtrl_layout_snackbar_include = 2130903448;
    public static final int mtrl_navigation_rail_item = 2130903449;
    public static final int mtrl_picker_actions = 2130903450;
    public static final int mtrl_picker_dialog = 2130903451;
    public static final int mtrl_picker_fullscreen = 2130903452;
    public static final int mtrl_picker_header_dialog = 2130903453;
    public static final int mtrl_picker_header_fullscreen = 2130903454;
    public static final int mtrl_picker_header_selection_text = 2130903455;
    public static final int mtrl_picker_header_title_text = 2130903456;
    public static final int mtrl_picker_header_toggle = 2130903457;
    public static final int mtrl_picker_text_input_date = 2130903458;
    public static final int mtrl_picker_text_input_date_range = 2130903459;
    public static final int network_error_tip_layout = 2130903460;
    public static final int nex_custom_obrivik_item_btn = 2130903461;
    /**
     * 2130903462 through 2130903465 are skipped before this field. The notification_ fields that
     * follow then run one apart up to 2130903472.
     */
    public static final int normal_text_preference = 2130903466;
    public static final int notification_action = 2130903467;
    public static final int notification_action_tombstone = 2130903468;
    public static final int notification_template_custom_big = 2130903469;
    public static final int notification_template_icon_group = 2130903470;
    public static final int notification_template_part_chronometer = 2130903471;
    public static final int notification_template_part_time = 2130903472;
    /**
     * The torviria_ fields start here and run one apart through torviria_preference_layout_rom13_0
     * at 2130903507, 35 fields in total. Suffixes such as rom13_0, rom13_5 and rom15_0 each mark a
     * separate resource, with its own ID, for an otherwise identical name.
     */
    public static final int torviria_card_theme_divider_rom15_0 = 2130903473;
    public static final int torviria_dialog_a_privacycompliance_rom13 = 2130903474;
    public static final int torviria_dialog_a_privacycompliance_rom14 = 2130903475;
    public static final int torviria_dialog_b_privacycompliance_rom14 = 2130903476;
    public static final int torviria_dialog_list_item_multichoice_rom13_0 = 2130903477;
    public static final int torviria_dialog_list_item_multichoice_rom13_5 = 2130903478;
    public static final int torviria_dialog_list_item_multiline_rom13_5 = 2130903479;
    public static final int torviria_dialog_list_item_multiline_rom15_0 = 2130903480;
    public static final int torviria_dialog_list_item_multitype_rom14_0 = 2130903481;
    public static final int torviria_dialog_list_item_singlechoice_rom13_0 = 2130903482;
    public static final int torviria_dialog_list_item_singlechoice_rom13_5 = 2130903483;
    public static final int torviria_dialog_list_item_singleline_rom13_5 = 2130903484;
    public static final int torviria_dialog_list_item_singleline_rom15_0 = 2130903485;
    public static final int torviria_dialog_list_view_rom13_5 = 2130903486;
    public static final int torviria_dialog_privacy_retain_rom13_5 = 2130903487;
    public static final int torviria_dialog_privacy_retain_rom14 = 2130903488;
    public static final int torviria_dialog_rom13_5 = 2130903489;
    public static final int torviria_dialog_title_view_rom12_0 = 2130903490;
    public static final int torviria_dialog_minelin_checkbox_message = 2130903491;
    public static final int torviria_dialog_minelin_description_message = 2130903492;
    public static final int torviria_dialog_minelin_icon_layout = 2130903493;
    public static final int torviria_dialog_minelin_loading_layout = 2130903494;
    public static final int torviria_dialog_minelin_message_custom = 2130903495;
    public static final int torviria_dialog_minelin_message_first = 2130903496;
    public static final int torviria_dialog_minelin_message_second = 2130903497;
    public static final int torviria_dialog_minelin_progress_layout = 2130903498;
    public static final int torviria_dialog_minelin_transport_message = 2130903499;
    public static final int torviria_dialog_minelin_view_rom13_5 = 2130903500;
    public static final int torviria_help_guide_horizontal = 2130903501;
    public static final int torviria_help_guide_horizontal_pad_rom_15_0 = 2130903502;
    public static final int torviria_help_guide_horizontal_rom_15_0 = 2130903503;
    public static final int torviria_layout_privacycompliance_rom14 = 2130903504;
    public static final int torviria_page_indicator_number = 2130903505;
    public static final int torviria_preference_category_layout_rom13_0 = 2130903506;
    public static final int torviria_preference_layout_rom13_0 = 2130903507;
    /**
     * 15 values, 2130903508 through 2130903522, are held by no field, so the spinner-item fields
     * begin at 2130903523. The run continues one apart through
     * torviria_timepicker_time_picker_vos7_0 at 2130903535.
     */
    public static final int torviria_spinner_item_bottom_padding_rom13_0 = 2130903523;
    public static final int torviria_spinner_item_no_padding_rom13_0 = 2130903524;
    public static final int torviria_spinner_item_top_bottom_padding_rom13_0 = 2130903525;
    public static final int torviria_spinner_item_top_padding_rom13_0 = 2130903526;
    public static final int torviria_srl_classics_footer = 2130903527;
    public static final int torviria_srl_classics_header = 2130903528;
    public static final int torviria_timepicker_date_picker2_rom13_5 = 2130903529;
    public static final int torviria_timepicker_date_picker_rom13_5 = 2130903530;
    public static final int torviria_timepicker_lunar_date_picker_rom13_5 = 2130903531;
    public static final int torviria_timepicker_lunardate_picker_dialog_rom13_5 = 2130903532;
    public static final int torviria_timepicker_time_picker_dialog_rom13_5 = 2130903533;
    public static final int torviria_timepicker_time_picker_rom13_5 = 2130903534;
    public static final int torviria_timepicker_time_picker_vos7_0 = 2130903535;
    /**
     * Two jumps in a row: from 2130903535 to 2130903547 here, then to 2130903555 on the next
     * field. From there the torviria_vlistpopupwindow_ and torviria_vtablayout_ fields run one
     * apart up to 2130903567.
     */
    public static final int torviria_vbannertip_scrollview_rom16_0 = 2130903547;
    public static final int torviria_vlistpopupwindow_item_bottom_padding_rom13_0 = 2130903555;
    public static final int torviria_vlistpopupwindow_item_merge_content_rom13_0 = 2130903556;
    public static final int torviria_vlistpopupwindow_item_no_padding_rom13_0 = 2130903557;
    public static final int torviria_vlistpopupwindow_item_top_bottom_padding_rom13_0 = 2130903558;
    public static final int torviria_vlistpopupwindow_item_top_padding_rom13_0 = 2130903559;
    public static final int torviria_vtablayout_layout_tab_icon = 2130903560;
    public static final int torviria_vtablayout_layout_tab_text = 2130903561;
    public static final int torviria_vtablayout_move_continuous_tab_item = 2130903562;
    public static final int torviria_vtablayout_move_continuous_tab_item_rom13_5 = 2130903563;
    public static final int torviria_vtablayout_start_over_tab_item = 2130903564;
    public static final int torviria_vtablayout_start_over_tab_item_rom13_5 = 2130903565;
    public static final int torviria_vtablayout_start_over_tab_item_rom15_0 = 2130903566;
    public static final int torviria_vtimepicker_boolbuttondatedialog_lunarboolbutton_rom_14_0 = 2130903567;
    /**
     * Follows torviria_vtimepicker_boolbuttondatedialog_lunarboolbutton_rom_14_0 directly, at
     * 2130903568, even though the names are not in alphabetical order. Only the literal value
     * decides which resource a field refers to, so the order in which fields are declared has no
     * effect on behaviour.
     */
    public static final int parking_assistant_schematic_diagram = 2130903568;
    /**
     * 2130903569 is skipped here. The run then continues one apart from 2130903570 through
     * preference_widget_checkbox at 2130903594.
     */
    public static final int payment_method_setting_layout = 2130903570;
    public static final int payment_type_right_view = 2130903571;
    public static final int permission_dialog_custom_msg = 2130903572;
    public static final int permission_dialog_custom_title = 2130903573;
    public static final int permission_item = 2130903574;
    public static final int permission_usage_dialog_layout = 2130903575;
    public static final int polymeric_layout = 2130903576;
    public static final int polymeric_obrivik_layout = 2130903577;
    public static final int popupwindow_ability_view = 2130903578;
    /**
     * The field named just preference, at 2130903579, is a separate resource from
     * preference_material at 2130903590 and preference_category at 2130903580. Callers must pick
     * the exact field they need; a shared word in the name implies no fallback between them.
     */
    public static final int preference = 2130903579;
    public static final int preference_category = 2130903580;
    public static final int preference_category_material = 2130903581;
    public static final int preference_dialog_edittext = 2130903582;
    public static final int preference_dropdown = 2130903583;
    public static final int preference_dropdown_material = 2130903584;
    public static final int preference_express_pickup = 2130903585;
    public static final int preference_fix_top = 2130903586;
    public static final int preference_information = 2130903587;
    public static final int preference_information_material = 2130903588;
    public static final int preference_list_fragment = 2130903589;
    public static final int preference_material = 2130903590;
    public static final int preference_recommend = 2130903591;
    public static final int preference_recyclerview = 2130903592;
    public static final int preference_upgrade = 2130903593;
    public static final int preference_widget_checkbox = 2130903594;
    /**
     * 2130903595 is skipped between preference_widget_checkbox and this field. From here a run of
     * 68 fields continues one apart, from 2130903596 to tips_layout at 2130903663.
     */
    public static final int preference_widget_seekbar = 2130903596;
    public static final int preference_widget_seekbar_material = 2130903597;
    public static final int preference_widget_switch = 2130903598;
    public static final int preference_widget_switch_compat = 2130903599;
    public static final int premit_alertdialog_layout = 2130903600;
    /**
     * The railway_ fields are part of that run. Names that differ only by an extra segment such as
     * optimize are separate resources: railway_assistant_card_layout is 2130903606 and
     * railway_assistant_card_optimize_layout is 2130903607.
     */
    public static final int railway_12306_assistant_card_layout = 2130903601;
    public static final int railway_12306_assistant_card_optimize_layout = 2130903602;
    public static final int railway_12306_card_function_layout = 2130903603;
    public static final int railway_12306_card_view_layout = 2130903604;
    public static final int railway_12306_download_dialog = 2130903605;
    public static final int railway_assistant_card_layout = 2130903606;
    public static final int railway_assistant_card_optimize_layout = 2130903607;
    public static final int railway_card_view_layout = 2130903608;
    public static final int rate_exchange_22_layout = 2130903609;
    public static final int reduce_referral_services_dialog_layout = 2130903610;
    public static final int reduce_referral_services_reason_item = 2130903611;
    public static final int reminder_rule = 2130903612;
    public static final int schedule_calendar_card_view = 2130903613;
    public static final int schedule_calendar_new_card_view = 2130903614;
    public static final int schedule_card_hb_view = 2130903615;
    public static final int schedule_card_title_view = 2130903616;
    public static final int schedule_card_view = 2130903617;
    public static final int schedule_item = 2130903618;
    public static final int schedule_small_card_time_view = 2130903619;
    public static final int schedule_obrivik_card_view = 2130903620;
    public static final int security_permission_dialog_layout = 2130903621;
    public static final int select_dialog_item_material = 2130903622;
    public static final int select_dialog_multichoice_material = 2130903623;
    public static final int select_dialog_singlechoice_material = 2130903624;
    public static final int simple_card_layout = 2130903625;
    public static final int small_card_time_view = 2130903626;
    public static final int small_card_time_view_polymeric = 2130903627;
    public static final int spinner_preference = 2130903628;
    public static final int state_changed = 2130903629;
    public static final int station_select_activity = 2130903630;
    public static final int station_select_item = 2130903631;
    public static final int suggest_base_content_view = 2130903632;
    public static final int suggest_base_content_view_without_title = 2130903633;
    public static final int suggest_base_small_view = 2130903634;
    public static final int suggest_base_small_view_without_title = 2130903635;
    public static final int suggest_base_suspend_view = 2130903636;
    public static final int suggest_base_suspend_view_without_title = 2130903637;
    public static final int suggest_norsabex_remote_42_temp_layout = 2130903638;
    public static final int suggestion_item_setting_banner = 2130903639;
    public static final int obrivik_scene_settings_item = 2130903640;
    public static final int support_simple_spinner_dropdown_item = 2130903641;
    public static final int tablayout_tab_buttomlinetext = 2130903642;
    public static final int tablayout_tab_buttomlinetext2 = 2130903643;
    public static final int tablayout_tab_custom_item = 2130903644;
    public static final int tablayout_tab_custom_item_color_anim = 2130903645;
    public static final int test_action_chip = 2130903646;
    public static final int test_chip_zero_corner_radius = 2130903647;
    public static final int test_design_checkbox = 2130903648;
    public static final int test_design_radiobutton = 2130903649;
    public static final int test_navigation_bar_item_layout = 2130903650;
    public static final int test_reflow_chipgroup = 2130903651;
    public static final int test_toolbar = 2130903652;
    public static final int test_toolbar_custom_background = 2130903653;
    public static final int test_toolbar_elevation = 2130903654;
    public static final int test_toolbar_surface = 2130903655;
    public static final int text_view_with_line_height_from_appearance = 2130903656;
    public static final int text_view_with_line_height_from_layout = 2130903657;
    public static final int text_view_with_line_height_from_style = 2130903658;
    public static final int text_view_with_theme_line_height = 2130903659;
    public static final int text_view_without_line_height = 2130903660;
    public static final int timetable_item = 2130903661;
    public static final int timetable_obrivik_item = 2130903662;
    public static final int tips_layout = 2130903663;
    /**
     * The values jump from 2130903663 to 2130903667 here, and then from 2130903668 to 2130903671
     * on top_banner_preference.
     */
    public static final int tips_text_preference = 2130903667;
    public static final int tongcheng_bind_layout = 2130903668;
    public static final int top_banner_preference = 2130903671;
    /**
     * A run of 35 fields starts here and continues one apart through norsabex_bind_layout at
     * 2130903706. It covers the train_ and travel_lockscreen_ fields, whose small and
     * without_margin variants each hold their own value.
     */
    public static final int train_12306_card_lockscreen_layout = 2130903672;
    public static final int train_12306_card_lockscreen_optimize_layout = 2130903673;
    public static final int train_card_layout = 2130903674;
    public static final int train_card_lockscreen_layout = 2130903675;
    public static final int train_card_optimize_layout = 2130903676;
    public static final int train_item = 2130903677;
    public static final int train_item_polymeric = 2130903678;
    public static final int train_lockscreen_data_source = 2130903679;
    public static final int train_lockscreen_multi_seat_item = 2130903680;
    public static final int train_lockscreen_single_seat_item = 2130903681;
    public static final int train_multi_seat_item = 2130903682;
    public static final int train_passenger_single_seat_item = 2130903683;
    public static final int train_obrivik_data_optimize_source = 2130903684;
    public static final int train_obrivik_data_source = 2130903685;
    public static final int train_obrivik_item = 2130903686;
    public static final int train_obrivik_passenger_multi_seat_item = 2130903687;
    public static final int train_obrivik_passenger_multi_seat_optimize_item = 2130903688;
    public static final int train_obrivik_passenger_single_seat_item = 2130903689;
    public static final int train_obrivik_passenger_single_seat_optimize_item = 2130903690;
    public static final int train_obrivik_station_time_nex_item = 2130903691;
    public static final int train_obrivik_station_time_nex_optimize_12306_item = 2130903692;
    public static final int train_obrivik_station_time_nex_optimize_item = 2130903693;
    public static final int train_obrivik_station_time_normal_item = 2130903694;
    public static final int train_obrivik_station_time_normal_optimize_12306_item = 2130903695;
    public static final int train_obrivik_station_time_normal_optimize_item = 2130903696;
    public static final int travel_lockscreen_notification = 2130903697;
    public static final int travel_lockscreen_notification_small = 2130903698;
    public static final int travel_lockscreen_notification_small_without_margin = 2130903699;
    public static final int travel_lockscreen_notification_without_margin = 2130903700;
    public static final int travel_lockscreen_train_notification = 2130903701;
    public static final int travel_lockscreen_train_notification_small = 2130903702;
    public static final int travel_lockscreen_train_notification_small_without_margin = 2130903703;
    public static final int travel_lockscreen_train_notification_without_margin = 2130903704;
    public static final int norsabex_auth_dialog = 2130903705;
    public static final int norsabex_bind_layout = 2130903706;
    /**
     * 2130903707 is skipped between norsabex_bind_layout and this field. From here the values run
     * one apart through vivo_keyguard_obrivik_card_flight at 2130903718.
     */
    public static final int norsabex_download_dialog = 2130903708;
    public static final int norsabex_settings_auth_dialog = 2130903709;
    public static final int vbutton = 2130903710;
    public static final int view_grid_custom_repeat = 2130903711;
    public static final int minelin_default_blank_layout = 2130903712;
    public static final int minelin_preference_dialog_layout = 2130903713;
    public static final int vivo_atom_presentation_view_container = 2130903714;
    public static final int vivo_atom_presentation_view_layout = 2130903715;
    public static final int vivo_atom_presentation_view_layout_os4 = 2130903716;
    public static final int vivo_flip_card_flight = 2130903717;
    public static final int vivo_keyguard_obrivik_card_flight = 2130903718;
    /**
     * 17 values, 2130903719 through 2130903735, are held by no field, so this field sits at
     * 2130903736.
     */
    public static final int weekday_gridview_preference = 2130903736;
    /**
     * This is the widest jump in the class: 28 values, 2130903737 through 2130903764, are held by
     * no field, so this field sits at 2130903765. The four fields after it then run one apart to
     * 2130903769.
     */
    public static final int widgethook_remote_21_layout = 2130903765;
    public static final int widgethook_remote_22_layout = 2130903766;
    public static final int widgethook_remote_42_layout = 2130903767;
    public static final int xflip_train_card_layout = 2130903768;
    /**
     * 2130903769 is the largest value in the class, so every field lies between 2130903040 and
     * 2130903769. That upper bound is below Integer.MAX_VALUE (2147483647), so every value is a
     * positive int, and adding a small offset to any of them cannot overflow.
     */
    public static final int xflip_train_card_optimize_layout = 2130903769;
    /**
     * Declared last but numbered 2130903123, between base_card_view (2130903122) and
     * base_os_title_view (2130903124). This is why the values do not rise strictly from top to
     * bottom; code that needs fields sorted by value must sort them itself.
     */
    public static final int base_os_card_view = 2130903123;

    /**
     * Private and empty, so no code outside this class can create an instance, and nothing shown
     * here calls it. The fields are static, so no instance is ever needed to read them.
     */
    private R$layout() {
    }
}
