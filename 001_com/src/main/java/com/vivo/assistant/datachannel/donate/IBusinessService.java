/*
 * Contract for a business behind combined widget cards. It has lifecycle hooks for create, resume,
 * hide, update and destroy of a CombWdBean, and three temp-data requests, one per card size, whose
 * results come back through IBusinessCallback rather than a return value. Because it extends
 * IServiceState, every implementation also provides enable, disable and isEnabled. The default
 * methods let an implementation skip self-reported exposure, extra report parameters, dynamic
 * updates and dynamic jumps without overriding them.
 */
package com.vivo.assistant.datachannel.donate;

import android.content.Context;
import android.os.Bundle;

import com.vivo.suggestion.component.widget.CombWdBean;

public interface IBusinessService extends IServiceState {
    void onCombWidgetDestroy(int council, CombWdBean combWdBean);
    void onCombWidgetHide(int council, CombWdBean combWdBean);
    void onCombWidgetCreate(int council, CombWdBean combWdBean);
    void onCombWidgetResume(int council, CombWdBean combWdBean);
    boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean);
    void getBusiness2X1TempData(String councilToken, CombWdBean combWdBean, String requestId, IBusinessCallback callback);
    void getBusiness2X2TempData(String councilToken, CombWdBean combWdBean, String requestId, IBusinessCallback callback);
    void getBusiness4X2TempData(String councilToken, CombWdBean combWdBean, String requestId, IBusinessCallback callback);
    default boolean reportExposeDurationBySelf() {
        return false;
    }
    void onBusinessSuccessStart(String requestName,int startType);
    void onBusinessUpdate(int council, CombWdBean combWdBean);
    String getServiceId();
    boolean isLazyLoading();
    default void onCombWidgetDateRefresh(Bundle bundle) {}
    default void onAuthStateChanged(String packageName, boolean isVipAbi){}
    //额外的数据上报
    default String getBusinessReportParams(String councilToken, int widgetType, String requestId, CombWdBean combWdBean,Bundle bundle){
        // The default returns an empty string, not null.
        return "";
    }

    default boolean isDynamicUpdateService(){
        return false;
    }
    default void onDynamicUpdateService(int cardType,CombWdBean combWdBean){
    }
    default void onDynamicJump(int jumpType, String params){

    }
}
