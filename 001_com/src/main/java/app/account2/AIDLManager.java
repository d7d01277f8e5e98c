/*
 * Binds to the account service named in buildIntent and passes its callbacks on to registered
 * EventReporter listeners. bindService or tryBindService builds an intent carrying a signature and
 * this app's package name, then binds with BIND_AUTO_CREATE. On connection, ServiceConnector
 * stores the AccountService proxy and posts a task to the main thread that sends the intent to the
 * service and registers RemoteCallback. RemoteCallback relays each remote result to every
 * listener, and a disconnect clears bound and flushes the listeners. The stored intent, the bound
 * flag and the service proxy are shared by these paths, so isConnected reflects both a successful
 * bind call and a received proxy.
 */
package app.account2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import aidl.AccountCallback;
import aidl.AccountService;
import app.util3.Logger;
import device.id.EventReporter;
import util.AppContext;
import app.recommend.MainThreadExecutor;

public class AIDLManager {
    public String tag = "AIDLManager";
    public Intent intent;
    public boolean bound;
    public ServiceConnector connection;
    public RemoteCallback callback;
    /**
     * Set in the constructor to a copy-on-write list, so binder-thread callbacks can iterate while
     * addListener appends; addListener keeps null and duplicate entries out.
     */
    public List<EventReporter> listeners;
    /**
     * Set in onServiceConnected and not cleared on disconnect; isConnected also checks bound,
     * which the disconnect path sets to false.
     */
    public AccountService service;

    public static AIDLManager instance;

    public class ServiceConnector implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Logger.debug(tag, "onServiceConnected start");

            try {
                // If the conversion throws, service keeps its earlier value and the posted steps
                // below still run; both skip the remote call when service is null.
                service = AccountService.Stub.asInterface(iBinder);

            } catch (Exception e) {
                Logger.exception(tag, "", e);
            }

            /* Run the various methods on the main thread */
            MainThreadExecutor.getHandler().post(new Runnable() {
                public void run() {
                    // Sends the intent stored by doBind, so one of the bind methods must have run
                    // before a connection arrives.
                    updateIntent(intent);
                    registerCallback();
                }
            });

            Logger.debug(tag, "onServiceConnected end");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Logger.debug(tag, "onServiceDisconnected start !!!");
            bound = false;

            // The list is never null because the constructor creates it; null entries are skipped
            // even though addListener rejects them.
            for (EventReporter listener : listeners) {
                if (listener != null)
                    listener.flush();
            }

            Logger.debug(tag, "onServiceDisconnected end !!!");
        }
    }

    /**
     * Each method maps one remote event onto a different EventReporter call: info results go to
     * upload, verify results to logEvent, and account changes to logError, in list order.
     */
    public class RemoteCallback extends AccountCallback.Stub {
        @Override
        public void onAccountInfoResult(String s, String s2, String s3, boolean b) {
            Logger.debug(tag, "onAccountInfoResult from remote start");
            for (EventReporter listener : listeners) {
                listener.upload(s, s2, s3, b);
            }
            Logger.debug(tag, "onAccountInfoResult from remote end");
        }

        @Override
        public void onAccountVerifyResult(int i, String s, String s2) {
            Logger.debug(tag, "onAccountVerifyResult from remote start");
            for (EventReporter listener : listeners) {
                listener.logEvent(i, s, s2);
            }
            Logger.debug(tag, "onAccountVerifyResult from remote end");
        }

        @Override
        public void onAccountsChange(int i, String s, String s2) {
            Logger.debug(tag, "onAccountsChange from remote start");
            for (EventReporter listener : listeners) {
                listener.logError(i, s, s2);
            }
            Logger.debug(tag, "onAccountsChange from remote end");

        }
    }

    /**
     * Returns the one shared instance, creating it on first call; an object built through the
     * public constructor gets its own separate binding state and listeners.
     */
    public synchronized static AIDLManager getInstance() {
        if (instance == null)
            synchronized (AIDLManager.class) {
                if (instance == null)
                    instance = new AIDLManager();
            }
        return instance;
    }

    public AIDLManager() {
        Logger.debug(tag, "AIDLManager Constructor");

        this.listeners = new CopyOnWriteArrayList<>();
        this.connection = new ServiceConnector();
        this.callback = new RemoteCallback();
    }

    public void addListener(EventReporter loadCallbackInterface) {
        Logger.debug(tag, "addListener");
        List<EventReporter> list = this.listeners;
        // Duplicates are detected with contains, so they are judged by the listener's equals.
        if (list != null && loadCallbackInterface != null && !list.contains(loadCallbackInterface)) {
            this.listeners.add(loadCallbackInterface);
        }
    }

    public void bindService() {
        Logger.debug(tag, "bindService for normal");
        intent = buildIntent();
        doBind(intent);
    }

    /**
     * Keeps the intent so the connection handler sends the same one; bound holds bindService's
     * result, which means the system accepted the bind, not that onServiceConnected has already
     * run.
     */
    public final boolean doBind(Intent intent) {
        Logger.debug(tag, "bindService start");
        this.intent = intent;
        bound = AppContext.get().bindService(this.intent, this.connection, Context.BIND_AUTO_CREATE);
        Logger.debug(tag, "bindService end mIsBind : " + bound);
        return bound;
    }

    /**
     * The signKey extra is AccountBase.buildSignature's result, which is "-1" when the account
     * name fails validation or signing fails.
     */
    public final Intent buildIntent() {
        Intent intent = new Intent("com.evmerel.account.aidlService");
        intent.setPackage("com.evmerel.account");
        intent.putExtra("signKey", AccountBase.getInstance().buildSignature());
        intent.putExtra("PackageName", AppContext.get().getPackageName());
        return intent;
    }

    /**
     * False after a disconnect even though service still holds the old proxy, because bound was
     * cleared.
     */
    public boolean isConnected() {
        boolean bool = bound && service != null;
        Logger.debug(tag, "isConnected : " + bool);
        return bool;
    }

    /**
     * Returns true whenever no exception is thrown, including when service is null and nothing was
     * registered.
     */
    public final boolean registerCallback() {
        boolean z = false;
        try {
            Logger.info(tag, "registerCallback start");
            if (service != null) {
                service.registerCallback(AppContext.get().getPackageName(), AccountBase.getInstance().buildSignature(), callback);
            }
            Logger.info(tag, "registerCallback end");
            z = true;
        } catch (Exception e) {
            Logger.exception(tag, "", e);
        }
        return z;
    }

    /**
     * Binds only while isConnected is false, rebuilding the intent so the signature reflects the
     * current account.
     */
    public void tryBindService() {
        Logger.debug(tag, "tryBindService for normal");
        if (!isConnected()) {
            this.intent = buildIntent();
            doBind(this.intent);
        }
    }

    /**
     * A null intent is ignored and the stored one is kept; remote errors are logged and swallowed.
     */
    public final void updateIntent(Intent intent) {
        Logger.debug(tag, "updateIntent");
        if (intent != null) {
            try {
                Logger.debug(tag, "updateIntent start");
                this.intent = intent;
                if (this.service != null) {
                    this.service.updateIntent(this.intent);
                }
                Logger.debug(tag, "updateIntent end");
            } catch (Exception e) {
                Logger.exception(tag, "", e);
            }
        }
    }

}
