/*
 * Holds a flat table of int constants, one per named string resource id, with no methods, state or
 * behavior of its own. A caller uses a field by name wherever a string resource id is expected;
 * nothing here looks up or holds any text. Every value shown starts with 0x7f08, and the values
 * rise in the same order as the names sort by character code, so an entry's place in the list
 * fixes its value. Each field is a static final int with a constant initializer, so the Java
 * compiler copies the number into any class that reads it, and those classes must be rebuilt with
 * this one whenever a value changes.
 */
package com.vivo.assistant.performance;

// String resource ids.
public final class R$string {
    /**
     * The table opens at 0x7f081003, or 2131234819 in decimal; every value shown stays below
     * 0x7fffffff, so each id is a positive int. From here to search at 0x7f08110a the ids have no
     * hole, 263 steps from first to last, so in that stretch the next name in sort order holds the
     * previous value plus one.
     */
    public static final int provide_attention_bus_arrival = 0x7f081003;
    /**
     * Ordering example: both names share the prefix provide_, and then 'a' sorts before 'r', so
     * provide_attention_bus_arrival gets 0x7f081003 and provide_ride_code_service gets 0x7f081004.
     */
    public static final int provide_ride_code_service = 0x7f081004;
    public static final int purchaser = 0x7f081005;
    /**
     * The push_ names fill 0x7f081006 through 0x7f08100c, seven ids in a row, split between the
     * push_go_, push_start_ and push_taxi_ prefixes.
     */
    public static final int push_go_get = 0x7f081006;
    /**
     * push_go_setting comes before push_go_shopping because after push_go_s the letter 'e' sorts
     * before 'h', which gives 0x7f081007 and 0x7f081008.
     */
    public static final int push_go_setting = 0x7f081007;
    public static final int push_go_shopping = 0x7f081008;
    public static final int push_start_exception = 0x7f081009;
    public static final int push_taxi_receive = 0x7f08100a;
    public static final int push_taxi_take = 0x7f08100b;
    public static final int push_taxi_type = 0x7f08100c;
    /**
     * qianhaibaidi and qianmodonglin are used as spelled; they first differ at the fifth
     * character, where 'h' sorts before 'm', which gives 0x7f08100d and 0x7f08100e.
     */
    public static final int qianhaibaidi = 0x7f08100d;
    public static final int qianmodonglin = 0x7f08100e;
    public static final int query_by_hand = 0x7f08100f;
    public static final int query_copilot = 0x7f081010;
    public static final int query_sport_history_and_heart_rate = 0x7f081011;
    public static final int quick_application = 0x7f081012;
    public static final int quick_center = 0x7f081013;
    /**
     * A name that extends another sorts right after it: quick_center is 0x7f081013,
     * quick_center_no_space is 0x7f081014, and quick_eyeball follows at 0x7f081015.
     */
    public static final int quick_center_no_space = 0x7f081014;
    public static final int quick_eyeball = 0x7f081015;
    public static final int quick_payment = 0x7f081016;
    public static final int quick_way = 0x7f081017;
    public static final int quick_way_must_have_one = 0x7f081018;
    public static final int qunaer_name = 0x7f081019;
    /**
     * The bare name race sorts ahead of every race_ name because it is their prefix. It opens a
     * block of 44 race ids that ends with race_watch_before at 0x7f081045: 0x45 minus 0x1a is 43,
     * plus one for the first entry.
     */
    public static final int race = 0x7f08101a;
    public static final int race_abandon = 0x7f08101b;
    public static final int race_add = 0x7f08101c;
    public static final int race_add_alarm = 0x7f08101d;
    /**
     * race_add_alarm gets 0x7f08101d and race_added gets 0x7f08101e because, after race_add, the
     * underscore (code 0x5f) is lower than 'e' (code 0x65).
     */
    public static final int race_added = 0x7f08101e;
    public static final int race_attention = 0x7f08101f;
    public static final int race_attention_title = 0x7f081020;
    public static final int race_betting = 0x7f081021;
    /**
     * race_calcel sorts before race_cancel_alarm because 'l' comes before 'n' at the fourth
     * character after race_, so the two take 0x7f081022 and 0x7f081023.
     */
    public static final int race_calcel = 0x7f081022;
    public static final int race_cancel_alarm = 0x7f081023;
    public static final int race_collect = 0x7f081024;
    public static final int race_content = 0x7f081025;
    public static final int race_delay = 0x7f081026;
    public static final int race_download_youku = 0x7f081027;
    public static final int race_edit = 0x7f081028;
    public static final int race_finish = 0x7f081029;
    public static final int race_from_info = 0x7f08102a;
    public static final int race_gono_add = 0x7f08102b;
    public static final int race_group = 0x7f08102c;
    public static final int race_hb_add = 0x7f08102d;
    public static final int race_hb_info = 0x7f08102e;
    public static final int race_hithlights = 0x7f08102f;
    public static final int race_in = 0x7f081030;
    public static final int race_info_tip = 0x7f081031;
    /**
     * race_information at 0x7f081032 follows race_info_tip at 0x7f081031: after race_info, the
     * underscore sorts lower than 'r'.
     */
    public static final int race_information = 0x7f081032;
    public static final int race_list_no_detail = 0x7f081033;
    public static final int race_loading = 0x7f081034;
    public static final int race_match_day = 0x7f081035;
    public static final int race_more = 0x7f081036;
    public static final int race_no_add = 0x7f081037;
    public static final int race_no_attention = 0x7f081038;
    public static final int race_no_detail = 0x7f081039;
    public static final int race_no_team = 0x7f08103a;
    /**
     * race_not_start at 0x7f08103b lands after the race_no_ names, ending with race_no_team at
     * 0x7f08103a, because after race_no the underscore sorts below 't'.
     */
    public static final int race_not_start = 0x7f08103b;
    public static final int race_notify_info = 0x7f08103c;
    public static final int race_processing = 0x7f08103d;
    public static final int race_review = 0x7f08103e;
    public static final int race_score = 0x7f08103f;
    public static final int race_score_summary = 0x7f081040;
    public static final int race_start = 0x7f081041;
    public static final int race_text = 0x7f081042;
    public static final int race_tip_info = 0x7f081043;
    public static final int race_video = 0x7f081044;
    public static final int race_watch_before = 0x7f081045;
    /**
     * railroad_unauthorized_title at 0x7f081046 precedes every railway name because after rail the
     * letter 'r' sorts before 'w'.
     */
    public static final int railroad_unauthorized_title = 0x7f081046;
    /**
     * The railway12306_ entries come ahead of every railway_ entry because the digit '1' (code
     * 0x31) sorts below the underscore (code 0x5f). That puts them at 0x7f081047 through
     * 0x7f08104a and railway_ai_poll at 0x7f08104b.
     */
    public static final int railway12306_download_content = 0x7f081047;
    public static final int railway12306_download_title = 0x7f081048;
    public static final int railway12306_new_card_hint = 0x7f081049;
    public static final int railway12306_open_notification_channel_tips = 0x7f08104a;
    public static final int railway_ai_poll = 0x7f08104b;
    public static final int railway_auth_guide = 0x7f08104c;
    public static final int railway_auth_guide_summary = 0x7f08104d;
    public static final int railway_customer_service = 0x7f08104e;
    public static final int railway_data_source = 0x7f08104f;
    public static final int railway_install_weixin_toast = 0x7f081050;
    public static final int railway_offline_notification_title = 0x7f081051;
    public static final int railway_sms_poll = 0x7f081052;
    /**
     * The railway_suspended_ names fill nine ids in a row, 0x7f081053 through 0x7f08105b, with the
     * banner, card_banner, notify and settings variants grouped by that shared prefix.
     */
    public static final int railway_suspended_banner_check_for_upgrades = 0x7f081053;
    public static final int railway_suspended_banner_content = 0x7f081054;
    public static final int railway_suspended_banner_system_upgrade_hint = 0x7f081055;
    public static final int railway_suspended_card_banner_content = 0x7f081056;
    public static final int railway_suspended_card_banner_content_old_version = 0x7f081057;
    public static final int railway_suspended_card_banner_title_old_version_2x2 = 0x7f081058;
    public static final int railway_suspended_notify_content = 0x7f081059;
    public static final int railway_suspended_notify_details_content = 0x7f08105a;
    public static final int railway_suspended_settings_item_hint_content = 0x7f08105b;
    public static final int railway_toast = 0x7f08105c;
    public static final int rank_list_tips = 0x7f08105d;
    public static final int read = 0x7f08105e;
    public static final int read_agree = 0x7f08105f;
    public static final int read_the_agreement_carefully = 0x7f081060;
    /**
     * ready_to_go at 0x7f081061 follows the three read names: after read, the underscore sorts
     * below 'y', and read itself, a prefix of the others, comes first at 0x7f08105e.
     */
    public static final int ready_to_go = 0x7f081061;
    public static final int receive_red_packet = 0x7f081062;
    public static final int receive_response = 0x7f081063;
    public static final int receive_success = 0x7f081064;
    public static final int receive_suggestion_request = 0x7f081065;
    public static final int receive_suggestion_response = 0x7f081066;
    public static final int recent_agenda = 0x7f081067;
    public static final int recent_search_event_tips = 0x7f081068;
    public static final int recent_task_title = 0x7f081069;
    public static final int recommend = 0x7f08106a;
    public static final int recommend_app_scope = 0x7f08106b;
    public static final int recommend_app_scope_tips = 0x7f08106c;
    public static final int recommend_icon_text = 0x7f08106d;
    public static final int recording = 0x7f08106e;
    public static final int recovery_btn = 0x7f08106f;
    public static final int reduce_recommendation_prompts_new = 0x7f081070;
    public static final int reduce_recommendation_service = 0x7f081071;
    /**
     * reduced at 0x7f081072 sits between the reduce_ names and
     * reduced_recommended_bootstrap_recovery_prompts because after reduce the underscore sorts
     * below 'd'.
     */
    public static final int reduced = 0x7f081072;
    public static final int reduced_recommended_bootstrap_recovery_prompts = 0x7f081073;
    public static final int refresh_compute = 0x7f081074;
    public static final int refresh_drop_down = 0x7f081075;
    public static final int refresh_loading = 0x7f081076;
    public static final int refresh_release = 0x7f081077;
    public static final int refresh_success = 0x7f081078;
    public static final int refresh_tip = 0x7f081079;
    public static final int refuse_all_calls = 0x7f08107a;
    public static final int refuse_all_calls_tips = 0x7f08107b;
    public static final int refuse_harassment_calls = 0x7f08107c;
    public static final int refuse_harassment_calls_tips = 0x7f08107d;
    public static final int region = 0x7f08107e;
    public static final int register_car_bluetooth = 0x7f08107f;
    public static final int register_new_car_bluetooth_device = 0x7f081080;
    public static final int register_new_device = 0x7f081081;
    public static final int register_new_device_message = 0x7f081082;
    public static final int regular_meeting = 0x7f081083;
    public static final int reject_sms_tips = 0x7f081084;
    public static final int release_btn = 0x7f081085;
    public static final int remaining_course = 0x7f081086;
    public static final int remaining_schedule = 0x7f081087;
    public static final int remaining_todo_count = 0x7f081088;
    public static final int remaining_todo_nothing = 0x7f081089;
    public static final int remark_label = 0x7f08108a;
    public static final int remember_last_state = 0x7f08108b;
    public static final int remind_card_name = 0x7f08108c;
    public static final int remind_card_title = 0x7f08108d;
    /**
     * reminder_time at 0x7f08108e comes after remind_card_title at 0x7f08108d because after remind
     * the underscore sorts below 'e'.
     */
    public static final int reminder_time = 0x7f08108e;
    public static final int reminder_time_tips = 0x7f08108f;
    public static final int remove_card = 0x7f081090;
    public static final int remove_dialog_tips_1 = 0x7f081091;
    public static final int remove_dialog_tips_2 = 0x7f081092;
    public static final int remove_dialog_title = 0x7f081093;
    public static final int remove_magnet_dialog_tips_1 = 0x7f081094;
    public static final int remove_magnet_dialog_tips_2 = 0x7f081095;
    public static final int remove_magnet_dialog_title = 0x7f081096;
    public static final int remove_sport_device = 0x7f081097;
    public static final int rename = 0x7f081098;
    public static final int replace_parking_information = 0x7f081099;
    public static final int replace_parking_information_dialog_message = 0x7f08109a;
    /**
     * reply_by_sms at 0x7f08109b follows both replace_parking_information names because after repl
     * the letter 'a' sorts before 'y'.
     */
    public static final int reply_by_sms = 0x7f08109b;
    public static final int report_date = 0x7f08109c;
    public static final int report_hotel_call = 0x7f08109d;
    public static final int report_shooting_point = 0x7f08109e;
    public static final int report_touring_line = 0x7f08109f;
    public static final int report_voice = 0x7f0810a0;
    public static final int report_voice_navigation = 0x7f0810a1;
    public static final int request_fail_tips = 0x7f0810a2;
    public static final int reselect = 0x7f0810a3;
    public static final int restaurant_area_and_rank = 0x7f0810a4;
    public static final int restaurant_recommend = 0x7f0810a5;
    public static final int resume_sport_action = 0x7f0810a6;
    /**
     * Every value in this class is distinct, so any two of these fields can serve as case labels
     * in the same switch statement. A switch that listed the same field twice would not compile,
     * because the constants are folded to their numbers.
     */
    public static final int retry = 0x7f0810a7;
    public static final int riding = 0x7f0810a8;
    public static final int right_parenthesis = 0x7f0810a9;
    public static final int ririshun = 0x7f0810aa;
    public static final int roaming = 0x7f0810ab;
    public static final int roaming_install_tip = 0x7f0810ac;
    /**
     * roaming_install_tip_v2 is one above roaming_install_tip (0x7f0810ad against 0x7f0810ac)
     * because the longer name sorts after its own prefix.
     */
    public static final int roaming_install_tip_v2 = 0x7f0810ad;
    public static final int room_num = 0x7f0810ae;
    public static final int room_type = 0x7f0810af;
    public static final int run = 0x7f0810b0;
    public static final int run_back_pause = 0x7f0810b1;
    public static final int run_back_stop = 0x7f0810b2;
    public static final int run_notification_start = 0x7f0810b3;
    public static final int run_routes = 0x7f0810b4;
    public static final int run_short_string = 0x7f0810b5;
    public static final int run_short_string_cancel = 0x7f0810b6;
    public static final int run_short_string_continue = 0x7f0810b7;
    /**
     * The running_ names start at 0x7f0810b8, after the eight run ids from 0x7f0810b0, because
     * after run the underscore sorts below 'n'.
     */
    public static final int running_lock_text = 0x7f0810b8;
    public static final int running_music_text = 0x7f0810b9;
    public static final int running_record = 0x7f0810ba;
    public static final int running_speed = 0x7f0810bb;
    public static final int running_time_show = 0x7f0810bc;
    public static final int running_time_text = 0x7f0810bd;
    public static final int save = 0x7f0810be;
    public static final int scan = 0x7f0810bf;
    public static final int scan_code_payment_method = 0x7f0810c0;
    public static final int scan_code_payment_method_desrciption_from_setting = 0x7f0810c1;
    /**
     * The two scan_code_payment_method_desrciption_ entries differ only in their ending:
     * from_setting sorts before from_widget, since 's' comes before 'w', which gives 0x7f0810c1
     * and 0x7f0810c2.
     */
    public static final int scan_code_payment_method_desrciption_from_widget = 0x7f0810c2;
    public static final int scan_code_ride = 0x7f0810c3;
    public static final int scan_exception_content = 0x7f0810c4;
    public static final int scan_exception_title = 0x7f0810c5;
    public static final int scan_hint = 0x7f0810c6;
    public static final int scan_pay = 0x7f0810c7;
    public static final int scan_to_pay = 0x7f0810c8;
    public static final int scan_wait_hint = 0x7f0810c9;
    public static final int scene_interest_no_card = 0x7f0810ca;
    public static final int scene_open_tips = 0x7f0810cb;
    public static final int scene_schudle_no_card = 0x7f0810cc;
    public static final int scene_service = 0x7f0810cd;
    public static final int scene_service_no_card = 0x7f0810ce;
    public static final int scene_switch = 0x7f0810cf;
    public static final int scene_switch_title = 0x7f0810d0;
    public static final int scene_vicinity_no_card = 0x7f0810d1;
    /**
     * scenic_spot at 0x7f0810d2 follows every scene_ name because after scen the letter 'e' sorts
     * before 'i'.
     */
    public static final int scenic_spot = 0x7f0810d2;
    public static final int scenic_spot_service = 0x7f0810d3;
    public static final int scenic_spot_welcome_tips = 0x7f0810d4;
    /**
     * schedule_add opens a block of 47 schedule_ ids, 0x7f0810d5 through
     * schedule_tongcheng_unauthorized_hint at 0x7f081103: 0x103 minus 0xd5 is 46, plus one.
     */
    public static final int schedule_add = 0x7f0810d5;
    public static final int schedule_all_day = 0x7f0810d6;
    public static final int schedule_all_day_new = 0x7f0810d7;
    public static final int schedule_card_from_calendar = 0x7f0810d8;
    public static final int schedule_card_jump_to_detail = 0x7f0810d9;
    public static final int schedule_card_time_action_end = 0x7f0810da;
    public static final int schedule_card_time_action_start = 0x7f0810db;
    public static final int schedule_classify_guide_dialog_button_name = 0x7f0810dc;
    public static final int schedule_classify_guide_dialog_info = 0x7f0810dd;
    public static final int schedule_classify_guide_dialog_info_new = 0x7f0810de;
    public static final int schedule_day_after_tomorrow = 0x7f0810df;
    public static final int schedule_draged_history = 0x7f0810e0;
    public static final int schedule_draging_history = 0x7f0810e1;
    public static final int schedule_empty = 0x7f0810e2;
    public static final int schedule_empty_time = 0x7f0810e3;
    public static final int schedule_empty_tip_all = 0x7f0810e4;
    public static final int schedule_empty_tip_film = 0x7f0810e5;
    public static final int schedule_empty_tip_flight = 0x7f0810e6;
    public static final int schedule_empty_tip_hotel = 0x7f0810e7;
    public static final int schedule_empty_tip_meeting = 0x7f0810e8;
    public static final int schedule_empty_tip_prefix = 0x7f0810e9;
    public static final int schedule_empty_tip_train = 0x7f0810ea;
    public static final int schedule_local_time = 0x7f0810eb;
    public static final int schedule_palm_authorized = 0x7f0810ec;
    public static final int schedule_palm_authorized_hint = 0x7f0810ed;
    public static final int schedule_palm_name = 0x7f0810ee;
    public static final int schedule_palm_unauthorized = 0x7f0810ef;
    public static final int schedule_palm_unauthorized_hint = 0x7f0810f0;
    public static final int schedule_popup_item_all_type = 0x7f0810f1;
    public static final int schedule_popup_item_film = 0x7f0810f2;
    public static final int schedule_popup_item_flight = 0x7f0810f3;
    public static final int schedule_popup_item_hotel = 0x7f0810f4;
    public static final int schedule_popup_item_meeting = 0x7f0810f5;
    public static final int schedule_popup_item_train = 0x7f0810f6;
    public static final int schedule_reminder = 0x7f0810f7;
    public static final int schedule_reminder_report = 0x7f0810f8;
    public static final int schedule_service_subtitle = 0x7f0810f9;
    public static final int schedule_service_subtitle_new = 0x7f0810fa;
    public static final int schedule_slip_history = 0x7f0810fb;
    public static final int schedule_switch_title = 0x7f0810fc;
    public static final int schedule_title = 0x7f0810fd;
    public static final int schedule_title_all = 0x7f0810fe;
    public static final int schedule_today = 0x7f0810ff;
    /**
     * The low digits carry from 0xff to 0x100 with no gap: schedule_today is 0x7f0810ff and
     * schedule_todo is 0x7f081100, or 2131235071 and 2131235072 in decimal.
     */
    public static final int schedule_todo = 0x7f081100;
    public static final int schedule_todo_main = 0x7f081101;
    public static final int schedule_tomorrow = 0x7f081102;
    /**
     * schedule_tongcheng_unauthorized_hint comes after schedule_tomorrow because after schedule_to
     * the letter 'm' sorts before 'n'.
     */
    public static final int schedule_tongcheng_unauthorized_hint = 0x7f081103;
    /**
     * scheduled_arrival at 0x7f081104 follows the whole schedule_ block because after schedule the
     * underscore sorts below 'd'.
     */
    public static final int scheduled_arrival = 0x7f081104;
    public static final int scheduled_departure = 0x7f081105;
    public static final int schematic_diagram = 0x7f081106;
    public static final int score = 0x7f081107;
    public static final int score_unit = 0x7f081108;
    public static final int screen_agent_island = 0x7f081109;
    public static final int search = 0x7f08110a;
    /**
     * No field in this class holds 0x7f08110b, so search at 0x7f08110a is followed by
     * search_menu_title at 0x7f08110c. Code that steps from one id to the next by adding one would
     * miss by one here.
     */
    public static final int search_menu_title = 0x7f08110c;
    public static final int search_skin_health_knowledge = 0x7f08110d;
    public static final int seat = 0x7f08110e;
    public static final int seat_info = 0x7f08110f;
    public static final int second = 0x7f081110;
    public static final int second_content = 0x7f081111;
    public static final int second_line_text = 0x7f081112;
    public static final int second_setting_page_placeholder = 0x7f081113;
    /**
     * see_more at 0x7f081114 follows the four second names because after se the letter 'c' sorts
     * before 'e'.
     */
    public static final int see_more = 0x7f081114;
    public static final int select = 0x7f081115;
    public static final int select_station = 0x7f081116;
    public static final int select_station_maidian_str = 0x7f081117;
    public static final int select_station_maidian_str_start = 0x7f081118;
    public static final int select_viewing_method = 0x7f081119;
    public static final int self_drive = 0x7f08111a;
    /**
     * self_driving_service at 0x7f08111b follows self_drive at 0x7f08111a because after self_driv
     * the letter 'e' sorts before 'i'.
     */
    public static final int self_driving_service = 0x7f08111b;
    public static final int self_driving_service_report = 0x7f08111c;
    /**
     * send_SMS and send_sms are two separate fields, because Java names are case-sensitive.
     * Uppercase 'S' (code 0x53) sorts below every lowercase letter, so send_SMS gets 0x7f08111d,
     * ahead of send_rank_notification and send_request_succ.
     */
    public static final int send_SMS = 0x7f08111d;
    public static final int send_rank_notification = 0x7f08111e;
    public static final int send_request_succ = 0x7f08111f;
    /**
     * send_sms holds 0x7f081120, three above send_SMS. Putting one in place of the other still
     * compiles but names a different resource id.
     */
    public static final int send_sms = 0x7f081120;
    public static final int send_sms_one = 0x7f081121;
    public static final int send_to_car = 0x7f081122;
    public static final int send_wechat = 0x7f081123;
    public static final int send_week_notification = 0x7f081124;
    /**
     * send_weixin at 0x7f081125 follows send_week_notification because after send_we the letter
     * 'e' sorts before 'i', and send_wechat comes before both with 'c'.
     */
    public static final int send_weixin = 0x7f081125;
    /**
     * The service_ names fill 13 ids in a row, 0x7f081126 through service_upgrade_switch_title at
     * 0x7f081132.
     */
    public static final int service_encapsulation = 0x7f081126;
    public static final int service_encapsulation_succ = 0x7f081127;
    public static final int service_life = 0x7f081128;
    public static final int service_provider = 0x7f081129;
    public static final int service_recovery = 0x7f08112a;
    public static final int service_recovery_dialog_message = 0x7f08112b;
    public static final int service_recovery_dialog_title = 0x7f08112c;
    public static final int service_recovery_fail_tips = 0x7f08112d;
    public static final int service_recovery_instruction = 0x7f08112e;
    public static final int service_recovery_instruction_disabled = 0x7f08112f;
    public static final int service_recovery_succeed_tips = 0x7f081130;
    public static final int service_switch_disenble_subtitle = 0x7f081131;
    public static final int service_upgrade_switch_title = 0x7f081132;
    /**
     * set_sport_event_listener at 0x7f081133 falls between service_upgrade_switch_title and
     * setting_activity: after se the letter 'r' sorts before 't', and after set the underscore
     * sorts before 't'.
     */
    public static final int set_sport_event_listener = 0x7f081133;
    public static final int setting_activity = 0x7f081134;
    /**
     * The four setting_atomic_presentation_ ids follow the sort order of their endings, aod,
     * atomic_island, home and status_bar, which gives 0x7f081135 through 0x7f081138.
     */
    public static final int setting_atomic_presentation_aod_btn = 0x7f081135;
    public static final int setting_atomic_presentation_atomic_island_btn = 0x7f081136;
    public static final int setting_atomic_presentation_home_btn = 0x7f081137;
    public static final int setting_atomic_presentation_status_bar_btn = 0x7f081138;
    public static final int setting_headset_tip = 0x7f081139;
    public static final int setting_item_trans_style = 0x7f08113a;
    public static final int setting_magnet_sticker = 0x7f08113b;
    public static final int setting_reminder_meeting_schedule = 0x7f08113c;
    public static final int setting_reminder_tips_detail = 0x7f08113d;
    public static final int setting_reminder_tips_detail_no_obriVik = 0x7f08113e;
    public static final int setting_reminder_tips_title = 0x7f08113f;
    public static final int setting_sport_card_close_tip = 0x7f081140;
    public static final int setting_sport_service_close_tip = 0x7f081141;
    public static final int setting_switch_title = 0x7f081142;
    /**
     * settings_abort_jovi at 0x7f081143 comes right after setting_switch_title at 0x7f081142
     * because after setting the underscore sorts below 's'. It opens 34 settings_ ids that end at
     * 0x7f081164.
     */
    public static final int settings_abort_jovi = 0x7f081143;
    public static final int settings_authorization_message = 0x7f081144;
    public static final int settings_authorization_message_joint = 0x7f081145;
    public static final int settings_authorization_title = 0x7f081146;
    public static final int settings_card_manager = 0x7f081147;
    public static final int settings_feedback = 0x7f081148;
    public static final int settings_feedback_declare = 0x7f081149;
    public static final int settings_function_integration = 0x7f08114a;
    public static final int settings_function_integration_ai_key = 0x7f08114b;
    public static final int settings_function_integration_photo = 0x7f08114c;
    public static final int settings_function_integration_voice_helper = 0x7f08114d;
    public static final int settings_health = 0x7f08114e;
    public static final int settings_hobby = 0x7f08114f;
    public static final int settings_login_status = 0x7f081150;
    public static final int settings_login_status_describe = 0x7f081151;
    public static final int settings_message_permit_joint = 0x7f081152;
    public static final int settings_message_permit_joint_new = 0x7f081153;
    public static final int settings_my_calendar = 0x7f081154;
    public static final int settings_my_calendar_trip = 0x7f081155;
    public static final int settings_my_calendar_trip_fly = 0x7f081156;
    public static final int settings_my_calendar_trip_train = 0x7f081157;
    public static final int settings_privacy_statement = 0x7f081158;
    public static final int settings_service_manager = 0x7f081159;
    /**
     * The settings_service_manager_identify_ names take six ids in a row, 0x7f08115a through
     * 0x7f08115f; settings_service_manager_message follows at 0x7f081160 because 'i' sorts before
     * 'm'.
     */
    public static final int settings_service_manager_identify_driving_pattern = 0x7f08115a;
    public static final int settings_service_manager_identify_iot = 0x7f08115b;
    public static final int settings_service_manager_identify_maps = 0x7f08115c;
    public static final int settings_service_manager_identify_scan = 0x7f08115d;
    public static final int settings_service_manager_identify_ticket = 0x7f08115e;
    public static final int settings_service_manager_identify_ticket_message = 0x7f08115f;
    public static final int settings_service_manager_message = 0x7f081160;
    public static final int settings_service_manager_voice = 0x7f081161;
    public static final int settings_title = 0x7f081162;
    public static final int settings_vivo_primit = 0x7f081163;
    public static final int settings_vivo_primit_new = 0x7f081164;
    /**
     * severe_congestion at 0x7f081165 follows the settings_ block because after se the letter 't'
     * sorts before 'v'; sex comes next because 'v' sorts before 'x'.
     */
    public static final int severe_congestion = 0x7f081165;
    public static final int sex = 0x7f081166;
    /**
     * share opens 16 share ids, 0x7f081167 through share_try_again at 0x7f081176.
     */
    public static final int share = 0x7f081167;
    public static final int share_cancel = 0x7f081168;
    public static final int share_content_generating = 0x7f081169;
    public static final int share_fail = 0x7f08116a;
    public static final int share_flight_data_source_housekeeper = 0x7f08116b;
    public static final int share_flight_data_source_norsabex = 0x7f08116c;
    public static final int share_meeting = 0x7f08116d;
    public static final int share_picture = 0x7f08116e;
    public static final int share_save_local = 0x7f08116f;
    public static final int share_success = 0x7f081170;
    public static final int share_to_qq = 0x7f081171;
    /**
     * share_to_qqZone is one above share_to_qq because it extends that name; its capital letter
     * has no effect on the order, since the names already differ in length at that point.
     */
    public static final int share_to_qqZone = 0x7f081172;
    public static final int share_to_weibo = 0x7f081173;
    public static final int share_to_weixin = 0x7f081174;
    public static final int share_to_weixin_friend = 0x7f081175;
    /**
     * share_try_again follows share_to_weixin_friend because after share_t the letter 'o' sorts
     * before 'r'.
     */
    public static final int share_try_again = 0x7f081176;
    public static final int shield_notification_reminder = 0x7f081177;
    public static final int shield_notification_reminder_tips = 0x7f081178;
    public static final int shoot_parking_location = 0x7f081179;
    /**
     * shooting_parking_location at 0x7f08117a follows shoot_parking_location because after shoot
     * the underscore sorts below 'i'.
     */
    public static final int shooting_parking_location = 0x7f08117a;
    public static final int shooting_parking_space = 0x7f08117b;
    public static final int shooting_point = 0x7f08117c;
    public static final int shop_order_all_order = 0x7f08117d;
    public static final int shop_order_mirafen_small_title = 0x7f08117e;
    /**
     * show_start takes 0x7f081180 while its neighbour shop_order_mirafen_small_title holds
     * 0x7f08117e. No field here holds 0x7f08117f, so these two neighbours are two apart, not one.
     */
    public static final int show_start = 0x7f081180;
    /**
     * Ids are not consecutive in this stretch. shop_order_mirafen_small_title is 0x7f08117e, this
     * one is 0x7f081181, and sketch_map jumps from 0x7f081181 to 0x7f081183.
     */
    public static final int shuttle_bus_card = 0x7f081181;
    /**
     * From sketch_map to the end of the table the ids run without a hole, 43 entries from
     * 0x7f081183 to 0x7f0811ad.
     */
    public static final int sketch_map = 0x7f081183;
    public static final int skill_btn = 0x7f081184;
    public static final int skill_call = 0x7f081185;
    public static final int skill_call_success = 0x7f081186;
    /**
     * skin at 0x7f081187 follows the skill_ names because after ski the letter 'l' sorts before
     * 'n'. It opens ten skin ids that end with skin_report at 0x7f081190.
     */
    public static final int skin = 0x7f081187;
    public static final int skin_age = 0x7f081188;
    public static final int skin_agree_policy = 0x7f081189;
    public static final int skin_agree_policy_title = 0x7f08118a;
    public static final int skin_agree_text = 0x7f08118b;
    public static final int skin_assistant = 0x7f08118c;
    public static final int skin_card = 0x7f08118d;
    public static final int skin_check_tips = 0x7f08118e;
    public static final int skin_guide_card = 0x7f08118f;
    public static final int skin_report = 0x7f081190;
    /**
     * sleep opens the last block, 29 ids from 0x7f081191 to 0x7f0811ad: 0x1ad minus 0x191 is 28,
     * plus one.
     */
    public static final int sleep = 0x7f081191;
    public static final int sleep_content_text = 0x7f081192;
    public static final int sleep_details_page = 0x7f081193;
    public static final int sleep_duration_equal_ave = 0x7f081194;
    /**
     * sleep_duration_less_60_ave comes before sleep_duration_less_ave because the digit '6' (code
     * 0x36) sorts below 'a' (code 0x61). The same rule puts more_60_ave ahead of more_ave.
     */
    public static final int sleep_duration_less_60_ave = 0x7f081195;
    public static final int sleep_duration_less_ave = 0x7f081196;
    public static final int sleep_duration_more_60_ave = 0x7f081197;
    public static final int sleep_duration_more_ave = 0x7f081198;
    public static final int sleep_duration_notification = 0x7f081199;
    public static final int sleep_duration_notification_tips = 0x7f08119a;
    public static final int sleep_fast_app_jump_improve = 0x7f08119b;
    public static final int sleep_fast_app_jump_mindfulness = 0x7f08119c;
    public static final int sleep_fast_app_jump_refreshing = 0x7f08119d;
    public static final int sleep_fast_app_jump_relax = 0x7f08119e;
    public static final int sleep_fast_app_jump_relax_before_sleep = 0x7f08119f;
    public static final int sleep_focus_main_info = 0x7f0811a0;
    public static final int sleep_focus_second_close_info = 0x7f0811a1;
    public static final int sleep_focus_second_info = 0x7f0811a2;
    public static final int sleep_hb_small_title = 0x7f0811a3;
    public static final int sleep_jovi_tips = 0x7f0811a4;
    public static final int sleep_last_night_sleeping_hb_small_title = 0x7f0811a5;
    public static final int sleep_last_night_sleeping_title = 0x7f0811a6;
    /**
     * The three sleep_main__notification_ names, with a double underscore, take 0x7f0811a7 through
     * 0x7f0811a9, ahead of sleep_main_atmosphere_chart_text. Their second underscore (code 0x5f)
     * sorts below 'a' (code 0x61).
     */
    public static final int sleep_main__notification_self_title = 0x7f0811a7;
    public static final int sleep_main__notification_show_detail = 0x7f0811a8;
    public static final int sleep_main__notification_title = 0x7f0811a9;
    public static final int sleep_main_atmosphere_chart_text = 0x7f0811aa;
    public static final int sleep_main_average_getup_text = 0x7f0811ab;
    public static final int sleep_main_average_sleep_duration_text = 0x7f0811ac;
    /**
     * sleep_main_average_sleep_text closes the table at 0x7f0811ad, the highest id here.
     * sleep_main_average_sleep_duration_text sits one below it because 'd' sorts before 't'.
     */
    public static final int sleep_main_average_sleep_text = 0x7f0811ad;
}
