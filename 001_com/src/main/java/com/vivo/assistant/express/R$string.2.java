/*
 * Declares a final class of public static final int fields whose values climb by one, in
 * declaration order, from 0x7f081273 to 0x7f0813fc, with no value repeated and none skipped. Most
 * fields get their value in the declaration and so are compile-time constants. Eight are blank
 * finals whose values come only from the static initializer at the end, which runs when the class
 * is first initialized. There are no methods and no mutable state, so the only ordering rule is
 * that those eight assignments finish before anything reads the blank fields, and class
 * initialization guarantees that.
 */
package com.vivo.assistant.express;

// String resource ids, from sport_operation_card_unfinished_distance_type2 through
// talkback_essential_item_unselected. Ids declared here without a value are assigned
// in another part of this class.
public final class R$string {

    /**
     * Start of the run at 0x7f081273. Each later field is one higher than the field above it, so a
     * field's value equals this one plus the number of declarations between them; sport_step, 100
     * declarations further on, is 0x7f081273 + 0x64 = 0x7f0812d7.
     */
    public static final int sport_operation_card_unfinished_distance_type2=0x7f081273;
    /**
     * A static final int with a constant initializer is a compile-time constant. Other classes
     * that read it get the number copied into their own compiled code, so changing a value here
     * leaves callers that are already compiled on the old number until they are rebuilt. These
     * fields can also serve as switch case labels and annotation values.
     */
    public static final int sport_operation_card_unfinished_distance_type3=0x7f081274;
    public static final int sport_operation_card_unfinished_distance_type4=0x7f081275;
    public static final int sport_operation_card_unfinished_state=0x7f081276;
    /**
     * The type1 to type5 suffixes do not share a base across groups: content_type1 is 0x7f081277
     * and title_type1 is 0x7f08127c, five apart only because the five content fields come first.
     * Within one group the ids are adjacent, so content_typeN is content_type1 plus N − 1; type4,
     * for example, is 0x7f08127a.
     */
    public static final int sport_operation_notification_content_type1=0x7f081277;
    public static final int sport_operation_notification_content_type2=0x7f081278;
    public static final int sport_operation_notification_content_type3=0x7f081279;
    public static final int sport_operation_notification_content_type4=0x7f08127a;
    public static final int sport_operation_notification_content_type5=0x7f08127b;
    public static final int sport_operation_notification_title_type1=0x7f08127c;
    public static final int sport_operation_notification_title_type2=0x7f08127d;
    public static final int sport_operation_notification_title_type3=0x7f08127e;
    public static final int sport_operation_notification_title_type4=0x7f08127f;
    public static final int sport_operation_notification_title_type5=0x7f081280;
    public static final int sport_operation_notify_all_finished_content=0x7f081281;
    public static final int sport_operation_notify_all_finished_title=0x7f081282;
    /**
     * random1 to random5 take the adjacent ids 0x7f081283 to 0x7f081287. The matching
     * notify_title_random fields sit ten higher, at 0x7f08128d to 0x7f081291, because the
     * entrance, entry and this_finished fields fall between the two groups.
     */
    public static final int sport_operation_notify_content_random1=0x7f081283;
    public static final int sport_operation_notify_content_random2=0x7f081284;
    public static final int sport_operation_notify_content_random3=0x7f081285;
    public static final int sport_operation_notify_content_random4=0x7f081286;
    public static final int sport_operation_notify_content_random5=0x7f081287;
    public static final int sport_operation_notify_entrance_content=0x7f081288;
    public static final int sport_operation_notify_entrance_title=0x7f081289;
    public static final int sport_operation_notify_entry_content=0x7f08128a;
    public static final int sport_operation_notify_entry_title=0x7f08128b;
    public static final int sport_operation_notify_this_finished_content=0x7f08128c;
    public static final int sport_operation_notify_title_random1=0x7f08128d;
    public static final int sport_operation_notify_title_random2=0x7f08128e;
    public static final int sport_operation_notify_title_random3=0x7f08128f;
    public static final int sport_operation_notify_title_random4=0x7f081290;
    public static final int sport_operation_notify_title_random5=0x7f081291;
    public static final int sport_operation_save_page=0x7f081292;
    public static final int sport_operation_tips_entrance_content=0x7f081293;
    public static final int sport_operation_tips_entry=0x7f081294;
    public static final int sport_operation_tips_unfinished=0x7f081295;
    public static final int sport_operation_tips_unfinished_content=0x7f081296;
    /**
     * sport_pasuse and sport_paused are two separate fields with adjacent ids, 0x7f081297 and
     * 0x7f081298. Java matches field names by exact spelling, so a reference to either one
     * resolves to that field's id alone.
     */
    public static final int sport_pasuse=0x7f081297;
    public static final int sport_paused=0x7f081298;
    public static final int sport_processing=0x7f081299;
    public static final int sport_rank=0x7f08129a;
    public static final int sport_rank_area=0x7f08129b;
    public static final int sport_rank_no_support=0x7f08129c;
    public static final int sport_rank_notify=0x7f08129d;
    public static final int sport_rank_notify_area=0x7f08129e;
    public static final int sport_rank_notify_content=0x7f08129f;
    /**
     * content_1 to content_4 hold 0x7f0812a0 to 0x7f0812a3, and title_1 to title_4 hold 0x7f0812ae
     * to 0x7f0812b1. As the values stand, a title's id is its numbered content partner plus 14
     * (0xe). The high, low, max_step, middle and switch fields declared between them account for
     * that spacing.
     */
    public static final int sport_rank_notify_content_1=0x7f0812a0;
    public static final int sport_rank_notify_content_2=0x7f0812a1;
    public static final int sport_rank_notify_content_3=0x7f0812a2;
    public static final int sport_rank_notify_content_4=0x7f0812a3;
    public static final int sport_rank_notify_content_high=0x7f0812a4;
    public static final int sport_rank_notify_content_low=0x7f0812a5;
    public static final int sport_rank_notify_content_max_step=0x7f0812a6;
    public static final int sport_rank_notify_content_middle=0x7f0812a7;
    public static final int sport_rank_notify_high=0x7f0812a8;
    public static final int sport_rank_notify_low=0x7f0812a9;
    public static final int sport_rank_notify_max_step=0x7f0812aa;
    public static final int sport_rank_notify_middle=0x7f0812ab;
    public static final int sport_rank_notify_switch=0x7f0812ac;
    public static final int sport_rank_notify_switch_ext=0x7f0812ad;
    public static final int sport_rank_notify_title_1=0x7f0812ae;
    public static final int sport_rank_notify_title_2=0x7f0812af;
    public static final int sport_rank_notify_title_3=0x7f0812b0;
    public static final int sport_rank_notify_title_4=0x7f0812b1;
    public static final int sport_rank_tip=0x7f0812b2;
    public static final int sport_ranking=0x7f0812b3;
    public static final int sport_record=0x7f0812b4;
    public static final int sport_record_delete_fail=0x7f0812b5;
    public static final int sport_record_delete_success=0x7f0812b6;
    public static final int sport_records_all_title=0x7f0812b7;
    public static final int sport_records_header_formatter=0x7f0812b8;
    public static final int sport_records_month_item_formatter=0x7f0812b9;
    public static final int sport_records_no_more_data=0x7f0812ba;
    public static final int sport_records_ride_title=0x7f0812bb;
    public static final int sport_records_run_title=0x7f0812bc;
    public static final int sport_records_update_success=0x7f0812bd;
    /**
     * Riding and running fields come in pairs, but the spacing differs between pairs.
     * sport_ride_paused (0x7f0812be) and sport_run_paused (0x7f0812c6) are eight apart. The riding
     * detail fast and slow speeds (0x7f0812c0, 0x7f0812c1) and the run ones (0x7f0812c4,
     * 0x7f0812c5) are four apart. No single offset turns a riding id into its running partner.
     */
    public static final int sport_ride_paused=0x7f0812be;
    public static final int sport_riding=0x7f0812bf;
    public static final int sport_riding_detail_fast_speed=0x7f0812c0;
    public static final int sport_riding_detail_slow_speed=0x7f0812c1;
    public static final int sport_route=0x7f0812c2;
    public static final int sport_route_description=0x7f0812c3;
    public static final int sport_run_detail_fast_speed=0x7f0812c4;
    public static final int sport_run_detail_slow_speed=0x7f0812c5;
    public static final int sport_run_paused=0x7f0812c6;
    public static final int sport_running=0x7f0812c7;
    public static final int sport_secure_tip=0x7f0812c8;
    public static final int sport_secure_tip_ok=0x7f0812c9;
    public static final int sport_service=0x7f0812ca;
    public static final int sport_share_cycle_describe=0x7f0812cb;
    public static final int sport_share_cycle_title=0x7f0812cc;
    public static final int sport_share_describe=0x7f0812cd;
    public static final int sport_share_title=0x7f0812ce;
    public static final int sport_skin_agree_text=0x7f0812cf;
    public static final int sport_skin_default_description=0x7f0812d0;
    public static final int sport_skin_default_title=0x7f0812d1;
    public static final int sport_skin_detect_title=0x7f0812d2;
    public static final int sport_skin_guide_btn=0x7f0812d3;
    public static final int sport_skin_guide_description=0x7f0812d4;
    public static final int sport_skin_guide_title=0x7f0812d5;
    public static final int sport_speed=0x7f0812d6;
    public static final int sport_step=0x7f0812d7;
    public static final int sport_step_permission_tip=0x7f0812d8;
    public static final int sport_stretch=0x7f0812d9;
    public static final int sport_time=0x7f0812da;
    public static final int sport_time_title=0x7f0812db;
    public static final int sport_tip_install_jovi_content=0x7f0812dc;
    public static final int sport_tip_install_jovi_title=0x7f0812dd;
    public static final int sport_tip_update_jovi_content=0x7f0812de;
    public static final int sport_tip_update_jovi_title=0x7f0812df;
    public static final int sport_unlike_fail=0x7f0812e0;
    public static final int sport_view_weekly=0x7f0812e1;
    public static final int sport_week_notify=0x7f0812e2;
    public static final int sport_week_notify_content=0x7f0812e3;
    public static final int sport_week_report=0x7f0812e4;
    public static final int sport_weekly=0x7f0812e5;
    public static final int sports_card_switch_message=0x7f0812e6;
    public static final int sports_switch_title=0x7f0812e7;
    /**
     * The spring_card ids follow the spelling of the name, not the number word. spring_card_one is
     * 0x7f0812eb, spring_card_two is 0x7f0812f0, and spring_card_title sits between six and two.
     * Code that steps from one card to the next therefore has to name each field and cannot add
     * one to an id.
     */
    public static final int spring_card_eve=0x7f0812e8;
    public static final int spring_card_five=0x7f0812e9;
    public static final int spring_card_four=0x7f0812ea;
    public static final int spring_card_one=0x7f0812eb;
    public static final int spring_card_seven=0x7f0812ec;
    public static final int spring_card_six=0x7f0812ed;
    public static final int spring_card_three=0x7f0812ee;
    public static final int spring_card_title=0x7f0812ef;
    public static final int spring_card_two=0x7f0812f0;
    public static final int spring_eve_content=0x7f0812f1;
    public static final int spring_eve_title=0x7f0812f2;
    public static final int spring_fest_remind_content=0x7f0812f3;
    public static final int spring_fest_remind_title=0x7f0812f4;
    public static final int spring_festival_travel_rush_remind=0x7f0812f5;
    public static final int spring_festival_travel_rush_remind_title=0x7f0812f6;
    public static final int spring_five_content=0x7f0812f7;
    public static final int spring_five_title=0x7f0812f8;
    public static final int spring_lucky_money_mirafen_title_text=0x7f0812f9;
    public static final int spring_mission_tip=0x7f0812fa;
    public static final int spring_one_content=0x7f0812fb;
    public static final int spring_one_title=0x7f0812fc;
    public static final int spring_seven_content=0x7f0812fd;
    public static final int spring_seven_title=0x7f0812fe;
    public static final int spring_share_content=0x7f0812ff;
    /**
     * The sprot_ fields continue the same run. sprot_history at 0x7f081300 lies 0x7f081300 −
     * 0x7f081273 = 0x8d, or 141, declarations after the first field.
     */
    public static final int sprot_history=0x7f081300;
    public static final int sprot_max_step=0x7f081301;
    public static final int sprot_stop_history=0x7f081302;
    public static final int sprot_time=0x7f081303;
    public static final int sprot_total_step=0x7f081304;
    public static final int stage=0x7f081305;
    public static final int stage_display=0x7f081306;
    public static final int stand_will=0x7f081307;
    public static final int starred=0x7f081308;
    public static final int starred_tips=0x7f081309;
    public static final int starring=0x7f08130a;
    public static final int start_add_device=0x7f08130b;
    public static final int start_carmode=0x7f08130c;
    public static final int start_experience=0x7f08130d;
    public static final int start_game=0x7f08130e;
    public static final int start_here=0x7f08130f;
    public static final int start_mode_declaration_bluetooth=0x7f081310;
    public static final int start_mode_declaration_close=0x7f081311;
    public static final int start_mode_declaration_close_rom_4_5=0x7f081312;
    public static final int start_mode_declaration_open=0x7f081313;
    public static final int start_sporting=0x7f081314;
    public static final int start_terminal_change_to=0x7f081315;
    public static final int start_time=0x7f081316;
    public static final int starting=0x7f081317;
    public static final int state_cancelled=0x7f081318;
    public static final int state_changed=0x7f081319;
    public static final int state_outage=0x7f08131a;
    public static final int station_shenzhen=0x7f08131b;
    public static final int status_bar_notification_info_overflow=0x7f08131c;
    public static final int status_connected=0x7f08131d;
    public static final int status_disconnected=0x7f08131e;
    public static final int step_count=0x7f08131f;
    public static final int step_goal=0x7f081320;
    public static final int steps=0x7f081321;
    public static final int stop_add_device=0x7f081322;
    public static final int stop_running=0x7f081323;
    public static final int story=0x7f081324;
    public static final int study_free_service_subtitle=0x7f081325;
    public static final int study_work=0x7f081326;
    public static final int sub_todo_count=0x7f081327;
    public static final int sub_users_do_not_support_prompts=0x7f081328;
    public static final int submit_feedback_check=0x7f081329;
    public static final int submit_feedback_ok=0x7f08132a;
    public static final int submit_mark_ok=0x7f08132b;
    public static final int submit_nopermit=0x7f08132c;
    public static final int subway_code_hint_new_channel=0x7f08132d;
    public static final int subway_noc_context=0x7f08132e;
    public static final int subway_noc_title=0x7f08132f;
    public static final int subway_ride_code_setting_item_has_been_migrated=0x7f081330;
    public static final int subway_ride_code_setting_item_has_been_migrated_desc=0x7f081331;
    public static final int success_gps=0x7f081332;
    public static final int suggest_hint=0x7f081333;
    public static final int suggest_title=0x7f081334;
    public static final int suggestion_douyin=0x7f081335;
    public static final int suggestion_easyshare=0x7f081336;
    public static final int suggestion_focusmode=0x7f081337;
    public static final int suggestion_foodrecommend_title=0x7f081338;
    public static final int suggestion_island_clear=0x7f081339;
    public static final int suggestion_island_send_succ=0x7f08133a;
    public static final int suggestion_metrocode_content0=0x7f08133b;
    public static final int suggestion_metrocode_content_cloud_pay=0x7f08133c;
    public static final int suggestion_metrocode_content_wechat=0x7f08133d;
    public static final int suggestion_pay_code=0x7f08133e;
    public static final int suggestion_pay_scan=0x7f08133f;
    public static final int suggestion_pay_text=0x7f081340;
    public static final int suggestion_pay_title=0x7f081341;
    public static final int suggestion_servicerecv_today_weather=0x7f081342;
    public static final int suggestion_servicerecv_weather_authtips=0x7f081343;
    public static final int suggestion_servicerecv_weather_loctips=0x7f081344;
    public static final int suggestion_subway_code_content_alipay=0x7f081345;
    public static final int suggestion_subway_code_content_wechat=0x7f081346;
    public static final int suggestion_subway_code_summary=0x7f081347;
    public static final int suggestion_subway_code_summary_text=0x7f081348;
    public static final int suggestion_subway_code_summary_text_new=0x7f081349;
    public static final int suggestion_subway_content=0x7f08134a;
    public static final int suggestion_upgrade=0x7f08134b;
    public static final int suggestion_upgrade_notification_content=0x7f08134c;
    public static final int suggestion_upgrade_notification_title=0x7f08134d;
    public static final int suggestion_weibo=0x7f08134e;
    /**
     * The suggetion_ fields form their own block after suggestion_weibo (0x7f08134e), starting at
     * 0x7f08134f. A search for the suggestion_ spelling will not find them.
     */
    public static final int suggetion_aplipay_title=0x7f08134f;
    public static final int suggetion_aplipay_title_trans=0x7f081350;
    public static final int suggetion_baidu_title=0x7f081351;
    public static final int suggetion_baidu_title_trans=0x7f081352;
    public static final int suggetion_butler_title=0x7f081353;
    public static final int suggetion_city_strategy_title=0x7f081354;
    public static final int suggetion_didi_title=0x7f081355;
    public static final int suggetion_didi_title_trans=0x7f081356;
    /**
     * This field has no initializer, so it is a blank final and not a compile-time constant. Its
     * value, 0x7f081357, is set only in the static initializer below and fills the step between
     * suggetion_didi_title_trans at 0x7f081356 and suggetion_foodlist_rank_number at 0x7f081358.
     * Because it is not a constant, it cannot be used as a case label.
     */
    public static final int suggetion_express_desc_mailno;
    public static final int suggetion_foodlist_rank_number=0x7f081358;
    public static final int suggetion_foodlist_store_sale=0x7f081359;
    public static final int suggetion_foodlist_title=0x7f08135a;
    public static final int suggetion_gaode_title_trans=0x7f08135b;
    public static final int suggetion_go_get_taxt=0x7f08135c;
    public static final int suggetion_go_get_taxt_mian_text=0x7f08135d;
    public static final int suggetion_go_get_taxt_no_dest=0x7f08135e;
    public static final int suggetion_go_get_taxt_sec_text=0x7f08135f;
    public static final int suggetion_metrocode_content1=0x7f081360;
    public static final int suggetion_metrocode_content2=0x7f081361;
    public static final int suggetion_metrocode_title=0x7f081362;
    public static final int suggetion_taxi=0x7f081363;
    /**
     * In each _22/_42 pair in this taxi group, the _42 id is the _22 id plus one. For example,
     * arived_22 is 0x7f081364 and arived_42 is 0x7f081365, and call_22 and call_42 are 0x7f08136a
     * and 0x7f08136b.
     */
    public static final int suggetion_taxi_arived_22=0x7f081364;
    public static final int suggetion_taxi_arived_42=0x7f081365;
    public static final int suggetion_taxi_ariving=0x7f081366;
    public static final int suggetion_taxi_ariving_hasTime=0x7f081367;
    public static final int suggetion_taxi_ariving_hasTime_22=0x7f081368;
    public static final int suggetion_taxi_ariving_hasTime_42=0x7f081369;
    public static final int suggetion_taxi_call_22=0x7f08136a;
    public static final int suggetion_taxi_call_42=0x7f08136b;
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
    public static final int summary_collapsed_preference_list=0x7f08137c;
    public static final int superPowerSave=0x7f08137d;
    public static final int super_notification_selector=0x7f08137e;
    public static final int superclass_course=0x7f08137f;
    /**
     * The obrivik_ block carries straight on from superclass_course at 0x7f08137f, starting at
     * 0x7f081380. Its position among the other names does not break the one-per-line rise of
     * values.
     */
    public static final int obrivik_display_settings_title=0x7f081380;
    public static final int obrivik_easy_share=0x7f081381;
    public static final int obrivik_express_agreement_tip=0x7f081382;
    /**
     * This is a blank final set to 0x7f081383 in the static initializer, one above
     * obrivik_express_agreement_tip (0x7f081382) and one below tip_no_phone (0x7f081384).
     */
    public static final int obrivik_express_agreement_tip_message;
    public static final int obrivik_express_agreement_tip_no_phone=0x7f081384;
    public static final int obrivik_express_agreement_tip_no_phone_os2=0x7f081385;
    public static final int obrivik_express_agreement_tip_no_phone_os2_un=0x7f081386;
    /**
     * This is a blank final given 0x7f081387 below, between tip_no_phone_os2_un at 0x7f081386 and
     * tip_os2 at 0x7f081388.
     */
    public static final int obrivik_express_agreement_tip_no_phone_os5;
    public static final int obrivik_express_agreement_tip_os2=0x7f081388;
    /**
     * This is a blank final given 0x7f081389 below, between tip_os2 and tip_start. Together with
     * tip_no_phone_os5 above, both os5 fields here get their values only at class initialization.
     */
    public static final int obrivik_express_agreement_tip_os5;
    public static final int obrivik_express_agreement_tip_start=0x7f08138a;
    public static final int obrivik_express_agreement_tip_title=0x7f08138b;
    /**
     * This is a blank final set to 0x7f08138c below, between tip_title at 0x7f08138b and
     * talkback_overallDescription at 0x7f08138d.
     */
    public static final int obrivik_express_talkback_description;
    public static final int obrivik_express_talkback_overallDescription=0x7f08138d;
    public static final int obrivik_id_desc_health_register=0x7f08138e;
    public static final int obrivik_id_desc_pcsuite=0x7f08138f;
    public static final int obrivik_id_desc_takeout=0x7f081390;
    /**
     * The suffixes do not give numeric order. v2_5, v2_6 and v2_7 take the adjacent ids 0x7f081391
     * to 0x7f081393, v2_health_register comes next, and then v2_takeout at 0x7f081395 and
     * v3_takeout at 0x7f081396.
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
     * Each with_carPlate and without_carPlate pair for arrived and coming is adjacent. For
     * example, drive_arrived_with_carPlate is 0x7f0813cd and the without form is 0x7f0813ce.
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
     * switch_off at 0x7f0813d6 follows directly after the last obrivik_ field,
     * obrivik_worldcup_setting_title at 0x7f0813d5.
     */
    public static final int switch_off=0x7f0813d6;
    public static final int switch_on=0x7f0813d7;
    public static final int switch_placeholder=0x7f0813d8;
    public static final int switch_state_operate_close=0x7f0813d9;
    public static final int switch_state_operate_open=0x7f0813da;
    public static final int symbol_blue_add=0x7f0813db;
    public static final int symbol_grey_delete=0x7f0813dc;
    public static final int symbol_red_delete=0x7f0813dd;
    public static final int symposium=0x7f0813de;
    public static final int system_application_service=0x7f0813df;
    public static final int system_service=0x7f0813e0;
    public static final int system_tool=0x7f0813e1;
    /**
     * This field and the next two are blank finals. The static initializer gives them 0x7f0813e2,
     * 0x7f0813e3 and 0x7f0813e4, which fill the step from system_tool (0x7f0813e1) to
     * talkback_card_longclick_jump_agenda_content (0x7f0813e5).
     */
    public static final int talkback_back_to_main_activity;
    public static final int talkback_button_content;
    public static final int talkback_card_longclick_content;
    public static final int talkback_card_longclick_jump_agenda_content=0x7f0813e5;
    /**
     * The three norsabex fields (check_seat, details, electronic) hold the adjacent ids 0x7f0813e6
     * to 0x7f0813e8, directly after the agenda entry.
     */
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
    public static final int talkback_dest_weather_current_temperature=0x7f0813f8;
    public static final int talkback_dest_weather_range=0x7f0813f9;
    public static final int talkback_envolpe_float_window=0x7f0813fa;
    /**
     * selected and unselected form an adjacent pair, 0x7f0813fb and 0x7f0813fc. Code that switches
     * between the two states can use either field directly, since both are compile-time constants.
     */
    public static final int talkback_essential_item_selected=0x7f0813fb;
    /**
     * This is the last declared id. From 0x7f081273 to here, 0x7f0813fc − 0x7f081273 + 1 = 0x18a,
     * or 394, values are used, which matches the 394 field declarations.
     */
    public static final int talkback_essential_item_unselected=0x7f0813fc;

