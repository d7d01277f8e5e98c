package observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores weak observer lists by event type. Adding to an unknown type creates its list, and the
 * same observer may be added more than once. getObservers hands out the live list, or null for an
 * unknown type.
 */
public class ObserverPool {
    /**
     * key 为事件标识，value 为该事件的观察者列表
     */
    public Map<String, List<WeakObserver>> observers = new HashMap<String, List<WeakObserver>>();

    public void addObserver(String type, WeakObserver observer) {

        List<WeakObserver> observerPerEvent = getObservers(type);
        if (observerPerEvent == null) {
            observerPerEvent = new ArrayList<WeakObserver>();
            observers.put(type, observerPerEvent);
        }
        observerPerEvent.add(observer);
    }

    public List<WeakObserver> getObservers(String type) {
        return observers.get(type);
    }

    /**
     * Drops the whole list for the type at once.
     */
    public void removeObservers(String type) {
        observers.remove(type);
    }
}
