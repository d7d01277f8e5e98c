/*
 * Settings object built by chaining. The application is fixed at construction, while the
 * environment and debug are set by setters that return the same instance.
 */
package com.baidu.pass.ndid;

import android.app.Application;

import com.baidu.pass.ndid.base.utils.BaiduPassDomain;

/**
 * Settings BaiduNDIDManager is set up with: the application, the server environment and
 * whether to log.
 */
public class BaiduNDIDConfig {

    private final Application application;
    /**
     * Null until setRuntimeEnvironment is called; no default is chosen here.
     */
    private BaiduPassDomain environment;
    /**
     * False unless debug(true) is called.
     */
    private boolean debug;

    public BaiduNDIDConfig(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public BaiduPassDomain getEnvironment() {
        return environment;
    }

    public BaiduNDIDConfig setRuntimeEnvironment(BaiduPassDomain environment) {
        this.environment = environment;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public BaiduNDIDConfig debug(boolean debug) {
        this.debug = debug;
        return this;
    }
}
