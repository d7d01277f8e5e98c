/*
 * Holds int constants, one for each named dimension entry, grouped by name into families: button
 * panel stubs, content padding, corner radii, list items, loading, margins, message, multi type,
 * progress and title spacing. Each field is static final with a literal value, so it needs no
 * instance, no setup and no call order. Most families pair a base name with entries ending
 * _4_flip, _4_fold or _4_pad, but many lack one or more of these, so a name built from a base plus
 * a suffix may match no field. The 263 values rise by one, so no two fields share a value.
 */
package com.vivo.ui;

// Generated dimension resource IDs for dialog layouts.
public final class R$dimen {
  /**
   * The first value follows the Android resource ID layout 0xPPTTEEEE. Package byte 0x7f, type
   * byte 0x0a and entry index 0x0572. Each later field adds one to the entry index, so the package
   * and type bytes stay 0x7f and 0x0a across the whole class.
   */
  public static final int torviria_dialog_button_panel_top_stub_for_list_4_pad = 0x7f0a0572;
  /**
   * The for_list_mark family has a base entry and all three suffixed entries, 0x7f0a0573 through
   * 0x7f0a0576. The for_mark, has_icon and no_message families below repeat the same four-name
   * shape with the next four values each.
   */
  public static final int torviria_dialog_button_panel_top_stub_for_list_mark = 0x7f0a0573;
  public static final int torviria_dialog_button_panel_top_stub_for_list_mark_4_flip = 0x7f0a0574;
  public static final int torviria_dialog_button_panel_top_stub_for_list_mark_4_fold = 0x7f0a0575;
  public static final int torviria_dialog_button_panel_top_stub_for_list_mark_4_pad = 0x7f0a0576;
  public static final int torviria_dialog_button_panel_top_stub_for_mark = 0x7f0a0577;
  public static final int torviria_dialog_button_panel_top_stub_for_mark_4_flip = 0x7f0a0578;
  public static final int torviria_dialog_button_panel_top_stub_for_mark_4_fold = 0x7f0a0579;
  public static final int torviria_dialog_button_panel_top_stub_for_mark_4_pad = 0x7f0a057a;
  /**
   * Along with for_mark and no_message, the has_icon stub is a separate family with its own
   * values, so swapping one stub name for another changes the ID that callers receive.
   */
  public static final int torviria_dialog_button_panel_top_stub_has_icon = 0x7f0a057b;
  public static final int torviria_dialog_button_panel_top_stub_has_icon_4_flip = 0x7f0a057c;
  public static final int torviria_dialog_button_panel_top_stub_has_icon_4_fold = 0x7f0a057d;
  public static final int torviria_dialog_button_panel_top_stub_has_icon_4_pad = 0x7f0a057e;
  public static final int torviria_dialog_button_panel_top_stub_no_message = 0x7f0a057f;
  public static final int torviria_dialog_button_panel_top_stub_no_message_4_flip = 0x7f0a0580;
  public static final int torviria_dialog_button_panel_top_stub_no_message_4_fold = 0x7f0a0581;
  public static final int torviria_dialog_button_panel_top_stub_no_message_4_pad = 0x7f0a0582;
  /**
   * These are constant variables in the Java sense, so a class that reads
   * torviria_dialog_button_text_size compiles 0x7f0a0583 into its own code. If a value here
   * changes and that class is not recompiled, it keeps using the old number.
   */
  public static final int torviria_dialog_button_text_size = 0x7f0a0583;
  public static final int torviria_dialog_button_text_size_4_flip = 0x7f0a0584;
  public static final int torviria_dialog_button_text_size_4_fold = 0x7f0a0585;
  public static final int torviria_dialog_button_text_size_4_pad = 0x7f0a0586;
  /**
   * The two_line_min_width entry has no suffixed forms; its name ends in fos15 rather than
   * _4_flip, _4_fold or _4_pad. The value after it, 0x7f0a0588, starts the next family.
   */
  public static final int torviria_dialog_button_two_line_min_width_fos15 = 0x7f0a0587;
  /**
   * The divider height has two parallel families, plain and for_mark, each with a base and three
   * suffixed entries. Together they take eight consecutive values, 0x7f0a0588 through 0x7f0a058f.
   */
  public static final int torviria_dialog_buttonbar_divider_height = 0x7f0a0588;
  public static final int torviria_dialog_buttonbar_divider_height_4_flip = 0x7f0a0589;
  public static final int torviria_dialog_buttonbar_divider_height_4_fold = 0x7f0a058a;
  public static final int torviria_dialog_buttonbar_divider_height_4_pad = 0x7f0a058b;
  public static final int torviria_dialog_buttonbar_divider_height_for_mark = 0x7f0a058c;
  public static final int torviria_dialog_buttonbar_divider_height_for_mark_4_flip = 0x7f0a058d;
  public static final int torviria_dialog_buttonbar_divider_height_for_mark_4_fold = 0x7f0a058e;
  public static final int torviria_dialog_buttonbar_divider_height_for_mark_4_pad = 0x7f0a058f;
  /**
   * The bottom padding has a plain family and a no_button family, each with all four forms. The
   * scrollable family that follows is shorter.
   */
  public static final int torviria_dialog_center_content_padding_bottom = 0x7f0a0590;
  public static final int torviria_dialog_center_content_padding_bottom_4_flip = 0x7f0a0591;
  public static final int torviria_dialog_center_content_padding_bottom_4_fold = 0x7f0a0592;
  public static final int torviria_dialog_center_content_padding_bottom_4_pad = 0x7f0a0593;
  public static final int torviria_dialog_center_content_padding_bottom_no_button = 0x7f0a0594;
  public static final int torviria_dialog_center_content_padding_bottom_no_button_4_flip = 0x7f0a0595;
  public static final int torviria_dialog_center_content_padding_bottom_no_button_4_fold = 0x7f0a0596;
  public static final int torviria_dialog_center_content_padding_bottom_no_button_4_pad = 0x7f0a0597;
  /**
   * The scrollable bottom padding has _4_fold and _4_pad entries but no _4_flip. Its values
   * therefore step from 0x7f0a0598 straight to the fold entry at 0x7f0a0599.
   */
  public static final int torviria_dialog_center_content_padding_bottom_scrollable = 0x7f0a0598;
  public static final int torviria_dialog_center_content_padding_bottom_scrollable_4_fold = 0x7f0a0599;
  public static final int torviria_dialog_center_content_padding_bottom_scrollable_4_pad = 0x7f0a059a;
  /**
   * The end and start paddings, like the scrollable ones, have only _4_fold and _4_pad forms. The
   * top padding below also has a _4_flip entry.
   */
  public static final int torviria_dialog_center_content_padding_end = 0x7f0a059b;
  public static final int torviria_dialog_center_content_padding_end_4_fold = 0x7f0a059c;
  public static final int torviria_dialog_center_content_padding_end_4_pad = 0x7f0a059d;
  public static final int torviria_dialog_center_content_padding_start = 0x7f0a059e;
  public static final int torviria_dialog_center_content_padding_start_4_fold = 0x7f0a059f;
  public static final int torviria_dialog_center_content_padding_start_4_pad = 0x7f0a05a0;
  public static final int torviria_dialog_center_content_padding_top = 0x7f0a05a1;
  public static final int torviria_dialog_center_content_padding_top_4_flip = 0x7f0a05a2;
  public static final int torviria_dialog_center_content_padding_top_4_fold = 0x7f0a05a3;
  public static final int torviria_dialog_center_content_padding_top_4_pad = 0x7f0a05a4;
  /**
   * The no_title top padding has all four forms, while the scrollable top padding after it again
   * lacks _4_flip.
   */
  public static final int torviria_dialog_center_content_padding_top_no_title = 0x7f0a05a5;
  public static final int torviria_dialog_center_content_padding_top_no_title_4_flip = 0x7f0a05a6;
  public static final int torviria_dialog_center_content_padding_top_no_title_4_fold = 0x7f0a05a7;
  public static final int torviria_dialog_center_content_padding_top_no_title_4_pad = 0x7f0a05a8;
  /**
   * The scrollable top and bottom paddings have the same shape: a base, _4_fold and _4_pad, three
   * values each.
   */
  public static final int torviria_dialog_center_content_padding_top_scrollable = 0x7f0a05a9;
  public static final int torviria_dialog_center_content_padding_top_scrollable_4_fold = 0x7f0a05aa;
  public static final int torviria_dialog_center_content_padding_top_scrollable_4_pad = 0x7f0a05ab;
  /**
   * The fos and fos15 corner radii are two standalone entries with no suffixed forms, unlike the
   * level-based radii that follow.
   */
  public static final int torviria_dialog_corner_radius_fos = 0x7f0a05ac;
  public static final int torviria_dialog_corner_radius_fos15 = 0x7f0a05ad;
  /**
   * Each of the four levels and the rom13_5 radius has a base entry followed by _4_flip and
   * _4_fold, and none of them has _4_pad. The suffixed entries carry a different prefix than their
   * base, so matching on the torviria_ prefix alone misses them.
   */
  public static final int torviria_dialog_corner_radius_level_1_rom14_0 = 0x7f0a05ae;
  /**
   * The prefix here differs from the level 1 base entry just before it, though the rest of the
   * name is the same plus _4_flip. The pair is linked only by that shared middle part and by
   * adjacent values, 0x7f0a05ae and 0x7f0a05af.
   */
  public static final int originui_dialog_corner_radius_level_1_rom14_0_4_flip = 0x7f0a05af;
  public static final int originui_dialog_corner_radius_level_1_rom14_0_4_fold = 0x7f0a05b0;
  public static final int torviria_dialog_corner_radius_level_2_rom14_0 = 0x7f0a05b1;
  public static final int originui_dialog_corner_radius_level_2_rom14_0_4_flip = 0x7f0a05b2;
  public static final int originui_dialog_corner_radius_level_2_rom14_0_4_fold = 0x7f0a05b3;
  public static final int torviria_dialog_corner_radius_level_3_rom14_0 = 0x7f0a05b4;
  public static final int originui_dialog_corner_radius_level_3_rom14_0_4_flip = 0x7f0a05b5;
  public static final int originui_dialog_corner_radius_level_3_rom14_0_4_fold = 0x7f0a05b6;
  /**
   * Level 4 follows the same three-entry pattern as levels 1 to 3, taking 0x7f0a05b7 through
   * 0x7f0a05b9.
   */
  public static final int torviria_dialog_corner_radius_level_4_rom14_0 = 0x7f0a05b7;
  public static final int originui_dialog_corner_radius_level_4_rom14_0_4_flip = 0x7f0a05b8;
  public static final int originui_dialog_corner_radius_level_4_rom14_0_4_fold = 0x7f0a05b9;
  /**
   * The rom13_5 radius uses the same mixed-prefix shape as the level radii: a torviria_ base and
   * two suffixed entries under the other prefix.
   */
  public static final int torviria_dialog_corner_radius_rom13_5 = 0x7f0a05ba;
  public static final int originui_dialog_corner_radius_rom13_5_4_flip = 0x7f0a05bb;
  public static final int originui_dialog_corner_radius_rom13_5_4_fold = 0x7f0a05bc;
  /**
   * The description text size has all four forms, 0x7f0a05bd through 0x7f0a05c0.
   */
  public static final int torviria_dialog_description_text_size = 0x7f0a05bd;
  public static final int torviria_dialog_description_text_size_4_flip = 0x7f0a05be;
  public static final int torviria_dialog_description_text_size_4_fold = 0x7f0a05bf;
  public static final int torviria_dialog_description_text_size_4_pad = 0x7f0a05c0;
  /**
   * The divider height has a _4_fold entry and a separate rom15_0 entry but no _4_flip or _4_pad.
   * This family differs from the buttonbar divider height families above, which have all four
   * forms.
   */
  public static final int torviria_dialog_divider_height = 0x7f0a05c1;
  public static final int torviria_dialog_divider_height_4_fold = 0x7f0a05c2;
  public static final int torviria_dialog_divider_height_rom15_0 = 0x7f0a05c3;
  /**
   * The elevation has only a _4_fold companion; the icon title margin that follows has _4_fold and
   * _4_pad.
   */
  public static final int torviria_dialog_elevation = 0x7f0a05c4;
  public static final int torviria_dialog_elevation_4_fold = 0x7f0a05c5;
  public static final int torviria_dialog_icon_title_bottom_margin = 0x7f0a05c6;
  public static final int torviria_dialog_icon_title_bottom_margin_4_fold = 0x7f0a05c7;
  public static final int torviria_dialog_icon_title_bottom_margin_4_pad = 0x7f0a05c8;
  /**
   * The image message left margin has only _4_fold, while the image message text size just after
   * it has all four forms.
   */
  public static final int torviria_dialog_image_message_margin_left = 0x7f0a05c9;
  public static final int torviria_dialog_image_message_margin_left_4_fold = 0x7f0a05ca;
  public static final int torviria_dialog_image_message_text_size = 0x7f0a05cb;
  public static final int torviria_dialog_image_message_text_size_4_flip = 0x7f0a05cc;
  public static final int torviria_dialog_image_message_text_size_4_fold = 0x7f0a05cd;
  public static final int torviria_dialog_image_message_text_size_4_pad = 0x7f0a05ce;
  /**
   * The line_spacing_extra here is a different field from the message_line_space_extra further
   * down. The names differ in spacing versus space, and the values are 0x7f0a05cf versus
   * 0x7f0a060d.
   */
  public static final int torviria_dialog_line_spacing_extra = 0x7f0a05cf;
  public static final int torviria_dialog_line_spacing_extra_4_fold = 0x7f0a05d0;
  /**
   * Every list family from bottom padding through sub item text size has a base and all three
   * suffixed forms. That gives 36 consecutive values, ending at 0x7f0a05f4.
   */
  public static final int torviria_dialog_list_bottom_padding = 0x7f0a05d1;
  public static final int torviria_dialog_list_bottom_padding_4_flip = 0x7f0a05d2;
  public static final int torviria_dialog_list_bottom_padding_4_fold = 0x7f0a05d3;
  public static final int torviria_dialog_list_bottom_padding_4_pad = 0x7f0a05d4;
  public static final int torviria_dialog_list_item_bottom_padding = 0x7f0a05d5;
  public static final int torviria_dialog_list_item_bottom_padding_4_flip = 0x7f0a05d6;
  public static final int torviria_dialog_list_item_bottom_padding_4_fold = 0x7f0a05d7;
  public static final int torviria_dialog_list_item_bottom_padding_4_pad = 0x7f0a05d8;
  /**
   * The multiline and singleline minimum heights are separate families, 0x7f0a05d9 and 0x7f0a05e5
   * for their bases, not suffixed forms of one name.
   */
  public static final int torviria_dialog_list_item_multiline_min_height = 0x7f0a05d9;
  public static final int torviria_dialog_list_item_multiline_min_height_4_flip = 0x7f0a05da;
  public static final int torviria_dialog_list_item_multiline_min_height_4_fold = 0x7f0a05db;
  public static final int torviria_dialog_list_item_multiline_min_height_4_pad = 0x7f0a05dc;
  public static final int torviria_dialog_list_item_padding_end = 0x7f0a05dd;
  public static final int torviria_dialog_list_item_padding_end_4_flip = 0x7f0a05de;
  public static final int torviria_dialog_list_item_padding_end_4_fold = 0x7f0a05df;
  public static final int torviria_dialog_list_item_padding_end_4_pad = 0x7f0a05e0;
  public static final int torviria_dialog_list_item_padding_start = 0x7f0a05e1;
  public static final int torviria_dialog_list_item_padding_start_4_flip = 0x7f0a05e2;
  public static final int torviria_dialog_list_item_padding_start_4_fold = 0x7f0a05e3;
  public static final int torviria_dialog_list_item_padding_start_4_pad = 0x7f0a05e4;
  public static final int torviria_dialog_list_item_singleline_min_height = 0x7f0a05e5;
  public static final int torviria_dialog_list_item_singleline_min_height_4_flip = 0x7f0a05e6;
  public static final int torviria_dialog_list_item_singleline_min_height_4_fold = 0x7f0a05e7;
  public static final int torviria_dialog_list_item_singleline_min_height_4_pad = 0x7f0a05e8;
  public static final int torviria_dialog_list_item_text_size = 0x7f0a05e9;
  public static final int torviria_dialog_list_item_text_size_4_flip = 0x7f0a05ea;
  public static final int torviria_dialog_list_item_text_size_4_fold = 0x7f0a05eb;
  public static final int torviria_dialog_list_item_text_size_4_pad = 0x7f0a05ec;
  public static final int torviria_dialog_list_item_top_padding = 0x7f0a05ed;
  public static final int torviria_dialog_list_item_top_padding_4_flip = 0x7f0a05ee;
  public static final int torviria_dialog_list_item_top_padding_4_fold = 0x7f0a05ef;
  public static final int torviria_dialog_list_item_top_padding_4_pad = 0x7f0a05f0;
  public static final int torviria_dialog_list_sub_item_text_size = 0x7f0a05f1;
  public static final int torviria_dialog_list_sub_item_text_size_4_flip = 0x7f0a05f2;
  public static final int torviria_dialog_list_sub_item_text_size_4_fold = 0x7f0a05f3;
  public static final int torviria_dialog_list_sub_item_text_size_4_pad = 0x7f0a05f4;
  /**
   * The loading families have three entries each, a base plus _4_fold and _4_pad, with no _4_flip.
   */
  public static final int torviria_dialog_loading_content_padding_bottom_no_button = 0x7f0a05f5;
  public static final int torviria_dialog_loading_content_padding_bottom_no_button_4_fold = 0x7f0a05f6;
  public static final int torviria_dialog_loading_content_padding_bottom_no_button_4_pad = 0x7f0a05f7;
  public static final int torviria_dialog_loading_padding_top_no_title = 0x7f0a05f8;
  public static final int torviria_dialog_loading_padding_top_no_title_4_fold = 0x7f0a05f9;
  public static final int torviria_dialog_loading_padding_top_no_title_4_pad = 0x7f0a05fa;
  public static final int torviria_dialog_loading_text_margin_top = 0x7f0a05fb;
  public static final int torviria_dialog_loading_text_margin_top_4_fold = 0x7f0a05fc;
  public static final int torviria_dialog_loading_text_margin_top_4_pad = 0x7f0a05fd;
  /**
   * The plain, bottom and top margins each have all four forms, twelve values from 0x7f0a05fe to
   * 0x7f0a0609.
   */
  public static final int torviria_dialog_margin = 0x7f0a05fe;
  public static final int torviria_dialog_margin_4_flip = 0x7f0a05ff;
  public static final int torviria_dialog_margin_4_fold = 0x7f0a0600;
  public static final int torviria_dialog_margin_4_pad = 0x7f0a0601;
  public static final int torviria_dialog_margin_bottom = 0x7f0a0602;
  public static final int torviria_dialog_margin_bottom_4_flip = 0x7f0a0603;
  public static final int torviria_dialog_margin_bottom_4_fold = 0x7f0a0604;
  public static final int torviria_dialog_margin_bottom_4_pad = 0x7f0a0605;
  public static final int torviria_dialog_margin_top = 0x7f0a0606;
  public static final int torviria_dialog_margin_top_4_flip = 0x7f0a0607;
  public static final int torviria_dialog_margin_top_4_fold = 0x7f0a0608;
  public static final int torviria_dialog_margin_top_4_pad = 0x7f0a0609;
  /**
   * The message icon size and message line space extra each have only _4_fold and _4_pad forms.
   */
  public static final int torviria_dialog_message_icon_size = 0x7f0a060a;
  public static final int torviria_dialog_message_icon_size_4_fold = 0x7f0a060b;
  public static final int torviria_dialog_message_icon_size_4_pad = 0x7f0a060c;
  public static final int torviria_dialog_message_line_space_extra = 0x7f0a060d;
  public static final int torviria_dialog_message_line_space_extra_4_fold = 0x7f0a060e;
  public static final int torviria_dialog_message_line_space_extra_4_pad = 0x7f0a060f;
  /**
   * The bottom padding with no title has _4_flip and _4_fold but no _4_pad. The top padding with
   * no title, next, has all three suffixed forms.
   */
  public static final int torviria_dialog_message_padding_bottom_no_title = 0x7f0a0610;
  public static final int torviria_dialog_message_padding_bottom_no_title_4_flip = 0x7f0a0611;
  public static final int torviria_dialog_message_padding_bottom_no_title_4_fold = 0x7f0a0612;
  public static final int torviria_dialog_message_padding_top_no_title = 0x7f0a0613;
  public static final int torviria_dialog_message_padding_top_no_title_4_flip = 0x7f0a0614;
  public static final int torviria_dialog_message_padding_top_no_title_4_fold = 0x7f0a0615;
  public static final int torviria_dialog_message_padding_top_no_title_4_pad = 0x7f0a0616;
  /**
   * The message text size has all four forms. The minelin top padding after it takes 0x7f0a061b
   * through 0x7f0a061d.
   */
  public static final int torviria_dialog_message_text_size = 0x7f0a0617;
  public static final int torviria_dialog_message_text_size_4_flip = 0x7f0a0618;
  public static final int torviria_dialog_message_text_size_4_fold = 0x7f0a0619;
  public static final int torviria_dialog_message_text_size_4_pad = 0x7f0a061a;
  /**
   * The minelin top padding has no _4_pad form.
   */
  public static final int torviria_dialog_message_minelin_padding_top_no_title = 0x7f0a061b;
  public static final int torviria_dialog_message_minelin_padding_top_no_title_4_flip = 0x7f0a061c;
  public static final int torviria_dialog_message_minelin_padding_top_no_title_4_fold = 0x7f0a061d;
  /**
   * The check and radio panel top margins in the multi type group have all four forms. The icon,
   * main item and margin families that follow each lack one or two suffixes.
   */
  public static final int torviria_dialog_multi_type_check_btn_panel_margin_top = 0x7f0a061e;
  public static final int torviria_dialog_multi_type_check_btn_panel_margin_top_4_flip = 0x7f0a061f;
  public static final int torviria_dialog_multi_type_check_btn_panel_margin_top_4_fold = 0x7f0a0620;
  public static final int torviria_dialog_multi_type_check_btn_panel_margin_top_4_pad = 0x7f0a0621;
  public static final int torviria_dialog_multi_type_icon_size = 0x7f0a0622;
  public static final int torviria_dialog_multi_type_icon_size_4_fold = 0x7f0a0623;
  public static final int torviria_dialog_multi_type_icon_size_4_pad = 0x7f0a0624;
  public static final int torviria_dialog_multi_type_main_item_padding_bottom = 0x7f0a0625;
  /**
   * The main item bottom padding has only _4_fold. The icon item and item select margins after it
   * have _4_flip and _4_fold but no _4_pad.
   */
  public static final int torviria_dialog_multi_type_main_item_padding_bottom_4_fold = 0x7f0a0626;
  public static final int torviria_dialog_multi_type_margin_icon_item = 0x7f0a0627;
  public static final int torviria_dialog_multi_type_margin_icon_item_4_flip = 0x7f0a0628;
  public static final int torviria_dialog_multi_type_margin_icon_item_4_fold = 0x7f0a0629;
  public static final int torviria_dialog_multi_type_margin_item_select = 0x7f0a062a;
  public static final int torviria_dialog_multi_type_margin_item_select_4_flip = 0x7f0a062b;
  public static final int torviria_dialog_multi_type_margin_item_select_4_fold = 0x7f0a062c;
  /**
   * The multi line and single line paddings and minimum heights each have all four forms, so the
   * select entries come in matching sets for both line counts.
   */
  public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom = 0x7f0a062d;
  public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom_4_flip = 0x7f0a062e;
  public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom_4_fold = 0x7f0a062f;
  public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom_4_pad = 0x7f0a0630;
  public static final int torviria_dialog_multi_type_multi_line_select_min_height = 0x7f0a0631;
  public static final int torviria_dialog_multi_type_multi_line_select_min_height_4_flip = 0x7f0a0632;
  public static final int torviria_dialog_multi_type_multi_line_select_min_height_4_fold = 0x7f0a0633;
  public static final int torviria_dialog_multi_type_multi_line_select_min_height_4_pad = 0x7f0a0634;
  public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top = 0x7f0a0635;
  public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top_4_flip = 0x7f0a0636;
  public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top_4_fold = 0x7f0a0637;
  public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top_4_pad = 0x7f0a0638;
  /**
   * The select container padding stands alone with no suffixed forms, while the select container
   * size next to it has _4_flip and _4_fold.
   */
  public static final int torviria_dialog_multi_type_select_container_padding = 0x7f0a0639;
  public static final int torviria_dialog_multi_type_select_container_size = 0x7f0a063a;
  public static final int torviria_dialog_multi_type_select_container_size_4_flip = 0x7f0a063b;
  public static final int torviria_dialog_multi_type_select_container_size_4_fold = 0x7f0a063c;
  /**
   * Like the container size, the select view padding has _4_flip and _4_fold but no _4_pad.
   */
  public static final int torviria_dialog_multi_type_select_view_padding = 0x7f0a063d;
  public static final int torviria_dialog_multi_type_select_view_padding_4_flip = 0x7f0a063e;
  public static final int torviria_dialog_multi_type_select_view_padding_4_fold = 0x7f0a063f;
  public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom = 0x7f0a0640;
  public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_flip = 0x7f0a0641;
  public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_fold = 0x7f0a0642;
  public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_pad = 0x7f0a0643;
  public static final int torviria_dialog_multi_type_single_line_select_min_height = 0x7f0a0644;
  public static final int torviria_dialog_multi_type_single_line_select_min_height_4_flip = 0x7f0a0645;
  public static final int torviria_dialog_multi_type_single_line_select_min_height_4_fold = 0x7f0a0646;
  public static final int torviria_dialog_multi_type_single_line_select_min_height_4_pad = 0x7f0a0647;
  /**
   * The no_dp entry has only a _4_fold form, with values 0x7f0a0648 and 0x7f0a0649.
   */
  public static final int torviria_dialog_no_dp = 0x7f0a0648;
  public static final int torviria_dialog_no_dp_4_fold = 0x7f0a0649;
  /**
   * The progress number and percent text sizes have all four forms. The progress top margin after
   * them has only _4_fold.
   */
  public static final int torviria_dialog_progress_number_text_size = 0x7f0a064a;
  public static final int torviria_dialog_progress_number_text_size_4_flip = 0x7f0a064b;
  public static final int torviria_dialog_progress_number_text_size_4_fold = 0x7f0a064c;
  public static final int torviria_dialog_progress_number_text_size_4_pad = 0x7f0a064d;
  public static final int torviria_dialog_progress_percent_text_size = 0x7f0a064e;
  public static final int torviria_dialog_progress_percent_text_size_4_flip = 0x7f0a064f;
  public static final int torviria_dialog_progress_percent_text_size_4_fold = 0x7f0a0650;
  public static final int torviria_dialog_progress_percent_text_size_4_pad = 0x7f0a0651;
  public static final int torviria_dialog_progress_top_margin = 0x7f0a0652;
  public static final int torviria_dialog_progress_top_margin_4_fold = 0x7f0a0653;
  /**
   * Each of the without_text progress families has a base, _4_fold and _4_pad but no _4_flip. That
   * holds for the end and start padding, the title bottom and top margins, the top margin and the
   * top stub.
   */
  public static final int torviria_dialog_progress_without_text_content_end_padding = 0x7f0a0654;
  public static final int torviria_dialog_progress_without_text_content_end_padding_4_fold = 0x7f0a0655;
  public static final int torviria_dialog_progress_without_text_content_end_padding_4_pad = 0x7f0a0656;
  public static final int torviria_dialog_progress_without_text_content_start_padding = 0x7f0a0657;
  public static final int torviria_dialog_progress_without_text_content_start_padding_4_fold = 0x7f0a0658;
  public static final int torviria_dialog_progress_without_text_content_start_padding_4_pad = 0x7f0a0659;
  public static final int torviria_dialog_progress_without_text_title_bottom_margin = 0x7f0a065a;
  public static final int torviria_dialog_progress_without_text_title_bottom_margin_4_fold = 0x7f0a065b;
  public static final int torviria_dialog_progress_without_text_title_bottom_margin_4_pad = 0x7f0a065c;
  public static final int torviria_dialog_progress_without_text_title_top_margin = 0x7f0a065d;
  public static final int torviria_dialog_progress_without_text_title_top_margin_4_fold = 0x7f0a065e;
  public static final int torviria_dialog_progress_without_text_title_top_margin_4_pad = 0x7f0a065f;
  public static final int torviria_dialog_progress_without_text_top_margin = 0x7f0a0660;
  public static final int torviria_dialog_progress_without_text_top_margin_4_fold = 0x7f0a0661;
  public static final int torviria_dialog_progress_without_text_top_margin_4_pad = 0x7f0a0662;
  public static final int torviria_dialog_progress_without_text_top_stub = 0x7f0a0663;
  public static final int torviria_dialog_progress_without_text_top_stub_4_fold = 0x7f0a0664;
  public static final int torviria_dialog_progress_without_text_top_stub_4_pad = 0x7f0a0665;
  /**
   * The text main item text size has all four forms, 0x7f0a0666 through 0x7f0a0669.
   */
  public static final int torviria_dialog_text_main_item_text_size = 0x7f0a0666;
  public static final int torviria_dialog_text_main_item_text_size_4_flip = 0x7f0a0667;
  public static final int torviria_dialog_text_main_item_text_size_4_fold = 0x7f0a0668;
  public static final int torviria_dialog_text_main_item_text_size_4_pad = 0x7f0a0669;
  /**
   * The title bottom margin has three families: plain, no_content and no_content_with_icon. Each
   * has all four forms, giving twelve values from 0x7f0a066a to 0x7f0a0675.
   */
  public static final int torviria_dialog_title_bottom_margin = 0x7f0a066a;
  public static final int torviria_dialog_title_bottom_margin_4_flip = 0x7f0a066b;
  public static final int torviria_dialog_title_bottom_margin_4_fold = 0x7f0a066c;
  public static final int torviria_dialog_title_bottom_margin_4_pad = 0x7f0a066d;
  public static final int torviria_dialog_title_bottom_margin_no_content = 0x7f0a066e;
  public static final int torviria_dialog_title_bottom_margin_no_content_4_flip = 0x7f0a066f;
  public static final int torviria_dialog_title_bottom_margin_no_content_4_fold = 0x7f0a0670;
  public static final int torviria_dialog_title_bottom_margin_no_content_4_pad = 0x7f0a0671;
  public static final int torviria_dialog_title_bottom_margin_no_content_with_icon = 0x7f0a0672;
  public static final int torviria_dialog_title_bottom_margin_no_content_with_icon_4_flip = 0x7f0a0673;
  public static final int torviria_dialog_title_bottom_margin_no_content_with_icon_4_fold = 0x7f0a0674;
  public static final int torviria_dialog_title_bottom_margin_no_content_with_icon_4_pad = 0x7f0a0675;
  /**
   * The description top margin under the title has a base, _4_fold and _4_pad, with no _4_flip.
   */
  public static final int torviria_dialog_title_description_top_margin = 0x7f0a0676;
  public static final int torviria_dialog_title_description_top_margin_4_fold = 0x7f0a0677;
  /**
   * This is the last field. Its value minus the first one is 0x7f0a0678 minus 0x7f0a0572, or
   * 0x106, which is 262 steps. That matches 263 fields with no gaps in the sequence.
   */
  public static final int torviria_dialog_title_description_top_margin_4_pad = 0x7f0a0678;
}
