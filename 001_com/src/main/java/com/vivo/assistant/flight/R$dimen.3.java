/*
 * Maps dimension resource names to int IDs through public static final constants, with no methods,
 * no mutable state and no required order of access. Callers read a field directly and pass its
 * number wherever a dimension resource ID is expected. Within each name group the IDs rise by one
 * in the same order as the names. The torviria_vtablayout names hold 2131364285 to 2131364312 and
 * the torviria_vtoolbar names hold 2131364353 to 2131364558.
 */
package com.vivo.assistant.flight;

/**
 * Final and holding only static constants, so code reads the fields through the class name and
 * never needs an instance. Each field is a compile-time constant initialized with a literal, so
 * Java copies its number into any class that reads it when that class is compiled. A changed value
 * here does not reach those classes until they are compiled again.
 */
public final class R$dimen
{

  /**
   * This run continues the group at the bottom of the class.
   * torviria_vtablayout_segment_tab_padding is 2131364301 and this field is 2131364302, so the
   * vtablayout constants from 2131364285 to 2131364312 form one unbroken sequence ordered by name,
   * split across two places in the source. A name added between two of these neighbours has no
   * free number left between them.
   */
  public static final int torviria_vtablayout_sub_icon_width_rom16_0 = 2131364302;
  /**
   * 2131364303, one above torviria_vtablayout_sub_icon_width_rom16_0, because "sub" sorts before
   * "tab". The ID follows name order, not any link between the two dimensions.
   */
  public static final int torviria_vtablayout_tab_scrollable_min_width = 2131364303;
  /**
   * The rom16_0 and vos7_0 variants of one name sit side by side (2131364304 and 2131364305)
   * because "r" sorts before "v". The same pairing repeats through much of the file.
   */
  public static final int torviria_vtablayout_title_bottom_padding_rom16_0 = 2131364304;
  public static final int torviria_vtablayout_title_bottom_padding_vos7_0 = 2131364305;
  public static final int torviria_vtablayout_title_tab_padding_start_end_rom16_0 = 2131364306;
  public static final int torviria_vtablayout_title_tab_padding_start_end_vos7_0 = 2131364307;
  /**
   * content_padding_end (2131364308) precedes content_padding_start (2131364309) because "e" sorts
   * before "s". Both precede the toolbar_tab_padding pair because "c" sorts before "t".
   */
  public static final int torviria_vtablayout_toolbar_content_padding_end_rom16_0 = 2131364308;
  public static final int torviria_vtablayout_toolbar_content_padding_start_rom16_0 = 2131364309;
  public static final int torviria_vtablayout_toolbar_tab_padding_end_rom16_0 = 2131364310;
  public static final int torviria_vtablayout_toolbar_tab_padding_start_rom16_0 = 2131364311;
  /**
   * Last field of the vtablayout run, 2131364312. The next field in this file jumps to 2131364353,
   * a difference of 41, so no field here holds the 40 values from 2131364313 to 2131364352.
   * Stepping from one ID to the next therefore does not carry across from the vtablayout names
   * into the vtoolbar names.
   */
  public static final int torviria_vtablayout_vertical_offset_padding_end = 2131364312;
  /**
   * Opens the torviria_vtoolbar run, which follows every vtablayout name because "vta" sorts
   * before "vto". From here to torviria_vtoolbar_subtitle_text_size_max_vos5_0 the IDs run without
   * a gap: 2131364558 - 2131364353 + 1 = 206, matching the 206 vtoolbar declarations in this file.
   */
  public static final int torviria_vtoolbar_button_text_size_max_rom16_0 = 2131364353;
  public static final int torviria_vtoolbar_button_text_size_max_vos7 = 2131364354;
  public static final int torviria_vtoolbar_button_text_size_min_rom16_0 = 2131364355;
  public static final int torviria_vtoolbar_button_text_size_min_vos7 = 2131364356;
  /**
   * Suffixes are not uniform. This pair ends in rom13_5 and vos6 with no trailing _0, beside vos7
   * and rom16_0 just above, so a name must be copied exactly as declared rather than built from a
   * pattern.
   */
  public static final int torviria_vtoolbar_button_text_size_rom13_5 = 2131364357;
  public static final int torviria_vtoolbar_button_text_size_vos6 = 2131364358;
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
  /**
   * This field is 2131364379 and the field after the comment block below is 2131364380, so the
   * block does not interrupt the numbering.
   */
  public static final int torviria_vtoolbar_content_inset_start_with_navigation_rom13_5 = 2131364379;
  /**
   * Fields that differ only in their suffix are separate resources with separate IDs, for example
   * the default_height entries from here to torviria_vtoolbar_default_height_vos7_0. Nothing in
   * this class links them or chooses between them. Reading the wrong suffix still compiles and
   * returns a valid, different dimension.
   */
  public static final int torviria_vtoolbar_default_height_level_first_rom11_0 = 2131364380;
  public static final int torviria_vtoolbar_default_height_level_second_rom11_0 = 2131364381;
  public static final int torviria_vtoolbar_default_height_rom12 = 2131364382;
  public static final int torviria_vtoolbar_default_height_rom13_5 = 2131364383;
  public static final int torviria_vtoolbar_default_height_rom16_0 = 2131364384;
  /**
   * Ordering compares characters, not numeric values. rom12, rom13_5, rom16_0, rom4_5 and rom9 get
   * 2131364382 to 2131364386 in that order because "1" sorts before "4" and "4" before "9", so
   * rom4_5 lands one above rom16_0.
   */
  public static final int torviria_vtoolbar_default_height_rom4_5 = 2131364385;
  public static final int torviria_vtoolbar_default_height_rom9 = 2131364386;
  /**
   * The type_ entries follow rom9 because "t" sorts after "r". Within them the dp part decides the
   * order before the trailing suffix does: 44dp, 45dp and 49dp carry rom16_0 while 56dp and 60dp
   * carry rom14_0, giving 2131364387 to 2131364391.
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
  /**
   * editbtn_delta_veroffset_rom13_5 (2131364399) follows all the edit_ names because the
   * underscore sorts before every lowercase letter. It precedes the editmode_ names because "b"
   * sorts before "m".
   */
  public static final int torviria_vtoolbar_editbtn_delta_veroffset_rom13_5 = 2131364399;
  public static final int torviria_vtoolbar_editmode_btn_icon_widthheight_rom14_0 = 2131364400;
  public static final int torviria_vtoolbar_editmode_button_min_height_rom16_0 = 2131364401;
  public static final int torviria_vtoolbar_editmode_button_min_height_vos7_0 = 2131364402;
  public static final int torviria_vtoolbar_editmode_padding_startend_vos6_0 = 2131364403;
  public static final int torviria_vtoolbar_editmode_title_minwidth_rom13_5 = 2131364404;
  /**
   * Editmode title text size has max and min only with rom16_0, and the plain size only with
   * rom13_5 and rom15_0. This file has no vos7_0 form of this name, unlike the editmode button min
   * height just above.
   */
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
   * The expanded title sizes use a rom16_10 suffix where neighbouring names use rom16_0. The six
   * fields go max, middle, min, each with rom16_10 then vos7_0, giving 2131364427 to 2131364432.
   * "middle" falls between "max" and "min" because "a" sorts before "i" and "d" before "n".
   */
  public static final int torviria_vtoolbar_expanded_title_text_size_max_rom16_10 = 2131364427;
  public static final int torviria_vtoolbar_expanded_title_text_size_max_vos7_0 = 2131364428;
  public static final int torviria_vtoolbar_expanded_title_text_size_middle_rom16_10 = 2131364429;
  public static final int torviria_vtoolbar_expanded_title_text_size_middle_vos7_0 = 2131364430;
  public static final int torviria_vtoolbar_expanded_title_text_size_min_rom16_10 = 2131364431;
  public static final int torviria_vtoolbar_expanded_title_text_size_min_vos7_0 = 2131364432;
  /**
   * first_title_and_subtitle_offset precedes first_title_text_size because "a" sorts before "t".
   * The first_title text size has five separate variants, 2131364435 to 2131364439.
   */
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
   * The internaltoolbar margins come in rom13_5 and vos5_0 pairs. The landstyle form of
   * marginend_base sorts before the plain form because "l" sorts before "r", so it gets 2131364446
   * and 2131364447, ahead of 2131364448 and 2131364449.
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
   * These landstyle title names spell textSize with a capital S. Java identifiers are case
   * sensitive, so references must match that casing exactly. The IDs still rise one per
   * declaration, 2131364456 to 2131364459.
   */
  public static final int torviria_vtoolbar_landstyle_second_subtitle_textSize_rom13_5 = 2131364456;
  public static final int torviria_vtoolbar_landstyle_second_title_textSize_rom13_5 = 2131364457;
  public static final int torviria_vtoolbar_landstyle_second_title_textSize_rom14_0 = 2131364458;
  public static final int torviria_vtoolbar_landstyle_second_title_textSize_with_subtitle_rom14_0 = 2131364459;
  public static final int torviria_vtoolbar_landstyle_vtoolbar_height_rom13_5 = 2131364460;
  public static final int torviria_vtoolbar_landstyle_vtoolbar_height_vos5_0 = 2131364461;
  /**
   * log_marginend (2131364462) comes before logo_widthheight (2131364463) because the underscore
   * sorts before "o". Despite the shared start they are separate dimensions with separate IDs.
   */
  public static final int torviria_vtoolbar_log_marginend_rom13_5 = 2131364462;
  public static final int torviria_vtoolbar_logo_widthheight_rom13_5 = 2131364463;
  public static final int torviria_vtoolbar_margin_between_navigation_and_title_landstyle_rom13_5 = 2131364464;
  public static final int torviria_vtoolbar_margin_between_navigation_and_title_rom13_5 = 2131364465;
  public static final int torviria_vtoolbar_margin_between_navigation_and_title_vos5_0 = 2131364466;
  public static final int torviria_vtoolbar_margin_between_navigation_and_title_vos6_0 = 2131364467;
  public static final int torviria_vtoolbar_margin_between_navigation_and_title_vos7_0 = 2131364468;
  public static final int torviria_vtoolbar_menu_item_height_rom13_5 = 2131364469;
  public static final int torviria_vtoolbar_menu_item_height_rom16_0 = 2131364470;
  public static final int torviria_vtoolbar_menu_item_height_vos5_0 = 2131364471;
  public static final int torviria_vtoolbar_menu_item_height_vos7_0 = 2131364472;
  public static final int torviria_vtoolbar_menu_item_iconsize_landstyle_rom13_5 = 2131364473;
  public static final int torviria_vtoolbar_menu_item_iconsize_landstyle_rom16_0 = 2131364474;
  public static final int torviria_vtoolbar_menu_item_iconsize_landstyle_vos7_0 = 2131364475;
  public static final int torviria_vtoolbar_menu_item_iconsize_needbg_rom16_0 = 2131364476;
  public static final int torviria_vtoolbar_menu_item_iconsize_needbg_vos7_0 = 2131364477;
  public static final int torviria_vtoolbar_menu_item_iconsize_rom13_5 = 2131364478;
  public static final int torviria_vtoolbar_menu_item_iconsize_rom16_0 = 2131364479;
  public static final int torviria_vtoolbar_menu_item_iconsize_vos7_0 = 2131364480;
  /**
   * margin_parent_rom13_5 (2131364481) precedes margin_rom13_5 (2131364482) because "p" sorts
   * before "r". The parent form is its own resource and is not derived from the plain margin.
   */
  public static final int torviria_vtoolbar_menu_item_margin_parent_rom13_5 = 2131364481;
  public static final int torviria_vtoolbar_menu_item_margin_rom13_5 = 2131364482;
  public static final int torviria_vtoolbar_menu_item_text_padding_start_end_rom13_5 = 2131364483;
  public static final int torviria_vtoolbar_menu_item_text_padding_start_end_vos5_0 = 2131364484;
  public static final int torviria_vtoolbar_menu_item_text_padding_top_bottom_rom13_5 = 2131364485;
  public static final int torviria_vtoolbar_menu_item_text_padding_top_bottom_vos5_0 = 2131364486;
  public static final int torviria_vtoolbar_menu_item_width_rom13_5 = 2131364487;
  /**
   * menu_item_width has four variants, 2131364487 to 2131364490. This one ends in rom16 without
   * _0, unlike menu_item_height_rom16_0 above.
   */
  public static final int torviria_vtoolbar_menu_item_width_rom16 = 2131364488;
  public static final int torviria_vtoolbar_menu_item_width_vos5_0 = 2131364489;
  public static final int torviria_vtoolbar_menu_item_width_vos7_0 = 2131364490;
  public static final int torviria_vtoolbar_menu_text_linespacingextra_rom13_5 = 2131364491;
  public static final int torviria_vtoolbar_menu_text_linespacingextra_vos5_0 = 2131364492;
  public static final int torviria_vtoolbar_menu_txt_marqueen_fade_length_rom16_0 = 2131364493;
  /**
   * The fade length pair ends in rom16_0 and romvos7_0. romvos7_0 sorts after rom16_0 because "v"
   * sorts after "1", so it gets the higher ID, 2131364494.
   */
  public static final int torviria_vtoolbar_menu_txt_marqueen_fade_length_romvos7_0 = 2131364494;
  public static final int torviria_vtoolbar_menu_uimode_bg_padding_bottom_vos5_0 = 2131364495;
  public static final int torviria_vtoolbar_menu_uimode_bg_padding_startend_vos5_0 = 2131364496;
  public static final int torviria_vtoolbar_menu_uimode_bg_padding_top_vos5_0 = 2131364497;
  public static final int torviria_vtoolbar_menu_uimode_bg_strokewidth_rom14_0 = 2131364498;
  /**
   * The uimode icon_bg and txt_bg paddings each have rom14_0 and vos7_0 forms for bottom, startend
   * and top. That makes twelve fields, 2131364499 to 2131364510, ordered first icon before txt,
   * then by side, then by suffix.
   */
  public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_bottom_rom14_0 = 2131364499;
  public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_bottom_vos7_0 = 2131364500;
  public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_startend_rom14_0 = 2131364501;
  public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_startend_vos7_0 = 2131364502;
  public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_top_rom14_0 = 2131364503;
  public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_top_vos7_0 = 2131364504;
  public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_bottom_rom14_0 = 2131364505;
  public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_bottom_vos7_0 = 2131364506;
  public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_startend_rom14_0 = 2131364507;
  public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_startend_vos7_0 = 2131364508;
  public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_top_rom14_0 = 2131364509;
  public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_top_vos7_0 = 2131364510;
  public static final int torviria_vtoolbar_menu_view_vertical_offset_rom13_5 = 2131364511;
  public static final int torviria_vtoolbar_navigation_menuview_button_maxheight_rom13_5 = 2131364512;
  /**
   * navigationview minheight and minwidth each have four forms, landstyle before plain and rom13_5
   * before vos5_0. Together they fill 2131364513 to 2131364520.
   */
  public static final int torviria_vtoolbar_navigationview_minheight_landstyle_rom13_5 = 2131364513;
  public static final int torviria_vtoolbar_navigationview_minheight_landstyle_vos5_0 = 2131364514;
  public static final int torviria_vtoolbar_navigationview_minheight_rom13_5 = 2131364515;
  public static final int torviria_vtoolbar_navigationview_minheight_vos5_0 = 2131364516;
  public static final int torviria_vtoolbar_navigationview_minwidth_landstyle_rom13_5 = 2131364517;
  public static final int torviria_vtoolbar_navigationview_minwidth_landstyle_vos5_0 = 2131364518;
  public static final int torviria_vtoolbar_navigationview_minwidth_rom13_5 = 2131364519;
  public static final int torviria_vtoolbar_navigationview_minwidth_vos5_0 = 2131364520;
  /**
   * The editmode entries (2131364521, 2131364522) sort before the plain offset_title_and_subtitle
   * entries because "e" sorts before both "r" and "v".
   */
  public static final int torviria_vtoolbar_offset_title_and_subtitle_editmode_vos6_0 = 2131364521;
  public static final int torviria_vtoolbar_offset_title_and_subtitle_editmode_vos7_0 = 2131364522;
  public static final int torviria_vtoolbar_offset_title_and_subtitle_rom13_5 = 2131364523;
  public static final int torviria_vtoolbar_offset_title_and_subtitle_vos7_0 = 2131364524;
  public static final int torviria_vtoolbar_offset_title_no_subtitle_rom13_5 = 2131364525;
  /**
   * padding_end and padding_start each have rom13_5, vos5_0 and vos6_0 forms, end before start,
   * taking 2131364526 to 2131364531.
   */
  public static final int torviria_vtoolbar_padding_end_rom13_5 = 2131364526;
  public static final int torviria_vtoolbar_padding_end_vos5_0 = 2131364527;
  public static final int torviria_vtoolbar_padding_end_vos6_0 = 2131364528;
  public static final int torviria_vtoolbar_padding_start_rom13_5 = 2131364529;
  public static final int torviria_vtoolbar_padding_start_vos5_0 = 2131364530;
  public static final int torviria_vtoolbar_padding_start_vos6_0 = 2131364531;
  /**
   * The padtablet names follow every padding_ name because "t" sorts after "d", and they form one
   * block of fourteen fields, 2131364532 to 2131364545. Many repeat a name without padtablet, such
   * as first_title_text_size_rom14_0, yet each has its own ID, so the two forms never share a
   * value.
   */
  public static final int torviria_vtoolbar_padtablet_default_height_rom14_0 = 2131364532;
  public static final int torviria_vtoolbar_padtablet_editbtn_delta_veroffset_rom13_5 = 2131364533;
  public static final int torviria_vtoolbar_padtablet_first_title_and_subtitle_offset_rom14_0 = 2131364534;
  public static final int torviria_vtoolbar_padtablet_first_title_text_size_rom13_5 = 2131364535;
  public static final int torviria_vtoolbar_padtablet_first_title_text_size_rom14_0 = 2131364536;
  public static final int torviria_vtoolbar_padtablet_first_title_text_size_rom15_0 = 2131364537;
  public static final int torviria_vtoolbar_padtablet_horizontal_divider_height_rom13_5 = 2131364538;
  public static final int torviria_vtoolbar_padtablet_horizontal_divider_height_rom15_0 = 2131364539;
  public static final int torviria_vtoolbar_padtablet_logo_widthheight_rom13_5 = 2131364540;
  public static final int torviria_vtoolbar_padtablet_menu_item_margin_parent_rom13_5 = 2131364541;
  public static final int torviria_vtoolbar_padtablet_menu_item_margin_rom13_5 = 2131364542;
  public static final int torviria_vtoolbar_padtablet_second_title_text_size_rom13_5 = 2131364543;
  public static final int torviria_vtoolbar_padtablet_second_title_text_size_rom14_0 = 2131364544;
  public static final int torviria_vtoolbar_padtablet_second_title_text_size_with_subtitle_rom14_0 = 2131364545;
  /**
   * second_title_and_subtitle_offset precedes second_title_text_size, as with the first_title
   * names. The text size entries then go max, min, the plain rom and vos forms, and finally
   * with_subtitle.
   */
  public static final int torviria_vtoolbar_second_title_and_subtitle_offset_rom13_5 = 2131364546;
  public static final int torviria_vtoolbar_second_title_and_subtitle_offset_rom16_0 = 2131364547;
  public static final int torviria_vtoolbar_second_title_and_subtitle_offset_vos5_0 = 2131364548;
  public static final int torviria_vtoolbar_second_title_text_size_max_rom16_0 = 2131364549;
  public static final int torviria_vtoolbar_second_title_text_size_max_vos7_0 = 2131364550;
  public static final int torviria_vtoolbar_second_title_text_size_min_rom16_0 = 2131364551;
  public static final int torviria_vtoolbar_second_title_text_size_min_vos7_0 = 2131364552;
  public static final int torviria_vtoolbar_second_title_text_size_rom13_5 = 2131364553;
  public static final int torviria_vtoolbar_second_title_text_size_rom14_0 = 2131364554;
  public static final int torviria_vtoolbar_second_title_text_size_vos5_0 = 2131364555;
  public static final int torviria_vtoolbar_second_title_text_size_with_subtitle_rom14_0 = 2131364556;
  public static final int torviria_vtoolbar_subtitle_text_size_max_rom13_5 = 2131364557;
  /**
   * Highest ID in this file, 2131364558, ending the vtoolbar run. subtitle sorts after second
   * because "u" sorts after "e".
   */
  public static final int torviria_vtoolbar_subtitle_text_size_max_vos5_0 = 2131364558;

