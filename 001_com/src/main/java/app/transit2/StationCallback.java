/*
 * Base callback for station data, station beans and status codes; each method throws
 * NullPointerException through throw null unless overridden.
 */
package app.transit2;

import com.vivo.assistant.controller.lbs.bean.StationBean;
import com.vivo.assistant.controller.lbs.bean.StationData;

public class StationCallback {
    public void onStationData(StationData data, String type){
        throw null;
    }

    public void onStationBean(StationBean bean, String type){
        throw null;
    }

    public void onStatus(int status){
        throw null;
    }
}
