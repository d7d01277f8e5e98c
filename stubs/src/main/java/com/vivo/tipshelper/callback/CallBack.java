// Stand-in for the phone maker's tips SDK (com.vivo.tipshelper, not served): the answer of an asynchronous tips call.
package com.vivo.tipshelper.callback;

public interface CallBack<T> {

    void callback(T result);
}
