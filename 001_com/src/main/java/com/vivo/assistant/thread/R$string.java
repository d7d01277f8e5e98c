/*
 * Holds the integer identifiers of the application's string resources, one public static final int
 * per string, with no methods and no state that changes at run time. Other code passes these
 * numbers to Android resource lookups such as Context.getString or Resources.getString, which
 * return the text for the current configuration; this class never touches the text itself. Each
 * value is a compile-time constant, so javac copies the number into every class that uses it, and
 * those classes must be rebuilt together with this one whenever a value changes. The 440 values
 * shown rise by one per field, from 0x7f080f3f to 0x7f0810f6.
 */
package com.vivo.assistant.thread;

/**
 * The class is final and every member is static, so no subclass or instance is ever needed;
 * callers read a field directly as R$string.name and hand the number to a resource lookup.
 */
public final class R$string {
    /**
     * Every value here shares the upper half 0x7f08, and only the low 16 bits change from field to
     * field. A value can be found from its position: the field k places after this one holds
     * 0x7f080f3f + k, so the next field holds 0x7f080f40.
     */
    public static final int pad_setting_sync_schedule_switch_title=0x7f080f3f;

    public static final int pad_setting_sync_train_switch_title=0x7f080f40;

    public static final int pad_setting_txt=0x7f080f41;

    /**
     * The four palm_train fields hold 0x7f080f42 through 0x7f080f45. Each is a separate id, so
     * code that shows one of these hints must choose which constant to pass; nothing here ties
     * them together.
     */
    public static final int palm_train_delay_hint=0x7f080f42;

    public static final int palm_train_gate_change_hint=0x7f080f43;

    public static final int palm_train_stop_hint=0x7f080f44;

    public static final int palm_train_tips=0x7f080f45;

    public static final int park_map_hint=0x7f080f46;

    /**
     * The id is only a key into the resource table. Looking it up through a Resources object that
     * has no entry for 0x7f080f47 throws Resources.NotFoundException rather than returning null or
     * an empty string.
     */
    public static final int park_network_not_connected_hint=0x7f080f47;

    public static final int park_noti_content_new=0x7f080f48;

    public static final int park_noti_title_new=0x7f080f49;

    public static final int park_ubind_dialog_msg_1=0x7f080f4a;

    public static final int park_ubind_dialog_msg_2=0x7f080f4b;

    public static final int park_ubind_dialog_title=0x7f080f4c;

    public static final int park_widget_card_talkback=0x7f080f4d;

    /**
     * Because each field is static final with a constant initializer, it can appear as a case
     * label in a switch statement; two labels holding the same number would not compile, and every
     * value in this list is distinct.
     */
    public static final int parking_amap_down_guide=0x7f080f4e;

    public static final int parking_app_down_guide=0x7f080f4f;

    public static final int parking_assistant_widget=0x7f080f50;

    public static final int parking_car=0x7f080f51;

    public static final int parking_car_summary=0x7f080f52;

    public static final int parking_card_detial_empty_hint=0x7f080f53;

    public static final int parking_card_larger_view=0x7f080f54;

    /**
     * The parking_edit_pos pair (0x7f080f55 and 0x7f080f56) and parking_edit_position_btn on the
     * next lines are three separate ids, even though their names overlap.
     */
    public static final int parking_edit_pos_msg=0x7f080f55;

    public static final int parking_edit_pos_title=0x7f080f56;

    public static final int parking_edit_position_btn=0x7f080f57;

    public static final int parking_lot=0x7f080f58;

    public static final int parking_pick_map_title=0x7f080f59;

    public static final int parking_service_title=0x7f080f5a;

    public static final int parking_tips=0x7f080f5b;

    public static final int parking_tips_desc=0x7f080f5c;

    public static final int parking_widget_description=0x7f080f5d;

    public static final int parking_widget_photo_path=0x7f080f5e;

