/*
 * Dispatches a widget dynamic-jump deep link by a numeric id carried in scheme, handing param to a
 * business object chosen by host. Ids 1 and 2 go to a WdBusinessService from WdBusinessManager, id
 * 3 goes to an ICopilotWrapper from CopilotBusinessUtil, and any other id is only logged. The host
 * Activity is finished in every case, even when parsing or the service call throws.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;

import app.deeplink.widget.DeepLinkDispatch;
import log.AppLog;

import com.vivo.assistant.datachannel.donate.ICopilotWrapper;
import com.vivo.assistant.datachannel.donate.WdBusinessManager;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.recservice.utils.CopilotBusinessUtil;

public class DeepLinkDynamicJump extends DeepLinkDispatch {

    public static boolean dynamicJump(Context context, String scheme, String host, String param) {
        WdBusinessService service;
        try {
            AppLog.verbose("DeepLinkForWidgetDynamicJump", "dynamicJump:" + ",param:" + host + ",id:" + scheme);
            // A non-numeric scheme throws NumberFormatException, which is caught below. For
            // example, "abc" logs an error and the host still finishes.
            int id = Integer.parseInt(scheme);
            switch (id){
                case 1:
                case 2:
                    // A null result skips the call silently. The id passed on is parsed again from
                    // scheme, so it equals id.
                    service =  WdBusinessManager.getInstance().getBusinessWrapperOrDefault(host);
                    if(service != null){
                        service.onDynamicJump(Integer.parseInt(scheme), param);
                    }
                    break;
                case 3:
                    // For id 3 the wrapper is looked up with the context as well as host. A null
                    // wrapper likewise skips the call.
                    ICopilotWrapper wrapper = CopilotBusinessUtil.Companion.getTempService(context, host);
                    if (wrapper != null) {
                        wrapper.onDynamicJump(Integer.parseInt(scheme), param);
                    }
                    break;
                default:
                    AppLog.debug("DeepLinkForWidgetDynamicJump", "dynamicJump:default");
                    break;
            }
        } catch (Exception e) {
            AppLog.error("DeepLinkForWidgetDynamicJump", "dynamicJump:" + e.getMessage());
        }finally {
            ((Activity) context).finish();
        }
        // Returns true even when the id was unknown or an exception was caught.
        return true;
    }
}
