/*
 * Supplies integer ids for dimension resources, grouped by name prefixes such as circlebar,
 * horizontalbar, pipupbar and fixed card sizes. Code reads the real size through a resource
 * lookup, which applies screen density, so the id itself is never a pixel count. Each field is a
 * compile-time constant copied into its readers when they are compiled.
 */
package com.vivo.card.engine.sdk.dynamiccard;

public final class R$dimen {
    /**
     * Members of a prefix group share only their names, with no tie in code between them. The
     * numbers rise with the names but skip values, so one id can't be computed from another.
     */
    public static final int circlebar_widget_center_icon_width = 2131362030;
    public static final int circlebar_widget_margin_bottom = 2131362031;
    public static final int circlebar_widget_margin_end = 2131362032;
    public static final int circlebar_widget_width = 2131362033;
    public static final int circlebar_widget_width_min = 2131362034;
    public static final int circlebar_widget_width_min_2X1 = 2131362035;
    public static final int circlebar_widget_width_min_new = 2131362036;
    public static final int circlebar_widget_width_new = 2131362037;
    public static final int fixed_four_two_card_icon_radius = 2131362223;
    public static final int fixed_four_two_card_icon_size = 2131362224;
    public static final int fixed_four_two_card_poster_height = 2131362225;
    public static final int fixed_four_two_card_poster_width = 2131362226;
    public static final int fixed_two_two_card_icon_radius = 2131362227;
    public static final int fixed_two_two_card_icon_size = 2131362228;
    public static final int horizontalbar_widget_icon_container_enhance_bottom_margin = 2131362326;
    public static final int horizontalbar_widget_icon_container_enhance_top_margin = 2131362327;
    public static final int horizontalbar_widget_icon_container_top_margin = 2131362328;
    public static final int horizontalbar_widget_margin_start_end = 2131362329;
    public static final int horizontalbar_widget_progress_bar_thick = 2131362330;
    public static final int horizontalbar_widget_progress_indicator_above_height_max = 2131362331;
    public static final int horizontalbar_widget_progress_indicator_above_top_margin = 2131362332;
    public static final int horizontalbar_widget_progress_indicator_above_width_max = 2131362333;
    public static final int horizontalbar_widget_progress_indicator_enhance_height_max = 2131362334;
    /**
     * The _V2 entries are separate ids from their plain counterparts. Switching between them means
     * changing the referenced field, not adjusting a value.
     */
    public static final int horizontalbar_widget_progress_indicator_enhance_height_max_V2 = 2131362335;
    public static final int horizontalbar_widget_progress_indicator_enhance_top_margin = 2131362336;
    public static final int horizontalbar_widget_progress_indicator_enhance_top_margin_V2 = 2131362337;
    public static final int horizontalbar_widget_progress_indicator_enhance_width_max = 2131362338;
    public static final int horizontalbar_widget_progress_indicator_enhance_width_max_V2 = 2131362339;
    public static final int horizontalbar_widget_progress_indicator_height_max = 2131362340;
    public static final int horizontalbar_widget_progress_indicator_top_margin = 2131362341;
    public static final int horizontalbar_widget_progress_indicator_width_max = 2131362342;
    public static final int horizontalbar_widget_progress_node_enhance_size = 2131362343;
    public static final int horizontalbar_widget_progress_node_enhance_size_V2 = 2131362344;
    public static final int horizontalbar_widget_progress_node_size = 2131362345;
    public static final int horizontalbar_widget_progress_node_size_mini = 2131362346;
    /**
     * A lookup on these ids returns whatever size the packaged resources hold; nothing in this
     * class bounds or checks it.
     */
    public static final int pipupbar_widget_margin_start_end = 2131364594;
    public static final int pipupbar_widget_radius = 2131364595;
    public static final int pipupbar_widget_rect_gap = 2131364596;
    public static final int pipupbar_widget_rect_height = 2131364597;

    /**
     * The private constructor keeps this class a holder of constants only.
     */
    private R$dimen() {}
}
