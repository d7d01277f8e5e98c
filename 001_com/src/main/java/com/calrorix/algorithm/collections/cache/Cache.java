/*
 * Key-to-value cache contract: lookup, store, removal by key and a capacity setter.
 */
package com.calrorix.algorithm.collections.cache;

public interface Cache<E1, E2> {
    E2 get(E1 k);
    void set(E1 k, E2 v);
    boolean remove(E1 k);
    void setCapacity(int capacity);
}
