/*
 * Maps each drawable name of the app to a fixed int resource id, one public static final int per
 * drawable, with no methods, no mutable state and no order of calls to respect. A value is what
 * Android resource APIs such as Resources.getDrawable or ImageView.setImageResource take, and it
 * identifies a drawable only within the compiled resource table that matches this class. Every
 * value begins 0x7f02, and the low 16 bits climb from 0x03e2 to 0x0b5a, but the climb skips values
 * in many places and the declaration order is not a strict sort by name. Take ids from the named
 * fields; never derive them by arithmetic or by search.
 */
package com.vivo.assistant.busapi;

/**
 * The dollar sign belongs to the identifier, so Java source names this top-level class R$drawable
 * rather than R.drawable. Each field is a constant variable, so javac copies its value into every
 * class that reads it. A caller compiled against one set of numbers keeps them until it is
 * compiled again, even if a value here changes. The same property lets the fields appear as case
 * labels in a switch and as annotation arguments.
 */
public final class R$drawable {
  /**
   * The abc_ fields form one unbroken run from 0x7f0203e2 here to abc_vector_test at 0x7f020430:
   * 0x430 minus 0x3e2 is 0x4e, or 78, and one more gives 79 ids for the 79 fields in that stretch.
   * Printed as a decimal int, this first value is 2130837504 + 994 = 2130838498, which is the form
   * to search for when an id turns up in a log.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f0203e2;

  public static final int abc_action_bar_item_background_material = 0x7f0203e3;

  public static final int abc_btn_borderless_material = 0x7f0203e4;

  public static final int abc_btn_check_material = 0x7f0203e5;

  public static final int abc_btn_check_material_anim = 0x7f0203e6;

  /**
   * A number at the end of a name is not an offset. abc_btn_check_to_on_mtrl_000 is 0x7f0203e7 and
   * the _015 entry is 0x7f0203e8, one apart rather than fifteen. The switch pair _00001 and _00012
   * further down sits at 0x7f0203ef and 0x7f0203f0 in the same way.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f0203e7;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f0203e8;

  public static final int abc_btn_colored_material = 0x7f0203e9;

  public static final int abc_btn_default_mtrl_shape = 0x7f0203ea;

  public static final int abc_btn_radio_material = 0x7f0203eb;

  public static final int abc_btn_radio_material_anim = 0x7f0203ec;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f0203ed;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f0203ee;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f0203ef;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f0203f0;

  public static final int abc_cab_background_internal_bg = 0x7f0203f1;

  public static final int abc_cab_background_top_material = 0x7f0203f2;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f0203f3;

  /**
   * Masking a value with 0xffff keeps its low 16 bits, 0x03f4 for this field, and shifting it
   * right by 16 with >>> leaves 0x7f02, which every field in the class shares. A compact table
   * keyed by id could therefore store only id & 0xffff, provided it never receives an id whose
   * upper half is something else.
   */
  public static final int abc_control_background_material = 0x7f0203f4;

  public static final int abc_dialog_material_background = 0x7f0203f5;

  public static final int abc_edit_text_material = 0x7f0203f6;

  public static final int abc_ic_ab_back_material = 0x7f0203f7;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f0203f8;

  public static final int abc_ic_clear_material = 0x7f0203f9;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f0203fa;

  public static final int abc_ic_go_search_api_material = 0x7f0203fb;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0203fc;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f0203fd;

  public static final int abc_ic_menu_overflow_material = 0x7f0203fe;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0203ff;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f020400;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f020401;

  public static final int abc_ic_search_api_material = 0x7f020402;

  public static final int abc_ic_voice_search_api_material = 0x7f020403;

  /**
   * The _holo_dark and _holo_light forms are separate entries, 0x7f020404 and 0x7f020405. Android
   * gives one id to a drawable whose files differ only by a configuration qualifier, and it
   * chooses the file itself. Separately named forms like these appear only where code or a layout
   * names that exact field, so switching to the other form means reading the other field.
   */
  public static final int abc_item_background_holo_dark = 0x7f020404;

  public static final int abc_item_background_holo_light = 0x7f020405;

  public static final int abc_list_divider_material = 0x7f020406;

  public static final int abc_list_divider_mtrl_alpha = 0x7f020407;

  public static final int abc_list_focused_holo = 0x7f020408;

  public static final int abc_list_longpressed_holo = 0x7f020409;

  public static final int abc_list_pressed_holo_dark = 0x7f02040a;

  public static final int abc_list_pressed_holo_light = 0x7f02040b;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f02040c;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f02040d;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f02040e;

  public static final int abc_list_selector_disabled_holo_light = 0x7f02040f;

  public static final int abc_list_selector_holo_dark = 0x7f020410;

  public static final int abc_list_selector_holo_light = 0x7f020411;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020412;

  public static final int abc_popup_background_mtrl_mult = 0x7f020413;

  public static final int abc_ratingbar_indicator_material = 0x7f020414;

  public static final int abc_ratingbar_material = 0x7f020415;

  public static final int abc_ratingbar_small_material = 0x7f020416;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f020417;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f020418;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f020419;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f02041a;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f02041b;

  public static final int abc_seekbar_thumb_material = 0x7f02041c;

  public static final int abc_seekbar_tick_mark_material = 0x7f02041d;

  public static final int abc_seekbar_track_material = 0x7f02041e;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f02041f;

  public static final int abc_spinner_textfield_background_material = 0x7f020420;

  /**
   * The 48dp in these two names is text in the identifier and nothing more; the ids 0x7f020421 and
   * 0x7f020422 carry no size. Density-specific files of one drawable share a single id and the
   * platform picks among them, so another size of the same picture would come through the same
   * field, while a differently named field is a different entry.
   */
  public static final int abc_star_black_48dp = 0x7f020421;

  public static final int abc_star_half_black_48dp = 0x7f020422;

  public static final int abc_switch_thumb_material = 0x7f020423;

  public static final int abc_switch_track_mtrl_alpha = 0x7f020424;

  public static final int abc_tab_indicator_material = 0x7f020425;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f020426;

  public static final int abc_text_cursor_material = 0x7f020427;

  public static final int abc_text_select_handle_left_mtrl = 0x7f020428;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f020429;

  public static final int abc_text_select_handle_right_mtrl = 0x7f02042a;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f02042b;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f02042c;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f02042d;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f02042e;

  public static final int abc_textfield_search_material = 0x7f02042f;

  public static final int abc_vector_test = 0x7f020430;

  /**
   * The numbering carries on from the abc_ run without a break at 0x7f020431, so nothing in a
   * value marks where one naming group ends and the next begins. Code that needs to know which
   * group an id belongs to has to keep its own list of fields.
   */
  public static final int add_course_ic = 0x7f020431;

  public static final int add_schedule_ic = 0x7f020432;

  public static final int add_schedule_ic_min = 0x7f020433;

  public static final int ai_default_notify_icon = 0x7f020434;

  /**
   * ai_loading (0x7f020435) and loading (0x7f0207ae) are unrelated entries despite the shared
   * word. Resources.getIdentifier(name, "drawable", packageName) matches the whole entry name, so
   * "loading" resolves only to the field spelled exactly that way. A name with no entry gives 0, a
   * value none of these fields holds.
   */
  public static final int ai_loading = 0x7f020435;

  public static final int ai_money_notify_icon = 0x7f020436;

  /**
   * These two fields differ by one letter in their first word and hold 0x7f020437 and 0x7f020438.
   * Each spelling is its own entry, so a lookup by name reaches only the field whose spelling it
   * copies exactly.
   */
  public static final int aili_gaode_indicator_icon = 0x7f020437;

  public static final int ali_gaode_node_icon = 0x7f020438;

  public static final int all_sleep_icon = 0x7f020439;

  /**
   * The app_icon_ run covers 0x7f02043a through 0x7f020467 with no jump: 0x467 minus 0x43a is 45,
   * so 46 ids for its 46 fields. Inside it, app_icon_norsabex at 0x7f020455 comes after
   * app_icon_tpp, which breaks alphabetical order, so a binary search over the field names in
   * declaration order can miss entries.
   */
  public static final int app_icon_alarm_clock = 0x7f02043a;

  public static final int app_icon_alipay = 0x7f02043b;

  public static final int app_icon_assistant = 0x7f02043c;

  public static final int app_icon_baidu_map = 0x7f02043d;

  public static final int app_icon_blue_v = 0x7f02043e;

  public static final int app_icon_checking_attendance = 0x7f02043f;

  public static final int app_icon_cloud_pay = 0x7f020440;

  public static final int app_icon_damai = 0x7f020441;

  public static final int app_icon_didi_taxi = 0x7f020442;

  public static final int app_icon_ding_talk = 0x7f020443;

  public static final int app_icon_douyin = 0x7f020444;

  public static final int app_icon_douyinhs = 0x7f020445;

  public static final int app_icon_douyinjs = 0x7f020446;

  public static final int app_icon_easy_share = 0x7f020447;

  public static final int app_icon_gaode = 0x7f020448;

  public static final int app_icon_gtgj = 0x7f020449;

  public static final int app_icon_guotie = 0x7f02044a;

  public static final int app_icon_mount = 0x7f02044b;

  public static final int app_icon_oriental_wealth = 0x7f02044c;

  public static final int app_icon_pdd = 0x7f02044d;

  public static final int app_icon_people_comment = 0x7f02044e;

  public static final int app_icon_showstart = 0x7f02044f;

  public static final int app_icon_store = 0x7f020450;

  public static final int app_icon_superclass = 0x7f020451;

  public static final int app_icon_taobao = 0x7f020452;

  public static final int app_icon_tong_cheng = 0x7f020453;

  public static final int app_icon_tpp = 0x7f020454;

  public static final int app_icon_norsabex = 0x7f020455;

  public static final int app_icon_v_calculator = 0x7f020456;

  public static final int app_icon_v_calendar = 0x7f020457;

  public static final int app_icon_v_chat = 0x7f020458;

  public static final int app_icon_v_express = 0x7f020459;

  public static final int app_icon_v_guard = 0x7f02045a;

  public static final int app_icon_v_health = 0x7f02045b;

  public static final int app_icon_v_iroaming = 0x7f02045c;

  public static final int app_icon_v_message = 0x7f02045d;

  public static final int app_icon_v_phone = 0x7f02045e;

  public static final int app_icon_v_system = 0x7f02045f;

  public static final int app_icon_v_translate = 0x7f020460;

  public static final int app_icon_v_use_skill = 0x7f020461;

  public static final int app_icon_v_weather = 0x7f020462;

  public static final int app_icon_variflight = 0x7f020463;

  public static final int app_icon_wake_up = 0x7f020464;

  public static final int app_icon_wchat = 0x7f020465;

  public static final int app_icon_wework = 0x7f020466;

  public static final int app_icon_xiecheng = 0x7f020467;

  /**
   * The four app_recommend_cp_component_ fields take 0x7f020468 to 0x7f02046b in the order plain,
   * 2, 3, _preview. Adding one or two to the first id gives the numbered forms only because
   * nothing sorts between them here; naming the target field keeps working even if another name
   * lands among them.
   */
  public static final int app_recommend_cp_component_suggestion = 0x7f020468;

  public static final int app_recommend_cp_component_suggestion2 = 0x7f020469;

  public static final int app_recommend_cp_component_suggestion3 = 0x7f02046a;

  public static final int app_recommend_cp_component_suggestion_preview = 0x7f02046b;

  public static final int app_store_service_icon = 0x7f02046c;

  /**
   * app_store_service_icon_night has its own id, 0x7f02046d, one above the plain form. A drawable
   * placed under the platform's night qualifier keeps the id of its default, whereas this one is
   * reached only through this field, so showing it in night mode rests on code that checks the
   * mode and reads this field.
   */
  public static final int app_store_service_icon_night = 0x7f02046d;

  public static final int app_store_service_jijian_icon = 0x7f02046e;

  public static final int app_transfer_icon = 0x7f02046f;

  public static final int assistant_app_suggest = 0x7f020470;

  public static final int atom_game_cube = 0x7f020471;

  public static final int atom_presentation_tab_bg = 0x7f020472;

  public static final int atomic_default_dark = 0x7f020473;

  public static final int atomic_default_light = 0x7f020474;

  public static final int authorization_default_icon = 0x7f020475;

  public static final int avd_hide_password = 0x7f020476;

  public static final int avd_show_password = 0x7f020477;

  public static final int background_flight_plan_hint = 0x7f020478;

  public static final int background_lifeservice_card = 0x7f020479;

  /**
   * The next field after this one is 0x7f02047c, so no field in this class holds 0x7f02047b.
   * Adding one to a neighbour's id can therefore yield a number that none of these constants
   * carries, and that number must not be passed on as if it named one of these drawables.
   */
  public static final int badge_background = 0x7f02047a;

  public static final int baiduwangpan = 0x7f02047c;

  /**
   * From 0x7f02047e here, the next field jumps to 0x7f020486, a step of eight across one
   * declaration, so the previous field and the previous id are not the same thing.
   */
  public static final int base_time_os_circle_selected_history = 0x7f02047e;

  public static final int bg_schedule_detail_normal = 0x7f020486;

  public static final int bg_schedule_detail_pressed = 0x7f020487;

  /**
   * The 22 and 42 in these names do not appear in the ids, which are simply 0x7f020489 and
   * 0x7f02048a. Any mapping from such a number to a field has to be spelled out, for example as a
   * switch whose branches return the fields; the ints themselves may serve as case labels since
   * they are constants.
   */
  public static final int birthday_22_bg = 0x7f020489;

  public static final int birthday_42_bg = 0x7f02048a;

  /**
   * The four btn_checkbox_ fields take 0x7f02048b to 0x7f02048e. Then btn_network_error_bg at
   * 0x7f02048f falls between them and the four btn_radio_ fields at 0x7f020490 to 0x7f020493. A
   * range test such as id >= 0x7f02048b && id <= 0x7f020493 would also match that unrelated entry,
   * so membership should be tested against the listed fields.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f02048b;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f02048c;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f02048d;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f02048e;

  public static final int btn_network_error_bg = 0x7f02048f;

  public static final int btn_radio_off_mtrl = 0x7f020490;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f020491;

  public static final int btn_radio_on_mtrl = 0x7f020492;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f020493;

  public static final int business_card_title_bg = 0x7f020494;

  public static final int butler_app_icon = 0x7f020495;

  public static final int button_auth_bg = 0x7f020496;

  public static final int button_ok_background = 0x7f020498;

  public static final int button_shade_bg = 0x7f020499;

  public static final int cainiao_guoguo_logo = 0x7f02049a;

  public static final int cainiaoguoguo = 0x7f02049b;

  public static final int car_ok = 0x7f02049c;

  public static final int card_expand = 0x7f02049f;

  public static final int card_expand_normal = 0x7f0204a0;

  public static final int card_notification_icon_film = 0x7f0204a1;

  public static final int card_travel_title = 0x7f0204a2;

  public static final int center_image_last_page = 0x7f0204a9;

  public static final int charge_pal_icon = 0x7f0204aa;

  public static final int choose_station_icon = 0x7f0204ab;

  public static final int city_default_img = 0x7f0204ac;

  public static final int city_name_bg = 0x7f0204ad;

  public static final int city_remmend_small_pic = 0x7f0204ae;

  /**
   * Variant names are ordered as text, so clock_in_bg_normal (0x7f0204b1) comes after _dark
   * (0x7f0204af) and _min (0x7f0204b0) rather than first. The lowest id in a family is not a safe
   * choice for its default form.
   */
  public static final int clock_in_bg_dark = 0x7f0204af;

  public static final int clock_in_bg_min = 0x7f0204b0;

  public static final int clock_in_bg_normal = 0x7f0204b1;

  /**
   * Three families share one layout: conversation_translate_ic at 0x7f0204b4, photo_translate_ic
   * at 0x7f02092f and text_translate_ic at 0x7f0209ef are each followed by _dark_wallpaper,
   * _light_wallpaper, _min and _night at +1 to +4. The match comes from identical endings sorting
   * the same way, not from a rule, so code picking a form should still read the named field.
   */
  public static final int conversation_translate_ic = 0x7f0204b4;

  public static final int conversation_translate_ic_dark_wallpaper = 0x7f0204b5;

  public static final int conversation_translate_ic_light_wallpaper = 0x7f0204b6;

  public static final int conversation_translate_ic_min = 0x7f0204b7;

  public static final int conversation_translate_ic_night = 0x7f0204b8;

  /**
   * The five copilot_floatball fields run from 0x7f0204b9 to 0x7f0204bd. _samall at 0x7f0204bc and
   * _small_min at 0x7f0204bd spell their middle word differently, so a name built from one
   * spelling never reaches the other field.
   */
  public static final int copilot_floatball = 0x7f0204b9;

  public static final int copilot_floatball_min = 0x7f0204ba;

  public static final int copilot_floatball_new = 0x7f0204bb;

  public static final int copilot_floatball_samall = 0x7f0204bc;

  public static final int copilot_floatball_small_min = 0x7f0204bd;

  /**
   * The copy_share_window_ entries hold 12 ids, 0x7f0204be to 0x7f0204c9: bottom, one and top,
   * each with plain, _24, _34 and _6 forms. Inside each, the _6 form has the highest id, after
   * _34, because names compare character by character and '6' is greater than '3'. A table keyed
   * by the number would have to map 6, 24 and 34 by hand.
   */
  public static final int copy_share_window_bottom_item_bg = 0x7f0204be;

  public static final int copy_share_window_bottom_item_bg_24 = 0x7f0204bf;

  public static final int copy_share_window_bottom_item_bg_34 = 0x7f0204c0;

  public static final int copy_share_window_bottom_item_bg_6 = 0x7f0204c1;

  public static final int copy_share_window_one_item_bg = 0x7f0204c2;

