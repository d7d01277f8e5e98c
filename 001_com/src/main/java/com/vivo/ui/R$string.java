/*
 * Maps 398 descriptive names to int identifiers, laid out like an Android string-resource table in
 * which code refers to a piece of text by number instead of by literal. Every member is a public
 * static final int with a literal initializer, so callers read the values directly; nothing has to
 * be created, initialized or called first. The values rise by exactly one from each field to the
 * next, from 2131233833 at the top to 2131234230 at the bottom, which makes every value distinct.
 * No field reads or depends on another, so the class shares no state beyond the constants
 * themselves.
 */
package com.vivo.ui;

/**
 * Holds only constants. No constructor is declared, so Java supplies a public no-argument one, but
 * an instance would carry no fields of its own; every value is reached through the class name.
 * Being final, the class cannot be subclassed, so no subtype can add names beside these or hide
 * one of them with a field of the same name.
 */
public final class R$string {

    /**
     * First and lowest value in the table. Every later field holds this number plus its zero-based
     * position in the list, so the field at position k holds 2131233833 + k. For example,
     * notranslate_cc_ho is at position 4 and holds 2131233833 + 4 = 2131233837, and the last
     * field, at position 397, holds 2131234230.
     */
    public final static int notranslate_carmode_donotdisturb_setting_page = 2131233833;

    /**
     * Each field here is a constant variable: static, final, of primitive type and initialized by
     * a literal. The Java compiler therefore copies the number itself into every class that reads
     * it, instead of reading the field at run time. Changing a value in this class has no effect
     * on callers that are already compiled. They keep the old number until they are recompiled
     * against the new one.
     */
    public final static int notranslate_carmode_guide_auth_page = 2131233834;

    /**
     * All fields share the plain int type, so the compiler cannot tell one of these identifiers
     * from any other int. Passing the wrong constant from this list, or an unrelated number, still
     * compiles. A mix-up only shows at run time, when the number picked out some other entry or
     * matched nothing.
     */
    public final static int notranslate_carmode_switch = 2131233835;

    public final static int notranslate_carriage = 2131233836;

    public final static int notranslate_cc_ho = 2131233837;

    public final static int notranslate_ceng = 2131233838;

    /**
     * The values are constant expressions, so calling code may use them as case labels in a
     * switch. Because no two fields share a value, a switch whose labels come only from this class
     * cannot fail to compile over a duplicate label.
     */
    public final static int notranslate_change = 2131233839;

    public final static int notranslate_change_words = 2131233840;

    public final static int notranslate_charge_pal = 2131233841;

    /**
     * notranslate_charge_pal, notranslate_charge_pal2 and notranslate_charge_pal3 take 2131233841,
     * 2131233842 and 2131233843. The digit suffix is part of the name and nothing more: each
     * variant has its own value. Code that uses one in place of another compiles without complaint
     * but selects a different entry.
     */
    public final static int notranslate_charge_pal2 = 2131233842;

    public final static int notranslate_charge_pal3 = 2131233843;

    public final static int notranslate_charge_pal_noti_or_card_fail = 2131233844;

    public final static int notranslate_charge_pal_nt_fail = 2131233845;

    public final static int notranslate_check_upgrade = 2131233846;

    public final static int notranslate_checkin_notice_state = 2131233847;

    public final static int notranslate_checkin_reminder_wework_attendance = 2131233848;

    /**
     * From notranslate_china at 2131233849 to notranslate_china_xianggang at 2131233852,
     * notranslate_china_railway_crgecent takes 2131233851 between the two regional names. Every
     * number from the first value to the last is already taken. A new name placed between existing
     * ones therefore cannot get a free number in that spot without renumbering every field after
     * it, and renumbering changes values that compiled callers have copied in.
     */
    public final static int notranslate_china = 2131233849;

    public final static int notranslate_china_aomen = 2131233850;

