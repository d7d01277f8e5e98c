/*
 * Holds compile-time int constants, each an Android resource ID naming one dimension value. The
 * class has no methods and no state beyond these static final fields. A caller hands a field's
 * value to an Android Resources lookup to get the actual size, so the ints are keys and never
 * pixel or dp amounts. Names form families: a base name plus suffix variants such as _4_fold,
 * _4_pad, _4_flip or a trailing number pair like rom13_0, and each variant gets its own ID. Fields
 * are declared in ascending ID order, so variants of one base usually sit on neighbouring numbers.
 */
package com.vivo.assistant.express;

/*
 * Dimension resource IDs for the torviria dialog, divider, indicator, pad blank,
 * progress, search, sheet and spinner widgets.
 */
public final class R$dimen {
    /**
     * Each ID packs three parts into one int, following the standard Android resource ID layout.
     * The top byte, 0x7f, is the package byte. The next byte, 0x0a, is the resource type and is
     * the same for every field here. The low 16 bits are the entry index. For this field that
     * gives 0x7f, then 0x0a, then entry 0x0653, which is 1619 in decimal.
     */
    public static final int torviria_dialog_progress_top_margin_4_fold      = 0x7f0a0653;

    /**
     * The base name and its _4_fold and _4_pad variants take consecutive IDs 0x0654, 0x0655 and
     * 0x0656. That adjacency comes only from the sorted names, so adding 1 to a base ID is not a
     * reliable way to reach a variant. Always refer to a variant by its field name. Because these
     * are static final compile-time constants, Java inlines their values into calling classes. If
     * an ID changes, those callers must be recompiled too.
     */
    public static final int torviria_dialog_progress_without_text_content_end_padding       = 0x7f0a0654;
    public static final int torviria_dialog_progress_without_text_content_end_padding_4_fold = 0x7f0a0655;
    public static final int torviria_dialog_progress_without_text_content_end_padding_4_pad  = 0x7f0a0656;
    /**
     * Start padding is a separate ID from the end padding above. A caller that needs both must
     * make two lookups, and changing one size leaves the other untouched.
     */
    public static final int torviria_dialog_progress_without_text_content_start_padding       = 0x7f0a0657;
    public static final int torviria_dialog_progress_without_text_content_start_padding_4_fold      = 0x7f0a0658;

    public static final int torviria_dialog_progress_without_text_content_start_padding_4_pad      = 0x7f0a0659;
    public static final int torviria_dialog_progress_without_text_title_bottom_margin       = 0x7f0a065a;
    public static final int torviria_dialog_progress_without_text_title_bottom_margin_4_fold     = 0x7f0a065b;

    public static final int torviria_dialog_progress_without_text_title_bottom_margin_4_pad  = 0x7f0a065c;
    /**
     * Top and bottom title margins for this progress case are separate families, each with a base,
     * _4_fold and _4_pad form. That gives six IDs from 0x065a to 0x065f.
     */
    public static final int torviria_dialog_progress_without_text_title_top_margin          = 0x7f0a065d;
    public static final int torviria_dialog_progress_without_text_title_top_margin_4_fold   = 0x7f0a065e;

    public static final int torviria_dialog_progress_without_text_title_top_margin_4_pad    = 0x7f0a065f;
    public static final int torviria_dialog_progress_without_text_top_margin = 0x7f0a0660;
    public static final int torviria_dialog_progress_without_text_top_margin_4_fold = 0x7f0a0661;

    public static final int torviria_dialog_progress_without_text_top_margin_4_pad  = 0x7f0a0662;

    /**
     * The top stub family has only three forms, base, _4_fold and _4_pad, at 0x0663, 0x0664 and
     * 0x0665. Unlike some neighbours, it has no _4_flip form.
     */
    public static final int torviria_dialog_progress_without_text_top_stub  = 0x7f0a0663;
    public static final int torviria_dialog_progress_without_text_top_stub_4_fold   = 0x7f0a0664;

    public static final int torviria_dialog_progress_without_text_top_stub_4_pad    = 0x7f0a0665;

    /**
     * Main item text size has four forms: the base plus _4_flip, _4_fold and _4_pad, at 0x0666
     * through 0x0669. Other families in this class lack one or more of these suffixes. Code that
     * builds a field name for every suffix of every family would therefore reference constants
     * that do not exist and fail to compile.
     */
    public static final int torviria_dialog_text_main_item_text_size    = 0x7f0a0666;

