/*
 * Maps names to fixed int IDs, grouped by the UI parts they size: dialogs, dividers, indicators,
 * pad blank pages, progress bars, spinners, tip cards, badges and banner tips. Nothing here runs
 * or keeps state, since the class only declares static final fields with literal hexadecimal
 * values that callers read by field name. The IDs rise strictly in declaration order, by one per
 * field within each run, with three jumps between runs. Many base names also come in suffixed
 * forms for screen types or system versions, and which forms exist differs from one base name to
 * the next.
 */
package com.vivo.assistant.buryingpoint;

/**
 * Every field is a static final int with a literal initializer, so Java treats it as a
 * compile-time constant: referencing classes copy the number into their own bytecode, and changing
 * a value here does not reach callers until they are rebuilt. The same rule lets these fields
 * serve as case labels in a switch, where two fields with one value would clash; the strictly
 * rising values rule that out.
 */
public final class R$dimen {
    /**
     * First ID of the first run, 0x7f0a0638. Each field after it in this run is exactly one
     * higher, so the order of declarations and the order of IDs match.
     */
    public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top_4_pad = 0x7f0a0638;
    public static final int torviria_dialog_multi_type_select_container_padding = 0x7f0a0639;
    public static final int torviria_dialog_multi_type_select_container_size = 0x7f0a063a;
    public static final int torviria_dialog_multi_type_select_container_size_4_flip = 0x7f0a063b;
    public static final int torviria_dialog_multi_type_select_container_size_4_fold = 0x7f0a063c;
    public static final int torviria_dialog_multi_type_select_view_padding = 0x7f0a063d;
    public static final int torviria_dialog_multi_type_select_view_padding_4_flip = 0x7f0a063e;
    public static final int torviria_dialog_multi_type_select_view_padding_4_fold = 0x7f0a063f;
    /**
     * Padding group with all four forms in sequence: plain 0x7f0a0640, _4_flip 0x7f0a0641, _4_fold
     * 0x7f0a0642, and _4_pad one further on.
     */
    public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom = 0x7f0a0640;
    public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_flip = 0x7f0a0641;
    public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_fold = 0x7f0a0642;
    /**
     * Most base names come as a group: a plain form plus _4_flip, _4_fold or _4_pad forms, each
     * with its own ID. Not every group has all of them. This one has all four, but
     * torviria_dialog_no_dp just below has only _4_fold. Code that builds a suffixed name needs a
     * fallback when that form is absent.
     */
    public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_pad = 0x7f0a0643;
    /**
     * Another full group of four. The plain ID 0x7f0a0644 is followed by _4_flip at +1, _4_fold at
     * +2 and _4_pad at +3. That spacing only holds because this group has all four forms.
     */
    public static final int torviria_dialog_multi_type_single_line_select_min_height = 0x7f0a0644;
    public static final int torviria_dialog_multi_type_single_line_select_min_height_4_flip = 0x7f0a0645;
    public static final int torviria_dialog_multi_type_single_line_select_min_height_4_fold = 0x7f0a0646;
    public static final int torviria_dialog_multi_type_single_line_select_min_height_4_pad = 0x7f0a0647;
    /**
     * Group with only a plain and a _4_fold form. Its _4_fold ID is 0x7f0a0649, just +1 from the
     * plain 0x7f0a0648, not +2 as in a full group. So a suffixed ID cannot be found by adding a
     * fixed offset to the plain ID. It must be read from its own field.
     */
    public static final int torviria_dialog_no_dp = 0x7f0a0648;
    public static final int torviria_dialog_no_dp_4_fold = 0x7f0a0649;
    /**
     * Both progress text size groups are complete: number text size runs 0x7f0a064a to 0x7f0a064d,
     * and percent text size runs 0x7f0a064e to 0x7f0a0651.
     */
    public static final int torviria_dialog_progress_number_text_size = 0x7f0a064a;
    public static final int torviria_dialog_progress_number_text_size_4_flip = 0x7f0a064b;
    public static final int torviria_dialog_progress_number_text_size_4_fold = 0x7f0a064c;
    public static final int torviria_dialog_progress_number_text_size_4_pad = 0x7f0a064d;
    public static final int torviria_dialog_progress_percent_text_size = 0x7f0a064e;
    public static final int torviria_dialog_progress_percent_text_size_4_flip = 0x7f0a064f;
    public static final int torviria_dialog_progress_percent_text_size_4_fold = 0x7f0a0650;
    public static final int torviria_dialog_progress_percent_text_size_4_pad = 0x7f0a0651;
    /**
     * Only a plain and a _4_fold form exist for this margin, so a request for its _4_flip or
     * _4_pad form has no field to resolve to.
     */
    public static final int torviria_dialog_progress_top_margin = 0x7f0a0652;
    public static final int torviria_dialog_progress_top_margin_4_fold = 0x7f0a0653;
    /**
     * Each of the without_text groups that follow has a plain, a _4_fold and a _4_pad form but no
     * _4_flip form. For these names a flip layout needs the plain or another suffixed value in its
     * place.
     */
    public static final int torviria_dialog_progress_without_text_content_end_padding = 0x7f0a0654;
    public static final int torviria_dialog_progress_without_text_content_end_padding_4_fold = 0x7f0a0655;
    public static final int torviria_dialog_progress_without_text_content_end_padding_4_pad = 0x7f0a0656;
    public static final int torviria_dialog_progress_without_text_content_start_padding = 0x7f0a0657;
    public static final int torviria_dialog_progress_without_text_content_start_padding_4_fold = 0x7f0a0658;
    public static final int torviria_dialog_progress_without_text_content_start_padding_4_pad = 0x7f0a0659;
    public static final int torviria_dialog_progress_without_text_title_bottom_margin = 0x7f0a065a;
    public static final int torviria_dialog_progress_without_text_title_bottom_margin_4_fold = 0x7f0a065b;
    public static final int torviria_dialog_progress_without_text_title_bottom_margin_4_pad = 0x7f0a065c;
    public static final int torviria_dialog_progress_without_text_title_top_margin = 0x7f0a065d;
    public static final int torviria_dialog_progress_without_text_title_top_margin_4_fold = 0x7f0a065e;
    public static final int torviria_dialog_progress_without_text_title_top_margin_4_pad = 0x7f0a065f;
    public static final int torviria_dialog_progress_without_text_top_margin = 0x7f0a0660;
    public static final int torviria_dialog_progress_without_text_top_margin_4_fold = 0x7f0a0661;
    public static final int torviria_dialog_progress_without_text_top_margin_4_pad = 0x7f0a0662;
    /**
     * The top stub group ends the without_text run with its _4_pad ID at 0x7f0a0665. The main item
     * text size group after it is complete again and starts at 0x7f0a0666.
     */
    public static final int torviria_dialog_progress_without_text_top_stub = 0x7f0a0663;
    public static final int torviria_dialog_progress_without_text_top_stub_4_fold = 0x7f0a0664;
    public static final int torviria_dialog_progress_without_text_top_stub_4_pad = 0x7f0a0665;
    public static final int torviria_dialog_text_main_item_text_size = 0x7f0a0666;
    public static final int torviria_dialog_text_main_item_text_size_4_flip = 0x7f0a0667;
    public static final int torviria_dialog_text_main_item_text_size_4_fold = 0x7f0a0668;
    public static final int torviria_dialog_text_main_item_text_size_4_pad = 0x7f0a0669;
    /**
     * Three related margins each come in all four forms: the plain bottom margin, the no_content
     * variant and the no_content_with_icon variant. Each is a separate base name with its own four
     * IDs, so picking the right base comes before picking the suffix.
     */
    public static final int torviria_dialog_title_bottom_margin = 0x7f0a066a;
    public static final int torviria_dialog_title_bottom_margin_4_flip = 0x7f0a066b;
    public static final int torviria_dialog_title_bottom_margin_4_fold = 0x7f0a066c;
    public static final int torviria_dialog_title_bottom_margin_4_pad = 0x7f0a066d;
    public static final int torviria_dialog_title_bottom_margin_no_content = 0x7f0a066e;
    public static final int torviria_dialog_title_bottom_margin_no_content_4_flip = 0x7f0a066f;
    public static final int torviria_dialog_title_bottom_margin_no_content_4_fold = 0x7f0a0670;
    public static final int torviria_dialog_title_bottom_margin_no_content_4_pad = 0x7f0a0671;
    public static final int torviria_dialog_title_bottom_margin_no_content_with_icon = 0x7f0a0672;
    public static final int torviria_dialog_title_bottom_margin_no_content_with_icon_4_flip = 0x7f0a0673;
    public static final int torviria_dialog_title_bottom_margin_no_content_with_icon_4_fold = 0x7f0a0674;
    public static final int torviria_dialog_title_bottom_margin_no_content_with_icon_4_pad = 0x7f0a0675;
    /**
     * From here to the title margin group, groups have _4_fold and _4_pad forms only. For example,
     * the description top margin is 0x7f0a0676, 0x7f0a0677 and 0x7f0a0678.
     */
    public static final int torviria_dialog_title_description_top_margin = 0x7f0a0676;
    public static final int torviria_dialog_title_description_top_margin_4_fold = 0x7f0a0677;
    public static final int torviria_dialog_title_description_top_margin_4_pad = 0x7f0a0678;
    public static final int torviria_dialog_title_icon_bottom_margin = 0x7f0a0679;
    public static final int torviria_dialog_title_icon_bottom_margin_4_fold = 0x7f0a067a;
    public static final int torviria_dialog_title_icon_bottom_margin_4_pad = 0x7f0a067b;
    public static final int torviria_dialog_title_icon_size = 0x7f0a067c;
    public static final int torviria_dialog_title_icon_size_4_fold = 0x7f0a067d;
    public static final int torviria_dialog_title_icon_size_4_pad = 0x7f0a067e;
    public static final int torviria_dialog_title_icon_top_margin = 0x7f0a067f;
    public static final int torviria_dialog_title_icon_top_margin_4_fold = 0x7f0a0680;
    public static final int torviria_dialog_title_icon_top_margin_4_pad = 0x7f0a0681;
    public static final int torviria_dialog_title_margin = 0x7f0a0682;
    public static final int torviria_dialog_title_margin_4_fold = 0x7f0a0683;
    public static final int torviria_dialog_title_margin_4_pad = 0x7f0a0684;
    /**
     * This name mixes camelCase into an otherwise snake_case name and has no suffixed forms. Java
     * field names are case-sensitive, so a lookup must match it exactly as written, and it is a
     * different field from torviria_dialog_title_min_height below.
     */
    public static final int torviria_dialog_title_minHeight_icon_fos15 = 0x7f0a0685;
    /**
     * Complete group, 0x7f0a0686 through 0x7f0a0689. It stands apart from the single minHeight
     * field just above.
     */
    public static final int torviria_dialog_title_min_height = 0x7f0a0686;
    public static final int torviria_dialog_title_min_height_4_flip = 0x7f0a0687;
    public static final int torviria_dialog_title_min_height_4_fold = 0x7f0a0688;
    public static final int torviria_dialog_title_min_height_4_pad = 0x7f0a0689;
    /**
     * The plain bottom stub and its _for_list variant are two base names. Appending _4_fold to the
     * plain name gives 0x7f0a068b, while the list variant's _4_fold is a separate field at
     * 0x7f0a068e, and the list variant has no _4_pad form.
     */
    public static final int torviria_dialog_title_panel_bottom_stub = 0x7f0a068a;
    public static final int torviria_dialog_title_panel_bottom_stub_4_fold = 0x7f0a068b;
    public static final int torviria_dialog_title_panel_bottom_stub_4_pad = 0x7f0a068c;
    public static final int torviria_dialog_title_panel_bottom_stub_for_list = 0x7f0a068d;
    public static final int torviria_dialog_title_panel_bottom_stub_for_list_4_fold = 0x7f0a068e;
    /**
     * Complete group for the title text size, 0x7f0a068f to 0x7f0a0692. The title top margin group
     * after it is complete as well.
     */
    public static final int torviria_dialog_title_text_size = 0x7f0a068f;
    public static final int torviria_dialog_title_text_size_4_flip = 0x7f0a0690;
    public static final int torviria_dialog_title_text_size_4_fold = 0x7f0a0691;
    public static final int torviria_dialog_title_text_size_4_pad = 0x7f0a0692;
    public static final int torviria_dialog_title_top_margin = 0x7f0a0693;
    public static final int torviria_dialog_title_top_margin_4_flip = 0x7f0a0694;
    public static final int torviria_dialog_title_top_margin_4_fold = 0x7f0a0695;
    public static final int torviria_dialog_title_top_margin_4_pad = 0x7f0a0696;
    /**
     * The scrollable top margin has all four forms. The scrollable_icon name right after it has
     * only its plain form, 0x7f0a069b.
     */
    public static final int torviria_dialog_title_top_margin_scrollable = 0x7f0a0697;
    public static final int torviria_dialog_title_top_margin_scrollable_4_flip = 0x7f0a0698;
    public static final int torviria_dialog_title_top_margin_scrollable_4_fold = 0x7f0a0699;
    public static final int torviria_dialog_title_top_margin_scrollable_4_pad = 0x7f0a069a;
    public static final int torviria_dialog_title_top_margin_scrollable_icon = 0x7f0a069b;
    /**
     * The three transport text groups have _4_flip and _4_fold forms but no _4_pad form. Unlike
     * the without_text groups, this is the reverse gap.
     */
    public static final int torviria_dialog_transport_text_padding_bottom = 0x7f0a069c;
    public static final int torviria_dialog_transport_text_padding_bottom_4_flip = 0x7f0a069d;
    public static final int torviria_dialog_transport_text_padding_bottom_4_fold = 0x7f0a069e;
    public static final int torviria_dialog_transport_text_padding_top = 0x7f0a069f;
    public static final int torviria_dialog_transport_text_padding_top_4_flip = 0x7f0a06a0;
    public static final int torviria_dialog_transport_text_padding_top_4_fold = 0x7f0a06a1;
    public static final int torviria_dialog_transport_text_size = 0x7f0a06a2;
    public static final int torviria_dialog_transport_text_size_4_flip = 0x7f0a06a3;
    public static final int torviria_dialog_transport_text_size_4_fold = 0x7f0a06a4;
    /**
     * This divider height group breaks the alphabetical order of the names around it, yet its IDs,
     * 0x7f0a06a5 to 0x7f0a06a8, still follow on from the transport group. The IDs track
     * declaration order, not name order.
     */
    public static final int torviria_dialog_minelin_item_divider_height = 0x7f0a06a5;
    public static final int torviria_dialog_minelin_item_divider_height_4_flip = 0x7f0a06a6;
    public static final int torviria_dialog_minelin_item_divider_height_4_fold = 0x7f0a06a7;
    public static final int torviria_dialog_minelin_item_divider_height_4_pad = 0x7f0a06a8;
    /**
     * The width base has the four screen-type forms plus four further forms, _fos, _m, _m_vos and
     * _vos, at 0x7f0a06ad to 0x7f0a06b0. These extra forms use a different suffix scheme from the
     * _4_ forms, so code that chooses among them needs its own rule.
     */
    public static final int torviria_dialog_width = 0x7f0a06a9;
    public static final int torviria_dialog_width_4_flip = 0x7f0a06aa;
    public static final int torviria_dialog_width_4_fold = 0x7f0a06ab;
    public static final int torviria_dialog_width_4_pad = 0x7f0a06ac;
    public static final int torviria_dialog_width_fos = 0x7f0a06ad;
    public static final int torviria_dialog_width_m = 0x7f0a06ae;
    public static final int torviria_dialog_width_m_vos = 0x7f0a06af;
    public static final int torviria_dialog_width_vos = 0x7f0a06b0;
    /**
     * Divider heights exist only in version-suffixed forms (rom13_0, rom15_0, vos5_0, vos6_0,
     * vos7_0), with no plain form of this base name in this class. A caller must name one suffix
     * outright.
     */
    public static final int torviria_divider_default_height_rom13_0 = 0x7f0a06b1;
    public static final int torviria_divider_default_height_rom15_0 = 0x7f0a06b2;
    public static final int torviria_divider_default_height_vos5_0 = 0x7f0a06b3;
    public static final int torviria_divider_default_height_vos6_0 = 0x7f0a06b4;
    public static final int torviria_divider_default_height_vos7_0 = 0x7f0a06b5;
    /**
     * The indicator fields mix rom14_0 and rom13_0 suffixes with unsuffixed names such as the hot
     * padding pair and the text size. Each field is read on its own, with no shared pattern to
     * build names from.
     */
    public static final int torviria_indicator_corner_rom14_0 = 0x7f0a06b6;
    public static final int torviria_indicator_height_rom13_0 = 0x7f0a06b7;
    public static final int torviria_indicator_hot_padding_start_end = 0x7f0a06b8;
    public static final int torviria_indicator_hot_padding_top_bottom = 0x7f0a06b9;
    public static final int torviria_indicator_padding_start_end_rom14_0 = 0x7f0a06ba;
    public static final int torviria_indicator_padding_top_bottom_rom14_0 = 0x7f0a06bb;
    public static final int torviria_indicator_radius_rom13_0 = 0x7f0a06bc;
    public static final int torviria_indicator_spacing_rom13_0 = 0x7f0a06bd;
    public static final int torviria_indicator_stroke_width_rom13_0 = 0x7f0a06be;
    public static final int torviria_indicator_text_size = 0x7f0a06bf;
    /**
     * The ID step here is not one. The indicator text size is 0x7f0a06bf and this field is
     * 0x7f0a06c2, so no ID here can be worked out from its neighbour by adding one.
     */
    public static final int torviria_pad_blank_assist_text_size_rom13_5 = 0x7f0a06c2;
    /**
     * The four bottom button margins split by navigation presence and by orientation, giving 2 × 2
     * = 4 fields, 0x7f0a06c3 to 0x7f0a06c6, each needed for its own case.
     */
    public static final int torviria_pad_blank_bottom_button_marginb_has_navigation_landscape_rom13_5 = 0x7f0a06c3;
    public static final int torviria_pad_blank_bottom_button_marginb_has_navigation_portrait_rom13_5 = 0x7f0a06c4;
    public static final int torviria_pad_blank_bottom_button_marginb_no_navigation_landscape_rom13_5 = 0x7f0a06c5;
    public static final int torviria_pad_blank_bottom_button_marginb_no_navigation_portrait_rom13_5 = 0x7f0a06c6;
    public static final int torviria_pad_blank_bottom_button_margint_rom13_5 = 0x7f0a06c7;
    public static final int torviria_pad_blank_button_margin_top_rom13_5 = 0x7f0a06c8;
    /**
     * The center button has separate max width, min height and min width fields. Whatever pairs
     * the min and max widths relies on the two dimension values it reads, which this class does
     * not hold.
     */
    public static final int torviria_pad_blank_center_button_max_width_rom13_5 = 0x7f0a06c9;
    public static final int torviria_pad_blank_center_button_min_height_rom13_5 = 0x7f0a06ca;
    public static final int torviria_pad_blank_center_button_min_width_rom13_5 = 0x7f0a06cb;
    public static final int torviria_pad_blank_icon_min_rom13_5 = 0x7f0a06cc;
    public static final int torviria_pad_blank_text_margin_top_rom13_5 = 0x7f0a06cd;
    public static final int torviria_pad_blank_text_size_rom13_5 = 0x7f0a06ce;
    /**
     * A pad-specific field with its own ID, 0x7f0a06cf. It is distinct from
     * torviria_spinner_popup_item_minWidth_rom13_0 further down (0x7f0a078a), even though the
     * names differ only by the pad_ part.
     */
    public static final int torviria_pad_spinner_popup_item_minWidth_rom13_0 = 0x7f0a06cf;
    /**
     * The progress fields carry no screen-type or version suffix, so one ID serves each of these
     * four names.
     */
    public static final int torviria_progress_mtrl_progress_indicator_inset = 0x7f0a06d0;
    public static final int torviria_progress_mtrl_progress_size = 0x7f0a06d1;
    public static final int torviria_progress_mtrl_progress_track_thickness = 0x7f0a06d2;
    public static final int torviria_progress_mtrl_progress_track_trackcorner_radius = 0x7f0a06d3;
    /**
     * Another jump in IDs: the previous field is 0x7f0a06d3 and this one is 0x7f0a0776.
     * Declaration order still matches ID order across the jump.
     */
    public static final int torviria_spinner_divider_height_rom13_0 = 0x7f0a0776;
    public static final int torviria_spinner_divider_height_rom15_0 = 0x7f0a0777;
    public static final int torviria_spinner_divider_margin_start_rom13_0 = 0x7f0a0778;
    public static final int torviria_spinner_divider_margin_start_rom15_0 = 0x7f0a0779;
    public static final int torviria_spinner_divider_margin_top_rom13_0 = 0x7f0a077a;
    public static final int torviria_spinner_divider_margin_top_rom15_0 = 0x7f0a077b;
    /**
     * One drawable padding in four version forms, os6_0, rom13_0, rom16_0 and vos7_0, numbered
     * 0x7f0a077c to 0x7f0a077f. The selection rule among them is not part of this class.
     */
    public static final int torviria_spinner_drawable_padding_os6_0 = 0x7f0a077c;
    public static final int torviria_spinner_drawable_padding_rom13_0 = 0x7f0a077d;
    public static final int torviria_spinner_drawable_padding_rom16_0 = 0x7f0a077e;
    public static final int torviria_spinner_drawable_padding_vos7_0 = 0x7f0a077f;
    public static final int torviria_spinner_menu_item_padding_top_bottom_rom13_0 = 0x7f0a0780;
    public static final int torviria_spinner_menu_item_padding_top_bottom_rom15_0 = 0x7f0a0781;
    public static final int torviria_spinner_menu_list_radius_rom13_0 = 0x7f0a0782;
    /**
     * The normal divider height has a plain rom15_0 field and a pad rom15_0 field, at 0x7f0a0783
     * and 0x7f0a0785. They are separate IDs, with the one item padding field between them.
     */
    public static final int torviria_spinner_normal_divider_height_rom15_0 = 0x7f0a0783;
    public static final int torviria_spinner_one_item_padding_rom13_0 = 0x7f0a0784;
    public static final int torviria_spinner_pad_normal_divider_height_rom15_0 = 0x7f0a0785;
    public static final int torviria_spinner_popup_elevation_rom13_0 = 0x7f0a0786;
    public static final int torviria_spinner_popup_item_margin_end_rom13_0 = 0x7f0a0787;
    public static final int torviria_spinner_popup_item_margin_start_rom13_0 = 0x7f0a0788;
    public static final int torviria_spinner_popup_item_minHeight_rom13_0 = 0x7f0a0789;
    public static final int torviria_spinner_popup_item_minWidth_rom13_0 = 0x7f0a078a;
    /**
     * Only the popup item min width has a vos7_0 form alongside its rom13_0 form. The other popup
     * item fields come in rom13_0 alone.
     */
    public static final int torviria_spinner_popup_item_minWidth_vos7_0 = 0x7f0a078b;
    public static final int torviria_spinner_popup_item_text_size_rom13_0 = 0x7f0a078c;
    public static final int torviria_spinner_popup_margin_top_rom13_0 = 0x7f0a078d;
    public static final int torviria_spinner_popup_maxheight_os6_0 = 0x7f0a078e;
    public static final int torviria_spinner_popup_maxwidth_rom13_0 = 0x7f0a078f;
    public static final int torviria_spinner_tick_height_rom13_0 = 0x7f0a0790;
    public static final int torviria_spinner_tick_width_rom13_0 = 0x7f0a0791;
    /**
     * The third jump in IDs: the previous field is 0x7f0a0791 and this one is 0x7f0a079d.
     */
    public static final int torviria_tip_card_bg_stroke_width = 0x7f0a079d;
    public static final int torviria_tip_card_button_top_margin_rom15_0 = 0x7f0a079e;
    public static final int torviria_tip_card_content_marginend = 0x7f0a079f;
    public static final int torviria_tip_card_horizontal_content_textsize = 0x7f0a07a0;
    /**
     * Some tip card sizes have a rom16_0 form next to an unsuffixed plain form. Here the plain
     * field is 0x7f0a07a0 and the rom16_0 field is 0x7f0a07a1.
     */
    public static final int torviria_tip_card_horizontal_content_textsize_rom16_0 = 0x7f0a07a1;
    public static final int torviria_tip_card_horizontal_corner_radius = 0x7f0a07a2;
    public static final int torviria_tip_card_horizontal_margintop = 0x7f0a07a3;
    public static final int torviria_tip_card_horizontal_padding_bottom_rom15_0 = 0x7f0a07a4;
    /**
     * This name spells its version as rom_15_0, with an extra underscore, while its neighbours use
     * rom15_0. A name assembled with the rom15_0 spelling will not match this field, so it has to
     * be referenced as written.
     */
    public static final int torviria_tip_card_horizontal_padding_rom_15_0 = 0x7f0a07a5;
    public static final int torviria_tip_card_horizontal_padding_start_rom15_0 = 0x7f0a07a6;
    public static final int torviria_tip_card_horizontal_padding_top_rom15_0 = 0x7f0a07a7;
    /**
     * The horizontal padding also comes in unsuffixed paddingbottom, paddingend, paddingstart and
     * paddingtop forms, separate from the rom15_0 padding fields above. Both sets have their own
     * IDs.
     */
    public static final int torviria_tip_card_horizontal_paddingbottom = 0x7f0a07a8;
    public static final int torviria_tip_card_horizontal_paddingend = 0x7f0a07a9;
    public static final int torviria_tip_card_horizontal_paddingstart = 0x7f0a07aa;
    public static final int torviria_tip_card_horizontal_paddingtop = 0x7f0a07ab;
    public static final int torviria_tip_card_horizontal_title_textsize = 0x7f0a07ac;
    public static final int torviria_tip_card_horizontal_title_textsize_rom16_0 = 0x7f0a07ad;
    public static final int torviria_tip_card_know_marginbottom = 0x7f0a07ae;
    public static final int torviria_tip_card_know_marginend = 0x7f0a07af;
    public static final int torviria_tip_card_learn_more_size = 0x7f0a07b0;
    public static final int torviria_tip_card_learn_more_size_rom16_0 = 0x7f0a07b1;
    /**
     * A number in a name is not the field's value. This field holds the ID 0x7f0a07b2, not 13, and
     * the dimension it refers to is not stored in this class.
     */
    public static final int torviria_tip_card_margin_13dp = 0x7f0a07b2;
    public static final int torviria_tip_card_margin_2dp = 0x7f0a07b3;
    public static final int torviria_tip_card_margin_3dp = 0x7f0a07b4;
    public static final int torviria_tip_card_margin_4dp = 0x7f0a07b5;
    public static final int torviria_tip_card_margin_5dp = 0x7f0a07b6;
    public static final int torviria_tip_card_margin_6dp = 0x7f0a07b7;
    public static final int torviria_tip_card_margin_9dp = 0x7f0a07b8;
    public static final int torviria_tip_card_padding = 0x7f0a07b9;
    /**
     * Badge offsets come in five families (16dp, 18dp, default, important, normal), each with a
     * plain and a _text field. That gives ten horizontal offset IDs, 0x7f0a07ba to 0x7f0a07c3, in
     * family order.
     */
    public static final int torviria_vbadge_edge_horizontal_offset_16dp_rom13_5 = 0x7f0a07ba;
    public static final int torviria_vbadge_edge_horizontal_offset_16dp_text_rom13_5 = 0x7f0a07bb;
    public static final int torviria_vbadge_edge_horizontal_offset_18dp_rom13_5 = 0x7f0a07bc;
    public static final int torviria_vbadge_edge_horizontal_offset_18dp_text_rom13_5 = 0x7f0a07bd;
    public static final int torviria_vbadge_edge_horizontal_offset_default_rom13_5 = 0x7f0a07be;
    public static final int torviria_vbadge_edge_horizontal_offset_default_text_rom13_5 = 0x7f0a07bf;
    public static final int torviria_vbadge_edge_horizontal_offset_important_rom13_5 = 0x7f0a07c0;
    public static final int torviria_vbadge_edge_horizontal_offset_important_text_rom13_5 = 0x7f0a07c1;
    public static final int torviria_vbadge_edge_horizontal_offset_normal_rom13_5 = 0x7f0a07c2;
    public static final int torviria_vbadge_edge_horizontal_offset_normal_text_rom13_5 = 0x7f0a07c3;
    /**
     * The vertical offset fields are spelled vertiacal, and a lookup must use that spelling to
     * reach them. They repeat the same five families with plain and _text forms, 0x7f0a07c4 to
     * 0x7f0a07cd.
     */
    public static final int torviria_vbadge_edge_vertiacal_offset_16dp_rom13_5 = 0x7f0a07c4;
    public static final int torviria_vbadge_edge_vertiacal_offset_16dp_text_rom13_5 = 0x7f0a07c5;
    public static final int torviria_vbadge_edge_vertiacal_offset_18dp_rom13_5 = 0x7f0a07c6;
    public static final int torviria_vbadge_edge_vertiacal_offset_18dp_text_rom13_5 = 0x7f0a07c7;
    public static final int torviria_vbadge_edge_vertiacal_offset_default_rom13_5 = 0x7f0a07c8;
    public static final int torviria_vbadge_edge_vertiacal_offset_default_text_rom13_5 = 0x7f0a07c9;
    public static final int torviria_vbadge_edge_vertiacal_offset_important_rom13_5 = 0x7f0a07ca;
    public static final int torviria_vbadge_edge_vertiacal_offset_important_text_rom13_5 = 0x7f0a07cb;
    public static final int torviria_vbadge_edge_vertiacal_offset_normal_rom13_5 = 0x7f0a07cc;
    public static final int torviria_vbadge_edge_vertiacal_offset_normal_text_rom13_5 = 0x7f0a07cd;
    /**
     * The long text padding and the radius fields come in the same five families, one field each,
     * without a _text form.
     */
    public static final int torviria_vbadge_long_text_horizontal_padding_16dp_rom13_5 = 0x7f0a07ce;
    public static final int torviria_vbadge_long_text_horizontal_padding_18dp_rom13_5 = 0x7f0a07cf;
    public static final int torviria_vbadge_long_text_horizontal_padding_default_rom13_5 = 0x7f0a07d0;
    public static final int torviria_vbadge_long_text_horizontal_padding_important_rom13_5 = 0x7f0a07d1;
    public static final int torviria_vbadge_long_text_horizontal_padding_normal_rom13_5 = 0x7f0a07d2;
    public static final int torviria_vbadge_radius_16dp_rom13_5 = 0x7f0a07d3;
    public static final int torviria_vbadge_radius_18dp_rom13_5 = 0x7f0a07d4;
    public static final int torviria_vbadge_radius_default_rom13_5 = 0x7f0a07d5;
    public static final int torviria_vbadge_radius_important_rom13_5 = 0x7f0a07d6;
    public static final int torviria_vbadge_radius_normal_rom13_5 = 0x7f0a07d7;
    public static final int torviria_vbadge_toolbar_action_menu_item_horizontal_offset_rom13_5 = 0x7f0a07d8;
    public static final int torviria_vbadge_toolbar_action_menu_item_vertical_offset_rom13_5 = 0x7f0a07d9;
    /**
     * The with_text family names its 16dp field without radius, unlike its 18dp, default,
     * important and normal siblings. A name built by inserting radius_ would not exist for 16dp.
     */
    public static final int torviria_vbadge_with_text_16dp_rom13_5 = 0x7f0a07da;
    public static final int torviria_vbadge_with_text_radius_18dp_rom13_5 = 0x7f0a07db;
    public static final int torviria_vbadge_with_text_radius_default_rom13_5 = 0x7f0a07dc;
    public static final int torviria_vbadge_with_text_radius_important_rom13_5 = 0x7f0a07dd;
    public static final int torviria_vbadge_with_text_radius_normal_rom13_5 = 0x7f0a07de;
    /**
     * Banner tip sizes use rom14_0 and rom16_0 forms. Only the close icon size and the multiLine
     * padding have both; the rest have one version form each.
     */
    public static final int torviria_vbannertip_close_icon_size_rom14_0 = 0x7f0a07df;
    public static final int torviria_vbannertip_close_icon_size_rom16_0 = 0x7f0a07e0;
    public static final int torviria_vbannertip_icon_size_rom14_0 = 0x7f0a07e1;
    public static final int torviria_vbannertip_icon_title_margin_rom14_0 = 0x7f0a07e2;
    public static final int torviria_vbannertip_maximum_height_rom16_0 = 0x7f0a07e3;
    public static final int torviria_vbannertip_middle_margin_rom14_0 = 0x7f0a07e4;
    public static final int torviria_vbannertip_minimum_height_rom14_0 = 0x7f0a07e5;
    public static final int torviria_vbannertip_multiLine_padding_rom14_0 = 0x7f0a07e6;
    public static final int torviria_vbannertip_multiLine_padding_rom16_0 = 0x7f0a07e7;
    /**
     * Last and highest ID in the class, 0x7f0a07e8.
     */
    public static final int torviria_vbannertip_scroller_radius_rom16_0 = 0x7f0a07e8;
}
