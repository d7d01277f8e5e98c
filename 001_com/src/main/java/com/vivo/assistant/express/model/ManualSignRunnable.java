/*
 * Deferred body for ManualSignClickListener that calls ExpressController.runMockSignDataPush with
 * that listener's controller, phone number and card express type.
 */
package com.vivo.assistant.express.model;

public class ManualSignRunnable implements Runnable {
    public final ManualSignClickListener listener;

    public ManualSignRunnable(ManualSignClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ExpressController.runMockSignDataPush(this.listener.controller, this.listener.phoneNumber, this.listener.cardInfo.expType);
    }
}