    public static final int torviria_dialog_text_main_item_text_size_4_flip     = 0x7f0a0667;
    public static final int torviria_dialog_text_main_item_text_size_4_fold     = 0x7f0a0668;
    public static final int torviria_dialog_text_main_item_text_size_4_pad  = 0x7f0a0669;

    /**
     * Three base names each come with _4_flip, _4_fold and _4_pad. That makes 3 times 4 = 12 IDs,
     * running from 0x066a to 0x0675 (0x75 minus 0x6a is 11, plus one).
     */
    public static final int torviria_dialog_title_bottom_margin = 0x7f0a066a;
    public static final int torviria_dialog_title_bottom_margin_4_flip  = 0x7f0a066b;
    public static final int torviria_dialog_title_bottom_margin_4_fold  = 0x7f0a066c;
    public static final int torviria_dialog_title_bottom_margin_4_pad   = 0x7f0a066d;
    public static final int torviria_dialog_title_bottom_margin_no_content      = 0x7f0a066e;
    public static final int torviria_dialog_title_bottom_margin_no_content_4_flip       = 0x7f0a066f;
    public static final int torviria_dialog_title_bottom_margin_no_content_4_fold       = 0x7f0a0670;
    public static final int torviria_dialog_title_bottom_margin_no_content_4_pad        = 0x7f0a0671;
    public static final int torviria_dialog_title_bottom_margin_no_content_with_icon        = 0x7f0a0672;
    public static final int torviria_dialog_title_bottom_margin_no_content_with_icon_4_flip         = 0x7f0a0673;
    public static final int torviria_dialog_title_bottom_margin_no_content_with_icon_4_fold         = 0x7f0a0674;
    public static final int torviria_dialog_title_bottom_margin_no_content_with_icon_4_pad          = 0x7f0a0675;
    /**
     * The description top margin has no _4_flip form, so only three IDs exist for it: 0x0676,
     * 0x0677 and 0x0678.
     */
    public static final int torviria_dialog_title_description_top_margin        = 0x7f0a0676;
    public static final int torviria_dialog_title_description_top_margin_4_fold     = 0x7f0a0677;
    public static final int torviria_dialog_title_description_top_margin_4_pad      = 0x7f0a0678;
    public static final int torviria_dialog_title_icon_bottom_margin    = 0x7f0a0679;
    public static final int torviria_dialog_title_icon_bottom_margin_4_fold = 0x7f0a067a;
    public static final int torviria_dialog_title_icon_bottom_margin_4_pad      = 0x7f0a067b;

    /**
     * Icon size, the icon's top and bottom margins, and the plain title margin each have base,
     * _4_fold and _4_pad forms. None of them has a _4_flip form.
     */
    public static final int torviria_dialog_title_icon_size     = 0x7f0a067c;
    public static final int torviria_dialog_title_icon_size_4_fold      = 0x7f0a067d;
    public static final int torviria_dialog_title_icon_size_4_pad   = 0x7f0a067e;

    public static final int torviria_dialog_title_icon_top_margin   = 0x7f0a067f;
    public static final int torviria_dialog_title_icon_top_margin_4_fold    = 0x7f0a0680;
    public static final int torviria_dialog_title_icon_top_margin_4_pad     = 0x7f0a0681;
    public static final int torviria_dialog_title_margin    = 0x7f0a0682;
    public static final int torviria_dialog_title_margin_4_fold     = 0x7f0a0683;

    public static final int torviria_dialog_title_margin_4_pad      = 0x7f0a0684;

    /**
     * Java identifiers are case-sensitive, so minHeight here and min_height on the next field are
     * unrelated constants with different IDs, 0x0685 and 0x0686. This one also carries a fos15
     * suffix instead of the _4_ variants.
     */
    public static final int torviria_dialog_title_minHeight_icon_fos15      = 0x7f0a0685;

