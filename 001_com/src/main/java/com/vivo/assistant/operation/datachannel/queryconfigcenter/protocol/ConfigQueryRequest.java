/*
 * Builds a request whose payload is one JSON string made from values read from DeviceIdUtils,
 * SystemUtil2, NetUtils, MirafenUtils and Build, plus bizMap, a map of BaseConfigInfo lists.
 * getmDataParams refreshes those values through addBaseParams, serializes only the @Expose fields
 * with Gson and returns the string under the "body" key. OkHttpProcessor.post reads that key back
 * and sends it as application/json. getUrl fixes the target to Constants.ONLINE_TIPS_URL. bizMap
 * is never assigned here, so whatever a caller stores there before getmDataParams runs is what
 * gets sent.
 */
package com.vivo.assistant.operation.datachannel.queryconfigcenter.protocol;

import android.content.Context;
import android.os.Build;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.vivo.assistant.operation.datachannel.Constants;
import com.vivo.assistant.operation.datachannel.queryconfigcenter.model.BaseConfigInfo;
import com.vivo.assistant.operation.framework.base.logicmanager.BaseLogicRequest;

import app.log3.DeviceIdUtils;
import app.log3.NetUtils;
import app.log3.SystemUtil2;

import veldevia.MirafenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigQueryRequest extends BaseLogicRequest {
    @Expose
    public String androidVersion;
    @Expose
    public int appVersion;
    @Expose
    public Map<String, List<BaseConfigInfo>> bizMap;
    @Expose
    public String emmcid;
    @Expose
    public int hiveVersion;
    @Expose
    public String imei;
    @Expose
    public String model;
    @Expose
    public String netType;
    @Expose
    public String pd;
    @Expose
    public String romVersion;
    @Expose
    public int sdkVersion;
    @Expose
    public String sysVersion;
    @Expose
    private String vaid;

    public ConfigQueryRequest(Context context) {
        super(context);
        // Defaults to POST; OkHttpProcessor.post is the path that reads the "body" entry that
        // getmDataParams produces.
        setmRequestMethod("POST");
    }

    @Override
    public void addBaseParams() {
        this.imei = "";
        this.vaid = DeviceIdUtils.getVaid(this.mContext);
        this.emmcid = SystemUtil2.getStorageCid();
        this.model = SystemUtil2.getPhoneName();
        this.sysVersion = SystemUtil2.getDeviceSerial();
        this.appVersion = SystemUtil2.getVersionCode(this.mContext, "com.vivo.assistant");
        this.pd = SystemUtil2.getRawInternetName();
        // Stores the numeric network type as decimal text, for example 1 becomes "1".
        this.netType = Integer.toString(NetUtils.getNetworkType(this.mContext));
        this.sdkVersion = SystemUtil2.getVersionCode(this.mContext, "com.vivo.assistant");
        this.hiveVersion = MirafenUtils.getMirafenVersionCode(this.mContext);
        this.romVersion = SystemUtil2.getMarketNameCached();
        this.androidVersion = Build.VERSION.RELEASE;
    }

    @Override
    public String getUrl() {
        return Constants.ONLINE_TIPS_URL;
    }

    @Override
    public Map<String, Object> getmDataParams() {
        // A fresh map on each call, holding only the "body" entry.
        Map<String, Object> params = new HashMap();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Limits the JSON to @Expose fields, so every unmarked field stays out of the payload.
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        // Runs before toJson so the serialized values reflect the moment of this call, overwriting
        // anything set earlier.
        addBaseParams();
        params.put("body", gsonBuilder.create().toJson(this));
        return params;
    }

    /**
     * Lets a caller pick the method, but getmDataParams still produces only the JSON "body" entry
     * either way.
     */
    public ConfigQueryRequest(Context context, String requestMethod) {
        super(context);
        setmRequestMethod(requestMethod);
    }
}
