/*
 * Holds the app's dimension resource IDs as public static final int constants, one per named
 * dimension, grouped by widget under short section labels. The class has no methods and no state
 * beyond these numbers. The numbers increase in the alphabetical order of the field names, not in
 * the order the blocks appear in the file. Every value starts with 0x7f0a, and no two fields share
 * a value. Because every field is a compile-time constant, other classes hold copies of the
 * numbers rather than references to this class.
 */
package com.vivo.assistant.devdatasync;

public final class R$dimen {

    /**
     * Both vclickdrawable IDs, 0x7f0a07f7 and 0x7f0a07f8, fall inside the run that later blocks
     * share: 0x7f0a07f6 is the last vcheckbox ID and 0x7f0a07f9 is the first vcomponents ID, so
     * sorting by value gives the same order as sorting by name.
     */
    public static final int torviria_vclickdrawable_bluetooth_radius=0x7f0a07f7;
    /**
     * Each field is only a lookup key. An Android Resources call such as getDimensionPixelSize
     * turns the ID into a length, and for an ID that has no entry in the app's resource table that
     * call throws Resources.NotFoundException.
     */
    public static final int torviria_vclickdrawable_radius=0x7f0a07f8;

    //横线
    public static final int torviria_vdividerline_height_fold_rom13_0=0x7f0a083e;
    /**
     * The vdividerline block continues at 0x7f0a083e, one above 0x7f0a083d, which is the last
     * vcoordinatorlayout ID at the end of the class. These four names differ only in the fold/pad
     * and rom13_0/rom15_0 parts, and each is a separate ID; nothing in this class picks one of
     * them.
     */
    public static final int torviria_vdividerline_height_fold_rom15_0=0x7f0a083f;
    public static final int torviria_vdividerline_height_pad_rom13_0=0x7f0a0840;
    public static final int torviria_vdividerline_height_pad_rom15_0=0x7f0a0841;
    //edittext
    public static final int torviria_vedittext_bg_stroke_bottomline_height_5dp_paddingbottom_rom13_5=0x7f0a0842;
    /**
     * The edittext IDs run without a gap from 0x7f0a0842 to 0x7f0a085d, starting right after the
     * last vdividerline ID, 0x7f0a0841. 0x7f0a085d is the top of a run that begins at 0x7f0a07e9
     * with the vbannertip block.
     */
    public static final int torviria_vedittext_bg_stroke_bottomline_height_5dp_rom13_5=0x7f0a0843;
    public static final int torviria_vedittext_bg_stroke_bottomline_height_rom13_5=0x7f0a0844;
    public static final int torviria_vedittext_bg_stroke_bottomline_height_rom15_0=0x7f0a0845;
    public static final int torviria_vedittext_bg_stroke_bottomline_paddingbottom_rom13_5=0x7f0a0846;
    public static final int torviria_vedittext_bg_stroke_round_height_0dp_rom13_5=0x7f0a0847;
    public static final int torviria_vedittext_bg_stroke_round_height_rom13_5=0x7f0a0848;
    public static final int torviria_vedittext_bg_stroke_round_height_rom15_0=0x7f0a0849;
    public static final int torviria_vedittext_bg_tablet_stroke_bottomline_paddingbottom_rom13_5=0x7f0a084a;
    public static final int torviria_vedittext_bg_tablet_stroke_bottomline_paddingbottom_rom15_0=0x7f0a084b;
    public static final int torviria_vedittext_corner_radius_0dp_rom13_5=0x7f0a084c;
    /**
     * leve0 to leve3 are four separate IDs, 0x7f0a084d to 0x7f0a0850, numbered in name order; the
     * number says nothing about how large the radius is.
     */
    public static final int torviria_vedittext_corner_radius_leve0_rom13_5=0x7f0a084d;
    public static final int torviria_vedittext_corner_radius_leve1_rom13_5=0x7f0a084e;
    public static final int torviria_vedittext_corner_radius_leve2_rom13_5=0x7f0a084f;
    public static final int torviria_vedittext_corner_radius_leve3_rom13_5=0x7f0a0850;
    /**
     * The fillet entries sort as l, m, s, xl, so 0x7f0a0851 is l and 0x7f0a0854 is xl. That order
     * is alphabetical, and a larger ID does not mean a larger fillet.
     */
    public static final int torviria_vedittext_fillet_l_value_rom15_0=0x7f0a0851;
    public static final int torviria_vedittext_fillet_m_value_rom15_0=0x7f0a0852;
    public static final int torviria_vedittext_fillet_s_value_rom15_0=0x7f0a0853;
    public static final int torviria_vedittext_fillet_xl_value_rom15_0=0x7f0a0854;
    public static final int torviria_vedittext_minheight_rom13_5=0x7f0a0855;
    public static final int torviria_vedittext_paddingstartend_noline_rom13_5=0x7f0a0856;
    public static final int torviria_vedittext_paddingtopbottom_line_rom13_5=0x7f0a0857;
    public static final int torviria_vedittext_tablet_bg_stroke_bottomline_height_rom13_5=0x7f0a0858;
    public static final int torviria_vedittext_tablet_bg_stroke_bottomline_height_rom15_0=0x7f0a0859;
    public static final int torviria_vedittext_tablet_text_size_rom13_5=0x7f0a085a;
    public static final int torviria_vedittext_tablet_text_size_rom15_0=0x7f0a085b;
    public static final int torviria_vedittext_text_size_rom13_5=0x7f0a085c;
    public static final int torviria_vedittext_text_size_rom15_0=0x7f0a085d;