    /**
     * A name ending in _new marks a separate id next to the older one: here 0x7f080f5f sits after
     * 0x7f080f5e. Callers that switch between the two must change the constant they pass; the
     * older id stays valid.
     */
    public static final int parking_widget_photo_path_new=0x7f080f5f;

    public static final int parking_widget_title=0x7f080f60;

    public static final int party_will=0x7f080f61;

    public static final int passenger_info=0x7f080f62;

    public static final int password_toggle_content_description=0x7f080f63;

    /**
     * Despite the path_ prefix, the four path_password fields sit in this string table like every
     * other entry and are looked up the same way; their values run from 0x7f080f64 to 0x7f080f67.
     */
    public static final int path_password_eye=0x7f080f64;

    public static final int path_password_eye_mask_strike_through=0x7f080f65;

    public static final int path_password_eye_mask_visible=0x7f080f66;

    public static final int path_password_strike_through=0x7f080f67;

    public static final int pause_sport_action=0x7f080f68;

    public static final int pay_scan=0x7f080f69;

    public static final int payscan_alipay_pay=0x7f080f6a;

    public static final int payscan_alipay_scan=0x7f080f6b;

    public static final int payscan_wechat_pay=0x7f080f6c;

    public static final int payscan_wechat_scan=0x7f080f6d;

    /**
     * A field name is only a Java identifier; callers must spell it exactly as written here, and
     * the number it holds, 0x7f080f6e, is what reaches the resource lookup at run time.
     */
    public static final int pengke=0x7f080f6e;

    public static final int people_comment=0x7f080f6f;

    public static final int per_day=0x7f080f70;

    public static final int per_month=0x7f080f71;

    public static final int per_year=0x7f080f72;

    public static final int performace_service_title=0x7f080f73;

    public static final int performance_atomic_subtitle=0x7f080f74;

    public static final int performance_atomic_subtitle_v1=0x7f080f75;

    public static final int performance_code_place=0x7f080f76;

    public static final int performance_damai=0x7f080f77;

    /**
     * When the text behind an id carries format specifiers, the caller supplies the arguments
     * through getString(id, args...); the id itself carries no information about how many
     * arguments its text expects.
     */
    public static final int performance_date_format=0x7f080f78;

    public static final int performance_service=0x7f080f79;

    public static final int performance_service_subtitle=0x7f080f7a;

    public static final int performance_title=0x7f080f7b;

    public static final int permission_check_toast=0x7f080f7c;

    public static final int permission_content=0x7f080f7d;

    public static final int permission_content_joint=0x7f080f7e;

    public static final int permission_content_joint_new=0x7f080f7f;

    public static final int permission_content_new=0x7f080f80;

    public static final int permission_continue=0x7f080f81;

    /**
     * permission_count lives in this string table, so it is looked up as a plain string by its id
     * 0x7f080f82; count-dependent wording would need a separate resource type, which this class
     * does not hold.
     */
    public static final int permission_count=0x7f080f82;

    public static final int permission_dialog_content=0x7f080f83;

    public static final int permission_dialog_content_new=0x7f080f84;

    public static final int permission_dialog_old_collect_content=0x7f080f85;

    public static final int permission_guide_vivo_calendar_content=0x7f080f86;

    public static final int permission_guide_vivo_checkbox_agree=0x7f080f87;

    public static final int permission_guide_vivo_deeplink_dialog_content=0x7f080f88;

    public static final int permission_important_notification_content=0x7f080f89;

    public static final int permission_nearby_devices=0x7f080f8a;

    public static final int permission_nearby_devices_msg=0x7f080f8b;

    public static final int permission_pad_calendar_title=0x7f080f8c;

    public static final int permission_request=0x7f080f8d;

    public static final int permission_request_ask=0x7f080f8e;

    public static final int permission_request_set=0x7f080f8f;

    public static final int permission_spring_tip=0x7f080f90;

    public static final int permission_state=0x7f080f91;

    public static final int permission_state_no_collect=0x7f080f92;

    public static final int permission_steps_description=0x7f080f93;

