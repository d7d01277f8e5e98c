/*
 * Supplies ZoneInter values for GMT-10; its two-digit hour needs no padding, and -10 minus 8 gives
 * -18 hours from GMT+8.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class WestTenZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT-10";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT-10";
    }

    @Override
    public int diffHourWithEastEight() {
        return -18;
    }
}
