/*
 * Declares an empty final class with no fields or methods.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

public final class ScenesConstants {
}
