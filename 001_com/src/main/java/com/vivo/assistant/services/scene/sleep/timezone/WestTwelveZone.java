package com.vivo.assistant.services.scene.sleep.timezone;

class WestTwelveZone implements ZoneInter {
    @Override
    public String getZonePrefixName1() {
        return "GMT-12";
    }

    @Override
    public String getZonePrefixName2() {
        return "GMT-12";
    }

    @Override
    public int diffHourWithEastEight() {
        // Minus twelve hours less plus eight hours gives -20.
        return -20;
    }
}
