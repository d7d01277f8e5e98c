/*
 * Declares a fixed table of named int constants and nothing else: no methods, no changing state
 * and no calls between members. Every value is a literal from 2131234234 to 2131234640, each value
 * appears once, and the values rise strictly from the first field to the last. Each field is
 * static final and set from a literal, so the Java compiler copies the number into any class that
 * reads it, and reading one does not require this class to be initialized. No call order applies.
 */
package com.vivo.assistant.res;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance adds nothing because every member is static. Of the 407
 * values from 2131234234 to 2131234640, 383 are held by fields here and 24 are held by none.
 * Callers hold copies of these numbers from compile time, so editing a value, or shifting a run to
 * insert a field in the middle, reaches them only after they are recompiled.
 */
public final class R$string {
	/**
	 * This starts a run in which each field is exactly one above the one declared before it,
	 * ending at torviria_accessibility_selection_unselect_state with 2131234568. Within that run,
	 * a field's value is 2131234234 plus its distance in declarations from this field. For
	 * example, now is declared 235 fields later and holds 2131234469.
	 */
	public final static int notranslate_scan_pickup = 2131234234;
	public final static int notranslate_scenic_list = 2131234235;
	public final static int notranslate_schedule = 2131234236;
	public final static int notranslate_schedule_watch_exception = 2131234237;
	public final static int notranslate_seat_code = 2131234238;
	public final static int notranslate_select_station_data_exception = 2131234239;
	public final static int notranslate_selected = 2131234240;
	public final static int notranslate_send_express = 2131234241;
	public final static int notranslate_send_pkg = 2131234242;
	public final static int notranslate_send_weixin = 2131234243;
	public final static int notranslate_seri_string = 2131234244;
	public final static int notranslate_server_exception = 2131234245;
	public final static int notranslate_service_upgrade = 2131234246;
	public final static int notranslate_set_drive_bt = 2131234247;
	public final static int notranslate_setting = 2131234248;
	public final static int notranslate_setting_search = 2131234249;
	public final static int notranslate_setting_search_express_switch = 2131234250;
	public final static int notranslate_setting_service_upgrade = 2131234251;
	public final static int notranslate_share_to_weixin = 2131234252;
	public final static int notranslate_share_to_wx_exception = 2131234253;
	/**
	 * In each numbered triple the plain name takes the lowest value and the 2 and 3 forms follow
	 * at +1 and +2, here 2131234254, 2131234255 and 2131234256. The smart_unlock_setting,
	 * subway_code, train, voice_wakeup, wx_msg_recv_list and wx_voice_broadcast triples are laid
	 * out the same way.
	 */
	public final static int notranslate_shield_reminder = 2131234254;
	public final static int notranslate_shield_reminder2 = 2131234255;
	public final static int notranslate_shield_reminder3 = 2131234256;
	public final static int notranslate_shoot_location = 2131234257;
	public final static int notranslate_show = 2131234258;
	public final static int notranslate_show_detail = 2131234259;
	public final static int notranslate_show_help = 2131234260;
	public final static int notranslate_show_more = 2131234261;
	public final static int notranslate_sign_pkg = 2131234262;
	public final static int notranslate_smart_schedule = 2131234263;
	public final static int notranslate_smart_unlock_setting = 2131234264;
	public final static int notranslate_smart_unlock_setting2 = 2131234265;
	public final static int notranslate_smart_unlock_setting3 = 2131234266;
	public final static int notranslate_sms_parse = 2131234267;
	public final static int notranslate_sms_parse_flight_state = 2131234268;
	public final static int notranslate_sport_grant_permission = 2131234269;
	public final static int notranslate_sport_sensor_reg = 2131234270;
	public final static int notranslate_sport_steps = 2131234271;
	public final static int notranslate_standard_time = 2131234272;
	public final static int notranslate_start = 2131234273;
	public final static int notranslate_start_experience = 2131234274;
	public final static int notranslate_state_change_disappear = 2131234275;
	public final static int notranslate_station = 2131234276;
	public final static int notranslate_statusbar_notification = 2131234277;
	public final static int notranslate_stop = 2131234278;
	public final static int notranslate_street = 2131234279;
	public final static int notranslate_submit = 2131234280;
	public final static int notranslate_subway = 2131234281;
	public final static int notranslate_subway_code = 2131234282;
	public final static int notranslate_subway_code2 = 2131234283;
	public final static int notranslate_subway_code3 = 2131234284;
	public final static int notranslate_subway_code_nt_fail = 2131234285;
	public final static int notranslate_subway_origin = 2131234286;
	public final static int notranslate_subwayridecode_move_tips = 2131234287;
	public final static int notranslate_subwayridecode_setting_tips = 2131234288;
	public final static int notranslate_success = 2131234289;
	public final static int notranslate_suggest_norsabex_delay_tips = 2131234290;
	/**
	 * The short and full forms of a day are separate constants with adjacent values, here
	 * 2131234291 and 2131234292. The thu, tue and wed pairs below do the same. The +1 link belongs
	 * only to this layout, so code that needs both forms should name both fields rather than add
	 * one.
	 */
	public final static int notranslate_sun = 2131234291;
	public final static int notranslate_sunday = 2131234292;
	/**
	 * Values follow declaration order, not name order. These notranslate_obrivik_ fields sit
	 * between notranslate_sunday and notranslate_support_smartlock_bt and take 2131234293 through
	 * 2131234321 in step. Sorting the fields by name therefore cannot be used to predict or check
	 * their numbers.
	 */
	public final static int notranslate_obrivik_appstore = 2131234293;
	public final static int notranslate_obrivik_bbksoundrecorder = 2131234294;
	public final static int notranslate_obrivik_bluetooth = 2131234295;
	public final static int notranslate_obrivik_cycwalk = 2131234296;
	public final static int notranslate_obrivik_desktopscreen = 2131234297;
	public final static int notranslate_obrivik_didi_send_fail = 2131234298;
	public final static int notranslate_obrivik_easyshare = 2131234299;
	public final static int notranslate_obrivik_familycare_local = 2131234300;
	public final static int notranslate_obrivik_focusmode = 2131234301;
	public final static int notranslate_obrivik_gamebox = 2131234302;
	public final static int notranslate_obrivik_gamecube = 2131234303;
	public final static int notranslate_obrivik_healthwidget = 2131234304;
	public final static int notranslate_obrivik_id_title_contacts = 2131234305;
	public final static int notranslate_obrivik_id_title_fast_command = 2131234306;
	public final static int notranslate_obrivik_id_title_gptagent = 2131234307;
	public final static int notranslate_obrivik_id_title_incallui = 2131234308;
	public final static int notranslate_obrivik_id_title_pcsuite = 2131234309;
	public final static int notranslate_obrivik_id_title_telephone = 2131234310;
	public final static int notranslate_obrivik_id_title_voip = 2131234311;
	public final static int notranslate_obrivik_id_title_walkietalkie = 2131234312;
	public final static int notranslate_obrivik_lockscreen = 2131234313;
	public final static int notranslate_obrivik_mms = 2131234314;
	public final static int notranslate_obrivik_notification = 2131234315;
	public final static int notranslate_obrivik_offscreen = 2131234316;
	public final static int notranslate_obrivik_printspooler = 2131234317;
	public final static int notranslate_obrivik_safecenter = 2131234318;
	public final static int notranslate_obrivik_scene_express_switch = 2131234319;
	public final static int notranslate_obrivik_sport = 2131234320;
	public final static int notranslate_obrivik_statusbar = 2131234321;
	public final static int notranslate_support_smartlock_bt = 2131234322;
	public final static int notranslate_switch_close = 2131234323;
	public final static int notranslate_switch_close_disappear = 2131234324;
	public final static int notranslate_sysytem_server = 2131234325;
	public final static int notranslate_taiwan = 2131234326;
	public final static int notranslate_take_a_taxi_home = 2131234327;
	public final static int notranslate_take_photo = 2131234328;
	public final static int notranslate_taobao = 2131234329;
	public final static int notranslate_taxi_service = 2131234330;
	public final static int notranslate_tc = 2131234331;
	public final static int notranslate_tc_lvxing = 2131234332;
	public final static int notranslate_tc_yilong = 2131234333;
	public final static int notranslate_theater_name = 2131234334;
	public final static int notranslate_thu = 2131234335;
	public final static int notranslate_thursday = 2131234336;
	public final static int notranslate_time_convert_exception = 2131234337;
	public final static int notranslate_tips_card = 2131234338;
	public final static int notranslate_today = 2131234339;
	public final static int notranslate_tong_cheng = 2131234340;
	public final static int notranslate_tongcheng_alert_delete_dialog = 2131234341;
	public final static int notranslate_tongcheng_alternative = 2131234342;
	public final static int notranslate_tongcheng_bind_activity = 2131234343;
	public final static int notranslate_tongcheng_close_banner = 2131234344;
	public final static int notranslate_tongcheng_delete_dialog = 2131234345;
	public final static int notranslate_tongcheng_failure = 2131234346;
	public final static int notranslate_tongcheng_grabbing = 2131234347;
	public final static int notranslate_tongcheng_service = 2131234348;
	public final static int notranslate_tongcheng_success = 2131234349;
	public final static int notranslate_top = 2131234350;
	public final static int notranslate_train = 2131234351;
	public final static int notranslate_train2 = 2131234352;
	public final static int notranslate_train3 = 2131234353;
	public final static int notranslate_train_arrival_station = 2131234354;
	public final static int notranslate_train_auth_tips = 2131234355;
	public final static int notranslate_train_change = 2131234356;
	public final static int notranslate_train_check_ticket = 2131234357;
	public final static int notranslate_train_create_card_fail = 2131234358;
	public final static int notranslate_train_gate = 2131234359;
	public final static int notranslate_train_gate_start = 2131234360;
	public final static int notranslate_train_mirafen_send_info = 2131234361;
	public final static int notranslate_train_manager = 2131234362;
	public final static int notranslate_train_recommend = 2131234363;
	public final static int notranslate_train_refund = 2131234364;
	public final static int notranslate_train_running = 2131234365;
	public final static int notranslate_train_service = 2131234366;
	public final static int notranslate_train_sms_state_info = 2131234367;
	public final static int notranslate_train_sucess = 2131234368;
	public final static int notranslate_train_obrivik_delete_info = 2131234369;
	public final static int notranslate_train_obrivik_page = 2131234370;
	public final static int notranslate_train_watch_send_info = 2131234371;
	public final static int notranslate_transport_pkg = 2131234372;
	public final static int notranslate_travel_essential = 2131234373;
	public final static int notranslate_travel_start_broadcast_trigger = 2131234374;
	public final static int notranslate_travel_weather = 2131234375;
	public final static int notranslate_travel_weather_card_fail = 2131234376;
	public final static int notranslate_travel_weather_nt = 2131234377;
	public final static int notranslate_travle_polymeric_main_page = 2131234378;
	public final static int notranslate_travle_polymeric_page = 2131234379;
	public final static int notranslate_trigger = 2131234380;
	public final static int notranslate_trip_create_card = 2131234381;
	public final static int notranslate_trip_delay = 2131234382;
	public final static int notranslate_trip_recommend = 2131234383;
	public final static int notranslate_trip_running = 2131234384;
	public final static int notranslate_try_bind_dev = 2131234385;
	public final static int notranslate_tue = 2131234386;
	public final static int notranslate_tuesday = 2131234387;
	/**
	 * These notranslate_norsabex fields hold 2131234388 through 2131234395. They come right after
	 * notranslate_tuesday and before notranslate_unauthor_dialog, and the +1 run continues through
	 * them unbroken.
	 */
	public final static int notranslate_norsabex = 2131234388;
	public final static int notranslate_norsabex_auth = 2131234389;
	public final static int notranslate_norsabex_auth2 = 2131234390;
	public final static int notranslate_norsabex_auth_middle_page = 2131234391;
	public final static int notranslate_norsabex_auth_page = 2131234392;
	public final static int notranslate_norsabex_page_bind_btn = 2131234393;
	public final static int notranslate_norsabex_page_unbind_btn = 2131234394;
	public final static int notranslate_norsabex_service_item_expose = 2131234395;
	public final static int notranslate_unauthor_dialog = 2131234396;
	public final static int notranslate_unauthorize = 2131234397;
	public final static int notranslate_unbind = 2131234398;
	public final static int notranslate_unbind2 = 2131234399;
	public final static int notranslate_unbind_dev = 2131234400;
	public final static int notranslate_unbind_dialog = 2131234401;
	public final static int notranslate_unbinded = 2131234402;
	public final static int notranslate_ungranted = 2131234403;
	public final static int notranslate_unimpeded = 2131234404;
	public final static int notranslate_unnamed_road = 2131234405;
	public final static int notranslate_update_map_page = 2131234406;
	public final static int notranslate_upload_data = 2131234407;
	public final static int notranslate_upslide = 2131234408;
	public final static int notranslate_upslide_sport = 2131234409;
	public final static int notranslate_use_direct = 2131234410;
	public final static int notranslate_user_morning_reboot = 2131234411;
	public final static int notranslate_user_quick_reboot = 2131234412;
	public final static int notranslate_v_message = 2131234413;
	public final static int notranslate_variflight = 2131234414;
	public final static int notranslate_verification_code = 2131234415;
	public final static int notranslate_verification_code_edittext_click = 2131234416;
	public final static int notranslate_vivo_express = 2131234417;
	public final static int notranslate_vivo_health = 2131234418;
	public final static int notranslate_vivo_meeting = 2131234419;
	public final static int notranslate_vivo_nj_address = 2131234420;
	public final static int notranslate_vivo_nj_address2 = 2131234421;
	public final static int notranslate_vivo_share = 2131234422;
	public final static int notranslate_voice = 2131234423;
	public final static int notranslate_voice_wakeup = 2131234424;
	public final static int notranslate_voice_wakeup2 = 2131234425;
	public final static int notranslate_voice_wakeup3 = 2131234426;
	public final static int notranslate_wait = 2131234427;
	public final static int notranslate_wake_up_course = 2131234428;
	public final static int notranslate_wakeup_setting = 2131234429;
	public final static int notranslate_warehouse_accept_order = 2131234430;
	public final static int notranslate_warehouse_confirmed_order = 2131234431;
	public final static int notranslate_warehouse_process_order = 2131234432;
	public final static int notranslate_watch = 2131234433;
	public final static int notranslate_wechat = 2131234434;
	public final static int notranslate_wechat_app_name = 2131234435;
	public final static int notranslate_wechat_scan = 2131234436;
	public final static int notranslate_wed = 2131234437;
	public final static int notranslate_wednesday = 2131234438;
	public final static int notranslate_week = 2131234439;
	public final static int notranslate_week2 = 2131234440;
	public final static int notranslate_weibo = 2131234441;
	public final static int notranslate_wemeet = 2131234442;
	public final static int notranslate_wework = 2131234443;
	public final static int notranslate_white = 2131234444;
	public final static int notranslate_white_new = 2131234445;
	public final static int notranslate_work_server = 2131234446;
	public final static int notranslate_work_time = 2131234447;
	public final static int notranslate_world_cup = 2131234448;
	public final static int notranslate_wps = 2131234449;
	public final static int notranslate_wx_envelope = 2131234450;
	public final static int notranslate_wx_msg_recv_list = 2131234451;
	public final static int notranslate_wx_msg_recv_list2 = 2131234452;
	public final static int notranslate_wx_msg_recv_list3 = 2131234453;
	public final static int notranslate_wx_send_to_friend = 2131234454;
	public final static int notranslate_wx_subway_code_first_station = 2131234455;
	public final static int notranslate_wx_subway_code_last_station = 2131234456;
	public final static int notranslate_wx_voice_broadcast = 2131234457;
	public final static int notranslate_wx_voice_broadcast2 = 2131234458;
	public final static int notranslate_wx_voice_broadcast3 = 2131234459;
	public final static int notranslate_xianggang = 2131234460;
	public final static int notranslate_xianyu = 2131234461;
	public final static int notranslate_yellow = 2131234462;
	public final static int notranslate_yes = 2131234463;
	public final static int notranslate_yilong = 2131234464;
	public final static int notranslate_zfb_subway_code_first_station = 2131234465;
	public final static int notranslate_zfb_subway_code_last_station = 2131234466;
	public final static int notranslate_zfb_uninstall_disappear = 2131234467;
	/**
	 * The prefix here is notraslate_, which differs from notranslate_ above, so a text search for
	 * notranslate_ does not match this field. It holds 2131234468, the last value before now.
	 */
	public final static int notraslate_small_v_page = 2131234468;
	public final static int now = 2131234469;
	/**
	 * null_string is an ordinary constant with the value 2131234470. It is neither zero nor a Java
	 * null, and a field of type int can never be null.
	 */
	public final static int null_string = 2131234470;
	/**
	 * number_one and number_two hold 2131234471 and 2131234472. These values have no arithmetic
	 * link to the numbers one and two in their names.
	 */
	public final static int number_one = 2131234471;
	public final static int number_two = 2131234472;
	/**
	 * off (2131234473) and on (2131234509) are 36 apart and not adjacent. Code that maps a boolean
	 * to one of them should name both fields rather than derive one from the other with an offset.
	 */
	public final static int off = 2131234473;
	public final static int office_service = 2131234474;
	/**
	 * The 33 offline_entertainment_ fields that start here hold 2131234475 through 2131234507 in
	 * one unbroken run. offline_read_app_name, which follows at 2131234508, shares only the
	 * offline_ part of the prefix.
	 */
	public final static int offline_entertainment = 2131234475;
	public final static int offline_entertainment_authorization_message = 2131234476;
	public final static int offline_entertainment_authorization_message_more = 2131234477;
	public final static int offline_entertainment_authorization_message_more_joint = 2131234478;
	public final static int offline_entertainment_authorization_message_more_no_collect = 2131234479;
	public final static int offline_entertainment_authorization_title = 2131234480;
	public final static int offline_entertainment_content = 2131234481;
	public final static int offline_entertainment_disappear_message = 2131234482;
	public final static int offline_entertainment_disappear_title = 2131234483;
	public final static int offline_entertainment_game_content = 2131234484;
	public final static int offline_entertainment_introduce_message_one_message = 2131234485;
	public final static int offline_entertainment_introduce_message_one_title = 2131234486;
	public final static int offline_entertainment_introduce_message_three_message = 2131234487;
	public final static int offline_entertainment_introduce_message_three_title = 2131234488;
	public final static int offline_entertainment_introduce_message_two_message = 2131234489;
	public final static int offline_entertainment_introduce_message_two_title = 2131234490;
	public final static int offline_entertainment_introduce_title = 2131234491;
	public final static int offline_entertainment_introduce_title_message_one = 2131234492;
	public final static int offline_entertainment_introduce_title_message_two = 2131234493;
	public final static int offline_entertainment_notification_massage = 2131234494;
	public final static int offline_entertainment_notification_massage_more = 2131234495;
	public final static int offline_entertainment_setting_help = 2131234496;
	public final static int offline_entertainment_setting_history = 2131234497;
	public final static int offline_entertainment_setting_history_clear = 2131234498;
	public final static int offline_entertainment_setting_history_clear_message = 2131234499;
	public final static int offline_entertainment_setting_history_clear_title = 2131234500;
	public final static int offline_entertainment_setting_history_early = 2131234501;
	public final static int offline_entertainment_setting_state_off = 2131234502;
	public final static int offline_entertainment_setting_state_on = 2131234503;
	public final static int offline_entertainment_setting_title = 2131234504;
	public final static int offline_entertainment_setting_turn_message = 2131234505;
	public final static int offline_entertainment_short_content = 2131234506;
	public final static int offline_entertainment_tips_massage_more = 2131234507;
	public final static int offline_read_app_name = 2131234508;
	public final static int on = 2131234509;
	public final static int one_click_translation = 2131234510;
	public final static int one_day = 2131234511;
	public final static int one_key_broadcast = 2131234512;
	public final static int open_app = 2131234513;
	public final static int open_assistant_for_parking = 2131234514;
	public final static int open_assistant_for_parking_new = 2131234515;
	public final static int open_gps_tip = 2131234516;
	public final static int open_iot = 2131234517;
	public final static int open_locate_permission_to_add_location = 2131234518;
	public final static int open_network_to_add_location = 2131234519;
	public final static int open_place_common = 2131234520;
	public final static int open_source_statement = 2131234521;
	public final static int open_subway_code = 2131234522;
	public final static int open_switch_spring_tip = 2131234523;
	public final static int open_tip = 2131234524;
	public final static int open_wlan_switch_title = 2131234525;
	public final static int operating_instruction = 2131234526;
	public final static int operating_instruction_report = 2131234527;
	public final static int operating_instruction_service_subtitle = 2131234528;
	/**
	 * The three operation_author_btn_ fields are numbered in the spelling order of their suffixes
	 * (after, before, in) as 2131234529, 2131234530 and 2131234531. Their numeric order matches
	 * that spelling, not any sequence the words might imply.
	 */
	public final static int operation_author_btn_after = 2131234529;
	public final static int operation_author_btn_before = 2131234530;
	public final static int operation_author_btn_in = 2131234531;
	public final static int operation_fail = 2131234532;
	public final static int operation_festival_day_toast = 2131234533;
	public final static int operation_guide_notification_motherday_content = 2131234534;
	public final static int operation_mother_day_tips_hit_content = 2131234535;
	public final static int operation_notification_title = 2131234536;
	public final static int operation_permission_open_content = 2131234537;
	public final static int operation_schedule_mother_day_content = 2131234538;
	public final static int operation_schedule_mother_day_title = 2131234539;
	public final static int operation_tips_weakup_title = 2131234540;
	public final static int option_close_service = 2131234541;
	public final static int option_ignore_today = 2131234542;
	public final static int option_message_close_activity_card = 2131234543;
	public final static int option_tip_close_activity_card = 2131234544;
	public final static int option_title_close_activity_card = 2131234545;
	public final static int order = 2131234546;
	public final static int order_flight_name = 2131234547;
	public final static int order_hotel = 2131234548;
	public final static int order_hotel_name = 2131234549;
	public final static int order_now = 2131234550;
	public final static int order_tickets_cancel = 2131234551;
	public final static int order_tickets_success = 2131234552;
	public final static int order_train_name = 2131234553;
	public final static int order_trip_button = 2131234554;
	public final static int order_trip_name = 2131234555;
	/**
	 * oriental_wealth holds 2131234556. It is followed by
	 * origin_privacy_dialog_radio_button_name_rom13_5 at 2131234557 and then the first torviria_
	 * field at 2131234558, still one apart each.
	 */
	public final static int oriental_wealth = 2131234556;
	/**
	 * origin_privacy_dialog_radio_button_name_rom13_5 comes before every torviria_ name because
	 * '_' (0x5F) is lower than 'u' (0x75).
	 */
	public final static int origin_privacy_dialog_radio_button_name_rom13_5 = 2131234557;
	/**
	 * The 28 torviria_ fields span 2131234558 to 2131234609, a range of 52 values, so 24 values in
	 * that span have no field. Those 24 are the only values between the first and last constants
	 * of the class that no field holds. The rom13_0, rom13_5 and rom14_0 endings are part of the
	 * names, and the numbering does not group the fields by them.
	 */
	public final static int torviria_accessibility_button_name = 2131234558;
	public final static int torviria_accessibility_download_complete = 2131234559;
	public final static int torviria_accessibility_download_pause_talkback = 2131234560;
	public final static int torviria_accessibility_download_resume_talkback = 2131234561;
	public final static int torviria_accessibility_download_state = 2131234562;
	public final static int torviria_accessibility_downloading = 2131234563;
	public final static int torviria_accessibility_selection_select_state = 2131234564;
	public final static int torviria_accessibility_selection_select_talkback = 2131234565;
	public final static int torviria_accessibility_selection_switch_talkback = 2131234566;
	public final static int torviria_accessibility_selection_unselect = 2131234567;
	/**
	 * This is the last field of the unbroken run that began with notranslate_scan_pickup. The next
	 * field jumps from 2131234568 to 2131234570.
	 */
	public final static int torviria_accessibility_selection_unselect_state = 2131234568;
	/**
	 * 2131234569 is skipped, so a lookup by that number finds no field in this class.
	 */
	public final static int torviria_checkbox_accessibility_all_selected_rom13_0 = 2131234570;
	public final static int torviria_checkbox_accessibility_part_rom13_0 = 2131234571;
	public final static int torviria_page_indicator_accessibility_click = 2131234572;
	public final static int torviria_page_indicator_accessibility_name = 2131234573;
	/**
	 * The value jumps from 2131234573 to 2131234582, leaving the eight values 2131234574 through
	 * 2131234581 without a field.
	 */
	public final static int torviria_spinner_expand_rom_13_0 = 2131234582;

