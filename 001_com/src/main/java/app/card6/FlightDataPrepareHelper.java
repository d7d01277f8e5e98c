/*
 * Cleans airport times in flight scene data in place, blanking any departure or arrival time whose
 * clock part is exactly 00:00.
 */
package app.card6;

import android.text.TextUtils;

import com.vivo.assistant.vbs.beans.scene.flight.AirPortInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightSceneInfo;

import java.util.ArrayList;

import app.log3.JoviLog;

public class FlightDataPrepareHelper {


    /**
     * 航班时间是0点0分的时候，就置为空字符串
     */
    public static void prepareFlightTimes(FlightSceneInfo bean){
        try {
            if (bean != null && bean.getData() != null) {
                ArrayList<AirPortInfo> airports = bean.getData().getAirports();
                // A null bean, data or airport list leaves everything untouched. Any exception
                // inside the loop is caught below and logged, which also stops processing of the
                // remaining airports.
                if(null != airports && airports.size() >0) {
                    for (int n = 0; n <= airports.size() - 1; n++) {
                        String dapartTime = "";
                        if(!TextUtils.isEmpty(airports.get(n).getDepart_time())) {
                            dapartTime = airports.get(n).getDepart_time();
                            JoviLog.info("FlightDataPrepareHelper","prepareFlightTime_dapartTime="+dapartTime);
                            // Only a value that splits on single spaces into exactly two parts is
                            // checked, and its second part must equal "00:00". A value such as "D
                            // 00:00:00", or one with two spaces, is left as it is.
                            String[] ddArray = dapartTime.split(" ");
                            if (ddArray.length == 2) {
                                String depatFullTime = ddArray[1];
                                if (depatFullTime.equals("00:00")) {
                                    airports.get(n).setDepart_time("");
                                }
                            }
                        }
                        String arriveTime = "";
                        if(!TextUtils.isEmpty(airports.get(n).getArrive_time())) {
                            arriveTime = airports.get(n).getArrive_time();
                            JoviLog.info("FlightDataPrepareHelper","prepareFlightTime_arriveTime="+arriveTime);
                            String[] aaArray = arriveTime.split(" ");
                            if (aaArray.length == 2) {
                                String arrFullTime = aaArray[1];
                                if (arrFullTime.equals("00:00")) {
                                    airports.get(n).setArrive_time("");
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            JoviLog.errorWithThrowable("FlightDataPrepareHelper","prepareFlightTime Exception:", e);
        }
    }

}
