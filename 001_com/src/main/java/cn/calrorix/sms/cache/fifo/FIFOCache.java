/*
 * Implements the Cache interface without storing anything: get always returns null, remove always
 * returns false, and set and setCapacity have no effect.
 */
package cn.calrorix.sms.cache.fifo;

import cn.calrorix.sms.cache.Cache;

public class FIFOCache<E1, E2> implements Cache<E1, E2> {
    // @TODO: implement FIFO cache

    @Override
    public E2 get(E1 e1) {
        return null;
    }

    @Override
    public boolean remove(E1 e1) {
        return false;
    }

    @Override
    public void set(E1 e1, E2 value) {

    }

    @Override
    public void setCapacity(int i) {

    }
}
