/*
 * Gives 308 public names to fixed int resource ids for dimension lookups, and holds nothing else:
 * no methods, no mutable state and no required order of calls. Each field is static final with a
 * literal initializer, so each is a compile-time constant that javac copies into every class that
 * reads it; reading one does not need this class at run time. Declarations run in ASCII order of
 * name, and their values rise strictly with that order from 0x7f0a028d to 0x7f0a03eb, so no two
 * names share an id.
 */
package com.vivo.assistant.net;

/**
 * Generated resource class holding the identifiers of dimension resources, which are
 * constants that name layout dimensions.
 */
public final class R$dimen {
  /**
   * The m3_badge names open the class at 0x7f0a028d through 0x7f0a028f. In decimal, as an id
   * prints in a log, 0x7f0a028d is 2131361792 + 653 = 2131362445. Every value in the class stays
   * below Integer.MAX_VALUE (2147483647), so each is a positive int.
   */
  public static final int m3_badge_with_text_horizontal_offset=0x7f0a028d;

  public static final int m3_badge_with_text_radius=0x7f0a028e;

  public static final int m3_badge_with_text_vertical_offset=0x7f0a028f;

  /**
   * Six m3_bottom_nav constants take 0x7f0a0290 through 0x7f0a0295. Here, as in most of the class,
   * each declaration is exactly 1 above the one before it; the places where the step is larger are
   * noted below.
   */
  public static final int m3_bottom_nav_item_active_indicator_height=0x7f0a0290;

  public static final int m3_bottom_nav_item_active_indicator_margin_horizontal=0x7f0a0291;

  public static final int m3_bottom_nav_item_active_indicator_width=0x7f0a0292;

  public static final int m3_bottom_nav_item_padding_bottom=0x7f0a0293;

  public static final int m3_bottom_nav_item_padding_top=0x7f0a0294;

  public static final int m3_bottom_nav_min_height=0x7f0a0295;

  /**
   * These fields are constant expressions, so a switch can use any of them as a case label. The
   * compiler rejects two labels with the same value, and the strictly rising values rule that out.
   */
  public static final int m3_bottom_sheet_elevation=0x7f0a0296;

  public static final int m3_bottom_sheet_modal_elevation=0x7f0a0297;

  /**
   * Three m3_bottomappbar constants fill 0x7f0a0298 through 0x7f0a029a.
   */
  public static final int m3_bottomappbar_fab_cradle_margin=0x7f0a0298;

  public static final int m3_bottomappbar_fab_cradle_rounded_corner_radius=0x7f0a0299;

  public static final int m3_bottomappbar_fab_cradle_vertical_offset=0x7f0a029a;

  /**
   * The m3_btn names take 25 ids, 0x7f0a029b through 0x7f0a02b3 (691 - 667 + 1 = 25).
   */
  public static final int m3_btn_dialog_btn_min_width=0x7f0a029b;

  public static final int m3_btn_dialog_btn_spacing=0x7f0a029c;

  public static final int m3_btn_disabled_elevation=0x7f0a029d;

  public static final int m3_btn_disabled_translation_z=0x7f0a029e;

  public static final int m3_btn_elevated_btn_elevation=0x7f0a029f;

  public static final int m3_btn_elevation=0x7f0a02a0;

  public static final int m3_btn_icon_btn_padding_left=0x7f0a02a1;

  public static final int m3_btn_icon_btn_padding_right=0x7f0a02a2;

  public static final int m3_btn_icon_only_default_padding=0x7f0a02a3;

  public static final int m3_btn_icon_only_default_size=0x7f0a02a4;

  public static final int m3_btn_icon_only_icon_padding=0x7f0a02a5;

  public static final int m3_btn_icon_only_min_width=0x7f0a02a6;

  public static final int m3_btn_inset=0x7f0a02a7;

  public static final int m3_btn_max_width=0x7f0a02a8;

  public static final int m3_btn_padding_bottom=0x7f0a02a9;

