/*
 * Holds int constants, one per named dimension, and nothing else: no methods, no instances in use,
 * no mutable state and no call order to respect. Each field is public static final and set from an
 * int literal, so each is a compile-time constant that the Java compiler copies into any class
 * that reads it. A changed value here only reaches other classes once they are compiled again. The
 * values climb by one per field in declaration order, with a single jump between the last
 * notification_ constant and the first origin_privacy_dialog_ constant, and no two fields share a
 * value.
 */
package com.vivo.assistant.flight;

// Maps dimension resource names to their integer resource IDs.
public final class R$dimen {
    /**
     * Lowest value in the class, and the start of an unbroken run that adds exactly one per field.
     * For example, main_compare_month is the eighth field, so it holds 0x7f0a0313 + 7 =
     * 0x7f0a031a.
     */
    public static final int m3_sys_typescale_title_small_letter_spacing = 0x7f0a0313;

    public static final int m3_sys_typescale_title_small_text_size = 0x7f0a0314;

    public static final int m3_timepicker_display_stroke_width = 0x7f0a0315;

    public static final int m3_timepicker_window_elevation = 0x7f0a0316;

    public static final int magnet_sticker_height = 0x7f0a0317;

    public static final int main_ani_y_height = 0x7f0a0318;

    public static final int main_ani_y_reduce = 0x7f0a0319;

    /**
     * Within the first run, a field's value can be checked from its position. This field is at
     * index 7 from the start, giving 0x7f0a0313 + 7 = 0x7f0a031a. The field below it is
     * 0x7f0a031b, and so on in steps of one.
     */
    public static final int main_compare_month = 0x7f0a031a;

    public static final int main_month_title_height = 0x7f0a031b;

    public static final int main_month_title_size = 0x7f0a031c;

    public static final int main_month_week_height = 0x7f0a031d;

    public static final int main_title_year_anim_distance = 0x7f0a031e;

    public static final int main_title_year_large_size = 0x7f0a031f;

    public static final int main_title_year_small_size = 0x7f0a0320;

    public static final int map_margin = 0x7f0a0321;

    public static final int material_bottom_sheet_max_width = 0x7f0a0322;

    public static final int material_clock_display_padding = 0x7f0a0323;

    public static final int material_clock_face_margin_top = 0x7f0a0324;

    public static final int material_clock_hand_center_dot_radius = 0x7f0a0325;

    public static final int material_clock_hand_padding = 0x7f0a0326;

    public static final int material_clock_hand_stroke_width = 0x7f0a0327;

    public static final int material_clock_number_text_size = 0x7f0a0328;

    public static final int material_clock_period_toggle_height = 0x7f0a0329;

    public static final int material_clock_period_toggle_margin_left = 0x7f0a032a;

    public static final int material_clock_period_toggle_width = 0x7f0a032b;

    public static final int material_clock_size = 0x7f0a032c;

    public static final int material_cursor_inset_bottom = 0x7f0a032d;

    public static final int material_cursor_inset_top = 0x7f0a032e;

    public static final int material_cursor_width = 0x7f0a032f;

    public static final int material_divider_thickness = 0x7f0a0330;

    public static final int material_emphasis_disabled = 0x7f0a0331;

    public static final int material_emphasis_disabled_background = 0x7f0a0332;

    public static final int material_emphasis_high_type = 0x7f0a0333;

    public static final int material_emphasis_medium = 0x7f0a0334;

    /**
     * These font_1_3 and font_2_0 names are separate constants with consecutive but unrelated
     * values (0x7f0a0335 through 0x7f0a0338). Nothing in this class links a name to its
     * counterpart, so any code that picks between them has to make that choice itself.
     */
    public static final int material_filled_edittext_font_1_3_padding_bottom = 0x7f0a0335;

    public static final int material_filled_edittext_font_1_3_padding_top = 0x7f0a0336;

    public static final int material_filled_edittext_font_2_0_padding_bottom = 0x7f0a0337;

    public static final int material_filled_edittext_font_2_0_padding_top = 0x7f0a0338;

