/*
 * Holds the single integer id naming an array resource for resource lookups.
 */
package com.vivo.card.engine.sdk.dynamiccard;

public final class R$array {

    public static final int stack_horizontal_bar_condition = 2131296341;

    private R$array() {}
}
