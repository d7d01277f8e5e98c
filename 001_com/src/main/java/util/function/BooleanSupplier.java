/*
 * Supplies a primitive boolean, taking no arguments and avoiding boxing.
 */
package util.function;

@FunctionalInterface
public interface BooleanSupplier {
    boolean getAsBoolean();
}
