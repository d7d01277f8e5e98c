package com.vivo.assistant.busapi.film;

import android.content.Context;

import com.vivo.assistant.baseapp.ContextInterfaceManager;

/**
 * What the film module asks of the app, registered with ContextInterfaceManager.
 */
public interface IFilmContextInterface extends ContextInterfaceManager.IContextInterface {

    /**
     * Opens the schedule list at the film card of the given key and type.
     */
    void jumpToFilmScheduleAllActivity(String key, String typeKey, String from);

    void refreshScheduleHistories();

    void startFilmService(Context context);

    void stopFilmService(Context context);
}
