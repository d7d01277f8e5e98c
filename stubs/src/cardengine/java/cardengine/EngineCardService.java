// Stand-in for the hybrid-card engine, an app of the phone (com.vivo.hybrid, or com.vivo.card.hybrid
// for the new engine) whose CardService the card SDK (org.brivirel.card.sdk.utils.CardServiceLoader)
// finds through the engine's class loader, declared under META-INF/services as the engine declares
// it. The engine renders and installs cards and is not rebuilt: here a card's creation fails with
// the SDK's "not supported" code, an install answers "install failed", binding always succeeds, and
// the engine's debug service answers a bind with a binder of its own.
package cardengine;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.brivirel.card.api.CardService;
import org.brivirel.card.api.Inset;
import org.brivirel.card.api.InstallListener;
import org.brivirel.card.api.VirtualCardListener;
import org.brivirel.card.api.debug.CardDebugController;
import org.brivirel.card.api.debug.CardDebugHost;
import org.brivirel.card.api.debug.CardDebugService;
import org.brivirel.card.sdk.utils.CardConfig;

public class EngineCardService implements CardService {

    private final DebugService debugService = new DebugService();

    @Override
    public void init(Context context, String appId) {
    }

    @Override
    public void createCard(String appId, String cardId, String path, VirtualCardListener virtualCardListener) {
        virtualCardListener.onFailed(CardConfig.ErrorCode.NOT_SUPPORT_ERROR);
    }

    @Override
    public Inset createInset(Activity activity, String path) {
        return null;
    }

    @Override
    public Inset createInset(Activity activity) {
        return null;
    }

    @Override
    public void install(String appId, int versionCode, String cardId, InstallListener listener) {
        listener.onInstallResult(appId, CardConfig.ErrorCode.INSTALL_FAILED_ERROR);
    }

    @Override
    public CardDebugService getCardDebugService() {
        return debugService;
    }

    @Override
    public boolean bindService() {
        return true;
    }

    @Override
    public boolean unbindService() {
        return true;
    }

    @Override
    public boolean destroy() {
        return true;
    }

    @Override
    public void setTheme(String theme) {
    }

    @Override
    public void setHostAppId(String appId) {
    }

    @Override
    public void setHostVersion(int version) {
    }

    @Override
    public CardDebugController getCardDebugController() {
        return null;
    }

    @Override
    public void setKeyguardListener(Object lockScreenManager) {
    }

    @Override
    public void notifyKeyguardResult(int result) {
    }

    /** The engine's debug service: no debugging tool talks to it here, a bind gets its binder. */
    public static class DebugService implements CardDebugService {

        private final Binder binder = new Binder(CardDebugService.class.getName());

        @Override
        public void setCardDebugHost(CardDebugHost host) {
        }

        @Override
        public void onCreate() {
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            return Service.START_NOT_STICKY;
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public IBinder onBind(Intent intent) {
            return binder;
        }

        @Override
        public boolean onUnbind(Intent intent) {
            return false;
        }
    }
}
