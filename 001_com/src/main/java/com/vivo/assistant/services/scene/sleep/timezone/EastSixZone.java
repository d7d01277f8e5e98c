package com.vivo.assistant.services.scene.sleep.timezone;

class EastSixZone implements ZoneInter {
    @Override
    public String getZonePrefixName1() {
        return "GMT+6";
    }

    @Override
    public String getZonePrefixName2() {
        return "GMT+06";
    }

    @Override
    public int diffHourWithEastEight() {
        // Six minus eight: two hours behind the GMT+8 zone.
        return -2;
    }
}
