package com.vivo.assistant.train.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import app.log3.JoviLog;
import train.obrivik.TrainObriVikManager;

/**
 * In-process receiver of the train super-card deletions (TrainSuperUtils.sendDeleteTrainBroadcast).
 * Each deleted id ("TRAIN_" + ticket id) gets its "delete_" marker, so the card is known as
 * removed and is not sent again.
 */
public class TrainLocalBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "TrainModule--TrainLocalBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"com.vivo.intelliengine.delete_train_obrivik_notification".equals(intent.getAction())) {
            return;
        }
        ArrayList<String> deletedIds = intent.getStringArrayListExtra("train_super_delete_key");
        JoviLog.debug(TAG, "onReceive deletedIds = " + deletedIds);
        if (deletedIds == null) {
            return;
        }
        for (String id : deletedIds) {
            TrainObriVikManager.getInstance().deleteObriVikKey("delete_" + id);
        }
    }
}
