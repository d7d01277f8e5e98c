package com.vivo.assistant.devdatasync;

/*
 * Resource identifiers for dimension values, all of them public static final ints
 * for the torviria dialog and button dimensions.
 */
public final class R$dimen {
    // aapt resource value: 0x7f0a0533
    public static final int torviria_button_stroke_radius_rom13_0 = 0x7f0a0533;

    // aapt resource value: 0x7f0a0534
    public static final int torviria_button_stroke_width_rom13_0 = 0x7f0a0534;

    // aapt resource value: 0x7f0a0535
    public static final int torviria_button_sub_text_size_rom15_0 = 0x7f0a0535;

    // aapt resource value: 0x7f0a0536
    public static final int torviria_button_xl_min_height_4_pad = 0x7f0a0536;

    // aapt resource value: 0x7f0a0537
    public static final int torviria_button_xl_min_height_rom13_0 = 0x7f0a0537;

    // aapt resource value: 0x7f0a0538
    public static final int torviria_button_xl_min_height_rom15_0 = 0x7f0a0538;

    // aapt resource value: 0x7f0a0539
    public static final int torviria_button_xl_min_height_text_rom13_0 = 0x7f0a0539;

    // aapt resource value: 0x7f0a053a
    public static final int torviria_dialog_500dp = 0x7f0a053a;

    // aapt resource value: 0x7f0a053b
    public static final int torviria_dialog_bounds_height = 0x7f0a053b;

    // aapt resource value: 0x7f0a053c
    public static final int torviria_dialog_bounds_height_4_fold = 0x7f0a053c;

    // aapt resource value: 0x7f0a053d
    public static final int torviria_dialog_button_divider_height = 0x7f0a053d;

    // aapt resource value: 0x7f0a053e
    public static final int torviria_dialog_button_divider_height_fos = 0x7f0a053e;

    // aapt resource value: 0x7f0a053f
    public static final int torviria_dialog_button_gutter_fos15 = 0x7f0a053f;

    // aapt resource value: 0x7f0a0540
    public static final int torviria_dialog_button_mark_stroke_width = 0x7f0a0540;

    // aapt resource value: 0x7f0a0541
    public static final int torviria_dialog_button_mark_stroke_width_4_flip = 0x7f0a0541;

    // aapt resource value: 0x7f0a0542
    public static final int torviria_dialog_button_mark_stroke_width_4_fold = 0x7f0a0542;

    // aapt resource value: 0x7f0a0543
    public static final int torviria_dialog_button_max_width_fos15 = 0x7f0a0543;

    // aapt resource value: 0x7f0a0544
    public static final int torviria_dialog_button_min_height = 0x7f0a0544;

    // aapt resource value: 0x7f0a0545
    public static final int torviria_dialog_button_min_height_4_flip = 0x7f0a0545;

    // aapt resource value: 0x7f0a0546
    public static final int torviria_dialog_button_min_height_4_fold = 0x7f0a0546;

    // aapt resource value: 0x7f0a0547
    public static final int torviria_dialog_button_min_height_4_pad = 0x7f0a0547;

    // aapt resource value: 0x7f0a0548
    public static final int torviria_dialog_button_min_height_mark = 0x7f0a0548;

    // aapt resource value: 0x7f0a0549
    public static final int torviria_dialog_button_min_height_mark_4_flip = 0x7f0a0549;

    // aapt resource value: 0x7f0a054a
    public static final int torviria_dialog_button_min_height_mark_4_fold = 0x7f0a054a;

    // aapt resource value: 0x7f0a054b
    public static final int torviria_dialog_button_min_height_mark_4_pad = 0x7f0a054b;

    // aapt resource value: 0x7f0a054c
    public static final int torviria_dialog_button_min_width = 0x7f0a054c;

    // aapt resource value: 0x7f0a054d
    public static final int torviria_dialog_button_min_width_4_flip = 0x7f0a054d;

    // aapt resource value: 0x7f0a054e
    public static final int torviria_dialog_button_min_width_4_fold = 0x7f0a054e;

    // aapt resource value: 0x7f0a054f
    public static final int torviria_dialog_button_min_width_4_pad = 0x7f0a054f;

    // aapt resource value: 0x7f0a0550
    public static final int torviria_dialog_button_min_width_m = 0x7f0a0550;

    // aapt resource value: 0x7f0a0551
    public static final int torviria_dialog_button_min_width_m_vos = 0x7f0a0551;

    // aapt resource value: 0x7f0a0552
    public static final int torviria_dialog_button_min_width_vos = 0x7f0a0552;

    // aapt resource value: 0x7f0a0553
    public static final int torviria_dialog_button_panel_bottom_margin = 0x7f0a0553;

