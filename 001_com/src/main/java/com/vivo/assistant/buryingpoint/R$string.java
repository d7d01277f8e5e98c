/*
 * Maps string resource names to fixed 32-bit integers that Android resource lookups such as
 * Context.getString accept, so code can name text by a constant instead of a literal. It has no
 * methods and no mutable state: every member is a public static final int that callers only read.
 * The values rise strictly from the first constant to the last, but not always by one. Each one is
 * a compile-time constant, so javac copies the number into every class that uses it. A changed
 * value therefore reaches those classes only when they are recompiled.
 */
package com.vivo.assistant.buryingpoint;

// Generated string resource ID class for this package.
// It declares public static final integer constants that map string resource names to their IDs.
public final class R$string
{
	/**
	 * Under the Android resource ID layout this value splits into package byte 0x7f, type byte
	 * 0x08 and entry 0x0a7e. As a signed int it is 2130706432 + 524288 + 2686 = 2131233406, which
	 * is positive because the top byte 0x7f leaves the sign bit clear.
	 */
	public static final int more_jovi = 0x7f080a7e;

	public static final int more_routeline = 0x7f080a7f;

	public static final int more_service = 0x7f080a80;

	public static final int more_settings = 0x7f080a81;

	public static final int more_wlan = 0x7f080a82;

	/**
	 * Every constant shares the high half 0x7f08 and differs only in the low 16 bits. Here
	 * 0x7f080a83 is five steps after 0x7f080a7e, and each name in between takes the next value in
	 * turn.
	 */
	public static final int morning = 0x7f080a83;

	public static final int morning_meeting = 0x7f080a84;

	public static final int motion_steps_description = 0x7f080a85;

	public static final int motion_steps_num = 0x7f080a86;

	public static final int movie_service_subtitle = 0x7f080a87;

	public static final int movie_title = 0x7f080a88;

	public static final int msg_dialog_check_device_status = 0x7f080a89;

	public static final int msg_dialog_enable_bluetooth = 0x7f080a8a;

	public static final int msg_dialog_error_firmware = 0x7f080a8b;

	public static final int msg_dialog_error_other = 0x7f080a8c;

	/**
	 * The mtrl_ entries draw from the same run as the others, so their IDs are unique within this
	 * class alongside every other string constant.
	 */
	public static final int mtrl_badge_numberless_content_description = 0x7f080a8d;

	public static final int mtrl_chip_close_icon_content_description = 0x7f080a8e;

	public static final int mtrl_exceed_max_badge_number_content_description = 0x7f080a8f;

	public static final int mtrl_exceed_max_badge_number_suffix = 0x7f080a90;

	/**
	 * These constants are compile-time int values, so a switch statement can use them directly as
	 * case labels, for example case R$string.mtrl_picker_a11y_next_month.
	 */
	public static final int mtrl_picker_a11y_next_month = 0x7f080a91;

	public static final int mtrl_picker_a11y_prev_month = 0x7f080a92;

	public static final int mtrl_picker_announce_current_selection = 0x7f080a93;

	public static final int mtrl_picker_cancel = 0x7f080a94;

	public static final int mtrl_picker_confirm = 0x7f080a95;

	public static final int mtrl_picker_date_header_selected = 0x7f080a96;

	public static final int mtrl_picker_date_header_title = 0x7f080a97;

	public static final int mtrl_picker_date_header_unselected = 0x7f080a98;

	public static final int mtrl_picker_day_of_week_column_header = 0x7f080a99;

	public static final int mtrl_picker_invalid_format = 0x7f080a9a;

	public static final int mtrl_picker_invalid_format_example = 0x7f080a9b;

	public static final int mtrl_picker_invalid_format_use = 0x7f080a9c;

	public static final int mtrl_picker_invalid_range = 0x7f080a9d;

	public static final int mtrl_picker_navigate_to_year_description = 0x7f080a9e;

	public static final int mtrl_picker_out_of_range = 0x7f080a9f;

	public static final int mtrl_picker_range_header_only_end_selected = 0x7f080aa0;

	public static final int mtrl_picker_range_header_only_start_selected = 0x7f080aa1;

	public static final int mtrl_picker_range_header_selected = 0x7f080aa2;

	public static final int mtrl_picker_range_header_title = 0x7f080aa3;

