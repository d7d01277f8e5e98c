/*
 * Handles the app-config requests that AppConfigProxy routes here. query returns all stored config
 * as JSON. event switches on a numbered action: 1 config change, 2 upgrade check, 3 upgrade
 * confirm, 4 restart, 5 read permissions, 6 update permissions. It reads a JSON payload and
 * answers with a JSON string. Config changes are routed by key to the AppConfigStorage singleton,
 * which is looked up lazily and cached. Listeners sit in a set guarded by a dedicated lock.
 */
package com.vivo.assistant.vipc.appconfig;

import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.controller.update.UpdateController;
import com.vivo.assistant.module.permission.PermissionEmulator;
import com.vivo.assistant.module.permission.PermissionInfo;
import com.vivo.assistant.utils.ActivityUtils;
import com.vivo.assistant.utils.MirafenVersionUtils;
import com.vivo.assistant.utils.CommonUtils;
import com.vivo.common.util.JsonUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.appconfig.bean.ConfigInfo;
import com.vivo.assistant.vipc.appconfig.bean.UpgradeInfo;
import com.vivo.assistant.vipc.appconfig.bean.VersionInfo;
import com.vivo.assistant.vipc.common.ActivityCallbacksManager;
import com.vivo.assistant.vipc.impl.IAppConfigProducer;
import com.vivo.assistant.vipc.impl.ICardUIDataProducer;
import com.vivo.assistant.vipc.sdkservice.VipcServiceManager;
import com.vivo.upgradelibrary.common.interfaces.OnExitApplicationCallback;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AppConfigProducer implements IAppConfigProducer {

    private static final String TAG = "AppConfigProducer";
    /**
     * Stays null until getAppConfigStorage first runs. All storage access in this class goes
     * through that getter.
     */
    private AppConfigStorage mAppConfigStorage;
    /**
     * A set, so registering the same listener twice keeps one entry. Every read and write happens
     * while holding mListenerLock.
     */
    private final HashSet<AppConfigListener> mListeners = new HashSet<>();
    private final Object mListenerLock = new Object();

    @Override
    public String query() {
        return getAppConfigStorage().getAllConfig();
    }

    @Override
    public String event(int action, String data) {
        LogUtils.i(TAG,"event action : " + action + " data : " + data);
        // Stays empty for actions 3 and 4, for unsupported actions, and when a try block catches
        // an exception.
        String result = "";
        switch (action) {
            case 1:   //配置变更
                try{
                    // A null or empty list leaves the result empty rather than returning "[]".
                    ArrayList<ConfigInfo> list = JsonUtils.fromJson(data, new TypeToken<ArrayList<ConfigInfo>>() {}.getType());
                    if (list != null && list.size() > 0){
                        ArrayList<ConfigInfo> res = new ArrayList(list.size());
                        // Null entries are skipped, so they are absent from the response.
                        for (ConfigInfo configInfo : list) {
                            if (configInfo != null) {
                                ConfigInfo configInfoNew = onConfigChange(configInfo);
                                if (configInfoNew != null) {
                                    res.add(configInfoNew);
                                }else{
                                    LogUtils.i(TAG,"EVENT_CONFIG_CHANGE configInfoNew is null " + configInfo.toString());
                                    res.add(configInfo);
                                }
                            }
                        }
                        result = JsonUtils.toJson(res);
                    }
                }catch (Exception e){
                    LogUtils.i(TAG, "event EVENT_CONFIG_CHANGE e:" +e.getMessage());
                }
                break;
            case 2:  //检查升级
                try{
                    PackageInfo mPackageInfo = MirafenVersionUtils.getMirafenPackageInfo(VivoAssistantApplication.getContext());
                    // Both update flags start false. The version fields are filled only if the
                    // Mirafen package info is found.
                    final UpgradeInfo upgradeInfo = new UpgradeInfo();
                    upgradeInfo.setMiraFenUpdate(false);
                    upgradeInfo.setAssistantUpdate(false);
                    if (mPackageInfo != null){
                        upgradeInfo.setVersionCode(mPackageInfo.versionCode);
                        upgradeInfo.setVersionName(mPackageInfo.versionName);
                    }
                    VersionInfo mirafenVersionInfo = JsonUtils.fromJson(data, VersionInfo.class);
                    // The payload is read as the caller's Mirafen version. A code of 42999 sets
                    // the Mirafen update flag, and 43000 leaves it false. A payload that parses to
                    // null also leaves it false.
                    if (mirafenVersionInfo != null && mirafenVersionInfo.getVersionCode() < 43000) {
                        upgradeInfo.setMiraFenUpdate(true);
                    }

                    // A latch of one lets this thread wait for whichever of the two callbacks
                    // fires first.
                    final CountDownLatch countDownLatch = new CountDownLatch(1);
                    UpdateController.getInstance().checkUpdate(new UpdateController.UpdateCallback() {
                        @Override
                        public void onUpdate(AppUpdateInfo updateInfo) {
                            // An assistant update is flagged only when the info exists, has a
                            // positive size and needUpdate is set. Otherwise the new-version
                            // fields are cleared to 0 and "".
                            if (updateInfo != null && updateInfo.size > 0 && updateInfo.needUpdate) {
                                upgradeInfo.setAssistantUpdate(true);
                                upgradeInfo.setSceneNewVersionCode(updateInfo.vercode);
                                upgradeInfo.setSceneNewVersionName(updateInfo.vername);
                            }else {
                                upgradeInfo.setSceneNewVersionCode(0);
                                upgradeInfo.setSceneNewVersionName("");
                            }
                            countDownLatch.countDown();
                        }
                    }, new OnExitApplicationCallback() {
                        @Override
                        public void onExitApplication() {
                            upgradeInfo.setSceneNewVersionCode(0);
                            upgradeInfo.setSceneNewVersionName("");
                            countDownLatch.countDown();
                        }
                    });

                    // Blocks the calling thread until a callback counts down or 30 seconds pass.
                    // On timeout the boolean result is ignored, and upgradeInfo is serialized with
                    // whatever has been set so far.
                    countDownLatch.await(30, TimeUnit.SECONDS);
                    result = JsonUtils.toJson(upgradeInfo);
                }catch (Exception e){
                    LogUtils.i(TAG, "event EVENT_CHECK_UPGRADE e:" +e.getMessage());
                }
                break;
            case 3:  //确认升级
                try{
                    // The upgrade goes ahead only if Mirafen is enabled or the card UI producer
                    // reports Mirafen as entered. Otherwise an empty string is returned before the
                    // payload is parsed.
                    boolean isHibardMode = VipcServiceManager.find(ICardUIDataProducer.class).isEnterMirafen();
                    if (!ActivityUtils.isMirafenEnabled() && !isHibardMode ){
                        return "";
                    }
                    VersionInfo versionInfo = JsonUtils.fromJson(data , VersionInfo.class);
                    if (versionInfo != null) {
                        LogUtils.i(TAG, "versionInfo:" + versionInfo.toString());
                        CommonUtils.init();
                        // The update source and scene version come from the payload, and no
                        // callback is passed. Nothing from the update reaches the result, so this
                        // action answers with an empty string.
                        UpdateController.getInstance().checkUpdate(versionInfo.getUpdateFrom(), versionInfo.getSceneVersionCode(), VivoAssistantApplication.getContext(), 2,null);
                    }
                }catch (Exception e){
                    LogUtils.i(TAG, "event EVENT_CONFIG_UPGRADE e:" +e.getMessage());
                }
                break;
            case 4:  //退出并重新启动
                // event returns at once with an empty result. One second later, on the main
                // thread, all tracked activities are closed and the process kills itself.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    public void run() {
                        LogUtils.d(TAG,"exit and restart");
                        ActivityCallbacksManager.getInstance().exitAllActiveActivity();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                },(long) 1000);
                break;
            case 5:  //获取所有运行时权限
                // This case has no try block, so an exception reaches the caller.
                // AppConfigProxy.process catches it and answers with its "unknown error" response.
                result = JsonUtils.toJson(PermissionEmulator.getInstance().getCurrentPermissionInfos());
                break;
            case 6:  //更新运行时权限
                try{
                    // The response is the JSON of whatever updatePermissionState returns for the
                    // parsed list.
                    ArrayList<PermissionInfo> permissionInfos = JsonUtils.fromJson(data, new TypeToken<ArrayList<PermissionInfo>>() {}.getType());
                    result = JsonUtils.toJson(PermissionEmulator.getInstance().updatePermissionState(permissionInfos));
                }catch (Exception e){
                    LogUtils.i(TAG, "event EVENT_CONFIG_UPDATE_PERMISSIONINFO e:" +e.getMessage());
                }
                break;
            default:
                LogUtils.i(TAG, "event action not support, action = " +action);
                break;
        }
        return result;
    }

    @Override
    public void updateAuthorization(String key, boolean value) {
        getAppConfigStorage().updateJoviCacheConfig(key, value);
    }

    @Override
    public void updateSupportedChange(String key, boolean value) {
        getAppConfigStorage().updateSupportedChange(key, value);
    }


    @Override
    public void updateSupportedChangeMap(HashMap<String, Boolean> supportedChaneg) {
        getAppConfigStorage().updateSupportedChangeMap(supportedChaneg);
    }


    @Override
    public boolean isAuthorizationed() {
        return getAppConfigStorage().isAuthorized();
    }

    @Override
    public boolean isSupplementalAgreement() {
        return getAppConfigStorage().isSupplementalAgreement();
    }

    /**
     * Routes by preference key. The two known keys get dedicated storage updates. Any other key is
     * treated as a setting switch, using isSettingOpen. A null config or empty key returns null,
     * which event handles by echoing the input.
     */
    public ConfigInfo onConfigChange(ConfigInfo configInfo) {
        if (configInfo == null || TextUtils.isEmpty(configInfo.getSpKey()))
            return null;

        switch (configInfo.getSpKey()) {
            case "jovi_home_appconfig_key":
                return getAppConfigStorage().updateJoviConfig(configInfo);
            case "jovi_home_appconfig_key_supplementalagreement": //补充协议
                return getAppConfigStorage().updateSupplementalAgreement(configInfo);
            default:
                return getAppConfigStorage().updateSettingChange(configInfo.getSpKey(), configInfo.isSettingOpen());
        }
    }


    @Override
    public void registerListener(AppConfigListener listener) {
        synchronized (mListenerLock) {
            // add returns false for a listener already in the set. That case is only logged, and
            // the set is unchanged.
            if(!mListeners.add(listener)) {
                LogUtils.e(TAG, "Warning: already register " + listener);
            }
        }
    }

    @Override
    public void unregisterListener(AppConfigListener listener) {
        synchronized (mListenerLock) {
            mListeners.remove(listener);
        }

    }

    /**
     * Callbacks run while the lock is held, so register and unregister calls on other threads wait
     * until every listener has been told. The listeners' boolean results are ignored.
     */
    private void notifyChange(String key, boolean value) {
        synchronized (mListenerLock) {
            if (mListeners.size() == 0) return;
            for (AppConfigListener launcherListener : mListeners) {
               launcherListener.onConfigChange(key, value);
            }
        }
    }

    /**
     * Fetches the storage singleton on first use and reuses it afterwards.
     */
    private AppConfigStorage getAppConfigStorage() {
        if (mAppConfigStorage == null) {
            mAppConfigStorage = AppConfigStorage.getAppConfigStorage();
            LogUtils.d(TAG,"AppConfigProducer init");
        }
        return mAppConfigStorage;
    }
}