    // aapt resource value: 0x7f0a0554
    public static final int torviria_dialog_button_panel_bottom_margin_4_flip = 0x7f0a0554;

    // aapt resource value: 0x7f0a0555
    public static final int torviria_dialog_button_panel_bottom_margin_4_fold = 0x7f0a0555;

    // aapt resource value: 0x7f0a0556
    public static final int torviria_dialog_button_panel_bottom_margin_4_pad = 0x7f0a0556;

    // aapt resource value: 0x7f0a0557
    public static final int torviria_dialog_button_panel_margin = 0x7f0a0557;

    // aapt resource value: 0x7f0a0558
    public static final int torviria_dialog_button_panel_margin_4_flip = 0x7f0a0558;

    // aapt resource value: 0x7f0a0559
    public static final int torviria_dialog_button_panel_margin_4_fold = 0x7f0a0559;

    // aapt resource value: 0x7f0a055a
    public static final int torviria_dialog_button_panel_margin_4_pad = 0x7f0a055a;

    // aapt resource value: 0x7f0a055b
    public static final int torviria_dialog_button_panel_top_margin = 0x7f0a055b;

    // aapt resource value: 0x7f0a055c
    public static final int torviria_dialog_button_panel_top_margin_4_flip = 0x7f0a055c;

    // aapt resource value: 0x7f0a055d
    public static final int torviria_dialog_button_panel_top_margin_4_fold = 0x7f0a055d;

    // aapt resource value: 0x7f0a055e
    public static final int torviria_dialog_button_panel_top_margin_4_pad = 0x7f0a055e;

    // aapt resource value: 0x7f0a055f
    public static final int torviria_dialog_button_panel_top_margin_for_list = 0x7f0a055f;

    // aapt resource value: 0x7f0a0560
    public static final int torviria_dialog_button_panel_top_margin_for_list_4_flip = 0x7f0a0560;

    // aapt resource value: 0x7f0a0561
    public static final int torviria_dialog_button_panel_top_margin_for_list_4_fold = 0x7f0a0561;

    // aapt resource value: 0x7f0a0562
    public static final int torviria_dialog_button_panel_top_margin_for_list_4_pad = 0x7f0a0562;

    // aapt resource value: 0x7f0a0563
    public static final int torviria_dialog_button_panel_top_margin_for_list_mark = 0x7f0a0563;

    // aapt resource value: 0x7f0a0564
    public static final int torviria_dialog_button_panel_top_margin_for_list_mark_4_flip = 0x7f0a0564;

    // aapt resource value: 0x7f0a0565
    public static final int torviria_dialog_button_panel_top_margin_for_list_mark_4_fold = 0x7f0a0565;

    // aapt resource value: 0x7f0a0566
    public static final int torviria_dialog_button_panel_top_margin_for_list_mark_4_pad = 0x7f0a0566;

    // aapt resource value: 0x7f0a0567
    public static final int torviria_dialog_button_panel_top_margin_for_mark = 0x7f0a0567;

    // aapt resource value: 0x7f0a0568
    public static final int torviria_dialog_button_panel_top_margin_for_mark_4_flip = 0x7f0a0568;

    // aapt resource value: 0x7f0a0569
    public static final int torviria_dialog_button_panel_top_margin_for_mark_4_fold = 0x7f0a0569;

    // aapt resource value: 0x7f0a056a
    public static final int torviria_dialog_button_panel_top_margin_for_mark_4_pad = 0x7f0a056a;

    // aapt resource value: 0x7f0a056b
    public static final int torviria_dialog_button_panel_top_stub = 0x7f0a056b;

    // aapt resource value: 0x7f0a056c
    public static final int torviria_dialog_button_panel_top_stub_4_flip = 0x7f0a056c;

    // aapt resource value: 0x7f0a056d
    public static final int torviria_dialog_button_panel_top_stub_4_fold = 0x7f0a056d;

    // aapt resource value: 0x7f0a056e
    public static final int torviria_dialog_button_panel_top_stub_4_pad = 0x7f0a056e;

    // aapt resource value: 0x7f0a056f
    public static final int torviria_dialog_button_panel_top_stub_for_list = 0x7f0a056f;

    // aapt resource value: 0x7f0a0570
    public static final int torviria_dialog_button_panel_top_stub_for_list_4_flip = 0x7f0a0570;

    // aapt resource value: 0x7f0a0571
    public static final int torviria_dialog_button_panel_top_stub_for_list_4_fold = 0x7f0a0571;

    // aapt resource value: 0x7f0a0572
    public static final int torviria_dialog_button_panel_top_stub_for_list_4_pad = 0x7f0a0572;

    // aapt resource value: 0x7f0a0573
    public static final int torviria_dialog_button_panel_top_stub_for_list_mark = 0x7f0a0573;

