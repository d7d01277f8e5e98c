package com.vivo.assistant.busapi.taxi;

import android.content.Context;

import com.vivo.assistant.baseapp.ContextInterfaceManager;

/**
 * What the taxi module asks of the app, registered with ContextInterfaceManager.
 */
public interface IGalraDexContextInterface extends ContextInterfaceManager.IContextInterface {

    void initDalteTra();

    void startGalraDexService(Context context);

    void stopGalraDexService(Context context);
}
