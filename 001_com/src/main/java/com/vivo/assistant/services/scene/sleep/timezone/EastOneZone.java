/*
 * UTC+1 zone: the padded prefix zero-fills the hour to "GMT+01"; it is 7 hours behind UTC+8.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class EastOneZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT+1";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT+01";
    }

    @Override
    public int diffHourWithEastEight() {
        return -7;
    }
}
