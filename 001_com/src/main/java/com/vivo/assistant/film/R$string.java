/*
 * Maps string resource names to fixed int IDs, which Android code passes to calls such as
 * Context.getString or Resources.getText to load the text for the current locale. The class has no
 * state and no methods. Every member is a public static final int set from a literal, so each one
 * is a compile-time constant that javac copies into the code that reads it. Callers therefore hold
 * only the numbers at run time. Each number must match an entry in the app's packaged resource
 * table, or the lookup throws Resources.NotFoundException.
 */
package com.vivo.assistant.film;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance carries nothing: every member is static and is read as
 * R$string.name. Because the members are constants, changing a value here has no effect on already
 * compiled callers until they are rebuilt, since they keep the old number they inlined.
 */
public final class R$string {
        /**
         * This entry is out of value order. Its value 2131233416 falls between
         * movie_service_subtitle (2131233415) and msg_dialog_check_device_status (2131233417),
         * further down. Anyone scanning the list in sequence to find which name owns a given ID
         * must search the whole class, not stop at the first larger value.
         */
        public static final int movie_title = 2131233416;
        /**
         * These two sit out of place as well. Their values, 2131233657 and 2131233658, fill the
         * step between notification_expiring_coupon (2131233656) and notification_flight_title
         * (2131233659), lower down. A tool that lists these IDs in value order has to sort them
         * first rather than trust the order of the lines.
         */
        public static final int notification_film_label = 2131233657;
        public static final int notification_film_title = 2131233658;
                /**
                 * From here the values mostly rise by one per line: magnet_setting_full_toast is
                 * 2131233261, magnet_sticker_guide_text 2131233262, and main_page 2131233268. The
                 * step of one holds only within runs, not across the whole class. So an ID should
                 * always be taken by its constant name, never computed by adding an offset to a
                 * neighbour.
                 */
                public static final int magnet_setting_full_toast = 2131233261;
        public static final int magnet_sticker_guide_text = 2131233262;
        public static final int magnet_stickers_bubble_guide_text = 2131233263;
        public static final int magnet_text = 2131233264;
        public static final int main_about_string = 2131233265;
        public static final int main_activity_show_text_one = 2131233266;
        public static final int main_activity_show_text_two = 2131233267;
        public static final int main_page = 2131233268;
        /**
         * Each numbered variant is a separate constant with its own text. Stepping by one from
         * goodafternoon1 (2131233269) gives 2131233270, which is goodafternoon2. One more step
         * gives 2131233271, which is goodmorning1, not a third afternoon variant. Code that picks
         * among variants by offset would silently load text from a different group.
         */
        public static final int main_page_goodafternoon1 = 2131233269;
        public static final int main_page_goodafternoon2 = 2131233270;
        public static final int main_page_goodmorning1 = 2131233271;
        public static final int main_page_goodmorning2 = 2131233272;
        public static final int main_page_goodnight = 2131233273;
        public static final int main_point_show_all = 2131233274;
        public static final int main_point_show_all_new = 2131233275;
        public static final int main_setting_add_widget_title = 2131233276;
        public static final int main_setting_close_ai_dialog_content = 2131233277;
        public static final int main_setting_close_ai_dialog_content_small_y = 2131233278;
        /**
         * The eight main_setting_point_*_desc values run without a break from 2131233279 to
         * 2131233286. A loop over that range would visit exactly these eight, but only while the
         * values stay as written here. Naming each constant keeps callers correct if the values
         * shift.
         */
        public static final int main_setting_point_all_desc = 2131233279;
        public static final int main_setting_point_component_desc = 2131233280;
        public static final int main_setting_point_desktop_desc = 2131233281;
        public static final int main_setting_point_headset_desc = 2131233282;
        public static final int main_setting_point_island_desc = 2131233283;
        public static final int main_setting_point_mounted_desc = 2131233284;
        public static final int main_setting_point_notice_desc = 2131233285;
        public static final int main_setting_point_watch_desc = 2131233286;
        public static final int main_setting_report_name = 2131233287;
        public static final int make_a_call = 2131233288;
        public static final int male = 2131233289;
        public static final int mall_notification_content = 2131233290;
        public static final int mall_notification_title = 2131233291;
        public static final int manage = 2131233292;
        public static final int manage_mobile_number = 2131233293;
        public static final int manage_stickers = 2131233294;
        public static final int manager_phone_number_placeholder = 2131233295;
        public static final int manual = 2131233296;
        /**
         * The twenty material_* entries form one unbroken run, from 2131233297
         * (material_clock_display_divider) to 2131233316
         * (material_timepicker_text_input_mode_description). The next value, 2131233317, already
         * belongs to max_select_common_app, so the run's end is not marked by any gap.
         */
        public static final int material_clock_display_divider = 2131233297;
        public static final int material_clock_toggle_content_description = 2131233298;
        public static final int material_hour_selection = 2131233299;
        public static final int material_hour_suffix = 2131233300;
        public static final int material_minute_selection = 2131233301;
        public static final int material_minute_suffix = 2131233302;
        public static final int material_motion_easing_accelerated = 2131233303;
        public static final int material_motion_easing_decelerated = 2131233304;
        public static final int material_motion_easing_emphasized = 2131233305;
        public static final int material_motion_easing_linear = 2131233306;
        public static final int material_motion_easing_standard = 2131233307;
        public static final int material_slider_range_end = 2131233308;
        public static final int material_slider_range_start = 2131233309;
        public static final int material_timepicker_am = 2131233310;
        public static final int material_timepicker_clock_mode_description = 2131233311;
        public static final int material_timepicker_hour = 2131233312;
        public static final int material_timepicker_minute = 2131233313;
        public static final int material_timepicker_pm = 2131233314;
        public static final int material_timepicker_select_time = 2131233315;
        public static final int material_timepicker_text_input_mode_description = 2131233316;
        /**
         * max_select_common_app is 2131233317 and the next constant, meeting, is 2131233319. No
         * constant in this class holds 2131233318. Adding one to max_select_common_app therefore
         * yields a number with no name here, and loading it may fail with
         * Resources.NotFoundException.
         */
        public static final int max_select_common_app = 2131233317;
        /**
         * The meeting_* names run from 2131233319 to 2131233337, and close names such as
         * meeting_cancel, meeting_cancel_simple and meeting_canceled each hold a distinct value.
         * Being distinct compile-time constants, they can appear together as case labels in one
         * switch without a duplicate-label error. Giving two of them the same value would break
         * such a switch at compile time.
         */
        public static final int meeting = 2131233319;
        public static final int meeting_cancel = 2131233320;
        public static final int meeting_cancel_simple = 2131233321;
        public static final int meeting_canceled = 2131233322;
        public static final int meeting_change = 2131233323;
        public static final int meeting_change_simple = 2131233324;
        public static final int meeting_changed = 2131233325;
        public static final int meeting_conflict_simple = 2131233326;
        public static final int meeting_conflicted = 2131233327;
        public static final int meeting_convener = 2131233328;
        public static final int meeting_feedback_declare1 = 2131233329;
        public static final int meeting_feedback_declare2 = 2131233330;
        public static final int meeting_feedback_declare3 = 2131233331;
        public static final int meeting_has_changed = 2131233332;
        public static final int meeting_notification = 2131233333;
        public static final int meeting_place = 2131233334;
        public static final int meeting_status = 2131233335;
        public static final int meeting_title = 2131233336;
        public static final int meeting_topic = 2131233337;
        public static final int merge_meeting_info_to_schedules = 2131233338;
        public static final int merge_meetings_notification = 2131233339;
        public static final int merge_meetings_to_schedules = 2131233340;
        public static final int merge_meetings_to_schedules_content = 2131233341;
        public static final int miaogui = 2131233342;
        public static final int miaozhan = 2131233343;
        public static final int midautumn_festival_travel_rush_remind = 2131233344;
        public static final int midautumn_festival_travel_rush_remind_title = 2131233345;
        public static final int miguan = 2131233346;
        public static final int miguanchaoshi = 2131233347;
        public static final int mini_games = 2131233348;
        public static final int mins = 2131233349;
        public static final int mins_ago = 2131233350;
        public static final int minute = 2131233351;
        public static final int minutes_after_start = 2131233352;
        public static final int mms = 2131233353;
        public static final int mobile_navigation = 2131233354;
        public static final int mode_donotdisturb = 2131233355;
        public static final int mode_off = 2131233356;
        public static final int mode_on = 2131233357;
        public static final int mode_personal = 2131233358;
        public static final int mode_read = 2131233359;
        public static final int mode_sleep = 2131233360;
        public static final int mode_sport = 2131233361;
        public static final int mode_work = 2131233362;
        public static final int month_format = 2131233363;
        public static final int more_city_detail = 2131233364;
        public static final int more_content = 2131233365;
        public static final int more_game = 2131233366;
        /**
         * The numeric suffix does not match the value offset. answer_string_0 is 2131233367, and
         * 2131233367 + 2 = 2131233369, which is answer_string_10, not answer_string_2
         * (2131233378). The values follow the text order of the names, where "10" sorts before
         * "2". Picking the nth answer by adding n to answer_string_0 therefore loads the wrong
         * text.
         */
        public static final int more_help_answer_string_0 = 2131233367;
        public static final int more_help_answer_string_1 = 2131233368;
        public static final int more_help_answer_string_10 = 2131233369;
        public static final int more_help_answer_string_11 = 2131233370;
        public static final int more_help_answer_string_12 = 2131233371;
        public static final int more_help_answer_string_13 = 2131233372;
        public static final int more_help_answer_string_14 = 2131233373;
        /**
         * Here the run steps from answer_string_14 (2131233373) straight to answer_string_16
         * (2131233375). No answer constant holds 2131233374, so the offset between two answer IDs
         * is not a count of entries between them.
         */
        public static final int more_help_answer_string_16 = 2131233375;
        public static final int more_help_answer_string_17 = 2131233376;
        public static final int more_help_answer_string_18 = 2131233377;
        public static final int more_help_answer_string_2 = 2131233378;
        public static final int more_help_answer_string_3 = 2131233379;
        public static final int more_help_answer_string_4 = 2131233380;
        public static final int more_help_answer_string_5 = 2131233381;
        public static final int more_help_answer_string_6 = 2131233382;
        public static final int more_help_answer_string_7 = 2131233383;
        public static final int more_help_answer_string_8 = 2131233384;
        public static final int more_help_answer_string_9 = 2131233385;
        /**
         * Questions and answers do not line up by offset. answer_string_16 minus answer_string_0
         * is 2131233375 − 2131233367 = 8, but question_string_16 minus question_string_0 is
         * 2131233393 − 2131233386 = 7. Pairing a question with its answer by the same offset from
         * each base would therefore match the wrong entries. Each pair must be joined by name.
         */
        public static final int more_help_question_string_0 = 2131233386;
        public static final int more_help_question_string_1 = 2131233387;
        public static final int more_help_question_string_10 = 2131233388;
        public static final int more_help_question_string_11 = 2131233389;
        public static final int more_help_question_string_12 = 2131233390;
        public static final int more_help_question_string_13 = 2131233391;
        public static final int more_help_question_string_14 = 2131233392;
        public static final int more_help_question_string_16 = 2131233393;
        public static final int more_help_question_string_17 = 2131233394;
        public static final int more_help_question_string_18 = 2131233395;
        public static final int more_help_question_string_2 = 2131233396;
        public static final int more_help_question_string_3 = 2131233397;
        public static final int more_help_question_string_4 = 2131233398;
        public static final int more_help_question_string_5 = 2131233399;
        public static final int more_help_question_string_6 = 2131233400;
        public static final int more_help_question_string_7 = 2131233401;
        /**
         * question_string_9 is 2131233402, directly after question_string_7 (2131233401). Adding
         * the suffix to the base gives 2131233386 + 9 = 2131233395, which is question_string_18.
         * This is one more case where the suffix is not a position.
         */
        public static final int more_help_question_string_9 = 2131233402;
        /**
         * The three sub_title entries are contiguous, at 2131233403, 2131233404 and 2131233405.
         * They are followed by more_jovi at 2131233406, so a range check that stops at 2131233405
         * covers exactly these three.
         */
        public static final int more_help_sub_title_0 = 2131233403;
        public static final int more_help_sub_title_1 = 2131233404;
        public static final int more_help_sub_title_2 = 2131233405;
        public static final int more_jovi = 2131233406;
        public static final int more_routeline = 2131233407;
        public static final int more_service = 2131233408;
        public static final int more_settings = 2131233409;
        public static final int more_wlan = 2131233410;
        public static final int morning = 2131233411;
        public static final int morning_meeting = 2131233412;
        public static final int motion_steps_description = 2131233413;
        public static final int motion_steps_num = 2131233414;
        public static final int movie_service_subtitle = 2131233415;
        /**
         * msg_dialog_* resumes the value sequence right after movie_title (2131233416), which is
         * declared at the top of the class, at 2131233417 through 2131233420.
         */
        public static final int msg_dialog_check_device_status = 2131233417;
        public static final int msg_dialog_enable_bluetooth = 2131233418;
        public static final int msg_dialog_error_firmware = 2131233419;
        public static final int msg_dialog_error_other = 2131233420;
        /**
         * The mtrl_* names form one unbroken run of 36 values, from 2131233421 to 2131233456
         * (mtrl_timepicker_confirm). The count equals the span: 2131233456 − 2131233421 + 1 = 36.
         */
        public static final int mtrl_badge_numberless_content_description = 2131233421;
        public static final int mtrl_chip_close_icon_content_description = 2131233422;
        public static final int mtrl_exceed_max_badge_number_content_description = 2131233423;
        public static final int mtrl_exceed_max_badge_number_suffix = 2131233424;
        public static final int mtrl_picker_a11y_next_month = 2131233425;
        public static final int mtrl_picker_a11y_prev_month = 2131233426;
        public static final int mtrl_picker_announce_current_selection = 2131233427;
        public static final int mtrl_picker_cancel = 2131233428;
        public static final int mtrl_picker_confirm = 2131233429;
        public static final int mtrl_picker_date_header_selected = 2131233430;
        public static final int mtrl_picker_date_header_title = 2131233431;
        public static final int mtrl_picker_date_header_unselected = 2131233432;
        public static final int mtrl_picker_day_of_week_column_header = 2131233433;
        public static final int mtrl_picker_invalid_format = 2131233434;
        public static final int mtrl_picker_invalid_format_example = 2131233435;
        public static final int mtrl_picker_invalid_format_use = 2131233436;
        public static final int mtrl_picker_invalid_range = 2131233437;
        public static final int mtrl_picker_navigate_to_year_description = 2131233438;
        public static final int mtrl_picker_out_of_range = 2131233439;
        public static final int mtrl_picker_range_header_only_end_selected = 2131233440;
        public static final int mtrl_picker_range_header_only_start_selected = 2131233441;
        public static final int mtrl_picker_range_header_selected = 2131233442;
        public static final int mtrl_picker_range_header_title = 2131233443;
        public static final int mtrl_picker_range_header_unselected = 2131233444;
        public static final int mtrl_picker_save = 2131233445;
        public static final int mtrl_picker_text_input_date_hint = 2131233446;
        public static final int mtrl_picker_text_input_date_range_end_hint = 2131233447;
        public static final int mtrl_picker_text_input_date_range_start_hint = 2131233448;
        public static final int mtrl_picker_text_input_day_abbr = 2131233449;
        public static final int mtrl_picker_text_input_month_abbr = 2131233450;
        public static final int mtrl_picker_text_input_year_abbr = 2131233451;
        public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131233452;
        public static final int mtrl_picker_toggle_to_day_selection = 2131233453;
        public static final int mtrl_picker_toggle_to_text_input_mode = 2131233454;
        public static final int mtrl_picker_toggle_to_year_selection = 2131233455;
        public static final int mtrl_timepicker_confirm = 2131233456;
        /**
         * From music_play_main_content (2131233457) to myself_title (2131233472) the values again
         * rise by one per line. That gives sixteen constants over sixteen values.
         */
        public static final int music_play_main_content = 2131233457;
        public static final int music_play_main_summary = 2131233458;
        public static final int music_play_title = 2131233459;
        public static final int music_running = 2131233460;
        public static final int must_have_four = 2131233461;
        public static final int must_have_one = 2131233462;
        public static final int my_car = 2131233463;
        public static final int my_car_key_unbound = 2131233464;
        public static final int my_express = 2131233465;
        public static final int my_express_tips = 2131233466;
        public static final int my_goal = 2131233467;
        public static final int my_location = 2131233468;
        public static final int my_schedule_title = 2131233469;
        public static final int my_skin = 2131233470;
        public static final int my_target = 2131233471;
        public static final int myself_title = 2131233472;
        public static final int nationalday_festival_travel_rush_remind = 2131233473;
        public static final int nationalday_festival_travel_rush_remind_title = 2131233474;
        public static final int navigation = 2131233475;
        public static final int navigation_car = 2131233476;
        public static final int navigation_erro_network = 2131233477;
        public static final int near_power_remind_service_subtitle = 2131233478;
        public static final int near_station = 2131233479;
        public static final int near_subway = 2131233480;
        public static final int near_subway_new = 2131233481;
        /**
         * nearby is 2131233482 and the next constant, nearby_end_station_tip, is 2131233484. No
         * name here holds 2131233483, so the two are not adjacent in value.
         */
        public static final int nearby = 2131233482;
                public static final int nearby_end_station_tip = 2131233484;
        public static final int nearby_express_capsuleContent = 2131233485;
        public static final int nearby_express_n_cainiao = 2131233486;
        public static final int nearby_parking_lot = 2131233487;
        public static final int nearby_pickup_reminder = 2131233488;
        public static final int nearby_pickup_reminder_tips = 2131233489;
        public static final int nearby_power_bank_tips = 2131233490;
        public static final int nearby_power_bank_tips_desc = 2131233491;
        public static final int nearby_power_bank_tips_report = 2131233492;
        public static final int nearby_power_bank_tipsnotification_unauthorized_tips = 2131233493;
        public static final int nearby_power_bank_tipsnotification_unauthorized_tips_new = 2131233494;
        public static final int nearby_service = 2131233495;
        public static final int nearby_service_summary = 2131233496;
        public static final int nearby_station_activity_title = 2131233497;
        public static final int nearby_station_data_tip = 2131233498;
        public static final int nearby_station_dialog_title = 2131233499;
        public static final int nearby_station_line_arrival_time = 2131233500;
        public static final int nearby_station_line_message = 2131233501;
        public static final int nearby_station_no_select_station_toast = 2131233502;
        public static final int necessary_permissions = 2131233503;
        public static final int net_error_tip = 2131233504;
        public static final int net_flight_status_alternate = 2131233505;
        /**
         * The seven net_flight_status_* values run from 2131233505 to 2131233511 in the
         * alphabetical order of their suffixes. Their numeric order says nothing about what the
         * statuses mean. A lookup table from some status to one of these should name each constant
         * rather than index from net_flight_status_alternate.
         */
        public static final int net_flight_status_arrive = 2131233506;
        public static final int net_flight_status_cancel = 2131233507;
        public static final int net_flight_status_delay = 2131233508;
        public static final int net_flight_status_plan = 2131233509;
        public static final int net_flight_status_return = 2131233510;
        public static final int net_flight_status_take_off = 2131233511;
        public static final int network_abnormal_try_again = 2131233512;
        public static final int network_content = 2131233513;
        public static final int network_error_tip_content = 2131233514;
        public static final int network_exception_hint = 2131233515;
        public static final int network_exception_hint_toast = 2131233516;
        public static final int network_not_connected_hint = 2131233517;
        public static final int network_not_connected_hint_toast = 2131233518;
        public static final int network_not_good = 2131233519;
        public static final int network_set_up = 2131233520;
        public static final int new_agenda_remind_title = 2131233521;
        public static final int new_permission_tips = 2131233522;
        public static final int new_permission_tips_open = 2131233523;
        public static final int new_schedule = 2131233524;
        public static final int newyear_festival_travel_rush_remind = 2131233525;
        public static final int newyear_festival_travel_rush_remind_title = 2131233526;
        public static final int next_agenda_title = 2131233527;
        public static final int next_day_schedule = 2131233528;
        public static final int next_target = 2131233529;
        public static final int night = 2131233530;
        public static final int night_mode_switch_off = 2131233531;
        public static final int night_mode_switch_on = 2131233532;
        public static final int no_alipay_tip = 2131233533;
        public static final int no_application_running_data = 2131233534;
        public static final int no_card_tips = 2131233535;
        public static final int no_city_choose = 2131233536;
        public static final int no_collect = 2131233537;
        public static final int no_data = 2131233538;
        public static final int no_data_get = 2131233539;
        /**
         * no_event_tips is 2131233540 and no_game_video is 2131233543. Neither 2131233541 nor
         * 2131233542 has a name in this class.
         */
        public static final int no_event_tips = 2131233540;
                public static final int no_game_video = 2131233543;
        public static final int no_history_tips = 2131233544;
        public static final int no_limite_driving = 2131233545;
        public static final int no_locate_permission_unable_get_location = 2131233546;
        public static final int no_map_install = 2131233547;
        public static final int no_more_courses = 2131233548;
        public static final int no_more_inquiries = 2131233549;
        public static final int no_more_schedules = 2131233550;
        public static final int no_more_service = 2131233551;
        public static final int no_more_service_tips = 2131233552;
        public static final int no_nearby_pickup_reminder_tips = 2131233553;
        public static final int no_network = 2131233554;
        public static final int no_network_hint = 2131233555;
        public static final int no_network_unable_get_location = 2131233556;
        public static final int no_other_schedules = 2131233557;
        public static final int no_reminders_but_on_workday = 2131233558;
        public static final int no_search_event_tips = 2131233559;
        public static final int no_set = 2131233560;
        public static final int no_sport_records = 2131233561;
        public static final int no_sport_records_ride = 2131233562;
        public static final int no_sport_records_run = 2131233563;
        public static final int no_support_map_please_choose = 2131233564;
        public static final int no_task_this_week = 2131233565;
        /**
         * The no_translate_* entries span 2131233566 to 2131233638, a width of 73 values, but hold
         * only 57 constants. The skips are 2131233573 to 2131233575, 2131233585 to 2131233588,
         * 2131233589 to 2131233594, 2131233603 to 2131233605, 2131233605 to 2131233611, 2131233614
         * to 2131233616, and 2131233625 to 2131233628. Counting or indexing across the block by
         * value therefore does not match counting lines.
         */
        public static final int no_translate_PKX = 2131233566;
        public static final int no_translate_application_suggestion_module = 2131233567;
        public static final int no_translate_bbk_lock = 2131233568;
        public static final int no_translate_being_grabbed_eagerly = 2131233569;
        public static final int no_translate_biz_bottom_grid_mount_hint = 2131233570;
        public static final int no_translate_book_flight_train_ticket = 2131233571;
        public static final int no_translate_cainiao_express = 2131233572;
        public static final int no_translate_calculator = 2131233573;
                public static final int no_translate_checkbox_cancel = 2131233575;
        public static final int no_translate_checkbox_confirm = 2131233576;
        public static final int no_translate_china_auth_title = 2131233577;
        public static final int no_translate_click_see_more = 2131233578;
        public static final int no_translate_crg_auth_content = 2131233579;
        public static final int no_translate_crg_auth_content_new = 2131233580;
        public static final int no_translate_crg_auth_title = 2131233581;
        public static final int no_translate_current_performance = 2131233582;
        public static final int no_translate_ding_attendance = 2131233583;
        public static final int no_translate_dy_express = 2131233584;
        public static final int no_translate_easy_calculation_title = 2131233585;
                        public static final int no_translate_fengchao_express = 2131233588;
        public static final int no_translate_flow_service_title = 2131233589;
                public static final int no_translate_grab_tickets = 2131233594;
        public static final int no_translate_grabbed_start = 2131233595;
        public static final int no_translate_hotel_nearby = 2131233596;
        public static final int no_translate_hotel_suggest = 2131233597;
        public static final int no_translate_iroaming = 2131233598;
        public static final int no_translate_island_new_agenda = 2131233599;
        public static final int no_translate_manager_phone = 2131233600;
        public static final int no_translate_more_cheap_hotels = 2131233601;
        public static final int no_translate_my_location = 2131233602;
        public static final int no_translate_next_day_schedule = 2131233603;
                public static final int no_translate_performance = 2131233605;
                public static final int no_translate_prepare_to_grab = 2131233611;
        public static final int no_translate_recent_agenda = 2131233612;
        public static final int no_translate_recommend_app_scope = 2131233613;
        public static final int no_translate_record = 2131233614;
                public static final int no_translate_sf_express = 2131233616;
        public static final int no_translate_showstart_content_onehour = 2131233617;
        public static final int no_translate_showstart_content_start = 2131233618;
        public static final int no_translate_showstart_content_tenmin = 2131233619;
        public static final int no_translate_showstart_infos_desc_onehour = 2131233620;
        public static final int no_translate_showstart_infos_desc_tenmin = 2131233621;
        public static final int no_translate_showstart_island_onehour = 2131233622;
        public static final int no_translate_showstart_island_tenmin = 2131233623;
        public static final int no_translate_smart_translation_title = 2131233624;
        public static final int no_translate_special_replace_attendance = 2131233625;
                        public static final int no_translate_ticket_grabbing_has_started = 2131233628;
        public static final int no_translate_time_remaining_until_grab = 2131233629;
        public static final int no_translate_tips_jump_history = 2131233630;
        public static final int no_translate_today_schedule = 2131233631;
        public static final int no_translate_tomorrow_agenda = 2131233632;
        public static final int no_translate_translator = 2131233633;
        /**
         * This name breaks the alphabetical order of the block, yet its value 2131233634 follows
         * no_translate_translator (2131233633) and precedes no_translate_upcoming_grab
         * (2131233636). Line order here tracks value, not name, so neither order can stand in for
         * the other.
         */
        public static final int no_translate_norsabex_auth_content = 2131233634;
        public static final int no_translate_norsabex_auth_title = 2131233635;
        public static final int no_translate_upcoming_grab = 2131233636;
        public static final int no_translate_v_attendance = 2131233637;
        public static final int no_translate_work_attendance = 2131233638;
        public static final int no_travel_notification_content = 2131233639;
        public static final int no_travel_notification_title = 2131233640;
        public static final int no_wechat_tip = 2131233641;
        public static final int no_week_summary = 2131233642;
        public static final int no_week_summary_temp = 2131233643;
        /**
         * none is an ordinary resource ID, 2131233644, not an empty or zero marker. Loading it
         * returns whatever text that entry holds. No value in this class is 0, so a 0 kept in
         * place of one of these IDs can always be told apart from every constant here.
         */
        public static final int none = 2131233644;
        public static final int not_recommend_server_msg_description_v2 = 2131233645;
        public static final int not_recommend_this_server_title_v2 = 2131233646;
        public static final int not_recommend_this_server_title_v3 = 2131233647;
        /**
         * not_set (2131233648) and no_set (2131233560) are separate constants with different
         * values. Swapping one for the other raises no error, because both resolve to a real
         * entry, and only the text shown changes.
         */
        public static final int not_set = 2131233648;
        public static final int not_tips_again = 2131233649;
        public static final int notice_title = 2131233650;
        public static final int notification = 2131233651;
        public static final int notification_and_status_bar_title = 2131233652;
        public static final int notification_card_jovi_receive = 2131233653;
        public static final int notification_card_receive = 2131233654;
        public static final int notification_error_ssl_cert_invalid = 2131233655;
        public static final int notification_expiring_coupon = 2131233656;
                /**
                 * notification_flight_title is 2131233659, three above
                 * notification_expiring_coupon (2131233656). The two values between them belong to
                 * the film pair declared at the top of the class.
                 */
                public static final int notification_flight_title = 2131233659;
        public static final int notification_for_board_gate_change = 2131233660;
        public static final int notification_look_now = 2131233661;
        public static final int notification_new_msg = 2131233662;
        public static final int notification_spring_act_online_contents = 2131233663;
        public static final int notification_spring_act_online_title = 2131233664;
        public static final int notification_spring_act_second_contents = 2131233665;
        public static final int notification_spring_act_second_title = 2131233666;
        public static final int notification_spring_act_third_contents = 2131233667;
        public static final int notification_spring_act_third_title = 2131233668;
        public static final int notification_step_coupon_contents = 2131233669;
        public static final int notification_step_coupon_title = 2131233670;
        public static final int notification_step_fifteen_thousand_contents = 2131233671;
        public static final int notification_step_fifteen_thousand_title = 2131233672;
        /**
         * This is the largest value in the class, 2131233673, and it is still below
         * Integer.MAX_VALUE (2147483647). Every value here is therefore positive, and int
         * comparison or sorting keeps value order with no sign wrap. With the smallest at
         * 2131233261, the class spans 413 values but declares 392 constants. All 392 are distinct.
         */
        public static final int notification_step_five_thousand_contents = 2131233673;
    }
