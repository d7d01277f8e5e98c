/*
 * Declares an empty final class with no fields or methods.
 */
package com.vivo.assistant.recservice.island.scenes;

public final class SceneHolder {
}
