/*
 * Maps each drawable name to a fixed int, so other code can pass a named handle instead of a bare
 * number. Nothing here runs or changes at run time. Every field is a public static final int set
 * from a literal, and the class cannot be instantiated. The first field holds 2130838498 and the
 * last holds 2130840410. Values mostly rise by one from field to field, with unused values between
 * some groups. The fields are compile-time constants, so a caller's class file carries its own
 * copy of each number it reads, and a value changed here only takes effect in callers that are
 * recompiled.
 */
package com.vivo.assistant.KVDataStorage;

/**
 * The class is final, and its only constructor is private, so the type exists only to group
 * constants read as R$drawable.name. Each field is a Java constant variable. Callers may therefore
 * use these names as case labels in a switch over an int, or inside annotation values, where an
 * ordinary field read would not compile. The values are independent literals, so adding, removing
 * or renumbering one field does not move any other.
 */
public final class R$drawable {
  /**
   * This is the only constructor and it is private, so no code outside this class can create an
   * instance. The class declares no instance fields, so an object would carry nothing.
   */
  private R$drawable() {}

  /**
   * Start of an unbroken run from 2130838498 here to 2130838650 on badge_background, 153 fields in
   * all, each one above the field before it. Inside that run a field's value is 2130838498 plus
   * its zero-based position. abc_vector_test, at position 78, holds 2130838576, and add_course_ic,
   * at position 79, holds 2130838577.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2130838498;

  public static final int abc_action_bar_item_background_material = 2130838499;

  public static final int abc_btn_borderless_material = 2130838500;

  public static final int abc_btn_check_material = 2130838501;

  public static final int abc_btn_check_material_anim = 2130838502;

  /**
   * The _000 and _015 endings are name text only. abc_btn_check_to_on_mtrl_000 holds 2130838503
   * and the _015 form holds 2130838504, one apart, so the suffix number cannot serve as an offset
   * from a base value.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2130838503;

  public static final int abc_btn_check_to_on_mtrl_015 = 2130838504;

  public static final int abc_btn_colored_material = 2130838505;

  public static final int abc_btn_default_mtrl_shape = 2130838506;

  public static final int abc_btn_radio_material = 2130838507;

  public static final int abc_btn_radio_material_anim = 2130838508;

  /**
   * The radio names repeat the check names six values higher. abc_btn_check_material,
   * _material_anim, _to_on_mtrl_000 and _to_on_mtrl_015 hold 2130838501 to 2130838504, and the
   * matching abc_btn_radio names hold 2130838507 to 2130838510. For those four tails, radio equals
   * check plus 6, as with 2130838503 and this field's 2130838509.
   */
  public static final int abc_btn_radio_to_on_mtrl_000 = 2130838509;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2130838510;

  /**
   * abc_btn_switch_to_on_mtrl_00001 is 2130838511 and _00012 is 2130838512. The suffixes differ by
   * eleven but the values differ by one. Unlike the check and radio sets above, no
   * abc_btn_switch_material field sits beside them.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2130838511;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2130838512;

  public static final int abc_cab_background_internal_bg = 2130838513;

  public static final int abc_cab_background_top_material = 2130838514;

  public static final int abc_cab_background_top_mtrl_alpha = 2130838515;

  public static final int abc_control_background_material = 2130838516;

  public static final int abc_dialog_material_background = 2130838517;

  public static final int abc_edit_text_material = 2130838518;

  public static final int abc_ic_ab_back_material = 2130838519;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2130838520;

  public static final int abc_ic_clear_material = 2130838521;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2130838522;

  public static final int abc_ic_go_search_api_material = 2130838523;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130838524;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2130838525;

  public static final int abc_ic_menu_overflow_material = 2130838526;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130838527;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2130838528;

  public static final int abc_ic_menu_share_mtrl_alpha = 2130838529;

  public static final int abc_ic_search_api_material = 2130838530;

  public static final int abc_ic_voice_search_api_material = 2130838531;

  /**
   * abc_item_background_holo_dark and _light hold 2130838532 and 2130838533. The four abc_list
   * pairs below keep the same dark-then-light layout: pressed, selector_background_transition,
   * selector_disabled and selector, at 2130838538 to 2130838545. In each of these five pairs the
   * dark form is even and the light form is the next odd value. That parity comes only from the
   * current literals, so code should still read each handle by name.
   */
  public static final int abc_item_background_holo_dark = 2130838532;

  public static final int abc_item_background_holo_light = 2130838533;

  public static final int abc_list_divider_material = 2130838534;

  public static final int abc_list_divider_mtrl_alpha = 2130838535;

  public static final int abc_list_focused_holo = 2130838536;

  public static final int abc_list_longpressed_holo = 2130838537;

  public static final int abc_list_pressed_holo_dark = 2130838538;

  public static final int abc_list_pressed_holo_light = 2130838539;

  public static final int abc_list_selector_background_transition_holo_dark = 2130838540;

  public static final int abc_list_selector_background_transition_holo_light = 2130838541;

  public static final int abc_list_selector_disabled_holo_dark = 2130838542;

  public static final int abc_list_selector_disabled_holo_light = 2130838543;

  public static final int abc_list_selector_holo_dark = 2130838544;

  public static final int abc_list_selector_holo_light = 2130838545;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2130838546;

  public static final int abc_popup_background_mtrl_mult = 2130838547;

  /**
   * The three rating bar names take 2130838548, 2130838549 and 2130838550, in the order indicator,
   * plain, small, which is also their spelling order.
   */
  public static final int abc_ratingbar_indicator_material = 2130838548;

  public static final int abc_ratingbar_material = 2130838549;

  public static final int abc_ratingbar_small_material = 2130838550;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2130838551;

  /**
   * abc_scrubber_control_to_pressed_mtrl_000 holds 2130838552 and the _005 form holds 2130838553.
   * As with the button sets above, the trailing number is name text and not an offset to add to
   * the first value. abc_scrubber_control_off_mtrl_alpha, at 2130838551, comes directly before
   * both.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130838552;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130838553;

  public static final int abc_scrubber_primary_mtrl_alpha = 2130838554;

  public static final int abc_scrubber_track_mtrl_alpha = 2130838555;

  public static final int abc_seekbar_thumb_material = 2130838556;

  public static final int abc_seekbar_tick_mark_material = 2130838557;

  public static final int abc_seekbar_track_material = 2130838558;

  public static final int abc_spinner_mtrl_am_alpha = 2130838559;

  public static final int abc_spinner_textfield_background_material = 2130838560;

  public static final int abc_star_black_48dp = 2130838561;

  public static final int abc_star_half_black_48dp = 2130838562;

  public static final int abc_switch_thumb_material = 2130838563;

  public static final int abc_switch_track_mtrl_alpha = 2130838564;

  public static final int abc_tab_indicator_material = 2130838565;

  public static final int abc_tab_indicator_mtrl_alpha = 2130838566;

  public static final int abc_text_cursor_material = 2130838567;

  /**
   * The three text selection handle names, left, middle and right, hold 2130838568, 2130838569 and
   * 2130838570, one apart and in that order.
   */
  public static final int abc_text_select_handle_left_mtrl = 2130838568;

  public static final int abc_text_select_handle_middle_mtrl = 2130838569;

  public static final int abc_text_select_handle_right_mtrl = 2130838570;

  public static final int abc_textfield_activated_mtrl_alpha = 2130838571;

  public static final int abc_textfield_default_mtrl_alpha = 2130838572;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2130838573;

  public static final int abc_textfield_search_default_mtrl_alpha = 2130838574;

  public static final int abc_textfield_search_material = 2130838575;

  /**
   * This is the last field whose name begins with abc_, at 2130838576. The next field,
   * add_course_ic, holds 2130838577, so the change of prefix leaves no unused value between the
   * two groups.
   */
  public static final int abc_vector_test = 2130838576;

  public static final int add_course_ic = 2130838577;

  /**
   * add_schedule_ic, at 2130838578, has a _min form at 2130838579. add_course_ic on the field
   * above has no _min form in this class, so a _min handle exists for the schedule name only.
   */
  public static final int add_schedule_ic = 2130838578;

  public static final int add_schedule_ic_min = 2130838579;

  public static final int ai_default_notify_icon = 2130838580;

  public static final int ai_loading = 2130838581;

  public static final int ai_money_notify_icon = 2130838582;

  public static final int aili_gaode_indicator_icon = 2130838583;

  public static final int ali_gaode_node_icon = 2130838584;

  public static final int all_sleep_icon = 2130838585;

  /**
   * First of the app_icon_ fields, which run without a gap from 2130838586 here to 2130838631, 46
   * fields on 46 values. all_sleep_icon, just before, holds 2130838585, so this group also joins
   * the preceding one with no unused value.
   */
  public static final int app_icon_alarm_clock = 2130838586;

  public static final int app_icon_alipay = 2130838587;

  public static final int app_icon_assistant = 2130838588;

  public static final int app_icon_baidu_map = 2130838589;

  public static final int app_icon_blue_v = 2130838590;

  public static final int app_icon_checking_attendance = 2130838591;

  public static final int app_icon_cloud_pay = 2130838592;

  public static final int app_icon_damai = 2130838593;

  public static final int app_icon_didi_taxi = 2130838594;

  public static final int app_icon_ding_talk = 2130838595;

  public static final int app_icon_douyin = 2130838596;

  public static final int app_icon_douyinhs = 2130838597;

  public static final int app_icon_douyinjs = 2130838598;

  public static final int app_icon_easy_share = 2130838599;

  public static final int app_icon_gaode = 2130838600;

  public static final int app_icon_gtgj = 2130838601;

  public static final int app_icon_guotie = 2130838602;

  public static final int app_icon_mount = 2130838603;

  public static final int app_icon_oriental_wealth = 2130838604;

  public static final int app_icon_pdd = 2130838605;

  public static final int app_icon_people_comment = 2130838606;

  public static final int app_icon_showstart = 2130838607;

  public static final int app_icon_store = 2130838608;

  public static final int app_icon_superclass = 2130838609;

  public static final int app_icon_taobao = 2130838610;

  public static final int app_icon_tong_cheng = 2130838611;

  public static final int app_icon_tpp = 2130838612;

  /**
   * app_icon_norsabex holds 2130838613, between app_icon_tpp at 2130838612 and
   * app_icon_v_calculator at 2130838614. Alphabetical order would not put it there. Finding a
   * neighbour by sorting names and stepping one place would pick a different field than stepping
   * one value.
   */
  public static final int app_icon_norsabex = 2130838613;

  public static final int app_icon_v_calculator = 2130838614;

  public static final int app_icon_v_calendar = 2130838615;

  public static final int app_icon_v_chat = 2130838616;

  public static final int app_icon_v_express = 2130838617;

  public static final int app_icon_v_guard = 2130838618;

  public static final int app_icon_v_health = 2130838619;

  public static final int app_icon_v_iroaming = 2130838620;

  public static final int app_icon_v_message = 2130838621;

  public static final int app_icon_v_phone = 2130838622;

  public static final int app_icon_v_system = 2130838623;

  public static final int app_icon_v_translate = 2130838624;

  public static final int app_icon_v_use_skill = 2130838625;

  public static final int app_icon_v_weather = 2130838626;

  public static final int app_icon_variflight = 2130838627;

  public static final int app_icon_wake_up = 2130838628;

  public static final int app_icon_wchat = 2130838629;

  public static final int app_icon_wework = 2130838630;

  public static final int app_icon_xiecheng = 2130838631;

  /**
   * Four app_recommend_cp_component_suggestion names hold 2130838632 to 2130838635. The plain form
   * comes first, then suggestion2 and suggestion3 one and two above it, and the _preview form
   * last. The digits are part of the names, and no field named suggestion1 exists.
   */
  public static final int app_recommend_cp_component_suggestion = 2130838632;

  public static final int app_recommend_cp_component_suggestion2 = 2130838633;

  public static final int app_recommend_cp_component_suggestion3 = 2130838634;

  public static final int app_recommend_cp_component_suggestion_preview = 2130838635;

  /**
   * app_store_service_icon is 2130838636 and its _night form is 2130838637.
   * app_store_service_jijian_icon, at 2130838638, is a separate name rather than a suffix variant,
   * and it has no _night companion here.
   */
  public static final int app_store_service_icon = 2130838636;

  public static final int app_store_service_icon_night = 2130838637;

  public static final int app_store_service_jijian_icon = 2130838638;

  public static final int app_transfer_icon = 2130838639;

  public static final int assistant_app_suggest = 2130838640;

  public static final int atom_game_cube = 2130838641;

  public static final int atom_presentation_tab_bg = 2130838642;

  /**
   * atomic_default_dark and atomic_default_light hold 2130838643 and 2130838644, directly after
   * atom_presentation_tab_bg at 2130838642.
   */
  public static final int atomic_default_dark = 2130838643;

  public static final int atomic_default_light = 2130838644;

  public static final int authorization_default_icon = 2130838645;

  /**
   * avd_hide_password is 2130838646 and avd_show_password is 2130838647. Code that switches
   * between them should name both fields rather than add or subtract one, since the adjacency
   * comes only from these literals.
   */
  public static final int avd_hide_password = 2130838646;

  public static final int avd_show_password = 2130838647;

  public static final int background_flight_plan_hint = 2130838648;

  public static final int background_lifeservice_card = 2130838649;

  /**
   * Last field of the run that began at 2130838498. The next field holds 2130838652, so 2130838651
   * is the value of no field in this class and should not be treated as a handle.
   */
  public static final int badge_background = 2130838650;

  /**
   * Holds 2130838652, and the field below holds 2130838654, so 2130838653 is skipped as well. More
   * such holes follow below, and each is noted where it occurs.
   */
  public static final int baiduwangpan = 2130838652;

  public static final int base_time_os_circle_selected_history = 2130838654;

  /**
   * bg_schedule_detail_normal holds 2130838662, eight above base_time_os_circle_selected_history
   * at 2130838654. The seven values 2130838655 to 2130838661 are skipped. Its _pressed partner
   * follows at 2130838663.
   */
  public static final int bg_schedule_detail_normal = 2130838662;

  public static final int bg_schedule_detail_pressed = 2130838663;

  /**
   * birthday_22_bg holds 2130838665, after 2130838663 on the field above, so one value is skipped.
   * birthday_42_bg comes next at 2130838666. The 22 and 42 are name text, with values one apart.
   */
  public static final int birthday_22_bg = 2130838665;

  public static final int birthday_42_bg = 2130838666;

  /**
   * The four btn_checkbox fields hold 2130838667 to 2130838670, in the order checked,
   * checked-to-unchecked animation, unchecked, unchecked-to-checked animation.
   * btn_network_error_bg sits at 2130838671. The four btn_radio fields follow at 2130838672 to
   * 2130838675, in the order off, off_to_on, on, on_to_off.
   */
  public static final int btn_checkbox_checked_mtrl = 2130838667;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2130838668;

  public static final int btn_checkbox_unchecked_mtrl = 2130838669;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2130838670;

  public static final int btn_network_error_bg = 2130838671;

  public static final int btn_radio_off_mtrl = 2130838672;

  public static final int btn_radio_off_to_on_mtrl_animation = 2130838673;

  public static final int btn_radio_on_mtrl = 2130838674;

  public static final int btn_radio_on_to_off_mtrl_animation = 2130838675;

  public static final int business_card_title_bg = 2130838676;

  public static final int butler_app_icon = 2130838677;

  public static final int button_auth_bg = 2130838678;

  /**
   * button_ok_background holds 2130838680, two above button_auth_bg at 2130838678, so 2130838679
   * is skipped. express_button_ok_background, later at 2130838784, is a separate field with its
   * own value.
   */
  public static final int button_ok_background = 2130838680;

  public static final int button_shade_bg = 2130838681;

  public static final int cainiao_guoguo_logo = 2130838682;

  public static final int cainiaoguoguo = 2130838683;

  public static final int car_ok = 2130838684;

  /**
   * card_expand holds 2130838687 and car_ok above it holds 2130838684, so 2130838685 and
   * 2130838686 are skipped. card_expand_normal follows at 2130838688.
   */
  public static final int card_expand = 2130838687;

  public static final int card_expand_normal = 2130838688;

  public static final int card_notification_icon_film = 2130838689;

  public static final int card_travel_title = 2130838690;

  /**
   * center_image_last_page holds 2130838697, after card_travel_title at 2130838690, which leaves
   * the six values 2130838691 to 2130838696 without a field. From here the values run with no gap
   * to clock_in_bg_normal at 2130838705.
   */
  public static final int center_image_last_page = 2130838697;

  public static final int charge_pal_icon = 2130838698;

  public static final int choose_station_icon = 2130838699;

  public static final int city_default_img = 2130838700;

  public static final int city_name_bg = 2130838701;

  public static final int city_remmend_small_pic = 2130838702;

  /**
   * The clock_in_bg forms take dark at 2130838703, min at 2130838704 and normal at 2130838705. In
   * this set the plain-sounding normal form comes last, not first.
   */
  public static final int clock_in_bg_dark = 2130838703;

  public static final int clock_in_bg_min = 2130838704;

  public static final int clock_in_bg_normal = 2130838705;

  /**
   * conversation_translate_ic opens a five-field set at 2130838708. The plain form is followed by
   * _dark_wallpaper, _light_wallpaper, _min and _night at 2130838709 to 2130838712.
   * photo_translate_ic, at 2130839855, and text_translate_ic, at 2130840047, repeat the same five
   * suffixes in the same order, so in each set the suffix fixes an offset of 0 to 4 from the plain
   * form. The two values before this field, 2130838706 and 2130838707, are skipped.
   */
  public static final int conversation_translate_ic = 2130838708;

  public static final int conversation_translate_ic_dark_wallpaper = 2130838709;

  public static final int conversation_translate_ic_light_wallpaper = 2130838710;

  public static final int conversation_translate_ic_min = 2130838711;

  public static final int conversation_translate_ic_night = 2130838712;

  public static final int copilot_floatball = 2130838713;

  public static final int copilot_floatball_min = 2130838714;

  public static final int copilot_floatball_new = 2130838715;

  public static final int copilot_floatball_samall = 2130838716;

  public static final int copilot_floatball_small_min = 2130838717;

  /**
   * The copy_share_window item backgrounds fill 2130838718 to 2130838729 in three sets of four:
   * bottom, one and top. Each set has the plain form, then _24, _34 and _6, so the suffixes follow
   * text order rather than numeric order. copy_share_window_bottom_item_bg_6 is 2130838721, three
   * above the plain form, while _24 is only one above. These handles cannot be derived from the
   * suffix number.
   */
  public static final int copy_share_window_bottom_item_bg = 2130838718;

  public static final int copy_share_window_bottom_item_bg_24 = 2130838719;

