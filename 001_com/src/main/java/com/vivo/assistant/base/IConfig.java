/*
 * Declares one on/off flag that implementers read with isEnable and change with setEnable.
 */
package com.vivo.assistant.base;

public interface IConfig {
    boolean isEnable();

    void setEnable(boolean enable);
}
