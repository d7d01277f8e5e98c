/*
 * Holds int ids for the ic_launcher and ic_launcher_round mipmap drawables.
 */
package com.vivo.assistant.train;

public final class R$mipmap {

    public static final int ic_launcher = 2131951616;
    public static final int ic_launcher_round = 2131951617;

    private R$mipmap() {
    }
}
