/*
 * Fetches the user's flight orders for the travel scene and turns the server reply into travel
 * tickets. A single instance is built lazily. register schedules mFlightTask on the work handler,
 * or runs it inline when there is no handler, and listens for the local get-flight broadcast.
 * dispatchToScene reposts the same task on that broadcast and on connectivity changes; the task
 * marks isGetFlight and calls the inherited getTravelInfo. processResult parses the JSON reply
 * with Gson, and unregister cancels any pending task and clears isGetFlight so the next register
 * fetches again.
 */
package com.vivo.assistant.services.scene.flight;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.assistant.controller.notification.model.TravelTicket;
import com.vivo.assistant.entity.ResponseFlight;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.travel.TravelSceneService;
import com.vivo.assistant.utils.AssistantUtils;
import com.vivo.assistant.utils.FeatureConfig;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.NetworkUtils;
import com.vivo.assistant.utils.SettingUtils;

import java.util.List;

public class TravelFlightSceneService extends TravelSceneService<ResponseFlight> {
    private static final String TAG = "TravelFlightSceneService";
    /**
     * Double-checked locking: volatile makes a fully constructed instance visible to threads that
     * skip the synchronized block.
     */
    private static volatile SceneService mInstance = null;
    private Handler mWorkHandler;
    /**
     * Set once the task starts a fetch and cleared only by unregister; while true, connectivity
     * changes and register do not schedule another fetch. Volatile because the task may set it on
     * the worker thread while other threads read it.
     */
    private volatile boolean isGetFlight = false;

    private Runnable mFlightTask = new Runnable() {
        public void run() {
            // Without a network the task returns with isGetFlight still false, so a later
            // connectivity change can retry.
            if (NetworkUtils.isNetworkConnected()) {
                isGetFlight = true;
                getTravelInfo(true);
                return;
            }
            LogUtils.error(TAG, "flightTask network is exception");
        }
    };

    /**
     * Only the first call's context and handler are kept; arguments of later calls are ignored.
     */
    public static SceneService getInstance(Context context, Handler workerHandler) {
        if (mInstance == null) {
            synchronized (TravelFlightSceneService.class) {
                if (mInstance == null) {
                    mInstance = new TravelFlightSceneService(context, workerHandler);
                }
            }
        }
        return mInstance;
    }

    private TravelFlightSceneService(Context context, Handler workHandler) {
        super(context);
        this.mWorkHandler = workHandler;
    }

    @Override
    public boolean dispatchToScene(Intent intent, String action) {
        // 65535 matches no case, so an unrecognised action skips the switch and the method still
        // returns true.
        char c = 65535;
        int hashCode = action.hashCode();
        // Each hash test is confirmed with equals on the action string, so a hash collision alone
        // cannot select a case.
        if (hashCode != -1172645946) {
            if (hashCode == 67242345 && action.equals("com.vivo.assistant.action.get.flightinfo")) {
                c = 1;
            }
        } else if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            c = 0;
        }
        switch (c) {
            case 0:
                // removeCallbacks before postDelayed keeps at most one pending task, so a burst of
                // connectivity broadcasts pushes the fetch back 5100 ms each time instead of
                // queuing several fetches.
                if (!isGetFlight && NetworkUtils.isNetworkConnected()) {
                    this.mWorkHandler.removeCallbacks(this.mFlightTask);
                    this.mWorkHandler.postDelayed(this.mFlightTask, 5100);
                }
                break;
            case 1:
                // An automatic request is delayed 5000 ms, or run at once on the calling thread
                // when there is no handler.
                if (intent.getBooleanExtra("is_auto", false)) {
                    if (this.mWorkHandler != null) {
                        this.mWorkHandler.removeCallbacks(this.mFlightTask);
                        this.mWorkHandler.postDelayed(this.mFlightTask, 5000);
                        break;
                    }
                    LogUtils.warn(TAG, "work hanlder is null");
                    this.mFlightTask.run();
                } else if (NetworkUtils.isNetworkConnected()) {
                    // A manual request fetches immediately with false and does not set
                    // isGetFlight.
                    getTravelInfo(false);
                } else {
                    LogUtils.error(TAG, "net work is exception");
                }
        }
        return true;
    }

    @Override
    public boolean isSupport() {
        return FeatureConfig.SUPPORT_FLIGHT;
    }

    @Override
    public String getRequestUrl() {
        return AssistantUtils.getServerUrl() + "/airTicket/getOrdersByTime";
    }

    @Override
    public void register() {
        LogUtils.debug(TAG, "registert start");
        if (this.mWorkHandler != null) {
            if (!this.isGetFlight) {
                this.mWorkHandler.removeCallbacks(this.mFlightTask);
                this.mWorkHandler.postDelayed(this.mFlightTask, 5100);
            } else {
                LogUtils.error(TAG, "registert flight has get");
            }
        } else {
            LogUtils.error(TAG, "register workhandler is null");
            if (!this.isGetFlight) {
                this.mFlightTask.run();
            } else {
                LogUtils.error(TAG, "register workhaner is null and has get flight");
            }
        }
        // The broadcast is registered on every path, including when the flight was already
        // fetched.
        registerLocalBroadCast(new IntentFilter("com.vivo.assistant.action.get.flightinfo"));
    }

    @Override
    public void unregister() {
        LogUtils.debug(TAG, "unregistert start");
        if (this.mWorkHandler != null) {
            this.mWorkHandler.removeCallbacks(this.mFlightTask);
        }
        this.isGetFlight = false;
        unRegisterLocalBroadCast();
    }

    @Override
    public boolean process(Object obj, int id) {
        return false;
    }

    @Override
    public void dispatchToScene(int id, String result) {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void processResult(String result) {
        // An empty or null reply is logged and dropped.
        if (TextUtils.isEmpty(result)) {
            LogUtils.error(TAG, "processResult result is empty");
            return;
        }
        try {
            ResponseFlight responseFlight = new Gson().fromJson(result, ResponseFlight.class);
            // The timestamp is saved before the list is checked, so it is stored even when there
            // are no flights.
            if (!TextUtils.isEmpty(responseFlight.getTimestamp())) {
                SettingUtils.putString("timestamp_flight", responseFlight.getTimestamp());
            }
            List<ResponseFlight.FlightInfoModel> flights = responseFlight.getData();
            if (flights == null || flights.size() <= 0) {
                LogUtils.warn(TAG, "processResult flights is null");
                return;
            }
            // Null entries are skipped; each other flight becomes a TravelTicket passed to
            // processTravelTicket with false.
            for (ResponseFlight.FlightInfoModel flight : flights) {
                if (flight != null) {
                    processTravelTicket(new TravelTicket(flight), false);
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "processResult " + e.getMessage());
        }
    }

    @Override
    public void cancelNotification(int orderType) {
        AssistantUtils.cancelNotification(orderType);
    }
}
