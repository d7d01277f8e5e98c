/*
 * UTC+5 zone: the padded prefix zero-fills the hour to "GMT+05"; it is 3 hours behind UTC+8.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class EastFiveZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT+5";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT+05";
    }

    @Override
    public int diffHourWithEastEight() {
        return -3;
    }
}
