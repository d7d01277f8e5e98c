// Stand-in for the phone maker's HTTP-DNS SDK (com.vivo.httpdns, not served): resolves host names. There is no HTTP-DNS server here:
// names are resolved with the platform resolver (the fallback servers given are not used), results
// are cached for a minute, and each lookup is reported to the collector as a monitor event.
package com.vivo.httpdns;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HttpDnsService {

    private static final long CACHE_MILLIS = 60_000L;

    private static volatile Context appContext;
    private static volatile ConfigOptions options = new ConfigOptions.Builder().build();
    private static volatile BaseCollector collector;
    private static final Map<String, DnsResult> CACHE = new ConcurrentHashMap<>();
    private static final Map<String, Long> CACHE_TIME = new ConcurrentHashMap<>();

    private HttpDnsService() {
    }

    public static void init(Context context) {
        init(context, new ConfigOptions.Builder().build());
    }

    public static void init(Context context, ConfigOptions configOptions) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (configOptions != null) {
            options = configOptions;
        }
        BaseCollector current = collector;
        if (current != null) {
            current.init(appContext);
        }
    }

    public static void updateConfigOptions(ConfigOptions configOptions) {
        if (configOptions != null) {
            options = configOptions;
        }
    }

    public static ConfigOptions getConfigOptions() {
        return options;
    }

    public static void setCollector(BaseCollector baseCollector) {
        collector = baseCollector;
        if (baseCollector != null && appContext != null) {
            baseCollector.init(appContext);
        }
    }

    /** The addresses of the host, or an empty array when it cannot be resolved. */
    public static String[] getIpsByHostSync(String host) {
        return resolve(host).getIps();
    }

    public static DnsResult getResultRetrySync(String host, String[] dnsServerIps) {
        return resolve(host);
    }

    private static DnsResult resolve(String host) {
        if (host == null || host.isEmpty()) {
            return new DnsResult(host, null, 0);
        }
        Long time = CACHE_TIME.get(host);
        DnsResult cached = CACHE.get(host);
        if (cached != null && time != null && System.currentTimeMillis() - time < CACHE_MILLIS) {
            return cached;
        }
        long start = System.currentTimeMillis();
        String[] ips;
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            ips = new String[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                ips[i] = addresses[i].getHostAddress();
            }
        } catch (UnknownHostException | SecurityException e) {
            ips = new String[0];
        }
        DnsResult result = new DnsResult(host, ips, System.currentTimeMillis() - start);
        if (ips.length > 0) {
            CACHE.put(host, result);
            CACHE_TIME.put(host, System.currentTimeMillis());
        }
        BaseCollector current = collector;
        if (current != null) {
            current.onEvent("host=" + host + ";count=" + ips.length + ";cost=" + result.getCostMillis());
        }
        return result;
    }
}
