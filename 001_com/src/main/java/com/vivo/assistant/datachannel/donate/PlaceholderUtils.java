/*
 * Holds one static method that does nothing when called.
 */
package com.vivo.assistant.datachannel.donate;

public final class PlaceholderUtils {
    public static void placeholder(){}
}
