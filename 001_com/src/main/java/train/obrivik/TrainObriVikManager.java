/*
 * Moves each train ticket through a chain of ObriVik cards: departure, arrival at the start
 * station, ticket check, running, then deletion on arrival. The alarm setters turn a departure
 * time into a reminder time and hand it to TrainAlarmManager. The post methods then run on one
 * shared handler thread: they load the ticket from its card, test gates such as the train switch,
 * the time and the already-sent flags, and call sendObriVikNotification, which delegates to
 * TrainObriVikLogic and refreshes card info. Location updates reach the same send path through
 * checkArrivalAsync. The sent flags link the stages: the arrival-station card needs the departure
 * card first, and the departure card is held back once a later card has gone out.
 * checkObriVikDataOnRestart replaces the in-memory map, so entries written to the old map before
 * that call are lost.
 */
package train.obrivik;

import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.obrivik.ICopilotControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchStatusChanged;
import com.vivo.assistant.train.obrivik.model.TrainObriVikNotificationBean;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;

import app.service2.SdkServiceRegistry;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.config.SystemLocationProps;
import app.flight.store.KvStorageManager;
import app.train.ticket.TrainAlarmManager;
import app.train.ticket.TrainDataManager;
import app.train.ticket.TrainTicketHelper;
import telvavia.CardManagerImpl;
import railway.event.RailwayDefaultEvent;
import railway2.SydeToDefaultEvent;
import train.TrainTicketDao;
import train.TrainTicketHistoryDao;
import train.melrafen.TrainObriVikLogic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton that schedules alarms for train tickets, decides which ObriVik notification each ticket
 * gets, and records state in the key-value store "train_obrivik_notification_info". Sent flags are
 * stored as booleans keyed by notification id. The whole obriVikMap is stored as JSON under
 * "mmkv_train_key".
 */
public class TrainObriVikManager {
    /**
     * Created lazily by getInstance. Because the field is volatile, a thread that reads it as
     * non-null also sees every write the constructor made, which the double-checked locking relies
     * on.
     */
    public static volatile TrainObriVikManager instance;

    public final String tag = "TrainModule--TrainObriVikManager";

    /**
     * Holds two kinds of entries side by side: boolean sent flags keyed by notification id, in
     * plain and "new_os"-prefixed forms, and the single JSON string of obriVikMap. The flag keys
     * are built by notificationIdHelper, so they never use the literal key "mmkv_train_key" unless
     * the helper builds it.
     */
    public final KvStorageManager.KvStore mmkvStore;

    /**
     * Not final, because checkObriVikDataOnRestart replaces it with the map read back from storage.
     * Keys are ObriVik ids, and every change is written back whole as JSON under "mmkv_train_key".
     */
    public ConcurrentHashMap<String, ObriVik> obriVikMap;

    /**
     * Each post method queues its Runnable here, so those tasks run one at a time and in posting
     * order on handlerThread, not on the caller's thread. Methods such as checkArrivalAsync and
     * handleTrainStatusChangeNotification run directly on whatever thread calls them.
     */
    public final Handler handler;

    /**
     * Builds the notification ids used both as store keys and as obriVikMap keys, and performs the
     * actual card sends and deletes. isNotificationSent and deleteSuperXMMKV both go through it,
     * so the ids they build line up with the ones written for the same ticket and key.
     */
    public final TrainObriVikLogic notificationIdHelper;

    /**
     * Supplied by the IHandlerThread service under a business name; its looper backs handler.
     */
    public HandlerThread handlerThread;

