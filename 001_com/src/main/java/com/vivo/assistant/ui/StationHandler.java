package com.vivo.assistant.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.assistant.services.scene.train.TrainInfo;
import com.vivo.assistant.vbs.beans.scene.train.StationInfo;

import java.util.ArrayList;

/**
 * Main-thread side of the train form's station lookup: message 1 means the stations of the typed
 * train number are known, so their names are offered in the station picker.
 */
class StationHandler extends Handler {
    private final FillBrasaVikActivity activity;

    StationHandler(FillBrasaVikActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1 || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String trainNum = activity.trainNum.getText().toString().toUpperCase();
        TrainInfo info = activity.trainMap.get(trainNum);
        if (info == null || info.getStations() == null) {
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (StationInfo station : info.getStations()) {
            if (station != null && station.getName() != null) {
                names.add(station.getName());
            }
        }
        if (names.isEmpty()) {
            return;
        }
        activity.names = names.toArray(new String[0]);
        activity.showStationsDialog();
    }
}