	public static final int mtrl_picker_range_header_unselected = 0x7f080aa4;

	public static final int mtrl_picker_save = 0x7f080aa5;

	public static final int mtrl_picker_text_input_date_hint = 0x7f080aa6;

	public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f080aa7;

	public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f080aa8;

	public static final int mtrl_picker_text_input_day_abbr = 0x7f080aa9;

	public static final int mtrl_picker_text_input_month_abbr = 0x7f080aaa;

	public static final int mtrl_picker_text_input_year_abbr = 0x7f080aab;

	public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f080aac;

	public static final int mtrl_picker_toggle_to_day_selection = 0x7f080aad;

	public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f080aae;

	public static final int mtrl_picker_toggle_to_year_selection = 0x7f080aaf;

	/**
	 * This value closes the mtrl_ run that begins at 0x7f080a8d. 0xab0 - 0xa8d = 0x23 = 35 steps,
	 * which matches the 36 constants from mtrl_badge_numberless_content_description to here.
	 */
	public static final int mtrl_timepicker_confirm = 0x7f080ab0;

	public static final int music_play_main_content = 0x7f080ab1;

	public static final int music_play_main_summary = 0x7f080ab2;

	public static final int music_play_title = 0x7f080ab3;

	public static final int music_running = 0x7f080ab4;

	public static final int must_have_four = 0x7f080ab5;

	public static final int must_have_one = 0x7f080ab6;

	public static final int my_car = 0x7f080ab7;

	public static final int my_car_key_unbound = 0x7f080ab8;

	public static final int my_express = 0x7f080ab9;

	public static final int my_express_tips = 0x7f080aba;

	public static final int my_goal = 0x7f080abb;

	/**
	 * my_location holds 0x7f080abc. A second name, no_translate_my_location, holds 0x7f080b42,
	 * 0x86 = 134 higher. Callers that pick one name get only that entry, never the other.
	 */
	public static final int my_location = 0x7f080abc;

	public static final int my_schedule_title = 0x7f080abd;

	public static final int my_skin = 0x7f080abe;

	public static final int my_target = 0x7f080abf;

	public static final int myself_title = 0x7f080ac0;

	public static final int nationalday_festival_travel_rush_remind = 0x7f080ac1;

	public static final int nationalday_festival_travel_rush_remind_title = 0x7f080ac2;

	public static final int navigation = 0x7f080ac3;

	public static final int navigation_car = 0x7f080ac4;

	public static final int navigation_erro_network = 0x7f080ac5;

	public static final int near_power_remind_service_subtitle = 0x7f080ac6;

	public static final int near_station = 0x7f080ac7;

	public static final int near_subway = 0x7f080ac8;

	public static final int near_subway_new = 0x7f080ac9;

	public static final int nearby = 0x7f080aca;

	/**
	 * The value steps by two, from 0x7f080aca to 0x7f080acc. IDs are therefore not a dense index,
	 * so code must use the named constant and never compute one ID by adding an offset to another.
	 */
	public static final int nearby_end_station_tip = 0x7f080acc;

	public static final int nearby_express_capsuleContent = 0x7f080acd;

	public static final int nearby_express_n_cainiao = 0x7f080ace;

	public static final int nearby_parking_lot = 0x7f080acf;

	public static final int nearby_pickup_reminder = 0x7f080ad0;

	public static final int nearby_pickup_reminder_tips = 0x7f080ad1;

	public static final int nearby_power_bank_tips = 0x7f080ad2;

	public static final int nearby_power_bank_tips_desc = 0x7f080ad3;

	public static final int nearby_power_bank_tips_report = 0x7f080ad4;

	/**
	 * The _new variant on the next line is a separate constant one higher (0x7f080ad6). Choosing
	 * between the two means choosing between two distinct resource entries.
	 */
	public static final int nearby_power_bank_tipsnotification_unauthorized_tips = 0x7f080ad5;

	public static final int nearby_power_bank_tipsnotification_unauthorized_tips_new = 0x7f080ad6;

	public static final int nearby_service = 0x7f080ad7;

	public static final int nearby_service_summary = 0x7f080ad8;

	public static final int nearby_station_activity_title = 0x7f080ad9;

	public static final int nearby_station_data_tip = 0x7f080ada;

	public static final int nearby_station_dialog_title = 0x7f080adb;

