/*
 * Maps dimension resource names to integer IDs held as compile-time constants, so code can refer
 * to a dimension by field name instead of by a raw number. Every field is a public static final
 * int set from a literal, so there is no state, no initialization order and nothing to call. The
 * IDs rise by one from field to field, from 0x7f0a048c to 0x7f0a059d, in the order of the names.
 * The names are sorted by character code, first the origin_privacy_ group and then the torviria_
 * group.
 */
package com.vivo.assistant.train;

/**
 * Each constant is a packed resource ID. The high byte 0x7f is the application package, the next
 * byte 0x0a is the resource type shared by every field here, and the low 16 bits are the entry
 * index. For example, 0x7f0a048c splits into package 0x7f, type 0x0a and entry 0x048c, which is
 * 1164. Because these fields are constant variables, Java copies their values into referencing
 * classes at compile time, so a changed value reaches those classes only when they are recompiled.
 */
public final class R$dimen {
	/**
	 * This is the lowest ID in the run. Each following field is exactly one higher than the field
	 * before it, with no gaps, so a name's position fixes its ID: the nth field after this one is
	 * 0x7f0a048c plus n. For example, text_size_24_sp_rom13_5 is 75 fields further on and holds
	 * 0x7f0a048c + 0x4b = 0x7f0a04d7.
	 */
	public static final int origin_privacy_dialog_dialog_view_margin_rom13_5 = 0x7f0a048c;
	public static final int origin_privacy_dialog_dialog_view_margin_vos7_0 = 0x7f0a048d;
	/**
	 * Suffixes are compared character by character. "rom13_5" and "rom14" agree up to their fourth
	 * character, where '3' is below '4', so the rom13_5 entry takes 0x7f0a048e and the rom14 entry
	 * takes the next ID, 0x7f0a048f.
	 */
	public static final int origin_privacy_dialog_operation_topMargin_rom13_5 = 0x7f0a048e;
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
	/**
	 * Sorting is case-sensitive and goes by character code, so capital letters come before
	 * lowercase ones. "appContent" (0x7f0a049a) precedes "appName" (0x7f0a049b) because 'C' is
	 * below 'N'.
	 */
	public static final int origin_privacy_view_appContent_topmargin_rom13_5 = 0x7f0a049a;
	public static final int origin_privacy_view_appName_text_size_rom13_5 = 0x7f0a049b;
	public static final int origin_privacy_view_appName_text_size_vos5_0 = 0x7f0a049c;
	public static final int origin_privacy_view_appName_text_size_vos7_0 = 0x7f0a049d;
	public static final int origin_privacy_view_appName_topMargin_rom13_5 = 0x7f0a049e;
	public static final int origin_privacy_view_appName_topMargin_vos7_0 = 0x7f0a049f;
	public static final int origin_privacy_view_appSlogan_text_size_rom13_5 = 0x7f0a04a0;
	public static final int origin_privacy_view_appSlogan_text_size_vos7_0 = 0x7f0a04a1;
	public static final int origin_privacy_view_appSlogan_topMargin_rom14_0 = 0x7f0a04a2;
	/**
	 * "app_icon" follows "appSlogan" (0x7f0a04a2) because 'S' (0x53) is below '_' (0x5F). An
	 * underscore therefore sorts after every capital letter in these names.
	 */
	public static final int origin_privacy_view_app_icon_size_rom13_5 = 0x7f0a04a3;
	public static final int origin_privacy_view_app_icon_size_vos7_0 = 0x7f0a04a4;
	/**
	 * The three buttonView entries come before the button_ entries after them, since 'V' (0x56) is
	 * below '_' (0x5F). Within them, pad_landscape precedes pad_portrait because 'l' is below 'p',
	 * and both precede rom13_5 because 'p' is below 'r'.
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
	 * "bottommargin" with a lowercase m follows the "bottomMargin" entries above it, because 'M'
	 * is 0x4D and 'm' is 0x6D. The two spellings are distinct names with distinct IDs: 0x7f0a04ac
	 * for the last bottomMargin and 0x7f0a04ad here.
	 */
	public static final int origin_privacy_view_button_bottommargin_task_topoffset_os6_0 = 0x7f0a04ad;
	public static final int origin_privacy_view_button_bottommargin_task_topoffset_vos7_0 = 0x7f0a04ae;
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
	/**
	 * content_margin_rom13_5 sorts ahead of the content_margin_start_end names because 'r' is
	 * below 's'. Names that share a suffix are therefore not kept together; only the full
	 * character sequence decides the order.
	 */
	public static final int origin_privacy_view_content_margin_rom13_5 = 0x7f0a04bb;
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
	/**
	 * "privacy" and "private" first differ at their sixth character, where 'c' is below 't'. So
	 * privacy_topMargin takes 0x7f0a04cd and private_state_text_size takes 0x7f0a04ce.
	 */
	public static final int origin_privacy_view_privacy_topMargin_rom13_5 = 0x7f0a04cd;
	public static final int origin_privacy_view_private_state_text_size_rom13_5 = 0x7f0a04ce;
	public static final int origin_privacy_view_scrollView_bottommargin_rom13_5 = 0x7f0a04cf;
	public static final int origin_privacy_view_scroll_content_topMargin_rom13_5 = 0x7f0a04d0;
	public static final int origin_privacy_view_scroll_content_unfoldable_split_topMargin_rom13_5 = 0x7f0a04d1;
	/**
	 * The text size names sort by their digits as characters, not as numbers. Here 11, 12, 15, 16
	 * and 24 come out in the same order either way only because each has exactly two digits.
	 * "16_dp" comes before "16_sp" because 'd' is below 's'.
	 */
	public static final int origin_privacy_view_text_size_11_sp_rom13_5 = 0x7f0a04d2;
	public static final int origin_privacy_view_text_size_12_sp_rom13_5 = 0x7f0a04d3;
	public static final int origin_privacy_view_text_size_15_sp_rom13_5 = 0x7f0a04d4;
	public static final int origin_privacy_view_text_size_16_dp_rom13_5 = 0x7f0a04d5;
	public static final int origin_privacy_view_text_size_16_sp_rom13_5 = 0x7f0a04d6;
	/**
	 * This is the last origin_privacy_ entry, at 0x7f0a04d7, which is 0x7f0a048c plus 75, so the
	 * group holds 76 consecutive IDs.
	 */
	public static final int origin_privacy_view_text_size_24_sp_rom13_5 = 0x7f0a04d7;
	/**
	 * The torviria entries start here at 0x7f0a04d8, directly after 0x7f0a04d7 above. The two name
	 * groups share one continuous run of IDs. "origin_" sorts before "originu" because '_' is
	 * below 'u'.
	 */
	public static final int torviria_banner_indicator_height = 0x7f0a04d8;
	/**
	 * The banner_indicator names carry no suffix after the property. They sort before every blank_
	 * name because "ba" and "bl" differ at the second letter, where 'a' is below 'l'.
	 */
	public static final int torviria_banner_indicator_padding_start_end = 0x7f0a04d9;
	public static final int torviria_banner_indicator_padding_top_bottom = 0x7f0a04da;
	public static final int torviria_banner_indicator_radius = 0x7f0a04db;
	public static final int torviria_banner_indicator_spacing = 0x7f0a04dc;
	public static final int torviria_blank_assist_text_margin_top_rom13_5 = 0x7f0a04dd;
	public static final int torviria_blank_assist_text_margin_top_vos6_0 = 0x7f0a04de;
	/**
	 * Within blank_assist_text_size, the rom13_5 variant comes first and the vos variants follow
	 * in digit order: vos6_0 at 0x7f0a04e0, then vos7_0 at 0x7f0a04e1.
	 */
	public static final int torviria_blank_assist_text_size_rom13_5 = 0x7f0a04df;
	public static final int torviria_blank_assist_text_size_vos6_0 = 0x7f0a04e0;
	public static final int torviria_blank_assist_text_size_vos7_0 = 0x7f0a04e1;
	public static final int torviria_blank_bottom_button_corner_rom13_5 = 0x7f0a04e2;
	/**
	 * "marginb" (0x7f0a04e3) precedes "margint" (0x7f0a04e4) because 'b' is below 't'. The single
	 * letter after "margin" is the only difference between the two names.
	 */
	public static final int torviria_blank_bottom_button_marginb_rom13_5 = 0x7f0a04e3;
	public static final int torviria_blank_bottom_button_margint_rom13_5 = 0x7f0a04e4;
	public static final int torviria_blank_bottom_button_min_height_rom13_5 = 0x7f0a04e5;
	public static final int torviria_blank_bottom_button_min_height_rom16_0 = 0x7f0a04e6;
	public static final int torviria_blank_bottom_button_min_width_rom13_5 = 0x7f0a04e7;
	public static final int torviria_blank_bottom_button_min_width_rom16_0 = 0x7f0a04e8;
	/**
	 * The blank_button_ names follow every blank_bottom_ name because "bo" and "bu" differ at
	 * their second letter, where 'o' is below 'u'.
	 */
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
	/**
	 * The center_button entries run from 0x7f0a04f5 to 0x7f0a0500, twelve IDs in all. They are
	 * ordered by property first (height, horizontal_max_width, max_width, min_height, min_width,
	 * width) and by suffix second.
	 */
	public static final int torviria_blank_center_button_height_vos5_0 = 0x7f0a04f5;
	public static final int torviria_blank_center_button_height_vos6_0 = 0x7f0a04f6;
	public static final int torviria_blank_center_button_height_vos7_0 = 0x7f0a04f7;
	public static final int torviria_blank_center_button_horizontal_max_width_rom13_5 = 0x7f0a04f8;
	public static final int torviria_blank_center_button_horizontal_max_width_vos6_0 = 0x7f0a04f9;
	public static final int torviria_blank_center_button_max_width_rom13_5 = 0x7f0a04fa;
	/**
	 * vos_7_0 sorts after rom13_5 on its first letter, 'v' against 'r', so the extra underscore in
	 * this suffix does not affect where the name lands.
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
	 * os_6_0 comes ahead of vos6_0 and vos7_0 because 'o' is below 'v'. These three second_button
	 * entries take 0x7f0a0507 to 0x7f0a0509.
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
	 * The button_ entries start here at 0x7f0a0512, entry index 1298, after every blank_ entry,
	 * because "bl" sorts before "bu".
	 */
	public static final int torviria_button_fab_icon_size_rom15_0 = 0x7f0a0512;
	public static final int torviria_button_fab_icon_size_rom16_0 = 0x7f0a0513;
	public static final int torviria_button_fab_size_rom15_0 = 0x7f0a0514;
	public static final int torviria_button_fab_size_rom16_0 = 0x7f0a0515;
	public static final int torviria_button_fading_edge_length_rom15_0 = 0x7f0a0516;
	/**
	 * A bare name sorts before the same name with any suffix added. For example,
	 * "torviria_button_l_min_height" (0x7f0a0517) comes just before
	 * "torviria_button_l_min_height_4_pad" (0x7f0a0518).
	 */
	public static final int torviria_button_l_min_height = 0x7f0a0517;
	public static final int torviria_button_l_min_height_4_pad = 0x7f0a0518;
	public static final int torviria_button_l_radius_rom15_0 = 0x7f0a0519;
	public static final int torviria_button_l_xl_down_padding_top_bottom = 0x7f0a051a;
	public static final int torviria_button_l_xl_padding_top_bottom = 0x7f0a051b;
	public static final int torviria_button_l_xl_padding_top_bottom_4_pad = 0x7f0a051c;
	public static final int torviria_button_l_xl_text_size = 0x7f0a051d;
	public static final int torviria_button_l_xl_text_size_4_pad = 0x7f0a051e;
	/**
	 * The button_m_ entries follow every button_l_ entry since 'l' is below 'm'. Within them,
	 * m_l_xl_min_text_size precedes m_radius because 'l' is below 'r'.
	 */
	public static final int torviria_button_m_l_xl_min_text_size_rom15_0 = 0x7f0a051f;
	public static final int torviria_button_m_l_xl_row_min_text_size_rom15_0 = 0x7f0a0520;
	public static final int torviria_button_m_radius_rom15_0 = 0x7f0a0521;
	public static final int torviria_button_m_stroke_width_rom13_5 = 0x7f0a0522;
	public static final int torviria_button_m_stroke_width_rom16_0 = 0x7f0a0523;
	public static final int torviria_button_m_text_size = 0x7f0a0524;
	/**
	 * button_min_sub_text_size follows button_m_text_size even though both begin with "button_m".
	 * The next characters are '_' (0x5F) and 'i' (0x69), and '_' is the lower of the two.
	 */
	public static final int torviria_button_min_sub_text_size_rom15_0 = 0x7f0a0525;
	public static final int torviria_button_radius_rom13_0 = 0x7f0a0526;
	public static final int torviria_button_s_min_text_size_rom15_0 = 0x7f0a0527;
	public static final int torviria_button_s_radius_rom15_0 = 0x7f0a0528;
	public static final int torviria_button_s_row_min_text_size_rom15_0 = 0x7f0a0529;
	public static final int torviria_button_s_text_size = 0x7f0a052a;
	/**
	 * The button_state_ entries follow button_s_text_size for the same reason: after "button_s",
	 * '_' is below 't'.
	 */
	public static final int torviria_button_state_fillet_rom15_0 = 0x7f0a052b;
	public static final int torviria_button_state_padding_bottom_rom13_5 = 0x7f0a052c;
	public static final int torviria_button_state_padding_bottom_rom16_0 = 0x7f0a052d;
	public static final int torviria_button_state_padding_top_rom13_5 = 0x7f0a052e;
	public static final int torviria_button_state_padding_top_rom16_0 = 0x7f0a052f;
	public static final int torviria_button_state_single_fillet_rom15_0 = 0x7f0a0530;
	public static final int torviria_button_stroke_end_width_rom13_0 = 0x7f0a0531;
	public static final int torviria_button_stroke_fillet_rom13_0 = 0x7f0a0532;
	public static final int torviria_button_stroke_radius_rom13_0 = 0x7f0a0533;
	public static final int torviria_button_stroke_width_rom13_0 = 0x7f0a0534;
	public static final int torviria_button_sub_text_size_rom15_0 = 0x7f0a0535;
	/**
	 * The _4_pad variant precedes the rom13_0 and rom15_0 variants because the digit '4' (0x34) is
	 * below every letter.
	 */
	public static final int torviria_button_xl_min_height_4_pad = 0x7f0a0536;
	public static final int torviria_button_xl_min_height_rom13_0 = 0x7f0a0537;
	public static final int torviria_button_xl_min_height_rom15_0 = 0x7f0a0538;
	public static final int torviria_button_xl_min_height_text_rom13_0 = 0x7f0a0539;
	/**
	 * dialog_500dp sorts first among the dialog_ entries because '5' is below 'b'. It sits at
	 * 0x7f0a053a, entry index 1338.
	 */
	public static final int torviria_dialog_500dp = 0x7f0a053a;
	public static final int torviria_dialog_bounds_height = 0x7f0a053b;
	public static final int torviria_dialog_bounds_height_4_fold = 0x7f0a053c;
	public static final int torviria_dialog_button_divider_height = 0x7f0a053d;
	public static final int torviria_dialog_button_divider_height_fos = 0x7f0a053e;
	public static final int torviria_dialog_button_gutter_fos15 = 0x7f0a053f;
	public static final int torviria_dialog_button_mark_stroke_width = 0x7f0a0540;
	/**
	 * mark_stroke_width has _4_flip and _4_fold variants but no _4_pad entry here, so its group
	 * spans three IDs, 0x7f0a0540 to 0x7f0a0542.
	 */
	public static final int torviria_dialog_button_mark_stroke_width_4_flip = 0x7f0a0541;
	public static final int torviria_dialog_button_mark_stroke_width_4_fold = 0x7f0a0542;
	public static final int torviria_dialog_button_max_width_fos15 = 0x7f0a0543;
	/**
	 * The four button_min_height entries show the usual order of variants: the plain name at
	 * 0x7f0a0544, then _4_flip (0x7f0a0545), _4_fold (0x7f0a0546) and _4_pad (0x7f0a0547). This
	 * order holds because 'l' is below 'o' and 'f' is below 'p'.
	 */
	public static final int torviria_dialog_button_min_height = 0x7f0a0544;
	public static final int torviria_dialog_button_min_height_4_flip = 0x7f0a0545;
	public static final int torviria_dialog_button_min_height_4_fold = 0x7f0a0546;
	public static final int torviria_dialog_button_min_height_4_pad = 0x7f0a0547;
	/**
	 * min_height_mark comes after min_height_4_pad because '4' is below 'm'. The mark entries then
	 * repeat the same four-step variant order, from 0x7f0a0548 to 0x7f0a054b.
	 */
	public static final int torviria_dialog_button_min_height_mark = 0x7f0a0548;
	public static final int torviria_dialog_button_min_height_mark_4_flip = 0x7f0a0549;
	public static final int torviria_dialog_button_min_height_mark_4_fold = 0x7f0a054a;
	public static final int torviria_dialog_button_min_height_mark_4_pad = 0x7f0a054b;
	public static final int torviria_dialog_button_min_width = 0x7f0a054c;
	public static final int torviria_dialog_button_min_width_4_flip = 0x7f0a054d;
	public static final int torviria_dialog_button_min_width_4_fold = 0x7f0a054e;
	public static final int torviria_dialog_button_min_width_4_pad = 0x7f0a054f;
	/**
	 * min_width_m and min_width_m_vos follow the four min_width entries. min_width_vos comes last
	 * because 'm' is below 'v'.
	 */
	public static final int torviria_dialog_button_min_width_m = 0x7f0a0550;
	public static final int torviria_dialog_button_min_width_m_vos = 0x7f0a0551;
	public static final int torviria_dialog_button_min_width_vos = 0x7f0a0552;
	public static final int torviria_dialog_button_panel_bottom_margin = 0x7f0a0553;
	public static final int torviria_dialog_button_panel_bottom_margin_4_flip = 0x7f0a0554;
	public static final int torviria_dialog_button_panel_bottom_margin_4_fold = 0x7f0a0555;
	public static final int torviria_dialog_button_panel_bottom_margin_4_pad = 0x7f0a0556;
	public static final int torviria_dialog_button_panel_margin = 0x7f0a0557;
	public static final int torviria_dialog_button_panel_margin_4_flip = 0x7f0a0558;
	public static final int torviria_dialog_button_panel_margin_4_fold = 0x7f0a0559;
	public static final int torviria_dialog_button_panel_margin_4_pad = 0x7f0a055a;
	public static final int torviria_dialog_button_panel_top_margin = 0x7f0a055b;
	public static final int torviria_dialog_button_panel_top_margin_4_flip = 0x7f0a055c;
	public static final int torviria_dialog_button_panel_top_margin_4_fold = 0x7f0a055d;
	public static final int torviria_dialog_button_panel_top_margin_4_pad = 0x7f0a055e;
	/**
	 * The for_list names follow the four top_margin entries because '4' is below 'f'. From here
	 * the panel entries come in blocks of four, each starting four above the one before: for_list
	 * at 0x7f0a055f, for_list_mark at 0x7f0a0563 and for_mark at 0x7f0a0567.
	 */
	public static final int torviria_dialog_button_panel_top_margin_for_list = 0x7f0a055f;
	public static final int torviria_dialog_button_panel_top_margin_for_list_4_flip = 0x7f0a0560;
	public static final int torviria_dialog_button_panel_top_margin_for_list_4_fold = 0x7f0a0561;
	public static final int torviria_dialog_button_panel_top_margin_for_list_4_pad = 0x7f0a0562;
	public static final int torviria_dialog_button_panel_top_margin_for_list_mark = 0x7f0a0563;
	public static final int torviria_dialog_button_panel_top_margin_for_list_mark_4_flip = 0x7f0a0564;
	public static final int torviria_dialog_button_panel_top_margin_for_list_mark_4_fold = 0x7f0a0565;
	public static final int torviria_dialog_button_panel_top_margin_for_list_mark_4_pad = 0x7f0a0566;
	public static final int torviria_dialog_button_panel_top_margin_for_mark = 0x7f0a0567;
	public static final int torviria_dialog_button_panel_top_margin_for_mark_4_flip = 0x7f0a0568;
	public static final int torviria_dialog_button_panel_top_margin_for_mark_4_fold = 0x7f0a0569;
	public static final int torviria_dialog_button_panel_top_margin_for_mark_4_pad = 0x7f0a056a;
	/**
	 * The top_stub names follow every top_margin name because 'm' is below 's'. The stub blocks
	 * match the margin blocks in order and size, and each starts exactly 0x10 above its margin
	 * counterpart, for example 0x7f0a055b and 0x7f0a056b.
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
	 * The has_icon and no_message blocks add two more four-entry groups after for_mark, starting
	 * at 0x7f0a057b and 0x7f0a057f.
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
	 * button_text_size follows the button_panel_ names because 'p' is below 't'. button_two_line
	 * follows it because 'e' is below 'w'.
	 */
	public static final int torviria_dialog_button_text_size = 0x7f0a0583;
	public static final int torviria_dialog_button_text_size_4_flip = 0x7f0a0584;
	public static final int torviria_dialog_button_text_size_4_fold = 0x7f0a0585;
	public static final int torviria_dialog_button_text_size_4_pad = 0x7f0a0586;
	public static final int torviria_dialog_button_two_line_min_width_fos15 = 0x7f0a0587;
	/**
	 * The buttonbar_ names sort after every button_ name: after "button", '_' (0x5F) is below 'b'
	 * (0x62).
	 */
	public static final int torviria_dialog_buttonbar_divider_height = 0x7f0a0588;
	public static final int torviria_dialog_buttonbar_divider_height_4_flip = 0x7f0a0589;
	public static final int torviria_dialog_buttonbar_divider_height_4_fold = 0x7f0a058a;
	public static final int torviria_dialog_buttonbar_divider_height_4_pad = 0x7f0a058b;
	public static final int torviria_dialog_buttonbar_divider_height_for_mark = 0x7f0a058c;
	public static final int torviria_dialog_buttonbar_divider_height_for_mark_4_flip = 0x7f0a058d;
	public static final int torviria_dialog_buttonbar_divider_height_for_mark_4_fold = 0x7f0a058e;
	public static final int torviria_dialog_buttonbar_divider_height_for_mark_4_pad = 0x7f0a058f;
	public static final int torviria_dialog_center_content_padding_bottom = 0x7f0a0590;
	public static final int torviria_dialog_center_content_padding_bottom_4_flip = 0x7f0a0591;
	public static final int torviria_dialog_center_content_padding_bottom_4_fold = 0x7f0a0592;
	public static final int torviria_dialog_center_content_padding_bottom_4_pad = 0x7f0a0593;
	public static final int torviria_dialog_center_content_padding_bottom_no_button = 0x7f0a0594;
	public static final int torviria_dialog_center_content_padding_bottom_no_button_4_flip = 0x7f0a0595;
	public static final int torviria_dialog_center_content_padding_bottom_no_button_4_fold = 0x7f0a0596;
	public static final int torviria_dialog_center_content_padding_bottom_no_button_4_pad = 0x7f0a0597;
	/**
	 * The scrollable name has only _4_fold and _4_pad variants, so its group takes three IDs,
	 * 0x7f0a0598 to 0x7f0a059a.
	 */
	public static final int torviria_dialog_center_content_padding_bottom_scrollable = 0x7f0a0598;
	public static final int torviria_dialog_center_content_padding_bottom_scrollable_4_fold = 0x7f0a0599;
	public static final int torviria_dialog_center_content_padding_bottom_scrollable_4_pad = 0x7f0a059a;
	/**
	 * padding_end also has three entries. Its _4_pad variant, at 0x7f0a059d, is the highest ID in
	 * this file, and 0x059d minus 0x048c plus one gives 274 fields in total.
	 */
	public static final int torviria_dialog_center_content_padding_end = 0x7f0a059b;
	public static final int torviria_dialog_center_content_padding_end_4_fold = 0x7f0a059c;
	public static final int torviria_dialog_center_content_padding_end_4_pad = 0x7f0a059d;
}
