/*
 * Implements the cache contract with empty bodies: get always returns null, remove always returns
 * false, and set and setCapacity do nothing.
 */
package com.calrorix.algorithm.collections.cache.fifo;

import com.calrorix.algorithm.collections.cache.Cache;

public class FIFOCache<E1, E2> implements Cache<E1, E2> {
    @Override
    public E2 get(E1 k) {
        return null;
    }

    @Override
    public void set(E1 k, E2 v) {

    }

    @Override
    public boolean remove(E1 k) {
        return false;
    }

    @Override
    public void setCapacity(int capacity) {

    }
}
