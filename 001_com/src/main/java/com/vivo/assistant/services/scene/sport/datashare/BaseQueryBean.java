/*
 * Shared request fields for step queries: the caller's app id and a QueryType code.
 */
package com.vivo.assistant.services.scene.sport.datashare;

public class BaseQueryBean {
    public String appId;
    public int queryType;

    public BaseQueryBean() {
    }
}
