/*
 * Declares 416 public int constants, one per named string entry, with no methods and no state
 * beyond the constants themselves. Every value starts with 0x7f08, and the values rise strictly in
 * declaration order from 0x7f0815a1 to 0x7f0817a1. That is the packed Android resource-id layout:
 * the top byte is the package, the next byte is the resource type, and the low 16 bits are the
 * entry index. Callers read a field and pass it on to a resource lookup, so every field is
 * independent and no call order applies. Reading a constant does nothing but evaluate a literal.
 */
package com.vivo.assistant.express;

/**
 * The class is final and declares no constructor, so it gets the implicit public no-argument one,
 * yet no instance has anything to hold. Each field is static, final, of primitive type and set
 * from a literal, so it is a constant variable under the Java language rules. The compiler
 * therefore copies the number straight into any class that reads it. If a value here changes,
 * callers compiled earlier keep the old number until they are rebuilt as well.
 */
public final class R$string 
{
    /**
     * Worked value: 0x7f0815a1 is 0x7f000000 (2130706432) plus 0x080000 (524288) plus 0x15a1
     * (5537), which is 2131236257 in decimal. That sits below Integer.MAX_VALUE (0x7fffffff), so
     * the id is a positive int. Because the top bit is clear, comparisons and sorting on these ids
     * act as unsigned order too.
     */
    public final static int travel_lockscreen_tips_rom_11 = 0x7f0815a1;
    
    /**
     * This value is exactly one above the field before it, and that plus-one step holds for most
     * neighbouring pairs in the class. A handful of jumps break it, though, so no code should
     * count on adding an offset to one id to land on another.
     */
    public final static int travel_lockscreen_title = 0x7f0815a2;
    
    public final static int travel_navigation = 0x7f0815a3;
    
    public final static int travel_remind_card = 0x7f0815a4;
    
    public final static int travel_service = 0x7f0815a5;
    
    /**
     * Since these are compile-time constants, they can be used directly as case labels in a switch
     * over an int id. Two fields in one switch must never share a value, and the strictly rising
     * values here keep every case label distinct.
     */
    public final static int travel_taxi = 0x7f0815a6;
    
    public final static int travel_taxi_maidian_str = 0x7f0815a7;
    
    public final static int travel_trip = 0x7f0815a8;
    
    public final static int travel_trip_maidian_str = 0x7f0815a9;
    
    public final static int travel_unauthorized_hint = 0x7f0815aa;
    
    public final static int traveling_translator = 0x7f0815ab;
    
    public final static int trends_failed = 0x7f0815ac;
    
    public final static int trends_title = 0x7f0815ad;
    
    public final static int trigger_suggestion_island = 0x7f0815ae;
    
    /**
     * The entries from here onward share the trip_ prefix and sit in name order. Their ids run in
     * the same order with no jumps, from 0x7f0815af up to 0x7f0815c5.
     */
    public final static int trip_add_clothes = 0x7f0815af;
    
    public final static int trip_add_clothes_water = 0x7f0815b0;
    
    public final static int trip_around_you = 0x7f0815b1;
    
    public final static int trip_check_no_forget = 0x7f0815b2;
    
    public final static int trip_destination_cold = 0x7f0815b3;
    
    public final static int trip_destination_hot = 0x7f0815b4;
    
    public final static int trip_explore_scene = 0x7f0815b5;
    
    public final static int trip_hava_fun = 0x7f0815b6;
    
    public final static int trip_higher_temp_reminder = 0x7f0815b7;
    
    public final static int trip_lower_temp_reminder = 0x7f0815b8;
    
    /**
     * The four numbered content entries hold 0x7f0815b9 through 0x7f0815bc with no gaps. So
     * trip_main_content1 + 3 happens to equal trip_main_content4, but only because this run has no
     * break. Reading each named field is what stays correct if the numbering ever shifts.
     */
    public final static int trip_main_content1 = 0x7f0815b9;
    
    public final static int trip_main_content2 = 0x7f0815ba;
    
    public final static int trip_main_content3 = 0x7f0815bb;
    
    public final static int trip_main_content4 = 0x7f0815bc;
    
    /**
     * The summary entries follow on straight from the content ones in value: trip_main_content4 is
     * 0x7f0815bc and this one is 0x7f0815bd. Index arithmetic that runs past the last content
     * entry would quietly give a summary id rather than failing.
     */
    public final static int trip_main_summary1 = 0x7f0815bd;
    
    public final static int trip_main_summary2 = 0x7f0815be;
    
