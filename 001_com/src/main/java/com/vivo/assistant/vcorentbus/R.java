package com.vivo.assistant.vcorentbus;

public final class R {
  public static final class integer {
    public static final int abc_config_activityDefaultDur = 2131623936;
    
    public static final int abc_config_activityShortDur = 2131623937;
    
    public static final int app_bar_elevation_anim_duration = 2131623938;
    
    public static final int bottom_sheet_slide_duration = 2131623939;
    
    public static final int cancel_button_image_alpha = 2131623940;
    
    public static final int config_tooltipAnimTime = 2131623942;
    
    public static final int design_snackbar_text_max_lines = 2131623943;
    
    public static final int design_tab_indicator_anim_duration_ms = 2131623944;
    
    public static final int down_duration = 2131623945;
    
    public static final int fill_card_item_max_len = 2131623946;
    
    public static final int fill_card_meet_remark_max_len = 2131623947;
    
    public static final int fill_card_travel_title_max_len = 2131623948;
    
    public static final int hide_password_duration = 2131623949;
    
    public static final int m3_btn_anim_delay_ms = 2131623950;
    
    public static final int m3_btn_anim_duration_ms = 2131623951;
    
    public static final int m3_card_anim_delay_ms = 2131623952;
    
    public static final int m3_card_anim_duration_ms = 2131623953;
    
    public static final int m3_chip_anim_duration = 2131623954;
    
    public static final int m3_sys_motion_duration_long1 = 2131623955;
    
    public static final int m3_sys_motion_duration_long2 = 2131623956;
    
    public static final int m3_sys_motion_duration_medium1 = 2131623957;
    
    public static final int m3_sys_motion_duration_medium2 = 2131623958;
    
    public static final int m3_sys_motion_duration_short1 = 2131623959;
    
    public static final int m3_sys_motion_duration_short2 = 2131623960;
    
    public static final int m3_sys_motion_path = 2131623961;
    
    public static final int m3_sys_shape_large_corner_family = 2131623962;
    
    public static final int m3_sys_shape_medium_corner_family = 2131623963;
    
    public static final int m3_sys_shape_small_corner_family = 2131623964;
    
    public static final int material_motion_duration_long_1 = 2131623965;
    
    public static final int material_motion_duration_long_2 = 2131623966;
    
    public static final int material_motion_duration_medium_1 = 2131623967;
    
    public static final int material_motion_duration_medium_2 = 2131623968;
    
    public static final int material_motion_duration_short_1 = 2131623969;
    
    public static final int material_motion_duration_short_2 = 2131623970;
    
    public static final int material_motion_path = 2131623971;
    
    public static final int mtrl_badge_max_character_count = 2131623972;
    
    public static final int mtrl_btn_anim_delay_ms = 2131623973;
    
    public static final int mtrl_btn_anim_duration_ms = 2131623974;
    
    public static final int mtrl_calendar_header_orientation = 2131623975;
    
    public static final int mtrl_calendar_selection_text_lines = 2131623976;
    
    public static final int mtrl_calendar_year_selector_span = 2131623977;
    
    public static final int mtrl_card_anim_delay_ms = 2131623978;
    
    public static final int mtrl_card_anim_duration_ms = 2131623979;
    
    public static final int mtrl_chip_anim_duration = 2131623980;
    
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131623981;
    
    public static final int mtrl_view_gone = 2131623982;
    
    public static final int mtrl_view_invisible = 2131623983;
    
    public static final int mtrl_view_visible = 2131623984;
    
    public static final int offline_entertainment_game_columns_num = 2131623985;
    
    public static final int torviria_button_down_duration_rom13_0 = 2131623986;
    
    public static final int torviria_button_sub_text_font_rom13_0 = 2131623987;
    
    public static final int torviria_button_text_font_rom13_0 = 2131623988;
    
    public static final int torviria_button_up_duration_rom13_0 = 2131623989;
    
    public static final int torviria_vbadge_max_character_count_rom13_5 = 2131623990;
    
    public static final int torviria_vcoordinatorlayout_subtitle_maxline_vos5_0 = 2131623991;
    
    public static final int torviria_vcoordinatorlayout_title_maxline_vos5_0 = 2131623992;
    