  public static final int copy_share_window_one_item_bg_24 = 0x7f0204c3;

  public static final int copy_share_window_one_item_bg_34 = 0x7f0204c4;

  public static final int copy_share_window_one_item_bg_6 = 0x7f0204c5;

  public static final int copy_share_window_top_item_bg = 0x7f0204c6;

  public static final int copy_share_window_top_item_bg_24 = 0x7f0204c7;

  public static final int copy_share_window_top_item_bg_34 = 0x7f0204c8;

  public static final int copy_share_window_top_item_bg_6 = 0x7f0204c9;

  public static final int crgecent_main_guide_drawable = 0x7f0204ca;

  public static final int crgecent_main_guide_fold_drawable = 0x7f0204cb;

  public static final int customize_repetition_rule = 0x7f0204cc;

  /**
   * These dark_subway_ fields and their light_subway_ counterparts lie far apart, at 0x7f0204cd
   * and 0x7f0207a7 for the first pair, because the prefix leads the name. Their distance of 0x2da,
   * or 730, says nothing about how they relate, so pairing them needs both fields written out.
   */
  public static final int dark_subway_alipay_icon = 0x7f0204cd;

  public static final int dark_subway_wechat_icon = 0x7f0204ce;

  public static final int data_store_bg = 0x7f0204cf;

  public static final int data_store_dark_bg = 0x7f0204d0;

  public static final int data_store_min = 0x7f0204d1;

  /**
   * The three *_sleep_icon fields are scattered by their first word: all_sleep_icon at 0x7f020439,
   * deep_sleep_icon here at 0x7f0204d2 and light_sleep_icon at 0x7f0207a6. Code that shows them as
   * a set has to gather the three fields itself. The next field, design_fab_background, already
   * sits five values higher, at 0x7f0204d7.
   */
  public static final int deep_sleep_icon = 0x7f0204d2;

  public static final int design_fab_background = 0x7f0204d7;

  public static final int design_ic_visibility = 0x7f0204d8;

  public static final int design_ic_visibility_off = 0x7f0204d9;

  public static final int design_password_eye = 0x7f0204da;

  public static final int design_snackbar_background = 0x7f0204db;

  public static final int dewu = 0x7f0204dc;

  /**
   * dida_selector0 to dida_selector3 happen to run from 0x7f0204de to 0x7f0204e1, so the digit
   * equals id minus 0x7f0204de. That holds only for this run and only while nothing sorts among
   * them, so an index should reach these fields through an explicit array such as {dida_selector0,
   * dida_selector1, dida_selector2, dida_selector3}.
   */
  public static final int dida_selector0 = 0x7f0204de;

  public static final int dida_selector1 = 0x7f0204df;

  public static final int dida_selector2 = 0x7f0204e0;

  public static final int dida_selector3 = 0x7f0204e1;

  public static final int didi_car = 0x7f0204e2;

  public static final int ding_talk = 0x7f0204e3;

  /**
   * divider (0x7f0204e4), abc_list_divider_material (0x7f020406), polymeric_divider (0x7f02093e)
   * and polymeric_obrivik_divider (0x7f020940) are four distinct entries. A shared word gives no
   * shared value, so changing which of them one view uses leaves views that name the others
   * untouched.
   */
  public static final int divider = 0x7f0204e4;

  public static final int divider_horizontal_two_dark = 0x7f0204e5;

  public static final int dock_btn_obrivik_text_color = 0x7f0204e6;

  public static final int dock_btn_text_color = 0x7f0204e7;

  public static final int dock_button_shade_background = 0x7f0204e8;

  public static final int dock_button_shade_background_for_mirafen = 0x7f0204e9;

  public static final int drag_listview_rectangle_drawable = 0x7f0204ea;

  public static final int dynamic_card_defalut_image = 0x7f0204eb;

  public static final int envelope_illustrate_image1 = 0x7f0204ec;

  public static final int envelope_illustrate_image2 = 0x7f0204ed;

  public static final int exchange_bg = 0x7f0204ef;

  /**
   * From express_100 at 0x7f0204f1, the next field jumps to 0x7f0204fe, thirteen values on. More
   * jumps follow inside the express_ group, 0x7f020512 to 0x7f020516 and 0x7f020518 to 0x7f02051c,
   * so the group cannot be described by a start id and a length.
   */
  public static final int express_100 = 0x7f0204f1;

  public static final int express_authorization_succeeded = 0x7f0204fe;

  public static final int express_banner = 0x7f0204ff;

  public static final int express_button_ok_background = 0x7f020500;

  public static final int express_checkbox_stayle_selector = 0x7f020502;

  public static final int express_code_btn = 0x7f020503;

  /**
   * The suffixes here run plain, _11, _2, _8 at 0x7f020504 to 0x7f020507, so _11 sits below _2
   * because names are compared as text. Picking one by the number in its name needs an explicit
   * map, such as 2 to express_copy_btn_bg_2, not an offset from the plain field.
   */
  public static final int express_copy_btn_bg = 0x7f020504;

  public static final int express_copy_btn_bg_11 = 0x7f020505;

  public static final int express_copy_btn_bg_2 = 0x7f020506;

  public static final int express_copy_btn_bg_8 = 0x7f020507;

  public static final int express_cp_component_suggestion = 0x7f020508;

  public static final int express_cp_component_suggestion_preview = 0x7f020509;

  public static final int express_cp_general_notice = 0x7f02050a;

  public static final int express_cp_island_notice = 0x7f02050b;

  public static final int express_cp_smart_desktop_card = 0x7f02050c;

  public static final int express_cp_vehicle_mounted = 0x7f02050d;

  public static final int express_install_go_icon = 0x7f02050e;

  public static final int express_island_icon = 0x7f02050f;

  public static final int express_little_button = 0x7f020510;

  public static final int express_little_button_text_color = 0x7f020511;

  public static final int express_little_corner_disenabled = 0x7f020512;

  public static final int express_schematic_diagram_bind = 0x7f020516;

  public static final int express_schematic_diagram_new = 0x7f020517;

  public static final int express_schematic_diagram_title = 0x7f020518;

  /**
   * Eight fields end in _watch_settings_bg: express (0x7f02051c), film (0x7f02052a), health
   * (0x7f02057d), hotel (0x7f020580), schedule (0x7f020974), taxi (0x7f0209ec), train (0x7f020a3f)
   * and weather (0x7f020b1d). Film, hotel, schedule and train also have a _preview form one id
   * higher. A table from name to background must list these fields, since their spacing is
   * irregular.
   */
  public static final int express_watch_settings_bg = 0x7f02051c;

  public static final int eye_move_icon = 0x7f02051d;

  public static final int fast_app_default_icon = 0x7f02051e;

  public static final int fast_application_logo = 0x7f02051f;

  public static final int fast_switch_cp_component_suggestion = 0x7f020520;

  public static final int fast_switch_cp_component_suggestion_preview = 0x7f020521;

  public static final int fengcao = 0x7f020527;

  public static final int fill_card_list_bg = 0x7f020528;

  public static final int film_bottom_backgroud_bg = 0x7f020529;

  public static final int film_watch_settings_bg = 0x7f02052a;

  public static final int film_watch_settings_bg_preview = 0x7f02052b;

  public static final int flight_card_bottom_backgroud_bg = 0x7f02052c;

  /**
   * Each of the four flight_cp_ names here (component_suggestion, smart_desktop_card,
   * vehicle_mounted, watch) is followed by its _preview form at the next id, from
   * 0x7f02052d/0x7f02052e to 0x7f020533/0x7f020534. The +1 step is a side effect of the names, not
   * a rule, so read each _preview field by name.
   */
  public static final int flight_cp_component_suggestion = 0x7f02052d;

  public static final int flight_cp_component_suggestion_preview = 0x7f02052e;

  public static final int flight_cp_smart_desktop_card = 0x7f02052f;

  public static final int flight_cp_smart_desktop_card_preview = 0x7f020530;

  public static final int flight_cp_vehicle_mounted = 0x7f020531;

  public static final int flight_cp_vehicle_mounted_preview = 0x7f020532;

  public static final int flight_cp_watch = 0x7f020533;

  public static final int flight_cp_watch_preview = 0x7f020534;

  public static final int flight_default_title_icon = 0x7f020535;

  public static final int flight_lockscreen_obrivik_guanjia_icon = 0x7f020536;

  public static final int flight_lockscreen_obrivik_zongheng_icon = 0x7f020537;

  /**
   * flight_time_dot_min and flight_time_dot_night are the only two flight_time_dot_ fields. The
   * plain time_dot and time_dot_night lie far away at 0x7f0209f7 and 0x7f0209f8. A fallback from a
   * flight_ form to the generic one must name the generic field, since no change to the id
   * performs it.
   */
  public static final int flight_time_dot_min = 0x7f020538;

  public static final int flight_time_dot_night = 0x7f020539;

  public static final int flim_default_night = 0x7f02053a;

  public static final int flip_train_backgroud = 0x7f02053b;

  public static final int flip_train_bg_below = 0x7f02053c;

  public static final int flip_train_progress_icon = 0x7f02053d;

  /**
   * The focusmode_ fields fill 0x7f02053e through 0x7f020555 with no jump: 0x555 minus 0x53e is
   * 23, so 24 ids, six leading words times on and off times plain and _en. Within one word the
   * order is off, off_en, on, on_en, e.g. 0x7f02053e to 0x7f020541 for donotdisturb. A lookup by
   * word, state and _en is safer as an explicit table of fields than as base plus offset.
   */
  public static final int focusmode_donotdisturb_off = 0x7f02053e;

  public static final int focusmode_donotdisturb_off_en = 0x7f02053f;

  public static final int focusmode_donotdisturb_on = 0x7f020540;

  public static final int focusmode_donotdisturb_on_en = 0x7f020541;

  public static final int focusmode_personal_off = 0x7f020542;

  public static final int focusmode_personal_off_en = 0x7f020543;

  public static final int focusmode_personal_on = 0x7f020544;

  public static final int focusmode_personal_on_en = 0x7f020545;

  public static final int focusmode_read_off = 0x7f020546;

  public static final int focusmode_read_off_en = 0x7f020547;

  public static final int focusmode_read_on = 0x7f020548;

  public static final int focusmode_read_on_en = 0x7f020549;

  public static final int focusmode_sleep_off = 0x7f02054a;

  public static final int focusmode_sleep_off_en = 0x7f02054b;

  public static final int focusmode_sleep_on = 0x7f02054c;

  public static final int focusmode_sleep_on_en = 0x7f02054d;

  public static final int focusmode_sport_off = 0x7f02054e;

  public static final int focusmode_sport_off_en = 0x7f02054f;

  public static final int focusmode_sport_on = 0x7f020550;

  public static final int focusmode_sport_on_en = 0x7f020551;

  public static final int focusmode_work_off = 0x7f020552;

  public static final int focusmode_work_off_en = 0x7f020553;

  public static final int focusmode_work_on = 0x7f020554;

  public static final int focusmode_work_on_en = 0x7f020555;

  /**
   * The four foodlist_location forms run from 0x7f020556 to 0x7f020559 as plain, _min, _night and
   * _vibrancy. The _vibrancy ending also appears in ic_suggest_flight_progress_vibrancy
   * (0x7f02065a) and ic_svg_train_card_progress_icon_vibrancy (0x7f0206b0), each a separate entry
   * that has to be chosen by name.
   */
  public static final int foodlist_location = 0x7f020556;

  public static final int foodlist_location_min = 0x7f020557;

  public static final int foodlist_location_night = 0x7f020558;

  public static final int foodlist_location_vibrancy = 0x7f020559;

  public static final int function_bg = 0x7f02055a;

  /**
   * function_page_select, function_page_selector and function_page_unselect take 0x7f02055b to
   * 0x7f02055d; selector falls between the other two because it extends the text "select". The
   * three values carry no link to each other beyond their names.
   */
  public static final int function_page_select = 0x7f02055b;

  public static final int function_page_selector = 0x7f02055c;

  public static final int function_page_unselect = 0x7f02055d;

  /**
   * The function_window_ entries repeat the shape of the copy_share_window_ set: 12 ids from
   * 0x7f02055e to 0x7f020569, three position words each with plain, _24, _34 and _6 forms. Their
   * position words are end, one and top where the other set uses bottom, one and top, so swapping
   * one prefix for the other does not give a valid name for every field.
   */
  public static final int function_window_end_item_pressed = 0x7f02055e;

  public static final int function_window_end_item_pressed_24 = 0x7f02055f;

  public static final int function_window_end_item_pressed_34 = 0x7f020560;

  public static final int function_window_end_item_pressed_6 = 0x7f020561;

  public static final int function_window_one_item_pressed = 0x7f020562;

  public static final int function_window_one_item_pressed_24 = 0x7f020563;

  public static final int function_window_one_item_pressed_34 = 0x7f020564;

  public static final int function_window_one_item_pressed_6 = 0x7f020565;

  public static final int function_window_top_item_pressed = 0x7f020566;

  public static final int function_window_top_item_pressed_24 = 0x7f020567;

  public static final int function_window_top_item_pressed_34 = 0x7f020568;

  public static final int function_window_top_item_pressed_6 = 0x7f020569;

  /**
   * The digit forms go_to_setting_img1 to img4 run from 0x7f02056a to 0x7f02056d. The word forms
   * go_to_setting_one_img and go_to_setting_three_img follow at 0x7f02056e and 0x7f02056f.
   * go_to_setting_one_img and go_to_setting_img1 are different entries, so code choosing by a
   * count has to pick one naming style explicitly.
   */
  public static final int go_to_setting_img1 = 0x7f02056a;

  public static final int go_to_setting_img2 = 0x7f02056b;

  public static final int go_to_setting_img3 = 0x7f02056c;

  public static final int go_to_setting_img4 = 0x7f02056d;

  public static final int go_to_setting_one_img = 0x7f02056e;

  public static final int go_to_setting_three_img = 0x7f02056f;

  public static final int health_center_img = 0x7f020570;

  /**
   * The twelve health_ entries from 0x7f020571 to 0x7f02057c form four triples (high, kcal, stand
   * and step), each ordered plain, _ic, _large. So the _ic form is one above the plain one and
   * _large two above, e.g. 0x7f020574 to 0x7f020576 for kcal. health_center_img just before them
   * and health_watch_settings_bg after them do not follow that pattern.
   */
  public static final int health_high = 0x7f020571;

  public static final int health_high_ic = 0x7f020572;

  public static final int health_high_large = 0x7f020573;

  public static final int health_kcal = 0x7f020574;

  public static final int health_kcal_ic = 0x7f020575;

  public static final int health_kcal_large = 0x7f020576;

  public static final int health_stand = 0x7f020577;

  public static final int health_stand_ic = 0x7f020578;

  public static final int health_stand_large = 0x7f020579;

  public static final int health_step = 0x7f02057a;

  public static final int health_step_ic = 0x7f02057b;

  public static final int health_step_large = 0x7f02057c;

  public static final int health_watch_settings_bg = 0x7f02057d;

  public static final int hive_box_logo = 0x7f02057e;

  public static final int hotel_address_icon = 0x7f02057f;

  public static final int hotel_watch_settings_bg = 0x7f020580;

  public static final int hotel_watch_settings_bg_preview = 0x7f020581;

  /**
   * The twelve ic_address_favorites_ fields occupy 0x7f020582 to 0x7f02058d without a jump.
   * Changing a view between two states, such as _icon_black at 0x7f020587 and _icon_blue at
   * 0x7f020588, means setting the other field on it, since neither id is derived from the other.
   */
  public static final int ic_address_favorites_click_icon = 0x7f020582;

  public static final int ic_address_favorites_common_use = 0x7f020583;

  public static final int ic_address_favorites_delete = 0x7f020584;

  public static final int ic_address_favorites_drag = 0x7f020585;

  public static final int ic_address_favorites_icon_already = 0x7f020586;

  public static final int ic_address_favorites_icon_black = 0x7f020587;

  public static final int ic_address_favorites_icon_blue = 0x7f020588;

  public static final int ic_address_favorites_location = 0x7f020589;

  public static final int ic_address_favorites_more = 0x7f02058a;

  public static final int ic_address_favorites_search = 0x7f02058b;

  public static final int ic_address_favorites_zoom_in = 0x7f02058c;

  public static final int ic_address_favorites_zoom_out = 0x7f02058d;

  /**
   * ic_alarm_clock (0x7f02058e) and app_icon_alarm_clock (0x7f02043a) share a tail but are
   * separate entries 0x154, or 340, values apart. Replacing one in code leaves every use of the
   * other as it is.
   */
  public static final int ic_alarm_clock = 0x7f02058e;

  public static final int ic_alipay = 0x7f02058f;

  public static final int ic_alipay_list = 0x7f020590;

  /**
   * ic_arrow_down_24dp sits two values above the field before it, and below it ic_btn_title_back
   * jumps from 0x7f020594 to 0x7f020597. Inside the ic_ prefix such steps are frequent, so no ic_
   * field should be reached by stepping from a neighbour.
   */
  public static final int ic_arrow_down_24dp = 0x7f020592;

  public static final int ic_arrow_history_down = 0x7f020593;

  public static final int ic_assistant_notification = 0x7f020594;

  public static final int ic_btn_title_back = 0x7f020597;

  public static final int ic_bus_card = 0x7f020598;

  public static final int ic_calendar_guide = 0x7f020599;

  public static final int ic_calendar_guide_nex = 0x7f02059a;

  /**
   * The _m and _s forms follow ic_capsule_btn_bg at 0x7f02059c and 0x7f02059d purely by text
   * order, and the letters have no counterpart in the ids. After _s, the next field, at
   * 0x7f02059f, skips one value.
   */
  public static final int ic_capsule_btn_bg = 0x7f02059b;

  public static final int ic_capsule_btn_bg_m = 0x7f02059c;

