/*
 * Holds a flat table of named int constants, one per string entry, so other code can refer to each
 * entry by field name instead of writing raw numbers. Every member is a static final int set from
 * a hex literal, so the class keeps no state, needs no instance and requires no call order. The
 * fields are listed in text order of their names, and the values climb down the listing, from
 * 0x7f080a3a at the top to 0x7f080bda at the bottom. Because each initializer is a constant
 * expression, javac copies the numbers into every class that reads them, so a changed value
 * reaches callers only after they are recompiled.
 */
package com.vivo.assistant.train;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java gives it the
 * implicit no-argument one, but nothing needs an instance because all 397 members are static. A
 * dollar sign is legal in a top-level class name, and this one gives the same binary name that a
 * nested class string inside a class R would have, so Class.forName with that binary name loads
 * this class.
 */
public final class R$string {
  /**
   * This is the first and smallest value. In decimal it is 2131233338, and it is positive because
   * the top byte 0x7f leaves the sign bit clear. Code that stores or compares these ids as signed
   * ints therefore never sees a negative one. Being a compile-time constant, it can also serve as
   * a switch case label.
   */
  public static final int merge_meeting_info_to_schedules=0x7f080a3a;

  public static final int merge_meetings_notification=0x7f080a3b;

  public static final int merge_meetings_to_schedules=0x7f080a3c;

  public static final int merge_meetings_to_schedules_content=0x7f080a3d;

  /**
   * Order follows the letters of the names alone. miaogui at 0x7f080a3e and miaozhan at 0x7f080a3f
   * come first, then the two midautumn entries at 0x7f080a40 and 0x7f080a41 fall between miaozhan
   * and miguan, because "mid" sorts before "mig".
   */
  public static final int miaogui=0x7f080a3e;

  public static final int miaozhan=0x7f080a3f;

  public static final int midautumn_festival_travel_rush_remind=0x7f080a40;

  public static final int midautumn_festival_travel_rush_remind_title=0x7f080a41;

  public static final int miguan=0x7f080a42;

  public static final int miguanchaoshi=0x7f080a43;

  public static final int mini_games=0x7f080a44;

  /**
   * A name that is a prefix of another sorts first, so mins (0x7f080a45) comes before mins_ago
   * (0x7f080a46). minute follows at 0x7f080a47 because after "min" the letter s sorts before u.
   */
  public static final int mins=0x7f080a45;

  public static final int mins_ago=0x7f080a46;

  public static final int minute=0x7f080a47;

  public static final int minutes_after_start=0x7f080a48;

  public static final int mms=0x7f080a49;

  public static final int mobile_navigation=0x7f080a4a;

  public static final int mode_donotdisturb=0x7f080a4b;

  public static final int mode_off=0x7f080a4c;

  public static final int mode_on=0x7f080a4d;

  public static final int mode_personal=0x7f080a4e;

  public static final int mode_read=0x7f080a4f;

  public static final int mode_sleep=0x7f080a50;

  public static final int mode_sport=0x7f080a51;

  public static final int mode_work=0x7f080a52;

  public static final int month_format=0x7f080a53;

  public static final int more_city_detail=0x7f080a54;

  public static final int more_content=0x7f080a55;

  public static final int more_game=0x7f080a56;

  /**
   * The numeric suffix is ordered as text, not as a number. So _10 follows _1 and takes the next
   * value, 0x7f080a59 after 0x7f080a58, and the two-digit suffixes come before _2.
   */
  public static final int more_help_answer_string_0=0x7f080a57;

  public static final int more_help_answer_string_1=0x7f080a58;

  public static final int more_help_answer_string_10=0x7f080a59;

  public static final int more_help_answer_string_11=0x7f080a5a;

  public static final int more_help_answer_string_12=0x7f080a5b;

  public static final int more_help_answer_string_13=0x7f080a5c;

  public static final int more_help_answer_string_14=0x7f080a5d;

  public static final int more_help_answer_string_16=0x7f080a5f;

  public static final int more_help_answer_string_17=0x7f080a60;

