/*
 * Abstract ValueSource carrying a final key fixed at construction, which may be null.
 */
package app.keyed;

import io.reactivex.rxjava3.annotations.Nullable;

import source.ValueSource;

public abstract class KeyedValue<K, T> extends ValueSource<T> {
    public final K key;

    public KeyedValue(@Nullable K k) {
        this.key = k;
    }
}
