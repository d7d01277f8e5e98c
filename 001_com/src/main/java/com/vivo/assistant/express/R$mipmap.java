/*
 * Holds two mipmap image handles, resolved per screen density.
 */
package com.vivo.assistant.express;

public final class R$mipmap {

    public static final int ic_launcher = 2131951616;

    public static final int ic_launcher_round = 2131951617;

    private R$mipmap() {
    }
}