    public static final int torviria_dialog_title_min_height    = 0x7f0a0686;
    public static final int torviria_dialog_title_min_height_4_flip     = 0x7f0a0687;
    public static final int torviria_dialog_title_min_height_4_fold     = 0x7f0a0688;
    public static final int torviria_dialog_title_min_height_4_pad      = 0x7f0a0689;
    /**
     * The bottom stub has base, _4_fold and _4_pad forms. The for_list form below has only base
     * and _4_fold, so no _4_pad constant exists for the list case.
     */
    public static final int torviria_dialog_title_panel_bottom_stub         = 0x7f0a068a;
    public static final int torviria_dialog_title_panel_bottom_stub_4_fold  = 0x7f0a068b;
    public static final int torviria_dialog_title_panel_bottom_stub_4_pad   = 0x7f0a068c;

    public static final int torviria_dialog_title_panel_bottom_stub_for_list        = 0x7f0a068d;

    public static final int torviria_dialog_title_panel_bottom_stub_for_list_4_fold = 0x7f0a068e;

    /**
     * Title text size is one of the families with all four forms, 0x068f through 0x0692, just like
     * title top margin right after it.
     */
    public static final int torviria_dialog_title_text_size = 0x7f0a068f;
    public static final int torviria_dialog_title_text_size_4_flip      = 0x7f0a0690;
    public static final int torviria_dialog_title_text_size_4_fold      = 0x7f0a0691;
    public static final int torviria_dialog_title_text_size_4_pad       = 0x7f0a0692;

    public static final int torviria_dialog_title_top_margin    = 0x7f0a0693;

    public static final int torviria_dialog_title_top_margin_4_flip     = 0x7f0a0694;
    public static final int torviria_dialog_title_top_margin_4_fold     = 0x7f0a0695;
    public static final int torviria_dialog_title_top_margin_4_pad      = 0x7f0a0696;
    /**
     * The scrollable top margin has all four suffix forms, while scrollable_icon exists only as a
     * base name. A lookup for the icon case has just one ID to use, 0x069b.
     */
    public static final int torviria_dialog_title_top_margin_scrollable         = 0x7f0a0697;
    public static final int torviria_dialog_title_top_margin_scrollable_4_flip  = 0x7f0a0698;
    public static final int torviria_dialog_title_top_margin_scrollable_4_fold  = 0x7f0a0699;
    public static final int torviria_dialog_title_top_margin_scrollable_4_pad   = 0x7f0a069a;
    public static final int torviria_dialog_title_top_margin_scrollable_icon    = 0x7f0a069b;
    /**
     * The transport padding and text size families have _4_flip and _4_fold forms but no _4_pad
     * form. That gives three IDs for each of the three bases, 0x069c through 0x06a4.
     */
    public static final int torviria_dialog_transport_text_padding_bottom       = 0x7f0a069c;
    public static final int torviria_dialog_transport_text_padding_bottom_4_flip        = 0x7f0a069d;
    public static final int torviria_dialog_transport_text_padding_bottom_4_fold        = 0x7f0a069e;
    public static final int torviria_dialog_transport_text_padding_top          = 0x7f0a069f;
    public static final int torviria_dialog_transport_text_padding_top_4_flip   = 0x7f0a06a0;
    public static final int torviria_dialog_transport_text_padding_top_4_fold   = 0x7f0a06a1;
    public static final int torviria_dialog_transport_text_size         = 0x7f0a06a2;
    public static final int torviria_dialog_transport_text_size_4_flip  = 0x7f0a06a3;
    public static final int torviria_dialog_transport_text_size_4_fold  = 0x7f0a06a4;
    /**
     * The item divider height has all four forms, at 0x06a5, 0x06a6, 0x06a7 and 0x06a8.
     */
    public static final int torviria_dialog_minelin_item_divider_height      = 0x7f0a06a5;
    public static final int torviria_dialog_minelin_item_divider_height_4_flip       = 0x7f0a06a6;
    public static final int torviria_dialog_minelin_item_divider_height_4_fold       = 0x7f0a06a7;
    public static final int torviria_dialog_minelin_item_divider_height_4_pad        = 0x7f0a06a8;

    /**
     * Dialog width has eight forms. They are the base, the three _4_ variants, and fos, m, m_vos
     * and vos, spanning 0x06a9 to 0x06b0 (0xb0 minus 0xa9 is 7, plus one is 8). Nothing in this
     * class chooses among them, so the caller names the exact width it wants.
     */
    public static final int torviria_dialog_width   = 0x7f0a06a9;
    public static final int torviria_dialog_width_4_flip    = 0x7f0a06aa;
    public static final int torviria_dialog_width_4_fold    = 0x7f0a06ab;
    public static final int torviria_dialog_width_4_pad     = 0x7f0a06ac;
    public static final int torviria_dialog_width_fos       = 0x7f0a06ad;
    public static final int torviria_dialog_width_m        = 0x7f0a06ae;
    public static final int torviria_dialog_width_m_vos     = 0x7f0a06af;