    public final static int trip_main_summary3 = 0x7f0815bf;
    
    public final static int trip_practical_packing_list = 0x7f0815c0;
    
    public final static int trip_provide_strategy = 0x7f0815c1;
    
    public final static int trip_slow_have_fun = 0x7f0815c2;
    
    public final static int trip_station = 0x7f0815c3;
    
    public final static int trip_title = 0x7f0815c4;
    
    public final static int trip_to_city_check_no_forget = 0x7f0815c5;
    
    public final static int try_immediate = 0x7f0815c6;
    
    public final static int turn_off = 0x7f0815c7;
    
    public final static int turn_on = 0x7f0815c8;
    
    public final static int turn_on_smart_services = 0x7f0815c9;
    
    public final static int turn_on_smart_services_dialog_message = 0x7f0815ca;
    
    /**
     * A single plain-word name like this one is kept as it stands. The value carries no meaning
     * beyond being the next free entry index, 0x15cb.
     */
    public final static int tuxigui = 0x7f0815cb;
    
    public final static int type_thanks = 0x7f0815cc;
    
    public final static int type_travel = 0x7f0815cd;
    
    /**
     * From this entry onward the names stop following alphabetical order while the values keep
     * climbing. Right after uauth_main_text (0x7f0815ce) comes the norsabex_ group starting at
     * 0x7f0815cf, and then the run returns to u-names at unauthor_btn_placeholder (0x7f0815ec). So
     * the class is ordered by value, not by name, and a name search cannot assume sorted names.
     */
    public final static int uauth_main_text = 0x7f0815ce;
    
    /**
     * The norsabex_ entries take an unbroken block, from 0x7f0815cf through 0x7f0815eb, which is
     * 29 consecutive ids matching the 29 fields in the group.
     */
    public final static int norsabex_ai_poll = 0x7f0815cf;
    
    public final static int norsabex_auth_dialog_alive = 0x7f0815d0;
    
    public final static int norsabex_auth_msg = 0x7f0815d1;
    
    public final static int norsabex_auth_title = 0x7f0815d2;
    
    public final static int norsabex_authority_hint = 0x7f0815d3;
    
    public final static int norsabex_card_state_tips = 0x7f0815d4;
    
    public final static int norsabex_click_to_history = 0x7f0815d5;
    
    public final static int norsabex_data_source = 0x7f0815d6;
    
    public final static int norsabex_desc = 0x7f0815d7;
    
    public final static int norsabex_dialog_title = 0x7f0815d8;
    
    public final static int norsabex_download_message = 0x7f0815d9;
    
    public final static int norsabex_download_title = 0x7f0815da;
    
    /**
     * The three privacy description entries get values in spelling order, not in the order their
     * number words suggest. The _one entry is 0x7f0815db, _three is 0x7f0815dc and _two is
     * 0x7f0815dd. Code that assumed one, two, three mapped to consecutive ids would pick the wrong
     * strings.
     */
    public final static int norsabex_privacy_desc_one = 0x7f0815db;
    
    public final static int norsabex_privacy_desc_three = 0x7f0815dc;
    
    public final static int norsabex_privacy_desc_two = 0x7f0815dd;
    
    public final static int norsabex_privacy_sub_title = 0x7f0815de;
    
    public final static int norsabex_privacy_title = 0x7f0815df;
    
    public final static int norsabex_state_tips = 0x7f0815e0;
    
    public final static int norsabex_tips_service = 0x7f0815e1;
    
    public final static int norsabex_unauthorized_hint = 0x7f0815e2;
    
    public final static int norsabex_unauthorized_new_hint = 0x7f0815e3;
    
    public final static int norsabex_unbind_dialog_hint = 0x7f0815e4;
    
    public final static int norsabex_unbind_push_message = 0x7f0815e5;
    
    public final static int norsabex_unbind_push_message_show = 0x7f0815e6;
    
    public final static int norsabex_unbind_push_title = 0x7f0815e7;
    
    public final static int norsabex_unbind_push_title_show = 0x7f0815e8;
    
    public final static int norsabex_update_dialog_button = 0x7f0815e9;
    
    public final static int norsabex_update_dialog_title = 0x7f0815ea;
    
    public final static int norsabex_update_message = 0x7f0815eb;
    
    public final static int unauthor_btn_placeholder = 0x7f0815ec;
    
    public final static int unbind_alipay_dialog_tx = 0x7f0815ed;
    
    public final static int unbind_crgecent_tips = 0x7f0815ee;
    
    public final static int unbind_ctrip_dialog_tx = 0x7f0815ef;
    
