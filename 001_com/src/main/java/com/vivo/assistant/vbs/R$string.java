/*
 * Holds the integer ids of this package's string resources, one `public static final int` per
 * name, so that other code can pass an id to Android resource lookups such as `Context.getString`
 * or `Resources.getText` and get locale-specific text back at run time. The class carries no state
 * and has no methods, so no call order applies. Each value's upper half is `0x7F08` and its lower
 * half rises as the names move through alphabetical order. Code that needs one of these strings
 * should use the field by name, never a literal number.
 */
package com.vivo.assistant.vbs;

/**
 * A final class made only of compile-time `int` constants. `javac` copies such constant values
 * into every class that reads them, so changing a value here has no effect on already compiled
 * callers until they are rebuilt too. Reflection over the fields reads the values held here.
 */
public final class R$string {
  /**
   * Every id below shares the upper 16 bits `0x7F08`, and only the lower 16 bits tell entries
   * apart. For example, `0x7F0808F8` and the next field's `0x7F0808F9` differ by one in the low
   * half.
   */
  public static final int jovi_suggest_habit_air_ticket_message_two = 0x7F0808F8;

  /**
   * Within a name family such as `hotel_ticket_message_*`, the suffixes are sorted as words, not
   * as an ordinal. `one` (`0x...8F9`) comes before `three` (`0x...8FA`) and then `two`
   * (`0x...8FB`). An id therefore says nothing about the message's position in a sequence.
   */
  public static final int jovi_suggest_habit_hotel_ticket_message_one = 0x7F0808F9;

  public static final int jovi_suggest_habit_hotel_ticket_message_three = 0x7F0808FA;

  public static final int jovi_suggest_habit_hotel_ticket_message_two = 0x7F0808FB;

  public static final int jovi_suggest_habit_scenic_ticket_message_one = 0x7F0808FC;

  public static final int jovi_suggest_habit_scenic_ticket_message_three = 0x7F0808FD;

  public static final int jovi_suggest_habit_scenic_ticket_message_two = 0x7F0808FE;

  /**
   * The train family repeats the hotel and scenic pattern of one, three and two in word order.
   * Code that walks these messages in sequence has to list the three fields by name and cannot add
   * an offset to the first one.
   */
  public static final int jovi_suggest_habit_train_ticket_message_one = 0x7F0808FF;

  public static final int jovi_suggest_habit_train_ticket_message_three = 0x7F080900;

  public static final int jovi_suggest_habit_train_ticket_message_two = 0x7F080901;

  public static final int jovi_suggest_new_installed_app_message_one = 0x7F080902;

  public static final int jovi_suggest_new_installed_app_message_three = 0x7F080903;

  public static final int jovi_suggest_new_installed_app_message_two = 0x7F080904;

  /**
   * The `no_ticket_purchased_successful` names are long, but they are still plain fields. Renaming
   * one breaks every reference at compile time rather than failing silently, which is the main
   * benefit of using these constants over raw numbers.
   */
  public static final int jovi_suggest_no_ticket_purchased_successful_message_one = 0x7F080905;

  public static final int jovi_suggest_no_ticket_purchased_successful_message_three = 0x7F080906;

  public static final int jovi_suggest_no_ticket_purchased_successful_message_two = 0x7F080907;

  public static final int jovi_suggest_pad_pasting_message_one = 0x7F080908;

  public static final int jovi_suggest_pad_pasting_message_three = 0x7F080909;

  public static final int jovi_suggest_pad_pasting_message_two = 0x7F08090A;

  public static final int jovi_suggest_sell_etc_notification_message_one = 0x7F08090B;

  /**
   * This shows the character-by-character ordering. `message_third_one` (`0x...90C`) sorts before
   * `message_three` (`0x...90F`) because `thi` is less than `thr`. The three `third_*` entries
   * therefore sit between `message_one` (`0x...90B`) and `message_three`, not after `message_two`
   * (`0x...910`).
   */
  public static final int jovi_suggest_sell_etc_notification_message_third_one = 0x7F08090C;

  public static final int jovi_suggest_sell_etc_notification_message_third_three = 0x7F08090D;

  public static final int jovi_suggest_sell_etc_notification_message_third_two = 0x7F08090E;