    public static final int material_font_1_3_box_collapsed_padding_top = 0x7f0a0339;

    public static final int material_font_2_0_box_collapsed_padding_top = 0x7f0a033a;

    public static final int material_helper_text_default_padding_top = 0x7f0a033b;

    public static final int material_helper_text_font_1_3_padding_horizontal = 0x7f0a033c;

    public static final int material_helper_text_font_1_3_padding_top = 0x7f0a033d;

    public static final int material_input_text_to_prefix_suffix_padding = 0x7f0a033e;

    public static final int material_text_view_test_line_height = 0x7f0a033f;

    public static final int material_text_view_test_line_height_override = 0x7f0a0340;

    public static final int material_textinput_default_width = 0x7f0a0341;

    public static final int material_textinput_max_width = 0x7f0a0342;

    public static final int material_textinput_min_width = 0x7f0a0343;

    public static final int material_time_picker_minimum_screen_height = 0x7f0a0344;

    public static final int material_time_picker_minimum_screen_width = 0x7f0a0345;

    public static final int material_timepicker_dialog_buttons_margin_top = 0x7f0a0346;

    /**
     * The name ordering is alphabetical by field name, and the numbering follows that ordering. A
     * new name inserted mid-list would shift every later value by one if the run stays contiguous,
     * and every class that inlined the old numbers would then need recompiling.
     */
    public static final int min_anchor_velocity = 0x7f0a0347;

    public static final int month_ani_y_height = 0x7f0a0348;

    public static final int month_ani_y_reduce = 0x7f0a0349;

    public static final int month_animator_space = 0x7f0a034a;

    public static final int month_cell_height = 0x7f0a034b;

    public static final int month_fragment_padding_end = 0x7f0a034c;

    public static final int month_fragment_padding_start = 0x7f0a034d;

    public static final int month_fragment_padding_top = 0x7f0a034e;

    public static final int month_fragment_padding_top_delta = 0x7f0a034f;

    public static final int month_fragment_week_num_padding_end = 0x7f0a0350;

    public static final int month_fragment_week_num_padding_start = 0x7f0a0351;

    public static final int month_fragment_week_num_x_reduce = 0x7f0a0352;

    public static final int month_greg_font = 0x7f0a0353;

    public static final int month_greg_font_small = 0x7f0a0354;

    public static final int month_holiday_font = 0x7f0a0355;

    public static final int month_list_title_offset = 0x7f0a0356;

    public static final int month_lunar_font = 0x7f0a0357;

    public static final int month_num_title_height = 0x7f0a0358;

    public static final int month_num_title_margin_start = 0x7f0a0359;

    public static final int month_num_title_padding_top = 0x7f0a035a;

    public static final int month_num_title_size = 0x7f0a035b;

    public static final int month_sel_greg_font = 0x7f0a035c;

    public static final int month_sel_greg_font_small = 0x7f0a035d;

    public static final int month_title_size = 0x7f0a035e;

    public static final int month_top_margin = 0x7f0a035f;

    public static final int month_type_normal_text_size = 0x7f0a0360;

    public static final int month_type_select_text_size = 0x7f0a0361;

    public static final int month_under_line_height = 0x7f0a0362;

    public static final int month_week_num_font = 0x7f0a0363;

    public static final int month_week_padding_bottom = 0x7f0a0364;

    public static final int month_week_padding_top = 0x7f0a0365;

    public static final int month_week_switcher_height = 0x7f0a0366;

    public static final int month_week_title_margin_top = 0x7f0a0367;

    public static final int more_view_popupwindow_xoff = 0x7f0a0368;

    public static final int more_view_popupwindow_yoff = 0x7f0a0369;

    public static final int more_view_static_card_popupwindow_height = 0x7f0a036a;

    public static final int more_view_static_card_popupwindow_width = 0x7f0a036b;

    public static final int move_bool_button_margin_end = 0x7f0a036c;

    public static final int moveboolbutton_bg_off_height = 0x7f0a036d;

    public static final int moveboolbutton_bg_off_width = 0x7f0a036e;

