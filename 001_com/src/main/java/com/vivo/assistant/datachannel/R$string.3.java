/*
 * Declares a flat table of named int constants and nothing else: there are no methods, no instance
 * state and no initialization logic, so the class does no work at run time. Every value is a
 * compile-time constant that other code reads by field name. Across the whole class the values run
 * from 2131236187 to 2131236689 and no two fields share a value. The fields are not listed in
 * numeric order: the two blocks at the end hold the lowest values, and the run in between has a
 * few unassigned numbers.
 */
package com.vivo.assistant.datachannel;

/**
 * Being final, the class cannot be subclassed, and it declares no constructor, so Java supplies a
 * default public one, even though every member is static and an instance would carry nothing.
 * Because each field is static, final, of primitive type and initialized with a literal, the Java
 * compiler copies the value into any class that reads it. Changing a number here therefore has no
 * effect on already compiled callers until they are rebuilt. The same property lets these fields
 * serve as case labels in a switch statement.
 */
public final class R$string {
    /**
     * This run begins where the block near the end of the class stops: train_seat_number holds
     * 2131236216 and this field holds 2131236217. Values then rise by one per field down to
     * 2131236341, so in this stretch the order in the file matches the order of the numbers.
     */
    public static final int train_service = 2131236217;
    /**
     * The _report variant takes the value directly after its base key (2131236217 then
     * 2131236218), a pattern repeated by several service entries further down, such as use_skill
     * and video_service.
     */
    public static final int train_service_report = 2131236218;

    /**
     * The blank line above changes nothing: numbering carries straight on from 2131236218 to
     * 2131236219, and train_service_subtitle_new is a separate key with its own value rather than
     * a replacement for this one.
     */
    public static final int train_service_subtitle = 2131236219;
    public static final int train_service_subtitle_new = 2131236220;
    public static final int train_set_out = 2131236221;
    /**
     * The three share_view data_source fields take consecutive values 2131236222 to 2131236224.
     * Each is an independent constant, so code that picks one of them has to name it explicitly.
     * It cannot derive one from another by arithmetic unless it relies on this exact adjacency.
     */
    public static final int train_share_view_ctrip_data_source = 2131236222;
    public static final int train_share_view_gtgj_data_source = 2131236223;
    public static final int train_share_view_tongcheng_data_source = 2131236224;
    public static final int train_source = 2131236225;
    /**
     * The four source_statement fields follow the same adjacent pattern, 2131236226 through
     * 2131236229, and sit right after the plain train_source key at 2131236225.
     */
    public static final int train_source_statement_crgecent = 2131236226;
    public static final int train_source_statement_gtgj = 2131236227;
    public static final int train_source_statement_tongcheng = 2131236228;
    public static final int train_source_statement_xiecheng = 2131236229;
    public static final int train_state_delay = 2131236230;
    public static final int train_station = 2131236231;
    public static final int train_status_success_ticket_issued = 2131236232;
    public static final int train_steat = 2131236233;
    public static final int train_suggest_status_tips = 2131236234;
    /**
     * The numeric suffix and the value move in step for these four fields (content1 = 2131236235,
     * content4 = 2131236238). Nothing in the class enforces that link, so inserting a field
     * between them would shift it.
     */
    public static final int train_obrivik_talkback_content1 = 2131236235;
    public static final int train_obrivik_talkback_content2 = 2131236236;
    public static final int train_obrivik_talkback_content3 = 2131236237;
    public static final int train_obrivik_talkback_content4 = 2131236238;
    /**
     * The gate and seat variants continue the same run at 2131236239 and 2131236240, directly
     * after content4.
     */
    public static final int train_obrivik_talkback_gate = 2131236239;
    public static final int train_obrivik_talkback_seat = 2131236240;
    public static final int train_ticket = 2131236241;
    public static final int train_timetable = 2131236242;