    public final static int unbind_dialog_tx = 0x7f0815f0;
    
    public final static int unbind_heart_rate = 0x7f0815f1;
    
    public final static int unbind_railway12306_content = 0x7f0815f2;
    
    public final static int unbind_railway12306_title = 0x7f0815f3;
    
    public final static int unbind_tongcheng_dialog_tx = 0x7f0815f4;
    
    public final static int unbind_tongcheng_tips = 0x7f0815f5;
    
    /**
     * The value jumps from 0x7f0815f5 on the field above to 0x7f0815f7 here, skipping 0x7f0815f6.
     * This is one of the points where the plus-one step breaks, so an id near this spot cannot be
     * worked out from its neighbour.
     */
    public final static int unlock_running = 0x7f0815f7;
    
    public final static int unregister_any_car_bluetooth_device = 0x7f0815f8;
    
    public final static int unregister_first_sport_event_listener = 0x7f0815f9;
    
    public final static int update_btn = 0x7f0815fa;
    
    public final static int update_content = 0x7f0815fb;
    
    public final static int update_data = 0x7f0815fc;
    
    public final static int update_title = 0x7f0815fd;
    
    public final static int update_xx_content = 0x7f0815fe;
    
    public final static int update_xx_title = 0x7f0815ff;
    
    /**
     * The entry index carries over from 0x15ff to 0x1600 here. Only the low 16 bits change, and
     * the 0x7f08 upper half stays the same, as it does for every field in the class.
     */
    public final static int upgrade_main_content = 0x7f081600;
    
    public final static int upgrade_main_summary = 0x7f081601;
    
    public final static int use_guide = 0x7f081602;
    
    public final static int use_skill = 0x7f081603;
    
    public final static int use_skill_report = 0x7f081604;
    
    public final static int use_skill_service_subtitle = 0x7f081605;
    
    public final static int use_today = 0x7f081606;
    
    public final static int used = 0x7f081607;
    
    public final static int user_agreement = 0x7f081608;
    
    public final static int user_contact = 0x7f081609;
    
    public final static int user_descwords_local_empty = 0x7f08160a;
    
    public final static int user_descwords_server_empty = 0x7f08160b;
    
    public final static int user_descwords_server_exception = 0x7f08160c;
    
    public final static int user_feedback = 0x7f08160d;
    
    public final static int user_height = 0x7f08160e;
    
    public final static int user_history = 0x7f08160f;
    
    public final static int user_info = 0x7f081610;
    
    public final static int user_infos = 0x7f081611;
    
    public final static int user_not_set = 0x7f081612;
    
    public final static int user_service_agreement = 0x7f081613;
    
    public final static int user_weight = 0x7f081614;
    
    public final static int uvInfo = 0x7f081615;
    
    /**
     * The paired off/on entries sit next to each other, off at 0x7f081616 and on at 0x7f081617.
     * Any code that toggles between them should still name each field rather than add or subtract
     * 1.
     */
    public final static int v7_preference_off = 0x7f081616;
    
    public final static int v7_preference_on = 0x7f081617;
    
    public final static int v_code_module_id = 0x7f081618;
    
    public final static int v_health = 0x7f081619;
    
    public final static int v_message = 0x7f08161a;
    
    public final static int v_weather_reminder = 0x7f08161b;
    
    public final static int v_weather_reminder_report = 0x7f08161c;
    
    public final static int v_widget_open_syslocate = 0x7f08161d;
    
    public final static int v_widget_open_syslocate_message = 0x7f08161e;
    
    public final static int v_widget_tongcheng_guide = 0x7f08161f;
    
    public final static int v_widget_tongcheng_guide_msg = 0x7f081620;
    
    public final static int value_notification_enter_from = 0x7f081621;
    
    public final static int values_xx = 0x7f081622;
    
    /**
     * The lottiepath names keep their own odd form as declared. Like every other field, the value
     * is just an int id, and this class holds no path text itself.
     */
    public final static int vblank_empty_icon_lottiepath = 0x7f081623;
    
    public final static int vblank_empty_icon_lottiepath_os5 = 0x7f081624;
    
    public final static int vblank_neterror_icon_lottiepath = 0x7f081625;
    
    public final static int vehicle_mounted = 0x7f081626;
    
    public final static int verify_dialog_title = 0x7f081627;
    
    public final static int version_default = 0x7f081628;
    
    public final static int video_service = 0x7f081629;
    
    public final static int video_service_report = 0x7f08162a;
    
    public final static int video_service_subtitle = 0x7f08162b;
    
