/*
 * Runnable posted on the controller's handler thread that sends one bind-status query, carrying
 * the controller, open ID and state callback for QueryBindStateCallback.
 */
package app.railway.controller;

import app.railway.helper.RailwayNetHelper;

import train.sdk.api.StateCallback;

public class QueryBindStateTask implements Runnable {

    public final RailwayController controller;
    public final String openId;
    public final StateCallback callback;
    public QueryBindStateTask(RailwayController controller, String openId, StateCallback callback) {
        this.controller = controller;

        this.openId = openId;
        this.callback = callback;

    }
    @Override
    public void run() {
        // The token is read when the task runs, not when it is posted.
        RailwayNetHelper.queryBindStatus(RailwayController.getContext(controller), RailwayController.getDataStore(controller).getCrgToken(), openId, new QueryBindStateCallback(this));
    }
}
