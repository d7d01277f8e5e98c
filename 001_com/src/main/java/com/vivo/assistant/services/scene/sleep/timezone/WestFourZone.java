package com.vivo.assistant.services.scene.sleep.timezone;

class WestFourZone implements ZoneInter {
    @Override
    public String getZonePrefixName1() {
        return "GMT-4";
    }

    @Override
    public String getZonePrefixName2() {
        return "GMT-04";
    }

    @Override
    public int diffHourWithEastEight() {
        // Minus four hours less plus eight hours gives -12.
        return -12;
    }
}
