/*
 * Supplies ZoneInter values for GMT-5: short and zero-padded prefix names, and its difference from
 * GMT+8, -5 minus 8 = -13 hours.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class WestFiveZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT-5";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT-05";
    }

    @Override
    public int diffHourWithEastEight() {
        return -13;
    }
}
