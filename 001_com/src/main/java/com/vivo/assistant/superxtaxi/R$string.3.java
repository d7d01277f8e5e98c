/*
 * Gives the app's string resources named integer identifiers, so other code can refer to each text
 * by a constant instead of a bare number. Every field is a public static final int set from a
 * literal, which makes it a compile-time constant: the Java compiler copies the number into each
 * class that reads it, and those reads never load this class. The class has no mutable state and
 * no methods other than a private constructor, so there is no call order to keep. Values rise
 * strictly in field order but with gaps, so one identifier cannot be worked out from its neighbour
 * by arithmetic.
 */
package com.vivo.assistant.superxtaxi;

/**
 * Declared final and given only a private constructor, so it can't be subclassed or created from
 * outside and serves only as a namespace for the constants below.
 */
public final class R$string {

    /**
     * Holds the smallest value in the class, 2131230916. Each later field is larger, up to
     * 2131236859 on the last constant, and every value is below Integer.MAX_VALUE (2147483647), so
     * all of them are positive ints.
     */
    public static final int amap_taxi = 2131230916;


    /**
     * Jumps from 2131230916 to 2131231061, a step of 145, and the next field adds 15 more.
     * Adjacent fields are not one apart, so a loop that walks identifiers by adding one would land
     * on numbers that no field here names.
     */
    public static final int baidu_driver_cancel_order = 2131231061;


    /**
     * If a value in this class changes, classes compiled against the old value keep the old
     * number, because the compiler copied the literal into them. Those classes must be recompiled
     * as well.
     */
    public static final int baidu_taxi_trigger_home = 2131231076;


    /**
     * The next three fields take 2131231927, 2131231928 and 2131231929 in a row, and the four from
     * the arrived subtitle on take 2131231932 to 2131231935. A subtitle and its title happen to
     * differ by one here, but nothing in this class ties the two together, so code should name
     * each field.
     */
    public static final int didi_call_no_num_title = 2131231927;


    public static final int didi_call_timeout_subtitle = 2131231928;


    public static final int didi_call_timeout_title = 2131231929;


    public static final int didi_driver_arrived_subtitle = 2131231932;


    public static final int didi_driver_arrived_title = 2131231933;


    public static final int didi_driver_coming_subtitle = 2131231934;


    public static final int didi_driver_coming_title = 2131231935;


    public static final int didi_queue_no_num_subtitle = 2131231983;


    public static final int didi_queue_no_num_title = 2131231984;


    /**
     * The next field jumps from 2131231991 to 2131233742. At 1751 this is the widest gap in the
     * class, and the fields with the notranslate_ prefix start after it.
     */
    public static final int didi_time_eta = 2131231991;


    public static final int notranslate_alipay = 2131233742;


    public static final int notranslate_baidu_delete_taxi = 2131233777;


    public static final int notranslate_baidu_register_fail = 2131233778;


    public static final int notranslate_baidu_taxi_msg = 2131233780;


    /**
     * Each field is a compile-time constant, so it can be a case label in a switch over resource
     * identifiers. The values are distinct throughout the class, so several of them can share one
     * switch without a duplicate-label error.
     */
    public static final int notranslate_be_queuing = 2131233787;


    public static final int notranslate_calling = 2131233814;


    public static final int notranslate_color = 2131233875;


    public static final int notranslate_data_time_out = 2131233930;


    public static final int notranslate_driver_arrived = 2131233953;


    public static final int notranslate_driver_cancel = 2131233954;


    public static final int notranslate_driver_coming = 2131233955;


    public static final int notranslate_gd_map = 2131234041;


    public static final int notranslate_go_company = 2131234044;


    public static final int notranslate_go_to_work = 2131234053;


    public static final int notranslate_home = 2131234065;


    public static final int notranslate_need_pay = 2131234137;


    public static final int notranslate_no_response = 2131234143;


    public static final int notranslate_office = 2131234157;


    public static final int notranslate_order_cancel = 2131234169;


    public static final int notranslate_show_detail = 2131234259;


