/*
 * Holds one int constant per named string resource in this package, with no methods, no instance
 * state and no order of calls to keep. Every field is a public static final int with a literal
 * initializer, so each is a compile-time constant. In this listing the 388 values are distinct and
 * rise with the alphabetical order of the field names. The two switch_state_operate fields are
 * declared first, but their values sit where that order places them.
 */
package com.vivo.assistant.datachannel;

// Generated string resource identifiers.
public final class R$string {

    /**
     * Although declared first, this value 0x7f0813d9 and the next one, 0x7f0813da, fall between
     * switch_placeholder at 0x7f0813d8 and symbol_blue_add at 0x7f0813db, which is where
     * "switch_state" sorts after "switch_placeholder" and before "symbol". Declaration order in
     * this class is therefore not value order, and code that walks the fields in source order will
     * not see ascending values.
     */
    public final static int switch_state_operate_close=0x7f0813d9;

    public final static int switch_state_operate_open=0x7f0813da;

    /**
     * Lowest value in the class. From here through obrivik_worldcup_setting_title each constant is
     * exactly one above the previous one: 0x7f0813a2 to 0x7f0813d5 is a difference of 51, which
     * covers the 52 fields in that run.
     */
    public final static int obrivik_id_title_walkietalkie=0x7f0813a2;

    /**
     * Because these are constant variables, javac copies the literal into every class that reads
     * the field. Changing a value here reaches other classes only when they are recompiled, while
     * renaming or removing a field breaks their compilation at once.
     */
    public final static int obrivik_main_selector_category_text=0x7f0813a3;

    public final static int obrivik_notification_desktopscreen=0x7f0813a4;

    public final static int obrivik_notification_gamebox=0x7f0813a5;

    public final static int obrivik_notification_lockscreen=0x7f0813a6;

    public final static int obrivik_notification_offscreen=0x7f0813a7;

    public final static int obrivik_notification_selector_category_text=0x7f0813a8;

    public final static int obrivik_notification_settings=0x7f0813a9;

    public final static int obrivik_notification_statusbar=0x7f0813aa;

    public final static int obrivik_scene_app_store=0x7f0813ab;

    public final static int obrivik_scene_game_over_time=0x7f0813ac;

    public final static int obrivik_scene_health_care=0x7f0813ad;

    public final static int obrivik_scene_msg=0x7f0813ae;

    public final static int obrivik_scene_recorder=0x7f0813af;

    public final static int obrivik_scene_settings=0x7f0813b0;

    public final static int obrivik_scene_settings_title=0x7f0813b1;

    public final static int obrivik_scene_switch_appstore=0x7f0813b2;

    public final static int obrivik_scene_switch_bluetooth=0x7f0813b3;

    public final static int obrivik_scene_switch_focusmode=0x7f0813b4;

    public final static int obrivik_scene_switch_gamecube=0x7f0813b5;

    public final static int obrivik_scene_switch_medical_registration=0x7f0813b6;

    public final static int obrivik_scene_switch_medical_registration_summary=0x7f0813b7;

    public final static int obrivik_scene_switch_printspooler=0x7f0813b8;

    public final static int obrivik_scene_switch_safecenter=0x7f0813b9;

    public final static int obrivik_scene_take_child=0x7f0813ba;

    public final static int obrivik_scene_take_medicine=0x7f0813bb;

    public final static int obrivik_scene_translate=0x7f0813bc;

    public final static int obrivik_selector_didicar=0x7f0813bd;

    public final static int obrivik_selector_didicar_category_text=0x7f0813be;

    /**
     * The uppercase OS4 suffix is part of the field name, and Java names are case-sensitive, so a
     * reference must match it exactly. The value still follows the sort order, one above the field
     * before it.
     */
    public final static int obrivik_selector_didicar_category_text_OS4=0x7f0813bf;

    public final static int obrivik_selector_didicar_new=0x7f0813c0;

    public final static int obrivik_selector_film_category_text=0x7f0813c1;

