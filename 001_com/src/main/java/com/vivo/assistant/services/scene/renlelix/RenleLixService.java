/*
 * Scene service whose only effect is to show the function-icon card when registered and cancel it
 * when unregistered. Data processing, memory trimming and scene dispatch do nothing here.
 */
package com.vivo.assistant.services.scene.renlelix;

import android.content.Context;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.services.scene.SceneService;

import app.service2.SdkServiceRegistry;

import app.log3.JoviLog;

import functionicon.FunctionIconManager;

/**
 * 功能区业务管理
 */
public class RenleLixService extends SceneService {
    private static final String TAG = "RenleLixService";
    private Context mContext;
    /**
     * Typed as the SceneService base, so callers of getInstance see only that type. It is created
     * once, with the first caller's context.
     */
    private static volatile SceneService mInstance = null;

    private RenleLixService(Context context) {
        JoviLog.debug(TAG, "RenleLixService start");
        mContext = context;
    }

    public static SceneService getInstance(Context context) {
        if (mInstance == null) {
            synchronized (RenleLixService.class) {
                if (mInstance == null) {
                    mInstance = new RenleLixService(context);
                }
            }
        }
        return mInstance;
    }

    @Override
    public boolean process(Object data) {
        // Accepts any data and reports success, while the two-argument overload below reports
        // false for every call.
        return true;
    }

    @Override
    public boolean process(Object data, int type) {
        return false;
    }

    @Override
    public void register() {
        // The card is built on an IO task, so register returns before the card shows. unregister
        // cancels on the caller's thread and can run before that task does.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                JoviLog.debug(TAG, "createCard");
                FunctionIconManager.getInstance().showCard();
            }
        });
    }

    @Override
    public void unregister() {
        FunctionIconManager.getInstance().cancelCard();
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void dispatchToScene(int flag, String param) {
    }
}
