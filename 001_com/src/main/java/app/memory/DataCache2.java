/*
 * Keeps two in-process LRU caches keyed by a module string, one for byte arrays and one for
 * Bundles, with each value wrapped together with the elapsed-realtime moment it was stored.
 * Callers share the one object from getInstance. Each put stamps the entry, inserts it, then calls
 * clearExpiredData. That method sweeps both caches at most once per clearInterval and drops
 * entries older than that interval. Reads never start a sweep, so an aged entry stays readable
 * until a later put runs one.
 */
package app.memory;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.LruCache;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataCache2 {
    /**
     * Volatile so threads taking the unsynchronized fast path in getInstance see a fully
     * constructed object.
     */
    public static volatile DataCache2 instance;
    /**
     * Bounded by total payload bytes because sizeOf returns the array length: 5 * 1024 * 1024 =
     * 5,242,880, so five 1 MB arrays fill it exactly and a sixth evicts the least recently used
     * one.
     */
    public final LruCache<String, ByteEntry> coreCache = new LruCache<String, ByteEntry>(5 * 1024 * 1024) {
        @Override
        public void entryRemoved(boolean evicted, String key, ByteEntry oldValue, ByteEntry newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);
            // LruCache calls this for evictions, explicit removes and same-key replacements, so
            // every one of them is logged.
            LogUtils.w("VipcCache", "coreCache entryRemoved key=" + key);
        }

        @Override
        public int sizeOf(String key, ByteEntry value) {
            // Entries with no array count as zero bytes and never push the cache toward eviction.
            if (value == null) {
                return 0;
            }
            byte[] data = value.data;
            if (data == null) {
                return 0;
            }
            return data.length;
        }
    };

    public final LruCache<String, ComplexEntry> complexCoreCache = new LruCache<String, ComplexEntry>(40 * 1024 * 1024) {
        @Override
        public void entryRemoved(boolean evicted, String key, ComplexEntry oldValue, ComplexEntry newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);
            LogUtils.w("VipcCache", "complexCoreCache entryRemoved key=" + key);
        }

        @Override
        public int sizeOf(String key, ComplexEntry value) {
            // Every entry counts as 1 MB whatever the Bundle holds, so the 40 MB limit allows 40
            // entries and a 41st put evicts the least recently used one.
            return 1 * 1024 * 1024;
        }
    };
    public long lastClearTime = 0L;
    /**
     * 300,000 ms, used both as the minimum gap between sweeps and as the age past which an entry
     * is dropped.
     */
    public long clearInterval = 5 * 60 * 1000;

    public static DataCache2 getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (DataCache2.class) {
            if (instance != null) {
                return instance;
            }
            instance = new DataCache2();
        }
        return instance;
    }

    /**
     * Synchronized so concurrent puts cannot run overlapping sweeps or race on lastClearTime.
     */
    public final synchronized void clearExpiredData() {
        long currTime = SystemClock.elapsedRealtime();
        // Example: last sweep at 1,000,000 ms and a put at 1,200,000 ms gives 200,000 < 300,000,
        // so no sweep runs.
        if (currTime - lastClearTime < clearInterval) {
            return;
        }
        lastClearTime = SystemClock.elapsedRealtime();
        int removeCoreCacheItems = 0;
        int removeComplexCoreCacheItems = 0;
        //用snapshot获取数据，会遍历满5M
        Map<String, ByteEntry> coreCacheItems = coreCache.snapshot();
        if (coreCacheItems != null && coreCacheItems.size() > 0) {
            List<String> removeKeys = new ArrayList<>();
            for (Map.Entry<String, ByteEntry> entry : coreCacheItems.entrySet()) {
                ByteEntry value = entry.getValue();
                // Keys are collected from the snapshot copy and removed afterwards, so removals
                // never touch the map being iterated; the test is strict, so an entry exactly
                // 300,000 ms old survives this sweep.
                if (value != null && currTime - value.timestamp > clearInterval) {
                    removeKeys.add(entry.getKey());
                }
            }
            for (String removeKey : removeKeys) {
                coreCache.remove(removeKey);
                removeCoreCacheItems++;
            }
        }

        // Same age rule applied to the Bundle cache, using the currTime taken at the start.
        Map<String, ComplexEntry> complexCacheItems = complexCoreCache.snapshot();
        if (complexCacheItems != null && complexCacheItems.size() > 0) {
            List<String> removeComlexKeys = new ArrayList<>();
            for (Map.Entry<String, ComplexEntry> entry : complexCacheItems.entrySet()) {
                ComplexEntry value = entry.getValue();
                if (value != null && currTime - value.timestamp > clearInterval) {
                    removeComlexKeys.add(entry.getKey());
                }
            }
            for (String removeKey : removeComlexKeys) {
                complexCoreCache.remove(removeKey);
                removeComplexCoreCacheItems++;
            }
        }
        LogUtils.w("VipcCache",
                "clearExpiredData removeCoreCacheItems=" + removeCoreCacheItems + ", removeComplexCoreCacheItems=" + removeComplexCoreCacheItems);
    }

    /**
     * Returns null both for an unknown module and for a stored null Bundle; a hit also marks the
     * entry as recently used.
     */
    public Bundle getComplexData(String module) {
        ComplexEntry entry = complexCoreCache.get(module);
        if (entry == null) {
            return null;
        }
        return entry.bundle;
    }

    public byte[] getBytesData(String module) {
        ByteEntry entry = coreCache.get(module);
        if (entry == null) {
            return null;
        }
        return entry.data;
    }

    public void putComplexData(String module, Bundle data) {
        // The timestamp is taken before the put, so the sweep that follows sees an age near zero
        // and never removes the new entry.
        ComplexEntry entry = new ComplexEntry(SystemClock.elapsedRealtime(), data);
        complexCoreCache.put(module, entry);
        clearExpiredData();
    }

    public void putBytesData(String module, byte[] data) {
        ByteEntry entry = new ByteEntry(SystemClock.elapsedRealtime(), data);
        coreCache.put(module, entry);
        clearExpiredData();
    }

    /**
     * The timestamp comes from elapsedRealtime, so wall-clock changes do not affect expiry.
     */
    public static class ComplexEntry {
        public long timestamp;
        public Bundle bundle;

        public ComplexEntry(long timestamp, Bundle bundle) {
            this.timestamp = timestamp;
            this.bundle = bundle;
        }
    }

    public static class ByteEntry {
        public long timestamp;
        public byte[] data;

        public ByteEntry(long timestamp, byte[] data) {
            this.timestamp = timestamp;
            this.data = data;
        }
    }
}
