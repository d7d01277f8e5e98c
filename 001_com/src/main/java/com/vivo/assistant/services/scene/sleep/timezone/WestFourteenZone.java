/*
 * Supplies ZoneInter values for GMT-14; its two-digit hour needs no padding, and -14 minus 8 gives
 * -22 hours from GMT+8.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class WestFourteenZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT-14";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT-14";
    }

    @Override
    public int diffHourWithEastEight() {
        return -22;
    }
}