    //listitem
    public static final int torviria_vlistitem_badge_size_rom13_5=0x7f0a08a7;
    /**
     * The listitem block starts at 0x7f0a08a7 rather than at 0x7f0a085e, the value after the last
     * edittext ID. A value here therefore cannot be found by counting on from the previous block.
     */
    public static final int torviria_vlistitem_card_margin_start_end_rom15_0=0x7f0a08a8;
    public static final int torviria_vlistitem_card_margin_start_end_vos7_0=0x7f0a08a9;
    /**
     * Names without a suffix sort like all the others: bleed and corner fall after
     * card_margin_start_end_vos7_0 and before content, which is why they get 0x7f0a08aa and
     * 0x7f0a08ab.
     */
    public static final int torviria_vlistitem_card_style_bleed=0x7f0a08aa;
    public static final int torviria_vlistitem_card_style_corner=0x7f0a08ab;
    public static final int torviria_vlistitem_content_muliline_padding_rom13_5=0x7f0a08ac;
    public static final int torviria_vlistitem_content_multiline_min_height_rom13_5=0x7f0a08ad;
    public static final int torviria_vlistitem_content_multiline_pad_min_height_rom13_5=0x7f0a08ae;
    public static final int torviria_vlistitem_content_singleline_min_height_rom13_5=0x7f0a08af;
    public static final int torviria_vlistitem_content_singleline_pad_min_height_rom13_5=0x7f0a08b0;
    public static final int torviria_vlistitem_content_singleline_pad_padding_rom13_5=0x7f0a08b1;
    public static final int torviria_vlistitem_content_singleline_padding_rom13_5=0x7f0a08b2;
    public static final int torviria_vlistitem_content_singleline_with_icon_min_height_rom13_5=0x7f0a08b3;
    public static final int torviria_vlistitem_divider_line_height_pad_rom15_0=0x7f0a08b4;
    public static final int torviria_vlistitem_divider_line_height_rom13_5=0x7f0a08b5;
    /**
     * The three divider_line_height variants (pad_rom15_0, rom13_5, vos7_0) are consecutive
     * values, 0x7f0a08b4 to 0x7f0a08b6, and this class does not choose among them.
     */
    public static final int torviria_vlistitem_divider_line_height_vos7_0=0x7f0a08b6;
    public static final int torviria_vlistitem_divider_line_stroke_rom13_5=0x7f0a08b7;
    /**
     * heading_arrow_blue_padding_top comes before heading_arrow_padding_top because "b" sorts
     * before "p", giving 0x7f0a08b8 and 0x7f0a08b9.
     */
    public static final int torviria_vlistitem_heading_arrow_blue_padding_top=0x7f0a08b8;
    public static final int torviria_vlistitem_heading_arrow_padding_top=0x7f0a08b9;
    public static final int torviria_vlistitem_heading_arrow_size_rom13_5=0x7f0a08ba;
    public static final int torviria_vlistitem_heading_load_padding_top=0x7f0a08bb;
    public static final int torviria_vlistitem_heading_loading_size_rom13_5=0x7f0a08bc;
    public static final int torviria_vlistitem_heading_min_height_pad_rom13_5=0x7f0a08bd;
    public static final int torviria_vlistitem_heading_min_height_padding_bottom_rom13_5=0x7f0a08be;
    public static final int torviria_vlistitem_heading_min_height_padding_top_rom13_5=0x7f0a08bf;
    public static final int torviria_vlistitem_heading_min_height_rom13_5=0x7f0a08c0;
    public static final int torviria_vlistitem_heading_summary_max_width_rom13_5=0x7f0a08c1;
    public static final int torviria_vlistitem_heading_title_padding_top=0x7f0a08c2;
    public static final int torviria_vlistitem_icon_title_margin_rom13_5=0x7f0a08c3;
    /**
     * margin_start_end_pad_rom13_5 sorts before margin_start_end_rom13_5 because "p" comes before
     * "r", so the pad variant has the lower ID, 0x7f0a08c4.
     */
    public static final int torviria_vlistitem_margin_start_end_pad_rom13_5=0x7f0a08c4;
    public static final int torviria_vlistitem_margin_start_end_rom13_5=0x7f0a08c5;
    public static final int torviria_vlistitem_middle_margin_pad_rom13_5=0x7f0a08c6;
    public static final int torviria_vlistitem_middle_margin_pad_rom15_0=0x7f0a08c7;
    public static final int torviria_vlistitem_middle_margin_rom13_5=0x7f0a08c8;
    /**
     * rom16 with no minor part still sorts by plain text: it follows middle_margin_rom13_5 and
     * comes before summary_margin_end_rom13_5, so it takes 0x7f0a08c9.
     */
    public static final int torviria_vlistitem_middle_margin_rom16=0x7f0a08c9;
    public static final int torviria_vlistitem_summary_margin_end_rom13_5=0x7f0a08ca;
    public static final int torviria_vlistitem_switch_adjust_rom13_5=0x7f0a08cb;
    public static final int torviria_vlistitem_switch_adjust_vos7_0=0x7f0a08cc;
    public static final int torviria_vlistitem_title_badge_margin_rom13_5=0x7f0a08cd;
    public static final int torviria_vlistitem_title_subtitle_font_padding_rom13_5=0x7f0a08ce;

