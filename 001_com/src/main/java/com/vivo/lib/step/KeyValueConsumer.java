package com.vivo.lib.step;

/**
 * Takes one key and its value, as when walking the entries of a map.
 */
public interface KeyValueConsumer<K, V> {
    void accept(K key, V value);
}