  public static final int ic_capsule_btn_bg_s = 0x7f02059d;

  public static final int ic_card_xflip_flight_progress = 0x7f02059f;

  /**
   * The four ic_checkbox_ fields at 0x7f0205a0 to 0x7f0205a3 are agree and disagree in plain and
   * selector_ forms. The sport forms with the same endings sit at 0x7f02064e and 0x7f02064f. The
   * two sets share no value, so swapping check icons on one screen means choosing the right set by
   * name.
   */
  public static final int ic_checkbox_agree = 0x7f0205a0;

  public static final int ic_checkbox_disagree = 0x7f0205a1;

  public static final int ic_checkbox_selector_agree = 0x7f0205a2;

  public static final int ic_checkbox_selector_disagree = 0x7f0205a3;

  public static final int ic_circle_shape = 0x7f0205a4;

  public static final int ic_clock_black_24dp = 0x7f0205a5;

  public static final int ic_close_nobg = 0x7f0205a6;

  public static final int ic_ctrip_icon = 0x7f0205a7;

  public static final int ic_ctrip_no_authority = 0x7f0205a8;

  /**
   * ic_dark_mode_title, _min and _min_new take 0x7f0205a9 to 0x7f0205ab. _min_new is a separate
   * entry from _min, and code choosing between them must name each one; nothing in the values maps
   * one form onto the other.
   */
  public static final int ic_dark_mode_title = 0x7f0205a9;

  public static final int ic_dark_mode_title_min = 0x7f0205aa;

  public static final int ic_dark_mode_title_min_new = 0x7f0205ab;

  public static final int ic_default_pic = 0x7f0205ac;

  /**
   * Both dotted-line sets use plain, _min and _night in that order, at 0x7f0205ae to 0x7f0205b0
   * and 0x7f0205c7 to 0x7f0205c9, which are 0x19, or 25, apart. That offset is set by whatever
   * names sort between the two sets and must not be used to move from one to the other.
   */
  public static final int ic_dotted_line = 0x7f0205ae;

  public static final int ic_dotted_line_min = 0x7f0205af;

  public static final int ic_dotted_line_night = 0x7f0205b0;

  public static final int ic_earphone = 0x7f0205b1;

  public static final int ic_earphone_power = 0x7f0205b2;

  /**
   * The three ic_empty_anim forms (plain, _rom16 and _v1) sit at 0x7f0205b3 to 0x7f0205b5. The two
   * endings differ in kind, so no single suffix rule turns the plain name into both others, and
   * each is chosen by naming it.
   */
  public static final int ic_empty_anim = 0x7f0205b3;

  public static final int ic_empty_anim_rom16 = 0x7f0205b4;

  public static final int ic_empty_anim_v1 = 0x7f0205b5;

  /**
   * ic_end and ic_end_night (0x7f0205b6, 0x7f0205b7) and ic_start and ic_start_night (0x7f020651,
   * 0x7f020652) each keep the night form one above. But the pairs are 0x9b, or 155, apart, since
   * 'end' and 'start' sort to different places, so pair them through the fields.
   */
  public static final int ic_end = 0x7f0205b6;

  public static final int ic_end_night = 0x7f0205b7;

  public static final int ic_essential_delete = 0x7f0205b8;

  public static final int ic_essential_unselected = 0x7f0205b9;

  /**
   * Around here consecutive fields step by uneven amounts, 0x7f0205b9 to 0x7f0205bd to 0x7f0205bf
   * to 0x7f0205c4, gaps of four, two and five. A loop over a range of ids in this area would meet
   * many values that belong to no field in this class.
   */
  public static final int ic_express_au_diagrm_nex = 0x7f0205bd;

  public static final int ic_express_title = 0x7f0205bf;

  public static final int ic_film_title = 0x7f0205c4;

  public static final int ic_flight_card_long_progress_nex_icon = 0x7f0205c5;

  public static final int ic_flight_card_progress_icon = 0x7f0205c6;

  public static final int ic_flight_dotted_line = 0x7f0205c7;

  public static final int ic_flight_dotted_line_min = 0x7f0205c8;

  public static final int ic_flight_dotted_line_night = 0x7f0205c9;

  public static final int ic_flight_history_arrow = 0x7f0205ca;

  public static final int ic_flight_indicator = 0x7f0205cb;

  public static final int ic_flight_left_more = 0x7f0205cc;

  public static final int ic_flight_progress = 0x7f0205cd;

  public static final int ic_flight_right_more = 0x7f0205ce;

  public static final int ic_flight_title_icon = 0x7f0205cf;

  public static final int ic_focus_sleep_dark_img = 0x7f0205d0;

  public static final int ic_focus_sleep_img = 0x7f0205d1;

  public static final int ic_focus_work_dark_img = 0x7f0205d2;

  public static final int ic_focus_work_img = 0x7f0205d3;

  public static final int ic_follow_bg = 0x7f0205d4;

  public static final int ic_food_list_rank_bg = 0x7f0205d5;

  public static final int ic_food_list_rank_bg_min = 0x7f0205d6;

  public static final int ic_function_bg = 0x7f0205d7;

  /**
   * ic_function_icon_ holds 11 fields from 0x7f0205d8 to 0x7f0205e4, with one value skipped after
   * _flight and one after _hotel, so 11 fields span 13 values. icon_function_ at 0x7f0206f5 to
   * 0x7f0206fa shares six of the same endings, but the two sets are separate drawables, and a key
   * has to map to each set through its own table.
   */
  public static final int ic_function_icon_essential = 0x7f0205d8;

  public static final int ic_function_icon_express = 0x7f0205d9;

  public static final int ic_function_icon_film = 0x7f0205da;

  public static final int ic_function_icon_flight = 0x7f0205db;

  public static final int ic_function_icon_health_register = 0x7f0205dd;

  public static final int ic_function_icon_hotel = 0x7f0205de;

  public static final int ic_function_icon_meet = 0x7f0205e0;

  public static final int ic_function_icon_performance = 0x7f0205e1;

  public static final int ic_function_icon_takeout = 0x7f0205e2;

  public static final int ic_function_icon_taxi = 0x7f0205e3;

  public static final int ic_function_icon_train = 0x7f0205e4;

  public static final int ic_grid_btn_bg = 0x7f0205e5;

  public static final int ic_guide_arrow = 0x7f0205e6;

  public static final int ic_history_arrow = 0x7f0205e7;

  public static final int ic_hotel_address = 0x7f0205e8;

  public static final int ic_hotel_tag = 0x7f0205e9;

  public static final int ic_icon_arrow_more_content = 0x7f0205ea;

  /**
   * The twelve ic_jijian_ fields run unbroken from 0x7f0205eb to 0x7f0205f6. Several pair a plain
   * form with a _new form one id higher, such as _flight_sms_icon at 0x7f0205eb and
   * _flight_sms_icon_new at 0x7f0205ec. Both remain valid entries, so replacing one with the other
   * is a change at each place that names it.
   */
  public static final int ic_jijian_flight_sms_icon = 0x7f0205eb;

  public static final int ic_jijian_flight_sms_icon_new = 0x7f0205ec;

  public static final int ic_jijian_focus_sleep_img = 0x7f0205ed;

  public static final int ic_jijian_focus_work_img = 0x7f0205ee;

  public static final int ic_jijian_sms_flight_progress = 0x7f0205ef;

  public static final int ic_jijian_sms_flight_progress_new = 0x7f0205f0;

  public static final int ic_jijian_sms_train_progress = 0x7f0205f1;

  public static final int ic_jijian_suggest_flight_progress = 0x7f0205f2;

  public static final int ic_jijian_suggest_flight_progress_new = 0x7f0205f3;

  public static final int ic_jijian_suggest_train_icon = 0x7f0205f4;

  public static final int ic_jijian_suggest_norsabex_board = 0x7f0205f5;

  public static final int ic_jijian_suggest_norsabex_seat = 0x7f0205f6;

  public static final int ic_jparking = 0x7f0205f7;

  public static final int ic_keyboard_black_24dp = 0x7f0205f8;

  public static final int ic_launcher = 0x7f0205f9;

  public static final int ic_launcher_background = 0x7f0205fa;

  public static final int ic_launcher_foreground = 0x7f0205fb;

  /**
   * The ic_logo_ run holds 45 entries from 0x7f0205fc to 0x7f020628 without a jump, 0x628 minus
   * 0x5fc being 44. A lookup from some external code to a logo has to be a hand-written map onto
   * these fields, and a key with no entry should fall back to a chosen field rather than to an id
   * computed from the range.
   */
  public static final int ic_logo_air_asia = 0x7f0205fc;

  public static final int ic_logo_air_canada = 0x7f0205fd;

  public static final int ic_logo_air_china = 0x7f0205fe;

  public static final int ic_logo_air_france = 0x7f0205ff;

  public static final int ic_logo_all_nippon_airways = 0x7f020600;

  public static final int ic_logo_american_airlines = 0x7f020601;

  public static final int ic_logo_british_airways = 0x7f020602;

  public static final int ic_logo_capital_airlines = 0x7f020603;

  public static final int ic_logo_cathay_pacific_airways = 0x7f020604;

  public static final int ic_logo_chengdu_airlines = 0x7f020605;

  public static final int ic_logo_china_express_airlines = 0x7f020606;

  public static final int ic_logo_china_united_airlines = 0x7f020607;

  public static final int ic_logo_delta_airines = 0x7f020608;

  public static final int ic_logo_donghai_airlines = 0x7f020609;

  public static final int ic_logo_eastern_airlines = 0x7f02060a;

  public static final int ic_logo_emirates_airlines = 0x7f02060b;

  public static final int ic_logo_fuzhou_airlines = 0x7f02060c;

  public static final int ic_logo_hainan_airlines = 0x7f02060d;

  public static final int ic_logo_hansa_airlines = 0x7f02060e;

  public static final int ic_logo_hebei_airlines = 0x7f02060f;

  public static final int ic_logo_hong_kong_airlines = 0x7f020610;

  public static final int ic_logo_japan_airlines = 0x7f020611;

  public static final int ic_logo_joy_airlines = 0x7f020612;

  public static final int ic_logo_juneyao_airlines = 0x7f020613;

  public static final int ic_logo_klm = 0x7f020614;

  public static final int ic_logo_korean_airlines = 0x7f020615;

  public static final int ic_logo_kunming_airlines = 0x7f020616;

  public static final int ic_logo_loong_airlines = 0x7f020617;

  public static final int ic_logo_lucky_airlines = 0x7f020618;

  public static final int ic_logo_mas = 0x7f020619;

  public static final int ic_logo_nine_airlines = 0x7f02061a;

  public static final int ic_logo_okay_airlines = 0x7f02061b;

  public static final int ic_logo_qantas_airways = 0x7f02061c;

  public static final int ic_logo_shandong_airlines = 0x7f02061d;

  public static final int ic_logo_shanghai_airlines = 0x7f02061e;

  public static final int ic_logo_shenzhen_airlines = 0x7f02061f;

  public static final int ic_logo_sichuan_airlines = 0x7f020620;

  public static final int ic_logo_singapore_airlines = 0x7f020621;

  public static final int ic_logo_southern_airlines = 0x7f020622;

  public static final int ic_logo_spring_airlines = 0x7f020623;

  public static final int ic_logo_thai_airways = 0x7f020624;

  public static final int ic_logo_tianjin_airlines = 0x7f020625;

  public static final int ic_logo_united_airlines = 0x7f020626;

  public static final int ic_logo_western_airlines = 0x7f020627;

  public static final int ic_logo_xiamen_airlines = 0x7f020628;

  /**
   * The three ic_m3_chip_ fields and the four ic_mtrl_ fields sit at 0x7f020629 to 0x7f02062b and
   * 0x7f02062e to 0x7f020631. ic_meeting_tag and ic_menu_mylocation split them, because 'me' sorts
   * between 'm3' and 'mt'. Code treating them as one group must list them.
   */
  public static final int ic_m3_chip_check = 0x7f020629;

  public static final int ic_m3_chip_checked_circle = 0x7f02062a;

  public static final int ic_m3_chip_close = 0x7f02062b;

  public static final int ic_meeting_tag = 0x7f02062c;

  public static final int ic_menu_mylocation = 0x7f02062d;

  public static final int ic_mtrl_checked_circle = 0x7f02062e;

  public static final int ic_mtrl_chip_checked_black = 0x7f02062f;

  public static final int ic_mtrl_chip_checked_circle = 0x7f020630;

  public static final int ic_mtrl_chip_close_circle = 0x7f020631;

  public static final int ic_new_schedule = 0x7f020632;

  public static final int ic_new_schedule_min = 0x7f020633;

  public static final int ic_no_serach_data = 0x7f020634;

  /**
   * The ten ic_notification_ fields run from 0x7f020635 to 0x7f02063e. The three that end in film
   * (bigicon_film at 0x7f020635, icon_film at 0x7f020638 and smallicon_film at 0x7f02063d) are
   * spread through the run because their middle words sort apart. card_notification_icon_film at
   * 0x7f0204a1 is a fourth, separate entry.
   */
  public static final int ic_notification_bigicon_film = 0x7f020635;

  public static final int ic_notification_icon = 0x7f020636;

  public static final int ic_notification_icon_express = 0x7f020637;

  public static final int ic_notification_icon_film = 0x7f020638;

  public static final int ic_notification_icon_flight = 0x7f020639;

  public static final int ic_notification_icon_small = 0x7f02063a;

  public static final int ic_notification_icon_small_dark = 0x7f02063b;

  public static final int ic_notification_icon_train = 0x7f02063c;

  public static final int ic_notification_smallicon_film = 0x7f02063d;

  public static final int ic_notification_superclass = 0x7f02063e;

  public static final int ic_parking_widget_schematic_diagram = 0x7f02063f;

  public static final int ic_permit = 0x7f020640;

  public static final int ic_png_train_card_line = 0x7f020641;

  public static final int ic_png_train_card_line_night = 0x7f020642;

  public static final int ic_receive_express = 0x7f020643;

  /**
   * ic_refresh_static_loading at 0x7f020644 is followed by ic_schedule_arrow at 0x7f020647, a step
   * of three. ic_schedule_title at 0x7f020648 is followed by ic_send_exp at 0x7f02064a, a step of
   * two. So the difference between two ids here overstates how many fields lie between them.
   */
  public static final int ic_refresh_static_loading = 0x7f020644;

  public static final int ic_schedule_arrow = 0x7f020647;

  public static final int ic_schedule_title = 0x7f020648;

  public static final int ic_send_exp = 0x7f02064a;

  /**
   * ic_send_exp_rtl (0x7f02064b) is an entry of its own next to ic_send_exp (0x7f02064a). Android
   * can mirror a drawable under one id through a layout-direction qualifier or autoMirrored, but a
   * separately named field is used only where something names it, for example code that compares
   * View.getLayoutDirection() with View.LAYOUT_DIRECTION_RTL.
   */
  public static final int ic_send_exp_rtl = 0x7f02064b;

  public static final int ic_send_express = 0x7f02064c;

  public static final int ic_settings = 0x7f02064d;

  public static final int ic_sport_checkbox_selector_agree = 0x7f02064e;

  public static final int ic_sport_checkbox_selector_disagree = 0x7f02064f;

  public static final int ic_sport_title = 0x7f020650;

  public static final int ic_start = 0x7f020651;

  public static final int ic_start_night = 0x7f020652;

  public static final int ic_subscription = 0x7f020653;

  public static final int ic_subscription_for_nex = 0x7f020654;

  /**
   * ic_suggest_card_flight_progress_new (0x7f020655) and ic_suggest_flight_progress_new
   * (0x7f020659) differ by one inserted word, and ic_suggest_flight_progress (0x7f020658) adds a
   * third form. A name assembled from parts must match one of these in full, or getIdentifier
   * returns 0.
   */
  public static final int ic_suggest_card_flight_progress_new = 0x7f020655;

  public static final int ic_suggest_flight_icon = 0x7f020656;

  public static final int ic_suggest_flight_icon_new = 0x7f020657;

  public static final int ic_suggest_flight_progress = 0x7f020658;

  public static final int ic_suggest_flight_progress_new = 0x7f020659;

  public static final int ic_suggest_flight_progress_vibrancy = 0x7f02065a;

  public static final int ic_suggest_green_norsabex_boardele = 0x7f02065b;

  public static final int ic_suggest_green_norsabex_checkin = 0x7f02065c;

  /**
   * ic_suggest_train_icon at 0x7f02065d is followed by ic_suggest_norsabex_boardele at 0x7f02065e,
   * another place where 'n' comes after 't', while the two _green_ forms sit earlier at 0x7f02065b
   * and 0x7f02065c. The plain and _green_ forms of boardele and checkin are therefore three apart,
   * not adjacent.
   */
  public static final int ic_suggest_train_icon = 0x7f02065d;

  public static final int ic_suggest_norsabex_boardele = 0x7f02065e;

  public static final int ic_suggest_norsabex_checkin = 0x7f02065f;

  /**
   * The ic_obrivik_ run spans 0x7f020660 to 0x7f020680, 33 values for 33 fields, right after
   * ic_suggest_norsabex_checkin. Many of its notification names end in a package-like tail written
   * with underscores. A map from a package string to one of these fields has to be written out,
   * and a package with no entry needs a chosen default field, since no id can be built from the
   * string.
   */
  public static final int ic_obrivik_focus_donotdisturb = 0x7f020660;

  public static final int ic_obrivik_focus_personal = 0x7f020661;

  public static final int ic_obrivik_focus_read = 0x7f020662;

  public static final int ic_obrivik_focus_sleep = 0x7f020663;

  public static final int ic_obrivik_focus_sport = 0x7f020664;

  public static final int ic_obrivik_focus_work = 0x7f020665;

  public static final int ic_obrivik_focus_wxshare = 0x7f020666;

