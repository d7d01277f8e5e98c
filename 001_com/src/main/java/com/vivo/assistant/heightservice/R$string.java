/*
 * Holds a fixed table of int constants, one per named string entry, for code that needs a string
 * resource id. No method runs here. Each field is a compile-time constant that javac copies into
 * every class that reads it, so callers use the literal number rather than reading this class at
 * run time. All 368 ids share the high half 0x7f08 and rise by exactly one per declaration, from
 * 0x7f080b79 to 0x7f080ce8. Nothing is computed or changed at run time, so there is no shared
 * state or call order to respect.
 */
package com.vivo.assistant.heightservice;

// Generated class that declares string resource ids.
public final class R$string {
  /**
   * First id of the run. Each following field is exactly one higher, so a field's place in this
   * list fixes its value: the n-th field, counting from zero, equals 0x7f080b79 + n. For n = 2
   * that gives 0x7f080b7b, which is notification_flight_title.
   */
  public static final int notification_film_label=0x7f080b79;

  /**
   * notification_film_label and notification_film_title share a prefix but are separate ids,
   * 0x7f080b79 and 0x7f080b7a. Neighbouring ids differ by only one, so picking the wrong constant
   * still compiles and still resolves to some other entry.
   */
  public static final int notification_film_title=0x7f080b7a;

  /**
   * Each field is a constant variable, so these ids can serve as case labels in a switch over an
   * int id. No two fields share a value, so cases built from different fields never collide.
   */
  public static final int notification_flight_title=0x7f080b7b;

  public static final int notification_for_board_gate_change=0x7f080b7c;

  public static final int notification_look_now=0x7f080b7d;

  public static final int notification_new_msg=0x7f080b7e;

  /**
   * The spring_act entries come in contents/title pairs for online, second and third, with
   * contents declared first. Each title is therefore its contents id plus one, for example
   * 0x7f080b7f then 0x7f080b80. Naming both constants avoids relying on that order through
   * arithmetic.
   */
  public static final int notification_spring_act_online_contents=0x7f080b7f;

  public static final int notification_spring_act_online_title=0x7f080b80;

  public static final int notification_spring_act_second_contents=0x7f080b81;

  public static final int notification_spring_act_second_title=0x7f080b82;

  public static final int notification_spring_act_third_contents=0x7f080b83;

  public static final int notification_spring_act_third_title=0x7f080b84;

  /**
   * The step_* pairs are keyed by coupon and by spelled-out counts, and they appear in name order
   * rather than numeric order. fifteen_thousand at 0x7f080b87 sits below thousand at 0x7f080b8d.
   * Mapping a step count to an id therefore needs explicit selection, not an offset from a base
   * id.
   */
  public static final int notification_step_coupon_contents=0x7f080b85;

  public static final int notification_step_coupon_title=0x7f080b86;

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

  /**
   * The prefix changes from notification_ to notify_ here with no break in numbering:
   * notification_train_title is 0x7f080b91 and notify_common_title_time is 0x7f080b92.
   */
  public static final int notify_common_title_time=0x7f080b92;

  public static final int notify_content_express_taobao=0x7f080b93;

  public static final int notify_content_please_click_go=0x7f080b94;

  public static final int notify_content_taobao=0x7f080b95;

  public static final int notify_content_thanks_title=0x7f080b96;

  /**
   * Each un_auth content id has a big_icon twin declared right after it, one higher. The pairs are
   * flight at 0x7f080b97 and 0x7f080b98, flight_train at 0x7f080b99 and 0x7f080b9a, and train at
   * 0x7f080b9b and 0x7f080b9c. Both ids are plain ints, so the compiler cannot catch a swap
   * between the plain and big_icon form.
   */
  public static final int notify_content_un_auth_flight=0x7f080b97;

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

  /**
   * Seven un_auth title ids run from 0x7f080ba2 to 0x7f080ba8. Names such as flight_train,
   * flight_and_train and flight_china_train differ by only a word, yet each is a separate entry
   * with its own value. Using one in place of another compiles without complaint and yields a
   * different entry.
   */
  public static final int notify_title_un_auth_china_train=0x7f080ba2;

  public static final int notify_title_un_auth_express=0x7f080ba3;

  public static final int notify_title_un_auth_flight=0x7f080ba4;

  public static final int notify_title_un_auth_flight_and_train=0x7f080ba5;

  public static final int notify_title_un_auth_flight_china_train=0x7f080ba6;

  public static final int notify_title_un_auth_flight_train=0x7f080ba7;

  public static final int notify_title_un_auth_train=0x7f080ba8;

  public static final int notify_title_use_taobao=0x7f080ba9;

  /**
   * notifying_party is followed by tips_1, tips_2 and tips_3 at 0x7f080bab to 0x7f080bad, so
   * tips_k equals notifying_party plus k for k from 1 to 3. An index-based lookup must stay within
   * that range, because plus 4 lands on notransalte_global_search.
   */
  public static final int notifying_party=0x7f080baa;

  public static final int notifying_party_tips_1=0x7f080bab;

  public static final int notifying_party_tips_2=0x7f080bac;

  public static final int notifying_party_tips_3=0x7f080bad;

  public static final int notransalte_global_search=0x7f080bae;

  /**
   * From here to the end, every field name starts with notranslate_ and the ids continue without a
   * gap. That covers 314 entries, from 0x7f080baf through 0x7f080ce8.
   */
  public static final int notranslate_12306=0x7f080baf;

