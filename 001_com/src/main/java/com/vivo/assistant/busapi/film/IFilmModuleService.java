package com.vivo.assistant.busapi.film;

import android.content.Context;
import com.vivo.assistant.baseapp.api.IModuleService;

/**
 * Film module service, found through the service manager: tickets and film cards.
 */
public interface IFilmModuleService extends IModuleService {

    void startFilmService(Context context);

    void stopFilmService(Context context);

    void process(String jsonString);

    void tryDisableFilmFunction(Context context, boolean z);

    void debugMockCard(String cardType, String s);

    void deleteCard(int filmCardId);
}
