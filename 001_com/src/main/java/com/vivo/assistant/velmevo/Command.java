/*
 * Contract for one transfer step: execute returns a result code, and getModule names the step in
 * logs.
 */
package com.vivo.assistant.velmevo;

public interface Command {
    public static final int EXECUTE_DATA_FAIL = 0;
    public static final int EXECUTE_DATA_SUCCESS = 2;
    public static final int EXECUTE_NO_DATA = 1;

    int execute();

    String getModule();
}
