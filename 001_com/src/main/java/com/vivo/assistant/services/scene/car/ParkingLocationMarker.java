/*
 * Declares an empty final class, holding no fields, methods or constructors.
 */
package com.vivo.assistant.services.scene.car;

public final class ParkingLocationMarker {

}