    public static final int torviria_dialog_width_vos       = 0x7f0a06b0;
    /**
     * Divider default height exists only in suffixed forms, with no bare base name. The suffixes
     * are rom13_0, rom15_0, vos5_0, vos6_0 and vos7_0, on five consecutive IDs from 0x06b1 to
     * 0x06b5.
     */
    public static final int torviria_divider_default_height_rom13_0         = 0x7f0a06b1;

    public static final int torviria_divider_default_height_rom15_0         = 0x7f0a06b2;

    public static final int torviria_divider_default_height_vos5_0          = 0x7f0a06b3;
    public static final int torviria_divider_default_height_vos6_0          = 0x7f0a06b4;

    public static final int torviria_divider_default_height_vos7_0          = 0x7f0a06b5;

    /**
     * The indicator constants mix suffixes: corner and padding carry rom14_0, while height,
     * radius, spacing and stroke width carry rom13_0. Each is looked up by its own name.
     */
    public static final int torviria_indicator_corner_rom14_0   = 0x7f0a06b6;

    public static final int torviria_indicator_height_rom13_0   = 0x7f0a06b7;

    /**
     * This padding pair has no number suffix and differs from the rom14_0 padding pair that
     * follows. The hot pair sits at 0x06b8 and 0x06b9, the other pair at 0x06ba and 0x06bb.
     */
    public static final int torviria_indicator_hot_padding_start_end     = 0x7f0a06b8;
    public static final int torviria_indicator_hot_padding_top_bottom    = 0x7f0a06b9;
    public static final int torviria_indicator_padding_start_end_rom14_0     = 0x7f0a06ba;
    public static final int torviria_indicator_padding_top_bottom_rom14_0    = 0x7f0a06bb;

    public static final int torviria_indicator_radius_rom13_0   = 0x7f0a06bc;

    public static final int torviria_indicator_spacing_rom13_0  = 0x7f0a06bd;
    public static final int torviria_indicator_stroke_width_rom13_0 = 0x7f0a06be;
    public static final int torviria_indicator_text_size  = 0x7f0a06bf;
    /**
     * Every pad_blank constant carries the same rom13_5 suffix. Each name stands for one distinct
     * size, not a variant of another.
     */
    public static final int torviria_pad_blank_assist_text_size_rom13_5     = 0x7f0a06c2;


    /**
     * The four bottom button marginb names cover has_navigation or no_navigation combined with
     * landscape or portrait. That is 2 times 2 = 4 IDs, from 0x06c3 to 0x06c6.
     */
    public static final int torviria_pad_blank_bottom_button_marginb_has_navigation_landscape_rom13_5      = 0x7f0a06c3;

    public static final int torviria_pad_blank_bottom_button_marginb_has_navigation_portrait_rom13_5       = 0x7f0a06c4;

    public static final int torviria_pad_blank_bottom_button_marginb_no_navigation_landscape_rom13_5       = 0x7f0a06c5;

    public static final int torviria_pad_blank_bottom_button_marginb_no_navigation_portrait_rom13_5        = 0x7f0a06c6;


    /**
     * This margint constant is unrelated to the button_margin_top constant two fields down,
     * despite the similar names. They are different IDs, 0x06c7 and 0x06c8.
     */
    public static final int torviria_pad_blank_bottom_button_margint_rom13_5        = 0x7f0a06c7;

