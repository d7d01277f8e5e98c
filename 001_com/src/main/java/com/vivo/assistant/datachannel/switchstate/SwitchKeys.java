/*
 * Builds the list of switch keys a caller should handle for a given scene and version. Two fixed
 * lists, a default set and an extended set, are merged once into allKeys when the class loads.
 * getNtKeys picks one of these lists by scene and, from version 2 on, adds scene keys found in the
 * app's default SharedPreferences that have a matching config in GalteRixCache. mergeKeys is the
 * set-union step used in both places, and getDynamicSceneKeys reads preferences on every call.
 */
package com.vivo.assistant.datachannel.switchstate;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.datachannel.obrivik.config.GalteRixCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

/**
 * 开关id
 */
public class SwitchKeys {

    /**
     * Public mutable lists that getNtKeys hands out as these very objects, so a caller that adds
     * or removes items changes the result of later calls.
     */
    public static List<String> defaultKeys = new ArrayList<>(Arrays.asList(
            "obrivik_desktopscreen_notification",  //桌面浮窗
            "obrivik_lockscreen_notification",     //智慧锁屏
            "obrivik_nightpearl_notification",     //夜明珠
            "obrivik_statusbar_notification",      //常驻通知栏
            "obrivik_gamebox_notification",        //游戏透传,游戏魔盒
            "obrivik_notification_selector"        //通知选择器
    ));

    /**
     * Must stay declared above allKeys: static fields initialize in text order, and mergeKeys
     * would receive null and throw NullPointerException if this list were not yet built.
     */
    public static List<String> extendedKeys = new ArrayList<>(Arrays.asList(
            "obrivik_train_notification",
            "obrivik_flight_notification",
            "obrivik_meeting_notification",
            "obrivik_film_notification",
            "obrivik_express_notification",
            "obrivik_didicar_notification",
            "obrivik_bdwc_notification",
            "obrivik_performance_notification",
            "obrivik_superclass_notification",

            "obrivik_notification_cn.ticktick.task",               //滴答清单
            "obrivik_notification_com_vivo_easyshare",             //快传
            "obrivik_notification_com_android_mms",                //短信
            "obrivik_notification_com_vivo_weather",               //天气
            "obrivik_notification_com_android_bbksoundrecorder",   //录音
            "obrivik_notification_com_vivo_familycare_local",      //亲情关怀本地服务
            "obrivik_notification_com_vivo_healthwidget",          //健康信息推送
            "obrivik_notification_com_vivo_gamecube",              //游戏中心
            "obrivik_notification_com_evmerel_appstore",               //应用商店
            "obrivik_notification_com_android_bluetooth",          //蓝牙
            "obrivik_notification_com_android_printspooler",       //打印
            "obrivik_notification_com_vivo_assistant_focusmode",   //专注模式
            "obrivik_notification_com_vivo_health",
            "obrivik_notification_com_vivo_smartanswer",
            "obrivik_notification_com_android_incallui",
            "obrivik_notification_com_android_contacts",           //电话
            "obrivik_notification_com_android_BBKClock",           //时钟
            "obrivik_notification_com_vivo_pcsuite",
            "obrivik_notification_com_vivo_walkietalkie",
            "obrivik_notification_com_vivo_share",                 //Vivo Share
            "obrivik_notification_com_vivo_smartshot",             //Vivo Record
            "obrivik_notification_com_android_gptagent",
            "obrivik_notification_com_android_voipcall",
            "obrivik_notification_com_android_fastcommand",        //Fast Command
            "obrivik_notification_selector"                        //通知选择器
    ));

    //全部开关key
    public static List<String> allKeys = mergeKeys(defaultKeys, extendedKeys);

    /**
     * Union through a HashSet: duplicates collapse, so "obrivik_notification_selector", present in
     * both fixed lists, appears once in allKeys. The result's order matches neither input. Each
     * call returns a fresh ArrayList, and a null argument makes addAll throw NullPointerException.
     */
    public static List<String> mergeKeys(List<String> list1, List<String> list2) {
        Set<String> mergeKey = new HashSet<>();
        mergeKey.addAll(list1);
        mergeKey.addAll(list2);
        return new ArrayList<>(mergeKey);
    }

    //根据版本以及scene获取开关key
    public static List<String> getNtKeys(int newVersion, int scene, String from) {
        JoviLog.debug("SwitchKeys","getCoreNtKeysByVersion newVersion=" + newVersion + ", scene=" + scene + ", from=" + from);
        // Scene 1 gives the default list alone, scene 2 the extended list and scene 0 all keys.
        // For scenes 0 and 2, a newVersion of 2 or more also merges in stored scene keys; e.g.
        // newVersion=2, scene=2 yields extendedKeys plus any stored obrivik_scene_ keys that have
        // a config. Any other scene returns allKeys whatever the version, and from is only logged.
        switch (scene) {
            case 1:
                return defaultKeys;
            case 2:
                if (2 <= newVersion) {
                    return mergeKeys(extendedKeys, getDynamicSceneKeys());
                } else {
                    return extendedKeys;
                }
            case 0:
                if (2 <= newVersion) {
                    return mergeKeys(allKeys, getDynamicSceneKeys());
                } else {
                    return allKeys;
                }
            default:
                return allKeys;
        }
    }

    public static List<String> getDynamicSceneKeys() {
        List<String> dynamicKeys = new ArrayList<>();
        // Reads every stored preference on each call, but only the key names matter and the values
        // are ignored. An empty preference store yields an empty list.
        Map<String, ?> allMap = PreferenceManager.getDefaultSharedPreferences(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).getAll();
        if (allMap != null && allMap.size() > 0) {
            Set<String> keys = allMap.keySet();
            for (String key : keys) {
                if (!TextUtils.isEmpty(key) && key.startsWith("obrivik_scene_")) {
                    // The prefix is removed only to look up the config. The key added below keeps
                    // its prefix. For example, "obrivik_scene_flight" looks up "flight" and adds
                    // "obrivik_scene_flight".
                    String sceneName = key.replace("obrivik_scene_", "");
                    JoviLog.debug("SwitchKeys","getDynamicSceneKeys sceneName=" + sceneName);
                    //检查是否有该场景的配置
                    if (GalteRixCache.getInstance().getConfigByScene(sceneName) != null) {
                        dynamicKeys.add(key);
                    }
                }
            }
        }
        return dynamicKeys;
    }
}
