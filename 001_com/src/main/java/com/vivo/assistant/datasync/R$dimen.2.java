/*
 * Holds integer identifiers for dimension resources: one public static final int per named size,
 * padding, margin, radius, height or text size. The fields fall into three groups, by the prefixes
 * torviria_vtablayout_, torviria_vsmartrefresh_ and torviria_vtoolbar_. There are no methods and
 * no state that changes: a caller reads a constant and passes it to Android's resource APIs, such
 * as Resources.getDimensionPixelSize, to get the measurement. Within each group the values rise by
 * one per field in the order declared, and no two fields share a value.
 */
package com.vivo.assistant.datasync;

/**
 * Final and made only of static constants, so it is a plain table of keys. Nothing is computed
 * here at run time, and no subclass can add or hide fields. Because each field is a compile-time
 * constant, javac copies its value into every class that reads it. A reader compiled against an
 * older value keeps that old number until it is recompiled, so editing a number here alone does
 * not update callers. The same property lets these fields serve as case labels in a switch.
 */
public final class R$dimen {

  /**
   * First of the torviria_vtablayout_ group. Values go up by exactly one per field, from
   * 2131364195 here to 2131364312 at torviria_vtablayout_vertical_offset_padding_end. That gives
   * 2131364312 − 2131364195 + 1 = 118 values for the group's 118 fields, with no repeats.
   */
  public static final int torviria_vtablayout_4_content_padding_landscape = 2131364195;

  public static final int torviria_vtablayout_4_subtitle_content_padding_end = 2131364196;

  public static final int torviria_vtablayout_4_subtitle_content_padding_start = 2131364197;

  public static final int torviria_vtablayout_4_subtitle_tab_padding = 2131364198;

  public static final int torviria_vtablayout_4_subtitle_tab_scrollable_padding = 2131364199;

  /**
   * The _rom14_0 and _rom16_0 endings name separate resources, not a setting on one resource. This
   * field is 2131364200 and the _rom16_0 one just below is 2131364201. Nothing in this class
   * chooses between them, so code that needs a particular variant must name that field directly.
   */
  public static final int torviria_vtablayout_4_subtitle_tab_scrollable_padding_rom14_0 = 2131364200;

  public static final int torviria_vtablayout_4_subtitle_tab_scrollable_padding_rom16_0 = 2131364201;

  public static final int torviria_vtablayout_4_tab_padding_landscape = 2131364202;

  public static final int torviria_vtablayout_4_title_content_padding_end = 2131364203;

  public static final int torviria_vtablayout_4_title_content_padding_end_pad_rom14_0 = 2131364204;

  public static final int torviria_vtablayout_4_title_content_padding_end_rom14_0 = 2131364205;

  public static final int torviria_vtablayout_4_title_content_padding_start = 2131364206;

  public static final int torviria_vtablayout_4_title_content_padding_start_pad_rom14_0 = 2131364207;

  public static final int torviria_vtablayout_4_title_content_padding_start_rom14_0 = 2131364208;

  public static final int torviria_vtablayout_4_title_tab_padding_end = 2131364209;

  public static final int torviria_vtablayout_4_title_tab_padding_end_rom14_0 = 2131364210;

  public static final int torviria_vtablayout_4_title_tab_padding_end_rom16_0 = 2131364211;

  public static final int torviria_vtablayout_4_title_tab_padding_start = 2131364212;

  public static final int torviria_vtablayout_4_title_tab_padding_start_rom14_0 = 2131364213;

  public static final int torviria_vtablayout_4_title_tab_padding_start_rom16_0 = 2131364214;

  /**
   * Holds only a key. The radius value, and its unit, come from the resource table when the key is
   * resolved, so changing the size means editing that resource, not this number.
   */
  public static final int torviria_vtablayout_ambient_light_blur_radius = 2131364215;

  public static final int torviria_vtablayout_ambient_light_height = 2131364216;

  public static final int torviria_vtablayout_button_item_middle_corner_size = 2131364217;

  public static final int torviria_vtablayout_button_item_min_height = 2131364218;

  public static final int torviria_vtablayout_button_item_min_height_rom16_0 = 2131364219;

