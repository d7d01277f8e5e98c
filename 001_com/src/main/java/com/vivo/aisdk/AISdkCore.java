package com.vivo.aisdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.aisdk.awareness.AwarenessRouter;
import com.vivo.aisdk.model.ApiStat;
import com.vivo.aisdk.nlp.NLPRouter;
import com.vivo.aisdk.router.IFrame;
import com.vivo.aisdk.router.IRouter;
import com.vivo.aisdk.scenesys.SceneRouter;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide state of the SDK: the settings given at init, the main-thread handler on which
 * results are delivered, and one router and frame per module.
 */
public class AISdkCore {
    private static final String TAG = "AISdkCore";

    public static final String MODULE_SCENE = "scenesys";
    public static final String MODULE_AWARENESS = "awareness";
    public static final String MODULE_NLP = "nlp";

    /** Result code of a finished init. */
    public static final int RESULT_INIT_OK = 200;
    /** Api type reported with the init result. */
    public static final int API_INIT = 0;

    private static volatile AISdkCore sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, IRouter> mRouters = new HashMap<>();
    private final Map<String, IFrame> mFrames = new HashMap<>();
    private Context mContext;
    private String mUserId;
    private String mAppId;
    private int mLogValue = Log.INFO;
    private boolean mInited;

    public static AISdkCore getInstance() {
        if (sInstance == null) {
            synchronized (AISdkCore.class) {
                if (sInstance == null) {
                    sInstance = new AISdkCore();
                }
            }
        }
        return sInstance;
    }

    private AISdkCore() {
        mRouters.put(MODULE_SCENE, new SceneRouter());
        mRouters.put(MODULE_AWARENESS, new AwarenessRouter());
        mRouters.put(MODULE_NLP, new NLPRouter());
    }

    /**
     * Keeps the settings, sets up every module and reports the result to the callback on the main
     * thread. A second init only refreshes the settings and reports success again.
     */
    synchronized void init(Context context, String userId, String appId, int logValue,
                           final AISdkApiCallback callback) {
        final ApiStat stat = new ApiStat("init", System.currentTimeMillis());
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mUserId = userId;
        mAppId = appId;
        mLogValue = logValue;
        if (!mInited) {
            for (IRouter router : mRouters.values()) {
                router.initFrame();
            }
            mInited = true;
        }
        if (isLoggable(Log.DEBUG)) {
            Log.d(TAG, "init done, userId=" + userId + ", appId=" + appId);
        }
        if (callback != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    stat.setResponseTime(System.currentTimeMillis());
                    callback.onAiResult(RESULT_INIT_OK, null, API_INIT, stat);
                }
            });
        }
    }

    /** Releases every module; the frames handed out so far are dropped. */
    public synchronized void release() {
        if (!mInited) {
            return;
        }
        for (IFrame frame : mFrames.values()) {
            frame.clearTasks();
        }
        mFrames.clear();
        for (IRouter router : mRouters.values()) {
            router.releaseFrame();
        }
        mInited = false;
    }

    /** The frame of a module, made on first use; null before init. */
    public synchronized IFrame getFrame(String module) {
        if (!mInited) {
            Log.w(TAG, "getFrame " + module + " before init");
            return null;
        }
        IFrame frame = mFrames.get(module);
        if (frame == null) {
            IRouter router = mRouters.get(module);
            if (router == null) {
                return null;
            }
            frame = router.createFrame();
            mFrames.put(module, frame);
        }
        return frame;
    }

    public boolean isInited() {
        return mInited;
    }

    public Context getContext() {
        return mContext;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getAppId() {
        return mAppId;
    }

    public boolean isLoggable(int level) {
        return level >= mLogValue;
    }
}