    public static final int torviria_pad_blank_button_margin_top_rom13_5    = 0x7f0a06c8;
    /**
     * Max width, min height and min width for the center button are separate IDs. This class holds
     * only keys, so any rule such as a minimum not exceeding a maximum depends on the resource
     * values, not on anything checked here.
     */
    public static final int torviria_pad_blank_center_button_max_width_rom13_5      = 0x7f0a06c9;
    public static final int torviria_pad_blank_center_button_min_height_rom13_5     = 0x7f0a06ca;
    public static final int torviria_pad_blank_center_button_min_width_rom13_5      = 0x7f0a06cb;
    public static final int torviria_pad_blank_icon_min_rom13_5 = 0x7f0a06cc;
    public static final int torviria_pad_blank_text_margin_top_rom13_5      = 0x7f0a06cd;
    public static final int torviria_pad_blank_text_size_rom13_5    = 0x7f0a06ce;
    public static final int torviria_pad_spinner_popup_item_minWidth_rom13_0        = 0x7f0a06cf;
    /**
     * The four progress constants cover inset, size, track thickness and track corner radius, on
     * consecutive IDs 0x06d0 to 0x06d3.
     */
    public static final int torviria_progress_mtrl_progress_indicator_inset      = 0x7f0a06d0;

    public static final int torviria_progress_mtrl_progress_size            = 0x7f0a06d1;

    public static final int torviria_progress_mtrl_progress_track_thickness         = 0x7f0a06d2;

    public static final int torviria_progress_mtrl_progress_track_trackcorner_radius        = 0x7f0a06d3;

    /**
     * The search2 back padding end has rom13_5 and rom16_0 forms at 0x06ed and 0x06ee. Code
     * needing both forms must name each one.
     */
    public static final int torviria_search2_back_padding_end_rom13_5       = 0x7f0a06ed;
    public static final int torviria_search2_back_padding_end_rom16_0       = 0x7f0a06ee;
    public static final int torviria_search2_clear_button_padding_rom13_0   = 0x7f0a06ef;

    /**
     * The default content corner radius comes in rom13_0 and rom16_0 forms, at 0x06f0 and 0x06f1.
     */
    public static final int torviria_search2_content_corner_radius_default_rom13_0  = 0x7f0a06f0;
    public static final int torviria_search2_content_corner_radius_default_rom16_0  = 0x7f0a06f1;
    public static final int originui_search2_content_corner_radius_level_2_rom13_0  = 0x7f0a06f2;
    public static final int originui_search2_content_corner_radius_level_2_rom16_0  = 0x7f0a06f3;
    public static final int originui_search2_content_corner_radius_level_3_rom13_0  = 0x7f0a06f4;
    public static final int originui_search2_content_corner_radius_level_3_rom16_0  = 0x7f0a06f5;
    public static final int torviria_search2_content_corner_radius_small_rom14_0    = 0x7f0a06f6;
    public static final int torviria_search2_content_corner_radius_small_rom16_0    = 0x7f0a06f7;
    public static final int torviria_search2_content_margin_bottom_rom13_0  = 0x7f0a06f8;
    /**
     * The active end margin has three forms, rom13_5, rom16_0 and vos7_0. The normal end margin on
     * the field after them has only rom13_5.
     */
    public static final int torviria_search2_content_margin_end_active_rom13_5      = 0x7f0a06f9;
    public static final int torviria_search2_content_margin_end_active_rom16_0      = 0x7f0a06fa;
    public static final int torviria_search2_content_margin_end_active_vos7_0       = 0x7f0a06fb;
    public static final int torviria_search2_content_margin_end_normal_rom13_5      = 0x7f0a06fc;
    public static final int torviria_search2_content_margin_func_icon_start_rom13_5 = 0x7f0a06fd;
    public static final int torviria_search2_content_margin_func_icon_start_rom16_0 = 0x7f0a06fe;
    public static final int torviria_search2_content_margin_start_rom13_5    = 0x7f0a06ff;
    public static final int torviria_search2_content_margin_start_rom16_0   = 0x7f0a0700;
    public static final int torviria_search2_content_margin_top_rom13_0     = 0x7f0a0701;
    /**
     * These two minimum heights differ in both name and suffix, normal_vos5_0 and rom13_0. They
     * are separate constants, not variants of one base.
     */
    public static final int torviria_search2_content_minHeight_normal_vos5_0        = 0x7f0a0702;
    public static final int torviria_search2_content_minHeight_rom13_0      = 0x7f0a0703;
    public static final int torviria_search2_content_stroke_height_rom16_0  = 0x7f0a0704;
    public static final int torviria_search2_first_button_padding_rom13_0   = 0x7f0a0705;

    public static final int torviria_search2_padding_bottom_rom13_0         = 0x7f0a0706;

