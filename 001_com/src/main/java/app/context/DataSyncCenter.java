/*
 * Static entry point for data sync: init() registers a local broadcast receiver for push messages,
 * builds the sync account and creates the processor chosen by processorType, and the other methods
 * forward bind, unbind, upload, delete and sync requests to that processor. The shared static
 * fields (context, openId, dataSyncClient, processor, dataSyncOn) are filled by init() and read by
 * every other call, so init() must run first. changeDataSyncState() keeps the on/off switch, and
 * requestData() checks that switch before it syncs.
 */
package app.context;

import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.datasync.DataSyncPrefs;
import app.device.util.DeviceUtils2;
import app.log.Logger;
import app.push.data.BusData;
import app.push.data.SyncAccount;
import datasync2.DevBindCallbacks;
import datasync2.ProcessorFactory;

import com.vivo.assistant.datasync.network.ICallBack;
import com.vivo.assistant.datasync.processor.IProcessor;
import com.vivo.assistant.datasync.receive.MessageDispatch;
import com.vivo.assistant.datasync.receive.PushChannelReceiver;

/**
 * @desc : data sync model entry.
 */
public class DataSyncCenter {

    /**
     * Read and written from static methods without locking, hence volatile. requestData() returns
     * early while this is false.
     */
    public static volatile boolean dataSyncOn = false; //数据同步开关状态
    public static Context context;
    /**
     * Null until init() runs, and stays null if ProcessorFactory has no processor for the given
     * type; the forwarding methods call it without a null check.
     */
    public static IProcessor processor; //数据同步接口
    public static int processorType;
    public static String openId;
    public static SyncAccount dataSyncClient;

    /**
     * 修改大数据开关状态. 从开到关 || 关到开
     * @param oldState 旧的状态
     * @param newState 最新的状态
     * @param switchChanged 是否是切换用户
     * @param isReStart 是否被重新调用
     */
    public static void changeDataSyncState(boolean oldState, boolean newState, boolean switchChanged, boolean isReStart) {
        // Set before the steps below so that requestData() sees the switch as on when it is
        // reached from here.
        dataSyncOn = newState;
        Logger.debug("DatasyncCenter", "changeDataSyncState oldState=" + oldState + ", newState=" + newState + ", switchChange=" + switchChanged + ", isRestart=" + isReStart);

        // Work is done only on an off-to-on transition with a processor present; on-to-off and
        // repeated calls with the same state just store the flag.
        if (!oldState && newState && processor != null) {//开关未开启->开启
            // A restart skips all three steps, and a user switch skips only the device upload, so
            // the device is uploaded only on a genuine first switch-on.
            if (!isReStart && !switchChanged)
                processor.uploadSyncDevice(); //1.上传同步设备
            if (!isReStart)
                uploadBatchThrottled(); //2.上传数据
            if (!isReStart)
                requestData(openId); //3.同步云端数据
        }
    }

    /**
     * Deletes the data of the given account through the processor.
     * @param openId 用户登录账号
     */
    public static void deleteData(String openId) {
        processor.delete(openId);
    }

    public static String getOpenId() {
        return openId;
    }

    public static SyncAccount getDataSyncClient() {
        return dataSyncClient;
    }

    /**
     * sdk从外部获取数据同步配置信息
     * @param context 上下文
     * @param processorType pushType
     * @param accountOpenId 同步账户的用户标识
     * @param openId 用户唯一标识
     * @param devName 设备名称
     * @param imei 设备唯一标识
     */
    public static void init(@NonNull Context context, int processorType, String accountOpenId,
                            @NonNull String openId, String devName, String imei) {
        Logger.debug("DatasyncCenter", "init processorType=" + processorType);

        //1.注册广播
        PushChannelReceiver receiver = new PushChannelReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vivo.assistant.push.receive");
        // Messages sent on this action through LocalBroadcastManager reach PushChannelReceiver; a
        // new receiver instance is registered on each init() call.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);

        //2.初始化
        DataSyncCenter.context = context.getApplicationContext();
        DataSyncCenter.openId = openId;

        String deviceId;
        // Processor type 2 identifies the device with DeviceUtils2.getVaid(); any other type uses
        // the imei argument.
        if (processorType == 2)
            deviceId = DeviceUtils2.getVaid();
        else
            deviceId = imei;

        dataSyncClient = new SyncAccount(accountOpenId, deviceId, DeviceUtils2.getDeviceTypeId(), devName);
        DataSyncCenter.processorType = processorType;
        processor = ProcessorFactory.create(processorType);
        Logger.info("DatasyncCenter", "init sProcessor=" + processor);

        //3.处理器为空时初始化上报
        if (processor == null) {
            MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
            if (reporter != null)
                reporter.initReport();
        }
    }

    public static boolean isDataSyncOn() {
        return dataSyncOn;
    }

    public static void reportState() {
        Logger.enableLogging();
    }

    /**
     * 绑定设备
     */
    public static void bindDevice() {
        processor.bindDev(DevBindCallbacks.bindCallback);
    }

    /**
     * 请求数据
     */
    public static void requestData(String openId) {
        // The switch is checked here, but the processor is not; calling this after the switch is
        // on requires a successful init().
        if (!dataSyncOn) {
            Logger.debug("DatasyncCenter", "requestData isDataSyncOn false");
            return;
        }
        processor.syncServer(openId);
    }

    public static void transfer(BusData busData) {
        processor.transfer(busData);
    }

    /**
     * 反绑定--不带回调
     * @param permanently true （true永久反绑定）
     */
    public static void unbindDevice(boolean permanently) {
        processor.unBindDev(permanently, DevBindCallbacks.unBindCallback);
    }

    /**
     * 反绑定--带回调
     * @param permanently 是否让数据平台将设备永久失效
     * @param callBack 回调
     */
    public static void unbindDeviceWithCallback(boolean permanently, ICallBack callBack) {
        processor.unBindDev(permanently, callBack);
    }

    /**
     * 更新dataSyncClient的OpenId
     * @param openId 用户唯一标识
     */
    public static void updateAccount(String openId) {
        Logger.debug("DatasyncCenter", "updateSyncAccount openID=" + openId);
        // Before init() there is no account, so the update is silently dropped.
        if (dataSyncClient == null)
            return;
        dataSyncClient.setOpenId(openId);
    }

    /**
     * 上传数据
     */
    public static void uploadBatchThrottled() {
        Logger.debug("DatasyncCenter", "uploadBatch");
        // Keeps uploads at least 3 seconds apart, measured from the time stored in prefs, so the
        // limit holds across process restarts. Example: last upload at 10000 ms and now 12000 ms
        // gives 2000 < 3000, so nothing is sent; at 13000 ms the difference is 3000, so the upload
        // runs and 13000 is stored.
        long lastUploadTime = DataSyncPrefs.getLong("lastUploadTime", 0);
        long currentTime = System.currentTimeMillis();
        // Math.abs also blocks the upload when the clock has moved back by less than 3 seconds.
        if (Math.abs(currentTime - lastUploadTime) < 3000L) {
            Logger.debug("DatasyncCenter", "frequency control!!");
            return;
        }
        // The time is stored before the upload starts, so a failed upload still counts toward the
        // 3-second window.
        DataSyncPrefs.putLong("lastUploadTime", currentTime);
        processor.uploadBatch();
    }
}
