/*
 * Holds int identifiers as public static final fields, with no methods and no instance state. Most
 * fields get their value in their own declaration, which makes them compile-time constants. The
 * rest are declared without a value and get it in the static block at the end, which the JVM runs
 * once when the class is first initialized. The two kinds act differently for code that reads
 * them: inline values are copied into the reading class when it is compiled, while static-block
 * values are read from this class at run time.
 */
package com.vivo.assistant.park;

/**
 * This file is an excerpt of a larger generated class. It holds a section of the
 * string resource identifiers, all of them "notranslate" entries.
 */
public final class R$string {
    /**
     * The value 2131233752 fits numerically between notranslate_aomen (2131233751) and
     * notranslate_appear (2131233753), yet the field is declared here at the top. Source position
     * therefore does not follow numeric order, and no value should be guessed from where a field
     * sits.
     */
    public static final int notranslate_app_suggestion_second = 2131233752;
    /**
     * 2131233794 falls between notranslate_binded (2131233793) and notranslate_blue_name
     * (2131233795). That is why the run further down jumps from 793 straight to 795.
     */
    public static final int notranslate_blue = 2131233794;

    /**
     * The initializer is a constant expression, so javac copies 2131233733 into every class that
     * names this field. If this number changes, those classes keep the old value until they are
     * recompiled too.
     */
    public static final int notranslate_aie_commute_state_content = 2131233733;

    /**
     * From here to notranslate_alipay, each value is one more than the one above: 733, 734, 735
     * and so on, up to 742 on notranslate_alipay.
     */
    public static final int notranslate_aie_commute_text_btn = 2131233734;

    public static final int notranslate_aie_push_charge_pal_nt = 2131233735;

    public static final int notranslate_aie_push_disappear = 2131233736;

    public static final int notranslate_aie_push_express_nt = 2131233737;

    public static final int notranslate_aie_push_flight_state = 2131233738;

    public static final int notranslate_aie_push_subway_code = 2131233739;

    public static final int notranslate_aie_train_state_content = 2131233740;

    public static final int notranslate_airplane = 2131233741;

    public static final int notranslate_alipay = 2131233742;

    /**
     * A blank final with no initializer, so Java requires it to be assigned exactly once, in the
     * static block below, where it gets 2131233743. That fills the gap between notranslate_alipay
     * (…742) and notranslate_all_points (…744). It is not a constant variable, so it cannot serve
     * as a case label in a switch statement, and every read goes through this class at run time.
     */
    public static final int notranslate_alipay_scan;

    /**
     * The run resumes at 744 after the gap filled by notranslate_alipay_scan, and climbs by one
     * through notranslate_already_granted at 748.
     */
    public static final int notranslate_all_points = 2131233744;

    public static final int notranslate_allow = 2131233745;

    public static final int notranslate_allow_all_calls = 2131233746;

    public static final int notranslate_allow_part_calls = 2131233747;

    public static final int notranslate_already_granted = 2131233748;

    /**
     * Assigned 2131233749 in the static block. This is the one value between
     * notranslate_already_granted (…748) and notranslate_amble (…750).
     */
    public static final int notranslate_amap_app_name;

    public static final int notranslate_amble = 2131233750;

    public static final int notranslate_aomen = 2131233751;

    /**
     * Jumps from notranslate_aomen's 751 to 753, because 752 was declared at the top on
     * notranslate_app_suggestion_second.
     */
    public static final int notranslate_appear = 2131233753;

    public static final int notranslate_area = 2131233754;

    public static final int notranslate_arrival_time = 2131233755;

    public static final int notranslate_assistant = 2131233756;

    public static final int notranslate_assistant2 = 2131233757;

    public static final int notranslate_assistant3 = 2131233758;

    public static final int notranslate_assistant_grant_permission = 2131233759;

    public static final int notranslate_assistant_main_page = 2131233760;

