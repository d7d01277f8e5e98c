/*
 * Maps animator resource names to packed resource IDs in the same 0xPPTTEEEE layout, here with
 * type byte 0x05 shared by every field. The hex literals use Java's digit-group underscores, so
 * 0x7F_05_00_18 is exactly the number 0x7F050018. The underscores only set apart the package, type
 * and entry bytes for the reader and do not change the value. As with the animation table, each
 * field is a compile-time constant inlined into the classes that read it, and the class carries no
 * state or behaviour.
 */
package com.vivo.assistant.devtool;

/**
 * Final and equipped only with a private no-argument constructor, so it serves purely as a
 * namespace for the static constants below.
 */
public final class R$animator {
    /**
     * The constructor is written on one line with an empty body; its sole effect is to suppress
     * the implicit public constructor.
     */
    private R$animator() {}

    /**
     * Entry 0x00 is followed directly by 0x18, so entries 0x01 through 0x17 are unassigned here.
     * The first two fields therefore differ by 0x18, which is 24, and not by 1.
     */
    public static final int design_appbar_state_list_animator = 0x7F_05_00_00;
    public static final int design_fab_hide_motion_spec      = 0x7F_05_00_18;
    public static final int design_fab_show_motion_spec      = 0x7F_05_00_19;

    /**
     * From design_fab_hide_motion_spec at 0x18 onward, the values rise by one per field without a
     * break as far as 0x67. The blank lines between the fragment_, linear_, m3_, mtrl_, originui_
     * and torviria_ groups are layout only and do not mark gaps in the numbering.
     */
    public static final int fragment_close_enter             = 0x7F_05_00_1A;
    public static final int fragment_close_exit              = 0x7F_05_00_1B;
    public static final int fragment_fade_enter              = 0x7F_05_00_1C;
    public static final int fragment_fade_exit               = 0x7F_05_00_1D;
    public static final int fragment_open_enter              = 0x7F_05_00_1E;
    public static final int fragment_open_exit               = 0x7F_05_00_1F;

    /**
     * Worked example: linear_indeterminate_line1_head_interpolator is 0x7F_05_00_20, which reads
     * as package byte 0x7F, type byte 0x05 and entry 0x0020, which is 32. It comes right after
     * fragment_open_exit at 0x1F.
     */
    public static final int linear_indeterminate_line1_head_interpolator = 0x7F_05_00_20;
    public static final int linear_indeterminate_line1_tail_interpolator = 0x7F_05_00_21;
    public static final int linear_indeterminate_line2_head_interpolator = 0x7F_05_00_22;
    public static final int linear_indeterminate_line2_tail_interpolator = 0x7F_05_00_23;

    public static final int m3_btn_elevated_btn_state_list_anim = 0x7F_05_00_24;
    public static final int m3_btn_state_list_anim           = 0x7F_05_00_25;

    public static final int m3_card_elevated_state_list_anim = 0x7F_05_00_26;
    public static final int m3_card_state_list_anim          = 0x7F_05_00_27;

    public static final int m3_chip_state_list_anim          = 0x7F_05_00_28;
    public static final int m3_elevated_chip_state_list_anim = 0x7F_05_00_29;
    public static final int mtrl_btn_state_list_anim         = 0x7F_05_00_2A;
    public static final int mtrl_btn_unelevated_state_list_anim = 0x7F_05_00_2B;
    public static final int mtrl_card_state_list_anim        = 0x7F_05_00_2C;
    public static final int mtrl_chip_state_list_anim        = 0x7F_05_00_2D;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7F_05_00_2E;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7F_05_00_2F;
    public static final int mtrl_extended_fab_hide_motion_spec = 0x7F_05_00_30;
    public static final int mtrl_extended_fab_show_motion_spec = 0x7F_05_00_31;
    public static final int mtrl_extended_fab_state_list_animator = 0x7F_05_00_32;
    public static final int mtrl_fab_hide_motion_spec        = 0x7F_05_00_33;
    public static final int mtrl_fab_show_motion_spec        = 0x7F_05_00_34;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7F_05_00_35;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7F_05_00_36;