	public static final int nearby_station_line_arrival_time = 0x7f080adc;

	public static final int nearby_station_line_message = 0x7f080add;

	public static final int nearby_station_no_select_station_toast = 0x7f080ade;

	/**
	 * The run from nearby through here rises by exactly one per name. 0xadf - 0xacc = 19 steps
	 * covers the 20 constants from nearby_end_station_tip onward.
	 */
	public static final int necessary_permissions = 0x7f080adf;

	public static final int net_error_tip = 0x7f080ae0;

	public static final int net_flight_status_alternate = 0x7f080ae1;

	public static final int net_flight_status_arrive = 0x7f080ae2;

	public static final int net_flight_status_cancel = 0x7f080ae3;

	public static final int net_flight_status_delay = 0x7f080ae4;

	public static final int net_flight_status_plan = 0x7f080ae5;

	public static final int net_flight_status_return = 0x7f080ae6;

	/**
	 * The seven net_flight_status_ constants hold the consecutive values 0x7f080ae1 to 0x7f080ae7.
	 * Code mapping a status to text should still list each constant rather than rely on that
	 * adjacency.
	 */
	public static final int net_flight_status_take_off = 0x7f080ae7;

	public static final int network_abnormal_try_again = 0x7f080ae8;

	public static final int network_content = 0x7f080ae9;

	public static final int network_error_tip_content = 0x7f080aea;

	public static final int network_exception_hint = 0x7f080aeb;

	public static final int network_exception_hint_toast = 0x7f080aec;

	public static final int network_not_connected_hint = 0x7f080aed;

	public static final int network_not_connected_hint_toast = 0x7f080aee;

	public static final int network_not_good = 0x7f080aef;

	public static final int network_set_up = 0x7f080af0;

	public static final int new_agenda_remind_title = 0x7f080af1;

	/**
	 * The value jumps by three, from 0x7f080af1 on the line above to 0x7f080af4. This is another
	 * place where neighbouring names are not one apart.
	 */
	public static final int new_schedule = 0x7f080af4;

	public static final int newyear_festival_travel_rush_remind = 0x7f080af5;

	public static final int newyear_festival_travel_rush_remind_title = 0x7f080af6;

	public static final int next_agenda_title = 0x7f080af7;

	public static final int next_day_schedule = 0x7f080af8;

	public static final int next_target = 0x7f080af9;

	/**
	 * night is 0x7f080afa and morning is 0x7f080a83, a difference of 0x77 = 119. Such differences
	 * carry no meaning and should not feed any calculation.
	 */
	public static final int night = 0x7f080afa;

	public static final int night_mode_switch_off = 0x7f080afb;

	public static final int night_mode_switch_on = 0x7f080afc;

	public static final int no_alipay_tip = 0x7f080afd;

	public static final int no_application_running_data = 0x7f080afe;

	public static final int no_card_tips = 0x7f080aff;

	public static final int no_city_choose = 0x7f080b00;

	public static final int no_collect = 0x7f080b01;

	public static final int no_data = 0x7f080b02;

	/**
	 * no_data and no_data_get are adjacent (0xb02 and 0xb03) but remain distinct entries. Passing
	 * the wrong one compiles without error and simply loads the other text.
	 */
	public static final int no_data_get = 0x7f080b03;

	public static final int no_event_tips = 0x7f080b04;

	/**
	 * The step here is three, from 0x7f080b04 to 0x7f080b07. The IDs keep rising, so sorting these
	 * constants numerically still keeps them in file order.
	 */
	public static final int no_game_video = 0x7f080b07;

	public static final int no_history_tips = 0x7f080b08;

	public static final int no_limite_driving = 0x7f080b09;

	public static final int no_locate_permission_unable_get_location = 0x7f080b0a;

	public static final int no_map_install = 0x7f080b0b;

	public static final int no_more_courses = 0x7f080b0c;

	public static final int no_more_inquiries = 0x7f080b0d;

	public static final int no_more_schedules = 0x7f080b0e;

	public static final int no_more_service = 0x7f080b0f;

	public static final int no_more_service_tips = 0x7f080b10;

	public static final int no_nearby_pickup_reminder_tips = 0x7f080b11;

	public static final int no_network = 0x7f080b12;

	public static final int no_network_hint = 0x7f080b13;

