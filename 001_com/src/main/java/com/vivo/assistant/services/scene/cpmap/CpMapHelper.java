/*
 * Declares an empty final class with no fields or methods.
 */
package com.vivo.assistant.services.scene.cpmap;

public final class CpMapHelper {
}
