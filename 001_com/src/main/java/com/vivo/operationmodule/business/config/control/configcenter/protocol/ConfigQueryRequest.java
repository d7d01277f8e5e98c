/*
 * Builds the config-center query, sent by POST unless another method is given. It holds device and
 * app fields plus a map from string keys to lists of BaseConfigInfo, and turns them into one JSON
 * string. getmDataParams is the entry point: it first calls addBaseParams to fill the fields, then
 * serializes only @Expose fields. The inherited URL, params map and method have @Expose with both
 * directions off, so they stay out of the body. The URL comes from ConfigConstants rather than the
 * inherited mUrl.
 */
package com.vivo.operationmodule.business.config.control.configcenter.protocol;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.ConnectionChecker;
import com.vivo.assistant.ui.mirafen.MiraFenManager;
import com.vivo.operationmodule.business.config.ConfigConstants;
import com.vivo.operationmodule.business.config.control.configcenter.model.BaseConfigInfo;
import com.vivo.operationmodule.framework.base.util.OperationChecker;
import com.vivo.operationmodule.framework.base.logicmanager.BaseLogicRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigQueryRequest extends BaseLogicRequest {
    @Expose
    public String imei;
    @Expose
    public String emmcid;
    @Expose
    public String model;
    @Expose
    public String sysVersion;
    @Expose
    public int sdkVersion;
    @Expose
    public String romVersion;
    @Expose
    public int appVersion;
    @Expose
    public int hiveVersion;
    @Expose
    public String netType;
    @Expose
    public String pd;
    @Expose
    public String androidVersion;
    @Expose
    public Map<String, List<BaseConfigInfo>> bizMap;

    /**
     * Sets the HTTP method to the given value, for example BaseRequest.HTTP_GET; the no-argument
     * constructor uses POST instead.
     */
    public ConfigQueryRequest(final String type) {
        setmRequestMethod(type);
    }

    public ConfigQueryRequest() {
        setmRequestMethod(HTTP_POST);
    }

    /**
     * Overrides the parent's map-based version by writing into the exposed fields, so the values
     * land in the JSON body rather than in mDataParams. netType is stored as a string and
     * sdkVersion is always 0.
     */
    @Override
    public void addBaseParams() {
        imei = OperationChecker.getImei();
        emmcid = OperationChecker.getEmmcId();
        model = OperationChecker.getModel();
        sysVersion = OperationChecker.getSysVersion();
        appVersion = OperationChecker.getAppVersionCode(VivoAssistantApplication.getInstance().getPackageName());
        pd = OperationChecker.getPd();
        netType = ConnectionChecker.getNetType() + "";
        sdkVersion = 0;
        hiveVersion = MiraFenManager.getInstance().getHiveVersion();
        romVersion = OperationChecker.getRomVersion();
        androidVersion = Build.VERSION.RELEASE;
    }

    @Override
    public String getUrl() {
        return ConfigConstants.CONFIG_QUERY_URL;
    }

    /**
     * Returns a new map with a single "body" entry holding the JSON, so the inherited mDataParams
     * and anything added through the addParam helpers are not sent. Null fields, such as an unset
     * bizMap, are left out because Gson skips nulls by default.
     */
    @Override
    public Map<String, Object> getmDataParams() {
        Map<String, Object> map = new HashMap<>();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        addBaseParams();
        Gson gson = gsonBuilder.create();
        String jsonValue = gson.toJson(this);
        CommonLogger.i("ConfigQueryRequest", "jsonValue = " + jsonValue);
        map.put("body", jsonValue);
        return map;
    }

    /**
     * Prints the JSON of a bare request without calling addBaseParams: unset strings are dropped
     * and numbers stay 0, so the output holds sdkVersion 0, appVersion 0, hiveVersion 0 and an
     * empty bizMap {}.
     */
    @Deprecated
    public static void main(String[] args) {
        ConfigQueryRequest request = new ConfigQueryRequest();
        request.bizMap = new HashMap<String, List<BaseConfigInfo>>();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();
        String jsonValue = gson.toJson(request);
        System.out.println(jsonValue);
    }
}
