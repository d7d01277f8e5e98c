/*
 * Static hub that fans push events and synced records out to registered receivers and holds one
 * optional Reporter for failures and outcomes. dispatchData takes the first record as the current
 * sender. If DeviceUtils2 reports a sender change, it first sends a sender-change command carrying
 * the old device details, then stores the new ones. After that it passes on only the records for
 * the local client's open id.
 */
package com.vivo.assistant.datasync.receive;

import android.content.ContentValues;
import android.text.TextUtils;

import app.context.DataSyncCenter;
import app.push.data.BusData;
import app.push.data.BusDataWrapper;
import app.push.data.SyncAccount;
import app.device.util.DeviceUtils2;
import app.log.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessageDispatch {
    /**
     * A HashSet, so registering the same receiver twice adds it only once. The set is not locked.
     */
    public static Set<PushReceiver> receivers = new HashSet<>();
    public static Reporter reporter = null;

    //通知所有接收者
    public static void notifyReceivers(int cmdType, ContentValues values) {
        // Callers may pass null values, as the device-offline command does.
        for (PushReceiver receiver : receivers) {
            if (receiver != null) {
                receiver.onReceive(cmdType, values);
            }
        }
    }

    /**
     * A null or empty list does nothing. Otherwise receivers are called even when no record
     * matches, and then they get an empty list.
     */
    public static void dispatchData(List<BusDataWrapper> wrapperList) {
        if (wrapperList != null && wrapperList.size() > 0) {
            BusDataWrapper wrapper = wrapperList.get(0);
            boolean isSenderChanged = DeviceUtils2.isSenderChanged(wrapper);
            if (isSenderChanged) { //发送端发生变化
                // Reads the stored device details before the lines below overwrite them, so
                // receivers get the previous sender.
                ContentValues values = new ContentValues();
                values.put(CmdInterface.LAST_SYNC_DEV_OPENID, DeviceUtils2.getCurrentDevOpenId());
                values.put(CmdInterface.LAST_SYNC_DEV_VAID, DeviceUtils2.getCurrentDevIdentify());
                values.put(CmdInterface.LAST_SYNC_DEV_NAME, DeviceUtils2.getCurrentDevName());
                notifyReceivers(CmdInterface.CMD_TYPE_SENDER_CHANGE, values);
            }

            // The first record's account becomes the stored current device for every later
            // sender-change check.
            SyncAccount account = wrapper.getBusData().getSyncAccount();
            DeviceUtils2.setCurrentDevName(account.getDevName());
            DeviceUtils2.setCurrentDevIdentify(account.getAccount());
            DeviceUtils2.setCurrentDevOpenId(account.getOpenId());

            List<BusData> resultDatas = new ArrayList<>(); //仅返回当前设备的数据
            for (BusDataWrapper dataWrapper : wrapperList) {
                // When the client's open id is empty, no record matches.
                if (!TextUtils.isEmpty(DataSyncCenter.getDataSyncClient().getOpenId()) &&
                        TextUtils.equals(DataSyncCenter.getDataSyncClient().getOpenId(), dataWrapper.getBusData().getSyncAccount().getOpenId())) {
                    resultDatas.add(dataWrapper.getBusData());
                }
            }

            Logger.debug("MessageDispatch", "dispatchData datas.size=" + wrapperList.size() + ", resultDatas.size=" + resultDatas.size());
            for (PushReceiver receiver : receivers) {
                if (receiver != null) {
                    receiver.onReceive(resultDatas);
                }
            }
        }
    }

    /**
     * May return null; callers check before reporting.
     */
    public static Reporter getReporter() {
        return reporter;
    }

    public static void setReporter(Reporter reporter) {
        MessageDispatch.reporter = reporter;
    }

    /**
     * Returns false for null or for a receiver already in the set.
     */
    public static boolean registerReceiver(PushReceiver receiver) {
        if (receiver == null) {
            return false;
        }
        return receivers.add(receiver);
    }

    /**
     * Sink for sync, push, upload and bind outcomes; set through setReporter.
     */
    public interface Reporter {
        void pushDataException(String reason);

        void syncDataException(String reason);

        void uploadException(int errorCode, String errorMsg);

        void uploadSuccess(String action);

        void parseDataException(String reason);

        void bindSuccess();

        void bindFailure(int errorCode, String errorMsg);

        void unBindSuccess();

        void unBindFailure(int errorCode, String errorMsg);

        void syncDataSuccess(String action);

        void syncDataFailure(int errorCode, String errorMsg);

        void tryBindSuccess();

        void tryBindFailure(int errorCode, String errorMsg);

        void initReport();

        void senderDevChange(String oldDesc);
    }

    public interface PushReceiver {
        /**
         * 接收数据回调
         */
        void onReceive(int cmdType, ContentValues dataBundle);

        /**
         * 接收透传的数据
         */
        void onReceive(List<BusData> datas);
    }
}