  public static final int ic_obrivik_focus_wxshare_en = 0x7f020667;

  public static final int ic_obrivik_notification_calling = 0x7f020668;

  public static final int ic_obrivik_notification_com_android_bbksoundrecorder = 0x7f020669;

  public static final int ic_obrivik_notification_com_android_bluetooth = 0x7f02066a;

  public static final int ic_obrivik_notification_com_android_mms = 0x7f02066b;

  public static final int ic_obrivik_notification_com_android_printspooler = 0x7f02066c;

  public static final int ic_obrivik_notification_com_evmerel_appstore = 0x7f02066d;

  public static final int ic_obrivik_notification_com_vivo_ai_gptagent = 0x7f02066e;

  public static final int ic_obrivik_notification_com_vivo_baidu = 0x7f02066f;

  public static final int ic_obrivik_notification_com_vivo_copilot = 0x7f020670;

  public static final int ic_obrivik_notification_com_vivo_easyshare = 0x7f020671;

  public static final int ic_obrivik_notification_com_vivo_easyshare2 = 0x7f020672;

  public static final int ic_obrivik_notification_com_vivo_familycare = 0x7f020673;

  public static final int ic_obrivik_notification_com_vivo_familycare_local = 0x7f020674;

  public static final int ic_obrivik_notification_com_vivo_gamecube = 0x7f020675;

  public static final int ic_obrivik_notification_com_vivo_health = 0x7f020676;

  public static final int ic_obrivik_notification_com_vivo_healthwidget = 0x7f020677;

  public static final int ic_obrivik_notification_com_vivo_safecenter = 0x7f020678;

  public static final int ic_obrivik_notification_com_vivo_smartshot = 0x7f020679;

  public static final int ic_obrivik_notification_com_vivo_weather = 0x7f02067a;

  public static final int ic_obrivik_notification_pcsuite = 0x7f02067b;

  public static final int ic_obrivik_notification_performance = 0x7f02067c;

  public static final int ic_obrivik_notification_scene_default = 0x7f02067d;

  public static final int ic_obrivik_notification_time = 0x7f02067e;

  public static final int ic_obrivik_notification_timebox = 0x7f02067f;

  public static final int ic_obrivik_notification_timer_stopwatch = 0x7f020680;

  /**
   * After ic_obrivik_notification_timer_stopwatch at 0x7f020680, the values skip to 0x7f020682 and
   * then to 0x7f020687 on the next field. The ic_svg_ group thus starts with steps of two and
   * five, and a range scan over it would meet values that no field here holds.
   */
  public static final int ic_svg_card_btn_more = 0x7f020682;

  public static final int ic_svg_city_car_icon = 0x7f020687;

  public static final int ic_svg_city_food_icon = 0x7f020688;

  /**
   * ic_svg_data_source_left_icon and ic_svg_data_source_right_arrow (0x7f020689, 0x7f02068a) are
   * not a mirrored pair by name: one ends in icon, the other in arrow. A left-to-right swap by
   * string replacement yields a name with no field.
   */
  public static final int ic_svg_data_source_left_icon = 0x7f020689;

  public static final int ic_svg_data_source_right_arrow = 0x7f02068a;

  public static final int ic_svg_edit_textview_clear_icon = 0x7f02068b;

  public static final int ic_svg_empty = 0x7f02068c;

  public static final int ic_svg_flight_card_progress_history_icon = 0x7f02068e;

  public static final int ic_svg_flight_card_progress_icon = 0x7f02068f;

  public static final int ic_svg_flight_card_progress_nex_history_icon = 0x7f020690;

  public static final int ic_svg_flight_notification_big_card_icon = 0x7f020691;

  public static final int ic_svg_flight_notification_card_title_logo_icon = 0x7f020692;

  public static final int ic_svg_flight_notification_small_card_icon = 0x7f020693;

  public static final int ic_svg_flight_notification_title_icon = 0x7f020694;

  /**
   * From ic_svg_flight_notification_title_icon at 0x7f020694, the next field is 0x7f020699. From
   * ic_svg_mask_bg at 0x7f02069a, the next is 0x7f0206a0. These are steps of five and six within a
   * few lines, so neighbouring fields in this block may not be treated as a contiguous range.
   */
  public static final int ic_svg_ls_rail_butler = 0x7f020699;

  public static final int ic_svg_mask_bg = 0x7f02069a;

  /**
   * The four ic_svg_polymeric_obrivik_ fields (city, essential, travel, weather) fill 0x7f0206a0
   * to 0x7f0206a3 in text order. An index from 0 to 3 matches them only in alphabetical order of
   * those words; any other order needs an explicit array.
   */
  public static final int ic_svg_polymeric_obrivik_city = 0x7f0206a0;

  public static final int ic_svg_polymeric_obrivik_essential = 0x7f0206a1;

  public static final int ic_svg_polymeric_obrivik_travel = 0x7f0206a2;

  public static final int ic_svg_polymeric_obrivik_weather = 0x7f0206a3;

  public static final int ic_svg_red_dot = 0x7f0206a4;

  public static final int ic_svg_scenic_shot = 0x7f0206a6;

  public static final int ic_svg_scenic_tourist_routes = 0x7f0206a7;

  public static final int ic_svg_scenic_voice_guide = 0x7f0206a8;

  public static final int ic_svg_schedule_location = 0x7f0206a9;

  public static final int ic_svg_schedule_time = 0x7f0206aa;

  public static final int ic_svg_obrivik_schedule_arrow = 0x7f0206ab;

  public static final int ic_svg_train_card_icon = 0x7f0206ac;

  /**
   * The train card progress icons come in several forms: _history here at 0x7f0206ad, then plain
   * (0x7f0206ae), _new (0x7f0206af), _vibrancy (0x7f0206b0) and two nex forms at 0x7f0206b1 and
   * 0x7f0206b2. Each is a separate entry, and the right one must be named.
   */
  public static final int ic_svg_train_card_progress_history_icon = 0x7f0206ad;

  public static final int ic_svg_train_card_progress_icon = 0x7f0206ae;

  public static final int ic_svg_train_card_progress_icon_new = 0x7f0206af;

  public static final int ic_svg_train_card_progress_icon_vibrancy = 0x7f0206b0;

  public static final int ic_svg_train_card_progress_nex_history_icon = 0x7f0206b1;

  public static final int ic_svg_train_card_progress_nex_icon = 0x7f0206b2;

  public static final int ic_svg_train_main_progress_icon_new = 0x7f0206b3;

  public static final int ic_svg_train_min_card_icon = 0x7f0206b4;

  public static final int ic_svg_train_notification_big_card_icon = 0x7f0206b5;

  public static final int ic_svg_train_notification_small_card_icon = 0x7f0206b6;

  public static final int ic_svg_train_progress = 0x7f0206b7;

  public static final int ic_svg_travel_flight_obrivik_icon = 0x7f0206b8;

  public static final int ic_svg_travel_obrivik_right_arrow = 0x7f0206b9;

  public static final int ic_svg_travel_train_obrivik_icon = 0x7f0206ba;

  public static final int ic_system_update_title = 0x7f0206bd;

  public static final int ic_system_update_title_min = 0x7f0206be;

  /**
   * The left and right forms of ic_title_add_ and ic_title_home_ sit at 0x7f0206bf/0x7f0206c0 and
   * 0x7f0206c1/0x7f0206c2, left first in each pair by text order. Choosing the side is up to
   * whatever names the field, since a separately named drawable is not swapped for a right-to-left
   * layout.
   */
  public static final int ic_title_add_left = 0x7f0206bf;

  public static final int ic_title_add_right = 0x7f0206c0;

  public static final int ic_title_home_left = 0x7f0206c1;

  public static final int ic_title_home_right = 0x7f0206c2;

  public static final int ic_title_icon_city = 0x7f0206c3;

  public static final int ic_tongcheng = 0x7f0206c4;

  public static final int ic_tongcheng_ctrip_diagram_nex = 0x7f0206c5;

  /**
   * Three authority pairs spell the negative form two ways: ic_train_no_authority (0x7f0206cb) and
   * ic_norsabex_no_authority (0x7f0206d0) with no_, and ic_trip_unauthority (0x7f0206ce) with un.
   * A fixed rule from positive name to negative name fails for one of them. ic_train_authority
   * here is five values from its negative, while the other two pairs are adjacent.
   */
  public static final int ic_train_authority = 0x7f0206c6;

  public static final int ic_train_cp_component_suggestion = 0x7f0206c7;

  public static final int ic_train_cp_vehicle_mounted = 0x7f0206c8;

  public static final int ic_train_diagram_normal = 0x7f0206c9;

  public static final int ic_train_guide = 0x7f0206ca;

  public static final int ic_train_no_authority = 0x7f0206cb;

  public static final int ic_train_notification_card_title_logo_icon = 0x7f0206cc;

  public static final int ic_trip_authority = 0x7f0206cd;

  public static final int ic_trip_unauthority = 0x7f0206ce;

  public static final int ic_norsabex_authority = 0x7f0206cf;

  public static final int ic_norsabex_no_authority = 0x7f0206d0;

  public static final int ic_v_widget_calendar = 0x7f0206d1;

  /**
   * ic_v_widget_hotel, _min and _new_min sit at 0x7f0206d2 to 0x7f0206d4. _new_min is not _min
   * with a suffix added, so code that appends _new to a chosen form would build
   * ic_v_widget_hotel_min_new, which no field here is named.
   */
  public static final int ic_v_widget_hotel = 0x7f0206d2;

  public static final int ic_v_widget_hotel_min = 0x7f0206d3;

  public static final int ic_v_widget_hotel_new_min = 0x7f0206d4;

  public static final int ic_weather = 0x7f0206d5;

  public static final int ic_wechat = 0x7f0206d6;

  public static final int ic_wechat_list = 0x7f0206d7;

  /**
   * The six ic_widget_focus_ fields at 0x7f0206d8 to 0x7f0206dd pair sleep and work with plain,
   * _jijian and _jijian_new forms. They are separate from the four ic_focus_ image fields at
   * 0x7f0205d0 to 0x7f0205d3, so changing one set of focus images leaves the other unchanged.
   */
  public static final int ic_widget_focus_sleep_icon = 0x7f0206d8;

  public static final int ic_widget_focus_sleep_jijian_icon = 0x7f0206d9;

  public static final int ic_widget_focus_sleep_jijian_icon_new = 0x7f0206da;

  public static final int ic_widget_focus_work_icon = 0x7f0206db;

  public static final int ic_widget_focus_work_jijian_icon = 0x7f0206dc;

  public static final int ic_widget_focus_work_jijian_icon_new = 0x7f0206dd;

  /**
   * All three icon_add_ forms carry a suffix (_light, _min and _night at 0x7f0206de to
   * 0x7f0206e0), so the caller always decides which one to show; there is no unsuffixed icon_add
   * field to fall back on.
   */
  public static final int icon_add_light = 0x7f0206de;

  public static final int icon_add_min = 0x7f0206df;

  public static final int icon_add_night = 0x7f0206e0;

  public static final int icon_app_tongcheng = 0x7f0206e1;

  public static final int icon_atom_train = 0x7f0206e2;

  public static final int icon_atom_train_bg = 0x7f0206e3;

  public static final int icon_atom_train_new = 0x7f0206e4;

  /**
   * The six icon_check_ fields run from 0x7f0206e5 to 0x7f0206ea. _night_default, last at
   * 0x7f0206ea, sorts after default, high, low, mid and min, so it is not next to
   * icon_check_default at 0x7f0206e5.
   */
  public static final int icon_check_default = 0x7f0206e5;

  public static final int icon_check_high = 0x7f0206e6;

  public static final int icon_check_low = 0x7f0206e7;

  public static final int icon_check_mid = 0x7f0206e8;

  public static final int icon_check_min = 0x7f0206e9;

  public static final int icon_check_night_default = 0x7f0206ea;

  public static final int icon_compress_trans_dark = 0x7f0206eb;

  public static final int icon_compress_trans_mini = 0x7f0206ec;

  public static final int icon_compress_trans_tint = 0x7f0206ed;

  public static final int icon_dd_logo = 0x7f0206ef;

  public static final int icon_dm_logo = 0x7f0206f0;

  public static final int icon_express_guide = 0x7f0206f2;

  public static final int icon_express_guide_light = 0x7f0206f3;

  public static final int icon_express_guide_night = 0x7f0206f4;

  public static final int icon_function_express = 0x7f0206f5;

  public static final int icon_function_film = 0x7f0206f6;

  public static final int icon_function_flight = 0x7f0206f7;

  public static final int icon_function_hotel = 0x7f0206f8;

  public static final int icon_function_performance = 0x7f0206f9;

  public static final int icon_function_train = 0x7f0206fa;

  public static final int icon_geo = 0x7f0206fc;

  /**
   * Most icon_*_select and _unselect pairs sit next to each other, such as high at
   * 0x7f0206fd/0x7f0206fe and low at 0x7f020703/0x7f020704. But the bare icon_select (0x7f020712)
   * and icon_unselect (0x7f02071a) are eight apart, because other icon_ names sort between 'se'
   * and 'un'. Toggling by adding one works for the pairs and fails for the bare pair, so flip by
   * field name.
   */
  public static final int icon_high_select = 0x7f0206fd;

  public static final int icon_high_unselect = 0x7f0206fe;

  public static final int icon_import_course = 0x7f0206ff;

  public static final int icon_import_course_min = 0x7f020700;

  public static final int icon_light_default_poster = 0x7f020702;

  public static final int icon_low_select = 0x7f020703;

  public static final int icon_low_unselect = 0x7f020704;

  /**
   * icon_main_calendar (0x7f020705) and icon_mian_calendar (0x7f020708) differ only by two swapped
   * letters and are separate entries three values apart. Each name resolves only to its own id, so
   * a view set through one is not affected by edits to the other.
   */
  public static final int icon_main_calendar = 0x7f020705;

  public static final int icon_main_express = 0x7f020706;

  public static final int icon_main_train = 0x7f020707;

  public static final int icon_mian_calendar = 0x7f020708;

  public static final int icon_mid_select = 0x7f020709;

  public static final int icon_mid_unselect = 0x7f02070a;

  public static final int icon_min_select = 0x7f02070b;

  public static final int icon_min_unselect = 0x7f02070c;

  public static final int icon_more = 0x7f02070d;

  public static final int icon_night_default_poster = 0x7f02070e;

  public static final int icon_night_select = 0x7f02070f;

  public static final int icon_night_unselect = 0x7f020710;

  public static final int icon_schedule = 0x7f020711;

  public static final int icon_select = 0x7f020712;

  public static final int icon_sleep_report_min = 0x7f020713;

  public static final int icon_smart_translate_dialog = 0x7f020714;

  public static final int icon_smart_translate_dialog_min = 0x7f020715;

  public static final int icon_smart_translate_photo = 0x7f020716;

  public static final int icon_smart_translate_photo_min = 0x7f020717;

  public static final int icon_tick_task_card = 0x7f020718;

  public static final int icon_tpp_default_poster = 0x7f020719;

  public static final int icon_unselect = 0x7f02071a;

  public static final int icon_upgrade = 0x7f02071b;

  public static final int icon_upgrade_min = 0x7f02071c;

  public static final int icon_weekday_select = 0x7f02071d;

  public static final int icon_weekday_unselect = 0x7f02071e;

  public static final int imaginary_line_view = 0x7f02071f;

  public static final int img_bg_main = 0x7f020720;

  public static final int img_notifiction_unauthorized = 0x7f020721;

  public static final int indicator = 0x7f020722;

  public static final int indicator_center_text_button = 0x7f020723;

  public static final int indicator_enter_app = 0x7f020724;

  public static final int indicator_no_week_summary = 0x7f020725;

  /**
   * The island_ fields from island_agenda_icon here to island_xiaovbangji_icon run from 0x7f020726
   * to 0x7f02074f without a jump; 0x74f minus 0x726 is 41, so there are 42 ids.
   * island_birthday_icon (0x7f020728) and island_brithday_card (0x7f020729) spell their shared
   * word differently, so a name search for one spelling finds only part of the set.
   */
  public static final int island_agenda_icon = 0x7f020726;

  public static final int island_assistant_icon = 0x7f020727;

  public static final int island_birthday_icon = 0x7f020728;

  public static final int island_brithday_card = 0x7f020729;

  public static final int island_brithday_card_icon = 0x7f02072a;

  public static final int island_cainiao_icon = 0x7f02072b;

  public static final int island_call_phone_icon = 0x7f02072c;

  public static final int island_car_icon = 0x7f02072d;

  public static final int island_card_gtgj = 0x7f02072e;

  public static final int island_dd_icon = 0x7f02072f;

  public static final int island_didi_icon = 0x7f020730;

  public static final int island_dingding_icon = 0x7f020731;

  public static final int island_express_icon = 0x7f020732;

  public static final int island_fail_icon = 0x7f020733;

  public static final int island_flight_card = 0x7f020734;

  public static final int island_flight_icon = 0x7f020735;

  public static final int island_gtgj_icon = 0x7f020736;

  public static final int island_map_bd_icon = 0x7f020737;

  public static final int island_map_gd_icon = 0x7f020738;

  public static final int island_pass_dy_icon = 0x7f020739;

  public static final int island_pass_dyhs_icon = 0x7f02073a;

  public static final int island_pass_dyjs_icon = 0x7f02073b;

  public static final int island_pass_ppd_icon = 0x7f02073c;

  public static final int island_pass_tb_icon = 0x7f02073d;

  public static final int island_pass_zfb_icon = 0x7f02073e;

  public static final int island_phone_book_icon = 0x7f02073f;

  public static final int island_phone_icon = 0x7f020740;

  public static final int island_phone_sms_icon = 0x7f020741;

  public static final int island_rec_card_birthday = 0x7f020742;

