/*
 * Holds integer ids for the string resources used by the train, flight, travel, weather, web view,
 * WLAN, weekly sport and other screens, so callers can name a string by field instead of by
 * number. The fields come in two kinds that behave differently. Fields given a literal in their
 * declaration are compile-time constants, and javac copies them into each class that reads them.
 * Blank finals get their id from the static initializer when the class is first initialized.
 * Nothing writes any field after that block has run, and the private constructor means no instance
 * ever holds state.
 */
package com.vivo.assistant.train;

// This excerpt is the last section of a large generated resource-constant class. It declares the
// string resource ids for the train, travel, trip, weather, web view, WLAN and related features.
// Part of the ids are assigned in the static block, including ids whose fields are declared in
// the other sections.
public final class R$string {
    /**
     * Declared without a value, this is a blank final. The static block below must assign it
     * exactly once, and javac rejects the class if that assignment is missing or made twice. Its
     * value is not a constant expression, so callers load it from the field at run time instead of
     * having the number copied into their own class. It also cannot be used as a case label in a
     * switch statement.
     */
    public static final int action_cancel;
    public static final int add_card_disabled_type;
    public static final int add_card_overdue;
    public static final int add_card_success;
    /**
     * Like every field here, this holds only an int id, 2131230803 once the static block has run.
     * The text the user sees is not stored in this class.
     */
    public static final int add_schedule_no_query_train_data;
    public static final int add_train;
    public static final int add_train_arrival;
    public static final int add_train_hint_item_1;
    public static final int add_train_hint_item_5;
    public static final int aomen;
    public static final int book_hotel;
    public static final int book_meal;
    public static final int book_ride;
    public static final int book_the_ticket;
    public static final int card_exists;
    public static final int card_item_code;
    public static final int card_not_button_area_maidian_btn_name;
    public static final int carriage;
    public static final int china_railway_auth_guide;
    public static final int confirm_select_station;
    public static final int confirm_select_station_content;
    public static final int crgecent_guide_card_turn_on;
    public static final int crgecent_train_title;
    public static final int delayed;
    public static final int dialog_cancel;
    public static final int dialog_close;
    public static final int dialog_ok;
    public static final int disable;
    public static final int error_train_number;
    public static final int finish;
    public static final int flight_refund;
    public static final int flight_status_success_ticket_issued;
    public static final int fly_time_hour_mins;
    public static final int fly_time_hours;
    public static final int fly_time_mins;
    public static final int hangkong;
    public static final int hint_train_select_to;
    public static final int hour;
    public static final int net_flight_status_arrive;
    public static final int network_exception_hint;
    public static final int network_not_connected_hint;
    public static final int network_set_up;
    public static final int no_translate_crg_auth_content;
    public static final int no_translate_crg_auth_content_new;
    public static final int no_translate_crg_auth_title;
    /**
     * The notranslate_ fields use the same blank-final form. Their ids run from 2131233720 for
     * notranslate_actively_delete up to 2131234463 for notranslate_yes, and the static block
     * assigns them in the same order as these declarations.
     */
    public static final int notranslate_actively_delete;
    public static final int notranslate_add_train;
    public static final int notranslate_auto_disappear;
    public static final int notranslate_baidu_taxi;
    public static final int notranslate_bd_map;
    public static final int notranslate_calendar_db_op_exception;
    public static final int notranslate_cancel;
    public static final int notranslate_car;
    public static final int notranslate_card;
    public static final int notranslate_carriage;
    public static final int notranslate_china_railway_crgecent;
    public static final int notranslate_crgecent;
    public static final int notranslate_ctrip_service;
    public static final int notranslate_departure;
    public static final int notranslate_detail;
    public static final int notranslate_direaction;
    public static final int notranslate_envelope;
    public static final int notranslate_fast_app_jump;
    public static final int notranslate_future;
    public static final int notranslate_gd_map;
    public static final int notranslate_immediately_open;
    public static final int notranslate_jovi_main_page;
    public static final int notranslate_navigation;
    public static final int notranslate_no;
    public static final int notranslate_number;
    public static final int notranslate_smart_schedule;
    public static final int notranslate_station;
    public static final int notranslate_submit;
    public static final int notranslate_today;
    public static final int notranslate_tong_cheng;
    public static final int notranslate_train;
    public static final int notranslate_train_arrival_station;
    public static final int notranslate_train_change;
    public static final int notranslate_train_check_ticket;
    public static final int notranslate_train_create_card_fail;
    public static final int notranslate_train_gate;
    public static final int notranslate_train_gate_start;
    public static final int notranslate_train_mirafen_send_info;
    public static final int notranslate_train_manager;
    public static final int notranslate_train_refund;
    public static final int notranslate_train_running;
    public static final int notranslate_train_sms_state_info;
    public static final int notranslate_train_sucess;
    public static final int notranslate_train_obrivik_delete_info;
    public static final int notranslate_train_watch_send_info;
    public static final int notranslate_travel_start_broadcast_trigger;
    public static final int notranslate_travle_polymeric_page;
    public static final int notranslate_trip_delay;
    public static final int notranslate_yes;
    /**
     * The ids need not be consecutive. select_station_maidian_str_start gets 2131235096 and the
     * next field, state_cancelled, gets 2131235608. No id can be worked out by adding an offset to
     * a neighbour's value, so each must be read from its own field.
     */
    public static final int passenger_info;
    public static final int railroad_unauthorized_title;
    public static final int railway_ai_poll;
    public static final int railway_auth_guide;
    public static final int railway_install_weixin_toast;
    public static final int railway_sms_poll;
    public static final int railway_suspended_card_banner_content;
    public static final int retry;
    public static final int schedule_popup_item_train;
    public static final int seat;
    public static final int seat_info;
    public static final int select_station;
    public static final int select_station_maidian_str;
    public static final int select_station_maidian_str_start;
    public static final int state_cancelled;
    public static final int station_shenzhen;
    public static final int talkback_data_not_get;
    public static final int talkback_flight_data_not_update;
    public static final int talkback_train_select_station_arrive_time;
    public static final int talkback_train_select_station_start_time;
    public static final int timetable_station_num;
    public static final int timetable_stay;
    public static final int touch_twice_enable_funtion_window;
    public static final int touch_twice_enable_hint;
    public static final int train_12306_source;
    public static final int train_12306_source_new;
    public static final int train_broadcast_departure_time;
    public static final int train_broadcast_late_notice;
    public static final int train_broadcast_notice_of_outage;
    public static final int train_broadcast_pay_attention_to_the_ticket_inspection_notice;
    public static final int train_broadcast_seat_number;
    /**
     * This is the last blank final before the literal ids begin. It receives 2131236177 in the
     * static block.
     */
    public static final int train_broadcast_ticket_gate_changes;
    /**
     * This is the first field with an initializer. A static final int set from a literal is a
     * compile-time constant, so javac copies 2131236686 into every class that reads it. A new
     * number here reaches those callers only after they are compiled again. From this line on,
     * each literal id is one more than the line before it: 2131236686, 2131236687, 2131236688 and
     * so on, in declaration order.
     */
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
    /**
     * This field is left blank although it sits among literal ids. Its neighbours hold 2131236696
     * and 2131236698, which leaves 2131236697, exactly the value the static block assigns, so the
     * sequence of numbers stays unbroken. Unlike its neighbours, its value is read from the field
     * at run time, and it cannot be a switch case label.
     */
    public static final int web_ssl_error_exit;
    public static final int web_ssl_error_title = 2131236698;
    public static final int web_view_loading = 2131236699;
    public static final int web_view_net_error_text = 2131236700;
    public static final int web_view_retry = 2131236701;
    public static final int webview_invalid_url_layout_close_btn = 2131236702;
    public static final int webview_invalid_url_text = 2131236703;
    public static final int webview_network_abnormal_check_connections = 2131236704;
    public static final int webview_network_abnormal_check_setting = 2131236705;
    public static final int webview_network_abnormal_connect_network = 2131236706;
    public static final int webview_network_abnormal_try_refresh = 2131236707;
    public static final int webview_network_abnormal_try_refresh_or_check_setting = 2131236708;
    public static final int webview_not_connected_to_network = 2131236709;
    public static final int webview_not_connected_to_network_to_try = 2131236710;
    public static final int webview_retry = 2131236711;
    public static final int webview_retry_content = 2131236712;
    public static final int webview_server_error_btn = 2131236713;
    public static final int webview_server_error_text = 2131236714;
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
     * windDir and windPower keep their mixed case. Java field names are case-sensitive, so a
     * reference spelled winddir or WindDir does not compile against this class.
     */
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
    /**
     * This is a blank final between literal ids 2131236794 and 2131236796, and the static block
     * fills the gap with 2131236795. It is a different field from xiao_v_train_arrive_station
     * below, which gets 2131236827, because the names differ in case and underscores.
     */
    public static final int xiaoV_train_arrive;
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
    /**
     * These four blank finals sit between xiao_v_commute_update_time at 2131236826 and xiaobiandan
     * at 2131236831. The static block gives them 2131236827 through 2131236830 in this order, so
     * the ids stay consecutive.
     */
    public static final int xiao_v_train_arrive_station;
    public static final int xiao_v_train_arriving;
    public static final int xiao_v_train_gate;
    public static final int xiao_v_train_seat;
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
     * Only the int 2131236840 is kept here. Whatever text the named resource holds is not part of
     * this class.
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
     * This is the largest id in the class, 2131236859. It is below Integer.MAX_VALUE, 2147483647,
     * so every literal fits in an int, and a larger literal would fail to compile.
     */
    public static final int zoom_out_map = 2131236859;

