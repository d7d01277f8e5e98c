/*
 * Holds a flat table of named int constants that other code reads to pick a value by name. There
 * are no methods and no mutable fields, so nothing here runs or keeps state at run time. Each
 * field is public, static and final and set from a literal, which makes it a Java compile-time
 * constant. Referencing classes copy the number into their own compiled code, and may use it as a
 * switch case label. Every value shares the high half 0x7f08, and the low half rises strictly in
 * declaration order, so no two fields here hold the same value.
 */
package com.vivo.carmode;

/**
 * Declared final so no subclass can add to or shadow these constants. No constructor is written,
 * so Java supplies a public no-argument one, but an instance would carry nothing because every
 * field is static. Callers inline these values when they are compiled, so editing a number here
 * does not change code already compiled against the old number until that code is rebuilt.
 */
public final class R$string {
  /**
   * First and lowest value in the table. 0x7f08033e is 0x7f080000 plus 0x33e, which is 2131230720
   * + 830 = 2131231550 in decimal. Each following field raises the low half, by one in most
   * places, so the next field holds 0x7f08033f.
   */
  public static final int city_impression = 0x7f08033e;

  public static final int city_photo = 0x7f08033f;

  public static final int city_popular_food = 0x7f080340;

  public static final int city_popular_hotel = 0x7f080341;

  public static final int city_popular_scenic = 0x7f080342;

  public static final int city_rec = 0x7f080343;

  public static final int city_recommend = 0x7f080344;

  public static final int city_scenic_name = 0x7f080345;

  public static final int city_scenic_spot = 0x7f080346;

  public static final int city_strategy_services = 0x7f080347;

  public static final int city_strategy_services_report = 0x7f080348;

  public static final int city_strategy_subtitle = 0x7f080349;

  public static final int city_tour = 0x7f08034a;

  public static final int city_tour_notify_title = 0x7f08034b;

  public static final int city_tour_slogan = 0x7f08034c;

  public static final int city_tour_summary = 0x7f08034d;

  /**
   * The count runs on without a break from the field above: 0x34d is followed directly by 0x34e.
   * So far, moving down one field always adds exactly one.
   */
  public static final int clean_drive_data = 0x7f08034e;

  public static final int clean_drive_data_content = 0x7f08034f;

  public static final int clean_drive_data_none = 0x7f080350;

  public static final int clean_drive_data_ok = 0x7f080351;

  public static final int clean_up = 0x7f080352;

  public static final int clear_browsing_history = 0x7f080353;

  public static final int clear_history_dialog_tips = 0x7f080354;

  public static final int clear_recent_search_event_tips = 0x7f080355;

  public static final int clear_text_end_icon_content_description = 0x7f080356;

  public static final int click_share_wechat = 0x7f080357;

  public static final int click_start_experience_to_agree = 0x7f080358;

  public static final int click_start_experience_to_agree_and_approve_network = 0x7f080359;

  public static final int clock_message = 0x7f08035a;

  public static final int clock_recommend_wakeup = 0x7f08035b;

  public static final int clock_travel = 0x7f08035c;

  public static final int clockin_title = 0x7f08035d;

  public static final int close_ai_main_dialog_title = 0x7f08035e;

  public static final int close_ai_main_switch_dialog_content_new = 0x7f08035f;

  public static final int close_ai_main_switch_dialog_content_new_hibaord_uninstall = 0x7f080360;

  public static final int close_auto_parking_dialog_message = 0x7f080361;

  public static final int close_auto_parking_dialog_title = 0x7f080362;

  public static final int close_dialog_content_placeholder1 = 0x7f080363;

  public static final int close_dialog_content_placeholder2 = 0x7f080364;

  public static final int close_dialog_content_placeholder3 = 0x7f080365;

  public static final int close_dialog_content_placeholder4 = 0x7f080366;

  public static final int close_dialog_content_placeholder5 = 0x7f080367;

  public static final int close_jovi_switch_dialog_content = 0x7f080368;

  public static final int close_jovi_switch_dialog_content_new = 0x7f080369;

  public static final int close_jovi_switch_dialog_content_new_mirafen_uninstall = 0x7f08036a;

  public static final int close_jovi_switch_dialog_content_no_obrivik = 0x7f08036b;

