/*
 * Gives each of 420 named string entries a fixed int ID through public static final constants,
 * from 0x7f0804e9 on the first field to 0x7f0806d2 on the last. The class keeps no state and runs
 * no code; other classes only read the numbers. Each initializer is a constant expression, so a
 * reading class takes in the number when that class is compiled, and it sees a changed value here
 * only after it is compiled again. Values rise strictly in declaration order and share the upper
 * half 0x7f08, which also keeps them distinct. They are not contiguous, so no ID should be derived
 * from another by adding an offset.
 */
package com.vivo.assistant.tongcheng;

// This file is an excerpt showing one section of a larger generated resource-ID class.
// This section holds the string resource IDs from the didi_* entries through the flight_* entries.
public final class R$string {

    /**
     * 0x7f0804e9 equals 2131231977 in decimal. The top byte 0x7f is below 0x80, so the sign bit of
     * the Java int stays clear and this value, like each one below, is positive. Comparing these
     * IDs with < or > therefore gives the same order as the hex listing.
     */
    public static final int didi_notification_wait_content_one = 0x7f0804e9;

    /**
     * The _after variant sits one above its base name and one below the _before variant, at
     * 0x7f0804ea between 0x7f0804e9 and 0x7f0804eb. That order follows the spelling of the
     * suffixes, since "after" sorts before "before", so callers must pick each entry by its name.
     */
    public static final int didi_notification_wait_content_one_after = 0x7f0804ea;

    public static final int didi_notification_wait_content_one_before = 0x7f0804eb;

    /**
     * The _two group starts at 0x7f0804ec, right after the last _one value 0x7f0804eb, and repeats
     * the same base, _after, _before layout across 0x7f0804ec to 0x7f0804ee.
     */
    public static final int didi_notification_wait_content_two = 0x7f0804ec;

    public static final int didi_notification_wait_content_two_after = 0x7f0804ed;

    public static final int didi_notification_wait_content_two_before = 0x7f0804ee;

    /**
     * Both queue_no_num_ names come before queue_num_subtitle (0x7f0804ef and 0x7f0804f0, then
     * 0x7f0804f1) because "queue_no" sorts ahead of "queue_nu"; within the no_num pair the
     * subtitle comes first, again by spelling.
     */
    public static final int didi_queue_no_num_subtitle = 0x7f0804ef;

    public static final int didi_queue_no_num_title = 0x7f0804f0;

    public static final int didi_queue_num_subtitle = 0x7f0804f1;

    public static final int didi_setting = 0x7f0804f2;

    /**
     * Both content entries precede both title entries, so the title matching a content ID lies two
     * positions on, for example 0x7f0804f3 against 0x7f0804f5, not one. Read each by its own name
     * rather than relying on that spacing.
     */
    public static final int didi_taxi_notify_content_rain = 0x7f0804f3;

    public static final int didi_taxi_notify_content_snow = 0x7f0804f4;

    public static final int didi_taxi_notify_title_rain = 0x7f0804f5;

    public static final int didi_taxi_notify_title_snow = 0x7f0804f6;

    public static final int didi_time_eta = 0x7f0804f7;

    public static final int didi_turnoff_notification = 0x7f0804f8;

    public static final int didi_turnoff_notification_sum = 0x7f0804f9;

    public static final int ding_talk = 0x7f0804fa;

    public static final int direction = 0x7f0804fb;

    public static final int director = 0x7f0804fc;

    public static final int disable = 0x7f0804fd;

    public static final int disagree = 0x7f0804fe;

    /**
     * disagree is 0x7f0804fe and distance_km is 0x7f080501, a step of 3 rather than 1.
     * Neighbouring names do not imply neighbouring numbers, so a loop walking IDs by +1 would
     * reach values that no field in this class holds.
     */
    public static final int distance_km = 0x7f080501;

    public static final int distance_sticker = 0x7f080502;

    public static final int distance_unit = 0x7f080503;

    public static final int distinguish_music = 0x7f080504;

    public static final int diyi = 0x7f080505;

    public static final int diyigui = 0x7f080506;

    public static final int dizengiot = 0x7f080507;

    public static final int dollar = 0x7f080508;

    public static final int done = 0x7f080509;

    public static final int dont_remind_again = 0x7f08050a;

    public static final int douban_comment = 0x7f08050b;

    public static final int douyin = 0x7f08050c;

    public static final int download_app_auth = 0x7f08050d;

    public static final int download_background_tips = 0x7f08050e;

