/*
 * Maps a fixed set of names to int identifiers and holds nothing else: there are no methods, no
 * instance state and no order in which members must be used. Callers read the fields directly, so
 * each name works as a compile-time alias for one number. Every value falls in one contiguous run
 * from 2131234111 to 2131234500, and each of those 390 numbers belongs to exactly one of the 390
 * fields, so no two names share an identifier. Along the file the values mostly rise by one per
 * field; off, notranslate_manual_drags_and_drops and notranslate_multi_media_navigation are
 * declared apart from their numeric neighbours.
 */
package com.vivo.carmode;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * default one, but every member is static and no instance is needed. The dollar sign is a legal
 * identifier character, so other code refers to the class by exactly this name. All the fields are
 * constant expressions with distinct values, so any group of them can serve together as case
 * labels in one switch without a duplicate-label compile error.
 */
public final class R$string
{
    /**
     * Declared first, but its value 2131234473 is one above number_two (2131234472) and one below
     * office_service (2131234474), so numerically it sits near the end of the table. A static
     * final int set from a literal is a compile-time constant that javac copies into every class
     * reading it. Changing the number here reaches those callers only once they are recompiled as
     * well.
     */
    public static final int off= 2131234473;

    /**
     * Holds the lowest value in the table, 2131234111, one below
     * notranslate_manual_sign_sync_exception at 2131234112. A new identifier must stay outside the
     * whole range from here up to offline_entertainment_setting_history_clear_title at 2131234500,
     * or it would equal an existing field.
     */
    public static final int notranslate_manual_drags_and_drops= 2131234111;

    /**
     * Placed ahead of its numeric neighbours: 2131234132 fills the single slot between
     * notranslate_movie_title (2131234131) and notranslate_my_schedule (2131234133). Where a field
     * is declared has no effect on its value, so moving this line changes nothing for callers.
     */
    public static final int notranslate_multi_media_navigation= 2131234132;
    /**
     * From here the values rise by exactly one per field until notranslate_movie_title. So the
     * field at position n in this block, counting from zero, holds 2131234112 + n; for example
     * notranslate_mon, at position 11, is 2131234123.
     */
    public static final int notranslate_manual_sign_sync_exception= 2131234112;
    public static final int notranslate_medical_registration= 2131234113;
    public static final int notranslate_meeting= 2131234114;
    /**
     * notranslate_meeting through notranslate_meeting4 are four independent fields whose values
     * happen to run consecutively, 2131234114 to 2131234117. Nothing in the type ties them
     * together, so code that reaches one from another by adding an offset depends on this layout
     * staying unchanged.
     */
    public static final int notranslate_meeting2= 2131234115;
    public static final int notranslate_meeting3= 2131234116;
    public static final int notranslate_meeting4= 2131234117;
    public static final int notranslate_meeting_obrivik_page= 2131234118;
    public static final int notranslate_metting_cancel= 2131234119;
    public static final int notranslate_metting_change= 2131234120;
    /**
     * notranslate_mms (2131234121) and notranslate_obrivik_mms (2131234314) are two unrelated
     * identifiers that share a word in their names; a comparison against one never matches the
     * other.
     */
    public static final int notranslate_mms= 2131234121;
    public static final int notranslate_module_app_uninstall= 2131234122;
    /**
     * Short and long weekday names are separate fields on adjacent values, here 2131234123 and
     * 2131234124. The same pairing holds for the other weekdays shown: sat/saturday, sun/sunday,
     * thu/thursday, tue/tuesday and wed/wednesday.
     */
    public static final int notranslate_mon= 2131234123;
    public static final int notranslate_monday= 2131234124;
    public static final int notranslate_month= 2131234125;
    public static final int notranslate_more_setting_second= 2131234126;
    public static final int notranslate_more_setting_service_upgrade= 2131234127;
    public static final int notranslate_more_settings= 2131234128;
    public static final int notranslate_mounted= 2131234129;
    public static final int notranslate_mounted_setting= 2131234130;
    public static final int notranslate_movie_title= 2131234131;