    /**
     * The vos7_0 variants are ordinary fields with their own values. This one is 0x7f0a036f, one
     * above moveboolbutton_bg_off_width at 0x7f0a036e, not an alias of it, so code must name the
     * variant it wants.
     */
    public static final int moveboolbutton_bg_off_width_vos7_0 = 0x7f0a036f;

    public static final int moveboolbutton_bg_on_height = 0x7f0a0370;

    public static final int moveboolbutton_bg_on_height_vos7_0 = 0x7f0a0371;

    public static final int moveboolbutton_radius_beginX = 0x7f0a0372;

    public static final int moveboolbutton_radius_endX = 0x7f0a0373;

    public static final int moveboolbutton_ring_size_outer = 0x7f0a0374;

    public static final int moveboolbutton_thumb_maxR = 0x7f0a0375;

    public static final int moveboolbutton_thumb_minR = 0x7f0a0376;

    public static final int moveboolbutton_thumb_off_feedback_radius = 0x7f0a0377;

    public static final int moveboolbutton_thumb_on_feedback_radius = 0x7f0a0378;

    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f0a0379;

    public static final int mtrl_alert_dialog_background_inset_end = 0x7f0a037a;

    public static final int mtrl_alert_dialog_background_inset_start = 0x7f0a037b;

    public static final int mtrl_alert_dialog_background_inset_top = 0x7f0a037c;

    public static final int mtrl_alert_dialog_picker_background_inset = 0x7f0a037d;

    public static final int mtrl_badge_horizontal_edge_offset = 0x7f0a037e;

    public static final int mtrl_badge_long_text_horizontal_padding = 0x7f0a037f;

    public static final int mtrl_badge_radius = 0x7f0a0380;

    public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f0a0381;

    public static final int mtrl_badge_text_size = 0x7f0a0382;

    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 0x7f0a0383;

    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 0x7f0a0384;

    public static final int mtrl_badge_with_text_radius = 0x7f0a0385;

    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0a0386;

    public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f0a0387;

    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0a0388;

    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0a0389;

    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0a038a;

    public static final int mtrl_bottomappbar_height = 0x7f0a038b;

    public static final int mtrl_btn_corner_radius = 0x7f0a038c;

    public static final int mtrl_btn_dialog_btn_min_width = 0x7f0a038d;

    public static final int mtrl_btn_disabled_elevation = 0x7f0a038e;

    public static final int mtrl_btn_disabled_z = 0x7f0a038f;

    public static final int mtrl_btn_elevation = 0x7f0a0390;

    public static final int mtrl_btn_focused_z = 0x7f0a0391;

    public static final int mtrl_btn_hovered_z = 0x7f0a0392;

    public static final int mtrl_btn_icon_btn_padding_left = 0x7f0a0393;

    public static final int mtrl_btn_icon_padding = 0x7f0a0394;

    public static final int mtrl_btn_inset = 0x7f0a0395;

    public static final int mtrl_btn_letter_spacing = 0x7f0a0396;

    public static final int mtrl_btn_max_width = 0x7f0a0397;

    public static final int mtrl_btn_padding_bottom = 0x7f0a0398;

    public static final int mtrl_btn_padding_left = 0x7f0a0399;

    public static final int mtrl_btn_padding_right = 0x7f0a039a;

    public static final int mtrl_btn_padding_top = 0x7f0a039b;

    public static final int mtrl_btn_pressed_z = 0x7f0a039c;

    public static final int mtrl_btn_snackbar_margin_horizontal = 0x7f0a039d;

    public static final int mtrl_btn_stroke_size = 0x7f0a039e;

    public static final int mtrl_btn_text_btn_icon_padding = 0x7f0a039f;

    public static final int mtrl_btn_text_btn_padding_left = 0x7f0a03a0;

    public static final int mtrl_btn_text_btn_padding_right = 0x7f0a03a1;

    public static final int mtrl_btn_text_size = 0x7f0a03a2;

    public static final int mtrl_btn_z = 0x7f0a03a3;

    public static final int mtrl_calendar_action_confirm_button_min_width = 0x7f0a03a4;

