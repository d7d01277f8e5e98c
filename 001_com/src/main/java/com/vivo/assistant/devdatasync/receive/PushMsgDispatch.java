/*
 * Routes push traffic from MessageDispatch to feature listeners keyed by module and business ID,
 * and records sync and binding outcomes. The single instance comes from getInstance, and its
 * constructor registers a push receiver and a reporter. In a data batch, each item's name is
 * decrypted on the receiving thread. The batch then goes on the main thread to whichever
 * listener's key matches the item's source and business ID. Numeric commands update the pad bind
 * state and stored flags, and some are rebroadcast to every listener through dispatchCmd. The
 * listener map is shared across threads and is only read or changed while holding lock.
 */
package com.vivo.assistant.devdatasync.receive;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.context.DataSyncCenter;
import app.datasync.DataSyncPrefs;
import app.device.util.DeviceUtils2;
import app.alvalio.FFPMReporter;
import app.log3.JoviLog;
import app.push.data.BusData;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.sysutil.DeviceStateUtils;
import cipher.CipherHolder2;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.pad.settings.PadSyncSettingManager;
import com.vivo.assistant.datasync.receive.MessageDispatch;
import com.vivo.assistant.devdatasync.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PushMsgDispatch {

    // keyed by "moduleID@businessID"
    public Map<String, PushListener> listeners = new HashMap<>();

    /**
     * Guards listeners; every access to the map in this class, including the main-thread dispatch
     * loops, happens inside synchronized (lock).
     */
    public Object lock = new Object();
    /**
     * Every listener callback is posted here, so onMessage and onReceiveCmd run on the main
     * thread, whatever thread delivered the push.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public static PushMsgDispatch instance;


    public PushMsgDispatch() {
        registerPushReceiver();
    }

    /**
     * Double-checked lazy creation; the constructor registers the receiver and reporter, so
     * creating the object is what connects this class to MessageDispatch.
     */
    public static PushMsgDispatch getInstance() {
        if (instance == null) {
            synchronized (PushMsgDispatch.class) {
                if (instance == null) {
                    instance = new PushMsgDispatch();
                }
            }
        }
        return instance;
    }

    public final void registerPushReceiver() {
        // The receiver routes data batches into dispatchMsg and numeric commands into the switch
        // below.
        MessageDispatch.registerReceiver(new MessageDispatch.PushReceiver() {
            @Override
            public void onReceive(List<BusData> datas) {
                dispatchMsg(datas);
            }

            @Override
            public void onReceive(int cmd, ContentValues values) {
                JoviLog.debug("MessageDispatch", "registerPushReceiver onReceive cmd=" + cmd);
                // Any command not listed falls to default and is ignored. Commands 4, 10 and 11
                // set the pad bind state to false; 9 and 12 set it to true.
                switch (cmd) {
                    case 1:
                        DataSyncCenter.requestData("com.vivo.assistant");
                        break;
                    case 4:
                        // dispatchCmd only posts to the main handler, so listeners may handle
                        // command 5 after handleBindStateChanged below has already run.
                        dispatchCmd(5, null);
                        PadSyncSettingManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())
                            .handleBindStateChanged(false);
                        break;
                    case 9:
                        // When values is null, the stored phoneStatus is left as it was, but the
                        // bind state change and command 8 still go out.
                        if (values != null) {
                            Boolean phoneStatus = values.getAsBoolean("phoneStatus");
                            DataSyncPrefs.putBoolean("phoneStatus", phoneStatus);
                        }
                        PadSyncSettingManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).
                            handleBindStateChanged(true);
                        PushMsgDispatch.getInstance().dispatchCmd(8, null);
                        break;
                    case 10:
                        PadSyncSettingManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).
                            handleBindStateChanged(false);
                        break;
                    case 11:
                        // Clears the current device name before dropping the bind state and
                        // deleting synced data for the current account value.
                        DeviceUtils2.setCurrentDevName(null);
                        PadSyncSettingManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).
                            handleBindStateChanged(false);
                        DataSyncCenter.deleteData(DeviceStateUtils.getConfigValue());
                        break;
                    case 12:
                        PadSyncSettingManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())
                            .handleBindStateChanged(true);
                        break;
                    default:
                        break;
                }
            }
        });

        // Bind, unbind, retry-bind and upload results become burying-point events, while init,
        // parse and push failures go to FFPMReporter; the first four callbacks have empty bodies.
        MessageDispatch.setReporter(new MessageDispatch.Reporter() {
            @Override
            public void syncDataSuccess(String msg) {
            }

            @Override
            public void syncDataException(String msg) {
            }

            @Override
            public void syncDataFailure(int errorCode, String errorMsg) {
            }

            @Override
            public void senderDevChange(String devId) {
            }

            @Override
            public void initReport() {
                // FFPM上报埋点
                FFPMReporter.recordEvent("10004_30", 2, 1, "10004_30_1");
            }

            @Override
            public void bindSuccess() {
                // 绑定设备请求成功
                trackBuryingPoint(ResourceUtils.getString(R.string.notranslate_phone),
                    ResourceUtils.getString(R.string.notranslate_bind_dev), "succ", "");
            }

            @Override
            public void bindFailure(int errorCode, String errorMsg) {
                // 绑定设备请求失败
                trackBuryingPoint(ResourceUtils.getString(R.string.notranslate_phone),
                    ResourceUtils.getString(R.string.notranslate_bind_dev), "fail",
                    "errorCode=" + errorCode + ",errorMsg=" + errorMsg);
            }

            @Override
            public void unBindSuccess() {
                // 解绑设备成功
                trackBuryingPoint(ResourceUtils.getString(R.string.notranslate_phone),
                    ResourceUtils.getString(R.string.notranslate_unbind_dev), "succ", "");
            }

            @Override
            public void unBindFailure(int errorCode, String errorMsg) {
                // 解绑设备请求失败
                trackBuryingPoint(ResourceUtils.getString(R.string.notranslate_phone),
                    ResourceUtils.getString(R.string.notranslate_unbind_dev), "fail",
                    "errorCode=" + errorCode + ",errorMsg=" + errorMsg);
            }

            @Override
            public void tryBindSuccess() {
                // 重新配对
                trackBuryingPoint(ResourceUtils.getString(R.string.notranslate_phone),
                    ResourceUtils.getString(R.string.notranslate_try_bind_dev), "succ", "");
            }

            @Override
            public void tryBindFailure(int errorCode, String errorMsg) {
                // 重新配对
                trackBuryingPoint(ResourceUtils.getString(R.string.notranslate_phone),
                    ResourceUtils.getString(R.string.notranslate_try_bind_dev), "fail",
                    "errorCode=" + errorCode + ",errorMsg=" + errorMsg);
            }

            @Override
            public void uploadSuccess(String msg) {
                // 上传数据成功
                trackBuryingPoint(ResourceUtils.getString(R.string.notranslate_phone),
                    ResourceUtils.getString(R.string.notranslate_data_sync), "succ", "msg=" + msg);
            }

            @Override
            public void uploadException(int errorCode, String errorMsg) {
                // 上传数据失败
                trackBuryingPoint(ResourceUtils.getString(R.string.notranslate_phone),
                    ResourceUtils.getString(R.string.notranslate_upload_data), "fail",
                    "errorCode=" + errorCode + ",errorMsg=" + errorMsg);
            }

            @Override
            public void parseDataException(String errorMsg) {
                //  解析数据失败
                FFPMReporter.recordEventWithExData("10004_40", 3, 1, "10004_40_1", errorMsg);
            }

            @Override
            public void pushDataException(String errorMsg) {
                //  推送数据失败
                FFPMReporter.recordEventWithExData("10004_38", 3, 1, "10004_38_1", errorMsg);
            }
        });
    }


    /**
     * 埋点上报,通讯过程中失败数据上报
     *
     * @param terminal 手机终端操作
     * @param type     操作类型（如：绑定）
     * @param result   操作结果（如成功或者失败等）
     * @param message  失败详情
     */
    public static void trackBuryingPoint(String terminal, String type, String result, String message) {
        HashMap<String, String> params = new HashMap<>();
        params.put("terminal", terminal); // 手机
        params.put("type", type); // 绑定设备
        params.put("result", result); // fail、succ
        // Null becomes an empty string, so all four keys always carry a non-null value.
        params.put("message", message == null ? "" : message); // 失败详情

        // The event time is sent as the current epoch milliseconds in decimal string form.
        SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent(
            "053|10029", String.valueOf(System.currentTimeMillis()), params);
    }


    public boolean registerListener(String moduleID, String businessID, PushListener listener) {
        // Empty IDs or a null listener return false before the lock is taken.
        if (TextUtils.isEmpty(moduleID) || TextUtils.isEmpty(businessID) || listener == null) {
            return false;
        }
        // Example: moduleID "calendar" and businessID "sync" give the key "calendar@sync", the
        // same form dispatchMsg builds from an item's source and business ID.
        String id = moduleID + "@" + businessID;
        synchronized (lock) {
            // Only one listener per key: a second registration for the same pair returns false and
            // leaves the first in place, so unregister first to replace it.
            if (!listeners.containsKey(id)) {
                listeners.put(id, listener);
                return true;
            }
            return false;
        }
    }

    public void unregisterListener(String moduleID, String businessID) {
        if (TextUtils.isEmpty(moduleID) || TextUtils.isEmpty(businessID)) {
            return;
        }
        String id = moduleID + "@" + businessID;
        synchronized (lock) {
            // Removing a key that is not present changes nothing, so unregistering twice has no
            // further effect.
            listeners.remove(id);
        }
    }

    public void dispatchCmd(final int cmd, final ContentValues values) {
        // The caller returns at once and the loop runs later on the main thread; values is passed
        // on as given, possibly null.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                JoviLog.debug("MessageDispatch", "dispatchCmd cmd=" + cmd);
                synchronized (lock) {
                    // Every registered listener receives every command, whatever its module or
                    // business ID.
                    Iterator iter = listeners.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        PushListener value = (PushListener) entry.getValue();
                        String id = (String) entry.getKey();
                        String moduleID = null;
                        String businessID = null;
                        // If an ID itself contained @, the split gives more than two parts
                        // ("a@b@c" gives three), and that listener is called with both IDs null.
                        String[] split = id == null ? null : id.split("@");
                        if (split != null && split.length == 2) {
                            moduleID = split[0];
                            businessID = split[1];
                        }
                        JoviLog.debug("MessageDispatch", "dispatchCmd businessID=" + businessID + ", cmd=" + cmd + ", listener=" + value);
                        if (value != null) {
                            value.onReceiveCmd(moduleID, businessID, cmd, values);
                        }
                    }
                }
            }
        });
    }

    public final void dispatchMsg(final List<BusData> datas) {
        // A null or empty list is dropped without logging or posting.
        if (datas != null && datas.size() > 0) {
            JoviLog.debug("MessageDispatch", "dispatchMsg datas.size=" + datas.size());
            for (BusData data : datas) {
                // Decryption runs on the calling thread and replaces each item's data name in
                // place before any listener sees the item.
                data.setDataName(CipherHolder2.decrypt(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), data.getDataName()));
            }
            JoviLog.debug("MessageDispatch", "dispatchMsg transform data over.");
            // Posting only after the loop means the batch is handed over once every name has been
            // decrypted.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        for (BusData data : datas) {
                            // Exact-key lookup: each item reaches at most one listener, and items
                            // with no registered key are skipped without notice.
                            PushListener listener = listeners.get(data.getSource() + "@" + data.getBusinessId());
                            JoviLog.debug("MessageDispatch", "dispatchMsg moduleID=" + data.getSource() + ", businessID="
                                + data.getBusinessId() + ", id=" + data.getDataId() + ", listener=" + listener);
                            if (listener != null) {
                                listener.onMessage(data.getSource(), data.getBusinessId(), data);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Implementations are called on the main thread while the dispatcher's lock is held; onMessage
     * gets one item at a time, and onReceiveCmd gets the raw command and values.
     */
    public interface PushListener {
        void onMessage(String moduleID, String businessID, BusData data);

        void onReceiveCmd(String moduleID, String businessID, int cmd, ContentValues values);
    }


}