  public static final int more_help_answer_string_18=0x7f080a61;

  /**
   * Here _2 appears only after _18, at 0x7f080a62. A loop that computes an answer id by adding an
   * index to more_help_answer_string_0 would therefore land on the wrong entry: index 2 gives
   * 0x7f080a59, which is _10.
   */
  public static final int more_help_answer_string_2=0x7f080a62;

  public static final int more_help_answer_string_3=0x7f080a63;

  public static final int more_help_answer_string_4=0x7f080a64;

  public static final int more_help_answer_string_5=0x7f080a65;

  public static final int more_help_answer_string_6=0x7f080a66;

  public static final int more_help_answer_string_7=0x7f080a67;

  public static final int more_help_answer_string_8=0x7f080a68;

  public static final int more_help_answer_string_9=0x7f080a69;

  /**
   * The question ids follow the same text ordering as the answers. Adding 2 to this value gives
   * 0x7f080a6c, which is more_help_question_string_10, not _2. Each question must therefore be
   * read through its own field.
   */
  public static final int more_help_question_string_0=0x7f080a6a;

  public static final int more_help_question_string_1=0x7f080a6b;

  public static final int more_help_question_string_10=0x7f080a6c;

  public static final int more_help_question_string_11=0x7f080a6d;

  public static final int more_help_question_string_12=0x7f080a6e;

  public static final int more_help_question_string_13=0x7f080a6f;

  public static final int more_help_question_string_14=0x7f080a70;

  public static final int more_help_question_string_16=0x7f080a71;

  public static final int more_help_question_string_17=0x7f080a72;

  public static final int more_help_question_string_18=0x7f080a73;

  public static final int more_help_question_string_2=0x7f080a74;

  public static final int more_help_question_string_3=0x7f080a75;

  public static final int more_help_question_string_4=0x7f080a76;

  public static final int more_help_question_string_5=0x7f080a77;

  public static final int more_help_question_string_6=0x7f080a78;

  public static final int more_help_question_string_7=0x7f080a79;

  public static final int more_help_question_string_9=0x7f080a7a;

  /**
   * The three sub-title ids are 0x7f080a7b, 0x7f080a7c and 0x7f080a7d. With only single-digit
   * suffixes, each suffix happens to equal its offset from sub_title_0. That agreement lasts only
   * while no name with a two-digit suffix sorts among them.
   */
  public static final int more_help_sub_title_0=0x7f080a7b;

  public static final int more_help_sub_title_1=0x7f080a7c;

  public static final int more_help_sub_title_2=0x7f080a7d;

  public static final int more_jovi=0x7f080a7e;

  public static final int more_routeline=0x7f080a7f;

  public static final int more_service=0x7f080a80;

  public static final int more_settings=0x7f080a81;

  public static final int more_wlan=0x7f080a82;

  public static final int morning=0x7f080a83;

  public static final int morning_meeting=0x7f080a84;

  public static final int motion_steps_description=0x7f080a85;

  public static final int motion_steps_num=0x7f080a86;

  public static final int movie_service_subtitle=0x7f080a87;

  public static final int movie_title=0x7f080a88;

  public static final int msg_dialog_check_device_status=0x7f080a89;

  public static final int msg_dialog_enable_bluetooth=0x7f080a8a;

  public static final int msg_dialog_error_firmware=0x7f080a8b;

  public static final int msg_dialog_error_other=0x7f080a8c;

  /**
   * From here through mtrl_timepicker_confirm, 36 constants share one prefix, so they sit together
   * in the sorted listing. Their values run one apart, from 0x7f080a8d to 0x7f080ab0.
   */
  public static final int mtrl_badge_numberless_content_description=0x7f080a8d;

  public static final int mtrl_chip_close_icon_content_description=0x7f080a8e;

  public static final int mtrl_exceed_max_badge_number_content_description=0x7f080a8f;

  public static final int mtrl_exceed_max_badge_number_suffix=0x7f080a90;

  public static final int mtrl_picker_a11y_next_month=0x7f080a91;