  public static final int close_jovi_switch_dialog_title = 0x7f08036c;

  public static final int close_service_dialog_tips_1 = 0x7f08036d;

  public static final int close_service_dialog_tips_2 = 0x7f08036e;

  public static final int cloud_pay = 0x7f08036f;

  public static final int cnvillage = 0x7f080370;

  public static final int cny = 0x7f080371;

  public static final int collapse = 0x7f080372;

  public static final int collapse_timetable = 0x7f080373;

  public static final int collapse_train_timetable = 0x7f080374;

  public static final int collect_more = 0x7f080375;

  public static final int collect_settings = 0x7f080376;

  public static final int collect_title = 0x7f080377;

  public static final int collect_use = 0x7f080378;

  public static final int collect_use_joint = 0x7f080379;

  public static final int color_title = 0x7f08037a;

  public static final int common_app = 0x7f08037b;

  public static final int common_service_city_title = 0x7f08037c;

  public static final int common_service_city_title_new = 0x7f08037d;

  public static final int common_service_title = 0x7f08037e;

  public static final int common_service_watsons_title = 0x7f08037f;

  public static final int common_service_watsons_title_new = 0x7f080380;

  public static final int common_use_app = 0x7f080381;

  public static final int common_use_cancel = 0x7f080382;

  public static final int common_use_select = 0x7f080383;

  public static final int communication = 0x7f080384;

  public static final int commute_bus_data_source = 0x7f080385;

  public static final int commute_bus_is_arriving = 0x7f080386;

  public static final int commute_bus_routeline = 0x7f080387;

  public static final int commute_cancel_get_off_notify = 0x7f080388;

  public static final int commute_congested_road_default = 0x7f080389;

  public static final int commute_duration_time = 0x7f08038a;

  public static final int commute_duration_time_hour = 0x7f08038b;

  public static final int commute_duration_time_min = 0x7f08038c;

  public static final int commute_get_off_station_toast = 0x7f08038d;

  public static final int commute_get_off_stations_toast = 0x7f08038e;

  public static final int commute_instructions = 0x7f08038f;

  public static final int commute_no_bus_data = 0x7f080390;

  public static final int commute_no_subway_data = 0x7f080391;

  public static final int commute_recommended_route = 0x7f080392;

  public static final int commute_recommended_route_no_data = 0x7f080393;

  public static final int commute_restriction_area = 0x7f080394;

  public static final int commute_restriction_date = 0x7f080395;

  public static final int commute_restriction_rule = 0x7f080396;

  public static final int commute_service = 0x7f080397;

  public static final int commute_setting = 0x7f080398;

  public static final int commute_type = 0x7f080399;

  public static final int commuting_notify_content_one = 0x7f08039a;

  public static final int commuting_notify_content_three = 0x7f08039b;

  public static final int commuting_notify_content_two = 0x7f08039c;

  public static final int commuting_notify_switch = 0x7f08039d;

  public static final int commuting_notify_switch_summary = 0x7f08039e;

  public static final int commuting_notify_title = 0x7f08039f;

  /**
   * The fields are final and set where they are declared, so no code can assign them a new value.
   * The table's numbers are fixed once this class is compiled.
   */
  public static final int company = 0x7f0803a0;

  public static final int complete_sport_action = 0x7f0803a1;

  public static final int compress_transfer_btn = 0x7f0803a2;

  public static final int compress_transfer_xiaov_summary = 0x7f0803a3;

  public static final int compress_transfer_xiaov_summary_v2 = 0x7f0803a4;

  public static final int compress_transfer_xiaov_title = 0x7f0803a5;

  public static final int configure_network = 0x7f0803a6;

  public static final int confirm_close = 0x7f0803a7;

  public static final int confirm_finished_dialog_content = 0x7f0803a8;

  public static final int confirm_max_lenth = 0x7f0803a9;

  public static final int confirm_replace = 0x7f0803aa;

  public static final int confirm_select_station = 0x7f0803ab;

  public static final int confirm_select_station_content = 0x7f0803ac;

  /**
   * The low half jumps from 0x3ac on the field above to 0x3af here, a difference of 3. That leaves
   * 0x7f0803ad and 0x7f0803ae held by no field in this class. A new field could take either number
   * and keep all values distinct, whereas reusing any number already listed would not.
   */
  public static final int congestion = 0x7f0803af;