    public final static int notranslate_china_railway_crgecent = 2131233851;

    public final static int notranslate_china_xianggang = 2131233852;

    public final static int notranslate_cinema_name = 2131233853;

    public final static int notranslate_city = 2131233854;

    public final static int notranslate_city_name_click_area = 2131233855;

    public final static int notranslate_city_pass = 2131233856;

    public final static int notranslate_cityid_data_exception = 2131233857;

    public final static int notranslate_cityrecommend = 2131233858;

    /**
     * notranslate_clean_drive_data, its _cancel and its _success forms hold 2131233859 to
     * 2131233861. The neighbouring notranslate_clear_car_data and notranslate_clear_user_data
     * follow at 2131233862 and 2131233863. Names that begin alike here still carry separate
     * values, so the exact name decides which one a caller gets.
     */
    public final static int notranslate_clean_drive_data = 2131233859;

    public final static int notranslate_clean_drive_data_cancel = 2131233860;

    public final static int notranslate_clean_drive_data_success = 2131233861;

    public final static int notranslate_clear_car_data = 2131233862;

    public final static int notranslate_clear_user_data = 2131233863;

    public final static int notranslate_click_close_disappear = 2131233864;

    public final static int notranslate_click_nt_disappear = 2131233865;

    public final static int notranslate_client_disappear = 2131233866;

    public final static int notranslate_close = 2131233867;

    public final static int notranslate_close_auto_generate_parking_info_dialog = 2131233868;

    public final static int notranslate_close_banner = 2131233869;

    public final static int notranslate_close_second_v_dialog = 2131233870;

    public final static int notranslate_close_small_v_dialog = 2131233871;

    public final static int notranslate_cloud_pay = 2131233872;

    public final static int notranslate_collapse = 2131233873;

    public final static int notranslate_collect = 2131233874;

    public final static int notranslate_color = 2131233875;

    public final static int notranslate_commute_card_description = 2131233876;

    public final static int notranslate_commute_judge_success = 2131233877;

    public final static int notranslate_commuter_type = 2131233878;

    public final static int notranslate_commuting_notice = 2131233879;

    /**
     * notranslate_confirm_closed sits at position 47, so it holds 2131233833 + 47 = 2131233880.
     * The five confirm_ names run from 2131233880 to notranslate_confirm_replace at 2131233884.
     * notranslate_confirm_finish (2131233881) has a different value from the plain
     * notranslate_finish further down (2131234011).
     */
    public final static int notranslate_confirm_closed = 2131233880;

    public final static int notranslate_confirm_finish = 2131233881;

    public final static int notranslate_confirm_over = 2131233882;

    public final static int notranslate_confirm_pickup = 2131233883;

    public final static int notranslate_confirm_replace = 2131233884;

    public final static int notranslate_conflict = 2131233885;

    public final static int notranslate_congestion = 2131233886;

    public final static int notranslate_congestion_badly = 2131233887;

    public final static int notranslate_connect_bt = 2131233888;

    public final static int notranslate_connect_bt_location_fail = 2131233889;

    public final static int notranslate_consign_pkg = 2131233890;

    public final static int notranslate_contact_hotel = 2131233891;

    public final static int notranslate_continue_add = 2131233892;

    /**
     * The ten names that begin with notranslate_copy, from this one to
     * notranslate_copy_website_number, hold the unbroken run 2131233893 to 2131233902, one value
     * per name.
     */
    public final static int notranslate_copy = 2131233893;

    public final static int notranslate_copy_address = 2131233894;

    public final static int notranslate_copy_calendar = 2131233895;

    public final static int notranslate_copy_command_number = 2131233896;

    public final static int notranslate_copy_flight_number = 2131233897;

    public final static int notranslate_copy_mailno = 2131233898;

    public final static int notranslate_copy_phone_number = 2131233899;

    public final static int notranslate_copy_stock_number = 2131233900;

    public final static int notranslate_copy_train_number = 2131233901;

