/*
 * Keeps one shared tracker, tracker config, network-traffic and module-config instance in static
 * fields. init builds all four, and the getters return them unchanged. Every getter returns null
 * until init has run.
 */
package app.tracker;

import android.content.Context;

import com.vivo.vcode.interf.ITracker;
import com.vivo.vcode.interf.ITrackerConfig;
import com.vivo.vcode.interf.config.IModuleConfig;
import com.vivo.vcode.interf.net.INetworkTraffic;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.TrackerImpl;
import com.vivo.vcodeimpl.config.ModuleConfigManager;

import app.network.NetworkTrafficFactory;

public class TrackerRegistry {

    /**
     * Built by RuleUtil.genTag from the fixed string "DexLoadUtil".
     */
    public static final String tag = RuleUtil.genTag("DexLoadUtil");

    public static ITrackerConfig trackerConfig;
    public static IModuleConfig moduleConfig;
    public static INetworkTraffic networkTraffic;
    public static ITracker tracker;

    /**
     * init method.
     */
    static public void init(Context context) {
        // Each call to init replaces all four instances, so objects fetched earlier are no longer
        // the ones held here.
        tracker = new TrackerImpl();
        trackerConfig = new TrackerConfigImpl(context);
        // The network-traffic object comes from NetworkTrafficFactory rather than direct
        // construction.
        networkTraffic = NetworkTrafficFactory.create();
        moduleConfig = new ModuleConfigManager();
    }

    /**
     * get tracker config.
     */
    static public ITrackerConfig getTrackerConfig() {
        return trackerConfig;
    }

    /**
     * get tracker.
     */
    static public ITracker getTracker() {
        return tracker;
    }

    static public INetworkTraffic getNetworkTraffic() {
        // moduleConfig has no getter and is reachable only through its public field.
        return networkTraffic;
    }
}
