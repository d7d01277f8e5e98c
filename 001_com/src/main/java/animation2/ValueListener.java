/*
 * Receives animated values; onComplete is optional and does nothing by default.
 */
package animation2;

public interface ValueListener<T> {
    void onUpdate(T value);

    default void onComplete() {

    }
}
