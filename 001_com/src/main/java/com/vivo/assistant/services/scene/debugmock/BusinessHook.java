/*
 * Reads private fields of other singletons by reflection, for debug mock events. hookField finds a
 * declared field and makes it accessible. The public methods read that field from the
 * SceneLocationManager instance or from the CityRecBroadCastReceiver class. Each returns null
 * instead of throwing when the field is absent or unreadable, so callers must check for null.
 */
package com.vivo.assistant.services.scene.debugmock;

import com.vivo.assistant.services.scene.cityrecommendation.kotlin.CityRecBroadCastReceiver;
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.OnAlarmClockResultCallBack;

import app.location.collect.SceneLocationManager;

import java.lang.reflect.Field;
import java.util.HashMap;

import app.log3.JoviLog;

/**
 * Hook业务集中处理
 * 1.创建城市推荐卡片
 * 2.获取地址使用次数
 */
class BusinessHook {

    public BusinessHook() {}

    /**
     * getDeclaredField finds only fields declared on clazz itself, not inherited ones; a missing
     * name is logged and gives null.
     */
    private Field hookField(Class clazz, String fieldName){
        Field field = null;
        try {
            field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            JoviLog.errorDefault("class evoke error " + e.getMessage());
        }
        return field;
    }


    @SuppressWarnings("unchecked")
    public HashMap<String, Integer> hookLocationTimes(int hookType, String hookField) {
        HashMap<String, Integer> mLocationTimes = null;
        Field field = hookField(SceneLocationManager.class, hookField);
        if(field != null){
            try {
                // The generic cast is unchecked: at runtime it checks only that the value is a
                // HashMap, and any read or cast failure is logged and leaves the result null.
                mLocationTimes = (HashMap<String, Integer>)field.get(SceneLocationManager.getInstance());
            } catch (Exception e) {
                JoviLog.errorDefault("strong transform error " + e.getMessage());
            }
        }
        return mLocationTimes;
    }


    public OnAlarmClockResultCallBack mockCityGuideCreateCard(String fieldName) {
        OnAlarmClockResultCallBack callback = null;
        Field field = hookField(CityRecBroadCastReceiver.class, fieldName);
        if(field != null){
            try {
                // Field.get ignores its target for a static field, so passing the Class object
                // here reads a static field.
                callback = (OnAlarmClockResultCallBack)field.get(CityRecBroadCastReceiver.class);
            } catch (IllegalAccessException e) {
                JoviLog.errorDefault("strong transform error " + e.getMessage());
            }
        }
        return callback;
    }

}
