/*
 * Maps dimension resource names to fixed int identifiers, one public static final constant per
 * name, with no methods, state or logic. Every value shares the upper half 0x7f0a, and the lower
 * half rises strictly down the file from 0x03ec to 0x0532, so no two constants are equal and any
 * pair can serve as distinct case labels in a switch. Each number is a key used to look up a
 * dimension, not a size. Because these are compile-time constants, Java copies each value into any
 * class that reads it when that class is compiled, so a changed value only reaches callers that
 * are recompiled.
 */
package com.vivo.assistant.melrilix;

/*
 * Resource identifiers for dimension values.
 */
public final class R$dimen {
  /**
   * Starts an unbroken run of mtrl_ constants. From 0x7f0a03ec here to 0x7f0a043b at
   * mtrl_transition_shared_axis_slide_distance, each step is exactly one, and 0x043b − 0x03ec =
   * 0x4f = 79, so the run holds 80 IDs. In decimal this first value is 2131362796. It is positive
   * because the top byte 0x7f is below 0x80, and no value in the class reaches 0x80000000, so none
   * turns negative as an int.
   */
  public static final int mtrl_fab_min_touch_target = 0x7f0a03ec;
  public static final int mtrl_fab_translation_z_hovered_focused = 0x7f0a03ed;
  public static final int mtrl_fab_translation_z_pressed = 0x7f0a03ee;
  /**
   * The high ripple IDs come as four states, default, focused, hovered and pressed, at 0x03ef
   * through 0x03f2. The low ripple IDs use the same four states at 0x03f4 through 0x03f7.
   * mtrl_large_touch_target falls between them at 0x03f3 in name order, so the two groups are not
   * adjacent.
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
  /**
   * Three touch-target names carry three different IDs: mtrl_fab_min_touch_target is 0x03ec,
   * mtrl_large_touch_target is 0x03f3 and this one is 0x03f8. They are separate keys and cannot be
   * swapped for one another.
   */
  public static final int mtrl_min_touch_target_size = 0x7f0a03f8;
  /**
   * The navigation_bar_item, navigation_item and navigation_rail names form separate groups, each
   * with its own IDs. mtrl_navigation_elevation at 0x03fb and mtrl_navigation_rail_elevation at
   * 0x0404 are two distinct keys despite the shared word.
   */
  public static final int mtrl_navigation_bar_item_default_icon_size = 0x7f0a03f9;
  public static final int mtrl_navigation_bar_item_default_margin = 0x7f0a03fa;
  public static final int mtrl_navigation_elevation = 0x7f0a03fb;
  public static final int mtrl_navigation_item_horizontal_padding = 0x7f0a03fc;
  public static final int mtrl_navigation_item_icon_padding = 0x7f0a03fd;
  public static final int mtrl_navigation_item_icon_size = 0x7f0a03fe;
  public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f0a03ff;
  public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f0a0400;
  /**
   * The nine navigation_rail IDs run without gaps from 0x0401 to 0x0409, since 0x0409 − 0x0401 =
   * 8. Within them, active_text_size and text_size are different entries, at 0x0401 and 0x0409.
   */
  public static final int mtrl_navigation_rail_active_text_size = 0x7f0a0401;
  public static final int mtrl_navigation_rail_compact_width = 0x7f0a0402;
  public static final int mtrl_navigation_rail_default_width = 0x7f0a0403;
  public static final int mtrl_navigation_rail_elevation = 0x7f0a0404;
  public static final int mtrl_navigation_rail_icon_margin = 0x7f0a0405;
  public static final int mtrl_navigation_rail_icon_size = 0x7f0a0406;
  public static final int mtrl_navigation_rail_margin = 0x7f0a0407;
  public static final int mtrl_navigation_rail_text_bottom_margin = 0x7f0a0408;
  public static final int mtrl_navigation_rail_text_size = 0x7f0a0409;
  /**
   * The circular inset and circular size names each come in four forms: unsuffixed, extra_small,
   * medium and small. Insets take 0x040a through 0x040d and sizes take 0x040f through 0x0412, with
   * mtrl_progress_circular_radius at 0x040e between them. The suffix order follows the alphabet,
   * not the size, so a rising ID does not mean a larger variant.
   */
  public static final int mtrl_progress_circular_inset = 0x7f0a040a;
  public static final int mtrl_progress_circular_inset_extra_small = 0x7f0a040b;
  public static final int mtrl_progress_circular_inset_medium = 0x7f0a040c;
  public static final int mtrl_progress_circular_inset_small = 0x7f0a040d;
  public static final int mtrl_progress_circular_radius = 0x7f0a040e;
  public static final int mtrl_progress_circular_size = 0x7f0a040f;
  public static final int mtrl_progress_circular_size_extra_small = 0x7f0a0410;
  public static final int mtrl_progress_circular_size_medium = 0x7f0a0411;
  public static final int mtrl_progress_circular_size_small = 0x7f0a0412;
  /**
   * The circular track thickness comes only as extra_small, medium and small, at 0x0413 through
   * 0x0415. mtrl_progress_track_thickness, at 0x0417, is a separate key.
   */
  public static final int mtrl_progress_circular_track_thickness_extra_small = 0x7f0a0413;
  public static final int mtrl_progress_circular_track_thickness_medium = 0x7f0a0414;
  public static final int mtrl_progress_circular_track_thickness_small = 0x7f0a0415;
  public static final int mtrl_progress_indicator_full_rounded_corner_radius = 0x7f0a0416;
  public static final int mtrl_progress_track_thickness = 0x7f0a0417;
  /**
   * The three corner sizes are ordered large, medium, small, at 0x0418, 0x0419 and 0x041a, because
   * that is their alphabetical order.
   */
  public static final int mtrl_shape_corner_size_large_component = 0x7f0a0418;
  public static final int mtrl_shape_corner_size_medium_component = 0x7f0a0419;
  public static final int mtrl_shape_corner_size_small_component = 0x7f0a041a;
  /**
   * The ten slider IDs run from 0x041b to 0x0424 without gaps, since 0x0424 − 0x041b = 9.
   */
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
  /**
   * The snackbar IDs fill 0x0425 through 0x042a. The two names ending in alpha are 0x0425 and
   * 0x0427, split apart by the corner radius at 0x0426 in name order.
   */
  public static final int mtrl_snackbar_action_text_color_alpha = 0x7f0a0425;
  public static final int mtrl_snackbar_background_corner_radius = 0x7f0a0426;
  public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f0a0427;
  public static final int mtrl_snackbar_margin = 0x7f0a0428;
  public static final int mtrl_snackbar_message_margin_horizontal = 0x7f0a0429;
  public static final int mtrl_snackbar_padding_horizontal = 0x7f0a042a;
  public static final int mtrl_switch_thumb_elevation = 0x7f0a042b;
  /**
   * The textinput group runs from 0x042c to 0x0434. The default and focused stroke widths are two
   * keys, 0x042f and 0x0430, not one value with a state.
   */
  public static final int mtrl_textinput_box_corner_radius_medium = 0x7f0a042c;
  public static final int mtrl_textinput_box_corner_radius_small = 0x7f0a042d;
  public static final int mtrl_textinput_box_label_cutout_padding = 0x7f0a042e;
  public static final int mtrl_textinput_box_stroke_width_default = 0x7f0a042f;
  public static final int mtrl_textinput_box_stroke_width_focused = 0x7f0a0430;
  public static final int mtrl_textinput_counter_margin_start = 0x7f0a0431;
  public static final int mtrl_textinput_end_icon_margin_start = 0x7f0a0432;
  public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f0a0433;
  public static final int mtrl_textinput_start_icon_margin_end = 0x7f0a0434;
  public static final int mtrl_toolbar_default_height = 0x7f0a0435;
  /**
   * The tooltip names use capital letters inside the name, and Java treats them as written.
   * minHeight at 0x0438 comes before minWidth at 0x0439 because 'H' (0x48) is below 'W' (0x57).
   */
  public static final int mtrl_tooltip_arrowSize = 0x7f0a0436;
  public static final int mtrl_tooltip_cornerSize = 0x7f0a0437;
  public static final int mtrl_tooltip_minHeight = 0x7f0a0438;
  public static final int mtrl_tooltip_minWidth = 0x7f0a0439;
  public static final int mtrl_tooltip_padding = 0x7f0a043a;
  public static final int mtrl_transition_shared_axis_slide_distance = 0x7f0a043b;
  /**
   * Here the IDs stop being consecutive. This value is 0x0447, twelve above the 0x043b before it,
   * so no ID in this class can be worked out by adding an offset to a neighbouring constant.
   */
  public static final int navigation_bar_height = 0x7f0a0447;
  /**
   * The notification names start at 0x0450, nine past navigation_bar_height at 0x0447, and they
   * are not fully consecutive either.
   */
  public static final int notification_action_icon_size = 0x7f0a0450;
  public static final int notification_action_text_size = 0x7f0a0451;
  /**
   * This value is 0x0453, two above notification_action_text_size at 0x0451. The next step also
   * skips one, from 0x0454 to notification_large_icon_height at 0x0456.
   */
  public static final int notification_big_circle_margin = 0x7f0a0453;
  public static final int notification_content_margin_start = 0x7f0a0454;
  /**
   * The large icon height and width are separate keys, 0x0456 and 0x0457. From here the
   * notification IDs run without gaps up to 0x0460.
   */
  public static final int notification_large_icon_height = 0x7f0a0456;
  public static final int notification_large_icon_width = 0x7f0a0457;
  public static final int notification_main_column_padding_top = 0x7f0a0458;
  public static final int notification_media_narrow_margin = 0x7f0a0459;
  public static final int notification_right_icon_size = 0x7f0a045a;
  public static final int notification_right_side_padding_top = 0x7f0a045b;
  public static final int notification_small_icon_background_padding = 0x7f0a045c;
  public static final int notification_small_icon_size_as_large = 0x7f0a045d;
  public static final int notification_subtext_size = 0x7f0a045e;
  /**
   * notification_top_pad at 0x045f comes before notification_top_pad_large_text at 0x0460 because
   * its name is a prefix of the longer one.
   */
  public static final int notification_top_pad = 0x7f0a045f;
  public static final int notification_top_pad_large_text = 0x7f0a0460;
  /**
   * The origin_privacy_ run starts at 0x0484, a jump of 0x24 from 0x0460. It then continues
   * without gaps to 0x04d7, since 0x04d7 − 0x0484 = 0x53 = 83, so the run holds 84 IDs.
   */
  public static final int origin_privacy_dialog_A_content_topMargin_rom13_5 = 0x7f0a0484;
  public static final int origin_privacy_dialog_B_content_topMargin_rom13_5 = 0x7f0a0485;
  public static final int origin_privacy_dialog_B_privacy_topMargin_rom13_5 = 0x7f0a0486;
  /**
   * Variants of one name differ only in their suffix and each has its own ID. For example,
   * dialog_B_privacy_topMargin is 0x0486 with _rom13_5 and 0x0487 with _vos7_0. Nothing in this
   * class chooses between variants. The upper-case A and B sort before checkArea because 'A'
   * (0x41) and 'B' (0x42) are below 'c' (0x63).
   */
  public static final int origin_privacy_dialog_B_privacy_topMargin_vos7_0 = 0x7f0a0487;
  public static final int origin_privacy_dialog_checkArea_topMargin_rom13_5 = 0x7f0a0488;
  public static final int origin_privacy_dialog_checkArea_topMargin_vos7_0 = 0x7f0a0489;
  public static final int origin_privacy_dialog_content_bottomMargin_rom13_5 = 0x7f0a048a;
  public static final int origin_privacy_dialog_dialog_radiobutton_margin_start_rom13_5 = 0x7f0a048b;
  public static final int origin_privacy_dialog_dialog_view_margin_rom13_5 = 0x7f0a048c;
  public static final int origin_privacy_dialog_dialog_view_margin_vos7_0 = 0x7f0a048d;
  public static final int origin_privacy_dialog_operation_topMargin_rom13_5 = 0x7f0a048e;
  /**
   * operation_topMargin has three variants at 0x048e, 0x048f and 0x0490: _rom13_5, _rom14 and
   * _vos7_0. rom13_5 comes before rom14 because '3' is below '4', and both come before vos because
   * 'r' is below 'v'.
   */
  public static final int origin_privacy_dialog_operation_topMargin_rom14 = 0x7f0a048f;
  public static final int origin_privacy_dialog_operation_topMargin_vos7_0 = 0x7f0a0490;
  public static final int origin_privacy_dialog_privacy_topMargin_rom13_5 = 0x7f0a0491;
  public static final int origin_privacy_dialog_privacy_topMargin_rom14 = 0x7f0a0492;
  public static final int origin_privacy_dialog_scroller_topMargin_rom13_5 = 0x7f0a0493;
  public static final int origin_privacy_retain_dialog_funcitem_endMargin_rom13_5 = 0x7f0a0494;
  public static final int origin_privacy_retain_dialog_funcitem_innerPaddind_rom13_5 = 0x7f0a0495;
  public static final int origin_privacy_retain_dialog_state_bottomMargin_rom13_5 = 0x7f0a0496;
  public static final int origin_privacy_retain_dialog_state_topMargin_rom13_5 = 0x7f0a0497;
  public static final int origin_privacy_retain_dialog_title_bottomMargin_rom13_5 = 0x7f0a0498;
  public static final int origin_privacy_retain_dialog_title_topMargin_rom13_5 = 0x7f0a0499;
  public static final int origin_privacy_view_appContent_topmargin_rom13_5 = 0x7f0a049a;
  public static final int origin_privacy_view_appName_text_size_rom13_5 = 0x7f0a049b;
  /**
   * appName_text_size has three keys: _rom13_5 at 0x049b, _vos5_0 at 0x049c and _vos7_0 at 0x049d.
   */
  public static final int origin_privacy_view_appName_text_size_vos5_0 = 0x7f0a049c;
  public static final int origin_privacy_view_appName_text_size_vos7_0 = 0x7f0a049d;
  public static final int origin_privacy_view_appName_topMargin_rom13_5 = 0x7f0a049e;
  public static final int origin_privacy_view_appName_topMargin_vos7_0 = 0x7f0a049f;
  public static final int origin_privacy_view_appSlogan_text_size_rom13_5 = 0x7f0a04a0;
  public static final int origin_privacy_view_appSlogan_text_size_vos7_0 = 0x7f0a04a1;
  /**
   * This suffix is spelled _rom14_0, while the operation and privacy names above use _rom14. A
   * name built by copying another group's suffix would not match any constant here.
   */
  public static final int origin_privacy_view_appSlogan_topMargin_rom14_0 = 0x7f0a04a2;
  public static final int origin_privacy_view_app_icon_size_rom13_5 = 0x7f0a04a3;
  public static final int origin_privacy_view_app_icon_size_vos7_0 = 0x7f0a04a4;
  /**
   * The buttonView_ names, 0x04a5 through 0x04a7, sort before the button_ names because 'V' (0x56)
   * is below '_' (0x5F). Their pad_landscape and pad_portrait forms are two separate keys.
   */
  public static final int origin_privacy_view_buttonView_bottommargin_pad_landscape = 0x7f0a04a5;
  public static final int origin_privacy_view_buttonView_bottommargin_pad_portrait = 0x7f0a04a6;
  public static final int origin_privacy_view_buttonView_bottommargin_rom13_5 = 0x7f0a04a7;
  public static final int origin_privacy_view_button_bottomMargin_no_nav_rom13_5 = 0x7f0a04a8;
  public static final int origin_privacy_view_button_bottomMargin_pad_split_landscape_rom13_5 = 0x7f0a04a9;
  public static final int origin_privacy_view_button_bottomMargin_pad_split_portrait_rom13_5 = 0x7f0a04aa;
  public static final int origin_privacy_view_button_bottomMargin_rom13_5 = 0x7f0a04ab;
  public static final int origin_privacy_view_button_bottomMargin_vos7_0 = 0x7f0a04ac;
  /**
   * Both bottomMargin and bottommargin appear as spellings. This value, 0x04ad, follows
   * button_bottomMargin_vos7_0 at 0x04ac because 'M' (0x4D) sorts below 'm' (0x6D). The two
   * spellings are unrelated keys.
   */
  public static final int origin_privacy_view_button_bottommargin_task_topoffset_os6_0 = 0x7f0a04ad;
  public static final int origin_privacy_view_button_bottommargin_task_topoffset_vos7_0 = 0x7f0a04ae;
  /**
   * button_minHeight has three keys: _pad_rom13_5 at 0x04af, _rom13_5 at 0x04b0 and _vos7_0 at
   * 0x04b1.
   */
  public static final int origin_privacy_view_button_minHeight_pad_rom13_5 = 0x7f0a04af;
  public static final int origin_privacy_view_button_minHeight_rom13_5 = 0x7f0a04b0;
  public static final int origin_privacy_view_button_minHeight_vos7_0 = 0x7f0a04b1;
  public static final int origin_privacy_view_button_space_pad_landscape_one_third_rom13_5 = 0x7f0a04b2;
  public static final int origin_privacy_view_button_space_pad_rom13_5 = 0x7f0a04b3;
  public static final int origin_privacy_view_button_space_rom13_5 = 0x7f0a04b4;
  public static final int origin_privacy_view_button_space_vos7_0 = 0x7f0a04b5;
  public static final int origin_privacy_view_button_start_end_margin_rom13_5 = 0x7f0a04b6;
  public static final int origin_privacy_view_button_topMargin_rom13_5 = 0x7f0a04b7;
  public static final int origin_privacy_view_button_topMargin_vos7_0 = 0x7f0a04b8;
  public static final int origin_privacy_view_checkArea_topMargin_rom13_5 = 0x7f0a04b9;
  public static final int origin_privacy_view_checkArea_topMargin_vos7_0 = 0x7f0a04ba;
  public static final int origin_privacy_view_content_margin_rom13_5 = 0x7f0a04bb;
  /**
   * The start/end content margins for pad come in first and second forms, each with landscape and
   * portrait. The landscape_one_third_rom13_5 key at 0x04be sits between first_portrait at 0x04bd
   * and second_landscape at 0x04bf, because 'f' < 'l' < 's'.
   */
  public static final int origin_privacy_view_content_margin_start_end_pad_first_landscape = 0x7f0a04bc;
  public static final int origin_privacy_view_content_margin_start_end_pad_first_portrait = 0x7f0a04bd;
  public static final int origin_privacy_view_content_margin_start_end_pad_landscape_one_third_rom13_5 = 0x7f0a04be;
  public static final int origin_privacy_view_content_margin_start_end_pad_second_landscape = 0x7f0a04bf;
  public static final int origin_privacy_view_content_margin_start_end_pad_second_portrait = 0x7f0a04c0;
  public static final int origin_privacy_view_content_topMargin_pad_landscape_rom13_5 = 0x7f0a04c1;
  public static final int origin_privacy_view_content_topMargin_pad_portrait_rom13_5 = 0x7f0a04c2;
  public static final int origin_privacy_view_content_topMargin_pad_split_landscape_rom13_5 = 0x7f0a04c3;
  public static final int origin_privacy_view_content_topMargin_pad_split_portrait_rom13_5 = 0x7f0a04c4;
  public static final int origin_privacy_view_content_topMargin_rom13_5 = 0x7f0a04c5;
  public static final int origin_privacy_view_content_topMargin_vos7_0 = 0x7f0a04c6;
  public static final int origin_privacy_view_content_topMargin_with_operation_area_vos7_0 = 0x7f0a04c7;
  public static final int origin_privacy_view_content_unfoldable_split_topMargin_rom13_5 = 0x7f0a04c8;
  public static final int origin_privacy_view_content_width_pad_rom13_5 = 0x7f0a04c9;
  public static final int origin_privacy_view_operationArea_topmargin_rom13_5 = 0x7f0a04ca;
  public static final int origin_privacy_view_operation_topMargin_rom13_5 = 0x7f0a04cb;
  public static final int origin_privacy_view_operation_topMargin_vos7_0 = 0x7f0a04cc;
  public static final int origin_privacy_view_privacy_topMargin_rom13_5 = 0x7f0a04cd;
  public static final int origin_privacy_view_private_state_text_size_rom13_5 = 0x7f0a04ce;
  public static final int origin_privacy_view_scrollView_bottommargin_rom13_5 = 0x7f0a04cf;
  public static final int origin_privacy_view_scroll_content_topMargin_rom13_5 = 0x7f0a04d0;
  public static final int origin_privacy_view_scroll_content_unfoldable_split_topMargin_rom13_5 = 0x7f0a04d1;
  /**
   * The digits in these six names are part of the names only. The class holds just the keys 0x04d2
   * through 0x04d7, not any size. The 16_dp and 16_sp forms are two distinct keys, 0x04d5 and
   * 0x04d6.
   */
  public static final int origin_privacy_view_text_size_11_sp_rom13_5 = 0x7f0a04d2;
  public static final int origin_privacy_view_text_size_12_sp_rom13_5 = 0x7f0a04d3;
  public static final int origin_privacy_view_text_size_15_sp_rom13_5 = 0x7f0a04d4;
  public static final int origin_privacy_view_text_size_16_dp_rom13_5 = 0x7f0a04d5;
  public static final int origin_privacy_view_text_size_16_sp_rom13_5 = 0x7f0a04d6;
  public static final int origin_privacy_view_text_size_24_sp_rom13_5 = 0x7f0a04d7;
  /**
   * Fields are ordered by name, and IDs ascend in that same order. "torviria_" sorts after every
   * "origin_privacy_" name because '_' (0x5F) is below 'u' (0x75). That is why this group starts
   * at 0x7f0a04d8, right after 0x7f0a04d7.
   */
  public static final int torviria_banner_indicator_height = 0x7f0a04d8;
  /**
   * The five banner indicator IDs run from 0x04d8 to 0x04dc without gaps.
   */
  public static final int torviria_banner_indicator_padding_start_end = 0x7f0a04d9;
  public static final int torviria_banner_indicator_padding_top_bottom = 0x7f0a04da;
  public static final int torviria_banner_indicator_radius = 0x7f0a04db;
  public static final int torviria_banner_indicator_spacing = 0x7f0a04dc;
  /**
   * The assist text has a margin-top key for _rom13_5 and _vos6_0, at 0x04dd and 0x04de. Its size
   * has a third variant, _vos7_0, so the size keys fill 0x04df through 0x04e1.
   */
  public static final int torviria_blank_assist_text_margin_top_rom13_5 = 0x7f0a04dd;
  public static final int torviria_blank_assist_text_margin_top_vos6_0 = 0x7f0a04de;
  public static final int torviria_blank_assist_text_size_rom13_5 = 0x7f0a04df;
  public static final int torviria_blank_assist_text_size_vos6_0 = 0x7f0a04e0;
  public static final int torviria_blank_assist_text_size_vos7_0 = 0x7f0a04e1;
  public static final int torviria_blank_bottom_button_corner_rom13_5 = 0x7f0a04e2;
  /**
   * marginb and margint are used as written. They are two separate keys, 0x04e3 and 0x04e4, both
   * with the _rom13_5 suffix.
   */
  public static final int torviria_blank_bottom_button_marginb_rom13_5 = 0x7f0a04e3;
  public static final int torviria_blank_bottom_button_margint_rom13_5 = 0x7f0a04e4;
  public static final int torviria_blank_bottom_button_min_height_rom13_5 = 0x7f0a04e5;
  /**
   * The _rom16_0 keys sit directly after their _rom13_5 forms: 0x04e5 then 0x04e6 for min height,
   * and 0x04e7 then 0x04e8 for min width.
   */
  public static final int torviria_blank_bottom_button_min_height_rom16_0 = 0x7f0a04e6;
  public static final int torviria_blank_bottom_button_min_width_rom13_5 = 0x7f0a04e7;
  public static final int torviria_blank_bottom_button_min_width_rom16_0 = 0x7f0a04e8;
  public static final int torviria_blank_button_corner_rom13_5 = 0x7f0a04e9;
  public static final int torviria_blank_button_horizontal_margin_top_rom13_5 = 0x7f0a04ea;
  public static final int torviria_blank_button_margin_left_rom13_5 = 0x7f0a04eb;
  public static final int torviria_blank_button_margin_left_vos6_0 = 0x7f0a04ec;
  public static final int torviria_blank_button_margin_top_rom13_5 = 0x7f0a04ed;
  public static final int torviria_blank_button_margin_top_vos5_0 = 0x7f0a04ee;
  public static final int torviria_blank_button_margin_top_vos6_0 = 0x7f0a04ef;
  public static final int torviria_blank_button_margin_top_vos7_0 = 0x7f0a04f0;
  public static final int torviria_blank_button_padding_rom13_5 = 0x7f0a04f1;
  public static final int torviria_blank_button_padding_vos5_0 = 0x7f0a04f2;
  public static final int torviria_blank_button_padding_vos6_0 = 0x7f0a04f3;
  public static final int torviria_blank_button_size_rom13_5 = 0x7f0a04f4;
  public static final int torviria_blank_center_button_height_vos5_0 = 0x7f0a04f5;
  public static final int torviria_blank_center_button_height_vos6_0 = 0x7f0a04f6;
  public static final int torviria_blank_center_button_height_vos7_0 = 0x7f0a04f7;
  public static final int torviria_blank_center_button_horizontal_max_width_rom13_5 = 0x7f0a04f8;
  public static final int torviria_blank_center_button_horizontal_max_width_vos6_0 = 0x7f0a04f9;
  public static final int torviria_blank_center_button_max_width_rom13_5 = 0x7f0a04fa;
  /**
   * This suffix is written _vos_7_0, unlike the _vos7_0 used at 0x04f7 and 0x0500. Callers have to
   * use this exact spelling to reach 0x04fb.
   */
  public static final int torviria_blank_center_button_max_width_vos_7_0 = 0x7f0a04fb;
  public static final int torviria_blank_center_button_min_height_rom13_5 = 0x7f0a04fc;
  public static final int torviria_blank_center_button_min_width_rom13_5 = 0x7f0a04fd;
  public static final int torviria_blank_center_button_width_vos5_0 = 0x7f0a04fe;
  public static final int torviria_blank_center_button_width_vos6_0 = 0x7f0a04ff;
  public static final int torviria_blank_center_button_width_vos7_0 = 0x7f0a0500;
  public static final int torviria_blank_icon_max_rom13_5 = 0x7f0a0501;
  public static final int torviria_blank_icon_min_rom13_5 = 0x7f0a0502;
  public static final int torviria_blank_icon_min_vos6_0 = 0x7f0a0503;
  public static final int torviria_blank_icon_min_vos7_0 = 0x7f0a0504;
  public static final int torviria_blank_margin_rom13_5 = 0x7f0a0505;
  public static final int torviria_blank_margin_vos6_0 = 0x7f0a0506;
  /**
   * This name ends in _os_6_0, while its neighbour at 0x0508 ends in _vos6_0. They are different
   * keys, 0x0507 and 0x0508.
   */
  public static final int torviria_blank_second_button_margin_top_os_6_0 = 0x7f0a0507;
  public static final int torviria_blank_second_button_margin_top_vos6_0 = 0x7f0a0508;
  public static final int torviria_blank_second_button_margin_top_vos7_0 = 0x7f0a0509;
  public static final int torviria_blank_text_horizontal_margin_top_rom13_5 = 0x7f0a050a;
  public static final int torviria_blank_text_margin_top_rom13_5 = 0x7f0a050b;
  public static final int torviria_blank_text_margin_top_vos6_0 = 0x7f0a050c;
  public static final int torviria_blank_text_margin_top_vos7_0 = 0x7f0a050d;
  public static final int torviria_blank_text_size_rom13_5 = 0x7f0a050e;
  public static final int torviria_blank_text_size_vos5_0 = 0x7f0a050f;
  public static final int torviria_blank_text_size_vos6_0 = 0x7f0a0510;
  public static final int torviria_blank_text_size_vos7_0 = 0x7f0a0511;
  /**
   * fab_icon_size comes before fab_size because 'i' is below 's'. Each has _rom15_0 and _rom16_0
   * forms, giving four keys from 0x0512 to 0x0515.
   */
  public static final int torviria_button_fab_icon_size_rom15_0 = 0x7f0a0512;
  public static final int torviria_button_fab_icon_size_rom16_0 = 0x7f0a0513;
  public static final int torviria_button_fab_size_rom15_0 = 0x7f0a0514;
  public static final int torviria_button_fab_size_rom16_0 = 0x7f0a0515;
  public static final int torviria_button_fading_edge_length_rom15_0 = 0x7f0a0516;
  /**
   * torviria_button_l_min_height at 0x0517 comes before its _4_pad form at 0x0518 because its name
   * is a prefix of that one. The same holds for the padding and text-size pairs that follow.
   */
  public static final int torviria_button_l_min_height = 0x7f0a0517;
  public static final int torviria_button_l_min_height_4_pad = 0x7f0a0518;
  public static final int torviria_button_l_radius_rom15_0 = 0x7f0a0519;
  public static final int torviria_button_l_xl_down_padding_top_bottom = 0x7f0a051a;
  public static final int torviria_button_l_xl_padding_top_bottom = 0x7f0a051b;
  public static final int torviria_button_l_xl_padding_top_bottom_4_pad = 0x7f0a051c;
  public static final int torviria_button_l_xl_text_size = 0x7f0a051d;
  public static final int torviria_button_l_xl_text_size_4_pad = 0x7f0a051e;
  public static final int torviria_button_m_l_xl_min_text_size_rom15_0 = 0x7f0a051f;
  public static final int torviria_button_m_l_xl_row_min_text_size_rom15_0 = 0x7f0a0520;
  public static final int torviria_button_m_radius_rom15_0 = 0x7f0a0521;
  public static final int torviria_button_m_stroke_width_rom13_5 = 0x7f0a0522;
  public static final int torviria_button_m_stroke_width_rom16_0 = 0x7f0a0523;
  public static final int torviria_button_m_text_size = 0x7f0a0524;
  public static final int torviria_button_min_sub_text_size_rom15_0 = 0x7f0a0525;
  /**
   * This general radius at 0x0526 is separate from the size-specific radii: l at 0x0519, m at
   * 0x0521 and s at 0x0528. It falls between min_sub_text_size at 0x0525 and s_min_text_size at
   * 0x0527 because 'm' < 'r' < 's'.
   */
  public static final int torviria_button_radius_rom13_0 = 0x7f0a0526;
  public static final int torviria_button_s_min_text_size_rom15_0 = 0x7f0a0527;
  public static final int torviria_button_s_radius_rom15_0 = 0x7f0a0528;
  public static final int torviria_button_s_row_min_text_size_rom15_0 = 0x7f0a0529;
  public static final int torviria_button_s_text_size = 0x7f0a052a;
  /**
   * The state padding keys pair _rom13_5 with _rom16_0, bottom at 0x052c and 0x052d and top at
   * 0x052e and 0x052f. state_fillet at 0x052b and state_single_fillet at 0x0530 are two separate
   * keys.
   */
  public static final int torviria_button_state_fillet_rom15_0 = 0x7f0a052b;
  public static final int torviria_button_state_padding_bottom_rom13_5 = 0x7f0a052c;
  public static final int torviria_button_state_padding_bottom_rom16_0 = 0x7f0a052d;
  public static final int torviria_button_state_padding_top_rom13_5 = 0x7f0a052e;
  public static final int torviria_button_state_padding_top_rom16_0 = 0x7f0a052f;
  public static final int torviria_button_state_single_fillet_rom15_0 = 0x7f0a0530;
  /**
   * This stroke end width key, 0x0531, is distinct from torviria_button_m_stroke_width, whose two
   * variants are 0x0522 and 0x0523.
   */
  public static final int torviria_button_stroke_end_width_rom13_0 = 0x7f0a0531;
  /**
   * The last entry here is 0x7f0a0532. Its 0x0532 index matches its place in the name order, one
   * after torviria_button_stroke_end_width_rom13_0.
   */
  public static final int torviria_button_stroke_fillet_rom13_0 = 0x7f0a0532;
}
