package com.vivo.carmode;

// String resource identifiers.
public final class R$string {
    /**
     * Each value follows the Android resource ID layout 0xPPTTEEEE. The top byte is the package
     * (0x7f), the next byte is the type (0x08, shared by every string here), and the low 16 bits
     * are the entry index. For this line, 0x7f080000 splits into package 0x7f, type 0x08 and entry
     * 0. Resources.getString looks these numbers up in the packaged resource table, so a value
     * edited here by hand without rebuilding resources resolves to a different string or throws
     * Resources.NotFoundException. These fields are static final ints with constant initializers,
     * so javac copies the numbers into every class that reads them. A changed value reaches only
     * callers that are recompiled.
     */
    public final static int ASSISTANT_VERSION_NAME = 0x7f080000;
    public final static int MM_dd = 0x7f080001;
    public final static int MM_dd_HH_mm = 0x7f080002;
    public final static int MM_dd__HH_mm = 0x7f080003;
    public final static int MM_dd_a_hh_mm = 0x7f080004;
    /**
     * Entries are numbered in ASCII order of their names. Uppercase names therefore come before
     * all lowercase ones. M_d (0x7f080005) follows MM_dd_a_hh_mm because at the second character
     * 'M' (0x4D) sorts before '_' (0x5F).
     */
    public final static int M_d = 0x7f080005;
    /**
     * Lowercase names start here, so entry 6 belongs to the first name that begins with 'a' rather
     * than to anything grouped by meaning.
     */
    public final static int abc_action_bar_home_description = 0x7f080006;
    public final static int abc_action_bar_up_description = 0x7f080007;
    public final static int abc_action_menu_overflow_description = 0x7f080008;
    public final static int abc_action_mode_done = 0x7f080009;
    public final static int abc_activity_chooser_view_see_all = 0x7f08000a;
    public final static int abc_activitychooserview_choose_application = 0x7f08000b;
    public final static int abc_capital_off = 0x7f08000c;
    public final static int abc_capital_on = 0x7f08000d;
    public final static int abc_menu_alt_shortcut_label = 0x7f08000e;
    public final static int abc_menu_ctrl_shortcut_label = 0x7f08000f;
    public final static int abc_menu_delete_shortcut_label = 0x7f080010;
    public final static int abc_menu_enter_shortcut_label = 0x7f080011;
    public final static int abc_menu_function_shortcut_label = 0x7f080012;
    public final static int abc_menu_meta_shortcut_label = 0x7f080013;
    public final static int abc_menu_shift_shortcut_label = 0x7f080014;
    public final static int abc_menu_space_shortcut_label = 0x7f080015;
    public final static int abc_menu_sym_shortcut_label = 0x7f080016;
    public final static int abc_prepend_shortcut_label = 0x7f080017;
    public final static int abc_search_hint = 0x7f080018;
    public final static int abc_searchview_description_clear = 0x7f080019;
    public final static int abc_searchview_description_query = 0x7f08001a;
    public final static int abc_searchview_description_search = 0x7f08001b;
    public final static int abc_searchview_description_submit = 0x7f08001c;
    public final static int abc_searchview_description_voice = 0x7f08001d;
    public final static int abc_shareactionprovider_share_with = 0x7f08001e;
    public final static int abc_shareactionprovider_share_with_application = 0x7f08001f;
    public final static int abc_toolbar_collapse_description = 0x7f080020;
    public final static int about_jovi_copy = 0x7f080021;
    public final static int accessibility;
    public final static int accredit_tongcheng = 0x7f080023;
    public final static int action_cancel;
    public final static int action_confirm;
    public final static int action_dont_check_in = 0x7f080026;
    public final static int action_exit;
    public final static int action_goto_setting = 0x7f080028;
    public final static int action_goto_settings = 0x7f080029;
    public final static int action_ignore = 0x7f08002a;
    public final static int action_pre_check_in = 0x7f08002b;
    public final static int action_pre_check_in_can = 0x7f08002c;
    public final static int action_pre_check_in_open = 0x7f08002d;
    public final static int action_settings = 0x7f08002e;
    public final static int add_card = 0x7f08002f;
    public final static int add_card_disabled = 0x7f080030;
    public final static int add_card_disabled_type = 0x7f080031;
    public final static int add_card_overdue = 0x7f080032;
    public final static int add_card_success = 0x7f080033;
    public final static int add_city = 0x7f080034;
    public final static int add_desktop_state = 0x7f080035;
    public final static int add_desktop_text = 0x7f080036;
    public final static int add_film_card = 0x7f080037;
    public final static int add_flight = 0x7f080038;
    public final static int add_flight_hint_item_1 = 0x7f080039;
    public final static int add_flight_hint_item_2 = 0x7f08003a;
    public final static int add_flight_hint_item_3 = 0x7f08003b;
    public final static int add_flight_hint_item_4 = 0x7f08003c;
    public final static int add_flight_hint_item_5 = 0x7f08003d;
    public final static int add_flight_number = 0x7f08003e;
    public final static int add_flight_passenger = 0x7f08003f;
    public final static int add_flight_seat = 0x7f080040;
    public final static int add_flight_select = 0x7f080041;
    public final static int add_meeting_card_failed = 0x7f080042;
    public final static int add_meeting_card_success = 0x7f080043;
    public final static int add_meeting_hint_item_1 = 0x7f080044;
    public final static int add_meeting_hint_item_2 = 0x7f080045;
    public final static int add_meeting_hint_item_3 = 0x7f080046;
    public final static int add_meeting_hint_item_4 = 0x7f080047;
    public final static int add_meeting_place = 0x7f080048;
    public final static int add_meeting_remark = 0x7f080049;
    public final static int add_meeting_topic = 0x7f08004a;
    public final static int add_more_app = 0x7f08004b;
    public final static int add_parking_spot = 0x7f08004c;
    public final static int add_remind = 0x7f08004d;
    public final static int add_schedule_btn_submit = 0x7f08004e;
    public final static int add_schedule_network_exception = 0x7f08004f;
    public final static int add_schedule_no_network = 0x7f080050;
    public final static int add_schedule_no_query_data = 0x7f080051;
    public final static int add_schedule_no_query_flight_data = 0x7f080052;
    public final static int add_schedule_no_query_train_data = 0x7f080053;
    public final static int add_smart_desktop_state = 0x7f080054;
    public final static int add_smart_desktop_text = 0x7f080055;
    public final static int add_stroke = 0x7f080056;
    public final static int add_train = 0x7f080057;
    public final static int add_train_arrival = 0x7f080058;
    public final static int add_train_departure = 0x7f080059;
    public final static int add_train_hint_item_1 = 0x7f08005a;
    public final static int add_train_hint_item_2 = 0x7f08005b;
    public final static int add_train_hint_item_3 = 0x7f08005c;
    public final static int add_train_hint_item_4 = 0x7f08005d;
    public final static int add_train_hint_item_5 = 0x7f08005e;
    public final static int add_train_hint_item_seat = 0x7f08005f;
    public final static int add_train_number = 0x7f080060;
    public final static int add_train_passenger = 0x7f080061;
    public final static int add_train_seat = 0x7f080062;
    public final static int add_norsabex_app = 0x7f080063;
    public final static int add_widget = 0x7f080064;
    public final static int add_widget_dialog_title = 0x7f080065;
    public final static int add_widget_dialog_title_message = 0x7f080066;
    public final static int add_widget_to_desktop = 0x7f080067;
    public final static int add_widget_to_desktop_succeed = 0x7f080068;
    public final static int add_widget_to_mirafen = 0x7f080069;
    public final static int add_widget_to_mirafen_succeed = 0x7f08006a;
    public final static int address = 0x7f08006b;
    public final static int address_favorites = 0x7f08006c;
    public final static int address_favorites_add = 0x7f08006d;
    public final static int address_favorites_already = 0x7f08006e;
    public final static int address_favorites_cancel = 0x7f08006f;
    public final static int address_favorites_click_choose_guide = 0x7f080070;
    public final static int address_favorites_click_choose_guide_new = 0x7f080071;
    public final static int address_favorites_delete_dialog_title = 0x7f080072;
    public final static int address_favorites_edit_tips = 0x7f080073;
    public final static int address_favorites_edit_title = 0x7f080074;
    public final static int address_favorites_empty_content = 0x7f080075;
    public final static int address_favorites_nearby = 0x7f080076;
    public final static int address_favorites_no_search_result = 0x7f080077;
    public final static int address_favorites_no_search_tip = 0x7f080078;
    public final static int address_favorites_save_ask = 0x7f080079;
    public final static int address_favorites_search_edit_hint = 0x7f08007a;
    public final static int address_favorites_search_hint = 0x7f08007b;
    public final static int address_favorites_sort_order = 0x7f08007c;
    public final static int address_favorites_success = 0x7f08007d;
    public final static int address_favorites_toast_failed = 0x7f08007e;
    public final static int after_auto_reject = 0x7f08007f;
    public final static int agenda_add = 0x7f080080;
    public final static int agenda_all = 0x7f080081;
    public final static int agenda_calendar_source = 0x7f080082;
    public final static int agenda_count_film = 0x7f080083;
    public final static int agenda_count_flight = 0x7f080084;
    public final static int agenda_count_hotel = 0x7f080085;
    public final static int agenda_count_in_week = 0x7f080086;
    public final static int agenda_count_in_week_title = 0x7f080087;
    public final static int agenda_count_meeting = 0x7f080088;
    public final static int agenda_count_schedule = 0x7f080089;
    public final static int agenda_count_train = 0x7f08008a;
    public final static int agenda_end = 0x7f08008b;
    public final static int agenda_note_source = 0x7f08008c;
    public final static int agenda_source_index = 0x7f08008d;
    public final static int agenda_start = 0x7f08008e;
    public final static int agenda_title = 0x7f08008f;
    public final static int agree;
    public final static int agreement_company = 0x7f080091;
    public final static int agreement_tips_title = 0x7f080092;
    public final static int agreement_title = 0x7f080093;
    public final static int agreement_title_five = 0x7f080094;
    public final static int agreement_title_four = 0x7f080095;
    public final static int agreement_title_one = 0x7f080096;
    public final static int agreement_title_six = 0x7f080097;
    public final static int agreement_title_three = 0x7f080098;
    public final static int agreement_title_two = 0x7f080099;
    public final static int ahead_road = 0x7f08009a;
    public final static int ai_main_switch_desc = 0x7f08009b;
    public final static int ai_main_switch_desc_mirafen_uninstall = 0x7f08009c;
    public final static int ai_main_title = 0x7f08009d;
    public final static int ai_notification_close_service_dialog_tips = 0x7f08009e;
    public final static int ai_notification_remove_dialog_tips = 0x7f08009f;
    public final static int ai_privacy_statement = 0x7f0800a0;
    public final static int ai_scene = 0x7f0800a1;
    public final static int ai_switch_report_name = 0x7f0800a2;
    public final static int ai_title = 0x7f0800a3;
    public final static int ai_title_name;
    public final static int ai_title_name_rom15 = 0x7f0800a5;
    public final static int aie_close_tips = 0x7f0800a6;
    public final static int aie_commute_card_title = 0x7f0800a7;
    public final static int air_brigade_unauthorized_title = 0x7f0800a8;
    public final static int air_china = 0x7f0800a9;
    public final static int air_quality = 0x7f0800aa;
    public final static int airinfo = 0x7f0800ab;
    public final static int airinfo_new = 0x7f0800ac;
    public final static int airport = 0x7f0800ad;
    public final static int alarm_clock = 0x7f0800ae;
    public final static int alarm_clock_report = 0x7f0800af;
    public final static int alipay = 0x7f0800b0;
    public final static int alipay_authorization_subtitle = 0x7f0800b1;
    public final static int alipay_uninstalled = 0x7f0800b2;
    public final static int alipost = 0x7f0800b3;
    public final static int all = 0x7f0800b4;
    public final static int all_check = 0x7f0800b5;
    public final static int all_collect_item = 0x7f0800b6;
    public final static int all_contacts;
    public final static int all_contacts_tips;
    public final static int all_day = 0x7f0800b9;
    public final static int all_express = 0x7f0800ba;
    public final static int all_quick_way = 0x7f0800bb;
    public final static int all_schedule = 0x7f0800bc;
    public final static int all_sleep_time = 0x7f0800bd;
    public final static int all_task = 0x7f0800be;
    public final static int all_tickets_book_task = 0x7f0800bf;
    public final static int all_uncheck = 0x7f0800c0;
    public final static int allow_all_calls;
    public final static int allow_some_calls;
    public final static int alreay_arrive = 0x7f0800c3;
    public final static int amap_taxi = 0x7f0800c4;
    public final static int amble = 0x7f0800c5;
    public final static int amount_of_exercise = 0x7f0800c6;
    /**
     * The entry index goes from 0xc6 on the line above to 0xc8 here. IDs in this class are not
     * consecutive, so no ID can be derived from a neighbour by adding or subtracting one.
     */
    public final static int anyway_go = 0x7f0800c8;
    public final static int anyway_start = 0x7f0800c9;
    public final static int aomen = 0x7f0800ca;
    public final static int app_name;
    public final static int app_name_calculator = 0x7f0800cc;
    public final static int app_name_iroaming = 0x7f0800cd;
    public final static int app_open = 0x7f0800ce;
    public final static int app_recommend = 0x7f0800cf;
    public final static int app_recommend_last_page_visible = 0x7f0800d0;
    public final static int app_recommend_reason_1 = 0x7f0800d1;
    /**
     * Numeric suffixes sort as text, not as numbers. reason_10 (0x7f0800d2) comes directly after
     * reason_1 (0x7f0800d1), and reason_2 does not appear until 0x7f0800dc. Adding n - 1 to the ID
     * of reason_1 therefore does not give reason_n. Pick these strings by field name or from an
     * explicit list of fields.
     */
    public final static int app_recommend_reason_10 = 0x7f0800d2;
    public final static int app_recommend_reason_11 = 0x7f0800d3;
    public final static int app_recommend_reason_12 = 0x7f0800d4;
    public final static int app_recommend_reason_13 = 0x7f0800d5;
    public final static int app_recommend_reason_14 = 0x7f0800d6;
    public final static int app_recommend_reason_15 = 0x7f0800d7;
    public final static int app_recommend_reason_16 = 0x7f0800d8;
    public final static int app_recommend_reason_17 = 0x7f0800d9;
    public final static int app_recommend_reason_18 = 0x7f0800da;
    public final static int app_recommend_reason_19 = 0x7f0800db;
    public final static int app_recommend_reason_2 = 0x7f0800dc;
    public final static int app_recommend_reason_20 = 0x7f0800dd;
    public final static int app_recommend_reason_21 = 0x7f0800de;
    public final static int app_recommend_reason_22 = 0x7f0800df;
    public final static int app_recommend_reason_23 = 0x7f0800e0;
    public final static int app_recommend_reason_24 = 0x7f0800e1;
    public final static int app_recommend_reason_3 = 0x7f0800e2;
    public final static int app_recommend_reason_4 = 0x7f0800e3;
    public final static int app_recommend_reason_5 = 0x7f0800e4;
    public final static int app_recommend_reason_6 = 0x7f0800e5;
    public final static int app_recommend_reason_7 = 0x7f0800e6;
    public final static int app_recommend_reason_8 = 0x7f0800e7;
    public final static int app_recommend_reason_9 = 0x7f0800e8;
    /**
     * The "new" series also sorts as text. Its 24 entries run from 0x7f0800e9 to 0x7f080100,
     * because 0x100 - 0xe9 = 23 plus the first entry. Within it, new_10 directly follows new_1,
     * just as in the series above.
     */
    public final static int app_recommend_reason_new_1 = 0x7f0800e9;
    public final static int app_recommend_reason_new_10 = 0x7f0800ea;
    public final static int app_recommend_reason_new_11 = 0x7f0800eb;
    public final static int app_recommend_reason_new_12 = 0x7f0800ec;
    public final static int app_recommend_reason_new_13 = 0x7f0800ed;
    public final static int app_recommend_reason_new_14 = 0x7f0800ee;
    public final static int app_recommend_reason_new_15 = 0x7f0800ef;
    public final static int app_recommend_reason_new_16 = 0x7f0800f0;
    public final static int app_recommend_reason_new_17 = 0x7f0800f1;
    public final static int app_recommend_reason_new_18 = 0x7f0800f2;
    public final static int app_recommend_reason_new_19 = 0x7f0800f3;
    public final static int app_recommend_reason_new_2 = 0x7f0800f4;
    public final static int app_recommend_reason_new_20 = 0x7f0800f5;
    public final static int app_recommend_reason_new_21 = 0x7f0800f6;
    public final static int app_recommend_reason_new_22 = 0x7f0800f7;
    public final static int app_recommend_reason_new_23 = 0x7f0800f8;
    public final static int app_recommend_reason_new_24 = 0x7f0800f9;
    public final static int app_recommend_reason_new_3 = 0x7f0800fa;
    public final static int app_recommend_reason_new_4 = 0x7f0800fb;
    public final static int app_recommend_reason_new_5 = 0x7f0800fc;
    public final static int app_recommend_reason_new_6 = 0x7f0800fd;
    public final static int app_recommend_reason_new_7 = 0x7f0800fe;
    public final static int app_recommend_reason_new_8 = 0x7f0800ff;
    /**
     * The index passes 0xff here and continues at 0x100. The entry field is 16 bits wide, so this
     * carry stays inside the low half and the type byte 0x08 is unchanged.
     */
    public final static int app_recommend_reason_new_9 = 0x7f080100;
    public final static int app_recommend_service_subtitle = 0x7f080101;
    public final static int app_seat_number_placeholder = 0x7f080102;
    public final static int app_store_area_tip = 0x7f080103;
    public final static int app_store_area_title = 0x7f080104;
    public final static int app_store_common_tip = 0x7f080105;
    public final static int app_store_common_title = 0x7f080106;
    public final static int app_store_essential_install_commend_content = 0x7f080107;
    public final static int app_store_essential_install_commend_title = 0x7f080108;
    public final static int app_suggest_settings_tipscard_contenttext = 0x7f080109;
    public final static int app_suggest_settings_tipscard_titletext = 0x7f08010a;
    public final static int app_suggest_widget_title = 0x7f08010b;
    public final static int app_usage_hour_text = 0x7f08010c;
    public final static int app_usage_minute_text = 0x7f08010d;
    public final static int app_usage_second_text = 0x7f08010e;
    public final static int app_variflight = 0x7f08010f;
    public final static int appbar_scrolling_view_behavior = 0x7f080110;
    public final static int application_authorization = 0x7f080111;
    public final static int application_authorization_report = 0x7f080112;
    public final static int application_authorization_service_subtitle = 0x7f080113;
    public final static int application_download = 0x7f080114;
    public final static int application_suggestion_module = 0x7f080115;
    public final static int approve_network_user_aggrement = 0x7f080116;
    public final static int approve_user_aggrement = 0x7f080117;
    public final static int area;
    public final static int arrival_remind_dialog_data_tip = 0x7f080119;
    public final static int arrival_remind_dialog_main_title = 0x7f08011a;
    public final static int arrival_remind_dialog_sub_title = 0x7f08011b;
    public final static int arrival_time = 0x7f08011c;
    public final static int arrive_after_minutes = 0x7f08011d;
    public final static int assembly = 0x7f08011e;
    public final static int assistant_text = 0x7f08011f;
    public final static int associate_car = 0x7f080120;
    public final static int async_switch_report_name = 0x7f080121;
    public final static int atm = 0x7f080122;
    public final static int atom_notification_selector = 0x7f080123;
    public final static int atom_notification_setting = 0x7f080124;
    public final static int atom_sound_selector = 0x7f080125;
    public final static int atomic_island = 0x7f080126;
    public final static int atomic_notification_display_position_title = 0x7f080127;
    public final static int atomic_notification_display_position_title_new = 0x7f080128;
    public final static int atomic_notification_recommend_text = 0x7f080129;
    public final static int atomic_notification_recommend_text_new = 0x7f08012a;
    public final static int atomic_notification_recommend_title;
    public final static int atomic_notification_scenario = 0x7f08012c;
    public final static int atomic_notification_subtitle = 0x7f08012d;
    public final static int attend_meeting = 0x7f08012e;
    public final static int attendance_btn_text = 0x7f08012f;
    public final static int attendance_guide_content = 0x7f080130;
    public final static int attendance_title_ding_talk = 0x7f080131;
    public final static int attendance_title_v_message = 0x7f080132;
    public final static int attendance_title_we_work = 0x7f080133;
    public final static int attendance_trigger_manual_locate_on_duty = 0x7f080134;
    public final static int attendance_trigger_manual_no_locate_on_duty = 0x7f080135;
    public final static int attendance_trigger_manual_off_duty = 0x7f080136;
    public final static int attention = 0x7f080137;
    public final static int auth_12306_summary_text = 0x7f080138;
    public final static int auth_tongcheng_summary_text = 0x7f080139;
    public final static int auth_norsabex_summary_text = 0x7f08013a;
    public final static int author_btn_placeholder = 0x7f08013b;
    public final static int author_description = 0x7f08013c;
    public final static int authorization = 0x7f08013d;
    public final static int authorization_count = 0x7f08013e;
    public final static int authorization_scenarios_agree = 0x7f08013f;
    public final static int authorization_scenarios_agree_new = 0x7f080140;
    public final static int authorization_scenarios_ask = 0x7f080141;
    public final static int authorization_steps_empty = 0x7f080142;
    public final static int authorize_assistant_for_parking = 0x7f080143;
    public final static int authorize_failed = 0x7f080144;
    public final static int authorize_jparking = 0x7f080145;
    public final static int authorize_jparking_message = 0x7f080146;
    public final static int authorize_success = 0x7f080147;
    public final static int auto_auth = 0x7f080148;
    /**
     * The index goes from 0x148 on the line above to 0x14b here, skipping two values. This is
     * another place where neighbouring IDs differ by more than one.
     */
    public final static int auto_complete_view_default_string = 0x7f08014b;
    public final static int auto_open_connect_bluetooth = 0x7f08014c;
    public final static int auto_record_location = 0x7f08014d;
    public final static int auto_reject_calls;
    public final static int automatic_generate_parking_information = 0x7f08014f;
    public final static int automatic_generate_parking_information_description = 0x7f080150;
    public final static int baggage_check_in_successful = 0x7f080151;
    public final static int bai_du;
    public final static int baidu_bus = 0x7f080153;
    public final static int baidu_bus_1 = 0x7f080154;
    public final static int baidu_driver_cancel_order = 0x7f080155;
    public final static int baidu_map = 0x7f080156;
    public final static int baidu_map_taxi_notification_lockscreen_summary = 0x7f080157;
    public final static int baidu_map_taxi_notification_offscreen_summary = 0x7f080158;
    public final static int baidu_map_taxi_notification_summary = 0x7f080159;
    public final static int baidu_map_taxi_service_summary = 0x7f08015a;
    public final static int baidu_taxi_state_wait_hint = 0x7f08015b;
    public final static int baidu_taxi_title = 0x7f08015c;
    public final static int baidu_taxi_trigger_bd_title = 0x7f08015d;
    public final static int baidu_taxi_trigger_btn_cotact_driver = 0x7f08015e;
    public final static int baidu_taxi_trigger_btn_reorder = 0x7f08015f;
    public final static int baidu_taxi_trigger_btn_taxi = 0x7f080160;
    public final static int baidu_taxi_trigger_btn_taxi_home = 0x7f080161;
    public final static int baidu_taxi_trigger_btn_taxi_work = 0x7f080162;
    public final static int baidu_taxi_trigger_default = 0x7f080163;
    public final static int baidu_taxi_trigger_home = 0x7f080164;
    public final static int baidu_taxi_trigger_overtime_small_title = 0x7f080165;
    public final static int baidu_taxi_trigger_overtime_subtitle = 0x7f080166;
    public final static int baidu_taxi_trigger_overtime_title = 0x7f080167;
    public final static int baidu_taxi_trigger_rain_home_small_title = 0x7f080168;
    public final static int baidu_taxi_trigger_rain_title = 0x7f080169;
    public final static int baidu_taxi_trigger_rain_work_small_title = 0x7f08016a;
    public final static int baidu_taxi_trigger_small_title = 0x7f08016b;
    public final static int baidu_taxi_trigger_snow_home_small_title = 0x7f08016c;
    public final static int baidu_taxi_trigger_snow_title = 0x7f08016d;
    public final static int baidu_taxi_trigger_snow_work_small_title = 0x7f08016e;
    public final static int baidu_taxi_trigger_subtitle = 0x7f08016f;
    public final static int baidu_taxi_trigger_title = 0x7f080170;
    public final static int baidu_taxi_trigger_travel_before_small_title = 0x7f080171;
    public final static int baidu_taxi_trigger_travel_before_subtitle = 0x7f080172;
    public final static int baidu_taxi_trigger_travel_before_title = 0x7f080173;
    public final static int baidu_taxi_trigger_travel_dest_small_title = 0x7f080174;
    public final static int baidu_taxi_trigger_travel_dest_subtitle = 0x7f080175;
    public final static int baidu_taxi_trigger_travel_dest_title = 0x7f080176;
    public final static int baidu_taxi_trigger_weather_home_subtitle = 0x7f080177;
    public final static int baidu_taxi_trigger_weather_work_subtitle = 0x7f080178;
    public final static int baidu_taxi_trigger_work = 0x7f080179;
    public final static int baiduwangpan = 0x7f08017a;
    public final static int baishilinli = 0x7f08017b;
    public final static int baiwei = 0x7f08017c;
    public final static int ban = 0x7f08017d;
    public final static int bangbaobao = 0x7f08017e;
    public final static int base_os_card_future = 0x7f08017f;
    public final static int base_os_card_today = 0x7f080180;
    public final static int battery = 0x7f080181;
    public final static int before_expiration = 0x7f080182;
    public final static int begin_at_time = 0x7f080183;
    public final static int begin_sport_action = 0x7f080184;
    public final static int bike_walking_navigation = 0x7f080185;
    public final static int bike_walking_navigation_category_text = 0x7f080186;
    public final static int bike_walking_navigation_category_text_new = 0x7f080187;
    public final static int bike_walking_navigation_category_text_new2 = 0x7f080188;
    public final static int bind_car = 0x7f080189;
    public final static int bind_crgecent_tips = 0x7f08018a;
    public final static int bind_crgecent_uninstall_wechat_toast = 0x7f08018b;
    public final static int bind_heart_rate = 0x7f08018c;
    public final static int bind_tongcheng_tips = 0x7f08018d;
    public final static int bind_norsabex_tips = 0x7f08018e;
    public final static int bind_norsabex_uninstall_wechat_toast = 0x7f08018f;
    public final static int bingshang = 0x7f080190;
    public final static int birthday = 0x7f080191;
    public final static int birthday_bless_more = 0x7f080192;
    public final static int birthday_bless_one = 0x7f080193;
    public final static int birthday_blessings = 0x7f080194;
    public final static int birthday_reminder = 0x7f080195;
    public final static int birthday_text = 0x7f080196;
    public final static int biz_bottom_grid_headset_hint = 0x7f080197;
    public final static int biz_bottom_grid_mount_hint = 0x7f080198;
    public final static int biz_bottom_grid_watch_hint = 0x7f080199;
    public final static int blue_v = 0x7f08019a;
    public final static int bluev_guide_add_to_book = 0x7f08019b;
}
