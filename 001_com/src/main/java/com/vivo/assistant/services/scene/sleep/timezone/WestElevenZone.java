package com.vivo.assistant.services.scene.sleep.timezone;

class WestElevenZone implements ZoneInter {
    @Override
    public String getZonePrefixName1() {
        return "GMT-11";
    }

    @Override
    public String getZonePrefixName2() {
        return "GMT-11";
    }

    @Override
    public int diffHourWithEastEight() {
        // Minus eleven hours less plus eight hours gives -19.
        return -19;
    }
}
