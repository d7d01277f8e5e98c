// Stand-in for com.vivo.easytransfer.service.EasyTransferService: the phone maker's backup/transfer SDK (com.vivo.easytransfer, not served).
// The service the phone's transfer app binds to; here a plain bound service handing out itself.
package com.vivo.easytransfer.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class EasyTransferService extends Service {

    /** Gives the bound client this service. */
    public class LocalBinder extends Binder {
        public EasyTransferService getService() {
            return EasyTransferService.this;
        }
    }

    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
