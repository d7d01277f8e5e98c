/*
 * Keeps an in-memory table of ConfigInfo records, one per module select key plus one each for the
 * main authorization and the supplemental agreement, describing whether each feature is stored-on,
 * effectively open, supported and authorized. The lazily built singleton fills the table in
 * initAppConfig from the default SharedPreferences, the agreement state and the Jovi switch. It
 * then keeps the table in step through a preference listener and a permission listener. Changes go
 * through updateSettingSpState (stored switch) and updateSettingOpenState (effective state, the
 * stored switch unless the agreement check restricts the model). Changed records are pushed to
 * IAppConfigDispatcher as a NotifyConfig, and scene-service changes go out as a local broadcast.
 * Every access to the table is guarded by one lock object.
 */
package com.vivo.assistant.vipc.appconfig;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.ArraySet;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.controller.notification.SceneSwitchManager;
import com.vivo.assistant.permission.FeatureFlags;
import com.vivo.assistant.module.ModuleController;
import com.vivo.assistant.module.inter.IModel;
import com.vivo.assistant.module.permission.FunctionPermission;
import com.vivo.assistant.module.permission.IPermissionListener;
import com.vivo.assistant.module.permission.PermissionConfig;
import com.vivo.assistant.module.permission.PermissionEmulator;
import com.vivo.assistant.module.permission.PermissionInfo;
import com.vivo.assistant.services.AssistantManagerService;
import com.vivo.assistant.services.AgreementChecker;
import com.vivo.assistant.ui.authorize.AuthorizeHelper;
import com.vivo.assistant.thread.ThreadManager;
import com.vivo.assistant.utils.StatUtils;
import com.vivo.assistant.utils.MirafenVersionUtils;
import com.vivo.common.util.JsonUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.TravelUtils;
import com.vivo.assistant.vipc.appconfig.bean.ConfigInfo;
import com.vivo.assistant.vipc.carduidata.bean.NotifyConfig;
import com.vivo.assistant.vipc.common.ActivityCallbacksManager;
import com.vivo.assistant.vipc.impl.IAppConfigDispatcher;
import com.vivo.assistant.vipc.sdkservice.VipcServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AppConfigStorage {
    private static final String TAG = "AppConfigStorage";
    /**
     * Volatile so the double-checked read in getAppConfigStorage sees a fully assigned reference
     * without taking the class lock.
     */
    private static volatile AppConfigStorage sAppConfigStorage;
    /**
     * Keyed by select key or one of the two agreement keys and guarded by lock. Records are
     * changed in place and the update methods return the stored object itself, so callers receive
     * the live record.
     */
    private HashMap<String, ConfigInfo> mConfigInfoHashMap = new HashMap<>();
    private final Object lock = new Object();
    /**
     * Cached agreement and switch flags read without the lock. The plain setters change only these
     * fields; updateJoviCacheConfig also updates the matching table entry.
     */
    private boolean authorizeState;
    private boolean supplementalAgreement;
    private boolean isJoviOpen;
    private SharedPreferences mSharedPreferences = null;
    /**
     * Held in a field because SharedPreferences keeps registered listeners only weakly, and an
     * unreferenced listener could be collected and stop firing.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener mSPListener;

    /**
     * Double-checked lazy creation. The instance is published only after initAppConfig has filled
     * the table, so no other caller gets a half-built table through this method.
     */
    public static AppConfigStorage getAppConfigStorage() {
        if (sAppConfigStorage != null) {
            return sAppConfigStorage;
        }
        synchronized (AppConfigStorage.class) {
            if (sAppConfigStorage != null) {
                return sAppConfigStorage;
            }
            AppConfigStorage instance = new AppConfigStorage();
            instance.initAppConfig();
            sAppConfigStorage = instance;
            return instance;
        }
    }

    /**
     * Must run once before the table is used. The supplemental flag is read before the loop
     * because each model's restriction check depends on it. Listeners are registered around the
     * loop, with the permission listener last, after every key is present.
     */
    public void initAppConfig() {
        this.authorizeState = AuthorizeHelper.isAuthorized(VivoAssistantApplication.getInstance(), "jovi_home_appconfig_key");
        this.supplementalAgreement = AuthorizeHelper.isAuthorized(VivoAssistantApplication.getInstance(), "jovi_home_appconfig_key_supplementalagreement");
        this.isJoviOpen = SceneSwitchManager.getInstance().isJoviOpen();
        this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(VivoAssistantApplication.getContext());
        this.mSPListener = new PreferenceChangeListenerImpl();
        this.mSharedPreferences.registerOnSharedPreferenceChangeListener(this.mSPListener);
        for (IModel model : ModuleController.getModels()) {
            String functionKey = model.getFunctionSelectKey();
            // A key never written reads as true, so every feature starts enabled; the preference
            // listener uses the same default.
            boolean settingOpen = this.mSharedPreferences.getBoolean(functionKey, true);
            // Passes the stored value and the effective value. For example, a stored true on a
            // model that AgreementChecker restricts gives true and false.
            ConfigInfo configInfo = new ConfigInfo(model, settingOpen, settingOpen && !AgreementChecker.getInstance().isRestricted(model, this.supplementalAgreement));
            updateConfigInfo(functionKey, configInfo);
            // By De Morgan, this resets the stored switch to off only when the agreement is not
            // confirmed, the key is one of these four, and this is the first launch after an
            // upgrade. If any of the three fails, nothing changes.
            if (!(FeatureFlags.getInstance().isAgreementConfirmed() || !(TextUtils.equals(functionKey, "e_business_select") || TextUtils.equals(functionKey, "train_select") || TextUtils.equals(functionKey, "flight_select") || TextUtils.equals(functionKey, "movie_dynamic_select")) || !FeatureFlags.getInstance().isFirstLaunchAfterUpgrade())) {
                updateSettingChange(functionKey, false);
            }
            // Same three-part test, but for any model that needs the supplemental agreement
            // instead of the four fixed keys.
            if (!(FeatureFlags.getInstance().isAgreementConfirmed() || !model.getSupplementalAgreement() || !FeatureFlags.getInstance().isFirstLaunchAfterUpgrade())) {
                updateSettingChange(model.getFunctionSelectKey(), false);
            }
        }
        // Cleared after the loop so the two resets above run only on the first initialisation
        // after an upgrade. Moving it before the loop would disable them.
        FeatureFlags.getInstance().setFirstLaunchAfterUpgrade(false);
        // Synthetic record for the main authorization: its open and stored flags mirror the Jovi
        // switch, and supported and authorized both mirror authorizeState.
        ConfigInfo authorizeJoviConfigInfo = new ConfigInfo("jovi_home_appconfig_key");
        authorizeJoviConfigInfo.setSettingOpen(this.isJoviOpen);
        authorizeJoviConfigInfo.setSettingSpState(this.isJoviOpen);
        authorizeJoviConfigInfo.setFunctionSupported(isAuthorized());
        authorizeJoviConfigInfo.setFunctionAuthorized(isAuthorized());
        authorizeJoviConfigInfo.setMinMirafenVersion(43000);
        authorizeJoviConfigInfo.setTypeKey("jovi_home_appconfig_key");
        authorizeJoviConfigInfo.setPrivacyVersion(AuthorizeHelper.getPrivacyVersion(authorizeJoviConfigInfo.getSpKey()));
        updateConfigInfo("jovi_home_appconfig_key", authorizeJoviConfigInfo);
        // Same layout for the supplemental agreement, with supported and authorized taken from the
        // supplemental flag.
        ConfigInfo supplementalAgreementConfigInfo = new ConfigInfo("jovi_home_appconfig_key_supplementalagreement");
        supplementalAgreementConfigInfo.setSettingOpen(this.isJoviOpen);
        supplementalAgreementConfigInfo.setSettingSpState(this.isJoviOpen);
        supplementalAgreementConfigInfo.setFunctionSupported(isSupplementalAgreement());
        supplementalAgreementConfigInfo.setFunctionAuthorized(isSupplementalAgreement());
        supplementalAgreementConfigInfo.setMinMirafenVersion(43000);
        supplementalAgreementConfigInfo.setTypeKey("jovi_home_appconfig_key_supplementalagreement");
        supplementalAgreementConfigInfo.setPrivacyVersion(AuthorizeHelper.getPrivacyVersion(supplementalAgreementConfigInfo.getSpKey()));
        updateConfigInfo("jovi_home_appconfig_key_supplementalagreement", supplementalAgreementConfigInfo);
        PermissionEmulator.getInstance().registerListener(this.permissionListener);
    }

    public boolean isAuthorized() {
        return this.authorizeState;
    }

    public void setAuthorized(boolean authorized) {
        this.authorizeState = authorized;
    }

    public boolean isSupplementalAgreement() {
        return this.supplementalAgreement;
    }

    public void setSupplementalAgreement(boolean supplementalAgreement) {
        this.supplementalAgreement = supplementalAgreement;
    }

    public boolean isJoviOpen() {
        return this.isJoviOpen;
    }

    public void setJoviOpen(boolean joviOpen) {
        this.isJoviOpen = joviOpen;
    }

    /**
     * Returns the argument unchanged when it is null or its key has no record. Otherwise it
     * returns the stored record and acts only when the incoming authorized flag differs from the
     * stored one. A grant boots the service through initBoot. A revoke also withdraws the
     * supplemental agreement and recomputes the dependent modules. The stored record's own flags
     * are not changed here.
     */
    public ConfigInfo updateJoviConfig(ConfigInfo configInfo) {
        ConfigInfo result = configInfo;
        if (configInfo != null) {
            // The helpers called below take the same lock again; Java monitors are reentrant, so
            // this nesting does not deadlock.
            synchronized (this.lock) {
                ConfigInfo configInfoOld = this.mConfigInfoHashMap.get(configInfo.getSpKey());
                if (configInfoOld != null) {
                    result = configInfoOld;
                    LogUtils.d(TAG, "[updateJoviConfig] update old authorized :" + configInfoOld.isFunctionAuthorized());
                    if (configInfoOld.isFunctionAuthorized() != configInfo.isFunctionAuthorized()) {
                        AuthorizeHelper.setJoviAuthorized(VivoAssistantApplication.getContext(), configInfo.isFunctionAuthorized(), false);
                        if (configInfo.isFunctionAuthorized()) {
                            initBoot(VivoAssistantApplication.getContext());
                        } else {
                            // Revoking the main authorization also persists the supplemental
                            // agreement as refused.
                            AuthorizeHelper.setAuthorized(VivoAssistantApplication.getContext(), configInfo.isFunctionAuthorized(), false, "jovi_home_appconfig_key_supplementalagreement");
                            ConfigInfo supplementalAgreeInfo = this.mConfigInfoHashMap.get("jovi_home_appconfig_key_supplementalagreement");
                            if (supplementalAgreeInfo != null) {
                                final ArrayList<ConfigInfo> configInfos = new ArrayList<>();
                                configInfos.add(configInfoOld);
                                for (IModel model : ModuleController.getModels()) {
                                    if (model.getSupplementalAgreement()) {
                                        // Recomputes each supplemental-agreement module from its
                                        // stored switch and the cached supplementalAgreement
                                        // field, which this method does not change. Only modules
                                        // whose open state actually flips come back non-null and
                                        // are added.
                                        ConfigInfo info = updateSettingOpenState(model.getFunctionSelectKey(), model.getConfigInfo().isSettingSpState() && !AgreementChecker.getInstance().isRestricted(model, this.supplementalAgreement));
                                        if (info != null) {
                                            configInfos.add(info);
                                        }
                                    }
                                }
                                // Dispatch happens only when a supplemental record exists; the
                                // list always starts with the stored main record.
                                notifyConfigInfoChange(configInfos);
                            }
                            // After revocation the next grant is treated as a first use again, the
                            // cached version is reset, every tracked activity is closed, and the
                            // service is told the revoke happened.
                            AuthorizeHelper.setFirstUse(VivoAssistantApplication.getContext(), true, false);
                            MirafenVersionUtils.setVersion(-1);
                            ActivityCallbacksManager.getInstance().exitAllActiveActivity();
                            Intent intent = new Intent(VivoAssistantApplication.getContext(), AssistantManagerService.class);
                            intent.putExtra("from_authorize_revoke", true);
                            VivoAssistantApplication.getContext().startService(intent);
                        }
                        StatUtils.record(StatUtils.getStatContext(), "permission_step");
                    }
                }
            }
        }
        return result;
    }

    /**
     * Persists the incoming authorized flag, then works only when the key has a stored record. On
     * grant it recomputes each supplemental-agreement module and broadcasts the scene types that
     * opened or closed. On refusal it switches those modules off through updateSettingChange,
     * which also writes the preference. In both cases the list sent to the dispatcher starts with
     * the stored record, so it is never empty.
     */
    public ConfigInfo updateSupplementalAgreement(ConfigInfo configInfo) {
        ConfigInfo result = configInfo;
        if (configInfo != null) {
            synchronized (this.lock) {
                ConfigInfo configInfoOld = this.mConfigInfoHashMap.get(configInfo.getSpKey());
                if (configInfoOld != null) {
                    result = configInfoOld;
                    LogUtils.d(TAG, "[updateSupplementalAgreement] update old authorized :" + configInfoOld.isFunctionAuthorized());
                    AuthorizeHelper.setAuthorized(VivoAssistantApplication.getContext(), configInfo.isFunctionAuthorized(), false, "jovi_home_appconfig_key_supplementalagreement");
                    LogUtils.d(TAG, "[updateSupplementalAgreement] update operationType :" + configInfo.getOperationType());
                    final ArrayList<ConfigInfo> configInfos = new ArrayList<>();
                    configInfos.add(configInfoOld);
                    if (configInfo.isFunctionAuthorized()) {
                        ArrayList<Integer> register = new ArrayList<>();
                        ArrayList<Integer> unregister = new ArrayList<>();
                        for (IModel model : ModuleController.getModels()) {
                            int sceneServiceType;
                            if (model.getSupplementalAgreement()) {
                                // The restriction check reads the cached supplementalAgreement
                                // field, not the flag passed in.
                                ConfigInfo info = updateSettingOpenState(model.getFunctionSelectKey(), model.getConfigInfo().isSettingSpState() && !AgreementChecker.getInstance().isRestricted(model, this.supplementalAgreement));
                                if (info != null) {
                                    configInfos.add(info);
                                    if (info.isSettingOpen()) {
                                        sceneServiceType = model.getSceneServiceType();
                                        register.add(Integer.valueOf(sceneServiceType));
                                    } else {
                                        sceneServiceType = model.getSceneServiceType();
                                        unregister.add(Integer.valueOf(sceneServiceType));
                                    }
                                }
                            }
                        }
                        // The broadcast is sent only when at least one module's open state
                        // flipped. For example, one module turning open gives register=[its type]
                        // and unregister=[].
                        if (register.size() > 0 || unregister.size() > 0) {
                            Intent sceneSwitIntent = new Intent("com.vivo.assistant.action.sceneservice.supported.change");
                            sceneSwitIntent.putIntegerArrayListExtra("register_service_list", register);
                            sceneSwitIntent.putIntegerArrayListExtra("unregister_service_list", unregister);
                            LocalBroadcastManager.getInstance(VivoAssistantApplication.getContext()).sendBroadcast(sceneSwitIntent);
                        }
                    } else {
                        LogUtils.i(TAG, "[doSupplementalAgreementDepend] supplementalAgreement fail,close setting");
                        for (IModel model2 : ModuleController.getModels()) {
                            if (model2.getSupplementalAgreement()) {
                                ConfigInfo configInfoChange = updateSettingChange(model2.getFunctionSelectKey(), false);
                                if (configInfoChange != null) {
                                    configInfos.add(configInfoChange);
                                }
                            }
                        }
                    }
                    StatUtils.record(StatUtils.getStatContext(), "permission_step");
                    notifyConfigInfoChange(configInfos);
                }
            }
        }
        return result;
    }

    /**
     * Marks first use as done, refreshes the cached version, and starts the manager service with a
     * flag saying it was started after permission was granted.
     */
    public void initBoot(Context context) {
        AuthorizeHelper.setFirstUse(context, false, false);
        MirafenVersionUtils.refreshVersion();
        Intent intent = new Intent(context, AssistantManagerService.class);
        intent.putExtra("from_permission", true);
        context.startService(intent);
    }

    /**
     * Only the two agreement keys also update the cached flags; any other key touches just its
     * table entry. Authorized, supported and open are all set to the same value, and nothing is
     * dispatched.
     */
    public void updateJoviCacheConfig(String key, boolean isAuthorized) {
        LogUtils.i(TAG, "updateJoviCacheConfig isAuthorized : " + isAuthorized + " key : " + key);
        synchronized (this.lock) {
            if ("jovi_home_appconfig_key".equals(key)) {
                setAuthorized(isAuthorized);
            } else if ("jovi_home_appconfig_key_supplementalagreement".equals(key)) {
                setSupplementalAgreement(isAuthorized);
            }
            ConfigInfo configInfo = this.mConfigInfoHashMap.get(key);
            if (configInfo != null) {
                configInfo.setFunctionAuthorized(isAuthorized);
                configInfo.setFunctionSupported(isAuthorized);
                configInfo.setSettingOpen(isAuthorized);
            }
        }
    }

    /**
     * Reacts to changes of the default preferences, such as the async write in
     * updateSettingChange. Keys with no matching model are ignored. Only the stored-switch flag is
     * updated here, not the effective open state.
     */
    class PreferenceChangeListenerImpl implements SharedPreferences.OnSharedPreferenceChangeListener {
        PreferenceChangeListenerImpl() {
        }

        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            IModel imodel = ModuleController.getModelBySelectKey(key);
            LogUtils.d(AppConfigStorage.TAG, "[onSharedPreferenceChanged] " + key + " imodel:" + imodel);
            if (imodel == null) {
                return;
            }
            boolean isOpen = sharedPreferences.getBoolean(key, true);
            LogUtils.d(AppConfigStorage.TAG, "[onSharedPreferenceChanged] key : " + key + " ,isOpen:" + isOpen);
            // Returns null when the in-memory flag already equals the new value. This is the case
            // after updateSettingChange, which sets the flag before writing the preference, so
            // that change is not dispatched a second time.
            final ConfigInfo spChangeConfigInfo = AppConfigStorage.this.updateSettingSpState(key, isOpen);
            if (spChangeConfigInfo != null) {
                LogUtils.d(AppConfigStorage.TAG, "[onSharedPreferenceChanged] dispatcher : " + spChangeConfigInfo.toString());
                VipcServiceManager.find(IAppConfigDispatcher.class).dispatcher(new NotifyConfig().addConfigInfo(spChangeConfigInfo));
            }
        }
    }

    /**
     * A null or empty list sends nothing; otherwise all records go out in one NotifyConfig.
     */
    public void notifyConfigInfoChange(ArrayList<ConfigInfo> configInfoChangeList) {
        if (configInfoChangeList != null && configInfoChangeList.size() > 0) {
            LogUtils.d(TAG, "[notifyConfigInfoChange] changeList :" + configInfoChangeList);
            NotifyConfig notifyConfig = new NotifyConfig();
            notifyConfig.setConfigInfo(configInfoChangeList);
            VipcServiceManager.find(IAppConfigDispatcher.class).dispatcher(notifyConfig);
        }
    }

    /**
     * Same pattern for permission changes: a null or empty list is ignored.
     */
    public void notifyPermissionInfoChange(ArrayList<PermissionInfo> permissionInfos) {
        if (permissionInfos != null && permissionInfos.size() > 0) {
            LogUtils.d(TAG, "[notifyPermissionInfoChange] permissionInfos :" + permissionInfos);
            NotifyConfig notifyConfig = new NotifyConfig();
            notifyConfig.setPermissionInfos(permissionInfos);
            VipcServiceManager.find(IAppConfigDispatcher.class).dispatcher(notifyConfig);
        }
    }

    /**
     * Updates one supported flag and dispatches the record only if the flag actually flipped.
     */
    public void updateSupportedChange(String spKey, boolean supported) {
        LogUtils.d(TAG, "updateSupportedChange key : " + spKey + " isSupported : " + supported);
        ConfigInfo supportedChangeConfigInfo = updateSupportedStorage(spKey, supported);
        if (supportedChangeConfigInfo != null) {
            LogUtils.d(TAG, "[updateSupportedChange] dispatcher : " + supportedChangeConfigInfo.toString());
            VipcServiceManager.find(IAppConfigDispatcher.class).dispatcher(new NotifyConfig().addConfigInfo(supportedChangeConfigInfo));
        }
    }

    /**
     * Returns the live record only when its supported flag flips. It returns null for an unknown
     * key or an unchanged value, and callers treat null as nothing to notify.
     */
    public ConfigInfo updateSupportedStorage(String spKey, boolean supported) {
        LogUtils.d(TAG, "updateSupportedStorage key : " + spKey + " isSupported : " + supported);
        synchronized (this.lock) {
            ConfigInfo configInfo = this.mConfigInfoHashMap.get(spKey);
            if (configInfo != null) {
                LogUtils.d(TAG, "updateSupportedStorage old isSupported : " + configInfo.isFunctionSupported());
                if (configInfo.isFunctionSupported() != supported) {
                    configInfo.setFunctionSupported(supported);
                    LogUtils.d(TAG, "[updateSupportedStorage] sucess : " + configInfo.toString());
                    return configInfo;
                }
            }
            return null;
        }
    }

    /**
     * Applies a batch of supported flags and sends every changed record in a single NotifyConfig.
     * It dispatches only when notifyConfig reports itself valid, and a null or empty map does
     * nothing.
     */
    public void updateSupportedChangeMap(HashMap<String, Boolean> hashMap) {
        if (hashMap != null && hashMap.size() > 0) {
            LogUtils.d(TAG, "updateSupportedChangeMap change size : " + hashMap.size());
            NotifyConfig notifyConfig = new NotifyConfig();
            for (Map.Entry<String, Boolean> entry : hashMap.entrySet()) {
                // A null Boolean value in the map would throw on unboxing here.
                ConfigInfo configInfo = updateSupportedStorage(entry.getKey(), entry.getValue().booleanValue());
                if (configInfo != null) {
                    LogUtils.d(TAG, "[updateSupportedChangeMap] notifyConfig add : " + configInfo.toString());
                    notifyConfig.addConfigInfo(configInfo);
                }
            }
            if (notifyConfig.isValid()) {
                VipcServiceManager.find(IAppConfigDispatcher.class).dispatcher(notifyConfig);
            }
        }
    }

    /**
     * Null or empty keys give false. The special key "JoviOpen" reads the cached switch without
     * the lock. An unknown key defaults to true, so isSceneOpen("x") with no record for "x"
     * returns true.
     */
    public boolean isSceneOpen(String spKey) {
        boolean result = true;
        if (TextUtils.isEmpty(spKey)) {
            return false;
        }
        if ("JoviOpen".equals(spKey)) {
            result = this.isJoviOpen;
        } else {
            synchronized (this.lock) {
                ConfigInfo configInfo = this.mConfigInfoHashMap.get(spKey);
                if (configInfo != null) {
                    result = configInfo.isSettingOpen();
                }
            }
        }
        LogUtils.d(TAG, "isSceneOpen spKey : " + spKey + " isOpen : " + result);
        return result;
    }

    /**
     * Replaces any existing record for the key. configInfo must not be null, because it is used in
     * the log line before the put.
     */
    public void updateConfigInfo(String spKey, ConfigInfo configInfo) {
        LogUtils.d(TAG, "updateConfigInfo spKey : " + spKey + " configInfo : " + configInfo.toString());
        synchronized (this.lock) {
            this.mConfigInfoHashMap.put(spKey, configInfo);
        }
    }

    /**
     * Updates only the stored-switch flag. Like the other update helpers, it returns the live
     * record when the value flips and null when the key is missing or the value is unchanged.
     */
    public ConfigInfo updateSettingSpState(String spKey, boolean isOpen) {
        LogUtils.d(TAG, "updateSettingSpState spKey : " + spKey + " isopen : " + isOpen);
        synchronized (this.lock) {
            ConfigInfo configInfoOld = this.mConfigInfoHashMap.get(spKey);
            if (configInfoOld != null) {
                boolean spStateOld = configInfoOld.isSettingSpState();
                LogUtils.d(TAG, "updateSettingSpState old : " + spStateOld);
                if (spStateOld != isOpen) {
                    configInfoOld.setSettingSpState(isOpen);
                    LogUtils.d(TAG, "updateSettingSpState sucess");
                    return configInfoOld;
                }
            }
            return null;
        }
    }

    /**
     * Updates only the effective open flag, using the same changed-or-null contract. A flip of
     * "sport_select" also records a permission_step statistic.
     */
    public ConfigInfo updateSettingOpenState(String spKey, boolean isOpen) {
        LogUtils.d(TAG, "updateSettingOpenState spKey : " + spKey + " isopen : " + isOpen);
        synchronized (this.lock) {
            ConfigInfo configInfoOld = this.mConfigInfoHashMap.get(spKey);
            if (configInfoOld != null) {
                boolean openStateOld = configInfoOld.isSettingOpen();
                LogUtils.d(TAG, "updateSettingOpenState old : " + configInfoOld);
                if (openStateOld != isOpen) {
                    configInfoOld.setSettingOpen(isOpen);
                    if (TextUtils.equals(spKey, "sport_select")) {
                        StatUtils.record(StatUtils.getStatContext(), "permission_step");
                    }
                    LogUtils.d(TAG, "updateSettingOpenState sucess");
                    return configInfoOld;
                }
            }
            return null;
        }
    }

    /**
     * Sets the stored switch, then recomputes the effective state for a known model. When the
     * stored switch changed, that record is returned and the preference is written off-thread.
     * When only the open state flipped, the scene-service broadcast is sent and that record is
     * returned. When neither changed, it returns null. For example, change=false on a stored-true
     * key returns the record after queuing a write of false.
     */
    public ConfigInfo updateSettingChange(final String spKey, final boolean change) {
        // Looked up before taking the lock; a key with no model only gets its stored flag updated.
        IModel imodel = ModuleController.getModelBySelectKey(spKey);
        ConfigInfo configInfo;
        synchronized (this.lock) {
            int sceneServiceType;
            LogUtils.d(TAG, "updateSettingChange spKey : " + spKey + " change : " + change);
            final ConfigInfo spChangeConfigInfo = updateSettingSpState(spKey, change);
            LogUtils.d(TAG, "updateSettingChange spChangeConfigInfo : " + spChangeConfigInfo);
            ConfigInfo openChangeConfigInfo = null;
            if (imodel != null) {
                // Effective state is the model's stored switch unless AgreementChecker restricts
                // it under the cached supplemental flag.
                openChangeConfigInfo = updateSettingOpenState(spKey, imodel.getConfigInfo().isSettingSpState() && !AgreementChecker.getInstance().isRestricted(imodel, this.supplementalAgreement));
                // Hotel and flight cards lazily initialise the travel helper the first time one of
                // them is toggled, if travel is supported.
                if ((TextUtils.equals(imodel.getCardKey(), "HOTEL") || TextUtils.equals(imodel.getCardKey(), "FLIGHT")) && TravelUtils.isSupported() && !TravelUtils.isInitialized()) {
                    TravelUtils.init(VivoAssistantApplication.getContext());
                }
            }
            LogUtils.d(TAG, "updateSettingChange openChangeConfigInfo : " + openChangeConfigInfo);
            if (spChangeConfigInfo != null) {
                ThreadManager.getInstance().execute(new Runnable() {
                    public void run() {
                        // The in-memory flag is already set, so when this commit fires the
                        // preference listener, the listener sees no change. The write runs on a
                        // worker thread because commit is synchronous.
                        SharedPreferences.Editor editor = AppConfigStorage.this.mSharedPreferences.edit();
                        editor.putBoolean(spChangeConfigInfo.getSpKey(), spChangeConfigInfo.isSettingSpState());
                        editor.commit();
                        LogUtils.d(AppConfigStorage.TAG, "updateSettingChange spKey : " + spKey + " sucess");
                    }
                }, 2);
                configInfo = spChangeConfigInfo;
            } else if (openChangeConfigInfo != null) {
                ArrayList<Integer> register = new ArrayList<>();
                ArrayList<Integer> unregister = new ArrayList<>();
                if (openChangeConfigInfo.isSettingOpen()) {
                    sceneServiceType = imodel.getSceneServiceType();
                    register.add(Integer.valueOf(sceneServiceType));
                } else {
                    sceneServiceType = imodel.getSceneServiceType();
                    unregister.add(Integer.valueOf(sceneServiceType));
                }
                if (register.size() > 0 || unregister.size() > 0) {
                    Intent sceneSwitIntent = new Intent("com.vivo.assistant.action.sceneservice.supported.change");
                    sceneSwitIntent.putIntegerArrayListExtra("register_service_list", register);
                    sceneSwitIntent.putIntegerArrayListExtra("unregister_service_list", unregister);
                    LocalBroadcastManager.getInstance(VivoAssistantApplication.getContext()).sendBroadcast(sceneSwitIntent);
                }
                configInfo = openChangeConfigInfo;
            } else {
                LogUtils.d(TAG, "updateSettingChange invalid， spKey : " + spKey + " change : " + change);
                configInfo = null;
            }
        }
        LogUtils.d(TAG, "updateSettingChange configInfo : " + configInfo);
        return configInfo;
    }

    /**
     * Copies the values under the lock and builds the JSON outside it. An empty table yields a
     * JSON empty list.
     */
    public String getAllConfig() {
        ArrayList<ConfigInfo> configInfos = new ArrayList<>();
        synchronized (this.lock) {
            for (Map.Entry<String, ConfigInfo> entry : this.mConfigInfoHashMap.entrySet()) {
                configInfos.add(entry.getValue());
            }
        }
        LogUtils.d(TAG, "[getAllConfig] size:" + configInfos.size());
        return JsonUtils.toJson(configInfos);
    }

    /**
     * Turns permission grant and revoke events into effective-state changes. Changed keys go into
     * a set, so a key reached through several permissions is handled once. Only keys whose state
     * actually flipped are then broadcast and dispatched.
     */
    IPermissionListener permissionListener = new IPermissionListener() {
        public void onPermissionStateChange(ArrayList<PermissionInfo> arrayList) {
            LogUtils.d(AppConfigStorage.TAG, "[onPermissionStateChange] permissionInfos : " + arrayList);
            Set<String> networkPermission = new ArraySet<>();
            if (arrayList != null && arrayList.size() > 0) {
                for (PermissionInfo permissionInfo : arrayList) {
                    ConfigInfo spChangeConfigInfo;
                    // On grant, a function is recomputed only if its model lists this permission
                    // as a valid, must-depend entry.
                    if (permissionInfo.isState()) {
                        for (FunctionPermission fp : permissionInfo.getFunctionDepend()) {
                            IModel iModel = ModuleController.getModelBySelectKey(fp.getFunctionKey());
                            if (iModel != null && iModel.getPermissionList().size() > 0) {
                                for (PermissionConfig pc : iModel.getPermissionList()) {
                                    if (pc.isValid() && pc.getPermissionKey().equals(permissionInfo.getPermissionKey()) && pc.isMustDepend()) {
                                        spChangeConfigInfo = AppConfigStorage.this.updateSettingOpenState(fp.getFunctionKey(), iModel.getConfigInfo().isSettingSpState() && !AgreementChecker.getInstance().isRestricted(iModel, AppConfigStorage.this.supplementalAgreement));
                                        if (spChangeConfigInfo != null) {
                                            networkPermission.add(spChangeConfigInfo.getSpKey());
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // On revoke, functions that ModuleController ties to this permission are
                        // affected. Operation type 4 only recomputes the effective state. Any
                        // other type switches the stored setting off and persists it through
                        // updateSettingChange.
                        for (FunctionPermission fp2 : permissionInfo.getFunctionDepend()) {
                            if (ModuleController.checkPermissionControlFunction(fp2.getFunctionKey(), permissionInfo.getPermissionKey())) {
                                if (permissionInfo.getOperationType() == 4) {
                                    IModel iModel2 = ModuleController.getModelBySelectKey(fp2.getFunctionKey());
                                    spChangeConfigInfo = AppConfigStorage.this.updateSettingOpenState(fp2.getFunctionKey(), iModel2.getConfigInfo().isSettingSpState() && !AgreementChecker.getInstance().isRestricted(iModel2, AppConfigStorage.this.supplementalAgreement));
                                } else {
                                    spChangeConfigInfo = AppConfigStorage.this.updateSettingChange(fp2.getFunctionKey(), false);
                                }
                                if (spChangeConfigInfo != null) {
                                    networkPermission.add(spChangeConfigInfo.getSpKey());
                                }
                            }
                        }
                    }
                }
            }
            // When no state flipped, nothing is broadcast or dispatched.
            if (networkPermission.size() > 0) {
                ArrayList<ConfigInfo> cards = new ArrayList<>();
                ArrayList<Integer> register = new ArrayList<>();
                ArrayList<Integer> unregister = new ArrayList<>();
                synchronized (AppConfigStorage.this.lock) {
                    for (String spKey : networkPermission) {
                        ConfigInfo disableConfigInfo = AppConfigStorage.this.mConfigInfoHashMap.get(spKey);
                        if (disableConfigInfo != null) {
                            cards.add(disableConfigInfo);
                            IModel iModel3 = ModuleController.getModelBySelectKey(disableConfigInfo.getSpKey());
                            if (iModel3 != null) {
                                int sceneServiceType;
                                // The lists are filled inverted here and swapped back when put
                                // into the intent. An open record's scene type therefore lands in
                                // register_service_list, and a closed one in
                                // unregister_service_list.
                                if (disableConfigInfo.isSettingOpen()) {
                                    sceneServiceType = iModel3.getSceneServiceType();
                                    unregister.add(Integer.valueOf(sceneServiceType));
                                } else {
                                    sceneServiceType = iModel3.getSceneServiceType();
                                    register.add(Integer.valueOf(sceneServiceType));
                                }
                            }
                        }
                    }
                }
                if (unregister.size() > 0 || register.size() > 0) {
                    Intent sceneSwitIntent = new Intent("com.vivo.assistant.action.sceneservice.supported.change");
                    sceneSwitIntent.putIntegerArrayListExtra("register_service_list", unregister);
                    sceneSwitIntent.putIntegerArrayListExtra("unregister_service_list", register);
                    LocalBroadcastManager.getInstance(VivoAssistantApplication.getContext()).sendBroadcast(sceneSwitIntent);
                }
                AppConfigStorage.this.notifyConfigInfoChange(cards);
            }
        }

        // Forwards permission list changes unchanged; notifyPermissionInfoChange drops null or
        // empty lists.
        public void onPermissionListChange(ArrayList<PermissionInfo> arrayList) {
            AppConfigStorage.this.notifyPermissionInfoChange(arrayList);
        }
    };

    /**
     * Reports only the cached Jovi switch, not the table contents.
     */
    public String toString() {
        return "AppConfigStorage{, isJoviOpen=" + this.isJoviOpen + '}';
    }
}
