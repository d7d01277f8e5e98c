/*
 * Holds a fixed table of named int constants and has no behaviour beyond that: other code reads a
 * value by its field name, and each name maps to one number. Most fields are compile-time
 * constants written inline, so readers in other classes get the number copied into their own
 * compiled code when they are built. Six fields are blank finals that the static initializer fills
 * in, so they are read at run time, and the first such read runs that initializer. Across the
 * inline run the names are in plain character-code order and the values rise strictly with them,
 * with a few skipped numbers. No two fields share a value.
 */
package com.vivo.ui;

/**
 * Offers nothing but static final int fields and a private constructor, so callers use it only as
 * a namespace: R$string.weather, for example, evaluates to 2131236665. Every value lies between
 * 2131232513 and 2131236859. Both are well under Integer.MAX_VALUE, 2147483647, so no field comes
 * near overflowing an int.
 */
public final class R$string {
    /**
     * These six fields have no initializer, so Java treats them as blank finals. Each must be
     * assigned exactly once in the static block below, or the class fails to compile. They are not
     * constant variables, so callers cannot use them as switch case labels or annotation values,
     * and each read goes through this class at run time.
     */
    public static final int other_card;
    public static final int norsabex_desc;
    /**
     * In the static block the four flight_source_statement fields take consecutive values,
     * 2131232513 through 2131232516, in the order they are declared here. So guanjia_v1 is
     * guanjia_v0 plus 1, and norsabex_v0 follows guanjia_v1 directly.
     */
    public static final int flight_source_statement_guanjia_v0;
    public static final int flight_source_statement_guanjia_v1;
    public static final int flight_source_statement_norsabex_v0;
    public static final int flight_source_statement_norsabex_v1;
    /**
     * Every field from here on is a compile-time constant. Changing a value here reaches another
     * class only when that class is recompiled, because its compiled code holds its own copy of
     * the number. The values climb by one per field in name order: 2131236353 here, then
     * 2131236354 for use_guide.
     */
    public static final int upgrade_main_summary = 2131236353;
    public static final int use_guide = 2131236354;
    public static final int use_skill = 2131236355;
    public static final int use_skill_report = 2131236356;
    public static final int use_skill_service_subtitle = 2131236357;
    /**
     * The order is by character code, and the underscore sorts before lowercase letters. So
     * use_today, at 2131236358, comes before used, at 2131236359, even though "used" is the
     * shorter name.
     */
    public static final int use_today = 2131236358;
    public static final int used = 2131236359;
    public static final int user_agreement = 2131236360;
    public static final int user_contact = 2131236361;
    public static final int user_descwords_local_empty = 2131236362;
    public static final int user_descwords_server_empty = 2131236363;
    public static final int user_descwords_server_exception = 2131236364;
    public static final int user_feedback = 2131236365;
    public static final int user_height = 2131236366;
    public static final int user_history = 2131236367;
    public static final int user_info = 2131236368;
    public static final int user_infos = 2131236369;
    public static final int user_not_set = 2131236370;
    public static final int user_service_agreement = 2131236371;
    public static final int user_weight = 2131236372;
    public static final int uvInfo = 2131236373;
    /**
     * Digits sort before the underscore. That is why v7_preference_off and v7_preference_on, at
     * 2131236374 and 2131236375, come ahead of v_code_module_id at 2131236376.
     */
    public static final int v7_preference_off = 2131236374;
    public static final int v7_preference_on = 2131236375;
    public static final int v_code_module_id = 2131236376;
    public static final int v_health = 2131236377;
    public static final int v_message = 2131236378;
    public static final int v_weather_reminder = 2131236379;
    public static final int v_weather_reminder_report = 2131236380;
    public static final int v_widget_open_syslocate = 2131236381;
    public static final int v_widget_open_syslocate_message = 2131236382;
    public static final int v_widget_tongcheng_guide = 2131236383;
    public static final int v_widget_tongcheng_guide_msg = 2131236384;
    public static final int value_notification_enter_from = 2131236385;
    /**
     * values_xx follows value_notification_enter_from because the underscore sorts before "s". Its
     * value, 2131236386, is one more than that entry's 2131236385.
     */
    public static final int values_xx = 2131236386;
    public static final int vblank_empty_icon_lottiepath = 2131236387;
    public static final int vblank_empty_icon_lottiepath_os5 = 2131236388;
    public static final int vblank_neterror_icon_lottiepath = 2131236389;
    public static final int vehicle_mounted = 2131236390;
    public static final int verify_dialog_title = 2131236391;
    public static final int version_default = 2131236392;
    public static final int video_service = 2131236393;
    public static final int video_service_report = 2131236394;
    public static final int video_service_subtitle = 2131236395;
    public static final int video_your_follow_tag = 2131236396;
    public static final int video_your_recommend_tag = 2131236397;
    public static final int view_all_comment = 2131236398;
    public static final int view_all_schedule = 2131236399;
    /**
     * vipc_name is 2131236401, two above view_all_schedule at 2131236399. No field in this class
     * holds 2131236400, so the values are unique and rising but not gapless, and a field's value
     * cannot be found by counting entries from the start.
     */
    public static final int vipc_name = 2131236401;
    public static final int visibility = 2131236402;
    public static final int vivo_about = 2131236403;
    public static final int vivo_about_version_default = 2131236404;
    public static final int vivo_car_app_is_not_upgrade = 2131236405;
    public static final int vivo_car_displaying = 2131236406;
    public static final int vivo_car_guide_button = 2131236407;
    public static final int vivo_car_guide_card_description = 2131236408;
    public static final int vivo_car_not_displaying = 2131236409;
    public static final int vivo_car_settings_message = 2131236410;
    public static final int vivo_car_type = 2131236411;
    public static final int vivo_car_unbound = 2131236412;
    public static final int vivo_car_upgrade_guide_button = 2131236413;
    public static final int vivo_car_upgrade_guide_description = 2131236414;
    public static final int vivo_car_upgrade_guide_type = 2131236415;
    public static final int vivo_car_upgrade_settings_message = 2131236416;
    public static final int vivo_express_service = 2131236417;
    public static final int vivo_keyguard_obrivik_fulfilled_success = 2131236418;
    /**
     * The vivo_privacy_ fields are ordered by how the number word is spelled, not by the number it
     * names. vivo_privacy_one is 2131236452 while vivo_privacy_two is 2131236506, and
     * vivo_privacy_eighteen, at 2131236420, sits between eight and eighty. No arithmetic on the
     * word in a name gives its value, so each entry has to be referenced by its own field.
     */
    public static final int vivo_privacy_eight = 2131236419;
    public static final int vivo_privacy_eighteen = 2131236420;
    public static final int vivo_privacy_eighty = 2131236421;
    public static final int vivo_privacy_eighty_one = 2131236422;
    public static final int vivo_privacy_eighty_three = 2131236423;
    public static final int vivo_privacy_eighty_two = 2131236424;
    public static final int vivo_privacy_eleven = 2131236425;
    public static final int vivo_privacy_fifty = 2131236426;
    public static final int vivo_privacy_fifty_eight = 2131236427;
    public static final int vivo_privacy_fifty_five = 2131236428;
    public static final int vivo_privacy_fifty_four = 2131236429;
    public static final int vivo_privacy_fifty_nine = 2131236430;
    public static final int vivo_privacy_fifty_one = 2131236431;
    public static final int vivo_privacy_fifty_seven = 2131236432;
    public static final int vivo_privacy_fifty_six = 2131236433;
    public static final int vivo_privacy_fifty_three = 2131236434;
    public static final int vivo_privacy_fifty_two = 2131236435;
    public static final int vivo_privacy_five = 2131236436;
    public static final int vivo_privacy_fiveteen = 2131236437;
    public static final int vivo_privacy_forty = 2131236438;
    public static final int vivo_privacy_forty_eight = 2131236439;
    public static final int vivo_privacy_forty_five = 2131236440;
    public static final int vivo_privacy_forty_four = 2131236441;
    public static final int vivo_privacy_forty_nine = 2131236442;
    public static final int vivo_privacy_forty_one = 2131236443;
    public static final int vivo_privacy_forty_seven = 2131236444;
    public static final int vivo_privacy_forty_six = 2131236445;
    public static final int vivo_privacy_forty_three = 2131236446;
    public static final int vivo_privacy_forty_two = 2131236447;
    public static final int vivo_privacy_four = 2131236448;
    public static final int vivo_privacy_fourteen = 2131236449;
    public static final int vivo_privacy_nine = 2131236450;
    public static final int vivo_privacy_nineteen = 2131236451;
    public static final int vivo_privacy_one = 2131236452;
    public static final int vivo_privacy_seven = 2131236453;
    public static final int vivo_privacy_seventeen = 2131236454;
    public static final int vivo_privacy_seventy = 2131236455;
    public static final int vivo_privacy_seventy_eight = 2131236456;
    public static final int vivo_privacy_seventy_five = 2131236457;
    public static final int vivo_privacy_seventy_four = 2131236458;
    public static final int vivo_privacy_seventy_nine = 2131236459;
    /**
     * A _message entry comes right after its base name and takes the next number.
     * vivo_privacy_seventy_nine is 2131236459 and vivo_privacy_seventy_nine_message is 2131236460,
     * which leaves seventy_one at 2131236461 and its own _message at 2131236462.
     */
    public static final int vivo_privacy_seventy_nine_message = 2131236460;
    public static final int vivo_privacy_seventy_one = 2131236461;
    public static final int vivo_privacy_seventy_one_message = 2131236462;
    public static final int vivo_privacy_seventy_seven = 2131236463;
    public static final int vivo_privacy_seventy_six = 2131236464;
    public static final int vivo_privacy_seventy_three = 2131236465;
    public static final int vivo_privacy_seventy_two = 2131236466;
    public static final int vivo_privacy_six = 2131236467;
    public static final int vivo_privacy_sixteen = 2131236468;
    public static final int vivo_privacy_sixty = 2131236469;
    public static final int vivo_privacy_sixty_eight = 2131236470;
    public static final int vivo_privacy_sixty_five = 2131236471;
    public static final int vivo_privacy_sixty_four = 2131236472;
    public static final int vivo_privacy_sixty_nine = 2131236473;
    public static final int vivo_privacy_sixty_one = 2131236474;
    public static final int vivo_privacy_sixty_seven = 2131236475;
    public static final int vivo_privacy_sixty_seven_message = 2131236476;
    public static final int vivo_privacy_sixty_six = 2131236477;
    public static final int vivo_privacy_sixty_three = 2131236478;
    public static final int vivo_privacy_sixty_two = 2131236479;
    public static final int vivo_privacy_ten = 2131236480;
    public static final int vivo_privacy_thirteen = 2131236481;
    public static final int vivo_privacy_thirty = 2131236482;
    public static final int vivo_privacy_thirty_eight = 2131236483;
    public static final int vivo_privacy_thirty_five = 2131236484;
    public static final int vivo_privacy_thirty_four = 2131236485;
    public static final int vivo_privacy_thirty_nine = 2131236486;
    public static final int vivo_privacy_thirty_one = 2131236487;
    public static final int vivo_privacy_thirty_seven = 2131236488;
    public static final int vivo_privacy_thirty_six = 2131236489;
    public static final int vivo_privacy_thirty_three = 2131236490;
    public static final int vivo_privacy_thirty_two = 2131236491;
    public static final int vivo_privacy_three = 2131236492;
    /**
     * vivo_privacy_title and vivo_privacy_title_message fall among the number words because
     * "title" sorts after "three" and before "twelve". That gives them 2131236493 and 2131236494,
     * between three at 2131236492 and twelve at 2131236495.
     */
    public static final int vivo_privacy_title = 2131236493;
    public static final int vivo_privacy_title_message = 2131236494;
    public static final int vivo_privacy_twelve = 2131236495;
    public static final int vivo_privacy_twenty = 2131236496;
    public static final int vivo_privacy_twenty_eight = 2131236497;
    public static final int vivo_privacy_twenty_five = 2131236498;
    public static final int vivo_privacy_twenty_four = 2131236499;
    public static final int vivo_privacy_twenty_nine = 2131236500;
    public static final int vivo_privacy_twenty_one = 2131236501;
    public static final int vivo_privacy_twenty_seven = 2131236502;
    public static final int vivo_privacy_twenty_six = 2131236503;
    public static final int vivo_privacy_twenty_three = 2131236504;
    public static final int vivo_privacy_twenty_two = 2131236505;
    public static final int vivo_privacy_two = 2131236506;
    public static final int vivo_private_policy = 2131236507;
    public static final int vivo_settings_watch_tip = 2131236508;
    public static final int vivo_share = 2131236509;
    public static final int vivo_share_desc_text1 = 2131236510;
    public static final int vivo_share_desc_text2 = 2131236511;
    public static final int vivo_share_desc_text3 = 2131236512;
    public static final int vivo_share_desc_text4 = 2131236513;
    public static final int vivo_shortcut_payscan_wechatII_pay = 2131236514;
    public static final int vivo_shortcut_payscan_wechatII_scan = 2131236515;
    public static final int vivo_smartshot = 2131236516;
    public static final int vivo_smartshot_detail_desc = 2131236517;
    public static final int vivo_super_x_train_no = 2131236518;
    public static final int vivo_tws_setting = 2131236519;
    public static final int vivo_tws_tips = 2131236520;
    /**
     * The largest jump in the class is here. vivo_tws_tips ends at 2131236520 and vivo_watch_text
     * picks up at 2131236616, a step of 96. None of the 95 numbers in between belongs to any field
     * of this class.
     */
    public static final int vivo_watch_text = 2131236616;
    public static final int vivo_wifi_tips = 2131236617;
    public static final int vlidity_period = 2131236618;
    public static final int voice = 2131236619;
    public static final int voice_answer_calls_tip = 2131236620;
    public static final int voice_choose = 2131236621;
    public static final int voice_command_tips = 2131236622;
    public static final int voice_control = 2131236623;
    public static final int voice_cycling_count_down_start_running = 2131236624;
    public static final int voice_cycling_keep = 2131236625;
    public static final int voice_cycling_pause = 2131236626;
    public static final int voice_cycling_stop = 2131236627;
    public static final int voice_demo = 2131236628;
    public static final int voice_ignore_calls_tip = 2131236629;
    public static final int voice_navigation = 2131236630;
    public static final int voice_reject_calls_tip = 2131236631;
    /**
     * The voice_sport fields run without a break from 2131236632 to 2131236646, fifteen entries in
     * a row. The time_hour, time_minute and time_second trio takes 2131236643 to 2131236645 in
     * that order, and unit closes the run at 2131236646.
     */
    public static final int voice_sport_count_down_start_running = 2131236632;
    public static final int voice_sport_cycling = 2131236633;
    public static final int voice_sport_cycling_speed = 2131236634;
    public static final int voice_sport_keep = 2131236635;
    public static final int voice_sport_low_power = 2131236636;
    public static final int voice_sport_lowest_power = 2131236637;
    public static final int voice_sport_pause = 2131236638;
    public static final int voice_sport_run = 2131236639;
    public static final int voice_sport_run_speed = 2131236640;
    public static final int voice_sport_run_time = 2131236641;
    public static final int voice_sport_stop = 2131236642;
    public static final int voice_sport_time_hour = 2131236643;
    public static final int voice_sport_time_minute = 2131236644;
    public static final int voice_sport_time_second = 2131236645;
    public static final int voice_sport_unit = 2131236646;
    public static final int voice_telephone_desc = 2131236647;
    public static final int voice_tips = 2131236648;
    public static final int voice_weixin = 2131236649;
    public static final int voice_weixin_exit_switch = 2131236650;
    /**
     * voice_weixin_setting is 2131236652, one step past the 2131236651 that follows
     * voice_weixin_exit_switch at 2131236650. That number, like the others skipped in this class,
     * belongs to no field here.
     */
    public static final int voice_weixin_setting = 2131236652;
    public static final int waiting_departure = 2131236653;
    public static final int waiting_gps = 2131236654;
    public static final int waitlist_fulfilled_success = 2131236655;
    public static final int wake_up_setting = 2131236656;
    public static final int wake_up_tips_message = 2131236657;
    public static final int walk = 2131236658;
    /**
     * warm_up is 2131236660, two above walk at 2131236658. This is another single skipped number,
     * 2131236659, inside an otherwise consecutive stretch.
     */
    public static final int warm_up = 2131236660;
    public static final int watch = 2131236661;
    public static final int weak_gps = 2131236662;
    public static final int weak_signal_tips = 2131236663;
    public static final int weak_signal_unable_get_location = 2131236664;
    public static final int weather = 2131236665;
    public static final int weather_alert = 2131236666;
    public static final int weather_card_title = 2131236667;
    public static final int weather_card_title_mirafen = 2131236668;
    public static final int weather_category_text = 2131236669;
    public static final int weather_city = 2131236670;
    public static final int weather_day = 2131236671;
    public static final int weather_destination = 2131236672;
    public static final int weather_detail = 2131236673;
    public static final int weather_info = 2131236674;
    public static final int weather_month = 2131236675;
    public static final int weather_notranslate_air = 2131236676;
    public static final int weather_notranslate_alert = 2131236677;
    public static final int weather_publish_alert = 2131236678;
    public static final int weather_publish_content = 2131236679;
    public static final int weather_rainfall_content = 2131236680;
    public static final int weather_rainfall_title = 2131236681;
    public static final int weather_remind_service_subtitle = 2131236682;
    public static final int weather_remind_service_subtitle1 = 2131236683;
    public static final int weather_reminder = 2131236684;
    public static final int weather_rules = 2131236685;
    public static final int weather_temp_diff_cooling_title = 2131236686;
    public static final int weather_temp_diff_heating_title = 2131236687;
    public static final int weather_temp_diff_higher_title = 2131236688;
    public static final int weather_temp_diff_lower_title = 2131236689;
    public static final int weather_temp_diff_title_cold = 2131236690;
    public static final int weather_temp_diff_title_hot = 2131236691;
    public static final int weather_temp_reminder = 2131236692;
    public static final int weather_today = 2131236693;
    public static final int weather_warning = 2131236694;
    public static final int web_ssl_error_content = 2131236695;
    public static final int web_ssl_error_continue = 2131236696;
    public static final int web_ssl_error_exit = 2131236697;
    public static final int web_ssl_error_title = 2131236698;
    public static final int web_view_loading = 2131236699;
    public static final int web_view_net_error_text = 2131236700;
    public static final int web_view_retry = 2131236701;
    /**
     * webview_retry, at 2131236711, comes ten above web_view_retry at 2131236701, which leaves
     * 2131236702 to 2131236710 unassigned. The two names differ only by an underscore, but they
     * are separate fields with separate values and cannot be swapped for each other.
     */
    public static final int webview_retry = 2131236711;
    public static final int webview_retry_content = 2131236712;
    /**
     * wechat_app_is_not_installed is 2131236715, three above webview_retry_content at 2131236712.
     * That gap leaves 2131236713 and 2131236714 unused.
     */
    public static final int wechat_app_is_not_installed = 2131236715;
    public static final int wechat_uninstalled = 2131236716;
    public static final int week = 2131236717;
    public static final int week_cont_course = 2131236718;
    public static final int week_summary_reminder = 2131236719;
    public static final int week_summary_reminder_1 = 2131236720;
    public static final int week_summary_reminder_content = 2131236721;
    public static final int week_summary_reminder_content_1 = 2131236722;
    public static final int weekly_ride_total = 2131236723;
    public static final int weekly_run_total = 2131236724;
    public static final int weekly_sport_improve_state = 2131236725;
    public static final int weekly_sport_ride_records = 2131236726;
    public static final int weekly_sport_ride_times = 2131236727;
    public static final int weekly_sport_right_state = 2131236728;
    public static final int weekly_sport_run_records = 2131236729;
    public static final int weekly_sport_run_times = 2131236730;
    public static final int weekly_sport_target_days = 2131236731;
    public static final int weekly_sport_title = 2131236732;
    public static final int weekly_sport_total_consume = 2131236733;
    public static final int weekly_sport_total_steps = 2131236734;
    public static final int weekly_sport_total_summary = 2131236735;
    public static final int weight = 2131236736;
    public static final int weight_goal = 2131236737;
    public static final int weixin_broadcast = 2131236738;
    public static final int welcome = 2131236739;
    public static final int wemeet = 2131236740;
    public static final int wework = 2131236741;
    public static final int widget_auth_setting = 2131236742;
    public static final int widget_install_desc = 2131236743;
    public static final int widget_setting = 2131236744;
    public static final int wifi_onclick_connect = 2131236745;
    public static final int wifi_recommend_connect = 2131236746;
    public static final int wifi_title = 2131236747;
    public static final int will_expired = 2131236748;
    /**
     * Uppercase letters sort by their own character codes. So windDir, at 2131236749, comes before
     * windPower, at 2131236750, and both follow will_expired because "l" sorts before "n".
     */
    public static final int windDir = 2131236749;
    public static final int windPower = 2131236750;
    public static final int wish_you_a_pleasant_stay = 2131236751;
    public static final int wizard_permit_msg = 2131236752;
    public static final int wizard_permit_msg_new = 2131236753;
    public static final int wlan_connect_fail = 2131236754;
    public static final int wlan_connecting = 2131236755;
    /**
     * wlan_disConnect, at 2131236756, comes after wlan_connecting, at 2131236755. The order looks
     * only at the first differing character, "c" against "d", so the capital C later in the name
     * plays no part.
     */
    public static final int wlan_disConnect = 2131236756;
    public static final int wlan_floor_connected = 2131236757;
    public static final int wlan_floor_connecting = 2131236758;
    public static final int wlan_floor_fail = 2131236759;
    public static final int wlan_floor_title = 2131236760;
    public static final int wlan_help = 2131236761;
    public static final int wlan_key_connect = 2131236762;
    public static final int wlan_key_connected = 2131236763;
    public static final int wlan_key_connected_mirafen = 2131236764;
    public static final int wlan_notifi_connected_btn = 2131236765;
    public static final int wlan_notifi_connected_content = 2131236766;
    public static final int wlan_notifi_connected_title = 2131236767;
    public static final int wlan_notifi_find_title = 2131236768;
    public static final int wlan_notifi_upgrade = 2131236769;
    public static final int wlan_notify_content = 2131236770;
    public static final int wlan_notify_title = 2131236771;
    public static final int wlan_title = 2131236772;
    public static final int wlan_verify_msm_check_code = 2131236773;
    public static final int wlan_verify_service = 2131236774;
    public static final int wonderful_discovery = 2131236775;
    public static final int work_clock_service_subtitle = 2131236776;
    public static final int work_end_time = 2131236777;
    public static final int work_focus_main_info = 2131236778;
    public static final int work_focus_second_close_info = 2131236779;
    public static final int work_focus_second_info = 2131236780;
    public static final int work_start_time = 2131236781;
    public static final int working_days_with_weekends_off = 2131236782;
    public static final int world_cup_tip = 2131236783;
    public static final int worldcup_calendar = 2131236784;
    public static final int wps = 2131236785;
    public static final int wrap_service = 2131236786;
    public static final int wrap_service_success = 2131236787;
    public static final int writer = 2131236788;
    public static final int www_efpost_cn = 2131236789;
    public static final int wx_subway = 2131236790;
    public static final int xflip_obrivik_notification_statusbar_summary = 2131236791;
    public static final int xiangle = 2131236792;
    public static final int xianyu = 2131236793;
    /**
     * Uppercase V, code 0x56, sorts before the underscore, code 0x5F. So xiaoV_film_empty_text at
     * 2131236794 and xiaoV_train_arrive at 2131236795 come ahead of xiao_hong_shu_xiaov at
     * 2131236796.
     */
    public static final int xiaoV_film_empty_text = 2131236794;
    public static final int xiaoV_train_arrive = 2131236795;
    public static final int xiao_hong_shu_xiaov = 2131236796;
    public static final int xiao_hong_shu_xiaov_default_summary = 2131236797;
    public static final int xiao_hong_shu_xiaov_holiday_title = 2131236798;
    public static final int xiao_hong_shu_xiaov_newYear_summary = 2131236799;
    public static final int xiao_hong_shu_xiaov_newYear_title = 2131236800;
    public static final int xiao_hong_shu_xiaov_summary = 2131236801;
    public static final int xiao_hong_shu_xiaov_title = 2131236802;
    public static final int xiao_hong_shu_xiaov_week_summary = 2131236803;
    public static final int xiao_hong_shu_xiaov_week_title = 2131236804;
    public static final int xiao_hong_shu_xiaov_yuandan_summary = 2131236805;
    public static final int xiao_hong_shu_xiaov_yuandan_title = 2131236806;
    public static final int xiao_v_birthday_receive_benefits = 2131236807;
    public static final int xiao_v_birthday_title = 2131236808;
    public static final int xiao_v_birthday_to_blessing = 2131236809;
    public static final int xiao_v_birthday_to_me_card_main_text = 2131236810;
    public static final int xiao_v_birthday_to_me_card_summary = 2131236811;
    public static final int xiao_v_birthday_to_other_btn = 2131236812;
    public static final int xiao_v_birthday_to_other_card_summary = 2131236813;
    public static final int xiao_v_birthday_to_other_main_text = 2131236814;
    public static final int xiao_v_birthday_to_other_text = 2131236815;
    public static final int xiao_v_birthday_to_others_text = 2131236816;
    public static final int xiao_v_commute_company_title = 2131236817;
    public static final int xiao_v_commute_driving_distance = 2131236818;
    public static final int xiao_v_commute_driving_distance_two = 2131236819;
    public static final int xiao_v_commute_driving_home_time = 2131236820;
    public static final int xiao_v_commute_driving_time_end = 2131236821;
    public static final int xiao_v_commute_driving_time_head = 2131236822;
    public static final int xiao_v_commute_route_summary_22 = 2131236823;
    public static final int xiao_v_commute_route_summary_42 = 2131236824;
    public static final int xiao_v_commute_route_title = 2131236825;
    public static final int xiao_v_commute_update_time = 2131236826;
    public static final int xiao_v_train_arrive_station = 2131236827;
    public static final int xiao_v_train_arriving = 2131236828;
    public static final int xiao_v_train_gate = 2131236829;
    public static final int xiao_v_train_seat = 2131236830;
    public static final int xiaobiandan = 2131236831;
    public static final int xiaotiegui = 2131236832;
    public static final int xiaoyisi = 2131236833;
    public static final int xiecheng_authorized_hint = 2131236834;
    public static final int xinyiwuxian = 2131236835;
    public static final int xtuone_22_total_course = 2131236836;
    public static final int xtuone_42_total_course = 2131236837;
    public static final int xtuone_syllabus = 2131236838;
    public static final int xtuone_syllabus_notranslate = 2131236839;
    /**
     * Despite the _regex suffix, this field holds an int, 2131236840, not a pattern string.
     * year_month_regex, at 2131236841, follows it because "d" sorts before "r".
     */
    public static final int year_month_day_regex = 2131236840;
    public static final int year_month_regex = 2131236841;
    public static final int years_ago = 2131236842;
    public static final int yijiayi = 2131236843;
    public static final int yilaiyiwang = 2131236844;
    public static final int yiyougui = 2131236845;
    public static final int you_feedback = 2131236846;
    public static final int youbaocabinet = 2131236847;
    public static final int youlinyunshang = 2131236848;
    public static final int your_memory_desc = 2131236849;
    public static final int ytmmstation = 2131236850;
    public static final int yun_gui_com = 2131236851;
    public static final int yundamarket = 2131236852;
    public static final int yundaxiaozhan = 2131236853;
    public static final int zhongyouyizhan = 2131236854;
    /**
     * The inline run ends with the zoom fields. Counting from 2131236353 to 2131236859 inclusive
     * spans 507 numbers, and 398 inline fields fill them. The remaining 109 are exactly the
     * skipped numbers: 1 + 95 + 1 + 1 + 9 + 2.
     */
    public static final int zoey = 2131236855;
    public static final int zoom_in = 2131236856;
    public static final int zoom_in_map = 2131236857;
    public static final int zoom_out = 2131236858;
    /**
     * zoom_out_map, 2131236859, is the highest value in the class. It sorts last because "out_map"
     * extends "out", just as zoom_in_map follows zoom_in.
     */
    public static final int zoom_out_map = 2131236859;

    static {
        // These assignments run once, when the class is initialized. The JVM completes that
        // initialization before any thread can read these fields, so no reader sees the default 0.
        // Each value here is below 2131236353, the lowest inline value, so none of the six
        // collides with an inline field.
        flight_source_statement_guanjia_v0 = 2131232513;
        flight_source_statement_guanjia_v1 = 2131232514;
        flight_source_statement_norsabex_v0 = 2131232515;
        flight_source_statement_norsabex_v1 = 2131232516;
        // other_card is 2131234613, which lies between the flight_source values and norsabex_desc.
        // Sorting these assignments by value or by name makes no difference to the result.
        other_card = 2131234613;
        // norsabex_desc gets 2131236311, which is 42 below upgrade_main_summary at 2131236353.
        // With it, the six static-block values are all distinct from one another and from every
        // inline value.
        norsabex_desc = 2131236311;
    }

	/**
	 * The private, empty constructor stops the class from being instantiated anywhere else.
	 * Together with the final modifier, it leaves the static fields as the only way to use the
	 * class.
	 */
	private R$string() {
	}
}