  /**
   * The two fields with a double underscore, __express_general and __express_nearby, are separate
   * from the single-underscore notranslate_express_* fields that start at 0x7f080cb7. No
   * notranslate_express_general field is declared, so that spelling would not compile.
   */
  public static final int notranslate__express_general=0x7f080bb0;

  public static final int notranslate__express_nearby=0x7f080bb1;

  /**
   * Several keys come as a base name followed by numbered copies 2 and 3 at consecutive ids, as
   * here with about_carmode, about_carmode2 and about_carmode3. The same pattern recurs for
   * assistant, auto_reject_call, call_voice_broadcast, car_bt_permission, car_mode, charge_pal,
   * ctrip, edit_main_page_card, envelope, express, express_service and film. No field has suffix
   * 1; the unsuffixed name fills that place.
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

  /**
   * add_widget_to_mirafen is declared, and numbered, before add_widget_to_launcher, even though l
   * sorts before m. The ids therefore do not follow strict name order, so never infer an id from
   * where a name would sort.
   */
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

  public static final int notranslate_allow_all_calls=0x7f080bd2;

  public static final int notranslate_allow_part_calls=0x7f080bd3;

  public static final int notranslate_already_granted=0x7f080bd4;

  public static final int notranslate_amap_app_name=0x7f080bd5;

  public static final int notranslate_amble=0x7f080bd6;

  public static final int notranslate_aomen=0x7f080bd7;

  public static final int notranslate_app_suggestion_second=0x7f080bd8;

  public static final int notranslate_appear=0x7f080bd9;

  public static final int notranslate_area=0x7f080bda;

  public static final int notranslate_arrival_time=0x7f080bdb;

  public static final int notranslate_assistant=0x7f080bdc;

  public static final int notranslate_assistant2=0x7f080bdd;

  public static final int notranslate_assistant3=0x7f080bde;

  public static final int notranslate_assistant_grant_permission=0x7f080bdf;

  public static final int notranslate_assistant_main_page=0x7f080be0;

  public static final int notranslate_assistant_no_auth=0x7f080be1;

  public static final int notranslate_assistant_off=0x7f080be2;

  public static final int notranslate_assistant_push=0x7f080be3;

  public static final int notranslate_assistant_recv=0x7f080be4;

  public static final int notranslate_atomic_notification=0x7f080be5;

  public static final int notranslate_auth=0x7f080be6;

  public static final int notranslate_authorize_jparking=0x7f080be7;

  public static final int notranslate_auto_disappear=0x7f080be8;

  public static final int notranslate_auto_move=0x7f080be9;

  public static final int notranslate_auto_query=0x7f080bea;

  public static final int notranslate_auto_reject_call=0x7f080beb;

  public static final int notranslate_auto_reject_call2=0x7f080bec;

  public static final int notranslate_auto_reject_call3=0x7f080bed;

  public static final int notranslate_automatic_generate_parking_info=0x7f080bee;

  public static final int notranslate_back_home=0x7f080bef;

  public static final int notranslate_baidu_app_name=0x7f080bf0;

  public static final int notranslate_baidu_delete_taxi=0x7f080bf1;

  public static final int notranslate_baidu_register_fail=0x7f080bf2;

  public static final int notranslate_baidu_taxi=0x7f080bf3;

  public static final int notranslate_baidu_taxi_msg=0x7f080bf4;

  public static final int notranslate_baidu_taxi_nt_fail=0x7f080bf5;

  public static final int notranslate_baidu_wc_delete=0x7f080bf6;

  public static final int notranslate_baidu_wc_registration_failure=0x7f080bf7;

  public static final int notranslate_baiduwangpan=0x7f080bf8;

  public static final int notranslate_bd=0x7f080bf9;

  public static final int notranslate_bd_map=0x7f080bfa;

  public static final int notranslate_be_queuing=0x7f080bfb;

  public static final int notranslate_bind_auth_jparking=0x7f080bfc;

  public static final int notranslate_bind_car=0x7f080bfd;

  public static final int notranslate_bind_ctrip=0x7f080bfe;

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

  public static final int notranslate_call_voice_broadcast2=0x7f080c14;

  public static final int notranslate_call_voice_broadcast3=0x7f080c15;

  public static final int notranslate_calling=0x7f080c16;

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
   * Nine cpcode_* ids run from cn at 0x7f080c71 to sfsy at 0x7f080c79, and each suffix is its own
   * entry. Close names such as jd, jd_express and jdwl resolve to 0x7f080c75, 0x7f080c76 and
   * 0x7f080c77.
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

  /**
   * notranslate_express at 0x7f080cb7 opens a contiguous block of 27 express-prefixed ids, ending
   * with express_watch_exception at 0x7f080cd1. No field of another prefix sits between them.
   */
  public static final int notranslate_express=0x7f080cb7;

  public static final int notranslate_express2=0x7f080cb8;

  public static final int notranslate_express3=0x7f080cb9;

  /**
   * The 100 in this name plays no part in its value, 0x7f080cba, which is simply the entry after
   * express3.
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

  /**
   * notranslate_flight at 0x7f080cdc begins thirteen flight-prefixed ids ending at
   * flight_start_boarding, 0x7f080ce8. Each is an independent constant; none is derived from
   * notranslate_flight.
   */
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

  /**
   * Last id of the run, 0x7f080ce8. Every constant here is inlined where it is read, so any change
   * to a value in this class reaches other classes only when they are recompiled as well.
   */
  public static final int notranslate_flight_start_boarding=0x7f080ce8;
}
