/*
 * Backs a delegated property with a stored value and lets subclasses veto or react to writes. Each
 * write first asks beforeChange, stores the value only if it returns true, then calls afterChange
 * with the old and new values; reads just return the stored value.
 */
package delegate

import kotlin.reflect.KProperty

public abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    private var value = initialValue

    public open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V): Unit {}

    public open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    public override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    public override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    /**
     * Returns the string representation of this property delegate.
     */
    override public fun toString(): String {
        return "ObservableProperty(value=" + value + ")"
    }
}
