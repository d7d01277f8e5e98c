/*
 * Holds integer identifiers for dimension resources as public static final int fields of a final
 * class whose only constructor is private, so the class serves purely as a namespace and holds no
 * instance state. Each field is initialised with a hex literal, which makes it a compile-time
 * constant: javac copies the value into any class that references it, and the field may be used as
 * a case label in a switch. The values rise strictly down the file, so no two names here share an
 * identifier. There is no logic at all: names that differ only by a suffix are separate fields,
 * and choosing among them is left entirely to the code that reads them.
 */
package com.vivo.assistant.flight;

/**
 * Final with only static members, so nothing here can be subclassed or overridden. A changed value
 * reaches other classes only when they are recompiled, because each reference was copied into them
 * as a constant.
 */
public final class R$dimen {
  /**
   * The torviria_vtoolbar_* fields carry suffixes such as _rom13_5, _vos5_0 and _vos6 as part of
   * their names. Each suffix is its own constant: here 0x7f0a0acf and the next field's 0x7f0a0ad0
   * differ by one, and nothing in this class maps one variant to another.
   */
  public static final int torviria_vtoolbar_subtitle_text_size_min_rom13_5 = 0x7f0a0acf;

  public static final int torviria_vtoolbar_subtitle_text_size_min_vos5_0 = 0x7f0a0ad0;

  /**
   * Field references resolve by exact spelling, so this titieview name and the titleview names
   * further down are unrelated constants with different values (0x7f0a0ad1 here, 0x7f0a0ad6 for
   * the first titleview one).
   */
  public static final int torviria_vtoolbar_titieview_delta_veroffset_rom13_5 = 0x7f0a0ad1;

  public static final int torviria_vtoolbar_titieview_delta_veroffset_vos5 = 0x7f0a0ad2;

  public static final int torviria_vtoolbar_titieview_delta_veroffset_vos6 = 0x7f0a0ad3;

  public static final int torviria_vtoolbar_titieview_first_delta_veroffset_rom13_5 = 0x7f0a0ad4;

  public static final int torviria_vtoolbar_title_view_vertical_offset_rom13_5 = 0x7f0a0ad5;

  /**
   * The landstyle_rom13_5 and plain rom13_5 inset fields are distinct values, 0x7f0a0ad6 and
   * 0x7f0a0ad7; orientation is not encoded in the number, only in the name.
   */
  public static final int torviria_vtoolbar_titleview_nonavigation_inset_start_landstyle_rom13_5 = 0x7f0a0ad6;

  public static final int torviria_vtoolbar_titleview_nonavigation_inset_start_rom13_5 = 0x7f0a0ad7;

  public static final int torviria_vtoolbar_titleview_nonavigation_inset_start_vos5_0 = 0x7f0a0ad8;

  public static final int torviria_vtoolbar_titleview_nonavigation_inset_start_vos6_0 = 0x7f0a0ad9;

  public static final int torviria_vtoolbar_touch_area_min_height_rom13_5 = 0x7f0a0ada;

  public static final int torviria_vtoolbar_touch_area_min_width_rom13_5 = 0x7f0a0adb;

  public static final int torviria_vtoolbar_vertical_line_width_rom13_5 = 0x7f0a0adc;

  public static final int torviria_vtoolbar_vertical_translation_x_rom13_5 = 0x7f0a0add;

  public static final int torviria_vtoolbar_xflip_fold_default_height_rom13_5 = 0x7f0a0ade;

  /**
   * The values keep counting upward across the change of name prefix: other_info_time_text_size
   * (0x7f0a0adf) directly follows the last torviria field (0x7f0a0ade), so the sequence tracks
   * position in the file, not the alphabetical order of prefixes.
   */
  public static final int other_info_time_text_size = 0x7f0a0adf;

  public static final int other_info_title_text_size = 0x7f0a0ae0;

  public static final int parking_assistant_schematic_diagram_example_img_margin_bottom = 0x7f0a0ae1;

  public static final int parking_assistant_schematic_diagram_example_img_margin_top = 0x7f0a0ae2;

  public static final int parking_assistant_schematic_diagram_example_text_margin_top = 0x7f0a0ae3;

  public static final int parking_assistant_schematic_diagram_margin_start_and_end = 0x7f0a0ae4;

