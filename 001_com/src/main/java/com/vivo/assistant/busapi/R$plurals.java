/*
 * Holds eleven named int constants for plural strings as compile-time values, in a final,
 * non-instantiable class.
 */
package com.vivo.assistant.busapi;

public final class R$plurals {

    /**
     * Each trailing comment gives the same value in hexadecimal, for example 2132017153 as
     * 0x7f140001, so a changed value needs its comment changed too.
     */
    public static final int
            checkin_reminder_meters = 2132017153, // 0x7f140001
            envelop_screen_head_unit_total = 2132017154, // 0x7f140002
            envelope_nums_content_desc_new = 2132017155, // 0x7f140003
            express_card_number_title = 2132017156, // 0x7f140004
            hotel_coast_night = 2132017157, // 0x7f140005
            island_commute_driving_distance = 2132017158, // 0x7f140006
            island_commute_driving_time_hour = 2132017159, // 0x7f140007
            island_commute_driving_time_min = 2132017160, // 0x7f140008
            mtrl_badge_content_description = 2132017161, // 0x7f140009
            talkback_essential_card_title_ready = 2132017162, // 0x7f14000a
            talkback_essential_card_title_sum = 2132017163;


    private R$plurals() {
    }
}
