/*
 * UTC+9 zone: the padded prefix zero-fills the hour to "GMT+09"; it is 1 hour ahead of UTC+8.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class EastNineZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT+9";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT+09";
    }

    @Override
    public int diffHourWithEastEight() {
        return 1;
    }
}