    /**
     * Another blank line with no effect on numbering: train_timetable above is 2131236242 and
     * train_tips here is 2131236243.
     */
    public static final int train_tips = 2131236243;
    public static final int train_tongcheng_main_title = 2131236244;
    public static final int train_tongcheng_second_title = 2131236245;
    public static final int train_travel_status_stop = 2131236246;
    public static final int training = 2131236247;
    public static final int travel_checkin = 2131236248;
    public static final int travel_detail = 2131236249;
    public static final int travel_detail_maidian_str = 2131236250;
    public static final int travel_flight_checkin = 2131236251;
    public static final int travel_has_arrival_content = 2131236252;
    public static final int travel_has_arrival_title = 2131236253;
    public static final int travel_i_roaming = 2131236254;
    public static final int travel_lifestyle_services = 2131236255;
    public static final int travel_lockscreen_tips = 2131236256;
    /**
     * The _rom_11 field is a distinct key with its own value, 2131236257, one above
     * travel_lockscreen_tips at 2131236256. Both exist side by side rather than one standing in
     * for the other.
     */
    public static final int travel_lockscreen_tips_rom_11 = 2131236257;
    public static final int travel_lockscreen_title = 2131236258;
    public static final int travel_navigation = 2131236259;
    public static final int travel_remind_card = 2131236260;
    public static final int travel_service = 2131236261;
    public static final int travel_taxi = 2131236262;
    public static final int travel_taxi_maidian_str = 2131236263;
    public static final int travel_trip = 2131236264;
    public static final int travel_trip_maidian_str = 2131236265;
    public static final int travel_unauthorized_hint = 2131236266;
    public static final int traveling_translator = 2131236267;
    public static final int trends_failed = 2131236268;
    public static final int trends_title = 2131236269;
    public static final int trigger_suggestion_island = 2131236270;
    public static final int trip_add_clothes = 2131236271;
    public static final int trip_add_clothes_water = 2131236272;
    public static final int trip_around_you = 2131236273;
    public static final int trip_check_no_forget = 2131236274;
    public static final int trip_destination_cold = 2131236275;
    public static final int trip_destination_hot = 2131236276;
    public static final int trip_explore_scene = 2131236277;
    public static final int trip_hava_fun = 2131236278;
    public static final int trip_higher_temp_reminder = 2131236279;
    public static final int trip_lower_temp_reminder = 2131236280;
    /**
     * The content1 to content4 and summary1 to summary3 fields occupy 2131236281 to 2131236287
     * with no gaps. For example, trip_main_summary1 is 2131236285, exactly one past
     * trip_main_content4 at 2131236284.
     */
    public static final int trip_main_content1 = 2131236281;
    public static final int trip_main_content2 = 2131236282;
    public static final int trip_main_content3 = 2131236283;
    public static final int trip_main_content4 = 2131236284;
    public static final int trip_main_summary1 = 2131236285;
    public static final int trip_main_summary2 = 2131236286;
    public static final int trip_main_summary3 = 2131236287;
    public static final int trip_practical_packing_list = 2131236288;
    public static final int trip_provide_strategy = 2131236289;
    public static final int trip_slow_have_fun = 2131236290;
    public static final int trip_station = 2131236291;
    public static final int trip_title = 2131236292;
    public static final int trip_to_city_check_no_forget = 2131236293;
    public static final int try_immediate = 2131236294;
    public static final int turn_off = 2131236295;
    public static final int turn_on = 2131236296;
    public static final int turn_on_smart_services = 2131236297;
    public static final int turn_on_smart_services_dialog_message = 2131236298;
    /**
     * Field names are kept exactly as written, odd spellings included. Java matches them
     * case-sensitively, so any caller must use the same spelling.
     */
    public static final int tuxigui = 2131236299;
    public static final int type_thanks = 2131236300;
    public static final int type_travel = 2131236301;
    public static final int uauth_main_text = 2131236302;
    /**
     * This block of 29 fields, 2131236303 through 2131236331, sits between uauth_main_text at
     * 2131236302 and unauthor_btn_placeholder at 2131236332 with no break in the numbering. Adding
     * a field inside it would need a value that no other field here already uses.
     */
    public static final int norsabex_ai_poll = 2131236303;
    public static final int norsabex_auth_dialog_alive = 2131236304;
    public static final int norsabex_auth_msg = 2131236305;
    public static final int norsabex_auth_title = 2131236306;
    public static final int norsabex_authority_hint = 2131236307;
    public static final int norsabex_card_state_tips = 2131236308;
    public static final int norsabex_click_to_history = 2131236309;
    public static final int norsabex_data_source = 2131236310;
    public static final int norsabex_desc = 2131236311;
    public static final int norsabex_dialog_title = 2131236312;
    public static final int norsabex_download_message = 2131236313;
    public static final int norsabex_download_title = 2131236314;
    /**
     * Within the privacy_desc fields, the order follows the spelled-out words rather than their
     * meaning: one is 2131236315, three is 2131236316 and two is 2131236317.
     */
    public static final int norsabex_privacy_desc_one = 2131236315;
    public static final int norsabex_privacy_desc_three = 2131236316;
    public static final int norsabex_privacy_desc_two = 2131236317;
    public static final int norsabex_privacy_sub_title = 2131236318;
    public static final int norsabex_privacy_title = 2131236319;
    public static final int norsabex_state_tips = 2131236320;
    public static final int norsabex_tips_service = 2131236321;
    public static final int norsabex_unauthorized_hint = 2131236322;
    public static final int norsabex_unauthorized_new_hint = 2131236323;
    public static final int norsabex_unbind_dialog_hint = 2131236324;
    /**
     * The _show variants take the value right after their base key. For example,
     * norsabex_unbind_push_message is 2131236325 and norsabex_unbind_push_message_show is
     * 2131236326.
     */
    public static final int norsabex_unbind_push_message = 2131236325;
    public static final int norsabex_unbind_push_message_show = 2131236326;
    public static final int norsabex_unbind_push_title = 2131236327;
    public static final int norsabex_unbind_push_title_show = 2131236328;
    public static final int norsabex_update_dialog_button = 2131236329;
    public static final int norsabex_update_dialog_title = 2131236330;
    public static final int norsabex_update_message = 2131236331;
    public static final int unauthor_btn_placeholder = 2131236332;
    public static final int unbind_alipay_dialog_tx = 2131236333;
    public static final int unbind_crgecent_tips = 2131236334;
    public static final int unbind_ctrip_dialog_tx = 2131236335;
    public static final int unbind_dialog_tx = 2131236336;
    public static final int unbind_heart_rate = 2131236337;
    public static final int unbind_railway12306_content = 2131236338;
    public static final int unbind_railway12306_title = 2131236339;
    public static final int unbind_tongcheng_dialog_tx = 2131236340;
    public static final int unbind_tongcheng_tips = 2131236341;
    /**
     * The numbering skips one value here: unbind_tongcheng_tips above holds 2131236341 and this
     * field holds 2131236343, so no field in this class carries 2131236342.
     */
    public static final int unlock_running = 2131236343;
    public static final int unregister_any_car_bluetooth_device = 2131236344;
    public static final int unregister_first_sport_event_listener = 2131236345;
    public static final int update_btn = 2131236346;
    public static final int update_content = 2131236347;
    public static final int update_data = 2131236348;
    public static final int update_title = 2131236349;
    public static final int update_xx_content = 2131236350;
    public static final int update_xx_title = 2131236351;
    public static final int upgrade_main_content = 2131236352;
    public static final int upgrade_main_summary = 2131236353;
    public static final int use_guide = 2131236354;
    public static final int use_skill = 2131236355;
    public static final int use_skill_report = 2131236356;
    public static final int use_skill_service_subtitle = 2131236357;
    public static final int use_today = 2131236358;
    public static final int used = 2131236359;
    public static final int user_agreement = 2131236360;
    public static final int user_contact = 2131236361;
    public static final int user_descwords_local_empty = 2131236362;
    public static final int user_descwords_server_empty = 2131236363;
    public static final int user_descwords_server_exception = 2131236364;
    public static final int user_feedback = 2131236365;
    public static final int user_height = 2131236366;
    public static final int user_history = 2131236367;
    public static final int user_info = 2131236368;
    public static final int user_infos = 2131236369;
    public static final int user_not_set = 2131236370;
    public static final int user_service_agreement = 2131236371;
    public static final int user_weight = 2131236372;
    /**
     * This name mixes upper and lower case, unlike its neighbours, but it still takes the next
     * value in sequence, 2131236373.
     */
    public static final int uvInfo = 2131236373;
    /**
     * The off and on fields differ only in their last word and take adjacent values, 2131236374
     * and 2131236375.
     */
    public static final int v7_preference_off = 2131236374;
    public static final int v7_preference_on = 2131236375;
    public static final int v_code_module_id = 2131236376;
    public static final int v_health = 2131236377;
    public static final int v_message = 2131236378;
    public static final int v_weather_reminder = 2131236379;
    public static final int v_weather_reminder_report = 2131236380;
    public static final int v_widget_open_syslocate = 2131236381;
    public static final int v_widget_open_syslocate_message = 2131236382;
    public static final int v_widget_tongcheng_guide = 2131236383;
    public static final int v_widget_tongcheng_guide_msg = 2131236384;
    public static final int value_notification_enter_from = 2131236385;
    public static final int values_xx = 2131236386;
    /**
     * The _os5 field is its own key at 2131236388, separate from the base lottiepath field at
     * 2131236387.
     */
    public static final int vblank_empty_icon_lottiepath = 2131236387;
    public static final int vblank_empty_icon_lottiepath_os5 = 2131236388;
    public static final int vblank_neterror_icon_lottiepath = 2131236389;
    public static final int vehicle_mounted = 2131236390;
    public static final int verify_dialog_title = 2131236391;
    public static final int version_default = 2131236392;
    public static final int video_service = 2131236393;
    public static final int video_service_report = 2131236394;
    public static final int video_service_subtitle = 2131236395;
    public static final int video_your_follow_tag = 2131236396;
    public static final int video_your_recommend_tag = 2131236397;
    public static final int view_all_comment = 2131236398;
    public static final int view_all_schedule = 2131236399;
    /**
     * A second single gap appears here: view_all_schedule holds 2131236399 and vipc_name holds
     * 2131236401, so 2131236400 is unassigned in this class.
     */
    public static final int vipc_name = 2131236401;
    public static final int visibility = 2131236402;
    public static final int vivo_about = 2131236403;
    public static final int vivo_about_version_default = 2131236404;
    public static final int vivo_car_app_is_not_upgrade = 2131236405;
    public static final int vivo_car_displaying = 2131236406;
    public static final int vivo_car_guide_button = 2131236407;
    public static final int vivo_car_guide_card_description = 2131236408;
    public static final int vivo_car_not_displaying = 2131236409;
    public static final int vivo_car_settings_message = 2131236410;
    public static final int vivo_car_type = 2131236411;
    public static final int vivo_car_unbound = 2131236412;
    public static final int vivo_car_upgrade_guide_button = 2131236413;
    public static final int vivo_car_upgrade_guide_description = 2131236414;
    public static final int vivo_car_upgrade_guide_type = 2131236415;
    public static final int vivo_car_upgrade_settings_message = 2131236416;
    public static final int vivo_express_service = 2131236417;
    public static final int vivo_keyguard_obrivik_fulfilled_success = 2131236418;
    /**
     * The privacy entries are ordered by the spelling of the number words, not by numeric meaning.
     * Eight is 2131236419, eighteen is 2131236420 and eighty is 2131236421, while one is
     * 2131236452 and two is 2131236506. A caller cannot reach the nth entry by adding n to a base
     * value. Each one has to be referenced by name.
     */
    public static final int vivo_privacy_eight = 2131236419;
    public static final int vivo_privacy_eighteen = 2131236420;
    public static final int vivo_privacy_eighty = 2131236421;
    public static final int vivo_privacy_eighty_one = 2131236422;
    public static final int vivo_privacy_eighty_three = 2131236423;
    public static final int vivo_privacy_eighty_two = 2131236424;
    public static final int vivo_privacy_eleven = 2131236425;
    public static final int vivo_privacy_fifty = 2131236426;
    public static final int vivo_privacy_fifty_eight = 2131236427;
    public static final int vivo_privacy_fifty_five = 2131236428;
    public static final int vivo_privacy_fifty_four = 2131236429;
    public static final int vivo_privacy_fifty_nine = 2131236430;
    public static final int vivo_privacy_fifty_one = 2131236431;
    public static final int vivo_privacy_fifty_seven = 2131236432;
    public static final int vivo_privacy_fifty_six = 2131236433;
    public static final int vivo_privacy_fifty_three = 2131236434;
    public static final int vivo_privacy_fifty_two = 2131236435;
    public static final int vivo_privacy_five = 2131236436;
    public static final int vivo_privacy_fiveteen = 2131236437;
    public static final int vivo_privacy_forty = 2131236438;
    public static final int vivo_privacy_forty_eight = 2131236439;
    public static final int vivo_privacy_forty_five = 2131236440;
    public static final int vivo_privacy_forty_four = 2131236441;
    public static final int vivo_privacy_forty_nine = 2131236442;
    public static final int vivo_privacy_forty_one = 2131236443;
    public static final int vivo_privacy_forty_seven = 2131236444;
    public static final int vivo_privacy_forty_six = 2131236445;
    public static final int vivo_privacy_forty_three = 2131236446;
    public static final int vivo_privacy_forty_two = 2131236447;
    public static final int vivo_privacy_four = 2131236448;
    public static final int vivo_privacy_fourteen = 2131236449;
    public static final int vivo_privacy_nine = 2131236450;
    public static final int vivo_privacy_nineteen = 2131236451;
    public static final int vivo_privacy_one = 2131236452;
    public static final int vivo_privacy_seven = 2131236453;
    public static final int vivo_privacy_seventeen = 2131236454;
    public static final int vivo_privacy_seventy = 2131236455;
    public static final int vivo_privacy_seventy_eight = 2131236456;
    public static final int vivo_privacy_seventy_five = 2131236457;
    public static final int vivo_privacy_seventy_four = 2131236458;
    public static final int vivo_privacy_seventy_nine = 2131236459;
    /**
     * The _message fields come straight after their base key. seventy_nine is 2131236459 and
     * seventy_nine_message is 2131236460, and the same holds for seventy_one, sixty_seven and
     * title.
     */
    public static final int vivo_privacy_seventy_nine_message = 2131236460;
    public static final int vivo_privacy_seventy_one = 2131236461;
    public static final int vivo_privacy_seventy_one_message = 2131236462;
    public static final int vivo_privacy_seventy_seven = 2131236463;
    public static final int vivo_privacy_seventy_six = 2131236464;
    public static final int vivo_privacy_seventy_three = 2131236465;
    public static final int vivo_privacy_seventy_two = 2131236466;
    public static final int vivo_privacy_six = 2131236467;
    public static final int vivo_privacy_sixteen = 2131236468;
    public static final int vivo_privacy_sixty = 2131236469;
    public static final int vivo_privacy_sixty_eight = 2131236470;
    public static final int vivo_privacy_sixty_five = 2131236471;
    public static final int vivo_privacy_sixty_four = 2131236472;
    public static final int vivo_privacy_sixty_nine = 2131236473;
    public static final int vivo_privacy_sixty_one = 2131236474;
    public static final int vivo_privacy_sixty_seven = 2131236475;
    public static final int vivo_privacy_sixty_seven_message = 2131236476;
    public static final int vivo_privacy_sixty_six = 2131236477;
    public static final int vivo_privacy_sixty_three = 2131236478;
    public static final int vivo_privacy_sixty_two = 2131236479;
    public static final int vivo_privacy_ten = 2131236480;
    public static final int vivo_privacy_thirteen = 2131236481;
    public static final int vivo_privacy_thirty = 2131236482;
    public static final int vivo_privacy_thirty_eight = 2131236483;
    public static final int vivo_privacy_thirty_five = 2131236484;
    public static final int vivo_privacy_thirty_four = 2131236485;
    public static final int vivo_privacy_thirty_nine = 2131236486;
    public static final int vivo_privacy_thirty_one = 2131236487;
    public static final int vivo_privacy_thirty_seven = 2131236488;
    public static final int vivo_privacy_thirty_six = 2131236489;
    public static final int vivo_privacy_thirty_three = 2131236490;
    public static final int vivo_privacy_thirty_two = 2131236491;
    public static final int vivo_privacy_three = 2131236492;
    /**
     * The title and title_message fields sit inside the numbered privacy run, at 2131236493 and
     * 2131236494, because of the same alphabetical ordering.
     */
    public static final int vivo_privacy_title = 2131236493;
    public static final int vivo_privacy_title_message = 2131236494;
    public static final int vivo_privacy_twelve = 2131236495;
    public static final int vivo_privacy_twenty = 2131236496;
    public static final int vivo_privacy_twenty_eight = 2131236497;
    public static final int vivo_privacy_twenty_five = 2131236498;
    public static final int vivo_privacy_twenty_four = 2131236499;
    public static final int vivo_privacy_twenty_nine = 2131236500;
    public static final int vivo_privacy_twenty_one = 2131236501;
    public static final int vivo_privacy_twenty_seven = 2131236502;
    public static final int vivo_privacy_twenty_six = 2131236503;
    public static final int vivo_privacy_twenty_three = 2131236504;
    public static final int vivo_privacy_twenty_two = 2131236505;
    /**
     * privacy_two, at 2131236506, is the last of the numbered privacy entries and also the highest
     * of them, even though its number word is among the lowest.
     */
    public static final int vivo_privacy_two = 2131236506;
    public static final int vivo_private_policy = 2131236507;
    public static final int vivo_settings_watch_tip = 2131236508;
    public static final int vivo_share = 2131236509;
    public static final int vivo_share_desc_text1 = 2131236510;
    public static final int vivo_share_desc_text2 = 2131236511;
    public static final int vivo_share_desc_text3 = 2131236512;
    public static final int vivo_share_desc_text4 = 2131236513;
    public static final int vivo_shortcut_payscan_wechatII_pay = 2131236514;
    public static final int vivo_shortcut_payscan_wechatII_scan = 2131236515;
    public static final int vivo_smartshot = 2131236516;
    public static final int vivo_smartshot_detail_desc = 2131236517;
    public static final int vivo_super_x_train_no = 2131236518;
    public static final int vivo_tws_setting = 2131236519;
    public static final int vivo_tws_tips = 2131236520;
    /**
     * This is the largest jump in the class. The field above holds 2131236520 and this one holds
     * 2131236616, leaving the 95 values from 2131236521 to 2131236615 without a field here. From
     * this point, values rise by one again apart from two single skips further down.
     */
    public static final int vivo_watch_text = 2131236616;
    public static final int vivo_wifi_tips = 2131236617;
    /**
     * The name keeps its spelling as written, and callers must match it exactly. The value,
     * 2131236618, continues the run.
     */
    public static final int vlidity_period = 2131236618;
    public static final int voice = 2131236619;
    public static final int voice_answer_calls_tip = 2131236620;
    public static final int voice_choose = 2131236621;
    public static final int voice_command_tips = 2131236622;
    public static final int voice_control = 2131236623;
    public static final int voice_cycling_count_down_start_running = 2131236624;
    public static final int voice_cycling_keep = 2131236625;
    public static final int voice_cycling_pause = 2131236626;
    public static final int voice_cycling_stop = 2131236627;
    public static final int voice_demo = 2131236628;
    public static final int voice_ignore_calls_tip = 2131236629;
    public static final int voice_navigation = 2131236630;
    public static final int voice_reject_calls_tip = 2131236631;
    /**
     * The voice_sport fields take consecutive values from 2131236632 to 2131236646. The hour,
     * minute and second fields sit together at 2131236643 to 2131236645.
     */
    public static final int voice_sport_count_down_start_running = 2131236632;
    public static final int voice_sport_cycling = 2131236633;
    public static final int voice_sport_cycling_speed = 2131236634;
    public static final int voice_sport_keep = 2131236635;
    public static final int voice_sport_low_power = 2131236636;
    public static final int voice_sport_lowest_power = 2131236637;
    public static final int voice_sport_pause = 2131236638;
    public static final int voice_sport_run = 2131236639;
    public static final int voice_sport_run_speed = 2131236640;
    public static final int voice_sport_run_time = 2131236641;
    public static final int voice_sport_stop = 2131236642;
    public static final int voice_sport_time_hour = 2131236643;
    public static final int voice_sport_time_minute = 2131236644;
    public static final int voice_sport_time_second = 2131236645;
    public static final int voice_sport_unit = 2131236646;
    public static final int voice_telephone_desc = 2131236647;
    public static final int voice_tips = 2131236648;
    public static final int voice_weixin = 2131236649;
    public static final int voice_weixin_exit_switch = 2131236650;
    /**
     * Another single skip: the field above holds 2131236650 and this one holds 2131236652, so
     * 2131236651 has no field in this class.
     */
    public static final int voice_weixin_setting = 2131236652;
    public static final int waiting_departure = 2131236653;
    public static final int waiting_gps = 2131236654;
    public static final int waitlist_fulfilled_success = 2131236655;
    public static final int wake_up_setting = 2131236656;
    public static final int wake_up_tips_message = 2131236657;
    public static final int walk = 2131236658;
    /**
     * The last skip in the main run: walk holds 2131236658 and warm_up holds 2131236660, so
     * 2131236659 is unassigned.
     */
    public static final int warm_up = 2131236660;
    public static final int watch = 2131236661;
    public static final int weak_gps = 2131236662;
    public static final int weak_signal_tips = 2131236663;
    public static final int weak_signal_unable_get_location = 2131236664;
    public static final int weather = 2131236665;
    public static final int weather_alert = 2131236666;
    public static final int weather_card_title = 2131236667;
    /**
     * This variant of the card title is a separate constant, 2131236668, next to
     * weather_card_title at 2131236667.
     */
    public static final int weather_card_title_mirafen = 2131236668;
    public static final int weather_category_text = 2131236669;
    public static final int weather_city = 2131236670;
    public static final int weather_day = 2131236671;
    public static final int weather_destination = 2131236672;
    public static final int weather_detail = 2131236673;
    public static final int weather_info = 2131236674;
    public static final int weather_month = 2131236675;
    public static final int weather_notranslate_air = 2131236676;
    public static final int weather_notranslate_alert = 2131236677;
    public static final int weather_publish_alert = 2131236678;
    public static final int weather_publish_content = 2131236679;
    public static final int weather_rainfall_content = 2131236680;
    public static final int weather_rainfall_title = 2131236681;
    public static final int weather_remind_service_subtitle = 2131236682;
    public static final int weather_remind_service_subtitle1 = 2131236683;
    public static final int weather_reminder = 2131236684;
    public static final int weather_rules = 2131236685;
    public static final int weather_temp_diff_cooling_title = 2131236686;
    public static final int weather_temp_diff_heating_title = 2131236687;
    public static final int weather_temp_diff_higher_title = 2131236688;
    /**
     * This is the highest value in the class, 2131236689. Any new field that extends the run past
     * it would start at 2131236690 to keep every value distinct.
     */
    public static final int weather_temp_diff_lower_title = 2131236689;