  public static final int m3_btn_padding_left=0x7f0a02aa;

  public static final int m3_btn_padding_right=0x7f0a02ab;

  public static final int m3_btn_padding_top=0x7f0a02ac;

  public static final int m3_btn_stroke_size=0x7f0a02ad;

  public static final int m3_btn_text_btn_icon_padding_left=0x7f0a02ae;

  public static final int m3_btn_text_btn_icon_padding_right=0x7f0a02af;

  public static final int m3_btn_text_btn_padding_left=0x7f0a02b0;

  public static final int m3_btn_text_btn_padding_right=0x7f0a02b1;

  public static final int m3_btn_translation_z_base=0x7f0a02b2;

  public static final int m3_btn_translation_z_hovered=0x7f0a02b3;

  /**
   * Seven m3_card constants, 0x7f0a02b4 through 0x7f0a02ba. elevated_dragged_z sorts before
   * elevation because "elevate" and "elevati" first differ at 'e' against 'i'.
   */
  public static final int m3_card_dragged_z=0x7f0a02b4;

  public static final int m3_card_elevated_dragged_z=0x7f0a02b5;

  public static final int m3_card_elevated_elevation=0x7f0a02b6;

  public static final int m3_card_elevated_hovered_z=0x7f0a02b7;

  public static final int m3_card_elevation=0x7f0a02b8;

  public static final int m3_card_hovered_z=0x7f0a02b9;

  public static final int m3_card_stroke_width=0x7f0a02ba;

  /**
   * Seven m3_chip constants follow, 0x7f0a02bb through 0x7f0a02c1.
   */
  public static final int m3_chip_checked_hovered_translation_z=0x7f0a02bb;

  public static final int m3_chip_corner_size=0x7f0a02bc;

  public static final int m3_chip_disabled_translation_z=0x7f0a02bd;

  public static final int m3_chip_dragged_translation_z=0x7f0a02be;

  public static final int m3_chip_elevated_elevation=0x7f0a02bf;

  public static final int m3_chip_hovered_translation_z=0x7f0a02c0;

  public static final int m3_chip_icon_size=0x7f0a02c1;

  public static final int m3_datepicker_elevation=0x7f0a02c2;

  public static final int m3_divider_heavy_thickness=0x7f0a02c3;

  /**
   * Six m3_extended_fab constants take 0x7f0a02c4 through 0x7f0a02c9, then four m3_fab constants
   * take 0x7f0a02ca through 0x7f0a02cd.
   */
  public static final int m3_extended_fab_bottom_padding=0x7f0a02c4;

  public static final int m3_extended_fab_end_padding=0x7f0a02c5;

  public static final int m3_extended_fab_icon_padding=0x7f0a02c6;

  public static final int m3_extended_fab_min_height=0x7f0a02c7;

  public static final int m3_extended_fab_start_padding=0x7f0a02c8;

  public static final int m3_extended_fab_top_padding=0x7f0a02c9;

  public static final int m3_fab_border_width=0x7f0a02ca;

  public static final int m3_fab_corner_size=0x7f0a02cb;

  public static final int m3_fab_translation_z_hovered_focused=0x7f0a02cc;

  public static final int m3_fab_translation_z_pressed=0x7f0a02cd;

  /**
   * max_image_size sorts before size because 'm' comes before 's', so it holds the lower id,
   * 0x7f0a02ce.
   */
  public static final int m3_large_fab_max_image_size=0x7f0a02ce;

  public static final int m3_large_fab_size=0x7f0a02cf;

  public static final int m3_menu_elevation=0x7f0a02d0;

  /**
   * Seventeen m3_navigation constants fill 0x7f0a02d1 through 0x7f0a02e1 (737 - 721 + 1 = 17).
   */
  public static final int m3_navigation_drawer_layout_corner_size=0x7f0a02d1;

  public static final int m3_navigation_item_horizontal_padding=0x7f0a02d2;

  public static final int m3_navigation_item_icon_padding=0x7f0a02d3;

