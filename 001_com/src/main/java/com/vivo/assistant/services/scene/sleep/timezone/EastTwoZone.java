/*
 * UTC+2 zone: the padded prefix zero-fills the hour to "GMT+02"; it is 6 hours behind UTC+8.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class EastTwoZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT+2";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT+02";
    }

    @Override
    public int diffHourWithEastEight() {
        return -6;
    }
}
