/*
 * Abstract named accessor that reads and writes a float on objects of type T.
 */
package animation;

public abstract class FloatProperty<T> {

    public final String name;

    public FloatProperty(String name) {
        this.name = name;
    }


    public abstract float getValue(T object);


    public abstract void setValue(T object, float value);
}
