package observer;

import java.lang.ref.WeakReference;

/**
 * Wraps an observer in a weak reference so that holding it does not keep the observer alive; get()
 * returns null once it has been collected.
 */
public class WeakObserver {
    public WeakReference<Object> reference = null;

    public WeakObserver(Object object) {

        reference = new WeakReference<Object>(object);
    }

    public Object get() {

        return reference != null ? reference.get() : null;
    }
}