    // aapt resource value: 0x7f0a0574
    public static final int torviria_dialog_button_panel_top_stub_for_list_mark_4_flip = 0x7f0a0574;

    // aapt resource value: 0x7f0a0575
    public static final int torviria_dialog_button_panel_top_stub_for_list_mark_4_fold = 0x7f0a0575;

    // aapt resource value: 0x7f0a0576
    public static final int torviria_dialog_button_panel_top_stub_for_list_mark_4_pad = 0x7f0a0576;

    // aapt resource value: 0x7f0a0577
    public static final int torviria_dialog_button_panel_top_stub_for_mark = 0x7f0a0577;

    // aapt resource value: 0x7f0a0578
    public static final int torviria_dialog_button_panel_top_stub_for_mark_4_flip = 0x7f0a0578;

    // aapt resource value: 0x7f0a0579
    public static final int torviria_dialog_button_panel_top_stub_for_mark_4_fold = 0x7f0a0579;

    // aapt resource value: 0x7f0a057a
    public static final int torviria_dialog_button_panel_top_stub_for_mark_4_pad = 0x7f0a057a;

    // aapt resource value: 0x7f0a057b
    public static final int torviria_dialog_button_panel_top_stub_has_icon = 0x7f0a057b;

    // aapt resource value: 0x7f0a057c
    public static final int torviria_dialog_button_panel_top_stub_has_icon_4_flip = 0x7f0a057c;

    // aapt resource value: 0x7f0a057d
    public static final int torviria_dialog_button_panel_top_stub_has_icon_4_fold = 0x7f0a057d;

    // aapt resource value: 0x7f0a057e
    public static final int torviria_dialog_button_panel_top_stub_has_icon_4_pad = 0x7f0a057e;

    // aapt resource value: 0x7f0a057f
    public static final int torviria_dialog_button_panel_top_stub_no_message = 0x7f0a057f;

    // aapt resource value: 0x7f0a0580
    public static final int torviria_dialog_button_panel_top_stub_no_message_4_flip = 0x7f0a0580;

    // aapt resource value: 0x7f0a0581
    public static final int torviria_dialog_button_panel_top_stub_no_message_4_fold = 0x7f0a0581;

    // aapt resource value: 0x7f0a0582
    public static final int torviria_dialog_button_panel_top_stub_no_message_4_pad = 0x7f0a0582;

    // aapt resource value: 0x7f0a0583
    public static final int torviria_dialog_button_text_size = 0x7f0a0583;

    // aapt resource value: 0x7f0a0584
    public static final int torviria_dialog_button_text_size_4_flip = 0x7f0a0584;

    // aapt resource value: 0x7f0a0585
    public static final int torviria_dialog_button_text_size_4_fold = 0x7f0a0585;

    // aapt resource value: 0x7f0a0586
    public static final int torviria_dialog_button_text_size_4_pad = 0x7f0a0586;

    // aapt resource value: 0x7f0a0587
    public static final int torviria_dialog_button_two_line_min_width_fos15 = 0x7f0a0587;

    // aapt resource value: 0x7f0a0588
    public static final int torviria_dialog_buttonbar_divider_height = 0x7f0a0588;

    // aapt resource value: 0x7f0a0589
    public static final int torviria_dialog_buttonbar_divider_height_4_flip = 0x7f0a0589;

    // aapt resource value: 0x7f0a058a
    public static final int torviria_dialog_buttonbar_divider_height_4_fold = 0x7f0a058a;

    // aapt resource value: 0x7f0a058b
    public static final int torviria_dialog_buttonbar_divider_height_4_pad = 0x7f0a058b;

    // aapt resource value: 0x7f0a058c
    public static final int torviria_dialog_buttonbar_divider_height_for_mark = 0x7f0a058c;

    // aapt resource value: 0x7f0a058d
    public static final int torviria_dialog_buttonbar_divider_height_for_mark_4_flip = 0x7f0a058d;

    // aapt resource value: 0x7f0a058e
    public static final int torviria_dialog_buttonbar_divider_height_for_mark_4_fold = 0x7f0a058e;

    // aapt resource value: 0x7f0a058f
    public static final int torviria_dialog_buttonbar_divider_height_for_mark_4_pad = 0x7f0a058f;

    // aapt resource value: 0x7f0a0590
    public static final int torviria_dialog_center_content_padding_bottom = 0x7f0a0590;

    // aapt resource value: 0x7f0a0591
    public static final int torviria_dialog_center_content_padding_bottom_4_flip = 0x7f0a0591;

    // aapt resource value: 0x7f0a0592
    public static final int torviria_dialog_center_content_padding_bottom_4_fold = 0x7f0a0592;

    // aapt resource value: 0x7f0a0593
    public static final int torviria_dialog_center_content_padding_bottom_4_pad = 0x7f0a0593;

