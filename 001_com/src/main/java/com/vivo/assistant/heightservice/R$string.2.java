/*
 * Holds a fixed table of named int constants, one per name, that other code reads by name instead
 * of writing the raw numbers. There are no methods and no mutable state: every field is public,
 * static and final with a literal initializer, so each value is settled when the class is compiled
 * and never changes at run time. The 390 values run without gaps from 2131235206 to 2131235595,
 * rising by one in the same order as the names, which are sorted by character code. Callers need
 * no setup or call order, and reading a field never creates an instance.
 */
package com.vivo.assistant.heightservice;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would hold nothing of its own because every member is
 * static; code reads the fields through the class name.
 */
public final class R$string {

    /**
     * The first and smallest value. Each field's value equals 2131235205 plus its position in the
     * list, counting this field as position 1. Because it is static final with a literal
     * initializer, Java treats it as a constant variable: referencing classes hold a copy of the
     * number, and it may be used as a switch case label.
     */
    public final static int skill_call_success = 2131235206;
    /**
     * A bare name sorts before every longer name that starts with it, so skin precedes skin_age
     * and the other skin_ entries; this is why skin is 2131235207, one above the field before it.
     */
    public final static int skin = 2131235207;
    public final static int skin_age = 2131235208;
    public final static int skin_agree_policy = 2131235209;
    public final static int skin_agree_policy_title = 2131235210;
    public final static int skin_agree_text = 2131235211;
    public final static int skin_assistant = 2131235212;
    public final static int skin_card = 2131235213;
    public final static int skin_check_tips = 2131235214;
    public final static int skin_guide_card = 2131235215;
    public final static int skin_report = 2131235216;
    /**
     * Position 12 in the list, so its value is 2131235205 + 12 = 2131235217, matching the
     * initializer. The same count works anywhere in the table and is a quick check that an entry
     * sits where the ordering says it should.
     */
    public final static int sleep = 2131235217;
    public final static int sleep_content_text = 2131235218;
    public final static int sleep_details_page = 2131235219;
    /**
     * The sleep_duration_ group shows digit-before-letter ordering: sleep_duration_less_60_ave
     * comes before sleep_duration_less_ave because the character '6' (code 54) is lower than 'a'
     * (code 97). The same applies to the more_60_ave and more_ave pair below.
     */
    public final static int sleep_duration_equal_ave = 2131235220;
    public final static int sleep_duration_less_60_ave = 2131235221;
    public final static int sleep_duration_less_ave = 2131235222;
    public final static int sleep_duration_more_60_ave = 2131235223;
    public final static int sleep_duration_more_ave = 2131235224;
    public final static int sleep_duration_notification = 2131235225;
    public final static int sleep_duration_notification_tips = 2131235226;
    public final static int sleep_fast_app_jump_improve = 2131235227;
    public final static int sleep_fast_app_jump_mindfulness = 2131235228;
    public final static int sleep_fast_app_jump_refreshing = 2131235229;
    public final static int sleep_fast_app_jump_relax = 2131235230;
    public final static int sleep_fast_app_jump_relax_before_sleep = 2131235231;
    public final static int sleep_focus_main_info = 2131235232;
    public final static int sleep_focus_second_close_info = 2131235233;
    public final static int sleep_focus_second_info = 2131235234;
    public final static int sleep_hb_small_title = 2131235235;
    public final static int sleep_jovi_tips = 2131235236;
    public final static int sleep_last_night_sleeping_hb_small_title = 2131235237;
    public final static int sleep_last_night_sleeping_title = 2131235238;
    /**
     * This name has two underscores in a row and is kept exactly as written. The second underscore
     * (code 95) sorts below any lowercase letter, so the three sleep_main__ entries come before
     * sleep_main_atmosphere_chart_text even though the word after them starts with 'n'.
     */
    public final static int sleep_main__notification_self_title = 2131235239;
    public final static int sleep_main__notification_show_detail = 2131235240;
    public final static int sleep_main__notification_title = 2131235241;
    public final static int sleep_main_atmosphere_chart_text = 2131235242;
    public final static int sleep_main_average_getup_text = 2131235243;
    public final static int sleep_main_average_sleep_duration_text = 2131235244;
    public final static int sleep_main_average_sleep_text = 2131235245;
    public final static int sleep_main_day_of_month_text = 2131235246;
    public final static int sleep_main_day_text = 2131235247;
    /**
     * Four formatter names differ only by with_week or without_week and by an optional year_. 'w'
     * then 'i' sorts before 'w' then 'o', so each with_week entry precedes its without_week
     * partner, and the shorter name without year_ comes first because 'f' sorts before 'y'.
     */
    public final static int sleep_main_formatter_with_week = 2131235248;
    public final static int sleep_main_formatter_without_week = 2131235249;
    public final static int sleep_main_formatter_year_with_week = 2131235250;
    public final static int sleep_main_formatter_year_without_week = 2131235251;
    public final static int sleep_main_getup_notification_content_hint_text = 2131235252;
    public final static int sleep_main_getup_notification_content_text = 2131235253;
    public final static int sleep_main_getup_text = 2131235254;
    public final static int sleep_main_hour_text = 2131235255;
    public final static int sleep_main_jovi_smart_scene_text = 2131235256;
    public final static int sleep_main_last_night_sleeping_text = 2131235257;
    public final static int sleep_main_last_night_text = 2131235258;
    public final static int sleep_main_longest_sleep_duration_text = 2131235259;
    public final static int sleep_main_minute_text = 2131235260;
    public final static int sleep_main_month_text = 2131235261;
    public final static int sleep_main_my_sleep_data_text = 2131235262;
    public final static int sleep_main_no_sleep_data_text = 2131235263;
    public final static int sleep_main_one_day_hint = 2131235264;
    public final static int sleep_main_one_day_hint_text = 2131235265;
    public final static int sleep_main_shortest_sleep_duration_text = 2131235266;
    public final static int sleep_main_sleep_data_reference_text = 2131235267;
    public final static int sleep_main_sleep_duration_text = 2131235268;
    public final static int sleep_main_sleep_notification_content_text = 2131235269;
    public final static int sleep_main_sleep_text = 2131235270;
    public final static int sleep_main_sleeping_text = 2131235271;
    public final static int sleep_main_today_text = 2131235272;
    public final static int sleep_main_total_sleep_duration_text = 2131235273;
    public final static int sleep_main_week_text = 2131235274;
    public final static int sleep_main_without_sleep_data_text = 2131235275;
    public final static int sleep_main_year_text = 2131235276;
    public final static int sleep_main_yesterday_text = 2131235277;
    /**
     * Numbered names such as sleep_message_1 and sleep_message_2 follow digit order only while
     * every suffix has one digit. A suffix like 10 would sort between 1 and 2, because names are
     * compared one character at a time.
     */
    public final static int sleep_message_1 = 2131235278;
    public final static int sleep_message_2 = 2131235279;
    public final static int sleep_permission_check_toast = 2131235280;
    public final static int sleep_permission_content_text = 2131235281;
    public final static int sleep_permission_open_sub_title = 2131235282;
    public final static int sleep_permission_open_title = 2131235283;
    public final static int sleep_pre_sleep_hb_small_title = 2131235284;
    public final static int sleep_report = 2131235285;
    public final static int sleep_score = 2131235286;
    public final static int sleep_setting_ai = 2131235287;
    public final static int sleep_setting_define = 2131235288;
    public final static int sleep_setting_off = 2131235289;
    public final static int sleep_sleep_tips_after_30min_has_alarm = 2131235290;
    public final static int sleep_sleep_tips_after_30min_no_alarm = 2131235291;
    public final static int sleep_sleep_tips_before_60min = 2131235292;
    public final static int sleep_switch_tips = 2131235293;
    public final static int sleep_time = 2131235294;
    public final static int sleep_time_setting = 2131235295;
    public final static int sleep_title = 2131235296;
    public final static int sleep_vivo_private_policy = 2131235297;
    public final static int sleep_wake_tips_less_6hour = 2131235298;
    public final static int sleep_wake_tips_less_7hour_more_6hour = 2131235299;
    public final static int sleep_wake_tips_less_9hour_more_7hour = 2131235300;
    public final static int sleep_wake_tips_more_9hour = 2131235301;
    public final static int sleep_warning = 2131235302;
    public final static int sleep_warning_tips = 2131235303;
    /**
     * The prefix changes from sleep to slide here because 'i' sorts above 'e' at the third
     * character, and the values keep rising by one across the change: 2131235303 for
     * sleep_warning_tips, then 2131235304.
     */
    public final static int slide_to_unlock = 2131235304;
    public final static int small_game = 2131235305;
    public final static int small_game_notification_title = 2131235306;
    public final static int small_game_setting_content = 2131235307;
    public final static int small_game_title = 2131235308;
    public final static int small_v_suggested_components = 2131235309;
    public final static int smart_agenda = 2131235310;
    public final static int smart_agenda_content = 2131235311;
    public final static int smart_chat_service_subtitle = 2131235312;
    public final static int smart_chat_service_subtitle_new = 2131235313;
    public final static int smart_desktop_card = 2131235314;
    public final static int smart_desktop_version_error_message = 2131235315;
    public final static int smart_translate_dialog = 2131235316;
    public final static int smart_translate_photo = 2131235317;
    public final static int smart_translate_text = 2131235318;
    public final static int smart_translation_service_subtitle = 2131235319;
    public final static int smart_translation_title = 2131235320;
    public final static int smart_unlock = 2131235321;
    public final static int smart_unlock_dialog_tips = 2131235322;
    public final static int smartlive = 2131235323;
    public final static int smartlive_content = 2131235324;
    public final static int smartlive_navigation = 2131235325;
    /**
     * sms entries follow all smart and smartlive entries, since at the third character 's' sorts
     * above 'a'. No two fields in the table share a value, so a lookup from a number back to a
     * single name never finds two matches.
     */
    public final static int sms_content = 2131235326;
    public final static int sms_deeplink_flight_service_tip_content = 2131235327;
    public final static int sms_deeplink_flight_service_tip_title = 2131235328;
    public final static int sms_warn_message = 2131235329;
    public final static int songyueyizhan = 2131235330;
    public final static int sort = 2131235331;
    /**
     * The sort group runs sort, sort_defaule, sort_time, sort_type. The names are used as they
     * stand. sort_defaule precedes sort_time because 'd' is below 't', and sort_time precedes
     * sort_type because 'i' is below 'y'.
     */
    public final static int sort_defaule = 2131235332;
    public final static int sort_time = 2131235333;
    public final static int sort_type = 2131235334;
    public final static int source_from = 2131235335;
    public final static int space_cleaning = 2131235336;
    public final static int space_clear_service_subtitle = 2131235337;
    public final static int speed = 2131235338;
    public final static int speed_running = 2131235339;
    public final static int speedy_pay_service_subtitle = 2131235340;
    public final static int speedy_pay_service_subtitle_new = 2131235341;
    public final static int spinner_click_report = 2131235342;
    public final static int spinner_item_all = 2131235343;
    public final static int spinner_item_component = 2131235344;
    public final static int spinner_item_headset = 2131235345;
    public final static int spinner_item_mirafen = 2131235346;
    public final static int spinner_item_island = 2131235347;
    public final static int spinner_item_mounted = 2131235348;
    public final static int spinner_item_notify = 2131235349;
    public final static int spinner_item_placeholder = 2131235350;
    /**
     * Capitalized suffixes sort before all lowercase ones, because uppercase letters have lower
     * character codes. That is why sport_April through sport_Wednesday come before sport_aims.
     * Among themselves these names are in letter order, not calendar order. Position 146 gives
     * 2131235205 + 146 = 2131235351.
     */
    public final static int sport_April = 2131235351;
    public final static int sport_August = 2131235352;
    public final static int sport_December = 2131235353;
    public final static int sport_February = 2131235354;
    public final static int sport_Friday = 2131235355;
    public final static int sport_January = 2131235356;
    public final static int sport_July = 2131235357;
    public final static int sport_June = 2131235358;
    public final static int sport_March = 2131235359;
    public final static int sport_May = 2131235360;
    public final static int sport_Monday = 2131235361;
    public final static int sport_November = 2131235362;
    public final static int sport_October = 2131235363;
    public final static int sport_Saturday = 2131235364;
    public final static int sport_September = 2131235365;
    public final static int sport_Sunday = 2131235366;
    public final static int sport_Thursday = 2131235367;
    public final static int sport_Tuesday = 2131235368;
    public final static int sport_Wednesday = 2131235369;
    /**
     * The first lowercase sport_ entry, one above sport_Wednesday at 2131235369. From here the
     * sport_ names follow ordinary lowercase letter order until sport_weekly.
     */
    public final static int sport_aims = 2131235370;
    public final static int sport_begin = 2131235371;
    public final static int sport_calorie = 2131235372;
    public final static int sport_calorie_beer = 2131235373;
    public final static int sport_calorie_braised_pork = 2131235374;
    public final static int sport_calorie_cake = 2131235375;
    public final static int sport_calorie_chicken_leg = 2131235376;
    public final static int sport_calorie_cola = 2131235377;
    public final static int sport_calorie_egg = 2131235378;
    public final static int sport_calorie_fatty_pork = 2131235379;
    public final static int sport_calorie_hamburger = 2131235380;
    public final static int sport_calorie_meat_package = 2131235381;
    public final static int sport_calorie_unit = 2131235382;
    public final static int sport_card_setting_title = 2131235383;
    public final static int sport_card_time_unit = 2131235384;
    public final static int sport_card_title = 2131235385;
    public final static int sport_card_today_movement = 2131235386;
    public final static int sport_consumable_energy_title = 2131235387;
    public final static int sport_consume = 2131235388;
    public final static int sport_consume_tip = 2131235389;
    public final static int sport_continue = 2131235390;
    public final static int sport_course = 2131235391;
    public final static int sport_course_description = 2131235392;
    public final static int sport_detail_kilometers = 2131235393;
    public final static int sport_detail_title = 2131235394;
    public final static int sport_device = 2131235395;
    public final static int sport_distance = 2131235396;
    public final static int sport_distance_unit = 2131235397;
    public final static int sport_end = 2131235398;
    public final static int sport_get_coupon_failed = 2131235399;
    public final static int sport_goal = 2131235400;
    public final static int sport_health_service = 2131235401;
    public final static int sport_health_service_report = 2131235402;
    public final static int sport_health_service_subtitle = 2131235403;
    public final static int sport_health_service_subtitle_new = 2131235404;
    public final static int sport_health_tips = 2131235405;
    public final static int sport_heart_rate = 2131235406;
    public final static int sport_heart_rate_average = 2131235407;
    public final static int sport_install_hint = 2131235408;
    public final static int sport_intensive = 2131235409;
    public final static int sport_intensive_description = 2131235410;
    public final static int sport_jovi_account = 2131235411;
    public final static int sport_jovi_comment = 2131235412;
    public final static int sport_jovi_comments = 2131235413;
    public final static int sport_jovi_cycling = 2131235414;
    public final static int sport_jovi_need_open = 2131235415;
    public final static int sport_jovi_need_open_ask = 2131235416;
    public final static int sport_jovi_running = 2131235417;
    public final static int sport_jovi_select_open_ask = 2131235418;
    public final static int sport_like_fail = 2131235419;
    public final static int sport_middle_riding_speed_title = 2131235420;
    public final static int sport_middle_run_speed_title = 2131235421;
    public final static int sport_my = 2131235422;
    public final static int sport_net_error = 2131235423;
    public final static int sport_no_data = 2131235424;
    public final static int sport_no_rank = 2131235425;
    public final static int sport_notification_pause_content = 2131235426;
    public final static int sport_notification_pause_title = 2131235427;
    public final static int sport_operation_calorie_unit = 2131235428;
    public final static int sport_operation_card_all_finished = 2131235429;
    public final static int sport_operation_card_all_finished_record = 2131235430;
    public final static int sport_operation_card_all_finished_result = 2131235431;
    public final static int sport_operation_card_all_finished_tip = 2131235432;
    public final static int sport_operation_card_close_content = 2131235433;
    public final static int sport_operation_card_close_dialog = 2131235434;
    public final static int sport_operation_card_consume = 2131235435;
    public final static int sport_operation_card_finished = 2131235436;
    public final static int sport_operation_card_this_finished_tip = 2131235437;
    public final static int sport_operation_card_title = 2131235438;
    public final static int sport_operation_card_title_type1 = 2131235439;
    public final static int sport_operation_card_title_type2 = 2131235440;
    public final static int sport_operation_card_total_consume = 2131235441;
    public final static int sport_operation_card_unfinished_distance_type1 = 2131235442;
    public final static int sport_operation_card_unfinished_distance_type2 = 2131235443;
    public final static int sport_operation_card_unfinished_distance_type3 = 2131235444;
    public final static int sport_operation_card_unfinished_distance_type4 = 2131235445;
    public final static int sport_operation_card_unfinished_state = 2131235446;
    /**
     * The type1 to type5 suffixes keep the same single-digit rule as the numbered sleep entries. A
     * sixth content entry named type6 would sort after type5 and before the title entries, because
     * 'c' sorts below 't' at the word after notification_.
     */
    public final static int sport_operation_notification_content_type1 = 2131235447;
    public final static int sport_operation_notification_content_type2 = 2131235448;
    public final static int sport_operation_notification_content_type3 = 2131235449;
    public final static int sport_operation_notification_content_type4 = 2131235450;
    public final static int sport_operation_notification_content_type5 = 2131235451;
    public final static int sport_operation_notification_title_type1 = 2131235452;
    public final static int sport_operation_notification_title_type2 = 2131235453;
    public final static int sport_operation_notification_title_type3 = 2131235454;
    public final static int sport_operation_notification_title_type4 = 2131235455;
    public final static int sport_operation_notification_title_type5 = 2131235456;
    public final static int sport_operation_notify_all_finished_content = 2131235457;
    public final static int sport_operation_notify_all_finished_title = 2131235458;
    /**
     * The random1 to random5 content entries come before sport_operation_notify_entrance_content
     * because 'c' of content is lower than 'e' of entrance. The title_random entries come later,
     * after sport_operation_notify_this_finished_content, because "th" sorts below "ti".
     */
    public final static int sport_operation_notify_content_random1 = 2131235459;
    public final static int sport_operation_notify_content_random2 = 2131235460;
    public final static int sport_operation_notify_content_random3 = 2131235461;
    public final static int sport_operation_notify_content_random4 = 2131235462;
    public final static int sport_operation_notify_content_random5 = 2131235463;
    public final static int sport_operation_notify_entrance_content = 2131235464;
    public final static int sport_operation_notify_entrance_title = 2131235465;
    public final static int sport_operation_notify_entry_content = 2131235466;
    public final static int sport_operation_notify_entry_title = 2131235467;
    public final static int sport_operation_notify_this_finished_content = 2131235468;
    public final static int sport_operation_notify_title_random1 = 2131235469;
    public final static int sport_operation_notify_title_random2 = 2131235470;
    public final static int sport_operation_notify_title_random3 = 2131235471;
    public final static int sport_operation_notify_title_random4 = 2131235472;
    public final static int sport_operation_notify_title_random5 = 2131235473;
    public final static int sport_operation_save_page = 2131235474;
    public final static int sport_operation_tips_entrance_content = 2131235475;
    public final static int sport_operation_tips_entry = 2131235476;
    public final static int sport_operation_tips_unfinished = 2131235477;
    public final static int sport_operation_tips_unfinished_content = 2131235478;
    /**
     * sport_pasuse is used as it stands. It sorts before sport_paused because 's' is lower than
     * 'u' at the fourth letter, and both follow the sport_operation_ entries because 'a' after 'p'
     * sorts above 'o' after 'p'.
     */
    public final static int sport_pasuse = 2131235479;
    public final static int sport_paused = 2131235480;
    public final static int sport_processing = 2131235481;
    public final static int sport_rank = 2131235482;
    public final static int sport_rank_area = 2131235483;
    public final static int sport_rank_no_support = 2131235484;
    public final static int sport_rank_notify = 2131235485;
    public final static int sport_rank_notify_area = 2131235486;
    public final static int sport_rank_notify_content = 2131235487;
    /**
     * A numbered entry follows the shorter name it extends, so sport_rank_notify_content_1 comes
     * right after sport_rank_notify_content. The word suffixes such as high and low come after
     * content_4, because every digit has a lower character code than every letter.
     */
    public final static int sport_rank_notify_content_1 = 2131235488;
    public final static int sport_rank_notify_content_2 = 2131235489;
    public final static int sport_rank_notify_content_3 = 2131235490;
    public final static int sport_rank_notify_content_4 = 2131235491;
    public final static int sport_rank_notify_content_high = 2131235492;
    public final static int sport_rank_notify_content_low = 2131235493;
    public final static int sport_rank_notify_content_max_step = 2131235494;
    public final static int sport_rank_notify_content_middle = 2131235495;
    public final static int sport_rank_notify_high = 2131235496;
    public final static int sport_rank_notify_low = 2131235497;
    public final static int sport_rank_notify_max_step = 2131235498;
    public final static int sport_rank_notify_middle = 2131235499;
    /**
     * sport_rank_notify_switch and sport_rank_notify_switch_ext come before the title_ entries,
     * since 's' sorts below 't'. The bare switch name sorts first because it is a prefix of
     * switch_ext.
     */
    public final static int sport_rank_notify_switch = 2131235500;
    public final static int sport_rank_notify_switch_ext = 2131235501;
    public final static int sport_rank_notify_title_1 = 2131235502;
    public final static int sport_rank_notify_title_2 = 2131235503;
    public final static int sport_rank_notify_title_3 = 2131235504;
    public final static int sport_rank_notify_title_4 = 2131235505;
    public final static int sport_rank_tip = 2131235506;
    public final static int sport_ranking = 2131235507;
    public final static int sport_record = 2131235508;
    public final static int sport_record_delete_fail = 2131235509;
    public final static int sport_record_delete_success = 2131235510;
    public final static int sport_records_all_title = 2131235511;
    public final static int sport_records_header_formatter = 2131235512;
    public final static int sport_records_month_item_formatter = 2131235513;
    public final static int sport_records_no_more_data = 2131235514;
    public final static int sport_records_ride_title = 2131235515;
    public final static int sport_records_run_title = 2131235516;
    public final static int sport_records_update_success = 2131235517;
    public final static int sport_ride_paused = 2131235518;
    public final static int sport_riding = 2131235519;
    public final static int sport_riding_detail_fast_speed = 2131235520;
    public final static int sport_riding_detail_slow_speed = 2131235521;
    public final static int sport_route = 2131235522;
    public final static int sport_route_description = 2131235523;
    public final static int sport_run_detail_fast_speed = 2131235524;
    public final static int sport_run_detail_slow_speed = 2131235525;
    public final static int sport_run_paused = 2131235526;
    public final static int sport_running = 2131235527;
    public final static int sport_secure_tip = 2131235528;
    public final static int sport_secure_tip_ok = 2131235529;
    public final static int sport_service = 2131235530;
    public final static int sport_share_cycle_describe = 2131235531;
    public final static int sport_share_cycle_title = 2131235532;
    public final static int sport_share_describe = 2131235533;
    public final static int sport_share_title = 2131235534;
    public final static int sport_skin_agree_text = 2131235535;
    public final static int sport_skin_default_description = 2131235536;
    public final static int sport_skin_default_title = 2131235537;
    public final static int sport_skin_detect_title = 2131235538;
    public final static int sport_skin_guide_btn = 2131235539;
    public final static int sport_skin_guide_description = 2131235540;
    public final static int sport_skin_guide_title = 2131235541;
    public final static int sport_speed = 2131235542;
    public final static int sport_step = 2131235543;
    public final static int sport_step_permission_tip = 2131235544;
    public final static int sport_stretch = 2131235545;
    public final static int sport_time = 2131235546;
    public final static int sport_time_title = 2131235547;
    public final static int sport_tip_install_jovi_content = 2131235548;
    public final static int sport_tip_install_jovi_title = 2131235549;
    public final static int sport_tip_update_jovi_content = 2131235550;
    public final static int sport_tip_update_jovi_title = 2131235551;
    public final static int sport_unlike_fail = 2131235552;
    public final static int sport_view_weekly = 2131235553;
    public final static int sport_week_notify = 2131235554;
    public final static int sport_week_notify_content = 2131235555;
    public final static int sport_week_report = 2131235556;
    public final static int sport_weekly = 2131235557;
    /**
     * sports_card_switch_message sorts after sport_weekly, not among the sport_ names. The
     * underscore at the sixth character of sport_ (code 95) is lower than the 's' of sports (code
     * 115), so every sport_ entry comes first.
     */
    public final static int sports_card_switch_message = 2131235558;
    public final static int sports_switch_title = 2131235559;
    /**
     * spring names follow sports names because 'r' sorts above 'o' at the fourth character. Inside
     * the spring_card_ group the number words are in letter order, eve, five, four, one, seven,
     * six, three, title, two, not in counting order.
     */
    public final static int spring_card_eve = 2131235560;
    public final static int spring_card_five = 2131235561;
    public final static int spring_card_four = 2131235562;
    public final static int spring_card_one = 2131235563;
    public final static int spring_card_seven = 2131235564;
    public final static int spring_card_six = 2131235565;
    public final static int spring_card_three = 2131235566;
    public final static int spring_card_title = 2131235567;
    public final static int spring_card_two = 2131235568;
    public final static int spring_eve_content = 2131235569;
    public final static int spring_eve_title = 2131235570;
    public final static int spring_fest_remind_content = 2131235571;
    public final static int spring_fest_remind_title = 2131235572;
    public final static int spring_festival_travel_rush_remind = 2131235573;
    public final static int spring_festival_travel_rush_remind_title = 2131235574;
    public final static int spring_five_content = 2131235575;
    public final static int spring_five_title = 2131235576;
    public final static int spring_lucky_money_mirafen_title_text = 2131235577;
    public final static int spring_mission_tip = 2131235578;
    public final static int spring_one_content = 2131235579;
    public final static int spring_one_title = 2131235580;
    public final static int spring_seven_content = 2131235581;
    public final static int spring_seven_title = 2131235582;
    public final static int spring_share_content = 2131235583;
    /**
     * The sprot_ names are used exactly as written. They follow every spring_ entry because 'o'
     * sorts above 'i' at the fourth character. They precede stage because 'p' is lower than 't' at
     * the second.
     */
    public final static int sprot_history = 2131235584;
    public final static int sprot_max_step = 2131235585;
    public final static int sprot_stop_history = 2131235586;
    public final static int sprot_time = 2131235587;
    public final static int sprot_total_step = 2131235588;
    public final static int stage = 2131235589;
    public final static int stage_display = 2131235590;
    public final static int stand_will = 2131235591;
    public final static int starred = 2131235592;
    public final static int starred_tips = 2131235593;
    public final static int starring = 2131235594;
    /**
     * The last and largest value, position 390, so 2131235205 + 390 = 2131235595. That is about
     * 16.2 million below Integer.MAX_VALUE (2147483647), so every value fits in int. Inserting a
     * name earlier while keeping the gapless pattern would shift this value and all values after
     * the new entry up by one. Classes compiled against the old numbers would keep their copied
     * values and then point at different names.
     */
    public final static int start_add_device = 2131235595;

}