    //listpopupwinds
    public static final int torviria_vlistpopupwindow_corner_radius_leve0_rom13_5=0x7f0a08cf;
    /**
     * The listpopupwindow IDs follow on directly from listitem. The last listitem ID is 0x7f0a08ce
     * and this block begins at 0x7f0a08cf, so the two blocks form one contiguous run up to
     * 0x7f0a0901.
     */
    public static final int torviria_vlistpopupwindow_corner_radius_leve1_rom13_5=0x7f0a08d0;
    public static final int torviria_vlistpopupwindow_corner_radius_leve2_rom13_5=0x7f0a08d1;
    public static final int torviria_vlistpopupwindow_corner_radius_leve3_rom13_5=0x7f0a08d2;
    /**
     * The four dropdown offset IDs sort hor before ver, and within each pair vlinearmenuview
     * before vtoolbar, giving 0x7f0a08d3 to 0x7f0a08d6 in that order.
     */
    public static final int torviria_vlistpopupwindow_default_dropdown_offsethor_vlinearmenuview_rom13_5=0x7f0a08d3;
    public static final int torviria_vlistpopupwindow_default_dropdown_offsethor_vtoolbar_rom13_5=0x7f0a08d4;
    public static final int torviria_vlistpopupwindow_default_dropdown_offsetver_vlinearmenuview_rom13_5=0x7f0a08d5;
    public static final int torviria_vlistpopupwindow_default_dropdown_offsetver_vtoolbar_rom13_5=0x7f0a08d6;
    public static final int torviria_vlistpopupwindow_elevation_rom13_5=0x7f0a08d7;
    public static final int torviria_vlistpopupwindow_item_divider_margin_end_rom13_5=0x7f0a08d8;
    public static final int torviria_vlistpopupwindow_item_divider_margin_end_rom15_0=0x7f0a08d9;
    public static final int torviria_vlistpopupwindow_item_divider_margin_start_rom13_5=0x7f0a08da;
    public static final int torviria_vlistpopupwindow_item_divider_margin_start_rom15_0=0x7f0a08db;
    public static final int torviria_vlistpopupwindow_item_left_icon_size_marginend_rom13_5=0x7f0a08dc;
    public static final int torviria_vlistpopupwindow_item_left_icon_size_rom13_5=0x7f0a08dd;
    public static final int torviria_vlistpopupwindow_item_margin_end_rom13_5=0x7f0a08de;
    public static final int torviria_vlistpopupwindow_item_margin_end_showdot_rom13_5=0x7f0a08df;
    public static final int torviria_vlistpopupwindow_item_margin_end_vos7_0=0x7f0a08e0;
    public static final int torviria_vlistpopupwindow_item_margin_start_rom13_5=0x7f0a08e1;
    public static final int torviria_vlistpopupwindow_item_margin_start_vos7_0=0x7f0a08e2;
    /**
     * Capitals in names such as maxWidth and minHeight are part of the identifier, and Java is
     * case sensitive, so a reference spelled maxwidth does not compile. maxWidth sorts after
     * margin because "r" comes before "x".
     */
    public static final int torviria_vlistpopupwindow_item_maxWidth_rom13_5=0x7f0a08e3;
    public static final int torviria_vlistpopupwindow_item_minHeight_landstyle_rom13_5=0x7f0a08e4;
    public static final int torviria_vlistpopupwindow_item_minHeight_rom13_5=0x7f0a08e5;
    public static final int torviria_vlistpopupwindow_item_minWidth_rom13_5=0x7f0a08e6;
    public static final int torviria_vlistpopupwindow_item_minWidth_vos7_0=0x7f0a08e7;
    public static final int torviria_vlistpopupwindow_item_padding_top_bottom_landstyle_rom13_5=0x7f0a08e8;
    public static final int torviria_vlistpopupwindow_item_padding_top_bottom_landstyle_rom15_0=0x7f0a08e9;
    public static final int torviria_vlistpopupwindow_item_right_icon_size_rom13_5=0x7f0a08ea;
    public static final int torviria_vlistpopupwindow_item_right_selected_icon_size_rom13_5=0x7f0a08eb;
    public static final int torviria_vlistpopupwindow_item_select_icon_marginstart_rom13_5=0x7f0a08ec;
    public static final int torviria_vlistpopupwindow_item_text_size_rom13_5=0x7f0a08ed;
    public static final int torviria_vlistpopupwindow_item_title_marginbottom_rom13_5=0x7f0a08ee;
    public static final int torviria_vlistpopupwindow_itemdivider_height_rom13_5=0x7f0a08ef;
    public static final int torviria_vlistpopupwindow_itemdivider_height_rom15_0=0x7f0a08f0;
    public static final int torviria_vlistpopupwindow_itemdivider_margintopbottom_landstyle_rom13_5=0x7f0a08f1;
    public static final int torviria_vlistpopupwindow_itemdivider_margintopbottom_rom13_5=0x7f0a08f2;
    public static final int torviria_vlistpopupwindow_itemdivider_margintopbottom_rom15_0=0x7f0a08f3;
    public static final int torviria_vlistpopupwindow_maxheight_rom13_5=0x7f0a08f4;
    /**
     * Although the name reads like a count, this field is a resource ID like every other field
     * here. Using it directly as the number of items would give 0x7f0a08f5, not a count of items.
     */
    public static final int torviria_vlistpopupwindow_maxshowitemcount_rom13_5=0x7f0a08f5;
    public static final int torviria_vlistpopupwindow_middle_item_padding_top_bottom_rom13_5=0x7f0a08f6;
    public static final int torviria_vlistpopupwindow_normal_itemdivider_height_rom15_0=0x7f0a08f7;
    public static final int torviria_vlistpopupwindow_one_item_padding_rom13_5=0x7f0a08f8;
    public static final int torviria_vlistpopupwindow_one_item_padding_rom15_0=0x7f0a08f9;
    public static final int torviria_vlistpopupwindow_pad_normal_itemdivider_height_rom15_0=0x7f0a08fa;
    public static final int torviria_vlistpopupwindow_reddot_marginend_vtoolbar_rom13_5=0x7f0a08fb;
    /**
     * The tabletpad entries sort after reddot and before topbottom, so they occupy 0x7f0a08fc to
     * 0x7f0a08ff. Each is its own ID beside the non-tablet entry with the matching name.
     */
    public static final int torviria_vlistpopupwindow_tabletpad_item_minWidth_rom13_5=0x7f0a08fc;
    public static final int torviria_vlistpopupwindow_tabletpad_maxheight_rom13_5=0x7f0a08fd;
    public static final int torviria_vlistpopupwindow_tabletpad_maxshowitemcount_rom13_5=0x7f0a08fe;
    public static final int torviria_vlistpopupwindow_tabletpad_topbottom_item_padding_top_bottom_rom13_5=0x7f0a08ff;
    public static final int torviria_vlistpopupwindow_topbottom_item_padding_top_bottom_rom13_5=0x7f0a0900;
    /**
     * 0x7f0a0901 is the last listpopupwindow value. The next value used in this class is
     * 0x7f0a0954 for vprogressbar, so the two blocks are not adjacent.
     */
    public static final int torviria_vlistpopupwindow_topbottom_item_padding_top_bottom_rom15_0=0x7f0a0901;