    // aapt resource value: 0x7f0a0594
    public static final int torviria_dialog_center_content_padding_bottom_no_button = 0x7f0a0594;

    // aapt resource value: 0x7f0a0595
    public static final int torviria_dialog_center_content_padding_bottom_no_button_4_flip = 0x7f0a0595;

    // aapt resource value: 0x7f0a0596
    public static final int torviria_dialog_center_content_padding_bottom_no_button_4_fold = 0x7f0a0596;

    // aapt resource value: 0x7f0a0597
    public static final int torviria_dialog_center_content_padding_bottom_no_button_4_pad = 0x7f0a0597;

    // aapt resource value: 0x7f0a0598
    public static final int torviria_dialog_center_content_padding_bottom_scrollable = 0x7f0a0598;

    // aapt resource value: 0x7f0a0599
    public static final int torviria_dialog_center_content_padding_bottom_scrollable_4_fold = 0x7f0a0599;

    // aapt resource value: 0x7f0a059a
    public static final int torviria_dialog_center_content_padding_bottom_scrollable_4_pad = 0x7f0a059a;

    // aapt resource value: 0x7f0a059b
    public static final int torviria_dialog_center_content_padding_end = 0x7f0a059b;

    // aapt resource value: 0x7f0a059c
    public static final int torviria_dialog_center_content_padding_end_4_fold = 0x7f0a059c;

    // aapt resource value: 0x7f0a059d
    public static final int torviria_dialog_center_content_padding_end_4_pad = 0x7f0a059d;

    // aapt resource value: 0x7f0a059e
    public static final int torviria_dialog_center_content_padding_start = 0x7f0a059e;

    // aapt resource value: 0x7f0a059f
    public static final int torviria_dialog_center_content_padding_start_4_fold = 0x7f0a059f;

    // aapt resource value: 0x7f0a05a0
    public static final int torviria_dialog_center_content_padding_start_4_pad = 0x7f0a05a0;

    // aapt resource value: 0x7f0a05a1
    public static final int torviria_dialog_center_content_padding_top = 0x7f0a05a1;

    // aapt resource value: 0x7f0a05a2
    public static final int torviria_dialog_center_content_padding_top_4_flip = 0x7f0a05a2;

    // aapt resource value: 0x7f0a05a3
    public static final int torviria_dialog_center_content_padding_top_4_fold = 0x7f0a05a3;

    // aapt resource value: 0x7f0a05a4
    public static final int torviria_dialog_center_content_padding_top_4_pad = 0x7f0a05a4;

    // aapt resource value: 0x7f0a05a5
    public static final int torviria_dialog_center_content_padding_top_no_title = 0x7f0a05a5;

    // aapt resource value: 0x7f0a05a6
    public static final int torviria_dialog_center_content_padding_top_no_title_4_flip = 0x7f0a05a6;

    // aapt resource value: 0x7f0a05a7
    public static final int torviria_dialog_center_content_padding_top_no_title_4_fold = 0x7f0a05a7;

    // aapt resource value: 0x7f0a05a8
    public static final int torviria_dialog_center_content_padding_top_no_title_4_pad = 0x7f0a05a8;

    // aapt resource value: 0x7f0a05a9
    public static final int torviria_dialog_center_content_padding_top_scrollable = 0x7f0a05a9;

    // aapt resource value: 0x7f0a05aa
    public static final int torviria_dialog_center_content_padding_top_scrollable_4_fold = 0x7f0a05aa;

    // aapt resource value: 0x7f0a05ab
    public static final int torviria_dialog_center_content_padding_top_scrollable_4_pad = 0x7f0a05ab;

    // aapt resource value: 0x7f0a05ac
    public static final int torviria_dialog_corner_radius_fos = 0x7f0a05ac;

    // aapt resource value: 0x7f0a05ad
    public static final int torviria_dialog_corner_radius_fos15 = 0x7f0a05ad;

    // aapt resource value: 0x7f0a05ae
    public static final int torviria_dialog_corner_radius_level_1_rom14_0 = 0x7f0a05ae;

    // aapt resource value: 0x7f0a05af
    public static final int originui_dialog_corner_radius_level_1_rom14_0_4_flip = 0x7f0a05af;

    // aapt resource value: 0x7f0a05b0
    public static final int originui_dialog_corner_radius_level_1_rom14_0_4_fold = 0x7f0a05b0;

    // aapt resource value: 0x7f0a05b1
    public static final int torviria_dialog_corner_radius_level_2_rom14_0 = 0x7f0a05b1;

    // aapt resource value: 0x7f0a05b2
    public static final int originui_dialog_corner_radius_level_2_rom14_0_4_flip = 0x7f0a05b2;

