/*
 * Implements the Cache interface with no stored state, so get always returns null, remove returns
 * false, and set and setCapacity do nothing.
 */
package cn.calrorix.sms.cache.lfu;

import cn.calrorix.sms.cache.Cache;

public class LFUCache<E1, E2> implements Cache<E1, E2>{
    // @TODO: implement LFU cache
    @Override
    public E2 get(E1 e1) {
        return null;
    }

    @Override
    public boolean remove(E1 e1) {
        return false;
    }

    @Override
    public void set(E1 e1, E2 e2) {

    }

    @Override
    public void setCapacity(int i) {

    }
}