  public static final int m3_navigation_item_shape_inset_bottom=0x7f0a02d4;

  public static final int m3_navigation_item_shape_inset_end=0x7f0a02d5;

  public static final int m3_navigation_item_shape_inset_start=0x7f0a02d6;

  public static final int m3_navigation_item_shape_inset_top=0x7f0a02d7;

  public static final int m3_navigation_item_vertical_padding=0x7f0a02d8;

  public static final int m3_navigation_menu_divider_horizontal_padding=0x7f0a02d9;

  public static final int m3_navigation_menu_headline_horizontal_padding=0x7f0a02da;

  /**
   * rail_default_width precedes the rail_item names because 'd' comes before 'i'.
   */
  public static final int m3_navigation_rail_default_width=0x7f0a02db;

  public static final int m3_navigation_rail_item_active_indicator_height=0x7f0a02dc;

  public static final int m3_navigation_rail_item_active_indicator_margin_horizontal=0x7f0a02dd;

  public static final int m3_navigation_rail_item_active_indicator_width=0x7f0a02de;

  public static final int m3_navigation_rail_item_min_height=0x7f0a02df;

  public static final int m3_navigation_rail_item_padding_bottom=0x7f0a02e0;

  public static final int m3_navigation_rail_item_padding_top=0x7f0a02e1;

  /**
   * Five m3_ripple constants, 0x7f0a02e2 through 0x7f0a02e6. Whatever a name says, the field holds
   * only a plain int id; the dimension value it names is not stored in this class.
   */
  public static final int m3_ripple_default_alpha=0x7f0a02e2;

  public static final int m3_ripple_focused_alpha=0x7f0a02e3;

  public static final int m3_ripple_hovered_alpha=0x7f0a02e4;

  public static final int m3_ripple_pressed_alpha=0x7f0a02e5;

  public static final int m3_ripple_selectable_pressed_alpha=0x7f0a02e6;

  public static final int m3_slider_thumb_elevation=0x7f0a02e7;

  public static final int m3_snackbar_action_text_color_alpha=0x7f0a02e8;

  public static final int m3_snackbar_margin=0x7f0a02e9;

  /**
   * Six elevation levels take consecutive ids, so levelN sits at 0x7f0a02ea + N. For example,
   * level3 is 0x7f0a02ed.
   */
  public static final int m3_sys_elevation_level0=0x7f0a02ea;

  public static final int m3_sys_elevation_level1=0x7f0a02eb;

  public static final int m3_sys_elevation_level2=0x7f0a02ec;

  public static final int m3_sys_elevation_level3=0x7f0a02ed;

  public static final int m3_sys_elevation_level4=0x7f0a02ee;

  public static final int m3_sys_elevation_level5=0x7f0a02ef;

  /**
   * The shape sizes follow ASCII order rather than size order: large is 0x7f0a02f0, medium
   * 0x7f0a02f1, small 0x7f0a02f2.
   */
  public static final int m3_sys_shape_large_corner_size=0x7f0a02f0;

  public static final int m3_sys_shape_medium_corner_size=0x7f0a02f1;

  public static final int m3_sys_shape_small_corner_size=0x7f0a02f2;

  /**
   * Four m3_sys_state constants fill 0x7f0a02f3 through 0x7f0a02f6.
   */
  public static final int m3_sys_state_dragged_state_layer_opacity=0x7f0a02f3;

  public static final int m3_sys_state_focus_state_layer_opacity=0x7f0a02f4;

  public static final int m3_sys_state_hover_state_layer_opacity=0x7f0a02f5;

  public static final int m3_sys_state_pressed_state_layer_opacity=0x7f0a02f6;

  /**
   * Thirty typescale constants fill 0x7f0a02f7 through 0x7f0a0314 as 15 pairs. In each pair the
   * letter_spacing id is one below the text_size id because 'l' comes before 't'. Worked case:
   * body_large is 0x7f0a02f7 and 0x7f0a02f8.
   */
  public static final int m3_sys_typescale_body_large_letter_spacing=0x7f0a02f7;