    public final static int video_your_follow_tag = 0x7f08162c;
    
    public final static int video_your_recommend_tag = 0x7f08162d;
    
    public final static int view_all_comment = 0x7f08162e;
    
    public final static int view_all_schedule = 0x7f08162f;
    
    public final static int view_more_tip = 0x7f081630;
    
    public final static int vipc_name = 0x7f081631;
    
    public final static int visibility = 0x7f081632;
    
    public final static int vivo_about = 0x7f081633;
    
    public final static int vivo_about_version_default = 0x7f081634;
    
    public final static int vivo_car_app_is_not_upgrade = 0x7f081635;
    
    public final static int vivo_car_displaying = 0x7f081636;
    
    public final static int vivo_car_guide_button = 0x7f081637;
    
    public final static int vivo_car_guide_card_description = 0x7f081638;
    
    public final static int vivo_car_not_displaying = 0x7f081639;
    
    public final static int vivo_car_settings_message = 0x7f08163a;
    
    public final static int vivo_car_type = 0x7f08163b;
    
    public final static int vivo_car_unbound = 0x7f08163c;
    
    public final static int vivo_car_upgrade_guide_button = 0x7f08163d;
    
    public final static int vivo_car_upgrade_guide_description = 0x7f08163e;
    
    public final static int vivo_car_upgrade_guide_type = 0x7f08163f;
    
    public final static int vivo_car_upgrade_settings_message = 0x7f081640;
    
    public final static int vivo_express_service = 0x7f081641;
    
    public final static int vivo_keyguard_obrivik_fulfilled_success = 0x7f081642;
    
    /**
     * The privacy entries from here are ordered by the spelling of their number words, not by the
     * numbers they name. The run goes eight, eighteen, eighty, eighty_one, eighty_three,
     * eighty_two, eleven, and so on, so the ids for eight (0x7f081643) and eighteen (0x7f081644)
     * sit side by side. Don't use the number word to work out an offset into this block.
     */
    public final static int vivo_privacy_eight = 0x7f081643;
    
    public final static int vivo_privacy_eighteen = 0x7f081644;
    
    public final static int vivo_privacy_eighty = 0x7f081645;
    
    public final static int vivo_privacy_eighty_one = 0x7f081646;
    
    public final static int vivo_privacy_eighty_three = 0x7f081647;
    
    public final static int vivo_privacy_eighty_two = 0x7f081648;
    
    public final static int vivo_privacy_eleven = 0x7f081649;
    
    public final static int vivo_privacy_fifty = 0x7f08164a;
    
    public final static int vivo_privacy_fifty_eight = 0x7f08164b;
    
    public final static int vivo_privacy_fifty_five = 0x7f08164c;
    
    public final static int vivo_privacy_fifty_four = 0x7f08164d;
    
    public final static int vivo_privacy_fifty_nine = 0x7f08164e;
    
    public final static int vivo_privacy_fifty_one = 0x7f08164f;
    
    public final static int vivo_privacy_fifty_seven = 0x7f081650;
    
    public final static int vivo_privacy_fifty_six = 0x7f081651;
    
    public final static int vivo_privacy_fifty_three = 0x7f081652;
    
    public final static int vivo_privacy_fifty_two = 0x7f081653;
    
    public final static int vivo_privacy_five = 0x7f081654;
    
    /**
     * The _fiveteen spelling is kept as declared. Its place between _five and _forty follows the
     * same letter-by-letter order as the rest of this block.
     */
    public final static int vivo_privacy_fiveteen = 0x7f081655;
    
    public final static int vivo_privacy_forty = 0x7f081656;
    
    public final static int vivo_privacy_forty_eight = 0x7f081657;
    
    public final static int vivo_privacy_forty_five = 0x7f081658;
    
    public final static int vivo_privacy_forty_four = 0x7f081659;
    
    public final static int vivo_privacy_forty_nine = 0x7f08165a;
    
    public final static int vivo_privacy_forty_one = 0x7f08165b;
    
    public final static int vivo_privacy_forty_seven = 0x7f08165c;
    
    public final static int vivo_privacy_forty_six = 0x7f08165d;
    
    public final static int vivo_privacy_forty_three = 0x7f08165e;
    
    public final static int vivo_privacy_forty_two = 0x7f08165f;
    
    public final static int vivo_privacy_four = 0x7f081660;
    
    public final static int vivo_privacy_fourteen = 0x7f081661;
    
    public final static int vivo_privacy_nine = 0x7f081662;
    
