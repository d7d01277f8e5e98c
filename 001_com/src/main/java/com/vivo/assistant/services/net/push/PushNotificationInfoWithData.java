/*
 * Extends the push notification model with one public payload field whose type the caller chooses.
 */
package com.vivo.assistant.services.net.push;

import com.vivo.assistant.datachannel.push.model.PushNotificationInfo;

public class PushNotificationInfoWithData<T> extends PushNotificationInfo {
    public T data;

    public PushNotificationInfoWithData() {
    }
}