  public static final int jovi_suggest_sell_etc_notification_message_three = 0x7F08090F;

  public static final int jovi_suggest_sell_etc_notification_message_two = 0x7F080910;

  public static final int jovi_suggest_travel_intention_user_message_one = 0x7F080911;

  public static final int jovi_suggest_travel_intention_user_message_three = 0x7F080912;

  public static final int jovi_suggest_travel_intention_user_message_two = 0x7F080913;

  /**
   * A name ending in `_new` is a separate resource with its own id (`0x...914` here versus
   * `0x...915` for `jovi_suggestion_permission_content_new`), not an alias. Switching text means
   * switching which field the caller passes.
   */
  public static final int jovi_suggestion_permission_content = 0x7F080914;

  public static final int jovi_suggestion_permission_content_new = 0x7F080915;

  public static final int jovi_suggestion_permission_desc = 0x7F080916;

  public static final int jovi_suggestion_permission_desc_new = 0x7F080917;

  public static final int jovi_suggestion_permission_dialog_ok = 0x7F080918;

  public static final int jovi_suggestion_permission_hint = 0x7F080919;

  public static final int jovi_suggestion_phone_content = 0x7F08091A;

  public static final int jovi_suggestion_phone_hint = 0x7F08091B;

  public static final int jovi_suggestion_phone_summary = 0x7F08091C;

  public static final int jovi_suggestion_phone_title = 0x7F08091D;

  public static final int jovi_suggestion_settings_banner_prompt = 0x7F08091E;

  public static final int jovi_suggestion_subway_code_content = 0x7F08091F;

  public static final int jovi_suggestion_subway_code_hint = 0x7F080920;

  public static final int jovi_suggestion_subway_code_open = 0x7F080921;

  public static final int jovi_suggestion_subway_code_summary = 0x7F080922;

  public static final int jovi_suggestion_subway_code_title = 0x7F080923;

  public static final int jovi_suggestion_title = 0x7F080924;

  public static final int jovi_theatre = 0x7F080925;

  public static final int jovi_ticket_help_you_get_ahead = 0x7F080926;

  public static final int jovi_title_name = 0x7F080927;

  /**
   * The ids are not always consecutive. `jovi_voice` is `0x...928` and the next field, `jparking`,
   * is `0x...92A`, a step of 2. Never derive one id from a neighbour by arithmetic.
   */
  public static final int jovi_voice = 0x7F080928;

  public static final int jparking = 0x7F08092A;

  public static final int jparking_auth_bind_button_desc = 0x7F08092B;

  public static final int jparking_auth_bind_button_description = 0x7F08092C;

  public static final int jparking_auth_bind_button_text = 0x7F08092D;

  public static final int jparking_auth_bind_button_text_desc = 0x7F08092E;

  public static final int jparking_auth_img_desc = 0x7F08092F;

  public static final int jparking_auth_subtitle = 0x7F080930;

  public static final int jparking_auth_title = 0x7F080931;

  public static final int jparking_service_unauthorize = 0x7F080932;

  public static final int jparking_service_unauthorize_dialog_message = 0x7F080933;

  public static final int jparking_switch_description = 0x7F080934;

  public static final int jparking_switch_summary = 0x7F080935;

  public static final int kaukewangpan = 0x7F080936;

  public static final int keep_last_state = 0x7F080937;

  /**
   * This is another step larger than one: `kingdee_express` is `0x...938` and `know_more` is
   * `0x...93A`. Gaps like this can appear between any two adjacent fields.
   */
  public static final int kingdee_express = 0x7F080938;

  public static final int know_more = 0x7F08093A;

  public static final int label_desc = 0x7F08093B;

  public static final int laborday_festival_travel_rush_remind = 0x7F08093C;

  public static final int laborday_festival_travel_rush_remind_title = 0x7F08093D;

  public static final int language = 0x7F08093E;

  public static final int language_default = 0x7F08093F;

  public static final int language_zn = 0x7F080940;

  public static final int large_screen = 0x7F080941;

  public static final int last_page_show_app_suggestion = 0x7F080942;

  public static final int last_week_no_schedules = 0x7F080943;

  /**
   * The trailing digit is part of the resource name as it stands and is not a version or count
   * that code can vary.
   */
  public static final int launcher2 = 0x7F080944;