  public static final int torviria_vtablayout_button_item_min_width = 2131364220;

  public static final int torviria_vtablayout_button_item_normal_text_size = 2131364221;

  public static final int torviria_vtablayout_button_item_pad_min_width = 2131364222;

  public static final int torviria_vtablayout_button_item_padding_start_end = 2131364223;

  /**
   * The plain, _large, _medium and _small corner sizes are four neighbouring keys, 2131364224 to
   * 2131364227. Their numbering follows field order, which is alphabetical here, not the size each
   * one resolves to, so no ordering of sizes can be inferred from these integers.
   */
  public static final int torviria_vtablayout_button_item_start_end_corner_size = 2131364224;

  public static final int torviria_vtablayout_button_item_start_end_corner_size_large = 2131364225;

  public static final int torviria_vtablayout_button_item_start_end_corner_size_medium = 2131364226;

  public static final int torviria_vtablayout_button_item_start_end_corner_size_small = 2131364227;

  /**
   * Each collapse and expand icon width comes in a _rom16_0 and a _vos7_0 form that sit next to
   * each other, for example 2131364228 and 2131364229. They differ by one only because of field
   * order, so adding one to a key is never a way to reach its variant.
   */
  public static final int torviria_vtablayout_collapse_icon_width_rom16_0 = 2131364228;

  public static final int torviria_vtablayout_collapse_icon_width_vos7_0 = 2131364229;

  public static final int torviria_vtablayout_collapse_padding_bottom_rom16_0 = 2131364230;

  public static final int torviria_vtablayout_coordinator_main_height_rom16_0 = 2131364231;

  public static final int torviria_vtablayout_coordinator_main_height_vos7_0 = 2131364232;

  public static final int torviria_vtablayout_divider_drawable_padding_rom13_5 = 2131364233;

  public static final int torviria_vtablayout_divider_height_pad_rom15_0 = 2131364234;

  public static final int torviria_vtablayout_divider_height_rom13_5 = 2131364235;

  public static final int torviria_vtablayout_divider_height_vos5_0 = 2131364236;

  public static final int torviria_vtablayout_divider_height_vos6_0 = 2131364237;

  public static final int torviria_vtablayout_expand_icon_width_rom16_0 = 2131364238;

  public static final int torviria_vtablayout_expand_icon_width_vos7_0 = 2131364239;

  public static final int torviria_vtablayout_expand_padding_bottom_rom16_0 = 2131364240;

  public static final int torviria_vtablayout_first_icon_height = 2131364241;

  public static final int torviria_vtablayout_first_icon_padding_end = 2131364242;

  public static final int torviria_vtablayout_first_icon_padding_end_landscape = 2131364243;

  public static final int torviria_vtablayout_first_icon_width = 2131364244;

  public static final int torviria_vtablayout_icon_padding = 2131364245;

  public static final int torviria_vtablayout_icon_padding_start_end_landscape = 2131364246;

  public static final int torviria_vtablayout_inner_stroke_width = 2131364247;

  /**
   * This name has _rom_16_0 with an extra underscore, where most fields in this group use
   * _rom16_0. Any lookup by field name, including reflection over this class, has to use the
   * spelling exactly as declared here.
   */
  public static final int torviria_vtablayout_item_indicator_collapse_height_rom_16_0 = 2131364248;

  public static final int torviria_vtablayout_item_indicator_expand_height_rom_16_0 = 2131364249;

  public static final int torviria_vtablayout_item_indicator_height_rom13_0 = 2131364250;

  public static final int torviria_vtablayout_item_indicator_height_rom14_0 = 2131364251;

  public static final int torviria_vtablayout_item_indicator_height_rom16_0 = 2131364252;

  public static final int torviria_vtablayout_item_indicator_height_vos5_0 = 2131364253;

  public static final int torviria_vtablayout_item_indicator_height_vos7_0 = 2131364254;

  public static final int torviria_vtablayout_item_indicator_max_width_rom16_0 = 2131364255;

  public static final int torviria_vtablayout_item_indicator_max_width_vos7_0 = 2131364256;

  public static final int torviria_vtablayout_item_indicator_min_width_rom16_0 = 2131364257;