	/**
	 * The blank line above does not affect numbering: spinner_list continues at 2131234583, one
	 * past spinner_expand.
	 */
	public final static int torviria_spinner_list_rom_13_0 = 2131234583;
	/**
	 * The value jumps by twelve, from 2131234583 to 2131234595, so the eleven values 2131234584
	 * through 2131234594 are held by no field here.
	 */
	public final static int torviria_vbadgedrawable_max_number_suffix_rom14_0 = 2131234595;
	public final static int torviria_vcoordinatorlayout_behavior_bottomsheet_rom14_0 = 2131234596;
	public final static int torviria_vcoordinatorlayout_behavior_scrollingview_parent_rom14_0 = 2131234597;
	public final static int torviria_vcoordinatorlayout_behavior_vappbarlayout_rom14_0 = 2131234598;
	/**
	 * This rom13_5 field holds 2131234599, which is above the four rom14_0 fields just before it.
	 * Version-like endings in the names give no ordering of the values.
	 */
	public final static int torviria_vindex_role_description_rom13_5 = 2131234599;
	public final static int torviria_vindex_selected = 2131234600;
	public final static int torviria_vindex_selected_special_symbols = 2131234601;
	/**
	 * 2131234602 and 2131234603 are skipped between vindex_selected_special_symbols and this
	 * field.
	 */
	public final static int torviria_vtablayout_item_long_click = 2131234604;
	public final static int torviria_vtablayout_item_select = 2131234605;
	public final static int torviria_vtablayout_item_unselect = 2131234606;
	/**
	 * 2131234607 and 2131234608 are skipped. This field holds 2131234609, the highest torviria_
	 * value, and the last gap before the final +1 run.
	 */
	public final static int torviria_vtoolbar_accessibility_back_rom14_0 = 2131234609;