  public static final int left_parenthesis = 0x7F080945;

  public static final int leisure_surefe_douyin_main_content = 0x7F080946;

  public static final int leisure_surefe_douyin_main_summary = 0x7F080947;

  public static final int leisure_surefe_weibo_main_content = 0x7F080948;

  public static final int leisure_surefe_weibo_main_summary = 0x7F080949;

  public static final int leisure_video_aiqiyi_main_summary = 0x7F08094A;

  public static final int leisure_video_aiqiyi_title = 0x7F08094B;

  public static final int leisure_video_bilibili_main_summary = 0x7F08094C;

  public static final int leisure_video_bilibili_title = 0x7F08094D;

  public static final int leisure_video_main_content = 0x7F08094E;

  public static final int leisure_video_tengxun_main_summary = 0x7F08094F;

  public static final int leisure_video_tengxun_title = 0x7F080950;

  public static final int leisure_video_youku_main_summary = 0x7F080951;

  public static final int leisure_video_youku_title = 0x7F080952;

  /**
   * The jump here is wider still. `leisure_video_youku_title` is `0x...952` and `license_plate` is
   * `0x...95C`, a difference of 10, so the position of a field in this class does not predict its
   * value.
   */
  public static final int license_plate = 0x7F08095C;

  /**
   * The `life_*` group runs without gaps from `0x...95D` to `life_shop` at `0x...97B`, yet that
   * run still follows name order only. `life_service_sceneic_guide` and `life_service_scenic_tour`
   * are different resources despite their similar spelling.
   */
  public static final int life_activity = 0x7F08095D;

  public static final int life_discount = 0x7F08095E;

  public static final int life_evalute = 0x7F08095F;

  public static final int life_food = 0x7F080960;

  public static final int life_food_discount = 0x7F080961;

  public static final int life_navigation = 0x7F080962;

  public static final int life_order = 0x7F080963;

  public static final int life_recommend = 0x7F080964;

  public static final int life_service = 0x7F080965;

  public static final int life_service_bills = 0x7F080966;

  public static final int life_service_ctrip = 0x7F080967;

  public static final int life_service_delivery_lockers = 0x7F080968;

  public static final int life_service_drip_trips = 0x7F080969;

  public static final int life_service_express = 0x7F08096A;

  public static final int life_service_fc_box = 0x7F08096B;

  public static final int life_service_flight_housekeeper = 0x7F08096C;

  public static final int life_service_living_expenses = 0x7F08096D;

  public static final int life_service_movie = 0x7F08096E;

  public static final int life_service_movie_ticket = 0x7F08096F;

  public static final int life_service_newbies_wrapped = 0x7F080970;

  public static final int life_service_phone_deposit = 0x7F080971;

  public static final int life_service_phone_recharging = 0x7F080972;

  public static final int life_service_qunar_travel = 0x7F080973;

  public static final int life_service_qunar_travel_new = 0x7F080974;

  public static final int life_service_sceneic_guide = 0x7F080975;

  public static final int life_service_scenic_tour = 0x7F080976;

  public static final int life_service_shop = 0x7F080977;

  public static final int life_service_take_taxi = 0x7F080978;

  public static final int life_service_trip = 0x7F080979;

  public static final int life_service_vipshop = 0x7F08097A;

  public static final int life_shop = 0x7F08097B;

  public static final int light_time = 0x7F08097C;

  public static final int limite_driving = 0x7F08097D;

  public static final int limite_driving_hide = 0x7F08097E;

  public static final int linqu = 0x7F08097F;

  public static final int list_item_have_new_message = 0x7F080980;

  public static final int listen_disginguish_music = 0x7F080981;

  public static final int live_broadcast = 0x7F080982;

  public static final int live_match_broadcast = 0x7F080983;

  public static final int loading = 0x7F080984;

  public static final int loading_state = 0x7F080985;

  public static final int loading_upgrading = 0x7F080986;

  public static final int locate_current_position = 0x7F080987;

  public static final int locate_parking_location = 0x7F080988;

  public static final int locate_parking_location_new = 0x7F080989;

  public static final int located = 0x7F08098A;

  public static final int locating = 0x7F08098B;

