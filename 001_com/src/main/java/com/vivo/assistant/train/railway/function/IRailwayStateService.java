/*
 * Declares enabling and disabling a railway service; disable takes a command, DISABLE_CLIENT_CMD
 * or DISABLE_SERVER_CMD.
 */
package com.vivo.assistant.train.railway.function;

import com.vivo.assistant.train.railway.manager.IRailwayService;

public interface IRailwayStateService extends IRailwayService {
    int DISABLE_CLIENT_CMD = 1;
    int DISABLE_SERVER_CMD = 2;
    void enable();
    void disable(int cmd);
}
