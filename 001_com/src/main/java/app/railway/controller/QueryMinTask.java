/*
 * Runnable posted on the controller's handler thread by queryRailwayDataByMin, which passes its
 * trainNo and source in as departure and arrival. When run, it reads the token and open ID and
 * sends the per-minute query with a QueryMinCallback.
 */
package app.railway.controller;

import app.railway.helper.RailwayNetHelper;

/**
 * 按分钟查询铁路数据的任务。
 */
public class QueryMinTask implements Runnable {

    public final RailwayController controller;
    public final int minutes;
    public final String departure;
    public final String arrival;
    public QueryMinTask(RailwayController controller, int minutes, String departure, String arrival) {
        this.controller = controller;
        this.minutes = minutes;
        this.departure = departure;
        this.arrival = arrival;

    }
    @Override
    public void run() {
        RailwayNetHelper.queryRailwayDataByMin(
                RailwayController.getContext(controller),
                RailwayController.getDataStore(controller).getCrgToken(),
                controller.getOpenId(),
                minutes,
                departure,
                arrival,
                new QueryMinCallback(this));

    }
}