    public final static int obrivik_selector_superclass_desc=0x7f0813c2;

    public final static int obrivik_selector_taxi_category_text=0x7f0813c3;

    public final static int obrivik_selector_taxi_category_text2=0x7f0813c4;

    public final static int obrivik_selector_taxi_category_text3=0x7f0813c5;

    public final static int obrivik_selector_widget_add_btn=0x7f0813c6;

    public final static int obrivik_selector_widget_add_guide=0x7f0813c7;

    public final static int obrivik_sound_selector=0x7f0813c8;

    public final static int obrivik_sound_selector_category_text=0x7f0813c9;

    public final static int obrivik_taxi_talkback_be_queuing=0x7f0813ca;

    public final static int obrivik_taxi_talkback_call_multi=0x7f0813cb;

    public final static int obrivik_taxi_talkback_call_timeout=0x7f0813cc;

    public final static int obrivik_taxi_talkback_drive_arrived_with_carPlate=0x7f0813cd;

    public final static int obrivik_taxi_talkback_drive_arrived_without_carPlate=0x7f0813ce;

    public final static int obrivik_taxi_talkback_drive_coming_with_carPlate=0x7f0813cf;

    public final static int obrivik_taxi_talkback_drive_coming_without_carPlate=0x7f0813d0;

    public final static int obrivik_taxi_talkback_queue_num=0x7f0813d1;

    public final static int obrivik_worldcup_dialog_msg=0x7f0813d2;

    public final static int obrivik_worldcup_normal_noc_title=0x7f0813d3;

    public final static int obrivik_worldcup_setting_summary=0x7f0813d4;

    public final static int obrivik_worldcup_setting_title=0x7f0813d5;

    /**
     * switch_off, switch_on and switch_placeholder take 0x7f0813d6 through 0x7f0813d8. The next
     * two values belong to the fields declared at the top of the class, so symbol_blue_add resumes
     * at 0x7f0813db rather than 0x7f0813d9.
     */
    public final static int switch_off=0x7f0813d6;

    public final static int switch_on=0x7f0813d7;

    public final static int switch_placeholder=0x7f0813d8;

    public final static int symbol_blue_add=0x7f0813db;

    public final static int symbol_grey_delete=0x7f0813dc;

    public final static int symbol_red_delete=0x7f0813dd;

    public final static int symposium=0x7f0813de;

    public final static int system_application_service=0x7f0813df;

    public final static int system_service=0x7f0813e0;

    public final static int system_tool=0x7f0813e1;

    public final static int talkback_back_to_main_activity=0x7f0813e2;

    public final static int talkback_button_content=0x7f0813e3;

    public final static int talkback_card_longclick_content=0x7f0813e4;

    public final static int talkback_card_longclick_jump_agenda_content=0x7f0813e5;

    public final static int talkback_card_longclick_jump_norsabex_check_seat=0x7f0813e6;

    public final static int talkback_card_longclick_jump_norsabex_details=0x7f0813e7;

    public final static int talkback_card_longclick_jump_norsabex_electronic=0x7f0813e8;

    public final static int talkback_carmode_activate=0x7f0813e9;

    public final static int talkback_carmode_add=0x7f0813ea;

    public final static int talkback_carmode_back=0x7f0813eb;

    public final static int talkback_carmode_button=0x7f0813ec;

    public final static int talkback_carmode_location=0x7f0813ed;

    public final static int talkback_carmode_main_page_back=0x7f0813ee;

    public final static int talkback_carmode_main_page_enter=0x7f0813ef;

    public final static int talkback_carmode_map=0x7f0813f0;

    public final static int talkback_carmode_move=0x7f0813f1;

    public final static int talkback_carmode_tencent_map=0x7f0813f2;

    public final static int talkback_carmode_zoom_in=0x7f0813f3;

    public final static int talkback_carmode_zoom_out=0x7f0813f4;

    public final static int talkback_ctrip_train_guide_content_new=0x7f0813f5;

    public final static int talkback_data_not_get=0x7f0813f6;

