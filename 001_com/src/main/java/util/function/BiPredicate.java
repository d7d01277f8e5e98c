/*
 * Two-argument boolean test whose arguments are both annotated as non-null.
 */
package util.function;

import io.reactivex.rxjava3.annotations.NonNull;

@FunctionalInterface
public interface BiPredicate<T1, T2> {
    boolean test(@NonNull T1 left, @NonNull T2 right);
}
