/*
 * Declares a final class with no methods and no mutable state; its members are public static final
 * int constants, each binding one identifier to a distinct integer. Callers read a field
 * statically, for example R$string.parking_tips, and get its number. Values rise strictly in
 * declaration order, mostly by one per field with a few skipped numbers, so no two fields share a
 * value. Every initializer is a constant expression, so javac copies the number into each class
 * that reads the field. A changed value therefore reaches a caller only after that caller is
 * recompiled; until then the caller keeps using the old number.
 */
package com.vivo.assistant.superxtaxi;

// This file is an excerpt of a larger class holding string resource ids. It declares only a
// contiguous run of those constant fields, from the offline entertainment strings through the
// railway strings.
public final class R$string {

    /**
     * Lowest value declared here is 0x7f080eb5. Each later field takes the previous value plus one
     * unless a skip is noted further down. This one is 0x7f080eb5,
     * offline_entertainment_introduce_message_one_title is 0x7f080eb6, and the
     * offline_entertainment_ group ends at 0x7f080ecb after 23 consecutive fields.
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

    /**
     * The identifier is spelled massage, and so is its sibling
     * offline_entertainment_notification_massage_more. Java resolves a field only by its exact
     * spelling, so callers must write it this way. Renaming either field breaks every source file
     * that names it, even though the value stays the same.
     */
    public static final int offline_entertainment_notification_massage=0x7f080ebe;

    public static final int offline_entertainment_notification_massage_more=0x7f080ebf;

    public static final int offline_entertainment_setting_help=0x7f080ec0;

    public static final int offline_entertainment_setting_history=0x7f080ec1;

    public static final int offline_entertainment_setting_history_clear=0x7f080ec2;

    public static final int offline_entertainment_setting_history_clear_message=0x7f080ec3;

    public static final int offline_entertainment_setting_history_clear_title=0x7f080ec4;

    public static final int offline_entertainment_setting_history_early=0x7f080ec5;

    /**
     * The off state holds 0x7f080ec6, one below the on state's 0x7f080ec7. Values follow the order
     * in which the names are declared, not their meaning, so comparing two of these numbers says
     * nothing about which state is active.
     */
    public static final int offline_entertainment_setting_state_off=0x7f080ec6;

    public static final int offline_entertainment_setting_state_on=0x7f080ec7;

    public static final int offline_entertainment_setting_title=0x7f080ec8;

    public static final int offline_entertainment_setting_turn_message=0x7f080ec9;

    public static final int offline_entertainment_short_content=0x7f080eca;

    public static final int offline_entertainment_tips_massage_more=0x7f080ecb;

    public static final int offline_read_app_name=0x7f080ecc;

    /**
     * A one-word name like on shares one namespace with every other field of this class. A new
     * constant cannot reuse it; a clash is a compile error, not a silent override.
     */
    public static final int on=0x7f080ecd;

    public static final int one_click_translation=0x7f080ece;

    public static final int one_day=0x7f080ecf;

    public static final int one_key_broadcast=0x7f080ed0;

    public static final int open_app=0x7f080ed1;

    public static final int open_assistant_for_parking=0x7f080ed2;

    /**
     * The _new variant is its own constant, 0x7f080ed3, one above open_assistant_for_parking at
     * 0x7f080ed2. Switching a caller from one to the other changes which number it passes. Callers
     * that still use the older name keep compiling as long as both fields remain.
     */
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
     * The three operation_author_btn_ fields run after 0x7f080ee1, before 0x7f080ee2, in
     * 0x7f080ee3. The values follow the order of the names, not any order of before, in and after.
     * Code must not infer a stage order from these numbers.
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

    /**
     * The order_ fields occupy ten consecutive values, 0x7f080ef2 through 0x7f080efb. The bare
     * name order is the first of them.
     */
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
     * This value, 0x7f080efd, is the last before the torviria_ block. The block's first field
     * continues at 0x7f080efe with no skipped number. The rom13_5 suffix is only part of the
     * identifier; nothing in this class reads or parses it.
     */
    public static final int origin_privacy_dialog_radio_button_name_rom13_5=0x7f080efd;

    /**
     * From here to torviria_vtoolbar_accessibility_back_rom14_0, the names share the torviria_
     * prefix. Many of them carry accessibility or talkback wording, and they keep the same 0x7f08
     * prefix as the rest of the run.
     */
    public static final int torviria_accessibility_button_name=0x7f080efe;

    public static final int torviria_accessibility_download_complete=0x7f080eff;

    public static final int torviria_accessibility_download_pause_talkback=0x7f080f00;

    public static final int torviria_accessibility_download_resume_talkback=0x7f080f01;