    /**
     * Together with notranslate_assistant_off, this takes 761 and 762 in the static block. The two
     * sit between notranslate_assistant_main_page (…760) and notranslate_assistant_push (…763).
     */
    public static final int notranslate_assistant_no_auth;

    public static final int notranslate_assistant_off;

    public static final int notranslate_assistant_push = 2131233763;

    public static final int notranslate_assistant_recv = 2131233764;

    public static final int notranslate_atomic_notification = 2131233765;

    public static final int notranslate_auth = 2131233766;

    /**
     * Assigned 2131233767 in the static block, between notranslate_auth (…766) and
     * notranslate_auto_disappear (…768). Code that reads it triggers initialization of this class
     * if that has not happened yet.
     */
    public static final int notranslate_authorize_jparking;

    public static final int notranslate_auto_disappear = 2131233768;

    public static final int notranslate_auto_move = 2131233769;

    public static final int notranslate_auto_query = 2131233770;

    public static final int notranslate_auto_reject_call = 2131233771;

    public static final int notranslate_auto_reject_call2 = 2131233772;

    public static final int notranslate_auto_reject_call3 = 2131233773;

    /**
     * Gets 2131233774 in the static block, the slot after notranslate_auto_reject_call3 (…773) and
     * before notranslate_back_home (…775).
     */
    public static final int notranslate_automatic_generate_parking_info;

    public static final int notranslate_back_home = 2131233775;

    public static final int notranslate_baidu_app_name = 2131233776;

    public static final int notranslate_baidu_delete_taxi = 2131233777;

    public static final int notranslate_baidu_register_fail = 2131233778;

    public static final int notranslate_baidu_taxi = 2131233779;

    public static final int notranslate_baidu_taxi_msg = 2131233780;

    public static final int notranslate_baidu_taxi_nt_fail = 2131233781;

    public static final int notranslate_baidu_wc_delete = 2131233782;

    public static final int notranslate_baidu_wc_registration_failure = 2131233783;

    public static final int notranslate_baiduwangpan = 2131233784;

    public static final int notranslate_bd = 2131233785;

    /**
     * Takes 2131233786 in the static block, directly after notranslate_bd at 785 and before
     * notranslate_be_queuing at 787.
     */
    public static final int notranslate_bd_map;

    public static final int notranslate_be_queuing = 2131233787;

    /**
     * This field and notranslate_bind_car take 788 and 789 in the static block.
     * notranslate_bind_ctrip then continues inline at 790.
     */
    public static final int notranslate_bind_auth_jparking;

    public static final int notranslate_bind_car;

    public static final int notranslate_bind_ctrip = 2131233790;

    public static final int notranslate_bind_dev = 2131233791;

    public static final int notranslate_bind_tongcheng = 2131233792;

    /**
     * After 793 the next inline value is 795, because 794 belongs to notranslate_blue near the
     * top.
     */
    public static final int notranslate_binded = 2131233793;

    public static final int notranslate_blue_name = 2131233795;

    public static final int notranslate_blue_v = 2131233796;

    public static final int notranslate_bottom = 2131233797;

    public static final int notranslate_broadcast_music = 2131233798;

    public static final int notranslate_bt_address_empty = 2131233799;

    public static final int notranslate_bus = 2131233800;

    public static final int notranslate_bus_line_data_exception = 2131233801;

    public static final int notranslate_business_model_crash = 2131233802;

    public static final int notranslate_calendar = 2131233803;

    public static final int notranslate_calendar_db_batchop_exception = 2131233804;

    public static final int notranslate_calendar_db_op_exception = 2131233805;

    public static final int notranslate_calendar_delete_card_fail = 2131233806;

    public static final int notranslate_calendar_install_dialog = 2131233807;

    public static final int notranslate_calendar_schedule = 2131233808;

    public static final int notranslate_call_person_info = 2131233809;

    public static final int notranslate_call_phone = 2131233810;

    public static final int notranslate_call_voice_broadcast = 2131233811;

    public static final int notranslate_call_voice_broadcast2 = 2131233812;

