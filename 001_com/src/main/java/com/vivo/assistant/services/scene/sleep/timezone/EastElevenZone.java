/*
 * UTC+11 zone: both prefix names are "GMT+11" because the hour has two digits; it is 3 hours ahead
 * of UTC+8.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class EastElevenZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT+11";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT+11";
    }

    @Override
    public int diffHourWithEastEight() {
        return 3;
    }
}