	public static final int no_network_unable_get_location = 0x7f080b14;

	public static final int no_other_schedules = 0x7f080b15;

	public static final int no_reminders_but_on_workday = 0x7f080b16;

	public static final int no_search_event_tips = 0x7f080b17;

	/**
	 * no_set is 0x7f080b18 and not_set further down is 0x7f080b70, a difference of 0x58 = 88. The
	 * two similar names resolve to separate entries.
	 */
	public static final int no_set = 0x7f080b18;

	public static final int no_sport_records = 0x7f080b19;

	public static final int no_sport_records_ride = 0x7f080b1a;

	public static final int no_sport_records_run = 0x7f080b1b;

	public static final int no_support_map_please_choose = 0x7f080b1c;

	public static final int no_task_this_week = 0x7f080b1d;

	/**
	 * The no_translate_ prefix belongs to the name only. The value continues the shared sequence
	 * directly after 0x7f080b1d.
	 */
	public static final int no_translate_PKX = 0x7f080b1e;

	public static final int no_translate_application_suggestion_module = 0x7f080b1f;

	public static final int no_translate_bbk_lock = 0x7f080b20;

	public static final int no_translate_being_grabbed_eagerly = 0x7f080b21;

	public static final int no_translate_biz_bottom_grid_mount_hint = 0x7f080b22;

	public static final int no_translate_book_flight_train_ticket = 0x7f080b23;

	public static final int no_translate_cainiao_express = 0x7f080b24;

	public static final int no_translate_calculator = 0x7f080b25;

	/**
	 * The step here is two, from 0x7f080b25 to 0x7f080b27, so a loop that walks IDs one by one
	 * would hit values no constant in this class names.
	 */
	public static final int no_translate_checkbox_cancel = 0x7f080b27;

	public static final int no_translate_checkbox_confirm = 0x7f080b28;

	public static final int no_translate_china_auth_title = 0x7f080b29;

	public static final int no_translate_click_see_more = 0x7f080b2a;

	public static final int no_translate_crg_auth_content = 0x7f080b2b;

	public static final int no_translate_crg_auth_content_new = 0x7f080b2c;

	public static final int no_translate_crg_auth_title = 0x7f080b2d;

	public static final int no_translate_current_performance = 0x7f080b2e;

	public static final int no_translate_ding_attendance = 0x7f080b2f;

	public static final int no_translate_dy_express = 0x7f080b30;

	public static final int no_translate_easy_calculation_title = 0x7f080b31;

	/**
	 * The step here is three, from 0x7f080b31 to 0x7f080b34.
	 */
	public static final int no_translate_fengchao_express = 0x7f080b34;

	public static final int no_translate_flow_service_title = 0x7f080b35;

	/**
	 * The step here is five, from 0x7f080b35 to 0x7f080b3a, the second largest jump in the class.
	 */
	public static final int no_translate_grab_tickets = 0x7f080b3a;

	public static final int no_translate_grabbed_start = 0x7f080b3b;

	public static final int no_translate_hotel_nearby = 0x7f080b3c;

	public static final int no_translate_hotel_suggest = 0x7f080b3d;

	public static final int no_translate_iroaming = 0x7f080b3e;

	public static final int no_translate_island_new_agenda = 0x7f080b3f;

	public static final int no_translate_manager_phone = 0x7f080b40;

	public static final int no_translate_more_cheap_hotels = 0x7f080b41;

	public static final int no_translate_my_location = 0x7f080b42;

	/**
	 * next_day_schedule holds 0x7f080af8 and this name holds 0x7f080b43. The two are separate
	 * resources even though one name contains the other.
	 */
	public static final int no_translate_next_day_schedule = 0x7f080b43;

	/**
	 * The step here is two, from 0x7f080b43 to 0x7f080b45.
	 */
	public static final int no_translate_performance = 0x7f080b45;

	/**
	 * The step here is six, from 0x7f080b45 to 0x7f080b4b, the largest jump between neighbouring
	 * constants in this class.
	 */
	public static final int no_translate_prepare_to_grab = 0x7f080b4b;

	public static final int no_translate_recent_agenda = 0x7f080b4c;

	public static final int no_translate_recommend_app_scope = 0x7f080b4d;

	public static final int no_translate_record = 0x7f080b4e;