  public static final int connect_car_bluetooth = 0x7f0803b0;

  public static final int connected = 0x7f0803b1;

  public static final int cons_starts_format = 0x7f0803b2;

  public static final int consume = 0x7f0803b3;

  public static final int consume_calorie = 0x7f0803b4;

  public static final int consume_sticker = 0x7f0803b5;

  public static final int consumption_running = 0x7f0803b6;

  public static final int consumption_running_text = 0x7f0803b7;

  public static final int consumption_show = 0x7f0803b8;

  public static final int content_diloag_install_ihealth = 0x7f0803b9;

  public static final int content_window_shareto_wechat = 0x7f0803ba;

  public static final int continue_use = 0x7f0803bb;

  public static final int continue_verify = 0x7f0803bc;

  public static final int convenient_payment = 0x7f0803bd;

  public static final int convenient_payment_report = 0x7f0803be;

  public static final int convert = 0x7f0803bf;

  public static final int copied = 0x7f0803c0;

  public static final int copilot_acquisition_failed_please_try_again_later = 0x7f0803c1;

  public static final int copilot_memory_name = 0x7f0803c2;

  public static final int copy = 0x7f0803c3;

  public static final int copy_address = 0x7f0803c4;

  public static final int copy_address_subtitle = 0x7f0803c5;

  public static final int copy_apliy_password = 0x7f0803c6;

  public static final int copy_baidupan_password = 0x7f0803c7;

  public static final int copy_calendar = 0x7f0803c8;

  public static final int copy_calendar_subtitle = 0x7f0803c9;

  public static final int copy_command_number = 0x7f0803ca;

  public static final int copy_command_number_subtitle = 0x7f0803cb;

  public static final int copy_command_number_subtitle_new = 0x7f0803cc;

  public static final int copy_command_number_subtitle_old = 0x7f0803cd;

  public static final int copy_dewu_password = 0x7f0803ce;

  public static final int copy_direct = 0x7f0803cf;

  public static final int copy_direct_report = 0x7f0803d0;

  public static final int copy_direct_service_scene = 0x7f0803d1;

  public static final int copy_douyin_password = 0x7f0803d2;

  public static final int copy_douyinhs_password = 0x7f0803d3;

  public static final int copy_douyinjs_password = 0x7f0803d4;

  public static final int copy_express_number = 0x7f0803d5;

  public static final int copy_express_number_subtitle = 0x7f0803d6;

  public static final int copy_flight = 0x7f0803d7;

  public static final int copy_flight_number = 0x7f0803d8;

  public static final int copy_flight_number_subtitle = 0x7f0803d9;

  public static final int copy_foreign_language = 0x7f0803da;

  public static final int copy_jingdong_password = 0x7f0803db;

  public static final int copy_meeting_calendar = 0x7f0803dc;

  public static final int copy_meeting_calendar_subtitle = 0x7f0803dd;

  public static final int copy_phone_number = 0x7f0803de;

  public static final int copy_phone_number_subtitle = 0x7f0803df;

  public static final int copy_pinduoduo_password = 0x7f0803e0;

  public static final int copy_quark_password = 0x7f0803e1;

  public static final int copy_service_subtitle = 0x7f0803e2;

  public static final int copy_service_subtitle_new = 0x7f0803e3;

  public static final int copy_stock = 0x7f0803e4;

  public static final int copy_stock_number = 0x7f0803e5;

  public static final int copy_stock_number_subtitle = 0x7f0803e6;

  public static final int copy_taobao_password = 0x7f0803e7;

  public static final int copy_text = 0x7f0803e8;

  public static final int copy_train = 0x7f0803e9;

  public static final int copy_train_number = 0x7f0803ea;

  public static final int copy_train_number_subtitle = 0x7f0803eb;

  public static final int copy_translation_subtitle = 0x7f0803ec;

  public static final int copy_website = 0x7f0803ed;

  public static final int copy_website_number = 0x7f0803ee;

  public static final int copy_website_number_subtitle = 0x7f0803ef;

  public static final int copy_wps_password = 0x7f0803f0;

  public static final int copy_xianyu_password = 0x7f0803f1;

