/*
 * Names plural string resources by ID, all in the 0x7f14 range. Resources.getQuantityString(id,
 * quantity, args) picks the form that matches the quantity under the current locale's plural
 * rules.
 */
package com.vivo.assistant.operation;

/** Plural-quantity string resources. */
public final class R$plurals {

    /**
     * The quantity only chooses the form. A text with a number placeholder still needs its format
     * arguments, so the count is passed twice: once as the quantity and once as an argument.
     */
    public static final int checkin_reminder_meters          = 0x7f140001;
    public static final int envelop_screen_head_unit_total   = 0x7f140002;
    public static final int envelope_nums_content_desc_new   = 0x7f140003;
    public static final int express_card_number_title        = 0x7f140004;

    /** mtrl_badge_content_description (Material Components). */
    public static final int mtrl_badge_content_description   = 0x7f140009;

    public static final int hotel_coast_night      = 0x7f140005;
    public static final int talkback_essential_card_title_ready  = 0x7f14000a;
    public static final int talkback_essential_card_title_sum    = 0x7f14000b;

    /** island_ plurals — driving duration / distance read-outs. */
    public static final int island_commute_driving_distance  = 0x7f140006;
    public static final int island_commute_driving_time_hour = 0x7f140007;
    public static final int island_commute_driving_time_min  = 0x7f140008;

    private R$plurals() {}
}