	/**
	 * The step here is two, from 0x7f080b4e to 0x7f080b50.
	 */
	public static final int no_translate_sf_express = 0x7f080b50;

	public static final int no_translate_showstart_content_onehour = 0x7f080b51;

	public static final int no_translate_showstart_content_start = 0x7f080b52;

	public static final int no_translate_showstart_content_tenmin = 0x7f080b53;

	public static final int no_translate_showstart_infos_desc_onehour = 0x7f080b54;

	public static final int no_translate_showstart_infos_desc_tenmin = 0x7f080b55;

	public static final int no_translate_showstart_island_onehour = 0x7f080b56;

	public static final int no_translate_showstart_island_tenmin = 0x7f080b57;

	public static final int no_translate_smart_translation_title = 0x7f080b58;

	public static final int no_translate_special_replace_attendance = 0x7f080b59;

	/**
	 * The step here is three, from 0x7f080b59 to 0x7f080b5c. From this point to the last constant
	 * every step is exactly one.
	 */
	public static final int no_translate_ticket_grabbing_has_started = 0x7f080b5c;

	public static final int no_translate_time_remaining_until_grab = 0x7f080b5d;

	public static final int no_translate_tips_jump_history = 0x7f080b5e;

	public static final int no_translate_today_schedule = 0x7f080b5f;

	public static final int no_translate_tomorrow_agenda = 0x7f080b60;

	public static final int no_translate_translator = 0x7f080b61;

	/**
	 * This name follows no_translate_translator and breaks alphabetical order, yet its value is
	 * still one higher (0xb62). ID order is therefore not name order, and neither can stand in for
	 * the other.
	 */
	public static final int no_translate_norsabex_auth_content = 0x7f080b62;

	public static final int no_translate_norsabex_auth_title = 0x7f080b63;

	public static final int no_translate_upcoming_grab = 0x7f080b64;

	public static final int no_translate_v_attendance = 0x7f080b65;

	public static final int no_translate_work_attendance = 0x7f080b66;

	public static final int no_travel_notification_content = 0x7f080b67;

	public static final int no_travel_notification_title = 0x7f080b68;

	public static final int no_wechat_tip = 0x7f080b69;

	public static final int no_week_summary = 0x7f080b6a;

	public static final int no_week_summary_temp = 0x7f080b6b;

	/**
	 * The identifier none is an ordinary constant with the nonzero value 0x7f080b6c. Android
	 * treats resource ID 0 as "no resource", and no constant in this class is zero.
	 */
	public static final int none = 0x7f080b6c;

	public static final int not_recommend_server_msg_description_v2 = 0x7f080b6d;

	public static final int not_recommend_this_server_title_v2 = 0x7f080b6e;

	/**
	 * The _v2 and _v3 suffixes yield separate constants (0xb6e and 0xb6f). Each suffix names its
	 * own entry, and the digits bear no relation to the values.
	 */
	public static final int not_recommend_this_server_title_v3 = 0x7f080b6f;

	public static final int not_set = 0x7f080b70;

	public static final int not_tips_again = 0x7f080b71;

	public static final int notice_title = 0x7f080b72;

	public static final int notification = 0x7f080b73;

	public static final int notification_and_status_bar_title = 0x7f080b74;

	public static final int notification_card_jovi_receive = 0x7f080b75;

	public static final int notification_card_receive = 0x7f080b76;

	public static final int notification_error_ssl_cert_invalid = 0x7f080b77;

	public static final int notification_expiring_coupon = 0x7f080b78;

	public static final int notification_film_label = 0x7f080b79;

	public static final int notification_film_title = 0x7f080b7a;

	public static final int notification_flight_title = 0x7f080b7b;

	public static final int notification_for_board_gate_change = 0x7f080b7c;

	public static final int notification_look_now = 0x7f080b7d;

	public static final int notification_new_msg = 0x7f080b7e;

	public static final int notification_spring_act_online_contents = 0x7f080b7f;

	public static final int notification_spring_act_online_title = 0x7f080b80;

	public static final int notification_spring_act_second_contents = 0x7f080b81;

	public static final int notification_spring_act_second_title = 0x7f080b82;

	public static final int notification_spring_act_third_contents = 0x7f080b83;

	public static final int notification_spring_act_third_title = 0x7f080b84;