  /**
   * Java does not reject two static final fields with the same value, so a duplicate number added
   * here would compile without error. Two different names would then compare equal, and a switch
   * using both as case labels would fail to compile. Any new entry therefore needs a number not
   * yet present.
   */
  public static final int coupon_all = 0x7f0803f2;

  public static final int coupon_delete_tip = 0x7f0803f3;

  public static final int coupon_detail = 0x7f0803f4;

  public static final int coupon_existed_account = 0x7f0803f5;

  public static final int coupon_expired = 0x7f0803f6;

  public static final int coupon_explain = 0x7f0803f7;

  public static final int coupon_invalid = 0x7f0803f8;

  public static final int coupon_layer_bless = 0x7f0803f9;

  public static final int coupon_layer_grap_success = 0x7f0803fa;

  public static final int coupon_layer_has_one = 0x7f0803fb;

  public static final int coupon_layer_jump_to_detail = 0x7f0803fc;

  public static final int coupon_layer_jump_to_tip = 0x7f0803fd;

  public static final int coupon_layer_more_timeout_title = 0x7f0803fe;

  public static final int coupon_layer_not_start = 0x7f0803ff;

  public static final int coupon_layer_open_text = 0x7f080400;

  public static final int coupon_layer_single_timeout_title = 0x7f080401;

  public static final int coupon_layer_timeout_message = 0x7f080402;

  public static final int coupon_limit = 0x7f080403;

  public static final int coupon_login_tip = 0x7f080404;

  public static final int coupon_no = 0x7f080405;

  public static final int coupon_no_invalid = 0x7f080406;

  public static final int coupon_title = 0x7f080407;

  public static final int coupon_use_tip = 0x7f080408;

  public static final int course_notranslate = 0x7f080409;

  public static final int course_reminder = 0x7f08040a;

  public static final int course_reminder_report = 0x7f08040b;

  public static final int course_reminder_service_subtitle = 0x7f08040c;

  public static final int create_a_new_contact = 0x7f08040d;

  public static final int create_card = 0x7f08040e;

  public static final int crgecent_guide_btn_summary = 0x7f08040f;

  public static final int crgecent_guide_card_tips_one = 0x7f080410;

  public static final int crgecent_guide_card_tips_summary = 0x7f080411;

  public static final int crgecent_guide_card_turn_on = 0x7f080412;

  public static final int crgecent_guide_img_bind_talkback = 0x7f080413;

  public static final int crgecent_guide_img_unbind_talkback = 0x7f080414;

  public static final int crgecent_train_title = 0x7f080415;

  public static final int crgecent_train_unauthorized_hint = 0x7f080416;

  public static final int crgecent_train_unauthorized_new_hint = 0x7f080417;

  public static final int crgecent_unbind_dialog_hint = 0x7f080418;

  public static final int ctrip_authorization_bind_service_content = 0x7f080419;

  public static final int ctrip_authorization_bind_service_content_new = 0x7f08041a;

  public static final int ctrip_call = 0x7f08041b;

  public static final int ctrip_grab = 0x7f08041c;

  public static final int ctrip_grab_slogan = 0x7f08041d;

  public static final int ctrip_grab_status_ticket_buying = 0x7f08041e;

  public static final int ctrip_grab_status_ticket_cancel = 0x7f08041f;

  public static final int ctrip_grab_status_ticket_fail = 0x7f080420;

  public static final int ctrip_grab_status_ticket_success = 0x7f080421;

  public static final int ctrip_grab_summary = 0x7f080422;

  public static final int ctrip_grab_text_test = 0x7f080423;

  public static final int ctrip_guide_bind_btn = 0x7f080424;

  public static final int ctrip_guide_desc = 0x7f080425;

  public static final int ctrip_guide_title = 0x7f080426;

  public static final int ctrip_selector_bind_service_content = 0x7f080427;

  public static final int ctrip_selector_unbind_service_content = 0x7f080428;

  public static final int ctrip_source = 0x7f080429;

  public static final int ctrip_ticket_booking = 0x7f08042a;

  public static final int ctrip_tips = 0x7f08042b;

  public static final int ctrip_tips_service = 0x7f08042c;

  public static final int current_bus = 0x7f08042d;