  public static final int torviria_vtablayout_item_indicator_min_width_vos7_0 = 2131364258;

  public static final int torviria_vtablayout_item_indicator_offset = 2131364259;

  public static final int torviria_vtablayout_item_indicator_offset_rom16_0 = 2131364260;

  public static final int torviria_vtablayout_item_indicator_radius_rom16_0 = 2131364261;

  public static final int torviria_vtablayout_item_indicator_shadow_rom16_0 = 2131364262;

  /**
   * Normal and select text sizes are separate keys for each suffix. For example, the plain pair is
   * 2131364263 and 2131364267, with the _rom15_0 and _rom16_0 normal sizes between them, so a
   * normal size and its select size are not adjacent.
   */
  public static final int torviria_vtablayout_item_normal_text_size = 2131364263;

  public static final int torviria_vtablayout_item_normal_text_size_rom15_0 = 2131364264;

  public static final int torviria_vtablayout_item_normal_text_size_rom16_0 = 2131364265;

  public static final int torviria_vtablayout_item_segment_indicator_height_rom13_0 = 2131364266;

  public static final int torviria_vtablayout_item_select_text_size = 2131364267;

  public static final int torviria_vtablayout_item_select_text_size_rom15_0 = 2131364268;

  public static final int torviria_vtablayout_item_select_text_size_rom16_0 = 2131364269;

  public static final int torviria_vtablayout_item_subtitle_indicator_max_width_rom16_0 = 2131364270;

  public static final int torviria_vtablayout_item_subtitle_indicator_max_width_vos7_0 = 2131364271;

  public static final int torviria_vtablayout_item_title_collapse_normal_text_size_rom16_0 = 2131364272;

  public static final int torviria_vtablayout_item_title_collapse_normal_text_size_vos7_0 = 2131364273;

  public static final int torviria_vtablayout_item_title_collapse_select_text_size_rom16_0 = 2131364274;

  public static final int torviria_vtablayout_item_title_collapse_select_text_size_vos7_0 = 2131364275;

  /**
   * References must use expend as spelled in these four title text sizes. A search for expand
   * finds the icon-width and padding-bottom fields but not these, whose keys run from 2131364276
   * to 2131364279.
   */
  public static final int torviria_vtablayout_item_title_expend_normal_text_size_rom16_0 = 2131364276;

  public static final int torviria_vtablayout_item_title_expend_normal_text_size_vos7_0 = 2131364277;

  public static final int torviria_vtablayout_item_title_expend_select_text_size_rom16_0 = 2131364278;

  public static final int torviria_vtablayout_item_title_expend_select_text_size_vos7_0 = 2131364279;

  public static final int torviria_vtablayout_item_title_normal_text_min_size_rom16_0 = 2131364280;

  public static final int torviria_vtablayout_item_title_normal_text_size = 2131364281;

  public static final int torviria_vtablayout_item_title_normal_text_size_rom14_0 = 2131364282;

  public static final int torviria_vtablayout_item_title_normal_text_size_rom16_0 = 2131364283;

  public static final int torviria_vtablayout_item_title_select_text_min_size_rom16_0 = 2131364284;

  public static final int torviria_vtablayout_item_title_select_text_size = 2131364285;

  public static final int torviria_vtablayout_item_title_select_text_size_rom14_0 = 2131364286;

  public static final int torviria_vtablayout_item_title_select_text_size_rom16_0 = 2131364287;

  public static final int torviria_vtablayout_main_height_rom16_0 = 2131364288;

  public static final int torviria_vtablayout_mask_view_height = 2131364289;

  public static final int torviria_vtablayout_mask_view_width = 2131364290;

  /**
   * The max and min ambient light radii are keys 2131364291 and 2131364292. That the max key is
   * lower than the min key is only an effect of field order and says nothing about the radii
   * themselves.
   */
  public static final int torviria_vtablayout_max_ambient_light_radius = 2131364291;

  public static final int torviria_vtablayout_min_ambient_light_radius = 2131364292;

