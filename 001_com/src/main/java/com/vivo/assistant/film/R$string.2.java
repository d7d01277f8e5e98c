/*
 * Declares named int constants and nothing else: no methods, no instance state, and no field reads
 * another, so each value rests on its own literal. Every integer from 2131234423 through
 * 2131234804 belongs to exactly one field except 2131234569, 2131234602, 2131234603 and
 * 2131234608, which none takes, so no two names share a number. Source order mostly climbs by one,
 * but two small groups are declared away from their numeric neighbours. As static final ints set
 * from constants, the values are copied into each reading class when it is compiled, so a changed
 * number reaches those readers only after they are recompiled.
 */
package com.vivo.assistant.film;

/**
 * Marked final so it cannot be subclassed. With no declared constructor, Java supplies a public
 * no-argument one, but an instance would add nothing, because every member is static and reached
 * through the class name.
 */
public final class R$string {

    /**
     * From here to now the values climb by exactly one per line, 2131234423 to 2131234469, so
     * these 47 names fill 47 consecutive numbers. A name added among them cannot reuse any number
     * in that span without two names then mapping to one value.
     */
    public static final int notranslate_voice =  2131234423;
    public static final int notranslate_voice_wakeup =  2131234424;
    public static final int notranslate_voice_wakeup2 =  2131234425;
    public static final int notranslate_voice_wakeup3 =  2131234426;
    public static final int notranslate_wait =  2131234427;
    public static final int notranslate_wake_up_course =  2131234428;
    public static final int notranslate_wakeup_setting =  2131234429;
    public static final int notranslate_warehouse_accept_order =  2131234430;
    public static final int notranslate_warehouse_confirmed_order =  2131234431;
    public static final int notranslate_warehouse_process_order =  2131234432;
    public static final int notranslate_watch =  2131234433;
    public static final int notranslate_wechat =  2131234434;
    public static final int notranslate_wechat_app_name =  2131234435;
    public static final int notranslate_wechat_scan =  2131234436;
    public static final int notranslate_wed =  2131234437;
    public static final int notranslate_wednesday =  2131234438;
    public static final int notranslate_week =  2131234439;
    public static final int notranslate_week2 =  2131234440;
    public static final int notranslate_weibo =  2131234441;
    public static final int notranslate_wemeet =  2131234442;
    public static final int notranslate_wework =  2131234443;
    public static final int notranslate_white =  2131234444;
    public static final int notranslate_white_new =  2131234445;
    public static final int notranslate_work_server =  2131234446;
    public static final int notranslate_work_time =  2131234447;
    public static final int notranslate_world_cup =  2131234448;
    public static final int notranslate_wps =  2131234449;
    public static final int notranslate_wx_envelope =  2131234450;
    public static final int notranslate_wx_msg_recv_list =  2131234451;
    public static final int notranslate_wx_msg_recv_list2 =  2131234452;
    public static final int notranslate_wx_msg_recv_list3 =  2131234453;
    public static final int notranslate_wx_send_to_friend =  2131234454;
    public static final int notranslate_wx_subway_code_first_station =  2131234455;
    public static final int notranslate_wx_subway_code_last_station =  2131234456;
    public static final int notranslate_wx_voice_broadcast =  2131234457;
    public static final int notranslate_wx_voice_broadcast2 =  2131234458;
    public static final int notranslate_wx_voice_broadcast3 =  2131234459;
    public static final int notranslate_xianggang =  2131234460;
    public static final int notranslate_xianyu =  2131234461;
    public static final int notranslate_yellow =  2131234462;
    public static final int notranslate_yes =  2131234463;
    public static final int notranslate_yilong =  2131234464;
    public static final int notranslate_zfb_subway_code_first_station =  2131234465;
    public static final int notranslate_zfb_subway_code_last_station =  2131234466;
    public static final int notranslate_zfb_uninstall_disappear =  2131234467;
    public static final int notraslate_small_v_page =  2131234468;
    public static final int now =  2131234469;

