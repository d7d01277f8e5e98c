/*
 * Holds observers per event type without keeping them alive. addObserver wraps each observer in a
 * WeakObserver and stores it in an ObserverPool created on first use, and getObservers returns
 * those not yet garbage collected. Every method is synchronized on the manager, which is the only
 * guard around the unsynchronized pool.
 */
package observer;

import java.util.ArrayList;
import java.util.List;

import app.util3.Logger;

public class ObserverManager {
    public ObserverPool observerPool;

    public synchronized void addObserver(String type, Object observer) {
        if (observerPool == null) {
            observerPool = new ObserverPool();
        }

        Logger.debug("Http-BaseLogicManagerImpl", "addObserver,key = " + type + ",observer = " + observer);

        WeakObserver weakObserver = new WeakObserver(observer);
        observerPool.addObserver(type, weakObserver);
    }

    public synchronized List<Object> getObservers(String type) {
        // A fresh list is built on each call, empty rather than null when nothing is registered,
        // so callers can iterate or change it freely.
        List<Object> observerObjectList = new ArrayList<Object>();

        if (observerPool == null) {
            Logger.debug("Http-BaseLogicManagerImpl", "mObserverPool is null,return key = " + type + ", observerObjectList =  " + observerObjectList);
            return observerObjectList;
        }

        List<WeakObserver> weakObserverList = observerPool.getObservers(type);

        if (weakObserverList != null) {
            for (WeakObserver observer : weakObserverList) {
                Object object = observer.get();
                // Collected observers are skipped here but stay in the pool until removeObservers
                // clears their type.
                if (object != null) {
                    observerObjectList.add(object);
                }
            }
        }
        Logger.debug("Http-BaseLogicManagerImpl", "getObservers key = " + type + ", observerObjectList = " + observerObjectList);
        return observerObjectList;
    }

    public synchronized void removeObservers(String type) {
        if (observerPool == null) {
            return;
        }
        observerPool.removeObservers(type);
    }
}
