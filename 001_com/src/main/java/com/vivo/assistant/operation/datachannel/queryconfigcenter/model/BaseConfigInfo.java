/*
 * Serializable pair of bizId and versionCode, both marked @Expose so Gson writes them into JSON.
 */
package com.vivo.assistant.operation.datachannel.queryconfigcenter.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BaseConfigInfo implements Serializable {
    @Expose
    public int bizId;
    @Expose
    public int versionCode;
}
