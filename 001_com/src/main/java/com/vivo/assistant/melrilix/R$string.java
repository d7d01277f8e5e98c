/*
 * Declares only public static final int fields, each a compile-time constant that identifies one
 * Android string resource by name, with values from 2131232057 to 2131232555. No method reads,
 * writes or computes them, so there is no shared mutable state and no call order. Because each
 * initializer is a literal, javac treats each field as a constant variable: it copies the number
 * into every class that compiles against it, and the fields can serve as case labels in a switch.
 * The class declares no constructor, so Java supplies a public no-argument one, and an instance
 * would hold no fields of its own.
 */
package com.vivo.assistant.melrilix;

// This file is an excerpt of a larger generated class. It shows one portion of the
// string resource ID constants and declares no other members.
public final class R$string {


	/**
	 * These two are declared before enter but carry larger values, 2131232112 and 2131232113.
	 * Constant fields do not take their values from declaration order, so this placement changes
	 * nothing. By value they sit between exit_carmode_close (2131232105) and expired_meeting
	 * (2131232114), and no field here holds 2131232106 through 2131232111.
	 */
	public static final int expand_button_title = 2131232112;
	public static final int expanded = 2131232113;
    /**
     * From enter through exit_carmode_close, each line is exactly one above the line before. That
     * gives 49 consecutive values, 2131232057 to 2131232105. Because they are contiguous, enter +
     * 48 equals exit_carmode_close in this class.
     */
    public static final int enter = 2131232057;
	public static final int enter_carmode=2131232058;
    /**
     * The envelop_ names come before the envelope_ names both in text order and in value order.
     * Comparing the two prefixes character by character, '_' (0x5F) sorts before 'e' (0x65). So
     * envelop_screen_head_unit (2131232068) is one below envelope_detail_summary (2131232069).
     */
    public static final int envelop_law_dialog_content=2131232059;
    public static final int envelop_law_dialog_hint=2131232060;
    public static final int envelop_law_dialog_title=2131232061;
    public static final int envelop_law_dialog_to_see=2131232062;
    public static final int envelop_law_main_dialog_content=2131232063;
    public static final int envelop_law_main_dialog_title=2131232064;
    public static final int envelop_screen_head_default_value=2131232065;
    public static final int envelop_screen_head_desc=2131232066;
    public static final int envelop_screen_head_desc_new=2131232067;
    public static final int envelop_screen_head_unit=2131232068;
    public static final int envelope_detail_summary=2131232069;
    public static final int envelope_location=2131232070;
	public static final int envelope_location_summary=2131232071;
	public static final int envelope_main=2131232072;
    public static final int envelope_main_summary=2131232073;
    public static final int envelope_main_summary_new=2131232074;
    public static final int envelope_nums_content_desc=2131232075;
	public static final int envelope_ring=2131232076;
	public static final int envelope_ring_summary=2131232077;
	public static final int envelope_ring_summary_new=2131232078;
    public static final int envelope_strategy=2131232079;
    public static final int envelope_strategy_main=2131232080;
	/**
	 * This name sorts before envelope_strategy_set_app because "se_" is compared with "set" and
	 * '_' sorts before 't'. Its value, 2131232081, is therefore one below set_app's 2131232082,
	 * even though the step_one name appears later, at 2131232085.
	 */
	public static final int envelope_strategy_se_phone_step_two=2131232081;
    public static final int envelope_strategy_set_app=2131232082;
    public static final int envelope_strategy_set_app_sub_one=2131232083;
    public static final int envelope_strategy_set_phone=2131232084;
    public static final int envelope_strategy_set_phone_step_one=2131232085;
    /**
     * The run from equipment_power through exit_carmode_close continues the one-step sequence
     * without a break. Every name from 2131232086 to 2131232105 maps to exactly one field.
     */
    public static final int equipment_power=2131232086;
    public static final int equipment_power_report=2131232087;
    public static final int error_flight_number=2131232088;
	public static final int error_icon_content_description=2131232089;
    public static final int error_train_number=2131232090;
    public static final int essential=2131232091;
    public static final int essential_add=2131232092;
    public static final int essential_add_info=2131232093;
    public static final int essential_add_str=2131232094;
    public static final int essential_hint=2131232095;
    public static final int essential_max_add_tips=2131232096;
    public static final int essential_no_data=2131232097;
    public static final int essential_ready=2131232098;
    public static final int essential_save=2131232099;
    public static final int event_des=2131232100;
    public static final int exchange=2131232101;
    public static final int exchange_rate=2131232102;
    public static final int exchange_source=2131232103;
    public static final int exercise_step_switch=2131232104;
    public static final int exit_carmode_close=2131232105;
    /**
     * The sequence resumes here at 2131232114, directly after expanded (2131232113). The values
     * keep rising in text order through explain_weather (2131232122), so expired_meeting + 8
     * equals explain_weather.
     */
    public static final int expired_meeting = 2131232114;
    public static final int expired_meeting_time = 2131232115;
    public static final int explain_commute = 2131232116;
    public static final int explain_delete = 2131232117;
    public static final int explain_film = 2131232118;
    public static final int explain_parking = 2131232119;
    public static final int explain_share = 2131232120;
    public static final int explain_travel = 2131232121;
    public static final int explain_weather = 2131232122;