    // aapt resource value: 0x7f0a05b3
    public static final int originui_dialog_corner_radius_level_2_rom14_0_4_fold = 0x7f0a05b3;

    // aapt resource value: 0x7f0a05b4
    public static final int torviria_dialog_corner_radius_level_3_rom14_0 = 0x7f0a05b4;

    // aapt resource value: 0x7f0a05b5
    public static final int originui_dialog_corner_radius_level_3_rom14_0_4_flip = 0x7f0a05b5;

    // aapt resource value: 0x7f0a05b6
    public static final int originui_dialog_corner_radius_level_3_rom14_0_4_fold = 0x7f0a05b6;

    // aapt resource value: 0x7f0a05b7
    public static final int torviria_dialog_corner_radius_level_4_rom14_0 = 0x7f0a05b7;

    // aapt resource value: 0x7f0a05b8
    public static final int originui_dialog_corner_radius_level_4_rom14_0_4_flip = 0x7f0a05b8;

    // aapt resource value: 0x7f0a05b9
    public static final int originui_dialog_corner_radius_level_4_rom14_0_4_fold = 0x7f0a05b9;

    // aapt resource value: 0x7f0a05ba
    public static final int torviria_dialog_corner_radius_rom13_5 = 0x7f0a05ba;

    // aapt resource value: 0x7f0a05bb
    public static final int originui_dialog_corner_radius_rom13_5_4_flip = 0x7f0a05bb;

    // aapt resource value: 0x7f0a05bc
    public static final int originui_dialog_corner_radius_rom13_5_4_fold = 0x7f0a05bc;

    // aapt resource value: 0x7f0a05bd
    public static final int torviria_dialog_description_text_size = 0x7f0a05bd;

    // aapt resource value: 0x7f0a05be
    public static final int torviria_dialog_description_text_size_4_flip = 0x7f0a05be;

    // aapt resource value: 0x7f0a05bf
    public static final int torviria_dialog_description_text_size_4_fold = 0x7f0a05bf;

    // aapt resource value: 0x7f0a05c0
    public static final int torviria_dialog_description_text_size_4_pad = 0x7f0a05c0;

    // aapt resource value: 0x7f0a05c1
    public static final int torviria_dialog_divider_height = 0x7f0a05c1;

    // aapt resource value: 0x7f0a05c2
    public static final int torviria_dialog_divider_height_4_fold = 0x7f0a05c2;

    // aapt resource value: 0x7f0a05c3
    public static final int torviria_dialog_divider_height_rom15_0 = 0x7f0a05c3;

    // aapt resource value: 0x7f0a05c4
    public static final int torviria_dialog_elevation = 0x7f0a05c4;

    // aapt resource value: 0x7f0a05c5
    public static final int torviria_dialog_elevation_4_fold = 0x7f0a05c5;

    // aapt resource value: 0x7f0a05c6
    public static final int torviria_dialog_icon_title_bottom_margin = 0x7f0a05c6;

    // aapt resource value: 0x7f0a05c7
    public static final int torviria_dialog_icon_title_bottom_margin_4_fold = 0x7f0a05c7;

    // aapt resource value: 0x7f0a05c8
    public static final int torviria_dialog_icon_title_bottom_margin_4_pad = 0x7f0a05c8;

    // aapt resource value: 0x7f0a05c9
    public static final int torviria_dialog_image_message_margin_left = 0x7f0a05c9;

    // aapt resource value: 0x7f0a05ca
    public static final int torviria_dialog_image_message_margin_left_4_fold = 0x7f0a05ca;

    // aapt resource value: 0x7f0a05cb
    public static final int torviria_dialog_image_message_text_size = 0x7f0a05cb;

    // aapt resource value: 0x7f0a05cc
    public static final int torviria_dialog_image_message_text_size_4_flip = 0x7f0a05cc;

    // aapt resource value: 0x7f0a05cd
    public static final int torviria_dialog_image_message_text_size_4_fold = 0x7f0a05cd;

    // aapt resource value: 0x7f0a05ce
    public static final int torviria_dialog_image_message_text_size_4_pad = 0x7f0a05ce;

    // aapt resource value: 0x7f0a05cf
    public static final int torviria_dialog_line_spacing_extra = 0x7f0a05cf;

    // aapt resource value: 0x7f0a05d0
    public static final int torviria_dialog_line_spacing_extra_4_fold = 0x7f0a05d0;

    // aapt resource value: 0x7f0a05d1
    public static final int torviria_dialog_list_bottom_padding = 0x7f0a05d1;

    // aapt resource value: 0x7f0a05d2
    public static final int torviria_dialog_list_bottom_padding_4_flip = 0x7f0a05d2;

    // aapt resource value: 0x7f0a05d3
    public static final int torviria_dialog_list_bottom_padding_4_fold = 0x7f0a05d3;

