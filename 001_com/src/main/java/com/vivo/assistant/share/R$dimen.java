/*
 * Declares named int constants that stand for entries in the app's compiled resource table, one
 * per dimension-style resource, so that code can ask the platform's Resources object for a value
 * by ID instead of looking it up by string name. Every value has the form 0x7f0a followed by a
 * 16-bit entry index. The top byte 0x7f marks the application's own package, and the next byte
 * 0x0a is the type slot that every entry here shares. The class keeps no state and has no methods:
 * callers pass a field to a lookup such as getDimension or getDimensionPixelSize, which returns
 * the value for the current configuration at run time. Declarations run in ascending ID order, not
 * strictly by name.
 */
package com.vivo.assistant.share;

/**
 * The dollar sign is an ordinary identifier character in Java, so this is a plain public top-level
 * class. Being final with only static fields, it works purely as a holder of constants. No
 * instance carries any data, so nothing is gained by constructing one; read the fields statically.
 */
public final class R$dimen {
  /**
   * Each field is static final and set from a constant expression, so javac copies the number into
   * every class that reads it. If a value here changes, any class compiled against the old value
   * keeps the stale ID until it is recompiled too. Being compile-time constants, these fields can
   * also serve as switch case labels. Worked split of this first value: 0x7f0a0000 is package
   * 0x7f, type 0x0a, entry 0.
   */
  public static final int abc_action_bar_content_inset_material=0x7f0a0000;
  public static final int abc_action_bar_content_inset_with_nav=0x7f0a0001;
  public static final int abc_action_bar_default_height_material=0x7f0a0002;
  public static final int abc_action_bar_default_padding_end_material=0x7f0a0003;
  public static final int abc_action_bar_default_padding_start_material=0x7f0a0004;
  public static final int abc_action_bar_elevation_material=0x7f0a0005;
  public static final int abc_action_bar_icon_vertical_padding_material=0x7f0a0006;
  public static final int abc_action_bar_overflow_padding_end_material=0x7f0a0007;
  public static final int abc_action_bar_overflow_padding_start_material=0x7f0a0008;
  public static final int abc_action_bar_stacked_max_height=0x7f0a0009;
  public static final int abc_action_bar_stacked_tab_max_width=0x7f0a000a;
  public static final int abc_action_bar_subtitle_bottom_margin_material=0x7f0a000b;
  public static final int abc_action_bar_subtitle_top_margin_material=0x7f0a000c;
  /**
   * A minimum height and a minimum width are separate entries with separate IDs, here 0x7f0a000d
   * (entry 13) and 0x7f0a000e (entry 14). A caller that sizes both axes must look up both, because
   * nothing in this class links one to the other.
   */
  public static final int abc_action_button_min_height_material=0x7f0a000d;
  public static final int abc_action_button_min_width_material=0x7f0a000e;
  public static final int abc_action_button_min_width_overflow_material=0x7f0a000f;
  public static final int abc_alert_dialog_button_bar_height=0x7f0a0010;
  public static final int abc_alert_dialog_button_dimen=0x7f0a0011;
  public static final int abc_button_inset_horizontal_material=0x7f0a0012;
  public static final int abc_button_inset_vertical_material=0x7f0a0013;
  public static final int abc_button_padding_horizontal_material=0x7f0a0014;
  public static final int abc_button_padding_vertical_material=0x7f0a0015;
  public static final int abc_cascading_menus_min_smallest_width=0x7f0a0016;
  /**
   * Field names must match the resource names exactly, including mixed case such as this camelCase
   * tail. Lookups by name through the Resources API are case-sensitive, so prefDialogWidth and
   * prefdialogwidth would be different names.
   */
  public static final int abc_config_prefDialogWidth=0x7f0a0017;
  public static final int abc_control_corner_material=0x7f0a0018;
  public static final int abc_control_inset_material=0x7f0a0019;
  public static final int abc_control_padding_material=0x7f0a001a;
  public static final int abc_dialog_corner_radius_material=0x7f0a001b;
  public static final int abc_dialog_fixed_height_major=0x7f0a001c;
  public static final int abc_dialog_fixed_height_minor=0x7f0a001d;
  public static final int abc_dialog_fixed_width_major=0x7f0a001e;
  public static final int abc_dialog_fixed_width_minor=0x7f0a001f;
  public static final int abc_dialog_list_padding_bottom_no_buttons=0x7f0a0020;
  public static final int abc_dialog_list_padding_top_no_title=0x7f0a0021;
  public static final int abc_dialog_min_width_major=0x7f0a0022;
  public static final int abc_dialog_min_width_minor=0x7f0a0023;
  public static final int abc_dialog_padding_material=0x7f0a0024;
  public static final int abc_dialog_padding_top_material=0x7f0a0025;
  public static final int abc_dialog_title_divider_material=0x7f0a0026;
  /**
   * The ID does not record the value's unit or kind. A name like this suggests a unitless fraction
   * rather than a length, yet it sits in the same 0x0a type block as the lengths around it. How
   * the number comes back depends on how the resource is declared and which getter the caller
   * uses, so check the resource definition before choosing a getter.
   */
  public static final int abc_disabled_alpha_material_dark=0x7f0a0027;
  public static final int abc_disabled_alpha_material_light=0x7f0a0028;
  public static final int abc_dropdownitem_icon_width=0x7f0a0029;
  public static final int abc_dropdownitem_text_padding_left=0x7f0a002a;
  public static final int abc_dropdownitem_text_padding_right=0x7f0a002b;
  public static final int abc_edit_text_inset_bottom_material=0x7f0a002c;
  public static final int abc_edit_text_inset_horizontal_material=0x7f0a002d;
  public static final int abc_edit_text_inset_top_material=0x7f0a002e;
  public static final int abc_floating_window_z=0x7f0a002f;
  public static final int abc_list_item_height_large_material=0x7f0a0030;
  public static final int abc_list_item_height_material=0x7f0a0031;
  public static final int abc_list_item_height_small_material=0x7f0a0032;
  /**
   * The three Resources getters convert differently. getDimension returns the float pixel value.
   * getDimensionPixelOffset truncates it toward zero. getDimensionPixelSize rounds it and turns a
   * positive result that would round to 0 into 1. Worked example: a declared 7dp on a density-1.5
   * display gives 10.5 px. That becomes 10.5f from getDimension, 10 from getDimensionPixelOffset
   * and 11 from getDimensionPixelSize.
   */
  public static final int abc_list_item_padding_horizontal_material=0x7f0a0033;
  public static final int abc_panel_menu_list_width=0x7f0a0034;
  public static final int abc_progress_bar_height_material=0x7f0a0035;
  public static final int abc_search_view_preferred_height=0x7f0a0036;
  public static final int abc_search_view_preferred_width=0x7f0a0037;
  public static final int abc_seekbar_track_background_height_material=0x7f0a0038;
  public static final int abc_seekbar_track_progress_height_material=0x7f0a0039;
  public static final int abc_select_dialog_padding_start_material=0x7f0a003a;
  public static final int abc_star_big=0x7f0a003b;
  public static final int abc_star_medium=0x7f0a003c;
  public static final int abc_star_small=0x7f0a003d;
  public static final int abc_switch_padding=0x7f0a003e;
  public static final int abc_text_size_body_1_material=0x7f0a003f;
  public static final int abc_text_size_body_2_material=0x7f0a0040;
  public static final int abc_text_size_button_material=0x7f0a0041;
  public static final int abc_text_size_caption_material=0x7f0a0042;
  public static final int abc_text_size_display_1_material=0x7f0a0043;
  public static final int abc_text_size_display_2_material=0x7f0a0044;
  public static final int abc_text_size_display_3_material=0x7f0a0045;
  public static final int abc_text_size_display_4_material=0x7f0a0046;
  public static final int abc_text_size_headline_material=0x7f0a0047;
  public static final int abc_text_size_large_material=0x7f0a0048;
  public static final int abc_text_size_medium_material=0x7f0a0049;
  public static final int abc_text_size_menu_header_material=0x7f0a004a;
  public static final int abc_text_size_menu_material=0x7f0a004b;
  public static final int abc_text_size_small_material=0x7f0a004c;
  public static final int abc_text_size_subhead_material=0x7f0a004d;
  public static final int abc_text_size_subtitle_material_toolbar=0x7f0a004e;
  public static final int abc_text_size_title_material=0x7f0a004f;
  public static final int abc_text_size_title_material_toolbar=0x7f0a0050;
  /**
   * Entry indices are not dense in this list. The previous field ends at 0x7f0a0050 (entry 80),
   * and this one starts at 0x7f0a0053 (entry 83). Never compute one ID from a neighbour by adding
   * an offset; always use the named field.
   */
  public static final int action_bar_size=0x7f0a0053;
  /**
   * Worked split: 0x7f0a0075 gives entry index 0x0075 = 117 under the same package byte 0x7f and
   * type byte 0x0a. The jump from entry 83 on the previous line again shows that adjacent names
   * can be far apart numerically.
   */
  public static final int appcompat_dialog_background_inset=0x7f0a0075;
  public static final int assistant_common_card_radius=0x7f0a0076;
  public static final int assistant_common_card_radius_level_four=0x7f0a0077;
  public static final int assistant_common_card_radius_level_one=0x7f0a0078;
  public static final int assistant_common_card_radius_level_three=0x7f0a0079;
  /**
   * Odd spellings such as this one are kept exactly as the resource is named. Renaming the field
   * here alone would break every caller that refers to it, and the underlying resource would still
   * carry its old name.
   */
  public static final int bbkDailogItemHeight=0x7f0a007d;
  public static final int blurViewCorner=0x7f0a00a2;
  public static final int blurViewRadius=0x7f0a00a3;
  public static final int bus_left_title_max_width=0x7f0a00b1;
  public static final int buttomlinetexttab_item_minheight=0x7f0a00b2;
  public static final int buttomlinetexttab_item_minwidth=0x7f0a00b3;
  public static final int card_content_text_size=0x7f0a00c0;
  public static final int card_content_title_text_size=0x7f0a00c1;
  public static final int card_divider_height=0x7f0a00c2;
  /**
   * A base name and a suffixed variant, as here, are two independent resources with their own IDs:
   * 0x7f0a00c2 (entry 194) and 0x7f0a00c3 (entry 195). This class gives no fallback from one to
   * the other. The caller decides which one to read.
   */
  public static final int card_divider_height_romfour=0x7f0a00c3;
  public static final int card_info_tips_size=0x7f0a00c4;
  public static final int card_list_padding=0x7f0a00c6;
  public static final int card_list_start_end_padding=0x7f0a00c7;
  public static final int card_padding=0x7f0a00c9;
  /**
   * Worked split: 0x7f0a00cc is entry 0x00cc = 204. Entries 202 and 203 do not appear between
   * card_padding (0x7f0a00c9, entry 201) and this field, which is another gap in the numbering.
   */
  public static final int card_radius_rom5=0x7f0a00cc;
  public static final int card_title_icon_height=0x7f0a00ce;
  public static final int card_title_icon_size=0x7f0a00cf;
  public static final int card_title_icon_width=0x7f0a00d0;
  public static final int card_type_icon_height=0x7f0a00d1;
  public static final int card_type_margin_start=0x7f0a00d2;
  public static final int card_type_text_size=0x7f0a00d3;
  public static final int card_view_corner_radius=0x7f0a00d4;
  public static final int cardview_compat_inset_shadow=0x7f0a00d5;
  public static final int cardview_default_elevation=0x7f0a00d6;
  /**
   * The cardview_* fields are three separate IDs, 0x7f0a00d5 to 0x7f0a00d7 (entries 213 to 215). A
   * view that needs inset, elevation and radius resolves each one by its own lookup.
   */
  public static final int cardview_default_radius=0x7f0a00d7;
  public static final int circlebar_widget_center_icon_width=0x7f0a00ee;
  public static final int circlebar_widget_margin_bottom=0x7f0a00ef;
  public static final int circlebar_widget_margin_end=0x7f0a00f0;
  public static final int circlebar_widget_width=0x7f0a00f1;
  public static final int circlebar_widget_width_min=0x7f0a00f2;
  /**
   * The upper-case X in this name is part of the identifier and must be written exactly. The
   * suffixed circlebar widths around it (min, min_2X1, min_new, new) are all distinct IDs, from
   * 0x7f0a00f2 to 0x7f0a00f5, so picking the wrong suffix silently reads a different value without
   * any error.
   */
  public static final int circlebar_widget_width_min_2X1=0x7f0a00f3;
  public static final int circlebar_widget_width_min_new=0x7f0a00f4;
  public static final int circlebar_widget_width_new=0x7f0a00f5;
  public static final int city_tour_card_button_height=0x7f0a00f6;
  public static final int city_tour_card_button_margin_bottom=0x7f0a00f7;
  public static final int city_tour_card_button_margin_start=0x7f0a00f8;
  public static final int city_tour_card_button_padding_start_end=0x7f0a00f9;
  public static final int city_tour_card_button_textsize=0x7f0a00fa;
  public static final int city_tour_card_button_width=0x7f0a00fb;
  public static final int city_tour_card_height=0x7f0a00fc;
  public static final int city_tour_card_margin_bottom=0x7f0a00fd;
  public static final int city_tour_card_margin_start_end=0x7f0a00fe;
  public static final int city_tour_card_slogan_margin_bottom=0x7f0a00ff;
  public static final int city_tour_card_slogan_margin_start=0x7f0a0100;
  public static final int city_tour_card_slogan_textsize=0x7f0a0101;
  public static final int city_tour_card_view_card_elevation=0x7f0a0102;
  public static final int city_tour_card_view_radius=0x7f0a0103;
  public static final int clock_face_margin_start=0x7f0a0104;
  public static final int compat_button_inset_horizontal_material=0x7f0a0109;
  public static final int compat_button_inset_vertical_material=0x7f0a010a;
  public static final int compat_button_padding_horizontal_material=0x7f0a010b;
  public static final int compat_button_padding_vertical_material=0x7f0a010c;
  public static final int compat_control_corner_material=0x7f0a010d;
  public static final int compat_notification_large_icon_max_height=0x7f0a010e;
  public static final int compat_notification_large_icon_max_width=0x7f0a010f;
  public static final int constellation_start_size=0x7f0a0112;
  public static final int context_menu_text_size=0x7f0a0114;
  public static final int custom_title_height=0x7f0a0128;
  public static final int custom_title_text_size=0x7f0a0129;
  public static final int data_source_text_size=0x7f0a012a;
  public static final int data_source_text_size_new=0x7f0a012b;
  public static final int def_drawer_elevation=0x7f0a0132;
  /**
   * A generic name like this carries no different meaning from the others. It is one more ID in
   * the same 0x0a block, entry 0x0133 = 307, and it resolves through the same getters.
   */
  public static final int default_dimension=0x7f0a0133;
  public static final int design_appbar_elevation=0x7f0a0134;
  public static final int design_bottom_navigation_active_item_max_width=0x7f0a0135;
  public static final int design_bottom_navigation_active_item_min_width=0x7f0a0136;
  public static final int design_bottom_navigation_active_text_size=0x7f0a0137;
  public static final int design_bottom_navigation_elevation=0x7f0a0138;
  public static final int design_bottom_navigation_height=0x7f0a0139;
  public static final int design_bottom_navigation_icon_size=0x7f0a013a;
  public static final int design_bottom_navigation_item_max_width=0x7f0a013b;
  public static final int design_bottom_navigation_item_min_width=0x7f0a013c;
  public static final int design_bottom_navigation_label_padding=0x7f0a013d;
  public static final int design_bottom_navigation_margin=0x7f0a013e;
  public static final int design_bottom_navigation_shadow_height=0x7f0a013f;
  public static final int design_bottom_navigation_text_size=0x7f0a0140;
  public static final int design_bottom_sheet_elevation=0x7f0a0141;
  public static final int design_bottom_sheet_modal_elevation=0x7f0a0142;
  public static final int design_bottom_sheet_peek_height_min=0x7f0a0143;
  public static final int design_fab_border_width=0x7f0a0144;
  public static final int design_fab_elevation=0x7f0a0145;
  public static final int design_fab_image_size=0x7f0a0146;
  public static final int design_fab_size_mini=0x7f0a0147;
  public static final int design_fab_size_normal=0x7f0a0148;
  public static final int design_fab_translation_z_hovered_focused=0x7f0a0149;
  public static final int design_fab_translation_z_pressed=0x7f0a014a;
  public static final int design_navigation_elevation=0x7f0a014b;
  public static final int design_navigation_icon_padding=0x7f0a014c;
  public static final int design_navigation_icon_size=0x7f0a014d;
  public static final int design_navigation_item_horizontal_padding=0x7f0a014e;
  public static final int design_navigation_item_icon_padding=0x7f0a014f;
  public static final int design_navigation_item_vertical_padding=0x7f0a0150;
  public static final int design_navigation_max_width=0x7f0a0151;
  public static final int design_navigation_padding_bottom=0x7f0a0152;
  public static final int design_navigation_separator_vertical_padding=0x7f0a0153;
  public static final int design_snackbar_action_inline_max_width=0x7f0a0154;
  /**
   * Another entry whose name suggests an opacity rather than a length. Values in this block are
   * not guaranteed to be pixel sizes, so read the resource's declared kind before passing it to a
   * pixel getter.
   */
  public static final int design_snackbar_action_text_color_alpha=0x7f0a0155;
  public static final int design_snackbar_background_corner_radius=0x7f0a0156;
  public static final int design_snackbar_elevation=0x7f0a0157;
  public static final int design_snackbar_extra_spacing_horizontal=0x7f0a0158;
  public static final int design_snackbar_max_width=0x7f0a0159;
  public static final int design_snackbar_min_width=0x7f0a015a;
  public static final int design_snackbar_padding_horizontal=0x7f0a015b;
  public static final int design_snackbar_padding_vertical=0x7f0a015c;
  public static final int design_snackbar_padding_vertical_2lines=0x7f0a015d;
  public static final int design_snackbar_text_size=0x7f0a015e;
  public static final int design_tab_max_width=0x7f0a015f;
  public static final int design_tab_scrollable_min_width=0x7f0a0160;
  public static final int design_tab_text_size=0x7f0a0161;
  public static final int design_tab_text_size_2line=0x7f0a0162;
  public static final int design_textinput_caption_translate_y=0x7f0a0163;
  public static final int disabled_alpha_material_dark=0x7f0a0166;
  public static final int disabled_alpha_material_light=0x7f0a0167;
  public static final int dock_button_width_max=0x7f0a0169;
  public static final int empty_animbutton_margin_top=0x7f0a0173;
  public static final int empty_bg_margin_top=0x7f0a0174;
  public static final int empty_img_margin_top=0x7f0a0175;
  public static final int expand_card_items_margin=0x7f0a019c;
  public static final int expand_card_state_view_margin_top=0x7f0a019d;
  public static final int fab_margin=0x7f0a01a2;
  public static final int faq_list_item_height=0x7f0a01a3;
  public static final int faq_list_item_height_4=0x7f0a01a4;
  public static final int faq_more_help_indicator_padding_left_offset_rom9=0x7f0a01a5;
  public static final int fastscroll_default_thickness=0x7f0a01a6;
  public static final int fastscroll_margin=0x7f0a01a7;
  public static final int fastscroll_minimum_range=0x7f0a01a8;
  public static final int fill_card_item_category_margin=0x7f0a01a9;
  public static final int fill_card_item_height=0x7f0a01aa;
  public static final int fill_card_item_padding_end=0x7f0a01ab;
  public static final int fill_card_item_padding_start=0x7f0a01ac;
  public static final int fill_card_item_test_size=0x7f0a01ad;
  public static final int film_common_text_size=0x7f0a01ae;
  public static final int fixed_four_two_card_icon_radius=0x7f0a01af;
  public static final int fixed_four_two_card_icon_size=0x7f0a01b0;
  public static final int fixed_four_two_card_poster_height=0x7f0a01b1;
  public static final int fixed_four_two_card_poster_width=0x7f0a01b2;
  public static final int fixed_two_two_card_icon_radius=0x7f0a01b3;
  public static final int fixed_two_two_card_icon_size=0x7f0a01b4;
  public static final int flight_common_text_size=0x7f0a01b5;
  public static final int flip_card_item_margin_start=0x7f0a01b6;
  public static final int four_dock_buttons_width=0x7f0a01bb;
  public static final int function_page_dot_size=0x7f0a01c1;
  public static final int function_page_dot_space=0x7f0a01c2;
  public static final int future_weather_text_size=0x7f0a01c4;
  public static final int globaltheme_moveboolbutton_bottompadding=0x7f0a01c6;
  public static final int globaltheme_moveboolbutton_toppadding=0x7f0a01c7;
  /**
   * This run of fields, 0x7f0a0200 to 0x7f0a0208 (entries 512 to 520), appears between
   * globaltheme_* (which ends at 0x7f0a01c7, entry 455) and highlight_* (which starts at
   * 0x7f0a0209, entry 521). Declarations follow ascending ID, not alphabetical order, so a name
   * search by position in the list can mislead.
   */
  public static final int mirafen_card_height=0x7f0a0200;
  public static final int mirafen_card_icon_size=0x7f0a0201;
  public static final int mirafen_card_margin_bottom=0x7f0a0202;
  public static final int mirafen_card_seprator_margin=0x7f0a0203;
  public static final int mirafen_enter_ai_size=0x7f0a0204;
  public static final int mirafen_more_event_height=0x7f0a0205;
  public static final int mirafen_more_event_margin_bottom=0x7f0a0206;
  public static final int mirafen_more_event_margin_top=0x7f0a0207;
  public static final int mirafen_type_seprator_size=0x7f0a0208;
  /**
   * This ID continues straight on from the block above: 0x0208 plus 1 gives 0x0209, which is entry
   * 521. That run has no gaps, unlike earlier parts of the list.
   */
  public static final int highlight_alpha_material_colored=0x7f0a0209;
  public static final int highlight_alpha_material_dark=0x7f0a020a;
  public static final int highlight_alpha_material_light=0x7f0a020b;
  public static final int hint_alpha_material_dark=0x7f0a020c;
  public static final int hint_alpha_material_light=0x7f0a020d;
  public static final int hint_pressed_alpha_material_dark=0x7f0a020e;
  public static final int hint_pressed_alpha_material_light=0x7f0a020f;
  public static final int horizontalbar_widget_icon_container_enhance_bottom_margin=0x7f0a0216;
  public static final int horizontalbar_widget_icon_container_enhance_top_margin=0x7f0a0217;
  public static final int horizontalbar_widget_icon_container_top_margin=0x7f0a0218;
  public static final int horizontalbar_widget_margin_start_end=0x7f0a0219;
  public static final int horizontalbar_widget_progress_bar_thick=0x7f0a021a;
  public static final int horizontalbar_widget_progress_indicator_above_height_max=0x7f0a021b;
  public static final int horizontalbar_widget_progress_indicator_above_top_margin=0x7f0a021c;
  public static final int horizontalbar_widget_progress_indicator_above_width_max=0x7f0a021d;
  public static final int horizontalbar_widget_progress_indicator_enhance_height_max=0x7f0a021e;
  /**
   * The _V2 suffix, with an upper-case V, marks a separate resource from its unsuffixed twin on
   * the line above (0x7f0a021e against 0x7f0a021f). Both exist side by side, and a caller chooses
   * between them explicitly.
   */
  public static final int horizontalbar_widget_progress_indicator_enhance_height_max_V2=0x7f0a021f;
  public static final int horizontalbar_widget_progress_indicator_enhance_top_margin=0x7f0a0220;
  public static final int horizontalbar_widget_progress_indicator_enhance_top_margin_V2=0x7f0a0221;
  public static final int horizontalbar_widget_progress_indicator_enhance_width_max=0x7f0a0222;
  public static final int horizontalbar_widget_progress_indicator_enhance_width_max_V2=0x7f0a0223;
  public static final int horizontalbar_widget_progress_indicator_height_max=0x7f0a0224;
  public static final int horizontalbar_widget_progress_indicator_top_margin=0x7f0a0225;
  public static final int horizontalbar_widget_progress_indicator_width_max=0x7f0a0226;
  public static final int horizontalbar_widget_progress_node_enhance_size=0x7f0a0227;
  public static final int horizontalbar_widget_progress_node_enhance_size_V2=0x7f0a0228;
  public static final int horizontalbar_widget_progress_node_size=0x7f0a0229;
  public static final int horizontalbar_widget_progress_node_size_mini=0x7f0a022a;
  public static final int hotel_item_margin_top=0x7f0a022b;
  /**
   * The names in this small group suggest speeds and per-frame distances rather than view sizes.
   * When such a resource is declared in density-independent units, a dimension getter still
   * multiplies it by the display density. For example, 20dp read on a density-3 display gives 60
   * px.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f0a0235;
  public static final int item_touch_helper_swipe_escape_max_velocity=0x7f0a0236;
  public static final int item_touch_helper_swipe_escape_velocity=0x7f0a0237;
  public static final int jovi_iot_item_height=0x7f0a0238;
  public static final int jovi_iot_item_image_width=0x7f0a0239;
  public static final int jovi_iot_item_width=0x7f0a023a;
  public static final int jparking_auth_button_desc_margin_bottom=0x7f0a023b;
  public static final int jparking_auth_button_margin_bottom=0x7f0a023c;
  public static final int jparking_auth_button_margin_start_end=0x7f0a023d;
  public static final int jparking_auth_text_padding_top_and_bottom=0x7f0a023e;
  public static final int jparking_deauth_text_padding_top_and_bottom=0x7f0a023f;
  public static final int jparking_layout_img_desc_margin_top=0x7f0a0240;
  public static final int jparking_layout_img_margin_top=0x7f0a0241;
  public static final int jparking_layout_margin_start_and_end=0x7f0a0242;
  public static final int jparking_layout_subtitle_margin_top=0x7f0a0243;
  public static final int jparking_layout_title_margin_top=0x7f0a0244;
  public static final int life_services_long_bubble_text_margin_start=0x7f0a0245;
  public static final int life_services_long_bubble_text_margin_top=0x7f0a0246;
  public static final int life_services_short_bubble_text_padding_top=0x7f0a0247;
  public static final int life_services_short_bubble_text_size=0x7f0a0248;
  public static final int linearmenuview_icon_size=0x7f0a024f;
  public static final int linearmenuview_item_button_minsize=0x7f0a0250;
  public static final int linearmenuview_item_space=0x7f0a0251;
  public static final int linearmenuview_item_title_buttom_padding=0x7f0a0252;
  public static final int linearmenuview_item_title_right_padding=0x7f0a0253;
  public static final int linearmenuview_padding_end=0x7f0a0254;
  public static final int linearmenuview_padding_start=0x7f0a0255;
  public static final int linearmenuview_pop_horizontalOffset=0x7f0a0256;
  public static final int linearmenuview_pop_item_icon_paddingend=0x7f0a0257;
  public static final int linearmenuview_pop_item_icon_size=0x7f0a0258;
  public static final int linearmenuview_pop_item_maxWidth=0x7f0a0259;
  public static final int linearmenuview_pop_item_minHeight=0x7f0a025a;
  public static final int linearmenuview_pop_item_minWidth=0x7f0a025b;
  public static final int linearmenuview_pop_item_padding_buttom=0x7f0a025c;
  public static final int linearmenuview_pop_item_padding_end=0x7f0a025d;
  public static final int linearmenuview_pop_item_padding_start=0x7f0a025e;
  public static final int linearmenuview_pop_item_padding_top=0x7f0a025f;
  public static final int linearmenuview_pop_item_text_paddingstart=0x7f0a0260;
  public static final int linearmenuview_pop_verticalOffset=0x7f0a0261;
  public static final int list_divider_height=0x7f0a0262;
  /**
   * The testsize spelling is kept exactly as it stands. These lockscreen_* IDs run from 0x7f0a0271
   * to 0x7f0a0276 (entries 625 to 630) without a gap, but that does not hold across the list as a
   * whole.
   */
  public static final int lockscreen_datasource_testsize=0x7f0a0271;
  public static final int lockscreen_flight_tips=0x7f0a0272;
  public static final int lockscreen_margin_top=0x7f0a0273;
  public static final int lockscreen_small_testsize=0x7f0a0274;
  public static final int lockscreen_testsize=0x7f0a0275;
  public static final int lockscreen_time_testsize=0x7f0a0276;
  public static final int logistics_timeline_padding=0x7f0a0277;
  /**
   * The m3_* entries start at 0x7f0a027b, which is entry 635. The lookup path and the rules about
   * units and getters are the same as for every other field in this class.
   */
  public static final int m3_alert_dialog_action_bottom_padding=0x7f0a027b;
  public static final int m3_alert_dialog_action_top_padding=0x7f0a027c;
  public static final int m3_alert_dialog_corner_size=0x7f0a027d;
  public static final int m3_alert_dialog_elevation=0x7f0a027e;
  public static final int m3_alert_dialog_icon_margin=0x7f0a027f;
  public static final int m3_alert_dialog_icon_size=0x7f0a0280;
  public static final int m3_alert_dialog_title_bottom_margin=0x7f0a0281;
  public static final int m3_appbar_expanded_title_margin_bottom=0x7f0a0282;
  public static final int m3_appbar_expanded_title_margin_horizontal=0x7f0a0283;
  public static final int m3_appbar_scrim_height_trigger=0x7f0a0284;
  public static final int m3_appbar_scrim_height_trigger_large=0x7f0a0285;
  public static final int m3_appbar_scrim_height_trigger_medium=0x7f0a0286;
  public static final int m3_appbar_size_compact=0x7f0a0287;
  public static final int m3_appbar_size_large=0x7f0a0288;
  public static final int m3_appbar_size_medium=0x7f0a0289;
  public static final int m3_badge_horizontal_offset=0x7f0a028a;
  public static final int m3_badge_radius=0x7f0a028b;
  /**
   * The last field is 0x7f0a028c, entry 652. The entry part is 16 bits wide, so indices up to
   * 0xffff (65535) fit without spilling into the type byte. Adding fields changes nothing at run
   * time unless a matching resource exists in the compiled table under the same ID.
   */
  public static final int m3_badge_vertical_offset=0x7f0a028c;
}
