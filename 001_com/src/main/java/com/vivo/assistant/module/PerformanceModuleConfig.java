/*
 * Exposes host-app features to the performance module: the lock state from MirafenStateManager,
 * launching the full schedule screen from a notification, a delayed refresh of schedule history,
 * and starting or stopping the performance module service found through the injected service
 * manager.
 */
package com.vivo.assistant.module;

import android.content.Context;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.annotations.ModuleInit;
import com.vivo.assistant.baseapp.frame.model.IModuleServiceManager;
import com.vivo.assistant.busapi.performance.IPerformanceContextInterface;
import com.vivo.assistant.busapi.performance.IPerformanceModuleService;
import com.vivo.assistant.ui.MainActivity;
import com.vivo.assistant.ui.schedule.ScheduleAllActivity;

import telvavia.MirafenStateManager;

import app.log3.JoviLog;

import app.card.ScheduleHistoryManager;

@ModuleInit
public class PerformanceModuleConfig implements IPerformanceContextInterface {
    private static final String TAG = "PerformanceModuleConfig";

    /**
     * Injected at construction and queried on every start or stop, so a service registered after
     * construction is still found.
     */
    private final IModuleServiceManager serviceManager;

    public PerformanceModuleConfig(IModuleServiceManager localModuleServicesManager) {
        this.serviceManager = localModuleServicesManager;
    }

    @Override
    public boolean isCancelLocker() {
        // The locker counts as cancelled exactly when the mirafen is enabled.
        return MirafenStateManager.getInstance().isEnabled();
    }

    @Override
    public void jumpToFilmScheduleAllActivity(String type, String pushId, String data) {
        MainActivity.NotificationIntentData enterData = new MainActivity.NotificationIntentData();
        enterData.enterFrom = "mp";
        enterData.notificationKey = type;
        enterData.pushId = pushId;

        ScheduleAllActivity.launch(VivoAssistantApplication.sInstance, enterData);
        JoviLog.debug(TAG, "handleScheduleTypeClicked " + type);
    }

    @Override
    public void refreshScheduleHistories() {
        ScheduleHistoryManager.getInstance().scheduleRefreshDelayed();
    }

    @Override
    public void startService(Context context) {
        IPerformanceModuleService service = this.serviceManager.findService(IPerformanceModuleService.class);
        if (service != null) {
            service.startService(context);
        }
    }

    @Override
    public void stopService(Context context) {
        IPerformanceModuleService service = this.serviceManager.findService(IPerformanceModuleService.class);
        if (service != null) {
            service.stopService(context);
        }
    }
}