	/**
	 * The os_ fields start at 2131234610, directly after the last torviria_ value. From here to
	 * the end each field is one above the one before, and blank lines between groups add no step.
	 * For example, pad_setting_dialog_title is six fields later and holds 2131234616.
	 */
	public final static int os_meeting_dialog_title = 2131234610;
	public final static int os_schedule_dialog_min = 2131234611;
	public final static int os_schedule_dialog_title = 2131234612;

	public final static int other_card = 2131234613;
	public final static int other_components = 2131234614;
	public final static int overdur_reminder = 2131234615;

	/**
	 * The ten pad_setting_ fields run from 2131234616 to 2131234625. The sync switch titles
	 * between dialog_title and txt are in name order, so inserting another one by name would force
	 * every later value in the file up by one.
	 */
	public final static int pad_setting_dialog_title = 2131234616;
	public final static int pad_setting_sync_device_power_switch_title = 2131234617;
	public final static int pad_setting_sync_express_switch_title = 2131234618;
	public final static int pad_setting_sync_film_switch_title = 2131234619;
	public final static int pad_setting_sync_flight_switch_title = 2131234620;
	public final static int pad_setting_sync_hotel_switch_title = 2131234621;
	public final static int pad_setting_sync_metting_switch_title = 2131234622;
	public final static int pad_setting_sync_schedule_switch_title = 2131234623;
	public final static int pad_setting_sync_train_switch_title = 2131234624;
	public final static int pad_setting_txt = 2131234625;
	/**
	 * The four palm_train_ fields hold 2131234626 to 2131234629, between pad_setting_txt and
	 * park_map_hint.
	 */
	public final static int palm_train_delay_hint = 2131234626;
	public final static int palm_train_gate_change_hint = 2131234627;
	public final static int palm_train_stop_hint = 2131234628;
	public final static int palm_train_tips = 2131234629;
	public final static int park_map_hint = 2131234630;
	public final static int park_network_not_connected_hint = 2131234631;
	public final static int park_noti_content_new = 2131234632;
	public final static int park_noti_title_new = 2131234633;
	/**
	 * msg_1 and msg_2 take 2131234634 and 2131234635, and the dialog title follows at 2131234636.
	 * In this group the title does not have the lowest id.
	 */
	public final static int park_ubind_dialog_msg_1 = 2131234634;
	public final static int park_ubind_dialog_msg_2 = 2131234635;
	public final static int park_ubind_dialog_title = 2131234636;
	public final static int park_widget_card_talkback = 2131234637;
	/**
	 * The parking_ fields follow the park_ ones because, after the shared park prefix, '_' (0x5F)
	 * compares lower than 'i' (0x69).
	 */
	public final static int parking_amap_down_guide = 2131234638;
	public final static int parking_app_down_guide = 2131234639;
	/**
	 * This is the last and largest value, 2131234640. An int holds at most 2147483647, which
	 * leaves 16249007 values above it before a literal no longer compiles as an int.
	 */
	public final static int parking_assistant_widget = 2131234640;
}
