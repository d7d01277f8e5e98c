/*
 * Serializable base of per-business config entries, carrying business id and version code, both
 * exposed to Gson.
 */
package com.vivo.operationmodule.business.config.control.configcenter.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 配置中心基础类，包含通用配置信息
 */
public class BaseConfigInfo implements Serializable {

    @Expose
    public int bizId;             //业务id
    @Expose
    public int versionCode;       //版本号
}
