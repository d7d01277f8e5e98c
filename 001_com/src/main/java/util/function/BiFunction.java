/*
 * Two-argument function producing a result from left and right inputs.
 */
package util.function;

@FunctionalInterface
public interface BiFunction<T1, T2, R> {
    R apply(T1 left, T2 right);
}