	public static final int notification_step_coupon_contents = 0x7f080b85;

	public static final int notification_step_coupon_title = 0x7f080b86;

	/**
	 * The notification_step_ titles and contents pair off as contents then title, for example
	 * 0xb87 then 0xb88 here. Each pair is still two independent IDs.
	 */
	public static final int notification_step_fifteen_thousand_contents = 0x7f080b87;

	public static final int notification_step_fifteen_thousand_title = 0x7f080b88;

	public static final int notification_step_five_thousand_contents = 0x7f080b89;

	public static final int notification_step_five_thousand_title = 0x7f080b8a;

	public static final int notification_step_ten_thousand_contents = 0x7f080b8b;

	public static final int notification_step_ten_thousand_title = 0x7f080b8c;

	public static final int notification_step_thousand_contents = 0x7f080b8d;

	public static final int notification_step_thousand_title = 0x7f080b8e;

	public static final int notification_step_twenty_thousand_contents = 0x7f080b8f;

	public static final int notification_step_twenty_thousand_title = 0x7f080b90;

	/**
	 * The stretch from 0x7f080b5c up to here has no gaps. 0xb91 - 0xb5c = 53 steps covers 54
	 * constants.
	 */
	public static final int notification_train_title = 0x7f080b91;

	public static final int notify_common_title_time = 0x7f080b92;

	public static final int notify_content_express_taobao = 0x7f080b93;

	public static final int notify_content_please_click_go = 0x7f080b94;

	public static final int notify_content_taobao = 0x7f080b95;

	public static final int notify_content_thanks_title = 0x7f080b96;

	public static final int notify_content_un_auth_flight = 0x7f080b97;

	public static final int notify_content_un_auth_flight_big_icon = 0x7f080b98;

	public static final int notify_content_un_auth_flight_train = 0x7f080b99;

	public static final int notify_content_un_auth_flight_train_big_icon = 0x7f080b9a;

	public static final int notify_content_un_auth_train = 0x7f080b9b;

	public static final int notify_content_un_auth_train_big_icon = 0x7f080b9c;

	public static final int notify_detect_skin_content = 0x7f080b9d;

	public static final int notify_msg_un_auth_express = 0x7f080b9e;

	public static final int notify_title_express_taobao = 0x7f080b9f;

	public static final int notify_title_flight_info = 0x7f080ba0;

	public static final int notify_title_taobao = 0x7f080ba1;

	public static final int notify_title_un_auth_china_train = 0x7f080ba2;

	public static final int notify_title_un_auth_express = 0x7f080ba3;

	public static final int notify_title_un_auth_flight = 0x7f080ba4;

	public static final int notify_title_un_auth_flight_and_train = 0x7f080ba5;

	public static final int notify_title_un_auth_flight_china_train = 0x7f080ba6;

	public static final int notify_title_un_auth_flight_train = 0x7f080ba7;

	public static final int notify_title_un_auth_train = 0x7f080ba8;

	public static final int notify_title_use_taobao = 0x7f080ba9;

	public static final int notifying_party = 0x7f080baa;

	public static final int notifying_party_tips_1 = 0x7f080bab;

	/**
	 * notifying_party_tips_1 to _3 are consecutive (0xbab, 0xbac, 0xbad). The trailing digit in
	 * each name does not appear in its value.
	 */
	public static final int notifying_party_tips_2 = 0x7f080bac;

	public static final int notifying_party_tips_3 = 0x7f080bad;

	/**
	 * From this constant to the end, every value is exactly one above the previous. 0xc1c - 0xbae
	 * = 110 steps matches the 111 constants in that stretch.
	 */
	public static final int notransalte_global_search = 0x7f080bae;

	/**
	 * The digits after the prefix are legal because a Java identifier need only start with a
	 * letter, underscore or dollar sign.
	 */
	public static final int notranslate_12306 = 0x7f080baf;

	/**
	 * The doubled underscore is part of the identifier as it stands, and callers must spell it
	 * exactly so.
	 */
	public static final int notranslate__express_general = 0x7f080bb0;

	public static final int notranslate__express_nearby = 0x7f080bb1;

	public static final int notranslate_about_carmode = 0x7f080bb2;

	public static final int notranslate_about_carmode2 = 0x7f080bb3;