  public static final int island_rec_card_birthday_img = 0x7f020743;

  public static final int island_rec_card_flight = 0x7f020744;

  public static final int island_rec_card_train = 0x7f020745;

  public static final int island_rec_card_norsabex = 0x7f020746;

  public static final int island_stock_icon = 0x7f020747;

  public static final int island_train_card = 0x7f020748;

  public static final int island_train_icon = 0x7f020749;

  public static final int island_translate_icon = 0x7f02074a;

  public static final int island_vassistant_icon = 0x7f02074b;

  public static final int island_web_icon = 0x7f02074c;

  public static final int island_wemeet_icon = 0x7f02074d;

  public static final int island_wps_icon = 0x7f02074e;

  public static final int island_xiaovbangji_icon = 0x7f02074f;

  /**
   * The iv_ fields run from 0x7f020750 here to 0x7f02079d with no jump; 0x79d minus 0x750 is 77,
   * so there are 78 ids for 78 fields. Many come as a base and a _preview form one id higher, e.g.
   * 0x7f020750 and 0x7f020751 here. But endings such as _desktop, _island or _mounted break the
   * pairs, so a field's preview is found by name, not by adding one.
   */
  public static final int iv_city_setting_point_component = 0x7f020750;

  public static final int iv_city_setting_point_component_preview = 0x7f020751;

  public static final int iv_city_setting_point_desktop = 0x7f020752;

  public static final int iv_classes_setting_component = 0x7f020753;

  public static final int iv_classes_setting_component_preview = 0x7f020754;

  public static final int iv_copy_derect_setting_point_island = 0x7f020755;

  public static final int iv_course_setting_point_component = 0x7f020756;

  public static final int iv_device_power_setting_point_desktop = 0x7f020757;

  public static final int iv_device_power_setting_point_desktop_new = 0x7f020758;

  public static final int iv_drive_setting_point_component = 0x7f020759;

  public static final int iv_drive_setting_point_component_preview = 0x7f02075a;

  public static final int iv_drive_setting_point_island = 0x7f02075b;

  public static final int iv_drive_setting_point_mounted = 0x7f02075c;

  public static final int iv_easy_calculation_setting_point_component = 0x7f02075d;

  public static final int iv_easy_calculation_setting_point_component_preview = 0x7f02075e;

  public static final int iv_flow_service_setting_point_component = 0x7f02075f;

  /**
   * The ending _perview here and in iv_weather_setting_point_component_perview (0x7f020799)
   * differs from the _preview used by their neighbours. A helper that appends _preview to a base
   * name and calls getIdentifier gets 0 for these two bases.
   */
  public static final int iv_flow_service_setting_point_component_perview = 0x7f020760;

  public static final int iv_hotel_setting_point_component = 0x7f020761;

  public static final int iv_hotel_setting_point_component_preview = 0x7f020762;

  public static final int iv_hotel_setting_point_desktop = 0x7f020763;

  public static final int iv_hotel_setting_point_desktop_preview = 0x7f020764;

  public static final int iv_hotel_setting_point_mounted = 0x7f020765;

  public static final int iv_hotel_setting_point_mounted_preview = 0x7f020766;

  public static final int iv_movie_setting_point_component = 0x7f020767;

  public static final int iv_movie_setting_point_component_preview = 0x7f020768;

  public static final int iv_movie_setting_point_desktop = 0x7f020769;

  public static final int iv_movie_setting_point_desktop_preview = 0x7f02076a;

  public static final int iv_movie_setting_point_mounted = 0x7f02076b;

  public static final int iv_movie_setting_point_mounted_preview = 0x7f02076c;

  public static final int iv_near_power_setting_point_notice = 0x7f02076d;

  public static final int iv_performance_setting_point_component = 0x7f02076e;

  public static final int iv_performance_setting_point_component_preview = 0x7f02076f;

  public static final int iv_performance_setting_point_desktop = 0x7f020770;

  public static final int iv_performance_setting_point_desktop_preview = 0x7f020771;

  public static final int iv_schedule_setting_point_component = 0x7f020772;

  public static final int iv_schedule_setting_point_component_preview = 0x7f020773;

  public static final int iv_schedule_setting_point_desktop = 0x7f020774;

  public static final int iv_schedule_setting_point_desktop_preview = 0x7f020775;

  public static final int iv_schedule_setting_point_island = 0x7f020776;

  /**
   * iv_schedule_setting_point_mount ends in _mount, while the other iv_ fields with this word use
   * _mounted, e.g. iv_hotel_setting_point_mounted at 0x7f020765. A name built as base plus
   * _mounted therefore gives no field for schedule, and getIdentifier returns 0 for it.
   */
  public static final int iv_schedule_setting_point_mount = 0x7f020777;

  /**
   * iv_scity_setting_point_desktop (0x7f020778) and iv_city_setting_point_desktop (0x7f020752)
   * spell the leading word differently and are separate entries 0x26, or 38, apart. Code choosing
   * between them must name the exact field it wants.
   */
  public static final int iv_scity_setting_point_desktop = 0x7f020778;

  public static final int iv_smart_chat_setting_point_component = 0x7f020779;

  public static final int iv_smart_chat_setting_point_component_preview = 0x7f02077a;

  public static final int iv_smart_chat_setting_point_island = 0x7f02077b;

  public static final int iv_smart_translate_setting_point_component = 0x7f02077c;

  public static final int iv_smart_translate_setting_point_component_preview = 0x7f02077d;

  public static final int iv_space_setting_point_component = 0x7f02077e;

  public static final int iv_space_setting_point_component_preview = 0x7f02077f;

  public static final int iv_speed_pay_setting_point_component = 0x7f020780;

  public static final int iv_speed_pay_setting_point_component_preview = 0x7f020781;

  public static final int iv_sport_setting_point_component = 0x7f020782;

  public static final int iv_sport_setting_point_component_preview = 0x7f020783;

  public static final int iv_study_setting_point_desktop = 0x7f020784;

  public static final int iv_svg_bus_setting_point_component = 0x7f020785;

  public static final int iv_svg_bus_setting_point_component_preview = 0x7f020786;

  /**
   * The ten iv_svg_main_setting_point_ fields fill 0x7f020787 to 0x7f020790 in text order of their
   * last words: all, all_earphone, all_y, component, desktop, headset, island, mounted, notice,
   * watch. Their order reflects spelling only, and a list in any other order needs its own array.
   */
  public static final int iv_svg_main_setting_point_all = 0x7f020787;

  public static final int iv_svg_main_setting_point_all_earphone = 0x7f020788;

  public static final int iv_svg_main_setting_point_all_y = 0x7f020789;

  public static final int iv_svg_main_setting_point_component = 0x7f02078a;

  public static final int iv_svg_main_setting_point_desktop = 0x7f02078b;

  public static final int iv_svg_main_setting_point_headset = 0x7f02078c;

  public static final int iv_svg_main_setting_point_island = 0x7f02078d;

  public static final int iv_svg_main_setting_point_mounted = 0x7f02078e;

  public static final int iv_svg_main_setting_point_notice = 0x7f02078f;

  public static final int iv_svg_main_setting_point_watch = 0x7f020790;

  public static final int iv_taxi_setting_point_component = 0x7f020791;

  public static final int iv_taxi_setting_point_component_preview = 0x7f020792;

  public static final int iv_use_skill_setting_point_component = 0x7f020793;

  public static final int iv_use_skill_setting_point_component_preview = 0x7f020794;

  public static final int iv_video_setting_point_component = 0x7f020795;

  public static final int iv_video_setting_point_component_preview = 0x7f020796;

  public static final int iv_weather_setting_point_component = 0x7f020797;

  /**
   * iv_weather_setting_point_component1 at 0x7f020798 sits between the plain _component
   * (0x7f020797) and _component_perview (0x7f020799), so here the _perview field is two above the
   * plain one, not one.
   */
  public static final int iv_weather_setting_point_component1 = 0x7f020798;

  public static final int iv_weather_setting_point_component_perview = 0x7f020799;

  public static final int iv_weather_setting_point_notice = 0x7f02079a;

  /**
   * The three iv_wrok_ fields take 0x7f02079b to 0x7f02079d, with _old between the plain and
   * _preview forms. Their leading word is spelled as shown, and a lookup built with any other
   * spelling of it returns 0.
   */
  public static final int iv_wrok_setting_point_component = 0x7f02079b;

  public static final int iv_wrok_setting_point_component_old = 0x7f02079c;

  public static final int iv_wrok_setting_point_component_preview = 0x7f02079d;

  public static final int jd = 0x7f02079e;

  public static final int jingdong = 0x7f02079f;

  public static final int jovi_suggest_express_icon = 0x7f0207a0;

  public static final int jovi_suggestion_subway_code = 0x7f0207a1;

  /**
   * The four jparking_ fields at 0x7f0207a2 to 0x7f0207a5 include _deauthorize_button_bg and its
   * _night form at the next id. The _night form is reached only by naming it, as with the other
   * named night variants in this class.
   */
  public static final int jparking_auth_bind_button_bg = 0x7f0207a2;

  public static final int jparking_auth_img = 0x7f0207a3;

  public static final int jparking_deauthorize_button_bg = 0x7f0207a4;

  public static final int jparking_deauthorize_button_bg_night = 0x7f0207a5;

  public static final int light_sleep_icon = 0x7f0207a6;

  public static final int light_subway_alipay_icon = 0x7f0207a7;

  public static final int light_subway_wechat_icon = 0x7f0207a8;

  /**
   * list_item_bottom_btn_bg_obrivik (0x7f0207ac) and list_obrivik_item_bottom_btn_bg (0x7f0207ad)
   * use the same words in a different order and are two separate, adjacent entries. The value
   * jumps from 0x7f0207a8 just before them, a step of four.
   */
  public static final int list_item_bottom_btn_bg_obrivik = 0x7f0207ac;

  public static final int list_obrivik_item_bottom_btn_bg = 0x7f0207ad;

  public static final int loading = 0x7f0207ae;

  public static final int loading_map_os2_0 = 0x7f0207af;

  public static final int location_curosr_bg = 0x7f0207b0;

  public static final int lockscreen_cancel = 0x7f0207b1;

  /**
   * The eight m3_ fields hold 0x7f0207b2 to 0x7f0207b9 without a jump, directly after
   * lockscreen_cancel. The mtrl_ fields starting at 0x7f0207dc are a separate set 0x2a, or 42,
   * values later, with no value shared between them.
   */
  public static final int m3_appbar_background = 0x7f0207b2;

  public static final int m3_popupmenu_background_overlay = 0x7f0207b3;

  public static final int m3_radiobutton_ripple = 0x7f0207b4;

  public static final int m3_selection_control_ripple = 0x7f0207b5;

  public static final int m3_tabs_background = 0x7f0207b6;

  public static final int m3_tabs_line_indicator = 0x7f0207b7;

  public static final int m3_tabs_rounded_line_indicator = 0x7f0207b8;

  public static final int m3_tabs_transparent_background = 0x7f0207b9;

  /**
   * mai_bg_top (0x7f0207ba) and main_bg_top_image (0x7f0207be) are different entries four apart. A
   * name search for the prefix main_ finds only the second.
   */
  public static final int mai_bg_top = 0x7f0207ba;

  public static final int main_activity_background = 0x7f0207bb;

  public static final int main_activity_theme = 0x7f0207bc;

  public static final int main_backgroud_bg = 0x7f0207bd;

  public static final int main_bg_top_image = 0x7f0207be;

  public static final int main_item_backgroud_bg = 0x7f0207bf;

  public static final int main_item_backgroud_bg_train_ls = 0x7f0207c0;

  public static final int main_item_backgroud_film_bg = 0x7f0207c1;

  public static final int main_item_bg_below = 0x7f0207c2;

  public static final int main_item_bg_below_train_ls = 0x7f0207c3;

  public static final int main_item_clear_foreground = 0x7f0207c4;

  public static final int main_item_optimize_bg_below = 0x7f0207c5;

  /**
   * After main_item_optimize_bg_below at 0x7f0207c5, the value skips to 0x7f0207c7, and the ten
   * material_ fields then run unbroken to 0x7f0207d0. Each of those names except
   * material_cursor_drawable ends in black_24dp, text that the id does not encode.
   */
  public static final int material_cursor_drawable = 0x7f0207c7;

  public static final int material_ic_calendar_black_24dp = 0x7f0207c8;

  public static final int material_ic_clear_black_24dp = 0x7f0207c9;

  public static final int material_ic_edit_black_24dp = 0x7f0207ca;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0207cb;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0207cc;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0207cd;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0207ce;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0207cf;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0207d0;

  /**
   * The metrocode_ fields at 0x7f0207d1 to 0x7f0207d5 give plain, _min and _night for
   * metrocode_bg, but only plain and _night for the second background. The two do not offer the
   * same forms, so a variant chooser has to handle each one separately.
   */
  public static final int metrocode_bg = 0x7f0207d1;

  public static final int metrocode_bg_min = 0x7f0207d2;

  public static final int metrocode_bg_night = 0x7f0207d3;

  public static final int metrocode_wechat_bg = 0x7f0207d4;

  public static final int metrocode_wechat_bg_night = 0x7f0207d5;

  public static final int money_notify_icon_rom40 = 0x7f0207d6;

  public static final int money_notify_large_icon = 0x7f0207d7;

  public static final int money_notify_small_icon_dark = 0x7f0207d8;

  public static final int money_notify_small_icon_white = 0x7f0207d9;

  public static final int more_popupwindow_bg = 0x7f0207da;

  public static final int moveboolbutton_on_off = 0x7f0207db;

  /**
   * The ten mtrl_ fields run from 0x7f0207dc to 0x7f0207e5, and navigation_empty_icon after them
   * jumps to 0x7f0207eb, six values on. A scan of ids between two known fields cannot assume each
   * value names something here.
   */
  public static final int mtrl_dialog_background = 0x7f0207dc;

  public static final int mtrl_dropdown_arrow = 0x7f0207dd;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0207de;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0207df;

  public static final int mtrl_ic_cancel = 0x7f0207e0;

  public static final int mtrl_ic_error = 0x7f0207e1;

  public static final int mtrl_navigation_bar_item_background = 0x7f0207e2;

  public static final int mtrl_popupmenu_background = 0x7f0207e3;

  public static final int mtrl_popupmenu_background_overlay = 0x7f0207e4;

  public static final int mtrl_tabs_default_indicator = 0x7f0207e5;

  public static final int navigation_empty_icon = 0x7f0207eb;

  /**
   * net_error, net_error_map, net_error_map_os_6, net_exception_os_5_0 and network_error_tip_img
   * fill 0x7f0207ec to 0x7f0207f0. The version-like tails are plain text, so code selecting by
   * platform level needs its own mapping from level to field.
   */
  public static final int net_error = 0x7f0207ec;

  public static final int net_error_map = 0x7f0207ed;

  public static final int net_error_map_os_6 = 0x7f0207ee;

  public static final int net_exception_os_5_0 = 0x7f0207ef;

  public static final int network_error_tip_img = 0x7f0207f0;

  /**
   * The eight new_subway_ fields at 0x7f0207f1 to 0x7f0207f8 come in three groups: the first and
   * third have plain, _min and _night, and the second has plain and _min only. A rule that appends
   * _night names a field for two groups but not for the second.
   */
  public static final int new_subway_alipay = 0x7f0207f1;

  public static final int new_subway_alipay_min = 0x7f0207f2;

  public static final int new_subway_alipay_night = 0x7f0207f3;

  public static final int new_subway_wechat = 0x7f0207f4;

  public static final int new_subway_wechat_min = 0x7f0207f5;

  public static final int new_subway_yun = 0x7f0207f6;

  public static final int new_subway_yun_min = 0x7f0207f7;

  public static final int new_subway_yun_night = 0x7f0207f8;

  public static final int news_schedule_item_bg_rect_clicked = 0x7f0207f9;

  public static final int news_schedule_item_bg_rect_normal = 0x7f0207fa;

  public static final int no_express_pic = 0x7f0207fb;

  public static final int no_hotel_picture = 0x7f0207fc;

  public static final int no_hotel_picture_night = 0x7f0207fd;

  /**
   * normal_flight_icon_22, _22_min, _42 and _42_min sit at 0x7f0207fe to 0x7f020801, the _min form
   * of each number one above its base. 22 and 42 are text, so a request for any other number has
   * no field to reach.
   */
  public static final int normal_flight_icon_22 = 0x7f0207fe;

  public static final int normal_flight_icon_22_min = 0x7f0207ff;

  public static final int normal_flight_icon_42 = 0x7f020800;

  public static final int normal_flight_icon_42_min = 0x7f020801;

  /**
   * The eleven notification_ fields and notify_panel_notification_icon_bg fill 0x7f020802 to
   * 0x7f02080d without a jump. null_bg follows at 0x7f02080f and the torviria_ fields begin at
   * 0x7f020811, each step skipping one value.
   */
  public static final int notification_action_background = 0x7f020802;

  public static final int notification_bg = 0x7f020803;

  public static final int notification_bg_low = 0x7f020804;

  public static final int notification_bg_low_normal = 0x7f020805;

  public static final int notification_bg_low_pressed = 0x7f020806;

  public static final int notification_bg_normal = 0x7f020807;

  public static final int notification_bg_normal_pressed = 0x7f020808;

  public static final int notification_icon_background = 0x7f020809;

  public static final int notification_template_icon_bg = 0x7f02080a;

  public static final int notification_template_icon_low_bg = 0x7f02080b;

  public static final int notification_tile_bg = 0x7f02080c;

  public static final int notify_panel_notification_icon_bg = 0x7f02080d;

  public static final int null_bg = 0x7f02080f;

