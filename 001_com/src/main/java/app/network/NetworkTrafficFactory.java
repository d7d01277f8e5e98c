package app.network;

import com.vivo.vcode.interf.net.INetworkTraffic;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Creates the traffic counter of the tracker: bytes sent per package, traffic type and network
 * (wifi or mobile).
 */
public class NetworkTrafficFactory implements INetworkTraffic {
    public static final String TAG = RuleUtil.genTag("NetworkTrafficFactory");

    private static volatile NetworkTrafficFactory instance;

    private final ConcurrentHashMap<String, AtomicLong> counters = new ConcurrentHashMap<>();

    /**
     * Listens for the quality report schedule: once at start, then on every new day.
     */
    public interface QualityListener {
        void start();

        void onNewDay(String date);

        void cancel();
    }

    public static INetworkTraffic create() {
        return getInstance();
    }

    public static NetworkTrafficFactory getInstance() {
        if (instance == null) {
            synchronized (NetworkTrafficFactory.class) {
                if (instance == null) {
                    instance = new NetworkTrafficFactory();
                }
            }
        }
        return instance;
    }

    @Override
    public void recordTraffic(String packageName, long bytes, int type, boolean wifi) {
        if (packageName == null || bytes <= 0) {
            return;
        }
        String key = packageName + "|" + type + "|" + (wifi ? "wifi" : "mobile");
        long total = counters.computeIfAbsent(key, k -> new AtomicLong()).addAndGet(bytes);
        LogUtil.d(TAG, "recordTraffic " + key + " +" + bytes + " = " + total);
    }
}