    public static final int notranslate_state_change_disappear = 2131234275;


    /**
     * By value this field sits between state_change_disappear (2131234275) and switch_close
     * (2131234323), although by name it would sort earlier among the notranslate_ fields. The file
     * is ordered by number, not by name, so looking for a field by its alphabetical place can miss
     * it.
     */
    public static final int notranslate_obrivik_didi_send_fail = 2131234298;


    public static final int notranslate_switch_close = 2131234323;


    public static final int notranslate_take_a_taxi_home = 2131234327;


    public static final int notranslate_trip_running = 2131234384;


    public static final int notranslate_wait = 2131234427;


    public static final int notranslate_white_new = 2131234445;


    /**
     * The next field jumps from 2131234551 to 2131235335, a step of 784.
     */
    public static final int order_tickets_cancel = 2131234551;


    public static final int source_from = 2131235335;


    public static final int suggetion_aplipay_title_trans = 2131235664;


    public static final int suggetion_baidu_title_trans = 2131235666;


    public static final int suggetion_didi_title = 2131235669;


    public static final int suggetion_didi_title_trans = 2131235670;


    public static final int suggetion_gaode_title_trans = 2131235675;


    public static final int suggetion_go_get_taxt = 2131235676;


    public static final int suggetion_go_get_taxt_mian_text = 2131235677;


    public static final int suggetion_go_get_taxt_no_dest = 2131235678;


    /**
     * Starts a run of 25 fields that hold the consecutive values 2131235683 to 2131235707 with no
     * gaps.
     */
    public static final int suggetion_taxi = 2131235683;


    /**
     * In each _22/_42 pair in this run, the _22 field comes first and the _42 field is exactly one
     * higher, for example 2131235684 and 2131235685 here, or 2131235704 and 2131235705 for the
     * queue pair. A caller picking one of a pair should still select the named field rather than
     * add one, because that spacing is only how the values fell.
     */
    public static final int suggetion_taxi_arived_22 = 2131235684;


    public static final int suggetion_taxi_arived_42 = 2131235685;


    public static final int suggetion_taxi_ariving = 2131235686;


    public static final int suggetion_taxi_ariving_hasTime = 2131235687;


    public static final int suggetion_taxi_ariving_hasTime_22 = 2131235688;


    public static final int suggetion_taxi_ariving_hasTime_42 = 2131235689;


    public static final int suggetion_taxi_call_22 = 2131235690;


    public static final int suggetion_taxi_call_42 = 2131235691;


    public static final int suggetion_taxi_dis = 2131235692;


    public static final int suggetion_taxi_dis_without_unit = 2131235693;


    public static final int suggetion_taxi_driving_22 = 2131235694;


    public static final int suggetion_taxi_driving_42 = 2131235695;


    public static final int suggetion_taxi_driving_dis_22 = 2131235696;


    public static final int suggetion_taxi_driving_dis_42 = 2131235697;


    /**
     * driving_help at 2131235698 breaks up the driving pairs, so driving_min_22 lands on
     * 2131235699 rather than right after driving_dis_42 (2131235697).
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
     * These eight talkback fields fill 2131235786 to 2131235793 without a gap. By name they would
     * sort before every suggetion_ field, yet their values are higher, which again shows the order
     * is by number.
     */
    public static final int obrivik_taxi_talkback_be_queuing = 2131235786;


    public static final int obrivik_taxi_talkback_call_multi = 2131235787;


    public static final int obrivik_taxi_talkback_call_timeout = 2131235788;


    /**
     * The with_carPlate and without_carPlate variants alternate, and each with-variant is one
     * below its without-variant: 2131235789 and 2131235790 for arrived, 2131235791 and 2131235792
     * for coming. A caller choosing between them on a flag has to reference both fields.
     */
    public static final int obrivik_taxi_talkback_drive_arrived_with_carPlate = 2131235789;


    public static final int obrivik_taxi_talkback_drive_arrived_without_carPlate = 2131235790;


