/*
 * Holds IDs of quantity-dependent strings, type slot 0x14. They are read with
 * Resources.getQuantityString, which picks the form for a given count under the current locale's
 * plural rules.
 */
package com.vivo.assistant.heightservice;

public final class R$plurals
{

    /**
     * Numbering starts at entry 0x0001 rather than 0x0000, so use the names and do not assume an
     * entry index.
     */
    public static final int checkin_reminder_meters = 0x7f140001;
    public static final int envelop_screen_head_unit_total = 0x7f140002;
    public static final int envelope_nums_content_desc_new = 0x7f140003;
    public static final int express_card_number_title = 0x7f140004;
    public static final int hotel_coast_night = 0x7f140005;
    public static final int island_commute_driving_distance = 0x7f140006;
    public static final int island_commute_driving_time_hour = 0x7f140007;
    public static final int island_commute_driving_time_min = 0x7f140008;
    public static final int mtrl_badge_content_description = 0x7f140009;
    public static final int talkback_essential_card_title_ready = 0x7f14000a;
    public static final int talkback_essential_card_title_sum = 0x7f14000b;
    public static final int tips_sdk_accessible_count = 0x7f14000c;

    private R$plurals()
    {
    }
}
