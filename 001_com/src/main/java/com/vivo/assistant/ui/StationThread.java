package com.vivo.assistant.ui;

import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.JsonUtils;
import com.vivo.assistant.vbs.beans.scene.train.TrainSceneInfo;

import org.json.JSONArray;

import train2.TrainPayloadFacade;

/**
 * Looks up the stations of the typed train number for the train form. A query set while the
 * thread is still running is picked up before it ends, so only one lookup runs at a time. Type 1
 * searches by train number on the picked departure day.
 */
class StationThread extends Thread {
    private static final String TAG = "VivoAssistant.StationThread";
    private final FillBrasaVikActivity activity;
    private volatile boolean running;
    private volatile int queryType = -1;
    private volatile String queryKey;
    private String doneKey;

    StationThread(FillBrasaVikActivity activity) {
        this.activity = activity;
    }

    boolean isRunning() {
        return running;
    }

    void setQuery(int type, String key) {
        this.queryType = type;
        this.queryKey = key;
    }

    @Override
    public synchronized void start() {
        running = true;
        super.start();
    }

    @Override
    public void run() {
        try {
            String key = queryKey;
            while (key != null && !key.equals(doneKey)) {
                doneKey = key;
                query(queryType, key);
                key = queryKey;
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "station query failed: " + e.getMessage());
        } finally {
            running = false;
        }
    }

    private void query(int type, String key) {
        JSONArray params = activity.buildSearchParams(activity.getStartTime(), key, type == 1);
        TrainSceneInfo info = TrainPayloadFacade.decodeTrainScene(params.toString());
        if (info == null) {
            CommonLogger.i(TAG, "no train data for " + key);
            return;
        }
        // The answer goes through the form's own parser, which keeps the first result per number.
        if (activity.parseTrainInfo("[" + JsonUtils.toJson(info) + "]", key) && activity.stationHandler != null) {
            activity.stationHandler.sendEmptyMessage(1);
        }
    }
}