    /**
     * This value, 2131232123, sits directly after explain_weather. It comes before express because
     * "exp" + 'o' sorts before "exp" + 'r'.
     */
    public static final int exposed_dropdown_menu_content_description = 2131232123;
    /**
     * express is 2131232124 and the next field declared is 2131232126. No field in this class
     * holds 2131232125, so adding one to a constant here does not reliably give another declared
     * field.
     */
    public static final int express = 2131232124;


    public static final int express_account_agreement = 2131232126;
    public static final int express_account_agreement_tip = 2131232127;


    /**
     * The express_add block starts at 2131232130, four above express_account_agreement_tip
     * (2131232127). Neighbouring names in this class can be separated by more than one value.
     */
    public static final int express_add = 2131232130;
    public static final int express_agreement_content = 2131232131;
    /**
     * The numbered suffixes follow text order, not numeric order: content1, then content10 through
     * content15, then content2 through content9. So content1 (2131232132) + 1 is content10
     * (2131232133), not content2. A loop that adds an index to content1 would land on the wrong
     * string.
     */
    public static final int express_agreement_content1 = 2131232132;
    public static final int express_agreement_content10 = 2131232133;
    public static final int express_agreement_content11 = 2131232134;
    public static final int express_agreement_content12 = 2131232135;

    public static final int express_agreement_content13 = 2131232136;
    public static final int express_agreement_content14 = 2131232137;
    public static final int express_agreement_content15 = 2131232138;
    /**
     * As a worked case of the text ordering, content2 is 2131232139, one above content15
     * (2131232138), even though 2 is less than 15.
     */
    public static final int express_agreement_content2 = 2131232139;
    public static final int express_agreement_content3 = 2131232140;
    public static final int express_agreement_content4 = 2131232141;
    public static final int express_agreement_content5 = 2131232142;
    public static final int express_agreement_content6 = 2131232143;
    public static final int express_agreement_content7 = 2131232144;
    public static final int express_agreement_content8 = 2131232145;
    public static final int express_agreement_content9 = 2131232146;
    public static final int express_agreement_title = 2131232147;
    /**
     * express_agreement_title is 2131232147 and express_arrive_time is 2131232149. None of these
     * fields holds 2131232148.
     */
    public static final int express_arrive_time = 2131232149;

    public static final int express_attention = 2131232150;
    public static final int express_auth = 2131232151;

    /**
     * express_bg_tip (2131232153) and express_bg_title (2131232154) are adjacent.
     * express_bind_again follows at 2131232156, skipping 2131232155.
     */
    public static final int express_bg_tip = 2131232153;
    public static final int express_bg_title = 2131232154;
    public static final int express_bind_again = 2131232156;
    public static final int express_bind_button = 2131232157;
    public static final int express_bind_dialog_message = 2131232158;


