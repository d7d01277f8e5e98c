/*
 * Event sink for the railway service's lifecycle: connection, disconnection and loss, auth and
 * enable states, completion, coded exceptions, report data, and card view data as string-keyed
 * maps.
 */
package datacallback;

import com.vivo.railwaysdk.business.data.DataReportBean;

import java.util.List;
import java.util.Map;

import railway4.RailwayCardData;

public interface RailwayListener {
    void callbackAuthState(boolean granted);

    void callbackConnectDie();

    void callbackDone();

    void callbackEnableState(boolean isEnabled);

    void callbackException(int code, Exception e);

    void callbackFinished();

    void callbackReport(DataReportBean data);

    void callbackServiceConnected();

    void callbackServiceDisconnect();

    void callbackViews(List<Map<String, RailwayCardData>> viewData);
}
