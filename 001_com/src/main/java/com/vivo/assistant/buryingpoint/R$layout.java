/*
 * Gives each layout name a fixed int id, so other code can pick a layout through a Java identifier
 * instead of a bare number. All 533 entries are public static final int fields set from hex
 * literals, which makes each one a compile-time constant. javac copies the number into every class
 * that reads it, and such reads do not even load this class. Values rise strictly from the first
 * field to the last with no repeats, but they skip numbers, so an id can only be taken from its
 * field. No state changes and no call order matters.
 */
package com.vivo.assistant.buryingpoint;

/**
 * The class is final and its only constructor is private, so it can be neither extended nor
 * instantiated, and its fields are reached statically as R$layout.name. The dollar sign is a legal
 * identifier character. The binary name of a nested class layout inside a class R in this same
 * package would also be R$layout, so the two could not be compiled side by side.
 */
public final class R$layout {
	/**
	 * Lowest value in the table. 0x7f030000 equals 2130903040 in decimal (127 × 16777216 + 3 ×
	 * 65536), which is the form an int shows when logged or inspected without hex formatting.
	 * Every value here stays below 0x80000000, so all of them are positive ints and none turns
	 * negative in signed comparisons.
	 */
	public final static int abc_action_bar_title_item = 0x7f030000;
	public final static int abc_action_bar_up_container = 0x7f030001;
	public final static int abc_action_menu_item_layout = 0x7f030002;
	public final static int abc_action_menu_layout = 0x7f030003;
	/**
	 * Each field is a constant variable, so it may serve as a switch case label or an annotation
	 * element. A switch that lists several of these compiles only while the listed values stay
	 * distinct. Checked pairwise down the table, no two fields share a value, so any mix of them
	 * is valid as case labels today.
	 */
	public final static int abc_action_mode_bar = 0x7f030004;
	public final static int abc_action_mode_close_item_material = 0x7f030005;
	public final static int abc_activity_chooser_view = 0x7f030006;
	public final static int abc_activity_chooser_view_list_item = 0x7f030007;
	public final static int abc_alert_dialog_button_bar_material = 0x7f030008;
	public final static int abc_alert_dialog_material = 0x7f030009;
	public final static int abc_alert_dialog_title_material = 0x7f03000a;
	public final static int abc_cascading_menu_item_layout = 0x7f03000b;
	public final static int abc_dialog_title_material = 0x7f03000c;
	public final static int abc_expanded_menu_layout = 0x7f03000d;
	public final static int abc_list_menu_item_checkbox = 0x7f03000e;
	public final static int abc_list_menu_item_icon = 0x7f03000f;
	public final static int abc_list_menu_item_layout = 0x7f030010;
	public final static int abc_list_menu_item_radio = 0x7f030011;
	public final static int abc_popup_menu_header_item_layout = 0x7f030012;
	public final static int abc_popup_menu_item_layout = 0x7f030013;
	/**
	 * Fields are grouped only by the order of their values, not by any nesting. A caller that
	 * wants a family of related layouts, such as those starting abc_screen_, has to name each
	 * field itself, because the class offers no array, map or lookup method that collects them.
	 */
	public final static int abc_screen_content_include = 0x7f030014;
	public final static int abc_screen_simple = 0x7f030015;
	public final static int abc_screen_simple_overlay_action_mode = 0x7f030016;
	public final static int abc_screen_toolbar = 0x7f030017;
	public final static int abc_search_dropdown_item_icons_2line = 0x7f030018;
	public final static int abc_search_view = 0x7f030019;
	public final static int abc_select_dialog_material = 0x7f03001a;
	public final static int abc_tooltip = 0x7f03001b;
	public final static int action_dock_bar = 0x7f03001c;
	public final static int activity_address_favorites = 0x7f03001d;
	public final static int activity_address_favorites_edit = 0x7f03001e;
	public final static int activity_address_favorites_order = 0x7f03001f;
	public final static int activity_app_suggest_settings = 0x7f030020;
	public final static int activity_app_suggest_settings_list = 0x7f030021;
	public final static int activity_atomic_notification_settings = 0x7f030022;
	/**
	 * The value jumps by three from the previous field (0x7f030022 to 0x7f030025), so 0x7f030023
	 * and 0x7f030024 belong to no name in this class. Adding an offset to a neighbour, for example
	 * activity_atomic_notification_settings + 1, yields a number that no field here holds rather
	 * than this one.
	 */
	public final static int activity_envelope = 0x7f030025;
	public final static int activity_flip_schedule = 0x7f030029;
	public final static int activity_gtoffline_notice = 0x7f03002a;
	public final static int activity_home_settings = 0x7f03002b;
	public final static int activity_jovi_suggestion_settings = 0x7f03002c;
	public final static int activity_location_gaode = 0x7f03002d;
	public final static int activity_lock_screen_obrivik = 0x7f03002e;
	/**
	 * Changing this literal alone does not reach classes already compiled against it, because
	 * javac placed the old number directly into their bytecode. Every class that reads the field
	 * must be rebuilt, or it keeps passing the old id while source code and the compiled binary
	 * disagree.
	 */
	public final static int activity_main = 0x7f03002f;
	/**
	 * The value jumps from 0x7f03002f to 0x7f030033, a step of four. Code that walks ids by
	 * incrementing from activity_main would reach three numbers with no field before arriving
	 * here.
	 */
	public final static int activity_plate_number = 0x7f030033;
	public final static int activity_polymeric = 0x7f030034;
	public final static int activity_schedule_main_all = 0x7f030035;
	public final static int activity_settings_base = 0x7f030036;
	/**
	 * The identifier is used exactly as spelled, since callers bind to it by name. Renaming it
	 * changes what every caller must write, and those callers fail to compile until they are
	 * updated. That failure shows up at build time and not at run time, because the old name stops
	 * existing.
	 */
	public final static int activity_settings_base_anroidu = 0x7f030037;
	public final static int activity_settings_blur_base = 0x7f030038;
	public final static int activity_settings_details = 0x7f030039;
	public final static int activity_vtool_bar = 0x7f03003d;
	public final static int add_widget_dialog_sustom_img = 0x7f03003f;
	public final static int address_favorites_dropdown_item_1line = 0x7f030040;
	public final static int app_suggest_setting_add_widget_item = 0x7f030042;
	public final static int app_suggest_setting_tips = 0x7f030043;
	public final static int app_suggest_setting_tips2 = 0x7f030044;
	public final static int app_suggestion_setting_add_widget_vp = 0x7f030045;
	/**
	 * Where a value like this one is handed to a resource lookup, it has to equal the id of the
	 * layout in the packaged resource table. A mismatch makes the lookup either fail or load
	 * whichever other layout happens to own that number.
	 */
	public final static int assistant_norsabex_flip_card_flight = 0x7f030048;
	public final static int authorization_datasync_item = 0x7f03004b;
	public final static int authorization_management_common_item = 0x7f03004c;
	public final static int authorization_management_layout = 0x7f03004d;
	public final static int authorization_management_sport_item = 0x7f03004e;
	public final static int authorization_options_item = 0x7f03004f;
	public final static int authorization_options_layout = 0x7f030050;
	public final static int base_card_title_layout = 0x7f030051;
	public final static int base_card_view = 0x7f030052;
	public final static int base_os_title_view = 0x7f030054;
	public final static int bind_banner_layout = 0x7f030055;
	public final static int birthday_22_layout = 0x7f030056;
	public final static int birthday_42_layout = 0x7f030057;
	public final static int blur_fragment_recyclerview = 0x7f030058;
	public final static int bottom_gridview_preference = 0x7f030059;
	public final static int calendar_date_picker = 0x7f03005a;
	public final static int calendar_guide_card_layout = 0x7f03005b;
	public final static int calendar_guide_card_nex_layout = 0x7f03005c;
	public final static int capability_area_base_card_view = 0x7f03005d;
	public final static int capability_area_card_content_layout = 0x7f03005e;
	public final static int capability_item_function_layout = 0x7f03005f;
	public final static int car_bt_disconnect_dialog = 0x7f030060;
	/**
	 * The step from car_bt_disconnect_dialog (0x7f030060) to this field (0x7f030070) is 16.
	 * Neighbours in name order are therefore not neighbours in value, and a table indexed by id
	 * minus 0x7f030000 would hold many empty slots.
	 */
	public final static int center_image_preference = 0x7f030070;
	public final static int checkin_custom_vbutton_preference = 0x7f030071;
	public final static int child_top_appbarlayout = 0x7f030072;
	public final static int child_top_appbarlayout_tablayout = 0x7f030073;
	public final static int child_top_viewstub_inflateview_vsarchview = 0x7f030074;
	public final static int child_top_viewstub_inflateview_vtablyout = 0x7f030075;
	public final static int child_top_viewstub_inflateview_vtablyout_icon = 0x7f030076;
	public final static int child_top_viewstub_inflateview_vtoolbar = 0x7f030077;
	public final static int child_top_vtoolbar = 0x7f030078;
	public final static int common_dialog_template = 0x7f030079;
	public final static int crgecent_bind_layout = 0x7f03007c;
	public final static int crgecent_main_guide_card_layout = 0x7f03007d;
	public final static int crgecent_main_guide_fold_card_layout = 0x7f03007e;
	public final static int ctrip_bind_layout = 0x7f03007f;
	public final static int ctrip_grab_base_card_title_layout = 0x7f030080;
	public final static int ctrip_grab_base_card_view = 0x7f030081;
	public final static int ctrip_grab_card_layout = 0x7f030082;
	public final static int custom_dialog = 0x7f030083;
	public final static int custom_item_btn = 0x7f030084;
	public final static int custom_item_btn_more = 0x7f030085;
	public final static int custom_item_obrivik_btn = 0x7f030086;
	public final static int custom_item_obrivik_btn_more = 0x7f030087;
	public final static int custom_obrivik_item_btn = 0x7f030088;
	public final static int custom_obrivik_item_btn_more = 0x7f030089;
	public final static int custom_vbutton_preference = 0x7f03008a;
	public final static int damai_card_view_layout = 0x7f03008b;
	/**
	 * Entries with the design_, mtrl_, m3_, material_, abc_ and test_ prefixes share one ascending
	 * run of values with every other name. The class draws no boundary between them, so anything
	 * keyed by id treats all entries alike.
	 */
	public final static int design_bottom_navigation_item = 0x7f03008c;
	public final static int design_bottom_sheet_dialog = 0x7f03008d;
	public final static int design_layout_snackbar = 0x7f03008e;
	public final static int design_layout_snackbar_include = 0x7f03008f;
	public final static int design_layout_tab_icon = 0x7f030090;
	public final static int design_layout_tab_text = 0x7f030091;
	public final static int design_menu_item_action_area = 0x7f030092;
	public final static int design_navigation_item = 0x7f030093;
	public final static int design_navigation_item_header = 0x7f030094;
	public final static int design_navigation_item_separator = 0x7f030095;
	public final static int design_navigation_item_subheader = 0x7f030096;
	public final static int design_navigation_menu = 0x7f030097;
	public final static int design_navigation_menu_item = 0x7f030098;
	public final static int design_text_input_end_icon = 0x7f030099;
	public final static int design_text_input_start_icon = 0x7f03009a;
	public final static int dest_weather_card_layout = 0x7f03009b;
	public final static int dialog_button_loading = 0x7f03009c;
	public final static int dingtalk_setting_info = 0x7f03009f;
	public final static int drag_sort_preference_list_view = 0x7f0300a0;
	public final static int dropdown_item_1line = 0x7f0300a3;
	public final static int empty_card_layout = 0x7f0300a4;
	public final static int envelope_detail_layout = 0x7f0300a5;
	public final static int envelope_screen_head = 0x7f0300a6;
	public final static int essential_card_layout = 0x7f0300a7;
	public final static int essential_item_layout = 0x7f0300a8;
	public final static int expand_button = 0x7f0300a9;
	public final static int expand_card_divider = 0x7f0300aa;
	/**
	 * Value 0x7f0300c2 follows 0x7f0300aa, a gap of 24. No field in this class holds the 23
	 * numbers in between, so a range check written as "between expand_card_divider and
	 * fill_card_item_divider" matches ids that have no name here.
	 */
	public final static int fill_card_item_divider = 0x7f0300c2;
	public final static int fill_flight_card_dialog_item_layout = 0x7f0300c3;
	public final static int fill_flight_card_layout = 0x7f0300c4;
	public final static int fill_train_card_layout = 0x7f0300c5;
	public final static int fill_train_station_dialog_layout = 0x7f0300c6;
	public final static int fill_train_station_item = 0x7f0300c7;
	public final static int film_card_details_item = 0x7f0300c8;
	public final static int film_card_layout = 0x7f0300c9;
	public final static int film_card_layout_obrivik = 0x7f0300ca;
	public final static int film_card_obrivik_details_item = 0x7f0300cb;
	public final static int flight_item = 0x7f0300ce;
	public final static int flight_item_polymeric = 0x7f0300cf;
	public final static int flight_obrivik_item = 0x7f0300d4;
	public final static int flip_meeting_view = 0x7f0300d5;
	public final static int function_icon_viewpager_item = 0x7f0300db;
	public final static int future_weather_item = 0x7f0300dc;
	public final static int guide_permission_background = 0x7f0300dd;
	public final static int hotel_card_layout_obrivik = 0x7f0300e2;
	public final static int image_frame = 0x7f0300e3;
	public final static int invalid_text_view = 0x7f0300e5;
	public final static int invalid_text_view_polymeric = 0x7f0300e6;
	public final static int item_app = 0x7f0300e7;
	public final static int item_custom_repeat = 0x7f0300e8;
	public final static int item_information_display = 0x7f0300e9;
	public final static int item_scope = 0x7f0300ea;
	public final static int item_setting_banner = 0x7f0300eb;
	public final static int item_weekday_display = 0x7f0300ec;
	public final static int jovi_suggest_big_layout = 0x7f0300ed;
	public final static int jovi_suggest_big_layout_without_title = 0x7f0300ee;
	public final static int jovi_suggest_head_layout = 0x7f0300ef;
	public final static int jovi_suggest_head_layout_withou_title = 0x7f0300f0;
	public final static int jovi_suggest_small_layout = 0x7f0300f1;
	public final static int jovi_suggest_small_layout_without_title = 0x7f0300f2;
	public final static int jovi_suggestion_head = 0x7f0300f3;
	public final static int jparking_authorize_layout = 0x7f0300f4;
	public final static int layout_address_favorites_edit_item = 0x7f0300f6;
	public final static int layout_address_favorites_order_item = 0x7f0300f7;
	public final static int layout_address_favorites_rename_dialog = 0x7f0300f8;
	public final static int layout_address_favorites_tips_item = 0x7f0300f9;
	public final static int layout_classic_refresh_header = 0x7f0300fc;
	public final static int layout_float_redbag = 0x7f0300fd;
	public final static int layout_list_head = 0x7f0300fe;
	public final static int layout_list_head_lazy_inflate = 0x7f0300ff;
	public final static int layout_main_header = 0x7f030100;
	public final static int layout_main_nex_empty = 0x7f030101;
	public final static int layout_main_normal_empty = 0x7f030102;
	public final static int layout_schedule_main_diversion = 0x7f030104;
	public final static int layout_schedule_main_empty_invisible = 0x7f030105;
	public final static int layout_schedule_main_norsabex = 0x7f030106;
	public final static int linearmenuview_icon_only_item = 0x7f030116;
	public final static int linearmenuview_pop_menu_item_end = 0x7f030117;
	public final static int linearmenuview_pop_menu_item_first = 0x7f030118;
	public final static int linearmenuview_pop_menu_item_mid = 0x7f030119;
	public final static int linearmenuview_pop_menu_item_padding = 0x7f03011a;
	public final static int linearmenuview_title_buttom_item = 0x7f03011b;
	public final static int linearmenuview_title_right_item = 0x7f03011c;
	public final static int lucky_money_help_detail_layout = 0x7f03011e;
	/**
	 * The digits in this family's names are part of the identifiers only. Nothing in this class
	 * ties them to the values, which simply continue the shared run from 0x7f030120, so reading a
	 * size or version out of a name cannot replace using the field.
	 */
	public final static int lv_service_card_21 = 0x7f030120;
	public final static int lv_service_card_22 = 0x7f030121;
	public final static int lv_service_card_42 = 0x7f030122;
	public final static int lv_service_card_atomic_enhance_42 = 0x7f030123;
	public final static int lv_service_card_atomic_progress_42 = 0x7f030124;
	public final static int lv_service_card_baselayout_21 = 0x7f030125;
	public final static int lv_service_card_baselayout_22 = 0x7f030126;
	public final static int lv_service_card_baselayout_42 = 0x7f030127;
	public final static int lv_service_card_big_icon_layout_21 = 0x7f030128;
	public final static int lv_service_card_capsulebtn = 0x7f030129;
	public final static int lv_service_card_chart_layout_listtext_circlebar_22 = 0x7f03012a;
	/**
	 * Each _new field has its own value, here one above its sibling (0x7f03012a against
	 * 0x7f03012b). Code that chooses between the pair on a flag therefore gets two different ids,
	 * not two names for the same one.
	 */
	public final static int lv_service_card_chart_layout_listtext_circlebar_22_new = 0x7f03012b;
	public final static int lv_service_card_chart_layout_listtext_circlebar_42 = 0x7f03012c;
	public final static int lv_service_card_chart_layout_listtext_circlebar_42_new = 0x7f03012d;
	public final static int lv_service_card_chart_layout_text_circlebar_21 = 0x7f03012e;
	public final static int lv_service_card_chart_layout_text_circlebar_21_new = 0x7f03012f;
	public final static int lv_service_card_chart_layout_text_circlebar_42 = 0x7f030130;
	public final static int lv_service_card_chart_sub_layout_text_horizontalbar = 0x7f030131;
	public final static int lv_service_card_chart_sub_layout_text_pipupbar = 0x7f030132;
	public final static int lv_service_card_chartlayout_21 = 0x7f030133;
	public final static int lv_service_card_chartlayout_21_new = 0x7f030134;
	public final static int lv_service_card_chartlayout_22 = 0x7f030135;
	public final static int lv_service_card_chartlayout_22_new = 0x7f030136;
	public final static int lv_service_card_chartlayout_42 = 0x7f030137;
	public final static int lv_service_card_chartlayout_42_new = 0x7f030138;
	public final static int lv_service_card_chartlayout_sub = 0x7f030139;
	public final static int lv_service_card_doublelistlayout_21 = 0x7f03013a;
	public final static int lv_service_card_doublelistlayout_22 = 0x7f03013b;
	public final static int lv_service_card_doublelistlayout_42 = 0x7f03013c;
	public final static int lv_service_card_emptylayout_21 = 0x7f03013d;
	public final static int lv_service_card_emptylayout_22 = 0x7f03013e;
	public final static int lv_service_card_end_22 = 0x7f03013f;
	public final static int lv_service_card_eventwidget = 0x7f030140;
	public final static int lv_service_card_grid_layout_22 = 0x7f030141;
	public final static int lv_service_card_gridbtn_horizontal = 0x7f030142;
	public final static int lv_service_card_gridbtn_vertical = 0x7f030143;
	public final static int lv_service_card_gridlayout_21 = 0x7f030144;
	public final static int lv_service_card_gridlayout_22 = 0x7f030145;
	public final static int lv_service_card_gridlayout_42 = 0x7f030146;
	public final static int lv_service_card_iconbtn = 0x7f030147;
	public final static int lv_service_card_image = 0x7f030148;
	public final static int lv_service_card_image_auto_ratio = 0x7f030149;
	public final static int lv_service_card_image_fixed_ratio = 0x7f03014a;
	public final static int lv_service_card_image_full_widget = 0x7f03014b;
	public final static int lv_service_card_image_guide = 0x7f03014c;
	public final static int lv_service_card_image_layout_22 = 0x7f03014d;
	public final static int lv_service_card_image_layout_42 = 0x7f03014e;
	public final static int lv_service_card_imagewidget = 0x7f03014f;
	public final static int lv_service_card_labelwidget = 0x7f030150;
	public final static int lv_service_card_list_btn_layout_22 = 0x7f030151;
	public final static int lv_service_card_list_btn_layout_42 = 0x7f030152;
	public final static int lv_service_card_listlayout_21 = 0x7f030153;
	public final static int lv_service_card_listlayout_22 = 0x7f030154;
	public final static int lv_service_card_listlayout_42 = 0x7f030155;
	public final static int lv_service_card_multi_text_btnlayout_22 = 0x7f030156;
	public final static int lv_service_card_multi_text_layout_22 = 0x7f030157;
	public final static int lv_service_card_multi_text_layout_42 = 0x7f030158;
	public final static int lv_service_card_new_baselayout_22 = 0x7f030159;
	public final static int lv_service_card_new_baselayout_42 = 0x7f03015a;
	public final static int lv_service_card_new_image_fixed = 0x7f03015b;
	public final static int lv_service_card_new_image_full = 0x7f03015c;
	public final static int lv_service_card_new_image_layout_22 = 0x7f03015d;
	public final static int lv_service_card_new_image_layout_42 = 0x7f03015e;
	public final static int lv_service_card_one_text = 0x7f03015f;
	public final static int lv_service_card_small_icon_layout_21 = 0x7f030160;
	public final static int lv_service_card_start_22 = 0x7f030161;
	public final static int lv_service_card_state_btnlayout = 0x7f030162;
	public final static int lv_service_card_statewidget = 0x7f030163;
	public final static int lv_service_card_statewidget_new = 0x7f030164;
	public final static int lv_service_card_sublayout_multicol_42 = 0x7f030165;
	public final static int lv_service_card_sublayout_textimg_22 = 0x7f030166;
	public final static int lv_service_card_sublayout_textimg_42 = 0x7f030167;
	public final static int lv_service_card_switchbtn = 0x7f030168;
	public final static int lv_service_card_text_btnlayout_22 = 0x7f030169;
	public final static int lv_service_card_textdoublelistwidget = 0x7f03016a;
	public final static int lv_service_card_textdoubletextwidget = 0x7f03016b;
	public final static int lv_service_card_textlistwidget = 0x7f03016c;
	public final static int lv_service_card_textwidget = 0x7f03016d;
	public final static int lv_service_card_trafficwidget_22 = 0x7f03016e;
	public final static int lv_service_card_trafficwidget_42 = 0x7f03016f;
	public final static int lv_service_card_trafficwidget_42_v2 = 0x7f030170;
	/**
	 * The names m3_alert_dialog (0x7f030171) and mtrl_alert_dialog (0x7f030187) look alike, but
	 * their values are unrelated and 22 apart. Since the class exposes only fixed fields, a name
	 * assembled from strings at run time cannot be mapped to either one through this class.
	 */
	public final static int m3_alert_dialog = 0x7f030171;
	public final static int m3_alert_dialog_actions = 0x7f030172;
	public final static int m3_alert_dialog_title = 0x7f030173;
	public final static int main_city_list_item = 0x7f030174;
	public final static int main_custom_list_item_btn = 0x7f030175;
	public final static int main_custom_list_item_title = 0x7f030176;
	public final static int main_setting_top_image_preference = 0x7f030177;
	public final static int material_chip_input_combo = 0x7f030178;
	public final static int material_clock_display = 0x7f030179;
	public final static int material_clock_display_divider = 0x7f03017a;
	public final static int material_clock_period_toggle = 0x7f03017b;
	public final static int material_clock_period_toggle_land = 0x7f03017c;
	public final static int material_clockface_textview = 0x7f03017d;
	public final static int material_clockface_view = 0x7f03017e;
	public final static int material_radial_view_group = 0x7f03017f;
	public final static int material_textinput_timepicker = 0x7f030180;
	public final static int material_time_chip = 0x7f030181;
	public final static int material_time_input = 0x7f030182;
	public final static int material_timepicker = 0x7f030183;
	public final static int material_timepicker_dialog = 0x7f030184;
	public final static int material_timepicker_textinput_display = 0x7f030185;
	public final static int meeting_card_time_view = 0x7f030186;
	public final static int mtrl_alert_dialog = 0x7f030187;
	public final static int mtrl_alert_dialog_actions = 0x7f030188;
	public final static int mtrl_alert_dialog_title = 0x7f030189;
	public final static int mtrl_alert_select_dialog_item = 0x7f03018a;
	public final static int mtrl_alert_select_dialog_multichoice = 0x7f03018b;
	public final static int mtrl_alert_select_dialog_singlechoice = 0x7f03018c;
	public final static int mtrl_calendar_day = 0x7f03018d;
	public final static int mtrl_calendar_day_of_week = 0x7f03018e;
	public final static int mtrl_calendar_days_of_week = 0x7f03018f;
	public final static int mtrl_calendar_horizontal = 0x7f030190;
	public final static int mtrl_calendar_month = 0x7f030191;
	public final static int mtrl_calendar_month_labeled = 0x7f030192;
	public final static int mtrl_calendar_month_navigation = 0x7f030193;
	public final static int mtrl_calendar_months = 0x7f030194;
	public final static int mtrl_calendar_vertical = 0x7f030195;
	public final static int mtrl_calendar_year = 0x7f030196;
	public final static int mtrl_layout_snackbar = 0x7f030197;
	public final static int mtrl_layout_snackbar_include = 0x7f030198;
	public final static int mtrl_navigation_rail_item = 0x7f030199;
	public final static int mtrl_picker_actions = 0x7f03019a;
	public final static int mtrl_picker_dialog = 0x7f03019b;
	public final static int mtrl_picker_fullscreen = 0x7f03019c;
	public final static int mtrl_picker_header_dialog = 0x7f03019d;
	public final static int mtrl_picker_header_fullscreen = 0x7f03019e;
	public final static int mtrl_picker_header_selection_text = 0x7f03019f;
	public final static int mtrl_picker_header_title_text = 0x7f0301a0;
	public final static int mtrl_picker_header_toggle = 0x7f0301a1;
	public final static int mtrl_picker_text_input_date = 0x7f0301a2;
	public final static int mtrl_picker_text_input_date_range = 0x7f0301a3;
	public final static int network_error_tip_layout = 0x7f0301a4;
	public final static int nex_custom_obrivik_item_btn = 0x7f0301a5;
	public final static int normal_text_preference = 0x7f0301aa;
	public final static int notification_action = 0x7f0301ab;
	public final static int notification_action_tombstone = 0x7f0301ac;
	public final static int notification_template_custom_big = 0x7f0301ad;
	public final static int notification_template_icon_group = 0x7f0301ae;
	public final static int notification_template_part_chronometer = 0x7f0301af;
	public final static int notification_template_part_time = 0x7f0301b0;
	/**
	 * This torviria_ block sits between notification_ and parking_ names because the list follows
	 * value order. It carries on from 0x7f0301b0 with 0x7f0301b1, so a new field has to be placed
	 * by its value, not alphabetically, if the file is to stay sorted by id.
	 */
	public final static int torviria_card_theme_divider_rom15_0 = 0x7f0301b1;
	public final static int torviria_dialog_a_privacycompliance_rom13 = 0x7f0301b2;
	public final static int torviria_dialog_a_privacycompliance_rom14 = 0x7f0301b3;
	public final static int torviria_dialog_b_privacycompliance_rom14 = 0x7f0301b4;
	public final static int torviria_dialog_list_item_multichoice_rom13_0 = 0x7f0301b5;
	public final static int torviria_dialog_list_item_multichoice_rom13_5 = 0x7f0301b6;
	public final static int torviria_dialog_list_item_multiline_rom13_5 = 0x7f0301b7;
	public final static int torviria_dialog_list_item_multiline_rom15_0 = 0x7f0301b8;
	public final static int torviria_dialog_list_item_multitype_rom14_0 = 0x7f0301b9;
	public final static int torviria_dialog_list_item_singlechoice_rom13_0 = 0x7f0301ba;
	public final static int torviria_dialog_list_item_singlechoice_rom13_5 = 0x7f0301bb;
	public final static int torviria_dialog_list_item_singleline_rom13_5 = 0x7f0301bc;
	public final static int torviria_dialog_list_item_singleline_rom15_0 = 0x7f0301bd;
	public final static int torviria_dialog_list_view_rom13_5 = 0x7f0301be;
	public final static int torviria_dialog_privacy_retain_rom13_5 = 0x7f0301bf;
	public final static int torviria_dialog_privacy_retain_rom14 = 0x7f0301c0;
	public final static int torviria_dialog_rom13_5 = 0x7f0301c1;
	public final static int torviria_dialog_title_view_rom12_0 = 0x7f0301c2;
	public final static int torviria_dialog_minelin_checkbox_message = 0x7f0301c3;
	public final static int torviria_dialog_minelin_description_message = 0x7f0301c4;
	public final static int torviria_dialog_minelin_icon_layout = 0x7f0301c5;
	public final static int torviria_dialog_minelin_loading_layout = 0x7f0301c6;
	public final static int torviria_dialog_minelin_message_custom = 0x7f0301c7;
	public final static int torviria_dialog_minelin_message_first = 0x7f0301c8;
	public final static int torviria_dialog_minelin_message_second = 0x7f0301c9;
	public final static int torviria_dialog_minelin_progress_layout = 0x7f0301ca;
	public final static int torviria_dialog_minelin_transport_message = 0x7f0301cb;
	public final static int torviria_dialog_minelin_view_rom13_5 = 0x7f0301cc;
	public final static int torviria_help_guide_horizontal = 0x7f0301cd;
	public final static int torviria_help_guide_horizontal_pad_rom_15_0 = 0x7f0301ce;
	public final static int torviria_help_guide_horizontal_rom_15_0 = 0x7f0301cf;
	public final static int torviria_layout_privacycompliance_rom14 = 0x7f0301d0;
	public final static int torviria_page_indicator_number = 0x7f0301d1;
	public final static int torviria_preference_category_layout_rom13_0 = 0x7f0301d2;
	public final static int torviria_preference_layout_rom13_0 = 0x7f0301d3;
	/**
	 * The value jumps from 0x7f0301d3 to 0x7f0301e3, a step of 16, inside one name family. Shared
	 * prefixes therefore do not mean contiguous ids, and no arithmetic over a block like this one
	 * can recover the values.
	 */
	public final static int torviria_spinner_item_bottom_padding_rom13_0 = 0x7f0301e3;
	public final static int torviria_spinner_item_no_padding_rom13_0 = 0x7f0301e4;
	public final static int torviria_spinner_item_top_bottom_padding_rom13_0 = 0x7f0301e5;
	public final static int torviria_spinner_item_top_padding_rom13_0 = 0x7f0301e6;
	public final static int torviria_srl_classics_footer = 0x7f0301e7;
	public final static int torviria_srl_classics_header = 0x7f0301e8;
	/**
	 * The step here is 19 (0x7f0301e8 to 0x7f0301fb), and the next gap, to 0x7f030203, is 8.
	 * Together these show how unevenly the run is spread even between fields that share a prefix.
	 */
	public final static int torviria_vbannertip_scrollview_rom16_0 = 0x7f0301fb;
	public final static int torviria_vlistpopupwindow_item_bottom_padding_rom13_0 = 0x7f030203;
	public final static int torviria_vlistpopupwindow_item_merge_content_rom13_0 = 0x7f030204;
	public final static int torviria_vlistpopupwindow_item_no_padding_rom13_0 = 0x7f030205;
	public final static int torviria_vlistpopupwindow_item_top_bottom_padding_rom13_0 = 0x7f030206;
	public final static int torviria_vlistpopupwindow_item_top_padding_rom13_0 = 0x7f030207;
	public final static int torviria_vtablayout_layout_tab_icon = 0x7f030208;
	public final static int torviria_vtablayout_layout_tab_text = 0x7f030209;
	public final static int torviria_vtablayout_move_continuous_tab_item = 0x7f03020a;
	public final static int torviria_vtablayout_move_continuous_tab_item_rom13_5 = 0x7f03020b;
	public final static int torviria_vtablayout_start_over_tab_item = 0x7f03020c;
	public final static int torviria_vtablayout_start_over_tab_item_rom13_5 = 0x7f03020d;
	public final static int torviria_vtablayout_start_over_tab_item_rom15_0 = 0x7f03020e;
	public final static int parking_assistant_schematic_diagram = 0x7f030210;
	public final static int payment_method_setting_layout = 0x7f030212;
	public final static int payment_type_right_view = 0x7f030213;
	public final static int permission_dialog_custom_msg = 0x7f030214;
	public final static int permission_dialog_custom_title = 0x7f030215;
	public final static int permission_item = 0x7f030216;
	public final static int permission_usage_dialog_layout = 0x7f030217;
	public final static int polymeric_layout = 0x7f030218;
	public final static int polymeric_obrivik_layout = 0x7f030219;
	public final static int popupwindow_ability_view = 0x7f03021a;
	/**
	 * Short names such as preference share one namespace with the prefixed ones. Java rejects two
	 * fields of the same name in a class, so any new layout whose name clashes with an existing
	 * field needs a different identifier before the class compiles.
	 */
	public final static int preference = 0x7f03021b;
	public final static int preference_category = 0x7f03021c;
	public final static int preference_category_material = 0x7f03021d;
	public final static int preference_dialog_edittext = 0x7f03021e;
	public final static int preference_dropdown = 0x7f03021f;
	public final static int preference_dropdown_material = 0x7f030220;
	public final static int preference_express_pickup = 0x7f030221;
	public final static int preference_fix_top = 0x7f030222;
	public final static int preference_information = 0x7f030223;
	public final static int preference_information_material = 0x7f030224;
	public final static int preference_list_fragment = 0x7f030225;
	public final static int preference_material = 0x7f030226;
	public final static int preference_recommend = 0x7f030227;
	public final static int preference_recyclerview = 0x7f030228;
	public final static int preference_upgrade = 0x7f030229;
	public final static int preference_widget_checkbox = 0x7f03022a;
	/**
	 * The value jumps from 0x7f03022a to 0x7f03022c, skipping one number between two adjacent
	 * preference_widget_ fields. This again rules out reaching the next field by adding one.
	 */
	public final static int preference_widget_seekbar = 0x7f03022c;
	public final static int preference_widget_seekbar_material = 0x7f03022d;
	public final static int preference_widget_switch = 0x7f03022e;
	public final static int preference_widget_switch_compat = 0x7f03022f;
	public final static int premit_alertdialog_layout = 0x7f030230;
	public final static int railway_12306_assistant_card_layout = 0x7f030231;
	public final static int railway_12306_assistant_card_optimize_layout = 0x7f030232;
	public final static int railway_12306_card_function_layout = 0x7f030233;
	public final static int railway_12306_card_view_layout = 0x7f030234;
	public final static int railway_12306_download_dialog = 0x7f030235;
	public final static int railway_assistant_card_layout = 0x7f030236;
	public final static int railway_assistant_card_optimize_layout = 0x7f030237;
	public final static int railway_card_view_layout = 0x7f030238;
	public final static int rate_exchange_22_layout = 0x7f030239;
	public final static int reduce_referral_services_dialog_layout = 0x7f03023a;
	public final static int reduce_referral_services_reason_item = 0x7f03023b;
	public final static int reminder_rule = 0x7f03023c;
	public final static int schedule_calendar_card_view = 0x7f03023d;
	public final static int schedule_calendar_new_card_view = 0x7f03023e;
	public final static int schedule_card_hb_view = 0x7f03023f;
	public final static int schedule_card_title_view = 0x7f030240;
	public final static int schedule_card_view = 0x7f030241;
	public final static int schedule_item = 0x7f030242;
	public final static int schedule_small_card_time_view = 0x7f030243;
	public final static int schedule_obrivik_card_view = 0x7f030244;
	public final static int security_permission_dialog_layout = 0x7f030245;
	public final static int select_dialog_item_material = 0x7f030246;
	public final static int select_dialog_multichoice_material = 0x7f030247;
	public final static int select_dialog_singlechoice_material = 0x7f030248;
	public final static int simple_card_layout = 0x7f030249;
	public final static int small_card_time_view = 0x7f03024a;
	public final static int small_card_time_view_polymeric = 0x7f03024b;
	public final static int spinner_preference = 0x7f03024c;
	public final static int state_changed = 0x7f03024d;
	public final static int station_select_activity = 0x7f03024e;
	public final static int station_select_item = 0x7f03024f;
	public final static int suggest_base_content_view = 0x7f030250;
	public final static int suggest_base_content_view_without_title = 0x7f030251;
	public final static int suggest_base_small_view = 0x7f030252;
	public final static int suggest_base_small_view_without_title = 0x7f030253;
	public final static int suggest_base_suspend_view = 0x7f030254;
	public final static int suggest_base_suspend_view_without_title = 0x7f030255;
	public final static int suggest_norsabex_remote_42_temp_layout = 0x7f030256;
	public final static int suggestion_item_setting_banner = 0x7f030257;
	/**
	 * This obrivik_ field falls between suggestion_ and support_ names because its value,
	 * 0x7f030258, falls between theirs. The file keeps strict value order even where that breaks
	 * alphabetical order.
	 */
	public final static int obrivik_scene_settings_item = 0x7f030258;
	public final static int support_simple_spinner_dropdown_item = 0x7f030259;
	public final static int tablayout_tab_buttomlinetext = 0x7f03025a;
	public final static int tablayout_tab_buttomlinetext2 = 0x7f03025b;
	public final static int tablayout_tab_custom_item = 0x7f03025c;
	public final static int tablayout_tab_custom_item_color_anim = 0x7f03025d;
	/**
	 * The test_ fields are declared in the same way as all others, with no condition, so they
	 * exist in every build that compiles this class. Their values continue the run without a gap
	 * from 0x7f03025e to 0x7f030267.
	 */
	public final static int test_action_chip = 0x7f03025e;
	public final static int test_chip_zero_corner_radius = 0x7f03025f;
	public final static int test_design_checkbox = 0x7f030260;
	public final static int test_design_radiobutton = 0x7f030261;
	public final static int test_navigation_bar_item_layout = 0x7f030262;
	public final static int test_reflow_chipgroup = 0x7f030263;
	public final static int test_toolbar = 0x7f030264;
	public final static int test_toolbar_custom_background = 0x7f030265;
	public final static int test_toolbar_elevation = 0x7f030266;
	public final static int test_toolbar_surface = 0x7f030267;
	public final static int text_view_with_line_height_from_appearance = 0x7f030268;
	public final static int text_view_with_line_height_from_layout = 0x7f030269;
	public final static int text_view_with_line_height_from_style = 0x7f03026a;
	public final static int text_view_with_theme_line_height = 0x7f03026b;
	public final static int text_view_without_line_height = 0x7f03026c;
	public final static int timetable_item = 0x7f03026d;
	public final static int timetable_obrivik_item = 0x7f03026e;
	public final static int tips_layout = 0x7f03026f;
	/**
	 * The value jumps from 0x7f03026f to 0x7f030273, leaving three numbers with no field between
	 * tips_layout and this entry.
	 */
	public final static int tips_text_preference = 0x7f030273;
	public final static int tongcheng_bind_layout = 0x7f030274;
	public final static int top_banner_preference = 0x7f030277;
	public final static int train_12306_card_lockscreen_layout = 0x7f030278;
	public final static int train_12306_card_lockscreen_optimize_layout = 0x7f030279;
	public final static int train_card_layout = 0x7f03027a;
	public final static int train_card_lockscreen_layout = 0x7f03027b;
	public final static int train_card_optimize_layout = 0x7f03027c;
	public final static int train_item = 0x7f03027d;
	public final static int train_item_polymeric = 0x7f03027e;
	public final static int train_lockscreen_data_source = 0x7f03027f;
	public final static int train_lockscreen_multi_seat_item = 0x7f030280;
	public final static int train_lockscreen_single_seat_item = 0x7f030281;
	public final static int train_multi_seat_item = 0x7f030282;
	public final static int train_passenger_single_seat_item = 0x7f030283;
	public final static int train_obrivik_data_optimize_source = 0x7f030284;
	public final static int train_obrivik_data_source = 0x7f030285;
	public final static int train_obrivik_item = 0x7f030286;
	public final static int train_obrivik_passenger_multi_seat_item = 0x7f030287;
	public final static int train_obrivik_passenger_multi_seat_optimize_item = 0x7f030288;
	public final static int train_obrivik_passenger_single_seat_item = 0x7f030289;
	public final static int train_obrivik_passenger_single_seat_optimize_item = 0x7f03028a;
	public final static int train_obrivik_station_time_nex_item = 0x7f03028b;
	public final static int train_obrivik_station_time_nex_optimize_12306_item = 0x7f03028c;
	public final static int train_obrivik_station_time_nex_optimize_item = 0x7f03028d;
	public final static int train_obrivik_station_time_normal_item = 0x7f03028e;
	public final static int train_obrivik_station_time_normal_optimize_12306_item = 0x7f03028f;
	public final static int train_obrivik_station_time_normal_optimize_item = 0x7f030290;
	public final static int travel_lockscreen_notification = 0x7f030291;
	public final static int travel_lockscreen_notification_small = 0x7f030292;
	public final static int travel_lockscreen_notification_small_without_margin = 0x7f030293;
	public final static int travel_lockscreen_notification_without_margin = 0x7f030294;
	public final static int travel_lockscreen_train_notification = 0x7f030295;
	public final static int travel_lockscreen_train_notification_small = 0x7f030296;
	public final static int travel_lockscreen_train_notification_small_without_margin = 0x7f030297;
	public final static int travel_lockscreen_train_notification_without_margin = 0x7f030298;
	/**
	 * The norsabex_ fields follow the travel_ ones because their values continue that run,
	 * 0x7f030298 then 0x7f030299, even though their names would sort much earlier.
	 */
	public final static int norsabex_auth_dialog = 0x7f030299;
	public final static int norsabex_bind_layout = 0x7f03029a;
	public final static int norsabex_download_dialog = 0x7f03029c;
	public final static int norsabex_settings_auth_dialog = 0x7f03029d;
	public final static int vbutton = 0x7f03029e;
	public final static int view_grid_custom_repeat = 0x7f03029f;
	/**
	 * The minelin_ entries likewise sit by value, right after view_grid_custom_repeat at
	 * 0x7f03029f. Values ascend strictly, so an array of these ids written out in field order is
	 * already sorted and can go straight to Arrays.binarySearch.
	 */
	public final static int minelin_default_blank_layout = 0x7f0302a0;
	public final static int minelin_preference_dialog_layout = 0x7f0302a1;
	public final static int vivo_atom_presentation_view_container = 0x7f0302a2;
	public final static int vivo_atom_presentation_view_layout = 0x7f0302a3;
	public final static int vivo_atom_presentation_view_layout_os4 = 0x7f0302a4;
	public final static int vivo_flip_card_flight = 0x7f0302a5;
	public final static int vivo_keyguard_obrivik_card_flight = 0x7f0302a6;
	/**
	 * The value jumps from 0x7f0302a6 to 0x7f0302b8, a gap of 18, so seventeen numbers between the
	 * two fields carry no name here.
	 */
	public final static int weekday_gridview_preference = 0x7f0302b8;
	/**
	 * This is the widest gap in the table, 29 (0x7f0302b8 to 0x7f0302d5). All later fields are
	 * consecutive.
	 */
	public final static int widgethook_remote_21_layout = 0x7f0302d5;
	public final static int widgethook_remote_22_layout = 0x7f0302d6;
	public final static int widgethook_remote_42_layout = 0x7f0302d7;
	public final static int xflip_train_card_layout = 0x7f0302d8;
	/**
	 * This is the highest value, 0x7f0302d9, which is 2130903769 in decimal. The span from
	 * 0x7f030000 covers 730 numbers, and 533 fields name 197 fewer than that, so code must not
	 * assume every id in the range has a layout behind it.
	 */
	public final static int xflip_train_card_optimize_layout = 0x7f0302d9;

	/**
	 * Declaring this constructor removes the default public one. As no other constructor or
	 * factory exists, code outside the class that tries new R$layout() fails at compile time, and
	 * the class serves only as a holder of static constants.
	 */
	private R$layout(){}

}