    public static final int download_iot = 0x7f08050f;

    public static final int download_toast = 0x7f080510;

    /**
     * download_norsabex follows download_toast at 0x7f080511 although "n" sorts before "t". The
     * numbers rise with declaration order here as everywhere else, but not with strict
     * alphabetical order of the names, so an alphabetic position cannot predict an ID.
     */
    public static final int download_norsabex = 0x7f080511;

    /**
     * The thirteen doze_ entries fill 0x7f080512 through 0x7f08051e without a gap. The difference
     * 0x51e minus 0x512 is 12, one less than the count, because both ends are included.
     */
    public static final int doze_arrival = 0x7f080512;

    public static final int doze_arrival_gate = 0x7f080513;

    public static final int doze_baggage = 0x7f080514;

    public static final int doze_board_gate = 0x7f080515;

    public static final int doze_cancelled = 0x7f080516;

    public static final int doze_checkin = 0x7f080517;

    public static final int doze_delay = 0x7f080518;

    public static final int doze_local = 0x7f080519;

    public static final int doze_plan = 0x7f08051a;

    public static final int doze_refunded = 0x7f08051b;

    public static final int doze_rerouted = 0x7f08051c;

    public static final int doze_train_gate = 0x7f08051d;

    public static final int doze_train_seat = 0x7f08051e;

    /**
     * The reminder entry and its _title twin take consecutive IDs, 0x7f08051f and 0x7f080520, with
     * the base name first because a name that is a prefix of a longer one sorts ahead of it.
     */
    public static final int dragonboat_festival_travel_rush_remind = 0x7f08051f;

    public static final int dragonboat_festival_travel_rush_remind_title = 0x7f080520;

    public static final int drive_mode = 0x7f080521;

    public static final int drive_mode_description = 0x7f080522;

    public static final int drive_service_subtitle = 0x7f080523;

    public static final int drive_to_airport = 0x7f080524;

    /**
     * Each _hour variant sits one above its base: drive_to_airport_hour is 0x7f080525 after
     * 0x7f080524, and drive_to_train_station_hour is 0x7f080527 after 0x7f080526. The airport pair
     * comes first since "a" sorts before "t".
     */
    public static final int drive_to_airport_hour = 0x7f080525;

    public static final int drive_to_train_station = 0x7f080526;

    public static final int drive_to_train_station_hour = 0x7f080527;

    public static final int duoduomaicai = 0x7f080528;

    public static final int each = 0x7f080529;

    public static final int earlier = 0x7f08052a;

    public static final int easy_calculation_service_subtitle = 0x7f08052b;

    public static final int easy_calculation_title = 0x7f08052c;

    public static final int easypost = 0x7f08052d;

    public static final int edit = 0x7f08052e;

    public static final int edit_cancel = 0x7f08052f;

    public static final int edit_finish = 0x7f080530;

    public static final int educational_public_welfare = 0x7f080531;

    public static final int educational_public_welfare_report = 0x7f080532;

    public static final int electronic_board = 0x7f080533;

    public static final int end_parking = 0x7f080534;

    /**
     * The two dialog entries for ending parking differ by one, has_photo at 0x7f080535 and
     * no_photo at 0x7f080536, an order that comes from "h" sorting before "n"; code choosing
     * between them must reference each constant by name.
     */
    public static final int end_parking_dialog_has_photo = 0x7f080535;

    public static final int end_parking_dialog_no_photo = 0x7f080536;

    public static final int end_time = 0x7f080537;

    public static final int ensure_end = 0x7f080538;

    public static final int enter = 0x7f080539;

    public static final int enter_carmode = 0x7f08053a;

    /**
     * The six envelop_law_ entries run without a gap from 0x7f08053b to 0x7f080540 (1339 to 1344
     * in the low 16 bits), with the dialog entries first and the two main_dialog entries last.
     */
    public static final int envelop_law_dialog_content = 0x7f08053b;

    public static final int envelop_law_dialog_hint = 0x7f08053c;

    public static final int envelop_law_dialog_title = 0x7f08053d;

    public static final int envelop_law_dialog_to_see = 0x7f08053e;

    public static final int envelop_law_main_dialog_content = 0x7f08053f;

    public static final int envelop_law_main_dialog_title = 0x7f080540;

    /**
     * envelop_screen_head_unit at 0x7f080544 is followed by envelope_detail_summary at 0x7f080545.
     * Each envelop_ name comes before each envelope_ name because "_" (0x5F) sorts below "e"
     * (0x65), so the two prefixes form separate blocks rather than one interleaved run.
     */
    public static final int envelop_screen_head_default_value = 0x7f080541;