    public static final int torviria_accessibility_download_state=0x7f080f02;

    public static final int torviria_accessibility_downloading=0x7f080f03;

    public static final int torviria_accessibility_selection_select_state=0x7f080f04;

    public static final int torviria_accessibility_selection_select_talkback=0x7f080f05;

    public static final int torviria_accessibility_selection_switch_talkback=0x7f080f06;

    public static final int torviria_accessibility_selection_unselect=0x7f080f07;

    /**
     * This field holds 0x7f080f08, and the next one,
     * torviria_checkbox_accessibility_all_selected_rom13_0, holds 0x7f080f0a. No field here takes
     * 0x7f080f09. Code that finds a neighbour as value plus one would land on a number no field
     * declares, so look each value up by name.
     */
    public static final int torviria_accessibility_selection_unselect_state=0x7f080f08;

    public static final int torviria_checkbox_accessibility_all_selected_rom13_0=0x7f080f0a;

    public static final int torviria_checkbox_accessibility_part_rom13_0=0x7f080f0b;

    public static final int torviria_page_indicator_accessibility_click=0x7f080f0c;

    public static final int torviria_page_indicator_accessibility_name=0x7f080f0d;

    /**
     * The torviria_sheet_ fields take eight consecutive values, 0x7f080f0e through 0x7f080f15.
     * Each state name and each state-change name is its own constant.
     */
    public static final int torviria_sheet_behaviors_rom14_0=0x7f080f0e;

    public static final int torviria_sheet_collapse_state_rom14_0=0x7f080f0f;

    public static final int torviria_sheet_drag_view_roledescription_rom14_0=0x7f080f10;

    public static final int torviria_sheet_expand_state_rom14_0=0x7f080f11;

    public static final int torviria_sheet_half_expand_state_rom14_0=0x7f080f12;

    public static final int torviria_sheet_state_change_to_collapse_rom14_0=0x7f080f13;

    /**
     * This name ends in expan, while torviria_sheet_expand_state_rom14_0 uses expand. They are
     * separate constants, 0x7f080f14 and 0x7f080f11, and the half-expan variant holds 0x7f080f15.
     * A search for expand will not find this field or its half-expan neighbour.
     */
    public static final int torviria_sheet_state_change_to_expan_rom14_0=0x7f080f14;

    public static final int torviria_sheet_state_change_to_half_expan_rom14_0=0x7f080f15;

    /**
     * Two names can look alike and differ by one underscore, such as
     * torviria_spinner_expand_rom_13_0 here and the rom13_0 checkbox names above. Each is its own
     * field with its own id, so an edit meant for one must not be applied to the other.
     */
    public static final int torviria_spinner_expand_rom_13_0=0x7f080f16;

    public static final int torviria_spinner_list_rom_13_0=0x7f080f17;

    /**
     * The torviria_timepicker_ fields take eleven consecutive values, 0x7f080f18 through
     * 0x7f080f22. Among them, per_day, per_hour, per_leapmonth, per_min, per_month and per_year
     * sit at 0x7f080f1b to 0x7f080f20 in the order their names are declared.
     */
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

    /**
     * This field holds 0x7f080f29, and torviria_vtablayout_item_long_click holds 0x7f080f2c. The
     * two numbers between them, 0x7f080f2a and 0x7f080f2b, belong to no field, which makes this
     * the widest skip in the class.
     */
    public static final int torviria_vindex_selected_special_symbols=0x7f080f29;

    public static final int torviria_vtablayout_item_long_click=0x7f080f2c;

    public static final int torviria_vtablayout_item_select=0x7f080f2d;

    public static final int torviria_vtablayout_item_unselect=0x7f080f2e;

    /**
     * This field holds 0x7f080f2f, and torviria_vtoolbar_accessibility_back_rom14_0 holds
     * 0x7f080f31. So 0x7f080f30 is skipped; it is the last skip before the values run unbroken to
     * the end.
     */
    public static final int torviria_vtimepicker_select=0x7f080f2f;

    public static final int torviria_vtoolbar_accessibility_back_rom14_0=0x7f080f31;

    /**
     * The os_ names resume at 0x7f080f32, directly after the last torviria_ value 0x7f080f31.
     * Value order matches declaration order through the whole block.
     */
    public static final int os_meeting_dialog_title=0x7f080f32;

    public static final int os_schedule_dialog_min=0x7f080f33;

    public static final int os_schedule_dialog_title=0x7f080f34;

    public static final int other_card=0x7f080f35;

    public static final int other_components=0x7f080f36;

    public static final int overdur_reminder=0x7f080f37;

    public static final int pad_setting_dialog_title=0x7f080f38;