    //progress
    public static final int torviria_vprogressbar_circle_duration_fos14_0=0x7f0a0954;

    //radiobutton
    public static final int torviria_vradiobutton_width_height=0x7f0a0955;

    //刷新
    public static final int torviria_vsmartrefresh_center_text_size=0x7f0a0956;
    /**
     * The smartrefresh IDs run from 0x7f0a0956 to 0x7f0a095d, just above the radiobutton ID
     * 0x7f0a0955, which in turn follows the single vprogressbar ID 0x7f0a0954. Together these
     * three blocks form one unbroken run.
     */
    public static final int torviria_vsmartrefresh_height=0x7f0a0957;
    public static final int torviria_vsmartrefresh_height_vos7_0=0x7f0a0958;
    /**
     * Each base name that has a vos7_0 twin (height, margint, progress_height) takes the value
     * just below that twin. For example, margint is 0x7f0a0959 and margint_vos7_0 is 0x7f0a095a.
     */
    public static final int torviria_vsmartrefresh_margint=0x7f0a0959;
    public static final int torviria_vsmartrefresh_margint_vos7_0=0x7f0a095a;
    public static final int torviria_vsmartrefresh_progress_end=0x7f0a095b;
    public static final int torviria_vsmartrefresh_progress_height=0x7f0a095c;
    public static final int torviria_vsmartrefresh_progress_height_vos7_0=0x7f0a095d;
    //提示
    public static final int torviria_vbannertip_scroller_size_rom16_0=0x7f0a07e9;
    /**
     * 0x7f0a07e9, the first vbannertip ID, is the lowest value in the class even though the block
     * sits near the end of the file. From there the values climb through vbaseres, vblur,
     * vcheckbox, vclickdrawable, vcomponents, vcoordinatorlayout, vdividerline and vedittext to
     * 0x7f0a085d with no gaps.
     */
    public static final int torviria_vbannertip_start_end_margin_rom14_0=0x7f0a07ea;
    public static final int torviria_vbannertip_title_size_pad_rom14_0=0x7f0a07eb;
    public static final int torviria_vbannertip_title_size_rom14_0=0x7f0a07ec;