    /**
     * The blank line above does not track the numbering: null_string takes 2131234470, directly
     * after now's 2131234469. Elsewhere jumps occur with or without a blank line, so spacing is no
     * guide to where values break.
     */
    public static final int null_string =  2131234470;
    public static final int number_one =  2131234471;
    public static final int number_two =  2131234472;
    public static final int off =  2131234473;
    public static final int office_service =  2131234474;
    /**
     * The offline_entertainment names fill 33 consecutive values, 2131234475 here through
     * offline_entertainment_tips_massage_more at 2131234507, and within the block the numbers rise
     * in the alphabetical order of the names, not in any order of meaning.
     */
    public static final int offline_entertainment =  2131234475;
    public static final int offline_entertainment_authorization_message =  2131234476;
    public static final int offline_entertainment_authorization_message_more =  2131234477;
    public static final int offline_entertainment_authorization_message_more_joint =  2131234478;
    public static final int offline_entertainment_authorization_message_more_no_collect =  2131234479;
    public static final int offline_entertainment_authorization_title =  2131234480;
    public static final int offline_entertainment_content =  2131234481;
    public static final int offline_entertainment_disappear_message =  2131234482;
    public static final int offline_entertainment_disappear_title =  2131234483;
    public static final int offline_entertainment_game_content =  2131234484;
    public static final int offline_entertainment_introduce_message_one_message =  2131234485;
    public static final int offline_entertainment_introduce_message_one_title =  2131234486;
    /**
     * Because numbering follows name order, the _three_ pair takes 2131234487 and 2131234488 ahead
     * of the _two_ pair at 2131234489 and 2131234490. Code that picks a step by adding an offset
     * to the _one_ value would land on the wrong entry.
     */
    public static final int offline_entertainment_introduce_message_three_message =  2131234487;
    public static final int offline_entertainment_introduce_message_three_title =  2131234488;
    public static final int offline_entertainment_introduce_message_two_message =  2131234489;
    public static final int offline_entertainment_introduce_message_two_title =  2131234490;
    public static final int offline_entertainment_introduce_title =  2131234491;
    public static final int offline_entertainment_introduce_title_message_one =  2131234492;
    public static final int offline_entertainment_introduce_title_message_two =  2131234493;
    public static final int offline_entertainment_notification_massage =  2131234494;
    public static final int offline_entertainment_notification_massage_more =  2131234495;
    public static final int offline_entertainment_setting_help =  2131234496;
    public static final int offline_entertainment_setting_history =  2131234497;
    public static final int offline_entertainment_setting_history_clear =  2131234498;
    public static final int offline_entertainment_setting_history_clear_message =  2131234499;
    public static final int offline_entertainment_setting_history_clear_title =  2131234500;
    public static final int offline_entertainment_setting_history_early =  2131234501;
    /**
     * setting_state_off at 2131234502 and setting_state_on at 2131234503 are adjacent only because
     * their names sort together. Nothing in the class relates them, so each should be referred to
     * by name rather than computed from the other.
     */
    public static final int offline_entertainment_setting_state_off =  2131234502;
    public static final int offline_entertainment_setting_state_on =  2131234503;
    public static final int offline_entertainment_setting_title =  2131234504;
    public static final int offline_entertainment_setting_turn_message =  2131234505;
    public static final int offline_entertainment_short_content =  2131234506;
    public static final int offline_entertainment_tips_massage_more =  2131234507;
    public static final int offline_read_app_name =  2131234508;
    /**
     * As a compile-time constant, on may serve as a case label in a switch over an int, and labels
     * drawn from this class cannot clash because no two fields hold the same number. On
     * (2131234509) and off (2131234473) are 36 apart, not a numeric pair.
     */
    public static final int on =  2131234509;
    public static final int one_click_translation =  2131234510;
    public static final int one_day =  2131234511;
    public static final int one_key_broadcast =  2131234512;
    public static final int open_app =  2131234513;
    public static final int open_assistant_for_parking =  2131234514;
    public static final int open_assistant_for_parking_new =  2131234515;
    public static final int open_gps_tip =  2131234516;
    public static final int open_iot =  2131234517;
    public static final int open_locate_permission_to_add_location =  2131234518;
    public static final int open_network_to_add_location =  2131234519;

    /**
     * The blank lines from here to operation_tips_weakup_title carry no meaning for values:
     * open_place_common at 2131234520 through that field at 2131234540 are 21 consecutive numbers
     * with none skipped.
     */
    public static final int open_place_common =  2131234520;

    public static final int open_source_statement =  2131234521;

    public static final int open_subway_code =  2131234522;
    public static final int open_switch_spring_tip =  2131234523;
    public static final int open_tip =  2131234524;
    public static final int open_wlan_switch_title =  2131234525;

