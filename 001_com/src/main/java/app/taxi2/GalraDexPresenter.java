/*
 * Ride updates arrive as JSON strings through onDealWithData or onDidiNewCallback and are parsed
 * in handleDidiData, which branches on the integer "scene" field. Scenes that show the ride go
 * through sendTaxiObriVik and notifyObriVik, which build the card with dataBuilder and push it to
 * the control-center service and, where supported, to the copilot service. Scenes that end the
 * ride go to cancelObriVik. The last* fields hold what was sent for the current ride, and
 * resetState returns most of them to their defaults. register creates dataBuilder and cacheStore,
 * which the send, cancel and reset paths dereference, so it has to run before any input arrives.
 * Scenes 1, 2, 3, 4, 7, 8 and 9 rearm a 15-minute delayed delete on cancelHandler and scene 6
 * rearms a 2-minute one, so a ride that stops sending updates is removed by the handler callback.
 */
package app.taxi2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.DonateDataHelper;
import com.vivo.assistant.datachannel.notification.newsuperx.scene.TaxiSceneTransfer;
import com.vivo.assistant.datachannel.obrivik.ICopilotControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.superxtaxi.GalraDexApplication;
import com.vivo.assistant.superxtaxi.presenter.ITaxiPresenter;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import app.flight.store.KvStorageManager;
import app.obrivik.didi.DidiObriVikModel;
import app.didi.DidiDataReport;
import app.thread.AppSignature;

import org.json.JSONObject;

/**
 * Singleton that turns ride-status JSON into a card, suppresses repeats per scene, and deletes the
 * card when the ride ends or no update arrives in time. The route flag on TaxiSceneTransfer
 * records which input path owns the current ride: 0 none, 1 onDealWithData, 2 onDidiNewCallback.
 * cancelObriVik sets it back to 0.
 */
public class GalraDexPresenter implements ITaxiPresenter, TaxiSceneTransfer.TaxiServiceProcess {

    /**
     * 删除卡片延时的消息id
     */
    private final static int DELETE_MSG_ID = 1;

    /**
     * 删除卡片的延时Key值
     */
    private final static String CANCEL_KEY = "key_cancel_delay_scene";

    /**
     * Sets isChange for each incoming scene. resetState does not clear it, so the value seen
     * before a cancel is still compared with the next ride's first scene.
     */
    public int lastScene = -1; // 上次收到的scene
    /**
     * Limits the cancel report to one per distinct scene. resetState leaves it alone; only the
     * scene-1 empty endAddress branch sets it back to -1.
     */
    public int lastCancelScene = -1; // 智能卡片上次被删除的scene
    /**
     * These timestamps start at 0, so the first comparison with the current time is far outside
     * any throttle window and the first send goes through.
     */
    public long lastQueueSendTime = 0; // 排队状态上次发送的时间
    public long lastUnderWayTime = 0; // 行程中状态上次取消的时间
    public long lastArrivedTime = 0; // 司机已到场状态上次发送的时间
    /**
     * The string "-1" marks "nothing sent yet", so any real value differs from it on the first
     * update. For example, an eta of "5" against "-1" is treated as new.
     */
    public String lastCarNum = "-1"; // 车牌号
    public String lastQueueRank = "-1"; // 排队序号
    public String lastQueueSum = "-1"; // 排队总数
    public String lastEta = "-1"; // 预计送达时间
    public String lastLateEta = "-1"; // 预计到达时间
    /**
     * sendTaxiObriVik writes this on every send, even when the switches block the main card.
     * cancelObriVik sets it to "", and getWrapperData replays it.
     */
    public String lastRouteData; // 上次保存添加滴滴的data

    public DidiObriVikModel dataBuilder;
    /**
     * The same store is handed to dataBuilder. resetState writes four key_first_* flags into it.
     */
    public KvStorageManager.KvStore cacheStore;

    /**
     * notifyObriVik reports a card creation only when the scene differs from this one. resetState
     * sets it back to -1, so a new ride reports again.
     */
    public int lastSentScene = -1; // 记录上次发送智能卡片的scene

    /**
     * volatile is needed for the double-checked locking in getInstance, so that another thread
     * never sees a partly constructed object.
     */
    public static volatile GalraDexPresenter instance;

