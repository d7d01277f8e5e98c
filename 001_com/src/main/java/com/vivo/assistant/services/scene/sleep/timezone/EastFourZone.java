package com.vivo.assistant.services.scene.sleep.timezone;

class EastFourZone implements ZoneInter {
    @Override
    public String getZonePrefixName1() {
        return "GMT+4";
    }

    @Override
    public String getZonePrefixName2() {
        return "GMT+04";
    }

    @Override
    public int diffHourWithEastEight() {
        // Four minus eight: four hours behind the GMT+8 zone.
        return -4;
    }
}
