/*
 * Field names of the commute JSON that CarRecvHomeCompScene builds from the route results of the
 * map service.
 */
package com.vivo.assistant.recservice.car.scenes;

public interface CarCommuteKeys {

    String KEY_DESTNAME = "destName";
    String KEY_COSTTIME = "costTime";
    String KEY_TOLNG = "toLng";
    String KEY_TOLAT = "toLat";
    String KEY_TRAFFICTYPE = "traffictype";
    String KEY_UPDATETIME = "updateTime";
}
