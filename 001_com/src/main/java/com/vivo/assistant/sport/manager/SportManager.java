/*
 * Keeps one mutable RunTargetConfig of the sport in progress, fed by SportDelegate callbacks
 * (state, GPS level, moved samples, elapsed time) and by refreshTarget. Every change goes through
 * notifyListeners, which stamps the sport type, hands each listener its own copy of the state and
 * records the time for needsRefresh. The delegate callbacks are subscribed only while at least one
 * SportListener is registered. Pause, resume and stop are passed straight to the delegate.
 */
package com.vivo.assistant.sport.manager;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.assistant.compat.ISportListener;
import com.vivo.assistant.compat.SportDataUtils;
import com.vivo.assistant.compat.SportDelegate;
import com.vivo.assistant.sport.core.RunTargetConfig;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.health.sport.compat.bean.SportState;
import com.vivo.health.sport.compat.bean.SportType;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import app.sport.SportSample;

/**
 * The sport in progress as the sport screens see it: starts, pauses, resumes and stops it through
 * SportDelegate, and turns the delegate's samples into RunTargetConfig updates for its listeners.
 */
public class SportManager implements ISportListener {
    private static final String TAG = "SportManager";
    /** An update older than this is sent again when a screen comes back. */
    private static final long REFRESH_INTERVAL = 1000L;

    /**
     * Volatile is needed for the double-checked locking so another thread never sees a half-built
     * instance.
     */
    private static volatile SportManager sInstance;

    private final Context context;
    private final List<SportListener> listeners = new ArrayList<>();
    /**
     * Guarded by its own monitor: every read and write of its fields happens inside synchronized
     * (current).
     */
    private final RunTargetConfig current = new RunTargetConfig();
    /**
     * Set by each notifyListeners, including the one the constructor triggers through
     * refreshTarget, and read by needsRefresh.
     */
    private long lastUpdateTime;
    private int walkTarget;

    /**
     * Told of every update of the sport in progress.
     */
    public interface SportListener {
        void onLocationUpdate(RunTargetConfig sportData);
    }

    /** Today's steps and the walk target. */
    public static class StepInfo {
        public int stepCount;
        public int targetCount;
    }

    /**
     * Only the application context is kept, so the singleton holds on to no screen; refreshTarget
     * loads the run target before any listener exists.
     */
    private SportManager(Context context) {
        this.context = context.getApplicationContext();
        walkTarget = SportFormatter.getInt(this.context, "sp_walk_target", 0);
        refreshTarget();
    }