    /**
     * The vbaseres fillet IDs, 0x7f0a07ed to 0x7f0a07f0, share the l, m, s, xl order and the
     * rom15_0 suffix with the vedittext fillet IDs but are different numbers, so swapping one for
     * the other looks up a different resource.
     */
    public static final int torviria_vbaseres_fillet_l_value_rom15_0=0x7f0a07ed;
    public static final int torviria_vbaseres_fillet_m_value_rom15_0=0x7f0a07ee;
    public static final int torviria_vbaseres_fillet_s_value_rom15_0=0x7f0a07ef;
    public static final int torviria_vbaseres_fillet_xl_value_rom15_0=0x7f0a07f0;

    //模糊
    public static final int torviria_vblur_linearlayout_divider_height_rom13_0=0x7f0a07f1;
    /**
     * The two vblur entries differ only in rom13_0 and rom15_0 and sit at 0x7f0a07f1 and
     * 0x7f0a07f2, between vbaseres and vcheckbox by name.
     */
    public static final int torviria_vblur_linearlayout_divider_height_rom15_0=0x7f0a07f2;
    //复选框

    public static final int torviria_vcheckbox_dialog_width_height=0x7f0a07f3;
    /**
     * dialog_width_height sorts first among the four checkbox names. pad_text_padding_start comes
     * before text_padding_start because "p" comes before "t", which gives 0x7f0a07f4 and
     * 0x7f0a07f5.
     */
    public static final int torviria_vcheckbox_pad_text_padding_start_rom13_0=0x7f0a07f4;
    public static final int torviria_vcheckbox_text_padding_start_rom13_0=0x7f0a07f5;
    public static final int torviria_vcheckbox_width_height=0x7f0a07f6;

