/*
 * Contract for card response handlers: executeResponse reacts to a view click, and moveIn and
 * moveOut react to a card moving in or out, with an int value.
 */
package com.vivo.assistant.controller.mirafen.inter;

import android.content.Context;

import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.vipc.carduidata.bean.ViewClick;

public interface IRemoteResponseInterface {
    void executeResponse(Context context, ViewClick viewClick) throws Exception;

    void moveIn(int i, NotificationCard notificationCard) throws Exception;

    void moveOut(int i, NotificationCard notificationCard) throws Exception;
}