	public static final int notranslate_about_carmode3 = 0x7f080bb4;

	public static final int notranslate_accept_pkg = 0x7f080bb5;

	public static final int notranslate_access_sport_steps = 0x7f080bb6;

	public static final int notranslate_account_sdk_callback = 0x7f080bb7;

	public static final int notranslate_actively_delete = 0x7f080bb8;

	public static final int notranslate_add = 0x7f080bb9;

	public static final int notranslate_add_flight = 0x7f080bba;

	public static final int notranslate_add_location = 0x7f080bbb;

	public static final int notranslate_add_more_app = 0x7f080bbc;

	public static final int notranslate_add_stroke = 0x7f080bbd;

	public static final int notranslate_add_train = 0x7f080bbe;

	public static final int notranslate_add_widget = 0x7f080bbf;

	public static final int notranslate_add_widget_dialog = 0x7f080bc0;

	public static final int notranslate_add_widget_to_mirafen = 0x7f080bc1;

	/**
	 * This name follows ..._to_mirafen and breaks alphabetical order again, while its value rises
	 * by one to 0xbc2.
	 */
	public static final int notranslate_add_widget_to_launcher = 0x7f080bc2;

	public static final int notranslate_agent_sign_pkg = 0x7f080bc3;

	public static final int notranslate_ai_main_title = 0x7f080bc4;

	public static final int notranslate_aie_commute_state_content = 0x7f080bc5;

	public static final int notranslate_aie_commute_text_btn = 0x7f080bc6;

	public static final int notranslate_aie_push_charge_pal_nt = 0x7f080bc7;

	public static final int notranslate_aie_push_disappear = 0x7f080bc8;

	public static final int notranslate_aie_push_express_nt = 0x7f080bc9;

	public static final int notranslate_aie_push_flight_state = 0x7f080bca;

	public static final int notranslate_aie_push_subway_code = 0x7f080bcb;

	public static final int notranslate_aie_train_state_content = 0x7f080bcc;

	public static final int notranslate_airplane = 0x7f080bcd;

	public static final int notranslate_alipay = 0x7f080bce;

	public static final int notranslate_alipay_scan = 0x7f080bcf;

	public static final int notranslate_all_points = 0x7f080bd0;

	public static final int notranslate_allow = 0x7f080bd1;

	public static final int notranslate_allow_all_calls = 0x7f080bd2;

	public static final int notranslate_allow_part_calls = 0x7f080bd3;

	public static final int notranslate_already_granted = 0x7f080bd4;

	public static final int notranslate_amap_app_name = 0x7f080bd5;

	public static final int notranslate_amble = 0x7f080bd6;

	public static final int notranslate_aomen = 0x7f080bd7;

	public static final int notranslate_app_suggestion_second = 0x7f080bd8;

	public static final int notranslate_appear = 0x7f080bd9;

	public static final int notranslate_area = 0x7f080bda;

	public static final int notranslate_arrival_time = 0x7f080bdb;

	public static final int notranslate_assistant = 0x7f080bdc;

	public static final int notranslate_assistant2 = 0x7f080bdd;

	/**
	 * notranslate_assistant, assistant2 and assistant3 hold 0xbdc, 0xbdd and 0xbde. The suffix
	 * digits are part of the names only.
	 */
	public static final int notranslate_assistant3 = 0x7f080bde;

	public static final int notranslate_assistant_grant_permission = 0x7f080bdf;

	public static final int notranslate_assistant_main_page = 0x7f080be0;

	public static final int notranslate_assistant_no_auth = 0x7f080be1;

	public static final int notranslate_assistant_off = 0x7f080be2;

	public static final int notranslate_assistant_push = 0x7f080be3;

	public static final int notranslate_assistant_recv = 0x7f080be4;

	public static final int notranslate_atomic_notification = 0x7f080be5;

	public static final int notranslate_auth = 0x7f080be6;

	public static final int notranslate_authorize_jparking = 0x7f080be7;

	public static final int notranslate_auto_disappear = 0x7f080be8;

	public static final int notranslate_auto_move = 0x7f080be9;

	public static final int notranslate_auto_query = 0x7f080bea;

	public static final int notranslate_auto_reject_call = 0x7f080beb;

	public static final int notranslate_auto_reject_call2 = 0x7f080bec;

