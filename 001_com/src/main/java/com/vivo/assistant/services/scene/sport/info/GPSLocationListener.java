/*
 * Declares an empty public class in the sport info package.
 */
package com.vivo.assistant.services.scene.sport.info;

public class GPSLocationListener {
}