  public static final int m3_sys_typescale_body_large_text_size=0x7f0a02f8;

  public static final int m3_sys_typescale_body_medium_letter_spacing=0x7f0a02f9;

  public static final int m3_sys_typescale_body_medium_text_size=0x7f0a02fa;

  public static final int m3_sys_typescale_body_small_letter_spacing=0x7f0a02fb;

  public static final int m3_sys_typescale_body_small_text_size=0x7f0a02fc;

  /**
   * The display pairs continue the run at 0x7f0a02fd through 0x7f0a0302, large before medium
   * before small.
   */
  public static final int m3_sys_typescale_display_large_letter_spacing=0x7f0a02fd;

  public static final int m3_sys_typescale_display_large_text_size=0x7f0a02fe;

  public static final int m3_sys_typescale_display_medium_letter_spacing=0x7f0a02ff;

  public static final int m3_sys_typescale_display_medium_text_size=0x7f0a0300;

  public static final int m3_sys_typescale_display_small_letter_spacing=0x7f0a0301;

  public static final int m3_sys_typescale_display_small_text_size=0x7f0a0302;

  /**
   * The headline pairs take 0x7f0a0303 through 0x7f0a0308.
   */
  public static final int m3_sys_typescale_headline_large_letter_spacing=0x7f0a0303;

  public static final int m3_sys_typescale_headline_large_text_size=0x7f0a0304;

  public static final int m3_sys_typescale_headline_medium_letter_spacing=0x7f0a0305;

  public static final int m3_sys_typescale_headline_medium_text_size=0x7f0a0306;

  public static final int m3_sys_typescale_headline_small_letter_spacing=0x7f0a0307;

  public static final int m3_sys_typescale_headline_small_text_size=0x7f0a0308;

  /**
   * The label pairs take 0x7f0a0309 through 0x7f0a030e.
   */
  public static final int m3_sys_typescale_label_large_letter_spacing=0x7f0a0309;

  public static final int m3_sys_typescale_label_large_text_size=0x7f0a030a;

  public static final int m3_sys_typescale_label_medium_letter_spacing=0x7f0a030b;

  public static final int m3_sys_typescale_label_medium_text_size=0x7f0a030c;

  public static final int m3_sys_typescale_label_small_letter_spacing=0x7f0a030d;

  public static final int m3_sys_typescale_label_small_text_size=0x7f0a030e;

  /**
   * The title pairs close the typescale run; title_small text_size is its last id, 0x7f0a0314.
   */
  public static final int m3_sys_typescale_title_large_letter_spacing=0x7f0a030f;

  public static final int m3_sys_typescale_title_large_text_size=0x7f0a0310;

  public static final int m3_sys_typescale_title_medium_letter_spacing=0x7f0a0311;

  public static final int m3_sys_typescale_title_medium_text_size=0x7f0a0312;

  public static final int m3_sys_typescale_title_small_letter_spacing=0x7f0a0313;

  public static final int m3_sys_typescale_title_small_text_size=0x7f0a0314;

  /**
   * The timepicker pair ends the m3_ names at 0x7f0a0316, making 790 - 653 + 1 = 138 m3_ constants
   * in all.
   */
  public static final int m3_timepicker_display_stroke_width=0x7f0a0315;

  public static final int m3_timepicker_window_elevation=0x7f0a0316;

  /**
   * magnet_sticker_height (0x7f0a0317) sorts after every m3_ name because '3' (0x33) comes before
   * 'a' (0x61) in ASCII.
   */
  public static final int magnet_sticker_height=0x7f0a0317;

  /**
   * The value steps from 0x7f0a0317 to 0x7f0a0321, a step of 10 rather than 1. No constant in this
   * class holds any of the nine values in between.
   */
  public static final int map_margin=0x7f0a0321;

