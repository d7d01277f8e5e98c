/*
 * Callback that returns a T for a point, taking longitude before latitude.
 */
package com.vivo.assistant.services.scene.scenicspot;

public interface IScenicSpotLocationCallBack<T> {
    T findScenicSpotAt(double longitude, double latitude);
}
