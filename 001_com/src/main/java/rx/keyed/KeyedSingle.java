/*
 * Observable base class that carries a fixed key, which may be null, next to the values it emits.
 */
package rx.keyed;

import io.reactivex.rxjava3.annotations.Nullable;

import io.reactivex.rxjava3.core.Observable;

public abstract class KeyedSingle<K, T> extends Observable<T> {
    public final K key;

    public KeyedSingle(@Nullable K key) {
        this.key = key;
    }
}
