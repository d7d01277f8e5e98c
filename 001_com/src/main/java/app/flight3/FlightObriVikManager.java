/*
 * Keeps the flight side of system obriVik notifications in step. It builds notification ids from a
 * ticket id and a type, and records which ones were sent or deleted as boolean flags in one
 * key-value store. It also keeps a map of posted ObriVik entries, serialized into the same store
 * under one key. The constructor registers a system delete listener that marks deleted tickets,
 * and restoreObriVikDataOnRestart reloads the map and deletes expired entries. Sends pass guard
 * checks in sendNotification before reaching FlightObriVikDetailLogic, and switching off removes
 * the notifications of the current flight cards.
 */
package app.flight3;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.obrivik.IObriVikDelete;
import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.obrivik.ICopilotControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchStatusChanged;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.flight.controller.TravelTicketHelper;
import com.vivo.assistant.flight.obrivik.model.FlightObriVikNotificationBean;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;

import app.agreement.ErrorBuryingPoint;
import app.card6.FlightUtils;
import app.flight.store.KvStorageManager;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import telvavia.CardManagerImpl;
import flight.obrivik.FlightObriVikDetailLogic;
import flight4.FlightDataManager;
import app.resource.ResourceUtils;
import norsabex.event.NorsabexDefaultEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @description 行程和超级小易管控类
 */
public class FlightObriVikManager {

    private static final String TAG = "FlightObriVikManager";

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile FlightObriVikManager mInstance;
    /**
     * Concurrent map of posted entries keyed by obriVik id; each change is written back as JSON
     * under mmkv_travel_key so that it survives a process restart.
     */
    public ConcurrentHashMap<String, ObriVik> obriVikMap = new ConcurrentHashMap<String, ObriVik>();
    public KvStorageManager.KvStore mmkvStore;
    public FlightObriVikDetailLogic notificationSender;