  public static final int mtrl_picker_a11y_prev_month=0x7f080a92;

  public static final int mtrl_picker_announce_current_selection=0x7f080a93;

  public static final int mtrl_picker_cancel=0x7f080a94;

  public static final int mtrl_picker_confirm=0x7f080a95;

  public static final int mtrl_picker_date_header_selected=0x7f080a96;

  public static final int mtrl_picker_date_header_title=0x7f080a97;

  public static final int mtrl_picker_date_header_unselected=0x7f080a98;

  public static final int mtrl_picker_day_of_week_column_header=0x7f080a99;

  public static final int mtrl_picker_invalid_format=0x7f080a9a;

  public static final int mtrl_picker_invalid_format_example=0x7f080a9b;

  public static final int mtrl_picker_invalid_format_use=0x7f080a9c;

  public static final int mtrl_picker_invalid_range=0x7f080a9d;

  public static final int mtrl_picker_navigate_to_year_description=0x7f080a9e;

  public static final int mtrl_picker_out_of_range=0x7f080a9f;

  public static final int mtrl_picker_range_header_only_end_selected=0x7f080aa0;

  public static final int mtrl_picker_range_header_only_start_selected=0x7f080aa1;

  public static final int mtrl_picker_range_header_selected=0x7f080aa2;

  public static final int mtrl_picker_range_header_title=0x7f080aa3;

  public static final int mtrl_picker_range_header_unselected=0x7f080aa4;

  public static final int mtrl_picker_save=0x7f080aa5;

  public static final int mtrl_picker_text_input_date_hint=0x7f080aa6;

  public static final int mtrl_picker_text_input_date_range_end_hint=0x7f080aa7;

  public static final int mtrl_picker_text_input_date_range_start_hint=0x7f080aa8;

  public static final int mtrl_picker_text_input_day_abbr=0x7f080aa9;

  public static final int mtrl_picker_text_input_month_abbr=0x7f080aaa;

  public static final int mtrl_picker_text_input_year_abbr=0x7f080aab;

  public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f080aac;

  public static final int mtrl_picker_toggle_to_day_selection=0x7f080aad;

  public static final int mtrl_picker_toggle_to_text_input_mode=0x7f080aae;

  public static final int mtrl_picker_toggle_to_year_selection=0x7f080aaf;

  public static final int mtrl_timepicker_confirm=0x7f080ab0;

  public static final int music_play_main_content=0x7f080ab1;

  public static final int music_play_main_summary=0x7f080ab2;

  public static final int music_play_title=0x7f080ab3;

  public static final int music_running=0x7f080ab4;

  /**
   * must_have_four at 0x7f080ab5 comes before must_have_one at 0x7f080ab6 because f sorts before
   * o. The order does not follow the count each name spells out.
   */
  public static final int must_have_four=0x7f080ab5;

  public static final int must_have_one=0x7f080ab6;

  public static final int my_car=0x7f080ab7;

  public static final int my_car_key_unbound=0x7f080ab8;

  public static final int my_express=0x7f080ab9;

  public static final int my_express_tips=0x7f080aba;

  public static final int my_goal=0x7f080abb;

  public static final int my_location=0x7f080abc;

  public static final int my_schedule_title=0x7f080abd;

  public static final int my_skin=0x7f080abe;

  public static final int my_target=0x7f080abf;

  public static final int myself_title=0x7f080ac0;

  /**
   * Holiday reminders come in body and title pairs, one apart, such as 0x7f080ac1 and 0x7f080ac2.
   * Nothing in the class links the two, so a caller needing both must name each field.
   */
  public static final int nationalday_festival_travel_rush_remind=0x7f080ac1;

  public static final int nationalday_festival_travel_rush_remind_title=0x7f080ac2;

  public static final int navigation=0x7f080ac3;

  public static final int navigation_car=0x7f080ac4;

  public static final int navigation_erro_network=0x7f080ac5;

  public static final int near_power_remind_service_subtitle=0x7f080ac6;

  public static final int near_station=0x7f080ac7;

  public static final int near_subway=0x7f080ac8;

