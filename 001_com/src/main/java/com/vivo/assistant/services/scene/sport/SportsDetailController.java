package com.vivo.assistant.services.scene.sport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vivo.assistant.ui.SportsDetailActivity;

import java.io.Serializable;

/**
 * Opens the sport detail page for one run or ride and hands it what to show.
 */
public class SportsDetailController {
    public static final String KEY_JUMP_BEAN = "sport_detail_jump_bean";

    /**
     * What the detail page shows: activity type 0 is the page at the end of a workout, 1 a saved record;
     * sport type 0 is running, 1 riding. A server record has its eid, a local one its id in the sport db.
     */
    public static class SportDetailJumpBean implements Serializable {
        private final int activityType;
        private final int sportType;
        private final String eid;
        private final int localId;

        public SportDetailJumpBean(int activityType, int sportType, String eid, int localId) {
            this.activityType = activityType;
            this.sportType = sportType;
            this.eid = eid;
            this.localId = localId;
        }

        public int getActivtyType() {
            return activityType;
        }

        public int getSportType() {
            return sportType;
        }

        public String getEid() {
            return eid;
        }

        public int getLocalId() {
            return localId;
        }
    }

    /**
     * Starts the detail page; from a context that is no activity it opens in a new task.
     */
    public static void startSportsDetailActivity(Context context, SportDetailJumpBean bean) {
        if (context == null || bean == null) {
            return;
        }
        Intent intent = new Intent(context, SportsDetailActivity.class);
        intent.putExtra(KEY_JUMP_BEAN, bean);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