  /**
   * The sequence skips here, from 0x7f0a0ae4 on the previous field to 0x7f0a0af0. Neighbouring
   * fields therefore cannot be assumed to differ by one, and code must never derive one identifier
   * by adding an offset to another.
   */
  public static final int payment_method_container_margin_top = 0x7f0a0af0;

  public static final int payment_method_layout_margin_start_and_end = 0x7f0a0af1;

  public static final int pipupbar_widget_margin_start_end = 0x7f0a0af2;

  public static final int pipupbar_widget_radius = 0x7f0a0af3;

  public static final int pipupbar_widget_rect_gap = 0x7f0a0af4;

  public static final int pipupbar_widget_rect_height = 0x7f0a0af5;

  public static final int preference_dialog_item_margin_end = 0x7f0a0af6;

  public static final int preference_dropdown_padding_start = 0x7f0a0af7;

  public static final int preference_icon_minWidth = 0x7f0a0af8;

  public static final int preference_item_height = 0x7f0a0af9;

  public static final int preference_seekbar_padding_horizontal = 0x7f0a0afa;

  public static final int preference_seekbar_padding_vertical = 0x7f0a0afb;

  public static final int preference_seekbar_value_minWidth = 0x7f0a0afc;

  public static final int preferences_detail_width = 0x7f0a0afd;

  public static final int preferences_header_width = 0x7f0a0afe;

  /**
   * The name keeps the spelling heigh. Its value 0x7f0a0b00 follows 0x7f0a0afe, skipping one
   * number again.
   */
  public static final int race_card_list_max_heigh = 0x7f0a0b00;

  public static final int race_tab_gap = 0x7f0a0b01;

  public static final int race_viewpager_width = 0x7f0a0b02;

  public static final int radio_index_margin_end = 0x7f0a0b04;

  public static final int radio_margin_end = 0x7f0a0b05;

  public static final int refresh_header_height_classic = 0x7f0a0b06;

  public static final int reminder_check_margin_end = 0x7f0a0b07;

  public static final int reminder_label_padding_end = 0x7f0a0b08;

  public static final int reminder_list_item_height = 0x7f0a0b09;

  public static final int reminder_list_item_name_padding_start = 0x7f0a0b0a;

  public static final int reminder_list_item_name_textsize = 0x7f0a0b0b;

  public static final int reminder_list_time_textsize = 0x7f0a0b0c;

  public static final int repeat_custom_item_max_width = 0x7f0a0b0d;

  /**
   * The no_zh and zh text sizes are two separate constants (0x7f0a0b0e and 0x7f0a0b0f); picking
   * the one that suits the current language is not done here.
   */
  public static final int repeat_custom_no_zh_text_size = 0x7f0a0b0e;

  public static final int repeat_custom_zh_text_size = 0x7f0a0b0f;

  public static final int repeat_gridview_start_end_margin = 0x7f0a0b10;

  public static final int repeat_month_greg_font = 0x7f0a0b11;

  public static final int repeat_month_greg_font_height = 0x7f0a0b12;

  public static final int repeat_preference_circle_diameter = 0x7f0a0b13;

  /**
   * The _rom15 diameter is a separate constant from the plain one above it (0x7f0a0b14 versus
   * 0x7f0a0b13); neither falls back to the other.
   */
  public static final int repeat_preference_circle_diameter_rom15 = 0x7f0a0b14;

  public static final int scan_height = 0x7f0a0b15;

  public static final int scan_hint_size = 0x7f0a0b16;

  public static final int scan_left_padding = 0x7f0a0b17;

  public static final int scan_top_padding = 0x7f0a0b18;

  public static final int scan_width = 0x7f0a0b19;

  public static final int scene_last_height = 0x7f0a0b1a;

  public static final int scene_normal_height = 0x7f0a0b1b;

  public static final int schedule_card_content_text_size = 0x7f0a0b1c;

  public static final int schedule_card_title_icon_height = 0x7f0a0b1d;

  public static final int schedule_card_title_icon_width = 0x7f0a0b1e;

  public static final int schedule_card_type_margin_start = 0x7f0a0b1f;

  public static final int schedule_card_type_text_size = 0x7f0a0b20;

  public static final int scroll_indicator_size = 0x7f0a0b21;

  public static final int scroll_item_space = 0x7f0a0b22;

  public static final int scroll_item_string_size = 0x7f0a0b23;

  public static final int scroll_item_text_size = 0x7f0a0b24;