    public static final int torviria_search2_padding_bottom_rom16_0         = 0x7f0a0707;
    public static final int torviria_search2_padding_end_rom13_0    = 0x7f0a0708;
    public static final int torviria_search2_padding_start_rom13_0  = 0x7f0a0709;
    public static final int torviria_search2_padding_top_rom13_0    = 0x7f0a070a;
    public static final int torviria_search2_padding_top_rom16_0    = 0x7f0a070b;
    /**
     * The back image top margin has rom13_0 and rom16_0 forms. The back image width_height
     * constant after them has only rom13_0, and it names a single ID used for both sides.
     */
    public static final int torviria_search2_search_back_image_margin_top_rom13_0   = 0x7f0a070c;
    public static final int torviria_search2_search_back_image_margin_top_rom16_0   = 0x7f0a070d;

    public static final int torviria_search2_search_back_image_width_height_rom13_0 = 0x7f0a070e;

    public static final int torviria_search2_search_btn_margin_start_rom13_0 = 0x7f0a070f;
    public static final int torviria_search2_search_btn_margin_top_rom13_0   = 0x7f0a0710;

    public static final int torviria_search2_search_btn_margin_top_rom16_0   = 0x7f0a0711;

    public static final int torviria_search2_search_func_btn_margin_top_rom13_0 = 0x7f0a0712;

    public static final int torviria_search2_search_func_btn_margin_top_rom16_0 = 0x7f0a0713;

    public static final int torviria_search2_search_image_padding_end_rom13_0 = 0x7f0a0714;
    public static final int torviria_search2_search_image_padding_start_pad_rom13_0 = 0x7f0a0715;
    public static final int torviria_search2_search_image_padding_start_rom13_0 = 0x7f0a0716;
    /**
     * The second button padding end exists only with the normal_vos5_0 suffix, while the first
     * button padding above exists only with rom13_0.
     */
    public static final int torviria_search2_second_button_padding_end_normal_vos5_0 = 0x7f0a0717;
    public static final int torviria_search2_view_button_text_size_rom13_0  = 0x7f0a0718;
    public static final int torviria_search2_view_min_height_rom13_0        = 0x7f0a0719;

    public static final int torviria_search2_view_min_height_rom16_0         = 0x7f0a071a;
    /**
     * From here the prefix is search_ without the 2. These fields are a separate family from
     * search2_, even where the rest of the name matches, for example
     * torviria_search2_view_min_height_rom13_0 and torviria_search_view_min_height_rom13_0.
     */
    public static final int torviria_search_back_margin_end_vos6_0          = 0x7f0a071b;

    public static final int torviria_search_content_min_height_rom13_0       = 0x7f0a071c;
    /**
     * The disabled and pressed alpha IDs share type byte 0x0a with every other field here. They
     * are therefore dimension-type resources, not some other resource kind.
     */
    public static final int torviria_search_disabled_alpha_rom13_0          = 0x7f0a071d;

    public static final int torviria_search_divider_height_pad_rom15_0      = 0x7f0a071e;

    public static final int torviria_search_divider_height_rom13_0      = 0x7f0a071f;

    public static final int torviria_search_facial_right_button_margin_start_rom16_0  = 0x7f0a0720;
    public static final int torviria_search_image_margin_end_rom13_0        = 0x7f0a0721;


    public static final int torviria_search_line_stroke_width_rom13_0       = 0x7f0a0722;

    public static final int torviria_search_pressed_alpha_rom13_0   = 0x7f0a0723;

    public static final int torviria_search_right_button_margin_start_rom13_0   = 0x7f0a0724;
    public static final int torviria_search_right_button_padding_end_rom13_0    = 0x7f0a0725;
    public static final int torviria_search_right_button_padding_start_rom13_0  = 0x7f0a0726;
    public static final int torviria_search_view_back_icon_size_rom16_0 = 0x7f0a0727;
    /**
     * Button max width and min width for the search view are separate IDs, 0x0728 and 0x072a. The
     * minimum text size sits between them at 0x0729 because of name sorting.
     */
    public static final int torviria_search_view_button_max_width_rom13_0       = 0x7f0a0728;
    public static final int torviria_search_view_button_min_text_size_rom16_0   = 0x7f0a0729;
    public static final int torviria_search_view_button_min_width_rom13_0       = 0x7f0a072a;
    public static final int torviria_search_view_button_text_size_rom13_0       = 0x7f0a072b;
    public static final int torviria_search_view_content_margin_bottom_rom13_0  = 0x7f0a072c;
    public static final int torviria_search_view_content_margin_top_rom13_0     = 0x7f0a072d;
    public static final int torviria_search_view_edit_padding_end_rom16_0       = 0x7f0a072e;
    public static final int torviria_search_view_edit_text_size_rom13_0         = 0x7f0a072f;
    public static final int torviria_search_view_facial_min_height_rom16_0      = 0x7f0a0730;
    public static final int torviria_search_view_facial_padding_top_rom16_0     = 0x7f0a0731;


