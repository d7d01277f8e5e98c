/*
 * Declares one request call that takes a Context, a BaseDTO, an ITransferCallback stub and a
 * history-fetch flag.
 */
package com.vivo.assistant.baseapp.api;

import android.content.Context;

import com.vivo.assistant.baseapp.entity.BaseDTO;
import com.vivo.assistant.vcorentsdk.transfer.ITransferCallback;

public interface ICoreSender {
    void doRequest(Context context, BaseDTO data, ITransferCallback.Stub callback, boolean isFetchHistory);
}
