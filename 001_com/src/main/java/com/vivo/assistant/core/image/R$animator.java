/*
 * Holds one int constant per animator resource name, each with the type byte 0x05 under package
 * byte 0x7f, so 0x7f050000 is entry 0 of that type. Code reads a field and hands the int to a
 * resource lookup, and the class has no behavior of its own. IDs never collide with the anim
 * holder, because that class uses type byte 0x04: its first value is 0x7f040000, while the first
 * here is 0x7f050000.
 */
package com.vivo.assistant.core.image;

/**
 * Final, with only a private constructor, so it can be neither extended nor instantiated.
 */
public final class R$animator
{

    /**
     * This is entry 0x0000, and the next field is entry 0x0018. Indices in this class are not
     * contiguous, so each ID must come from its own field and never be computed from a neighbor.
     */
    public static final int design_appbar_state_list_animator = 0x7f050000;
    public static final int design_fab_hide_motion_spec = 0x7f050018;
    public static final int design_fab_show_motion_spec = 0x7f050019;
    public static final int fragment_close_enter = 0x7f05001a;
    public static final int fragment_close_exit = 0x7f05001b;
    public static final int fragment_fade_enter = 0x7f05001c;
    public static final int fragment_fade_exit = 0x7f05001d;
    public static final int fragment_open_enter = 0x7f05001e;
    public static final int fragment_open_exit = 0x7f05001f;
    /**
     * The four entries 0x0020 to 0x0023 form an unbroken run. Two names differing only in line1 or
     * line2 and head or tail still map to different IDs.
     */
    public static final int linear_indeterminate_line1_head_interpolator = 0x7f050020;
    public static final int linear_indeterminate_line1_tail_interpolator = 0x7f050021;
    public static final int linear_indeterminate_line2_head_interpolator = 0x7f050022;
    public static final int linear_indeterminate_line2_tail_interpolator = 0x7f050023;
    /**
     * The state-list entries run consecutively from 0x0024 to 0x002d. Each value is a compile-time
     * constant copied into callers when they compile, so a changed value needs those callers
     * rebuilt.
     */
    public static final int m3_btn_elevated_btn_state_list_anim = 0x7f050024;
    public static final int m3_btn_state_list_anim = 0x7f050025;
    public static final int m3_card_elevated_state_list_anim = 0x7f050026;
    public static final int m3_card_state_list_anim = 0x7f050027;
    public static final int m3_chip_state_list_anim = 0x7f050028;
    public static final int m3_elevated_chip_state_list_anim = 0x7f050029;
    public static final int mtrl_btn_state_list_anim = 0x7f05002a;
    public static final int mtrl_btn_unelevated_state_list_anim = 0x7f05002b;
    public static final int mtrl_card_state_list_anim = 0x7f05002c;
    public static final int mtrl_chip_state_list_anim = 0x7f05002d;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f05002e;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f05002f;
    public static final int mtrl_extended_fab_hide_motion_spec = 0x7f050030;
    public static final int mtrl_extended_fab_show_motion_spec = 0x7f050031;
    public static final int mtrl_extended_fab_state_list_animator = 0x7f050032;
    public static final int mtrl_fab_hide_motion_spec = 0x7f050033;
    public static final int mtrl_fab_show_motion_spec = 0x7f050034;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f050035;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f050036;
    /**
     * The numbers inside these names belong to the identifier and are not encoded in the value.
     * For example, originui_vcheckbox_bg_path_data_150_100_rom14_0 is just entry 0x0037.
     */
    public static final int originui_vcheckbox_bg_path_data_150_100_rom14_0 = 0x7f050037;
    public static final int originui_vcheckbox_bg_path_data_200_133_rom13_5 = 0x7f050038;
    public static final int originui_vcheckbox_fill_alpha_17_100_0_1_rom14_0 = 0x7f050039;
    public static final int originui_vcheckbox_fill_alpha_17_117_1_0_rom13_5 = 0x7f05003a;
    public static final int originui_vcheckbox_fill_alpha_17_133_0_1_rom13_5 = 0x7f05003b;
    public static final int originui_vcheckbox_fill_alpha_17_133_1_0_rom13_5 = 0x7f05003c;
    public static final int originui_vcheckbox_fill_alpha_17_83_1_001_rom14_0 = 0x7f05003d;
    public static final int originui_vcheckbox_fill_alpha_33_100_001_1_rom14_0 = 0x7f05003e;
    public static final int originui_vcheckbox_fill_alpha_33_133_0_1_rom13_5 = 0x7f05003f;
    public static final int originui_vcheckbox_fill_color_100_0_bg_frame_rom14_0 = 0x7f050040;
    public static final int originui_vcheckbox_fill_color_100_0_frame_bg_rom14_0 = 0x7f050041;
    public static final int originui_vcheckbox_fill_color_167_133_tick_tick_rom13_5 = 0x7f050042;
    public static final int originui_vcheckbox_fill_color_200_0_e0_ff_rom14_0 = 0x7f050043;
    public static final int originui_vcheckbox_fill_color_200_0_ff_e0_rom14_0 = 0x7f050044;
    public static final int originui_vcheckbox_fill_color_300_0_bg_frame_rom13_5 = 0x7f050045;
    public static final int originui_vcheckbox_fill_color_300_0_frame_bg_rom13_5 = 0x7f050046;
    public static final int originui_vcheckbox_frame_path_data_100_0_rom14_0 = 0x7f050047;
    public static final int originui_vcheckbox_frame_path_data_133_0_rom13_5 = 0x7f050048;
    public static final int originui_vcheckbox_picture_bg_path_data_150_100_rom14_0 = 0x7f050049;
    public static final int originui_vcheckbox_scalexy_100_0_100_0_rom14_0 = 0x7f05004a;
    public static final int originui_vcheckbox_scalexy_100_0_scalexy_150_100_rom14_0 = 0x7f05004b;
    public static final int originui_vcheckbox_scalexy_133_0_133_0_rom13_5 = 0x7f05004c;
    public static final int originui_vcheckbox_scalexy_133_0_scalexy_200_133_rom13_5 = 0x7f05004d;
    public static final int originui_vcheckbox_scalexy_133_117_scalexy_200_250_rom13_5 = 0x7f05004e;
    public static final int originui_vcheckbox_scalexy_133_17_scalexy_200_150_rom13_5 = 0x7f05004f;
    public static final int originui_vcheckbox_scalexy_150_100_150_100_rom14_0 = 0x7f050050;
    public static final int originui_vcheckbox_scalexy_167_133_167_133_rom13_5 = 0x7f050051;
    public static final int originui_vcheckbox_scalexy_200_133_200_133_rom13_5 = 0x7f050052;
    public static final int originui_vcheckbox_tick_path_data_100_0_33_100_rom13_5 = 0x7f050053;
    public static final int originui_vcheckbox_tick_path_data_133_0_rom13_5 = 0x7f050054;
    public static final int originui_vcheckbox_tick_path_data_200_133_rom13_5 = 0x7f050055;
    public static final int originui_vcheckbox_tick_path_data_33_100_117_133_rom14_0 = 0x7f050056;
    public static final int originui_vcheckbox_tick_path_data_33_133_167_167_rom13_5 = 0x7f050057;
    public static final int originui_vcheckbox_tick_path_data_67_0_33_67_rom14_0 = 0x7f050058;
    /**
     * These four entries differ only in the name's numeric middle and suffix, yet each has its own
     * index, 0x0059 to 0x005c, and none is an alias of another.
     */
    public static final int originui_vcheckbox_translatex_283_0_0_1_rom14_0 = 0x7f050059;
    public static final int originui_vcheckbox_translatex_350_0_0_1_rom13_5 = 0x7f05005a;
    public static final int originui_vcheckbox_translatex_383_0_0_1_rom13_5 = 0x7f05005b;
    public static final int originui_vcheckbox_translatex_567_0_0_1_rom13_5 = 0x7f05005c;
    /**
     * The rom12 entry is 0x005d, and the rom13_5 entries that follow take 0x005e onward, so the
     * suffix selects a separate resource.
     */
    public static final int torviria_vprogress_light_anim_rom12 = 0x7f05005d;
    public static final int torviria_vprogress_light_pathdata_rom13_5 = 0x7f05005e;
    public static final int torviria_vprogress_light_rotation_1_rom13_5 = 0x7f05005f;
    public static final int torviria_vprogress_light_rotation_rom13_5 = 0x7f050060;
    public static final int torviria_vprogress_light_scale_rom13_5 = 0x7f050061;
    public static final int torviria_vprogress_light_strokewidth_rom13_5 = 0x7f050062;
    public static final int torviria_vprogress_light_translatex_rom13_5 = 0x7f050063;
    public static final int torviria_vprogress_light_trimpathend_1_rom13_5 = 0x7f050064;
    public static final int torviria_vprogress_light_trimpathend_rom13_5 = 0x7f050065;
    public static final int torviria_vprogress_light_trimpathstart_1_rom13_5 = 0x7f050066;
    public static final int torviria_vprogress_light_trimpathstart_rom13_5 = 0x7f050067;
    /**
     * This entry is 0x0069, one past a skipped 0x0068, and it is the highest index in the class.
     */
    public static final int vdesign_appbar_state_list_animator = 0x7f050069;

    /**
     * Private and empty, so the class is never instantiated and all access goes through the static
     * fields.
     */
    private R$animator()
    {
    }
}
