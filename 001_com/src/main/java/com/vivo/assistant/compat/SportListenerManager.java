/*
 * Keeps the registered ISportListener list, broadcasts each GPS, movement, state and time update
 * to it, and reports list changes to one IOnRegisterCallback. Adding a listener signals the
 * callback once the list size reaches one and then asks it to replay data; a removal that leaves
 * the list empty signals that all are gone.
 */
package com.vivo.assistant.compat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.health.sport.compat.bean.SportState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.sport.SportSample;

/**
 * SportListenerManager 负责listener的管理
 * 内置监听器的回调分发
 */
public class SportListenerManager implements ISportListenerManager {
    /**
     * Iteration in the notify methods locks this list itself, which is the mutex
     * Collections.synchronizedList uses, so add and remove wait until a broadcast finishes.
     */
    public final List<ISportListener> listeners = Collections.synchronizedList(new ArrayList<>());

    public IOnRegisterCallback registerCallback;

    public final void onListenerAdded(ISportListener listener) {
        IOnRegisterCallback registerCallback = this.registerCallback;
        if (registerCallback == null) {
            return;
        }

        // Checked after the add, so the first listener sees size 1; adding the same listener twice
        // keeps it listed twice, and the second add skips this branch but still triggers the
        // replay.
        if (sizeOfListeners() == 1) {
            registerCallback.onFirstListenerRegister();
        }
        registerCallback.onListenerRegister(listener);
    }


    public final void onListenerRemoved(ISportListener listener) {
        IOnRegisterCallback registerCallback = this.registerCallback;
        if (registerCallback == null) {
            return;
        }
        int size = sizeOfListeners();
        // Fires whenever the list is empty afterwards, including a removal of a listener that was
        // not present from an already empty list.
        if (size <= 0) {
            registerCallback.onAllListenerUnregister();
        }
    }

    public void addListener(ISportListener listener) {
        listeners.add(listener);
        onListenerAdded(listener);
    }

    public void removeListener(ISportListener listener) {
        listeners.remove(listener);
        onListenerRemoved(listener);
    }

    @Override
    public void notifyGPSStatusChange(int gpsLevel) {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onGPSStatusChange(gpsLevel);
            }
        }
    }

    @Override
    public void notifySportListenerOnSportMove(@NonNull SportSample sportSample) {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onSportMove(sportSample);
            }
        }
    }

    @Override
    public void notifySportListenerOnSportStateChange(@NonNull SportState oldState, @NonNull SportState newState) {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onSportStateChange(oldState, newState);
            }
        }
    }

    @Override
    public void notifySportListenerOnSportTime(long sportTime, @Nullable Double speed) {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onSportTime(sportTime, speed);
            }
        }
    }

    @Override
    public void setRegisterCallback(IOnRegisterCallback callback) {
        this.registerCallback = callback;
    }

    @Override
    public int sizeOfListeners() {
        return listeners.size();
    }

}