  /**
   * A second jump: the field above holds 0x42d and this one holds 0x42f. As a result, 0x7f08042e
   * belongs to no field in this class.
   */
  public static final int current_main_page = 0x7f08042f;

  public static final int current_temperature = 0x7f080430;

  public static final int customize = 0x7f080431;

  public static final int customize_tips = 0x7f080432;

  public static final int cycling_record = 0x7f080433;

  public static final int cycling_speed = 0x7f080434;

  public static final int daishu = 0x7f080435;

  public static final int dark_mode_content = 0x7f080436;

  public static final int dark_mode_main = 0x7f080437;

  public static final int dark_mode_summary = 0x7f080438;

  public static final int dark_mode_summary_isopen = 0x7f080439;

  public static final int dark_mode_title = 0x7f08043a;

  public static final int dark_time = 0x7f08043b;

  public static final int data_is_synced_to_the_tablet = 0x7f08043c;

  public static final int data_report_appId = 0x7f08043d;

  public static final int data_report_city_click = 0x7f08043e;

  public static final int data_report_food_click = 0x7f08043f;

  public static final int data_report_hotel_click = 0x7f080440;

  public static final int data_report_scenicspot_click = 0x7f080441;

  /**
   * In these names, uppercase letters sort before lowercase ones in ASCII. So data_store_RMB
   * (0x443) and data_store_RMB_symbol (0x444) come before data_store_buy (0x445), and the numbers
   * follow that same order.
   */
  public static final int data_store = 0x7f080442;

  public static final int data_store_RMB = 0x7f080443;

  public static final int data_store_RMB_symbol = 0x7f080444;

  public static final int data_store_buy = 0x7f080445;

  public static final int data_store_finish = 0x7f080446;

  public static final int data_store_online_service = 0x7f080447;

  public static final int data_store_order = 0x7f080448;

  public static final int data_store_order_unused = 0x7f080449;

  public static final int data_store_ready = 0x7f08044a;

  public static final int data_store_remain = 0x7f08044b;

  public static final int data_store_remain_data = 0x7f08044c;

  public static final int data_store_remain_service = 0x7f08044d;

  public static final int data_store_service_day = 0x7f08044e;

  public static final int data_store_service_hour = 0x7f08044f;

  public static final int data_store_service_min = 0x7f080450;

  public static final int data_store_used_data = 0x7f080451;

  public static final int data_store_used_service = 0x7f080452;

  /**
   * This value is a compile-time constant, so it can appear as a case label in a switch over an
   * int. The compiler then requires all labels in that switch to differ, which the strictly rising
   * values in this class guarantee for any set of them.
   */
  public static final int date = 0x7f080453;

  public static final int date_am = 0x7f080454;

  public static final int date_before = 0x7f080455;

  public static final int date_day = 0x7f080456;

  public static final int date_description = 0x7f080457;

  public static final int date_format = 0x7f080458;

  public static final int date_format_with_year = 0x7f080459;

  public static final int date_hour = 0x7f08045a;

  public static final int date_month = 0x7f08045b;

  public static final int date_pm = 0x7f08045c;

  public static final int date_today = 0x7f08045d;

  public static final int date_tomorrow = 0x7f08045e;

  public static final int date_year = 0x7f08045f;

  public static final int date_yesterday = 0x7f080460;

  public static final int day = 0x7f080461;

  public static final int days_ago = 0x7f080462;

  public static final int deauthrize_failed = 0x7f080463;

  public static final int deeplink_atom_comment_text = 0x7f080464;

  public static final int deeplink_jovi_comment = 0x7f080465;

  public static final int deeplink_jovi_comment_new = 0x7f080466;

  public static final int deeplink_jovi_common = 0x7f080467;

  public static final int deeplink_jovi_coupon_comment = 0x7f080468;

  public static final int deeplink_jovi_express_comment = 0x7f080469;

  public static final int deeplink_jovi_gamesetting_comment = 0x7f08046a;

  public static final int deeplink_jovi_luckmoney_comment = 0x7f08046b;

  public static final int deeplink_jovi_race_comment = 0x7f08046c;

  public static final int deeplink_obrivik_comment = 0x7f08046d;

  public static final int deeplink_obrivik_comment_text = 0x7f08046e;