    public static final int envelop_screen_head_desc = 0x7f080542;

    public static final int envelop_screen_head_desc_new = 0x7f080543;

    public static final int envelop_screen_head_unit = 0x7f080544;

    public static final int envelope_detail_summary = 0x7f080545;

    public static final int envelope_location = 0x7f080546;

    public static final int envelope_location_summary = 0x7f080547;

    public static final int envelope_main = 0x7f080548;

    public static final int envelope_main_summary = 0x7f080549;

    /**
     * Each _new variant is one above its base, as envelope_main_summary at 0x7f080549 and this one
     * at 0x7f08054a. The pair are separate entries, so moving a caller from one to the other means
     * changing which constant it reads.
     */
    public static final int envelope_main_summary_new = 0x7f08054a;

    public static final int envelope_nums_content_desc = 0x7f08054b;

    public static final int envelope_ring = 0x7f08054c;

    public static final int envelope_ring_summary = 0x7f08054d;

    public static final int envelope_ring_summary_new = 0x7f08054e;

    public static final int envelope_strategy = 0x7f08054f;

    public static final int envelope_strategy_main = 0x7f080550;

    /**
     * envelope_strategy_se_phone_step_two (0x7f080551) lands four below set_phone_step_one
     * (0x7f080555) because "se_" sorts before "set" ("_" is 0x5F, "t" is 0x74), which places the
     * set_app entries in between. The step order in the names does not match the numeric order.
     */
    public static final int envelope_strategy_se_phone_step_two = 0x7f080551;

    public static final int envelope_strategy_set_app = 0x7f080552;

    public static final int envelope_strategy_set_app_sub_one = 0x7f080553;

    public static final int envelope_strategy_set_phone = 0x7f080554;

    public static final int envelope_strategy_set_phone_step_one = 0x7f080555;

    public static final int equipment_power = 0x7f080556;

    public static final int equipment_power_report = 0x7f080557;

    /**
     * The error_ names run error_flight_number, error_icon_content_description, error_train_number
     * at 0x7f080558 to 0x7f08055a, so the flight and train entries are split by the icon entry and
     * do not form a consecutive pair.
     */
    public static final int error_flight_number = 0x7f080558;

    public static final int error_icon_content_description = 0x7f080559;

    public static final int error_train_number = 0x7f08055a;

    /**
     * The nine essential entries fill 0x7f08055b to 0x7f080563 without a gap, with the bare name
     * first since it is a prefix of each of the others.
     */
    public static final int essential = 0x7f08055b;

    public static final int essential_add = 0x7f08055c;

    public static final int essential_add_info = 0x7f08055d;

    public static final int essential_add_str = 0x7f08055e;

    public static final int essential_hint = 0x7f08055f;

    public static final int essential_max_add_tips = 0x7f080560;

    public static final int essential_no_data = 0x7f080561;

    public static final int essential_ready = 0x7f080562;

    public static final int essential_save = 0x7f080563;

    public static final int event_des = 0x7f080564;

    public static final int exchange = 0x7f080565;

    public static final int exchange_rate = 0x7f080566;

    public static final int exchange_source = 0x7f080567;

    public static final int exercise_step_switch = 0x7f080568;

    public static final int exit_carmode_close = 0x7f080569;

    /**
     * exit_carmode_close is 0x7f080569 (2131232105) and expand_button_title is 0x7f080570
     * (2131232112), a jump of 7. That is the widest step in the declarations up to this point.
     */
    public static final int expand_button_title = 0x7f080570;

    public static final int expanded = 0x7f080571;

    public static final int expired_meeting = 0x7f080572;

    public static final int expired_meeting_time = 0x7f080573;

    public static final int explain_commute = 0x7f080574;

    public static final int explain_delete = 0x7f080575;

    public static final int explain_film = 0x7f080576;

    public static final int explain_parking = 0x7f080577;

    public static final int explain_share = 0x7f080578;

    public static final int explain_travel = 0x7f080579;

    public static final int explain_weather = 0x7f08057a;

    public static final int exposed_dropdown_menu_content_description = 0x7f08057b;

    public static final int express = 0x7f08057c;

    /**
     * express at 0x7f08057c and express_account_agreement at 0x7f08057e differ by 2, and the next
     * step, to express_add at 0x7f080582, is 3. The express_ block has many such breaks, so its
     * values cannot be counted out from the first one.
     */
    public static final int express_account_agreement = 0x7f08057e;

