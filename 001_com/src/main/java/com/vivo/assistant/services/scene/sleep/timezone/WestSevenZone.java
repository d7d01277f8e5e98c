/*
 * Supplies ZoneInter values for GMT-7: short and zero-padded prefix names, and its difference from
 * GMT+8, -7 minus 8 = -15 hours.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class WestSevenZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT-7";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT-07";
    }

    @Override
    public int diffHourWithEastEight() {
        return -15;
    }
}