    /**
     * Instantiates a new Travel super x manager.
     */
    public FlightObriVikManager() {
        JoviLog.debug("FlightModule--" + TAG, "TravelObriVikManager");
        // Every flag and the serialized map share this one store; sent flags, delete flags and
        // new_os flags differ only in their key.
        mmkvStore = KvStorageManager.getStore("travel_obrivik_notification_info");
        notificationSender = new FlightObriVikDetailLogic();
        // Registered for the FLIGHT business each time an instance is built; the callback receives
        // the ids the system deleted.
        SdkServiceRegistry.getService(IObriVikControlCenter.class).onObrivikDeleteListener("FLIGHT", new IObriVikDelete() {
            @Override
            public void obriVikDelete(String[] strings) {
                if (strings == null) {
                    JoviLog.debug("FlightModule--" + TAG, "obriVikDelete deleteIds is null");
                    return;
                }
                JoviLog.debug("FlightModule--" + TAG, "obriVikDelete deleteIds :" + Arrays.toString(strings));
                // The joined array text is what gets checked, so a single id containing FLIGHT,
                // such as FLIGHT_12, lets the loop run over every id in the batch.
                if (Arrays.toString(strings).contains("FLIGHT")) {
                    ErrorBuryingPoint.reportError("fl", ResourceUtils.getString(R.string.notranslate_flight_obrivik_delete_info), "client", "FLIGHT_" + Arrays.toString(strings) + "source : systemdel");
                    JoviLog.debug("FlightModule--" + TAG, "delete_flight_obrivik_notification");
                    for (String j : strings) {
                        ICardBean card = getCardByObriVikId(j);

                        if (card != null) {
                            // The cast assumes the card holds a FlightTicket; a card with another
                            // payload type would throw ClassCastException here.
                            FlightTicket ticket = (FlightTicket) card.getCardInfoSerializable();
                            if (ticket != null) {
                                Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
                                // The type comes straight from the ticket helper, so the local
                                // fallback in getObriVikNotificationType is not used on this path.
                                String type = TravelTicketHelper.getObriVikNotificationType(context, ticket);
                                String obriVikKey = TravelTicketHelper.getDeleteSuperKey(ticket.ticketId, type);
                                if (!TextUtils.isEmpty(obriVikKey)) {
                                    // Marks the ticket's delete key true, which
                                    // isObriVikNotificationSent(..., true) then reads as sent.
                                    getInstance().writeDeleteKey(obriVikKey);
                                }
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Collects the obriVik notification ids of the current flight cards.
     *
     * @return the obriVik notification ids
     */
    public final ArrayList<String> collectCurrentTravelIds() {
        ArrayList<String> flightObriVikIdArray = new ArrayList<>();
        List<ICardBean> flightCards = FlightUtils.getFlightCardBeans();
        // A null or empty card list yields an empty list, which both switch-off paths treat as
        // nothing to delete.
        if (flightCards != null && flightCards.size() > 0) {
            for (ICardBean card : flightCards) {
                // Ids take the form FLIGHT_<cardId>, so card id 7 gives FLIGHT_7, matching what
                // deleteObriVik builds; a negative card id adds an empty string.
                flightObriVikIdArray.add(buildNotificationId(card.getCardId(), "FLIGHT"));
            }
        }
        JoviLog.debug("FlightModule--" + TAG, "getCurrentTravelCardNumber,flightObriVikIdArray = " + flightObriVikIdArray.toString());
        return flightObriVikIdArray;
    }

    /**
     * Get card by super x id card bean.
     *
     * @param obriVikId the super x id
     * @return the card bean
     */
    public static ICardBean getCardByObriVikId(String obriVikId) {
        return CardManagerImpl.getInstance().getCard(1, 2, obriVikId);
    }

    /**
     * Gets get instance.
     *
     * @return the get instance
     */
    public static FlightObriVikManager getInstance() {
        // Double-checked locking: the outer check avoids locking once the instance exists, and the
        // inner check stops two threads that both saw null from building two instances.
        if (mInstance == null) {
            synchronized (FlightObriVikManager.class) {
                if (mInstance == null) {
                    mInstance = new FlightObriVikManager();
                }
            }
        }
        return mInstance;
    }

    // When the system supports obrivik, the type comes from the ticket helper; otherwise it is derived
    // locally from the flight status and the time left until departure.
    public static String getObriVikNotificationType(@NonNull FlightTicket ticket) {
        String notificationType = null;
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (VersionSupportUtils.isSupportNewUi(context, "obrivik")) {
            notificationType = TravelTicketHelper.getObriVikNotificationType(context, ticket);
        } else {
            // A positive value means departure is still ahead; the corrected time from
            // FlightDataManager is used rather than System.currentTimeMillis.
            long timeToDepart = ticket.getTicketDepartureTimeMillis() - FlightDataManager.getInstance().getCorrectedTime();
            JoviLog.debug("FlightModule--" + TAG, "getObriVikNotificationType time to depart: " + timeToDepart);
            boolean isEndTime = false;
            long endTime;
            endTime = ticket.getTicketArrivalTimeMillis();
            // isEndTime becomes true once the arrival time has passed, except for status QX and
            // when no arrival time is set (zero or less).
            if (!"QX".equals(ticket.flightStatusCode) && endTime > 0L && FlightDataManager.getInstance().getCorrectedTime() - endTime >= 0L) {
                isEndTime = true;
            }
            // Branch order sets priority: the cancel test wins over the arrival, take-off and
            // boarding states, and the time windows are reached only when no status matched.
            if (ticket.operateType == 3 || ticket.travelStatus == 11) {
                notificationType = "flight_cancel_obrivik_notification";
            } else if ("DT".equals(ticket.flightStatusCode) || isEndTime) {
                notificationType = "flight_baggage_obrivik_notification";
            } else if ("QF".equals(ticket.flightStatusCode)) {
                notificationType = "flight_take_off_obrivik_notification";
            } else if (context.getResources().getString(R.string.flight_status_boarding_end).equals(ticket.flightSubStatus)
                    && FlightUtils.isSupportBigSuperXUI()) {
                notificationType = "flight_boarding_end_obrivik_notification";
            } else if (context.getResources().getString(R.string.flight_status_boarding_start).equals(ticket.flightSubStatus)
                    || context.getResources().getString(R.string.flight_status_boarding).equals(ticket.flightSubStatus)
                    || context.getResources().getString(R.string.flight_status_urged_boarding).equals(ticket.flightSubStatus)) {
                notificationType = "flight_boarding_start_obrivik_notification";
            } else if (timeToDepart > 0L && timeToDepart <= 2700000L) {
                notificationType = "flight_check_in_overdue_obrivik_notification";
            } else if (timeToDepart > 0L && timeToDepart <= 14400000L) {
                notificationType = "flight_arrival_station_obrivik_notification";
            } else if (timeToDepart > 0L && timeToDepart <= 43200000L) {
                notificationType = "flight_departure_obrivik_notification";
            } else if (timeToDepart > 0L) {
                notificationType = "flight_purchase_trigger_obrivik_notification";
            }
        }
        JoviLog.debug("FlightModule--" + TAG, "getObriVikNotificationType notificationType: " + notificationType);
        return notificationType;
    }

    /**
     * Build delete super x notification id string.
     *
     * @param flightId the flight id
     * @param type     the type
     * @return the string
     */
    public String buildDeleteNotificationId(int flightId, String type) {
        // Needs a non-empty type and a non-negative id, otherwise the result is empty; type
        // flight_departure_obrivik_notification with id 5 gives
        // delete_flight_departure_obrivik_notification_5.
        if (!TextUtils.isEmpty(type) && flightId >= 0) {
            return "delete_" + type + "_" + flightId;
        } else {
            JoviLog.debug("FlightModule--" + TAG, "BuildDeleteObriVikNotificationId failed");
            return "";
        }
    }

    /**
     * Build super x notification id string.
     *
     * @param flightId the flight id
     * @param type     the type
     * @return the string
     */
    public String buildNotificationId(int flightId, String type) {
        // Same rules as the delete id but without the prefix; the same inputs give
        // flight_departure_obrivik_notification_5.
        if (!TextUtils.isEmpty(type) && flightId >= 0) {
            return type + "_" + flightId;
        } else {
            JoviLog.debug("FlightModule--" + TAG, "BuildObriVikNotificationId failed");
            return "";
        }
    }

    public void restoreObriVikDataOnRestart() {
        // Reads back the map written by writeObriVikData and removeObriVikNotifications; an empty
        // or unparsable value leaves the current map unchanged.
        String json = mmkvStore.getStringOrEmpty("mmkv_travel_key");
        if(TextUtils.isEmpty(json)) {
            JoviLog.debug("FlightModule--" + TAG, "checkObriVikDataIsValidWhenProcessRestart,json is empty,return");
            return;
        }
        ConcurrentHashMap<String, ObriVik> restoredMap = GsonTool.fromJsonType(json,new TypeToken<ConcurrentHashMap<String,ObriVik>>(){}.getType());
        if(restoredMap == null) {
            JoviLog.debug("FlightModule--" + TAG, "checkObriVikDataIsValidWhenProcessRestart,mObriVikHashMap is null,return");
            return;
        }
        // The in-memory map is replaced as a whole by the stored one, dropping anything added to
        // it earlier in this process.
        obriVikMap = restoredMap;
        JoviLog.debug("FlightModule--" + TAG, "checkObriVikDataIsValidWhenProcessRestart,values = " + obriVikMap.values());
        long systemTime = System.currentTimeMillis();
        for(Map.Entry<String, ObriVik> entry : obriVikMap.entrySet()) {
            ObriVik obrivik = entry.getValue();
            String businessKey = obrivik.getBusinessKey();
            // Only FLIGHT entries are checked; their data field holds a
            // FlightObriVikNotificationBean in JSON, whose expire time is compared in
            // milliseconds.
            if(TextUtils.equals(businessKey,"FLIGHT")) {
                FlightObriVikNotificationBean notificationBean = GsonTool.fromJson(obrivik.getData(),FlightObriVikNotificationBean.class);
                // With expire time 1000 and current time 2000 the entry is deleted; an entry whose
                // data fails to parse is kept.
                if(notificationBean != null && systemTime > notificationBean.getExpireTime()) {
                    boolean result = SdkServiceRegistry.getService(IObriVikControlCenter.class).delete("com.vivo.assistant", "FLIGHT",new String[]{obrivik.getId()});
                    if (VersionSupportUtils.isCopilotSupported(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())){
                        boolean copDelResult = SdkServiceRegistry.getService(ICopilotControlCenter.class).deleteCop("com.vivo.assistant", "FLIGHT", obrivik.getId());
                    }
                    ErrorBuryingPoint.reportError("fl", ResourceUtils.getString(R.string.notranslate_flight_obrivik_delete_info), "client","FLIGHT_" +obrivik.getId()+"source : processRestart");
                }
            }
        }
    }

    public boolean deleteObriVik(int flightId) {
        // Deletes by the card-level id FLIGHT_<flightId>, not by the per-type ids used for the
        // sent flags.
        String notificationId = buildNotificationId(flightId, "FLIGHT");

        boolean deleteResult = false;
        // Copilot delete runs only when the version check passes; the obriVik delete below always
        // runs.
        if (VersionSupportUtils.isCopilotSupported(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())){
            deleteResult = SdkServiceRegistry.getService(ICopilotControlCenter.class).deleteCop("com.vivo.assistant", "FLIGHT", notificationId);
        }
        boolean deleteResult2 = SdkServiceRegistry.getService(IObriVikControlCenter.class).delete("com.vivo.assistant", "FLIGHT", new String[]{notificationId});
        // True when either delete succeeds; the copilot result stays false whenever copilot is
        // unsupported.
        return deleteResult2 || deleteResult;
    }

    public void removeObriVikNotifications(int flightId, String[] types) {
        // types must not be null. For each type, the sent flag is removed when either it or the
        // delete flag exists; the delete flag itself is left in the store.
        for (String type : types) {
            String notificationId = buildNotificationId(flightId, type);
            String deleteId = buildDeleteNotificationId(flightId, type);
            if (mmkvStore.containsKey(notificationId) || mmkvStore.containsKey(deleteId)) {
                mmkvStore.remove(notificationId);
            }
            // new_os flags written by writeNotificationIdFlag are checked and cleared on their
            // own.
            if (mmkvStore.containsKey("new_os" + notificationId)) {
                mmkvStore.remove("new_os" + notificationId);
            }
        }
        String obriVikId = buildNotificationId(flightId, "FLIGHT");
        // The stored JSON is rewritten only when the map actually held this entry.
        if(obriVikMap.containsKey(obriVikId)) {
            obriVikMap.remove(obriVikId);
            mmkvStore.putString("mmkv_travel_key", GsonTool.toJson(obriVikMap));
        }
    }

    /**
     * Is flight super x switch on boolean.
     *
     * @return the boolean
     */
    public boolean isFlightSwitchOn() {
        boolean result = SdkServiceRegistry.getService(IObriVikSwitchControl.class).isSwitchOn("obrivik_flight_notification");
        JoviLog.debug("FlightModule--" + TAG, "isFlightObriVikSwitchOn,result = " + result);
        return result;
    }

    /**
     * Is send super x notification boolean.
     *
     * @param flightId     the flight id
     * @param type         the type
     * @param isDeleteType whether to check the delete notification id
     * @return the boolean
     */
    public boolean isObriVikNotificationSent(int flightId, String type, boolean isDeleteType) {
        // isDeleteType picks the delete_ key written by writeDeleteKey over the sent key written
        // by writeNotificationId; a key that was never written reads as false.
        String notificationId = isDeleteType ? buildDeleteNotificationId(flightId, type) : buildNotificationId(flightId, type);
        boolean sendResult = isNotificationSent(notificationId);
        JoviLog.debug("FlightModule--" + TAG, "isSendObriVikNotification,notificationId = " + notificationId + ",sendResult = " + sendResult+"InputUserNotification==="+type);
        return sendResult;
    }

    /**
     * Has super x notification id boolean.
     *
     * @param notificationId the notification id
     * @return the boolean
     */
    public boolean hasNotificationId(String notificationId) {
        // Same lookup as isNotificationSent, but without passing an explicit default for a missing
        // key.
        return mmkvStore.getBool(notificationId);
    }

    /**
     * On flight switch change.
     *
     * @param isOnSwitch the is on switch
     */
    public void onFlightSwitchChanged(boolean isOnSwitch) {
        // Acts only when the switch turns off; turning it on deletes nothing here.
        if (!isOnSwitch) {
            ArrayList<String> flightObriVikIdArray = collectCurrentTravelIds();
            if (flightObriVikIdArray.isEmpty()) {
                JoviLog.debug("FlightModule--" + TAG, "onFlightSwitchChange flightObriVikIdArray is empty");
                return;
            }

            String[] flightObriVikIds = flightObriVikIdArray.toArray(new String[flightObriVikIdArray.size()]);
            ICopilotControlCenter copilotControlCenter = SdkServiceRegistry.getService(ICopilotControlCenter.class);
            // This path deletes through copilot only, while the listener in registerSwitchListener
            // deletes through the obriVik control center.
            boolean deleteResult = copilotControlCenter.deleteCop("com.vivo.assistant", "FLIGHT", flightObriVikIds);
            JoviLog.debug("FlightModule--" + TAG, "onFlightSwitchChange,deleteResult = " + deleteResult + ",flightObriVikIds = " + Arrays.toString(flightObriVikIds));
        }
    }

    /**
     * Is send super x notification boolean.
     *
     * @param notificationId the notification id
     * @return the boolean
     */
    public boolean isNotificationSent(String notificationId) {
        // A missing key reads as false, so an id never written counts as not sent; an empty id
        // from a failed build is looked up as it stands.
        return mmkvStore.getBool(notificationId, false);
    }

    public void registerSwitchListener() {
        // The listener is keyed by switch name and removed by unregisterSwitchListener under the
        // same name; every change is sent as a switch event before any deletion.
        SdkServiceRegistry.getService(IObriVikSwitchControl.class).ObrivikSwitchChangedListener("obrivik_flight_notification", new IObriVikSwitchStatusChanged() {
            @Override
            public void onChanged(boolean status) {
                JoviLog.debug("FlightModule--" + TAG, "flight obriVik switch status = " + status);
                NorsabexDefaultEvent.getInstance().sendSwitchEvent("switch_obrivik_flight", status);
                // Switching off deletes the notifications of all current flight cards in one batch
                // and reports the deletion.
                if (!status) {
                    ArrayList<String> flightObriVikIds = collectCurrentTravelIds();
                    if (flightObriVikIds.size() == 0) {
                        return;
                    }
                    String[] todo = flightObriVikIds.toArray(new String[flightObriVikIds.size()]);
                    boolean deleteResult = SdkServiceRegistry.getService(IObriVikControlCenter.class).delete("com.vivo.assistant", "FLIGHT", todo);
                    JoviLog.debug("FlightModule--" + TAG, "registerFlightSwitchStatusListen,deleteResult = " + deleteResult + ",flightObriVikIds = " + Arrays.toString(todo));
                    ErrorBuryingPoint.reportError("fl", ResourceUtils.getString(R.string.notranslate_flight_obrivik_delete_info), "client", "FLIGHT_" + Arrays.toString(todo) + "source : switchChange");
                }
            }
        });
    }

    public boolean sendNotification(@NonNull FlightTicket ticket, String notificationType) {
        String notificationId = getInstance().buildNotificationId(ticket.ticketId, notificationType);
        boolean isSendCancel = isObriVikNotificationSent(ticket.ticketId, "flight_cancel_obrivik_notification", false);
        JoviLog.info("FlightModule--" + TAG, "sendFlightObriVikNotification,current flight flightNumber = " + ticket.flightNumber + ",notificationType = " + notificationType);
        // A cancelled ticket whose cancel notification has already gone out gets nothing more,
        // whatever type is requested.
        if ((ticket.operateType == 3 || ticket.travelStatus == 11) && isSendCancel) {
            JoviLog.debug("FlightModule--" + TAG, "sendFlightObriVikNotification,current flight flightNumber = " + ticket.flightNumber + ",has cancel and notificationId = " + notificationId + ",not send,return");
            return false;
        }
        // && binds before ||, so boarding-start is blocked only once it has been sent, while the
        // gate-change type returns false on every call, sent or not.
        if (isObriVikNotificationSent(ticket.ticketId, notificationType, false)
                && TextUtils.equals(notificationType, "flight_boarding_start_obrivik_notification")
                || TextUtils.equals(notificationType, "flight_boarding_gate_change_obrivik_notification")) {
            JoviLog.debug("FlightModule--" + TAG, "sendFlightObriVikNotification is Send!");
            return false;
        }

        JoviLog.info("FlightModule--" + TAG, "sendFlightObriVikNotification  START!!!");
        // The send itself is handed to the detail logic; sendNotificationDirect reaches it without
        // these guards.
        return notificationSender.sendNotification(ticket, notificationType);
    }

    public boolean sendNotificationDirect(@NonNull FlightTicket ticket, String notificationType) {
        return notificationSender.sendNotification(ticket, notificationType);
    }

    public void unregisterSwitchListener() {
        SdkServiceRegistry.getService(IObriVikSwitchControl.class).ObrivikSwitchChangedUnListen("obrivik_flight_notification");
    }

    public void writeDeleteKey(String notificationId){
        JoviLog.debug("FlightModule--" + TAG, "writeDeleteObriVikKey: "+notificationId);
        mmkvStore.putBool(notificationId, true);
    }

    public void writeNotificationIdFlag(String notificationId, boolean hasGateChange) {
        boolean result;
        // Empty ids are rejected, so no bare new_os key is ever written.
        if(TextUtils.isEmpty(notificationId)) {
            JoviLog.debug("FlightModule--" + TAG, "writeObriVikNotificationIdToMMKV,notificationId is null,return");
            return;
        }
        // The "new_os" prefix keeps the gate-change flag apart from the sent flag under the same
        // id; removeObriVikNotifications clears both.
        result = mmkvStore.putBool("new_os" + notificationId, hasGateChange);
        JoviLog.debug("FlightModule--" + TAG, "writeObriVikNotificationIdToMMKV,notificationId = " + notificationId + ",result = " + result);
    }

    public void writeObriVikData(ObriVik obrivik) {
        boolean result;
        // A null entry is skipped, so getId is never called on null.
        if(obrivik == null) {
            JoviLog.debug("FlightModule--" + TAG, "writeObriVikDataToMMKV,obrivik is null,return");
            return;
        }
        // Keyed by obriVik id, so the same id replaces the earlier entry; the whole map is
        // serialized again on each write.
        obriVikMap.put(obrivik.getId(), obrivik);
        result = mmkvStore.putString("mmkv_travel_key", GsonTool.toJson(obriVikMap));
        JoviLog.debug("FlightModule--" + TAG, "writeObriVikDataToMMKV,mObriVikHashMap.value = " + obriVikMap.values() + ",result = " + result);
    }

    public void writeNotificationId(String notificationId, boolean result) {
        boolean res;
        // Empty ids are skipped; otherwise the given value is stored as is, so false can overwrite
        // an earlier true.
        if(TextUtils.isEmpty(notificationId)) {
            JoviLog.debug("FlightModule--" + TAG, "writeObriVikNotificationIdToMMKV,notificationId is null,return");
            return;
        }
        res = mmkvStore.putBool(notificationId, result);
        JoviLog.debug("FlightModule--" + TAG, "writeObriVikNotificationIdToMMKV,notificationId = " + notificationId + ",result = " + res);
    }
}