    static {
        // Java requires each blank static final to be definitely assigned exactly once by the time
        // this initializer completes. Removing one of these lines, or assigning a field a second
        // time, stops the class from compiling. Each value here continues the one-per-line rise,
        // so this field lands between its neighbours at 0x7f081356 and 0x7f081358.
        suggetion_express_desc_mailno=0x7f081357;
        // The assignments run in the order written when the class is initialized. None of them
        // reads another field, so their relative order does not affect the result. For this field,
        // 0x7f081383 sits between the neighbours at 0x7f081382 and 0x7f081384.
        obrivik_express_agreement_tip_message=0x7f081383;
        obrivik_express_agreement_tip_no_phone_os5=0x7f081387;
        obrivik_express_agreement_tip_os5=0x7f081389;
        // This value, 0x7f08138c, is the only gap between tip_title and
        // talkback_overallDescription that this field can take without repeating an existing id.
        obrivik_express_talkback_description=0x7f08138c;
        // Reading any of these eight fields from another class triggers initialization of this
        // class before the value is returned. Reading one of the constant fields does not, because
        // its number was already copied in at compile time.
        talkback_back_to_main_activity=0x7f0813e2;
        talkback_button_content=0x7f0813e3;
        // This is the last of the three talkback values, 0x7f0813e4. The next declared field,
        // talkback_card_longclick_jump_agenda_content, holds 0x7f0813e5, so the run continues
        // unbroken.
        talkback_card_longclick_content=0x7f0813e4;
    }
}