    public static final int express_bind_now = 2131232159;
    public static final int express_bind_phone = 2131232160;
    public static final int express_bind_phone_num = 2131232161;
    /**
     * express_bind_verify_fail jumps five above express_bind_phone_num (2131232161). The
     * express_boot_binding_copywriting value right after it is only one higher, at 2131232167.
     */
    public static final int express_bind_verify_fail = 2131232166;
    public static final int express_boot_binding_copywriting = 2131232167;
    /**
     * express_cancel, at 2131232176, is nine above the previous field. The express_card_ values
     * then continue in steps of one through 2131232181.
     */
    public static final int express_cancel = 2131232176;



    public static final int express_card_is_full = 2131232177;
    /**
     * This pair is adjacent, 2131232177 and 2131232178. The status pairs further down do not keep
     * a fixed distance, so a _notranslate value cannot be found by adding a constant offset to its
     * base name.
     */
    public static final int express_card_is_full_notranslate = 2131232178;


    public static final int express_card_phone_number = 2131232179;
    public static final int express_card_source_and_updatetime = 2131232180;
    public static final int express_card_title = 2131232181;


    /**
     * express_classification_finished (2131232184) begins after a gap of two from
     * express_card_title (2131232181). The confirm and continue names then skip 2131232187 between
     * them.
     */
    public static final int express_classification_finished = 2131232184;
    public static final int express_classification_processing = 2131232185;
    public static final int express_confirm_finished = 2131232186;
    public static final int express_continue_bind_phone_num = 2131232188;
    public static final int express_copy_mail_no_toast = 2131232189;
    public static final int express_correlation_account = 2131232190;
    public static final int express_cp_ems_jing_ji_kuai_di = 2131232191;
    public static final int express_cp_shen_tong_kuai_di = 2131232192;
    public static final int express_cp_zhong_guo_you_zheng = 2131232193;

    public static final int express_data_source = 2131232194;
    public static final int express_day = 2131232195;


    public static final int express_detail = 2131232198;


    public static final int express_dialog_confirm_finished = 2131232199;
    public static final int express_dialog_confirm_signed = 2131232200;
    public static final int express_dispatch_clerk = 2131232201;
    public static final int express_dy_banner = 2131232202;
    public static final int express_edit_bound_phone = 2131232203;
    public static final int express_empty_card_tips = 2131232204;
    public static final int express_exp_input_phone=2131232205;
    public static final int express_exp_input_phone_err=2131232206;
    public static final int express_explain = 2131232207;



    /**
     * The run from express_fetch_code (2131232213) through express_guide_component (2131232226) is
     * contiguous: 14 fields, each one above the previous line.
     */
    public static final int express_fetch_code = 2131232213;
    public static final int express_fetch_exception = 2131232214;
    public static final int express_get_contact = 2131232215;
    public static final int express_get_msm_check_code = 2131232216;
    public static final int express_get_msm_check_code_reacquire = 2131232217;
    public static final int express_go_bind = 2131232218;
    public static final int express_good_info = 2131232219;
    public static final int express_got_it = 2131232220;
    /**
     * Here the numeric suffixes 1, 2 and 3 happen to match text order, so the values are
     * 2131232221, 2131232222 and 2131232223 and guide_1 + 2 equals guide_3. This only holds
     * because all three are single digits, unlike the content suffixes above.
     */
    public static final int express_guide_1 = 2131232221;
    public static final int express_guide_2 = 2131232222;
    public static final int express_guide_3 = 2131232223;
    public static final int express_guide_btn = 2131232224;
    public static final int express_guide_card_tips = 2131232225;
    public static final int express_guide_component = 2131232226;
    /**
     * size_more (2131232228) comes before size_one (2131232229) because 'm' sorts before 'o'. The
     * order of the values follows the names, not any size that the names suggest.
     */
    public static final int express_hb_simple_title_size_more = 2131232228;
    public static final int express_hb_simple_title_size_one = 2131232229;
    public static final int express_headset_near_cabinet=2131232230;
    public static final int express_headset_near_home=2131232231;

    public static final int express_i_known = 2131232232;
    public static final int express_input_phone_code = 2131232234;
    public static final int express_input_phone_notice = 2131232235;
    public static final int express_input_phone_num = 2131232236;


