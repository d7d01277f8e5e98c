/*
 * Holds integer resource identifiers, one public static final int per named entry, grouped by
 * component prefix in the name. In Android's R-class scheme each value packs a package byte (0x7f
 * here), a type byte (0x0a for every entry below) and a 16-bit entry index. These ints are
 * therefore handles to be resolved at run time, not measurements. Names run in ascending
 * character-code order and the values rise with them in three unbroken runs: 0x081b to 0x085d,
 * 0x08a7 to 0x0901, and 0x0954 to 0x099e. There are no methods and no mutable state; every field
 * can only be read.
 */
package com.vivo.ui;

/**
 * The class is final and has no methods, so it only serves as a namespace; Java still supplies an
 * implicit public no-argument constructor, but an instance holds nothing because every field is
 * static. Each initializer is a constant expression, so javac copies the value into any class that
 * reads it at compile time. Changing a value here without recompiling those readers leaves them
 * using the old number.
 */
public final class R$dimen {
    /**
     * The vos5moveboolbutton trio takes 0x081b, 0x081c and 0x081d in name order: bg_height,
     * bg_width, then height, because "bg_" sorts before "he".
     */
    public static final int torviria_vcomponents_vos5moveboolbutton_bg_height_vos5_0 = 0x7f0a081b;
    public static final int torviria_vcomponents_vos5moveboolbutton_bg_width_vos5_0 = 0x7f0a081c;
    public static final int torviria_vcomponents_vos5moveboolbutton_height_vos5_0 = 0x7f0a081d;
    /**
     * The vprogressbar_circle group keeps each variant as its own ID: the plain circle_size at
     * 0x0822, then the _l, _m and _s forms at 0x0823 to 0x0825. Consecutive values here come only
     * from sort position, so deriving one constant by adding to another breaks as soon as a name
     * is added or renamed in between.
     */
    public static final int torviria_vcomponents_vprogressbar_circle_insert = 0x7f0a081e;
    public static final int torviria_vcomponents_vprogressbar_circle_ness_l = 0x7f0a081f;
    public static final int torviria_vcomponents_vprogressbar_circle_ness_m = 0x7f0a0820;
    public static final int torviria_vcomponents_vprogressbar_circle_ness_s = 0x7f0a0821;
    public static final int torviria_vcomponents_vprogressbar_circle_size = 0x7f0a0822;
    public static final int torviria_vcomponents_vprogressbar_circle_size_l = 0x7f0a0823;
    public static final int torviria_vcomponents_vprogressbar_circle_size_m = 0x7f0a0824;
    public static final int torviria_vcomponents_vprogressbar_circle_size_s = 0x7f0a0825;
    /**
     * horizontal_height at 0x0826 ends the vcomponents prefix, and the next line starts
     * vcoordinatorlayout with no jump in value, so prefix boundaries do not show in the numbers.
     */
    public static final int torviria_vcomponents_vprogressbar_horizontal_height = 0x7f0a0826;
    public static final int torviria_vcoordinatorlayout_collapsesubtitle_margintop_vos5_0 = 0x7f0a0827;
    public static final int torviria_vcoordinatorlayout_collapsesubtitle_textsize_vos5_0 = 0x7f0a0828;
    public static final int torviria_vcoordinatorlayout_collapsetitle_textsize_vos5_0 = 0x7f0a0829;
    public static final int torviria_vcoordinatorlayout_expandedsubtitle_textsize_vos5_0 = 0x7f0a082a;
    /**
     * Ordering example: expandedtitle_textsize_line2_vos5_0 (0x082b) sorts before
     * expandedtitle_textsize_vos5_0 (0x082c) because 'l' precedes 'v'. The expended… entries
     * follow every expanded… entry because "expa" precedes "expe", so lookups by name must use
     * these spellings exactly.
     */
    public static final int torviria_vcoordinatorlayout_expandedtitle_textsize_line2_vos5_0 = 0x7f0a082b;
    public static final int torviria_vcoordinatorlayout_expandedtitle_textsize_vos5_0 = 0x7f0a082c;
    public static final int torviria_vcoordinatorlayout_expendedsubtitle_margintop_vos5_0 = 0x7f0a082d;
    /**
     * marginend, marginstart and margintop each come as a vos5_0 and vos6_0 pair on adjacent
     * values, for example 0x082e and 0x082f for marginend; code that picks between the two must
     * name each constant.
     */
    public static final int torviria_vcoordinatorlayout_expendedtitle_marginend_vos5_0 = 0x7f0a082e;
    public static final int torviria_vcoordinatorlayout_expendedtitle_marginend_vos6_0 = 0x7f0a082f;
    public static final int torviria_vcoordinatorlayout_expendedtitle_marginstart_vos5_0 = 0x7f0a0830;
    public static final int torviria_vcoordinatorlayout_expendedtitle_marginstart_vos6_0 = 0x7f0a0831;
    public static final int torviria_vcoordinatorlayout_expendedtitle_margintop_vos5_0 = 0x7f0a0832;
    public static final int torviria_vcoordinatorlayout_expendedtitle_margintop_vos6_0 = 0x7f0a0833;
    /**
     * The vappbarlayout and vcollapsingtoolbarlayout entries sort after the expended… names
     * because 'v' follows 'e'. The four expanded_height variants take 0x0836 to 0x0839 in the
     * order rom13_5, rom16_0, vos5_0, vos7_0.
     */
    public static final int torviria_vcoordinatorlayout_vappbarlayout_elevation_vos_5 = 0x7f0a0834;
    public static final int torviria_vcoordinatorlayout_vappbarlayout_ovserscroll_down_rom16_0 = 0x7f0a0835;
    public static final int torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_rom13_5 = 0x7f0a0836;
    public static final int torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_rom16_0 = 0x7f0a0837;
    public static final int torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_vos5_0 = 0x7f0a0838;
    public static final int torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_vos7_0 = 0x7f0a0839;
    /**
     * The vtoolbar collapsed and expanded offsets each have a rom16_0 and a vos5_0 form, 0x083a to
     * 0x083d; collapsed sorts before expanded, so its values come first.
     */
    public static final int torviria_vcoordinatorlayout_vtoolbar_collapsed_offset_rom16_0 = 0x7f0a083a;
    public static final int torviria_vcoordinatorlayout_vtoolbar_collapsed_offset_vos5_0 = 0x7f0a083b;
    public static final int torviria_vcoordinatorlayout_vtoolbar_expanded_offset_rom16_0 = 0x7f0a083c;
    public static final int torviria_vcoordinatorlayout_vtoolbar_expanded_offset_vos5_0 = 0x7f0a083d;
    /**
     * vdividerline has four entries at 0x083e to 0x0841: fold sorts before pad, and within each,
     * rom13_0 sorts before rom15_0.
     */
    public static final int torviria_vdividerline_height_fold_rom13_0 = 0x7f0a083e;
    public static final int torviria_vdividerline_height_fold_rom15_0 = 0x7f0a083f;
    public static final int torviria_vdividerline_height_pad_rom13_0 = 0x7f0a0840;
    public static final int torviria_vdividerline_height_pad_rom15_0 = 0x7f0a0841;
    /**
     * The vedittext bg_stroke names nest several levels deep and order by plain character codes.
     * height_5dp_paddingbottom_rom13_5 (0x0842) precedes height_5dp_rom13_5 (0x0843), and both
     * precede height_rom13_5 (0x0844) because '5' sorts before 'r'.
     */
    public static final int torviria_vedittext_bg_stroke_bottomline_height_5dp_paddingbottom_rom13_5 = 0x7f0a0842;
    public static final int torviria_vedittext_bg_stroke_bottomline_height_5dp_rom13_5 = 0x7f0a0843;
    public static final int torviria_vedittext_bg_stroke_bottomline_height_rom13_5 = 0x7f0a0844;
    public static final int torviria_vedittext_bg_stroke_bottomline_height_rom15_0 = 0x7f0a0845;
    public static final int torviria_vedittext_bg_stroke_bottomline_paddingbottom_rom13_5 = 0x7f0a0846;
    public static final int torviria_vedittext_bg_stroke_round_height_0dp_rom13_5 = 0x7f0a0847;
    public static final int torviria_vedittext_bg_stroke_round_height_rom13_5 = 0x7f0a0848;
    public static final int torviria_vedittext_bg_stroke_round_height_rom15_0 = 0x7f0a0849;
    /**
     * The bg_tablet entries land after every bg_stroke entry because 't' follows 's'. That is why
     * the tablet paddingbottom pair sits at 0x084a and 0x084b, not beside the non-tablet
     * paddingbottom at 0x0846.
     */
    public static final int torviria_vedittext_bg_tablet_stroke_bottomline_paddingbottom_rom13_5 = 0x7f0a084a;
    public static final int torviria_vedittext_bg_tablet_stroke_bottomline_paddingbottom_rom15_0 = 0x7f0a084b;
    /**
     * corner_radius_0dp (0x084c) precedes the leve0 to leve3 names because '0' precedes 'l'; the
     * four leve entries then take 0x084d to 0x0850 in digit order.
     */
    public static final int torviria_vedittext_corner_radius_0dp_rom13_5 = 0x7f0a084c;
    public static final int torviria_vedittext_corner_radius_leve0_rom13_5 = 0x7f0a084d;
    public static final int torviria_vedittext_corner_radius_leve1_rom13_5 = 0x7f0a084e;
    public static final int torviria_vedittext_corner_radius_leve2_rom13_5 = 0x7f0a084f;
    public static final int torviria_vedittext_corner_radius_leve3_rom13_5 = 0x7f0a0850;
    /**
     * The fillet entries l, m, s and xl take 0x0851 to 0x0854; xl comes last only because 'x'
     * follows 's'.
     */
    public static final int torviria_vedittext_fillet_l_value_rom15_0 = 0x7f0a0851;
    public static final int torviria_vedittext_fillet_m_value_rom15_0 = 0x7f0a0852;
    public static final int torviria_vedittext_fillet_s_value_rom15_0 = 0x7f0a0853;
    public static final int torviria_vedittext_fillet_xl_value_rom15_0 = 0x7f0a0854;
    public static final int torviria_vedittext_minheight_rom13_5 = 0x7f0a0855;
    public static final int torviria_vedittext_paddingstartend_noline_rom13_5 = 0x7f0a0856;
    public static final int torviria_vedittext_paddingtopbottom_line_rom13_5 = 0x7f0a0857;
    /**
     * tablet_bg_stroke, tablet_text_size and text_size are separate constants, with the tablet
     * entries first because "ta" precedes "te". The first run ends at text_size_rom15_0 = 0x085d.
     */
    public static final int torviria_vedittext_tablet_bg_stroke_bottomline_height_rom13_5 = 0x7f0a0858;
    public static final int torviria_vedittext_tablet_bg_stroke_bottomline_height_rom15_0 = 0x7f0a0859;
    public static final int torviria_vedittext_tablet_text_size_rom13_5 = 0x7f0a085a;
    public static final int torviria_vedittext_tablet_text_size_rom15_0 = 0x7f0a085b;
    public static final int torviria_vedittext_text_size_rom13_5 = 0x7f0a085c;
    public static final int torviria_vedittext_text_size_rom15_0 = 0x7f0a085d;
    /**
     * The second run starts here. From the previous line's 0x7f0a085d to this line's 0x7f0a08a7
     * the value rises by 0x4a, which is 74, so adjacent lines in this class are not always
     * adjacent in value. Any code computing one ID as another plus an offset would fail across
     * this step.
     */
    public static final int torviria_vlistitem_badge_size_rom13_5 = 0x7f0a08a7;
    public static final int torviria_vlistitem_card_margin_start_end_rom15_0 = 0x7f0a08a8;
    public static final int torviria_vlistitem_card_margin_start_end_vos7_0 = 0x7f0a08a9;
    /**
     * card_style_bleed and card_style_corner take the adjacent values 0x08aa and 0x08ab, in letter
     * order.
     */
    public static final int torviria_vlistitem_card_style_bleed = 0x7f0a08aa;
    public static final int torviria_vlistitem_card_style_corner = 0x7f0a08ab;
    /**
     * content_muliline_padding (0x08ac) sorts before the multiline entries because at the fourth
     * letter 'i' precedes 't'; a lookup by name has to match this spelling exactly.
     */
    public static final int torviria_vlistitem_content_muliline_padding_rom13_5 = 0x7f0a08ac;
    /**
     * The pad variants sit between the plain form and the next name: multiline_min_height is
     * 0x08ad, multiline_pad_min_height is 0x08ae, then singleline_min_height is 0x08af.
     */
    public static final int torviria_vlistitem_content_multiline_min_height_rom13_5 = 0x7f0a08ad;
    public static final int torviria_vlistitem_content_multiline_pad_min_height_rom13_5 = 0x7f0a08ae;
    public static final int torviria_vlistitem_content_singleline_min_height_rom13_5 = 0x7f0a08af;
    public static final int torviria_vlistitem_content_singleline_pad_min_height_rom13_5 = 0x7f0a08b0;
    public static final int torviria_vlistitem_content_singleline_pad_padding_rom13_5 = 0x7f0a08b1;
    public static final int torviria_vlistitem_content_singleline_padding_rom13_5 = 0x7f0a08b2;
    public static final int torviria_vlistitem_content_singleline_with_icon_min_height_rom13_5 = 0x7f0a08b3;
    /**
     * divider_line_height has pad_rom15_0, rom13_5 and vos7_0 forms at 0x08b4 to 0x08b6; the
     * stroke entry follows at 0x08b7 because 'h' precedes 's'.
     */
    public static final int torviria_vlistitem_divider_line_height_pad_rom15_0 = 0x7f0a08b4;
    public static final int torviria_vlistitem_divider_line_height_rom13_5 = 0x7f0a08b5;
    public static final int torviria_vlistitem_divider_line_height_vos7_0 = 0x7f0a08b6;
    public static final int torviria_vlistitem_divider_line_stroke_rom13_5 = 0x7f0a08b7;
    /**
     * arrow_blue_padding_top sorts ahead of arrow_padding_top because 'b' precedes 'p'.
     * heading_load_padding_top (0x08bb) sorts ahead of heading_loading_size (0x08bc) because '_'
     * (0x5f) precedes 'i' in character code.
     */
    public static final int torviria_vlistitem_heading_arrow_blue_padding_top = 0x7f0a08b8;
    public static final int torviria_vlistitem_heading_arrow_padding_top = 0x7f0a08b9;
    public static final int torviria_vlistitem_heading_arrow_size_rom13_5 = 0x7f0a08ba;
    public static final int torviria_vlistitem_heading_load_padding_top = 0x7f0a08bb;
    public static final int torviria_vlistitem_heading_loading_size_rom13_5 = 0x7f0a08bc;
    /**
     * The four heading_min_height entries run 0x08bd to 0x08c0, and the plain rom13_5 form comes
     * last because "pad" sorts before "rom".
     */
    public static final int torviria_vlistitem_heading_min_height_pad_rom13_5 = 0x7f0a08bd;
    public static final int torviria_vlistitem_heading_min_height_padding_bottom_rom13_5 = 0x7f0a08be;
    public static final int torviria_vlistitem_heading_min_height_padding_top_rom13_5 = 0x7f0a08bf;
    public static final int torviria_vlistitem_heading_min_height_rom13_5 = 0x7f0a08c0;
    public static final int torviria_vlistitem_heading_summary_max_width_rom13_5 = 0x7f0a08c1;
    public static final int torviria_vlistitem_heading_title_padding_top = 0x7f0a08c2;
    /**
     * middle_margin has four variants, pad_rom13_5, pad_rom15_0, rom13_5 and rom16, at 0x08c6 to
     * 0x08c9. rom16 has no trailing _0 or _5 like its neighbours, so code naming it must not add
     * one.
     */
    public static final int torviria_vlistitem_icon_title_margin_rom13_5 = 0x7f0a08c3;
    public static final int torviria_vlistitem_margin_start_end_pad_rom13_5 = 0x7f0a08c4;
    public static final int torviria_vlistitem_margin_start_end_rom13_5 = 0x7f0a08c5;
    public static final int torviria_vlistitem_middle_margin_pad_rom13_5 = 0x7f0a08c6;
    public static final int torviria_vlistitem_middle_margin_pad_rom15_0 = 0x7f0a08c7;
    public static final int torviria_vlistitem_middle_margin_rom13_5 = 0x7f0a08c8;
    public static final int torviria_vlistitem_middle_margin_rom16 = 0x7f0a08c9;
    public static final int torviria_vlistitem_summary_margin_end_rom13_5 = 0x7f0a08ca;
    /**
     * switch_adjust has rom13_5 and vos7_0 forms at 0x08cb and 0x08cc; each is read on its own.
     */
    public static final int torviria_vlistitem_switch_adjust_rom13_5 = 0x7f0a08cb;
    public static final int torviria_vlistitem_switch_adjust_vos7_0 = 0x7f0a08cc;
    public static final int torviria_vlistitem_title_badge_margin_rom13_5 = 0x7f0a08cd;
    public static final int torviria_vlistitem_title_subtitle_font_padding_rom13_5 = 0x7f0a08ce;
    /**
     * vlistpopupwindow is the largest group here, 0x08cf to 0x0901. Its corner_radius leve0 to
     * leve3 repeat the vedittext name endings but have their own values 0x08cf to 0x08d2, so
     * constants from the two groups are not interchangeable.
     */
    public static final int torviria_vlistpopupwindow_corner_radius_leve0_rom13_5 = 0x7f0a08cf;
    public static final int torviria_vlistpopupwindow_corner_radius_leve1_rom13_5 = 0x7f0a08d0;
    public static final int torviria_vlistpopupwindow_corner_radius_leve2_rom13_5 = 0x7f0a08d1;
    public static final int torviria_vlistpopupwindow_corner_radius_leve3_rom13_5 = 0x7f0a08d2;
    /**
     * The four dropdown offsets combine hor or ver with vlinearmenuview or vtoolbar. hor sorts
     * first, and within each, vlinearmenuview precedes vtoolbar, giving 0x08d3 to 0x08d6.
     */
    public static final int torviria_vlistpopupwindow_default_dropdown_offsethor_vlinearmenuview_rom13_5 = 0x7f0a08d3;
    public static final int torviria_vlistpopupwindow_default_dropdown_offsethor_vtoolbar_rom13_5 = 0x7f0a08d4;
    public static final int torviria_vlistpopupwindow_default_dropdown_offsetver_vlinearmenuview_rom13_5 = 0x7f0a08d5;
    public static final int torviria_vlistpopupwindow_default_dropdown_offsetver_vtoolbar_rom13_5 = 0x7f0a08d6;
    public static final int torviria_vlistpopupwindow_elevation_rom13_5 = 0x7f0a08d7;
    /**
     * item_divider_margin_* (with an underscore) is distinct from itemdivider_* further down.
     * Because '_' precedes 'd', every item_ name, up to item_title_marginbottom (0x08ee), comes
     * before itemdivider_height_rom13_5 (0x08ef).
     */
    public static final int torviria_vlistpopupwindow_item_divider_margin_end_rom13_5 = 0x7f0a08d8;
    public static final int torviria_vlistpopupwindow_item_divider_margin_end_rom15_0 = 0x7f0a08d9;
    public static final int torviria_vlistpopupwindow_item_divider_margin_start_rom13_5 = 0x7f0a08da;
    public static final int torviria_vlistpopupwindow_item_divider_margin_start_rom15_0 = 0x7f0a08db;
    public static final int torviria_vlistpopupwindow_item_left_icon_size_marginend_rom13_5 = 0x7f0a08dc;
    public static final int torviria_vlistpopupwindow_item_left_icon_size_rom13_5 = 0x7f0a08dd;
    public static final int torviria_vlistpopupwindow_item_margin_end_rom13_5 = 0x7f0a08de;
    public static final int torviria_vlistpopupwindow_item_margin_end_showdot_rom13_5 = 0x7f0a08df;
    public static final int torviria_vlistpopupwindow_item_margin_end_vos7_0 = 0x7f0a08e0;
    public static final int torviria_vlistpopupwindow_item_margin_start_rom13_5 = 0x7f0a08e1;
    public static final int torviria_vlistpopupwindow_item_margin_start_vos7_0 = 0x7f0a08e2;
    /**
     * Mixed-case names sort by character code. maxWidth (0x08e3) follows margin_start_vos7_0
     * because 'r' precedes 'x', and the minHeight entries (0x08e4, 0x08e5) precede the minWidth
     * entries (0x08e6, 0x08e7) because 'H' precedes 'W'.
     */
    public static final int torviria_vlistpopupwindow_item_maxWidth_rom13_5 = 0x7f0a08e3;
    public static final int torviria_vlistpopupwindow_item_minHeight_landstyle_rom13_5 = 0x7f0a08e4;
    public static final int torviria_vlistpopupwindow_item_minHeight_rom13_5 = 0x7f0a08e5;
    public static final int torviria_vlistpopupwindow_item_minWidth_rom13_5 = 0x7f0a08e6;
    public static final int torviria_vlistpopupwindow_item_minWidth_vos7_0 = 0x7f0a08e7;
    /**
     * padding_top_bottom_landstyle has rom13_5 and rom15_0 forms at 0x08e8 and 0x08e9. Later names
     * of a similar shape for middle, one, tabletpad and topbottom items are separate entries with
     * their own values.
     */
    public static final int torviria_vlistpopupwindow_item_padding_top_bottom_landstyle_rom13_5 = 0x7f0a08e8;
    public static final int torviria_vlistpopupwindow_item_padding_top_bottom_landstyle_rom15_0 = 0x7f0a08e9;
    public static final int torviria_vlistpopupwindow_item_right_icon_size_rom13_5 = 0x7f0a08ea;
    public static final int torviria_vlistpopupwindow_item_right_selected_icon_size_rom13_5 = 0x7f0a08eb;
    public static final int torviria_vlistpopupwindow_item_select_icon_marginstart_rom13_5 = 0x7f0a08ec;
    public static final int torviria_vlistpopupwindow_item_text_size_rom13_5 = 0x7f0a08ed;
    public static final int torviria_vlistpopupwindow_item_title_marginbottom_rom13_5 = 0x7f0a08ee;
    public static final int torviria_vlistpopupwindow_itemdivider_height_rom13_5 = 0x7f0a08ef;
    public static final int torviria_vlistpopupwindow_itemdivider_height_rom15_0 = 0x7f0a08f0;
    public static final int torviria_vlistpopupwindow_itemdivider_margintopbottom_landstyle_rom13_5 = 0x7f0a08f1;
    public static final int torviria_vlistpopupwindow_itemdivider_margintopbottom_rom13_5 = 0x7f0a08f2;
    public static final int torviria_vlistpopupwindow_itemdivider_margintopbottom_rom15_0 = 0x7f0a08f3;
    public static final int torviria_vlistpopupwindow_maxheight_rom13_5 = 0x7f0a08f4;
    public static final int torviria_vlistpopupwindow_maxshowitemcount_rom13_5 = 0x7f0a08f5;
    public static final int torviria_vlistpopupwindow_middle_item_padding_top_bottom_rom13_5 = 0x7f0a08f6;
    public static final int torviria_vlistpopupwindow_normal_itemdivider_height_rom15_0 = 0x7f0a08f7;
    public static final int torviria_vlistpopupwindow_one_item_padding_rom13_5 = 0x7f0a08f8;
    public static final int torviria_vlistpopupwindow_one_item_padding_rom15_0 = 0x7f0a08f9;
    public static final int torviria_vlistpopupwindow_pad_normal_itemdivider_height_rom15_0 = 0x7f0a08fa;
    public static final int torviria_vlistpopupwindow_reddot_marginend_vtoolbar_rom13_5 = 0x7f0a08fb;
    /**
     * The tabletpad entries sort after reddot because 'r' precedes 't', and the topbottom entries
     * come after tabletpad because "ta" precedes "to". The second run ends at
     * topbottom_item_padding_top_bottom_rom15_0 = 0x0901.
     */
    public static final int torviria_vlistpopupwindow_tabletpad_item_minWidth_rom13_5 = 0x7f0a08fc;
    public static final int torviria_vlistpopupwindow_tabletpad_maxheight_rom13_5 = 0x7f0a08fd;
    public static final int torviria_vlistpopupwindow_tabletpad_maxshowitemcount_rom13_5 = 0x7f0a08fe;
    public static final int torviria_vlistpopupwindow_tabletpad_topbottom_item_padding_top_bottom_rom13_5 = 0x7f0a08ff;
    public static final int torviria_vlistpopupwindow_topbottom_item_padding_top_bottom_rom13_5 = 0x7f0a0900;
    public static final int torviria_vlistpopupwindow_topbottom_item_padding_top_bottom_rom15_0 = 0x7f0a0901;
    /**
     * The third run starts here: 0x0954 is 0x53, or 83, above the previous line's 0x0901. This
     * name lacks the vcomponents_ segment, so it sorts after vlistpopupwindow instead of beside
     * the vcomponents_vprogressbar entries at 0x081e to 0x0825.
     */
    public static final int torviria_vprogressbar_circle_duration_fos14_0 = 0x7f0a0954;
    /**
     * The single vradiobutton entry, 0x0955, falls between vprogressbar and vsmartrefresh in name
     * order.
     */
    public static final int torviria_vradiobutton_width_height = 0x7f0a0955;
    /**
     * vsmartrefresh pairs a plain name with a vos7_0 form for height, margint, progress_height,
     * progress_size and progress_track_thickness. Each form is its own constant, for example
     * height at 0x0957 and height_vos7_0 at 0x0958.
     */
    public static final int torviria_vsmartrefresh_center_text_size = 0x7f0a0956;
    public static final int torviria_vsmartrefresh_height = 0x7f0a0957;
    public static final int torviria_vsmartrefresh_height_vos7_0 = 0x7f0a0958;
    public static final int torviria_vsmartrefresh_margint = 0x7f0a0959;
    public static final int torviria_vsmartrefresh_margint_vos7_0 = 0x7f0a095a;
    public static final int torviria_vsmartrefresh_progress_end = 0x7f0a095b;
    public static final int torviria_vsmartrefresh_progress_height = 0x7f0a095c;
    public static final int torviria_vsmartrefresh_progress_height_vos7_0 = 0x7f0a095d;
    public static final int torviria_vsmartrefresh_progress_padding = 0x7f0a095e;
    public static final int torviria_vsmartrefresh_progress_size = 0x7f0a095f;
    public static final int torviria_vsmartrefresh_progress_size_vos7_0 = 0x7f0a0960;
    public static final int torviria_vsmartrefresh_progress_track_thickness = 0x7f0a0961;
    public static final int torviria_vsmartrefresh_progress_track_thickness_vos7_0 = 0x7f0a0962;
    /**
     * The vtablayout_4_ names sort before every other vtablayout name because '4' precedes any
     * lowercase letter; they take 0x0963 to 0x0976.
     */
    public static final int torviria_vtablayout_4_content_padding_landscape = 0x7f0a0963;
    public static final int torviria_vtablayout_4_subtitle_content_padding_end = 0x7f0a0964;
    public static final int torviria_vtablayout_4_subtitle_content_padding_start = 0x7f0a0965;
    public static final int torviria_vtablayout_4_subtitle_tab_padding = 0x7f0a0966;
    public static final int torviria_vtablayout_4_subtitle_tab_scrollable_padding = 0x7f0a0967;
    public static final int torviria_vtablayout_4_subtitle_tab_scrollable_padding_rom14_0 = 0x7f0a0968;
    public static final int torviria_vtablayout_4_subtitle_tab_scrollable_padding_rom16_0 = 0x7f0a0969;
    public static final int torviria_vtablayout_4_tab_padding_landscape = 0x7f0a096a;
    /**
     * title_content_padding_end has plain, pad_rom14_0 and rom14_0 forms at 0x096b to 0x096d, and
     * the start side mirrors this at 0x096e to 0x0970. The tab_padding end and start entries each
     * add rom14_0 and rom16_0 forms, at 0x0971 to 0x0976.
     */
    public static final int torviria_vtablayout_4_title_content_padding_end = 0x7f0a096b;
    public static final int torviria_vtablayout_4_title_content_padding_end_pad_rom14_0 = 0x7f0a096c;
    public static final int torviria_vtablayout_4_title_content_padding_end_rom14_0 = 0x7f0a096d;
    public static final int torviria_vtablayout_4_title_content_padding_start = 0x7f0a096e;
    public static final int torviria_vtablayout_4_title_content_padding_start_pad_rom14_0 = 0x7f0a096f;
    public static final int torviria_vtablayout_4_title_content_padding_start_rom14_0 = 0x7f0a0970;
    public static final int torviria_vtablayout_4_title_tab_padding_end = 0x7f0a0971;
    public static final int torviria_vtablayout_4_title_tab_padding_end_rom14_0 = 0x7f0a0972;
    public static final int torviria_vtablayout_4_title_tab_padding_end_rom16_0 = 0x7f0a0973;
    public static final int torviria_vtablayout_4_title_tab_padding_start = 0x7f0a0974;
    public static final int torviria_vtablayout_4_title_tab_padding_start_rom14_0 = 0x7f0a0975;
    public static final int torviria_vtablayout_4_title_tab_padding_start_rom16_0 = 0x7f0a0976;
    public static final int torviria_vtablayout_ambient_light_blur_radius = 0x7f0a0977;
    public static final int torviria_vtablayout_ambient_light_height = 0x7f0a0978;
    /**
     * The button_item constants run 0x0979 to 0x0983. start_end_corner_size has a plain form plus
     * large, medium and small forms, and the plain one sorts first because it is a prefix of the
     * others.
     */
    public static final int torviria_vtablayout_button_item_middle_corner_size = 0x7f0a0979;
    public static final int torviria_vtablayout_button_item_min_height = 0x7f0a097a;
    public static final int torviria_vtablayout_button_item_min_height_rom16_0 = 0x7f0a097b;
    public static final int torviria_vtablayout_button_item_min_width = 0x7f0a097c;
    public static final int torviria_vtablayout_button_item_normal_text_size = 0x7f0a097d;
    public static final int torviria_vtablayout_button_item_pad_min_width = 0x7f0a097e;
    public static final int torviria_vtablayout_button_item_padding_start_end = 0x7f0a097f;
    public static final int torviria_vtablayout_button_item_start_end_corner_size = 0x7f0a0980;
    public static final int torviria_vtablayout_button_item_start_end_corner_size_large = 0x7f0a0981;
    public static final int torviria_vtablayout_button_item_start_end_corner_size_medium = 0x7f0a0982;
    public static final int torviria_vtablayout_button_item_start_end_corner_size_small = 0x7f0a0983;
    /**
     * The collapse, coordinator and expand entries come as rom16_0 and vos7_0 pairs where both
     * exist, for example collapse_icon_width at 0x0984 and 0x0985 and expand_icon_width at 0x098e
     * and 0x098f.
     */
    public static final int torviria_vtablayout_collapse_icon_width_rom16_0 = 0x7f0a0984;
    public static final int torviria_vtablayout_collapse_icon_width_vos7_0 = 0x7f0a0985;
    public static final int torviria_vtablayout_collapse_padding_bottom_rom16_0 = 0x7f0a0986;
    public static final int torviria_vtablayout_coordinator_main_height_rom16_0 = 0x7f0a0987;
    public static final int torviria_vtablayout_coordinator_main_height_vos7_0 = 0x7f0a0988;
    /**
     * divider_height has four forms, pad_rom15_0, rom13_5, vos5_0 and vos6_0, at 0x098a to 0x098d,
     * after divider_drawable_padding_rom13_5 at 0x0989.
     */
    public static final int torviria_vtablayout_divider_drawable_padding_rom13_5 = 0x7f0a0989;
    public static final int torviria_vtablayout_divider_height_pad_rom15_0 = 0x7f0a098a;
    public static final int torviria_vtablayout_divider_height_rom13_5 = 0x7f0a098b;
    public static final int torviria_vtablayout_divider_height_vos5_0 = 0x7f0a098c;
    public static final int torviria_vtablayout_divider_height_vos6_0 = 0x7f0a098d;
    public static final int torviria_vtablayout_expand_icon_width_rom16_0 = 0x7f0a098e;
    public static final int torviria_vtablayout_expand_icon_width_vos7_0 = 0x7f0a098f;
    public static final int torviria_vtablayout_expand_padding_bottom_rom16_0 = 0x7f0a0990;
    /**
     * The first_icon and icon_padding entries, 0x0991 to 0x0996, include _landscape forms that
     * sort right after their base names.
     */
    public static final int torviria_vtablayout_first_icon_height = 0x7f0a0991;
    public static final int torviria_vtablayout_first_icon_padding_end = 0x7f0a0992;
    public static final int torviria_vtablayout_first_icon_padding_end_landscape = 0x7f0a0993;
    public static final int torviria_vtablayout_first_icon_width = 0x7f0a0994;
    public static final int torviria_vtablayout_icon_padding = 0x7f0a0995;
    public static final int torviria_vtablayout_icon_padding_start_end_landscape = 0x7f0a0996;
    public static final int torviria_vtablayout_inner_stroke_width = 0x7f0a0997;
    /**
     * The item_indicator names use two spellings: the collapse and expand entries use rom_16_0
     * with an extra underscore, while the height entries use rom16_0 style, so each must be
     * matched exactly. The last five entries run 0x099a to 0x099e, the highest value in the class.
     */
    public static final int torviria_vtablayout_item_indicator_collapse_height_rom_16_0 = 0x7f0a0998;
    public static final int torviria_vtablayout_item_indicator_expand_height_rom_16_0 = 0x7f0a0999;
    public static final int torviria_vtablayout_item_indicator_height_rom13_0 = 0x7f0a099a;
    public static final int torviria_vtablayout_item_indicator_height_rom14_0 = 0x7f0a099b;
    public static final int torviria_vtablayout_item_indicator_height_rom16_0 = 0x7f0a099c;
    public static final int torviria_vtablayout_item_indicator_height_vos5_0 = 0x7f0a099d;
    public static final int torviria_vtablayout_item_indicator_height_vos7_0 = 0x7f0a099e;
}
