package com.vivo.common.time;

import com.vivo.assistant.component.utils.TimeManager;

/**
 * Told when the offset between the standard (server) time and the device clock changes.
 */
public interface TimeChangeListener extends TimeManager.TimeListener {
    @Override
    void onTimeChange();
}
