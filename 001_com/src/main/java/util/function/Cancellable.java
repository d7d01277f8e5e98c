/*
 * Functional interface whose single cancel method takes and returns nothing.
 */
package util.function;

@FunctionalInterface
public interface Cancellable {
    void cancel();
}
