package handler;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import app.railway.controller.RailwayController;
import app.util5.Logger;

import com.dorrelix.trainsdk.common.BusinessType;

import train.sdk.api.StateCallback;
import train.sdk.api.TrainSdkCallback;

/**
 * Handler of the server side (the assistant): runs the requests AssistantBusinessWrapper posts
 * on the railway controller.
 */
public class ServerHandler extends RailwayHandler {

    public ServerHandler(Context context, BusinessType businessType, TrainSdkCallback callback, Looper looper) {
        super(context, businessType, callback, looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // The shared codes 1004 to 1006 are handled first in RailwayHandler.
        super.handleMessage(msg);
        Logger.logDebug("ServerHandler", "handleMessage: " + msg.what);
        switch (msg.what) {
            // pull railway data
            case 1001:
                RailwayController.getInstance(context).pullRailwayData();
                break;
            // register the state callback
            case 1002:
                RailwayController.getInstance(context).registerStateCallback((StateCallback) msg.obj);
                break;
            // bind state query, user id under "key_userId"
            case 1010:
                String userId = msg.getData().getString("key_userId");
                RailwayController.getInstance(context).queryBindState(userId, (StateCallback) msg.obj);
                break;
            default:
                break;
        }
    }
}
