/*
 * Collects the on/off state of every known suggestion feature, plus its per-surface sub-switches,
 * into one JSON array and posts it as a single burying-point event. The static `keys` and
 * `subKeys` tables are filled lazily by `addKeys`, which `buildSettingBuryPoint` calls before
 * reading them. `buildSettingBuryPoint` matches each table entry against the switch infos loaded
 * from `SuggestionConfigCache`, and `createJsonForSwitchInfo` turns each match into one array
 * element. Element values are read from default preferences, with an unset preference counting as
 * on.
 */
package com.vivo.assistant.services.scene;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.datachannel.suggestion.SuggestionConfigCache;
import com.vivo.assistant.datachannel.switchstate.SuggestionSwitchInfo;

import app.service2.SdkServiceRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import app.log3.JoviLog;

import app.prefs.GenericPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 埋点数据上报
 */
public class SuggestionKeyReport {
    private static final String TAG = "SuggestionKeyRep";
    /**
     * Maps the short feature name written to the report to the preference key that also identifies
     * the matching SuggestionSwitchInfo.
     */
    private static final Map<String, String> keys = new HashMap<>();
    /**
     * Maps a report field name to a suffix that is both a point-switch type and the tail of a
     * per-surface preference key.
     */
    private static final Map<String, String> subKeys = new HashMap<>();


    /**
     * Fills each table only while it is empty, so repeated calls leave existing entries untouched.
     */
    public static void addKeys() {
        if (keys.isEmpty()) {
            keys.put("fl", "flight_select"); // 航班动态
            keys.put("tr", "train_select"); // 火车票
            keys.put("ht", "hotel_select"); // 酒店推荐
            keys.put("taxi", "didicar_select"); // 用车推荐
            keys.put("sf_drv", "self_driving_select"); // 自驾
            keys.put("bus", "bus_subway_select"); // 公交/地铁
            keys.put("city_strategy", "jovi_advice_city_switch_select"); // 城市出行攻略
            keys.put("exp", "express_select"); // 快递查询
            keys.put("fm", "film_select"); // 观影推荐
            keys.put("sche", "schedule_select"); // 日历日程
            keys.put("wth", "weather_alert_select"); // 天气预警
            keys.put("sport", "sports_health_select"); // 运动健康
            keys.put("edu", "alipay_charity_select"); // 捐赠提醒
            keys.put("power_bank", "charge_pal_select"); // 充电提醒
            keys.put("rpa", "envelope_main");  // 红包
            keys.put("data Service", "flow_service_select");  // 流量服务
            keys.put("check-in", "attendance_select");  // 考勤助手
            keys.put("translate", "translation_select"); //  翻译服务
            keys.put("cal", "calculation_select"); // 智能计算
            keys.put("pay", "convenient_payment_select"); // 便捷支付
            keys.put("copy", "copy_direct_select"); // 高级粘贴
            keys.put("battery", "vhome_switch_select"); // Vhome开关
            keys.put("app_recommend", "app_recommend_select"); // 应用推荐
            keys.put("toggles", "fast_switch_select"); // 快捷开关
            keys.put("cleaner", "space_cleaning_select"); // 空间清理
            keys.put("guide", "use_skill_select"); // 新手指导
            keys.put("service_recommend", "intelligent_dialogue_select");  //智能对话
        }

        if (subKeys.isEmpty()) {
            subKeys.put("car", "_cp_vehicle_mounted"); // 车载场景
            subKeys.put("screen", "_cp_smart_desktop_card"); // 智能桌面卡片
            subKeys.put("vsw", "_cp_component_suggestion"); // 组件建议
            subKeys.put("core", "_cp_atomic_island"); // 原子岛
            subKeys.put("notif", "_cp_general_notice"); // 通用通知
        }
    }

    /**
     * 构建设置开关的埋点
     */
    public static void buildSettingBuryPoint(Context context) {
        JoviLog.debug(TAG, "start buildSettingBuryPoint");
        // Must run first, otherwise the stream below iterates an empty map and posts an empty
        // array.
        addKeys();
        // Nothing is posted when the cache returns null or an empty list.
        Optional.ofNullable(SuggestionConfigCache.getInstance().loadSuggestionSwitches(context))
                .filter(suggestionSwitchInfos -> !suggestionSwitchInfos.isEmpty())
                .ifPresent(suggestionSwitchInfos -> {
                    JSONArray jsonArray = new JSONArray();
                    // For each table entry, every switch info whose key equals the entry's
                    // preference key yields one element. Features without a matching info add
                    // nothing, and duplicate infos add duplicate elements. Element order follows
                    // HashMap iteration, so it is unspecified.
                    keys.entrySet().stream().flatMap(keyMap ->
                                    suggestionSwitchInfos.stream()
                                            .filter(info -> TextUtils.equals(keyMap.getValue(), info.getKey()))
                                            .map(info -> createJsonForSwitchInfo(context, keyMap.getKey(), keyMap.getValue(), info))
                            )
                            .filter(Objects::nonNull)  // 过滤掉构建失败的
                            .forEach(jsonArray::put);
                    Map<String, String> paramsMap = new HashMap<>();
                    // The whole array is sent as one string parameter, e.g.
                    // `[{"name":"fl","status":1,"car":-1,...}]`.
                    paramsMap.put("show_data", jsonArray.toString());
                    JoviLog.debug(TAG, "burying point data:" + paramsMap);
                    SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent("053|10084", paramsMap);
                });
    }

    /**
     * 构建 JSON 对象
     */
    private static JSONObject createJsonForSwitchInfo(Context context, String key, String prefKey, SuggestionSwitchInfo info) {
        JSONObject json = new JSONObject();
        try {
            json.put("name", key);
            // Reads the feature's preference with default true, stored as 1 or 0. If the stored
            // value is not a Boolean the cast throws, the outer catch logs it, and null is
            // returned.
            json.put("status", (boolean) GenericPrefs.getDefaultPref(context, prefKey, true) ? 1 : 0);
            // Every sub-key is always written, so each element carries all five fields.
            subKeys.forEach((subKey, subPrefKey) -> {
                try {
                    // -1 marks a surface this feature has no point switch for; it stays -1 if the
                    // lookup below throws.
                    json.put(subKey, -1);
                    // Only when a point switch's type equals the suffix is the sub-preference
                    // read. For example, "fl" with "car" reads "flight_select_cp_vehicle_mounted",
                    // defaulting to true.
                    info.getPointSwitchList().stream()
                            .filter(pointSwitch -> TextUtils.equals(subPrefKey, pointSwitch.getPointType()))
                            .forEach(pointSwitch -> {
                                try {
                                    json.put(subKey, (boolean) GenericPrefs.getDefaultPref(context, prefKey + subPrefKey, true) ? 1 : 0);
                                } catch (Exception e) {
                                    JoviLog.error(TAG, "createJsonForSwitchInfo error:" + e.getMessage());
                                }
                            });
                } catch (Exception e) {
                    JoviLog.error(TAG, "createJsonForSwitchInfo error:" + e.getMessage());
                }
            });
            return json;
        } catch (Exception e) {
            JoviLog.error(TAG, "createJsonForSwitchInfo error:" + e.getMessage());
        }
        // Reached only after an exception; the caller's nonNull filter drops the element.
        return null;
    }
}