  /**
   * Thirty-seven material constants run without a break from 0x7f0a0322 through 0x7f0a0346 (838 -
   * 802 + 1 = 37).
   */
  public static final int material_bottom_sheet_max_width=0x7f0a0322;

  public static final int material_clock_display_padding=0x7f0a0323;

  public static final int material_clock_face_margin_top=0x7f0a0324;

  public static final int material_clock_hand_center_dot_radius=0x7f0a0325;

  public static final int material_clock_hand_padding=0x7f0a0326;

  public static final int material_clock_hand_stroke_width=0x7f0a0327;

  public static final int material_clock_number_text_size=0x7f0a0328;

  public static final int material_clock_period_toggle_height=0x7f0a0329;

  public static final int material_clock_period_toggle_margin_left=0x7f0a032a;

  public static final int material_clock_period_toggle_width=0x7f0a032b;

  public static final int material_clock_size=0x7f0a032c;

  public static final int material_cursor_inset_bottom=0x7f0a032d;

  public static final int material_cursor_inset_top=0x7f0a032e;

  public static final int material_cursor_width=0x7f0a032f;

  public static final int material_divider_thickness=0x7f0a0330;

  public static final int material_emphasis_disabled=0x7f0a0331;

  public static final int material_emphasis_disabled_background=0x7f0a0332;

  public static final int material_emphasis_high_type=0x7f0a0333;

  public static final int material_emphasis_medium=0x7f0a0334;

  /**
   * font_1_3 names come before font_2_0 names because '1' comes before '2'.
   */
  public static final int material_filled_edittext_font_1_3_padding_bottom=0x7f0a0335;

  public static final int material_filled_edittext_font_1_3_padding_top=0x7f0a0336;

  public static final int material_filled_edittext_font_2_0_padding_bottom=0x7f0a0337;

  public static final int material_filled_edittext_font_2_0_padding_top=0x7f0a0338;

  public static final int material_font_1_3_box_collapsed_padding_top=0x7f0a0339;

  public static final int material_font_2_0_box_collapsed_padding_top=0x7f0a033a;

  public static final int material_helper_text_default_padding_top=0x7f0a033b;

  public static final int material_helper_text_font_1_3_padding_horizontal=0x7f0a033c;

  public static final int material_helper_text_font_1_3_padding_top=0x7f0a033d;

  public static final int material_input_text_to_prefix_suffix_padding=0x7f0a033e;

  /**
   * text_view sorts before textinput because '_' (0x5f) comes before 'i' (0x69).
   */
  public static final int material_text_view_test_line_height=0x7f0a033f;

  public static final int material_text_view_test_line_height_override=0x7f0a0340;

  public static final int material_textinput_default_width=0x7f0a0341;

  public static final int material_textinput_max_width=0x7f0a0342;

  public static final int material_textinput_min_width=0x7f0a0343;

  /**
   * time_picker precedes timepicker for the same reason: '_' comes before 'p'.
   */
  public static final int material_time_picker_minimum_screen_height=0x7f0a0344;

  public static final int material_time_picker_minimum_screen_width=0x7f0a0345;

  public static final int material_timepicker_dialog_buttons_margin_top=0x7f0a0346;

  /**
   * The value jumps from 0x7f0a0346 to 0x7f0a0368, a step of 34 (872 - 838), so 33 values in
   * between belong to no constant here. The four more_view constants then run to 0x7f0a036b, and
   * xoff and yoff come before static_card because 'p' comes before 's'.
   */
  public static final int more_view_popupwindow_xoff=0x7f0a0368;

  public static final int more_view_popupwindow_yoff=0x7f0a0369;

  public static final int more_view_static_card_popupwindow_height=0x7f0a036a;

  public static final int more_view_static_card_popupwindow_width=0x7f0a036b;

  /**
   * Twelve moveboolbutton constants run from 0x7f0a036d to 0x7f0a0378, one past the unheld
   * 0x7f0a036c. A name ending in vos7_0 sorts directly after its shorter prefix name.
   */
  public static final int moveboolbutton_bg_off_height=0x7f0a036d;

