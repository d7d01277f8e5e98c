package com.vivo.assistant.services.scene.sleep.timezone;

class EastThreeZone implements ZoneInter {
    @Override
    public String getZonePrefixName1() {
        return "GMT+3";
    }

    @Override
    public String getZonePrefixName2() {
        return "GMT+03";
    }

    @Override
    public int diffHourWithEastEight() {
        // Three minus eight: five hours behind the GMT+8 zone.
        return -5;
    }
}
