/*
 * Handles the server's reply to a bind-status query sent by QueryBindStateTask, using the task's
 * controller, open ID and state callback. On success it works out one bound flag, saves it through
 * the controller and sets the business wrapper's refreshing state. When the user is unbound, it
 * also sends a registered RailwayHost an "unbind" message before reporting to the callback. On
 * failure code 14001 it requests a token again, limited by the controller's shared bindRetries
 * counter and retryLimit.
 */
package app.railway.controller;

import app.railway.helper.InstanceRegistry;
import app.railway.helper.RailwayNetHelper;
import app.util5.JsonUtil2;
import app.util5.Logger;

import com.dorrelix.trainsdk.business.data.ProtocolBean;
import com.dorrelix.trainsdk.connect.RailwayHost;

import train.sdk.api.Component;
import train.sdk.api.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryBindStateCallback implements ResultListener {

    private final QueryBindStateTask task;

    public QueryBindStateCallback(QueryBindStateTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(int i, String s) {
        Logger.logDebug("RailwayController", "queryBindState success code=" + i);
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONObject data = jsonObject.optJSONObject("data");
            // All three flags must be present and non-null. If data or any flag is missing,
            // nothing is saved and the callback gets no call at all.
            if (data != null && !data.isNull("isAuth") && !data.isNull("isBind") && !data.isNull("isAbnormal")) {
                boolean isAuth = data.optBoolean("isAuth");
                boolean isBind = data.optBoolean("isBind");
                Logger.logDebug("RailwayController", "isAuth : " + isAuth + "isBind : " + isBind + "isAbnormal : " + data.optBoolean("isAbnormal"));
                // The user counts as bound only when authorized and bound both, so isAuth true
                // with isBind false gives false.
                if (isAuth && isBind) {
                    isBind = true;
                } else {
                    isBind = false;
                }
                task.controller.updateBindState(isBind);

                if (RailwayController.getBusinessWrapper(task.controller) != null) {
                    Logger.logDebug("RailwayController", "mAssistantWrapper ！= null");
                    RailwayController.getBusinessWrapper(task.controller).setRefreshing(isBind);
                }
                if (!isBind) {
                    Logger.logDebug("RailwayController", "queryBindState notify unbind");
                    Component serviceBinder = InstanceRegistry
                            .get(RailwayHost.class);
                    if (serviceBinder instanceof RailwayHost) {
                        Logger.logDebug("RailwayController", "queryBindState notify unbind serverService instanceof IRailwayServerService");
                        ProtocolBean protocolBean = new ProtocolBean("unbind", "0");
                        ((RailwayHost) serviceBinder).callbackData(JsonUtil2.toJson(protocolBean));
                    }

                }
                task.callback.callbackState(isAuth && isBind, s);
            }

        } catch (JSONException e) {
            Logger.logError("RailwayController", "queryBindState err:" + e);
            // A body that fails to parse is reported as state false with the exception text, not
            // through callbackFailure.
            task.callback.callbackState(false, e.toString());
        }
        // This runs after every success reply, even one without usable data, so a later 14001
        // failure can retry again.
        RailwayController.setBindRetries(task.controller, 0);
    }

    @Override
    public void onFailed(int i, String s) {
        Logger.logWarn("RailwayController", "queryBindState failure code=" + i + ", content=" + s);
        // With retryLimit 1, the first 14001 failure finds bindRetries at 0, raises it to 1 and
        // requests a token. A second one before any success finds 1 < 1 false and reports failure.
        if (i == 14001 && RailwayController.getBindRetries(task.controller) < task.controller.retryLimit) {
            RailwayController.nextBindRetries(task.controller);
            RailwayNetHelper.queryToken(RailwayController.getContext(task.controller), "queryBindStatus", task.openId, task.callback);
        } else {
            task.callback.callbackFailure(s);
        }
    }
}