  /**
   * These IDs are lower than every value above, running from 2131364285 to 2131364301. Sorting the
   * file by ID would put this group first, directly ahead of
   * torviria_vtablayout_sub_icon_width_rom16_0. No two fields in the class share a value. Keep it
   * that way, because two names with one ID would resolve to the same dimension and a change to
   * one would silently change the other.
   */
  public static final int torviria_vtablayout_item_title_select_text_size = 2131364285;
  /**
   * The unsuffixed item_title_select_text_size (2131364285) comes before its _rom14_0 and _rom16_0
   * forms because a name that is a prefix of another sorts first. These three hold the lowest IDs
   * in this file.
   */
  public static final int torviria_vtablayout_item_title_select_text_size_rom14_0 = 2131364286;
  public static final int torviria_vtablayout_item_title_select_text_size_rom16_0 = 2131364287;
  public static final int torviria_vtablayout_main_height_rom16_0 = 2131364288;
  /**
   * mask_view_height and mask_view_width (2131364289, 2131364290) precede max_ambient_light_radius
   * because "s" sorts before "x". The max and min ambient light radius are two separate IDs, so
   * code that needs both bounds reads both fields.
   */
  public static final int torviria_vtablayout_mask_view_height = 2131364289;
  public static final int torviria_vtablayout_mask_view_width = 2131364290;
  public static final int torviria_vtablayout_max_ambient_light_radius = 2131364291;
  public static final int torviria_vtablayout_min_ambient_light_radius = 2131364292;
  /**
   * The three padding fields run end_two_icon, no_icon, one_icon, 2131364293 to 2131364295. That
   * is the letter order of "e", "n" and "o", so the IDs carry no arithmetic link to an icon count.
   */
  public static final int torviria_vtablayout_padding_end_two_icon = 2131364293;
  public static final int torviria_vtablayout_padding_no_icon = 2131364294;
  public static final int torviria_vtablayout_padding_one_icon = 2131364295;
  public static final int torviria_vtablayout_second_icon_height = 2131364296;
  public static final int torviria_vtablayout_second_icon_width = 2131364297;
  /**
   * The segment_item names take 2131364298 to 2131364300 in the order min_width, normal_text_size,
   * select_text_size. segment_tab_padding follows because "i" sorts before "t".
   */
  public static final int torviria_vtablayout_segment_item_min_width = 2131364298;
  public static final int torviria_vtablayout_segment_item_normal_text_size = 2131364299;
  public static final int torviria_vtablayout_segment_item_select_text_size = 2131364300;
  /**
   * 2131364301 is one below torviria_vtablayout_sub_icon_width_rom16_0 at 2131364302. The 17
   * fields here from 2131364285, plus the 11 at the top up to 2131364312, make the 28 IDs of that
   * run.
   */
  public static final int torviria_vtablayout_segment_tab_padding = 2131364301;
}