    // aapt resource value: 0x7f0a05d4
    public static final int torviria_dialog_list_bottom_padding_4_pad = 0x7f0a05d4;

    // aapt resource value: 0x7f0a05d5
    public static final int torviria_dialog_list_item_bottom_padding = 0x7f0a05d5;

    // aapt resource value: 0x7f0a05d6
    public static final int torviria_dialog_list_item_bottom_padding_4_flip = 0x7f0a05d6;

    // aapt resource value: 0x7f0a05d7
    public static final int torviria_dialog_list_item_bottom_padding_4_fold = 0x7f0a05d7;

    // aapt resource value: 0x7f0a05d8
    public static final int torviria_dialog_list_item_bottom_padding_4_pad = 0x7f0a05d8;

    // aapt resource value: 0x7f0a05d9
    public static final int torviria_dialog_list_item_multiline_min_height = 0x7f0a05d9;

    // aapt resource value: 0x7f0a05da
    public static final int torviria_dialog_list_item_multiline_min_height_4_flip = 0x7f0a05da;

    // aapt resource value: 0x7f0a05db
    public static final int torviria_dialog_list_item_multiline_min_height_4_fold = 0x7f0a05db;

    // aapt resource value: 0x7f0a05dc
    public static final int torviria_dialog_list_item_multiline_min_height_4_pad = 0x7f0a05dc;

    // aapt resource value: 0x7f0a05dd
    public static final int torviria_dialog_list_item_padding_end = 0x7f0a05dd;

    // aapt resource value: 0x7f0a05de
    public static final int torviria_dialog_list_item_padding_end_4_flip = 0x7f0a05de;

    // aapt resource value: 0x7f0a05df
    public static final int torviria_dialog_list_item_padding_end_4_fold = 0x7f0a05df;

    // aapt resource value: 0x7f0a05e0
    public static final int torviria_dialog_list_item_padding_end_4_pad = 0x7f0a05e0;

    // aapt resource value: 0x7f0a05e1
    public static final int torviria_dialog_list_item_padding_start = 0x7f0a05e1;

    // aapt resource value: 0x7f0a05e2
    public static final int torviria_dialog_list_item_padding_start_4_flip = 0x7f0a05e2;

    // aapt resource value: 0x7f0a05e3
    public static final int torviria_dialog_list_item_padding_start_4_fold = 0x7f0a05e3;

    // aapt resource value: 0x7f0a05e4
    public static final int torviria_dialog_list_item_padding_start_4_pad = 0x7f0a05e4;

    // aapt resource value: 0x7f0a05e5
    public static final int torviria_dialog_list_item_singleline_min_height = 0x7f0a05e5;

    // aapt resource value: 0x7f0a05e6
    public static final int torviria_dialog_list_item_singleline_min_height_4_flip = 0x7f0a05e6;

    // aapt resource value: 0x7f0a05e7
    public static final int torviria_dialog_list_item_singleline_min_height_4_fold = 0x7f0a05e7;

    // aapt resource value: 0x7f0a05e8
    public static final int torviria_dialog_list_item_singleline_min_height_4_pad = 0x7f0a05e8;

    // aapt resource value: 0x7f0a05e9
    public static final int torviria_dialog_list_item_text_size = 0x7f0a05e9;

    // aapt resource value: 0x7f0a05ea
    public static final int torviria_dialog_list_item_text_size_4_flip = 0x7f0a05ea;

    // aapt resource value: 0x7f0a05eb
    public static final int torviria_dialog_list_item_text_size_4_fold = 0x7f0a05eb;

    // aapt resource value: 0x7f0a05ec
    public static final int torviria_dialog_list_item_text_size_4_pad = 0x7f0a05ec;

    // aapt resource value: 0x7f0a05ed
    public static final int torviria_dialog_list_item_top_padding = 0x7f0a05ed;

    // aapt resource value: 0x7f0a05ee
    public static final int torviria_dialog_list_item_top_padding_4_flip = 0x7f0a05ee;

    // aapt resource value: 0x7f0a05ef
    public static final int torviria_dialog_list_item_top_padding_4_fold = 0x7f0a05ef;

    // aapt resource value: 0x7f0a05f0
    public static final int torviria_dialog_list_item_top_padding_4_pad = 0x7f0a05f0;

    // aapt resource value: 0x7f0a05f1
    public static final int torviria_dialog_list_sub_item_text_size = 0x7f0a05f1;

    // aapt resource value: 0x7f0a05f2
    public static final int torviria_dialog_list_sub_item_text_size_4_flip = 0x7f0a05f2;

    // aapt resource value: 0x7f0a05f3
    public static final int torviria_dialog_list_sub_item_text_size_4_fold = 0x7f0a05f3;