  /**
   * The two-icon, no-icon and one-icon paddings are three distinct keys, 2131364293 to 2131364295.
   * Which one applies is not decided anywhere in this class.
   */
  public static final int torviria_vtablayout_padding_end_two_icon = 2131364293;

  public static final int torviria_vtablayout_padding_no_icon = 2131364294;

  public static final int torviria_vtablayout_padding_one_icon = 2131364295;

  public static final int torviria_vtablayout_second_icon_height = 2131364296;

  public static final int torviria_vtablayout_second_icon_width = 2131364297;

  public static final int torviria_vtablayout_segment_item_min_width = 2131364298;

  public static final int torviria_vtablayout_segment_item_normal_text_size = 2131364299;

  public static final int torviria_vtablayout_segment_item_select_text_size = 2131364300;

  public static final int torviria_vtablayout_segment_tab_padding = 2131364301;

  public static final int torviria_vtablayout_sub_icon_width_rom16_0 = 2131364302;

  public static final int torviria_vtablayout_tab_scrollable_min_width = 2131364303;

  public static final int torviria_vtablayout_title_bottom_padding_rom16_0 = 2131364304;

  public static final int torviria_vtablayout_title_bottom_padding_vos7_0 = 2131364305;

  public static final int torviria_vtablayout_title_tab_padding_start_end_rom16_0 = 2131364306;

  public static final int torviria_vtablayout_title_tab_padding_start_end_vos7_0 = 2131364307;

  public static final int torviria_vtablayout_toolbar_content_padding_end_rom16_0 = 2131364308;

  public static final int torviria_vtablayout_toolbar_content_padding_start_rom16_0 = 2131364309;

  public static final int torviria_vtablayout_toolbar_tab_padding_end_rom16_0 = 2131364310;

  public static final int torviria_vtablayout_toolbar_tab_padding_start_rom16_0 = 2131364311;

  /**
   * Last of the vtablayout group, at 2131364312. The next field drops back to 2131364190, so
   * declaration order and numeric order diverge between groups.
   */
  public static final int torviria_vtablayout_vertical_offset_padding_end = 2131364312;

  /**
   * Start of the torviria_vsmartrefresh_ group: five consecutive values, 2131364190 to 2131364194.
   * They sit just below the vtablayout group even though they are declared after it, so treat
   * every key as an opaque value and never derive one from another by adding or subtracting.
   */
  public static final int torviria_vsmartrefresh_progress_padding = 2131364190;

  public static final int torviria_vsmartrefresh_progress_size = 2131364191;

  /**
   * The size and track thickness each have a plain key and a _vos7_0 key, one apart: 2131364191
   * and 2131364192 for size, then 2131364193 and 2131364194 for thickness.
   */
  public static final int torviria_vsmartrefresh_progress_size_vos7_0 = 2131364192;

  public static final int torviria_vsmartrefresh_progress_track_thickness = 2131364193;

  public static final int torviria_vsmartrefresh_progress_track_thickness_vos7_0 = 2131364194;

  /**
   * Start of the torviria_vtoolbar_ group, again one higher per field. It runs from 2131364353
   * here to 2131364461 at the final field: 2131364461 − 2131364353 + 1 = 109 values for 109
   * fields. Its first value is 41 above the vtablayout group's last, so the three groups do not
   * form one continuous block.
   */
  public static final int torviria_vtoolbar_button_text_size_max_rom16_0 = 2131364353;

  /**
   * This name ends in _vos7 with no _0, unlike the _vos7_0 fields elsewhere in the group. Names
   * are matched exactly, so the two forms are not interchangeable.
   */
  public static final int torviria_vtoolbar_button_text_size_max_vos7 = 2131364354;

  public static final int torviria_vtoolbar_button_text_size_min_rom16_0 = 2131364355;

  public static final int torviria_vtoolbar_button_text_size_min_vos7 = 2131364356;

  public static final int torviria_vtoolbar_button_text_size_rom13_5 = 2131364357;

  public static final int torviria_vtoolbar_button_text_size_vos6 = 2131364358;

  /**
   * heightheight is part of the declared name and must be written that way wherever these two
   * keys, 2131364359 and 2131364360, are referenced by name.
   */
  public static final int torviria_vtoolbar_collapsed_logoview_heightheight_rom16_0 = 2131364359;

