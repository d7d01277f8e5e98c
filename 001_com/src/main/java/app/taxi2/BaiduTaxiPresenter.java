/*
 * Turns JSON ride-status updates into notifications, donation reports and cleanup for a Baidu taxi
 * scene. onDealWithData parses each update, caches it in TaxiSceneTransfer and branches on the
 * numeric status: 2 and 4 notify once per change, 3 notifies on a new timeLastInfo or at most once
 * a minute, 5/6/7/9 tear the scene down, and 8 notifies and then unregisters. Each notification
 * rearms a delayed message on the handler thread that deletes the scene if no newer update arrives
 * in time. initHandler must run before any update or cancel reaches handler, and the last* fields
 * hold the dedup state that resetState clears.
 */
package app.taxi2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import app.agreement.ErrorBuryingPoint;
import app.calendar2.CalendarUtil;
import app.util3.Logger;
import app.resource.ResourceUtils;
import app.obrivik.didi.AbstractTaxiModel;
import app.obrivik.didi.BaiduTaxiModel;
import obrivik.baidu2.BaiduTaxiModule;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.DonateDataHelper;
import com.vivo.assistant.datachannel.notification.newsuperx.scene.TaxiSceneTransfer;
import com.vivo.assistant.superxtaxi.R;
import com.vivo.assistant.superxtaxi.GalraDexApplication;
import com.vivo.assistant.superxtaxi.presenter.ITaxiPresenter;
import com.vivo.assistant.superxtaxi.source.ITaxiModule;
import com.vivo.assistant.vbs.beans.scene.taxi.ExtRentCarInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public class BaiduTaxiPresenter implements ITaxiPresenter, TaxiSceneTransfer.TaxiServiceProcess {

    private static final String TAG = "ObriVikBaiduTaxiPresenter";
    public ITaxiModule taxiModule;
    public Handler handler;
    public Context context;
    /**
     * Set when the scene is deleted and cleared whenever a new status is notified; the teardown
     * branch deletes only while it is false.
     */
    public AtomicBoolean deleted = new AtomicBoolean(false);

    public AbstractTaxiModel taxiNotifier;
    public AlarmManager alarmManager;

    /**
     * Dedup state: the last timeLastInfo seen for status 3, the time of the last status-3 notify
     * without timeLastInfo, and the last notified status 2 or 4. resetState sets these to "0", 0
     * and -1.
     */
    public String lastTimeLastInfo;
    public long lastNotifyTime;
    public long lastScene = -1;
    public long lastStartTime = 0;
    /**
     * Time of the last teardown status; it is zeroed when status 2 or 4 is notified and is only
     * logged here.
     */
    public long lastCancelTime = 0;
    public ExtRentCarInfo rentCarInfo;
    /**
     * Kept so that cancelAlarm can cancel the previous broadcast before a new one is set.
     */
    public PendingIntent alarmIntent;

    /**
     * Registration with TaxiSceneTransfer happens here, while handler is created only in
     * initHandler.
     */
    public BaiduTaxiPresenter(ITaxiModule taxiModule) {
        this.context = GalraDexApplication.getAppContext();
        this.taxiNotifier = new BaiduTaxiModel();
        this.taxiModule = taxiModule;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        TaxiSceneTransfer.getInstance().registerDidiCallback("KEY_TAXI_BAIDU_SCENE", this);
    }

    /**
     * what 1 is the delayed-cancel message; needs initHandler to have run.
     */
    public final void removeDelayedMessage() {
        handler.removeMessages(1);
    }

    public void cancelAlarm() {
        try {
            if (alarmIntent != null && alarmManager != null) {
                alarmManager.cancel(alarmIntent);
            }
        } catch (Exception e) {
            Logger.error(TAG, "cancelSuperProcessAlarm :" + e.getMessage());
        }
    }

    @Override
    public String getReportStatusName(int scene) {
        // Returns an empty string unless the notifier is a BaiduTaxiModel, which is what the
        // constructor installs.
        if (!(taxiNotifier instanceof BaiduTaxiModel)) {
            return "";
        }

        return ((BaiduTaxiModel) taxiNotifier).getDisplayStatusName(scene);
    }

    @Override
    public String getWrapperData(String scene) {
        // Builds from the cached rentCarInfo, using its status as the scene. No cached info, a
        // non-numeric status or any build failure gives an empty string.
        String str = "";
        if (rentCarInfo == null) {
            return str;
        }
        try {
            int sceneInt = Integer.parseInt(rentCarInfo.status);
            str = GsonTool.toJson(taxiNotifier.buildData(sceneInt, GsonTool.toJson(rentCarInfo)));
        } catch (Exception e) {

        }
        return str;
    }

    public void initHandler(HandlerThread mHandlerThread) {
        // Runs on the supplied thread's looper. When the cancel fires, it deletes the scene (-1 if
        // the bundle lacks one), reports it, clears the cached info and sends a donation with code
        // 2, but does not unregister the module.
        handler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int scene = msg.getData().getInt("key_cancel_delay_scene", -1);
                Logger.debug(TAG, "onDealWithData delay cancel, scene = " + scene);
                if (msg.what == 1) {
                    deleteScene(scene);
                    ErrorBuryingPoint.reportError("baidu_taxi", ResourceUtils.getString(R.string.notranslate_baidu_delete_taxi), "client", String.valueOf(scene));
                    handler.removeMessages(1);
                    rentCarInfo = null;
                    TaxiSceneTransfer.getInstance().cacheBaiduTaxiData(null);
                    DonateDataHelper.sendDonateData(context, 2, ((BaiduTaxiModel)taxiNotifier).buildId(), "BAIDU_TAXI", "com.baidu.BaiduMap");
                }
            }
        };
    }

    /**
     * The flag is set before deleting so that a later teardown status skips a second delete; the
     * dedup state is then cleared.
     */
    public final void deleteScene(int scene) {
        deleted.set(true);
        taxiNotifier.delete(scene);
        resetState();
    }

    @Override
    public void onDidiNewCallback(String extra1) {

    }

    @Override
    public void onCancelGalraDex() {
        deleteScene(-1);
    }

    public ExtRentCarInfo getRentCarInfo() {
        return rentCarInfo;
    }

    public void resetState() {
        lastScene = -1;
        lastTimeLastInfo = "0";
        lastNotifyTime = 0;
        if (taxiNotifier instanceof BaiduTaxiModel) {
            ((BaiduTaxiModel) taxiNotifier).resetSceneRecords();
        }
    }

    /**
     * Only one cancel is pending at a time, because the earlier one is removed first. Each notify
     * therefore pushes the timeout out: status 3 at t and again at t+60s leaves a single cancel at
     * t+60s+15min.
     */
    public final void scheduleDelayedCancel(int scene, long delayTime) {
        handler.removeMessages(1);
        Message message = Message.obtain();
        message.what = 1;
        Bundle data = new Bundle();
        data.putInt("key_cancel_delay_scene", scene);
        message.setData(data);
        handler.sendMessageDelayed(message, delayTime);
    }

    @Override
    public void onDealWithData(String data) {
        if (TextUtils.isEmpty(data)) {
            Logger.debug(TAG, "data is empty");
            return;
        }
        ExtRentCarInfo extRentCarInfo = GsonTool.fromJson(data, ExtRentCarInfo.class);
        Logger.debug(TAG, "onDealWithData:" + extRentCarInfo);
        if (extRentCarInfo == null) {
            return;
        }

        // The info is cached before the status is parsed, so a non-numeric status still replaces
        // rentCarInfo. Statuses outside the cases below only update this cache.
        rentCarInfo = extRentCarInfo;
        TaxiSceneTransfer.getInstance().cacheBaiduTaxiData(extRentCarInfo);
        try {
            int sceneInt = Integer.parseInt(extRentCarInfo.status);
            switch (sceneInt) {
                case 2:
                case 4:
                    // A repeated 2 or 4 neither notifies nor rearms the 15-minute (900000 ms)
                    // cancel.
                    if (sceneInt == lastScene) {
                        Logger.debug(TAG, "scene is same:" + sceneInt);
                        break;
                    }
                    scheduleDelayedCancel(sceneInt, 900000L);
                    deleted.set(false);
                    lastScene = sceneInt;
                    lastCancelTime = 0;
                    taxiNotifier.notify(sceneInt, data);

                    // The donation code is 1 for status 2 and 3 for status 4.
                    DonateDataHelper.sendDonateData(context, sceneInt == 2 ? 1 : 3, ((BaiduTaxiModel) taxiNotifier).buildId(), "BAIDU_TAXI", "com.baidu.BaiduMap");
                    if (sceneInt == 4) {
                        // Status 4 also arms an exact alarm 10 minutes (600000 ms) ahead.
                        setSuperProcessAlarm(System.currentTimeMillis() + 600000L);
                    }
                    break;
                case 3:

                    deleted.set(false);
                    // Without timeLastInfo, notifications are limited to one per 60 s measured
                    // from lastNotifyTime, and Math.abs counts a backward clock change as elapsed
                    // time too. With timeLastInfo, a notify happens only when the value differs
                    // from the last one seen.
                    if (TextUtils.isEmpty(extRentCarInfo.timeLastInfo)) {
                        if (Math.abs(System.currentTimeMillis() - lastNotifyTime) >= 60 * 1000) {
                            scheduleDelayedCancel(sceneInt, 900000L);
                            taxiNotifier.notify(sceneInt, data);
                            lastNotifyTime = System.currentTimeMillis();
                            DonateDataHelper.sendDonateData(context, 3, ((BaiduTaxiModel) taxiNotifier).buildId(), "BAIDU_TAXI", "com.baidu.BaiduMap");
                        }
                    } else if (!TextUtils.equals(lastTimeLastInfo, extRentCarInfo.timeLastInfo)) {
                        scheduleDelayedCancel(sceneInt, 900000L);
                        lastTimeLastInfo = extRentCarInfo.timeLastInfo;
                        taxiNotifier.notify(sceneInt, data);
                        DonateDataHelper.sendDonateData(context, 3, ((BaiduTaxiModel) taxiNotifier).buildId(), "BAIDU_TAXI", "com.baidu.BaiduMap");
                    }
                    break;
                case 5:
                case 6:
                case 7:
                case 9:
                    // Teardown: the pending cancel is dropped, the scene is deleted unless the
                    // flag shows it already was, the module is unregistered and the cache is
                    // cleared.
                    Logger.debug(TAG, "onDealWithData last cancel time: " + lastCancelTime + ",scene:" + sceneInt);
                    lastCancelTime = System.currentTimeMillis();
                    removeDelayedMessage();
                    if (!deleted.get()) {
                        Logger.debug(TAG, "baidu obrivik has delete");
                        deleteScene(sceneInt);
                    }
                    Logger.debug(TAG, "onDealWithData delete baidu taxi display on lv");
                    ((BaiduTaxiModule)taxiModule).doUnregister();
                    rentCarInfo = null;
                    TaxiSceneTransfer.getInstance().cacheBaiduTaxiData(null);
                    DonateDataHelper.sendDonateData(context, 2, ((BaiduTaxiModel)taxiNotifier).buildId(), "BAIDU_TAXI", "com.baidu.BaiduMap");
                    break;
                case 8:
                    deleted.set(false);
                    // Status 8 keeps its notification for 2 minutes (120000 ms) but unregisters
                    // and clears the dedup state at once.
                    scheduleDelayedCancel(sceneInt, 120000L);
                    taxiNotifier.notify(sceneInt, data);
                    ((BaiduTaxiModule)taxiModule).doUnregister();
                    resetState();
                    DonateDataHelper.sendDonateData(context, 2, ((BaiduTaxiModel)taxiNotifier).buildId(), "BAIDU_TAXI", "com.baidu.BaiduMap");
                    break;
            }
        } catch (NumberFormatException e) {
            Logger.error(TAG, "onDealWithData:" + e.getMessage());
        }
    }

    /**
     * Cancels any previous alarm, then sets an exact RTC broadcast of the super-process action
     * limited to this package. RTC does not wake the device, so delivery may wait until it is
     * awake, and any failure is only logged.
     */
    public void setSuperProcessAlarm(long alarmTime) {
        Logger.debug(TAG, "alarmTime: " + alarmTime + " alarmTimeStr: " + CalendarUtil.formatDateTime(alarmTime));
        try {
            if (alarmManager == null) {
                alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            }
            cancelAlarm();
            Intent intent = new Intent("com.vivo.assistant.super.process.action");
            intent.setPackage(context.getPackageName());
            alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 352321536);
            if (alarmIntent != null) {
                alarmManager.setExact(AlarmManager.RTC, alarmTime, alarmIntent);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "setSuperProcessAlarm error,e=", e);
        }
    }
}