    public static final int torviria_search_view_gap_length_rom13_0             = 0x7f0a0732;

    public static final int torviria_search_view_image_margin_end_rom13_0       = 0x7f0a0733;
    public static final int torviria_search_view_indicator_size_rom13_0         = 0x7f0a0734;
    public static final int torviria_search_view_landscape_padding_end_rom13_0      = 0x7f0a0735;
    public static final int torviria_search_view_landscape_padding_start_rom13_0    = 0x7f0a0736;
    public static final int torviria_search_view_min_height_rom13_0             = 0x7f0a0737;
    public static final int torviria_search_view_padding_bottom_rom13_0         = 0x7f0a0738;
    public static final int torviria_search_view_padding_end_rom13_0            = 0x7f0a0739;
    public static final int torviria_search_view_padding_right_rom13_0          = 0x7f0a073a;
    public static final int torviria_search_view_padding_start_rom13_0          = 0x7f0a073b;
    public static final int torviria_search_view_padding_top_rom13_0            = 0x7f0a073c;
    /**
     * The scroll max and min distance form a pair on consecutive IDs, 0x073d and 0x073e. Each must
     * be looked up by name.
     */
    public static final int torviria_search_view_scroll_max_distance_rom13_0    = 0x7f0a073d;
    public static final int torviria_search_view_scroll_min_distance_rom13_0    = 0x7f0a073e;
    public static final int torviria_search_view_search_content_min_height_rom13_0      = 0x7f0a073f;
    public static final int torviria_search_view_search_icon_size_rom16_0       = 0x7f0a0740;
    public static final int torviria_search_view_search_image_padding_rom13_0   = 0x7f0a0741;
    public static final int torviria_search_view_search_state_margin_top_rom16_0   = 0x7f0a0742;

    public static final int torviria_search_view_stroke_width_rom13_0           = 0x7f0a0743;

    /**
     * The sheet constants mostly carry rom14_0, rom15_0 or rom16_0 suffixes. Each suffixed name is
     * its own ID and is not derived from a base.
     */
    public static final int torviria_sheet_button_center_des_margin_top_rom16_0  = 0x7f0a0744;

    public static final int torviria_sheet_button_center_des_rom15_0       = 0x7f0a0745;

    public static final int torviria_sheet_button_center_title_margin_start_rom15_0     = 0x7f0a0746;

    public static final int torviria_sheet_button_center_title_rom15_0      = 0x7f0a0747;
    public static final int torviria_sheet_button_close_margin_start_rom15_0       = 0x7f0a0748;

    public static final int torviria_sheet_button_height_rom16_0            = 0x7f0a0749;
    public static final int torviria_sheet_button_maxwidth_rom14_0          = 0x7f0a074a;

    public static final int torviria_sheet_button_top_rom14_0       = 0x7f0a074b;

    public static final int torviria_sheet_center_close_icon_left_rom16_0        = 0x7f0a074c;


    public static final int torviria_sheet_center_icon_left_rom16_0     = 0x7f0a074d;
    /**
     * Corner radius levels use the names leve0 to leve3. Only leve0 and leve1 have fos15_0 forms,
     * giving six IDs from 0x074e to 0x0753.
     */
    public static final int torviria_sheet_corner_radius_leve0      = 0x7f0a074e;
    public static final int torviria_sheet_corner_radius_leve0_fos15_0         = 0x7f0a074f;

    public static final int torviria_sheet_corner_radius_leve1   = 0x7f0a0750;

    public static final int torviria_sheet_corner_radius_leve1_fos15_0      = 0x7f0a0751;
    public static final int torviria_sheet_corner_radius_leve2         = 0x7f0a0752;

