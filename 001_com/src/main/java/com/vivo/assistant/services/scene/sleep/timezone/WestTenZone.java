package com.vivo.assistant.services.scene.sleep.timezone;

class WestTenZone implements ZoneInter {
    @Override
    public String getZonePrefixName1() {
        return "GMT-10";
    }

    @Override
    public String getZonePrefixName2() {
        return "GMT-10";
    }

    @Override
    public int diffHourWithEastEight() {
        // Minus ten hours less plus eight hours gives -18.
        return -18;
    }
}