  public static final int copy_share_window_bottom_item_bg_34 = 2130838720;

  public static final int copy_share_window_bottom_item_bg_6 = 2130838721;

  public static final int copy_share_window_one_item_bg = 2130838722;

  public static final int copy_share_window_one_item_bg_24 = 2130838723;

  public static final int copy_share_window_one_item_bg_34 = 2130838724;

  public static final int copy_share_window_one_item_bg_6 = 2130838725;

  public static final int copy_share_window_top_item_bg = 2130838726;

  public static final int copy_share_window_top_item_bg_24 = 2130838727;

  public static final int copy_share_window_top_item_bg_34 = 2130838728;

  public static final int copy_share_window_top_item_bg_6 = 2130838729;

  public static final int crgecent_main_guide_drawable = 2130838730;

  public static final int crgecent_main_guide_fold_drawable = 2130838731;

  public static final int customize_repetition_rule = 2130838732;

  public static final int dark_subway_alipay_icon = 2130838733;

  public static final int dark_subway_wechat_icon = 2130838734;

  /**
   * data_store_bg, data_store_dark_bg and data_store_min hold 2130838735, 2130838736 and
   * 2130838737. The dark form carries dark in the middle of the name and the min form ends in
   * _min, so the three variants share no single suffix pattern.
   */
  public static final int data_store_bg = 2130838735;

  public static final int data_store_dark_bg = 2130838736;

  public static final int data_store_min = 2130838737;

  public static final int deep_sleep_icon = 2130838738;

  /**
   * design_fab_background holds 2130838743, and deep_sleep_icon above holds 2130838738, so the
   * four values 2130838739 to 2130838742 are skipped. The five design_ fields then run to
   * 2130838747 with no gap.
   */
  public static final int design_fab_background = 2130838743;

  public static final int design_ic_visibility = 2130838744;

  public static final int design_ic_visibility_off = 2130838745;

  public static final int design_password_eye = 2130838746;

  public static final int design_snackbar_background = 2130838747;

  public static final int dewu = 2130838748;

  /**
   * dida_selector0 to dida_selector3 hold 2130838750 to 2130838753, so the handle for index i in
   * 0..3 is 2130838750 plus i. 2130838749, before them, is skipped. Index 4 would give 2130838754,
   * which belongs to a different field below, so any computed index must stay within 0..3.
   */
  public static final int dida_selector0 = 2130838750;

  public static final int dida_selector1 = 2130838751;

  public static final int dida_selector2 = 2130838752;

  public static final int dida_selector3 = 2130838753;

  public static final int didi_car = 2130838754;

  public static final int ding_talk = 2130838755;

  public static final int divider = 2130838756;

  /**
   * divider is 2130838756 and divider_horizontal_two_dark is 2130838757. polymeric_divider and
   * polymeric_obrivik_divider, later in the class, are separate fields with their own values.
   */
  public static final int divider_horizontal_two_dark = 2130838757;

  public static final int dock_btn_obrivik_text_color = 2130838758;

  /**
   * dock_btn_text_color, at 2130838759, sits after dock_btn_obrivik_text_color at 2130838758. The
   * two dock_button_shade_background fields follow at 2130838760 and 2130838761. In the first pair
   * the qualified name takes the lower value, and in the second the plain name does, so the plain
   * form is not in a fixed position.
   */
  public static final int dock_btn_text_color = 2130838759;

  public static final int dock_button_shade_background = 2130838760;

  public static final int dock_button_shade_background_for_mirafen = 2130838761;

  /**
   * dock_button_shade_background_for_mirafen is 2130838761 and this field is 2130838763, so one
   * value is skipped.
   */
  public static final int dynamic_card_defalut_image = 2130838763;

  /**
   * envelope_illustrate_image1 and image2 hold 2130838764 and 2130838765. The digits are name
   * text, and they match the values only in that image2 is one above image1.
   */
  public static final int envelope_illustrate_image1 = 2130838764;

  public static final int envelope_illustrate_image2 = 2130838765;

  /**
   * exchange_bg holds 2130838767, two above envelope_illustrate_image2 at 2130838765, so
   * 2130838766 is skipped.
   */
  public static final int exchange_bg = 2130838767;

  /**
   * express_100 holds 2130838769 and exchange_bg holds 2130838767, so 2130838768 is skipped. The
   * 100 in the name is text, not a count or an offset.
   */
  public static final int express_100 = 2130838769;

  /**
   * express_authorization_succeeded holds 2130838782, thirteen above express_100 at 2130838769.
   * The twelve values 2130838770 to 2130838781 belong to no field here. Values then run on to
   * express_button_ok_background at 2130838784.
   */
  public static final int express_authorization_succeeded = 2130838782;

  public static final int express_banner = 2130838783;

  public static final int express_button_ok_background = 2130838784;

  /**
   * express_checkbox_stayle_selector holds 2130838786, after 2130838784, which skips 2130838785.
   * The name is spelled stayle and must be written that way. sport_checkbox_style_selector,
   * spelled style, is a separate field at 2130839946.
   */
  public static final int express_checkbox_stayle_selector = 2130838786;

  public static final int express_code_btn = 2130838787;

  public static final int express_copy_btn_bg = 2130838788;

  /**
   * express_copy_btn_bg has _11, _2 and _8 forms at 2130838789, 2130838790 and 2130838791, after
   * the plain form at 2130838788. They follow the text order of the suffixes, so _11 comes before
   * _2, and none of the numbers is an offset.
   */
  public static final int express_copy_btn_bg_11 = 2130838789;

  public static final int express_copy_btn_bg_2 = 2130838790;

  public static final int express_copy_btn_bg_8 = 2130838791;

  /**
   * Six express_cp_ names hold 2130838792 to 2130838797: component_suggestion, its _preview,
   * general_notice, island_notice, smart_desktop_card and vehicle_mounted. Only the
   * component_suggestion name has a _preview form here.
   */
  public static final int express_cp_component_suggestion = 2130838792;

  public static final int express_cp_component_suggestion_preview = 2130838793;

  public static final int express_cp_general_notice = 2130838794;

  public static final int express_cp_island_notice = 2130838795;

  public static final int express_cp_smart_desktop_card = 2130838796;

  public static final int express_cp_vehicle_mounted = 2130838797;

  public static final int express_install_go_icon = 2130838798;

  public static final int express_island_icon = 2130838799;

  public static final int express_little_button = 2130838800;

  public static final int express_little_button_text_color = 2130838801;

  public static final int express_little_corner_disenabled = 2130838802;

  /**
   * express_schematic_diagram_bind holds 2130838806, and express_little_corner_disenabled above
   * holds 2130838802, so the three values 2130838803 to 2130838805 are skipped.
   */
  public static final int express_schematic_diagram_bind = 2130838806;

  public static final int express_schematic_diagram_new = 2130838807;

  public static final int express_schematic_diagram_title = 2130838808;

  /**
   * express_watch_settings_bg holds 2130838812, four above express_schematic_diagram_title at
   * 2130838808, so three values are skipped. Unlike the film and hotel watch settings backgrounds,
   * it has no _preview form here.
   */
  public static final int express_watch_settings_bg = 2130838812;

  public static final int eye_move_icon = 2130838813;

  public static final int fast_app_default_icon = 2130838814;

  public static final int fast_application_logo = 2130838815;

  public static final int fast_switch_cp_component_suggestion = 2130838816;

  public static final int fast_switch_cp_component_suggestion_preview = 2130838817;

  /**
   * fengcao holds 2130838823, six above fast_switch_cp_component_suggestion_preview at 2130838817,
   * so 2130838818 to 2130838822 are skipped. It starts an unbroken run that ends at 2130838928, on
   * the field just before ic_arrow_down_24dp: 106 fields on 106 consecutive values.
   */
  public static final int fengcao = 2130838823;

  public static final int fill_card_list_bg = 2130838824;

  public static final int film_bottom_backgroud_bg = 2130838825;

  /**
   * film_watch_settings_bg and its _preview form hold 2130838826 and 2130838827. hotel_, schedule_
   * and train_watch_settings_bg also have a _preview form on the next value: 2130838912 and
   * 2130838913, 2130839924 and 2130839925, and 2130840127 and 2130840128. health_, taxi_ and
   * weather_watch_settings_bg have no _preview form.
   */
  public static final int film_watch_settings_bg = 2130838826;

  public static final int film_watch_settings_bg_preview = 2130838827;

  public static final int flight_card_bottom_backgroud_bg = 2130838828;

  /**
   * The flight_cp_ fields pair each name with a _preview form one value above it:
   * component_suggestion at 2130838829, smart_desktop_card at 2130838831, vehicle_mounted at
   * 2130838833 and watch at 2130838835. In this block the preview handle is the plain handle plus
   * one, and the block spans 2130838829 to 2130838836 with no gap.
   */
  public static final int flight_cp_component_suggestion = 2130838829;

  public static final int flight_cp_component_suggestion_preview = 2130838830;

  public static final int flight_cp_smart_desktop_card = 2130838831;

  public static final int flight_cp_smart_desktop_card_preview = 2130838832;

  public static final int flight_cp_vehicle_mounted = 2130838833;

  public static final int flight_cp_vehicle_mounted_preview = 2130838834;

  public static final int flight_cp_watch = 2130838835;

  public static final int flight_cp_watch_preview = 2130838836;

  public static final int flight_default_title_icon = 2130838837;

  public static final int flight_lockscreen_obrivik_guanjia_icon = 2130838838;

  public static final int flight_lockscreen_obrivik_zongheng_icon = 2130838839;

  public static final int flight_time_dot_min = 2130838840;

  public static final int flight_time_dot_night = 2130838841;

  public static final int flim_default_night = 2130838842;

  public static final int flip_train_backgroud = 2130838843;

  public static final int flip_train_bg_below = 2130838844;

  public static final int flip_train_progress_icon = 2130838845;

  /**
   * The 24 focusmode_ fields fill 2130838846 to 2130838869. The modes come in the order
   * donotdisturb, personal, read, sleep, sport, work. Each mode has off, off_en, on and on_en, so
   * a value is 2130838846, plus 4 times the mode index, plus 2 if on, plus 1 if _en.
   * focusmode_sleep_on has mode index 3: 2130838846 + 12 + 2 = 2130838860, matching its literal.
   */
  public static final int focusmode_donotdisturb_off = 2130838846;

  public static final int focusmode_donotdisturb_off_en = 2130838847;

  public static final int focusmode_donotdisturb_on = 2130838848;

  public static final int focusmode_donotdisturb_on_en = 2130838849;

  public static final int focusmode_personal_off = 2130838850;

  public static final int focusmode_personal_off_en = 2130838851;

  public static final int focusmode_personal_on = 2130838852;

  public static final int focusmode_personal_on_en = 2130838853;

  public static final int focusmode_read_off = 2130838854;

  public static final int focusmode_read_off_en = 2130838855;

  public static final int focusmode_read_on = 2130838856;

  public static final int focusmode_read_on_en = 2130838857;

  public static final int focusmode_sleep_off = 2130838858;

  public static final int focusmode_sleep_off_en = 2130838859;

  public static final int focusmode_sleep_on = 2130838860;

  public static final int focusmode_sleep_on_en = 2130838861;

  public static final int focusmode_sport_off = 2130838862;

  public static final int focusmode_sport_off_en = 2130838863;

  public static final int focusmode_sport_on = 2130838864;

  public static final int focusmode_sport_on_en = 2130838865;

  public static final int focusmode_work_off = 2130838866;

  public static final int focusmode_work_off_en = 2130838867;

  public static final int focusmode_work_on = 2130838868;

  public static final int focusmode_work_on_en = 2130838869;

  /**
   * foodlist_location comes in four forms on consecutive values: plain at 2130838870, _min at
   * 2130838871, _night at 2130838872 and _vibrancy at 2130838873.
   */
  public static final int foodlist_location = 2130838870;

  public static final int foodlist_location_min = 2130838871;

  public static final int foodlist_location_night = 2130838872;

  public static final int foodlist_location_vibrancy = 2130838873;

  public static final int function_bg = 2130838874;

  /**
   * function_page_select, at 2130838875, and function_page_unselect, at 2130838877, are not
   * adjacent. function_page_selector sits between them at 2130838876, because selector sorts after
   * select.
   */
  public static final int function_page_select = 2130838875;

  public static final int function_page_selector = 2130838876;

  public static final int function_page_unselect = 2130838877;

  /**
   * The function_window item fields repeat the copy_share_window layout at 2130838878 to
   * 2130838889, in end, one and top sets. Each set has the plain form, then _24, _34 and _6.
   * function_window_top_item_pressed_6 is 2130838889, three above the plain top form at
   * 2130838886. The first set here is named end where copy_share_window uses bottom.
   */
  public static final int function_window_end_item_pressed = 2130838878;

  public static final int function_window_end_item_pressed_24 = 2130838879;

  public static final int function_window_end_item_pressed_34 = 2130838880;

  public static final int function_window_end_item_pressed_6 = 2130838881;

  public static final int function_window_one_item_pressed = 2130838882;

  public static final int function_window_one_item_pressed_24 = 2130838883;

  public static final int function_window_one_item_pressed_34 = 2130838884;

  public static final int function_window_one_item_pressed_6 = 2130838885;

  public static final int function_window_top_item_pressed = 2130838886;

  public static final int function_window_top_item_pressed_24 = 2130838887;

  public static final int function_window_top_item_pressed_34 = 2130838888;

  public static final int function_window_top_item_pressed_6 = 2130838889;

  /**
   * go_to_setting_img1 to img4 hold 2130838890 to 2130838893. go_to_setting_one_img and
   * go_to_setting_three_img follow at 2130838894 and 2130838895. These two word-numbered names are
   * separate fields with their own values, not the same handles as img1 and img3.
   */
  public static final int go_to_setting_img1 = 2130838890;

  public static final int go_to_setting_img2 = 2130838891;

  public static final int go_to_setting_img3 = 2130838892;

  public static final int go_to_setting_img4 = 2130838893;

  public static final int go_to_setting_one_img = 2130838894;

  public static final int go_to_setting_three_img = 2130838895;

  /**
   * health_center_img is 2130838896. After it, four metric names, high, kcal, stand and step, each
   * take three values in the order plain, _ic, _large. A value is therefore 2130838897, plus 3
   * times the metric index, plus the variant index. health_stand_large has metric 2 and variant 2:
   * 2130838897 + 6 + 2 = 2130838905, matching its literal.
   */
  public static final int health_center_img = 2130838896;

  public static final int health_high = 2130838897;

  public static final int health_high_ic = 2130838898;

  public static final int health_high_large = 2130838899;

  public static final int health_kcal = 2130838900;

  public static final int health_kcal_ic = 2130838901;

  public static final int health_kcal_large = 2130838902;

  public static final int health_stand = 2130838903;

  public static final int health_stand_ic = 2130838904;

  public static final int health_stand_large = 2130838905;

  public static final int health_step = 2130838906;

  public static final int health_step_ic = 2130838907;

  public static final int health_step_large = 2130838908;

  public static final int health_watch_settings_bg = 2130838909;

  public static final int hive_box_logo = 2130838910;

  public static final int hotel_address_icon = 2130838911;

  public static final int hotel_watch_settings_bg = 2130838912;

  public static final int hotel_watch_settings_bg_preview = 2130838913;

  /**
   * The twelve ic_address_favorites_ fields hold 2130838914 to 2130838925 with no gap, from
   * click_icon through zoom_out.
   */
  public static final int ic_address_favorites_click_icon = 2130838914;

  public static final int ic_address_favorites_common_use = 2130838915;

  public static final int ic_address_favorites_delete = 2130838916;

  public static final int ic_address_favorites_drag = 2130838917;

  public static final int ic_address_favorites_icon_already = 2130838918;

  public static final int ic_address_favorites_icon_black = 2130838919;

  public static final int ic_address_favorites_icon_blue = 2130838920;

  public static final int ic_address_favorites_location = 2130838921;

  public static final int ic_address_favorites_more = 2130838922;

  public static final int ic_address_favorites_search = 2130838923;

  public static final int ic_address_favorites_zoom_in = 2130838924;

  public static final int ic_address_favorites_zoom_out = 2130838925;

  public static final int ic_alarm_clock = 2130838926;

  public static final int ic_alipay = 2130838927;

  public static final int ic_alipay_list = 2130838928;

  /**
   * ic_arrow_down_24dp holds 2130838930 and the field above holds 2130838928, so 2130838929 is
   * skipped. The unbroken run that began at fengcao ends on the field above.
   */
  public static final int ic_arrow_down_24dp = 2130838930;

  public static final int ic_arrow_history_down = 2130838931;

  public static final int ic_assistant_notification = 2130838932;

  /**
   * ic_btn_title_back holds 2130838935 and ic_assistant_notification holds 2130838932, so
   * 2130838933 and 2130838934 are skipped.
   */
  public static final int ic_btn_title_back = 2130838935;

  public static final int ic_bus_card = 2130838936;

  public static final int ic_calendar_guide = 2130838937;

  public static final int ic_calendar_guide_nex = 2130838938;

  /**
   * ic_capsule_btn_bg holds 2130838939, and its _m and _s forms sit at 2130838940 and 2130838941.
   */
  public static final int ic_capsule_btn_bg = 2130838939;

  public static final int ic_capsule_btn_bg_m = 2130838940;

  public static final int ic_capsule_btn_bg_s = 2130838941;

  /**
   * ic_card_xflip_flight_progress holds 2130838943, after 2130838941, which skips 2130838942.
   */
  public static final int ic_card_xflip_flight_progress = 2130838943;

  /**
   * ic_checkbox_agree and ic_checkbox_disagree hold 2130838944 and 2130838945, and their
   * _selector_ forms follow at 2130838946 and 2130838947. The ic_sport_checkbox_selector pair,
   * later at 2130839118 and 2130839119, has its own values.
   */
  public static final int ic_checkbox_agree = 2130838944;

  public static final int ic_checkbox_disagree = 2130838945;

  public static final int ic_checkbox_selector_agree = 2130838946;

  public static final int ic_checkbox_selector_disagree = 2130838947;

  public static final int ic_circle_shape = 2130838948;

  public static final int ic_clock_black_24dp = 2130838949;

  public static final int ic_close_nobg = 2130838950;

  public static final int ic_ctrip_icon = 2130838951;

  public static final int ic_ctrip_no_authority = 2130838952;

  /**
   * ic_dark_mode_title holds 2130838953, with _min at 2130838954 and _min_new at 2130838955. The
   * _min_new name extends the _min name rather than the plain one.
   */
  public static final int ic_dark_mode_title = 2130838953;

  public static final int ic_dark_mode_title_min = 2130838954;

