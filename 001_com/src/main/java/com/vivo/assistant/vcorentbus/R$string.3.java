/*
 * Gives each string resource a name that Java code can use, mapped to the integer ID that
 * Android's resource system uses to find the matching text, which can differ by locale. An ID of
 * this kind is what lookups such as Resources.getString(int) and Context.getString(int) take. The
 * resource table packaged with the app must hold an entry under the same number. Every value below
 * is larger than the one above it, so no two constants share a value and each name selects exactly
 * one entry. The class has no methods and no mutable state; it only serves as a namespace of
 * constants.
 */
package com.vivo.assistant.vcorentbus;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry no instance fields. Read the constants
 * statically, for example R$string.tips.
 */
public final class R$string {
    /**
     * Each field is static final and set from an int literal, which makes it a constant variable.
     * javac copies the number into every class that reads it. Changing a value here therefore has
     * no effect on already-compiled callers until they are rebuilt. If a number no longer matches
     * the packaged table, a lookup returns the text of some other entry or throws
     * Resources.NotFoundException.
     */
    public static final int teleport_island_dispatcher_data_detail = 2131235893;
    /**
     * Each constant is exactly one more than the one above it unless a skip is noted. This one is
     * 2131235894, one past 2131235893. The numbers are only keys, so nothing should rely on how
     * they compare as quantities.
     */
    public static final int teleport_island_receive_aie_data = 2131235894;
    public static final int teleport_island_receive_aie_data_detail = 2131235895;
    /**
     * The plain and _succ names have separate IDs (2131235896 and 2131235897). Each resolves to
     * its own entry, so choosing the wrong one yields the other text without any error.
     */
    public static final int teleport_island_register = 2131235896;
    public static final int teleport_island_register_succ = 2131235897;
    /**
     * The nine feels_like IDs run without a break from 2131235898 to 2131235906 in alphabetical
     * order of their names. Adding 1 to cold's ID gives comfort, and adding 2 gives extreme_cold.
     * No other ordering the names might suggest is reflected in the numbers.
     */
    public static final int temp_feels_like_des_cold = 2131235898;
    public static final int temp_feels_like_des_comfort = 2131235899;
    public static final int temp_feels_like_des_extreme_cold = 2131235900;
    public static final int temp_feels_like_des_extreme_heat = 2131235901;
    public static final int temp_feels_like_des_hot = 2131235902;
    public static final int temp_feels_like_des_scorching_heat = 2131235903;
    public static final int temp_feels_like_des_severe_cold = 2131235904;
    public static final int temp_feels_like_des_slightly_cool = 2131235905;
    public static final int temp_feels_like_des_warm = 2131235906;
    /**
     * The digits inside these names are part of the identifiers only; the IDs do not encode them.
     * For example, 100213_main is 2131235907 and 100214_btn is 2131235908, even though the
     * embedded digits differ by one only by coincidence of naming.
     */
    public static final int temp_text_prefixes_100213_main = 2131235907;
    public static final int temp_text_prefixes_100214_btn = 2131235908;
    public static final int temp_text_prefixes_100214_summary = 2131235909;
    public static final int temp_text_prefixes_100214_title = 2131235910;
    public static final int tengyunbao = 2131235911;
    /**
     * Java identifiers are case-sensitive and must match exactly. These use an uppercase X (2X1,
     * 2X2, 4X2), while the test_intent, test_page, test_service and test_title groups use bare
     * digits (21, 22, 42). test_hook_page_2x1 with a lowercase x would not compile.
     */
    public static final int test_hook_page_2X1 = 2131235912;
    public static final int test_hook_page_2X2 = 2131235913;
    public static final int test_hook_page_4X2 = 2131235914;
    public static final int test_hook_service_2X1 = 2131235915;
    public static final int test_hook_service_2X2 = 2131235916;
    public static final int test_hook_service_4X2 = 2131235917;
    /**
     * The groups test_intent, test_page, test_service and test_title each hold three adjacent IDs,
     * for example 2131235918 to 2131235920 here. That adjacency follows the naming order only, so
     * reference each constant by name rather than by adding an offset to another.
     */
    public static final int test_intent_21 = 2131235918;
    public static final int test_intent_22 = 2131235919;
    public static final int test_intent_42 = 2131235920;
    public static final int test_page_21 = 2131235921;
    public static final int test_page_22 = 2131235922;
    public static final int test_page_42 = 2131235923;
    public static final int test_request = 2131235924;
    public static final int test_service_21 = 2131235925;
    public static final int test_service_22 = 2131235926;
    public static final int test_service_42 = 2131235927;
    public static final int test_title_21 = 2131235928;
    public static final int test_title_22 = 2131235929;
    public static final int test_title_42 = 2131235930;
    public static final int text_distance = 2131235931;
    public static final int text_distance_unit = 2131235932;
    public static final int texture_title = 2131235933;
    public static final int thanks_btn = 2131235934;
    public static final int thanks_hint = 2131235935;
    public static final int third_content = 2131235936;
    public static final int third_device_power_title = 2131235937;
    public static final int third_line_text = 2131235938;
    public static final int third_party_authorization = 2131235939;
    public static final int thousand = 2131235940;
    public static final int tick_todo = 2131235941;
    public static final int tick_todo_title = 2131235942;
    /**
     * The ticket_ family spans 2131235943 to 2131236001, 59 consecutive values with no skips.
     * Those 59 names and numbers must stay in step with the string entries in the packaged
     * resource table.
     */
    public static final int ticket_barrier = 2131235943;
    public static final int ticket_book_cancel_install = 2131235944;
    public static final int ticket_book_cancel_upgrade = 2131235945;
    public static final int ticket_book_check_detail = 2131235946;
    public static final int ticket_book_mirafen_title = 2131235947;
    public static final int ticket_book_no_task = 2131235948;
    public static final int ticket_book_noti_check_detail = 2131235949;
    public static final int ticket_book_noti_check_grab_detail = 2131235950;
    public static final int ticket_book_noti_check_info = 2131235951;
    /**
     * Three prefixes sit side by side: ticket_book_, ticket_book_noti_ and ticket_booking_. Names
     * such as ticket_book_check_detail (2131235946) and ticket_book_noti_check_detail (2131235949)
     * differ only by the infix and point at different entries.
     */
    public static final int ticket_book_noti_content_activity_start = 2131235952;
    public static final int ticket_book_noti_order_cancel = 2131235953;
    public static final int ticket_book_noti_other_train = 2131235954;
    public static final int ticket_book_noti_out_fail = 2131235955;
    public static final int ticket_book_noti_title_activity_start = 2131235956;
    public static final int ticket_book_noti_title_buy_fail = 2131235957;
    public static final int ticket_book_noti_title_buy_success = 2131235958;
    public static final int ticket_book_noti_title_grab_fail = 2131235959;
    public static final int ticket_book_noti_title_grab_success = 2131235960;
    public static final int ticket_book_noti_title_out_success = 2131235961;
    public static final int ticket_book_noti_title_start_grab = 2131235962;
    public static final int ticket_book_task_num = 2131235963;
    public static final int ticket_booking_continue = 2131235964;
    public static final int ticket_booking_data_source = 2131235965;
    public static final int ticket_booking_data_waring = 2131235966;
    /**
     * Names are matched character for character, including forms such as waring, falied and
     * upgrage used below. Renaming one here without renaming the matching resource entry and every
     * reference breaks the build, or leaves callers bound to the old number.
     */
    public static final int ticket_booking_data_waring_low_version = 2131235967;
    public static final int ticket_booking_date = 2131235968;
    public static final int ticket_booking_downloading = 2131235969;
    public static final int ticket_booking_four = 2131235970;
    public static final int ticket_booking_gift_received = 2131235971;
    public static final int ticket_booking_gift_received_falied_toast = 2131235972;
    public static final int ticket_booking_gift_received_toast = 2131235973;
    public static final int ticket_booking_helper_title = 2131235974;
    public static final int ticket_booking_hotline = 2131235975;
    public static final int ticket_booking_install = 2131235976;
    public static final int ticket_booking_install_with_gift = 2131235977;
    public static final int ticket_booking_install_without_data = 2131235978;
    public static final int ticket_booking_install_without_gift = 2131235979;
    public static final int ticket_booking_installing = 2131235980;
    public static final int ticket_booking_jovi_gift = 2131235981;
    public static final int ticket_booking_low_version = 2131235982;
    public static final int ticket_booking_not_download = 2131235983;
    public static final int ticket_booking_not_install = 2131235984;
    public static final int ticket_booking_not_upgrage = 2131235985;
    public static final int ticket_booking_order_bt = 2131235986;
    public static final int ticket_booking_pausing = 2131235987;
    public static final int ticket_booking_slogan_one = 2131235988;
    public static final int ticket_booking_slogan_three = 2131235989;
    public static final int ticket_booking_slogan_two = 2131235990;
    public static final int ticket_booking_sub_slogan = 2131235991;
    public static final int ticket_booking_toast_failed = 2131235992;
    public static final int ticket_booking_upgrading = 2131235993;
    public static final int ticket_booking_upgrage = 2131235994;
    /**
     * The purchase, refund and reschedule constants are all distinct. ticket_refunded (2131235996)
     * and ticket_refunded_success (2131235997) are separate entries, as are ticket_rescheduled
     * (2131235999) and ticket_reschedule_success (2131235998). Note that the past-tense
     * rescheduled name carries the higher number here.
     */
    public static final int ticket_purchase_success = 2131235995;
    public static final int ticket_refunded = 2131235996;
    public static final int ticket_refunded_success = 2131235997;
    public static final int ticket_reschedule_success = 2131235998;
    public static final int ticket_rescheduled = 2131235999;
    public static final int ticket_settings_message = 2131236000;
    public static final int ticket_wifi_install = 2131236001;
    public static final int time_clock_reminder = 2131236002;
    public static final int time_clock_reminder_report = 2131236003;
    public static final int time_plan_hint = 2131236004;
    public static final int time_running = 2131236005;
    public static final int timebox_desc = 2131236006;
    public static final int timebox_title = 2131236007;
    public static final int times_unit = 2131236008;
    /**
     * The five timetable_ IDs run from 2131236009 to 2131236013 in alphabetical order: arrive,
     * set_out, station, station_num, stay.
     */
    public static final int timetable_arrive = 2131236009;
    public static final int timetable_set_out = 2131236010;
    public static final int timetable_station = 2131236011;
    public static final int timetable_station_num = 2131236012;
    public static final int timetable_stay = 2131236013;
    /**
     * The bare name tips (2131236014) is its own entry, separate from every tips_ constant and
     * from train_tips (2131236243), tongcheng_tips (2131236145) and norsabex_state_tips. Picking a
     * look-alike name compiles fine but shows different text.
     */
    public static final int tips = 2131236014;
    public static final int tips_debug_run_record = 2131236015;
    public static final int tips_device_connected = 2131236016;
    public static final int tips_device_error_bluetooth_disable = 2131236017;
    public static final int tips_device_error_firmware = 2131236018;
    public static final int tips_device_error_other = 2131236019;
    public static final int tips_dialog_cancel = 2131236020;
    public static final int tips_ihealth_new_version = 2131236021;
    /**
     * The value jumps from 2131236021 to 2131236064. No constant in this class holds 2131236022
     * through 2131236063, so an ID computed by stepping across this boundary does not name any
     * field here.
     */
    public static final int tips_start_screen_time = 2131236064;
    public static final int tips_start_sport = 2131236065;
    public static final int tips_start_sporting = 2131236066;
    public static final int tips_sure = 2131236067;
    public static final int tips_time = 2131236068;
    public static final int title_baidu_map_taxi = 2131236069;
    public static final int title_baidu_map_taxi_notification = 2131236070;
    public static final int title_baidu_map_taxi_notification_lockscreen = 2131236071;
    public static final int title_baidu_map_taxi_notification_offscreen = 2131236072;
    public static final int title_baidu_map_taxi_service = 2131236073;
    /**
     * The four dialog titles spelled title_dialog_ take 2131236074 to 2131236077. The one spelled
     * title_diloag_ takes 2131236078 and must be referenced with that exact spelling.
     */
    public static final int title_dialog_check_device_status = 2131236074;
    public static final int title_dialog_enable_bluetooth = 2131236075;
    public static final int title_dialog_error_firmware = 2131236076;
    public static final int title_dialog_error_other = 2131236077;
    public static final int title_diloag_install_ihealth = 2131236078;
    public static final int title_setting_authorization_anagement = 2131236079;
    public static final int title_setting_duty_style = 2131236080;
    /**
     * title_setting_help, title_setting_help_and_feedback and title_setting_help_feedback are
     * three different IDs (2131236081 to 2131236083). They may hold different text, so the
     * near-identical names cannot be swapped freely.
     */
    public static final int title_setting_help = 2131236081;
    public static final int title_setting_help_and_feedback = 2131236082;
    public static final int title_setting_help_feedback = 2131236083;
    public static final int title_setting_location_and_time_auto = 2131236084;
    public static final int title_setting_location_and_time_switch = 2131236085;
    public static final int title_setting_notification_switch = 2131236086;
    public static final int title_setting_off_duty = 2131236087;
    public static final int title_setting_on_duty = 2131236088;
    public static final int title_setting_preload_card = 2131236089;
    public static final int title_setting_preload_card_description = 2131236090;
    public static final int title_title = 2131236091;
    public static final int title_window_shareto_wechat = 2131236092;
    public static final int title_wlan_key_connect = 2131236093;
    public static final int title_wlan_key_connected = 2131236094;
    public static final int to = 2131236095;
    public static final int to_ihealth_for_more_skin_setting = 2131236096;
    public static final int to_ihealth_for_more_sport_setting = 2131236097;
    public static final int to_wechat_app_auth = 2131236098;
    public static final int toast_coupon_login_tips = 2131236099;
    public static final int toast_feedback_closed = 2131236100;
    public static final int toast_notify_not_have_result = 2131236101;
    public static final int toast_share_picture_failure = 2131236102;
    /**
     * Each of today_classes and today_classes_notranslate has its own ID (2131236105 and
     * 2131236106). The same holds for the tomorrow pair (2131236115 and 2131236116), so each pair
     * yields two independent lookups.
     */
    public static final int today = 2131236103;
    public static final int today_at_time_fmt = 2131236104;
    public static final int today_classes = 2131236105;
    public static final int today_classes_notranslate = 2131236106;
    public static final int today_schedule = 2131236107;
    public static final int today_trend = 2131236108;
    public static final int today_use = 2131236109;
    public static final int toggle_sport_mode = 2131236110;
    public static final int toilet = 2131236111;
    public static final int tomorrow = 2131236112;
    public static final int tomorrow_agenda = 2131236113;
    public static final int tomorrow_at_time_fmt = 2131236114;
    public static final int tomorrow_classes = 2131236115;
    public static final int tomorrow_classes_notranslate = 2131236116;
    public static final int tong_cheng_card_title = 2131236117;
    /**
     * The value jumps from 2131236117 to 2131236129. No constant in this class holds 2131236118
     * through 2131236128.
     */
    public static final int tong_cheng_selector_category = 2131236129;
    /**
     * Two spellings coexist: tong_cheng_ with an underscore, used by the two constants above, and
     * tongcheng_ without one, used from here to 2131236148. A search for one spelling misses the
     * other.
     */
    public static final int tongcheng_alreay_bind = 2131236130;
    public static final int tongcheng_authorization_bind_service_content = 2131236131;
    public static final int tongcheng_authorization_bind_service_tip = 2131236132;
    public static final int tongcheng_authorization_bind_service_tip_new = 2131236133;
    public static final int tongcheng_authorization_bind_service_tip_new1 = 2131236134;
    public static final int tongcheng_banner = 2131236135;
    public static final int tongcheng_download_title = 2131236136;
    public static final int tongcheng_guide_authorize = 2131236137;
    public static final int tongcheng_guide_card_hint = 2131236138;
    public static final int tongcheng_guide_card_hint_desc = 2131236139;
    public static final int tongcheng_guide_msg = 2131236140;
    public static final int tongcheng_guide_title = 2131236141;
    public static final int tongcheng_jump_talkback = 2131236142;
    public static final int tongcheng_selector_open_service_content = 2131236143;
    public static final int tongcheng_source = 2131236144;
    public static final int tongcheng_tips = 2131236145;
    public static final int tongcheng_tips_service = 2131236146;
    public static final int tongcheng_unauthorized_hint = 2131236147;
    public static final int tongcheng_unbind = 2131236148;
    public static final int tongdiyiyou = 2131236149;
    public static final int tongluxiaozhan = 2131236150;
    public static final int total_cycling_record_miles = 2131236151;
    public static final int total_running_record_miles = 2131236152;
    public static final int total_sleep_time = 2131236153;
    public static final int total_steps = 2131236154;
    public static final int touch_twice_enable_funtion_window = 2131236155;
    public static final int touch_twice_enable_hint = 2131236156;
    public static final int touring_line = 2131236157;
    public static final int tourism_pic = 2131236158;
    public static final int tourism_promotion_title = 2131236159;
    public static final int tpp_app_uninstall = 2131236160;
    public static final int tpp_data_error = 2131236161;
    public static final int tpp_jump_error = 2131236162;
    public static final int traffic_information = 2131236163;
    /**
     * The train_ family spans 2131236164 to 2131236246, 83 consecutive values with no skips,
     * before training and the travel_ names continue the sequence.
     */
    public static final int train_12306_btn_name = 2131236164;
    public static final int train_12306_data_tips_in_delay_status = 2131236165;
    public static final int train_12306_page_name = 2131236166;
    public static final int train_12306_source = 2131236167;
    public static final int train_12306_source_new = 2131236168;
    public static final int train_arrival = 2131236169;
    public static final int train_authority_fail = 2131236170;
    public static final int train_authority_success = 2131236171;
    public static final int train_broadcast_departure_time = 2131236172;
    public static final int train_broadcast_late_notice = 2131236173;
    public static final int train_broadcast_notice_of_outage = 2131236174;
    public static final int train_broadcast_pay_attention_to_the_ticket_inspection_notice = 2131236175;
    public static final int train_broadcast_seat_number = 2131236176;
    public static final int train_broadcast_ticket_gate_changes = 2131236177;
    public static final int train_broadcast_ticket_gate_changes_common_hint = 2131236178;
    public static final int train_broadcast_trips = 2131236179;
    public static final int train_broadcast_wicket = 2131236180;
    public static final int train_cancell_state = 2131236181;
    public static final int train_card_12306_guide_text = 2131236182;
    public static final int train_card_guide_del = 2131236183;
    public static final int train_card_guide_setting = 2131236184;
    public static final int train_card_guide_text = 2131236185;
    public static final int train_card_status_traveling = 2131236186;
    public static final int train_card_talkback_arrive = 2131236187;
    public static final int train_card_talkback_departure = 2131236188;
    public static final int train_card_talkback_trip_time = 2131236189;
    public static final int train_card_tips_guide = 2131236190;
    public static final int train_card_title_company = 2131236191;
    public static final int train_card_widget_guide = 2131236192;
    public static final int train_crgecentl_source = 2131236193;
    public static final int train_ctrip_main_title = 2131236194;
    public static final int train_ctrip_second_title = 2131236195;
    public static final int train_depart = 2131236196;
    public static final int train_depart_happy_spring_festival = 2131236197;
    public static final int train_departure = 2131236198;
    public static final int train_departure_reminder = 2131236199;
    public static final int train_gate = 2131236200;
    public static final int train_gate_new = 2131236201;
    public static final int train_hint_item_seat = 2131236202;
    public static final int train_later = 2131236203;
    public static final int train_notification_content = 2131236204;
    public static final int train_notification_title = 2131236205;
    public static final int train_number = 2131236206;
    public static final int train_outage_state = 2131236207;
    public static final int train_passenger = 2131236208;
    public static final int train_pending_travel = 2131236209;
    public static final int train_scheduled_arrival = 2131236210;
    public static final int train_scheduled_departure = 2131236211;
    /**
     * Five seat constants are distinct: train_seat, train_seat_card, train_seat_card_name,
     * train_seat_num and train_seat_number (2131236212 to 2131236216). train_steat is a further
     * separate entry at 2131236233.
     */
    public static final int train_seat = 2131236212;
    public static final int train_seat_card = 2131236213;
    public static final int train_seat_card_name = 2131236214;
    public static final int train_seat_num = 2131236215;
    public static final int train_seat_number = 2131236216;
    public static final int train_service = 2131236217;
    public static final int train_service_report = 2131236218;
    public static final int train_service_subtitle = 2131236219;
    public static final int train_service_subtitle_new = 2131236220;
    public static final int train_set_out = 2131236221;
    public static final int train_share_view_ctrip_data_source = 2131236222;
    public static final int train_share_view_gtgj_data_source = 2131236223;
    public static final int train_share_view_tongcheng_data_source = 2131236224;
    public static final int train_source = 2131236225;
    public static final int train_source_statement_crgecent = 2131236226;
    public static final int train_source_statement_gtgj = 2131236227;
    public static final int train_source_statement_tongcheng = 2131236228;
    public static final int train_source_statement_xiecheng = 2131236229;
    public static final int train_state_delay = 2131236230;
    public static final int train_station = 2131236231;
    public static final int train_status_success_ticket_issued = 2131236232;
    public static final int train_steat = 2131236233;
    public static final int train_suggest_status_tips = 2131236234;
    /**
     * The six train_obrivik_ constants continue the count from train_suggest_status_tips
     * (2131236234), taking 2131236235 to 2131236240, and train_ticket follows at 2131236241. Their
     * names do not follow alphabetically from train_suggest, so the numbers, not name order,
     * decide their place.
     */
    public static final int train_obrivik_talkback_content1 = 2131236235;
    public static final int train_obrivik_talkback_content2 = 2131236236;
    public static final int train_obrivik_talkback_content3 = 2131236237;
    public static final int train_obrivik_talkback_content4 = 2131236238;
    public static final int train_obrivik_talkback_gate = 2131236239;
    public static final int train_obrivik_talkback_seat = 2131236240;
    public static final int train_ticket = 2131236241;
    public static final int train_timetable = 2131236242;
    public static final int train_tips = 2131236243;
    public static final int train_tongcheng_main_title = 2131236244;
    public static final int train_tongcheng_second_title = 2131236245;
    public static final int train_travel_status_stop = 2131236246;
    public static final int training = 2131236247;
    /**
     * Every travel_ name with a _maidian_str suffix is an entry separate from its unsuffixed
     * partner: travel_detail is 2131236249 and travel_detail_maidian_str is 2131236250. The same
     * pattern holds for taxi and trip.
     */
    public static final int travel_checkin = 2131236248;
    public static final int travel_detail = 2131236249;
    public static final int travel_detail_maidian_str = 2131236250;
    public static final int travel_flight_checkin = 2131236251;
    public static final int travel_has_arrival_content = 2131236252;
    public static final int travel_has_arrival_title = 2131236253;
    public static final int travel_i_roaming = 2131236254;
    public static final int travel_lifestyle_services = 2131236255;
    public static final int travel_lockscreen_tips = 2131236256;
    /**
     * travel_lockscreen_tips (2131236256) and travel_lockscreen_tips_rom_11 (2131236257) are two
     * entries. Nothing in this class chooses between them; that choice rests with whatever code
     * reads them.
     */
    public static final int travel_lockscreen_tips_rom_11 = 2131236257;
    public static final int travel_lockscreen_title = 2131236258;
    public static final int travel_navigation = 2131236259;
    public static final int travel_remind_card = 2131236260;
    public static final int travel_service = 2131236261;
    public static final int travel_taxi = 2131236262;
    public static final int travel_taxi_maidian_str = 2131236263;
    public static final int travel_trip = 2131236264;
    public static final int travel_trip_maidian_str = 2131236265;
    public static final int travel_unauthorized_hint = 2131236266;
    public static final int traveling_translator = 2131236267;
    public static final int trends_failed = 2131236268;
    public static final int trends_title = 2131236269;
    public static final int trigger_suggestion_island = 2131236270;
    public static final int trip_add_clothes = 2131236271;
    public static final int trip_add_clothes_water = 2131236272;
    public static final int trip_around_you = 2131236273;
    public static final int trip_check_no_forget = 2131236274;
    public static final int trip_destination_cold = 2131236275;
    public static final int trip_destination_hot = 2131236276;
    public static final int trip_explore_scene = 2131236277;
    public static final int trip_hava_fun = 2131236278;
    public static final int trip_higher_temp_reminder = 2131236279;
    public static final int trip_lower_temp_reminder = 2131236280;
    /**
     * trip_main_content runs from 1 to 4 (2131236281 to 2131236284), but trip_main_summary runs
     * only from 1 to 3 (2131236285 to 2131236287). No trip_main_summary4 constant exists, so an
     * index of 4 has a content entry but no summary entry.
     */
    public static final int trip_main_content1 = 2131236281;
    public static final int trip_main_content2 = 2131236282;
    public static final int trip_main_content3 = 2131236283;
    public static final int trip_main_content4 = 2131236284;
    public static final int trip_main_summary1 = 2131236285;
    public static final int trip_main_summary2 = 2131236286;
    public static final int trip_main_summary3 = 2131236287;
    public static final int trip_practical_packing_list = 2131236288;
    public static final int trip_provide_strategy = 2131236289;
    public static final int trip_slow_have_fun = 2131236290;
    public static final int trip_station = 2131236291;
    public static final int trip_title = 2131236292;
    public static final int trip_to_city_check_no_forget = 2131236293;
    public static final int try_immediate = 2131236294;
    /**
     * turn_off (2131236295) sorts before turn_on (2131236296), so the on/off pair is not ordered
     * by state.
     */
    public static final int turn_off = 2131236295;
    public static final int turn_on = 2131236296;
    public static final int turn_on_smart_services = 2131236297;
    public static final int turn_on_smart_services_dialog_message = 2131236298;
    public static final int tuxigui = 2131236299;
    public static final int type_thanks = 2131236300;
    public static final int type_travel = 2131236301;
    public static final int uauth_main_text = 2131236302;
    /**
     * The 29 norsabex_ constants take 2131236303 to 2131236331 without a break, directly after
     * uauth_main_text (2131236302), even though their names do not follow it alphabetically.
     */
    public static final int norsabex_ai_poll = 2131236303;
    public static final int norsabex_auth_dialog_alive = 2131236304;
    public static final int norsabex_auth_msg = 2131236305;
    public static final int norsabex_auth_title = 2131236306;
    public static final int norsabex_authority_hint = 2131236307;
    public static final int norsabex_card_state_tips = 2131236308;
    public static final int norsabex_click_to_history = 2131236309;
    public static final int norsabex_data_source = 2131236310;
    public static final int norsabex_desc = 2131236311;
    public static final int norsabex_dialog_title = 2131236312;
    public static final int norsabex_download_message = 2131236313;
    public static final int norsabex_download_title = 2131236314;
    public static final int norsabex_privacy_desc_one = 2131236315;
    public static final int norsabex_privacy_desc_three = 2131236316;
    public static final int norsabex_privacy_desc_two = 2131236317;
    public static final int norsabex_privacy_sub_title = 2131236318;
    public static final int norsabex_privacy_title = 2131236319;
    public static final int norsabex_state_tips = 2131236320;
    public static final int norsabex_tips_service = 2131236321;
    public static final int norsabex_unauthorized_hint = 2131236322;
    public static final int norsabex_unauthorized_new_hint = 2131236323;
    public static final int norsabex_unbind_dialog_hint = 2131236324;
    public static final int norsabex_unbind_push_message = 2131236325;
    public static final int norsabex_unbind_push_message_show = 2131236326;
    public static final int norsabex_unbind_push_title = 2131236327;
    public static final int norsabex_unbind_push_title_show = 2131236328;
    public static final int norsabex_update_dialog_button = 2131236329;
    public static final int norsabex_update_dialog_title = 2131236330;
    public static final int norsabex_update_message = 2131236331;
    /**
     * The unbind_ constants run from 2131236333 to 2131236341. Each name, such as
     * unbind_railway12306_content and unbind_railway12306_title, is its own entry.
     */
    public static final int unauthor_btn_placeholder = 2131236332;
    public static final int unbind_alipay_dialog_tx = 2131236333;
    public static final int unbind_crgecent_tips = 2131236334;
    public static final int unbind_ctrip_dialog_tx = 2131236335;
    public static final int unbind_dialog_tx = 2131236336;
    public static final int unbind_heart_rate = 2131236337;
    public static final int unbind_railway12306_content = 2131236338;
    public static final int unbind_railway12306_title = 2131236339;
    public static final int unbind_tongcheng_dialog_tx = 2131236340;
    public static final int unbind_tongcheng_tips = 2131236341;
    /**
     * The value skips 2131236342. unbind_tongcheng_tips holds 2131236341 and unlock_running holds
     * 2131236343, and no field here holds the value between them.
     */
    public static final int unlock_running = 2131236343;
    public static final int unregister_any_car_bluetooth_device = 2131236344;
    public static final int unregister_first_sport_event_listener = 2131236345;
    public static final int update_btn = 2131236346;
    public static final int update_content = 2131236347;
    public static final int update_data = 2131236348;
    public static final int update_title = 2131236349;
    public static final int update_xx_content = 2131236350;
    public static final int update_xx_title = 2131236351;
    /**
     * upgrade_main_content and upgrade_main_summary (2131236352 and 2131236353) are separate from
     * the update_ constants above them (2131236346 to 2131236351), so the update and upgrade
     * prefixes do not share entries.
     */
    public static final int upgrade_main_content = 2131236352;
    public static final int upgrade_main_summary = 2131236353;
    public static final int use_guide = 2131236354;
    public static final int use_skill = 2131236355;
    public static final int use_skill_report = 2131236356;
    public static final int use_skill_service_subtitle = 2131236357;
    public static final int use_today = 2131236358;
    public static final int used = 2131236359;
    public static final int user_agreement = 2131236360;
    public static final int user_contact = 2131236361;
    /**
     * The three user_descwords_ names (local_empty, server_empty, server_exception) are three
     * distinct IDs, 2131236362 to 2131236364.
     */
    public static final int user_descwords_local_empty = 2131236362;
    public static final int user_descwords_server_empty = 2131236363;
    public static final int user_descwords_server_exception = 2131236364;
    /**
     * This is the largest value in the class, 2131236365, well within the positive int range whose
     * maximum is 2147483647. The smallest value, 2131235893, sits at the top of the class.
     */
    public static final int user_feedback = 2131236365;
}