    public static final int notranslate_call_voice_broadcast3 = 2131233813;

    public static final int notranslate_calling = 2131233814;

    /**
     * Assigned 2131233815 in the static block, right after notranslate_calling (…814). A switch
     * could use notranslate_cancel_select (…817) as a case label, since it is initialized inline,
     * but not this field or notranslate_cancel_authorize (…816).
     */
    public static final int notranslate_cancel;

    public static final int notranslate_cancel_authorize;

    public static final int notranslate_cancel_select = 2131233817;

    public static final int notranslate_cannot_create_card = 2131233818;

    public static final int notranslate_car = 2131233819;

    public static final int notranslate_car_bt_info_exception = 2131233820;

    public static final int notranslate_car_bt_permission = 2131233821;

    public static final int notranslate_car_bt_permission2 = 2131233822;

    public static final int notranslate_car_bt_permission3 = 2131233823;

    public static final int notranslate_car_mode = 2131233824;

    public static final int notranslate_car_mode2 = 2131233825;

    public static final int notranslate_car_mode3 = 2131233826;

    public static final int notranslate_car_mode_main_page = 2131233827;

    public static final int notranslate_car_mode_setting_page = 2131233828;

    public static final int notranslate_card = 2131233829;

    public static final int notranslate_card_area = 2131233830;

    public static final int notranslate_card_not_btn = 2131233831;

    public static final int notranslate_carmode_bt_permission_setting = 2131233832;

    public static final int notranslate_carmode_donotdisturb_setting_page = 2131233833;

    public static final int notranslate_carmode_guide_auth_page = 2131233834;

    public static final int notranslate_carmode_switch = 2131233835;

    public static final int notranslate_carriage = 2131233836;

    public static final int notranslate_cc_ho = 2131233837;

    /**
     * Gets 2131233838 in the static block, between notranslate_cc_ho (…837) and notranslate_change
     * (…839).
     */
    public static final int notranslate_ceng;

    public static final int notranslate_change = 2131233839;

    public static final int notranslate_change_words = 2131233840;

    public static final int notranslate_charge_pal = 2131233841;

    public static final int notranslate_charge_pal2 = 2131233842;

    public static final int notranslate_charge_pal3 = 2131233843;

    public static final int notranslate_charge_pal_noti_or_card_fail = 2131233844;

    public static final int notranslate_charge_pal_nt_fail = 2131233845;

    public static final int notranslate_check_upgrade = 2131233846;

    public static final int notranslate_checkin_notice_state = 2131233847;

    public static final int notranslate_checkin_reminder_wework_attendance = 2131233848;

    public static final int notranslate_china = 2131233849;

    public static final int notranslate_china_aomen = 2131233850;

    public static final int notranslate_china_railway_crgecent = 2131233851;

    public static final int notranslate_china_xianggang = 2131233852;

    public static final int notranslate_cinema_name = 2131233853;

    public static final int notranslate_city = 2131233854;

    public static final int notranslate_city_name_click_area = 2131233855;

    public static final int notranslate_city_pass = 2131233856;

    public static final int notranslate_cityid_data_exception = 2131233857;

    public static final int notranslate_cityrecommend = 2131233858;

    public static final int notranslate_clean_drive_data = 2131233859;

    public static final int notranslate_clean_drive_data_cancel = 2131233860;

    public static final int notranslate_clean_drive_data_success = 2131233861;

    /**
     * Assigned 2131233862, between notranslate_clean_drive_data_success (…861) and
     * notranslate_clear_user_data (…863).
     */
    public static final int notranslate_clear_car_data;

    public static final int notranslate_clear_user_data = 2131233863;

    public static final int notranslate_click_close_disappear = 2131233864;

    public static final int notranslate_click_nt_disappear = 2131233865;

    public static final int notranslate_client_disappear = 2131233866;

    public static final int notranslate_close = 2131233867;

