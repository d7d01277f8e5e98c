package com.vivo.assistant.datachannel.suggestion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.switchstate.ServiceTextInfo;
import com.vivo.assistant.datachannel.switchstate.SuggestionSwitchInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.log3.JoviLog;
import app.log3.SystemUtil2;
import app.train.card.CardStringHelper;

/**
 * The suggestion switches this phone offers, read from the built-in tables in SuggestionInitKey
 * (the smaller one on a low-memory phone). A switch whose supportAieVersion or
 * supportSuggestionVersion the installed apps do not reach, or that is marked notSupport, is left
 * out of the supported list and reported as hidden.
 */
public class SuggestionConfigCache {
    private static final String TAG = "SuggestionConfigCache";
    private static final String VIDEO_SERVICE_MODEL = "video_service_model";

    private static volatile SuggestionConfigCache sInstance;

    private Context mContext;
    private volatile Boolean mLowMemPhone;

    private SuggestionConfigCache() {
    }

    public static SuggestionConfigCache getInstance() {
        if (sInstance == null) {
            synchronized (SuggestionConfigCache.class) {
                if (sInstance == null) {
                    sInstance = new SuggestionConfigCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * Called once from the data channel's onCreate: keeps the application context and picks the
     * table for this phone.
     */
    public void initConfigs(Context context) {
        if (context == null) {
            JoviLog.warn(TAG, "initConfigs context is null");
            return;
        }
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.mLowMemPhone = SystemUtil2.isLowMemPhone(this.mContext);
        JoviLog.debug(TAG, "initConfigs isLowMemPhone:" + this.mLowMemPhone);
    }

    /**
     * Writes each supported switch's default value into the preferences where the user has not
     * set it yet, then records the init status. Runs once the user storage is unlocked.
     */
    public void initModuleState(Context context) {
        if (context == null) {
            return;
        }
        if (this.mContext == null) {
            initConfigs(context);
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (TextUtils.equals(prefs.getString(SuggestionInitKey.SPKey.KEY_INIT_STATUS, SuggestionInitKey.InitStatus.FAIL), SuggestionInitKey.InitStatus.SUCCESS)) {
            JoviLog.debug(TAG, "initModuleState already done");
            return;
        }
        try {
            SharedPreferences.Editor editor = prefs.edit();
            for (SuggestionSwitchInfo info : loadSuggestionSwitches(context)) {
                putDefault(prefs, editor, info.getKey(), info.getValue());
                if (info.getSubSwitchList() != null) {
                    for (SuggestionSwitchInfo sub : info.getSubSwitchList()) {
                        putDefault(prefs, editor, sub.getKey(), sub.getValue());
                    }
                }
                if (info.getPointSwitchList() != null) {
                    for (SuggestionSwitchInfo.SuggestionPointSwitchInfo point : info.getPointSwitchList()) {
                        putDefault(prefs, editor, point.getPointKey(), point.getPointValue());
                    }
                }
            }
            editor.putString(SuggestionInitKey.SPKey.KEY_INIT_STATUS, SuggestionInitKey.InitStatus.SUCCESS);
            editor.apply();
            JoviLog.info(TAG, "initModuleState success");
        } catch (Exception e) {
            prefs.edit().putString(SuggestionInitKey.SPKey.KEY_INIT_STATUS, SuggestionInitKey.InitStatus.FAIL).apply();
            JoviLog.errorWithThrowable(TAG, "initModuleState error", e);
        }
    }

    private static void putDefault(SharedPreferences prefs, SharedPreferences.Editor editor, String key, String value) {
        if (!TextUtils.isEmpty(key) && !prefs.contains(key)) {
            editor.putBoolean(key, TextUtils.equals(value, "1"));
        }
    }

    /**
     * The switches this phone supports, parsed afresh on each call so callers may change the
     * values they get.
     */
    public List<SuggestionSwitchInfo> loadSuggestionSwitches(Context context) {
        List<SuggestionSwitchInfo> result = new ArrayList<>();
        for (SuggestionSwitchInfo info : parseAll(context)) {
            if (isSupported(context, info)) {
                result.add(info);
            }
        }
        return result;
    }

    public List<SuggestionSwitchInfo> loadSwitchInfos() {
        return loadSuggestionSwitches(this.mContext);
    }

    /**
     * Switches left out on this phone, each with the AI engine version it would need (0 when it
     * is not offered at all).
     */
    public Map<String, Integer> buildNewServiceMap(Context context) {
        Map<String, Integer> hidden = new HashMap<>();
        for (SuggestionSwitchInfo info : parseAll(context)) {
            if (!isSupported(context, info)) {
                hidden.put(info.getKey(), info.isNotSupport() ? 0 : info.getSupportAieVersion());
            }
        }
        JoviLog.debug(TAG, "buildNewServiceMap hidden:" + hidden.keySet());
        return hidden;
    }

    /**
     * One ServiceTextInfo JSON string per supported switch, for the settings search index.
     */
    public List<String> getCachedKeys() {
        List<String> keys = new ArrayList<>();
        for (String key : getSupportedSwitchKeys()) {
            keys.add(GsonTool.toJson(new ServiceTextInfo(key, CardStringHelper.getSwitchTitle(key))));
        }
        return keys;
    }

    /**
     * The preference keys of the supported switches and of their sub switches.
     */
    public List<String> getSupportedSwitchKeys() {
        Set<String> keys = new LinkedHashSet<>();
        for (SuggestionSwitchInfo info : loadSuggestionSwitches(this.mContext)) {
            addKey(keys, info.getKey());
            if (info.getSubSwitchList() != null) {
                for (SuggestionSwitchInfo sub : info.getSubSwitchList()) {
                    addKey(keys, sub.getKey());
                }
            }
        }
        return new ArrayList<>(keys);
    }

    /**
     * The service configs (dingding_service, v_msg_service, ...) that the supported switches
     * carry; each is stored as a JSON string under its own key.
     */
    public List<String> getSupportedServices() {
        Set<String> services = new LinkedHashSet<>();
        for (SuggestionSwitchInfo info : loadSuggestionSwitches(this.mContext)) {
            if (info.getServiceItemList() != null) {
                for (SuggestionSwitchInfo.SuggestionServiceConfigInfo item : info.getServiceItemList()) {
                    addKey(services, item.getServiceKey());
                }
            }
        }
        return new ArrayList<>(services);
    }

    /**
     * The sub switch keys of the supported switches that show on the given scene (point type).
     */
    public List<String> getSwitchKeysForScene(String sceneKey) {
        Set<String> keys = new LinkedHashSet<>();
        for (SuggestionSwitchInfo info : loadSuggestionSwitches(this.mContext)) {
            if (info.getSubSwitchList() == null || info.getPointSwitchList() == null) {
                continue;
            }
            for (SuggestionSwitchInfo.SuggestionPointSwitchInfo point : info.getPointSwitchList()) {
                if (TextUtils.equals(sceneKey, point.getPointType())) {
                    for (SuggestionSwitchInfo sub : info.getSubSwitchList()) {
                        addKey(keys, sub.getKey());
                    }
                    break;
                }
            }
        }
        return new ArrayList<>(keys);
    }

    /**
     * The stored switch value; defaultValue when it was never set or was stored as another type.
     */
    public boolean getSwitchState(SharedPreferences prefs, String key, boolean defaultValue) {
        if (prefs == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            JoviLog.warn(TAG, "getSwitchState " + key + " is not a boolean");
            return defaultValue;
        }
    }

    /**
     * Whether the video service runs on this model, by the cloud config written to the system
     * setting video_service_model: a model on the white list is supported; with no white list,
     * every model not on the black list is. No config means no video service.
     */
    public boolean isSupportVideoService() {
        if (this.mContext == null) {
            return false;
        }
        String json = Settings.System.getString(this.mContext.getContentResolver(), VIDEO_SERVICE_MODEL);
        VideoServiceModelConfig config = TextUtils.isEmpty(json) ? null : GsonTool.fromJson(json, VideoServiceModelConfig.class);
        if (config == null) {
            JoviLog.debug(TAG, "isSupportVideoService no config");
            return false;
        }
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(config.white)) {
            return listContains(config.white, model);
        }
        return !listContains(config.black, model);
    }

    private static boolean listContains(String list, String model) {
        if (TextUtils.isEmpty(list) || TextUtils.isEmpty(model)) {
            return false;
        }
        for (String item : Arrays.asList(list.split(","))) {
            if (TextUtils.equals(item.trim(), model)) {
                return true;
            }
        }
        return false;
    }

    private static void addKey(Set<String> keys, String key) {
        if (!TextUtils.isEmpty(key)) {
            keys.add(key);
        }
    }

    private List<SuggestionSwitchInfo> parseAll(Context context) {
        Context ctx = context != null ? context : this.mContext;
        if (this.mLowMemPhone == null && ctx != null) {
            this.mLowMemPhone = SystemUtil2.isLowMemPhone(ctx);
        }
        String json = Boolean.TRUE.equals(this.mLowMemPhone) ? SuggestionInitKey.SuggestionLowMemPhoneJson : SuggestionInitKey.SuggesstionJson;
        List<SuggestionSwitchInfo> infos = GsonTool.fromJsonType(json, new TypeToken<ArrayList<SuggestionSwitchInfo>>() {
        }.getType());
        return infos != null ? infos : new ArrayList<>();
    }

    private static boolean isSupported(Context context, SuggestionSwitchInfo info) {
        if (info == null || TextUtils.isEmpty(info.getKey()) || info.isNotSupport()) {
            return false;
        }
        if (info.getSupportAieVersion() > 0 && (context == null || !VersionSupportUtils.isAieSupport(context, info.getSupportAieVersion()))) {
            return false;
        }
        return info.getSupportSuggestionVersion() <= 0 || VersionSupportUtils.isAppMetaDataSupport("com.vivo.suggestion",
                VersionSupportUtils.MetaDataKey.SUGGESTION_META_KEY, info.getSupportSuggestionVersion());
    }
}
