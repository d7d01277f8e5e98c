/*
 * Turns a view click into a shortcut launch through CardActions, keyed by the click's key; moving
 * the card in or out does nothing.
 */
package com.vivo.assistant.controller.mirafen.impl;

import android.content.Context;

import com.vivo.assistant.controller.mirafen.inter.IRemoteResponseInterface;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.utils.CardActions;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.carduidata.bean.ViewClick;

public class ShortCutImpl implements IRemoteResponseInterface {
    private static final String TAG = "ShortCutImpl";

    @Override
    public void executeResponse(Context context, ViewClick viewClick) throws Exception {
        // A null click returns before logging, so toString is only called on a real object.
        if (viewClick == null) {
            return;
        }
        LogUtils.d(TAG, "executeResponse viewClick:" + viewClick.toString());
        CardActions.performShortcut(context, viewClick.getKey(), true);
    }

    @Override
    public void moveIn(int i, NotificationCard notificationCard) throws Exception {
    }

    @Override
    public void moveOut(int i, NotificationCard notificationCard) throws Exception {
    }
}
