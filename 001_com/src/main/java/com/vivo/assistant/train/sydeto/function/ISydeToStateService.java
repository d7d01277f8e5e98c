package com.vivo.assistant.train.sydeto.function;

import com.vivo.assistant.train.sydeto.init.ISydeToService;

/**
 * Told when the railway function is switched on, or off with the state that caused it.
 */
public interface ISydeToStateService extends ISydeToService {
    void enable();

    void disable(int state);
}
