/*
 * Base key-value pair with a mutable value; setValue returns the previous value, and toString
 * renders the entry as key=value, for example "a=1".
 */
package app.entry;

import keyvalue.KeyValuePair2;

public abstract class AbstractEntry<K, V> implements KeyValuePair2<K, V> {
    public K key;
    public V value;

    public AbstractEntry(K k, V v) {
        this.key = k;
        this.value = v;
    }

    @Override
    public K getKey() {
        return this.key;
    }

    @Override
    public V getValue() {
        return this.value;
    }

    public V setValue(V v) {
        V previous = this.value;
        this.value = v;
        return previous;
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
