/*
 * Base Server that turns ResponseData into JSON Response objects and passes dispatched strings to
 * notifyData. getStatusCode decides from the shared app-config state whether a request may
 * proceed, and the result helpers build success, data, format-error and refusal replies that carry
 * the matching ResponseCode values. process and getSchema return null here.
 */
package com.vivo.assistant.vipc.common;

import com.vivo.assistant.report.DataReporter;
import com.vivo.common.util.JsonUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.impl.IAppConfigState;
import com.vivo.assistant.vipc.sdkservice.VipcServiceManager;
import com.vivo.vipc.databus.request.Param;
import com.vivo.vipc.databus.request.Response;
import com.vivo.vipc.databus.request.Server;

public class VipcServer extends Server {
    private static final String TAG = "VipcServer";

    /**
     * Authorization is checked before the setting, so an unauthorized caller gets 2 even when the
     * setting is also off; only the setting-off branch reports an event.
     */
    public int getStatusCode() {
        if (!VipcServiceManager.find(IAppConfigState.class).isAuthorized()) {
            LogUtils.debug(TAG, "getStatusCode:ERROR_UNAUTHORIZED");
            return 2;
        } else if (VipcServiceManager.find(IAppConfigState.class).isJoviOpen()) {
            return 0;
        } else {
            LogUtils.debug(TAG, "getStatusCode:ERROR_SETTING");
            DataReporter.getInstance().report("10005_31", "10005_31_2", 1);
            return 3;
        }
    }

    /**
     * Serializes the whole ResponseData to JSON, including its creation time.
     */
    public Response result(ResponseData data) {
        return Response.obtainData(JsonUtils.toJson(data));
    }

    public Response resultSucess(int action, String tag) {
        LogUtils.debug(TAG, getSchema() + " resultSucess action : " + action);
        ResponseData data = new ResponseData(0, "request sucess,response");
        data.setAction(action).setTag(tag);
        return Response.obtainData(JsonUtils.toJson(data));
    }

    public Response resultSucessData(int action, String tag, String responseDataString) {
        ResponseData data = new ResponseData(0, "request sucess,response data");
        data.setAction(action).setTag(tag).setData(responseDataString);
        return Response.obtainData(JsonUtils.toJson(data));
    }

    public Response resultFormatError(String tagSchemas) {
        DataReporter.getInstance().report("10005_31", "10005_31_0", 1);
        LogUtils.debug(TAG, getSchema() + " resultFormatError param : " + tagSchemas);
        // The reply keeps action -1 and a null tag, since only the raw parameter string is
        // available on this path.
        return Response.obtainData(JsonUtils.toJson(new ResponseData(1, "request parameter format not correct")));
    }

    public Response resultStatusRefused(int action, String tag, int statusCode) {
        LogUtils.debug(TAG, getSchema() + " resultStatusRefused action : " + action + " statusCode : " + statusCode);
        // The code field carries the caller's statusCode, for example 2 from getStatusCode for an
        // unauthorized caller.
        ResponseData data = new ResponseData(statusCode, "request status refused");
        data.setAction(action).setTag(tag);
        return Response.obtainData(JsonUtils.toJson(data));
    }

    @Override
    public Response process(Param param) {
        return null;
    }

    public boolean dispatcher(String DispatcherCard) {
        // A null string fails this check before notifyData runs; otherwise the method returns
        // true.
        com.vivo.vipc.databus.util.Checks.checkNotNull((Object) DispatcherCard, getSchema() + " can not dispatcher null DispatcherCard");
        notifyData(Response.obtainData(DispatcherCard));
        return true;
    }

    public boolean enable(int action) {
        // Only action 0 passes; action 1, for example, is rejected.
        return action == 0;
    }

    @Override
    public String getSchema() {
        return null;
    }
}
