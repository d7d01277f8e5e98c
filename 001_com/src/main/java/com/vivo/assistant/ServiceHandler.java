package com.vivo.assistant;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the alarms of VivoAssistantService on its worker thread. The message codes are the alarm
 * types of AlarmScheduler: 1 next collect, 2 upload retry, 3 next update, 4 update retry.
 */
class ServiceHandler extends Handler {
    static final int MSG_NEXT_COLLECT = 1;
    static final int MSG_UPLOAD_RETRY = 2;
    static final int MSG_NEXT_UPDATE = 3;
    static final int MSG_UPDATE_RETRY = 4;

    private final VivoAssistantService service;

    ServiceHandler(VivoAssistantService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        service.print("handleMessage " + msg.what);
        switch (msg.what) {
            case MSG_NEXT_COLLECT:
                // clears the collect flag once the period has passed, then uploads
                service.checkUploadInterval();
                service.checkCollect();
                break;
            case MSG_UPLOAD_RETRY:
                service.uploadData();
                break;
            case MSG_NEXT_UPDATE:
                service.checkControlInterval();
                service.checkControlCheck();
                break;
            case MSG_UPDATE_RETRY:
                if (service.isFinished()) {
                    VivoAssistantService.setFinish(false);
                    service.uploadControlData();
                }
                break;
            default:
                break;
        }
    }
}