    public static final int express_account_agreement_tip = 0x7f08057f;

    public static final int express_add = 0x7f080582;

    public static final int express_agreement_content = 0x7f080583;

    public static final int express_agreement_content1 = 0x7f080584;

    /**
     * content10 is 0x7f080585, directly after content1 at 0x7f080584, because names sort character
     * by character and "content1" is a prefix of "content10" through "content15", all of which
     * sort before "content2".
     */
    public static final int express_agreement_content10 = 0x7f080585;

    public static final int express_agreement_content11 = 0x7f080586;

    public static final int express_agreement_content12 = 0x7f080587;

    public static final int express_agreement_content13 = 0x7f080588;

    public static final int express_agreement_content14 = 0x7f080589;

    public static final int express_agreement_content15 = 0x7f08058a;

    /**
     * content2 lands at 0x7f08058b, seven above content1, with the six names content10 to
     * content15 in between, and content9 closes the run at 0x7f080592. Code that lists the fifteen
     * entries in reading order must name each constant instead of stepping through the range.
     */
    public static final int express_agreement_content2 = 0x7f08058b;

    public static final int express_agreement_content3 = 0x7f08058c;

    public static final int express_agreement_content4 = 0x7f08058d;

    public static final int express_agreement_content5 = 0x7f08058e;

    public static final int express_agreement_content6 = 0x7f08058f;

    public static final int express_agreement_content7 = 0x7f080590;

    public static final int express_agreement_content8 = 0x7f080591;

    public static final int express_agreement_content9 = 0x7f080592;

    /**
     * express_agreement_title directly follows content9 (0x7f080592, then 0x7f080593), since
     * "content" sorts before "title".
     */
    public static final int express_agreement_title = 0x7f080593;

    public static final int express_arrive_time = 0x7f080595;

    public static final int express_attention = 0x7f080596;

    public static final int express_auth = 0x7f080597;

    public static final int express_bg_tip = 0x7f080599;

    public static final int express_bg_title = 0x7f08059a;

    public static final int express_bind_again = 0x7f08059c;

    public static final int express_bind_button = 0x7f08059d;

    public static final int express_bind_dialog_message = 0x7f08059e;

    public static final int express_bind_now = 0x7f08059f;

    public static final int express_bind_phone = 0x7f0805a0;

    public static final int express_bind_phone_num = 0x7f0805a1;

    /**
     * express_bind_phone_num is 0x7f0805a1 and express_bind_verify_fail is 0x7f0805a6, a step of
     * 5. The next step, to express_boot_binding_copywriting at 0x7f0805a7, is 1 again.
     */
    public static final int express_bind_verify_fail = 0x7f0805a6;

    public static final int express_boot_binding_copywriting = 0x7f0805a7;

    /**
     * From express_boot_binding_copywriting at 0x7f0805a7 to express_cancel at 0x7f0805b0 is a
     * step of 9 (1447 to 1456 in the low 16 bits), the largest break between neighbouring fields
     * in the class.
     */
    public static final int express_cancel = 0x7f0805b0;

    public static final int express_card_is_full = 0x7f0805b1;

    /**
     * This _notranslate twin sits one above its base, 0x7f0805b2 after 0x7f0805b1. The distance
     * between a name and its _notranslate twin is not fixed across the class.
     */
    public static final int express_card_is_full_notranslate = 0x7f0805b2;

    public static final int express_card_phone_number = 0x7f0805b3;

    public static final int express_card_source_and_updatetime = 0x7f0805b4;

    public static final int express_card_title = 0x7f0805b5;

    public static final int express_classification_finished = 0x7f0805b8;

    public static final int express_classification_processing = 0x7f0805b9;

    public static final int express_confirm_finished = 0x7f0805ba;

    public static final int express_continue_bind_phone_num = 0x7f0805bc;

    public static final int express_copy_mail_no_toast = 0x7f0805bd;

    public static final int express_correlation_account = 0x7f0805be;

    public static final int express_cp_ems_jing_ji_kuai_di = 0x7f0805bf;

    public static final int express_cp_shen_tong_kuai_di = 0x7f0805c0;

    public static final int express_cp_zhong_guo_you_zheng = 0x7f0805c1;

    public static final int express_data_source = 0x7f0805c2;

    public static final int express_day = 0x7f0805c3;

    public static final int express_detail = 0x7f0805c6;