    /**
     * Takes 2131233868 in the static block, the slot between notranslate_close (…867) and
     * notranslate_close_banner (…869).
     */
    public static final int notranslate_close_auto_generate_parking_info_dialog;

    public static final int notranslate_close_banner = 2131233869;

    public static final int notranslate_close_second_v_dialog = 2131233870;

    public static final int notranslate_close_small_v_dialog = 2131233871;

    public static final int notranslate_cloud_pay = 2131233872;

    public static final int notranslate_collapse = 2131233873;

    public static final int notranslate_collect = 2131233874;

    public static final int notranslate_color = 2131233875;

    public static final int notranslate_commute_card_description = 2131233876;

    public static final int notranslate_commute_judge_success = 2131233877;

    public static final int notranslate_commuter_type = 2131233878;

    public static final int notranslate_commuting_notice = 2131233879;

    /**
     * notranslate_confirm_closed (880) and notranslate_confirm_over (882) are static-block values.
     * They alternate with the inline notranslate_confirm_finish (881) and
     * notranslate_confirm_pickup (883).
     */
    public static final int notranslate_confirm_closed;

    public static final int notranslate_confirm_finish = 2131233881;

    public static final int notranslate_confirm_over;

    public static final int notranslate_confirm_pickup = 2131233883;

    public static final int notranslate_confirm_replace = 2131233884;

    public static final int notranslate_conflict = 2131233885;

    public static final int notranslate_congestion = 2131233886;

    public static final int notranslate_congestion_badly = 2131233887;

    public static final int notranslate_connect_bt = 2131233888;

    public static final int notranslate_connect_bt_location_fail = 2131233889;

    public static final int notranslate_consign_pkg = 2131233890;

    public static final int notranslate_contact_hotel = 2131233891;

    public static final int notranslate_continue_add = 2131233892;

    public static final int notranslate_copy = 2131233893;

    public static final int notranslate_copy_address = 2131233894;

    public static final int notranslate_copy_calendar = 2131233895;

    public static final int notranslate_copy_command_number = 2131233896;

    public static final int notranslate_copy_flight_number = 2131233897;

    public static final int notranslate_copy_mailno = 2131233898;

    public static final int notranslate_copy_phone_number = 2131233899;

    public static final int notranslate_copy_stock_number = 2131233900;

    public static final int notranslate_copy_train_number = 2131233901;

    public static final int notranslate_copy_website_number = 2131233902;

    public static final int notranslate_cover_disappears = 2131233903;

    public static final int notranslate_cp_request_exception = 2131233904;

    public static final int notranslate_cpcode_cn = 2131233905;

    public static final int notranslate_cpcode_cngg = 2131233906;

    public static final int notranslate_cpcode_dy = 2131233907;

    public static final int notranslate_cpcode_hive_box = 2131233908;

    public static final int notranslate_cpcode_jd = 2131233909;

    public static final int notranslate_cpcode_jd_express = 2131233910;

    public static final int notranslate_cpcode_jdwl = 2131233911;

    public static final int notranslate_cpcode_sf = 2131233912;

    public static final int notranslate_cpcode_sfsy = 2131233913;

    public static final int notranslate_create_order = 2131233914;

    public static final int notranslate_crgecent = 2131233915;

    public static final int notranslate_crgecent_page = 2131233916;

    public static final int notranslate_crgecent_page_bind_btn = 2131233917;

    public static final int notranslate_crgecent_page_unbind_btn = 2131233918;

    public static final int notranslate_ctrip = 2131233919;

    public static final int notranslate_ctrip2 = 2131233920;

    public static final int notranslate_ctrip3 = 2131233921;

    public static final int notranslate_ctrip_auth_page = 2131233922;

    public static final int notranslate_ctrip_page = 2131233923;

    public static final int notranslate_ctrip_service = 2131233924;

    public static final int notranslate_current_express = 2131233925;

    public static final int notranslate_damai = 2131233926;

    public static final int notranslate_data_access_exception = 2131233927;

    public static final int notranslate_data_back = 2131233928;