    /**
     * The express_install_ names run from 2131232237 to 2131232243 without a break. The text
     * comparison puts install_cainiao, install_go, install_hint and the install_jd_ names before
     * install_title.
     */
    public static final int express_install_cainiao = 2131232237;
    public static final int express_install_go = 2131232238;
    public static final int express_install_hint = 2131232239;
    public static final int express_install_jd_hint = 2131232240;
    public static final int express_install_jd_hint_message = 2131232241;
    public static final int express_install_jd_title = 2131232242;
    public static final int express_install_title = 2131232243;
    public static final int express_key_verify = 2131232244;
    public static final int express_key_verify_tip = 2131232245;

    public static final int express_mail_input_error = 2131232247;
    public static final int express_mail_no_already_subscribe = 2131232248;
    public static final int express_market = 2131232249;
    public static final int express_max_times = 2131232250;
    public static final int express_month = 2131232251;
    public static final int express_msm_check_code = 2131232252;
    public static final int express_msm_check_code_failed = 2131232253;
    public static final int express_msm_check_code_failed_toast = 2131232254;
    /**
     * express_msm_code_expired (2131232255) and express_msm_code_too_many_check_times (2131232256)
     * sort after the check_code names because "code_" comes after "check" ('o' > 'h' at the second
     * letter).
     */
    public static final int express_msm_code_expired = 2131232255;
    public static final int express_msm_code_too_many_check_times = 2131232256;
    public static final int express_nearby_island=2131232257;

    public static final int express_no_bind = 2131232260;


    public static final int express_no_express = 2131232262;

    public static final int express_notice_update = 2131232263;
    public static final int express_notice_upgrade = 2131232264;


    public static final int express_one_click_binding_tip = 2131232265;
    public static final int express_one_key_register = 2131232266;



    public static final int express_phone_number = 2131232269;
    public static final int express_phone_unbind = 2131232270;
    public static final int express_pickup_notify_switch_desc = 2131232271;
    public static final int express_pickup_notify_switch_desc_close = 2131232272;
    public static final int express_pickup_notify_switch_title = 2131232273;
    public static final int express_please_input_mail_no = 2131232274;
    public static final int express_please_input_phone_num = 2131232275;


    public static final int express_read_agree = 2131232277;
    public static final int express_read_agree_new = 2131232278;

    public static final int express_register_auto_tip = 2131232279;
    public static final int express_register_limit = 2131232280;
    public static final int express_register_manual_tip = 2131232281;


    public static final int express_scan_code = 2131232283;
    public static final int express_search = 2131232284;

    public static final int express_search_failed = 2131232286;


    /**
     * express_server_busy, at 2131232291, is five above express_search_failed (2131232286). The
     * express_service names that follow are then contiguous up to 2131232296.
     */
    public static final int express_server_busy = 2131232291;
    public static final int express_service = 2131232292;
    public static final int express_service_agreement = 2131232293;
    public static final int express_service_report = 2131232294;
    public static final int express_service_subtitle = 2131232295;

    public static final int express_service_unauthorized_hint = 2131232296;

    /**
     * The status pairs are spaced unevenly: accept is 2131232301 and accept_notranslate is
     * 2131232303, a difference of two. cc_ho (2131232309) and cc_ho_notranslate (2131232310)
     * differ by one. Code that pairs them has to use the named fields rather than arithmetic.
     */
    public static final int express_status_accept = 2131232301;
    public static final int express_status_accept_notranslate = 2131232303;

    /**
     * agent_sign is 2131232304, agent_sign_info is 2131232306 and agent_sign_notranslate is
     * 2131232307. agent_sign_too_much_time follows at 2131232308 because "too" sorts after
     * "notranslate".
     */
    public static final int express_status_agent_sign = 2131232304;
    public static final int express_status_agent_sign_info = 2131232306;
    public static final int express_status_agent_sign_notranslate = 2131232307;


    public static final int express_status_agent_sign_too_much_time = 2131232308;

    public static final int express_status_cc_ho = 2131232309;
    public static final int express_status_cc_ho_notranslate = 2131232310;

    public static final int express_status_changed = 2131232311;
    public static final int express_status_consign = 2131232312;
    public static final int express_status_consign_notranslate = 2131232313;