    public final static int talkback_date_to=0x7f0813f7;

    public final static int talkback_dest_weather_current_temperature=0x7f0813f8;

    public final static int talkback_dest_weather_range=0x7f0813f9;

    public final static int talkback_envolpe_float_window=0x7f0813fa;

    public final static int talkback_essential_item_selected=0x7f0813fb;

    public final static int talkback_essential_item_unselected=0x7f0813fc;

    public final static int talkback_expand=0x7f0813fd;

    public final static int talkback_express_bind_view=0x7f0813fe;

    public final static int talkback_express_card_phone_number=0x7f0813ff;

    /**
     * The step from 0x7f0813ff on the previous field to 0x7f081400 is still +1, with the carry
     * moving out of the low byte. The int values are compared as plain numbers, so this boundary
     * changes nothing about their ordering.
     */
    public final static int talkback_express_mail_number=0x7f081400;

    public final static int talkback_express_scan_number=0x7f081401;

    public final static int talkback_express_unbind_view=0x7f081402;

    public final static int talkback_film_start=0x7f081403;

    public final static int talkback_flight_activate=0x7f081404;

    public final static int talkback_flight_check_board=0x7f081405;

    public final static int talkback_flight_check_board_baggage=0x7f081406;

    public final static int talkback_flight_continue_inner_screen=0x7f081407;

    public final static int talkback_flight_data_not_update=0x7f081408;

    public final static int talkback_flight_data_resource=0x7f081409;

    public final static int talkback_flight_jump_to_norsabex=0x7f08140a;

    public final static int talkback_flight_time_station_all_content=0x7f08140b;

    public final static int talkback_flight_time_station_no_predict_time=0x7f08140c;

    public final static int talkback_fold=0x7f08140d;

    public final static int talkback_head_icon_pages=0x7f08140e;

    public final static int talkback_place=0x7f08140f;

    public final static int talkback_place_change=0x7f081410;

    public final static int talkback_place_origin=0x7f081411;

    public final static int talkback_return_to_bottom=0x7f081412;

    public final static int talkback_selected_hint=0x7f081413;

    public final static int talkback_selector_hour_number=0x7f081414;

    public final static int talkback_selector_minu_number=0x7f081415;

    public final static int talkback_switch_enable=0x7f081416;

    public final static int talkback_switch_not_enable=0x7f081417;

    public final static int talkback_time_begin=0x7f081418;

    public final static int talkback_time_begin_to_end=0x7f081419;

    public final static int talkback_time_change=0x7f08141a;

    public final static int talkback_time_origin=0x7f08141b;

    public final static int talkback_time_to_end=0x7f08141c;

    public final static int talkback_to_manual_create_card=0x7f08141d;

    public final static int talkback_train_guide_content=0x7f08141e;

    public final static int talkback_train_guide_content_new=0x7f08141f;

    public final static int talkback_train_guide_title=0x7f081420;

    public final static int talkback_train_guide_title_new=0x7f081421;

    public final static int talkback_train_select_station_arrive_time=0x7f081422;

    public final static int talkback_train_select_station_start_time=0x7f081423;

    public final static int talkback_twice_enable_expand=0x7f081424;

    public final static int talkback_twice_enable_fold=0x7f081425;

    public final static int talkback_unselected_hint=0x7f081426;

    public final static int taobao=0x7f081427;

    public final static int taopp=0x7f081428;

    public final static int tap_to_open=0x7f081429;

    public final static int target_step_count=0x7f08142a;

    public final static int task_finish=0x7f08142b;

    public final static int taxi_service_description=0x7f08142c;

    public final static int taxi_service_subtitle=0x7f08142d;

    public final static int taxi_service_title=0x7f08142e;

    public final static int taxi_service_title_report=0x7f08142f;

    public final static int taxi_start_location=0x7f081430;

    public final static int taxi_suggestion=0x7f081431;

    public final static int team_attention=0x7f081432;

    public final static int telephone=0x7f081433;

