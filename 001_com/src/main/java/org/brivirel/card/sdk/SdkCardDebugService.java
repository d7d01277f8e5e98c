/*
 * Android service that hands its lifecycle and binding calls to a debug service taken from the
 * loaded card service. When there is no debug service, it uses the base Service behavior instead.
 * The debug host lives in a static field filled by setDebugHost and is read only in onCreate. So
 * the host must be set before the platform creates this service, or the debug service receives
 * whatever was there before, possibly null.
 */
package org.brivirel.card.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.brivirel.card.api.CardService;
import org.brivirel.card.api.debug.CardDebugHost;
import org.brivirel.card.api.debug.CardDebugService;
import org.brivirel.card.sdk.utils.CardServiceLoader;

public class SdkCardDebugService extends Service {
    /**
     * Null when the loaded card service offers no debug service; each callback below checks it
     * before delegating.
     */
    private CardDebugService debugService;
    private static CardDebugHost debugHost;

    @Override
    public IBinder onBind(Intent intent) {
        if (debugService == null) {
            return null;
        }
        return debugService.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CardService cardService = CardServiceLoader.load(getApplicationContext());
        this.debugService = cardService.getCardDebugService();
        if (debugService != null) {
            // The host is given before onCreate so the debug service already has it when it
            // starts.
            debugService.setCardDebugHost(debugHost);
            debugService.onCreate();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (debugService == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        return debugService.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (debugService != null) {
            debugService.onDestroy();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (debugService == null) {
            return super.onUnbind(intent);
        }
        return debugService.onUnbind(intent);
    }

    static void setDebugHost(CardDebugHost debugHost) {
        SdkCardDebugService.debugHost = debugHost;
    }
}
