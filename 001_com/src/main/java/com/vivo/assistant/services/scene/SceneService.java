/*
 * Base class for scene handlers. Subclasses implement process, register and unregister, and the
 * base supplies three broadcast channels: exported receivers, non-exported receivers and
 * in-process local receivers. Each channel holds at most one receiver, which forwards every
 * non-null intent to process(Object). A static factory maps scene ids to subclass singletons, and
 * isVaild reports which ids are accepted.
 */
package com.vivo.assistant.services.scene;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import com.vivo.assistant.services.scene.bus.BusSceneService;
import com.vivo.assistant.services.scene.car.CarSceneService;
import com.vivo.assistant.services.scene.cityrecommendation.CityRecommendSceneService;
import com.vivo.assistant.services.scene.commute.CommuteSceneService;
import com.vivo.assistant.services.scene.debugmock.DebugMockEventService;
import com.vivo.assistant.services.scene.renlelix.RenleLixService;
import com.vivo.assistant.services.scene.hotel.HotelSceneService;
import com.vivo.assistant.services.scene.meeting.MeetingSceneService;
import com.vivo.assistant.services.scene.schedule.ScheduleSceneService;
import com.vivo.assistant.services.scene.sport.SportSceneService;

import app.calendar2.ComponentUtils;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

public abstract class SceneService {
    /**
     * These ids are the values getInstance and isVaild switch on; EXPRESS, FILM, FLIGHT, TRAIN and
     * WEATHER have no factory case, so getInstance returns null for them.
     */
    public static final int SENCE_SERVICE_BUS = 22;
    public static final int SENCE_SERVICE_CAR = 11;
    public static final int SENCE_SERVICE_COMMUTE = 1;
    public static final int SENCE_SERVICE_DEBUG_EVENT_TEST = 100;
    public static final int SENCE_SERVICE_EXPRESS = 2;
    public static final int SENCE_SERVICE_FILM = 3;
    public static final int SENCE_SERVICE_FLIGHT = 8;
    public static final int SENCE_SERVICE_FUNCTION_AREA = 30;
    public static final int SENCE_SERVICE_HOTEL = 4;
    public static final int SENCE_SERVICE_MEETING = 5;
    public static final int SENCE_SERVICE_SCENIC_CITY_RECOMMENDED = 19;
    public static final int SENCE_SERVICE_SCHEDULE = 29;
    public static final int SENCE_SERVICE_SPORT = 10;
    public static final int SENCE_SERVICE_TRAIN = 6;
    public static final int SENCE_SERVICE_WEATHER = 7;
    private static final int SENCE_SERVICE_BASE = 0;
    private static final String TAG = "SceneService";

    /** A scene without results from other scenes keeps this. */
    public void dispatchToScene(int i, String str) {
    }

    /** A scene holding no cache keeps this. */
    public void onTrimMemory(int i) {
    }

    public abstract boolean process(Object obj);

    /** By default where the change comes from makes no difference. */
    public boolean process(Object obj, int i) {
        // The source argument is ignored here; subclasses that care override this overload.
        return process(obj);
    }

    /**
     * Each field holds the current receiver for its channel and is null while that channel is
     * unregistered.
     */
    private BroadcastReceiver mNormalReceiver;
    private BroadcastReceiver mPermissReceiver;
    private BroadcastReceiver mLocalReceiver;