    public static final int express_status_create = 2131232314;
    public static final int express_status_create_notranslate = 2131232315;

    /**
     * The four delivering names take 2131232316, 2131232317, 2131232319 and 2131232320. Between
     * the base name and its _notranslate form there is a distance of four here, compared with one
     * or two for other statuses.
     */
    public static final int express_status_delivering = 2131232316;
    public static final int express_status_delivering_changed = 2131232317;
    public static final int express_status_delivering_info = 2131232319;
    public static final int express_status_delivering_notranslate = 2131232320;

    public static final int express_status_failed = 2131232321;
    public static final int express_status_failed_notranslate = 2131232322;

    public static final int express_status_lh_ho = 2131232323;

    public static final int express_status_lh_ho_notranslate = 2131232324;


    public static final int express_status_no_information = 2131232325;
    public static final int express_status_no_information_notranslate = 2131232326;

    /**
     * reject (2131232327) and reject_notranslate (2131232329) differ by two. sign (2131232332) and
     * sign_notranslate (2131232334) also differ by two, and so do transport (2131232336) and
     * transport_notranslate (2131232338).
     */
    public static final int express_status_reject = 2131232327;
    public static final int express_status_reject_notranslate = 2131232329;

    public static final int express_status_returned = 2131232330;

    public static final int express_status_returned_notranslate = 2131232331;

    public static final int express_status_sign = 2131232332;

    public static final int express_status_sign_notranslate = 2131232334;


    public static final int express_status_sync = 2131232335;
    public static final int express_status_transport = 2131232336;
    public static final int express_status_transport_notranslate = 2131232338;

    /**
     * The three warehouse pairs are each adjacent: accept 2131232339/2131232340, confirmed
     * 2131232341/2131232342 and process 2131232343/2131232344. Within these names the distance of
     * one is consistent.
     */
    public static final int express_status_warehouse_accept = 2131232339;

    public static final int express_status_warehouse_accept_notranslate = 2131232340;

    public static final int express_status_warehouse_confirmed = 2131232341;

    public static final int express_status_warehouse_confirmed_notranslate = 2131232342;

    public static final int express_status_warehouse_process = 2131232343;
    public static final int express_status_warehouse_process_notranslate = 2131232344;

    public static final int express_sure = 2131232345;
    public static final int express_tip_login_expired = 2131232346;
    public static final int express_tip_subphone_format_error_bind = 2131232347;
    /**
     * Java identifiers are case-sensitive, so this field must be referenced with the capital C
     * exactly as written. Its value, 2131232348, is one above the _bind variant.
     */
    public static final int express_tip_subphone_format_error_checkCode = 2131232348;



    public static final int express_too_frequently = 2131232349;
    public static final int express_track_service = 2131232350;


    public static final int express_unauthorized = 2131232351;


    public static final int express_unauthorized_hint = 2131232352;

    /**
     * express_unbound_phone_des is 2131232357, five above express_unauthorized_hint (2131232352).
     * The _new variant is the next value, 2131232358.
     */
    public static final int express_unbound_phone_des = 2131232357;
    public static final int express_unbound_phone_des_new = 2131232358;


    public static final int express_unbound_succeed_message = 2131232360;


    public static final int express_unbund_muti_success_message = 2131232361;



    /**
     * express_update_text (2131232362) is followed by express_verify_finish at 2131232366. The
     * verify names then run contiguously to 2131232370, and express_watch_service closes the
     * express_ names at 2131232371.
     */
    public static final int express_update_text = 2131232362;

    public static final int express_verify_finish = 2131232366;
    public static final int express_verify_net_failed = 2131232367;
    public static final int express_verify_overtime_failed = 2131232368;
    public static final int express_verify_tip = 2131232369;
    public static final int express_verifying = 2131232370;


    public static final int express_watch_service = 2131232371;


    /**
     * The fab_ names start at 2131232373, two above express_watch_service. From here the values
     * rise by one per line through fest_, fetch_ and film_ without a break until
     * financial_payment.
     */
    public static final int fab_transformation_scrim_behavior = 2131232373;

    public static final int fab_transformation_sheet_behavior = 2131232374;

