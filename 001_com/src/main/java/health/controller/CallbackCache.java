/*
 * Stores callback entries keyed by request id and counts repeated adds of the same key, handing
 * the entry back once the repeats exceed the limit.
 */
package health.controller;

import app.altatia.HdLog;
import com.vivo.healthservice.kit.bean.dbOperation.BaseOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * 本质是一个回调的hash缓存
 * T：回调的类型
 *
 *
 *
 * 当insert或delete返回结果后，保存到{@link CallbackCache#add(CacheEntry)}缓存中；
 *
 *
 */
final class CallbackCache<T> {
    private int maxRepeatCount = 5;
    private int maxEntries = 5000;
    private ArrayList<CacheEntry<T>> entries = new ArrayList<>();
    private HashMap<String, Integer> counts = new HashMap<>();

    /**
     * Adds under the lock on entries, which also guards counts. A new key is stored and null is
     * returned; when the list already holds more than 5000 entries the oldest is dropped first, so
     * the list stays at 5001. A known key bumps its count while the count is at most 5: the first
     * through sixth repeats return null, and the seventh removes the entry and returns it. Counts
     * are never cleared.
     */
    CacheEntry<T> add(CacheEntry<T> entry) {
        if (entry == null){
            return null;
        }
        synchronized (entries) {
            if (!entries.contains(entry)) {
                if (entries.size() > maxEntries) {
                    HdLog.logWarn("CacheList", "!!! health data cache size " + entries.size());
                    entries.remove(0);
                }
                HdLog.logD(CallbackCache.class.getSimpleName(), "add " + entry.hashCode());
                entries.add(entry);
                return null;
            } else {
                HdLog.logD(CallbackCache.class.getSimpleName(), "already had " + entry.hashCode());
                Integer cnt = counts.get(entry.key);
                int i = cnt != null ? cnt : 0;
                if (i <= maxRepeatCount) {
                    counts.put(entry.key, i + 1);
                    return null;
                }
                entries.remove(entry);
            }
        }
        return entry;
    }

    /**
     * 一条缓存实体，用key作为唯一标记；
     */
    static class CacheEntry<T>{

        final BaseOperation operation;
        final T payload;
        final String key;

        CacheEntry(BaseOperation operation, T payload, String key) {
            this.operation = operation;
            this.payload = payload;
            this.key = key;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CacheEntry<?> that = (CacheEntry<?>) o;
            // Equality and hash use only key, so operation and payload do not distinguish entries.
            return Objects.equals(key, that.key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key);
        }
    }

}