    public static final int operating_instruction =  2131234526;

    public static final int operating_instruction_report =  2131234527;

    public static final int operating_instruction_service_subtitle =  2131234528;

    public static final int operation_author_btn_after =  2131234529;

    public static final int operation_author_btn_before =  2131234530;

    public static final int operation_author_btn_in =  2131234531;

    public static final int operation_fail =  2131234532;

    public static final int operation_festival_day_toast =  2131234533;

    public static final int operation_guide_notification_motherday_content =  2131234534;

    public static final int operation_mother_day_tips_hit_content =  2131234535;

    public static final int operation_notification_title =  2131234536;
    public static final int operation_permission_open_content =  2131234537;

    public static final int operation_schedule_mother_day_content =  2131234538;

    public static final int operation_schedule_mother_day_title =  2131234539;

    public static final int operation_tips_weakup_title =  2131234540;

    public static final int option_close_service =  2131234541;
    public static final int option_ignore_today =  2131234542;
    public static final int option_message_close_activity_card =  2131234543;
    public static final int option_tip_close_activity_card =  2131234544;
    public static final int option_title_close_activity_card =  2131234545;

    /**
     * The order_ names take 2131234546 to 2131234555 in alphabetical order. The bare name order
     * sorts first because it is a prefix of the others, which is why order_flight_name follows at
     * 2131234547 and order_trip_name ends the run at 2131234555.
     */
    public static final int order =  2131234546;
    public static final int order_flight_name =  2131234547;
    public static final int order_hotel =  2131234548;
    public static final int order_hotel_name =  2131234549;
    public static final int order_now =  2131234550;
    public static final int order_tickets_cancel =  2131234551;
    public static final int order_tickets_success =  2131234552;
    public static final int order_train_name =  2131234553;
    public static final int order_trip_button =  2131234554;
    public static final int order_trip_name =  2131234555;
    public static final int oriental_wealth =  2131234556;

    /**
     * This field at 2131234557 closes the unbroken run begun by null_string at 2131234470, 88
     * consecutive values. The next field starts a new prefix at 2131234558 without a gap.
     */
    public static final int origin_privacy_dialog_radio_button_name_rom13_5 =  2131234557;

    /**
     * The torviria_ names begin at 2131234558, one past the previous field, and the eleven
     * accessibility names here fill 2131234558 through 2131234568 with no number skipped.
     */
    public static final int torviria_accessibility_button_name =  2131234558;
    public static final int torviria_accessibility_download_complete =  2131234559;
    public static final int torviria_accessibility_download_pause_talkback =  2131234560;
    public static final int torviria_accessibility_download_resume_talkback =  2131234561;
    public static final int torviria_accessibility_download_state =  2131234562;
    public static final int torviria_accessibility_downloading =  2131234563;
    public static final int torviria_accessibility_selection_select_state =  2131234564;
    public static final int torviria_accessibility_selection_select_talkback =  2131234565;
    public static final int torviria_accessibility_selection_switch_talkback =  2131234566;
    public static final int torviria_accessibility_selection_unselect =  2131234567;
    public static final int torviria_accessibility_selection_unselect_state =  2131234568;