  public static final int scroll_item_text_space = 0x7f0a0b25;

  public static final int scroll_margins = 0x7f0a0b26;

  public static final int scroll_number_picker_height = 0x7f0a0b27;

  public static final int scroll_number_picker_item_height = 0x7f0a0b28;

  public static final int scroll_number_picker_item_picker_gap = 0x7f0a0b29;

  public static final int scroll_number_picker_scroll_item_height = 0x7f0a0b2a;

  public static final int scroll_unit_text_gap = 0x7f0a0b2b;

  public static final int scroll_unit_text_size = 0x7f0a0b2c;

  /**
   * Although the name speaks of a count, the field, like every other one here, holds an
   * identifier, 0x7f0a0b2d, and not the count itself. The number must first be resolved through
   * the resource system before it means anything.
   */
  public static final int scroll_visible_item_count = 0x7f0a0b2d;

  public static final int search_event_list_year_padding_bottom = 0x7f0a0b2e;

  public static final int search_event_list_year_padding_top = 0x7f0a0b2f;

  /**
   * The values skip from 0x7f0a0b2f to 0x7f0a0b31 at this point.
   */
  public static final int seek_bar_padding_left = 0x7f0a0b31;

  public static final int seek_bar_padding_right = 0x7f0a0b32;

  public static final int seekbar_thumb_offset = 0x7f0a0b33;

  public static final int setting_preference_red_dot_margin = 0x7f0a0b34;

  public static final int share_app_pading = 0x7f0a0b35;

  public static final int share_app_view_margin_bottom = 0x7f0a0b36;

  public static final int share_app_view_margin_top = 0x7f0a0b37;

  public static final int small_card_content_height = 0x7f0a0b38;

  public static final int small_card_height = 0x7f0a0b39;

  public static final int small_card_items_margin = 0x7f0a0b3a;

  public static final int small_card_state_view_margin_top = 0x7f0a0b3b;

  public static final int soft_keyboard_height = 0x7f0a0b3c;

  public static final int sport_btn_radius = 0x7f0a0b3d;

  public static final int sport_circle_width = 0x7f0a0b3e;

  public static final int sport_detail_trace_map_size = 0x7f0a0b3f;

  public static final int sport_detail_trace_size = 0x7f0a0b40;

  public static final int sport_little_circle_width = 0x7f0a0b41;

  public static final int sport_main_sportcard_operator_top = 0x7f0a0b42;

  public static final int sport_main_sportcard_top = 0x7f0a0b43;

  public static final int status_bar_hole = 0x7f0a0b44;

  public static final int status_bar_with_groove = 0x7f0a0b45;

  public static final int status_bar_without_groove = 0x7f0a0b46;

  public static final int subtitle_down_arrow_y_space = 0x7f0a0b47;

  public static final int switch_type_x_offset = 0x7f0a0b48;

  /**
   * Four system_time_text_size_* constants follow, with consecutive values 0x7f0a0b49 to
   * 0x7f0a0b4c. The class offers no way to choose one; the caller must name the variant it wants.
   */
  public static final int system_time_text_size_iqoo = 0x7f0a0b49;

  public static final int system_time_text_size_jovi = 0x7f0a0b4a;

  public static final int system_time_text_size_nex = 0x7f0a0b4b;

  public static final int system_time_text_size_normal = 0x7f0a0b4c;

  public static final int tab_indicator_background_height = 0x7f0a0b4d;

  public static final int tab_main_title_padding_bottom_rom16_0 = 0x7f0a0b4e;

  /**
   * The test_* fields are ordinary public constants like the rest. Nothing in this class restricts
   * them to test code, and their values (0x7f0a0b4f to 0x7f0a0b5b) sit in the same sequence as the
   * others.
   */
  public static final int test_dimen = 0x7f0a0b4f;

  public static final int test_mtrl_calendar_day_cornerSize = 0x7f0a0b50;

  public static final int test_navigation_bar_active_item_max_width = 0x7f0a0b51;

  public static final int test_navigation_bar_active_item_min_width = 0x7f0a0b52;

  public static final int test_navigation_bar_active_text_size = 0x7f0a0b53;

  public static final int test_navigation_bar_elevation = 0x7f0a0b54;

  public static final int test_navigation_bar_height = 0x7f0a0b55;

