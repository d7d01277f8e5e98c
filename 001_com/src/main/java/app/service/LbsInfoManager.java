/*
 * Keeps an in-memory cache of special places loaded from SpecPlaceInfoDao and hands out deep
 * copies on request. The single instance fills two current-place slots and the type-2 place list
 * when it is built, then schedules a local "lbs.updated" broadcast on the main looper.
 * onPlaceChanged reloads one slot when the place type and keep type match, and listLocked stops
 * the list from being reloaded. The fixed-place slots thirdPlace to fifthPlace are only read in
 * this class.
 */
package app.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.services.lbs.specplace.model.AiePlace;

import app.dao.SpecPlaceInfoDao;
import app.log3.JoviLog;
import app.sysprop.SystemPropertyUtils;
import app.transit.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class LbsInfoManager {
    public static volatile LbsInfoManager instance;
    public AiePlace firstPlace = null;
    public AiePlace secondPlace = null;
    public AiePlace thirdPlace = null;
    public AiePlace fourthPlace = null;
    public AiePlace fifthPlace = null;
    public List<AiePlace> placeList = null;
    public boolean listLocked = false;

    public LbsInfoManager() {
        init();
    }

    /**
     * Creation is synchronized and lazy, so the first caller pays for init(), which queries the
     * DAO and may throw if that caller is on the main thread.
     */
    public static synchronized LbsInfoManager getInstance() {
        if (instance == null) {
            instance = new LbsInfoManager();
        }
        return instance;
    }

    /**
     * Thread id 1 is taken as the main thread. The check throws only while the log-control
     * property is on, so otherwise a main-thread call goes through without error.
     */
    public final void checkNotMainThread() {
        if (Thread.currentThread().getId() == 1 && SystemPropertyUtils.isLogCtrlEnabled()) {
            throw new RuntimeException("Can not call update in main thread.");
        }
    }

    /**
     * Returns the cached list itself, not a copy; copyPlaceList returns per-item copies instead.
     */
    public List<AiePlace> getPlaceList() {
        return placeList;
    }

    /**
     * Always returns a new list, which is empty when the cache is null or empty and otherwise
     * holds AppUtils.deepCopy of each cached place.
     */
    public List<AiePlace> copyPlaceList() {
        List<AiePlace> result = new ArrayList<>();
        List<AiePlace> list = getPlaceList();
        if (AppUtils.isCollectionEmpty(list)) {
            return result;
        }
        for (AiePlace place : list) {
            result.add(AppUtils.deepCopy(place));
        }
        return result;
    }

    /**
     * Maps placeType 0, 1 and 2 to thirdPlace, fourthPlace and fifthPlace; any other type gives
     * null.
     */
    public AiePlace getFixedPlace(int placeType) {
        switch (placeType) {
            case 0:
                return thirdPlace;
            case 1:
                return fourthPlace;
            case 2:
                return fifthPlace;
            default:
                return null;
        }
    }

    public AiePlace getFixedPlaceCopy(int placeType) {
        return AppUtils.deepCopy(getFixedPlace(placeType));
    }

    /**
     * Marks the loaded default place with coordinate type 1 before it is stored in a slot.
     */
    public final AiePlace loadPlace(int placeType) {
        AiePlace aiePlace = SpecPlaceInfoDao.queryDefaultPlaceByType(placeType);
        AppUtils.setCoorType(aiePlace, 1);
        return aiePlace;
    }

    /**
     * Type 0 is firstPlace and type 1 is secondPlace here, so the same number picks a different
     * slot than in getFixedPlace.
     */
    public AiePlace getCurrentPlace(int placeType) {
        switch (placeType) {
            case 0:
                return firstPlace;
            case 1:
                return secondPlace;
            default:
                return null;
        }
    }

    public AiePlace getCurrentPlaceCopy(int placeType) {
        return AppUtils.deepCopy(getCurrentPlace(placeType));
    }

    /**
     * The broadcast goes out 2000 ms after the call, on the main looper, and stays inside this app
     * through LocalBroadcastManager.
     */
    public final void notifyLbsUpdated() {
        Runnable updateLbs = new Runnable() {
            @Override
            public void run() {
                JoviLog.debug("LBSInfoManager", "on LBS Updated");
                Intent intent = new Intent("com.vivo.assistant.lbs.updated");
                Context context = VivoAssistantApplication.getAppFrameApplication();
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        };
        Handler handler = new Handler(VivoAssistantApplication.getAppFrameApplication().getMainLooper());
        handler.removeCallbacks(updateLbs);
        handler.postDelayed(updateLbs, 2000L);
    }

    public void broadcastLeaveOfficeTimeUpdate() {
        Intent intent = new Intent("com.vivo.assistant.update_leave_office_time_alarm");
        Context context = VivoAssistantApplication.getAppFrameApplication();
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Order matters: the thread check runs before any DAO query, and the broadcast is scheduled
     * only after all three caches are filled.
     */
    public void init() {
        checkNotMainThread();
        refreshFirstPlace();
        refreshSecondPlace();
        refreshPlaceList();
        notifyLbsUpdated();
    }

    /**
     * Only three pairs trigger a reload: (0,1) refreshes firstPlace, (1,1) refreshes secondPlace
     * and (2,0) refreshes the list. For example, onPlaceChanged(2, 1) does nothing.
     */
    public void onPlaceChanged(int placeType, int keepType) {
        switch (placeType) {
            case 0:
                if (keepType == 1) {
                    refreshFirstPlace();
                    return;
                }
                return;
            case 1:
                if (keepType == 1) {
                    refreshSecondPlace();
                    return;
                }
                return;
            case 2:
                if (keepType == 0) {
                    refreshPlaceList();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void refreshFirstPlace() {
        firstPlace = loadPlace(0);
    }

    public final void refreshSecondPlace() {
        secondPlace = loadPlace(1);
    }

    /**
     * While listLocked is true the old list is kept as is; otherwise type 2 is queried with -1 as
     * the second argument.
     */
    public final void refreshPlaceList() {
        if (listLocked) {
            return;
        }
        placeList = SpecPlaceInfoDao.queryPlacesByType(2, -1);
    }
}
