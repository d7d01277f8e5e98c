/*
 * Holds the integer id of the app_name string resource for lookups.
 */
package com.vivo.card.engine.sdk.dynamiccard;

public final class R$string {
    public static final int app_name = 2131230923;

    private R$string() {}
}
