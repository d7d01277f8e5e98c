/*
 * Singleton scene service that, in debuggable builds only, listens for big-data SDK events and
 * turns them into mock actions for testing. Its constructor registers a callback with ISdkBigData.
 * The callback dispatches on the event type string: card, commute and flight mocks go to IThread
 * task queues, and the other cases run directly in onChange. Location-count results go back
 * through the same SDK as a "To_Tool_1002" event. unregister and onTrimMemory remove the callback,
 * and the scene process methods handle nothing.
 */
package com.vivo.assistant.services.scene.debugmock;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.sdk.ISdkBigData;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.express.IExpressModuleService;
import com.vivo.assistant.busapi.flight.IFlightModuleService;
import com.vivo.assistant.services.scene.SceneService;

import app.service2.SdkServiceRegistry;

import app.calendar2.ComponentUtils;

import java.util.HashMap;

import app.log3.JoviLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DebugMockEventService extends SceneService {

    private static final String TAG = "DebugMockEventService";

    /**
     * Created lazily by getInstance, and the constructor registers the callback, so registration
     * happens once per instance.
     */
    private static DebugMockEventService sInstance;

    private  Context mContext;

    /**
     * This field and mSdkBigDataService are set together in registerBigDataEvent and cleared
     * together in unRegisterBigDataEvent; both stay null in non-debuggable builds.
     */
    private ISdkBigData.OnBigDataEventCallBack mOnBigDataEventCallBack = null;
    /**
     * 大数据sdk服务
     */
    private  ISdkBigData mSdkBigDataService = null;



    private DebugMockEventService() {
        JoviLog.debug(TAG,"DebugMockEventService");
        mContext = VivoAssistantApplication.getAppFrameApplication();
        registerBigDataEvent();

    }

    /**
     * The outer null check skips the lock once the instance exists; the inner one stops two
     * threads that both passed the first check from each building an instance.
     */
    public static DebugMockEventService getInstance() {
        if (sInstance == null) {
            synchronized (DebugMockEventService.class) {
                if (sInstance == null) {
                    sInstance = new DebugMockEventService();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void register() {
        JoviLog.debug(TAG,"register");
    }

    @Override
    public void unregister() {
        JoviLog.debug(TAG,"unregister");
        unRegisterBigDataEvent();
    }

    @Override
    public boolean process(Object object) {
        // Returns false for every object, since this service handles no scene data.
        return false;
    }
    @Override
    public boolean process(Object object, int valueType) {
        return false;
    }

    @Override
    public void dispatchToScene(int value, String subValue) {
    }

    @Override
    public void onTrimMemory(int level) {
        // Trimming memory removes the big-data callback entirely, with the same effect as
        // unregister.
        unRegisterBigDataEvent();
    }

    /**
     * @desc : 监听数据服务
     */
    private void registerBigDataEvent() {
        // Non-debuggable builds skip everything here, leaving both fields null and no callback
        // registered.
        if(ComponentUtils.isDebuggable(mContext)) {
            JoviLog.debug(TAG, "registerBigDataEvent");
            mSdkBigDataService = SdkServiceRegistry.getService(ISdkBigData.class);
            mOnBigDataEventCallBack = new ISdkBigData.OnBigDataEventCallBack() {
                @Override
                public void onChange(String type, String json) {
                    JoviLog.debug(TAG, "type=" + type + ",json=" + json);
                    // Types not listed fall to default and are ignored. Cases 1 and 3 go to the
                    // IThread CPU task queue and case 2 to the IO task queue; the other cases run
                    // inside onChange itself.
                    switch (type) {
                        case "To_Jovi_1":
                            SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
                                @Override
                                public void run() {
                                    new MockCardDataFactory().parsingCardData(json);
                                }
                            });
                            break;
                        case "To_Jovi_2":
                            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                                @Override
                                public void run() {
                                    new MockCardDataFactory().simulatedCommuteOnWork(json);
                                }
                            });
                            break;
                        case "To_Jovi_3":
                            SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
                                @Override
                                public void run() {
                                    IFlightModuleService flightService = AppFrameApplication
                                            .getInstance().getServiceManager().findService(IFlightModuleService.class);
                                    flightService.updateFlightChangeInfo(json);
                                }
                            });
                            break;
                        case "To_Jovi_5":
                            IExpressModuleService service = AppFrameApplication.getInstance().getServiceManager().findService(IExpressModuleService.class);
                            if (service != null){
                                // Sends the payload as a push message with the fixed type 1;
                                // nothing happens when no express service is found.
                                service.sendPushMsg(1,json);
                            }
                            break;
                        case "To_Jovi_6":
                            try {
                                JSONArray jsonArray = new JSONArray(json);
                                // Only the first array element is read; an empty array or a
                                // missing key throws JSONException, which is logged and ends this
                                // case.
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                BusinessHook hook = new BusinessHook();
                                HashMap<String, Integer> map =
                                        hook.hookLocationTimes(jsonObject.getInt("hookType"),
                                                jsonObject.getString("hookField"));
                                // A null map means the field lookup or read failed in
                                // BusinessHook, and then no reply event is sent.
                                if(map != null) {
                                    ISdkBigData service1 = SdkServiceRegistry.getService(ISdkBigData.class);
                                    // The reply is the map's toString text, in the HashMap form
                                    // {key=count, ...}.
                                    service1.notifyBigDataEvent("To_Tool_1002", map.toString());
                                }
                            }catch(JSONException e){
                                JoviLog.error(TAG,"parse jsonArray error " + e.getMessage());
                            }
                            break;
                        case "To_Jovi_7":
                            try {
                                JSONArray jsonArray = new JSONArray(json);
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                // typeKey is handed to mockCreateCard, which acts only on "city"
                                // and "clean".
                                String typeKey = (String)jsonObject.get("typeKey");
                                MockCardDataFactory factory = new MockCardDataFactory();
                                factory.mockCreateCard(typeKey);
                            } catch (JSONException e) {
                                JoviLog.error(TAG,"parse jsonArray error " + e.getMessage());
                            }
                            break;
                        case "To_Jovi_8":
                            // An empty payload returns from onChange at once; any other payload is
                            // only logged.
                            if(TextUtils.isEmpty(json)) return;
                            JoviLog.debug(TAG,"trigger corent for " + json);
                            break;
                        default:
                            break;
                    }
                }
            };
            // unRegisterBigDataEvent later passes this same callback object to remove it.
            mSdkBigDataService.registerBigDataEvent(mOnBigDataEventCallBack);
        }
    }

    private void unRegisterBigDataEvent(){
        if(ComponentUtils.isDebuggable(mContext)) {
            JoviLog.debug(TAG, "unRegisterBigDataEvent");
            // After the first removal both fields are null, so a repeated call does nothing.
            if(mOnBigDataEventCallBack != null && mSdkBigDataService != null){
                mSdkBigDataService.unRegisterBigDataEvent(mOnBigDataEventCallBack);
                mOnBigDataEventCallBack = null;
                mSdkBigDataService = null;
            }
        }
    }
}
