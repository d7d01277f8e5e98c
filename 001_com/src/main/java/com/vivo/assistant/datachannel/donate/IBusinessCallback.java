/*
 * Receives one business result as a status code, a JSON string and a message in a single call.
 */
package com.vivo.assistant.datachannel.donate;

public interface IBusinessCallback {
    void businessCallback(int status, String jsonString, String msg);
}