  public static final int near_subway_new=0x7f080ac9;

  public static final int nearby=0x7f080aca;

  public static final int nearby_end_station_tip=0x7f080acc;

  public static final int nearby_express_capsuleContent=0x7f080acd;

  public static final int nearby_express_n_cainiao=0x7f080ace;

  public static final int nearby_parking_lot=0x7f080acf;

  public static final int nearby_pickup_reminder=0x7f080ad0;

  public static final int nearby_pickup_reminder_tips=0x7f080ad1;

  public static final int nearby_power_bank_tips=0x7f080ad2;

  public static final int nearby_power_bank_tips_desc=0x7f080ad3;

  public static final int nearby_power_bank_tips_report=0x7f080ad4;

  /**
   * The _new variant sorts right after its stem, at 0x7f080ad6 after 0x7f080ad5. Both constants
   * exist side by side, so the field a caller names decides which entry it reads.
   */
  public static final int nearby_power_bank_tipsnotification_unauthorized_tips=0x7f080ad5;

  public static final int nearby_power_bank_tipsnotification_unauthorized_tips_new=0x7f080ad6;

  public static final int nearby_service=0x7f080ad7;

  public static final int nearby_service_summary=0x7f080ad8;

  public static final int nearby_station_activity_title=0x7f080ad9;

  public static final int nearby_station_data_tip=0x7f080ada;

  public static final int nearby_station_dialog_title=0x7f080adb;

  public static final int nearby_station_line_arrival_time=0x7f080adc;

  public static final int nearby_station_line_message=0x7f080add;

  public static final int nearby_station_no_select_station_toast=0x7f080ade;

  public static final int necessary_permissions=0x7f080adf;

  public static final int net_error_tip=0x7f080ae0;

  /**
   * The seven flight status ids run 0x7f080ae1 to 0x7f080ae7 in alphabetical order: alternate,
   * arrive, cancel, delay, plan, return, take_off. Code that maps a status code onto these ids
   * needs an explicit table, not an offset from this field.
   */
  public static final int net_flight_status_alternate=0x7f080ae1;

  public static final int net_flight_status_arrive=0x7f080ae2;

  public static final int net_flight_status_cancel=0x7f080ae3;

  public static final int net_flight_status_delay=0x7f080ae4;

  public static final int net_flight_status_plan=0x7f080ae5;

  public static final int net_flight_status_return=0x7f080ae6;

  public static final int net_flight_status_take_off=0x7f080ae7;

  /**
   * The network_ group sorts well away from the no_network group further down, because "ne" comes
   * before "no". Two similar hints can therefore have distant values, such as 0x7f080aed here and
   * 0x7f080b13 for no_network_hint.
   */
  public static final int network_abnormal_try_again=0x7f080ae8;

  public static final int network_content=0x7f080ae9;

  public static final int network_error_tip_content=0x7f080aea;

  public static final int network_exception_hint=0x7f080aeb;

  public static final int network_exception_hint_toast=0x7f080aec;

  public static final int network_not_connected_hint=0x7f080aed;

  public static final int network_not_connected_hint_toast=0x7f080aee;

  public static final int network_not_good=0x7f080aef;

  public static final int network_set_up=0x7f080af0;

  public static final int new_agenda_remind_title=0x7f080af1;

  public static final int new_permission_tips=0x7f080af2;

  public static final int new_permission_tips_open=0x7f080af3;

  public static final int new_schedule=0x7f080af4;

  public static final int newyear_festival_travel_rush_remind=0x7f080af5;

  public static final int newyear_festival_travel_rush_remind_title=0x7f080af6;

  public static final int next_agenda_title=0x7f080af7;

  public static final int next_day_schedule=0x7f080af8;

  public static final int next_target=0x7f080af9;

  /**
   * night takes 0x7f080afa, ahead of its longer relatives. night_mode_switch_off at 0x7f080afb
   * precedes _on at 0x7f080afc because f sorts before n.
   */
  public static final int night=0x7f080afa;

  public static final int night_mode_switch_off=0x7f080afb;