    public static final int express_dialog_confirm_finished = 0x7f0805c7;

    public static final int express_dialog_confirm_signed = 0x7f0805c8;

    public static final int express_dispatch_clerk = 0x7f0805c9;

    public static final int express_dy_banner = 0x7f0805ca;

    public static final int express_edit_bound_phone = 0x7f0805cb;

    public static final int express_empty_card_tips = 0x7f0805cc;

    public static final int express_exp_input_phone = 0x7f0805cd;

    public static final int express_exp_input_phone_err = 0x7f0805ce;

    public static final int express_explain = 0x7f0805cf;

    public static final int express_fetch_code = 0x7f0805d5;

    public static final int express_fetch_exception = 0x7f0805d6;

    public static final int express_get_contact = 0x7f0805d7;

    public static final int express_get_msm_check_code = 0x7f0805d8;

    public static final int express_get_msm_check_code_reacquire = 0x7f0805d9;

    public static final int express_go_bind = 0x7f0805da;

    public static final int express_good_info = 0x7f0805db;

    public static final int express_got_it = 0x7f0805dc;

    /**
     * express_guide_1 to _3 take 0x7f0805dd to 0x7f0805df in numeric order. With single digits the
     * character order and the numeric order agree, unlike the agreement content entries, where
     * two-digit names break the pattern.
     */
    public static final int express_guide_1 = 0x7f0805dd;

    public static final int express_guide_2 = 0x7f0805de;

    public static final int express_guide_3 = 0x7f0805df;

    public static final int express_guide_btn = 0x7f0805e0;

    public static final int express_guide_card_tips = 0x7f0805e1;

    public static final int express_guide_component = 0x7f0805e2;

    /**
     * _size_more (0x7f0805e4) sits below _size_one (0x7f0805e5) because "m" sorts before "o"; the
     * numeric order of the pair says nothing about which one a caller should read.
     */
    public static final int express_hb_simple_title_size_more = 0x7f0805e4;

    public static final int express_hb_simple_title_size_one = 0x7f0805e5;

    public static final int express_headset_near_cabinet = 0x7f0805e6;

    public static final int express_headset_near_home = 0x7f0805e7;

    public static final int express_i_known = 0x7f0805e8;

    public static final int express_input_phone_code = 0x7f0805ea;

    public static final int express_input_phone_notice = 0x7f0805eb;

    public static final int express_input_phone_num = 0x7f0805ec;

    public static final int express_install_cainiao = 0x7f0805ed;

    public static final int express_install_go = 0x7f0805ee;

    public static final int express_install_hint = 0x7f0805ef;

    public static final int express_install_jd_hint = 0x7f0805f0;

    public static final int express_install_jd_hint_message = 0x7f0805f1;

    public static final int express_install_jd_title = 0x7f0805f2;

    public static final int express_install_title = 0x7f0805f3;

    public static final int express_key_verify = 0x7f0805f4;

    public static final int express_key_verify_tip = 0x7f0805f5;

    public static final int express_mail_input_error = 0x7f0805f7;

    public static final int express_mail_no_already_subscribe = 0x7f0805f8;

    public static final int express_market = 0x7f0805f9;

    public static final int express_max_times = 0x7f0805fa;

    public static final int express_month = 0x7f0805fb;

    public static final int express_msm_check_code = 0x7f0805fc;

    public static final int express_msm_check_code_failed = 0x7f0805fd;

    public static final int express_msm_check_code_failed_toast = 0x7f0805fe;

    public static final int express_msm_code_expired = 0x7f0805ff;

    public static final int express_msm_code_too_many_check_times = 0x7f080600;

    public static final int express_nearby_island = 0x7f080601;

    public static final int express_no_bind = 0x7f080604;

    public static final int express_no_express = 0x7f080606;

    public static final int express_notice_update = 0x7f080607;

    public static final int express_notice_upgrade = 0x7f080608;

    public static final int express_one_click_binding_tip = 0x7f080609;

    public static final int express_one_key_register = 0x7f08060a;

    public static final int express_phone_number = 0x7f08060d;

    public static final int express_phone_unbind = 0x7f08060e;

    public static final int express_pickup_notify_switch_desc = 0x7f08060f;

    public static final int express_pickup_notify_switch_desc_close = 0x7f080610;

    public static final int express_pickup_notify_switch_title = 0x7f080611;

    public static final int express_please_input_mail_no = 0x7f080612;

    public static final int express_please_input_phone_num = 0x7f080613;