    /**
     * No field declared here holds 2131234569, so this value sits two above
     * torviria_accessibility_selection_unselect_state's 2131234568. Any reasoning that
     * neighbouring declarations differ by one fails at this point.
     */
    public static final int torviria_checkbox_accessibility_all_selected_rom13_0 =  2131234570;
    public static final int torviria_checkbox_accessibility_part_rom13_0 =  2131234571;
    public static final int torviria_page_indicator_accessibility_click =  2131234572;
    public static final int torviria_page_indicator_accessibility_name =  2131234573;
    public static final int torviria_sheet_behaviors_rom14_0 =  2131234574;
    public static final int torviria_sheet_collapse_state_rom14_0 =  2131234575;
    public static final int torviria_sheet_drag_view_roledescription_rom14_0 =  2131234576;
    public static final int torviria_sheet_expand_state_rom14_0 =  2131234577;
    public static final int torviria_sheet_half_expand_state_rom14_0 =  2131234578;
    public static final int torviria_sheet_state_change_to_collapse_rom14_0 =  2131234579;
    public static final int torviria_sheet_state_change_to_expan_rom14_0 =  2131234580;
    public static final int torviria_sheet_state_change_to_half_expan_rom14_0 =  2131234581;
    public static final int torviria_spinner_expand_rom_13_0 =  2131234582;
    public static final int torviria_spinner_list_rom_13_0 =  2131234583;
    public static final int torviria_timepicker_classname =  2131234584;
    public static final int torviria_timepicker_geli_word =  2131234585;
    public static final int torviria_timepicker_lunar_word =  2131234586;
    /**
     * The torviria_timepicker_per_ names hold 2131234587 to 2131234592 in the order day, hour,
     * leapmonth, min, month, year. That order is alphabetical, so their numbers do not rise with
     * the size of the time unit.
     */
    public static final int torviria_timepicker_per_day =  2131234587;
    public static final int torviria_timepicker_per_hour =  2131234588;
    public static final int torviria_timepicker_per_leapmonth =  2131234589;
    public static final int torviria_timepicker_per_min =  2131234590;
    public static final int torviria_timepicker_per_month =  2131234591;
    public static final int torviria_timepicker_per_year =  2131234592;
    public static final int torviria_timepicker_selected =  2131234593;
    public static final int torviria_timepicker_unselected =  2131234594;
    /**
     * This field at 2131234595 starts a stretch that climbs by one through
     * torviria_vindex_selected_special_symbols at 2131234601 before the next jump.
     */
    public static final int torviria_vbadgedrawable_max_number_suffix_rom14_0 =  2131234595;
    public static final int torviria_vcoordinatorlayout_behavior_bottomsheet_rom14_0 =  2131234596;
    public static final int torviria_vcoordinatorlayout_behavior_scrollingview_parent_rom14_0 =  2131234597;
    public static final int torviria_vcoordinatorlayout_behavior_vappbarlayout_rom14_0 =  2131234598;
    public static final int torviria_vindex_role_description_rom13_5 =  2131234599;
    public static final int torviria_vindex_selected =  2131234600;
    public static final int torviria_vindex_selected_special_symbols =  2131234601;
    /**
     * 2131234602 and 2131234603 belong to no field declared here, so this value is three above
     * torviria_vindex_selected_special_symbols's 2131234601. Single steps then resume up to
     * torviria_vtimepicker_select at 2131234607.
     */
    public static final int torviria_vtablayout_item_long_click =  2131234604;
    public static final int torviria_vtablayout_item_select =  2131234605;
    public static final int torviria_vtablayout_item_unselect =  2131234606;
    public static final int torviria_vtimepicker_select =  2131234607;
    /**
     * The numbering skips 2131234608 between torviria_vtimepicker_select and this field.
     */
    public static final int torviria_vtoolbar_accessibility_back_rom14_0 =  2131234609;
    /**
     * Single steps resume here after 2131234609 and continue unbroken in source order to
     * parking_edit_position_btn at 2131234647, 38 values in all.
     */
    public static final int os_meeting_dialog_title =  2131234610;
    public static final int os_schedule_dialog_min =  2131234611;
    public static final int os_schedule_dialog_title =  2131234612;

    public static final int other_card =  2131234613;

    public static final int other_components =  2131234614;

    public static final int overdur_reminder =  2131234615;

    /**
     * The pad_setting_ names take ten consecutive values, 2131234616 here through pad_setting_txt
     * at 2131234625, one per switch title between them.
     */
    public static final int pad_setting_dialog_title =  2131234616;
    public static final int pad_setting_sync_device_power_switch_title =  2131234617;
    public static final int pad_setting_sync_express_switch_title =  2131234618;
    public static final int pad_setting_sync_film_switch_title =  2131234619;
    public static final int pad_setting_sync_flight_switch_title =  2131234620;
    public static final int pad_setting_sync_hotel_switch_title =  2131234621;
    public static final int pad_setting_sync_metting_switch_title =  2131234622;
    public static final int pad_setting_sync_schedule_switch_title =  2131234623;
    public static final int pad_setting_sync_train_switch_title =  2131234624;

    public static final int pad_setting_txt =  2131234625;
    /**
     * The palm_train_ names hold 2131234626 to 2131234629, and the park_ names after them hold
     * 2131234630 to 2131234637, continuing the single steps without a break.
     */
    public static final int palm_train_delay_hint =  2131234626;
    public static final int palm_train_gate_change_hint =  2131234627;
    public static final int palm_train_stop_hint =  2131234628;
    public static final int palm_train_tips =  2131234629;
    public static final int park_map_hint =  2131234630;
    public static final int park_network_not_connected_hint =  2131234631;
    public static final int park_noti_content_new =  2131234632;
    public static final int park_noti_title_new =  2131234633;
    public static final int park_ubind_dialog_msg_1 =  2131234634;
    public static final int park_ubind_dialog_msg_2 =  2131234635;
    public static final int park_ubind_dialog_title =  2131234636;
    public static final int park_widget_card_talkback =  2131234637;

