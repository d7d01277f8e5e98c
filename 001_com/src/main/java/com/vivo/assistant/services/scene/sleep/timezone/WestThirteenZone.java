package com.vivo.assistant.services.scene.sleep.timezone;

class WestThirteenZone implements ZoneInter {
    @Override
    public String getZonePrefixName1() {
        return "GMT-13";
    }

    @Override
    public String getZonePrefixName2() {
        return "GMT-13";
    }

    @Override
    public int diffHourWithEastEight() {
        // Minus thirteen hours less plus eight hours gives -21.
        return -21;
    }
}
