/*
 * Maps string resource names to int ids through static final int constants only, with no methods,
 * no mutable state and no call order to respect. The values form one unbroken ascending run from
 * 0x7f081000 to 0x7f0811b9, each field exactly one above the field declared before it. Declaration
 * order follows the character codes of the names, so an underscore sorts after a digit or an
 * uppercase letter but before any lowercase letter. Other code reads a field by name to get the
 * number. Because each field is a compile-time constant, callers receive its value when they are
 * compiled, not when they run.
 */
package com.vivo.assistant;

/*
 * Generated class of string resource identifiers. It holds only static constant fields that map
 * resource names to their numeric ids.
 */
public final class R$string {
        /**
         * The lowest id in the run is 0x7f081000. A field's offset from it equals its zero-based
         * position in declaration order. promo_code, two fields further down, is at offset 2 and
         * so holds 0x7f081002. A maintainer can use this arithmetic to check that no value was
         * skipped or repeated when the list was edited by hand.
         */
        public final static int privacy_text4 = 0x7f081000;
        /**
         * Each field is static final with a literal initializer, which makes it a Java constant
         * variable. It can appear in switch case labels and other constant expressions. Java
         * compiles its value straight into every class that reads it. If a value here changes,
         * callers built earlier keep using the old number until they are recompiled.
         */
        public final static int prohibit_net_page = 0x7f081001;
        public final static int promo_code = 0x7f081002;
        public final static int provide_attention_bus_arrival = 0x7f081003;
        public final static int provide_ride_code_service = 0x7f081004;
        public final static int purchaser = 0x7f081005;
        public final static int push_go_get = 0x7f081006;
        public final static int push_go_setting = 0x7f081007;
        public final static int push_go_shopping = 0x7f081008;
        public final static int push_start_exception = 0x7f081009;
        public final static int push_taxi_receive = 0x7f08100a;
        public final static int push_taxi_take = 0x7f08100b;
        public final static int push_taxi_type = 0x7f08100c;
        /**
         * The first name starting with q follows the last name starting with p. push_taxi_type
         * holds 0x7f08100c and qianhaibaidi holds 0x7f08100d. This shows the first-letter ordering
         * continuing across the boundary without a gap in the ids.
         */
        public final static int qianhaibaidi = 0x7f08100d;
        public final static int qianmodonglin = 0x7f08100e;
        public final static int query_by_hand = 0x7f08100f;
        public final static int query_copilot = 0x7f081010;
        public final static int query_sport_history_and_heart_rate = 0x7f081011;
        public final static int quick_application = 0x7f081012;
        public final static int quick_center = 0x7f081013;
        public final static int quick_center_no_space = 0x7f081014;
        public final static int quick_eyeball = 0x7f081015;
        public final static int quick_payment = 0x7f081016;
        public final static int quick_way = 0x7f081017;
        public final static int quick_way_must_have_one = 0x7f081018;
        public final static int qunaer_name = 0x7f081019;
        /**
         * A bare name comes before the longer names that start with it. race holds 0x7f08101a and
         * race_abandon follows at 0x7f08101b. Under the same rule, read precedes read_agree and
         * sleep precedes every sleep_ name further down.
         */
        public final static int race = 0x7f08101a;
        public final static int race_abandon = 0x7f08101b;
        public final static int race_add = 0x7f08101c;
        public final static int race_add_alarm = 0x7f08101d;
        public final static int race_added = 0x7f08101e;
        public final static int race_attention = 0x7f08101f;
        public final static int race_attention_title = 0x7f081020;
        public final static int race_betting = 0x7f081021;
        /**
         * Names are ordered by their exact characters as written. race_calcel (0x7f081022) comes
         * before race_cancel_alarm (0x7f081023) because l sorts before n at the first position
         * where the two names differ.
         */
        public final static int race_calcel = 0x7f081022;
        public final static int race_cancel_alarm = 0x7f081023;
        public final static int race_collect = 0x7f081024;
        public final static int race_content = 0x7f081025;
        public final static int race_delay = 0x7f081026;
        public final static int race_download_youku = 0x7f081027;
        public final static int race_edit = 0x7f081028;
        public final static int race_finish = 0x7f081029;
        public final static int race_from_info = 0x7f08102a;
        public final static int race_gono_add = 0x7f08102b;
        public final static int race_group = 0x7f08102c;
        public final static int race_hb_add = 0x7f08102d;
        public final static int race_hb_info = 0x7f08102e;
        public final static int race_hithlights = 0x7f08102f;
        /**
         * Going from race_hithlights at 0x7f08102f to race_in at 0x7f081030, the low hex digit
         * wraps from f to 0 and carries into the next digit. The values still rise by exactly one,
         * so a sequence check should compare numeric values rather than the last hex character.
         */
        public final static int race_in = 0x7f081030;
        public final static int race_info_tip = 0x7f081031;
        public final static int race_information = 0x7f081032;
        public final static int race_list_no_detail = 0x7f081033;
        public final static int race_loading = 0x7f081034;
        public final static int race_match_day = 0x7f081035;
        public final static int race_more = 0x7f081036;
        public final static int race_no_add = 0x7f081037;
        public final static int race_no_attention = 0x7f081038;
        public final static int race_no_detail = 0x7f081039;
        public final static int race_no_team = 0x7f08103a;
        public final static int race_not_start = 0x7f08103b;
        public final static int race_notify_info = 0x7f08103c;
        public final static int race_processing = 0x7f08103d;
        public final static int race_review = 0x7f08103e;
        public final static int race_score = 0x7f08103f;
        public final static int race_score_summary = 0x7f081040;
        public final static int race_start = 0x7f081041;
        public final static int race_text = 0x7f081042;
        public final static int race_tip_info = 0x7f081043;
        public final static int race_video = 0x7f081044;
        public final static int race_watch_before = 0x7f081045;
        /**
         * railroad_unauthorized_title (0x7f081046) sorts before every railway name because r comes
         * before w at the fifth character. The next field is railway12306_download_content at
         * 0x7f081047.
         */
        public final static int railroad_unauthorized_title = 0x7f081046;
        public final static int railway12306_download_content = 0x7f081047;
        public final static int railway12306_download_title = 0x7f081048;
        public final static int railway12306_new_card_hint = 0x7f081049;
        public final static int railway12306_open_notification_channel_tips = 0x7f08104a;
        /**
         * Names continuing with a digit after railway come before names continuing with an
         * underscore. The digit 1 has character code 0x31, while the underscore has 0x5F. That is
         * why every railway12306 field sits above this first railway_ field, which holds
         * 0x7f08104b.
         */
        public final static int railway_ai_poll = 0x7f08104b;
        public final static int railway_auth_guide = 0x7f08104c;
        public final static int railway_auth_guide_summary = 0x7f08104d;
        public final static int railway_customer_service = 0x7f08104e;
        public final static int railway_data_source = 0x7f08104f;
        public final static int railway_install_weixin_toast = 0x7f081050;
        public final static int railway_offline_notification_title = 0x7f081051;
        public final static int railway_sms_poll = 0x7f081052;
        public final static int railway_suspended_banner_check_for_upgrades = 0x7f081053;
        public final static int railway_suspended_banner_content = 0x7f081054;
        public final static int railway_suspended_banner_system_upgrade_hint = 0x7f081055;
        public final static int railway_suspended_card_banner_content = 0x7f081056;
        public final static int railway_suspended_card_banner_content_old_version = 0x7f081057;
        public final static int railway_suspended_card_banner_title_old_version_2x2 = 0x7f081058;
        public final static int railway_suspended_notify_content = 0x7f081059;
        public final static int railway_suspended_notify_details_content = 0x7f08105a;
        public final static int railway_suspended_settings_item_hint_content = 0x7f08105b;
        public final static int railway_toast = 0x7f08105c;
        public final static int rank_list_tips = 0x7f08105d;
        public final static int read = 0x7f08105e;
        /**
         * After read at 0x7f08105e, read_agree (0x7f08105f) comes before
         * read_the_agreement_carefully (0x7f081060). The comparison falls on the character after
         * read_, where a sorts before t.
         */
        public final static int read_agree = 0x7f08105f;
        public final static int read_the_agreement_carefully = 0x7f081060;
        public final static int ready_to_go = 0x7f081061;
        public final static int receive_red_packet = 0x7f081062;
        public final static int receive_response = 0x7f081063;
        public final static int receive_success = 0x7f081064;
        public final static int receive_suggestion_request = 0x7f081065;
        public final static int receive_suggestion_response = 0x7f081066;
        public final static int recent_agenda = 0x7f081067;
        public final static int recent_search_event_tips = 0x7f081068;
        public final static int recent_task_title = 0x7f081069;
        public final static int recommend = 0x7f08106a;
        public final static int recommend_app_scope = 0x7f08106b;
        public final static int recommend_app_scope_tips = 0x7f08106c;
        public final static int recommend_icon_text = 0x7f08106d;
        public final static int recording = 0x7f08106e;
        public final static int recovery_btn = 0x7f08106f;
        public final static int reduce_recommendation_prompts_new = 0x7f081070;
        public final static int reduce_recommendation_service = 0x7f081071;
        public final static int reduced = 0x7f081072;
        public final static int reduced_recommended_bootstrap_recovery_prompts = 0x7f081073;
        public final static int refresh_compute = 0x7f081074;
        public final static int refresh_drop_down = 0x7f081075;
        public final static int refresh_loading = 0x7f081076;
        public final static int refresh_release = 0x7f081077;
        public final static int refresh_success = 0x7f081078;
        public final static int refresh_tip = 0x7f081079;
        public final static int refuse_all_calls = 0x7f08107a;
        /**
         * A name extended with a suffix follows directly after its shorter form. refuse_all_calls
         * holds 0x7f08107a and refuse_all_calls_tips holds 0x7f08107b. The same pattern pairs
         * refuse_harassment_calls with its _tips field two entries later.
         */
        public final static int refuse_all_calls_tips = 0x7f08107b;
        public final static int refuse_harassment_calls = 0x7f08107c;
        public final static int refuse_harassment_calls_tips = 0x7f08107d;
        public final static int region = 0x7f08107e;
        public final static int register_car_bluetooth = 0x7f08107f;
        public final static int register_new_car_bluetooth_device = 0x7f081080;
        public final static int register_new_device = 0x7f081081;
        public final static int register_new_device_message = 0x7f081082;
        public final static int regular_meeting = 0x7f081083;
        public final static int reject_sms_tips = 0x7f081084;
        public final static int release_btn = 0x7f081085;
        public final static int remaining_course = 0x7f081086;
        public final static int remaining_schedule = 0x7f081087;
        public final static int remaining_todo_count = 0x7f081088;
        public final static int remaining_todo_nothing = 0x7f081089;
        public final static int remark_label = 0x7f08108a;
        public final static int remember_last_state = 0x7f08108b;
        public final static int remind_card_name = 0x7f08108c;
        public final static int remind_card_title = 0x7f08108d;
        public final static int reminder_time = 0x7f08108e;
        public final static int reminder_time_tips = 0x7f08108f;
        public final static int remove_card = 0x7f081090;
        /**
         * Numbered names order by their digit characters, and digits sort before letters.
         * remove_dialog_tips_1 (0x7f081091) precedes remove_dialog_tips_2 (0x7f081092), and both
         * precede remove_dialog_title (0x7f081093) because p comes before t.
         */
        public final static int remove_dialog_tips_1 = 0x7f081091;
        public final static int remove_dialog_tips_2 = 0x7f081092;
        public final static int remove_dialog_title = 0x7f081093;
        public final static int remove_magnet_dialog_tips_1 = 0x7f081094;
        public final static int remove_magnet_dialog_tips_2 = 0x7f081095;
        public final static int remove_magnet_dialog_title = 0x7f081096;
        public final static int remove_sport_device = 0x7f081097;
        public final static int rename = 0x7f081098;
        public final static int replace_parking_information = 0x7f081099;
        public final static int replace_parking_information_dialog_message = 0x7f08109a;
        public final static int reply_by_sms = 0x7f08109b;
        public final static int report_date = 0x7f08109c;
        public final static int report_hotel_call = 0x7f08109d;
        public final static int report_shooting_point = 0x7f08109e;
        public final static int report_touring_line = 0x7f08109f;
        public final static int report_voice = 0x7f0810a0;
        public final static int report_voice_navigation = 0x7f0810a1;
        public final static int request_fail_tips = 0x7f0810a2;
        public final static int reselect = 0x7f0810a3;
        public final static int restaurant_area_and_rank = 0x7f0810a4;
        public final static int restaurant_recommend = 0x7f0810a5;
        public final static int resume_sport_action = 0x7f0810a6;
        public final static int retry = 0x7f0810a7;
        public final static int riding = 0x7f0810a8;
        public final static int right_parenthesis = 0x7f0810a9;
        public final static int ririshun = 0x7f0810aa;
        public final static int roaming = 0x7f0810ab;
        public final static int roaming_install_tip = 0x7f0810ac;
        /**
         * The _v2 field follows its base name directly. roaming_install_tip holds 0x7f0810ac and
         * roaming_install_tip_v2 holds 0x7f0810ad. Each is its own constant, so switching a caller
         * from one to the other changes the id it passes along.
         */
        public final static int roaming_install_tip_v2 = 0x7f0810ad;
        public final static int room_num = 0x7f0810ae;
        public final static int room_type = 0x7f0810af;
        public final static int run = 0x7f0810b0;
        public final static int run_back_pause = 0x7f0810b1;
        public final static int run_back_stop = 0x7f0810b2;
        public final static int run_notification_start = 0x7f0810b3;
        public final static int run_routes = 0x7f0810b4;
        public final static int run_short_string = 0x7f0810b5;
        public final static int run_short_string_cancel = 0x7f0810b6;
        public final static int run_short_string_continue = 0x7f0810b7;
        public final static int running_lock_text = 0x7f0810b8;
        public final static int running_music_text = 0x7f0810b9;
        public final static int running_record = 0x7f0810ba;
        public final static int running_speed = 0x7f0810bb;
        public final static int running_time_show = 0x7f0810bc;
        public final static int running_time_text = 0x7f0810bd;
        /**
         * The first s name sits at offset 0xbe, which is 190, from 0x7f081000. Exactly 190 fields
         * are declared before it, from privacy_text4 at offset 0 through running_time_text at
         * 0x7f0810bd. This confirms there is no gap across the whole r range.
         */
        public final static int save = 0x7f0810be;
        public final static int scan = 0x7f0810bf;
        public final static int scan_code_payment_method = 0x7f0810c0;
        /**
         * The two description fields differ only at the word after from_. The _setting variant
         * (0x7f0810c1) precedes the _widget variant (0x7f0810c2) because s sorts before w. Names
         * are used exactly as spelled here, and a caller must match that spelling to compile.
         */
        public final static int scan_code_payment_method_desrciption_from_setting = 0x7f0810c1;
        public final static int scan_code_payment_method_desrciption_from_widget = 0x7f0810c2;
        public final static int scan_code_ride = 0x7f0810c3;
        public final static int scan_exception_content = 0x7f0810c4;
        public final static int scan_exception_title = 0x7f0810c5;
        public final static int scan_hint = 0x7f0810c6;
        public final static int scan_pay = 0x7f0810c7;
        public final static int scan_to_pay = 0x7f0810c8;
        public final static int scan_wait_hint = 0x7f0810c9;
        public final static int scene_interest_no_card = 0x7f0810ca;
        public final static int scene_open_tips = 0x7f0810cb;
        public final static int scene_schudle_no_card = 0x7f0810cc;
        public final static int scene_service = 0x7f0810cd;
        public final static int scene_service_no_card = 0x7f0810ce;
        public final static int scene_switch = 0x7f0810cf;
        public final static int scene_switch_title = 0x7f0810d0;
        public final static int scene_vicinity_no_card = 0x7f0810d1;
        public final static int scenic_spot = 0x7f0810d2;
        public final static int scenic_spot_service = 0x7f0810d3;
        public final static int scenic_spot_welcome_tips = 0x7f0810d4;
        public final static int schedule_add = 0x7f0810d5;
        public final static int schedule_all_day = 0x7f0810d6;
        public final static int schedule_all_day_new = 0x7f0810d7;
        public final static int schedule_card_from_calendar = 0x7f0810d8;
        public final static int schedule_card_jump_to_detail = 0x7f0810d9;
        public final static int schedule_card_time_action_end = 0x7f0810da;
        public final static int schedule_card_time_action_start = 0x7f0810db;
        public final static int schedule_classify_guide_dialog_button_name = 0x7f0810dc;
        public final static int schedule_classify_guide_dialog_info = 0x7f0810dd;
        public final static int schedule_classify_guide_dialog_info_new = 0x7f0810de;
        public final static int schedule_day_after_tomorrow = 0x7f0810df;
        public final static int schedule_draged_history = 0x7f0810e0;
        public final static int schedule_draging_history = 0x7f0810e1;
        public final static int schedule_empty = 0x7f0810e2;
        public final static int schedule_empty_time = 0x7f0810e3;
        public final static int schedule_empty_tip_all = 0x7f0810e4;
        public final static int schedule_empty_tip_film = 0x7f0810e5;
        public final static int schedule_empty_tip_flight = 0x7f0810e6;
        public final static int schedule_empty_tip_hotel = 0x7f0810e7;
        public final static int schedule_empty_tip_meeting = 0x7f0810e8;
        public final static int schedule_empty_tip_prefix = 0x7f0810e9;
        public final static int schedule_empty_tip_train = 0x7f0810ea;
        public final static int schedule_local_time = 0x7f0810eb;
        public final static int schedule_palm_authorized = 0x7f0810ec;
        public final static int schedule_palm_authorized_hint = 0x7f0810ed;
        public final static int schedule_palm_name = 0x7f0810ee;
        public final static int schedule_palm_unauthorized = 0x7f0810ef;
        public final static int schedule_palm_unauthorized_hint = 0x7f0810f0;
        public final static int schedule_popup_item_all_type = 0x7f0810f1;
        public final static int schedule_popup_item_film = 0x7f0810f2;
        public final static int schedule_popup_item_flight = 0x7f0810f3;
        public final static int schedule_popup_item_hotel = 0x7f0810f4;
        public final static int schedule_popup_item_meeting = 0x7f0810f5;
        public final static int schedule_popup_item_train = 0x7f0810f6;
        public final static int schedule_reminder = 0x7f0810f7;
        public final static int schedule_reminder_report = 0x7f0810f8;
        public final static int schedule_service_subtitle = 0x7f0810f9;
        public final static int schedule_service_subtitle_new = 0x7f0810fa;
        public final static int schedule_slip_history = 0x7f0810fb;
        public final static int schedule_switch_title = 0x7f0810fc;
        public final static int schedule_title = 0x7f0810fd;
        public final static int schedule_title_all = 0x7f0810fe;
        public final static int schedule_today = 0x7f0810ff;
        /**
         * schedule_today holds 0x7f0810ff and schedule_todo holds 0x7f081100. Adding one to the ff
         * carries into the third hex digit. The two names first differ at the fifth letter of the
         * final word, where a sorts before o.
         */
        public final static int schedule_todo = 0x7f081100;
        public final static int schedule_todo_main = 0x7f081101;
        public final static int schedule_tomorrow = 0x7f081102;
        public final static int schedule_tongcheng_unauthorized_hint = 0x7f081103;
        /**
         * Every schedule_ name comes before any scheduled name because the underscore (0x5F) sorts
         * below d (0x64). schedule_tongcheng_unauthorized_hint holds 0x7f081103 and
         * scheduled_arrival follows at 0x7f081104.
         */
        public final static int scheduled_arrival = 0x7f081104;
        public final static int scheduled_departure = 0x7f081105;
        public final static int schematic_diagram = 0x7f081106;
        public final static int score = 0x7f081107;
        public final static int score_unit = 0x7f081108;
        public final static int screen_agent_island = 0x7f081109;
        public final static int search = 0x7f08110a;
        public final static int search_express_tip = 0x7f08110b;
        public final static int search_menu_title = 0x7f08110c;
        public final static int search_skin_health_knowledge = 0x7f08110d;
        public final static int seat = 0x7f08110e;
        public final static int seat_info = 0x7f08110f;
        public final static int second = 0x7f081110;
        public final static int second_content = 0x7f081111;
        public final static int second_line_text = 0x7f081112;
        public final static int second_setting_page_placeholder = 0x7f081113;
        public final static int see_more = 0x7f081114;
        public final static int select = 0x7f081115;
        public final static int select_station = 0x7f081116;
        public final static int select_station_maidian_str = 0x7f081117;
        public final static int select_station_maidian_str_start = 0x7f081118;
        public final static int select_viewing_method = 0x7f081119;
        public final static int self_drive = 0x7f08111a;
        public final static int self_driving_service = 0x7f08111b;
        public final static int self_driving_service_report = 0x7f08111c;
        /**
         * send_SMS and send_sms, three lines apart, are separate fields with different ids:
         * 0x7f08111d and 0x7f081120. Java names are case sensitive. Uppercase S has code 0x53,
         * which puts send_SMS before send_rank_notification and send_request_succ, while send_sms
         * comes after them. Using one name in place of the other compiles without error but yields
         * a different id.
         */
        public final static int send_SMS = 0x7f08111d;
        public final static int send_rank_notification = 0x7f08111e;
        public final static int send_request_succ = 0x7f08111f;
        public final static int send_sms = 0x7f081120;
        public final static int send_sms_one = 0x7f081121;
        public final static int send_to_car = 0x7f081122;
        /**
         * The three send_w names order on their second and third letters. send_wechat
         * (0x7f081123), send_week_notification (0x7f081124) and send_weixin (0x7f081125) follow
         * the sequence c before e before i.
         */
        public final static int send_wechat = 0x7f081123;
        public final static int send_week_notification = 0x7f081124;
        public final static int send_weixin = 0x7f081125;
        public final static int service_encapsulation = 0x7f081126;
        public final static int service_encapsulation_succ = 0x7f081127;
        public final static int service_life = 0x7f081128;
        public final static int service_provider = 0x7f081129;
        public final static int service_recovery = 0x7f08112a;
        public final static int service_recovery_dialog_message = 0x7f08112b;
        public final static int service_recovery_dialog_title = 0x7f08112c;
        public final static int service_recovery_fail_tips = 0x7f08112d;
        public final static int service_recovery_instruction = 0x7f08112e;
        public final static int service_recovery_instruction_disabled = 0x7f08112f;
        public final static int service_recovery_succeed_tips = 0x7f081130;
        public final static int service_switch_disenble_subtitle = 0x7f081131;
        public final static int service_upgrade_switch_title = 0x7f081132;
        public final static int set_sport_event_listener = 0x7f081133;
        /**
         * set_sport_event_listener (0x7f081133) precedes setting_activity (0x7f081134) because the
         * underscore after set sorts before t. For the same reason, every setting_ field comes
         * before every settings_ field that begins after setting_switch_title.
         */
        public final static int setting_activity = 0x7f081134;
        public final static int setting_atomic_presentation_aod_btn = 0x7f081135;
        public final static int setting_atomic_presentation_atomic_island_btn = 0x7f081136;
        public final static int setting_atomic_presentation_home_btn = 0x7f081137;
        public final static int setting_atomic_presentation_status_bar_btn = 0x7f081138;
        public final static int setting_headset_tip = 0x7f081139;
        public final static int setting_item_trans_style = 0x7f08113a;
        public final static int setting_magnet_sticker = 0x7f08113b;
        public final static int setting_reminder_meeting_schedule = 0x7f08113c;
        public final static int setting_reminder_tips_detail = 0x7f08113d;
        /**
         * Mixed case inside a name, as in no_obriVik, is part of the field name. Changing its case
         * gives a different identifier.
         */
        public final static int setting_reminder_tips_detail_no_obriVik = 0x7f08113e;
        /**
         * The tips_title field follows the two tips_detail fields because d sorts before t. Its
         * value, 0x7f08113f, is one above the mixed-case field just before it. This confirms the
         * mixed-case name sits in the same unbroken sequence as the rest.
         */
        public final static int setting_reminder_tips_title = 0x7f08113f;
        public final static int setting_sport_card_close_tip = 0x7f081140;
        public final static int setting_sport_service_close_tip = 0x7f081141;
        public final static int setting_switch_title = 0x7f081142;
        /**
         * settings_abort_jovi starts the settings_ group at 0x7f081143, directly after
         * setting_switch_title at 0x7f081142. The underscore versus s comparison at the eighth
         * character splits the two groups.
         */
        public final static int settings_abort_jovi = 0x7f081143;
        public final static int settings_authorization_message = 0x7f081144;
        public final static int settings_authorization_message_joint = 0x7f081145;
        public final static int settings_authorization_title = 0x7f081146;
        public final static int settings_card_manager = 0x7f081147;
        public final static int settings_feedback = 0x7f081148;
        public final static int settings_feedback_declare = 0x7f081149;
        public final static int settings_function_integration = 0x7f08114a;
        public final static int settings_function_integration_ai_key = 0x7f08114b;
        public final static int settings_function_integration_photo = 0x7f08114c;
        public final static int settings_function_integration_voice_helper = 0x7f08114d;
        public final static int settings_health = 0x7f08114e;
        public final static int settings_hobby = 0x7f08114f;
        public final static int settings_login_status = 0x7f081150;
        public final static int settings_login_status_describe = 0x7f081151;
        public final static int settings_message_permit_joint = 0x7f081152;
        public final static int settings_message_permit_joint_new = 0x7f081153;
        public final static int settings_my_calendar = 0x7f081154;
        public final static int settings_my_calendar_trip = 0x7f081155;
        public final static int settings_my_calendar_trip_fly = 0x7f081156;
        public final static int settings_my_calendar_trip_train = 0x7f081157;
        public final static int settings_privacy_statement = 0x7f081158;
        public final static int settings_service_manager = 0x7f081159;
        public final static int settings_service_manager_identify_driving_pattern = 0x7f08115a;
        public final static int settings_service_manager_identify_iot = 0x7f08115b;
        public final static int settings_service_manager_identify_maps = 0x7f08115c;
        public final static int settings_service_manager_identify_scan = 0x7f08115d;
        public final static int settings_service_manager_identify_ticket = 0x7f08115e;
        public final static int settings_service_manager_identify_ticket_message = 0x7f08115f;
        public final static int settings_service_manager_message = 0x7f081160;
        public final static int settings_service_manager_voice = 0x7f081161;
        public final static int settings_title = 0x7f081162;
        public final static int settings_vivo_primit = 0x7f081163;
        public final static int settings_vivo_primit_new = 0x7f081164;
        public final static int severe_congestion = 0x7f081165;
        public final static int sex = 0x7f081166;
        public final static int share = 0x7f081167;
        public final static int share_cancel = 0x7f081168;
        public final static int share_content_generating = 0x7f081169;
        public final static int share_fail = 0x7f08116a;
        public final static int share_flight_data_source_housekeeper = 0x7f08116b;
        /**
         * The two data-source fields share everything up to the last word and order on its first
         * letter. housekeeper (0x7f08116b) sorts before norsabex (0x7f08116c) because h comes
         * before n.
         */
        public final static int share_flight_data_source_norsabex = 0x7f08116c;
        public final static int share_meeting = 0x7f08116d;
        public final static int share_picture = 0x7f08116e;
        public final static int share_save_local = 0x7f08116f;
        public final static int share_success = 0x7f081170;
        public final static int share_to_qq = 0x7f081171;
        /**
         * share_to_qqZone (0x7f081172) follows share_to_qq (0x7f081171) because a name extended
         * past a shared prefix sorts after the shorter one. The uppercase Z is part of the
         * identifier as written.
         */
        public final static int share_to_qqZone = 0x7f081172;
        public final static int share_to_weibo = 0x7f081173;
        public final static int share_to_weixin = 0x7f081174;
        public final static int share_to_weixin_friend = 0x7f081175;
        public final static int share_try_again = 0x7f081176;
        public final static int shield_notification_reminder = 0x7f081177;
        public final static int shield_notification_reminder_tips = 0x7f081178;
        public final static int shoot_parking_location = 0x7f081179;
        public final static int shooting_parking_location = 0x7f08117a;
        public final static int shooting_parking_space = 0x7f08117b;
        public final static int shooting_point = 0x7f08117c;
        public final static int shop_order_all_order = 0x7f08117d;
        public final static int shop_order_mirafen_small_title = 0x7f08117e;
        public final static int show_float_window_toast = 0x7f08117f;
        public final static int show_start = 0x7f081180;
        public final static int shuttle_bus_card = 0x7f081181;
        public final static int signed_already = 0x7f081182;
        public final static int sketch_map = 0x7f081183;
        public final static int skill_btn = 0x7f081184;
        public final static int skill_call = 0x7f081185;
        public final static int skill_call_success = 0x7f081186;
        public final static int skin = 0x7f081187;
        public final static int skin_age = 0x7f081188;
        public final static int skin_agree_policy = 0x7f081189;
        public final static int skin_agree_policy_title = 0x7f08118a;
        public final static int skin_agree_text = 0x7f08118b;
        public final static int skin_assistant = 0x7f08118c;
        public final static int skin_card = 0x7f08118d;
        public final static int skin_check_tips = 0x7f08118e;
        public final static int skin_guide_card = 0x7f08118f;
        public final static int skin_report = 0x7f081190;
        public final static int sleep = 0x7f081191;
        public final static int sleep_content_text = 0x7f081192;
        public final static int sleep_details_page = 0x7f081193;
        public final static int sleep_duration_equal_ave = 0x7f081194;
        /**
         * Within the sleep_duration group, a digit sorts before a letter. less_60_ave (0x7f081195)
         * comes before less_ave (0x7f081196), and more_60_ave (0x7f081197) before more_ave
         * (0x7f081198). equal_ave (0x7f081194) leads the group because e sorts before l and m.
         */
        public final static int sleep_duration_less_60_ave = 0x7f081195;
        public final static int sleep_duration_less_ave = 0x7f081196;
        public final static int sleep_duration_more_60_ave = 0x7f081197;
        public final static int sleep_duration_more_ave = 0x7f081198;
        public final static int sleep_duration_notification = 0x7f081199;
        public final static int sleep_duration_notification_tips = 0x7f08119a;
        public final static int sleep_fast_app_jump_improve = 0x7f08119b;
        public final static int sleep_fast_app_jump_mindfulness = 0x7f08119c;
        public final static int sleep_fast_app_jump_refreshing = 0x7f08119d;
        public final static int sleep_fast_app_jump_relax = 0x7f08119e;
        public final static int sleep_fast_app_jump_relax_before_sleep = 0x7f08119f;
        public final static int sleep_focus_main_info = 0x7f0811a0;
        public final static int sleep_focus_second_close_info = 0x7f0811a1;
        public final static int sleep_focus_second_info = 0x7f0811a2;
        public final static int sleep_hb_small_title = 0x7f0811a3;
        public final static int sleep_jovi_tips = 0x7f0811a4;
        public final static int sleep_last_night_sleeping_hb_small_title = 0x7f0811a5;
        public final static int sleep_last_night_sleeping_title = 0x7f0811a6;
        /**
         * The double underscore after sleep_main puts the two notification fields (0x7f0811a7
         * through 0x7f0811a9) ahead of sleep_main_atmosphere_chart_text (0x7f0811aa). At the first
         * differing character, an underscore (0x5F) sorts before a (0x61).
         */
        public final static int sleep_main__notification_self_title = 0x7f0811a7;
        public final static int sleep_main__notification_show_detail = 0x7f0811a8;
        public final static int sleep_main__notification_title = 0x7f0811a9;
        public final static int sleep_main_atmosphere_chart_text = 0x7f0811aa;
        public final static int sleep_main_average_getup_text = 0x7f0811ab;
        public final static int sleep_main_average_sleep_duration_text = 0x7f0811ac;
        public final static int sleep_main_average_sleep_text = 0x7f0811ad;
        public final static int sleep_main_day_of_month_text = 0x7f0811ae;
        public final static int sleep_main_day_text = 0x7f0811af;
        public final static int sleep_main_formatter_with_week = 0x7f0811b0;
        /**
         * The four formatter fields interleave by their suffix. with_week (0x7f0811b0) precedes
         * without_week (0x7f0811b1) because the underscore sorts before o. Both come before the
         * year_ pair at 0x7f0811b2 and 0x7f0811b3 because w sorts before y.
         */
        public final static int sleep_main_formatter_without_week = 0x7f0811b1;
        public final static int sleep_main_formatter_year_with_week = 0x7f0811b2;
        public final static int sleep_main_formatter_year_without_week = 0x7f0811b3;
        public final static int sleep_main_getup_notification_content_hint_text = 0x7f0811b4;
        public final static int sleep_main_getup_notification_content_text = 0x7f0811b5;
        public final static int sleep_main_getup_text = 0x7f0811b6;
        public final static int sleep_main_hour_text = 0x7f0811b7;
        public final static int sleep_main_jovi_smart_scene_text = 0x7f0811b8;
        /**
         * This is the last and highest id, 0x7f0811b9, at offset 0x1b9 from 0x7f081000. That
         * offset works out to 256 + 176 + 9 = 441, so the class declares 442 fields. Any id in
         * this class lies between 0x7f081000 and 0x7f0811b9 inclusive, and no two fields share a
         * value.
         */
        public final static int sleep_main_last_night_sleeping_text = 0x7f0811b9;
    }
