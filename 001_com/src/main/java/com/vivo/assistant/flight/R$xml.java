/*
 * Maps the names of XML resources to fixed int identifiers, which calling code can pass to
 * resource-loading APIs instead of raw numbers. The class holds only constants, with no state or
 * behaviour, so no call order matters.
 */
package com.vivo.assistant.flight;

public final class R$xml {
    /**
     * The private constructor stops anyone from creating an instance, so all access goes through
     * the static fields.
     */
    private R$xml() {
    }

    /**
     * Each field is a compile-time constant, so Java copies its value into every class that reads
     * it. Changing a number here does nothing for classes compiled against the old value until
     * they are recompiled too.
     */
    public static final int vbanner_tip_global_theme_color = 2131099689;

    public static final int global_theme_color = 2131099663;

    public static final int envelope = 2131099659;

    public static final int check_in_reminder = 2131099653;

    public static final int baidu_map_taxi = 2131099650;

    public static final int atomic_notification_settings = 2131099649;

    public static final int dingtalk_setting = 2131099655;

    public static final int copy_dierct_preferences = 2131099654;

    public static final int file_share_paths = 2131099661;

    public static final int jovi_suggestion = 2131099665;

    public static final int main_setting_preferences = 2131099666;

    public static final int more_settings = 2131099667;

    public static final int jovi_settings = 2131099664;

    public static final int torviria_vbadage_drawable_type_normal_rom13_5 = 2131099673;

    public static final int torviria_vbadage_drawable_type_icon_num_16dp_rom13_5 = 2131099670;

    public static final int torviria_vbadage_drawable_type_icon_num_18dp_rom13_5 = 2131099671;

    public static final int torviria_vbadage_drawable_type_important_rom13_5 = 2131099672;

    public static final int torviria_vbadage_drawable_default_rom13_5 = 2131099669;

    public static final int parking_assistant_setting = 2131099674;

    public static final int parking_settings = 2131099675;

    public static final int parser_nodes = 2131099677;

    public static final int preferences = 2131099678;

    public static final int wizard_settings = 2131099690;

    public static final int resmap_isolate = 2131099679;

    public static final int network_security_config = 2131099668;

    public static final int work = 2131099691;

    public static final int upgrade_file_paths = 2131099688;

    /**
     * Field order carries no meaning. These badge identifiers are listed out of numeric order, and
     * every value in the class is distinct, so each number maps back to one name.
     */
    public static final int standalone_badge_gravity_bottom_start = 2131099684;

    public static final int standalone_badge = 2131099682;

    public static final int standalone_badge_gravity_bottom_end = 2131099683;

    public static final int standalone_badge_offset = 2131099686;

    public static final int standalone_badge_gravity_top_start = 2131099685;

    public static final int fragment_base_biz_setting = 2131099662;

    public static final int express_main = 2131099660;

    public static final int obrivik_display_settings = 2131099687;
}
