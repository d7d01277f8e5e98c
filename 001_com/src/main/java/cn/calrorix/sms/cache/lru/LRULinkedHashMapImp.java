package cn.calrorix.sms.cache.lru;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LinkedHashMap in access order whose size is capped by cacheSize through removeEldestEntry.
 */
class LRULinkedHashMapImp<E1, E2> extends LinkedHashMap<E1, E2> {

    // default size: 8
    private static int defaultCacheSize = 8;

    // maximum number of entries; negative means unbounded
    private int cacheSize;

    /**
     * Creates a new LRU map.
     * A negative size falls back to the default initial capacity.
     */
    public LRULinkedHashMapImp(int cacheSize) {

        // the initial capacity is set by cacheSize
        // accessOrder is default false, here we set true. so the accessed item will be the most recent
        // if we put less than 0, we will set as default
        super(cacheSize < 0 ? defaultCacheSize : cacheSize, 0.75f, true);
        this.cacheSize = cacheSize;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<E1, E2> eldest) {
        if(this.cacheSize<0){
            return false;
        }
        // LinkedHashMap calls this after inserting a new key and drops the least recently accessed
        // entry when this returns true. For example, with a limit of 8, the ninth distinct key
        // evicts the eldest entry.
        return size() >  this.cacheSize;
    }

    /**
     * update the cache corresponding to capacity
     * @param cacheSize new maximum number of entries
     */
    public void setCacheSize(int cacheSize){
        // No entries are evicted here. At most one entry is removed per later insertion, so a map
        // already above a lowered limit stays at its current size.
        this.cacheSize = cacheSize;
    }


}
