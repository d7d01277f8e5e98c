/*
 * Keeps a static application context for the film module, and starts or stops the film service
 * whenever the configuration changes, through whatever IFilmContextInterface is registered with
 * ContextInterfaceManager.
 */
package com.vivo.assistant.film;

import android.annotation.SuppressLint;
import android.content.Context;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication;
import com.vivo.assistant.busapi.film.IFilmContextInterface;

import app.log3.JoviLog;

public class FilmApplication extends BaseModelApplication {
    /**
     * Null until onCreate runs; getAppContext returns it as it is.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        JoviLog.debug("FilmApplication", "getApplicationContext");
    }

    @Override
    public void onJoviConfigChange(JoviConfig joviConfig) {
        super.onJoviConfigChange(joviConfig);
        // The service runs only while the configuration is both authorized and open; losing either
        // one stops it.
        if (joviConfig.isAuthorized() && joviConfig.isJoviOpen()) {
            startFilmModule();
        } else {
            stopFilmModule();
        }
    }


    public void stopFilmModule() {
        // When no implementation is registered the lookup yields null and nothing happens; the
        // same holds in startFilmModule.
        IFilmContextInterface mFilmContextInterface = ContextInterfaceManager.getInstance().getContextInterface(IFilmContextInterface.class);
        if (mFilmContextInterface != null) {
            mFilmContextInterface.stopFilmService(getApplicationContext());
        }
    }


    public void startFilmModule() {
        IFilmContextInterface mFilmContextInterface = ContextInterfaceManager.getInstance().getContextInterface(IFilmContextInterface.class);
        if (mFilmContextInterface != null) {
            mFilmContextInterface.startFilmService(getApplicationContext());
        }
    }
}
