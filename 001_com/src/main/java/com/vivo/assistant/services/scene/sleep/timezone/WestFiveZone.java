package com.vivo.assistant.services.scene.sleep.timezone;

class WestFiveZone implements ZoneInter {
    @Override
    public String getZonePrefixName1() {
        return "GMT-5";
    }

    @Override
    public String getZonePrefixName2() {
        return "GMT-05";
    }

    @Override
    public int diffHourWithEastEight() {
        // Minus five hours less plus eight hours gives -13.
        return -13;
    }
}
