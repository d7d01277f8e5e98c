package com.vivo.assistant.services.lbs.specplace;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.vivo.assistant.db.dao.PositionDao;
import com.vivo.assistant.services.lbs.LbsService;
import com.vivo.assistant.services.lbs.specplace.cluster.LocationCluster;
import com.vivo.assistant.util.OnDutyTimeUtils;

import org.brivirel.card.sdk.utils.LogUtils;

/**
 * Learns the special places from the collected positions: the daily analysis broadcasts run the
 * place clustering on the manager's thread (one run at a time); on screen on and off, while the
 * user is at work, the positions missed since the last one are filled in.
 */
public class SpecialPlaceService extends LbsService {
    private static final String TAG = "SpecialPlaceService";
    private final LocationCluster mCluster;

    public SpecialPlaceService(Context context, Handler handler) {
        super(context, handler);
        mCluster = new LocationCluster(context);
    }

    @Override
    public void handleBroadcast(Intent intent, int event) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        LogUtils.debug(TAG, "handleBroadcast " + action);
        switch (action) {
            case Intent.ACTION_SCREEN_ON:
            case Intent.ACTION_SCREEN_OFF:
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (OnDutyTimeUtils.isOnDuty(PositionDao.getLastPosition())) {
                            PositionFiller.getInstance().fill();
                        }
                    }
                });
                break;
            default:
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCluster.isClustering()) {
                            LogUtils.debug(TAG, "clustering already");
                            return;
                        }
                        mCluster.work();
                    }
                });
                break;
        }
    }

    private void post(Runnable task) {
        if (mHandler != null) {
            mHandler.post(task);
        } else {
            task.run();
        }
    }
}