    public static final int express_read_agree = 0x7f080615;

    public static final int express_read_agree_new = 0x7f080616;

    public static final int express_register_auto_tip = 0x7f080617;

    public static final int express_register_limit = 0x7f080618;

    public static final int express_register_manual_tip = 0x7f080619;

    public static final int express_scan_code = 0x7f08061b;

    public static final int express_search = 0x7f08061c;

    public static final int express_search_failed = 0x7f08061e;

    public static final int express_server_busy = 0x7f080623;

    public static final int express_service = 0x7f080624;

    public static final int express_service_agreement = 0x7f080625;

    public static final int express_service_report = 0x7f080626;

    public static final int express_service_subtitle = 0x7f080627;

    public static final int express_service_unauthorized_hint = 0x7f080628;

    public static final int express_status_accept = 0x7f08062d;

    /**
     * The _notranslate twin of express_status_accept is two above it (0x7f08062f against
     * 0x7f08062d), whereas express_card_is_full and express_status_cc_ho have theirs one above, so
     * pairing by a fixed offset would pick the wrong entry.
     */
    public static final int express_status_accept_notranslate = 0x7f08062f;

    public static final int express_status_agent_sign = 0x7f080630;

    /**
     * express_status_agent_sign (0x7f080630) and this _info entry (0x7f080632) are a step of 2
     * apart. The next two agent_sign variants follow at 0x7f080633 and 0x7f080634.
     */
    public static final int express_status_agent_sign_info = 0x7f080632;

    public static final int express_status_agent_sign_notranslate = 0x7f080633;

    public static final int express_status_agent_sign_too_much_time = 0x7f080634;

    public static final int express_status_cc_ho = 0x7f080635;

    public static final int express_status_cc_ho_notranslate = 0x7f080636;

    public static final int express_status_changed = 0x7f080637;

    public static final int express_status_consign = 0x7f080638;

    public static final int express_status_consign_notranslate = 0x7f080639;

    public static final int express_status_create = 0x7f08063a;

    public static final int express_status_create_notranslate = 0x7f08063b;

    public static final int express_status_delivering = 0x7f08063c;

    public static final int express_status_delivering_changed = 0x7f08063d;

    public static final int express_status_delivering_info = 0x7f08063f;

    public static final int express_status_delivering_notranslate = 0x7f080640;

    public static final int express_status_failed = 0x7f080641;

    public static final int express_status_failed_notranslate = 0x7f080642;

    public static final int express_status_lh_ho = 0x7f080643;

    public static final int express_status_lh_ho_notranslate = 0x7f080644;

    public static final int express_status_no_information = 0x7f080645;

    public static final int express_status_no_information_notranslate = 0x7f080646;

    public static final int express_status_reject = 0x7f080647;

    public static final int express_status_reject_notranslate = 0x7f080649;

    public static final int express_status_returned = 0x7f08064a;

    public static final int express_status_returned_notranslate = 0x7f08064b;

    public static final int express_status_sign = 0x7f08064c;

    /**
     * express_status_sign and its _notranslate twin are two apart, 0x7f08064c and 0x7f08064e, as
     * are the transport pair at 0x7f080650 and 0x7f080652. The three warehouse pairs below are one
     * apart each.
     */
    public static final int express_status_sign_notranslate = 0x7f08064e;

    public static final int express_status_sync = 0x7f08064f;

    public static final int express_status_transport = 0x7f080650;

    public static final int express_status_transport_notranslate = 0x7f080652;

    public static final int express_status_warehouse_accept = 0x7f080653;

    public static final int express_status_warehouse_accept_notranslate = 0x7f080654;

    public static final int express_status_warehouse_confirmed = 0x7f080655;

    public static final int express_status_warehouse_confirmed_notranslate = 0x7f080656;

    public static final int express_status_warehouse_process = 0x7f080657;

    public static final int express_status_warehouse_process_notranslate = 0x7f080658;

    public static final int express_sure = 0x7f080659;

    public static final int express_tip_login_expired = 0x7f08065a;

    public static final int express_tip_subphone_format_error_bind = 0x7f08065b;

    /**
     * Java names are case-sensitive, so the capital C in checkCode is part of this identifier and
     * a reference spelled checkcode does not compile. Its value 0x7f08065c is one above the _bind
     * variant.
     */
    public static final int express_tip_subphone_format_error_checkCode = 0x7f08065c;

    public static final int express_too_frequently = 0x7f08065d;