    public static final int torviria_vcoordinatorlayout_vappbarlayout_elevation_anim_duration_vos_5 = 2131623993;
    
    public static final int torviria_vedittext_text_fontweight_rom13_5 = 2131623994;
    
    public static final int torviria_vlistpopupwindow_animation_step_duration_exit_rom13_5 = 2131624002;
    
    public static final int torviria_vlistpopupwindow_animation_step_duration_rom13_5 = 2131624003;
    
    public static final int torviria_vlistpopupwindow_item_maxlines_rom13_5 = 2131624004;
    
    public static final int torviria_vtimepicker_vdatepicker_fos_calendar_vos_calendar = 2131624010;
    
    public static final int torviria_vtimepicker_vdatepicker_fos_scroll_vos_calendar = 2131624011;
    
    public static final int torviria_vtimepicker_vdatepicker_fos_scroll_vos_scroll = 2131624012;
    
    public static final int torviria_vtimepicker_vdatepicker_whole_scroll = 2131624013;
    
    public static final int torviria_vtoolbar_menu_show_maxcount_rom13_5 = 2131624014;
    
    public static final int torviria_vtoolbar_subtitle_maxlines_rom13_5 = 2131624015;
    
    public static final int torviria_vtoolbar_title_maxlines_rom13_5 = 2131624016;
    
    public static final int preferences_detail_pane_weight = 2131624017;
    
    public static final int preferences_header_pane_weight = 2131624018;
    
    public static final int scroll_data = 2131624019;
    
    public static final int scroll_item_align = 2131624020;
    
    public static final int scroll_items_align = 2131624021;
    
    public static final int scroll_maximum_width_text_position = 2131624022;
    
    public static final int scroll_selected_item_position = 2131624023;
    
    public static final int scroll_visible_item_count = 2131624024;
    
    public static final int show_password_duration = 2131624025;
    
    public static final int status_bar_notification_info_maxnum = 2131624026;
    
    public static final int tab_effect_transition_x = 2131624027;
    
    public static final int tab_effect_transition_y = 2131624028;
    
    public static final int tab_main_height = 2131624029;
    
    public static final int tab_main_height_forced_expanded_rom16_0 = 2131624030;
    
    public static final int tab_main_height_forced_expanded_vos7_0 = 2131624031;
    
    public static final int tab_main_height_landscape = 2131624032;
    
    public static final int tab_main_height_pad = 2131624033;
    
    public static final int tab_main_height_rom16_0 = 2131624034;
    
    public static final int tab_main_height_vos7_0 = 2131624035;
    
    public static final int tab_main_text_weight_rom13_0 = 2131624036;
    
    public static final int tab_main_text_weight_rom14_0 = 2131624037;
    
    public static final int tab_main_title_start_over_padding_bottom = 2131624038;
    
    public static final int tab_sub_button_style_height = 2131624039;
    
    public static final int tab_sub_button_style_height_rom16_0 = 2131624040;
    
    public static final int tab_sub_button_style_height_vos7_0 = 2131624041;
    
    public static final int tab_sub_height = 2131624042;
    
    public static final int tab_sub_height_rom15_0 = 2131624043;
    
    public static final int tab_sub_height_rom16_0 = 2131624044;
    
    public static final int tab_sub_height_vos5_0 = 2131624045;
    
    public static final int tab_sub_height_vos7_0 = 2131624046;
    
    public static final int up_duration = 2131624047;
    
    private integer() {}
  }
  
  public static final class interpolator {
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131820544;
    
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131820545;
    
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131820546;
    
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131820547;
    
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 2131820548;
    
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 2131820549;
    
    public static final int fast_out_slow_in = 2131820550;
    
    public static final int mtrl_fast_out_linear_in = 2131820551;
    
    public static final int mtrl_fast_out_slow_in = 2131820552;
    
    public static final int mtrl_linear = 2131820553;
    
    public static final int mtrl_linear_out_slow_in = 2131820554;
    
    private interpolator() {}
  }
  
  public static final class menu {
    public static final int example_menu = 2131886080;
    
    public static final int example_menu2 = 2131886081;
    
    private menu() {}
  }
  
  public static final class mipmap {
    public static final int ic_launcher = 2131951616;
    
    public static final int ic_launcher_round = 2131951617;
    
    private mipmap() {}
  }
  
