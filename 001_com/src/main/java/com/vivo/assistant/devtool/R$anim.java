/*
 * Holds compile-time integer constants, one for each named entry, and each is a packed resource ID
 * in Android's 0xPPTTEEEE layout. The top byte is 0x7F, the second byte is 0x04 for every field
 * here, and the low sixteen bits are the entry index. The class has no methods, no state and no
 * order of calls; it only maps a symbol to its number. Each field is a static final int with a
 * constant initializer, so javac copies the value into any class that reads it. A changed number
 * therefore reaches those callers only after they are recompiled.
 */
package com.vivo.assistant.devtool;

/**
 * Declared final and given only a private constructor, so the type can be neither subclassed nor
 * instantiated from outside, and its members are reached only as static fields. The dollar sign is
 * a legal character in a Java identifier, so this top-level class is referred to by the literal
 * name R$anim.
 */
public final class R$anim {
    /**
     * Empty private constructor whose only effect is to stop the compiler from adding a public
     * default one; nothing in the class creates an instance.
     */
    private R$anim() {
    }

    /**
     * Worked example of the layout: abc_fade_in is 0x7F040000, which reads as package byte 0x7F,
     * type byte 0x04 and entry 0. The abc_ fields then rise by one per line through entry 0x0B.
     * Throughout this class, declaration order matches ascending value order.
     */
    public static final int abc_fade_in       = 0x7F040000;
    public static final int abc_fade_out      = 0x7F040001;
    public static final int abc_grow_fade_in_from_bottom = 0x7F040002;
    public static final int abc_popup_enter   = 0x7F040003;
    public static final int abc_popup_exit    = 0x7F040004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7F040005;
    public static final int abc_slide_in_bottom = 0x7F040006;
    public static final int abc_slide_in_top  = 0x7F040007;
    public static final int abc_slide_out_bottom = 0x7F040008;
    public static final int abc_slide_out_top = 0x7F040009;
    public static final int abc_tooltip_enter = 0x7F04000A;
    public static final int abc_tooltip_exit  = 0x7F04000B;

    /**
     * The entry index jumps from 0x0B to 0x11 here, so entries 0x0C through 0x10 are unassigned in
     * this class. The IDs are distinct but not dense, so one ID cannot be computed from a
     * neighbouring name by adding one, and a table indexed by entry would have empty slots.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7F040011;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7F040012;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7F040013;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7F040014;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7F040015;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7F040016;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7F040017;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7F040018;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7F040019;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7F04001A;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7F04001B;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7F04001C;

    /**
     * Another gap: entries 0x1D and 0x1E are absent between the btn_ group, which ends at 0x1C,
     * and this design_ group, which starts at 0x1F.
     */
    public static final int design_bottom_sheet_slide_in = 0x7F04001F;
    public static final int design_bottom_sheet_slide_out = 0x7F040020;
    public static final int design_snackbar_in = 0x7F040021;
    public static final int design_snackbar_out = 0x7F040022;

    /**
     * This single entry at 0x27 follows a gap after 0x22. The more_view_ and mtrl_ fields below
     * resume at 0x2E and then run without a break into the torviria_ block.
     */
    public static final int fragment_fast_out_extra_slow_in = 0x7F040027;
    public static final int more_view_popupwindow_dismiss_anim = 0x7F04002E;
    public static final int more_view_popupwindow_interpolator = 0x7F04002F;
    public static final int more_view_popupwindow_show_anim = 0x7F040030;
    public static final int mtrl_bottom_sheet_slide_in = 0x7F040031;
    public static final int mtrl_bottom_sheet_slide_out = 0x7F040032;
    public static final int mtrl_card_lowers_interpolator = 0x7F040033;

