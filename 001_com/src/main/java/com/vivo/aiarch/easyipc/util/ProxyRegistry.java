/*
 * Keeps a list of proxies, each with its factory timestamp, under a key built from the process
 * name and the service class name, so a caller can ask whether a proxy made at a given time is
 * still current. The outer map is concurrent. Each list is a plain ArrayList guarded by locking on
 * the list itself, which put, contains and size all do, while remove drops a whole list at once.
 */
package com.vivo.aiarch.easyipc.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Proxies handed out by EasyIpc.getService, by process and service class, with the time their
 * factory was made. A disconnect drops the entries of that connection.
 */
public class ProxyRegistry {
    private static final ProxyRegistry INSTANCE = new ProxyRegistry();

    private final Map<String, List<Entry>> proxies = new ConcurrentHashMap<>();

    public static ProxyRegistry getInstance() {
        return INSTANCE;
    }

    private ProxyRegistry() {
    }

    /**
     * The two parts are joined with '#', e.g. process "app:remote" and class a.B give
     * "app:remote#a.B".
     */
    private static String key(String processName, Class<?> serviceClz) {
        return processName + "#" + serviceClz.getName();
    }

    public void put(String processName, Class<?> serviceClz, Object proxy, long timestamp) {
        // computeIfAbsent makes at most one list per key even when two threads put at once, and
        // one key can gather several entries.
        List<Entry> list = proxies.computeIfAbsent(key(processName, serviceClz), k -> new ArrayList<>());
        synchronized (list) {
            list.add(new Entry(proxy, timestamp));
        }
    }

    /**
     * @return whether a proxy made at the given time is still registered for the connection
     */
    public boolean contains(String processName, Class<?> serviceClz, long timestamp) {
        List<Entry> list = proxies.get(key(processName, serviceClz));
        if (list == null) {
            return false;
        }
        synchronized (list) {
            for (Entry entry : list) {
                // Entries are matched by timestamp alone, not by proxy, so the first equal
                // timestamp answers true.
                if (entry.timestamp == timestamp) {
                    return true;
                }
            }
        }
        return false;
    }

    public int size(String processName, Class<?> serviceClz) {
        List<Entry> list = proxies.get(key(processName, serviceClz));
        if (list == null) {
            return 0;
        }
        synchronized (list) {
            return list.size();
        }
    }

    public void remove(String processName, Class<?> serviceClz) {
        proxies.remove(key(processName, serviceClz));
    }

    private static final class Entry {
        final Object proxy;
        final long timestamp;

        Entry(Object proxy, long timestamp) {
            this.proxy = proxy;
            this.timestamp = timestamp;
        }
    }
}