  public static final int location = 0x7F08098C;

  public static final int location_company = 0x7F08098D;

  public static final int location_company_nodata = 0x7F08098E;

  public static final int location_company_title = 0x7F08098F;

  public static final int location_custom_icon = 0x7F080990;

  public static final int location_default_icon = 0x7F080991;

  public static final int location_home = 0x7F080992;

  public static final int location_home_nodata = 0x7F080993;

  public static final int location_home_title = 0x7F080994;

  public static final int location_info = 0x7F080995;

  /**
   * The capital letter in `oftenPlace` is part of the resource name and must match exactly.
   * Resource names are case-sensitive, so a reference written as `location_oftenplace_nodata`
   * would not compile against this class.
   */
  public static final int location_oftenPlace_nodata = 0x7F080996;

  public static final int location_source_swith_open_msg = 0x7F080997;

  public static final int location_title_icon = 0x7F080998;

  public static final int lock_running = 0x7F080999;

  public static final int lock_screen_append = 0x7F08099A;

  public static final int lock_screen_card = 0x7F08099B;

  public static final int lock_screen_notification_shortcut = 0x7F08099C;

  /**
   * The `_with_dot` variant is a separate resource from `lock_screen_notification_shortcut` just
   * above (`0x...99D` versus `0x...99C`). A caller chooses between the two texts by picking the
   * field.
   */
  public static final int lock_screen_notification_shortcut_with_dot = 0x7F08099D;

  public static final int lock_screen_shortcut = 0x7F08099E;

  public static final int loggin_register = 0x7F08099F;

  public static final int login = 0x7F0809A0;

  public static final int login_vivo_account = 0x7F0809A1;

  public static final int logistics_source = 0x7F0809A2;

  public static final int logistics_source_cainiao = 0x7F0809A3;

  public static final int logistics_source_cainiao_new = 0x7F0809A4;

  public static final int logistics_source_fc = 0x7F0809A5;

  public static final int logistics_source_jd = 0x7F0809A6;

  public static final int logo_info = 0x7F0809A7;

  public static final int long_press_lock_text = 0x7F0809A8;

  public static final int long_press_text = 0x7F0809A9;

  public static final int look_over_timetable = 0x7F0809AA;

  public static final int lucky_money_card_help = 0x7F0809AB;

  /**
   * The spelling `totel` is the field's real name, and references must use it exactly as written.
   */
  public static final int lucky_money_count_totel = 0x7F0809AC;

  public static final int lucky_money_help = 0x7F0809AD;

  /**
   * The `lucky_money_help_*` steps are sorted by their English words, so ids do not follow the
   * numeric meaning of the suffix. `help_eight` is `0x...9AE`, well before `help_one` at
   * `0x...9B6`. Any code that shows these help steps in order must hold its own ordered list of
   * fields.
   */
  public static final int lucky_money_help_eight = 0x7F0809AE;

  public static final int lucky_money_help_eleven = 0x7F0809AF;

  public static final int lucky_money_help_five = 0x7F0809B0;

  public static final int lucky_money_help_five_title = 0x7F0809B1;

  public static final int lucky_money_help_four = 0x7F0809B2;

  public static final int lucky_money_help_four_desc = 0x7F0809B3;

  public static final int lucky_money_help_go = 0x7F0809B4;

  /**
   * `help_night` sits between `help_go` (`0x...9B4`) and `help_one` (`0x...9B6`) purely because
   * `n` falls between `g` and `o`. Its id, `0x...9B5`, follows from that position.
   */
  public static final int lucky_money_help_night = 0x7F0809B5;

  public static final int lucky_money_help_one = 0x7F0809B6;

  public static final int lucky_money_help_one_desc = 0x7F0809B7;

  public static final int lucky_money_help_seven = 0x7F0809B8;

  public static final int lucky_money_help_six = 0x7F0809B9;

  public static final int lucky_money_help_skip = 0x7F0809BA;

  public static final int lucky_money_help_ten = 0x7F0809BB;

  public static final int lucky_money_help_text = 0x7F0809BC;

  public static final int lucky_money_help_thirteen = 0x7F0809BD;

  public static final int lucky_money_help_three = 0x7F0809BE;