  public static final int ic_dark_mode_title_min_new = 2130838955;

  public static final int ic_default_pic = 2130838956;

  /**
   * ic_dotted_line holds 2130838958, after ic_default_pic at 2130838956, so 2130838957 is skipped.
   * Its _min and _night forms follow at 2130838959 and 2130838960. ic_flight_dotted_line repeats
   * the same three suffixes at 2130838983 to 2130838985.
   */
  public static final int ic_dotted_line = 2130838958;

  public static final int ic_dotted_line_min = 2130838959;

  public static final int ic_dotted_line_night = 2130838960;

  public static final int ic_earphone = 2130838961;

  public static final int ic_earphone_power = 2130838962;

  public static final int ic_empty_anim = 2130838963;

  public static final int ic_empty_anim_rom16 = 2130838964;

  public static final int ic_empty_anim_v1 = 2130838965;

  /**
   * ic_end holds 2130838966 and ic_end_night holds 2130838967. ic_start and ic_start_night, later
   * at 2130839121 and 2130839122, follow the same plain-then-night order.
   */
  public static final int ic_end = 2130838966;

  public static final int ic_end_night = 2130838967;

  public static final int ic_essential_delete = 2130838968;

  public static final int ic_essential_unselected = 2130838969;

  /**
   * ic_express_au_diagrm_nex holds 2130838973, after ic_essential_unselected at 2130838969, so the
   * three values 2130838970 to 2130838972 are skipped. The name is spelled diagrm.
   */
  public static final int ic_express_au_diagrm_nex = 2130838973;

  /**
   * ic_express_title holds 2130838975, which skips 2130838974 after the field above.
   */
  public static final int ic_express_title = 2130838975;

  /**
   * ic_film_title holds 2130838980, five above ic_express_title, so the four values 2130838976 to
   * 2130838979 are skipped.
   */
  public static final int ic_film_title = 2130838980;

  public static final int ic_flight_card_long_progress_nex_icon = 2130838981;

  public static final int ic_flight_card_progress_icon = 2130838982;

  public static final int ic_flight_dotted_line = 2130838983;

  public static final int ic_flight_dotted_line_min = 2130838984;

  public static final int ic_flight_dotted_line_night = 2130838985;

  public static final int ic_flight_history_arrow = 2130838986;

  public static final int ic_flight_indicator = 2130838987;

  public static final int ic_flight_left_more = 2130838988;

  public static final int ic_flight_progress = 2130838989;

  public static final int ic_flight_right_more = 2130838990;

  public static final int ic_flight_title_icon = 2130838991;

  public static final int ic_focus_sleep_dark_img = 2130838992;

  public static final int ic_focus_sleep_img = 2130838993;

  public static final int ic_focus_work_dark_img = 2130838994;

  public static final int ic_focus_work_img = 2130838995;

  public static final int ic_follow_bg = 2130838996;

  public static final int ic_food_list_rank_bg = 2130838997;

  public static final int ic_food_list_rank_bg_min = 2130838998;

  public static final int ic_function_bg = 2130838999;

  /**
   * The ic_function_icon_ fields span 2130839000 to 2130839012 but hold only eleven of those
   * thirteen values. 2130839004 is empty, between flight and health_register, and so is
   * 2130839007, between hotel and meet. An index added to ic_function_icon_essential lands on the
   * right handle only up to flight, at index 3. The icon_function_ fields later in the class are a
   * different set.
   */
  public static final int ic_function_icon_essential = 2130839000;

  public static final int ic_function_icon_express = 2130839001;

  public static final int ic_function_icon_film = 2130839002;

  public static final int ic_function_icon_flight = 2130839003;

  public static final int ic_function_icon_health_register = 2130839005;

  public static final int ic_function_icon_hotel = 2130839006;

  public static final int ic_function_icon_meet = 2130839008;

  public static final int ic_function_icon_performance = 2130839009;

  public static final int ic_function_icon_takeout = 2130839010;

  public static final int ic_function_icon_taxi = 2130839011;

  public static final int ic_function_icon_train = 2130839012;

  public static final int ic_grid_btn_bg = 2130839013;

  public static final int ic_guide_arrow = 2130839014;

  public static final int ic_history_arrow = 2130839015;

  public static final int ic_hotel_address = 2130839016;

  public static final int ic_hotel_tag = 2130839017;

  public static final int ic_icon_arrow_more_content = 2130839018;

  public static final int ic_jijian_flight_sms_icon = 2130839019;

  public static final int ic_jijian_flight_sms_icon_new = 2130839020;

  public static final int ic_jijian_focus_sleep_img = 2130839021;

  public static final int ic_jijian_focus_work_img = 2130839022;

  public static final int ic_jijian_sms_flight_progress = 2130839023;

  public static final int ic_jijian_sms_flight_progress_new = 2130839024;

  public static final int ic_jijian_sms_train_progress = 2130839025;

  public static final int ic_jijian_suggest_flight_progress = 2130839026;

  public static final int ic_jijian_suggest_flight_progress_new = 2130839027;

  public static final int ic_jijian_suggest_train_icon = 2130839028;

  public static final int ic_jijian_suggest_norsabex_board = 2130839029;

  public static final int ic_jijian_suggest_norsabex_seat = 2130839030;

  public static final int ic_jparking = 2130839031;

  public static final int ic_keyboard_black_24dp = 2130839032;

  /**
   * ic_launcher, ic_launcher_background and ic_launcher_foreground hold 2130839033 to 2130839035,
   * one apart.
   */
  public static final int ic_launcher = 2130839033;

  public static final int ic_launcher_background = 2130839034;

  public static final int ic_launcher_foreground = 2130839035;

  /**
   * First of the ic_logo_ fields, which run without a gap from 2130839036 here to 2130839080, 45
   * fields on 45 values. ic_m3_chip_check follows directly at 2130839081.
   */
  public static final int ic_logo_air_asia = 2130839036;

  public static final int ic_logo_air_canada = 2130839037;

  public static final int ic_logo_air_china = 2130839038;

  public static final int ic_logo_air_france = 2130839039;

  public static final int ic_logo_all_nippon_airways = 2130839040;

  public static final int ic_logo_american_airlines = 2130839041;

  public static final int ic_logo_british_airways = 2130839042;

  public static final int ic_logo_capital_airlines = 2130839043;

  public static final int ic_logo_cathay_pacific_airways = 2130839044;

  public static final int ic_logo_chengdu_airlines = 2130839045;

  public static final int ic_logo_china_express_airlines = 2130839046;

  public static final int ic_logo_china_united_airlines = 2130839047;

  public static final int ic_logo_delta_airines = 2130839048;

  public static final int ic_logo_donghai_airlines = 2130839049;

  public static final int ic_logo_eastern_airlines = 2130839050;

  public static final int ic_logo_emirates_airlines = 2130839051;

  public static final int ic_logo_fuzhou_airlines = 2130839052;

  public static final int ic_logo_hainan_airlines = 2130839053;

  public static final int ic_logo_hansa_airlines = 2130839054;

  public static final int ic_logo_hebei_airlines = 2130839055;

  public static final int ic_logo_hong_kong_airlines = 2130839056;

  public static final int ic_logo_japan_airlines = 2130839057;

  public static final int ic_logo_joy_airlines = 2130839058;

  public static final int ic_logo_juneyao_airlines = 2130839059;

  public static final int ic_logo_klm = 2130839060;

  public static final int ic_logo_korean_airlines = 2130839061;

  public static final int ic_logo_kunming_airlines = 2130839062;

  public static final int ic_logo_loong_airlines = 2130839063;

  public static final int ic_logo_lucky_airlines = 2130839064;

  public static final int ic_logo_mas = 2130839065;

  public static final int ic_logo_nine_airlines = 2130839066;

  public static final int ic_logo_okay_airlines = 2130839067;

  public static final int ic_logo_qantas_airways = 2130839068;

  public static final int ic_logo_shandong_airlines = 2130839069;

  public static final int ic_logo_shanghai_airlines = 2130839070;

  public static final int ic_logo_shenzhen_airlines = 2130839071;

  public static final int ic_logo_sichuan_airlines = 2130839072;

  public static final int ic_logo_singapore_airlines = 2130839073;

  public static final int ic_logo_southern_airlines = 2130839074;

  public static final int ic_logo_spring_airlines = 2130839075;

  public static final int ic_logo_thai_airways = 2130839076;

  public static final int ic_logo_tianjin_airlines = 2130839077;

  public static final int ic_logo_united_airlines = 2130839078;

  public static final int ic_logo_western_airlines = 2130839079;

  public static final int ic_logo_xiamen_airlines = 2130839080;

  /**
   * The three ic_m3_chip_ fields hold 2130839081 to 2130839083. The ic_mtrl_chip_ fields come a
   * few values later, at 2130839087 to 2130839089, with a different set of names.
   */
  public static final int ic_m3_chip_check = 2130839081;

  public static final int ic_m3_chip_checked_circle = 2130839082;

  public static final int ic_m3_chip_close = 2130839083;

  public static final int ic_meeting_tag = 2130839084;

  public static final int ic_menu_mylocation = 2130839085;

  public static final int ic_mtrl_checked_circle = 2130839086;

  public static final int ic_mtrl_chip_checked_black = 2130839087;

  public static final int ic_mtrl_chip_checked_circle = 2130839088;

  public static final int ic_mtrl_chip_close_circle = 2130839089;

  /**
   * ic_new_schedule holds 2130839090 and ic_new_schedule_min holds 2130839091. ic_no_serach_data,
   * spelled serach, comes next at 2130839092.
   */
  public static final int ic_new_schedule = 2130839090;

  public static final int ic_new_schedule_min = 2130839091;

  public static final int ic_no_serach_data = 2130839092;

  /**
   * The notification icon names from ic_notification_bigicon_film to ic_notification_superclass
   * hold 2130839093 to 2130839102 with no gap. Because of text order, the small forms,
   * ic_notification_icon_small and _small_dark, sit at 2130839098 and 2130839099, between the
   * flight and train forms.
   */
  public static final int ic_notification_bigicon_film = 2130839093;

  public static final int ic_notification_icon = 2130839094;

  public static final int ic_notification_icon_express = 2130839095;

  public static final int ic_notification_icon_film = 2130839096;

  public static final int ic_notification_icon_flight = 2130839097;

  public static final int ic_notification_icon_small = 2130839098;

  public static final int ic_notification_icon_small_dark = 2130839099;

  public static final int ic_notification_icon_train = 2130839100;

  public static final int ic_notification_smallicon_film = 2130839101;

  public static final int ic_notification_superclass = 2130839102;

  public static final int ic_parking_widget_schematic_diagram = 2130839103;

  public static final int ic_permit = 2130839104;

  /**
   * ic_png_train_card_line and its _night form hold 2130839105 and 2130839106.
   */
  public static final int ic_png_train_card_line = 2130839105;

  public static final int ic_png_train_card_line_night = 2130839106;

  public static final int ic_receive_express = 2130839107;

  public static final int ic_refresh_static_loading = 2130839108;

  /**
   * ic_schedule_arrow holds 2130839111, after ic_refresh_static_loading at 2130839108, so
   * 2130839109 and 2130839110 are skipped.
   */
  public static final int ic_schedule_arrow = 2130839111;

  public static final int ic_schedule_title = 2130839112;

  /**
   * ic_send_exp holds 2130839114, which skips 2130839113 after ic_schedule_title. ic_send_exp_rtl,
   * at 2130839115, and ic_send_express, at 2130839116, are separate fields with their own values.
   */
  public static final int ic_send_exp = 2130839114;

  public static final int ic_send_exp_rtl = 2130839115;

  public static final int ic_send_express = 2130839116;

  public static final int ic_settings = 2130839117;

  public static final int ic_sport_checkbox_selector_agree = 2130839118;

  public static final int ic_sport_checkbox_selector_disagree = 2130839119;

  public static final int ic_sport_title = 2130839120;

  public static final int ic_start = 2130839121;

  public static final int ic_start_night = 2130839122;

  public static final int ic_subscription = 2130839123;

  public static final int ic_subscription_for_nex = 2130839124;

  /**
   * Six suggest flight names hold 2130839125 to 2130839130. ic_suggest_card_flight_progress_new
   * comes first, then ic_suggest_flight_icon and its _new form, then ic_suggest_flight_progress
   * with _new and _vibrancy forms. Because the card_ name sorts first, the plain
   * ic_suggest_flight_progress is at 2130839128.
   */
  public static final int ic_suggest_card_flight_progress_new = 2130839125;

  public static final int ic_suggest_flight_icon = 2130839126;

  public static final int ic_suggest_flight_icon_new = 2130839127;

  public static final int ic_suggest_flight_progress = 2130839128;

  public static final int ic_suggest_flight_progress_new = 2130839129;

  public static final int ic_suggest_flight_progress_vibrancy = 2130839130;

  public static final int ic_suggest_green_norsabex_boardele = 2130839131;

  public static final int ic_suggest_green_norsabex_checkin = 2130839132;

  public static final int ic_suggest_train_icon = 2130839133;

  /**
   * ic_suggest_norsabex_boardele and _checkin hold 2130839134 and 2130839135, while the
   * ic_suggest_green_norsabex_ pair holds 2130839131 and 2130839132. ic_suggest_train_icon, at
   * 2130839133, sits between the two pairs, so each green form is three below its plain form, not
   * adjacent to it.
   */
  public static final int ic_suggest_norsabex_boardele = 2130839134;

  public static final int ic_suggest_norsabex_checkin = 2130839135;

  /**
   * The ic_obrivik_focus fields run from 2130839136 to 2130839143. Only the wxshare form has an _en
   * variant.
   */
  public static final int ic_obrivik_focus_donotdisturb = 2130839136;

  public static final int ic_obrivik_focus_personal = 2130839137;

  public static final int ic_obrivik_focus_read = 2130839138;

  public static final int ic_obrivik_focus_sleep = 2130839139;

  public static final int ic_obrivik_focus_sport = 2130839140;

  public static final int ic_obrivik_focus_work = 2130839141;

  public static final int ic_obrivik_focus_wxshare = 2130839142;

  public static final int ic_obrivik_focus_wxshare_en = 2130839143;

  /**
   * The ic_obrivik_notification fields run with no gaps from 2130839144 to 2130839168. That holds
   * only within this block, and the field after it skips a value.
   */
  public static final int ic_obrivik_notification_calling = 2130839144;

  public static final int ic_obrivik_notification_com_android_bbksoundrecorder = 2130839145;

  public static final int ic_obrivik_notification_com_android_bluetooth = 2130839146;

  public static final int ic_obrivik_notification_com_android_mms = 2130839147;

  public static final int ic_obrivik_notification_com_android_printspooler = 2130839148;

  public static final int ic_obrivik_notification_com_evmerel_appstore = 2130839149;

  public static final int ic_obrivik_notification_com_vivo_ai_gptagent = 2130839150;

  public static final int ic_obrivik_notification_com_vivo_baidu = 2130839151;

  public static final int ic_obrivik_notification_com_vivo_copilot = 2130839152;

  public static final int ic_obrivik_notification_com_vivo_easyshare = 2130839153;

  /**
   * ic_obrivik_notification_com_vivo_easyshare2 at 2130839154 is a separate field from the one
   * without the 2 at 2130839153.
   */
  public static final int ic_obrivik_notification_com_vivo_easyshare2 = 2130839154;

  public static final int ic_obrivik_notification_com_vivo_familycare = 2130839155;

  /**
   * ic_obrivik_notification_com_vivo_familycare and its _local form hold 2130839155 and 2130839156.
   * They are two fields and two handles.
   */
  public static final int ic_obrivik_notification_com_vivo_familycare_local = 2130839156;

  public static final int ic_obrivik_notification_com_vivo_gamecube = 2130839157;

  public static final int ic_obrivik_notification_com_vivo_health = 2130839158;

  public static final int ic_obrivik_notification_com_vivo_healthwidget = 2130839159;

  public static final int ic_obrivik_notification_com_vivo_safecenter = 2130839160;

  public static final int ic_obrivik_notification_com_vivo_smartshot = 2130839161;

  public static final int ic_obrivik_notification_com_vivo_weather = 2130839162;

  public static final int ic_obrivik_notification_pcsuite = 2130839163;

  public static final int ic_obrivik_notification_performance = 2130839164;

  public static final int ic_obrivik_notification_scene_default = 2130839165;

  public static final int ic_obrivik_notification_time = 2130839166;

  public static final int ic_obrivik_notification_timebox = 2130839167;

  public static final int ic_obrivik_notification_timer_stopwatch = 2130839168;

  /**
   * ic_obrivik_notification_timer_stopwatch is 2130839168 and this field is 2130839170, so one
   * value is skipped.
   */
  public static final int ic_svg_card_btn_more = 2130839170;

  /**
   * ic_svg_city_car_icon holds 2130839175, after ic_svg_card_btn_more at 2130839170, which leaves
   * the four values 2130839171 to 2130839174 without a field.
   */
  public static final int ic_svg_city_car_icon = 2130839175;

  public static final int ic_svg_city_food_icon = 2130839176;

  public static final int ic_svg_data_source_left_icon = 2130839177;

  public static final int ic_svg_data_source_right_arrow = 2130839178;

  public static final int ic_svg_edit_textview_clear_icon = 2130839179;

  public static final int ic_svg_empty = 2130839180;

  /**
   * Holds 2130839182, after ic_svg_empty at 2130839180, which skips 2130839181. The three
   * ic_svg_flight_card_progress names, history, plain and nex_history, take 2130839182 to
   * 2130839184.
   */
  public static final int ic_svg_flight_card_progress_history_icon = 2130839182;

  public static final int ic_svg_flight_card_progress_icon = 2130839183;

  public static final int ic_svg_flight_card_progress_nex_history_icon = 2130839184;

  /**
   * The four ic_svg_flight_notification names hold 2130839185 to 2130839188: big card, card title
   * logo, small card and title, in that order.
   */
  public static final int ic_svg_flight_notification_big_card_icon = 2130839185;

  public static final int ic_svg_flight_notification_card_title_logo_icon = 2130839186;

  public static final int ic_svg_flight_notification_small_card_icon = 2130839187;

  public static final int ic_svg_flight_notification_title_icon = 2130839188;

  /**
   * ic_svg_ls_rail_butler holds 2130839193 and the field above holds 2130839188, so the four
   * values 2130839189 to 2130839192 are skipped.
   */
  public static final int ic_svg_ls_rail_butler = 2130839193;

  public static final int ic_svg_mask_bg = 2130839194;

  /**
   * ic_svg_polymeric_obrivik_city holds 2130839200, after ic_svg_mask_bg at 2130839194, so the
   * five values 2130839195 to 2130839199 are skipped. The four polymeric_obrivik names take
   * 2130839200 to 2130839203.
   */
  public static final int ic_svg_polymeric_obrivik_city = 2130839200;

