/*
 * Holds one public static final int per string resource, binding each resource name to the ID that
 * Android's string lookups such as Resources.getString(int) take. The class declares only fields,
 * so it has no state to share and no order of calls. Each value is a compile-time constant, so a
 * switch can use it as a case label and any class compiled against it holds the number itself.
 * Each value is greater than the one declared before it, and every value begins with 0x7f.
 */
package com.vivo.assistant.park;

// String resource IDs.
public final class R$string {
  /**
   * Android packs a resource ID as a package byte, a type byte and a 16-bit entry index. For
   * 0x7f0808af that gives package 0x7f, type 0x08 and entry 0x08af, which is 2223. Every constant
   * below shares the 0x7f and 0x08 bytes and differs only in the entry. The top bit is clear, so
   * each value is a positive int. None is 0, the value Resources.getIdentifier returns when no
   * resource matches a name.
   */
  public static final int jiaban_remind_content4 = 0x7f0808af;
  public static final int jiaban_remind_content5 = 0x7f0808b0;
  public static final int jiaban_remind_content6 = 0x7f0808b1;
  public static final int jiaban_remind_content7 = 0x7f0808b2;
  public static final int jiaban_remind_content8 = 0x7f0808b3;
  public static final int jiaban_remind_content9 = 0x7f0808b4;
  /**
   * Entries are ordered by comparing the names character by character, not by the number at the
   * end. So jiaban_remind_title1 is 0x7f0808b5, title10 through title16 take 0x7f0808b6 through
   * 0x7f0808bc, and title2 only comes at 0x7f0808bd, eight above title1. Code that got the ID of
   * titleN by adding N to a base value would land on the wrong string, so look each one up by its
   * own field.
   */
  public static final int jiaban_remind_title1 = 0x7f0808b5;
  public static final int jiaban_remind_title10 = 0x7f0808b6;
  public static final int jiaban_remind_title11 = 0x7f0808b7;
  public static final int jiaban_remind_title12 = 0x7f0808b8;
  public static final int jiaban_remind_title13 = 0x7f0808b9;
  public static final int jiaban_remind_title14 = 0x7f0808ba;
  public static final int jiaban_remind_title15 = 0x7f0808bb;
  public static final int jiaban_remind_title16 = 0x7f0808bc;
  public static final int jiaban_remind_title2 = 0x7f0808bd;
  public static final int jiaban_remind_title3 = 0x7f0808be;
  public static final int jiaban_remind_title4 = 0x7f0808bf;
  public static final int jiaban_remind_title5 = 0x7f0808c0;
  public static final int jiaban_remind_title6 = 0x7f0808c1;
  public static final int jiaban_remind_title7 = 0x7f0808c2;
  public static final int jiaban_remind_title8 = 0x7f0808c3;
  public static final int jiaban_remind_title9 = 0x7f0808c4;
  /**
   * This constant differs from jiaban_remind_content4 by a single letter, yet it has its own
   * value: 0x7f0808c5 against 0x7f0808af, 22 apart. A reference to one never reaches the string of
   * the other, so when editing call sites, check which spelling the code uses.
   */
  public static final int jiaben_remind_content4 = 0x7f0808c5;
  public static final int jingdong = 0x7f0808c6;
  public static final int jinlinbao = 0x7f0808c7;
  /**
   * The entry index jumps from 0x08c7 in the field above to 0x08c9 here, so 0x7f0808c8 belongs to
   * no constant in this class. The IDs increase but are not dense: 368 fields spread over 373
   * entry values. An ID therefore cannot be inferred by adding one to a neighbour's value.
   */
  public static final int jovi_advice_title = 0x7f0808c9;
  public static final int jovi_content = 0x7f0808ca;
  /**
   * Name order breaks here. This mirafen title sits between jovi_content and
   * jovi_home_policy_statement although it sorts after both, and its value 0x7f0808cb is still one
   * below the home policy entry. So the order of values is not a reliable guide to the
   * alphabetical order of names, or the reverse. Treat each field as an independent key.
   */
  public static final int jovi_mirafen_title = 0x7f0808cb;
  public static final int jovi_home_policy_statement = 0x7f0808cc;
  public static final int jovi_home_policy_statement_new = 0x7f0808cd;
  public static final int jovi_iot = 0x7f0808ce;
  public static final int jovi_iot_all_devices = 0x7f0808cf;
  public static final int jovi_iot_click_to_view_detail = 0x7f0808d0;
  public static final int jovi_iot_guide_content = 0x7f0808d1;
  public static final int jovi_iot_guide_content_joint = 0x7f0808d2;
  public static final int jovi_iot_install_dialog_info = 0x7f0808d3;
  public static final int jovi_iot_network_error = 0x7f0808d4;
  public static final int jovi_iot_new_found_info = 0x7f0808d5;
  public static final int jovi_iot_new_found_short = 0x7f0808d6;
  public static final int jovi_iot_state_click_to_link = 0x7f0808d7;
  public static final int jovi_iot_state_offline = 0x7f0808d8;
  public static final int jovi_iot_state_online = 0x7f0808d9;
  public static final int jovi_iot_to_view = 0x7f0808da;
  public static final int jovi_iot_view_all = 0x7f0808db;
  public static final int jovi_main_title = 0x7f0808dc;
  public static final int jovi_main_title_message = 0x7f0808dd;
  /**
   * The value steps from 0x7f0808dd above to 0x7f0808df, passing over 0x7f0808de. Each message
   * group comes in the order one, three, two, because three sorts before two. For this one-way
   * ticket group, one is 0x7f0808df, three is 0x7f0808e0 and two is 0x7f0808e1. Picking a message
   * by adding 0, 1 or 2 to the first ID would therefore return three where two was meant. The same
   * shape recurs in the groups below.
   */
  public static final int jovi_suggest_buy_one_way_ticket_message_one = 0x7f0808df;
  public static final int jovi_suggest_buy_one_way_ticket_message_three = 0x7f0808e0;
  public static final int jovi_suggest_buy_one_way_ticket_message_two = 0x7f0808e1;
  public static final int jovi_suggest_buy_ticket_notification_message_one = 0x7f0808e2;
  public static final int jovi_suggest_buy_ticket_notification_message_three = 0x7f0808e3;
  public static final int jovi_suggest_buy_ticket_notification_message_two = 0x7f0808e4;
  public static final int jovi_suggest_charge_pal_national_message_one = 0x7f0808e5;
  public static final int jovi_suggest_charge_pal_national_message_three = 0x7f0808e6;
  public static final int jovi_suggest_charge_pal_national_message_two = 0x7f0808e7;
  public static final int jovi_suggest_disinfected_phone_message_one = 0x7f0808e8;
  public static final int jovi_suggest_disinfected_phone_message_three = 0x7f0808e9;
  public static final int jovi_suggest_disinfected_phone_message_two = 0x7f0808ea;
  /**
   * Suffixed variants follow their base name directly, because a longer name with the same prefix
   * sorts right after it. Here message_one is 0x7f0808eb, message_one_new is 0x7f0808ec and
   * message_one_new_translate is 0x7f0808ed, and only then comes message_three at 0x7f0808ee. The
   * distance from one to three therefore grows with each variant: three here instead of one.
   */
  public static final int jovi_suggest_express_notification_message_one = 0x7f0808eb;
  public static final int jovi_suggest_express_notification_message_one_new = 0x7f0808ec;
  public static final int jovi_suggest_express_notification_message_one_new_translate = 0x7f0808ed;
  public static final int jovi_suggest_express_notification_message_three = 0x7f0808ee;
  public static final int jovi_suggest_express_notification_message_three_new = 0x7f0808ef;
  public static final int jovi_suggest_express_notification_message_three_new_translate = 0x7f0808f0;
  public static final int jovi_suggest_express_notification_message_two = 0x7f0808f1;
  public static final int jovi_suggest_express_notification_message_two_new = 0x7f0808f2;
  public static final int jovi_suggest_express_notification_message_two_new_translate = 0x7f0808f3;
  /**
   * The values jump from 0x7f0808f3 above to 0x7f0808f6 here, so 0x7f0808f4 and 0x7f0808f5 belong
   * to no field of this class. Arithmetic that spans this point, such as counting fields to find
   * an ID, comes out two short.
   */
  public static final int jovi_suggest_habit_air_ticket_message_one = 0x7f0808f6;
  public static final int jovi_suggest_habit_air_ticket_message_three = 0x7f0808f7;
  public static final int jovi_suggest_habit_air_ticket_message_two = 0x7f0808f8;
  public static final int jovi_suggest_habit_hotel_ticket_message_one = 0x7f0808f9;
  public static final int jovi_suggest_habit_hotel_ticket_message_three = 0x7f0808fa;
  public static final int jovi_suggest_habit_hotel_ticket_message_two = 0x7f0808fb;
  public static final int jovi_suggest_habit_scenic_ticket_message_one = 0x7f0808fc;
  public static final int jovi_suggest_habit_scenic_ticket_message_three = 0x7f0808fd;
  public static final int jovi_suggest_habit_scenic_ticket_message_two = 0x7f0808fe;
  public static final int jovi_suggest_habit_train_ticket_message_one = 0x7f0808ff;
  public static final int jovi_suggest_habit_train_ticket_message_three = 0x7f080900;
  public static final int jovi_suggest_habit_train_ticket_message_two = 0x7f080901;
  public static final int jovi_suggest_new_installed_app_message_one = 0x7f080902;
  public static final int jovi_suggest_new_installed_app_message_three = 0x7f080903;
  public static final int jovi_suggest_new_installed_app_message_two = 0x7f080904;
  public static final int jovi_suggest_no_ticket_purchased_successful_message_one = 0x7f080905;
  public static final int jovi_suggest_no_ticket_purchased_successful_message_three = 0x7f080906;
  public static final int jovi_suggest_no_ticket_purchased_successful_message_two = 0x7f080907;
  public static final int jovi_suggest_pad_pasting_message_one = 0x7f080908;
  public static final int jovi_suggest_pad_pasting_message_three = 0x7f080909;
  public static final int jovi_suggest_pad_pasting_message_two = 0x7f08090a;
  public static final int jovi_suggest_sell_etc_notification_message_one = 0x7f08090b;
  /**
   * The third_ entries land between message_one and message_three because 'third' sorts before
   * 'three' at the third letter, where 'i' comes before 'r'. So message_one is 0x7f08090b, the
   * three third_ variants take 0x7f08090c to 0x7f08090e, and message_three and message_two follow
   * at 0x7f08090f and 0x7f080910.
   */
  public static final int jovi_suggest_sell_etc_notification_message_third_one = 0x7f08090c;
  public static final int jovi_suggest_sell_etc_notification_message_third_three = 0x7f08090d;
  public static final int jovi_suggest_sell_etc_notification_message_third_two = 0x7f08090e;
  public static final int jovi_suggest_sell_etc_notification_message_three = 0x7f08090f;
  public static final int jovi_suggest_sell_etc_notification_message_two = 0x7f080910;
  public static final int jovi_suggest_travel_intention_user_message_one = 0x7f080911;
  public static final int jovi_suggest_travel_intention_user_message_three = 0x7f080912;
  public static final int jovi_suggest_travel_intention_user_message_two = 0x7f080913;
  public static final int jovi_suggestion_permission_content = 0x7f080914;
  public static final int jovi_suggestion_permission_content_new = 0x7f080915;
  public static final int jovi_suggestion_permission_desc = 0x7f080916;
  public static final int jovi_suggestion_permission_desc_new = 0x7f080917;
  public static final int jovi_suggestion_permission_dialog_ok = 0x7f080918;
  public static final int jovi_suggestion_permission_hint = 0x7f080919;
  public static final int jovi_suggestion_phone_content = 0x7f08091a;
  public static final int jovi_suggestion_phone_hint = 0x7f08091b;
  public static final int jovi_suggestion_phone_summary = 0x7f08091c;
  public static final int jovi_suggestion_phone_title = 0x7f08091d;
  public static final int jovi_suggestion_settings_banner_prompt = 0x7f08091e;
  public static final int jovi_suggestion_subway_code_content = 0x7f08091f;
  public static final int jovi_suggestion_subway_code_hint = 0x7f080920;
  public static final int jovi_suggestion_subway_code_open = 0x7f080921;
  public static final int jovi_suggestion_subway_code_summary = 0x7f080922;
  public static final int jovi_suggestion_subway_code_title = 0x7f080923;
  public static final int jovi_suggestion_title = 0x7f080924;
  public static final int jovi_theatre = 0x7f080925;
  public static final int jovi_ticket_help_you_get_ahead = 0x7f080926;
  public static final int jovi_title_name = 0x7f080927;
  public static final int jovi_voice = 0x7f080928;
  /**
   * The entry index runs from 0x0928 above to 0x092a here, leaving 0x7f080929 unassigned. Any
   * table that maps these IDs to positions must key on the values themselves, not on their order.
   */
  public static final int jparking = 0x7f08092a;
  public static final int jparking_auth_bind_button_desc = 0x7f08092b;
  public static final int jparking_auth_bind_button_description = 0x7f08092c;
  public static final int jparking_auth_bind_button_text = 0x7f08092d;
  public static final int jparking_auth_bind_button_text_desc = 0x7f08092e;
  public static final int jparking_auth_img_desc = 0x7f08092f;
  public static final int jparking_auth_subtitle = 0x7f080930;
  public static final int jparking_auth_title = 0x7f080931;
  public static final int jparking_service_unauthorize = 0x7f080932;
  public static final int jparking_service_unauthorize_dialog_message = 0x7f080933;
  public static final int jparking_switch_description = 0x7f080934;
  public static final int jparking_switch_summary = 0x7f080935;
  public static final int kaukewangpan = 0x7f080936;
  public static final int keep_last_state = 0x7f080937;
  public static final int kingdee_express = 0x7f080938;
  public static final int kit_module_id = 0x7f080939;
  public static final int know_more = 0x7f08093a;
  public static final int label_desc = 0x7f08093b;
  public static final int laborday_festival_travel_rush_remind = 0x7f08093c;
  public static final int laborday_festival_travel_rush_remind_title = 0x7f08093d;
  public static final int language = 0x7f08093e;
  public static final int language_default = 0x7f08093f;
  public static final int language_zn = 0x7f080940;
  public static final int large_screen = 0x7f080941;
  public static final int last_page_show_app_suggestion = 0x7f080942;
  public static final int last_week_no_schedules = 0x7f080943;
  public static final int launcher2 = 0x7f080944;
  public static final int left_parenthesis = 0x7f080945;
  public static final int leisure_surefe_douyin_main_content = 0x7f080946;
  public static final int leisure_surefe_douyin_main_summary = 0x7f080947;
  public static final int leisure_surefe_weibo_main_content = 0x7f080948;
  public static final int leisure_surefe_weibo_main_summary = 0x7f080949;
  public static final int leisure_video_aiqiyi_main_summary = 0x7f08094a;
  public static final int leisure_video_aiqiyi_title = 0x7f08094b;
  public static final int leisure_video_bilibili_main_summary = 0x7f08094c;
  public static final int leisure_video_bilibili_title = 0x7f08094d;
  public static final int leisure_video_main_content = 0x7f08094e;
  public static final int leisure_video_tengxun_main_summary = 0x7f08094f;
  public static final int leisure_video_tengxun_title = 0x7f080950;
  public static final int leisure_video_youku_main_summary = 0x7f080951;
  public static final int leisure_video_youku_title = 0x7f080952;
  /**
   * Nine constants share the library_android_database_sqlcipher_ prefix and differ only in the
   * last part. Mixed-case parts such as authorWebsite and isOpenSource are kept exactly, and since
   * Java names are case-sensitive, an all-lowercase spelling would not resolve. Their values run
   * from 0x7f080953 to 0x7f08095b without a break.
   */
  public static final int library_android_database_sqlcipher_author = 0x7f080953;
  public static final int library_android_database_sqlcipher_authorWebsite = 0x7f080954;
  public static final int library_android_database_sqlcipher_isOpenSource = 0x7f080955;
  public static final int library_android_database_sqlcipher_libraryDescription = 0x7f080956;
  public static final int library_android_database_sqlcipher_libraryName = 0x7f080957;
  public static final int library_android_database_sqlcipher_libraryVersion = 0x7f080958;
  public static final int library_android_database_sqlcipher_libraryWebsite = 0x7f080959;
  public static final int library_android_database_sqlcipher_licenseLink = 0x7f08095a;
  public static final int library_android_database_sqlcipher_repositoryLink = 0x7f08095b;
  public static final int license_plate = 0x7f08095c;
  public static final int life_activity = 0x7f08095d;
  public static final int life_discount = 0x7f08095e;
  public static final int life_evalute = 0x7f08095f;
  public static final int life_food = 0x7f080960;
  public static final int life_food_discount = 0x7f080961;
  public static final int life_navigation = 0x7f080962;
  public static final int life_order = 0x7f080963;
  public static final int life_recommend = 0x7f080964;
  public static final int life_service = 0x7f080965;
  public static final int life_service_bills = 0x7f080966;
  public static final int life_service_ctrip = 0x7f080967;
  public static final int life_service_delivery_lockers = 0x7f080968;
  public static final int life_service_drip_trips = 0x7f080969;
  public static final int life_service_express = 0x7f08096a;
  public static final int life_service_fc_box = 0x7f08096b;
  public static final int life_service_flight_housekeeper = 0x7f08096c;
  public static final int life_service_living_expenses = 0x7f08096d;
  public static final int life_service_movie = 0x7f08096e;
  public static final int life_service_movie_ticket = 0x7f08096f;
  public static final int life_service_newbies_wrapped = 0x7f080970;
  public static final int life_service_phone_deposit = 0x7f080971;
  public static final int life_service_phone_recharging = 0x7f080972;
  public static final int life_service_qunar_travel = 0x7f080973;
  public static final int life_service_qunar_travel_new = 0x7f080974;
  public static final int life_service_sceneic_guide = 0x7f080975;
  public static final int life_service_scenic_tour = 0x7f080976;
  public static final int life_service_shop = 0x7f080977;
  public static final int life_service_take_taxi = 0x7f080978;
  public static final int life_service_trip = 0x7f080979;
  public static final int life_service_vipshop = 0x7f08097a;
  public static final int life_shop = 0x7f08097b;
  public static final int light_time = 0x7f08097c;
  public static final int limite_driving = 0x7f08097d;
  public static final int limite_driving_hide = 0x7f08097e;
  public static final int linqu = 0x7f08097f;
  public static final int list_item_have_new_message = 0x7f080980;
  public static final int listen_disginguish_music = 0x7f080981;
  public static final int live_broadcast = 0x7f080982;
  public static final int live_match_broadcast = 0x7f080983;
  public static final int loading = 0x7f080984;
  public static final int loading_state = 0x7f080985;
  public static final int loading_upgrading = 0x7f080986;
  public static final int locate_current_position = 0x7f080987;
  public static final int locate_parking_location = 0x7f080988;
  public static final int locate_parking_location_new = 0x7f080989;
  public static final int located = 0x7f08098a;
  public static final int locating = 0x7f08098b;
  public static final int location = 0x7f08098c;
  public static final int location_company = 0x7f08098d;
  public static final int location_company_nodata = 0x7f08098e;
  public static final int location_company_title = 0x7f08098f;
  public static final int location_custom_icon = 0x7f080990;
  public static final int location_default_icon = 0x7f080991;
  public static final int location_home = 0x7f080992;
  public static final int location_home_nodata = 0x7f080993;
  public static final int location_home_title = 0x7f080994;
  public static final int location_info = 0x7f080995;
  /**
   * This name carries an uppercase letter. Ordering by character codes puts
   * location_oftenPlace_nodata after location_info and before location_source_swith_open_msg,
   * since 'o' falls between 'i' and 's'. The capital P plays no part in that placement.
   */
  public static final int location_oftenPlace_nodata = 0x7f080996;
  public static final int location_source_swith_open_msg = 0x7f080997;
  public static final int location_title_icon = 0x7f080998;
  public static final int lock_running = 0x7f080999;
  public static final int lock_screen_append = 0x7f08099a;
  public static final int lock_screen_card = 0x7f08099b;
  public static final int lock_screen_notification_shortcut = 0x7f08099c;
  public static final int lock_screen_notification_shortcut_with_dot = 0x7f08099d;
  public static final int lock_screen_shortcut = 0x7f08099e;
  public static final int loggin_register = 0x7f08099f;
  public static final int login = 0x7f0809a0;
  public static final int login_vivo_account = 0x7f0809a1;
  public static final int logistics_source = 0x7f0809a2;
  public static final int logistics_source_cainiao = 0x7f0809a3;
  public static final int logistics_source_cainiao_new = 0x7f0809a4;
  public static final int logistics_source_fc = 0x7f0809a5;
  public static final int logistics_source_jd = 0x7f0809a6;
  public static final int logo_info = 0x7f0809a7;
  public static final int long_press_lock_text = 0x7f0809a8;
  public static final int long_press_text = 0x7f0809a9;
  public static final int look_over_timetable = 0x7f0809aa;
  public static final int lucky_money_card_help = 0x7f0809ab;
  public static final int lucky_money_count_totel = 0x7f0809ac;
  public static final int lucky_money_help = 0x7f0809ad;
  /**
   * The help entries are ordered by the spelled-out word, not the numeral: eight is 0x7f0809ae,
   * eleven 0x7f0809af, five 0x7f0809b0, and so on. One sits at 0x7f0809b6 and two at 0x7f0809c5,
   * fifteen apart. Stepping through the help texts in numeric order therefore needs each field
   * named explicitly.
   */
  public static final int lucky_money_help_eight = 0x7f0809ae;
  public static final int lucky_money_help_eleven = 0x7f0809af;
  public static final int lucky_money_help_five = 0x7f0809b0;
  public static final int lucky_money_help_five_title = 0x7f0809b1;
  public static final int lucky_money_help_four = 0x7f0809b2;
  public static final int lucky_money_help_four_desc = 0x7f0809b3;
  public static final int lucky_money_help_go = 0x7f0809b4;
  public static final int lucky_money_help_night = 0x7f0809b5;
  public static final int lucky_money_help_one = 0x7f0809b6;
  public static final int lucky_money_help_one_desc = 0x7f0809b7;
  public static final int lucky_money_help_seven = 0x7f0809b8;
  public static final int lucky_money_help_six = 0x7f0809b9;
  public static final int lucky_money_help_skip = 0x7f0809ba;
  public static final int lucky_money_help_ten = 0x7f0809bb;
  public static final int lucky_money_help_text = 0x7f0809bc;
  public static final int lucky_money_help_thirteen = 0x7f0809bd;
  public static final int lucky_money_help_three = 0x7f0809be;
  public static final int lucky_money_help_three_desc = 0x7f0809bf;
  public static final int lucky_money_help_tips = 0x7f0809c0;
  public static final int lucky_money_help_tips_new = 0x7f0809c1;
  public static final int lucky_money_help_tips_skip = 0x7f0809c2;
  public static final int lucky_money_help_title = 0x7f0809c3;
  public static final int lucky_money_help_twelve = 0x7f0809c4;
  public static final int lucky_money_help_two = 0x7f0809c5;
  public static final int lucky_money_help_two_desc = 0x7f0809c6;
  public static final int lucky_money_help_two_title = 0x7f0809c7;
  public static final int lucky_money_mirafen_title_text = 0x7f0809c8;
  public static final int lucky_money_new_notification = 0x7f0809c9;
  public static final int lucky_money_new_notification_contact = 0x7f0809ca;
  public static final int lucky_money_new_notification_content = 0x7f0809cb;
  public static final int lucky_money_regex = 0x7f0809cc;
  public static final int lucky_money_wechat_double_platform = 0x7f0809cd;
  public static final int lucky_money_wechat_platform = 0x7f0809ce;
  public static final int luggage_wheel = 0x7f0809cf;
  public static final int lv_envelope = 0x7f0809d0;
  public static final int lv_topic = 0x7f0809d1;
  public static final int lvyi = 0x7f0809d2;
  /**
   * Names beginning m3_ come before magnet_ ones because the digit '3', code 0x33, is below 'a',
   * code 0x61. These entries share the table and the 0x7f package byte with every other string
   * here, so a name prefix sets no separate range of IDs.
   */
  public static final int m3_ref_typeface_brand_display_regular = 0x7f0809d3;
  public static final int m3_ref_typeface_brand_medium = 0x7f0809d4;
  public static final int m3_ref_typeface_brand_regular = 0x7f0809d5;
  public static final int m3_ref_typeface_plain_medium = 0x7f0809d6;
  public static final int m3_ref_typeface_plain_regular = 0x7f0809d7;
  public static final int m3_sys_motion_easing_accelerated = 0x7f0809d8;
  public static final int m3_sys_motion_easing_decelerated = 0x7f0809d9;
  public static final int m3_sys_motion_easing_emphasized = 0x7f0809da;
  public static final int m3_sys_motion_easing_linear = 0x7f0809db;
  public static final int m3_sys_motion_easing_standard = 0x7f0809dc;
  public static final int m3_sys_typescale_body_large_font = 0x7f0809dd;
  public static final int m3_sys_typescale_body_medium_font = 0x7f0809de;
  public static final int m3_sys_typescale_body_small_font = 0x7f0809df;
  public static final int m3_sys_typescale_display_large_font = 0x7f0809e0;
  public static final int m3_sys_typescale_display_medium_font = 0x7f0809e1;
  public static final int m3_sys_typescale_display_small_font = 0x7f0809e2;
  public static final int m3_sys_typescale_headline_large_font = 0x7f0809e3;
  public static final int m3_sys_typescale_headline_medium_font = 0x7f0809e4;
  public static final int m3_sys_typescale_headline_small_font = 0x7f0809e5;
  public static final int m3_sys_typescale_label_large_font = 0x7f0809e6;
  public static final int m3_sys_typescale_label_medium_font = 0x7f0809e7;
  public static final int m3_sys_typescale_label_small_font = 0x7f0809e8;
  public static final int m3_sys_typescale_title_large_font = 0x7f0809e9;
  public static final int m3_sys_typescale_title_medium_font = 0x7f0809ea;
  public static final int m3_sys_typescale_title_small_font = 0x7f0809eb;
  public static final int magnet_setting_bottom_text = 0x7f0809ec;
  public static final int magnet_setting_full_toast = 0x7f0809ed;
  public static final int magnet_sticker_guide_text = 0x7f0809ee;
  public static final int magnet_stickers_bubble_guide_text = 0x7f0809ef;
  public static final int magnet_text = 0x7f0809f0;
  public static final int main_about_string = 0x7f0809f1;
  public static final int main_activity_show_text_one = 0x7f0809f2;
  public static final int main_activity_show_text_two = 0x7f0809f3;
  public static final int main_page = 0x7f0809f4;
  public static final int main_page_goodafternoon1 = 0x7f0809f5;
  public static final int main_page_goodafternoon2 = 0x7f0809f6;
  public static final int main_page_goodmorning1 = 0x7f0809f7;
  public static final int main_page_goodmorning2 = 0x7f0809f8;
  public static final int main_page_goodnight = 0x7f0809f9;
  public static final int main_point_show_all = 0x7f0809fa;
  public static final int main_point_show_all_new = 0x7f0809fb;
  public static final int main_setting_add_widget_title = 0x7f0809fc;
  public static final int main_setting_close_ai_dialog_content = 0x7f0809fd;
  public static final int main_setting_close_ai_dialog_content_small_y = 0x7f0809fe;
  public static final int main_setting_point_all_desc = 0x7f0809ff;
  /**
   * The entry index crosses from 0x09ff on the line above to 0x0a00 here. The entry is a plain
   * 16-bit count, so the carry stays inside it and leaves the 0x7f package and 0x08 type bytes
   * untouched. Values simply keep rising by one.
   */
  public static final int main_setting_point_component_desc = 0x7f080a00;
  public static final int main_setting_point_desktop_desc = 0x7f080a01;
  public static final int main_setting_point_headset_desc = 0x7f080a02;
  public static final int main_setting_point_island_desc = 0x7f080a03;
  public static final int main_setting_point_mounted_desc = 0x7f080a04;
  public static final int main_setting_point_notice_desc = 0x7f080a05;
  public static final int main_setting_point_watch_desc = 0x7f080a06;
  public static final int main_setting_report_name = 0x7f080a07;
  /**
   * Because these fields are constant variables, a class that names make_a_call or any other field
   * here holds the literal number, not a link to the field. Editing a value in this table has no
   * effect on such a class until that class is compiled again, so the table and the code that uses
   * it must be rebuilt together.
   */
  public static final int make_a_call = 0x7f080a08;
  public static final int male = 0x7f080a09;
  public static final int mall_notification_content = 0x7f080a0a;
  public static final int mall_notification_title = 0x7f080a0b;
  public static final int manage = 0x7f080a0c;
  public static final int manage_mobile_number = 0x7f080a0d;
  public static final int manage_stickers = 0x7f080a0e;
  public static final int manager_phone_number_placeholder = 0x7f080a0f;
  public static final int manual = 0x7f080a10;
  /**
   * Like the rest, the material_ entries are used only through their values. Each is a constant
   * expression, so it can serve as a case label. Two labels in one switch must differ, and that
   * holds because no two values in this table are equal.
   */
  public static final int material_clock_display_divider = 0x7f080a11;
  public static final int material_clock_toggle_content_description = 0x7f080a12;
  public static final int material_hour_selection = 0x7f080a13;
  public static final int material_hour_suffix = 0x7f080a14;
  public static final int material_minute_selection = 0x7f080a15;
  public static final int material_minute_suffix = 0x7f080a16;
  public static final int material_motion_easing_accelerated = 0x7f080a17;
  public static final int material_motion_easing_decelerated = 0x7f080a18;
  public static final int material_motion_easing_emphasized = 0x7f080a19;
  public static final int material_motion_easing_linear = 0x7f080a1a;
  public static final int material_motion_easing_standard = 0x7f080a1b;
  public static final int material_slider_range_end = 0x7f080a1c;
  public static final int material_slider_range_start = 0x7f080a1d;
  public static final int material_timepicker_am = 0x7f080a1e;
  public static final int material_timepicker_clock_mode_description = 0x7f080a1f;
  public static final int material_timepicker_hour = 0x7f080a20;
  public static final int material_timepicker_minute = 0x7f080a21;
  public static final int material_timepicker_pm = 0x7f080a22;
  /**
   * The last value is 0x7f080a23, entry 0x0a23, which is 2595. With the first field at entry 2223,
   * the table covers 373 entry values with 368 fields. The difference is the five unassigned
   * values noted above: 0x08c8, 0x08de, 0x08f4, 0x08f5 and 0x0929.
   */
  public static final int material_timepicker_select_time = 0x7f080a23;
}