    public final static int teleport_island_dispatcher=0x7f081434;

    public final static int teleport_island_dispatcher_data_detail=0x7f081435;

    public final static int teleport_island_receive_aie_data=0x7f081436;

    public final static int teleport_island_receive_aie_data_detail=0x7f081437;

    public final static int teleport_island_register=0x7f081438;

    public final static int teleport_island_register_succ=0x7f081439;

    public final static int temp_feels_like_des_cold=0x7f08143a;

    public final static int temp_feels_like_des_comfort=0x7f08143b;

    public final static int temp_feels_like_des_extreme_cold=0x7f08143c;

    public final static int temp_feels_like_des_extreme_heat=0x7f08143d;

    public final static int temp_feels_like_des_hot=0x7f08143e;

    public final static int temp_feels_like_des_scorching_heat=0x7f08143f;

    public final static int temp_feels_like_des_severe_cold=0x7f081440;

    public final static int temp_feels_like_des_slightly_cool=0x7f081441;

    public final static int temp_feels_like_des_warm=0x7f081442;

    public final static int temp_text_prefixes_100213_main=0x7f081443;

    public final static int temp_text_prefixes_100214_btn=0x7f081444;

    public final static int temp_text_prefixes_100214_summary=0x7f081445;

    public final static int temp_text_prefixes_100214_title=0x7f081446;

    public final static int tengyunbao=0x7f081447;

    public final static int test_hook_page_2X1=0x7f081448;

    public final static int test_hook_page_2X2=0x7f081449;

    public final static int test_hook_page_4X2=0x7f08144a;

    public final static int test_hook_service_2X1=0x7f08144b;

    public final static int test_hook_service_2X2=0x7f08144c;

    public final static int test_hook_service_4X2=0x7f08144d;

    public final static int test_intent_21=0x7f08144e;

    public final static int test_intent_22=0x7f08144f;

    public final static int test_intent_42=0x7f081450;

    public final static int test_page_21=0x7f081451;

    public final static int test_page_22=0x7f081452;

    public final static int test_page_42=0x7f081453;

    public final static int test_request=0x7f081454;

    public final static int test_service_21=0x7f081455;

    public final static int test_service_22=0x7f081456;

    public final static int test_service_42=0x7f081457;

    public final static int test_title_21=0x7f081458;

    public final static int test_title_22=0x7f081459;

    public final static int test_title_42=0x7f08145a;

    public final static int text_distance=0x7f08145b;

    public final static int text_distance_unit=0x7f08145c;

    public final static int texture_title=0x7f08145d;

    public final static int thanks_btn=0x7f08145e;

    public final static int thanks_hint=0x7f08145f;

    public final static int third_content=0x7f081460;

    public final static int third_device_power_title=0x7f081461;

    public final static int third_line_text=0x7f081462;

    public final static int third_party_authorization=0x7f081463;

    public final static int thousand=0x7f081464;

    public final static int tick_todo=0x7f081465;

    public final static int tick_todo_title=0x7f081466;

    public final static int ticket_barrier=0x7f081467;

    public final static int ticket_book_cancel_install=0x7f081468;

    public final static int ticket_book_cancel_upgrade=0x7f081469;

    public final static int ticket_book_check_detail=0x7f08146a;

    public final static int ticket_book_mirafen_title=0x7f08146b;

    public final static int ticket_book_no_task=0x7f08146c;

    public final static int ticket_book_noti_check_detail=0x7f08146d;

    public final static int ticket_book_noti_check_grab_detail=0x7f08146e;

    public final static int ticket_book_noti_check_info=0x7f08146f;

    public final static int ticket_book_noti_content_activity_start=0x7f081470;

    public final static int ticket_book_noti_order_cancel=0x7f081471;

    public final static int ticket_book_noti_other_train=0x7f081472;

    public final static int ticket_book_noti_out_fail=0x7f081473;

    public final static int ticket_book_noti_title_activity_start=0x7f081474;

