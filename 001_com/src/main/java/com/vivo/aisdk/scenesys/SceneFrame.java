/*
 * Exposes the scene features of the SDK as one frame object. Place, weather and wake/sleep queries
 * go straight to the HomeOfficeManager, WeatherManager and WakeSleepManager singletons. Event
 * registration goes to the SceneEventManager singleton, so every SceneFrame instance shares the
 * same state. The frame holds no fields of its own.
 */
package com.vivo.aisdk.scenesys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vivo.aisdk.AISdkApiCallback;
import com.vivo.aisdk.router.IFrame;
import com.vivo.aisdk.scenesys.base.SceneEventObserver;
import com.vivo.aisdk.scenesys.base.SceneSysConstant;
import com.vivo.aisdk.scenesys.event.SceneEventManager;
import com.vivo.aisdk.scenesys.manager.HomeOfficeManager;
import com.vivo.aisdk.scenesys.manager.WakeSleepManager;
import com.vivo.aisdk.scenesys.manager.WeatherManager;
import com.vivo.aisdk.scenesys.model.base.Bool;
import com.vivo.aisdk.scenesys.model.response.PlaceInfo;
import com.vivo.aisdk.scenesys.model.response.WakeSleepInfo;
import com.vivo.aisdk.scenesys.model.response.WeatherInfo;
import com.vivo.aisdk.scenesys.request.SceneApiRequest;
import com.vivo.aisdk.scenesys.util.EventDataUtils;

public class SceneFrame implements IFrame {

    /**
     * 获取家地址
     */
    public PlaceInfo getHomeInfo() {
        return HomeOfficeManager.getInstance().getHomeInfo();
    }

    /**
     * 获取用户公司地址
     */
    public PlaceInfo getOfficeInfo() {
        return HomeOfficeManager.getInstance().getOfficeInfo();
    }

    /**
     * 判断用户当前是否在家
     */
    public Bool isAtHome() {
        return HomeOfficeManager.getInstance().isAtHome();
    }

    /**
     * 判断用户当前是否在公司
     */
    public Bool isAtOffice() {
        return HomeOfficeManager.getInstance().isAtOffice();
    }

    /**
     * 查询用户指定日期的起床时间(waking up time)
     */
    public SceneApiRequest getWakeTime(int year, int month, int day, AISdkApiCallback callback, long timeoutMills) {
        // The date, callback and timeoutMills pass unchanged to WakeSleepManager, and the
        // SceneApiRequest returned is whatever that manager hands back.
        return WakeSleepManager.getInstance().getWakeTime(year, month, day, callback, timeoutMills);
    }

    /**
     * 查询用户指定日期的睡觉时间(sleeping down time)
     */
    public SceneApiRequest getSleepTime(int year, int month, int day, AISdkApiCallback callback, long timeoutMills) {
        return WakeSleepManager.getInstance().getSleepTime(year, month, day, callback, timeoutMills);
    }

    /**
     * 获取用户未来某一天的日出时间
     */
    public WeatherInfo getSunriseTime(int afterDays) {
        // afterDays counts days ahead and is forwarded without any range check, so any bounds are
        // up to WeatherManager.
        return WeatherManager.getInstance().getSunriseTime(afterDays);
    }

    /**
     * 获取用户未来某一天的日落时间
     */
    public WeatherInfo getSunsetTime(int afterDays) {
        return WeatherManager.getInstance().getSunsetTime(afterDays);
    }


    /**
     * 预测用户未来的起床时间
     */
    public WakeSleepInfo predictWakeTime(int afterDays) {
        return WakeSleepManager.getInstance().predictWakeTime(afterDays);
    }


    /**
     * 预测用户未来的睡觉时间
     */
    public WakeSleepInfo predictSleepTime(int afterDays) {
        return WakeSleepManager.getInstance().predictSleepTime(afterDays);
    }

    /**
     * 注册事件
     */
    public int registerEvent(int eventId, @Nullable String dataJson, @NonNull SceneEventObserver observer) {
        // Same as the four-argument form with obtain false, so the event is registered without a
        // pull-up.
        return registerEvent(eventId, false, dataJson, observer);
    }

    public int registerEvent(int eventId, @Nullable Bundle bundle, @NonNull SceneEventObserver observer) {
        return registerEvent(eventId, false, bundle, observer);
    }

    /**
     * Checks the bundle against the event with EventDataUtils and converts it to JSON before
     * registering. A null observer, or data the check rejects, returns 300 without reaching the
     * manager.
     */
    public int registerEvent(int eventId, boolean obtain, @Nullable Bundle bundle, @NonNull SceneEventObserver observer) {
        if (observer != null && EventDataUtils.isValidEventData(eventId, bundle)) {
            String json = EventDataUtils.bundleToJson(bundle);
            int ret = SceneEventManager.getInstance().registerEvent(eventId, json, observer);
            // With obtain set, pullUpEvent runs only after a registration that returned RESULT_OK,
            // and its code replaces the registration result. A failed registration is returned as
            // is.
            if (obtain) {
                if (ret == SceneSysConstant.RESULT_OK) {
                    ret = SceneEventManager.getInstance().pullUpEvent(eventId);
                }
            }
            return ret;
        }
        return 300;
    }

    /**
     * Unlike the Bundle form, dataJson reaches the manager without validation and may be null;
     * only a null observer returns 300.
     */
    public int registerEvent(int eventId, boolean obtain, @Nullable String dataJson, @NonNull SceneEventObserver observer) {
        if (observer != null) {
            int ret = SceneEventManager.getInstance().registerEvent(eventId, dataJson, observer);
            if (obtain) {
                if (ret == SceneSysConstant.RESULT_OK) {
                    ret = SceneEventManager.getInstance().pullUpEvent(eventId);
                }
            }
            return ret;
        }
        return 300;
    }

    /**
     * 注销所有事件
     */
    public void unregisterAllEvents(@NonNull SceneEventObserver observer) {
        // Removes the registrations held for this observer in the shared SceneEventManager.
        SceneEventManager.getInstance().unregisterAllEvents(observer);
    }

    /**
     * 注销事件
     */
    public void unregisterEvent(int eventId, @NonNull SceneEventObserver observer) {
        SceneEventManager.getInstance().unregisterEvent(eventId, observer);
    }

    @Override
    public void clearTasks() {

    }

}