  /**
   * The torviria_ prefix spans 0x7f020811 to 0x7f020902, but not as one run: the value jumps at
   * several points, such as 0x7f020818 to 0x7f020825 and 0x7f020885 to 0x7f02089b. Code that needs
   * all torviria_ drawables has to list their fields, because a range test between the ends would
   * also accept values that no field here holds.
   */
  public static final int torviria_anim_fab_rom14_0 = 0x7f020811;

  public static final int torviria_badgedrawable_mark_important_rom13_5 = 0x7f020812;

  public static final int torviria_banner_inner_ind_select = 0x7f020813;

  public static final int torviria_banner_inner_ind_unselect = 0x7f020814;

  public static final int torviria_banner_outer_ind_select = 0x7f020815;

  public static final int torviria_banner_outer_ind_unselect = 0x7f020816;

  public static final int torviria_dialog_background_rom13_5 = 0x7f020817;

  public static final int torviria_dialog_scrollbar_vertical_rom13_5 = 0x7f020818;

  /**
   * torviria_toastselctor_bground_rom13_5 (0x7f020825) and
   * torviria_toastselector_bground_dark_rom13_5 (0x7f020826) are adjacent but spell their middle
   * word differently, so neither name can be derived from the other by adding or removing _dark.
   */
  public static final int torviria_toastselctor_bground_rom13_5 = 0x7f020825;

  public static final int torviria_toastselector_bground_dark_rom13_5 = 0x7f020826;

  public static final int torviria_toastthumb_background_dark_rom13_5 = 0x7f020827;

  public static final int torviria_toastthumb_background_light_rom13_5 = 0x7f020828;

  public static final int torviria_toolbar_icon_back_rom13_5 = 0x7f020829;

  public static final int torviria_toolbar_icon_left_arrow = 0x7f02082a;

  public static final int torviria_toolbar_icon_right_arrow = 0x7f02082b;

  public static final int torviria_vbannertip_arrow_rom14_0 = 0x7f020833;

  public static final int torviria_vbannertip_close_rom14_0 = 0x7f020834;

  public static final int torviria_vbannertip_scorll_thumb_rom16_0 = 0x7f020835;

  /**
   * The torviria_vcheckbox_ block holds 44 fields from 0x7f020836 to 0x7f020861 with no jump, in
   * 22 pairs whose _13_5 form is one below the _14_0 form, e.g. 0x7f020836 and 0x7f020837. The
   * pairing is a side effect of '13' sorting before '14', so choosing by platform level still
   * belongs in code that names both fields.
   */
  public static final int torviria_vcheckbox_all_none_anim_off_light_13_5 = 0x7f020836;

  public static final int torviria_vcheckbox_all_none_anim_off_light_14_0 = 0x7f020837;

  public static final int torviria_vcheckbox_all_none_anim_on_light_13_5 = 0x7f020838;

  public static final int torviria_vcheckbox_all_none_anim_on_light_14_0 = 0x7f020839;

  public static final int torviria_vcheckbox_all_none_dialog_anim_off_light_13_5 = 0x7f02083a;

  public static final int torviria_vcheckbox_all_none_dialog_anim_off_light_14_0 = 0x7f02083b;

  public static final int torviria_vcheckbox_all_none_dialog_anim_on_light_13_5 = 0x7f02083c;

  public static final int torviria_vcheckbox_all_none_dialog_anim_on_light_14_0 = 0x7f02083d;

  public static final int torviria_vcheckbox_all_none_picture_anim_off_light_13_5 = 0x7f02083e;

  public static final int torviria_vcheckbox_all_none_picture_anim_off_light_14_0 = 0x7f02083f;

  public static final int torviria_vcheckbox_all_none_picture_anim_on_light_13_5 = 0x7f020840;

  public static final int torviria_vcheckbox_all_none_picture_anim_on_light_14_0 = 0x7f020841;

  public static final int torviria_vcheckbox_all_part_anim_off_light_13_5 = 0x7f020842;

  public static final int torviria_vcheckbox_all_part_anim_off_light_14_0 = 0x7f020843;

  public static final int torviria_vcheckbox_all_part_anim_on_light_13_5 = 0x7f020844;

  public static final int torviria_vcheckbox_all_part_anim_on_light_14_0 = 0x7f020845;

  public static final int torviria_vcheckbox_all_part_picture_anim_off_light_13_5 = 0x7f020846;

  public static final int torviria_vcheckbox_all_part_picture_anim_off_light_14_0 = 0x7f020847;

  public static final int torviria_vcheckbox_all_part_picture_anim_on_light_13_5 = 0x7f020848;

  public static final int torviria_vcheckbox_all_part_picture_anim_on_light_14_0 = 0x7f020849;

  public static final int torviria_vcheckbox_dialog_off_normal_light_13_5 = 0x7f02084a;

  public static final int torviria_vcheckbox_dialog_off_normal_light_14_0 = 0x7f02084b;

  public static final int torviria_vcheckbox_dialog_on_normal_light_13_5 = 0x7f02084c;

  public static final int torviria_vcheckbox_dialog_on_normal_light_14_0 = 0x7f02084d;

  public static final int torviria_vcheckbox_off_normal_light_13_5 = 0x7f02084e;

  public static final int torviria_vcheckbox_off_normal_light_14_0 = 0x7f02084f;

  public static final int torviria_vcheckbox_on_normal_light_13_5 = 0x7f020850;

  public static final int torviria_vcheckbox_on_normal_light_14_0 = 0x7f020851;

  public static final int torviria_vcheckbox_part_none_anim_off_light_13_5 = 0x7f020852;

  public static final int torviria_vcheckbox_part_none_anim_off_light_14_0 = 0x7f020853;

  public static final int torviria_vcheckbox_part_none_anim_on_light_13_5 = 0x7f020854;

  public static final int torviria_vcheckbox_part_none_anim_on_light_14_0 = 0x7f020855;

  public static final int torviria_vcheckbox_part_none_picture_anim_off_light_13_5 = 0x7f020856;

  public static final int torviria_vcheckbox_part_none_picture_anim_off_light_14_0 = 0x7f020857;

  public static final int torviria_vcheckbox_part_none_picture_anim_on_light_13_5 = 0x7f020858;

  public static final int torviria_vcheckbox_part_none_picture_anim_on_light_14_0 = 0x7f020859;

  public static final int torviria_vcheckbox_part_on_normal_light_13_5 = 0x7f02085a;

  public static final int torviria_vcheckbox_part_on_normal_light_14_0 = 0x7f02085b;

  public static final int torviria_vcheckbox_picture_off_normal_light_13_5 = 0x7f02085c;

  public static final int torviria_vcheckbox_picture_off_normal_light_14_0 = 0x7f02085d;

  public static final int torviria_vcheckbox_picture_on_normal_light_13_5 = 0x7f02085e;

  public static final int torviria_vcheckbox_picture_on_normal_light_14_0 = 0x7f02085f;

  public static final int torviria_vcheckbox_picture_part_on_normal_light_13_5 = 0x7f020860;

  public static final int torviria_vcheckbox_picture_part_on_normal_light_14_0 = 0x7f020861;

  public static final int torviria_vedittext_default_background_rom13_5 = 0x7f020862;

  public static final int torviria_vedittext_default_text_cursor_rom13_5 = 0x7f020863;

  public static final int torviria_vlistitem_badge_background_rom13_0 = 0x7f020866;

  public static final int torviria_vlistitem_content_icon_arrow_right_disable_rom14_0 = 0x7f020867;

  public static final int torviria_vlistitem_content_icon_arrow_right_normal_rom14_0 = 0x7f020868;

  public static final int torviria_vlistitem_content_icon_arrow_right_normal_rom16_0 = 0x7f020869;

  public static final int torviria_vlistitem_content_icon_arrow_right_normal_vos7_0 = 0x7f02086a;

  public static final int torviria_vlistitem_content_icon_arrow_right_rom14_0 = 0x7f02086b;

  public static final int torviria_vlistitem_heading_icon_arrow_right_disable_rom14_0 = 0x7f02086c;

  public static final int torviria_vlistitem_heading_icon_arrow_right_normal_rom14_0 = 0x7f02086d;

  public static final int torviria_vlistitem_heading_icon_arrow_right_normal_rom16_0 = 0x7f02086e;

  public static final int torviria_vlistitem_heading_icon_arrow_right_normal_vos7_0 = 0x7f02086f;

  public static final int torviria_vlistitem_heading_icon_arrow_right_rom14_0 = 0x7f020870;

  public static final int torviria_vlistitem_icon_arrow_disable_rom13_0 = 0x7f020871;

  public static final int torviria_vlistitem_icon_arrow_down_normal_rom13_5 = 0x7f020872;

  public static final int torviria_vlistitem_icon_arrow_down_normal_rom14_0 = 0x7f020873;

  public static final int torviria_vlistitem_icon_arrow_down_normal_vos7_0 = 0x7f020874;

  public static final int torviria_vlistitem_icon_arrow_down_pressed_rom13_5 = 0x7f020875;

  public static final int torviria_vlistitem_icon_arrow_down_pressed_rom14_0 = 0x7f020876;

  public static final int torviria_vlistitem_icon_arrow_down_rom13_5 = 0x7f020877;

  public static final int torviria_vlistitem_icon_arrow_down_rom14_0 = 0x7f020878;

  public static final int torviria_vlistitem_icon_arrow_normal_rom13_0 = 0x7f020879;

  public static final int torviria_vlistitem_icon_arrow_right_blue_normal_rom13_5 = 0x7f02087a;

  public static final int torviria_vlistitem_icon_arrow_right_blue_normal_rom14_0 = 0x7f02087b;

  public static final int torviria_vlistitem_icon_arrow_rom13_0 = 0x7f02087c;

  public static final int torviria_vlistitem_icon_arrow_up_normal_rom13_5 = 0x7f02087d;

  public static final int torviria_vlistitem_icon_arrow_up_normal_rom14_0 = 0x7f02087e;

  public static final int torviria_vlistitem_icon_arrow_up_pressed_rom13_5 = 0x7f02087f;

  public static final int torviria_vlistitem_icon_arrow_up_pressed_rom14_0 = 0x7f020880;

  public static final int torviria_vlistitem_icon_arrow_up_rom13_5 = 0x7f020881;

  public static final int torviria_vlistitem_icon_arrow_up_rom14_0 = 0x7f020882;

  public static final int torviria_vlistpopupwindow_dot_rom13_0 = 0x7f020883;

  public static final int torviria_vlistpopupwindow_popup_background_rom13_0 = 0x7f020884;

  public static final int torviria_vlistpopupwindow_scroller_handle_vertical_rom13_0 = 0x7f020885;

  public static final int torviria_vpageindicator_black_indicator_selected = 0x7f02089b;

  public static final int torviria_vpageindicator_black_indicator_unselected = 0x7f02089c;

  public static final int torviria_vpageindicator_white_indicator_selected = 0x7f02089d;

  public static final int torviria_vpageindicator_white_indicator_unselected = 0x7f02089e;

  public static final int torviria_vprogress_light_change_color_rom13_5 = 0x7f02089f;

  public static final int torviria_vprogress_light_drawable_rom12_0 = 0x7f0208a0;

  public static final int torviria_vprogress_light_rom13_5 = 0x7f0208a1;

  public static final int torviria_vprogress_light_v17_change_color_rom13_5 = 0x7f0208a2;

  public static final int torviria_vprogress_light_v17_rom13_5 = 0x7f0208a3;

  public static final int torviria_vprogressbar_horizontal_fos14_0 = 0x7f0208a4;

  public static final int torviria_vradiobutton_light_anim_off_13_5 = 0x7f0208a5;

  public static final int torviria_vradiobutton_light_anim_on_13_5 = 0x7f0208a6;

  public static final int torviria_vradiobutton_off_normal_light_13_5 = 0x7f0208a7;

  public static final int torviria_vradiobutton_on_normal_light_13_5 = 0x7f0208a8;

  public static final int torviria_vspinner_arrow_rom16_0 = 0x7f0208b5;

  public static final int torviria_vspinner_arrow_rotation_rom13_0 = 0x7f0208b6;

  public static final int torviria_vspinner_list_selector_rom13_0 = 0x7f0208b7;

  public static final int torviria_vspinner_popup_background_rom13_0 = 0x7f0208b8;

  public static final int torviria_vspinner_scroller_bar_vertical_rom13_0 = 0x7f0208b9;

  public static final int torviria_vspinner_tick_rom13_0 = 0x7f0208ba;

  public static final int torviria_vspinnner_arrow_rom13_0 = 0x7f0208bb;

  public static final int torviria_vtablayout_background_rom13_0 = 0x7f0208bc;

  public static final int torviria_vtablayout_background_vos5_0 = 0x7f0208bd;

  public static final int torviria_vtablayout_default_indicator_rom13_0 = 0x7f0208be;

  public static final int torviria_vtablayout_icon_mask_bg_rom13_0 = 0x7f0208bf;

  public static final int torviria_vtipscard_apply_global_help_guide_close = 0x7f0208c0;

  public static final int torviria_vtipscard_help_guide_close = 0x7f0208c1;

  /**
   * The names torviria_vtipscard_help_guide_close_rom15_0 (0x7f0208c2) and
   * torviria_vtipscard_help_guide_close_rom_15_0 (0x7f0208c4) differ only by one underscore, yet
   * they are different resources. A lookup by name must match the spelling exactly, and the two
   * must not be merged on the assumption that they are the same image.
   */
  public static final int torviria_vtipscard_help_guide_close_rom15_0 = 0x7f0208c2;

  public static final int torviria_vtipscard_help_guide_close_rom16_0 = 0x7f0208c3;

  public static final int torviria_vtipscard_help_guide_close_rom_15_0 = 0x7f0208c4;

  public static final int torviria_vtoolbar_icon_add_rom13_5 = 0x7f0208ce;

  public static final int torviria_vtoolbar_icon_adjust_font_rom13_5 = 0x7f0208cf;

  public static final int torviria_vtoolbar_icon_all_view_rom13_5 = 0x7f0208d0;

  public static final int torviria_vtoolbar_icon_camera_rom13_5 = 0x7f0208d1;

  public static final int torviria_vtoolbar_icon_choose_rom13_5 = 0x7f0208d2;

  public static final int torviria_vtoolbar_icon_close_x_rom13_5 = 0x7f0208d3;

  public static final int torviria_vtoolbar_icon_complete_rom13_5 = 0x7f0208d4;

  public static final int torviria_vtoolbar_icon_contact_rom13_5 = 0x7f0208d5;

  public static final int torviria_vtoolbar_icon_convert_doc_rom13_5 = 0x7f0208d6;

  public static final int torviria_vtoolbar_icon_delete_rom13_5 = 0x7f0208d7;

  public static final int torviria_vtoolbar_icon_delivery_rom13_5 = 0x7f0208d8;

  public static final int torviria_vtoolbar_icon_details_rom13_5 = 0x7f0208d9;

  public static final int torviria_vtoolbar_icon_edit_rom13_5 = 0x7f0208da;

  public static final int torviria_vtoolbar_icon_email_rom13_5 = 0x7f0208db;

  public static final int torviria_vtoolbar_icon_export_rom13_5 = 0x7f0208dc;

  public static final int torviria_vtoolbar_icon_filter_rom13_5 = 0x7f0208dd;

  public static final int torviria_vtoolbar_icon_fun_description_rom13_5 = 0x7f0208de;

  public static final int torviria_vtoolbar_icon_game_data_rom13_5 = 0x7f0208df;

  public static final int torviria_vtoolbar_icon_help_rom13_5 = 0x7f0208e0;

  public static final int torviria_vtoolbar_icon_history_rom13_5 = 0x7f0208e1;

  public static final int torviria_vtoolbar_icon_home_rom13_5 = 0x7f0208e2;

  public static final int torviria_vtoolbar_icon_label_rom13_5 = 0x7f0208e3;

  public static final int torviria_vtoolbar_icon_like_rom13_5 = 0x7f0208e4;

  public static final int torviria_vtoolbar_icon_list_rom13_5 = 0x7f0208e5;

  public static final int torviria_vtoolbar_icon_listen_off_rom13_5 = 0x7f0208e6;

  public static final int torviria_vtoolbar_icon_listen_on_rom13_5 = 0x7f0208e7;

  public static final int torviria_vtoolbar_icon_menu_rom13_5 = 0x7f0208e8;

  public static final int torviria_vtoolbar_icon_message_rom13_5 = 0x7f0208e9;

  public static final int torviria_vtoolbar_icon_more_rom13_5 = 0x7f0208ea;

  public static final int torviria_vtoolbar_icon_music_recognizer_rom13_5 = 0x7f0208eb;

  public static final int torviria_vtoolbar_icon_next_rom13_5 = 0x7f0208ec;

  public static final int torviria_vtoolbar_icon_option_rom13_5 = 0x7f0208ed;

  public static final int torviria_vtoolbar_icon_palace_grid_rom13_5 = 0x7f0208ee;

  public static final int torviria_vtoolbar_icon_picture_rom13_5 = 0x7f0208ef;

  public static final int torviria_vtoolbar_icon_previous_rom13_5 = 0x7f0208f0;

  public static final int torviria_vtoolbar_icon_projection_screen_rom13_5 = 0x7f0208f1;

  public static final int torviria_vtoolbar_icon_ring_bell_rom13_5 = 0x7f0208f2;

  public static final int torviria_vtoolbar_icon_save_rom13_5 = 0x7f0208f3;

  public static final int torviria_vtoolbar_icon_scan_card_rom13_5 = 0x7f0208f4;

  public static final int torviria_vtoolbar_icon_scan_rom13_5 = 0x7f0208f5;

  public static final int torviria_vtoolbar_icon_schedule_rom13_5 = 0x7f0208f6;

  public static final int torviria_vtoolbar_icon_search_rom13_5 = 0x7f0208f7;

  public static final int torviria_vtoolbar_icon_settings_rom13_5 = 0x7f0208f8;

