/*
 * Supplies ZoneInter values for GMT-1: short and zero-padded prefix names, and its difference from
 * GMT+8, -1 minus 8 = -9 hours.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class WestOneZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT-1";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT-01";
    }

    @Override
    public int diffHourWithEastEight() {
        return -9;
    }
}
