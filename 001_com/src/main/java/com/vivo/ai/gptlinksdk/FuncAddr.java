package com.vivo.ai.gptlinksdk;

import org.json.JSONObject;

/**
 * Tells which function a skill command addresses: a local function when its operation id names
 * one registered in GPTLinkManager, else the command itself (skillExecute by default), which the
 * agent's link service runs.
 */
public final class FuncAddr {
    public static final String KEY_CMD = "cmd";
    public static final String KEY_OPERATION_ID = "operationId";
    public static final String SKILL_EXECUTE = "skillExecute";

    private FuncAddr() {
    }

    public static String getFunctionId(JSONObject cmd) {
        String operationId = cmd.optString(KEY_OPERATION_ID, "");
        if (GPTLinkManager.isLocalFunction(operationId)) {
            return operationId;
        }
        String command = cmd.optString(KEY_CMD, "");
        return command.isEmpty() ? SKILL_EXECUTE : command;
    }
}
