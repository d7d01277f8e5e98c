/*
 * Adds the common device and app parameters to the inherited map, and makes each subclass supply
 * its own URL.
 */
package com.vivo.operationmodule.framework.base.logicmanager;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.operationmodule.framework.base.util.OperationChecker;
import com.vivo.operationmodule.framework.base.basemanager.BaseRequest;

public abstract class BaseLogicRequest extends BaseRequest {
    protected static final String PARAM_BASE_IMEI = "imei";               //imei
    protected static final String PARAM_BASE_EMMCID = "emmcid";           //唯一标识
    protected static final String PARAM_BASE_MODEL = "model";             //机型
    protected static final String PARAM_BASE_SYSVER = "sysver";           //os版本
    protected static final String PARAM_BASE_APPVER = "appver";           //当前app版本
    protected static final String PARAM_BASE_PD = "pd"; //平板、小折、大折...

    /**
     * Redeclared abstract, so every concrete subclass must return its own URL instead of the
     * inherited mUrl.
     */
    @Override
    public abstract String getUrl();

    /**
     * Puts six entries under the PARAM_BASE_* keys, skipping any string value that is null and
     * storing the app version code as text. Subclasses may override this, as ConfigQueryRequest
     * does by filling fields instead.
     */
    public void addBaseParams() {
        addParamStringValue(PARAM_BASE_IMEI, OperationChecker.getImei());//imei
        addParamStringValue(PARAM_BASE_EMMCID, OperationChecker.getEmmcId());//emmcid
        addParamStringValue(PARAM_BASE_MODEL, CollectionUtils.getModel());//机型
        addParamStringValue(PARAM_BASE_PD, CollectionUtils.getPd());//平板、小折、大折...
        addParamStringValue(PARAM_BASE_SYSVER, CollectionUtils.getSysVersion());//系统版本
        addParamIntValue(PARAM_BASE_APPVER, CollectionUtils.getAppVersionCode(
                VivoAssistantApplication.getInstance().getApplicationContext().getPackageName()));//app版本号
    }
}
