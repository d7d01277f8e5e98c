/*
 * Lists int ids of plurals resources. Resources.getQuantityString(id, quantity, args) resolves
 * each one by picking the text form that the current locale's plural rules assign to the quantity;
 * in English, a quantity of 1 picks the one form and 3 picks the other form.
 */
package com.vivo.assistant.train;

public final class R$plurals {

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
    public static final int tips_sdk_accessible_count = 2132017164;

    private R$plurals() {
    }
}