  /**
   * Constants taken from anywhere in the table compare with plain int equality. For example,
   * 0x7f08046f here differs from the 0x7f08046e on the field above by exactly one.
   */
  public static final int default_auto_reply_message = 0x7f08046f;

  public static final int default_content_text = 0x7f080470;

  public static final int default_content_title = 0x7f080471;

  public static final int default_edit_content = 0x7f080472;

  public static final int default_map = 0x7f080473;

  public static final int default_my_city = 0x7f080474;

  public static final int default_tip = 0x7f080475;

  public static final int default_weather_description = 0x7f080476;

  public static final int degrees_elsius_unit = 0x7f080477;

  public static final int degrees_elsius_unit_tr = 0x7f080478;

  public static final int delayed = 0x7f080479;

  public static final int delete = 0x7f08047a;

  public static final int delete_failed = 0x7f08047b;

  public static final int delete_film_card = 0x7f08047c;

  public static final int delete_maidian_str = 0x7f08047d;

  public static final int delete_notranslate = 0x7f08047e;

  public static final int delete_sport_records_reminder = 0x7f08047f;

  public static final int delete_sport_records_ride_reminder = 0x7f080480;

  public static final int delete_sport_records_run_reminder = 0x7f080481;

  public static final int departure = 0x7f080482;

  public static final int departure_time = 0x7f080483;

  public static final int desktop_component = 0x7f080484;

  public static final int desktop_version_error_message = 0x7f080485;

  public static final int desktop_version_too_low = 0x7f080486;

  public static final int destination_weather_reminder_title = 0x7f080487;

  public static final int destweather_rules = 0x7f080488;

  public static final int detect_button = 0x7f080489;

  public static final int detect_button2 = 0x7f08048a;

  public static final int detect_suggest_button = 0x7f08048b;

  public static final int detect_title = 0x7f08048c;

  public static final int device_power_service_subtitle = 0x7f08048d;

  public static final int dewu = 0x7f08048e;

  public static final int dialog_cancel = 0x7f08048f;

  public static final int dialog_close = 0x7f080490;

  public static final int dialog_content_bluetooth_connect = 0x7f080491;

  public static final int dialog_coupon_today_steps_tips = 0x7f080492;

  public static final int dialog_download_text = 0x7f080493;

  public static final int dialog_ihealth_cancel = 0x7f080494;

  public static final int dialog_ihealth_confirm = 0x7f080495;

  public static final int dialog_ihealth_content_a = 0x7f080496;

  public static final int dialog_ihealth_content_b = 0x7f080497;

  public static final int dialog_ihealth_install_error = 0x7f080498;

  public static final int dialog_ihealth_protocol_policy = 0x7f080499;

  public static final int dialog_ihealth_protocol_protocol = 0x7f08049a;

  public static final int dialog_ihealth_read_a = 0x7f08049b;

  public static final int dialog_ihealth_read_b = 0x7f08049c;

  public static final int dialog_message_open_sport_card = 0x7f08049d;

  public static final int dialog_msg_guide = 0x7f08049e;

  public static final int dialog_msg_guide_with_speak = 0x7f08049f;

  public static final int dialog_never_remind = 0x7f0804a0;

  public static final int dialog_ok = 0x7f0804a1;

  public static final int dialog_spring_money_congratulations = 0x7f0804a2;

  public static final int dialog_spring_money_envelope_status = 0x7f0804a3;

  public static final int dialog_spring_money_get_money = 0x7f0804a4;

  public static final int dialog_spring_money_unlock_envelope = 0x7f0804a5;

  public static final int dialog_spring_money_walk_steps = 0x7f0804a6;

  public static final int dialog_spring_rule_description = 0x7f0804a7;

  public static final int dialog_spring_rule_known = 0x7f0804a8;

  public static final int dialog_spring_rule_look_envelope = 0x7f0804a9;

  public static final int dialog_spring_rule_title = 0x7f0804aa;

  public static final int dialog_spring_step_coupon_title = 0x7f0804ab;

  public static final int dialog_step_coupon_login_congratulations = 0x7f0804ac;

  public static final int dialog_step_coupon_login_empty = 0x7f0804ad;

  public static final int dialog_step_coupon_login_look_envelope = 0x7f0804ae;

