/*
 * Supplies ZoneInter values for GMT-8: short and zero-padded prefix names, and its difference from
 * GMT+8, -8 minus 8 = -16 hours.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class WestEightZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT-8";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT-08";
    }

    @Override
    public int diffHourWithEastEight() {
        return -16;
    }
}
