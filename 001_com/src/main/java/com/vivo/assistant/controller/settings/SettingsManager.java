package com.vivo.assistant.controller.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.operation.datachannel.queryconfigcenter.logicmanager.IBizConfigInfo;
import com.vivo.assistant.operation.datachannel.queryconfigcenter.logicmanager.IConfigCenterManager;
import com.vivo.assistant.operation.datachannel.queryconfigcenter.logicmanager.IConfigObserver;
import com.vivo.assistant.operation.datachannel.queryconfigcenter.model.BaseConfigInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import logicmanager.LogicManagers;

/**
 * The settings the app receives from its configuration ("settings_*" keys), kept in their own
 * preferences file. They come as the "settings" module of the config center's answer.
 */
public class SettingsManager implements IConfigObserver, IBizConfigInfo {
    private static final String TAG = "SettingsManager";
    private static final String PREFS_NAME = "assistant_settings";
    private static final String MODULE_NAME = "settings";
    private static final String KEY_PREFIX = "settings_";
    /** Sent when the settings may have changed; the scenes re-read what they take from them. */
    public static final String ACTION_SETTINGS_UPDATE = "com.vivo.assistant.action.settings.update";
    public static final String EXTRA_SOURCE = "source";

    private static volatile SettingsManager sInstance;

    private boolean mSynced;

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        if (sInstance == null) {
            synchronized (SettingsManager.class) {
                if (sInstance == null) {
                    sInstance = new SettingsManager();
                }
            }
        }
        return sInstance;
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The setting's value, 0 while none was received. */
    public int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    /**
     * Tells the scenes that the settings may have changed; source says where the change came
     * from ("" when the app starts).
     */
    public void updateSettings(String source) {
        Context context = VivoAssistantApplication.sContext;
        if (context == null) {
            return;
        }
        CommonLogger.d(TAG, "updateSettings source = " + source);
        Intent intent = new Intent(ACTION_SETTINGS_UPDATE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_SOURCE, source);
        context.sendBroadcast(intent);
    }

    /** Joins the config center's requests, so that each answer brings the settings. */
    public synchronized void syncSettings() {
        if (mSynced) {
            return;
        }
        try {
            IConfigCenterManager configCenter = LogicManagers.getConfigCenterManager();
            configCenter.registerConfigModule(MODULE_NAME, this);
            configCenter.addConfigObserver(MODULE_NAME, this);
            mSynced = true;
        } catch (RuntimeException e) {
            // Without the config center the stored settings stay in force.
            CommonLogger.w(TAG, "config center not ready: " + e.getMessage());
        }
    }

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    @Override
    public List<BaseConfigInfo> loadBaseConfigInfo() {
        // The module is asked for as a whole, with no entries of its own.
        return new ArrayList<>();
    }

    /** Stores the answer's numeric "settings_*" values, then tells the scenes. */
    @Override
    public void updateConfig(String content) {
        Context context = VivoAssistantApplication.sContext;
        if (context == null || TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(content);
            SharedPreferences.Editor editor = getPrefs(context).edit();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.opt(key);
                if (key.startsWith(KEY_PREFIX) && value instanceof Number) {
                    editor.putInt(key, ((Number) value).intValue());
                }
            }
            editor.apply();
        } catch (JSONException e) {
            CommonLogger.e(TAG, "bad settings config: " + e.getMessage());
            return;
        }
        updateSettings(MODULE_NAME);
    }
}