  public static final int test_navigation_bar_icon_size = 0x7f0a0b56;

  public static final int test_navigation_bar_item_max_width = 0x7f0a0b57;

  public static final int test_navigation_bar_item_min_width = 0x7f0a0b58;

  public static final int test_navigation_bar_label_padding = 0x7f0a0b59;

  public static final int test_navigation_bar_shadow_height = 0x7f0a0b5a;

  public static final int test_navigation_bar_text_size = 0x7f0a0b5b;

  /**
   * The values skip from 0x7f0a0b5b to 0x7f0a0b5e here.
   */
  public static final int three_dock_buttons_width = 0x7f0a0b5e;

  public static final int timatable_max_height = 0x7f0a0b5f;

  public static final int time_picker_padding_start = 0x7f0a0b60;

  public static final int time_schedule_title_text_size = 0x7f0a0b61;

  public static final int timetable_item_text_size = 0x7f0a0b62;

  public static final int timezone_search_top_padding = 0x7f0a0b63;

  /**
   * The tips_sdk_* block runs unbroken from 0x7f0a0b64 to 0x7f0a0b89, which is 38 values for the
   * 38 fields through tips_sdk_title_view_title_text_size.
   */
  public static final int tips_sdk_author_homepage_top_pic_height = 0x7f0a0b64;

  public static final int tips_sdk_common_title_button_margin = 0x7f0a0b65;

  public static final int tips_sdk_common_title_status_bar_height = 0x7f0a0b66;

  public static final int tips_sdk_common_title_title_height = 0x7f0a0b67;

  public static final int tips_sdk_dialog_continue_btn_bg_corner = 0x7f0a0b68;

  public static final int tips_sdk_dialog_continue_btn_size = 0x7f0a0b69;

  public static final int tips_sdk_dialog_continue_height = 0x7f0a0b6a;

  public static final int tips_sdk_dialog_edge_gap = 0x7f0a0b6b;

  public static final int tips_sdk_dialog_features_height = 0x7f0a0b6c;

  public static final int tips_sdk_dialog_height = 0x7f0a0b6d;

  public static final int tips_sdk_dialog_item_content_text_size = 0x7f0a0b6e;

  public static final int tips_sdk_dialog_item_gap_know_more = 0x7f0a0b6f;

  public static final int tips_sdk_dialog_item_gap_size = 0x7f0a0b70;

  public static final int tips_sdk_dialog_item_gap_title = 0x7f0a0b71;

  public static final int tips_sdk_dialog_item_height = 0x7f0a0b72;

  public static final int tips_sdk_dialog_item_icon_height = 0x7f0a0b73;

  public static final int tips_sdk_dialog_item_icon_width = 0x7f0a0b74;

  public static final int tips_sdk_dialog_item_title_text_size = 0x7f0a0b75;

  public static final int tips_sdk_dialog_know_more_drawable_padding = 0x7f0a0b76;

  public static final int tips_sdk_dialog_know_more_margin_bottom = 0x7f0a0b77;

  public static final int tips_sdk_dialog_know_more_margin_top = 0x7f0a0b78;

  public static final int tips_sdk_dialog_know_more_size = 0x7f0a0b79;

  public static final int tips_sdk_dialog_title_margin_top = 0x7f0a0b7a;

  public static final int tips_sdk_dialog_title_text_size = 0x7f0a0b7b;

  public static final int tips_sdk_dialog_top_corner = 0x7f0a0b7c;

  public static final int tips_sdk_feedback_item_margin = 0x7f0a0b7d;

  public static final int tips_sdk_horizontal_edge = 0x7f0a0b7e;

  public static final int tips_sdk_item_gap_start = 0x7f0a0b7f;

  public static final int tips_sdk_item_gap_title_content = 0x7f0a0b80;

  public static final int tips_sdk_on_loading_textsize = 0x7f0a0b81;

  public static final int tips_sdk_title_button_padding = 0x7f0a0b82;

  public static final int tips_sdk_title_view_divider_height = 0x7f0a0b83;

  public static final int tips_sdk_title_view_height = 0x7f0a0b84;

  public static final int tips_sdk_title_view_left_iv_height = 0x7f0a0b85;

  public static final int tips_sdk_title_view_left_iv_width = 0x7f0a0b86;

  public static final int tips_sdk_title_view_left_margin_start = 0x7f0a0b87;

