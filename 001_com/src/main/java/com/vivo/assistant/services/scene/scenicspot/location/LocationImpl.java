/*
 * Contract for a location source: getLocation keys positions of one fix by coordinate type,
 * isNeedBulideCard decides whether a card is built there, and getId reports the matched id.
 */
package com.vivo.assistant.services.scene.scenicspot.location;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vivo.assistant.services.scene.scenicspot.cardControl.RemoveCardListener;

import java.util.HashMap;

public interface LocationImpl {

    HashMap<Integer, LocationPosition> getLocation(double latitude, double longitude);

    boolean isNeedBulideCard(@NonNull LocationPosition position, @Nullable RemoveCardListener removeCardListener);

    int getId();
}
