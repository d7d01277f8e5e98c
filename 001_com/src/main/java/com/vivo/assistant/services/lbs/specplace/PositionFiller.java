package com.vivo.assistant.services.lbs.specplace;

import com.vivo.assistant.db.dao.PositionDao;
import com.vivo.assistant.location.utils.LocationUtils;
import com.vivo.assistant.services.lbs.specplace.model.Position;
import com.vivo.assistant.utils.TimeCorrectionUtils;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the gap after the last collected position: while the phone stays put (at work) no new
 * position is collected, so the last one is repeated once per location interval up to now, as the
 * location collector does after missed runs. It stops within half an interval plus 20 minutes of
 * now, and leaves gaps of 10 hours or more alone.
 */
public final class PositionFiller {
    private static final String TAG = "PositionFiller";
    private static final long MARGIN_MS = 20 * 60 * 1000L;
    private static final long MAX_GAP_MS = 10 * 60 * 60 * 1000L;
    private static volatile PositionFiller sInstance;

    private PositionFiller() {
    }

    public static PositionFiller getInstance() {
        if (sInstance == null) {
            synchronized (PositionFiller.class) {
                if (sInstance == null) {
                    sInstance = new PositionFiller();
                }
            }
        }
        return sInstance;
    }

    public void fill() {
        Position last = PositionDao.getLastPosition();
        if (last == null) {
            LogUtils.debug(TAG, "fill: no position");
            return;
        }
        long interval = LocationUtils.getLocationIntervalMs();
        long now = System.currentTimeMillis() + TimeCorrectionUtils.getTimeOffset();
        long time = last.getLocateTime() + interval;
        if (interval <= 0 || now - last.getLocateTime() >= MAX_GAP_MS) {
            LogUtils.debug(TAG, "fill: gap too long or no interval");
            return;
        }
        List<Position> fills = new ArrayList<>();
        while (now - time > interval / 2 + MARGIN_MS) {
            Position copy = new Position();
            copy.lat = last.lat;
            copy.lng = last.lng;
            copy.cellId = last.cellId;
            copy.wifiInfo = last.wifiInfo;
            copy.timestamp = time;
            copy.recordTime = time;
            copy.noiseState = Position.NOISE_UNCHECKED;
            fills.add(copy);
            time += interval;
        }
        LogUtils.debug(TAG, "fill: " + fills.size());
        PositionDao.insertPositions(fills);
    }
}