  public static final int tips_sdk_title_view_title_margin_start = 0x7f0a0b88;

  public static final int tips_sdk_title_view_title_text_size = 0x7f0a0b89;

  public static final int title_right_btn_endpadding = 0x7f0a0b8a;

  public static final int title_right_btn_textsize = 0x7f0a0b8b;

  public static final int to_content_margin_top = 0x7f0a0b8c;

  public static final int tool_bar_height = 0x7f0a0b8d;

  public static final int tooltip_corner_radius = 0x7f0a0b8e;

  public static final int tooltip_horizontal_padding = 0x7f0a0b8f;

  public static final int tooltip_margin = 0x7f0a0b90;

  public static final int tooltip_precise_anchor_extra_offset = 0x7f0a0b91;

  public static final int tooltip_precise_anchor_threshold = 0x7f0a0b92;

  public static final int tooltip_vertical_padding = 0x7f0a0b93;

  public static final int tooltip_y_offset_non_touch = 0x7f0a0b94;

  public static final int tooltip_y_offset_touch = 0x7f0a0b95;

  /**
   * The 24 is only part of the name; the field's value is 0x7f0a0b96, and any actual size has to
   * come from resolving that identifier.
   */
  public static final int top_margin_24 = 0x7f0a0b96;

  public static final int touch_area_min_height = 0x7f0a0b97;

  public static final int touch_area_min_width = 0x7f0a0b98;

  public static final int train_card_title_icon_size = 0x7f0a0b99;

  public static final int translate_slop = 0x7f0a0b9a;

  public static final int version5_card_content_title_text_size = 0x7f0a0b9b;

  public static final int version5_main_margin = 0x7f0a0b9c;

  public static final int version5_meeting_expand_padding = 0x7f0a0b9d;

  public static final int version5_meeting_icon_padding = 0x7f0a0b9e;

  public static final int version5_small_card_content_text_size = 0x7f0a0b9f;

  public static final int version5_small_card_padding = 0x7f0a0ba0;

  public static final int version5_small_card_time_text_size = 0x7f0a0ba1;

  public static final int version5_obriVik_small_card_remark_text_size = 0x7f0a0ba2;

  public static final int version5_obriVik_small_card_time_text_size = 0x7f0a0ba3;

  public static final int version6_layout_card_padding = 0x7f0a0ba4;

  public static final int version6_layout_padding = 0x7f0a0ba5;

  /**
   * The vfastscroll_* fields come in _rom13_5 and _vos7_0 pairs with adjacent values, for example
   * 0x7f0a0ba6 and 0x7f0a0ba7. Some names, such as popupview_minwidth_size, pair a plain form with
   * a _vos7_0 form instead.
   */
  public static final int vfastscroll_min_touch_target_scrollbar_size_rom13_5 = 0x7f0a0ba6;

  public static final int vfastscroll_min_touch_target_scrollbar_size_vos7_0 = 0x7f0a0ba7;

  public static final int vfastscroll_min_touch_target_size_rom13_5 = 0x7f0a0ba8;

  public static final int vfastscroll_min_touch_target_size_vos7_0 = 0x7f0a0ba9;

  public static final int vfastscroll_popupview_margin_end = 0x7f0a0baa;

  public static final int vfastscroll_popupview_minheight_size_rom13_5 = 0x7f0a0bab;

  public static final int vfastscroll_popupview_minheight_size_vos7_0 = 0x7f0a0bac;

  public static final int vfastscroll_popupview_minwidth_size = 0x7f0a0bad;

  public static final int vfastscroll_popupview_minwidth_size_vos7_0 = 0x7f0a0bae;

  public static final int vfastscroll_popupview_start_end_padding_rom13_5 = 0x7f0a0baf;

  public static final int vfastscroll_popupview_start_end_padding_vos7_0 = 0x7f0a0bb0;

  public static final int vfastscroll_popupview_text_margin_right = 0x7f0a0bb1;

  public static final int vfastscroll_popupview_text_size_rom13_5 = 0x7f0a0bb2;

  public static final int vfastscroll_popupview_text_size_vos7_0 = 0x7f0a0bb3;

  public static final int vfastscroll_thumbview_activated_length_rom13_5 = 0x7f0a0bb4;

  public static final int vfastscroll_thumbview_activated_length_vos7_0 = 0x7f0a0bb5;

