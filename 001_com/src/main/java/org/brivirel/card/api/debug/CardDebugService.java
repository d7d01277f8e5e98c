package org.brivirel.card.api.debug;

import android.content.Intent;
import android.os.IBinder;

/**
 * The engine's debug service, driven by SdkCardDebugService's lifecycle.
 */
public interface CardDebugService {
    /** 设置调试Host */
    void setCardDebugHost(CardDebugHost host);

    void onCreate();

    int onStartCommand(Intent intent, int flags, int startId);

    void onDestroy();

    IBinder onBind(Intent intent);

    boolean onUnbind(Intent intent);
}
