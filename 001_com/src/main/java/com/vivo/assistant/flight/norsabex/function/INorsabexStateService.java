package com.vivo.assistant.flight.norsabex.function;

import com.vivo.assistant.flight.norsabex.manager.INorsabexService;

/**
 * Description: norsabex service state control api <br>
 */
public interface INorsabexStateService extends INorsabexService {
    /**
     * Reasons passed to disable: a local command or a server command.
     */
    int DISABLE_LOCAL_CMD = 1;
    int DISABLE_SERVER_CMD = 2;

    void disable(int disableReason);

    void enable();
}
