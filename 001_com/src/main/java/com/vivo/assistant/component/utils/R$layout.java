/*
 * Maps each layout resource name to the int ID that the Android resource system uses to find that
 * layout at run time. Every member is a static final int holding a literal, so the class keeps no
 * mutable state and its fields can be read in any order. All values share the top half 0x7f03 and
 * differ only in the low 16 bits. Those bits rise from each field to the next in declaration
 * order. A private constructor and the final modifier leave the class as a plain namespace for
 * these constants.
 */
package com.vivo.assistant.component.utils;

/**
 * Nothing here is computed. A value can only be wrong if it no longer matches the compiled
 * resource table that Android reads at run time. In that case a lookup such as Resources.getLayout
 * either throws Resources.NotFoundException or silently loads whatever layout sits at that ID. So
 * a value here must change together with the resource it names.
 */
public final class R$layout
{

    /**
     * Android resource IDs pack three fields into one int: the top byte is the package (0x7f), the
     * next byte is the resource type (0x03 for every field in this class), and the low 16 bits are
     * the entry index. For 0x7f030000 that gives package 0x7f, type 0x03, entry 0, and a decimal
     * value of 2130903040. The top bit is clear, so every value is a positive int, and signed
     * comparisons order them the same way as their hex form.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    /**
     * Entries 0 and 1 sit one apart here, but that only holds inside runs with no skipped value.
     * Across the class the entry index climbs higher than the number of declared fields. An ID
     * therefore can't in general be worked out by counting fields and adding the count to
     * 0x7f030000.
     */
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_menu_item_layout = 0x7f030002;
    public static final int abc_action_menu_layout = 0x7f030003;
    public static final int abc_action_mode_bar = 0x7f030004;
    public static final int abc_action_mode_close_item_material = 0x7f030005;
    public static final int abc_activity_chooser_view = 0x7f030006;
    public static final int abc_activity_chooser_view_list_item = 0x7f030007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f030008;
    public static final int abc_alert_dialog_material = 0x7f030009;
    public static final int abc_alert_dialog_title_material = 0x7f03000a;
    public static final int abc_cascading_menu_item_layout = 0x7f03000b;
    public static final int abc_dialog_title_material = 0x7f03000c;
    public static final int abc_expanded_menu_layout = 0x7f03000d;
    public static final int abc_list_menu_item_checkbox = 0x7f03000e;
    public static final int abc_list_menu_item_icon = 0x7f03000f;
    public static final int abc_list_menu_item_layout = 0x7f030010;
    public static final int abc_list_menu_item_radio = 0x7f030011;
    public static final int abc_popup_menu_header_item_layout = 0x7f030012;
    public static final int abc_popup_menu_item_layout = 0x7f030013;
    public static final int abc_screen_content_include = 0x7f030014;
    public static final int abc_screen_simple = 0x7f030015;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030016;
    public static final int abc_screen_toolbar = 0x7f030017;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030018;
    public static final int abc_search_view = 0x7f030019;
    public static final int abc_select_dialog_material = 0x7f03001a;
    /**
     * The abc_ names fill entries 0x00 to 0x1b without a break, 28 fields in all. Inside this run
     * an index equals the field's position counted from zero, so abc_tooltip, the 28th field at
     * position 27, has 0x7f03001b.
     */
    public static final int abc_tooltip = 0x7f03001b;
    /**
     * Each field is a compile-time constant, so javac copies its literal value into every class
     * that reads it instead of loading it from here at run time. Changing a value in this file has
     * no effect on callers compiled against the old one until they are rebuilt too. By the
     * language rules, reading such a constant also does not by itself trigger initialization of
     * this class.
     */
    public static final int action_dock_bar = 0x7f03001c;
    public static final int activity_address_favorites = 0x7f03001d;
    public static final int activity_address_favorites_edit = 0x7f03001e;
    public static final int activity_address_favorites_order = 0x7f03001f;
    public static final int activity_app_suggest_settings = 0x7f030020;
    public static final int activity_app_suggest_settings_list = 0x7f030021;
    public static final int activity_atomic_notification_settings = 0x7f030022;
    /**
     * The value jumps from 0x7f030022 on the field above to 0x7f030025 here, passing over 0x23 and
     * 0x24. Adjacent names therefore say nothing about whether their IDs are adjacent. A new field
     * can't just take a skipped number, because its value must match the entry the resource table
     * holds for that name.
     */
    public static final int activity_envelope = 0x7f030025;
    public static final int activity_flip_schedule = 0x7f030029;
    public static final int activity_gtoffline_notice = 0x7f03002a;
    public static final int activity_home_settings = 0x7f03002b;
    public static final int activity_jovi_suggestion_settings = 0x7f03002c;
    public static final int activity_location_gaode = 0x7f03002d;
    public static final int activity_lock_screen_obrivik = 0x7f03002e;
    /**
     * activity_main resolves to 0x7f03002f, entry 47. Resources.getIdentifier called with the name
     * activity_main, the type layout and the app's package returns the int the resource table
     * holds for that name. When the table and this class agree, that result equals this field,
     * which gives a run-time way to compare the two.
     */
    public static final int activity_main = 0x7f03002f;
    /**
     * After activity_main at 0x2f the next value is 0x33, so entries 0x30 to 0x32 have no field
     * between these two names.
     */
    public static final int activity_plate_number = 0x7f030033;
    public static final int activity_polymeric = 0x7f030034;
    public static final int activity_schedule_main_all = 0x7f030035;
    public static final int activity_settings_base = 0x7f030036;
    public static final int activity_settings_base_anroidu = 0x7f030037;
    public static final int activity_settings_blur_base = 0x7f030038;
    public static final int activity_settings_details = 0x7f030039;
    /**
     * The values rise strictly, so no two fields share an ID. As compile-time constants these
     * fields are legal switch case labels, and javac rejects a switch whose labels repeat. A
     * duplicated value would therefore surface as a build error in any such switch rather than as
     * two names quietly inflating the same layout.
     */
    public static final int activity_vtool_bar = 0x7f03003d;
    public static final int add_widget_dialog_sustom_img = 0x7f03003f;
    public static final int address_favorites_dropdown_item_1line = 0x7f030040;
    public static final int app_suggest_setting_add_widget_item = 0x7f030042;
    public static final int app_suggest_setting_tips = 0x7f030043;
    public static final int app_suggest_setting_tips2 = 0x7f030044;
    public static final int app_suggestion_setting_add_widget_vp = 0x7f030045;
    public static final int assistant_norsabex_flip_card_flight = 0x7f030048;
    public static final int authorization_datasync_item = 0x7f03004b;
    public static final int authorization_management_common_item = 0x7f03004c;
    public static final int authorization_management_layout = 0x7f03004d;
    public static final int authorization_management_sport_item = 0x7f03004e;
    public static final int authorization_options_item = 0x7f03004f;
    public static final int authorization_options_layout = 0x7f030050;
    public static final int base_card_title_layout = 0x7f030051;
    public static final int base_card_view = 0x7f030052;
    public static final int base_os_title_view = 0x7f030054;
    public static final int bind_banner_layout = 0x7f030055;
    public static final int birthday_22_layout = 0x7f030056;
    public static final int birthday_42_layout = 0x7f030057;
    public static final int blur_fragment_recyclerview = 0x7f030058;
    public static final int bottom_gridview_preference = 0x7f030059;
    public static final int calendar_date_picker = 0x7f03005a;
    public static final int calendar_guide_card_layout = 0x7f03005b;
    public static final int calendar_guide_card_nex_layout = 0x7f03005c;
    public static final int capability_area_base_card_view = 0x7f03005d;
    public static final int capability_area_card_content_layout = 0x7f03005e;
    public static final int capability_item_function_layout = 0x7f03005f;
    public static final int car_bt_disconnect_dialog = 0x7f030060;
    /**
     * The index leaps from 0x60 (96) on the field above to 0x70 (112), a skip of fifteen entries.
     * The fields that follow carry on upward one step at a time from 0x70.
     */
    public static final int center_image_preference = 0x7f030070;
    public static final int checkin_custom_vbutton_preference = 0x7f030071;
    public static final int child_top_appbarlayout = 0x7f030072;
    public static final int child_top_appbarlayout_tablayout = 0x7f030073;
    public static final int child_top_viewstub_inflateview_vsarchview = 0x7f030074;
    public static final int child_top_viewstub_inflateview_vtablyout = 0x7f030075;
    public static final int child_top_viewstub_inflateview_vtablyout_icon = 0x7f030076;
    public static final int child_top_viewstub_inflateview_vtoolbar = 0x7f030077;
    public static final int child_top_vtoolbar = 0x7f030078;
    public static final int common_dialog_template = 0x7f030079;
    public static final int crgecent_bind_layout = 0x7f03007c;
    public static final int crgecent_main_guide_card_layout = 0x7f03007d;
    public static final int crgecent_main_guide_fold_card_layout = 0x7f03007e;
    public static final int ctrip_bind_layout = 0x7f03007f;
    public static final int ctrip_grab_base_card_title_layout = 0x7f030080;
    public static final int ctrip_grab_base_card_view = 0x7f030081;
    public static final int ctrip_grab_card_layout = 0x7f030082;
    public static final int custom_dialog = 0x7f030083;
    public static final int custom_item_btn = 0x7f030084;
    public static final int custom_item_btn_more = 0x7f030085;
    public static final int custom_item_obrivik_btn = 0x7f030086;
    public static final int custom_item_obrivik_btn_more = 0x7f030087;
    public static final int custom_obrivik_item_btn = 0x7f030088;
    public static final int custom_obrivik_item_btn_more = 0x7f030089;
    public static final int custom_vbutton_preference = 0x7f03008a;
    public static final int damai_card_view_layout = 0x7f03008b;
    /**
     * The design_ names form an unbroken run from 0x8c to 0x9a, entries 140 through 154, fifteen
     * fields in a row. Any value in this run can be checked by position: design_layout_snackbar is
     * the third field and sits at 0x8e.
     */
    public static final int design_bottom_navigation_item = 0x7f03008c;
    public static final int design_bottom_sheet_dialog = 0x7f03008d;
    public static final int design_layout_snackbar = 0x7f03008e;
    public static final int design_layout_snackbar_include = 0x7f03008f;
    public static final int design_layout_tab_icon = 0x7f030090;
    public static final int design_layout_tab_text = 0x7f030091;
    public static final int design_menu_item_action_area = 0x7f030092;
    public static final int design_navigation_item = 0x7f030093;
    public static final int design_navigation_item_header = 0x7f030094;
    public static final int design_navigation_item_separator = 0x7f030095;
    public static final int design_navigation_item_subheader = 0x7f030096;
    public static final int design_navigation_menu = 0x7f030097;
    public static final int design_navigation_menu_item = 0x7f030098;
    public static final int design_text_input_end_icon = 0x7f030099;
    public static final int design_text_input_start_icon = 0x7f03009a;
    public static final int dest_weather_card_layout = 0x7f03009b;
    public static final int dialog_button_loading = 0x7f03009c;
    public static final int dingtalk_setting_info = 0x7f03009f;
    public static final int drag_sort_preference_list_view = 0x7f0300a0;
    public static final int dropdown_item_1line = 0x7f0300a3;
    public static final int empty_card_layout = 0x7f0300a4;
    public static final int envelope_detail_layout = 0x7f0300a5;
    public static final int envelope_screen_head = 0x7f0300a6;
    public static final int essential_card_layout = 0x7f0300a7;
    public static final int essential_item_layout = 0x7f0300a8;
    public static final int expand_button = 0x7f0300a9;
    public static final int expand_card_divider = 0x7f0300aa;
    /**
     * fill_card_item_divider opens at 0xc2 (194) right after expand_card_divider at 0xaa (170), so
     * 23 index values lie between the two neighbours. From here the fill_ and film_ names rise one
     * apart again up to 0xcb.
     */
    public static final int fill_card_item_divider = 0x7f0300c2;
    public static final int fill_flight_card_dialog_item_layout = 0x7f0300c3;
    public static final int fill_flight_card_layout = 0x7f0300c4;
    public static final int fill_train_card_layout = 0x7f0300c5;
    public static final int fill_train_station_dialog_layout = 0x7f0300c6;
    public static final int fill_train_station_item = 0x7f0300c7;
    public static final int film_card_details_item = 0x7f0300c8;
    public static final int film_card_layout = 0x7f0300c9;
    public static final int film_card_layout_obrivik = 0x7f0300ca;
    public static final int film_card_obrivik_details_item = 0x7f0300cb;
    public static final int flight_item = 0x7f0300ce;
    /**
     * In each _polymeric pair shown in this class, the suffixed layout takes the ID right after
     * its base. Here that is flight_item 0xce and flight_item_polymeric 0xcf, and it is the same
     * for invalid_text_view (0xe5/0xe6), small_card_time_view (0x24a/0x24b) and train_item
     * (0x27d/0x27e).
     */
    public static final int flight_item_polymeric = 0x7f0300cf;
    public static final int flight_obrivik_item = 0x7f0300d4;
    public static final int flip_meeting_view = 0x7f0300d5;
    public static final int function_icon_viewpager_item = 0x7f0300db;
    public static final int future_weather_item = 0x7f0300dc;
    public static final int guide_permission_background = 0x7f0300dd;
    public static final int hotel_card_layout_obrivik = 0x7f0300e2;
    public static final int image_frame = 0x7f0300e3;
    public static final int invalid_text_view = 0x7f0300e5;
    public static final int invalid_text_view_polymeric = 0x7f0300e6;
    public static final int item_app = 0x7f0300e7;
    public static final int item_custom_repeat = 0x7f0300e8;
    public static final int item_information_display = 0x7f0300e9;
    public static final int item_scope = 0x7f0300ea;
    public static final int item_setting_banner = 0x7f0300eb;
    public static final int item_weekday_display = 0x7f0300ec;
    public static final int jovi_suggest_big_layout = 0x7f0300ed;
    public static final int jovi_suggest_big_layout_without_title = 0x7f0300ee;
    public static final int jovi_suggest_head_layout = 0x7f0300ef;
    public static final int jovi_suggest_head_layout_withou_title = 0x7f0300f0;
    public static final int jovi_suggest_small_layout = 0x7f0300f1;
    public static final int jovi_suggest_small_layout_without_title = 0x7f0300f2;
    public static final int jovi_suggestion_head = 0x7f0300f3;
    public static final int jparking_authorize_layout = 0x7f0300f4;
    public static final int layout_address_favorites_edit_item = 0x7f0300f6;
    public static final int layout_address_favorites_order_item = 0x7f0300f7;
    public static final int layout_address_favorites_rename_dialog = 0x7f0300f8;
    public static final int layout_address_favorites_tips_item = 0x7f0300f9;
    public static final int layout_classic_refresh_header = 0x7f0300fc;
    public static final int layout_float_redbag = 0x7f0300fd;
    public static final int layout_list_head = 0x7f0300fe;
    public static final int layout_list_head_lazy_inflate = 0x7f0300ff;
    public static final int layout_main_header = 0x7f030100;
    public static final int layout_main_nex_empty = 0x7f030101;
    public static final int layout_main_normal_empty = 0x7f030102;
    public static final int layout_schedule_main_diversion = 0x7f030104;
    public static final int layout_schedule_main_empty_invisible = 0x7f030105;
    public static final int layout_schedule_main_norsabex = 0x7f030106;
    /**
     * The linearmenuview_ run starts at 0x116 (278), sixteen entries past
     * layout_schedule_main_norsabex at 0x106 (262). It then climbs one step per field up to 0x11c.
     */
    public static final int linearmenuview_icon_only_item = 0x7f030116;
    public static final int linearmenuview_pop_menu_item_end = 0x7f030117;
    public static final int linearmenuview_pop_menu_item_first = 0x7f030118;
    public static final int linearmenuview_pop_menu_item_mid = 0x7f030119;
    public static final int linearmenuview_pop_menu_item_padding = 0x7f03011a;
    public static final int linearmenuview_title_buttom_item = 0x7f03011b;
    public static final int linearmenuview_title_right_item = 0x7f03011c;
    public static final int lucky_money_help_detail_layout = 0x7f03011e;
    /**
     * The lv_service_card_ names take 0x120 to 0x170 with no break: 81 fields over 81 consecutive
     * entries, 288 to 368. Names that differ only by a suffix such as _new or a trailing number
     * are separate layouts with separate IDs. Picking the wrong one of a pair still compiles and
     * only shows when the wrong layout appears.
     */
    public static final int lv_service_card_21 = 0x7f030120;
    public static final int lv_service_card_22 = 0x7f030121;
    public static final int lv_service_card_42 = 0x7f030122;
    public static final int lv_service_card_atomic_enhance_42 = 0x7f030123;
    public static final int lv_service_card_atomic_progress_42 = 0x7f030124;
    public static final int lv_service_card_baselayout_21 = 0x7f030125;
    public static final int lv_service_card_baselayout_22 = 0x7f030126;
    public static final int lv_service_card_baselayout_42 = 0x7f030127;
    public static final int lv_service_card_big_icon_layout_21 = 0x7f030128;
    public static final int lv_service_card_capsulebtn = 0x7f030129;
    public static final int lv_service_card_chart_layout_listtext_circlebar_22 = 0x7f03012a;
    public static final int lv_service_card_chart_layout_listtext_circlebar_22_new = 0x7f03012b;
    public static final int lv_service_card_chart_layout_listtext_circlebar_42 = 0x7f03012c;
    public static final int lv_service_card_chart_layout_listtext_circlebar_42_new = 0x7f03012d;
    public static final int lv_service_card_chart_layout_text_circlebar_21 = 0x7f03012e;
    public static final int lv_service_card_chart_layout_text_circlebar_21_new = 0x7f03012f;
    public static final int lv_service_card_chart_layout_text_circlebar_42 = 0x7f030130;
    public static final int lv_service_card_chart_sub_layout_text_horizontalbar = 0x7f030131;
    public static final int lv_service_card_chart_sub_layout_text_pipupbar = 0x7f030132;
    public static final int lv_service_card_chartlayout_21 = 0x7f030133;
    public static final int lv_service_card_chartlayout_21_new = 0x7f030134;
    public static final int lv_service_card_chartlayout_22 = 0x7f030135;
    public static final int lv_service_card_chartlayout_22_new = 0x7f030136;
    public static final int lv_service_card_chartlayout_42 = 0x7f030137;
    public static final int lv_service_card_chartlayout_42_new = 0x7f030138;
    public static final int lv_service_card_chartlayout_sub = 0x7f030139;
    public static final int lv_service_card_doublelistlayout_21 = 0x7f03013a;
    public static final int lv_service_card_doublelistlayout_22 = 0x7f03013b;
    public static final int lv_service_card_doublelistlayout_42 = 0x7f03013c;
    public static final int lv_service_card_emptylayout_21 = 0x7f03013d;
    public static final int lv_service_card_emptylayout_22 = 0x7f03013e;
    public static final int lv_service_card_end_22 = 0x7f03013f;
    public static final int lv_service_card_eventwidget = 0x7f030140;
    public static final int lv_service_card_grid_layout_22 = 0x7f030141;
    public static final int lv_service_card_gridbtn_horizontal = 0x7f030142;
    public static final int lv_service_card_gridbtn_vertical = 0x7f030143;
    public static final int lv_service_card_gridlayout_21 = 0x7f030144;
    public static final int lv_service_card_gridlayout_22 = 0x7f030145;
    public static final int lv_service_card_gridlayout_42 = 0x7f030146;
    public static final int lv_service_card_iconbtn = 0x7f030147;
    public static final int lv_service_card_image = 0x7f030148;
    public static final int lv_service_card_image_auto_ratio = 0x7f030149;
    public static final int lv_service_card_image_fixed_ratio = 0x7f03014a;
    public static final int lv_service_card_image_full_widget = 0x7f03014b;
    public static final int lv_service_card_image_guide = 0x7f03014c;
    public static final int lv_service_card_image_layout_22 = 0x7f03014d;
    public static final int lv_service_card_image_layout_42 = 0x7f03014e;
    public static final int lv_service_card_imagewidget = 0x7f03014f;
    public static final int lv_service_card_labelwidget = 0x7f030150;
    public static final int lv_service_card_list_btn_layout_22 = 0x7f030151;
    public static final int lv_service_card_list_btn_layout_42 = 0x7f030152;
    public static final int lv_service_card_listlayout_21 = 0x7f030153;
    public static final int lv_service_card_listlayout_22 = 0x7f030154;
    public static final int lv_service_card_listlayout_42 = 0x7f030155;
    public static final int lv_service_card_multi_text_btnlayout_22 = 0x7f030156;
    public static final int lv_service_card_multi_text_layout_22 = 0x7f030157;
    public static final int lv_service_card_multi_text_layout_42 = 0x7f030158;
    public static final int lv_service_card_new_baselayout_22 = 0x7f030159;
    public static final int lv_service_card_new_baselayout_42 = 0x7f03015a;
    public static final int lv_service_card_new_image_fixed = 0x7f03015b;
    public static final int lv_service_card_new_image_full = 0x7f03015c;
    public static final int lv_service_card_new_image_layout_22 = 0x7f03015d;
    public static final int lv_service_card_new_image_layout_42 = 0x7f03015e;
    public static final int lv_service_card_one_text = 0x7f03015f;
    public static final int lv_service_card_small_icon_layout_21 = 0x7f030160;
    public static final int lv_service_card_start_22 = 0x7f030161;
    public static final int lv_service_card_state_btnlayout = 0x7f030162;
    public static final int lv_service_card_statewidget = 0x7f030163;
    public static final int lv_service_card_statewidget_new = 0x7f030164;
    public static final int lv_service_card_sublayout_multicol_42 = 0x7f030165;
    public static final int lv_service_card_sublayout_textimg_22 = 0x7f030166;
    public static final int lv_service_card_sublayout_textimg_42 = 0x7f030167;
    public static final int lv_service_card_switchbtn = 0x7f030168;
    public static final int lv_service_card_text_btnlayout_22 = 0x7f030169;
    public static final int lv_service_card_textdoublelistwidget = 0x7f03016a;
    public static final int lv_service_card_textdoubletextwidget = 0x7f03016b;
    public static final int lv_service_card_textlistwidget = 0x7f03016c;
    public static final int lv_service_card_textwidget = 0x7f03016d;
    public static final int lv_service_card_trafficwidget_22 = 0x7f03016e;
    public static final int lv_service_card_trafficwidget_42 = 0x7f03016f;
    public static final int lv_service_card_trafficwidget_42_v2 = 0x7f030170;
    /**
     * m3_alert_dialog at 0x171 follows the last lv_service_card_ field at 0x170 directly. One
     * unbroken sequence therefore runs from 0x120 through nex_custom_obrivik_item_btn at 0x1a5,
     * 134 entries in all. Inside it, position arithmetic holds: 0x171 + 0x16 lands on
     * mtrl_alert_dialog at 0x187.
     */
    public static final int m3_alert_dialog = 0x7f030171;
    public static final int m3_alert_dialog_actions = 0x7f030172;
    public static final int m3_alert_dialog_title = 0x7f030173;
    public static final int main_city_list_item = 0x7f030174;
    public static final int main_custom_list_item_btn = 0x7f030175;
    public static final int main_custom_list_item_title = 0x7f030176;
    public static final int main_setting_top_image_preference = 0x7f030177;
    public static final int material_chip_input_combo = 0x7f030178;
    public static final int material_clock_display = 0x7f030179;
    public static final int material_clock_display_divider = 0x7f03017a;
    public static final int material_clock_period_toggle = 0x7f03017b;
    public static final int material_clock_period_toggle_land = 0x7f03017c;
    public static final int material_clockface_textview = 0x7f03017d;
    public static final int material_clockface_view = 0x7f03017e;
    public static final int material_radial_view_group = 0x7f03017f;
    public static final int material_textinput_timepicker = 0x7f030180;
    public static final int material_time_chip = 0x7f030181;
    public static final int material_time_input = 0x7f030182;
    public static final int material_timepicker = 0x7f030183;
    public static final int material_timepicker_dialog = 0x7f030184;
    public static final int material_timepicker_textinput_display = 0x7f030185;
    public static final int meeting_card_time_view = 0x7f030186;
    /**
     * Three separate alert-dialog layouts exist under different prefixes:
     * abc_alert_dialog_material (0x09), m3_alert_dialog (0x171) and mtrl_alert_dialog (0x187).
     * They share no ID, so code must use the field for the exact layout it expects.
     */
    public static final int mtrl_alert_dialog = 0x7f030187;
    public static final int mtrl_alert_dialog_actions = 0x7f030188;
    public static final int mtrl_alert_dialog_title = 0x7f030189;
    public static final int mtrl_alert_select_dialog_item = 0x7f03018a;
    public static final int mtrl_alert_select_dialog_multichoice = 0x7f03018b;
    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f03018c;
    public static final int mtrl_calendar_day = 0x7f03018d;
    public static final int mtrl_calendar_day_of_week = 0x7f03018e;
    public static final int mtrl_calendar_days_of_week = 0x7f03018f;
    public static final int mtrl_calendar_horizontal = 0x7f030190;
    public static final int mtrl_calendar_month = 0x7f030191;
    public static final int mtrl_calendar_month_labeled = 0x7f030192;
    public static final int mtrl_calendar_month_navigation = 0x7f030193;
    public static final int mtrl_calendar_months = 0x7f030194;
    public static final int mtrl_calendar_vertical = 0x7f030195;
    public static final int mtrl_calendar_year = 0x7f030196;
    public static final int mtrl_layout_snackbar = 0x7f030197;
    public static final int mtrl_layout_snackbar_include = 0x7f030198;
    public static final int mtrl_navigation_rail_item = 0x7f030199;
    public static final int mtrl_picker_actions = 0x7f03019a;
    public static final int mtrl_picker_dialog = 0x7f03019b;
    public static final int mtrl_picker_fullscreen = 0x7f03019c;
    public static final int mtrl_picker_header_dialog = 0x7f03019d;
    public static final int mtrl_picker_header_fullscreen = 0x7f03019e;
    public static final int mtrl_picker_header_selection_text = 0x7f03019f;
    public static final int mtrl_picker_header_title_text = 0x7f0301a0;
    public static final int mtrl_picker_header_toggle = 0x7f0301a1;
    public static final int mtrl_picker_text_input_date = 0x7f0301a2;
    public static final int mtrl_picker_text_input_date_range = 0x7f0301a3;
    public static final int network_error_tip_layout = 0x7f0301a4;
    public static final int nex_custom_obrivik_item_btn = 0x7f0301a5;
    /**
     * normal_text_preference at 0x1aa comes after the run that stopped at 0x1a5 and starts the
     * next one. That run carries through the notification_ fields and the torviria_ block up to
     * 0x1d3, 42 entries with no break.
     */
    public static final int normal_text_preference = 0x7f0301aa;
    public static final int notification_action = 0x7f0301ab;
    public static final int notification_action_tombstone = 0x7f0301ac;
    public static final int notification_template_custom_big = 0x7f0301ad;
    public static final int notification_template_icon_group = 0x7f0301ae;
    public static final int notification_template_part_chronometer = 0x7f0301af;
    public static final int notification_template_part_time = 0x7f0301b0;
    /**
     * From here the names stop following alphabetical order. torviria_ sits between notification_
     * and parking_, and later norsabex_, minelin_ and obrivik_scene_ names appear among t, v and s
     * names. The values still rise field by field, so search by value, not by name order, to find
     * where an ID is declared.
     */
    public static final int torviria_card_theme_divider_rom15_0 = 0x7f0301b1;
    public static final int torviria_dialog_a_privacycompliance_rom13 = 0x7f0301b2;
    public static final int torviria_dialog_a_privacycompliance_rom14 = 0x7f0301b3;
    public static final int torviria_dialog_b_privacycompliance_rom14 = 0x7f0301b4;
    public static final int torviria_dialog_list_item_multichoice_rom13_0 = 0x7f0301b5;
    /**
     * Suffix variants such as _rom13_0 and _rom13_5 of the same dialog item are distinct entries,
     * here 0x1b5 and 0x1b6. The suffix selects a different layout, and nothing in this class maps
     * one variant to another.
     */
    public static final int torviria_dialog_list_item_multichoice_rom13_5 = 0x7f0301b6;
    public static final int torviria_dialog_list_item_multiline_rom13_5 = 0x7f0301b7;
    public static final int torviria_dialog_list_item_multiline_rom15_0 = 0x7f0301b8;
    public static final int torviria_dialog_list_item_multitype_rom14_0 = 0x7f0301b9;
    public static final int torviria_dialog_list_item_singlechoice_rom13_0 = 0x7f0301ba;
    public static final int torviria_dialog_list_item_singlechoice_rom13_5 = 0x7f0301bb;
    public static final int torviria_dialog_list_item_singleline_rom13_5 = 0x7f0301bc;
    public static final int torviria_dialog_list_item_singleline_rom15_0 = 0x7f0301bd;
    public static final int torviria_dialog_list_view_rom13_5 = 0x7f0301be;
    public static final int torviria_dialog_privacy_retain_rom13_5 = 0x7f0301bf;
    public static final int torviria_dialog_privacy_retain_rom14 = 0x7f0301c0;
    public static final int torviria_dialog_rom13_5 = 0x7f0301c1;
    public static final int torviria_dialog_title_view_rom12_0 = 0x7f0301c2;
    public static final int torviria_dialog_minelin_checkbox_message = 0x7f0301c3;
    public static final int torviria_dialog_minelin_description_message = 0x7f0301c4;
    public static final int torviria_dialog_minelin_icon_layout = 0x7f0301c5;
    public static final int torviria_dialog_minelin_loading_layout = 0x7f0301c6;
    public static final int torviria_dialog_minelin_message_custom = 0x7f0301c7;
    public static final int torviria_dialog_minelin_message_first = 0x7f0301c8;
    public static final int torviria_dialog_minelin_message_second = 0x7f0301c9;
    public static final int torviria_dialog_minelin_progress_layout = 0x7f0301ca;
    public static final int torviria_dialog_minelin_transport_message = 0x7f0301cb;
    public static final int torviria_dialog_minelin_view_rom13_5 = 0x7f0301cc;
    public static final int torviria_help_guide_horizontal = 0x7f0301cd;
    public static final int torviria_help_guide_horizontal_pad_rom_15_0 = 0x7f0301ce;
    public static final int torviria_help_guide_horizontal_rom_15_0 = 0x7f0301cf;
    public static final int torviria_layout_privacycompliance_rom14 = 0x7f0301d0;
    public static final int torviria_page_indicator_number = 0x7f0301d1;
    public static final int torviria_preference_category_layout_rom13_0 = 0x7f0301d2;
    public static final int torviria_preference_layout_rom13_0 = 0x7f0301d3;
    /**
     * After torviria_preference_layout_rom13_0 at 0x1d3 the index jumps to 0x1e3, sixteen
     * positions on. The four torviria_spinner_item_ fields and the two srl fields then run from
     * 0x1e3 to 0x1e8.
     */
    public static final int torviria_spinner_item_bottom_padding_rom13_0 = 0x7f0301e3;
    public static final int torviria_spinner_item_no_padding_rom13_0 = 0x7f0301e4;
    public static final int torviria_spinner_item_top_bottom_padding_rom13_0 = 0x7f0301e5;
    public static final int torviria_spinner_item_top_padding_rom13_0 = 0x7f0301e6;
    public static final int torviria_srl_classics_footer = 0x7f0301e7;
    public static final int torviria_srl_classics_header = 0x7f0301e8;
    /**
     * torviria_vbannertip_scrollview_rom16_0 stands alone at 0x1fb, with 0x1e8 before it and 0x203
     * after it, so it shares no run with its neighbours. The vlistpopupwindow_ and vtablayout_
     * fields then occupy 0x203 to 0x20e, one apart, twelve fields.
     */
    public static final int torviria_vbannertip_scrollview_rom16_0 = 0x7f0301fb;
    public static final int torviria_vlistpopupwindow_item_bottom_padding_rom13_0 = 0x7f030203;
    public static final int torviria_vlistpopupwindow_item_merge_content_rom13_0 = 0x7f030204;
    public static final int torviria_vlistpopupwindow_item_no_padding_rom13_0 = 0x7f030205;
    public static final int torviria_vlistpopupwindow_item_top_bottom_padding_rom13_0 = 0x7f030206;
    public static final int torviria_vlistpopupwindow_item_top_padding_rom13_0 = 0x7f030207;
    public static final int torviria_vtablayout_layout_tab_icon = 0x7f030208;
    public static final int torviria_vtablayout_layout_tab_text = 0x7f030209;
    public static final int torviria_vtablayout_move_continuous_tab_item = 0x7f03020a;
    public static final int torviria_vtablayout_move_continuous_tab_item_rom13_5 = 0x7f03020b;
    public static final int torviria_vtablayout_start_over_tab_item = 0x7f03020c;
    public static final int torviria_vtablayout_start_over_tab_item_rom13_5 = 0x7f03020d;
    public static final int torviria_vtablayout_start_over_tab_item_rom15_0 = 0x7f03020e;
    /**
     * parking_assistant_schematic_diagram at 0x210 resumes the alphabetical stretch that paused at
     * notification_. Value 0x20f, between it and the last vtablayout field, has no field here.
     */
    public static final int parking_assistant_schematic_diagram = 0x7f030210;
    public static final int payment_method_setting_layout = 0x7f030212;
    public static final int payment_type_right_view = 0x7f030213;
    public static final int permission_dialog_custom_msg = 0x7f030214;
    public static final int permission_dialog_custom_title = 0x7f030215;
    public static final int permission_item = 0x7f030216;
    public static final int permission_usage_dialog_layout = 0x7f030217;
    public static final int polymeric_layout = 0x7f030218;
    public static final int polymeric_obrivik_layout = 0x7f030219;
    public static final int popupwindow_ability_view = 0x7f03021a;
    /**
     * The preference_ fields from 0x21b to 0x22f are near-identical names split by suffix, such as
     * preference versus preference_material, or preference_widget_switch versus
     * preference_widget_switch_compat. Each has its own ID, so swapping a name for its sibling
     * compiles and still changes which layout is used.
     */
    public static final int preference = 0x7f03021b;
    public static final int preference_category = 0x7f03021c;
    public static final int preference_category_material = 0x7f03021d;
    public static final int preference_dialog_edittext = 0x7f03021e;
    public static final int preference_dropdown = 0x7f03021f;
    public static final int preference_dropdown_material = 0x7f030220;
    public static final int preference_express_pickup = 0x7f030221;
    public static final int preference_fix_top = 0x7f030222;
    public static final int preference_information = 0x7f030223;
    public static final int preference_information_material = 0x7f030224;
    public static final int preference_list_fragment = 0x7f030225;
    public static final int preference_material = 0x7f030226;
    public static final int preference_recommend = 0x7f030227;
    public static final int preference_recyclerview = 0x7f030228;
    public static final int preference_upgrade = 0x7f030229;
    public static final int preference_widget_checkbox = 0x7f03022a;
    /**
     * preference_widget_seekbar is 0x22c while preference_widget_checkbox above is 0x22a, so 0x22b
     * lies between them without a field. The seekbar and seekbar_material fields are then
     * consecutive at 0x22c and 0x22d.
     */
    public static final int preference_widget_seekbar = 0x7f03022c;
    public static final int preference_widget_seekbar_material = 0x7f03022d;
    public static final int preference_widget_switch = 0x7f03022e;
    public static final int preference_widget_switch_compat = 0x7f03022f;
    public static final int premit_alertdialog_layout = 0x7f030230;
    /**
     * The railway_ fields run from 0x231 to 0x238. Like several train_ fields further down, they
     * come in plain and _optimize_ pairs whose IDs differ by one, for example
     * railway_assistant_card_layout at 0x236 and railway_assistant_card_optimize_layout at 0x237.
     */
    public static final int railway_12306_assistant_card_layout = 0x7f030231;
    public static final int railway_12306_assistant_card_optimize_layout = 0x7f030232;
    public static final int railway_12306_card_function_layout = 0x7f030233;
    public static final int railway_12306_card_view_layout = 0x7f030234;
    public static final int railway_12306_download_dialog = 0x7f030235;
    public static final int railway_assistant_card_layout = 0x7f030236;
    public static final int railway_assistant_card_optimize_layout = 0x7f030237;
    public static final int railway_card_view_layout = 0x7f030238;
    public static final int rate_exchange_22_layout = 0x7f030239;
    public static final int reduce_referral_services_dialog_layout = 0x7f03023a;
    public static final int reduce_referral_services_reason_item = 0x7f03023b;
    public static final int reminder_rule = 0x7f03023c;
    public static final int schedule_calendar_card_view = 0x7f03023d;
    public static final int schedule_calendar_new_card_view = 0x7f03023e;
    public static final int schedule_card_hb_view = 0x7f03023f;
    public static final int schedule_card_title_view = 0x7f030240;
    public static final int schedule_card_view = 0x7f030241;
    public static final int schedule_item = 0x7f030242;
    public static final int schedule_small_card_time_view = 0x7f030243;
    public static final int schedule_obrivik_card_view = 0x7f030244;
    public static final int security_permission_dialog_layout = 0x7f030245;
    public static final int select_dialog_item_material = 0x7f030246;
    public static final int select_dialog_multichoice_material = 0x7f030247;
    public static final int select_dialog_singlechoice_material = 0x7f030248;
    public static final int simple_card_layout = 0x7f030249;
    public static final int small_card_time_view = 0x7f03024a;
    public static final int small_card_time_view_polymeric = 0x7f03024b;
    public static final int spinner_preference = 0x7f03024c;
    public static final int state_changed = 0x7f03024d;
    public static final int station_select_activity = 0x7f03024e;
    public static final int station_select_item = 0x7f03024f;
    /**
     * The suggest_base_ layouts come in pairs with and without the _without_title suffix, on
     * consecutive IDs from 0x250 to 0x255. In each of the three pairs the title-less variant is
     * the ID right after its titled sibling.
     */
    public static final int suggest_base_content_view = 0x7f030250;
    public static final int suggest_base_content_view_without_title = 0x7f030251;
    public static final int suggest_base_small_view = 0x7f030252;
    public static final int suggest_base_small_view_without_title = 0x7f030253;
    public static final int suggest_base_suspend_view = 0x7f030254;
    public static final int suggest_base_suspend_view_without_title = 0x7f030255;
    public static final int suggest_norsabex_remote_42_temp_layout = 0x7f030256;
    public static final int suggestion_item_setting_banner = 0x7f030257;
    /**
     * obrivik_scene_settings_item at 0x258 sits between the suggestion_ and support_ names because
     * its value falls between theirs (0x257 and 0x259), not because of its name. The class as a
     * whole is ordered by value.
     */
    public static final int obrivik_scene_settings_item = 0x7f030258;
    public static final int support_simple_spinner_dropdown_item = 0x7f030259;
    public static final int tablayout_tab_buttomlinetext = 0x7f03025a;
    public static final int tablayout_tab_buttomlinetext2 = 0x7f03025b;
    public static final int tablayout_tab_custom_item = 0x7f03025c;
    public static final int tablayout_tab_custom_item_color_anim = 0x7f03025d;
    /**
     * The test_ and text_view_ layouts span 0x25e to 0x26c without a break, fifteen entries. They
     * are ordinary layout IDs like every other field, and the class attaches no scope or build
     * condition to any of them.
     */
    public static final int test_action_chip = 0x7f03025e;
    public static final int test_chip_zero_corner_radius = 0x7f03025f;
    public static final int test_design_checkbox = 0x7f030260;
    public static final int test_design_radiobutton = 0x7f030261;
    public static final int test_navigation_bar_item_layout = 0x7f030262;
    public static final int test_reflow_chipgroup = 0x7f030263;
    public static final int test_toolbar = 0x7f030264;
    public static final int test_toolbar_custom_background = 0x7f030265;
    public static final int test_toolbar_elevation = 0x7f030266;
    public static final int test_toolbar_surface = 0x7f030267;
    public static final int text_view_with_line_height_from_appearance = 0x7f030268;
    public static final int text_view_with_line_height_from_layout = 0x7f030269;
    public static final int text_view_with_line_height_from_style = 0x7f03026a;
    public static final int text_view_with_theme_line_height = 0x7f03026b;
    public static final int text_view_without_line_height = 0x7f03026c;
    public static final int timetable_item = 0x7f03026d;
    public static final int timetable_obrivik_item = 0x7f03026e;
    public static final int tips_layout = 0x7f03026f;
    /**
     * tips_text_preference at 0x273 follows tips_layout at 0x26f, so three index values lie
     * between two fields that share a name prefix.
     */
    public static final int tips_text_preference = 0x7f030273;
    public static final int tongcheng_bind_layout = 0x7f030274;
    /**
     * From top_banner_preference at 0x277 through norsabex_bind_layout at 0x29a the values rise by
     * one per field, 36 entries. Any field in that stretch can be checked by its position from
     * 0x277.
     */
    public static final int top_banner_preference = 0x7f030277;
    public static final int train_12306_card_lockscreen_layout = 0x7f030278;
    public static final int train_12306_card_lockscreen_optimize_layout = 0x7f030279;
    public static final int train_card_layout = 0x7f03027a;
    public static final int train_card_lockscreen_layout = 0x7f03027b;
    public static final int train_card_optimize_layout = 0x7f03027c;
    public static final int train_item = 0x7f03027d;
    public static final int train_item_polymeric = 0x7f03027e;
    public static final int train_lockscreen_data_source = 0x7f03027f;
    public static final int train_lockscreen_multi_seat_item = 0x7f030280;
    public static final int train_lockscreen_single_seat_item = 0x7f030281;
    public static final int train_multi_seat_item = 0x7f030282;
    public static final int train_passenger_single_seat_item = 0x7f030283;
    public static final int train_obrivik_data_optimize_source = 0x7f030284;
    public static final int train_obrivik_data_source = 0x7f030285;
    public static final int train_obrivik_item = 0x7f030286;
    public static final int train_obrivik_passenger_multi_seat_item = 0x7f030287;
    public static final int train_obrivik_passenger_multi_seat_optimize_item = 0x7f030288;
    public static final int train_obrivik_passenger_single_seat_item = 0x7f030289;
    public static final int train_obrivik_passenger_single_seat_optimize_item = 0x7f03028a;
    public static final int train_obrivik_station_time_nex_item = 0x7f03028b;
    public static final int train_obrivik_station_time_nex_optimize_12306_item = 0x7f03028c;
    public static final int train_obrivik_station_time_nex_optimize_item = 0x7f03028d;
    public static final int train_obrivik_station_time_normal_item = 0x7f03028e;
    public static final int train_obrivik_station_time_normal_optimize_12306_item = 0x7f03028f;
    public static final int train_obrivik_station_time_normal_optimize_item = 0x7f030290;
    /**
     * The four travel_lockscreen_notification variants (plain, small, small_without_margin,
     * without_margin) take 0x291 to 0x294. The train_ set below repeats the same four suffixes in
     * the same order, so each train variant is its plain counterpart plus 4: small is 0x292 and
     * train small is 0x296.
     */
    public static final int travel_lockscreen_notification = 0x7f030291;
    public static final int travel_lockscreen_notification_small = 0x7f030292;
    public static final int travel_lockscreen_notification_small_without_margin = 0x7f030293;
    public static final int travel_lockscreen_notification_without_margin = 0x7f030294;
    public static final int travel_lockscreen_train_notification = 0x7f030295;
    public static final int travel_lockscreen_train_notification_small = 0x7f030296;
    public static final int travel_lockscreen_train_notification_small_without_margin = 0x7f030297;
    public static final int travel_lockscreen_train_notification_without_margin = 0x7f030298;
    /**
     * The norsabex_ fields sit after travel_ and before vbutton because of their values, 0x299 to
     * 0x29d. Value 0x29b, between norsabex_bind_layout and norsabex_download_dialog, has no field,
     * so the last two are not one past the first two.
     */
    public static final int norsabex_auth_dialog = 0x7f030299;
    public static final int norsabex_bind_layout = 0x7f03029a;
    public static final int norsabex_download_dialog = 0x7f03029c;
    public static final int norsabex_settings_auth_dialog = 0x7f03029d;
    public static final int vbutton = 0x7f03029e;
    public static final int view_grid_custom_repeat = 0x7f03029f;
    /**
     * minelin_default_blank_layout at 0x2a0 and minelin_preference_dialog_layout at 0x2a1 come
     * straight after view_grid_custom_repeat at 0x29f. They are placed by value even though the
     * name breaks the alphabetical sequence around them.
     */
    public static final int minelin_default_blank_layout = 0x7f0302a0;
    public static final int minelin_preference_dialog_layout = 0x7f0302a1;
    /**
     * The three presentation view fields and the two flight card fields below take 0x2a2 to 0x2a6
     * in a row. The _os4 suffix marks a separate layout at 0x2a4, one past its unsuffixed sibling
     * at 0x2a3.
     */
    public static final int vivo_atom_presentation_view_container = 0x7f0302a2;
    public static final int vivo_atom_presentation_view_layout = 0x7f0302a3;
    public static final int vivo_atom_presentation_view_layout_os4 = 0x7f0302a4;
    public static final int vivo_flip_card_flight = 0x7f0302a5;
    public static final int vivo_keyguard_obrivik_card_flight = 0x7f0302a6;
    /**
     * weekday_gridview_preference at 0x2b8 comes seventeen index values after the field above at
     * 0x2a6; entries 0x2a7 to 0x2b7 have no field here.
     */
    public static final int weekday_gridview_preference = 0x7f0302b8;
    /**
     * The three widgethook_ layouts take 0x2d5 to 0x2d7 in a row, after a jump of 28 index values
     * (0x2b9 to 0x2d4) past weekday_gridview_preference. Each trailing number picks a separate
     * layout with its own ID.
     */
    public static final int widgethook_remote_21_layout = 0x7f0302d5;
    public static final int widgethook_remote_22_layout = 0x7f0302d6;
    public static final int widgethook_remote_42_layout = 0x7f0302d7;
    public static final int xflip_train_card_layout = 0x7f0302d8;
    /**
     * This field holds the highest value in the class, 0x7f0302d9, which is 2130903769 or entry
     * 729. The entry field is 16 bits wide, so this resource type can hold up to index 0xffff
     * (65535) before an index no longer fits in the low half of the ID.
     */
    public static final int xflip_train_card_optimize_layout = 0x7f0302d9;

    static
    {
        // The value 0x7f03021a sits between polymeric_obrivik_layout (0x7f030219) and preference
        // (0x7f03021b). That keeps the field in line with the ascending ID order of the
        // alphabetically sorted names around it.
        popupwindow_ability_view = 0x7f03021a;
    }

    /**
     * The constructor is private and empty, so no instance of the class can be created from
     * outside it. Since the class is also final there can be no subclass either, and all access
     * goes through the static fields.
     */
    private R$layout()
    {
    }

}