    /**
     * This field breaks the name order of its neighbours, sitting between
     * permission_steps_description and the permission_vivo group, yet its value 0x7f080f94 still
     * follows the one-per-field run, so position here decides the number, not the name.
     */
    public static final int permission_obrivik_dialog_title=0x7f080f94;

    public static final int permission_vivo_actual_express=0x7f080f95;

    public static final int permission_vivo_calendar_content=0x7f080f96;

    public static final int permission_vivo_calendar_content_modify=0x7f080f97;

    public static final int permission_vivo_calendar_title=0x7f080f98;

    public static final int permission_vivo_checkbox_agree=0x7f080f99;

    public static final int permission_vivo_contact_content=0x7f080f9a;

    public static final int permission_vivo_contact_contents=0x7f080f9b;

    public static final int permission_vivo_contact_contents_modify=0x7f080f9c;

    public static final int permission_vivo_contacts_content=0x7f080f9d;

    public static final int permission_vivo_contacts_title=0x7f080f9e;

    public static final int permission_vivo_contacts_title_new=0x7f080f9f;

    public static final int permission_vivo_deeplink_dialog_content=0x7f080fa0;

    public static final int permission_vivo_journey_manager=0x7f080fa1;

    public static final int permission_vivo_location_content=0x7f080fa2;

    /**
     * The permission_vivo_location pair holds 0x7f080fa2 and 0x7f080fa3; which of the two texts
     * appears is chosen by whatever code passes the id, not by anything in this class.
     */
    public static final int permission_vivo_location_content_no_mirafen=0x7f080fa3;

    public static final int permission_vivo_location_title=0x7f080fa4;

    public static final int permission_vivo_media_storge_content=0x7f080fa5;

    public static final int permission_vivo_media_storge_new_content=0x7f080fa6;

    public static final int permission_vivo_media_storge_title=0x7f080fa7;

    public static final int permission_vivo_multimedia_content=0x7f080fa8;

    public static final int permission_vivo_multimedia_content_new=0x7f080fa9;

    public static final int permission_vivo_multimedia_title=0x7f080faa;

    public static final int permission_vivo_phone_content=0x7f080fab;

    public static final int permission_vivo_phone_title=0x7f080fac;

    public static final int permission_vivo_primit_bottom=0x7f080fad;

    public static final int permission_vivo_primit_content=0x7f080fae;

    public static final int permission_vivo_primit_content_new=0x7f080faf;

    /**
     * permission_vivo_primit_new (0x7f080fb0) follows three related primit entries; the content
     * and content_new forms at 0x7f080fae and 0x7f080faf are likewise distinct keys.
     */
    public static final int permission_vivo_primit_new=0x7f080fb0;

    public static final int permission_vivo_read_app_list_content=0x7f080fb1;

    public static final int permission_vivo_read_app_list_title=0x7f080fb2;

    public static final int permission_vivo_sms_content=0x7f080fb3;

    public static final int permission_vivo_sms_title=0x7f080fb4;

    public static final int permission_vivo_sport_content=0x7f080fb5;

    public static final int permission_vivo_sport_title=0x7f080fb6;

    public static final int permission_vivo_statement=0x7f080fb7;

    public static final int permission_vivo_title=0x7f080fb8;

    public static final int permission_vivo_title_new=0x7f080fb9;

    public static final int permit_body=0x7f080fba;

    public static final int permit_body_msg=0x7f080fbb;

    public static final int permit_calendar=0x7f080fbc;

    public static final int permit_device_statement=0x7f080fbd;

    public static final int permit_device_statement_msg=0x7f080fbe;

    /**
     * A _modify suffix, like _new, gives a distinct id; permit_device_statement_msg is 0x7f080fbe
     * and this field is 0x7f080fbf, and both remain in the table.
     */
    public static final int permit_device_statement_msg_modify=0x7f080fbf;

    public static final int permit_dialog_msg=0x7f080fc0;

    public static final int permit_dialog_msg1=0x7f080fc1;

    public static final int permit_dialog_msg2=0x7f080fc2;

