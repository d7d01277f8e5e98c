/*
 * Receives push messages and routes them by type. registerPushObserver subscribes one shared
 * observer to legacy message types 3, 4 and 7 and to the "common_push" business head;
 * unRegisterPushObserver removes those and also "ccrgt". Types 3 and 4 become a local SMS-parser
 * broadcast, and type 7 goes to CtripNetworkOrderManager, both on an IO task. A "common_push"
 * message becomes an authorization guide notification whose type depends on whether the norsabex
 * and train accounts are bound, and it is dropped when both are.
 */
package com.vivo.assistant.services.scene.dispatch;

import android.content.Intent;
import android.os.FtBuild;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.datachannel.notification.AuthGuideNotificationManager;
import com.vivo.assistant.datachannel.push.api.IPushModuleService;
import com.vivo.assistant.datachannel.push.api.IPushModuleServiceObserver;
import com.vivo.assistant.services.scene.CtripNetworkOrderManager;
import com.vivo.assistant.vbs.beans.sms.SceneInfoEntity;

import app.service2.SdkServiceRegistry;

import railway.RailwaySdk;

import railway.sdk.SydeToSdk;

import java.util.Random;

import app.log3.JoviLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushDataDispatcher {
    private static final String TAG ="PushDataDispatcher";
    private static volatile PushDataDispatcher sInstance = null;
    /**
     * Same value as the "pushtype" that selects the "new_person" guide, though the parsing below
     * compares against the literal.
     */
    public static final String SCENE_TYPE_NEW_PERSON="1";

    private PushDataDispatcher() {
    }

    public static PushDataDispatcher getInstance() {
        if (sInstance == null) {
            synchronized (PushDataDispatcher.class) {
                if (sInstance == null){
                    sInstance = new PushDataDispatcher();
                }
            }
        }

        return sInstance;
    }

    /*
     * *************************************** 推送观察者 *****************************************
     */
    public void registerPushObserver(){
        JoviLog.debug(TAG, "registerPushMessageListener");

        // Each registration looks the push service up again. The same observer serves all three
        // legacy types, and onReceivePushMessage403 tells them apart by its type argument.
        AppFrameApplication.getInstance()
                .getServiceManager()
                .findService(IPushModuleService.class)
                .registerMessageBefore403(3,
                        mPushModuleServiceObserver);
        AppFrameApplication.getInstance()
                .getServiceManager()
                .findService(IPushModuleService.class)
                .registerMessageBefore403(4,
                        mPushModuleServiceObserver);
        AppFrameApplication.getInstance()
                .getServiceManager()
                .findService(IPushModuleService.class)
                .registerMessageBefore403(7,
                        mPushModuleServiceObserver);
        // onReceivePushMessage handles only this head; any other head it receives is logged and
        // ignored.
        AppFrameApplication.getInstance()
                .getServiceManager()
                .findService(IPushModuleService.class)
                .registerMessageNewVersion("common_push",
                        mPushModuleServiceObserver);
    }

    public void unRegisterPushObserver(){
        JoviLog.debug(TAG, "unRegisterPushObserver");

        AppFrameApplication.getInstance()
                .getServiceManager()
                .findService(IPushModuleService.class)
                .unRegisterMessageBefore403(3);
        AppFrameApplication.getInstance()
                .getServiceManager()
                .findService(IPushModuleService.class)
                .unRegisterMessageBefore403(4);
        AppFrameApplication.getInstance()
                .getServiceManager()
                .findService(IPushModuleService.class)
                .unRegisterMessageBefore403(7);
        AppFrameApplication.getInstance()
                .getServiceManager()
                .findService(IPushModuleService.class)
                .unRegisterMessageNewVersion("ccrgt");
        AppFrameApplication.getInstance()
                .getServiceManager()
                .findService(IPushModuleService.class)
                .unRegisterMessageNewVersion("common_push");
    }

    private final IPushModuleServiceObserver mPushModuleServiceObserver =
            new IPushModuleServiceObserver() {
                @Override
                public void onReceivePushMessage403(int type, String content) {
                    // Everything, including the log line, runs on an IO task, so the push callback
                    // returns at once and the broadcast or order handling stays off the calling
                    // thread.
                    SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {

                        @Override
                        public void run() {
                            JoviLog.debug(TAG,
                                    "onReceivePushMessage, type=>" + type + ", content=>" + content);
                            // Types other than 3, 4 and 7 match no case and are dropped.
                            switch (type) {
                                case 4:
                                case 3:
                                    // Wraps the raw content with a fixed first argument 2, the
                                    // push type and a null third value. Receivers read the entity
                                    // back from the intent under the key "SceneInfoEntity".
                                    SceneInfoEntity entity =
                                            new SceneInfoEntity(2, type, null, content);
                                    Intent intent = new Intent("com.vivo.assistant.SMS_PARSER_OUT");
                                    intent.putExtra("SceneInfoEntity", entity);

                                    // The broadcast stays inside the process through
                                    // LocalBroadcastManager, so only receivers registered with it
                                    // for this action see the entity.
                                    LocalBroadcastManager.getInstance(
                                            VivoAssistantApplication.getAppFrameApplication().getApplicationContext())
                                            .sendBroadcast(intent);
                                    break;
                                case 7:
                                    // The content is passed on as received; this class does not
                                    // parse it.
                                    CtripNetworkOrderManager.getInstance().onGetOrder(content);
                                    break;
                            }
                        }
                    });
                }

                @Override
                public boolean onNotificationArrived(int messageType, String messageContent,
                                                     String messageTitle, String messageParam) {
                    // Returns false for every message and does nothing else; onNotificationClick
                    // below is empty as well.
                    return false;
                }

                @Override
                public void onNotificationClick(int messageType, String messageContent,
                                                String messageTitle, String messageParam) {

                }

                @Override
                public void onReceivePushMessage(final String bizHead, final String content) {
                    // TextUtils.equals treats a null head as unequal to "common_push", so null is
                    // rejected here too.
                    if (!TextUtils.equals(bizHead,"common_push")){
                        JoviLog.debug(TAG, "onReceivePushMessage fail bizHead:" + bizHead);
                        return;
                    }
                    // Both auth states are read on the calling thread before the IO task is
                    // posted, and the task captures them, so it decides with the values seen when
                    // the message arrived.
                    boolean norsabexAuthState = NorsabexSdk.isNorsabexBind();
                    boolean isSupport12306 = false;
                    // ROM support types 1 and 3 select the SydeToSdk path. Any other value falls
                    // back to RailwaySdk for the train binding check.
                    if (SydeToSdk.getRomSupportType(AppFrameApplication.getInstance(), FtBuild.getRomVersion()) == 1 || SydeToSdk.getRomSupportType(AppFrameApplication.getInstance(), FtBuild.getRomVersion()) == 3){
                        isSupport12306 = true;
                    }
                    boolean trainAuthState = isSupport12306?SydeToSdk.isSydeToBound():RailwaySdk.isRailwayBind();
                    JoviLog.info(TAG, "onReceivePushMessage isSupport12306 =" +
                            isSupport12306 + ",trainAuthState=" +
                            trainAuthState + ",norsabexAuthState=" + norsabexAuthState);
                    // When both accounts are already bound there is nothing to guide, so no JSON
                    // is parsed and no task is posted.
                    if (norsabexAuthState && trainAuthState){
                        JoviLog.debug(TAG,"norsabexAuthState&trainAuthState is true,so not need sendNotification");
                        return;
                    }
                    final boolean finalIsSupport12306 = isSupport12306;

                    SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                        @Override
                        public void run() {
                            JoviLog.debug(TAG,
                                    "onReceivePushMessage, bizHead=>" + bizHead + ", content=>" + content);
                            try {
                                // Content must be a JSON array whose first element is an object.
                                // An empty array, non-array text or a non-object first element
                                // throws JSONException, which the catch below logs and drops.
                                JSONArray jsonArray = new JSONArray(content);
                                JSONObject jsonObject =
                                        jsonArray.getJSONObject(0);
                                String pushType = jsonObject.optString("pushtype");
                                JoviLog.debug(TAG, "pushtype: " + pushType +","+ jsonObject.optString("romcode"));
                                // optString yields an empty string when "pushtype" is missing, so
                                // such a message produces no notification.
                                if (TextUtils.isEmpty(pushType)){
                                    return;
                                }
                                // Only "1" maps to "new_person"; any other non-empty value, such
                                // as "2" or "abc", maps to "holidays".
                                String pushName = TextUtils.equals(pushType,"1")?"new_person":"holidays";
                                if (TextUtils.equals(pushName,"new_person") || TextUtils.equals(pushName,"holidays")){
                                    // Type 2 is the default, and it stays when only the norsabex
                                    // account is unbound.
                                    int notificationType = 2;
                                    if (!norsabexAuthState && !trainAuthState){
                                        // With neither account bound, a coin flip keeps type 2
                                        // about half the time. Otherwise it picks the train guide:
                                        // 3, or 4 when isSupport12306 is true.
                                        if (!new Random().nextBoolean()){
                                            notificationType = 3;
                                            if (finalIsSupport12306){
                                                notificationType = 4;
                                            }
                                        }
                                    }else if (!trainAuthState) {//火车票未授权
                                        // Train unbound but norsabex bound always gives the train
                                        // guide: 3, raised to 4 on the SydeToSdk path. For
                                        // example, ROM support type 3 gives 4 and type 2 gives 3.
                                        notificationType = 3;
                                        if (finalIsSupport12306){
                                            notificationType = 4;
                                        }
                                    }
                                    JoviLog.debug("PushDataDispatcher","pushName is:" + pushName + ",notificationType is:" + notificationType);
                                    // The guide key and the chosen type go to the notification
                                    // manager's singleton, with "PushDataDispatcher" as the third
                                    // argument.
                                    AuthGuideNotificationManager.getInstance(VivoAssistantApplication.getAppFrameApplication()).notifyGuide(pushName,notificationType,"PushDataDispatcher");
                                }
                            }catch (JSONException e){
                                // Only JSONException is caught here; other runtime exceptions
                                // thrown in the task propagate to the IO executor.
                                JoviLog.error(TAG, "onReceivePushMessage: " + e.getMessage());
                            }

                        }
                    });
                }
            };
}
