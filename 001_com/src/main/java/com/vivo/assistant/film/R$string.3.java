/*
 * Maps string key names to fixed int identifiers, one public static final int per key, with no
 * methods, no instance state and no order of calls to respect. A caller reads a field by name and
 * passes its int on, and the class holds none of the text itself. All 397 values are distinct and
 * fill one unbroken run from 2131235235 to 2131235631, so no two keys share an identifier. Each
 * field is a compile-time constant, so the compiler copies its number into every class that reads
 * it, and those classes keep the old number until they are recompiled.
 */
package com.vivo.assistant.film;

/**
 * The class is final and declares only static constants, so subclasses cannot add keys, and an
 * instance would carry no state of its own. A new key needs a value outside the current run, or a
 * shift of every later value, or two keys would share an identifier.
 */
public final class R$string {

    /**
     * Holds the lowest value in the class, 2131235235. Counting up from here, subway_noc_title on
     * the last line is 2131235235 + 396 = 2131235631, which matches the 397 fields declared.
     */
    public static final int sleep_hb_small_title=2131235235;
    public static final int sleep_jovi_tips=2131235236;
    public static final int sleep_last_night_sleeping_hb_small_title=2131235237;
    public static final int sleep_last_night_sleeping_title=2131235238;
    /**
     * These three fields are listed out of value order. sleep_main__notification_title is
     * 2131235241, but the two lines after it hold 2131235239 and 2131235240. Code that walks
     * fields in listed order and expects rising values breaks here. The double underscore is part
     * of each name and must be written exactly when the field is referenced.
     */
    public static final int sleep_main__notification_title = 2131235241;
    public static final int sleep_main__notification_self_title = 2131235239;
    public static final int sleep_main__notification_show_detail = 2131235240;
    /**
     * From this field to the end of the class, each line is one greater than the line before it.
     * This is a fact about the current numbers only; nothing in the class enforces it.
     */
    public static final int sleep_main_atmosphere_chart_text = 2131235242;
    public static final int sleep_main_average_getup_text = 2131235243;
    public static final int sleep_main_average_sleep_duration_text = 2131235244;
    public static final int sleep_main_average_sleep_text = 2131235245;
    public static final int sleep_main_day_of_month_text = 2131235246;
    public static final int sleep_main_day_text = 2131235247;
    public static final int sleep_main_formatter_with_week = 2131235248;
    public static final int sleep_main_formatter_without_week = 2131235249;
    public static final int sleep_main_formatter_year_with_week = 2131235250;
    public static final int sleep_main_formatter_year_without_week = 2131235251;
    /**
     * The getup notification has two keys with neighbouring values, 2131235252 for the hint and
     * 2131235253 for the content. Either can be renamed without touching the other, because each
     * field stands alone.
     */
    public static final int sleep_main_getup_notification_content_hint_text = 2131235252;
    public static final int sleep_main_getup_notification_content_text = 2131235253;
    public static final int sleep_main_getup_text = 2131235254;
     /**
      * The extra leading space on this declaration has no effect; the field is declared like every
      * other one.
      */
     public static final int sleep_main_hour_text = 2131235255;
    public static final int sleep_main_jovi_smart_scene_text = 2131235256;
    public static final int sleep_main_last_night_sleeping_text = 2131235257;
    public static final int sleep_main_last_night_text = 2131235258;
    public static final int sleep_main_longest_sleep_duration_text = 2131235259;
    public static final int sleep_main_minute_text = 2131235260;
    public static final int sleep_main_month_text = 2131235261;
    public static final int sleep_main_my_sleep_data_text = 2131235262;
    public static final int sleep_main_no_sleep_data_text = 2131235263;
    /**
     * sleep_main_one_day_hint and sleep_main_one_day_hint_text are separate keys, 2131235264 and
     * 2131235265. A caller must pick the one it means, since the names differ only by the suffix.
     */
    public static final int sleep_main_one_day_hint = 2131235264;
    public static final int sleep_main_one_day_hint_text = 2131235265;
    public static final int sleep_main_shortest_sleep_duration_text = 2131235266;
    public static final int sleep_main_sleep_data_reference_text = 2131235267;
    public static final int sleep_main_sleep_duration_text = 2131235268;
    public static final int sleep_main_sleep_notification_content_text = 2131235269;
    public static final int sleep_main_sleep_text = 2131235270;
    public static final int sleep_main_sleeping_text = 2131235271;
    public static final int sleep_main_today_text = 2131235272;
    public static final int sleep_main_total_sleep_duration_text = 2131235273;
    public static final int sleep_main_week_text = 2131235274;
    public static final int sleep_main_without_sleep_data_text = 2131235275;
    public static final int sleep_main_year_text = 2131235276;
    public static final int sleep_main_yesterday_text = 2131235277;
    /**
     * The numbered pair sleep_message_1 and sleep_message_2 sits at 2131235278 and 2131235279. A
     * caller that picks between them by adding an index to the first value depends on that
     * adjacency, which holds only while no key is inserted between them.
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
     * The minute amounts in these names are part of the key only. The fields store identifiers and
     * hold no durations, so no time limit can be read from this class.
     */
    public static final int sleep_sleep_tips_after_30min_has_alarm = 2131235290;
    public static final int sleep_sleep_tips_after_30min_no_alarm = 2131235291;
    public static final int sleep_sleep_tips_before_60min = 2131235292;
    public static final int sleep_switch_tips = 2131235293;
    public static final int sleep_time = 2131235294;
    public static final int sleep_time_setting = 2131235295;
    public static final int sleep_title = 2131235296;
    public static final int sleep_vivo_private_policy = 2131235297;
    /**
     * These four wake tips are named by hour bands: less than 6, 6 to 7, 7 to 9, and more than 9.
     * The values run 2131235298 to 2131235301 in that order. The bands live only in the names; the
     * ints carry no thresholds, and choosing a tip by hours must be done by the caller.
     */
    public static final int sleep_wake_tips_less_6hour = 2131235298;
    public static final int sleep_wake_tips_less_7hour_more_6hour = 2131235299;
    public static final int sleep_wake_tips_less_9hour_more_7hour = 2131235300;
    public static final int sleep_wake_tips_more_9hour = 2131235301;
    public static final int sleep_warning = 2131235302;
    public static final int sleep_warning_tips = 2131235303;
    public static final int slide_to_unlock = 2131235304;
    public static final int small_game = 2131235305;
    public static final int small_game_notification_title = 2131235306;
    public static final int small_game_setting_content = 2131235307;
    public static final int small_game_title = 2131235308;
    /**
     * The doubled space before the equals sign has no effect on the declaration.
     */
    public static final int small_v_suggested_components  = 2131235309;
    public static final int smart_agenda = 2131235310;
    public static final int smart_agenda_content = 2131235311;
    public static final int smart_chat_service_subtitle = 2131235312;
    public static final int smart_chat_service_subtitle_new = 2131235313;
    public static final int smart_desktop_card = 2131235314;
    public static final int smart_desktop_version_error_message = 2131235315;
    public static final int smart_translate_dialog = 2131235316;
    public static final int smart_translate_photo = 2131235317;
    public static final int smart_translate_text = 2131235318;
    public static final int smart_translation_service_subtitle = 2131235319;
    public static final int smart_translation_title = 2131235320;
    public static final int smart_unlock = 2131235321;
    public static final int smart_unlock_dialog_tips = 2131235322;
    public static final int smartlive = 2131235323;
    public static final int smartlive_content = 2131235324;
    public static final int smartlive_navigation = 2131235325;
    public static final int sms_content = 2131235326;
    public static final int sms_deeplink_flight_service_tip_content = 2131235327;
    public static final int sms_deeplink_flight_service_tip_title = 2131235328;
    public static final int sms_warn_message = 2131235329;
    /**
     * The name is kept exactly as declared. Any reference must match it letter for letter, because
     * the field is looked up by its Java identifier.
     */
    public static final int songyueyizhan = 2131235330;
 /**
  * The shallow indentation here changes nothing; this is an ordinary member of the class.
  */
 public static final int sort = 2131235331;
    /**
     * The key is spelled sort_defaule, and references must use that spelling. A corrected name
     * would be a different field, and callers using the old name would no longer compile.
     */
    public static final int sort_defaule = 2131235332;
    public static final int sort_time = 2131235333;
    public static final int sort_type = 2131235334;
    public static final int source_from = 2131235335;
    public static final int space_cleaning = 2131235336;
    public static final int space_clear_service_subtitle = 2131235337;
    public static final int speed = 2131235338;
    public static final int speed_running = 2131235339;
    public static final int speedy_pay_service_subtitle = 2131235340;
    public static final int speedy_pay_service_subtitle_new = 2131235341;
    /**
     * The spinner_item_ keys run 2131235343 to 2131235350. Their order is not alphabetical, since
     * mirafen comes before island. A caller must not assume alphabetical or value order when it
     * builds a list from them; it should name each field.
     */
    public static final int spinner_click_report = 2131235342;
    public static final int spinner_item_all = 2131235343;
    public static final int spinner_item_component = 2131235344;
    public static final int spinner_item_headset = 2131235345;
    public static final int spinner_item_mirafen = 2131235346;
    public static final int spinner_item_island = 2131235347;
    public static final int spinner_item_mounted = 2131235348;
    public static final int spinner_item_notify = 2131235349;
    public static final int spinner_item_placeholder = 2131235350;
    /**
     * The month and weekday names are listed alphabetically, not by the calendar. For example,
     * sport_April is 2131235351 and sport_January is 2131235356. Subtracting sport_January from a
     * month field does not give a month index. Map months and days to these keys field by field.
     */
    public static final int sport_April = 2131235351;
    public static final int sport_August = 2131235352;
    public static final int sport_December = 2131235353;
    public static final int sport_February = 2131235354;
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
     * The calorie comparison keys are adjacent, 2131235373 to 2131235381, with sport_calorie_unit
     * right after them at 2131235382. A loop over the food keys from beer to meat_package that
     * stops before the unit key relies on this layout.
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
    /**
     * sport_card_time_unit, 2131235384, and sport_calorie_unit, 2131235382, are different keys
     * even though both name a unit. Pick the one that matches the value shown.
     */
    public static final int sport_card_time_unit = 2131235384;
    public static final int sport_card_title = 2131235385;
    public static final int sport_card_today_movement = 2131235386;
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
    public static final int sport_heart_rate = 2131235406;
    public static final int sport_heart_rate_average = 2131235407;
    public static final int sport_install_hint = 2131235408;
    public static final int sport_intensive = 2131235409;
    public static final int sport_intensive_description = 2131235410;
    public static final int sport_jovi_account = 2131235411;
    /**
     * sport_jovi_comment and sport_jovi_comments differ by one letter and hold neighbouring
     * values, 2131235412 and 2131235413. A typo in a reference still compiles but picks the other
     * key.
     */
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
     * sport_operation_card_title_type1 and type2 follow the plain sport_operation_card_title at
     * 2131235438. Type N sits at 2131235438 + N under the current numbers.
     */
    public static final int sport_operation_card_title_type1 = 2131235439;
    public static final int sport_operation_card_title_type2 = 2131235440;
    public static final int sport_operation_card_total_consume = 2131235441;
    /**
     * The four unfinished-distance keys run type1 to type4 at 2131235442 to 2131235445. Indexing
     * them as type1 + (N - 1) gives 2131235444 for N = 3, which works only while the block stays
     * contiguous.
     */
    public static final int sport_operation_card_unfinished_distance_type1 = 2131235442;
    public static final int sport_operation_card_unfinished_distance_type2 = 2131235443;
    public static final int sport_operation_card_unfinished_distance_type3 = 2131235444;
    public static final int sport_operation_card_unfinished_distance_type4 = 2131235445;
    public static final int sport_operation_card_unfinished_state = 2131235446;
    /**
     * Content type1 to type5 sit at 2131235447 to 2131235451, and the matching title type1 to
     * type5 sit at 2131235452 to 2131235456. So for each N the title is the content value plus 5.
     * Pairing them by that offset is tied to the current layout; naming each field keeps working
     * if keys are added.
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
     * The random content keys 1 to 5 are 2131235459 to 2131235463, and the random title keys 1 to
     * 5 are 2131235469 to 2131235473. A title and its same-numbered content are 10 apart. If a
     * random index from 0 to 4 is added to the first key, an index of 5 reaches
     * sport_operation_notify_entrance_content at 2131235464 instead of failing.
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
    public static final int sport_operation_save_page = 2131235474;
    public static final int sport_operation_tips_entrance_content = 2131235475;
    public static final int sport_operation_tips_entry = 2131235476;
    public static final int sport_operation_tips_unfinished = 2131235477;
    public static final int sport_operation_tips_unfinished_content = 2131235478;
    /**
     * The key is spelled sport_pasuse and sits next to sport_paused, 2131235479 and 2131235480.
     * The two are separate identifiers, and references must use the exact spelling.
     */
    public static final int sport_pasuse = 2131235479;
    public static final int sport_paused = 2131235480;
    public static final int sport_processing = 2131235481;
    public static final int sport_rank = 2131235482;
    public static final int sport_rank_area = 2131235483;
    public static final int sport_rank_no_support = 2131235484;
    public static final int sport_rank_notify = 2131235485;
    public static final int sport_rank_notify_area = 2131235486;
    public static final int sport_rank_notify_content = 2131235487;
    /**
     * Numbered content keys 1 to 4 occupy 2131235488 to 2131235491. The next value belongs to
     * sport_rank_notify_content_high, so a numbered lookup past 4 lands on a level key, not on an
     * error.
     */
    public static final int sport_rank_notify_content_1 = 2131235488;
    public static final int sport_rank_notify_content_2 = 2131235489;
    public static final int sport_rank_notify_content_3 = 2131235490;
    public static final int sport_rank_notify_content_4 = 2131235491;
    /**
     * The level keys high, low, max_step and middle are listed alphabetically, not by size. Their
     * values, 2131235492 to 2131235495, do not rank the levels.
     */
    public static final int sport_rank_notify_content_high = 2131235492;
    public static final int sport_rank_notify_content_low = 2131235493;
    public static final int sport_rank_notify_content_max_step = 2131235494;
    public static final int sport_rank_notify_content_middle = 2131235495;
    public static final int sport_rank_notify_high = 2131235496;
    public static final int sport_rank_notify_low = 2131235497;
    public static final int sport_rank_notify_max_step = 2131235498;
    public static final int sport_rank_notify_middle = 2131235499;
    public static final int sport_rank_notify_switch = 2131235500;
    public static final int sport_rank_notify_switch_ext = 2131235501;
    /**
     * Rank title keys 1 to 4 run 2131235502 to 2131235505, directly after the switch keys. Title N
     * is 2131235501 + N, so N = 4 gives 2131235505.
     */
    public static final int sport_rank_notify_title_1 = 2131235502;
    public static final int sport_rank_notify_title_2 = 2131235503;
    public static final int sport_rank_notify_title_3 = 2131235504;
    public static final int sport_rank_notify_title_4 = 2131235505;
    public static final int sport_rank_tip = 2131235506;
    public static final int sport_ranking = 2131235507;
    public static final int sport_record = 2131235508;
    public static final int sport_record_delete_fail = 2131235509;
    public static final int sport_record_delete_success = 2131235510;
    /**
     * The record list keys hold formatter and title identifiers only. Any pattern text they refer
     * to lives outside this class, so the argument order a formatter expects cannot be checked
     * here.
     */
    public static final int sport_records_all_title = 2131235511;
    public static final int sport_records_header_formatter = 2131235512;
    public static final int sport_records_month_item_formatter = 2131235513;
    public static final int sport_records_no_more_data = 2131235514;
    public static final int sport_records_ride_title = 2131235515;
    public static final int sport_records_run_title = 2131235516;
    public static final int sport_records_update_success = 2131235517;
    public static final int sport_ride_paused = 2131235518;
    public static final int sport_riding = 2131235519;
    /**
     * The riding and running detail speed keys come in fast/slow pairs: riding at 2131235520 and
     * 2131235521, running at 2131235524 and 2131235525. Each pair is adjacent, but the two pairs
     * are not next to each other.
     */
    public static final int sport_riding_detail_fast_speed = 2131235520;
    public static final int sport_riding_detail_slow_speed = 2131235521;
    public static final int sport_route = 2131235522;
    public static final int sport_route_description = 2131235523;
    public static final int sport_run_detail_fast_speed = 2131235524;
    public static final int sport_run_detail_slow_speed = 2131235525;
    public static final int sport_run_paused = 2131235526;
    public static final int sport_running = 2131235527;
    public static final int sport_secure_tip = 2131235528;
    public static final int sport_secure_tip_ok = 2131235529;
    public static final int sport_service = 2131235530;
    public static final int sport_share_cycle_describe = 2131235531;
    public static final int sport_share_cycle_title = 2131235532;
    public static final int sport_share_describe = 2131235533;
    public static final int sport_share_title = 2131235534;
    public static final int sport_skin_agree_text = 2131235535;
    public static final int sport_skin_default_description = 2131235536;
    public static final int sport_skin_default_title = 2131235537;
    public static final int sport_skin_detect_title = 2131235538;
    public static final int sport_skin_guide_btn = 2131235539;
    public static final int sport_skin_guide_description = 2131235540;
    public static final int sport_skin_guide_title = 2131235541;
    public static final int sport_speed = 2131235542;
    public static final int sport_step = 2131235543;
    public static final int sport_step_permission_tip = 2131235544;
    public static final int sport_stretch = 2131235545;
    public static final int sport_time = 2131235546;
    public static final int sport_time_title = 2131235547;
    public static final int sport_tip_install_jovi_content = 2131235548;
    public static final int sport_tip_install_jovi_title = 2131235549;
    public static final int sport_tip_update_jovi_content = 2131235550;
    public static final int sport_tip_update_jovi_title = 2131235551;
    public static final int sport_unlike_fail = 2131235552;
    public static final int sport_view_weekly = 2131235553;
    public static final int sport_week_notify = 2131235554;
    public static final int sport_week_notify_content = 2131235555;
    public static final int sport_week_report = 2131235556;
    public static final int sport_weekly = 2131235557;
    public static final int sports_card_switch_message = 2131235558;
    public static final int sports_switch_title = 2131235559;
    /**
     * The spring_card_ keys are ordered by the spelling of the number word. So spring_card_one is
     * 2131235563, spring_card_two is 2131235568, and spring_card_title, 2131235567, sits between
     * them. Picking a card by adding a day number to spring_card_one gives the wrong key. Map each
     * number to its field explicitly.
     */
    public static final int spring_card_eve = 2131235560;
    public static final int spring_card_five = 2131235561;
    public static final int spring_card_four = 2131235562;
    public static final int spring_card_one = 2131235563;
    public static final int spring_card_seven = 2131235564;
    public static final int spring_card_six = 2131235565;
    public static final int spring_card_three = 2131235566;
    public static final int spring_card_title = 2131235567;
    public static final int spring_card_two = 2131235568;
    public static final int spring_eve_content = 2131235569;
    public static final int spring_eve_title = 2131235570;
    public static final int spring_fest_remind_content = 2131235571;
    public static final int spring_fest_remind_title = 2131235572;
    public static final int spring_festival_travel_rush_remind = 2131235573;
    public static final int spring_festival_travel_rush_remind_title = 2131235574;
    /**
     * spring_five, spring_one and spring_seven each have a title and content pair. In each pair
     * the content value is one below the title, as with 2131235575 and 2131235576. There are no
     * such pairs for the other number words.
     */
    public static final int spring_five_content = 2131235575;
    public static final int spring_five_title = 2131235576;
    public static final int spring_lucky_money_mirafen_title_text = 2131235577;
    public static final int spring_mission_tip = 2131235578;
    public static final int spring_one_content = 2131235579;
    public static final int spring_one_title = 2131235580;
    public static final int spring_seven_content = 2131235581;
    public static final int spring_seven_title = 2131235582;
    public static final int spring_share_content = 2131235583;
    /**
     * The sprot_ prefix is spelled as declared and is a separate group from sport_, placed after
     * the spring_ keys at 2131235584 to 2131235588. Searching for sport_ alone will not find these
     * five fields.
     */
    public static final int sprot_history = 2131235584;
    public static final int sprot_max_step = 2131235585;
    public static final int sprot_stop_history = 2131235586;
    public static final int sprot_time = 2131235587;
    public static final int sprot_total_step = 2131235588;
    public static final int stage = 2131235589;
    public static final int stage_display = 2131235590;
    public static final int stand_will = 2131235591;
    public static final int starred = 2131235592;
    public static final int starred_tips = 2131235593;
    public static final int starring = 2131235594;
    public static final int start_add_device = 2131235595;
    public static final int start_carmode = 2131235596;
    public static final int start_experience = 2131235597;
    public static final int start_game = 2131235598;
    public static final int start_here = 2131235599;
    /**
     * The start_mode_declaration keys cover bluetooth, close, a second close variant and open, at
     * 2131235600 to 2131235603. The variant's suffix is part of its name, and a caller must choose
     * between the two close keys itself.
     */
    public static final int start_mode_declaration_bluetooth = 2131235600;
    public static final int start_mode_declaration_close = 2131235601;
    public static final int start_mode_declaration_close_rom_4_5 = 2131235602;
    public static final int start_mode_declaration_open = 2131235603;
    public static final int start_sporting = 2131235604;
    public static final int start_terminal_change_to = 2131235605;
    public static final int start_time = 2131235606;
    public static final int starting = 2131235607;
    /**
     * The state_ keys, cancelled, changed and outage, are separate from the status_ keys further
     * down. Both sets hold plain ints with no link to any state value.
     */
    public static final int state_cancelled = 2131235608;
    public static final int state_changed = 2131235609;
    public static final int state_outage = 2131235610;
    public static final int station_shenzhen = 2131235611;
    /**
     * This key's name shares no prefix with the keys around it. It keeps its place only because of
     * its value, 2131235612, inside the contiguous run.
     */
    public static final int status_bar_notification_info_overflow = 2131235612;
    public static final int status_connected = 2131235613;
    public static final int status_disconnected = 2131235614;
    /**
     * step_count, step_goal and steps are three distinct keys at 2131235615 to 2131235617, apart
     * from the sport_step key at 2131235543. Each needs to be referenced by its own name.
     */
    public static final int step_count = 2131235615;
    public static final int step_goal = 2131235616;
    public static final int steps = 2131235617;
    public static final int stop_add_device = 2131235618;
    public static final int stop_running = 2131235619;
    public static final int story = 2131235620;
    public static final int study_free_service_subtitle = 2131235621;
    public static final int study_work = 2131235622;
    public static final int sub_todo_count = 2131235623;
    public static final int sub_users_do_not_support_prompts = 2131235624;
    public static final int submit_feedback_check = 2131235625;
    public static final int submit_feedback_ok = 2131235626;
    public static final int submit_mark_ok = 2131235627;
    public static final int submit_nopermit = 2131235628;
    public static final int subway_code_hint_new_channel = 2131235629;
    public static final int subway_noc_context = 2131235630;
    /**
     * This is the highest value, 2131235631. With 397 fields and 397 distinct values from
     * 2131235235 up to here, the run has no gaps and no repeats. A duplicate or out-of-range value
     * added later would not be caught by anything in this class.
     */
    public static final int subway_noc_title = 2131235631;
}