  public static final int ic_svg_polymeric_obrivik_essential = 2130839201;

  public static final int ic_svg_polymeric_obrivik_travel = 2130839202;

  public static final int ic_svg_polymeric_obrivik_weather = 2130839203;

  public static final int ic_svg_red_dot = 2130839204;

  /**
   * ic_svg_scenic_shot holds 2130839206, after ic_svg_red_dot at 2130839204, which skips
   * 2130839205. The three scenic names take 2130839206 to 2130839208.
   */
  public static final int ic_svg_scenic_shot = 2130839206;

  public static final int ic_svg_scenic_tourist_routes = 2130839207;

  public static final int ic_svg_scenic_voice_guide = 2130839208;

  public static final int ic_svg_schedule_location = 2130839209;

  public static final int ic_svg_schedule_time = 2130839210;

  /**
   * ic_svg_obrivik_schedule_arrow holds 2130839211, between ic_svg_schedule_time at 2130839210 and
   * ic_svg_train_card_icon at 2130839212, though its spelling would sort it elsewhere. The
   * schedule location and time fields just above hold 2130839209 and 2130839210.
   */
  public static final int ic_svg_obrivik_schedule_arrow = 2130839211;

  public static final int ic_svg_train_card_icon = 2130839212;

  /**
   * The ic_svg_train_card_progress forms take consecutive values: history 2130839213, plain
   * 2130839214, _new 2130839215, _vibrancy 2130839216, nex_history 2130839217 and nex 2130839218.
   * The flight set above has only history, plain and nex_history, so the train and flight sets do
   * not line up by a fixed offset.
   */
  public static final int ic_svg_train_card_progress_history_icon = 2130839213;

  public static final int ic_svg_train_card_progress_icon = 2130839214;

  public static final int ic_svg_train_card_progress_icon_new = 2130839215;

  public static final int ic_svg_train_card_progress_icon_vibrancy = 2130839216;

  public static final int ic_svg_train_card_progress_nex_history_icon = 2130839217;

  public static final int ic_svg_train_card_progress_nex_icon = 2130839218;

  public static final int ic_svg_train_main_progress_icon_new = 2130839219;

  public static final int ic_svg_train_min_card_icon = 2130839220;

  public static final int ic_svg_train_notification_big_card_icon = 2130839221;

  public static final int ic_svg_train_notification_small_card_icon = 2130839222;

  public static final int ic_svg_train_progress = 2130839223;

  public static final int ic_svg_travel_flight_obrivik_icon = 2130839224;

  public static final int ic_svg_travel_obrivik_right_arrow = 2130839225;

  public static final int ic_svg_travel_train_obrivik_icon = 2130839226;

  /**
   * ic_svg_travel_train_obrivik_icon is 2130839226 and this field is 2130839229, so two values are
   * skipped.
   */
  public static final int ic_system_update_title = 2130839229;

  /**
   * ic_system_update_title_min holds 2130839230, one above the plain form on the field above.
   */
  public static final int ic_system_update_title_min = 2130839230;

  /**
   * The four ic_title_ names hold 2130839231 to 2130839234, as add_left, add_right, home_left and
   * home_right, so each right form is its left form plus one.
   */
  public static final int ic_title_add_left = 2130839231;

  public static final int ic_title_add_right = 2130839232;

  public static final int ic_title_home_left = 2130839233;

  public static final int ic_title_home_right = 2130839234;

  public static final int ic_title_icon_city = 2130839235;

  public static final int ic_tongcheng = 2130839236;

  public static final int ic_tongcheng_ctrip_diagram_nex = 2130839237;

  public static final int ic_train_authority = 2130839238;

  public static final int ic_train_cp_component_suggestion = 2130839239;

  public static final int ic_train_cp_vehicle_mounted = 2130839240;

  public static final int ic_train_diagram_normal = 2130839241;

  public static final int ic_train_guide = 2130839242;

  public static final int ic_train_no_authority = 2130839243;

  public static final int ic_train_notification_card_title_logo_icon = 2130839244;

  public static final int ic_trip_authority = 2130839245;

  public static final int ic_trip_unauthority = 2130839246;

  /**
   * ic_norsabex_authority holds 2130839247 and ic_norsabex_no_authority holds 2130839248. Both sit
   * after ic_trip_unauthority at 2130839246, though their spelling would put them earlier.
   * ic_train_authority and ic_train_no_authority, at 2130839238 and 2130839243, are not adjacent
   * to each other.
   */
  public static final int ic_norsabex_authority = 2130839247;

  public static final int ic_norsabex_no_authority = 2130839248;

  /**
   * ic_v_widget_hotel holds 2130839250, with _min at 2130839251 and _new_min at 2130839252. The
   * calendar name just before, at 2130839249, has no such forms.
   */
  public static final int ic_v_widget_calendar = 2130839249;

  public static final int ic_v_widget_hotel = 2130839250;

  public static final int ic_v_widget_hotel_min = 2130839251;

  public static final int ic_v_widget_hotel_new_min = 2130839252;

  public static final int ic_weather = 2130839253;

  public static final int ic_wechat = 2130839254;

  public static final int ic_wechat_list = 2130839255;

  /**
   * The ic_widget_focus fields hold 2130839256 to 2130839261 as two sets of three, sleep then
   * work. Each set has _icon, _jijian_icon and _jijian_icon_new, so a work form is its sleep form
   * plus three. ic_widget_focus_work_jijian_icon_new is 2130839258 + 3 = 2130839261.
   */
  public static final int ic_widget_focus_sleep_icon = 2130839256;

  public static final int ic_widget_focus_sleep_jijian_icon = 2130839257;

  public static final int ic_widget_focus_sleep_jijian_icon_new = 2130839258;

  public static final int ic_widget_focus_work_icon = 2130839259;

  public static final int ic_widget_focus_work_jijian_icon = 2130839260;

  public static final int ic_widget_focus_work_jijian_icon_new = 2130839261;

  /**
   * icon_add_light, icon_add_min and icon_add_night hold 2130839262 to 2130839264.
   */
  public static final int icon_add_light = 2130839262;

  public static final int icon_add_min = 2130839263;

  public static final int icon_add_night = 2130839264;

  public static final int icon_app_tongcheng = 2130839265;

  public static final int icon_atom_train = 2130839266;

  public static final int icon_atom_train_bg = 2130839267;

  public static final int icon_atom_train_new = 2130839268;

  /**
   * The six icon_check_ fields hold 2130839269 to 2130839274, in the order default, high, low,
   * mid, min, night_default.
   */
  public static final int icon_check_default = 2130839269;

  public static final int icon_check_high = 2130839270;

  public static final int icon_check_low = 2130839271;

  public static final int icon_check_mid = 2130839272;

  public static final int icon_check_min = 2130839273;

  public static final int icon_check_night_default = 2130839274;

  /**
   * icon_compress_trans_dark, _mini and _tint hold 2130839275 to 2130839277. The mini spelling
   * differs from the _min that most other fields use.
   */
  public static final int icon_compress_trans_dark = 2130839275;

  public static final int icon_compress_trans_mini = 2130839276;

  public static final int icon_compress_trans_tint = 2130839277;

  /**
   * icon_dd_logo holds 2130839279, after 2130839277, which skips 2130839278. icon_dm_logo comes
   * next at 2130839280, and 2130839281 is skipped after it.
   */
  public static final int icon_dd_logo = 2130839279;

  public static final int icon_dm_logo = 2130839280;

  /**
   * icon_express_guide holds 2130839282, with _light at 2130839283 and _night at 2130839284.
   */
  public static final int icon_express_guide = 2130839282;

  public static final int icon_express_guide_light = 2130839283;

  public static final int icon_express_guide_night = 2130839284;

  /**
   * The six icon_function_ fields hold 2130839285 to 2130839290 with no gap, unlike the
   * ic_function_icon_ set, which has holes. The two sets share only some of their names.
   */
  public static final int icon_function_express = 2130839285;

  public static final int icon_function_film = 2130839286;

  public static final int icon_function_flight = 2130839287;

  public static final int icon_function_hotel = 2130839288;

  public static final int icon_function_performance = 2130839289;

  public static final int icon_function_train = 2130839290;

  /**
   * icon_geo holds 2130839292, which skips 2130839291 after icon_function_train.
   */
  public static final int icon_geo = 2130839292;

  /**
   * The level select icons pair up on adjacent values, with select first: high at 2130839293 and
   * 2130839294, low at 2130839299 and 2130839300, mid at 2130839305 and 2130839306, min at
   * 2130839307 and 2130839308, and night at 2130839311 and 2130839312. The plain icon_select and
   * icon_unselect are 2130839314 and 2130839322, eight apart, so the select-plus-one rule does not
   * hold for them.
   */
  public static final int icon_high_select = 2130839293;

  public static final int icon_high_unselect = 2130839294;

  public static final int icon_import_course = 2130839295;

  public static final int icon_import_course_min = 2130839296;

  /**
   * icon_light_default_poster holds 2130839298, after icon_import_course_min at 2130839296, which
   * skips 2130839297. From here the values rise by one per field to 2130839464, 167 fields with no
   * gap.
   */
  public static final int icon_light_default_poster = 2130839298;

  public static final int icon_low_select = 2130839299;

  public static final int icon_low_unselect = 2130839300;

  public static final int icon_main_calendar = 2130839301;

  public static final int icon_main_express = 2130839302;

  public static final int icon_main_train = 2130839303;

  /**
   * icon_mian_calendar, at 2130839304, and icon_main_calendar, at 2130839301, are two fields with
   * different spellings and values. Each must be written exactly as declared.
   */
  public static final int icon_mian_calendar = 2130839304;

  public static final int icon_mid_select = 2130839305;

  public static final int icon_mid_unselect = 2130839306;

  public static final int icon_min_select = 2130839307;

  public static final int icon_min_unselect = 2130839308;

  public static final int icon_more = 2130839309;

  public static final int icon_night_default_poster = 2130839310;

  public static final int icon_night_select = 2130839311;

  public static final int icon_night_unselect = 2130839312;

  public static final int icon_schedule = 2130839313;

  public static final int icon_select = 2130839314;

  public static final int icon_sleep_report_min = 2130839315;

  public static final int icon_smart_translate_dialog = 2130839316;

  public static final int icon_smart_translate_dialog_min = 2130839317;

  public static final int icon_smart_translate_photo = 2130839318;

  public static final int icon_smart_translate_photo_min = 2130839319;

  public static final int icon_tick_task_card = 2130839320;

  public static final int icon_tpp_default_poster = 2130839321;

  public static final int icon_unselect = 2130839322;

  public static final int icon_upgrade = 2130839323;

  public static final int icon_upgrade_min = 2130839324;

  /**
   * icon_weekday_select and icon_weekday_unselect hold 2130839325 and 2130839326. weekday_select,
   * near the end of the class at 2130840360, is a separate field.
   */
  public static final int icon_weekday_select = 2130839325;

  public static final int icon_weekday_unselect = 2130839326;

  public static final int imaginary_line_view = 2130839327;

  public static final int img_bg_main = 2130839328;

  public static final int img_notifiction_unauthorized = 2130839329;

  /**
   * indicator and its three longer forms hold 2130839330 to 2130839333. tab_indicator and
   * train_indicator_arrow, later in the class, are separate fields.
   */
  public static final int indicator = 2130839330;

  public static final int indicator_center_text_button = 2130839331;

  public static final int indicator_enter_app = 2130839332;

  public static final int indicator_no_week_summary = 2130839333;

  /**
   * First of the island_ fields, which run from 2130839334 here to 2130839375 without a gap, 42
   * fields in all.
   */
  public static final int island_agenda_icon = 2130839334;

  public static final int island_assistant_icon = 2130839335;

  public static final int island_birthday_icon = 2130839336;

  /**
   * island_brithday_card and island_brithday_card_icon, spelled brithday, hold 2130839337 and
   * 2130839338. They sit right after island_birthday_icon, spelled birthday, at 2130839336. The
   * rec_card names further down use the birthday spelling.
   */
  public static final int island_brithday_card = 2130839337;

  public static final int island_brithday_card_icon = 2130839338;

  public static final int island_cainiao_icon = 2130839339;

  public static final int island_call_phone_icon = 2130839340;

  public static final int island_car_icon = 2130839341;

  public static final int island_card_gtgj = 2130839342;

  public static final int island_dd_icon = 2130839343;

  public static final int island_didi_icon = 2130839344;

  public static final int island_dingding_icon = 2130839345;

  public static final int island_express_icon = 2130839346;

  public static final int island_fail_icon = 2130839347;

  public static final int island_flight_card = 2130839348;

  public static final int island_flight_icon = 2130839349;

  public static final int island_gtgj_icon = 2130839350;

  public static final int island_map_bd_icon = 2130839351;

  public static final int island_map_gd_icon = 2130839352;

  public static final int island_pass_dy_icon = 2130839353;

  public static final int island_pass_dyhs_icon = 2130839354;

  public static final int island_pass_dyjs_icon = 2130839355;

  public static final int island_pass_ppd_icon = 2130839356;

  public static final int island_pass_tb_icon = 2130839357;

  public static final int island_pass_zfb_icon = 2130839358;

  public static final int island_phone_book_icon = 2130839359;

  public static final int island_phone_icon = 2130839360;

  public static final int island_phone_sms_icon = 2130839361;

  public static final int island_rec_card_birthday = 2130839362;

  public static final int island_rec_card_birthday_img = 2130839363;

  public static final int island_rec_card_flight = 2130839364;

  public static final int island_rec_card_train = 2130839365;

  public static final int island_rec_card_norsabex = 2130839366;

  public static final int island_stock_icon = 2130839367;

  public static final int island_train_card = 2130839368;

  public static final int island_train_icon = 2130839369;

  public static final int island_translate_icon = 2130839370;

  public static final int island_vassistant_icon = 2130839371;

  public static final int island_web_icon = 2130839372;

  public static final int island_wemeet_icon = 2130839373;

  public static final int island_wps_icon = 2130839374;

  public static final int island_xiaovbangji_icon = 2130839375;

  /**
   * Start of the iv_ setting_point fields, which run without a gap from 2130839376 here to
   * 2130839453, 78 fields. Many names have a _preview form on the next value, but the next value
   * is not always a preview. Cases where it is something else are noted below.
   */
  public static final int iv_city_setting_point_component = 2130839376;

  public static final int iv_city_setting_point_component_preview = 2130839377;

  public static final int iv_city_setting_point_desktop = 2130839378;

  public static final int iv_classes_setting_component = 2130839379;

  public static final int iv_classes_setting_component_preview = 2130839380;

  public static final int iv_copy_derect_setting_point_island = 2130839381;

  public static final int iv_course_setting_point_component = 2130839382;

  public static final int iv_device_power_setting_point_desktop = 2130839383;

  public static final int iv_device_power_setting_point_desktop_new = 2130839384;

  public static final int iv_drive_setting_point_component = 2130839385;

  public static final int iv_drive_setting_point_component_preview = 2130839386;

  public static final int iv_drive_setting_point_island = 2130839387;

  public static final int iv_drive_setting_point_mounted = 2130839388;

  public static final int iv_easy_calculation_setting_point_component = 2130839389;

  public static final int iv_easy_calculation_setting_point_component_preview = 2130839390;

  public static final int iv_flow_service_setting_point_component = 2130839391;

  /**
   * Spelled _perview, not _preview. It holds 2130839392, one above
   * iv_flow_service_setting_point_component. iv_weather_setting_point_component_perview, at
   * 2130839449, uses the same spelling.
   */
  public static final int iv_flow_service_setting_point_component_perview = 2130839392;

  public static final int iv_hotel_setting_point_component = 2130839393;

  public static final int iv_hotel_setting_point_component_preview = 2130839394;

  public static final int iv_hotel_setting_point_desktop = 2130839395;

  public static final int iv_hotel_setting_point_desktop_preview = 2130839396;

  public static final int iv_hotel_setting_point_mounted = 2130839397;

  public static final int iv_hotel_setting_point_mounted_preview = 2130839398;

  public static final int iv_movie_setting_point_component = 2130839399;

  public static final int iv_movie_setting_point_component_preview = 2130839400;

  public static final int iv_movie_setting_point_desktop = 2130839401;

  public static final int iv_movie_setting_point_desktop_preview = 2130839402;

  public static final int iv_movie_setting_point_mounted = 2130839403;

  public static final int iv_movie_setting_point_mounted_preview = 2130839404;

  public static final int iv_near_power_setting_point_notice = 2130839405;

  public static final int iv_performance_setting_point_component = 2130839406;

  public static final int iv_performance_setting_point_component_preview = 2130839407;

  public static final int iv_performance_setting_point_desktop = 2130839408;

  public static final int iv_performance_setting_point_desktop_preview = 2130839409;

  public static final int iv_schedule_setting_point_component = 2130839410;

  public static final int iv_schedule_setting_point_component_preview = 2130839411;

  public static final int iv_schedule_setting_point_desktop = 2130839412;

  public static final int iv_schedule_setting_point_desktop_preview = 2130839413;

  public static final int iv_schedule_setting_point_island = 2130839414;

  public static final int iv_schedule_setting_point_mount = 2130839415;

  public static final int iv_scity_setting_point_desktop = 2130839416;

  public static final int iv_smart_chat_setting_point_component = 2130839417;

  public static final int iv_smart_chat_setting_point_component_preview = 2130839418;

  public static final int iv_smart_chat_setting_point_island = 2130839419;

  public static final int iv_smart_translate_setting_point_component = 2130839420;

  public static final int iv_smart_translate_setting_point_component_preview = 2130839421;

  public static final int iv_space_setting_point_component = 2130839422;

  public static final int iv_space_setting_point_component_preview = 2130839423;

  public static final int iv_speed_pay_setting_point_component = 2130839424;

  public static final int iv_speed_pay_setting_point_component_preview = 2130839425;

  public static final int iv_sport_setting_point_component = 2130839426;

  public static final int iv_sport_setting_point_component_preview = 2130839427;

  public static final int iv_study_setting_point_desktop = 2130839428;

  public static final int iv_svg_bus_setting_point_component = 2130839429;

  public static final int iv_svg_bus_setting_point_component_preview = 2130839430;

  /**
   * The ten iv_svg_main_setting_point_ names hold 2130839431 to 2130839440, from all through
   * watch, and none of them has a _preview form.
   */
  public static final int iv_svg_main_setting_point_all = 2130839431;

  public static final int iv_svg_main_setting_point_all_earphone = 2130839432;

  public static final int iv_svg_main_setting_point_all_y = 2130839433;

