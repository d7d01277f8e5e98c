package com.vivo.assistant.services.scene.sleep.timezone;

class EastSevenZone implements ZoneInter {
    @Override
    public String getZonePrefixName1() {
        return "GMT+7";
    }

    @Override
    public String getZonePrefixName2() {
        return "GMT+07";
    }

    @Override
    public int diffHourWithEastEight() {
        // Seven minus eight: one hour behind the GMT+8 zone.
        return -1;
    }
}
