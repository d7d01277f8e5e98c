/*
 * Maps string resource names to fixed integer ids, so code can refer to packaged text by constant
 * instead of by name. Every field is a public static final int with a literal value, which makes
 * it a compile-time constant that javac copies into each class that reads it. Changing a value
 * here therefore does nothing for callers that are already compiled until they are rebuilt. The
 * ids run without gaps from 0x7f10083e to 0x7f1009c7, one per field in the listed order, so no two
 * names share an id. No state is held and no code runs; the class only pairs each name with an
 * index into the app's resource table.
 */
package com.vivo.assistant;

/**
 * Final, with nothing but static constants, so it is never subclassed and fields are read without
 * creating an instance. Each value follows the usual Android id layout: a package byte (0x7f), a
 * type byte (0x10, the same for every field here) and a 16-bit entry index. Only the entry index
 * differs between fields. The top bit is clear, so every value is a positive int. An id with no
 * matching entry in the packaged table makes a Resources lookup throw Resources.NotFoundException.
 */
public final class R$string {
    /**
     * Worked split of the first id: 0x7f10083e has package byte 0x7f, type byte 0x10 and entry
     * index 0x083e, which is 8*256 + 3*16 + 14 = 2110. Each later field adds exactly one, so the
     * next is 2111.
     */
    public static final int indentify_switch=0x7f10083e;
    public static final int indentify_tips=0x7f10083f;
    public static final int indeterminate_acc_def_desc=0x7f100840;
    public static final int indeterminate_acc_desc=0x7f100841;
    public static final int indicator_tip_message=0x7f100842;
    public static final int information_display_mode=0x7f100843;
    public static final int information_reading_main_content=0x7f100844;
    public static final int information_reading_main_summary=0x7f100845;
    public static final int information_reading_title=0x7f100846;
    public static final int infotainment=0x7f100847;
    public static final int ingeniouseyes=0x7f100848;
    public static final int input_address=0x7f100849;
    public static final int insert_data=0x7f10084a;
    public static final int install_app_auth_dialog_message=0x7f10084b;
    public static final int install_app_dialog_message=0x7f10084c;
    public static final int install_app_dialog_title=0x7f10084d;
    public static final int install_app_diglog_message=0x7f10084e;
    public static final int install_app_diglog_title=0x7f10084f;
    /**
     * The install_ fields from here to install_wechat_message take the six consecutive ids
     * 0x7f100850 to 0x7f100855, in the order listed.
     */
    public static final int install_baidumap_tips=0x7f100850;
    public static final int install_btn_placeholder=0x7f100851;
    public static final int install_douyin=0x7f100852;
    public static final int install_douyin_check=0x7f100853;
    public static final int install_gaode_app_hint=0x7f100854;
    public static final int install_wechat_message=0x7f100855;
    public static final int installed=0x7f100856;
    public static final int intelligent_dialogue=0x7f100857;
    public static final int intelligent_dialogue_report=0x7f100858;
    public static final int intelligent_service_recommendation=0x7f100859;
    public static final int intelligent_vehicle=0x7f10085a;
    public static final int intent_camera_translate=0x7f10085b;
    public static final int intent_conversation_translate=0x7f10085c;
    public static final int intent_is_support_language=0x7f10085d;
    public static final int intent_main_translate=0x7f10085e;
    public static final int intent_text_translate=0x7f10085f;
    public static final int interview=0x7f100860;
    public static final int introduce=0x7f100861;
    public static final int introduce_fold=0x7f100862;
    public static final int intstall=0x7f100863;
    /**
     * The four iot_push_title ids are 0x7f100864 to 0x7f100867. Here the suffix happens to follow
     * id order, but a caller choosing one by number should map number to constant explicitly
     * rather than add it to a base id.
     */
    public static final int iot_push_title_1=0x7f100864;
    public static final int iot_push_title_2=0x7f100865;
    public static final int iot_push_title_3=0x7f100866;
    public static final int iot_push_title_4=0x7f100867;
    public static final int iot_settings_message=0x7f100868;
    public static final int is_close=0x7f100869;
    public static final int is_open=0x7f10086a;
    public static final int is_unBinding=0x7f10086b;
    /**
     * The island_ block starts at entry index 0x086c (2156) and ends at island_translation,
     * 0x7f1008a2. A _new variant sits right after its base name, so the two differ by one:
     * car_fail is 0x7f10086c and car_fail_new is 0x7f10086d.
     */
    public static final int island_address_car_fail=0x7f10086c;
    public static final int island_address_car_fail_new=0x7f10086d;
    public static final int island_address_car_success=0x7f10086e;
    public static final int island_address_car_success_new=0x7f10086f;
    public static final int island_address_go_map_app=0x7f100870;
    public static final int island_address_go_taxi=0x7f100871;
    public static final int island_address_send_to_car_launch=0x7f100872;
    public static final int island_aiscreen_meetnote=0x7f100873;
    public static final int island_aiscreen_smartsubtitles=0x7f100874;
    public static final int island_birthday_to_me=0x7f100875;
    public static final int island_birthday_to_me_report=0x7f100876;
    public static final int island_birthday_to_other=0x7f100877;
    public static final int island_birthday_to_other_jump=0x7f100878;
    public static final int island_birthday_to_other_more_report=0x7f100879;
    public static final int island_birthday_to_other_report=0x7f10087a;
    public static final int island_click_error_msg=0x7f10087b;
    /**
     * The three drive_state ids are listed one, three, two. So "three" gets 0x7f10087d and "two"
     * gets 0x7f10087e, and id order does not follow the number in the name.
     */
    public static final int island_commute_drive_state_one=0x7f10087c;
    public static final int island_commute_drive_state_three=0x7f10087d;
    public static final int island_commute_drive_state_two=0x7f10087e;
    public static final int island_commute_driving_time_hour_min_1=0x7f10087f;
    /**
     * Shows the hex carry between neighbours: 0x7f10087f plus one is 0x7f100880. The low digit
     * wraps from f to 0 and the next digit goes from 7 to 8, still a step of exactly one.
     */
    public static final int island_commute_driving_time_hour_min_2=0x7f100880;
    public static final int island_commute_driving_time_hour_min_3=0x7f100881;
    public static final int island_commute_driving_time_hour_min_4=0x7f100882;
    public static final int island_commute_update_time=0x7f100883;
    public static final int island_contact_add_new_contact_capsule=0x7f100884;
    public static final int island_copy_error_msg=0x7f100885;
    public static final int island_express_check=0x7f100886;
    public static final int island_flight_see_info=0x7f100887;
    public static final int island_go_website=0x7f100888;
    public static final int island_join_meeting=0x7f100889;
    public static final int island_lifecycle=0x7f10088a;
    public static final int island_new_agenda=0x7f10088b;
    public static final int island_open_app=0x7f10088c;
    /**
     * The island_password fields take fourteen consecutive ids, 0x7f10088d through 0x7f10089a
     * (0x89a - 0x88d = 13, plus one). The open_ forms follow the two plain forms.
     */
    public static final int island_password_dyhs=0x7f10088d;
    public static final int island_password_dyjs=0x7f10088e;
    public static final int island_password_open_bdwp=0x7f10088f;
    public static final int island_password_open_dw=0x7f100890;
    public static final int island_password_open_dy=0x7f100891;
    public static final int island_password_open_dyhs=0x7f100892;
    public static final int island_password_open_dyjs=0x7f100893;
    public static final int island_password_open_jd=0x7f100894;
    public static final int island_password_open_pdd=0x7f100895;
    public static final int island_password_open_quark=0x7f100896;
    public static final int island_password_open_tb=0x7f100897;
    public static final int island_password_open_wps=0x7f100898;
    public static final int island_password_open_xy=0x7f100899;
    public static final int island_password_open_zfb=0x7f10089a;
    public static final int island_real_contact_add_new_contact_capsule=0x7f10089b;
    public static final int island_recognizing_text=0x7f10089c;
    public static final int island_screen_agent=0x7f10089d;
    public static final int island_sms_send_sms_capsule=0x7f10089e;
    public static final int island_stock_show_quotes=0x7f10089f;
    public static final int island_train_check_stay=0x7f1008a0;
    public static final int island_train_detail=0x7f1008a1;
    public static final int island_translation=0x7f1008a2;
    public static final int item_view_role_description=0x7f1008a3;
    public static final int jabaimi=0x7f1008a4;
    /**
     * The sixteen jiaban_remind_content ids are ordered 1, then 10 to 16, then 2 to 9. So content1
     * is 0x7f1008a5, content10 is 0x7f1008a6 and content2 is 0x7f1008ad, eight above content1. A
     * suffix cannot be turned into an id by adding it to content1.
     */
    public static final int jiaban_remind_content1=0x7f1008a5;
    public static final int jiaban_remind_content10=0x7f1008a6;
    public static final int jiaban_remind_content11=0x7f1008a7;
    public static final int jiaban_remind_content12=0x7f1008a8;
    public static final int jiaban_remind_content13=0x7f1008a9;
    public static final int jiaban_remind_content14=0x7f1008aa;
    public static final int jiaban_remind_content15=0x7f1008ab;
    public static final int jiaban_remind_content16=0x7f1008ac;
    public static final int jiaban_remind_content2=0x7f1008ad;
    public static final int jiaban_remind_content3=0x7f1008ae;
    public static final int jiaban_remind_content4=0x7f1008af;
    public static final int jiaban_remind_content5=0x7f1008b0;
    public static final int jiaban_remind_content6=0x7f1008b1;
    public static final int jiaban_remind_content7=0x7f1008b2;
    public static final int jiaban_remind_content8=0x7f1008b3;
    public static final int jiaban_remind_content9=0x7f1008b4;
    /**
     * The titles repeat the same sixteen suffixes in the same order right after the contents, so
     * each title id is currently its content id plus 0x10. For suffix 1 that is 0x7f1008a5 + 0x10
     * = 0x7f1008b5; for suffix 9 it is 0x7f1008b4 + 0x10 = 0x7f1008c4. The offset lasts only while
     * no entry is inserted inside or between the two lists, so pair titles and contents by name.
     */
    public static final int jiaban_remind_title1=0x7f1008b5;
    public static final int jiaban_remind_title10=0x7f1008b6;
    public static final int jiaban_remind_title11=0x7f1008b7;
    public static final int jiaban_remind_title12=0x7f1008b8;
    public static final int jiaban_remind_title13=0x7f1008b9;
    public static final int jiaban_remind_title14=0x7f1008ba;
    public static final int jiaban_remind_title15=0x7f1008bb;
    public static final int jiaban_remind_title16=0x7f1008bc;
    public static final int jiaban_remind_title2=0x7f1008bd;
    public static final int jiaban_remind_title3=0x7f1008be;
    public static final int jiaban_remind_title4=0x7f1008bf;
    public static final int jiaban_remind_title5=0x7f1008c0;
    public static final int jiaban_remind_title6=0x7f1008c1;
    public static final int jiaban_remind_title7=0x7f1008c2;
    public static final int jiaban_remind_title8=0x7f1008c3;
    public static final int jiaban_remind_title9=0x7f1008c4;
    public static final int jiaben_remind_content4=0x7f1008c5;
    public static final int jingdong=0x7f1008c6;
    public static final int jinlinbao=0x7f1008c7;
    public static final int jovi_acquisition_failed_please_try_again_later=0x7f1008c8;
    public static final int jovi_advice_title=0x7f1008c9;
    public static final int jovi_content=0x7f1008ca;
    public static final int jovi_mirafen_title=0x7f1008cb;
    public static final int jovi_home_policy_statement=0x7f1008cc;
    public static final int jovi_home_policy_statement_new=0x7f1008cd;
    public static final int jovi_iot=0x7f1008ce;
    public static final int jovi_iot_all_devices=0x7f1008cf;
    public static final int jovi_iot_click_to_view_detail=0x7f1008d0;
    public static final int jovi_iot_guide_content=0x7f1008d1;
    public static final int jovi_iot_guide_content_joint=0x7f1008d2;
    public static final int jovi_iot_install_dialog_info=0x7f1008d3;
    public static final int jovi_iot_network_error=0x7f1008d4;
    public static final int jovi_iot_new_found_info=0x7f1008d5;
    public static final int jovi_iot_new_found_short=0x7f1008d6;
    public static final int jovi_iot_state_click_to_link=0x7f1008d7;
    public static final int jovi_iot_state_offline=0x7f1008d8;
    public static final int jovi_iot_state_online=0x7f1008d9;
    public static final int jovi_iot_to_view=0x7f1008da;
    public static final int jovi_iot_view_all=0x7f1008db;
    public static final int jovi_main_title=0x7f1008dc;
    public static final int jovi_main_title_message=0x7f1008dd;
    public static final int jovi_service_is_getting=0x7f1008de;
    /**
     * The jovi_suggest_ triples are ordered one, three, two, each taking three consecutive ids.
     * Here message_one is 0x7f1008df, message_three is 0x7f1008e0 and message_two is 0x7f1008e1,
     * so "two" sits above "three".
     */
    public static final int jovi_suggest_buy_one_way_ticket_message_one=0x7f1008df;
    public static final int jovi_suggest_buy_one_way_ticket_message_three=0x7f1008e0;
    public static final int jovi_suggest_buy_one_way_ticket_message_two=0x7f1008e1;
    public static final int jovi_suggest_buy_ticket_notification_message_one=0x7f1008e2;
    public static final int jovi_suggest_buy_ticket_notification_message_three=0x7f1008e3;
    public static final int jovi_suggest_buy_ticket_notification_message_two=0x7f1008e4;
    public static final int jovi_suggest_charge_pal_national_message_one=0x7f1008e5;
    public static final int jovi_suggest_charge_pal_national_message_three=0x7f1008e6;
    public static final int jovi_suggest_charge_pal_national_message_two=0x7f1008e7;
    public static final int jovi_suggest_disinfected_phone_message_one=0x7f1008e8;
    public static final int jovi_suggest_disinfected_phone_message_three=0x7f1008e9;
    public static final int jovi_suggest_disinfected_phone_message_two=0x7f1008ea;
    public static final int jovi_suggest_express_notification_message_one=0x7f1008eb;
    /**
     * The express notification group interleaves base, _new and _new_translate forms for each
     * ordinal. The one-forms take 0x7f1008eb to 0x7f1008ed, the three-forms 0x7f1008ee to
     * 0x7f1008f0 and the two-forms 0x7f1008f1 to 0x7f1008f3, nine ids in all.
     */
    public static final int jovi_suggest_express_notification_message_one_new=0x7f1008ec;
    public static final int jovi_suggest_express_notification_message_one_new_translate=0x7f1008ed;
    public static final int jovi_suggest_express_notification_message_three=0x7f1008ee;
    public static final int jovi_suggest_express_notification_message_three_new=0x7f1008ef;
    public static final int jovi_suggest_express_notification_message_three_new_translate=0x7f1008f0;
    public static final int jovi_suggest_express_notification_message_two=0x7f1008f1;
    public static final int jovi_suggest_express_notification_message_two_new=0x7f1008f2;
    public static final int jovi_suggest_express_notification_message_two_new_translate=0x7f1008f3;
    public static final int jovi_suggest_express_switch_message=0x7f1008f4;
    public static final int jovi_suggest_express_switch_title=0x7f1008f5;
    public static final int jovi_suggest_habit_air_ticket_message_one=0x7f1008f6;
    public static final int jovi_suggest_habit_air_ticket_message_three=0x7f1008f7;
    public static final int jovi_suggest_habit_air_ticket_message_two=0x7f1008f8;
    public static final int jovi_suggest_habit_hotel_ticket_message_one=0x7f1008f9;
    public static final int jovi_suggest_habit_hotel_ticket_message_three=0x7f1008fa;
    public static final int jovi_suggest_habit_hotel_ticket_message_two=0x7f1008fb;
    public static final int jovi_suggest_habit_scenic_ticket_message_one=0x7f1008fc;
    public static final int jovi_suggest_habit_scenic_ticket_message_three=0x7f1008fd;
    public static final int jovi_suggest_habit_scenic_ticket_message_two=0x7f1008fe;
    public static final int jovi_suggest_habit_train_ticket_message_one=0x7f1008ff;
    public static final int jovi_suggest_habit_train_ticket_message_three=0x7f100900;
    public static final int jovi_suggest_habit_train_ticket_message_two=0x7f100901;
    public static final int jovi_suggest_new_installed_app_message_one=0x7f100902;
    public static final int jovi_suggest_new_installed_app_message_three=0x7f100903;
    public static final int jovi_suggest_new_installed_app_message_two=0x7f100904;
    public static final int jovi_suggest_no_ticket_purchased_successful_message_one=0x7f100905;
    public static final int jovi_suggest_no_ticket_purchased_successful_message_three=0x7f100906;
    public static final int jovi_suggest_no_ticket_purchased_successful_message_two=0x7f100907;
    public static final int jovi_suggest_pad_pasting_message_one=0x7f100908;
    public static final int jovi_suggest_pad_pasting_message_three=0x7f100909;
    public static final int jovi_suggest_pad_pasting_message_two=0x7f10090a;
    /**
     * Six sell_etc ids, 0x7f10090b to 0x7f100910, appear in this order: message_one, the three
     * third_ forms (one, three, two), then message_three and message_two. As a result message_two
     * is five above message_one.
     */
    public static final int jovi_suggest_sell_etc_notification_message_one=0x7f10090b;
    public static final int jovi_suggest_sell_etc_notification_message_third_one=0x7f10090c;
    public static final int jovi_suggest_sell_etc_notification_message_third_three=0x7f10090d;
    public static final int jovi_suggest_sell_etc_notification_message_third_two=0x7f10090e;
    public static final int jovi_suggest_sell_etc_notification_message_three=0x7f10090f;
    public static final int jovi_suggest_sell_etc_notification_message_two=0x7f100910;
    public static final int jovi_suggest_travel_intention_user_message_one=0x7f100911;
    public static final int jovi_suggest_travel_intention_user_message_three=0x7f100912;
    public static final int jovi_suggest_travel_intention_user_message_two=0x7f100913;
    /**
     * Each permission text and its _new counterpart are adjacent: content is 0x7f100914 and
     * content_new is 0x7f100915, and desc and desc_new follow at 0x7f100916 and 0x7f100917.
     */
    public static final int jovi_suggestion_permission_content=0x7f100914;
    public static final int jovi_suggestion_permission_content_new=0x7f100915;
    public static final int jovi_suggestion_permission_desc=0x7f100916;
    public static final int jovi_suggestion_permission_desc_new=0x7f100917;
    public static final int jovi_suggestion_permission_dialog_ok=0x7f100918;
    public static final int jovi_suggestion_permission_hint=0x7f100919;
    public static final int jovi_suggestion_phone_content=0x7f10091a;
    public static final int jovi_suggestion_phone_hint=0x7f10091b;
    public static final int jovi_suggestion_phone_summary=0x7f10091c;
    public static final int jovi_suggestion_phone_title=0x7f10091d;
    public static final int jovi_suggestion_settings_banner_prompt=0x7f10091e;
    public static final int jovi_suggestion_subway_code_content=0x7f10091f;
    public static final int jovi_suggestion_subway_code_hint=0x7f100920;
    public static final int jovi_suggestion_subway_code_open=0x7f100921;
    public static final int jovi_suggestion_subway_code_summary=0x7f100922;
    public static final int jovi_suggestion_subway_code_title=0x7f100923;
    public static final int jovi_suggestion_title=0x7f100924;
    public static final int jovi_theatre=0x7f100925;
    public static final int jovi_ticket_help_you_get_ahead=0x7f100926;
    public static final int jovi_title_name=0x7f100927;
    public static final int jovi_voice=0x7f100928;
    /**
     * Despite the _id ending, this int is a string resource id like every other field. It locates
     * a text entry, and the id text itself is only available after a Resources lookup, not from
     * this number.
     */
    public static final int jovi_voice_app_id=0x7f100929;
    /**
     * The jparking fields form twelve consecutive ids, 0x7f10092a to 0x7f100935, matching the
     * twelve lines of the group.
     */
    public static final int jparking=0x7f10092a;
    public static final int jparking_auth_bind_button_desc=0x7f10092b;
    public static final int jparking_auth_bind_button_description=0x7f10092c;
    public static final int jparking_auth_bind_button_text=0x7f10092d;
    public static final int jparking_auth_bind_button_text_desc=0x7f10092e;
    public static final int jparking_auth_img_desc=0x7f10092f;
    public static final int jparking_auth_subtitle=0x7f100930;
    public static final int jparking_auth_title=0x7f100931;
    public static final int jparking_service_unauthorize=0x7f100932;
    public static final int jparking_service_unauthorize_dialog_message=0x7f100933;
    public static final int jparking_switch_description=0x7f100934;
    public static final int jparking_switch_summary=0x7f100935;
    public static final int kaukewangpan=0x7f100936;
    public static final int keep_last_state=0x7f100937;
    public static final int kingdee_express=0x7f100938;
    /**
     * As with jovi_voice_app_id, the constant is the resource id of a string. Whatever identifier
     * the text holds must be read through a lookup.
     */
    public static final int kit_module_id=0x7f100939;
    public static final int know_more=0x7f10093a;
    public static final int label_desc=0x7f10093b;
    public static final int laborday_festival_travel_rush_remind=0x7f10093c;
    public static final int laborday_festival_travel_rush_remind_title=0x7f10093d;
    public static final int language=0x7f10093e;
    public static final int language_default=0x7f10093f;
    public static final int language_zn=0x7f100940;
    public static final int large_screen=0x7f100941;
    public static final int last_page_show_app_suggestion=0x7f100942;
    public static final int last_week_no_schedules=0x7f100943;
    public static final int launcher2=0x7f100944;
    public static final int left_parenthesis=0x7f100945;
    /**
     * The leisure_ fields take thirteen consecutive ids, 0x7f100946 to 0x7f100952. Summary and
     * title names for the same prefix sit side by side.
     */
    public static final int leisure_surefe_douyin_main_content=0x7f100946;
    public static final int leisure_surefe_douyin_main_summary=0x7f100947;
    public static final int leisure_surefe_weibo_main_content=0x7f100948;
    public static final int leisure_surefe_weibo_main_summary=0x7f100949;
    public static final int leisure_video_aiqiyi_main_summary=0x7f10094a;
    public static final int leisure_video_aiqiyi_title=0x7f10094b;
    public static final int leisure_video_bilibili_main_summary=0x7f10094c;
    public static final int leisure_video_bilibili_title=0x7f10094d;
    public static final int leisure_video_main_content=0x7f10094e;
    public static final int leisure_video_tengxun_main_summary=0x7f10094f;
    public static final int leisure_video_tengxun_title=0x7f100950;
    public static final int leisure_video_youku_main_summary=0x7f100951;
    public static final int leisure_video_youku_title=0x7f100952;
    /**
     * The nine library_ fields share one prefix and take 0x7f100953 to 0x7f10095b. Each is a
     * separate string id, so even a boolean-looking name such as isOpenSource refers to text, not
     * to a Java boolean.
     */
    public static final int library_android_database_sqlcipher_author=0x7f100953;
    public static final int library_android_database_sqlcipher_authorWebsite=0x7f100954;
    public static final int library_android_database_sqlcipher_isOpenSource=0x7f100955;
    public static final int library_android_database_sqlcipher_libraryDescription=0x7f100956;
    public static final int library_android_database_sqlcipher_libraryName=0x7f100957;
    public static final int library_android_database_sqlcipher_libraryVersion=0x7f100958;
    public static final int library_android_database_sqlcipher_libraryWebsite=0x7f100959;
    public static final int library_android_database_sqlcipher_licenseLink=0x7f10095a;
    public static final int library_android_database_sqlcipher_repositoryLink=0x7f10095b;
    public static final int license_plate=0x7f10095c;
    public static final int life_activity=0x7f10095d;
    public static final int life_discount=0x7f10095e;
    public static final int life_evalute=0x7f10095f;
    public static final int life_food=0x7f100960;
    public static final int life_food_discount=0x7f100961;
    public static final int life_navigation=0x7f100962;
    public static final int life_order=0x7f100963;
    public static final int life_recommend=0x7f100964;
    /**
     * The life_service_ block runs from 0x7f100965 to life_service_vipshop at 0x7f10097a: 0x15 =
     * 21 steps, so 22 fields.
     */
    public static final int life_service=0x7f100965;
    public static final int life_service_bills=0x7f100966;
    public static final int life_service_ctrip=0x7f100967;
    public static final int life_service_delivery_lockers=0x7f100968;
    public static final int life_service_drip_trips=0x7f100969;
    public static final int life_service_express=0x7f10096a;
    public static final int life_service_fc_box=0x7f10096b;
    public static final int life_service_flight_housekeeper=0x7f10096c;
    public static final int life_service_living_expenses=0x7f10096d;
    public static final int life_service_movie=0x7f10096e;
    public static final int life_service_movie_ticket=0x7f10096f;
    public static final int life_service_newbies_wrapped=0x7f100970;
    public static final int life_service_phone_deposit=0x7f100971;
    public static final int life_service_phone_recharging=0x7f100972;
    public static final int life_service_qunar_travel=0x7f100973;
    public static final int life_service_qunar_travel_new=0x7f100974;
    public static final int life_service_sceneic_guide=0x7f100975;
    public static final int life_service_scenic_tour=0x7f100976;
    public static final int life_service_shop=0x7f100977;
    public static final int life_service_take_taxi=0x7f100978;
    public static final int life_service_trip=0x7f100979;
    public static final int life_service_vipshop=0x7f10097a;
    public static final int life_shop=0x7f10097b;
    public static final int light_time=0x7f10097c;
    public static final int limite_driving=0x7f10097d;
    public static final int limite_driving_hide=0x7f10097e;
    public static final int linqu=0x7f10097f;
    public static final int list_item_have_new_message=0x7f100980;
    public static final int listen_disginguish_music=0x7f100981;
    public static final int live_broadcast=0x7f100982;
    public static final int live_match_broadcast=0x7f100983;
    public static final int loading=0x7f100984;
    public static final int loading_state=0x7f100985;
    public static final int loading_upgrading=0x7f100986;
    public static final int locate_current_position=0x7f100987;
    public static final int locate_parking_location=0x7f100988;
    public static final int locate_parking_location_new=0x7f100989;
    public static final int located=0x7f10098a;
    public static final int locating=0x7f10098b;
    public static final int location=0x7f10098c;
    /**
     * The company trio (base, _nodata, _title) takes 0x7f10098d to 0x7f10098f. The home trio below
     * takes 0x7f100992 to 0x7f100994, five ids later, because the two icon fields sit between
     * them.
     */
    public static final int location_company=0x7f10098d;
    public static final int location_company_nodata=0x7f10098e;
    public static final int location_company_title=0x7f10098f;
    public static final int location_custom_icon=0x7f100990;
    public static final int location_default_icon=0x7f100991;
    public static final int location_home=0x7f100992;
    public static final int location_home_nodata=0x7f100993;
    public static final int location_home_title=0x7f100994;
    public static final int location_info=0x7f100995;
    public static final int location_oftenPlace_nodata=0x7f100996;
    public static final int location_source_swith_open_msg=0x7f100997;
    public static final int location_title_icon=0x7f100998;
    public static final int lock_running=0x7f100999;
    public static final int lock_screen_append=0x7f10099a;
    public static final int lock_screen_card=0x7f10099b;
    public static final int lock_screen_notification_shortcut=0x7f10099c;
    public static final int lock_screen_notification_shortcut_with_dot=0x7f10099d;
    public static final int lock_screen_shortcut=0x7f10099e;
    public static final int loggin_register=0x7f10099f;
    public static final int login=0x7f1009a0;
    public static final int login_vivo_account=0x7f1009a1;
    /**
     * The logistics_source fields take five consecutive ids, 0x7f1009a2 to 0x7f1009a6. The base
     * name comes first and its variants follow.
     */
    public static final int logistics_source=0x7f1009a2;
    public static final int logistics_source_cainiao=0x7f1009a3;
    public static final int logistics_source_cainiao_new=0x7f1009a4;
    public static final int logistics_source_fc=0x7f1009a5;
    public static final int logistics_source_jd=0x7f1009a6;
    public static final int logo_info=0x7f1009a7;
    public static final int long_press_lock_text=0x7f1009a8;
    public static final int long_press_text=0x7f1009a9;
    public static final int look_over_timetable=0x7f1009aa;
    /**
     * The lucky_money fields run from 0x7f1009ab to the last field of the class, 0x7f1009c7, which
     * is 29 ids.
     */
    public static final int lucky_money_card_help=0x7f1009ab;
    public static final int lucky_money_count_totel=0x7f1009ac;
    public static final int lucky_money_help=0x7f1009ad;
    /**
     * The lucky_money_help step names are listed eight, eleven, five, five_title, four and so on,
     * so ids do not follow the step number. help_one is 0x7f1009b6 while help_eight is 0x7f1009ae.
     * A step sequence must be built from the names, not by counting ids.
     */
    public static final int lucky_money_help_eight=0x7f1009ae;
    public static final int lucky_money_help_eleven=0x7f1009af;
    public static final int lucky_money_help_five=0x7f1009b0;
    public static final int lucky_money_help_five_title=0x7f1009b1;
    public static final int lucky_money_help_four=0x7f1009b2;
    public static final int lucky_money_help_four_desc=0x7f1009b3;
    public static final int lucky_money_help_go=0x7f1009b4;
    public static final int lucky_money_help_night=0x7f1009b5;
    public static final int lucky_money_help_one=0x7f1009b6;
    public static final int lucky_money_help_one_desc=0x7f1009b7;
    public static final int lucky_money_help_seven=0x7f1009b8;
    public static final int lucky_money_help_six=0x7f1009b9;
    public static final int lucky_money_help_skip=0x7f1009ba;
    public static final int lucky_money_help_ten=0x7f1009bb;
    public static final int lucky_money_help_text=0x7f1009bc;
    public static final int lucky_money_help_thirteen=0x7f1009bd;
    public static final int lucky_money_help_three=0x7f1009be;
    public static final int lucky_money_help_three_desc=0x7f1009bf;
    public static final int lucky_money_help_tips=0x7f1009c0;
    public static final int lucky_money_help_tips_new=0x7f1009c1;
    public static final int lucky_money_help_tips_skip=0x7f1009c2;
    public static final int lucky_money_help_title=0x7f1009c3;
    public static final int lucky_money_help_twelve=0x7f1009c4;
    public static final int lucky_money_help_two=0x7f1009c5;
    public static final int lucky_money_help_two_desc=0x7f1009c6;
    /**
     * Last id is 0x7f1009c7, entry index 0x09c7 = 9*256 + 12*16 + 7 = 2503. With 2110 for the
     * first field that gives 2503 - 2110 + 1 = 394 ids, one per field, with no gaps or repeats.
     */
    public static final int lucky_money_help_two_title=0x7f1009c7;
}
