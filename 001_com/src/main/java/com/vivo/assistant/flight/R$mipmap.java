/*
 * Holds the IDs of two launcher icon resources of the mipmap type.
 */
package com.vivo.assistant.flight;

public final class R$mipmap {
    public static final int ic_launcher = 0x7f130000;
    public static final int ic_launcher_round = 0x7f130001;

    private R$mipmap() {
    }
}