    /**
     * From entry 0x34 the values climb by exactly one per field, with no gaps, through 0x76. That
     * run covers every torviria_ and originui_ name down to
     * originui_vcheckbox_0_0_062_10_interpolator. Worked example:
     * torviria_anim_touch_down_interpolator_rom13_0 is 0x7F040036, so its entry is 0x36, which is
     * 54.
     */
    public static final int torviria_anim_fab_down_rom14_0 = 0x7F040034;
    public static final int torviria_anim_fab_up_rom14_0 = 0x7F040035;
    public static final int torviria_anim_touch_down_interpolator_rom13_0 = 0x7F040036;
    public static final int torviria_anim_touch_up_interpolator_rom13_0 = 0x7F040037;
    public static final int torviria_dialog_center_window_enter_interpolator_rom13_5 = 0x7F040038;
    public static final int torviria_dialog_center_window_enter_interpolator_rom13_5_loading = 0x7F040039;
    public static final int torviria_dialog_center_window_enter_interpolator_second_rom13_5 = 0x7F04003A;
    public static final int torviria_dialog_center_window_enter_rom_13_5 = 0x7F04003B;
    public static final int torviria_dialog_center_window_enter_rom_13_5_loading = 0x7F04003C;
    public static final int torviria_dialog_center_window_exit_interpolator_rom13_5 = 0x7F04003D;
    public static final int torviria_dialog_center_window_exit_rom13_5 = 0x7F04003E;
    public static final int torviria_dialog_center_window_exit_rom13_5_loading = 0x7F04003F;
    public static final int torviria_dialog_center_window_interpolator_rom13_5 = 0x7F040040;
    public static final int torviria_dialog_menu_enter_interpolator_rom13_5 = 0x7F040041;
    public static final int torviria_dialog_menu_enter_interpolator_rom14_0_ime = 0x7F040042;
    public static final int torviria_dialog_menu_exit_interpolator_rom13_5 = 0x7F040043;
    public static final int torviria_dialog_menu_exit_interpolator_rom14_0 = 0x7F040044;
    public static final int torviria_dialog_menu_exit_interpolator_rom14_0_ime = 0x7F040045;
    public static final int torviria_dialog_menu_exit_interpolator_rom14_0_ime_alpha = 0x7F040046;
    public static final int torviria_dialog_menu_window_enter_rom13_5 = 0x7F040047;
    public static final int torviria_dialog_menu_window_enter_rom14_0_ime = 0x7F040048;
    public static final int torviria_dialog_menu_window_enter_special = 0x7F040049;
    public static final int torviria_dialog_menu_window_enter_spring_back_interpolator_rom13_5 = 0x7F04004A;
    public static final int torviria_dialog_menu_window_exit_rom13_5 = 0x7F04004B;
    public static final int torviria_dialog_menu_window_exit_rom14_0 = 0x7F04004C;
    public static final int torviria_dialog_menu_window_exit_rom14_0_ime = 0x7F04004D;
    public static final int torviria_dialog_menu_window_exit_special = 0x7F04004E;
    public static final int torviria_dialog_menu_window_exit_spring_back_interpolator_rom13_5 = 0x7F04004F;
    public static final int torviria_indexbar_popup_dismiss_rom14_0 = 0x7F040050;
    public static final int torviria_indexbar_popup_interpolator_rom14_0 = 0x7F040051;
    public static final int torviria_indexbar_popup_show_rom14_0 = 0x7F040052;
    public static final int torviria_indexbar_popup_translate_interpolar_rom14_0 = 0x7F040053;
    public static final int torviria_indexbar_popup_view_show_rom14_0 = 0x7F040054;
    public static final int torviria_spinner_alpha_enter_interpolator_rom13_0 = 0x7F040055;
    public static final int torviria_spinner_alpha_exit_interpolator_rom13_0 = 0x7F040056;
    public static final int torviria_spinner_enter_down_anim_rom13_0 = 0x7F040057;
    public static final int torviria_spinner_enter_down_left_anim_rom13_0 = 0x7F040058;
    public static final int torviria_spinner_enter_up_anim_rom13_0 = 0x7F040059;
    public static final int torviria_spinner_enter_up_left_anim_rom13_0 = 0x7F04005A;
    public static final int torviria_spinner_exit_down_anim_rom13_0 = 0x7F04005B;
    public static final int torviria_spinner_exit_down_left_anim_rom13_0 = 0x7F04005C;
    public static final int torviria_spinner_exit_up_anim_rom13_0 = 0x7F04005D;
    public static final int torviria_spinner_exit_up_left_anim_rom13_0 = 0x7F04005E;
    public static final int torviria_spinner_scale_enter_interpolator_rom13_0 = 0x7F04005F;
    public static final int torviria_spinner_scale_enter_spring_interpolator_rom13_0 = 0x7F040060;
    public static final int torviria_spinner_scale_exit_interpolator_rom13_0 = 0x7F040061;
    /**
     * The digits inside these originui_vcheckbox names belong to the identifier alone. The int
     * held by each field is only its sequential entry index: 0x62 for this first one and 0x76 for
     * the last of the group. The value does not encode those digits.
     */
    public static final int originui_vcheckbox_013_046_024_10_interpolator = 0x7F040062;
    public static final int originui_vcheckbox_013_0_0833_10_interpolator = 0x7F040063;
    public static final int originui_vcheckbox_0167_0167_0833_0833_interpolator = 0x7F040064;
    public static final int originui_vcheckbox_0167_0167_0833_10_interpolator = 0x7F040065;
    public static final int originui_vcheckbox_0167_0167_083_10_interpolator = 0x7F040066;
    public static final int originui_vcheckbox_0167_0_024_10_interpolator = 0x7F040067;
    public static final int originui_vcheckbox_0167_0_025_10_interpolator = 0x7F040068;
    public static final int originui_vcheckbox_0167_0_0833_10_interpolator = 0x7F040069;
    public static final int originui_vcheckbox_017_0_025_10_interpolator = 0x7F04006A;
    public static final int originui_vcheckbox_017_0_0833_0793_interpolator = 0x7F04006B;
    public static final int originui_vcheckbox_017_0_0833_0833_interpolator = 0x7F04006C;
    public static final int originui_vcheckbox_017_0_0833_10_interpolator = 0x7F04006D;
    public static final int originui_vcheckbox_017_0_083_10_interpolator = 0x7F04006E;
    public static final int originui_vcheckbox_01_0001_0714_10_interpolator = 0x7F04006F;
    public static final int originui_vcheckbox_0248_0_0232_10_interpolator = 0x7F040070;
    public static final int originui_vcheckbox_025_0173_025_10_interpolator = 0x7F040071;
    public static final int originui_vcheckbox_028_04_02_10_interpolator = 0x7F040072;
    public static final int originui_vcheckbox_028_0_024_10_interpolator = 0x7F040073;
    public static final int originui_vcheckbox_033_0_025_10_interpolator = 0x7F040074;
    public static final int originui_vcheckbox_033_0_067_10_interpolator = 0x7F040075;
    public static final int originui_vcheckbox_0_0_062_10_interpolator = 0x7F040076;

