/*
 * Keeps the default-card service in step with Jovi configuration. Create, start and change events
 * all go through onJoviConfigChange, which builds one DefaultCardService on first use and passes
 * it each config.
 */
package com.vivo.assistant.defaultcard;

import android.annotation.SuppressLint;
import android.content.Context;

import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication;

public class DefaultCardApplication extends BaseModelApplication {

    public DefaultCardService cardService;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;


    public static Context getAppContext() {
        return appContext;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    @Override
    public void onJoviConfigChange(JoviConfig config) {
        super.onJoviConfigChange(config);
        if (cardService == null) {
            cardService = new DefaultCardService();
        }
        cardService.handleJoviConfig(config);
    }

    @Override
    public void onJoviServiceCreate(JoviConfig config) {
        onJoviConfigChange(config);
    }

    @Override
    public void onJoviServiceStart(JoviConfig config) {
        onJoviConfigChange(config);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        cardService = null;
    }
}