    /**
     * The numbers embedded in these originui_vcheckbox names are part of the identifier only. The
     * field values simply continue the sequence from 0x37 to 0x5C and bear no relation to those
     * digits, so renaming a field would not change its value.
     */
    public static final int originui_vcheckbox_bg_path_data_150_100_rom14_0 = 0x7F_05_00_37;
    public static final int originui_vcheckbox_bg_path_data_200_133_rom13_5 = 0x7F_05_00_38;
    public static final int originui_vcheckbox_fill_alpha_17_100_0_1_rom14_0 = 0x7F_05_00_39;
    public static final int originui_vcheckbox_fill_alpha_17_117_1_0_rom13_5 = 0x7F_05_00_3A;
    public static final int originui_vcheckbox_fill_alpha_17_133_0_1_rom13_5 = 0x7F_05_00_3B;
    public static final int originui_vcheckbox_fill_alpha_17_133_1_0_rom13_5 = 0x7F_05_00_3C;
    public static final int originui_vcheckbox_fill_alpha_17_83_1_001_rom14_0 = 0x7F_05_00_3D;
    public static final int originui_vcheckbox_fill_alpha_33_100_001_1_rom14_0 = 0x7F_05_00_3E;
    public static final int originui_vcheckbox_fill_alpha_33_133_0_1_rom13_5  = 0x7F_05_00_3F;
    public static final int originui_vcheckbox_fill_color_100_0_bg_frame_rom14_0 = 0x7F_05_00_40;
    public static final int originui_vcheckbox_fill_color_100_0_frame_bg_rom14_0 = 0x7F_05_00_41;
    public static final int originui_vcheckbox_fill_color_167_133_tick_tick_rom13_5 = 0x7F_05_00_42;
    public static final int originui_vcheckbox_fill_color_200_0_e0_ff_rom14_0 = 0x7F_05_00_43;
    public static final int originui_vcheckbox_fill_color_200_0_ff_e0_rom14_0 = 0x7F_05_00_44;
    public static final int originui_vcheckbox_fill_color_300_0_bg_frame_rom13_5 = 0x7F_05_00_45;
    public static final int originui_vcheckbox_fill_color_300_0_frame_bg_rom13_5 = 0x7F_05_00_46;
    public static final int originui_vcheckbox_frame_path_data_100_0_rom14_0 = 0x7F_05_00_47;
    public static final int originui_vcheckbox_frame_path_data_133_0_rom13_5 = 0x7F_05_00_48;
    public static final int originui_vcheckbox_picture_bg_path_data_150_100_rom14_0 = 0x7F_05_00_49;
    public static final int originui_vcheckbox_scalexy_100_0_100_0_rom14_0 = 0x7F_05_00_4A;
    public static final int originui_vcheckbox_scalexy_100_0_scalexy_150_100_rom14_0 = 0x7F_05_00_4B;
    public static final int originui_vcheckbox_scalexy_133_0_133_0_rom13_5 = 0x7F_05_00_4C;
    public static final int originui_vcheckbox_scalexy_133_0_scalexy_200_133_rom13_5 = 0x7F_05_00_4D;
    public static final int originui_vcheckbox_scalexy_133_117_scalexy_200_250_rom13_5 = 0x7F_05_00_4E;
    public static final int originui_vcheckbox_scalexy_133_17_scalexy_200_150_rom13_5 = 0x7F_05_00_4F;
    public static final int originui_vcheckbox_scalexy_150_100_150_100_rom14_0 = 0x7F_05_00_50;
    public static final int originui_vcheckbox_scalexy_167_133_167_133_rom13_5 = 0x7F_05_00_51;
    public static final int originui_vcheckbox_scalexy_200_133_200_133_rom13_5 = 0x7F_05_00_52;
    public static final int originui_vcheckbox_tick_path_data_100_0_33_100_rom13_5 = 0x7F_05_00_53;
    public static final int originui_vcheckbox_tick_path_data_133_0_rom13_5 = 0x7F_05_00_54;
    public static final int originui_vcheckbox_tick_path_data_200_133_rom13_5 = 0x7F_05_00_55;
    public static final int originui_vcheckbox_tick_path_data_33_100_117_133_rom14_0 = 0x7F_05_00_56;
    public static final int originui_vcheckbox_tick_path_data_33_133_167_167_rom13_5 = 0x7F_05_00_57;
    public static final int originui_vcheckbox_tick_path_data_67_0_33_67_rom14_0 = 0x7F_05_00_58;
    public static final int originui_vcheckbox_translatex_283_0_0_1_rom14_0 = 0x7F_05_00_59;
    public static final int originui_vcheckbox_translatex_350_0_0_1_rom13_5 = 0x7F_05_00_5A;
    public static final int originui_vcheckbox_translatex_383_0_0_1_rom13_5 = 0x7F_05_00_5B;
    public static final int originui_vcheckbox_translatex_567_0_0_1_rom13_5 = 0x7F_05_00_5C;

    /**
     * This torviria_vprogress group takes entries 0x5D through 0x67, which closes the gap-free run
     * that began at 0x18.
     */
    public static final int torviria_vprogress_light_anim_rom12 = 0x7F_05_00_5D;
    public static final int torviria_vprogress_light_pathdata_rom13_5 = 0x7F_05_00_5E;
    public static final int torviria_vprogress_light_rotation_1_rom13_5 = 0x7F_05_00_5F;
    public static final int torviria_vprogress_light_rotation_rom13_5 = 0x7F_05_00_60;
    public static final int torviria_vprogress_light_scale_rom13_5 = 0x7F_05_00_61;
    public static final int torviria_vprogress_light_strokewidth_rom13_5 = 0x7F_05_00_62;
    public static final int torviria_vprogress_light_translatex_rom13_5 = 0x7F_05_00_63;
    public static final int torviria_vprogress_light_trimpathend_1_rom13_5 = 0x7F_05_00_64;
    public static final int torviria_vprogress_light_trimpathend_rom13_5 = 0x7F_05_00_65;
    public static final int torviria_vprogress_light_trimpathstart_1_rom13_5 = 0x7F_05_00_66;
    public static final int torviria_vprogress_light_trimpathstart_rom13_5 = 0x7F_05_00_67;

    /**
     * Entry 0x68 is skipped, so this last field sits at 0x69 rather than directly after 0x67. It
     * is the largest ID in the class.
     */
    public static final int vdesign_appbar_state_list_animator = 0x7F_05_00_69;
}
