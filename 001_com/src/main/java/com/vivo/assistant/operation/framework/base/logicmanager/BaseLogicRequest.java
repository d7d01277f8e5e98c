/*
 * Base for requests that carry a common set of device and app parameters. Subclasses must supply
 * the endpoint through getUrl and can attach the shared fields by calling addBaseParams.
 */
package com.vivo.assistant.operation.framework.base.logicmanager;

import android.content.Context;

import com.vivo.assistant.operation.framework.base.basemanager.BaseRequest;

import app.calendar2.ComponentUtils;

import app.log3.SystemUtil2;

public abstract class BaseLogicRequest extends BaseRequest {

    protected static final String PARAM_BASE_IMEI = "imei";
    protected static final String PARAM_BASE_EMMCID = "emmcid";
    protected static final String PARAM_BASE_MODEL = "model";
    protected static final String PARAM_BASE_PD = "pd";
    protected static final String PARAM_BASE_SYSVER = "sysver";
    protected static final String PARAM_BASE_APPVER = "appver";

    public BaseLogicRequest(Context context) {
        super(context);
    }

    @Override
    public abstract String getUrl();

    /**
     * Adds six parameters under the keys above, reading the IMEI and the app version through the
     * request's context. The app version is added as an int and the other five as strings. The
     * sysver entry takes its value from getDeviceSerial.
     */
    public void addBaseParams() {
        addParamStringValue(PARAM_BASE_IMEI, SystemUtil2.getImei(mContext));
        addParamStringValue(PARAM_BASE_EMMCID, SystemUtil2.getStorageCid());
        addParamStringValue(PARAM_BASE_MODEL, SystemUtil2.getPhoneModel());
        addParamStringValue(PARAM_BASE_PD, SystemUtil2.getRawInternetName());
        addParamStringValue(PARAM_BASE_SYSVER, SystemUtil2.getDeviceSerial());
        addParamIntValue(PARAM_BASE_APPVER, ComponentUtils.getVersionCode(mContext, "com.vivo.assistant"));
    }
}