  public static final int moveboolbutton_bg_off_width=0x7f0a036e;

  public static final int moveboolbutton_bg_off_width_vos7_0=0x7f0a036f;

  public static final int moveboolbutton_bg_on_height=0x7f0a0370;

  public static final int moveboolbutton_bg_on_height_vos7_0=0x7f0a0371;

  public static final int moveboolbutton_radius_beginX=0x7f0a0372;

  public static final int moveboolbutton_radius_endX=0x7f0a0373;

  public static final int moveboolbutton_ring_size_outer=0x7f0a0374;

  /**
   * thumb_maxR precedes thumb_minR because 'a' comes before 'i'. The mixed case stays exactly as
   * declared, and a caller has to spell it the same way.
   */
  public static final int moveboolbutton_thumb_maxR=0x7f0a0375;

  public static final int moveboolbutton_thumb_minR=0x7f0a0376;

  public static final int moveboolbutton_thumb_off_feedback_radius=0x7f0a0377;

  public static final int moveboolbutton_thumb_on_feedback_radius=0x7f0a0378;

  /**
   * The mtrl names form the largest block: 115 constants from 0x7f0a0379 through 0x7f0a03eb (1003
   * - 889 + 1 = 115).
   */
  public static final int mtrl_alert_dialog_background_inset_bottom=0x7f0a0379;

  public static final int mtrl_alert_dialog_background_inset_end=0x7f0a037a;

  public static final int mtrl_alert_dialog_background_inset_start=0x7f0a037b;

  public static final int mtrl_alert_dialog_background_inset_top=0x7f0a037c;

  public static final int mtrl_alert_dialog_picker_background_inset=0x7f0a037d;

  /**
   * Eight mtrl_badge constants take 0x7f0a037e through 0x7f0a0385.
   */
  public static final int mtrl_badge_horizontal_edge_offset=0x7f0a037e;

  public static final int mtrl_badge_long_text_horizontal_padding=0x7f0a037f;

  public static final int mtrl_badge_radius=0x7f0a0380;

  public static final int mtrl_badge_text_horizontal_edge_offset=0x7f0a0381;

  public static final int mtrl_badge_text_size=0x7f0a0382;

  public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset=0x7f0a0383;

  public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset=0x7f0a0384;

  public static final int mtrl_badge_with_text_radius=0x7f0a0385;

  /**
   * fabOffsetEndMode precedes fab_bottom_margin because 'O' (0x4f) is below '_' (0x5f). A
   * case-folded sort would reverse the pair, since 'o' is 0x6f. So the order follows raw character
   * codes.
   */
  public static final int mtrl_bottomappbar_fabOffsetEndMode=0x7f0a0386;

  public static final int mtrl_bottomappbar_fab_bottom_margin=0x7f0a0387;

  public static final int mtrl_bottomappbar_fab_cradle_margin=0x7f0a0388;

  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius=0x7f0a0389;

  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset=0x7f0a038a;

  public static final int mtrl_bottomappbar_height=0x7f0a038b;

  /**
   * Twenty-four mtrl_btn constants, 0x7f0a038c through 0x7f0a03a3. mtrl_btn_z is last because 'z'
   * follows every other letter that opens the rest of the name.
   */
  public static final int mtrl_btn_corner_radius=0x7f0a038c;

  public static final int mtrl_btn_dialog_btn_min_width=0x7f0a038d;

  public static final int mtrl_btn_disabled_elevation=0x7f0a038e;

  public static final int mtrl_btn_disabled_z=0x7f0a038f;

  public static final int mtrl_btn_elevation=0x7f0a0390;

  public static final int mtrl_btn_focused_z=0x7f0a0391;

  public static final int mtrl_btn_hovered_z=0x7f0a0392;

  public static final int mtrl_btn_icon_btn_padding_left=0x7f0a0393;

  public static final int mtrl_btn_icon_padding=0x7f0a0394;

  public static final int mtrl_btn_inset=0x7f0a0395;

