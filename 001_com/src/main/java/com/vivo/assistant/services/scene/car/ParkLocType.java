/*
 * Tags that say how a parking spot was found: by hand, by GPS or by network.
 */
package com.vivo.assistant.services.scene.car;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ParkLocType {
    public static final String ParkLocByHand = "hand";
    public static final String ParkLocByGps = "gps";
    public static final String ParkLocByNet = "net";
}