    /**
     * Creating the instance does not call register; callers have to do that separately.
     */
    public static GalraDexPresenter getInstance() {
        if (instance == null) {
            synchronized (GalraDexPresenter.class) {
                if (instance == null) {
                    instance = new GalraDexPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * Calling this again builds a new dataBuilder over the same store and registers this object
     * again under the same key.
     */
    public void register() {
        cacheStore = KvStorageManager.getStore("superxtaxi");
        dataBuilder = new DidiObriVikModel(cacheStore);
        TaxiSceneTransfer.getInstance().registerDidiCallback("KEY_TAXI_DIDI_SCENE", this);
    }

    public String getLastRouteData() {
        return lastRouteData;
    }

    @Override
    public String getReportStatusName(int status) {
        // Before register has run, status names come back as "" instead of failing.
        if (dataBuilder == null) {
            return "";
        }
        return dataBuilder.getStatusName(status);
    }

    /**
     * Returns the serialized card payload for a raw update, or "" when the input is empty or
     * cannot be parsed. Nothing is sent and no state changes here.
     */
    @Override
    public String getWrapperData(String data) {
        JoviLog.d("GalraDexPersenter", "getWrapperData data:" + data);
        String tempData = data;
        // This sentinel replays the last data passed to sendTaxiObriVik. After a cancel,
        // lastRouteData is "", so buildObriVikData returns "".
        if (data.equals("KEY_TAXI_DIDI_OLD_ROUTER_DATA")) {
            tempData = getLastRouteData();
        }
        return buildObriVikData(tempData);
    }

    @Override
    public void onCancelGalraDex() {
        // Scene 22 deletes only the main card. cancelObriVik skips the copilot delete and the
        // donate call for this value.
        cancelObriVik(22);
    }

    /**
     * Ignored while route 2 owns the ride. Otherwise it claims route 1, which turns on the donate
     * calls in handleDidiData and cancelObriVik and makes notifyObriVik mark the card persistent.
     */
    @Override
    public void onDealWithData(String data) {
        JoviLog.d("GalraDexPersenter", "onDealWithData data:" + data);
        if (TaxiSceneTransfer.getInstance().getDidiRoute() == 2) {
            return;
        }
        TaxiSceneTransfer.getInstance().setDidiRoute(1);
        handleDidiData(data);
    }

    @Override
    public void onDidiNewCallback(String data) {
        JoviLog.d("GalraDexPersenter", "onDidiNewCallback data:" + data + ", route:" + TaxiSceneTransfer.getInstance().getDidiRoute());
        // The two input paths exclude each other: once onDealWithData has set route 1, this path
        // drops every update until a cancel sets the route back to 0.
        if (TaxiSceneTransfer.getInstance().getDidiRoute() == 1) {
            return;
        }
        if (TextUtils.isEmpty(data)) {
            // Scene -10 is not 22, so the copilot delete is attempted. The route is not 1 here, so
            // cancelObriVik sends no donate call.
            cancelObriVik(-10);
            cancelHandler.removeMessages(DELETE_MSG_ID);
            return;
        }
        // With route 2, the donate branches in handleDidiData are skipped and notifyObriVik marks
        // the card non-persistent.
        TaxiSceneTransfer.getInstance().setDidiRoute(2);
        handleDidiData(data);
    }

    /**
     * Reads the scene, passes it with the raw string to dataBuilder.buildData, and serializes the
     * result with Gson. Any exception, including a null dataBuilder, yields "".
     */
    public final String buildObriVikData(String data) {
        if (TextUtils.isEmpty(data)) {
            JoviLog.w("GalraDexPersenter", "buildObriVikData data is null, return");
            return "";
        }
        JoviLog.d("GalraDexPersenter", "buildObriVikData data:" + data);
        try {
            String returnData;
            JSONObject jsonObj = new JSONObject(data);
            // optInt returns 0 when the key is missing or is not a number, so such input goes on
            // as scene 0.
            int scene = jsonObj.optInt("scene");
            // 车身色
            String carColor = jsonObj.optString("carColor");

            JoviLog.d("GalraDexPersenter", "buildObriVikData scene = " + scene + " mLastScene = " + lastScene
                    + " carColor = " + carColor);

            if (TextUtils.isEmpty(String.valueOf(scene))) {
                JoviLog.w("GalraDexPersenter", "buildObriVikData scene is null, return");
                DidiDataReport.reportSendFail("scene param is empty");
                return "";
            }

            returnData = GsonTool.toJson(dataBuilder.buildData(scene, data));
            return returnData;
        } catch (Exception e) {
            JoviLog.w("GalraDexPersenter", "buildObriVikData Exception:" + e.getMessage());
        }
        return "";
    }

    /**
     * 把滴滴打车的消息发到superx
     */
    public final void handleDidiData(String data) {
        // Unlike an empty payload in onDidiNewCallback, empty input here is only logged; the card
        // and the pending delete stay as they are.
        if (TextUtils.isEmpty(data)) {
            JoviLog.w("GalraDexPersenter", "handleDidiData data is null, return");
            return;
        }

        JoviLog.d("GalraDexPersenter", "handleDidiData data:" + data);
        // Any exception in the switch lands in the single catch below. That includes a JSON parse
        // error or a failure from a service call made during a send, and each is reported as a
        // conversion failure.
        try {
            JSONObject jsonObj = new JSONObject(data);
            String endAddress = "";
            int scene = jsonObj.optInt("scene");
            // 车身色
            String carColor = jsonObj.optString("carColor");

            JoviLog.d("GalraDexPersenter", "handleDidiData scene = " + scene + " mLastScene = " + lastScene
                    + " carColor = " + carColor);

            if (TextUtils.isEmpty(String.valueOf(scene))) {
                JoviLog.w("GalraDexPersenter", "handleDidiData scene is null, return");
                DidiDataReport.reportSendFail("scene param is empty");
                return;
            }

            // This is computed before lastScene is overwritten. The dedup checks below skip a
            // resend only when both the scene and that scene's tracked value are unchanged.
            boolean isChange = scene != lastScene;
            if (isChange) {
                DidiDataReport.reportSendFail("didi state scene=" + scene + " carColor=" + carColor);
                lastScene = scene;
            }

            switch (scene) {
                // 下单后
                case 1:
                    endAddress = jsonObj.optString("endAddress");
                    // has() tells apart an explicitly empty endAddress and a missing key. The
                    // empty one clears the state and frees the route without deleting any card;
                    // the missing one goes on as a normal order.
                    if (jsonObj.has("endAddress") && TextUtils.isEmpty(endAddress)) {
                        lastCancelScene = -1;
                        resetState();
                        lastRouteData = "";
                        TaxiSceneTransfer.getInstance().setDidiRoute(0);
                        return;
                    }
                    // 15 * 60 * 1000 = 900000 ms. Each later update rearms this, so the delete
                    // fires only after 15 minutes without an update.
                    scheduleCancelDelay(scene, 15 * 60 * 1000);
                    JoviLog.d("GalraDexPersenter", "handleDidiData begin denote scene:" + scene);
                    // The donate code passed here differs from the one used in the later scenes.
                    if (TaxiSceneTransfer.getInstance().getDidiRoute() == 1) {
                        DonateDataHelper.sendDonateData(GalraDexApplication.getAppContext(), 1, dataBuilder.buildObriVikId(), "TAXI", "com.sdu.didi.psnger");
                    }
                    sendTaxiObriVik(scene, data);
                    break;
                // 打到车
                case 2:
                    scheduleCancelDelay(scene, 15 * 60 * 1000);
                    // The plate number read here is stored as lastCarNum after the send and
                    // compared on the next update.
                    String carNum = jsonObj.optString("anyCarNum");
                    // Skip the resend when the scene and plate number are unchanged. lastCarNum is
                    // updated only after sendTaxiObriVik, so if the send throws, the next identical
                    // update tries again.
                    if (!isChange && TextUtils.equals(carNum, lastCarNum)) {
                        return;
                    }

                    JoviLog.d("GalraDexPersenter", "handleDidiData begin denote scene:" + scene);
                    if (TaxiSceneTransfer.getInstance().getDidiRoute() == 1) {
                        DonateDataHelper.sendDonateData(GalraDexApplication.getAppContext(), 3, dataBuilder.buildObriVikId(), "TAXI", "com.sdu.didi.psnger");
                    }
                    sendTaxiObriVik(scene, data);

                    lastCarNum = carNum;
                    if (TaxiSceneTransfer.getInstance().getDidiRoute() == 1) {
                        DonateDataHelper.sendDonateData(GalraDexApplication.getAppContext(), 3, dataBuilder.buildObriVikId(), "TAXI", "com.sdu.didi.psnger");
                    }
                    break;
                // 排队
                case 3:
                    scheduleCancelDelay(scene, 15 * 60 * 1000);
                    // Both values are normalized before they are compared and stored, so the
                    // stored form matches what the next update is compared against.
                    String rank = AppSignature.normalize(jsonObj.optString("queueRank"));
                    String sum = AppSignature.normalize(jsonObj.optString("queueSum"));

                    JoviLog.d("GalraDexPersenter", "handleDidiData rank = " + rank + " sum = " + sum + " lastRank = "
                            + lastQueueRank + " lastSum = " + lastQueueSum);

                    // For example, rank "3" and sum "10" arriving twice under scene 3 are sent
                    // once, while a change to rank "2" is sent again.
                    if (!isChange && TextUtils.equals(rank, lastQueueRank) && TextUtils.equals(sum, lastQueueSum)) {
                        return;
                    }
                    JoviLog.d("GalraDexPersenter", "handleDidiData begin denote scene:" + scene);
                    if (TaxiSceneTransfer.getInstance().getDidiRoute() == 1) {
                        DonateDataHelper.sendDonateData(GalraDexApplication.getAppContext(), 3, dataBuilder.buildObriVikId(), "TAXI", "com.sdu.didi.psnger");
                    }
                    sendTaxiObriVik(scene, data);

                    lastQueueRank = rank;
                    lastQueueSum = sum;
                    if (TaxiSceneTransfer.getInstance().getDidiRoute() == 1) {
                        DonateDataHelper.sendDonateData(GalraDexApplication.getAppContext(), 3, dataBuilder.buildObriVikId(), "TAXI", "com.sdu.didi.psnger");
                    }
                    break;

                // 排队隔30s发送
                case 4:
                    scheduleCancelDelay(scene, 15 * 60 * 1000);
                    JoviLog.d("GalraDexPersenter", "handleDidiData SCENE_BE_QUEUING last send time: " + lastQueueSendTime);
                    // Math.abs keeps the window working even if the clock goes backwards. For
                    // example, a send at t blocks updates at t+20000 and allows one at t+31000.
                    // The check ignores isChange.
                    if (Math.abs(System.currentTimeMillis() - lastQueueSendTime) < 1000 * 30) {
                        JoviLog.d("GalraDexPersenter", "handleDidiData: send in 30 seconds.");
                        return;
                    }

                    JoviLog.d("GalraDexPersenter", "handleDidiData begin denote scene:" + scene);
                    if (TaxiSceneTransfer.getInstance().getDidiRoute() == 1) {
                        DonateDataHelper.sendDonateData(GalraDexApplication.getAppContext(), 3, dataBuilder.buildObriVikId(), "TAXI", "com.sdu.didi.psnger");
                    }

                    // The time is stored before sendTaxiObriVik, so a send that throws still
                    // starts the 30-second window.
                    lastQueueSendTime = System.currentTimeMillis();
                    sendTaxiObriVik(scene, data);
                    break;

                // 接单后
                case 7:
                    scheduleCancelDelay(scene, 15 * 60 * 1000);
                    String eta = jsonObj.optString("eta");

                    JoviLog.d("GalraDexPersenter", "handleDidiData eta = " + eta + " lastEta = " + lastEta
                            + " isEqual = " + TextUtils.equals(eta, lastEta));

                    // For example, eta "5" followed by "5" under scene 7 is dropped, while "4" is
                    // sent and stored.
                    if (!isChange && TextUtils.equals(eta, lastEta)) {
                        return;
                    }

                    JoviLog.d("GalraDexPersenter", "handleDidiData begin denote scene:" + scene);
                    if (TaxiSceneTransfer.getInstance().getDidiRoute() == 1) {
                        DonateDataHelper.sendDonateData(GalraDexApplication.getAppContext(), 3, dataBuilder.buildObriVikId(), "TAXI", "com.sdu.didi.psnger");
                    }
                    sendTaxiObriVik(scene, data);

                    lastEta = eta;
                    break;
                // 司机已到场
                case 8:
                    scheduleCancelDelay(scene, 15 * 60 * 1000);
                    JoviLog.d("GalraDexPersenter", "handleDidiData SCENE_DRIVER_ARRIVED last send time: " + lastArrivedTime);
                    // The 5-second window works like the scene-4 throttle. lastArrivedTime is also
                    // set before the send, so a failed send still blocks repeats.
                    if (Math.abs(System.currentTimeMillis() - lastArrivedTime) < 1000 * 5) {
                        // 5秒内只能发送一次
                        JoviLog.d("GalraDexPersenter", "onDealWithData: send in 5 seconds.");
                        return;
                    }
                    JoviLog.d("GalraDexPersenter", "handleDidiData begin denote scene:" + scene);

                    lastArrivedTime = System.currentTimeMillis();
                    if (TaxiSceneTransfer.getInstance().getDidiRoute() == 1) {
                        DonateDataHelper.sendDonateData(GalraDexApplication.getAppContext(), 3, dataBuilder.buildObriVikId(), "TAXI", "com.sdu.didi.psnger");
                    }
                    sendTaxiObriVik(scene, data);
                    break;

                // 行程中
                case 11:
                // The in-progress scenes delete the card instead of updating it and arm no new
                // delayed delete.
                case 12:
                    JoviLog.d("GalraDexPersenter", "handleDidiData SCENE_UNDER_WAY last cancel time: " + lastUnderWayTime);
                    if (!isChange && Math.abs(System.currentTimeMillis() - lastUnderWayTime) < 1000 * 60) {
                        // 1分钟之内只能取消执行一次
                        JoviLog.d("GalraDexPersenter", "onDealWithData: send in 1 minutes.");
                        return;
                    }
                    lastUnderWayTime = System.currentTimeMillis();

                    cancelObriVik(scene);
                    // The card is already gone, so the pending delayed delete is dropped after
                    // cancelObriVik, not before it.
                    cancelHandler.removeMessages(DELETE_MSG_ID);
                    break;

                // 已从滴滴删除
                case 17:
                    // 已完成
                case 18:
                // These end scenes, like scene 5 below, delete the card through cancelObriVik and
                // then drop any pending delayed delete.
                case 400:
                    cancelObriVik(scene);
                    cancelHandler.removeMessages(DELETE_MSG_ID);
                    break;

                // 行程少于3公里
                case 5:
                    cancelObriVik(scene);
                    cancelHandler.removeMessages(DELETE_MSG_ID);
                    break;

                // 行程大于3公里
                case 6:
                    // Scene 6 is sent first and then given a much shorter lifetime: 2 * 60 * 1000
                    // = 120000 ms.
                    JoviLog.d("GalraDexPersenter", "handleDidiData begin denote scene:" + scene);
                    if (TaxiSceneTransfer.getInstance().getDidiRoute() == 1) {
                        DonateDataHelper.sendDonateData(GalraDexApplication.getAppContext(), 3, dataBuilder.buildObriVikId(), "TAXI", "com.sdu.didi.psnger");
                    }
                    sendTaxiObriVik(scene, data);
                    scheduleCancelDelay(scene, 2 * 60 * 1000);
                    break;

                // 预计到达时间
                case 9:
                    scheduleCancelDelay(scene, 15 * 60 * 1000);
                    // Scene 9 reads the same "eta" key as scene 7 but keeps it in lastLateEta, so
                    // the two scenes' dedup values do not affect each other.
                    String lateEta = jsonObj.optString("eta");

                    JoviLog.d("GalraDexPersenter", "handleDidiData lateEta = " + lateEta + " lastLateEta = "
                            + lastLateEta + " isEqual = " + TextUtils.equals(lastLateEta, lateEta));

                    if (!isChange && TextUtils.equals(lateEta, lastLateEta)) {
                        // 与上次到达时间相同时，不再发送
                        return;
                    }

                    JoviLog.d("GalraDexPersenter", "handleDidiData begin denote scene:" + scene);
                    if (TaxiSceneTransfer.getInstance().getDidiRoute() == 1) {
                        DonateDataHelper.sendDonateData(GalraDexApplication.getAppContext(), 3, dataBuilder.buildObriVikId(), "TAXI", "com.sdu.didi.psnger");
                    }
                    // The card is built and reported as scene 7, since 9 - 2 = 7. So if scene 7
                    // was the last one sent, lastSentScene suppresses the creation report for this
                    // update.
                    sendTaxiObriVik(scene - 2, data);
                    lastLateEta = lateEta;
                    break;
                // Unknown scenes, including 0 from a missing key, are only logged. Any delayed
                // delete that is already pending stays armed.
                default:
                    JoviLog.d("GalraDexPersenter", "handleDidiData default");
                    break;
            }
        } catch (Exception e) {
            JoviLog.w("GalraDexPersenter", "handleDidiData json exception: " + e);
            DidiDataReport.reportSendFail("data type cannot convert to json");
        }
        return;
    }

    /**
     * The payload is recorded before the switch check, so getWrapperData can replay it even while
     * the main card is switched off.
     */
    public final void sendTaxiObriVik(int scene, String data) {
        lastRouteData = data;
        boolean switchSelector = SdkServiceRegistry.getService(IObriVikSwitchControl.class).isSwitchOn("obrivik_notification_selector");
        boolean switchDidi = SdkServiceRegistry.getService(IObriVikSwitchControl.class).isSwitchOn("obrivik_didicar_notification");
        // Both switches must be on for the main card. With either one off, notifyObriVik still
        // runs, with isNeedSend false, so the copilot path can show the card.
        if (!switchSelector || !switchDidi) {
            JoviLog.w("GalraDexPersenter", "sendTaxiObriVik switch is off or DidiTaxiSwitch is off, return");
            notifyObriVik(scene, data, false);
            return;
        }

        notifyObriVik(scene, data, true);
    }

    /**
     * Builds the payload with dataBuilder, wraps it into the card object, and sends it to the main
     * and copilot services independently of each other. The creation reports are filed only on the
     * first successful send of each scene.
     */
    public final void notifyObriVik(int scene, String data, boolean isNeedSend) {
        String parseJson = GsonTool.toJson(dataBuilder.buildData(scene, data));
        ObriVik obriVik = dataBuilder.buildObriVik(parseJson, scene, data);
        String obriVikJson = GsonTool.toJson(obriVik);
        // The card is persistent only when onDealWithData owns the ride (route 1).
        obriVik.setPersistent(TaxiSceneTransfer.getInstance().getDidiRoute() == 1);
        boolean isNotifyResult = false;
        if (isNeedSend) {
            isNotifyResult = SdkServiceRegistry.getService(IObriVikControlCenter.class).notify(obriVik);
        }
        boolean isVivoView = false;
        if (VersionSupportUtils.isCopilotSupported(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
            isVivoView = SdkServiceRegistry.getService(ICopilotControlCenter.class).notifyCop(obriVik);
        }
        JoviLog.d("GalraDexPersenter", "sendTaxiObriVik scene=" + scene
                + " obriVikJson = " + obriVikJson
                + " obriVik is notified = " + isNotifyResult
                + " mLastSendScene = " + lastSentScene
                + ",isNotifiedCop = " + isVivoView);

        // For example, sending scene 7 twice with success reports the creation once; after
        // resetState sets lastSentScene to -1, the next scene-7 send reports again.
        if ((isNotifyResult || isVivoView) && scene != lastSentScene) {
            if (isNotifyResult) {
                DidiDataReport.reportNtCreate("didi_taxi", "didi_taxi", dataBuilder.getStatusName(scene), dataBuilder.buildObriVikId());
            }
            if (isVivoView) {
                DidiDataReport.reportDidiTaxiCreate(dataBuilder.getStatusName(scene), dataBuilder.buildObriVikId());
            }
            lastSentScene = scene;
        }
    }

    /**
     * Always deletes the main card by its id, then reports, donates, and resets. After this call
     * the ride has no owner, so either input path can start the next ride.
     */
    public final void cancelObriVik(int scene) {
        boolean isDeleteResult = false;
        isDeleteResult = SdkServiceRegistry.getService(IObriVikControlCenter.class).delete("com.vivo.assistant", "TAXI", new String[]{dataBuilder.buildObriVikId()});
        boolean isDeleteCop = false;
        // Scene 22 skips the copilot delete, so the copilot card stays.
        if (scene != 22 && VersionSupportUtils.isCopilotSupported(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
            isDeleteCop = SdkServiceRegistry.getService(ICopilotControlCenter.class).deleteCop("com.vivo.assistant", "TAXI", dataBuilder.buildObriVikId());
        }
        JoviLog.d("GalraDexPersenter", "cancelObriVik obriVik is deleted = " + isDeleteResult
                + " scene = " + scene
                + " mLastCancelScene = " + lastCancelScene
                + ",isDeleteCop = " + isDeleteCop);

        // The cancel report depends on the main delete result, but lastCancelScene is updated when
        // either delete succeeds.
        if ((isDeleteResult || isDeleteCop) && scene != lastCancelScene) {
            if (isDeleteResult) {
                DidiDataReport.reportNtCancel("didi_taxi", "didi_taxi", dataBuilder.getStatusName(scene));
            }
            lastCancelScene = scene;
        }

        // scene 22 以外的删除需要捐卡
        if (scene != 22 && TaxiSceneTransfer.getInstance().getDidiRoute() == 1) {
            DonateDataHelper.sendDonateData(GalraDexApplication.getAppContext(), 2, dataBuilder.buildObriVikId(), "TAXI", "com.sdu.didi.psnger");
        }
        // The route is cleared last because the donate check above reads it. resetState does not
        // touch lastScene or lastCancelScene.
        resetState();
        lastRouteData = "";
        TaxiSceneTransfer.getInstance().setDidiRoute(0);
    }

    /**
     * Clears the per-ride dedup values and throttle times, and writes true to four key_first_*
     * flags in cacheStore, which dataBuilder shares.
     */
    public final void resetState() {
        lastQueueRank = "-1";
        lastQueueSum = "-1";
        lastCarNum = "-1";
        lastEta = "-1";
        lastLateEta = "-1";
        lastSentScene = -1;
        lastQueueSendTime = 0;
        lastUnderWayTime = 0;
        lastArrivedTime = 0;
        cacheStore.putBool("key_first_queue_num", true);
        cacheStore.putBool("key_first_be_queuing", true);
        cacheStore.putBool("key_first_coming", true);
        cacheStore.putBool("key_first_arrived", true);
    }

    /**
     * Removing any pending message first keeps at most one delayed delete and restarts the
     * countdown. For example, scene 7 at t fires at t+900000, but scene 8 at t+60000 moves it to
     * t+960000 with scene 8.
     */
    private void scheduleCancelDelay(int delayScene, long time) {
        cancelHandler.removeMessages(DELETE_MSG_ID);
        Message message = Message.obtain();
        message.what = DELETE_MSG_ID;
        Bundle bundle = new Bundle();
        // The arming scene travels in the bundle, so the delayed delete cancels with the scene of
        // the last update.
        bundle.putInt(CANCEL_KEY, delayScene);
        message.setData(bundle);
        cancelHandler.sendMessageDelayed(message, time);
    }

    /**
     * This handler runs on the main looper. Only scheduleCancelDelay posts to it, and the send,
     * end and cancel paths clear it.
     */
    public Handler cancelHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            Bundle data = message.getData();
            // A message without the key gives -1, which is not 22, so both deletes are attempted.
            int scene = data.getInt(CANCEL_KEY, -1);
            JoviLog.d("GalraDexPersenter", "onDealWithData delay cancel, scene = " + scene);

            if (message.what == DELETE_MSG_ID) {
                // The delayed delete goes through the full cancel path, including the donate on
                // route 1 and the state reset.
                cancelObriVik(scene);
                DidiDataReport.reportSendFail("cancel scene=" + scene);
                cancelHandler.removeMessages(DELETE_MSG_ID);
            }
            // Returning false lets Handler.handleMessage run as well; a plain Handler does nothing
            // there.
            return false;
        }
    });
}