    public final static int vivo_privacy_nineteen = 0x7f081663;
    
    public final static int vivo_privacy_one = 0x7f081664;
    
    public final static int vivo_privacy_seven = 0x7f081665;
    
    public final static int vivo_privacy_seventeen = 0x7f081666;
    
    public final static int vivo_privacy_seventy = 0x7f081667;
    
    public final static int vivo_privacy_seventy_eight = 0x7f081668;
    
    public final static int vivo_privacy_seventy_five = 0x7f081669;
    
    public final static int vivo_privacy_seventy_four = 0x7f08166a;
    
    public final static int vivo_privacy_seventy_nine = 0x7f08166b;
    
    /**
     * The _message entries slot in right after their base names by spelling. Here seventy_nine is
     * 0x7f08166b and seventy_nine_message is 0x7f08166c, which pushes seventy_one to 0x7f08166d. A
     * base id plus 1 therefore gives the message only where such a pair exists, and gives the next
     * numbered entry anywhere else.
     */
    public final static int vivo_privacy_seventy_nine_message = 0x7f08166c;
    
    public final static int vivo_privacy_seventy_one = 0x7f08166d;
    
    public final static int vivo_privacy_seventy_one_message = 0x7f08166e;
    
    public final static int vivo_privacy_seventy_seven = 0x7f08166f;
    
    public final static int vivo_privacy_seventy_six = 0x7f081670;
    
    public final static int vivo_privacy_seventy_three = 0x7f081671;
    
    public final static int vivo_privacy_seventy_two = 0x7f081672;
    
    public final static int vivo_privacy_six = 0x7f081673;
    
    public final static int vivo_privacy_sixteen = 0x7f081674;
    
    public final static int vivo_privacy_sixty = 0x7f081675;
    
    public final static int vivo_privacy_sixty_eight = 0x7f081676;
    
    public final static int vivo_privacy_sixty_five = 0x7f081677;
    
    public final static int vivo_privacy_sixty_four = 0x7f081678;
    
    public final static int vivo_privacy_sixty_nine = 0x7f081679;
    
    public final static int vivo_privacy_sixty_one = 0x7f08167a;
    
    public final static int vivo_privacy_sixty_seven = 0x7f08167b;
    
    public final static int vivo_privacy_sixty_seven_message = 0x7f08167c;
    
    public final static int vivo_privacy_sixty_six = 0x7f08167d;
    
    public final static int vivo_privacy_sixty_three = 0x7f08167e;
    
    public final static int vivo_privacy_sixty_two = 0x7f08167f;
    
    public final static int vivo_privacy_ten = 0x7f081680;
    
    public final static int vivo_privacy_thirteen = 0x7f081681;
    
    public final static int vivo_privacy_thirty = 0x7f081682;
    
    public final static int vivo_privacy_thirty_eight = 0x7f081683;
    
    public final static int vivo_privacy_thirty_five = 0x7f081684;
    
    public final static int vivo_privacy_thirty_four = 0x7f081685;
    
    public final static int vivo_privacy_thirty_nine = 0x7f081686;
    
    public final static int vivo_privacy_thirty_one = 0x7f081687;
    
    public final static int vivo_privacy_thirty_seven = 0x7f081688;
    
    public final static int vivo_privacy_thirty_six = 0x7f081689;
    
    public final static int vivo_privacy_thirty_three = 0x7f08168a;
    
    public final static int vivo_privacy_thirty_two = 0x7f08168b;
    
    public final static int vivo_privacy_three = 0x7f08168c;
    
    /**
     * The title entries fall between _three and _twelve because the ordering is purely by
     * spelling. That means the title's id (0x7f08168d) is in the middle of the numbered block
     * rather than ahead of it.
     */
    public final static int vivo_privacy_title = 0x7f08168d;
    
    public final static int vivo_privacy_title_message = 0x7f08168e;
    
    public final static int vivo_privacy_twelve = 0x7f08168f;
    
    public final static int vivo_privacy_twenty = 0x7f081690;
    
    public final static int vivo_privacy_twenty_eight = 0x7f081691;
    
    public final static int vivo_privacy_twenty_five = 0x7f081692;
    
    public final static int vivo_privacy_twenty_four = 0x7f081693;
    
    public final static int vivo_privacy_twenty_nine = 0x7f081694;
    
    public final static int vivo_privacy_twenty_one = 0x7f081695;
    
    public final static int vivo_privacy_twenty_seven = 0x7f081696;
    
    public final static int vivo_privacy_twenty_six = 0x7f081697;
    
