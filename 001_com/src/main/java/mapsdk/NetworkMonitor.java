/*
 * Keeps a connected flag that starts true, is read again from the active network on register, and
 * is then kept current by a default-network callback until unregister. While registered,
 * isConnected reads the active network again; otherwise it returns the last known value. A second
 * register without an unregister is ignored, and after unregister the monitor can be registered
 * again.
 */
package mapsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.torviria.core.utils.VLogUtils;

/**
 * Follows whether a network that reaches the internet is up, from register until unregister;
 * the map's search list retries its search once it is.
 */
public class NetworkMonitor {
    private static final String TAG = "NetworkMonitor";
    private ConnectivityManager connectivityManager;
    /**
     * The flag is volatile because the callback may write it on another thread than the one that
     * reads it.
     */
    private volatile boolean connected = true;

    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            connected = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }

        @Override
        public void onLost(Network network) {
            // After a loss the active network is read again instead of assuming false, since
            // another network may already be the default.
            connected = readConnected();
        }
    };

    public void register(Context context) {
        if (context == null || connectivityManager != null) {
            return;
        }
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return;
        }
        // The flag is read before the callback is registered, so it holds real state from the
        // start.
        connected = readConnected();
        try {
            connectivityManager.registerDefaultNetworkCallback(callback);
        } catch (RuntimeException e) {
            VLogUtils.e(TAG, "register failed", e);
        }
    }

    public void unregister() {
        if (connectivityManager == null) {
            return;
        }
        try {
            connectivityManager.unregisterNetworkCallback(callback);
        } catch (RuntimeException e) {
            VLogUtils.e(TAG, "unregister failed", e);
        }
        // The manager is cleared even when unregistering fails, so the next register starts over.
        connectivityManager = null;
    }

    /** Whether the network is up; true before register, when nothing is known yet. */
    public boolean isConnected() {
        return connectivityManager == null ? connected : (connected = readConnected());
    }

    private boolean readConnected() {
        ConnectivityManager manager = connectivityManager;
        if (manager == null) {
            return connected;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
