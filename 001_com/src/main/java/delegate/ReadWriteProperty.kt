/*
 * Declares the getter and setter pair a property delegate must provide for its owner.
 */
package delegate

import kotlin.reflect.KProperty

public interface ReadWriteProperty<in T, V> {
    public fun getValue(thisRef: T, property: KProperty<*>): V

    public fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
