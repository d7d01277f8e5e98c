/*
 * Lists the IDs of the package's raw resources, type slot 0x07. The platform stores these files
 * byte for byte, and Resources.openRawResource opens them as a stream. The class has no state and
 * no methods. Each constant is a static final int that callers compile in, so changing one
 * requires rebuilding them. The format of each file is settled by whatever reads it, not by this
 * class.
 */
package com.vivo.assistant.heightservice;

public final class R$raw
{

    /**
     * Entries appear in name order, but IDs do not follow it strictly. beep below holds
     * 0x7f070000, the lowest, while this first listed constant holds 0x0001.
     */
    public static final int arc_board_light = 0x7f070001;
    public static final int arc_trans_board_light = 0x7f070002;
    public static final int background_diffusion_in = 0x7f070003;
    public static final int base_color_plate_effect = 0x7f070004;
    public static final int base_color_plate_frag = 0x7f070005;
    /**
     * beep takes entry 0x0000. The resulting ID, 0x7f070000, is still non-zero and valid, since
     * only 0 itself means no resource.
     */
    public static final int beep = 0x7f070000;
    public static final int big_island_diffuse_light = 0x7f070006;
    public static final int blur_filter_shader_radius = 0x7f070007;
    public static final int bubble_ambient_light = 0x7f070008;
    public static final int bubble_gradient_light = 0x7f070009;
    public static final int cicle_transition_light_gradient_effect = 0x7f07000a;
    public static final int circle_gradient = 0x7f07000b;
    public static final int color_gradient_alpha = 0x7f07000c;
    /**
     * Among the com_torviria constants the numbering skips 0x0e, 0x15 and 0x17; for example,
     * 0x7f07000d is followed by 0x7f07000f. IDs are therefore not dense and must never be computed
     * by offset from a neighbour.
     */
    public static final int com_torviria_widget_bannertip_keep = 0x7f07000d;
    public static final int com_torviria_widget_tipscard_keep = 0x7f07000f;
    public static final int com_torviria_widget_vbutton_keep = 0x7f070010;
    public static final int com_torviria_widget_vcheckbox_keep = 0x7f070011;
    public static final int com_torviria_widget_vdialog_keep = 0x7f070012;
    public static final int com_torviria_widget_vindexbar_keep = 0x7f070013;
    public static final int com_torviria_widget_vmovebutton_keep = 0x7f070014;
    public static final int com_torviria_widget_vpageindicator_keep = 0x7f070016;
    public static final int com_torviria_widget_vspinner_keep = 0x7f070018;
    public static final int com_torviria_widget_vtablayout_keep = 0x7f070019;
    public static final int com_vivo_sync_avoid = 0x7f07001a;
    public static final int edge_light_gradient_effect = 0x7f07001b;
    public static final int envelope_ring = 0x7f07001c;
    public static final int express_info_json = 0x7f07001d;
    /**
     * The flow_ constants are eight separate files with consecutive IDs 0x1e to 0x25. Nothing here
     * groups them, so each is opened on its own.
     */
    public static final int flow_effect = 0x7f07001e;
    public static final int flow_full = 0x7f07001f;
    public static final int flow_full_random = 0x7f070020;
    public static final int flow_full_random_shadow = 0x7f070021;
    public static final int flow_trial = 0x7f070022;
    public static final int flow_trial2 = 0x7f070023;
    public static final int flow_trial_color = 0x7f070024;
    public static final int flow_trial_highlight = 0x7f070025;
    public static final int fluctuate_board_light = 0x7f070026;
    public static final int gauss_blur2_frag = 0x7f070027;
    public static final int gauss_blur_frag = 0x7f070028;
    public static final int gauss_blur_horizontal_effect = 0x7f070029;
    public static final int gauss_blur_vertical_effect = 0x7f07002a;
    public static final int generate_gradient_shader = 0x7f07002b;
    public static final int generating_ctrl = 0x7f07002c;
    public static final int generating_ctrl_icon = 0x7f07002d;
    public static final int global_color_mask_node_effect = 0x7f07002e;
    public static final int global_light_color_table_frag = 0x7f07002f;
    public static final int global_light_effect = 0x7f070030;
    public static final int global_light_effect_gl = 0x7f070031;
    public static final int global_light_inner_node_effect = 0x7f070032;
    public static final int global_light_node_effect = 0x7f070033;
    public static final int global_light_wave_effect_gl = 0x7f070034;
    public static final int global_light_with_warping_effect = 0x7f070035;
    public static final int gradient = 0x7f070036;
    public static final int gradient_board_mask_light = 0x7f070037;
    public static final int gradient_effect = 0x7f070038;
    public static final int inner_stroke_highlight = 0x7f070039;
    public static final int keep = 0x7f07003a;
    public static final int loading_arc_gradient_shader = 0x7f07003b;
    public static final int loading_diffusion_shader = 0x7f07003c;
    /**
     * Another skipped entry precedes this constant: loading_diffusion_shader above holds
     * 0x7f07003c and this one 0x7f07003e, so 0x7f07003d names no constant here.
     */
    public static final int outline_gradient_effect = 0x7f07003e;
    public static final int oval_gradient = 0x7f07003f;
    public static final int panel_light_blur_effect = 0x7f070040;
    public static final int recognition_color_diffusion_effect = 0x7f070041;
    public static final int recognition_effect = 0x7f070042;
    public static final int recognition_ripple2_effect = 0x7f070043;
    public static final int recognition_ripple_effect = 0x7f070044;
    public static final int replace_arc_gradient_shader = 0x7f070045;
    public static final int sample = 0x7f070046;
    public static final int shadow_effect = 0x7f070047;
    public static final int skill_protocols = 0x7f070048;
    public static final int small_island_diffuse_light = 0x7f070049;
    public static final int smear_glow_gradient_effect = 0x7f07004a;
    public static final int smear_gradient_effect = 0x7f07004b;
    public static final int snapshot_scan_horizontal = 0x7f07004c;
    public static final int snapshot_scan_shader_vertical = 0x7f07004d;
    public static final int sprite_frame = 0x7f07004e;
    public static final int square_gradient = 0x7f07004f;
    public static final int statusbar = 0x7f070050;
    public static final int test_particle = 0x7f070051;
    public static final int translate_lan = 0x7f070052;
    /**
     * Every value in this class is distinct, so each ID names exactly one file. The class assigns
     * no meaning to the file contents.
     */
    public static final int vivo_car_brand_new_json = 0x7f070053;
    public static final int vivo_express_config = 0x7f070054;
    public static final int vivo_gptagent_skill_protocols = 0x7f070055;
    public static final int vivo_remind_content = 0x7f070056;
    public static final int vivo_weather_notify_configure = 0x7f070057;
    /**
     * The highest entry is 0x58, on this last constant. With beep at 0x00 and four skipped values,
     * the class holds 85 of the 89 possible IDs in its range.
     */
    public static final int waves_scan_light_effect = 0x7f070058;

    /**
     * Private constructor keeps this ID holder from being instantiated.
     */
    private R$raw()
    {
    }
}
