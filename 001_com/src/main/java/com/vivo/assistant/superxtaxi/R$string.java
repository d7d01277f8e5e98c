/*
 * Holds the integer identifiers for a block of string resources as named constants, so other code
 * can refer to a string through a field instead of a raw number. The class has no methods, no
 * state and no logic, and each field is a compile-time constant. All values share the high bits
 * 0x7f08, and the low sixteen bits run from 0x0d35 (3381) to 0x0eb4 (3764), which is 384 entries.
 * That matches the 384 fields here, so the values are consecutive and unique. Because Java copies
 * constant values into the code that uses them, a change here only takes effect in callers that
 * are recompiled.
 */
package com.vivo.assistant.superxtaxi;

/**
 * The class is final and declares only static final int fields, so nothing is ever created or
 * changed at runtime; callers read the values straight from the class. The dollar sign is part of
 * the class name as it stands, so references must spell it R$string. Every value is positive,
 * because the top byte 0x7f is below 0x80. No value is zero either, so code that treats 0 as "no
 * resource" never mistakes one of these ids for that case.
 */
public final class R$string {
    /**
     * This is the lowest id in the block, entry index 0x0d35 (3381). Each later field counts up by
     * one from here; for example, the field twelve positions further down holds 0x7f080d35 + 0x12
     * = 0x7f080d47.
     */
    public static final int notranslate_location_count = 0x7f080d35;
    public static final int notranslate_location_create_card = 0x7f080d36;
    public static final int notranslate_lockscreen_notification = 0x7f080d37;
    public static final int notranslate_mailno = 0x7f080d38;
    public static final int notranslate_main_card = 0x7f080d39;
    public static final int notranslate_main_page = 0x7f080d3a;
    /**
     * The names with a trailing digit (main_page2 here, and meeting2 to meeting4 below) are
     * separate resources with their own ids. They are not variants picked at runtime, so choosing
     * between them is up to the caller.
     */
    public static final int notranslate_main_page2 = 0x7f080d3b;
    public static final int notranslate_main_page_auth_tips = 0x7f080d3c;
    public static final int notranslate_mainpage = 0x7f080d3d;
    public static final int notranslate_manual_add = 0x7f080d3e;
    public static final int notranslate_manual_drags_and_drops = 0x7f080d3f;
    public static final int notranslate_manual_sign_sync_exception = 0x7f080d40;
    public static final int notranslate_medical_registration = 0x7f080d41;
    public static final int notranslate_meeting = 0x7f080d42;
    public static final int notranslate_meeting2 = 0x7f080d43;
    public static final int notranslate_meeting3 = 0x7f080d44;
    public static final int notranslate_meeting4 = 0x7f080d45;
    /**
     * The id ends in 0x46 and the field after it ends in 0x47, so no id is left unused between
     * these neighbours. Putting a new constant in between would shift every later value by one and
     * break any build that still holds the old inlined numbers.
     */
    public static final int notranslate_meeting_obrivik_page = 0x7f080d46;
    /**
     * This name is used exactly as spelled. It sorts after meeting_obrivik_page because 'e' comes
     * before 't' at the fourth letter of the second word. Code that refers to this string must use
     * this exact identifier.
     */
    public static final int notranslate_metting_cancel = 0x7f080d47;
    /**
     * The cancel and change fields with this spelling are kept in pairs, with ids 0x7f080d47 and
     * 0x7f080d48. Any code that switches on them as case labels must use these identifiers exactly
     * as written.
     */
    public static final int notranslate_metting_change = 0x7f080d48;
    public static final int notranslate_mms = 0x7f080d49;
    public static final int notranslate_module_app_uninstall = 0x7f080d4a;
    public static final int notranslate_mon = 0x7f080d4b;
    /**
     * The short form mon (0x7f080d4b) and the full form monday (0x7f080d4c) are two resources with
     * different ids. The same pairing holds for sat/saturday, sun/sunday, thu/thursday,
     * tue/tuesday and wed/wednesday further down, so picking the wrong one of a pair still
     * compiles but shows the other text.
     */
    public static final int notranslate_monday = 0x7f080d4c;
    public static final int notranslate_month = 0x7f080d4d;
    public static final int notranslate_more_setting_second = 0x7f080d4e;
    public static final int notranslate_more_setting_service_upgrade = 0x7f080d4f;
    public static final int notranslate_more_settings = 0x7f080d50;
    public static final int notranslate_mounted = 0x7f080d51;
    public static final int notranslate_mounted_setting = 0x7f080d52;
    public static final int notranslate_movie_title = 0x7f080d53;
    public static final int notranslate_multi_media_navigation = 0x7f080d54;
    public static final int notranslate_my_schedule = 0x7f080d55;
    public static final int notranslate_navigation = 0x7f080d56;
    public static final int notranslate_navigation_park = 0x7f080d57;
    public static final int notranslate_nearby_park = 0x7f080d58;
    public static final int notranslate_need_pay = 0x7f080d59;
    /**
     * Each id is unique within this class, so these constants can serve as distinct case labels in
     * a switch statement. If two fields shared a value, such a switch would no longer compile.
     */
    public static final int notranslate_net_data_empty = 0x7f080d5a;
    public static final int notranslate_net_switch_off = 0x7f080d5b;
    public static final int notranslate_new_place = 0x7f080d5c;
    public static final int notranslate_next_day = 0x7f080d5d;
    public static final int notranslate_no = 0x7f080d5e;
    public static final int notranslate_no_response = 0x7f080d5f;
    public static final int notranslate_no_suggestion = 0x7f080d60;
    public static final int notranslate_normal_nt = 0x7f080d61;
    public static final int notranslate_not_recognition_area = 0x7f080d62;
    public static final int notranslate_not_support = 0x7f080d63;
    public static final int notranslate_notes = 0x7f080d64;
    public static final int notranslate_notification = 0x7f080d65;
    public static final int notranslate_notification_enter = 0x7f080d66;
    /**
     * This field sits at offset 0x0d67 - 0x0d35 = 0x32, which is 50 places after the first entry.
     * It has a different value from the unprefixed now field near the end of the class
     * (0x7f080ea5), so the two names cannot be swapped for each other.
     */
    public static final int notranslate_now = 0x7f080d67;
    public static final int notranslate_nt_not_click_trigger = 0x7f080d68;
    public static final int notranslate_nt_notice = 0x7f080d69;
    public static final int notranslate_number = 0x7f080d6a;
    public static final int notranslate_off_work_time = 0x7f080d6b;
    public static final int notranslate_offen_place = 0x7f080d6c;
    public static final int notranslate_office = 0x7f080d6d;
    public static final int notranslate_office_address = 0x7f080d6e;
    public static final int notranslate_offscreen_notification = 0x7f080d6f;
    public static final int notranslate_one_click_verification = 0x7f080d70;
    public static final int notranslate_open = 0x7f080d71;
    public static final int notranslate_open_ai_dialog = 0x7f080d72;
    public static final int notranslate_open_express_server = 0x7f080d73;
    public static final int notranslate_open_small_v_dialog = 0x7f080d74;
    public static final int notranslate_open_switch = 0x7f080d75;
    public static final int notranslate_open_switch_2 = 0x7f080d76;
    public static final int notranslate_operation_page = 0x7f080d77;
    public static final int notranslate_orange = 0x7f080d78;
    public static final int notranslate_order_cancel = 0x7f080d79;
    public static final int notranslate_order_exception = 0x7f080d7a;
    public static final int notranslate_oriental_wealth = 0x7f080d7b;
    public static final int notranslate_other = 0x7f080d7c;
    public static final int notranslate_other_dev = 0x7f080d7d;
    public static final int notranslate_other_exception = 0x7f080d7e;
    public static final int notranslate_other_place = 0x7f080d7f;
    /**
     * The name is used exactly as spelled, and its id is 0x7f080d80. Renaming the field changes
     * only the Java identifier, not the value, but every caller then has to be updated to the new
     * name.
     */
    public static final int notranslate_over_park_windoe = 0x7f080d80;
    public static final int notranslate_palm = 0x7f080d81;
    public static final int notranslate_park_ubind_dialog_title = 0x7f080d82;
    public static final int notranslate_parking_assistant = 0x7f080d83;
    public static final int notranslate_parking_assistant_widget = 0x7f080d84;
    public static final int notranslate_parking_service = 0x7f080d85;
    public static final int notranslate_parking_wd = 0x7f080d86;
    public static final int notranslate_parking_widget_payment_method = 0x7f080d87;
    public static final int notranslate_payment_method = 0x7f080d88;
    public static final int notranslate_people_comment = 0x7f080d89;
    public static final int notranslate_performance_service = 0x7f080d8a;
    public static final int notranslate_phone = 0x7f080d8b;
    public static final int notranslate_phone_edittext = 0x7f080d8c;
    public static final int notranslate_pinduoduo = 0x7f080d8d;
    public static final int notranslate_polymeric_page = 0x7f080d8e;
    public static final int notranslate_polymeric_page2 = 0x7f080d8f;
    public static final int notranslate_portrait = 0x7f080d90;
    public static final int notranslate_preview_photo = 0x7f080d91;
    public static final int notranslate_private_policy = 0x7f080d92;
    /**
     * Here privince (0x7f080d93) and the next field, province (0x7f080d94), are two separate
     * resources with adjacent ids. Switching a reference from one to the other selects a different
     * string entry rather than the same one.
     */
    public static final int notranslate_privince = 0x7f080d93;
    public static final int notranslate_province = 0x7f080d94;
    public static final int notranslate_pull_to_refresh = 0x7f080d95;
    public static final int notranslate_purchase = 0x7f080d96;
    public static final int notranslate_push_express_info_error = 0x7f080d97;
    public static final int notranslate_quark = 0x7f080d98;
    public static final int notranslate_query_all = 0x7f080d99;
    public static final int notranslate_query_cityinfo_exception = 0x7f080d9a;
    public static final int notranslate_query_express = 0x7f080d9b;
    public static final int notranslate_query_express_edittext = 0x7f080d9c;
    public static final int notranslate_quick_app_status = 0x7f080d9d;
    public static final int notranslate_quick_pay = 0x7f080d9e;
    public static final int notranslate_reach_the_end = 0x7f080d9f;
    /**
     * The three rece_ fields that follow run from 0x7f080da0 to 0x7f080da2. Their names are used
     * as they stand, and each maps to its own entry index: 0x0da0, 0x0da1 and 0x0da2.
     */
    public static final int notranslate_rece_business_syletia = 0x7f080da0;
    public static final int notranslate_rece_calendar_delete_order = 0x7f080da1;
    public static final int notranslate_rece_data_report = 0x7f080da2;
    public static final int notranslate_receive_pkg = 0x7f080da3;
    public static final int notranslate_recognition_area = 0x7f080da4;
    public static final int notranslate_recognition_picture = 0x7f080da5;
    public static final int notranslate_red = 0x7f080da6;
    public static final int notranslate_reg_car_bt_dev = 0x7f080da7;
    public static final int notranslate_reg_seri = 0x7f080da8;
    public static final int notranslate_reged_car_bt = 0x7f080da9;
    public static final int notranslate_reinstall = 0x7f080daa;
    public static final int notranslate_reject_all_calls = 0x7f080dab;
    public static final int notranslate_reject_harassment_calls = 0x7f080dac;
    public static final int notranslate_reject_pkg = 0x7f080dad;
    public static final int notranslate_remove = 0x7f080dae;
    public static final int notranslate_replace_parking_info = 0x7f080daf;
    public static final int notranslate_reply_by_sms = 0x7f080db0;
    public static final int notranslate_request_data_report = 0x7f080db1;
    public static final int notranslate_request_location_fail = 0x7f080db2;
    public static final int notranslate_return = 0x7f080db3;
    public static final int notranslate_right = 0x7f080db4;
    public static final int notranslate_road = 0x7f080db5;
    public static final int notranslate_sat = 0x7f080db6;
    public static final int notranslate_saturday = 0x7f080db7;
    public static final int notranslate_scan = 0x7f080db8;
    public static final int notranslate_scan_pay = 0x7f080db9;
    public static final int notranslate_scan_pickup = 0x7f080dba;
    public static final int notranslate_scenic_list = 0x7f080dbb;
    public static final int notranslate_schedule = 0x7f080dbc;
    public static final int notranslate_schedule_watch_exception = 0x7f080dbd;
    public static final int notranslate_seat_code = 0x7f080dbe;
    public static final int notranslate_select_station_data_exception = 0x7f080dbf;
    public static final int notranslate_selected = 0x7f080dc0;
    /**
     * The send_ fields (express, pkg, weixin) take the consecutive ids 0x7f080dc1, 0x7f080dc2 and
     * 0x7f080dc3. They sit close to the receive_pkg and reject_pkg fields above, but their values
     * do not follow from those.
     */
    public static final int notranslate_send_express = 0x7f080dc1;
    public static final int notranslate_send_pkg = 0x7f080dc2;
    public static final int notranslate_send_weixin = 0x7f080dc3;
    public static final int notranslate_seri_string = 0x7f080dc4;
    public static final int notranslate_server_exception = 0x7f080dc5;
    public static final int notranslate_service_upgrade = 0x7f080dc6;
    public static final int notranslate_set_drive_bt = 0x7f080dc7;
    public static final int notranslate_setting = 0x7f080dc8;
    public static final int notranslate_setting_search = 0x7f080dc9;
    public static final int notranslate_setting_search_express_switch = 0x7f080dca;
    public static final int notranslate_setting_service_upgrade = 0x7f080dcb;
    public static final int notranslate_share_to_weixin = 0x7f080dcc;
    public static final int notranslate_share_to_wx_exception = 0x7f080dcd;
    public static final int notranslate_shield_reminder = 0x7f080dce;
    public static final int notranslate_shield_reminder2 = 0x7f080dcf;
    public static final int notranslate_shield_reminder3 = 0x7f080dd0;
    public static final int notranslate_shoot_location = 0x7f080dd1;
    public static final int notranslate_show = 0x7f080dd2;
    public static final int notranslate_show_detail = 0x7f080dd3;
    public static final int notranslate_show_help = 0x7f080dd4;
    public static final int notranslate_show_more = 0x7f080dd5;
    public static final int notranslate_sign_pkg = 0x7f080dd6;
    public static final int notranslate_smart_schedule = 0x7f080dd7;
    public static final int notranslate_smart_unlock_setting = 0x7f080dd8;
    public static final int notranslate_smart_unlock_setting2 = 0x7f080dd9;
    public static final int notranslate_smart_unlock_setting3 = 0x7f080dda;
    /**
     * sms_parse (0x7f080ddb) and sms_parse_flight_state (0x7f080ddc) differ only by a suffix. They
     * are still independent resources, so one cannot be used as a fallback for the other.
     */
    public static final int notranslate_sms_parse = 0x7f080ddb;
    public static final int notranslate_sms_parse_flight_state = 0x7f080ddc;
    public static final int notranslate_sport_grant_permission = 0x7f080ddd;
    public static final int notranslate_sport_sensor_reg = 0x7f080dde;
    public static final int notranslate_sport_steps = 0x7f080ddf;
    public static final int notranslate_standard_time = 0x7f080de0;
    public static final int notranslate_start = 0x7f080de1;
    public static final int notranslate_start_experience = 0x7f080de2;
    public static final int notranslate_state_change_disappear = 0x7f080de3;
    public static final int notranslate_station = 0x7f080de4;
    public static final int notranslate_statusbar_notification = 0x7f080de5;
    public static final int notranslate_stop = 0x7f080de6;
    public static final int notranslate_street = 0x7f080de7;
    public static final int notranslate_submit = 0x7f080de8;
    public static final int notranslate_subway = 0x7f080de9;
    public static final int notranslate_subway_code = 0x7f080dea;
    public static final int notranslate_subway_code2 = 0x7f080deb;
    public static final int notranslate_subway_code3 = 0x7f080dec;
    public static final int notranslate_subway_code_nt_fail = 0x7f080ded;
    public static final int notranslate_subway_origin = 0x7f080dee;
    public static final int notranslate_subwayridecode_move_tips = 0x7f080def;
    public static final int notranslate_subwayridecode_setting_tips = 0x7f080df0;
    public static final int notranslate_success = 0x7f080df1;
    public static final int notranslate_suggest_norsabex_delay_tips = 0x7f080df2;
    public static final int notranslate_sun = 0x7f080df3;
    /**
     * sunday is 0x7f080df4, one above sun at 0x7f080df3. The next field jumps to a new name prefix
     * but keeps counting, so the ordering of ids does not follow the alphabet from here.
     */
    public static final int notranslate_sunday = 0x7f080df4;
    /**
     * Here the obrivik_ block begins at offset 0x0df5 - 0x0d35 = 0xC0, which is 192 entries after
     * the first field. It runs on up to statusbar at 0x7f080e11, giving 29 consecutive ids. The
     * ids follow the position in the file, not the letters of the name.
     */
    public static final int notranslate_obrivik_appstore = 0x7f080df5;
    public static final int notranslate_obrivik_bbksoundrecorder = 0x7f080df6;
    public static final int notranslate_obrivik_bluetooth = 0x7f080df7;
    public static final int notranslate_obrivik_cycwalk = 0x7f080df8;
    public static final int notranslate_obrivik_desktopscreen = 0x7f080df9;
    public static final int notranslate_obrivik_didi_send_fail = 0x7f080dfa;
    public static final int notranslate_obrivik_easyshare = 0x7f080dfb;
    public static final int notranslate_obrivik_familycare_local = 0x7f080dfc;
    public static final int notranslate_obrivik_focusmode = 0x7f080dfd;
    public static final int notranslate_obrivik_gamebox = 0x7f080dfe;
    public static final int notranslate_obrivik_gamecube = 0x7f080dff;
    public static final int notranslate_obrivik_healthwidget = 0x7f080e00;
    public static final int notranslate_obrivik_id_title_contacts = 0x7f080e01;
    /**
     * The obrivik_id_title_ fields from contacts through walkietalkie hold 0x7f080e01 to
     * 0x7f080e08, which is eight consecutive ids. Telling these apart relies on the full suffix,
     * because the shared prefix alone names none of them.
     */
    public static final int notranslate_obrivik_id_title_fast_command = 0x7f080e02;
    public static final int notranslate_obrivik_id_title_gptagent = 0x7f080e03;
    public static final int notranslate_obrivik_id_title_incallui = 0x7f080e04;
    public static final int notranslate_obrivik_id_title_pcsuite = 0x7f080e05;
    public static final int notranslate_obrivik_id_title_telephone = 0x7f080e06;
    public static final int notranslate_obrivik_id_title_voip = 0x7f080e07;
    public static final int notranslate_obrivik_id_title_walkietalkie = 0x7f080e08;
    public static final int notranslate_obrivik_lockscreen = 0x7f080e09;
    public static final int notranslate_obrivik_mms = 0x7f080e0a;
    public static final int notranslate_obrivik_notification = 0x7f080e0b;
    public static final int notranslate_obrivik_offscreen = 0x7f080e0c;
    public static final int notranslate_obrivik_printspooler = 0x7f080e0d;
    public static final int notranslate_obrivik_safecenter = 0x7f080e0e;
    public static final int notranslate_obrivik_scene_express_switch = 0x7f080e0f;
    public static final int notranslate_obrivik_sport = 0x7f080e10;
    /**
     * statusbar closes the obrivik_ run at 0x7f080e11. The support_smartlock_bt field that follows
     * picks up at 0x7f080e12 and goes back to the plain notranslate_ prefix.
     */
    public static final int notranslate_obrivik_statusbar = 0x7f080e11;
    public static final int notranslate_support_smartlock_bt = 0x7f080e12;
    public static final int notranslate_switch_close = 0x7f080e13;
    public static final int notranslate_switch_close_disappear = 0x7f080e14;
    public static final int notranslate_sysytem_server = 0x7f080e15;
    public static final int notranslate_taiwan = 0x7f080e16;
    public static final int notranslate_take_a_taxi_home = 0x7f080e17;
    public static final int notranslate_take_photo = 0x7f080e18;
    public static final int notranslate_taobao = 0x7f080e19;
    public static final int notranslate_taxi_service = 0x7f080e1a;
    /**
     * The three tc fields (tc, tc_lvxing and tc_yilong) use 0x7f080e1b through 0x7f080e1d. The
     * tongcheng_ fields below are a separate set of ids starting at 0x7f080e24, so values from one
     * set never match the other.
     */
    public static final int notranslate_tc = 0x7f080e1b;
    public static final int notranslate_tc_lvxing = 0x7f080e1c;
    public static final int notranslate_tc_yilong = 0x7f080e1d;
    public static final int notranslate_theater_name = 0x7f080e1e;
    public static final int notranslate_thu = 0x7f080e1f;
    public static final int notranslate_thursday = 0x7f080e20;
    public static final int notranslate_time_convert_exception = 0x7f080e21;
    public static final int notranslate_tips_card = 0x7f080e22;
    public static final int notranslate_today = 0x7f080e23;
    public static final int notranslate_tong_cheng = 0x7f080e24;
    public static final int notranslate_tongcheng_alert_delete_dialog = 0x7f080e25;
    public static final int notranslate_tongcheng_alternative = 0x7f080e26;
    public static final int notranslate_tongcheng_bind_activity = 0x7f080e27;
    public static final int notranslate_tongcheng_close_banner = 0x7f080e28;
    public static final int notranslate_tongcheng_delete_dialog = 0x7f080e29;
    public static final int notranslate_tongcheng_failure = 0x7f080e2a;
    public static final int notranslate_tongcheng_grabbing = 0x7f080e2b;
    public static final int notranslate_tongcheng_service = 0x7f080e2c;
    public static final int notranslate_tongcheng_success = 0x7f080e2d;
    /**
     * The train_ fields run from train at 0x7f080e2f to train_watch_send_info at 0x7f080e43. That
     * is 0x43 - 0x2f + 1 = 21 consecutive ids.
     */
    public static final int notranslate_top = 0x7f080e2e;
    public static final int notranslate_train = 0x7f080e2f;
    public static final int notranslate_train2 = 0x7f080e30;
    public static final int notranslate_train3 = 0x7f080e31;
    public static final int notranslate_train_arrival_station = 0x7f080e32;
    public static final int notranslate_train_auth_tips = 0x7f080e33;
    public static final int notranslate_train_change = 0x7f080e34;
    public static final int notranslate_train_check_ticket = 0x7f080e35;
    public static final int notranslate_train_create_card_fail = 0x7f080e36;
    public static final int notranslate_train_gate = 0x7f080e37;
    public static final int notranslate_train_gate_start = 0x7f080e38;
    /**
     * This id (0x7f080e39) sits just before train_manager (0x7f080e3a) even though its name does
     * not sort there. Callers must therefore never work out a neighbouring resource by adding or
     * subtracting from an id; they have to use the named field.
     */
    public static final int notranslate_train_mirafen_send_info = 0x7f080e39;
    public static final int notranslate_train_manager = 0x7f080e3a;
    public static final int notranslate_train_recommend = 0x7f080e3b;
    public static final int notranslate_train_refund = 0x7f080e3c;
    public static final int notranslate_train_running = 0x7f080e3d;
    public static final int notranslate_train_service = 0x7f080e3e;
    public static final int notranslate_train_sms_state_info = 0x7f080e3f;
    /**
     * The name is used exactly as spelled, with id 0x7f080e40. A caller that writes a differently
     * spelled name gets a compile error, not a silent fallback.
     */
    public static final int notranslate_train_sucess = 0x7f080e40;
    public static final int notranslate_train_obrivik_delete_info = 0x7f080e41;
    public static final int notranslate_train_obrivik_page = 0x7f080e42;
    public static final int notranslate_train_watch_send_info = 0x7f080e43;
    public static final int notranslate_transport_pkg = 0x7f080e44;
    public static final int notranslate_travel_essential = 0x7f080e45;
    public static final int notranslate_travel_start_broadcast_trigger = 0x7f080e46;
    public static final int notranslate_travel_weather = 0x7f080e47;
    public static final int notranslate_travel_weather_card_fail = 0x7f080e48;
    public static final int notranslate_travel_weather_nt = 0x7f080e49;
    public static final int notranslate_travle_polymeric_main_page = 0x7f080e4a;
    public static final int notranslate_travle_polymeric_page = 0x7f080e4b;
    public static final int notranslate_trigger = 0x7f080e4c;
    public static final int notranslate_trip_create_card = 0x7f080e4d;
    public static final int notranslate_trip_delay = 0x7f080e4e;
    public static final int notranslate_trip_recommend = 0x7f080e4f;
    public static final int notranslate_trip_running = 0x7f080e50;
    public static final int notranslate_try_bind_dev = 0x7f080e51;
    public static final int notranslate_tue = 0x7f080e52;
    public static final int notranslate_tuesday = 0x7f080e53;
    /**
     * The norsabex fields start at offset 0x0e54 - 0x0d35 = 0x11F, which is 287 entries after the
     * first. They come right after tuesday instead of in name order, and they take eight
     * consecutive ids up to 0x7f080e5b.
     */
    public static final int notranslate_norsabex = 0x7f080e54;
    public static final int notranslate_norsabex_auth = 0x7f080e55;
    public static final int notranslate_norsabex_auth2 = 0x7f080e56;
    public static final int notranslate_norsabex_auth_middle_page = 0x7f080e57;
    public static final int notranslate_norsabex_auth_page = 0x7f080e58;
    public static final int notranslate_norsabex_page_bind_btn = 0x7f080e59;
    public static final int notranslate_norsabex_page_unbind_btn = 0x7f080e5a;
    public static final int notranslate_norsabex_service_item_expose = 0x7f080e5b;
    /**
     * The unauthor_dialog and unauthorize fields are neighbours at 0x7f080e5c and 0x7f080e5d. Both
     * are separate from the unbind fields that follow, which begin at 0x7f080e5e.
     */
    public static final int notranslate_unauthor_dialog = 0x7f080e5c;
    public static final int notranslate_unauthorize = 0x7f080e5d;
    public static final int notranslate_unbind = 0x7f080e5e;
    public static final int notranslate_unbind2 = 0x7f080e5f;
    public static final int notranslate_unbind_dev = 0x7f080e60;
    public static final int notranslate_unbind_dialog = 0x7f080e61;
    public static final int notranslate_unbinded = 0x7f080e62;
    public static final int notranslate_ungranted = 0x7f080e63;
    public static final int notranslate_unimpeded = 0x7f080e64;
    public static final int notranslate_unnamed_road = 0x7f080e65;
    public static final int notranslate_update_map_page = 0x7f080e66;
    public static final int notranslate_upload_data = 0x7f080e67;
    public static final int notranslate_upslide = 0x7f080e68;
    public static final int notranslate_upslide_sport = 0x7f080e69;
    public static final int notranslate_use_direct = 0x7f080e6a;
    public static final int notranslate_user_morning_reboot = 0x7f080e6b;
    public static final int notranslate_user_quick_reboot = 0x7f080e6c;
    public static final int notranslate_v_message = 0x7f080e6d;
    public static final int notranslate_variflight = 0x7f080e6e;
    public static final int notranslate_verification_code = 0x7f080e6f;
    public static final int notranslate_verification_code_edittext_click = 0x7f080e70;
    /**
     * The vivo_ fields span 0x7f080e71 to 0x7f080e76. Among them, nj_address and nj_address2 are
     * two separate entries with adjacent ids.
     */
    public static final int notranslate_vivo_express = 0x7f080e71;
    public static final int notranslate_vivo_health = 0x7f080e72;
    public static final int notranslate_vivo_meeting = 0x7f080e73;
    public static final int notranslate_vivo_nj_address = 0x7f080e74;
    public static final int notranslate_vivo_nj_address2 = 0x7f080e75;
    public static final int notranslate_vivo_share = 0x7f080e76;
    public static final int notranslate_voice = 0x7f080e77;
    public static final int notranslate_voice_wakeup = 0x7f080e78;
    public static final int notranslate_voice_wakeup2 = 0x7f080e79;
    public static final int notranslate_voice_wakeup3 = 0x7f080e7a;
    public static final int notranslate_wait = 0x7f080e7b;
    public static final int notranslate_wake_up_course = 0x7f080e7c;
    public static final int notranslate_wakeup_setting = 0x7f080e7d;
    public static final int notranslate_warehouse_accept_order = 0x7f080e7e;
    public static final int notranslate_warehouse_confirmed_order = 0x7f080e7f;
    public static final int notranslate_warehouse_process_order = 0x7f080e80;
    public static final int notranslate_watch = 0x7f080e81;
    public static final int notranslate_wechat = 0x7f080e82;
    public static final int notranslate_wechat_app_name = 0x7f080e83;
    public static final int notranslate_wechat_scan = 0x7f080e84;
    public static final int notranslate_wed = 0x7f080e85;
    public static final int notranslate_wednesday = 0x7f080e86;
    public static final int notranslate_week = 0x7f080e87;
    /**
     * week (0x7f080e87) and week2 (0x7f080e88) are distinct resources. Code that chooses between
     * them must refer to the one it means by its own field.
     */
    public static final int notranslate_week2 = 0x7f080e88;
    public static final int notranslate_weibo = 0x7f080e89;
    public static final int notranslate_wemeet = 0x7f080e8a;
    public static final int notranslate_wework = 0x7f080e8b;
    public static final int notranslate_white = 0x7f080e8c;
    public static final int notranslate_white_new = 0x7f080e8d;
    public static final int notranslate_work_server = 0x7f080e8e;
    public static final int notranslate_work_time = 0x7f080e8f;
    public static final int notranslate_world_cup = 0x7f080e90;
    public static final int notranslate_wps = 0x7f080e91;
    public static final int notranslate_wx_envelope = 0x7f080e92;
    /**
     * The three wx_msg_recv_list fields and the three wx_voice_broadcast fields each take a run of
     * three consecutive ids: 0x7f080e93 to 0x7f080e95, and 0x7f080e99 to 0x7f080e9b.
     */
    public static final int notranslate_wx_msg_recv_list = 0x7f080e93;
    public static final int notranslate_wx_msg_recv_list2 = 0x7f080e94;
    public static final int notranslate_wx_msg_recv_list3 = 0x7f080e95;
    public static final int notranslate_wx_send_to_friend = 0x7f080e96;
    public static final int notranslate_wx_subway_code_first_station = 0x7f080e97;
    public static final int notranslate_wx_subway_code_last_station = 0x7f080e98;
    public static final int notranslate_wx_voice_broadcast = 0x7f080e99;
    public static final int notranslate_wx_voice_broadcast2 = 0x7f080e9a;
    public static final int notranslate_wx_voice_broadcast3 = 0x7f080e9b;
    public static final int notranslate_xianggang = 0x7f080e9c;
    public static final int notranslate_xianyu = 0x7f080e9d;
    public static final int notranslate_yellow = 0x7f080e9e;
    public static final int notranslate_yes = 0x7f080e9f;
    public static final int notranslate_yilong = 0x7f080ea0;
    /**
     * The zfb_subway_code fields (0x7f080ea1 and 0x7f080ea2) mirror the wx_subway_code fields
     * above (0x7f080e97 and 0x7f080e98) by name. Their values have no link to each other, so one
     * prefix cannot stand in for the other.
     */
    public static final int notranslate_zfb_subway_code_first_station = 0x7f080ea1;
    public static final int notranslate_zfb_subway_code_last_station = 0x7f080ea2;
    public static final int notranslate_zfb_uninstall_disappear = 0x7f080ea3;
    /**
     * The prefix is used exactly as spelled here and differs from the notranslate_ prefix above
     * it. The id 0x7f080ea4 sits at offset 0x16F (367), directly after the last notranslate_
     * field.
     */
    public static final int notraslate_small_v_page = 0x7f080ea4;
    /**
     * From here on the names have no shared prefix. now sits at offset 0x170 (368), and 0x7f080ea5
     * - 0x7f080d67 = 0x13E puts it 318 ids above notranslate_now.
     */
    public static final int now = 0x7f080ea5;
    /**
     * The field name says nothing about the string's content. The constant is just the id
     * 0x7f080ea6, and like every field here it is non-zero, so it is never the zero value used for
     * "no resource".
     */
    public static final int null_string = 0x7f080ea6;
    /**
     * number_one and number_two are two resources with adjacent ids (0x7f080ea7 and 0x7f080ea8).
     * The digit in each name is not carried in its value.
     */
    public static final int number_one = 0x7f080ea7;
    public static final int number_two = 0x7f080ea8;
    public static final int off = 0x7f080ea9;
    public static final int office_service = 0x7f080eaa;
    /**
     * The offline_entertainment fields run from 0x7f080eab to 0x7f080eb4. The
     * authorization_message fields and the ones with longer suffixes are separate entries, not
     * parts of a single string.
     */
    public static final int offline_entertainment = 0x7f080eab;
    public static final int offline_entertainment_authorization_message = 0x7f080eac;
    public static final int offline_entertainment_authorization_message_more = 0x7f080ead;
    public static final int offline_entertainment_authorization_message_more_joint = 0x7f080eae;
    public static final int offline_entertainment_authorization_message_more_no_collect = 0x7f080eaf;
    public static final int offline_entertainment_authorization_title = 0x7f080eb0;
    public static final int offline_entertainment_content = 0x7f080eb1;
    public static final int offline_entertainment_disappear_message = 0x7f080eb2;
    public static final int offline_entertainment_disappear_title = 0x7f080eb3;
    /**
     * This is the highest id in the block, offset 0x17F (383) from the first field. Adding a field
     * after it would use the next index, 0x0eb5, without changing any earlier value.
     */
    public static final int offline_entertainment_game_content = 0x7f080eb4;
}
