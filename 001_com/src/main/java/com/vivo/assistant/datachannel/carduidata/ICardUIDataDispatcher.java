/*
 * Service contract taking one CardUIData to deliver, implemented by CardUIDataDispatcherImp.
 */
package com.vivo.assistant.datachannel.carduidata;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.ISDKService;

public interface ICardUIDataDispatcher extends ISDKService {
    void dispatcher(@NonNull CardUIData cardUIData);
}