    /**
     * Entries 0x77 and 0x78 are unused, so values restart at 0x79 here. They then rise by one per
     * field, with the pop_ and popup_ names included, up to popup_exit at 0x7F04008B.
     */
    public static final int torviria_vlistpopupwindow_window_enter_anim_up_center_anim_rom13_0 = 0x7F040079;
    public static final int torviria_vlistpopupwindow_window_enter_anim_up_left_anim_rom13_0 = 0x7F04007A;
    public static final int torviria_vlistpopupwindow_window_enter_anim_up_right_anim_rom13_0 = 0x7F04007B;
    public static final int torviria_vlistpopupwindow_window_enter_down_center_anim_rom13_0 = 0x7F04007C;
    public static final int torviria_vlistpopupwindow_window_enter_down_left_anim_rom13_0 = 0x7F04007D;
    public static final int torviria_vlistpopupwindow_window_enter_down_right_anim_rom13_0 = 0x7F04007E;
    public static final int torviria_vlistpopupwindow_window_exit_anim_up_center_anim_rom13_0 = 0x7F04007F;
    public static final int torviria_vlistpopupwindow_window_exit_anim_up_left_anim_rom13_0 = 0x7F040080;
    public static final int torviria_vlistpopupwindow_window_exit_anim_up_right_anim_rom13_0 = 0x7F040081;
    public static final int torviria_vlistpopupwindow_window_exit_down_center_anim_rom13_0 = 0x7F040082;
    public static final int torviria_vlistpopupwindow_window_exit_down_left_anim_rom13_0 = 0x7F040083;
    public static final int torviria_vlistpopupwindow_window_exit_down_right_anim_rom13_0 = 0x7F040084;
    public static final int torviria_vlistpopupwindow_window_interpolator_enter_alpha_rom13_0 = 0x7F040085;
    public static final int torviria_vlistpopupwindow_window_interpolator_enter_scale_rom13_0 = 0x7F040086;
    public static final int torviria_vlistpopupwindow_window_interpolator_enter_spring_scale_rom13_0 = 0x7F040087;
    public static final int torviria_vlistpopupwindow_window_interpolator_exit_alpha_scale_rom13_0 = 0x7F040088;
    public static final int pop_interpolator = 0x7F040089;
    public static final int popup_enter = 0x7F04008A;
    public static final int popup_exit = 0x7F04008B;
    /**
     * The minelin_ group starts at 0x92, which leaves entries 0x8C through 0x91 unassigned after
     * popup_exit.
     */
    public static final int minelin_anim_layout_touch_down_interpolator = 0x7F040092;
    public static final int minelin_anim_layout_touch_up_interpolator = 0x7F040093;
    public static final int minelin_button_touch_down_interpolator = 0x7F040094;
    public static final int minelin_button_touch_up_interpolator = 0x7F040095;
    public static final int minelin_context_menu_popup_window_enter_down_left_anim = 0x7F040096;
    public static final int minelin_context_menu_popup_window_enter_down_right_anim = 0x7F040097;
    public static final int minelin_context_menu_popup_window_exit_down_right_anim = 0x7F040098;
    public static final int minelin_imageicon_touch_down_interpolator = 0x7F040099;
    public static final int minelin_imageicon_touch_up_interpolator = 0x7F04009A;
    /**
     * This field sits at 0x9B and the next one at 0x9E, so entries 0x9C and 0x9D are skipped. The
     * last field, minelin_progressbar_accelerate_decelerate_interpolator, holds the highest value
     * in the class, 0x7F0400A2, which is still far inside the sixteen-bit entry range.
     */
    public static final int minelin_list_popwindow_scale_enter_spring_interpolator = 0x7F04009B;
    public static final int minelin_popup_window_enter_alpha_anim_interpolator = 0x7F04009E;
    public static final int minelin_popup_window_enter_anim_interpolator = 0x7F04009F;
    public static final int minelin_popup_window_exit_alpha_anim = 0x7F0400A0;
    public static final int minelin_popup_window_exit_anim_interpolator = 0x7F0400A1;
    public static final int minelin_progressbar_accelerate_decelerate_interpolator = 0x7F0400A2;
}
