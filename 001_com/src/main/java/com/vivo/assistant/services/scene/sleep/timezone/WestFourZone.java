/*
 * Supplies ZoneInter values for GMT-4: short and zero-padded prefix names, and its difference from
 * GMT+8, -4 minus 8 = -12 hours.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class WestFourZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT-4";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT-04";
    }

    @Override
    public int diffHourWithEastEight() {
        return -12;
    }
}
