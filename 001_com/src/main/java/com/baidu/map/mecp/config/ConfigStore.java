package com.baidu.map.mecp.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.map.mecp.util.ParkDataHub;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Settings kept across runs in the module's preferences: the user id sent with every request
 * (made once, on first use) and the SMS templates with the time they were fetched.
 * Needs the context given to MecpSDKInitializer; without it nothing is kept.
 */
public class ConfigStore {

    private static final String PREF_NAME = "mecp_config";
    private static final String KEY_CUID = "cuid";
    private static final String KEY_SMS_TEMPLATES = "sms_templates";
    private static final String KEY_SMS_TEMPLATE_TIME = "sms_template_time";

    private static volatile ConfigStore sInstance;

    private String cuid;

    private ConfigStore() {
    }

    public static ConfigStore getInstance() {
        if (sInstance == null) {
            synchronized (ConfigStore.class) {
                if (sInstance == null) {
                    sInstance = new ConfigStore();
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        Context context = ParkDataHub.getContext();
        return context == null ? null : context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A random id made on first use and kept; "" while there is no context.
     */
    public synchronized String getCuid() {
        if (cuid != null) {
            return cuid;
        }
        SharedPreferences sp = prefs();
        if (sp == null) {
            return "";
        }
        cuid = sp.getString(KEY_CUID, null);
        if (cuid == null) {
            cuid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            sp.edit().putString(KEY_CUID, cuid).apply();
        }
        return cuid;
    }

    /**
     * Never null; empty when none were fetched yet.
     */
    public ArrayList<String> getSmsTemplates() {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(sp.getStringSet(KEY_SMS_TEMPLATES, new HashSet<String>()));
    }

    public void setSmsTemplates(Set<String> templates) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putStringSet(KEY_SMS_TEMPLATES, new HashSet<>(templates)).apply();
        }
    }

    /**
     * 0 when the templates were never fetched.
     */
    public long getSmsTemplateUpdateTime() {
        SharedPreferences sp = prefs();
        return sp == null ? 0L : sp.getLong(KEY_SMS_TEMPLATE_TIME, 0L);
    }

    public void saveSmsTemplateUpdateTime() {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putLong(KEY_SMS_TEMPLATE_TIME, System.currentTimeMillis()).apply();
        }
    }
}
