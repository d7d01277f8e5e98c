/*
 * Click handler for the manual-sign confirmation dialog. It keeps the controller, phone number and
 * card it was built with, and on click it hands the work to a ManualSignRunnable posted to the
 * controller's data-handling handler, so the click callback itself does no sign work.
 */
package com.vivo.assistant.express.model;

import android.content.DialogInterface;

import com.vivo.assistant.vbs.beans.scene.express.ExpressCardInfo;

import log.AppLog;

public class ManualSignClickListener implements DialogInterface.OnClickListener {
    public final ExpressCardInfo cardInfo;
    public final ExpressController controller;
    public final String phoneNumber;

    public ManualSignClickListener(ExpressController controller, String phoneNumber, ExpressCardInfo cardInfo) {
        this.controller = controller;
        this.phoneNumber = phoneNumber;
        this.cardInfo = cardInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppLog.debug("ExpressController", "handleManualSign dialog click PositiveButton");
        // The button index in which is not checked, so any button this listener is attached to
        // triggers the sign.
        ExpressController.getDataHandleHandler(this.controller).post(new ManualSignRunnable(this));
    }
}