    /**
     * 0x7f0a07f9 carries on directly from torviria_vclickdrawable_radius (0x7f0a07f8) at the top
     * of the class. The two sit far apart in the file but are neighbouring entries by name order.
     */
    public static final int torviria_vcomponents_vmoveboolbutton_bg_height_rom15_0=0x7f0a07f9;
    /**
     * Most vmoveboolbutton properties have rom15_0, vos6_0 and vos7_0 variants numbered in that
     * order; bg_height, for example, is 0x7f0a07f9, 0x7f0a07fa and 0x7f0a07fb. Not every property
     * has every variant, though: padding_right has only vos7_0, and diffuse_light has only rom16_0
     * and vos7_0.
     */
    public static final int torviria_vcomponents_vmoveboolbutton_bg_height_vos6_0=0x7f0a07fa;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_height_vos7_0=0x7f0a07fb;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_off_height_rom15_0=0x7f0a07fc;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_off_height_vos6_0=0x7f0a07fd;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_off_height_vos7_0=0x7f0a07fe;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_off_line_width_rom15_0=0x7f0a07ff;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_off_line_width_vos6_0=0x7f0a0800;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_off_line_width_vos7_0=0x7f0a0801;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_width_rom15_0=0x7f0a0802;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_width_vos6_0=0x7f0a0803;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_width_vos7_0=0x7f0a0804;
    public static final int torviria_vcomponents_vmoveboolbutton_diffuse_light_blur_radius_rom16_0=0x7f0a0805;
    public static final int torviria_vcomponents_vmoveboolbutton_diffuse_light_blur_radius_vos7_0=0x7f0a0806;
    public static final int torviria_vcomponents_vmoveboolbutton_diffuse_light_offset_xy_rom16_0=0x7f0a0807;
    public static final int torviria_vcomponents_vmoveboolbutton_diffuse_light_offset_xy_vos7_0=0x7f0a0808;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_left_rom15_0=0x7f0a0809;
    /**
     * The _hot_zoon name extends padding_left_rom15_0, so it sorts right after that name and gets
     * the next value, 0x7f0a080a after 0x7f0a0809.
     */
    public static final int torviria_vcomponents_vmoveboolbutton_padding_left_rom15_0_hot_zoon=0x7f0a080a;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_left_vos6_0=0x7f0a080b;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_left_vos7_0=0x7f0a080c;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_right_vos7_0=0x7f0a080d;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_top_rom15_0=0x7f0a080e;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_top_rom15_0_hot_zoon=0x7f0a080f;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_top_vos6_0=0x7f0a0810;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_top_vos7_0=0x7f0a0811;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_line_width_rom15_0=0x7f0a0812;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_line_width_vos6_0=0x7f0a0813;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_line_width_vos7_0=0x7f0a0814;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_off_r_rom15_0=0x7f0a0815;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_off_r_vos6_0=0x7f0a0816;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_off_r_vos7_0=0x7f0a0817;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_on_r_rom15_0=0x7f0a0818;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_on_r_vos6_0=0x7f0a0819;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_on_r_vos7_0=0x7f0a081a;
    /**
     * The vos5moveboolbutton names come after all the vmoveboolbutton names because "o" sorts
     * after "m". These three entries carry only the vos5_0 suffix.
     */
    public static final int torviria_vcomponents_vos5moveboolbutton_bg_height_vos5_0=0x7f0a081b;
    public static final int torviria_vcomponents_vos5moveboolbutton_bg_width_vos5_0=0x7f0a081c;
    public static final int torviria_vcomponents_vos5moveboolbutton_height_vos5_0=0x7f0a081d;
    //进度条
    public static final int torviria_vcomponents_vprogressbar_circle_insert=0x7f0a081e;
    /**
     * circle_insert sorts first, then the ness set and the size set, each in l, m, s order. Plain
     * circle_size sorts before circle_size_l, so it is 0x7f0a0822 and size_l is 0x7f0a0823.
     */
    public static final int torviria_vcomponents_vprogressbar_circle_ness_l=0x7f0a081f;
    public static final int torviria_vcomponents_vprogressbar_circle_ness_m=0x7f0a0820;
    public static final int torviria_vcomponents_vprogressbar_circle_ness_s=0x7f0a0821;
    public static final int torviria_vcomponents_vprogressbar_circle_size=0x7f0a0822;
    public static final int torviria_vcomponents_vprogressbar_circle_size_l=0x7f0a0823;
    public static final int torviria_vcomponents_vprogressbar_circle_size_m=0x7f0a0824;
    public static final int torviria_vcomponents_vprogressbar_circle_size_s=0x7f0a0825;
    public static final int torviria_vcomponents_vprogressbar_horizontal_height=0x7f0a0826;