    public final static int notranslate_copy_website_number = 2131233902;

    public final static int notranslate_cover_disappears = 2131233903;

    public final static int notranslate_cp_request_exception = 2131233904;

    /**
     * The nine notranslate_cpcode_ names hold 2131233905 through 2131233913. The suffixes are kept
     * exactly as written, and calling code has to match them character for character, since a name
     * that differs by one letter is a different field or none at all.
     */
    public final static int notranslate_cpcode_cn = 2131233905;

    public final static int notranslate_cpcode_cngg = 2131233906;

    public final static int notranslate_cpcode_dy = 2131233907;

    public final static int notranslate_cpcode_hive_box = 2131233908;

    public final static int notranslate_cpcode_jd = 2131233909;

    public final static int notranslate_cpcode_jd_express = 2131233910;

    public final static int notranslate_cpcode_jdwl = 2131233911;

    public final static int notranslate_cpcode_sf = 2131233912;

    public final static int notranslate_cpcode_sfsy = 2131233913;

    public final static int notranslate_create_order = 2131233914;

    public final static int notranslate_crgecent = 2131233915;

    public final static int notranslate_crgecent_page = 2131233916;

    public final static int notranslate_crgecent_page_bind_btn = 2131233917;

    public final static int notranslate_crgecent_page_unbind_btn = 2131233918;

    public final static int notranslate_ctrip = 2131233919;

    public final static int notranslate_ctrip2 = 2131233920;

    public final static int notranslate_ctrip3 = 2131233921;

    public final static int notranslate_ctrip_auth_page = 2131233922;

    public final static int notranslate_ctrip_page = 2131233923;

    public final static int notranslate_ctrip_service = 2131233924;

    public final static int notranslate_current_express = 2131233925;

    public final static int notranslate_damai = 2131233926;

    /**
     * notranslate_data_access_exception (2131233927) and notranslate_db_access_exception
     * (2131233931) differ only in their prefix, yet they are separate entries with values four
     * apart. Code that picks one expecting the other gets a different number, and the type system
     * gives no warning.
     */
    public final static int notranslate_data_access_exception = 2131233927;

    public final static int notranslate_data_back = 2131233928;

    public final static int notranslate_data_sync = 2131233929;

    public final static int notranslate_data_time_out = 2131233930;

    public final static int notranslate_db_access_exception = 2131233931;

    public final static int notranslate_default_map = 2131233932;

    public final static int notranslate_default_map_setting_page = 2131233933;

    public final static int notranslate_default_web = 2131233934;

    public final static int notranslate_defence = 2131233935;

    public final static int notranslate_delete = 2131233936;

    public final static int notranslate_delete_card_fail = 2131233937;

    public final static int notranslate_delivering_pkg = 2131233938;

    public final static int notranslate_departure = 2131233939;

    public final static int notranslate_desktopscreen_notification = 2131233940;

    public final static int notranslate_dest_weather = 2131233941;

    public final static int notranslate_detail = 2131233942;

    public final static int notranslate_dewu = 2131233943;

    public final static int notranslate_din_talk = 2131233944;

    public final static int notranslate_direaction = 2131233945;

    public final static int notranslate_disconnect_bt_location_fail = 2131233946;

    public final static int notranslate_dispatch_obrivik = 2131233947;

    public final static int notranslate_dl = 2131233948;

    public final static int notranslate_donotdisturb_nt = 2131233949;

    public final static int notranslate_douyin = 2131233950;

    public final static int notranslate_douyinhs = 2131233951;

    public final static int notranslate_douyinjs = 2131233952;

    public final static int notranslate_driver_arrived = 2131233953;

    public final static int notranslate_driver_cancel = 2131233954;

    public final static int notranslate_driver_coming = 2131233955;

    public final static int notranslate_edit_location = 2131233956;

    public final static int notranslate_edit_main_page_card = 2131233957;

