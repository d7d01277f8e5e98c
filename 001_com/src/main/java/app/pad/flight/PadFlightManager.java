/*
 * Syncs flight tickets shown as cards to a paired pad over the data-transfer bus. A singleton
 * holds a protocol provider that turns a FlightTicket into a protocol string, and a key-value
 * store named "pad_flight_data_file". sendFlightData builds that string, asks
 * PadFlightUtils.checkIfChanged whether it changed for the ticket's card key, takes the data state
 * from the source's first digit and dispatches a BusData. deleteFlightData sends first and then
 * removes the stored entry. A push listener answers command 8 for the FLIGHT business by resending
 * every current card on an IO thread.
 */
package app.pad.flight;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.devdatasync.receive.PushMsgDispatch;
import com.vivo.assistant.flight.pad.bean.PadFlightProtocolBean;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;

import account.AccountManager2;
import app.card6.FlightUtils;
import app.flight.key.PadFlightUtils;
import app.flight.protocol.PadFlightProtocolProvider;
import app.flight.sender.DataTransferHelper;
import app.flight.store.KvStorageManager;
import app.log3.JoviLog;
import app.push.data.BusData;
import app.service2.SdkServiceRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PadFlightManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built manager.
     */
    public static volatile PadFlightManager instance;
    public PadFlightProtocolProvider protocolHelper;
    public KvStorageManager.KvStore storage;
    public final String TAG = "PadFlightManager";

    public PadFlightManager() {
        JoviLog.debug(TAG, "PadFlightManager");
        protocolHelper = new PadFlightProtocolProvider();
        // readFlightData, writeFlightData and removeTicketData all go through this one store.
        storage = KvStorageManager.getStore("pad_flight_data_file");
    }

    /**
     * Static bridge used by the push listener's IO task to resend all cards.
     */
    public static void triggerSyncAll(PadFlightManager padFlightManager) {
        padFlightManager.sendAllFlightData();
    }

    public static PadFlightManager getInstance() {
        if (instance == null) {
            synchronized (PadFlightManager.class) {
                if (instance == null) {
                    instance = new PadFlightManager();
                }
            }
        }
        return instance;
    }

    public final String buildProtocol(@NonNull FlightTicket flightTicket) {
        PadFlightProtocolBean padFlightProtocolBean = protocolHelper.toProtocolBean(flightTicket);
        return protocolHelper.createGeneralProtocol(padFlightProtocolBean);
    }

    /**
     * The bus type is "FLIGHT" and the data name is the full protocol string. The data id comes
     * from the ticket id via buildTrainDataId, and the max alive time is the ticket's
     * removeCardTime.
     */
    public BusData buildBusData(@NonNull FlightTicket flightTicket, int state) {
        return new BusData.BusDataBuilder("FLIGHT")
                .setDataName(buildProtocol(flightTicket))
                .setDataId(PadFlightUtils.buildTrainDataId(flightTicket.ticketId))
                .setDataState(state)
                .setMaxAliveTime(flightTicket.removeCardTime)
                .build();
    }

    /**
     * A null ticket is ignored. The send uses the caller's source, so its first digit sets the
     * state sent. The stored entry is removed even when sendFlightData returns early because the
     * source or open ID is empty.
     */
    public void deleteFlightData(FlightTicket flightTicket, String source) {
        if (flightTicket == null) {
            JoviLog.debug(this.TAG, "deletePadFlightData,ticket is null,return");
            return;
        }
        JoviLog.debug(this.TAG, "deletePadFlightData,ticketId = " + flightTicket.ticketId + ",source = " + source);
        sendFlightData(flightTicket, source);
        removeTicketData(flightTicket);
    }

    /**
     * Uses the same card key that sendFlightData builds for the ticket.
     */
    public void removeTicketData(@NonNull FlightTicket flightTicket) {
        String key = PadFlightUtils.buildCardKey(flightTicket.ticketId);
        if (storage.containsKey(key)) {
            storage.remove(key);
        }
    }

    /**
     * Collects the card info of each flight card bean and casts it to FlightTicket. Null beans and
     * beans without card info are skipped. Returns an empty list, never null, when there are no
     * cards.
     */
    public final ArrayList<FlightTicket> getCurrentValidFlightData() {
        List<ICardBean> cardList = FlightUtils.getFlightCardBeans();

        ArrayList<FlightTicket> ticketList = new ArrayList<>();
        if (cardList == null || cardList.isEmpty()) {
            JoviLog.debug(this.TAG, "getCurrentValidFlightData,flightCardList is null or size is 0,return");
            return ticketList;
        }

        for (ICardBean card : cardList) {
            if (card != null && card.getCardInfoSerializable() != null) {
                ticketList.add((FlightTicket) card.getCardInfoSerializable());
            }
        }
        JoviLog.debug(this.TAG, "getCurrentValidFlightData,flightCardList.size = " + cardList.size() + ",flightTicketList.size = " + ticketList.size());
        return ticketList;
    }

    public String readFlightData(String key) {
        return storage.getStringOrEmpty(key);
    }

    public void registerPushListener() {
        JoviLog.debug(this.TAG, "registerMobilePhoneFlightDataListener");
        // Registers for module "com.vivo.assistant" and business "FLIGHT". Pushed messages are
        // ignored and only commands are handled.
        PushMsgDispatch.getInstance().registerListener("com.vivo.assistant", "FLIGHT", new PushMsgDispatch.PushListener() {
            @Override
            public void onMessage(String moduleID, String businessID, BusData busData) {
            }

            @Override
            public void onReceiveCmd(String moduleID, String businessID, int cmd, ContentValues contentValues) {
                // The work runs as an IO task rather than on the thread that delivers the command.
                SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                    @Override
                    public void run() {
                        // Both IDs are checked again inside the task. Only command 8 triggers a
                        // full resend, and other commands are only logged.
                        if (TextUtils.isEmpty(moduleID) || TextUtils.isEmpty(businessID)) {
                            JoviLog.debug(PadFlightManager.this.TAG, "onReceiveCmd,moduleID or businessID is empty,return");
                            return;
                        }
                        if (TextUtils.equals(moduleID, "com.vivo.assistant") && TextUtils.equals(businessID, "FLIGHT")) {
                            JoviLog.debug(PadFlightManager.this.TAG, "onReceiveCmd,moduleID = " + moduleID + ",businessID = " + businessID + ",cmd = " + cmd);
                            if (cmd == 8) {
                                PadFlightManager.triggerSyncAll(PadFlightManager.this);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Only logs. No listener is registered.
     */
    public void registerSwitchListener() {
        JoviLog.debug(this.TAG, "registerPadFlightSwitchStatusListen");
    }

    /**
     * Every ticket is sent with source "2_flight_pad_sync_master_switch", so each one carries
     * state 2. Unchanged tickets are still filtered out by checkIfChanged.
     */
    public final void sendAllFlightData() {
        ArrayList<FlightTicket> flightTicketArrayList = getCurrentValidFlightData();
        if (flightTicketArrayList.isEmpty()) {
            JoviLog.debug(this.TAG, "sendPadAllFlightData,FlightTicketArrayList size is 0,return");
            return;
        }
        JoviLog.debug(this.TAG, "sendPadAllFlightData,size = " + flightTicketArrayList.size());
        Iterator<FlightTicket> it = flightTicketArrayList.iterator();
        while (it.hasNext()) {
            sendFlightData(it.next(), "2_flight_pad_sync_master_switch");
        }
    }

    public void sendFlightData(@NonNull FlightTicket flightTicket, String source) {
        // The source must be non-empty, because its first character is parsed below.
        if (TextUtils.isEmpty(source)) {
            JoviLog.warn(this.TAG, "source is empty");
            return;
        }
        BusData busData;
        // Nothing is sent without a signed-in account open ID.
        if (TextUtils.isEmpty(AccountManager2.getInstance().getOpenId())) {
            JoviLog.debug(this.TAG, "sendPadTrainData,open id is empty,return");
            return;
        }
        String json = buildProtocol(flightTicket);
        String key = PadFlightUtils.buildCardKey(flightTicket.ticketId);
        // Called before the state is parsed, so it runs for every source that passes both checks.
        // Its result decides whether to send unless the state is 3.
        boolean checkIfChanged = PadFlightUtils.checkIfChanged(key, json, source);
        // The first character of the source encodes the data state
        int state = Integer.parseInt(String.valueOf(source.charAt(0)));
        // State 3 is sent even when unchanged, while other states are sent only when changed. A
        // digit outside 1 to 3 leaves busData null, so nothing is dispatched.
        if (checkIfChanged || state == 3) {
            JoviLog.debug(this.TAG, "state: " + state);
            if (state == 1 || state == 2 || state == 3) {
                busData = buildBusData(flightTicket, state);
            }else{
                busData = null;
            }
            if (busData == null) {
                JoviLog.warn(this.TAG, "flightBusData is null");
                return;
            }
            DataTransferHelper.dispatchTravelData(busData);
            JoviLog.debug(this.TAG, "already tranfer");
        }
        // Logged for every call that gets past the open ID check, whether or not anything was
        // sent.
        JoviLog.debug(this.TAG, "sendPadFlightData,source = " + source + ",key = " + key + ",padFlightJsonData = " + json + ",result = " + checkIfChanged);
    }

    /**
     * Only logs. No listener is removed.
     */
    public void unregisterSwitchListener() {
        JoviLog.debug(this.TAG, "unRegisterPadFlightSwitchStatusListen");
    }

    /**
     * An empty key or value is not written. The store's put result is only logged, not returned.
     */
    public void writeFlightData(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            JoviLog.debug(this.TAG, "writePadFlightDataMMKV,key or value is empty,return");
            return;
        }
        boolean putString = storage.putString(key, value);
        JoviLog.debug(this.TAG, "writePadFlightDataMMKV,key = " + key + ",result = " + putString);
    }
}
