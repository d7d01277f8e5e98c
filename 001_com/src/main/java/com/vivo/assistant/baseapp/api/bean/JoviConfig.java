/*
 * Holds the two flags isAuthorized and isJoviOpen, both false until their setters run.
 * IAppLifeCycle callbacks receive it as their argument, and toString prints both flags.
 */
package com.vivo.assistant.baseapp.api.bean;

/**
 * 用于与App层进行交互的配置信息
 */
public class JoviConfig {
    private boolean isAuthorized;
    private boolean isJoviOpen;

    public boolean isAuthorized() {
        return isAuthorized;
    }

    public boolean isJoviOpen() {
        return isJoviOpen;
    }

    public void setAuthorized(boolean authorized) {
        isAuthorized = authorized;
    }

    public void setJoviOpen(boolean joviOpen) {
        isJoviOpen = joviOpen;
    }

    @Override
    public String toString() {
        return "JoviConfig{" +
                "isAuthorized=" + isAuthorized +
                ", isJoviOpen=" + isJoviOpen +
                '}';
    }
}