  public static final int lucky_money_help_three_desc = 0x7F0809BF;

  public static final int lucky_money_help_tips = 0x7F0809C0;

  public static final int lucky_money_help_tips_new = 0x7F0809C1;

  public static final int lucky_money_help_tips_skip = 0x7F0809C2;

  public static final int lucky_money_help_title = 0x7F0809C3;

  public static final int lucky_money_help_twelve = 0x7F0809C4;

  public static final int lucky_money_help_two = 0x7F0809C5;

  public static final int lucky_money_help_two_desc = 0x7F0809C6;

  public static final int lucky_money_help_two_title = 0x7F0809C7;

  public static final int lucky_money_mirafen_title_text = 0x7F0809C8;

  public static final int lucky_money_new_notification = 0x7F0809C9;

  public static final int lucky_money_new_notification_contact = 0x7F0809CA;

  public static final int lucky_money_new_notification_content = 0x7F0809CB;

  /**
   * This is an ordinary string id like the rest. Any text it resolves to comes from the string
   * table at run time and can differ by locale, so code that relies on its exact content depends
   * on the resource files as well as on this field.
   */
  public static final int lucky_money_regex = 0x7F0809CC;

  public static final int lucky_money_wechat_double_platform = 0x7F0809CD;

  public static final int lucky_money_wechat_platform = 0x7F0809CE;

  public static final int luggage_wheel = 0x7F0809CF;

  public static final int lv_envelope = 0x7F0809D0;

  public static final int lv_topic = 0x7F0809D1;

  public static final int lvyi = 0x7F0809D2;

  /**
   * The `m3_*` entries are still plain string ids, and the Java type gives no hint of what kind of
   * resource an int names. Passing one of them to a lookup for another resource type compiles
   * without complaint and fails only when it runs.
   */
  public static final int m3_ref_typeface_brand_display_regular = 0x7F0809D3;

  public static final int m3_ref_typeface_brand_medium = 0x7F0809D4;

  public static final int m3_ref_typeface_brand_regular = 0x7F0809D5;

  public static final int m3_ref_typeface_plain_medium = 0x7F0809D6;

  public static final int m3_ref_typeface_plain_regular = 0x7F0809D7;

  public static final int m3_sys_motion_easing_accelerated = 0x7F0809D8;

  public static final int m3_sys_motion_easing_decelerated = 0x7F0809D9;

  public static final int m3_sys_motion_easing_emphasized = 0x7F0809DA;

  public static final int m3_sys_motion_easing_linear = 0x7F0809DB;

  public static final int m3_sys_motion_easing_standard = 0x7F0809DC;

  public static final int m3_sys_typescale_body_large_font = 0x7F0809DD;

  public static final int m3_sys_typescale_body_medium_font = 0x7F0809DE;

  public static final int m3_sys_typescale_body_small_font = 0x7F0809DF;

  public static final int m3_sys_typescale_display_large_font = 0x7F0809E0;

  public static final int m3_sys_typescale_display_medium_font = 0x7F0809E1;

  public static final int m3_sys_typescale_display_small_font = 0x7F0809E2;

  public static final int m3_sys_typescale_headline_large_font = 0x7F0809E3;

  public static final int m3_sys_typescale_headline_medium_font = 0x7F0809E4;

  public static final int m3_sys_typescale_headline_small_font = 0x7F0809E5;

  public static final int m3_sys_typescale_label_large_font = 0x7F0809E6;

  public static final int m3_sys_typescale_label_medium_font = 0x7F0809E7;

  public static final int m3_sys_typescale_label_small_font = 0x7F0809E8;

  public static final int m3_sys_typescale_title_large_font = 0x7F0809E9;

  public static final int m3_sys_typescale_title_medium_font = 0x7F0809EA;

  public static final int m3_sys_typescale_title_small_font = 0x7F0809EB;

  public static final int magnet_setting_bottom_text = 0x7F0809EC;

  public static final int magnet_setting_full_toast = 0x7F0809ED;

  public static final int magnet_sticker_guide_text = 0x7F0809EE;

  public static final int magnet_stickers_bubble_guide_text = 0x7F0809EF;

  public static final int magnet_text = 0x7F0809F0;

  public static final int main_about_string = 0x7F0809F1;