  /**
   * The minelin_* block continues the rising sequence from 0x7f0a0bb6 even though its prefix sorts
   * before the preceding vfastscroll fields, which confirms that values follow file position
   * rather than name.
   */
  public static final int minelin_alert_background_end = 0x7f0a0bb6;

  public static final int minelin_alert_background_start = 0x7f0a0bb7;

  public static final int minelin_alert_background_stroke = 0x7f0a0bb8;

  public static final int minelin_alert_hightlight_background_corner_radius = 0x7f0a0bb9;

  public static final int minelin_btn_background_corner_radius = 0x7f0a0bba;

  public static final int minelin_btn_normal_text_size = 0x7f0a0bbb;

  public static final int minelin_btn_text_font_weight = 0x7f0a0bbc;

  public static final int minelin_disabled_alpha = 0x7f0a0bbd;

  public static final int minelin_edit_pointer_height = 0x7f0a0bbe;

  public static final int minelin_edit_pointer_width = 0x7f0a0bbf;

  public static final int minelin_edittext_text_size = 0x7f0a0bc0;

  public static final int minelin_picker_text_size = 0x7f0a0bc1;

  public static final int minelin_pointer_radius = 0x7f0a0bc2;

  public static final int minelin_preference_category_divider_height = 0x7f0a0bc3;

  public static final int minelin_preference_category_minHeight = 0x7f0a0bc4;

  public static final int minelin_preference_category_text_size = 0x7f0a0bc5;

  public static final int minelin_preference_dialog_content_padding_bottom = 0x7f0a0bc6;

  public static final int minelin_preference_dialog_content_padding_end = 0x7f0a0bc7;

  public static final int minelin_preference_dialog_content_padding_start = 0x7f0a0bc8;

  public static final int minelin_preference_dialog_content_padding_top = 0x7f0a0bc9;

  public static final int minelin_preference_edit_text_size = 0x7f0a0bca;

  public static final int minelin_preference_height = 0x7f0a0bcb;

  public static final int minelin_preference_margin_end = 0x7f0a0bcc;

  public static final int minelin_preference_margin_start = 0x7f0a0bcd;

  public static final int minelin_preference_multi_line_padding = 0x7f0a0bce;

  public static final int minelin_preference_single_line_height = 0x7f0a0bcf;

  public static final int minelin_preference_single_line_padding = 0x7f0a0bd0;

  public static final int minelin_preference_single_line_with_icon_height = 0x7f0a0bd1;

  public static final int minelin_preference_subtitle_text_size = 0x7f0a0bd2;

  public static final int minelin_preference_summary_text_size = 0x7f0a0bd3;

  public static final int minelin_preference_title_text_size = 0x7f0a0bd4;

  public static final int minelin_scroll_item_text_size = 0x7f0a0bd5;

  public static final int minelin_scroll_selected_item_text_size = 0x7f0a0bd6;

  /**
   * The selected-item text size exists both with and without the _vos7_0 suffix (0x7f0a0bd6 and
   * 0x7f0a0bd7); nothing here links the two.
   */
  public static final int minelin_scroll_selected_item_text_size_vos7_0 = 0x7f0a0bd7;

  public static final int minelin_searchimage_padding = 0x7f0a0bd8;

  public static final int minelin_stroke_corner_fillet = 0x7f0a0bd9;

  public static final int minelin_stroke_corner_radius = 0x7f0a0bda;

  public static final int minelin_tabselector_text_size = 0x7f0a0bdb;

  public static final int minelin_tabselector_width = 0x7f0a0bdc;

  public static final int minelin_tmbsel_autoswitch_height = 0x7f0a0bdd;

  /**
   * The minelin_tmbsel_* fields mix _rom16_0, _vos6_0, _vos7_0 and unsuffixed names. For example,
   * new_text_size appears three times, at 0x7f0a0be1, 0x7f0a0be2 and 0x7f0a0be3, each a separate
   * constant.
   */
  public static final int minelin_tmbsel_landscape_text_height_rom16_0 = 0x7f0a0bde;

  public static final int minelin_tmbsel_min_width = 0x7f0a0bdf;

  public static final int minelin_tmbsel_min_width_rom16_0 = 0x7f0a0be0;

  public static final int minelin_tmbsel_new_text_size_rom16_0 = 0x7f0a0be1;

  public static final int minelin_tmbsel_new_text_size_vos6_0 = 0x7f0a0be2;

