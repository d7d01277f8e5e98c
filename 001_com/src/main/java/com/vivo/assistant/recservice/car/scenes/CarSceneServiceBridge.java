/*
 * Maps a service id to the entry class that can fill it; only commute ids 100026 to 100029 and
 * 100034 to 100037 are supported, and every other id yields null.
 */
package com.vivo.assistant.recservice.car.scenes;

import com.vivo.assistant.recservice.car.CarRecvServiceData;

public class CarSceneServiceBridge {

    public static CarRecvServiceData buildServiceBean(String businessId, String requestId, String serviceId, String packageName, String uniqueId, long userId, String title, int displayMode, String mStableParams, String mNonStableParams) {
        // Both groups build the same class; the constructor and fill tell them apart by id.
        // Switching on a null String throws NullPointerException.
        switch (serviceId) {
            case "100026":
            case "100027":
            case "100028":
            case "100029":
                return new CarRecvHomeCompScene(businessId, requestId, serviceId, packageName, uniqueId, userId, title, displayMode, mStableParams, mNonStableParams);
            case "100034":
            case "100035":
            case "100036":
            case "100037":
                return new CarRecvHomeCompScene(businessId, requestId, serviceId, packageName, uniqueId, userId, title, displayMode, mStableParams, mNonStableParams);
        }

        return null;
    }
}
