/*
 * Holds launcher icon resource IDs of type 0x13, e.g. 0x7F130000.
 */
package com.vivo.ui;

public final class R$mipmap {
    public static final int ic_launcher = 2131951616;
    public static final int ic_launcher_round = 2131951617;

    private R$mipmap() {
    }
}
