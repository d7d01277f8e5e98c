/*
 * Holds the int IDs of two mipmap drawables, which are resolved through the Resources drawable
 * lookups.
 */
package com.vivo.assistant.corewidget;

public final class R$mipmap {
    public static final int ic_launcher = 2131951616;
    public static final int ic_launcher_round = 2131951617;

    private R$mipmap() {
    }
}
