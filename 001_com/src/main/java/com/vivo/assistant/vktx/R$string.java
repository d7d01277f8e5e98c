/*
 * Holds named int constants in a final class that has no methods and no state beyond these fields.
 * The values rise by one from 2131235063 to 2131235478, three numbers in that span belong to no
 * field, and no two fields share a number. Each field is a constant variable, so the Java compiler
 * copies its value into any class that reads it, and a class compiled against older numbers keeps
 * them until it is recompiled. No call is needed first, because reading a constant variable does
 * not initialize the class.
 */
package com.vivo.assistant.vktx;

// Generated string resource IDs.
public final class R$string {
    /**
     * Lowest value in the class, 2131235063. schedule_reminder_report below is that plus one, and
     * the run continues without a break up to search at 2131235082: twenty fields holding twenty
     * consecutive numbers.
     */
    public static final int schedule_reminder = 2131235063;
    public static final int schedule_reminder_report = 2131235064;
    public static final int schedule_service_subtitle = 2131235065;
    /**
     * schedule_service_subtitle (2131235065) and this _new variant (2131235066) are separate
     * constants, so picking one over the other yields a different number. The same split appears
     * later for the smart chat, speedy pay and sport health subtitles.
     */
    public static final int schedule_service_subtitle_new = 2131235066;
    public static final int schedule_slip_history = 2131235067;
    public static final int schedule_switch_title = 2131235068;
    public static final int schedule_title = 2131235069;
    /**
     * schedule_title_all (2131235070) sits right after schedule_title (2131235069) because the
     * shorter name is a prefix of the longer one. Numbering in this file mostly follows the order
     * of the names, with the exceptions noted further down.
     */
    public static final int schedule_title_all = 2131235070;
    public static final int schedule_today = 2131235071;
    public static final int schedule_todo = 2131235072;
    public static final int schedule_todo_main = 2131235073;
    public static final int schedule_tomorrow = 2131235074;
    public static final int schedule_tongcheng_unauthorized_hint = 2131235075;
    /**
     * scheduled_arrival comes after the whole schedule_ family, at 2131235076. An underscore sorts
     * before the letter d, so all the names starting with schedule_ get smaller numbers than the
     * two starting with scheduled.
     */
    public static final int scheduled_arrival = 2131235076;
    public static final int scheduled_departure = 2131235077;
    public static final int schematic_diagram = 2131235078;
    public static final int score = 2131235079;
    public static final int score_unit = 2131235080;
    public static final int screen_agent_island = 2131235081;
    public static final int search = 2131235082;
    /**
     * One number is skipped here: search is 2131235082 and search_menu_title is 2131235084, so no
     * field holds 2131235083. Stepping through the range by adding one to a value would reach a
     * number that has no name in this class.
     */
    public static final int search_menu_title = 2131235084;
    public static final int search_skin_health_knowledge = 2131235085;
    public static final int seat = 2131235086;
    public static final int seat_info = 2131235087;
    /**
     * second (2131235088) comes right after seat_info (2131235087) because, comparing character by
     * character, s-e-c follows s-e-a at the third letter. Placement here depends on spelling
     * alone.
     */
    public static final int second = 2131235088;
    public static final int second_content = 2131235089;
    public static final int second_line_text = 2131235090;
    public static final int second_setting_page_placeholder = 2131235091;
    public static final int see_more = 2131235092;
    public static final int select = 2131235093;
    public static final int select_station = 2131235094;
    /**
     * select_station_maidian_str and its _start variant hold 2131235095 and 2131235096. A name
     * that only adds a suffix still gets its own number, one higher when no other name sorts
     * between the two.
     */
    public static final int select_station_maidian_str = 2131235095;
    public static final int select_station_maidian_str_start = 2131235096;
    public static final int select_viewing_method = 2131235097;
    public static final int self_drive = 2131235098;
    public static final int self_driving_service = 2131235099;
    public static final int self_driving_service_report = 2131235100;
    /**
     * send_SMS (2131235101) and send_sms (2131235104) differ only in letter case. Java identifiers
     * are case sensitive, so both fields exist side by side, and using one in place of the other
     * compiles without complaint but yields a number three apart.
     */
    public static final int send_SMS = 2131235101;
    public static final int send_rank_notification = 2131235102;
    public static final int send_request_succ = 2131235103;
    /**
     * Upper-case S sorts before lower-case r, so send_SMS comes before send_rank_notification,
     * while send_sms lands after send_request_succ. That ordering accounts for the gap of three
     * between the two spellings.
     */
    public static final int send_sms = 2131235104;
    public static final int send_sms_one = 2131235105;
    public static final int send_to_car = 2131235106;
    public static final int send_wechat = 2131235107;
    public static final int send_week_notification = 2131235108;
    public static final int send_weixin = 2131235109;
    /**
     * service_encapsulation and service_encapsulation_succ are adjacent, at 2131235110 and
     * 2131235111. The status suffix makes a separate key, not a variant of the same number.
     */
    public static final int service_encapsulation = 2131235110;
    public static final int service_encapsulation_succ = 2131235111;
    public static final int service_life = 2131235112;
    public static final int service_provider = 2131235113;
    public static final int service_recovery = 2131235114;
    /**
     * The service_recovery group fills 2131235114 through 2131235120, seven consecutive values.
     * They are ordered by the text after the shared prefix: dialog_message before dialog_title,
     * then fail_tips, the two instruction keys, and succeed_tips.
     */
    public static final int service_recovery_dialog_message = 2131235115;
    public static final int service_recovery_dialog_title = 2131235116;
    public static final int service_recovery_fail_tips = 2131235117;
    public static final int service_recovery_instruction = 2131235118;
    public static final int service_recovery_instruction_disabled = 2131235119;
    public static final int service_recovery_succeed_tips = 2131235120;
    /**
     * A reference must match service_switch_disenble_subtitle letter for letter. A field name
     * spelled any other way fails to compile; it does not resolve to a nearby number.
     */
    public static final int service_switch_disenble_subtitle = 2131235121;
    public static final int service_upgrade_switch_title = 2131235122;
    public static final int set_sport_event_listener = 2131235123;
    public static final int setting_activity = 2131235124;
    /**
     * The four setting_atomic_presentation_ keys take 2131235125 to 2131235128. aod comes before
     * atomic_island because at the second letter o sorts before t.
     */
    public static final int setting_atomic_presentation_aod_btn = 2131235125;
    public static final int setting_atomic_presentation_atomic_island_btn = 2131235126;
    public static final int setting_atomic_presentation_home_btn = 2131235127;
    public static final int setting_atomic_presentation_status_bar_btn = 2131235128;
    public static final int setting_headset_tip = 2131235129;
    public static final int setting_item_trans_style = 2131235130;
    public static final int setting_magnet_sticker = 2131235131;
    public static final int setting_reminder_meeting_schedule = 2131235132;
    public static final int setting_reminder_tips_detail = 2131235133;
    public static final int setting_reminder_tips_detail_no_obriVik = 2131235134;
    public static final int setting_reminder_tips_title = 2131235135;
    public static final int setting_sport_card_close_tip = 2131235136;
    public static final int setting_sport_service_close_tip = 2131235137;
    /**
     * setting_switch_title (2131235138) is the last name starting with setting_, and the settings_
     * group starts at the next number, 2131235139. An underscore sorts before the letter s, which
     * puts every setting_ name here ahead of every settings_ name.
     */
    public static final int setting_switch_title = 2131235138;
    public static final int settings_abort_jovi = 2131235139;
    public static final int settings_authorization_message = 2131235140;
    public static final int settings_authorization_message_joint = 2131235141;
    public static final int settings_authorization_title = 2131235142;
    public static final int settings_card_manager = 2131235143;
    public static final int settings_feedback = 2131235144;
    public static final int settings_feedback_declare = 2131235145;
    public static final int settings_function_integration = 2131235146;
    /**
     * settings_function_integration is 2131235146, and its three suffixed keys follow at
     * 2131235147 to 2131235149, so the bare prefix name gets the lowest number of its group.
     */
    public static final int settings_function_integration_ai_key = 2131235147;
    public static final int settings_function_integration_photo = 2131235148;
    public static final int settings_function_integration_voice_helper = 2131235149;
    public static final int settings_health = 2131235150;
    public static final int settings_hobby = 2131235151;
    public static final int settings_login_status = 2131235152;
    public static final int settings_login_status_describe = 2131235153;
    public static final int settings_message_permit_joint = 2131235154;
    public static final int settings_message_permit_joint_new = 2131235155;
    /**
     * settings_my_calendar and its trip, trip_fly and trip_train extensions take 2131235156 to
     * 2131235159, each longer name directly after the name it extends.
     */
    public static final int settings_my_calendar = 2131235156;
    public static final int settings_my_calendar_trip = 2131235157;
    public static final int settings_my_calendar_trip_fly = 2131235158;
    public static final int settings_my_calendar_trip_train = 2131235159;
    public static final int settings_privacy_statement = 2131235160;
    public static final int settings_service_manager = 2131235161;
    /**
     * The settings_service_manager group runs from 2131235161 for the bare name to 2131235169 for
     * the voice key. The six identify_ keys sit in between, and message comes after them because m
     * sorts after i.
     */
    public static final int settings_service_manager_identify_driving_pattern = 2131235162;
    public static final int settings_service_manager_identify_iot = 2131235163;
    public static final int settings_service_manager_identify_maps = 2131235164;
    public static final int settings_service_manager_identify_scan = 2131235165;
    public static final int settings_service_manager_identify_ticket = 2131235166;
    public static final int settings_service_manager_identify_ticket_message = 2131235167;
    public static final int settings_service_manager_message = 2131235168;
    public static final int settings_service_manager_voice = 2131235169;
    public static final int settings_title = 2131235170;
    public static final int settings_vivo_primit = 2131235171;
    public static final int settings_vivo_primit_new = 2131235172;
    /**
     * severe_congestion, at 2131235173, begins the names after the settings_ group, since at the
     * third letter v sorts after t.
     */
    public static final int severe_congestion = 2131235173;
    public static final int sex = 2131235174;
    public static final int share = 2131235175;
    public static final int share_cancel = 2131235176;
    public static final int share_content_generating = 2131235177;
    public static final int share_fail = 2131235178;
    public static final int share_flight_data_source_housekeeper = 2131235179;
    public static final int share_flight_data_source_norsabex = 2131235180;
    public static final int share_meeting = 2131235181;
    public static final int share_picture = 2131235182;
    public static final int share_save_local = 2131235183;
    public static final int share_success = 2131235184;
    public static final int share_to_qq = 2131235185;
    public static final int share_to_qqZone = 2131235186;
    public static final int share_to_weibo = 2131235187;
    public static final int share_to_weixin = 2131235188;
    public static final int share_to_weixin_friend = 2131235189;
    public static final int share_try_again = 2131235190;
    /**
     * shield_notification_reminder and its _tips key are 2131235191 and 2131235192, one apart.
     */
    public static final int shield_notification_reminder = 2131235191;
    public static final int shield_notification_reminder_tips = 2131235192;
    /**
     * shoot_parking_location (2131235193) and shooting_parking_location (2131235194) differ only
     * by the letters ing. They are distinct fields with distinct numbers, and the underscore after
     * shoot sorts before the i of shooting.
     */
    public static final int shoot_parking_location = 2131235193;
    public static final int shooting_parking_location = 2131235194;
    public static final int shooting_parking_space = 2131235195;
    public static final int shooting_point = 2131235196;
    public static final int shop_order_all_order = 2131235197;
    public static final int shop_order_mirafen_small_title = 2131235198;
    /**
     * This is another gap: shop_order_mirafen_small_title is 2131235198 and show_start is
     * 2131235200. The same happens at sketch_map, which is 2131235203 after 2131235201.
     */
    public static final int show_start = 2131235200;
    public static final int shuttle_bus_card = 2131235201;
    public static final int sketch_map = 2131235203;
    /**
     * skill_btn continues consecutive numbering at 2131235204. From sketch_map at 2131235203 up to
     * spinner_item_placeholder at 2131235350 no value is skipped: 148 fields for 148 numbers.
     */
    public static final int skill_btn = 2131235204;
    public static final int skill_call = 2131235205;
    public static final int skill_call_success = 2131235206;
    public static final int skin = 2131235207;
    /**
     * skin_age (2131235208) comes before skin_agree_policy (2131235209) because the shorter name
     * is a prefix of the longer one. skin_agree_policy and skin_agree_policy_title follow the same
     * rule.
     */
    public static final int skin_age = 2131235208;
    public static final int skin_agree_policy = 2131235209;
    public static final int skin_agree_policy_title = 2131235210;
    public static final int skin_agree_text = 2131235211;
    public static final int skin_assistant = 2131235212;
    public static final int skin_card = 2131235213;
    public static final int skin_check_tips = 2131235214;
    public static final int skin_guide_card = 2131235215;
    public static final int skin_report = 2131235216;
    public static final int sleep = 2131235217;
    public static final int sleep_content_text = 2131235218;
    public static final int sleep_details_page = 2131235219;
    /**
     * The five sleep_duration_ comparison keys fill 2131235220 to 2131235224. A digit sorts before
     * a letter, so less_60_ave comes before less_ave and more_60_ave comes before more_ave.
     */
    public static final int sleep_duration_equal_ave = 2131235220;
    public static final int sleep_duration_less_60_ave = 2131235221;
    public static final int sleep_duration_less_ave = 2131235222;
    public static final int sleep_duration_more_60_ave = 2131235223;
    public static final int sleep_duration_more_ave = 2131235224;
    public static final int sleep_duration_notification = 2131235225;
    public static final int sleep_duration_notification_tips = 2131235226;
    /**
     * The sleep_fast_app_jump_ keys take 2131235227 to 2131235231. relax comes before
     * relax_before_sleep because a name that is a prefix of another sorts first.
     */
    public static final int sleep_fast_app_jump_improve = 2131235227;
    public static final int sleep_fast_app_jump_mindfulness = 2131235228;
    public static final int sleep_fast_app_jump_refreshing = 2131235229;
    public static final int sleep_fast_app_jump_relax = 2131235230;
    public static final int sleep_fast_app_jump_relax_before_sleep = 2131235231;
    public static final int sleep_focus_main_info = 2131235232;
    public static final int sleep_focus_second_close_info = 2131235233;
    public static final int sleep_focus_second_info = 2131235234;
    public static final int sleep_hb_small_title = 2131235235;
    public static final int sleep_jovi_tips = 2131235236;
    public static final int sleep_last_night_sleeping_hb_small_title = 2131235237;
    public static final int sleep_last_night_sleeping_title = 2131235238;
    /**
     * These three names contain a double underscore, sleep_main__, and must be written that way.
     * An underscore sorts before any lower-case letter, so they take 2131235239 to 2131235241,
     * ahead of sleep_main_atmosphere_chart_text at 2131235242.
     */
    public static final int sleep_main__notification_self_title = 2131235239;
    public static final int sleep_main__notification_show_detail = 2131235240;
    public static final int sleep_main__notification_title = 2131235241;
    public static final int sleep_main_atmosphere_chart_text = 2131235242;
    public static final int sleep_main_average_getup_text = 2131235243;
    public static final int sleep_main_average_sleep_duration_text = 2131235244;
    public static final int sleep_main_average_sleep_text = 2131235245;
    public static final int sleep_main_day_of_month_text = 2131235246;
    public static final int sleep_main_day_text = 2131235247;
    /**
     * The four sleep_main_formatter_ keys run from 2131235248 to 2131235251. with_week comes
     * before without_week because the underscore after with sorts before the letter o.
     */
    public static final int sleep_main_formatter_with_week = 2131235248;
    public static final int sleep_main_formatter_without_week = 2131235249;
    public static final int sleep_main_formatter_year_with_week = 2131235250;
    public static final int sleep_main_formatter_year_without_week = 2131235251;
    public static final int sleep_main_getup_notification_content_hint_text = 2131235252;
    public static final int sleep_main_getup_notification_content_text = 2131235253;
    public static final int sleep_main_getup_text = 2131235254;
    public static final int sleep_main_hour_text = 2131235255;
    public static final int sleep_main_jovi_smart_scene_text = 2131235256;
    public static final int sleep_main_last_night_sleeping_text = 2131235257;
    public static final int sleep_main_last_night_text = 2131235258;
    public static final int sleep_main_longest_sleep_duration_text = 2131235259;
    public static final int sleep_main_minute_text = 2131235260;
    public static final int sleep_main_month_text = 2131235261;
    public static final int sleep_main_my_sleep_data_text = 2131235262;
    public static final int sleep_main_no_sleep_data_text = 2131235263;
    public static final int sleep_main_one_day_hint = 2131235264;
    public static final int sleep_main_one_day_hint_text = 2131235265;
    public static final int sleep_main_shortest_sleep_duration_text = 2131235266;
    public static final int sleep_main_sleep_data_reference_text = 2131235267;
    public static final int sleep_main_sleep_duration_text = 2131235268;
    public static final int sleep_main_sleep_notification_content_text = 2131235269;
    public static final int sleep_main_sleep_text = 2131235270;
    /**
     * sleep_main_sleeping_text (2131235271) follows sleep_main_sleep_text (2131235270), since
     * sleep_ sorts before sleepi at the underscore.
     */
    public static final int sleep_main_sleeping_text = 2131235271;
    public static final int sleep_main_today_text = 2131235272;
    public static final int sleep_main_total_sleep_duration_text = 2131235273;
    public static final int sleep_main_week_text = 2131235274;
    public static final int sleep_main_without_sleep_data_text = 2131235275;
    public static final int sleep_main_year_text = 2131235276;
    public static final int sleep_main_yesterday_text = 2131235277;
    /**
     * sleep_message_1 is 2131235278 and sleep_message_2 is 2131235279. The digit in each name is
     * part of the key, and no other name here sorts between them.
     */
    public static final int sleep_message_1 = 2131235278;
    public static final int sleep_message_2 = 2131235279;
    public static final int sleep_permission_check_toast = 2131235280;
    public static final int sleep_permission_content_text = 2131235281;
    public static final int sleep_permission_open_sub_title = 2131235282;
    public static final int sleep_permission_open_title = 2131235283;
    public static final int sleep_pre_sleep_hb_small_title = 2131235284;
    public static final int sleep_report = 2131235285;
    public static final int sleep_score = 2131235286;
    public static final int sleep_setting_ai = 2131235287;
    public static final int sleep_setting_define = 2131235288;
    public static final int sleep_setting_off = 2131235289;
    /**
     * Three sleep_sleep_tips_ keys hold 2131235290 to 2131235292: first the two after_30min
     * variants, has_alarm before no_alarm, then before_60min, since a sorts before b.
     */
    public static final int sleep_sleep_tips_after_30min_has_alarm = 2131235290;
    public static final int sleep_sleep_tips_after_30min_no_alarm = 2131235291;
    public static final int sleep_sleep_tips_before_60min = 2131235292;
    public static final int sleep_switch_tips = 2131235293;
    public static final int sleep_time = 2131235294;
    public static final int sleep_time_setting = 2131235295;
    public static final int sleep_title = 2131235296;
    public static final int sleep_vivo_private_policy = 2131235297;
    public static final int sleep_wake_tips_less_6hour = 2131235298;
    public static final int sleep_wake_tips_less_7hour_more_6hour = 2131235299;
    public static final int sleep_wake_tips_less_9hour_more_7hour = 2131235300;
    public static final int sleep_wake_tips_more_9hour = 2131235301;
    public static final int sleep_warning = 2131235302;
    public static final int sleep_warning_tips = 2131235303;
    /**
     * slide_to_unlock, at 2131235304, follows the last sleep_ key, sleep_warning_tips at
     * 2131235303. The sleep_ names as a block fill 2131235217 to 2131235303, 87 consecutive
     * values.
     */
    public static final int slide_to_unlock = 2131235304;
    public static final int small_game = 2131235305;
    public static final int small_game_notification_title = 2131235306;
    public static final int small_game_setting_content = 2131235307;
    public static final int small_game_title = 2131235308;
    public static final int small_v_suggested_components = 2131235309;
    public static final int smart_agenda = 2131235310;
    public static final int smart_agenda_content = 2131235311;
    public static final int smart_chat_service_subtitle = 2131235312;
    public static final int smart_chat_service_subtitle_new = 2131235313;
    public static final int smart_desktop_card = 2131235314;
    public static final int smart_desktop_version_error_message = 2131235315;
    public static final int smart_translate_dialog = 2131235316;
    public static final int smart_translate_photo = 2131235317;
    public static final int smart_translate_text = 2131235318;
    /**
     * smart_translation_service_subtitle (2131235319) comes after smart_translate_text
     * (2131235318) because translati sorts after translate at their last differing letter.
     */
    public static final int smart_translation_service_subtitle = 2131235319;
    public static final int smart_translation_title = 2131235320;
    public static final int smart_unlock = 2131235321;
    public static final int smart_unlock_dialog_tips = 2131235322;
    /**
     * smartlive, at 2131235323, follows smart_unlock_dialog_tips at 2131235322. A lower-case l
     * after smart sorts after an underscore, so the three smartlive names come after all the
     * smart_ names.
     */
    public static final int smartlive = 2131235323;
    public static final int smartlive_content = 2131235324;
    public static final int smartlive_navigation = 2131235325;
    public static final int sms_content = 2131235326;
    public static final int sms_deeplink_flight_service_tip_content = 2131235327;
    public static final int sms_deeplink_flight_service_tip_title = 2131235328;
    public static final int sms_warn_message = 2131235329;
    public static final int songyueyizhan = 2131235330;
    public static final int sort = 2131235331;
    /**
     * sort_defaule must be referenced with that exact spelling. It holds 2131235332, between sort
     * at 2131235331 and sort_time at 2131235333.
     */
    public static final int sort_defaule = 2131235332;
    public static final int sort_time = 2131235333;
    public static final int sort_type = 2131235334;
    public static final int source_from = 2131235335;
    public static final int space_cleaning = 2131235336;
    public static final int space_clear_service_subtitle = 2131235337;
    /**
     * speed (2131235338) and speed_running (2131235339) come before speedy_pay_service_subtitle
     * (2131235340), since the underscore after speed sorts before y.
     */
    public static final int speed = 2131235338;
    public static final int speed_running = 2131235339;
    public static final int speedy_pay_service_subtitle = 2131235340;
    public static final int speedy_pay_service_subtitle_new = 2131235341;
    public static final int spinner_click_report = 2131235342;
    public static final int spinner_item_all = 2131235343;
    public static final int spinner_item_component = 2131235344;
    public static final int spinner_item_headset = 2131235345;
    public static final int spinner_item_mirafen = 2131235346;
    /**
     * spinner_item_island (2131235347) is numbered one above the field declared just before it,
     * even though island sorts ahead of that name. Number order therefore does not strictly follow
     * name order.
     */
    public static final int spinner_item_island = 2131235347;
    public static final int spinner_item_mounted = 2131235348;
    public static final int spinner_item_notify = 2131235349;
    public static final int spinner_item_placeholder = 2131235350;
    /**
     * sport_August (2131235352) is declared before sport_April (2131235351), so declaration order
     * and number order differ here; the numbers still put April first. Each field is read by name,
     * so the order in which they are declared does not change any value.
     */
    public static final int sport_August = 2131235352;
    public static final int sport_April = 2131235351;
    public static final int sport_December = 2131235353;
    public static final int sport_February = 2131235354;
    /**
     * The capitalized month and weekday names take 2131235351 to 2131235369 and come before
     * sport_aims at 2131235370, because upper-case letters sort before lower-case ones. Inside the
     * group, February comes before Friday and July before June by spelling, not by calendar.
     */
    public static final int sport_Friday = 2131235355;
    public static final int sport_January = 2131235356;
    public static final int sport_July = 2131235357;
    public static final int sport_June = 2131235358;
    public static final int sport_March = 2131235359;
    public static final int sport_May = 2131235360;
    public static final int sport_Monday = 2131235361;
    public static final int sport_November = 2131235362;
    public static final int sport_October = 2131235363;
    public static final int sport_Saturday = 2131235364;
    public static final int sport_September = 2131235365;
    public static final int sport_Sunday = 2131235366;
    public static final int sport_Thursday = 2131235367;
    public static final int sport_Tuesday = 2131235368;
    public static final int sport_Wednesday = 2131235369;
    public static final int sport_aims = 2131235370;
    public static final int sport_begin = 2131235371;
    /**
     * sport_calorie (2131235372) heads its group, and the ten keys sharing its prefix follow at
     * 2131235373 to 2131235382, ending with sport_calorie_unit.
     */
    public static final int sport_calorie = 2131235372;
    public static final int sport_calorie_beer = 2131235373;
    public static final int sport_calorie_braised_pork = 2131235374;
    public static final int sport_calorie_cake = 2131235375;
    public static final int sport_calorie_chicken_leg = 2131235376;
    public static final int sport_calorie_cola = 2131235377;
    public static final int sport_calorie_egg = 2131235378;
    public static final int sport_calorie_fatty_pork = 2131235379;
    public static final int sport_calorie_hamburger = 2131235380;
    public static final int sport_calorie_meat_package = 2131235381;
    public static final int sport_calorie_unit = 2131235382;
    public static final int sport_card_setting_title = 2131235383;
    public static final int sport_card_time_unit = 2131235384;
    public static final int sport_card_title = 2131235385;
    public static final int sport_card_today_movement = 2131235386;
    /**
     * sport_consumable_energy_title (2131235387) comes before sport_consume (2131235388) because
     * consuma sorts before consume; sport_consume_tip then follows at 2131235389.
     */
    public static final int sport_consumable_energy_title = 2131235387;
    public static final int sport_consume = 2131235388;
    public static final int sport_consume_tip = 2131235389;
    public static final int sport_continue = 2131235390;
    public static final int sport_course = 2131235391;
    public static final int sport_course_description = 2131235392;
    public static final int sport_detail_kilometers = 2131235393;
    public static final int sport_detail_title = 2131235394;
    public static final int sport_device = 2131235395;
    public static final int sport_distance = 2131235396;
    public static final int sport_distance_unit = 2131235397;
    public static final int sport_end = 2131235398;
    public static final int sport_get_coupon_failed = 2131235399;
    public static final int sport_goal = 2131235400;
    public static final int sport_health_service = 2131235401;
    public static final int sport_health_service_report = 2131235402;
    public static final int sport_health_service_subtitle = 2131235403;
    public static final int sport_health_service_subtitle_new = 2131235404;
    public static final int sport_health_tips = 2131235405;
    /**
     * sport_heart_rate and sport_heart_rate_average are 2131235406 and 2131235407. They are placed
     * after the four sport_health_ keys since heal sorts before hear.
     */
    public static final int sport_heart_rate = 2131235406;
    public static final int sport_heart_rate_average = 2131235407;
    public static final int sport_install_hint = 2131235408;
    public static final int sport_intensive = 2131235409;
    public static final int sport_intensive_description = 2131235410;
    public static final int sport_jovi_account = 2131235411;
    public static final int sport_jovi_comment = 2131235412;
    public static final int sport_jovi_comments = 2131235413;
    public static final int sport_jovi_cycling = 2131235414;
    public static final int sport_jovi_need_open = 2131235415;
    public static final int sport_jovi_need_open_ask = 2131235416;
    public static final int sport_jovi_running = 2131235417;
    public static final int sport_jovi_select_open_ask = 2131235418;
    public static final int sport_like_fail = 2131235419;
    public static final int sport_middle_riding_speed_title = 2131235420;
    public static final int sport_middle_run_speed_title = 2131235421;
    public static final int sport_my = 2131235422;
    public static final int sport_net_error = 2131235423;
    public static final int sport_no_data = 2131235424;
    public static final int sport_no_rank = 2131235425;
    public static final int sport_notification_pause_content = 2131235426;
    public static final int sport_notification_pause_title = 2131235427;
    public static final int sport_operation_calorie_unit = 2131235428;
    public static final int sport_operation_card_all_finished = 2131235429;
    public static final int sport_operation_card_all_finished_record = 2131235430;
    public static final int sport_operation_card_all_finished_result = 2131235431;
    public static final int sport_operation_card_all_finished_tip = 2131235432;
    public static final int sport_operation_card_close_content = 2131235433;
    public static final int sport_operation_card_close_dialog = 2131235434;
    public static final int sport_operation_card_consume = 2131235435;
    public static final int sport_operation_card_finished = 2131235436;
    public static final int sport_operation_card_this_finished_tip = 2131235437;
    public static final int sport_operation_card_title = 2131235438;
    /**
     * sport_operation_card_title_type1 and _type2 are 2131235439 and 2131235440, right after the
     * untyped sport_operation_card_title at 2131235438.
     */
    public static final int sport_operation_card_title_type1 = 2131235439;
    public static final int sport_operation_card_title_type2 = 2131235440;
    public static final int sport_operation_card_total_consume = 2131235441;
    /**
     * The four sport_operation_card_unfinished_distance_ keys hold 2131235442 to 2131235445, so in
     * this listing typeN equals 2131235441 plus N. For type3 that is 2131235441 + 3 = 2131235444.
     */
    public static final int sport_operation_card_unfinished_distance_type1 = 2131235442;
    public static final int sport_operation_card_unfinished_distance_type2 = 2131235443;
    public static final int sport_operation_card_unfinished_distance_type3 = 2131235444;
    public static final int sport_operation_card_unfinished_distance_type4 = 2131235445;
    public static final int sport_operation_card_unfinished_state = 2131235446;
    /**
     * Content keys type1 to type5 fill 2131235447 to 2131235451, and the matching title keys fill
     * 2131235452 to 2131235456. Here title_typeN is content_typeN plus 5; for example, type2
     * content at 2131235448 pairs with the title at 2131235453.
     */
    public static final int sport_operation_notification_content_type1 = 2131235447;
    public static final int sport_operation_notification_content_type2 = 2131235448;
    public static final int sport_operation_notification_content_type3 = 2131235449;
    public static final int sport_operation_notification_content_type4 = 2131235450;
    public static final int sport_operation_notification_content_type5 = 2131235451;
    public static final int sport_operation_notification_title_type1 = 2131235452;
    public static final int sport_operation_notification_title_type2 = 2131235453;
    public static final int sport_operation_notification_title_type3 = 2131235454;
    public static final int sport_operation_notification_title_type4 = 2131235455;
    public static final int sport_operation_notification_title_type5 = 2131235456;
    public static final int sport_operation_notify_all_finished_content = 2131235457;
    public static final int sport_operation_notify_all_finished_title = 2131235458;
    /**
     * The random1 to random5 content keys span 2131235459 to 2131235463, while the title keys with
     * the same suffixes span 2131235469 to 2131235473, ten apart. The gap exists because the
     * entrance, entry and this_finished keys sort between the two sets.
     */
    public static final int sport_operation_notify_content_random1 = 2131235459;
    public static final int sport_operation_notify_content_random2 = 2131235460;
    public static final int sport_operation_notify_content_random3 = 2131235461;
    public static final int sport_operation_notify_content_random4 = 2131235462;
    public static final int sport_operation_notify_content_random5 = 2131235463;
    public static final int sport_operation_notify_entrance_content = 2131235464;
    public static final int sport_operation_notify_entrance_title = 2131235465;
    public static final int sport_operation_notify_entry_content = 2131235466;
    public static final int sport_operation_notify_entry_title = 2131235467;
    public static final int sport_operation_notify_this_finished_content = 2131235468;
    public static final int sport_operation_notify_title_random1 = 2131235469;
    public static final int sport_operation_notify_title_random2 = 2131235470;
    public static final int sport_operation_notify_title_random3 = 2131235471;
    public static final int sport_operation_notify_title_random4 = 2131235472;
    public static final int sport_operation_notify_title_random5 = 2131235473;
    /**
     * sport_operation_save_page (2131235474) comes after all the notify_ keys, since s sorts after
     * n.
     */
    public static final int sport_operation_save_page = 2131235474;
    public static final int sport_operation_tips_entrance_content = 2131235475;
    public static final int sport_operation_tips_entry = 2131235476;
    public static final int sport_operation_tips_unfinished = 2131235477;
    /**
     * Highest value in the class, 2131235478. Counting from the first field at 2131235063, the
     * span covers 416 numbers, and three of them have no field here.
     */
    public static final int sport_operation_tips_unfinished_content = 2131235478;
}
