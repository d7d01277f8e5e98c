/*
 * Builds and holds the list of notification scenes shown as switches, each with optional per-app
 * sources, by combining built-in defaults with a JSON list received at run time. getInstance
 * creates one shared object. Its constructor loads the default preferences and rebuilds
 * dynamicConfigs from the key-value store. It then builds localDefConfigs from capability checks
 * plus an embedded JSON list, and mergeConfigs joins both into totalConfigs and seeds any missing
 * switch values into preferences. Later payloads go through saveDynamicConfigs, which filters,
 * persists and re-merges them, then asks the settings search index to refresh and broadcasts the
 * switch states. The lookup methods read totalConfigs, while boolean switches stored in
 * SharedPreferences override config defaults through syncDefValueFromSp.
 */
package com.vivo.assistant.datachannel.obrivik.config;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.FtBuild;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.switchstate.ObrivikSwitchSender;
import com.vivo.assistant.datachannel.switchstate.SwitchKeys;
import com.vivo.assistant.datachannel.switchstate.SwitchState;
import com.vivo.assistant.datachannel.switchstate.SwitchStateProvider;

import app.calendar2.ComponentUtils;
import app.focus.FocusModeUtils;
import app.log3.JoviLog;
import app.log3.ObriVikSwitchSupportUtils;
import app.fbe.JoviFbeHelper;
import app.agreement.ErrorBuryingPoint;
import app.service2.SdkServiceRegistry;
import app.flight.store.KvStorageManager;
import app.flight.store.KvStorageManager.KvStore;
import drateren.SwitchStrategyRegistry;
import app.obrivik.ObrivikHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state is in public fields, so other code can read or replace the lists directly; the methods
 * below assume dynamicConfigs and preferences are non-null once the constructor has returned.
 */
public class GalteRixCache {
    /**
     * Volatile is needed for the double-checked locking in getInstance, so that no thread can see
     * a reference to an instance whose constructor has not finished.
     */
    public static volatile GalteRixCache instance;
    /**
     * Configs kept from the latest accepted payload, after validity and system-version filtering.
     * After initConfigs this is never null; saveDynamicConfigs clears and refills it while holding
     * the object lock.
     */
    public List<ObrivikSettingConfig> dynamicConfigs;
    /**
     * JSON of the filtered dynamicConfigs exactly as persisted under "dynamicConfig", so it can
     * differ from the raw payload it came from; saveDynamicConfigs compares incoming text against
     * it.
     */
    public String dynamicConfigContent;
    /**
     * Raw payload last accepted, persisted under "lastConfig" before parsing, so an identical
     * payload is ignored even when it yielded no valid configs.
     */
    public String lastConfigContent;
    /**
     * Built-in scenes appended by addLocalDefaultConfigs; the synchronized wrapper guards single
     * calls but not iteration, and nothing in this class clears it.
     */
    public final List<ObrivikSettingConfig> localDefConfigs = Collections.synchronizedList(new ArrayList<>());
    /**
     * Merged view that every lookup reads; copy-on-write, so a reader already iterating keeps a
     * stable snapshot while mergeConfigs rebuilds the list.
     */
    public List<ObrivikSettingConfig> totalConfigs = new CopyOnWriteArrayList();
    /**
     * Key-value store named "ObriVik" that persists the keys "dynamicConfig", "lastConfig" and
     * "search_init_version"; despite the field name it stores data rather than writing logs.
     */
    public final KvStore logger = KvStorageManager.getStore("ObriVik");
    /**
     * Default SharedPreferences of the app context, holding every boolean switch at both scene
     * level and per-app level.
     */
    public SharedPreferences preferences;


