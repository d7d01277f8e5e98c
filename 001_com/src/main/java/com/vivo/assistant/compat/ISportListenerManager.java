package com.vivo.assistant.compat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.health.sport.compat.bean.SportState;

import app.sport.SportSample;

/**
 * Keeps the sport listeners and passes each sport event to all of them.
 */
public interface ISportListenerManager {

    /**
     * Told when listening starts (first listener), for each new listener, and when it ends (no
     * listener left), so the sport data is tracked only while someone listens.
     */
    interface IOnRegisterCallback {
        void onFirstListenerRegister();

        void onListenerRegister(ISportListener listener);

        void onAllListenerUnregister();
    }

    void addListener(ISportListener listener);

    void removeListener(ISportListener listener);

    int sizeOfListeners();

    void setRegisterCallback(IOnRegisterCallback callback);

    void notifyGPSStatusChange(int gpsLevel);

    void notifySportListenerOnSportMove(@NonNull SportSample sportSample);

    void notifySportListenerOnSportStateChange(@NonNull SportState oldState, @NonNull SportState newState);

    void notifySportListenerOnSportTime(long sportTime, @Nullable Double speed);
}
