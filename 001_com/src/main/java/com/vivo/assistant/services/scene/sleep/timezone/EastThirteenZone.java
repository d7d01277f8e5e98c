package com.vivo.assistant.services.scene.sleep.timezone;

class EastThirteenZone implements ZoneInter {
    @Override
    public String getZonePrefixName1() {
        return "GMT+13";
    }

    @Override
    public String getZonePrefixName2() {
        return "GMT+13";
    }

    @Override
    public int diffHourWithEastEight() {
        // Thirteen minus eight: five hours ahead of the GMT+8 zone.
        return 5;
    }
}
