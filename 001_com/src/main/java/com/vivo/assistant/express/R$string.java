/*
 * Holds integer identifiers and nothing else: one final class of public static final int fields,
 * each binding a name to a fixed hexadecimal value, with no methods, no instance fields and no
 * logic. Callers read a field by name and pass the number on, and nothing here is computed at run
 * time. Every field shares the upper half 0x7f08. Their lower halves run from 0x0bf0 to 0x0d8b,
 * rising by exactly one per field in declaration order, so the 412 values are all distinct.
 */
package com.vivo.assistant.express;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance carries no state because every member is static. Each field is
 * a compile-time constant. Code elsewhere that reads one has the number inlined into its own class
 * file when compiled. Editing a value here therefore reaches such callers only after they are
 * recompiled too.
 */
public final class R$string {
	/**
	 * First and lowest value. Read as 0x7f080bf0 it equals 2131233776 in decimal: 0x7f080000 is
	 * 2130706432, and 0x0bf0 adds 3056. The leading byte 0x7f is below 0x80, so the sign bit is
	 * clear and the value stays positive in a Java int.
	 */
	public static final int notranslate_baidu_app_name=0x7f080bf0;
	/**
	 * Each following field is exactly one more than the field above it. Here 0x0bf1 is 0x0bf0 plus
	 * one, so the lower 16 bits work as a running count from the first field.
	 */
	public static final int notranslate_baidu_delete_taxi=0x7f080bf1;
	public static final int notranslate_baidu_register_fail=0x7f080bf2;
	public static final int notranslate_baidu_taxi=0x7f080bf3;
	public static final int notranslate_baidu_taxi_msg=0x7f080bf4;
	public static final int notranslate_baidu_taxi_nt_fail=0x7f080bf5;
	public static final int notranslate_baidu_wc_delete=0x7f080bf6;
	public static final int notranslate_baidu_wc_registration_failure=0x7f080bf7;
	public static final int notranslate_baiduwangpan=0x7f080bf8;
	/**
	 * A short name and the longer names that extend it are separate constants with their own
	 * values: 0x0bf9 here, 0x0bfa on the next field. A caller must spell the full name, because a
	 * shorter prefix does not stand for a group.
	 */
	public static final int notranslate_bd=0x7f080bf9;
	public static final int notranslate_bd_map=0x7f080bfa;
	public static final int notranslate_be_queuing=0x7f080bfb;
	public static final int notranslate_bind_auth_jparking=0x7f080bfc;
	public static final int notranslate_bind_car=0x7f080bfd;
	public static final int notranslate_bind_ctrip=0x7f080bfe;
	/**
	 * Last value before the low byte rolls over. 0x0bff is followed by 0x0c00 on the next field,
	 * so the step of one carries into the upper digits rather than wrapping back to 0x0b00.
	 * Compare these values as whole ints, not byte by byte.
	 */
	public static final int notranslate_bind_dev=0x7f080bff;
	public static final int notranslate_bind_tongcheng=0x7f080c00;
	public static final int notranslate_binded=0x7f080c01;
	public static final int notranslate_blue=0x7f080c02;
	public static final int notranslate_blue_name=0x7f080c03;
	public static final int notranslate_blue_v=0x7f080c04;
	public static final int notranslate_bottom=0x7f080c05;
	public static final int notranslate_broadcast_music=0x7f080c06;
	public static final int notranslate_bt_address_empty=0x7f080c07;
	public static final int notranslate_bus=0x7f080c08;
	public static final int notranslate_bus_line_data_exception=0x7f080c09;
	public static final int notranslate_business_model_crash=0x7f080c0a;
	public static final int notranslate_calendar=0x7f080c0b;
	public static final int notranslate_calendar_db_batchop_exception=0x7f080c0c;
	public static final int notranslate_calendar_db_op_exception=0x7f080c0d;
	public static final int notranslate_calendar_delete_card_fail=0x7f080c0e;
	public static final int notranslate_calendar_install_dialog=0x7f080c0f;
	public static final int notranslate_calendar_schedule=0x7f080c10;
	public static final int notranslate_call_person_info=0x7f080c11;
	public static final int notranslate_call_phone=0x7f080c12;
	public static final int notranslate_call_voice_broadcast=0x7f080c13;
	/**
	 * Numbered variants follow the unnumbered name in order: 0x0c13, 0x0c14 and 0x0c15 for the
	 * base, 2 and 3. The suffix belongs to the identifier only and is not added to the value, so
	 * this field is 0x0c14, not the base plus 2.
	 */
	public static final int notranslate_call_voice_broadcast2=0x7f080c14;
	public static final int notranslate_call_voice_broadcast3=0x7f080c15;
	public static final int notranslate_calling=0x7f080c16;
	/**
	 * Every value differs from every other, so any set of these fields can appear together as case
	 * labels in one switch statement without a duplicate-label compile error. A field that reused
	 * an existing number would make such a switch fail to compile.
	 */
	public static final int notranslate_cancel=0x7f080c17;
	public static final int notranslate_cancel_authorize=0x7f080c18;
	public static final int notranslate_cancel_select=0x7f080c19;
	public static final int notranslate_cannot_create_card=0x7f080c1a;
	public static final int notranslate_car=0x7f080c1b;
	public static final int notranslate_car_bt_info_exception=0x7f080c1c;
	public static final int notranslate_car_bt_permission=0x7f080c1d;
	public static final int notranslate_car_bt_permission2=0x7f080c1e;
	public static final int notranslate_car_bt_permission3=0x7f080c1f;
	public static final int notranslate_car_mode=0x7f080c20;
	public static final int notranslate_car_mode2=0x7f080c21;
	public static final int notranslate_car_mode3=0x7f080c22;
	/**
	 * Sits directly after car_mode3 at 0x0c23. Fields that share a leading word get consecutive
	 * numbers only because they are declared next to each other.
	 */
	public static final int notranslate_car_mode_main_page=0x7f080c23;
	public static final int notranslate_car_mode_setting_page=0x7f080c24;
	public static final int notranslate_card=0x7f080c25;
	public static final int notranslate_card_area=0x7f080c26;
	public static final int notranslate_card_not_btn=0x7f080c27;
	public static final int notranslate_carmode_bt_permission_setting=0x7f080c28;
	public static final int notranslate_carmode_donotdisturb_setting_page=0x7f080c29;
	public static final int notranslate_carmode_guide_auth_page=0x7f080c2a;
	public static final int notranslate_carmode_switch=0x7f080c2b;
	public static final int notranslate_carriage=0x7f080c2c;
	public static final int notranslate_cc_ho=0x7f080c2d;
	public static final int notranslate_ceng=0x7f080c2e;
	public static final int notranslate_change=0x7f080c2f;
	public static final int notranslate_change_words=0x7f080c30;
	public static final int notranslate_charge_pal=0x7f080c31;
	public static final int notranslate_charge_pal2=0x7f080c32;
	public static final int notranslate_charge_pal3=0x7f080c33;
	public static final int notranslate_charge_pal_noti_or_card_fail=0x7f080c34;
	public static final int notranslate_charge_pal_nt_fail=0x7f080c35;
	public static final int notranslate_check_upgrade=0x7f080c36;
	public static final int notranslate_checkin_notice_state=0x7f080c37;
	public static final int notranslate_checkin_reminder_wework_attendance=0x7f080c38;
	public static final int notranslate_china=0x7f080c39;
	public static final int notranslate_china_aomen=0x7f080c3a;
	public static final int notranslate_china_railway_crgecent=0x7f080c3b;
	public static final int notranslate_china_xianggang=0x7f080c3c;
	public static final int notranslate_cinema_name=0x7f080c3d;
	public static final int notranslate_city=0x7f080c3e;
	public static final int notranslate_city_name_click_area=0x7f080c3f;
	public static final int notranslate_city_pass=0x7f080c40;
	public static final int notranslate_cityid_data_exception=0x7f080c41;
	public static final int notranslate_cityrecommend=0x7f080c42;
	public static final int notranslate_clean_drive_data=0x7f080c43;
	public static final int notranslate_clean_drive_data_cancel=0x7f080c44;
	public static final int notranslate_clean_drive_data_success=0x7f080c45;
	public static final int notranslate_clear_car_data=0x7f080c46;
	public static final int notranslate_clear_user_data=0x7f080c47;
	public static final int notranslate_click_close_disappear=0x7f080c48;
	public static final int notranslate_click_nt_disappear=0x7f080c49;
	public static final int notranslate_client_disappear=0x7f080c4a;
	public static final int notranslate_close=0x7f080c4b;
	public static final int notranslate_close_auto_generate_parking_info_dialog=0x7f080c4c;
	public static final int notranslate_close_banner=0x7f080c4d;
	public static final int notranslate_close_second_v_dialog=0x7f080c4e;
	/**
	 * Opposite-sounding names share no value relation. This is 0x0c4f, while open_small_v_dialog
	 * further down is 0x0d74, 293 apart. That gap is just the count of fields declared between
	 * them, so code must not derive one value from the other by arithmetic.
	 */
	public static final int notranslate_close_small_v_dialog=0x7f080c4f;
	public static final int notranslate_cloud_pay=0x7f080c50;
	public static final int notranslate_collapse=0x7f080c51;
	public static final int notranslate_collect=0x7f080c52;
	public static final int notranslate_color=0x7f080c53;
	public static final int notranslate_commute_card_description=0x7f080c54;
	public static final int notranslate_commute_judge_success=0x7f080c55;
	public static final int notranslate_commuter_type=0x7f080c56;
	public static final int notranslate_commuting_notice=0x7f080c57;
	public static final int notranslate_confirm_closed=0x7f080c58;
	public static final int notranslate_confirm_finish=0x7f080c59;
	public static final int notranslate_confirm_over=0x7f080c5a;
	public static final int notranslate_confirm_pickup=0x7f080c5b;
	public static final int notranslate_confirm_replace=0x7f080c5c;
	public static final int notranslate_conflict=0x7f080c5d;
	public static final int notranslate_congestion=0x7f080c5e;
	public static final int notranslate_congestion_badly=0x7f080c5f;
	public static final int notranslate_connect_bt=0x7f080c60;
	public static final int notranslate_connect_bt_location_fail=0x7f080c61;
	public static final int notranslate_consign_pkg=0x7f080c62;
	public static final int notranslate_contact_hotel=0x7f080c63;
	public static final int notranslate_continue_add=0x7f080c64;
	public static final int notranslate_copy=0x7f080c65;
	public static final int notranslate_copy_address=0x7f080c66;
	public static final int notranslate_copy_calendar=0x7f080c67;
	public static final int notranslate_copy_command_number=0x7f080c68;
	public static final int notranslate_copy_flight_number=0x7f080c69;
	public static final int notranslate_copy_mailno=0x7f080c6a;
	public static final int notranslate_copy_phone_number=0x7f080c6b;
	public static final int notranslate_copy_stock_number=0x7f080c6c;
	public static final int notranslate_copy_train_number=0x7f080c6d;
	public static final int notranslate_copy_website_number=0x7f080c6e;
	public static final int notranslate_cover_disappears=0x7f080c6f;
	public static final int notranslate_cp_request_exception=0x7f080c70;
	/**
	 * The nine cpcode fields form a contiguous run from 0x0c71 to 0x0c79. A range check on those
	 * two bounds would pick them out, but it relies on no other field ever taking a value between
	 * them, which nothing in this class enforces.
	 */
	public static final int notranslate_cpcode_cn=0x7f080c71;
	public static final int notranslate_cpcode_cngg=0x7f080c72;
	public static final int notranslate_cpcode_dy=0x7f080c73;
	public static final int notranslate_cpcode_hive_box=0x7f080c74;
	public static final int notranslate_cpcode_jd=0x7f080c75;
	public static final int notranslate_cpcode_jd_express=0x7f080c76;
	public static final int notranslate_cpcode_jdwl=0x7f080c77;
	public static final int notranslate_cpcode_sf=0x7f080c78;
	public static final int notranslate_cpcode_sfsy=0x7f080c79;
	public static final int notranslate_create_order=0x7f080c7a;
	public static final int notranslate_crgecent=0x7f080c7b;
	public static final int notranslate_crgecent_page=0x7f080c7c;
	public static final int notranslate_crgecent_page_bind_btn=0x7f080c7d;
	public static final int notranslate_crgecent_page_unbind_btn=0x7f080c7e;
	/**
	 * ctrip, ctrip2 and ctrip3 run 0x0c7f, 0x0c80 and 0x0c81, crossing a byte boundary in the
	 * middle of one name group. Grouping by name therefore does not line up with any hex digit of
	 * the value.
	 */
	public static final int notranslate_ctrip=0x7f080c7f;
	public static final int notranslate_ctrip2=0x7f080c80;
	public static final int notranslate_ctrip3=0x7f080c81;
	public static final int notranslate_ctrip_auth_page=0x7f080c82;
	public static final int notranslate_ctrip_page=0x7f080c83;
	public static final int notranslate_ctrip_service=0x7f080c84;
	public static final int notranslate_current_express=0x7f080c85;
	public static final int notranslate_damai=0x7f080c86;
	public static final int notranslate_data_access_exception=0x7f080c87;
	public static final int notranslate_data_back=0x7f080c88;
	public static final int notranslate_data_sync=0x7f080c89;
	public static final int notranslate_data_time_out=0x7f080c8a;
	public static final int notranslate_db_access_exception=0x7f080c8b;
	public static final int notranslate_default_map=0x7f080c8c;
	public static final int notranslate_default_map_setting_page=0x7f080c8d;
	public static final int notranslate_default_web=0x7f080c8e;
	public static final int notranslate_defence=0x7f080c8f;
	public static final int notranslate_delete=0x7f080c90;
	public static final int notranslate_delete_card_fail=0x7f080c91;
	public static final int notranslate_delivering_pkg=0x7f080c92;
	public static final int notranslate_departure=0x7f080c93;
	public static final int notranslate_desktopscreen_notification=0x7f080c94;
	public static final int notranslate_dest_weather=0x7f080c95;
	public static final int notranslate_detail=0x7f080c96;
	public static final int notranslate_dewu=0x7f080c97;
	public static final int notranslate_din_talk=0x7f080c98;
	public static final int notranslate_direaction=0x7f080c99;
	public static final int notranslate_disconnect_bt_location_fail=0x7f080c9a;
	public static final int notranslate_dispatch_obrivik=0x7f080c9b;
	public static final int notranslate_dl=0x7f080c9c;
	public static final int notranslate_donotdisturb_nt=0x7f080c9d;
	public static final int notranslate_douyin=0x7f080c9e;
	public static final int notranslate_douyinhs=0x7f080c9f;
	public static final int notranslate_douyinjs=0x7f080ca0;
	public static final int notranslate_driver_arrived=0x7f080ca1;
	public static final int notranslate_driver_cancel=0x7f080ca2;
	public static final int notranslate_driver_coming=0x7f080ca3;
	public static final int notranslate_edit_location=0x7f080ca4;
	public static final int notranslate_edit_main_page_card=0x7f080ca5;
	public static final int notranslate_edit_main_page_card2=0x7f080ca6;
	public static final int notranslate_edit_main_page_card3=0x7f080ca7;
	public static final int notranslate_empty_state=0x7f080ca8;
	public static final int notranslate_end_of_navigation=0x7f080ca9;
	public static final int notranslate_end_park=0x7f080caa;
	public static final int notranslate_ensure=0x7f080cab;
	public static final int notranslate_enter=0x7f080cac;
	public static final int notranslate_envelope=0x7f080cad;
	public static final int notranslate_envelope2=0x7f080cae;
	public static final int notranslate_envelope3=0x7f080caf;
	public static final int notranslate_envelope_ring=0x7f080cb0;
	public static final int notranslate_envelope_window=0x7f080cb1;
	public static final int notranslate_environment_bad=0x7f080cb2;
	public static final int notranslate_error_poi_place=0x7f080cb3;
	public static final int notranslate_exception_state_disappear=0x7f080cb4;
	public static final int notranslate_exit=0x7f080cb5;
	public static final int notranslate_expand=0x7f080cb6;
	public static final int notranslate_express=0x7f080cb7;
	public static final int notranslate_express2=0x7f080cb8;
	public static final int notranslate_express3=0x7f080cb9;
	/**
	 * Takes 0x0cba, the next step after express3. The 100 in the identifier has no counterpart in
	 * the number, which simply continues the count.
	 */
	public static final int notranslate_express_100=0x7f080cba;
	public static final int notranslate_express_add_info_empty=0x7f080cbb;
	public static final int notranslate_express_area=0x7f080cbc;
	public static final int notranslate_express_auth_page=0x7f080cbd;
	public static final int notranslate_express_auth_process=0x7f080cbe;
	public static final int notranslate_express_auth_success_page=0x7f080cbf;
	public static final int notranslate_express_cabinet_empty=0x7f080cc0;
	public static final int notranslate_express_info_empty=0x7f080cc1;
	public static final int notranslate_express_mailno_empty=0x7f080cc2;
	public static final int notranslate_express_nt_fail=0x7f080cc3;
	public static final int notranslate_express_page_query_pkg=0x7f080cc4;
	public static final int notranslate_express_pickup=0x7f080cc5;
	public static final int notranslate_express_polymeric_page=0x7f080cc6;
	public static final int notranslate_express_polymeric_page2=0x7f080cc7;
	public static final int notranslate_express_send_pkg=0x7f080cc8;
	public static final int notranslate_express_service=0x7f080cc9;
	public static final int notranslate_express_service2=0x7f080cca;
	public static final int notranslate_express_service3=0x7f080ccb;
	public static final int notranslate_express_service_protocol=0x7f080ccc;
	public static final int notranslate_express_service_setting_page=0x7f080ccd;
	public static final int notranslate_express_status_empty=0x7f080cce;
	public static final int notranslate_express_super_notification_delete=0x7f080ccf;
	public static final int notranslate_express_switch=0x7f080cd0;
	public static final int notranslate_express_watch_exception=0x7f080cd1;
	public static final int notranslate_fail=0x7f080cd2;
	public static final int notranslate_failed_pkg=0x7f080cd3;
	public static final int notranslate_fast_app_jump=0x7f080cd4;
	public static final int notranslate_fetch_code=0x7f080cd5;
	public static final int notranslate_film=0x7f080cd6;
	public static final int notranslate_film2=0x7f080cd7;
	public static final int notranslate_film3=0x7f080cd8;
	public static final int notranslate_film_before_start_time=0x7f080cd9;
	public static final int notranslate_film_start_time=0x7f080cda;
	public static final int notranslate_finish=0x7f080cdb;
	public static final int notranslate_flight=0x7f080cdc;
	public static final int notranslate_flight_arrival_station=0x7f080cdd;
	public static final int notranslate_flight_auth_tips=0x7f080cde;
	public static final int notranslate_flight_card_btn_jump_exception=0x7f080cdf;
	public static final int notranslate_flight_check_in_overdue=0x7f080ce0;
	public static final int notranslate_flight_create_card_fail=0x7f080ce1;
	public static final int notranslate_flight_dest_arrival=0x7f080ce2;
	public static final int notranslate_flight_install_norsabex_app_expose=0x7f080ce3;
	public static final int notranslate_flight_manager=0x7f080ce4;
	public static final int notranslate_flight_recommend=0x7f080ce5;
	public static final int notranslate_flight_service=0x7f080ce6;
	public static final int notranslate_flight_sms_create_exception=0x7f080ce7;
	public static final int notranslate_flight_start_boarding=0x7f080ce8;
	/**
	 * The identifier is spelled as written here. Java names are spelling- and case-sensitive, so
	 * every reference must match it exactly, or it will not compile.
	 */
	public static final int notranslate_flight_sucess=0x7f080ce9;
	public static final int notranslate_flight_obrivik_delete_info=0x7f080cea;
	public static final int notranslate_flight_obrivik_page=0x7f080ceb;
	public static final int notranslate_flight_take_off=0x7f080cec;
	public static final int notranslate_flight_train_recommend=0x7f080ced;
	public static final int notranslate_flight_norsabex_agenda_info=0x7f080cee;
	public static final int notranslate_flight_norsabex_auth_expose=0x7f080cef;
	/**
	 * The count moves from 0x0cef on the field above to 0x0cf0 here. Only the second-lowest hex
	 * digit changes, and in decimal the step is still one, from 3311 to 3312.
	 */
	public static final int notranslate_floor=0x7f080cf0;
	public static final int notranslate_focus_my_express=0x7f080cf1;
	public static final int notranslate_food_list=0x7f080cf2;
	/**
	 * The short and long forms of the same day are two separate constants, 0x0cf3 here and 0x0cf4
	 * below. Picking one over the other selects a different value, and the same holds for mon and
	 * monday further down.
	 */
	public static final int notranslate_fri=0x7f080cf3;
	public static final int notranslate_friday=0x7f080cf4;
	public static final int notranslate_from_ctrip=0x7f080cf5;
	public static final int notranslate_future=0x7f080cf6;
	public static final int notranslate_gamebox_notification=0x7f080cf7;
	public static final int notranslate_gd=0x7f080cf8;
	public static final int notranslate_gd_map=0x7f080cf9;
	public static final int notranslate_global_search_express_switch=0x7f080cfa;
	public static final int notranslate_global_search_service_upgrade=0x7f080cfb;
	public static final int notranslate_go_company=0x7f080cfc;
	public static final int notranslate_go_home=0x7f080cfd;
	public static final int notranslate_go_install=0x7f080cfe;
	public static final int notranslate_go_ofen_place=0x7f080cff;
	/**
	 * The entry passes from 0x0cff to 0x0d00, so the third hex digit changes as well. In decimal
	 * the step is still one, from 3327 to 3328.
	 */
	public static final int notranslate_go_open=0x7f080d00;
	public static final int notranslate_go_to_auth=0x7f080d01;
	public static final int notranslate_go_to_navigate=0x7f080d02;
	public static final int notranslate_go_to_park=0x7f080d03;
	public static final int notranslate_go_to_the_gas_station=0x7f080d04;
	public static final int notranslate_go_to_work=0x7f080d05;
	public static final int notranslate_go_update=0x7f080d06;
	public static final int notranslate_grant_security_permission=0x7f080d07;
	public static final int notranslate_guide_install_dialog=0x7f080d08;
	public static final int notranslate_help=0x7f080d09;
	public static final int notranslate_help1=0x7f080d0a;
	public static final int notranslate_help_and_faq=0x7f080d0b;
	public static final int notranslate_help_faq=0x7f080d0c;
	/**
	 * Declared between help_faq and history_schedule, and its value 0x0d0d continues the count
	 * from there. Position in the class, not the spelling of the name, fixes the number.
	 */
	public static final int notranslate_mirafen=0x7f080d0d;
	public static final int notranslate_mirafen_desk=0x7f080d0e;
	public static final int notranslate_mirafen_locker=0x7f080d0f;
	public static final int notranslate_history_schedule=0x7f080d10;
	public static final int notranslate_home=0x7f080d11;
	public static final int notranslate_home_address=0x7f080d12;
	public static final int notranslate_horizontal=0x7f080d13;
	public static final int notranslate_hotel=0x7f080d14;
	public static final int notranslate_hotel2=0x7f080d15;
	public static final int notranslate_hotel3=0x7f080d16;
	public static final int notranslate_hotel_list=0x7f080d17;
	public static final int notranslate_imei_error=0x7f080d18;
	public static final int notranslate_immediately_open=0x7f080d19;
	public static final int notranslate_init_state=0x7f080d1a;
	public static final int notranslate_install=0x7f080d1b;
	public static final int notranslate_install_airpay=0x7f080d1c;
	public static final int notranslate_install_alipay=0x7f080d1d;
	public static final int notranslate_install_dialog=0x7f080d1e;
	public static final int notranslate_install_norsabex_app=0x7f080d1f;
	public static final int notranslate_install_wechat=0x7f080d20;
	public static final int notranslate_install_wechatpay=0x7f080d21;
	public static final int notranslate_international=0x7f080d22;
	public static final int notranslate_international_airport=0x7f080d23;
	public static final int notranslate_interview=0x7f080d24;
	public static final int notranslate_jingdong=0x7f080d25;
	public static final int notranslate_join_metting=0x7f080d26;
	public static final int notranslate_jovi_btn=0x7f080d27;
	public static final int notranslate_jovi_iot=0x7f080d28;
	public static final int notranslate_jovi_main_page=0x7f080d29;
	/**
	 * The digit in this name stands alone, with no 2 or 3 variant of it declared. A digit suffix
	 * therefore does not imply a matching sequence of fields.
	 */
	public static final int notranslate_jovi_main_page4=0x7f080d2a;
	public static final int notranslate_jovi_suggestion=0x7f080d2b;
	public static final int notranslate_jovi_voice=0x7f080d2c;
	public static final int notranslate_jpark_app_name=0x7f080d2d;
	public static final int notranslate_jparking=0x7f080d2e;
	public static final int notranslate_left=0x7f080d2f;
	public static final int notranslate_lh_ho=0x7f080d30;
	public static final int notranslate_light_rail=0x7f080d31;
	public static final int notranslate_loc_switch_off=0x7f080d32;
	public static final int notranslate_locate_location=0x7f080d33;
	/**
	 * Unlike the other names, this one contains an uppercase letter. Identifiers are
	 * case-sensitive, so references must keep the capital A.
	 */
	public static final int notranslate_location2Address_fail=0x7f080d34;
	public static final int notranslate_location_count=0x7f080d35;
	public static final int notranslate_location_create_card=0x7f080d36;
	public static final int notranslate_lockscreen_notification=0x7f080d37;
	public static final int notranslate_mailno=0x7f080d38;
	public static final int notranslate_main_card=0x7f080d39;
	public static final int notranslate_main_page=0x7f080d3a;
	public static final int notranslate_main_page2=0x7f080d3b;
	public static final int notranslate_main_page_auth_tips=0x7f080d3c;
	public static final int notranslate_mainpage=0x7f080d3d;
	public static final int notranslate_manual_add=0x7f080d3e;
	public static final int notranslate_manual_drags_and_drops=0x7f080d3f;
	public static final int notranslate_manual_sign_sync_exception=0x7f080d40;
	public static final int notranslate_medical_registration=0x7f080d41;
	public static final int notranslate_meeting=0x7f080d42;
	public static final int notranslate_meeting2=0x7f080d43;
	public static final int notranslate_meeting3=0x7f080d44;
	public static final int notranslate_meeting4=0x7f080d45;
	public static final int notranslate_meeting_obrivik_page=0x7f080d46;
	public static final int notranslate_metting_cancel=0x7f080d47;
	public static final int notranslate_metting_change=0x7f080d48;
	public static final int notranslate_mms=0x7f080d49;
	public static final int notranslate_module_app_uninstall=0x7f080d4a;
	/**
	 * Paired with the longer monday on the next field, 0x0d4b and 0x0d4c. The two are independent
	 * constants, not aliases.
	 */
	public static final int notranslate_mon=0x7f080d4b;
	public static final int notranslate_monday=0x7f080d4c;
	public static final int notranslate_month=0x7f080d4d;
	public static final int notranslate_more_setting_second=0x7f080d4e;
	public static final int notranslate_more_setting_service_upgrade=0x7f080d4f;
	public static final int notranslate_more_settings=0x7f080d50;
	public static final int notranslate_mounted=0x7f080d51;
	public static final int notranslate_mounted_setting=0x7f080d52;
	public static final int notranslate_movie_title=0x7f080d53;
	public static final int notranslate_multi_media_navigation=0x7f080d54;
	public static final int notranslate_my_schedule=0x7f080d55;
	public static final int notranslate_navigation=0x7f080d56;
	public static final int notranslate_navigation_park=0x7f080d57;
	public static final int notranslate_nearby_park=0x7f080d58;
	public static final int notranslate_need_pay=0x7f080d59;
	public static final int notranslate_net_data_empty=0x7f080d5a;
	public static final int notranslate_net_switch_off=0x7f080d5b;
	public static final int notranslate_new_place=0x7f080d5c;
	public static final int notranslate_next_day=0x7f080d5d;
	public static final int notranslate_no=0x7f080d5e;
	public static final int notranslate_no_response=0x7f080d5f;
	public static final int notranslate_no_suggestion=0x7f080d60;
	public static final int notranslate_normal_nt=0x7f080d61;
	public static final int notranslate_not_recognition_area=0x7f080d62;
	public static final int notranslate_not_support=0x7f080d63;
	public static final int notranslate_notes=0x7f080d64;
	public static final int notranslate_notification=0x7f080d65;
	public static final int notranslate_notification_enter=0x7f080d66;
	public static final int notranslate_now=0x7f080d67;
	public static final int notranslate_nt_not_click_trigger=0x7f080d68;
	public static final int notranslate_nt_notice=0x7f080d69;
	public static final int notranslate_number=0x7f080d6a;
	public static final int notranslate_off_work_time=0x7f080d6b;
	/**
	 * Spelled with a double f here but with a single f in go_ofen_place. Each identifier must be
	 * used exactly as written, since neither spelling resolves to the other.
	 */
	public static final int notranslate_offen_place=0x7f080d6c;
	public static final int notranslate_office=0x7f080d6d;
	public static final int notranslate_office_address=0x7f080d6e;
	public static final int notranslate_offscreen_notification=0x7f080d6f;
	public static final int notranslate_one_click_verification=0x7f080d70;
	public static final int notranslate_open=0x7f080d71;
	public static final int notranslate_open_ai_dialog=0x7f080d72;
	public static final int notranslate_open_express_server=0x7f080d73;
	public static final int notranslate_open_small_v_dialog=0x7f080d74;
	/**
	 * This pair puts an underscore before the digit, unlike the car_mode2 style used elsewhere.
	 * Both are exact identifiers, 0x0d75 and 0x0d76, and neither form can stand in for the other.
	 */
	public static final int notranslate_open_switch=0x7f080d75;
	public static final int notranslate_open_switch_2=0x7f080d76;
	public static final int notranslate_operation_page=0x7f080d77;
	public static final int notranslate_orange=0x7f080d78;
	public static final int notranslate_order_cancel=0x7f080d79;
	public static final int notranslate_order_exception=0x7f080d7a;
	public static final int notranslate_oriental_wealth=0x7f080d7b;
	public static final int notranslate_other=0x7f080d7c;
	public static final int notranslate_other_dev=0x7f080d7d;
	public static final int notranslate_other_exception=0x7f080d7e;
	public static final int notranslate_other_place=0x7f080d7f;
	public static final int notranslate_over_park_windoe=0x7f080d80;
	public static final int notranslate_palm=0x7f080d81;
	public static final int notranslate_park_ubind_dialog_title=0x7f080d82;
	public static final int notranslate_parking_assistant=0x7f080d83;
	public static final int notranslate_parking_assistant_widget=0x7f080d84;
	public static final int notranslate_parking_service=0x7f080d85;
	public static final int notranslate_parking_wd=0x7f080d86;
	/**
	 * This field and payment_method on the next field are distinct constants, 0x0d87 and 0x0d88,
	 * even though one name contains the other.
	 */
	public static final int notranslate_parking_widget_payment_method=0x7f080d87;
	public static final int notranslate_payment_method=0x7f080d88;
	public static final int notranslate_people_comment=0x7f080d89;
	public static final int notranslate_performance_service=0x7f080d8a;
	/**
	 * Highest value: 0x7f080d8b, or 2131234187, still far below Integer.MAX_VALUE of 2147483647.
	 * 0x0d8b minus 0x0bf0 is 411, one less than the 412 fields, so there is no gap or repeat
	 * between the first field and this one. To keep the run unbroken, a field added below would
	 * need 0x0d8c.
	 */
	public static final int notranslate_phone=0x7f080d8b;
}
