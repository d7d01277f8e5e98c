package com.vivo.assistant.ui.mirafen;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.ui.mirafen.MiraFenDataService.MiraFenHandler;

/**
 * The data service's connection to the mirafen board's data service: keeps the board's messenger
 * and sends it the cards once connected (again after a rebind that followed a failed send).
 */
class MiraFenConnection implements ServiceConnection {
    private final MiraFenDataService service;

    MiraFenConnection(MiraFenDataService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        CommonLogger.i("AIMiraFenService", "onServiceConnected " + name + ", rebind: " + service.mRebindPending);
        service.mBound = true;
        service.mClientMessenger = new Messenger(binder);
        if (service.mRebindPending) {
            service.mRebindPending = false;
            MiraFenDataService.mCount++;
        }
        if (service.mHandler != null && !service.mSupportClassLoader) {
            service.mHandler.sendEmptyMessage(MiraFenHandler.MSG_SEND_CARDS);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        CommonLogger.i("AIMiraFenService", "onServiceDisconnected " + name);
        service.mBound = false;
        service.mClientMessenger = null;
        service.mTaskEnabled = false;
        if (service.mHandler != null) {
            service.mHandler.removeCallbacks(service.mCheckTask);
        }
    }
}