    /**
     * The constructor is private and empty, so no code outside the class can create an instance.
     * Because the class is also final, no subclass can be declared, and the fields are reached
     * only through the class name.
     */
    private R$string() {
    }

    static {
        // This block runs once, when the JVM initializes the class, and that happens before any
        // outside code can read a blank final. For example, reading R$string.action_cancel
        // triggers this block first, so the caller sees 2131230756 and never the default 0.
        // Reading a literal field such as weather_today does not trigger initialization, because
        // its value was already copied into the caller.
        action_cancel = 2131230756;
        add_card_disabled_type = 2131230769;
        add_card_overdue = 2131230770;
        add_card_success = 2131230771;
        add_schedule_no_query_train_data = 2131230803;
        add_train = 2131230807;
        add_train_arrival = 2131230808;
        add_train_hint_item_1 = 2131230810;
        add_train_hint_item_5 = 2131230814;
        aomen = 2131230922;
        book_hotel = 2131231141;
        book_meal = 2131231142;
        book_ride = 2131231143;
        book_the_ticket = 2131231144;
        card_exists = 2131231359;
        card_item_code = 2131231380;
        card_not_button_area_maidian_btn_name = 2131231383;
        carriage = 2131231453;
        china_railway_auth_guide = 2131231539;
        confirm_select_station = 2131231659;
        confirm_select_station_content = 2131231660;
        crgecent_guide_card_turn_on = 2131231762;
        crgecent_train_title = 2131231765;
        delayed = 2131231865;
        dialog_cancel = 2131231887;
        dialog_close = 2131231888;
        dialog_ok = 2131231905;
        disable = 2131231997;
        error_train_number = 2131232090;
        finish = 2131232424;
        flight_refund = 2131232507;
        flight_status_success_ticket_issued = 2131232543;
        fly_time_hour_mins = 2131232570;
        fly_time_hours = 2131232571;
        fly_time_mins = 2131232572;
        hangkong = 2131232696;
        hint_train_select_to = 2131232783;
        hour = 2131232815;
        net_flight_status_arrive = 2131233506;
        network_exception_hint = 2131233515;
        network_not_connected_hint = 2131233517;
        network_set_up = 2131233520;
        no_translate_crg_auth_content = 2131233579;
        no_translate_crg_auth_content_new = 2131233580;
        no_translate_crg_auth_title = 2131233581;
        notranslate_actively_delete = 2131233720;
        notranslate_add_train = 2131233726;
        notranslate_auto_disappear = 2131233768;
        notranslate_baidu_taxi = 2131233779;
        notranslate_bd_map = 2131233786;
        notranslate_calendar_db_op_exception = 2131233805;
        notranslate_cancel = 2131233815;
        notranslate_car = 2131233819;
        notranslate_card = 2131233829;
        notranslate_carriage = 2131233836;
        notranslate_china_railway_crgecent = 2131233851;
        notranslate_crgecent = 2131233915;
        notranslate_ctrip_service = 2131233924;
        notranslate_departure = 2131233939;
        notranslate_detail = 2131233942;
        notranslate_direaction = 2131233945;
        notranslate_envelope = 2131233965;
        notranslate_fast_app_jump = 2131234004;
        notranslate_future = 2131234038;
        notranslate_gd_map = 2131234041;
        notranslate_immediately_open = 2131234073;
        notranslate_jovi_main_page = 2131234089;
        notranslate_navigation = 2131234134;
        notranslate_no = 2131234142;
        notranslate_number = 2131234154;
        notranslate_smart_schedule = 2131234263;
        notranslate_station = 2131234276;
        notranslate_submit = 2131234280;
        notranslate_today = 2131234339;
        notranslate_tong_cheng = 2131234340;
        notranslate_train = 2131234351;
        notranslate_train_arrival_station = 2131234354;
        notranslate_train_change = 2131234356;
        notranslate_train_check_ticket = 2131234357;
        notranslate_train_create_card_fail = 2131234358;
        notranslate_train_gate = 2131234359;
        notranslate_train_gate_start = 2131234360;
        // The assignments follow the ids, not the spelling. notranslate_train_mirafen_send_info
        // gets 2131234361 and notranslate_train_manager gets 2131234362. Moving these statements
        // would change nothing at run time, because each one sets an independent field.
        notranslate_train_mirafen_send_info = 2131234361;
        notranslate_train_manager = 2131234362;
        notranslate_train_refund = 2131234364;
        notranslate_train_running = 2131234365;
        notranslate_train_sms_state_info = 2131234367;
        notranslate_train_sucess = 2131234368;
        notranslate_train_obrivik_delete_info = 2131234369;
        notranslate_train_watch_send_info = 2131234371;
        notranslate_travel_start_broadcast_trigger = 2131234374;
        notranslate_travle_polymeric_page = 2131234379;
        notranslate_trip_delay = 2131234382;
        notranslate_yes = 2131234463;
        passenger_info = 2131234658;
        railroad_unauthorized_title = 2131234886;
        railway_ai_poll = 2131234891;
        railway_auth_guide = 2131234892;
        railway_install_weixin_toast = 2131234896;
        railway_sms_poll = 2131234898;
        railway_suspended_card_banner_content = 2131234902;
        retry = 2131234983;
        schedule_popup_item_train = 2131235062;
        seat = 2131235086;
        seat_info = 2131235087;
        select_station = 2131235094;
        select_station_maidian_str = 2131235095;
        select_station_maidian_str_start = 2131235096;
        state_cancelled = 2131235608;
        station_shenzhen = 2131235611;
        talkback_data_not_get = 2131235830;
        talkback_flight_data_not_update = 2131235848;
        talkback_train_select_station_arrive_time = 2131235874;
        talkback_train_select_station_start_time = 2131235875;
        timetable_station_num = 2131236012;
        timetable_stay = 2131236013;
        touch_twice_enable_funtion_window = 2131236155;
        touch_twice_enable_hint = 2131236156;
        train_12306_source = 2131236167;
        train_12306_source_new = 2131236168;
        train_broadcast_departure_time = 2131236172;
        train_broadcast_late_notice = 2131236173;
        train_broadcast_notice_of_outage = 2131236174;
        train_broadcast_pay_attention_to_the_ticket_inspection_notice = 2131236175;
        train_broadcast_seat_number = 2131236176;
        train_broadcast_ticket_gate_changes = 2131236177;
        // The assigned values keep rising with each statement: 2131236178, 2131236179, 2131236180
        // and onward. Every statement in this block sits in strictly ascending order of its value.
        train_broadcast_ticket_gate_changes_common_hint = 2131236178;
        train_broadcast_trips = 2131236179;
        train_broadcast_wicket = 2131236180;
        train_cancell_state = 2131236181;
        train_card_12306_guide_text = 2131236182;
        train_card_guide_setting = 2131236184;
        train_card_guide_text = 2131236185;
        train_card_status_traveling = 2131236186;
        train_card_talkback_arrive = 2131236187;
        train_card_talkback_departure = 2131236188;
        train_card_talkback_trip_time = 2131236189;
        train_gate = 2131236200;
        train_hint_item_seat = 2131236202;
        train_later = 2131236203;
        train_outage_state = 2131236207;
        train_pending_travel = 2131236209;
        train_seat_num = 2131236215;
        train_set_out = 2131236221;
        train_share_view_ctrip_data_source = 2131236222;
        train_share_view_gtgj_data_source = 2131236223;
        train_share_view_tongcheng_data_source = 2131236224;
        train_source = 2131236225;
        train_source_statement_xiecheng = 2131236229;
        train_station = 2131236231;
        train_status_success_ticket_issued = 2131236232;
        train_obrivik_talkback_content2 = 2131236236;
        train_obrivik_talkback_content3 = 2131236237;
        train_obrivik_talkback_content4 = 2131236238;
        train_obrivik_talkback_gate = 2131236239;
        train_obrivik_talkback_seat = 2131236240;
        train_travel_status_stop = 2131236246;
        travel_detail = 2131236249;
        travel_detail_maidian_str = 2131236250;
        travel_navigation = 2131236259;
        travel_taxi = 2131236262;
        travel_taxi_maidian_str = 2131236263;
        trip_check_no_forget = 2131236274;
        trip_practical_packing_list = 2131236288;
        trip_station = 2131236291;
        trip_to_city_check_no_forget = 2131236293;
        type_travel = 2131236301;
        voice_sport_time_minute = 2131236644;
        waiting_departure = 2131236653;
        weather_city = 2131236670;
        // This is the value that fills the gap between the literal ids 2131236696 and 2131236698
        // in the declarations.
        web_ssl_error_exit = 2131236697;
        // 2131236795 lies between xiaoV_film_empty_text at 2131236794 and xiao_hong_shu_xiaov at
        // 2131236796.
        xiaoV_train_arrive = 2131236795;
        // This statement and the three after it give 2131236827 to 2131236830, the run between
        // 2131236826 and 2131236831 declared above.
        xiao_v_train_arrive_station = 2131236827;
        xiao_v_train_arriving = 2131236828;
        xiao_v_train_gate = 2131236829;
        // This is the last assignment. Every number shown in this class is distinct. The block's
        // values rise strictly from 2131230756 to 2131236830. The only ones that reach the literal
        // range, 2131236697, 2131236795 and 2131236827 to 2131236830, each take a number that no
        // initialized field uses.
        xiao_v_train_seat = 2131236830;
    }
}
