/*
 * Supplies ZoneInter values for GMT-6: short and zero-padded prefix names, and its difference from
 * GMT+8, -6 minus 8 = -14 hours.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class WestSixZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT-6";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT-06";
    }

    @Override
    public int diffHourWithEastEight() {
        return -14;
    }
}
