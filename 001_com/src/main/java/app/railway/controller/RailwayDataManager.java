/*
 * Keeps train-ticket cards for the railway assistant in memory and in a preference store, together
 * with the feature switches and the bound and token state that decide whether the feature runs.
 * The constructor reads the switches, then fills the three lists from JSON saved under
 * KEY_SP_NAME. updateAllTrainBeans filters incoming beans, gives each a notification type and UI
 * version, and writes the list back. Dismissed card ids are kept in two lists: deleteBrasaVikIds
 * keeps cards out of later updates, and obriVikDeleteCardIds only silences one notification type.
 * Most mutators are synchronized on this instance.
 */
package app.railway.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.business.BusinessWrapperFactory2;
import app.business.DefaultBusinessWrapper2;
import preference.PreferenceStore;
import com.vivo.assistant.util.PrefsUtil;
import train.CrgTrainParser;
import app.train.TrainBeanUtils;
import app.railway.widget.RailwayWidgetCard;
import app.util5.JsonUtil2;
import app.util5.Logger;
import assistant.card.BrasaVikStore;

import com.google.gson.reflect.TypeToken;
import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.dorrelix.trainsdk.common.BusinessType;

import train.sdk.api.ScheduleController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RailwayDataManager {
    private static final String TAG = "RailwayDataManager";
    private static final String KEY_SP_NAME = "crgecent_data";
    private static final String KEY_TRAIN_DATA = "trainData";
    private static final String KEY_DELETE_TRAIN_CARD_DATA_KEY = "deleteBrasaVikData";
    private static final String KEY_DELETE_OBRIVIK_TRAIN_DATA_KEY = "deletesuperxtrainData";
    private static final String KEY_DELETE_OBRIVIK_TRAIN_DATA_NOTIFICATION_TYPE = "deletesuperxtrainDataNotificationType";
    private static final String KEY_HAS_PAUSE_CORE_LOGIC = "hasPauseCoreLogic";
    private static final String KEY_TRAIN_TOKEN = "trainToken";
    private static final String KEY_TRAIN_TOKEN_DEADLINE_TIME = "trainTokenDeadlineTime";
    private static final String KEY_CRGT_BIND_RESULT = "crgt_bind_result";
    private static final String BUSINESS_ASSISTANT_SWITCH = "event_assistant_switch";
    private static final String BUSINESS_TRAIN_SWITCH = "event_train_switch";
    private static final String BUSINESS_CORE_SWITCH = "event_core_switch";
    private static final String BUSINESS_CORE_TRAIN_SWITCH = "event_core_train_switch";
    private static final String BUSINESS_CRGT_ENABLED = "event_crgt_enabled";
    private static final String BUSINESS_VIVO_ACCOUNT_STATE = "event_vivo_account_state";

    /**
     * Copy-on-write list, so loops here and in the main-thread Runnable posted by
     * deleteBrasaVikById can iterate while another call clears or replaces entries.
     */
    public List<CrgecentTrainBean> trainBeans;
    public List<String> deleteBrasaVikIds;
    public List<String> obriVikDeleteCardIds;
    public BrasaVikStore brasaVikStore;
    public ConcurrentHashMap<String, Long> timestampMap = new ConcurrentHashMap<>();
    public boolean assistantSwitch = false;
    public boolean trainSwitch = false;
    public boolean coreSwitch = false;
    public boolean coreTrainSwitch = false;
    public boolean railwayEnabled = true;
    public boolean vivoLoginState = false;
    public boolean railwayBound = false;

    /**
     * Epoch milliseconds compared with System.currentTimeMillis(); 0 means not yet read, which
     * makes getCrgToken load it from the store.
     */
    public long crgTokenDeadline;
    public String crgToken;
    public Context context;

    /**
     * restoreLocalData must run after the three lists are created, since it adds into them;
     * calling it earlier would hit null fields.
     */
    public RailwayDataManager(Context context) {
        this.context = context;
        initBusinessState();
        PreferenceStore.init(context);
        trainBeans = new CopyOnWriteArrayList<>();
        deleteBrasaVikIds = new CopyOnWriteArrayList<>();
        brasaVikStore = new BrasaVikStore();
        obriVikDeleteCardIds = new CopyOnWriteArrayList<>();
        restoreLocalData();
    }


    public synchronized void updateRailwayBound(boolean hasBind) {
        Logger.logDebug(TAG, "updateRailwayBound" + hasBind);
        railwayBound = hasBind;
    }

    /**
     * Only replaces a bean whose recognizeId is already present; a bean with an unknown id is
     * ignored and nothing is persisted. The replacement goes to the end of the list, so order is
     * not kept.
     */
    public synchronized void updateTrainBean(CrgecentTrainBean trainBean) {
        CrgecentTrainBean oldBean = null;
        if (trainBean == null) {
            return;
        }
        for (CrgecentTrainBean bean : trainBeans) {
            if (TextUtils.equals(bean.recognizeId, trainBean.recognizeId)) {
                oldBean = bean;
                break;
            }
        }
        if (oldBean == null) {
            return;
        }
        // Remove and add run as two steps, so with three beans [A, B, C] replacing B leaves [A, C,
        // B'] before the JSON is written.
        trainBeans.remove(oldBean);
        trainBeans.add(trainBean);
        String trainDataJson = JsonUtil2.toJson(trainBeans);
        PreferenceStore.c(KEY_SP_NAME).i(KEY_TRAIN_DATA, trainDataJson);
    }

    /**
     * Records that the current notification of a card was dismissed, and only for cards present in
     * trainBeans; the same id can be added more than once because the list is not checked for
     * duplicates.
     */
    public synchronized void addObriVikDeleteCardId(String cardId) {
        Logger.logDebug(TAG, "updateObriVikDeleteData");
        if (TextUtils.isEmpty(cardId)) {
            Logger.logDebug(TAG, "updateObriVikDeleteData cardId is empty");
            return;
        }
        CrgecentTrainBean target = findTrainBean(cardId);
        if (target == null) {
            Logger.logDebug(TAG, "updateObriVikDeleteData target is null");
            return;
        }
        obriVikDeleteCardIds.add(cardId);
        String obriVikDeleteDataJson = JsonUtil2.toJson(obriVikDeleteCardIds);
        PreferenceStore.c(KEY_SP_NAME).i(KEY_DELETE_OBRIVIK_TRAIN_DATA_KEY, obriVikDeleteDataJson);
        // Saves the dismissed card's current notification type under a single key, replacing the
        // type saved for any earlier id.
        PreferenceStore.c(KEY_SP_NAME).i(KEY_DELETE_OBRIVIK_TRAIN_DATA_NOTIFICATION_TYPE, target.notificationType);
    }

    /**
     * Re-reads the bound flag from PrefsUtil on every call, then requires five flags to be true;
     * coreSwitch and coreTrainSwitch play no part in this check.
     */
    public boolean isCrgtAvailable() {
        railwayBound = readBindResult();
        Logger.logDebug(TAG, "isAssistantOn：" + assistantSwitch + "isAssistantOn：" + assistantSwitch + "isAssistantTrainOn：" + trainSwitch + "isCrgtEnabled：" + railwayEnabled + "isVivoLogin：" + vivoLoginState + "crgtHasBind：" + railwayBound );
        return assistantSwitch && trainSwitch && railwayEnabled && vivoLoginState && railwayBound;
    }

    /**
     * Sets a flag under KEY_HAS_PAUSE_CORE_LOGIC; isCoreLogicPaused reads the same key, and
     * nothing shown here sets it back to false.
     */
    public void pauseCoreLogic() {
        PreferenceStore.c(KEY_SP_NAME).g(KEY_HAS_PAUSE_CORE_LOGIC, true);
    }

    public boolean isCoreLogicPaused() {
        return PreferenceStore.c(KEY_SP_NAME).a(KEY_HAS_PAUSE_CORE_LOGIC);
    }

    /**
     * Keys match the literal names read by initBusinessState, so later events overwrite the
     * startup values. Unknown keys are ignored, and a null businessType throws
     * NullPointerException from the string switch.
     */
    public void updateBusinessState(String businessType, boolean state) {
        Logger.logDebug(TAG, "updateBusinessState businessName : " + businessType + " value : " + state);
        switch (businessType) {
            case BUSINESS_ASSISTANT_SWITCH:
                assistantSwitch = state;
                break;
            case BUSINESS_TRAIN_SWITCH:
                trainSwitch = state;
                break;
            case BUSINESS_CORE_SWITCH:
                coreSwitch = state;
                break;
            case BUSINESS_CORE_TRAIN_SWITCH:
                coreTrainSwitch = state;
                break;
            case BUSINESS_CRGT_ENABLED:
                railwayEnabled = state;
                break;
            case BUSINESS_VIVO_ACCOUNT_STATE:
                vivoLoginState = state;
                break;
            default:
                break;
        }
    }

    /**
     * Only a false value is refreshed from PrefsUtil; once true it stays true until
     * updateRailwayBound(false) is called.
     */
    public synchronized boolean isRailwayBound() {
        Logger.logDebug(TAG, "isRailwayBound : " + railwayBound);
        if (!railwayBound) {
            railwayBound = readBindResult();
        }
        return railwayBound;
    }

    public boolean readBindResult() {
        return PrefsUtil.getBoolean(KEY_CRGT_BIND_RESULT, false);
    }

    /**
     * Writes only to PrefsUtil and leaves railwayBound unchanged; callers see the new value after
     * isCrgtAvailable or isRailwayBound re-reads it.
     */
    public void saveBindState(boolean hasBind) {
        Logger.logDebug(TAG, "bindState : " + hasBind);
        PrefsUtil.putBoolean(context, KEY_CRGT_BIND_RESULT, hasBind);
    }

    public synchronized boolean isRailwayEnabled() {
        Logger.logDebug(TAG, "isRailwayEnabled : " + railwayEnabled);
        return railwayEnabled;
    }

    /**
     * Replaces the whole card list with the filtered input, persists it and returns the live list.
     * A null or empty input clears the list and stores an empty JSON array. The incoming beans are
     * changed in place.
     */
    public synchronized List<CrgecentTrainBean> updateAllTrainBeans(List<CrgecentTrainBean> beans) {
        Logger.logDebug(TAG, "updateAllDatas");
        // Collected before clear() so that an id already known with a non-zero generateTime keeps
        // the value the incoming bean carries, and is not stamped again.
        Map<String, Long> generateTimeMap = new HashMap<>();
        for (int i = 0; i < trainBeans.size(); i++) {
            CrgecentTrainBean trainBean = trainBeans.get(i);
            if (trainBean.generateTime != 0) {
                generateTimeMap.put(trainBean.recognizeId, trainBean.generateTime);
            }
        }
        trainBeans.clear();
        if (beans != null && beans.size() > 0) {
            for (CrgecentTrainBean bean : beans) {
                Logger.logDebug(TAG, "updateAllDatas bean size ");
                if (!CrgTrainParser.isValid(bean)) {
                    Logger.logDebug(TAG, "not valid trainBean ");
                    continue;
                }
                // Ids deleted by the user are skipped permanently, because deleteBrasaVikIds is
                // only ever added to.
                if (deleteBrasaVikIds.contains(bean.recognizeId)) {
                    Logger.logDebug(TAG, "has deleted, not add: " + bean.recognizeId);
                    continue;
                }
                long disappearTime = TrainBeanUtils.getDisappearTime(bean);
                Logger.logDebug(TAG, "disappearTime: " + disappearTime);
                // A card whose disappear time equals or precedes now is dropped; for example a
                // disappear time one millisecond in the past is skipped.
                if (disappearTime <= System.currentTimeMillis()) {
                    Logger.logDebug(TAG, "overdue card, not add: " + bean.recognizeId);
                    continue;
                }
                updateTrainBeanNotificationType(bean);
                DefaultBusinessWrapper2 businessWrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
                if (businessWrapper != null) {
                    ScheduleController scheduleController = businessWrapper.getListener();
                    bean.version = scheduleController.queryUIVersion();
                }
                Long generateTime = generateTimeMap.get(bean.recognizeId);
                // Only ids missing from the previous list, or stored with 0, get the current time;
                // for example a card first seen at time T keeps T on later refreshes if the
                // incoming bean still carries T.
                if (generateTime == null || generateTime.longValue() == 0) {
                    bean.generateTime = System.currentTimeMillis();
                }
                trainBeans.add(bean);
                Logger.logDebug(TAG, "updateAllDatas add data: " + bean.recognizeId + " generateTime = " + bean.generateTime);
            }
        }
        Logger.logDebug(TAG, "updateAllDatas trainBeans size: " + trainBeans.size());
        String trainDataJson = JsonUtil2.toJson(trainBeans);
        PreferenceStore.c(KEY_SP_NAME).i(KEY_TRAIN_DATA, trainDataJson);
        return trainBeans;
    }

    public synchronized void updateCrgTokenDeadline(long crgTokenDeadline) {
        Logger.logDebug(TAG, "updateCrgTokenDeadline updateDeadline:" + crgTokenDeadline);
        this.crgTokenDeadline = crgTokenDeadline;
    }

    public synchronized void updateCrgToken(String crgToken) {
        Logger.logDebug(TAG, "updateCrgToken");
        this.crgToken = crgToken;
    }

    /**
     * Records the id as deleted before looking it up, so an id not in trainBeans is still saved
     * and later filtered by updateAllTrainBeans. Nothing happens when the list is empty or the id
     * is empty.
     */
    public synchronized void deleteBrasaVikById(String id) {
        Logger.logDebug(TAG, "deleteData id: " + id);
        if (trainBeans == null || trainBeans.size() == 0 || TextUtils.isEmpty(id)) {
            Logger.logWarn(TAG, "deleteData trainBeans is empty");
            return;
        }
        deleteBrasaVikIds.add(id);
        String deleteBrasaVikDataJson = JsonUtil2.toJson(deleteBrasaVikIds);
        PreferenceStore.c(KEY_SP_NAME).i(KEY_DELETE_TRAIN_CARD_DATA_KEY, deleteBrasaVikDataJson);
        CrgecentTrainBean target = null;
        for (CrgecentTrainBean bean : trainBeans) {
            if (TextUtils.equals(bean.recognizeId, id)) {
                target = bean;
                break;
            }
        }
        if (target == null) {
            Logger.logWarn(TAG, "deleteData target is null");
            return;
        }
        trainBeans.remove(target);
        String trainDataJson = JsonUtil2.toJson(trainBeans);
        PreferenceStore.c(KEY_SP_NAME).i(KEY_TRAIN_DATA, trainDataJson);
        // Called on the class rather than on the brasaVikStore field.
        BrasaVikStore.removeCard(target);
        DefaultBusinessWrapper2 businessWrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
        if (businessWrapper == null) {
            Logger.logWarn(TAG, "deleteData businessWrapper is null");
            return;
        }
        // Filled and handed to notifyViews on the main thread. The Runnable reads trainBeans when
        // it runs, so it sees any changes made after this method returns.
        List<Map<String, RailwayWidgetCard>> views = new ArrayList<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                businessWrapper.sortData(trainBeans);
                // An empty list still reaches notifyViews with no maps, so the views are told that
                // nothing is left.
                if (trainBeans.size() > 0) {
                    for (CrgecentTrainBean bean : trainBeans) {
                        Map<String, RailwayWidgetCard> ticketInfoCardMap = businessWrapper.getTrainViews(bean);
                        views.add(ticketInfoCardMap);
                    }
                }
                businessWrapper.notifyViews(views);
            }
        });
    }

    /**
     * Reloads the list from the stored JSON and stamps each bean with the current UI version when
     * a business wrapper exists. If nothing is stored or parsing returns null, the in-memory list
     * is returned unchanged.
     */
    public synchronized List<CrgecentTrainBean> queryAllTrainBeans() {
        Logger.logDebug(TAG, "queryAllDatas");
        String trainDataJson = PreferenceStore.c(KEY_SP_NAME).e(KEY_TRAIN_DATA);
        int uiVersion = -1;
        ScheduleController scheduleController = null;
        DefaultBusinessWrapper2 businessWrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
        if (businessWrapper != null) {
            scheduleController = businessWrapper.getListener();
            uiVersion = scheduleController.queryUIVersion();
        }
        Logger.logDebug(TAG, "queryAllDatas,uiVersion is:" + uiVersion);
        if (!TextUtils.isEmpty(trainDataJson)) {
            List<CrgecentTrainBean> data = JsonUtil2.fromJsonType(trainDataJson, new TypeToken<ArrayList<CrgecentTrainBean>>() {
            }.getType());
            if (data != null) {
                // -1 means no wrapper was found, so stored versions are kept as they are.
                if (uiVersion != -1) {
                    for (int n = 0; n < data.size(); n++) {
                        CrgecentTrainBean trainBean = data.get(n);
                        if (trainBean != null && trainBean.version != uiVersion) {
                            trainBean.version = uiVersion;
                        }
                    }
                }
                Logger.logDebug(TAG, "queryAllDatas is not null");
                trainBeans.clear();
                trainBeans.addAll(data);
            }
        }
        return trainBeans;
    }

    /**
     * Adds to the lists instead of replacing them, so it is meant for the empty lists of a new
     * instance; calling it again would duplicate entries.
     */
    public final void restoreLocalData() {
        String trainDataJson = PreferenceStore.c(KEY_SP_NAME).e(KEY_TRAIN_DATA);
        Logger.logDebug(TAG, "restoreDatas local data");
        if (!TextUtils.isEmpty(trainDataJson)) {
            List<CrgecentTrainBean> oldData = JsonUtil2.fromJsonType(trainDataJson, new TypeToken<ArrayList<CrgecentTrainBean>>() {
            }.getType());
            if (oldData != null) {
                Logger.logDebug(TAG, "oldData is not null");
                trainBeans.addAll(oldData);
            }
        }
        String deleteBrasaVikDataJson = PreferenceStore.c(KEY_SP_NAME).e(KEY_DELETE_TRAIN_CARD_DATA_KEY);
        Logger.logDebug(TAG, "restoreDatas deleteData: " + deleteBrasaVikDataJson);
        if (!TextUtils.isEmpty(deleteBrasaVikDataJson)) {
            List<String> oldDeleteData = JsonUtil2.fromJsonType(deleteBrasaVikDataJson, new TypeToken<ArrayList<String>>() {
            }.getType());
            Logger.logDebug(TAG, "restoreDatas oldDeleteDatas: " + oldDeleteData);
            if (oldDeleteData != null) {
                deleteBrasaVikIds.addAll(oldDeleteData);
            }
        }
        String deleteObriVikDataJson = PreferenceStore.c(KEY_SP_NAME).e(KEY_DELETE_OBRIVIK_TRAIN_DATA_KEY);
        if (!TextUtils.isEmpty(deleteObriVikDataJson)) {
            List<String> oldDeleteObriVikData = JsonUtil2.fromJsonType(deleteObriVikDataJson, new TypeToken<ArrayList<String>>() {
            }.getType());
            Logger.logDebug(TAG, "restoreDatas oldDeleteObriVikData: " + oldDeleteObriVikData);
            if (oldDeleteObriVikData != null) {
                obriVikDeleteCardIds.addAll(oldDeleteObriVikData);
            }
        }
    }

    /**
     * Picks the type from the time left before bean.departureTime, falling back to the real
     * departure and arrival timestamps once departure has passed. For example 3 hours left gives
     * 10800000 ms, which lies in (7200000, 43200000], so the type becomes
     * railway_before_setting_off_notification.
     */
    public final void updateTrainBeanNotificationType(CrgecentTrainBean bean) {
        Logger.logDebug(TAG, "updateTrainBeanNotificationType ");
        long timeOfDeparture = bean.departureTime;
        long timeDifference = timeOfDeparture - System.currentTimeMillis();
        long currentTimes = System.currentTimeMillis();
        // Default for departures more than 12 hours away, and also for times after departureTime
        // but before realDepartureTimeStamp.
        bean.notificationType = "railway_buy_ticket_notification";
        // Windows before departure: 12h..2h, 2h..30min, 30min..0
        if (timeDifference > 7200000L && timeDifference <= 43200000L) {
            bean.notificationType = "railway_before_setting_off_notification";
        } else if (timeDifference > 1800000L && timeDifference <= 7200000L) {
            bean.notificationType = "railway_arrival_station_notification";
        } else if (timeDifference > 0 && timeDifference <= 1800000L) {
            bean.notificationType = "railway_check_in_overdue_notification";
        } else if (currentTimes >= bean.realDepartureTimeStamp && currentTimes <= bean.realArrivalTimeStamp) {
            bean.notificationType = "railway_during_the_drive_notification";
        } else if (currentTimes > bean.realArrivalTimeStamp) {
            bean.notificationType = null;
        }
        // A dismissed card loses only the type that was dismissed; once time moves it into another
        // window, a different type is shown again. This check runs before trainStop, so a
        // dismissed type also hides the stop notification.
        if (isObriVikNotificationDeleted(bean) && TextUtils.equals(bean.notificationType, getObriVikDeleteNotificationType())) {
            Logger.logDebug(TAG, "updateTrainBeanNotificationType isObriVikNotificationDelete");
            bean.notificationType = null;
            return;
        }
        // A stopped train overrides any time-based type, including null after arrival.
        if (bean.trainStop) {
            Logger.logDebug(TAG, "updateTrainBeanNotificationType trainStop true ");
            bean.notificationType = "train_stop_obrivik_notification";
            return;
        }
        Logger.logDebug(TAG, "updateTrainBeanNotificationType notificationType:" + bean.notificationType);
    }

    /**
     * Linear scan by recognizeId; a null bean or an empty list gives false.
     */
    public synchronized boolean isObriVikNotificationDeleted(CrgecentTrainBean trainBean) {
        Logger.logDebug(TAG, "isObriVikNotificationDelete");
        if (trainBean == null) {
            Logger.logDebug(TAG, "isObriVikNotificationDelete:bean == null");
            return false;
        }
        if (obriVikDeleteCardIds == null || obriVikDeleteCardIds.size() == 0) {
            Logger.logDebug(TAG, "isObriVikNotificationDelete:mObriVikDeleteBrasaVikIds == null");
            return false;
        }
        for (String cardId : obriVikDeleteCardIds) {
            Logger.logDebug(TAG, "isObriVikNotificationDelete bean.recognizeId" + trainBean.recognizeId);
            Logger.logDebug(TAG, "isObriVikNotificationDelete cardId" + cardId);
            if (TextUtils.equals(cardId, trainBean.recognizeId)) {
                Logger.logDebug(TAG, "isObriVikNotificationDelete equal");
                return true;
            }
        }
        return false;
    }

    /**
     * One stored type is shared by all dismissed ids. Each call to addObriVikDeleteCardId
     * overwrites it, so only the latest dismissal's type is compared.
     */
    public String getObriVikDeleteNotificationType() {
        // Returns null-equivalent text from the store if nothing was ever dismissed, which then
        // never equals a non-null computed type.
        Logger.logDebug(TAG, "getObriVikDeleteDataNotificationType");
        return PreferenceStore.c(KEY_SP_NAME).e(KEY_DELETE_OBRIVIK_TRAIN_DATA_NOTIFICATION_TYPE);
    }

    /**
     * Not synchronized and returns the first match. TextUtils.equals treats two nulls as equal, so
     * a null cardId matches a bean with a null recognizeId.
     */
    public CrgecentTrainBean findTrainBean(String cardId) {
        if (trainBeans != null && trainBeans.size() > 0) {
            for (CrgecentTrainBean bean : trainBeans) {
                if (TextUtils.equals(cardId, bean.recognizeId)) {
                    return bean;
                }
            }
        }
        return null;
    }


    /**
     * Returns false for a null or empty argument and true when the current list is empty.
     * Otherwise it needs equal sizes and every argument bean found in trainBeans by its equals,
     * ignoring order. Duplicates are not counted, so current [A, B] against [A, A] also gives
     * true.
     */
    public synchronized boolean isSameTrainBeans(List<CrgecentTrainBean> beans) {
        Logger.logDebug(TAG, "checkDatasAdd");
        if (beans == null || beans.size() <= 0) {
            Logger.logDebug(TAG, "checkDatasAdd beans == null || beans.size() <= 0");
            return false;
        }
        if (trainBeans == null || trainBeans.size() <= 0) {
            Logger.logDebug(TAG, "trainBeans == null || trainBeans.size() <= 0");
            return  true;
        }
        // An exception from equals during containsAll is logged and treated as a difference.
        try {
            if (trainBeans.size() == beans.size() && trainBeans.containsAll(beans)) {
                return  true;
            }
        } catch (Exception exception) {
            Logger.logError(TAG, "checkDatasAdd err : " + exception);
        }
        return false;
    }

    /**
     * Persists the empty list too, so restoreLocalData on a new instance starts with no cards,
     * while the deletion lists remain.
     */
    public synchronized void clearTrainBeans() {
        if (trainBeans != null) {
            trainBeans.clear();
        }
        String trainDataJson = JsonUtil2.toJson(trainBeans);
        PreferenceStore.c(KEY_SP_NAME).i(KEY_TRAIN_DATA, trainDataJson);
    }
    /**
     * Loads the deadline and the token from the store lazily when they are still 0 or empty. It
     * returns the token only while the deadline lies ahead. For example a deadline 60000 ms from
     * now returns the token, and a deadline of 0 after loading returns null.
     */
    public synchronized String getCrgToken() {
      if (crgTokenDeadline == 0) {
            crgTokenDeadline = readTokenDeadline();
      }
      if (TextUtils.isEmpty(crgToken)) {
            crgToken = readCrgToken();
      }
        String result = null;
        if (crgTokenDeadline > System.currentTimeMillis()) {
            result = crgToken;
        }
        Logger.logDebug(TAG, "getCrgToken");
        return result;

    }

    public final String readCrgToken() {
        return PreferenceStore.c(KEY_SP_NAME).e(KEY_TRAIN_TOKEN);
    }

    public final long readTokenDeadline() {
        return PreferenceStore.c(KEY_SP_NAME).c(KEY_TRAIN_TOKEN_DEADLINE_TIME);
    }


    /**
     * Reads the six switches from the schedule controller using the same names as the BUSINESS_*
     * keys. The bound flag is read only when the account is logged in. A missing wrapper returns
     * before the token fields are set, which leaves them at 0 and null for getCrgToken to load
     * later.
     */
    public final void initBusinessState() {
        DefaultBusinessWrapper2 businessWrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
        if (businessWrapper == null) {
            Logger.logDebug(TAG, "init businessWrapper is null");
            return;
        }
        ScheduleController scheduleController = businessWrapper.getListener();
        if (scheduleController != null) {
            assistantSwitch = scheduleController.isFavorite("event_assistant_switch");
            trainSwitch = scheduleController.isFavorite("event_train_switch");
            coreSwitch = scheduleController.isFavorite("event_core_switch");
            coreTrainSwitch = scheduleController.isFavorite("event_core_train_switch");
            railwayEnabled = scheduleController.isFavorite("event_crgt_enabled");
            vivoLoginState = scheduleController.isFavorite("event_vivo_account_state");
            if (vivoLoginState) {
                railwayBound = readBindResult();
                Logger.logDebug(TAG, "crgtHasBind : " + railwayBound);
            }
        }
        // Reached even when the controller is null, so the token state is still loaded in that
        // case.
        crgTokenDeadline = PreferenceStore.c(KEY_SP_NAME).c(KEY_TRAIN_TOKEN_DEADLINE_TIME);
        crgToken = PreferenceStore.c(KEY_SP_NAME).e(KEY_TRAIN_TOKEN);

    }



}