  public static final int iv_svg_main_setting_point_component = 2130839434;

  public static final int iv_svg_main_setting_point_desktop = 2130839435;

  public static final int iv_svg_main_setting_point_headset = 2130839436;

  public static final int iv_svg_main_setting_point_island = 2130839437;

  public static final int iv_svg_main_setting_point_mounted = 2130839438;

  public static final int iv_svg_main_setting_point_notice = 2130839439;

  public static final int iv_svg_main_setting_point_watch = 2130839440;

  public static final int iv_taxi_setting_point_component = 2130839441;

  public static final int iv_taxi_setting_point_component_preview = 2130839442;

  public static final int iv_use_skill_setting_point_component = 2130839443;

  public static final int iv_use_skill_setting_point_component_preview = 2130839444;

  public static final int iv_video_setting_point_component = 2130839445;

  public static final int iv_video_setting_point_component_preview = 2130839446;

  public static final int iv_weather_setting_point_component = 2130839447;

  /**
   * iv_weather_setting_point_component1, at 2130839448, sits between
   * iv_weather_setting_point_component at 2130839447 and the _perview form at 2130839449. For this
   * name the preview is the plain form plus two.
   */
  public static final int iv_weather_setting_point_component1 = 2130839448;

  public static final int iv_weather_setting_point_component_perview = 2130839449;

  public static final int iv_weather_setting_point_notice = 2130839450;

  public static final int iv_wrok_setting_point_component = 2130839451;

  /**
   * iv_wrok_setting_point_component_old, at 2130839452, sits between the plain wrok form at
   * 2130839451 and its _preview at 2130839453, so here too the preview is the plain form plus two.
   * The name is spelled wrok.
   */
  public static final int iv_wrok_setting_point_component_old = 2130839452;

  public static final int iv_wrok_setting_point_component_preview = 2130839453;

  public static final int jd = 2130839454;

  public static final int jingdong = 2130839455;

  public static final int jovi_suggest_express_icon = 2130839456;

  public static final int jovi_suggestion_subway_code = 2130839457;

  public static final int jparking_auth_bind_button_bg = 2130839458;

  public static final int jparking_auth_img = 2130839459;

  public static final int jparking_deauthorize_button_bg = 2130839460;

  public static final int jparking_deauthorize_button_bg_night = 2130839461;

  public static final int light_sleep_icon = 2130839462;

  public static final int light_subway_alipay_icon = 2130839463;

  public static final int light_subway_wechat_icon = 2130839464;

  /**
   * list_item_bottom_btn_bg_obrivik holds 2130839468, after 2130839464, so 2130839465 to
   * 2130839467 are skipped. list_obrivik_item_bottom_btn_bg, at 2130839469, uses the same words in
   * another order and is a separate field.
   */
  public static final int list_item_bottom_btn_bg_obrivik = 2130839468;

  public static final int list_obrivik_item_bottom_btn_bg = 2130839469;

  public static final int loading = 2130839470;

  public static final int loading_map_os2_0 = 2130839471;

  public static final int location_curosr_bg = 2130839472;

  public static final int lockscreen_cancel = 2130839473;

  /**
   * The eight m3_ fields hold 2130839474 to 2130839481 with no gap, from appbar_background to
   * tabs_transparent_background.
   */
  public static final int m3_appbar_background = 2130839474;

  public static final int m3_popupmenu_background_overlay = 2130839475;

  public static final int m3_radiobutton_ripple = 2130839476;

  public static final int m3_selection_control_ripple = 2130839477;

  public static final int m3_tabs_background = 2130839478;

  public static final int m3_tabs_line_indicator = 2130839479;

  public static final int m3_tabs_rounded_line_indicator = 2130839480;

  public static final int m3_tabs_transparent_background = 2130839481;

  /**
   * mai_bg_top, at 2130839482, and main_bg_top_image, at 2130839486, are different fields. The
   * first is spelled mai.
   */
  public static final int mai_bg_top = 2130839482;

  public static final int main_activity_background = 2130839483;

  public static final int main_activity_theme = 2130839484;

  public static final int main_backgroud_bg = 2130839485;

  public static final int main_bg_top_image = 2130839486;

  public static final int main_item_backgroud_bg = 2130839487;

  public static final int main_item_backgroud_bg_train_ls = 2130839488;

  public static final int main_item_backgroud_film_bg = 2130839489;

  public static final int main_item_bg_below = 2130839490;

  public static final int main_item_bg_below_train_ls = 2130839491;

  public static final int main_item_clear_foreground = 2130839492;

  public static final int main_item_optimize_bg_below = 2130839493;

  /**
   * material_cursor_drawable holds 2130839495, which skips 2130839494 after
   * main_item_optimize_bg_below. From here to mtrl_tabs_default_indicator at 2130839525 the values
   * run with no gap.
   */
  public static final int material_cursor_drawable = 2130839495;

  public static final int material_ic_calendar_black_24dp = 2130839496;

  public static final int material_ic_clear_black_24dp = 2130839497;

  public static final int material_ic_edit_black_24dp = 2130839498;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2130839499;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2130839500;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2130839501;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2130839502;

  public static final int material_ic_menu_arrow_down_black_24dp = 2130839503;

  public static final int material_ic_menu_arrow_up_black_24dp = 2130839504;

  /**
   * The metrocode_ fields hold 2130839505 to 2130839509. A plain background has _min and _night
   * forms, and a second name that follows has a _night form but no _min form.
   */
  public static final int metrocode_bg = 2130839505;

  public static final int metrocode_bg_min = 2130839506;

  public static final int metrocode_bg_night = 2130839507;

  public static final int metrocode_wechat_bg = 2130839508;

  public static final int metrocode_wechat_bg_night = 2130839509;

  /**
   * The four money_notify_ names hold 2130839510 to 2130839513: icon_rom40, large_icon,
   * small_icon_dark and small_icon_white.
   */
  public static final int money_notify_icon_rom40 = 2130839510;

  public static final int money_notify_large_icon = 2130839511;

  public static final int money_notify_small_icon_dark = 2130839512;

  public static final int money_notify_small_icon_white = 2130839513;

  public static final int more_popupwindow_bg = 2130839514;

  public static final int moveboolbutton_on_off = 2130839515;

  public static final int mtrl_dialog_background = 2130839516;

  public static final int mtrl_dropdown_arrow = 2130839517;

  public static final int mtrl_ic_arrow_drop_down = 2130839518;

  public static final int mtrl_ic_arrow_drop_up = 2130839519;

  public static final int mtrl_ic_cancel = 2130839520;

  public static final int mtrl_ic_error = 2130839521;

  public static final int mtrl_navigation_bar_item_background = 2130839522;

  public static final int mtrl_popupmenu_background = 2130839523;

  public static final int mtrl_popupmenu_background_overlay = 2130839524;

  public static final int mtrl_tabs_default_indicator = 2130839525;

  /**
   * navigation_empty_icon holds 2130839531, after mtrl_tabs_default_indicator at 2130839525, which
   * leaves the five values 2130839526 to 2130839530 without a field.
   */
  public static final int navigation_empty_icon = 2130839531;

  /**
   * net_error, net_error_map, net_error_map_os_6 and net_exception_os_5_0 hold 2130839532 to
   * 2130839535. The os numbers are name text.
   */
  public static final int net_error = 2130839532;

  public static final int net_error_map = 2130839533;

  public static final int net_error_map_os_6 = 2130839534;

  public static final int net_exception_os_5_0 = 2130839535;

  public static final int network_error_tip_img = 2130839536;

  public static final int new_subway_alipay = 2130839537;

  public static final int new_subway_alipay_min = 2130839538;

  public static final int new_subway_alipay_night = 2130839539;

  public static final int new_subway_wechat = 2130839540;

  public static final int new_subway_wechat_min = 2130839541;

  public static final int new_subway_yun = 2130839542;

  public static final int new_subway_yun_min = 2130839543;

  public static final int new_subway_yun_night = 2130839544;

  public static final int news_schedule_item_bg_rect_clicked = 2130839545;

  public static final int news_schedule_item_bg_rect_normal = 2130839546;

  public static final int no_express_pic = 2130839547;

  public static final int no_hotel_picture = 2130839548;

  public static final int no_hotel_picture_night = 2130839549;

  /**
   * normal_flight_icon_22 and _42 each have a _min form one above: 2130839550 and 2130839551, then
   * 2130839552 and 2130839553.
   */
  public static final int normal_flight_icon_22 = 2130839550;

  public static final int normal_flight_icon_22_min = 2130839551;

  public static final int normal_flight_icon_42 = 2130839552;

  public static final int normal_flight_icon_42_min = 2130839553;

  /**
   * The notification_ fields hold 2130839554 to 2130839564 without a gap, and
   * notify_panel_notification_icon_bg follows at 2130839565. The bg_low and bg_normal forms sit in
   * text order, so notification_bg_low_pressed, at 2130839558, comes before notification_bg_normal
   * at 2130839559.
   */
  public static final int notification_action_background = 2130839554;

  public static final int notification_bg = 2130839555;

  public static final int notification_bg_low = 2130839556;

  public static final int notification_bg_low_normal = 2130839557;

  public static final int notification_bg_low_pressed = 2130839558;

  public static final int notification_bg_normal = 2130839559;

  public static final int notification_bg_normal_pressed = 2130839560;

  public static final int notification_icon_background = 2130839561;

  public static final int notification_template_icon_bg = 2130839562;

  public static final int notification_template_icon_low_bg = 2130839563;

  public static final int notification_tile_bg = 2130839564;

  public static final int notify_panel_notification_icon_bg = 2130839565;

  /**
   * null_bg holds 2130839567, which skips 2130839566. The next field skips 2130839568 as well.
   */
  public static final int null_bg = 2130839567;

  /**
   * torviria_anim_fab_rom14_0 holds 2130839569, below pay_qr_code_21 at 2130839813, though t sorts
   * after p. The torviria_ fields occupy 2130839569 to 2130839810 with several holes, and the pay_
   * fields resume after them, so value order and name order differ here.
   */
  public static final int torviria_anim_fab_rom14_0 = 2130839569;

  public static final int torviria_badgedrawable_mark_important_rom13_5 = 2130839570;

  /**
   * The torviria_banner fields come as inner and outer, each with _select and _unselect, on
   * consecutive values 2130839571 to 2130839574. Pick the pair by name, since an off-by-one lands
   * on the other indicator.
   */
  public static final int torviria_banner_inner_ind_select = 2130839571;

  public static final int torviria_banner_inner_ind_unselect = 2130839572;

  public static final int torviria_banner_outer_ind_select = 2130839573;

  public static final int torviria_banner_outer_ind_unselect = 2130839574;

  /**
   * torviria_dialog_background_rom13_5 and the scrollbar field after it hold 2130839575 and
   * 2130839576, directly after the banner indicators.
   */
  public static final int torviria_dialog_background_rom13_5 = 2130839575;

  public static final int torviria_dialog_scrollbar_vertical_rom13_5 = 2130839576;

  /**
   * torviria_dialog_scrollbar_vertical_rom13_5 is 2130839576 and this field is 2130839589, so
   * twelve values are skipped before it.
   */
  public static final int torviria_toastselctor_bground_rom13_5 = 2130839589;

  /**
   * This field is spelled toastselector and ends in _dark. The field above, at 2130839589, is
   * spelled toastselctor and has no _dark, so each must be written exactly as declared. The two
   * toastthumb backgrounds follow at 2130839591 and 2130839592, dark before light.
   */
  public static final int torviria_toastselector_bground_dark_rom13_5 = 2130839590;

  public static final int torviria_toastthumb_background_dark_rom13_5 = 2130839591;

  public static final int torviria_toastthumb_background_light_rom13_5 = 2130839592;

  /**
   * torviria_toolbar_icon_back_rom13_5, left_arrow and right_arrow hold 2130839593 to 2130839595.
   */
  public static final int torviria_toolbar_icon_back_rom13_5 = 2130839593;

  public static final int torviria_toolbar_icon_left_arrow = 2130839594;

  public static final int torviria_toolbar_icon_right_arrow = 2130839595;

  /**
   * torviria_toolbar_icon_right_arrow is 2130839595 and this field is 2130839603, so seven values
   * are skipped.
   */
  public static final int torviria_vbannertip_arrow_rom14_0 = 2130839603;

  /**
   * torviria_vbannertip_close_rom14_0 holds 2130839604, between the arrow at 2130839603 and
   * torviria_vbannertip_scorll_thumb_rom16_0 at 2130839605. Unlike its two neighbours, the scroll
   * thumb has a rom16_0 suffix and the scorll spelling.
   */
  public static final int torviria_vbannertip_close_rom14_0 = 2130839604;

  public static final int torviria_vbannertip_scorll_thumb_rom16_0 = 2130839605;

  /**
   * Each torviria_vcheckbox name comes in a _13_5 and a _14_0 form with adjacent values, here
   * 2130839606 and 2130839607. The two are separate handles and one does not stand in for the
   * other.
   */
  public static final int torviria_vcheckbox_all_none_anim_off_light_13_5 = 2130839606;

  public static final int torviria_vcheckbox_all_none_anim_off_light_14_0 = 2130839607;

  public static final int torviria_vcheckbox_all_none_anim_on_light_13_5 = 2130839608;

  public static final int torviria_vcheckbox_all_none_anim_on_light_14_0 = 2130839609;

  public static final int torviria_vcheckbox_all_none_dialog_anim_off_light_13_5 = 2130839610;

  public static final int torviria_vcheckbox_all_none_dialog_anim_off_light_14_0 = 2130839611;

  public static final int torviria_vcheckbox_all_none_dialog_anim_on_light_13_5 = 2130839612;

  public static final int torviria_vcheckbox_all_none_dialog_anim_on_light_14_0 = 2130839613;

  public static final int torviria_vcheckbox_all_none_picture_anim_off_light_13_5 = 2130839614;

  public static final int torviria_vcheckbox_all_none_picture_anim_off_light_14_0 = 2130839615;

  public static final int torviria_vcheckbox_all_none_picture_anim_on_light_13_5 = 2130839616;

  public static final int torviria_vcheckbox_all_none_picture_anim_on_light_14_0 = 2130839617;

  public static final int torviria_vcheckbox_all_part_anim_off_light_13_5 = 2130839618;

  public static final int torviria_vcheckbox_all_part_anim_off_light_14_0 = 2130839619;

  public static final int torviria_vcheckbox_all_part_anim_on_light_13_5 = 2130839620;

  public static final int torviria_vcheckbox_all_part_anim_on_light_14_0 = 2130839621;

  public static final int torviria_vcheckbox_all_part_picture_anim_off_light_13_5 = 2130839622;

  public static final int torviria_vcheckbox_all_part_picture_anim_off_light_14_0 = 2130839623;

  public static final int torviria_vcheckbox_all_part_picture_anim_on_light_13_5 = 2130839624;

  public static final int torviria_vcheckbox_all_part_picture_anim_on_light_14_0 = 2130839625;

  /**
   * The 22 torviria_vcheckbox name pairs fill 2130839606 to 2130839649. The _13_5 form of pair k
   * is 2130839606 + 2k, and the _14_0 form is one more.
   * torviria_vcheckbox_dialog_off_normal_light_13_5 is pair 10: 2130839606 + 20 = 2130839626, as
   * declared.
   */
  public static final int torviria_vcheckbox_dialog_off_normal_light_13_5 = 2130839626;

  public static final int torviria_vcheckbox_dialog_off_normal_light_14_0 = 2130839627;

  public static final int torviria_vcheckbox_dialog_on_normal_light_13_5 = 2130839628;

  public static final int torviria_vcheckbox_dialog_on_normal_light_14_0 = 2130839629;

  public static final int torviria_vcheckbox_off_normal_light_13_5 = 2130839630;

  public static final int torviria_vcheckbox_off_normal_light_14_0 = 2130839631;

  public static final int torviria_vcheckbox_on_normal_light_13_5 = 2130839632;

  public static final int torviria_vcheckbox_on_normal_light_14_0 = 2130839633;

  public static final int torviria_vcheckbox_part_none_anim_off_light_13_5 = 2130839634;

  public static final int torviria_vcheckbox_part_none_anim_off_light_14_0 = 2130839635;

  public static final int torviria_vcheckbox_part_none_anim_on_light_13_5 = 2130839636;

  public static final int torviria_vcheckbox_part_none_anim_on_light_14_0 = 2130839637;

  public static final int torviria_vcheckbox_part_none_picture_anim_off_light_13_5 = 2130839638;

  public static final int torviria_vcheckbox_part_none_picture_anim_off_light_14_0 = 2130839639;

  public static final int torviria_vcheckbox_part_none_picture_anim_on_light_13_5 = 2130839640;

  public static final int torviria_vcheckbox_part_none_picture_anim_on_light_14_0 = 2130839641;

  public static final int torviria_vcheckbox_part_on_normal_light_13_5 = 2130839642;

  public static final int torviria_vcheckbox_part_on_normal_light_14_0 = 2130839643;

  public static final int torviria_vcheckbox_picture_off_normal_light_13_5 = 2130839644;

  public static final int torviria_vcheckbox_picture_off_normal_light_14_0 = 2130839645;

  public static final int torviria_vcheckbox_picture_on_normal_light_13_5 = 2130839646;

  public static final int torviria_vcheckbox_picture_on_normal_light_14_0 = 2130839647;

  public static final int torviria_vcheckbox_picture_part_on_normal_light_13_5 = 2130839648;

  public static final int torviria_vcheckbox_picture_part_on_normal_light_14_0 = 2130839649;

  /**
   * torviria_vedittext_default_background_rom13_5 and _text_cursor_rom13_5 hold 2130839650 and
   * 2130839651, right after the last checkbox value.
   */
  public static final int torviria_vedittext_default_background_rom13_5 = 2130839650;

  public static final int torviria_vedittext_default_text_cursor_rom13_5 = 2130839651;

  /**
   * torviria_vedittext_default_text_cursor_rom13_5 is 2130839651 and this field is 2130839654, so
   * two values are skipped.
   */
  public static final int torviria_vlistitem_badge_background_rom13_0 = 2130839654;

  /**
   * The content arrow fields hold 2130839655 to 2130839659. The order is disable_rom14_0, the
   * three normal forms, then torviria_vlistitem_content_icon_arrow_right_rom14_0, which has no
   * state word. torviria_vlistitem_badge_background_rom13_0, at 2130839654, comes directly before
   * them.
   */
  public static final int torviria_vlistitem_content_icon_arrow_right_disable_rom14_0 = 2130839655;

  public static final int torviria_vlistitem_content_icon_arrow_right_normal_rom14_0 = 2130839656;

