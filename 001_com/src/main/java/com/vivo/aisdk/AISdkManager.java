/*
 * Static front of the SDK over the AISdkCore singleton. The Builder gathers the settings and calls
 * the core's package-private init. Each useXxx asks the core for the frame of one module, which
 * the core makes on first use and keeps until release. After release the kept frames are gone, and
 * the next init and useXxx calls give new ones.
 */
package com.vivo.aisdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.vivo.aisdk.exception.IllegalUseException;
import com.vivo.aisdk.router.IFrame;

/**
 * Entry of the AI SDK: Builder().context(..).callback(..).init() sets it up, useXxx() hands out the
 * frame of a module (null before init).
 */
public class AISdkManager {

    /**
     * Repeated calls between init and release return the same frame object.
     */
    public static IFrame useSceneSys() {
        return AISdkCore.getInstance().getFrame(AISdkCore.MODULE_SCENE);
    }

    public static IFrame useAwareness() {
        return AISdkCore.getInstance().getFrame(AISdkCore.MODULE_AWARENESS);
    }

    public static IFrame useNLP() {
        return AISdkCore.getInstance().getFrame(AISdkCore.MODULE_NLP);
    }

    public static boolean isInited() {
        return AISdkCore.getInstance().isInited();
    }

    /**
     * Does nothing before init; afterwards every useXxx returns null until init runs again.
     */
    public static void release() {
        AISdkCore.getInstance().release();
    }

    public static class Builder {
        private Context context;
        private Application application;
        private String userId;
        private String appId;
        /**
         * Default threshold: the core logs a level only when it is at least this value.
         */
        private int logValue = Log.INFO;
        private AISdkApiCallback callback;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder logValue(int logValue) {
            this.logValue = logValue;
            return this;
        }

        public Builder callback(AISdkApiCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * The context is required; the application stands in for it when only that was given.
         */
        public void init() {
            // When both a context and an application were given, the context is used.
            Context ctx = context != null ? context : application;
            if (ctx == null) {
                throw new IllegalUseException("context should not be null!!");
            }
            AISdkCore.getInstance().init(ctx, userId, appId, logValue, callback);
        }
    }
}
