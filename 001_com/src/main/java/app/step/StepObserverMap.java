/*
 * Holds step observer delegates in a concurrent map keyed by observer name, filled from database
 * entities at construction and changed later through put and remove. Lookups and puts reject empty
 * names. Puts also reject a delegate whose own name differs from its key, so each key matches its
 * delegate's name. Iteration goes through a callback over a live view of the map.
 */
package app.step;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.lib.step.KeyValueConsumer;
import com.vivo.lib.step.db.entity.StepObserverEntity;

import app.util3.Logger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StepObserverMap {

    public final Map<String, StepObserverDelegate> observers = new ConcurrentHashMap<>();

    public StepObserverMap(List<StepObserverEntity> stepObserverEntities) {
        if (stepObserverEntities == null) {
            return;
        }
        // An entity with an empty name logs an error and ends the constructor, so it and every
        // later entity are left out while earlier ones stay in the map.
        for (StepObserverEntity stepObserverEntity : stepObserverEntities) {
            if (TextUtils.isEmpty(stepObserverEntity.getName())) {
                Logger.error("StepObserverMap", "StepObserverMap " + stepObserverEntity);
                return;
            }
            observers.put(stepObserverEntity.getName(), new StepObserverDelegate(stepObserverEntity));
        }
    }

    public void clear() {
        observers.clear();
    }

    public void forEachObserver(KeyValueConsumer<String, StepObserverDelegate> consumer) {
        if (consumer == null) {
            return;
        }
        // ConcurrentHashMap iteration is weakly consistent: puts or removes made during the loop
        // do not throw and may or may not be seen by the consumer.
        for (Map.Entry<String, StepObserverDelegate> entry : observers.entrySet()) {
            consumer.accept(entry.getKey(), entry.getValue());
        }
    }

    public StepObserverDelegate getObserver(String observerName) {
        // Null or empty names return null before the lookup, and ConcurrentHashMap.get would throw
        // on a null key.
        if (TextUtils.isEmpty(observerName)) {
            return null;
        }
        return observers.get(observerName);
    }

    // Returns true only when an existing entry with this name was replaced.
    public boolean putObserver(String observerName, @NonNull StepObserverDelegate observer) {
        if (TextUtils.isEmpty(observerName)) {
            Logger.error("StepObserverMap", "putObserverEntity1 error");
            return false;
        }
        // TextUtils.equals treats two nulls as equal, but the empty-name check above has already
        // ruled out a null key.
        if (!TextUtils.equals(observerName, observer.getName())) {
            Logger.error("StepObserverMap", "putObserverEntity2 error name " + observerName + ", " + observer.getName());
            return false;
        }
        return observers.put(observerName, observer) != null;
    }

    public StepObserverDelegate removeObserver(String name) {
        return observers.remove(name);
    }

    public int size() {
        return observers.size();
    }

}
