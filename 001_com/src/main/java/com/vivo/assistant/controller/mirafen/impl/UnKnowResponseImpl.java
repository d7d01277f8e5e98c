/*
 * Fallback response handler whose three methods only log that the action is unsupported; they read
 * no arguments, so null clicks or cards cause no error here.
 */
package com.vivo.assistant.controller.mirafen.impl;

import android.content.Context;

import com.vivo.assistant.controller.mirafen.inter.IRemoteResponseInterface;
import com.vivo.assistant.controller.notification.NotificationCard;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.carduidata.bean.ViewClick;

public class UnKnowResponseImpl implements IRemoteResponseInterface {
    private static final String TAG = "UnKnowResponseImpl";

    /**
     * Nothing is opened or broadcast, so a click routed here has no visible effect.
     */
    @Override
    public void executeResponse(Context context, ViewClick viewClick) throws Exception {
        LogUtils.d(TAG, "executeResponse unsupport");
    }

    @Override
    public void moveIn(int i, NotificationCard notificationCard) throws Exception {
        LogUtils.d(TAG, "moveIn unsupport");
    }

    @Override
    public void moveOut(int i, NotificationCard notificationCard) throws Exception {
        LogUtils.d(TAG, "moveOut unsupport");
    }
}
