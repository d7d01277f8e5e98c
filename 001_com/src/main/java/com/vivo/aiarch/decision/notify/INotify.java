/*
 * IInterface contract that receives a message type together with a map of message data.
 */
package com.vivo.aiarch.decision.notify;

import android.os.IInterface;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public interface INotify extends IInterface {

    void onNotify(String messageType, Map<String, Object> messageData);

}
