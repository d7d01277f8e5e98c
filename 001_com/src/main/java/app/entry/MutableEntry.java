package app.entry;

import java.util.Map;
import java.util.Objects;

/**
 * A key/value pair that is also a Map.Entry, with the Map.Entry rules for equals and hashCode.
 */
public class MutableEntry<K, V> extends AbstractEntry<K, V> implements Map.Entry<K, V> {
    public MutableEntry(K k, V v) {
        super(k, v);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry<?, ?> other = (Map.Entry<?, ?>) obj;
        return Objects.equals(getKey(), other.getKey()) && Objects.equals(getValue(), other.getValue());
    }

    @Override
    public int hashCode() {
        return (getKey() == null ? 0 : getKey().hashCode()) ^ (getValue() == null ? 0 : getValue().hashCode());
    }
}
