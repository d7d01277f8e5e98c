/*
 * Supplies ZoneInter values for GMT-2: short and zero-padded prefix names, and its difference from
 * GMT+8, -2 minus 8 = -10 hours.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class WestTwoZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT-2";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT-02";
    }

    @Override
    public int diffHourWithEastEight() {
        return -10;
    }
}
