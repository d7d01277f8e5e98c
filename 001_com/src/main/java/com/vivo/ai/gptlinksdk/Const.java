package com.vivo.ai.gptlinksdk;

/**
 * Constants of the skill link: the agent that hosts the link service and the waits, in ms.
 */
public final class Const {
    public static final String AGENT_PACKAGE = "com.vivo.ai.gptagent";
    public static final String ACTION_LINK_SERVICE = IGptLinkService.DESCRIPTOR;

    /** How long a local global search may take before it answers with what it has. */
    public static final int GLOBAL_SEARCH_WAIT_TIME_OUT = 3000;
    /** How long a call waits for the link service to be bound. */
    public static final int BIND_WAIT_TIME_OUT = 2000;
    /** How long a blocking call waits for the final result. */
    public static final int BLOCKING_CALL_TIME_OUT = 30000;

    public static final String KEY_RET_CODE = "retCode";
    public static final String KEY_LOG = "log";
    public static final int RET_FAIL = 1;

    private Const() {
    }
}