  public static final int night_mode_switch_on=0x7f080afc;

  public static final int no_alipay_tip=0x7f080afd;

  public static final int no_application_running_data=0x7f080afe;

  public static final int no_card_tips=0x7f080aff;

  public static final int no_city_choose=0x7f080b00;

  public static final int no_collect=0x7f080b01;

  public static final int no_data=0x7f080b02;

  public static final int no_data_get=0x7f080b03;

  public static final int no_event_tips=0x7f080b04;

  public static final int no_game_video=0x7f080b07;

  public static final int no_history_tips=0x7f080b08;

  public static final int no_limite_driving=0x7f080b09;

  public static final int no_locate_permission_unable_get_location=0x7f080b0a;

  public static final int no_map_install=0x7f080b0b;

  public static final int no_more_courses=0x7f080b0c;

  public static final int no_more_inquiries=0x7f080b0d;

  public static final int no_more_schedules=0x7f080b0e;

  public static final int no_more_service=0x7f080b0f;

  public static final int no_more_service_tips=0x7f080b10;

  public static final int no_nearby_pickup_reminder_tips=0x7f080b11;

  public static final int no_network=0x7f080b12;

  public static final int no_network_hint=0x7f080b13;

  public static final int no_network_unable_get_location=0x7f080b14;

  public static final int no_other_schedules=0x7f080b15;

  public static final int no_reminders_but_on_workday=0x7f080b16;

  public static final int no_search_event_tips=0x7f080b17;

  public static final int no_set=0x7f080b18;

  public static final int no_sport_records=0x7f080b19;

  public static final int no_sport_records_ride=0x7f080b1a;

  public static final int no_sport_records_run=0x7f080b1b;

  public static final int no_support_map_please_choose=0x7f080b1c;

  public static final int no_task_this_week=0x7f080b1d;

  /**
   * Uppercase letters sort before lowercase in this ordering. PKX starts with P, code 0x50, below
   * a at 0x61. So it takes 0x7f080b1e, ahead of no_translate_application_suggestion_module at
   * 0x7f080b1f.
   */
  public static final int no_translate_PKX=0x7f080b1e;

  public static final int no_translate_application_suggestion_module=0x7f080b1f;

  public static final int no_translate_bbk_lock=0x7f080b20;

  public static final int no_translate_being_grabbed_eagerly=0x7f080b21;

  public static final int no_translate_biz_bottom_grid_mount_hint=0x7f080b22;

  public static final int no_translate_book_flight_train_ticket=0x7f080b23;

  public static final int no_translate_cainiao_express=0x7f080b24;

  public static final int no_translate_calculator=0x7f080b25;

  public static final int no_translate_checkbox_cancel=0x7f080b27;

  public static final int no_translate_checkbox_confirm=0x7f080b28;

  public static final int no_translate_china_auth_title=0x7f080b29;

  public static final int no_translate_click_see_more=0x7f080b2a;

  public static final int no_translate_crg_auth_content=0x7f080b2b;

  public static final int no_translate_crg_auth_content_new=0x7f080b2c;

  public static final int no_translate_crg_auth_title=0x7f080b2d;

  public static final int no_translate_current_performance=0x7f080b2e;

  public static final int no_translate_ding_attendance=0x7f080b2f;

  public static final int no_translate_dy_express=0x7f080b30;

  public static final int no_translate_easy_calculation_title=0x7f080b31;

  public static final int no_translate_fengchao_express=0x7f080b34;

  public static final int no_translate_flow_service_title=0x7f080b35;

  public static final int no_translate_grab_tickets=0x7f080b3a;

  public static final int no_translate_grabbed_start=0x7f080b3b;

  public static final int no_translate_hotel_nearby=0x7f080b3c;

  /**
   * The two hotel entries differ only after "hotel_". nearby (0x7f080b3c) comes before suggest
   * (0x7f080b3d) because n sorts before s.
   */
  public static final int no_translate_hotel_suggest=0x7f080b3d;

  public static final int no_translate_iroaming=0x7f080b3e;