    /**
     * The order of steps matters: handlerThread must exist before handler is created, because the
     * Handler binds to that thread's looper at construction. Reordering these two lines would fail
     * on a null thread.
     */
    public TrainObriVikManager() {
        JoviLog.d(tag, "TrainObriVikManager");
        mmkvStore = KvStorageManager.getStore("train_obrivik_notification_info");
        obriVikMap = new ConcurrentHashMap<>();
        notificationIdHelper = new TrainObriVikLogic();
        handlerThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("com.vivo.assistant.train", "trainHandler");
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance, and with it a second handler thread and a second map.
     */
    public static TrainObriVikManager getInstance() {
        if (instance == null) {
            synchronized (TrainObriVikManager.class) {
                if (instance == null) {
                    instance = new TrainObriVikManager();
                }
            }
        }
        return instance;
    }

    public void setStartCheckTicketAlarm(@NonNull TrainTicket ticket, String source) {
        // With the train feature not selected, no alarm is set and nothing is logged beyond this
        // line.
        if (!TrainDataManager.getInstance().isTrainSelect) {
            JoviLog.d(tag, "setTrainObriVikStartCheckTicketAlarm,ticketId = " + ticket.ticketId + ",isTrainSelect = false,return");
            return;
        }
        long currentTime = System.currentTimeMillis();
        long departTime = ticket.getTicketDepartureTimeMillis();
        // The reminder is 15 minutes (900000 ms) before departure. For a 10:00 departure the alarm
        // time is 09:45. A call at 09:50 returns on the next check, because the current time is
        // already past the reminder time.
        long remindTime = departTime - 900000L;
        boolean satisfyCondition = currentTime > remindTime;
        if (satisfyCondition) {
            JoviLog.d(tag, "setTrainObriVikStartCheckTicketAlarm,ticketId = " + ticket.ticketId + ",no need to set alarm,return");
            return;
        }
        if (remindTime <= 0) {
            JoviLog.d(tag, "setTrainObriVikStartCheckTicketAlarm,ticketId = " + ticket.ticketId + ",remindTimeMillis is <= 0,return");
            return;
        }
        JoviLog.d(tag, "setTrainObriVikStartCheckTicketAlarm,source = " + source + ",ticketId = " + ticket.ticketId + ",currentTime = " + TimeUtils.formatElapsed(currentTime) + ",departTime = " + TimeUtils.formatElapsed(departTime) + ",remindTime = "
                + TimeUtils.formatElapsed(remindTime));
        // TrainAlarmManager takes the ticket id first and the alarm time second here.
        TrainAlarmManager.setStartCheckTicketAlarm(ticket.ticketId, remindTime);
    }

    public void unregisterSwitchListener() {
        // Removes the listener that registerSwitchListener adds under the same switch name.
        SdkServiceRegistry.getService(IObriVikSwitchControl.class).ObrivikSwitchChangedUnListen("obrivik_train_notification");
    }

    public void deleteObriVikKey(String key) {
        // Writes true under key rather than removing anything. Afterwards both hasMMKVKey(key) and
        // isNotificationSentById(key) return true for it.
        JoviLog.d(tag, "writeDeleteObriVikKey: " + key);
        mmkvStore.putBool(key, true);
    }

    /**
     * The "new_os" prefix keeps these flags apart from the unprefixed ones written by
     * writeObriVikNotificationId; deleteSuperXMMKV clears both forms. A null or empty id writes
     * nothing.
     */
    public void writeObriVikNotificationIdWithPrefix(String notificationId, boolean value) {
        if (TextUtils.isEmpty(notificationId)) {
            JoviLog.d(tag, "writeObriVikNotificationIdToMMKV,notificationId is null,return");
            return;
        }
        // The store's success flag is only logged; callers cannot tell whether the write took
        // effect.
        boolean result = mmkvStore.putBool("new_os" + notificationId, value);
        JoviLog.d(tag, "writeObriVikNotificationIdToMMKV,notificationId = " + notificationId + ",result = " + result);
    }

    public void writeObriVikData(ObriVik obriVik) {
        // The new entry replaces any entry with the same id, and then the whole map is written
        // again as one JSON string. A large map therefore costs a full serialization on every
        // change. Any exception is logged and swallowed, and a null argument leaves both map and
        // store unchanged.
        try {
            if (obriVik == null) {
                JoviLog.d(tag, "writeObriVikDataToMMKV,obrivik is null,return");
                return;
            }
            obriVikMap.put(obriVik.getId(), obriVik);
            String json = GsonTool.toJson(obriVikMap);
            boolean result = mmkvStore.putString("mmkv_train_key", json);
            JoviLog.d(tag, "writeObriVikDataToMMKV,mObriVikHashMap.value = " + obriVikMap.values() + ",result = " + result);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(tag, "writeObriVikDataToMMKV,Exception:", e);
        }

    }

    public void writeObriVikNotificationId(String notificationId, boolean value) {
        if (TextUtils.isEmpty(notificationId)) {
            JoviLog.d(tag, "writeObriVikNotificationIdToMMKV,notificationId is null,return");
            return;
        }
        // This bare-id form is the one isNotificationSentById and isNotificationSent read; the
        // prefixed form is kept under a different key.
        boolean result = mmkvStore.putBool(notificationId, value);
        JoviLog.d(tag, "writeObriVikNotificationIdToMMKV,notificationId = " + notificationId + ",result = " + result);
    }

    public void checkArrivalAsync(Location location, String source) {
        // Despite the name, this runs on the calling thread: it picks a location and passes it
        // straight to handleReachStartStationNotifications.
        try {
            boolean isTrainSelect = TrainDataManager.getInstance().isTrainSelect;
            if (!isTrainSelect) {
                JoviLog.d(tag, "checkArrivalAsync,source = " + source + ",isTrainSelect = false,return");
                return;
            }
            // A passed location is used as is; without one, the SDK's inner location is asked for.
            Location locationTmp = location;
            if (locationTmp == null) {
                locationTmp = SdkServiceRegistry.getService(ISdkLocate.class).getInnerLocation();
            }
            // When SystemLocationProps reports that location is enabled, a network Location built
            // from its latitude and longitude replaces whatever was chosen above. A value that
            // Double.parseDouble cannot read throws, and the catch below handles it.
            if (SystemLocationProps.isLocationEnabled()) {
                locationTmp = new Location("network");
                locationTmp.setLatitude(Double.parseDouble(SystemLocationProps.getLatitude()));
                locationTmp.setLongitude(Double.parseDouble(SystemLocationProps.getLongitude()));

            }
            if (locationTmp == null) {
                JoviLog.d(tag, "checkArrivalAsync,source = " + source + ",location is null,return");
                return;
            }
            JoviLog.d(tag, "checkArrivalAsync,source = " + source);
            handleReachStartStationNotifications(locationTmp);
        } catch (Exception ex) {
            JoviLog.errorWithThrowable(tag, "checkArrivalAsync Exception: ", ex);
        }
    }

    /**
     * Run after a process restart: reloads the persisted map and removes expired TRAIN cards from
     * the ObriVik control center. It also removes them from the copilot control center when that is
     * supported. An empty stored string leaves the current in-memory map untouched.
     */
    public void checkObriVikDataOnRestart() {
        String json = mmkvStore.getStringOrEmpty("mmkv_train_key");
        if (TextUtils.isEmpty(json)) {
            JoviLog.d(tag, "checkObriVikDataIsValidWhenProcessRestart,json is empty,return");
            return;
        }
        // The TypeToken keeps the full generic map type, so Gson rebuilds the values as ObriVik
        // objects. A null result leaves the existing map untouched.
        ConcurrentHashMap<String, ObriVik> storedMap = GsonTool.fromJsonType(json, new TypeToken<ConcurrentHashMap<String, ObriVik>>() {
        }.getType());
        if (storedMap == null) {
            JoviLog.d(tag, "checkObriVikDataIsValidWhenProcessRestart,mObriVikHashMap is null,return");
            return;
        }
        // From here the loaded map is the live one, and anything put into the previous map earlier
        // is discarded.
        obriVikMap = storedMap;
        JoviLog.d(tag, "checkObriVikDataIsValidWhenProcessRestart,values = " + obriVikMap.values());
        long currentTimeMillis = System.currentTimeMillis();
        for(Map.Entry<String, ObriVik> entry : obriVikMap.entrySet()) {
            ObriVik obriVik = entry.getValue();
            // Entries whose business key is not TRAIN are neither checked nor deleted.
            if (TextUtils.equals(obriVik.getBusinessKey(), "TRAIN")) {
                String data = obriVik.getData();
                TrainObriVikNotificationBean trainObriVikNotificationBean = GsonTool.fromJson(data, TrainObriVikNotificationBean.class);
                // A card counts as expired once the current time is past the bean's expire time;
                // for example, an expire time one minute ago qualifies. A data string that yields
                // a null bean is skipped.
                if (trainObriVikNotificationBean != null && currentTimeMillis > trainObriVikNotificationBean.getExpireTime()) {
                    // Only the remote cards are deleted here; the entries stay in obriVikMap and in
                    // the stored JSON.
                    SdkServiceRegistry.getService(IObriVikControlCenter.class).delete("com.vivo.assistant", "TRAIN", new String[] {obriVik.getId()});
                    // The copilot delete runs only when the app context reports copilot support;
                    // the ObriVik delete above runs either way.
                    if (VersionSupportUtils.isCopilotSupported(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
                        SdkServiceRegistry.getService(ICopilotControlCenter.class).deleteCop("com.vivo.assistant", "TRAIN", obriVik.getId());
                    }
                }
            }
        }
    }

    /**
     * Clears the stored flags for all seven notification types of one ticket, then its TRAIN entry
     * in obriVikMap. A null ticket is ignored.
     */
    public void deleteSuperXMMKV(TrainTicket ticket) {
        if (ticket == null) {
            JoviLog.d(tag, "deleteSuperMMKV,ticket is null,return");
            return;
        }
        String[] obriVikNotificationKeyArray = { "train_departure_obrivik_notification", "train_arrival_station_obrivik_notification",
            "train_check_ticket_obrivik_notification", "train_change_obrivik_notification", "train_cancel_obrivik_notification",
            "train_delay_obrivik_notification", "train_refund_obrivik_notification" };
        // Each key is combined with this ticket id, so only this ticket's flags are touched.
        int ticketId = ticket.ticketId;
        JoviLog.d(tag, "deleteSuperMMKV,ticketId = " + ticket.ticketId);
        for (String key : obriVikNotificationKeyArray) {
            //普通下发的卡片
            String notificationId = notificationIdHelper.buildObriVikNotificationId(ticketId, key);
            //已删除的卡片
            String noticeDelKey = notificationIdHelper.buildDeleteObriVikNotificationId(ticketId, key);
            //已删除卡片或者普通的下发卡片都删除mmkv数据
            if (mmkvStore.containsKey(notificationId) || mmkvStore.containsKey(noticeDelKey)) {
                mmkvStore.remove(notificationId);
            }
            // The prefixed flag has its own key, so it is checked and removed separately from the
            // bare one.
            if (mmkvStore.containsKey("new_os" + notificationId)) {
                mmkvStore.remove("new_os" + notificationId);
            }
        }
        // 普通下发卡片的业务key的ticketId
        String normalTicketId = notificationIdHelper.buildObriVikNotificationId(ticketId, "TRAIN");
        if (obriVikMap.containsKey(normalTicketId)) {
            // 删除mmkv里的业务key的ticketId与卡片业务key关联的数据
            obriVikMap.remove(normalTicketId);
            // The stored JSON is rewritten only when an entry was actually removed, which keeps
            // the store consistent with the map.
            mmkvStore.putString("mmkv_train_key", GsonTool.toJson(obriVikMap));
        }
    }

    /**
     * 删除车票对应的超级卡片通知
     *
     * @param ticketId       业务ID
     * @param notificationId 通知类型
     * @param deleteSource   删除来源
     */
    public void deleteObriVikNotification(int ticketId, String notificationId, String deleteSource) {
        // The ticket is looked up by its _id before anything is deleted. If no row exists, the
        // helper is never called and the card is left as it is.
        TrainTicket currentTicket = TrainTicketDao.queryTicketByTripInfo("_id = " + ticketId);
        if (currentTicket == null) {
            JoviLog.d(tag, "deleteObriVikNotification,ticketId = " + ticketId + ",ticket is null,return");
            return;
        }
        // Which card is removed is decided by TrainObriVikLogic from the ticket id and
        // notificationId.
        notificationIdHelper.deleteObriVikNotification(ticketId, notificationId, deleteSource);
    }

    /**
     * Builds ids in the same TRAIN format used as obriVikMap keys, one per card that carries ticket
     * data. Returns an empty list, never null, when there are no cards.
     */
    public final ArrayList<String> getCurrentTravelCardIds() {
        ArrayList<String> trainObriVikIdArray = new ArrayList<>();
        ArrayList<ICardBean> brasaVikList = TrainDataManager.getInstance().getBrasaVikList();
        if (brasaVikList != null && brasaVikList.size() > 0) {
            for (ICardBean cardBean : brasaVikList) {
                // Cards without ticket data are skipped. The id is built from the card id, not
                // from a ticket id.
                if (cardBean == null || cardBean.getCardInfoSerializable() == null) {
                    continue;
                }
                String businessKey = "TRAIN";
                String obriVikId = notificationIdHelper.buildObriVikNotificationId(cardBean.getCardId(), businessKey);
                trainObriVikIdArray.add(obriVikId);
            }
        }
        JoviLog.d(tag, "getCurrentTravelCardNumber,trainObriVikIdArray = " + trainObriVikIdArray.toString());
        return trainObriVikIdArray;
    }

    public void postReachStartStationNotification(int ticketId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Every gate below returns early, and a return here only ends this queued task.
                boolean isTrainSelect = TrainDataManager.getInstance().isTrainSelect;
                if (!isTrainSelect) {
                    JoviLog.d(tag, "handleReachStartStationSuperXNotification2" + ",ticketId = " + ticketId + ",isTrainSelect = false,return");
                    return;
                }
                // The card is fetched by the key TrainTicketHelper builds from ticketId, and its
                // serialized info is cast to a TrainTicket.
                ICardBean cardBean = CardManagerImpl.getInstance().getCard(1, 2, TrainTicketHelper.getBrasaVikKey(ticketId));
                if (cardBean == null || cardBean.getCardInfoSerializable() == null) {
                    JoviLog.d(tag, "handleReachStartStationObriVikNotification2,ticketId = " + ticketId + ",ticket is null,return");
                    return;
                }
                TrainTicket ticket = (TrainTicket)cardBean.getCardInfoSerializable();
                // The ticket id is taken from the card's ticket rather than the argument. An
                // arrival-station card already sent stops the task, so it is sent at most once per
                // flag.
                boolean sSendReachStartStation = isNotificationSent(ticket.ticketId,
                        "train_arrival_station_obrivik_notification", false);
                if (sSendReachStartStation) {
                    JoviLog.d(tag, "handleReachStartStationObriVikNotification2,notificationId = train_arrival_station_obrivik_notification_" + ticket.ticketId + " has send, not send again");
                    return;
                }
                boolean hasSendDepart = isNotificationSent(ticket.ticketId,
                        "train_departure_obrivik_notification", false);
                // The departure card must have been sent first; without it the arrival-station
                // card is not sent.
                if (!hasSendDepart) {
                    JoviLog.d(tag, "handleReachStartStationObriVikNotification2,notificationId = train_departure_obrivik_notification_" + ticket.ticketId + " not send, not send arrival station notification");
                    return;
                }
                // Unlike the location path, this path checks neither the time window, the ticket
                // state nor the distance to the station.
                JoviLog.d(tag, "handleReachStartStationObriVikNotification2,ticketId = " + ticket.ticketId + ",departTime = " + TimeUtils.formatElapsed(ticket.getTicketDepartureTimeMillis()) + ",gate = " + ticket.gate);
                sendObriVikNotification(ticket, "train_arrival_station_obrivik_notification");
            }
        });
    }

    public final void handleReachStartStationNotifications(Location locationTmp) {
        ArrayList<ICardBean> cardBeanList = TrainDataManager.getInstance().getBrasaVikList();
        // An empty list ends the pass at once. The list is iterated in order, one ticket at a
        // time.
        if (cardBeanList.isEmpty()) {
            return;
        }
        for (ICardBean cardBean : cardBeanList) {
            if (cardBean == null || cardBean.getCardInfoSerializable() == null) {
                continue;
            }
            TrainTicket ticket = (TrainTicket)cardBean.getCardInfoSerializable();
            // The clock is read again for each card, so a long pass compares each ticket against a
            // fresh time.
            long nowTime = System.currentTimeMillis();
            // A ticket whose startTime is still ahead, or equal to now, takes the arrival-station
            // path; every other ticket falls to the else branch.
            if (nowTime <= ticket.startTime) {
                // Both the 6-hour-to-15-minute window and the state check from
                // isTicketValidForNotification must pass.
                if (!isTicketValidForNotification(ticket)) {
                    JoviLog.d(tag, "handleReachStartStationObriVikNotification" + ",ticketId = " + ticket.ticketId + ",operateType = " + ticket.operateType + ",travelStatus = " + ticket.travelStatus + ",ticket status is invalidated or timeRange is invalidated,continue");
                    continue;
                }
                // Both start-city coordinates must be non-empty; a false result skips this ticket.
                boolean isEmpty = TrainTicketHelper.areBothNonEmpty(ticket.startCityLatitude, ticket.startCityLongitude);
                if (!isEmpty) {
                    JoviLog.d(tag, "handleReachStartStationObriVikNotification" + ",ticketId = " + ticket.ticketId + ",location is invalid!");
                    continue;
                }
                // getInstance() returns this same object once it exists, so these reads hit the
                // same store.
                boolean sSendReachStartStationNow = getInstance().isNotificationSent(ticket.ticketId,
                        "train_arrival_station_obrivik_notification", false);
                if (sSendReachStartStationNow) {
                    JoviLog.d(tag, "handleReachStartStationObriVikNotification" + ",notificationId = train_arrival_station_obrivik_notification_" + ticket.ticketId + " has send, not send again");
                    continue;
                }
                boolean hasDepartNotificationSent = getInstance().isNotificationSent(ticket.ticketId,
                        "train_departure_obrivik_notification", false);
                if (!hasDepartNotificationSent) {
                    JoviLog.d(tag, "handleReachStartStationObriVikNotification" + ",notificationId = train_departure_obrivik_notification_" + ticket.ticketId + " not send, not send arrival station notification");
                    continue;
                }
                try {
                    // Longitude is passed before latitude, the order used in both calls in this
                    // method. Only this try block is guarded per ticket, so an exception here
                    // skips one ticket without ending the loop.
                    boolean isNearTrainStation = TrainTicketHelper.isNearAirport(locationTmp, ticket.startCityLongitude, ticket.startCityLatitude);
                    if (!isNearTrainStation) {
                        JoviLog.d(tag, "handleReachStartStationObriVikNotification" + ",ticketId = " + ticket.ticketId + ",not reach start airport or train station");
                        continue;
                    }
                    JoviLog.d(tag, "handleReachStartStationObriVikNotification" + ",ticketId = " + ticket.ticketId + ",departTime = " + TimeUtils.formatElapsed(ticket.getTicketDepartureTimeMillis()) + ",gate = " + ticket.gate);
                    sendObriVikNotification(ticket, "train_arrival_station_obrivik_notification");
                } catch (Exception exception) {
                    JoviLog.errorWithThrowable(tag, "handleReachStartStationObriVikNotification" + " failed, Exception:", exception);
                }
            } else {
                long temIArrivalTime = ticket.endTime;
                // An endTime of 0 or less is treated as unknown, and such a ticket is left alone.
                if (temIArrivalTime > 0 && nowTime > temIArrivalTime) {
                    boolean endCityLocationEmpty = TrainTicketHelper.areBothNonEmpty(ticket.endCityLatitude, ticket.endCityLongitude);
                    if (!endCityLocationEmpty) {
                        JoviLog.d(tag, "handleReachStartStationObriVikNotification" + ",ticketId = " + ticket.ticketId + ",location is invalid!");
                        continue;
                    }
                    // After arrival, a device that is not near the end city has the ticket copied
                    // into history and its card removed. When the device is still near the end
                    // city, nothing happens on this pass.
                    boolean sTrainAlreadyTravel = TrainTicketHelper.isNearAirport(locationTmp, ticket.endCityLongitude, ticket.endCityLatitude);
                    if (!sTrainAlreadyTravel) {
                        TrainTicketHistoryDao.insertTicketHistory(ticket);
                        TrainDataManager.getInstance().handleDeleteBrasaVik(ticket, false);
                    }
                }
            }
        }
    }

    public void postSendStartNotification(int ticketId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean isTrainSelect = TrainDataManager.getInstance().isTrainSelect;
                if (!isTrainSelect) {
                    JoviLog.d(tag, "handleSendStartObriVikNotification,ticketId = " + ticketId + ",isTrainSelect = false,return");
                    return;
                }
                String brasaVikKey = TrainTicketHelper.getBrasaVikKey(ticketId);
                ICardBean cardBean = CardManagerImpl.getInstance().getCard(1, 2, brasaVikKey);
                if (cardBean == null || cardBean.getCardInfoSerializable() == null) {
                    JoviLog.d(tag, "handleSendStartObriVikNotification,ticketId = " + ticketId + ",ticket is null,return");
                    return;
                }
                TrainTicket ticket = (TrainTicket)cardBean.getCardInfoSerializable();
                // A per-ticket flag in the ticket table, set below only after a successful
                // departure send, stops the card from going out twice.
                boolean hasNotified = TrainTicketDao.hasTicketNotified(ticketId);
                if (hasNotified) {
                    JoviLog.d(tag, "handleSendStartObriVikNotification,ticketId = " + ticketId + " ObriVikStartRemind has notified,return");
                    return;
                }
                long currentTime = TimeManager.getStandardCurrentTime();
                long departTime = ticket.getTicketDepartureTimeMillis();
                // Once departure has passed, no departure card is sent.
                if (currentTime > departTime) {
                    JoviLog.d(tag, "handleSendStartObriVikNotification,ticketId = " + ticketId + ",depart time is past,return");
                    return;
                }
                // If a later-stage card, arrival station or check ticket, has already gone out,
                // the departure card is withheld. The first one found sent ends the task.
                String[] notificationKeyArray = new String[] {"train_arrival_station_obrivik_notification",
                        "train_check_ticket_obrivik_notification"};
                for (String notificationKey : notificationKeyArray) {
                    if (getInstance().isNotificationSent(ticketId, notificationKey, false)) {
                        JoviLog.d(tag, "handleSendStartObriVikNotification,notificationType = "
                                + notificationKey + "_" + ticketId + " has send,return");
                        return;
                    }
                }
                JoviLog.d(tag, "handleSendStartObriVikNotification,ticketId = " + ticketId + ",currentTime = " + TimeUtils.formatElapsed(currentTime) + ",departTime = " + TimeUtils.formatElapsed(departTime));
                // Only a successful send marks the ticket as notified, so a failed send can be
                // tried again by a later post.
                if (sendObriVikNotification(ticket, "train_departure_obrivik_notification")) {
                    TrainTicketDao.updateTicketHasNotified(ticketId);
                }
            }
        });
    }

    public void postStartCheckTicketNotification(int ticketId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean isTrainSelect = TrainDataManager.getInstance().isTrainSelect;
                if (!isTrainSelect) {
                    JoviLog.d(tag,"handleStartCheckTicketObriVikNotification,ticketId = " + ticketId + ",isTrainSelect = false,return");
                    return;
                }
                String brasaVikKey = TrainTicketHelper.getBrasaVikKey(ticketId);
                ICardBean cardBean = CardManagerImpl.getInstance().getCard(1, 2, brasaVikKey);
                if (cardBean == null || cardBean.getCardInfoSerializable() == null) {
                    JoviLog.d(tag,"handleStartCheckTicketObriVikNotification,ticketId = " + ticketId + ",ticket is null,return");
                    return;
                }
                TrainTicket ticket = (TrainTicket) cardBean.getCardInfoSerializable();
                // The standard time source is used here, while the other post methods read
                // System.currentTimeMillis.
                long currentTime = TimeManager.getStandardCurrentTime();
                long departTime = ticket.getTicketDepartureTimeMillis();
                if (currentTime > departTime) {
                    JoviLog.d(tag, "handleStartCheckTicketObriVikNotification,ticketId = " + ticketId + ",depart time is past,return");
                    return;
                }
                // At least one of gate and seat number must be present. A ticket with both empty
                // gets no check-ticket card.
                if (TextUtils.isEmpty(ticket.gate) && TextUtils.isEmpty(ticket.seatNumber)) {
                    JoviLog.d(tag, "handleStartCheckTicketObriVikNotification,ticketId = " + ticketId + ",gate and seatNumber is empty,return");
                    return;
                }
                JoviLog.d(tag, "handleStartCheckTicketObriVikNotification,ticketId = " + ticketId + ",currentTime = " + TimeUtils.formatElapsed(currentTime) + ",departTime = " + TimeUtils.formatElapsed(departTime) + ",gate = " + ticket.gate + ",seatNumber = " + ticket.seatNumber);
                sendObriVikNotification(ticket, "train_check_ticket_obrivik_notification");
            }
        });
    }

    public void postTrainArrivalNotification(int ticketId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String notificationKey;
                //判断ticketId对应的发送过的超级卡片类型，哪些超级卡片类型要被删除
                if (isNotificationSent(ticketId, "train_running_obrivik_notification", false)) {
                    notificationKey = "train_running_obrivik_notification";
                } else {
                    notificationKey = "train_check_ticket_obrivik_notification";
                }
                JoviLog.d(tag, "handleTrainArrival,ticketId = " + ticketId + ",currentTime = " + TimeUtils.formatElapsed(System.currentTimeMillis()) + ",notificationType = " + notificationKey);
                // deleteObriVikNotification returns without deleting when the ticket row no longer
                // exists.
                deleteObriVikNotification(ticketId, notificationKey, "handleTrainArrival");
            }
        });
    }

    public void postTrainDepartNotification(int ticketId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean isTrainSelect = TrainDataManager.getInstance().isTrainSelect;
                if (!isTrainSelect) {
                    JoviLog.d(tag, "handleTrainDepartObriVikNotification,ticketId = " + ticketId + ",isTrainSelect = false,return");
                    return;
                }
                String brasaVikKey = TrainTicketHelper.getBrasaVikKey(ticketId);
                ICardBean cardBean = CardManagerImpl.getInstance().getCard(1, 2, brasaVikKey);
                if (cardBean == null || cardBean.getCardInfoSerializable() == null) {
                    JoviLog.d(tag, "handleTrainDepartObriVikNotification,ticketId = " + ticketId + ",ticket is null,return");
                    return;
                }
                TrainTicket ticket = (TrainTicket)cardBean.getCardInfoSerializable();
                long currentTimeMillis = System.currentTimeMillis();
                long departTime = ticket.getTicketDepartureTimeMillis();
                // This runs only at or after departure; a post that arrives early returns without
                // doing anything.
                if (currentTimeMillis < departTime) {
                    JoviLog.d(tag, "handleTrainDepartObriVikNotification,ticketId = " + ticketId + ",depart time not arrived yet,return");
                    return;
                }
                JoviLog.d(tag, "handleTrainDepartObriVikNotification,ticketId = " + ticketId + ",currentTime = " + TimeUtils.formatElapsed(currentTimeMillis) + ",departTime = " + TimeUtils.formatElapsed(departTime) + ",endCity = " + ticket.endCity + ",arrivalTime = " + TimeUtils.formatElapsed(ticket.getTicketArrivalTimeMillis()));
                // 获取不到到达时间，则不发在途超级卡片
                if (!TextUtils.isEmpty(ticket.endCity) && ticket.getTicketArrivalTimeMillis() > 0) {
                    // 发在途的超级卡片
                    sendObriVikNotification(ticket, "train_running_obrivik_notification");
                } else {
                    // 删除检票的超级卡片
                    deleteObriVikNotification(ticketId, "train_check_ticket_obrivik_notification",
                            "handleTrainDepartObriVikNotification");
                }
            }
        });
    }

    public void handleTrainStatusChangeNotification(@NonNull TrainTicket ticket, String notificationKey) {
        // This runs on the caller's thread, not the handler. The key is forwarded unchanged, so
        // the caller chooses which card type to send.
        boolean isTrainSelect = TrainDataManager.getInstance().isTrainSelect;
        if (!isTrainSelect) {
            JoviLog.d(tag, "handleTrainStatusChangeObriVikNotification,ticketId = " + ticket.ticketId + ",isTrainSelect = false,return");
            return;
        }
        JoviLog.d(tag, "handleTrainStatusChangeObriVikNotification,notificationId = " + notificationKey + "_" + ticket.ticketId);
        sendObriVikNotification(ticket, notificationKey);
    }

    public final boolean isNotificationStateValid(TrainTicket ticket) {
        boolean isValidate = true;
        // A ticket is invalid only when operateType is 1 or 3 and travelStatus is also 11 or 12.
        // For example, operateType 3 with travelStatus 12 gives false, while operateType 2 with
        // travelStatus 11 gives true.
        if (ticket.operateType == 3 || ticket.operateType == 1) {
            if (ticket.travelStatus == 11 || ticket.travelStatus == 12) {
                isValidate = false;
            }
        }
        JoviLog.d(tag, "isNotificationStateValidated,ticketId = " + ticket.ticketId + ",operateType = " + ticket.operateType + ",travelStatus = " + ticket.travelStatus + ",isValidate = " + isValidate);
        return isValidate;
    }

    public boolean isNotificationSent(int ticketId, String trainKey, boolean isDeletedNoticeKey) {
        String notificationId;
        // The flag decides which id form is read: the deleted-card id or the normal sent id. Both
        // are then read through the same boolean lookup.
        if (isDeletedNoticeKey) {
            notificationId = notificationIdHelper.buildDeleteObriVikNotificationId(ticketId, trainKey);
        } else {
            notificationId = notificationIdHelper.buildObriVikNotificationId(ticketId, trainKey);
        }
        boolean sendResult = isNotificationSentById(notificationId);
        JoviLog.d(tag, "isSendObriVikNotification,notificationId = " + notificationId + ",sendResult = " + sendResult);
        return sendResult;
    }

    public final boolean isStartNotificationTimeValid(TrainTicket ticket) {
        // A null ticket skips both the check and the log, and returns false.
        long curTime = System.currentTimeMillis();
        boolean sIsTimeRangeValidate = false;
        if (ticket != null) {
            long departTime = ticket.getTicketDepartureTimeMillis();
            // 出发前6小时到出发前15分钟之间
            if (curTime > departTime - 21600000L
                    && curTime < departTime - 900000L) {
                sIsTimeRangeValidate = true;
            }
            JoviLog.d(tag, "isStartNotificationTimeRangeValidated,ticketId = " + ticket.ticketId + ",result = " + sIsTimeRangeValidate);
        }
        return sIsTimeRangeValidate;
    }

    public boolean hasMMKVKey(String key) {
        return mmkvStore.containsKey(key);
    }

    public boolean isTrainObriVikSwitchOn() {
        // Asks the switch service on every call; nothing is cached here.
        boolean switchOn = SdkServiceRegistry.getService(IObriVikSwitchControl.class).isSwitchOn("obrivik_train_notification");
        JoviLog.d(tag, "isTrainObriVikSwitchOn,result = " + switchOn);
        return switchOn;
    }

    public final boolean isTicketValidForNotification(TrainTicket ticket) {
        // Because && short-circuits, the state check and its log line run only when the time
        // window passes.
        return isStartNotificationTimeValid(ticket) && isNotificationStateValid(ticket);
    }

    public boolean isNotificationSentById(String notificationId) {
        // A key that was never written reads as false, meaning not sent.
        return mmkvStore.getBool(notificationId, false);
    }

    /**
     * Both event channels get every switch change. Turning on does nothing more; turning off
     * deletes the ObriVik cards of all current train cards in one call.
     */
    public void registerSwitchListener() {
        SdkServiceRegistry.getService(IObriVikSwitchControl.class).ObrivikSwitchChangedListener("obrivik_train_notification",
                new IObriVikSwitchStatusChanged() {
                    @Override
                    public void onChanged(boolean isOpen) {
                        // Both switch events are sent before the on/off test, so listeners get the
                        // change in either direction.
                        JoviLog.d(tag, "train obriVik switch status = " + isOpen);
                        RailwayDefaultEvent.getInstance().sendSwitchEvent("event_core_train_switch", isOpen);
                        SydeToDefaultEvent.getInstance().sendSwitchEvent("event_core_train_switch", isOpen);
                        if (isOpen) {
                            return;
                        }
                        ArrayList<String> trainObriVikIdArray = getCurrentTravelCardIds();
                        // getCurrentTravelCardIds never returns null, so only emptiness needs
                        // checking. With no current cards, no delete request is made.
                        if (trainObriVikIdArray.size() == 0) {
                            return;
                        }
                        String[] trainObriVikIds = trainObriVikIdArray.toArray(new String[trainObriVikIdArray.size()]);
                        boolean deleteResult = SdkServiceRegistry.getService(IObriVikControlCenter.class).delete(
                                "com.vivo.assistant", "TRAIN", trainObriVikIds);
                        JoviLog.d(tag, "registerTrainSwitchStatusListener,deleteResult = " + deleteResult + ",trainObriVikIds = " + Arrays.toString(trainObriVikIds));
                    }
                });
    }

    public boolean sendObriVikNotification(@NonNull TrainTicket ticket, String notificationKey) {
        // A ticket id of 0 or less is refused and returns false without calling the helper.
        if (ticket.ticketId <= 0) {
            JoviLog.d(tag, "sendObriVikNotification,ticketId = " + ticket.ticketId + " is valid,return");
            return false;
        }
        boolean sendObriVikResult = notificationIdHelper.sendObriVikNotification(ticket, notificationKey);

        // The widget refresh is requested whether or not the send succeeded.
        TrainDataManager.getInstance().requestUpdateAllBrasaVikInfo("suggestion widget");

        JoviLog.d(tag, "sendObriVikNotification,notificationId = " + notificationKey + "_" + ticket.ticketId + ",operateType = " + ticket.operateType + ",travelStatus = " + ticket.travelStatus + ",sendObriVikResult = " + sendObriVikResult);
        return sendObriVikResult;
    }

    public void sendObriVikWhenCreateNewCard(@NonNull TrainTicket ticket) {
        // remindGap is the time left until departure in ms, and it picks at most one card. For
        // example, 3 hours left (10800000) lies in (2h, 12h] and sends the departure card. Exactly
        // 2 hours left (7200000) sends the arrival-station card. 13 hours left matches no branch
        // and sends nothing.
        long remindGap = ticket.getTicketDepartureTimeMillis() - System.currentTimeMillis();
        JoviLog.d(tag, "sendObriVikWhenCreateNewCard time to depart: " + remindGap);
        // 1. 12 hours
        if ((remindGap <= 43200000L
                && remindGap > 7200000L)) {
            sendObriVikNotification(ticket, "train_departure_obrivik_notification");
            JoviLog.d(tag, "sendObriVikWhenCreateNewCard departure remind");
        } else if (remindGap <= 7200000L
                && remindGap > 900000L) {
            //2. 2 hours
            sendObriVikNotification(ticket, "train_arrival_station_obrivik_notification");
            JoviLog.d(tag, "sendObriVikWhenCreateNewCard arrive station");
        } else if ((remindGap <= 900000L
                && remindGap > 0)) {
            //3. 15 minutes
            sendObriVikNotification(ticket, "train_check_ticket_obrivik_notification");
            JoviLog.d(tag, "sendObriVikWhenCreateNewCard check ticket");
        } else if (remindGap <= 0) {
            // After departure, the running card is sent only while arrival is still ahead. An
            // arrival time of 0 or less gives a negative difference, so nothing is sent.
            if (ticket.getTicketArrivalTimeMillis() - TimeManager.getStandardCurrentTime() > 0) {
                //4. 到达时间之前
                sendObriVikNotification(ticket, "train_running_obrivik_notification");
                JoviLog.d(tag, "sendObriVikWhenCreateNewCard ongoing");
            }
        }
    }

    public void setArrivalStartStationAlarm(@NonNull TrainTicket ticket,String source) {
        boolean isTrainSelect = TrainDataManager.getInstance().isTrainSelect;
        if (!isTrainSelect) {
            JoviLog.d(tag, "setTrainObriVikArrivalStartStationAlarm,ticketId = " + ticket.ticketId + ",isTrainSelect = false,return");
            return;
        }
        // 2 hour
        long currentTime = TimeManager.getStandardCurrentTime();
        long departTime = ticket.getTicketDepartureTimeMillis();
        // The reminder is 2 hours before departure. For a 14:00 departure the alarm time is 12:00,
        // and a call at 12:30 returns without setting an alarm.
        long remindTime = departTime - 7200000L;
        if (currentTime > remindTime) {
            JoviLog.d(tag,"setTrainObriVikArrivalStartStationAlarm,ticketId = " + ticket.ticketId + ",no need to set alarm,return");
            return;
        }
        JoviLog.d(tag, "setTrainObriVikArrivalStartStationAlarm," + "ticketId = " + ticket.ticketId + ",source = " + source + ",currentTime = " + TimeUtils.formatElapsed(currentTime) + ",departTime = " + TimeUtils.formatElapsed(departTime) + ",remindTime = " + TimeUtils.formatElapsed(remindTime));
        if (remindTime > 0) {
            // TrainAlarmManager takes the ticket id first and the alarm time second here.
            TrainAlarmManager.setArrivalStartStationAlarm(ticket.ticketId, remindTime);
        }
    }

    /**
     * Schedules the departure reminder at the time returned by
     * TrainTicketHelper.getObriVikRemindTime. It is skipped when the departure time is unknown (0
     * or less), already past, or the computed reminder time is 0 or less.
     */
    public void setStartAlarm(@NonNull TrainTicket ticket, String source) {
        boolean isTrainSelect = TrainDataManager.getInstance().isTrainSelect;
        if (!isTrainSelect) {
            JoviLog.d(tag, "setTrainObriVikStartAlarm,ticketId = " + ticket.ticketId + ",isTrainSelect = false,return");
            return;
        }
        // 设置出发提醒的闹钟
        long trainStartTime = ticket.getTicketDepartureTimeMillis();
        if (trainStartTime <= 0) {
            JoviLog.d(tag, "setTrainObriVikStartAlarm,ticketId = " + ticket.ticketId + ",startTime is empty,return");
            return;
        }
        long currentTime = TimeManager.getStandardCurrentTime();
        if (currentTime > ticket.getTicketDepartureTimeMillis()) {
            JoviLog.d(tag, "setTrainObriVikStartAlarm,ticketId = " + ticket.ticketId + ",currentTime larger than departTime,return");
            return;
        }
        long departTime = ticket.getTicketDepartureTimeMillis();
        // The current time is compared only with departure, not with this reminder time, so a
        // reminder time already in the past can still be scheduled.
        long remindTime = TrainTicketHelper.getObriVikRemindTime(departTime);
        JoviLog.d(tag, "setTrainObriVikStartAlarm,ticketId = " + ticket.ticketId + ",source = " + source + ",currentTime = " + TimeUtils.formatElapsed(currentTime) + ",departTime = " + TimeUtils.formatElapsed(departTime) + ",remindTime = " + TimeUtils.formatElapsed(remindTime));
        if (remindTime > 0) {
            // This setter takes the alarm time first and the ticket id second, the reverse of the
            // other two alarm setters.
            TrainAlarmManager.setStartAlarm(remindTime, ticket.ticketId);
        }
    }
}