    public static final int fair = 2131232375;


    public static final int fast_switch = 2131232376;
    public static final int fast_switch_subtitle = 2131232377;
    public static final int fc_info = 2131232378;
    public static final int fcservicesite=2131232379;



    public static final int feedback_ignore = 2131232380;
    public static final int feedback_immediately = 2131232381;
    public static final int feedback_not_show_again = 2131232382;
    public static final int feedback_success = 2131232383;
    public static final int female = 2131232384;

    public static final int fence_notify_company = 2131232385;
    public static final int fence_notify_content = 2131232386;
    public static final int fence_notify_enter = 2131232387;
    public static final int fence_notify_home = 2131232388;
    public static final int fence_notify_leave = 2131232389;
    public static final int fence_notify_title = 2131232390;
    public static final int fengchao = 2131232391;

    public static final int fest_overtime_remind_content = 2131232392;
    public static final int fest_overtime_remind_title = 2131232393;
    public static final int festival_card_title = 2131232394;


    public static final int fetch_code = 2131232395;
    public static final int fetch_code_limit_hint = 2131232396;
    public static final int fetch_code_phone_hint = 2131232397;

    /**
     * The film_ names form a contiguous block of 19 values, 2131232398 through 2131232416, so
     * film_alarm_status_text + 18 equals film_verification_code.
     */
    public static final int film_alarm_status_text = 2131232398;
    public static final int film_begin_at_time = 2131232399;
    public static final int film_brief_introduction = 2131232400;
    public static final int film_card_order_number = 2131232401;
    public static final int film_card_seat = 2131232402;
    public static final int film_card_verification_code = 2131232403;
    public static final int film_cinema = 2131232404;
    public static final int film_comment = 2131232405;
    public static final int film_hall = 2131232406;

    public static final int film_order_number = 2131232407;
    public static final int film_review = 2131232408;
    public static final int film_review_fold = 2131232409;

    public static final int film_seat = 2131232410;
    public static final int film_service = 2131232411;
    public static final int film_service_report = 2131232412;
    public static final int film_start_time = 2131232413;
    public static final int film_trailer = 2131232414;
    public static final int film_type = 2131232415;
    public static final int film_verification_code = 2131232416;


    /**
     * financial_payment (2131232417) continues directly after film_verification_code. The find_
     * names that follow interleave with their _rom_4_5 variants in text order: find_more_new
     * (2131232420) comes before find_more_rom_4_5 (2131232421).
     */
    public static final int financial_payment = 2131232417;
    public static final int find_car = 2131232418;
    public static final int find_more = 2131232419;
    public static final int find_more_new = 2131232420;

    public static final int find_more_rom_4_5 = 2131232421;
    public static final int find_out_more = 2131232422;

    public static final int find_out_more_rom_4_5 = 2131232423;

    public static final int finish = 2131232424;

    public static final int first_content = 2131232425;
    public static final int first_enter_baidu = 2131232426;
    public static final int first_four_is_lock_card_quick_way = 2131232427;
    public static final int first_line_text = 2131232428;
    public static final int flash_light_close = 2131232429;
    public static final int flash_light_open = 2131232430;
    /**
     * The flight_ names form one contiguous run of 125 values, from 2131232431 here to 2131232555
     * on the last field. The blank lines inside the run do not correspond to any gap in the
     * numbers.
     */
    public static final int flight_arrival = 2131232431;
    public static final int flight_arrive = 2131232432;
    public static final int flight_baggage = 2131232433;
    public static final int flight_baggage_change = 2131232434;
    public static final int flight_baggage_claim = 2131232435;
    public static final int flight_baggage_no = 2131232436;
    public static final int flight_baggage_no_change = 2131232437;
    public static final int flight_begin_boarding = 2131232438;
    public static final int flight_board_gate = 2131232439;
    public static final int flight_board_gate_change = 2131232440;
    /**
     * The _final variant is one above its base name (2131232441 and 2131232442), and the carousel
     * broadcast pair below keeps the same distance of one.
     */
    public static final int flight_board_gate_change_broadcast_content = 2131232441;
    public static final int flight_board_gate_change_broadcast_content_final = 2131232442;

