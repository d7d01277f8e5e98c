/*
 * Static facade over a single TrainService created by BusinessWrapperFactory2. init builds the
 * service once and then sets the initialized flag. Most other calls first require that flag and
 * then isRailwayEnabled, which asks the service whether it is initialized. When a check fails they
 * log and return early, returning null, false or an empty list where a result is expected. Each
 * public method forwards to one service method, noted below.
 */
package railway;

import android.app.Application;
import android.text.TextUtils;

import app.business.BusinessWrapperFactory2;
import app.railway.widget.RailwayWidgetCard;
import app.util5.Logger;

import options.CardOptions;

import com.dorrelix.trainsdk.common.BusinessType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import train.sdk.api.ScheduleController;
import train.sdk.api.StateCallback;
import train.sdk.api.TrainSdkCallback;
import train.sdk.api.TrainService;

public class RailwaySdk {
    /**
     * Null until init succeeds, and every forwarding call null-checks it again before use.
     */
    public static TrainService businessWrapper;
    /**
     * Nearly every method reads this as its gate, and enableRailway also writes it.
     */
    public static AtomicBoolean initialized = new AtomicBoolean(false);

    public RailwaySdk() {
    }

    /**
     * A null application or businessType only logs. A repeat call while initialized keeps the
     * existing service and ignores the new arguments. The flag is set only after the service's own
     * init returns, so an exception there leaves it false.
     */
    public static void init(Application application, BusinessType businessType, TrainSdkCallback callback, ScheduleController scheduleController) {
        if (application != null && businessType != null) {
            Logger.logDebug("RailwaySdk", "hasInited: " + initialized.get());
            if (initialized.get()) {
                Logger.logWarn("RailwaySdk", "already init");
            } else {
                businessWrapper = BusinessWrapperFactory2.create(businessType, callback, application.getApplicationContext(), scheduleController);
                businessWrapper.init(application);
                initialized.set(true);
            }
        } else {
            Logger.logError("RailwaySdk", "init exception application=" + application + ", type=" + businessType);
        }
    }

    /**
     * Returns null when the SDK is not initialized, is disabled, trainId is empty or no service
     * exists. Otherwise it returns the service's createView result.
     */
    public static RailwayWidgetCard getUIView(int viewType, String trainId, CardOptions cardOptions) {
        if (!initialized.get()) {
            Logger.logError("RailwaySdk", "getUIView sdk has not init.");
            return null;
        } else if (!isRailwayEnabled()) {
            Logger.logError("RailwaySdk", "getUIView railway sdk is disabled.");
            return null;
        } else if (TextUtils.isEmpty(trainId)) {
            Logger.logWarn("RailwaySdk", "getUIView cardId:" + trainId);
            return null;
        } else {
            Logger.logDebug("RailwaySdk", "getUIView: " + businessWrapper);
            return businessWrapper != null ? businessWrapper.createView(viewType, trainId, cardOptions) : null;
        }
    }

    /**
     * Forwards to setStyle after only a null check, without the initialized or enabled checks.
     */
    public static void setBusinessState(int state) {
        if (businessWrapper != null) {
            businessWrapper.setStyle(state);
        }
    }

    /**
     * Forwards to the service's release().
     */
    public static void syncRailwayNetData() {
        if (!initialized.get()) {
            Logger.logError("RailwaySdk", "syncRailwayNetData sdk has not init.");
        } else if (!isRailwayEnabled()) {
            Logger.logError("RailwaySdk", "syncRailwayNetData railway sdk is disabled.");
        } else {
            if (businessWrapper != null) {
                Logger.logDebug("RailwaySdk", "syncRailwayNetData");
                businessWrapper.release();
            }
        }
    }

    /**
     * Passes the callback, which may be null, to the service's registerCallback.
     */
    public static void unBindRailway(StateCallback stateCallback) {
        if (!initialized.get()) {
            Logger.logError("RailwaySdk", "unBindRailway sdk has not init.");
        } else if (!isRailwayEnabled()) {
            Logger.logError("RailwaySdk", "railway sdk is disabled.");
        } else {
            if (businessWrapper != null) {
                businessWrapper.registerCallback(stateCallback);
            }

        }
    }

