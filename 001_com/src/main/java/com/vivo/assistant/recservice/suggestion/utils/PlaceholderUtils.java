/*
 * Declares a final class with no members.
 */
package com.vivo.assistant.recservice.suggestion.utils;

public final class PlaceholderUtils {
}