    public final static int ticket_book_noti_title_buy_fail=0x7f081475;

    public final static int ticket_book_noti_title_buy_success=0x7f081476;

    public final static int ticket_book_noti_title_grab_fail=0x7f081477;

    public final static int ticket_book_noti_title_grab_success=0x7f081478;

    public final static int ticket_book_noti_title_out_success=0x7f081479;

    public final static int ticket_book_noti_title_start_grab=0x7f08147a;

    public final static int ticket_book_task_num=0x7f08147b;

    public final static int ticket_booking_continue=0x7f08147c;

    public final static int ticket_booking_data_source=0x7f08147d;

    public final static int ticket_booking_data_waring=0x7f08147e;

    public final static int ticket_booking_data_waring_low_version=0x7f08147f;

    public final static int ticket_booking_date=0x7f081480;

    public final static int ticket_booking_downloading=0x7f081481;

    public final static int ticket_booking_four=0x7f081482;

    public final static int ticket_booking_gift_received=0x7f081483;

    public final static int ticket_booking_gift_received_falied_toast=0x7f081484;

    public final static int ticket_booking_gift_received_toast=0x7f081485;

    public final static int ticket_booking_helper_title=0x7f081486;

    public final static int ticket_booking_hotline=0x7f081487;

    public final static int ticket_booking_install=0x7f081488;

    public final static int ticket_booking_install_with_gift=0x7f081489;

    public final static int ticket_booking_install_without_data=0x7f08148a;

    public final static int ticket_booking_install_without_gift=0x7f08148b;

    public final static int ticket_booking_installing=0x7f08148c;

    public final static int ticket_booking_jovi_gift=0x7f08148d;

    public final static int ticket_booking_low_version=0x7f08148e;

    public final static int ticket_booking_not_download=0x7f08148f;

    public final static int ticket_booking_not_install=0x7f081490;

    public final static int ticket_booking_not_upgrage=0x7f081491;

    public final static int ticket_booking_order_bt=0x7f081492;

    public final static int ticket_booking_pausing=0x7f081493;

    public final static int ticket_booking_slogan_one=0x7f081494;

    public final static int ticket_booking_slogan_three=0x7f081495;

    public final static int ticket_booking_slogan_two=0x7f081496;

    public final static int ticket_booking_sub_slogan=0x7f081497;

    public final static int ticket_booking_toast_failed=0x7f081498;

    public final static int ticket_booking_upgrading=0x7f081499;

    public final static int ticket_booking_upgrage=0x7f08149a;

    public final static int ticket_purchase_success=0x7f08149b;

    public final static int ticket_refunded=0x7f08149c;

    public final static int ticket_refunded_success=0x7f08149d;

    public final static int ticket_reschedule_success=0x7f08149e;

    public final static int ticket_rescheduled=0x7f08149f;

    public final static int ticket_settings_message=0x7f0814a0;

    public final static int ticket_wifi_install=0x7f0814a1;

    public final static int time_clock_reminder=0x7f0814a2;

    public final static int time_clock_reminder_report=0x7f0814a3;

    public final static int time_plan_hint=0x7f0814a4;

    public final static int time_running=0x7f0814a5;

    public final static int timebox_desc=0x7f0814a6;

    public final static int timebox_title=0x7f0814a7;

    public final static int times_unit=0x7f0814a8;

    public final static int timetable_arrive=0x7f0814a9;

    public final static int timetable_set_out=0x7f0814aa;

    public final static int timetable_station=0x7f0814ab;

    public final static int timetable_station_num=0x7f0814ac;

    public final static int timetable_stay=0x7f0814ad;

    public final static int tips=0x7f0814ae;

    public final static int tips_debug_run_record=0x7f0814af;

    public final static int tips_device_connected=0x7f0814b0;

    public final static int tips_device_error_bluetooth_disable=0x7f0814b1;

    public final static int tips_device_error_firmware=0x7f0814b2;

    public final static int tips_device_error_other=0x7f0814b3;