    /**
     * Rejects a null callback, then hands it to the service's unregisterCallback.
     */
    public static void queryBindState(StateCallback stateCallback) {
        if (!initialized.get()) {
            Logger.logError("RailwaySdk", "queryBindState sdk has not init.");
        } else if (!isRailwayEnabled()) {
            Logger.logError("RailwaySdk", "railway sdk is disabled.");
        } else if (stateCallback == null) {
            Logger.logError("RailwaySdk", "callback is null.");
        } else {
            if (businessWrapper != null) {
                Logger.logDebug("RailwaySdk", "queryBindState");
                businessWrapper.unregisterCallback(stateCallback);
            }
        }
    }

    /**
     * Applies only the initialized check, not isRailwayEnabled. Passing false clears the flag,
     * after which the methods that check it return early and a later init() creates a new service.
     * Without a service the flag is left unchanged.
     */
    public static void enableRailway(boolean isEnabled) {
        if (!initialized.get()) {
            Logger.logError("RailwaySdk", "enableRailway sdk has not init.");
        } else {
            Logger.logDebug("RailwaySdk", "enableRailway: " + isEnabled);
            if (businessWrapper != null) {
                businessWrapper.setAutoRefresh(isEnabled);
                // the init flag follows the enabled state
                initialized.set(isEnabled);
            }

        }
    }

    /**
     * Forwards to the service's setRefreshing.
     */
    public static void setBackgroundSync(boolean isEnabled) {
        if (!initialized.get()) {
            Logger.logError("RailwaySdk", "queryBindState sdk has not init.");
        } else if (!isRailwayEnabled()) {
            Logger.logError("RailwaySdk", "railway sdk is disabled.");
        } else {
            if (businessWrapper != null) {
                businessWrapper.setRefreshing(isEnabled);
            }

        }
    }

    public static void refreshUI() {
        if (!initialized.get()) {
            Logger.logError("RailwaySdk", "refreshUI sdk has not init.");
        } else if (!isRailwayEnabled()) {
            Logger.logError("RailwaySdk", "railway sdk is disabled.");
        } else {
            if (businessWrapper != null) {
                businessWrapper.refreshUI();
            }

        }
    }

    /**
     * Starts with an empty list, which is returned as is when a check fails or no service exists.
     * Otherwise the service's queryCardIds result replaces it.
     */
    public static List<String> syncNorsabexNetData(long beginTs, long endTs, String depCode, String arrCode, String flightNo) {
        List<String> ids = new ArrayList<>();
        if (!initialized.get()) {
            Logger.logError("RailwaySdk", "syncNorsabexNetData sdk has not init.");
        } else if (!isRailwayEnabled()) {
            Logger.logError("RailwaySdk", "syncNorsabexNetData norsabex sdk is disabled.");
        } else {
            if (businessWrapper != null) {
                ids = businessWrapper.queryCardIds(beginTs, endTs, depCode, arrCode, flightNo);
            }

        }
        return ids;
    }

    /**
     * Logs on every call and returns false when there is no service.
     */
    public static boolean isRailwayEnabled() {
        Logger.logDebug("RailwaySdk", "isRailwayEnabled businessWrapper : " + businessWrapper);
        return businessWrapper != null ? businessWrapper.isInitialized() : false;
    }

    /**
     * Checks only initialized, not isRailwayEnabled, and reports the service's isRefreshing state.
     */
    public static boolean isRailwayAvailable() {
        if (!initialized.get()) {
            Logger.logError("RailwaySdk", "isRailwayAvaiable sdk has not init.");
            return false;
        } else {
            Logger.logDebug("RailwaySdk", "isRailwayAvaiable");
            return businessWrapper != null ? businessWrapper.isRefreshing() : false;
        }
    }

    /**
     * Reports the service's isEnabled state, also without the enabled check.
     */
    public static boolean isRailwayBind() {
        if (!initialized.get()) {
            Logger.logError("RailwaySdk", "isRailwayBind sdk has not init.");
            return false;
        } else {
            return businessWrapper != null ? businessWrapper.isEnabled() : false;
        }
    }

    /**
     * Calling with no ids passes an empty array, of length 0, to updateTrainIds.
     */
    public static void deleteData(String... trainId) {
        if (!initialized.get()) {
            Logger.logError("RailwaySdk", "deleteData sdk has not init.");
        } else if (!isRailwayEnabled()) {
            Logger.logError("RailwaySdk", "deleteData railway sdk is disabled.");
        } else {
            Logger.logError("RailwaySdk", "deleteData deleteData size :" + trainId.length);
            if (businessWrapper != null) {
                businessWrapper.updateTrainIds(trainId);
            }

        }
    }
}
