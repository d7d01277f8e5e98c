/*
 * Holds identifier constants for xml entries, every value sharing the upper half 0x7f06 and rising
 * with declaration order. The class is final, cannot be instantiated, and is used only through its
 * static fields. Its values are compile-time constants, so callers keep the numbers they were
 * compiled with until rebuilt.
 */
package com.vivo.assistant.component.utils;

/**
 * XML definitions.
 */
public final class R$xml {
    /**
     * Values start at 0x7f060001 rather than 0x7f060000 and rise to 0x7f06002b at work. That
     * covers 35 fields over 43 possible low values, so gaps exist and no index can be computed
     * from a field's position.
     */
    public static final int atomic_notification_settings = 0x7f060001;
    public static final int baidu_map_taxi = 0x7f060002;
    public static final int check_in_reminder = 0x7f060005;
    public static final int copy_dierct_preferences = 0x7f060006;
    public static final int dingtalk_setting = 0x7f060007;
    public static final int envelope = 0x7f06000b;
    public static final int express_main = 0x7f06000c;
    public static final int file_share_paths = 0x7f06000d;
    public static final int fragment_base_biz_setting = 0x7f06000e;
    public static final int global_theme_color = 0x7f06000f;
    public static final int jovi_settings = 0x7f060010;
    public static final int jovi_suggestion = 0x7f060011;
    public static final int main_setting_preferences = 0x7f060012;
    public static final int more_settings = 0x7f060013;
    public static final int network_security_config = 0x7f060014;
    /**
     * The five torviria_vbadage_ fields hold consecutive values 0x7f060015 to 0x7f060019 and
     * differ only by their suffix. A caller must name the exact field for the variant it wants.
     */
    public static final int torviria_vbadage_drawable_default_rom13_5 = 0x7f060015;
    public static final int torviria_vbadage_drawable_type_icon_num_16dp_rom13_5 = 0x7f060016;
    public static final int torviria_vbadage_drawable_type_icon_num_18dp_rom13_5 = 0x7f060017;
    public static final int torviria_vbadage_drawable_type_important_rom13_5 = 0x7f060018;
    public static final int torviria_vbadage_drawable_type_normal_rom13_5 = 0x7f060019;
    public static final int parking_assistant_setting = 0x7f06001a;
    public static final int parking_settings = 0x7f06001b;
    /**
     * The value skips 0x7f06001c before this field and 0x7f060020 and 0x7f060021 after preferences
     * and resmap_isolate. These are further gaps that rule out arithmetic on the numbers.
     */
    public static final int parser_nodes = 0x7f06001d;
    public static final int preferences = 0x7f06001e;
    public static final int resmap_isolate = 0x7f06001f;
    public static final int standalone_badge = 0x7f060022;
    public static final int standalone_badge_gravity_bottom_end = 0x7f060023;
    public static final int standalone_badge_gravity_bottom_start = 0x7f060024;
    public static final int standalone_badge_gravity_top_start = 0x7f060025;
    public static final int standalone_badge_offset = 0x7f060026;
    public static final int obrivik_display_settings = 0x7f060027;
    public static final int upgrade_file_paths = 0x7f060028;
    public static final int vbanner_tip_global_theme_color = 0x7f060029;
    public static final int wizard_settings = 0x7f06002a;
    public static final int work = 0x7f06002b;
    
    private R$xml() {}
}
