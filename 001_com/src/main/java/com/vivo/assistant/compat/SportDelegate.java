/*
 * Acts as the single shared sport module: each overridden ISportModule method forwards to the
 * current sportModule, which switchModule replaces. The constructor posts a privacy check to an IO
 * thread, installs the default module with the shared listenerManager, registers the privacy
 * setting observer and subscribes to RxBus for service bind events. A connected event syncs the
 * privacy choice and refreshes the sport scene; a disconnected one reports the loss to
 * SportSceneService.
 */
package com.vivo.assistant.compat;

import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.compat.lovehealth.LoveHealthPrivacySetting;
import com.vivo.assistant.compat.lovehealth.ipc.LoveHealthCompatServiceHelper;
import com.vivo.assistant.compat.lovehealth.ipc.LoveHealthServiceStateEvent;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.health.sport.compat.bean.SportType;
import com.vivo.health.sport.compat.bean.TodaySportAIDLBean;

import java.util.ArrayList;
import java.util.List;

import app.sport.lovehealth.LoveHealthOnlyModule;
import app.service2.SdkServiceRegistry;
import app.sport.ModuleTransition;
import app.util3.Logger;
import app.log3.SystemUtil2;

public class SportDelegate implements ISportModule {
    final private static String TAG = "vz-SportDelegate";
    /**
     * Models matching one of these strings exactly are refused by isSupportedDevice even when they
     * pass the version check.
     */
    public static final List<String> excludedModels = new ArrayList<String>() {{
        add("PD2002");
        add("PD2008");
        add("PD2012");
    }};
    public static final SportDelegate INSTANCE = new SportDelegate();
    /**
     * volatile so the forwarding methods, which take no lock, see the module installed by the
     * synchronized switchModule.
     */
    public volatile BaseSportModule sportModule;

    public int currentModelCode;

    public String minVersion = "PD2000";

    /**
     * Instance field initializers, including listenerManager declared further down, run before
     * this body, so switchModule hands a non-null manager to the new module.
     */
    public SportDelegate() {
        initPrivacySetting();
        initDefaultModule();
        LoveHealthPrivacySetting.registerSettingObserver();
        RxBus.getInstance().register(this);
    }

    public static SportDelegate getInstance() {
        return INSTANCE;
    }

