package vipc;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.vivo.vipc.databus.request.Param;
import com.vivo.vipc.databus.request.Response;
import com.vivo.vipc.databus.request.ServerProxy;

import appcontext.AppContextHolder;

/**
 * Base of a data-bus (VIPC) server: a subclass names its schema and answers requests in process;
 * register makes it reachable through this app's provider, notifyData pushes data to its clients.
 */
public abstract class VipcServerBase {
    private static final String TAG = "VipcServerBase";
    /** Clients' change notifications for all servers arrive on this thread. */
    private static Handler sHandler;

    private ServerProxy proxy;

    /** The schema clients address this server by. */
    public abstract String getSchema();

    /** Answers one client request; must not return null. */
    public abstract Response process(Param param);

    /** Name of the storage requests and answers pass through; the configured default one. */
    public String getStorage() {
        return AppContextHolder.getDefaultStorage();
    }

    /** Package whose VIPC provider carries this server's URIs: this app's own. */
    public String getContentProviderPkgName() {
        return AppContextHolder.getContext().getPackageName();
    }

    /** Called with a negative code when data cannot be delivered; logs it. */
    public void onError(int code, String message) {
        Log.e(TAG, getSchema() + " error " + code + ": " + message);
    }

    private static synchronized Handler handler() {
        if (sHandler == null) {
            HandlerThread thread = new HandlerThread("vipc-server");
            thread.start();
            sHandler = new Handler(thread.getLooper());
        }
        return sHandler;
    }

    /** Starts listening for client requests; false when the provider is missing. */
    public synchronized boolean register() {
        if (proxy == null) {
            proxy = ServerProxy.create(this, handler());
        }
        return proxy.register(true);
    }

    /** Stops listening for client requests; register starts again with a new proxy. */
    public synchronized void unRegister() {
        if (proxy != null) {
            proxy.unregister();
            proxy = null;
        }
    }

    /** Tells the clients the server's data changed, so they ask again; onError when not registered. */
    public void notifyChange() {
        ServerProxy current;
        synchronized (this) {
            current = proxy;
        }
        if (current == null) {
            onError(-1, "notifyChange before register, schema=" + getSchema());
            return;
        }
        current.notifyServerChange();
    }

    /** Pushes data to the clients; reported through onError when the server is not registered. */
    public void notifyData(Response response) {
        ServerProxy current;
        synchronized (this) {
            current = proxy;
        }
        if (current == null) {
            onError(-1, "notifyData before register, schema=" + getSchema());
            return;
        }
        current.notifyData(response);
    }
}
