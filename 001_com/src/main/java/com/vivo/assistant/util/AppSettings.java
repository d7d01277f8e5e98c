package com.vivo.assistant.util;

/**
 * Switches in memory that services read often: the total scene switch and the WLAN and ticket
 * booking scenes. Each is on until its settings page turns it off.
 */
public class AppSettings {
    public static volatile boolean totalSwitch = true;
    public static volatile boolean wlanSelect = true;
    public static volatile boolean mBookTicketSelect = true;
}
