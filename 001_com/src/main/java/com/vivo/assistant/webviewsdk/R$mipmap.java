/*
 * Holds IDs of mipmap image resources, which code loads through the Resources drawable getters.
 */
package com.vivo.assistant.webviewsdk;

public final class R$mipmap {
    public static final int ic_launcher = 0x7f130000;
    public static final int ic_launcher_round = 0x7f130001;

    private R$mipmap() {
    }
}