    public static final int permit_sms=0x7f080fc3;

    public static final int permit_sms_msg=0x7f080fc4;

    public static final int permit_sms_msg_modify=0x7f080fc5;

    public static final int permit_storage=0x7f080fc6;

    public static final int permit_storage_msg=0x7f080fc7;

    public static final int permit_use_msg=0x7f080fc8;

    public static final int person_guide_subtitle_tv=0x7f080fc9;

    public static final int person_guide_title_tv=0x7f080fca;

    public static final int person_name=0x7f080fcb;

    public static final int personal_info=0x7f080fcc;

    public static final int personalized_recommendation=0x7f080fcd;

    public static final int personalized_recommendation_subtitle=0x7f080fce;

    public static final int phone=0x7f080fcf;

    public static final int phone_call=0x7f080fd0;

    public static final int phone_setting_sync_total_switch_desc=0x7f080fd1;

    public static final int phone_setting_sync_total_switch_desc_new=0x7f080fd2;

    /**
     * The three phone_setting_sync_total_switch_desc variants hold 0x7f080fd1, 0x7f080fd2 and
     * 0x7f080fd3; the last carries an _os4 suffix, and the choice among them is left to calling
     * code.
     */
    public static final int phone_setting_sync_total_switch_desc_os4=0x7f080fd3;

    public static final int phone_setting_sync_total_switch_title=0x7f080fd4;

    public static final int photo_talkback=0x7f080fd5;

    public static final int pic_code_error=0x7f080fd6;

    public static final int picker_string=0x7f080fd7;

    public static final int picker_week_string=0x7f080fd8;

    public static final int pinduoduo=0x7f080fd9;

    public static final int plan_departure_time=0x7f080fda;

    public static final int plate_number=0x7f080fdb;

    public static final int plate_number_hint=0x7f080fdc;

    public static final int plate_number_tip=0x7f080fdd;

    public static final int play_music=0x7f080fde;

    public static final int please_agree_policy_statement_first=0x7f080fdf;

    public static final int please_agree_private_policy_first=0x7f080fe0;

    public static final int please_check_essential_items=0x7f080fe1;

    public static final int please_checkin_with_time=0x7f080fe2;

    public static final int please_choose=0x7f080fe3;

    public static final int please_install_wechat_and_try_again=0x7f080fe4;

    public static final int please_watch_movie=0x7f080fe5;

    public static final int please_watch_movie_on_time=0x7f080fe6;

    public static final int poi_click_for_more_event=0x7f080fe7;

    public static final int poi_click_for_more_food=0x7f080fe8;

    public static final int poi_click_for_more_mall=0x7f080fe9;

    public static final int poi_event_nearby=0x7f080fea;

    public static final int poi_my_coupon=0x7f080feb;

    public static final int poi_nearby=0x7f080fec;

    public static final int poi_title=0x7f080fed;

    public static final int poi_try_again_toast=0x7f080fee;

    public static final int polymeric_service=0x7f080fef;

    public static final int position_title=0x7f080ff0;

    public static final int postb_cn=0x7f080ff1;

    public static final int praise_list=0x7f080ff2;

    public static final int praise_list_count=0x7f080ff3;

    public static final int praise_tips_count=0x7f080ff4;

    public static final int preference_copied=0x7f080ff5;

    public static final int pressure=0x7f080ff6;

    public static final int price=0x7f080ff7;

    public static final int privacy_Affirm=0x7f080ff8;

    public static final int privacy_button_text=0x7f080ff9;

    public static final int privacy_hint_text=0x7f080ffa;

    public static final int privacy_msg=0x7f080ffb;

    public static final int privacy_small_title_right_text=0x7f080ffc;

    public static final int privacy_text1=0x7f080ffd;

    public static final int privacy_text2=0x7f080ffe;

    /**
     * The run crosses a 16-bit boundary between this field and the next: 0x7f080fff plus one
     * carries into 0x7f081000, so privacy_text4 continues the sequence even though its hex digits
     * all change.
     */
    public static final int privacy_text3=0x7f080fff;