    /** Hands each received intent to process(Object). */
    private BroadcastReceiver newReceiver() {
        // A fresh receiver per registration, so the old and new registrations never share an
        // object.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    // The intent itself is the object handed to process; null intents are dropped.
                    process(intent);
                }
            }
        };
    }

    private static Context getAppContext() {
        return SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    }

    /**
     * Receives the filter's broadcasts from any sender (system events such as headset or package
     * changes). A second call replaces the first.
     */
    protected synchronized void registerNormalBroadCast(IntentFilter filter) {
        // Unregistering first means repeated calls leave exactly one receiver; the method lock
        // keeps concurrent register and unregister calls from losing one.
        unRegisterNormalBroadCast();
        mNormalReceiver = newReceiver();
        // The exported flag lets broadcasts from other apps and the system reach this receiver.
        getAppContext().registerReceiver(mNormalReceiver, filter, Context.RECEIVER_EXPORTED);
    }

    protected synchronized void unRegisterNormalBroadCast() {
        if (mNormalReceiver != null) {
            try {
                getAppContext().unregisterReceiver(mNormalReceiver);
            } catch (IllegalArgumentException e) {
                JoviLog.error(TAG, "unRegisterNormalBroadCast:" + e.getMessage());
            }
            mNormalReceiver = null;
        }
    }

    /**
     * Receives the filter's broadcasts sent by this app itself (its alarms and services); the
     * receiver is not exported, so other apps cannot reach it. A second call replaces the first.
     */
    protected synchronized void registerPermissBroadCast(IntentFilter filter) {
        unRegisterPermissBroadCast();
        mPermissReceiver = newReceiver();
        // The not-exported flag limits delivery to broadcasts from this app.
        getAppContext().registerReceiver(mPermissReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    protected synchronized void unRegisterPermissBroadCast() {
        if (mPermissReceiver != null) {
            try {
                getAppContext().unregisterReceiver(mPermissReceiver);
            } catch (IllegalArgumentException e) {
                JoviLog.error(TAG, "unRegisterPermissBroadCast:" + e.getMessage());
            }
            mPermissReceiver = null;
        }
    }

    /** Receives the filter's in-process broadcasts (LocalBroadcastManager). */
    protected synchronized void registerLocalBroadCast(IntentFilter filter) {
        unRegisterLocalBroadCast();
        mLocalReceiver = newReceiver();
        // Local registration needs no export flag because delivery never leaves the process.
        LocalBroadcastManager.getInstance(getAppContext()).registerReceiver(mLocalReceiver, filter);
    }

    protected synchronized void unRegisterLocalBroadCast() {
        if (mLocalReceiver != null) {
            // No try block here, unlike the other two unregister methods.
            LocalBroadcastManager.getInstance(getAppContext()).unregisterReceiver(mLocalReceiver);
            mLocalReceiver = null;
        }
    }

    public abstract void register();

    public abstract void unregister();

    public static SceneService getInstance(Context context, Handler mainHanlder, int sceneId) {
        // Stays null for unknown ids and for the debug id on non-debuggable builds, so callers
        // must handle null.
        SceneService result = null;
        switch (sceneId) {
            case SENCE_SERVICE_COMMUTE /*1*/:
                // Each case returns the subclass's own singleton accessor; the car scene also
                // takes the main handler and the schedule scene takes no context.
                return CommuteSceneService.getInstance(context);
            case SENCE_SERVICE_HOTEL /*4*/:
                return HotelSceneService.getInstance(context);
            case SENCE_SERVICE_MEETING /*5*/:
                return MeetingSceneService.getInstance(context);
            case SENCE_SERVICE_SPORT /*10*/:
                return SportSceneService.getInstance(context);
            case SENCE_SERVICE_CAR /*11*/:
                return CarSceneService.getInstance(context, mainHanlder);
            case SENCE_SERVICE_SCENIC_CITY_RECOMMENDED /*19*/:
                return CityRecommendSceneService.getInstance(context);
            // 22 is the bus id.
            case 22:
                return BusSceneService.getInstance(context);
            case SENCE_SERVICE_SCHEDULE /*29*/:
                return ScheduleSceneService.getInstance();
            case SENCE_SERVICE_FUNCTION_AREA /*30*/:
                return RenleLixService.getInstance(context);
            // 100 is the debug test id.
            case 100:
                // The mock service is built only on debuggable builds; otherwise the break returns
                // null without the error log.
                if (ComponentUtils.isDebuggable(context)) {
                    return DebugMockEventService.getInstance();
                }
                break;
            default:
                JoviLog.error(TAG, "Error collector type");
                break;
        }
        return result;
    }

    /**
     * Returns true for 14 ids, including 2, 6, 7 and 8, for which getInstance builds nothing, and
     * 100 regardless of build type; 3 returns false.
     */
    public static boolean isVaild(int collector) {
        switch (collector) {
            case 1:
            case 2:
            case SENCE_SERVICE_HOTEL /*4*/:
            case SENCE_SERVICE_MEETING /*5*/:
            case SENCE_SERVICE_TRAIN /*6*/:
            case 7:
            case 8:
            case SENCE_SERVICE_SPORT /*10*/:
            case SENCE_SERVICE_CAR /*11*/:
            case SENCE_SERVICE_SCENIC_CITY_RECOMMENDED /*19*/:
            case 22:
            case SENCE_SERVICE_SCHEDULE /*29*/:
            case SENCE_SERVICE_FUNCTION_AREA /*30*/:
            case 100:
                return true;
            default:
                return false;
        }
    }
}
