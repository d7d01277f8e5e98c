/*
 * Maps string resource names to the integer identifiers that the Android resource system uses to
 * look up text, so callers pass one of these constants to a lookup such as getString on a Context
 * or Resources object instead of handling the text directly. Every field is a public static final
 * int with a literal initializer, which javac treats as a compile-time constant and copies into
 * each class that reads it. All values share the upper half 0x7f08 and the lower 16 bits run from
 * 0x0738 to 0x08f0. The class holds no mutable state and declares no methods, constructors or
 * initializers, so nothing here has to be called in any order.
 */
package com.vivo.assistant.vcorentbus;

/**
 * A top-level class whose simple name contains a dollar sign, so source elsewhere names it as
 * R$string in this package rather than as a nested R.string. Because every field is a constant
 * variable, its number is already inlined into any class that used it at compile time. Editing a
 * value here does not change those classes until they are rebuilt, and a mismatch leads them to
 * look up a different entry.
 */
public final class R$string {
	/**
	 * Android resource IDs pack a package byte, a type byte and a 16-bit entry index as
	 * 0xPPTTEEEE. For example, 0x7f080738 splits into package 0x7f, type 0x08 and entry 0x0738.
	 * Every field below keeps the same 0x7f08 upper half, so within this class only the entry
	 * index tells two resources apart.
	 */
	public static final int flow_service_subtitle=0x7f080738;
	public static final int flow_service_title=0x7f080739;
	public static final int fly_time_hour_mins=0x7f08073a;
	public static final int fly_time_hours=0x7f08073b;
	public static final int fly_time_mins=0x7f08073c;
	public static final int focus_mode_jump_page=0x7f08073d;
	public static final int focus_mode_sleep_switch_off=0x7f08073e;
	public static final int focus_mode_sleep_switch_on=0x7f08073f;
	public static final int focus_mode_wakeup_switch_off=0x7f080740;
	public static final int focus_mode_wakeup_switch_on=0x7f080741;
	public static final int focus_mode_work_off_duty_switch_off=0x7f080742;
	public static final int focus_mode_work_off_duty_switch_on=0x7f080743;
	public static final int focus_mode_work_on_duty_switch_off=0x7f080744;
	public static final int focus_mode_work_on_duty_switch_on=0x7f080745;
	public static final int focus_sleep_main_content=0x7f080746;
	public static final int focus_sleep_main_summary=0x7f080747;
	public static final int focus_work_main_content=0x7f080748;
	/**
	 * The sequence runs up to entry 0x0749 here, and the next field starts at 0x0750. Neighbouring
	 * names therefore need not hold neighbouring numbers, and an ID should always be taken by its
	 * field name, never computed as an offset from another field.
	 */
	public static final int focus_work_main_summary=0x7f080749;
	public static final int food_group_buy_eleme_main_summary=0x7f080750;
	public static final int food_group_buy_main_content=0x7f080751;
	public static final int food_group_buy_main_content_mt=0x7f080752;
	public static final int food_group_buy_meitun_main_summary=0x7f080753;
	public static final int food_group_buy_title=0x7f080754;
	/**
	 * These format_ entries are ordinary string IDs like the rest. Whatever placeholders the
	 * stored text contains are defined in the resource data, not in this class, so callers must
	 * supply matching arguments when formatting.
	 */
	public static final int format_abbrev_month_without_year=0x7f080755;
	public static final int format_bornday_with_name=0x7f080756;
	public static final int format_date_without_year=0x7f080757;
	public static final int free_to_unlock=0x7f080758;
	public static final int from=0x7f080759;
	public static final int from_here=0x7f08075a;
	public static final int function_area_dialog_content=0x7f08075b;
	public static final int function_area_favorite=0x7f08075c;
	public static final int function_area_smart_answer=0x7f08075d;
	public static final int function_area_suggestion=0x7f08075e;
	public static final int function_area_title=0x7f08075f;
	public static final int function_area_translator=0x7f080760;
	public static final int fushang=0x7f080761;
	public static final int fuyou=0x7f080762;
	public static final int game=0x7f080763;
	public static final int game_add=0x7f080764;
	public static final int game_countdown=0x7f080765;
	public static final int game_match=0x7f080766;
	public static final int game_more_video=0x7f080767;
	public static final int game_no_add=0x7f080768;
	public static final int game_title=0x7f080769;
	public static final int gao_de=0x7f08076a;
	public static final int gaotie_guanjia=0x7f08076b;
	public static final int gas_station=0x7f08076c;
	public static final int gate_change=0x7f08076d;
	public static final int gege=0x7f08076e;
	public static final int geofence_notify_company=0x7f08076f;
	public static final int geofence_notify_content=0x7f080770;
	public static final int geofence_notify_home=0x7f080771;
	public static final int geofence_notify_title=0x7f080772;
	public static final int get_bind_device_list=0x7f080773;
	public static final int get_city_weather=0x7f080774;
	public static final int get_fetch_code=0x7f080775;
	public static final int get_request_state=0x7f080776;
	public static final int get_sport_service_version=0x7f080777;
	public static final int get_target_step_count=0x7f080778;
	public static final int get_today_aidl_bean=0x7f080779;
	public static final int get_today_count=0x7f08077a;
	public static final int getoff_cancel=0x7f08077b;
	public static final int getoff_tips=0x7f08077c;
	public static final int getoff_tips_set=0x7f08077d;
	public static final int getoff_tips_station=0x7f08077e;
	public static final int go_company=0x7f08077f;
	public static final int go_damai_browse=0x7f080780;
	public static final int go_home=0x7f080781;
	/**
	 * The _one and _other variants are separate resources with IDs 0x7f080782 and 0x7f080783.
	 * Nothing in this class links them or chooses between them; the choice is made by whichever
	 * code passes one of the two constants.
	 */
	public static final int go_home_time_notify_one=0x7f080782;
	public static final int go_home_time_notify_other=0x7f080783;
	public static final int go_log_in=0x7f080784;
	public static final int go_open=0x7f080785;
	public static final int go_open_now=0x7f080786;
	public static final int go_setting=0x7f080787;
	public static final int go_showstart_browse=0x7f080788;
	public static final int go_to_auth=0x7f080789;
	public static final int go_to_login=0x7f08078a;
	/**
	 * The entry index jumps from 0x078a on the line above to 0x078d here. This is another place
	 * where adjacent fields are not consecutive numbers, so no code should assume a contiguous
	 * range when iterating or comparing IDs.
	 */
	public static final int go_to_the_shortcut_center_to_add_tip=0x7f08078d;
	public static final int go_to_tour=0x7f08078e;
	public static final int go_work_distance_notify_for_no_busy=0x7f08078f;
	public static final int go_work_distance_notify_one=0x7f080790;
	public static final int go_work_distance_notify_other=0x7f080791;
	public static final int go_work_time_notify_one=0x7f080792;
	public static final int go_work_time_notify_other=0x7f080793;
	public static final int going_to=0x7f080794;
	public static final int good_date_tips=0x7f080795;
	public static final int good_luck=0x7f080796;
	public static final int goods_due_tips=0x7f080797;
	public static final int goods_out_time_content=0x7f080798;
	public static final int got_it=0x7f080799;
	public static final int goto_use=0x7f08079a;
	public static final int grade=0x7f08079b;
	public static final int groups=0x7f08079c;
	public static final int groups_tips=0x7f08079d;
	public static final int guide1_tip=0x7f08079e;
	public static final int guide2_tip=0x7f08079f;
	/**
	 * Despite its name, this field has the same 0x7f08 prefix as every other field in this class,
	 * so it is looked up through the same string path and not as some other resource type.
	 */
	public static final int guide_card_tips_color=0x7f0807a0;
	public static final int guide_content=0x7f0807a1;
	public static final int guide_content_btn=0x7f0807a2;
	public static final int guide_content_new=0x7f0807a3;
	public static final int guide_content_new_amend=0x7f0807a4;
	public static final int guide_describe_content=0x7f0807a5;
	public static final int guide_express_btn=0x7f0807a6;
	public static final int guide_header_content=0x7f0807a7;
	public static final int guide_header_title=0x7f0807a8;
	public static final int guide_mirafen_text=0x7f0807a9;
	public static final int guide_new_jovi=0x7f0807aa;
	public static final int guide_notif_text=0x7f0807ab;
	public static final int guide_notif_title=0x7f0807ac;
	public static final int guide_notify_text=0x7f0807ad;
	public static final int guide_notify_title=0x7f0807ae;
	public static final int guide_open=0x7f0807af;
	public static final int guide_skip=0x7f0807b0;
	public static final int guide_tip_start=0x7f0807b1;
	public static final int guide_web_tip_cancel=0x7f0807b2;
	public static final int guide_web_tip_content=0x7f0807b3;
	public static final int guide_web_tip_open=0x7f0807b4;
	public static final int guide_web_tip_title=0x7f0807b5;
	public static final int h5_loading=0x7f0807b6;
	public static final int hand_add=0x7f0807b7;
	public static final int hangkong=0x7f0807b8;
	public static final int haoyu=0x7f0807b9;
	public static final int happy_birthday_bless_more=0x7f0807ba;
	public static final int happy_birthday_bless_one=0x7f0807bb;
	public static final int has_added=0x7f0807bc;
	public static final int has_added_hint=0x7f0807bd;
	public static final int has_added_hint_new=0x7f0807be;
	public static final int has_known=0x7f0807bf;
	public static final int headset_core=0x7f0807c0;
	public static final int health_calorie=0x7f0807c1;
	public static final int health_distance=0x7f0807c2;
	public static final int health_mediumhigh_intensity=0x7f0807c3;
	public static final int health_sport_title=0x7f0807c4;
	public static final int health_stand=0x7f0807c5;
	public static final int health_step_title=0x7f0807c6;
	public static final int height=0x7f0807c7;
	public static final int help_card_tips=0x7f0807c8;
	public static final int help_commute_text=0x7f0807c9;
	public static final int help_commute_title=0x7f0807ca;
	public static final int help_content=0x7f0807cb;
	public static final int help_delete_text=0x7f0807cc;
	public static final int help_express_context=0x7f0807cd;
	public static final int help_express_context_two=0x7f0807ce;
	public static final int help_express_title=0x7f0807cf;
	public static final int help_film_text=0x7f0807d0;
	public static final int help_film_title=0x7f0807d1;
	public static final int help_hello=0x7f0807d2;
	public static final int help_hotel_text=0x7f0807d3;
	public static final int help_hotel_title=0x7f0807d4;
	public static final int help_meeting_context=0x7f0807d5;
	public static final int help_meeting_title=0x7f0807d6;
	public static final int help_next=0x7f0807d7;
	public static final int help_parking_text=0x7f0807d8;
	public static final int help_parking_title=0x7f0807d9;
	public static final int help_previous=0x7f0807da;
	public static final int help_screen_card_help_content=0x7f0807db;
	public static final int help_screen_card_help_title=0x7f0807dc;
	public static final int help_screen_head_content=0x7f0807dd;
	public static final int help_screen_head_title=0x7f0807de;
	/**
	 * The answer and question entries with suffixes _0 and _1 happen to be consecutive, 0x07df and
	 * 0x07e0 for answers and 0x07e1 and 0x07e2 for questions. The shown code does not guarantee
	 * that numbering, so pairs should still be referenced by name.
	 */
	public static final int help_screen_hot_answer_string_0=0x7f0807df;
	public static final int help_screen_hot_answer_string_1=0x7f0807e0;
	public static final int help_screen_hot_question_string_0=0x7f0807e1;
	public static final int help_screen_hot_question_string_1=0x7f0807e2;
	public static final int help_screen_hot_question_title=0x7f0807e3;
	public static final int help_screen_more_help_title=0x7f0807e4;
	public static final int help_share_text=0x7f0807e5;
	public static final int help_sleep_text=0x7f0807e6;
	public static final int help_sleep_title=0x7f0807e7;
	public static final int help_text=0x7f0807e8;
	public static final int help_title=0x7f0807e9;
	public static final int help_travel_text=0x7f0807ea;
	public static final int help_travel_title=0x7f0807eb;
	public static final int help_weather_text=0x7f0807ec;
	public static final int help_weather_title=0x7f0807ed;
	public static final int help_welcome=0x7f0807ee;
	public static final int heyi=0x7f0807ef;
	public static final int heyizhinenggui=0x7f0807f0;
	/**
	 * This block of mirafen entries sits between heyizhinenggui and
	 * hide_bottom_view_on_scroll_behavior, out of alphabetical order. Its IDs run without break
	 * from 0x07f1 to 0x080c. The declaration order is not sorted, so nothing should depend on it.
	 */
	public static final int mirafen=0x7f0807f1;
	public static final int mirafen_car_nearby=0x7f0807f2;
	public static final int mirafen_car_park_km_distance=0x7f0807f3;
	public static final int mirafen_car_park_m_distance=0x7f0807f4;
	public static final int mirafen_check_meeting_conflict=0x7f0807f5;
	public static final int mirafen_commute_bus_btn=0x7f0807f6;
	public static final int mirafen_connect_wlan=0x7f0807f7;
	public static final int mirafen_enter_ai=0x7f0807f8;
	public static final int mirafen_express_info=0x7f0807f9;
	public static final int mirafen_express_taobao=0x7f0807fa;
	public static final int mirafen_get_express=0x7f0807fb;
	public static final int mirafen_meeting_change=0x7f0807fc;
	public static final int mirafen_meeting_conflict=0x7f0807fd;
	public static final int mirafen_meeting_convener=0x7f0807fe;
	public static final int mirafen_meeting_place=0x7f0807ff;
	public static final int mirafen_meeting_time=0x7f080800;
	public static final int mirafen_more_events=0x7f080801;
	public static final int mirafen_more_wlan=0x7f080802;
	public static final int mirafen_name=0x7f080803;
	public static final int mirafen_onclick_connect=0x7f080804;
	public static final int mirafen_taobao=0x7f080805;
	public static final int mirafen_taobao_shopping=0x7f080806;
	public static final int mirafen_taxi_title=0x7f080807;
	public static final int mirafen_title=0x7f080808;
	public static final int mirafen_type_separator=0x7f080809;
	public static final int mirafen_version_too_low=0x7f08080a;
	public static final int mirafen_widget_reach_upper_limit=0x7f08080b;
	public static final int mirafen_wlan_connected=0x7f08080c;
	/**
	 * Numbering resumes at 0x080d right after the last mirafen entry at 0x080c. The field order in
	 * this class therefore follows the numeric IDs, not the spelling of the names.
	 */
	public static final int hide_bottom_view_on_scroll_behavior=0x7f08080d;
	public static final int hint_hotel_select_to=0x7f08080e;
	public static final int hint_train_select_to=0x7f08080f;
	public static final int historical_task=0x7f080810;
	public static final int history_clear=0x7f080811;
	public static final int history_schedule_card=0x7f080812;
	public static final int history_schedule_title=0x7f080813;
	public static final int history_title=0x7f080814;
	public static final int home=0x7f080815;
	/**
	 * The 2X1, 2X2 and 4X2 suffixes give six distinct entries, three intents and three titles, at
	 * 0x0816 to 0x081b. Each suffix has its own constant, and none is derived from another.
	 */
	public static final int hook_service_intent_2X1=0x7f080816;
	public static final int hook_service_intent_2X2=0x7f080817;
	public static final int hook_service_intent_4X2=0x7f080818;
	public static final int hook_service_title_2X1=0x7f080819;
	public static final int hook_service_title_2X2=0x7f08081a;
	public static final int hook_service_title_4X2=0x7f08081b;
	public static final int hot_hotel_suggestion=0x7f08081c;
	public static final int hotel_call=0x7f08081d;
	public static final int hotel_card_time_action_end=0x7f08081e;
	public static final int hotel_card_time_action_start=0x7f08081f;
	public static final int hotel_check_in=0x7f080820;
	public static final int hotel_check_out=0x7f080821;
	public static final int hotel_coast_night_hint=0x7f080822;
	public static final int hotel_in_out_divider=0x7f080823;
	public static final int hotel_month_day_divider=0x7f080824;
	public static final int hotel_name=0x7f080825;
	public static final int hotel_navigation=0x7f080826;
	public static final int hotel_out=0x7f080827;
	public static final int hotel_select_time_out=0x7f080828;
	public static final int hotel_service=0x7f080829;
	public static final int hotel_service_report=0x7f08082a;
	public static final int hotel_service_subtitle=0x7f08082b;
	public static final int hotel_service_subtitle_new=0x7f08082c;
	public static final int hotel_suggest=0x7f08082d;
	public static final int hotel_title=0x7f08082e;
	public static final int hour=0x7f08082f;
	public static final int hours_ago=0x7f080830;
	public static final int huanfeng=0x7f080831;
	public static final int humidity=0x7f080832;
	public static final int i_majordomo=0x7f080833;
	/**
	 * These two ic_ fields share the 0x7f08 prefix of the rest of this class, so they name entries
	 * of the same resource type as every other field here and are read the same way.
	 */
	public static final int ic_net_work_error=0x7f080834;
	public static final int ic_search_empty_anim=0x7f080835;
	public static final int icon_content_description=0x7f080836;
	public static final int if_clear_all_browsing_history=0x7f080837;
	public static final int ignore_today_dialog_tips_1=0x7f080838;
	public static final int ignore_today_dialog_tips_2=0x7f080839;
	public static final int illustrate_tips=0x7f08083a;
	public static final int immediate_start=0x7f08083b;
	public static final int immediate_train=0x7f08083c;
	public static final int import_course_notranslate=0x7f08083d;
	public static final int indentify_switch=0x7f08083e;
	public static final int indentify_tips=0x7f08083f;
	public static final int indeterminate_acc_def_desc=0x7f080840;
	public static final int indeterminate_acc_desc=0x7f080841;
	public static final int indicator_tip_message=0x7f080842;
	public static final int information_display_mode=0x7f080843;
	public static final int information_reading_main_content=0x7f080844;
	public static final int information_reading_main_summary=0x7f080845;
	public static final int information_reading_title=0x7f080846;
	public static final int infotainment=0x7f080847;
	public static final int ingeniouseyes=0x7f080848;
	public static final int input_address=0x7f080849;
	public static final int insert_data=0x7f08084a;
	public static final int install_app_auth_dialog_message=0x7f08084b;
	/**
	 * The dialog and diglog names differ by one letter but are separate resources.
	 * install_app_dialog_message is 0x7f08084c and install_app_diglog_message is 0x7f08084e, so
	 * swapping one name for the other in a caller changes which text it loads.
	 */
	public static final int install_app_dialog_message=0x7f08084c;
	public static final int install_app_dialog_title=0x7f08084d;
	public static final int install_app_diglog_message=0x7f08084e;
	public static final int install_app_diglog_title=0x7f08084f;
	public static final int install_baidumap_tips=0x7f080850;
	public static final int install_btn_placeholder=0x7f080851;
	public static final int install_douyin=0x7f080852;
	public static final int install_douyin_check=0x7f080853;
	public static final int install_gaode_app_hint=0x7f080854;
	public static final int install_wechat_message=0x7f080855;
	public static final int installed=0x7f080856;
	public static final int intelligent_dialogue=0x7f080857;
	public static final int intelligent_dialogue_report=0x7f080858;
	public static final int intelligent_service_recommendation=0x7f080859;
	public static final int intelligent_vehicle=0x7f08085a;
	public static final int intent_camera_translate=0x7f08085b;
	public static final int intent_conversation_translate=0x7f08085c;
	public static final int intent_is_support_language=0x7f08085d;
	public static final int intent_main_translate=0x7f08085e;
	public static final int intent_text_translate=0x7f08085f;
	public static final int interview=0x7f080860;
	public static final int introduce=0x7f080861;
	public static final int introduce_fold=0x7f080862;
	public static final int intstall=0x7f080863;
	/**
	 * The four iot_push_title fields are consecutive, 0x0864 to 0x0867. The numbered jiaban fields
	 * further down show that a numeric suffix does not by itself imply consecutive IDs, so only
	 * the field names are a stable way to reach these entries.
	 */
	public static final int iot_push_title_1=0x7f080864;
	public static final int iot_push_title_2=0x7f080865;
	public static final int iot_push_title_3=0x7f080866;
	public static final int iot_push_title_4=0x7f080867;
	public static final int iot_settings_message=0x7f080868;
	public static final int is_close=0x7f080869;
	public static final int is_open=0x7f08086a;
	public static final int is_unBinding=0x7f08086b;
	public static final int island_address_car_fail=0x7f08086c;
	public static final int island_address_car_fail_new=0x7f08086d;
	public static final int island_address_car_success=0x7f08086e;
	public static final int island_address_car_success_new=0x7f08086f;
	public static final int island_address_go_map_app=0x7f080870;
	public static final int island_address_go_taxi=0x7f080871;
	public static final int island_address_send_to_car_launch=0x7f080872;
	public static final int island_aiscreen_meetnote=0x7f080873;
	public static final int island_aiscreen_smartsubtitles=0x7f080874;
	public static final int island_birthday_to_me=0x7f080875;
	public static final int island_birthday_to_me_report=0x7f080876;
	public static final int island_birthday_to_other=0x7f080877;
	public static final int island_birthday_to_other_jump=0x7f080878;
	public static final int island_birthday_to_other_more_report=0x7f080879;
	public static final int island_birthday_to_other_report=0x7f08087a;
	public static final int island_click_error_msg=0x7f08087b;
	public static final int island_commute_drive_state_one=0x7f08087c;
	public static final int island_commute_drive_state_three=0x7f08087d;
	public static final int island_commute_drive_state_two=0x7f08087e;
	/**
	 * The four driving_time_hour_min variants run consecutively from 0x087f to 0x0882. As with
	 * other suffixed groups, each should be chosen by its own constant rather than by adding an
	 * index to the first one.
	 */
	public static final int island_commute_driving_time_hour_min_1=0x7f08087f;
	public static final int island_commute_driving_time_hour_min_2=0x7f080880;
	public static final int island_commute_driving_time_hour_min_3=0x7f080881;
	public static final int island_commute_driving_time_hour_min_4=0x7f080882;
	public static final int island_commute_update_time=0x7f080883;
	public static final int island_contact_add_new_contact_capsule=0x7f080884;
	public static final int island_copy_error_msg=0x7f080885;
	public static final int island_express_check=0x7f080886;
	public static final int island_flight_see_info=0x7f080887;
	public static final int island_go_website=0x7f080888;
	public static final int island_join_meeting=0x7f080889;
	public static final int island_lifecycle=0x7f08088a;
	public static final int island_new_agenda=0x7f08088b;
	public static final int island_open_app=0x7f08088c;
	/**
	 * The island_password fields include pairs such as island_password_dyhs and
	 * island_password_open_dyhs, at 0x088d and 0x0892. These are independent entries, not aliases.
	 */
	public static final int island_password_dyhs=0x7f08088d;
	public static final int island_password_dyjs=0x7f08088e;
	public static final int island_password_open_bdwp=0x7f08088f;
	public static final int island_password_open_dw=0x7f080890;
	public static final int island_password_open_dy=0x7f080891;
	public static final int island_password_open_dyhs=0x7f080892;
	public static final int island_password_open_dyjs=0x7f080893;
	public static final int island_password_open_jd=0x7f080894;
	public static final int island_password_open_pdd=0x7f080895;
	public static final int island_password_open_quark=0x7f080896;
	public static final int island_password_open_tb=0x7f080897;
	public static final int island_password_open_wps=0x7f080898;
	public static final int island_password_open_xy=0x7f080899;
	public static final int island_password_open_zfb=0x7f08089a;
	public static final int island_real_contact_add_new_contact_capsule=0x7f08089b;
	public static final int island_recognizing_text=0x7f08089c;
	public static final int island_screen_agent=0x7f08089d;
	public static final int island_sms_send_sms_capsule=0x7f08089e;
	public static final int island_stock_show_quotes=0x7f08089f;
	public static final int island_train_check_stay=0x7f0808a0;
	public static final int island_train_detail=0x7f0808a1;
	public static final int island_translation=0x7f0808a2;
	public static final int item_view_role_description=0x7f0808a3;
	public static final int jabaimi=0x7f0808a4;
	/**
	 * The content fields are numbered by sorted spelling, not by value. content1 is 0x08a5,
	 * content10 through content16 take 0x08a6 to 0x08ac, and content2 only starts at 0x08ad.
	 * Adding n - 1 to the ID of content1 therefore gives the wrong entry; for n = 2 it yields
	 * 0x08a6, which is content10.
	 */
	public static final int jiaban_remind_content1=0x7f0808a5;
	public static final int jiaban_remind_content10=0x7f0808a6;
	public static final int jiaban_remind_content11=0x7f0808a7;
	public static final int jiaban_remind_content12=0x7f0808a8;
	public static final int jiaban_remind_content13=0x7f0808a9;
	public static final int jiaban_remind_content14=0x7f0808aa;
	public static final int jiaban_remind_content15=0x7f0808ab;
	public static final int jiaban_remind_content16=0x7f0808ac;
	public static final int jiaban_remind_content2=0x7f0808ad;
	public static final int jiaban_remind_content3=0x7f0808ae;
	public static final int jiaban_remind_content4=0x7f0808af;
	public static final int jiaban_remind_content5=0x7f0808b0;
	public static final int jiaban_remind_content6=0x7f0808b1;
	public static final int jiaban_remind_content7=0x7f0808b2;
	public static final int jiaban_remind_content8=0x7f0808b3;
	public static final int jiaban_remind_content9=0x7f0808b4;
	/**
	 * The title fields follow the same spelling order as the content fields. title1 is 0x08b5,
	 * title10 is 0x08b6 and title2 is 0x08bd, so the same title and content number are not at a
	 * fixed distance either: content2 is 0x08ad while title2 is 0x08bd.
	 */
	public static final int jiaban_remind_title1=0x7f0808b5;
	public static final int jiaban_remind_title10=0x7f0808b6;
	public static final int jiaban_remind_title11=0x7f0808b7;
	public static final int jiaban_remind_title12=0x7f0808b8;
	public static final int jiaban_remind_title13=0x7f0808b9;
	public static final int jiaban_remind_title14=0x7f0808ba;
	public static final int jiaban_remind_title15=0x7f0808bb;
	public static final int jiaban_remind_title16=0x7f0808bc;
	public static final int jiaban_remind_title2=0x7f0808bd;
	public static final int jiaban_remind_title3=0x7f0808be;
	public static final int jiaban_remind_title4=0x7f0808bf;
	public static final int jiaban_remind_title5=0x7f0808c0;
	public static final int jiaban_remind_title6=0x7f0808c1;
	public static final int jiaban_remind_title7=0x7f0808c2;
	public static final int jiaban_remind_title8=0x7f0808c3;
	public static final int jiaban_remind_title9=0x7f0808c4;
	/**
	 * jiaben_remind_content4 at 0x08c5 is a different resource from jiaban_remind_content4 at
	 * 0x08af. The two names differ by one letter, and each constant loads only its own entry.
	 */
	public static final int jiaben_remind_content4=0x7f0808c5;
	public static final int jingdong=0x7f0808c6;
	public static final int jinlinbao=0x7f0808c7;
	/**
	 * The entry index steps from 0x08c7 on the line above to 0x08c9 here, skipping one value,
	 * which again shows that these IDs are not a dense range.
	 */
	public static final int jovi_advice_title=0x7f0808c9;
	public static final int jovi_content=0x7f0808ca;
	/**
	 * jovi_mirafen_title is declared before the jovi_home fields even though it sorts after them
	 * by name. Its ID 0x08cb falls between 0x08ca and 0x08cc, so declaration order still matches
	 * numeric order.
	 */
	public static final int jovi_mirafen_title=0x7f0808cb;
	public static final int jovi_home_policy_statement=0x7f0808cc;
	public static final int jovi_home_policy_statement_new=0x7f0808cd;
	public static final int jovi_iot=0x7f0808ce;
	public static final int jovi_iot_all_devices=0x7f0808cf;
	public static final int jovi_iot_click_to_view_detail=0x7f0808d0;
	public static final int jovi_iot_guide_content=0x7f0808d1;
	public static final int jovi_iot_guide_content_joint=0x7f0808d2;
	public static final int jovi_iot_install_dialog_info=0x7f0808d3;
	public static final int jovi_iot_network_error=0x7f0808d4;
	public static final int jovi_iot_new_found_info=0x7f0808d5;
	public static final int jovi_iot_new_found_short=0x7f0808d6;
	public static final int jovi_iot_state_click_to_link=0x7f0808d7;
	public static final int jovi_iot_state_offline=0x7f0808d8;
	public static final int jovi_iot_state_online=0x7f0808d9;
	public static final int jovi_iot_to_view=0x7f0808da;
	public static final int jovi_iot_view_all=0x7f0808db;
	public static final int jovi_main_title=0x7f0808dc;
	public static final int jovi_main_title_message=0x7f0808dd;
	/**
	 * The index jumps from 0x08dd to 0x08df here. Within each jovi_suggest group the suffixes sort
	 * as one, three, two, so message_one is 0x08df, message_three is 0x08e0 and message_two is
	 * 0x08e1. Code that maps a step number to an ID must name each constant directly rather than
	 * assume one, two and three ascend.
	 */
	public static final int jovi_suggest_buy_one_way_ticket_message_one=0x7f0808df;
	public static final int jovi_suggest_buy_one_way_ticket_message_three=0x7f0808e0;
	public static final int jovi_suggest_buy_one_way_ticket_message_two=0x7f0808e1;
	public static final int jovi_suggest_buy_ticket_notification_message_one=0x7f0808e2;
	public static final int jovi_suggest_buy_ticket_notification_message_three=0x7f0808e3;
	public static final int jovi_suggest_buy_ticket_notification_message_two=0x7f0808e4;
	public static final int jovi_suggest_charge_pal_national_message_one=0x7f0808e5;
	public static final int jovi_suggest_charge_pal_national_message_three=0x7f0808e6;
	public static final int jovi_suggest_charge_pal_national_message_two=0x7f0808e7;
	public static final int jovi_suggest_disinfected_phone_message_one=0x7f0808e8;
	public static final int jovi_suggest_disinfected_phone_message_three=0x7f0808e9;
	public static final int jovi_suggest_disinfected_phone_message_two=0x7f0808ea;
	public static final int jovi_suggest_express_notification_message_one=0x7f0808eb;
	/**
	 * The plain, _new and _new_translate forms of the same message are three separate entries at
	 * 0x08eb, 0x08ec and 0x08ed. Picking one form over another in a caller selects different
	 * stored text.
	 */
	public static final int jovi_suggest_express_notification_message_one_new=0x7f0808ec;
	public static final int jovi_suggest_express_notification_message_one_new_translate=0x7f0808ed;
	public static final int jovi_suggest_express_notification_message_three=0x7f0808ee;
	public static final int jovi_suggest_express_notification_message_three_new=0x7f0808ef;
	/**
	 * This is the highest ID declared here, 0x7f0808f0, and it closes the range that began at
	 * 0x7f080738. The overall span therefore holds 0x08f0 - 0x0738 + 1 = 441 index values, more
	 * than the fields declared here, because of the jumps noted above.
	 */
	public static final int jovi_suggest_express_notification_message_three_new_translate=0x7f0808f0;
}