    /**
     * The eight pad_setting_sync_*_switch_title fields are consecutive, 0x7f080f39 through
     * 0x7f080f40. Within this group the identifier is spelled metting, and a caller must write
     * that spelling to reach 0x7f080f3e.
     */
    public static final int pad_setting_sync_device_power_switch_title=0x7f080f39;

    public static final int pad_setting_sync_express_switch_title=0x7f080f3a;

    public static final int pad_setting_sync_film_switch_title=0x7f080f3b;

    public static final int pad_setting_sync_flight_switch_title=0x7f080f3c;

    public static final int pad_setting_sync_hotel_switch_title=0x7f080f3d;

    public static final int pad_setting_sync_metting_switch_title=0x7f080f3e;

    public static final int pad_setting_sync_schedule_switch_title=0x7f080f3f;

    public static final int pad_setting_sync_train_switch_title=0x7f080f40;

    public static final int pad_setting_txt=0x7f080f41;

    public static final int palm_train_delay_hint=0x7f080f42;

    public static final int palm_train_gate_change_hint=0x7f080f43;

    public static final int palm_train_stop_hint=0x7f080f44;

    public static final int palm_train_tips=0x7f080f45;

    /**
     * park_ and parking_ are separate prefixes with separate values. The park_ fields run
     * 0x7f080f46 to 0x7f080f4d and the parking_ fields 0x7f080f4e to 0x7f080f60. Choosing by
     * prefix alone can pick the wrong group.
     */
    public static final int park_map_hint=0x7f080f46;

    public static final int park_network_not_connected_hint=0x7f080f47;

    public static final int park_noti_content_new=0x7f080f48;

    public static final int park_noti_title_new=0x7f080f49;

    public static final int park_ubind_dialog_msg_1=0x7f080f4a;

    public static final int park_ubind_dialog_msg_2=0x7f080f4b;

    public static final int park_ubind_dialog_title=0x7f080f4c;

    public static final int park_widget_card_talkback=0x7f080f4d;

    public static final int parking_amap_down_guide=0x7f080f4e;

    public static final int parking_app_down_guide=0x7f080f4f;

    public static final int parking_assistant_widget=0x7f080f50;

    public static final int parking_car=0x7f080f51;

    public static final int parking_car_summary=0x7f080f52;

    /**
     * The identifier is spelled detial. As with every field here, only that exact spelling
     * resolves to 0x7f080f53.
     */
    public static final int parking_card_detial_empty_hint=0x7f080f53;

    public static final int parking_card_larger_view=0x7f080f54;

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

    public static final int parking_widget_photo_path_new=0x7f080f5f;

    public static final int parking_widget_title=0x7f080f60;

    public static final int party_will=0x7f080f61;

    public static final int passenger_info=0x7f080f62;

    public static final int password_toggle_content_description=0x7f080f63;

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

    public static final int pengke=0x7f080f6e;

    public static final int people_comment=0x7f080f6f;

    /**
     * per_day, per_month and per_year are distinct from torviria_timepicker_per_day, per_month and
     * per_year. Here per_day is 0x7f080f70, while the timepicker one is 0x7f080f1b. Swapping one
     * for the other passes a different number even though the names end alike.
     */
    public static final int per_day=0x7f080f70;

    public static final int per_month=0x7f080f71;

    public static final int per_year=0x7f080f72;

    /**
     * performace_service_title (0x7f080f73) and performance_service (0x7f080f79) differ in
     * spelling and in value. An edit or search aimed at one will miss the other.
     */
    public static final int performace_service_title=0x7f080f73;

    public static final int performance_atomic_subtitle=0x7f080f74;

    public static final int performance_atomic_subtitle_v1=0x7f080f75;

    public static final int performance_code_place=0x7f080f76;

    public static final int performance_damai=0x7f080f77;

    public static final int performance_date_format=0x7f080f78;

    public static final int performance_service=0x7f080f79;

    public static final int performance_service_subtitle=0x7f080f7a;

    public static final int performance_title=0x7f080f7b;

    /**
     * The permission_ fields take 62 consecutive values, 0x7f080f7c through 0x7f080fb9. Many come
     * in plain, _new and _modify forms, and each form is a separate constant one or more above its
     * base.
     */
    public static final int permission_check_toast=0x7f080f7c;

    public static final int permission_content=0x7f080f7d;

    public static final int permission_content_joint=0x7f080f7e;

    public static final int permission_content_joint_new=0x7f080f7f;

    public static final int permission_content_new=0x7f080f80;

    public static final int permission_continue=0x7f080f81;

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

    public static final int permission_obrivik_dialog_title=0x7f080f94;

    public static final int permission_vivo_actual_express=0x7f080f95;

