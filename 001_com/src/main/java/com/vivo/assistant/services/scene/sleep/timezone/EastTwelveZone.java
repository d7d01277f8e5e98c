/*
 * UTC+12 zone: both prefix names are "GMT+12" because the hour has two digits; it is 4 hours ahead
 * of UTC+8.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class EastTwelveZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT+12";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT+12";
    }

    @Override
    public int diffHourWithEastEight() {
        return 4;
    }
}