  public static final int no_translate_island_new_agenda=0x7f080b3f;

  public static final int no_translate_manager_phone=0x7f080b40;

  public static final int no_translate_more_cheap_hotels=0x7f080b41;

  public static final int no_translate_my_location=0x7f080b42;

  public static final int no_translate_next_day_schedule=0x7f080b43;

  public static final int no_translate_performance=0x7f080b45;

  public static final int no_translate_prepare_to_grab=0x7f080b4b;

  public static final int no_translate_recent_agenda=0x7f080b4c;

  public static final int no_translate_recommend_app_scope=0x7f080b4d;

  public static final int no_translate_record=0x7f080b4e;

  public static final int no_translate_sf_express=0x7f080b50;

  /**
   * The show-start texts are grouped by kind (content, infos_desc, island), and each kind lists
   * its timings in text order. So onehour always precedes start or tenmin within a kind, for
   * example 0x7f080b51, 0x7f080b52 and 0x7f080b53.
   */
  public static final int no_translate_showstart_content_onehour=0x7f080b51;

  public static final int no_translate_showstart_content_start=0x7f080b52;

  public static final int no_translate_showstart_content_tenmin=0x7f080b53;

  public static final int no_translate_showstart_infos_desc_onehour=0x7f080b54;

  public static final int no_translate_showstart_infos_desc_tenmin=0x7f080b55;

  public static final int no_translate_showstart_island_onehour=0x7f080b56;

  public static final int no_translate_showstart_island_tenmin=0x7f080b57;

  public static final int no_translate_smart_translation_title=0x7f080b58;

  public static final int no_translate_special_replace_attendance=0x7f080b59;

  public static final int no_translate_ticket_grabbing_has_started=0x7f080b5c;

  public static final int no_translate_time_remaining_until_grab=0x7f080b5d;

  public static final int no_translate_tips_jump_history=0x7f080b5e;

  public static final int no_translate_today_schedule=0x7f080b5f;

  public static final int no_translate_tomorrow_agenda=0x7f080b60;

  public static final int no_translate_translator=0x7f080b61;

  public static final int no_translate_norsabex_auth_content=0x7f080b62;

  public static final int no_translate_norsabex_auth_title=0x7f080b63;

  public static final int no_translate_upcoming_grab=0x7f080b64;

  public static final int no_translate_v_attendance=0x7f080b65;

  public static final int no_translate_work_attendance=0x7f080b66;

  public static final int no_travel_notification_content=0x7f080b67;

  public static final int no_travel_notification_title=0x7f080b68;

  public static final int no_wechat_tip=0x7f080b69;

  public static final int no_week_summary=0x7f080b6a;

  public static final int no_week_summary_temp=0x7f080b6b;

  public static final int none=0x7f080b6c;

  /**
   * The description has only a _v2 variant, while the title has _v2 and _v3 at 0x7f080b6e and
   * 0x7f080b6f. A caller pairing a title with this description must choose the title field
   * explicitly.
   */
  public static final int not_recommend_server_msg_description_v2=0x7f080b6d;

  public static final int not_recommend_this_server_title_v2=0x7f080b6e;

  public static final int not_recommend_this_server_title_v3=0x7f080b6f;

  /**
   * not_set (0x7f080b70) and no_set (0x7f080b18, further up) are separate constants with different
   * values. Swapping one name for the other still compiles, but the code then reads a different
   * entry.
   */
  public static final int not_set=0x7f080b70;

  public static final int not_tips_again=0x7f080b71;

  public static final int notice_title=0x7f080b72;

  public static final int notification=0x7f080b73;

  public static final int notification_and_status_bar_title=0x7f080b74;

  public static final int notification_card_jovi_receive=0x7f080b75;

  public static final int notification_card_receive=0x7f080b76;

  public static final int notification_error_ssl_cert_invalid=0x7f080b77;

  public static final int notification_expiring_coupon=0x7f080b78;

  public static final int notification_film_label=0x7f080b79;

  public static final int notification_film_title=0x7f080b7a;

