/*
 * Handles the reply to a per-minute railway data query. Success only logs and resets minRetries,
 * and the reply body is never used.
 */
package app.railway.controller;

import app.railway.helper.RailwayNetHelper;
import app.util5.Logger;

import train.sdk.api.ResultListener;

public class QueryMinCallback implements ResultListener {

    private final QueryMinTask task;

    public QueryMinCallback(QueryMinTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(int i, String s) {
        Logger.logDebug("RailwayController", "queryRailwayDataByMin success code=" + i + " content:" + s);
        RailwayController.setMinRetries(task.controller, 0);

    }

    @Override
    public void onFailed(int i, String s) {
        Logger.logWarn("RailwayController", "queryRailwayDataByMin failure code=" + i + ", content=" + s);
        // Only code 14001 retries, at most once between successes under retryLimit 1, through
        // queryByMinToken with the task's minutes, departure and arrival. Other failures are only
        // logged and nothing is notified.
        if (i == 14001 && RailwayController.getMinRetries(task.controller) < task.controller.retryLimit) {
            RailwayController.nextMinRetries(task.controller);
            RailwayNetHelper.queryByMinToken(RailwayController.getContext(task.controller), task.minutes, task.departure,task.arrival);
        }

    }
}
