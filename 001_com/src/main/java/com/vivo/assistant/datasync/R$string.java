/*
 * Maps names of string resources to int identifiers, each meant to be passed to Android string
 * lookups such as Context.getString(int) or Resources.getString(int). Every field is a public
 * static final int with a literal initializer, which makes it a compile-time constant: a class
 * that uses one keeps the number itself rather than reading it from this class at run time. As a
 * result, a changed value here reaches other classes only when they are compiled again. The class
 * is final and has only these fields, so it holds no mutable state and needs no calls in any
 * order. Values strictly increase down the list as written, from 0x7f0810f7 at the top to
 * 0x7f081296 at the bottom, so no two fields share a value.
 */
package com.vivo.assistant.datasync;

// String resource IDs.
public final class R$string {
	/**
	 * Each value is positive when read as a signed Java int, because the top byte 0x7f is below
	 * 0x80, and none of them is zero. Code that sorts or compares these IDs as plain ints
	 * therefore meets no sign flip.
	 */
	public static final int schedule_reminder = 0x7f0810f7;
	public static final int schedule_reminder_report = 0x7f0810f8;
	public static final int schedule_service_subtitle = 0x7f0810f9;
	/**
	 * The plain and _new subtitle fields are separate IDs with neighbouring values, 0x7f0810f9 and
	 * 0x7f0810fa. Nothing in this class ties one to the other, so which text a screen shows
	 * depends only on which constant the caller names.
	 */
	public static final int schedule_service_subtitle_new = 0x7f0810fa;
	public static final int schedule_slip_history = 0x7f0810fb;
	public static final int schedule_switch_title = 0x7f0810fc;
	public static final int schedule_title = 0x7f0810fd;
	public static final int schedule_title_all = 0x7f0810fe;
	public static final int schedule_today = 0x7f0810ff;
	public static final int schedule_todo = 0x7f081100;
	public static final int schedule_todo_main = 0x7f081101;
	public static final int schedule_tomorrow = 0x7f081102;
	public static final int schedule_tongcheng_unauthorized_hint = 0x7f081103;
	public static final int scheduled_arrival = 0x7f081104;
	public static final int scheduled_departure = 0x7f081105;
	public static final int schematic_diagram = 0x7f081106;
	public static final int score = 0x7f081107;
	public static final int score_unit = 0x7f081108;
	public static final int screen_agent_island = 0x7f081109;
	public static final int search = 0x7f08110a;
	/**
	 * search holds 0x7f08110a and search_menu_title holds 0x7f08110c, so neighbours in this list
	 * are not always one apart. Code should name each constant rather than step from one ID to the
	 * next by adding 1.
	 */
	public static final int search_menu_title = 0x7f08110c;
	public static final int search_skin_health_knowledge = 0x7f08110d;
	public static final int seat = 0x7f08110e;
	public static final int seat_info = 0x7f08110f;
	public static final int second = 0x7f081110;
	public static final int second_content = 0x7f081111;
	public static final int second_line_text = 0x7f081112;
	public static final int second_setting_page_placeholder = 0x7f081113;
	public static final int see_more = 0x7f081114;
	public static final int select = 0x7f081115;
	public static final int select_station = 0x7f081116;
	public static final int select_station_maidian_str = 0x7f081117;
	public static final int select_station_maidian_str_start = 0x7f081118;
	public static final int select_viewing_method = 0x7f081119;
	public static final int self_drive = 0x7f08111a;
	public static final int self_driving_service = 0x7f08111b;
	public static final int self_driving_service_report = 0x7f08111c;
	/**
	 * send_SMS here and send_sms below are different fields with different values, 0x7f08111d and
	 * 0x7f081120, because Java identifiers are case-sensitive. Renaming either to the other's
	 * spelling would declare the same field twice and stop the class from compiling.
	 */
	public static final int send_SMS = 0x7f08111d;
	public static final int send_rank_notification = 0x7f08111e;
	public static final int send_request_succ = 0x7f08111f;
	public static final int send_sms = 0x7f081120;
	public static final int send_sms_one = 0x7f081121;
	public static final int send_to_car = 0x7f081122;
	public static final int send_wechat = 0x7f081123;
	public static final int send_week_notification = 0x7f081124;
	public static final int send_weixin = 0x7f081125;
	public static final int service_encapsulation = 0x7f081126;
	public static final int service_encapsulation_succ = 0x7f081127;
	public static final int service_life = 0x7f081128;
	public static final int service_provider = 0x7f081129;
	/**
	 * The seven service_recovery fields run without a break from 0x7f08112a to 0x7f081130 (0x130 -
	 * 0x12a + 1 = 7). The _instruction and _instruction_disabled entries are distinct IDs, so the
	 * caller picks between them by name; this class holds no flag that chooses one.
	 */
	public static final int service_recovery = 0x7f08112a;
	public static final int service_recovery_dialog_message = 0x7f08112b;
	public static final int service_recovery_dialog_title = 0x7f08112c;
	public static final int service_recovery_fail_tips = 0x7f08112d;
	public static final int service_recovery_instruction = 0x7f08112e;
	public static final int service_recovery_instruction_disabled = 0x7f08112f;
	public static final int service_recovery_succeed_tips = 0x7f081130;
	public static final int service_switch_disenble_subtitle = 0x7f081131;
	public static final int service_upgrade_switch_title = 0x7f081132;
	/**
	 * Each field is a constant variable, so it can appear as a case label in a switch over an int
	 * ID. Java requires all case labels in one switch to differ, and that holds for any mix of
	 * fields from this class because every value here is different.
	 */
	public static final int set_sport_event_listener = 0x7f081133;
	public static final int setting_activity = 0x7f081134;
	public static final int setting_atomic_presentation_aod_btn = 0x7f081135;
	public static final int setting_atomic_presentation_atomic_island_btn = 0x7f081136;
	public static final int setting_atomic_presentation_home_btn = 0x7f081137;
	public static final int setting_atomic_presentation_status_bar_btn = 0x7f081138;
	public static final int setting_headset_tip = 0x7f081139;
	public static final int setting_item_trans_style = 0x7f08113a;
	public static final int setting_magnet_sticker = 0x7f08113b;
	public static final int setting_reminder_meeting_schedule = 0x7f08113c;
	public static final int setting_reminder_tips_detail = 0x7f08113d;
	public static final int setting_reminder_tips_detail_no_obriVik = 0x7f08113e;
	public static final int setting_reminder_tips_title = 0x7f08113f;
	public static final int setting_sport_card_close_tip = 0x7f081140;
	public static final int setting_sport_service_close_tip = 0x7f081141;
	public static final int setting_switch_title = 0x7f081142;
	public static final int settings_abort_jovi = 0x7f081143;
	public static final int settings_authorization_message = 0x7f081144;
	public static final int settings_authorization_message_joint = 0x7f081145;
	public static final int settings_authorization_title = 0x7f081146;
	public static final int settings_card_manager = 0x7f081147;
	public static final int settings_feedback = 0x7f081148;
	public static final int settings_feedback_declare = 0x7f081149;
	public static final int settings_function_integration = 0x7f08114a;
	public static final int settings_function_integration_ai_key = 0x7f08114b;
	public static final int settings_function_integration_photo = 0x7f08114c;
	public static final int settings_function_integration_voice_helper = 0x7f08114d;
	public static final int settings_health = 0x7f08114e;
	public static final int settings_hobby = 0x7f08114f;
	public static final int settings_login_status = 0x7f081150;
	public static final int settings_login_status_describe = 0x7f081151;
	public static final int settings_message_permit_joint = 0x7f081152;
	public static final int settings_message_permit_joint_new = 0x7f081153;
	public static final int settings_my_calendar = 0x7f081154;
	public static final int settings_my_calendar_trip = 0x7f081155;
	public static final int settings_my_calendar_trip_fly = 0x7f081156;
	public static final int settings_my_calendar_trip_train = 0x7f081157;
	public static final int settings_privacy_statement = 0x7f081158;
	/**
	 * The nine settings_service_manager fields occupy 0x7f081159 through 0x7f081161 in one
	 * consecutive run. settings_service_manager_message at 0x7f081160 sits after all the
	 * _identify_ entries, consistent with 'i' having a lower character code than 'm'.
	 */
	public static final int settings_service_manager = 0x7f081159;
	public static final int settings_service_manager_identify_driving_pattern = 0x7f08115a;
	public static final int settings_service_manager_identify_iot = 0x7f08115b;
	public static final int settings_service_manager_identify_maps = 0x7f08115c;
	public static final int settings_service_manager_identify_scan = 0x7f08115d;
	public static final int settings_service_manager_identify_ticket = 0x7f08115e;
	public static final int settings_service_manager_identify_ticket_message = 0x7f08115f;
	public static final int settings_service_manager_message = 0x7f081160;
	public static final int settings_service_manager_voice = 0x7f081161;
	public static final int settings_title = 0x7f081162;
	public static final int settings_vivo_primit = 0x7f081163;
	public static final int settings_vivo_primit_new = 0x7f081164;
	/**
	 * Down to this point, each field name is in character-code order after the one above it, with
	 * '_' placed before lowercase letters. For example, "setting_" comes before "settings" because
	 * '_' (95) is lower than 's' (115), so the setting_ block ends at 0x7f081142 before
	 * settings_abort_jovi at 0x7f081143.
	 */
	public static final int severe_congestion = 0x7f081165;
	public static final int sex = 0x7f081166;
	public static final int share = 0x7f081167;
	public static final int share_cancel = 0x7f081168;
	public static final int share_content_generating = 0x7f081169;
	public static final int share_fail = 0x7f08116a;
	public static final int share_flight_data_source_housekeeper = 0x7f08116b;
	public static final int share_flight_data_source_norsabex = 0x7f08116c;
	public static final int share_meeting = 0x7f08116d;
	public static final int share_picture = 0x7f08116e;
	public static final int share_save_local = 0x7f08116f;
	public static final int share_success = 0x7f081170;
	public static final int share_to_qq = 0x7f081171;
	public static final int share_to_qqZone = 0x7f081172;
	public static final int share_to_weibo = 0x7f081173;
	public static final int share_to_weixin = 0x7f081174;
	public static final int share_to_weixin_friend = 0x7f081175;
	public static final int share_try_again = 0x7f081176;
	public static final int shield_notification_reminder = 0x7f081177;
	public static final int shield_notification_reminder_tips = 0x7f081178;
	public static final int shoot_parking_location = 0x7f081179;
	public static final int shooting_parking_location = 0x7f08117a;
	public static final int shooting_parking_space = 0x7f08117b;
	public static final int shooting_point = 0x7f08117c;
	public static final int shop_order_all_order = 0x7f08117d;
	public static final int shop_order_mirafen_small_title = 0x7f08117e;
	/**
	 * shop_order_mirafen_small_title holds 0x7f08117e and show_start holds 0x7f081180, another
	 * step of two. Together with the step at search, this shows the list gives each name its own
	 * number but does not guarantee a fixed distance between neighbours.
	 */
	public static final int show_start = 0x7f081180;
	public static final int shuttle_bus_card = 0x7f081181;
	public static final int sketch_map = 0x7f081183;
	public static final int skill_btn = 0x7f081184;
	public static final int skill_call = 0x7f081185;
	public static final int skill_call_success = 0x7f081186;
	public static final int skin = 0x7f081187;
	public static final int skin_age = 0x7f081188;
	public static final int skin_agree_policy = 0x7f081189;
	public static final int skin_agree_policy_title = 0x7f08118a;
	public static final int skin_agree_text = 0x7f08118b;
	public static final int skin_assistant = 0x7f08118c;
	public static final int skin_card = 0x7f08118d;
	public static final int skin_check_tips = 0x7f08118e;
	public static final int skin_guide_card = 0x7f08118f;
	public static final int skin_report = 0x7f081190;
	/**
	 * The sleep fields from here to sleep_warning_tips form one unbroken run of 87 names with
	 * values 0x7f081191 to 0x7f0811e7. Since 0x1e7 - 0x191 + 1 = 487 - 401 + 1 = 87, every step
	 * inside this block is exactly 1.
	 */
	public static final int sleep = 0x7f081191;
	public static final int sleep_content_text = 0x7f081192;
	public static final int sleep_details_page = 0x7f081193;
	public static final int sleep_duration_equal_ave = 0x7f081194;
	public static final int sleep_duration_less_60_ave = 0x7f081195;
	public static final int sleep_duration_less_ave = 0x7f081196;
	public static final int sleep_duration_more_60_ave = 0x7f081197;
	public static final int sleep_duration_more_ave = 0x7f081198;
	public static final int sleep_duration_notification = 0x7f081199;
	public static final int sleep_duration_notification_tips = 0x7f08119a;
	public static final int sleep_fast_app_jump_improve = 0x7f08119b;
	public static final int sleep_fast_app_jump_mindfulness = 0x7f08119c;
	public static final int sleep_fast_app_jump_refreshing = 0x7f08119d;
	public static final int sleep_fast_app_jump_relax = 0x7f08119e;
	public static final int sleep_fast_app_jump_relax_before_sleep = 0x7f08119f;
	public static final int sleep_focus_main_info = 0x7f0811a0;
	public static final int sleep_focus_second_close_info = 0x7f0811a1;
	public static final int sleep_focus_second_info = 0x7f0811a2;
	public static final int sleep_hb_small_title = 0x7f0811a3;
	public static final int sleep_jovi_tips = 0x7f0811a4;
	public static final int sleep_last_night_sleeping_hb_small_title = 0x7f0811a5;
	public static final int sleep_last_night_sleeping_title = 0x7f0811a6;
	/**
	 * These three names contain a double underscore and are used as they stand. They come before
	 * sleep_main_atmosphere_chart_text, consistent with '_' (95) being lower than 'a' (97), so
	 * they hold 0x7f0811a7 to 0x7f0811a9 and the atmosphere entry gets 0x7f0811aa.
	 */
	public static final int sleep_main__notification_self_title = 0x7f0811a7;
	public static final int sleep_main__notification_show_detail = 0x7f0811a8;
	public static final int sleep_main__notification_title = 0x7f0811a9;
	public static final int sleep_main_atmosphere_chart_text = 0x7f0811aa;
	public static final int sleep_main_average_getup_text = 0x7f0811ab;
	public static final int sleep_main_average_sleep_duration_text = 0x7f0811ac;
	public static final int sleep_main_average_sleep_text = 0x7f0811ad;
	public static final int sleep_main_day_of_month_text = 0x7f0811ae;
	public static final int sleep_main_day_text = 0x7f0811af;
	/**
	 * The four formatter fields hold the combinations of with or without week and with or without
	 * year as four separate IDs, 0x7f0811b0 to 0x7f0811b3. A caller chooses one by name; the class
	 * encodes neither choice as a bit or an offset.
	 */
	public static final int sleep_main_formatter_with_week = 0x7f0811b0;
	public static final int sleep_main_formatter_without_week = 0x7f0811b1;
	public static final int sleep_main_formatter_year_with_week = 0x7f0811b2;
	public static final int sleep_main_formatter_year_without_week = 0x7f0811b3;
	public static final int sleep_main_getup_notification_content_hint_text = 0x7f0811b4;
	public static final int sleep_main_getup_notification_content_text = 0x7f0811b5;
	public static final int sleep_main_getup_text = 0x7f0811b6;
	public static final int sleep_main_hour_text = 0x7f0811b7;
	public static final int sleep_main_jovi_smart_scene_text = 0x7f0811b8;
	public static final int sleep_main_last_night_sleeping_text = 0x7f0811b9;
	public static final int sleep_main_last_night_text = 0x7f0811ba;
	public static final int sleep_main_longest_sleep_duration_text = 0x7f0811bb;
	public static final int sleep_main_minute_text = 0x7f0811bc;
	public static final int sleep_main_month_text = 0x7f0811bd;
	public static final int sleep_main_my_sleep_data_text = 0x7f0811be;
	public static final int sleep_main_no_sleep_data_text = 0x7f0811bf;
	public static final int sleep_main_one_day_hint = 0x7f0811c0;
	public static final int sleep_main_one_day_hint_text = 0x7f0811c1;
	public static final int sleep_main_shortest_sleep_duration_text = 0x7f0811c2;
	public static final int sleep_main_sleep_data_reference_text = 0x7f0811c3;
	public static final int sleep_main_sleep_duration_text = 0x7f0811c4;
	public static final int sleep_main_sleep_notification_content_text = 0x7f0811c5;
	public static final int sleep_main_sleep_text = 0x7f0811c6;
	public static final int sleep_main_sleeping_text = 0x7f0811c7;
	public static final int sleep_main_today_text = 0x7f0811c8;
	public static final int sleep_main_total_sleep_duration_text = 0x7f0811c9;
	public static final int sleep_main_week_text = 0x7f0811ca;
	public static final int sleep_main_without_sleep_data_text = 0x7f0811cb;
	public static final int sleep_main_year_text = 0x7f0811cc;
	public static final int sleep_main_yesterday_text = 0x7f0811cd;
	public static final int sleep_message_1 = 0x7f0811ce;
	public static final int sleep_message_2 = 0x7f0811cf;
	public static final int sleep_permission_check_toast = 0x7f0811d0;
	public static final int sleep_permission_content_text = 0x7f0811d1;
	public static final int sleep_permission_open_sub_title = 0x7f0811d2;
	public static final int sleep_permission_open_title = 0x7f0811d3;
	public static final int sleep_pre_sleep_hb_small_title = 0x7f0811d4;
	public static final int sleep_report = 0x7f0811d5;
	public static final int sleep_score = 0x7f0811d6;
	public static final int sleep_setting_ai = 0x7f0811d7;
	public static final int sleep_setting_define = 0x7f0811d8;
	public static final int sleep_setting_off = 0x7f0811d9;
	/**
	 * The two after_30min entries differ only in has_alarm versus no_alarm and sit next to each
	 * other, at 0x7f0811da and 0x7f0811db. Deciding which one applies is up to the caller.
	 */
	public static final int sleep_sleep_tips_after_30min_has_alarm = 0x7f0811da;
	public static final int sleep_sleep_tips_after_30min_no_alarm = 0x7f0811db;
	public static final int sleep_sleep_tips_before_60min = 0x7f0811dc;
	public static final int sleep_switch_tips = 0x7f0811dd;
	public static final int sleep_time = 0x7f0811de;
	public static final int sleep_time_setting = 0x7f0811df;
	public static final int sleep_title = 0x7f0811e0;
	public static final int sleep_vivo_private_policy = 0x7f0811e1;
	public static final int sleep_wake_tips_less_6hour = 0x7f0811e2;
	public static final int sleep_wake_tips_less_7hour_more_6hour = 0x7f0811e3;
	public static final int sleep_wake_tips_less_9hour_more_7hour = 0x7f0811e4;
	public static final int sleep_wake_tips_more_9hour = 0x7f0811e5;
	public static final int sleep_warning = 0x7f0811e6;
	public static final int sleep_warning_tips = 0x7f0811e7;
	public static final int slide_to_unlock = 0x7f0811e8;
	public static final int small_game = 0x7f0811e9;
	public static final int small_game_notification_title = 0x7f0811ea;
	public static final int small_game_setting_content = 0x7f0811eb;
	public static final int small_game_title = 0x7f0811ec;
	public static final int small_v_suggested_components = 0x7f0811ed;
	public static final int smart_agenda = 0x7f0811ee;
	public static final int smart_agenda_content = 0x7f0811ef;
	public static final int smart_chat_service_subtitle = 0x7f0811f0;
	public static final int smart_chat_service_subtitle_new = 0x7f0811f1;
	public static final int smart_desktop_card = 0x7f0811f2;
	public static final int smart_desktop_version_error_message = 0x7f0811f3;
	public static final int smart_translate_dialog = 0x7f0811f4;
	public static final int smart_translate_photo = 0x7f0811f5;
	public static final int smart_translate_text = 0x7f0811f6;
	public static final int smart_translation_service_subtitle = 0x7f0811f7;
	public static final int smart_translation_title = 0x7f0811f8;
	public static final int smart_unlock = 0x7f0811f9;
	public static final int smart_unlock_dialog_tips = 0x7f0811fa;
	public static final int smartlive = 0x7f0811fb;
	public static final int smartlive_content = 0x7f0811fc;
	public static final int smartlive_navigation = 0x7f0811fd;
	public static final int sms_content = 0x7f0811fe;
	public static final int sms_deeplink_flight_service_tip_content = 0x7f0811ff;
	public static final int sms_deeplink_flight_service_tip_title = 0x7f081200;
	public static final int sms_warn_message = 0x7f081201;
	public static final int songyueyizhan = 0x7f081202;
	public static final int sort = 0x7f081203;
	public static final int sort_defaule = 0x7f081204;
	public static final int sort_time = 0x7f081205;
	public static final int sort_type = 0x7f081206;
	public static final int source_from = 0x7f081207;
	public static final int space_cleaning = 0x7f081208;
	public static final int space_clear_service_subtitle = 0x7f081209;
	public static final int speed = 0x7f08120a;
	public static final int speed_running = 0x7f08120b;
	public static final int speedy_pay_service_subtitle = 0x7f08120c;
	public static final int speedy_pay_service_subtitle_new = 0x7f08120d;
	public static final int spinner_click_report = 0x7f08120e;
	/**
	 * spinner_item_mirafen at 0x7f081212 comes before spinner_item_island at 0x7f081213, even
	 * though 'i' has a lower character code than 'm'. Values follow list position, not the names,
	 * so code must not derive one of these IDs from another by name order.
	 */
	public static final int spinner_item_all = 0x7f08120f;
	public static final int spinner_item_component = 0x7f081210;
	public static final int spinner_item_headset = 0x7f081211;
	public static final int spinner_item_mirafen = 0x7f081212;
	public static final int spinner_item_island = 0x7f081213;
	public static final int spinner_item_mounted = 0x7f081214;
	public static final int spinner_item_notify = 0x7f081215;
	public static final int spinner_item_placeholder = 0x7f081216;
	/**
	 * The nineteen capitalised month and weekday fields from sport_April to sport_Wednesday span
	 * 0x7f081217 to 0x7f081229 (0x229 - 0x217 + 1 = 19). They are in alphabetical order, not
	 * calendar order: sport_April is 0x7f081217 and sport_August is 0x7f081218. A month or weekday
	 * number therefore cannot be turned into one of these IDs by adding it to a base.
	 */
	public static final int sport_April = 0x7f081217;
	public static final int sport_August = 0x7f081218;
	public static final int sport_December = 0x7f081219;
	public static final int sport_February = 0x7f08121a;
	public static final int sport_Friday = 0x7f08121b;
	public static final int sport_January = 0x7f08121c;
	public static final int sport_July = 0x7f08121d;
	public static final int sport_June = 0x7f08121e;
	public static final int sport_March = 0x7f08121f;
	public static final int sport_May = 0x7f081220;
	public static final int sport_Monday = 0x7f081221;
	public static final int sport_November = 0x7f081222;
	public static final int sport_October = 0x7f081223;
	public static final int sport_Saturday = 0x7f081224;
	public static final int sport_September = 0x7f081225;
	public static final int sport_Sunday = 0x7f081226;
	public static final int sport_Thursday = 0x7f081227;
	public static final int sport_Tuesday = 0x7f081228;
	public static final int sport_Wednesday = 0x7f081229;
	/**
	 * sport_aims at 0x7f08122a follows sport_Wednesday at 0x7f081229 because every uppercase
	 * letter has a lower character code than any lowercase one. That is why the capitalised month
	 * and day names form one block ahead of the lowercase sport fields.
	 */
	public static final int sport_aims = 0x7f08122a;
	public static final int sport_begin = 0x7f08122b;
	public static final int sport_calorie = 0x7f08122c;
	/**
	 * The nine sport_calorie_ food entries run from 0x7f08122d to 0x7f081235, with
	 * sport_calorie_unit right after at 0x7f081236. Code that walks the food entries must stop
	 * before the unit entry, so naming each one directly keeps that boundary explicit.
	 */
	public static final int sport_calorie_beer = 0x7f08122d;
	public static final int sport_calorie_braised_pork = 0x7f08122e;
	public static final int sport_calorie_cake = 0x7f08122f;
	public static final int sport_calorie_chicken_leg = 0x7f081230;
	public static final int sport_calorie_cola = 0x7f081231;
	public static final int sport_calorie_egg = 0x7f081232;
	public static final int sport_calorie_fatty_pork = 0x7f081233;
	public static final int sport_calorie_hamburger = 0x7f081234;
	public static final int sport_calorie_meat_package = 0x7f081235;
	public static final int sport_calorie_unit = 0x7f081236;
	public static final int sport_card_setting_title = 0x7f081237;
	public static final int sport_card_time_unit = 0x7f081238;
	public static final int sport_card_title = 0x7f081239;
	public static final int sport_card_today_movement = 0x7f08123a;
	public static final int sport_consumable_energy_title = 0x7f08123b;
	public static final int sport_consume = 0x7f08123c;
	public static final int sport_consume_tip = 0x7f08123d;
	public static final int sport_continue = 0x7f08123e;
	public static final int sport_course = 0x7f08123f;
	public static final int sport_course_description = 0x7f081240;
	public static final int sport_detail_kilometers = 0x7f081241;
	public static final int sport_detail_title = 0x7f081242;
	public static final int sport_device = 0x7f081243;
	public static final int sport_distance = 0x7f081244;
	public static final int sport_distance_unit = 0x7f081245;
	public static final int sport_end = 0x7f081246;
	public static final int sport_get_coupon_failed = 0x7f081247;
	public static final int sport_goal = 0x7f081248;
	public static final int sport_health_service = 0x7f081249;
	public static final int sport_health_service_report = 0x7f08124a;
	public static final int sport_health_service_subtitle = 0x7f08124b;
	public static final int sport_health_service_subtitle_new = 0x7f08124c;
	public static final int sport_health_tips = 0x7f08124d;
	public static final int sport_heart_rate = 0x7f08124e;
	public static final int sport_heart_rate_average = 0x7f08124f;
	public static final int sport_install_hint = 0x7f081250;
	public static final int sport_intensive = 0x7f081251;
	public static final int sport_intensive_description = 0x7f081252;
	public static final int sport_jovi_account = 0x7f081253;
	public static final int sport_jovi_comment = 0x7f081254;
	public static final int sport_jovi_comments = 0x7f081255;
	public static final int sport_jovi_cycling = 0x7f081256;
	public static final int sport_jovi_need_open = 0x7f081257;
	public static final int sport_jovi_need_open_ask = 0x7f081258;
	public static final int sport_jovi_running = 0x7f081259;
	public static final int sport_jovi_select_open_ask = 0x7f08125a;
	public static final int sport_like_fail = 0x7f08125b;
	public static final int sport_middle_riding_speed_title = 0x7f08125c;
	public static final int sport_middle_run_speed_title = 0x7f08125d;
	public static final int sport_my = 0x7f08125e;
	public static final int sport_net_error = 0x7f08125f;
	public static final int sport_no_data = 0x7f081260;
	public static final int sport_no_rank = 0x7f081261;
	public static final int sport_notification_pause_content = 0x7f081262;
	public static final int sport_notification_pause_title = 0x7f081263;
	public static final int sport_operation_calorie_unit = 0x7f081264;
	public static final int sport_operation_card_all_finished = 0x7f081265;
	public static final int sport_operation_card_all_finished_record = 0x7f081266;
	public static final int sport_operation_card_all_finished_result = 0x7f081267;
	public static final int sport_operation_card_all_finished_tip = 0x7f081268;
	public static final int sport_operation_card_close_content = 0x7f081269;
	public static final int sport_operation_card_close_dialog = 0x7f08126a;
	public static final int sport_operation_card_consume = 0x7f08126b;
	public static final int sport_operation_card_finished = 0x7f08126c;
	public static final int sport_operation_card_this_finished_tip = 0x7f08126d;
	public static final int sport_operation_card_title = 0x7f08126e;
	public static final int sport_operation_card_title_type1 = 0x7f08126f;
	public static final int sport_operation_card_title_type2 = 0x7f081270;
	public static final int sport_operation_card_total_consume = 0x7f081271;
	/**
	 * The four unfinished_distance types occupy 0x7f081272 to 0x7f081275. Type n equals type1 plus
	 * n - 1; for example, type3 is 0x7f081272 + 2 = 0x7f081274. This pattern comes only from where
	 * the fields sit in the list, and nothing in the class enforces it.
	 */
	public static final int sport_operation_card_unfinished_distance_type1 = 0x7f081272;
	public static final int sport_operation_card_unfinished_distance_type2 = 0x7f081273;
	public static final int sport_operation_card_unfinished_distance_type3 = 0x7f081274;
	public static final int sport_operation_card_unfinished_distance_type4 = 0x7f081275;
	public static final int sport_operation_card_unfinished_state = 0x7f081276;
	/**
	 * Content types 1 to 5 are 0x7f081277 to 0x7f08127b and title types 1 to 5 are 0x7f08127c to
	 * 0x7f081280, so each title sits 5 above its content. For example, content_type2 at 0x7f081278
	 * pairs with title_type2 at 0x7f08127d. Adding a field between these two runs would change
	 * that distance, while code that names each constant would be unaffected.
	 */
	public static final int sport_operation_notification_content_type1 = 0x7f081277;
	public static final int sport_operation_notification_content_type2 = 0x7f081278;
	public static final int sport_operation_notification_content_type3 = 0x7f081279;
	public static final int sport_operation_notification_content_type4 = 0x7f08127a;
	public static final int sport_operation_notification_content_type5 = 0x7f08127b;
	public static final int sport_operation_notification_title_type1 = 0x7f08127c;
	public static final int sport_operation_notification_title_type2 = 0x7f08127d;
	public static final int sport_operation_notification_title_type3 = 0x7f08127e;
	public static final int sport_operation_notification_title_type4 = 0x7f08127f;
	public static final int sport_operation_notification_title_type5 = 0x7f081280;
	public static final int sport_operation_notify_all_finished_content = 0x7f081281;
	public static final int sport_operation_notify_all_finished_title = 0x7f081282;
	/**
	 * Content random1 to random5 hold 0x7f081283 to 0x7f081287, and title random1 to random5 hold
	 * 0x7f08128d to 0x7f081291. Five other notify fields sit between the two runs, so each title
	 * is 10 above its content: random3 content is 0x7f081285 and random3 title is 0x7f08128f.
	 */
	public static final int sport_operation_notify_content_random1 = 0x7f081283;
	public static final int sport_operation_notify_content_random2 = 0x7f081284;
	public static final int sport_operation_notify_content_random3 = 0x7f081285;
	public static final int sport_operation_notify_content_random4 = 0x7f081286;
	public static final int sport_operation_notify_content_random5 = 0x7f081287;
	public static final int sport_operation_notify_entrance_content = 0x7f081288;
	public static final int sport_operation_notify_entrance_title = 0x7f081289;
	public static final int sport_operation_notify_entry_content = 0x7f08128a;
	public static final int sport_operation_notify_entry_title = 0x7f08128b;
	public static final int sport_operation_notify_this_finished_content = 0x7f08128c;
	public static final int sport_operation_notify_title_random1 = 0x7f08128d;
	public static final int sport_operation_notify_title_random2 = 0x7f08128e;
	public static final int sport_operation_notify_title_random3 = 0x7f08128f;
	public static final int sport_operation_notify_title_random4 = 0x7f081290;
	public static final int sport_operation_notify_title_random5 = 0x7f081291;
	public static final int sport_operation_save_page = 0x7f081292;
	public static final int sport_operation_tips_entrance_content = 0x7f081293;
	public static final int sport_operation_tips_entry = 0x7f081294;
	public static final int sport_operation_tips_unfinished = 0x7f081295;
	/**
	 * This last field holds 0x7f081296, the highest value in the class, so the constants cover the
	 * closed range 0x7f0810f7 to 0x7f081296. That range contains values held by no field, such as
	 * 0x7f08110b, so being in range does not make a number one of these IDs.
	 */
	public static final int sport_operation_tips_unfinished_content = 0x7f081296;
}