  public static final int notification_flight_title=0x7f080b7b;

  public static final int notification_for_board_gate_change=0x7f080b7c;

  public static final int notification_look_now=0x7f080b7d;

  public static final int notification_new_msg=0x7f080b7e;

  public static final int notification_spring_act_online_contents=0x7f080b7f;

  public static final int notification_spring_act_online_title=0x7f080b80;

  public static final int notification_spring_act_second_contents=0x7f080b81;

  public static final int notification_spring_act_second_title=0x7f080b82;

  public static final int notification_spring_act_third_contents=0x7f080b83;

  public static final int notification_spring_act_third_title=0x7f080b84;

  public static final int notification_step_coupon_contents=0x7f080b85;

  public static final int notification_step_coupon_title=0x7f080b86;

  /**
   * The step notices sort by the spelled-out word, not by the amount: fifteen, five, ten,
   * thousand, twenty. A threshold of one thousand steps must use
   * notification_step_thousand_contents at 0x7f080b8d, not the first pair at 0x7f080b87.
   */
  public static final int notification_step_fifteen_thousand_contents=0x7f080b87;

  public static final int notification_step_fifteen_thousand_title=0x7f080b88;

  public static final int notification_step_five_thousand_contents=0x7f080b89;

  public static final int notification_step_five_thousand_title=0x7f080b8a;

  public static final int notification_step_ten_thousand_contents=0x7f080b8b;

  public static final int notification_step_ten_thousand_title=0x7f080b8c;

  public static final int notification_step_thousand_contents=0x7f080b8d;

  public static final int notification_step_thousand_title=0x7f080b8e;

  public static final int notification_step_twenty_thousand_contents=0x7f080b8f;

  public static final int notification_step_twenty_thousand_title=0x7f080b90;

  public static final int notification_train_title=0x7f080b91;

  public static final int notify_common_title_time=0x7f080b92;

  public static final int notify_content_express_taobao=0x7f080b93;

  public static final int notify_content_please_click_go=0x7f080b94;

  public static final int notify_content_taobao=0x7f080b95;

  public static final int notify_content_thanks_title=0x7f080b96;

  public static final int notify_content_un_auth_flight=0x7f080b97;

  /**
   * Each un_auth content id has a _big_icon partner one value higher, for example 0x7f080b97 and
   * 0x7f080b98. Code that switches layouts must name the partner field rather than add 1, because
   * the text ordering would shift if a new name sorted between them.
   */
  public static final int notify_content_un_auth_flight_big_icon=0x7f080b98;

  public static final int notify_content_un_auth_flight_train=0x7f080b99;

  public static final int notify_content_un_auth_flight_train_big_icon=0x7f080b9a;

  public static final int notify_content_un_auth_train=0x7f080b9b;

  public static final int notify_content_un_auth_train_big_icon=0x7f080b9c;

  public static final int notify_detect_skin_content=0x7f080b9d;

  public static final int notify_msg_un_auth_express=0x7f080b9e;

  public static final int notify_title_express_taobao=0x7f080b9f;

  public static final int notify_title_flight_info=0x7f080ba0;

  public static final int notify_title_taobao=0x7f080ba1;

  public static final int notify_title_un_auth_china_train=0x7f080ba2;

  public static final int notify_title_un_auth_express=0x7f080ba3;

  public static final int notify_title_un_auth_flight=0x7f080ba4;

  public static final int notify_title_un_auth_flight_and_train=0x7f080ba5;

  public static final int notify_title_un_auth_flight_china_train=0x7f080ba6;

  public static final int notify_title_un_auth_flight_train=0x7f080ba7;

  public static final int notify_title_un_auth_train=0x7f080ba8;

  public static final int notify_title_use_taobao=0x7f080ba9;

  public static final int notifying_party=0x7f080baa;

  public static final int notifying_party_tips_1=0x7f080bab;

  public static final int notifying_party_tips_2=0x7f080bac;

  public static final int notifying_party_tips_3=0x7f080bad;