    public static final int notranslate_data_sync = 2131233929;

    public static final int notranslate_data_time_out = 2131233930;

    public static final int notranslate_db_access_exception = 2131233931;

    public static final int notranslate_default_map = 2131233932;

    public static final int notranslate_default_map_setting_page = 2131233933;

    public static final int notranslate_default_web = 2131233934;

    public static final int notranslate_defence = 2131233935;

    public static final int notranslate_delete = 2131233936;

    public static final int notranslate_delete_card_fail = 2131233937;

    public static final int notranslate_delivering_pkg = 2131233938;

    public static final int notranslate_departure = 2131233939;

    public static final int notranslate_desktopscreen_notification = 2131233940;

    public static final int notranslate_dest_weather = 2131233941;

    public static final int notranslate_detail = 2131233942;

    public static final int notranslate_dewu = 2131233943;

    public static final int notranslate_din_talk = 2131233944;

    public static final int notranslate_direaction = 2131233945;

    public static final int notranslate_disconnect_bt_location_fail = 2131233946;

    public static final int notranslate_dispatch_obrivik = 2131233947;

    public static final int notranslate_dl = 2131233948;

    public static final int notranslate_donotdisturb_nt = 2131233949;

    public static final int notranslate_douyin = 2131233950;

    public static final int notranslate_douyinhs = 2131233951;

    public static final int notranslate_douyinjs = 2131233952;

    public static final int notranslate_driver_arrived = 2131233953;

    public static final int notranslate_driver_cancel = 2131233954;

    public static final int notranslate_driver_coming = 2131233955;

    /**
     * Assigned 2131233956, the slot between notranslate_driver_coming (…955) and
     * notranslate_edit_main_page_card (…957).
     */
    public static final int notranslate_edit_location;

    public static final int notranslate_edit_main_page_card = 2131233957;

    public static final int notranslate_edit_main_page_card2 = 2131233958;

    public static final int notranslate_edit_main_page_card3 = 2131233959;

    /**
     * Gets 2131233960 in the static block, filling the step from notranslate_edit_main_page_card3
     * (…959) to notranslate_end_of_navigation (…961).
     */
    public static final int notranslate_empty_state;

    public static final int notranslate_end_of_navigation = 2131233961;

    /**
     * notranslate_end_park and notranslate_ensure take 962 and 963 in the static block.
     * notranslate_enter resumes inline at 964.
     */
    public static final int notranslate_end_park;

    public static final int notranslate_ensure;

    public static final int notranslate_enter = 2131233964;

    public static final int notranslate_envelope = 2131233965;

    public static final int notranslate_envelope2 = 2131233966;

    public static final int notranslate_envelope3 = 2131233967;

    public static final int notranslate_envelope_ring = 2131233968;

    public static final int notranslate_envelope_window = 2131233969;

    /**
     * Assigned 2131233970, between notranslate_envelope_window (…969) and
     * notranslate_error_poi_place (…971).
     */
    public static final int notranslate_environment_bad;

    public static final int notranslate_error_poi_place = 2131233971;

    public static final int notranslate_exception_state_disappear = 2131233972;

    public static final int notranslate_exit = 2131233973;

    public static final int notranslate_expand = 2131233974;

    public static final int notranslate_express = 2131233975;

    public static final int notranslate_express2 = 2131233976;

    public static final int notranslate_express3 = 2131233977;

    public static final int notranslate_express_100 = 2131233978;

    public static final int notranslate_express_add_info_empty = 2131233979;

    public static final int notranslate_express_area = 2131233980;

    public static final int notranslate_express_auth_page = 2131233981;

    public static final int notranslate_express_auth_process = 2131233982;

    public static final int notranslate_express_auth_success_page = 2131233983;

    public static final int notranslate_express_cabinet_empty = 2131233984;

    public static final int notranslate_express_info_empty = 2131233985;

    public static final int notranslate_express_mailno_empty = 2131233986;

