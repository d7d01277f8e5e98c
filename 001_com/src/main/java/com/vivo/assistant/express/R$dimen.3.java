/*
 * Declares a flat table of int constants that name dialog dimension resources, one public static
 * final field per name, with no methods, no instances and no shared mutable state. As an Android
 * R$dimen class, each field holds the resource ID that a Resources lookup such as
 * getDimensionPixelSize takes as its key. Most names form a group: a base field plus some of the
 * _4_flip, _4_fold and _4_pad variants. Callers choose which field of a group to read, because
 * nothing in this class selects among them. The values rise by exactly one per field, from
 * 0x7f0a0553 to 0x7f0a0652, which makes 256 fields.
 */
package com.vivo.assistant.express;

// This file is an excerpt of a larger generated resource class. It declares a run of
// dimension resource identifiers for the torviria dialog layout, and uses no other members.
public final class R$dimen {
  /**
   * Base field of the first complete group. Its variants follow at +1 (_4_flip, 0x7f0a0554), +2
   * (_4_fold, 0x7f0a0555) and +3 (_4_pad, 0x7f0a0556). That spacing holds only where all three
   * variants exist, so a variant's ID cannot be derived by adding an offset to its base.
   */
  public static final int torviria_dialog_button_panel_bottom_margin = 0x7f0a0553;
  /**
   * Each field is a static final int with a constant initializer, so javac copies the number into
   * every class that reads it. A class compiled against a different copy of this table keeps its
   * old numbers until it is rebuilt.
   */
  public static final int torviria_dialog_button_panel_bottom_margin_4_flip = 0x7f0a0554;
  public static final int torviria_dialog_button_panel_bottom_margin_4_fold = 0x7f0a0555;
  public static final int torviria_dialog_button_panel_bottom_margin_4_pad = 0x7f0a0556;
  /**
   * Plain panel margin group: base plus all three variants, 0x7f0a0557 through 0x7f0a055a. It is a
   * separate resource from the bottom and top margins around it, so changing one of them does not
   * change this one.
   */
  public static final int torviria_dialog_button_panel_margin = 0x7f0a0557;
  public static final int torviria_dialog_button_panel_margin_4_flip = 0x7f0a0558;
  public static final int torviria_dialog_button_panel_margin_4_fold = 0x7f0a0559;
  public static final int torviria_dialog_button_panel_margin_4_pad = 0x7f0a055a;
  /**
   * The top margin forms four parallel groups: plain, for_list, for_list_mark and for_mark. Each
   * has all three variants, so the block spans 16 fields, 0x7f0a055b through 0x7f0a056a.
   */
  public static final int torviria_dialog_button_panel_top_margin = 0x7f0a055b;
  public static final int torviria_dialog_button_panel_top_margin_4_flip = 0x7f0a055c;
  public static final int torviria_dialog_button_panel_top_margin_4_fold = 0x7f0a055d;
  public static final int torviria_dialog_button_panel_top_margin_4_pad = 0x7f0a055e;
  public static final int torviria_dialog_button_panel_top_margin_for_list = 0x7f0a055f;
  public static final int torviria_dialog_button_panel_top_margin_for_list_4_flip = 0x7f0a0560;
  public static final int torviria_dialog_button_panel_top_margin_for_list_4_fold = 0x7f0a0561;
  public static final int torviria_dialog_button_panel_top_margin_for_list_4_pad = 0x7f0a0562;
  /**
   * The for_list_mark group is a separate name from for_list and from for_mark. Reading either of
   * those does not give the combined value, because each has its own ID.
   */
  public static final int torviria_dialog_button_panel_top_margin_for_list_mark = 0x7f0a0563;
  public static final int torviria_dialog_button_panel_top_margin_for_list_mark_4_flip = 0x7f0a0564;
  public static final int torviria_dialog_button_panel_top_margin_for_list_mark_4_fold = 0x7f0a0565;
  public static final int torviria_dialog_button_panel_top_margin_for_list_mark_4_pad = 0x7f0a0566;
  public static final int torviria_dialog_button_panel_top_margin_for_mark = 0x7f0a0567;
  public static final int torviria_dialog_button_panel_top_margin_for_mark_4_flip = 0x7f0a0568;
  public static final int torviria_dialog_button_panel_top_margin_for_mark_4_fold = 0x7f0a0569;
  public static final int torviria_dialog_button_panel_top_margin_for_mark_4_pad = 0x7f0a056a;
  /**
   * The top stub repeats the pattern with six kinds: plain, for_list, for_list_mark, for_mark,
   * has_icon and no_message. Six groups of four make 24 fields, 0x7f0a056b through 0x7f0a0582. The
   * first four kinds follow the same order as the top margin groups above.
   */
  public static final int torviria_dialog_button_panel_top_stub = 0x7f0a056b;
  public static final int torviria_dialog_button_panel_top_stub_4_flip = 0x7f0a056c;
  public static final int torviria_dialog_button_panel_top_stub_4_fold = 0x7f0a056d;
  public static final int torviria_dialog_button_panel_top_stub_4_pad = 0x7f0a056e;
  public static final int torviria_dialog_button_panel_top_stub_for_list = 0x7f0a056f;
  public static final int torviria_dialog_button_panel_top_stub_for_list_4_flip = 0x7f0a0570;
  public static final int torviria_dialog_button_panel_top_stub_for_list_4_fold = 0x7f0a0571;
  public static final int torviria_dialog_button_panel_top_stub_for_list_4_pad = 0x7f0a0572;
  public static final int torviria_dialog_button_panel_top_stub_for_list_mark = 0x7f0a0573;
  public static final int torviria_dialog_button_panel_top_stub_for_list_mark_4_flip = 0x7f0a0574;
  public static final int torviria_dialog_button_panel_top_stub_for_list_mark_4_fold = 0x7f0a0575;
  public static final int torviria_dialog_button_panel_top_stub_for_list_mark_4_pad = 0x7f0a0576;
  public static final int torviria_dialog_button_panel_top_stub_for_mark = 0x7f0a0577;
  public static final int torviria_dialog_button_panel_top_stub_for_mark_4_flip = 0x7f0a0578;
  public static final int torviria_dialog_button_panel_top_stub_for_mark_4_fold = 0x7f0a0579;
  public static final int torviria_dialog_button_panel_top_stub_for_mark_4_pad = 0x7f0a057a;
  /**
   * The has_icon and no_message kinds exist only for the top stub. No top margin field carries
   * these suffixes.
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
   * Button text size has all three variants, at base+1, +2 and +3 (0x7f0a0584 to 0x7f0a0586).
   */
  public static final int torviria_dialog_button_text_size = 0x7f0a0583;
  public static final int torviria_dialog_button_text_size_4_flip = 0x7f0a0584;
  public static final int torviria_dialog_button_text_size_4_fold = 0x7f0a0585;
  public static final int torviria_dialog_button_text_size_4_pad = 0x7f0a0586;
  /**
   * Stands alone. No _4_flip, _4_fold or _4_pad field extends this name, so a lookup built by
   * appending a suffix to it finds no field. The next field, 0x7f0a0588, begins a different group.
   */
  public static final int torviria_dialog_button_two_line_min_width_fos15 = 0x7f0a0587;
  /**
   * There are two divider height groups, plain and for_mark, each with all three variants.
   * Together they cover eight fields, 0x7f0a0588 through 0x7f0a058f.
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
   * Bottom padding for the centered content comes in three kinds: plain, no_button and scrollable.
   * The first two are full groups of four, 0x7f0a0590 to 0x7f0a0597. The scrollable kind below has
   * fewer variants.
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
   * This group has _4_fold and _4_pad but no _4_flip. Here the fold variant sits at base+1
   * (0x7f0a0599) instead of base+2, and pad sits at base+2 (0x7f0a059a).
   */
  public static final int torviria_dialog_center_content_padding_bottom_scrollable = 0x7f0a0598;
  public static final int torviria_dialog_center_content_padding_bottom_scrollable_4_fold = 0x7f0a0599;
  public static final int torviria_dialog_center_content_padding_bottom_scrollable_4_pad = 0x7f0a059a;
  /**
   * End and start padding also lack _4_flip. Each is a three-field group: end at 0x7f0a059b to
   * 0x7f0a059d, start at 0x7f0a059e to 0x7f0a05a0.
   */
  public static final int torviria_dialog_center_content_padding_end = 0x7f0a059b;
  public static final int torviria_dialog_center_content_padding_end_4_fold = 0x7f0a059c;
  public static final int torviria_dialog_center_content_padding_end_4_pad = 0x7f0a059d;
  public static final int torviria_dialog_center_content_padding_start = 0x7f0a059e;
  public static final int torviria_dialog_center_content_padding_start_4_fold = 0x7f0a059f;
  public static final int torviria_dialog_center_content_padding_start_4_pad = 0x7f0a05a0;
  /**
   * Top padding mirrors the bottom padding set: plain and no_title are full groups of four, and
   * scrollable has only _4_fold and _4_pad. That is 11 fields, 0x7f0a05a1 through 0x7f0a05ab.
   */
  public static final int torviria_dialog_center_content_padding_top = 0x7f0a05a1;
  public static final int torviria_dialog_center_content_padding_top_4_flip = 0x7f0a05a2;
  public static final int torviria_dialog_center_content_padding_top_4_fold = 0x7f0a05a3;
  public static final int torviria_dialog_center_content_padding_top_4_pad = 0x7f0a05a4;
  public static final int torviria_dialog_center_content_padding_top_no_title = 0x7f0a05a5;
  public static final int torviria_dialog_center_content_padding_top_no_title_4_flip = 0x7f0a05a6;
  public static final int torviria_dialog_center_content_padding_top_no_title_4_fold = 0x7f0a05a7;
  public static final int torviria_dialog_center_content_padding_top_no_title_4_pad = 0x7f0a05a8;
  public static final int torviria_dialog_center_content_padding_top_scrollable = 0x7f0a05a9;
  public static final int torviria_dialog_center_content_padding_top_scrollable_4_fold = 0x7f0a05aa;
  public static final int torviria_dialog_center_content_padding_top_scrollable_4_pad = 0x7f0a05ab;
  /**
   * corner_radius_fos and corner_radius_fos15 are two separate single fields with no variants.
   * Nothing in this class links one to the other.
   */
  public static final int torviria_dialog_corner_radius_fos = 0x7f0a05ac;
  public static final int torviria_dialog_corner_radius_fos15 = 0x7f0a05ad;
  /**
   * For each of the four level radii and the rom13_5 radius, the base field uses the torviria_
   * prefix. Its _4_flip and _4_fold counterparts use the originui_ prefix, and none of them has a
   * _4_pad. Each of these five groups spans three fields, for example 0x7f0a05ae through
   * 0x7f0a05b0 for level 1.
   */
  public static final int torviria_dialog_corner_radius_level_1_rom14_0 = 0x7f0a05ae;
  public static final int originui_dialog_corner_radius_level_1_rom14_0_4_flip = 0x7f0a05af;
  public static final int originui_dialog_corner_radius_level_1_rom14_0_4_fold = 0x7f0a05b0;
  public static final int torviria_dialog_corner_radius_level_2_rom14_0 = 0x7f0a05b1;
  public static final int originui_dialog_corner_radius_level_2_rom14_0_4_flip = 0x7f0a05b2;
  public static final int originui_dialog_corner_radius_level_2_rom14_0_4_fold = 0x7f0a05b3;
  public static final int torviria_dialog_corner_radius_level_3_rom14_0 = 0x7f0a05b4;
  public static final int originui_dialog_corner_radius_level_3_rom14_0_4_flip = 0x7f0a05b5;
  public static final int originui_dialog_corner_radius_level_3_rom14_0_4_fold = 0x7f0a05b6;
  public static final int torviria_dialog_corner_radius_level_4_rom14_0 = 0x7f0a05b7;
  public static final int originui_dialog_corner_radius_level_4_rom14_0_4_flip = 0x7f0a05b8;
  public static final int originui_dialog_corner_radius_level_4_rom14_0_4_fold = 0x7f0a05b9;
  /**
   * Same three-field layout as the level radii above, 0x7f0a05ba to 0x7f0a05bc, with the variants
   * under the originui_ prefix.
   */
  public static final int torviria_dialog_corner_radius_rom13_5 = 0x7f0a05ba;
  public static final int originui_dialog_corner_radius_rom13_5_4_flip = 0x7f0a05bb;
  public static final int originui_dialog_corner_radius_rom13_5_4_fold = 0x7f0a05bc;
  public static final int torviria_dialog_description_text_size = 0x7f0a05bd;
  public static final int torviria_dialog_description_text_size_4_flip = 0x7f0a05be;
  public static final int torviria_dialog_description_text_size_4_fold = 0x7f0a05bf;
  public static final int torviria_dialog_description_text_size_4_pad = 0x7f0a05c0;
  /**
   * Only the base and a _4_fold variant exist for this name. The _rom15_0 field that follows is a
   * separate name with no variants of its own, not a third variant of this group.
   */
  public static final int torviria_dialog_divider_height = 0x7f0a05c1;
  public static final int torviria_dialog_divider_height_4_fold = 0x7f0a05c2;
  public static final int torviria_dialog_divider_height_rom15_0 = 0x7f0a05c3;
  /**
   * Elevation has just a base and a _4_fold field, so the fold ID is base+1 (0x7f0a05c5).
   */
  public static final int torviria_dialog_elevation = 0x7f0a05c4;
  public static final int torviria_dialog_elevation_4_fold = 0x7f0a05c5;
  /**
   * The icon title margin has _4_fold and _4_pad but no _4_flip. The image message margin below
   * has only _4_fold.
   */
  public static final int torviria_dialog_icon_title_bottom_margin = 0x7f0a05c6;
  public static final int torviria_dialog_icon_title_bottom_margin_4_fold = 0x7f0a05c7;
  public static final int torviria_dialog_icon_title_bottom_margin_4_pad = 0x7f0a05c8;
  public static final int torviria_dialog_image_message_margin_left = 0x7f0a05c9;
  public static final int torviria_dialog_image_message_margin_left_4_fold = 0x7f0a05ca;
  /**
   * Image message text size has all three variants, unlike the image message margin just above it,
   * which has only a fold variant.
   */
  public static final int torviria_dialog_image_message_text_size = 0x7f0a05cb;
  public static final int torviria_dialog_image_message_text_size_4_flip = 0x7f0a05cc;
  public static final int torviria_dialog_image_message_text_size_4_fold = 0x7f0a05cd;
  public static final int torviria_dialog_image_message_text_size_4_pad = 0x7f0a05ce;
  /**
   * Line spacing has a base and a _4_fold field only. The similarly named message_line_space_extra
   * further down is a different group that also has _4_pad.
   */
  public static final int torviria_dialog_line_spacing_extra = 0x7f0a05cf;
  public static final int torviria_dialog_line_spacing_extra_4_fold = 0x7f0a05d0;
  /**
   * From here the list groups are full groups of four, each with _4_flip, _4_fold and _4_pad,
   * through the sub item text size ending at 0x7f0a05f4.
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
   * The multiline and singleline minimum heights are independent groups. Each of the two kinds has
   * all three variants.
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
   * The three loading groups have _4_fold and _4_pad but no _4_flip, so each spans three fields,
   * for example 0x7f0a05f5 to 0x7f0a05f7.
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
   * The dialog margin comes as plain, bottom and top groups, each complete with all three
   * variants. That makes 12 fields, 0x7f0a05fe through 0x7f0a0609.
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
   * Message icon size and message line spacing have _4_fold and _4_pad but no _4_flip.
   */
  public static final int torviria_dialog_message_icon_size = 0x7f0a060a;
  public static final int torviria_dialog_message_icon_size_4_fold = 0x7f0a060b;
  public static final int torviria_dialog_message_icon_size_4_pad = 0x7f0a060c;
  public static final int torviria_dialog_message_line_space_extra = 0x7f0a060d;
  public static final int torviria_dialog_message_line_space_extra_4_fold = 0x7f0a060e;
  public static final int torviria_dialog_message_line_space_extra_4_pad = 0x7f0a060f;
  /**
   * Bottom padding without a title has _4_flip and _4_fold but no _4_pad. The top padding group
   * that follows has all three variants.
   */
  public static final int torviria_dialog_message_padding_bottom_no_title = 0x7f0a0610;
  public static final int torviria_dialog_message_padding_bottom_no_title_4_flip = 0x7f0a0611;
  public static final int torviria_dialog_message_padding_bottom_no_title_4_fold = 0x7f0a0612;
  public static final int torviria_dialog_message_padding_top_no_title = 0x7f0a0613;
  public static final int torviria_dialog_message_padding_top_no_title_4_flip = 0x7f0a0614;
  public static final int torviria_dialog_message_padding_top_no_title_4_fold = 0x7f0a0615;
  public static final int torviria_dialog_message_padding_top_no_title_4_pad = 0x7f0a0616;
  /**
   * Message text size is a full group of four, 0x7f0a0617 through 0x7f0a061a.
   */
  public static final int torviria_dialog_message_text_size = 0x7f0a0617;
  public static final int torviria_dialog_message_text_size_4_flip = 0x7f0a0618;
  public static final int torviria_dialog_message_text_size_4_fold = 0x7f0a0619;
  public static final int torviria_dialog_message_text_size_4_pad = 0x7f0a061a;
  /**
   * message_minelin_padding_top_no_title has _4_flip and _4_fold but no _4_pad.
   */
  public static final int torviria_dialog_message_minelin_padding_top_no_title = 0x7f0a061b;
  public static final int torviria_dialog_message_minelin_padding_top_no_title_4_flip = 0x7f0a061c;
  public static final int torviria_dialog_message_minelin_padding_top_no_title_4_fold = 0x7f0a061d;
  /**
   * The check and radio button panel top margins are full groups of four. The icon size group
   * after this one has no _4_flip.
   */
  public static final int torviria_dialog_multi_type_check_btn_panel_margin_top = 0x7f0a061e;
  public static final int torviria_dialog_multi_type_check_btn_panel_margin_top_4_flip = 0x7f0a061f;
  public static final int torviria_dialog_multi_type_check_btn_panel_margin_top_4_fold = 0x7f0a0620;
  public static final int torviria_dialog_multi_type_check_btn_panel_margin_top_4_pad = 0x7f0a0621;
  public static final int torviria_dialog_multi_type_icon_size = 0x7f0a0622;
  public static final int torviria_dialog_multi_type_icon_size_4_fold = 0x7f0a0623;
  public static final int torviria_dialog_multi_type_icon_size_4_pad = 0x7f0a0624;
  /**
   * Main item bottom padding has only a _4_fold variant, at base+1 (0x7f0a0626).
   */
  public static final int torviria_dialog_multi_type_main_item_padding_bottom = 0x7f0a0625;
  public static final int torviria_dialog_multi_type_main_item_padding_bottom_4_fold = 0x7f0a0626;
  /**
   * The icon item margin and item select margin both have _4_flip and _4_fold without _4_pad, so
   * each spans three fields.
   */
  public static final int torviria_dialog_multi_type_margin_icon_item = 0x7f0a0627;
  public static final int torviria_dialog_multi_type_margin_icon_item_4_flip = 0x7f0a0628;
  public static final int torviria_dialog_multi_type_margin_icon_item_4_fold = 0x7f0a0629;
  public static final int torviria_dialog_multi_type_margin_item_select = 0x7f0a062a;
  public static final int torviria_dialog_multi_type_margin_item_select_4_flip = 0x7f0a062b;
  public static final int torviria_dialog_multi_type_margin_item_select_4_fold = 0x7f0a062c;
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
   * Select container padding is a single field with no variants. The select container size that
   * follows has _4_flip and _4_fold but no _4_pad.
   */
  public static final int torviria_dialog_multi_type_select_container_padding = 0x7f0a0639;
  public static final int torviria_dialog_multi_type_select_container_size = 0x7f0a063a;
  public static final int torviria_dialog_multi_type_select_container_size_4_flip = 0x7f0a063b;
  public static final int torviria_dialog_multi_type_select_container_size_4_fold = 0x7f0a063c;
  public static final int torviria_dialog_multi_type_select_view_padding = 0x7f0a063d;
  public static final int torviria_dialog_multi_type_select_view_padding_4_flip = 0x7f0a063e;
  public static final int torviria_dialog_multi_type_select_view_padding_4_fold = 0x7f0a063f;
  /**
   * The single line and multi line item padding groups and their minimum height groups are all
   * full groups of four.
   */
  public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom = 0x7f0a0640;
  public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_flip = 0x7f0a0641;
  public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_fold = 0x7f0a0642;
  public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_pad = 0x7f0a0643;
  public static final int torviria_dialog_multi_type_single_line_select_min_height = 0x7f0a0644;
  public static final int torviria_dialog_multi_type_single_line_select_min_height_4_flip = 0x7f0a0645;
  public static final int torviria_dialog_multi_type_single_line_select_min_height_4_fold = 0x7f0a0646;
  public static final int torviria_dialog_multi_type_single_line_select_min_height_4_pad = 0x7f0a0647;
  /**
   * no_dp has a base and a _4_fold field only, 0x7f0a0648 and 0x7f0a0649.
   */
  public static final int torviria_dialog_no_dp = 0x7f0a0648;
  public static final int torviria_dialog_no_dp_4_fold = 0x7f0a0649;
  /**
   * Progress number and percent text sizes are full groups of four, ending at 0x7f0a0651.
   */
  public static final int torviria_dialog_progress_number_text_size = 0x7f0a064a;
  public static final int torviria_dialog_progress_number_text_size_4_flip = 0x7f0a064b;
  public static final int torviria_dialog_progress_number_text_size_4_fold = 0x7f0a064c;
  public static final int torviria_dialog_progress_number_text_size_4_pad = 0x7f0a064d;
  public static final int torviria_dialog_progress_percent_text_size = 0x7f0a064e;
  public static final int torviria_dialog_progress_percent_text_size_4_flip = 0x7f0a064f;
  public static final int torviria_dialog_progress_percent_text_size_4_fold = 0x7f0a0650;
  public static final int torviria_dialog_progress_percent_text_size_4_pad = 0x7f0a0651;
  /**
   * Last field. Its value, 0x7f0a0652, is 255 above the first, 0x7f0a0553. With a step of one per
   * field, that gives the 256 fields declared here.
   */
  public static final int torviria_dialog_progress_top_margin = 0x7f0a0652;
}
