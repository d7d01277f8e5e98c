/*
 * Serializable record of one crash location (class, method, line, error text) with level, num and
 * a list of timestamps.
 */
package com.vivo.assistant.monitor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CrashDetailInfo implements Serializable{
    public String className;
    public String methodName;
    public int lineNumber;
    public String error;
    public int level;
    public int num;
    public List<Long> time = new ArrayList();
}
