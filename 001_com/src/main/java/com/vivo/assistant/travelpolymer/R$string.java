/*
 * Maps each named string resource to a fixed int ID, so callers can name a string by field instead
 * of writing a raw number. The class holds no methods and no instance state: every field is a
 * public static final int set from a hexadecimal literal, so it acts purely as a lookup table
 * fixed at compile time. The values climb by exactly one per field in declaration order, from
 * 0x7f081346 to 0x7f0814b9. That gives 372 IDs, and because the run has no gap, no two fields
 * share a value.
 */
package com.vivo.assistant.travelpolymer;

/**
 * Marked final, so no subclass can exist. With no declared constructor, Java supplies a public
 * no-argument one, but an instance would carry nothing, since every field is static. The '$' is an
 * ordinary identifier character here, so R$string is simply the class name.
 */
public final class R$string {
    //字符串资源ID
    public static final int suggestion_subway_code_content_wechat=0x7f081346;
    /**
     * Each field is static final with a constant initializer, which makes it a compile-time
     * constant. javac copies the literal into every class that reads it, so a value changed here
     * reaches already compiled callers only after they are rebuilt. Such a read also does not
     * cause this class to be loaded.
     */
    public static final int suggestion_subway_code_summary=0x7f081347;
    /**
     * The leading 0x7f byte keeps every literal below Integer.MAX_VALUE (0x7fffffff). So each
     * value fits a plain int as a positive number, and none needs a long suffix or turns negative.
     */
    public static final int suggestion_subway_code_summary_text=0x7f081348;
    public static final int suggestion_subway_code_summary_text_new=0x7f081349;
    /**
     * Passing one of these IDs to the Android Resources.getString call returns the text stored
     * under that ID in the app's compiled resources. An int that matches no entry there makes that
     * call throw Resources.NotFoundException. The numbers here are therefore only useful while
     * they agree with that compiled table.
     */
    public static final int suggestion_subway_content=0x7f08134a;
    /**
     * The upgrade entry and its two notification entries sit on three consecutive IDs, 0x7f08134b
     * to 0x7f08134d. Nothing but the shared prefix links them, so each must be looked up by its
     * own name.
     */
    public static final int suggestion_upgrade=0x7f08134b;
    public static final int suggestion_upgrade_notification_content=0x7f08134c;
    public static final int suggestion_upgrade_notification_title=0x7f08134d;
    public static final int suggestion_weibo=0x7f08134e;
    /**
     * Fields from here use the prefix suggetion_, which differs from suggestion_ above. Java
     * matches identifiers exactly and by case, so a reference must use the prefix exactly as
     * declared to resolve.
     */
    public static final int suggetion_aplipay_title=0x7f08134f;
    /**
     * Three title fields in this run are each followed directly by a _trans field one ID higher.
     * Here the title is 0x7f08134f and its _trans partner is 0x7f081350. The _trans field at
     * 0x7f08135b has no plain title partner in this list.
     */
    public static final int suggetion_aplipay_title_trans=0x7f081350;
    public static final int suggetion_baidu_title=0x7f081351;
    public static final int suggetion_baidu_title_trans=0x7f081352;
    public static final int suggetion_butler_title=0x7f081353;
    public static final int suggetion_city_strategy_title=0x7f081354;
    public static final int suggetion_didi_title=0x7f081355;
    public static final int suggetion_didi_title_trans=0x7f081356;
    public static final int suggetion_express_desc_mailno=0x7f081357;
    /**
     * The three foodlist fields take 0x7f081358 to 0x7f08135a. The rank-number and store-sale
     * entries come before the title, so ID order here follows declaration order only, not any
     * grouping by role.
     */
    public static final int suggetion_foodlist_rank_number=0x7f081358;
    public static final int suggetion_foodlist_store_sale=0x7f081359;
    public static final int suggetion_foodlist_title=0x7f08135a;
    public static final int suggetion_gaode_title_trans=0x7f08135b;
    /**
     * The four go_get_taxt fields take 0x7f08135c through 0x7f08135f in a row. The plain one, the
     * _no_dest one and the two _text ones are independent IDs, so a caller choosing among them
     * must name the exact field.
     */
    public static final int suggetion_go_get_taxt=0x7f08135c;
    public static final int suggetion_go_get_taxt_mian_text=0x7f08135d;
    public static final int suggetion_go_get_taxt_no_dest=0x7f08135e;
    public static final int suggetion_go_get_taxt_sec_text=0x7f08135f;
    /**
     * Likewise, content1 (0x7f081360) and content2 (0x7f081361) precede the title (0x7f081362).
     * The numeric suffix in a name is part of the identifier and bears no relation to the ID
     * value.
     */
    public static final int suggetion_metrocode_content1=0x7f081360;
    public static final int suggetion_metrocode_content2=0x7f081361;
    public static final int suggetion_metrocode_title=0x7f081362;
    public static final int suggetion_taxi=0x7f081363;
    /**
     * Most taxi fields come in _22/_42 pairs declared back to back, with the _42 field one ID
     * above its _22 partner. Here arived_22 is 0x7f081364 and arived_42 is 0x7f081365. There are
     * nine such pairs, covering 18 of the 24 taxi fields.
     */
    public static final int suggetion_taxi_arived_22=0x7f081364;
    public static final int suggetion_taxi_arived_42=0x7f081365;
    public static final int suggetion_taxi_ariving=0x7f081366;
    /**
     * This field exists in a plain form and in both suffixed forms, 0x7f081367 to 0x7f081369.
     * suggetion_taxi_ariving just above has only the plain form, so no _22 or _42 variant of it
     * can be referenced.
     */
    public static final int suggetion_taxi_ariving_hasTime=0x7f081367;
    public static final int suggetion_taxi_ariving_hasTime_22=0x7f081368;
    public static final int suggetion_taxi_ariving_hasTime_42=0x7f081369;
    public static final int suggetion_taxi_call_22=0x7f08136a;
    public static final int suggetion_taxi_call_42=0x7f08136b;
    /**
     * dis and dis_without_unit are separate IDs, 0x7f08136c and 0x7f08136d. Whichever one a caller
     * names decides which stored text it gets; nothing here falls back from one to the other.
     */
    public static final int suggetion_taxi_dis=0x7f08136c;
    public static final int suggetion_taxi_dis_without_unit=0x7f08136d;
    public static final int suggetion_taxi_driving_22=0x7f08136e;
    public static final int suggetion_taxi_driving_42=0x7f08136f;
    public static final int suggetion_taxi_driving_dis_22=0x7f081370;
    public static final int suggetion_taxi_driving_dis_42=0x7f081371;
    public static final int suggetion_taxi_driving_help=0x7f081372;
    public static final int suggetion_taxi_driving_min_22=0x7f081373;
    public static final int suggetion_taxi_driving_min_42=0x7f081374;
    public static final int suggetion_taxi_no_answer=0x7f081375;
    public static final int suggetion_taxi_over_22=0x7f081376;
    public static final int suggetion_taxi_over_42=0x7f081377;
    public static final int suggetion_taxi_queue_22=0x7f081378;
    public static final int suggetion_taxi_queue_42=0x7f081379;
    public static final int suggetion_taxi_queue_hasNo_22=0x7f08137a;
    public static final int suggetion_taxi_queue_hasNo_42=0x7f08137b;
    /**
     * After the taxi block the counter continues without a gap: queue_hasNo_42 ends at 0x7f08137b
     * and this field takes 0x7f08137c.
     */
    public static final int summary_collapsed_preference_list=0x7f08137c;
    public static final int superPowerSave=0x7f08137d;
    public static final int super_notification_selector=0x7f08137e;
    public static final int superclass_course=0x7f08137f;
    /**
     * The obrivik_ fields do not sit in alphabetical position relative to their neighbours. They
     * simply continue the counter from 0x7f081380, right after superclass_course at 0x7f08137f. A
     * field's place in this list, not its name, fixes its value.
     */
    public static final int obrivik_display_settings_title=0x7f081380;
    public static final int obrivik_easy_share=0x7f081381;
    public static final int obrivik_express_agreement_tip=0x7f081382;
    public static final int obrivik_express_agreement_tip_message=0x7f081383;
    public static final int obrivik_express_agreement_tip_no_phone=0x7f081384;
    /**
     * The agreement tip exists in several suffixed forms: _os2, _os5, _no_phone, their
     * combinations, and _os2_un. Each has its own ID within 0x7f081382 to 0x7f08138b, and nothing
     * here links one form to another.
     */
    public static final int obrivik_express_agreement_tip_no_phone_os2=0x7f081385;
    public static final int obrivik_express_agreement_tip_no_phone_os2_un=0x7f081386;
    public static final int obrivik_express_agreement_tip_no_phone_os5=0x7f081387;
    public static final int obrivik_express_agreement_tip_os2=0x7f081388;
    public static final int obrivik_express_agreement_tip_os5=0x7f081389;
    public static final int obrivik_express_agreement_tip_start=0x7f08138a;
    public static final int obrivik_express_agreement_tip_title=0x7f08138b;
    public static final int obrivik_express_talkback_description=0x7f08138c;
    public static final int obrivik_express_talkback_overallDescription=0x7f08138d;
    public static final int obrivik_id_desc_health_register=0x7f08138e;
    public static final int obrivik_id_desc_pcsuite=0x7f08138f;
    public static final int obrivik_id_desc_takeout=0x7f081390;
    /**
     * The _v2_5, _v2_6 and _v2_7 takeout fields get lower IDs (0x7f081391 to 0x7f081393) than
     * _v2_takeout (0x7f081395). A larger number inside a name does not mean a larger ID, so code
     * should compare these fields by name, never by value.
     */
    public static final int obrivik_id_desc_v2_5_takeout=0x7f081391;
    public static final int obrivik_id_desc_v2_6_takeout=0x7f081392;
    public static final int obrivik_id_desc_v2_7_takeout=0x7f081393;
    public static final int obrivik_id_desc_v2_health_register=0x7f081394;
    public static final int obrivik_id_desc_v2_takeout=0x7f081395;
    public static final int obrivik_id_desc_v3_takeout=0x7f081396;
    public static final int obrivik_id_fast_command_desc=0x7f081397;
    public static final int obrivik_id_gpt_desc=0x7f081398;
    public static final int obrivik_id_title_alarm_clock=0x7f081399;
    public static final int obrivik_id_title_alarm_clock_desc=0x7f08139a;
    public static final int obrivik_id_title_fast_command=0x7f08139b;
    public static final int obrivik_id_title_gpt=0x7f08139c;
    public static final int obrivik_id_title_health_register=0x7f08139d;
    public static final int obrivik_id_title_pcsuite=0x7f08139e;
    public static final int obrivik_id_title_takeout=0x7f08139f;
    public static final int obrivik_id_title_timer=0x7f0813a0;
    public static final int obrivik_id_title_timer_stopwatch=0x7f0813a1;
    public static final int obrivik_id_title_walkietalkie=0x7f0813a2;
    public static final int obrivik_main_selector_category_text=0x7f0813a3;
    public static final int obrivik_notification_desktopscreen=0x7f0813a4;
    public static final int obrivik_notification_gamebox=0x7f0813a5;
    public static final int obrivik_notification_lockscreen=0x7f0813a6;
    public static final int obrivik_notification_offscreen=0x7f0813a7;
    public static final int obrivik_notification_selector_category_text=0x7f0813a8;
    public static final int obrivik_notification_settings=0x7f0813a9;
    public static final int obrivik_notification_statusbar=0x7f0813aa;
    public static final int obrivik_scene_app_store=0x7f0813ab;
    public static final int obrivik_scene_game_over_time=0x7f0813ac;
    public static final int obrivik_scene_health_care=0x7f0813ad;
    public static final int obrivik_scene_msg=0x7f0813ae;
    public static final int obrivik_scene_recorder=0x7f0813af;
    public static final int obrivik_scene_settings=0x7f0813b0;
    public static final int obrivik_scene_settings_title=0x7f0813b1;
    public static final int obrivik_scene_switch_appstore=0x7f0813b2;
    public static final int obrivik_scene_switch_bluetooth=0x7f0813b3;
    public static final int obrivik_scene_switch_focusmode=0x7f0813b4;
    public static final int obrivik_scene_switch_gamecube=0x7f0813b5;
    public static final int obrivik_scene_switch_medical_registration=0x7f0813b6;
    public static final int obrivik_scene_switch_medical_registration_summary=0x7f0813b7;
    public static final int obrivik_scene_switch_printspooler=0x7f0813b8;
    public static final int obrivik_scene_switch_safecenter=0x7f0813b9;
    public static final int obrivik_scene_take_child=0x7f0813ba;
    public static final int obrivik_scene_take_medicine=0x7f0813bb;
    public static final int obrivik_scene_translate=0x7f0813bc;
    public static final int obrivik_selector_didicar=0x7f0813bd;
    public static final int obrivik_selector_didicar_category_text=0x7f0813be;
    /**
     * This suffix is upper-case _OS4, while other fields use lower-case forms such as _os2 and
     * _os5. Identifiers are case-sensitive, so the reference must match this spelling exactly.
     */
    public static final int obrivik_selector_didicar_category_text_OS4=0x7f0813bf;
    public static final int obrivik_selector_didicar_new=0x7f0813c0;
    public static final int obrivik_selector_film_category_text=0x7f0813c1;
    public static final int obrivik_selector_superclass_desc=0x7f0813c2;
    public static final int obrivik_selector_taxi_category_text=0x7f0813c3;
    public static final int obrivik_selector_taxi_category_text2=0x7f0813c4;
    public static final int obrivik_selector_taxi_category_text3=0x7f0813c5;
    public static final int obrivik_selector_widget_add_btn=0x7f0813c6;
    public static final int obrivik_selector_widget_add_guide=0x7f0813c7;
    public static final int obrivik_sound_selector=0x7f0813c8;
    public static final int obrivik_sound_selector_category_text=0x7f0813c9;
    /**
     * The taxi talkback fields run from 0x7f0813ca to 0x7f0813d1. The arrived and coming messages
     * each come in a with_carPlate and a without_carPlate field with adjacent IDs, so a caller
     * picks one of the two by name.
     */
    public static final int obrivik_taxi_talkback_be_queuing=0x7f0813ca;
    public static final int obrivik_taxi_talkback_call_multi=0x7f0813cb;
    public static final int obrivik_taxi_talkback_call_timeout=0x7f0813cc;
    public static final int obrivik_taxi_talkback_drive_arrived_with_carPlate=0x7f0813cd;
    public static final int obrivik_taxi_talkback_drive_arrived_without_carPlate=0x7f0813ce;
    public static final int obrivik_taxi_talkback_drive_coming_with_carPlate=0x7f0813cf;
    public static final int obrivik_taxi_talkback_drive_coming_without_carPlate=0x7f0813d0;
    public static final int obrivik_taxi_talkback_queue_num=0x7f0813d1;
    public static final int obrivik_worldcup_dialog_msg=0x7f0813d2;
    public static final int obrivik_worldcup_normal_noc_title=0x7f0813d3;
    public static final int obrivik_worldcup_setting_summary=0x7f0813d4;
    public static final int obrivik_worldcup_setting_title=0x7f0813d5;
    /**
     * switch_off (0x7f0813d6) and switch_on (0x7f0813d7) differ by one only because they are
     * declared next to each other. Arithmetic on one ID to reach the other would break if a field
     * were ever inserted between them.
     */
    public static final int switch_off=0x7f0813d6;
    public static final int switch_on=0x7f0813d7;
    public static final int switch_placeholder=0x7f0813d8;
    public static final int switch_state_operate_close=0x7f0813d9;
    public static final int switch_state_operate_open=0x7f0813da;
    /**
     * The three symbol fields are independent IDs, 0x7f0813db to 0x7f0813dd. The colour words in
     * their names are part of the identifiers and say nothing about the values.
     */
    public static final int symbol_blue_add=0x7f0813db;
    public static final int symbol_grey_delete=0x7f0813dc;
    public static final int symbol_red_delete=0x7f0813dd;
    public static final int symposium=0x7f0813de;
    public static final int system_application_service=0x7f0813df;
    public static final int system_service=0x7f0813e0;
    public static final int system_tool=0x7f0813e1;
    /**
     * The talkback_ block spans 0x7f0813e2 to 0x7f081426, which is 0x44 + 1 = 69 consecutive
     * fields. This is the longest run in the table sharing a single prefix.
     */
    public static final int talkback_back_to_main_activity=0x7f0813e2;
    public static final int talkback_button_content=0x7f0813e3;
    public static final int talkback_card_longclick_content=0x7f0813e4;
    public static final int talkback_card_longclick_jump_agenda_content=0x7f0813e5;
    public static final int talkback_card_longclick_jump_norsabex_check_seat=0x7f0813e6;
    public static final int talkback_card_longclick_jump_norsabex_details=0x7f0813e7;
    public static final int talkback_card_longclick_jump_norsabex_electronic=0x7f0813e8;
    public static final int talkback_carmode_activate=0x7f0813e9;
    public static final int talkback_carmode_add=0x7f0813ea;
    public static final int talkback_carmode_back=0x7f0813eb;
    public static final int talkback_carmode_button=0x7f0813ec;
    public static final int talkback_carmode_location=0x7f0813ed;
    public static final int talkback_carmode_main_page_back=0x7f0813ee;
    public static final int talkback_carmode_main_page_enter=0x7f0813ef;
    public static final int talkback_carmode_map=0x7f0813f0;
    public static final int talkback_carmode_move=0x7f0813f1;
    public static final int talkback_carmode_tencent_map=0x7f0813f2;
    public static final int talkback_carmode_zoom_in=0x7f0813f3;
    public static final int talkback_carmode_zoom_out=0x7f0813f4;
    public static final int talkback_ctrip_train_guide_content_new=0x7f0813f5;
    public static final int talkback_data_not_get=0x7f0813f6;
    public static final int talkback_date_to=0x7f0813f7;
    /**
     * The current-temperature and range weather entries are adjacent IDs, 0x7f0813f8 and
     * 0x7f0813f9, but they remain separate lookups.
     */
    public static final int talkback_dest_weather_current_temperature=0x7f0813f8;
    public static final int talkback_dest_weather_range=0x7f0813f9;
    public static final int talkback_envolpe_float_window=0x7f0813fa;
    public static final int talkback_essential_item_selected=0x7f0813fb;
    public static final int talkback_essential_item_unselected=0x7f0813fc;
    public static final int talkback_expand=0x7f0813fd;
    public static final int talkback_express_bind_view=0x7f0813fe;
    public static final int talkback_express_card_phone_number=0x7f0813ff;
    public static final int talkback_express_mail_number=0x7f081400;
    public static final int talkback_express_scan_number=0x7f081401;
    public static final int talkback_express_unbind_view=0x7f081402;
    public static final int talkback_film_start=0x7f081403;
    public static final int talkback_flight_activate=0x7f081404;
    public static final int talkback_flight_check_board=0x7f081405;
    public static final int talkback_flight_check_board_baggage=0x7f081406;
    public static final int talkback_flight_continue_inner_screen=0x7f081407;
    public static final int talkback_flight_data_not_update=0x7f081408;
    public static final int talkback_flight_data_resource=0x7f081409;
    public static final int talkback_flight_jump_to_norsabex=0x7f08140a;
    public static final int talkback_flight_time_station_all_content=0x7f08140b;
    public static final int talkback_flight_time_station_no_predict_time=0x7f08140c;
    public static final int talkback_fold=0x7f08140d;
    public static final int talkback_head_icon_pages=0x7f08140e;
    public static final int talkback_place=0x7f08140f;
    public static final int talkback_place_change=0x7f081410;
    public static final int talkback_place_origin=0x7f081411;
    public static final int talkback_return_to_bottom=0x7f081412;
    public static final int talkback_selected_hint=0x7f081413;
    /**
     * The hour and minute selector entries take 0x7f081414 and 0x7f081415.
     */
    public static final int talkback_selector_hour_number=0x7f081414;
    public static final int talkback_selector_minu_number=0x7f081415;
    public static final int talkback_switch_enable=0x7f081416;
    public static final int talkback_switch_not_enable=0x7f081417;
    public static final int talkback_time_begin=0x7f081418;
    public static final int talkback_time_begin_to_end=0x7f081419;
    public static final int talkback_time_change=0x7f08141a;
    public static final int talkback_time_origin=0x7f08141b;
    public static final int talkback_time_to_end=0x7f08141c;
    public static final int talkback_to_manual_create_card=0x7f08141d;
    public static final int talkback_train_guide_content=0x7f08141e;
    public static final int talkback_train_guide_content_new=0x7f08141f;
    public static final int talkback_train_guide_title=0x7f081420;
    public static final int talkback_train_guide_title_new=0x7f081421;
    public static final int talkback_train_select_station_arrive_time=0x7f081422;
    public static final int talkback_train_select_station_start_time=0x7f081423;
    /**
     * The twice_enable expand and fold fields take 0x7f081424 and 0x7f081425, separate from the
     * plain talkback_expand (0x7f0813fd) and talkback_fold (0x7f08140d) declared earlier.
     */
    public static final int talkback_twice_enable_expand=0x7f081424;
    public static final int talkback_twice_enable_fold=0x7f081425;
    public static final int talkback_unselected_hint=0x7f081426;
    public static final int taobao=0x7f081427;
    public static final int taopp=0x7f081428;
    public static final int tap_to_open=0x7f081429;
    public static final int target_step_count=0x7f08142a;
    public static final int task_finish=0x7f08142b;
    public static final int taxi_service_description=0x7f08142c;
    public static final int taxi_service_subtitle=0x7f08142d;
    public static final int taxi_service_title=0x7f08142e;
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
     * The nine feels-like fields take 0x7f08143a to 0x7f081442 in name order. Their IDs therefore
     * carry no ranking, and code that maps a value to one of them must name each field explicitly.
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
     * The digit groups inside these names are part of the identifiers, not the resource IDs. This
     * first one holds 0x7f081443, and the other three follow at 0x7f081444 to 0x7f081446.
     */
    public static final int temp_text_prefixes_100213_main=0x7f081443;
    public static final int temp_text_prefixes_100214_btn=0x7f081444;
    public static final int temp_text_prefixes_100214_summary=0x7f081445;
    public static final int temp_text_prefixes_100214_title=0x7f081446;
    public static final int tengyunbao=0x7f081447;
    /**
     * The test fields form six families of exactly three members each, plus test_request on its
     * own, for 19 IDs from 0x7f081448 to 0x7f08145a. The hook families write their suffixes with
     * an upper-case X, as in 2X1; the others use bare digits, as in 21.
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
    /**
     * text_distance and text_distance_unit are adjacent IDs, 0x7f08145b and 0x7f08145c, and each
     * must be looked up on its own.
     */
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
     * thousand holds 0x7f081464. Its name describes the stored text; the field's own value is just
     * the next ID in the counter.
     */
    public static final int thousand=0x7f081464;
    public static final int tick_todo=0x7f081465;
    public static final int tick_todo_title=0x7f081466;
    public static final int ticket_barrier=0x7f081467;
    /**
     * ticket_book_ and ticket_booking_ are different prefixes. The 20 ticket_book_ fields take
     * 0x7f081468 to 0x7f08147b, and the 31 ticket_booking_ fields take 0x7f08147c to 0x7f08149a.
     */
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
    /**
     * The activity-start, buy, grab and out notification titles each have their own ID. A success
     * entry and a fail entry are distinct fields and never share a value.
     */
    public static final int ticket_book_noti_title_buy_fail=0x7f081475;
    public static final int ticket_book_noti_title_buy_success=0x7f081476;
    public static final int ticket_book_noti_title_grab_fail=0x7f081477;
    public static final int ticket_book_noti_title_grab_success=0x7f081478;
    public static final int ticket_book_noti_title_out_success=0x7f081479;
    public static final int ticket_book_noti_title_start_grab=0x7f08147a;
    public static final int ticket_book_task_num=0x7f08147b;
    /**
     * This opens the ticket_booking_ run at 0x7f08147c, directly after ticket_book_task_num at
     * 0x7f08147b.
     */
    public static final int ticket_booking_continue=0x7f08147c;
    public static final int ticket_booking_data_source=0x7f08147d;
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
    /**
     * The three slogan fields are ordered by name (one, three, two). As a result, slogan_three
     * holds 0x7f081495 and slogan_two holds 0x7f081496.
     */
    public static final int ticket_booking_slogan_one=0x7f081494;
    public static final int ticket_booking_slogan_three=0x7f081495;
    public static final int ticket_booking_slogan_two=0x7f081496;
    public static final int ticket_booking_sub_slogan=0x7f081497;
    public static final int ticket_booking_toast_failed=0x7f081498;
    public static final int ticket_booking_upgrading=0x7f081499;
    public static final int ticket_booking_upgrage=0x7f08149a;
    /**
     * The purchase, refund and reschedule fields that follow take 0x7f08149b to 0x7f08149f. Each
     * past-tense form and each _success form is its own ID.
     */
    public static final int ticket_purchase_success=0x7f08149b;
    public static final int ticket_refunded=0x7f08149c;
    public static final int ticket_refunded_success=0x7f08149d;
    public static final int ticket_reschedule_success=0x7f08149e;
    public static final int ticket_rescheduled=0x7f08149f;
    public static final int ticket_settings_message=0x7f0814a0;
    public static final int ticket_wifi_install=0x7f0814a1;
    /**
     * The clock reminder and its _report variant are adjacent IDs, 0x7f0814a2 and 0x7f0814a3.
     */
    public static final int time_clock_reminder=0x7f0814a2;
    public static final int time_clock_reminder_report=0x7f0814a3;
    public static final int time_plan_hint=0x7f0814a4;
    public static final int time_running=0x7f0814a5;
    public static final int timebox_desc=0x7f0814a6;
    public static final int timebox_title=0x7f0814a7;
    public static final int times_unit=0x7f0814a8;
    /**
     * The five timetable fields take 0x7f0814a9 to 0x7f0814ad, in name order rather than in any
     * order they might be shown.
     */
    public static final int timetable_arrive=0x7f0814a9;
    public static final int timetable_set_out=0x7f0814aa;
    public static final int timetable_station=0x7f0814ab;
    public static final int timetable_station_num=0x7f0814ac;
    public static final int timetable_stay=0x7f0814ad;
    /**
     * The final tips_ run covers 12 fields, from 0x7f0814ae to 0x7f0814b9.
     */
    public static final int tips=0x7f0814ae;
    public static final int tips_debug_run_record=0x7f0814af;
    public static final int tips_device_connected=0x7f0814b0;
    public static final int tips_device_error_bluetooth_disable=0x7f0814b1;
    public static final int tips_device_error_firmware=0x7f0814b2;
    public static final int tips_device_error_other=0x7f0814b3;
    public static final int tips_dialog_cancel=0x7f0814b4;
    public static final int tips_ihealth_new_version=0x7f0814b5;
    public static final int tips_sdk_accessible_back=0x7f0814b6;
    public static final int tips_sdk_accessible_button=0x7f0814b7;
    public static final int tips_sdk_accessible_checked=0x7f0814b8;
    /**
     * This is the highest value in the table, 0x7f0814b9. A field added after it would take
     * 0x7f0814ba to keep the counter unbroken.
     */
    public static final int tips_sdk_accessible_click_online_service=0x7f0814b9;
}