    public final static int notranslate_edit_main_page_card2 = 2131233958;

    public final static int notranslate_edit_main_page_card3 = 2131233959;

    public final static int notranslate_empty_state = 2131233960;

    public final static int notranslate_end_of_navigation = 2131233961;

    public final static int notranslate_end_park = 2131233962;

    public final static int notranslate_ensure = 2131233963;

    public final static int notranslate_enter = 2131233964;

    /**
     * notranslate_envelope, envelope2 and envelope3 are followed by envelope_ring and
     * envelope_window. Together they hold five consecutive values, from 2131233965 to 2131233969.
     */
    public final static int notranslate_envelope = 2131233965;

    public final static int notranslate_envelope2 = 2131233966;

    public final static int notranslate_envelope3 = 2131233967;

    public final static int notranslate_envelope_ring = 2131233968;

    public final static int notranslate_envelope_window = 2131233969;

    public final static int notranslate_environment_bad = 2131233970;

    public final static int notranslate_error_poi_place = 2131233971;

    public final static int notranslate_exception_state_disappear = 2131233972;

    public final static int notranslate_exit = 2131233973;

    public final static int notranslate_expand = 2131233974;

    /**
     * Start of the longest run of related names. The 27 fields from notranslate_express to
     * notranslate_express_watch_exception hold 2131233975 through 2131234001, one value each in
     * list order. That includes the numbered forms express2 and express3, and express_service2 and
     * express_service3.
     */
    public final static int notranslate_express = 2131233975;

    public final static int notranslate_express2 = 2131233976;

    public final static int notranslate_express3 = 2131233977;

    public final static int notranslate_express_100 = 2131233978;

    public final static int notranslate_express_add_info_empty = 2131233979;

    public final static int notranslate_express_area = 2131233980;

    public final static int notranslate_express_auth_page = 2131233981;

    public final static int notranslate_express_auth_process = 2131233982;

    public final static int notranslate_express_auth_success_page = 2131233983;

    public final static int notranslate_express_cabinet_empty = 2131233984;

    public final static int notranslate_express_info_empty = 2131233985;

    public final static int notranslate_express_mailno_empty = 2131233986;

    public final static int notranslate_express_nt_fail = 2131233987;

    public final static int notranslate_express_page_query_pkg = 2131233988;

    public final static int notranslate_express_pickup = 2131233989;

    public final static int notranslate_express_polymeric_page = 2131233990;

    public final static int notranslate_express_polymeric_page2 = 2131233991;

    public final static int notranslate_express_send_pkg = 2131233992;

    public final static int notranslate_express_service = 2131233993;

    public final static int notranslate_express_service2 = 2131233994;

    public final static int notranslate_express_service3 = 2131233995;

    public final static int notranslate_express_service_protocol = 2131233996;

    public final static int notranslate_express_service_setting_page = 2131233997;

    public final static int notranslate_express_status_empty = 2131233998;

    public final static int notranslate_express_super_notification_delete = 2131233999;

    /**
     * Position 167 in the list, so the value is 2131233833 + 167 = 2131234000. The next field,
     * notranslate_express_watch_exception, takes 2131234001 and closes the express_ run.
     */
    public final static int notranslate_express_switch = 2131234000;

    public final static int notranslate_express_watch_exception = 2131234001;

    public final static int notranslate_fail = 2131234002;

    public final static int notranslate_failed_pkg = 2131234003;

    public final static int notranslate_fast_app_jump = 2131234004;

    public final static int notranslate_fetch_code = 2131234005;

    public final static int notranslate_film = 2131234006;

    public final static int notranslate_film2 = 2131234007;

    public final static int notranslate_film3 = 2131234008;

    public final static int notranslate_film_before_start_time = 2131234009;

    public final static int notranslate_film_start_time = 2131234010;

    public final static int notranslate_finish = 2131234011;

