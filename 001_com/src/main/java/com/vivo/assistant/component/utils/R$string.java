/*
 * Maps each string resource name to a fixed int id that code hands to Android lookups such as
 * Context.getString or Resources.getString to load localized text. The class holds only public
 * static final int constants, with no methods and no mutable state, so callers just pass a field
 * like R$string.app_name wherever a string id is expected. Because every field is a compile-time
 * constant, javac copies its value into each class that reads it. Editing a number here without
 * rebuilding those readers leaves them holding the old id. An id that the packaged resource table
 * does not know makes getString throw Resources.NotFoundException.
 */
package com.vivo.assistant.component.utils;

// Generated resource ids for the string resources.
public final class R$string {
    /**
     * All ids here share the upper half 0x7f08. In the Android 0xPPTTEEEE id layout that is
     * package 0x7f and type 0x08, and the low 16 bits are the entry index. This first field is
     * therefore entry 0. No field is 0, which Android treats as no resource.
     */
    public static final int ASSISTANT_VERSION_NAME = 0x7f080000;
    public static final int MM_dd = 0x7f080001;
    /**
     * MM_dd_HH_mm (0x7f080002) and MM_dd__HH_mm (0x7f080003) differ only by a doubled underscore.
     * A slip in a caller silently loads the other string instead of failing to compile.
     */
    public static final int MM_dd_HH_mm = 0x7f080002;
    public static final int MM_dd__HH_mm = 0x7f080003;
    public static final int MM_dd_a_hh_mm = 0x7f080004;
    /**
     * Upper-case names sort before lower-case ones because 'M' (0x4D) is below '_' (0x5F) and
     * below every lower-case letter. That is why the MM_ fields come ahead of M_d, and why all of
     * them come ahead of the abc_ run that starts at 0x7f080006.
     */
    public static final int M_d = 0x7f080005;
    public static final int abc_action_bar_home_description = 0x7f080006;
    public static final int abc_action_bar_up_description = 0x7f080007;
    public static final int abc_action_menu_overflow_description = 0x7f080008;
    public static final int abc_action_mode_done = 0x7f080009;
    public static final int abc_activity_chooser_view_see_all = 0x7f08000a;
    public static final int abc_activitychooserview_choose_application = 0x7f08000b;
    public static final int abc_capital_off = 0x7f08000c;
    public static final int abc_capital_on = 0x7f08000d;
    public static final int abc_menu_alt_shortcut_label = 0x7f08000e;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f08000f;
    public static final int abc_menu_delete_shortcut_label = 0x7f080010;
    public static final int abc_menu_enter_shortcut_label = 0x7f080011;
    public static final int abc_menu_function_shortcut_label = 0x7f080012;
    public static final int abc_menu_meta_shortcut_label = 0x7f080013;
    public static final int abc_menu_shift_shortcut_label = 0x7f080014;
    public static final int abc_menu_space_shortcut_label = 0x7f080015;
    public static final int abc_menu_sym_shortcut_label = 0x7f080016;
    public static final int abc_prepend_shortcut_label = 0x7f080017;
    public static final int abc_search_hint = 0x7f080018;
    public static final int abc_searchview_description_clear = 0x7f080019;
    public static final int abc_searchview_description_query = 0x7f08001a;
    public static final int abc_searchview_description_search = 0x7f08001b;
    public static final int abc_searchview_description_submit = 0x7f08001c;
    public static final int abc_searchview_description_voice = 0x7f08001d;
    public static final int abc_shareactionprovider_share_with = 0x7f08001e;
    public static final int abc_shareactionprovider_share_with_application = 0x7f08001f;
    public static final int abc_toolbar_collapse_description = 0x7f080020;
    public static final int about_jovi_copy = 0x7f080021;
    /**
     * The field above is 0x7f080021 and this one is 0x7f080023, so ids are not contiguous. Never
     * derive a neighbouring string's id by adding or subtracting one; always name the field.
     */
    public static final int accredit_tongcheng = 0x7f080023;
    public static final int action_cancel = 0x7f080024;
    public static final int action_confirm = 0x7f080025;
    public static final int action_dont_check_in = 0x7f080026;
    public static final int action_exit = 0x7f080027;
    public static final int action_goto_setting = 0x7f080028;
    public static final int action_goto_settings = 0x7f080029;
    public static final int action_ignore = 0x7f08002a;
    public static final int action_pre_check_in = 0x7f08002b;
    public static final int action_pre_check_in_can = 0x7f08002c;
    public static final int action_pre_check_in_open = 0x7f08002d;
    public static final int action_settings = 0x7f08002e;
    public static final int add_card = 0x7f08002f;
    public static final int add_card_disabled = 0x7f080030;
    public static final int add_card_disabled_type = 0x7f080031;
    public static final int add_card_overdue = 0x7f080032;
    public static final int add_card_success = 0x7f080033;
    public static final int add_city = 0x7f080034;
    public static final int add_desktop_state = 0x7f080035;
    public static final int add_desktop_text = 0x7f080036;
    public static final int add_film_card = 0x7f080037;
    public static final int add_flight = 0x7f080038;
    /**
     * The five numbered hint entries happen to be consecutive here, 0x7f080039 through 0x7f08003d.
     * Nothing in the class guarantees that, so a loop that computes them as a base plus an offset
     * depends on this exact table. Listing the fields explicitly keeps working if the numbers
     * change.
     */
    public static final int add_flight_hint_item_1 = 0x7f080039;
    public static final int add_flight_hint_item_2 = 0x7f08003a;
    public static final int add_flight_hint_item_3 = 0x7f08003b;
    public static final int add_flight_hint_item_4 = 0x7f08003c;
    public static final int add_flight_hint_item_5 = 0x7f08003d;
    public static final int add_flight_number = 0x7f08003e;
    public static final int add_flight_passenger = 0x7f08003f;
    public static final int add_flight_seat = 0x7f080040;
    public static final int add_flight_select = 0x7f080041;
    public static final int add_meeting_card_failed = 0x7f080042;
    public static final int add_meeting_card_success = 0x7f080043;
    public static final int add_meeting_hint_item_1 = 0x7f080044;
    public static final int add_meeting_hint_item_2 = 0x7f080045;
    public static final int add_meeting_hint_item_3 = 0x7f080046;
    public static final int add_meeting_hint_item_4 = 0x7f080047;
    public static final int add_meeting_place = 0x7f080048;
    public static final int add_meeting_remark = 0x7f080049;
    public static final int add_meeting_topic = 0x7f08004a;
    public static final int add_more_app = 0x7f08004b;
    public static final int add_parking_spot = 0x7f08004c;
    public static final int add_remind = 0x7f08004d;
    public static final int add_schedule_btn_submit = 0x7f08004e;
    public static final int add_schedule_network_exception = 0x7f08004f;
    public static final int add_schedule_no_network = 0x7f080050;
    public static final int add_schedule_no_query_data = 0x7f080051;
    public static final int add_schedule_no_query_flight_data = 0x7f080052;
    public static final int add_schedule_no_query_train_data = 0x7f080053;
    public static final int add_smart_desktop_state = 0x7f080054;
    public static final int add_smart_desktop_text = 0x7f080055;
    public static final int add_stroke = 0x7f080056;
    public static final int add_train = 0x7f080057;
    public static final int add_train_arrival = 0x7f080058;
    public static final int add_train_departure = 0x7f080059;
    public static final int add_train_hint_item_1 = 0x7f08005a;
    public static final int add_train_hint_item_2 = 0x7f08005b;
    public static final int add_train_hint_item_3 = 0x7f08005c;
    public static final int add_train_hint_item_4 = 0x7f08005d;
    public static final int add_train_hint_item_5 = 0x7f08005e;
    public static final int add_train_hint_item_seat = 0x7f08005f;
    public static final int add_train_number = 0x7f080060;
    public static final int add_train_passenger = 0x7f080061;
    public static final int add_train_seat = 0x7f080062;
    /**
     * This entry breaks the name order of its neighbours yet still takes the next id, 0x7f080063,
     * after add_train_seat's 0x7f080062. Down this list, ids rise with position rather than with
     * alphabetical order of the name.
     */
    public static final int add_norsabex_app = 0x7f080063;
    public static final int add_widget = 0x7f080064;
    public static final int add_widget_dialog_title = 0x7f080065;
    public static final int add_widget_dialog_title_message = 0x7f080066;
    public static final int add_widget_to_desktop = 0x7f080067;
    public static final int add_widget_to_desktop_succeed = 0x7f080068;
    public static final int add_widget_to_mirafen = 0x7f080069;
    public static final int add_widget_to_mirafen_succeed = 0x7f08006a;
    public static final int address = 0x7f08006b;
    public static final int address_favorites = 0x7f08006c;
    public static final int address_favorites_add = 0x7f08006d;
    public static final int address_favorites_already = 0x7f08006e;
    public static final int address_favorites_cancel = 0x7f08006f;
    public static final int address_favorites_click_choose_guide = 0x7f080070;
    public static final int address_favorites_click_choose_guide_new = 0x7f080071;
    public static final int address_favorites_delete_dialog_title = 0x7f080072;
    public static final int address_favorites_edit_tips = 0x7f080073;
    public static final int address_favorites_edit_title = 0x7f080074;
    public static final int address_favorites_empty_content = 0x7f080075;
    public static final int address_favorites_nearby = 0x7f080076;
    public static final int address_favorites_no_search_result = 0x7f080077;
    public static final int address_favorites_no_search_tip = 0x7f080078;
    public static final int address_favorites_save_ask = 0x7f080079;
    public static final int address_favorites_search_edit_hint = 0x7f08007a;
    public static final int address_favorites_search_hint = 0x7f08007b;
    public static final int address_favorites_sort_order = 0x7f08007c;
    public static final int address_favorites_success = 0x7f08007d;
    public static final int address_favorites_toast_failed = 0x7f08007e;
    public static final int after_auto_reject = 0x7f08007f;
    /**
     * The agenda entries run from 0x7f080080 to 0x7f08008f in name order. The agenda_count_ fields
     * are interleaved by spelling, not grouped by meaning, so agenda_count_in_week sits between
     * agenda_count_hotel and agenda_count_meeting.
     */
    public static final int agenda_add = 0x7f080080;
    public static final int agenda_all = 0x7f080081;
    public static final int agenda_calendar_source = 0x7f080082;
    public static final int agenda_count_film = 0x7f080083;
    public static final int agenda_count_flight = 0x7f080084;
    public static final int agenda_count_hotel = 0x7f080085;
    public static final int agenda_count_in_week = 0x7f080086;
    public static final int agenda_count_in_week_title = 0x7f080087;
    public static final int agenda_count_meeting = 0x7f080088;
    public static final int agenda_count_schedule = 0x7f080089;
    public static final int agenda_count_train = 0x7f08008a;
    public static final int agenda_end = 0x7f08008b;
    public static final int agenda_note_source = 0x7f08008c;
    public static final int agenda_source_index = 0x7f08008d;
    public static final int agenda_start = 0x7f08008e;
    public static final int agenda_title = 0x7f08008f;
    public static final int agree = 0x7f080090;
    public static final int agreement_company = 0x7f080091;
    public static final int agreement_tips_title = 0x7f080092;
    public static final int agreement_title = 0x7f080093;
    /**
     * Word-numbered titles sort as text: five is 0x7f080094, four 0x7f080095, one 0x7f080096 and
     * two 0x7f080099. A caller that shows them in sequence must list the fields in the order it
     * wants, not iterate by id.
     */
    public static final int agreement_title_five = 0x7f080094;
    public static final int agreement_title_four = 0x7f080095;
    public static final int agreement_title_one = 0x7f080096;
    public static final int agreement_title_six = 0x7f080097;
    public static final int agreement_title_three = 0x7f080098;
    public static final int agreement_title_two = 0x7f080099;
    public static final int ahead_road = 0x7f08009a;
    public static final int ai_main_switch_desc = 0x7f08009b;
    public static final int ai_main_switch_desc_mirafen_uninstall = 0x7f08009c;
    public static final int ai_main_title = 0x7f08009d;
    public static final int ai_notification_close_service_dialog_tips = 0x7f08009e;
    public static final int ai_notification_remove_dialog_tips = 0x7f08009f;
    public static final int ai_privacy_statement = 0x7f0800a0;
    public static final int ai_scene = 0x7f0800a1;
    public static final int ai_switch_report_name = 0x7f0800a2;
    public static final int ai_title = 0x7f0800a3;
    public static final int ai_title_name = 0x7f0800a4;
    public static final int ai_title_name_rom15 = 0x7f0800a5;
    public static final int aie_close_tips = 0x7f0800a6;
    public static final int aie_commute_card_title = 0x7f0800a7;
    public static final int air_brigade_unauthorized_title = 0x7f0800a8;
    public static final int air_china = 0x7f0800a9;
    public static final int air_quality = 0x7f0800aa;
    public static final int airinfo = 0x7f0800ab;
    public static final int airinfo_new = 0x7f0800ac;
    public static final int airport = 0x7f0800ad;
    public static final int alarm_clock = 0x7f0800ae;
    public static final int alarm_clock_report = 0x7f0800af;
    public static final int alipay = 0x7f0800b0;
    public static final int alipay_authorization_subtitle = 0x7f0800b1;
    public static final int alipay_uninstalled = 0x7f0800b2;
    public static final int alipost = 0x7f0800b3;
    /**
     * Short general-purpose names such as all and all_day share this id space with
     * feature-specific ones. A reference to a short name is easy to mistype into a neighbouring
     * entry of the same type, and the compiler cannot catch that.
     */
    public static final int all = 0x7f0800b4;
    public static final int all_check = 0x7f0800b5;
    public static final int all_collect_item = 0x7f0800b6;
    public static final int all_contacts = 0x7f0800b7;
    public static final int all_contacts_tips = 0x7f0800b8;
    public static final int all_day = 0x7f0800b9;
    public static final int all_express = 0x7f0800ba;
    public static final int all_quick_way = 0x7f0800bb;
    public static final int all_schedule = 0x7f0800bc;
    public static final int all_sleep_time = 0x7f0800bd;
    public static final int all_task = 0x7f0800be;
    public static final int all_tickets_book_task = 0x7f0800bf;
    public static final int all_uncheck = 0x7f0800c0;
    public static final int allow_all_calls = 0x7f0800c1;
    public static final int allow_some_calls = 0x7f0800c2;
    public static final int alreay_arrive = 0x7f0800c3;
    public static final int amap_taxi = 0x7f0800c4;
    public static final int amble = 0x7f0800c5;
    public static final int amount_of_exercise = 0x7f0800c6;
    /**
     * amount_of_exercise above is 0x7f0800c6 and this field is 0x7f0800c8, another place where a
     * value is skipped between adjacent fields.
     */
    public static final int anyway_go = 0x7f0800c8;
    public static final int anyway_start = 0x7f0800c9;
    public static final int aomen = 0x7f0800ca;
    public static final int app_name = 0x7f0800cb;
    public static final int app_name_calculator = 0x7f0800cc;
    public static final int app_name_iroaming = 0x7f0800cd;
    public static final int app_open = 0x7f0800ce;
    public static final int app_recommend = 0x7f0800cf;
    public static final int app_recommend_last_page_visible = 0x7f0800d0;
    /**
     * Numeric suffixes sort as text: reason_1 is 0x7f0800d1, reason_10 is 0x7f0800d2 and reason_2
     * is 0x7f0800dc. The id for reason n cannot be computed from n. A caller that picks a reason
     * by number needs its own array of these fields, indexed as it chooses.
     */
    public static final int app_recommend_reason_1 = 0x7f0800d1;
    public static final int app_recommend_reason_10 = 0x7f0800d2;
    public static final int app_recommend_reason_11 = 0x7f0800d3;
    public static final int app_recommend_reason_12 = 0x7f0800d4;
    public static final int app_recommend_reason_13 = 0x7f0800d5;
    public static final int app_recommend_reason_14 = 0x7f0800d6;
    public static final int app_recommend_reason_15 = 0x7f0800d7;
    public static final int app_recommend_reason_16 = 0x7f0800d8;
    public static final int app_recommend_reason_17 = 0x7f0800d9;
    public static final int app_recommend_reason_18 = 0x7f0800da;
    public static final int app_recommend_reason_19 = 0x7f0800db;
    public static final int app_recommend_reason_2 = 0x7f0800dc;
    public static final int app_recommend_reason_20 = 0x7f0800dd;
    public static final int app_recommend_reason_21 = 0x7f0800de;
    public static final int app_recommend_reason_22 = 0x7f0800df;
    public static final int app_recommend_reason_23 = 0x7f0800e0;
    public static final int app_recommend_reason_24 = 0x7f0800e1;
    public static final int app_recommend_reason_3 = 0x7f0800e2;
    public static final int app_recommend_reason_4 = 0x7f0800e3;
    public static final int app_recommend_reason_5 = 0x7f0800e4;
    public static final int app_recommend_reason_6 = 0x7f0800e5;
    public static final int app_recommend_reason_7 = 0x7f0800e6;
    public static final int app_recommend_reason_8 = 0x7f0800e7;
    public static final int app_recommend_reason_9 = 0x7f0800e8;
    /**
     * The _new_ series follows the same text order. new_1 is 0x7f0800e9, and new_9, the last of
     * the 24, is 0x7f080100, right after new_8 at 0x7f0800ff.
     */
    public static final int app_recommend_reason_new_1 = 0x7f0800e9;
    public static final int app_recommend_reason_new_10 = 0x7f0800ea;
    public static final int app_recommend_reason_new_11 = 0x7f0800eb;
    public static final int app_recommend_reason_new_12 = 0x7f0800ec;
    public static final int app_recommend_reason_new_13 = 0x7f0800ed;
    public static final int app_recommend_reason_new_14 = 0x7f0800ee;
    public static final int app_recommend_reason_new_15 = 0x7f0800ef;
    public static final int app_recommend_reason_new_16 = 0x7f0800f0;
    public static final int app_recommend_reason_new_17 = 0x7f0800f1;
    public static final int app_recommend_reason_new_18 = 0x7f0800f2;
    public static final int app_recommend_reason_new_19 = 0x7f0800f3;
    public static final int app_recommend_reason_new_2 = 0x7f0800f4;
    public static final int app_recommend_reason_new_20 = 0x7f0800f5;
    public static final int app_recommend_reason_new_21 = 0x7f0800f6;
    public static final int app_recommend_reason_new_22 = 0x7f0800f7;
    public static final int app_recommend_reason_new_23 = 0x7f0800f8;
    public static final int app_recommend_reason_new_24 = 0x7f0800f9;
    public static final int app_recommend_reason_new_3 = 0x7f0800fa;
    public static final int app_recommend_reason_new_4 = 0x7f0800fb;
    public static final int app_recommend_reason_new_5 = 0x7f0800fc;
    public static final int app_recommend_reason_new_6 = 0x7f0800fd;
    public static final int app_recommend_reason_new_7 = 0x7f0800fe;
    public static final int app_recommend_reason_new_8 = 0x7f0800ff;
    /**
     * 0x7f080100 is entry index 256. The entry index simply carries past one byte within the low
     * 16 bits, so the ids stay ordinary positive ints with no special handling.
     */
    public static final int app_recommend_reason_new_9 = 0x7f080100;
    public static final int app_recommend_service_subtitle = 0x7f080101;
    public static final int app_seat_number_placeholder = 0x7f080102;
    public static final int app_store_area_tip = 0x7f080103;
    public static final int app_store_area_title = 0x7f080104;
    public static final int app_store_common_tip = 0x7f080105;
    public static final int app_store_common_title = 0x7f080106;
    public static final int app_store_essential_install_commend_content = 0x7f080107;
    public static final int app_store_essential_install_commend_title = 0x7f080108;
    public static final int app_suggest_settings_tipscard_contenttext = 0x7f080109;
    public static final int app_suggest_settings_tipscard_titletext = 0x7f08010a;
    public static final int app_suggest_widget_title = 0x7f08010b;
    /**
     * The three usage-unit entries take consecutive ids 0x7f08010c, 0x7f08010d and 0x7f08010e in
     * hour, minute, second order, which here is also their name order.
     */
    public static final int app_usage_hour_text = 0x7f08010c;
    public static final int app_usage_minute_text = 0x7f08010d;
    public static final int app_usage_second_text = 0x7f08010e;
    public static final int app_variflight = 0x7f08010f;
    public static final int appbar_scrolling_view_behavior = 0x7f080110;
    public static final int application_authorization = 0x7f080111;
    public static final int application_authorization_report = 0x7f080112;
    public static final int application_authorization_service_subtitle = 0x7f080113;
    public static final int application_download = 0x7f080114;
    public static final int application_suggestion_module = 0x7f080115;
    public static final int approve_network_user_aggrement = 0x7f080116;
    public static final int approve_user_aggrement = 0x7f080117;
    public static final int area = 0x7f080118;
    public static final int arrival_remind_dialog_data_tip = 0x7f080119;
    public static final int arrival_remind_dialog_main_title = 0x7f08011a;
    public static final int arrival_remind_dialog_sub_title = 0x7f08011b;
    public static final int arrival_time = 0x7f08011c;
    public static final int arrive_after_minutes = 0x7f08011d;
    public static final int assembly = 0x7f08011e;
    public static final int assistant_text = 0x7f08011f;
    public static final int associate_car = 0x7f080120;
    public static final int async_switch_report_name = 0x7f080121;
    public static final int atm = 0x7f080122;
    public static final int atom_notification_selector = 0x7f080123;
    public static final int atom_notification_setting = 0x7f080124;
    public static final int atom_sound_selector = 0x7f080125;
    public static final int atomic_island = 0x7f080126;
    public static final int atomic_notification_display_position_title = 0x7f080127;
    /**
     * Variants marked _new are separate entries with their own ids, 0x7f080127 for the title and
     * 0x7f080128 for its _new form. Moving a caller between variants is only a change of field,
     * and the old entry stays loadable.
     */
    public static final int atomic_notification_display_position_title_new = 0x7f080128;
    public static final int atomic_notification_recommend_text = 0x7f080129;
    public static final int atomic_notification_recommend_text_new = 0x7f08012a;
    public static final int atomic_notification_recommend_title = 0x7f08012b;
    public static final int atomic_notification_scenario = 0x7f08012c;
    public static final int atomic_notification_subtitle = 0x7f08012d;
    public static final int attend_meeting = 0x7f08012e;
    public static final int attendance_btn_text = 0x7f08012f;
    public static final int attendance_guide_content = 0x7f080130;
    public static final int attendance_title_ding_talk = 0x7f080131;
    public static final int attendance_title_v_message = 0x7f080132;
    public static final int attendance_title_we_work = 0x7f080133;
    public static final int attendance_trigger_manual_locate_on_duty = 0x7f080134;
    public static final int attendance_trigger_manual_no_locate_on_duty = 0x7f080135;
    public static final int attendance_trigger_manual_off_duty = 0x7f080136;
    public static final int attention = 0x7f080137;
    public static final int auth_12306_summary_text = 0x7f080138;
    public static final int auth_tongcheng_summary_text = 0x7f080139;
    /**
     * Like the one at 0x7f080063, this entry follows auth_tongcheng_summary_text in position
     * rather than by spelling. It takes the next id, 0x7f08013a.
     */
    public static final int auth_norsabex_summary_text = 0x7f08013a;
    public static final int author_btn_placeholder = 0x7f08013b;
    public static final int author_description = 0x7f08013c;
    public static final int authorization = 0x7f08013d;
    public static final int authorization_count = 0x7f08013e;
    public static final int authorization_scenarios_agree = 0x7f08013f;
    public static final int authorization_scenarios_agree_new = 0x7f080140;
    public static final int authorization_scenarios_ask = 0x7f080141;
    public static final int authorization_steps_empty = 0x7f080142;
    public static final int authorize_assistant_for_parking = 0x7f080143;
    public static final int authorize_failed = 0x7f080144;
    public static final int authorize_jparking = 0x7f080145;
    public static final int authorize_jparking_message = 0x7f080146;
    public static final int authorize_success = 0x7f080147;
    public static final int auto_auth = 0x7f080148;
    /**
     * auto_auth above is 0x7f080148 and this field is 0x7f08014b, so two values are skipped here.
     * This is one more reason never to step through ids arithmetically.
     */
    public static final int auto_complete_view_default_string = 0x7f08014b;
    public static final int auto_open_connect_bluetooth = 0x7f08014c;
    public static final int auto_record_location = 0x7f08014d;
    public static final int auto_reject_calls = 0x7f08014e;
    public static final int automatic_generate_parking_information = 0x7f08014f;
    public static final int automatic_generate_parking_information_description = 0x7f080150;
    public static final int baggage_check_in_successful = 0x7f080151;
    public static final int bai_du = 0x7f080152;
    public static final int baidu_bus = 0x7f080153;
    public static final int baidu_bus_1 = 0x7f080154;
    public static final int baidu_driver_cancel_order = 0x7f080155;
    public static final int baidu_map = 0x7f080156;
    public static final int baidu_map_taxi_notification_lockscreen_summary = 0x7f080157;
    public static final int baidu_map_taxi_notification_offscreen_summary = 0x7f080158;
    public static final int baidu_map_taxi_notification_summary = 0x7f080159;
    public static final int baidu_map_taxi_service_summary = 0x7f08015a;
    public static final int baidu_taxi_state_wait_hint = 0x7f08015b;
    public static final int baidu_taxi_title = 0x7f08015c;
    public static final int baidu_taxi_trigger_bd_title = 0x7f08015d;
    public static final int baidu_taxi_trigger_btn_cotact_driver = 0x7f08015e;
    public static final int baidu_taxi_trigger_btn_reorder = 0x7f08015f;
    public static final int baidu_taxi_trigger_btn_taxi = 0x7f080160;
    public static final int baidu_taxi_trigger_btn_taxi_home = 0x7f080161;
    public static final int baidu_taxi_trigger_btn_taxi_work = 0x7f080162;
    public static final int baidu_taxi_trigger_default = 0x7f080163;
    public static final int baidu_taxi_trigger_home = 0x7f080164;
    public static final int baidu_taxi_trigger_overtime_small_title = 0x7f080165;
    public static final int baidu_taxi_trigger_overtime_subtitle = 0x7f080166;
    public static final int baidu_taxi_trigger_overtime_title = 0x7f080167;
    public static final int baidu_taxi_trigger_rain_home_small_title = 0x7f080168;
    public static final int baidu_taxi_trigger_rain_title = 0x7f080169;
    public static final int baidu_taxi_trigger_rain_work_small_title = 0x7f08016a;
    public static final int baidu_taxi_trigger_small_title = 0x7f08016b;
    public static final int baidu_taxi_trigger_snow_home_small_title = 0x7f08016c;
    public static final int baidu_taxi_trigger_snow_title = 0x7f08016d;
    public static final int baidu_taxi_trigger_snow_work_small_title = 0x7f08016e;
    public static final int baidu_taxi_trigger_subtitle = 0x7f08016f;
    public static final int baidu_taxi_trigger_title = 0x7f080170;
    public static final int baidu_taxi_trigger_travel_before_small_title = 0x7f080171;
    public static final int baidu_taxi_trigger_travel_before_subtitle = 0x7f080172;
    public static final int baidu_taxi_trigger_travel_before_title = 0x7f080173;
    public static final int baidu_taxi_trigger_travel_dest_small_title = 0x7f080174;
    public static final int baidu_taxi_trigger_travel_dest_subtitle = 0x7f080175;
    public static final int baidu_taxi_trigger_travel_dest_title = 0x7f080176;
    public static final int baidu_taxi_trigger_weather_home_subtitle = 0x7f080177;
    public static final int baidu_taxi_trigger_weather_work_subtitle = 0x7f080178;
    public static final int baidu_taxi_trigger_work = 0x7f080179;
    public static final int baiduwangpan = 0x7f08017a;
    public static final int baishilinli = 0x7f08017b;
    public static final int baiwei = 0x7f08017c;
    public static final int ban = 0x7f08017d;
    public static final int bangbaobao = 0x7f08017e;
    public static final int base_os_card_future = 0x7f08017f;
    public static final int base_os_card_today = 0x7f080180;
    public static final int battery = 0x7f080181;
    public static final int before_expiration = 0x7f080182;
    public static final int begin_at_time = 0x7f080183;
    public static final int begin_sport_action = 0x7f080184;
    public static final int bike_walking_navigation = 0x7f080185;
    public static final int bike_walking_navigation_category_text = 0x7f080186;
    public static final int bike_walking_navigation_category_text_new = 0x7f080187;
    /**
     * The plain, _new and _new2 navigation category texts are distinct ids, 0x7f080186, 0x7f080187
     * and 0x7f080188. Each resolves to its own text and none falls back to another.
     */
    public static final int bike_walking_navigation_category_text_new2 = 0x7f080188;
    public static final int bind_car = 0x7f080189;
    public static final int bind_crgecent_tips = 0x7f08018a;
    public static final int bind_crgecent_uninstall_wechat_toast = 0x7f08018b;
    public static final int bind_heart_rate = 0x7f08018c;
    public static final int bind_tongcheng_tips = 0x7f08018d;
    /**
     * This out-of-order entry again takes the next id, 0x7f08018e, after the tongcheng tip at
     * 0x7f08018d.
     */
    public static final int bind_norsabex_tips = 0x7f08018e;
    public static final int bind_norsabex_uninstall_wechat_toast = 0x7f08018f;
    public static final int bingshang = 0x7f080190;
    public static final int birthday = 0x7f080191;
    public static final int birthday_bless_more = 0x7f080192;
    public static final int birthday_bless_one = 0x7f080193;
    public static final int birthday_blessings = 0x7f080194;
    public static final int birthday_reminder = 0x7f080195;
    public static final int birthday_text = 0x7f080196;
    public static final int biz_bottom_grid_headset_hint = 0x7f080197;
    public static final int biz_bottom_grid_mount_hint = 0x7f080198;
    public static final int biz_bottom_grid_watch_hint = 0x7f080199;
    public static final int blue_v = 0x7f08019a;
    public static final int bluev_guide_add_to_book = 0x7f08019b;
    public static final int bluev_guide_dest_book = 0x7f08019c;
    public static final int bluev_guide_generate_book = 0x7f08019d;
    public static final int bluev_guide_see_book = 0x7f08019e;
    public static final int bluev_guide_today_book = 0x7f08019f;
    /**
     * The last id, 0x7f0801a0, is entry index 416 of this type. Raw numbers stored outside
     * compiled code, such as in saved preferences or messages between processes, stay meaningful
     * only while this table keeps the same values.
     */
    public static final int bluev_guide_tomorrow_book = 0x7f0801a0;
}
