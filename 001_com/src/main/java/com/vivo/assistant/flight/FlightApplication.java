/*
 * Application for the flight module that publishes its context in static fields at creation,
 * starts Norsabex, and starts or stops the flight service whenever the assistant configuration
 * changes. The service is reached through ContextInterfaceManager as IFlightContextInterface, and
 * the start or stop call is skipped when none is registered.
 */
package com.vivo.assistant.flight;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication;
import com.vivo.assistant.busapi.flight.IFlightContextInterface;

import flight4.FlightDataManager;

import app.log3.JoviLog;

import flight.norsabex.NorsabexManager;

public class FlightApplication extends BaseModelApplication {
    /**
     * Set in onCreate and null before it; getAppContext and getContext both return this same
     * value.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static Application application;


    public static Context getAppContext() {
        return appContext;
    }


    public static Context getContext() {
        return appContext;
    }

    public void stopFlight() {
        IFlightContextInterface flightService = ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class);
        if (flightService != null) {
            flightService.stopFlightService(getApplicationContext());
        }
    }

    /**
     * After the service start, a broadcast is posted on the FlightDataManager work handler with a
     * 10 s delay and delivered only to receivers holding the given permission. It is posted even
     * when no service is registered, and it reads appContext, so onCreate must already have run.
     */
    public void startFlight() {
        IFlightContextInterface flightService = ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class);
        if (flightService != null) {
            flightService.startFlightService(getApplicationContext());
        }
        FlightDataManager.getInstance().getWorkHandler().postDelayed(new Runnable() {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                //在vivo设备调起服务后，需要调setup以及connect接口
                Intent setup_connect = new Intent("com.vivo.assistant.action.norsabex.setup.connect");
                setup_connect.addFlags(0x01000000);
                getAppContext().sendBroadcast(setup_connect, "com.vivo.assistant.permission.HLZH_ACCESS");
                JoviLog.debug("FlightModule--FlightApplication", "send norsabex connect broadcast");
            }
        }, 10 * 1000);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = getApplication();
        appContext = getApplicationContext();
        JoviLog.debug("FlightModule--FlightApplication", "getApplicationContext");
        NorsabexManager.getInstance(appContext).startNorsabex();
    }

    /**
     * Flight runs only when the configuration is both authorized and open; any other combination
     * stops it.
     */
    @Override
    public void onJoviConfigChange(JoviConfig jovisetting) {
        super.onJoviConfigChange(jovisetting);
        JoviLog.debug("FlightModule--FlightApplication", "onJoviConfigChange");
        if (jovisetting.isAuthorized() && jovisetting.isJoviOpen()) {
            startFlight();
        } else {
            stopFlight();
        }
    }
}
