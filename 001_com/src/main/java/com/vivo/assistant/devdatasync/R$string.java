/*
 * Defines one int constant for each named Android string resource in this package, for code that
 * passes the constant to a lookup instead of spelling out the string. The class holds no state and
 * no methods. Every value is larger than the one on the line above it, and the names follow ASCII
 * order, so a field's position is set by the spelling of its name. Java copies the values of
 * static final int fields that have constant initializers into each class that uses them. A class
 * compiled against an older copy of this table therefore keeps the old number until it is
 * recompiled.
 */
package com.vivo.assistant.devdatasync;

/**
 * Callers only read the static fields. Each field is a compile-time constant, so it can be used as
 * a case label in a switch or in an annotation argument, not just in ordinary expressions.
 */
public final class R$string
{
	/**
	 * From here down to bus_subway_service_report, the values step by exactly one per line. The
	 * last value is 2131231132 + 59 = 2131231191. Inside this run, any constant can be reached
	 * from the first one by adding its distance in lines.
	 */
	public final static int bluev_guide_dest_book = 2131231132;
	public final static int bluev_guide_generate_book = 2131231133;
	public final static int bluev_guide_see_book = 2131231134;
	public final static int bluev_guide_today_book = 2131231135;
	public final static int bluev_guide_tomorrow_book = 2131231136;
	public final static int bluev_guide_travel = 2131231137;
	/**
	 * boarding_gate is a prefix of boarding_gate_number, so it sorts first and takes the lower
	 * value: 2131231138 against 2131231139.
	 */
	public final static int boarding_gate = 2131231138;
	public final static int boarding_gate_number = 2131231139;
	public final static int bodyTemp = 2131231140;
	public final static int book_hotel = 2131231141;
	public final static int book_meal = 2131231142;
	public final static int book_ride = 2131231143;
	/**
	 * book_the_ticket comes before booking_tickets because '_' (95) is lower than 'i' (105) in
	 * ASCII. That puts every book_ name below every booking_ name: 2131231144 against 2131231149.
	 */
	public final static int book_the_ticket = 2131231144;
	public final static int book_tickets_failed = 2131231145;
	public final static int book_tickets_finished = 2131231146;
	public final static int book_tickets_success = 2131231147;
	public final static int book_tickets_success_with_change = 2131231148;
	public final static int booking_tickets = 2131231149;
	public final static int booking_tickets_speed_up = 2131231150;
	public final static int botranslate_glob_search = 2131231151;
	public final static int bottom_grid_open_aie_hint = 2131231152;
	public final static int bottom_sheet_behavior = 2131231153;
	public final static int bottomsheet_action_expand_halfway = 2131231154;
	public final static int bought = 2131231155;
	public final static int bound = 2131231156;
	public final static int box_cn = 2131231157;
	public final static int broadcast_music = 2131231158;
	public final static int browsing_history = 2131231159;
	public final static int bt_disconnect_content = 2131231160;
	public final static int bt_disconnect_tips = 2131231161;
	public final static int bt_disconnect_tips_new = 2131231162;
	public final static int btn_certain = 2131231163;
	public final static int btn_high = 2131231164;
	public final static int btn_low = 2131231165;
	public final static int btn_manage_exit = 2131231166;
	public final static int btn_medium = 2131231167;
	public final static int btn_submit = 2131231168;
	public final static int btn_text = 2131231169;
	public final static int btn_uncertain = 2131231170;
	public final static int btn_window_shareto_wechat = 2131231171;
	/**
	 * bus is a prefix of all the bus_ names, so it takes the lowest value of the group,
	 * 2131231172. The bus_ entries end at 2131231191, before business_ starts, because '_' sorts
	 * below 'i'.
	 */
	public final static int bus = 2131231172;
	public final static int bus_arrive_remind = 2131231173;
	public final static int bus_arrive_remind_content = 2131231174;
	public final static int bus_arrive_remind_previous = 2131231175;
	public final static int bus_before_first = 2131231176;
	public final static int bus_data_source = 2131231177;
	public final static int bus_direction_change = 2131231178;
	public final static int bus_last_passed = 2131231179;
	public final static int bus_line_changed = 2131231180;
	public final static int bus_no_data = 2131231181;
	public final static int bus_no_open = 2131231182;
	public final static int bus_real_data_no = 2131231183;
	public final static int bus_route_plan = 2131231184;
	public final static int bus_search = 2131231185;
	public final static int bus_service_subtitle = 2131231186;
	public final static int bus_start_wait = 2131231187;
	public final static int bus_station_change = 2131231188;
	public final static int bus_station_changed = 2131231189;
	public final static int bus_subway_service = 2131231190;
	public final static int bus_subway_service_report = 2131231191;
	/**
	 * The business_ entries are not one contiguous block numbered from a base.
	 * business_12306_auth_title sorts first because a digit comes before a letter in ASCII.
	 * business_norsabex_auth_title, after the mapping names, is 2131231290, not 2131231193 plus the
	 * count of mapping names.
	 */
	public final static int business_12306_auth_title = 2131231192;
	public final static int business_hotel_auth_title = 2131231193;
	/**
	 * The business_mapping_ names form one unbroken run of 96 values, from 2131231194 up to
	 * 2131231289, which is 2131231194 + 95. An offset from 0 to 95 added to this first value lands
	 * on a mapping name.
	 */
	public final static int business_mapping_airplane_mode_switch = 2131231194;
	public final static int business_mapping_airport_flight = 2131231195;
	public final static int business_mapping_alarm_clock_service = 2131231196;
	public final static int business_mapping_app_download = 2131231197;
	public final static int business_mapping_app_recommend = 2131231198;
	public final static int business_mapping_app_store = 2131231199;
	public final static int business_mapping_attendance = 2131231200;
	public final static int business_mapping_attendance_and_clock_in = 2131231201;
	public final static int business_mapping_bd_bus_commute = 2131231202;
	public final static int business_mapping_birthday = 2131231203;
	public final static int business_mapping_blue_v_guide = 2131231204;
	public final static int business_mapping_boarding_code = 2131231205;
	public final static int business_mapping_butler = 2131231206;
	public final static int business_mapping_car_commute = 2131231207;
	public final static int business_mapping_cityguide = 2131231208;
	public final static int business_mapping_cold_dark_mode = 2131231209;
	public final static int business_mapping_cold_focus_mode_sleep = 2131231210;
	public final static int business_mapping_cold_focus_mode_work = 2131231211;
	public final static int business_mapping_cold_food_group_buying_eleme = 2131231212;
	public final static int business_mapping_cold_food_group_buying_meituan = 2131231213;
	public final static int business_mapping_cold_information_reading_pengpai = 2131231214;
	public final static int business_mapping_cold_information_reading_sina = 2131231215;
	public final static int business_mapping_cold_information_reading_tengxun = 2131231216;
	public final static int business_mapping_cold_information_reading_toutiao = 2131231217;
	public final static int business_mapping_cold_information_reading_wallstreetcn = 2131231218;
	public final static int business_mapping_cold_leisure_surfe_douyin = 2131231219;
	public final static int business_mapping_cold_leisure_surfe_weibo = 2131231220;
	public final static int business_mapping_cold_leisure_surfe_xhs = 2131231221;
	public final static int business_mapping_cold_leisure_video_bilibli = 2131231222;
	public final static int business_mapping_cold_leisure_video_iqiyi = 2131231223;
	public final static int business_mapping_cold_leisure_video_tengxun = 2131231224;
	public final static int business_mapping_cold_leisure_video_youku = 2131231225;
	public final static int business_mapping_cold_music_play_kugou = 2131231226;
	public final static int business_mapping_cold_music_play_qq = 2131231227;
	public final static int business_mapping_cold_music_play_wangyiyun = 2131231228;
	public final static int business_mapping_cold_system_upgrade = 2131231229;
	public final static int business_mapping_cold_trip_ctrip = 2131231230;
	public final static int business_mapping_cold_trip_qunaer = 2131231231;
	public final static int business_mapping_cold_trip_tongchen = 2131231232;
	public final static int business_mapping_commuting_road_conditions = 2131231233;
	public final static int business_mapping_complexcode = 2131231234;
	public final static int business_mapping_compresstransfer = 2131231235;
	public final static int business_mapping_copilot_memory = 2131231236;
	public final static int business_mapping_courier_service = 2131231237;
	public final static int business_mapping_customize_punch_in_reminders = 2131231238;
	public final static int business_mapping_daily_activities = 2131231239;
	/**
	 * This value can be checked against the run's base: line position 46 in the run gives
	 * 2131231194 + 46 = 2131231240. This holds only because no value is skipped between the two.
	 */
	public final static int business_mapping_dark_mode_switch = 2131231240;
	public final static int business_mapping_data_consumption_alerts = 2131231241;
	public final static int business_mapping_data_store = 2131231242;
	public final static int business_mapping_dest_weather = 2131231243;
	public final static int business_mapping_douyin_attention = 2131231244;
	public final static int business_mapping_exchange_rate = 2131231245;
	public final static int business_mapping_exchange_rate_calculations = 2131231246;
	public final static int business_mapping_express = 2131231247;
	public final static int business_mapping_film = 2131231248;
	public final static int business_mapping_film_services = 2131231249;
	public final static int business_mapping_flight = 2131231250;
	public final static int business_mapping_flight_services = 2131231251;
	public final static int business_mapping_foodlist = 2131231252;
	public final static int business_mapping_gate_tips = 2131231253;
	public final static int business_mapping_guide = 2131231254;
	public final static int business_mapping_health = 2131231255;
	public final static int business_mapping_hotel = 2131231256;
	public final static int business_mapping_hotel_booking_recommendation = 2131231257;
	public final static int business_mapping_hotel_services = 2131231258;
	public final static int business_mapping_intelligent_translation = 2131231259;
	public final static int business_mapping_metrocode = 2131231260;
	public final static int business_mapping_morning_night_weather = 2131231261;
	public final static int business_mapping_must_have_applications_for_installation = 2131231262;
	public final static int business_mapping_my_birthday = 2131231263;
	public final static int business_mapping_one_click_change = 2131231264;
	public final static int business_mapping_pay = 2131231265;
	public final static int business_mapping_predict_weather = 2131231266;
	public final static int business_mapping_real_time_buses = 2131231267;
	public final static int business_mapping_road_conditions_ahead_of_the_trip = 2131231268;
	public final static int business_mapping_schedule = 2131231269;
	public final static int business_mapping_setting = 2131231270;
	public final static int business_mapping_show_ticketing = 2131231271;
	public final static int business_mapping_sleep = 2131231272;
	public final static int business_mapping_sleep_mode_switch = 2131231273;
	public final static int business_mapping_smart_service = 2131231274;
	public final static int business_mapping_smart_translate = 2131231275;
	public final static int business_mapping_someone_s_birthday = 2131231276;
	public final static int business_mapping_taxi = 2131231277;
	public final static int business_mapping_taxi_recommendation = 2131231278;
	public final static int business_mapping_taxi_service = 2131231279;
	public final static int business_mapping_timetable = 2131231280;
	public final static int business_mapping_tipinfo = 2131231281;
	public final static int business_mapping_traffic_recommendations = 2131231282;
	public final static int business_mapping_train = 2131231283;
	public final static int business_mapping_train_services = 2131231284;
	public final static int business_mapping_travel_guide = 2131231285;
	public final static int business_mapping_twin_cities_weather = 2131231286;
	public final static int business_mapping_weather = 2131231287;
	public final static int business_mapping_weather_forecast = 2131231288;
	public final static int business_mapping_working_mode_switch = 2131231289;
	public final static int business_norsabex_auth_title = 2131231290;
	/**
	 * The butler_ through cache_clear names carry on from the business_ values without a break,
	 * 2131231291 to 2131231297. Only after cache_clear does the numbering first skip a value.
	 */
	public final static int butler_main_content = 2131231291;
	public final static int butler_main_content_desc = 2131231292;
	public final static int butler_title = 2131231293;
	public final static int button_diloag_install_ihealth = 2131231294;
	public final static int buy = 2131231295;
	public final static int buy_tickets_failed = 2131231296;
	/**
	 * cache_clear is 2131231297 but the next field, cainiaogui, is 2131231299. No field here holds
	 * 2131231298, so adding one to a value does not always give the next constant in this table.
	 */
	public final static int cache_clear = 2131231297;
	public final static int cainiaogui = 2131231299;
	public final static int cainiaostation = 2131231300;
	/**
	 * After cal_goal (2131231301) the numbering jumps to 2131231314 for
	 * calendarsticker_lunar_date_format. The twelve values 2131231302 to 2131231313 belong to no
	 * field of this class.
	 */
	public final static int cal_goal = 2131231301;
	public final static int calendarsticker_lunar_date_format = 2131231314;
	public final static int call_person_info = 2131231315;
	public final static int call_phone = 2131231316;
	public final static int call_phone_one = 2131231317;
	public final static int call_voice_broadcast = 2131231318;
	public final static int call_voice_control = 2131231319;
	public final static int cancel_authorization = 2131231320;
	public final static int cancel_authorization_desc = 2131231321;
	public final static int cancel_register = 2131231322;
	public final static int cancel_register_message = 2131231323;
	public final static int car_address_favorites = 2131231324;
	public final static int car_address_more = 2131231325;
	public final static int car_address_sort = 2131231326;
	/**
	 * car_address_sort is 2131231326 and car_display is 2131231328, so 2131231327 is skipped
	 * between two names that sort next to each other.
	 */
	public final static int car_display = 2131231328;
	public final static int car_feedback = 2131231329;
	public final static int car_lv_request = 2131231330;
	public final static int car_lv_response = 2131231331;
	/**
	 * car_lv_response is 2131231331 and car_mode_safe_tips is 2131231340, which skips eight
	 * values. car_navigation is then 2131231343, which skips two more. An index walk across the
	 * car_ names would land on numbers that no field here defines.
	 */
	public final static int car_mode_safe_tips = 2131231340;
	public final static int car_navigation = 2131231343;
	public final static int car_nearby = 2131231344;
	/**
	 * car_park_distance_km (2131231345) and car_park_km_distance (2131231347) hold the same words
	 * in a different order but are two separate constants two apart. Using one in place of the
	 * other compiles without error and picks the other string.
	 */
	public final static int car_park_distance_km = 2131231345;
	public final static int car_park_is_car_blue = 2131231346;
	public final static int car_park_km_distance = 2131231347;
	public final static int car_park_m_distance = 2131231348;
	public final static int car_park_not_car_blue = 2131231349;
	public final static int car_park_notify_title = 2131231350;
	public final static int car_park_time = 2131231351;
	public final static int car_park_time_day = 2131231352;
	public final static int car_park_time_hour_minute = 2131231353;
	public final static int car_park_time_minute = 2131231354;
	public final static int car_park_yesterday = 2131231355;
	public final static int car_trigger_feedback = 2131231356;
	public final static int car_trigger_query = 2131231357;
	public final static int card_example_title = 2131231358;
	public final static int card_exists = 2131231359;
	public final static int card_health_experience = 2131231360;
	public final static int card_health_install_not_exists = 2131231361;
	public final static int card_health_installing = 2131231362;
	public final static int card_health_no_authorization = 2131231363;
	public final static int card_health_no_data = 2131231364;
	public final static int card_health_turn_on = 2131231365;
	/**
	 * The ten help strings run without a gap from 2131231366 to 2131231375. So 2131231366 + n
	 * gives card_help_content_string_n for n from 0 to 9; for example, n = 3 gives 2131231369. An
	 * n of 10 gives 2131231376, which is card_install_cancel, so an index must stay within 0 to 9.
	 */
	public final static int card_help_content_string_0 = 2131231366;
	public final static int card_help_content_string_1 = 2131231367;
	public final static int card_help_content_string_2 = 2131231368;
	public final static int card_help_content_string_3 = 2131231369;
	public final static int card_help_content_string_4 = 2131231370;
	public final static int card_help_content_string_5 = 2131231371;
	public final static int card_help_content_string_6 = 2131231372;
	public final static int card_help_content_string_7 = 2131231373;
	public final static int card_help_content_string_8 = 2131231374;
	public final static int card_help_content_string_9 = 2131231375;
	/**
	 * card_install_cancel directly follows the help strings at 2131231376. The install group's
	 * four values, cancel, confirm, message and title, are ordered by name and not by the order in
	 * which a dialog would use them.
	 */
	public final static int card_install_cancel = 2131231376;
	public final static int card_install_confirm = 2131231377;
	public final static int card_install_message = 2131231378;
	public final static int card_install_title = 2131231379;
	public final static int card_item_code = 2131231380;
	public final static int card_local = 2131231381;
	public final static int card_more_trip_service_maidian_btn_name = 2131231382;
	public final static int card_not_button_area_maidian_btn_name = 2131231383;
	public final static int card_shop_install_message = 2131231384;
	public final static int card_source_ctrip = 2131231385;
	public final static int card_source_ctrip_maidian_btn_name = 2131231386;
	public final static int card_to_shop_install = 2131231387;
	public final static int card_view_close_service = 2131231388;
	public final static int card_view_remove = 2131231389;
	public final static int card_view_share = 2131231390;
	/**
	 * card_view_share ends at 2131231390 and carmode_wakeup_enhance begins at 2131231452. This
	 * skips 61 values, the largest gap in the table. From here down to the last field, the values
	 * again rise by exactly one per line.
	 */
	public final static int carmode_wakeup_enhance = 2131231452;
	public final static int carriage = 2131231453;
	public final static int cart_new_red_dot = 2131231454;
	public final static int change_travel = 2131231455;
	public final static int character_counter_content_description = 2131231456;
	public final static int character_counter_overflowed_content_description = 2131231457;
	public final static int character_counter_pattern = 2131231458;
	public final static int charge_pal_find = 2131231459;
	public final static int charge_pal_message = 2131231460;
	public final static int charge_pal_message_new = 2131231461;
	/**
	 * The ASCII order of the suffixes one, three and two puts three before two. So message_one is
	 * 2131231462, message_three is 2131231465 and message_two is 2131231468. Code that maps a
	 * count of 1, 2 or 3 to these constants must name each one; it cannot add a fixed step.
	 */
	public final static int charge_pal_notification_message_one = 2131231462;
	/**
	 * Each notification message comes as three fields: plain, _new and _new_translate. They sit
	 * next to each other, for example 2131231462, 2131231463 and 2131231464 for one. A step of
	 * three moves from one variant to the same variant of the next number word.
	 */
	public final static int charge_pal_notification_message_one_new = 2131231463;
	public final static int charge_pal_notification_message_one_new_translate = 2131231464;
	public final static int charge_pal_notification_message_three = 2131231465;
	public final static int charge_pal_notification_message_three_new = 2131231466;
	public final static int charge_pal_notification_message_three_new_translate = 2131231467;
	public final static int charge_pal_notification_message_two = 2131231468;
	public final static int charge_pal_notification_message_two_new = 2131231469;
	public final static int charge_pal_notification_message_two_new_translate = 2131231470;
	public final static int charge_pal_subtitle = 2131231471;
	public final static int charge_pal_subtitle_new = 2131231472;
	public final static int charging_station = 2131231473;
	/**
	 * check is a prefix of every check_ and checkbox_ name, so it takes the lowest value here,
	 * 2131231474. check_authorization_status follows at 2131231475 because '_' sorts below 'b'.
	 */
	public final static int check = 2131231474;
	public final static int check_authorization_status = 2131231475;
	public final static int check_in = 2131231476;
	public final static int check_in_data = 2131231477;
	public final static int check_in_gate = 2131231478;
	public final static int check_in_time = 2131231479;
	public final static int check_out_time = 2131231480;
	public final static int check_ride_code = 2131231481;
	public final static int check_update = 2131231482;
	public final static int checkbox_has_checked = 2131231483;
	public final static int checkbox_unchecked = 2131231484;
	public final static int checkin_attendance_scope = 2131231485;
	public final static int checkin_legal_working_day_desc = 2131231486;
	public final static int checkin_manual_setting_dingding = 2131231487;
	public final static int checkin_manual_setting_v_msg = 2131231488;
	public final static int checkin_manual_setting_wecom = 2131231489;
	public final static int checkin_no_reminders_on_holidays = 2131231490;
	/**
	 * The capitalized weekday names come before checkin_reminder_address because 'F' (70) and the
	 * other uppercase letters sort below 'a' (97). Their order is alphabetical, not the order of
	 * the week: Friday is 2131231491, Monday 2131231492, Saturday 2131231493, Sunday 2131231494
	 * and Wednesday 2131231497. Monday + 2 is Sunday, not Wednesday.
	 */
	public final static int checkin_reminder_Friday = 2131231491;
	public final static int checkin_reminder_Monday = 2131231492;
	public final static int checkin_reminder_Saturday = 2131231493;
	public final static int checkin_reminder_Sunday = 2131231494;
	public final static int checkin_reminder_Thursday = 2131231495;
	public final static int checkin_reminder_Tuesday = 2131231496;
	public final static int checkin_reminder_Wednesday = 2131231497;
	public final static int checkin_reminder_address = 2131231498;
	public final static int checkin_reminder_current_week = 2131231499;
	public final static int checkin_reminder_current_week_singe_day = 2131231500;
	public final static int checkin_reminder_current_week_two_day = 2131231501;
	public final static int checkin_reminder_customize = 2131231502;
	public final static int checkin_reminder_delete_setting = 2131231503;
	public final static int checkin_reminder_dingding = 2131231504;
	public final static int checkin_reminder_except_holidays = 2131231505;
	/**
	 * The short weekday names are spread among other checkin_reminder_ names, not kept in one run.
	 * fri is 2131231506, mon 2131231509, sat 2131231521, sun 2131231524, thu 2131231526, tue
	 * 2131231529 and wed 2131231532. Each must be named on its own.
	 */
	public final static int checkin_reminder_fri = 2131231506;
	public final static int checkin_reminder_legal_working_day = 2131231507;
	public final static int checkin_reminder_manual_setting = 2131231508;
	public final static int checkin_reminder_mon = 2131231509;
	public final static int checkin_reminder_not_setting = 2131231510;
	public final static int checkin_reminder_notice = 2131231511;
	/**
	 * off_work (2131231512) sorts before on_work (2131231513) because 'f' is below 'n'. An off/on
	 * pair picked by index 0 and 1 from this base would give off first.
	 */
	public final static int checkin_reminder_off_work = 2131231512;
	public final static int checkin_reminder_on_work = 2131231513;
	public final static int checkin_reminder_open_least_one = 2131231514;
	public final static int checkin_reminder_push_range = 2131231515;
	public final static int checkin_reminder_push_range_tips = 2131231516;
	public final static int checkin_reminder_push_rules = 2131231517;
	public final static int checkin_reminder_push_rules_tips = 2131231518;
	public final static int checkin_reminder_range = 2131231519;
	public final static int checkin_reminder_repetitive_cycle = 2131231520;
	public final static int checkin_reminder_sat = 2131231521;
	public final static int checkin_reminder_select_least_one_day = 2131231522;
	public final static int checkin_reminder_single_day = 2131231523;
	public final static int checkin_reminder_sun = 2131231524;
	public final static int checkin_reminder_sure_delete = 2131231525;
	public final static int checkin_reminder_thu = 2131231526;
	public final static int checkin_reminder_time = 2131231527;
	public final static int checkin_reminder_to = 2131231528;
	public final static int checkin_reminder_tue = 2131231529;
	public final static int checkin_reminder_two_day = 2131231530;
	public final static int checkin_reminder_v_msg = 2131231531;
	public final static int checkin_reminder_wed = 2131231532;
	public final static int checkin_reminder_wework = 2131231533;
	public final static int checkin_skip_holidays = 2131231534;
	/**
	 * checking_attendance comes after every checkin_ name because '_' (95) sorts below 'g' (103).
	 * That places it at 2131231535, after checkin_skip_holidays at 2131231534.
	 */
	public final static int checking_attendance = 2131231535;
	public final static int checkoutbox_button_talkback = 2131231536;
	public final static int china = 2131231537;
	public final static int china_international_airlines = 2131231538;
	public final static int china_railway_auth_guide = 2131231539;
	public final static int china_railway_jixun_offline_notify_content = 2131231540;
	public final static int china_railway_jixun_offline_notify_title = 2131231541;
	public final static int china_railway_train_title = 2131231542;
	public final static int chip_text = 2131231543;
	public final static int choose_default_map = 2131231544;
	public final static int choose_scan_code_payment_method = 2131231545;
	public final static int city_food = 2131231546;
	public final static int city_guide_title_and_city = 2131231547;
	public final static int city_hotel = 2131231548;
	public final static int city_hotel_name = 2131231549;
	public final static int city_impression = 2131231550;
	public final static int city_photo = 2131231551;
	public final static int city_popular_food = 2131231552;
	public final static int city_popular_hotel = 2131231553;
	public final static int city_popular_scenic = 2131231554;
	public final static int city_rec = 2131231555;
	public final static int city_recommend = 2131231556;
	public final static int city_scenic_name = 2131231557;
	public final static int city_scenic_spot = 2131231558;
	public final static int city_strategy_services = 2131231559;
	public final static int city_strategy_services_report = 2131231560;
	public final static int city_strategy_subtitle = 2131231561;
	public final static int city_tour = 2131231562;
	public final static int city_tour_notify_title = 2131231563;
	public final static int city_tour_slogan = 2131231564;
	public final static int city_tour_summary = 2131231565;
	public final static int clean_drive_data = 2131231566;
	public final static int clean_drive_data_content = 2131231567;
	public final static int clean_drive_data_none = 2131231568;
	public final static int clean_drive_data_ok = 2131231569;
	public final static int clean_up = 2131231570;
	public final static int clear_browsing_history = 2131231571;
	public final static int clear_history_dialog_tips = 2131231572;
	public final static int clear_recent_search_event_tips = 2131231573;
	public final static int clear_text_end_icon_content_description = 2131231574;
	public final static int click_share_wechat = 2131231575;
	public final static int click_start_experience_to_agree = 2131231576;
	public final static int click_start_experience_to_agree_and_approve_network = 2131231577;
	public final static int clock_message = 2131231578;
	public final static int clock_recommend_wakeup = 2131231579;
	public final static int clock_travel = 2131231580;
	public final static int clockin_title = 2131231581;
	public final static int close_ai_main_dialog_title = 2131231582;
	public final static int close_ai_main_switch_dialog_content_new = 2131231583;
	public final static int close_ai_main_switch_dialog_content_new_hibaord_uninstall = 2131231584;
	public final static int close_auto_parking_dialog_message = 2131231585;
	public final static int close_auto_parking_dialog_title = 2131231586;
	/**
	 * The five placeholder names run without a gap from 2131231587 to 2131231591. So placeholderN
	 * is 2131231586 + N; for example, N = 4 gives 2131231590. N = 6 would reach
	 * close_jovi_switch_dialog_content at 2131231592, so N must stay within 1 to 5.
	 */
	public final static int close_dialog_content_placeholder1 = 2131231587;
	public final static int close_dialog_content_placeholder2 = 2131231588;
	public final static int close_dialog_content_placeholder3 = 2131231589;
	public final static int close_dialog_content_placeholder4 = 2131231590;
	public final static int close_dialog_content_placeholder5 = 2131231591;
	public final static int close_jovi_switch_dialog_content = 2131231592;
	/**
	 * close_jovi_switch_dialog_content_new is a prefix of the next name, so it comes first at
	 * 2131231593. The _no_ name follows at 2131231595 because "new" sorts below "no".
	 */
	public final static int close_jovi_switch_dialog_content_new = 2131231593;
	public final static int close_jovi_switch_dialog_content_new_mirafen_uninstall = 2131231594;
	public final static int close_jovi_switch_dialog_content_no_obrivik = 2131231595;
	public final static int close_jovi_switch_dialog_title = 2131231596;
	/**
	 * tips_1 and tips_2 sit next to each other at 2131231597 and 2131231598. The digit suffix
	 * matches the order of the values only because each suffix is a single digit. A name ending in
	 * 10 would sort between 1 and 2.
	 */
	public final static int close_service_dialog_tips_1 = 2131231597;
	public final static int close_service_dialog_tips_2 = 2131231598;
	public final static int cloud_pay = 2131231599;
	public final static int cnvillage = 2131231600;
	public final static int cny = 2131231601;
	public final static int collapse = 2131231602;
	public final static int collapse_timetable = 2131231603;
	public final static int collapse_train_timetable = 2131231604;
	public final static int collect_more = 2131231605;
	public final static int collect_settings = 2131231606;
	public final static int collect_title = 2131231607;
	public final static int collect_use = 2131231608;
	public final static int collect_use_joint = 2131231609;
	public final static int color_title = 2131231610;
	public final static int common_app = 2131231611;
	public final static int common_service_city_title = 2131231612;
	public final static int common_service_city_title_new = 2131231613;
	public final static int common_service_title = 2131231614;
	public final static int common_service_watsons_title = 2131231615;
	public final static int common_service_watsons_title_new = 2131231616;
	public final static int common_use_app = 2131231617;
	public final static int common_use_cancel = 2131231618;
	public final static int common_use_select = 2131231619;
	/**
	 * communication sorts before the commute_ names because "commun" is below "commut" ('n' before
	 * 't'). It therefore takes 2131231620, one below commute_bus_data_source.
	 */
	public final static int communication = 2131231620;
	public final static int commute_bus_data_source = 2131231621;
	public final static int commute_bus_is_arriving = 2131231622;
	public final static int commute_bus_routeline = 2131231623;
	public final static int commute_cancel_get_off_notify = 2131231624;
	public final static int commute_congested_road_default = 2131231625;
	/**
	 * This is the highest value in the table, 2131231626. It closes the run that began at
	 * carmode_wakeup_enhance, which is 2131231452 + 174. It equals that start plus the number of
	 * lines between the two fields, which confirms there is no gap in this last run.
	 */
	public final static int commute_duration_time = 2131231626;
}
