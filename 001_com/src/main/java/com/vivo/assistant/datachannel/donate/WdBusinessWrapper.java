/*
 * Forwards widget callbacks to a wrapped WdBusinessService and registers itself with
 * WdBusinessManager when constructed. Most calls go straight to mBase, but onBusinessUpdate and
 * onBusinessSuccessStart go to the controller that WdBusinessManager holds. The constructor
 * decides whether the wrapper itself is registered and always records the wrapped service as the
 * controller for its id.
 */
package com.vivo.assistant.datachannel.donate;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.suggestion.component.widget.CombWdBean;

import app.log3.JoviLog;

public class WdBusinessWrapper extends WdBusinessService{

    /**
     * The wrapped service that receives most calls; it is set in the constructor before anything
     * calls getServiceId.
     */
    public WdBusinessService mBase;

    public WdBusinessWrapper(WdBusinessService base) {
        // Assigned first because the log line and both manager calls below go through
        // getServiceId, which reads mBase.
        mBase = base;
        JoviLog.debug("WdBusinessWrapper", "WdBusinessWrapper id:" + getServiceId());

        // Lazy services, which is the WdBusinessService default, are not registered here, but the
        // wrapped base is always recorded as the controller for its service id.
        if (!base.isLazyLoading()) {
            WdBusinessManager.getInstance().registerBusiness(getServiceId(), this);
        }
        WdBusinessManager.getInstance().setControllerBase(getServiceId(),base);
    }

    @Override
    public boolean isDynamicUpdateService(){
        return mBase.isDynamicUpdateService();
    }
    @Override
    public void enable() {
        mBase.enable();
    }

    @Override
    public void disable(int sceneType,CombWdBean bean) {
        mBase.disable(sceneType, bean);
    }

    @Override
    public boolean isEnabled() {
        return mBase.isEnabled();
    }

    @Override
    public boolean isLazyLoading() {
        return mBase.isLazyLoading();
    }

    @Override
    public void onCombWidgetCreate(int sceneType,CombWdBean combWdBean) {
        mBase.onCombWidgetCreate(sceneType, combWdBean);
    }

    @Override
    public void onCombWidgetDestroy(int sceneType, CombWdBean combWdBean) {
        mBase.onCombWidgetDestroy(sceneType, combWdBean);
    }

    @Override
    public void onCombWidgetResume(int sceneType, CombWdBean combWdBean) {
        mBase.onCombWidgetResume(sceneType, combWdBean);
    }

    @Override
    public void onBusinessSuccessStart(String serviceID, int visitType) {
        JoviLog.debug("WdBusinessWrapper", "onBusinessUpdate serviceId:" + serviceID + ",size:" + visitType);
        // Calls for this one service id stop here and never reach the controller.
        if (TextUtils.equals(serviceID, "os5Lv")){
            return;
        }

        // Routed to the manager's controller rather than to mBase; if no controller is set, the
        // call is only logged.
        WdBusinessService controller = WdBusinessManager.getInstance().getControllerBase();

        if (controller == null) {
            JoviLog.debug("WdBusinessWrapper", "onBusinessUpdate wrapper is null");
        } else {
            controller.onBusinessSuccessStart(serviceID, visitType);
        }
    }

    @Override
    public void onBusinessUpdate(int sceneType, CombWdBean params) {
        JoviLog.debug("WdBusinessWrapper", "onBusinessUpdate sceneType:" + sceneType + ",data:" + params);
        // Uses the same routing as onBusinessSuccessStart, but without the service id filter.
        WdBusinessService controller = WdBusinessManager.getInstance().getControllerBase();
        if (controller == null) {
            JoviLog.debug("WdBusinessWrapper", "onBusinessUpdate wrapper is null");
        } else {
            controller.onBusinessUpdate(sceneType, params);
        }
    }

    @Override
    public void onCombWidgetHide(int sceneType, CombWdBean combWdBean) {
        mBase.onCombWidgetHide(sceneType, combWdBean);

    }

    @Override
    public void onDynamicJump(int sceneType, String params) {
        mBase.onDynamicJump(sceneType,params);
    }

    @Override
    public void onDynamicUpdateService(int sceneType, CombWdBean data) {
        mBase.onDynamicUpdateService(sceneType,data);
    }

    @Override
    public String getServiceId() {
        return mBase.getServiceId();
    }

    @Override
    public boolean isCustomBusinessSupport(Context context, CombWdBean wrapper) {
        return mBase.isCustomBusinessSupport(context, wrapper);
    }

    @Override
    public void getBusiness2X2TempData(String action, CombWdBean data, String clientVersion, IBusinessCallback iBusinessCallback) {
        JoviLog.debug("WdBusinessWrapper", "getBusiness2X2TempData");
        mBase.getBusiness2X2TempData(action,data,clientVersion,iBusinessCallback);
    }

    @Override
    public void getBusiness4X2TempData(String action, CombWdBean data, String templateType, IBusinessCallback iBusinessCallback) {
        mBase.getBusiness4X2TempData(action,data,templateType,iBusinessCallback);
    }

    @Override
    public void getBusiness2X1TempData(String action, CombWdBean data, String templateType, IBusinessCallback iBusinessCallback) {
        mBase.getBusiness2X1TempData(action,data,templateType,iBusinessCallback);
    }
    @Override
    public void onCombWidgetDateRefresh(Bundle bundle) {
        // The only delegate here that tolerates a null mBase; it logs an error instead of
        // throwing.
        if(mBase!=null){
            mBase.onCombWidgetDateRefresh(bundle);
        }else{
            JoviLog.error("WdBusinessWrapper","mBase is null");
        }

    }

    @Override
    public String getBusinessReportParams(String pkg, int value, String key, CombWdBean bean, Bundle bundle) {
        // Also reached from the inherited getExportDurationReportParams, so the wrapped service
        // supplies the duration report info.
        return mBase.getBusinessReportParams(pkg,value,key,bean,bundle);
    }

}
