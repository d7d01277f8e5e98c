/*
 * Maps each torviria component dimension name to a fixed int resource ID, so code can name a size
 * instead of writing a number. The IDs fall into three ascending runs with gaps between them.
 * Inside a run each value is one more than the one before it, so no two names here share a value.
 * Every field is public static final with a literal initializer, which makes it a compile-time
 * constant: javac copies the number into each class that reads it, so an edit here reaches only
 * classes recompiled against this one. The class holds no state and no methods, and being final it
 * cannot be extended.
 */
package com.vivo.assistant.busapi;

// Dimension resource IDs for the torviria components.
public final class R$dimen {
  /**
   * The three bool-button entries and the progress-bar entries below them form the vcomponents
   * block, 0x7f0a081b through 0x7f0a0826. That is twelve IDs: 0x826 minus 0x81b is 11, plus one
   * for the first. Each value is a handle that must be resolved through the platform's resources
   * before use and is not itself a length; read directly as pixels, 0x7f0a081b would be a size
   * above two billion.
   */
  public static final int torviria_vcomponents_vos5moveboolbutton_bg_height_vos5_0 = 0x7f0a081b;
  public static final int torviria_vcomponents_vos5moveboolbutton_bg_width_vos5_0 = 0x7f0a081c;
  public static final int torviria_vcomponents_vos5moveboolbutton_height_vos5_0 = 0x7f0a081d;
  /**
   * The circle entries run from 0x7f0a081e to 0x7f0a0825. The unsuffixed size at 0x7f0a0822 is its
   * own ID, distinct from size_l, size_m and size_s at 0x7f0a0823 to 0x7f0a0825, so picking one of
   * these is a choice of constant and not of an argument.
   */
  public static final int torviria_vcomponents_vprogressbar_circle_insert = 0x7f0a081e;
  public static final int torviria_vcomponents_vprogressbar_circle_ness_l = 0x7f0a081f;
  public static final int torviria_vcomponents_vprogressbar_circle_ness_m = 0x7f0a0820;
  public static final int torviria_vcomponents_vprogressbar_circle_ness_s = 0x7f0a0821;
  public static final int torviria_vcomponents_vprogressbar_circle_size = 0x7f0a0822;
  public static final int torviria_vcomponents_vprogressbar_circle_size_l = 0x7f0a0823;
  public static final int torviria_vcomponents_vprogressbar_circle_size_m = 0x7f0a0824;
  public static final int torviria_vcomponents_vprogressbar_circle_size_s = 0x7f0a0825;
  public static final int torviria_vcomponents_vprogressbar_horizontal_height = 0x7f0a0826;
  /**
   * The vcoordinatorlayout block takes 23 IDs, 0x7f0a0827 through 0x7f0a083d. Names that share a
   * stem and differ only in their last suffix sit side by side, such as the two marginend entries
   * at 0x7f0a082e and 0x7f0a082f. Nothing in this class maps one variant to another, so a caller
   * that switches between them has to name each constant.
   */
  public static final int torviria_vcoordinatorlayout_collapsesubtitle_margintop_vos5_0 = 0x7f0a0827;
  public static final int torviria_vcoordinatorlayout_collapsesubtitle_textsize_vos5_0 = 0x7f0a0828;
  public static final int torviria_vcoordinatorlayout_collapsetitle_textsize_vos5_0 = 0x7f0a0829;
  public static final int torviria_vcoordinatorlayout_expandedsubtitle_textsize_vos5_0 = 0x7f0a082a;
  public static final int torviria_vcoordinatorlayout_expandedtitle_textsize_line2_vos5_0 = 0x7f0a082b;
  public static final int torviria_vcoordinatorlayout_expandedtitle_textsize_vos5_0 = 0x7f0a082c;
  public static final int torviria_vcoordinatorlayout_expendedsubtitle_margintop_vos5_0 = 0x7f0a082d;
  public static final int torviria_vcoordinatorlayout_expendedtitle_marginend_vos5_0 = 0x7f0a082e;
  public static final int torviria_vcoordinatorlayout_expendedtitle_marginend_vos6_0 = 0x7f0a082f;
  public static final int torviria_vcoordinatorlayout_expendedtitle_marginstart_vos5_0 = 0x7f0a0830;
  public static final int torviria_vcoordinatorlayout_expendedtitle_marginstart_vos6_0 = 0x7f0a0831;
  public static final int torviria_vcoordinatorlayout_expendedtitle_margintop_vos5_0 = 0x7f0a0832;
  public static final int torviria_vcoordinatorlayout_expendedtitle_margintop_vos6_0 = 0x7f0a0833;
  public static final int torviria_vcoordinatorlayout_vappbarlayout_elevation_vos_5 = 0x7f0a0834;
  public static final int torviria_vcoordinatorlayout_vappbarlayout_ovserscroll_down_rom16_0 = 0x7f0a0835;
  /**
   * The four expanded_height variants take the consecutive IDs 0x7f0a0836 to 0x7f0a0839. This
   * class has no logic to choose among them, so the choice rests entirely with the code that reads
   * them.
   */
  public static final int torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_rom13_5 = 0x7f0a0836;
  public static final int torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_rom16_0 = 0x7f0a0837;
  public static final int torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_vos5_0 = 0x7f0a0838;
  public static final int torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_vos7_0 = 0x7f0a0839;
  public static final int torviria_vcoordinatorlayout_vtoolbar_collapsed_offset_rom16_0 = 0x7f0a083a;
  public static final int torviria_vcoordinatorlayout_vtoolbar_collapsed_offset_vos5_0 = 0x7f0a083b;
  public static final int torviria_vcoordinatorlayout_vtoolbar_expanded_offset_rom16_0 = 0x7f0a083c;
  public static final int torviria_vcoordinatorlayout_vtoolbar_expanded_offset_vos5_0 = 0x7f0a083d;
  /**
   * The vdividerline block holds four IDs, 0x7f0a083e to 0x7f0a0841, one for each fold and pad
   * height name.
   */
  public static final int torviria_vdividerline_height_fold_rom13_0 = 0x7f0a083e;
  public static final int torviria_vdividerline_height_fold_rom15_0 = 0x7f0a083f;
  public static final int torviria_vdividerline_height_pad_rom13_0 = 0x7f0a0840;
  public static final int torviria_vdividerline_height_pad_rom15_0 = 0x7f0a0841;
  /**
   * The vedittext block spans 0x7f0a0842 through 0x7f0a085d, which is 28 IDs and the last of the
   * first run.
   */
  public static final int torviria_vedittext_bg_stroke_bottomline_height_5dp_paddingbottom_rom13_5 = 0x7f0a0842;
  public static final int torviria_vedittext_bg_stroke_bottomline_height_5dp_rom13_5 = 0x7f0a0843;
  public static final int torviria_vedittext_bg_stroke_bottomline_height_rom13_5 = 0x7f0a0844;
  public static final int torviria_vedittext_bg_stroke_bottomline_height_rom15_0 = 0x7f0a0845;
  public static final int torviria_vedittext_bg_stroke_bottomline_paddingbottom_rom13_5 = 0x7f0a0846;
  /**
   * Despite the 0dp in its name, this field holds the nonzero ID 0x7f0a0847, so comparing it with
   * zero is always false. The same holds for the corner_radius_0dp entry at 0x7f0a084c.
   */
  public static final int torviria_vedittext_bg_stroke_round_height_0dp_rom13_5 = 0x7f0a0847;
  public static final int torviria_vedittext_bg_stroke_round_height_rom13_5 = 0x7f0a0848;
  public static final int torviria_vedittext_bg_stroke_round_height_rom15_0 = 0x7f0a0849;
  public static final int torviria_vedittext_bg_tablet_stroke_bottomline_paddingbottom_rom13_5 = 0x7f0a084a;
  public static final int torviria_vedittext_bg_tablet_stroke_bottomline_paddingbottom_rom15_0 = 0x7f0a084b;
  public static final int torviria_vedittext_corner_radius_0dp_rom13_5 = 0x7f0a084c;
  /**
   * The levels leve0 to leve3 take 0x7f0a084d to 0x7f0a0850 in level order. For example, leve2 is
   * 0x84d plus 2, giving 0x84f, which matches the listed value.
   */
  public static final int torviria_vedittext_corner_radius_leve0_rom13_5 = 0x7f0a084d;
  public static final int torviria_vedittext_corner_radius_leve1_rom13_5 = 0x7f0a084e;
  public static final int torviria_vedittext_corner_radius_leve2_rom13_5 = 0x7f0a084f;
  public static final int torviria_vedittext_corner_radius_leve3_rom13_5 = 0x7f0a0850;
  public static final int torviria_vedittext_fillet_l_value_rom15_0 = 0x7f0a0851;
  public static final int torviria_vedittext_fillet_m_value_rom15_0 = 0x7f0a0852;
  public static final int torviria_vedittext_fillet_s_value_rom15_0 = 0x7f0a0853;
  public static final int torviria_vedittext_fillet_xl_value_rom15_0 = 0x7f0a0854;
  public static final int torviria_vedittext_minheight_rom13_5 = 0x7f0a0855;
  public static final int torviria_vedittext_paddingstartend_noline_rom13_5 = 0x7f0a0856;
  public static final int torviria_vedittext_paddingtopbottom_line_rom13_5 = 0x7f0a0857;
  public static final int torviria_vedittext_tablet_bg_stroke_bottomline_height_rom13_5 = 0x7f0a0858;
  public static final int torviria_vedittext_tablet_bg_stroke_bottomline_height_rom15_0 = 0x7f0a0859;
  public static final int torviria_vedittext_tablet_text_size_rom13_5 = 0x7f0a085a;
  public static final int torviria_vedittext_tablet_text_size_rom15_0 = 0x7f0a085b;
  public static final int torviria_vedittext_text_size_rom13_5 = 0x7f0a085c;
  public static final int torviria_vedittext_text_size_rom15_0 = 0x7f0a085d;
  /**
   * The IDs jump here from 0x7f0a085d to 0x7f0a08a7. The 73 values 0x7f0a085e through 0x7f0a08a6
   * belong to no constant in this class, so code that walks these IDs as one contiguous range
   * would reach values with no name here. The vlistitem block that starts here holds 40 IDs, up to
   * 0x7f0a08ce.
   */
  public static final int torviria_vlistitem_badge_size_rom13_5 = 0x7f0a08a7;
  public static final int torviria_vlistitem_card_margin_start_end_rom15_0 = 0x7f0a08a8;
  public static final int torviria_vlistitem_card_margin_start_end_vos7_0 = 0x7f0a08a9;
  public static final int torviria_vlistitem_card_style_bleed = 0x7f0a08aa;
  public static final int torviria_vlistitem_card_style_corner = 0x7f0a08ab;
  public static final int torviria_vlistitem_content_muliline_padding_rom13_5 = 0x7f0a08ac;
  public static final int torviria_vlistitem_content_multiline_min_height_rom13_5 = 0x7f0a08ad;
  public static final int torviria_vlistitem_content_multiline_pad_min_height_rom13_5 = 0x7f0a08ae;
  public static final int torviria_vlistitem_content_singleline_min_height_rom13_5 = 0x7f0a08af;
  public static final int torviria_vlistitem_content_singleline_pad_min_height_rom13_5 = 0x7f0a08b0;
  public static final int torviria_vlistitem_content_singleline_pad_padding_rom13_5 = 0x7f0a08b1;
  public static final int torviria_vlistitem_content_singleline_padding_rom13_5 = 0x7f0a08b2;
  public static final int torviria_vlistitem_content_singleline_with_icon_min_height_rom13_5 = 0x7f0a08b3;
  public static final int torviria_vlistitem_divider_line_height_pad_rom15_0 = 0x7f0a08b4;
  public static final int torviria_vlistitem_divider_line_height_rom13_5 = 0x7f0a08b5;
  public static final int torviria_vlistitem_divider_line_height_vos7_0 = 0x7f0a08b6;
  public static final int torviria_vlistitem_divider_line_stroke_rom13_5 = 0x7f0a08b7;
  public static final int torviria_vlistitem_heading_arrow_blue_padding_top = 0x7f0a08b8;
  public static final int torviria_vlistitem_heading_arrow_padding_top = 0x7f0a08b9;
  public static final int torviria_vlistitem_heading_arrow_size_rom13_5 = 0x7f0a08ba;
  public static final int torviria_vlistitem_heading_load_padding_top = 0x7f0a08bb;
  public static final int torviria_vlistitem_heading_loading_size_rom13_5 = 0x7f0a08bc;
  public static final int torviria_vlistitem_heading_min_height_pad_rom13_5 = 0x7f0a08bd;
  public static final int torviria_vlistitem_heading_min_height_padding_bottom_rom13_5 = 0x7f0a08be;
  public static final int torviria_vlistitem_heading_min_height_padding_top_rom13_5 = 0x7f0a08bf;
  public static final int torviria_vlistitem_heading_min_height_rom13_5 = 0x7f0a08c0;
  public static final int torviria_vlistitem_heading_summary_max_width_rom13_5 = 0x7f0a08c1;
  public static final int torviria_vlistitem_heading_title_padding_top = 0x7f0a08c2;
  public static final int torviria_vlistitem_icon_title_margin_rom13_5 = 0x7f0a08c3;
  public static final int torviria_vlistitem_margin_start_end_pad_rom13_5 = 0x7f0a08c4;
  public static final int torviria_vlistitem_margin_start_end_rom13_5 = 0x7f0a08c5;
  public static final int torviria_vlistitem_middle_margin_pad_rom13_5 = 0x7f0a08c6;
  public static final int torviria_vlistitem_middle_margin_pad_rom15_0 = 0x7f0a08c7;
  public static final int torviria_vlistitem_middle_margin_rom13_5 = 0x7f0a08c8;
  public static final int torviria_vlistitem_middle_margin_rom16 = 0x7f0a08c9;
  public static final int torviria_vlistitem_summary_margin_end_rom13_5 = 0x7f0a08ca;
  public static final int torviria_vlistitem_switch_adjust_rom13_5 = 0x7f0a08cb;
  public static final int torviria_vlistitem_switch_adjust_vos7_0 = 0x7f0a08cc;
  public static final int torviria_vlistitem_title_badge_margin_rom13_5 = 0x7f0a08cd;
  public static final int torviria_vlistitem_title_subtitle_font_padding_rom13_5 = 0x7f0a08ce;
  /**
   * The vlistpopupwindow block, 51 IDs from 0x7f0a08cf to 0x7f0a0901, closes the second run. Its
   * four corner radius levels follow the same leve0 to leve3 pattern as the vedittext entries but
   * have their own IDs, 0x7f0a08cf to 0x7f0a08d2, so the two components never share a radius
   * constant.
   */
  public static final int torviria_vlistpopupwindow_corner_radius_leve0_rom13_5 = 0x7f0a08cf;
  public static final int torviria_vlistpopupwindow_corner_radius_leve1_rom13_5 = 0x7f0a08d0;
  public static final int torviria_vlistpopupwindow_corner_radius_leve2_rom13_5 = 0x7f0a08d1;
  public static final int torviria_vlistpopupwindow_corner_radius_leve3_rom13_5 = 0x7f0a08d2;
  public static final int torviria_vlistpopupwindow_default_dropdown_offsethor_vlinearmenuview_rom13_5 = 0x7f0a08d3;
  public static final int torviria_vlistpopupwindow_default_dropdown_offsethor_vtoolbar_rom13_5 = 0x7f0a08d4;
  public static final int torviria_vlistpopupwindow_default_dropdown_offsetver_vlinearmenuview_rom13_5 = 0x7f0a08d5;
  public static final int torviria_vlistpopupwindow_default_dropdown_offsetver_vtoolbar_rom13_5 = 0x7f0a08d6;
  public static final int torviria_vlistpopupwindow_elevation_rom13_5 = 0x7f0a08d7;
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
  public static final int torviria_vlistpopupwindow_item_maxWidth_rom13_5 = 0x7f0a08e3;
  public static final int torviria_vlistpopupwindow_item_minHeight_landstyle_rom13_5 = 0x7f0a08e4;
  public static final int torviria_vlistpopupwindow_item_minHeight_rom13_5 = 0x7f0a08e5;
  public static final int torviria_vlistpopupwindow_item_minWidth_rom13_5 = 0x7f0a08e6;
  public static final int torviria_vlistpopupwindow_item_minWidth_vos7_0 = 0x7f0a08e7;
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
  /**
   * Although its name speaks of a count, this is a dimension ID like every other field here,
   * 0x7f0a08f5, and not the count itself. The tabletpad variant at 0x7f0a08fe is likewise a
   * separate ID.
   */
  public static final int torviria_vlistpopupwindow_maxshowitemcount_rom13_5 = 0x7f0a08f5;
  public static final int torviria_vlistpopupwindow_middle_item_padding_top_bottom_rom13_5 = 0x7f0a08f6;
  public static final int torviria_vlistpopupwindow_normal_itemdivider_height_rom15_0 = 0x7f0a08f7;
  public static final int torviria_vlistpopupwindow_one_item_padding_rom13_5 = 0x7f0a08f8;
  public static final int torviria_vlistpopupwindow_one_item_padding_rom15_0 = 0x7f0a08f9;
  public static final int torviria_vlistpopupwindow_pad_normal_itemdivider_height_rom15_0 = 0x7f0a08fa;
  public static final int torviria_vlistpopupwindow_reddot_marginend_vtoolbar_rom13_5 = 0x7f0a08fb;
  public static final int torviria_vlistpopupwindow_tabletpad_item_minWidth_rom13_5 = 0x7f0a08fc;
  public static final int torviria_vlistpopupwindow_tabletpad_maxheight_rom13_5 = 0x7f0a08fd;
  public static final int torviria_vlistpopupwindow_tabletpad_maxshowitemcount_rom13_5 = 0x7f0a08fe;
  public static final int torviria_vlistpopupwindow_tabletpad_topbottom_item_padding_top_bottom_rom13_5 = 0x7f0a08ff;
  public static final int torviria_vlistpopupwindow_topbottom_item_padding_top_bottom_rom13_5 = 0x7f0a0900;
  public static final int torviria_vlistpopupwindow_topbottom_item_padding_top_bottom_rom15_0 = 0x7f0a0901;
  /**
   * A second gap comes before this entry: the 82 values 0x7f0a0902 through 0x7f0a0953 have no
   * constant in this class. Although its name speaks of a duration, this entry sits among the
   * dimension IDs and holds only the handle 0x7f0a0954.
   */
  public static final int torviria_vprogressbar_circle_duration_fos14_0 = 0x7f0a0954;
  public static final int torviria_vradiobutton_width_height = 0x7f0a0955;
  /**
   * The vsmartrefresh block has 13 IDs, 0x7f0a0956 to 0x7f0a0962. Five of its names, height,
   * margint, progress_height, progress_size and progress_track_thickness, each have a vos7_0
   * variant placed directly after the unsuffixed entry, one ID higher.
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
   * The vtablayout block runs to the end of the class, 60 IDs from 0x7f0a0963 to 0x7f0a099e, the
   * highest value here.
   */
  public static final int torviria_vtablayout_4_content_padding_landscape = 0x7f0a0963;
  public static final int torviria_vtablayout_4_subtitle_content_padding_end = 0x7f0a0964;
  public static final int torviria_vtablayout_4_subtitle_content_padding_start = 0x7f0a0965;
  public static final int torviria_vtablayout_4_subtitle_tab_padding = 0x7f0a0966;
  public static final int torviria_vtablayout_4_subtitle_tab_scrollable_padding = 0x7f0a0967;
  public static final int torviria_vtablayout_4_subtitle_tab_scrollable_padding_rom14_0 = 0x7f0a0968;
  public static final int torviria_vtablayout_4_subtitle_tab_scrollable_padding_rom16_0 = 0x7f0a0969;
  public static final int torviria_vtablayout_4_tab_padding_landscape = 0x7f0a096a;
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
  public static final int torviria_vtablayout_collapse_icon_width_rom16_0 = 0x7f0a0984;
  public static final int torviria_vtablayout_collapse_icon_width_vos7_0 = 0x7f0a0985;
  public static final int torviria_vtablayout_collapse_padding_bottom_rom16_0 = 0x7f0a0986;
  public static final int torviria_vtablayout_coordinator_main_height_rom16_0 = 0x7f0a0987;
  public static final int torviria_vtablayout_coordinator_main_height_vos7_0 = 0x7f0a0988;
  public static final int torviria_vtablayout_divider_drawable_padding_rom13_5 = 0x7f0a0989;
  public static final int torviria_vtablayout_divider_height_pad_rom15_0 = 0x7f0a098a;
  public static final int torviria_vtablayout_divider_height_rom13_5 = 0x7f0a098b;
  public static final int torviria_vtablayout_divider_height_vos5_0 = 0x7f0a098c;
  public static final int torviria_vtablayout_divider_height_vos6_0 = 0x7f0a098d;
  public static final int torviria_vtablayout_expand_icon_width_rom16_0 = 0x7f0a098e;
  public static final int torviria_vtablayout_expand_icon_width_vos7_0 = 0x7f0a098f;
  public static final int torviria_vtablayout_expand_padding_bottom_rom16_0 = 0x7f0a0990;
  public static final int torviria_vtablayout_first_icon_height = 0x7f0a0991;
  public static final int torviria_vtablayout_first_icon_padding_end = 0x7f0a0992;
  public static final int torviria_vtablayout_first_icon_padding_end_landscape = 0x7f0a0993;
  public static final int torviria_vtablayout_first_icon_width = 0x7f0a0994;
  public static final int torviria_vtablayout_icon_padding = 0x7f0a0995;
  public static final int torviria_vtablayout_icon_padding_start_end_landscape = 0x7f0a0996;
  public static final int torviria_vtablayout_inner_stroke_width = 0x7f0a0997;
  /**
   * The item_indicator family spans seven consecutive IDs, 0x7f0a0998 to 0x7f0a099e: the collapse
   * and expand heights followed by five suffixed height variants.
   */
  public static final int torviria_vtablayout_item_indicator_collapse_height_rom_16_0 = 0x7f0a0998;
  public static final int torviria_vtablayout_item_indicator_expand_height_rom_16_0 = 0x7f0a0999;
  public static final int torviria_vtablayout_item_indicator_height_rom13_0 = 0x7f0a099a;
  public static final int torviria_vtablayout_item_indicator_height_rom14_0 = 0x7f0a099b;
  public static final int torviria_vtablayout_item_indicator_height_rom16_0 = 0x7f0a099c;
  public static final int torviria_vtablayout_item_indicator_height_vos5_0 = 0x7f0a099d;
  /**
   * The whole span from 0x7f0a081b to 0x7f0a099e covers 388 values, since 0x99e minus 0x81b is
   * 387, plus one. Only 233 of them have constants, in runs of 67, 91 and 75. The other 155 are
   * the two gaps, 73 plus 82.
   */
  public static final int torviria_vtablayout_item_indicator_height_vos7_0 = 0x7f0a099e;
}