    public static final int flight_board_notify = 2131232443;

    public static final int flight_boarding_call_broadcast_content = 2131232444;
    public static final int flight_boarding_end = 2131232445;
    public static final int flight_boarding_gate = 2131232446;
    public static final int flight_boarding_gate_time = 2131232447;
    /**
     * The suffixes one, three and two take 2131232448, 2131232449 and 2131232450 in that order,
     * because "three" sorts before "two". Selecting the second message by adding one to the _one
     * value gives the _three field.
     */
    public static final int flight_boarding_open_broadcast_content_one = 2131232448;
    public static final int flight_boarding_open_broadcast_content_three = 2131232449;
    public static final int flight_boarding_open_broadcast_content_two = 2131232450;
    public static final int flight_book_btn_content = 2131232451;
    public static final int flight_cancel = 2131232452;
    public static final int flight_cancel_broadcast_content = 2131232453;
    public static final int flight_cancel_des = 2131232454;
    /**
     * flight_cancle_status (2131232455) sorts after flight_cancel_des because at the fifth letter
     * 'l' in "cancl" comes after 'e' in "cance". The names are used exactly as spelled.
     */
    public static final int flight_cancle_status = 2131232455;
    public static final int flight_card_click_add_norsabex_app = 2131232456;
    public static final int flight_card_click_bind_norsabex = 2131232457;
    public static final int flight_carousel_change = 2131232458;
    public static final int flight_carousel_change_broadcast_content = 2131232459;
    public static final int flight_carousel_change_broadcast_content_final = 2131232460;
    public static final int flight_check_btn_content = 2131232461;
    public static final int flight_check_in_counter = 2131232462;
    public static final int flight_check_in_mouth = 2131232463;
    public static final int flight_check_in_online = 2131232464;
    public static final int flight_check_in_spring_festival = 2131232465;
    public static final int flight_check_seat = 2131232466;
    public static final int flight_checked_in = 2131232467;



