/*
 * One-argument functional interface that maps an input of type T to a result of type R.
 */
package util.function;

@FunctionalInterface
public interface Function2<T, R> {

    R apply(T input);
}
