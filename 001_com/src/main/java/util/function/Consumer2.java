/*
 * Functional interface whose accept method takes one input and returns nothing.
 */
package util.function;

@FunctionalInterface
public interface Consumer2<T> {
    void accept(T input);
}