    public static final int notranslate_express_nt_fail = 2131233987;

    public static final int notranslate_express_page_query_pkg = 2131233988;

    public static final int notranslate_express_pickup = 2131233989;

    public static final int notranslate_express_polymeric_page = 2131233990;

    public static final int notranslate_express_polymeric_page2 = 2131233991;

    public static final int notranslate_express_send_pkg = 2131233992;

    public static final int notranslate_express_service = 2131233993;

    public static final int notranslate_express_service2 = 2131233994;

    public static final int notranslate_express_service3 = 2131233995;

    public static final int notranslate_express_service_protocol = 2131233996;

    public static final int notranslate_express_service_setting_page = 2131233997;

    public static final int notranslate_express_status_empty = 2131233998;

    public static final int notranslate_express_super_notification_delete = 2131233999;

    public static final int notranslate_express_switch = 2131234000;

    public static final int notranslate_express_watch_exception = 2131234001;

    public static final int notranslate_fail = 2131234002;

    public static final int notranslate_failed_pkg = 2131234003;

    public static final int notranslate_fast_app_jump = 2131234004;

    public static final int notranslate_fetch_code = 2131234005;

    public static final int notranslate_film = 2131234006;

    public static final int notranslate_film2 = 2131234007;

    public static final int notranslate_film3 = 2131234008;

    public static final int notranslate_film_before_start_time = 2131234009;

    public static final int notranslate_film_start_time = 2131234010;

    public static final int notranslate_finish = 2131234011;

    public static final int notranslate_flight = 2131234012;

    public static final int notranslate_flight_arrival_station = 2131234013;

    public static final int notranslate_flight_auth_tips = 2131234014;

    public static final int notranslate_flight_card_btn_jump_exception = 2131234015;

    public static final int notranslate_flight_check_in_overdue = 2131234016;

    public static final int notranslate_flight_create_card_fail = 2131234017;

    public static final int notranslate_flight_dest_arrival = 2131234018;

    public static final int notranslate_flight_install_norsabex_app_expose = 2131234019;

    public static final int notranslate_flight_manager = 2131234020;

    public static final int notranslate_flight_recommend = 2131234021;

    public static final int notranslate_flight_service = 2131234022;

    public static final int notranslate_flight_sms_create_exception = 2131234023;

    public static final int notranslate_flight_start_boarding = 2131234024;

    public static final int notranslate_flight_sucess = 2131234025;

    /**
     * Values here follow source order, not the alphabetical order of the names: 4025 on
     * notranslate_flight_sucess, then 4026 on this field, then 4029 on
     * notranslate_flight_train_recommend, then 4030 on notranslate_flight_norsabex_agenda_info.
     * Sorting by name would not reproduce the numbers.
     */
    public static final int notranslate_flight_obrivik_delete_info = 2131234026;

    public static final int notranslate_flight_obrivik_page = 2131234027;

    public static final int notranslate_flight_take_off = 2131234028;

    public static final int notranslate_flight_train_recommend = 2131234029;

    public static final int notranslate_flight_norsabex_agenda_info = 2131234030;

    public static final int notranslate_flight_norsabex_auth_expose = 2131234031;

    /**
     * Gets 2131234032 in the static block, the step after notranslate_flight_norsabex_auth_expose
     * (…4031) and before notranslate_focus_my_express (…4033).
     */
    public static final int notranslate_floor;

    public static final int notranslate_focus_my_express = 2131234033;

    public static final int notranslate_food_list = 2131234034;

    public static final int notranslate_fri = 2131234035;

    public static final int notranslate_friday = 2131234036;

    public static final int notranslate_from_ctrip = 2131234037;

    public static final int notranslate_future = 2131234038;

    public static final int notranslate_gamebox_notification = 2131234039;

    public static final int notranslate_gd = 2131234040;

    /**
     * Assigned 2131234041, the value right after notranslate_gd (…4040).
     */
    public static final int notranslate_gd_map;

