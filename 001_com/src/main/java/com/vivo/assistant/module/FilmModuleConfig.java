/*
 * Connects the film module's calls to the app. It opens the schedule list screen with the
 * notification's key, type and source, and asks the schedule history to refresh after a delay.
 * Start and stop go to the film module service, found through the service manager on each call and
 * skipped when none is found.
 */
package com.vivo.assistant.module;

import android.content.Context;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.frame.model.IModuleServiceManager;
import com.vivo.assistant.busapi.film.IFilmContextInterface;
import com.vivo.assistant.busapi.film.IFilmModuleService;
import com.vivo.assistant.ui.MainActivity;
import com.vivo.assistant.ui.schedule.ScheduleAllActivity;

import app.card.ScheduleHistoryManager;
import app.log3.JoviLog;

/**
 * Film module context interface. Start and stop hand on to the film module service, and do nothing
 * when that service is not registered.
 */
@com.vivo.assistant.annotations.ModuleInit
public class FilmModuleConfig implements IFilmContextInterface {
    private static final String TAG = "FilmModuleConfig";
    private final IModuleServiceManager mServiceManager;

    public FilmModuleConfig(IModuleServiceManager serviceManager) {
        mServiceManager = serviceManager;
    }

    @Override
    public void jumpToFilmScheduleAllActivity(String key, String typeKey, String from) {
        // ScheduleAllActivity receives the key, type and source together in one
        // NotificationIntentData. It is launched from the application instance rather than from a
        // caller's context.
        MainActivity.NotificationIntentData enterData = new MainActivity.NotificationIntentData();
        enterData.enterFrom = from;
        enterData.notificationKey = key;
        enterData.notificationType = typeKey;
        ScheduleAllActivity.launch(VivoAssistantApplication.sInstance, enterData);
        JoviLog.debug(TAG, "jumpToFilmScheduleAllActivity " + key);
    }

    @Override
    public void refreshScheduleHistories() {
        // Only schedules a delayed refresh, so the histories are not yet updated when this
        // returns.
        ScheduleHistoryManager.getInstance().scheduleRefreshDelayed();
    }

    @Override
    public void startFilmService(Context context) {
        IFilmModuleService service = mServiceManager.findService(IFilmModuleService.class);
        if (service != null) {
            service.startFilmService(context);
        }
    }

    @Override
    public void stopFilmService(Context context) {
        IFilmModuleService service = mServiceManager.findService(IFilmModuleService.class);
        if (service != null) {
            service.stopFilmService(context);
        }
    }
}
