/*
 * An empty final class: it declares no members and provides no behaviour.
 */
package com.vivo.assistant.train.suggestion;

public final class SuggestionUtils {
}
