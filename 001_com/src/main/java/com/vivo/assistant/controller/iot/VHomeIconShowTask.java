package com.vivo.assistant.controller.iot;

import android.content.Context;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.iot.IoTSceneService;

/**
 * Run on the heavy worker thread when the smart home app tells that its icon shows again: the IoT
 * card is built anew, so it appears once the app can be opened from it.
 */
public class VHomeIconShowTask implements Runnable {
    private final IoTGeoFenceReceiver mReceiver;
    private final Context mContext;

    public VHomeIconShowTask(IoTGeoFenceReceiver receiver, Context context) {
        this.mReceiver = receiver;
        this.mContext = context;
    }

    @Override
    public void run() {
        IoTSceneService service = IoTSceneService.getInstance();
        CommonLogger.d("IoTGeoFenceReceiver", "[VHomeIconShowTask] installed: " + service.isPkgInstalled());
        if (service.isPkgInstalled()) {
            service.generateIoTCard();
        }
    }
}
