/*
 * Functional interface that tests one value of type T and returns a boolean.
 */
package util.function;

@FunctionalInterface
public interface Predicate2<T> {
    boolean test(T t);
}