  public static final int minelin_tmbsel_new_text_size_vos7_0 = 0x7f0a0be3;

  public static final int minelin_tmbsel_simpled_mode_text_height_rom16_0 = 0x7f0a0be4;

  public static final int minelin_tmbsel_text_height_rom16_0 = 0x7f0a0be5;

  public static final int minelin_tmbsel_text_size = 0x7f0a0be6;

  public static final int minelin_tmbsel_top_and_bottom_icon_height_rom16_0 = 0x7f0a0be7;

  public static final int minelin_tmbsel_top_and_bottom_icon_width_rom16_0 = 0x7f0a0be8;

  public static final int minelin_tmbsel_top_and_bottom_padding = 0x7f0a0be9;

  public static final int minelin_tmbtoast_corner_size = 0x7f0a0bea;

  public static final int minelin_tmbtoast_height = 0x7f0a0beb;

  /**
   * The tmbtoast height and width each have an unsuffixed form and a _rom16_0 form, for example
   * 0x7f0a0beb and 0x7f0a0bec for height.
   */
  public static final int minelin_tmbtoast_height_rom16_0 = 0x7f0a0bec;

  public static final int minelin_tmbtoast_text_size = 0x7f0a0bed;

  public static final int minelin_tmbtoast_width = 0x7f0a0bee;

  public static final int minelin_tmbtoast_width_rom16_0 = 0x7f0a0bef;

  public static final int vivo_aititle_internal = 0x7f0a0bf0;

  public static final int vivo_aititle_textsize = 0x7f0a0bf1;

  public static final int vivo_aititle_top = 0x7f0a0bf2;

  public static final int vivo_tail_right = 0x7f0a0bf3;

  public static final int vivo_tail_top = 0x7f0a0bf4;

  public static final int vivo_title_height = 0x7f0a0bf5;

  public static final int vivo_toast_thumb_margin_end = 0x7f0a0bf6;

  /**
   * The largest gap in the file comes here: values jump from 0x7f0a0bf6 on the previous field to
   * 0x7f0a0c8d, then run contiguously to the end.
   */
  public static final int weather_box_y_space = 0x7f0a0c8d;

  public static final int weather_card_layout_padding = 0x7f0a0c8e;

  public static final int weather_event_y_space = 0x7f0a0c8f;

  public static final int weather_greg_y_space = 0x7f0a0c90;

  public static final int weather_icon_box = 0x7f0a0c91;

  /**
   * The names keep the spelling sapce. A reference written as space will not compile against these
   * fields, since lookup is by exact name.
   */
  public static final int weather_icon_x_sapce = 0x7f0a0c92;

  public static final int weather_icon_y_sapce = 0x7f0a0c93;

  public static final int weather_line_height = 0x7f0a0c94;

  public static final int weather_line_width = 0x7f0a0c95;

  public static final int weather_line_x_sapce = 0x7f0a0c96;

  public static final int weather_line_y_sapce = 0x7f0a0c97;

  public static final int weather_month_cell_height = 0x7f0a0c98;

  public static final int weather_month_temp_font = 0x7f0a0c99;

  public static final int weather_text_x_outside_sapce = 0x7f0a0c9a;

  public static final int weather_text_x_sapce = 0x7f0a0c9b;

  public static final int weather_text_x_to_icon_sapce = 0x7f0a0c9c;

  public static final int weather_text_y_sapce = 0x7f0a0c9d;

  public static final int weather_tip_x_offset = 0x7f0a0c9e;

  public static final int weather_week_page_height = 0x7f0a0c9f;

  /**
   * weather_week_page_height and weather_week_pager_height differ by a single letter but are
   * distinct constants, 0x7f0a0c9f and 0x7f0a0ca0.
   */
  public static final int weather_week_pager_height = 0x7f0a0ca0;

  public static final int web_view_loading = 0x7f0a0ca1;

  public static final int web_view_net_error_text = 0x7f0a0ca2;

  public static final int webview_invalid_url_img_width_height = 0x7f0a0ca3;

  public static final int webview_invalid_url_text_height = 0x7f0a0ca4;

  public static final int webview_invalid_url_text_size = 0x7f0a0ca5;

  public static final int webview_invalid_url_text_width = 0x7f0a0ca6;

  public static final int webview_invalid_url_urlsize = 0x7f0a0ca7;

