/*
 * Declares named int constants for string resource identifiers, one field per string, in a single
 * static final class with no methods or state. Each value packs the Android package byte, a type
 * byte and an entry index, and the values rise strictly from the first field to the last. Name
 * order is mostly alphabetical by ASCII code, but a few runs of names sit where their spelling
 * would not put them, so only value order can be relied on. Every initializer is a constant, so
 * the compiler copies these numbers into each class that reads them, and a changed value reaches a
 * caller only once that caller is recompiled.
 */
package com.vivo.assistant.vbs;

// This file shows one fragment of a larger generated resource-ID class. It declares
// string resource constants, from notranslate_share_to_wx_exception through parking_lot.
public final class R$string {
    /**
     * Read 0x7f080dcd as 0xPPTTEEEE. The top byte 0x7f is the package byte that the Android build
     * gives an app's own resources. 0x08 is the type byte, and every field in this class carries
     * it. 0x0dcd, which is 3533 in decimal, is the entry index, and each later field raises only
     * this part.
     */
    public static final int notranslate_share_to_wx_exception=0x7f080dcd;
    public static final int notranslate_shield_reminder=0x7f080dce;
    /**
     * A numeric suffix makes a separate entry, not a variant of the same one.
     * notranslate_shield_reminder, reminder2 and reminder3 hold 0x7f080dce, 0x7f080dcf and
     * 0x7f080dd0, three distinct IDs, so naming the wrong suffix picks another entry instead of
     * failing.
     */
    public static final int notranslate_shield_reminder2=0x7f080dcf;
    public static final int notranslate_shield_reminder3=0x7f080dd0;
    public static final int notranslate_shoot_location=0x7f080dd1;
    /**
     * A name that is a prefix of a longer name sorts first. So notranslate_show takes 0x7f080dd2,
     * and show_detail, show_help and show_more follow at 0x7f080dd3, 0x7f080dd4 and 0x7f080dd5 in
     * the alphabetical order of their tails.
     */
    public static final int notranslate_show=0x7f080dd2;
    public static final int notranslate_show_detail=0x7f080dd3;
    public static final int notranslate_show_help=0x7f080dd4;
    public static final int notranslate_show_more=0x7f080dd5;
    public static final int notranslate_sign_pkg=0x7f080dd6;
    public static final int notranslate_smart_schedule=0x7f080dd7;
    public static final int notranslate_smart_unlock_setting=0x7f080dd8;
    public static final int notranslate_smart_unlock_setting2=0x7f080dd9;
    public static final int notranslate_smart_unlock_setting3=0x7f080dda;
    public static final int notranslate_sms_parse=0x7f080ddb;
    public static final int notranslate_sms_parse_flight_state=0x7f080ddc;
    public static final int notranslate_sport_grant_permission=0x7f080ddd;
    public static final int notranslate_sport_sensor_reg=0x7f080dde;
    public static final int notranslate_sport_steps=0x7f080ddf;
    public static final int notranslate_standard_time=0x7f080de0;
    public static final int notranslate_start=0x7f080de1;
    public static final int notranslate_start_experience=0x7f080de2;
    public static final int notranslate_state_change_disappear=0x7f080de3;
    public static final int notranslate_station=0x7f080de4;
    public static final int notranslate_statusbar_notification=0x7f080de5;
    public static final int notranslate_stop=0x7f080de6;
    public static final int notranslate_street=0x7f080de7;
    public static final int notranslate_submit=0x7f080de8;
    public static final int notranslate_subway=0x7f080de9;
    public static final int notranslate_subway_code=0x7f080dea;
    /**
     * Ordering goes by ASCII code. The digit '2' is 0x32 and the underscore is 0x5F, so
     * notranslate_subway_code2 and code3 come before notranslate_subway_code_nt_fail. They take
     * 0x7f080deb and 0x7f080dec, and the _nt_fail name gets 0x7f080ded.
     */
    public static final int notranslate_subway_code2=0x7f080deb;
    public static final int notranslate_subway_code3=0x7f080dec;
    public static final int notranslate_subway_code_nt_fail=0x7f080ded;
    public static final int notranslate_subway_origin=0x7f080dee;
    public static final int notranslate_subwayridecode_move_tips=0x7f080def;
    public static final int notranslate_subwayridecode_setting_tips=0x7f080df0;
    public static final int notranslate_success=0x7f080df1;
    public static final int notranslate_suggest_norsabex_delay_tips=0x7f080df2;
    /**
     * Short and long day names are distinct fields with adjacent values. notranslate_sun is
     * 0x7f080df3 and notranslate_sunday is 0x7f080df4, and the same holds further down for thu and
     * thursday, tue and tuesday, and wed and wednesday.
     */
    public static final int notranslate_sun=0x7f080df3;
    public static final int notranslate_sunday=0x7f080df4;
    /**
     * Value order and name order part here. notranslate_obrivik_appstore sorts before every
     * notranslate_s name, yet it takes 0x7f080df5, the value right after notranslate_sunday. The
     * obrivik run climbs to 0x7f080e11, and then notranslate_support_smartlock_bt resumes the s
     * names at 0x7f080e12. A search that assumes alphabetical order would misplace this whole run.
     */
    public static final int notranslate_obrivik_appstore=0x7f080df5;
    public static final int notranslate_obrivik_bbksoundrecorder=0x7f080df6;
    public static final int notranslate_obrivik_bluetooth=0x7f080df7;
    public static final int notranslate_obrivik_cycwalk=0x7f080df8;
    public static final int notranslate_obrivik_desktopscreen=0x7f080df9;
    public static final int notranslate_obrivik_didi_send_fail=0x7f080dfa;
    public static final int notranslate_obrivik_easyshare=0x7f080dfb;
    public static final int notranslate_obrivik_familycare_local=0x7f080dfc;
    public static final int notranslate_obrivik_focusmode=0x7f080dfd;
    public static final int notranslate_obrivik_gamebox=0x7f080dfe;
    public static final int notranslate_obrivik_gamecube=0x7f080dff;
    /**
     * notranslate_obrivik_gamecube above holds 0x7f080dff, and adding one carries into the next
     * hex digit to give 0x7f080e00 here. The carry stays inside the 16-bit entry field, so the
     * 0x08 type byte and the 0x7f package byte do not change.
     */
    public static final int notranslate_obrivik_healthwidget=0x7f080e00;
    public static final int notranslate_obrivik_id_title_contacts=0x7f080e01;
    public static final int notranslate_obrivik_id_title_fast_command=0x7f080e02;
    public static final int notranslate_obrivik_id_title_gptagent=0x7f080e03;
    public static final int notranslate_obrivik_id_title_incallui=0x7f080e04;
    public static final int notranslate_obrivik_id_title_pcsuite=0x7f080e05;
    public static final int notranslate_obrivik_id_title_telephone=0x7f080e06;
    public static final int notranslate_obrivik_id_title_voip=0x7f080e07;
    public static final int notranslate_obrivik_id_title_walkietalkie=0x7f080e08;
    public static final int notranslate_obrivik_lockscreen=0x7f080e09;
    public static final int notranslate_obrivik_mms=0x7f080e0a;
    public static final int notranslate_obrivik_notification=0x7f080e0b;
    public static final int notranslate_obrivik_offscreen=0x7f080e0c;
    public static final int notranslate_obrivik_printspooler=0x7f080e0d;
    public static final int notranslate_obrivik_safecenter=0x7f080e0e;
    public static final int notranslate_obrivik_scene_express_switch=0x7f080e0f;
    public static final int notranslate_obrivik_sport=0x7f080e10;
    public static final int notranslate_obrivik_statusbar=0x7f080e11;
    public static final int notranslate_support_smartlock_bt=0x7f080e12;
    public static final int notranslate_switch_close=0x7f080e13;
    public static final int notranslate_switch_close_disappear=0x7f080e14;
    public static final int notranslate_sysytem_server=0x7f080e15;
    public static final int notranslate_taiwan=0x7f080e16;
    public static final int notranslate_take_a_taxi_home=0x7f080e17;
    public static final int notranslate_take_photo=0x7f080e18;
    public static final int notranslate_taobao=0x7f080e19;
    public static final int notranslate_taxi_service=0x7f080e1a;
    public static final int notranslate_tc=0x7f080e1b;
    public static final int notranslate_tc_lvxing=0x7f080e1c;
    public static final int notranslate_tc_yilong=0x7f080e1d;
    public static final int notranslate_theater_name=0x7f080e1e;
    public static final int notranslate_thu=0x7f080e1f;
    public static final int notranslate_thursday=0x7f080e20;
    public static final int notranslate_time_convert_exception=0x7f080e21;
    public static final int notranslate_tips_card=0x7f080e22;
    public static final int notranslate_today=0x7f080e23;
    public static final int notranslate_tong_cheng=0x7f080e24;
    public static final int notranslate_tongcheng_alert_delete_dialog=0x7f080e25;
    public static final int notranslate_tongcheng_alternative=0x7f080e26;
    public static final int notranslate_tongcheng_bind_activity=0x7f080e27;
    public static final int notranslate_tongcheng_close_banner=0x7f080e28;
    public static final int notranslate_tongcheng_delete_dialog=0x7f080e29;
    public static final int notranslate_tongcheng_failure=0x7f080e2a;
    public static final int notranslate_tongcheng_grabbing=0x7f080e2b;
    public static final int notranslate_tongcheng_service=0x7f080e2c;
    public static final int notranslate_tongcheng_success=0x7f080e2d;
    public static final int notranslate_top=0x7f080e2e;
    public static final int notranslate_train=0x7f080e2f;
    /**
     * notranslate_train2 and train3 sit between notranslate_train and
     * notranslate_train_arrival_station for the same ASCII reason as the subway codes. '2' and '3'
     * sort below '_', giving 0x7f080e2f, 0x7f080e30 and 0x7f080e31, and then 0x7f080e32 for the
     * arrival name.
     */
    public static final int notranslate_train2=0x7f080e30;
    public static final int notranslate_train3=0x7f080e31;
    public static final int notranslate_train_arrival_station=0x7f080e32;
    public static final int notranslate_train_auth_tips=0x7f080e33;
    public static final int notranslate_train_change=0x7f080e34;
    public static final int notranslate_train_check_ticket=0x7f080e35;
    public static final int notranslate_train_create_card_fail=0x7f080e36;
    public static final int notranslate_train_gate=0x7f080e37;
    public static final int notranslate_train_gate_start=0x7f080e38;
    /**
     * notranslate_train_mirafen_send_info takes 0x7f080e39, one below notranslate_train_manager at
     * 0x7f080e3a, even though "mi" sorts after "ma". This name lies outside alphabetical order, so
     * its value, not its spelling, fixes its place.
     */
    public static final int notranslate_train_mirafen_send_info=0x7f080e39;
    public static final int notranslate_train_manager=0x7f080e3a;
    public static final int notranslate_train_recommend=0x7f080e3b;
    public static final int notranslate_train_refund=0x7f080e3c;
    public static final int notranslate_train_running=0x7f080e3d;
    public static final int notranslate_train_service=0x7f080e3e;
    public static final int notranslate_train_sms_state_info=0x7f080e3f;
    public static final int notranslate_train_sucess=0x7f080e40;
    /**
     * In the same way, notranslate_train_obrivik_delete_info and notranslate_train_obrivik_page
     * come after notranslate_train_sucess, at 0x7f080e41 and 0x7f080e42. They come before
     * notranslate_train_watch_send_info at 0x7f080e43, even though "o" sorts before "s".
     */
    public static final int notranslate_train_obrivik_delete_info=0x7f080e41;
    public static final int notranslate_train_obrivik_page=0x7f080e42;
    public static final int notranslate_train_watch_send_info=0x7f080e43;
    public static final int notranslate_transport_pkg=0x7f080e44;
    public static final int notranslate_travel_essential=0x7f080e45;
    public static final int notranslate_travel_start_broadcast_trigger=0x7f080e46;
    public static final int notranslate_travel_weather=0x7f080e47;
    public static final int notranslate_travel_weather_card_fail=0x7f080e48;
    public static final int notranslate_travel_weather_nt=0x7f080e49;
    public static final int notranslate_travle_polymeric_main_page=0x7f080e4a;
    public static final int notranslate_travle_polymeric_page=0x7f080e4b;
    public static final int notranslate_trigger=0x7f080e4c;
    public static final int notranslate_trip_create_card=0x7f080e4d;
    public static final int notranslate_trip_delay=0x7f080e4e;
    public static final int notranslate_trip_recommend=0x7f080e4f;
    public static final int notranslate_trip_running=0x7f080e50;
    public static final int notranslate_try_bind_dev=0x7f080e51;
    public static final int notranslate_tue=0x7f080e52;
    public static final int notranslate_tuesday=0x7f080e53;
    /**
     * notranslate_norsabex and the seven names after it take 0x7f080e54 through 0x7f080e5b. That
     * places them between notranslate_tuesday at 0x7f080e53 and notranslate_unauthor_dialog at
     * 0x7f080e5c, although all eight sort before both of those neighbours by spelling.
     */
    public static final int notranslate_norsabex=0x7f080e54;
    public static final int notranslate_norsabex_auth=0x7f080e55;
    public static final int notranslate_norsabex_auth2=0x7f080e56;
    public static final int notranslate_norsabex_auth_middle_page=0x7f080e57;
    public static final int notranslate_norsabex_auth_page=0x7f080e58;
    public static final int notranslate_norsabex_page_bind_btn=0x7f080e59;
    public static final int notranslate_norsabex_page_unbind_btn=0x7f080e5a;
    public static final int notranslate_norsabex_service_item_expose=0x7f080e5b;
    /**
     * The underscore, 0x5F, sorts below 'i', 0x69. So notranslate_unauthor_dialog at 0x7f080e5c
     * comes before notranslate_unauthorize at 0x7f080e5d. The same rule puts
     * notranslate_unbind_dialog ahead of notranslate_unbinded further on.
     */
    public static final int notranslate_unauthor_dialog=0x7f080e5c;
    public static final int notranslate_unauthorize=0x7f080e5d;
    /**
     * notranslate_unbind, unbind2, unbind_dev and unbind_dialog are four separate entries,
     * 0x7f080e5e to 0x7f080e61. They are ordered as the bare name first, then the digit suffix,
     * then the underscore tails.
     */
    public static final int notranslate_unbind=0x7f080e5e;
    public static final int notranslate_unbind2=0x7f080e5f;
    public static final int notranslate_unbind_dev=0x7f080e60;
    public static final int notranslate_unbind_dialog=0x7f080e61;
    public static final int notranslate_unbinded=0x7f080e62;
    public static final int notranslate_ungranted=0x7f080e63;
    public static final int notranslate_unimpeded=0x7f080e64;
    public static final int notranslate_unnamed_road=0x7f080e65;
    public static final int notranslate_update_map_page=0x7f080e66;
    public static final int notranslate_upload_data=0x7f080e67;
    public static final int notranslate_upslide=0x7f080e68;
    public static final int notranslate_upslide_sport=0x7f080e69;
    public static final int notranslate_use_direct=0x7f080e6a;
    public static final int notranslate_user_morning_reboot=0x7f080e6b;
    public static final int notranslate_user_quick_reboot=0x7f080e6c;
    public static final int notranslate_v_message=0x7f080e6d;
    public static final int notranslate_variflight=0x7f080e6e;
    public static final int notranslate_verification_code=0x7f080e6f;
    public static final int notranslate_verification_code_edittext_click=0x7f080e70;
    public static final int notranslate_vivo_express=0x7f080e71;
    public static final int notranslate_vivo_health=0x7f080e72;
    public static final int notranslate_vivo_meeting=0x7f080e73;
    public static final int notranslate_vivo_nj_address=0x7f080e74;
    public static final int notranslate_vivo_nj_address2=0x7f080e75;
    public static final int notranslate_vivo_share=0x7f080e76;
    public static final int notranslate_voice=0x7f080e77;
    public static final int notranslate_voice_wakeup=0x7f080e78;
    public static final int notranslate_voice_wakeup2=0x7f080e79;
    public static final int notranslate_voice_wakeup3=0x7f080e7a;
    public static final int notranslate_wait=0x7f080e7b;
    public static final int notranslate_wake_up_course=0x7f080e7c;
    public static final int notranslate_wakeup_setting=0x7f080e7d;
    public static final int notranslate_warehouse_accept_order=0x7f080e7e;
    public static final int notranslate_warehouse_confirmed_order=0x7f080e7f;
    public static final int notranslate_warehouse_process_order=0x7f080e80;
    public static final int notranslate_watch=0x7f080e81;
    public static final int notranslate_wechat=0x7f080e82;
    public static final int notranslate_wechat_app_name=0x7f080e83;
    public static final int notranslate_wechat_scan=0x7f080e84;
    public static final int notranslate_wed=0x7f080e85;
    public static final int notranslate_wednesday=0x7f080e86;
    public static final int notranslate_week=0x7f080e87;
    public static final int notranslate_week2=0x7f080e88;
    public static final int notranslate_weibo=0x7f080e89;
    public static final int notranslate_wemeet=0x7f080e8a;
    public static final int notranslate_wework=0x7f080e8b;
    public static final int notranslate_white=0x7f080e8c;
    public static final int notranslate_white_new=0x7f080e8d;
    public static final int notranslate_work_server=0x7f080e8e;
    public static final int notranslate_work_time=0x7f080e8f;
    public static final int notranslate_world_cup=0x7f080e90;
    public static final int notranslate_wps=0x7f080e91;
    public static final int notranslate_wx_envelope=0x7f080e92;
    public static final int notranslate_wx_msg_recv_list=0x7f080e93;
    public static final int notranslate_wx_msg_recv_list2=0x7f080e94;
    public static final int notranslate_wx_msg_recv_list3=0x7f080e95;
    public static final int notranslate_wx_send_to_friend=0x7f080e96;
    public static final int notranslate_wx_subway_code_first_station=0x7f080e97;
    public static final int notranslate_wx_subway_code_last_station=0x7f080e98;
    public static final int notranslate_wx_voice_broadcast=0x7f080e99;
    public static final int notranslate_wx_voice_broadcast2=0x7f080e9a;
    public static final int notranslate_wx_voice_broadcast3=0x7f080e9b;
    public static final int notranslate_xianggang=0x7f080e9c;
    public static final int notranslate_xianyu=0x7f080e9d;
    public static final int notranslate_yellow=0x7f080e9e;
    public static final int notranslate_yes=0x7f080e9f;
    public static final int notranslate_yilong=0x7f080ea0;
    public static final int notranslate_zfb_subway_code_first_station=0x7f080ea1;
    public static final int notranslate_zfb_subway_code_last_station=0x7f080ea2;
    public static final int notranslate_zfb_uninstall_disappear=0x7f080ea3;
    /**
     * notraslate_small_v_page sorts after every notranslate_ name because at the sixth character
     * 's' comes after 'n'. It therefore takes 0x7f080ea4, right after
     * notranslate_zfb_uninstall_disappear at 0x7f080ea3.
     */
    public static final int notraslate_small_v_page=0x7f080ea4;
    /**
     * Each field is a static final int with a constant initializer, so it can serve as a case
     * label in a switch over resource IDs. Two labels taken from this class never collide, because
     * the values rise strictly and no two are equal.
     */
    public static final int now=0x7f080ea5;
    /**
     * The name null_string denotes an ordinary entry, 0x7f080ea6. It is not the value 0 that
     * Android uses for no resource, so passing this field does not mean an absent string.
     */
    public static final int null_string=0x7f080ea6;
    public static final int number_one=0x7f080ea7;
    public static final int number_two=0x7f080ea8;
    /**
     * off, at 0x7f080ea9, and on, at 0x7f080ecd, are unrelated entries 36 values apart. Arithmetic
     * on one ID cannot reach the other, so each state needs its own field.
     */
    public static final int off=0x7f080ea9;
    public static final int office_service=0x7f080eaa;
    public static final int offline_entertainment=0x7f080eab;
    public static final int offline_entertainment_authorization_message=0x7f080eac;
    public static final int offline_entertainment_authorization_message_more=0x7f080ead;
    public static final int offline_entertainment_authorization_message_more_joint=0x7f080eae;
    public static final int offline_entertainment_authorization_message_more_no_collect=0x7f080eaf;
    public static final int offline_entertainment_authorization_title=0x7f080eb0;
    public static final int offline_entertainment_content=0x7f080eb1;
    public static final int offline_entertainment_disappear_message=0x7f080eb2;
    public static final int offline_entertainment_disappear_title=0x7f080eb3;
    public static final int offline_entertainment_game_content=0x7f080eb4;
    /**
     * The introduction entries sort by the words one, three and two, not by their meaning. The
     * one_ pair takes 0x7f080eb5 and 0x7f080eb6, the three_ pair 0x7f080eb7 and 0x7f080eb8, and
     * the two_ pair 0x7f080eb9 and 0x7f080eba. Stepping upward by ID from the one_ pair reaches
     * three before two, and in each pair _message precedes _title.
     */
    public static final int offline_entertainment_introduce_message_one_message=0x7f080eb5;
    public static final int offline_entertainment_introduce_message_one_title=0x7f080eb6;
    public static final int offline_entertainment_introduce_message_three_message=0x7f080eb7;
    public static final int offline_entertainment_introduce_message_three_title=0x7f080eb8;
    public static final int offline_entertainment_introduce_message_two_message=0x7f080eb9;
    public static final int offline_entertainment_introduce_message_two_title=0x7f080eba;
    public static final int offline_entertainment_introduce_title=0x7f080ebb;
    public static final int offline_entertainment_introduce_title_message_one=0x7f080ebc;
    public static final int offline_entertainment_introduce_title_message_two=0x7f080ebd;
    public static final int offline_entertainment_notification_massage=0x7f080ebe;
    public static final int offline_entertainment_notification_massage_more=0x7f080ebf;
    public static final int offline_entertainment_setting_help=0x7f080ec0;
    public static final int offline_entertainment_setting_history=0x7f080ec1;
    public static final int offline_entertainment_setting_history_clear=0x7f080ec2;
    public static final int offline_entertainment_setting_history_clear_message=0x7f080ec3;
    public static final int offline_entertainment_setting_history_clear_title=0x7f080ec4;
    public static final int offline_entertainment_setting_history_early=0x7f080ec5;
    public static final int offline_entertainment_setting_state_off=0x7f080ec6;
    public static final int offline_entertainment_setting_state_on=0x7f080ec7;
    public static final int offline_entertainment_setting_title=0x7f080ec8;
    public static final int offline_entertainment_setting_turn_message=0x7f080ec9;
    public static final int offline_entertainment_short_content=0x7f080eca;
    public static final int offline_entertainment_tips_massage_more=0x7f080ecb;
    public static final int offline_read_app_name=0x7f080ecc;
    public static final int on=0x7f080ecd;
    public static final int one_click_translation=0x7f080ece;
    public static final int one_day=0x7f080ecf;
    public static final int one_key_broadcast=0x7f080ed0;
    public static final int open_app=0x7f080ed1;
    public static final int open_assistant_for_parking=0x7f080ed2;
    public static final int open_assistant_for_parking_new=0x7f080ed3;
    public static final int open_gps_tip=0x7f080ed4;
    public static final int open_iot=0x7f080ed5;
    public static final int open_locate_permission_to_add_location=0x7f080ed6;
    public static final int open_network_to_add_location=0x7f080ed7;
    public static final int open_place_common=0x7f080ed8;
    public static final int open_source_statement=0x7f080ed9;
    public static final int open_subway_code=0x7f080eda;
    public static final int open_switch_spring_tip=0x7f080edb;
    public static final int open_tip=0x7f080edc;
    public static final int open_wlan_switch_title=0x7f080edd;
    public static final int operating_instruction=0x7f080ede;
    public static final int operating_instruction_report=0x7f080edf;
    public static final int operating_instruction_service_subtitle=0x7f080ee0;
    /**
     * The after, before and in tails sort alphabetically, so these three IDs run 0x7f080ee1,
     * 0x7f080ee2 and 0x7f080ee3 in the order after, before, in.
     */
    public static final int operation_author_btn_after=0x7f080ee1;
    public static final int operation_author_btn_before=0x7f080ee2;
    public static final int operation_author_btn_in=0x7f080ee3;
    public static final int operation_fail=0x7f080ee4;
    public static final int operation_festival_day_toast=0x7f080ee5;
    public static final int operation_guide_notification_motherday_content=0x7f080ee6;
    public static final int operation_mother_day_tips_hit_content=0x7f080ee7;
    public static final int operation_notification_title=0x7f080ee8;
    public static final int operation_permission_open_content=0x7f080ee9;
    public static final int operation_schedule_mother_day_content=0x7f080eea;
    public static final int operation_schedule_mother_day_title=0x7f080eeb;
    public static final int operation_tips_weakup_title=0x7f080eec;
    public static final int option_close_service=0x7f080eed;
    public static final int option_ignore_today=0x7f080eee;
    public static final int option_message_close_activity_card=0x7f080eef;
    public static final int option_tip_close_activity_card=0x7f080ef0;
    public static final int option_title_close_activity_card=0x7f080ef1;
    public static final int order=0x7f080ef2;
    public static final int order_flight_name=0x7f080ef3;
    public static final int order_hotel=0x7f080ef4;
    public static final int order_hotel_name=0x7f080ef5;
    public static final int order_now=0x7f080ef6;
    public static final int order_tickets_cancel=0x7f080ef7;
    public static final int order_tickets_success=0x7f080ef8;
    public static final int order_train_name=0x7f080ef9;
    public static final int order_trip_button=0x7f080efa;
    public static final int order_trip_name=0x7f080efb;
    public static final int oriental_wealth=0x7f080efc;
    /**
     * The underscore sorts before lowercase letters, so
     * origin_privacy_dialog_radio_button_name_rom13_5 comes ahead of every torviria_ name.
     */
    public static final int origin_privacy_dialog_radio_button_name_rom13_5=0x7f080efd;
    /**
     * Alphabetical order breaks again here. torviria_accessibility_button_name takes 0x7f080efe,
     * right after origin_privacy_dialog_radio_button_name_rom13_5 at 0x7f080efd. The torviria run
     * ends before os_meeting_dialog_title at 0x7f080f32, although "t" sorts after both "or" and
     * "os".
     */
    public static final int torviria_accessibility_button_name=0x7f080efe;
    public static final int torviria_accessibility_download_complete=0x7f080eff;
    /**
     * 0x7f080eff above becomes 0x7f080f00 here. This is the same carry inside the entry index that
     * happens at 0x7f080dff, and the type byte 0x08 again stays the same.
     */
    public static final int torviria_accessibility_download_pause_talkback=0x7f080f00;
    public static final int torviria_accessibility_download_resume_talkback=0x7f080f01;
    public static final int torviria_accessibility_download_state=0x7f080f02;
    public static final int torviria_accessibility_downloading=0x7f080f03;
    public static final int torviria_accessibility_selection_select_state=0x7f080f04;
    public static final int torviria_accessibility_selection_select_talkback=0x7f080f05;
    public static final int torviria_accessibility_selection_switch_talkback=0x7f080f06;
    public static final int torviria_accessibility_selection_unselect=0x7f080f07;
    public static final int torviria_accessibility_selection_unselect_state=0x7f080f08;
    /**
     * The value steps by two here, from 0x7f080f08 in the field above to 0x7f080f0a. No field in
     * this class holds 0x7f080f09, so code must not work out one ID from its neighbour by adding
     * one.
     */
    public static final int torviria_checkbox_accessibility_all_selected_rom13_0=0x7f080f0a;
    public static final int torviria_checkbox_accessibility_part_rom13_0=0x7f080f0b;
    public static final int torviria_page_indicator_accessibility_click=0x7f080f0c;
    public static final int torviria_page_indicator_accessibility_name=0x7f080f0d;
    /**
     * This is a larger step, from 0x7f080f0d in the field above to 0x7f080f16. The eight values
     * 0x7f080f0e through 0x7f080f15 belong to no field in this class.
     */
    public static final int torviria_spinner_expand_rom_13_0=0x7f080f16;
    public static final int torviria_spinner_list_rom_13_0=0x7f080f17;
    public static final int torviria_timepicker_classname=0x7f080f18;
    public static final int torviria_timepicker_geli_word=0x7f080f19;
    public static final int torviria_timepicker_lunar_word=0x7f080f1a;
    public static final int torviria_timepicker_per_day=0x7f080f1b;
    public static final int torviria_timepicker_per_hour=0x7f080f1c;
    public static final int torviria_timepicker_per_leapmonth=0x7f080f1d;
    public static final int torviria_timepicker_per_min=0x7f080f1e;
    public static final int torviria_timepicker_per_month=0x7f080f1f;
    public static final int torviria_timepicker_per_year=0x7f080f20;
    public static final int torviria_timepicker_selected=0x7f080f21;
    public static final int torviria_timepicker_unselected=0x7f080f22;
    public static final int torviria_vbadgedrawable_max_number_suffix_rom14_0=0x7f080f23;
    public static final int torviria_vcoordinatorlayout_behavior_bottomsheet_rom14_0=0x7f080f24;
    public static final int torviria_vcoordinatorlayout_behavior_scrollingview_parent_rom14_0=0x7f080f25;
    public static final int torviria_vcoordinatorlayout_behavior_vappbarlayout_rom14_0=0x7f080f26;
    public static final int torviria_vindex_role_description_rom13_5=0x7f080f27;
    public static final int torviria_vindex_selected=0x7f080f28;
    public static final int torviria_vindex_selected_special_symbols=0x7f080f29;
    /**
     * The value steps from 0x7f080f29 in the field above to 0x7f080f2c. That leaves 0x7f080f2a and
     * 0x7f080f2b with no field in this class.
     */
    public static final int torviria_vtablayout_item_long_click=0x7f080f2c;
    public static final int torviria_vtablayout_item_select=0x7f080f2d;
    public static final int torviria_vtablayout_item_unselect=0x7f080f2e;
    public static final int torviria_vtimepicker_select=0x7f080f2f;
    /**
     * The value steps from 0x7f080f2f in the field above to 0x7f080f31, so 0x7f080f30 has no field
     * here.
     */
    public static final int torviria_vtoolbar_accessibility_back_rom14_0=0x7f080f31;
    /**
     * Alphabetical order resumes here. os_ sorts after origin_ because 's' is above 'r', and
     * os_meeting_dialog_title takes 0x7f080f32, the value that follows the last torviria field.
     */
    public static final int os_meeting_dialog_title=0x7f080f32;
    public static final int os_schedule_dialog_min=0x7f080f33;
    public static final int os_schedule_dialog_title=0x7f080f34;
    public static final int other_card=0x7f080f35;
    public static final int other_components=0x7f080f36;
    public static final int overdur_reminder=0x7f080f37;
    public static final int pad_setting_dialog_title=0x7f080f38;
    public static final int pad_setting_sync_device_power_switch_title=0x7f080f39;
    public static final int pad_setting_sync_express_switch_title=0x7f080f3a;
    public static final int pad_setting_sync_film_switch_title=0x7f080f3b;
    public static final int pad_setting_sync_flight_switch_title=0x7f080f3c;
    public static final int pad_setting_sync_hotel_switch_title=0x7f080f3d;
    public static final int pad_setting_sync_metting_switch_title=0x7f080f3e;
    public static final int pad_setting_sync_schedule_switch_title=0x7f080f3f;
    public static final int pad_setting_sync_train_switch_title=0x7f080f40;
    public static final int pad_setting_txt=0x7f080f41;
    /**
     * palm_ follows pad_ because 'l' is above 'd', so palm_train_delay_hint takes 0x7f080f42,
     * right after pad_setting_txt at 0x7f080f41.
     */
    public static final int palm_train_delay_hint=0x7f080f42;
    public static final int palm_train_gate_change_hint=0x7f080f43;
    public static final int palm_train_stop_hint=0x7f080f44;
    public static final int palm_train_tips=0x7f080f45;
    /**
     * park_ names sort before parking_ names because '_' is below 'i'. So
     * park_widget_card_talkback ends that group at 0x7f080f4d, and parking_amap_down_guide starts
     * the next one at 0x7f080f4e.
     */
    public static final int park_map_hint=0x7f080f46;
    public static final int park_network_not_connected_hint=0x7f080f47;
    public static final int park_noti_content_new=0x7f080f48;
    public static final int park_noti_title_new=0x7f080f49;
    /**
     * msg_1, msg_2 and title sort digits before letters, so they take 0x7f080f4a, 0x7f080f4b and
     * 0x7f080f4c.
     */
    public static final int park_ubind_dialog_msg_1=0x7f080f4a;
    public static final int park_ubind_dialog_msg_2=0x7f080f4b;
    public static final int park_ubind_dialog_title=0x7f080f4c;
    public static final int park_widget_card_talkback=0x7f080f4d;
    public static final int parking_amap_down_guide=0x7f080f4e;
    public static final int parking_app_down_guide=0x7f080f4f;
    public static final int parking_assistant_widget=0x7f080f50;
    public static final int parking_car=0x7f080f51;
    public static final int parking_car_summary=0x7f080f52;
    public static final int parking_card_detial_empty_hint=0x7f080f53;
    public static final int parking_card_larger_view=0x7f080f54;
    public static final int parking_edit_pos_msg=0x7f080f55;
    public static final int parking_edit_pos_title=0x7f080f56;
    public static final int parking_edit_position_btn=0x7f080f57;
    /**
     * parking_lot holds the highest value here, 0x7f080f58, whose entry index 0x0f58 is 3928. The
     * first field's index is 3533, so the span covers 3928 - 3533 + 1 = 396 values. The four steps
     * above leave twelve of them with no field: one, eight, two and one.
     */
    public static final int parking_lot=0x7f080f58;
}
