/*
 * Offers a static call with an empty body, run before typeface spans are built.
 */
package com.vivo.assistant.recservice.suggestion.utils;

public final class FontSupportUtils {

    public static void ensureFontSupport() {
    }
}
