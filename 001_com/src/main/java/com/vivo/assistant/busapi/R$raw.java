/*
 * Holds named int constants as compile-time values, which javac inlines into every class that
 * references them. The class is final and has a private constructor, so it only groups the
 * constants and never holds state. Nothing here reads or changes the values at run time, so a
 * wrong value shows up only where callers use it.
 */
package com.vivo.assistant.busapi;

/**
 * Final and never instantiated; callers read the fields statically, by name.
 */
public final class R$raw {

    /**
     * Declaration order is not value order: beep, listed sixth, has the smallest value,
     * 2131165184, while arc_board_light above it has 2131165185. The other entries rise mostly by
     * one but sometimes by two, as from inner_stroke_highlight at 2131165241 to
     * loading_arc_gradient_shader at 2131165243, so ids must be looked up by name rather than
     * computed. Each trailing comment restates its value in hexadecimal, for example 2131165185 as
     * 0x7f070001, and must be kept in step with the decimal value. Blank lines inside the list are
     * only whitespace within the one declaration and do not end it.
     */
    public static final int
            arc_board_light = 2131165185, // 0x7f070001
            arc_trans_board_light = 2131165186, // 0x7f070002
            background_diffusion_in = 2131165187, // 0x7f070003
            base_color_plate_effect = 2131165188, // 0x7f070004
            base_color_plate_frag = 2131165189, // 0x7f070005
            beep = 2131165184, // 0x7f070000
            big_island_diffuse_light = 2131165190, // 0x7f070006
            blur_filter_shader_radius = 2131165191, // 0x7f070007
            bubble_ambient_light = 2131165192, // 0x7f070008
            bubble_gradient_light = 2131165193, // 0x7f070009
            cicle_transition_light_gradient_effect = 2131165194, // 0x7f07000a
            circle_gradient = 2131165195, // 0x7f07000b
            color_gradient_alpha = 2131165196, // 0x7f07000c
            com_torviria_widget_bannertip_keep = 2131165197, // 0x7f07000d
            com_torviria_widget_tipscard_keep = 2131165199, // 0x7f07000f
            com_torviria_widget_vbutton_keep = 2131165200, // 0x7f070010
            com_torviria_widget_vcheckbox_keep = 2131165201, // 0x7f070011
            com_torviria_widget_vdialog_keep = 2131165202, // 0x7f070012
            com_torviria_widget_vindexbar_keep = 2131165203, // 0x7f070013
            com_torviria_widget_vmovebutton_keep = 2131165204, // 0x7f070014
            com_torviria_widget_vpageindicator_keep = 2131165206, // 0x7f070016
            com_torviria_widget_vspinner_keep = 2131165208, // 0x7f070018
            com_torviria_widget_vtablayout_keep = 2131165209, // 0x7f070019
            com_vivo_sync_avoid = 2131165210, // 0x7f07001a
            edge_light_gradient_effect = 2131165211, // 0x7f07001b
            envelope_ring = 2131165212, // 0x7f07001c
            express_info_json = 2131165213, // 0x7f07001d
            flow_effect = 2131165214, // 0x7f07001e
            flow_full = 2131165215, // 0x7f07001f
            flow_full_random = 2131165216, // 0x7f070020
            flow_full_random_shadow = 2131165217, // 0x7f070021
            flow_trial = 2131165218, // 0x7f070022
            flow_trial2 = 2131165219, // 0x7f070023
            flow_trial_color = 2131165220, // 0x7f070024
            flow_trial_highlight = 2131165221, // 0x7f070025
            fluctuate_board_light = 2131165222, // 0x7f070026
            gauss_blur2_frag = 2131165223, // 0x7f070027
            gauss_blur_frag = 2131165224, // 0x7f070028
            gauss_blur_horizontal_effect = 2131165225, // 0x7f070029
            gauss_blur_vertical_effect = 2131165226, // 0x7f07002a
            generate_gradient_shader = 2131165227, // 0x7f07002b
            generating_ctrl = 2131165228, // 0x7f07002c
            generating_ctrl_icon = 2131165229, // 0x7f07002d
            global_color_mask_node_effect = 2131165230, // 0x7f07002e
            global_light_color_table_frag = 2131165231, // 0x7f07002f
            global_light_effect = 2131165232, // 0x7f070030
            global_light_effect_gl = 2131165233, // 0x7f070031
            global_light_inner_node_effect = 2131165234, // 0x7f070032
            global_light_node_effect = 2131165235, // 0x7f070033
            global_light_wave_effect_gl = 2131165236, // 0x7f070034
            global_light_with_warping_effect = 2131165237, // 0x7f070035
            gradient = 2131165238, // 0x7f070036
            gradient_board_mask_light = 2131165239, // 0x7f070037
            gradient_effect = 2131165240, // 0x7f070038
            inner_stroke_highlight = 2131165241, // 0x7f070039
            loading_arc_gradient_shader = 2131165243, // 0x7f07003b
            loading_diffusion_shader = 2131165244, // 0x7f07003c

            outline_gradient_effect = 2131165246, // 0x7f07003e
            oval_gradient = 2131165247, // 0x7f07003f
            panel_light_blur_effect = 2131165248, // 0x7f070040
            recognition_color_diffusion_effect = 2131165249, // 0x7f070041
            recognition_effect = 2131165250, // 0x7f070042
            recognition_ripple2_effect = 2131165251, // 0x7f070043
            recognition_ripple_effect = 2131165252, // 0x7f070044
            replace_arc_gradient_shader = 2131165253, // 0x7f070045
            sample = 2131165254, // 0x7f070046
            shadow_effect = 2131165255, // 0x7f070047

            small_island_diffuse_light = 2131165257, // 0x7f070049
            smear_glow_gradient_effect = 2131165258, // 0x7f07004a
            smear_gradient_effect = 2131165259, // 0x7f07004b
            snapshot_scan_horizontal = 2131165260, // 0x7f07004c
            snapshot_scan_shader_vertical = 2131165261, // 0x7f07004d
            sprite_frame = 2131165262, // 0x7f07004e
            square_gradient = 2131165263, // 0x7f07004f
            statusbar = 2131165264, // 0x7f070050
            test_particle = 2131165265, // 0x7f070051
            translate_lan = 2131165266, // 0x7f070052
            vivo_car_brand_new_json = 2131165267, // 0x7f070053
            vivo_express_config = 2131165268, // 0x7f070054

            vivo_remind_content = 2131165270, // 0x7f070056
            vivo_weather_notify_configure = 2131165271, // 0x7f070057

            waves_scan_light_effect = 2131165272;

    /**
     * Private and empty, so no code outside the class can create an instance; all access goes
     * through the static fields.
     */
    private R$raw() {
    }
}