  /**
   * torviria_vlistitem_content_icon_arrow_right_normal comes in rom14_0, rom16_0 and vos7_0 forms
   * at 2130839656 to 2130839658. The heading fields repeat this at 2130839661 to 2130839663.
   */
  public static final int torviria_vlistitem_content_icon_arrow_right_normal_rom16_0 = 2130839657;

  public static final int torviria_vlistitem_content_icon_arrow_right_normal_vos7_0 = 2130839658;

  public static final int torviria_vlistitem_content_icon_arrow_right_rom14_0 = 2130839659;

  /**
   * Each heading arrow field is the content field with the same tail plus five. disable goes from
   * 2130839655 to 2130839660, and the three normal forms go from 2130839656 to 2130839658 up to
   * 2130839661 to 2130839663. The stateless rom14_0 form goes from 2130839659 to 2130839664.
   */
  public static final int torviria_vlistitem_heading_icon_arrow_right_disable_rom14_0 = 2130839660;

  public static final int torviria_vlistitem_heading_icon_arrow_right_normal_rom14_0 = 2130839661;

  public static final int torviria_vlistitem_heading_icon_arrow_right_normal_rom16_0 = 2130839662;

  public static final int torviria_vlistitem_heading_icon_arrow_right_normal_vos7_0 = 2130839663;

  public static final int torviria_vlistitem_heading_icon_arrow_right_rom14_0 = 2130839664;

  /**
   * The torviria_vlistitem_icon_arrow fields hold 2130839665 to 2130839682 in name order.
   */
  public static final int torviria_vlistitem_icon_arrow_disable_rom13_0 = 2130839665;

  public static final int torviria_vlistitem_icon_arrow_down_normal_rom13_5 = 2130839666;

  public static final int torviria_vlistitem_icon_arrow_down_normal_rom14_0 = 2130839667;

  public static final int torviria_vlistitem_icon_arrow_down_normal_vos7_0 = 2130839668;

  public static final int torviria_vlistitem_icon_arrow_down_pressed_rom13_5 = 2130839669;

  public static final int torviria_vlistitem_icon_arrow_down_pressed_rom14_0 = 2130839670;

  public static final int torviria_vlistitem_icon_arrow_down_rom13_5 = 2130839671;

  public static final int torviria_vlistitem_icon_arrow_down_rom14_0 = 2130839672;

  public static final int torviria_vlistitem_icon_arrow_normal_rom13_0 = 2130839673;

  public static final int torviria_vlistitem_icon_arrow_right_blue_normal_rom13_5 = 2130839674;

  public static final int torviria_vlistitem_icon_arrow_right_blue_normal_rom14_0 = 2130839675;

  public static final int torviria_vlistitem_icon_arrow_rom13_0 = 2130839676;

  /**
   * The up arrows only partly mirror the down arrows. Down has normal forms for rom13_5, rom14_0
   * and vos7_0 at 2130839666 to 2130839668, while up has no vos7_0 form. The offset from down to
   * up is 11 for the normal forms, 2130839666 to 2130839677. It is 10 for the pressed and plain
   * forms, as with torviria_vlistitem_icon_arrow_down_pressed_rom13_5 at 2130839669 and its up
   * form at 2130839679.
   */
  public static final int torviria_vlistitem_icon_arrow_up_normal_rom13_5 = 2130839677;

  public static final int torviria_vlistitem_icon_arrow_up_normal_rom14_0 = 2130839678;

  public static final int torviria_vlistitem_icon_arrow_up_pressed_rom13_5 = 2130839679;

  public static final int torviria_vlistitem_icon_arrow_up_pressed_rom14_0 = 2130839680;

  public static final int torviria_vlistitem_icon_arrow_up_rom13_5 = 2130839681;

  public static final int torviria_vlistitem_icon_arrow_up_rom14_0 = 2130839682;

  /**
   * The torviria_vlistpopupwindow fields hold 2130839683 to 2130839685.
   */
  public static final int torviria_vlistpopupwindow_dot_rom13_0 = 2130839683;

  public static final int torviria_vlistpopupwindow_popup_background_rom13_0 = 2130839684;

  public static final int torviria_vlistpopupwindow_scroller_handle_vertical_rom13_0 = 2130839685;

  /**
   * torviria_vlistpopupwindow_scroller_handle_vertical_rom13_0 is 2130839685 and this field is
   * 2130839707. The 21 values in between belong to no name here.
   */
  public static final int torviria_vpageindicator_black_indicator_selected = 2130839707;

  /**
   * The torviria_vpageindicator fields hold 2130839707 to 2130839710, as black selected, black
   * unselected, white selected and white unselected. Each unselected form is its selected form
   * plus one, and the white pair is the black pair plus two.
   */
  public static final int torviria_vpageindicator_black_indicator_unselected = 2130839708;

  public static final int torviria_vpageindicator_white_indicator_selected = 2130839709;

  public static final int torviria_vpageindicator_white_indicator_unselected = 2130839710;

  /**
   * The torviria_vprogress fields hold 2130839711 to 2130839716 with no gap.
   */
  public static final int torviria_vprogress_light_change_color_rom13_5 = 2130839711;

  public static final int torviria_vprogress_light_drawable_rom12_0 = 2130839712;

  public static final int torviria_vprogress_light_rom13_5 = 2130839713;

  public static final int torviria_vprogress_light_v17_change_color_rom13_5 = 2130839714;

  public static final int torviria_vprogress_light_v17_rom13_5 = 2130839715;

  public static final int torviria_vprogressbar_horizontal_fos14_0 = 2130839716;

  /**
   * The torviria_vradiobutton fields hold 2130839717 to 2130839720.
   */
  public static final int torviria_vradiobutton_light_anim_off_13_5 = 2130839717;

  public static final int torviria_vradiobutton_light_anim_on_13_5 = 2130839718;

  public static final int torviria_vradiobutton_off_normal_light_13_5 = 2130839719;

  public static final int torviria_vradiobutton_on_normal_light_13_5 = 2130839720;

  /**
   * torviria_vradiobutton_on_normal_light_13_5 is 2130839720 and this field is 2130839733, leaving
   * twelve values unused.
   */
  public static final int torviria_vspinner_arrow_rom16_0 = 2130839733;

  /**
   * The vspinner names run from 2130839733 to 2130839738, with this one at 2130839734. The arrow
   * at 2130839733 ends in rom16_0, while the other five end in rom13_0.
   */
  public static final int torviria_vspinner_arrow_rotation_rom13_0 = 2130839734;

  public static final int torviria_vspinner_list_selector_rom13_0 = 2130839735;

  public static final int torviria_vspinner_popup_background_rom13_0 = 2130839736;

  public static final int torviria_vspinner_scroller_bar_vertical_rom13_0 = 2130839737;

  public static final int torviria_vspinner_tick_rom13_0 = 2130839738;

  /**
   * torviria_vspinnner_arrow_rom13_0, 2130839739, is a separate field from
   * torviria_vspinner_arrow_rom16_0, 2130839733. Their spellings differ, so each sorts to its own
   * place.
   */
  public static final int torviria_vspinnner_arrow_rom13_0 = 2130839739;

  public static final int torviria_vtablayout_background_rom13_0 = 2130839740;

  /**
   * torviria_vtablayout_background_rom13_0 and _vos5_0 hold 2130839740 and 2130839741.
   */
  public static final int torviria_vtablayout_background_vos5_0 = 2130839741;

  /**
   * torviria_vtablayout_default_indicator_rom13_0 and torviria_vtablayout_icon_mask_bg_rom13_0
   * hold 2130839742 and 2130839743, after the two background forms.
   */
  public static final int torviria_vtablayout_default_indicator_rom13_0 = 2130839742;

  public static final int torviria_vtablayout_icon_mask_bg_rom13_0 = 2130839743;

  /**
   * The torviria_vtipscard_help_guide_close forms include rom15_0 at 2130839746 and rom_15_0 at
   * 2130839748. These are different fields whose names differ by an underscore.
   */
  public static final int torviria_vtipscard_apply_global_help_guide_close = 2130839744;

  public static final int torviria_vtipscard_help_guide_close = 2130839745;

  public static final int torviria_vtipscard_help_guide_close_rom15_0 = 2130839746;

  public static final int torviria_vtipscard_help_guide_close_rom16_0 = 2130839747;

  public static final int torviria_vtipscard_help_guide_close_rom_15_0 = 2130839748;

  /**
   * torviria_vtipscard_help_guide_close_rom_15_0 is 2130839748 and this field is 2130839758. The
   * nine values in between match no field here.
   */
  public static final int torviria_vtoolbar_icon_add_rom13_5 = 2130839758;

  /**
   * The torviria_vtoolbar_icon_ fields run without a gap from add, at 2130839758, to voice, at
   * 2130839808. That is 51 fields, each ending _rom13_5. The two window_scale fields with mixed
   * suffixes come directly after, at 2130839809 and 2130839810.
   */
  public static final int torviria_vtoolbar_icon_adjust_font_rom13_5 = 2130839759;

  public static final int torviria_vtoolbar_icon_all_view_rom13_5 = 2130839760;

  public static final int torviria_vtoolbar_icon_camera_rom13_5 = 2130839761;

  public static final int torviria_vtoolbar_icon_choose_rom13_5 = 2130839762;

  public static final int torviria_vtoolbar_icon_close_x_rom13_5 = 2130839763;

  public static final int torviria_vtoolbar_icon_complete_rom13_5 = 2130839764;

  public static final int torviria_vtoolbar_icon_contact_rom13_5 = 2130839765;

  public static final int torviria_vtoolbar_icon_convert_doc_rom13_5 = 2130839766;

  public static final int torviria_vtoolbar_icon_delete_rom13_5 = 2130839767;

  public static final int torviria_vtoolbar_icon_delivery_rom13_5 = 2130839768;

  public static final int torviria_vtoolbar_icon_details_rom13_5 = 2130839769;

  public static final int torviria_vtoolbar_icon_edit_rom13_5 = 2130839770;

  public static final int torviria_vtoolbar_icon_email_rom13_5 = 2130839771;

  public static final int torviria_vtoolbar_icon_export_rom13_5 = 2130839772;

  public static final int torviria_vtoolbar_icon_filter_rom13_5 = 2130839773;

  public static final int torviria_vtoolbar_icon_fun_description_rom13_5 = 2130839774;

  public static final int torviria_vtoolbar_icon_game_data_rom13_5 = 2130839775;

  public static final int torviria_vtoolbar_icon_help_rom13_5 = 2130839776;

  public static final int torviria_vtoolbar_icon_history_rom13_5 = 2130839777;

  public static final int torviria_vtoolbar_icon_home_rom13_5 = 2130839778;

  public static final int torviria_vtoolbar_icon_label_rom13_5 = 2130839779;

  public static final int torviria_vtoolbar_icon_like_rom13_5 = 2130839780;

  public static final int torviria_vtoolbar_icon_list_rom13_5 = 2130839781;

  public static final int torviria_vtoolbar_icon_listen_off_rom13_5 = 2130839782;

  public static final int torviria_vtoolbar_icon_listen_on_rom13_5 = 2130839783;

  public static final int torviria_vtoolbar_icon_menu_rom13_5 = 2130839784;

  public static final int torviria_vtoolbar_icon_message_rom13_5 = 2130839785;

  public static final int torviria_vtoolbar_icon_more_rom13_5 = 2130839786;

  public static final int torviria_vtoolbar_icon_music_recognizer_rom13_5 = 2130839787;

  public static final int torviria_vtoolbar_icon_next_rom13_5 = 2130839788;

  public static final int torviria_vtoolbar_icon_option_rom13_5 = 2130839789;

  public static final int torviria_vtoolbar_icon_palace_grid_rom13_5 = 2130839790;

  public static final int torviria_vtoolbar_icon_picture_rom13_5 = 2130839791;

  public static final int torviria_vtoolbar_icon_previous_rom13_5 = 2130839792;

  public static final int torviria_vtoolbar_icon_projection_screen_rom13_5 = 2130839793;

  public static final int torviria_vtoolbar_icon_ring_bell_rom13_5 = 2130839794;

  public static final int torviria_vtoolbar_icon_save_rom13_5 = 2130839795;

  public static final int torviria_vtoolbar_icon_scan_card_rom13_5 = 2130839796;

  public static final int torviria_vtoolbar_icon_scan_rom13_5 = 2130839797;

  public static final int torviria_vtoolbar_icon_schedule_rom13_5 = 2130839798;

  public static final int torviria_vtoolbar_icon_search_rom13_5 = 2130839799;

  public static final int torviria_vtoolbar_icon_settings_rom13_5 = 2130839800;

  public static final int torviria_vtoolbar_icon_share_rom13_5 = 2130839801;

  public static final int torviria_vtoolbar_icon_shop_cart_rom13_5 = 2130839802;

  public static final int torviria_vtoolbar_icon_sort_rom13_5 = 2130839803;

  public static final int torviria_vtoolbar_icon_timer_rom13_5 = 2130839804;

  public static final int torviria_vtoolbar_icon_traffic_switch_rom13_5 = 2130839805;

  public static final int torviria_vtoolbar_icon_unlock_rom13_5 = 2130839806;

  public static final int torviria_vtoolbar_icon_video_rom13_5 = 2130839807;

  public static final int torviria_vtoolbar_icon_voice_rom13_5 = 2130839808;

  /**
   * torviria_vtoolbar_icon_window_scale_big_vos6 at 2130839809 and
   * torviria_vtoolbar_icon_window_scale_small_rom13_5 at 2130839810 have different suffixes. Pair
   * them by exact name.
   */
  public static final int torviria_vtoolbar_icon_window_scale_big_vos6 = 2130839809;

  public static final int torviria_vtoolbar_icon_window_scale_small_rom13_5 = 2130839810;

  /**
   * torviria_vtoolbar_icon_window_scale_small_rom13_5 is 2130839810 and this field is 2130839813,
   * so two values are skipped.
   */
  public static final int pay_qr_code_21 = 2130839813;

  /**
   * pay_qr_code_22 is one above pay_qr_code_21. The pay_qr_code_ fields hold 2130839813 to
   * 2130839830 and the pay_scan_ fields hold 2130839831 to 2130839847, with no gap between the two
   * groups.
   */
  public static final int pay_qr_code_22 = 2130839814;

  public static final int pay_qr_code_dark_wallpaper = 2130839815;

  public static final int pay_qr_code_light_wallpaper = 2130839816;

  public static final int pay_qr_code_min_new = 2130839817;

  public static final int pay_qr_code_new = 2130839818;

  public static final int pay_qr_code_night_21 = 2130839819;

  public static final int pay_qr_code_night_22 = 2130839820;

  public static final int pay_qr_code_night_new = 2130839821;

  public static final int pay_qr_code_wechat_21 = 2130839822;

  public static final int pay_qr_code_wechat_22 = 2130839823;

  public static final int pay_qr_code_wechat_dark_wallpaper = 2130839824;

  public static final int pay_qr_code_wechat_light_wallpaper = 2130839825;

  public static final int pay_qr_code_wechat_min_21 = 2130839826;

  public static final int pay_qr_code_wechat_new = 2130839827;

  public static final int pay_qr_code_wechat_night_21 = 2130839828;

  public static final int pay_qr_code_wechat_night_22 = 2130839829;

  public static final int pay_qr_code_wechat_night_new = 2130839830;

  /**
   * The pay_scan_ set has 17 names and the pay_qr_code_ set has 18. The qr set has one name at
   * 2130839826 with no scan counterpart. For names before that slot a scan handle is the qr handle
   * plus 18: pay_scan_21 is 2130839813 + 18 = 2130839831. For the four names after it the offset
   * drops to 17, so 2130839827 in the qr set corresponds to 2130839844 in the scan set.
   */
  public static final int pay_scan_21 = 2130839831;

  public static final int pay_scan_22 = 2130839832;

  public static final int pay_scan_dark_wallpaper = 2130839833;

  public static final int pay_scan_light_wallpaper = 2130839834;

  public static final int pay_scan_min_new = 2130839835;

  public static final int pay_scan_new = 2130839836;

  public static final int pay_scan_night_21 = 2130839837;

  public static final int pay_scan_night_22 = 2130839838;

  public static final int pay_scan_night_new = 2130839839;

  public static final int pay_scan_wechat_21 = 2130839840;

  public static final int pay_scan_wechat_22 = 2130839841;

  public static final int pay_scan_wechat_dark_wallpaper = 2130839842;

  public static final int pay_scan_wechat_light_wallpaper = 2130839843;

  public static final int pay_scan_wechat_new = 2130839844;

  public static final int pay_scan_wechat_night_21 = 2130839845;

  public static final int pay_scan_wechat_night_22 = 2130839846;

  public static final int pay_scan_wechat_night_new = 2130839847;

  /**
   * performer_selete_bg holds 2130839849, which skips 2130839848 after the last pay_scan_ field.
   * performer_unselete_bg follows at 2130839850. Both names are spelled selete.
   */
  public static final int performer_selete_bg = 2130839849;

  public static final int performer_unselete_bg = 2130839850;

  public static final int permission_dialog_bg = 2130839851;

  public static final int permission_guide_background = 2130839852;

  public static final int permission_guide_dialog_background = 2130839853;

  public static final int phone_with_game_cube = 2130839854;

  public static final int photo_translate_ic = 2130839855;

  public static final int photo_translate_ic_dark_wallpaper = 2130839856;

  public static final int photo_translate_ic_light_wallpaper = 2130839857;

  public static final int photo_translate_ic_min = 2130839858;

  public static final int photo_translate_ic_night = 2130839859;

  /**
   * platform_reminder holds 2130839860, with _min and _night forms at 2130839861 and 2130839862.
   */
  public static final int platform_reminder = 2130839860;

  public static final int platform_reminder_min = 2130839861;

  public static final int platform_reminder_night = 2130839862;

  /**
   * The seven point_ fields hold 2130839863 to 2130839869: atomic_island, component_suggestion,
   * general_notice, headset, smart_desktop_card, vehicle_mounted and watch.
   */
  public static final int point_atomic_island = 2130839863;

  public static final int point_component_suggestion = 2130839864;

  public static final int point_general_notice = 2130839865;

  public static final int point_headset = 2130839866;

  public static final int point_smart_desktop_card = 2130839867;

  public static final int point_vehicle_mounted = 2130839868;

  public static final int point_watch = 2130839869;

  /**
   * polymeric_divider, at 2130839870, and polymeric_obrivik_divider, at 2130839872, are separate
   * fields, with polymeric_layout_bg between them at 2130839871.
   */
  public static final int polymeric_divider = 2130839870;

  public static final int polymeric_layout_bg = 2130839871;

  public static final int polymeric_obrivik_divider = 2130839872;

  public static final int polymeric_top_bg = 2130839873;