    /**
     * The 20 fields from notranslate_flight to notranslate_flight_norsabex_auth_expose hold
     * 2131234012 through 2131234031. Within this run the values follow position and not name
     * order. The flight_obrivik_ pair, for example, comes after notranslate_flight_sucess
     * (2131234025) and before notranslate_flight_take_off (2131234028). Sorting the names
     * differently would not change any value, because each one is written out.
     */
    public final static int notranslate_flight = 2131234012;

    public final static int notranslate_flight_arrival_station = 2131234013;

    public final static int notranslate_flight_auth_tips = 2131234014;

    public final static int notranslate_flight_card_btn_jump_exception = 2131234015;

    public final static int notranslate_flight_check_in_overdue = 2131234016;

    public final static int notranslate_flight_create_card_fail = 2131234017;

    public final static int notranslate_flight_dest_arrival = 2131234018;

    public final static int notranslate_flight_install_norsabex_app_expose = 2131234019;

    public final static int notranslate_flight_manager = 2131234020;

    public final static int notranslate_flight_recommend = 2131234021;

    public final static int notranslate_flight_service = 2131234022;

    public final static int notranslate_flight_sms_create_exception = 2131234023;

    public final static int notranslate_flight_start_boarding = 2131234024;

    public final static int notranslate_flight_sucess = 2131234025;

    public final static int notranslate_flight_obrivik_delete_info = 2131234026;

    public final static int notranslate_flight_obrivik_page = 2131234027;

    public final static int notranslate_flight_take_off = 2131234028;

    public final static int notranslate_flight_train_recommend = 2131234029;

    public final static int notranslate_flight_norsabex_agenda_info = 2131234030;

    public final static int notranslate_flight_norsabex_auth_expose = 2131234031;

    public final static int notranslate_floor = 2131234032;

    public final static int notranslate_focus_my_express = 2131234033;

    public final static int notranslate_food_list = 2131234034;

    /**
     * The short and long weekday forms are separate entries. notranslate_fri is 2131234035 and
     * notranslate_friday is 2131234036, just as notranslate_mon (2131234123) and
     * notranslate_monday (2131234124) are a pair. notranslate_sat at the end of the list has no
     * long form here.
     */
    public final static int notranslate_fri = 2131234035;

    public final static int notranslate_friday = 2131234036;

    public final static int notranslate_from_ctrip = 2131234037;

    public final static int notranslate_future = 2131234038;

    public final static int notranslate_gamebox_notification = 2131234039;

    public final static int notranslate_gd = 2131234040;

    public final static int notranslate_gd_map = 2131234041;

    public final static int notranslate_global_search_express_switch = 2131234042;

    public final static int notranslate_global_search_service_upgrade = 2131234043;

    public final static int notranslate_go_company = 2131234044;

    public final static int notranslate_go_home = 2131234045;

    public final static int notranslate_go_install = 2131234046;

    public final static int notranslate_go_ofen_place = 2131234047;

    public final static int notranslate_go_open = 2131234048;

    public final static int notranslate_go_to_auth = 2131234049;

    public final static int notranslate_go_to_navigate = 2131234050;

    public final static int notranslate_go_to_park = 2131234051;

    public final static int notranslate_go_to_the_gas_station = 2131234052;

    public final static int notranslate_go_to_work = 2131234053;

    public final static int notranslate_go_update = 2131234054;

    public final static int notranslate_grant_security_permission = 2131234055;

    public final static int notranslate_guide_install_dialog = 2131234056;

    /**
     * notranslate_help, notranslate_help1, notranslate_help_and_faq and notranslate_help_faq hold
     * 2131234057, 2131234058, 2131234059 and 2131234060. The four names are close in spelling but
     * distinct, so code has to name the exact field it means.
     */
    public final static int notranslate_help = 2131234057;

    public final static int notranslate_help1 = 2131234058;

    public final static int notranslate_help_and_faq = 2131234059;

