/*
 * Launcher icon handles (type byte 0x13), loaded as drawables through the resource system.
 */
package com.vivo.assistant.appstore;

public final class R$mipmap {
    public static final int ic_launcher = 0x7f130000;
    public static final int ic_launcher_round = 0x7f130001;

    private R$mipmap() {
    }
}
