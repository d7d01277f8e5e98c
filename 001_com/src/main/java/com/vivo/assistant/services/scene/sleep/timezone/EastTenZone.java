package com.vivo.assistant.services.scene.sleep.timezone;

class EastTenZone implements ZoneInter {
    @Override
    public String getZonePrefixName1() {
        return "GMT+10";
    }

    @Override
    public String getZonePrefixName2() {
        return "GMT+10";
    }

    @Override
    public int diffHourWithEastEight() {
        // Ten minus eight: two hours ahead of the GMT+8 zone.
        return 2;
    }
}
