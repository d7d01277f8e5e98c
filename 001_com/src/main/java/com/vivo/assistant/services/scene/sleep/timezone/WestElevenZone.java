/*
 * Supplies ZoneInter values for GMT-11; its two-digit hour needs no padding, and -11 minus 8 gives
 * -19 hours from GMT+8.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class WestElevenZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT-11";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT-11";
    }

    @Override
    public int diffHourWithEastEight() {
        return -19;
    }
}
