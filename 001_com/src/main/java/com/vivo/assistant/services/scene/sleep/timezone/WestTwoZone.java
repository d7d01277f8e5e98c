package com.vivo.assistant.services.scene.sleep.timezone;

class WestTwoZone implements ZoneInter {
    @Override
    public String getZonePrefixName1() {
        return "GMT-2";
    }

    @Override
    public String getZonePrefixName2() {
        return "GMT-02";
    }

    @Override
    public int diffHourWithEastEight() {
        // Minus two hours less plus eight hours gives -10.
        return -10;
    }
}