	/**
	 * The three auto_reject_call constants hold 0xbeb, 0xbec and 0xbed, so switching between them
	 * in code changes only which entry is loaded.
	 */
	public static final int notranslate_auto_reject_call3 = 0x7f080bed;

	public static final int notranslate_automatic_generate_parking_info = 0x7f080bee;

	public static final int notranslate_back_home = 0x7f080bef;

	public static final int notranslate_baidu_app_name = 0x7f080bf0;

	public static final int notranslate_baidu_delete_taxi = 0x7f080bf1;

	public static final int notranslate_baidu_register_fail = 0x7f080bf2;

	public static final int notranslate_baidu_taxi = 0x7f080bf3;

	public static final int notranslate_baidu_taxi_msg = 0x7f080bf4;

	public static final int notranslate_baidu_taxi_nt_fail = 0x7f080bf5;

	public static final int notranslate_baidu_wc_delete = 0x7f080bf6;

	public static final int notranslate_baidu_wc_registration_failure = 0x7f080bf7;

	public static final int notranslate_baiduwangpan = 0x7f080bf8;

	public static final int notranslate_bd = 0x7f080bf9;

	/**
	 * notranslate_bd and notranslate_bd_map share a name prefix but hold different values (0xbf9
	 * and 0xbfa).
	 */
	public static final int notranslate_bd_map = 0x7f080bfa;

	public static final int notranslate_be_queuing = 0x7f080bfb;

	public static final int notranslate_bind_auth_jparking = 0x7f080bfc;

	public static final int notranslate_bind_car = 0x7f080bfd;

	public static final int notranslate_bind_ctrip = 0x7f080bfe;

	public static final int notranslate_bind_dev = 0x7f080bff;

	public static final int notranslate_bind_tongcheng = 0x7f080c00;

	public static final int notranslate_binded = 0x7f080c01;

	public static final int notranslate_blue = 0x7f080c02;

	public static final int notranslate_blue_name = 0x7f080c03;

	public static final int notranslate_blue_v = 0x7f080c04;

	public static final int notranslate_bottom = 0x7f080c05;

	public static final int notranslate_broadcast_music = 0x7f080c06;

	public static final int notranslate_bt_address_empty = 0x7f080c07;

	public static final int notranslate_bus = 0x7f080c08;

	public static final int notranslate_bus_line_data_exception = 0x7f080c09;

	public static final int notranslate_business_model_crash = 0x7f080c0a;

	public static final int notranslate_calendar = 0x7f080c0b;

	public static final int notranslate_calendar_db_batchop_exception = 0x7f080c0c;

	public static final int notranslate_calendar_db_op_exception = 0x7f080c0d;

	public static final int notranslate_calendar_delete_card_fail = 0x7f080c0e;

	public static final int notranslate_calendar_install_dialog = 0x7f080c0f;

	public static final int notranslate_calendar_schedule = 0x7f080c10;

	public static final int notranslate_call_person_info = 0x7f080c11;

	public static final int notranslate_call_phone = 0x7f080c12;

	public static final int notranslate_call_voice_broadcast = 0x7f080c13;

	public static final int notranslate_call_voice_broadcast2 = 0x7f080c14;

	/**
	 * The three call_voice_broadcast constants run 0xc13 to 0xc15. As with the other numbered
	 * groups, no value can be derived from the suffix.
	 */
	public static final int notranslate_call_voice_broadcast3 = 0x7f080c15;

	public static final int notranslate_calling = 0x7f080c16;

	/**
	 * notranslate_cancel (0xc17), mtrl_picker_cancel (0xa94) and no_translate_checkbox_cancel
	 * (0xb27) are three separate entries.
	 */
	public static final int notranslate_cancel = 0x7f080c17;

	public static final int notranslate_cancel_authorize = 0x7f080c18;

	public static final int notranslate_cancel_select = 0x7f080c19;

	public static final int notranslate_cannot_create_card = 0x7f080c1a;

	public static final int notranslate_car = 0x7f080c1b;

	/**
	 * This last value is 2131230720 + 0xc1c (3100) = 2131233820. The class spans 0xc1c - 0xa7e + 1
	 * = 415 values with 394 constants, so 21 values in that range have no name here.
	 */
	public static final int notranslate_car_bt_info_exception = 0x7f080c1c;
}
