/*
 * Keeps train tickets in step with a paired pad. Tickets are turned into BusData by
 * PadTrainProtocolCreator, sent through DataTransferHelper, and tracked per ticket in the
 * "pad_train_data_file" key-value store. One shared instance comes from getInstance. A push
 * listener resends every current ticket when the peer sends command 8, and a sync switch listener
 * removes the stored entries for current tickets when sync is turned off. Every send requires a
 * non-empty source, a non-empty open id and the sync master switch being on.
 */
package train.pad;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.pad.settings.PadSyncSettingManager;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.devdatasync.receive.PushMsgDispatch;
import com.vivo.assistant.train.pad.train.model.PadTrainProtocolBean;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;

import app.service2.SdkServiceRegistry;

import app.usecase.AppUseCase;

import app.push.data.BusData;

import app.flight.sender.DataTransferHelper;

import app.flight.store.KvStorageManager;

import app.log3.JoviLog;
import app.log3.TimeUtils;

import app.train.protocol.PadTrainProtocolCreator;

import app.train.ticket.TrainDataManager;

import account.AccountManager2;

import train4.PadTrainUtils;

import java.util.ArrayList;

public class PadTrainManager extends AppUseCase {
    public final String logTag = "TrainModule--PadTrainManager";
    public PadSyncSettingManager.ISyncSwitchStatusChanged switchListener;
    public final Context context;
    /**
     * volatile lets the double-checked getInstance publish a fully constructed instance to other
     * threads without taking the lock on every call.
     */
    public static volatile PadTrainManager instance;
    public final PadTrainProtocolCreator trainDataBuilder;
    public final KvStorageManager.KvStore kvStore;

