package keyvalue;

/**
 * A key and the value it holds, read-only.
 */
public interface KeyValuePair2<K, V> {
    K getKey();

    V getValue();
}
