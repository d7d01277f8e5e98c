/*
 * Holds int keys for two mipmap image resources, which are resolved through Resources lookups.
 */
package com.vivo.assistant.net;

public final class R$mipmap {
    public static final int ic_launcher = 0x7f130000;
    public static final int ic_launcher_round = 0x7f130001;

    private R$mipmap() {
    }
}