    /**
     * The preferences field must be assigned before initConfigs runs, because
     * getNotificationSwitch, syncDefValueFromSp and refreshSpStore all read it during that call;
     * the field starts null, so the check always assigns here.
     */
    public GalteRixCache() {
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (this.preferences == null) {
            this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        initConfigs();
    }

    /**
     * The first null check skips the lock once the instance exists; the second, inside the lock,
     * stops two racing threads from each building one. The first caller's thread pays for the
     * whole constructor: package queries, JSON parsing and a synchronous preference commit.
     */
    public static GalteRixCache getInstance() {
        if (instance == null) {
            synchronized (GalteRixCache.class) {
                if (instance == null) {
                    instance = new GalteRixCache();
                }
            }
        }
        return instance;
    }

    /**
     * Asks VersionSupportUtils whether the share-transfer package declares the given meta-data
     * version key; the answer is only used to pick the share description text.
     */
    public static boolean isEasyShareSupported(Context context) {
        return VersionSupportUtils.isMetaDataSupported(context, "com.vivo.easyshare", "com.vivo.easyshare.transfer.version");
    }

    public static boolean isSupportNfcTouchShare() {
        // An absent property yields the empty default, which the check below treats as
        // unsupported.
        String property = JoviFbeHelper.getSystemProperty("ro.vivo.nfc.function", "");
        JoviLog.debug("GalteRixCache", "isSupportNFCTouchShare property = " + property);
        // True only when the value has more than seven characters and the eighth is not '0'. For
        // example, "11111111" gives true, "11111110" gives false, and a seven-character value
        // gives false.
        return (!TextUtils.isEmpty(property) && property.length() > 7) && property.charAt(7) != '0';
    }

    /**
     * Linear scan of totalConfigs that returns the first config whose scene matches, or null when
     * none does. TextUtils.equals makes a null scene match a config whose scene is also null. The
     * object returned is the shared one, so changing it changes later lookups.
     */
    public ObrivikSettingConfig getConfigByScene(String scene) {
        if (this.totalConfigs != null) {
            for (ObrivikSettingConfig config : totalConfigs) {
                if (config != null) {
                    if (TextUtils.equals(config.getScene(), scene)) {
                        return config;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the live list, not a copy. mergeConfigs clears and refills this same list object, so
     * a held reference always shows the current merged set, and changes a caller makes land in it
     * directly.
     */
    public List<ObrivikSettingConfig> getTotalConfigs() {
        return this.totalConfigs;
    }

    /**
     * Despite the method name, this filters totalConfigs, which holds the local and dynamic
     * configs merged, and keeps their order. It returns a new list that is empty when nothing
     * matches.
     */
    public List<ObrivikSettingConfig> getDynamicConfigsByType(int type) {
        List<ObrivikSettingConfig> result = new ArrayList<>();
        if (this.totalConfigs != null) {
            for (ObrivikSettingConfig config : this.totalConfigs) {
                if (config != null && config.getType() == type) {
                    result.add(config);
                }
            }
        }
        JoviLog.debug("GalteRixCache", "getDynamicConfigsByType type=" + type + ", size=" + result.size());
        return result;
    }

    /**
     * "com.example.app" becomes "com_example_app". The built-in per-app switch keys are a prefix
     * plus this form, e.g. "obrivik_thirdapp_TAXI_com_example_app". A null name throws
     * NullPointerException.
     */
    public String toUnderscoreKey(String pkgName) {
        return pkgName.replace(".", "_");
    }

    /**
     * Reverse lookup from a per-app switch key to the owning scene's switch key, scanning
     * totalConfigs in order. Sources with a null or empty key never match, and null is returned
     * when nothing matches. The embedded list reuses one per-app key in both the SHOW and COURSE
     * scenes, so such a key resolves to whichever of those scenes comes first.
     */
    public String getSceneSwitchKeyByPkgSwitchKey(String pkgSwitchKey) {
        if (this.totalConfigs != null) {
            for (ObrivikSettingConfig cfg : totalConfigs) {
                if (cfg != null) {
                    ArrayList<ObrivikSettingConfig.Source> sources = cfg.getSources();
                    if (sources != null && sources.size() > 0) {
                        for (ObrivikSettingConfig.Source ap : sources) {
                            String curApSwitchKey = ap.getPkgSwitchKey();
                            if (!TextUtils.isEmpty(curApSwitchKey) && TextUtils.equals(pkgSwitchKey, curApSwitchKey)) {
                                return cfg.getSceneSwitchKey();
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns a string resource name, not display text. NFC plus share-transfer gives suffix 4,
     * NFC alone gives 2, share-transfer alone gives 3, and neither gives 1.
     */
    public String getShareDescText(boolean isSupportNFCTouchShare, boolean isSupportEasyShare) {
        if (isSupportNFCTouchShare) {
            return isSupportEasyShare ? "vivo_share_desc_text4" : "vivo_share_desc_text2";
        } else {
            return isSupportEasyShare ? "vivo_share_desc_text3" : "vivo_share_desc_text1";
        }
    }

    /**
     * Works out the smart-shot scene default: a stored value wins, and without one the result
     * depends on the device state.
     */
    public final boolean isSmartShotEnabled(Context context) {
        boolean switchDefValue = true;
        if (context == null) {
            JoviLog.debug("GalteRixCache", "context is null");
            // A null context returns true without reading preferences.
            return true;
        }
        // No stored switch yet: neither the upgrade check nor device_provisioned is ever written
        // back here. refreshSpStore later stores the config default that this result becomes.
        if (!this.preferences.contains("obrivik_notification_com_vivo_smartshot")) {
            boolean isUpgradeProject = VersionSupportUtils.isVersionStillUnKnown();
            // The -1 default covers a missing setting, so only an explicit 1 counts as
            // provisioned.
            int systemBootValue = Settings.Global.getInt(context.getContentResolver(), "device_provisioned", -1);
            JoviLog.debug("GalteRixCache", "isUpgradeProject is:" + isUpgradeProject + ",systemBootValue:" + systemBootValue);
            // For example, a provisioned device (value 1) with no stored key gets false, and an
            // unprovisioned new project (value 0, not upgrade) gets true.
            if (isUpgradeProject || systemBootValue == 1) {
                switchDefValue = false;
            }
            return switchDefValue;
        } else {
            boolean spSmartShotResult = this.preferences.getBoolean("obrivik_notification_com_vivo_smartshot", false);
            JoviLog.debug("GalteRixCache", "spSmartShotResult is:" + spSmartShotResult);
            return spSmartShotResult;
        }
    }

    /**
     * Finds the first config whose sceneSwitchKey matches and returns one entry per source,
     * holding its package name and current switch. The switch is read from preferences, falling
     * back to the source's own default. The result is never null: no match, or a match with no
     * sources, gives an empty list.
     */
    public List<SwitchState.ThirdPkgInfo> getThirdPkgInfosByKey(String sceneSwitchKey) {
        List<SwitchState.ThirdPkgInfo> pkgInfos = new ArrayList<>();
        if (this.totalConfigs != null) {
            // Fetches the default preferences of the app context again, which is the same file the
            // preferences field holds.
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
            for (ObrivikSettingConfig config : totalConfigs) {
                if (config != null && TextUtils.equals(config.getSceneSwitchKey(), sceneSwitchKey)) {
                    ArrayList<ObrivikSettingConfig.Source> sources = config.getSources();
                    if (sources != null && sources.size() > 0) {
                        for (ObrivikSettingConfig.Source ap : sources) {
                            // A stored per-app value overrides the source default; for a source
                            // whose key was never stored, its defValue true is reported.
                            boolean pkgValue = sp.getBoolean(ap.getPkgSwitchKey(), ap.isDefValue());
                            pkgInfos.add(new SwitchState.ThirdPkgInfo(ap.getPkgName(), pkgValue));
                        }
                    }
                    // Returns at the first matching config, so a later config with the same scene
                    // switch key is never read.
                    JoviLog.debug("GalteRixCache", "getThirdAppsByKey sceneKey=" + sceneSwitchKey + ", result=" + pkgInfos);
                    return pkgInfos;
                }
            }
        }
        JoviLog.debug("GalteRixCache", "getThirdAppsByKey sceneKey=" + sceneSwitchKey + ", result=" + pkgInfos);
        return pkgInfos;
    }

    /**
     * Appends built-in scenes to localDefConfigs in a fixed order, which is also their order at
     * the front of totalConfigs. Each optional scene is gated by a capability check on the device
     * or a providing package, and its default comes from the current stored switch. It then merges
     * the embedded JSON scenes. Each call appends another full set, since nothing here clears
     * localDefConfigs.
     */
    public final void addLocalDefaultConfigs() {
        Context ctx = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();

        // The train, flight, meeting and express scenes are always added, with no sources. The
        // eighth argument is getNotificationSwitch of the same key given as the second argument,
        // so a switch the user stored becomes the config default.
        this.localDefConfigs.add(new ObrivikSettingConfig("TRAIN", "obrivik_train_notification", "train_ticket", "",
                "", "ic_notification_icon_train", 1, getNotificationSwitch("obrivik_train_notification"),1,null,""));

        this.localDefConfigs.add(new ObrivikSettingConfig("FLIGHT", "obrivik_flight_notification", "flight_ticket", "",
                "","ic_notification_icon_flight", 1, getNotificationSwitch("obrivik_flight_notification"),1,null,""));

        this.localDefConfigs.add(new ObrivikSettingConfig("METTING", "obrivik_meeting_notification", "setting_reminder_meeting_schedule", "",
                "","ic_function_icon_meet", 1, getNotificationSwitch("obrivik_meeting_notification"),1,null,""));

        // Movie sources are built unconditionally. Each per-app key is the "obrivik_thirdapp_"
        // prefix, the scene tag, and the underscored package name.
        ArrayList<ObrivikSettingConfig.Source> movieSources = new ArrayList<>();
        movieSources.add(new ObrivikSettingConfig.Source("com.vivo.assistant", "schedule_popup_item_film", "", "obrivik_thirdapp_MOVIE_" + toUnderscoreKey("com.vivo.assistant"), "com.vivo.assistant", 1, true,""));
        movieSources.add(new ObrivikSettingConfig.Source("com.taobao.movie.android", "schedule_popup_item_film_tpp", "", "obrivik_thirdapp_MOVIE_" + toUnderscoreKey("com.taobao.movie.android"), "com.taobao.movie.android", 1, true,""));

        // The only difference between the two branches is the fourth argument, a description
        // resource name, which is set only when isHbSupportTpp is true and is empty otherwise.
        if(VersionSupportUtils.isHbSupportTpp()){
            this.localDefConfigs.add(new ObrivikSettingConfig("MOVIE", "obrivik_film_notification", "schedule_popup_item_film", "obrivik_selector_film_category_text", "", "ic_notification_icon_film", 1, getNotificationSwitch("obrivik_film_notification"),1,movieSources,""));
        }else{
            this.localDefConfigs.add(new ObrivikSettingConfig("MOVIE", "obrivik_film_notification", "schedule_popup_item_film", "", "", "ic_notification_icon_film", 1, getNotificationSwitch("obrivik_film_notification"),1,movieSources,""));
        }

        this.localDefConfigs.add(new ObrivikSettingConfig("DELIEVERY", "obrivik_express_notification", "express", "", "","ic_notification_icon_express", 1, getNotificationSwitch("obrivik_express_notification"),1,null,""));

        // TAXI is added here only when isGalraDexSupported passes; the embedded JSON below also
        // carries a TAXI entry with the same scene switch key.
        ArrayList<ObrivikSettingConfig.Source> taxiSources = new ArrayList<>();
        if (ComponentUtils.isGalraDexSupported(ctx)) {
            taxiSources.add(new ObrivikSettingConfig.Source("com.sdu.didi.psnger", "didi_setting", "", "obrivik_thirdapp_TAXI_" + toUnderscoreKey("com.sdu.didi.psnger"), "com.sdu.didi.psnger", 1, true,""));
            taxiSources.add(new ObrivikSettingConfig.Source("com.baidu.BaiduMap", "bai_du", "", "obrivik_thirdapp_TAXI_" + toUnderscoreKey("com.baidu.BaiduMap"), "com.baidu.BaiduMap", 1, true,""));
            taxiSources.add(new ObrivikSettingConfig.Source("com.jingyao.easybike", "hello", "", "obrivik_thirdapp_TAXI_" + toUnderscoreKey("com.jingyao.easybike"), "com.jingyao.easybike", 1, true,""));
            this.localDefConfigs.add(new ObrivikSettingConfig("TAXI", "obrivik_didicar_notification", "obrivik_selector_didicar_new", "obrivik_selector_taxi_category_text3", "", "ic_function_icon_taxi", 1, getNotificationSwitch("obrivik_didicar_notification"),1,taxiSources,""));
        }

        // NAVIGATION shares its scene switch key with the NAVIGATION entry in the embedded JSON.
        if (VersionSupportUtils.isObriVikVersionSupported()) {
            ArrayList<ObrivikSettingConfig.Source> sources = new ArrayList<>();
            sources.add(new ObrivikSettingConfig.Source("com.baidu.BaiduMap", "bai_du", "", "obrivik_thirdapp_NAVIGATION_" + toUnderscoreKey("com.baidu.BaiduMap"), "com.baidu.BaiduMap", 1, true,""));
            sources.add(new ObrivikSettingConfig.Source("com.autonavi.minimap", "gao_de", "", "obrivik_thirdapp_NAVIGATION_" + toUnderscoreKey("com.autonavi.minimap"), "com.autonavi.minimap", 1, true,""));
            this.localDefConfigs.add(new ObrivikSettingConfig("NAVIGATION", "obrivik_bdwc_notification", "bike_walking_navigation", "bike_walking_navigation_category_text_new2", "", "ic_obrivik_notification_com_vivo_baidu", 1, getNotificationSwitch("obrivik_bdwc_notification"),1,sources,""));
        }

        // From here most optional scenes pass 2 rather than 1 as the seventh argument. Each has a
        // single source, the providing package itself, gated by a meta-data flag in that package.
        if (ComponentUtils.isObriVikSupportedByMetaData(ctx, "com.vivo.easyshare", "syletia.support")) {
            ArrayList<ObrivikSettingConfig.Source> sources = new ArrayList<>();
            sources.add(new ObrivikSettingConfig.Source("com.vivo.easyshare", "obrivik_easy_share", "", "obrivik_thirdapp_EASY_SHARE_" + toUnderscoreKey("com.vivo.easyshare"), "com.vivo.easyshare", 1, true,""));
            this.localDefConfigs.add(new ObrivikSettingConfig("EASY_SHARE", "obrivik_notification_com_vivo_easyshare", "obrivik_easy_share", "", "", "ic_obrivik_notification_com_vivo_easyshare", 2, getNotificationSwitch("obrivik_notification_com_vivo_easyshare"),1,sources,""));
        }

        // Needs both a ROM version of at least 13 and the messaging package's meta-data flag.
        if (FtBuild.getRomVersion() >= 13) {
            if (ComponentUtils.isObriVikSupportedByMetaData(ctx, "com.android.mms", "vivo_mms_syletia_support")) {
                ArrayList<ObrivikSettingConfig.Source> sources = new ArrayList<>();
                sources.add(new ObrivikSettingConfig.Source("com.android.mms", "obrivik_scene_msg", "", "obrivik_thirdapp_MMS_" + toUnderscoreKey("com.android.mms"), "com.android.mms", 1, true,""));
                this.localDefConfigs.add(new ObrivikSettingConfig("MMS", "obrivik_notification_com_android_mms", "obrivik_scene_msg", "", "", "ic_obrivik_notification_com_android_mms", 2, getNotificationSwitch("obrivik_notification_com_android_mms"),1,sources,""));
            }
        }

        // The weather scene's key is one of the two that getNotificationSwitch defaults to false,
        // so it starts off until the user enables it.
        if (ComponentUtils.isObriVikSupportedByMetaData(ctx, "com.vivo.weather", "android.vivo_atomic_notification_support")) {
            ArrayList<ObrivikSettingConfig.Source> sources = new ArrayList<>();
            sources.add(new ObrivikSettingConfig.Source("com.vivo.weather", "weather_warning", "", "obrivik_thirdapp_WEATHER_" + toUnderscoreKey("com.vivo.weather"), "com.vivo.weather", 1, true,""));
            this.localDefConfigs.add(new ObrivikSettingConfig("WEATHER", "obrivik_notification_com_vivo_weather", "weather_warning", "weather_category_text", "", "ic_obrivik_notification_com_vivo_weather", 2, getNotificationSwitch("obrivik_notification_com_vivo_weather"),1,sources,""));
        }

        // Gated only by a ROM version of at least 13, with no check that the recorder package is
        // present.
        if (FtBuild.getRomVersion() >= 13) {
            ArrayList<ObrivikSettingConfig.Source> sources = new ArrayList<>();
            //support recording
            sources.add(new ObrivikSettingConfig.Source("com.android.bbksoundrecorder", "recording", "", "obrivik_thirdapp_SOUND_RECORDER_" + toUnderscoreKey("com.android.bbksoundrecorder"), "com.android.bbksoundrecorder", 1, true,""));
            this.localDefConfigs.add(new ObrivikSettingConfig("SOUND_RECORDER", "obrivik_notification_com_android_bbksoundrecorder", "recording", "", "", "ic_obrivik_notification_com_android_bbksoundrecorder", 2, getNotificationSwitch("obrivik_notification_com_android_bbksoundrecorder"),1,sources,""));

        }

        // Requires the package's meta-data code to be at least 1, rather than a plain flag.
        if (ComponentUtils.isObriVikVersionAtLeast(ctx, "com.vivo.health", "com.vivo.health.support.syletia.code", 1)) {
            ArrayList<ObrivikSettingConfig.Source> sources = new ArrayList<>();
            sources.add(new ObrivikSettingConfig.Source("com.vivo.health", "settings_health", "", "obrivik_thirdapp_HEALTH_" + toUnderscoreKey("com.vivo.health"), "com.vivo.health", 1, true,""));
            this.localDefConfigs.add(new ObrivikSettingConfig("HEALTH", "obrivik_notification_com_vivo_health", "sport_card_title", "", "", "ic_obrivik_notification_com_vivo_health", 2, getNotificationSwitch("obrivik_notification_com_vivo_health"),1,sources,""));
        }

        // Only checks that the package is installed.
        if (PackageRecord.isPackageInstalled(ctx, "com.vivo.healthwidget")) {
            ArrayList<ObrivikSettingConfig.Source> sources = new ArrayList<>();
            sources.add(new ObrivikSettingConfig.Source("com.vivo.healthwidget", "obrivik_scene_take_medicine", "", "obrivik_thirdapp_HEALTH_WIDGET_" + toUnderscoreKey("com.vivo.healthwidget"), "com.vivo.healthwidget", 1, true,""));
            this.localDefConfigs.add(new ObrivikSettingConfig("HEALTH_WIDGET", "obrivik_notification_com_vivo_healthwidget", "obrivik_scene_take_medicine", "", "", "ic_obrivik_notification_com_vivo_healthwidget", 2, getNotificationSwitch("obrivik_notification_com_vivo_healthwidget"),1,sources,""));
        }

        // The family-care key also defaults to false in getNotificationSwitch.
        if (ComponentUtils.isObriVikSupportedByMetaData(ctx, "com.vivo.familycare.local", "com.vivo.familycare.local.syletia.support")) {
            ArrayList<ObrivikSettingConfig.Source> sources = new ArrayList<>();
            sources.add(new ObrivikSettingConfig.Source("com.vivo.familycare.local", "obrivik_scene_health_care", "", "obrivik_thirdapp_FAMILY_CARE_" + toUnderscoreKey("com.vivo.familycare.local"), "com.vivo.familycare.local", 1, true,""));
            this.localDefConfigs.add(new ObrivikSettingConfig("FAMILY_CARE", "obrivik_notification_com_vivo_familycare_local", "obrivik_scene_health_care", "", "", "ic_obrivik_notification_com_vivo_familycare", 2, getNotificationSwitch("obrivik_notification_com_vivo_familycare_local"),1,sources,""));
        }

        // Requires a package version code of at least 110000. For example, 109999 skips the scene
        // and 110000 adds it.
        if (ComponentUtils.getVersionCode(ctx, "com.vivo.gamecube") >= 110000) {
            ArrayList<ObrivikSettingConfig.Source> sources = new ArrayList<>();
            sources.add(new ObrivikSettingConfig.Source("com.vivo.gamecube", "obrivik_scene_switch_gamecube", "", "obrivik_thirdapp_GAMECUBE_" + toUnderscoreKey("com.vivo.gamecube"), "com.vivo.gamecube", 1, true,""));
            this.localDefConfigs.add(new ObrivikSettingConfig("GAMECUBE", "obrivik_notification_com_vivo_gamecube", "game_countdown", "", "", "ic_obrivik_notification_com_vivo_gamecube", 2, getNotificationSwitch("obrivik_notification_com_vivo_gamecube"),1,sources,""));
        }

        // The registered strategy decides both whether the scene appears and its default, so the
        // preferences value for this scene key is not read here.
        if (SwitchStrategyRegistry.getStrategy("com.evmerel.appstore").isSwitchShow()) {
            ArrayList<ObrivikSettingConfig.Source> sources = new ArrayList<>();
            sources.add(new ObrivikSettingConfig.Source("com.evmerel.appstore", "application_download", "", "obrivik_thirdapp_APPSTORE_" + toUnderscoreKey("com.evmerel.appstore"), "com.evmerel.appstore", 1, true,""));
            this.localDefConfigs.add(new ObrivikSettingConfig("APPSTORE", "obrivik_notification_com_evmerel_appstore", "application_download", "", "", "ic_obrivik_notification_com_evmerel_appstore", 2, SwitchStrategyRegistry.getStrategy("com.evmerel.appstore").isSwitchOpen(),1,sources,""));
        }

        if (ComponentUtils.isObriVikSupportedByMetaData(ctx, "com.android.bluetooth", "com.android.bluetooth.support.vipc")) {
            ArrayList<ObrivikSettingConfig.Source> sources = new ArrayList<>();
            sources.add(new ObrivikSettingConfig.Source("com.android.bluetooth", "obrivik_scene_switch_bluetooth", "", "obrivik_thirdapp_BLUETOOTH_" + toUnderscoreKey("com.android.bluetooth"), "com.android.bluetooth", 1, true,""));
            this.localDefConfigs.add(new ObrivikSettingConfig("BLUETOOTH", "obrivik_notification_com_android_bluetooth", "obrivik_scene_switch_bluetooth", "", "", "ic_obrivik_notification_com_android_bluetooth", 2, getNotificationSwitch("obrivik_notification_com_android_bluetooth"),1,sources,""));
        }

        if (ComponentUtils.isObriVikSupportedByMetaData(ctx, "com.android.printspooler", "com.android.printspooler.vipc")) {
            ArrayList<ObrivikSettingConfig.Source> sources = new ArrayList<>();
            sources.add(new ObrivikSettingConfig.Source("com.android.printspooler", "obrivik_scene_switch_printspooler", "", "obrivik_thirdapp_PRINT_SPOOLER_" + toUnderscoreKey("com.android.printspooler"), "com.android.printspooler", 1, true,""));
            this.localDefConfigs.add(new ObrivikSettingConfig("PRINT_SPOOLER", "obrivik_notification_com_android_printspooler", "obrivik_scene_switch_printspooler", "", "", "ic_obrivik_notification_com_android_printspooler", 2, getNotificationSwitch("obrivik_notification_com_android_printspooler"),1,sources,""));
        }

        // Added without sources, so getThirdPkgInfosByKey returns an empty list for this scene.
        if (FocusModeUtils.isSupportFocusModeV2()) {
            this.localDefConfigs.add(new ObrivikSettingConfig("FOCUSMODE", "obrivik_notification_com_vivo_assistant_focusmode", "obrivik_scene_switch_focusmode", "", "", "ic_function_icon_focusmode", 2, getNotificationSwitch("obrivik_notification_com_vivo_assistant_focusmode"),1,null,""));
        }

        // Both branches use the same scene switch key. ROM 16 and later gets the alarm-clock
        // title, description and icon, while older ROMs get the timer/stopwatch title with no
        // description.
        if (ComponentUtils.isObriVikSupportedByMetaData(ctx, "com.android.BBKClock", "support_atomic_notification")) {
            ArrayList<ObrivikSettingConfig.Source> sources = new ArrayList<>();
            // The sources list is created before the branch and filled in only one of the two
            // paths.
            if(FtBuild.getRomVersion() >= 16){
                sources.add(new ObrivikSettingConfig.Source("com.android.BBKClock", "obrivik_id_title_alarm_clock", "", "obrivik_thirdapp_TIMER_" + toUnderscoreKey("com.android.BBKClock"), "com.android.BBKClock", 1, true,""));
                this.localDefConfigs.add(new ObrivikSettingConfig("TIMER", "obrivik_notification_com_android_BBKClock", "obrivik_id_title_alarm_clock", "obrivik_id_title_alarm_clock_desc", "", "ic_alarm_clock", 2, getNotificationSwitch("obrivik_notification_com_android_BBKClock"),1,sources,""));
            }else{
                sources.add(new ObrivikSettingConfig.Source("com.android.BBKClock", "obrivik_id_title_timer_stopwatch", "", "obrivik_thirdapp_TIMER_" + toUnderscoreKey("com.android.BBKClock"), "com.android.BBKClock", 1, true,""));
                this.localDefConfigs.add(new ObrivikSettingConfig("TIMER", "obrivik_notification_com_android_BBKClock", "obrivik_id_title_timer_stopwatch", "", "", "ic_obrivik_notification_timer_stopwatch", 2, getNotificationSwitch("obrivik_notification_com_android_BBKClock"),1,sources,""));
            }
        }

        // The telephone, in-call, contacts and office-kit scenes below are always added. Three of
        // them pass a package name as the sixth argument where other scenes pass an ic_ resource
        // name.
        ArrayList<ObrivikSettingConfig.Source> telephoneSources = new ArrayList<>();
        telephoneSources.add(new ObrivikSettingConfig.Source("com.vivo.smartanswer", "notranslate_obrivik_id_title_telephone", "", "obrivik_thirdapp_TELEPHONE_" + toUnderscoreKey("com.vivo.smartanswer"), "com.vivo.smartanswer", 1, true,""));
        // The notes package is a source of both this scene and the share scene below; the scene
        // tag in each per-app key keeps their switches separate.
        telephoneSources.add(new ObrivikSettingConfig.Source("com.android.notes", "notranslate_obrivik_id_title_notes", "", "obrivik_thirdapp_TELEPHONE_" + toUnderscoreKey("com.android.notes"), "com.android.notes", 1, true,""));
        this.localDefConfigs.add(new ObrivikSettingConfig("TELEPHONE", "obrivik_notification_com_vivo_smartanswer", "notranslate_obrivik_id_title_telephone", "", "", "com.vivo.smartanswer", 2, getNotificationSwitch("obrivik_notification_com_vivo_smartanswer"),1,telephoneSources,""));

        ArrayList<ObrivikSettingConfig.Source> incallingSources = new ArrayList<>();
        incallingSources.add(new ObrivikSettingConfig.Source("com.android.incallui", "notranslate_obrivik_id_title_incallui", "", "obrivik_thirdapp_INCALLING_" + toUnderscoreKey("com.android.incallui"), "com.android.incallui", 1, true,""));
        this.localDefConfigs.add(new ObrivikSettingConfig("INCALLING", "obrivik_notification_com_android_incallui", "notranslate_obrivik_id_title_incallui", "", "", "com.android.incallui", 2, getNotificationSwitch("obrivik_notification_com_android_incallui"),1,incallingSources,""));

        ArrayList<ObrivikSettingConfig.Source> contactsSources = new ArrayList<>();
        contactsSources.add(new ObrivikSettingConfig.Source("com.android.contacts", "notranslate_obrivik_id_title_contacts", "", "obrivik_thirdapp_CONTACTS_" + toUnderscoreKey("com.android.contacts"), "com.android.contacts", 1, true,""));
        this.localDefConfigs.add(new ObrivikSettingConfig("CONTACTS", "obrivik_notification_com_android_contacts", "notranslate_obrivik_id_title_contacts", "", "", "com.android.contacts", 2, getNotificationSwitch("obrivik_notification_com_android_contacts"),1,contactsSources,""));

        ArrayList<ObrivikSettingConfig.Source> officeKitSources = new ArrayList<>();
        officeKitSources.add(new ObrivikSettingConfig.Source("com.vivo.pcsuite", "obrivik_id_title_pcsuite", "", "obrivik_thirdapp_OFFICE_KIT_" + toUnderscoreKey("com.vivo.pcsuite"), "com.vivo.pcsuite", 1, true,""));
        this.localDefConfigs.add(new ObrivikSettingConfig("OFFICE_KIT", "obrivik_notification_com_vivo_pcsuite", "obrivik_id_title_pcsuite", "obrivik_id_desc_pcsuite", "", "ic_obrivik_notification_pcsuite", 2, getNotificationSwitch("obrivik_notification_com_vivo_pcsuite"),1,officeKitSources,""));

        // Needs the package to be installed and island support; both conditions are checked on
        // every build of the list.
        if (PackageRecord.isPackageInstalled(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "com.vivo.walkietalkie") && ObriVikSwitchSupportUtils.getInstance().isIslandSupported()) {
            ArrayList<ObrivikSettingConfig.Source> walkietalkiesSources = new ArrayList<>();
            walkietalkiesSources.add(new ObrivikSettingConfig.Source("com.vivo.walkietalkie", "obrivik_id_title_walkietalkie", "", "obrivik_thirdapp_WALKIETALKIE_" + toUnderscoreKey("com.vivo.walkietalkie"), "com.vivo.walkietalkie", 1, true,""));
            this.localDefConfigs.add(new ObrivikSettingConfig("WALKIETALKIE", "obrivik_notification_com_vivo_walkietalkie", "obrivik_id_title_walkietalkie", "", "", "ic_obrivik_notification_calling", 2, getNotificationSwitch("obrivik_notification_com_vivo_walkietalkie"),1,walkietalkiesSources,""));
        }

        if (VersionSupportUtils.isMetaDataSupported(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "com.vivo.share", "vivo_share_syletia_support")) {
            ArrayList<ObrivikSettingConfig.Source> vivoShareSources = new ArrayList<>();
            vivoShareSources.add(new ObrivikSettingConfig.Source("com.vivo.share", "vivo_share", "", "obrivik_thirdapp_VIVOSHARE_" + toUnderscoreKey("com.vivo.share"), "com.vivo.share", 1, true,""));
            vivoShareSources.add(new ObrivikSettingConfig.Source("com.android.notes", "notranslate_obrivik_id_title_notes", "", "obrivik_thirdapp_VIVOSHARE_" + toUnderscoreKey("com.android.notes"), "com.android.notes", 1, true,""));
            vivoShareSources.add(new ObrivikSettingConfig.Source("com.vivo.easyshare", "obrivik_easy_share", "", "obrivik_thirdapp_VIVOSHARE_" + toUnderscoreKey("com.vivo.easyshare"), "com.vivo.easyshare", 1, true,""));
            // ROM 16 and later gets a description chosen from the NFC and share-transfer support;
            // older ROMs get an empty description.
            String desc = (FtBuild.getRomVersion() >= 16) ? getShareDescText(isSupportNfcTouchShare(), isEasyShareSupported(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) : "";
            this.localDefConfigs.add(new ObrivikSettingConfig("VIVOSHARE", "obrivik_notification_com_vivo_share", "vivo_share", desc, "", "ic_obrivik_notification_com_vivo_easyshare2", 2, getNotificationSwitch("obrivik_notification_com_vivo_share"),1,vivoShareSources,""));
        }

        // Three conditions must hold: a ROM version of at least 15, the meta-data flag and island
        // support. Its key routes the default through isSmartShotEnabled.
        if (FtBuild.getRomVersion() >= 15 && VersionSupportUtils.isMetaDataSupported(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "com.vivo.smartshot", "vivo_smartshot_syletia_support") && ObriVikSwitchSupportUtils.getInstance().isIslandSupported()) {
            ArrayList<ObrivikSettingConfig.Source> smartshotSources = new ArrayList<>();
            smartshotSources.add(new ObrivikSettingConfig.Source("com.vivo.smartshot", "no_translate_smartshot", "", "obrivik_thirdapp_VIVORECORD_" + toUnderscoreKey("com.vivo.smartshot"), "com.vivo.smartshot", 1, true,""));
            this.localDefConfigs.add(new ObrivikSettingConfig("VIVORECORD", "obrivik_notification_com_vivo_smartshot", "vivo_smartshot", "vivo_smartshot_detail_desc", "", "ic_obrivik_notification_com_vivo_smartshot", 2, getNotificationSwitch("obrivik_notification_com_vivo_smartshot"),1,smartshotSources,""));
        }

        // Requires ROM 16 and meta-data version 50700 or higher on the checked package.
        if (FtBuild.getRomVersion() >= 16 && VersionSupportUtils.isAppMetaDataSupport("com.vivo.ai.gptagent", "com.vivo.ai.gptagent.agent.version", 50700)) {
            ArrayList<ObrivikSettingConfig.Source> gptagentSources = new ArrayList<>();
            gptagentSources.add(new ObrivikSettingConfig.Source("com.vivo.ai.copilot", "obrivik_id_title_gpt", "", "obrivik_thirdapp_GPTAGENT_" + toUnderscoreKey("com.vivo.ai.copilot"), "com.vivo.ai.copilot", 1, true,""));
            this.localDefConfigs.add(new ObrivikSettingConfig("GPTAGENT", "obrivik_notification_com_android_gptagent", "obrivik_id_title_gpt", "obrivik_id_gpt_desc", "", "ic_obrivik_notification_com_vivo_ai_gptagent", 2, getNotificationSwitch("obrivik_notification_com_android_gptagent"),1,gptagentSources,""));
        }

        // Gated only by ROM 16 or later.
        if (FtBuild.getRomVersion() >= 16){
            ArrayList<ObrivikSettingConfig.Source> voipCallSources = new ArrayList<>();
            voipCallSources.add(new ObrivikSettingConfig.Source("com.os.callservice", "notranslate_obrivik_id_title_voip", "", "obrivik_thirdapp_VOIPCALL_" + toUnderscoreKey("com.os.callservice"), "com.os.callservice", 1, true,""));
            this.localDefConfigs.add(new ObrivikSettingConfig("VOIPCALL", "obrivik_notification_com_android_voipcall", "notranslate_obrivik_id_title_voip", "", "", "com.os.callservice", 2, getNotificationSwitch("obrivik_notification_com_android_voipcall"),1,voipCallSources,""));
        }

        // Uses a different source key prefix than the GPT scene above, so the same source package
        // gets two independent per-app switches.
        if (FtBuild.getRomVersion() >= 16 && VersionSupportUtils.isMetaDataSupported(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "com.vivo.ai.copilot", "vivo_copilot_syletia_support")) {
            ArrayList<ObrivikSettingConfig.Source> fastOperationSources = new ArrayList<>();
            fastOperationSources.add(new ObrivikSettingConfig.Source("com.vivo.ai.copilot", "obrivik_id_title_fast_command", "", "obrivik_thirdapp_FAST_COMMAND_" + toUnderscoreKey("com.vivo.ai.copilot"), "com.vivo.ai.copilot", 1, true,""));
            this.localDefConfigs.add(new ObrivikSettingConfig("FAST_COMMAND", "obrivik_notification_com_android_fastcommand", "obrivik_id_title_fast_command", "obrivik_id_fast_command_desc", "", "ic_obrivik_notification_com_vivo_copilot", 2, getNotificationSwitch("obrivik_notification_com_android_fastcommand"),1,fastOperationSources,""));
        }
        // Embedded list of six scenes parsed with Gson through a TypeToken. Text fields pair a
        // resource name with fallback text around '#'. Every entry declares sysSupportVer 2 and
        // defValue true, and the TAXI and NAVIGATION entries reuse the scene switch keys of the
        // hard-coded scenes above.
        List<ObrivikSettingConfig> configs = GsonTool.fromJsonType("[\n" +
                        "{\n" +
                        "    \"scene\":\"HEALTH_REGISTER\",\n" +
                        "    \"sceneSwitchKey\":\"obrivik_scene_HEALTH_REGISTER\",\n" +
                        "    \"sceneTitle\":\"obrivik_id_title_health_register#医疗挂号\",\n" +
                        "    \"desc\":\"obrivik_id_desc_v2_health_register#支持最新版本的“支付宝”应用。该功能当前仅支持江苏、浙江、上海地区部分医院。\",\n" +
                        "    \"detail\":\"obrivik_id_detail_health_register#挂号详细\",\n" +
                        "    \"icon\":\"https://assets.example/obrivik/health_register.png\",\n" +
                        "    \"type\":\"1\",\n" +
                        "    \"defValue\":\"true\",\n" +
                        "\t\"sysSupportVer\":\"2\",\n" +
                        "    \"sources\":[\n" +
                        "        {\n" +
                        "            \"pkgName\":\"com.eg.android.AlipayGphone\",\n" +
                        "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
                        "            \"appName\":\"obrivik_id_appname_alipay#支付宝\",\n" +
                        "            \"defValue\":\"true\",\n" +
                        "            \"desc\":\"obrivik_id_appdesc_alipay#支付宝介绍\",\n" +
                        "            \"type\":\"1\",\n" +
                        "            \"pkgSwitchKey\":\"obrivik_thirdapp_health_register_com_eg_android_AlipayGphone\",\n" +
                        "            \"extra\":\"\"\n" +
                        "        }\n" +
                        "    ],\n" +
                        "    \"extra\":\"\"\n" +
                        "},\n" +
                        "{\n" +
                        "    \"scene\":\"TAKEOUT\",\n" +
                        "    \"sceneSwitchKey\":\"obrivik_scene_TAKEOUT\",\n" +
                        "    \"sceneTitle\":\"obrivik_id_title_takeout#外卖\",\n" +
                        "    \"desc\":\"obrivik_id_desc_v2_7_takeout#支持最新版本的“美团”“美团外卖”“饿了么”“淘宝”“京东”“朴朴”或“支付宝”应用。“支付宝”中仅支持“饿了么”小程序。\",\n" +
                        "    \"detail\":\"obrivik_id_detail_takeout#外卖详细\",\n" +
                        "    \"icon\":\"https://assets.example/obrivik/takeout.png\",\n" +
                        "    \"type\":\"1\",\n" +
                        "    \"defValue\":\"true\",\n" +
                        "\t\"sysSupportVer\":\"2\",\n" +
                        "    \"sources\":[\n" +
                        "        {\n" +
                        "            \"pkgName\":\"com.eg.android.AlipayGphone\",\n" +
                        "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
                        "            \"appName\":\"obrivik_id_appname_alipay#支付宝\",\n" +
                        "            \"defValue\":\"true\",\n" +
                        "            \"desc\":\"obrivik_id_appdesc_alipay#支付宝介绍\",\n" +
                        "            \"type\":\"1\",\n" +
                        "            \"pkgSwitchKey\":\"obrivik_thirdapp_takeout_com_eg_android_AlipayGphone\",\n" +
                        "            \"extra\":\"\"\n" +
                        "        },\n" +
                        "\t\t{\n" +
                        "            \"pkgName\":\"me.ele\",\n" +
                        "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
                        "            \"appName\":\"obrivik_id_appname_ele#饿了么\",\n" +
                        "            \"defValue\":\"true\",\n" +
                        "            \"desc\":\"obrivik_id_appdesc_ele#饿了么介绍\",\n" +
                        "            \"type\":\"1\",\n" +
                        "            \"pkgSwitchKey\":\"obrivik_thirdapp_takeout_me_ele\",\n" +
                        "            \"extra\":\"\"\n" +
                        "        },\n" +
                        "\t\t{\n" +
                        "            \"pkgName\":\"com.sankuai.meituan\",\n" +
                        "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
                        "            \"appName\":\"obrivik_id_appname_meituan#美团\",\n" +
                        "            \"defValue\":\"true\",\n" +
                        "            \"desc\":\"obrivik_id_appdesc_meituan#美团介绍\",\n" +
                        "            \"type\":\"1\",\n" +
                        "            \"pkgSwitchKey\":\"obrivik_thirdapp_takeout_meituan\",\n" +
                        "            \"extra\":\"\"\n" +
                        "        },\n" +
                        "\t\t{\n" +
                        "            \"pkgName\":\"com.sankuai.meituan.takeoutnew\",\n" +
                        "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
                        "            \"appName\":\"obrivik_id_appname_meituan_takeoutnew#美团外卖\",\n" +
                        "            \"defValue\":\"true\",\n" +
                        "            \"desc\":\"obrivik_id_appdesc_meituan_takeoutnew#美团外卖介绍\",\n" +
                        "            \"type\":\"1\",\n" +
                        "            \"pkgSwitchKey\":\"obrivik_thirdapp_takeout_meituan_takeoutnew\",\n" +
                        "            \"extra\":\"\"\n" +
                        "        },\n" +
                        "\t\t{\n" +
                        "            \"pkgName\":\"com.jingdong.app.mall\",\n" +
                        "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
                        "            \"appName\":\"obrivik_id_appname_jingdong_new#京东外卖\",\n" +
                        "            \"defValue\":\"true\",\n" +
                        "            \"desc\":\"obrivik_id_appdesc_jingdong_new#京东外卖介绍\",\n" +
                        "            \"type\":\"1\",\n" +
                        "            \"pkgSwitchKey\":\"obrivik_thirdapp_takeout_jingdong_pkg\",\n" +
                        "            \"extra\":\"\"\n" +
                        "        },\n" +
                        "\t\t{\n" +
                        "            \"pkgName\":\"com.taobao.taobao\",\n" +
                        "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
                        "            \"appName\":\"obrivik_id_appname_taobao#淘宝\",\n" +
                        "            \"defValue\":\"true\",\n" +
                        "            \"desc\":\"obrivik_id_appdesc_taobao#美团介绍\",\n" +
                        "            \"type\":\"1\",\n" +
                        "            \"pkgSwitchKey\":\"obrivik_thirdapp_takeout_taobao\",\n" +
                        "            \"extra\":\"\"\n" +
                        "        },\n" +
                        "\t\t{\n" +
                        "            \"pkgName\":\"com.pupumall.customer\",\n" +
                        "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
                        "            \"appName\":\"obrivik_id_appname_pupu#朴朴\",\n" +
                        "            \"defValue\":\"true\",\n" +
                        "            \"desc\":\"obrivik_id_appdesc_pupu#朴朴介绍\",\n" +
                        "            \"type\":\"1\",\n" +
                        "            \"pkgSwitchKey\":\"obrivik_thirdapp_takeout_pupu\",\n" +
                        "            \"extra\":\"\"\n" +
                        "        }\n" +
                        "    ],\n" +
                        "    \"extra\":\"\"\n" +
                        "},\n" +
                        "{\n" +
                        "    \"scene\":\"TAXI\",\n" +
                        "    \"sceneSwitchKey\":\"obrivik_didicar_notification\",\n" +
                        "    \"sceneTitle\":\"obrivik_selector_didicar#打车\",\n" +
                        "    \"desc\":\"obrivik_selector_taxi_category_text3#支持最新版本的“滴滴出行”“百度地图”“高德地图”“哈啰”或“支付宝”应用。“支付宝”中仅支持“高德打车”小程序。\",\n" +
                        "    \"detail\":\"obrivik_id_detail_taxi#打车详细\",\n" +
                        "    \"icon\":\"https://assets.example/obrivik/obrivik_icon_taxi.png\",\n" +
                        "    \"type\":\"1\",\n" +
                        "    \"defValue\":\"true\",\n" +
                        "\t\"sysSupportVer\":\"2\",\n" +
                        "    \"sources\":[\n" +
                        "        {\n" +
                        "            \"pkgName\":\"com.eg.android.AlipayGphone\",\n" +
                        "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
                        "            \"appName\":\"obrivik_id_appname_alipay#支付宝\",\n" +
                        "            \"defValue\":\"true\",\n" +
                        "            \"desc\":\"obrivik_id_appdesc_alipay#支付宝介绍\",\n" +
                        "            \"type\":\"1\",\n" +
                        "            \"pkgSwitchKey\":\"obrivik_thirdapp_taxi_com_eg_android_AlipayGphone\",\n" +
                        "            \"extra\":\"\"\n" +
                        "        },\n" +
                        "\t\t{\n" +
                        "            \"pkgName\":\"com.autonavi.minimap\",\n" +
                        "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
                        "            \"appName\":\"obrivik_id_appname_gaode#高德\",\n" +
                        "            \"defValue\":\"true\",\n" +
                        "            \"desc\":\"obrivik_id_appdesc_gaode#高德介绍\",\n" +
                        "            \"type\":\"1\",\n" +
                        "            \"pkgSwitchKey\":\"obrivik_thirdapp_taxi_com_autonavi_minimap\",\n" +
                        "            \"extra\":\"\"\n" +
                        "        }\n" +
                        "    ],\n" +
                        "    \"extra\":\"\"\n" +
                        "},\n" +
                        "{\n" +
                        "    \"scene\":\"NAVIGATION\",\n" +
                        "    \"sceneSwitchKey\":\"obrivik_bdwc_notification\",\n" +
                        "    \"sceneTitle\":\"bike_walking_navigation#骑行步行导航\",\n" +
                        "    \"desc\":\"bike_walking_navigation_category_text_new2#支持最新版本的“百度地图”或“高德地图”应用。\",\n" +
                        "    \"detail\":\"obrivik_id_detail_navigation#导航详细\",\n" +
                        "    \"icon\":\"https://assets.example/obrivik/obrivik_icon_navi.png\",\n" +
                        "    \"type\":\"1\",\n" +
                        "    \"defValue\":\"true\",\n" +
                        "\t\"sysSupportVer\":\"2\",\n" +
                        "    \"sources\":[\n" +
                        "        {\n" +
                        "            \"pkgName\":\"com.autonavi.minimap\",\n" +
                        "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
                        "            \"appName\":\"obrivik_id_appname_gaode#高德\",\n" +
                        "            \"defValue\":\"true\",\n" +
                        "            \"desc\":\"obrivik_id_appdesc_gaode#高德介绍\",\n" +
                        "            \"type\":\"1\",\n" +
                        "            \"pkgSwitchKey\":\"obrivik_thirdapp_notification_com_autonavi_minimap\",\n" +
                        "            \"extra\":\"\"\n" +
                        "        }\n" +
                        "    ],\n" +
                        "    \"extra\":\"\"\n" +
                        "},\n" +
                        "{\n" +
                        "    \"scene\":\"SHOW\",\n" +
                        "    \"sceneSwitchKey\":\"obrivik_performance_notification\",\n" +
                        "    \"sceneTitle\":\"performance_title#演出\",\n" +
                        "    \"desc\":\"performance_atomic_subtitle_v1#提供抢票提醒、开场提醒等服务。支持最新版本的“大麦”“秀动”应用。\",\n" +
                        "    \"detail\":\"obrivik_id_detail_show#演出详细\",\n" +
                        "    \"icon\":\"ic_obrivik_notification_performance\",\n" +
                        "    \"type\":\"1\",\n" +
                        "    \"defValue\":\"true\",\n" +
                        "\t\"sysSupportVer\":\"2\",\n" +
                        "    \"sources\":[\n" +
                        "        {\n" +
                        "            \"pkgName\":\"cn.damai\",\n" +
                        "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
                        "            \"appName\":\"obrivik_id_appname_damai#大麦\",\n" +
                        "            \"defValue\":\"true\",\n" +
                        "            \"desc\":\"obrivik_id_appdesc_damai#大麦介绍\",\n" +
                        "            \"type\":\"1\",\n" +
                        "            \"pkgSwitchKey\":\"obrivik_thirdapp_show_cn_damai\",\n" +
                        "            \"extra\":\"\"\n" +
                        "        },\n" +
                        "\t\t{\n" +
                        "            \"pkgName\":\"com.showstartfans.activity\",\n" +
                        "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
                        "            \"appName\":\"obrivik_id_appname_showstartfans#秀动\",\n" +
                        "            \"defValue\":\"true\",\n" +
                        "            \"desc\":\"obrivik_id_appdesc_showstartfans#秀动介绍\",\n" +
                        "            \"type\":\"1\",\n" +
                        "            \"pkgSwitchKey\":\"obrivik_thirdapp_show_com_showstartfans_activity\",\n" +
                        "            \"extra\":\"\"\n" +
                        "        },\n" +
                        "\t\t{\n" +
                        "            \"pkgName\":\"com.vivo.assistant\",\n" +
                        "            \"icon\":\"https://img1.baidu.com/it/u=3273444902,3865133532&amp;fm=253&amp;fmt=auto&amp;app=138&amp;f=JPEG?w=200&amp;h=200\",\n" +
                        "            \"appName\":\"obrivik_id_appname_assistant#小V建议\",\n" +
                        "            \"defValue\":\"true\",\n" +
                        "            \"desc\":\"obrivik_id_appdesc_assistant#小V建议介绍\",\n" +
                        "            \"type\":\"1\",\n" +
                        "            \"pkgSwitchKey\":\"obrivik_thirdapp_show_com_vivo_assistant\",\n" +
                        "            \"extra\":\"\"\n" +
                        "        }\n" +
                        "    ],\n" +
                        "    \"extra\":\"\"\n" +
                        "},\n" +
                        "{\n" +
                        "    \"scene\":\"COURSE\",\n" +
                        "    \"sceneSwitchKey\":\"obrivik_superclass_notification\",\n" +
                        "    \"sceneTitle\":\"superclass_course#超级课程表\",\n" +
                        "    \"desc\":\"obrivik_selector_superclass_desc#支持最新版本的“超级课程表”应用。\",\n" +
                        "    \"detail\":\"obrivik_id_detail_course#课程详细\",\n" +
                        "    \"icon\":\"ic_notification_superclass\",\n" +
                        "    \"type\":\"1\",\n" +
                        "    \"defValue\":\"true\",\n" +
                        "\t\"sysSupportVer\":\"2\",\n" +
                        "    \"sources\":[\n" +
                        "        {\n" +
                        "            \"pkgName\":\"com.xtuone.android.syllabus\",\n" +
                        "            \"icon\":\"ic_notification_superclass\",\n" +
                        "            \"appName\":\"obrivik_id_appname_superclass#超级课程表\",\n" +
                        "            \"defValue\":\"true\",\n" +
                        "            \"desc\":\"obrivik_id_appdesc_superclass#课程介绍\",\n" +
                        "            \"type\":\"1\",\n" +
                        "            \"pkgSwitchKey\":\"obrivik_thirdapp_notification_com_xtuone_android_syllabus\",\n" +
                        "            \"extra\":\"\"\n" +
                        "        },\n" +
                        "\t\t{\n" +
                        "            \"pkgName\":\"com.vivo.assistant\",\n" +
                        "            \"icon\":\"ic_notification_superclass\",\n" +
                        "            \"appName\":\"obrivik_id_appname_assistant#小V建议\",\n" +
                        "            \"defValue\":\"true\",\n" +
                        "            \"desc\":\"obrivik_id_appdesc_assistant#小V建议介绍\",\n" +
                        "            \"type\":\"1\",\n" +
                        "            \"pkgSwitchKey\":\"obrivik_thirdapp_show_com_vivo_assistant\",\n" +
                        "            \"extra\":\"\"\n" +
                        "        }\n" +
                        "    ],\n" +
                        "    \"extra\":\"\"\n" +
                        "}\n" +
                        "]",
                new TypeToken<ArrayList<ObrivikSettingConfig>>() {
                }.getType());
        // A null or empty parse result is only logged; the hard-coded scenes already added stay as
        // they are.
        if (configs == null || configs.isEmpty()) {
            JoviLog.info("GalteRixCache", "handleLocalConfig empty localDefConfigs" + configs);
        } else {
            JoviLog.debug("GalteRixCache", "handleLocalConfig localDefConfigs=" + configs);
            for (ObrivikSettingConfig config : configs) {
                // Entries are filtered by the same validity check and system-version check that
                // saveDynamicConfigs applies to server payloads.
                if (!ObrivikSettingUtils.isConfigValid(config)) {
                    JoviLog.debug("GalteRixCache", "handleLocalConfig local config invalid:" + config);
                } else if (TextUtils.equals("SHOW", config.getScene()) && !VersionSupportUtils.isSupportShowNotification()) {
                    JoviLog.debug("GalteRixCache", "not support dm notification");
                } else if (TextUtils.equals("TIMEBOX", config.getScene()) && !VersionSupportUtils.isSupportTimeboxNotification()) {
                    JoviLog.debug("GalteRixCache", "not support TIMEBOX notification");
                } else {
                    int sysSupportVer = config.getSysSupportVer();
                    // For example, a device reporting version 1 skips every embedded entry because
                    // each needs 2, while a device reporting 2 or more keeps them.
                    if (ObrivikHelper.queryNewObrivikVersion(ctx) < sysSupportVer) {
                        JoviLog.debug("GalteRixCache", "saveDynamicConfigs sys version mismatch:" + config.toString());
                    } else {
                        // The stored scene switch replaces the JSON default before merging, so a
                        // user who turned a scene off keeps it off; mergeConfig then folds the
                        // entry into localDefConfigs.
                        syncDefValueFromSp(config);
                        ObrivikSettingUtils.mergeConfig(this.localDefConfigs, config);
                    }
                }
            }
        }
    }

    /**
     * Order matters: dynamic configs are loaded first, then the local list is built, then
     * lastConfig is read, and mergeConfigs runs last, once both lists exist.
     */
    public void initConfigs() {
        this.dynamicConfigContent = this.logger.getStringOrEmpty("dynamicConfig");
        if (!TextUtils.isEmpty(this.dynamicConfigContent)) {
            // Parsing into a copy-on-write list gives dynamicConfigs the same snapshot iteration
            // as totalConfigs.
            this.dynamicConfigs = GsonTool.fromJsonType(this.dynamicConfigContent, new TypeToken<CopyOnWriteArrayList<ObrivikSettingConfig>>() {
            }.getType());
        }
        JoviLog.debug("GalteRixCache", "init mDynamicConfigs=" + this.dynamicConfigs);
        List<ObrivikSettingConfig> list = this.dynamicConfigs;
        // With nothing stored, or a parse result of null, an empty list is installed so that
        // saveDynamicConfigs can clear it without a null check.
        if (list == null) {
            this.dynamicConfigs = new CopyOnWriteArrayList();
        } else {
            for (ObrivikSettingConfig config : list) {
                // Stored configs carry whatever default was serialized; re-reading the stored
                // scene switch makes the user's current choice win.
                syncDefValueFromSp(config);
            }
        }

        addLocalDefaultConfigs();
        JoviLog.debug("GalteRixCache", "init mLocalDefConfigs=" + this.localDefConfigs);

        // Loaded before any saveDynamicConfigs call, so a repeat of the last accepted raw payload
        // is ignored even after a restart.
        this.lastConfigContent = this.logger.getStringOrEmpty("lastConfig");
        mergeConfigs();
    }

    /**
     * Returns the stored switch for a scene key, or a per-key default when nothing is stored. The
     * smart-shot key is routed to isSmartShotEnabled, the family-care and weather keys default to
     * false, and every other key defaults to true.
     */
    public boolean getNotificationSwitch(String key) {
        if (this.preferences != null) {
            switch (key) {
                case "obrivik_notification_com_vivo_smartshot":
                    // The smart-shot key falls back on device state rather than a fixed default.
                    return isSmartShotEnabled(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
                case "obrivik_notification_com_vivo_familycare_local":
                case "obrivik_notification_com_vivo_weather":
                    return this.preferences.getBoolean(key, false);
                default:
                    return this.preferences.getBoolean(key, true);
            }
        }
        // With no preferences object every key reads as on.
        return true;
    }

    /**
     * Rebuilds totalConfigs from both sources under the object lock, which saveDynamicConfigs and
     * setConfigDefValue also take. Readers that do not lock can see the list empty or half filled
     * during the rebuild, though an iterator they already hold keeps its snapshot.
     */
    public final synchronized void mergeConfigs() {
        this.totalConfigs.clear();

        // Local scenes go in first, so dynamic entries are merged on top of the built-in list.
        if (this.localDefConfigs != null && !this.localDefConfigs.isEmpty())
            this.totalConfigs.addAll(this.localDefConfigs);
        if (this.dynamicConfigs != null && !this.dynamicConfigs.isEmpty()) {
            // Each dynamic config is handed to mergeConfig with totalConfigs as the target, in
            // payload order.
            for (ObrivikSettingConfig config : this.dynamicConfigs)
                ObrivikSettingUtils.mergeConfig(this.totalConfigs, config);
        }

        JoviLog.debug("GalteRixCache", "mergeLocalAndDynamicConfig mTotalConfigs=" + this.totalConfigs);
        // Seeds preferences for any scene or per-app key seen for the first time, so later reads
        // find a stored value.
        refreshSpStore(this.totalConfigs);
    }

    /**
     * Asks the settings search provider to refresh entries for these packages. It does nothing for
     * a null context, a null or empty array, when isObrivikV2Supported is false, or when the app
     * version differs from the one saveSearchInitVersion stored. The package list travels as the
     * selection argument, as JSON like {"update_apps_search_data":["pkg"]}. Any Throwable, such as
     * one from an unknown provider, is logged and swallowed.
     */
    public void notifyPackagesDataChanged(Context context, String[] pkgs) {
        if (context == null || pkgs == null || pkgs.length == 0)
            return;
        if (!VersionSupportUtils.isObriVikVersionSupported())
            return;
        // The version gate compares the current version name with the one saveSearchInitVersion
        // stored. Until that method has run for this version, every call returns early, and an app
        // update blocks notifications again until it runs anew.
        String curVersion = ComponentUtils.getAppVersionName(context);
        String cacheVersion = this.logger.getStringOrEmpty("search_init_version");
        JoviLog.debug("GalteRixCache", "notifyPackagesDataChanges curVersion=" + curVersion + ", cacheVersion=" + cacheVersion);
        if (!TextUtils.equals(curVersion, cacheVersion)) {
            JoviLog.debug("GalteRixCache", "notifyPackagesDataChanges return ---- version mismatch, search not start");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray dataArray = new JSONArray();
            for (String pkg : pkgs)
                dataArray.put(pkg);
            jsonObject.put("update_apps_search_data", dataArray);
            // The URI names the settings search index provider; the ContentValues is empty, the
            // request lives entirely in the selection string, and the returned row count is
            // ignored.
            context.getContentResolver().update(Uri.parse("content://com.android.settings.intelligence.SearchIndexDataProvider/"), new ContentValues(), jsonObject.toString(), null);
        } catch (Throwable e) {
            JoviLog.error("GalteRixCache", "notifyPackagesDataChanges exception: " + e.getMessage());
        }
    }

    /**
     * Writes defaults only for keys preferences does not yet contain, covering each config's scene
     * key and each source's per-app key. For example, an absent scene key with default true is
     * stored as true, while a key the user already set to false is left alone. The context is only
     * checked for null; every read and write goes through the preferences field.
     */
    public final void refreshSpStore(List<ObrivikSettingConfig> configs) {
        Context ctx = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (configs != null && ctx != null) {
            SharedPreferences.Editor editor = null;
            boolean isChanged = false;
            for (ObrivikSettingConfig c : configs) {
                if (c != null) {
                    String sceneSwitchKey = c.getSceneSwitchKey();
                    if (!this.preferences.contains(sceneSwitchKey)) {
                        JoviLog.debug("GalteRixCache", "refreshSpStore scene:" + sceneSwitchKey + "=" + c.isDefValue());
                        // The editor is created lazily, so a pass that finds every key present
                        // opens no edit session.
                        if (editor == null)
                            editor = this.preferences.edit();
                        editor.putBoolean(sceneSwitchKey, c.isDefValue());
                        isChanged = true;
                    }
                    ArrayList<ObrivikSettingConfig.Source> apps = c.getSources();
                    if (apps != null) {
                        for (ObrivikSettingConfig.Source ap : apps) {
                            String apKey = ap.getPkgSwitchKey();
                            if (!this.preferences.contains(apKey)) {
                                JoviLog.debug("GalteRixCache", "refreshSpStore scene-app:" + apKey + "=" + ap
                                        .isDefValue());
                                if (editor == null)
                                    editor = this.preferences.edit();
                                editor.putBoolean(apKey, ap.isDefValue());
                                isChanged = true;
                            }
                        }
                    }
                }
            }
            // A single commit runs at the end; it writes synchronously, so the calling thread
            // waits for the disk write.
            if (isChanged && editor != null)
                editor.commit();
        }
    }

    /**
     * Accepts a new dynamic payload, filters it, persists it and rebuilds the merged view. It then
     * asks the search index to refresh this app's entries and broadcasts every switch state.
     * Holding the object lock keeps two payloads from interleaving.
     */
    public synchronized void saveDynamicConfigs(String configContent) {
        JoviLog.debug("GalteRixCache", "saveDynamicConfigs configContent=" + configContent + ",mDynamicConfigContent=" + this.dynamicConfigContent);
        // Skips when the text equals the stored filtered JSON, or when both the new and current
        // text are empty. A non-empty current list with an empty payload passes this check.
        if (TextUtils.equals(configContent, this.dynamicConfigContent) || (TextUtils.isEmpty(configContent) &&
                TextUtils.isEmpty(this.dynamicConfigContent))) {
            JoviLog.debug("GalteRixCache", "saveDynamicConfigs data no change or is empty");
            return;
        }
        // The raw payload can differ from the stored filtered JSON, so it is also compared with
        // the last raw payload accepted. For example, a payload A that filters down to B is stored
        // as lastConfig A and dynamicConfig B, and a later A or B is ignored.
        if (TextUtils.equals(configContent, this.lastConfigContent)) {
            JoviLog.debug("GalteRixCache", "saveDynamicConfigs data no change");
            return;
        }

        // Persisted before parsing, so a payload that fails to parse or yields nothing valid is
        // still not reprocessed.
        this.logger.putString("lastConfig", configContent);
        this.lastConfigContent = configContent;

        List<ObrivikSettingConfig> configs = GsonTool.fromJsonType(
                configContent, new TypeToken<ArrayList<ObrivikSettingConfig>>() {
                }.getType());

        JoviLog.debug("GalteRixCache", "saveDynamicConfigs " + configs);
        // Cleared before the result is known, so a payload with no valid entries removes every
        // dynamic scene.
        this.dynamicConfigs.clear();

        Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();

        if (configs == null || configs.size() == 0) {
            // An empty or unparsable payload is reported as an error, and processing continues
            // with an empty dynamic list.
            ErrorBuryingPoint.reportError("obrivik", "config_exception", "client", "obrivik setting config empty");
        } else {
            for (ObrivikSettingConfig config : configs) {
                if (!ObrivikSettingUtils.isConfigValid(config)) {
                    JoviLog.debug("GalteRixCache", "saveDynamicConfigs local config invalid:" + config);
                } else {
                    int sysSupportVer = config.getSysSupportVer();
                    if (ObrivikHelper.queryNewObrivikVersion(appContext) < sysSupportVer) {
                        JoviLog.debug("GalteRixCache", "saveDynamicConfigs sys version mismatch");
                    } else {
                        // The stored scene switch overrides the payload default before the config
                        // joins the list.
                        syncDefValueFromSp(config);
                        this.dynamicConfigs.add(config);
                    }
                }
            }
        }

        // The filtered list, not the raw payload, is what initConfigs reads back on the next
        // start.
        this.dynamicConfigContent = GsonTool.toJson(this.dynamicConfigs);
        this.logger.putString("dynamicConfig", this.dynamicConfigContent);
        // mergeConfigs re-enters the lock this method already holds, rebuilds totalConfigs, and
        // seeds preferences for new keys before the notifications below go out.
        mergeConfigs();
        notifyPackagesDataChanged(appContext, new String[]{"com.vivo.assistant"});
        ObrivikSwitchSender.sendAllObrivikSwitches(appContext, SwitchKeys.getNtKeys(SwitchStateProvider.getProtocolVersion(), 0, "saveDynamicConfigs"));

    }

    /**
     * Replaces a config's default with the stored scene switch when one exists, or keeps it
     * otherwise. For example, a config with default true whose key is stored as false becomes
     * false. Per-app source defaults are left untouched, and a null config is ignored.
     */
    public final void syncDefValueFromSp(ObrivikSettingConfig config) {
        if (config == null)
            return;
        String sceneSwitchKey = config.getSceneSwitchKey();
        config.setDefValue(this.preferences.getBoolean(sceneSwitchKey, config.isDefValue()));
    }

    /**
     * Stores the current version name; notifyPackagesDataChanged does nothing until this value
     * matches the running version.
     */
    public void saveSearchInitVersion() {
        String curVersion = ComponentUtils.getAppVersionName(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
        this.logger.putString("search_init_version", curVersion);
    }

    /**
     * Sets the default on the first merged config whose scene equals the given one, and does
     * nothing when nothing matches. It changes memory only: neither preferences nor the key-value
     * store is written, and refreshSpStore only fills keys that are absent.
     */
    public synchronized void setConfigDefValue(ObrivikSettingConfig config, boolean defValue) {
        if (this.totalConfigs != null && config != null) {
            for (ObrivikSettingConfig cfg : this.totalConfigs) {
                if (cfg != null && TextUtils.equals(cfg.getScene(), config.getScene())) {
                    cfg.setDefValue(defValue);
                    return;
                }
            }
        }
    }

}