    public static final int privacy_text4=0x7f081000;

    public static final int prohibit_net_page=0x7f081001;

    public static final int promo_code=0x7f081002;

    public static final int provide_attention_bus_arrival=0x7f081003;

    public static final int provide_ride_code_service=0x7f081004;

    public static final int purchaser=0x7f081005;

    public static final int push_go_get=0x7f081006;

    public static final int push_go_setting=0x7f081007;

    public static final int push_go_shopping=0x7f081008;

    public static final int push_start_exception=0x7f081009;

    public static final int push_taxi_receive=0x7f08100a;

    public static final int push_taxi_take=0x7f08100b;

    public static final int push_taxi_type=0x7f08100c;

    /**
     * From here the ids all begin with 0x7f081; values keep rising by one, so qianhaibaidi at
     * 0x7f08100d is 0xce steps after the first field at 0x7f080f3f.
     */
    public static final int qianhaibaidi=0x7f08100d;

    public static final int qianmodonglin=0x7f08100e;

    public static final int query_by_hand=0x7f08100f;

    public static final int query_copilot=0x7f081010;

    public static final int query_sport_history_and_heart_rate=0x7f081011;

    public static final int quick_application=0x7f081012;

    public static final int quick_center=0x7f081013;

    public static final int quick_center_no_space=0x7f081014;

    public static final int quick_eyeball=0x7f081015;

    public static final int quick_payment=0x7f081016;

    public static final int quick_way=0x7f081017;

    public static final int quick_way_must_have_one=0x7f081018;

    public static final int qunaer_name=0x7f081019;

    public static final int race=0x7f08101a;

    public static final int race_abandon=0x7f08101b;

    public static final int race_add=0x7f08101c;

    public static final int race_add_alarm=0x7f08101d;

    public static final int race_added=0x7f08101e;

    public static final int race_attention=0x7f08101f;

    public static final int race_attention_title=0x7f081020;

    public static final int race_betting=0x7f081021;

    /**
     * The identifier is used exactly as spelled; code that refers to this entry must write
     * race_calcel, and race_cancel_alarm on the next line is a different id, 0x7f081023.
     */
    public static final int race_calcel=0x7f081022;

    public static final int race_cancel_alarm=0x7f081023;

    public static final int race_collect=0x7f081024;

    public static final int race_content=0x7f081025;

    public static final int race_delay=0x7f081026;

    public static final int race_download_youku=0x7f081027;

    public static final int race_edit=0x7f081028;

    public static final int race_finish=0x7f081029;

    public static final int race_from_info=0x7f08102a;

    public static final int race_gono_add=0x7f08102b;

    public static final int race_group=0x7f08102c;

    public static final int race_hb_add=0x7f08102d;

    public static final int race_hb_info=0x7f08102e;

    /**
     * The race group spans 0x7f08101a (race) to 0x7f081045 (race_watch_before), 44 consecutive
     * ids.
     */
    public static final int race_hithlights=0x7f08102f;

    public static final int race_in=0x7f081030;

    public static final int race_info_tip=0x7f081031;

    public static final int race_information=0x7f081032;

    public static final int race_list_no_detail=0x7f081033;

    public static final int race_loading=0x7f081034;

    public static final int race_match_day=0x7f081035;

    public static final int race_more=0x7f081036;

    public static final int race_no_add=0x7f081037;

    public static final int race_no_attention=0x7f081038;

    public static final int race_no_detail=0x7f081039;

    public static final int race_no_team=0x7f08103a;

    public static final int race_not_start=0x7f08103b;

    public static final int race_notify_info=0x7f08103c;

    public static final int race_processing=0x7f08103d;

    public static final int race_review=0x7f08103e;

    public static final int race_score=0x7f08103f;

    public static final int race_score_summary=0x7f081040;

    public static final int race_start=0x7f081041;

    public static final int race_text=0x7f081042;

