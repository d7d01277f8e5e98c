/*
 * Supplies ZoneInter values for GMT-3: short and zero-padded prefix names, and its difference from
 * GMT+8, -3 minus 8 = -11 hours.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class WestThreeZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT-3";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT-03";
    }

    @Override
    public int diffHourWithEastEight() {
        return -11;
    }
}
