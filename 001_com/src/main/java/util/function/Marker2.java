/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package util.function;

public interface Marker2 {
}