  public static final int preference_list_divider_material = 2130839874;

  public static final int quark = 2130839875;

  public static final int race_arrow = 2130839876;

  public static final int railway_12306_app_icon = 2130839877;

  public static final int railway_12306_app_new_icon = 2130839878;

  public static final int railway_app_icon = 2130839879;

  public static final int railway_function_bg = 2130839880;

  public static final int railway_function_night_bg = 2130839881;

  /**
   * rate_back holds 2130839882, with _min and _night forms at 2130839883 and 2130839884.
   */
  public static final int rate_back = 2130839882;

  public static final int rate_back_min = 2130839883;

  public static final int rate_back_night = 2130839884;

  public static final int redbag = 2130839885;

  public static final int reduce_referral_services_reason_bg = 2130839886;

  public static final int reduce_referral_services_reason_night_bg = 2130839887;

  public static final int reduce_referral_services_reason_selected_bg = 2130839888;

  public static final int reminder_rule_defult = 2130839889;

  public static final int reminder_rule_selected = 2130839890;

  public static final int round_black_bg = 2130839891;

  public static final int round_rect_background = 2130839892;

  /**
   * The s_ fields run from 2130839893 to 2130839914, 22 names on 22 values. Only s_cloudy and
   * s_sun have _night forms, at 2130839894 and 2130839912, each one above its plain form.
   * s_frezzing_rain is spelled frezzing.
   */
  public static final int s_cloudy = 2130839893;

  public static final int s_cloudy_night = 2130839894;

  public static final int s_cold = 2130839895;

  public static final int s_flyash = 2130839896;

  public static final int s_fog = 2130839897;

  public static final int s_frezzing_rain = 2130839898;

  public static final int s_hail = 2130839899;

  public static final int s_heat = 2130839900;

  public static final int s_rain_big = 2130839901;

  public static final int s_rain_middle = 2130839902;

  public static final int s_rain_small = 2130839903;

  public static final int s_sandstorm = 2130839904;

  public static final int s_shade = 2130839905;

  public static final int s_sleet = 2130839906;

  public static final int s_snow_big = 2130839907;

  public static final int s_snow_ice = 2130839908;

  public static final int s_snow_middle = 2130839909;

  public static final int s_snow_small = 2130839910;

  public static final int s_sun = 2130839911;

  public static final int s_sun_night = 2130839912;

  public static final int s_thundershower = 2130839913;

  public static final int s_wind = 2130839914;

  /**
   * scan_code_ride_ic holds 2130839915, its _dark_wallpaper form holds 2130839916, and
   * scan_code_ride_min holds 2130839917. The min name drops the _ic part.
   */
  public static final int scan_code_ride_ic = 2130839915;

  public static final int scan_code_ride_ic_dark_wallpaper = 2130839916;

  public static final int scan_code_ride_min = 2130839917;

  public static final int schedule_back = 2130839918;

  /**
   * The schedule_ fields from schedule_card_special_bg to schedule_watch_settings_bg_preview hold
   * 2130839919 to 2130839925. schedule_cp_general_notice and schedule_watch_settings_bg each have
   * a _preview form on the next value.
   */
  public static final int schedule_card_special_bg = 2130839919;

  public static final int schedule_cp_general_notice = 2130839920;

  public static final int schedule_cp_general_notice_preview = 2130839921;

  public static final int schedule_faq = 2130839922;

  public static final int schedule_round_red = 2130839923;

  public static final int schedule_watch_settings_bg = 2130839924;

  public static final int schedule_watch_settings_bg_preview = 2130839925;

  public static final int search_background = 2130839926;

  public static final int search_bg = 2130839927;

  public static final int search_delet = 2130839928;

  public static final int search_delete_normal = 2130839929;

  public static final int search_location = 2130839930;

  public static final int selector_address_favorites_popupwindow_down = 2130839931;

  public static final int selector_address_favorites_popupwindow_up = 2130839932;

  /**
   * setting_btn_bg_bottom holds 2130839934, which skips 2130839933 after
   * selector_address_favorites_popupwindow_up.
   */
  public static final int setting_btn_bg_bottom = 2130839934;

  public static final int setting_cp_headset = 2130839935;

  public static final int settings_default_profile_grey = 2130839936;

  public static final int shape_bt_bg = 2130839937;

  /**
   * shape_bt_bg_disageree holds 2130839939, two above shape_bt_bg at 2130839937, so 2130839938 is
   * skipped. The name is spelled disageree.
   */
  public static final int shape_bt_bg_disageree = 2130839939;

  public static final int shape_round_corner = 2130839940;

  public static final int shape_round_corner_disable = 2130839941;

  /**
   * shape_white_bg holds 2130839943, which skips 2130839942 after shape_round_corner_disable. From
   * here the values run without a gap to tips_close at 2130840070, 128 fields.
   */
  public static final int shape_white_bg = 2130839943;

  public static final int shunfengsuyun = 2130839944;

  public static final int split = 2130839945;

  public static final int sport_checkbox_style_selector = 2130839946;

  public static final int sport_ic = 2130839947;

  public static final int state_changed_red_bg = 2130839948;

  public static final int station_back_ic = 2130839949;

  public static final int station_back_ic_min = 2130839950;

  public static final int station_icon = 2130839951;

  public static final int sub_todo_icon = 2130839952;

  public static final int sub_todo_icon_min = 2130839953;

  public static final int sub_todo_icon_night = 2130839954;

  public static final int submit_color = 2130839955;

  /**
   * The subway_ fields hold 2130839956 to 2130839972 with no gap. Three of the names come in
   * plain, _sim, _small and _small_sim forms. The last of those three also has two wallpaper forms
   * just after its plain value, so its _sim form is the plain value plus three (2130839967 + 3 =
   * 2130839970), not plus one.
   */
  public static final int subway_alipay = 2130839956;

  public static final int subway_alipay_sim = 2130839957;

  public static final int subway_alipay_small = 2130839958;

  public static final int subway_alipay_small_sim = 2130839959;

  public static final int subway_qrcode = 2130839960;

  public static final int subway_qrcode_sim = 2130839961;

  public static final int subway_ride_code_setting_close = 2130839962;

  public static final int subway_wechat = 2130839963;

  public static final int subway_wechat_sim = 2130839964;

  public static final int subway_wechat_small = 2130839965;

  public static final int subway_wechat_small_sim = 2130839966;

  public static final int subway_yun = 2130839967;

  public static final int subway_yun_dark_wallpaper = 2130839968;

  public static final int subway_yun_light_wallpaper = 2130839969;

  public static final int subway_yun_sim = 2130839970;

  public static final int subway_yun_small = 2130839971;

  public static final int subway_yun_small_sim = 2130839972;

  /**
   * sug_widget_item_eight and _four each have a _dialog form one above: 2130839973 and 2130839974,
   * then 2130839975 and 2130839976.
   */
  public static final int sug_widget_item_eight = 2130839973;

  public static final int sug_widget_item_eight_dialog = 2130839974;

  public static final int sug_widget_item_four = 2130839975;

  public static final int sug_widget_item_four_dialog = 2130839976;

  /**
   * From here the suggestion fields run without a gap to suggetion_taxi at 2130840037, 61 fields.
   * Many names come as plain, _dark and _minimalism on consecutive values.
   * suggestion_foogroupbuy_minimalism, at 2130839995, and suggestion_music_play_minimalism, at
   * 2130840006, have no plain or _dark form of the same stem beside them.
   */
  public static final int suggestion_aliplaytaxi = 2130839977;

  public static final int suggestion_cloudmusic_music_play = 2130839978;

  public static final int suggestion_cloudmusic_music_play_dark = 2130839979;

  public static final int suggestion_eleme_food_groupbuy_bg = 2130839980;

  public static final int suggestion_eleme_food_groupbuy_bg_dark = 2130839981;

  public static final int suggestion_eleme_food_groupbuy_bg_minimalism = 2130839982;

  public static final int suggestion_eleme_foogroupbuy = 2130839983;

  public static final int suggestion_eleme_foogroupbuy_dark = 2130839984;

  public static final int suggestion_entertainment_bg = 2130839985;

  public static final int suggestion_entertainment_bg_dark = 2130839986;

  public static final int suggestion_entertainment_bg_minimalism = 2130839987;

  public static final int suggestion_entertainment_newyear_bg = 2130839988;

  public static final int suggestion_entertainment_newyear_dark_bg = 2130839989;

  public static final int suggestion_entertainment_yuandan_bg = 2130839990;

  public static final int suggestion_entertainment_yuandan_dark_bg = 2130839991;

  public static final int suggestion_flightmode_min = 2130839992;

  public static final int suggestion_flightmode_min_new = 2130839993;

  public static final int suggestion_flightmode_normal = 2130839994;

  public static final int suggestion_foogroupbuy_minimalism = 2130839995;

  public static final int suggestion_information_reading = 2130839996;

  public static final int suggestion_information_reading_minimalism = 2130839997;

  public static final int suggestion_kugou_music_play = 2130839998;

  public static final int suggestion_kugou_music_play_dark = 2130839999;

  public static final int suggestion_leisure_video_bg = 2130840000;

  public static final int suggestion_leisure_video_bg_dark = 2130840001;

  public static final int suggestion_leisure_video_bg_minimalism = 2130840002;

  public static final int suggestion_meituan_food_groupbuy_bg = 2130840003;

  public static final int suggestion_meituan_food_groupbuy_bg_dark = 2130840004;

  public static final int suggestion_meituan_foogroupbuy_dark = 2130840005;

  public static final int suggestion_music_play_minimalism = 2130840006;

  public static final int suggestion_qqmusic_music_play = 2130840007;

  public static final int suggestion_qqmusic_music_play_dark = 2130840008;

  public static final int suggestion_route_book_bg = 2130840009;

  public static final int suggestion_route_book_bg_dark = 2130840010;

  public static final int suggestion_route_book_bg_min = 2130840011;

  /**
   * The five suggestion_taxi_ states, arrive, call, coming, no_answer and queue, each take three
   * values as plain, _dark and _minimalism, from 2130840012 to 2130840026. A value is 2130840012,
   * plus 3 times the state index, plus the variant index. suggestion_taxi_queue_dark is state 4,
   * variant 1: 2130840012 + 12 + 1 = 2130840025.
   */
  public static final int suggestion_taxi_arrive = 2130840012;

  public static final int suggestion_taxi_arrive_dark = 2130840013;

  public static final int suggestion_taxi_arrive_minimalism = 2130840014;

  public static final int suggestion_taxi_call = 2130840015;

  public static final int suggestion_taxi_call_dark = 2130840016;

  public static final int suggestion_taxi_call_minimalism = 2130840017;

  public static final int suggestion_taxi_coming = 2130840018;

  public static final int suggestion_taxi_coming_dark = 2130840019;

  public static final int suggestion_taxi_coming_minimalism = 2130840020;

  public static final int suggestion_taxi_no_answer = 2130840021;

  public static final int suggestion_taxi_no_answer_dark = 2130840022;

  public static final int suggestion_taxi_no_answer_minimalism = 2130840023;

  public static final int suggestion_taxi_queue = 2130840024;

  public static final int suggestion_taxi_queue_dark = 2130840025;

  public static final int suggestion_taxi_queue_minimalism = 2130840026;

  public static final int suggestion_trip_bg = 2130840027;

  public static final int suggestion_trip_bg_night = 2130840028;

  public static final int suggestion_trip_jijian = 2130840029;

  public static final int suggestion_trip_lunar_new_year = 2130840030;

  public static final int suggestion_trip_lunar_new_year_night = 2130840031;

  public static final int suggestion_trip_new_year = 2130840032;

  public static final int suggestion_trip_new_year_night = 2130840033;

  public static final int suggestion_upgrade_bg = 2130840034;

  public static final int suggestion_upgrade_bg_dark = 2130840035;

  public static final int suggestion_upgrade_bg_minimalism = 2130840036;

  /**
   * suggetion_taxi holds 2130840037 and is spelled suggetion, so its name is outside the
   * suggestion_taxi_ set above. taxi_call_normal, later at 2130840043, is also a separate field.
   */
  public static final int suggetion_taxi = 2130840037;

  /**
   * obrivik_state_changed_red_bg holds 2130840038, right after suggetion_taxi, though its spelling
   * would sort it among the o names. state_changed_red_bg, at 2130839948, is a separate field.
   */
  public static final int obrivik_state_changed_red_bg = 2130840038;

  public static final int svg_location_place_search = 2130840039;

  public static final int tab_indicator = 2130840040;

  public static final int tab_indicator_text_button = 2130840041;

  public static final int tab_txt_sel = 2130840042;

  public static final int taxi_call_normal = 2130840043;

  public static final int taxi_watch_settings_bg = 2130840044;

  public static final int test_custom_background = 2130840045;

  public static final int test_level_drawable = 2130840046;

  public static final int text_translate_ic = 2130840047;

  public static final int text_translate_ic_dark_wallpaper = 2130840048;

  public static final int text_translate_ic_light_wallpaper = 2130840049;

  public static final int text_translate_ic_min = 2130840050;

  public static final int text_translate_ic_night = 2130840051;

  /**
   * tick_todo_checklist has _dark and _min forms at 2130840053 and 2130840054. sub_todo_icon,
   * earlier, uses _min and _night forms instead, at 2130839953 and 2130839954.
   */
  public static final int tick_todo_checklist = 2130840052;

  public static final int tick_todo_checklist_dark = 2130840053;

  public static final int tick_todo_checklist_min = 2130840054;

  /**
   * time_dot and time_dot_night hold 2130840055 and 2130840056. The time_line names do not pair
   * the same way. time_line is 2130840057, time_line2 and time_line2_night take 2130840058 and
   * 2130840059, and time_line_night comes last at 2130840060, three above its plain form.
   */
  public static final int time_dot = 2130840055;

  public static final int time_dot_night = 2130840056;

  public static final int time_line = 2130840057;

  public static final int time_line2 = 2130840058;

  public static final int time_line2_night = 2130840059;

  public static final int time_line_night = 2130840060;

  public static final int time_schedule_circle_normal = 2130840061;

  public static final int tipinfo_bg = 2130840062;

  public static final int tipinfo_bg_night = 2130840063;

  public static final int tipinfo_min_bg = 2130840064;

  public static final int tips_bg = 2130840065;

  public static final int tips_bg_shape = 2130840066;

  public static final int tips_bg_shape_os5 = 2130840067;

  /**
   * tips_card_help_guide_bg holds 2130840068 and its _rom_15_0 form holds 2130840069. tips_close
   * follows at 2130840070, the end of the unbroken run that began at shape_white_bg.
   */
  public static final int tips_card_help_guide_bg = 2130840068;

  public static final int tips_card_help_guide_bg_rom_15_0 = 2130840069;

  public static final int tips_close = 2130840070;

  /**
   * tips_online_hint holds 2130840072, which skips 2130840071 after tips_close.
   */
  public static final int tips_online_hint = 2130840072;

  /**
   * title_blue_bg holds 2130840092, twenty above tips_online_hint at 2130840072, so the nineteen
   * values 2130840073 to 2130840091 are skipped. From here the values run without a gap to
   * travel_train_icon at 2130840135.
   */
  public static final int title_blue_bg = 2130840092;

  public static final int title_damai_blue_bg = 2130840093;

  /**
   * The title_flight_ colour fields hold 2130840094 to 2130840101. Green, red and yellow each have
   * a plain form and an _os4 form one above it. Blue has only the _os4 form and cancel has only a
   * plain form, so plain plus one gives the _os4 handle only for the three complete pairs.
   */
  public static final int title_flight_blue_bg_os4 = 2130840094;

  public static final int title_flight_cancel_bg = 2130840095;

  public static final int title_flight_green_bg = 2130840096;

  public static final int title_flight_green_bg_os4 = 2130840097;

  public static final int title_flight_red_bg = 2130840098;

  public static final int title_flight_red_bg_os4 = 2130840099;

  public static final int title_flight_yellow_bg = 2130840100;

  public static final int title_flight_yellow_bg_os4 = 2130840101;

  public static final int title_history_bg = 2130840102;

  public static final int title_lock_flight_red_bg = 2130840103;

  public static final int title_lock_flight_red_bg_os4 = 2130840104;

  public static final int title_mask_bg = 2130840105;

  public static final int title_train_blue_bg_os4 = 2130840106;

  public static final int title_train_red_bg_os4 = 2130840107;

  public static final int tongchen_auth_desc_bg = 2130840108;

  public static final int tongchen_auth_desc_bg_min = 2130840109;

  public static final int tongcheng_auth_main_bg = 2130840110;

  public static final int tooltip_frame_dark = 2130840111;

  public static final int tooltip_frame_light = 2130840112;

  public static final int train12306_auth_desc_bg = 2130840113;

  public static final int train12306_auth_desc_bg_min = 2130840114;

  public static final int train12306_auth_main_bg = 2130840115;

  public static final int train12306_desc_bg = 2130840116;

  /**
   * The train_cp_ fields hold 2130840117 to 2130840123. component_suggestion, cp_vehicle_mounted
   * and desktop_card each have a _preview form one above, and smart_desktop_card comes last with
   * none. The vehicle name repeats cp, as train_cp_cp_vehicle_mounted.
   */
  public static final int train_cp_component_suggestion = 2130840117;

  public static final int train_cp_component_suggestion_preview = 2130840118;

  public static final int train_cp_cp_vehicle_mounted = 2130840119;

  public static final int train_cp_cp_vehicle_mounted_preview = 2130840120;

  public static final int train_cp_desktop_card = 2130840121;

  public static final int train_cp_desktop_card_preview = 2130840122;

  public static final int train_cp_smart_desktop_card = 2130840123;

  public static final int train_indicator_arrow = 2130840124;

  public static final int train_shape_bt_bg = 2130840125;

  public static final int train_shape_bt_unbind_bg = 2130840126;

  public static final int train_watch_settings_bg = 2130840127;

  public static final int train_watch_settings_bg_preview = 2130840128;

  public static final int travel_flight_icon = 2130840129;

  public static final int travel_lockscreen_abnormal_status_bg = 2130840130;

  public static final int travel_lockscreen_normal_status_bg = 2130840131;

  public static final int travel_right_arrow = 2130840132;

  public static final int travel_right_arrow_history = 2130840133;

  public static final int travel_status_btn_bg = 2130840134;

  public static final int travel_train_icon = 2130840135;

  /**
   * ume_shape_bt_bg holds 2130840137, which skips 2130840136 after travel_train_icon. The norsabex
   * fields start directly after it.
   */
  public static final int ume_shape_bt_bg = 2130840137;

  /**
   * The norsabex fields run from 2130840138 to 2130840148.
   */
  public static final int norsabex_app_big_icon = 2130840138;