    public final static int notranslate_help_faq = 2131234060;

    /**
     * The three mirafen names sit between notranslate_help_faq and notranslate_history_schedule
     * and take 2131234061 to 2131234063. notranslate_history_schedule then follows with
     * 2131234064. The numbering again tracks list position only.
     */
    public final static int notranslate_mirafen = 2131234061;

    public final static int notranslate_mirafen_desk = 2131234062;

    public final static int notranslate_mirafen_locker = 2131234063;

    public final static int notranslate_history_schedule = 2131234064;

    public final static int notranslate_home = 2131234065;

    public final static int notranslate_home_address = 2131234066;

    public final static int notranslate_horizontal = 2131234067;

    public final static int notranslate_hotel = 2131234068;

    public final static int notranslate_hotel2 = 2131234069;

    public final static int notranslate_hotel3 = 2131234070;

    public final static int notranslate_hotel_list = 2131234071;

    public final static int notranslate_imei_error = 2131234072;

    public final static int notranslate_immediately_open = 2131234073;

    public final static int notranslate_init_state = 2131234074;

    public final static int notranslate_install = 2131234075;

    public final static int notranslate_install_airpay = 2131234076;

    public final static int notranslate_install_alipay = 2131234077;

    public final static int notranslate_install_dialog = 2131234078;

    public final static int notranslate_install_norsabex_app = 2131234079;

    public final static int notranslate_install_wechat = 2131234080;

    public final static int notranslate_install_wechatpay = 2131234081;

    public final static int notranslate_international = 2131234082;

    public final static int notranslate_international_airport = 2131234083;

    public final static int notranslate_interview = 2131234084;

    public final static int notranslate_jingdong = 2131234085;

    /**
     * Written with the spelling "metting", as are notranslate_metting_cancel (2131234119) and
     * notranslate_metting_change (2131234120). The names spelled "meeting" at 2131234114 to
     * 2131234118 are different fields, so the two spellings are not interchangeable in calling
     * code.
     */
    public final static int notranslate_join_metting = 2131234086;

    public final static int notranslate_jovi_btn = 2131234087;

    public final static int notranslate_jovi_iot = 2131234088;

    public final static int notranslate_jovi_main_page = 2131234089;

    public final static int notranslate_jovi_main_page4 = 2131234090;

    public final static int notranslate_jovi_suggestion = 2131234091;

    public final static int notranslate_jovi_voice = 2131234092;

    public final static int notranslate_jpark_app_name = 2131234093;

    public final static int notranslate_jparking = 2131234094;

    public final static int notranslate_left = 2131234095;

    public final static int notranslate_lh_ho = 2131234096;

    public final static int notranslate_light_rail = 2131234097;

    public final static int notranslate_loc_switch_off = 2131234098;

    public final static int notranslate_locate_location = 2131234099;

    /**
     * The only name here with capital letters inside it. Java identifiers are case-sensitive, so a
     * reference written in lower case does not resolve to this field, whose value is 2131234100.
     */
    public final static int notranslate_location2Address_fail = 2131234100;

    public final static int notranslate_location_count = 2131234101;

    public final static int notranslate_location_create_card = 2131234102;

    public final static int notranslate_lockscreen_notification = 2131234103;

    public final static int notranslate_mailno = 2131234104;

    public final static int notranslate_main_card = 2131234105;

    public final static int notranslate_main_page = 2131234106;

    public final static int notranslate_main_page2 = 2131234107;

    public final static int notranslate_main_page_auth_tips = 2131234108;

    public final static int notranslate_mainpage = 2131234109;

    public final static int notranslate_manual_add = 2131234110;

    public final static int notranslate_manual_drags_and_drops = 2131234111;

    public final static int notranslate_manual_sign_sync_exception = 2131234112;

    public final static int notranslate_medical_registration = 2131234113;

