/*
 * UTC+4 zone: the padded prefix zero-fills the hour to "GMT+04"; it is 4 hours behind UTC+8.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class EastFourZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT+4";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT+04";
    }

    @Override
    public int diffHourWithEastEight() {
        return -4;
    }
}
