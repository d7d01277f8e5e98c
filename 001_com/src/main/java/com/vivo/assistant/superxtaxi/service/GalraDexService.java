/*
 * Module-service implementation that moves start and stop requests onto the thread of the shared
 * business handler, where GalraDexManager.open or close runs. The Context arguments are accepted
 * but never used. startModuleWork and stopModuleWork both report false and do nothing.
 */
package com.vivo.assistant.superxtaxi.service;

import android.content.Context;

import com.vivo.assistant.busapi.taxi.IGalraDexModuleService;

import app.thread.BusinessHandlerHolder;
import app.log3.JoviLog;
import obrivik.taxi.GalraDexManager;

public class GalraDexService implements IGalraDexModuleService {
    private static final String TAG = "GalraDexService";

    @Override
    public boolean startModuleWork(Context context) {
        // Always returns false without doing any work. The real start goes through
        // startGalraDexService.
        return false;
    }

    @Override
    public boolean stopModuleWork(Context context) {
        return false;
    }

    @Override
    public String packageName() {
        return "superxtaxi";
    }

    @Override
    public void jumpTaxi(String scene,String source, String type, String extra) {
        // Forwards all four strings unchanged to the manager singleton on the caller's thread,
        // with no posting.
        GalraDexManager.getInstance().jumpTaxi(scene, source, type, extra);
    }

    @Override
    public void startGalraDexService(Context context) {
        JoviLog.debug("GalraDexService", "startGalraDexService");
        // Posting returns immediately, so open runs later on the handler's thread rather than
        // inside this call.
        BusinessHandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                GalraDexManager.getInstance().open();
            }
        });
    }

    @Override
    public void stopGalraDexService(Context context) {
        JoviLog.debug("GalraDexService", "stopGalraDexService");
        BusinessHandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                GalraDexManager.getInstance().close();
            }
        });
        // Runs on the caller's thread right after the close runnable has been queued, so the post
        // always happens before this call.
        BusinessHandlerHolder.destroyHandler();
    }
}