  public static final int mtrl_btn_letter_spacing=0x7f0a0396;

  public static final int mtrl_btn_max_width=0x7f0a0397;

  public static final int mtrl_btn_padding_bottom=0x7f0a0398;

  public static final int mtrl_btn_padding_left=0x7f0a0399;

  public static final int mtrl_btn_padding_right=0x7f0a039a;

  public static final int mtrl_btn_padding_top=0x7f0a039b;

  public static final int mtrl_btn_pressed_z=0x7f0a039c;

  public static final int mtrl_btn_snackbar_margin_horizontal=0x7f0a039d;

  public static final int mtrl_btn_stroke_size=0x7f0a039e;

  public static final int mtrl_btn_text_btn_icon_padding=0x7f0a039f;

  public static final int mtrl_btn_text_btn_padding_left=0x7f0a03a0;

  public static final int mtrl_btn_text_btn_padding_right=0x7f0a03a1;

  public static final int mtrl_btn_text_size=0x7f0a03a2;

  public static final int mtrl_btn_z=0x7f0a03a3;

  /**
   * Forty-two mtrl_calendar constants fill 0x7f0a03a4 through 0x7f0a03cd (973 - 932 + 1 = 42).
   */
  public static final int mtrl_calendar_action_confirm_button_min_width=0x7f0a03a4;

  public static final int mtrl_calendar_action_height=0x7f0a03a5;

  public static final int mtrl_calendar_action_padding=0x7f0a03a6;

  public static final int mtrl_calendar_bottom_padding=0x7f0a03a7;

  public static final int mtrl_calendar_content_padding=0x7f0a03a8;

  public static final int mtrl_calendar_day_corner=0x7f0a03a9;

  public static final int mtrl_calendar_day_height=0x7f0a03aa;

  public static final int mtrl_calendar_day_horizontal_padding=0x7f0a03ab;

  public static final int mtrl_calendar_day_today_stroke=0x7f0a03ac;

  public static final int mtrl_calendar_day_vertical_padding=0x7f0a03ad;

  public static final int mtrl_calendar_day_width=0x7f0a03ae;

  /**
   * days_of_week comes after every day_ name because '_' (0x5f) comes before 's' (0x73).
   */
  public static final int mtrl_calendar_days_of_week_height=0x7f0a03af;

  public static final int mtrl_calendar_dialog_background_inset=0x7f0a03b0;

  public static final int mtrl_calendar_header_content_padding=0x7f0a03b1;

  public static final int mtrl_calendar_header_content_padding_fullscreen=0x7f0a03b2;

  public static final int mtrl_calendar_header_divider_thickness=0x7f0a03b3;

  public static final int mtrl_calendar_header_height=0x7f0a03b4;

  public static final int mtrl_calendar_header_height_fullscreen=0x7f0a03b5;

  public static final int mtrl_calendar_header_selection_line_height=0x7f0a03b6;

  public static final int mtrl_calendar_header_text_padding=0x7f0a03b7;

  public static final int mtrl_calendar_header_toggle_margin_bottom=0x7f0a03b8;

  public static final int mtrl_calendar_header_toggle_margin_top=0x7f0a03b9;

  public static final int mtrl_calendar_landscape_header_width=0x7f0a03ba;

  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis=0x7f0a03bb;

  public static final int mtrl_calendar_month_horizontal_padding=0x7f0a03bc;

  public static final int mtrl_calendar_month_vertical_padding=0x7f0a03bd;

  public static final int mtrl_calendar_navigation_bottom_padding=0x7f0a03be;

  public static final int mtrl_calendar_navigation_height=0x7f0a03bf;

  public static final int mtrl_calendar_navigation_top_padding=0x7f0a03c0;

  public static final int mtrl_calendar_pre_l_text_clip_padding=0x7f0a03c1;

  /**
   * selection_baseline comes before selection_text because 'b' comes before 't'. Within the text
   * names, each fullscreen variant follows its shorter base name directly.
   */
  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen=0x7f0a03c2;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom=0x7f0a03c3;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen=0x7f0a03c4;

