/*
 * Holds two mipmap icon identifiers: ic_launcher and its round variant.
 */
package com.vivo.assistant.dbmanager;

public final class R$mipmap {

    private R$mipmap() {
    }

    public static final int ic_launcher = 2131951616;
    public static final int ic_launcher_round = 2131951617;
}
