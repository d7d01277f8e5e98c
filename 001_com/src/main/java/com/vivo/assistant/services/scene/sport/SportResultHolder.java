/*
 * Declares an empty final class in the sport package, holding no fields or methods.
 */
package com.vivo.assistant.services.scene.sport;

public final class SportResultHolder {
}