    public static final int parking_amap_down_guide =  2131234638;

    public static final int parking_app_down_guide =  2131234639;

    public static final int parking_assistant_widget =  2131234640;
    public static final int parking_car =  2131234641;

    public static final int parking_car_summary =  2131234642;

    public static final int parking_card_detial_empty_hint =  2131234643;

    public static final int parking_card_larger_view =  2131234644;
    public static final int parking_edit_pos_msg =  2131234645;
    public static final int parking_edit_pos_title =  2131234646;
    public static final int parking_edit_position_btn =  2131234647;

    /**
     * Declaration order does not set values in Java, so this field keeps 2131234789, 142 above
     * parking_edit_position_btn's 2131234647, even though it is declared among the parking_ names.
     * Moving the line elsewhere in the class would not change any number.
     */
    public static final int please_watch_movie = 2131234789;

    public static final int please_watch_movie_on_time = 2131234790;

    /**
     * parking_lot takes 2131234648, one above parking_edit_position_btn, so the two lines declared
     * between them take nothing from this run. Its numbering runs on through parking_widget_title
     * at 2131234656.
     */
    public static final int parking_lot =  2131234648;

    public static final int parking_pick_map_title =  2131234649;

    public static final int parking_service_title =  2131234650;

    public static final int parking_tips =  2131234651;

    public static final int parking_tips_desc =  2131234652;

    public static final int parking_widget_description =  2131234653;

    public static final int parking_widget_photo_path =  2131234654;

    public static final int parking_widget_photo_path_new =  2131234655;

    public static final int parking_widget_title =  2131234656;
    public static final int party_will =  2131234657;

    public static final int passenger_info =  2131234658;

    /**
     * password_toggle_content_description at 2131234659 and the four path_password_ names at
     * 2131234660 to 2131234663 are five separate values. Being plain ints, they carry no type that
     * would stop one being passed where another is expected.
     */
    public static final int password_toggle_content_description =  2131234659;
    public static final int path_password_eye =  2131234660;
    public static final int path_password_eye_mask_strike_through =  2131234661;
    public static final int path_password_eye_mask_visible =  2131234662;
    public static final int path_password_strike_through =  2131234663;

    public static final int pause_sport_action =  2131234664;
    public static final int pay_scan =  2131234665;
    public static final int payscan_alipay_pay =  2131234666;
    public static final int payscan_alipay_scan =  2131234667;
    public static final int payscan_wechat_pay =  2131234668;
    public static final int payscan_wechat_scan =  2131234669;
    public static final int pengke =  2131234670;

    public static final int people_comment =  2131234671;
    /**
     * These three praise_ fields are declared between people_comment and per_day, yet they hold
     * 2131234802 to 2131234804, the three numbers right after postb_cn's 2131234801. That makes
     * praise_tips_count the largest value declared here.
     */
    public static final int praise_list =  2131234802;
    public static final int praise_list_count =  2131234803;
    public static final int praise_tips_count =  2131234804;
    /**
     * per_day continues from people_comment's 2131234671 at 2131234672. With per_month and
     * per_year the numbers follow alphabetical name order: day, month, year.
     */
    public static final int per_day =  2131234672;
    public static final int per_month =  2131234673;
    public static final int per_year =  2131234674;
    public static final int performace_service_title =  2131234675;
    /**
     * performance_atomic_subtitle and its _v1 variant are adjacent at 2131234676 and 2131234677,
     * and the performance_ names run on by one to performance_title at 2131234683.
     */
    public static final int performance_atomic_subtitle =  2131234676;

    public static final int performance_atomic_subtitle_v1 =  2131234677;

    public static final int performance_code_place = 2131234678;
    /**
     * performance_damai is 2131234679, one above performance_code_place's 2131234678.
     */
    public static final int performance_damai =  2131234679;
    public static final int performance_date_format =  2131234680;
    public static final int performance_service =  2131234681;
    public static final int performance_service_subtitle =  2131234682;
    public static final int performance_title =  2131234683;

