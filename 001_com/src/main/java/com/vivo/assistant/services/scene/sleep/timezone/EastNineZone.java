package com.vivo.assistant.services.scene.sleep.timezone;

class EastNineZone implements ZoneInter {
    @Override
    public String getZonePrefixName1() {
        return "GMT+9";
    }

    @Override
    public String getZonePrefixName2() {
        return "GMT+09";
    }

    @Override
    public int diffHourWithEastEight() {
        // Nine minus eight: one hour ahead of the GMT+8 zone.
        return 1;
    }
}
