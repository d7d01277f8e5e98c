/*
 * Composite module application that relays every lifecycle and Jovi callback to a list of module
 * applications, calling its own super method first and then each module in list order. A Throwable
 * from one module is caught and dropped, so later modules still get the call. The list is copied
 * at construction, so a null argument yields an empty proxy and later changes to the caller's list
 * are not seen. initActivityLifeCycle makes the modules register activity callbacks into the host
 * application's list.
 */
package com.vivo.assistant.baseapp.frame;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

class ModelApplicationProxy extends BaseModelApplication {
    private List<BaseModelApplication> modelApplications = new ArrayList<>();

    /**
     * ModuleFactory passes the list already sorted by descending weight, so that order is the
     * dispatch order.
     */
    public ModelApplicationProxy(List<BaseModelApplication> modelApplications) {
        if (modelApplications != null) {
            this.modelApplications.addAll(modelApplications);
        }
    }

    @Override
    public void onJoviConfigChange(JoviConfig joviConfig) {
        super.onJoviConfigChange(joviConfig);
        for (BaseModelApplication app : modelApplications) {
            try {
                app.onJoviConfigChange(joviConfig);
            } catch (Throwable e) {
                //ignore
            }
        }
    }

    @Override
    public void onJoviServiceCreate(JoviConfig joviConfig) {
        super.onJoviServiceCreate(joviConfig);
        for (BaseModelApplication app : modelApplications) {
            try {
                app.onJoviServiceCreate(joviConfig);
            } catch (Throwable e) {
                //ignore
            }
        }
    }

    @Override
    public void onJoviServiceStart(JoviConfig joviConfig) {
        super.onJoviServiceStart(joviConfig);
        for (BaseModelApplication app : modelApplications) {
            try {
                app.onJoviServiceStart(joviConfig);
            } catch (Throwable e) {
                //ignore
            }
        }
    }

    /**
     * Sets each module's private Application field to the very list object held by app, so a
     * module that registers activity lifecycle callbacks on itself adds them to the list the host
     * application dispatches from. If the field is absent or inaccessible, the step is skipped and
     * the modules keep their own lists.
     */
    public void initActivityLifeCycle(Application app) {
        Object callbacks;
        Field mActivityLifecycleCallbacksFiled;
        try {
            mActivityLifecycleCallbacksFiled = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
            mActivityLifecycleCallbacksFiled.setAccessible(true);
            // Read once and shared, not copied: every module gets the same reference.
            callbacks = mActivityLifecycleCallbacksFiled.get(app);
            for (Application a : modelApplications) {
                mActivityLifecycleCallbacksFiled.set(a, callbacks);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            //ignore
        }
    }

    /**
     * Each module gets the same base Context as the host.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        for (BaseModelApplication app : modelApplications) {
            try {
                app.attachBaseContext(base);
            } catch (Throwable e) {
                //ignore
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        for (BaseModelApplication app : modelApplications) {
            try {
                app.onCreate();
            } catch (Throwable e) {
                //ignore
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        for (BaseModelApplication app : modelApplications) {
            try {
                app.onConfigurationChanged(newConfig);
            } catch (Throwable e) {
                //ignore
            }
        }
    }

    /**
     * Modules are terminated in the same order they were created, not reversed.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();

        for (BaseModelApplication app : modelApplications) {
            try {
                app.onTerminate();
            } catch (Throwable e) {
                //ignore
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        for (BaseModelApplication app : modelApplications) {
            try {
                app.onLowMemory();
            } catch (Throwable e) {
                //ignore
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        for (BaseModelApplication app : modelApplications) {
            try {
                app.onTrimMemory(level);
            } catch (Throwable e) {
                //ignore
            }
        }
    }
}