    public final static int tips_dialog_cancel=0x7f0814b4;

    public final static int tips_ihealth_new_version=0x7f0814b5;

    /**
     * Jumps from 0x7f0814b5 on the previous field to 0x7f0814e0. The 42 values from 0x7f0814b6
     * through 0x7f0814df are held by no field here, so one identifier cannot be found by adding an
     * offset to its alphabetical neighbour.
     */
    public final static int tips_start_screen_time=0x7f0814e0;

    public final static int tips_start_sport=0x7f0814e1;

    public final static int tips_start_sporting=0x7f0814e2;

    public final static int tips_sure=0x7f0814e3;

    public final static int tips_time=0x7f0814e4;

    public final static int title_baidu_map_taxi=0x7f0814e5;

    public final static int title_baidu_map_taxi_notification=0x7f0814e6;

    public final static int title_baidu_map_taxi_notification_lockscreen=0x7f0814e7;

    public final static int title_baidu_map_taxi_notification_offscreen=0x7f0814e8;

    public final static int title_baidu_map_taxi_service=0x7f0814e9;

    public final static int title_dialog_check_device_status=0x7f0814ea;

    public final static int title_dialog_enable_bluetooth=0x7f0814eb;

    public final static int title_dialog_error_firmware=0x7f0814ec;

    public final static int title_dialog_error_other=0x7f0814ed;

    public final static int title_diloag_install_ihealth=0x7f0814ee;

    public final static int title_setting_authorization_anagement=0x7f0814ef;

    public final static int title_setting_duty_style=0x7f0814f0;

    public final static int title_setting_help=0x7f0814f1;

    public final static int title_setting_help_and_feedback=0x7f0814f2;

    public final static int title_setting_help_feedback=0x7f0814f3;

    public final static int title_setting_location_and_time_auto=0x7f0814f4;

    public final static int title_setting_location_and_time_switch=0x7f0814f5;

    public final static int title_setting_notification_switch=0x7f0814f6;

    public final static int title_setting_off_duty=0x7f0814f7;

    public final static int title_setting_on_duty=0x7f0814f8;

    public final static int title_setting_preload_card=0x7f0814f9;

    public final static int title_setting_preload_card_description=0x7f0814fa;

    public final static int title_title=0x7f0814fb;

    public final static int title_window_shareto_wechat=0x7f0814fc;

    public final static int title_wlan_key_connect=0x7f0814fd;

    public final static int title_wlan_key_connected=0x7f0814fe;

    public final static int to=0x7f0814ff;

    public final static int to_ihealth_for_more_skin_setting=0x7f081500;

    public final static int to_ihealth_for_more_sport_setting=0x7f081501;

    public final static int to_wechat_app_auth=0x7f081502;

    public final static int toast_coupon_login_tips=0x7f081503;

    public final static int toast_feedback_closed=0x7f081504;

    public final static int toast_notify_not_have_result=0x7f081505;

    public final static int toast_share_picture_failure=0x7f081506;

    public final static int today=0x7f081507;

    public final static int today_at_time_fmt=0x7f081508;

    public final static int today_classes=0x7f081509;

    public final static int today_classes_notranslate=0x7f08150a;

    public final static int today_schedule=0x7f08150b;

    public final static int today_trend=0x7f08150c;

    public final static int today_use=0x7f08150d;

    public final static int toggle_sport_mode=0x7f08150e;

    public final static int toilet=0x7f08150f;

    public final static int tomorrow=0x7f081510;

    public final static int tomorrow_agenda=0x7f081511;

    public final static int tomorrow_at_time_fmt=0x7f081512;

    public final static int tomorrow_classes=0x7f081513;

    public final static int tomorrow_classes_notranslate=0x7f081514;

    public final static int tong_cheng_card_title=0x7f081515;

    /**
     * A second gap: tong_cheng_card_title is 0x7f081515 and this field is 0x7f081521, leaving the
     * 11 values 0x7f081516 through 0x7f081520 unused in this class. Name order is kept across the
     * gap, because "tong_" sorts before "tongc" (the underscore is lower than 'c').
     */
    public final static int tong_cheng_selector_category=0x7f081521;

