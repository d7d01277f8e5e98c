/*
 * Takes push broadcasts, parses their JSON content on a TaskRunner thread and acts on the push id.
 * A message that fails to parse or carries only default values is dropped after logging. Each
 * command first needs a non-empty open id, then a device check for its kind. A failed check is
 * sent to the Reporter when one is set, and the message stops there. Refresh asks DataSyncCenter
 * for data. Phone-phone and pad-pad tell receivers the device went offline. Phone-pad announces a
 * sender change and stores the new sender's details.
 */
package com.vivo.assistant.datasync.receive;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.context.DataSyncCenter;
import app.device.util.DeviceUtils2;
import executor.TaskRunner;
import app.json.GsonTool2;
import app.log.Logger;

public class PushChannelReceiver extends BroadcastReceiver {
    private static final String TAG = "PushChannelReceiver";

    /**
     * Unknown push ids fall through the switch and are ignored silently.
     */
    public final void handlePushMsg(@NonNull PushDataBean pushDataBean) {
        if (!isOpenIdValid(pushDataBean)) {
            return;
        }

        int pushId = pushDataBean.getPushId();
        Logger.debug(TAG, "handlePushMsg pushId=" + pushId);
        switch (pushId) {
            // Refresh needs a non-empty IMEI, equipmentIdentity 0 and data sync switched on. It
            // then requests data for the local open id, not the one in the push.
            case PushCmd.REFRESH:
                if (TextUtils.isEmpty(pushDataBean.getEquipmentImei())) {
                    if (MessageDispatch.getReporter() != null) {
                        MessageDispatch.getReporter().pushDataException("refresh equipmentIdentity error. detail=" + pushDataBean);
                    }
                    return;
                } else if (pushDataBean.getEquipmentIdentity() != 0) {
                    if (MessageDispatch.getReporter() != null) {
                        MessageDispatch.getReporter().pushDataException("refresh equipmentIdentity error. detail=" + pushDataBean);
                    }
                    return;
                }

                if (!DataSyncCenter.isDataSyncOn()) {
                    if (MessageDispatch.getReporter() != null) {
                        MessageDispatch.getReporter().pushDataException("refresh data syncon false");
                    }
                    return;
                }

                DataSyncCenter.requestData(DataSyncCenter.getOpenId());
                break;
            case PushCmd.PHONE_PHONE: //phone-phone
                if (TextUtils.isEmpty(pushDataBean.getEquipmentImei())) {
                    if (MessageDispatch.getReporter() != null) {
                        MessageDispatch.getReporter().pushDataException("phone-phone equipmentIdentity error. detail=" + pushDataBean);
                    }
                    return;
                } else if (pushDataBean.getEquipmentIdentity() != 0) {
                    if (MessageDispatch.getReporter() != null) {
                        MessageDispatch.getReporter().pushDataException("phone-phone equipmentIdentity error. detail=" + pushDataBean);
                    }
                    return;
                }

                // Offline is sent with null values, so receivers must not expect a bundle.
                MessageDispatch.notifyReceivers(CmdInterface.CMD_TYPE_DEVICE_OFFLINE, null);
                break;
            case PushCmd.PHONE_PAD:
                if (TextUtils.isEmpty(pushDataBean.getEquipmentImei())) {
                    if (MessageDispatch.getReporter() != null) {
                        MessageDispatch.getReporter().pushDataException("phone-pad equipmentIdentity error. detail=" + pushDataBean);
                    }
                    return;
                } else if (pushDataBean.getEquipmentIdentity() != 0) {
                    if (MessageDispatch.getReporter() != null) {
                        MessageDispatch.getReporter().pushDataException("phone-pad equipmentIdentity error. detail=" + pushDataBean);
                    }
                    return;
                }

                // The old device details are packed before the set calls below, so receivers learn
                // the previous sender and only then is the push's model, IMEI and open id stored.
                ContentValues dataBundle = new ContentValues();
                dataBundle.put(CmdInterface.LAST_SYNC_DEV_OPENID, DeviceUtils2.getCurrentDevOpenId());
                dataBundle.put(CmdInterface.LAST_SYNC_DEV_VAID, DeviceUtils2.getCurrentDevIdentify());
                dataBundle.put(CmdInterface.LAST_SYNC_DEV_NAME, DeviceUtils2.getCurrentDevName());
                MessageDispatch.notifyReceivers(CmdInterface.CMD_TYPE_SENDER_CHANGE, dataBundle);

                //更新本手机端信息
                DeviceUtils2.setCurrentDevName(pushDataBean.getEquipmentModel());
                DeviceUtils2.setCurrentDevIdentify(pushDataBean.getEquipmentImei());
                DeviceUtils2.setCurrentDevOpenId(pushDataBean.getOpenId());
                break;
            case PushCmd.PAD_PAD:
                // Pad-pad checks the vaId instead of the IMEI and needs equipmentIdentity 1.
                if (TextUtils.isEmpty(pushDataBean.getEquipmentVaId())) {
                    if (MessageDispatch.getReporter() != null) {
                        MessageDispatch.getReporter().pushDataException("pad-pad equipmentIdentity error. detail=" + pushDataBean);
                    }
                    return;
                } else if (pushDataBean.getEquipmentIdentity() != 1) {
                    if (MessageDispatch.getReporter() != null) {
                        MessageDispatch.getReporter().pushDataException("pad-pad equipmentIdentity error. detail=" + pushDataBean);
                    }
                    return;
                }
                MessageDispatch.notifyReceivers(CmdInterface.CMD_TYPE_DEVICE_OFFLINE, null);
                break;
        }
    }

    /**
     * An empty or null open id is reported and rejected.
     */
    public final boolean isOpenIdValid(@NonNull PushDataBean pushDataBean) {
        if (TextUtils.isEmpty(pushDataBean.getOpenId())) {
            if (MessageDispatch.getReporter() != null) {
                MessageDispatch.getReporter().pushDataException("push openID empty. detail=" + pushDataBean);
            }
            return false;
        }

        return true;
    }

    /**
     * Parsing and handling run on a TaskRunner task, not on the broadcast thread.
     */
    public void onMessage(final Context context, final String message) {
        Logger.debug(TAG, "onMessage =" + message);
        TaskRunner.getInstance().post(new Runnable() {
            @Override
            public void run() {
                PushDataBean pushDataBean = GsonTool2.fromJson(message, PushDataBean.class);
                if (pushDataBean == null) {
                    Logger.info(TAG, "message is null ==> " + message);
                    return;
                }

                // A bean whose fields are all unset or "null" is treated as empty and dropped.
                if (pushDataBean.isDefault()) {
                    Logger.info(TAG, "message is empty ==> " + message);
                    return;
                }

                handlePushMsg(pushDataBean);
            }
        }, 2);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String content = null;
        try {
            // If reading the extra throws, content stays null and is still passed to onMessage.
            content = intent.getStringExtra("com.vivo.assistant.push.content");
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "[message] e : ", e);
        }
        onMessage(context, content);
    }
}
