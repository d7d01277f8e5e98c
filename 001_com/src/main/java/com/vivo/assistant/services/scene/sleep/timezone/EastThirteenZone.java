/*
 * UTC+13 zone: both prefix names are "GMT+13" because the hour has two digits; it is 5 hours ahead
 * of UTC+8.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class EastThirteenZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT+13";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT+13";
    }

    @Override
    public int diffHourWithEastEight() {
        return 5;
    }
}