    public static final int express_track_service = 0x7f08065e;

    public static final int express_unauthorized = 0x7f08065f;

    public static final int express_unauthorized_hint = 0x7f080660;

    public static final int express_unbound_phone_des = 0x7f080665;

    public static final int express_unbound_phone_des_new = 0x7f080666;

    public static final int express_unbound_succeed_message = 0x7f080668;

    /**
     * express_unbund_muti_success_message follows express_unbound_succeed_message (0x7f080668,
     * then 0x7f080669) because "unbo" sorts before "unbu". The two spellings are separate
     * identifiers, so a reference must match this one letter for letter.
     */
    public static final int express_unbund_muti_success_message = 0x7f080669;

    public static final int express_update_text = 0x7f08066a;

    public static final int express_verify_finish = 0x7f08066e;

    public static final int express_verify_net_failed = 0x7f08066f;

    public static final int express_verify_overtime_failed = 0x7f080670;

    public static final int express_verify_tip = 0x7f080671;

    public static final int express_verifying = 0x7f080672;

    public static final int express_watch_service = 0x7f080673;

    /**
     * After express_watch_service at 0x7f080673, this value 0x7f080675 is a step of 2, the last
     * break in the class. The 94 constants from here to the end fill 0x7f080675 to 0x7f0806d2 with
     * no gap.
     */
    public static final int fab_transformation_scrim_behavior = 0x7f080675;

    public static final int fab_transformation_sheet_behavior = 0x7f080676;

    public static final int fair = 0x7f080677;

    public static final int fast_switch = 0x7f080678;

    public static final int fast_switch_subtitle = 0x7f080679;

    public static final int fc_info = 0x7f08067a;

    public static final int fcservicesite = 0x7f08067b;

    public static final int feedback_ignore = 0x7f08067c;

    public static final int feedback_immediately = 0x7f08067d;

    public static final int feedback_not_show_again = 0x7f08067e;

    public static final int feedback_success = 0x7f08067f;

    public static final int female = 0x7f080680;

    /**
     * The six fence_notify_ entries fill 0x7f080681 to 0x7f080686, ordered by the spelling of
     * their last word: company, content, enter, home, leave, title.
     */
    public static final int fence_notify_company = 0x7f080681;

    public static final int fence_notify_content = 0x7f080682;

    public static final int fence_notify_enter = 0x7f080683;

    public static final int fence_notify_home = 0x7f080684;

    public static final int fence_notify_leave = 0x7f080685;

    public static final int fence_notify_title = 0x7f080686;

    public static final int fengchao = 0x7f080687;

    public static final int fest_overtime_remind_content = 0x7f080688;

    public static final int fest_overtime_remind_title = 0x7f080689;

    public static final int festival_card_title = 0x7f08068a;

    public static final int fetch_code = 0x7f08068b;

    public static final int fetch_code_limit_hint = 0x7f08068c;

    public static final int fetch_code_phone_hint = 0x7f08068d;

    /**
     * The 19 film_ entries fill 0x7f08068e to 0x7f0806a0, so their low 16 bits run from 1678 to
     * 1696.
     */
    public static final int film_alarm_status_text = 0x7f08068e;

    public static final int film_begin_at_time = 0x7f08068f;

    public static final int film_brief_introduction = 0x7f080690;

    /**
     * film_card_order_number (0x7f080691) and film_order_number (0x7f080697) are separate
     * constants six apart, and film_card_verification_code (0x7f080693) and film_verification_code
     * (0x7f0806a0) are thirteen apart. Choosing one name over the other reads a different entry.
     */
    public static final int film_card_order_number = 0x7f080691;

    public static final int film_card_seat = 0x7f080692;

    public static final int film_card_verification_code = 0x7f080693;

    public static final int film_cinema = 0x7f080694;

    public static final int film_comment = 0x7f080695;

    public static final int film_hall = 0x7f080696;

    public static final int film_order_number = 0x7f080697;

    public static final int film_review = 0x7f080698;

    public static final int film_review_fold = 0x7f080699;

    public static final int film_seat = 0x7f08069a;

    public static final int film_service = 0x7f08069b;

    public static final int film_service_report = 0x7f08069c;

    public static final int film_start_time = 0x7f08069d;

    public static final int film_trailer = 0x7f08069e;

    public static final int film_type = 0x7f08069f;

    public static final int film_verification_code = 0x7f0806a0;

    public static final int financial_payment = 0x7f0806a1;

    public static final int find_car = 0x7f0806a2;