    public static final int race_tip_info=0x7f081043;

    public static final int race_video=0x7f081044;

    public static final int race_watch_before=0x7f081045;

    public static final int railroad_unauthorized_title=0x7f081046;

    /**
     * An identifier may contain digits after its first letter, so railway12306_download_content is
     * a legal Java name holding 0x7f081047.
     */
    public static final int railway12306_download_content=0x7f081047;

    public static final int railway12306_download_title=0x7f081048;

    public static final int railway12306_new_card_hint=0x7f081049;

    public static final int railway12306_open_notification_channel_tips=0x7f08104a;

    public static final int railway_ai_poll=0x7f08104b;

    public static final int railway_auth_guide=0x7f08104c;

    public static final int railway_auth_guide_summary=0x7f08104d;

    public static final int railway_customer_service=0x7f08104e;

    public static final int railway_data_source=0x7f08104f;

    public static final int railway_install_weixin_toast=0x7f081050;

    public static final int railway_offline_notification_title=0x7f081051;

    public static final int railway_sms_poll=0x7f081052;

    public static final int railway_suspended_banner_check_for_upgrades=0x7f081053;

    public static final int railway_suspended_banner_content=0x7f081054;

    public static final int railway_suspended_banner_system_upgrade_hint=0x7f081055;

    public static final int railway_suspended_card_banner_content=0x7f081056;

    /**
     * The old_version entries hold ids of their own (0x7f081057 and 0x7f081058) next to the
     * current forms; keeping both lets calling code pick per case without either id moving.
     */
    public static final int railway_suspended_card_banner_content_old_version=0x7f081057;

    public static final int railway_suspended_card_banner_title_old_version_2x2=0x7f081058;

    public static final int railway_suspended_notify_content=0x7f081059;

    public static final int railway_suspended_notify_details_content=0x7f08105a;

    public static final int railway_suspended_settings_item_hint_content=0x7f08105b;

    public static final int railway_toast=0x7f08105c;

    public static final int rank_list_tips=0x7f08105d;

    public static final int read=0x7f08105e;

    public static final int read_agree=0x7f08105f;

    public static final int read_the_agreement_carefully=0x7f081060;

    public static final int ready_to_go=0x7f081061;

    public static final int receive_red_packet=0x7f081062;

    public static final int receive_response=0x7f081063;

    public static final int receive_success=0x7f081064;

    public static final int receive_suggestion_request=0x7f081065;

    public static final int receive_suggestion_response=0x7f081066;

    public static final int recent_agenda=0x7f081067;

    public static final int recent_search_event_tips=0x7f081068;

    public static final int recent_task_title=0x7f081069;

    public static final int recommend=0x7f08106a;

    public static final int recommend_app_scope=0x7f08106b;

    public static final int recommend_app_scope_tips=0x7f08106c;

    public static final int recommend_icon_text=0x7f08106d;

    public static final int recording=0x7f08106e;

    public static final int recovery_btn=0x7f08106f;

    public static final int reduce_recommendation_prompts_new=0x7f081070;

    public static final int reduce_recommendation_service=0x7f081071;

    public static final int reduced=0x7f081072;

    public static final int reduced_recommended_bootstrap_recovery_prompts=0x7f081073;

    /**
     * The six refresh fields run from 0x7f081074 to 0x7f081079; each is an independent key, so
     * each stage of a refresh indicator needs its own constant.
     */
    public static final int refresh_compute=0x7f081074;

    public static final int refresh_drop_down=0x7f081075;

    public static final int refresh_loading=0x7f081076;

    public static final int refresh_release=0x7f081077;

    public static final int refresh_success=0x7f081078;

    public static final int refresh_tip=0x7f081079;

    public static final int refuse_all_calls=0x7f08107a;

    public static final int refuse_all_calls_tips=0x7f08107b;

    public static final int refuse_harassment_calls=0x7f08107c;

    public static final int refuse_harassment_calls_tips=0x7f08107d;

    public static final int region=0x7f08107e;

