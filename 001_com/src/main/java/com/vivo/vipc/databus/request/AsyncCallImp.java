/*
 * Starts a data-bus call once a subscriber arrives. It builds a ClientCallProxy and stops with
 * error code -1 and listener result 1 when the server's provider is absent and the server package
 * is not among the targets. Otherwise it registers the observer and then either only listens or
 * dispatches the request.
 */
package com.vivo.vipc.databus.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.brivirel.card.sdk.utils.LogUtils;

import api.AppInfoStore;
import call.AsyncCall;

/**
 * 异步请求实现
 */
public class AsyncCallImp implements AsyncCall {
    @NonNull
    public Request request;
    /**
     * Null until onSubscribe runs, so calling cancel before subscribing does nothing.
     */
    public ClientCallProxy callProxy;

    public AsyncCallImp(Request request) {
        this.request = request;
    }

    @Override
    public void cancel() {
        if (callProxy != null) {
            callProxy.unregisterObserver();
        }
    }

    @Override
    public void onSubscribe(@Nullable AppInfoStore appInfoStore) {
        LogUtils.d("AsyncCallImp", "client onSubscribe subscriber=" + appInfoStore + ", mRequest=" + request);
        callProxy = new ClientCallProxy(appInfoStore, request);
        if (!callProxy.isProviderExist() && !callProxy.isTargetApp()) {
            callProxy.notifyError(-1, "client can't not find target VipcProvider for " + callProxy.authority);
            callProxy.notifyListener(1);
            return;
        }
        // Registering first means the server's notification on the client Uri can already be
        // observed when dispatch sends the request.
        callProxy.registerObserver();
        if (request.getAction() == Request.Action.LISTEN_ONLY) {
            LogUtils.d("AsyncCallImp", "client onSubscribe start listening!!!");
            callProxy.notifyListener(2);
        } else {
            callProxy.dispatch();
        }
    }
}
