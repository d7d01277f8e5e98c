/*
 * Holds a flat table of named int constants with no methods and no other state, so the only thing
 * this class does is bind each name to one fixed number. Every field is public static final with a
 * literal initializer, so the Java compiler copies the number into any class that reads it, and
 * that class does not need this one at run time. For most of the table the values rise by one from
 * one declaration to the next. The exceptions are a handful of jumps and one constant whose value
 * sits out of source order. Within this class, no two names share a value.
 */
package com.vivo.assistant.vcorentbus;

/**
 * Declared final and given no members besides the constants, so it cannot be subclassed. An
 * instance made through the implicit public no-argument constructor would carry no state, so all
 * use goes through the static fields. Reading one of these fields does not trigger this class's
 * static initialization, because each is a constant variable whose value is already in the
 * reader's code.
 */
public final class R$string {
  /**
   * Each field is a constant expression, so callers may use it as a switch case label. The
   * compiler then rejects two equal labels in one switch, which the distinct values here avoid.
   * The table starts at 2131231633, which is 16252014 below Integer.MAX_VALUE (2147483647), so
   * every value here fits in an int with room to spare.
   */
  public static final int commute_no_subway_data = 2131231633;
  /**
   * Readers embed the number at compile time. If a value here changes, another class sees the new
   * number only after that class is recompiled; until then it keeps comparing against the old one.
   */
  public static final int commute_recommended_route = 2131231634;
  public static final int commute_recommended_route_no_data = 2131231635;
  /**
   * The three commute_restriction_ names run area, date, rule in letter order, and their values
   * follow that order: 2131231636, 2131231637, 2131231638.
   */
  public static final int commute_restriction_area = 2131231636;
  public static final int commute_restriction_date = 2131231637;
  public static final int commute_restriction_rule = 2131231638;
  public static final int commute_service = 2131231639;
  public static final int commute_setting = 2131231640;
  public static final int commute_type = 2131231641;
  /**
   * Names with the prefix commuting_ come after every commute_ name. The two prefixes first differ
   * at the seventh character, where 'e' sorts before 'i'. Numbering carries straight across the
   * boundary, from 2131231641 to 2131231642.
   */
  public static final int commuting_notify_content_one = 2131231642;
  public static final int commuting_notify_content_three = 2131231643;
  public static final int commuting_notify_content_two = 2131231644;
  public static final int commuting_notify_switch = 2131231645;
  public static final int commuting_notify_switch_summary = 2131231646;
  public static final int commuting_notify_title = 2131231647;
  public static final int company = 2131231648;
  public static final int complete_sport_action = 2131231649;
  public static final int compress_transfer_btn = 2131231650;
  /**
   * The _v2 name is declared after the plain one because a string that is a prefix of another
   * sorts first. The values agree: 2131231651 for the shorter name and 2131231652 for the longer.
   */
  public static final int compress_transfer_xiaov_summary = 2131231651;
  public static final int compress_transfer_xiaov_summary_v2 = 2131231652;
  /**
   * This is the end of an unbroken run of 21 consecutive values, 2131231633 through 2131231653.
   * The declaration that follows does not continue this run.
   */
  public static final int compress_transfer_xiaov_title = 2131231653;
  /**
   * Its value, 2131231674, is 21 above the previous declaration. This is the one place in the
   * class where declaration order and numeric order disagree: by value it belongs between the
   * constants holding 2131231673 and 2131231675 further down. Static constant order carries no
   * meaning in Java, so moving this declaration changes nothing as long as its value stays the
   * same.
   */
  public static final int content_window_shareto_wechat = 2131231674;
  /**
   * Numbering resumes at 2131231655, two above the last value of the opening run. 2131231654
   * belongs to no name in this class, so a comparison against that number matches none of these
   * constants.
   */
  public static final int confirm_close = 2131231655;
  public static final int confirm_finished_dialog_content = 2131231656;
  public static final int confirm_max_lenth = 2131231657;
  public static final int confirm_replace = 2131231658;
  public static final int confirm_select_station = 2131231659;
  public static final int confirm_select_station_content = 2131231660;
  /**
   * The value steps from 2131231660 on the previous declaration to 2131231663 here. No constant in
   * this class holds either of the two numbers in between.
   */
  public static final int congestion = 2131231663;
  public static final int connect_car_bluetooth = 2131231664;
  public static final int connected = 2131231665;
  public static final int cons_starts_format = 2131231666;
  public static final int consume = 2131231667;
  public static final int consume_calorie = 2131231668;
  public static final int consume_sticker = 2131231669;
  public static final int consumption_running = 2131231670;
  public static final int consumption_running_text = 2131231671;
  public static final int consumption_show = 2131231672;
  public static final int content_diloag_install_ihealth = 2131231673;
  /**
   * This value is 2131231675, two above the previous declaration's 2131231673. The number in
   * between, 2131231674, is already taken by the out-of-order constant near the top of the class.
   */
  public static final int continue_use = 2131231675;
  public static final int continue_verify = 2131231676;
  public static final int convenient_payment = 2131231677;
  public static final int convenient_payment_report = 2131231678;
  public static final int convert = 2131231679;
  public static final int copied = 2131231680;
  /**
   * The value skips 2131231681. The previous declaration holds 2131231680, and the run continues
   * here from 2131231682.
   */
  public static final int copilot_memory_name = 2131231682;
  /**
   * From copy through the last copy_ name, the constants take 47 consecutive values, 2131231683 to
   * 2131231729, in letter order with no gaps. Within this class, a range test against those two
   * bounds therefore selects exactly that group.
   */
  public static final int copy = 2131231683;
  public static final int copy_address = 2131231684;
  public static final int copy_address_subtitle = 2131231685;
  public static final int copy_apliy_password = 2131231686;
  public static final int copy_baidupan_password = 2131231687;
  public static final int copy_calendar = 2131231688;
  public static final int copy_calendar_subtitle = 2131231689;
  public static final int copy_command_number = 2131231690;
  public static final int copy_command_number_subtitle = 2131231691;
  /**
   * The _new and _old variants follow the shorter copy_command_number_subtitle because of the
   * prefix rule. Between themselves, 'n' sorts before 'o', and the values 2131231692 and
   * 2131231693 keep that order.
   */
  public static final int copy_command_number_subtitle_new = 2131231692;
  public static final int copy_command_number_subtitle_old = 2131231693;
  public static final int copy_dewu_password = 2131231694;
  public static final int copy_direct = 2131231695;
  public static final int copy_direct_report = 2131231696;
  public static final int copy_direct_service_scene = 2131231697;
  public static final int copy_douyin_password = 2131231698;
  public static final int copy_douyinhs_password = 2131231699;
  public static final int copy_douyinjs_password = 2131231700;
  public static final int copy_express_number = 2131231701;
  public static final int copy_express_number_subtitle = 2131231702;
  public static final int copy_flight = 2131231703;
  public static final int copy_flight_number = 2131231704;
  public static final int copy_flight_number_subtitle = 2131231705;
  public static final int copy_foreign_language = 2131231706;
  public static final int copy_jingdong_password = 2131231707;
  public static final int copy_meeting_calendar = 2131231708;
  public static final int copy_meeting_calendar_subtitle = 2131231709;
  public static final int copy_phone_number = 2131231710;
  public static final int copy_phone_number_subtitle = 2131231711;
  public static final int copy_pinduoduo_password = 2131231712;
  public static final int copy_quark_password = 2131231713;
  public static final int copy_service_subtitle = 2131231714;
  public static final int copy_service_subtitle_new = 2131231715;
  public static final int copy_stock = 2131231716;
  public static final int copy_stock_number = 2131231717;
  public static final int copy_stock_number_subtitle = 2131231718;
  public static final int copy_taobao_password = 2131231719;
  public static final int copy_text = 2131231720;
  public static final int copy_train = 2131231721;
  public static final int copy_train_number = 2131231722;
  public static final int copy_train_number_subtitle = 2131231723;
  public static final int copy_translation_subtitle = 2131231724;
  public static final int copy_website = 2131231725;
  public static final int copy_website_number = 2131231726;
  public static final int copy_website_number_subtitle = 2131231727;
  public static final int copy_wps_password = 2131231728;
  public static final int copy_xianyu_password = 2131231729;
  /**
   * The coupon_ names occupy 23 consecutive values, from 2131231730 here to 2131231752 on the last
   * coupon_ name. They sort in letter order, so coupon_layer_ entries fall between coupon_explain
   * and coupon_limit.
   */
  public static final int coupon_all = 2131231730;
  public static final int coupon_delete_tip = 2131231731;
  public static final int coupon_detail = 2131231732;
  public static final int coupon_existed_account = 2131231733;
  public static final int coupon_expired = 2131231734;
  public static final int coupon_explain = 2131231735;
  public static final int coupon_invalid = 2131231736;
  public static final int coupon_layer_bless = 2131231737;
  public static final int coupon_layer_grap_success = 2131231738;
  public static final int coupon_layer_has_one = 2131231739;
  public static final int coupon_layer_jump_to_detail = 2131231740;
  public static final int coupon_layer_jump_to_tip = 2131231741;
  public static final int coupon_layer_more_timeout_title = 2131231742;
  public static final int coupon_layer_not_start = 2131231743;
  public static final int coupon_layer_open_text = 2131231744;
  public static final int coupon_layer_single_timeout_title = 2131231745;
  public static final int coupon_layer_timeout_message = 2131231746;
  public static final int coupon_limit = 2131231747;
  public static final int coupon_login_tip = 2131231748;
  public static final int coupon_no = 2131231749;
  public static final int coupon_no_invalid = 2131231750;
  public static final int coupon_title = 2131231751;
  public static final int coupon_use_tip = 2131231752;
  /**
   * The course_ names take four consecutive values, 2131231753 through 2131231756. Plain
   * course_reminder precedes its _report and _service_subtitle forms under the prefix rule.
   */
  public static final int course_notranslate = 2131231753;
  public static final int course_reminder = 2131231754;
  public static final int course_reminder_report = 2131231755;
  public static final int course_reminder_service_subtitle = 2131231756;
  public static final int create_a_new_contact = 2131231757;
  public static final int create_card = 2131231758;
  public static final int crgecent_guide_btn_summary = 2131231759;
  public static final int crgecent_guide_card_tips_one = 2131231760;
  public static final int crgecent_guide_card_tips_summary = 2131231761;
  public static final int crgecent_guide_card_turn_on = 2131231762;
  public static final int crgecent_guide_img_bind_talkback = 2131231763;
  public static final int crgecent_guide_img_unbind_talkback = 2131231764;
  public static final int crgecent_train_title = 2131231765;
  public static final int crgecent_train_unauthorized_hint = 2131231766;
  public static final int crgecent_train_unauthorized_new_hint = 2131231767;
  public static final int crgecent_unbind_dialog_hint = 2131231768;
  public static final int ctrip_authorization_bind_service_content = 2131231769;
  public static final int ctrip_authorization_bind_service_content_new = 2131231770;
  public static final int ctrip_call = 2131231771;
  public static final int ctrip_grab = 2131231772;
  public static final int ctrip_grab_slogan = 2131231773;
  public static final int ctrip_grab_status_ticket_buying = 2131231774;
  public static final int ctrip_grab_status_ticket_cancel = 2131231775;
  public static final int ctrip_grab_status_ticket_fail = 2131231776;
  public static final int ctrip_grab_status_ticket_success = 2131231777;
  public static final int ctrip_grab_summary = 2131231778;
  public static final int ctrip_grab_text_test = 2131231779;
  public static final int ctrip_guide_bind_btn = 2131231780;
  public static final int ctrip_guide_desc = 2131231781;
  public static final int ctrip_guide_title = 2131231782;
  public static final int ctrip_selector_bind_service_content = 2131231783;
  public static final int ctrip_selector_unbind_service_content = 2131231784;
  public static final int ctrip_source = 2131231785;
  public static final int ctrip_ticket_booking = 2131231786;
  public static final int ctrip_tips = 2131231787;
  public static final int ctrip_tips_service = 2131231788;
  public static final int current_bus = 2131231789;
  /**
   * The value steps from 2131231789 on the previous declaration to 2131231791, so 2131231790 is
   * assigned to no name in this class.
   */
  public static final int current_main_page = 2131231791;
  public static final int current_temperature = 2131231792;
  public static final int customize = 2131231793;
  public static final int customize_tips = 2131231794;
  public static final int cycling_record = 2131231795;
  public static final int cycling_speed = 2131231796;
  public static final int daishu = 2131231797;
  public static final int dark_mode_content = 2131231798;
  public static final int dark_mode_main = 2131231799;
  public static final int dark_mode_summary = 2131231800;
  public static final int dark_mode_summary_isopen = 2131231801;
  public static final int dark_mode_title = 2131231802;
  public static final int dark_time = 2131231803;
  public static final int data_is_synced_to_the_tablet = 2131231804;
  /**
   * Mixed case in a name is legal and sorts by character code. This name still lands between
   * data_report_ entries beginning with 'a' and 'c', since only its first differing character
   * counts.
   */
  public static final int data_report_appId = 2131231805;
  public static final int data_report_city_click = 2131231806;
  public static final int data_report_food_click = 2131231807;
  public static final int data_report_hotel_click = 2131231808;
  public static final int data_report_scenicspot_click = 2131231809;
  public static final int data_store = 2131231810;
  /**
   * data_store_RMB sorts ahead of data_store_buy because comparison is by character code, and
   * uppercase 'R' (82) precedes lowercase 'b' (98). The values follow the same order, 2131231811
   * before 2131231813, with the _symbol form at 2131231812 in between.
   */
  public static final int data_store_RMB = 2131231811;
  public static final int data_store_RMB_symbol = 2131231812;
  public static final int data_store_buy = 2131231813;
  public static final int data_store_finish = 2131231814;
  public static final int data_store_online_service = 2131231815;
  public static final int data_store_order = 2131231816;
  public static final int data_store_order_unused = 2131231817;
  public static final int data_store_ready = 2131231818;
  public static final int data_store_remain = 2131231819;
  public static final int data_store_remain_data = 2131231820;
  public static final int data_store_remain_service = 2131231821;
  public static final int data_store_service_day = 2131231822;
  public static final int data_store_service_hour = 2131231823;
  public static final int data_store_service_min = 2131231824;
  public static final int data_store_used_data = 2131231825;
  public static final int data_store_used_service = 2131231826;
  /**
   * The bare name date precedes every date_ name because a string that is a prefix of another
   * sorts first. It takes 2131231827, and the date_ names continue without a gap up to 2131231840.
   */
  public static final int date = 2131231827;
  public static final int date_am = 2131231828;
  public static final int date_before = 2131231829;
  public static final int date_day = 2131231830;
  public static final int date_description = 2131231831;
  public static final int date_format = 2131231832;
  public static final int date_format_with_year = 2131231833;
  public static final int date_hour = 2131231834;
  public static final int date_month = 2131231835;
  public static final int date_pm = 2131231836;
  public static final int date_today = 2131231837;
  public static final int date_tomorrow = 2131231838;
  public static final int date_year = 2131231839;
  public static final int date_yesterday = 2131231840;
  /**
   * day sorts before days_ago because it is a prefix of it, and the two take neighbouring values,
   * 2131231841 and 2131231842.
   */
  public static final int day = 2131231841;
  public static final int days_ago = 2131231842;
  public static final int deauthrize_failed = 2131231843;
  public static final int deeplink_atom_comment_text = 2131231844;
  public static final int deeplink_jovi_comment = 2131231845;
  public static final int deeplink_jovi_comment_new = 2131231846;
  public static final int deeplink_jovi_common = 2131231847;
  public static final int deeplink_jovi_coupon_comment = 2131231848;
  public static final int deeplink_jovi_express_comment = 2131231849;
  public static final int deeplink_jovi_gamesetting_comment = 2131231850;
  public static final int deeplink_jovi_luckmoney_comment = 2131231851;
  public static final int deeplink_jovi_race_comment = 2131231852;
  public static final int deeplink_obrivik_comment = 2131231853;
  public static final int deeplink_obrivik_comment_text = 2131231854;
  public static final int default_auto_reply_message = 2131231855;
  public static final int default_content_text = 2131231856;
  public static final int default_content_title = 2131231857;
  public static final int default_edit_content = 2131231858;
  public static final int default_map = 2131231859;
  public static final int default_my_city = 2131231860;
  public static final int default_tip = 2131231861;
  public static final int default_weather_description = 2131231862;
  public static final int degrees_elsius_unit = 2131231863;
  /**
   * The _tr form follows degrees_elsius_unit, one value higher at 2131231864, by the same prefix
   * rule.
   */
  public static final int degrees_elsius_unit_tr = 2131231864;
  public static final int delayed = 2131231865;
  public static final int delete = 2131231866;
  public static final int delete_failed = 2131231867;
  public static final int delete_film_card = 2131231868;
  public static final int delete_maidian_str = 2131231869;
  public static final int delete_notranslate = 2131231870;
  public static final int delete_sport_records_reminder = 2131231871;
  public static final int delete_sport_records_ride_reminder = 2131231872;
  public static final int delete_sport_records_run_reminder = 2131231873;
  public static final int departure = 2131231874;
  public static final int departure_time = 2131231875;
  public static final int desktop_component = 2131231876;
  public static final int desktop_version_error_message = 2131231877;
  public static final int desktop_version_too_low = 2131231878;
  public static final int destination_weather_reminder_title = 2131231879;
  public static final int destweather_rules = 2131231880;
  public static final int detect_button = 2131231881;
  /**
   * detect_button2 comes after detect_button because it is longer with the same start. It comes
   * before detect_suggest_button because 'b' sorts before 's'. The three values run 2131231881,
   * 2131231882, 2131231883.
   */
  public static final int detect_button2 = 2131231882;
  public static final int detect_suggest_button = 2131231883;
  public static final int detect_title = 2131231884;
  public static final int device_power_service_subtitle = 2131231885;
  public static final int dewu = 2131231886;
  /**
   * The dialog_ names fill 39 consecutive values, 2131231887 through 2131231925. Sub-prefixes such
   * as dialog_spring_ and dialog_step_coupon_ stay together because they are sorted by name.
   */
  public static final int dialog_cancel = 2131231887;
  public static final int dialog_close = 2131231888;
  public static final int dialog_content_bluetooth_connect = 2131231889;
  public static final int dialog_coupon_today_steps_tips = 2131231890;
  public static final int dialog_download_text = 2131231891;
  public static final int dialog_ihealth_cancel = 2131231892;
  public static final int dialog_ihealth_confirm = 2131231893;
  public static final int dialog_ihealth_content_a = 2131231894;
  public static final int dialog_ihealth_content_b = 2131231895;
  public static final int dialog_ihealth_install_error = 2131231896;
  public static final int dialog_ihealth_protocol_policy = 2131231897;
  public static final int dialog_ihealth_protocol_protocol = 2131231898;
  public static final int dialog_ihealth_read_a = 2131231899;
  public static final int dialog_ihealth_read_b = 2131231900;
  public static final int dialog_message_open_sport_card = 2131231901;
  public static final int dialog_msg_guide = 2131231902;
  public static final int dialog_msg_guide_with_speak = 2131231903;
  public static final int dialog_never_remind = 2131231904;
  public static final int dialog_ok = 2131231905;
  public static final int dialog_spring_money_congratulations = 2131231906;
  public static final int dialog_spring_money_envelope_status = 2131231907;
  public static final int dialog_spring_money_get_money = 2131231908;
  public static final int dialog_spring_money_unlock_envelope = 2131231909;
  public static final int dialog_spring_money_walk_steps = 2131231910;
  public static final int dialog_spring_rule_description = 2131231911;
  public static final int dialog_spring_rule_known = 2131231912;
  public static final int dialog_spring_rule_look_envelope = 2131231913;
  public static final int dialog_spring_rule_title = 2131231914;
  public static final int dialog_spring_step_coupon_title = 2131231915;
  public static final int dialog_step_coupon_login_congratulations = 2131231916;
  /**
   * dialog_step_coupon_login_ names come before dialog_step_coupon_unlogin_empty because 'l' sorts
   * before 'u'. That keeps the unlogin entry last in its sub-group, at 2131231921.
   */
  public static final int dialog_step_coupon_login_empty = 2131231917;
  public static final int dialog_step_coupon_login_look_envelope = 2131231918;
  public static final int dialog_step_coupon_login_no_envelope = 2131231919;
  public static final int dialog_step_coupon_login_use_now = 2131231920;
  public static final int dialog_step_coupon_unlogin_empty = 2131231921;
  public static final int dialog_title_exit = 2131231922;
  public static final int dialog_title_open_sport_card = 2131231923;
  public static final int dialog_title_started = 2131231924;
  public static final int dialog_title_tips = 2131231925;
  public static final int didaqingdang = 2131231926;
  public static final int didi_call_no_num_title = 2131231927;
  public static final int didi_call_timeout_subtitle = 2131231928;
  public static final int didi_call_timeout_title = 2131231929;
  public static final int didi_card = 2131231930;
  public static final int didi_card_sum = 2131231931;
  public static final int didi_driver_arrived_subtitle = 2131231932;
  public static final int didi_driver_arrived_title = 2131231933;
  public static final int didi_driver_coming_subtitle = 2131231934;
  public static final int didi_driver_coming_title = 2131231935;
  public static final int didi_jovi_notification = 2131231936;
  public static final int didi_jovi_notification_sum = 2131231937;
  public static final int didi_lock_screen_card = 2131231938;
  public static final int didi_lock_screen_card_sum = 2131231939;
  public static final int didi_notification_cancel_order = 2131231940;
  public static final int didi_notification_cancel_recall = 2131231941;
  public static final int didi_notification_cancel_response = 2131231942;
  public static final int didi_notification_jovi_button_home = 2131231943;
  public static final int didi_notification_jovi_button_reservation = 2131231944;
  public static final int didi_notification_jovi_button_take = 2131231945;
  public static final int didi_notification_jovi_button_work = 2131231946;
  public static final int didi_notification_jovi_main_arrive = 2131231947;
  public static final int didi_notification_jovi_main_overtime = 2131231948;
  public static final int didi_notification_jovi_main_rain = 2131231949;
  public static final int didi_notification_jovi_main_reservation = 2131231950;
  public static final int didi_notification_jovi_main_reservation_cancel = 2131231951;
  public static final int didi_notification_jovi_main_reservation_orders = 2131231952;
  public static final int didi_notification_jovi_main_reservation_setoff = 2131231953;
  public static final int didi_notification_jovi_main_return = 2131231954;
  public static final int didi_notification_jovi_main_snow = 2131231955;
  public static final int didi_notification_jovi_main_suggest = 2131231956;
  public static final int didi_notification_jovi_sub_arrive = 2131231957;
  public static final int didi_notification_jovi_sub_overtime = 2131231958;
  public static final int didi_notification_jovi_sub_reservation = 2131231959;
  public static final int didi_notification_jovi_sub_reservation_orders = 2131231960;
  public static final int didi_notification_jovi_sub_return = 2131231961;
  public static final int didi_notification_jovi_sub_suggest = 2131231962;
  public static final int didi_notification_jovi_sub_weather_home = 2131231963;
  public static final int didi_notification_jovi_sub_weather_work = 2131231964;
  public static final int didi_notification_running_content = 2131231965;
  public static final int didi_notification_search_content_four = 2131231966;
  public static final int didi_notification_search_content_one = 2131231967;
  public static final int didi_notification_search_content_three = 2131231968;
  public static final int didi_notification_search_content_two = 2131231969;
  public static final int didi_notification_search_queue = 2131231970;
  public static final int didi_notification_search_sreen_off_first = 2131231971;
  public static final int didi_notification_search_sreen_off_second = 2131231972;
  public static final int didi_notification_search_time = 2131231973;
  public static final int didi_notification_title_time = 2131231974;
  public static final int didi_notification_trip_content = 2131231975;
  public static final int didi_notification_wait_call_driver = 2131231976;
  public static final int didi_notification_wait_content_one = 2131231977;
  public static final int didi_notification_wait_content_one_after = 2131231978;
  public static final int didi_notification_wait_content_one_before = 2131231979;
  public static final int didi_notification_wait_content_two = 2131231980;
  public static final int didi_notification_wait_content_two_after = 2131231981;
  public static final int didi_notification_wait_content_two_before = 2131231982;
  public static final int didi_queue_no_num_subtitle = 2131231983;
  public static final int didi_queue_no_num_title = 2131231984;
  public static final int didi_queue_num_subtitle = 2131231985;
  public static final int didi_setting = 2131231986;
  public static final int didi_taxi_notify_content_rain = 2131231987;
  public static final int didi_taxi_notify_content_snow = 2131231988;
  public static final int didi_taxi_notify_title_rain = 2131231989;
  public static final int didi_taxi_notify_title_snow = 2131231990;
  public static final int didi_time_eta = 2131231991;
  public static final int didi_turnoff_notification = 2131231992;
  public static final int didi_turnoff_notification_sum = 2131231993;
  public static final int ding_talk = 2131231994;
  public static final int direction = 2131231995;
  public static final int director = 2131231996;
  public static final int disable = 2131231997;
  public static final int disagree = 2131231998;
  /**
   * The value steps from 2131231998 to 2131232001, the widest jump in the class. Neither
   * 2131231999 nor 2131232000 is assigned to any name here.
   */
  public static final int distance_km = 2131232001;
  public static final int distance_sticker = 2131232002;
  public static final int distance_unit = 2131232003;
  public static final int distinguish_music = 2131232004;
  public static final int diyi = 2131232005;
  public static final int diyigui = 2131232006;
  public static final int dizengiot = 2131232007;
  public static final int dollar = 2131232008;
  public static final int done = 2131232009;
  public static final int dont_remind_again = 2131232010;
  public static final int douban_comment = 2131232011;
  public static final int douyin = 2131232012;
  public static final int download_app_auth = 2131232013;
  public static final int download_background_tips = 2131232014;
  public static final int download_iot = 2131232015;
  public static final int download_toast = 2131232016;
  /**
   * This is declared after download_toast even though 'n' sorts before 't'. Its value, 2131232017,
   * is one above download_toast's 2131232016, so here the numbers follow declaration order rather
   * than name order. A constant's value therefore cannot be derived from where its name would
   * sort.
   */
  public static final int download_norsabex = 2131232017;
  /**
   * The doze_ names take 13 consecutive values, 2131232018 through 2131232030, in letter order
   * from doze_arrival to doze_train_seat.
   */
  public static final int doze_arrival = 2131232018;
  public static final int doze_arrival_gate = 2131232019;
  public static final int doze_baggage = 2131232020;
  public static final int doze_board_gate = 2131232021;
  public static final int doze_cancelled = 2131232022;
  public static final int doze_checkin = 2131232023;
  public static final int doze_delay = 2131232024;
  public static final int doze_local = 2131232025;
  public static final int doze_plan = 2131232026;
  public static final int doze_refunded = 2131232027;
  public static final int doze_rerouted = 2131232028;
  public static final int doze_train_gate = 2131232029;
  public static final int doze_train_seat = 2131232030;
  /**
   * The base name precedes its _title form under the prefix rule, with values 2131232031 and
   * 2131232032.
   */
  public static final int dragonboat_festival_travel_rush_remind = 2131232031;
  public static final int dragonboat_festival_travel_rush_remind_title = 2131232032;
  public static final int drive_mode = 2131232033;
  public static final int drive_mode_description = 2131232034;
  public static final int drive_service_subtitle = 2131232035;
  public static final int drive_to_airport = 2131232036;
  public static final int drive_to_airport_hour = 2131232037;
  public static final int drive_to_train_station = 2131232038;
  public static final int drive_to_train_station_hour = 2131232039;
  public static final int duoduomaicai = 2131232040;
  public static final int each = 2131232041;
  public static final int earlier = 2131232042;
  public static final int easy_calculation_service_subtitle = 2131232043;
  public static final int easy_calculation_title = 2131232044;
  public static final int easypost = 2131232045;
  public static final int edit = 2131232046;
  public static final int edit_cancel = 2131232047;
  public static final int edit_finish = 2131232048;
  public static final int educational_public_welfare = 2131232049;
  public static final int educational_public_welfare_report = 2131232050;
  public static final int electronic_board = 2131232051;
  public static final int end_parking = 2131232052;
  public static final int end_parking_dialog_has_photo = 2131232053;
  public static final int end_parking_dialog_no_photo = 2131232054;
  public static final int end_time = 2131232055;
  public static final int ensure_end = 2131232056;
  public static final int enter = 2131232057;
  public static final int enter_carmode = 2131232058;
  /**
   * The envelop_ names run to the end of the class in 8 consecutive values, 2131232059 through
   * 2131232066. The envelop_law_ entries come before envelop_screen_ ones because 'l' sorts before
   * 's'.
   */
  public static final int envelop_law_dialog_content = 2131232059;
  public static final int envelop_law_dialog_hint = 2131232060;
  public static final int envelop_law_dialog_title = 2131232061;
  public static final int envelop_law_dialog_to_see = 2131232062;
  public static final int envelop_law_main_dialog_content = 2131232063;
  public static final int envelop_law_main_dialog_title = 2131232064;
  public static final int envelop_screen_head_default_value = 2131232065;
  /**
   * This is the last and largest value. From 2131231633 to 2131232066 the class spans 434 numbers
   * and assigns 427 of them, one per field. The 7 numbers left over are 2131231654, 2131231661,
   * 2131231662, 2131231681, 2131231790, 2131231999 and 2131232000.
   */
  public static final int envelop_screen_head_desc = 2131232066;
}