    /**
     * Although it comes after the highest value, this block holds 2131236200 to 2131236216, which
     * sits just below train_service at the top. Java gives no meaning to where a field appears in
     * the file, only to its name and value.
     */
    public static final int train_gate = 2131236200;
    public static final int train_gate_new = 2131236201;
    public static final int train_hint_item_seat = 2131236202;
    public static final int train_later = 2131236203;
    public static final int train_notification_content = 2131236204;
    public static final int train_notification_title = 2131236205;
    public static final int train_number = 2131236206;
    public static final int train_outage_state = 2131236207;
    public static final int train_passenger = 2131236208;
    public static final int train_pending_travel = 2131236209;
    public static final int train_scheduled_arrival = 2131236210;
    public static final int train_scheduled_departure = 2131236211;
    public static final int train_seat = 2131236212;
    public static final int train_seat_card = 2131236213;
    public static final int train_seat_card_name = 2131236214;
    public static final int train_seat_num = 2131236215;
    /**
     * This field, at 2131236216, is immediately followed numerically by train_service at
     * 2131236217, so this block and the first run join with no gap.
     */
    public static final int train_seat_number = 2131236216;

    /**
     * The lowest values in the class start here at 2131236187. The block ends at 2131236199, one
     * below train_gate at 2131236200, so together with the blocks above it forms an unbroken run
     * from 2131236187 to 2131236341.
     */
    public static final int train_card_talkback_arrive = 2131236187;
    public static final int train_card_talkback_departure = 2131236188;
    public static final int train_card_talkback_trip_time = 2131236189;
    public static final int train_card_tips_guide = 2131236190;
    public static final int train_card_title_company = 2131236191;
    public static final int train_card_widget_guide = 2131236192;
    /**
     * The name is kept exactly as written, with its odd spelling. Its value, 2131236193, sits in
     * sequence between train_card_widget_guide and the two main/second title fields.
     */
    public static final int train_crgecentl_source = 2131236193;
    public static final int train_ctrip_main_title = 2131236194;
    public static final int train_ctrip_second_title = 2131236195;
    public static final int train_depart = 2131236196;
    /**
     * This seasonal departure field is its own constant at 2131236197, placed between train_depart
     * at 2131236196 and train_departure at 2131236198 by its alphabetical position.
     */
    public static final int train_depart_happy_spring_festival = 2131236197;
    public static final int train_departure = 2131236198;
    /**
     * This is the last field in the file but not the last in numeric order. Its value, 2131236199,
     * is the highest of this final block, directly below train_gate at 2131236200.
     */
    public static final int train_departure_reminder = 2131236199;
}