  public static final int torviria_vtoolbar_collapsed_logoview_heightheight_vos7_0 = 2131364360;

  public static final int torviria_vtoolbar_collapsed_logoview_icon_size_rom16_0 = 2131364361;

  public static final int torviria_vtoolbar_collapsed_logoview_icon_size_vos7_0 = 2131364362;

  public static final int torviria_vtoolbar_collapsed_menuitem_icon_size_rom16_0 = 2131364363;

  public static final int torviria_vtoolbar_collapsed_menuitem_icon_size_vos7_0 = 2131364364;

  public static final int torviria_vtoolbar_collapsed_menuitem_text_size_max_rom16_0 = 2131364365;

  public static final int torviria_vtoolbar_collapsed_menuitem_text_size_max_vos7_0 = 2131364366;

  public static final int torviria_vtoolbar_collapsed_menuitem_text_size_min_rom16_0 = 2131364367;

  public static final int torviria_vtoolbar_collapsed_menuitem_text_size_min_vos7_0 = 2131364368;

  public static final int torviria_vtoolbar_collapsed_menuitem_view_height_rom16_0 = 2131364369;

  public static final int torviria_vtoolbar_collapsed_menuitem_view_height_vos7_0 = 2131364370;

  public static final int torviria_vtoolbar_collapsed_menuitem_view_width_rom16_0 = 2131364371;

  public static final int torviria_vtoolbar_collapsed_menuitem_view_width_vos7_0 = 2131364372;

  public static final int torviria_vtoolbar_collapsed_subtitle_text_size_rom16_0 = 2131364373;

  public static final int torviria_vtoolbar_collapsed_subtitle_text_size_vos7_0 = 2131364374;

  public static final int torviria_vtoolbar_collapsed_symbol_font_size_rom16_0 = 2131364375;

  public static final int torviria_vtoolbar_collapsed_symbol_font_size_vos7_0 = 2131364376;

  public static final int torviria_vtoolbar_collapsed_title_text_size_rom16_0 = 2131364377;

  public static final int torviria_vtoolbar_collapsed_title_text_size_vos7_0 = 2131364378;

  public static final int torviria_vtoolbar_content_inset_start_with_navigation_rom13_5 = 2131364379;

  /**
   * The default-height fields run from 2131364380 to 2131364393 and differ only by suffix. rom12
   * is 2131364382, rom13_5 is 2131364383, rom16_0 is 2131364384, rom4_5 is 2131364385 and rom9 is
   * 2131364386. The order follows the characters of the names, not the numbers in them, so a
   * higher key does not mark a later or larger variant.
   */
  public static final int torviria_vtoolbar_default_height_level_first_rom11_0 = 2131364380;

  public static final int torviria_vtoolbar_default_height_level_second_rom11_0 = 2131364381;

  public static final int torviria_vtoolbar_default_height_rom12 = 2131364382;

  public static final int torviria_vtoolbar_default_height_rom13_5 = 2131364383;

  public static final int torviria_vtoolbar_default_height_rom16_0 = 2131364384;

  public static final int torviria_vtoolbar_default_height_rom4_5 = 2131364385;

  public static final int torviria_vtoolbar_default_height_rom9 = 2131364386;

  /**
   * The 44dp to 60dp in these five names are only part of the identifier. The dimension each key
   * resolves to lives in the resource table, and nothing here checks that it matches the name.
   */
  public static final int torviria_vtoolbar_default_height_type_44dp_rom16_0 = 2131364387;

  public static final int torviria_vtoolbar_default_height_type_45dp_rom16_0 = 2131364388;

  public static final int torviria_vtoolbar_default_height_type_49dp_rom16_0 = 2131364389;

  public static final int torviria_vtoolbar_default_height_type_56dp_rom14_0 = 2131364390;

  public static final int torviria_vtoolbar_default_height_type_60dp_rom14_0 = 2131364391;

  public static final int torviria_vtoolbar_default_height_vos5_0 = 2131364392;

  public static final int torviria_vtoolbar_default_height_vos7_0 = 2131364393;