    /**
     * Returns 0 when the key is missing or the read throws, so any failure reads as a disabled
     * setting.
     */
    public static int getGlobalSetting(String key) {
        int result = 0;
        try {
            result = Settings.Global.getInt(VivoAssistantApplication.getAppFrameApplication().getContentResolver(), key, 0);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return result;
    }

    public boolean isLoveHealthMode() {
        return getModuleType() == ModuleType.LOVE_HEALTH_ONLY || getModuleType() == ModuleType.LOVE_HEALTH;
    }

    /**
     * 唤起运动模式
     */
    public boolean canWakeUp() {
        // Only a value of exactly 1 lets the check go on; the supported-device test comes before
        // the health-availability test and either one is enough.
        int can_wake_up = getGlobalSetting("com_vivo_health_need_pull_up");
        if (can_wake_up != 1) {
            Logger.debug(TAG, "canWakeUp：" + can_wake_up);
            return false;
        }
        // 1. 判断是否是支持的机型
        if (SportDelegate.getInstance().isSupportedDevice()) {
            return true;
        }
        // 2. 判断健康是否可用
        if (LoveHealthOnlyModule.isLoveHealthAvailable()) {
            return true;
        }
        return false;
    }


    /**
     * 初始化运动模块
     */
    public void initDefaultModule() {
        switchModule(defaultModuleType());

    }

    @Override
    public void completeSportAction(Boolean isLoveHealth, boolean needSleep, String errorMsg) {
        sportModule.completeSportAction(isLoveHealth, needSleep, errorMsg);
    }

    /**
     * Always LOVE_HEALTH_ONLY, so the constructor's initDefaultModule installs that type.
     */
    public final ModuleType defaultModuleType() {
        return ModuleType.LOVE_HEALTH_ONLY;
    }

    public int getCurrentModelCode() {
        return currentModelCode;
    }

    public ModuleType getModuleType() {
        return sportModule.getModuleType();
    }


    public int getCyclingFlag() {
        return SportDataUtils.toCyclingFlag(getCurrentSportType());
    }

    @NonNull
    @Override
    public ISportRouter getCurrentSportRouter() {
        return sportModule.getCurrentSportRouter();
    }

    @Override
    public SportType getCurrentSportType() {
        return sportModule.getCurrentSportType();
    }

    @Override
    public int getTargetStepCount() {
        return sportModule.getTargetStepCount();
    }

    @Override
    public int getTodayAllStepCount() {
        return sportModule.getTodayAllStepCount();
    }

    @Nullable
    @Override
    public TodaySportAIDLBean getTodaySportAIDLBean() {
        return sportModule.getTodaySportAIDLBean();
    }

    @Override
    public boolean isSportPaused() {
        return sportModule.isSportPaused();
    }

    @Override
    public boolean isSportingOrPaused() {
        return sportModule.isSportingOrPaused();
    }

    @Override
    public void pauseSportAction() {
        sportModule.pauseSportAction();
    }

    @Override
    public void resumeSportAction() {
        sportModule.resumeSportAction();
    }

    @Override
    public void startSporting(SportType type) {
        sportModule.startSporting(type);
    }

    public final SportListenerManager listenerManager = new SportListenerManager();

    @NonNull
    public SportListenerManager getListenerManager() {
        return listenerManager;
    }

    public void initPrivacySetting() {
        // Runs on an IO thread so the privacy checks and service binding stay off the caller's
        // thread; when privacy is still unset it only starts binding, and syncPrivacySetting reads
        // the answer later.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                if (!LoveHealthPrivacySetting.isSupportPrivacySetting()) {
                    return;
                }
                if (LoveHealthPrivacySetting.isPrivacyUnset()) {
                    LoveHealthCompatServiceHelper.getSportCompatAndBind();
                }
            }
        });
    }

    /**
     * 当前是否骑行状态
     */
    public boolean isCycling() {
        // Same two cycling types as SportDataUtils.toCyclingFlag, returned as a boolean;
        // SpeedConverter uses it to pick its formula.
        SportType sportType = SportDelegate.getInstance().getCurrentSportType();
        return SportType.TYPE_INDOOR_CYCLING == sportType || SportType.TYPE_OUTDOOR_CYCLING == sportType;
    }

    public boolean isSupportedDevice() {
        String model = SystemUtil2.getRawInternetName();
        // 型号不低于 minVersion 且不在排除列表中
        boolean enableByVersion = !TextUtils.isEmpty(model) && model.startsWith("PD") && model.compareTo(minVersion) >= 0;
        boolean disableLovehealthDevice = excludedModels.contains(model);
        return enableByVersion && !disableLovehealthDevice;
    }

    /**
     * Example: on the first call from the constructor sportModule is null, so nothing is destroyed
     * and the ModuleTransition carries a null previous type; a later call with the current type
     * returns at once without an event.
     */
    public final synchronized void switchModule(ModuleType moduleType) {
        Logger.debug(TAG, "setModule type = " + moduleType);
        ModuleType prevType = null;
        if (sportModule != null) {
            if (moduleType == sportModule.getModuleType()) {
                Logger.warn(TAG, "setModule 无需切换当前已经是" + moduleType);
                return;
            }
            Logger.debug(TAG, "setModule current type = " + sportModule.getModuleType());
            // The old module gets onDestroy before the new one gets onCreate with the same
            // listenerManager.
            sportModule.onDestroy();
            prevType = sportModule.getModuleType();
        }
        // Whatever type is requested, the instance installed is a LoveHealthOnlyModule with model
        // code LOVE_HEALTH_ONLY; only the posted event carries the requested type.
        sportModule = new LoveHealthOnlyModule();
        currentModelCode = SportModelDef.LOVE_HEALTH_ONLY;
        sportModule.onCreate(listenerManager);
        RxBus.getInstance().post(new ModuleTransition(prevType, moduleType));
    }

    public void syncPrivacySetting() {
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                if (!LoveHealthPrivacySetting.isSupportPrivacySetting()) {
                    return;
                }
                // Queries the agreement only while the service is bound and the local setting is
                // still unset, so a stored choice is never overwritten here.
                if (LoveHealthCompatServiceHelper.isSportServiceBound() && LoveHealthPrivacySetting.isPrivacyUnset()) {
                    boolean agreePrivacy = LoveHealthCompatServiceHelper.queryPrivacyAgree();
                    Logger.debug(TAG, "updatePrivacySetting:" + agreePrivacy);
                    LoveHealthPrivacySetting.setPrivacySetting(agreePrivacy);
                }
            }
        });
    }

    @RxBus.Subscribe
    @Keep
    public void onServiceBindStateChanged(LoveHealthServiceStateEvent stateEvent) {
        Logger.info(TAG, "onServiceBindStateChanged " + stateEvent.isConnected());
        // On connect, syncPrivacySetting reads the answer from the service that initPrivacySetting
        // started binding.
        if (stateEvent.isConnected()) {
            syncPrivacySetting();
            SportSceneService.getInstance(VivoAssistantApplication.getAppFrameApplication()).tryRefreshCardAndStick();
        } else {
            SportSceneService.getInstance(VivoAssistantApplication.getAppFrameApplication()).onHealthServiceDisConnected();
        }
    }

}