    public static final int mtrl_calendar_action_height = 0x7f0a03a5;

    public static final int mtrl_calendar_action_padding = 0x7f0a03a6;

    public static final int mtrl_calendar_bottom_padding = 0x7f0a03a7;

    public static final int mtrl_calendar_content_padding = 0x7f0a03a8;

    public static final int mtrl_calendar_day_corner = 0x7f0a03a9;

    public static final int mtrl_calendar_day_height = 0x7f0a03aa;

    public static final int mtrl_calendar_day_horizontal_padding = 0x7f0a03ab;

    public static final int mtrl_calendar_day_today_stroke = 0x7f0a03ac;

    public static final int mtrl_calendar_day_vertical_padding = 0x7f0a03ad;

    public static final int mtrl_calendar_day_width = 0x7f0a03ae;

    public static final int mtrl_calendar_days_of_week_height = 0x7f0a03af;

    public static final int mtrl_calendar_dialog_background_inset = 0x7f0a03b0;

    public static final int mtrl_calendar_header_content_padding = 0x7f0a03b1;

    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f0a03b2;

    public static final int mtrl_calendar_header_divider_thickness = 0x7f0a03b3;

    public static final int mtrl_calendar_header_height = 0x7f0a03b4;

    public static final int mtrl_calendar_header_height_fullscreen = 0x7f0a03b5;

    public static final int mtrl_calendar_header_selection_line_height = 0x7f0a03b6;

    public static final int mtrl_calendar_header_text_padding = 0x7f0a03b7;

    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f0a03b8;

    public static final int mtrl_calendar_header_toggle_margin_top = 0x7f0a03b9;

    public static final int mtrl_calendar_landscape_header_width = 0x7f0a03ba;

    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f0a03bb;

    public static final int mtrl_calendar_month_horizontal_padding = 0x7f0a03bc;

    public static final int mtrl_calendar_month_vertical_padding = 0x7f0a03bd;

    public static final int mtrl_calendar_navigation_bottom_padding = 0x7f0a03be;

    public static final int mtrl_calendar_navigation_height = 0x7f0a03bf;

    public static final int mtrl_calendar_navigation_top_padding = 0x7f0a03c0;

    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f0a03c1;

    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f0a03c2;

    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f0a03c3;

    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f0a03c4;

    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f0a03c5;

    public static final int mtrl_calendar_text_input_padding_top = 0x7f0a03c6;

    public static final int mtrl_calendar_title_baseline_to_top = 0x7f0a03c7;

    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f0a03c8;

    public static final int mtrl_calendar_year_corner = 0x7f0a03c9;

    public static final int mtrl_calendar_year_height = 0x7f0a03ca;

    public static final int mtrl_calendar_year_horizontal_padding = 0x7f0a03cb;

    public static final int mtrl_calendar_year_vertical_padding = 0x7f0a03cc;

    public static final int mtrl_calendar_year_width = 0x7f0a03cd;

    public static final int mtrl_card_checked_icon_margin = 0x7f0a03ce;

    public static final int mtrl_card_checked_icon_size = 0x7f0a03cf;

    public static final int mtrl_card_corner_radius = 0x7f0a03d0;

    public static final int mtrl_card_dragged_z = 0x7f0a03d1;

    public static final int mtrl_card_elevation = 0x7f0a03d2;

    public static final int mtrl_card_spacing = 0x7f0a03d3;

    public static final int mtrl_chip_pressed_translation_z = 0x7f0a03d4;

    public static final int mtrl_chip_text_size = 0x7f0a03d5;

    public static final int mtrl_edittext_rectangle_top_offset = 0x7f0a03d6;

    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f0a03d7;

    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f0a03d8;

    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f0a03d9;

    public static final int mtrl_extended_fab_bottom_padding = 0x7f0a03da;

    public static final int mtrl_extended_fab_corner_radius = 0x7f0a03db;

    public static final int mtrl_extended_fab_disabled_elevation = 0x7f0a03dc;

    public static final int mtrl_extended_fab_disabled_translation_z = 0x7f0a03dd;