    /**
     * notranslate_meeting is followed by meeting2, meeting3 and meeting4, holding 2131234114 to
     * 2131234117. No field in the list ends in meeting1.
     */
    public final static int notranslate_meeting = 2131234114;

    public final static int notranslate_meeting2 = 2131234115;

    public final static int notranslate_meeting3 = 2131234116;

    public final static int notranslate_meeting4 = 2131234117;

    public final static int notranslate_meeting_obrivik_page = 2131234118;

    public final static int notranslate_metting_cancel = 2131234119;

    public final static int notranslate_metting_change = 2131234120;

    public final static int notranslate_mms = 2131234121;

    public final static int notranslate_module_app_uninstall = 2131234122;

    public final static int notranslate_mon = 2131234123;

    public final static int notranslate_monday = 2131234124;

    public final static int notranslate_month = 2131234125;

    public final static int notranslate_more_setting_second = 2131234126;

    public final static int notranslate_more_setting_service_upgrade = 2131234127;

    public final static int notranslate_more_settings = 2131234128;

    public final static int notranslate_mounted = 2131234129;

    public final static int notranslate_mounted_setting = 2131234130;

    public final static int notranslate_movie_title = 2131234131;

    public final static int notranslate_multi_media_navigation = 2131234132;

    public final static int notranslate_my_schedule = 2131234133;

    public final static int notranslate_navigation = 2131234134;

    public final static int notranslate_navigation_park = 2131234135;

    public final static int notranslate_nearby_park = 2131234136;

    public final static int notranslate_need_pay = 2131234137;

    public final static int notranslate_net_data_empty = 2131234138;

    public final static int notranslate_net_switch_off = 2131234139;

    public final static int notranslate_new_place = 2131234140;

    public final static int notranslate_next_day = 2131234141;

    public final static int notranslate_no = 2131234142;

    public final static int notranslate_no_response = 2131234143;

    public final static int notranslate_no_suggestion = 2131234144;

    public final static int notranslate_normal_nt = 2131234145;

    public final static int notranslate_not_recognition_area = 2131234146;

    public final static int notranslate_not_support = 2131234147;

    public final static int notranslate_notes = 2131234148;

    public final static int notranslate_notification = 2131234149;

    public final static int notranslate_notification_enter = 2131234150;

    public final static int notranslate_now = 2131234151;

    public final static int notranslate_nt_not_click_trigger = 2131234152;

    public final static int notranslate_nt_notice = 2131234153;

    public final static int notranslate_number = 2131234154;

    public final static int notranslate_off_work_time = 2131234155;

    public final static int notranslate_offen_place = 2131234156;

    public final static int notranslate_office = 2131234157;

    public final static int notranslate_office_address = 2131234158;

    public final static int notranslate_offscreen_notification = 2131234159;

    public final static int notranslate_one_click_verification = 2131234160;

    public final static int notranslate_open = 2131234161;

    public final static int notranslate_open_ai_dialog = 2131234162;

    public final static int notranslate_open_express_server = 2131234163;

    public final static int notranslate_open_small_v_dialog = 2131234164;

    /**
     * notranslate_open_switch is 2131234165. The next field adds its digit after an underscore
     * (_2), unlike forms such as notranslate_main_page2 (2131234107), which have none. A reference
     * has to use the exact form shown, or it names no field.
     */
    public final static int notranslate_open_switch = 2131234165;

    public final static int notranslate_open_switch_2 = 2131234166;

    public final static int notranslate_operation_page = 2131234167;

    public final static int notranslate_orange = 2131234168;

    public final static int notranslate_order_cancel = 2131234169;

    public final static int notranslate_order_exception = 2131234170;

    public final static int notranslate_oriental_wealth = 2131234171;

    public final static int notranslate_other = 2131234172;

    public final static int notranslate_other_dev = 2131234173;

    public final static int notranslate_other_exception = 2131234174;

    public final static int notranslate_other_place = 2131234175;