    public final static int tongcheng_alreay_bind=0x7f081522;

    public final static int tongcheng_authorization_bind_service_content=0x7f081523;

    public final static int tongcheng_authorization_bind_service_tip=0x7f081524;

    public final static int tongcheng_authorization_bind_service_tip_new=0x7f081525;

    public final static int tongcheng_authorization_bind_service_tip_new1=0x7f081526;

    public final static int tongcheng_banner=0x7f081527;

    public final static int tongcheng_download_title=0x7f081528;

    public final static int tongcheng_guide_authorize=0x7f081529;

    public final static int tongcheng_guide_card_hint=0x7f08152a;

    public final static int tongcheng_guide_card_hint_desc=0x7f08152b;

    public final static int tongcheng_guide_msg=0x7f08152c;

    public final static int tongcheng_guide_title=0x7f08152d;

    public final static int tongcheng_jump_talkback=0x7f08152e;

    public final static int tongcheng_selector_open_service_content=0x7f08152f;

    public final static int tongcheng_source=0x7f081530;

    public final static int tongcheng_tips=0x7f081531;

    public final static int tongcheng_tips_service=0x7f081532;

    public final static int tongcheng_unauthorized_hint=0x7f081533;

    public final static int tongcheng_unbind=0x7f081534;

    public final static int tongdiyiyou=0x7f081535;

    public final static int tongluxiaozhan=0x7f081536;

    public final static int total_cycling_record_miles=0x7f081537;

    public final static int total_running_record_miles=0x7f081538;

    public final static int total_sleep_time=0x7f081539;

    public final static int total_steps=0x7f08153a;

    public final static int touch_twice_enable_funtion_window=0x7f08153b;

    public final static int touch_twice_enable_hint=0x7f08153c;

    public final static int touring_line=0x7f08153d;

    public final static int tourism_pic=0x7f08153e;

    public final static int tourism_promotion_title=0x7f08153f;

    public final static int tpp_app_uninstall=0x7f081540;

    public final static int tpp_data_error=0x7f081541;

    public final static int tpp_jump_error=0x7f081542;

    public final static int traffic_information=0x7f081543;

    public final static int train_12306_btn_name=0x7f081544;

    public final static int train_12306_data_tips_in_delay_status=0x7f081545;

    public final static int train_12306_page_name=0x7f081546;

    public final static int train_12306_source=0x7f081547;

    public final static int train_12306_source_new=0x7f081548;

    public final static int train_arrival=0x7f081549;

    public final static int train_authority_fail=0x7f08154a;

    public final static int train_authority_success=0x7f08154b;

    public final static int train_broadcast_departure_time=0x7f08154c;

    public final static int train_broadcast_late_notice=0x7f08154d;

    public final static int train_broadcast_notice_of_outage=0x7f08154e;

    public final static int train_broadcast_pay_attention_to_the_ticket_inspection_notice=0x7f08154f;

    public final static int train_broadcast_seat_number=0x7f081550;

    public final static int train_broadcast_ticket_gate_changes=0x7f081551;

    public final static int train_broadcast_ticket_gate_changes_common_hint=0x7f081552;

    public final static int train_broadcast_trips=0x7f081553;

    public final static int train_broadcast_wicket=0x7f081554;

    public final static int train_cancell_state=0x7f081555;

    public final static int train_card_12306_guide_text=0x7f081556;

    public final static int train_card_guide_del=0x7f081557;

    public final static int train_card_guide_setting=0x7f081558;

    public final static int train_card_guide_text=0x7f081559;

    /**
     * Highest value in the class. From 0x7f0813a2 to 0x7f08155a there are 441 values; removing the
     * 42 and 11 left open by the two gaps leaves the 388 fields declared here, so every other
     * value in that span is used exactly once.
     */
    public final static int train_card_status_traveling=0x7f08155a;

}
