/*
 * Connects the sleep feature to the AI SDK scene system through one shared helper. The static
 * initDALTETRA creates the helper and starts the SDK. When the SDK reports event 200, the callback
 * fetches the SceneFrame, registers the wake and POI events and calls onAIInit on each listed
 * callback. Registering, unregistering and scene notifications are all posted to the main looper,
 * where notifications go out to every registered SceneEventCallBack. The wake and sleep queries do
 * nothing, or return null, until sceneFrame is set, so callers should wait for onAIInit before
 * using them.
 */
package com.vivo.assistant.services.scene.sleep.scenesys;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.aisdk.AISdkApiCallback;
import com.vivo.aisdk.AISdkManager;
import com.vivo.aisdk.scenesys.SceneFrame;
import com.vivo.aisdk.scenesys.base.SceneEventObserver;
import com.vivo.aisdk.scenesys.model.event.JpsPoiEvent;
import com.vivo.aisdk.scenesys.model.event.PoiEvent;
import com.vivo.aisdk.scenesys.model.event.WakeEvent;
import com.vivo.aisdk.scenesys.model.response.WakeSleepInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONObject;

public class AIScenesysHelper {

    private static final String TAG = "AIScenesysHelper";

    /**
     * Null until the SDK reports event 200, and null again after deInitDALTETRA; every query
     * method checks it before use.
     */
    SceneFrame sceneFrame;
    /**
     * Registered callbacks; registerSceneEvent skips one already in the list, so each appears at
     * most once through that path.
     */
    ArrayList<SceneEventCallBack> mSceneEventCallBackList = new ArrayList<>(10);

    /**
     * Posting list changes and notifications through this main-looper handler runs them one after
     * another.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    private SceneEventObserver mObserver = new SceneEventObserver() {
        @Override
        public void onNotify(int eventId, JSONObject params) {
            CommonLogger.i(TAG, "onNotify/" + eventId + "/" + params);

            // Hands off to the outer onNotify, which reposts to the main thread before any
            // callback runs.
            AIScenesysHelper.this.onNotify(eventId, params);
        }
    };

    private AISdkApiCallback mCallback = new AISdkApiCallback() {

        @Override
        public void onAiResult(int event, int msgId, Object... args) {
            CommonLogger.i(TAG, event + "/" + msgId + "/" + Arrays.toString(args));
            // Only event 200 is acted on. The frame is fetched just once, but the three event
            // registrations and the onAIInit calls repeat each time this event arrives.
            if (event == 200){
                  if (sceneFrame == null){
                      sceneFrame = (SceneFrame)AISdkManager.useSceneSys();
                  }
                CommonLogger.i(TAG, "onAiResult sceneFrame:"+sceneFrame);

                mObserver.registerEvent(new WakeEvent());
                mObserver.registerEvent(new JpsPoiEvent());//注册POI事件通知
                mObserver.registerEvent(new PoiEvent());//注册POI事件通知
                // Unlike onNotify, this loop runs directly on the thread that delivers onAiResult,
                // not through mMainHandler.
                if (mSceneEventCallBackList != null) {
                    CommonLogger.i(TAG, "onAiResult:" + mSceneEventCallBackList.size());
                    for (SceneEventCallBack call : mSceneEventCallBackList) {
                        if (call != null) {
                            call.onAIInit();
                        }
                    }
                }

            }
        }
    };

    private static AIScenesysHelper gAIScenesysHelper;

    public static void initDALTETRA(){
        CommonLogger.d(TAG, "outer initDALTETRA");
        // Only the first call creates and initializes the helper. Later calls do nothing, even
        // after deInitDALTETRA.
        if (gAIScenesysHelper == null) {
            // The second null check inside the lock stops two racing callers from both creating a
            // helper and initializing the SDK twice.
            synchronized (AIScenesysHelper.class) {
                if (gAIScenesysHelper == null) {
                    CommonLogger.d(TAG, "gAIScenesysHelper == null");
                    gAIScenesysHelper = new AIScenesysHelper();
                    gAIScenesysHelper.initDALTETRA(VivoAssistantApplication.getInstance());
                }
            }
        }
    }
    /**
     * gAIScenesysHelper is not reset here, so getSingleton keeps returning this instance. The list
     * is cleared on the caller's thread, not posted.
     */
    public void deInitDALTETRA(){
        if (sceneFrame != null){
            sceneFrame.clearTasks();
            sceneFrame = null;
        }
        mObserver.unregisterAllEvents();
        mSceneEventCallBackList.clear();
    }

