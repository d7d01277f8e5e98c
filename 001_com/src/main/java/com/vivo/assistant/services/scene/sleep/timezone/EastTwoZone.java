package com.vivo.assistant.services.scene.sleep.timezone;

class EastTwoZone implements ZoneInter {
    @Override
    public String getZonePrefixName1() {
        return "GMT+2";
    }

    @Override
    public String getZonePrefixName2() {
        return "GMT+02";
    }

    @Override
    public int diffHourWithEastEight() {
        // Two minus eight: six hours behind the GMT+8 zone.
        return -6;
    }
}