  public static final int norsabex_auth_main_bg = 2130840139;

  public static final int norsabex_card_next_bg = 2130840140;

  /**
   * norsabex_card_next_min_bg puts _min mid-name, at 2130840141, next to norsabex_card_next_bg at
   * 2130840140.
   */
  public static final int norsabex_card_next_min_bg = 2130840141;

  public static final int norsabex_check_choose_seat = 2130840142;

  public static final int norsabex_desc_bg = 2130840143;

  /**
   * norsabex_desc_bg and norsabex_desc_bg_min hold 2130840143 and 2130840144.
   */
  public static final int norsabex_desc_bg_min = 2130840144;

  public static final int norsabex_divide_line = 2130840145;

  public static final int norsabex_electronic_board_bg = 2130840146;

  public static final int norsabex_lock_divide_line = 2130840147;

  public static final int norsabex_privacy_icon = 2130840148;

  /**
   * upgrade_arrow_bg holds 2130840149, directly after the last norsabex field at 2130840148.
   */
  public static final int upgrade_arrow_bg = 2130840149;

  public static final int vchat_clock_in_bg = 2130840150;

  public static final int version_flag = 2130840151;

  /**
   * minelin_alert_dialog_btn_background_del holds 2130840153, after version_flag at 2130840151,
   * which skips 2130840152. The next field, at 2130840161, leaves the seven values 2130840154 to
   * 2130840160 unused.
   */
  public static final int minelin_alert_dialog_btn_background_del = 2130840153;

  /**
   * minelin_arrow_dark_01 to minelin_arrow_dark_09 run from 2130840161 to 2130840169, and the light
   * series carries on at 2130840170. An offset of 9 from minelin_arrow_dark_01 therefore gives
   * minelin_arrow_light_01, not an out-of-range value.
   */
  public static final int minelin_arrow_dark_01 = 2130840161;

  public static final int minelin_arrow_dark_02 = 2130840162;

  public static final int minelin_arrow_dark_03 = 2130840163;

  public static final int minelin_arrow_dark_04 = 2130840164;

  public static final int minelin_arrow_dark_05 = 2130840165;

  public static final int minelin_arrow_dark_06 = 2130840166;

  public static final int minelin_arrow_dark_07 = 2130840167;

  public static final int minelin_arrow_dark_08 = 2130840168;

  public static final int minelin_arrow_dark_09 = 2130840169;

  /**
   * For k from 1 to 9, minelin_arrow_dark_0k is 2130840160 + k and minelin_arrow_light_0k is
   * 2130840169 + k, so minelin_arrow_light_05 is 2130840174. A k of 0 or 10 falls outside both
   * series: 2130840160 is unused, and 2130840179 begins the check group.
   */
  public static final int minelin_arrow_light_01 = 2130840170;

  public static final int minelin_arrow_light_02 = 2130840171;

  public static final int minelin_arrow_light_03 = 2130840172;

  public static final int minelin_arrow_light_04 = 2130840173;

  public static final int minelin_arrow_light_05 = 2130840174;

  public static final int minelin_arrow_light_06 = 2130840175;

  public static final int minelin_arrow_light_07 = 2130840176;

  public static final int minelin_arrow_light_08 = 2130840177;

  public static final int minelin_arrow_light_09 = 2130840178;

  /**
   * The minelin_btn_check names come in plain and _svgcolor forms on some entries. Where both
   * exist, as with minelin_btn_check_light_anim_off at 2130840185 and its _svgcolor form at
   * 2130840186, they are distinct handles.
   */
  public static final int minelin_btn_check_all_none_picture_light = 2130840179;

  public static final int minelin_btn_check_all_none_picture_light_anim_off = 2130840180;

  public static final int minelin_btn_check_all_none_picture_light_anim_on = 2130840181;

  public static final int minelin_btn_check_all_none_picture_off_normal_light = 2130840182;

  public static final int minelin_btn_check_all_none_picture_on_normal_light = 2130840183;

  /**
   * The minelin_btn_check fields run from 2130840179 to 2130840218 with no gap.
   */
  public static final int minelin_btn_check_light = 2130840184;

  /**
   * From minelin_btn_check_light_anim_off, at 2130840185, to on_normal_light_svgcolor, at
   * 2130840196, six names each take two values, plain then _svgcolor. The plain form of name j is
   * 2130840185 + 2j and the _svgcolor form is one more. minelin_btn_check_off_normal_light is name
   * 3: 2130840185 + 6 = 2130840191.
   */
  public static final int minelin_btn_check_light_anim_off = 2130840185;

  public static final int minelin_btn_check_light_anim_off_svgcolor = 2130840186;

  public static final int minelin_btn_check_light_anim_on = 2130840187;

  public static final int minelin_btn_check_light_anim_on_svgcolor = 2130840188;

  public static final int minelin_btn_check_off_disable_light = 2130840189;

  public static final int minelin_btn_check_off_disable_light_svgcolor = 2130840190;

  public static final int minelin_btn_check_off_normal_light = 2130840191;

  public static final int minelin_btn_check_off_normal_light_svgcolor = 2130840192;

  public static final int minelin_btn_check_on_disable_light = 2130840193;

  public static final int minelin_btn_check_on_disable_light_svgcolor = 2130840194;

  public static final int minelin_btn_check_on_normal_light = 2130840195;

  public static final int minelin_btn_check_on_normal_light_svgcolor = 2130840196;

  /**
   * The part_all names take twelve values, 2130840197 to 2130840208, and the part_none names take
   * ten, 2130840209 to 2130840218, because part_none has no off_disable or on_disable forms. A
   * part_none handle is the part_all handle plus 12 for the light, anim_off and anim_on forms. The
   * offset is 11 for off_normal (2130840201 to 2130840212), and 10 for on_normal and the picture
   * forms (2130840204 to 2130840214).
   */
  public static final int minelin_btn_check_part_all_light = 2130840197;

  public static final int minelin_btn_check_part_all_light_anim_off = 2130840198;

  public static final int minelin_btn_check_part_all_light_anim_on = 2130840199;

  public static final int minelin_btn_check_part_all_off_disable_light = 2130840200;

  public static final int minelin_btn_check_part_all_off_normal_light = 2130840201;

  public static final int minelin_btn_check_part_all_on_disable_light = 2130840202;

  public static final int minelin_btn_check_part_all_on_normal_light = 2130840203;

  public static final int minelin_btn_check_part_all_picture_light = 2130840204;

  public static final int minelin_btn_check_part_all_picture_light_anim_off = 2130840205;

  public static final int minelin_btn_check_part_all_picture_light_anim_on = 2130840206;

  public static final int minelin_btn_check_part_all_picture_off_normal_light = 2130840207;

  public static final int minelin_btn_check_part_all_picture_on_normal_light = 2130840208;

  public static final int minelin_btn_check_part_none_light = 2130840209;

  public static final int minelin_btn_check_part_none_light_anim_off = 2130840210;

  public static final int minelin_btn_check_part_none_light_anim_on = 2130840211;

  public static final int minelin_btn_check_part_none_off_normal_light = 2130840212;

  public static final int minelin_btn_check_part_none_on_normal_light = 2130840213;

  public static final int minelin_btn_check_part_none_picture_light = 2130840214;

  public static final int minelin_btn_check_part_none_picture_light_anim_off = 2130840215;

  public static final int minelin_btn_check_part_none_picture_light_anim_on = 2130840216;

  public static final int minelin_btn_check_part_none_picture_off_normal_light = 2130840217;

  public static final int minelin_btn_check_part_none_picture_on_normal_light = 2130840218;

  /**
   * minelin_btn_check_part_none_picture_on_normal_light is 2130840218 and this field is 2130840223.
   * The radio group therefore does not start directly after the check group, and four values are
   * unused.
   */
  public static final int minelin_btn_radio_light = 2130840223;

  /**
   * The minelin_btn_radio fields run from 2130840223 to 2130840235 with no gap.
   */
  public static final int minelin_btn_radio_light_anim_off = 2130840224;

  /**
   * Each radio field is the check field with the same tail plus 39. minelin_btn_check_light,
   * 2130840184, maps to minelin_btn_radio_light, 2130840223, and
   * minelin_btn_check_light_anim_off_svgcolor, 2130840186, maps to this field at 2130840225. The
   * rule covers only the thirteen tails both groups share, since the radio group has no part_ or
   * picture forms.
   */
  public static final int minelin_btn_radio_light_anim_off_svgcolor = 2130840225;

  public static final int minelin_btn_radio_light_anim_on = 2130840226;

  public static final int minelin_btn_radio_light_anim_on_svgcolor = 2130840227;

  public static final int minelin_btn_radio_off_disable_light = 2130840228;

  public static final int minelin_btn_radio_off_disable_light_svgcolor = 2130840229;

  public static final int minelin_btn_radio_off_normal_light = 2130840230;

  public static final int minelin_btn_radio_off_normal_light_svgcolor = 2130840231;

  public static final int minelin_btn_radio_on_disable_light = 2130840232;

  public static final int minelin_btn_radio_on_disable_light_svgcolor = 2130840233;

  public static final int minelin_btn_radio_on_normal_light = 2130840234;

  public static final int minelin_btn_radio_on_normal_light_svgcolor = 2130840235;

  /**
   * minelin_btn_radio_on_normal_light_svgcolor is 2130840235 and this field is 2130840242, so six
   * values are skipped between the radio and icon groups.
   */
  public static final int minelin_icon_arrow_dark = 2130840242;

  /**
   * The minelin_icon_arrow fields hold 2130840242 to 2130840249, then minelin_icon_edit_clear at
   * 2130840250.
   */
  public static final int minelin_icon_arrow_disable_dark = 2130840243;

  /**
   * Among the minelin_icon_arrow fields, the disable, normal and pressed states each put dark then
   * light on adjacent values: 2130840243 and 2130840244, 2130840246 and 2130840247, and 2130840248
   * and 2130840249. The stateless pair does not. minelin_icon_arrow_dark is 2130840242 and
   * minelin_icon_arrow_light is 2130840245, three apart.
   */
  public static final int minelin_icon_arrow_disable_light = 2130840244;

  public static final int minelin_icon_arrow_light = 2130840245;

  public static final int minelin_icon_arrow_normal_dark = 2130840246;

  public static final int minelin_icon_arrow_normal_light = 2130840247;

  public static final int minelin_icon_arrow_pressed_dark = 2130840248;

  public static final int minelin_icon_arrow_pressed_light = 2130840249;

  public static final int minelin_icon_edit_clear = 2130840250;

  public static final int minelin_preference_dialog_text_background = 2130840251;

  /**
   * minelin_preference_dialog_text_background and its _rom16 form hold 2130840251 and 2130840252.
   */
  public static final int minelin_preference_dialog_text_background_rom16 = 2130840252;

  /**
   * minelin_preference_edit_text_cursor_background holds 2130840253, directly after the two dialog
   * text background forms.
   */
  public static final int minelin_preference_edit_text_cursor_background = 2130840253;

  /**
   * minelin_progress_anim_light_00 is the only numbered field of its name, at 2130840254.
   * minelin_progress_light follows at 2130840255.
   */
  public static final int minelin_progress_anim_light_00 = 2130840254;

  public static final int minelin_progress_light = 2130840255;

  /**
   * minelin_progress_light is 2130840255 and this field is 2130840260. Four values are skipped
   * before the switch group starts.
   */
  public static final int minelin_switch_state_check_ainm_os2_0 = 2130840260;

  public static final int minelin_switch_state_check_disable_os2_0 = 2130840261;

  public static final int minelin_switch_state_check_os2_0 = 2130840262;

  /**
   * The uncheck trio at 2130840263 to 2130840265 mirrors the check trio at 2130840260 to
   * 2130840262, so each uncheck form is its check form plus three. The animation names are spelled
   * differently: the check form uses ainm and this one uses anim.
   */
  public static final int minelin_switch_state_uncheck_anim_os2_0 = 2130840263;

  public static final int minelin_switch_state_uncheck_disable_os2_0 = 2130840264;

  public static final int minelin_switch_state_uncheck_os2_0 = 2130840265;

  /**
   * The minelin_switch fields run from 2130840260 to 2130840272 with no gap.
   */
  public static final int minelin_switch_thumb_os2_0 = 2130840266;

  /**
   * The switch thumb fields, plain, state_off and state_on, hold 2130840266 to 2130840268. The
   * track fields, plain, disable, off and on, hold 2130840269 to 2130840272. Only the track states
   * carry _light.
   */
  public static final int minelin_switch_thumb_state_off_os2_0 = 2130840267;

  public static final int minelin_switch_thumb_state_on_os2_0 = 2130840268;

  public static final int minelin_switch_track_os2_0 = 2130840269;

  public static final int minelin_switch_track_state_disable_light_os2_0 = 2130840270;

  public static final int minelin_switch_track_state_off_light_os2_0 = 2130840271;

  public static final int minelin_switch_track_state_on_light_os2_0 = 2130840272;

  /**
   * The seven fields from here hold 2130840273 to 2130840279 without a gap. The field after them
   * holds 2130840281, so 2130840280 is skipped.
   */
  public static final int vivo_atom_aod = 2130840273;

  public static final int vivo_atom_keyguard_2 = 2130840274;

  public static final int vivo_atom_launcher_1 = 2130840275;

  public static final int vivo_atom_launcher_2 = 2130840276;

  public static final int vivo_atom_presentation_wallpaper = 2130840277;

  public static final int vivo_atom_presentation_wallpaper_2 = 2130840278;

  public static final int vivo_atom_statusbar = 2130840279;

  public static final int vivo_flip_flight_num_shape_white = 2130840281;

  /**
   * The vivo_keyguard_obrivik fields hold 2130840282 to 2130840289.
   */
  public static final int vivo_keyguard_obrivik_20_card_flight_shape = 2130840282;

  public static final int vivo_keyguard_obrivik_20_shape_white = 2130840283;

  public static final int vivo_keyguard_obrivik_20_white = 2130840284;

  public static final int vivo_keyguard_obrivik_card_flight_from_zongheng = 2130840285;

  public static final int vivo_keyguard_obrivik_card_flight_progress = 2130840286;

  /**
   * vivo_keyguard_obrivik_flight_num_shape_red, _white and _white_os4 hold 2130840287 to
   * 2130840289.
   */
  public static final int vivo_keyguard_obrivik_flight_num_shape_red = 2130840287;

  public static final int vivo_keyguard_obrivik_flight_num_shape_white = 2130840288;

  public static final int vivo_keyguard_obrivik_flight_num_shape_white_os4 = 2130840289;

  /**
   * vivo_keyguard_obrivik_flight_num_shape_white_os4 is 2130840289 and this field is 2130840300,
   * leaving ten values unused.
   */
  public static final int vivo_phone_aod = 2130840300;

  /**
   * Together with the field above, these four hold 2130840300 to 2130840303 without a gap, ending
   * just before the largest hole in the class.
   */
  public static final int vivo_phone_frame = 2130840301;

  public static final int vivo_phone_keyguard_classic = 2130840302;

  public static final int vivo_phone_launcher = 2130840303;

  /**
   * watch_tip_icon holds 2130840348, 45 above the field before it at 2130840303. The 44 values
   * 2130840304 to 2130840347 are skipped, the widest gap between neighbouring fields in this
   * class.
   */
  public static final int watch_tip_icon = 2130840348;

  public static final int weather_watch_settings_bg = 2130840349;

  /**
   * weekday_button_color_selector holds 2130840359, after weather_watch_settings_bg at 2130840349,
   * so the nine values 2130840350 to 2130840358 are skipped.
   */
  public static final int weekday_button_color_selector = 2130840359;

  public static final int weekday_select = 2130840360;

  public static final int wemeet = 2130840361;

  /**
   * widget_auth_setting_icon holds 2130840363, which skips 2130840362 after the field above.
   */
  public static final int widget_auth_setting_icon = 2130840363;

  public static final int widget_dingtalk_setting_delete_button_shade_background = 2130840364;

  /**
   * widget_flight_dock_button_shade_background holds 2130840367, after 2130840364, so 2130840365
   * and 2130840366 are skipped.
   */
  public static final int widget_flight_dock_button_shade_background = 2130840367;

  public static final int widget_flight_shade_background = 2130840368;

  /**
   * widget_flight_status_cancel_dock_button_shade_background has _min and _night forms at
   * 2130840370 and 2130840371. The status_normal form, at 2130840372, has neither.
   */
  public static final int widget_flight_status_cancel_dock_button_shade_background = 2130840369;

  public static final int widget_flight_status_cancel_dock_button_shade_background_min = 2130840370;

  public static final int widget_flight_status_cancel_dock_button_shade_background_night = 2130840371;

  public static final int widget_flight_status_normal_dock_button_shade_background = 2130840372;

  /**
   * widget_parking_setting_icon holds 2130840383, eleven above the field before it at 2130840372,
   * so the ten values 2130840373 to 2130840382 are skipped.
   */
  public static final int widget_parking_setting_icon = 2130840383;

  /**
   * widget_train_car_code_shade_background holds 2130840391, which skips the seven values
   * 2130840384 to 2130840390. From here to the last field the values run without a gap, 20 fields
   * ending at 2130840410.
   */
  public static final int widget_train_car_code_shade_background = 2130840391;

  public static final int widget_train_status_red_shade_background = 2130840392;

  public static final int widget_train_status_shade_background = 2130840393;

  public static final int wps = 2130840394;

  public static final int xianyu = 2130840395;

  public static final int xiaov_birthday_22 = 2130840396;

  public static final int xiaov_birthday_42 = 2130840397;

  public static final int xiaov_birthday_icon = 2130840398;

  /**
   * The four fields from here hold 2130840399 to 2130840402: forms ending _21 and _22, then their
   * _night_ forms in the same order. Each night form is its plain form plus two.
   */
  public static final int xiaov_butler_21 = 2130840399;

  public static final int xiaov_butler_22 = 2130840400;

  public static final int xiaov_butler_night_21 = 2130840401;

  public static final int xiaov_butler_night_22 = 2130840402;

  public static final int xiaov_film_icon = 2130840403;

  public static final int xiaov_film_icon_min = 2130840404;

  public static final int xiaov_self_birthday_22 = 2130840405;

  public static final int xiaov_self_birthday_42 = 2130840406;

  public static final int xiaov_train_icon = 2130840407;

  public static final int xiaov_train_min = 2130840408;

  public static final int xiaov_train_min_img = 2130840409;

  /**
   * Last field and largest value, 2130840410. It is 1912 above the first field's 2130838498 and
   * 16643237 below Integer.MAX_VALUE, 2147483647. Not every value in that span has a field, as the
   * gaps noted throughout the class show.
   */
  public static final int xiaov_train_min_img_night = 2130840410;
}