    public static final int mtrl_extended_fab_elevation = 0x7f0a03de;

    public static final int mtrl_extended_fab_end_padding = 0x7f0a03df;

    public static final int mtrl_extended_fab_end_padding_icon = 0x7f0a03e0;

    public static final int mtrl_extended_fab_icon_size = 0x7f0a03e1;

    public static final int mtrl_extended_fab_icon_text_spacing = 0x7f0a03e2;

    public static final int mtrl_extended_fab_min_height = 0x7f0a03e3;

    public static final int mtrl_extended_fab_min_width = 0x7f0a03e4;

    public static final int mtrl_extended_fab_start_padding = 0x7f0a03e5;

    public static final int mtrl_extended_fab_start_padding_icon = 0x7f0a03e6;

    public static final int mtrl_extended_fab_top_padding = 0x7f0a03e7;

    public static final int mtrl_extended_fab_translation_z_base = 0x7f0a03e8;

    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f0a03e9;

    public static final int mtrl_extended_fab_translation_z_pressed = 0x7f0a03ea;

    public static final int mtrl_fab_elevation = 0x7f0a03eb;

    public static final int mtrl_fab_min_touch_target = 0x7f0a03ec;

    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f0a03ed;

    public static final int mtrl_fab_translation_z_pressed = 0x7f0a03ee;

    /**
     * The ripple alpha constants sit in the same sequence as the size and margin constants. Here
     * the class gives them plain int values like any other field, with nothing to mark them as a
     * different kind.
     */
    public static final int mtrl_high_ripple_default_alpha = 0x7f0a03ef;

    public static final int mtrl_high_ripple_focused_alpha = 0x7f0a03f0;

    public static final int mtrl_high_ripple_hovered_alpha = 0x7f0a03f1;

    public static final int mtrl_high_ripple_pressed_alpha = 0x7f0a03f2;

    public static final int mtrl_large_touch_target = 0x7f0a03f3;

    public static final int mtrl_low_ripple_default_alpha = 0x7f0a03f4;

    public static final int mtrl_low_ripple_focused_alpha = 0x7f0a03f5;

    public static final int mtrl_low_ripple_hovered_alpha = 0x7f0a03f6;

    public static final int mtrl_low_ripple_pressed_alpha = 0x7f0a03f7;

    public static final int mtrl_min_touch_target_size = 0x7f0a03f8;

    public static final int mtrl_navigation_bar_item_default_icon_size = 0x7f0a03f9;

    public static final int mtrl_navigation_bar_item_default_margin = 0x7f0a03fa;

    public static final int mtrl_navigation_elevation = 0x7f0a03fb;

    public static final int mtrl_navigation_item_horizontal_padding = 0x7f0a03fc;

    public static final int mtrl_navigation_item_icon_padding = 0x7f0a03fd;

    public static final int mtrl_navigation_item_icon_size = 0x7f0a03fe;

    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f0a03ff;

    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f0a0400;

    public static final int mtrl_navigation_rail_active_text_size = 0x7f0a0401;

    public static final int mtrl_navigation_rail_compact_width = 0x7f0a0402;

    public static final int mtrl_navigation_rail_default_width = 0x7f0a0403;

    public static final int mtrl_navigation_rail_elevation = 0x7f0a0404;

    public static final int mtrl_navigation_rail_icon_margin = 0x7f0a0405;

    public static final int mtrl_navigation_rail_icon_size = 0x7f0a0406;

    public static final int mtrl_navigation_rail_margin = 0x7f0a0407;

    public static final int mtrl_navigation_rail_text_bottom_margin = 0x7f0a0408;

    public static final int mtrl_navigation_rail_text_size = 0x7f0a0409;

    public static final int mtrl_progress_circular_inset = 0x7f0a040a;

    public static final int mtrl_progress_circular_inset_extra_small = 0x7f0a040b;

    public static final int mtrl_progress_circular_inset_medium = 0x7f0a040c;

    public static final int mtrl_progress_circular_inset_small = 0x7f0a040d;

    public static final int mtrl_progress_circular_radius = 0x7f0a040e;

