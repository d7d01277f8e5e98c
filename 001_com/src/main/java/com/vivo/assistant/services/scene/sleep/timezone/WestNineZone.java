/*
 * Supplies ZoneInter values for GMT-9: short and zero-padded prefix names, and its difference from
 * GMT+8, -9 minus 8 = -17 hours.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class WestNineZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT-9";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT-09";
    }

    @Override
    public int diffHourWithEastEight() {
        return -17;
    }
}
