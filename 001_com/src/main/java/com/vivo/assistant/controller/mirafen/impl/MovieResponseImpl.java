/*
 * Logs each click and each move of the movie card in or out, and takes no other action.
 */
package com.vivo.assistant.controller.mirafen.impl;

import android.content.Context;

import com.vivo.assistant.controller.mirafen.inter.IRemoteResponseInterface;
import com.vivo.assistant.controller.notification.NotificationCard;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.carduidata.bean.ViewClick;

public class MovieResponseImpl implements IRemoteResponseInterface {
    private static final String TAG = "MovieResponseImpl";

    @Override
    public void executeResponse(Context context, ViewClick viewClick) throws Exception {
        // The click must not be null, because its toString is called without a check.
        LogUtils.info(TAG, "executeResponse viewClick:" + viewClick.toString());
    }

    @Override
    public void moveIn(int from, NotificationCard notificationCard) throws Exception {
        LogUtils.info(TAG, "moveIn");
    }

    @Override
    public void moveOut(int from, NotificationCard notificationCard) throws Exception {
        LogUtils.info(TAG, "moveOut");
    }
}
