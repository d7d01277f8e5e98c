/*
 * Wraps a non-null Map.Entry and passes every accessor, setValue, equals, hashCode and toString to
 * it. As a result, a wrapper equals any object that its wrapped entry equals, and it hashes the
 * same way.
 */
package app.entry;

import java.util.Map;

import keyvalue.KeyValuePair2;

public abstract class EntryWrapper<K, V> implements Map.Entry<K, V>, KeyValuePair2<K, V> {
    public final Map.Entry<K, V> entry;

    public EntryWrapper(Map.Entry<K, V> entry) {
        if (entry != null) {
            this.entry = entry;
            return;
        }
        // Rejecting null here means later delegation never meets a null entry.
        throw new NullPointerException("Map Entry must not be null.");
    }

    public Map.Entry<K, V> getEntry() {
        return this.entry;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return this.entry.equals(obj);
    }

    public K getKey() {
        return this.entry.getKey();
    }

    public V getValue() {
        return this.entry.getValue();
    }

    public int hashCode() {
        return this.entry.hashCode();
    }

    public V setValue(V v) {
        return this.entry.setValue(v);
    }

    public String toString() {
        return this.entry.toString();
    }
}