    /**
     * The context of the first call builds the instance; contexts of later calls are ignored.
     */
    public static SportManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SportManager.class) {
                if (sInstance == null) {
                    sInstance = new SportManager(context);
                }
            }
        }
        return sInstance;
    }

    public void addListener(SportListener listener) {
        synchronized (listeners) {
            if (listener == null || listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
            // The first listener subscribes this object to the delegate's callbacks; later
            // listeners share that subscription.
            if (listeners.size() == 1) {
                SportDelegate.getInstance().getListenerManager().addListener(this);
            }
        }
    }

    public void removeListener(SportListener listener) {
        synchronized (listeners) {
            // Unsubscribes only when a listener was really removed and none remain, so removing an
            // unknown listener never drops the subscription.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                SportDelegate.getInstance().getListenerManager().removeListener(this);
            }
        }
    }

    /** 1 running, 2 walking, 3 cycling. */
    public int getCurrentSportType() {
        return toSportType(SportDelegate.getInstance().getCurrentSportType());
    }

    /**
     * Outdoor walking maps to 2, any cycling type to 3, and null or any other type to 1.
     */
    private static int toSportType(SportType type) {
        if (type == SportType.TYPE_OUTDOOR_WALKING) {
            return 2;
        }
        if (type != null && type.isTypeCycling()) {
            return 3;
        }
        return 1;
    }

    public boolean isSportStopped() {
        return !SportDelegate.getInstance().isSportingOrPaused();
    }

    public void pauseSport() {
        LogUtils.info(TAG, "pauseSport");
        SportDelegate.getInstance().pauseSportAction();
    }

    public void resumeSport() {
        LogUtils.info(TAG, "resumeSport");
        SportDelegate.getInstance().resumeSportAction();
    }

    /**
     * Ends the sport in progress; from tells which screen ended it (1 the card).
     */
    public void stopSport(boolean needSleep, int from) {
        // from is only logged; needSleep is passed on to the delegate unchanged.
        LogUtils.info(TAG, "stopSport from " + from);
        SportDelegate delegate = SportDelegate.getInstance();
        delegate.completeSportAction(delegate.isLoveHealthMode(), needSleep, null);
    }

    public void setWalkTarget(int target) {
        walkTarget = target;
    }

    public int getWalkTarget() {
        return walkTarget;
    }

    /** Reads the run target again and tells the listeners the new target. */
    public void refreshTarget() {
        synchronized (current) {
            current.target = SportFormatter.getWeeklyRunTarget(context);
            current.targetType = 1;
            // The target counts as met only when one is set: target 5 and distance 5.2 give true,
            // target 0 gives false.
            current.targetComplete = current.target > 0 && current.distance >= current.target;
        }
        notifyListeners();
    }

    public StepInfo getCurrentStepInfo() {
        StepInfo info = new StepInfo();
        info.stepCount = SportDelegate.getInstance().getTodayAllStepCount();
        // A walk target set on this manager wins; 0 falls back to the delegate's target.
        info.targetCount = walkTarget > 0 ? walkTarget : SportDelegate.getInstance().getTargetStepCount();
        return info;
    }

    /** True when the last update is too old for a screen that comes back. */
    public boolean needsRefresh() {
        // Example: a last update at elapsed 10,000 ms and now 11,500 ms give 1,500 > 1,000, so
        // true.
        return SystemClock.elapsedRealtime() - lastUpdateTime > REFRESH_INTERVAL;
    }

    /** Sends the last known state again. */
    public void refresh() {
        notifyListeners();
    }

    private void notifyListeners() {
        RunTargetConfig data;
        synchronized (current) {
            // The sport type is read fresh on each notification rather than kept from a callback.
            current.sportType = getCurrentSportType();
            // Each update is a copy taken under the lock, so later samples never change an update
            // a screen still holds and no listener sees a half-written state.
            data = copy(current);
        }
        lastUpdateTime = SystemClock.elapsedRealtime();
        List<SportListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        // Listeners run on the thread that caused the change, outside both locks, so a listener
        // may add or remove listeners.
        for (SportListener listener : copy) {
            listener.onLocationUpdate(data);
        }
    }

    private static RunTargetConfig copy(RunTargetConfig from) {
        RunTargetConfig to = new RunTargetConfig();
        to.distance = from.distance;
        to.speed = from.speed;
        to.duration = from.duration;
        to.aerocise = from.aerocise;
        to.calorie = from.calorie;
        to.target = from.target;
        to.targetType = from.targetType;
        to.gpsState = from.gpsState;
        to.sportType = from.sportType;
        to.targetComplete = from.targetComplete;
        return to;
    }

    @Override
    public void onSportStateChange(@Nullable SportState oldState, @NonNull SportState newState) {
        // An ended sport is only logged; listeners still get its final state.
        if (!SportDataUtils.isSportActive(newState)) {
            LogUtils.info(TAG, "sport ended: " + newState);
        }
        notifyListeners();
    }

    /** Levels 0 to 5 as gpsState: 1 and 2 weak, 0 searching, 3 and above good. */
    @Override
    public void onGPSStatusChange(int gpsLevel) {
        synchronized (current) {
            if (gpsLevel <= 0) {
                current.gpsState = 2;
            } else if (gpsLevel <= 2) {
                current.gpsState = 1;
            } else {
                current.gpsState = 0;
            }
        }
        notifyListeners();
    }

    @Override
    public void onSportMove(@NonNull SportSample sportSample) {
        synchronized (current) {
            // The samples carry metres; the screens show kilometres.
            current.distance = (float) (sportSample.totalDistance / 1000d);
            current.speed = (float) sportSample.getSpeed();
            current.calorie = (int) sportSample.getCalorie();
            current.aerocise = current.calorie;
            current.duration = sportSample.getCostTime();
            current.targetComplete = current.target > 0 && current.distance >= current.target;
        }
        notifyListeners();
    }

    @Override
    public void onSportTime(long sportTime, @Nullable Double speed) {
        synchronized (current) {
            current.duration = sportTime;
            // A null speed keeps the last known speed, so only the duration moves on.
            if (speed != null) {
                current.speed = speed.floatValue();
            }
        }
        notifyListeners();
    }
}