    public static final int notranslate_global_search_express_switch = 2131234042;

    public static final int notranslate_global_search_service_upgrade = 2131234043;

    public static final int notranslate_go_company = 2131234044;

    public static final int notranslate_go_home = 2131234045;

    public static final int notranslate_go_install = 2131234046;

    public static final int notranslate_go_ofen_place = 2131234047;

    /**
     * notranslate_go_open and notranslate_go_to_auth take 4048 and 4049 in the static block. They
     * sit between notranslate_go_ofen_place (…4047) and notranslate_go_to_navigate (…4050).
     */
    public static final int notranslate_go_open;

    public static final int notranslate_go_to_auth;

    public static final int notranslate_go_to_navigate = 2131234050;

    public static final int notranslate_go_to_park = 2131234051;

    public static final int notranslate_go_to_the_gas_station = 2131234052;

    public static final int notranslate_go_to_work = 2131234053;

    public static final int notranslate_go_update = 2131234054;

    public static final int notranslate_grant_security_permission = 2131234055;

    /**
     * Gets 2131234056, between notranslate_grant_security_permission (…4055) and notranslate_help
     * (…4057).
     */
    public static final int notranslate_guide_install_dialog;

    public static final int notranslate_help = 2131234057;

    public static final int notranslate_help1 = 2131234058;

    public static final int notranslate_help_and_faq = 2131234059;

    public static final int notranslate_help_faq = 2131234060;

    /**
     * 2131234061 continues the run from notranslate_help_faq (…4060) through 4063.
     * notranslate_history_schedule then carries on at 4064, which again shows values tracking
     * source order rather than name order.
     */
    public static final int notranslate_mirafen = 2131234061;

    public static final int notranslate_mirafen_desk = 2131234062;

    public static final int notranslate_mirafen_locker = 2131234063;

    public static final int notranslate_history_schedule = 2131234064;

    public static final int notranslate_home = 2131234065;

    public static final int notranslate_home_address = 2131234066;

    public static final int notranslate_horizontal = 2131234067;

    public static final int notranslate_hotel = 2131234068;

    public static final int notranslate_hotel2 = 2131234069;

    public static final int notranslate_hotel3 = 2131234070;

    public static final int notranslate_hotel_list = 2131234071;

    public static final int notranslate_imei_error = 2131234072;

    public static final int notranslate_immediately_open = 2131234073;

    /**
     * notranslate_init_state through notranslate_install_alipay form a block of four static-block
     * values, 4074 to 4077. It sits between notranslate_immediately_open (…4073) and
     * notranslate_install_dialog (…4078).
     */
    public static final int notranslate_init_state;

    public static final int notranslate_install;

    public static final int notranslate_install_airpay;

    public static final int notranslate_install_alipay;

    public static final int notranslate_install_dialog = 2131234078;

    public static final int notranslate_install_norsabex_app = 2131234079;

    /**
     * notranslate_install_wechat (4080) and notranslate_install_wechatpay (4081) follow the inline
     * notranslate_install_norsabex_app at 4079. notranslate_international then resumes inline at
     * 4082.
     */
    public static final int notranslate_install_wechat;

    public static final int notranslate_install_wechatpay;

    public static final int notranslate_international = 2131234082;

    public static final int notranslate_international_airport = 2131234083;

    public static final int notranslate_interview = 2131234084;

    public static final int notranslate_jingdong = 2131234085;

    public static final int notranslate_join_metting = 2131234086;

    public static final int notranslate_jovi_btn = 2131234087;

    public static final int notranslate_jovi_iot = 2131234088;

    public static final int notranslate_jovi_main_page = 2131234089;

    public static final int notranslate_jovi_main_page4 = 2131234090;

    public static final int notranslate_jovi_suggestion = 2131234091;

    public static final int notranslate_jovi_voice = 2131234092;

    public static final int notranslate_jpark_app_name = 2131234093;

