/*
 * Holds integer identifiers for dimension resources: one public static final int for each named
 * size, margin, padding, radius, text size or similar value. Code elsewhere passes one of these
 * numbers to the Android Resources dimension getters, which look up the real value for the current
 * device configuration; no sizes are stored here. Each identifier follows the packed Android
 * resource ID layout: 0x7f in the top byte for the application package, 0x0a next as the type
 * shared by every constant below, and the entry index in the low 16 bits. There is no state and
 * there are no methods, so no call order applies.
 */
package com.vivo.assistant;

/**
 * Each field is a compile-time constant, so the Java compiler copies its value into any class that
 * reads it. If an ID here changes, callers compiled against the old value keep using that old
 * number until they are recompiled too. Constant values also allow these names to serve as case
 * labels in a switch over a resource ID.
 */
public final class R$dimen {
    /**
     * The fast-scroll entries come in families whose names differ only by a suffix such as rom13_5
     * or vos7_0. Each suffix is a separate resource with its own ID. So a caller that wants a
     * layout for one style must request that exact constant; nothing in this class chooses between
     * the variants.
     */
    public static final int vfastscroll_min_touch_target_scrollbar_size_vos7_0=0x7f0a0ba7;
    public static final int vfastscroll_min_touch_target_size_rom13_5=0x7f0a0ba8;
    public static final int vfastscroll_min_touch_target_size_vos7_0=0x7f0a0ba9;
    /**
     * Some fast-scroll entries, such as this margin and the text margin further down, have a
     * single ID with no style suffix. One resource then serves every style, unless the resource
     * table gives it configuration-specific values that are resolved when it is looked up.
     */
    public static final int vfastscroll_popupview_margin_end=0x7f0a0baa;
    public static final int vfastscroll_popupview_minheight_size_rom13_5=0x7f0a0bab;
    public static final int vfastscroll_popupview_minheight_size_vos7_0=0x7f0a0bac;
    public static final int vfastscroll_popupview_minwidth_size=0x7f0a0bad;
    public static final int vfastscroll_popupview_minwidth_size_vos7_0=0x7f0a0bae;
    public static final int vfastscroll_popupview_start_end_padding_rom13_5=0x7f0a0baf;
    public static final int vfastscroll_popupview_start_end_padding_vos7_0=0x7f0a0bb0;
    public static final int vfastscroll_popupview_text_margin_right=0x7f0a0bb1;
    public static final int vfastscroll_popupview_text_size_rom13_5=0x7f0a0bb2;
    public static final int vfastscroll_popupview_text_size_vos7_0=0x7f0a0bb3;
    public static final int vfastscroll_thumbview_activated_length_rom13_5=0x7f0a0bb4;
    public static final int vfastscroll_thumbview_activated_length_vos7_0=0x7f0a0bb5;
    /**
     * The minelin entries start here with 0x7f0a0bb6, which is one more than the last fast-scroll
     * ID just above. The values in this range climb by one from line to line in source order, so
     * the field order here matches the ID order. Later in the file that stops being true.
     */
    public static final int minelin_alert_background_end=0x7f0a0bb6;
    public static final int minelin_alert_background_start=0x7f0a0bb7;
    public static final int minelin_alert_background_stroke=0x7f0a0bb8;
    public static final int minelin_alert_hightlight_background_corner_radius=0x7f0a0bb9;
    public static final int minelin_btn_background_corner_radius=0x7f0a0bba;
    public static final int minelin_btn_normal_text_size=0x7f0a0bbb;
    public static final int minelin_btn_text_font_weight=0x7f0a0bbc;
    /**
     * This is declared as a dimension even though the name says alpha, so it is read through a
     * dimension getter. The getter decides the rounding. For a resolved 0.5 px, getDimension
     * returns 0.5f, getDimensionPixelOffset truncates to 0, and getDimensionPixelSize rounds up to
     * 1, because it keeps any non-zero size at one pixel or more.
     */
    public static final int minelin_disabled_alpha=0x7f0a0bbd;
    public static final int minelin_edit_pointer_height=0x7f0a0bbe;
    public static final int minelin_edit_pointer_width=0x7f0a0bbf;
    public static final int minelin_edittext_text_size=0x7f0a0bc0;
    public static final int minelin_picker_text_size=0x7f0a0bc1;
    public static final int minelin_pointer_radius=0x7f0a0bc2;
    public static final int minelin_preference_category_divider_height=0x7f0a0bc3;
    public static final int minelin_preference_category_minHeight=0x7f0a0bc4;
    public static final int minelin_preference_category_text_size=0x7f0a0bc5;
    public static final int minelin_preference_dialog_content_padding_bottom=0x7f0a0bc6;
    public static final int minelin_preference_dialog_content_padding_end=0x7f0a0bc7;
    public static final int minelin_preference_dialog_content_padding_start=0x7f0a0bc8;
    public static final int minelin_preference_dialog_content_padding_top=0x7f0a0bc9;
    public static final int minelin_preference_edit_text_size=0x7f0a0bca;
    public static final int minelin_preference_height=0x7f0a0bcb;
    public static final int minelin_preference_margin_end=0x7f0a0bcc;
    public static final int minelin_preference_margin_start=0x7f0a0bcd;
    public static final int minelin_preference_multi_line_padding=0x7f0a0bce;
    public static final int minelin_preference_single_line_height=0x7f0a0bcf;
    public static final int minelin_preference_single_line_padding=0x7f0a0bd0;
    public static final int minelin_preference_single_line_with_icon_height=0x7f0a0bd1;
    public static final int minelin_preference_subtitle_text_size=0x7f0a0bd2;
    public static final int minelin_preference_summary_text_size=0x7f0a0bd3;
    public static final int minelin_preference_title_text_size=0x7f0a0bd4;
    public static final int minelin_scroll_item_text_size=0x7f0a0bd5;
    public static final int minelin_scroll_selected_item_text_size=0x7f0a0bd6;
    /**
     * This sits next to the plain selected-item text size at 0x7f0a0bd6 and has the next ID,
     * 0x7f0a0bd7. The two are separate resources, so replacing one with the other in a lookup
     * changes which value is read.
     */
    public static final int minelin_scroll_selected_item_text_size_vos7_0=0x7f0a0bd7;
    public static final int minelin_searchimage_padding=0x7f0a0bd8;
    public static final int minelin_stroke_corner_fillet=0x7f0a0bd9;
    public static final int minelin_stroke_corner_radius=0x7f0a0bda;
    public static final int minelin_tabselector_text_size=0x7f0a0bdb;
    public static final int minelin_tabselector_width=0x7f0a0bdc;
    public static final int minelin_tmbsel_autoswitch_height=0x7f0a0bdd;
    /**
     * The tmbsel and tmbtoast names mix plain entries with rom16_0, vos6_0 and vos7_0 variants.
     * Some plain entries have no variant at all, for example autoswitch_height and
     * top_and_bottom_padding. A caller looking for a variant of those would find none.
     */
    public static final int minelin_tmbsel_landscape_text_height_rom16_0=0x7f0a0bde;
    public static final int minelin_tmbsel_min_width=0x7f0a0bdf;
    public static final int minelin_tmbsel_min_width_rom16_0=0x7f0a0be0;
    public static final int minelin_tmbsel_new_text_size_rom16_0=0x7f0a0be1;
    public static final int minelin_tmbsel_new_text_size_vos6_0=0x7f0a0be2;
    public static final int minelin_tmbsel_new_text_size_vos7_0=0x7f0a0be3;
    public static final int minelin_tmbsel_simpled_mode_text_height_rom16_0=0x7f0a0be4;
    public static final int minelin_tmbsel_text_height_rom16_0=0x7f0a0be5;
    public static final int minelin_tmbsel_text_size=0x7f0a0be6;
    public static final int minelin_tmbsel_top_and_bottom_icon_height_rom16_0=0x7f0a0be7;
    public static final int minelin_tmbsel_top_and_bottom_icon_width_rom16_0=0x7f0a0be8;
    public static final int minelin_tmbsel_top_and_bottom_padding=0x7f0a0be9;
    public static final int minelin_tmbtoast_corner_size=0x7f0a0bea;
    public static final int minelin_tmbtoast_height=0x7f0a0beb;
    public static final int minelin_tmbtoast_height_rom16_0=0x7f0a0bec;
    public static final int minelin_tmbtoast_text_size=0x7f0a0bed;
    public static final int minelin_tmbtoast_width=0x7f0a0bee;
    public static final int minelin_tmbtoast_width_rom16_0=0x7f0a0bef;
    /**
     * The vivo_aititle, vivo_tail and vivo_title entries form a small group between the minelin
     * block and the vivo_upgrade block. Their IDs run from 0x7f0a0bf0 to 0x7f0a0bf5.
     */
    public static final int vivo_aititle_internal=0x7f0a0bf0;
    public static final int vivo_aititle_textsize=0x7f0a0bf1;
    public static final int vivo_aititle_top=0x7f0a0bf2;
    public static final int vivo_tail_right=0x7f0a0bf3;
    public static final int vivo_tail_top=0x7f0a0bf4;
    public static final int vivo_title_height=0x7f0a0bf5;
    public static final int vivo_toast_thumb_margin_end=0x7f0a0bf6;
    /**
     * Names such as vivo_upgrade_0_33dp look as if they carry a size, but the field holds only a
     * resource ID (0x7f0a0bf7 here). The size itself comes from the resource table when it is
     * looked up. Go by what the getter returns, not by the digits in the name.
     */
    public static final int vivo_upgrade_0_33dp=0x7f0a0bf7;
    public static final int vivo_upgrade_0dp=0x7f0a0bf8;
    public static final int vivo_upgrade_10dp=0x7f0a0bf9;
    public static final int vivo_upgrade_11dp=0x7f0a0bfa;
    public static final int vivo_upgrade_120dp=0x7f0a0bfb;
    public static final int vivo_upgrade_12dp=0x7f0a0bfc;
    public static final int vivo_upgrade_12sp=0x7f0a0bfd;
    public static final int vivo_upgrade_13dp=0x7f0a0bfe;
    public static final int vivo_upgrade_13sp=0x7f0a0bff;
    public static final int vivo_upgrade_140dp=0x7f0a0c00;
    public static final int vivo_upgrade_14dp=0x7f0a0c01;
    public static final int vivo_upgrade_14sp=0x7f0a0c02;
    public static final int vivo_upgrade_154dp=0x7f0a0c03;
    public static final int vivo_upgrade_15dp=0x7f0a0c04;
    public static final int vivo_upgrade_162dp=0x7f0a0c05;
    public static final int vivo_upgrade_16dp=0x7f0a0c06;
    public static final int vivo_upgrade_16sp=0x7f0a0c07;
    public static final int vivo_upgrade_17dp=0x7f0a0c08;
    public static final int vivo_upgrade_18dp=0x7f0a0c09;
    public static final int vivo_upgrade_19_67dp=0x7f0a0c0a;
    public static final int vivo_upgrade_19dp=0x7f0a0c0b;
    /**
     * In this stretch the field order no longer matches the ID order. vivo_upgrade_19dp is
     * 0x7f0a0c0b and vivo_upgrade_20dp is 0x7f0a0c0d. The missing 0x7f0a0c0c belongs to
     * vivo_upgrade_2_67dp, which is declared several lines lower. Code that sorts or scans these
     * constants must use their values, not their position in the file.
     */
    public static final int vivo_upgrade_20dp=0x7f0a0c0d;
    public static final int vivo_upgrade_21dp=0x7f0a0c0e;
    public static final int vivo_upgrade_22dp=0x7f0a0c0f;
    public static final int vivo_upgrade_23dp=0x7f0a0c10;
    public static final int vivo_upgrade_24dp=0x7f0a0c11;
    public static final int vivo_upgrade_27dp=0x7f0a0c12;
    public static final int vivo_upgrade_286dp=0x7f0a0c13;
    public static final int vivo_upgrade_28dp=0x7f0a0c14;
    public static final int vivo_upgrade_29dp=0x7f0a0c15;
    /**
     * This field is declared between 29dp (0x7f0a0c15) and 2dp (0x7f0a0c16), yet its ID,
     * 0x7f0a0c0c, lies between 19dp and 20dp. It is one worked case of the field order and the ID
     * order disagreeing.
     */
    public static final int vivo_upgrade_2_67dp=0x7f0a0c0c;
    public static final int vivo_upgrade_2dp=0x7f0a0c16;
    public static final int vivo_upgrade_300dp=0x7f0a0c17;
    public static final int vivo_upgrade_304dp=0x7f0a0c18;
    public static final int vivo_upgrade_36dp=0x7f0a0c19;
    public static final int vivo_upgrade_3dp=0x7f0a0c1a;
    public static final int vivo_upgrade_40dp=0x7f0a0c1c;
    public static final int vivo_upgrade_42dp=0x7f0a0c1d;
    public static final int vivo_upgrade_46dp=0x7f0a0c1e;
    public static final int vivo_upgrade_48dp=0x7f0a0c1f;
    /**
     * Same pattern as 2_67dp. The ID 0x7f0a0c1b lies between 3dp (0x7f0a0c1a) and 40dp
     * (0x7f0a0c1c), while the field is declared after 48dp (0x7f0a0c1f).
     */
    public static final int vivo_upgrade_4_3dp=0x7f0a0c1b;
    public static final int vivo_upgrade_4dp=0x7f0a0c20;
    public static final int vivo_upgrade_52dp=0x7f0a0c21;
    public static final int vivo_upgrade_54dp=0x7f0a0c22;
    public static final int vivo_upgrade_56dp=0x7f0a0c23;
    public static final int vivo_upgrade_5dp=0x7f0a0c24;
    public static final int vivo_upgrade_7dp=0x7f0a0c25;
    public static final int vivo_upgrade_8dp=0x7f0a0c26;
    /**
     * The btn_height and btn_height_40 pair, like button_margintop and button_margintop_vos, are
     * separate resources with consecutive IDs. Layout code that switches between them must name
     * the one it wants each time.
     */
    public static final int vivo_upgrade_btn_height=0x7f0a0c27;
    public static final int vivo_upgrade_btn_height_40=0x7f0a0c28;
    public static final int vivo_upgrade_btn_marginbottom=0x7f0a0c29;
    public static final int vivo_upgrade_button_margintop=0x7f0a0c2a;
    public static final int vivo_upgrade_button_margintop_vos=0x7f0a0c2b;
    public static final int vivo_upgrade_button_textsize=0x7f0a0c2c;
    public static final int vivo_upgrade_checkbox_margin_bottom=0x7f0a0c2d;
    public static final int vivo_upgrade_checkbox_margin_horizontal=0x7f0a0c2e;
    public static final int vivo_upgrade_checkbox_text_size=0x7f0a0c2f;
    public static final int vivo_upgrade_common_dialog_message_marginHorizontal=0x7f0a0c30;
    public static final int vivo_upgrade_des_textsize_phone=0x7f0a0c31;
    public static final int vivo_upgrade_desc_text_size=0x7f0a0c32;
    public static final int vivo_upgrade_desc_title_margin_top_vos=0x7f0a0c33;
    public static final int vivo_upgrade_dialog_message_paddingBottom=0x7f0a0c34;
    public static final int vivo_upgrade_dialog_message_paddingBottom_gdpr=0x7f0a0c35;
    public static final int vivo_upgrade_dialog_message_paddingLeft=0x7f0a0c36;
    public static final int vivo_upgrade_dialog_message_paddingRight=0x7f0a0c37;
    public static final int vivo_upgrade_dialog_message_paddingTop=0x7f0a0c38;
    public static final int vivo_upgrade_dialog_radius=0x7f0a0c39;
    public static final int vivo_upgrade_download_progress_height=0x7f0a0c3a;
    public static final int vivo_upgrade_download_progress_layout_margin_top_vos=0x7f0a0c3b;
    public static final int vivo_upgrade_download_progress_text_margin_top_vos=0x7f0a0c3c;
    public static final int vivo_upgrade_download_progress_text_size=0x7f0a0c3d;
    public static final int vivo_upgrade_error_message_margin_top_vos=0x7f0a0c3e;
    public static final int vivo_upgrade_errormsg_marginbottom=0x7f0a0c3f;
    public static final int vivo_upgrade_install_message_margin_top=0x7f0a0c40;
    public static final int vivo_upgrade_install_message_margin_top_vos=0x7f0a0c41;
    public static final int vivo_upgrade_install_message_text_size=0x7f0a0c42;
    public static final int vivo_upgrade_installmsg_margintop=0x7f0a0c43;
    public static final int vivo_upgrade_line_height=0x7f0a0c44;
    public static final int vivo_upgrade_manage_item_title_textsize=0x7f0a0c45;
    public static final int vivo_upgrade_marginleft=0x7f0a0c46;
    public static final int vivo_upgrade_margintop=0x7f0a0c47;
    /**
     * The os20 entries are one variant family within vivo_upgrade, covering title, scroll view,
     * progress, error-message, checkbox and button spacing. The vos and vos50 entries elsewhere in
     * the block name some of the same parts, each under a separate ID.
     */
    public static final int vivo_upgrade_os20_btn_layout_margin_top=0x7f0a0c48;
    public static final int vivo_upgrade_os20_btn_layout_padding_bottom=0x7f0a0c49;
    public static final int vivo_upgrade_os20_checkbox_margin_top=0x7f0a0c4a;
    public static final int vivo_upgrade_os20_desc_title_margin_top=0x7f0a0c4b;
    public static final int vivo_upgrade_os20_download_progress_layout_margin_top=0x7f0a0c4c;
    public static final int vivo_upgrade_os20_download_progress_text_margin_top=0x7f0a0c4d;
    public static final int vivo_upgrade_os20_error_message_margin_top=0x7f0a0c4e;
    public static final int vivo_upgrade_os20_negative_btn_height=0x7f0a0c4f;
    public static final int vivo_upgrade_os20_positive_btn_layout_height=0x7f0a0c50;
    public static final int vivo_upgrade_os20_positive_btn_layout_margin_bottom=0x7f0a0c51;
    public static final int vivo_upgrade_os20_subtitle_scrollview_margin_top=0x7f0a0c52;
    public static final int vivo_upgrade_os20_title_margin_top=0x7f0a0c53;
    public static final int vivo_upgrade_os_20_btn_bg_radius=0x7f0a0c54;
    public static final int vivo_upgrade_os_20_btn_bg_stroke_width=0x7f0a0c55;
    /**
     * Minimum dialog widths exist as separate pad, phone and vos resources (0x7f0a0c56,
     * 0x7f0a0c60, 0x7f0a0c8c). Which one applies depends on which constant the caller passes.
     */
    public static final int vivo_upgrade_pad_min_dialog_width=0x7f0a0c56;
    public static final int vivo_upgrade_pad_os_11_title_margintop=0x7f0a0c57;
    public static final int vivo_upgrade_pad_os_20_btn_bg_radius=0x7f0a0c58;
    public static final int vivo_upgrade_pad_os_20_btn_margintop=0x7f0a0c59;
    public static final int vivo_upgrade_pad_os_20_checkbox_margintop=0x7f0a0c5a;
    public static final int vivo_upgrade_pad_os_20_destitle_margintop=0x7f0a0c5b;
    public static final int vivo_upgrade_pad_os_20_error_msg_margintop=0x7f0a0c5c;
    public static final int vivo_upgrade_pad_os_20_install_msg_margintop=0x7f0a0c5d;
    public static final int vivo_upgrade_pad_os_20_progressbar_margintop=0x7f0a0c5e;
    public static final int vivo_upgrade_pad_os_20_scrollbar_margin_end=0x7f0a0c5f;
    public static final int vivo_upgrade_phone_min_dialog_width=0x7f0a0c60;
    public static final int vivo_upgrade_scrollbar_size=0x7f0a0c61;
    public static final int vivo_upgrade_selfupdate_dialog_singleBtn_layoutWidth=0x7f0a0c62;
    public static final int vivo_upgrade_selfupdate_dialog_text_marginBottom=0x7f0a0c63;
    public static final int vivo_upgrade_selfupdate_dialog_text_marginTop=0x7f0a0c64;
    public static final int vivo_upgrade_selfupdate_dialog_version_marginTop=0x7f0a0c65;
    public static final int vivo_upgrade_selfupdate_dialog_version_marginvertical=0x7f0a0c66;
    public static final int vivo_upgrade_size_marginleft=0x7f0a0c67;
    public static final int vivo_upgrade_space_size=0x7f0a0c68;
    public static final int vivo_upgrade_subtitle_scrollview_margin_end=0x7f0a0c69;
    public static final int vivo_upgrade_subtitle_version_layout_margin_horizontal=0x7f0a0c6a;
    public static final int vivo_upgrade_title_margin_top=0x7f0a0c6b;
    public static final int vivo_upgrade_title_text_size=0x7f0a0c6c;
    public static final int vivo_upgrade_update_btn_margintop=0x7f0a0c6d;
    public static final int vivo_upgrade_update_dialog_8dp=0x7f0a0c6e;
    public static final int vivo_upgrade_update_dialog_buton_height_vos=0x7f0a0c6f;
    public static final int vivo_upgrade_update_dialog_buton_textsize=0x7f0a0c70;
    public static final int vivo_upgrade_update_dialog_buton_width=0x7f0a0c71;
    public static final int vivo_upgrade_update_dialog_button_margintop=0x7f0a0c72;
    public static final int vivo_upgrade_update_dialog_download_progress_bar_height=0x7f0a0c73;
    public static final int vivo_upgrade_update_dialog_download_progress_bar_margin_right=0x7f0a0c74;
    public static final int vivo_upgrade_update_dialog_download_progress_bar_margin_top=0x7f0a0c75;
    public static final int vivo_upgrade_update_dialog_marginHorizontal=0x7f0a0c76;
    public static final int vivo_upgrade_update_dialog_marginLeft=0x7f0a0c77;
    public static final int vivo_upgrade_update_dialog_marginvertical_vos=0x7f0a0c78;
    public static final int vivo_upgrade_update_dialog_message_marginHorizontal=0x7f0a0c79;
    public static final int vivo_upgrade_update_dialog_message_marginVertical=0x7f0a0c7a;
    public static final int vivo_upgrade_update_dialog_message_text_lineExtra=0x7f0a0c7b;
    public static final int vivo_upgrade_update_dialog_message_textsize_gdpr=0x7f0a0c7c;
    public static final int vivo_upgrade_update_dialog_msg_height=0x7f0a0c7d;
    public static final int vivo_upgrade_update_dialog_paddingRight=0x7f0a0c7e;
    public static final int vivo_upgrade_update_dialog_title_textsize=0x7f0a0c7f;
    public static final int vivo_upgrade_update_dialog_title_textsize_gdpr=0x7f0a0c80;
    public static final int vivo_upgrade_version_margintop=0x7f0a0c81;
    public static final int vivo_upgrade_version_margintop_vos=0x7f0a0c82;
    public static final int vivo_upgrade_version_text_size=0x7f0a0c83;
    /**
     * These vivo_upgrade_minelin entries belong to the vivo_upgrade ID run (0x7f0a0c84 to
     * 0x7f0a0c86), not to the minelin block near the top of the file, even though the names are
     * alike.
     */
    public static final int vivo_upgrade_minelin_btn_corner_radius=0x7f0a0c84;
    public static final int vivo_upgrade_minelin_btn_line_end_width=0x7f0a0c85;
    public static final int vivo_upgrade_minelin_btn_line_width=0x7f0a0c86;
    /**
     * The vos50 entries repeat part names that also appear with the os20 and vos suffixes, such as
     * desc_title_margin_top and title_margin_top. Each one has its own ID.
     */
    public static final int vivo_upgrade_vos50_desc_title_margin_top=0x7f0a0c87;
    public static final int vivo_upgrade_vos50_download_progress_layout_margin_top=0x7f0a0c88;
    public static final int vivo_upgrade_vos50_download_progress_text_margin_top=0x7f0a0c89;
    public static final int vivo_upgrade_vos50_subtitle_scrollview_margin_top=0x7f0a0c8a;
    public static final int vivo_upgrade_vos50_title_margin_top=0x7f0a0c8b;
    public static final int vivo_upgrade_vos_min_dialog_width=0x7f0a0c8c;
    /**
     * The weather entries start a block of calendar-style spacing and font sizes, from 0x7f0a0c8d
     * to 0x7f0a0ca0. Names like weather_icon_x_sapce must be referenced exactly as spelled,
     * because the field name is the only handle callers have.
     */
    public static final int weather_box_y_space=0x7f0a0c8d;
    public static final int weather_card_layout_padding=0x7f0a0c8e;
    public static final int weather_event_y_space=0x7f0a0c8f;
    public static final int weather_greg_y_space=0x7f0a0c90;
    public static final int weather_icon_box=0x7f0a0c91;
    public static final int weather_icon_x_sapce=0x7f0a0c92;
    public static final int weather_icon_y_sapce=0x7f0a0c93;
    public static final int weather_line_height=0x7f0a0c94;
    public static final int weather_line_width=0x7f0a0c95;
    public static final int weather_line_x_sapce=0x7f0a0c96;
    public static final int weather_line_y_sapce=0x7f0a0c97;
    public static final int weather_month_cell_height=0x7f0a0c98;
    public static final int weather_month_temp_font=0x7f0a0c99;
    public static final int weather_text_x_outside_sapce=0x7f0a0c9a;
    public static final int weather_text_x_sapce=0x7f0a0c9b;
    public static final int weather_text_x_to_icon_sapce=0x7f0a0c9c;
    public static final int weather_text_y_sapce=0x7f0a0c9d;
    public static final int weather_tip_x_offset=0x7f0a0c9e;
    public static final int weather_week_page_height=0x7f0a0c9f;
    public static final int weather_week_pager_height=0x7f0a0ca0;
    /**
     * Two prefixes, web_view and webview, are both in use. They are different identifiers, so a
     * lookup must use the exact prefix of the field it means.
     */
    public static final int web_view_loading=0x7f0a0ca1;
    public static final int web_view_net_error_text=0x7f0a0ca2;
    public static final int webview_invalid_url_img_width_height=0x7f0a0ca3;
    public static final int webview_invalid_url_text_height=0x7f0a0ca4;
    public static final int webview_invalid_url_text_size=0x7f0a0ca5;
    public static final int webview_invalid_url_text_width=0x7f0a0ca6;
    public static final int webview_invalid_url_urlsize=0x7f0a0ca7;
    public static final int webview_network_error_text_size=0x7f0a0ca8;
    public static final int webview_network_setting_text_size=0x7f0a0ca9;
    public static final int webview_refresh_text_margin_start=0x7f0a0caa;
    public static final int webview_request_settings_text_height=0x7f0a0cab;
    public static final int webview_request_settings_text_min_width=0x7f0a0cac;
    /**
     * The week entries cover spacing and heights and run from 0x7f0a0cad to 0x7f0a0cb2.
     * window_title_height follows with the next ID.
     */
    public static final int week_add_height=0x7f0a0cad;
    public static final int week_date_text_underline_delta=0x7f0a0cae;
    public static final int week_num_y_space=0x7f0a0caf;
    public static final int week_summary_card_margin=0x7f0a0cb0;
    public static final int week_switcher_height=0x7f0a0cb1;
    public static final int weekday_circle_padding=0x7f0a0cb2;
    public static final int window_title_height=0x7f0a0cb3;
    /**
     * The year entries run from 0x7f0a0cb4 to the last ID in the class. They include several pairs
     * where one name adds small, multiwind or multiwind_off, each a separate resource read on its
     * own.
     */
    public static final int year_animator_space=0x7f0a0cb4;
    public static final int year_click_space=0x7f0a0cb5;
    public static final int year_day_bottom=0x7f0a0cb6;
    public static final int year_day_font=0x7f0a0cb7;
    public static final int year_day_font_small=0x7f0a0cb8;
    public static final int year_day_left=0x7f0a0cb9;
    public static final int year_day_right=0x7f0a0cba;
    public static final int year_day_top=0x7f0a0cbb;
    public static final int year_day_x_space=0x7f0a0cbc;
    public static final int year_day_y_space=0x7f0a0cbd;
    public static final int year_first_line_stroke_width=0x7f0a0cbe;
    public static final int year_fragment_title_height=0x7f0a0cbf;
    public static final int year_line_height=0x7f0a0cc0;
    public static final int year_lunar_x_end_line=0x7f0a0cc1;
    public static final int year_lunar_x_start_line=0x7f0a0cc2;
    public static final int year_lunar_y_line=0x7f0a0cc3;
    /**
     * This multiwind variant (0x7f0a0cc4) directly follows the plain year_lunar_y_line
     * (0x7f0a0cc3). Choosing between the two happens in the caller.
     */
    public static final int year_lunar_y_line_multiwind=0x7f0a0cc4;
    public static final int year_month_bg_height=0x7f0a0cc5;
    public static final int year_month_bg_top=0x7f0a0cc6;
    public static final int year_month_bg_width=0x7f0a0cc7;
    public static final int year_month_font=0x7f0a0cc8;
    public static final int year_month_font_multiwind_off=0x7f0a0cc9;
    public static final int year_month_separator_size=0x7f0a0cca;
    public static final int year_month_x_space=0x7f0a0ccb;
    public static final int year_month_y_space=0x7f0a0ccc;
    public static final int year_num_title_height=0x7f0a0ccd;
    public static final int year_number_title_height=0x7f0a0cce;
    public static final int year_pager_top_margin=0x7f0a0ccf;
    public static final int year_second_line_stroke_width=0x7f0a0cd0;
    public static final int year_sel_day_font=0x7f0a0cd1;
    public static final int year_sel_day_font_small=0x7f0a0cd2;
    public static final int year_split_x_font=0x7f0a0cd3;
    public static final int year_split_y_font=0x7f0a0cd4;
    public static final int year_week_font=0x7f0a0cd5;
    public static final int year_week_x_space=0x7f0a0cd6;
    public static final int year_week_y_space=0x7f0a0cd7;
    public static final int year_x_font=0x7f0a0cd8;
    public static final int year_x_padding=0x7f0a0cd9;
    public static final int year_y_font=0x7f0a0cda;
    public static final int year_y_font_multiwind_off=0x7f0a0cdb;
    /**
     * This is the highest ID in the class, 0x7f0a0cdc. The lowest is 0x7f0a0ba7, in the first
     * field.
     */
    public static final int year_y_padding=0x7f0a0cdc;

    /**
     * The private constructor stops instances from being created. With the class marked final, it
     * also means the constants can only be reached through the class name.
     */
    private R$dimen() {}
}
