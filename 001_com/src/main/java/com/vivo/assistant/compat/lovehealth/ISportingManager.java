/*
 * Declares one callback that starts an action for a given sport type.
 */
package com.vivo.assistant.compat.lovehealth;

import com.vivo.health.sport.compat.bean.SportType;

public interface ISportingManager {
    void beginAction(SportType sportType);
}