    /**
     * Assigned 2131234094 in the static block, after notranslate_jpark_app_name (…4093) and before
     * notranslate_left (…4095).
     */
    public static final int notranslate_jparking;

    public static final int notranslate_left = 2131234095;

    public static final int notranslate_lh_ho = 2131234096;

    public static final int notranslate_light_rail = 2131234097;

    /**
     * notranslate_loc_switch_off (4098) and notranslate_locate_location (4099) are the last two
     * static-block values. They bridge notranslate_light_rail (…4097) and
     * notranslate_location2Address_fail (…4100).
     */
    public static final int notranslate_loc_switch_off;

    public static final int notranslate_locate_location;

    public static final int notranslate_location2Address_fail = 2131234100;

    public static final int notranslate_location_count = 2131234101;

    public static final int notranslate_location_create_card = 2131234102;

    public static final int notranslate_lockscreen_notification = 2131234103;

    public static final int notranslate_mailno = 2131234104;

    public static final int notranslate_main_card = 2131234105;

    public static final int notranslate_main_page = 2131234106;

    public static final int notranslate_main_page2 = 2131234107;

    public static final int notranslate_main_page_auth_tips = 2131234108;

    public static final int notranslate_mainpage = 2131234109;

    public static final int notranslate_manual_add = 2131234110;

    public static final int notranslate_manual_drags_and_drops = 2131234111;

    public static final int notranslate_manual_sign_sync_exception = 2131234112;

    public static final int notranslate_medical_registration = 2131234113;

    public static final int notranslate_meeting = 2131234114;

    public static final int notranslate_meeting2 = 2131234115;

    public static final int notranslate_meeting3 = 2131234116;

    /**
     * The highest value in this class. Counting both kinds of field, every value from 2131233733
     * up to this one appears once.
     */
    public static final int notranslate_meeting4 = 2131234117;

    static {
        // Runs once, during class initialization, before any outside read of a blank final here
        // can finish. No assignment reads another field, so their order inside the block does not
        // change any value. Each blank final above is assigned exactly once, and the compiler
        // rejects a second assignment or a missing one.
        notranslate_alipay_scan = 2131233743;
        notranslate_amap_app_name = 2131233749;
        notranslate_assistant_no_auth = 2131233761;
        notranslate_assistant_off = 2131233762;
        notranslate_authorize_jparking = 2131233767;
        notranslate_automatic_generate_parking_info = 2131233774;
        notranslate_bd_map = 2131233786;
        notranslate_bind_auth_jparking = 2131233788;
        notranslate_bind_car = 2131233789;
        notranslate_cancel = 2131233815;
        notranslate_cancel_authorize = 2131233816;
        notranslate_ceng = 2131233838;
        notranslate_clear_car_data = 2131233862;
        notranslate_close_auto_generate_parking_info_dialog = 2131233868;
        notranslate_confirm_closed = 2131233880;
        notranslate_confirm_over = 2131233882;
        notranslate_edit_location = 2131233956;
        notranslate_empty_state = 2131233960;
        notranslate_end_park = 2131233962;
        notranslate_ensure = 2131233963;
        notranslate_environment_bad = 2131233970;
        // Statements in this block run top to bottom, but that order only matters if one
        // assignment starts reading a field assigned later. None does now.
        notranslate_floor = 2131234032;
        notranslate_gd_map = 2131234041;
        notranslate_go_open = 2131234048;
        notranslate_go_to_auth = 2131234049;
        notranslate_guide_install_dialog = 2131234056;
        notranslate_init_state = 2131234074;
        notranslate_install = 2131234075;
        notranslate_install_airpay = 2131234076;
        notranslate_install_alipay = 2131234077;
        notranslate_install_wechat = 2131234080;
        notranslate_install_wechatpay = 2131234081;
        notranslate_jparking = 2131234094;
        notranslate_loc_switch_off = 2131234098;
        // After this last assignment the class is fully initialized. From then on every
        // static-block field holds its final value for the life of the class.
        notranslate_locate_location = 2131234099;
    }
}