    public final static int vivo_privacy_twenty_three = 0x7f081698;
    
    public final static int vivo_privacy_twenty_two = 0x7f081699;
    
    public final static int vivo_privacy_two = 0x7f08169a;
    
    public final static int vivo_private_policy = 0x7f08169b;
    
    public final static int vivo_settings_watch_tip = 0x7f08169c;
    
    public final static int vivo_share = 0x7f08169d;
    
    public final static int vivo_share_desc_text1 = 0x7f08169e;
    
    public final static int vivo_share_desc_text2 = 0x7f08169f;
    
    public final static int vivo_share_desc_text3 = 0x7f0816a0;
    
    public final static int vivo_share_desc_text4 = 0x7f0816a1;
    
    public final static int vivo_shortcut_payscan_wechatII_pay = 0x7f0816a2;
    
    public final static int vivo_shortcut_payscan_wechatII_scan = 0x7f0816a3;
    
    public final static int vivo_smartshot = 0x7f0816a4;
    
    public final static int vivo_smartshot_detail_desc = 0x7f0816a5;
    
    /**
     * The train-number name keeps its digits-free odd form as declared. The value follows the
     * previous field by one, at 0x7f0816a6.
     */
    public final static int vivo_super_x_train_no = 0x7f0816a6;
    
    public final static int vivo_tws_setting = 0x7f0816a7;
    
    public final static int vivo_tws_tips = 0x7f0816a8;
    
    /**
     * The value leaps from 0x7f0816a8 on the field above to 0x7f081708 here, a step of 0x60 (96).
     * So the 95 indexes 0x7f0816a9 through 0x7f081707 are held by no field in this class. Looping
     * or scanning over ids across this point would meet values that no constant here names.
     */
    public final static int vivo_watch_text = 0x7f081708;
    
    public final static int vivo_wifi_tips = 0x7f081709;
    
    public final static int vlidity_period = 0x7f08170a;
    
    public final static int voice = 0x7f08170b;
    
    public final static int voice_answer_calls_tip = 0x7f08170c;
    
    public final static int voice_choose = 0x7f08170d;
    
    public final static int voice_command_tips = 0x7f08170e;
    
    public final static int voice_control = 0x7f08170f;
    
    /**
     * The voice_ entries that follow stay in name order with consecutive values. For example, the
     * four cycling prompts run from 0x7f081710 to 0x7f081713.
     */
    public final static int voice_cycling_count_down_start_running = 0x7f081710;
    
    public final static int voice_cycling_keep = 0x7f081711;
    
    public final static int voice_cycling_pause = 0x7f081712;
    
    public final static int voice_cycling_stop = 0x7f081713;
    
    public final static int voice_demo = 0x7f081714;
    
    public final static int voice_ignore_calls_tip = 0x7f081715;
    
    public final static int voice_navigation = 0x7f081716;
    
    public final static int voice_reject_calls_tip = 0x7f081717;
    
    public final static int voice_sport_count_down_start_running = 0x7f081718;
    
    public final static int voice_sport_cycling = 0x7f081719;
    
    public final static int voice_sport_cycling_speed = 0x7f08171a;
    
    public final static int voice_sport_keep = 0x7f08171b;
    
    public final static int voice_sport_low_power = 0x7f08171c;
    
    public final static int voice_sport_lowest_power = 0x7f08171d;
    
    public final static int voice_sport_pause = 0x7f08171e;
    
    public final static int voice_sport_run = 0x7f08171f;
    
    public final static int voice_sport_run_speed = 0x7f081720;
    
    public final static int voice_sport_run_time = 0x7f081721;
    
    public final static int voice_sport_stop = 0x7f081722;
    
    /**
     * The hour, minute and second unit entries take 0x7f081723 through 0x7f081725, in name order.
     * That happens to match hour, minute, second, but only because of spelling, not by design
     * visible in this class.
     */
    public final static int voice_sport_time_hour = 0x7f081723;
    
    public final static int voice_sport_time_minute = 0x7f081724;
    
    public final static int voice_sport_time_second = 0x7f081725;
    
    public final static int voice_sport_unit = 0x7f081726;
    
    public final static int voice_telephone_desc = 0x7f081727;
    
    public final static int voice_tips = 0x7f081728;
    
    public final static int voice_weixin = 0x7f081729;
    
    public final static int voice_weixin_exit_switch = 0x7f08172a;
    
    /**
     * The value skips from 0x7f08172a on voice_weixin_exit_switch to 0x7f08172c here, so
     * 0x7f08172b belongs to no field in this class. This is the last break in the plus-one step.
     */
    public final static int voice_weixin_setting = 0x7f08172c;
    
