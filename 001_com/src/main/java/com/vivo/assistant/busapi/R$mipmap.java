/*
 * Holds two named int constants, inlined into callers at compile time, in a non-instantiable final
 * class.
 */
package com.vivo.assistant.busapi;

public final class R$mipmap {

    public static final int
            ic_launcher = 2131951616,
            ic_launcher_round = 2131951617;

    private R$mipmap() {
    }
}
