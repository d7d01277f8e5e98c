/*
 * Entry built through MutableEntry's constructor whose setValue always throws
 * UnsupportedOperationException, so the value given at construction stays fixed.
 */
package app.entry;

import keyvalue.ReadOnlyEntry;

public final class ImmutableEntry<K, V> extends MutableEntry<K, V> implements ReadOnlyEntry {
    public ImmutableEntry(K k, V v) {
        super(k, v);
    }

    @Override
    public V setValue(V v) {
        throw new UnsupportedOperationException("setValue() is not supported");
    }
}
