/*
 * Integer codes for the two island service types, copy and suggest.
 */
package com.vivo.assistant.recservice.island.utils;

public interface IslandServiceType {
    public static final int TYPE_COPY = 1;
    public static final int TYPE_SUGGEST = 2;
}
