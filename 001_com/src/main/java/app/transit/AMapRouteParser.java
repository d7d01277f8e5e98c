/*
 * Converts an AMap driving path into a CommuterAMapRoute whose TMC list holds, for each drive step
 * in order, the status strings of that step's traffic segments.
 */
package app.transit;

import android.content.Context;

import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.vivo.assistant.vipc.commuter.bean.CommuterCarResult;

import java.util.ArrayList;
import java.util.List;

public class AMapRouteParser {

    public Context context;

    public AMapRouteParser(Context context) {
        this.context = context;
    }

    public CommuterCarResult.CommuterAMapRoute parseAMapRoute(DrivePath result) {
        CommuterCarResult.CommuterAMapRoute aMapRoute = new CommuterCarResult.CommuterAMapRoute();

        List<DriveStep> steps = result.getSteps();
        if (steps == null) {
            // A path without a step list yields null rather than an empty route, so callers must
            // handle null.
            return null;
        }

        // One CommuterAMapTMC is appended per step, so list position matches step position; a step
        // with three TMC segments gives a three-element status list.
        for (DriveStep step : steps) {

            CommuterCarResult.CommuterAMapRoute.CommuterAMapTMC commuterAMapTMC
                    = new CommuterCarResult.CommuterAMapRoute.CommuterAMapTMC();

            List<TMC> tmcs = step.getTMCs();
            ArrayList<String> statues = new ArrayList<>();

            for (TMC tmc : tmcs) {
                statues.add(tmc.getStatus());
            }

            commuterAMapTMC.trafficConditionType = statues;
            aMapRoute.commuterAMapTMC.add(commuterAMapTMC);
        }

        return aMapRoute;
    }

}