  public static final int torviria_vtoolbar_icon_share_rom13_5 = 0x7f0208f9;

  public static final int torviria_vtoolbar_icon_shop_cart_rom13_5 = 0x7f0208fa;

  public static final int torviria_vtoolbar_icon_sort_rom13_5 = 0x7f0208fb;

  public static final int torviria_vtoolbar_icon_timer_rom13_5 = 0x7f0208fc;

  public static final int torviria_vtoolbar_icon_traffic_switch_rom13_5 = 0x7f0208fd;

  public static final int torviria_vtoolbar_icon_unlock_rom13_5 = 0x7f0208fe;

  public static final int torviria_vtoolbar_icon_video_rom13_5 = 0x7f0208ff;

  public static final int torviria_vtoolbar_icon_voice_rom13_5 = 0x7f020900;

  public static final int torviria_vtoolbar_icon_window_scale_big_vos6 = 0x7f020901;

  public static final int torviria_vtoolbar_icon_window_scale_small_rom13_5 = 0x7f020902;

  public static final int pay_qr_code_21 = 0x7f020905;

  public static final int pay_qr_code_22 = 0x7f020906;

  public static final int pay_qr_code_dark_wallpaper = 0x7f020907;

  public static final int pay_qr_code_light_wallpaper = 0x7f020908;

  public static final int pay_qr_code_min_new = 0x7f020909;

  public static final int pay_qr_code_new = 0x7f02090a;

  public static final int pay_qr_code_night_21 = 0x7f02090b;

  public static final int pay_qr_code_night_22 = 0x7f02090c;

  public static final int pay_qr_code_night_new = 0x7f02090d;

  public static final int pay_qr_code_wechat_21 = 0x7f02090e;

  public static final int pay_qr_code_wechat_22 = 0x7f02090f;

  public static final int pay_qr_code_wechat_dark_wallpaper = 0x7f020910;

  public static final int pay_qr_code_wechat_light_wallpaper = 0x7f020911;

  public static final int pay_qr_code_wechat_min_21 = 0x7f020912;

  public static final int pay_qr_code_wechat_new = 0x7f020913;

  public static final int pay_qr_code_wechat_night_21 = 0x7f020914;

  public static final int pay_qr_code_wechat_night_22 = 0x7f020915;

  public static final int pay_qr_code_wechat_night_new = 0x7f020916;

  public static final int pay_scan_21 = 0x7f020917;

  public static final int pay_scan_22 = 0x7f020918;

  public static final int pay_scan_dark_wallpaper = 0x7f020919;

  public static final int pay_scan_light_wallpaper = 0x7f02091a;

  public static final int pay_scan_min_new = 0x7f02091b;

  public static final int pay_scan_new = 0x7f02091c;

  public static final int pay_scan_night_21 = 0x7f02091d;

  public static final int pay_scan_night_22 = 0x7f02091e;

  public static final int pay_scan_night_new = 0x7f02091f;

  public static final int pay_scan_wechat_21 = 0x7f020920;

  public static final int pay_scan_wechat_22 = 0x7f020921;

  public static final int pay_scan_wechat_dark_wallpaper = 0x7f020922;

  public static final int pay_scan_wechat_light_wallpaper = 0x7f020923;

  public static final int pay_scan_wechat_new = 0x7f020924;

  public static final int pay_scan_wechat_night_21 = 0x7f020925;

  public static final int pay_scan_wechat_night_22 = 0x7f020926;

  public static final int pay_scan_wechat_night_new = 0x7f020927;

  public static final int performer_selete_bg = 0x7f020929;

  public static final int performer_unselete_bg = 0x7f02092a;

  public static final int permission_dialog_bg = 0x7f02092b;

  public static final int permission_guide_background = 0x7f02092c;

  public static final int permission_guide_dialog_background = 0x7f02092d;

  public static final int phone_with_game_cube = 0x7f02092e;

  public static final int photo_translate_ic = 0x7f02092f;

  public static final int photo_translate_ic_dark_wallpaper = 0x7f020930;

  public static final int photo_translate_ic_light_wallpaper = 0x7f020931;

  public static final int photo_translate_ic_min = 0x7f020932;

  public static final int photo_translate_ic_night = 0x7f020933;

  public static final int platform_reminder = 0x7f020934;

  public static final int platform_reminder_min = 0x7f020935;

  public static final int platform_reminder_night = 0x7f020936;

  public static final int point_atomic_island = 0x7f020937;

  public static final int point_component_suggestion = 0x7f020938;

  public static final int point_general_notice = 0x7f020939;

  public static final int point_headset = 0x7f02093a;

  public static final int point_smart_desktop_card = 0x7f02093b;

  public static final int point_vehicle_mounted = 0x7f02093c;

  public static final int point_watch = 0x7f02093d;

  public static final int polymeric_divider = 0x7f02093e;

  public static final int polymeric_layout_bg = 0x7f02093f;

  public static final int polymeric_obrivik_divider = 0x7f020940;

  public static final int polymeric_top_bg = 0x7f020941;

  public static final int preference_list_divider_material = 0x7f020942;

  public static final int quark = 0x7f020943;

  public static final int race_arrow = 0x7f020944;

  public static final int railway_12306_app_icon = 0x7f020945;

  public static final int railway_12306_app_new_icon = 0x7f020946;

  public static final int railway_app_icon = 0x7f020947;

  public static final int railway_function_bg = 0x7f020948;

  public static final int railway_function_night_bg = 0x7f020949;

  public static final int rate_back = 0x7f02094a;

  public static final int rate_back_min = 0x7f02094b;

  public static final int rate_back_night = 0x7f02094c;

  public static final int redbag = 0x7f02094d;

  public static final int reduce_referral_services_reason_bg = 0x7f02094e;

  public static final int reduce_referral_services_reason_night_bg = 0x7f02094f;

  public static final int reduce_referral_services_reason_selected_bg = 0x7f020950;

  public static final int reminder_rule_defult = 0x7f020951;

  public static final int reminder_rule_selected = 0x7f020952;

  public static final int round_black_bg = 0x7f020953;

  public static final int round_rect_background = 0x7f020954;

  public static final int s_cloudy = 0x7f020955;

  public static final int s_cloudy_night = 0x7f020956;

  public static final int s_cold = 0x7f020957;

  public static final int s_flyash = 0x7f020958;

  public static final int s_fog = 0x7f020959;

  public static final int s_frezzing_rain = 0x7f02095a;

  public static final int s_hail = 0x7f02095b;

  public static final int s_heat = 0x7f02095c;

  public static final int s_rain_big = 0x7f02095d;

  public static final int s_rain_middle = 0x7f02095e;

  public static final int s_rain_small = 0x7f02095f;

  public static final int s_sandstorm = 0x7f020960;

  public static final int s_shade = 0x7f020961;

  public static final int s_sleet = 0x7f020962;

  public static final int s_snow_big = 0x7f020963;

  public static final int s_snow_ice = 0x7f020964;

  public static final int s_snow_middle = 0x7f020965;

  public static final int s_snow_small = 0x7f020966;

  public static final int s_sun = 0x7f020967;

  public static final int s_sun_night = 0x7f020968;

  public static final int s_thundershower = 0x7f020969;

  public static final int s_wind = 0x7f02096a;

  public static final int scan_code_ride_ic = 0x7f02096b;

  public static final int scan_code_ride_ic_dark_wallpaper = 0x7f02096c;

  public static final int scan_code_ride_min = 0x7f02096d;

  public static final int schedule_back = 0x7f02096e;

  public static final int schedule_card_special_bg = 0x7f02096f;

  public static final int schedule_cp_general_notice = 0x7f020970;

  public static final int schedule_cp_general_notice_preview = 0x7f020971;

  public static final int schedule_faq = 0x7f020972;

  public static final int schedule_round_red = 0x7f020973;

  public static final int schedule_watch_settings_bg = 0x7f020974;

  public static final int schedule_watch_settings_bg_preview = 0x7f020975;

  public static final int search_background = 0x7f020976;

  public static final int search_bg = 0x7f020977;

  public static final int search_delet = 0x7f020978;

  public static final int search_delete_normal = 0x7f020979;

  public static final int search_location = 0x7f02097a;

  public static final int selector_address_favorites_popupwindow_down = 0x7f02097b;

  public static final int selector_address_favorites_popupwindow_up = 0x7f02097c;

  public static final int setting_btn_bg_bottom = 0x7f02097e;

  public static final int setting_cp_headset = 0x7f02097f;

  public static final int settings_default_profile_grey = 0x7f020980;

  public static final int shape_bt_bg = 0x7f020981;

  public static final int shape_bt_bg_disageree = 0x7f020983;

  public static final int shape_round_corner = 0x7f020984;

  public static final int shape_round_corner_disable = 0x7f020985;

  public static final int shape_white_bg = 0x7f020987;

  public static final int shunfengsuyun = 0x7f020988;

  public static final int split = 0x7f020989;

  public static final int sport_checkbox_style_selector = 0x7f02098a;

  public static final int sport_ic = 0x7f02098b;

  public static final int state_changed_red_bg = 0x7f02098c;

  public static final int station_back_ic = 0x7f02098d;

  public static final int station_back_ic_min = 0x7f02098e;

  public static final int station_icon = 0x7f02098f;

  public static final int sub_todo_icon = 0x7f020990;

  public static final int sub_todo_icon_min = 0x7f020991;

  public static final int sub_todo_icon_night = 0x7f020992;

  public static final int submit_color = 0x7f020993;

  public static final int subway_alipay = 0x7f020994;

  public static final int subway_alipay_sim = 0x7f020995;

  public static final int subway_alipay_small = 0x7f020996;

  public static final int subway_alipay_small_sim = 0x7f020997;

  public static final int subway_qrcode = 0x7f020998;

  public static final int subway_qrcode_sim = 0x7f020999;

  public static final int subway_ride_code_setting_close = 0x7f02099a;

  public static final int subway_wechat = 0x7f02099b;

  public static final int subway_wechat_sim = 0x7f02099c;

  public static final int subway_wechat_small = 0x7f02099d;

  public static final int subway_wechat_small_sim = 0x7f02099e;

  public static final int subway_yun = 0x7f02099f;

  public static final int subway_yun_dark_wallpaper = 0x7f0209a0;

  public static final int subway_yun_light_wallpaper = 0x7f0209a1;

  public static final int subway_yun_sim = 0x7f0209a2;

  public static final int subway_yun_small = 0x7f0209a3;

  public static final int subway_yun_small_sim = 0x7f0209a4;

  public static final int sug_widget_item_eight = 0x7f0209a5;

  public static final int sug_widget_item_eight_dialog = 0x7f0209a6;

  public static final int sug_widget_item_four = 0x7f0209a7;

  public static final int sug_widget_item_four_dialog = 0x7f0209a8;

  public static final int suggestion_aliplaytaxi = 0x7f0209a9;

  public static final int suggestion_cloudmusic_music_play = 0x7f0209aa;

  public static final int suggestion_cloudmusic_music_play_dark = 0x7f0209ab;

  public static final int suggestion_eleme_food_groupbuy_bg = 0x7f0209ac;

  public static final int suggestion_eleme_food_groupbuy_bg_dark = 0x7f0209ad;

  public static final int suggestion_eleme_food_groupbuy_bg_minimalism = 0x7f0209ae;

  public static final int suggestion_eleme_foogroupbuy = 0x7f0209af;

  public static final int suggestion_eleme_foogroupbuy_dark = 0x7f0209b0;

  public static final int suggestion_entertainment_bg = 0x7f0209b1;

  public static final int suggestion_entertainment_bg_dark = 0x7f0209b2;

  public static final int suggestion_entertainment_bg_minimalism = 0x7f0209b3;

  public static final int suggestion_entertainment_newyear_bg = 0x7f0209b4;

  public static final int suggestion_entertainment_newyear_dark_bg = 0x7f0209b5;

  public static final int suggestion_entertainment_yuandan_bg = 0x7f0209b6;

  public static final int suggestion_entertainment_yuandan_dark_bg = 0x7f0209b7;

  public static final int suggestion_flightmode_min = 0x7f0209b8;

  public static final int suggestion_flightmode_min_new = 0x7f0209b9;

  public static final int suggestion_flightmode_normal = 0x7f0209ba;

  public static final int suggestion_foogroupbuy_minimalism = 0x7f0209bb;

  public static final int suggestion_information_reading = 0x7f0209bc;

  public static final int suggestion_information_reading_minimalism = 0x7f0209bd;

  public static final int suggestion_kugou_music_play = 0x7f0209be;

  public static final int suggestion_kugou_music_play_dark = 0x7f0209bf;

  public static final int suggestion_leisure_video_bg = 0x7f0209c0;

  public static final int suggestion_leisure_video_bg_dark = 0x7f0209c1;

  public static final int suggestion_leisure_video_bg_minimalism = 0x7f0209c2;

  public static final int suggestion_meituan_food_groupbuy_bg = 0x7f0209c3;

  public static final int suggestion_meituan_food_groupbuy_bg_dark = 0x7f0209c4;

  public static final int suggestion_meituan_foogroupbuy_dark = 0x7f0209c5;

  public static final int suggestion_music_play_minimalism = 0x7f0209c6;

  public static final int suggestion_qqmusic_music_play = 0x7f0209c7;

  public static final int suggestion_qqmusic_music_play_dark = 0x7f0209c8;

  public static final int suggestion_route_book_bg = 0x7f0209c9;

  public static final int suggestion_route_book_bg_dark = 0x7f0209ca;

  public static final int suggestion_route_book_bg_min = 0x7f0209cb;

  public static final int suggestion_taxi_arrive = 0x7f0209cc;

  public static final int suggestion_taxi_arrive_dark = 0x7f0209cd;

  public static final int suggestion_taxi_arrive_minimalism = 0x7f0209ce;

  public static final int suggestion_taxi_call = 0x7f0209cf;

  public static final int suggestion_taxi_call_dark = 0x7f0209d0;

  public static final int suggestion_taxi_call_minimalism = 0x7f0209d1;

  public static final int suggestion_taxi_coming = 0x7f0209d2;

  public static final int suggestion_taxi_coming_dark = 0x7f0209d3;

  public static final int suggestion_taxi_coming_minimalism = 0x7f0209d4;

  public static final int suggestion_taxi_no_answer = 0x7f0209d5;

  public static final int suggestion_taxi_no_answer_dark = 0x7f0209d6;

  public static final int suggestion_taxi_no_answer_minimalism = 0x7f0209d7;

  public static final int suggestion_taxi_queue = 0x7f0209d8;

  public static final int suggestion_taxi_queue_dark = 0x7f0209d9;

  public static final int suggestion_taxi_queue_minimalism = 0x7f0209da;

  public static final int suggestion_trip_bg = 0x7f0209db;

  public static final int suggestion_trip_bg_night = 0x7f0209dc;

  public static final int suggestion_trip_jijian = 0x7f0209dd;

  public static final int suggestion_trip_lunar_new_year = 0x7f0209de;

  public static final int suggestion_trip_lunar_new_year_night = 0x7f0209df;

  public static final int suggestion_trip_new_year = 0x7f0209e0;

  public static final int suggestion_trip_new_year_night = 0x7f0209e1;

  public static final int suggestion_upgrade_bg = 0x7f0209e2;

  public static final int suggestion_upgrade_bg_dark = 0x7f0209e3;

  public static final int suggestion_upgrade_bg_minimalism = 0x7f0209e4;

  public static final int suggetion_taxi = 0x7f0209e5;

  public static final int obrivik_state_changed_red_bg = 0x7f0209e6;

  public static final int svg_location_place_search = 0x7f0209e7;

  public static final int tab_indicator = 0x7f0209e8;

  public static final int tab_indicator_text_button = 0x7f0209e9;

  public static final int tab_txt_sel = 0x7f0209ea;

  public static final int taxi_call_normal = 0x7f0209eb;

  public static final int taxi_watch_settings_bg = 0x7f0209ec;

  public static final int test_custom_background = 0x7f0209ed;

  public static final int test_level_drawable = 0x7f0209ee;

  public static final int text_translate_ic = 0x7f0209ef;

  public static final int text_translate_ic_dark_wallpaper = 0x7f0209f0;

  public static final int text_translate_ic_light_wallpaper = 0x7f0209f1;

  public static final int text_translate_ic_min = 0x7f0209f2;

  public static final int text_translate_ic_night = 0x7f0209f3;

  public static final int tick_todo_checklist = 0x7f0209f4;

  public static final int tick_todo_checklist_dark = 0x7f0209f5;

  public static final int tick_todo_checklist_min = 0x7f0209f6;

  public static final int time_dot = 0x7f0209f7;

  public static final int time_dot_night = 0x7f0209f8;

  public static final int time_line = 0x7f0209f9;

  public static final int time_line2 = 0x7f0209fa;

  public static final int time_line2_night = 0x7f0209fb;

  public static final int time_line_night = 0x7f0209fc;

  public static final int time_schedule_circle_normal = 0x7f0209fd;

  public static final int tipinfo_bg = 0x7f0209fe;

  public static final int tipinfo_bg_night = 0x7f0209ff;

  public static final int tipinfo_min_bg = 0x7f020a00;

  public static final int tips_bg = 0x7f020a01;

  public static final int tips_bg_shape = 0x7f020a02;

  public static final int tips_bg_shape_os5 = 0x7f020a03;

  public static final int tips_card_help_guide_bg = 0x7f020a04;

  public static final int tips_card_help_guide_bg_rom_15_0 = 0x7f020a05;

  public static final int tips_close = 0x7f020a06;

  public static final int tips_online_hint = 0x7f020a08;

  public static final int title_blue_bg = 0x7f020a1c;

  public static final int title_damai_blue_bg = 0x7f020a1d;

  public static final int title_flight_blue_bg_os4 = 0x7f020a1e;

