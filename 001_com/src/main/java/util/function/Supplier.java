/*
 * Functional interface that returns a value of type T and takes no arguments.
 */
package util.function;

@FunctionalInterface
public interface Supplier<T> {
    T get();
}