  public static final int mtrl_calendar_selection_text_baseline_to_top=0x7f0a03c5;

  public static final int mtrl_calendar_text_input_padding_top=0x7f0a03c6;

  public static final int mtrl_calendar_title_baseline_to_top=0x7f0a03c7;

  public static final int mtrl_calendar_title_baseline_to_top_fullscreen=0x7f0a03c8;

  public static final int mtrl_calendar_year_corner=0x7f0a03c9;

  public static final int mtrl_calendar_year_height=0x7f0a03ca;

  public static final int mtrl_calendar_year_horizontal_padding=0x7f0a03cb;

  public static final int mtrl_calendar_year_vertical_padding=0x7f0a03cc;

  public static final int mtrl_calendar_year_width=0x7f0a03cd;

  /**
   * Six mtrl_card constants take 0x7f0a03ce through 0x7f0a03d3, then two mtrl_chip constants take
   * 0x7f0a03d4 and 0x7f0a03d5.
   */
  public static final int mtrl_card_checked_icon_margin=0x7f0a03ce;

  public static final int mtrl_card_checked_icon_size=0x7f0a03cf;

  public static final int mtrl_card_corner_radius=0x7f0a03d0;

  public static final int mtrl_card_dragged_z=0x7f0a03d1;

  public static final int mtrl_card_elevation=0x7f0a03d2;

  public static final int mtrl_card_spacing=0x7f0a03d3;

  public static final int mtrl_chip_pressed_translation_z=0x7f0a03d4;

  public static final int mtrl_chip_text_size=0x7f0a03d5;

  public static final int mtrl_edittext_rectangle_top_offset=0x7f0a03d6;

  /**
   * exposed precedes extended because "exp" and "ext" differ at 'p' against 't'.
   */
  public static final int mtrl_exposed_dropdown_menu_popup_elevation=0x7f0a03d7;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset=0x7f0a03d8;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding=0x7f0a03d9;

  /**
   * Seventeen mtrl_extended_fab constants fill 0x7f0a03da through 0x7f0a03ea (1002 - 986 + 1 =
   * 17).
   */
  public static final int mtrl_extended_fab_bottom_padding=0x7f0a03da;

  public static final int mtrl_extended_fab_corner_radius=0x7f0a03db;

  public static final int mtrl_extended_fab_disabled_elevation=0x7f0a03dc;

  public static final int mtrl_extended_fab_disabled_translation_z=0x7f0a03dd;

  public static final int mtrl_extended_fab_elevation=0x7f0a03de;

  public static final int mtrl_extended_fab_end_padding=0x7f0a03df;

  public static final int mtrl_extended_fab_end_padding_icon=0x7f0a03e0;

  public static final int mtrl_extended_fab_icon_size=0x7f0a03e1;

  public static final int mtrl_extended_fab_icon_text_spacing=0x7f0a03e2;

  public static final int mtrl_extended_fab_min_height=0x7f0a03e3;

  public static final int mtrl_extended_fab_min_width=0x7f0a03e4;

  public static final int mtrl_extended_fab_start_padding=0x7f0a03e5;

  public static final int mtrl_extended_fab_start_padding_icon=0x7f0a03e6;

  public static final int mtrl_extended_fab_top_padding=0x7f0a03e7;

  public static final int mtrl_extended_fab_translation_z_base=0x7f0a03e8;

  public static final int mtrl_extended_fab_translation_z_hovered_focused=0x7f0a03e9;

  public static final int mtrl_extended_fab_translation_z_pressed=0x7f0a03ea;

  /**
   * The last and highest id is 0x7f0a03eb, which is 2131361792 + 1003 = 2131362795 in decimal. The
   * count of fields is 138 + 1 + 1 + 37 + 4 + 12 + 115 = 308.
   */
  public static final int mtrl_fab_elevation=0x7f0a03eb;
}