  public static final int main_activity_show_text_one = 0x7F0809F2;

  public static final int main_activity_show_text_two = 0x7F0809F3;

  public static final int main_page = 0x7F0809F4;

  /**
   * The numeric suffixes `1` and `2` on the greeting names sort as characters. `goodafternoon1` is
   * `0x...9F5` and `goodafternoon2` is `0x...9F6`, so adding a `goodafternoon10` would land
   * between them, not after them.
   */
  public static final int main_page_goodafternoon1 = 0x7F0809F5;

  public static final int main_page_goodafternoon2 = 0x7F0809F6;

  public static final int main_page_goodmorning1 = 0x7F0809F7;

  public static final int main_page_goodmorning2 = 0x7F0809F8;

  public static final int main_page_goodnight = 0x7F0809F9;

  public static final int main_point_show_all = 0x7F0809FA;

  public static final int main_point_show_all_new = 0x7F0809FB;

  public static final int main_setting_add_widget_title = 0x7F0809FC;

  public static final int main_setting_close_ai_dialog_content = 0x7F0809FD;

  /**
   * The `_small_y` suffix makes this a distinct resource from
   * `main_setting_close_ai_dialog_content` (`0x...9FD` versus `0x...9FE`). Which one a dialog
   * shows depends only on which field the caller passes.
   */
  public static final int main_setting_close_ai_dialog_content_small_y = 0x7F0809FE;

  public static final int main_setting_point_all_desc = 0x7F0809FF;

  public static final int main_setting_point_component_desc = 0x7F080A00;

  public static final int main_setting_point_desktop_desc = 0x7F080A01;

  public static final int main_setting_point_headset_desc = 0x7F080A02;

  public static final int main_setting_point_island_desc = 0x7F080A03;

  public static final int main_setting_point_mounted_desc = 0x7F080A04;

  public static final int main_setting_point_notice_desc = 0x7F080A05;

  public static final int main_setting_point_watch_desc = 0x7F080A06;

  public static final int main_setting_report_name = 0x7F080A07;

  public static final int make_a_call = 0x7F080A08;

  public static final int male = 0x7F080A09;

  public static final int mall_notification_content = 0x7F080A0A;

  public static final int mall_notification_title = 0x7F080A0B;

  public static final int manage = 0x7F080A0C;

  public static final int manage_mobile_number = 0x7F080A0D;

  public static final int manage_stickers = 0x7F080A0E;

  public static final int manager_phone_number_placeholder = 0x7F080A0F;

  public static final int manual = 0x7F080A10;

  /**
   * These clock, slider and time-picker names are string resources in the same table as the app's
   * own text, and they share the same `0x7F08` upper half. Nothing in this class separates them
   * from the other entries.
   */
  public static final int material_clock_display_divider = 0x7F080A11;

  public static final int material_clock_toggle_content_description = 0x7F080A12;

  public static final int material_hour_selection = 0x7F080A13;

  public static final int material_hour_suffix = 0x7F080A14;

  public static final int material_minute_selection = 0x7F080A15;

  public static final int material_minute_suffix = 0x7F080A16;

  public static final int material_motion_easing_accelerated = 0x7F080A17;

  public static final int material_motion_easing_decelerated = 0x7F080A18;

  public static final int material_motion_easing_emphasized = 0x7F080A19;

  public static final int material_motion_easing_linear = 0x7F080A1A;

  public static final int material_motion_easing_standard = 0x7F080A1B;

  public static final int material_slider_range_end = 0x7F080A1C;

  public static final int material_slider_range_start = 0x7F080A1D;

  public static final int material_timepicker_am = 0x7F080A1E;

  public static final int material_timepicker_clock_mode_description = 0x7F080A1F;

  public static final int material_timepicker_hour = 0x7F080A20;

  public static final int material_timepicker_minute = 0x7F080A21;

  public static final int material_timepicker_pm = 0x7F080A22;

  public static final int material_timepicker_select_time = 0x7F080A23;

  public static final int material_timepicker_text_input_mode_description = 0x7F080A24;

  /**
   * Here too there is a gap: `max_select_common_app` is `0x...A25` and `meeting` is `0x...A27`.
   */
  public static final int max_select_common_app = 0x7F080A25;

