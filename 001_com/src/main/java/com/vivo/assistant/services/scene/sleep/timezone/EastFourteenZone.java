/*
 * UTC+14 zone: both prefix names are "GMT+14" because the hour has two digits; it is 6 hours ahead
 * of UTC+8.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class EastFourteenZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT+14";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT+14";
    }

    @Override
    public int diffHourWithEastEight() {
        return 6;
    }
}