    /**
     * flight_datasources is 2131232468, directly after flight_checked_in (2131232467), even though
     * three blank lines separate them in the source.
     */
    public static final int flight_datasources = 2131232468;
    public static final int flight_delay = 2131232469;
    public static final int flight_delay_broadcast_content = 2131232470;
    public static final int flight_delay_check_in = 2131232471;
    public static final int flight_delay_end = 2131232472;
    /**
     * flight_delay_hour (2131232473) precedes flight_delay_hour_only (2131232474), and
     * flight_delay_minute (2131232475) comes after both. A name that is a prefix of another sorts
     * first, so the shorter name always takes the lower value here.
     */
    public static final int flight_delay_hour = 2131232473;
    public static final int flight_delay_hour_only = 2131232474;
    public static final int flight_delay_minute = 2131232475;
    public static final int flight_delay_start = 2131232476;
    public static final int flight_delay_status = 2131232477;
    public static final int flight_depart = 2131232478;
    public static final int flight_dont_support_check = 2131232479;
    public static final int flight_electronic_board = 2131232480;
    public static final int flight_electronic_board_click = 2131232481;
    public static final int flight_has_arrival = 2131232482;
    public static final int flight_info_show = 2131232483;
    /**
     * The flight_mode_ names run from 2131232484 to 2131232494. The takeoff_ names sort after
     * main, off and on, and takeoff_landing_ sorts before takeoff_switch_.
     */
    public static final int flight_mode_landing_init = 2131232484;
    public static final int flight_mode_main = 2131232485;
    public static final int flight_mode_off = 2131232486;
    public static final int flight_mode_on = 2131232487;
    public static final int flight_mode_takeoff_init = 2131232488;
    public static final int flight_mode_takeoff_landing_close = 2131232489;
    public static final int flight_mode_takeoff_landing_open = 2131232490;
    public static final int flight_mode_takeoff_switch_close = 2131232491;
    public static final int flight_mode_takeoff_switch_open = 2131232492;
    public static final int flight_new_year_boarding = 2131232493;
    public static final int flight_notification_title = 2131232494;
    public static final int flight_notify_title_checkin_start = 2131232495;
    public static final int flight_number = 2131232496;
    public static final int flight_offset_time = 2131232497;
    public static final int flight_plan = 2131232498;
    public static final int flight_plan_end_time = 2131232499;
    public static final int flight_plan_hint = 2131232500;
    public static final int flight_plan_start_time = 2131232501;
    public static final int flight_plan_time_prefix = 2131232502;
    public static final int flight_pleasant_journey = 2131232503;
    public static final int flight_predict_arrive_time = 2131232504;
    public static final int flight_predict_fly_time = 2131232505;
    public static final int flight_predict_time_prefix = 2131232506;
    public static final int flight_refund = 2131232507;
    public static final int flight_service = 2131232508;
    public static final int flight_service_report = 2131232509;
    public static final int flight_service_subtitle = 2131232510;
    public static final int flight_service_subtitle_new = 2131232511;
    public static final int flight_source_see_details = 2131232512;
    /**
     * The v0 and v1 forms are adjacent within each source: guanjia 2131232513/2131232514 and
     * norsabex 2131232515/2131232516. Here the digit suffix does match value order.
     */
    public static final int flight_source_statement_guanjia_v0 = 2131232513;
    public static final int flight_source_statement_guanjia_v1 = 2131232514;
    public static final int flight_source_statement_norsabex_v0 = 2131232515;
    public static final int flight_source_statement_norsabex_v1 = 2131232516;
    /**
     * The flight_status_ names occupy 2131232517 through 2131232547 in text order, so related
     * states can be far apart in value. For example, flight_status_boarding (2131232518) and
     * flight_status_is_boarding (2131232536) differ by 18.
     */
    public static final int flight_status_boarded = 2131232517;
    public static final int flight_status_boarding = 2131232518;
    public static final int flight_status_boarding_end = 2131232519;
    public static final int flight_status_boarding_end_show = 2131232520;
    public static final int flight_status_boarding_open = 2131232521;
    public static final int flight_status_boarding_start = 2131232522;
    public static final int flight_status_boarding_urge = 2131232523;
    public static final int flight_status_carousel_change = 2131232524;
    public static final int flight_status_change_station = 2131232525;
    public static final int flight_status_change_station_show = 2131232526;
    public static final int flight_status_check_in_open = 2131232527;
    public static final int flight_status_checkin_end = 2131232528;
    public static final int flight_status_checkin_start = 2131232529;
    public static final int flight_status_cleared_security = 2131232530;
    public static final int flight_status_counter_check_in_open = 2131232531;
    public static final int flight_status_crash = 2131232532;
    public static final int flight_status_delayed = 2131232533;
    public static final int flight_status_end_boarding = 2131232534;
    public static final int flight_status_flying = 2131232535;
    public static final int flight_status_is_boarding = 2131232536;
    public static final int flight_status_is_boarding_end = 2131232537;
    public static final int flight_status_is_cancle = 2131232538;
    public static final int flight_status_is_checkin_end = 2131232539;
    public static final int flight_status_leaving_boarding_gate = 2131232540;
    public static final int flight_status_lost_contact = 2131232541;
    public static final int flight_status_online_check_in_open = 2131232542;
    public static final int flight_status_success_ticket_issued = 2131232543;
    public static final int flight_status_urged_boarding = 2131232544;
    public static final int flight_status_waiting_to_travel = 2131232545;
    public static final int flight_stop_name = 2131232546;
    public static final int flight_suggest_statement = 2131232547;
    public static final int flight_suggest_status_tips = 2131232548;
    public static final int flight_take_off = 2131232549;
    public static final int flight_taking_off = 2131232550;
    public static final int flight_talkback_arrival = 2131232551;
    public static final int flight_talkback_baggage = 2131232552;
    public static final int flight_talkback_baggage_change = 2131232553;
    public static final int flight_talkback_baggage_prefix = 2131232554;
    /**
     * 2131232555 is the largest value declared in this class and is still below Integer.MAX_VALUE
     * (2147483647). Every constant here is therefore a positive int, so signed comparisons and
     * sorting by value need no unsigned handling.
     */
    public static final int flight_talkback_change_with_nunmber = 2131232555;

}