    /**
     * Null until the static initDALTETRA() has run.
     */
    @Nullable
    public static AIScenesysHelper getSingleton(){
        return gAIScenesysHelper;
    }

    /**
     * The SDK result arrives later through mCallback.onAiResult, not when init returns. Logging is
     * at DEBUG when CommonLogger.DEBUG is set, otherwise INFO.
     */
    private void initDALTETRA(@NonNull Application app){
        CommonLogger.i(TAG, "initDALTETRA");
        new AISdkManager.Builder()
                .context(app)
                .userId("CUSTOM_USER_ID") // 设置用户ID
                .callback(mCallback) // 设置结果回调
                .logValue(CommonLogger.DEBUG ? android.util.Log.DEBUG : android.util.Log.INFO)
                .init();
    }

    public void registerSceneEvent(@NonNull final SceneEventCallBack call) {

        // The callback is not in the list until this runnable runs. If the frame already exists,
        // the new callback gets onAIInit at once, so late registrants still learn the SDK is
        // ready.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mSceneEventCallBackList.contains(call)) {
                    mSceneEventCallBackList.add(call);
                    if (sceneFrame != null) {
                        call.onAIInit();
                    }
                }
            }
        });
    }


    /**
     * Removing null or a callback that is not in the list leaves it unchanged.
     */
    void unregisterSceneEvent(@Nullable final SceneEventCallBack call) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mSceneEventCallBackList.remove(call);
            }
        });
    }

    private void onNotify(final int eventId, final JSONObject params) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SceneEventCallBack call : mSceneEventCallBackList) {
                    if (call != null) {
                        // Every callback receives the same params object.
                        call.onNotify(eventId, params);
                    }
                }
            }
        });
    }

    void getWakeTime(@NonNull Calendar date,
                     @NonNull AISdkApiCallback callback, long timeout) {
        // With no frame the request is dropped and the callback is never called.
        if (sceneFrame == null) {
            return;
        }
        sceneFrame.getWakeTime(date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH), callback, timeout);
    }

    void getSleepTime(@NonNull Calendar date,
                      @NonNull AISdkApiCallback callback, long timeout) {
        if (sceneFrame == null) {
            return;
        }
        // A copy is used so the caller's date is not moved. The query is for the day before, e.g.
        // 1 March 2024 asks for 29 February 2024. The copy uses the default time zone, not the
        // zone of date.
        Calendar calendarForSleep = Calendar.getInstance();
        calendarForSleep.setTimeInMillis(date.getTimeInMillis());
        calendarForSleep.add(Calendar.DAY_OF_MONTH, -1);
        sceneFrame.getSleepTime(calendarForSleep.get(Calendar.YEAR),
                calendarForSleep.get(Calendar.MONTH), calendarForSleep.get(Calendar.DAY_OF_MONTH), callback, timeout);
    }

    WakeSleepInfo predictWakeTime(int delta) {
        if (sceneFrame == null) {
            return null;
        }

        WakeSleepInfo predictWake = sceneFrame.predictWakeTime(delta);
        return predictWake;
    }

    WakeSleepInfo predictSleepTime(int delta) {
        if (sceneFrame == null) {
            return null;
        }

        WakeSleepInfo predictSleep = sceneFrame.predictSleepTime(delta);
        return predictSleep;
    }

    /**
     * onNotify arrives on the main thread; onAIInit comes from onAiResult or straight from
     * registerSceneEvent once the frame exists.
     */
    public interface SceneEventCallBack {

        void onNotify(int eventId, JSONObject jsonObject);

        void onAIInit();
    }

}
