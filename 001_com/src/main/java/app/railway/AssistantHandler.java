/*
 * Handler on a given Looper that turns incoming messages into ChinaRailwayController calls: reload
 * local data, unbind, query bind state for a user id, or pull data with the message bundle. It
 * first lets CommonHandler handle its shared codes, whose values do not overlap with the ones
 * here.
 */
package app.railway;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.vivo.railwaysdk.common.BusinessType;
import com.vivo.railwaysdk.controller.ChinaRailwayController;

import app.util.RailwayLogTool;
import datacallback.RailwayListener;
import datacallback.RailwayStateCallback;

public class AssistantHandler extends CommonHandler {
    public AssistantHandler(final Context context, BusinessType businessType, RailwayListener callback, Looper looper) {
        super(context, businessType, callback, looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        RailwayLogTool.debug("AssistantHandler", "handleMessage: " + msg.what + " ,-- " + msg.arg1);
        // Message.getData() returns an empty Bundle when none was set, so the lookups below yield
        // null rather than failing.
        Bundle bundle = msg.getData();
        switch (msg.what) {
            // reload the locally stored railway data
            case 1011:
                RailwayLogTool.debug("AssistantHandler", "CMD_SERVER_LOCAL_REFRESH_DATA");
                ChinaRailwayController.getInstance(context).loadLocalData();
                break;
            // unbind request
            case 1002:
                // For 1002 and 1010 the sender must place a RailwayStateCallback in msg.obj; it is
                // handed to the controller as is.
                RailwayStateCallback stateCallbackUnbind = (RailwayStateCallback) msg.obj;
                ChinaRailwayController.getInstance(context).unbindRailway(stateCallbackUnbind);
                break;
            // bind state query
            case 1010:
                RailwayStateCallback stateCallback = (RailwayStateCallback) msg.obj;
                String userId = bundle.getString("key_userId");
                ChinaRailwayController.getInstance(context).querySydeToBindState(userId, stateCallback);
                break;
            // pull railway data
            case 1001:
                ChinaRailwayController.getInstance(context).pullRailwayData(bundle);
                break;
        }
    }
}