  public static final int torviria_vtoolbar_edit_center_margin_topbottom_rom13_5 = 2131364394;

  public static final int torviria_vtoolbar_edit_end_padding_rom13_5 = 2131364395;

  public static final int torviria_vtoolbar_edit_padding_startend_vos5_0 = 2131364396;

  public static final int torviria_vtoolbar_edit_start_padding_rom13_5 = 2131364397;

  public static final int torviria_vtoolbar_edit_start_padding_vos5_0 = 2131364398;

  public static final int torviria_vtoolbar_editbtn_delta_veroffset_rom13_5 = 2131364399;

  /**
   * The widthheight name yields one key for what the name presents as both width and height, so
   * any caller reading it gets the same resolved dimension for either use.
   */
  public static final int torviria_vtoolbar_editmode_btn_icon_widthheight_rom14_0 = 2131364400;

  public static final int torviria_vtoolbar_editmode_button_min_height_rom16_0 = 2131364401;

  public static final int torviria_vtoolbar_editmode_button_min_height_vos7_0 = 2131364402;

  public static final int torviria_vtoolbar_editmode_padding_startend_vos6_0 = 2131364403;

  public static final int torviria_vtoolbar_editmode_title_minwidth_rom13_5 = 2131364404;

  public static final int torviria_vtoolbar_editmode_title_text_size_max_rom16_0 = 2131364405;

  public static final int torviria_vtoolbar_editmode_title_text_size_min_rom16_0 = 2131364406;

  public static final int torviria_vtoolbar_editmode_title_text_size_rom13_5 = 2131364407;

  public static final int torviria_vtoolbar_editmode_title_text_size_rom15_0 = 2131364408;

  public static final int torviria_vtoolbar_expanded_logoview_icon_size_rom16_0 = 2131364409;

  public static final int torviria_vtoolbar_expanded_logoview_icon_size_vos7_0 = 2131364410;

  public static final int torviria_vtoolbar_expanded_logoview_widthheight_rom16_0 = 2131364411;

  public static final int torviria_vtoolbar_expanded_logoview_widthheight_vos7_0 = 2131364412;

  public static final int torviria_vtoolbar_expanded_menuitem_icon_size_rom16_0 = 2131364413;

  public static final int torviria_vtoolbar_expanded_menuitem_icon_size_vos7_0 = 2131364414;

  public static final int torviria_vtoolbar_expanded_menuitem_text_size_max_rom16_0 = 2131364415;

  public static final int torviria_vtoolbar_expanded_menuitem_text_size_max_vos7_0 = 2131364416;

  public static final int torviria_vtoolbar_expanded_menuitem_text_size_min_rom16_0 = 2131364417;

  public static final int torviria_vtoolbar_expanded_menuitem_text_size_min_vos7_0 = 2131364418;

  public static final int torviria_vtoolbar_expanded_menuitem_view_height_rom16_0 = 2131364419;

  public static final int torviria_vtoolbar_expanded_menuitem_view_height_vos7_0 = 2131364420;

  public static final int torviria_vtoolbar_expanded_menuitem_view_width_rom16_0 = 2131364421;

  public static final int torviria_vtoolbar_expanded_menuitem_view_width_vos7_0 = 2131364422;

  public static final int torviria_vtoolbar_expanded_subtitle_text_size_rom16_0 = 2131364423;

  public static final int torviria_vtoolbar_expanded_subtitle_text_size_vos7_0 = 2131364424;

  public static final int torviria_vtoolbar_expanded_symbol_font_size_rom16_0 = 2131364425;

  public static final int torviria_vtoolbar_expanded_symbol_font_size_vos7_0 = 2131364426;

  /**
   * The expanded title max, middle and min sizes use _rom16_10, a different ending from the
   * _rom16_0 used elsewhere. Their keys 2131364427, 2131364429 and 2131364431 alternate with their
   * _vos7_0 partners, so each size and variant is a key of its own.
   */
  public static final int torviria_vtoolbar_expanded_title_text_size_max_rom16_10 = 2131364427;

  public static final int torviria_vtoolbar_expanded_title_text_size_max_vos7_0 = 2131364428;

