/*
 * Empty generic interface with two type parameters and no methods.
 */
package util.function;

public interface PairMarker<T1, T2> {
}