    public PadTrainManager() {
        context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        JoviLog.debug(logTag, "PadTrainManager");
        trainDataBuilder = new PadTrainProtocolCreator();
        kvStore = KvStorageManager.getStore("pad_train_data_file");
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists. The second check,
     * inside the lock, stops two racing threads from both constructing one.
     */
    public static PadTrainManager getInstance() {
        if (instance == null) {
            synchronized (PadTrainManager.class) {
                if (instance == null) {
                    instance = new PadTrainManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the ticket with the caller's source first, then removes its stored entry. The removal
     * happens even when one of sendPadTrainData's guards skips the send. A null ticket does
     * nothing.
     */
    public void deletePadTrainData(TrainTicket ticket, String source) {
        if (ticket == null) {
            JoviLog.debug(logTag, "deletePadTrainData,ticket is null,return");
            return;
        }
        JoviLog.debug(logTag, "deletePadTrainData,ticketId = " + ticket.ticketId + ",source = " + source + ",deleted = " + ticket.deleted);
        sendPadTrainData(ticket, source);
        deletePadTrainDataMMKV(ticket.ticketId);
    }

    public void deletePadTrainDataMMKV(int ticketId) {
        // Entries are keyed by PadTrainUtils.buildTrainDataId(ticketId), so removal needs only the
        // id; a missing key does nothing.
        String key = PadTrainUtils.buildTrainDataId(ticketId);
        if (kvStore.containsKey(key)) {
            JoviLog.debug(logTag, "deletePadTrainDataMMKV,key = " + key);
            kvStore.remove(key);
        }
    }

    /**
     * Collects the payloads of the cards TrainDataManager holds, skipping null beans and null
     * payloads, and casts each payload to TrainTicket. It returns an empty list rather than null,
     * so callers test isEmpty directly.
     */
    public final ArrayList<TrainTicket> getCurrentValidTrainData() {
        ArrayList<ICardBean> brasaVikList = TrainDataManager.getInstance().getBrasaVikList();
        ArrayList<TrainTicket> trainTicketArrayList = new ArrayList<>();
        if (brasaVikList == null || brasaVikList.isEmpty()) {
            JoviLog.debug(logTag, "getCurrentValidTrainData,brasaVikList is null or size is 0,return");
            return trainTicketArrayList;
        }
        for (ICardBean iCardBean : brasaVikList) {
            if (iCardBean != null && iCardBean.getCardInfoSerializable() != null) {
                TrainTicket trainTicket = (TrainTicket) iCardBean.getCardInfoSerializable();
                trainTicketArrayList.add(trainTicket);
            }
        }
        JoviLog.debug(logTag, "getCurrentValidTrainData,brasaVikList.size = " + brasaVikList.size() + ",trainTicketArrayList.size = " + trainTicketArrayList.size());
        return trainTicketArrayList;
    }

    /**
     * Only the switch-off case acts: it removes the stored entry of every current ticket. Turning
     * sync on does nothing here.
     */
    public final void onSwitchStatusChanged(boolean switchStatus) {
        JoviLog.debug(logTag, "registerPadTrainSwitchStatusListener,isSwitchOn = " + switchStatus);
        if (!switchStatus) {
            ArrayList<TrainTicket> trainTicketArrayList = getCurrentValidTrainData();
            if (trainTicketArrayList.isEmpty()) {
                JoviLog.debug(logTag, "registerPadTrainSwitchStatusListener,trainTicketArrayList size is 0,return");
                return;
            }
            for (TrainTicket trainTicket : trainTicketArrayList) {
                deletePadTrainDataMMKV(trainTicket.ticketId);
            }
        }
    }

    public String readPadTrainData(String dataId) {
        return kvStore.getStringOrEmpty(dataId);
    }

    public void registerMobilePhoneTrainDataListener() {
        JoviLog.debug(logTag, "registerMobilePhoneTrainDataListener");
        // The listener is keyed by module and business id, and
        // unRegisterMobilePhoneTrainDataListener removes it with the same pair. Plain messages are
        // ignored; only commands are handled.
        PushMsgDispatch.getInstance().registerListener("com.vivo.assistant", "TRAIN", new PushMsgDispatch.PushListener() {
            @Override
            public void onMessage(String s, String s2, BusData busData) {

            }

            @Override
            public void onReceiveCmd(String moduleId, String businessId, int cmd, ContentValues contentValues) {
                // The command is handled in a task posted to the IO thread, so sendAllTrainData
                // runs off the calling thread. The ids are checked again inside that task.
                SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(moduleId) || TextUtils.isEmpty(businessId)) {
                            JoviLog.debug(logTag, "onReceiveCmd,moduleID or businessID is empty,return");
                            return;
                        }
                        if (TextUtils.equals(moduleId, "com.vivo.assistant") && TextUtils.equals(businessId, "TRAIN")) {
                            JoviLog.debug(logTag, "onReceiveCmd,moduleID = " + moduleId + ",businessID = " + businessId + ",cmd = " + cmd);
                            // Only command 8 triggers a full resend; other commands are logged and
                            // dropped.
                            if (cmd == 8) {
                                sendAllTrainData();
                            }
                        }
                    }
                });
            }
        });
    }

    public void registerPadTrainSwitchStatusListener() {
        JoviLog.debug(logTag, "registerPadTrainSwitchStatusListener");
        // The lambda is kept in switchListener so unRegisterPadTrainSwitchStatusListener can pass
        // the same object back; each register call replaces the stored one.
        switchListener = switchStatus -> onSwitchStatusChanged(switchStatus);
        PadSyncSettingManager.getInstance(context).addSyncSwitchChangedListener(switchListener);
    }

    public final void sendAllTrainData() {
        ArrayList<TrainTicket> trainTicketArrayList = getCurrentValidTrainData();
        if (trainTicketArrayList.isEmpty()) {
            JoviLog.debug(logTag, "sendPadAllTrainData,trainTicketArrayList size is 0,return");
            return;
        }
        JoviLog.debug(logTag, "sendPadAllTrainData,size = " + trainTicketArrayList.size());
        for (TrainTicket trainTicket : trainTicketArrayList) {
            // This source starts with 2, which gives state 2, and it is one of three sources sent
            // without the change check, so every current ticket is pushed.
            sendPadTrainData(trainTicket, "2_train_pad_sync_master_switch");
        }
    }

    /**
     * ticket must be non-null, since it is dereferenced for logging and protocol building. The
     * guards run in order (empty source, empty open id, sync switch off), and each one returns
     * without sending. Any exception is caught and logged, so callers never see a failure.
     */
    public void sendPadTrainData(final @NonNull TrainTicket ticket, String source) {
        try {
            if (TextUtils.isEmpty(source)) {
                JoviLog.debug(logTag, "sendPadTrainData,id = " + ticket.ticketId + ",source is empty,return");
                return;
            }
            String openId = AccountManager2.getInstance().getOpenId();
            if (TextUtils.isEmpty(openId)) {
                JoviLog.debug(logTag, "sendPadTrainData,id = " + ticket.ticketId + ",openId id is empty,return");
                return;
            }
            boolean isSwitchOn = PadSyncSettingManager.getInstance(context).isDataSyncOn();
            if (!isSwitchOn) {
                JoviLog.debug(logTag, "sendPadTrainData,id = " + ticket.ticketId + ",synchronous master switch is close,return");
                return;
            }
            // The leading digit of the source tells the sync state
            char stateChar = source.charAt(0);
            // For example, "3_train_card_delete_manual" gives state 3. A first character that is
            // not a digit makes parseInt throw NumberFormatException, which the outer catch logs.
            int state = Integer.parseInt(String.valueOf(stateChar));
            if (state != 1 && state != 2 && state != 3) {
                JoviLog.debug(logTag, "sendPadTrainData,state = " + state + " is invalid,return");
                return;
            }
            BusData busData = trainDataBuilder.buildBrasaVik(ticket, state);
            boolean result;
            // These three sources always send; any other source sends only when
            // PadTrainUtils.checkIfChanged reports a change in the built data.
            if (TextUtils.equals(source, "2_train_pad_sync_master_switch") || TextUtils.equals(source, "3_train_card_delete_manual") || TextUtils.equals(source, "3_train_train_card_delete_auto")) {
                result = true;
            } else {
                result = PadTrainUtils.checkIfChanged(busData);
            }
            if (result) {
                // The payload travels as JSON in the BusData data name. It is parsed, stamped with
                // TimeManager's standard current time, written back with nulls kept, and then
                // dispatched. JSON that parses to null stops the send.
                PadTrainProtocolBean padTrainProtocolBean = GsonTool.fromJson(busData.getDataName(), PadTrainProtocolBean.class);
                if (padTrainProtocolBean == null) {
                    JoviLog.debug(logTag, "sendPadTrainData,padTrainProtocolBean is null,return");
                    return;
                }
                padTrainProtocolBean.setUpdateTime(TimeManager.getStandardCurrentTime());
                busData.setDataName(GsonTool.toJsonSerializeNulls(padTrainProtocolBean));
                DataTransferHelper.dispatchTravelData(busData);
                JoviLog.debug(logTag, "sendPadTrainData,source = " + source + ",dataID = " + busData.getDataId() + ",result = " + result + ",maxAliveTime = " + TimeUtils.formatElapsed(busData.getMaxAliveTime()) + ",padTrainProtocolBean = " + padTrainProtocolBean.toString());
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(logTag, "sendPadTrainData,Exception:", e);
        }
    }

    public void unRegisterMobilePhoneTrainDataListener() {
        JoviLog.debug(logTag, "unRegisterMobilePhoneTrainDataListener");
        PushMsgDispatch.getInstance().unregisterListener("com.vivo.assistant", "TRAIN");
    }

    public void unRegisterPadTrainSwitchStatusListener() {
        JoviLog.debug(logTag, "unRegisterPadTrainSwitchStatusListener");
        // Passes back the listener stored by registerPadTrainSwitchStatusListener.
        PadSyncSettingManager.getInstance(context).removeBindStateChangedListener(switchListener);
    }

    /**
     * Stores the JSON string under the key only when both are non-empty. The putString result is
     * only logged, not returned.
     */
    public void writePadTrainDataMMKV(String key, String json) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(json)) {
            JoviLog.debug(logTag, "writePadTrainDataMMKV,key or value is empty,return");
            return;
        }
        boolean result = kvStore.putString(key, json);
        JoviLog.debug(logTag, "writePadTrainDataMMKV,key = " + key + ",result = " + result);
    }

}
