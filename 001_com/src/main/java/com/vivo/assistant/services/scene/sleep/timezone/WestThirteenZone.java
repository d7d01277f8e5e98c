/*
 * Supplies ZoneInter values for GMT-13; its two-digit hour needs no padding, and -13 minus 8 gives
 * -21 hours from GMT+8.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class WestThirteenZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT-13";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT-13";
    }

    @Override
    public int diffHourWithEastEight() {
        return -21;
    }
}
