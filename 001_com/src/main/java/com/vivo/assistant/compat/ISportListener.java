package com.vivo.assistant.compat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.health.sport.compat.bean.SportState;

import app.sport.SportSample;

/**
 * Told how a sport in progress goes: its state, the GPS signal, each new sample and the time.
 */
public interface ISportListener {

    void onSportStateChange(@Nullable SportState oldState, @NonNull SportState newState);

    /**
     * The GPS signal level (0 none to 5 best).
     */
    void onGPSStatusChange(int gpsLevel);

    void onSportMove(@NonNull SportSample sportSample);

    /**
     * Sport time so far in millis and the current speed, when known.
     */
    void onSportTime(long sportTime, @Nullable Double speed);
}
