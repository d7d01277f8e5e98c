/*
 * Entry point that gates card updates on the assistant's configuration before handing them to the
 * shared CardUIDataProxy. On every call it looks up the context interface. It drops the update
 * when that interface is missing, unauthorized or closed, and otherwise dispatches with provider
 * filtering.
 */
package com.vivo.assistant.datachannel.carduidata;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;

import app.log3.JoviLog;

@Keep
public class CardUIDataDispatcherImp implements ICardUIDataDispatcher {
    private static final String TAG = "CardUIDataDispatcherImp";
    private final CardUIDataProxy mProxy;

    public CardUIDataDispatcherImp(Context context) {
        JoviLog.debug(TAG, "init ");
        // The proxy is a process-wide singleton, so every dispatcher instance shares one provider
        // list.
        this.mProxy = CardUIDataProxy.getInstance(context);
    }

    @Override
    public void dispatcher(@NonNull CardUIData data) {
        ICardUiDataContextInterface icudci = ContextInterfaceManager.getInstance().getContextInterface(ICardUiDataContextInterface.class);
        if (icudci == null) {
            JoviLog.debug(TAG, "dispatcher:internalService==null");
            return;
        }
        JoviConfig joviConfig = icudci.getJoviConfig();
        if (!joviConfig.isAuthorized()) {
            JoviLog.debug(TAG, "dispatcher:UNAUTHORIZED");
            return;
        }
        if (!joviConfig.isJoviOpen()) {
            JoviLog.debug(TAG, "dispatcher:CLOSED");
            return;
        }
        JoviLog.debug(TAG, "dispatcher data=" + data);
        // Passing true makes the proxy choose providers by the card's receiverTarget instead of
        // sending to all of them.
        mProxy.dispatch(data, true);
    }
}
