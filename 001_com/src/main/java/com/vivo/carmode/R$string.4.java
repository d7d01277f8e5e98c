/*
 * Holds a table of int constants, one per named string entry, which other code uses by name
 * instead of by literal number. The class has no methods and no mutable state. Each field is a
 * compile-time constant, so the Java compiler copies its value into every class that reads it, and
 * those classes must be recompiled to see a changed value. From the first field, 2131235355, to
 * the last, 2131235754, each value is exactly one more than the line before, so all 400 are
 * distinct. Callers should look each entry up by its field name rather than compute one value from
 * another.
 */
package com.vivo.carmode;

/**
 * Final and holding only static fields, so it has nothing to override and no instance state; the
 * implicit public no-argument constructor makes an empty object. Because every field is a constant
 * expression, the fields can serve directly as case labels in a switch, which needs one case per
 * field.
 */
public final class R$string {
    /**
     * The weekday and month constants follow alphabetical order, not the calendar, so a value
     * cannot serve as a day index. sport_Friday is 2131235355, and the next value, 2131235356,
     * belongs to sport_January rather than to another weekday.
     */
    public static final int sport_Friday = 2131235355;
    /**
     * Adding one to a month constant does not give the next month: 2131235356 + 1 = 2131235357,
     * which is sport_July, and 2131235358 is sport_June. Code that turns a month number into text
     * needs an explicit table or switch naming each field.
     */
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
    /**
     * sport_Sunday falls between sport_September and sport_Thursday in value order (2131235365,
     * 2131235366, 2131235367). A loop over a range of these values therefore yields an
     * alphabetical slice, never a week in order.
     */
    public static final int sport_Sunday = 2131235366;
    public static final int sport_Thursday = 2131235367;
    public static final int sport_Tuesday = 2131235368;
    public static final int sport_Wednesday = 2131235369;
    public static final int sport_aims = 2131235370;
    public static final int sport_begin = 2131235371;
    public static final int sport_calorie = 2131235372;
    /**
     * The nine food comparison entries take the consecutive values 2131235373 to 2131235381, with
     * no other name between them. A loop over that closed range visits exactly these nine.
     */
    public static final int sport_calorie_beer = 2131235373;
    public static final int sport_calorie_braised_pork = 2131235374;
    public static final int sport_calorie_cake = 2131235375;
    public static final int sport_calorie_chicken_leg = 2131235376;
    public static final int sport_calorie_cola = 2131235377;
    public static final int sport_calorie_egg = 2131235378;
    public static final int sport_calorie_fatty_pork = 2131235379;
    public static final int sport_calorie_hamburger = 2131235380;
    public static final int sport_calorie_meat_package = 2131235381;
    /**
     * This unit entry comes right after the food entries, at 2131235382. A range meant to cover
     * only the foods must stop at 2131235381, or it also picks up this field.
     */
    public static final int sport_calorie_unit = 2131235382;
    public static final int sport_card_setting_title = 2131235383;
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
    /**
     * The heart rate label and its average variant are adjacent, at 2131235406 and 2131235407.
     * They are still two separate entries, and each must be named on its own.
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
    /**
     * The riding and running middle-speed titles are adjacent, riding first: 2131235420 and
     * 2131235421.
     */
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
    public static final int sport_operation_card_title_type1 = 2131235439;
    public static final int sport_operation_card_title_type2 = 2131235440;
    public static final int sport_operation_card_total_consume = 2131235441;
    /**
     * The four unfinished-distance variants are consecutive. For a type number n from 1 to 4 the
     * value is 2131235441 + n, so type1 is 2131235442 and type4 is 2131235445. Leaving that range
     * reaches neighbouring fields: n = 0 gives 2131235441, sport_operation_card_total_consume, and
     * n = 5 gives 2131235446, sport_operation_card_unfinished_state.
     */
    public static final int sport_operation_card_unfinished_distance_type1 = 2131235442;
    public static final int sport_operation_card_unfinished_distance_type2 = 2131235443;
    public static final int sport_operation_card_unfinished_distance_type3 = 2131235444;
    public static final int sport_operation_card_unfinished_distance_type4 = 2131235445;
    public static final int sport_operation_card_unfinished_state = 2131235446;
    /**
     * The five notification content types take 2131235447 to 2131235451, and title_type1 follows
     * directly at 2131235452. An index past five in the content series therefore lands in the
     * title series, and content typeN and title typeN are always five apart.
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
     * The five random content entries are 2131235459 plus a draw from 0 to 4. The title for the
     * same draw is ten higher, 2131235469 plus that draw, because five entrance, entry and
     * this-finished fields (2131235464 to 2131235468) sit between the two series.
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
     * The numbered rank-notify contents run from 2131235488 to 2131235491, and the numbered titles
     * run from 2131235502 to 2131235505. Content k and title k are fourteen apart, for example
     * content_1 2131235488 and title_1 2131235502.
     */
    public static final int sport_rank_notify_content_1 = 2131235488;
    public static final int sport_rank_notify_content_2 = 2131235489;
    public static final int sport_rank_notify_content_3 = 2131235490;
    public static final int sport_rank_notify_content_4 = 2131235491;
    /**
     * The level names sort alphabetically as high, low, max_step, middle, so middle takes the last
     * value, 2131235495, rather than sitting between low and high. The plain notify set repeats
     * the same order exactly four higher, from 2131235496 to 2131235499.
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
    public static final int sport_rank_notify_title_1 = 2131235502;
    public static final int sport_rank_notify_title_2 = 2131235503;
    public static final int sport_rank_notify_title_3 = 2131235504;
    public static final int sport_rank_notify_title_4 = 2131235505;
    public static final int sport_rank_tip = 2131235506;
    public static final int sport_ranking = 2131235507;
    public static final int sport_record = 2131235508;
    public static final int sport_record_delete_fail = 2131235509;
    public static final int sport_record_delete_success = 2131235510;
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
     * Each fast and slow speed pair is adjacent, fast first: riding at 2131235520 and 2131235521,
     * running at 2131235524 and 2131235525. The two pairs are four apart, not adjacent, because
     * sport_route and sport_route_description sit at 2131235522 and 2131235523.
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
    /**
     * The sports_ prefix, with an s, is a separate name group from sport_. Its two fields come
     * right after sport_weekly, at 2131235558 and 2131235559.
     */
    public static final int sports_card_switch_message = 2131235558;
    public static final int sports_switch_title = 2131235559;
    public static final int spring_card_eve = 2131235560;
    /**
     * The spring card fields sort by the spelled-out word, so value order runs eve, five, four,
     * one, seven, six, three, title, two, from 2131235560 to 2131235568. A card number cannot be
     * turned into its field by offset: card one is 2131235563 and card two is 2131235568.
     */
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
     * These five sprot_ fields sort after the spring_ group, so they lie far from the sport_
     * fields. sprot_max_step is 2131235585, while sport_rank_notify_max_step is 2131235498. Each
     * is reachable only by its exact spelling.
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
    public static final int start_mode_declaration_bluetooth = 2131235600;
    public static final int start_mode_declaration_close = 2131235601;
    public static final int start_mode_declaration_close_rom_4_5 = 2131235602;
    public static final int start_mode_declaration_open = 2131235603;
    public static final int start_sporting = 2131235604;
    public static final int start_terminal_change_to = 2131235605;
    public static final int start_time = 2131235606;
    public static final int starting = 2131235607;
    /**
     * The three state fields are consecutive, 2131235608 to 2131235610. A switch that tells them
     * apart needs a case label for each field, which works because each is a constant expression.
     */
    public static final int state_cancelled = 2131235608;
    public static final int state_changed = 2131235609;
    public static final int state_outage = 2131235610;
    public static final int station_shenzhen = 2131235611;
    public static final int status_bar_notification_info_overflow = 2131235612;
    public static final int status_connected = 2131235613;
    public static final int status_disconnected = 2131235614;
    /**
     * step_count, step_goal and steps are three distinct neighbouring entries, 2131235615 to
     * 2131235617; choose by name, since the values say nothing of meaning.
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
    public static final int subway_noc_title = 2131235631;
    public static final int subway_ride_code_setting_item_has_been_migrated = 2131235632;
    public static final int subway_ride_code_setting_item_has_been_migrated_desc = 2131235633;
    public static final int success_gps = 2131235634;
    public static final int suggest_hint = 2131235635;
    public static final int suggest_title = 2131235636;
    public static final int suggestion_douyin = 2131235637;
    public static final int suggestion_easyshare = 2131235638;
    public static final int suggestion_focusmode = 2131235639;
    public static final int suggestion_foodrecommend_title = 2131235640;
    public static final int suggestion_island_clear = 2131235641;
    public static final int suggestion_island_send_succ = 2131235642;
    /**
     * Two spellings, suggestion_ and suggetion_, form separate groups. The first ends at
     * 2131235662 and the second starts at 2131235663, so the metro code texts are split:
     * suggestion_metrocode_content0 is 2131235643, while suggetion_metrocode_content1 and content2
     * are 2131235680 and 2131235681.
     */
    public static final int suggestion_metrocode_content0 = 2131235643;
    public static final int suggestion_metrocode_content_cloud_pay = 2131235644;
    public static final int suggestion_metrocode_content_wechat = 2131235645;
    public static final int suggestion_pay_code = 2131235646;
    public static final int suggestion_pay_scan = 2131235647;
    public static final int suggestion_pay_text = 2131235648;
    public static final int suggestion_pay_title = 2131235649;
    public static final int suggestion_servicerecv_today_weather = 2131235650;
    public static final int suggestion_servicerecv_weather_authtips = 2131235651;
    public static final int suggestion_servicerecv_weather_loctips = 2131235652;
    public static final int suggestion_subway_code_content_alipay = 2131235653;
    public static final int suggestion_subway_code_content_wechat = 2131235654;
    public static final int suggestion_subway_code_summary = 2131235655;
    public static final int suggestion_subway_code_summary_text = 2131235656;
    public static final int suggestion_subway_code_summary_text_new = 2131235657;
    public static final int suggestion_subway_content = 2131235658;
    public static final int suggestion_upgrade = 2131235659;
    public static final int suggestion_upgrade_notification_content = 2131235660;
    public static final int suggestion_upgrade_notification_title = 2131235661;
    public static final int suggestion_weibo = 2131235662;
    public static final int suggetion_aplipay_title = 2131235663;
    public static final int suggetion_aplipay_title_trans = 2131235664;
    public static final int suggetion_baidu_title = 2131235665;
    public static final int suggetion_baidu_title_trans = 2131235666;
    public static final int suggetion_butler_title = 2131235667;
    public static final int suggetion_city_strategy_title = 2131235668;
    public static final int suggetion_didi_title = 2131235669;
    public static final int suggetion_didi_title_trans = 2131235670;
    public static final int suggetion_express_desc_mailno = 2131235671;
    public static final int suggetion_foodlist_rank_number = 2131235672;
    public static final int suggetion_foodlist_store_sale = 2131235673;
    public static final int suggetion_foodlist_title = 2131235674;
    public static final int suggetion_gaode_title_trans = 2131235675;
    public static final int suggetion_go_get_taxt = 2131235676;
    public static final int suggetion_go_get_taxt_mian_text = 2131235677;
    public static final int suggetion_go_get_taxt_no_dest = 2131235678;
    public static final int suggetion_go_get_taxt_sec_text = 2131235679;
    public static final int suggetion_metrocode_content1 = 2131235680;
    public static final int suggetion_metrocode_content2 = 2131235681;
    public static final int suggetion_metrocode_title = 2131235682;
    public static final int suggetion_taxi = 2131235683;
    /**
     * Most taxi states come in _22 and _42 pairs with consecutive values, _22 first: arived is
     * 2131235684 and 2131235685, call is 2131235690 and 2131235691. Picking the _42 form as the
     * _22 value plus one holds only where both forms exist. suggetion_taxi_no_answer, at
     * 2131235701, has no such pair.
     */
    public static final int suggetion_taxi_arived_22 = 2131235684;
    public static final int suggetion_taxi_arived_42 = 2131235685;
    public static final int suggetion_taxi_ariving = 2131235686;
    /**
     * The unsuffixed hasTime field is 2131235687, and its _22 and _42 forms follow at 2131235688
     * and 2131235689. Three values therefore hold one name stem.
     */
    public static final int suggetion_taxi_ariving_hasTime = 2131235687;
    public static final int suggetion_taxi_ariving_hasTime_22 = 2131235688;
    public static final int suggetion_taxi_ariving_hasTime_42 = 2131235689;
    public static final int suggetion_taxi_call_22 = 2131235690;
    public static final int suggetion_taxi_call_42 = 2131235691;
    public static final int suggetion_taxi_dis = 2131235692;
    /**
     * The distance variant without a unit directly follows the plain distance field: 2131235692,
     * then 2131235693.
     */
    public static final int suggetion_taxi_dis_without_unit = 2131235693;
    public static final int suggetion_taxi_driving_22 = 2131235694;
    public static final int suggetion_taxi_driving_42 = 2131235695;
    public static final int suggetion_taxi_driving_dis_22 = 2131235696;
    public static final int suggetion_taxi_driving_dis_42 = 2131235697;
    /**
     * suggetion_taxi_driving_help, at 2131235698, separates the driving distance pair (2131235696
     * and 2131235697) from the driving minute pair (2131235699 and 2131235700). A single offset
     * therefore cannot step across all the driving fields.
     */
    public static final int suggetion_taxi_driving_help = 2131235698;
    public static final int suggetion_taxi_driving_min_22 = 2131235699;
    public static final int suggetion_taxi_driving_min_42 = 2131235700;
    public static final int suggetion_taxi_no_answer = 2131235701;
    public static final int suggetion_taxi_over_22 = 2131235702;
    public static final int suggetion_taxi_over_42 = 2131235703;
    public static final int suggetion_taxi_queue_22 = 2131235704;
    public static final int suggetion_taxi_queue_42 = 2131235705;
    public static final int suggetion_taxi_queue_hasNo_22 = 2131235706;
    public static final int suggetion_taxi_queue_hasNo_42 = 2131235707;
    /**
     * This run is the last stretch in alphabetical order, ending with superclass_course at
     * 2131235711. The obrivik_ fields after it continue the count at 2131235712 although their
     * names sort earlier, so name order and value order differ from here to the end.
     */
    public static final int summary_collapsed_preference_list = 2131235708;
    public static final int superPowerSave = 2131235709;
    public static final int super_notification_selector = 2131235710;
    public static final int superclass_course = 2131235711;
    public static final int obrivik_display_settings_title = 2131235712;
    public static final int obrivik_easy_share = 2131235713;
    public static final int obrivik_express_agreement_tip = 2131235714;
    public static final int obrivik_express_agreement_tip_message = 2131235715;
    public static final int obrivik_express_agreement_tip_no_phone = 2131235716;
    public static final int obrivik_express_agreement_tip_no_phone_os2 = 2131235717;
    public static final int obrivik_express_agreement_tip_no_phone_os2_un = 2131235718;
    /**
     * The os-tagged variants sit after their base entry: obrivik_express_agreement_tip_no_phone is
     * 2131235716, then _os2 2131235717, _os2_un 2131235718 and _os5 2131235719. The plain tip
     * follows the same pattern, with 2131235714 for the base and 2131235720 and 2131235721 for
     * _os2 and _os5.
     */
    public static final int obrivik_express_agreement_tip_no_phone_os5 = 2131235719;
    public static final int obrivik_express_agreement_tip_os2 = 2131235720;
    public static final int obrivik_express_agreement_tip_os5 = 2131235721;
    public static final int obrivik_express_agreement_tip_start = 2131235722;
    public static final int obrivik_express_agreement_tip_title = 2131235723;
    public static final int obrivik_express_talkback_description = 2131235724;
    public static final int obrivik_express_talkback_overallDescription = 2131235725;
    public static final int obrivik_id_desc_health_register = 2131235726;
    public static final int obrivik_id_desc_pcsuite = 2131235727;
    public static final int obrivik_id_desc_takeout = 2131235728;
    /**
     * The versioned takeout descriptions do not follow their suffix order. v2_5, v2_6 and v2_7
     * take 2131235729 to 2131235731, while plain v2 is 2131235733 and v3 is 2131235734, and
     * v2_health_register sits between them at 2131235732.
     */
    public static final int obrivik_id_desc_v2_5_takeout = 2131235729;
    public static final int obrivik_id_desc_v2_6_takeout = 2131235730;
    public static final int obrivik_id_desc_v2_7_takeout = 2131235731;
    public static final int obrivik_id_desc_v2_health_register = 2131235732;
    public static final int obrivik_id_desc_v2_takeout = 2131235733;
    public static final int obrivik_id_desc_v3_takeout = 2131235734;
    public static final int obrivik_id_fast_command_desc = 2131235735;
    public static final int obrivik_id_gpt_desc = 2131235736;
    /**
     * The alarm clock title and its description are adjacent, at 2131235737 and 2131235738. The
     * timer title and its stopwatch variant follow as 2131235744 and 2131235745.
     */
    public static final int obrivik_id_title_alarm_clock = 2131235737;
    public static final int obrivik_id_title_alarm_clock_desc = 2131235738;
    public static final int obrivik_id_title_fast_command = 2131235739;
    public static final int obrivik_id_title_gpt = 2131235740;
    public static final int obrivik_id_title_health_register = 2131235741;
    public static final int obrivik_id_title_pcsuite = 2131235742;
    public static final int obrivik_id_title_takeout = 2131235743;
    public static final int obrivik_id_title_timer = 2131235744;
    public static final int obrivik_id_title_timer_stopwatch = 2131235745;
    public static final int obrivik_id_title_walkietalkie = 2131235746;
    public static final int obrivik_main_selector_category_text = 2131235747;
    /**
     * The five notification surface fields do not form one range. desktopscreen through offscreen
     * are 2131235748 to 2131235751, but statusbar is 2131235754, after selector_category_text and
     * settings. A loop over surfaces must list the fields instead of stepping through values.
     */
    public static final int obrivik_notification_desktopscreen = 2131235748;
    public static final int obrivik_notification_gamebox = 2131235749;
    public static final int obrivik_notification_lockscreen = 2131235750;
    public static final int obrivik_notification_offscreen = 2131235751;
    public static final int obrivik_notification_selector_category_text = 2131235752;
    public static final int obrivik_notification_settings = 2131235753;
    /**
     * The statusbar field holds the highest value here, 2131235754. A new field added after it and
     * continuing the count by one would get 2131235755, provided no other declaration already uses
     * that number.
     */
    public static final int obrivik_notification_statusbar = 2131235754;
}
