/*
 * Maps dimension names to fixed integer identifiers, one `public final static int` per name, and
 * has no methods or state that changes. Other code reads a field by name to get its number. Every
 * field is initialised with an int literal, so each is a compile-time constant. The Java compiler
 * therefore copies the number into each class that uses the field, and changing a value here only
 * takes effect in callers after they are recompiled. Fields are listed in name order, and the
 * values rise in that same order, in runs with gaps between them.
 */
package com.vivo.assistant.express;

/**
 * Dimension resource identifiers.
 */
public final class R$dimen {
	/**
	 * The two vedittext entries take adjacent values, 2131363932 and 2131363933. The next field
	 * jumps to 2131364007, so the numbers do not form one unbroken run across the class, and the
	 * gap between two fields says nothing about how many names lie between them.
	 */
	public final static int torviria_vedittext_text_size_rom13_5 = 2131363932;
	public final static int torviria_vedittext_text_size_rom15_0 = 2131363933;
	/**
	 * The vlistitem block runs from 2131364007 here to 2131364046 on the last vlistitem line,
	 * rising by one per field. That gives 40 fields for 40 consecutive values, so there is no
	 * spare number inside the run. Every value in the class differs from every other, and a new
	 * entry needs a number not already used here.
	 */
	public final static int torviria_vlistitem_badge_size_rom13_5 = 2131364007;
	public final static int torviria_vlistitem_card_margin_start_end_rom15_0 = 2131364008;
	public final static int torviria_vlistitem_card_margin_start_end_vos7_0 = 2131364009;
	public final static int torviria_vlistitem_card_style_bleed = 2131364010;
	public final static int torviria_vlistitem_card_style_corner = 2131364011;
	public final static int torviria_vlistitem_content_muliline_padding_rom13_5 = 2131364012;
	public final static int torviria_vlistitem_content_multiline_min_height_rom13_5 = 2131364013;
	public final static int torviria_vlistitem_content_multiline_pad_min_height_rom13_5 = 2131364014;
	public final static int torviria_vlistitem_content_singleline_min_height_rom13_5 = 2131364015;
	public final static int torviria_vlistitem_content_singleline_pad_min_height_rom13_5 = 2131364016;
	public final static int torviria_vlistitem_content_singleline_pad_padding_rom13_5 = 2131364017;
	public final static int torviria_vlistitem_content_singleline_padding_rom13_5 = 2131364018;
	public final static int torviria_vlistitem_content_singleline_with_icon_min_height_rom13_5 = 2131364019;
	/**
	 * Entries that differ only in their trailing suffix, such as the pad_rom15_0, rom13_5 and
	 * vos7_0 divider heights, are separate fields with separate values. Code that picks one of
	 * them must name the exact field, because nothing in this class relates one variant to
	 * another.
	 */
	public final static int torviria_vlistitem_divider_line_height_pad_rom15_0 = 2131364020;
	public final static int torviria_vlistitem_divider_line_height_rom13_5 = 2131364021;
	public final static int torviria_vlistitem_divider_line_height_vos7_0 = 2131364022;
	public final static int torviria_vlistitem_divider_line_stroke_rom13_5 = 2131364023;
	/**
	 * Heading entries with no trailing suffix sort among the suffixed ones by plain character
	 * order. Here heading_arrow_blue_padding_top precedes heading_arrow_padding_top, and each
	 * takes the next value in sequence.
	 */
	public final static int torviria_vlistitem_heading_arrow_blue_padding_top = 2131364024;
	public final static int torviria_vlistitem_heading_arrow_padding_top = 2131364025;
	public final static int torviria_vlistitem_heading_arrow_size_rom13_5 = 2131364026;
	public final static int torviria_vlistitem_heading_load_padding_top = 2131364027;
	public final static int torviria_vlistitem_heading_loading_size_rom13_5 = 2131364028;
	public final static int torviria_vlistitem_heading_min_height_pad_rom13_5 = 2131364029;
	public final static int torviria_vlistitem_heading_min_height_padding_bottom_rom13_5 = 2131364030;
	public final static int torviria_vlistitem_heading_min_height_padding_top_rom13_5 = 2131364031;
	public final static int torviria_vlistitem_heading_min_height_rom13_5 = 2131364032;
	public final static int torviria_vlistitem_heading_summary_max_width_rom13_5 = 2131364033;
	public final static int torviria_vlistitem_heading_title_padding_top = 2131364034;
	public final static int torviria_vlistitem_icon_title_margin_rom13_5 = 2131364035;
	public final static int torviria_vlistitem_margin_start_end_pad_rom13_5 = 2131364036;
	public final static int torviria_vlistitem_margin_start_end_rom13_5 = 2131364037;
	public final static int torviria_vlistitem_middle_margin_pad_rom13_5 = 2131364038;
	public final static int torviria_vlistitem_middle_margin_pad_rom15_0 = 2131364039;
	public final static int torviria_vlistitem_middle_margin_rom13_5 = 2131364040;
	/**
	 * This rom16 entry, unlike the rom16_0 suffix used in later groups, is its own distinct name.
	 * It sorts after middle_margin_rom13_5 and takes the next number, 2131364041.
	 */
	public final static int torviria_vlistitem_middle_margin_rom16 = 2131364041;
	public final static int torviria_vlistitem_summary_margin_end_rom13_5 = 2131364042;
	public final static int torviria_vlistitem_switch_adjust_rom13_5 = 2131364043;
	public final static int torviria_vlistitem_switch_adjust_vos7_0 = 2131364044;
	public final static int torviria_vlistitem_title_badge_margin_rom13_5 = 2131364045;
	public final static int torviria_vlistitem_title_subtitle_font_padding_rom13_5 = 2131364046;
	/**
	 * The vlistpopupwindow block starts at 2131364047, one above the last vlistitem value, so the
	 * two groups form a single unbroken run. The block ends at 2131364097, giving 51 fields for 51
	 * consecutive values.
	 */
	public final static int torviria_vlistpopupwindow_corner_radius_leve0_rom13_5 = 2131364047;
	public final static int torviria_vlistpopupwindow_corner_radius_leve1_rom13_5 = 2131364048;
	public final static int torviria_vlistpopupwindow_corner_radius_leve2_rom13_5 = 2131364049;
	public final static int torviria_vlistpopupwindow_corner_radius_leve3_rom13_5 = 2131364050;
	/**
	 * The dropdown offset names split on hor and ver and then on the view named after them. That
	 * yields four separate fields, 2131364051 to 2131364054, and no shared value.
	 */
	public final static int torviria_vlistpopupwindow_default_dropdown_offsethor_vlinearmenuview_rom13_5 = 2131364051;
	public final static int torviria_vlistpopupwindow_default_dropdown_offsethor_vtoolbar_rom13_5 = 2131364052;
	public final static int torviria_vlistpopupwindow_default_dropdown_offsetver_vlinearmenuview_rom13_5 = 2131364053;
	public final static int torviria_vlistpopupwindow_default_dropdown_offsetver_vtoolbar_rom13_5 = 2131364054;
	public final static int torviria_vlistpopupwindow_elevation_rom13_5 = 2131364055;
	public final static int torviria_vlistpopupwindow_item_divider_margin_end_rom13_5 = 2131364056;
	public final static int torviria_vlistpopupwindow_item_divider_margin_end_rom15_0 = 2131364057;
	public final static int torviria_vlistpopupwindow_item_divider_margin_start_rom13_5 = 2131364058;
	public final static int torviria_vlistpopupwindow_item_divider_margin_start_rom15_0 = 2131364059;
	public final static int torviria_vlistpopupwindow_item_left_icon_size_marginend_rom13_5 = 2131364060;
	public final static int torviria_vlistpopupwindow_item_left_icon_size_rom13_5 = 2131364061;
	public final static int torviria_vlistpopupwindow_item_margin_end_rom13_5 = 2131364062;
	public final static int torviria_vlistpopupwindow_item_margin_end_showdot_rom13_5 = 2131364063;
	public final static int torviria_vlistpopupwindow_item_margin_end_vos7_0 = 2131364064;
	public final static int torviria_vlistpopupwindow_item_margin_start_rom13_5 = 2131364065;
	public final static int torviria_vlistpopupwindow_item_margin_start_vos7_0 = 2131364066;
	/**
	 * Names with capital letters, such as maxWidth and minHeight, keep their case exactly. Java
	 * field names are case-sensitive, so references must match the capitalisation shown.
	 */
	public final static int torviria_vlistpopupwindow_item_maxWidth_rom13_5 = 2131364067;
	public final static int torviria_vlistpopupwindow_item_minHeight_landstyle_rom13_5 = 2131364068;
	public final static int torviria_vlistpopupwindow_item_minHeight_rom13_5 = 2131364069;
	public final static int torviria_vlistpopupwindow_item_minWidth_rom13_5 = 2131364070;
	public final static int torviria_vlistpopupwindow_item_minWidth_vos7_0 = 2131364071;
	public final static int torviria_vlistpopupwindow_item_padding_top_bottom_landstyle_rom13_5 = 2131364072;
	public final static int torviria_vlistpopupwindow_item_padding_top_bottom_landstyle_rom15_0 = 2131364073;
	public final static int torviria_vlistpopupwindow_item_right_icon_size_rom13_5 = 2131364074;
	public final static int torviria_vlistpopupwindow_item_right_selected_icon_size_rom13_5 = 2131364075;
	public final static int torviria_vlistpopupwindow_item_select_icon_marginstart_rom13_5 = 2131364076;
	public final static int torviria_vlistpopupwindow_item_text_size_rom13_5 = 2131364077;
	public final static int torviria_vlistpopupwindow_item_title_marginbottom_rom13_5 = 2131364078;
	public final static int torviria_vlistpopupwindow_itemdivider_height_rom13_5 = 2131364079;
	public final static int torviria_vlistpopupwindow_itemdivider_height_rom15_0 = 2131364080;
	public final static int torviria_vlistpopupwindow_itemdivider_margintopbottom_landstyle_rom13_5 = 2131364081;
	public final static int torviria_vlistpopupwindow_itemdivider_margintopbottom_rom13_5 = 2131364082;
	public final static int torviria_vlistpopupwindow_itemdivider_margintopbottom_rom15_0 = 2131364083;
	public final static int torviria_vlistpopupwindow_maxheight_rom13_5 = 2131364084;
	/**
	 * Like every other field here, this entry is a plain identifier with no unit or magnitude of
	 * its own. Whatever quantity it selects is not stored in this class.
	 */
	public final static int torviria_vlistpopupwindow_maxshowitemcount_rom13_5 = 2131364085;
	public final static int torviria_vlistpopupwindow_middle_item_padding_top_bottom_rom13_5 = 2131364086;
	public final static int torviria_vlistpopupwindow_normal_itemdivider_height_rom15_0 = 2131364087;
	public final static int torviria_vlistpopupwindow_one_item_padding_rom13_5 = 2131364088;
	public final static int torviria_vlistpopupwindow_one_item_padding_rom15_0 = 2131364089;
	public final static int torviria_vlistpopupwindow_pad_normal_itemdivider_height_rom15_0 = 2131364090;
	public final static int torviria_vlistpopupwindow_reddot_marginend_vtoolbar_rom13_5 = 2131364091;
	/**
	 * The tabletpad entries sort after reddot and before topbottom by character order, not
	 * alongside the items they resemble. Their values 2131364092 to 2131364095 follow that
	 * placement.
	 */
	public final static int torviria_vlistpopupwindow_tabletpad_item_minWidth_rom13_5 = 2131364092;
	public final static int torviria_vlistpopupwindow_tabletpad_maxheight_rom13_5 = 2131364093;
	public final static int torviria_vlistpopupwindow_tabletpad_maxshowitemcount_rom13_5 = 2131364094;
	public final static int torviria_vlistpopupwindow_tabletpad_topbottom_item_padding_top_bottom_rom13_5 = 2131364095;
	public final static int torviria_vlistpopupwindow_topbottom_item_padding_top_bottom_rom13_5 = 2131364096;
	public final static int torviria_vlistpopupwindow_topbottom_item_padding_top_bottom_rom15_0 = 2131364097;
	/**
	 * The vprogressbar entry jumps to 2131364180 after the popup block ends at 2131364097, the
	 * second gap in the class. From here a single run continues to the last vtablayout line.
	 */
	public final static int torviria_vprogressbar_circle_duration_fos14_0 = 2131364180;
	public final static int torviria_vradiobutton_width_height = 2131364181;
	/**
	 * The vsmartrefresh block takes 2131364182 to 2131364194, thirteen fields in one run. The
	 * names ending in vos7_0 sit directly after their unsuffixed partners, because the suffix only
	 * extends the shared name.
	 */
	public final static int torviria_vsmartrefresh_center_text_size = 2131364182;
	public final static int torviria_vsmartrefresh_height = 2131364183;
	public final static int torviria_vsmartrefresh_height_vos7_0 = 2131364184;
	public final static int torviria_vsmartrefresh_margint = 2131364185;
	public final static int torviria_vsmartrefresh_margint_vos7_0 = 2131364186;
	public final static int torviria_vsmartrefresh_progress_end = 2131364187;
	public final static int torviria_vsmartrefresh_progress_height = 2131364188;
	public final static int torviria_vsmartrefresh_progress_height_vos7_0 = 2131364189;
	public final static int torviria_vsmartrefresh_progress_padding = 2131364190;
	public final static int torviria_vsmartrefresh_progress_size = 2131364191;
	public final static int torviria_vsmartrefresh_progress_size_vos7_0 = 2131364192;
	public final static int torviria_vsmartrefresh_progress_track_thickness = 2131364193;
	public final static int torviria_vsmartrefresh_progress_track_thickness_vos7_0 = 2131364194;
	/**
	 * The vtablayout block starts at 2131364195, one above the last vsmartrefresh value, and ends
	 * at 2131364312. That is 118 fields, all consecutive. The names with a digit after vtablayout_
	 * sort before the alphabetic ones because digits precede letters in character order.
	 */
	public final static int torviria_vtablayout_4_content_padding_landscape = 2131364195;
	public final static int torviria_vtablayout_4_subtitle_content_padding_end = 2131364196;
	public final static int torviria_vtablayout_4_subtitle_content_padding_start = 2131364197;
	public final static int torviria_vtablayout_4_subtitle_tab_padding = 2131364198;
	public final static int torviria_vtablayout_4_subtitle_tab_scrollable_padding = 2131364199;
	public final static int torviria_vtablayout_4_subtitle_tab_scrollable_padding_rom14_0 = 2131364200;
	public final static int torviria_vtablayout_4_subtitle_tab_scrollable_padding_rom16_0 = 2131364201;
	public final static int torviria_vtablayout_4_tab_padding_landscape = 2131364202;
	public final static int torviria_vtablayout_4_title_content_padding_end = 2131364203;
	public final static int torviria_vtablayout_4_title_content_padding_end_pad_rom14_0 = 2131364204;
	public final static int torviria_vtablayout_4_title_content_padding_end_rom14_0 = 2131364205;
	public final static int torviria_vtablayout_4_title_content_padding_start = 2131364206;
	public final static int torviria_vtablayout_4_title_content_padding_start_pad_rom14_0 = 2131364207;
	public final static int torviria_vtablayout_4_title_content_padding_start_rom14_0 = 2131364208;
	public final static int torviria_vtablayout_4_title_tab_padding_end = 2131364209;
	public final static int torviria_vtablayout_4_title_tab_padding_end_rom14_0 = 2131364210;
	public final static int torviria_vtablayout_4_title_tab_padding_end_rom16_0 = 2131364211;
	public final static int torviria_vtablayout_4_title_tab_padding_start = 2131364212;
	public final static int torviria_vtablayout_4_title_tab_padding_start_rom14_0 = 2131364213;
	public final static int torviria_vtablayout_4_title_tab_padding_start_rom16_0 = 2131364214;
	public final static int torviria_vtablayout_ambient_light_blur_radius = 2131364215;
	public final static int torviria_vtablayout_ambient_light_height = 2131364216;
	/**
	 * The corner-size entries for start and end items include a plain variant and large, medium
	 * and small variants as four separate fields, 2131364224 to 2131364227. Callers choose among
	 * them by naming one.
	 */
	public final static int torviria_vtablayout_button_item_middle_corner_size = 2131364217;
	public final static int torviria_vtablayout_button_item_min_height = 2131364218;
	public final static int torviria_vtablayout_button_item_min_height_rom16_0 = 2131364219;
	public final static int torviria_vtablayout_button_item_min_width = 2131364220;
	public final static int torviria_vtablayout_button_item_normal_text_size = 2131364221;
	public final static int torviria_vtablayout_button_item_pad_min_width = 2131364222;
	public final static int torviria_vtablayout_button_item_padding_start_end = 2131364223;
	public final static int torviria_vtablayout_button_item_start_end_corner_size = 2131364224;
	public final static int torviria_vtablayout_button_item_start_end_corner_size_large = 2131364225;
	public final static int torviria_vtablayout_button_item_start_end_corner_size_medium = 2131364226;
	public final static int torviria_vtablayout_button_item_start_end_corner_size_small = 2131364227;
	public final static int torviria_vtablayout_collapse_icon_width_rom16_0 = 2131364228;
	public final static int torviria_vtablayout_collapse_icon_width_vos7_0 = 2131364229;
	public final static int torviria_vtablayout_collapse_padding_bottom_rom16_0 = 2131364230;
	public final static int torviria_vtablayout_coordinator_main_height_rom16_0 = 2131364231;
	public final static int torviria_vtablayout_coordinator_main_height_vos7_0 = 2131364232;
	public final static int torviria_vtablayout_divider_drawable_padding_rom13_5 = 2131364233;
	public final static int torviria_vtablayout_divider_height_pad_rom15_0 = 2131364234;
	public final static int torviria_vtablayout_divider_height_rom13_5 = 2131364235;
	public final static int torviria_vtablayout_divider_height_vos5_0 = 2131364236;
	public final static int torviria_vtablayout_divider_height_vos6_0 = 2131364237;
	public final static int torviria_vtablayout_expand_icon_width_rom16_0 = 2131364238;
	public final static int torviria_vtablayout_expand_icon_width_vos7_0 = 2131364239;
	public final static int torviria_vtablayout_expand_padding_bottom_rom16_0 = 2131364240;
	public final static int torviria_vtablayout_first_icon_height = 2131364241;
	public final static int torviria_vtablayout_first_icon_padding_end = 2131364242;
	public final static int torviria_vtablayout_first_icon_padding_end_landscape = 2131364243;
	public final static int torviria_vtablayout_first_icon_width = 2131364244;
	public final static int torviria_vtablayout_icon_padding = 2131364245;
	public final static int torviria_vtablayout_icon_padding_start_end_landscape = 2131364246;
	public final static int torviria_vtablayout_inner_stroke_width = 2131364247;
	/**
	 * The indicator names mix rom_16_0, with an extra underscore, and rom16_0. These are distinct
	 * identifiers, and both forms must be written exactly as they appear here to compile.
	 */
	public final static int torviria_vtablayout_item_indicator_collapse_height_rom_16_0 = 2131364248;
	public final static int torviria_vtablayout_item_indicator_expand_height_rom_16_0 = 2131364249;
	/**
	 * The indicator height has five variants, 2131364250 to 2131364254. Each is its own constant,
	 * and the class itself makes no fallback from one variant to another.
	 */
	public final static int torviria_vtablayout_item_indicator_height_rom13_0 = 2131364250;
	public final static int torviria_vtablayout_item_indicator_height_rom14_0 = 2131364251;
	public final static int torviria_vtablayout_item_indicator_height_rom16_0 = 2131364252;
	public final static int torviria_vtablayout_item_indicator_height_vos5_0 = 2131364253;
	public final static int torviria_vtablayout_item_indicator_height_vos7_0 = 2131364254;
	public final static int torviria_vtablayout_item_indicator_max_width_rom16_0 = 2131364255;
	public final static int torviria_vtablayout_item_indicator_max_width_vos7_0 = 2131364256;
	public final static int torviria_vtablayout_item_indicator_min_width_rom16_0 = 2131364257;
	public final static int torviria_vtablayout_item_indicator_min_width_vos7_0 = 2131364258;
	public final static int torviria_vtablayout_item_indicator_offset = 2131364259;
	public final static int torviria_vtablayout_item_indicator_offset_rom16_0 = 2131364260;
	public final static int torviria_vtablayout_item_indicator_radius_rom16_0 = 2131364261;
	public final static int torviria_vtablayout_item_indicator_shadow_rom16_0 = 2131364262;
	public final static int torviria_vtablayout_item_normal_text_size = 2131364263;
	public final static int torviria_vtablayout_item_normal_text_size_rom15_0 = 2131364264;
	public final static int torviria_vtablayout_item_normal_text_size_rom16_0 = 2131364265;
	public final static int torviria_vtablayout_item_segment_indicator_height_rom13_0 = 2131364266;
	public final static int torviria_vtablayout_item_select_text_size = 2131364267;
	public final static int torviria_vtablayout_item_select_text_size_rom15_0 = 2131364268;
	public final static int torviria_vtablayout_item_select_text_size_rom16_0 = 2131364269;
	public final static int torviria_vtablayout_item_subtitle_indicator_max_width_rom16_0 = 2131364270;
	public final static int torviria_vtablayout_item_subtitle_indicator_max_width_vos7_0 = 2131364271;
	/**
	 * The collapse and expend title sizes come in normal and select pairs, each with rom16_0 and
	 * vos7_0 forms, making eight fields from 2131364272 to 2131364279. Select follows normal in
	 * each pair because of name order.
	 */
	public final static int torviria_vtablayout_item_title_collapse_normal_text_size_rom16_0 = 2131364272;
	public final static int torviria_vtablayout_item_title_collapse_normal_text_size_vos7_0 = 2131364273;
	public final static int torviria_vtablayout_item_title_collapse_select_text_size_rom16_0 = 2131364274;
	public final static int torviria_vtablayout_item_title_collapse_select_text_size_vos7_0 = 2131364275;
	public final static int torviria_vtablayout_item_title_expend_normal_text_size_rom16_0 = 2131364276;
	public final static int torviria_vtablayout_item_title_expend_normal_text_size_vos7_0 = 2131364277;
	public final static int torviria_vtablayout_item_title_expend_select_text_size_rom16_0 = 2131364278;
	public final static int torviria_vtablayout_item_title_expend_select_text_size_vos7_0 = 2131364279;
	public final static int torviria_vtablayout_item_title_normal_text_min_size_rom16_0 = 2131364280;
	public final static int torviria_vtablayout_item_title_normal_text_size = 2131364281;
	public final static int torviria_vtablayout_item_title_normal_text_size_rom14_0 = 2131364282;
	public final static int torviria_vtablayout_item_title_normal_text_size_rom16_0 = 2131364283;
	public final static int torviria_vtablayout_item_title_select_text_min_size_rom16_0 = 2131364284;
	public final static int torviria_vtablayout_item_title_select_text_size = 2131364285;
	public final static int torviria_vtablayout_item_title_select_text_size_rom14_0 = 2131364286;
	public final static int torviria_vtablayout_item_title_select_text_size_rom16_0 = 2131364287;
	public final static int torviria_vtablayout_main_height_rom16_0 = 2131364288;
	/**
	 * The mask view height and width take adjacent values, 2131364289 and 2131364290. Height sorts
	 * before width by name, not by any pairing rule in this class.
	 */
	public final static int torviria_vtablayout_mask_view_height = 2131364289;
	public final static int torviria_vtablayout_mask_view_width = 2131364290;
	public final static int torviria_vtablayout_max_ambient_light_radius = 2131364291;
	public final static int torviria_vtablayout_min_ambient_light_radius = 2131364292;
	/**
	 * The padding entries for two icons, no icon and one icon follow word order, so end_two_icon
	 * comes first at 2131364293. This order is alphabetical, not by icon count.
	 */
	public final static int torviria_vtablayout_padding_end_two_icon = 2131364293;
	public final static int torviria_vtablayout_padding_no_icon = 2131364294;
	public final static int torviria_vtablayout_padding_one_icon = 2131364295;
	public final static int torviria_vtablayout_second_icon_height = 2131364296;
	public final static int torviria_vtablayout_second_icon_width = 2131364297;
	public final static int torviria_vtablayout_segment_item_min_width = 2131364298;
	public final static int torviria_vtablayout_segment_item_normal_text_size = 2131364299;
	public final static int torviria_vtablayout_segment_item_select_text_size = 2131364300;
	public final static int torviria_vtablayout_segment_tab_padding = 2131364301;
	public final static int torviria_vtablayout_sub_icon_width_rom16_0 = 2131364302;
	public final static int torviria_vtablayout_tab_scrollable_min_width = 2131364303;
	public final static int torviria_vtablayout_title_bottom_padding_rom16_0 = 2131364304;
	public final static int torviria_vtablayout_title_bottom_padding_vos7_0 = 2131364305;
	public final static int torviria_vtablayout_title_tab_padding_start_end_rom16_0 = 2131364306;
	public final static int torviria_vtablayout_title_tab_padding_start_end_vos7_0 = 2131364307;
	public final static int torviria_vtablayout_toolbar_content_padding_end_rom16_0 = 2131364308;
	public final static int torviria_vtablayout_toolbar_content_padding_start_rom16_0 = 2131364309;
	public final static int torviria_vtablayout_toolbar_tab_padding_end_rom16_0 = 2131364310;
	public final static int torviria_vtablayout_toolbar_tab_padding_start_rom16_0 = 2131364311;
	/**
	 * This is the last vtablayout entry at 2131364312. The next field jumps to 2131364353, the
	 * third gap in the class.
	 */
	public final static int torviria_vtablayout_vertical_offset_padding_end = 2131364312;
	/**
	 * The vtoolbar block starts at 2131364353 and runs consecutively through the last field. Its
	 * min and max button text sizes are separate constants, and nothing here enforces any ordering
	 * between the quantities they select.
	 */
	public final static int torviria_vtoolbar_button_text_size_max_rom16_0 = 2131364353;
	public final static int torviria_vtoolbar_button_text_size_max_vos7 = 2131364354;
	public final static int torviria_vtoolbar_button_text_size_min_rom16_0 = 2131364355;
	public final static int torviria_vtoolbar_button_text_size_min_vos7 = 2131364356;
	public final static int torviria_vtoolbar_button_text_size_rom13_5 = 2131364357;
	public final static int torviria_vtoolbar_button_text_size_vos6 = 2131364358;
	public final static int torviria_vtoolbar_collapsed_logoview_heightheight_rom16_0 = 2131364359;
	public final static int torviria_vtoolbar_collapsed_logoview_heightheight_vos7_0 = 2131364360;
	/**
	 * The last field, 2131364361, is the highest value in the class. It closes a nine-field
	 * vtoolbar run that begins at 2131364353.
	 */
	public final static int torviria_vtoolbar_collapsed_logoview_icon_size_rom16_0 = 2131364361;
}