    public static final int register_car_bluetooth=0x7f08107f;

    public static final int register_new_car_bluetooth_device=0x7f081080;

    public static final int register_new_device=0x7f081081;

    public static final int register_new_device_message=0x7f081082;

    public static final int regular_meeting=0x7f081083;

    public static final int reject_sms_tips=0x7f081084;

    public static final int release_btn=0x7f081085;

    public static final int remaining_course=0x7f081086;

    public static final int remaining_schedule=0x7f081087;

    public static final int remaining_todo_count=0x7f081088;

    public static final int remaining_todo_nothing=0x7f081089;

    public static final int remark_label=0x7f08108a;

    public static final int remember_last_state=0x7f08108b;

    public static final int remind_card_name=0x7f08108c;

    public static final int remind_card_title=0x7f08108d;

    public static final int reminder_time=0x7f08108e;

    public static final int reminder_time_tips=0x7f08108f;

    public static final int remove_card=0x7f081090;

    public static final int remove_dialog_tips_1=0x7f081091;

    public static final int remove_dialog_tips_2=0x7f081092;

    public static final int remove_dialog_title=0x7f081093;

    public static final int remove_magnet_dialog_tips_1=0x7f081094;

    public static final int remove_magnet_dialog_tips_2=0x7f081095;

    public static final int remove_magnet_dialog_title=0x7f081096;

    public static final int remove_sport_device=0x7f081097;

    public static final int rename=0x7f081098;

    /**
     * replace_parking_information (0x7f081099) and its dialog message at 0x7f08109a are separate
     * ids; showing a title and a message means two lookups.
     */
    public static final int replace_parking_information=0x7f081099;

    public static final int replace_parking_information_dialog_message=0x7f08109a;

    public static final int reply_by_sms=0x7f08109b;

    public static final int report_date=0x7f08109c;

    public static final int report_hotel_call=0x7f08109d;

    public static final int report_shooting_point=0x7f08109e;

    public static final int report_touring_line=0x7f08109f;

    public static final int report_voice=0x7f0810a0;

    public static final int report_voice_navigation=0x7f0810a1;

    public static final int request_fail_tips=0x7f0810a2;

    public static final int reselect=0x7f0810a3;

    public static final int restaurant_area_and_rank=0x7f0810a4;

    public static final int restaurant_recommend=0x7f0810a5;

    public static final int resume_sport_action=0x7f0810a6;

    public static final int retry=0x7f0810a7;

    public static final int riding=0x7f0810a8;

    public static final int right_parenthesis=0x7f0810a9;

    public static final int ririshun=0x7f0810aa;

    public static final int roaming=0x7f0810ab;

    public static final int roaming_install_tip=0x7f0810ac;

    public static final int roaming_install_tip_v2=0x7f0810ad;

    public static final int room_num=0x7f0810ae;

    public static final int room_type=0x7f0810af;

    public static final int run=0x7f0810b0;

    public static final int run_back_pause=0x7f0810b1;

    public static final int run_back_stop=0x7f0810b2;

    public static final int run_notification_start=0x7f0810b3;

    public static final int run_routes=0x7f0810b4;

    public static final int run_short_string=0x7f0810b5;

    public static final int run_short_string_cancel=0x7f0810b6;

    public static final int run_short_string_continue=0x7f0810b7;

    public static final int running_lock_text=0x7f0810b8;

    public static final int running_music_text=0x7f0810b9;

    public static final int running_record=0x7f0810ba;

    public static final int running_speed=0x7f0810bb;

    public static final int running_time_show=0x7f0810bc;

    public static final int running_time_text=0x7f0810bd;

    public static final int save=0x7f0810be;

    public static final int scan=0x7f0810bf;

    public static final int scan_code_payment_method=0x7f0810c0;

    /**
     * The two scan_code_payment_method_desrciption variants hold 0x7f0810c1 and 0x7f0810c2; the
     * identifiers must be written with the spelling shown, and the _from_setting and _from_widget
     * suffixes give separate keys.
     */
    public static final int scan_code_payment_method_desrciption_from_setting=0x7f0810c1;