    // aapt resource value: 0x7f0a05f4
    public static final int torviria_dialog_list_sub_item_text_size_4_pad = 0x7f0a05f4;

    // aapt resource value: 0x7f0a05f5
    public static final int torviria_dialog_loading_content_padding_bottom_no_button = 0x7f0a05f5;

    // aapt resource value: 0x7f0a05f6
    public static final int torviria_dialog_loading_content_padding_bottom_no_button_4_fold = 0x7f0a05f6;

    // aapt resource value: 0x7f0a05f7
    public static final int torviria_dialog_loading_content_padding_bottom_no_button_4_pad = 0x7f0a05f7;

    // aapt resource value: 0x7f0a05f8
    public static final int torviria_dialog_loading_padding_top_no_title = 0x7f0a05f8;

    // aapt resource value: 0x7f0a05f9
    public static final int torviria_dialog_loading_padding_top_no_title_4_fold = 0x7f0a05f9;

    // aapt resource value: 0x7f0a05fa
    public static final int torviria_dialog_loading_padding_top_no_title_4_pad = 0x7f0a05fa;

    // aapt resource value: 0x7f0a05fb
    public static final int torviria_dialog_loading_text_margin_top = 0x7f0a05fb;

    // aapt resource value: 0x7f0a05fc
    public static final int torviria_dialog_loading_text_margin_top_4_fold = 0x7f0a05fc;

    // aapt resource value: 0x7f0a05fd
    public static final int torviria_dialog_loading_text_margin_top_4_pad = 0x7f0a05fd;

    // aapt resource value: 0x7f0a05fe
    public static final int torviria_dialog_margin = 0x7f0a05fe;

    // aapt resource value: 0x7f0a05ff
    public static final int torviria_dialog_margin_4_flip = 0x7f0a05ff;

    // aapt resource value: 0x7f0a0600
    public static final int torviria_dialog_margin_4_fold = 0x7f0a0600;

    // aapt resource value: 0x7f0a0601
    public static final int torviria_dialog_margin_4_pad = 0x7f0a0601;

    // aapt resource value: 0x7f0a0602
    public static final int torviria_dialog_margin_bottom = 0x7f0a0602;

    // aapt resource value: 0x7f0a0603
    public static final int torviria_dialog_margin_bottom_4_flip = 0x7f0a0603;

    // aapt resource value: 0x7f0a0604
    public static final int torviria_dialog_margin_bottom_4_fold = 0x7f0a0604;

    // aapt resource value: 0x7f0a0605
    public static final int torviria_dialog_margin_bottom_4_pad = 0x7f0a0605;

    // aapt resource value: 0x7f0a0606
    public static final int torviria_dialog_margin_top = 0x7f0a0606;

    // aapt resource value: 0x7f0a0607
    public static final int torviria_dialog_margin_top_4_flip = 0x7f0a0607;

    // aapt resource value: 0x7f0a0608
    public static final int torviria_dialog_margin_top_4_fold = 0x7f0a0608;

    // aapt resource value: 0x7f0a0609
    public static final int torviria_dialog_margin_top_4_pad = 0x7f0a0609;

    // aapt resource value: 0x7f0a060a
    public static final int torviria_dialog_message_icon_size = 0x7f0a060a;

    // aapt resource value: 0x7f0a060b
    public static final int torviria_dialog_message_icon_size_4_fold = 0x7f0a060b;

    // aapt resource value: 0x7f0a060c
    public static final int torviria_dialog_message_icon_size_4_pad = 0x7f0a060c;

    // aapt resource value: 0x7f0a060d
    public static final int torviria_dialog_message_line_space_extra = 0x7f0a060d;

    // aapt resource value: 0x7f0a060e
    public static final int torviria_dialog_message_line_space_extra_4_fold = 0x7f0a060e;

    // aapt resource value: 0x7f0a060f
    public static final int torviria_dialog_message_line_space_extra_4_pad = 0x7f0a060f;

    // aapt resource value: 0x7f0a0610
    public static final int torviria_dialog_message_padding_bottom_no_title = 0x7f0a0610;

    // aapt resource value: 0x7f0a0611
    public static final int torviria_dialog_message_padding_bottom_no_title_4_flip = 0x7f0a0611;

    // aapt resource value: 0x7f0a0612
    public static final int torviria_dialog_message_padding_bottom_no_title_4_fold = 0x7f0a0612;

    // aapt resource value: 0x7f0a0613
    public static final int torviria_dialog_message_padding_top_no_title = 0x7f0a0613;

    // aapt resource value: 0x7f0a0614
    public static final int torviria_dialog_message_padding_top_no_title_4_flip = 0x7f0a0614;

    // aapt resource value: 0x7f0a0615
    public static final int torviria_dialog_message_padding_top_no_title_4_fold = 0x7f0a0615;

