/*
 * A single-method callback through which a data channel hands back a string result.
 */
package com.vivo.assistant.datachannel.communication;

public interface IDataChannelCallback {
    void callbackData(String str);
}
