/*
 * Module Application that stores the application and its context in static fields during onCreate,
 * then starts two railway initialisers. Jovi config changes switch the train service on or off.
 * Starting the service also queues two connect broadcasts on TrainDataManager's handler, each sent
 * 10 seconds later only if the version is supported. Stopping does not remove broadcasts already
 * queued.
 */
package com.vivo.assistant.train.service;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication;
import com.vivo.assistant.busapi.train.ITrainContextInterface;
import com.vivo.assistant.component.utils.VersionSupportUtils;

import app.log3.JoviLog;

import app.railway.init.SydeToManager;

import app.train.ticket.TrainDataManager;

import railway.service2.RailwayInit;

public class TrainApplication extends BaseModelApplication {
    public static Application application;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /**
     * Returns the same context as getContext; it is null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }
    public static Context getContext() {
        return appContext;
    }
    public void stopTrainService() {
        // If no ITrainContextInterface is registered, nothing is stopped and no error is raised.
        ITrainContextInterface trainContextInterface = ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class);
        if (trainContextInterface != null) {
            trainContextInterface.stopTrainService(getApplicationContext());
        }
    }
    public void startTrainService() {
        ITrainContextInterface trainContextInterface = ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class);
        if (trainContextInterface != null) {
            trainContextInterface.startTrainService(getApplicationContext());
        }
        // The version check runs when the task fires, 10000 ms later, not when it is posted. Each
        // call to startTrainService queues another pair of broadcasts.
        TrainDataManager.getInstance().getHandlerInstance().postDelayed(new Runnable() {
            @SuppressLint({"WrongConstant"})
            @Override
            public void run() {
                if (VersionSupportUtils.isVersionSupported()) {
                    Intent intent = new Intent("com.vivo.assistant.action.railway.setup.connect");
                    intent.addFlags(16777216);
                    // Only receivers holding this permission get the broadcast.
                    TrainApplication.getAppContext().sendBroadcast(intent,"com.vivo.assistant.permission.RAILWAY_ACCESS");
                    JoviLog.debug("TrainModule--TrainApplication", "send railway connect broadcast");
                }
            }
        }, 10000);
        // Same delay as the first task, but a different action and permission; the two tasks are
        // queued independently.
        TrainDataManager.getInstance().getHandlerInstance().postDelayed(new Runnable() {
            @SuppressLint({"WrongConstant"})
            @Override
            public void run() {
                if (VersionSupportUtils.isVersionSupported()) {
                    Intent intent = new Intent("com.vivo.assistant.action.china.railway.setup.connect");
                    intent.addFlags(16777216);
                    TrainApplication.getAppContext().sendBroadcast(intent,"com.vivo.assistant.permission.CHINA_RAILWAY_ACCESS");
                    JoviLog.debug("TrainModule--TrainApplication", "send china railway connect broadcast");
                }
            }
        }, 10000);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Statics are assigned before the railway initialisers start, so later readers of
        // getAppContext, including the delayed broadcasts, find it set.
        application = TrainApplication.this.getApplication();
        appContext = getApplicationContext();
        JoviLog.debug("TrainModule--TrainApplication","onCreate");
        SydeToManager.getInstance(appContext).startRailway();
        RailwayInit.getInstance(appContext).startRailway();
    }
    @Override
    public void onJoviConfigChange(JoviConfig joviConfig) {
        super.onJoviConfigChange(joviConfig);
        JoviLog.debug("TrainModule--TrainApplication","onJoviConfigChange,isAuthorized = " + joviConfig.isAuthorized() + ",isJoviOpen = " + joviConfig.isJoviOpen());
        // The service runs only when Jovi is both authorized and open; every other combination
        // stops it.
        if (joviConfig.isAuthorized() && joviConfig.isJoviOpen()) {
            startTrainService();
        } else {
            stopTrainService();
        }
    }
}
