/*
 * Declares 419 int constants that map string-resource names to the numeric ids Android's resource
 * system uses. Code can name a string by field and pass the int to calls such as
 * Context.getString(int). The fields share no state and need no call order; each is a compile-time
 * constant. Values rise strictly in line order from 0x7f08142c to 0x7f081604, so no two fields
 * share an id. Three jumps in the sequence mean the ids are not one unbroken run.
 */
package com.vivo.assistant.operation;

/**
 * The class holds only public static final int fields and is final, so it carries no behaviour to
 * subclass or instantiate. Each field is a primitive constant set by a literal, so javac copies
 * its value into every class that reads it. A class compiled against an older value keeps that
 * value until it is recompiled, so changing a number here without rebuilding every reader leaves
 * them out of step.
 */
public final class R$string {
    /**
     * Each value follows the standard Android id layout: top byte 0x7f is the package id, next
     * byte 0x08 is the type id, and the low 16 bits are the entry. Every field in this class has
     * the same top two bytes, so only the entry differs. Here it is 0x142c, which is 5164, and the
     * next line's 0x142d is one higher.
     */
    public static final int taxi_service_description=0x7f08142c;
    /**
     * An id is only a number. Context.getString(int) resolves it against the app's resource table
     * at run time and throws Resources.NotFoundException if the running package has no string with
     * that id, so a wrong int compiles fine and fails only when looked up.
     */
    public static final int taxi_service_subtitle=0x7f08142d;
    public static final int taxi_service_title=0x7f08142e;
    /**
     * A field with a _report suffix is a separate resource from the field without it, with its own
     * id: 0x7f08142f here versus 0x7f08142e on the line above. Passing one where the other is
     * meant still compiles and resolves, but to the other entry.
     */
    public static final int taxi_service_title_report=0x7f08142f;
    public static final int taxi_start_location=0x7f081430;
    public static final int taxi_suggestion=0x7f081431;
    public static final int team_attention=0x7f081432;
    public static final int telephone=0x7f081433;
    public static final int teleport_island_dispatcher=0x7f081434;
    public static final int teleport_island_dispatcher_data_detail=0x7f081435;
    public static final int teleport_island_receive_aie_data=0x7f081436;
    public static final int teleport_island_receive_aie_data_detail=0x7f081437;
    public static final int teleport_island_register=0x7f081438;
    public static final int teleport_island_register_succ=0x7f081439;
    /**
     * The temp_feels_like_des_ group is declared in name order, not along any scale the names
     * suggest. The ids therefore say nothing about how the descriptions rank against each other,
     * and code that needs such an order must impose it itself rather than compare these ints.
     */
    public static final int temp_feels_like_des_cold=0x7f08143a;
    public static final int temp_feels_like_des_comfort=0x7f08143b;
    public static final int temp_feels_like_des_extreme_cold=0x7f08143c;
    public static final int temp_feels_like_des_extreme_heat=0x7f08143d;
    public static final int temp_feels_like_des_hot=0x7f08143e;
    public static final int temp_feels_like_des_scorching_heat=0x7f08143f;
    public static final int temp_feels_like_des_severe_cold=0x7f081440;
    public static final int temp_feels_like_des_slightly_cool=0x7f081441;
    public static final int temp_feels_like_des_warm=0x7f081442;
    /**
     * The digits inside names such as temp_text_prefixes_100213_main are part of the identifier
     * only. The field's value, 0x7f081443, has no arithmetic relation to them, so a caller cannot
     * build or derive an id from those digits.
     */
    public static final int temp_text_prefixes_100213_main=0x7f081443;
    public static final int temp_text_prefixes_100214_btn=0x7f081444;
    public static final int temp_text_prefixes_100214_summary=0x7f081445;
    public static final int temp_text_prefixes_100214_title=0x7f081446;
    public static final int tengyunbao=0x7f081447;
    /**
     * The test_hook_ and test_ fields on the following lines are ordinary constants like the rest.
     * Suffixes such as 2X1 and 21 make different names, so test_hook_page_2X1 (0x7f081448) and
     * test_page_21 (0x7f081451) are distinct ids. A reference must match the exact case of the X,
     * since Java names are case-sensitive.
     */
    public static final int test_hook_page_2X1=0x7f081448;
    public static final int test_hook_page_2X2=0x7f081449;
    public static final int test_hook_page_4X2=0x7f08144a;
    public static final int test_hook_service_2X1=0x7f08144b;
    public static final int test_hook_service_2X2=0x7f08144c;
    public static final int test_hook_service_4X2=0x7f08144d;
    public static final int test_intent_21=0x7f08144e;
    public static final int test_intent_22=0x7f08144f;
    public static final int test_intent_42=0x7f081450;
    public static final int test_page_21=0x7f081451;
    public static final int test_page_22=0x7f081452;
    public static final int test_page_42=0x7f081453;
    public static final int test_request=0x7f081454;
    public static final int test_service_21=0x7f081455;
    public static final int test_service_22=0x7f081456;
    public static final int test_service_42=0x7f081457;
    public static final int test_title_21=0x7f081458;
    public static final int test_title_22=0x7f081459;
    public static final int test_title_42=0x7f08145a;
    public static final int text_distance=0x7f08145b;
    public static final int text_distance_unit=0x7f08145c;
    public static final int texture_title=0x7f08145d;
    public static final int thanks_btn=0x7f08145e;
    public static final int thanks_hint=0x7f08145f;
    public static final int third_content=0x7f081460;
    public static final int third_device_power_title=0x7f081461;
    public static final int third_line_text=0x7f081462;
    public static final int third_party_authorization=0x7f081463;
    /**
     * A name that reads like a quantity carries no such value: thousand holds the id 0x7f081464,
     * which as a decimal int is 2131235940. Any number the resource represents comes only from the
     * looked-up string, never from this field.
     */
    public static final int thousand=0x7f081464;
    public static final int tick_todo=0x7f081465;
    public static final int tick_todo_title=0x7f081466;
    public static final int ticket_barrier=0x7f081467;
    public static final int ticket_book_cancel_install=0x7f081468;
    public static final int ticket_book_cancel_upgrade=0x7f081469;
    public static final int ticket_book_check_detail=0x7f08146a;
    public static final int ticket_book_mirafen_title=0x7f08146b;
    public static final int ticket_book_no_task=0x7f08146c;
    public static final int ticket_book_noti_check_detail=0x7f08146d;
    public static final int ticket_book_noti_check_grab_detail=0x7f08146e;
    public static final int ticket_book_noti_check_info=0x7f08146f;
    public static final int ticket_book_noti_content_activity_start=0x7f081470;
    public static final int ticket_book_noti_order_cancel=0x7f081471;
    public static final int ticket_book_noti_other_train=0x7f081472;
    public static final int ticket_book_noti_out_fail=0x7f081473;
    public static final int ticket_book_noti_title_activity_start=0x7f081474;
    public static final int ticket_book_noti_title_buy_fail=0x7f081475;
    public static final int ticket_book_noti_title_buy_success=0x7f081476;
    public static final int ticket_book_noti_title_grab_fail=0x7f081477;
    public static final int ticket_book_noti_title_grab_success=0x7f081478;
    public static final int ticket_book_noti_title_out_success=0x7f081479;
    public static final int ticket_book_noti_title_start_grab=0x7f08147a;
    public static final int ticket_book_task_num=0x7f08147b;
    public static final int ticket_booking_continue=0x7f08147c;
    public static final int ticket_booking_data_source=0x7f08147d;
    /**
     * Field names must be written in code exactly as declared, for example
     * ticket_booking_data_waring here or ticket_booking_not_upgrage below. Because these are
     * static fields rather than string keys, any other spelling is a compile error, not a runtime
     * lookup miss.
     */
    public static final int ticket_booking_data_waring=0x7f08147e;
    public static final int ticket_booking_data_waring_low_version=0x7f08147f;
    public static final int ticket_booking_date=0x7f081480;
    public static final int ticket_booking_downloading=0x7f081481;
    public static final int ticket_booking_four=0x7f081482;
    public static final int ticket_booking_gift_received=0x7f081483;
    public static final int ticket_booking_gift_received_falied_toast=0x7f081484;
    public static final int ticket_booking_gift_received_toast=0x7f081485;
    public static final int ticket_booking_helper_title=0x7f081486;
    public static final int ticket_booking_hotline=0x7f081487;
    public static final int ticket_booking_install=0x7f081488;
    public static final int ticket_booking_install_with_gift=0x7f081489;
    public static final int ticket_booking_install_without_data=0x7f08148a;
    public static final int ticket_booking_install_without_gift=0x7f08148b;
    public static final int ticket_booking_installing=0x7f08148c;
    public static final int ticket_booking_jovi_gift=0x7f08148d;
    public static final int ticket_booking_low_version=0x7f08148e;
    public static final int ticket_booking_not_download=0x7f08148f;
    public static final int ticket_booking_not_install=0x7f081490;
    public static final int ticket_booking_not_upgrage=0x7f081491;
    public static final int ticket_booking_order_bt=0x7f081492;
    public static final int ticket_booking_pausing=0x7f081493;
    public static final int ticket_booking_slogan_one=0x7f081494;
    public static final int ticket_booking_slogan_three=0x7f081495;
    public static final int ticket_booking_slogan_two=0x7f081496;
    public static final int ticket_booking_sub_slogan=0x7f081497;
    public static final int ticket_booking_toast_failed=0x7f081498;
    public static final int ticket_booking_upgrading=0x7f081499;
    public static final int ticket_booking_upgrage=0x7f08149a;
    public static final int ticket_purchase_success=0x7f08149b;
    public static final int ticket_refunded=0x7f08149c;
    public static final int ticket_refunded_success=0x7f08149d;
    public static final int ticket_reschedule_success=0x7f08149e;
    public static final int ticket_rescheduled=0x7f08149f;
    public static final int ticket_settings_message=0x7f0814a0;
    public static final int ticket_wifi_install=0x7f0814a1;
    public static final int time_clock_reminder=0x7f0814a2;
    public static final int time_clock_reminder_report=0x7f0814a3;
    public static final int time_plan_hint=0x7f0814a4;
    public static final int time_running=0x7f0814a5;
    public static final int timebox_desc=0x7f0814a6;
    public static final int timebox_title=0x7f0814a7;
    public static final int times_unit=0x7f0814a8;
    public static final int timetable_arrive=0x7f0814a9;
    public static final int timetable_set_out=0x7f0814aa;
    public static final int timetable_station=0x7f0814ab;
    public static final int timetable_station_num=0x7f0814ac;
    public static final int timetable_stay=0x7f0814ad;
    /**
     * The short name tips (0x7f0814ae) is one field like any other. It does not group the tips_
     * fields that follow, and a shared prefix implies nothing shared in value, so code cannot
     * collect a prefix's strings by reading a range of ids from this class.
     */
    public static final int tips=0x7f0814ae;
    public static final int tips_debug_run_record=0x7f0814af;
    public static final int tips_device_connected=0x7f0814b0;
    public static final int tips_device_error_bluetooth_disable=0x7f0814b1;
    public static final int tips_device_error_firmware=0x7f0814b2;
    public static final int tips_device_error_other=0x7f0814b3;
    public static final int tips_dialog_cancel=0x7f0814b4;
    public static final int tips_ihealth_new_version=0x7f0814b5;
    /**
     * The sequence jumps here from 0x7f0814b5 on the line above to 0x7f0814e0, a step of 0x2b. The
     * 42 ids from 0x7f0814b6 through 0x7f0814df are held by no field in this class. Code that adds
     * 1 to one field's value to reach the next name would land in that range instead of on
     * tips_start_screen_time.
     */
    public static final int tips_start_screen_time=0x7f0814e0;
    public static final int tips_start_sport=0x7f0814e1;
    public static final int tips_start_sporting=0x7f0814e2;
    public static final int tips_sure=0x7f0814e3;
    public static final int tips_time=0x7f0814e4;
    public static final int title_baidu_map_taxi=0x7f0814e5;
    public static final int title_baidu_map_taxi_notification=0x7f0814e6;
    public static final int title_baidu_map_taxi_notification_lockscreen=0x7f0814e7;
    public static final int title_baidu_map_taxi_notification_offscreen=0x7f0814e8;
    public static final int title_baidu_map_taxi_service=0x7f0814e9;
    public static final int title_dialog_check_device_status=0x7f0814ea;
    public static final int title_dialog_enable_bluetooth=0x7f0814eb;
    public static final int title_dialog_error_firmware=0x7f0814ec;
    public static final int title_dialog_error_other=0x7f0814ed;
    public static final int title_diloag_install_ihealth=0x7f0814ee;
    public static final int title_setting_authorization_anagement=0x7f0814ef;
    public static final int title_setting_duty_style=0x7f0814f0;
    /**
     * title_setting_help, title_setting_help_and_feedback and title_setting_help_feedback are
     * three separate fields with consecutive ids 0x7f0814f1, 0x7f0814f2 and 0x7f0814f3. Their
     * similar names do not make them aliases, so swapping one for another changes which resource
     * is loaded.
     */
    public static final int title_setting_help=0x7f0814f1;
    public static final int title_setting_help_and_feedback=0x7f0814f2;
    public static final int title_setting_help_feedback=0x7f0814f3;
    public static final int title_setting_location_and_time_auto=0x7f0814f4;
    public static final int title_setting_location_and_time_switch=0x7f0814f5;
    public static final int title_setting_notification_switch=0x7f0814f6;
    public static final int title_setting_off_duty=0x7f0814f7;
    public static final int title_setting_on_duty=0x7f0814f8;
    public static final int title_setting_preload_card=0x7f0814f9;
    public static final int title_setting_preload_card_description=0x7f0814fa;
    public static final int title_title=0x7f0814fb;
    public static final int title_window_shareto_wechat=0x7f0814fc;
    public static final int title_wlan_key_connect=0x7f0814fd;
    public static final int title_wlan_key_connected=0x7f0814fe;
    public static final int to=0x7f0814ff;
    public static final int to_ihealth_for_more_skin_setting=0x7f081500;
    public static final int to_ihealth_for_more_sport_setting=0x7f081501;
    public static final int to_wechat_app_auth=0x7f081502;
    public static final int toast_coupon_login_tips=0x7f081503;
    public static final int toast_feedback_closed=0x7f081504;
    public static final int toast_notify_not_have_result=0x7f081505;
    public static final int toast_share_picture_failure=0x7f081506;
    public static final int today=0x7f081507;
    public static final int today_at_time_fmt=0x7f081508;
    public static final int today_classes=0x7f081509;
    /**
     * The _notranslate variant (0x7f08150a) is a separate entry from today_classes (0x7f081509),
     * as is the matching tomorrow_ pair further down. Each pair differs only by suffix, and the id
     * passed to a lookup, not anything in this class, decides which entry is returned.
     */
    public static final int today_classes_notranslate=0x7f08150a;
    public static final int today_schedule=0x7f08150b;
    public static final int today_trend=0x7f08150c;
    public static final int today_use=0x7f08150d;
    public static final int toggle_sport_mode=0x7f08150e;
    public static final int toilet=0x7f08150f;
    public static final int tomorrow=0x7f081510;
    public static final int tomorrow_agenda=0x7f081511;
    public static final int tomorrow_at_time_fmt=0x7f081512;
    public static final int tomorrow_classes=0x7f081513;
    public static final int tomorrow_classes_notranslate=0x7f081514;
    public static final int tong_cheng_card_title=0x7f081515;
    /**
     * Another jump: the value rises from 0x7f081515 on the line above to 0x7f081521, skipping the
     * 11 ids 0x7f081516 to 0x7f081520. No field here uses those ids, so the two fields on either
     * side of this jump are twelve apart despite sitting on adjacent lines.
     */
    public static final int tong_cheng_selector_category=0x7f081521;
    public static final int tongcheng_alreay_bind=0x7f081522;
    public static final int tongcheng_authorization_bind_service_content=0x7f081523;
    public static final int tongcheng_authorization_bind_service_tip=0x7f081524;
    /**
     * The _new and _new1 suffixes give two more distinct fields, 0x7f081525 and 0x7f081526, after
     * the base name at 0x7f081524. Nothing in this class links the three, so code that picks one
     * must name it directly.
     */
    public static final int tongcheng_authorization_bind_service_tip_new=0x7f081525;
    public static final int tongcheng_authorization_bind_service_tip_new1=0x7f081526;
    public static final int tongcheng_banner=0x7f081527;
    public static final int tongcheng_download_title=0x7f081528;
    public static final int tongcheng_guide_authorize=0x7f081529;
    public static final int tongcheng_guide_card_hint=0x7f08152a;
    public static final int tongcheng_guide_card_hint_desc=0x7f08152b;
    public static final int tongcheng_guide_msg=0x7f08152c;
    public static final int tongcheng_guide_title=0x7f08152d;
    public static final int tongcheng_jump_talkback=0x7f08152e;
    public static final int tongcheng_selector_open_service_content=0x7f08152f;
    public static final int tongcheng_source=0x7f081530;
    public static final int tongcheng_tips=0x7f081531;
    public static final int tongcheng_tips_service=0x7f081532;
    public static final int tongcheng_unauthorized_hint=0x7f081533;
    public static final int tongcheng_unbind=0x7f081534;
    public static final int tongdiyiyou=0x7f081535;
    public static final int tongluxiaozhan=0x7f081536;
    public static final int total_cycling_record_miles=0x7f081537;
    public static final int total_running_record_miles=0x7f081538;
    public static final int total_sleep_time=0x7f081539;
    public static final int total_steps=0x7f08153a;
    public static final int touch_twice_enable_funtion_window=0x7f08153b;
    public static final int touch_twice_enable_hint=0x7f08153c;
    public static final int touring_line=0x7f08153d;
    public static final int tourism_pic=0x7f08153e;
    public static final int tourism_promotion_title=0x7f08153f;
    public static final int tpp_app_uninstall=0x7f081540;
    public static final int tpp_data_error=0x7f081541;
    public static final int tpp_jump_error=0x7f081542;
    public static final int traffic_information=0x7f081543;
    public static final int train_12306_btn_name=0x7f081544;
    public static final int train_12306_data_tips_in_delay_status=0x7f081545;
    public static final int train_12306_page_name=0x7f081546;
    public static final int train_12306_source=0x7f081547;
    public static final int train_12306_source_new=0x7f081548;
    public static final int train_arrival=0x7f081549;
    public static final int train_authority_fail=0x7f08154a;
    public static final int train_authority_success=0x7f08154b;
    public static final int train_broadcast_departure_time=0x7f08154c;
    public static final int train_broadcast_late_notice=0x7f08154d;
    public static final int train_broadcast_notice_of_outage=0x7f08154e;
    public static final int train_broadcast_pay_attention_to_the_ticket_inspection_notice=0x7f08154f;
    public static final int train_broadcast_seat_number=0x7f081550;
    public static final int train_broadcast_ticket_gate_changes=0x7f081551;
    public static final int train_broadcast_ticket_gate_changes_common_hint=0x7f081552;
    public static final int train_broadcast_trips=0x7f081553;
    public static final int train_broadcast_wicket=0x7f081554;
    public static final int train_cancell_state=0x7f081555;
    public static final int train_card_12306_guide_text=0x7f081556;
    public static final int train_card_guide_del=0x7f081557;
    public static final int train_card_guide_setting=0x7f081558;
    public static final int train_card_guide_text=0x7f081559;
    public static final int train_card_status_traveling=0x7f08155a;
    public static final int train_card_talkback_arrive=0x7f08155b;
    public static final int train_card_talkback_departure=0x7f08155c;
    public static final int train_card_talkback_trip_time=0x7f08155d;
    public static final int train_card_tips_guide=0x7f08155e;
    public static final int train_card_title_company=0x7f08155f;
    public static final int train_card_widget_guide=0x7f081560;
    public static final int train_crgecentl_source=0x7f081561;
    public static final int train_ctrip_main_title=0x7f081562;
    public static final int train_ctrip_second_title=0x7f081563;
    public static final int train_depart=0x7f081564;
    public static final int train_depart_happy_spring_festival=0x7f081565;
    public static final int train_departure=0x7f081566;
    public static final int train_departure_reminder=0x7f081567;
    public static final int train_gate=0x7f081568;
    public static final int train_gate_new=0x7f081569;
    public static final int train_hint_item_seat=0x7f08156a;
    public static final int train_later=0x7f08156b;
    public static final int train_notification_content=0x7f08156c;
    public static final int train_notification_title=0x7f08156d;
    public static final int train_number=0x7f08156e;
    public static final int train_outage_state=0x7f08156f;
    public static final int train_passenger=0x7f081570;
    public static final int train_pending_travel=0x7f081571;
    public static final int train_scheduled_arrival=0x7f081572;
    public static final int train_scheduled_departure=0x7f081573;
    /**
     * train_seat through train_seat_number occupy the five consecutive ids 0x7f081574 to
     * 0x7f081578. Sharing the train_seat prefix gives them no common value, and each lookup
     * returns only its own entry.
     */
    public static final int train_seat=0x7f081574;
    public static final int train_seat_card=0x7f081575;
    public static final int train_seat_card_name=0x7f081576;
    public static final int train_seat_num=0x7f081577;
    public static final int train_seat_number=0x7f081578;
    public static final int train_service=0x7f081579;
    public static final int train_service_report=0x7f08157a;
    public static final int train_service_subtitle=0x7f08157b;
    public static final int train_service_subtitle_new=0x7f08157c;
    public static final int train_set_out=0x7f08157d;
    public static final int train_share_view_ctrip_data_source=0x7f08157e;
    public static final int train_share_view_gtgj_data_source=0x7f08157f;
    public static final int train_share_view_tongcheng_data_source=0x7f081580;
    public static final int train_source=0x7f081581;
    public static final int train_source_statement_crgecent=0x7f081582;
    public static final int train_source_statement_gtgj=0x7f081583;
    public static final int train_source_statement_tongcheng=0x7f081584;
    public static final int train_source_statement_xiecheng=0x7f081585;
    public static final int train_state_delay=0x7f081586;
    public static final int train_station=0x7f081587;
    public static final int train_status_success_ticket_issued=0x7f081588;
    /**
     * train_steat (0x7f081589) and train_seat (0x7f081574) differ by two swapped letters but are
     * separate fields, 21 ids apart (0x89 minus 0x74 is 0x15). The compiler accepts both
     * spellings, so a reference must use whichever one names the intended resource.
     */
    public static final int train_steat=0x7f081589;
    public static final int train_suggest_status_tips=0x7f08158a;
    /**
     * From here the names break from alphabetical order, since train_obrivik_ follows
     * train_suggest_, yet the values keep rising by one, from 0x7f08158a to 0x7f08158b. Id order
     * in this class follows line order, not name order, so sorting fields by name does not sort
     * them by value.
     */
    public static final int train_obrivik_talkback_content1=0x7f08158b;
    public static final int train_obrivik_talkback_content2=0x7f08158c;
    public static final int train_obrivik_talkback_content3=0x7f08158d;
    public static final int train_obrivik_talkback_content4=0x7f08158e;
    public static final int train_obrivik_talkback_gate=0x7f08158f;
    public static final int train_obrivik_talkback_seat=0x7f081590;
    /**
     * The six train_obrivik_ fields fill 0x7f08158b through 0x7f081590, and the run continues here
     * at 0x7f081591 with no gap between them.
     */
    public static final int train_ticket=0x7f081591;
    public static final int train_timetable=0x7f081592;
    public static final int train_tips=0x7f081593;
    public static final int train_tongcheng_main_title=0x7f081594;
    public static final int train_tongcheng_second_title=0x7f081595;
    public static final int train_travel_status_stop=0x7f081596;
    public static final int training=0x7f081597;
    public static final int travel_checkin=0x7f081598;
    public static final int travel_detail=0x7f081599;
    public static final int travel_detail_maidian_str=0x7f08159a;
    public static final int travel_flight_checkin=0x7f08159b;
    public static final int travel_has_arrival_content=0x7f08159c;
    public static final int travel_has_arrival_title=0x7f08159d;
    public static final int travel_i_roaming=0x7f08159e;
    public static final int travel_lifestyle_services=0x7f08159f;
    public static final int travel_lockscreen_tips=0x7f0815a0;
    /**
     * travel_lockscreen_tips_rom_11 (0x7f0815a1) sits one id above travel_lockscreen_tips
     * (0x7f0815a0). The trailing digits are name text only, so nothing selects between the two
     * from that number; the calling code names whichever field it needs.
     */
    public static final int travel_lockscreen_tips_rom_11=0x7f0815a1;
    public static final int travel_lockscreen_title=0x7f0815a2;
    public static final int travel_navigation=0x7f0815a3;
    public static final int travel_remind_card=0x7f0815a4;
    public static final int travel_service=0x7f0815a5;
    public static final int travel_taxi=0x7f0815a6;
    public static final int travel_taxi_maidian_str=0x7f0815a7;
    public static final int travel_trip=0x7f0815a8;
    public static final int travel_trip_maidian_str=0x7f0815a9;
    public static final int travel_unauthorized_hint=0x7f0815aa;
    public static final int traveling_translator=0x7f0815ab;
    public static final int trends_failed=0x7f0815ac;
    public static final int trends_title=0x7f0815ad;
    public static final int trigger_suggestion_island=0x7f0815ae;
    public static final int trip_add_clothes=0x7f0815af;
    public static final int trip_add_clothes_water=0x7f0815b0;
    public static final int trip_around_you=0x7f0815b1;
    public static final int trip_check_no_forget=0x7f0815b2;
    public static final int trip_destination_cold=0x7f0815b3;
    public static final int trip_destination_hot=0x7f0815b4;
    public static final int trip_explore_scene=0x7f0815b5;
    public static final int trip_hava_fun=0x7f0815b6;
    public static final int trip_higher_temp_reminder=0x7f0815b7;
    public static final int trip_lower_temp_reminder=0x7f0815b8;
    public static final int trip_main_content1=0x7f0815b9;
    public static final int trip_main_content2=0x7f0815ba;
    public static final int trip_main_content3=0x7f0815bb;
    public static final int trip_main_content4=0x7f0815bc;
    public static final int trip_main_summary1=0x7f0815bd;
    public static final int trip_main_summary2=0x7f0815be;
    public static final int trip_main_summary3=0x7f0815bf;
    public static final int trip_practical_packing_list=0x7f0815c0;
    public static final int trip_provide_strategy=0x7f0815c1;
    public static final int trip_slow_have_fun=0x7f0815c2;
    public static final int trip_station=0x7f0815c3;
    public static final int trip_title=0x7f0815c4;
    public static final int trip_to_city_check_no_forget=0x7f0815c5;
    public static final int try_immediate=0x7f0815c6;
    public static final int turn_off=0x7f0815c7;
    public static final int turn_on=0x7f0815c8;
    public static final int turn_on_smart_services=0x7f0815c9;
    public static final int turn_on_smart_services_dialog_message=0x7f0815ca;
    public static final int tuxigui=0x7f0815cb;
    public static final int type_thanks=0x7f0815cc;
    public static final int type_travel=0x7f0815cd;
    /**
     * Names are compared case-sensitively and character by character. A near-identical name with a
     * different prefix, such as uauth_ versus norsabex_, is a different resource.
     */
    public static final int uauth_main_text=0x7f0815ce;
    /**
     * The norsabex_ block continues the numbering directly from the field above, 0x7f0815ce to
     * 0x7f0815cf, and runs through 0x7f0815eb: 29 fields, after which the u names resume at
     * 0x7f0815ec. Like the train block earlier, its place in value order does not match its place
     * in name order.
     */
    public static final int norsabex_ai_poll=0x7f0815cf;
    public static final int norsabex_auth_dialog_alive=0x7f0815d0;
    public static final int norsabex_auth_msg=0x7f0815d1;
    public static final int norsabex_auth_title=0x7f0815d2;
    public static final int norsabex_authority_hint=0x7f0815d3;
    public static final int norsabex_card_state_tips=0x7f0815d4;
    public static final int norsabex_click_to_history=0x7f0815d5;
    public static final int norsabex_data_source=0x7f0815d6;
    public static final int norsabex_desc=0x7f0815d7;
    public static final int norsabex_dialog_title=0x7f0815d8;
    public static final int norsabex_download_message=0x7f0815d9;
    public static final int norsabex_download_title=0x7f0815da;
    public static final int norsabex_privacy_desc_one=0x7f0815db;
    public static final int norsabex_privacy_desc_three=0x7f0815dc;
    public static final int norsabex_privacy_desc_two=0x7f0815dd;
    public static final int norsabex_privacy_sub_title=0x7f0815de;
    public static final int norsabex_privacy_title=0x7f0815df;
    public static final int norsabex_state_tips=0x7f0815e0;
    public static final int norsabex_tips_service=0x7f0815e1;
    public static final int norsabex_unauthorized_hint=0x7f0815e2;
    public static final int norsabex_unauthorized_new_hint=0x7f0815e3;
    public static final int norsabex_unbind_dialog_hint=0x7f0815e4;
    public static final int norsabex_unbind_push_message=0x7f0815e5;
    public static final int norsabex_unbind_push_message_show=0x7f0815e6;
    public static final int norsabex_unbind_push_title=0x7f0815e7;
    public static final int norsabex_unbind_push_title_show=0x7f0815e8;
    public static final int norsabex_update_dialog_button=0x7f0815e9;
    public static final int norsabex_update_dialog_title=0x7f0815ea;
    public static final int norsabex_update_message=0x7f0815eb;
    public static final int unauthor_btn_placeholder=0x7f0815ec;
    public static final int unbind_alipay_dialog_tx=0x7f0815ed;
    public static final int unbind_crgecent_tips=0x7f0815ee;
    public static final int unbind_ctrip_dialog_tx=0x7f0815ef;
    public static final int unbind_dialog_tx=0x7f0815f0;
    public static final int unbind_heart_rate=0x7f0815f1;
    public static final int unbind_railway12306_content=0x7f0815f2;
    public static final int unbind_railway12306_title=0x7f0815f3;
    public static final int unbind_tongcheng_dialog_tx=0x7f0815f4;
    public static final int unbind_tongcheng_tips=0x7f0815f5;
    /**
     * The last jump in the file: 0x7f0815f5 on the line above is followed by 0x7f0815f7 here.
     * 0x7f0815f6 is therefore held by no field in this class, and this field is two ids above the
     * one before it rather than one.
     */
    public static final int unlock_running=0x7f0815f7;
    /**
     * Despite names that read like actions, this field and the next are int constants like the
     * rest. Reading them runs no code and registers or unregisters nothing; they only identify
     * resources.
     */
    public static final int unregister_any_car_bluetooth_device=0x7f0815f8;
    public static final int unregister_first_sport_event_listener=0x7f0815f9;
    public static final int update_btn=0x7f0815fa;
    public static final int update_content=0x7f0815fb;
    public static final int update_data=0x7f0815fc;
    public static final int update_title=0x7f0815fd;
    public static final int update_xx_content=0x7f0815fe;
    public static final int update_xx_title=0x7f0815ff;
    public static final int upgrade_main_content=0x7f081600;
    public static final int upgrade_main_summary=0x7f081601;
    public static final int use_guide=0x7f081602;
    public static final int use_skill=0x7f081603;
    /**
     * The final and largest value is 0x7f081604. The span from 0x7f08142c at the top covers 473
     * ids, and subtracting the 42, 11 and 1 ids skipped at the three jumps leaves 419, one per
     * field. Recomputing this count after an edit shows whether every field still has its own id.
     */
    public static final int use_skill_report=0x7f081604;
}
