/*
 * Implements the Cache interface as a least-recently-used cache by passing every call to an
 * access-ordered LinkedHashMap subclass, which drops its eldest entry once its size exceeds the
 * capacity.
 */
package cn.calrorix.sms.cache.lru;

import cn.calrorix.sms.cache.Cache;

public class LRUCache<E1, E2> implements Cache<E1, E2> {
    // required capacity
    private int capacity;

    // not used
    private LRUCache lruCache;

    //do the real work here
    private LRULinkedHashMapImp lruImp;

    public LRUCache() {
        this.capacity = 8;
        lruCache = null;
        lruImp = null;
        // create a internal object
        lruImp = new LRULinkedHashMapImp(capacity);
    }

    public LRUCache(int capacity) {
        lruCache = null;
        lruImp = null;
        this.capacity = capacity;
        lruImp = new LRULinkedHashMapImp(capacity);
    }

    @Override
    public E2 get(E1 e1) {
        // A missing key and a key mapped to null both give null; the map's get also marks the
        // entry as most recently used.
        if (lruImp.containsKey(e1)) {
            return (E2) lruImp.get(e1);
        }
        return null;
    }

    @Override
    public boolean remove(E1 e1) {
        lruImp.remove(e1);
        // Returns true whether or not the key was present.
        return true;
    }

    @Override
    public void set(E1 e1, E2 e2) {
        lruImp.put(e1, e2);
    }

    @Override
    public void setCapacity(int i) {

        // negative capacity is ignored
        if(i<0)
            return;

        this.capacity = i;
        // Shrinking evicts nothing now; each later put of a new key adds one entry and drops one,
        // so 8 entries under a limit of 2 stay at 8.
        lruImp.setCacheSize(i);

    }
}
