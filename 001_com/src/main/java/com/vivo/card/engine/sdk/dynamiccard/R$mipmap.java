/*
 * Holds integer ids for the two launcher icon mipmap resources.
 */
package com.vivo.card.engine.sdk.dynamiccard;

public final class R$mipmap {
    public static final int ic_launcher = 2131951616;
    public static final int ic_launcher_round = 2131951617;

    private R$mipmap() {}
}