    /**
     * The run resumes one above notranslate_multi_media_navigation, at 2131234133, and continues
     * with no gap or repeat through notraslate_small_v_page at 2131234468. For example,
     * notranslate_query_all, 68 fields further on, is 2131234133 + 68 = 2131234201.
     */
    public static final int notranslate_my_schedule= 2131234133;
    public static final int notranslate_navigation= 2131234134;
    public static final int notranslate_navigation_park= 2131234135;
    public static final int notranslate_nearby_park= 2131234136;
    public static final int notranslate_need_pay= 2131234137;
    public static final int notranslate_net_data_empty= 2131234138;
    public static final int notranslate_net_switch_off= 2131234139;
    public static final int notranslate_new_place= 2131234140;
    public static final int notranslate_next_day= 2131234141;
    /**
     * notranslate_no (2131234142) and notranslate_yes (2131234463) are plain distinct ints, not
     * booleans. Code must compare against the field itself and not treat either as true, false,
     * zero or one.
     */
    public static final int notranslate_no= 2131234142;
    public static final int notranslate_no_response= 2131234143;
    public static final int notranslate_no_suggestion= 2131234144;
    public static final int notranslate_normal_nt= 2131234145;
    public static final int notranslate_not_recognition_area= 2131234146;
    public static final int notranslate_not_support= 2131234147;
    public static final int notranslate_notes= 2131234148;
    public static final int notranslate_notification= 2131234149;
    public static final int notranslate_notification_enter= 2131234150;
    public static final int notranslate_now= 2131234151;
    public static final int notranslate_nt_not_click_trigger= 2131234152;
    public static final int notranslate_nt_notice= 2131234153;
    public static final int notranslate_number= 2131234154;
    public static final int notranslate_off_work_time= 2131234155;
    public static final int notranslate_offen_place= 2131234156;
    public static final int notranslate_office= 2131234157;
    public static final int notranslate_office_address= 2131234158;
    public static final int notranslate_offscreen_notification= 2131234159;
    public static final int notranslate_one_click_verification= 2131234160;
    public static final int notranslate_open= 2131234161;
    public static final int notranslate_open_ai_dialog= 2131234162;
    public static final int notranslate_open_express_server= 2131234163;
    public static final int notranslate_open_small_v_dialog= 2131234164;
    public static final int notranslate_open_switch= 2131234165;
    public static final int notranslate_open_switch_2= 2131234166;
    public static final int notranslate_operation_page= 2131234167;
    public static final int notranslate_orange= 2131234168;
    public static final int notranslate_order_cancel= 2131234169;
    public static final int notranslate_order_exception= 2131234170;
    public static final int notranslate_oriental_wealth= 2131234171;
    public static final int notranslate_other= 2131234172;
    public static final int notranslate_other_dev= 2131234173;
    public static final int notranslate_other_exception= 2131234174;
    public static final int notranslate_other_place= 2131234175;
    public static final int notranslate_over_park_windoe= 2131234176;
    public static final int notranslate_palm= 2131234177;
    public static final int notranslate_park_ubind_dialog_title= 2131234178;
    public static final int notranslate_parking_assistant= 2131234179;
    public static final int notranslate_parking_assistant_widget= 2131234180;
    public static final int notranslate_parking_service= 2131234181;
    public static final int notranslate_parking_wd= 2131234182;
    public static final int notranslate_parking_widget_payment_method= 2131234183;
    public static final int notranslate_payment_method= 2131234184;
    public static final int notranslate_people_comment= 2131234185;
    public static final int notranslate_performance_service= 2131234186;
    public static final int notranslate_phone= 2131234187;
    public static final int notranslate_phone_edittext= 2131234188;
    public static final int notranslate_pinduoduo= 2131234189;
    public static final int notranslate_polymeric_page= 2131234190;
    public static final int notranslate_polymeric_page2= 2131234191;
    public static final int notranslate_portrait= 2131234192;
    public static final int notranslate_preview_photo= 2131234193;
    public static final int notranslate_private_policy= 2131234194;
    /**
     * notranslate_privince and notranslate_province are two separate fields holding 2131234195 and
     * 2131234196. They are not aliases, so an identifier equal to one of them never equals the
     * other.
     */
    public static final int notranslate_privince= 2131234195;
    public static final int notranslate_province= 2131234196;
    public static final int notranslate_pull_to_refresh= 2131234197;
    public static final int notranslate_purchase= 2131234198;
    public static final int notranslate_push_express_info_error= 2131234199;
    public static final int notranslate_quark= 2131234200;
    public static final int notranslate_query_all= 2131234201;
    public static final int notranslate_query_cityinfo_exception= 2131234202;
    public static final int notranslate_query_express= 2131234203;
    public static final int notranslate_query_express_edittext= 2131234204;
    public static final int notranslate_quick_app_status= 2131234205;
    public static final int notranslate_quick_pay= 2131234206;
    /**
     * Like every field here, notranslate_reach_the_end is an identifier, not a marker for the last
     * entry. The largest value belongs to offline_entertainment_setting_history_clear_title, not
     * to this field.
     */
    public static final int notranslate_reach_the_end= 2131234207;
    public static final int notranslate_rece_business_syletia= 2131234208;
    public static final int notranslate_rece_calendar_delete_order= 2131234209;
    public static final int notranslate_rece_data_report= 2131234210;
    public static final int notranslate_receive_pkg= 2131234211;
    public static final int notranslate_recognition_area= 2131234212;
    public static final int notranslate_recognition_picture= 2131234213;
    public static final int notranslate_red= 2131234214;
    public static final int notranslate_reg_car_bt_dev= 2131234215;
    public static final int notranslate_reg_seri= 2131234216;
    public static final int notranslate_reged_car_bt= 2131234217;
    public static final int notranslate_reinstall= 2131234218;
    public static final int notranslate_reject_all_calls= 2131234219;
    public static final int notranslate_reject_harassment_calls= 2131234220;
    public static final int notranslate_reject_pkg= 2131234221;
    public static final int notranslate_remove= 2131234222;
    public static final int notranslate_replace_parking_info= 2131234223;
    public static final int notranslate_reply_by_sms= 2131234224;
    public static final int notranslate_request_data_report= 2131234225;
    public static final int notranslate_request_location_fail= 2131234226;
    public static final int notranslate_return= 2131234227;
    public static final int notranslate_right= 2131234228;
    public static final int notranslate_road= 2131234229;
    public static final int notranslate_sat= 2131234230;
    public static final int notranslate_saturday= 2131234231;
    public static final int notranslate_scan= 2131234232;
    public static final int notranslate_scan_pay= 2131234233;
    public static final int notranslate_scan_pickup= 2131234234;
    public static final int notranslate_scenic_list= 2131234235;
    public static final int notranslate_schedule= 2131234236;
    public static final int notranslate_schedule_watch_exception= 2131234237;
    public static final int notranslate_seat_code= 2131234238;
    public static final int notranslate_select_station_data_exception= 2131234239;
    public static final int notranslate_selected= 2131234240;
    public static final int notranslate_send_express= 2131234241;
    public static final int notranslate_send_pkg= 2131234242;
    public static final int notranslate_send_weixin= 2131234243;
    public static final int notranslate_seri_string= 2131234244;
    public static final int notranslate_server_exception= 2131234245;
    public static final int notranslate_service_upgrade= 2131234246;
    public static final int notranslate_set_drive_bt= 2131234247;
    public static final int notranslate_setting= 2131234248;
    public static final int notranslate_setting_search= 2131234249;
    public static final int notranslate_setting_search_express_switch= 2131234250;
    public static final int notranslate_setting_service_upgrade= 2131234251;
    public static final int notranslate_share_to_weixin= 2131234252;
    public static final int notranslate_share_to_wx_exception= 2131234253;
    public static final int notranslate_shield_reminder= 2131234254;
    public static final int notranslate_shield_reminder2= 2131234255;
    public static final int notranslate_shield_reminder3= 2131234256;
    public static final int notranslate_shoot_location= 2131234257;
    public static final int notranslate_show= 2131234258;
    public static final int notranslate_show_detail= 2131234259;
    public static final int notranslate_show_help= 2131234260;
    public static final int notranslate_show_more= 2131234261;
    public static final int notranslate_sign_pkg= 2131234262;
    public static final int notranslate_smart_schedule= 2131234263;
    public static final int notranslate_smart_unlock_setting= 2131234264;
    public static final int notranslate_smart_unlock_setting2= 2131234265;
    public static final int notranslate_smart_unlock_setting3= 2131234266;
    public static final int notranslate_sms_parse= 2131234267;
    public static final int notranslate_sms_parse_flight_state= 2131234268;
    public static final int notranslate_sport_grant_permission= 2131234269;
    public static final int notranslate_sport_sensor_reg= 2131234270;
    public static final int notranslate_sport_steps= 2131234271;
    public static final int notranslate_standard_time= 2131234272;
    public static final int notranslate_start= 2131234273;
    public static final int notranslate_start_experience= 2131234274;
    public static final int notranslate_state_change_disappear= 2131234275;
    public static final int notranslate_station= 2131234276;
    public static final int notranslate_statusbar_notification= 2131234277;
    public static final int notranslate_stop= 2131234278;
    public static final int notranslate_street= 2131234279;
    public static final int notranslate_submit= 2131234280;
    public static final int notranslate_subway= 2131234281;
    /**
     * The four subway_code fields follow one another, 2131234282 through 2131234285, with
     * notranslate_subway_code_nt_fail last in the group. A loop over code, code2 and code3 that
     * adds one each step would run on into that field.
     */
    public static final int notranslate_subway_code= 2131234282;
    public static final int notranslate_subway_code2= 2131234283;
    public static final int notranslate_subway_code3= 2131234284;
    public static final int notranslate_subway_code_nt_fail= 2131234285;
    public static final int notranslate_subway_origin= 2131234286;
    public static final int notranslate_subwayridecode_move_tips= 2131234287;
    public static final int notranslate_subwayridecode_setting_tips= 2131234288;
    public static final int notranslate_success= 2131234289;
    public static final int notranslate_suggest_norsabex_delay_tips= 2131234290;
    public static final int notranslate_sun= 2131234291;
    public static final int notranslate_sunday= 2131234292;
    /**
     * The notranslate_obrivik_ fields, ending with notranslate_obrivik_statusbar, take the 29
     * values 2131234293 to 2131234321 in declaration order. They continue the count of the fields
     * above them rather than starting a new range.
     */
    public static final int notranslate_obrivik_appstore= 2131234293;
    public static final int notranslate_obrivik_bbksoundrecorder= 2131234294;
    public static final int notranslate_obrivik_bluetooth= 2131234295;
    public static final int notranslate_obrivik_cycwalk= 2131234296;
    public static final int notranslate_obrivik_desktopscreen= 2131234297;
    public static final int notranslate_obrivik_didi_send_fail= 2131234298;
    public static final int notranslate_obrivik_easyshare= 2131234299;
    public static final int notranslate_obrivik_familycare_local= 2131234300;
    public static final int notranslate_obrivik_focusmode= 2131234301;
    public static final int notranslate_obrivik_gamebox= 2131234302;
    public static final int notranslate_obrivik_gamecube= 2131234303;
    public static final int notranslate_obrivik_healthwidget= 2131234304;
    public static final int notranslate_obrivik_id_title_contacts= 2131234305;
    public static final int notranslate_obrivik_id_title_fast_command= 2131234306;
    public static final int notranslate_obrivik_id_title_gptagent= 2131234307;
    public static final int notranslate_obrivik_id_title_incallui= 2131234308;
    public static final int notranslate_obrivik_id_title_pcsuite= 2131234309;
    public static final int notranslate_obrivik_id_title_telephone= 2131234310;
    public static final int notranslate_obrivik_id_title_voip= 2131234311;
    public static final int notranslate_obrivik_id_title_walkietalkie= 2131234312;
    public static final int notranslate_obrivik_lockscreen= 2131234313;
    public static final int notranslate_obrivik_mms= 2131234314;
    public static final int notranslate_obrivik_notification= 2131234315;
    public static final int notranslate_obrivik_offscreen= 2131234316;
    public static final int notranslate_obrivik_printspooler= 2131234317;
    public static final int notranslate_obrivik_safecenter= 2131234318;
    public static final int notranslate_obrivik_scene_express_switch= 2131234319;
    public static final int notranslate_obrivik_sport= 2131234320;
    public static final int notranslate_obrivik_statusbar= 2131234321;
    public static final int notranslate_support_smartlock_bt= 2131234322;
    public static final int notranslate_switch_close= 2131234323;
    public static final int notranslate_switch_close_disappear= 2131234324;
    public static final int notranslate_sysytem_server= 2131234325;
    public static final int notranslate_taiwan= 2131234326;
    public static final int notranslate_take_a_taxi_home= 2131234327;
    public static final int notranslate_take_photo= 2131234328;
    public static final int notranslate_taobao= 2131234329;
    public static final int notranslate_taxi_service= 2131234330;
    /**
     * notranslate_tc, notranslate_tc_lvxing and notranslate_tc_yilong are three distinct
     * identifiers, 2131234331 to 2131234333. The shared prefix in their names has no numeric
     * meaning.
     */
    public static final int notranslate_tc= 2131234331;
    public static final int notranslate_tc_lvxing= 2131234332;
    public static final int notranslate_tc_yilong= 2131234333;
    public static final int notranslate_theater_name= 2131234334;
    public static final int notranslate_thu= 2131234335;
    public static final int notranslate_thursday= 2131234336;
    public static final int notranslate_time_convert_exception= 2131234337;
    public static final int notranslate_tips_card= 2131234338;
    public static final int notranslate_today= 2131234339;
    public static final int notranslate_tong_cheng= 2131234340;
    public static final int notranslate_tongcheng_alert_delete_dialog= 2131234341;
    public static final int notranslate_tongcheng_alternative= 2131234342;
    public static final int notranslate_tongcheng_bind_activity= 2131234343;
    public static final int notranslate_tongcheng_close_banner= 2131234344;
    public static final int notranslate_tongcheng_delete_dialog= 2131234345;
    public static final int notranslate_tongcheng_failure= 2131234346;
    public static final int notranslate_tongcheng_grabbing= 2131234347;
    public static final int notranslate_tongcheng_service= 2131234348;
    public static final int notranslate_tongcheng_success= 2131234349;
    public static final int notranslate_top= 2131234350;
    /**
     * notranslate_train, train2 and train3 hold 2131234351 to 2131234353, followed straight away
     * by the other train fields. As with the meeting variants, the digit suffix is part of the
     * name only and nothing in the code links it to the value.
     */
    public static final int notranslate_train= 2131234351;
    public static final int notranslate_train2= 2131234352;
    public static final int notranslate_train3= 2131234353;
    public static final int notranslate_train_arrival_station= 2131234354;
    public static final int notranslate_train_auth_tips= 2131234355;
    public static final int notranslate_train_change= 2131234356;
    public static final int notranslate_train_check_ticket= 2131234357;
    public static final int notranslate_train_create_card_fail= 2131234358;
    public static final int notranslate_train_gate= 2131234359;
    public static final int notranslate_train_gate_start= 2131234360;
    /**
     * Takes 2131234361 and keeps the one-step count unbroken: notranslate_train_gate_start above
     * it is 2131234360 and notranslate_train_manager below is 2131234362.
     */
    public static final int notranslate_train_mirafen_send_info= 2131234361;
    public static final int notranslate_train_manager= 2131234362;
    public static final int notranslate_train_recommend= 2131234363;
    public static final int notranslate_train_refund= 2131234364;
    public static final int notranslate_train_running= 2131234365;
    public static final int notranslate_train_service= 2131234366;
    public static final int notranslate_train_sms_state_info= 2131234367;
    public static final int notranslate_train_sucess= 2131234368;
    public static final int notranslate_train_obrivik_delete_info= 2131234369;
    public static final int notranslate_train_obrivik_page= 2131234370;
    public static final int notranslate_train_watch_send_info= 2131234371;
    public static final int notranslate_transport_pkg= 2131234372;
    public static final int notranslate_travel_essential= 2131234373;
    public static final int notranslate_travel_start_broadcast_trigger= 2131234374;
    public static final int notranslate_travel_weather= 2131234375;
    public static final int notranslate_travel_weather_card_fail= 2131234376;
    public static final int notranslate_travel_weather_nt= 2131234377;
    public static final int notranslate_travle_polymeric_main_page= 2131234378;
    public static final int notranslate_travle_polymeric_page= 2131234379;
    public static final int notranslate_trigger= 2131234380;
    public static final int notranslate_trip_create_card= 2131234381;
    public static final int notranslate_trip_delay= 2131234382;
    public static final int notranslate_trip_recommend= 2131234383;
    public static final int notranslate_trip_running= 2131234384;
    public static final int notranslate_try_bind_dev= 2131234385;
    public static final int notranslate_tue= 2131234386;
    public static final int notranslate_tuesday= 2131234387;
    /**
     * The eight notranslate_norsabex fields, through notranslate_norsabex_service_item_expose,
     * hold 2131234388 to 2131234395 in declaration order. notranslate_suggest_norsabex_delay_tips,
     * declared earlier, has the separate value 2131234290.
     */
    public static final int notranslate_norsabex= 2131234388;
    public static final int notranslate_norsabex_auth= 2131234389;
    public static final int notranslate_norsabex_auth2= 2131234390;
    public static final int notranslate_norsabex_auth_middle_page= 2131234391;
    public static final int notranslate_norsabex_auth_page= 2131234392;
    public static final int notranslate_norsabex_page_bind_btn= 2131234393;
    public static final int notranslate_norsabex_page_unbind_btn= 2131234394;
    public static final int notranslate_norsabex_service_item_expose= 2131234395;
    public static final int notranslate_unauthor_dialog= 2131234396;
    public static final int notranslate_unauthorize= 2131234397;
    /**
     * notranslate_unbind and notranslate_unbind2 are two different identifiers, 2131234398 and
     * 2131234399, and the following unbind fields carry on to 2131234402. A caller matching any
     * unbind entry must test each field it cares about.
     */
    public static final int notranslate_unbind= 2131234398;
    public static final int notranslate_unbind2= 2131234399;
    public static final int notranslate_unbind_dev= 2131234400;
    public static final int notranslate_unbind_dialog= 2131234401;
    public static final int notranslate_unbinded= 2131234402;
    public static final int notranslate_ungranted= 2131234403;
    public static final int notranslate_unimpeded= 2131234404;
    public static final int notranslate_unnamed_road= 2131234405;
    public static final int notranslate_update_map_page= 2131234406;
    public static final int notranslate_upload_data= 2131234407;
    public static final int notranslate_upslide= 2131234408;
    public static final int notranslate_upslide_sport= 2131234409;
    public static final int notranslate_use_direct= 2131234410;
    public static final int notranslate_user_morning_reboot= 2131234411;
    public static final int notranslate_user_quick_reboot= 2131234412;
    public static final int notranslate_v_message= 2131234413;
    public static final int notranslate_variflight= 2131234414;
    public static final int notranslate_verification_code= 2131234415;
    public static final int notranslate_verification_code_edittext_click= 2131234416;
    public static final int notranslate_vivo_express= 2131234417;
    public static final int notranslate_vivo_health= 2131234418;
    public static final int notranslate_vivo_meeting= 2131234419;
    public static final int notranslate_vivo_nj_address= 2131234420;
    public static final int notranslate_vivo_nj_address2= 2131234421;
    public static final int notranslate_vivo_share= 2131234422;
    public static final int notranslate_voice= 2131234423;
    public static final int notranslate_voice_wakeup= 2131234424;
    public static final int notranslate_voice_wakeup2= 2131234425;
    public static final int notranslate_voice_wakeup3= 2131234426;
    public static final int notranslate_wait= 2131234427;
    public static final int notranslate_wake_up_course= 2131234428;
    public static final int notranslate_wakeup_setting= 2131234429;
    public static final int notranslate_warehouse_accept_order= 2131234430;
    public static final int notranslate_warehouse_confirmed_order= 2131234431;
    public static final int notranslate_warehouse_process_order= 2131234432;
    public static final int notranslate_watch= 2131234433;
    public static final int notranslate_wechat= 2131234434;
    public static final int notranslate_wechat_app_name= 2131234435;
    public static final int notranslate_wechat_scan= 2131234436;
    public static final int notranslate_wed= 2131234437;
    public static final int notranslate_wednesday= 2131234438;
    public static final int notranslate_week= 2131234439;
    public static final int notranslate_week2= 2131234440;
    public static final int notranslate_weibo= 2131234441;
    public static final int notranslate_wemeet= 2131234442;
    public static final int notranslate_wework= 2131234443;
    public static final int notranslate_white= 2131234444;
    public static final int notranslate_white_new= 2131234445;
    public static final int notranslate_work_server= 2131234446;
    public static final int notranslate_work_time= 2131234447;
    public static final int notranslate_world_cup= 2131234448;
    public static final int notranslate_wps= 2131234449;
    public static final int notranslate_wx_envelope= 2131234450;
    public static final int notranslate_wx_msg_recv_list= 2131234451;
    public static final int notranslate_wx_msg_recv_list2= 2131234452;
    public static final int notranslate_wx_msg_recv_list3= 2131234453;
    public static final int notranslate_wx_send_to_friend= 2131234454;
    public static final int notranslate_wx_subway_code_first_station= 2131234455;
    public static final int notranslate_wx_subway_code_last_station= 2131234456;
    public static final int notranslate_wx_voice_broadcast= 2131234457;
    public static final int notranslate_wx_voice_broadcast2= 2131234458;
    public static final int notranslate_wx_voice_broadcast3= 2131234459;
    public static final int notranslate_xianggang= 2131234460;
    public static final int notranslate_xianyu= 2131234461;
    public static final int notranslate_yellow= 2131234462;
    public static final int notranslate_yes= 2131234463;
    public static final int notranslate_yilong= 2131234464;
    public static final int notranslate_zfb_subway_code_first_station= 2131234465;
    public static final int notranslate_zfb_subway_code_last_station= 2131234466;
    public static final int notranslate_zfb_uninstall_disappear= 2131234467;
    /**
     * Closes the long unbroken run at 2131234468, directly after
     * notranslate_zfb_uninstall_disappear (2131234467). Its name does not begin with notranslate_,
     * so a search for that prefix misses it even though its value lies inside the same block.
     */
    public static final int notraslate_small_v_page= 2131234468;
    /**
     * now, null_string, number_one and number_two take 2131234469 to 2131234472. The next number,
     * 2131234473, belongs to off, declared at the top of the class, and the count then picks up
     * again with office_service.
     */
    public static final int now= 2131234469;
    /**
     * Despite its name this is an ordinary non-zero int, 2131234470, like every other field. It is
     * not a null reference and cannot be one, because a primitive int has no null value.
     */
    public static final int null_string= 2131234470;
    /**
     * The names do not describe the values: number_one holds 2131234471 and number_two holds
     * 2131234472. Using them in arithmetic as the numbers one and two would feed in those large
     * values instead.
     */
    public static final int number_one= 2131234471;
    public static final int number_two= 2131234472;
    /**
     * Resumes at 2131234474, just above off, and the offline_entertainment fields that follow
     * climb by one each up to 2131234500, the highest value in the table.
     */
    public static final int office_service= 2131234474;
    public static final int offline_entertainment= 2131234475;
    public static final int offline_entertainment_authorization_message= 2131234476;
    public static final int offline_entertainment_authorization_message_more= 2131234477;
    /**
     * The authorization_message variants (plain, _more, _more_joint and _more_no_collect) hold
     * 2131234476 to 2131234479. Each is its own identifier, so choosing one means choosing a
     * field; a suffix cannot be added at run time.
     */
    public static final int offline_entertainment_authorization_message_more_joint= 2131234478;
    public static final int offline_entertainment_authorization_message_more_no_collect= 2131234479;
    public static final int offline_entertainment_authorization_title= 2131234480;
    public static final int offline_entertainment_content= 2131234481;
    public static final int offline_entertainment_disappear_message= 2131234482;
    public static final int offline_entertainment_disappear_title= 2131234483;
    public static final int offline_entertainment_game_content= 2131234484;
    /**
     * The introduce_message pairs are numbered in name order one, three, two:
     * 2131234485/2131234486, then 2131234487/2131234488 for three, then 2131234489/2131234490 for
     * two. So the three entries have lower values than the two entries, and the numeral in a name
     * does not follow numeric order.
     */
    public static final int offline_entertainment_introduce_message_one_message= 2131234485;
    public static final int offline_entertainment_introduce_message_one_title= 2131234486;
    public static final int offline_entertainment_introduce_message_three_message= 2131234487;
    public static final int offline_entertainment_introduce_message_three_title= 2131234488;
    public static final int offline_entertainment_introduce_message_two_message= 2131234489;
    public static final int offline_entertainment_introduce_message_two_title= 2131234490;
    /**
     * introduce_title (2131234491) and the introduce_title_message_one and _two fields
     * (2131234492, 2131234493) come after all six introduce_message fields. Code that walks the
     * introduce entries by value reaches the title last, not first.
     */
    public static final int offline_entertainment_introduce_title= 2131234491;
    public static final int offline_entertainment_introduce_title_message_one= 2131234492;
    public static final int offline_entertainment_introduce_title_message_two= 2131234493;
    public static final int offline_entertainment_notification_massage= 2131234494;
    public static final int offline_entertainment_notification_massage_more= 2131234495;
    public static final int offline_entertainment_setting_help= 2131234496;
    public static final int offline_entertainment_setting_history= 2131234497;
    /**
     * The three history_clear fields close the table, ending at 2131234500. The next number,
     * 2131234501, is not used by any field in this class.
     */
    public static final int offline_entertainment_setting_history_clear= 2131234498;
    public static final int offline_entertainment_setting_history_clear_message= 2131234499;
    /**
     * Holds the largest value, 2131234500. That is 16249147 below Integer.MAX_VALUE (2147483647),
     * so every value fits in int, but adding an offset larger than that to it would overflow and
     * wrap to a negative number.
     */
    public static final int offline_entertainment_setting_history_clear_title= 2131234500;
}