    public static final int obrivik_taxi_talkback_drive_coming_with_carPlate = 2131235791;


    public static final int obrivik_taxi_talkback_drive_coming_without_carPlate = 2131235792;


    public static final int obrivik_taxi_talkback_queue_num = 2131235793;


    /**
     * taxi_start_location and taxi_suggestion take 2131235888 and 2131235889. The field after them
     * jumps by 373 to 2131236262.
     */
    public static final int taxi_start_location = 2131235888;


    public static final int taxi_suggestion = 2131235889;


    public static final int travel_taxi = 2131236262;


    /**
     * Opens a block of 16 consecutive values, 2131236505 to 2131236520. A step of 96 to 2131236616
     * follows it.
     */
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
     * Starts a run of 35 values, 2131236616 to 2131236650, with no gap.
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
     * Takes 2131236652 although the field before it holds 2131236650, so 2131236651 is skipped.
     * Adding one to the previous identifier gives 2131236650 + 1, which names no field in this
     * class.
     */
    public static final int voice_weixin_setting = 2131236652;


    public static final int waiting_departure = 2131236653;


    public static final int waiting_gps = 2131236654;


    public static final int waitlist_fulfilled_success = 2131236655;


    public static final int wake_up_setting = 2131236656;


    public static final int wake_up_tips_message = 2131236657;


    public static final int walk = 2131236658;


    public static final int want_know_more = 2131236659;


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


    /**
     * The four ssl error fields take 2131236695 to 2131236698 in a row. They are plain ints, so
     * the compiler can't tell one of them from any other int, such as an identifier of another
     * resource kind or a count.
     */
    public static final int web_ssl_error_content = 2131236695;


    public static final int web_ssl_error_continue = 2131236696;


    public static final int web_ssl_error_exit = 2131236697;


    public static final int web_ssl_error_title = 2131236698;


    public static final int web_view_loading = 2131236699;


    public static final int web_view_net_error_text = 2131236700;


    public static final int web_view_retry = 2131236701;


    /**
     * web_view_retry (2131236701) and this field (2131236711) are separate identifiers ten apart,
     * and their names differ only by an underscore. Using one in place of the other still
     * compiles, so check which one a call site means.
     */
    public static final int webview_retry = 2131236711;


    public static final int webview_retry_content = 2131236712;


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


    public static final int windDir = 2131236749;


    public static final int windPower = 2131236750;


    public static final int wish_you_a_pleasant_stay = 2131236751;


    public static final int wizard_permit_msg = 2131236752;


    public static final int wizard_permit_msg_new = 2131236753;


    public static final int wlan_connect_fail = 2131236754;


    public static final int wlan_connecting = 2131236755;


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


    /**
     * The _22/_42 pair for the commute route summary follows the same spacing as the taxi pairs:
     * 2131236823 and 2131236824, with _22 first.
     */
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


    /**
     * The xtuone pair keeps that pattern too, with _22 at 2131236836 and _42 one higher at
     * 2131236837, even though the number sits in the middle of the name here.
     */
    public static final int xtuone_22_total_course = 2131236836;


    public static final int xtuone_42_total_course = 2131236837;


    public static final int xtuone_syllabus = 2131236838;


    public static final int xtuone_syllabus_notranslate = 2131236839;


    /**
     * Like every field here, this one and year_month_regex hold only an int identifier, not the
     * pattern text. The text has to be fetched from the resources before it can be compiled as a
     * pattern.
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


    public static final int zoey = 2131236855;


    public static final int zoom_in = 2131236856;


    public static final int zoom_in_map = 2131236857;


    public static final int zoom_out = 2131236858;


    /**
     * Holds 2131236859, the largest value in the class. The run that ends here has no gap from
     * 2131236715 on and covers 145 values.
     */
    public static final int zoom_out_map = 2131236859;


    /**
     * This is the class's only constructor, and it is private, so no instance can be created
     * outside the class. Every member is static, so an instance would carry nothing anyway.
     */
    private R$string() {
    }
}