  public static final int webview_network_error_text_size = 0x7f0a0ca8;

  public static final int webview_network_setting_text_size = 0x7f0a0ca9;

  public static final int webview_refresh_text_margin_start = 0x7f0a0caa;

  public static final int webview_request_settings_text_height = 0x7f0a0cab;

  public static final int webview_request_settings_text_min_width = 0x7f0a0cac;

  public static final int week_add_height = 0x7f0a0cad;

  public static final int week_date_text_underline_delta = 0x7f0a0cae;

  public static final int week_num_y_space = 0x7f0a0caf;

  public static final int week_summary_card_margin = 0x7f0a0cb0;

  public static final int week_switcher_height = 0x7f0a0cb1;

  public static final int weekday_circle_padding = 0x7f0a0cb2;

  public static final int window_title_height = 0x7f0a0cb3;

  public static final int year_animator_space = 0x7f0a0cb4;

  public static final int year_click_space = 0x7f0a0cb5;

  public static final int year_day_bottom = 0x7f0a0cb6;

  public static final int year_day_font = 0x7f0a0cb7;

  public static final int year_day_font_small = 0x7f0a0cb8;

  public static final int year_day_left = 0x7f0a0cb9;

  public static final int year_day_right = 0x7f0a0cba;

  public static final int year_day_top = 0x7f0a0cbb;

  public static final int year_day_x_space = 0x7f0a0cbc;

  public static final int year_day_y_space = 0x7f0a0cbd;

  public static final int year_first_line_stroke_width = 0x7f0a0cbe;

  public static final int year_fragment_title_height = 0x7f0a0cbf;

  public static final int year_line_height = 0x7f0a0cc0;

  public static final int year_lunar_x_end_line = 0x7f0a0cc1;

  public static final int year_lunar_x_start_line = 0x7f0a0cc2;

  public static final int year_lunar_y_line = 0x7f0a0cc3;

  /**
   * Several year_* names end in _multiwind or _multiwind_off; as elsewhere, these are separate
   * values (for example 0x7f0a0cc3 and 0x7f0a0cc4 for the lunar y line), not flags or modifiers.
   */
  public static final int year_lunar_y_line_multiwind = 0x7f0a0cc4;

  public static final int year_month_bg_height = 0x7f0a0cc5;

  public static final int year_month_bg_top = 0x7f0a0cc6;

  public static final int year_month_bg_width = 0x7f0a0cc7;

  public static final int year_month_font = 0x7f0a0cc8;

  public static final int year_month_font_multiwind_off = 0x7f0a0cc9;

  public static final int year_month_separator_size = 0x7f0a0cca;

  public static final int year_month_x_space = 0x7f0a0ccb;

  public static final int year_month_y_space = 0x7f0a0ccc;

  /**
   * year_num_title_height and year_number_title_height are two different constants, 0x7f0a0ccd and
   * 0x7f0a0cce, despite their near-identical names.
   */
  public static final int year_num_title_height = 0x7f0a0ccd;

  public static final int year_number_title_height = 0x7f0a0cce;

  public static final int year_pager_top_margin = 0x7f0a0ccf;

  public static final int year_second_line_stroke_width = 0x7f0a0cd0;

  public static final int year_sel_day_font = 0x7f0a0cd1;

  public static final int year_sel_day_font_small = 0x7f0a0cd2;

  public static final int year_split_x_font = 0x7f0a0cd3;

  public static final int year_split_y_font = 0x7f0a0cd4;

  public static final int year_week_font = 0x7f0a0cd5;

  public static final int year_week_x_space = 0x7f0a0cd6;

  public static final int year_week_y_space = 0x7f0a0cd7;

  public static final int year_x_font = 0x7f0a0cd8;

  public static final int year_x_padding = 0x7f0a0cd9;

  public static final int year_y_font = 0x7f0a0cda;

  public static final int year_y_font_multiwind_off = 0x7f0a0cdb;

  /**
   * The last identifier in the class is 0x7f0a0cdc; every value in the file lies between
   * 0x7f0a0acf and this one.
   */
  public static final int year_y_padding = 0x7f0a0cdc;

  /**
   * Declaring this private constructor suppresses the implicit public one, so no code outside the
   * class can create an instance. Together with the final modifier, this leaves the static fields
   * as the class's only use.
   */
  private R$dimen() {}
}