    // aapt resource value: 0x7f0a0616
    public static final int torviria_dialog_message_padding_top_no_title_4_pad = 0x7f0a0616;

    // aapt resource value: 0x7f0a0617
    public static final int torviria_dialog_message_text_size = 0x7f0a0617;

    // aapt resource value: 0x7f0a0618
    public static final int torviria_dialog_message_text_size_4_flip = 0x7f0a0618;

    // aapt resource value: 0x7f0a0619
    public static final int torviria_dialog_message_text_size_4_fold = 0x7f0a0619;

    // aapt resource value: 0x7f0a061a
    public static final int torviria_dialog_message_text_size_4_pad = 0x7f0a061a;

    // aapt resource value: 0x7f0a061b
    public static final int torviria_dialog_message_minelin_padding_top_no_title = 0x7f0a061b;

    // aapt resource value: 0x7f0a061c
    public static final int torviria_dialog_message_minelin_padding_top_no_title_4_flip = 0x7f0a061c;

    // aapt resource value: 0x7f0a061d
    public static final int torviria_dialog_message_minelin_padding_top_no_title_4_fold = 0x7f0a061d;

    // aapt resource value: 0x7f0a061e
    public static final int torviria_dialog_multi_type_check_btn_panel_margin_top = 0x7f0a061e;

    // aapt resource value: 0x7f0a061f
    public static final int torviria_dialog_multi_type_check_btn_panel_margin_top_4_flip = 0x7f0a061f;

    // aapt resource value: 0x7f0a0620
    public static final int torviria_dialog_multi_type_check_btn_panel_margin_top_4_fold = 0x7f0a0620;

    // aapt resource value: 0x7f0a0621
    public static final int torviria_dialog_multi_type_check_btn_panel_margin_top_4_pad = 0x7f0a0621;

    // aapt resource value: 0x7f0a0622
    public static final int torviria_dialog_multi_type_icon_size = 0x7f0a0622;

    // aapt resource value: 0x7f0a0623
    public static final int torviria_dialog_multi_type_icon_size_4_fold = 0x7f0a0623;

    // aapt resource value: 0x7f0a0624
    public static final int torviria_dialog_multi_type_icon_size_4_pad = 0x7f0a0624;

    // aapt resource value: 0x7f0a0625
    public static final int torviria_dialog_multi_type_main_item_padding_bottom = 0x7f0a0625;

    // aapt resource value: 0x7f0a0626
    public static final int torviria_dialog_multi_type_main_item_padding_bottom_4_fold = 0x7f0a0626;

    // aapt resource value: 0x7f0a0627
    public static final int torviria_dialog_multi_type_margin_icon_item = 0x7f0a0627;

    // aapt resource value: 0x7f0a0628
    public static final int torviria_dialog_multi_type_margin_icon_item_4_flip = 0x7f0a0628;

    // aapt resource value: 0x7f0a0629
    public static final int torviria_dialog_multi_type_margin_icon_item_4_fold = 0x7f0a0629;

    // aapt resource value: 0x7f0a062a
    public static final int torviria_dialog_multi_type_margin_item_select = 0x7f0a062a;

    // aapt resource value: 0x7f0a062b
    public static final int torviria_dialog_multi_type_margin_item_select_4_flip = 0x7f0a062b;

    // aapt resource value: 0x7f0a062c
    public static final int torviria_dialog_multi_type_margin_item_select_4_fold = 0x7f0a062c;

    // aapt resource value: 0x7f0a062d
    public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom = 0x7f0a062d;

    // aapt resource value: 0x7f0a062e
    public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom_4_flip = 0x7f0a062e;

    // aapt resource value: 0x7f0a062f
    public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom_4_fold = 0x7f0a062f;

    // aapt resource value: 0x7f0a0630
    public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom_4_pad = 0x7f0a0630;

    // aapt resource value: 0x7f0a0631
    public static final int torviria_dialog_multi_type_multi_line_select_min_height = 0x7f0a0631;

    // aapt resource value: 0x7f0a0632
    public static final int torviria_dialog_multi_type_multi_line_select_min_height_4_flip = 0x7f0a0632;

    // aapt resource value: 0x7f0a0633
    public static final int torviria_dialog_multi_type_multi_line_select_min_height_4_fold = 0x7f0a0633;

    // aapt resource value: 0x7f0a0634
    public static final int torviria_dialog_multi_type_multi_line_select_min_height_4_pad = 0x7f0a0634;

    // aapt resource value: 0x7f0a0635
    public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top = 0x7f0a0635;

    // aapt resource value: 0x7f0a0636
    public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top_4_flip = 0x7f0a0636;

    // aapt resource value: 0x7f0a0637
    public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top_4_fold = 0x7f0a0637;

}