    public static final int find_more = 0x7f0806a3;

    public static final int find_more_new = 0x7f0806a4;

    /**
     * The digits and underscores in find_more_rom_4_5 are part of the identifier as it stands. Its
     * value 0x7f0806a5 is 2131232421, two above find_more at 0x7f0806a3.
     */
    public static final int find_more_rom_4_5 = 0x7f0806a5;

    public static final int find_out_more = 0x7f0806a6;

    public static final int find_out_more_rom_4_5 = 0x7f0806a7;

    public static final int finish = 0x7f0806a8;

    public static final int first_content = 0x7f0806a9;

    public static final int first_enter_baidu = 0x7f0806aa;

    public static final int first_four_is_lock_card_quick_way = 0x7f0806ab;

    public static final int first_line_text = 0x7f0806ac;

    public static final int flash_light_close = 0x7f0806ad;

    public static final int flash_light_open = 0x7f0806ae;

    /**
     * The 36 flight_ entries close the class, filling 0x7f0806af to 0x7f0806d2 with no gap.
     */
    public static final int flight_arrival = 0x7f0806af;

    public static final int flight_arrive = 0x7f0806b0;

    public static final int flight_baggage = 0x7f0806b1;

    public static final int flight_baggage_change = 0x7f0806b2;

    public static final int flight_baggage_claim = 0x7f0806b3;

    public static final int flight_baggage_no = 0x7f0806b4;

    public static final int flight_baggage_no_change = 0x7f0806b5;

    public static final int flight_begin_boarding = 0x7f0806b6;

    public static final int flight_board_gate = 0x7f0806b7;

    public static final int flight_board_gate_change = 0x7f0806b8;

    public static final int flight_board_gate_change_broadcast_content = 0x7f0806b9;

    /**
     * Each _final variant is one above its base: this one is 0x7f0806ba after 0x7f0806b9, and the
     * carousel change pair is 0x7f0806cc after 0x7f0806cb.
     */
    public static final int flight_board_gate_change_broadcast_content_final = 0x7f0806ba;

    public static final int flight_board_notify = 0x7f0806bb;

    public static final int flight_boarding_call_broadcast_content = 0x7f0806bc;

    public static final int flight_boarding_end = 0x7f0806bd;

    public static final int flight_boarding_gate = 0x7f0806be;

    public static final int flight_boarding_gate_time = 0x7f0806bf;

    public static final int flight_boarding_open_broadcast_content_one = 0x7f0806c0;

    /**
     * The three open_broadcast_content entries sort by the spelling of the number words (one,
     * three, two), so _three (0x7f0806c1) sits between _one (0x7f0806c0) and _two (0x7f0806c2).
     * Reading them in counting order means naming each one.
     */
    public static final int flight_boarding_open_broadcast_content_three = 0x7f0806c1;

    public static final int flight_boarding_open_broadcast_content_two = 0x7f0806c2;

    public static final int flight_book_btn_content = 0x7f0806c3;

    public static final int flight_cancel = 0x7f0806c4;

    public static final int flight_cancel_broadcast_content = 0x7f0806c5;

    public static final int flight_cancel_des = 0x7f0806c6;

    /**
     * flight_cancle_status is spelled differently from the flight_cancel names and must be
     * referenced that way. At 0x7f0806c7 it follows flight_cancel_des (0x7f0806c6) because "cance"
     * sorts before "cancl".
     */
    public static final int flight_cancle_status = 0x7f0806c7;

    public static final int flight_card_click_add_norsabex_app = 0x7f0806c8;

    public static final int flight_card_click_bind_norsabex = 0x7f0806c9;

    public static final int flight_carousel_change = 0x7f0806ca;

    public static final int flight_carousel_change_broadcast_content = 0x7f0806cb;

    public static final int flight_carousel_change_broadcast_content_final = 0x7f0806cc;

    public static final int flight_check_btn_content = 0x7f0806cd;

    public static final int flight_check_in_counter = 0x7f0806ce;

    public static final int flight_check_in_mouth = 0x7f0806cf;

    public static final int flight_check_in_online = 0x7f0806d0;

    public static final int flight_check_in_spring_festival = 0x7f0806d1;

    /**
     * 0x7f0806d2 (2131232466) is the highest value here, 489 above the first at 0x7f0804e9. With
     * 420 constants over a range of 490 values, the range holds 70 more numbers than there are
     * fields.
     */
    public static final int flight_check_seat = 0x7f0806d2;
}
