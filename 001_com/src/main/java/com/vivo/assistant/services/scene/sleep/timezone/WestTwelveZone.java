/*
 * Supplies ZoneInter values for GMT-12; its two-digit hour needs no padding, and -12 minus 8 gives
 * -20 hours from GMT+8.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class WestTwelveZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT-12";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT-12";
    }

    @Override
    public int diffHourWithEastEight() {
        return -20;
    }
}