  public static final int meeting = 0x7F080A27;

  public static final int meeting_cancel = 0x7F080A28;

  public static final int meeting_cancel_simple = 0x7F080A29;

  public static final int meeting_canceled = 0x7F080A2A;

  public static final int meeting_change = 0x7F080A2B;

  public static final int meeting_change_simple = 0x7F080A2C;

  public static final int meeting_changed = 0x7F080A2D;

  public static final int meeting_conflict_simple = 0x7F080A2E;

  public static final int meeting_conflicted = 0x7F080A2F;

  public static final int meeting_convener = 0x7F080A30;

  public static final int meeting_feedback_declare1 = 0x7F080A31;

  public static final int meeting_feedback_declare2 = 0x7F080A32;

  public static final int meeting_feedback_declare3 = 0x7F080A33;

  public static final int meeting_has_changed = 0x7F080A34;

  public static final int meeting_notification = 0x7F080A35;

  public static final int meeting_place = 0x7F080A36;

  public static final int meeting_status = 0x7F080A37;

  public static final int meeting_title = 0x7F080A38;

  public static final int meeting_topic = 0x7F080A39;

  public static final int merge_meeting_info_to_schedules = 0x7F080A3A;

  public static final int merge_meetings_notification = 0x7F080A3B;

  public static final int merge_meetings_to_schedules = 0x7F080A3C;

  public static final int merge_meetings_to_schedules_content = 0x7F080A3D;

  public static final int miaogui = 0x7F080A3E;

  public static final int miaozhan = 0x7F080A3F;

  public static final int midautumn_festival_travel_rush_remind = 0x7F080A40;

  public static final int midautumn_festival_travel_rush_remind_title = 0x7F080A41;

  public static final int miguan = 0x7F080A42;

  public static final int miguanchaoshi = 0x7F080A43;

  public static final int mini_games = 0x7F080A44;

  public static final int mins = 0x7F080A45;

  public static final int mins_ago = 0x7F080A46;

  public static final int minute = 0x7F080A47;

  public static final int minutes_after_start = 0x7F080A48;

  public static final int mms = 0x7F080A49;

  public static final int mobile_navigation = 0x7F080A4A;

  public static final int mode_donotdisturb = 0x7F080A4B;

  public static final int mode_off = 0x7F080A4C;

  public static final int mode_on = 0x7F080A4D;

  public static final int mode_personal = 0x7F080A4E;

  public static final int mode_read = 0x7F080A4F;

  public static final int mode_sleep = 0x7F080A50;

  public static final int mode_sport = 0x7F080A51;

  public static final int mode_work = 0x7F080A52;

  public static final int month_format = 0x7F080A53;

  public static final int more_city_detail = 0x7F080A54;

  public static final int more_content = 0x7F080A55;

  public static final int more_game = 0x7F080A56;

  /**
   * The help answers sort as strings, not numbers: `_0`, `_1`, `_10` through `_14`, then `_16` to
   * `_18`, then `_2` to `_9`. So `more_help_answer_string_9` has the highest answer id,
   * `0x...A69`, even though `_18` is the largest suffix.
   */
  public static final int more_help_answer_string_0 = 0x7F080A57;

  public static final int more_help_answer_string_1 = 0x7F080A58;

  public static final int more_help_answer_string_10 = 0x7F080A59;

  public static final int more_help_answer_string_11 = 0x7F080A5A;

  public static final int more_help_answer_string_12 = 0x7F080A5B;

  public static final int more_help_answer_string_13 = 0x7F080A5C;

  public static final int more_help_answer_string_14 = 0x7F080A5D;

  /**
   * The step into `_16` differs between the two families. In the answers, `_14` is `0x...A5D` and
   * `_16` is `0x...A5F`, a step of 2. In the questions, `_14` is `0x...A70` and `_16` is
   * `0x...A71`, a step of 1.
   */
  public static final int more_help_answer_string_16 = 0x7F080A5F;

  public static final int more_help_answer_string_17 = 0x7F080A60;

  public static final int more_help_answer_string_18 = 0x7F080A61;

  public static final int more_help_answer_string_2 = 0x7F080A62;

  public static final int more_help_answer_string_3 = 0x7F080A63;

