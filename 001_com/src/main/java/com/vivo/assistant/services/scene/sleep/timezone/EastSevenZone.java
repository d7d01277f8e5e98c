/*
 * UTC+7 zone: the padded prefix zero-fills the hour to "GMT+07"; it is 1 hour behind UTC+8.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class EastSevenZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT+7";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT+07";
    }

    @Override
    public int diffHourWithEastEight() {
        return -1;
    }
}