    /**
     * The permission_ names take 62 consecutive values, from 2131234684 here through the last
     * permission_ field at 2131234745. The blank lines scattered among them skip no number.
     */
    public static final int permission_check_toast =  2131234684;

    public static final int permission_content =  2131234685;

    public static final int permission_content_joint =  2131234686;

    public static final int permission_content_joint_new =  2131234687;

    public static final int permission_content_new =  2131234688;

    public static final int permission_continue =  2131234689;
    public static final int permission_count =  2131234690;
    public static final int permission_dialog_content =  2131234691;

    public static final int permission_dialog_content_new =  2131234692;

    public static final int permission_dialog_old_collect_content =  2131234693;
    public static final int permission_guide_vivo_calendar_content =  2131234694;

    public static final int permission_guide_vivo_checkbox_agree =  2131234695;

    public static final int permission_guide_vivo_deeplink_dialog_content =  2131234696;

    public static final int permission_important_notification_content =  2131234697;

    public static final int permission_nearby_devices =  2131234698;

    public static final int permission_nearby_devices_msg =  2131234699;

    public static final int permission_pad_calendar_title =  2131234700;

    /**
     * permission_request, permission_request_ask and permission_request_set hold 2131234701,
     * 2131234702 and 2131234703. Each suffixed name has its own number rather than sharing its
     * base name's.
     */
    public static final int permission_request =  2131234701;

    public static final int permission_request_ask =  2131234702;

    public static final int permission_request_set =  2131234703;

    public static final int permission_spring_tip =  2131234704;
    public static final int permission_state =  2131234705;
    public static final int permission_state_no_collect =  2131234706;
    public static final int permission_steps_description =  2131234707;
    public static final int permission_obrivik_dialog_title =  2131234708;
    public static final int permission_vivo_actual_express =  2131234709;
    public static final int permission_vivo_calendar_content =  2131234710;
    public static final int permission_vivo_calendar_content_modify =  2131234711;
    public static final int permission_vivo_calendar_title =  2131234712;
    public static final int permission_vivo_checkbox_agree =  2131234713;
    public static final int permission_vivo_contact_content =  2131234714;
    public static final int permission_vivo_contact_contents =  2131234715;
    public static final int permission_vivo_contact_contents_modify =  2131234716;
    public static final int permission_vivo_contacts_content =  2131234717;
    public static final int permission_vivo_contacts_title =  2131234718;
    public static final int permission_vivo_contacts_title_new =  2131234719;
    public static final int permission_vivo_deeplink_dialog_content =  2131234720;
    public static final int permission_vivo_journey_manager =  2131234721;
    public static final int permission_vivo_location_content =  2131234722;
    public static final int permission_vivo_location_content_no_mirafen =  2131234723;

    public static final int permission_vivo_location_title =  2131234724;

    public static final int permission_vivo_media_storge_content =  2131234725;
    public static final int permission_vivo_media_storge_new_content =  2131234726;
    public static final int permission_vivo_media_storge_title =  2131234727;
    public static final int permission_vivo_multimedia_content =  2131234728;
    public static final int permission_vivo_multimedia_content_new =  2131234729;
    public static final int permission_vivo_multimedia_title =  2131234730;

    public static final int permission_vivo_phone_content =  2131234731;

    public static final int permission_vivo_phone_title =  2131234732;
    public static final int permission_vivo_primit_bottom =  2131234733;
    public static final int permission_vivo_primit_content =  2131234734;
    public static final int permission_vivo_primit_content_new =  2131234735;
    public static final int permission_vivo_primit_new =  2131234736;
    public static final int permission_vivo_read_app_list_content =  2131234737;
    public static final int permission_vivo_read_app_list_title =  2131234738;
    public static final int permission_vivo_sms_content =  2131234739;
    public static final int permission_vivo_sms_title =  2131234740;
    public static final int permission_vivo_sport_content =  2131234741;
    public static final int permission_vivo_sport_title =  2131234742;
    public static final int permission_vivo_statement =  2131234743;
    public static final int permission_vivo_title =  2131234744;
    public static final int permission_vivo_title_new =  2131234745;

