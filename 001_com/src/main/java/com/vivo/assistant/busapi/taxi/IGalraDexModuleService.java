package com.vivo.assistant.busapi.taxi;

import android.content.Context;
import com.vivo.assistant.baseapp.api.IModuleService;

/**
 * Taxi module service, found through the service manager.
 */
public interface IGalraDexModuleService extends IModuleService {

    void jumpTaxi(String scene,String source, String type, String extra);

    void startGalraDexService(Context context);

    void stopGalraDexService(Context context);
}