  public static final class plurals {
    public static final int checkin_reminder_meters = 2132017153;
    
    public static final int envelop_screen_head_unit_total = 2132017154;
    
    public static final int envelope_nums_content_desc_new = 2132017155;
    
    public static final int express_card_number_title = 2132017156;
    
    public static final int hotel_coast_night = 2132017157;
    
    public static final int island_commute_driving_distance = 2132017158;
    
    public static final int island_commute_driving_time_hour = 2132017159;
    
    public static final int island_commute_driving_time_min = 2132017160;
    
    public static final int mtrl_badge_content_description = 2132017161;
    
    public static final int talkback_essential_card_title_ready = 2132017162;
    
    public static final int talkback_essential_card_title_sum = 2132017163;
    
    private plurals() {}
  }
  
  public static final class raw {
    public static final int arc_board_light = 2131165185;
    
    public static final int arc_trans_board_light = 2131165186;
    
    public static final int background_diffusion_in = 2131165187;
    
    public static final int base_color_plate_effect = 2131165188;
    
    public static final int base_color_plate_frag = 2131165189;
    
    public static final int beep = 2131165184;
    
    public static final int big_island_diffuse_light = 2131165190;
    
    public static final int blur_filter_shader_radius = 2131165191;
    
    public static final int bubble_ambient_light = 2131165192;
    
    public static final int bubble_gradient_light = 2131165193;
    
    public static final int cicle_transition_light_gradient_effect = 2131165194;
    
    public static final int circle_gradient = 2131165195;
    
    public static final int color_gradient_alpha = 2131165196;
    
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
    
    public static final int keep = 2131165242;
    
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
    
    public static final int skill_protocols = 2131165256;
    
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
    
    public static final int vivo_gptagent_skill_protocols = 2131165269;
    
    public static final int vivo_remind_content = 2131165270;
    
    public static final int vivo_weather_notify_configure = 2131165271;
    
    public static final int waves_scan_light_effect = 2131165272;
    
    private raw() {}
  }
  
  public static final class xml {
    public static final int atomic_notification_settings = 2131099649;
    
    public static final int baidu_map_taxi = 2131099650;
    
    public static final int check_in_reminder = 2131099653;
    
    public static final int copy_dierct_preferences = 2131099654;
    
    public static final int dingtalk_setting = 2131099655;
    
    public static final int envelope = 2131099659;
    
    public static final int express_main = 2131099660;
    
    public static final int file_share_paths = 2131099661;
    
    public static final int fragment_base_biz_setting = 2131099662;
    
    public static final int global_theme_color = 2131099663;
    
    public static final int jovi_settings = 2131099664;
    
    public static final int jovi_suggestion = 2131099665;
    
    public static final int main_setting_preferences = 2131099666;
    
    public static final int more_settings = 2131099667;
    
    public static final int network_security_config = 2131099668;
    
    public static final int torviria_vbadage_drawable_default_rom13_5 = 2131099669;
    
    public static final int torviria_vbadage_drawable_type_icon_num_16dp_rom13_5 = 2131099670;
    
    public static final int torviria_vbadage_drawable_type_icon_num_18dp_rom13_5 = 2131099671;
    
    public static final int torviria_vbadage_drawable_type_important_rom13_5 = 2131099672;
    
    public static final int torviria_vbadage_drawable_type_normal_rom13_5 = 2131099673;
    
    public static final int parking_assistant_setting = 2131099674;
    
    public static final int parking_settings = 2131099675;
    
    public static final int parser_nodes = 2131099677;
    
    public static final int preferences = 2131099678;
    
    public static final int resmap_isolate = 2131099679;
    
    public static final int standalone_badge = 2131099682;
    
    public static final int standalone_badge_gravity_bottom_end = 2131099683;
    
    public static final int standalone_badge_gravity_bottom_start = 2131099684;
    
    public static final int standalone_badge_gravity_top_start = 2131099685;
    
    public static final int standalone_badge_offset = 2131099686;
    
    public static final int obrivik_display_settings = 2131099687;
    
    public static final int upgrade_file_paths = 2131099688;
    
    public static final int vbanner_tip_global_theme_color = 2131099689;
    
    public static final int wizard_settings = 2131099690;
    
    public static final int work = 2131099691;
    
    private xml() {}
  }
}