    public static final int mtrl_progress_circular_size = 0x7f0a040f;

    public static final int mtrl_progress_circular_size_extra_small = 0x7f0a0410;

    public static final int mtrl_progress_circular_size_medium = 0x7f0a0411;

    public static final int mtrl_progress_circular_size_small = 0x7f0a0412;

    public static final int mtrl_progress_circular_track_thickness_extra_small = 0x7f0a0413;

    public static final int mtrl_progress_circular_track_thickness_medium = 0x7f0a0414;

    public static final int mtrl_progress_circular_track_thickness_small = 0x7f0a0415;

    public static final int mtrl_progress_indicator_full_rounded_corner_radius = 0x7f0a0416;

    public static final int mtrl_progress_track_thickness = 0x7f0a0417;

    public static final int mtrl_shape_corner_size_large_component = 0x7f0a0418;

    public static final int mtrl_shape_corner_size_medium_component = 0x7f0a0419;

    public static final int mtrl_shape_corner_size_small_component = 0x7f0a041a;

    public static final int mtrl_slider_halo_radius = 0x7f0a041b;

    public static final int mtrl_slider_label_padding = 0x7f0a041c;

    public static final int mtrl_slider_label_radius = 0x7f0a041d;

    public static final int mtrl_slider_label_square_side = 0x7f0a041e;

    public static final int mtrl_slider_thumb_elevation = 0x7f0a041f;

    public static final int mtrl_slider_thumb_radius = 0x7f0a0420;

    public static final int mtrl_slider_track_height = 0x7f0a0421;

    public static final int mtrl_slider_track_side_padding = 0x7f0a0422;

    public static final int mtrl_slider_track_top = 0x7f0a0423;

    public static final int mtrl_slider_widget_height = 0x7f0a0424;

    public static final int mtrl_snackbar_action_text_color_alpha = 0x7f0a0425;

    public static final int mtrl_snackbar_background_corner_radius = 0x7f0a0426;

    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f0a0427;

    public static final int mtrl_snackbar_margin = 0x7f0a0428;

    public static final int mtrl_snackbar_message_margin_horizontal = 0x7f0a0429;

    public static final int mtrl_snackbar_padding_horizontal = 0x7f0a042a;

    public static final int mtrl_switch_thumb_elevation = 0x7f0a042b;

    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f0a042c;

    public static final int mtrl_textinput_box_corner_radius_small = 0x7f0a042d;

    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f0a042e;

    public static final int mtrl_textinput_box_stroke_width_default = 0x7f0a042f;

    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f0a0430;

    public static final int mtrl_textinput_counter_margin_start = 0x7f0a0431;

    public static final int mtrl_textinput_end_icon_margin_start = 0x7f0a0432;

    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f0a0433;

    public static final int mtrl_textinput_start_icon_margin_end = 0x7f0a0434;

    /**
     * Names mix snake_case and camelCase segments, as with arrowSize and cornerSize below. They
     * are used exactly as declared, since Java field names are case-sensitive.
     */
    public static final int mtrl_toolbar_default_height = 0x7f0a0435;

    public static final int mtrl_tooltip_arrowSize = 0x7f0a0436;

    public static final int mtrl_tooltip_cornerSize = 0x7f0a0437;

    public static final int mtrl_tooltip_minHeight = 0x7f0a0438;

    public static final int mtrl_tooltip_minWidth = 0x7f0a0439;

    public static final int mtrl_tooltip_padding = 0x7f0a043a;

    public static final int mtrl_transition_shared_axis_slide_distance = 0x7f0a043b;

    public static final int multi_month_title_offset = 0x7f0a043c;

    public static final int multi_months_divider = 0x7f0a043d;

    public static final int my_grid_greg_subtext_y_space = 0x7f0a043e;

    public static final int my_main_title_year_large_size = 0x7f0a043f;

    public static final int my_month_greg_font_small = 0x7f0a0440;

    public static final int my_month_num_title_size = 0x7f0a0441;

    public static final int my_month_sel_greg_font_small = 0x7f0a0442;