  /**
   * Names are used as they stand. This one sorts after notifying_party_tips_3 because r follows i.
   * It sorts before notranslate_12306 because, after "notrans", a sorts before l, which gives it
   * 0x7f080bae.
   */
  public static final int notransalte_global_search=0x7f080bae;

  /**
   * Digits sort before the underscore (0x31 against 0x5f), so notranslate_12306 at 0x7f080baf
   * comes first. The double-underscore names follow at 0x7f080bb0 and 0x7f080bb1, and the
   * underscore in turn sorts before letters, so they precede notranslate_about_carmode.
   */
  public static final int notranslate_12306=0x7f080baf;

  public static final int notranslate__express_general=0x7f080bb0;

  public static final int notranslate__express_nearby=0x7f080bb1;

  /**
   * The bare name sorts before its numbered forms, so carmode, carmode2 and carmode3 take
   * 0x7f080bb2, 0x7f080bb3 and 0x7f080bb4 in that order.
   */
  public static final int notranslate_about_carmode=0x7f080bb2;

  public static final int notranslate_about_carmode2=0x7f080bb3;

  public static final int notranslate_about_carmode3=0x7f080bb4;

  public static final int notranslate_accept_pkg=0x7f080bb5;

  public static final int notranslate_access_sport_steps=0x7f080bb6;

  public static final int notranslate_account_sdk_callback=0x7f080bb7;

  public static final int notranslate_actively_delete=0x7f080bb8;

  public static final int notranslate_add=0x7f080bb9;

  public static final int notranslate_add_flight=0x7f080bba;

  public static final int notranslate_add_location=0x7f080bbb;

  public static final int notranslate_add_more_app=0x7f080bbc;

  public static final int notranslate_add_stroke=0x7f080bbd;

  public static final int notranslate_add_train=0x7f080bbe;

  public static final int notranslate_add_widget=0x7f080bbf;

  public static final int notranslate_add_widget_dialog=0x7f080bc0;

  public static final int notranslate_add_widget_to_mirafen=0x7f080bc1;

  public static final int notranslate_add_widget_to_launcher=0x7f080bc2;

  public static final int notranslate_agent_sign_pkg=0x7f080bc3;

  public static final int notranslate_ai_main_title=0x7f080bc4;

  public static final int notranslate_aie_commute_state_content=0x7f080bc5;

  public static final int notranslate_aie_commute_text_btn=0x7f080bc6;

  public static final int notranslate_aie_push_charge_pal_nt=0x7f080bc7;

  public static final int notranslate_aie_push_disappear=0x7f080bc8;

  public static final int notranslate_aie_push_express_nt=0x7f080bc9;

  public static final int notranslate_aie_push_flight_state=0x7f080bca;

  public static final int notranslate_aie_push_subway_code=0x7f080bcb;

  public static final int notranslate_aie_train_state_content=0x7f080bcc;

  public static final int notranslate_airplane=0x7f080bcd;

  public static final int notranslate_alipay=0x7f080bce;

  public static final int notranslate_alipay_scan=0x7f080bcf;

  public static final int notranslate_all_points=0x7f080bd0;

  public static final int notranslate_allow=0x7f080bd1;

  /**
   * allow at 0x7f080bd1 precedes allow_all_calls and allow_part_calls, and all precedes part
   * because a sorts before p. Each choice a caller offers must read its own field.
   */
  public static final int notranslate_allow_all_calls=0x7f080bd2;

  public static final int notranslate_allow_part_calls=0x7f080bd3;

  public static final int notranslate_already_granted=0x7f080bd4;

  public static final int notranslate_amap_app_name=0x7f080bd5;

  public static final int notranslate_amble=0x7f080bd6;

  public static final int notranslate_aomen=0x7f080bd7;

  public static final int notranslate_app_suggestion_second=0x7f080bd8;

  public static final int notranslate_appear=0x7f080bd9;

  /**
   * This is the last and largest value in the class, 0x7f080bda. Across the 397 constants, no two
   * fields share a value, so each name resolves to its own entry.
   */
  public static final int notranslate_area=0x7f080bda;
}
