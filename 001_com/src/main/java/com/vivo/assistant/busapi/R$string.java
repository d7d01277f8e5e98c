/*
 * Assigns each string name its own fixed int value, one public static final int per name, with no
 * methods and no shared state. The values start at 2131230720 and climb by one almost line by
 * line, so no two names here share a value; the single break in line order is M_d, whose value
 * sits above the four names after it. Every field is a static final int with a literal
 * initializer, which makes it a compile-time constant that Java copies into each class that reads
 * it, so code compiled against an older value keeps that value until it is rebuilt.
 */
package com.vivo.assistant.busapi;

/**
 * Declared final and given only static fields, so it cannot be subclassed and an instance would
 * hold nothing; callers read the constants through the class name. Since no constructor is
 * written, Java supplies a public no-argument one.
 */
public final class R$string {
    /**
     * Holds the lowest value in the class, 2131230720, and every other constant is larger. Names
     * starting with upper-case letters sit ahead of the lower-case ones both in line order and in
     * value, matching the character codes: 65 to 90 for upper case against 97 to 122 for lower
     * case.
     */
    public static final int ASSISTANT_VERSION_NAME = 2131230720;
    /**
     * Value 2131230725 is higher than the next four constants, which take 2131230721 to
     * 2131230724. Compared by character code, 'M' (77) is below '_' (95), so every MM_dd name
     * ranks ahead of M_d; the values follow that ranking while the line order does not. Code that
     * assumes values rise line by line goes wrong at this point.
     */
    public static final int M_d = 2131230725;
    public static final int MM_dd = 2131230721;
    public static final int MM_dd_HH_mm = 2131230722;
    /**
     * Differs from the name above only by a doubled underscore, yet the two are separate
     * constants, 2131230722 and 2131230723. Picking the wrong one still compiles and yields the
     * other value. By character code 'H' (72) ranks below '_' (95), which puts the
     * single-underscore name first.
     */
    public static final int MM_dd__HH_mm = 2131230723;
    public static final int MM_dd_a_hh_mm = 2131230724;
    /**
     * The 27 abc_ constants from here to abc_toolbar_collapse_description form an unbroken run,
     * 2131230726 through 2131230752. 2131230752 minus 2131230726 plus one gives 27, matching the
     * number of names.
     */
    public static final int abc_action_bar_home_description = 2131230726;
    public static final int abc_action_bar_up_description = 2131230727;
    public static final int abc_action_menu_overflow_description = 2131230728;
    public static final int abc_action_mode_done = 2131230729;
    public static final int abc_activity_chooser_view_see_all = 2131230730;
    public static final int abc_activitychooserview_choose_application = 2131230731;
    public static final int abc_capital_off = 2131230732;
    public static final int abc_capital_on = 2131230733;
    public static final int abc_menu_alt_shortcut_label = 2131230734;
    public static final int abc_menu_ctrl_shortcut_label = 2131230735;
    public static final int abc_menu_delete_shortcut_label = 2131230736;
    public static final int abc_menu_enter_shortcut_label = 2131230737;
    public static final int abc_menu_function_shortcut_label = 2131230738;
    public static final int abc_menu_meta_shortcut_label = 2131230739;
    public static final int abc_menu_shift_shortcut_label = 2131230740;
    public static final int abc_menu_space_shortcut_label = 2131230741;
    public static final int abc_menu_sym_shortcut_label = 2131230742;
    public static final int abc_prepend_shortcut_label = 2131230743;
    public static final int abc_search_hint = 2131230744;
    public static final int abc_searchview_description_clear = 2131230745;
    public static final int abc_searchview_description_query = 2131230746;
    public static final int abc_searchview_description_search = 2131230747;
    public static final int abc_searchview_description_submit = 2131230748;
    public static final int abc_searchview_description_voice = 2131230749;
    public static final int abc_shareactionprovider_share_with = 2131230750;
    public static final int abc_shareactionprovider_share_with_application = 2131230751;
    public static final int abc_toolbar_collapse_description = 2131230752;
    public static final int about_jovi_copy = 2131230753;
    /**
     * Jumps from 2131230753 on the name above to 2131230755, so no constant in this class holds
     * 2131230754. Neighbouring names cannot be assumed to differ by exactly one.
     */
    public static final int accredit_tongcheng = 2131230755;
    public static final int action_cancel = 2131230756;
    public static final int action_confirm = 2131230757;
    public static final int action_dont_check_in = 2131230758;
    public static final int action_exit = 2131230759;
    /**
     * action_goto_setting (2131230760) and action_goto_settings (2131230761) differ by one letter
     * and one value. A mistyped reference to either still compiles and quietly picks the other
     * constant.
     */
    public static final int action_goto_setting = 2131230760;
    public static final int action_goto_settings = 2131230761;
    public static final int action_ignore = 2131230762;
    public static final int action_pre_check_in = 2131230763;
    public static final int action_pre_check_in_can = 2131230764;
    public static final int action_pre_check_in_open = 2131230765;
    public static final int action_settings = 2131230766;
    public static final int add_card = 2131230767;
    public static final int add_card_disabled = 2131230768;
    public static final int add_card_disabled_type = 2131230769;
    public static final int add_card_overdue = 2131230770;
    public static final int add_card_success = 2131230771;
    public static final int add_city = 2131230772;
    public static final int add_desktop_state = 2131230773;
    public static final int add_desktop_text = 2131230774;
    public static final int add_film_card = 2131230775;
    public static final int add_flight = 2131230776;
    /**
     * The five flight hint items run 2131230777 to 2131230781 with no gaps. Because their suffixes
     * are single digits, name order matches numeric order, so item n equals item 1 plus n minus 1:
     * item 4 is 2131230777 + 3 = 2131230780. This holds only while the suffixes stay below 10.
     */
    public static final int add_flight_hint_item_1 = 2131230777;
    public static final int add_flight_hint_item_2 = 2131230778;
    public static final int add_flight_hint_item_3 = 2131230779;
    public static final int add_flight_hint_item_4 = 2131230780;
    public static final int add_flight_hint_item_5 = 2131230781;
    public static final int add_flight_number = 2131230782;
    public static final int add_flight_passenger = 2131230783;
    public static final int add_flight_seat = 2131230784;
    public static final int add_flight_select = 2131230785;
    public static final int add_meeting_card_failed = 2131230786;
    public static final int add_meeting_card_success = 2131230787;
    /**
     * The meeting hint items 1 to 4 run 2131230788 to 2131230791 in the same single-digit pattern,
     * so item 3 is 2131230788 + 2 = 2131230790.
     */
    public static final int add_meeting_hint_item_1 = 2131230788;
    public static final int add_meeting_hint_item_2 = 2131230789;
    public static final int add_meeting_hint_item_3 = 2131230790;
    public static final int add_meeting_hint_item_4 = 2131230791;
    public static final int add_meeting_place = 2131230792;
    public static final int add_meeting_remark = 2131230793;
    public static final int add_meeting_topic = 2131230794;
    public static final int add_more_app = 2131230795;
    public static final int add_parking_spot = 2131230796;
    public static final int add_remind = 2131230797;
    public static final int add_schedule_btn_submit = 2131230798;
    /**
     * The five add_schedule_ messages from here to add_schedule_no_query_train_data take
     * consecutive values 2131230799 to 2131230803. The flight and train no-query variants sit
     * directly after the general no-query entry because they extend its name.
     */
    public static final int add_schedule_network_exception = 2131230799;
    public static final int add_schedule_no_network = 2131230800;
    public static final int add_schedule_no_query_data = 2131230801;
    public static final int add_schedule_no_query_flight_data = 2131230802;
    public static final int add_schedule_no_query_train_data = 2131230803;
    public static final int add_smart_desktop_state = 2131230804;
    public static final int add_smart_desktop_text = 2131230805;
    public static final int add_stroke = 2131230806;
    public static final int add_train = 2131230807;
    public static final int add_train_arrival = 2131230808;
    public static final int add_train_departure = 2131230809;
    /**
     * The train hint items 1 to 5 hold 2131230810 to 2131230814. add_train_hint_item_seat follows
     * at 2131230815 because letters rank after digits by character code ('s' is 115, '5' is 53).
     */
    public static final int add_train_hint_item_1 = 2131230810;
    public static final int add_train_hint_item_2 = 2131230811;
    public static final int add_train_hint_item_3 = 2131230812;
    public static final int add_train_hint_item_4 = 2131230813;
    public static final int add_train_hint_item_5 = 2131230814;
    public static final int add_train_hint_item_seat = 2131230815;
    public static final int add_train_number = 2131230816;
    public static final int add_train_passenger = 2131230817;
    public static final int add_train_seat = 2131230818;
    /**
     * Takes 2131230819, one above add_train_seat, although by character code 'n' (110) ranks below
     * 't' (116). Here the values follow line order instead of name order, so a lookup that assumes
     * names and values sort together fails at this entry.
     */
    public static final int add_norsabex_app = 2131230819;
    public static final int add_widget = 2131230820;
    public static final int add_widget_dialog_title = 2131230821;
    public static final int add_widget_dialog_title_message = 2131230822;
    /**
     * Each widget target and its _succeed partner sit side by side with the partner one higher:
     * 2131230823 and 2131230824 here, 2131230825 and 2131230826 just below.
     */
    public static final int add_widget_to_desktop = 2131230823;
    public static final int add_widget_to_desktop_succeed = 2131230824;
    public static final int add_widget_to_mirafen = 2131230825;
    public static final int add_widget_to_mirafen_succeed = 2131230826;
    public static final int address = 2131230827;
    /**
     * The address_favorites_ constants down to address_favorites_toast_failed occupy 2131230828
     * through 2131230846, 19 values for 19 names. Each longer name comes after the shorter one it
     * extends, as address_favorites_add follows address_favorites.
     */
    public static final int address_favorites = 2131230828;
    public static final int address_favorites_add = 2131230829;
    public static final int address_favorites_already = 2131230830;
    public static final int address_favorites_cancel = 2131230831;
    public static final int address_favorites_click_choose_guide = 2131230832;
    public static final int address_favorites_click_choose_guide_new = 2131230833;
    public static final int address_favorites_delete_dialog_title = 2131230834;
    public static final int address_favorites_edit_tips = 2131230835;
    public static final int address_favorites_edit_title = 2131230836;
    public static final int address_favorites_empty_content = 2131230837;
    public static final int address_favorites_nearby = 2131230838;
    public static final int address_favorites_no_search_result = 2131230839;
    public static final int address_favorites_no_search_tip = 2131230840;
    public static final int address_favorites_save_ask = 2131230841;
    public static final int address_favorites_search_edit_hint = 2131230842;
    public static final int address_favorites_search_hint = 2131230843;
    public static final int address_favorites_sort_order = 2131230844;
    public static final int address_favorites_success = 2131230845;
    public static final int address_favorites_toast_failed = 2131230846;
    public static final int after_auto_reject = 2131230847;
    /**
     * The agenda_ names take 2131230848 to 2131230863 without a break, 16 values for 16 names. The
     * agenda_count_ entries cluster together because they share that prefix.
     */
    public static final int agenda_add = 2131230848;
    public static final int agenda_all = 2131230849;
    public static final int agenda_calendar_source = 2131230850;
    public static final int agenda_count_film = 2131230851;
    public static final int agenda_count_flight = 2131230852;
    public static final int agenda_count_hotel = 2131230853;
    public static final int agenda_count_in_week = 2131230854;
    public static final int agenda_count_in_week_title = 2131230855;
    public static final int agenda_count_meeting = 2131230856;
    public static final int agenda_count_schedule = 2131230857;
    public static final int agenda_count_train = 2131230858;
    public static final int agenda_end = 2131230859;
    public static final int agenda_note_source = 2131230860;
    public static final int agenda_source_index = 2131230861;
    public static final int agenda_start = 2131230862;
    public static final int agenda_title = 2131230863;
    public static final int agree = 2131230864;
    public static final int agreement_company = 2131230865;
    public static final int agreement_tips_title = 2131230866;
    public static final int agreement_title = 2131230867;
    /**
     * The six agreement_title_ suffixes are spelled-out numbers ranked as words, not as counts:
     * _five is 2131230868, _one 2131230870 and _two 2131230873. The value of a title therefore
     * cannot be worked out from the number its name spells.
     */
    public static final int agreement_title_five = 2131230868;
    public static final int agreement_title_four = 2131230869;
    public static final int agreement_title_one = 2131230870;
    public static final int agreement_title_six = 2131230871;
    public static final int agreement_title_three = 2131230872;
    public static final int agreement_title_two = 2131230873;
    public static final int ahead_road = 2131230874;
    public static final int ai_main_switch_desc = 2131230875;
    public static final int ai_main_switch_desc_mirafen_uninstall = 2131230876;
    public static final int ai_main_title = 2131230877;
    public static final int ai_notification_close_service_dialog_tips = 2131230878;
    public static final int ai_notification_remove_dialog_tips = 2131230879;
    public static final int ai_privacy_statement = 2131230880;
    public static final int ai_scene = 2131230881;
    public static final int ai_switch_report_name = 2131230882;
    public static final int ai_title = 2131230883;
    public static final int ai_title_name = 2131230884;
    public static final int ai_title_name_rom15 = 2131230885;
    public static final int aie_close_tips = 2131230886;
    public static final int aie_commute_card_title = 2131230887;
    public static final int air_brigade_unauthorized_title = 2131230888;
    public static final int air_china = 2131230889;
    public static final int air_quality = 2131230890;
    public static final int airinfo = 2131230891;
    public static final int airinfo_new = 2131230892;
    public static final int airport = 2131230893;
    public static final int alarm_clock = 2131230894;
    public static final int alarm_clock_report = 2131230895;
    public static final int alipay = 2131230896;
    public static final int alipay_authorization_subtitle = 2131230897;
    public static final int alipay_uninstalled = 2131230898;
    public static final int alipost = 2131230899;
    public static final int all = 2131230900;
    public static final int all_check = 2131230901;
    public static final int all_collect_item = 2131230902;
    public static final int all_contacts = 2131230903;
    public static final int all_contacts_tips = 2131230904;
    /**
     * all_day (2131230905) lands between all_contacts_tips and all_express because '_d' ranks
     * after '_c' and before '_e'. The all_ names keep that text order down to all_uncheck at
     * 2131230912.
     */
    public static final int all_day = 2131230905;
    public static final int all_express = 2131230906;
    public static final int all_quick_way = 2131230907;
    public static final int all_schedule = 2131230908;
    public static final int all_sleep_time = 2131230909;
    public static final int all_task = 2131230910;
    public static final int all_tickets_book_task = 2131230911;
    public static final int all_uncheck = 2131230912;
    public static final int allow_all_calls = 2131230913;
    public static final int allow_some_calls = 2131230914;
    public static final int alreay_arrive = 2131230915;
    public static final int amap_taxi = 2131230916;
    public static final int amble = 2131230917;
    public static final int amount_of_exercise = 2131230918;
    /**
     * Jumps from 2131230918 on amount_of_exercise to 2131230920, so no constant here holds
     * 2131230919.
     */
    public static final int anyway_go = 2131230920;
    public static final int anyway_start = 2131230921;
    public static final int aomen = 2131230922;
    public static final int app_name = 2131230923;
    public static final int app_name_calculator = 2131230924;
    public static final int app_name_iroaming = 2131230925;
    public static final int app_open = 2131230926;
    public static final int app_recommend = 2131230927;
    public static final int app_recommend_last_page_visible = 2131230928;
    /**
     * The reason suffixes 1 to 24 are ranked as text, so _10 to _19 fall between _1 and _2: _1 is
     * 2131230929, _10 is 2131230930 and _2 is 2131230940, eleven above _1. Adding n minus 1 to the
     * _1 value gives _n for no n from 2 to 24, so each constant has to be named directly.
     */
    public static final int app_recommend_reason_1 = 2131230929;
    public static final int app_recommend_reason_10 = 2131230930;
    public static final int app_recommend_reason_11 = 2131230931;
    public static final int app_recommend_reason_12 = 2131230932;
    public static final int app_recommend_reason_13 = 2131230933;
    public static final int app_recommend_reason_14 = 2131230934;
    public static final int app_recommend_reason_15 = 2131230935;
    public static final int app_recommend_reason_16 = 2131230936;
    public static final int app_recommend_reason_17 = 2131230937;
    public static final int app_recommend_reason_18 = 2131230938;
    public static final int app_recommend_reason_19 = 2131230939;
    public static final int app_recommend_reason_2 = 2131230940;
    public static final int app_recommend_reason_20 = 2131230941;
    public static final int app_recommend_reason_21 = 2131230942;
    public static final int app_recommend_reason_22 = 2131230943;
    public static final int app_recommend_reason_23 = 2131230944;
    public static final int app_recommend_reason_24 = 2131230945;
    public static final int app_recommend_reason_3 = 2131230946;
    public static final int app_recommend_reason_4 = 2131230947;
    public static final int app_recommend_reason_5 = 2131230948;
    public static final int app_recommend_reason_6 = 2131230949;
    public static final int app_recommend_reason_7 = 2131230950;
    public static final int app_recommend_reason_8 = 2131230951;
    public static final int app_recommend_reason_9 = 2131230952;
    /**
     * The _new_ reasons repeat the same text ranking from 2131230953 (_new_1) to 2131230976
     * (_new_9). _new_2 is 2131230964, again eleven above _new_1, and the run ends directly before
     * app_recommend_service_subtitle at 2131230977.
     */
    public static final int app_recommend_reason_new_1 = 2131230953;
    public static final int app_recommend_reason_new_10 = 2131230954;
    public static final int app_recommend_reason_new_11 = 2131230955;
    public static final int app_recommend_reason_new_12 = 2131230956;
    public static final int app_recommend_reason_new_13 = 2131230957;
    public static final int app_recommend_reason_new_14 = 2131230958;
    public static final int app_recommend_reason_new_15 = 2131230959;
    public static final int app_recommend_reason_new_16 = 2131230960;
    public static final int app_recommend_reason_new_17 = 2131230961;
    public static final int app_recommend_reason_new_18 = 2131230962;
    public static final int app_recommend_reason_new_19 = 2131230963;
    public static final int app_recommend_reason_new_2 = 2131230964;
    public static final int app_recommend_reason_new_20 = 2131230965;
    public static final int app_recommend_reason_new_21 = 2131230966;
    public static final int app_recommend_reason_new_22 = 2131230967;
    public static final int app_recommend_reason_new_23 = 2131230968;
    public static final int app_recommend_reason_new_24 = 2131230969;
    public static final int app_recommend_reason_new_3 = 2131230970;
    public static final int app_recommend_reason_new_4 = 2131230971;
    public static final int app_recommend_reason_new_5 = 2131230972;
    public static final int app_recommend_reason_new_6 = 2131230973;
    public static final int app_recommend_reason_new_7 = 2131230974;
    public static final int app_recommend_reason_new_8 = 2131230975;
    public static final int app_recommend_reason_new_9 = 2131230976;
    public static final int app_recommend_service_subtitle = 2131230977;
    public static final int app_seat_number_placeholder = 2131230978;
    /**
     * The app_store_ names hold 2131230979 to 2131230984: first the area tip and title, then the
     * common pair, then the essential install pair, each pair with tip or content before title.
     */
    public static final int app_store_area_tip = 2131230979;
    public static final int app_store_area_title = 2131230980;
    public static final int app_store_common_tip = 2131230981;
    public static final int app_store_common_title = 2131230982;
    public static final int app_store_essential_install_commend_content = 2131230983;
    public static final int app_store_essential_install_commend_title = 2131230984;
    public static final int app_suggest_settings_tipscard_contenttext = 2131230985;
    public static final int app_suggest_settings_tipscard_titletext = 2131230986;
    public static final int app_suggest_widget_title = 2131230987;
    /**
     * Hour, minute and second hold 2131230988, 2131230989 and 2131230990, so in this trio value
     * order is plain alphabetical order, h before m before s.
     */
    public static final int app_usage_hour_text = 2131230988;
    public static final int app_usage_minute_text = 2131230989;
    public static final int app_usage_second_text = 2131230990;
    public static final int app_variflight = 2131230991;
    public static final int appbar_scrolling_view_behavior = 2131230992;
    public static final int application_authorization = 2131230993;
    public static final int application_authorization_report = 2131230994;
    public static final int application_authorization_service_subtitle = 2131230995;
    public static final int application_download = 2131230996;
    public static final int application_suggestion_module = 2131230997;
    public static final int approve_network_user_aggrement = 2131230998;
    public static final int approve_user_aggrement = 2131230999;
    public static final int area = 2131231000;
    public static final int arrival_remind_dialog_data_tip = 2131231001;
    public static final int arrival_remind_dialog_main_title = 2131231002;
    public static final int arrival_remind_dialog_sub_title = 2131231003;
    public static final int arrival_time = 2131231004;
    public static final int arrive_after_minutes = 2131231005;
    public static final int assembly = 2131231006;
    public static final int assistant_text = 2131231007;
    public static final int associate_car = 2131231008;
    public static final int async_switch_report_name = 2131231009;
    public static final int atm = 2131231010;
    public static final int atom_notification_selector = 2131231011;
    public static final int atom_notification_setting = 2131231012;
    public static final int atom_sound_selector = 2131231013;
    public static final int atomic_island = 2131231014;
    /**
     * Each _new name sits right after the name it extends and takes the next value. The display
     * position title pair is 2131231015 and 2131231016, and the recommend text pair is 2131231017
     * and 2131231018. A _new constant is a separate int, so switching a reference to it changes
     * the value passed on.
     */
    public static final int atomic_notification_display_position_title = 2131231015;
    public static final int atomic_notification_display_position_title_new = 2131231016;
    public static final int atomic_notification_recommend_text = 2131231017;
    public static final int atomic_notification_recommend_text_new = 2131231018;
    public static final int atomic_notification_recommend_title = 2131231019;
    public static final int atomic_notification_scenario = 2131231020;
    public static final int atomic_notification_subtitle = 2131231021;
    public static final int attend_meeting = 2131231022;
    public static final int attendance_btn_text = 2131231023;
    public static final int attendance_guide_content = 2131231024;
    public static final int attendance_title_ding_talk = 2131231025;
    public static final int attendance_title_v_message = 2131231026;
    public static final int attendance_title_we_work = 2131231027;
    /**
     * The three manual trigger entries take 2131231028 to 2131231030. The locate and no_locate
     * on-duty forms come before off_duty because 'l' and 'n' rank below 'o'.
     */
    public static final int attendance_trigger_manual_locate_on_duty = 2131231028;
    public static final int attendance_trigger_manual_no_locate_on_duty = 2131231029;
    public static final int attendance_trigger_manual_off_duty = 2131231030;
    public static final int attention = 2131231031;
    public static final int auth_12306_summary_text = 2131231032;
    public static final int auth_tongcheng_summary_text = 2131231033;
    /**
     * Takes 2131231034, one above the entry before it, although by character code it would rank
     * before that entry ('n' 110 against 't' 116). The same break appears at add_norsabex_app and
     * bind_norsabex_tips.
     */
    public static final int auth_norsabex_summary_text = 2131231034;
    public static final int author_btn_placeholder = 2131231035;
    public static final int author_description = 2131231036;
    public static final int authorization = 2131231037;
    public static final int authorization_count = 2131231038;
    /**
     * The agree entry and its _new form hold 2131231039 and 2131231040, and _ask follows at
     * 2131231041 because 'as' ranks after 'ag'.
     */
    public static final int authorization_scenarios_agree = 2131231039;
    public static final int authorization_scenarios_agree_new = 2131231040;
    public static final int authorization_scenarios_ask = 2131231041;
    public static final int authorization_steps_empty = 2131231042;
    public static final int authorize_assistant_for_parking = 2131231043;
    public static final int authorize_failed = 2131231044;
    public static final int authorize_jparking = 2131231045;
    public static final int authorize_jparking_message = 2131231046;
    public static final int authorize_success = 2131231047;
    public static final int auto_auth = 2131231048;
    /**
     * Follows auto_auth at 2131231048 with 2131231051, so 2131231049 and 2131231050 belong to no
     * constant in this class.
     */
    public static final int auto_complete_view_default_string = 2131231051;
    public static final int auto_open_connect_bluetooth = 2131231052;
    public static final int auto_record_location = 2131231053;
    public static final int auto_reject_calls = 2131231054;
    public static final int automatic_generate_parking_information = 2131231055;
    public static final int automatic_generate_parking_information_description = 2131231056;
    public static final int baggage_check_in_successful = 2131231057;
    public static final int bai_du = 2131231058;
    public static final int baidu_bus = 2131231059;
    public static final int baidu_bus_1 = 2131231060;
    public static final int baidu_driver_cancel_order = 2131231061;
    public static final int baidu_map = 2131231062;
    public static final int baidu_map_taxi_notification_lockscreen_summary = 2131231063;
    public static final int baidu_map_taxi_notification_offscreen_summary = 2131231064;
    public static final int baidu_map_taxi_notification_summary = 2131231065;
    public static final int baidu_map_taxi_service_summary = 2131231066;
    public static final int baidu_taxi_state_wait_hint = 2131231067;
    public static final int baidu_taxi_title = 2131231068;
    /**
     * The taxi_trigger constants from here to the _work entry form an unbroken run, 2131231069
     * through 2131231097, 29 names for 29 values. The home, work, rain, snow and travel variants
     * interleave by text rank rather than grouping by kind.
     */
    public static final int baidu_taxi_trigger_bd_title = 2131231069;
    public static final int baidu_taxi_trigger_btn_cotact_driver = 2131231070;
    public static final int baidu_taxi_trigger_btn_reorder = 2131231071;
    /**
     * The three taxi buttons, plain, _home and _work, hold 2131231072, 2131231073 and 2131231074.
     * The plain name comes first because it is a prefix of the other two.
     */
    public static final int baidu_taxi_trigger_btn_taxi = 2131231072;
    public static final int baidu_taxi_trigger_btn_taxi_home = 2131231073;
    public static final int baidu_taxi_trigger_btn_taxi_work = 2131231074;
    public static final int baidu_taxi_trigger_default = 2131231075;
    public static final int baidu_taxi_trigger_home = 2131231076;
    public static final int baidu_taxi_trigger_overtime_small_title = 2131231077;
    public static final int baidu_taxi_trigger_overtime_subtitle = 2131231078;
    public static final int baidu_taxi_trigger_overtime_title = 2131231079;
    public static final int baidu_taxi_trigger_rain_home_small_title = 2131231080;
    public static final int baidu_taxi_trigger_rain_title = 2131231081;
    public static final int baidu_taxi_trigger_rain_work_small_title = 2131231082;
    public static final int baidu_taxi_trigger_small_title = 2131231083;
    public static final int baidu_taxi_trigger_snow_home_small_title = 2131231084;
    public static final int baidu_taxi_trigger_snow_title = 2131231085;
    public static final int baidu_taxi_trigger_snow_work_small_title = 2131231086;
    public static final int baidu_taxi_trigger_subtitle = 2131231087;
    public static final int baidu_taxi_trigger_title = 2131231088;
    public static final int baidu_taxi_trigger_travel_before_small_title = 2131231089;
    public static final int baidu_taxi_trigger_travel_before_subtitle = 2131231090;
    public static final int baidu_taxi_trigger_travel_before_title = 2131231091;
    public static final int baidu_taxi_trigger_travel_dest_small_title = 2131231092;
    public static final int baidu_taxi_trigger_travel_dest_subtitle = 2131231093;
    public static final int baidu_taxi_trigger_travel_dest_title = 2131231094;
    public static final int baidu_taxi_trigger_weather_home_subtitle = 2131231095;
    public static final int baidu_taxi_trigger_weather_work_subtitle = 2131231096;
    public static final int baidu_taxi_trigger_work = 2131231097;
    public static final int baiduwangpan = 2131231098;
    public static final int baishilinli = 2131231099;
    public static final int baiwei = 2131231100;
    public static final int ban = 2131231101;
    public static final int bangbaobao = 2131231102;
    /**
     * The future and today card names take 2131231103 and 2131231104. 'f' ranks below 't', so the
     * later day has the lower value.
     */
    public static final int base_os_card_future = 2131231103;
    public static final int base_os_card_today = 2131231104;
    public static final int battery = 2131231105;
    public static final int before_expiration = 2131231106;
    public static final int begin_at_time = 2131231107;
    public static final int begin_sport_action = 2131231108;
    public static final int bike_walking_navigation = 2131231109;
    public static final int bike_walking_navigation_category_text = 2131231110;
    /**
     * The category text forms a chain of three, base, _new and _new2, at 2131231110, 2131231111
     * and 2131231112. _new2 follows _new because a longer name with the same start ranks after the
     * shorter one.
     */
    public static final int bike_walking_navigation_category_text_new = 2131231111;
    public static final int bike_walking_navigation_category_text_new2 = 2131231112;
    public static final int bind_car = 2131231113;
    public static final int bind_crgecent_tips = 2131231114;
    /**
     * The two bind_crgecent_ names hold 2131231114 and 2131231115, and the two bind_norsabex_
     * names below repeat the pattern at 2131231118 and 2131231119. Each pair ends with its
     * _uninstall_ entry.
     */
    public static final int bind_crgecent_uninstall_wechat_toast = 2131231115;
    public static final int bind_heart_rate = 2131231116;
    public static final int bind_tongcheng_tips = 2131231117;
    public static final int bind_norsabex_tips = 2131231118;
    public static final int bind_norsabex_uninstall_wechat_toast = 2131231119;
    public static final int bingshang = 2131231120;
    public static final int birthday = 2131231121;
    /**
     * The birthday_ names run 2131231121 to 2131231126. birthday_bless_more ranks before
     * birthday_bless_one because 'm' is below 'o', so value order here is plain text order.
     */
    public static final int birthday_bless_more = 2131231122;
    public static final int birthday_bless_one = 2131231123;
    public static final int birthday_blessings = 2131231124;
    public static final int birthday_reminder = 2131231125;
    public static final int birthday_text = 2131231126;
    /**
     * The three bottom grid hints hold 2131231127 to 2131231129 in the order headset, mount,
     * watch.
     */
    public static final int biz_bottom_grid_headset_hint = 2131231127;
    public static final int biz_bottom_grid_mount_hint = 2131231128;
    public static final int biz_bottom_grid_watch_hint = 2131231129;
    public static final int blue_v = 2131231130;
    public static final int bluev_guide_add_to_book = 2131231131;
    /**
     * Holds 2131231132, one above bluev_guide_add_to_book and the highest value in the class, so
     * no constant here uses any number above it.
     */
    public static final int bluev_guide_dest_book = 2131231132;
}
