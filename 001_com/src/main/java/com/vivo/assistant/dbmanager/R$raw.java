/*
 * Holds int identifiers of raw resource files. The platform stores these files unchanged and
 * returns them as byte streams, for example through Resources.openRawResource(id), and nothing in
 * this class reads or parses them. How each file is interpreted is decided entirely by the code
 * that opens its stream. Like the other holders, the class has a private constructor and only
 * compile-time constant fields, and callers inline those fields when compiled.
 */
package com.vivo.assistant.dbmanager;

public final class R$raw {

    /**
     * The private constructor prevents instantiation. Every member is a static constant.
     */
    private R$raw() {
    }

    /**
     * The list starts at 2131165185, not at the smallest value in the class.
     */
    public static final int arc_board_light = 2131165185;
    public static final int arc_trans_board_light = 2131165186;
    public static final int background_diffusion_in = 2131165187;
    public static final int base_color_plate_effect = 2131165188;
    public static final int base_color_plate_frag = 2131165189;
    /**
     * beep holds 2131165184, the smallest value in the class, yet it is listed after larger ones.
     * Here field order follows the names, not the values, so always reach an identifier through
     * its field name and never by position or arithmetic.
     */
    public static final int beep = 2131165184;
    public static final int big_island_diffuse_light = 2131165190;
    public static final int blur_filter_shader_radius = 2131165191;
    public static final int bubble_ambient_light = 2131165192;
    public static final int bubble_gradient_light = 2131165193;
    public static final int cicle_transition_light_gradient_effect = 2131165194;
    public static final int circle_gradient = 2131165195;
    public static final int color_gradient_alpha = 2131165196;
    /**
     * The com_ entries leave gaps at 2131165198, 2131165205 and 2131165207, so this run of values
     * is not contiguous.
     */
    public static final int com_torviria_widget_bannertip_keep = 2131165197;
    public static final int com_torviria_widget_tipscard_keep = 2131165199;
    public static final int com_torviria_widget_vbutton_keep = 2131165200;
    public static final int com_torviria_widget_vcheckbox_keep = 2131165201;
    public static final int com_torviria_widget_vdialog_keep = 2131165202;
    public static final int com_torviria_widget_vindexbar_keep = 2131165203;
    public static final int com_torviria_widget_vmovebutton_keep = 2131165204;
    public static final int com_torviria_widget_vpageindicator_keep = 2131165206;
    public static final int com_torviria_widget_vspinner_keep = 2131165208;
    public static final int com_torviria_widget_vtablayout_keep = 2131165209;
    public static final int com_vivo_sync_avoid = 2131165210;
    public static final int edge_light_gradient_effect = 2131165211;
    public static final int envelope_ring = 2131165212;
    /**
     * openRawResource yields raw bytes for these entries as for every other. A caller that treats
     * the content as text must choose a charset and do any parsing itself.
     */
    public static final int express_info_json = 2131165213;
    public static final int flow_effect = 2131165214;
    public static final int flow_full = 2131165215;
    public static final int flow_full_random = 2131165216;
    public static final int flow_full_random_shadow = 2131165217;
    public static final int flow_trial = 2131165218;
    public static final int flow_trial2 = 2131165219;
    public static final int flow_trial_color = 2131165220;
    public static final int flow_trial_highlight = 2131165221;
    public static final int fluctuate_board_light = 2131165222;
    public static final int gauss_blur2_frag = 2131165223;
    public static final int gauss_blur_frag = 2131165224;
    public static final int gauss_blur_horizontal_effect = 2131165225;
    public static final int gauss_blur_vertical_effect = 2131165226;
    public static final int generate_gradient_shader = 2131165227;
    public static final int generating_ctrl = 2131165228;
    public static final int generating_ctrl_icon = 2131165229;
    public static final int global_color_mask_node_effect = 2131165230;
    public static final int global_light_color_table_frag = 2131165231;
    public static final int global_light_effect = 2131165232;
    public static final int global_light_effect_gl = 2131165233;
    public static final int global_light_inner_node_effect = 2131165234;
    public static final int global_light_node_effect = 2131165235;
    public static final int global_light_wave_effect_gl = 2131165236;
    public static final int global_light_with_warping_effect = 2131165237;
    public static final int gradient = 2131165238;
    public static final int gradient_board_mask_light = 2131165239;
    public static final int gradient_effect = 2131165240;
    public static final int inner_stroke_highlight = 2131165241;
    /**
     * More gaps follow at 2131165242, 2131165245, 2131165256 and 2131165269. Any code that assumes
     * dense numbering would land on values that are not in this class.
     */
    public static final int loading_arc_gradient_shader = 2131165243;
    public static final int loading_diffusion_shader = 2131165244;
    public static final int outline_gradient_effect = 2131165246;
    public static final int oval_gradient = 2131165247;
    public static final int panel_light_blur_effect = 2131165248;
    public static final int recognition_color_diffusion_effect = 2131165249;
    public static final int recognition_effect = 2131165250;
    public static final int recognition_ripple2_effect = 2131165251;
    public static final int recognition_ripple_effect = 2131165252;
    public static final int replace_arc_gradient_shader = 2131165253;
    public static final int sample = 2131165254;
    public static final int shadow_effect = 2131165255;
    public static final int small_island_diffuse_light = 2131165257;
    public static final int smear_glow_gradient_effect = 2131165258;
    public static final int smear_gradient_effect = 2131165259;
    public static final int snapshot_scan_horizontal = 2131165260;
    public static final int snapshot_scan_shader_vertical = 2131165261;
    public static final int sprite_frame = 2131165262;
    public static final int square_gradient = 2131165263;
    public static final int statusbar = 2131165264;
    public static final int test_particle = 2131165265;
    public static final int translate_lan = 2131165266;
    public static final int vivo_car_brand_new_json = 2131165267;
    public static final int vivo_express_config = 2131165268;
    public static final int vivo_remind_content = 2131165270;
    public static final int vivo_weather_notify_configure = 2131165271;
    /**
     * waves_scan_light_effect holds 2131165272, the largest identifier here.
     */
    public static final int waves_scan_light_effect = 2131165272;
}