    /**
     * permit_body opens the permit_ run at 2131234746, one past the last permission_ field, and
     * the run ends at permit_use_msg with 2131234760. Each _msg or _msg_modify variant sits on the
     * number right after its base name, as with permit_sms 2131234755, permit_sms_msg 2131234756
     * and permit_sms_msg_modify 2131234757.
     */
    public static final int permit_body =  2131234746;
    public static final int permit_body_msg =  2131234747;

    public static final int permit_calendar =  2131234748;

    public static final int permit_device_statement =  2131234749;
    public static final int permit_device_statement_msg =  2131234750;
    public static final int permit_device_statement_msg_modify =  2131234751;
    public static final int permit_dialog_msg =  2131234752;

    public static final int permit_dialog_msg1 =  2131234753;
    public static final int permit_dialog_msg2 =  2131234754;
    public static final int permit_sms =  2131234755;
    public static final int permit_sms_msg =  2131234756;
    public static final int permit_sms_msg_modify =  2131234757;
    public static final int permit_storage =  2131234758;
    public static final int permit_storage_msg =  2131234759;

    public static final int permit_use_msg =  2131234760;

    /**
     * person_guide_subtitle_tv at 2131234761 comes before person_guide_title_tv at 2131234762,
     * again in alphabetical order. After them, person_name, personal_info and the
     * personalized_recommendation pair take 2131234763 to 2131234766.
     */
    public static final int person_guide_subtitle_tv =  2131234761;
    public static final int person_guide_title_tv =  2131234762;

    public static final int person_name =  2131234763;

    public static final int personal_info =  2131234764;

    public static final int personalized_recommendation =  2131234765;
    public static final int personalized_recommendation_subtitle =  2131234766;
    public static final int phone =  2131234767;

    public static final int phone_call =  2131234768;

    /**
     * The plain, _new and _os4 variants of phone_setting_sync_total_switch_desc are three separate
     * constants, 2131234769, 2131234770 and 2131234771. Nothing in this class chooses among them.
     */
    public static final int phone_setting_sync_total_switch_desc =  2131234769;
    public static final int phone_setting_sync_total_switch_desc_new =  2131234770;
    public static final int phone_setting_sync_total_switch_desc_os4 =  2131234771;

    public static final int phone_setting_sync_total_switch_title =  2131234772;

    public static final int photo_talkback =  2131234773;
    public static final int pic_code_error =  2131234774;
    public static final int picker_string =  2131234775;

    public static final int picker_week_string =  2131234776;

    public static final int pinduoduo =  2131234777;

    public static final int plan_departure_time =  2131234778;

    public static final int plate_number =  2131234779;

    public static final int plate_number_hint =  2131234780;

    public static final int plate_number_tip =  2131234781;

    public static final int play_music =  2131234782;

    /**
     * The please_ prompts declared here climb from 2131234783 to 2131234788 in single steps. After
     * them, the next field in source order jumps by three to 2131234791.
     */
    public static final int please_agree_policy_statement_first =  2131234783;

    public static final int please_agree_private_policy_first =  2131234784;

    public static final int please_check_essential_items =  2131234785;

    public static final int please_checkin_with_time =  2131234786;

    public static final int please_choose =  2131234787;

    public static final int please_install_wechat_and_try_again =  2131234788;

    /**
     * 2131234789 and 2131234790, between please_install_wechat_and_try_again and this field, belong
     * to please_watch_movie and please_watch_movie_on_time, declared earlier in source order. The
     * tighter spacing around the equals sign in this block has no effect on
     * the values.
     */
    public static final int poi_click_for_more_event = 2131234791;
    /**
     * The poi_ names climb one per line to poi_try_again_toast at 2131234798. polymeric_service,
     * position_title and postb_cn then carry the count on to 2131234801.
     */
    public static final int poi_click_for_more_food = 2131234792;
    public static final int poi_click_for_more_mall = 2131234793;
    public static final int poi_event_nearby = 2131234794;
    public static final int poi_my_coupon = 2131234795;
    public static final int poi_nearby = 2131234796;
    public static final int poi_title = 2131234797;
    public static final int poi_try_again_toast = 2131234798;
    public static final int polymeric_service = 2131234799;
    public static final int position_title = 2131234800;
    /**
     * postb_cn is the last field in source order but not the largest value, and the three numbers
     * above it, 2131234802 to 2131234804, are already held by the praise_ fields. A constant
     * appended after this line therefore needs a number above 2131234804, or one that no field
     * here holds, to keep every value distinct.
     */
    public static final int postb_cn = 2131234801;

}
