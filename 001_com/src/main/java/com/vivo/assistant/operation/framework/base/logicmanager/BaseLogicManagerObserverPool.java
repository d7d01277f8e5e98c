package com.vivo.assistant.operation.framework.base.logicmanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Observers of a logic manager grouped by key. A key's list is created on its first add and
 * dropped when its last observer is removed.
 */
class BaseLogicManagerObserverPool {

    private final Map<String, List<BaseLogicManagerObserver>> mObservers = new HashMap<>();

    public void addObserver(String key, BaseLogicManagerObserver observer) {
        List<BaseLogicManagerObserver> list = mObservers.get(key);
        if (list == null) {
            list = new ArrayList<>();
            mObservers.put(key, list);
        }
        list.add(observer);
    }

    public List<BaseLogicManagerObserver> getObservers(String key) {
        return mObservers.get(key);
    }

    public void removeObserver(String key, BaseLogicManagerObserver observer) {
        List<BaseLogicManagerObserver> list = mObservers.get(key);
        if (list == null) {
            return;
        }
        list.remove(observer);
        if (list.isEmpty()) {
            mObservers.remove(key);
        }
    }

    public void removeObservers(String key) {
        mObservers.remove(key);
    }
}
