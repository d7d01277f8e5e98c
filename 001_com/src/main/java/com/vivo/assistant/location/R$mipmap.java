/*
 * Launcher icon resource IDs in the mipmap type, type byte 0x13.
 */
package com.vivo.assistant.location;

public final class R$mipmap {
    public static final int ic_launcher = 0x7f130000;
    public static final int ic_launcher_round = 0x7f130001;

    private R$mipmap() {
    }
}
