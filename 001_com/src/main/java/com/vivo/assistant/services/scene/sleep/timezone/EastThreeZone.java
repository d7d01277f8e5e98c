/*
 * UTC+3 zone: the padded prefix zero-fills the hour to "GMT+03"; it is 5 hours behind UTC+8.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class EastThreeZone implements ZoneInter {
    @Override
    public String getShortZonePrefixName() {
        return "GMT+3";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT+03";
    }

    @Override
    public int diffHourWithEastEight() {
        return -5;
    }
}
