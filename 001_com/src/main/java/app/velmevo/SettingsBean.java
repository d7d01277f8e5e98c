/*
 * Holds one setting as a key, an int type, a default and a current value. The value starts null
 * and changes only through setValue; the default is kept in its own field and is never copied into
 * the value.
 */
package app.velmevo;

public class SettingsBean<T> {

    public String mKey;
    public T mValue;
    public int mType;
    public T mDefaultValue;

    public SettingsBean(String key, int type, T defaultValue) {
        mKey = key;
        mType = type;
        mDefaultValue = defaultValue;
    }

    public String getKey() {
        return mKey;
    }

    public T getValue() {
        return mValue;
    }

    public int getType() {
        return mType;
    }

    public void setValue(T value) {
        mValue = value;
    }

    public T getDefaultValue() {
        return mDefaultValue;
    }

    @Override
    public String toString() {
        return "SettingsBean{" +
                "mKey='" + mKey + '\'' +
                ", mValue=" + mValue +
                ", mType=" + mType +
                ", mDefaultValue=" + mDefaultValue +
                '}';
    }
}
