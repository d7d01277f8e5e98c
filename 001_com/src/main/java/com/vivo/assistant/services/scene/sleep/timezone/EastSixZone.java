/*
 * UTC+6 zone: the padded prefix zero-fills the hour to "GMT+06"; it is 2 hours behind UTC+8.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class EastSixZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT+6";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT+06";
    }

    @Override
    public int diffHourWithEastEight() {
        return -2;
    }
}
