/*
 * Keeps at most one business wrapper per business type in a static map and builds it on first
 * request. create first looks the type up in the map and returns any stored wrapper; otherwise it
 * picks the subclass matching the type, stores the result and returns it. get only reads the map,
 * so it returns null for a type until create has run for it. A type with no case in the switch
 * stores and returns null, so the next create for that type goes through the switch again.
 */
package business.wrapper;

import android.content.Context;

import app.assistant.AssistantBusinessWrapper;
import app.railway.garvemex.GarveMexBusinessWrapper;
import app.railway.nightpearl.RailwayNightPearlBusinessWrapper;
import app.railway2.RailwayBusiness;
import app.util.RailwayLogTool;

import com.vivo.railwaysdk.common.BusinessType;

import datacallback.RailwayHost;
import datacallback.RailwayListener;

import java.util.HashMap;

import mivonor.CopilotBusinessWrapper;
import train.card2.MirafenBusinessWrapper;
import watch.WatchBusinessWrapper;

public class BusinessWrapperFactory2 {

    /**
     * Shared by every caller for the life of the process. Neither method here removes entries, so
     * the first wrapper built for a type is the one that every later create or get returns.
     */
    public static HashMap<BusinessType, DefaultBusinessWrapper2> wrappers = new HashMap<>();

    public static DefaultBusinessWrapper2 create(BusinessType businessType, RailwayListener listener, Context context, RailwayHost callback) {
        DefaultBusinessWrapper2 wrapper = wrappers.get(businessType);
        // A stored wrapper is returned as is, so the listener, context and callback passed to this
        // call are ignored.
        if (wrapper != null){
            RailwayLogTool.debug("BusinessWrapperFactory","wrapper is not null , no new");
            return wrapper;
        }
        switch (businessType) {
            case SYSTEMUI:
                wrapper = new RailwayBusiness(businessType, listener, context, callback);
                break;
            case COPILOT:
                wrapper = new CopilotBusinessWrapper(businessType, listener, context, callback);
                break;
            case MIRAFEN:
                wrapper = new MirafenBusinessWrapper(businessType, listener, context, callback);
                break;
            case WATCH:
                wrapper = new WatchBusinessWrapper(businessType, listener, context, callback);
                break;
            case NIGHTPEARL:
                wrapper = new RailwayNightPearlBusinessWrapper(businessType, listener, context, callback);
                break;
            case DOUBLETIMEZONECLOCK:
                wrapper = new DoubleTimeZoneClockBusinessWrapper(businessType, listener, context, callback);
                break;
            case ASSISTANT:
                wrapper = new AssistantBusinessWrapper(businessType, listener, context, callback);
                break;
            case GARVEMEX:
                wrapper = new GarveMexBusinessWrapper(businessType, listener, context, callback);
                break;
            case GAMECUBE:
                wrapper = new GameCubeBusinessWrapper(businessType, listener, context, callback);
                break;
            // Leaves wrapper null, which is then stored under this type and returned to the
            // caller.
            default:
                break;
        }
        // Stores the result even when it is null, so that get then answers null for this type.
        wrappers.put(businessType,wrapper);
        return wrapper;
    }

    public static DefaultBusinessWrapper2 get(BusinessType type){
        return wrappers.get(type);
    }
}
