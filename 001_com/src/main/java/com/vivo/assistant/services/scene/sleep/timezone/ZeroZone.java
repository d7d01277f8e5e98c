/*
 * Supplies ZoneInter values for GMT+0: short and zero-padded prefix names, and its difference from
 * GMT+8, 0 minus 8 = -8 hours.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class ZeroZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT+0";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT+00";
    }

    @Override
    public int diffHourWithEastEight() {
        return -8;
    }

}
