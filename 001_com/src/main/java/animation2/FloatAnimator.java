/*
 * Animation contract: attach a value listener, then start and stop.
 */
package animation2;

public interface FloatAnimator<T> {

    void setListener(ValueListener<T> listener);

    void start();

    void stop();

}