    public static final int scan_code_payment_method_desrciption_from_widget=0x7f0810c2;

    public static final int scan_code_ride=0x7f0810c3;

    public static final int scan_exception_content=0x7f0810c4;

    public static final int scan_exception_title=0x7f0810c5;

    public static final int scan_hint=0x7f0810c6;

    public static final int scan_pay=0x7f0810c7;

    public static final int scan_to_pay=0x7f0810c8;

    public static final int scan_wait_hint=0x7f0810c9;

    public static final int scene_interest_no_card=0x7f0810ca;

    public static final int scene_open_tips=0x7f0810cb;

    public static final int scene_schudle_no_card=0x7f0810cc;

    public static final int scene_service=0x7f0810cd;

    public static final int scene_service_no_card=0x7f0810ce;

    public static final int scene_switch=0x7f0810cf;

    public static final int scene_switch_title=0x7f0810d0;

    public static final int scene_vicinity_no_card=0x7f0810d1;

    public static final int scenic_spot=0x7f0810d2;

    public static final int scenic_spot_service=0x7f0810d3;

    public static final int scenic_spot_welcome_tips=0x7f0810d4;

    public static final int schedule_add=0x7f0810d5;

    public static final int schedule_all_day=0x7f0810d6;

    public static final int schedule_all_day_new=0x7f0810d7;

    public static final int schedule_card_from_calendar=0x7f0810d8;

    public static final int schedule_card_jump_to_detail=0x7f0810d9;

    public static final int schedule_card_time_action_end=0x7f0810da;

    public static final int schedule_card_time_action_start=0x7f0810db;

    public static final int schedule_classify_guide_dialog_button_name=0x7f0810dc;

    public static final int schedule_classify_guide_dialog_info=0x7f0810dd;

    public static final int schedule_classify_guide_dialog_info_new=0x7f0810de;

    /**
     * Field position fixes the value: schedule_day_after_tomorrow is 416 places after the first
     * field, and 0x7f080f3f + 416 (0x1a0) gives 0x7f0810df, matching the value written here.
     */
    public static final int schedule_day_after_tomorrow=0x7f0810df;

    public static final int schedule_draged_history=0x7f0810e0;

    public static final int schedule_draging_history=0x7f0810e1;

    public static final int schedule_empty=0x7f0810e2;

    public static final int schedule_empty_time=0x7f0810e3;

    public static final int schedule_empty_tip_all=0x7f0810e4;

    public static final int schedule_empty_tip_film=0x7f0810e5;

    public static final int schedule_empty_tip_flight=0x7f0810e6;

    public static final int schedule_empty_tip_hotel=0x7f0810e7;

    public static final int schedule_empty_tip_meeting=0x7f0810e8;

    public static final int schedule_empty_tip_prefix=0x7f0810e9;

    public static final int schedule_empty_tip_train=0x7f0810ea;

    public static final int schedule_local_time=0x7f0810eb;

    public static final int schedule_palm_authorized=0x7f0810ec;

    public static final int schedule_palm_authorized_hint=0x7f0810ed;

    public static final int schedule_palm_name=0x7f0810ee;

    public static final int schedule_palm_unauthorized=0x7f0810ef;

    public static final int schedule_palm_unauthorized_hint=0x7f0810f0;

    public static final int schedule_popup_item_all_type=0x7f0810f1;

    public static final int schedule_popup_item_film=0x7f0810f2;

    public static final int schedule_popup_item_flight=0x7f0810f3;

    public static final int schedule_popup_item_hotel=0x7f0810f4;

    public static final int schedule_popup_item_meeting=0x7f0810f5;

    /**
     * Last id in the run: 0x7f080f3f + 439 (0x1b7) = 0x7f0810f6, so the first and last values and
     * the 440 fields between them agree with a step of exactly one.
     */
    public static final int schedule_popup_item_train=0x7f0810f6;

}