  public static final int dialog_step_coupon_login_no_envelope = 0x7f0804af;

  public static final int dialog_step_coupon_login_use_now = 0x7f0804b0;

  public static final int dialog_step_coupon_unlogin_empty = 0x7f0804b1;

  public static final int dialog_title_exit = 0x7f0804b2;

  public static final int dialog_title_open_sport_card = 0x7f0804b3;

  public static final int dialog_title_started = 0x7f0804b4;

  public static final int dialog_title_tips = 0x7f0804b5;

  public static final int didaqingdang = 0x7f0804b6;

  public static final int didi_call_no_num_title = 0x7f0804b7;

  public static final int didi_call_timeout_subtitle = 0x7f0804b8;

  public static final int didi_call_timeout_title = 0x7f0804b9;

  public static final int didi_card = 0x7f0804ba;

  public static final int didi_card_sum = 0x7f0804bb;

  public static final int didi_driver_arrived_subtitle = 0x7f0804bc;

  public static final int didi_driver_arrived_title = 0x7f0804bd;

  public static final int didi_driver_coming_subtitle = 0x7f0804be;

  public static final int didi_driver_coming_title = 0x7f0804bf;

  public static final int didi_jovi_notification = 0x7f0804c0;

  public static final int didi_jovi_notification_sum = 0x7f0804c1;

  public static final int didi_lock_screen_card = 0x7f0804c2;

  public static final int didi_lock_screen_card_sum = 0x7f0804c3;

  public static final int didi_notification_cancel_order = 0x7f0804c4;

  public static final int didi_notification_cancel_recall = 0x7f0804c5;

  public static final int didi_notification_cancel_response = 0x7f0804c6;

  public static final int didi_notification_jovi_button_home = 0x7f0804c7;

  public static final int didi_notification_jovi_button_reservation = 0x7f0804c8;

  public static final int didi_notification_jovi_button_take = 0x7f0804c9;

  public static final int didi_notification_jovi_button_work = 0x7f0804ca;

  public static final int didi_notification_jovi_main_arrive = 0x7f0804cb;

  public static final int didi_notification_jovi_main_overtime = 0x7f0804cc;

  public static final int didi_notification_jovi_main_rain = 0x7f0804cd;

  public static final int didi_notification_jovi_main_reservation = 0x7f0804ce;

  public static final int didi_notification_jovi_main_reservation_cancel = 0x7f0804cf;

  public static final int didi_notification_jovi_main_reservation_orders = 0x7f0804d0;

  public static final int didi_notification_jovi_main_reservation_setoff = 0x7f0804d1;

  public static final int didi_notification_jovi_main_return = 0x7f0804d2;

  public static final int didi_notification_jovi_main_snow = 0x7f0804d3;

  public static final int didi_notification_jovi_main_suggest = 0x7f0804d4;

  public static final int didi_notification_jovi_sub_arrive = 0x7f0804d5;

  public static final int didi_notification_jovi_sub_overtime = 0x7f0804d6;

  public static final int didi_notification_jovi_sub_reservation = 0x7f0804d7;

  public static final int didi_notification_jovi_sub_reservation_orders = 0x7f0804d8;

  public static final int didi_notification_jovi_sub_return = 0x7f0804d9;

  public static final int didi_notification_jovi_sub_suggest = 0x7f0804da;

  public static final int didi_notification_jovi_sub_weather_home = 0x7f0804db;

  public static final int didi_notification_jovi_sub_weather_work = 0x7f0804dc;

  public static final int didi_notification_running_content = 0x7f0804dd;

  public static final int didi_notification_search_content_four = 0x7f0804de;

  public static final int didi_notification_search_content_one = 0x7f0804df;

  public static final int didi_notification_search_content_three = 0x7f0804e0;

  public static final int didi_notification_search_content_two = 0x7f0804e1;

  public static final int didi_notification_search_queue = 0x7f0804e2;

  /**
   * Last and highest value. The range from 0x33e to 0x4e3 inclusive covers 1251 - 830 + 1 = 422
   * numbers. Taking away the three numbers skipped at 0x3ad, 0x3ae and 0x42e leaves 419, exactly
   * one for each field declared in the class.
   */
  public static final int didi_notification_search_sreen_off_first = 0x7f0804e3;
}