  public static final int more_help_answer_string_4 = 0x7F080A64;

  public static final int more_help_answer_string_5 = 0x7F080A65;

  public static final int more_help_answer_string_6 = 0x7F080A66;

  public static final int more_help_answer_string_7 = 0x7F080A67;

  public static final int more_help_answer_string_8 = 0x7F080A68;

  public static final int more_help_answer_string_9 = 0x7F080A69;

  /**
   * A question cannot be paired with its answer by adding a fixed offset. For `_0`, the question
   * `0x...A6A` minus the answer `0x...A57` is 19, while for `_9`, `0x...A7A` minus `0x...A69` is
   * 17. Pair them by matching suffix names.
   */
  public static final int more_help_question_string_0 = 0x7F080A6A;

  public static final int more_help_question_string_1 = 0x7F080A6B;

  public static final int more_help_question_string_10 = 0x7F080A6C;

  public static final int more_help_question_string_11 = 0x7F080A6D;

  public static final int more_help_question_string_12 = 0x7F080A6E;

  public static final int more_help_question_string_13 = 0x7F080A6F;

  public static final int more_help_question_string_14 = 0x7F080A70;

  public static final int more_help_question_string_16 = 0x7F080A71;

  public static final int more_help_question_string_17 = 0x7F080A72;

  public static final int more_help_question_string_18 = 0x7F080A73;

  public static final int more_help_question_string_2 = 0x7F080A74;

  public static final int more_help_question_string_3 = 0x7F080A75;

  public static final int more_help_question_string_4 = 0x7F080A76;

  public static final int more_help_question_string_5 = 0x7F080A77;

  public static final int more_help_question_string_6 = 0x7F080A78;

  public static final int more_help_question_string_7 = 0x7F080A79;

  /**
   * In the question family, `more_help_question_string_9` (`0x...A7A`) follows `_7` (`0x...A79`)
   * directly, so even the run of single-digit questions does not step evenly by suffix.
   */
  public static final int more_help_question_string_9 = 0x7F080A7A;

  /**
   * The three `more_help_sub_title_*` ids, `0x...A7B` to `0x...A7D`, come right after the last
   * question and follow the same name ordering.
   */
  public static final int more_help_sub_title_0 = 0x7F080A7B;

  public static final int more_help_sub_title_1 = 0x7F080A7C;

  public static final int more_help_sub_title_2 = 0x7F080A7D;

  public static final int more_jovi = 0x7F080A7E;

  public static final int more_routeline = 0x7F080A7F;

  public static final int more_service = 0x7F080A80;

  public static final int more_settings = 0x7F080A81;

  public static final int more_wlan = 0x7F080A82;

  public static final int morning = 0x7F080A83;

  public static final int morning_meeting = 0x7F080A84;

  public static final int motion_steps_description = 0x7F080A85;

  public static final int motion_steps_num = 0x7F080A86;

  public static final int movie_service_subtitle = 0x7F080A87;

  public static final int movie_title = 0x7F080A88;

  public static final int msg_dialog_check_device_status = 0x7F080A89;

  public static final int msg_dialog_enable_bluetooth = 0x7F080A8A;

  public static final int msg_dialog_error_firmware = 0x7F080A8B;

  public static final int msg_dialog_error_other = 0x7F080A8C;

  /**
   * The `mtrl_*` entries continue the same sorted run. They can be looked up and overridden
   * through their names like any other string here.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7F080A8D;

  public static final int mtrl_chip_close_icon_content_description = 0x7F080A8E;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7F080A8F;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7F080A90;

  public static final int mtrl_picker_a11y_next_month = 0x7F080A91;

  public static final int mtrl_picker_a11y_prev_month = 0x7F080A92;

  public static final int mtrl_picker_announce_current_selection = 0x7F080A93;

  public static final int mtrl_picker_cancel = 0x7F080A94;

  public static final int mtrl_picker_confirm = 0x7F080A95;

  public static final int mtrl_picker_date_header_selected = 0x7F080A96;

  /**
   * This is the last and highest id in the class, `0x7F080A97`. It is still only one value in the
   * shared `0x7F08` range, so callers should not treat it as a bound or a count.
   */
  public static final int mtrl_picker_date_header_title = 0x7F080A97;
}