    public final static int waiting_departure = 0x7f08172d;
    
    public final static int waiting_gps = 0x7f08172e;
    
    public final static int waitlist_fulfilled_success = 0x7f08172f;
    
    public final static int wake_up_setting = 0x7f081730;
    
    public final static int wake_up_tips_message = 0x7f081731;
    
    public final static int walk = 0x7f081732;
    
    public final static int want_know_more = 0x7f081733;
    
    public final static int warm_up = 0x7f081734;
    
    public final static int watch = 0x7f081735;
    
    public final static int weak_gps = 0x7f081736;
    
    public final static int weak_signal_tips = 0x7f081737;
    
    public final static int weak_signal_unable_get_location = 0x7f081738;
    
    public final static int weather = 0x7f081739;
    
    public final static int weather_alert = 0x7f08173a;
    
    public final static int weather_card_title = 0x7f08173b;
    
    /**
     * The _mirafen suffix is kept as declared. This entry simply takes the next index after
     * weather_card_title, 0x7f08173c.
     */
    public final static int weather_card_title_mirafen = 0x7f08173c;
    
    public final static int weather_category_text = 0x7f08173d;
    
    public final static int weather_city = 0x7f08173e;
    
    public final static int weather_day = 0x7f08173f;
    
    public final static int weather_destination = 0x7f081740;
    
    public final static int weather_detail = 0x7f081741;
    
    public final static int weather_info = 0x7f081742;
    
    public final static int weather_month = 0x7f081743;
    
    public final static int weather_notranslate_air = 0x7f081744;
    
    public final static int weather_notranslate_alert = 0x7f081745;
    
    public final static int weather_publish_alert = 0x7f081746;
    
    public final static int weather_publish_content = 0x7f081747;
    
    public final static int weather_rainfall_content = 0x7f081748;
    
    public final static int weather_rainfall_title = 0x7f081749;
    
    public final static int weather_remind_service_subtitle = 0x7f08174a;
    
    public final static int weather_remind_service_subtitle1 = 0x7f08174b;
    
    public final static int weather_reminder = 0x7f08174c;
    
    public final static int weather_rules = 0x7f08174d;
    
    /**
     * The four temp_diff title entries, cooling, heating, higher and lower, take 0x7f08174e
     * through 0x7f081751. They are followed directly by the _cold and _hot pair at 0x7f081752 and
     * 0x7f081753, in name order.
     */
    public final static int weather_temp_diff_cooling_title = 0x7f08174e;
    
    public final static int weather_temp_diff_heating_title = 0x7f08174f;
    
    public final static int weather_temp_diff_higher_title = 0x7f081750;
    
    public final static int weather_temp_diff_lower_title = 0x7f081751;
    
    public final static int weather_temp_diff_title_cold = 0x7f081752;
    
    public final static int weather_temp_diff_title_hot = 0x7f081753;
    
    public final static int weather_temp_reminder = 0x7f081754;
    
    public final static int weather_today = 0x7f081755;
    
    public final static int weather_warning = 0x7f081756;
    
    /**
     * The web_ssl_error_ entries come in alphabetical order of their last word (content, continue,
     * exit, title). So the dialog's title has the highest of the four ids, not the lowest.
     */
    public final static int web_ssl_error_content = 0x7f081757;
    
    public final static int web_ssl_error_continue = 0x7f081758;
    
    public final static int web_ssl_error_exit = 0x7f081759;
    
    public final static int web_ssl_error_title = 0x7f08175a;
    
    public final static int web_view_loading = 0x7f08175b;
    
    public final static int web_view_net_error_text = 0x7f08175c;
    
    public final static int web_view_retry = 0x7f08175d;
    
    public final static int webview_invalid_url_layout_close_btn = 0x7f08175e;
    
    public final static int webview_invalid_url_text = 0x7f08175f;
    
    public final static int webview_network_abnormal_check_connections = 0x7f081760;
    
    public final static int webview_network_abnormal_check_setting = 0x7f081761;
    
    public final static int webview_network_abnormal_connect_network = 0x7f081762;
    
    public final static int webview_network_abnormal_try_refresh = 0x7f081763;
    
    public final static int webview_network_abnormal_try_refresh_or_check_setting = 0x7f081764;
    
    public final static int webview_not_connected_to_network = 0x7f081765;
    
    public final static int webview_not_connected_to_network_to_try = 0x7f081766;
    
    public final static int webview_retry = 0x7f081767;
    
