/*
 * Holds named int constants for XML files as compile-time values, in a final class whose private
 * constructor blocks instantiation, so it serves only as a namespace read by field name.
 */
package com.vivo.assistant.busapi;

public final class R$xml {

    /**
     * Values rise in declaration order but not always by one: check_in_reminder at 2131099653
     * follows baidu_map_taxi at 2131099650, and standalone_badge is 2131099682 after
     * resmap_isolate at 2131099679. Ids are therefore looked up by name and never derived by
     * offset. Any new entry needs an unused value, because the compiler accepts duplicates.
     */
    public static final int
            atomic_notification_settings = 2131099649,
            baidu_map_taxi = 2131099650,
            check_in_reminder = 2131099653,
            copy_dierct_preferences = 2131099654,
            dingtalk_setting = 2131099655,
            envelope = 2131099659,
            express_main = 2131099660,
            file_share_paths = 2131099661,
            fragment_base_biz_setting = 2131099662,
            global_theme_color = 2131099663,
            jovi_settings = 2131099664,
            jovi_suggestion = 2131099665,
            main_setting_preferences = 2131099666,
            more_settings = 2131099667,
            network_security_config = 2131099668,
            torviria_vbadage_drawable_default_rom13_5 = 2131099669,
            torviria_vbadage_drawable_type_icon_num_16dp_rom13_5 = 2131099670,
            torviria_vbadage_drawable_type_icon_num_18dp_rom13_5 = 2131099671,
            torviria_vbadage_drawable_type_important_rom13_5 = 2131099672,
            torviria_vbadage_drawable_type_normal_rom13_5 = 2131099673,
            parking_assistant_setting = 2131099674,
            parking_settings = 2131099675,

            parser_nodes = 2131099677,
            preferences = 2131099678,
            resmap_isolate = 2131099679,

            standalone_badge = 2131099682,
            standalone_badge_gravity_bottom_end = 2131099683,
            standalone_badge_gravity_bottom_start = 2131099684,
            standalone_badge_gravity_top_start = 2131099685,
            standalone_badge_offset = 2131099686,
            obrivik_display_settings = 2131099687,
            upgrade_file_paths = 2131099688,
            vbanner_tip_global_theme_color = 2131099689,
            wizard_settings = 2131099690,
            work = 2131099691;

    private R$xml() {
    }
}
