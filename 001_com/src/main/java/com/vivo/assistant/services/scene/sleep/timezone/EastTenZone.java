/*
 * UTC+10 zone: both prefix names are "GMT+10" because the hour has two digits; it is 2 hours ahead
 * of UTC+8.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class EastTenZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT+10";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT+10";
    }

    @Override
    public int diffHourWithEastEight() {
        return 2;
    }
}