    public static final int permission_vivo_calendar_content=0x7f080f96;

    public static final int permission_vivo_calendar_content_modify=0x7f080f97;

    public static final int permission_vivo_calendar_title=0x7f080f98;

    public static final int permission_vivo_checkbox_agree=0x7f080f99;

    public static final int permission_vivo_contact_content=0x7f080f9a;

    /**
     * permission_vivo_contact_contents (0x7f080f9b) and permission_vivo_contacts_content
     * (0x7f080f9d) differ only in where the s falls. Each is a separate field with its own number,
     * as is permission_vivo_contact_content at 0x7f080f9a.
     */
    public static final int permission_vivo_contact_contents=0x7f080f9b;

    public static final int permission_vivo_contact_contents_modify=0x7f080f9c;

    public static final int permission_vivo_contacts_content=0x7f080f9d;

    public static final int permission_vivo_contacts_title=0x7f080f9e;

    public static final int permission_vivo_contacts_title_new=0x7f080f9f;

    public static final int permission_vivo_deeplink_dialog_content=0x7f080fa0;

    public static final int permission_vivo_journey_manager=0x7f080fa1;

    public static final int permission_vivo_location_content=0x7f080fa2;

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

    /**
     * The permit_ fields form their own group after permission_, with fifteen consecutive values
     * from 0x7f080fba to 0x7f080fc8. Sharing the perm stem does not join them to the permission_
     * numbers.
     */
    public static final int permit_body=0x7f080fba;

    public static final int permit_body_msg=0x7f080fbb;

    public static final int permit_calendar=0x7f080fbc;

    public static final int permit_device_statement=0x7f080fbd;

    public static final int permit_device_statement_msg=0x7f080fbe;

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
     * The _new and _os4 suffixes make two more constants, 0x7f080fd2 and 0x7f080fd3. They sit
     * beside the plain phone_setting_sync_total_switch_desc at 0x7f080fd1, and picking a suffix
     * picks a different value.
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

    /**
     * Java identifiers are case-sensitive, so privacy_Affirm must be written with a capital A to
     * reach 0x7f080ff8. A reference to privacy_affirm would not compile against this class.
     */
    public static final int privacy_Affirm=0x7f080ff8;

    public static final int privacy_button_text=0x7f080ff9;

    public static final int privacy_hint_text=0x7f080ffa;

    public static final int privacy_msg=0x7f080ffb;

    public static final int privacy_small_title_right_text=0x7f080ffc;

    /**
     * privacy_text1 through privacy_text4 are consecutive, 0x7f080ffd to 0x7f081000. The digit in
     * a name does not match any digit of its value: text1 is 0x7f080ffd. Index arithmetic on the
     * names cannot produce these numbers.
     */
    public static final int privacy_text1=0x7f080ffd;

    public static final int privacy_text2=0x7f080ffe;

    public static final int privacy_text3=0x7f080fff;

    /**
     * The sequence carries across a hex digit here: 0x7f080fff + 1 = 0x7f081000. Values stay
     * consecutive, and the shared 0x7f08 prefix holds because the carry stops at the digit below
     * it. Every later value has the form 0x7f0810xx.
     */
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

    /**
     * The race_ fields take 44 consecutive values, 0x7f08101a through 0x7f081045. The bare name
     * race is the first of them.
     */
    public static final int race=0x7f08101a;

    public static final int race_abandon=0x7f08101b;

    public static final int race_add=0x7f08101c;

    public static final int race_add_alarm=0x7f08101d;

    public static final int race_added=0x7f08101e;

    public static final int race_attention=0x7f08101f;

    public static final int race_attention_title=0x7f081020;

    public static final int race_betting=0x7f081021;

    /**
     * The identifier is spelled calcel, and it is a separate constant from race_cancel_alarm
     * (0x7f081023). The two are adjacent but not interchangeable. A search for cancel will find
     * only race_cancel_alarm.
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
     * The identifier is spelled hithlights; only that spelling resolves to 0x7f08102f.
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
     * An identifier may mix letters and digits after its first letter, so
     * railway12306_download_content is a legal field name. The digits are part of the name only
     * and do not relate to its value, 0x7f081047.
     */
    public static final int railway12306_download_content=0x7f081047;

    public static final int railway12306_download_title=0x7f081048;

    /**
     * Highest value declared here is 0x7f081049. From 0x7f080eb5 the span is 0x1049 - 0xeb5 = 404,
     * which covers 405 numbers. Four of them are skipped (0x7f080f09, 0x7f080f2a, 0x7f080f2b and
     * 0x7f080f30), leaving the 401 fields of this class.
     */
    public static final int railway12306_new_card_hint=0x7f081049;
}