    public static final int torviria_sheet_corner_radius_leve3             = 0x7f0a0753;
    /**
     * The handle bar height, margin and width are three consecutive IDs, 0x0754 to 0x0756, all
     * with rom14_0.
     */
    public static final int torviria_sheet_handle_bar_height_rom14_0            = 0x7f0a0754;
    public static final int torviria_sheet_handle_bar_margin_rom14_0            = 0x7f0a0755;
    public static final int torviria_sheet_handle_bar_width_rom14_0         = 0x7f0a0756;

    public static final int torviria_sheet_hotspot_height_rom14_0           = 0x7f0a0757;

    public static final int torviria_sheet_hotspot_width_rom14_0            = 0x7f0a0758;

    public static final int torviria_sheet_image_height_rom14_0         = 0x7f0a0759;

    public static final int torviria_sheet_image_width_rom14_0      = 0x7f0a075a;

    public static final int torviria_sheet_margin_top_rom14_0      = 0x7f0a075b;

    /**
     * Sheet max width has eight forms, from 0x075c to 0x0763, mixing fos14_0, fos15_0, rom14_0,
     * rom16_0, vos and pad combinations. The caller selects one by name.
     */
    public static final int torviria_sheet_max_width_fos14_0              = 0x7f0a075c;

    public static final int torviria_sheet_max_width_fos15_0           = 0x7f0a075d;

    public static final int torviria_sheet_max_width_pad_fos15_0              = 0x7f0a075e;
    public static final int torviria_sheet_max_width_pad_rom14_0               = 0x7f0a075f;


    public static final int torviria_sheet_max_width_pad_vos               = 0x7f0a0760;
    public static final int torviria_sheet_max_width_rom14_0      = 0x7f0a0761;
    public static final int torviria_sheet_max_width_rom16_0      = 0x7f0a0762;
    public static final int torviria_sheet_max_width_vos = 0x7f0a0763;
    public static final int torviria_sheet_min_height_rom14_0           = 0x7f0a0764;

    public static final int torviria_sheet_title_des_margin_top_rom16_0    = 0x7f0a0765;

    public static final int torviria_sheet_title_des_top_rom16_0          = 0x7f0a0766;

    public static final int torviria_sheet_title_height_rom14_0     = 0x7f0a0767;

    public static final int torviria_sheet_title_imagebutton_start_rom14_0      = 0x7f0a0768;

    /**
     * The numbered title margins are ordered by string, not by number, so their IDs do not follow
     * numeric order. margin_3 gets 0x076c while margin_12 gets 0x0769, and margin_63 gets 0x076f,
     * ahead of margin_6 at 0x0770.
     */
    public static final int torviria_sheet_title_margin_12_rom14_0         = 0x7f0a0769;
    public static final int torviria_sheet_title_margin_13_rom14_0           = 0x7f0a076a;
    public static final int torviria_sheet_title_margin_17_rom14_0           = 0x7f0a076b;
    public static final int torviria_sheet_title_margin_3_rom14_0            = 0x7f0a076c;
    public static final int torviria_sheet_title_margin_4_rom14_0            = 0x7f0a076d;
    public static final int torviria_sheet_title_margin_5_rom14_0            = 0x7f0a076e;
    public static final int torviria_sheet_title_margin_63_rom14_0           = 0x7f0a076f;
    public static final int torviria_sheet_title_margin_6_rom14_0            = 0x7f0a0770;
    public static final int torviria_sheet_title_margin_8_rom14_0            = 0x7f0a0771;

    public static final int torviria_sheet_title_margin_end_rom14_0         = 0x7f0a0772;

    public static final int torviria_sheet_title_margin_start_rom14_0       = 0x7f0a0773;

    public static final int torviria_sheet_title_margin_top_rom14_0                = 0x7f0a0774;

    /**
     * The spinner divider height has rom13_0 and rom15_0 forms, at 0x0776 and 0x0777.
     */
    public static final int torviria_spinner_divider_height_rom13_0         = 0x7f0a0776;

    public static final int torviria_spinner_divider_height_rom15_0         = 0x7f0a0777;

    /**
     * This is the highest ID in the class. Its entry index is 0x0778, which is 1792 plus 120, or
     * 1912 in decimal.
     */
    public static final int torviria_spinner_divider_margin_start_rom13_0   = 0x7f0a0778;

}
