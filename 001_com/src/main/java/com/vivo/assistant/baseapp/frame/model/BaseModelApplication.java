/*
 * Base Application for modules that borrow a host Application. init(parent) stores the host, and
 * both getApplication and getApplicationContext return it, so both give null before init is
 * called. The IAppLifeCycle Jovi hooks are empty here so that subclasses can override them.
 */
package com.vivo.assistant.baseapp.frame.model;

import android.app.Application;
import android.content.Context;

import com.vivo.assistant.baseapp.api.IAppLifeCycle;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;

public class BaseModelApplication extends Application implements IAppLifeCycle {
    /**
     * Weight levels; getWeight here returns the field's default of 0, which equals
     * MODULE_LEVEL_WEIGHT.
     */
    public static final int MODULE_LEVEL_WEIGHT = 0;
    public static final int LOW_LEVEL_WEIGHT = 100;
    public static final int MODULE_UI_LEVEL_WEIGHT = 99;
    private int weight = 0;

    private Application parent;
    public BaseModelApplication() {
        super();
    }
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    public int getWeight() {
        return weight;
    }

    public void init(Application parent) {
        this.parent = parent;
    }

    public Application getApplication() {
        return this.parent;
    }
    @Override
    public Context getApplicationContext() {
        return this.parent;
    }


    @Override
    public void onJoviConfigChange(JoviConfig joviConfig) {

    }

    @Override
    public void onJoviServiceCreate(JoviConfig joviConfig) {

    }

    @Override
    public void onJoviServiceStart(JoviConfig joviConfig) {

    }
}
