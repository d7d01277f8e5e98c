/*
 * Holds only public static final int fields that the class Javadoc calls dimension resource IDs,
 * named by the prefixes vcomponents, vprogressbar, vcoordinatorlayout, vdividerline, vedittext,
 * vlistitem, vlistpopupwindow, vradiobutton, vsmartrefresh and vtablayout after torviria. There
 * are no methods and no mutable state; the only thing shared is the set of names and values read
 * by other code. Each field is a compile-time constant, so code that reads one gets the literal
 * copied into its own class at compile time. Values rise strictly in field order, which follows
 * the name text, so no two fields share an ID.
 */
package com.vivo.assistant.vbs;

/**
 * Dimension resource IDs.
 */
public final class R$dimen {
    // 按钮默认尺寸 --- 高度
    public static final int torviria_vcomponents_vos5moveboolbutton_bg_height_vos5_0 
            = 0x7f0a081b;
    // 按钮默认尺寸 --- 宽度
    public static final int torviria_vcomponents_vos5moveboolbutton_bg_width_vos5_0 
            = 0x7f0a081c;
    // 按钮默认高度
    public static final int torviria_vcomponents_vos5moveboolbutton_height_vos5_0 
            = 0x7f0a081d;
    /**
     * From here each field's ID is one higher than the last, from 0x7f0a081e for circle_insert up
     * to 0x7f0a0826 for horizontal_height, nine consecutive values in all.
     */
    public static final int torviria_vcomponents_vprogressbar_circle_insert
            = 0x7f0a081e;
    /**
     * The ness_l, ness_m and ness_s entries get 0x7f0a081f, 0x7f0a0820 and 0x7f0a0821; the l, m, s
     * order is alphabetical order, and the IDs follow it.
     */
    public static final int torviria_vcomponents_vprogressbar_circle_ness_l
            = 0x7f0a081f;
    public static final int torviria_vcomponents_vprogressbar_circle_ness_m
            = 0x7f0a0820;
    public static final int torviria_vcomponents_vprogressbar_circle_ness_s
            = 0x7f0a0821;
    /**
     * circle_size with no suffix is its own entry with ID 0x7f0a0822, which differs from each of
     * the _l, _m and _s sizes below, so passing this constant names a different resource from any
     * suffixed one.
     */
    public static final int torviria_vcomponents_vprogressbar_circle_size
            = 0x7f0a0822;
    // l默认尺寸
    public static final int torviria_vcomponents_vprogressbar_circle_size_l
            = 0x7f0a0823;
    // m默认尺寸
    public static final int torviria_vcomponents_vprogressbar_circle_size_m
            = 0x7f0a0824;
    // s默认尺寸
    public static final int torviria_vcomponents_vprogressbar_circle_size_s
            = 0x7f0a0825;
    // 水平线性加载进度条高度
    public static final int torviria_vcomponents_vprogressbar_horizontal_height
            = 0x7f0a0826;
    /**
     * Worked conversion: 0x7f0a0827 is 0x7f0a0000 (2131361792) plus 0x827 (2087), giving
     * 2131363879. The highest value in the class is below Integer.MAX_VALUE (2147483647), so every
     * field here is a positive int.
     */
    public static final int torviria_vcoordinatorlayout_collapsesubtitle_margintop_vos5_0
            = 0x7f0a0827;
    public static final int torviria_vcoordinatorlayout_collapsesubtitle_textsize_vos5_0
            = 0x7f0a0828;
    /**
     * collapsesubtitle sorts before collapsetitle because s comes before t, so the subtitle text
     * size gets the lower ID (0x7f0a0828) and the title text size gets 0x7f0a0829.
     */
    public static final int torviria_vcoordinatorlayout_collapsetitle_textsize_vos5_0
            = 0x7f0a0829;
    public static final int torviria_vcoordinatorlayout_expandedsubtitle_textsize_vos5_0
            = 0x7f0a082a;
    // 标题换行后字体尺寸
    public static final int torviria_vcoordinatorlayout_expandedtitle_textsize_line2_vos5_0
            = 0x7f0a082b;
    /**
     * The plain expandedtitle text size (0x7f0a082c) and the line2 variant just above (0x7f0a082b)
     * are distinct entries. Swapping one constant for the other changes which dimension is read,
     * not just the name in the source.
     */
    public static final int torviria_vcoordinatorlayout_expandedtitle_textsize_vos5_0
            = 0x7f0a082c;
    public static final int torviria_vcoordinatorlayout_expendedsubtitle_margintop_vos5_0
            = 0x7f0a082d;
    /**
     * Each expendedtitle margin comes as a _vos5_0 and _vos6_0 pair with adjacent IDs, e.g.
     * 0x7f0a082e and 0x7f0a082f for marginend. Nothing in this class chooses between the suffixes;
     * that choice rests with the code that reads them.
     */
    public static final int torviria_vcoordinatorlayout_expendedtitle_marginend_vos5_0
            = 0x7f0a082e;
    public static final int torviria_vcoordinatorlayout_expendedtitle_marginend_vos6_0
            = 0x7f0a082f;
    public static final int torviria_vcoordinatorlayout_expendedtitle_marginstart_vos5_0
            = 0x7f0a0830;
    public static final int torviria_vcoordinatorlayout_expendedtitle_marginstart_vos6_0
            = 0x7f0a0831;
    public static final int torviria_vcoordinatorlayout_expendedtitle_margintop_vos5_0
            = 0x7f0a0832;
    public static final int torviria_vcoordinatorlayout_expendedtitle_margintop_vos6_0
            = 0x7f0a0833;
    /**
     * This suffix is vos_5, with an underscore before the 5, unlike the vos5_0 on the neighbouring
     * fields; references must use this exact identifier.
     */
    public static final int torviria_vcoordinatorlayout_vappbarlayout_elevation_vos_5
            = 0x7f0a0834;
    // AppBarLayout 过度滑动区域大小
    public static final int torviria_vcoordinatorlayout_vappbarlayout_ovserscroll_down_rom16_0
            = 0x7f0a0835;
    /**
     * Four expanded_height fields follow in the order rom13_5, rom16_0, vos5_0, vos7_0, taking
     * 0x7f0a0836 to 0x7f0a0839. The order comes from the name text, so every rom entry comes
     * before every vos entry whatever the digits in the suffix.
     */
    public static final int torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_rom13_5
            = 0x7f0a0836;
    public static final int torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_rom16_0
            = 0x7f0a0837;
    public static final int torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_vos5_0
            = 0x7f0a0838;
    public static final int torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_vos7_0
            = 0x7f0a0839;
    /**
     * collapsed_offset and expanded_offset each have rom16_0 and vos5_0 forms, four IDs from
     * 0x7f0a083a to 0x7f0a083d; the collapsed pair comes first because c sorts before e.
     */
    public static final int torviria_vcoordinatorlayout_vtoolbar_collapsed_offset_rom16_0
            = 0x7f0a083a;
    public static final int torviria_vcoordinatorlayout_vtoolbar_collapsed_offset_vos5_0
            = 0x7f0a083b;
    public static final int torviria_vcoordinatorlayout_vtoolbar_expanded_offset_rom16_0
            = 0x7f0a083c;
    public static final int torviria_vcoordinatorlayout_vtoolbar_expanded_offset_vos5_0
            = 0x7f0a083d;
    /**
     * vdividerline_height has fold and pad forms, each with rom13_0 and rom15_0 suffixes, giving
     * the four consecutive IDs 0x7f0a083e to 0x7f0a0841.
     */
    public static final int torviria_vdividerline_height_fold_rom13_0
            = 0x7f0a083e;
    public static final int torviria_vdividerline_height_fold_rom15_0
            = 0x7f0a083f;
    public static final int torviria_vdividerline_height_pad_rom13_0
            = 0x7f0a0840;
    public static final int torviria_vdividerline_height_pad_rom15_0
            = 0x7f0a0841;
    /**
     * The name contains both 5dp and paddingbottom, and its entry (0x7f0a0842) is separate from
     * the 5dp width field below (0x7f0a0843) and from bottomline_paddingbottom_rom13_5
     * (0x7f0a0846).
     */
    public static final int torviria_vedittext_bg_stroke_bottomline_height_5dp_paddingbottom_rom13_5
            = 0x7f0a0842;
    // 底部线类型 -- 线宽
    public static final int torviria_vedittext_bg_stroke_bottomline_height_5dp_rom13_5
            = 0x7f0a0843;
    /**
     * The bottomline height without 5dp exists in rom13_5 and rom15_0 forms at 0x7f0a0844 and
     * 0x7f0a0845.
     */
    public static final int torviria_vedittext_bg_stroke_bottomline_height_rom13_5
            = 0x7f0a0844;
    public static final int torviria_vedittext_bg_stroke_bottomline_height_rom15_0
            = 0x7f0a0845;
    // 底部线类型 -- 底部间距
    public static final int torviria_vedittext_bg_stroke_bottomline_paddingbottom_rom13_5
            = 0x7f0a0846;
    // 圆角类型 -- 线宽 0dp
    public static final int torviria_vedittext_bg_stroke_round_height_0dp_rom13_5
            = 0x7f0a0847;
    // 圆角类型 -- 线宽
    public static final int torviria_vedittext_bg_stroke_round_height_rom13_5
            = 0x7f0a0848;
    /**
     * This rom15_0 round height pairs with the rom13_5 one above. Only the rom13_5 side also has a
     * 0dp variant (0x7f0a0847).
     */
    public static final int torviria_vedittext_bg_stroke_round_height_rom15_0
            = 0x7f0a0849;
    // 大折叠屏底部线类型 -- 底部间距
    public static final int torviria_vedittext_bg_tablet_stroke_bottomline_paddingbottom_rom13_5
            = 0x7f0a084a;
    public static final int torviria_vedittext_bg_tablet_stroke_bottomline_paddingbottom_rom15_0
            = 0x7f0a084b;
    /**
     * The corner_radius fields run 0dp, leve0, leve1, leve2, leve3 at 0x7f0a084c to 0x7f0a0850.
     * For the leveN entries the ID equals 0x7f0a084d plus N, e.g. leve2 is 0x7f0a084d + 2 =
     * 0x7f0a084f, but that spacing only reflects this listing and no rule in the class keeps it.
     */
    public static final int torviria_vedittext_corner_radius_0dp_rom13_5
            = 0x7f0a084c;
    public static final int torviria_vedittext_corner_radius_leve0_rom13_5
            = 0x7f0a084d;
    public static final int torviria_vedittext_corner_radius_leve1_rom13_5
            = 0x7f0a084e;
    public static final int torviria_vedittext_corner_radius_leve2_rom13_5
            = 0x7f0a084f;
    public static final int torviria_vedittext_corner_radius_leve3_rom13_5
            = 0x7f0a0850;
    // 所有的圆角的数值
    public static final int torviria_vedittext_fillet_l_value_rom15_0 
            = 0x7f0a0851;
    /**
     * The fillet values sort l, m, s, xl by name, so xl comes last with 0x7f0a0854, after s at
     * 0x7f0a0853. ID order follows the name text, not the size letters.
     */
    public static final int torviria_vedittext_fillet_m_value_rom15_0 
            = 0x7f0a0852;
    public static final int torviria_vedittext_fillet_s_value_rom15_0 
            = 0x7f0a0853;
    public static final int torviria_vedittext_fillet_xl_value_rom15_0 
            = 0x7f0a0854;
    // 组件最小高度
    public static final int torviria_vedittext_minheight_rom13_5
            = 0x7f0a0855;
    /**
     * paddingstartend_noline and the following paddingtopbottom_line are separate entries at
     * 0x7f0a0856 and 0x7f0a0857, so line and noline settings are never one shared ID.
     */
    public static final int torviria_vedittext_paddingstartend_noline_rom13_5
            = 0x7f0a0856;
    // 上下padding
    public static final int torviria_vedittext_paddingtopbottom_line_rom13_5
            = 0x7f0a0857;
    /**
     * The tablet bottom-line height, the tablet text size and the plain text size each come in
     * rom13_5 and rom15_0 forms, six consecutive IDs from 0x7f0a0858 to 0x7f0a085d.
     */
    public static final int torviria_vedittext_tablet_bg_stroke_bottomline_height_rom13_5
            = 0x7f0a0858;
    public static final int torviria_vedittext_tablet_bg_stroke_bottomline_height_rom15_0
            = 0x7f0a0859;
    public static final int torviria_vedittext_tablet_text_size_rom13_5
            = 0x7f0a085a;
    public static final int torviria_vedittext_tablet_text_size_rom15_0
            = 0x7f0a085b;
    public static final int torviria_vedittext_text_size_rom13_5
            = 0x7f0a085c;
    /**
     * This is the last vedittext field at 0x7f0a085d. The next field jumps to 0x7f0a08a7, so IDs
     * rise across the whole class but are not contiguous from one prefix to the next.
     */
    public static final int torviria_vedittext_text_size_rom15_0
            = 0x7f0a085d;
    // badge 固定尺寸大小
    public static final int torviria_vlistitem_badge_size_rom13_5
            = 0x7f0a08a7;
    /**
     * card_margin_start_end has rom15_0 and vos7_0 forms at 0x7f0a08a8 and 0x7f0a08a9. The
     * card_style bleed and corner entries after them have no suffix.
     */
    public static final int torviria_vlistitem_card_margin_start_end_rom15_0
            = 0x7f0a08a8;
    public static final int torviria_vlistitem_card_margin_start_end_vos7_0
            = 0x7f0a08a9;
    public static final int torviria_vlistitem_card_style_bleed
            = 0x7f0a08aa;
    public static final int torviria_vlistitem_card_style_corner
            = 0x7f0a08ab;
    // 多行内容 -- 上下padding
    public static final int torviria_vlistitem_content_muliline_padding_rom13_5
            = 0x7f0a08ac;
    // 多行内容 -- 组件最小高度
    public static final int torviria_vlistitem_content_multiline_min_height_rom13_5
            = 0x7f0a08ad;
    /**
     * Each pad minimum height sits right after its plain counterpart, e.g. 0x7f0a08ad for
     * multiline and 0x7f0a08ae for its pad form, so choosing the pad form means passing the other
     * constant.
     */
    public static final int torviria_vlistitem_content_multiline_pad_min_height_rom13_5
            = 0x7f0a08ae;
    // 单行内容 -- 组件最小高度
    public static final int torviria_vlistitem_content_singleline_min_height_rom13_5
            = 0x7f0a08af;
    /**
     * The singleline pad fields cover both minimum height (0x7f0a08b0) and padding (0x7f0a08b1),
     * matching the plain singleline min height and padding entries around them.
     */
    public static final int torviria_vlistitem_content_singleline_pad_min_height_rom13_5
            = 0x7f0a08b0;
    public static final int torviria_vlistitem_content_singleline_pad_padding_rom13_5
            = 0x7f0a08b1;
    // 单行内容 -- 上下padding
    public static final int torviria_vlistitem_content_singleline_padding_rom13_5
            = 0x7f0a08b2;
    // 单行内容 -- 显示头像，组件最小高度
    public static final int torviria_vlistitem_content_singleline_with_icon_min_height_rom13_5
            = 0x7f0a08b3;
    /**
     * Three divider_line_height fields follow with pad_rom15_0, rom13_5 and vos7_0 suffixes at
     * 0x7f0a08b4 to 0x7f0a08b6. pad_ sorts before rom, which is why the rom15_0 pad entry comes
     * before the rom13_5 one.
     */
    public static final int torviria_vlistitem_divider_line_height_pad_rom15_0
            = 0x7f0a08b4;
    public static final int torviria_vlistitem_divider_line_height_rom13_5
            = 0x7f0a08b5;
    public static final int torviria_vlistitem_divider_line_height_vos7_0
            = 0x7f0a08b6;
    // 分隔线宽度(stroke)
    public static final int torviria_vlistitem_divider_line_stroke_rom13_5
            = 0x7f0a08b7;
    /**
     * The heading padding_top fields for arrow_blue, arrow, load and title have no version suffix,
     * unlike the heading size and height fields around them.
     */
    public static final int torviria_vlistitem_heading_arrow_blue_padding_top
            = 0x7f0a08b8;
    public static final int torviria_vlistitem_heading_arrow_padding_top
            = 0x7f0a08b9;
    // 标头 -- 箭头尺寸
    public static final int torviria_vlistitem_heading_arrow_size_rom13_5
            = 0x7f0a08ba;
    public static final int torviria_vlistitem_heading_load_padding_top
            = 0x7f0a08bb;
    // 标头 -- 加载中尺寸
    public static final int torviria_vlistitem_heading_loading_size_rom13_5
            = 0x7f0a08bc;
    /**
     * The heading minimum height has a pad form (0x7f0a08bd) next to its padding_bottom and
     * padding_top entries; the plain minimum height comes later at 0x7f0a08c0 because of name
     * ordering.
     */
    public static final int torviria_vlistitem_heading_min_height_pad_rom13_5
            = 0x7f0a08bd;
    // 标头 -- MinHeight -- padding
    public static final int torviria_vlistitem_heading_min_height_padding_bottom_rom13_5
            = 0x7f0a08be;
    public static final int torviria_vlistitem_heading_min_height_padding_top_rom13_5
            = 0x7f0a08bf;
    // 标头 -- 组件最小高度
    public static final int torviria_vlistitem_heading_min_height_rom13_5
            = 0x7f0a08c0;
    // 标头 -- MaxWidth
    public static final int torviria_vlistitem_heading_summary_max_width_rom13_5
            = 0x7f0a08c1;
    public static final int torviria_vlistitem_heading_title_padding_top
            = 0x7f0a08c2;
    // title/subtitle与头像的间距
    public static final int torviria_vlistitem_icon_title_margin_rom13_5
            = 0x7f0a08c3;
    // （start/end）margin -- 大折叠屏
    public static final int torviria_vlistitem_margin_start_end_pad_rom13_5
            = 0x7f0a08c4;
    // （start/end）margin -- rom13版本
    public static final int torviria_vlistitem_margin_start_end_rom13_5
            = 0x7f0a08c5;
    /**
     * middle_margin appears as pad_rom13_5, pad_rom15_0, rom13_5 and rom16. The last one has no
     * _0, unlike rom16_0 elsewhere in this class, so references must use this exact name.
     */
    public static final int torviria_vlistitem_middle_margin_pad_rom13_5
            = 0x7f0a08c6;
    public static final int torviria_vlistitem_middle_margin_pad_rom15_0
            = 0x7f0a08c7;
    public static final int torviria_vlistitem_middle_margin_rom13_5
            = 0x7f0a08c8;
    public static final int torviria_vlistitem_middle_margin_rom16
            = 0x7f0a08c9;
    public static final int torviria_vlistitem_summary_margin_end_rom13_5
            = 0x7f0a08ca;
    /**
     * switch_adjust has rom13_5 and vos7_0 forms with the adjacent IDs 0x7f0a08cb and 0x7f0a08cc.
     */
    public static final int torviria_vlistitem_switch_adjust_rom13_5
            = 0x7f0a08cb;
    public static final int torviria_vlistitem_switch_adjust_vos7_0
            = 0x7f0a08cc;
    // title/subtitle 与 badge 间距
    public static final int torviria_vlistitem_title_badge_margin_rom13_5
            = 0x7f0a08cd;
    // TitleSubTitle间距（字体自带padding/ascent、descent）
    public static final int torviria_vlistitem_title_subtitle_font_padding_rom13_5
            = 0x7f0a08ce;
    /**
     * As with the vedittext corner radii, leve0 to leve3 are consecutive here: the ID equals
     * 0x7f0a08cf plus N, so leve3 is 0x7f0a08cf + 3 = 0x7f0a08d2.
     */
    public static final int torviria_vlistpopupwindow_corner_radius_leve0_rom13_5
            = 0x7f0a08cf;
    public static final int torviria_vlistpopupwindow_corner_radius_leve1_rom13_5
            = 0x7f0a08d0;
    public static final int torviria_vlistpopupwindow_corner_radius_leve2_rom13_5
            = 0x7f0a08d1;
    public static final int torviria_vlistpopupwindow_corner_radius_leve3_rom13_5
            = 0x7f0a08d2;
    /**
     * The four dropdown offsets pair offsethor or offsetver with vlinearmenuview or vtoolbar at
     * 0x7f0a08d3 to 0x7f0a08d6. The horizontal and vertical offsets for one target are two IDs
     * apart, e.g. 0x7f0a08d4 and 0x7f0a08d6 for vtoolbar.
     */
    public static final int torviria_vlistpopupwindow_default_dropdown_offsethor_vlinearmenuview_rom13_5
            = 0x7f0a08d3;
    public static final int torviria_vlistpopupwindow_default_dropdown_offsethor_vtoolbar_rom13_5
            = 0x7f0a08d4;
    public static final int torviria_vlistpopupwindow_default_dropdown_offsetver_vlinearmenuview_rom13_5
            = 0x7f0a08d5;
    public static final int torviria_vlistpopupwindow_default_dropdown_offsetver_vtoolbar_rom13_5
            = 0x7f0a08d6;
    // 列表阴影
    public static final int torviria_vlistpopupwindow_elevation_rom13_5
            = 0x7f0a08d7;
    /**
     * The divider margin end and start fields each have rom13_5 and rom15_0 forms, four IDs from
     * 0x7f0a08d8 to 0x7f0a08db; end sorts before start.
     */
    public static final int torviria_vlistpopupwindow_item_divider_margin_end_rom13_5
            = 0x7f0a08d8;
    public static final int torviria_vlistpopupwindow_item_divider_margin_end_rom15_0
            = 0x7f0a08d9;
    public static final int torviria_vlistpopupwindow_item_divider_margin_start_rom13_5
            = 0x7f0a08da;
    public static final int torviria_vlistpopupwindow_item_divider_margin_start_rom15_0
            = 0x7f0a08db;
    public static final int torviria_vlistpopupwindow_item_left_icon_size_marginend_rom13_5
            = 0x7f0a08dc;
    // 左侧图标尺寸
    public static final int torviria_vlistpopupwindow_item_left_icon_size_rom13_5
            = 0x7f0a08dd;
    public static final int torviria_vlistpopupwindow_item_margin_end_rom13_5
            = 0x7f0a08de;
    // 有红点时的Margin
    public static final int torviria_vlistpopupwindow_item_margin_end_showdot_rom13_5
            = 0x7f0a08df;
    public static final int torviria_vlistpopupwindow_item_margin_end_vos7_0
            = 0x7f0a08e0;
    // 与左侧间距
    public static final int torviria_vlistpopupwindow_item_margin_start_rom13_5
            = 0x7f0a08e1;
    public static final int torviria_vlistpopupwindow_item_margin_start_vos7_0
            = 0x7f0a08e2;
    /**
     * maxWidth, minHeight and minWidth keep capital letters in their identifiers, unlike the
     * all-lower-case names around them, and must be written exactly so.
     */
    public static final int torviria_vlistpopupwindow_item_maxWidth_rom13_5
            = 0x7f0a08e3;
    /**
     * The landstyle minimum height (0x7f0a08e4) comes right before the plain minimum height
     * (0x7f0a08e5); the two are separate entries.
     */
    public static final int torviria_vlistpopupwindow_item_minHeight_landstyle_rom13_5
            = 0x7f0a08e4;
    public static final int torviria_vlistpopupwindow_item_minHeight_rom13_5
            = 0x7f0a08e5;
    public static final int torviria_vlistpopupwindow_item_minWidth_rom13_5
            = 0x7f0a08e6;
    public static final int torviria_vlistpopupwindow_item_minWidth_vos7_0
            = 0x7f0a08e7;
    public static final int torviria_vlistpopupwindow_item_padding_top_bottom_landstyle_rom13_5
            = 0x7f0a08e8;
    public static final int torviria_vlistpopupwindow_item_padding_top_bottom_landstyle_rom15_0
            = 0x7f0a08e9;
    public static final int torviria_vlistpopupwindow_item_right_icon_size_rom13_5
            = 0x7f0a08ea;
    public static final int torviria_vlistpopupwindow_item_right_selected_icon_size_rom13_5
            = 0x7f0a08eb;
    public static final int torviria_vlistpopupwindow_item_select_icon_marginstart_rom13_5
            = 0x7f0a08ec;
    public static final int torviria_vlistpopupwindow_item_text_size_rom13_5
            = 0x7f0a08ed;
    // 标题下边距
    public static final int torviria_vlistpopupwindow_item_title_marginbottom_rom13_5
            = 0x7f0a08ee;
    /**
     * itemdivider height and margintopbottom come in rom13_5 and rom15_0 forms, and
     * margintopbottom also has a landstyle form at 0x7f0a08f1.
     */
    public static final int torviria_vlistpopupwindow_itemdivider_height_rom13_5
            = 0x7f0a08ef;
    public static final int torviria_vlistpopupwindow_itemdivider_height_rom15_0
            = 0x7f0a08f0;
    public static final int torviria_vlistpopupwindow_itemdivider_margintopbottom_landstyle_rom13_5
            = 0x7f0a08f1;
    public static final int torviria_vlistpopupwindow_itemdivider_margintopbottom_rom13_5
            = 0x7f0a08f2;
    public static final int torviria_vlistpopupwindow_itemdivider_margintopbottom_rom15_0
            = 0x7f0a08f3;
    public static final int torviria_vlistpopupwindow_maxheight_rom13_5
            = 0x7f0a08f4;
    // 最大显示数量
    public static final int torviria_vlistpopupwindow_maxshowitemcount_rom13_5
            = 0x7f0a08f5;
    public static final int torviria_vlistpopupwindow_middle_item_padding_top_bottom_rom13_5
            = 0x7f0a08f6;
    public static final int torviria_vlistpopupwindow_normal_itemdivider_height_rom15_0
            = 0x7f0a08f7;
    public static final int torviria_vlistpopupwindow_one_item_padding_rom13_5
            = 0x7f0a08f8;
    public static final int torviria_vlistpopupwindow_one_item_padding_rom15_0
            = 0x7f0a08f9;
    public static final int torviria_vlistpopupwindow_pad_normal_itemdivider_height_rom15_0
            = 0x7f0a08fa;
    // reddot距离item最右侧距离
    public static final int torviria_vlistpopupwindow_reddot_marginend_vtoolbar_rom13_5
            = 0x7f0a08fb;
    /**
     * The tabletpad fields for minWidth, maxheight, maxshowitemcount and top/bottom item padding
     * sit together at 0x7f0a08fc to 0x7f0a08ff, apart from the plain forms of the same settings.
     */
    public static final int torviria_vlistpopupwindow_tabletpad_item_minWidth_rom13_5
            = 0x7f0a08fc;
    public static final int torviria_vlistpopupwindow_tabletpad_maxheight_rom13_5
            = 0x7f0a08fd;
    public static final int torviria_vlistpopupwindow_tabletpad_maxshowitemcount_rom13_5
            = 0x7f0a08fe;
    public static final int torviria_vlistpopupwindow_tabletpad_topbottom_item_padding_top_bottom_rom13_5
            = 0x7f0a08ff;
    public static final int torviria_vlistpopupwindow_topbottom_item_padding_top_bottom_rom13_5
            = 0x7f0a0900;
    /**
     * This is the last vlistpopupwindow field at 0x7f0a0901; the next ID jumps to 0x7f0a0954.
     */
    public static final int torviria_vlistpopupwindow_topbottom_item_padding_top_bottom_rom15_0
            = 0x7f0a0901;
    /**
     * This vprogressbar field sits here and not with the vcomponents progress bar fields at the
     * top, because names starting torviria_vprogressbar sort after vlistpopupwindow, while
     * torviria_vcomponents sorts before vcoordinatorlayout.
     */
    public static final int torviria_vprogressbar_circle_duration_fos14_0
            = 0x7f0a0954;
    /**
     * vradiobutton has this one entry, with no version suffix.
     */
    public static final int torviria_vradiobutton_width_height
            = 0x7f0a0955;
    /**
     * Most vsmartrefresh fields come as a plain form plus a vos7_0 form with adjacent IDs, e.g.
     * height 0x7f0a0957 and height_vos7_0 0x7f0a0958. center_text_size, progress_end and
     * progress_padding have only the plain form.
     */
    public static final int torviria_vsmartrefresh_center_text_size
            = 0x7f0a0956;
    public static final int torviria_vsmartrefresh_height
            = 0x7f0a0957;
    public static final int torviria_vsmartrefresh_height_vos7_0
            = 0x7f0a0958;
    public static final int torviria_vsmartrefresh_margint
            = 0x7f0a0959;
    public static final int torviria_vsmartrefresh_margint_vos7_0
            = 0x7f0a095a;
    public static final int torviria_vsmartrefresh_progress_end
            = 0x7f0a095b;
    public static final int torviria_vsmartrefresh_progress_height
            = 0x7f0a095c;
    public static final int torviria_vsmartrefresh_progress_height_vos7_0
            = 0x7f0a095d;
    public static final int torviria_vsmartrefresh_progress_padding
            = 0x7f0a095e;
    public static final int torviria_vsmartrefresh_progress_size
            = 0x7f0a095f;
    public static final int torviria_vsmartrefresh_progress_size_vos7_0
            = 0x7f0a0960;
    public static final int torviria_vsmartrefresh_progress_track_thickness
            = 0x7f0a0961;
    public static final int torviria_vsmartrefresh_progress_track_thickness_vos7_0
            = 0x7f0a0962;
    /**
     * The vtablayout_4 fields split into content padding and tab padding, with landscape, subtitle
     * and title forms.
     */
    public static final int torviria_vtablayout_4_content_padding_landscape
            = 0x7f0a0963;
    public static final int torviria_vtablayout_4_subtitle_content_padding_end
            = 0x7f0a0964;
    public static final int torviria_vtablayout_4_subtitle_content_padding_start
            = 0x7f0a0965;
    public static final int torviria_vtablayout_4_subtitle_tab_padding
            = 0x7f0a0966;
    /**
     * subtitle_tab_scrollable_padding has plain, rom14_0 and rom16_0 forms at 0x7f0a0967 to
     * 0x7f0a0969. title_tab_padding_end and title_tab_padding_start below follow the same
     * three-form pattern.
     */
    public static final int torviria_vtablayout_4_subtitle_tab_scrollable_padding
            = 0x7f0a0967;
    public static final int torviria_vtablayout_4_subtitle_tab_scrollable_padding_rom14_0
            = 0x7f0a0968;
    public static final int torviria_vtablayout_4_subtitle_tab_scrollable_padding_rom16_0
            = 0x7f0a0969;
    public static final int torviria_vtablayout_4_tab_padding_landscape
            = 0x7f0a096a;
    public static final int torviria_vtablayout_4_title_content_padding_end
            = 0x7f0a096b;
    /**
     * The title content padding end has plain, pad_rom14_0 and rom14_0 forms (0x7f0a096b to
     * 0x7f0a096d), and padding start repeats that set at 0x7f0a096e to 0x7f0a0970.
     */
    public static final int torviria_vtablayout_4_title_content_padding_end_pad_rom14_0
            = 0x7f0a096c;
    public static final int torviria_vtablayout_4_title_content_padding_end_rom14_0
            = 0x7f0a096d;
    public static final int torviria_vtablayout_4_title_content_padding_start
            = 0x7f0a096e;
    public static final int torviria_vtablayout_4_title_content_padding_start_pad_rom14_0
            = 0x7f0a096f;
    public static final int torviria_vtablayout_4_title_content_padding_start_rom14_0
            = 0x7f0a0970;
    public static final int torviria_vtablayout_4_title_tab_padding_end
            = 0x7f0a0971;
    public static final int torviria_vtablayout_4_title_tab_padding_end_rom14_0
            = 0x7f0a0972;
    public static final int torviria_vtablayout_4_title_tab_padding_end_rom16_0
            = 0x7f0a0973;
    public static final int torviria_vtablayout_4_title_tab_padding_start
            = 0x7f0a0974;
    public static final int torviria_vtablayout_4_title_tab_padding_start_rom14_0
            = 0x7f0a0975;
    public static final int torviria_vtablayout_4_title_tab_padding_start_rom16_0
            = 0x7f0a0976;
    // 环境光高斯模糊的半径像素值
    public static final int torviria_vtablayout_ambient_light_blur_radius
            = 0x7f0a0977;
    public static final int torviria_vtablayout_ambient_light_height
            = 0x7f0a0978;
    public static final int torviria_vtablayout_button_item_middle_corner_size
            = 0x7f0a0979;
    /**
     * Every field is a distinct constant, so they can also serve as switch case labels. That holds
     * only while no two values collide; here min_height and min_height_rom16_0 are 0x7f0a097a and
     * 0x7f0a097b.
     */
    public static final int torviria_vtablayout_button_item_min_height
            = 0x7f0a097a;
    // 按钮最小高度
    public static final int torviria_vtablayout_button_item_min_height_rom16_0
            = 0x7f0a097b;
    public static final int torviria_vtablayout_button_item_min_width
            = 0x7f0a097c;
    public static final int torviria_vtablayout_button_item_normal_text_size
            = 0x7f0a097d;
    public static final int torviria_vtablayout_button_item_pad_min_width
            = 0x7f0a097e;
    public static final int torviria_vtablayout_button_item_padding_start_end
            = 0x7f0a097f;
    /**
     * start_end_corner_size comes in plain, large, medium and small forms at 0x7f0a0980 to
     * 0x7f0a0983, while the middle corner size above (0x7f0a0979) has only one form.
     */
    public static final int torviria_vtablayout_button_item_start_end_corner_size
            = 0x7f0a0980;
    public static final int torviria_vtablayout_button_item_start_end_corner_size_large
            = 0x7f0a0981;
    public static final int torviria_vtablayout_button_item_start_end_corner_size_medium
            = 0x7f0a0982;
    public static final int torviria_vtablayout_button_item_start_end_corner_size_small
            = 0x7f0a0983;
    /**
     * Icon widths come as collapse and expand pairs, each with rom16_0 and vos7_0 forms, at
     * 0x7f0a0984/0x7f0a0985 and 0x7f0a098e/0x7f0a098f.
     */
    public static final int torviria_vtablayout_collapse_icon_width_rom16_0
            = 0x7f0a0984;
    public static final int torviria_vtablayout_collapse_icon_width_vos7_0
            = 0x7f0a0985;
    public static final int torviria_vtablayout_collapse_padding_bottom_rom16_0
            = 0x7f0a0986;
    public static final int torviria_vtablayout_coordinator_main_height_rom16_0
            = 0x7f0a0987;
    public static final int torviria_vtablayout_coordinator_main_height_vos7_0
            = 0x7f0a0988;
    public static final int torviria_vtablayout_divider_drawable_padding_rom13_5
            = 0x7f0a0989;
    // 大折叠屏tab间分隔线高度
    public static final int torviria_vtablayout_divider_height_pad_rom15_0
            = 0x7f0a098a;
    // Tab间分隔线高度
    public static final int torviria_vtablayout_divider_height_rom13_5
            = 0x7f0a098b;
    /**
     * The tab divider height has pad_rom15_0, rom13_5, vos5_0 and vos6_0 forms, four consecutive
     * IDs from 0x7f0a098a to 0x7f0a098d.
     */
    public static final int torviria_vtablayout_divider_height_vos5_0
            = 0x7f0a098c;
    public static final int torviria_vtablayout_divider_height_vos6_0
            = 0x7f0a098d;
    public static final int torviria_vtablayout_expand_icon_width_rom16_0
            = 0x7f0a098e;
    public static final int torviria_vtablayout_expand_icon_width_vos7_0
            = 0x7f0a098f;
    public static final int torviria_vtablayout_expand_padding_bottom_rom16_0
            = 0x7f0a0990;
    /**
     * first_icon height, padding_end, padding_end_landscape and width sit at 0x7f0a0991 to
     * 0x7f0a0994; only padding_end has a landscape form.
     */
    public static final int torviria_vtablayout_first_icon_height
            = 0x7f0a0991;
    public static final int torviria_vtablayout_first_icon_padding_end
            = 0x7f0a0992;
    public static final int torviria_vtablayout_first_icon_padding_end_landscape
            = 0x7f0a0993;
    public static final int torviria_vtablayout_first_icon_width
            = 0x7f0a0994;
    public static final int torviria_vtablayout_icon_padding
            = 0x7f0a0995;
    public static final int torviria_vtablayout_icon_padding_start_end_landscape
            = 0x7f0a0996;
    public static final int torviria_vtablayout_inner_stroke_width
            = 0x7f0a0997;
    /**
     * These two names spell rom_16_0 with an extra underscore, unlike
     * item_indicator_height_rom16_0 below, so the three are separate fields with IDs 0x7f0a0998,
     * 0x7f0a0999 and 0x7f0a099c.
     */
    public static final int torviria_vtablayout_item_indicator_collapse_height_rom_16_0
            = 0x7f0a0998;
    public static final int torviria_vtablayout_item_indicator_expand_height_rom_16_0
            = 0x7f0a0999;
    // Tab Item 指示器高度
    public static final int torviria_vtablayout_item_indicator_height_rom13_0
            = 0x7f0a099a;
    // Tab Item 指示器高度
    public static final int torviria_vtablayout_item_indicator_height_rom14_0
            = 0x7f0a099b;
    // Tab Item 指示器高度
    public static final int torviria_vtablayout_item_indicator_height_rom16_0
            = 0x7f0a099c;
    // Tab Item 指示器高度
    public static final int torviria_vtablayout_item_indicator_height_vos5_0
            = 0x7f0a099d;
    /**
     * This closes the class with 0x7f0a099e, the highest ID here, which in decimal is 2131361792
     * plus 0x99e (2462), giving 2131364254.
     */
    public static final int torviria_vtablayout_item_indicator_height_vos7_0
            = 0x7f0a099e;
}
