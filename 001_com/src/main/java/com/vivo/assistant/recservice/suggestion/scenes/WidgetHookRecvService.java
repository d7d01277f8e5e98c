/*
 * Registers a WdBusinessWrapper under the service id "widget_hook_service" that accepts every
 * bean. Each card request, for the 2x1, 2x2 and 4x2 sizes, is forwarded to the matching
 * ServiceUiHook method together with the stored context.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;

import androidx.annotation.Keep;

import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.suggestion.component.widget.CombWdBean;

import servicehook.ServiceUiHook;

import log.AppLog;

@Keep
public class WidgetHookRecvService {

    private final static String TAG = "WidgetHookRecvService";
    private int mSceneType = -1;

    private Context mContext;

    /**
     * mContext is kept for the hook calls below, and a null context is passed on as is.
     */
    public WidgetHookRecvService(Context context){
        this.mContext = context;
    }

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {

        @Override
        public String getServiceId() {
            return "widget_hook_service";
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
            return true;
        }

        @Override
        public void getBusiness2X1TempData(String serviceId, CombWdBean bean, String skillData, IBusinessCallback callback) {
            AppLog.debug(TAG,"getBusiness2X1TempData data="+bean);
            // Each size maps to its own hook method, and the callback is passed through, so
            // answering it is up to ServiceUiHook.
            ServiceUiHook.hookWidget2x1(mContext, serviceId, bean, skillData, callback);
        }

        @Override
        public void getBusiness2X2TempData(String serviceId, CombWdBean bean, String skillData, IBusinessCallback callback) {
            AppLog.debug(TAG,"getBusiness2X2TempData data="+bean);
            ServiceUiHook.hookWidget2x2(mContext, serviceId, bean, skillData, callback);
        }

        @Override
        public void getBusiness4X2TempData(String serviceId, CombWdBean bean, String skillData, IBusinessCallback callback) {
            AppLog.debug(TAG,"getBusiness4X2TempData data="+bean);
            ServiceUiHook.hookWidget4x2(mContext, serviceId, bean, skillData, callback);
        }
    });
}
