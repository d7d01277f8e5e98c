/*
 * Builds and caches one business wrapper per BusinessType in a static map. create returns the
 * cached wrapper when one exists; otherwise it picks a concrete wrapper class from the type,
 * stores the result and returns it. get only reads the map, so it gives null for any type that
 * create has not built.
 */
package app.business;

import android.content.Context;

import app.util5.Logger;
import app.watch.WatchBusinessWrapper;
import assistant.card.AssistantBusinessWrapper;
import garvemex.GarveMexBusinessWrapper;
import app.clock.DoubleTimeZoneClockBusinessWrapper;
import copilot.CopilotBusinessWrapper;
import app.gamecube.GameCubeBusinessWrapper;
import mirafen.MiraFenBusinessWrapper;
import nightpearl.NightPearlBusinessWrapper;
import brasavik.BrasaVikBusiness;

import com.dorrelix.trainsdk.common.BusinessType;

import java.util.HashMap;

import train.sdk.api.ScheduleController;
import train.sdk.api.TrainSdkCallback;

public class BusinessWrapperFactory2 {
    

    /**
     * Keyed by type; each value is the wrapper create built for that type, or null for a type the
     * switch does not handle.
     */
    public static HashMap<BusinessType,DefaultBusinessWrapper2> wrappers ;

    static {
        wrappers = new HashMap<>();
    }

    public static DefaultBusinessWrapper2 create(BusinessType type, TrainSdkCallback callback, Context context, ScheduleController listener){
        // A cached non-null wrapper is returned as is, so the callback, context and listener
        // passed on later calls are ignored.
        DefaultBusinessWrapper2 businessWrapper = wrappers.get(type);
        if(businessWrapper != null){
            Logger.logDebug("BusinessWrapperFactory","wrapper is not null , no new");
            return businessWrapper;
        }
        switch (type){
            case ASSISTANT:
                businessWrapper = new AssistantBusinessWrapper(type, callback,context,listener);
                break;
            case DOUBLETIMEZONECLOCK:
                businessWrapper = new DoubleTimeZoneClockBusinessWrapper(type, callback,context,listener);
                break;
            case GAMECUBE:
                businessWrapper = new GameCubeBusinessWrapper(type, callback,context,listener);
                break;
            case NIGHTPEARL:
                businessWrapper = new NightPearlBusinessWrapper(type, callback,context,listener);
                break;
            // SYSTEMUI maps to BrasaVikBusiness.
            case SYSTEMUI:
                businessWrapper = new BrasaVikBusiness(type, callback,context,listener);
                break;
            case MIRAFEN:
                businessWrapper = new MiraFenBusinessWrapper(type, callback,context,listener);
                break;
            case COPILOT:
                businessWrapper = new CopilotBusinessWrapper(type, callback,context,listener);
                break;
            case GARVEMEX:
                businessWrapper = new GarveMexBusinessWrapper(type, callback,context,listener);
                break;
            case WATCH:
                businessWrapper = new WatchBusinessWrapper(type, callback,context,listener);
                break;
            // Types without a case leave the wrapper null, and that null is still stored. Because
            // the lookup treats null as missing, each later create for that type runs the switch
            // again and returns null.
            default:
                break;
        }
        wrappers.put(type,businessWrapper);
          return businessWrapper;
    }

    public static DefaultBusinessWrapper2 get(BusinessType type){
        return wrappers.get(type);
    }

}
