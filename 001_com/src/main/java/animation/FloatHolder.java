/*
 * Mutable box for one float, read and written directly or through its getter and setter.
 */
package animation;

public final class FloatHolder {

    public float value = 0f;

    public FloatHolder(float initialValue) {
        setValue(initialValue);
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