    public final static int webview_retry_content = 0x7f081768;
    
    public final static int webview_server_error_btn = 0x7f081769;
    
    public final static int webview_server_error_text = 0x7f08176a;
    
    public final static int wechat_app_is_not_installed = 0x7f08176b;
    
    public final static int wechat_uninstalled = 0x7f08176c;
    
    public final static int week = 0x7f08176d;
    
    public final static int week_cont_course = 0x7f08176e;
    
    public final static int week_summary_reminder = 0x7f08176f;
    
    public final static int week_summary_reminder_1 = 0x7f081770;
    
    public final static int week_summary_reminder_content = 0x7f081771;
    
    public final static int week_summary_reminder_content_1 = 0x7f081772;
    
    /**
     * The weekly_ entries keep consecutive ids from 0x7f081773 to 0x7f08177f. The ride and run
     * variants alternate by spelling rather than being grouped by sport.
     */
    public final static int weekly_ride_total = 0x7f081773;
    
    public final static int weekly_run_total = 0x7f081774;
    
    public final static int weekly_sport_improve_state = 0x7f081775;
    
    public final static int weekly_sport_ride_records = 0x7f081776;
    
    public final static int weekly_sport_ride_times = 0x7f081777;
    
    public final static int weekly_sport_right_state = 0x7f081778;
    
    public final static int weekly_sport_run_records = 0x7f081779;
    
    public final static int weekly_sport_run_times = 0x7f08177a;
    
    public final static int weekly_sport_target_days = 0x7f08177b;
    
    public final static int weekly_sport_title = 0x7f08177c;
    
    public final static int weekly_sport_total_consume = 0x7f08177d;
    
    public final static int weekly_sport_total_steps = 0x7f08177e;
    
    public final static int weekly_sport_total_summary = 0x7f08177f;
    
    public final static int weight = 0x7f081780;
    
    public final static int weight_goal = 0x7f081781;
    
    public final static int weixin_broadcast = 0x7f081782;
    
    public final static int welcome = 0x7f081783;
    
    public final static int wemeet = 0x7f081784;
    
    public final static int wework = 0x7f081785;
    
    public final static int widget_auth_setting = 0x7f081786;
    
    public final static int widget_install_desc = 0x7f081787;
    
    public final static int widget_setting = 0x7f081788;
    
    public final static int wifi_onclick_connect = 0x7f081789;
    
    public final static int wifi_recommend_connect = 0x7f08178a;
    
    public final static int wifi_title = 0x7f08178b;
    
    public final static int will_expired = 0x7f08178c;
    
    public final static int windDir = 0x7f08178d;
    
    public final static int windPower = 0x7f08178e;
    
    public final static int wish_you_a_pleasant_stay = 0x7f08178f;
    
    public final static int wizard_permit_msg = 0x7f081790;
    
    public final static int wizard_permit_msg_new = 0x7f081791;
    
    /**
     * The wlan_ entries up to the end of the class are unbroken and in name order. This includes
     * wlan_disConnect, whose capital letter sorts with the lowercase names here.
     */
    public final static int wlan_connect_fail = 0x7f081792;
    
    public final static int wlan_connecting = 0x7f081793;
    
    public final static int wlan_disConnect = 0x7f081794;
    
    public final static int wlan_floor_connected = 0x7f081795;
    
    public final static int wlan_floor_connecting = 0x7f081796;
    
    public final static int wlan_floor_fail = 0x7f081797;
    
    public final static int wlan_floor_title = 0x7f081798;
    
    public final static int wlan_help = 0x7f081799;
    
    public final static int wlan_key_connect = 0x7f08179a;
    
    public final static int wlan_key_connected = 0x7f08179b;
    
    public final static int wlan_key_connected_mirafen = 0x7f08179c;
    
    public final static int wlan_notifi_connected_btn = 0x7f08179d;
    
    public final static int wlan_notifi_connected_content = 0x7f08179e;
    
    public final static int wlan_notifi_connected_title = 0x7f08179f;
    
    public final static int wlan_notifi_find_title = 0x7f0817a0;
    
    /**
     * This last field holds the largest value, 0x7f0817a1. Worked count: the span 0x7f0815a1 to
     * 0x7f0817a1 covers 0x200 + 1 = 513 indexes. Taking away the 1 + 95 + 1 = 97 skipped ones
     * leaves 416, which matches the number of fields declared, so every other step in the class is
     * exactly plus one.
     */
    public final static int wlan_notifi_upgrade = 0x7f0817a1;
}
