/*
 * Maps names to int IDs of entries in the app's packaged dimension table; the platform's resource
 * lookup takes such an ID and returns the size chosen for the current device configuration. Each
 * value packs three fields: the top byte 0x7f, a type byte 0x0a shared by every constant here, and
 * a 16-bit entry index that rises by one from line to line. There is no state or method; the class
 * only groups constants. Because javac copies static final int constants into each class that
 * reads them, a changed value reaches only callers that are recompiled.
 */
package com.vivo.assistant.superxtaxi;

// Resource IDs of the dimension resources.
public final class R$dimen {
    /**
     * Worked split of this ID: 0x7f0a0485 is 2131361792 plus 0x0485, and 0x0485 = 4*256 + 8*16 + 5
     * = 1157, giving 2131362949 in decimal; since the top byte 0x7f is below 0x80, every ID here
     * stays a positive int.
     */
    public static final int origin_privacy_dialog_B_content_topMargin_rom13_5 = 0x7f0a0485;
    /**
     * Entries follow the character-code order of their names, so the dialog_B_ names come before
     * dialog_checkArea two lines down: uppercase 'B' is 0x42 while lowercase 'c' is 0x63.
     */
    public static final int origin_privacy_dialog_B_privacy_topMargin_rom13_5 = 0x7f0a0486;
    public static final int origin_privacy_dialog_B_privacy_topMargin_vos7_0 = 0x7f0a0487;
    /**
     * Each variant is its own entry, so this rom13_5 name and the vos7_0 name below get separate
     * IDs, 0x0488 and 0x0489; a caller picks a variant by naming its constant, as no field inside
     * the number encodes the suffix.
     */
    public static final int origin_privacy_dialog_checkArea_topMargin_rom13_5 = 0x7f0a0488;
    public static final int origin_privacy_dialog_checkArea_topMargin_vos7_0 = 0x7f0a0489;
    public static final int origin_privacy_dialog_content_bottomMargin_rom13_5 = 0x7f0a048a;
    public static final int origin_privacy_dialog_dialog_radiobutton_margin_start_rom13_5 = 0x7f0a048b;
    public static final int origin_privacy_dialog_dialog_view_margin_rom13_5 = 0x7f0a048c;
    public static final int origin_privacy_dialog_dialog_view_margin_vos7_0 = 0x7f0a048d;
    public static final int origin_privacy_dialog_operation_topMargin_rom13_5 = 0x7f0a048e;
    /**
     * The rom14 name lands after rom13_5 because the strings first differ at the fifth character,
     * '3' (0x33) against '4' (0x34); vos7_0 follows both since 'v' sorts after 'r'.
     */
    public static final int origin_privacy_dialog_operation_topMargin_rom14 = 0x7f0a048f;
    public static final int origin_privacy_dialog_operation_topMargin_vos7_0 = 0x7f0a0490;
    public static final int origin_privacy_dialog_privacy_topMargin_rom13_5 = 0x7f0a0491;
    public static final int origin_privacy_dialog_privacy_topMargin_rom14 = 0x7f0a0492;
    public static final int origin_privacy_dialog_scroller_topMargin_rom13_5 = 0x7f0a0493;
    /**
     * The retain_dialog names sort after every dialog_ name because "privacy_r" is above
     * "privacy_d" at its last character, which is why they start at 0x0494 right after the
     * scroller entry.
     */
    public static final int origin_privacy_retain_dialog_funcitem_endMargin_rom13_5 = 0x7f0a0494;
    public static final int origin_privacy_retain_dialog_funcitem_innerPaddind_rom13_5 = 0x7f0a0495;
    public static final int origin_privacy_retain_dialog_state_bottomMargin_rom13_5 = 0x7f0a0496;
    public static final int origin_privacy_retain_dialog_state_topMargin_rom13_5 = 0x7f0a0497;
    public static final int origin_privacy_retain_dialog_title_bottomMargin_rom13_5 = 0x7f0a0498;
    public static final int origin_privacy_retain_dialog_title_topMargin_rom13_5 = 0x7f0a0499;
    public static final int origin_privacy_view_appContent_topmargin_rom13_5 = 0x7f0a049a;
    /**
     * Three text-size variants sit in a row at 0x049b, 0x049c and 0x049d; their order rom13_5,
     * vos5_0, vos7_0 comes from 'r' sorting before 'v' and then '5' before '7'.
     */
    public static final int origin_privacy_view_appName_text_size_rom13_5 = 0x7f0a049b;
    public static final int origin_privacy_view_appName_text_size_vos5_0 = 0x7f0a049c;
    public static final int origin_privacy_view_appName_text_size_vos7_0 = 0x7f0a049d;
    public static final int origin_privacy_view_appName_topMargin_rom13_5 = 0x7f0a049e;
    public static final int origin_privacy_view_appName_topMargin_vos7_0 = 0x7f0a049f;
    public static final int origin_privacy_view_appSlogan_text_size_rom13_5 = 0x7f0a04a0;
    public static final int origin_privacy_view_appSlogan_text_size_vos7_0 = 0x7f0a04a1;
    /**
     * appSlogan precedes app_icon because, right after "app", 'S' (0x53) is below '_' (0x5F).
     */
    public static final int origin_privacy_view_appSlogan_topMargin_rom14_0 = 0x7f0a04a2;
    public static final int origin_privacy_view_app_icon_size_rom13_5 = 0x7f0a04a3;
    public static final int origin_privacy_view_app_icon_size_vos7_0 = 0x7f0a04a4;
    /**
     * For the same reason the buttonView names come before every button_ name: 'V' is 0x56 and '_'
     * is 0x5F, so the three buttonView IDs 0x04a5 to 0x04a7 sit ahead of 0x04a8.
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
     * Names that differ in the case of a letter are different entries: bottomMargin_vos7_0 at
     * 0x04ac sorts before bottommargin_task here since 'M' is 0x4D and 'm' is 0x6D, so a caller
     * must match case exactly.
     */
    public static final int origin_privacy_view_button_bottommargin_task_topoffset_os6_0 = 0x7f0a04ad;
    public static final int origin_privacy_view_button_bottommargin_task_topoffset_vos7_0 = 0x7f0a04ae;
    public static final int origin_privacy_view_button_minHeight_pad_rom13_5 = 0x7f0a04af;
    public static final int origin_privacy_view_button_minHeight_rom13_5 = 0x7f0a04b0;
    public static final int origin_privacy_view_button_minHeight_vos7_0 = 0x7f0a04b1;
    /**
     * Among the button_space names the longest one comes first: after "space_pad_" the next
     * characters 'l' and 'r' decide, and 'l' is lower.
     */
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
     * content_margin_rom13_5 at 0x04bb precedes the start_end group because 'r' sorts below 's';
     * inside the group the first_, landscape_one_third and second_ names follow one another by
     * 'f', 'l', 's', and each pair lists landscape before portrait.
     */
    public static final int origin_privacy_view_content_margin_start_end_pad_first_landscape = 0x7f0a04bc;
    public static final int origin_privacy_view_content_margin_start_end_pad_first_portrait = 0x7f0a04bd;
    public static final int origin_privacy_view_content_margin_start_end_pad_landscape_one_third_rom13_5 = 0x7f0a04be;
    public static final int origin_privacy_view_content_margin_start_end_pad_second_landscape = 0x7f0a04bf;
    public static final int origin_privacy_view_content_margin_start_end_pad_second_portrait = 0x7f0a04c0;
    /**
     * Four pad-specific top margins take 0x04c1 to 0x04c4; pad_landscape and pad_portrait sort
     * ahead of the pad_split names because 'l' and 'p' are below 's'.
     */
    public static final int origin_privacy_view_content_topMargin_pad_landscape_rom13_5 = 0x7f0a04c1;
    public static final int origin_privacy_view_content_topMargin_pad_portrait_rom13_5 = 0x7f0a04c2;
    public static final int origin_privacy_view_content_topMargin_pad_split_landscape_rom13_5 = 0x7f0a04c3;
    public static final int origin_privacy_view_content_topMargin_pad_split_portrait_rom13_5 = 0x7f0a04c4;
    public static final int origin_privacy_view_content_topMargin_rom13_5 = 0x7f0a04c5;
    public static final int origin_privacy_view_content_topMargin_vos7_0 = 0x7f0a04c6;
    public static final int origin_privacy_view_content_topMargin_with_operation_area_vos7_0 = 0x7f0a04c7;
    /**
     * The unfoldable_split entry follows topMargin_with_operation_area_vos7_0 only because 'u'
     * (0x75) is above 't' (0x74); the order carries no grouping by purpose.
     */
    public static final int origin_privacy_view_content_unfoldable_split_topMargin_rom13_5 = 0x7f0a04c8;
    public static final int origin_privacy_view_content_width_pad_rom13_5 = 0x7f0a04c9;
    public static final int origin_privacy_view_operationArea_topmargin_rom13_5 = 0x7f0a04ca;
    public static final int origin_privacy_view_operation_topMargin_rom13_5 = 0x7f0a04cb;
    public static final int origin_privacy_view_operation_topMargin_vos7_0 = 0x7f0a04cc;
    public static final int origin_privacy_view_privacy_topMargin_rom13_5 = 0x7f0a04cd;
    /**
     * private_state sorts after privacy_topMargin since at the sixth letter 'c' (0x63) is lower
     * than 't' (0x74).
     */
    public static final int origin_privacy_view_private_state_text_size_rom13_5 = 0x7f0a04ce;
    public static final int origin_privacy_view_scrollView_bottommargin_rom13_5 = 0x7f0a04cf;
    public static final int origin_privacy_view_scroll_content_topMargin_rom13_5 = 0x7f0a04d0;
    public static final int origin_privacy_view_scroll_content_unfoldable_split_topMargin_rom13_5 = 0x7f0a04d1;
    /**
     * The size numbers in these names come out in numeric order only because each has two digits,
     * and ties break on the unit: 16_dp at 0x04d5 precedes 16_sp at 0x04d6 since 'd' is below 's'.
     */
    public static final int origin_privacy_view_text_size_11_sp_rom13_5 = 0x7f0a04d2;
    public static final int origin_privacy_view_text_size_12_sp_rom13_5 = 0x7f0a04d3;
    public static final int origin_privacy_view_text_size_15_sp_rom13_5 = 0x7f0a04d4;
    public static final int origin_privacy_view_text_size_16_dp_rom13_5 = 0x7f0a04d5;
    public static final int origin_privacy_view_text_size_16_sp_rom13_5 = 0x7f0a04d6;
    /**
     * Last entry of the origin_privacy group: 0x04d7 - 0x0485 = 0x52 = 82, so the group holds 83
     * consecutive IDs.
     */
    public static final int origin_privacy_view_text_size_24_sp_rom13_5 = 0x7f0a04d7;
    /**
     * The torviria group follows origin_privacy with no break in numbering: 0x04d7 is followed by
     * 0x04d8. All dimension entries share one index sequence. The origin_ names come first because
     * '_' (0x5F) sorts before 'u' (0x75) at the seventh character.
     */
    public static final int torviria_banner_indicator_height = 0x7f0a04d8;
    /**
     * The torviria entries here run from 0x04d8 to 0x0592, that is 0x0592 - 0x04d8 + 1 = 187 IDs;
     * banner names come first because "banner" is below "blank" at 'a' against 'l'.
     */
    public static final int torviria_banner_indicator_padding_start_end = 0x7f0a04d9;
    public static final int torviria_banner_indicator_padding_top_bottom = 0x7f0a04da;
    public static final int torviria_banner_indicator_radius = 0x7f0a04db;
    public static final int torviria_banner_indicator_spacing = 0x7f0a04dc;
    /**
     * Variant counts differ from name to name: assist_text_margin_top has two IDs while
     * assist_text_size has three, so the set of suffixes for one setting can't be inferred from a
     * sibling.
     */
    public static final int torviria_blank_assist_text_margin_top_rom13_5 = 0x7f0a04dd;
    public static final int torviria_blank_assist_text_margin_top_vos6_0 = 0x7f0a04de;
    public static final int torviria_blank_assist_text_size_rom13_5 = 0x7f0a04df;
    public static final int torviria_blank_assist_text_size_vos6_0 = 0x7f0a04e0;
    public static final int torviria_blank_assist_text_size_vos7_0 = 0x7f0a04e1;
    public static final int torviria_blank_bottom_button_corner_rom13_5 = 0x7f0a04e2;
    public static final int torviria_blank_bottom_button_marginb_rom13_5 = 0x7f0a04e3;
    public static final int torviria_blank_bottom_button_margint_rom13_5 = 0x7f0a04e4;
    public static final int torviria_blank_bottom_button_min_height_rom13_5 = 0x7f0a04e5;
    /**
     * rom16_0 sorts after rom13_5 at the fifth character ('6' above '3'), so each min_height and
     * min_width pair sits as rom13_5 then rom16_0 on adjacent IDs.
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
    /**
     * center_button height and width come only in vos5_0, vos6_0 and vos7_0 forms, while
     * min_height and min_width come only as rom13_5, so these sets share no suffix.
     */
    public static final int torviria_blank_center_button_height_vos5_0 = 0x7f0a04f5;
    public static final int torviria_blank_center_button_height_vos6_0 = 0x7f0a04f6;
    public static final int torviria_blank_center_button_height_vos7_0 = 0x7f0a04f7;
    public static final int torviria_blank_center_button_horizontal_max_width_rom13_5 = 0x7f0a04f8;
    public static final int torviria_blank_center_button_horizontal_max_width_vos6_0 = 0x7f0a04f9;
    public static final int torviria_blank_center_button_max_width_rom13_5 = 0x7f0a04fa;
    /**
     * This name is spelled vos_7_0 and callers must use that exact form; it sorts after the
     * rom13_5 line above since 'v' follows 'r'.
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
     * os_6_0 sorts before vos6_0 and vos7_0 since 'o' is below 'v', placing the three
     * second_button margins at 0x0507 to 0x0509.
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
     * fab icon size and fab size each come as a rom15_0 and rom16_0 pair, four IDs 0x0512 to
     * 0x0515, with fab_icon ahead of fab_size since 'i' is below 's'.
     */
    public static final int torviria_button_fab_icon_size_rom15_0 = 0x7f0a0512;
    public static final int torviria_button_fab_icon_size_rom16_0 = 0x7f0a0513;
    public static final int torviria_button_fab_size_rom15_0 = 0x7f0a0514;
    public static final int torviria_button_fab_size_rom16_0 = 0x7f0a0515;
    public static final int torviria_button_fading_edge_length_rom15_0 = 0x7f0a0516;
    /**
     * A name that is a prefix of another sorts first, so button_l_min_height at 0x0517 precedes
     * its _4_pad form at 0x0518.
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
     * button_m_l_xl_min_text_size sorts before button_m_radius because after "button_m_" 'l' is
     * below 'r'; the two m_l_xl lines occupy 0x051f and 0x0520.
     */
    public static final int torviria_button_m_l_xl_min_text_size_rom15_0 = 0x7f0a051f;
    public static final int torviria_button_m_l_xl_row_min_text_size_rom15_0 = 0x7f0a0520;
    public static final int torviria_button_m_radius_rom15_0 = 0x7f0a0521;
    public static final int torviria_button_m_stroke_width_rom13_5 = 0x7f0a0522;
    public static final int torviria_button_m_stroke_width_rom16_0 = 0x7f0a0523;
    public static final int torviria_button_m_text_size = 0x7f0a0524;
    /**
     * button_min_sub_text_size comes after every button_m_ name because after "button_m" the
     * character '_' (0x5F) is below 'i' (0x69).
     */
    public static final int torviria_button_min_sub_text_size_rom15_0 = 0x7f0a0525;
    public static final int torviria_button_radius_rom13_0 = 0x7f0a0526;
    public static final int torviria_button_s_min_text_size_rom15_0 = 0x7f0a0527;
    public static final int torviria_button_s_radius_rom15_0 = 0x7f0a0528;
    public static final int torviria_button_s_row_min_text_size_rom15_0 = 0x7f0a0529;
    public static final int torviria_button_s_text_size = 0x7f0a052a;
    /**
     * The state_ names follow the s_ names for the same reason, '_' at 0x5F being below 't' at
     * 0x74; the state_ group runs from 0x052b to 0x0530.
     */
    public static final int torviria_button_state_fillet_rom15_0 = 0x7f0a052b;
    public static final int torviria_button_state_padding_bottom_rom13_5 = 0x7f0a052c;
    public static final int torviria_button_state_padding_bottom_rom16_0 = 0x7f0a052d;
    public static final int torviria_button_state_padding_top_rom13_5 = 0x7f0a052e;
    public static final int torviria_button_state_padding_top_rom16_0 = 0x7f0a052f;
    public static final int torviria_button_state_single_fillet_rom15_0 = 0x7f0a0530;
    /**
     * The stroke entries carry only rom13_0, four IDs 0x0531 to 0x0534 ordered end_width, fillet,
     * radius, width by their first letters e, f, r, w.
     */
    public static final int torviria_button_stroke_end_width_rom13_0 = 0x7f0a0531;
    public static final int torviria_button_stroke_fillet_rom13_0 = 0x7f0a0532;
    public static final int torviria_button_stroke_radius_rom13_0 = 0x7f0a0533;
    public static final int torviria_button_stroke_width_rom13_0 = 0x7f0a0534;
    public static final int torviria_button_sub_text_size_rom15_0 = 0x7f0a0535;
    /**
     * button_xl_min_height_4_pad sorts before its rom13_0 and rom15_0 siblings because the digit
     * '4' (0x34) is below 'r'; the text_rom13_0 name lands last since 't' is above 'r'.
     */
    public static final int torviria_button_xl_min_height_4_pad = 0x7f0a0536;
    public static final int torviria_button_xl_min_height_rom13_0 = 0x7f0a0537;
    public static final int torviria_button_xl_min_height_rom15_0 = 0x7f0a0538;
    public static final int torviria_button_xl_min_height_text_rom13_0 = 0x7f0a0539;
    /**
     * dialog_500dp is the first dialog_ entry, 0x053a, because a digit sorts below every letter;
     * the number in its name is part of the name only, while the size it resolves to is kept in
     * the resource table.
     */
    public static final int torviria_dialog_500dp = 0x7f0a053a;
    public static final int torviria_dialog_bounds_height = 0x7f0a053b;
    /**
     * The bounds_height pair has only a base and a _4_fold form, unlike the four-way sets that
     * begin at button_min_height.
     */
    public static final int torviria_dialog_bounds_height_4_fold = 0x7f0a053c;
    public static final int torviria_dialog_button_divider_height = 0x7f0a053d;
    public static final int torviria_dialog_button_divider_height_fos = 0x7f0a053e;
    /**
     * Names ending in fos15 occur singly: gutter, max_width and two_line_min_width each have one
     * ID with no other suffix forms.
     */
    public static final int torviria_dialog_button_gutter_fos15 = 0x7f0a053f;
    /**
     * mark_stroke_width has a base, _4_flip and _4_fold form but no _4_pad, so it takes three IDs,
     * 0x0540 to 0x0542.
     */
    public static final int torviria_dialog_button_mark_stroke_width = 0x7f0a0540;
    public static final int torviria_dialog_button_mark_stroke_width_4_flip = 0x7f0a0541;
    public static final int torviria_dialog_button_mark_stroke_width_4_fold = 0x7f0a0542;
    public static final int torviria_dialog_button_max_width_fos15 = 0x7f0a0543;
    /**
     * From here most settings come as four adjacent IDs in the order base, _4_flip, _4_fold,
     * _4_pad; for min_height that is 0x0544 to 0x0547. The base sorts first as a prefix of the
     * others, flip precedes fold since 'l' is below 'o', and fold precedes pad since 'f' is below
     * 'p'.
     */
    public static final int torviria_dialog_button_min_height = 0x7f0a0544;
    public static final int torviria_dialog_button_min_height_4_flip = 0x7f0a0545;
    public static final int torviria_dialog_button_min_height_4_fold = 0x7f0a0546;
    public static final int torviria_dialog_button_min_height_4_pad = 0x7f0a0547;
    /**
     * min_height_mark forms its own set of four, 0x0548 to 0x054b, placed after min_height_4_pad
     * because '4' is below 'm'.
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
     * min_width_m, min_width_m_vos and min_width_vos break the four-way pattern with one ID each,
     * so the distance from a base ID to a variant is not fixed across the table; each constant has
     * to be referenced by name, not reached by adding an offset.
     */
    public static final int torviria_dialog_button_min_width_m = 0x7f0a0550;
    public static final int torviria_dialog_button_min_width_m_vos = 0x7f0a0551;
    public static final int torviria_dialog_button_min_width_vos = 0x7f0a0552;
    /**
     * bottom_margin takes the four IDs 0x0553 to 0x0556, and the plain panel_margin set follows at
     * 0x0557 to 0x055a.
     */
    public static final int torviria_dialog_button_panel_bottom_margin = 0x7f0a0553;
    public static final int torviria_dialog_button_panel_bottom_margin_4_flip = 0x7f0a0554;
    public static final int torviria_dialog_button_panel_bottom_margin_4_fold = 0x7f0a0555;
    public static final int torviria_dialog_button_panel_bottom_margin_4_pad = 0x7f0a0556;
    public static final int torviria_dialog_button_panel_margin = 0x7f0a0557;
    public static final int torviria_dialog_button_panel_margin_4_flip = 0x7f0a0558;
    public static final int torviria_dialog_button_panel_margin_4_fold = 0x7f0a0559;
    public static final int torviria_dialog_button_panel_margin_4_pad = 0x7f0a055a;
    /**
     * top_margin splits into plain, for_list, for_list_mark and for_mark sets of four, 16 IDs from
     * 0x055b to 0x056a; for_list precedes for_mark since 'l' is below 'm'.
     */
    public static final int torviria_dialog_button_panel_top_margin = 0x7f0a055b;
    public static final int torviria_dialog_button_panel_top_margin_4_flip = 0x7f0a055c;
    public static final int torviria_dialog_button_panel_top_margin_4_fold = 0x7f0a055d;
    public static final int torviria_dialog_button_panel_top_margin_4_pad = 0x7f0a055e;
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
     * top_stub repeats the top_margin sets and adds has_icon and no_message, giving 24 IDs from
     * 0x056b to 0x0582; has_icon follows for_mark because 'h' is above 'f'.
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
    public static final int torviria_dialog_button_panel_top_stub_has_icon = 0x7f0a057b;
    public static final int torviria_dialog_button_panel_top_stub_has_icon_4_flip = 0x7f0a057c;
    public static final int torviria_dialog_button_panel_top_stub_has_icon_4_fold = 0x7f0a057d;
    public static final int torviria_dialog_button_panel_top_stub_has_icon_4_pad = 0x7f0a057e;
    public static final int torviria_dialog_button_panel_top_stub_no_message = 0x7f0a057f;
    public static final int torviria_dialog_button_panel_top_stub_no_message_4_flip = 0x7f0a0580;
    public static final int torviria_dialog_button_panel_top_stub_no_message_4_fold = 0x7f0a0581;
    public static final int torviria_dialog_button_panel_top_stub_no_message_4_pad = 0x7f0a0582;
    /**
     * button_text_size moves past every panel name since 't' is above 'p', again as four IDs,
     * 0x0583 to 0x0586.
     */
    public static final int torviria_dialog_button_text_size = 0x7f0a0583;
    public static final int torviria_dialog_button_text_size_4_flip = 0x7f0a0584;
    public static final int torviria_dialog_button_text_size_4_fold = 0x7f0a0585;
    public static final int torviria_dialog_button_text_size_4_pad = 0x7f0a0586;
    public static final int torviria_dialog_button_two_line_min_width_fos15 = 0x7f0a0587;
    /**
     * buttonbar_ names follow all button_ names because '_' (0x5F) is below 'b' (0x62);
     * divider_height and its for_mark form fill 0x0588 to 0x058f.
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
     * center_content_padding_bottom sorts after the buttonbar names because 'c' is above 'b'; its
     * base, _4_flip and _4_fold forms take 0x0590 to 0x0592.
     */
    public static final int torviria_dialog_center_content_padding_bottom = 0x7f0a0590;
    public static final int torviria_dialog_center_content_padding_bottom_4_flip = 0x7f0a0591;
    /**
     * Highest index here: 0x0592 = 5*256 + 9*16 + 2 = 1426, so the full ID is 2131361792 + 1426 =
     * 2131363218.
     */
    public static final int torviria_dialog_center_content_padding_bottom_4_fold = 0x7f0a0592;
}
