/*
 * Holds the integer ids of animation and interpolator resources as static int fields, one per
 * resource name, so other code can refer to each resource by a symbol instead of a literal. Every
 * value shares the upper half 0x7f04 and differs only in its low 16 bits, following the Android
 * resource id layout of package byte, type byte and entry index. Most fields are compile-time
 * constants set where they are declared, while six are blank finals that get their value in the
 * static initializer. The class holds these numbers and nothing else, and its private constructor
 * stops it from being instantiated.
 */
package com.vivo.carmode;

/**
 * Final, with only static members. Renaming or removing a field breaks every reference compiled
 * against it. Changing a constant's value does not reach classes that already inlined it until
 * those classes are recompiled.
 */
public final class R$anim {
    /**
     * Entry indices start at 0 here (0x7f040000), and this group runs consecutively through
     * 0x7f04000b, entry 11. The two blank finals below continue that run at entries 12 and 13
     * (0x7f04000c and 0x7f04000d).
     */
    public static final int abc_fade_in = 0x7f040000;
    public static final int abc_fade_out = 0x7f040001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f040002;
    public static final int abc_popup_enter = 0x7f040003;
    public static final int abc_popup_exit = 0x7f040004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f040005;
    public static final int abc_slide_in_bottom = 0x7f040006;
    public static final int abc_slide_in_top = 0x7f040007;
    public static final int abc_slide_out_bottom = 0x7f040008;
    public static final int abc_slide_out_top = 0x7f040009;
    public static final int abc_tooltip_enter = 0x7f04000a;
    public static final int abc_tooltip_exit = 0x7f04000b;
    /**
     * Declared without a value, so as a blank static final it is not a constant expression. Java
     * requires its single assignment in the static block below. Unlike the initialised fields, it
     * cannot serve as a switch case label or an annotation argument, and it is not inlined into
     * calling classes.
     */
    public static final int alpha_in;
    public static final int alpha_out;
    /**
     * Indices jump here from 0x7f04000d to 0x7f040011, so the ids in this class are not a dense
     * sequence. An id must never be derived from a neighbour by adding or subtracting; look each
     * one up by its field.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f040011;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f040012;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f040013;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f040014;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f040015;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f040016;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f040017;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f040018;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f040019;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f04001a;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f04001b;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f04001c;
    /**
     * These two take consecutive entries 0x1d and 0x1e, directly after the radio-button group that
     * ends at 0x1c.
     */
    public static final int car_main_alpha_interpolator = 0x7f04001d;
    public static final int car_main_slide_interpolator = 0x7f04001e;
    public static final int design_bottom_sheet_slide_in = 0x7f04001f;
    public static final int design_bottom_sheet_slide_out = 0x7f040020;
    public static final int design_snackbar_in = 0x7f040021;
    public static final int design_snackbar_out = 0x7f040022;
    /**
     * Another jump, from 0x7f040022 to 0x7f040027, then four consecutive ids up to 0x7f04002a
     * before the next jump to 0x7f04002e.
     */
    public static final int fragment_fast_out_extra_slow_in = 0x7f040027;
    public static final int hint_switch_alpha_interpolator = 0x7f040028;
    public static final int hint_switch_enter_anim = 0x7f040029;
    public static final int hint_switch_out_anim = 0x7f04002a;
    public static final int hint_switch_translate_interpolator = 0x7f04002b;
    public static final int more_view_popupwindow_dismiss_anim = 0x7f04002e;
    public static final int more_view_popupwindow_interpolator = 0x7f04002f;
    public static final int more_view_popupwindow_show_anim = 0x7f040030;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f040031;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f040032;
    public static final int mtrl_card_lowers_interpolator = 0x7f040033;
    /**
     * From here through originui_vcheckbox_0_0_062_10_interpolator at 0x7f040076, the ids run
     * without a gap. The range 0x34 to 0x76 covers 67 entries, one for each field declared in that
     * span, in declaration order.
     */
    public static final int torviria_anim_fab_down_rom14_0 = 0x7f040034;
    public static final int torviria_anim_fab_up_rom14_0 = 0x7f040035;
    public static final int torviria_anim_touch_down_interpolator_rom13_0 = 0x7f040036;
    public static final int torviria_anim_touch_up_interpolator_rom13_0 = 0x7f040037;
    public static final int torviria_dialog_center_window_enter_interpolator_rom13_5 = 0x7f040038;
    public static final int torviria_dialog_center_window_enter_interpolator_rom13_5_loading = 0x7f040039;
    public static final int torviria_dialog_center_window_enter_interpolator_second_rom13_5 = 0x7f04003a;
    public static final int torviria_dialog_center_window_enter_rom_13_5 = 0x7f04003b;
    public static final int torviria_dialog_center_window_enter_rom_13_5_loading = 0x7f04003c;
    public static final int torviria_dialog_center_window_exit_interpolator_rom13_5 = 0x7f04003d;
    public static final int torviria_dialog_center_window_exit_rom13_5 = 0x7f04003e;
    public static final int torviria_dialog_center_window_exit_rom13_5_loading = 0x7f04003f;
    public static final int torviria_dialog_center_window_interpolator_rom13_5 = 0x7f040040;
    public static final int torviria_dialog_menu_enter_interpolator_rom13_5 = 0x7f040041;
    public static final int torviria_dialog_menu_enter_interpolator_rom14_0_ime = 0x7f040042;
    public static final int torviria_dialog_menu_exit_interpolator_rom13_5 = 0x7f040043;
    public static final int torviria_dialog_menu_exit_interpolator_rom14_0 = 0x7f040044;
    public static final int torviria_dialog_menu_exit_interpolator_rom14_0_ime = 0x7f040045;
    public static final int torviria_dialog_menu_exit_interpolator_rom14_0_ime_alpha = 0x7f040046;
    public static final int torviria_dialog_menu_window_enter_rom13_5 = 0x7f040047;
    public static final int torviria_dialog_menu_window_enter_rom14_0_ime = 0x7f040048;
    public static final int torviria_dialog_menu_window_enter_special = 0x7f040049;
    public static final int torviria_dialog_menu_window_enter_spring_back_interpolator_rom13_5 = 0x7f04004a;
    public static final int torviria_dialog_menu_window_exit_rom13_5 = 0x7f04004b;
    public static final int torviria_dialog_menu_window_exit_rom14_0 = 0x7f04004c;
    public static final int torviria_dialog_menu_window_exit_rom14_0_ime = 0x7f04004d;
    public static final int torviria_dialog_menu_window_exit_special = 0x7f04004e;
    public static final int torviria_dialog_menu_window_exit_spring_back_interpolator_rom13_5 = 0x7f04004f;
    public static final int torviria_indexbar_popup_dismiss_rom14_0 = 0x7f040050;
    public static final int torviria_indexbar_popup_interpolator_rom14_0 = 0x7f040051;
    public static final int torviria_indexbar_popup_show_rom14_0 = 0x7f040052;
    public static final int torviria_indexbar_popup_translate_interpolar_rom14_0 = 0x7f040053;
    public static final int torviria_indexbar_popup_view_show_rom14_0 = 0x7f040054;
    public static final int torviria_spinner_alpha_enter_interpolator_rom13_0 = 0x7f040055;
    public static final int torviria_spinner_alpha_exit_interpolator_rom13_0 = 0x7f040056;
    public static final int torviria_spinner_enter_down_anim_rom13_0 = 0x7f040057;
    public static final int torviria_spinner_enter_down_left_anim_rom13_0 = 0x7f040058;
    public static final int torviria_spinner_enter_up_anim_rom13_0 = 0x7f040059;
    public static final int torviria_spinner_enter_up_left_anim_rom13_0 = 0x7f04005a;
    public static final int torviria_spinner_exit_down_anim_rom13_0 = 0x7f04005b;
    public static final int torviria_spinner_exit_down_left_anim_rom13_0 = 0x7f04005c;
    public static final int torviria_spinner_exit_up_anim_rom13_0 = 0x7f04005d;
    public static final int torviria_spinner_exit_up_left_anim_rom13_0 = 0x7f04005e;
    public static final int torviria_spinner_scale_enter_interpolator_rom13_0 = 0x7f04005f;
    public static final int torviria_spinner_scale_enter_spring_interpolator_rom13_0 = 0x7f040060;
    public static final int torviria_spinner_scale_exit_interpolator_rom13_0 = 0x7f040061;
    public static final int originui_vcheckbox_013_046_024_10_interpolator = 0x7f040062;
    public static final int originui_vcheckbox_013_0_0833_10_interpolator = 0x7f040063;
    public static final int originui_vcheckbox_0167_0167_0833_0833_interpolator = 0x7f040064;
    public static final int originui_vcheckbox_0167_0167_0833_10_interpolator = 0x7f040065;
    public static final int originui_vcheckbox_0167_0167_083_10_interpolator = 0x7f040066;
    public static final int originui_vcheckbox_0167_0_024_10_interpolator = 0x7f040067;
    public static final int originui_vcheckbox_0167_0_025_10_interpolator = 0x7f040068;
    public static final int originui_vcheckbox_0167_0_0833_10_interpolator = 0x7f040069;
    public static final int originui_vcheckbox_017_0_025_10_interpolator = 0x7f04006a;
    public static final int originui_vcheckbox_017_0_0833_0793_interpolator = 0x7f04006b;
    public static final int originui_vcheckbox_017_0_0833_0833_interpolator = 0x7f04006c;
    public static final int originui_vcheckbox_017_0_0833_10_interpolator = 0x7f04006d;
    public static final int originui_vcheckbox_017_0_083_10_interpolator = 0x7f04006e;
    public static final int originui_vcheckbox_01_0001_0714_10_interpolator = 0x7f04006f;
    public static final int originui_vcheckbox_0248_0_0232_10_interpolator = 0x7f040070;
    public static final int originui_vcheckbox_025_0173_025_10_interpolator = 0x7f040071;
    public static final int originui_vcheckbox_028_04_02_10_interpolator = 0x7f040072;
    public static final int originui_vcheckbox_028_0_024_10_interpolator = 0x7f040073;
    public static final int originui_vcheckbox_033_0_025_10_interpolator = 0x7f040074;
    public static final int originui_vcheckbox_033_0_067_10_interpolator = 0x7f040075;
    public static final int originui_vcheckbox_0_0_062_10_interpolator = 0x7f040076;
    /**
     * Resumes at 0x7f040079 after 0x7f040076. The twelve window enter and exit ids that follow run
     * consecutively to 0x7f040084, and the four interpolator ids after them continue to
     * 0x7f040088.
     */
    public static final int torviria_vlistpopupwindow_window_enter_anim_up_center_anim_rom13_0 = 0x7f040079;
    public static final int torviria_vlistpopupwindow_window_enter_anim_up_left_anim_rom13_0 = 0x7f04007a;
    public static final int torviria_vlistpopupwindow_window_enter_anim_up_right_anim_rom13_0 = 0x7f04007b;
    public static final int torviria_vlistpopupwindow_window_enter_down_center_anim_rom13_0 = 0x7f04007c;
    public static final int torviria_vlistpopupwindow_window_enter_down_left_anim_rom13_0 = 0x7f04007d;
    public static final int torviria_vlistpopupwindow_window_enter_down_right_anim_rom13_0 = 0x7f04007e;
    public static final int torviria_vlistpopupwindow_window_exit_anim_up_center_anim_rom13_0 = 0x7f04007f;
    public static final int torviria_vlistpopupwindow_window_exit_anim_up_left_anim_rom13_0 = 0x7f040080;
    public static final int torviria_vlistpopupwindow_window_exit_anim_up_right_anim_rom13_0 = 0x7f040081;
    public static final int torviria_vlistpopupwindow_window_exit_down_center_anim_rom13_0 = 0x7f040082;
    public static final int torviria_vlistpopupwindow_window_exit_down_left_anim_rom13_0 = 0x7f040083;
    public static final int torviria_vlistpopupwindow_window_exit_down_right_anim_rom13_0 = 0x7f040084;
    public static final int torviria_vlistpopupwindow_window_interpolator_enter_alpha_rom13_0 = 0x7f040085;
    public static final int torviria_vlistpopupwindow_window_interpolator_enter_scale_rom13_0 = 0x7f040086;
    public static final int torviria_vlistpopupwindow_window_interpolator_enter_spring_scale_rom13_0 = 0x7f040087;
    public static final int torviria_vlistpopupwindow_window_interpolator_exit_alpha_scale_rom13_0 = 0x7f040088;
    public static final int pop_interpolator = 0x7f040089;
    public static final int popup_enter = 0x7f04008a;
    public static final int popup_exit = 0x7f04008b;
    /**
     * Like alpha_in, this field and slide_top_none are blank finals. Their values 0x7f04008e and
     * 0x7f04008f place them just before tips_sdk_dialog_enter at 0x7f040090, and entries 0x8c and
     * 0x8d are not assigned anywhere in this class.
     */
    public static final int slide_top_in;
    public static final int slide_top_none;
    public static final int tips_sdk_dialog_enter = 0x7f040090;
    public static final int tips_sdk_dialog_exit = 0x7f040091;
    public static final int minelin_anim_layout_touch_down_interpolator = 0x7f040092;
    public static final int minelin_anim_layout_touch_up_interpolator = 0x7f040093;
    /**
     * Blank finals set to 0x7f040094 and 0x7f040095 in the static block. Those values slot them
     * between the touch interpolators at 0x93 and the context-menu ids that start at 0x96, so
     * declaration order still matches id order.
     */
    public static final int minelin_button_touch_down_interpolator;
    public static final int minelin_button_touch_up_interpolator;
    public static final int minelin_context_menu_popup_window_enter_down_left_anim = 0x7f040096;
    public static final int minelin_context_menu_popup_window_enter_down_right_anim = 0x7f040097;
    public static final int minelin_context_menu_popup_window_exit_down_right_anim = 0x7f040098;
    public static final int minelin_imageicon_touch_down_interpolator = 0x7f040099;
    public static final int minelin_imageicon_touch_up_interpolator = 0x7f04009a;
    public static final int minelin_list_popwindow_scale_enter_spring_interpolator = 0x7f04009b;
    /**
     * Entries 0x9c and 0x9d are skipped. The remaining five ids run consecutively up to
     * 0x7f0400a2, the highest value in this class.
     */
    public static final int minelin_popup_window_enter_alpha_anim_interpolator = 0x7f04009e;
    public static final int minelin_popup_window_enter_anim_interpolator = 0x7f04009f;
    public static final int minelin_popup_window_exit_alpha_anim = 0x7f0400a0;
    public static final int minelin_popup_window_exit_anim_interpolator = 0x7f0400a1;
    public static final int minelin_progressbar_accelerate_decelerate_interpolator = 0x7f0400a2;

    static {
        // Runs once, when the class is initialised, and gives each of the six blank finals its
        // only permitted assignment. Reading one of the constant fields does not trigger
        // initialisation because its value is inlined at compile time, but reading one of these
        // six does. Omitting or repeating any assignment here is a compile error.
        alpha_in = 0x7f04000c;
        alpha_out = 0x7f04000d;
        slide_top_in = 0x7f04008e;
        slide_top_none = 0x7f04008f;
        minelin_button_touch_down_interpolator = 0x7f040094;
        minelin_button_touch_up_interpolator = 0x7f040095;
    }

    /**
     * Private and empty, so no instance can be created and the class acts only as a namespace for
     * its static ids.
     */
    private R$anim() {
    }
}