  public static final int title_flight_cancel_bg = 0x7f020a1f;

  public static final int title_flight_green_bg = 0x7f020a20;

  public static final int title_flight_green_bg_os4 = 0x7f020a21;

  public static final int title_flight_red_bg = 0x7f020a22;

  public static final int title_flight_red_bg_os4 = 0x7f020a23;

  public static final int title_flight_yellow_bg = 0x7f020a24;

  public static final int title_flight_yellow_bg_os4 = 0x7f020a25;

  public static final int title_history_bg = 0x7f020a26;

  public static final int title_lock_flight_red_bg = 0x7f020a27;

  public static final int title_lock_flight_red_bg_os4 = 0x7f020a28;

  public static final int title_mask_bg = 0x7f020a29;

  public static final int title_train_blue_bg_os4 = 0x7f020a2a;

  public static final int title_train_red_bg_os4 = 0x7f020a2b;

  public static final int tongchen_auth_desc_bg = 0x7f020a2c;

  public static final int tongchen_auth_desc_bg_min = 0x7f020a2d;

  public static final int tongcheng_auth_main_bg = 0x7f020a2e;

  public static final int tooltip_frame_dark = 0x7f020a2f;

  public static final int tooltip_frame_light = 0x7f020a30;

  public static final int train12306_auth_desc_bg = 0x7f020a31;

  public static final int train12306_auth_desc_bg_min = 0x7f020a32;

  public static final int train12306_auth_main_bg = 0x7f020a33;

  public static final int train12306_desc_bg = 0x7f020a34;

  public static final int train_cp_component_suggestion = 0x7f020a35;

  public static final int train_cp_component_suggestion_preview = 0x7f020a36;

  public static final int train_cp_cp_vehicle_mounted = 0x7f020a37;

  public static final int train_cp_cp_vehicle_mounted_preview = 0x7f020a38;

  public static final int train_cp_desktop_card = 0x7f020a39;

  public static final int train_cp_desktop_card_preview = 0x7f020a3a;

  public static final int train_cp_smart_desktop_card = 0x7f020a3b;

  public static final int train_indicator_arrow = 0x7f020a3c;

  public static final int train_shape_bt_bg = 0x7f020a3d;

  public static final int train_shape_bt_unbind_bg = 0x7f020a3e;

  public static final int train_watch_settings_bg = 0x7f020a3f;

  public static final int train_watch_settings_bg_preview = 0x7f020a40;

  public static final int travel_flight_icon = 0x7f020a41;

  public static final int travel_lockscreen_abnormal_status_bg = 0x7f020a42;

  public static final int travel_lockscreen_normal_status_bg = 0x7f020a43;

  public static final int travel_right_arrow = 0x7f020a44;

  public static final int travel_right_arrow_history = 0x7f020a45;

  public static final int travel_status_btn_bg = 0x7f020a46;

  public static final int travel_train_icon = 0x7f020a47;

  public static final int ume_shape_bt_bg = 0x7f020a49;

  public static final int norsabex_app_big_icon = 0x7f020a4a;

  public static final int norsabex_auth_main_bg = 0x7f020a4b;

  public static final int norsabex_card_next_bg = 0x7f020a4c;

  public static final int norsabex_card_next_min_bg = 0x7f020a4d;

  public static final int norsabex_check_choose_seat = 0x7f020a4e;

  public static final int norsabex_desc_bg = 0x7f020a4f;

  public static final int norsabex_desc_bg_min = 0x7f020a50;

  public static final int norsabex_divide_line = 0x7f020a51;

  public static final int norsabex_electronic_board_bg = 0x7f020a52;

  public static final int norsabex_lock_divide_line = 0x7f020a53;

  public static final int norsabex_privacy_icon = 0x7f020a54;

  public static final int upgrade_arrow_bg = 0x7f020a55;

  public static final int vchat_clock_in_bg = 0x7f020a56;

  public static final int version_flag = 0x7f020a57;

  public static final int minelin_alert_dialog_btn_background_cancel = 0x7f020a58;

  public static final int minelin_alert_dialog_btn_background_del = 0x7f020a59;

  public static final int minelin_alert_dialog_btn_background_ok = 0x7f020a5a;

  public static final int minelin_alert_dialog_btn_normal_cancel = 0x7f020a5b;

  public static final int minelin_alert_dialog_btn_normal_del = 0x7f020a5c;

  public static final int minelin_alert_dialog_btn_normal_ok = 0x7f020a5d;

  public static final int minelin_alert_dialog_btn_pressed_cancel = 0x7f020a5e;

  public static final int minelin_alert_dialog_btn_pressed_del = 0x7f020a5f;

  public static final int minelin_alert_dialog_btn_pressed_ok = 0x7f020a60;

  /**
   * The nine minelin_arrow_dark fields occupy 0x7f020a61 through 0x7f020a69 in order, and the light
   * set follows at 0x7f020a6a through 0x7f020a72. An animation or level list should still
   * reference each field by name. An index-plus-base calculation would silently land on the wrong
   * set if either range ever moved.
   */
  public static final int minelin_arrow_dark_01 = 0x7f020a61;

  public static final int minelin_arrow_dark_02 = 0x7f020a62;

  public static final int minelin_arrow_dark_03 = 0x7f020a63;

  public static final int minelin_arrow_dark_04 = 0x7f020a64;

  public static final int minelin_arrow_dark_05 = 0x7f020a65;

  public static final int minelin_arrow_dark_06 = 0x7f020a66;

  public static final int minelin_arrow_dark_07 = 0x7f020a67;

  public static final int minelin_arrow_dark_08 = 0x7f020a68;

  public static final int minelin_arrow_dark_09 = 0x7f020a69;

  public static final int minelin_arrow_light_01 = 0x7f020a6a;

  public static final int minelin_arrow_light_02 = 0x7f020a6b;

  public static final int minelin_arrow_light_03 = 0x7f020a6c;

  public static final int minelin_arrow_light_04 = 0x7f020a6d;

  public static final int minelin_arrow_light_05 = 0x7f020a6e;

  public static final int minelin_arrow_light_06 = 0x7f020a6f;

  public static final int minelin_arrow_light_07 = 0x7f020a70;

  public static final int minelin_arrow_light_08 = 0x7f020a71;

  public static final int minelin_arrow_light_09 = 0x7f020a72;

  public static final int minelin_btn_check_all_none_picture_light = 0x7f020a73;

  public static final int minelin_btn_check_all_none_picture_light_anim_off = 0x7f020a74;

  public static final int minelin_btn_check_all_none_picture_light_anim_on = 0x7f020a75;

  public static final int minelin_btn_check_all_none_picture_off_normal_light = 0x7f020a76;

  public static final int minelin_btn_check_all_none_picture_on_normal_light = 0x7f020a77;

  public static final int minelin_btn_check_light = 0x7f020a78;

  public static final int minelin_btn_check_light_anim_off = 0x7f020a79;

  public static final int minelin_btn_check_light_anim_off_svgcolor = 0x7f020a7a;

  public static final int minelin_btn_check_light_anim_on = 0x7f020a7b;

  public static final int minelin_btn_check_light_anim_on_svgcolor = 0x7f020a7c;

  public static final int minelin_btn_check_off_disable_light = 0x7f020a7d;

  public static final int minelin_btn_check_off_disable_light_svgcolor = 0x7f020a7e;

  public static final int minelin_btn_check_off_normal_light = 0x7f020a7f;

  public static final int minelin_btn_check_off_normal_light_svgcolor = 0x7f020a80;

  public static final int minelin_btn_check_on_disable_light = 0x7f020a81;

  public static final int minelin_btn_check_on_disable_light_svgcolor = 0x7f020a82;

  public static final int minelin_btn_check_on_normal_light = 0x7f020a83;

  public static final int minelin_btn_check_on_normal_light_svgcolor = 0x7f020a84;

  public static final int minelin_btn_check_part_all_light = 0x7f020a85;

  public static final int minelin_btn_check_part_all_light_anim_off = 0x7f020a86;

  public static final int minelin_btn_check_part_all_light_anim_on = 0x7f020a87;

  public static final int minelin_btn_check_part_all_off_disable_light = 0x7f020a88;

  public static final int minelin_btn_check_part_all_off_normal_light = 0x7f020a89;

  public static final int minelin_btn_check_part_all_on_disable_light = 0x7f020a8a;

  public static final int minelin_btn_check_part_all_on_normal_light = 0x7f020a8b;

  public static final int minelin_btn_check_part_all_picture_light = 0x7f020a8c;

  public static final int minelin_btn_check_part_all_picture_light_anim_off = 0x7f020a8d;

  public static final int minelin_btn_check_part_all_picture_light_anim_on = 0x7f020a8e;

  public static final int minelin_btn_check_part_all_picture_off_normal_light = 0x7f020a8f;

  public static final int minelin_btn_check_part_all_picture_on_normal_light = 0x7f020a90;

  public static final int minelin_btn_check_part_none_light = 0x7f020a91;

  public static final int minelin_btn_check_part_none_light_anim_off = 0x7f020a92;

  public static final int minelin_btn_check_part_none_light_anim_on = 0x7f020a93;

  public static final int minelin_btn_check_part_none_off_normal_light = 0x7f020a94;

  public static final int minelin_btn_check_part_none_on_normal_light = 0x7f020a95;

  public static final int minelin_btn_check_part_none_picture_light = 0x7f020a96;

  public static final int minelin_btn_check_part_none_picture_light_anim_off = 0x7f020a97;

  public static final int minelin_btn_check_part_none_picture_light_anim_on = 0x7f020a98;

  public static final int minelin_btn_check_part_none_picture_off_normal_light = 0x7f020a99;

  public static final int minelin_btn_check_part_none_picture_on_normal_light = 0x7f020a9a;

  public static final int minelin_btn_hightlight_background = 0x7f020a9b;

  public static final int minelin_btn_hightlight_background_normal = 0x7f020a9c;

  public static final int minelin_btn_hightlight_background_pressed = 0x7f020a9d;

  public static final int minelin_btn_normal_background = 0x7f020a9e;

  public static final int minelin_btn_radio_light = 0x7f020a9f;

  public static final int minelin_btn_radio_light_anim_off = 0x7f020aa0;

  public static final int minelin_btn_radio_light_anim_off_svgcolor = 0x7f020aa1;

  public static final int minelin_btn_radio_light_anim_on = 0x7f020aa2;

  public static final int minelin_btn_radio_light_anim_on_svgcolor = 0x7f020aa3;

  public static final int minelin_btn_radio_off_disable_light = 0x7f020aa4;

  public static final int minelin_btn_radio_off_disable_light_svgcolor = 0x7f020aa5;

  public static final int minelin_btn_radio_off_normal_light = 0x7f020aa6;

  public static final int minelin_btn_radio_off_normal_light_svgcolor = 0x7f020aa7;

  public static final int minelin_btn_radio_on_disable_light = 0x7f020aa8;

  public static final int minelin_btn_radio_on_disable_light_svgcolor = 0x7f020aa9;

  public static final int minelin_btn_radio_on_normal_light = 0x7f020aaa;

  public static final int minelin_btn_radio_on_normal_light_svgcolor = 0x7f020aab;

  public static final int minelin_edittext_bold_line_background = 0x7f020ab0;

  public static final int minelin_edittext_line_background = 0x7f020ab1;

  public static final int minelin_icon_arrow_dark = 0x7f020ab2;

  public static final int minelin_icon_arrow_disable_dark = 0x7f020ab3;

  public static final int minelin_icon_arrow_disable_light = 0x7f020ab4;

  public static final int minelin_icon_arrow_light = 0x7f020ab5;

  public static final int minelin_icon_arrow_normal_dark = 0x7f020ab6;

  public static final int minelin_icon_arrow_normal_light = 0x7f020ab7;

  public static final int minelin_icon_arrow_pressed_dark = 0x7f020ab8;

  public static final int minelin_icon_arrow_pressed_light = 0x7f020ab9;

  public static final int minelin_icon_edit_clear = 0x7f020aba;

  public static final int minelin_preference_dialog_text_background = 0x7f020abb;

  public static final int minelin_preference_dialog_text_background_rom16 = 0x7f020abc;

  public static final int minelin_preference_edit_text_cursor_background = 0x7f020abd;

  public static final int minelin_progress_anim_light_00 = 0x7f020abe;

  public static final int minelin_progress_light = 0x7f020abf;

  public static final int minelin_seekbar_level_horizontal_light = 0x7f020ac0;

  public static final int minelin_seekbar_level_thumb_light = 0x7f020ac1;

  public static final int minelin_seekbar_level_thumb_normal_light = 0x7f020ac2;

  public static final int minelin_seekbar_level_tick_mark = 0x7f020ac3;

  public static final int minelin_switch_state_check_ainm_os2_0 = 0x7f020ac4;

  public static final int minelin_switch_state_check_disable_os2_0 = 0x7f020ac5;

  public static final int minelin_switch_state_check_os2_0 = 0x7f020ac6;

  public static final int minelin_switch_state_uncheck_anim_os2_0 = 0x7f020ac7;

  public static final int minelin_switch_state_uncheck_disable_os2_0 = 0x7f020ac8;

  public static final int minelin_switch_state_uncheck_os2_0 = 0x7f020ac9;

  public static final int minelin_switch_thumb_os2_0 = 0x7f020aca;

  public static final int minelin_switch_thumb_state_off_os2_0 = 0x7f020acb;

  public static final int minelin_switch_thumb_state_on_os2_0 = 0x7f020acc;

  public static final int minelin_switch_track_os2_0 = 0x7f020acd;

  public static final int minelin_switch_track_state_disable_light_os2_0 = 0x7f020ace;

  public static final int minelin_switch_track_state_off_light_os2_0 = 0x7f020acf;

  public static final int minelin_switch_track_state_on_light_os2_0 = 0x7f020ad0;

  public static final int vivo_atom_aod = 0x7f020ad1;

  public static final int vivo_atom_keyguard_2 = 0x7f020ad2;

  public static final int vivo_atom_launcher_1 = 0x7f020ad3;

  public static final int vivo_atom_launcher_2 = 0x7f020ad4;

  public static final int vivo_atom_presentation_wallpaper = 0x7f020ad5;

  public static final int vivo_atom_presentation_wallpaper_2 = 0x7f020ad6;

  public static final int vivo_atom_statusbar = 0x7f020ad7;

  public static final int vivo_flip_flight_num_shape_white = 0x7f020ad9;

  public static final int vivo_keyguard_obrivik_20_card_flight_shape = 0x7f020ada;

  public static final int vivo_keyguard_obrivik_20_shape_white = 0x7f020adb;

  public static final int vivo_keyguard_obrivik_20_white = 0x7f020adc;

  public static final int vivo_keyguard_obrivik_card_flight_from_zongheng = 0x7f020add;

  public static final int vivo_keyguard_obrivik_card_flight_progress = 0x7f020ade;

  public static final int vivo_keyguard_obrivik_flight_num_shape_red = 0x7f020adf;

  public static final int vivo_keyguard_obrivik_flight_num_shape_white = 0x7f020ae0;

  public static final int vivo_keyguard_obrivik_flight_num_shape_white_os4 = 0x7f020ae1;

  public static final int vivo_phone_aod = 0x7f020aec;

  public static final int vivo_phone_frame = 0x7f020aed;

  public static final int vivo_phone_keyguard_classic = 0x7f020aee;

  public static final int vivo_phone_launcher = 0x7f020aef;

  public static final int watch_tip_icon = 0x7f020b1c;

  public static final int weather_watch_settings_bg = 0x7f020b1d;

  public static final int weekday_button_color_selector = 0x7f020b27;

  public static final int weekday_select = 0x7f020b28;

  public static final int wemeet = 0x7f020b29;

  public static final int widget_auth_setting_icon = 0x7f020b2b;

  public static final int widget_dingtalk_setting_delete_button_shade_background = 0x7f020b2c;

  public static final int widget_flight_dock_button_shade_background = 0x7f020b2f;

  public static final int widget_flight_shade_background = 0x7f020b30;

  public static final int widget_flight_status_cancel_dock_button_shade_background = 0x7f020b31;

  public static final int widget_flight_status_cancel_dock_button_shade_background_min = 0x7f020b32;

  public static final int widget_flight_status_cancel_dock_button_shade_background_night = 0x7f020b33;

  public static final int widget_flight_status_normal_dock_button_shade_background = 0x7f020b34;

  public static final int widget_parking_setting_icon = 0x7f020b3f;

  public static final int widget_train_car_code_shade_background = 0x7f020b47;

  public static final int widget_train_status_red_shade_background = 0x7f020b48;

  public static final int widget_train_status_shade_background = 0x7f020b49;

  public static final int wps = 0x7f020b4a;

  public static final int xianyu = 0x7f020b4b;

  public static final int xiaov_birthday_22 = 0x7f020b4c;

  public static final int xiaov_birthday_42 = 0x7f020b4d;

  public static final int xiaov_birthday_icon = 0x7f020b4e;

  public static final int xiaov_butler_21 = 0x7f020b4f;

  public static final int xiaov_butler_22 = 0x7f020b50;

  public static final int xiaov_butler_night_21 = 0x7f020b51;

  public static final int xiaov_butler_night_22 = 0x7f020b52;

  public static final int xiaov_film_icon = 0x7f020b53;

  public static final int xiaov_film_icon_min = 0x7f020b54;

  public static final int xiaov_self_birthday_22 = 0x7f020b55;

  public static final int xiaov_self_birthday_42 = 0x7f020b56;

  public static final int xiaov_train_icon = 0x7f020b57;

  public static final int xiaov_train_min = 0x7f020b58;

  public static final int xiaov_train_min_img = 0x7f020b59;

  public static final int xiaov_train_min_img_night = 0x7f020b5a;

  private R$drawable() {}
}
