/*
 * Gives integer ids for drawable resources, which code hands to a resource lookup to load images
 * and shapes. The int is a key only. Each compile-time constant is copied into any class that uses
 * it when that class is compiled.
 */
package com.vivo.card.engine.sdk.dynamiccard;

public final class R$drawable {
    public static final int add_schedule_ic = 2130838578;
    public static final int dynamic_card_defalut_image = 2130838763;
    public static final int ic_capsule_btn_bg = 2130838939;
    public static final int ic_capsule_btn_bg_m = 2130838940;
    public static final int ic_capsule_btn_bg_s = 2130838941;
    public static final int ic_circle_shape = 2130838948;
    public static final int ic_follow_bg = 2130838996;
    public static final int ic_grid_btn_bg = 2130839013;
    public static final int ic_launcher = 2130839033;
    public static final int ic_launcher_background = 2130839034;
    public static final int ic_launcher_foreground = 2130839035;
    public static final int ic_logo_air_china = 2130839038;
    public static final int ic_svg_flight_card_progress_icon = 2130839183;
    /**
     * The check icons and the select and unselect icons form parallel sets, one per level name,
     * plus night variants. Each is an independent id, so code that switches state must pick the
     * matching field itself.
     */
    public static final int icon_check_default = 2130839269;
    public static final int icon_check_high = 2130839270;
    public static final int icon_check_low = 2130839271;
    public static final int icon_check_mid = 2130839272;
    public static final int icon_check_min = 2130839273;
    public static final int icon_check_night_default = 2130839274;
    public static final int icon_high_select = 2130839293;
    public static final int icon_high_unselect = 2130839294;
    public static final int icon_low_select = 2130839299;
    public static final int icon_low_unselect = 2130839300;
    public static final int icon_mid_select = 2130839305;
    public static final int icon_mid_unselect = 2130839306;
    public static final int icon_min_select = 2130839307;
    public static final int icon_min_unselect = 2130839308;
    public static final int icon_night_select = 2130839311;
    public static final int icon_night_unselect = 2130839312;
    public static final int icon_select = 2130839314;
    public static final int icon_unselect = 2130839322;
    public static final int news_schedule_item_bg_rect_clicked = 2130839545;
    public static final int news_schedule_item_bg_rect_normal = 2130839546;
    /**
     * Several images have _min and _night variants as distinct ids. A caller chooses a variant by
     * field, and none is computed from the base id.
     */
    public static final int platform_reminder = 2130839860;
    public static final int platform_reminder_min = 2130839861;
    public static final int platform_reminder_night = 2130839862;
    public static final int station_icon = 2130839951;
    public static final int sub_todo_icon = 2130839952;
    public static final int sub_todo_icon_min = 2130839953;
    public static final int sub_todo_icon_night = 2130839954;
    public static final int time_dot = 2130840055;
    public static final int time_dot_night = 2130840056;
    public static final int time_line = 2130840057;
    public static final int time_line2 = 2130840058;
    public static final int time_line2_night = 2130840059;
    public static final int time_line_night = 2130840060;
    public static final int title_flight_yellow_bg = 2130840100;
    public static final int title_mask_bg = 2130840105;

    /**
     * The private constructor keeps this class a holder of constants only.
     */
    private R$drawable() {}
}