    public static final int my_month_title_size = 0x7f0a0443;

    public static final int my_year_day_font_small = 0x7f0a0444;

    public static final int my_year_month_font = 0x7f0a0445;

    public static final int my_year_sel_day_font_small = 0x7f0a0446;

    public static final int navigation_bar_height = 0x7f0a0447;

    public static final int navigation_year_day_y_space = 0x7f0a0448;

    public static final int navigation_year_month_y_space = 0x7f0a0449;

    public static final int navigation_year_week_y_space = 0x7f0a044a;

    public static final int navigation_year_y_padding = 0x7f0a044b;

    public static final int next_month_split_line_x_space = 0x7f0a044c;

    public static final int next_month_split_line_y_space = 0x7f0a044d;

    public static final int next_month_x_space = 0x7f0a044e;

    public static final int normal_content_null_font_size = 0x7f0a044f;

    public static final int notification_action_icon_size = 0x7f0a0450;

    public static final int notification_action_text_size = 0x7f0a0451;

    public static final int notification_adjust_margin = 0x7f0a0452;

    public static final int notification_big_circle_margin = 0x7f0a0453;

    public static final int notification_content_margin_start = 0x7f0a0454;

    public static final int notification_icon_top = 0x7f0a0455;

    public static final int notification_large_icon_height = 0x7f0a0456;

    public static final int notification_large_icon_width = 0x7f0a0457;

    public static final int notification_main_column_padding_top = 0x7f0a0458;

    public static final int notification_media_narrow_margin = 0x7f0a0459;

    public static final int notification_right_icon_size = 0x7f0a045a;

    public static final int notification_right_side_padding_top = 0x7f0a045b;

    public static final int notification_small_icon_background_padding = 0x7f0a045c;

    public static final int notification_small_icon_size_as_large = 0x7f0a045d;

    public static final int notification_subtext_size = 0x7f0a045e;

    public static final int notification_top_pad = 0x7f0a045f;

    /**
     * Highest value of the first run, 0x7f0a0460. Adding one gives 0x7f0a0461, which no field in
     * this class holds, because the next field jumps ahead.
     */
    public static final int notification_top_pad_large_text = 0x7f0a0460;

    /**
     * The sequence resumes at 0x7f0a0484 rather than 0x7f0a0461, so the values are not contiguous
     * across the class. Code must not reach one constant by adding an offset to another across
     * this boundary. For example, 0x7f0a0460 + 1 does not land on this field.
     */
    public static final int origin_privacy_dialog_A_content_topMargin_rom13_5 = 0x7f0a0484;

    /**
     * Each A and B variant has its own constant. Here B's content top margin is 0x7f0a0485, one
     * above the A variant at 0x7f0a0484.
     */
    public static final int origin_privacy_dialog_B_content_topMargin_rom13_5 = 0x7f0a0485;

    public static final int origin_privacy_dialog_B_privacy_topMargin_rom13_5 = 0x7f0a0486;

    /**
     * The rom13_5 and vos7_0 suffixes give neighbouring but distinct values: 0x7f0a0486 for
     * rom13_5 and 0x7f0a0487 here. Switching a caller from one suffix to the other changes which
     * value it passes.
     */
    public static final int origin_privacy_dialog_B_privacy_topMargin_vos7_0 = 0x7f0a0487;

    public static final int origin_privacy_dialog_checkArea_topMargin_rom13_5 = 0x7f0a0488;

    public static final int origin_privacy_dialog_checkArea_topMargin_vos7_0 = 0x7f0a0489;

    public static final int origin_privacy_dialog_content_bottomMargin_rom13_5 = 0x7f0a048a;

    /**
     * Last and highest value in the class, 0x7f0a048b. The second run holds eight fields, from
     * 0x7f0a0484 to 0x7f0a048b. Since every value in the class is distinct, any set of these
     * constants can serve as case labels in one switch statement without a duplicate-label compile
     * error.
     */
    public static final int origin_privacy_dialog_dialog_radiobutton_margin_start_rom13_5 = 0x7f0a048b;
}