  public static final int torviria_vtoolbar_expanded_title_text_size_middle_rom16_10 = 2131364429;

  public static final int torviria_vtoolbar_expanded_title_text_size_middle_vos7_0 = 2131364430;

  public static final int torviria_vtoolbar_expanded_title_text_size_min_rom16_10 = 2131364431;

  public static final int torviria_vtoolbar_expanded_title_text_size_min_vos7_0 = 2131364432;

  public static final int torviria_vtoolbar_first_title_and_subtitle_offset_rom13_5 = 2131364433;

  public static final int torviria_vtoolbar_first_title_and_subtitle_offset_rom14_0 = 2131364434;

  public static final int torviria_vtoolbar_first_title_text_size_rom13_5 = 2131364435;

  public static final int torviria_vtoolbar_first_title_text_size_rom14_0 = 2131364436;

  public static final int torviria_vtoolbar_first_title_text_size_rom15_0 = 2131364437;

  public static final int torviria_vtoolbar_first_title_text_size_vos5_0 = 2131364438;

  public static final int torviria_vtoolbar_first_title_text_size_vos7_0 = 2131364439;

  public static final int torviria_vtoolbar_horizontal_divider_height_rom13_5 = 2131364440;

  public static final int torviria_vtoolbar_horizontal_divider_height_rom15_0 = 2131364441;

  public static final int torviria_vtoolbar_horizontal_divider_height_vos5_0 = 2131364442;

  public static final int torviria_vtoolbar_horizontal_divider_height_vos7_0 = 2131364443;

  public static final int torviria_vtoolbar_horizontal_line_height_rom13_5 = 2131364444;

  public static final int torviria_vtoolbar_icon_search_size_rom13_5 = 2131364445;

  /**
   * The landstyle and base margin-end keys, 2131364446 to 2131364449, alternate between _rom13_5
   * and _vos5_0. Picking the landscape or the base margin means naming a different field; no
   * offset between keys encodes it.
   */
  public static final int torviria_vtoolbar_internaltoolbar_marginend_base_landstyle_rom13_5 = 2131364446;

  public static final int torviria_vtoolbar_internaltoolbar_marginend_base_landstyle_vos5_0 = 2131364447;

  public static final int torviria_vtoolbar_internaltoolbar_marginend_base_rom13_5 = 2131364448;

  public static final int torviria_vtoolbar_internaltoolbar_marginend_base_vos5_0 = 2131364449;

  public static final int torviria_vtoolbar_internaltoolbar_marginstart_base_rom13_5 = 2131364450;

  public static final int torviria_vtoolbar_internaltoolbar_marginstart_base_vos5_0 = 2131364451;

  public static final int torviria_vtoolbar_landstyle_margin_between_title_and_subtitle_rom13_5 = 2131364452;

  public static final int torviria_vtoolbar_landstyle_menu_item_margin_parent_rom13_5 = 2131364453;

  public static final int torviria_vtoolbar_landstyle_menu_item_margin_rom13_5 = 2131364454;

  public static final int torviria_vtoolbar_landstyle_menu_item_margin_vos5_0 = 2131364455;

  /**
   * textSize here is in mixed case, unlike the lowercase text_size used in other fields. Lookups
   * by name are case-sensitive, so this spelling must be kept for keys 2131364456 to 2131364459.
   */
  public static final int torviria_vtoolbar_landstyle_second_subtitle_textSize_rom13_5 = 2131364456;

  public static final int torviria_vtoolbar_landstyle_second_title_textSize_rom13_5 = 2131364457;

  public static final int torviria_vtoolbar_landstyle_second_title_textSize_rom14_0 = 2131364458;

  public static final int torviria_vtoolbar_landstyle_second_title_textSize_with_subtitle_rom14_0 = 2131364459;

  public static final int torviria_vtoolbar_landstyle_vtoolbar_height_rom13_5 = 2131364460;

  /**
   * Final field of the vtoolbar group and of the class, at 2131364461. Any added field would need
   * a value that collides with none of the values above, since the resource system relies on each
   * key being distinct.
   */
  public static final int torviria_vtoolbar_landstyle_vtoolbar_height_vos5_0 = 2131364461;
}
