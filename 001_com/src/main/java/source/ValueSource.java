package source;

/**
 * Base of the values a caller reads by type; KeyedValue adds the key the value is found under.
 */
public abstract class ValueSource<T> {
}