    public final static int notranslate_over_park_windoe = 2131234176;

    public final static int notranslate_palm = 2131234177;

    public final static int notranslate_park_ubind_dialog_title = 2131234178;

    public final static int notranslate_parking_assistant = 2131234179;

    public final static int notranslate_parking_assistant_widget = 2131234180;

    public final static int notranslate_parking_service = 2131234181;

    public final static int notranslate_parking_wd = 2131234182;

    public final static int notranslate_parking_widget_payment_method = 2131234183;

    public final static int notranslate_payment_method = 2131234184;

    public final static int notranslate_people_comment = 2131234185;

    public final static int notranslate_performance_service = 2131234186;

    public final static int notranslate_phone = 2131234187;

    public final static int notranslate_phone_edittext = 2131234188;

    public final static int notranslate_pinduoduo = 2131234189;

    public final static int notranslate_polymeric_page = 2131234190;

    public final static int notranslate_polymeric_page2 = 2131234191;

    public final static int notranslate_portrait = 2131234192;

    public final static int notranslate_preview_photo = 2131234193;

    public final static int notranslate_private_policy = 2131234194;

    /**
     * notranslate_privince (2131234195) and notranslate_province (2131234196) are two separate
     * fields with consecutive values, and each name stands as written. Using one where the other
     * is meant still compiles but returns the other entry.
     */
    public final static int notranslate_privince = 2131234195;

    public final static int notranslate_province = 2131234196;

    public final static int notranslate_pull_to_refresh = 2131234197;

    public final static int notranslate_purchase = 2131234198;

    public final static int notranslate_push_express_info_error = 2131234199;

    public final static int notranslate_quark = 2131234200;

    public final static int notranslate_query_all = 2131234201;

    public final static int notranslate_query_cityinfo_exception = 2131234202;

    public final static int notranslate_query_express = 2131234203;

    public final static int notranslate_query_express_edittext = 2131234204;

    public final static int notranslate_quick_app_status = 2131234205;

    public final static int notranslate_quick_pay = 2131234206;

    public final static int notranslate_reach_the_end = 2131234207;

    public final static int notranslate_rece_business_syletia = 2131234208;

    public final static int notranslate_rece_calendar_delete_order = 2131234209;

    /**
     * notranslate_rece_data_report (2131234210) and notranslate_request_data_report (2131234225)
     * share a suffix but hold different values, 15 apart, with other entries between them.
     */
    public final static int notranslate_rece_data_report = 2131234210;

    public final static int notranslate_receive_pkg = 2131234211;

    public final static int notranslate_recognition_area = 2131234212;

    public final static int notranslate_recognition_picture = 2131234213;

    public final static int notranslate_red = 2131234214;

    public final static int notranslate_reg_car_bt_dev = 2131234215;

    public final static int notranslate_reg_seri = 2131234216;

    public final static int notranslate_reged_car_bt = 2131234217;

    public final static int notranslate_reinstall = 2131234218;

    public final static int notranslate_reject_all_calls = 2131234219;

    public final static int notranslate_reject_harassment_calls = 2131234220;

    public final static int notranslate_reject_pkg = 2131234221;

    public final static int notranslate_remove = 2131234222;

    public final static int notranslate_replace_parking_info = 2131234223;

    public final static int notranslate_reply_by_sms = 2131234224;

    public final static int notranslate_request_data_report = 2131234225;

    public final static int notranslate_request_location_fail = 2131234226;

    public final static int notranslate_return = 2131234227;

    public final static int notranslate_right = 2131234228;

    public final static int notranslate_road = 2131234229;

    /**
     * Last and highest value: position 397, so 2131233833 + 397 = 2131234230. That leaves
     * 2147483647 − 2131234230 = 16249417 before Integer.MAX_VALUE, so the one-per-field sequence
     * still fits in an int well beyond this size.
     */
    public final static int notranslate_sat = 2131234230;
}