    /**
     * All entries spelled expanded sort before those spelled expended because "a" comes before
     * "e". That is why expandedtitle_textsize_vos5_0 is 0x7f0a082c and
     * expendedsubtitle_margintop_vos5_0 is 0x7f0a082d.
     */
    public static final int torviria_vcoordinatorlayout_collapsesubtitle_margintop_vos5_0=0x7f0a0827;
    public static final int torviria_vcoordinatorlayout_collapsesubtitle_textsize_vos5_0=0x7f0a0828;
    public static final int torviria_vcoordinatorlayout_collapsetitle_textsize_vos5_0=0x7f0a0829;
    public static final int torviria_vcoordinatorlayout_expandedsubtitle_textsize_vos5_0=0x7f0a082a;
    public static final int torviria_vcoordinatorlayout_expandedtitle_textsize_line2_vos5_0=0x7f0a082b;
    public static final int torviria_vcoordinatorlayout_expandedtitle_textsize_vos5_0=0x7f0a082c;
    public static final int torviria_vcoordinatorlayout_expendedsubtitle_margintop_vos5_0=0x7f0a082d;
    public static final int torviria_vcoordinatorlayout_expendedtitle_marginend_vos5_0=0x7f0a082e;
    public static final int torviria_vcoordinatorlayout_expendedtitle_marginend_vos6_0=0x7f0a082f;
    public static final int torviria_vcoordinatorlayout_expendedtitle_marginstart_vos5_0=0x7f0a0830;
    public static final int torviria_vcoordinatorlayout_expendedtitle_marginstart_vos6_0=0x7f0a0831;
    public static final int torviria_vcoordinatorlayout_expendedtitle_margintop_vos5_0=0x7f0a0832;
    public static final int torviria_vcoordinatorlayout_expendedtitle_margintop_vos6_0=0x7f0a0833;
    public static final int torviria_vcoordinatorlayout_vappbarlayout_elevation_vos_5=0x7f0a0834;
    public static final int torviria_vcoordinatorlayout_vappbarlayout_ovserscroll_down_rom16_0=0x7f0a0835;
    public static final int torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_rom13_5=0x7f0a0836;
    /**
     * The four expanded_height variants (rom13_5, rom16_0, vos5_0, vos7_0) are consecutive values,
     * 0x7f0a0836 to 0x7f0a0839, and are chosen by name rather than by any rule in this class.
     */
    public static final int torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_rom16_0=0x7f0a0837;
    public static final int torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_vos5_0=0x7f0a0838;
    public static final int torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_vos7_0=0x7f0a0839;
    public static final int torviria_vcoordinatorlayout_vtoolbar_collapsed_offset_rom16_0=0x7f0a083a;
    public static final int torviria_vcoordinatorlayout_vtoolbar_collapsed_offset_vos5_0=0x7f0a083b;
    public static final int torviria_vcoordinatorlayout_vtoolbar_expanded_offset_rom16_0=0x7f0a083c;
    /**
     * These fields are constant variables, so javac copies each number into every class that reads
     * it. A value changed here therefore reaches other classes only once they are recompiled, and
     * until then they keep using the old number.
     */
    public static final int torviria_vcoordinatorlayout_vtoolbar_expanded_offset_vos5_0=0x7f0a083d;
}
