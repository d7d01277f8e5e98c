/*
 * Maps names to fixed int values for Android string resources: each field is a public static final
 * int whose marker comment names a string resource that matches the field name. The values climb
 * by one per field in declaration order, from 2131233821 for notranslate_car_bt_permission to
 * 2131234216 for notranslate_reg_seri, so no two fields share a value. An int id of this kind is
 * what Android resource lookups such as Resources.getString(int) accept. The class holds no state
 * and has no methods, so there is no call order to respect.
 */
package com.vivo.assistant.appstore;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance carries nothing because every member is static. Each
 * field is a static final int set from a literal, which makes it a compile-time constant. Under
 * the Java language rules, classes that read one of these fields copy the number into their own
 * code. A changed value therefore reaches a caller only after that caller is recompiled. Renaming
 * a field breaks every reference to it, and the marker comment above each field should keep
 * matching the field name.
 */
public final class R$string {
	/*<string>notranslate_car_bt_permission</string>*/
	public final static int notranslate_car_bt_permission = 2131233821;
	/*<string>notranslate_car_bt_permission2</string>*/
	public final static int notranslate_car_bt_permission2 = 2131233822;
	/*<string>notranslate_car_bt_permission3</string>*/
	public final static int notranslate_car_bt_permission3 = 2131233823;
	/*<string>notranslate_car_mode</string>*/
	public final static int notranslate_car_mode = 2131233824;
	/*<string>notranslate_car_mode2</string>*/
	public final static int notranslate_car_mode2 = 2131233825;
	/*<string>notranslate_car_mode3</string>*/
	public final static int notranslate_car_mode3 = 2131233826;
	/*<string>notranslate_car_mode_main_page</string>*/
	public final static int notranslate_car_mode_main_page = 2131233827;
	/*<string>notranslate_car_mode_setting_page</string>*/
	public final static int notranslate_car_mode_setting_page = 2131233828;
	/*<string>notranslate_card</string>*/
	public final static int notranslate_card = 2131233829;
	/*<string>notranslate_card_area</string>*/
	public final static int notranslate_card_area = 2131233830;
	/*<string>notranslate_card_not_btn</string>*/
	public final static int notranslate_card_not_btn = 2131233831;
	/*<string>notranslate_carmode_bt_permission_setting</string>*/
	public final static int notranslate_carmode_bt_permission_setting = 2131233832;
	/*<string>notranslate_carmode_donotdisturb_setting_page</string>*/
	public final static int notranslate_carmode_donotdisturb_setting_page = 2131233833;
	/*<string>notranslate_carmode_guide_auth_page</string>*/
	public final static int notranslate_carmode_guide_auth_page = 2131233834;
	/*<string>notranslate_carmode_switch</string>*/
	public final static int notranslate_carmode_switch = 2131233835;
	/*<string>notranslate_carriage</string>*/
	public final static int notranslate_carriage = 2131233836;
	/*<string>notranslate_cc_ho</string>*/
	public final static int notranslate_cc_ho = 2131233837;
	/*<string>notranslate_ceng</string>*/
	public final static int notranslate_ceng = 2131233838;
	/*<string>notranslate_change</string>*/
	public final static int notranslate_change = 2131233839;
	/*<string>notranslate_change_words</string>*/
	public final static int notranslate_change_words = 2131233840;
	/*<string>notranslate_charge_pal</string>*/
	public final static int notranslate_charge_pal = 2131233841;
	/*<string>notranslate_charge_pal2</string>*/
	public final static int notranslate_charge_pal2 = 2131233842;
	/*<string>notranslate_charge_pal3</string>*/
	public final static int notranslate_charge_pal3 = 2131233843;
	/*<string>notranslate_charge_pal_noti_or_card_fail</string>*/
	public final static int notranslate_charge_pal_noti_or_card_fail = 2131233844;
	/*<string>notranslate_charge_pal_nt_fail</string>*/
	public final static int notranslate_charge_pal_nt_fail = 2131233845;
	/*<string>notranslate_check_upgrade</string>*/
	public final static int notranslate_check_upgrade = 2131233846;
	/*<string>notranslate_checkin_notice_state</string>*/
	public final static int notranslate_checkin_notice_state = 2131233847;
	/*<string>notranslate_checkin_reminder_wework_attendance</string>*/
	public final static int notranslate_checkin_reminder_wework_attendance = 2131233848;
	/*<string>notranslate_china</string>*/
	public final static int notranslate_china = 2131233849;
	/*<string>notranslate_china_aomen</string>*/
	public final static int notranslate_china_aomen = 2131233850;
	/*<string>notranslate_china_railway_crgecent</string>*/
	public final static int notranslate_china_railway_crgecent = 2131233851;
	/*<string>notranslate_china_xianggang</string>*/
	public final static int notranslate_china_xianggang = 2131233852;
	/*<string>notranslate_cinema_name</string>*/
	public final static int notranslate_cinema_name = 2131233853;
	/*<string>notranslate_city</string>*/
	public final static int notranslate_city = 2131233854;
	/*<string>notranslate_city_name_click_area</string>*/
	public final static int notranslate_city_name_click_area = 2131233855;
	/*<string>notranslate_city_pass</string>*/
	public final static int notranslate_city_pass = 2131233856;
	/*<string>notranslate_cityid_data_exception</string>*/
	public final static int notranslate_cityid_data_exception = 2131233857;
	/*<string>notranslate_cityrecommend</string>*/
	public final static int notranslate_cityrecommend = 2131233858;
	/*<string>notranslate_clean_drive_data</string>*/
	public final static int notranslate_clean_drive_data = 2131233859;
	/*<string>notranslate_clean_drive_data_cancel</string>*/
	public final static int notranslate_clean_drive_data_cancel = 2131233860;
	/*<string>notranslate_clean_drive_data_success</string>*/
	public final static int notranslate_clean_drive_data_success = 2131233861;
	/*<string>notranslate_clear_car_data</string>*/
	public final static int notranslate_clear_car_data = 2131233862;
	/*<string>notranslate_clear_user_data</string>*/
	public final static int notranslate_clear_user_data = 2131233863;
	/*<string>notranslate_click_close_disappear</string>*/
	public final static int notranslate_click_close_disappear = 2131233864;
	/*<string>notranslate_click_nt_disappear</string>*/
	public final static int notranslate_click_nt_disappear = 2131233865;
	/*<string>notranslate_client_disappear</string>*/
	public final static int notranslate_client_disappear = 2131233866;
	/*<string>notranslate_close</string>*/
	public final static int notranslate_close = 2131233867;
	/*<string>notranslate_close_auto_generate_parking_info_dialog</string>*/
	public final static int notranslate_close_auto_generate_parking_info_dialog = 2131233868;
	/*<string>notranslate_close_banner</string>*/
	public final static int notranslate_close_banner = 2131233869;
	/*<string>notranslate_close_second_v_dialog</string>*/
	public final static int notranslate_close_second_v_dialog = 2131233870;
	/*<string>notranslate_close_small_v_dialog</string>*/
	public final static int notranslate_close_small_v_dialog = 2131233871;
	/*<string>notranslate_cloud_pay</string>*/
	public final static int notranslate_cloud_pay = 2131233872;
	/*<string>notranslate_collapse</string>*/
	public final static int notranslate_collapse = 2131233873;
	/*<string>notranslate_collect</string>*/
	public final static int notranslate_collect = 2131233874;
	/*<string>notranslate_color</string>*/
	public final static int notranslate_color = 2131233875;
	/*<string>notranslate_commute_card_description</string>*/
	public final static int notranslate_commute_card_description = 2131233876;
	/*<string>notranslate_commute_judge_success</string>*/
	public final static int notranslate_commute_judge_success = 2131233877;
	/*<string>notranslate_commuter_type</string>*/
	public final static int notranslate_commuter_type = 2131233878;
	/*<string>notranslate_commuting_notice</string>*/
	public final static int notranslate_commuting_notice = 2131233879;
	/*<string>notranslate_confirm_closed</string>*/
	public final static int notranslate_confirm_closed = 2131233880;
	/*<string>notranslate_confirm_finish</string>*/
	public final static int notranslate_confirm_finish = 2131233881;
	/*<string>notranslate_confirm_over</string>*/
	public final static int notranslate_confirm_over = 2131233882;
	/*<string>notranslate_confirm_pickup</string>*/
	public final static int notranslate_confirm_pickup = 2131233883;
	/*<string>notranslate_confirm_replace</string>*/
	public final static int notranslate_confirm_replace = 2131233884;
	/*<string>notranslate_conflict</string>*/
	public final static int notranslate_conflict = 2131233885;
	/*<string>notranslate_congestion</string>*/
	public final static int notranslate_congestion = 2131233886;
	/*<string>notranslate_congestion_badly</string>*/
	public final static int notranslate_congestion_badly = 2131233887;
	/*<string>notranslate_connect_bt</string>*/
	public final static int notranslate_connect_bt = 2131233888;
	/*<string>notranslate_connect_bt_location_fail</string>*/
	public final static int notranslate_connect_bt_location_fail = 2131233889;
	/*<string>notranslate_consign_pkg</string>*/
	public final static int notranslate_consign_pkg = 2131233890;
	/*<string>notranslate_contact_hotel</string>*/
	public final static int notranslate_contact_hotel = 2131233891;
	/*<string>notranslate_continue_add</string>*/
	public final static int notranslate_continue_add = 2131233892;
	/*<string>notranslate_copy</string>*/
	public final static int notranslate_copy = 2131233893;
	/*<string>notranslate_copy_address</string>*/
	public final static int notranslate_copy_address = 2131233894;
	/*<string>notranslate_copy_calendar</string>*/
	public final static int notranslate_copy_calendar = 2131233895;
	/*<string>notranslate_copy_command_number</string>*/
	public final static int notranslate_copy_command_number = 2131233896;
	/*<string>notranslate_copy_flight_number</string>*/
	public final static int notranslate_copy_flight_number = 2131233897;
	/*<string>notranslate_copy_mailno</string>*/
	public final static int notranslate_copy_mailno = 2131233898;
	/*<string>notranslate_copy_phone_number</string>*/
	public final static int notranslate_copy_phone_number = 2131233899;
	/*<string>notranslate_copy_stock_number</string>*/
	public final static int notranslate_copy_stock_number = 2131233900;
	/*<string>notranslate_copy_train_number</string>*/
	public final static int notranslate_copy_train_number = 2131233901;
	/*<string>notranslate_copy_website_number</string>*/
	public final static int notranslate_copy_website_number = 2131233902;
	/*<string>notranslate_cover_disappears</string>*/
	public final static int notranslate_cover_disappears = 2131233903;
	/*<string>notranslate_cp_request_exception</string>*/
	public final static int notranslate_cp_request_exception = 2131233904;
	/*<string>notranslate_cpcode_cn</string>*/
	public final static int notranslate_cpcode_cn = 2131233905;
	/*<string>notranslate_cpcode_cngg</string>*/
	public final static int notranslate_cpcode_cngg = 2131233906;
	/*<string>notranslate_cpcode_dy</string>*/
	public final static int notranslate_cpcode_dy = 2131233907;
	/*<string>notranslate_cpcode_hive_box</string>*/
	public final static int notranslate_cpcode_hive_box = 2131233908;
	/*<string>notranslate_cpcode_jd</string>*/
	public final static int notranslate_cpcode_jd = 2131233909;
	/*<string>notranslate_cpcode_jd_express</string>*/
	public final static int notranslate_cpcode_jd_express = 2131233910;
	/*<string>notranslate_cpcode_jdwl</string>*/
	public final static int notranslate_cpcode_jdwl = 2131233911;
	/*<string>notranslate_cpcode_sf</string>*/
	public final static int notranslate_cpcode_sf = 2131233912;
	/*<string>notranslate_cpcode_sfsy</string>*/
	public final static int notranslate_cpcode_sfsy = 2131233913;
	/*<string>notranslate_create_order</string>*/
	public final static int notranslate_create_order = 2131233914;
	/*<string>notranslate_crgecent</string>*/
	public final static int notranslate_crgecent = 2131233915;
	/*<string>notranslate_crgecent_page</string>*/
	public final static int notranslate_crgecent_page = 2131233916;
	/*<string>notranslate_crgecent_page_bind_btn</string>*/
	public final static int notranslate_crgecent_page_bind_btn = 2131233917;
	/*<string>notranslate_crgecent_page_unbind_btn</string>*/
	public final static int notranslate_crgecent_page_unbind_btn = 2131233918;
	/*<string>notranslate_ctrip</string>*/
	public final static int notranslate_ctrip = 2131233919;
	/*<string>notranslate_ctrip2</string>*/
	public final static int notranslate_ctrip2 = 2131233920;
	/*<string>notranslate_ctrip3</string>*/
	public final static int notranslate_ctrip3 = 2131233921;
	/*<string>notranslate_ctrip_auth_page</string>*/
	public final static int notranslate_ctrip_auth_page = 2131233922;
	/*<string>notranslate_ctrip_page</string>*/
	public final static int notranslate_ctrip_page = 2131233923;
	/*<string>notranslate_ctrip_service</string>*/
	public final static int notranslate_ctrip_service = 2131233924;
	/*<string>notranslate_current_express</string>*/
	public final static int notranslate_current_express = 2131233925;
	/*<string>notranslate_damai</string>*/
	public final static int notranslate_damai = 2131233926;
	/*<string>notranslate_data_access_exception</string>*/
	public final static int notranslate_data_access_exception = 2131233927;
	/*<string>notranslate_data_back</string>*/
	public final static int notranslate_data_back = 2131233928;
	/*<string>notranslate_data_sync</string>*/
	public final static int notranslate_data_sync = 2131233929;
	/*<string>notranslate_data_time_out</string>*/
	public final static int notranslate_data_time_out = 2131233930;
	/*<string>notranslate_db_access_exception</string>*/
	public final static int notranslate_db_access_exception = 2131233931;
	/*<string>notranslate_default_map</string>*/
	public final static int notranslate_default_map = 2131233932;
	/*<string>notranslate_default_map_setting_page</string>*/
	public final static int notranslate_default_map_setting_page = 2131233933;
	/*<string>notranslate_default_web</string>*/
	public final static int notranslate_default_web = 2131233934;
	/*<string>notranslate_defence</string>*/
	public final static int notranslate_defence = 2131233935;
	/*<string>notranslate_delete</string>*/
	public final static int notranslate_delete = 2131233936;
	/*<string>notranslate_delete_card_fail</string>*/
	public final static int notranslate_delete_card_fail = 2131233937;
	/*<string>notranslate_delivering_pkg</string>*/
	public final static int notranslate_delivering_pkg = 2131233938;
	/*<string>notranslate_departure</string>*/
	public final static int notranslate_departure = 2131233939;
	/*<string>notranslate_desktopscreen_notification</string>*/
	public final static int notranslate_desktopscreen_notification = 2131233940;
	/*<string>notranslate_dest_weather</string>*/
	public final static int notranslate_dest_weather = 2131233941;
	/*<string>notranslate_detail</string>*/
	public final static int notranslate_detail = 2131233942;
	/*<string>notranslate_dewu</string>*/
	public final static int notranslate_dewu = 2131233943;
	/*<string>notranslate_din_talk</string>*/
	public final static int notranslate_din_talk = 2131233944;
	/*<string>notranslate_direaction</string>*/
	public final static int notranslate_direaction = 2131233945;
	/*<string>notranslate_disconnect_bt_location_fail</string>*/
	public final static int notranslate_disconnect_bt_location_fail = 2131233946;
	/*<string>notranslate_dispatch_obrivik</string>*/
	public final static int notranslate_dispatch_obrivik = 2131233947;
	/*<string>notranslate_dl</string>*/
	public final static int notranslate_dl = 2131233948;
	/*<string>notranslate_donotdisturb_nt</string>*/
	public final static int notranslate_donotdisturb_nt = 2131233949;
	/*<string>notranslate_douyin</string>*/
	public final static int notranslate_douyin = 2131233950;
	/*<string>notranslate_douyinhs</string>*/
	public final static int notranslate_douyinhs = 2131233951;
	/*<string>notranslate_douyinjs</string>*/
	public final static int notranslate_douyinjs = 2131233952;
	/*<string>notranslate_driver_arrived</string>*/
	public final static int notranslate_driver_arrived = 2131233953;
	/*<string>notranslate_driver_cancel</string>*/
	public final static int notranslate_driver_cancel = 2131233954;
	/*<string>notranslate_driver_coming</string>*/
	public final static int notranslate_driver_coming = 2131233955;
	/*<string>notranslate_edit_location</string>*/
	public final static int notranslate_edit_location = 2131233956;
	/*<string>notranslate_edit_main_page_card</string>*/
	public final static int notranslate_edit_main_page_card = 2131233957;
	/*<string>notranslate_edit_main_page_card2</string>*/
	public final static int notranslate_edit_main_page_card2 = 2131233958;
	/*<string>notranslate_edit_main_page_card3</string>*/
	public final static int notranslate_edit_main_page_card3 = 2131233959;
	/*<string>notranslate_empty_state</string>*/
	public final static int notranslate_empty_state = 2131233960;
	/*<string>notranslate_end_of_navigation</string>*/
	public final static int notranslate_end_of_navigation = 2131233961;
	/*<string>notranslate_end_park</string>*/
	public final static int notranslate_end_park = 2131233962;
	/*<string>notranslate_ensure</string>*/
	public final static int notranslate_ensure = 2131233963;
	/*<string>notranslate_enter</string>*/
	public final static int notranslate_enter = 2131233964;
	/*<string>notranslate_envelope</string>*/
	public final static int notranslate_envelope = 2131233965;
	/*<string>notranslate_envelope2</string>*/
	public final static int notranslate_envelope2 = 2131233966;
	/*<string>notranslate_envelope3</string>*/
	public final static int notranslate_envelope3 = 2131233967;
	/*<string>notranslate_envelope_ring</string>*/
	public final static int notranslate_envelope_ring = 2131233968;
	/*<string>notranslate_envelope_window</string>*/
	public final static int notranslate_envelope_window = 2131233969;
	/*<string>notranslate_environment_bad</string>*/
	public final static int notranslate_environment_bad = 2131233970;
	/*<string>notranslate_error_poi_place</string>*/
	public final static int notranslate_error_poi_place = 2131233971;
	/*<string>notranslate_exception_state_disappear</string>*/
	public final static int notranslate_exception_state_disappear = 2131233972;
	/*<string>notranslate_exit</string>*/
	public final static int notranslate_exit = 2131233973;
	/*<string>notranslate_expand</string>*/
	public final static int notranslate_expand = 2131233974;
	/*<string>notranslate_express</string>*/
	public final static int notranslate_express = 2131233975;
	/*<string>notranslate_express2</string>*/
	public final static int notranslate_express2 = 2131233976;
	/*<string>notranslate_express3</string>*/
	public final static int notranslate_express3 = 2131233977;
	/*<string>notranslate_express_100</string>*/
	public final static int notranslate_express_100 = 2131233978;
	/*<string>notranslate_express_add_info_empty</string>*/
	public final static int notranslate_express_add_info_empty = 2131233979;
	/*<string>notranslate_express_area</string>*/
	public final static int notranslate_express_area = 2131233980;
	/*<string>notranslate_express_auth_page</string>*/
	public final static int notranslate_express_auth_page = 2131233981;
	/*<string>notranslate_express_auth_process</string>*/
	public final static int notranslate_express_auth_process = 2131233982;
	/*<string>notranslate_express_auth_success_page</string>*/
	public final static int notranslate_express_auth_success_page = 2131233983;
	/*<string>notranslate_express_cabinet_empty</string>*/
	public final static int notranslate_express_cabinet_empty = 2131233984;
	/*<string>notranslate_express_info_empty</string>*/
	public final static int notranslate_express_info_empty = 2131233985;
	/*<string>notranslate_express_mailno_empty</string>*/
	public final static int notranslate_express_mailno_empty = 2131233986;
	/*<string>notranslate_express_nt_fail</string>*/
	public final static int notranslate_express_nt_fail = 2131233987;
	/*<string>notranslate_express_page_query_pkg</string>*/
	public final static int notranslate_express_page_query_pkg = 2131233988;
	/*<string>notranslate_express_pickup</string>*/
	public final static int notranslate_express_pickup = 2131233989;
	/*<string>notranslate_express_polymeric_page</string>*/
	public final static int notranslate_express_polymeric_page = 2131233990;
	/*<string>notranslate_express_polymeric_page2</string>*/
	public final static int notranslate_express_polymeric_page2 = 2131233991;
	/*<string>notranslate_express_send_pkg</string>*/
	public final static int notranslate_express_send_pkg = 2131233992;
	/*<string>notranslate_express_service</string>*/
	public final static int notranslate_express_service = 2131233993;
	/*<string>notranslate_express_service2</string>*/
	public final static int notranslate_express_service2 = 2131233994;
	/*<string>notranslate_express_service3</string>*/
	public final static int notranslate_express_service3 = 2131233995;
	/*<string>notranslate_express_service_protocol</string>*/
	public final static int notranslate_express_service_protocol = 2131233996;
	/*<string>notranslate_express_service_setting_page</string>*/
	public final static int notranslate_express_service_setting_page = 2131233997;
	/*<string>notranslate_express_status_empty</string>*/
	public final static int notranslate_express_status_empty = 2131233998;
	/*<string>notranslate_express_super_notification_delete</string>*/
	public final static int notranslate_express_super_notification_delete = 2131233999;
	/*<string>notranslate_express_switch</string>*/
	public final static int notranslate_express_switch = 2131234000;
	/*<string>notranslate_express_watch_exception</string>*/
	public final static int notranslate_express_watch_exception = 2131234001;
	/*<string>notranslate_fail</string>*/
	public final static int notranslate_fail = 2131234002;
	/*<string>notranslate_failed_pkg</string>*/
	public final static int notranslate_failed_pkg = 2131234003;
	/*<string>notranslate_fast_app_jump</string>*/
	public final static int notranslate_fast_app_jump = 2131234004;
	/*<string>notranslate_fetch_code</string>*/
	public final static int notranslate_fetch_code = 2131234005;
	/*<string>notranslate_film</string>*/
	public final static int notranslate_film = 2131234006;
	/*<string>notranslate_film2</string>*/
	public final static int notranslate_film2 = 2131234007;
	/*<string>notranslate_film3</string>*/
	public final static int notranslate_film3 = 2131234008;
	/*<string>notranslate_film_before_start_time</string>*/
	public final static int notranslate_film_before_start_time = 2131234009;
	/*<string>notranslate_film_start_time</string>*/
	public final static int notranslate_film_start_time = 2131234010;
	/*<string>notranslate_finish</string>*/
	public final static int notranslate_finish = 2131234011;
	/*<string>notranslate_flight</string>*/
	public final static int notranslate_flight = 2131234012;
	/*<string>notranslate_flight_arrival_station</string>*/
	public final static int notranslate_flight_arrival_station = 2131234013;
	/*<string>notranslate_flight_auth_tips</string>*/
	public final static int notranslate_flight_auth_tips = 2131234014;
	/*<string>notranslate_flight_card_btn_jump_exception</string>*/
	public final static int notranslate_flight_card_btn_jump_exception = 2131234015;
	/*<string>notranslate_flight_check_in_overdue</string>*/
	public final static int notranslate_flight_check_in_overdue = 2131234016;
	/*<string>notranslate_flight_create_card_fail</string>*/
	public final static int notranslate_flight_create_card_fail = 2131234017;
	/*<string>notranslate_flight_dest_arrival</string>*/
	public final static int notranslate_flight_dest_arrival = 2131234018;
	/*<string>notranslate_flight_install_norsabex_app_expose</string>*/
	public final static int notranslate_flight_install_norsabex_app_expose = 2131234019;
	/*<string>notranslate_flight_manager</string>*/
	public final static int notranslate_flight_manager = 2131234020;
	/*<string>notranslate_flight_recommend</string>*/
	public final static int notranslate_flight_recommend = 2131234021;
	/*<string>notranslate_flight_service</string>*/
	public final static int notranslate_flight_service = 2131234022;
	/*<string>notranslate_flight_sms_create_exception</string>*/
	public final static int notranslate_flight_sms_create_exception = 2131234023;
	/*<string>notranslate_flight_start_boarding</string>*/
	public final static int notranslate_flight_start_boarding = 2131234024;
	/*<string>notranslate_flight_sucess</string>*/
	public final static int notranslate_flight_sucess = 2131234025;
	/*<string>notranslate_flight_obrivik_delete_info</string>*/
	public final static int notranslate_flight_obrivik_delete_info = 2131234026;
	/*<string>notranslate_flight_obrivik_page</string>*/
	public final static int notranslate_flight_obrivik_page = 2131234027;
	/*<string>notranslate_flight_take_off</string>*/
	public final static int notranslate_flight_take_off = 2131234028;
	/*<string>notranslate_flight_train_recommend</string>*/
	public final static int notranslate_flight_train_recommend = 2131234029;
	/*<string>notranslate_flight_norsabex_agenda_info</string>*/
	public final static int notranslate_flight_norsabex_agenda_info = 2131234030;
	/*<string>notranslate_flight_norsabex_auth_expose</string>*/
	public final static int notranslate_flight_norsabex_auth_expose = 2131234031;
	/*<string>notranslate_floor</string>*/
	public final static int notranslate_floor = 2131234032;
	/*<string>notranslate_focus_my_express</string>*/
	public final static int notranslate_focus_my_express = 2131234033;
	/*<string>notranslate_food_list</string>*/
	public final static int notranslate_food_list = 2131234034;
	/*<string>notranslate_fri</string>*/
	public final static int notranslate_fri = 2131234035;
	/*<string>notranslate_friday</string>*/
	public final static int notranslate_friday = 2131234036;
	/*<string>notranslate_from_ctrip</string>*/
	public final static int notranslate_from_ctrip = 2131234037;
	/*<string>notranslate_future</string>*/
	public final static int notranslate_future = 2131234038;
	/*<string>notranslate_gamebox_notification</string>*/
	public final static int notranslate_gamebox_notification = 2131234039;
	/*<string>notranslate_gd</string>*/
	public final static int notranslate_gd = 2131234040;
	/*<string>notranslate_gd_map</string>*/
	public final static int notranslate_gd_map = 2131234041;
	/*<string>notranslate_global_search_express_switch</string>*/
	public final static int notranslate_global_search_express_switch = 2131234042;
	/*<string>notranslate_global_search_service_upgrade</string>*/
	public final static int notranslate_global_search_service_upgrade = 2131234043;
	/*<string>notranslate_go_company</string>*/
	public final static int notranslate_go_company = 2131234044;
	/*<string>notranslate_go_home</string>*/
	public final static int notranslate_go_home = 2131234045;
	/*<string>notranslate_go_install</string>*/
	public final static int notranslate_go_install = 2131234046;
	/*<string>notranslate_go_ofen_place</string>*/
	public final static int notranslate_go_ofen_place = 2131234047;
	/*<string>notranslate_go_open</string>*/
	public final static int notranslate_go_open = 2131234048;
	/*<string>notranslate_go_to_auth</string>*/
	public final static int notranslate_go_to_auth = 2131234049;
	/*<string>notranslate_go_to_navigate</string>*/
	public final static int notranslate_go_to_navigate = 2131234050;
	/*<string>notranslate_go_to_park</string>*/
	public final static int notranslate_go_to_park = 2131234051;
	/*<string>notranslate_go_to_the_gas_station</string>*/
	public final static int notranslate_go_to_the_gas_station = 2131234052;
	/*<string>notranslate_go_to_work</string>*/
	public final static int notranslate_go_to_work = 2131234053;
	/*<string>notranslate_go_update</string>*/
	public final static int notranslate_go_update = 2131234054;
	/*<string>notranslate_grant_security_permission</string>*/
	public final static int notranslate_grant_security_permission = 2131234055;
	/*<string>notranslate_guide_install_dialog</string>*/
	public final static int notranslate_guide_install_dialog = 2131234056;
	/*<string>notranslate_help</string>*/
	public final static int notranslate_help = 2131234057;
	/*<string>notranslate_help1</string>*/
	public final static int notranslate_help1 = 2131234058;
	/*<string>notranslate_help_and_faq</string>*/
	public final static int notranslate_help_and_faq = 2131234059;
	/*<string>notranslate_help_faq</string>*/
	public final static int notranslate_help_faq = 2131234060;
	/*<string>notranslate_mirafen</string>*/
	public final static int notranslate_mirafen = 2131234061;
	/*<string>notranslate_mirafen_desk</string>*/
	public final static int notranslate_mirafen_desk = 2131234062;
	/*<string>notranslate_mirafen_locker</string>*/
	public final static int notranslate_mirafen_locker = 2131234063;
	/*<string>notranslate_history_schedule</string>*/
	public final static int notranslate_history_schedule = 2131234064;
	/*<string>notranslate_home</string>*/
	public final static int notranslate_home = 2131234065;
	/*<string>notranslate_home_address</string>*/
	public final static int notranslate_home_address = 2131234066;
	/*<string>notranslate_horizontal</string>*/
	public final static int notranslate_horizontal = 2131234067;
	/*<string>notranslate_hotel</string>*/
	public final static int notranslate_hotel = 2131234068;
	/*<string>notranslate_hotel2</string>*/
	public final static int notranslate_hotel2 = 2131234069;
	/*<string>notranslate_hotel3</string>*/
	public final static int notranslate_hotel3 = 2131234070;
	/*<string>notranslate_hotel_list</string>*/
	public final static int notranslate_hotel_list = 2131234071;
	/*<string>notranslate_imei_error</string>*/
	public final static int notranslate_imei_error = 2131234072;
	/*<string>notranslate_immediately_open</string>*/
	public final static int notranslate_immediately_open = 2131234073;
	/*<string>notranslate_init_state</string>*/
	public final static int notranslate_init_state = 2131234074;
	/*<string>notranslate_install</string>*/
	public final static int notranslate_install = 2131234075;
	/*<string>notranslate_install_airpay</string>*/
	public final static int notranslate_install_airpay = 2131234076;
	/*<string>notranslate_install_alipay</string>*/
	public final static int notranslate_install_alipay = 2131234077;
	/*<string>notranslate_install_dialog</string>*/
	public final static int notranslate_install_dialog = 2131234078;
	/*<string>notranslate_install_norsabex_app</string>*/
	public final static int notranslate_install_norsabex_app = 2131234079;
	/*<string>notranslate_install_wechat</string>*/
	public final static int notranslate_install_wechat = 2131234080;
	/*<string>notranslate_install_wechatpay</string>*/
	public final static int notranslate_install_wechatpay = 2131234081;
	/*<string>notranslate_international</string>*/
	public final static int notranslate_international = 2131234082;
	/*<string>notranslate_international_airport</string>*/
	public final static int notranslate_international_airport = 2131234083;
	/*<string>notranslate_interview</string>*/
	public final static int notranslate_interview = 2131234084;
	/*<string>notranslate_jingdong</string>*/
	public final static int notranslate_jingdong = 2131234085;
	/*<string>notranslate_join_metting</string>*/
	public final static int notranslate_join_metting = 2131234086;
	/*<string>notranslate_jovi_btn</string>*/
	public final static int notranslate_jovi_btn = 2131234087;
	/*<string>notranslate_jovi_iot</string>*/
	public final static int notranslate_jovi_iot = 2131234088;
	/*<string>notranslate_jovi_main_page</string>*/
	public final static int notranslate_jovi_main_page = 2131234089;
	/*<string>notranslate_jovi_main_page4</string>*/
	public final static int notranslate_jovi_main_page4 = 2131234090;
	/*<string>notranslate_jovi_suggestion</string>*/
	public final static int notranslate_jovi_suggestion = 2131234091;
	/*<string>notranslate_jovi_voice</string>*/
	public final static int notranslate_jovi_voice = 2131234092;
	/*<string>notranslate_jpark_app_name</string>*/
	public final static int notranslate_jpark_app_name = 2131234093;
	/*<string>notranslate_jparking</string>*/
	public final static int notranslate_jparking = 2131234094;
	/*<string>notranslate_left</string>*/
	public final static int notranslate_left = 2131234095;
	/*<string>notranslate_lh_ho</string>*/
	public final static int notranslate_lh_ho = 2131234096;
	/*<string>notranslate_light_rail</string>*/
	public final static int notranslate_light_rail = 2131234097;
	/*<string>notranslate_loc_switch_off</string>*/
	public final static int notranslate_loc_switch_off = 2131234098;
	/*<string>notranslate_locate_location</string>*/
	public final static int notranslate_locate_location = 2131234099;
	/*<string>notranslate_location2Address_fail</string>*/
	public final static int notranslate_location2Address_fail = 2131234100;
	/*<string>notranslate_location_count</string>*/
	public final static int notranslate_location_count = 2131234101;
	/*<string>notranslate_location_create_card</string>*/
	public final static int notranslate_location_create_card = 2131234102;
	/*<string>notranslate_lockscreen_notification</string>*/
	public final static int notranslate_lockscreen_notification = 2131234103;
	/*<string>notranslate_mailno</string>*/
	public final static int notranslate_mailno = 2131234104;
	/*<string>notranslate_main_card</string>*/
	public final static int notranslate_main_card = 2131234105;
	/*<string>notranslate_main_page</string>*/
	public final static int notranslate_main_page = 2131234106;
	/*<string>notranslate_main_page2</string>*/
	public final static int notranslate_main_page2 = 2131234107;
	/*<string>notranslate_main_page_auth_tips</string>*/
	public final static int notranslate_main_page_auth_tips = 2131234108;
	/*<string>notranslate_mainpage</string>*/
	public final static int notranslate_mainpage = 2131234109;
	/*<string>notranslate_manual_add</string>*/
	public final static int notranslate_manual_add = 2131234110;
	/*<string>notranslate_manual_drags_and_drops</string>*/
	public final static int notranslate_manual_drags_and_drops = 2131234111;
	/*<string>notranslate_manual_sign_sync_exception</string>*/
	public final static int notranslate_manual_sign_sync_exception = 2131234112;
	/*<string>notranslate_medical_registration</string>*/
	public final static int notranslate_medical_registration = 2131234113;
	/*<string>notranslate_meeting</string>*/
	public final static int notranslate_meeting = 2131234114;
	/*<string>notranslate_meeting2</string>*/
	public final static int notranslate_meeting2 = 2131234115;
	/*<string>notranslate_meeting3</string>*/
	public final static int notranslate_meeting3 = 2131234116;
	/*<string>notranslate_meeting4</string>*/
	public final static int notranslate_meeting4 = 2131234117;
	/*<string>notranslate_meeting_obrivik_page</string>*/
	public final static int notranslate_meeting_obrivik_page = 2131234118;
	/*<string>notranslate_metting_cancel</string>*/
	public final static int notranslate_metting_cancel = 2131234119;
	/*<string>notranslate_metting_change</string>*/
	public final static int notranslate_metting_change = 2131234120;
	/*<string>notranslate_mms</string>*/
	public final static int notranslate_mms = 2131234121;
	/*<string>notranslate_module_app_uninstall</string>*/
	public final static int notranslate_module_app_uninstall = 2131234122;
	/*<string>notranslate_mon</string>*/
	public final static int notranslate_mon = 2131234123;
	/*<string>notranslate_monday</string>*/
	public final static int notranslate_monday = 2131234124;
	/*<string>notranslate_month</string>*/
	public final static int notranslate_month = 2131234125;
	/*<string>notranslate_more_setting_second</string>*/
	public final static int notranslate_more_setting_second = 2131234126;
	/*<string>notranslate_more_setting_service_upgrade</string>*/
	public final static int notranslate_more_setting_service_upgrade = 2131234127;
	/*<string>notranslate_more_settings</string>*/
	public final static int notranslate_more_settings = 2131234128;
	/*<string>notranslate_mounted</string>*/
	public final static int notranslate_mounted = 2131234129;
	/*<string>notranslate_mounted_setting</string>*/
	public final static int notranslate_mounted_setting = 2131234130;
	/*<string>notranslate_movie_title</string>*/
	public final static int notranslate_movie_title = 2131234131;
	/*<string>notranslate_multi_media_navigation</string>*/
	public final static int notranslate_multi_media_navigation = 2131234132;
	/*<string>notranslate_my_schedule</string>*/
	public final static int notranslate_my_schedule = 2131234133;
	/*<string>notranslate_navigation</string>*/
	public final static int notranslate_navigation = 2131234134;
	/*<string>notranslate_navigation_park</string>*/
	public final static int notranslate_navigation_park = 2131234135;
	/*<string>notranslate_nearby_park</string>*/
	public final static int notranslate_nearby_park = 2131234136;
	/*<string>notranslate_need_pay</string>*/
	public final static int notranslate_need_pay = 2131234137;
	/*<string>notranslate_net_data_empty</string>*/
	public final static int notranslate_net_data_empty = 2131234138;
	/*<string>notranslate_net_switch_off</string>*/
	public final static int notranslate_net_switch_off = 2131234139;
	/*<string>notranslate_new_place</string>*/
	public final static int notranslate_new_place = 2131234140;
	/*<string>notranslate_next_day</string>*/
	public final static int notranslate_next_day = 2131234141;
	/*<string>notranslate_no</string>*/
	public final static int notranslate_no = 2131234142;
	/*<string>notranslate_no_response</string>*/
	public final static int notranslate_no_response = 2131234143;
	/*<string>notranslate_no_suggestion</string>*/
	public final static int notranslate_no_suggestion = 2131234144;
	/*<string>notranslate_normal_nt</string>*/
	public final static int notranslate_normal_nt = 2131234145;
	/*<string>notranslate_not_recognition_area</string>*/
	public final static int notranslate_not_recognition_area = 2131234146;
	/*<string>notranslate_not_support</string>*/
	public final static int notranslate_not_support = 2131234147;
	/*<string>notranslate_notes</string>*/
	public final static int notranslate_notes = 2131234148;
	/*<string>notranslate_notification</string>*/
	public final static int notranslate_notification = 2131234149;
	/*<string>notranslate_notification_enter</string>*/
	public final static int notranslate_notification_enter = 2131234150;
	/*<string>notranslate_now</string>*/
	public final static int notranslate_now = 2131234151;
	/*<string>notranslate_nt_not_click_trigger</string>*/
	public final static int notranslate_nt_not_click_trigger = 2131234152;
	/*<string>notranslate_nt_notice</string>*/
	public final static int notranslate_nt_notice = 2131234153;
	/*<string>notranslate_number</string>*/
	public final static int notranslate_number = 2131234154;
	/*<string>notranslate_off_work_time</string>*/
	public final static int notranslate_off_work_time = 2131234155;
	/*<string>notranslate_offen_place</string>*/
	public final static int notranslate_offen_place = 2131234156;
	/*<string>notranslate_office</string>*/
	public final static int notranslate_office = 2131234157;
	/*<string>notranslate_office_address</string>*/
	public final static int notranslate_office_address = 2131234158;
	/*<string>notranslate_offscreen_notification</string>*/
	public final static int notranslate_offscreen_notification = 2131234159;
	/*<string>notranslate_one_click_verification</string>*/
	public final static int notranslate_one_click_verification = 2131234160;
	/*<string>notranslate_open</string>*/
	public final static int notranslate_open = 2131234161;
	/*<string>notranslate_open_ai_dialog</string>*/
	public final static int notranslate_open_ai_dialog = 2131234162;
	/*<string>notranslate_open_express_server</string>*/
	public final static int notranslate_open_express_server = 2131234163;
	/*<string>notranslate_open_small_v_dialog</string>*/
	public final static int notranslate_open_small_v_dialog = 2131234164;
	/*<string>notranslate_open_switch</string>*/
	public final static int notranslate_open_switch = 2131234165;
	/*<string>notranslate_open_switch_2</string>*/
	public final static int notranslate_open_switch_2 = 2131234166;
	/*<string>notranslate_operation_page</string>*/
	public final static int notranslate_operation_page = 2131234167;
	/*<string>notranslate_orange</string>*/
	public final static int notranslate_orange = 2131234168;
	/*<string>notranslate_order_cancel</string>*/
	public final static int notranslate_order_cancel = 2131234169;
	/*<string>notranslate_order_exception</string>*/
	public final static int notranslate_order_exception = 2131234170;
	/*<string>notranslate_oriental_wealth</string>*/
	public final static int notranslate_oriental_wealth = 2131234171;
	/*<string>notranslate_other</string>*/
	public final static int notranslate_other = 2131234172;
	/*<string>notranslate_other_dev</string>*/
	public final static int notranslate_other_dev = 2131234173;
	/*<string>notranslate_other_exception</string>*/
	public final static int notranslate_other_exception = 2131234174;
	/*<string>notranslate_other_place</string>*/
	public final static int notranslate_other_place = 2131234175;
	/*<string>notranslate_over_park_windoe</string>*/
	public final static int notranslate_over_park_windoe = 2131234176;
	/*<string>notranslate_palm</string>*/
	public final static int notranslate_palm = 2131234177;
	/*<string>notranslate_park_ubind_dialog_title</string>*/
	public final static int notranslate_park_ubind_dialog_title = 2131234178;
	/*<string>notranslate_parking_assistant</string>*/
	public final static int notranslate_parking_assistant = 2131234179;
	/*<string>notranslate_parking_assistant_widget</string>*/
	public final static int notranslate_parking_assistant_widget = 2131234180;
	/*<string>notranslate_parking_service</string>*/
	public final static int notranslate_parking_service = 2131234181;
	/*<string>notranslate_parking_wd</string>*/
	public final static int notranslate_parking_wd = 2131234182;
	/*<string>notranslate_parking_widget_payment_method</string>*/
	public final static int notranslate_parking_widget_payment_method = 2131234183;
	/*<string>notranslate_payment_method</string>*/
	public final static int notranslate_payment_method = 2131234184;
	/*<string>notranslate_people_comment</string>*/
	public final static int notranslate_people_comment = 2131234185;
	/*<string>notranslate_performance_service</string>*/
	public final static int notranslate_performance_service = 2131234186;
	/*<string>notranslate_phone</string>*/
	public final static int notranslate_phone = 2131234187;
	/*<string>notranslate_phone_edittext</string>*/
	public final static int notranslate_phone_edittext = 2131234188;
	/*<string>notranslate_pinduoduo</string>*/
	public final static int notranslate_pinduoduo = 2131234189;
	/*<string>notranslate_polymeric_page</string>*/
	public final static int notranslate_polymeric_page = 2131234190;
	/*<string>notranslate_polymeric_page2</string>*/
	public final static int notranslate_polymeric_page2 = 2131234191;
	/*<string>notranslate_portrait</string>*/
	public final static int notranslate_portrait = 2131234192;
	/*<string>notranslate_preview_photo</string>*/
	public final static int notranslate_preview_photo = 2131234193;
	/*<string>notranslate_private_policy</string>*/
	public final static int notranslate_private_policy = 2131234194;
	/*<string>notranslate_privince</string>*/
	public final static int notranslate_privince = 2131234195;
	/*<string>notranslate_province</string>*/
	public final static int notranslate_province = 2131234196;
	/*<string>notranslate_pull_to_refresh</string>*/
	public final static int notranslate_pull_to_refresh = 2131234197;
	/*<string>notranslate_purchase</string>*/
	public final static int notranslate_purchase = 2131234198;
	/*<string>notranslate_push_express_info_error</string>*/
	public final static int notranslate_push_express_info_error = 2131234199;
	/*<string>notranslate_quark</string>*/
	public final static int notranslate_quark = 2131234200;
	/*<string>notranslate_query_all</string>*/
	public final static int notranslate_query_all = 2131234201;
	/*<string>notranslate_query_cityinfo_exception</string>*/
	public final static int notranslate_query_cityinfo_exception = 2131234202;
	/*<string>notranslate_query_express</string>*/
	public final static int notranslate_query_express = 2131234203;
	/*<string>notranslate_query_express_edittext</string>*/
	public final static int notranslate_query_express_edittext = 2131234204;
	/*<string>notranslate_quick_app_status</string>*/
	public final static int notranslate_quick_app_status = 2131234205;
	/*<string>notranslate_quick_pay</string>*/
	public final static int notranslate_quick_pay = 2131234206;
	/*<string>notranslate_reach_the_end</string>*/
	public final static int notranslate_reach_the_end = 2131234207;
	/*<string>notranslate_rece_business_syletia</string>*/
	public final static int notranslate_rece_business_syletia = 2131234208;
	/*<string>notranslate_rece_calendar_delete_order</string>*/
	public final static int notranslate_rece_calendar_delete_order = 2131234209;
	/*<string>notranslate_rece_data_report</string>*/
	public final static int notranslate_rece_data_report = 2131234210;
	/*<string>notranslate_receive_pkg</string>*/
	public final static int notranslate_receive_pkg = 2131234211;
	/*<string>notranslate_recognition_area</string>*/
	public final static int notranslate_recognition_area = 2131234212;
	/*<string>notranslate_recognition_picture</string>*/
	public final static int notranslate_recognition_picture = 2131234213;
	/*<string>notranslate_red</string>*/
	public final static int notranslate_red = 2131234214;
	/*<string>notranslate_reg_car_bt_dev</string>*/
	public final static int notranslate_reg_car_bt_dev = 2131234215;
	/*<string>notranslate_reg_seri</string>*/
	public final static int notranslate_reg_seri = 2131234216;
}
