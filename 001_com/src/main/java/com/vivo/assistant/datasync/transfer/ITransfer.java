/*
 * Declares the operations of a transfer component; every method except isEnabled returns nothing
 * and takes an ICallBack, so any result must come back through that callback.
 */
package com.vivo.assistant.datasync.transfer;

import app.push.data.BusDataWrapper;

import com.vivo.assistant.datasync.network.ICallBack;

import java.util.List;

public interface ITransfer {
    void bindDev(ICallBack iCallBack);

    void syncServer(String data, ICallBack iCallBack);

    void transfer(List<BusDataWrapper> list, ICallBack iCallBack);

    void unBindDev(boolean force, ICallBack iCallBack);

    void updateSyncDevice(ICallBack iCallBack);

    boolean isEnabled();
}
